/*
 * Declares the typed binding for the main layout, exposing a ViewPager2 and a TabLayout that the
 * implementation constructor provides. Static inflate and bind overloads create the binding.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those resolve the fragment_lfm_main layout id through ViewDataBinding and
 * cast the result to this type.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvedex.radar.mapapp22.location_finder.R;

@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class FragmentLfmMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 lfmMainPager;
    @NonNull
    public final TabLayout lfmMainTabs;

    /**
     * The two view arguments have different types, so the compiler checks their order.
     * _localFieldCount goes to the base class unchanged.
     */
    public FragmentLfmMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 lfmMainPager, TabLayout lfmMainTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lfmMainPager = lfmMainPager;
        this.lfmMainTabs = lfmMainTabs;
    }

    @NonNull
    public static FragmentLfmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLfmMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLfmMainBinding bind(@NonNull View view) {
        // Resolves the binding through the fragment_lfm_main layout id using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLfmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLfmMainBinding>inflateInternal(inflater, R.layout.fragment_lfm_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLfmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root gets no parent layout params and is not attached.
        return ViewDataBinding.<FragmentLfmMainBinding>inflateInternal(inflater, R.layout.fragment_lfm_main, null, false, component);
    }

    @Deprecated
    public static FragmentLfmMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLfmMainBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lfm_main);
    }
}
