/*
 * Concrete login binding that maps two slots, the root LinearLayout in slot 0 and the toolbar
 * include in slot 1, and passes them to the parent constructor. mDirtyFlags, guarded by the
 * object's lock, records a toolbar change in bit 0 and a full invalidation in bit 1. The class
 * declares no variables, so executing bindings only runs the toolbar's.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.BR;

public class ActivityLfmLoginBindingImpl extends ActivityLfmLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is declared on slot 0, the root itself, and its binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"lfm_layout_toolbar"},
            new int[] {1},
            new int[] {com.norvedex.radar.mapapp22.location_finder.R.layout.lfm_layout_toolbar});
        // No id-only views exist, so nothing outside the include needs a slot.
        sViewsWithIds = null;
    }

    public ActivityLfmLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLfmLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for observing the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding) bindings[1]
            );
        this.mainView.setTag(null);
        // Registers the toolbar as a child so it is invalidated and executed along with this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Starts fully dirty so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1, then passes the invalidation on to the toolbar
                // before scheduling a rebind.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar makes this binding pending too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id yields true with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.norvedex.radar.mapapp22.location_finder.databinding.LfmLayoutToolbarBinding Toolbar, int fieldId) {
        // Only whole-object notifications mark the toolbar dirty; other field ids return false.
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
            // Cleared under the lock before running, so later changes set fresh bits.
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
