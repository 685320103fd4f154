/*
 * Turns the busy and valid flags into the state of the new-contact form. The send button is fully
 * opaque only when valid and clickable only when valid and not busy; the phone field takes focus
 * only when not busy, and the progress overlay shows only while busy. Each setter records its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views the bits cover: 0x1 means valid changed, 0x2
 * means busy changed and 0x4 means a full invalidate.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.norvedex.radar.mapapp22.location_finder.BR;
import com.norvedex.radar.mapapp22.location_finder.R;

public class FragmentLfmNewContactBindingImpl extends FragmentLfmNewContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The picker and the progress bar have ids only. Slots 1 to 3 hold tagged views and slot 0
        // holds the root, six slots in all.
        sViewsWithIds.put(R.id.ccp, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentLfmNewContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLfmNewContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (CountryCodePicker) bindings[4]
            , (TextInputEditText) bindings[1]
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[5]
            );
        this.buttonSend.setTag(null);
        this.inputPhone.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than merging them. Because 0x4 falls inside both the
                // 0x5 and 0x6 masks, every view update runs on the next pass.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this binding has no such variable. The
        // boolean cast throws if the variable is null or not a Boolean.
        if (BR.valid == variableId) {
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

    @Override
    public void setValid(boolean Valid) {
        this.mValid = Valid;
        synchronized(this) {
            // The OR keeps bits from other pending changes, so a valid change and a busy change
            // can both be applied in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.valid);
        super.requestRebind();
    }
    @Override
    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.busy);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valid = mValid;
        boolean busy = mBusy;
        float validButtonSendAlpha = 0.0f;

        // Bits 0x8, 0x10, 0x20 and 0x40 record which branch was taken; of these, only 0x10 is read
        // later, to recompute notBusy.
        if ((dirtyFlags & 0x7L) != 0) {
            if (valid) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= valid ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Example: setValid(false) alone leaves the flags at 0x1, so the alpha becomes 0.5
                // while the busy-driven views keep their state.
                validButtonSendAlpha = valid ? 1.0f : 0.5f;
            }
        }
        boolean notBusy;
        int busyProgressVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            if (busy) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            notBusy = !busy;
            // 0 and 8 are View.VISIBLE and View.GONE. The defaults in the else branch are never
            // applied, because the 0x6 check below guards them.
            busyProgressVisibility = busy ? 0 : 8;
        }
        else {
            notBusy = false;
            busyProgressVisibility = 0;
        }
        // when valid is set, the button's clickability also needs the busy state
        if ((dirtyFlags & 0x10L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (busy) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: setValid(true) alone gives flags 0x1, so the busy block above is skipped
            // and notBusy would stay false. This line recomputes it from the current busy value so
            // the button can become clickable.
            notBusy = !busy;
        }
        // Example: after invalidateAll with valid true and busy false, the flags 0x4 pass the 0x7
        // mask and notBusy is true. The button is then clickable at alpha 1.0 and the overlay is
        // gone.
        boolean buttonSendClickable = (dirtyFlags & 0x7L) != 0 ? (valid ? notBusy : false) : false;

            // View.setAlpha exists from API level 11, hence the version check.
            if ((dirtyFlags & 0x5L) != 0 && getBuildSdkInt() >= 11) {
                    this.buttonSend.setAlpha(validButtonSendAlpha);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    this.buttonSend.setClickable(buttonSendClickable);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    // Both focus flags follow notBusy, so while busy the field can take focus
                    // neither by key nor by touch.
                    this.inputPhone.setFocusable(notBusy);
                    this.inputPhone.setFocusableInTouchMode(notBusy);
                    this.progress.setVisibility(busyProgressVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
