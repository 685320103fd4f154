/*
 * Declares the typed binding for the follow-map layout, which holds a MapView and the binding of
 * an included person card. The implementation constructor supplies both. Static inflate and bind
 * overloads create or attach the binding. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which resolve the layout
 * through ViewDataBinding and cast the result to this type.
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

import org.osmdroid.views.MapView;

@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class FragmentFollowMapBinding extends ViewDataBinding {

    @NonNull
    public final MapView map;
    @NonNull
    public final LfmCardPersonBinding user;

    /**
     * _localFieldCount is the number of observed slots the base class tracks. The implementation
     * passes one, for the included card.
     */
    public FragmentFollowMapBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView map, LfmCardPersonBinding user) {
        super(_bindingComponent, _root, _localFieldCount);
        this.map = map;
        this.user = user;
    }

    @NonNull
    public static FragmentFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFollowMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFollowMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFollowMapBinding>inflateInternal(inflater, R.layout.fragment_follow_map, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentFollowMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the inflated root gets no parent layout params.
        return ViewDataBinding.<FragmentFollowMapBinding>inflateInternal(inflater, R.layout.fragment_follow_map, null, false, component);
    }

    @Deprecated
    public static FragmentFollowMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the fragment_follow_map layout id and casts it to this type.
        return (FragmentFollowMapBinding) ViewDataBinding.bind(component, view, R.layout.fragment_follow_map);
    }
}
