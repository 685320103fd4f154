/*
 * Binds the fragment_onboarding layout, a ConstraintLayout root over an ImageView, a Button, two
 * TextViews, a LinearLayout, and a DotsIndicator and a LoadingFady view from external libraries.
 * inflate creates the tree, attaches it to a parent when asked, and hands the root to bind. bind
 * resolves the seven children by id and only then calls the private constructor, so every final
 * field is non-null.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingFady;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button button;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LoadingFady tutorialLoading;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull Button button, @NonNull DotsIndicator dots,
      @NonNull TextView text, @NonNull LinearLayout textContainer, @NonNull TextView title,
      @NonNull LoadingFady tutorialLoading) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.button = button;
    this.dots = dots;
    this.text = text;
    this.textContainer = textContainer;
    this.title = title;
    this.tutorialLoading = tutorialLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attach; the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent. With true it would return the parent, which bind could not use as this layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // For example, a layout lacking both text_container and tutorial_loading breaks at
      // text_container, the fifth lookup, and the message names only that id.
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dots;
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorial_loading;
      LoadingFady tutorialLoading = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLoading == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, bgImage, button, dots, text,
          textContainer, title, tutorialLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes bind and both inflate overloads, so no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
