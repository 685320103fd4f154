/*
 * Concrete binding for the location finder activity. It maps the layout's views into a ten-slot
 * array once, hands the slots to the parent constructor, and keeps the included toolbar binding in
 * step with itself. One long, mDirtyFlags, guarded by the object's lock, tracks pending work: bit
 * 0 marks a toolbar change and bit 1 a full invalidation. invalidateAll and onFieldChange set
 * these bits and executeBindings clears them. Because no variables are declared, executing
 * bindings only runs the toolbar's own pending bindings.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.BR;
import com.norvedex.radar.mapapp22.location_finder.R;

public class ActivityLfmLocationFinderBindingImpl extends ActivityLfmLocationFinderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the count given to mapBindings; the include sits on slot 1, the
        // FrameLayout, and its binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"lfm_layout_toolbar"},
            new int[] {2},
            new int[] {com.norvedex.radar.mapapp22.location_finder.R.layout.lfm_layout_toolbar});
        // Views with ids but no expressions get fixed slots 3 through 9, which the private
        // constructor casts by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.floatingBtn, 5);
        sViewsWithIds.put(R.id.floatingBtnOptions, 6);
        sViewsWithIds.put(R.id.fbo_from_contacts, 7);
        sViewsWithIds.put(R.id.fbo_new, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityLfmLocationFinderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array, and the delegation lets
        // the final fields be set from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLfmLocationFinderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for observing the toolbar; for example bindings[9]
        // becomes bottomContainer and bindings[0], the root LinearLayout, becomes mainView.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags that mapping left on the views this binding keeps.
        this.mainView.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as a child binding so its changes and execution are tied to this
        // one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with bit 1 instead of ORing, then invalidates the
                // toolbar before scheduling a rebind.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as pending here, because its bindings run through this
        // binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar so the included layout follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0; any specific field id returns
        // false and leaves the flags alone.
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
            // Bits are cleared before the toolbar runs, so a change arriving later sets them again
            // and asks for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
