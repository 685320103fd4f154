/*
 * Gives typed access to the privacy-policy and change-username TextViews of fragment_lfm_settings,
 * and offers ways to inflate or attach that layout. The short inflate and bind overloads pass
 * DataBindingUtil's default component on to the deprecated ones. Those hand
 * R.layout.fragment_lfm_settings to ViewDataBinding's inflateInternal or bind, and the concrete
 * subclass then resolves the views and calls this constructor.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.R;

/**
 * Data binding for fragment_lfm_settings: the privacy-policy and change-username rows of the module settings. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class FragmentLfmSettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView changeUsername;
    @NonNull
    public final android.widget.TextView privacyPolicy;

    /**
     * Views arrive in field-name order, not layout order. The count argument is the number of
     * observed local fields, which the subclass passes as 0.
     */
    public FragmentLfmSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView changeUsername, android.widget.TextView privacyPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeUsername = changeUsername;
        this.privacyPolicy = privacyPolicy;
    }

    @NonNull
    public static FragmentLfmSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view, and attachToRoot true also adds the
        // view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLfmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout params and stays
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLfmSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLfmSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLfmSettingsBinding>inflateInternal(inflater, R.layout.fragment_lfm_settings, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLfmSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLfmSettingsBinding>inflateInternal(inflater, R.layout.fragment_lfm_settings, null, false, component);
    }

    @Deprecated
    public static FragmentLfmSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_lfm_settings, because the result is cast to this
        // binding type.
        return (FragmentLfmSettingsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lfm_settings);
    }
}
