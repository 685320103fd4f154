/*
 * Abstract data-binding class for the location finder toolbar layout. It exposes back, settings,
 * title and the ConstraintLayout root, tbroot, as final fields. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * DataBindingUtil's default component is used when none is given. LfmLayoutToolbarBindingImpl
 * resolves the views and passes them through the constructor.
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
 * Data binding for lfm_layout_toolbar: the module toolbar: back, title and settings. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class LfmLayoutToolbarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView settings;
    /**
     * The same view as the binding's root, since the subclass fills it from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tbroot;
    @NonNull
    public final android.widget.TextView title;

    /**
     * No fields are watched (the subclass passes 0). The views arrive in this order: back,
     * settings, root, title.
     */
    public LfmLayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, android.widget.ImageView settings, androidx.constraintlayout.widget.ConstraintLayout tbroot, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.settings = settings;
        this.tbroot = tbroot;
        this.title = title;
    }

    @NonNull
    public static LfmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The plain overloads pass the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LfmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LfmLayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LfmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LfmLayoutToolbarBinding>inflateInternal(inflater, R.layout.lfm_layout_toolbar, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LfmLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LfmLayoutToolbarBinding>inflateInternal(inflater, R.layout.lfm_layout_toolbar, null, false, component);
    }

    @Deprecated
    public static LfmLayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated toolbar view; the result is cast to this class.
        return (LfmLayoutToolbarBinding) ViewDataBinding.bind(component, view, R.layout.lfm_layout_toolbar);
    }
}
