/*
 * Inflates the splash layout and holds typed references to its root ConstraintLayout, an image and
 * two linear layouts. Both inflate overloads funnel into bind. bind looks up each child by id in a
 * fixed order, then either builds the immutable binding or throws with the resource name of the
 * first child it could not find. Once a binding exists, callers read the public final fields
 * directly.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplash,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.linearLayout = linearLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view. Attachment is done explicitly below, so attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131558432, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362404;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = 2131362425;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362433;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplash, linearLayout,
          loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
