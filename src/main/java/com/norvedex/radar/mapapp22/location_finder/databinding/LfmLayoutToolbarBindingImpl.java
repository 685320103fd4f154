/*
 * Concrete binding for the toolbar layout. The static table assigns back, title and settings to
 * slots 1 to 3. mapBindings fills a four-slot array with the root in slot 0, and the constructor
 * passes the slots to the base class in its own order. With no variables, invalidateAll only marks
 * a rebind, which executeBindings then clears.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This binding has no variables and no observed fields; it only resolves 4 views.
 */
public class LfmLayoutToolbarBindingImpl extends LfmLayoutToolbarBinding {

    /**
     * Null because no other layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root. Slots 1 to 3 are the id'd views listed here.
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.back, 1);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.title, 2);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.settings, 3);
    }

    public LfmLayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LfmLayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes back, settings, root, title, so the slots go in as 1, 3, 0, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The root is a field of the base class here, so its tag is cleared through tbroot.
        this.tbroot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pending pass clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run after the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
