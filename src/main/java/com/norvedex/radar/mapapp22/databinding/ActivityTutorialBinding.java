/*
 * Inflates the tutorial layout and exposes its root LinearLayout plus seven typed fields: a
 * message text, a next button and its label, a dots loader, a banner, a ViewPager2, and the root
 * again as tutRoot. inflate builds the view tree and hands it to bind. bind resolves the six
 * looked-up children in a fixed order, then either constructs the binding or throws naming the
 * first missing id. All fields are final, so a binding never changes after construction.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final RelativeLayout btnNext;

  @NonNull
  public final LinearDotsLoader dotsLoader;

  @NonNull
  public final LinearLayout tutBanner;

  @NonNull
  public final LinearLayout tutRoot;

  @NonNull
  public final TextView tvBtnNext;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView adMessage,
      @NonNull RelativeLayout btnNext, @NonNull LinearDotsLoader dotsLoader,
      @NonNull LinearLayout tutBanner, @NonNull LinearLayout tutRoot, @NonNull TextView tvBtnNext,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adMessage = adMessage;
    this.btnNext = btnNext;
    this.dotsLoader = dotsLoader;
    this.tutBanner = tutBanner;
    this.tutRoot = tutRoot;
    this.tvBtnNext = tvBtnNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so bind always receives the layout's own root. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361992;
      TextView adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

      id = 2131362153;
      RelativeLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = 2131362266;
      LinearDotsLoader dotsLoader = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoader == null) {
        break missingId;
      }

      id = 2131363153;
      LinearLayout tutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tutBanner == null) {
        break missingId;
      }

      // tutRoot is the root view itself rather than a lookup, so it can never be reported missing
      // and leaves id unchanged. It is the same object as rootView, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout tutRoot = (LinearLayout) rootView;

      id = 2131363156;
      TextView tvBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNext == null) {
        break missingId;
      }

      id = 2131363176;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every looked-up child was found by this point, so the constructor only copies references.
      return new ActivityTutorialBinding((LinearLayout) rootView, adMessage, btnNext, dotsLoader,
          tutBanner, tutRoot, tvBtnNext, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
