/*
 * Binds the views of the mym_gps_coord_item layout, whose root is a ConstraintLayout, into final
 * fields. inflate creates the view tree and passes it to bind. bind checks nine ids in a fixed
 * order and either builds the binding or throws with the first missing id. When a parent is given
 * with attachToParent false, the parent supplies layout params and the caller decides when to add
 * the view.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R;

public final class MymGpsCoordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final TextView gpsAddressName;

    @NonNull
    public final TextView gpsCoordinates;

    @NonNull
    public final ImageView gpsCopy;

    @NonNull
    public final ImageView gpsDelete;

    @NonNull
    public final ImageView gpsLocate;

    @NonNull
    public final TextView gpsSavedAddress;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    private MymGpsCoordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundView, @NonNull TextView gpsAddressName,
            @NonNull TextView gpsCoordinates, @NonNull ImageView gpsCopy,
            @NonNull ImageView gpsDelete, @NonNull ImageView gpsLocate,
            @NonNull TextView gpsSavedAddress, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.gpsAddressName = gpsAddressName;
        this.gpsCoordinates = gpsCoordinates;
        this.gpsCopy = gpsCopy;
        this.gpsDelete = gpsDelete;
        this.gpsLocate = gpsLocate;
        this.gpsSavedAddress = gpsSavedAddress;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Returns the ConstraintLayout root; unlike MymGpsActivityBinding, this class has no separate
     * public root field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MymGpsCoordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Inflation never attaches the view by
     * itself, so bind receives the item root rather than the parent.
     */
    @NonNull
    public static MymGpsCoordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mym_gps_coord_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast when the binding is built. That cast
     * runs only after every lookup succeeds, so a missing id is reported before a wrong root
     * class.
     */
    @NonNull
    public static MymGpsCoordItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.background_view;
            ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            // As with each lookup, id is set first so that a break leaves it naming the failed
            // view. For example, a missing gps_copy leaves id at R.id.gps_copy after three
            // successful lookups.
            id = R.id.gps_addressName;
            TextView gpsAddressName = ViewBindings.findChildViewById(rootView, id);
            if (gpsAddressName == null) {
                break missingId;
            }

            id = R.id.gps_coordinates;
            TextView gpsCoordinates = ViewBindings.findChildViewById(rootView, id);
            if (gpsCoordinates == null) {
                break missingId;
            }

            id = R.id.gps_copy;
            ImageView gpsCopy = ViewBindings.findChildViewById(rootView, id);
            if (gpsCopy == null) {
                break missingId;
            }

            id = R.id.gps_delete;
            ImageView gpsDelete = ViewBindings.findChildViewById(rootView, id);
            if (gpsDelete == null) {
                break missingId;
            }

            id = R.id.gps_locate;
            ImageView gpsLocate = ViewBindings.findChildViewById(rootView, id);
            if (gpsLocate == null) {
                break missingId;
            }

            id = R.id.gps_savedAddress;
            TextView gpsSavedAddress = ViewBindings.findChildViewById(rootView, id);
            if (gpsSavedAddress == null) {
                break missingId;
            }

            id = R.id.left_layout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.right_layout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new MymGpsCoordItemBinding((ConstraintLayout) rootView, backgroundView,
                    gpsAddressName, gpsCoordinates, gpsCopy, gpsDelete, gpsLocate,
                    gpsSavedAddress, leftLayout, rightLayout);
        }
        // Runs only after a break and turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
