/*
 * Concrete sign-in binding that turns the busy and valid values into view state. Each setter
 * stores its value, sets a dirty bit (0x2 for valid, 0x4 for busy; 0x8 means refresh all) and
 * schedules a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed. Valid sets the button's alpha and, together with busy, its
 * clickability. Busy locks both text inputs and shows the progress overlay.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvedex.radar.mapapp22.location_finder.BR;

public class FragmentLfmLoginBindingImpl extends FragmentLfmLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views used by bindings sit in slots 0 to 4 and are found through layout tags. The four
        // ids below place views in slots 5 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.user_name_text, 5);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.number_text, 6);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.ccp, 7);
        sViewsWithIds.put(com.norvedex.radar.mapapp22.location_finder.R.id.progressBar, 8);
    }

    public FragmentLfmLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the tree fills all nine slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLfmLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.hbb20.CountryCodePicker) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags on the five tagged views now that they are held in fields.
        this.buttonSign.setTag(null);
        this.inputPhone.setTag(null);
        this.inputUserName.setTag(null);
        this.mainView.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x8, so the first pass applies every
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unboxing casts mean a null or non-Boolean value for valid or busy throws. Unknown ids
        // return false.
        if (BR.username == variableId) {
            setUsername((String) variable);
        }
        else if (BR.valid == variableId) {
            setValid((boolean) variable);
        }
        else if (BR.busy == variableId) {
            setBusy((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBusy(boolean Busy) {
        // Notifies observers of BR.busy, then schedules a rebind that will apply flag 0x4.
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.busy);
        super.requestRebind();
    }
    public void setUsername(@Nullable String Username) {
        // Only stores the value: no dirty bit, notification or rebind follows.
        this.mUsername = Username;
    }
    public void setValid(boolean Valid) {
        this.mValid = Valid;
        synchronized(this) {
            // Flag 0x2 makes the next pass recompute the button's alpha and clickability.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.valid);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // Button is dimmed until valid and clickable only when valid and not busy;
    // inputs are locked and the progress overlay shown while busy.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setter running at the same
            // moment either lands in this snapshot or triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valid = mValid;
        boolean busy = mBusy;
        float buttonAlpha = 0.0f;
        // 0xe covers valid, busy and refresh-all, the inputs to clickability. For example,
        // setValid(false) alone gives 0x2: alpha becomes 0.5, 0x10 and 0x40 are recorded, and the
        // button is made unclickable.
        long validOrBusyFlags = dirtyFlags & 0xeL;
        if (validOrBusyFlags != 0) {
            if (valid) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // 0xa covers valid and refresh-all, the only inputs to alpha. A busy-only change skips
            // this block, so the 0.0 placeholder is never applied.
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= valid ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                buttonAlpha = valid ? 1.0f : 0.5f;
            }
        }
        // 0xc covers busy and refresh-all. When neither bit is set, notBusy and progressVisibility
        // hold placeholders that reach no view.
        long busyFlags = dirtyFlags & 0xcL;
        int progressVisibility;
        boolean notBusy;
        if (busyFlags != 0) {
            if (busy) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            notBusy = !busy;
            progressVisibility = busy ? View.VISIBLE : View.GONE;
        }
        else {
            notBusy = false;
            progressVisibility = 0;
        }
        // 0x20 records that valid is true. notBusy is recomputed here because clickability needs
        // it even when only valid changed. For example, setValid(true) with busy false gives flags
        // 0x2, skips the busy block, then sets notBusy to true, so the button becomes clickable.
        if ((dirtyFlags & 0x20L) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (busy) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            notBusy = !busy;
        }
        long clickableFlags = dirtyFlags & 0xeL;
        boolean buttonClickable = clickableFlags != 0 ? (valid ? notBusy : false) : false;
        // View.setAlpha is only available from API level 11.
        if ((dirtyFlags & 0xaL) != 0 && getBuildSdkInt() >= 11) {
            buttonSign.setAlpha(buttonAlpha);
        }
        if (clickableFlags != 0) {
            buttonSign.setClickable(buttonClickable);
        }
        // Both kinds of focusability follow notBusy, so neither input can take focus while busy.
        if ((dirtyFlags & 0xcL) != 0) {
            inputPhone.setFocusable(notBusy);
            inputPhone.setFocusableInTouchMode(notBusy);
            inputUserName.setFocusable(notBusy);
            inputUserName.setFocusableInTouchMode(notBusy);
            progress.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
