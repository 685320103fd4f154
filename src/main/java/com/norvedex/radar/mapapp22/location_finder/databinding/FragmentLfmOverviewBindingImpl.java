/*
 * Wires the overview layout and its included person card so that they rebind and follow a
 * lifecycle together; it binds no values of its own. The card binding is registered as observed
 * field 0, and when it reports a change to all of its properties, the parent marks itself dirty.
 * invalidateAll, hasPendingBindings and executeBindings each reach the card as well as this
 * binding. executeBindings only clears the flags and runs the card's pending bindings.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.location_finder.BR;
import com.norvedex.radar.mapapp22.location_finder.R;

public class FragmentLfmOverviewBindingImpl extends FragmentLfmOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The card layout is included inside slot 1, the inner linear layout, and its binding goes
        // into slot 2. The eight slots cover the root, the inner layout, the card and five views
        // found by id.
        sIncludes.setIncludes(1, 
            new String[] {"lfm_card_person"},
            new int[] {2},
            new int[] { R.layout.lfm_card_person});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.allRequests, 4);
        sViewsWithIds.put(R.id.requestLoading, 5);
        sViewsWithIds.put(R.id.noRequestText, 6);
        sViewsWithIds.put(R.id.rvRequests, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentLfmOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLfmOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, index 0, which onFieldChange uses for the card.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (LfmCardPersonBinding) bindings[2]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[7]
            );
        this.mainView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.myCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full invalidate and 0x1 a change reported by the card;
                // executeBindings tests neither bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh reaches the card's views.
        myCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the card counts as pending here, even when this binding's own
        // flags are clear.
        if (myCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the card binding observes the same lifecycle as its parent.
        myCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyCard((LfmCardPersonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyCard(LfmCardPersonBinding MyCard, int fieldId) {
        // Only a change to all properties (BR._all) dirties the parent; any other property id
        // returns false and is left to the card.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the card's pending bindings as part of this pass, so callers need to rebind only
        // the parent.
        executeBindingsOn(myCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
