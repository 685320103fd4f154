/*
 * Concrete binding for the change-username dialog that drives the change button and the text input
 * from the busy and valid variables. setValid and setBusy store their value, set a dirty bit (0x2
 * for valid, 0x4 for busy), notify observers and request a rebind. executeBindings then snapshots
 * and clears the bits under the object's lock and only touches the views whose inputs changed. The
 * button's alpha follows valid, its clickability needs valid and not busy, and the input's
 * focusability follows not busy.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.BR;
import com.norvedex.radar.mapapp22.location_finder.R;

public class DialogChangeUsernameBindingImpl extends DialogChangeUsernameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the close icon has an id without an expression, so it takes slot 3 of the four
        // mapped slots.
        sViewsWithIds.put(R.id.close, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogChangeUsernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the input, 2 the button and 3 the close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogChangeUsernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // below returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.buttonChange.setTag(null);
        this.inputUserName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and replaces any pending bits; executeBindings
                // treats it as dirtying every view.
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
        // Values are cast by id, and the two boolean ids unbox, so a null value for valid or busy
        // throws NullPointerException; unknown ids return false.
        if (BR.username == variableId) {
            setUsername((java.lang.String) variable);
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

    @Override
    public void setBusy(boolean Busy) {
        // The field is written before the bit is set so the next executeBindings reads the new
        // value.
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.busy);
        super.requestRebind();
    }
    @Override
    public void setUsername(@Nullable java.lang.String Username) {
        // Username feeds no view in executeBindings; the value is only stored for getUsername,
        // with no dirty bit or notification.
        this.mUsername = Username;
    }
    @Override
    public void setValid(boolean Valid) {
        this.mValid = Valid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.valid);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock so a setter running at the same time lands
        // either in this pass or in the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valid = mValid;
        boolean busy = mBusy;
        float validFloat10Float05 = 0;
        boolean notBusy = false;
        boolean validNotBusyBooleanFalse = false;

        // 0xE covers valid, busy and full invalidation; the bits 0x10 to 0x80 added below record
        // which branch of valid was taken and exist only in this local copy.
        if ((dirtyFlags & 0xeL) != 0) {
            if(valid) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(valid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                // read valid ? 1.0f : 0.5f
                validFloat10Float05 = ((valid) ? (1.0f) : (0.5f));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read !busy
            notBusy = !busy;
        }
        // When valid is true the clickable expression reads !busy, so notBusy is computed even if
        // only valid changed; for example setValid(true) alone gives 0x2, which grows to 0xA2 and
        // takes this branch.
        if ((dirtyFlags & 0x20L) != 0) {
            // read !busy
            notBusy = !busy;
        }
        // Evaluates to !busy when valid and false otherwise; with 0xA2, valid true and busy false,
        // the button becomes clickable.
        if ((dirtyFlags & 0xeL) != 0) {
            // read valid ? (!busy) : (false)
            validNotBusyBooleanFalse = ((valid) ? (notBusy) : (false));
        }
        // Alpha changes only on valid or a full rebind: 1.0 when valid, 0.5 otherwise; setAlpha
        // needs API level 11.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.buttonChange.setAlpha(validFloat10Float05);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.buttonChange.setClickable(validNotBusyBooleanFalse);
        }
        // Focusability is recomputed only for busy or a full rebind (0xC), so with 0xA2 it is left
        // untouched; while busy is true the input cannot take focus.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.inputUserName.setFocusable(notBusy);
            this.inputUserName.setFocusableInTouchMode(notBusy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
