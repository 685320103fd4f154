/*
 * Binds a rating dialog layout with a FrameLayout root, exposing its container, image, title, yes
 * and no text views and a ScaleRatingBar as final fields. inflate hands the new root to bind,
 * which looks up all six ids in order and builds the binding only when each one is present;
 * otherwise it throws NullPointerException with the first missing id's resource name.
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

@SuppressWarnings("ALL")
public final class DesignDialogRateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout rateDialog;
    @NonNull
    public final ImageView rateImg;
    @NonNull
    public final TextView rateNo;
    /**
     * Typed as ScaleRatingBar from the com.willy.ratingbar library, so the layout must place that
     * class or a subclass under R.id.rate_stars for the assignment in bind to succeed.
     */
    @NonNull
    public final ScaleRatingBar rateStars;
    @NonNull
    public final TextView rateTitle;
    @NonNull
    public final TextView rateYes;

    private DesignDialogRateBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout rateDialog, @NonNull ImageView rateImg, @NonNull TextView rateNo,
            @NonNull ScaleRatingBar rateStars, @NonNull TextView rateTitle,
            @NonNull TextView rateYes) {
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
    public static DesignDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; bind always receives the inflated
     * root, never parent.
     */
    @NonNull
    public static DesignDialogRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.design_dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignDialogRateBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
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
            // The generic lookup is cast to ScaleRatingBar on assignment, so a view of another
            // class under this id throws ClassCastException before the null check.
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

            // rootView is cast to FrameLayout only here, after all six lookups, so a root of
            // another type passes every lookup and then fails at this cast.
            return new DesignDialogRateBinding((FrameLayout) rootView, rateDialog, rateImg, rateNo,
                    rateStars, rateTitle, rateYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
