/*
 * Abstract data-binding class for the follow-request row layout, which exposes its three id'd
 * views as final fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The overloads
 * without a component pass DataBindingUtil's default. The subclass LfmItemRequestBindingImpl finds
 * the views and fills these fields through the constructor.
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
 * Data binding for lfm_item_request: one incoming follow request with accept and decline icons. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class LfmItemRequestBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView requestItemAccept;
    @NonNull
    public final android.widget.ImageView requestItemDecline;
    @NonNull
    public final android.widget.TextView requestItemText;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0. The views must arrive in this order: accept, decline, text.
     */
    public LfmItemRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView requestItemAccept, android.widget.ImageView requestItemDecline, android.widget.TextView requestItemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.requestItemAccept = requestItemAccept;
        this.requestItemDecline = requestItemDecline;
        this.requestItemText = requestItemText;
    }

    @NonNull
    public static LfmItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers without their own binding component use this overload, which supplies the
        // default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LfmItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LfmItemRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LfmItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated forms that take the component explicitly; the plain overloads route here.
        return ViewDataBinding.<LfmItemRequestBinding>inflateInternal(inflater, R.layout.lfm_item_request, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LfmItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LfmItemRequestBinding>inflateInternal(inflater, R.layout.lfm_item_request, null, false, component);
    }

    @Deprecated
    public static LfmItemRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this class.
        return (LfmItemRequestBinding) ViewDataBinding.bind(component, view, R.layout.lfm_item_request);
    }
}
