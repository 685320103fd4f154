/*
 * Binds the three text views of the mym_gps_dialog_delete layout, whose root is a LinearLayout, so
 * a caller can reach each one directly. inflate creates the view tree, and bind resolves
 * cancel_textview, delete_textview and dialog_title in that order, throwing if any of them is
 * absent.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R;

public final class MymGpsDialogDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTextview;

    @NonNull
    public final TextView deleteTextview;

    @NonNull
    public final TextView dialogTitle;

    private MymGpsDialogDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTextview, @NonNull TextView deleteTextview,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.cancelTextview = cancelTextview;
        this.deleteTextview = deleteTextview;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MymGpsDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, so
     * bind always receives the layout root.
     */
    @NonNull
    public static MymGpsDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mym_gps_dialog_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException at the first absent id, or ClassCastException if a view or the
     * root has an unexpected class. For example, if only dialog_title is missing, both earlier
     * lookups succeed and the message names dialog_title.
     */
    @NonNull
    public static MymGpsDialogDeleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cancel_textview;
            TextView cancelTextview = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextview == null) {
                break missingId;
            }

            id = R.id.delete_textview;
            TextView deleteTextview = ViewBindings.findChildViewById(rootView, id);
            if (deleteTextview == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            return new MymGpsDialogDeleteBinding((LinearLayout) rootView, cancelTextview,
                    deleteTextview, dialogTitle);
        }
        // Reached only through a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
