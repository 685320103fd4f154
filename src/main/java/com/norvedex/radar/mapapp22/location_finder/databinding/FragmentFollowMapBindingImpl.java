/*
 * Concrete follow-map binding that finds the root ConstraintLayout, a host FrameLayout, the
 * included person card and the MapView in a single pass. Lifecycle, invalidation and rebinding are
 * passed on to the card. The layout binds no variables of its own, so its dirty flags only record
 * that the card changed (0x1) or that everything must refresh (0x2). executeBindings clears the
 * flags and lets the card rebind.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norvedex.radar.mapapp22.location_finder.BR;

public class FragmentFollowMapBindingImpl extends FragmentFollowMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. Slot 1, the FrameLayout, hosts the lfm_card_person
        // include, and that include's binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"lfm_card_person"},
            new int[] {2},
            new int[] {com.norvedex.radar.mapapp22.location_finder.R.layout.lfm_card_person});
        sViewsWithIds = new android.util.SparseIntArray();
        // The MapView is found by its id and stored in slot 3.
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.map, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentFollowMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a four-element array using the
        // include and id tables above; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFollowMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the included card, observed as field 0.
        super(bindingComponent, root, 1
            , (org.osmdroid.views.MapView) bindings[3]
            , (com.norvedex.radar.mapapp22.location_finder.databinding.LfmCardPersonBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag the layout put on this view, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the card so that its changes arrive through onFieldChange with local field id
        // 0.
        setContainedBinding(this.user);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the refresh-all flag 0x2 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the card as well makes a full refresh cover the included layout too.
        user.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts as pending work here.
        if (user.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the card observes with the same lifecycle.
        user.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.norvedex.radar.mapapp22.location_finder.databinding.LfmCardPersonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.norvedex.radar.mapapp22.location_finder.databinding.LfmCardPersonBinding UserLfmCardPerson, int fieldId) {
        // Only BR._all, meaning all of the card's properties changed, sets flag 0x1. Any other
        // field id is reported as not handled.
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
        // Rebinding the card right away keeps its views in step with this pass.
        executeBindingsOn(user);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
