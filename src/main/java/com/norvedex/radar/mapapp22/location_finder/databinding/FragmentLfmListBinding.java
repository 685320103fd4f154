/*
 * Declares the typed binding for the request list layout, exposing an empty-state TextView, a
 * ProgressBar and a RecyclerView that the implementation constructor supplies. Callers obtain it
 * through the static inflate and bind overloads. Overloads without a component argument pass
 * DataBindingUtil's default component on. The deprecated overloads resolve fragment_lfm_list
 * through ViewDataBinding and cast the result.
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

@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class FragmentLfmListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView noRequestText;
    @NonNull
    public final android.widget.ProgressBar requestLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRequests;

    /**
     * The argument order matters: the implementation passes slots 2, 3 and 1 in that order.
     */
    public FragmentLfmListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView noRequestText, android.widget.ProgressBar requestLoading, androidx.recyclerview.widget.RecyclerView rvRequests) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noRequestText = noRequestText;
        this.requestLoading = requestLoading;
        this.rvRequests = rvRequests;
    }

    @NonNull
    public static FragmentLfmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLfmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLfmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLfmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLfmListBinding>inflateInternal(inflater, R.layout.fragment_lfm_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLfmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the inflated root carries no parent layout params.
        return ViewDataBinding.<FragmentLfmListBinding>inflateInternal(inflater, R.layout.fragment_lfm_list, null, false, component);
    }

    @Deprecated
    public static FragmentLfmListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding finds for the fragment_lfm_list layout id.
        return (FragmentLfmListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lfm_list);
    }
}
