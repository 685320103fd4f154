/*
 * Gives typed access to the RecyclerView of lfm_fragment_request_list, and offers ways to inflate
 * or attach that layout. The component-free inflate and bind overloads forward DataBindingUtil's
 * default component to the deprecated ones, which pass R.layout.lfm_fragment_request_list to
 * ViewDataBinding. The concrete subclass finds rvRequests and hands it to this constructor.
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
 * Data binding for lfm_fragment_request_list: the full list of incoming follow requests. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class LfmFragmentRequestListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRequests;

    /**
     * The count argument is the number of observed local fields, and the subclass passes 0.
     */
    public LfmFragmentRequestListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvRequests) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRequests = rvRequests;
    }

    @NonNull
    public static LfmFragmentRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false only borrows root's layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LfmFragmentRequestListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view is neither attached nor given parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LfmFragmentRequestListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LfmFragmentRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LfmFragmentRequestListBinding>inflateInternal(inflater, R.layout.lfm_fragment_request_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LfmFragmentRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LfmFragmentRequestListBinding>inflateInternal(inflater, R.layout.lfm_fragment_request_list, null, false, component);
    }

    @Deprecated
    public static LfmFragmentRequestListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from lfm_fragment_request_list.
        return (LfmFragmentRequestListBinding) ViewDataBinding.bind(component, view, R.layout.lfm_fragment_request_list);
    }
}
