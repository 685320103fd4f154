/*
 * Declares the typed binding for the sign-in layout. It holds nine views, from the name and phone
 * inputs and the country code picker to the sign button and the progress overlay. It also holds
 * three bindable values: busy, username and valid. The getters read the protected fields directly.
 * The setters are abstract, so the implementation can store the value, mark it dirty and schedule
 * a rebind. Static inflate and bind overloads create the binding and pass DataBindingUtil's
 * default component when none is given.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.norvedex.radar.mapapp22.location_finder.R;

@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class FragmentLfmLoginBinding extends ViewDataBinding {

    /**
     * This is read by the implementation's executeBindings. Change it through setBusy so the views
     * follow.
     */
    @Bindable
    protected boolean mBusy;
    @Nullable
    @Bindable
    protected String mUsername;
    /**
     * Sets the sign button's alpha and, together with mBusy, whether the button is clickable.
     */
    @Bindable
    protected boolean mValid;
    @NonNull
    public final Button buttonSign;
    @NonNull
    public final CountryCodePicker ccp;
    @NonNull
    public final TextInputEditText inputPhone;
    @NonNull
    public final TextInputEditText inputUserName;
    @NonNull
    public final FrameLayout mainView;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView userNameText;

    /**
     * Views arrive in the order the implementation passes them. Swapping two arguments of the same
     * type, such as the two FrameLayouts or the two inputs, would still compile but would bind the
     * wrong view.
     */
    public FragmentLfmLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonSign, CountryCodePicker ccp, TextInputEditText inputPhone, TextInputEditText inputUserName, FrameLayout mainView, TextView numberText, FrameLayout progress, ProgressBar progressBar, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSign = buttonSign;
        this.ccp = ccp;
        this.inputPhone = inputPhone;
        this.inputUserName = inputUserName;
        this.mainView = mainView;
        this.numberText = numberText;
        this.progress = progress;
        this.progressBar = progressBar;
        this.userNameText = userNameText;
    }

    @NonNull
    public static FragmentLfmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLfmLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLfmLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLfmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Resolves the binding through the fragment_lfm_login layout id and casts it.
        return ViewDataBinding.<FragmentLfmLoginBinding>inflateInternal(inflater, R.layout.fragment_lfm_login, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLfmLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLfmLoginBinding>inflateInternal(inflater, R.layout.fragment_lfm_login, null, false, component);
    }

    @Deprecated
    public static FragmentLfmLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLfmLoginBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lfm_login);
    }

    /**
     * Implementations must mark busy dirty and request a rebind so that input focus and overlay
     * visibility update.
     */
    public abstract void setBusy(boolean busy);

    @Nullable
    public String getUsername() {
        // Returns the last stored value directly, or null if setUsername was never called.
        return mUsername;
    }

    public abstract void setUsername(@Nullable String username);

    public boolean getValid() {
        return mValid;
    }

    public abstract void setValid(boolean valid);

    public boolean getBusy() {
        return mBusy;
    }
}
