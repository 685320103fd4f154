/*
 * Holds direct references to the views of the R.layout.design_dialog_subscription layout, whose
 * root is a LinearLayout. inflate builds the tree and delegates to bind. bind checks eighteen
 * child ids in a fixed order and stops at the first one missing. It fills one more field,
 * subsDialogBackground, from the root itself rather than by lookup. Callers receive either a
 * binding whose public fields are all non-null, or an exception, and never a partly filled
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvedex.radar.mapapp22.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DesignDialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView subsDialogAutoRenewable;

  /**
   * This is the same object that getRoot returns, not a separate child, because bind assigns
   * rootView to it directly.
   */
  @NonNull
  public final LinearLayout subsDialogBackground;

  @NonNull
  public final ImageView subsDialogClose;

  @NonNull
  public final ViewPager2 subsDialogCommentPager;

  @NonNull
  public final Button subsDialogContinue;

  @NonNull
  public final ImageView subsDialogDiamondImage;

  @NonNull
  public final LinearLayout subsDialogFeatures;

  @NonNull
  public final ImageView subsDialogImage;

  @NonNull
  public final DotsIndicator subsDialogPagerDots;

  @NonNull
  public final TextView subsDialogPeriod;

  @NonNull
  public final TextView subsDialogPricePerPeriod;

  @NonNull
  public final RecyclerView subsDialogProducts;

  @NonNull
  public final TextView subsDialogRenewDescription;

  @NonNull
  public final TextView subsDialogRestore;

  @NonNull
  public final TextView subsDialogSubTitle;

  @NonNull
  public final LinearLayout subsDialogSubtitleWrapper;

  @NonNull
  public final TextView subsDialogTitle;

  @NonNull
  public final TextView textView2;

  /**
   * The argument order must match the single call in bind, since many arguments share a type and a
   * swap would still compile.
   */
  private DesignDialogSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView subsDialogAutoRenewable,
      @NonNull LinearLayout subsDialogBackground, @NonNull ImageView subsDialogClose,
      @NonNull ViewPager2 subsDialogCommentPager, @NonNull Button subsDialogContinue,
      @NonNull ImageView subsDialogDiamondImage, @NonNull LinearLayout subsDialogFeatures,
      @NonNull ImageView subsDialogImage, @NonNull DotsIndicator subsDialogPagerDots,
      @NonNull TextView subsDialogPeriod, @NonNull TextView subsDialogPricePerPeriod,
      @NonNull RecyclerView subsDialogProducts, @NonNull TextView subsDialogRenewDescription,
      @NonNull TextView subsDialogRestore, @NonNull TextView subsDialogSubTitle,
      @NonNull LinearLayout subsDialogSubtitleWrapper, @NonNull TextView subsDialogTitle,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.subsDialogAutoRenewable = subsDialogAutoRenewable;
    this.subsDialogBackground = subsDialogBackground;
    this.subsDialogClose = subsDialogClose;
    this.subsDialogCommentPager = subsDialogCommentPager;
    this.subsDialogContinue = subsDialogContinue;
    this.subsDialogDiamondImage = subsDialogDiamondImage;
    this.subsDialogFeatures = subsDialogFeatures;
    this.subsDialogImage = subsDialogImage;
    this.subsDialogPagerDots = subsDialogPagerDots;
    this.subsDialogPeriod = subsDialogPeriod;
    this.subsDialogPricePerPeriod = subsDialogPricePerPeriod;
    this.subsDialogProducts = subsDialogProducts;
    this.subsDialogRenewDescription = subsDialogRenewDescription;
    this.subsDialogRestore = subsDialogRestore;
    this.subsDialogSubTitle = subsDialogSubTitle;
    this.subsDialogSubtitleWrapper = subsDialogSubtitleWrapper;
    this.subsDialogTitle = subsDialogTitle;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is left detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignDialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is requested, so inflate returns the new
    // root and not the parent.
    View root = inflater.inflate(R.layout.design_dialog_subscription, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDialogSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent only the earliest one, here
      // linearLayout2, is named in the exception.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.subs_dialog_auto_renewable;
      TextView subsDialogAutoRenewable = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogAutoRenewable == null) {
        break missingId;
      }

      // No lookup and no null check are done for this field; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout subsDialogBackground = (LinearLayout) rootView;

      id = R.id.subs_dialog_close;
      ImageView subsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogClose == null) {
        break missingId;
      }

      id = R.id.subs_dialog_comment_pager;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      ViewPager2 subsDialogCommentPager = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogCommentPager == null) {
        break missingId;
      }

      id = R.id.subs_dialog_continue;
      Button subsDialogContinue = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogContinue == null) {
        break missingId;
      }

      id = R.id.subs_dialog_diamond_image;
      ImageView subsDialogDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogDiamondImage == null) {
        break missingId;
      }

      id = R.id.subs_dialog_features;
      LinearLayout subsDialogFeatures = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogFeatures == null) {
        break missingId;
      }

      id = R.id.subs_dialog_image;
      ImageView subsDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogImage == null) {
        break missingId;
      }

      id = R.id.subs_dialog_pager_dots;
      DotsIndicator subsDialogPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPagerDots == null) {
        break missingId;
      }

      // The ids on this line and at 326 end in an underscore, so they differ from
      // R.id.subs_dialog_period and R.id.subs_dialog_price. Views that carry only those ids do not
      // satisfy these checks.
      id = R.id.subs_dialog_period_;
      TextView subsDialogPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPeriod == null) {
        break missingId;
      }

      id = R.id.subs_dialog_price_per_period_;
      TextView subsDialogPricePerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogPricePerPeriod == null) {
        break missingId;
      }

      id = R.id.subs_dialog_products;
      RecyclerView subsDialogProducts = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogProducts == null) {
        break missingId;
      }

      id = R.id.subs_dialog_renew_description;
      TextView subsDialogRenewDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRenewDescription == null) {
        break missingId;
      }

      id = R.id.subs_dialog_restore;
      TextView subsDialogRestore = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogRestore == null) {
        break missingId;
      }

      id = R.id.subs_dialog_sub_title;
      TextView subsDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.subs_dialog_subtitle_wrapper;
      LinearLayout subsDialogSubtitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogSubtitleWrapper == null) {
        break missingId;
      }

      id = R.id.subs_dialog_title;
      TextView subsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsDialogTitle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast a second time here, so getRoot and subsDialogBackground refer to the same
      // view.
      return new DesignDialogSubscriptionBinding((LinearLayout) rootView, linearLayout2,
          subsDialogAutoRenewable, subsDialogBackground, subsDialogClose, subsDialogCommentPager,
          subsDialogContinue, subsDialogDiamondImage, subsDialogFeatures, subsDialogImage,
          subsDialogPagerDots, subsDialogPeriod, subsDialogPricePerPeriod, subsDialogProducts,
          subsDialogRenewDescription, subsDialogRestore, subsDialogSubTitle,
          subsDialogSubtitleWrapper, subsDialogTitle, textView2);
    }
    // getResourceName yields package:type/entry, for example
    // "com.norvedex.radar.mapapp22:id/subs_dialog_close" when the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught, so a layout that lacks any looked-up view fails at bind time rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
