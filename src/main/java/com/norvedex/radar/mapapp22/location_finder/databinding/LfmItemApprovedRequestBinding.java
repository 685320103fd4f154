/*
 * Gives typed access to the four views of lfm_item_approved_request (an initial letter, a user
 * name, a number and a menu ImageView), and offers ways to inflate or attach that layout. The
 * component-free overloads forward DataBindingUtil's default component to the deprecated ones.
 * Those pass R.layout.lfm_item_approved_request to ViewDataBinding's inflateInternal or bind, and
 * the concrete subclass resolves the views and calls the constructor.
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
 * Data binding for lfm_item_approved_request: one following/follower or contact row: initial, name, number and a menu icon. It has no variables.
 */
@SuppressWarnings("AndroidJdkLibsChecker")
public abstract class LfmItemApprovedRequestBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView approvedItemLetter;
    @NonNull
    public final android.widget.ImageView approvedItemMenu;
    @NonNull
    public final android.widget.TextView approvedItemNumber;
    @NonNull
    public final android.widget.TextView approvedItemUser;

    /**
     * Views come in field-name order (letter, menu, number, user), which the subclass fills from
     * its slots. The count argument is the number of observed local fields.
     */
    public LfmItemApprovedRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView approvedItemLetter, android.widget.ImageView approvedItemMenu, android.widget.TextView approvedItemNumber, android.widget.TextView approvedItemUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvedItemLetter = approvedItemLetter;
        this.approvedItemMenu = approvedItemMenu;
        this.approvedItemNumber = approvedItemNumber;
        this.approvedItemUser = approvedItemUser;
    }

    @NonNull
    public static LfmItemApprovedRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For a RecyclerView row, pass the parent with attachToRoot false, so the row gets the
        // parent's layout params without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LfmItemApprovedRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row has no parent layout params and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LfmItemApprovedRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LfmItemApprovedRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LfmItemApprovedRequestBinding>inflateInternal(inflater, R.layout.lfm_item_approved_request, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LfmItemApprovedRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LfmItemApprovedRequestBinding>inflateInternal(inflater, R.layout.lfm_item_approved_request, null, false, component);
    }

    @Deprecated
    public static LfmItemApprovedRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from lfm_item_approved_request.
        return (LfmItemApprovedRequestBinding) ViewDataBinding.bind(component, view, R.layout.lfm_item_approved_request);
    }
}
