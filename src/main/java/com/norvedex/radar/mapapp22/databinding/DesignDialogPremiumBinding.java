/*
 * Binds a premium dialog layout whose LinearLayout root also serves as its background, exposing
 * images, text views, an editable comment field, a send button and several wrapping containers as
 * final fields. Both inflate overloads end in bind, which resolves fifteen child ids in a fixed
 * order and either returns a fully filled binding or throws NullPointerException naming the first
 * absent id. The root is not looked up: bind casts it once for the background field and again for
 * the root, so both refer to one view.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norvedex.radar.mapapp22.R;

@SuppressWarnings("ALL")
public final class DesignDialogPremiumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final ImageView ivDiamond;
    /**
     * Same object as the root returned by getRoot(), assigned in bind by a cast rather than a
     * lookup.
     */
    @NonNull
    public final LinearLayout premiumDialogBackground;
    @NonNull
    public final ImageView premiumDialogClose;
    /**
     * An EditText, so the user's input is read from this field; bind enforces the type when it
     * assigns the lookup result.
     */
    @NonNull
    public final EditText premiumDialogComment;
    @NonNull
    public final TextView premiumDialogDescription;
    @NonNull
    public final LinearLayout premiumDialogFeatures;
    @NonNull
    public final TextView premiumDialogGoogle;
    @NonNull
    public final LinearLayout premiumDialogMenuWrapper;
    /**
     * A MaterialButton from the Material Components library, so the layout must use that class or
     * a subclass under this id for bind to succeed.
     */
    @NonNull
    public final MaterialButton premiumDialogSend;
    @NonNull
    public final TextView premiumDialogSubtitle;
    @NonNull
    public final LinearLayout premiumDialogSubtitleWrapper;
    @NonNull
    public final TextView premiumDialogTitle;
    @NonNull
    public final TextView premiumDialogTryPremium;
    /**
     * Looked up under R.id.subs_dialog_image; the same id name in another layout does not clash,
     * since bind searches only this root's tree.
     */
    @NonNull
    public final ImageView subsDialogImage;
    @NonNull
    public final TextView titleTextview;

    private DesignDialogPremiumBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout descriptionLayout, @NonNull ImageView ivDiamond,
            @NonNull LinearLayout premiumDialogBackground, @NonNull ImageView premiumDialogClose,
            @NonNull EditText premiumDialogComment, @NonNull TextView premiumDialogDescription,
            @NonNull LinearLayout premiumDialogFeatures, @NonNull TextView premiumDialogGoogle,
            @NonNull LinearLayout premiumDialogMenuWrapper,
            @NonNull MaterialButton premiumDialogSend, @NonNull TextView premiumDialogSubtitle,
            @NonNull LinearLayout premiumDialogSubtitleWrapper,
            @NonNull TextView premiumDialogTitle, @NonNull TextView premiumDialogTryPremium,
            @NonNull ImageView subsDialogImage, @NonNull TextView titleTextview) {
        this.rootView = rootView;
        this.descriptionLayout = descriptionLayout;
        this.ivDiamond = ivDiamond;
        this.premiumDialogBackground = premiumDialogBackground;
        this.premiumDialogClose = premiumDialogClose;
        this.premiumDialogComment = premiumDialogComment;
        this.premiumDialogDescription = premiumDialogDescription;
        this.premiumDialogFeatures = premiumDialogFeatures;
        this.premiumDialogGoogle = premiumDialogGoogle;
        this.premiumDialogMenuWrapper = premiumDialogMenuWrapper;
        this.premiumDialogSend = premiumDialogSend;
        this.premiumDialogSubtitle = premiumDialogSubtitle;
        this.premiumDialogSubtitleWrapper = premiumDialogSubtitleWrapper;
        this.premiumDialogTitle = premiumDialogTitle;
        this.premiumDialogTryPremium = premiumDialogTryPremium;
        this.subsDialogImage = subsDialogImage;
        this.titleTextview = titleTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignDialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; when attachToParent is false,
     * parent is used only to give the inflater layout params for the root.
     */
    @NonNull
    public static DesignDialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.design_dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The background cast comes after the first two lookups, so a
     * wrong root type throws ClassCastException only when those two ids are present; otherwise the
     * missing-id exception is thrown first.
     */
    @NonNull
    public static DesignDialogPremiumBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.description_layout;
            LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.ivDiamond;
            ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiamond == null) {
                break missingId;
            }

            // This step cannot fail, so id is not updated and still names R.id.ivDiamond; any
            // failure reported later comes from a lookup that set id itself.
            LinearLayout premiumDialogBackground = (LinearLayout) rootView;

            id = R.id.premium_dialog_close;
            ImageView premiumDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogClose == null) {
                break missingId;
            }

            id = R.id.premium_dialog_comment;
            // The generic result is cast to EditText on assignment, so a view of another class
            // under this id throws ClassCastException here instead of reaching the null check.
            EditText premiumDialogComment = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogComment == null) {
                break missingId;
            }

            id = R.id.premium_dialog_description;
            TextView premiumDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogDescription == null) {
                break missingId;
            }

            id = R.id.premium_dialog_features;
            LinearLayout premiumDialogFeatures = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogFeatures == null) {
                break missingId;
            }

            id = R.id.premium_dialog_google;
            TextView premiumDialogGoogle = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogGoogle == null) {
                break missingId;
            }

            id = R.id.premium_dialog_menu_wrapper;
            LinearLayout premiumDialogMenuWrapper = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogMenuWrapper == null) {
                break missingId;
            }

            id = R.id.premium_dialog_send;
            MaterialButton premiumDialogSend = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogSend == null) {
                break missingId;
            }

            id = R.id.premium_dialog_subtitle;
            TextView premiumDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogSubtitle == null) {
                break missingId;
            }

            id = R.id.premium_dialog_subtitle_wrapper;
            LinearLayout premiumDialogSubtitleWrapper = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogSubtitleWrapper == null) {
                break missingId;
            }

            id = R.id.premium_dialog_title;
            TextView premiumDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogTitle == null) {
                break missingId;
            }

            id = R.id.premium_dialog_try_premium;
            TextView premiumDialogTryPremium = ViewBindings.findChildViewById(rootView, id);
            if (premiumDialogTryPremium == null) {
                break missingId;
            }

            id = R.id.subs_dialog_image;
            ImageView subsDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (subsDialogImage == null) {
                break missingId;
            }

            id = R.id.title_textview;
            TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
            if (titleTextview == null) {
                break missingId;
            }

            // Only the complete path returns. The arguments follow the constructor's parameter
            // order, which must match field by field because several parameters share a type and a
            // swap would still compile.
            return new DesignDialogPremiumBinding((LinearLayout) rootView, descriptionLayout,
                    ivDiamond, premiumDialogBackground, premiumDialogClose, premiumDialogComment,
                    premiumDialogDescription, premiumDialogFeatures, premiumDialogGoogle,
                    premiumDialogMenuWrapper, premiumDialogSend, premiumDialogSubtitle,
                    premiumDialogSubtitleWrapper, premiumDialogTitle, premiumDialogTryPremium,
                    subsDialogImage, titleTextview);
        }
        // For example, if premium_dialog_send is absent, the lookups stop there, id holds
        // R.id.premium_dialog_send, and the message ends with that resource's full name; later ids
        // such as title_textview are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
