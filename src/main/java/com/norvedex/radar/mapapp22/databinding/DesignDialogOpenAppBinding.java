/*
 * Binds a small dialog layout with a FrameLayout root, holding two image views, two text views and
 * a LinearLayout container as final fields. The inflate methods inflate the layout and hand the
 * root to bind, which looks up the five ids in order and throws NullPointerException naming the
 * first one it cannot find; a binding is built only when all five exist.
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

@SuppressWarnings("ALL")
public final class DesignDialogOpenAppBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView dialogOpenAppCancel;
    @NonNull
    public final ImageView dialogOpenAppMainIcon;
    @NonNull
    public final TextView dialogOpenAppText;
    @NonNull
    public final TextView dialogOpenAppYes;
    /**
     * Looked up under R.id.rate_dialog, the same id the rate dialog binding uses; this does not
     * clash because each binding searches only its own root's tree.
     */
    @NonNull
    public final LinearLayout rateDialog;

    private DesignDialogOpenAppBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView dialogOpenAppCancel, @NonNull ImageView dialogOpenAppMainIcon,
            @NonNull TextView dialogOpenAppText, @NonNull TextView dialogOpenAppYes,
            @NonNull LinearLayout rateDialog) {
        this.rootView = rootView;
        this.dialogOpenAppCancel = dialogOpenAppCancel;
        this.dialogOpenAppMainIcon = dialogOpenAppMainIcon;
        this.dialogOpenAppText = dialogOpenAppText;
        this.dialogOpenAppYes = dialogOpenAppYes;
        this.rateDialog = rateDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignDialogOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it after
     * inflation.
     */
    @NonNull
    public static DesignDialogOpenAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.design_dialog_open_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout for the cast in the return; no field here refers to the root,
     * so getRoot() is the only way to reach it.
     */
    @NonNull
    public static DesignDialogOpenAppBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.dialog_open_app_cancel;
            ImageView dialogOpenAppCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogOpenAppCancel == null) {
                break missingId;
            }

            id = R.id.dialog_open_app_main_icon;
            ImageView dialogOpenAppMainIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogOpenAppMainIcon == null) {
                break missingId;
            }

            id = R.id.dialog_open_app_text;
            TextView dialogOpenAppText = ViewBindings.findChildViewById(rootView, id);
            if (dialogOpenAppText == null) {
                break missingId;
            }

            id = R.id.dialog_open_app_yes;
            TextView dialogOpenAppYes = ViewBindings.findChildViewById(rootView, id);
            if (dialogOpenAppYes == null) {
                break missingId;
            }

            id = R.id.rate_dialog;
            LinearLayout rateDialog = ViewBindings.findChildViewById(rootView, id);
            if (rateDialog == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so all five fields are set.
            return new DesignDialogOpenAppBinding((FrameLayout) rootView, dialogOpenAppCancel,
                    dialogOpenAppMainIcon, dialogOpenAppText, dialogOpenAppYes, rateDialog);
        }
        // id still holds the failing id, because each step assigns it before its lookup and breaks
        // right after a null result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
