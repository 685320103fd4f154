/*
 * Binds the settings screen layout to typed fields. inflate loads R.layout.fragment_settings,
 * optionally adds it to a parent, and passes its root to bind. bind looks up nine child views by
 * id and builds the binding from them. Every field is final and set once in the private
 * constructor, so a binding comes only from inflate or bind and holds all its views. If any lookup
 * fails, bind throws a NullPointerException instead of returning a partly filled binding.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned through getRoot. bind casts the passed
   * view to LinearLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGdpr;

  @NonNull
  public final LinearLayout layoutLicenses;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutSubscriptionManagement;

  @NonNull
  public final Switch notifications;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutGdpr,
      @NonNull LinearLayout layoutLicenses, @NonNull LinearLayout layoutNotifications,
      @NonNull LinearLayout layoutRate, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutSubscriptionManagement, @NonNull Switch notifications,
      @NonNull LinearLayout toolbar, @NonNull ImageButton toolbarBack) {
    this.rootView = rootView;
    this.layoutGdpr = layoutGdpr;
    this.layoutLicenses = layoutLicenses;
    this.layoutNotifications = layoutNotifications;
    this.layoutRate = layoutRate;
    this.layoutShare = layoutShare;
    this.layoutSubscriptionManagement = layoutSubscriptionManagement;
    this.notifications = notifications;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. A given parent only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field declaration order, and the first absent view ends the search. For
      // example, if layoutRate and notifications were both missing, id would hold R.id.layoutRate
      // on leaving the block, and only that view is reported.
      id = R.id.layoutGdpr;
      LinearLayout layoutGdpr = ViewBindings.findChildViewById(rootView, id);
      if (layoutGdpr == null) {
        break missingId;
      }

      id = R.id.layoutLicenses;
      LinearLayout layoutLicenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicenses == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      LinearLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutSubscriptionManagement;
      LinearLayout layoutSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.notifications;
      Switch notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentSettingsBinding((LinearLayout) rootView, layoutGdpr, layoutLicenses,
          layoutNotifications, layoutRate, layoutShare, layoutSubscriptionManagement, notifications,
          toolbar, toolbarBack);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
