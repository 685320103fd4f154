/*
 * Binds the main fragment layout, which holds a root linear layout, a ViewPager2 and a TabLayout;
 * the only value it applies is turning off swipe input on the pager. Construction looks up the
 * views, clears their tags and marks everything dirty, so the next rebind pass runs
 * executeBindings. That method reads and clears the flags under the object lock before it touches
 * any view.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvedex.radar.mapapp22.location_finder.R;

public class FragmentLfmMainBindingImpl extends FragmentLfmMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab strip is found by its id and stored in slot 2 of the bindings array. Slot 0 is
        // the root and slot 1 the pager, which is why 3 is passed to mapBindings.
        sViewsWithIds.put(R.id.lfm_main_tabs, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLfmMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLfmMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[1]
            , (TabLayout) bindings[2]
            );
        // Clears the pager's tag once the view has been looked up, leaving the tag free.
        this.lfmMainPager.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and it is set only here, so the pager setting is
                // applied after construction or after a full invalidate.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so a change made during this pass sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            if ((dirtyFlags & 0x1L) != 0) {
                    // Turns off swiping by touch on the pager, so page changes have to come from
                    // code.
                    this.lfmMainPager.setUserInputEnabled(false);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
