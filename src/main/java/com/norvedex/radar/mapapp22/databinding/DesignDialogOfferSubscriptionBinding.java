/*
 * Wraps one inflated dialog layout and exposes its root and its named child views as final fields,
 * so callers can reach each widget without repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind directly on a view
 * they already hold. bind looks up every child id in a fixed order and calls the private
 * constructor only when all of them are found, so a built instance never holds a null field. If
 * any lookup fails, bind throws NullPointerException naming that id, and no binding object is
 * created.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

@SuppressWarnings("ALL")
public final class DesignDialogOfferSubscriptionBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot(); it is the same object that bind also stores in
     * subsDialogBackground.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, unlike the Guideline fields, because bind looks this id up as View, so
     * any widget carrying that id is accepted.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final Guideline rightGuideline;
    /**
     * The layout root itself, obtained by a cast rather than a child lookup, so it is always the
     * same view that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout subsDialogBackground;
    @NonNull
    public final ImageView subsDialogClose;
    @NonNull
    public final Button subsDialogContinue;
    @NonNull
    public final TextView subsDialogDiscountPrice;
    @NonNull
    public final TextView subsDialogDiscountRate;
    @NonNull
    public final ConstraintLayout subsDialogImageContainer;
    @NonNull
    public final TextView subsDialogPeriod;
    @NonNull
    public final TextView subsDialogReelPrice;
    @NonNull
    public final TextView subsDialogRenewDescription;
    @NonNull
    public final TextView subsDialogRestore;
    @NonNull
    public final TextView subsOfferDialogSubtitle;
    @NonNull
    public final TextView subsOfferDialogTitle;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline topGuideline1;

    /**
     * Private, so instances come only from bind, which passes every argument after a successful
     * lookup; the constructor stores them without further checks.
     */
    private DesignDialogOfferSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull View guideline, @NonNull ImageView imageView2, @NonNull ImageView imageView4,
            @NonNull Guideline leftGuideline, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout priceContainer, @NonNull Guideline rightGuideline,
            @NonNull ConstraintLayout subsDialogBackground, @NonNull ImageView subsDialogClose,
            @NonNull Button subsDialogContinue, @NonNull TextView subsDialogDiscountPrice,
            @NonNull TextView subsDialogDiscountRate,
            @NonNull ConstraintLayout subsDialogImageContainer, @NonNull TextView subsDialogPeriod,
            @NonNull TextView subsDialogReelPrice, @NonNull TextView subsDialogRenewDescription,
            @NonNull TextView subsDialogRestore, @NonNull TextView subsOfferDialogSubtitle,
            @NonNull TextView subsOfferDialogTitle, @NonNull Guideline topGuideline,
            @NonNull Guideline topGuideline1) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.leftGuideline = leftGuideline;
        this.linearLayout4 = linearLayout4;
        this.priceContainer = priceContainer;
        this.rightGuideline = rightGuideline;
        this.subsDialogBackground = subsDialogBackground;
        this.subsDialogClose = subsDialogClose;
        this.subsDialogContinue = subsDialogContinue;
        this.subsDialogDiscountPrice = subsDialogDiscountPrice;
        this.subsDialogDiscountRate = subsDialogDiscountRate;
        this.subsDialogImageContainer = subsDialogImageContainer;
        this.subsDialogPeriod = subsDialogPeriod;
        this.subsDialogReelPrice = subsDialogReelPrice;
        this.subsDialogRenewDescription = subsDialogRenewDescription;
        this.subsDialogRestore = subsDialogRestore;
        this.subsOfferDialogSubtitle = subsOfferDialogSubtitle;
        this.subsOfferDialogTitle = subsOfferDialogTitle;
        this.topGuideline = topGuideline;
        this.topGuideline1 = topGuideline1;
    }

    /**
     * Returns the inflated root; after the one-argument inflate it has no parent, and after
     * inflate with attachToParent true it is already a child of the given parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent from which to build
     * layout params, and the caller must place it.
     */
    @NonNull
    public static DesignDialogOfferSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is then called on it.
     */
    @NonNull
    public static DesignDialogOfferSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // parent without adding the view, and it returns the inflated root rather than parent,
        // which is what bind needs next.
        View root = inflater.inflate(R.layout.design_dialog_offer_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts for the background and for the constructor
     * call throw ClassCastException.
     */
    @NonNull
    public static DesignDialogOfferSubscriptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The labeled block is the single exit for failures: every null lookup breaks out to the
        // lines after it, and only the complete path returns.
        missingId: {
            id = R.id.guideline;
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView2;
            // findChildViewById is generic, so its result is cast to ImageView on assignment; a
            // view of another class under this id throws ClassCastException here rather than
            // reaching the null check.
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.price_container;
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // No lookup is needed because the background is the root itself, and id keeps
            // R.id.right_guideline since this step cannot fail.
            ConstraintLayout subsDialogBackground = (ConstraintLayout) rootView;

            id = R.id.subs_dialog_close;
            ImageView subsDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogClose == null) {
                break missingId;
            }

            id = R.id.subs_dialog_continue;
            Button subsDialogContinue = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogContinue == null) {
                break missingId;
            }

            id = R.id.subs_dialog_discount_price;
            TextView subsDialogDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogDiscountPrice == null) {
                break missingId;
            }

            id = R.id.subs_dialog_discount_rate;
            TextView subsDialogDiscountRate = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogDiscountRate == null) {
                break missingId;
            }

            id = R.id.subs_dialog_image_container;
            ConstraintLayout subsDialogImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogImageContainer == null) {
                break missingId;
            }

            id = R.id.subs_dialog_period;
            TextView subsDialogPeriod = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogPeriod == null) {
                break missingId;
            }

            id = R.id.subs_dialog_reel_price;
            TextView subsDialogReelPrice = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogReelPrice == null) {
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

            id = R.id.subs_offer_dialog_subtitle;
            TextView subsOfferDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (subsOfferDialogSubtitle == null) {
                break missingId;
            }

            id = R.id.subs_offer_dialog_title;
            TextView subsOfferDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (subsOfferDialogTitle == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            // Last lookup. Because lookups run in this order, only the first absent view is
            // reported: with both imageView2 and topGuideline1 absent, the message names
            // imageView2's id and the later ids are never checked.
            id = R.id.top_guideline1;
            Guideline topGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline1 == null) {
                break missingId;
            }

            // The root is cast again here and is the same object as subsDialogBackground, so
            // getRoot() and that field refer to one view.
            return new DesignDialogOfferSubscriptionBinding((ConstraintLayout) rootView, guideline,
                    imageView2, imageView4, leftGuideline, linearLayout4, priceContainer,
                    rightGuideline, subsDialogBackground, subsDialogClose, subsDialogContinue,
                    subsDialogDiscountPrice, subsDialogDiscountRate, subsDialogImageContainer,
                    subsDialogPeriod, subsDialogReelPrice, subsDialogRenewDescription,
                    subsDialogRestore, subsOfferDialogSubtitle, subsOfferDialogTitle, topGuideline,
                    topGuideline1);
        }
        // Reached only through a break, so id holds the resource that was just looked up and came
        // back null; getResourceName turns it into the readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need not declare it, and a caller that
        // wants to recover from a mismatched layout must catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
