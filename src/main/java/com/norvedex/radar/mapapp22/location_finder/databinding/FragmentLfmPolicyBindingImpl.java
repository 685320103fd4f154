/*
 * Looks up the policy layout's views and binds nothing to them: the root comes from slot 0 and
 * five views found by id come from slots 1 to 5. Construction clears the root's tag, records the
 * root and marks the binding dirty. executeBindings then only clears the flags, so after the first
 * pass hasPendingBindings reports false.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.R;

public class FragmentLfmPolicyBindingImpl extends FragmentLfmPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.policy_title, 1);
        sViewsWithIds.put(R.id.policy_text, 2);
        sViewsWithIds.put(R.id.policy_required, 3);
        sViewsWithIds.put(R.id.policy_optional, 4);
        // These slot numbers must match the casts in the constructor below; changing one without
        // the other hands the wrong view to a field.
        sViewsWithIds.put(R.id.buttonContinue, 5);
    }

    public FragmentLfmPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLfmPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mainView.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set so that the first rebind pass clears it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and discards the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
