/*
 * Binds the premium dialog layout, giving typed access to its root LinearLayout and twelve public
 * view fields, such as a close image, a text input, four premium texts and a send text. inflate
 * builds and optionally attaches the tree. bind then resolves eleven children by id in a fixed
 * sequence. The first child not found stops the sequence, and its resource name goes into a
 * NullPointerException. The constructor only copies references and every field is final, so a
 * binding stays tied to one view tree.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView close;

  /**
   * The view at this id in the layout must be a TextInputEditText or a subclass. Otherwise the
   * generic lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText commentEdittext;

  @NonNull
  public final LinearLayout descriptionTextview;

  @NonNull
  public final TextView googleSubscriptionLinkTextview;

  @NonNull
  public final TextView premiumLocationTracker;

  @NonNull
  public final TextView premiumMaps;

  @NonNull
  public final TextView premiumOfflineMaps;

  @NonNull
  public final TextView premiumSpeedometer;

  @NonNull
  public final TextView sendTextview;

  @NonNull
  public final LinearLayout subsDialogRoot;

  @NonNull
  public final TextView titleTextview;

  private DialogPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView close,
      @NonNull TextInputEditText commentEdittext, @NonNull LinearLayout descriptionTextview,
      @NonNull TextView googleSubscriptionLinkTextview, @NonNull TextView premiumLocationTracker,
      @NonNull TextView premiumMaps, @NonNull TextView premiumOfflineMaps,
      @NonNull TextView premiumSpeedometer, @NonNull TextView sendTextview,
      @NonNull LinearLayout subsDialogRoot, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.close = close;
    this.commentEdittext = commentEdittext;
    this.descriptionTextview = descriptionTextview;
    this.googleSubscriptionLinkTextview = googleSubscriptionLinkTextview;
    this.premiumLocationTracker = premiumLocationTracker;
    this.premiumMaps = premiumMaps;
    this.premiumOfflineMaps = premiumOfflineMaps;
    this.premiumSpeedometer = premiumSpeedometer;
    this.sendTextview = sendTextview;
    this.subsDialogRoot = subsDialogRoot;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens in the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When several children are missing, the order of these lookups decides which one is
      // reported: the earliest in the sequence. For example, a missing buttonLayout is named even
      // if close is missing too.
      id = 2131362172;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131362203;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131362211;
      TextInputEditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = 2131362242;
      LinearLayout descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = 2131362337;
      TextView googleSubscriptionLinkTextview = ViewBindings.findChildViewById(rootView, id);
      if (googleSubscriptionLinkTextview == null) {
        break missingId;
      }

      id = 2131362611;
      TextView premiumLocationTracker = ViewBindings.findChildViewById(rootView, id);
      if (premiumLocationTracker == null) {
        break missingId;
      }

      id = 2131362612;
      TextView premiumMaps = ViewBindings.findChildViewById(rootView, id);
      if (premiumMaps == null) {
        break missingId;
      }

      id = 2131362613;
      TextView premiumOfflineMaps = ViewBindings.findChildViewById(rootView, id);
      if (premiumOfflineMaps == null) {
        break missingId;
      }

      id = 2131362614;
      TextView premiumSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (premiumSpeedometer == null) {
        break missingId;
      }

      id = 2131362713;
      TextView sendTextview = ViewBindings.findChildViewById(rootView, id);
      if (sendTextview == null) {
        break missingId;
      }

      // subsDialogRoot is the root view cast rather than a lookup, so it can never be the reported
      // missing id and always equals rootView. This cast runs first, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout subsDialogRoot = (LinearLayout) rootView;

      id = 2131362856;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Passes the eleven looked-up children plus the root twice, once as rootView and once as
      // subsDialogRoot.
      return new DialogPremiumBinding((LinearLayout) rootView, buttonLayout, close,
          commentEdittext, descriptionTextview, googleSubscriptionLinkTextview,
          premiumLocationTracker, premiumMaps, premiumOfflineMaps, premiumSpeedometer,
          sendTextview, subsDialogRoot, titleTextview);
    }
    // id still holds the value set just before the failing lookup, so the name resolved here is
    // that of the missing child. If that id has no resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
