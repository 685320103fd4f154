/*
 * Holds references to the three text views of the R.layout.design_layout_subscription_product
 * layout and to its LinearLayout root. inflate creates the tree and passes it to bind, which looks
 * up the children by id, throws on the first one absent, and reuses the root as
 * subsDialogProductLayout.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class DesignLayoutSubscriptionProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subsDialogPeriod;

  @NonNull
  public final TextView subsDialogPeriodDescription;

  @NonNull
  public final TextView subsDialogPrice;

  /**
   * This is the root view itself; bind assigns it without a lookup, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout subsDialogProductLayout;

  private DesignLayoutSubscriptionProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subsDialogPeriod, @NonNull TextView subsDialogPeriodDescription,
      @NonNull TextView subsDialogPrice, @NonNull LinearLayout subsDialogProductLayout) {
    this.rootView = rootView;
    this.subsDialogPeriod = subsDialogPeriod;
    this.subsDialogPeriodDescription = subsDialogPeriodDescription;
    this.subsDialogPrice = subsDialogPrice;
    this.subsDialogProductLayout = subsDialogProductLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always this layout's
    // root.
    View root = inflater.inflate(R.layout.design_layout_subscription_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutSubscriptionProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported when more than one is missing: period
      // first, then period description, then price.
      id = R.id.subs_dialog_period;
      TextView subsDialogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPeriod == null) {
        break missingId;
      }

      id = R.id.subs_dialog_period_description;
      TextView subsDialogPeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPeriodDescription == null) {
        break missingId;
      }

      id = R.id.subs_dialog_price;
      TextView subsDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; no null check is
      // made because rootView is the argument itself.
      LinearLayout subsDialogProductLayout = (LinearLayout) rootView;

      return new DesignLayoutSubscriptionProductBinding((LinearLayout) rootView, subsDialogPeriod,
          subsDialogPeriodDescription, subsDialogPrice, subsDialogProductLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
