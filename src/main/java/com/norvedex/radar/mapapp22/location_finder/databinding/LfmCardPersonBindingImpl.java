/*
 * Resolves the person card's eight views once and keeps one dirty bit. The static table assigns
 * the seven id'd views slots 1 to 7, and mapBindings fills an eight-slot array with the
 * LinearLayout root at 0. The private constructor reorders those slots into the parent's field
 * order. invalidateAll sets bit 0 and requests a rebind; executeBindings only clears it, since
 * nothing is bound to a view.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This binding has no variables and no observed fields; it only resolves 8 views.
 */
public class LfmCardPersonBindingImpl extends LfmCardPersonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root. Slots 1 to 7 are the id'd views listed here.
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.imageView, 1);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.name, 2);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.phone, 3);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.address, 4);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.time, 5);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.mapContainer, 6);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.map, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LfmCardPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus slots 1 to 7; a smaller size could not hold the map at slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LfmCardPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked order: address is slot 4 but the first argument, imageView (slot 1) is second,
        // and map (slot 7) is third. Then come mapContainer at slot 6, name at 2, phone at 3 and
        // time at 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (org.osmdroid.views.MapView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Requires the card layout's root to be a LinearLayout, or this cast fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to bit 0, leaving one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written and read only under this binding's monitor: here, in
        // hasPendingBindings and in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
