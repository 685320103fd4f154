/*
 * Holds direct references to the views of the R.layout.design_dialog_rate_to_store layout, whose
 * root is a FrameLayout. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up six required child views by id and throws a NullPointerException naming the first
 * one that is absent. bind can also wrap a tree that was inflated elsewhere, and every reference
 * is fixed at construction.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DesignDialogRateToStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rateDialog;

  @NonNull
  public final ImageView rateImg;

  @NonNull
  public final TextView rateNo;

  @NonNull
  public final ScaleRatingBar rateStars;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final TextView rateYes;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null view.
   */
  private DesignDialogRateToStoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rateDialog, @NonNull ImageView rateImg, @NonNull TextView rateNo,
      @NonNull ScaleRatingBar rateStars, @NonNull TextView rateTitle, @NonNull TextView rateYes) {
    this.rootView = rootView;
    this.rateDialog = rateDialog;
    this.rateImg = rateImg;
    this.rateNo = rateNo;
    this.rateStars = rateStars;
    this.rateTitle = rateTitle;
    this.rateYes = rateYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDialogRateToStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignDialogRateToStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; the parent only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.design_dialog_rate_to_store, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDialogRateToStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rate_dialog;
      LinearLayout rateDialog = ViewBindings.findChildViewById(rootView, id);
      if (rateDialog == null) {
        break missingId;
      }

      id = R.id.rate_img;
      ImageView rateImg = ViewBindings.findChildViewById(rootView, id);
      if (rateImg == null) {
        break missingId;
      }

      id = R.id.rate_no;
      TextView rateNo = ViewBindings.findChildViewById(rootView, id);
      if (rateNo == null) {
        break missingId;
      }

      id = R.id.rate_stars;
      ScaleRatingBar rateStars = ViewBindings.findChildViewById(rootView, id);
      if (rateStars == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.rate_yes;
      TextView rateYes = ViewBindings.findChildViewById(rootView, id);
      if (rateYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a FrameLayout.
      return new DesignDialogRateToStoreBinding((FrameLayout) rootView, rateDialog, rateImg, rateNo,
          rateStars, rateTitle, rateYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
