/*
 * Holds typed references to the views of the dialog layout for naming a saved place. Both inflate
 * overloads inflate the layout and hand its root to bind. bind finds each required child by id and
 * builds the binding, or throws when a child is absent. The private constructor is reached only
 * through bind, so every field is set and non-null.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R;

/**
 * Bindings for mym_gps_dialog_save: a LinearLayout root holding the title, the name field and the
 * cancel and save buttons.
 */
public final class MymGpsDialogSaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final EditText editAddressName;

    @NonNull
    public final TextView save;

    private MymGpsDialogSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView dialogTitle, @NonNull EditText editAddressName,
            @NonNull TextView save) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.dialogTitle = dialogTitle;
        this.editAddressName = editAddressName;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MymGpsDialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MymGpsDialogSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and then added by hand, so bind receives the inflated root
        // rather than the parent. Passing attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.mym_gps_dialog_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id, checked in the order cancel, title,
     * name field, save.
     */
    @NonNull
    public static MymGpsDialogSaveBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // A labeled block: each break skips the return and falls through to the throw below.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.editAddressName;
            EditText editAddressName = ViewBindings.findChildViewById(rootView, id);
            if (editAddressName == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MymGpsDialogSaveBinding((LinearLayout) rootView, cancel, dialogTitle,
                    editAddressName, save);
        }
        // getResourceName gives the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
