/*
 * Gives typed access to the seven views of lfm_card_person (photo, name, phone, address, time, a
 * FrameLayout container and an osmdroid MapView), and offers ways to inflate or attach that
 * layout. The component-free overloads forward DataBindingUtil's default component to the
 * deprecated ones, which pass R.layout.lfm_card_person to ViewDataBinding. Because map is typed as
 * org.osmdroid.views.MapView, loading this class needs osmdroid on the classpath.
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
 * Data binding for lfm_card_person: a person card: photo, name, phone, address, time and a hidden map. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class LfmCardPersonBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView address;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final org.osmdroid.views.MapView map;
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.TextView time;

    /**
     * Parameters follow field-name order, with address first and time last, and the subclass maps
     * its slots into that order.
     */
    public LfmCardPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView address, android.widget.ImageView imageView, org.osmdroid.views.MapView map, android.widget.FrameLayout mapContainer, android.widget.TextView name, android.widget.TextView phone, android.widget.TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.imageView = imageView;
        this.map = map;
        this.mapContainer = mapContainer;
        this.name = name;
        this.phone = phone;
        this.time = time;
    }

    @NonNull
    public static LfmCardPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and attachToRoot true also adds the card to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LfmCardPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the card gets no parent layout params and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LfmCardPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LfmCardPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LfmCardPersonBinding>inflateInternal(inflater, R.layout.lfm_card_person, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LfmCardPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LfmCardPersonBinding>inflateInternal(inflater, R.layout.lfm_card_person, null, false, component);
    }

    @Deprecated
    public static LfmCardPersonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from lfm_card_person, since the result is cast to this type.
        return (LfmCardPersonBinding) ViewDataBinding.bind(component, view, R.layout.lfm_card_person);
    }
}
