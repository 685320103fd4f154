/*
 * Binds the views of the mym_gps_activity layout into typed final fields, so callers can use each
 * widget directly without looking it up again. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * required id beneath that root and passes the results to the private constructor. bind can also
 * be called alone on a tree inflated elsewhere. A binding exists only when every id is found, so
 * each field is non-null for the binding's whole life; otherwise bind throws and no object is
 * created.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R;

/**
 * Immutable holder: every field is final and set once in the constructor, and the only way to get
 * an instance is through bind, so a partly filled binding cannot exist.
 */
public final class MymGpsActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object as the public root
     * field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addressLeftLayout;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * Typed as plain View, like card2 and gpsCenterLayout, so bind accepts any view class that
     * carries this id; callers must cast it to use methods of a subclass.
     */
    @NonNull
    public final View card1;

    @NonNull
    public final View card2;

    @NonNull
    public final LinearLayout coordinateLeftLayout;

    @NonNull
    public final TextView coordinatesTitle;

    @NonNull
    public final TextView gpsAddress;

    @NonNull
    public final View gpsCenterLayout;

    @NonNull
    public final TextView gpsCoord;

    @NonNull
    public final TextView gpsDate;

    @NonNull
    public final ConstraintLayout gpsDateLayout;

    @NonNull
    public final LinearLayout gpsDateLeftLayout;

    @NonNull
    public final TextView gpsDateTitle;

    @NonNull
    public final TextView gpsTime;

    @NonNull
    public final ConstraintLayout gpsTimeLayout;

    @NonNull
    public final LinearLayout gpsTimeLeftLayout;

    @NonNull
    public final TextView gpsTimeTitle;

    @NonNull
    public final ImageView iconAddress;

    @NonNull
    public final ImageView iconCoor;

    @NonNull
    public final ImageView iconDate;

    @NonNull
    public final ImageView iconMap;

    @NonNull
    public final ImageView iconSave;

    @NonNull
    public final ImageView iconTime;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar mAddressProgress;

    @NonNull
    public final TextView mapTitle;

    @NonNull
    public final LinearLayout openAddress;

    @NonNull
    public final RecyclerView recyclerAddress;

    /**
     * Not looked up by id: bind fills it from rootView itself, so it is identical to what getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout saveAddress;

    @NonNull
    public final TextView saveTitle;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final LinearLayout topContainer;

    /**
     * Receives views that bind has already resolved. The parameter order must match the call in
     * bind exactly, because many parameters share a type and a swapped pair would still compile.
     */
    private MymGpsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addressLeftLayout, @NonNull TextView addressTitle,
            @NonNull ImageView back, @NonNull LinearLayout bottomContainer,
            @NonNull View card1, @NonNull View card2,
            @NonNull LinearLayout coordinateLeftLayout, @NonNull TextView coordinatesTitle,
            @NonNull TextView gpsAddress, @NonNull View gpsCenterLayout,
            @NonNull TextView gpsCoord, @NonNull TextView gpsDate,
            @NonNull ConstraintLayout gpsDateLayout, @NonNull LinearLayout gpsDateLeftLayout,
            @NonNull TextView gpsDateTitle, @NonNull TextView gpsTime,
            @NonNull ConstraintLayout gpsTimeLayout, @NonNull LinearLayout gpsTimeLeftLayout,
            @NonNull TextView gpsTimeTitle, @NonNull ImageView iconAddress,
            @NonNull ImageView iconCoor, @NonNull ImageView iconDate, @NonNull ImageView iconMap,
            @NonNull ImageView iconSave, @NonNull ImageView iconTime,
            @NonNull LinearLayout listLayout, @NonNull ProgressBar mAddressProgress,
            @NonNull TextView mapTitle, @NonNull LinearLayout openAddress,
            @NonNull RecyclerView recyclerAddress, @NonNull LinearLayout root,
            @NonNull LinearLayout saveAddress, @NonNull TextView saveTitle,
            @NonNull TextView toolbarTitle, @NonNull LinearLayout topContainer) {
        // No checks here, because bind null-checks every looked-up view before it calls this
        // constructor.
        this.rootView = rootView;
        this.addressLeftLayout = addressLeftLayout;
        this.addressTitle = addressTitle;
        this.back = back;
        this.bottomContainer = bottomContainer;
        this.card1 = card1;
        this.card2 = card2;
        this.coordinateLeftLayout = coordinateLeftLayout;
        this.coordinatesTitle = coordinatesTitle;
        this.gpsAddress = gpsAddress;
        this.gpsCenterLayout = gpsCenterLayout;
        this.gpsCoord = gpsCoord;
        this.gpsDate = gpsDate;
        this.gpsDateLayout = gpsDateLayout;
        this.gpsDateLeftLayout = gpsDateLeftLayout;
        this.gpsDateTitle = gpsDateTitle;
        this.gpsTime = gpsTime;
        this.gpsTimeLayout = gpsTimeLayout;
        this.gpsTimeLeftLayout = gpsTimeLeftLayout;
        this.gpsTimeTitle = gpsTimeTitle;
        this.iconAddress = iconAddress;
        this.iconCoor = iconCoor;
        this.iconDate = iconDate;
        this.iconMap = iconMap;
        this.iconSave = iconSave;
        this.iconTime = iconTime;
        this.listLayout = listLayout;
        this.mAddressProgress = mAddressProgress;
        this.mapTitle = mapTitle;
        this.openAddress = openAddress;
        this.recyclerAddress = recyclerAddress;
        this.root = root;
        this.saveAddress = saveAddress;
        this.saveTitle = saveTitle;
        this.toolbarTitle = toolbarTitle;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Satisfies ViewBinding by returning the root; this is the view a caller places on screen.
        return rootView;
    }

    @NonNull
    public static MymGpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates mym_gps_activity and binds it. parent may be null only when attachToParent is
     * false, because the attach step calls addView on it.
     */
    @NonNull
    public static MymGpsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build layout params. This keeps
        // the returned View as the layout root rather than the parent, and bind needs the layout
        // root.
        View root = inflater.inflate(R.layout.mym_gps_activity, parent, false);
        // Attachment is done here by hand and replaces the inflater's own attach option.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if an id is missing the exception is thrown while the
        // view is already inside the parent.
        return bind(root);
    }

    /**
     * Resolves each required id under rootView in a fixed order. rootView must be a LinearLayout:
     * it is cast both for the root field and for the constructor, and any other class throws
     * ClassCastException.
     */
    @NonNull
    public static MymGpsActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block ends with a return, so the code after it runs only when some lookup
        // has used break.
        missingId: {
            // id is set before each lookup so that after a break it names the view that failed.
            // For example, if back is missing, the two lookups before it have succeeded and id
            // holds R.id.back when the throw runs.
            id = R.id.address_left_layout;
            // findChildViewById is generic, so assigning its result to LinearLayout adds a cast. A
            // view with this id but a different class therefore throws ClassCastException here
            // instead of producing the missing-view message.
            LinearLayout addressLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLeftLayout == null) {
                break missingId;
            }

            id = R.id.address_title;
            TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.card_1;
            View card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card_2;
            View card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.coordinate_left_layout;
            LinearLayout coordinateLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinateLeftLayout == null) {
                break missingId;
            }

            id = R.id.coordinates_title;
            TextView coordinatesTitle = ViewBindings.findChildViewById(rootView, id);
            if (coordinatesTitle == null) {
                break missingId;
            }

            id = R.id.gpsAddress;
            TextView gpsAddress = ViewBindings.findChildViewById(rootView, id);
            if (gpsAddress == null) {
                break missingId;
            }

            id = R.id.gps_center_layout;
            View gpsCenterLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsCenterLayout == null) {
                break missingId;
            }

            id = R.id.gpsCoord;
            TextView gpsCoord = ViewBindings.findChildViewById(rootView, id);
            if (gpsCoord == null) {
                break missingId;
            }

            id = R.id.gpsDate;
            TextView gpsDate = ViewBindings.findChildViewById(rootView, id);
            if (gpsDate == null) {
                break missingId;
            }

            id = R.id.gps_date_layout;
            ConstraintLayout gpsDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsDateLayout == null) {
                break missingId;
            }

            id = R.id.gps_date_left_layout;
            LinearLayout gpsDateLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsDateLeftLayout == null) {
                break missingId;
            }

            id = R.id.gps_date_title;
            TextView gpsDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (gpsDateTitle == null) {
                break missingId;
            }

            id = R.id.gpsTime;
            TextView gpsTime = ViewBindings.findChildViewById(rootView, id);
            if (gpsTime == null) {
                break missingId;
            }

            id = R.id.gps_time_layout;
            ConstraintLayout gpsTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsTimeLayout == null) {
                break missingId;
            }

            id = R.id.gps_time_left_layout;
            LinearLayout gpsTimeLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsTimeLeftLayout == null) {
                break missingId;
            }

            id = R.id.gps_time_title;
            TextView gpsTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (gpsTimeTitle == null) {
                break missingId;
            }

            id = R.id.icon_address;
            ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
            if (iconAddress == null) {
                break missingId;
            }

            id = R.id.icon_coor;
            ImageView iconCoor = ViewBindings.findChildViewById(rootView, id);
            if (iconCoor == null) {
                break missingId;
            }

            id = R.id.icon_date;
            ImageView iconDate = ViewBindings.findChildViewById(rootView, id);
            if (iconDate == null) {
                break missingId;
            }

            id = R.id.icon_map;
            ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
            if (iconMap == null) {
                break missingId;
            }

            id = R.id.icon_save;
            ImageView iconSave = ViewBindings.findChildViewById(rootView, id);
            if (iconSave == null) {
                break missingId;
            }

            id = R.id.icon_time;
            ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
            if (iconTime == null) {
                break missingId;
            }

            id = R.id.list_layout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.mAddressProgress;
            ProgressBar mAddressProgress = ViewBindings.findChildViewById(rootView, id);
            if (mAddressProgress == null) {
                break missingId;
            }

            id = R.id.map_title;
            TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
            if (mapTitle == null) {
                break missingId;
            }

            id = R.id.openAddress;
            LinearLayout openAddress = ViewBindings.findChildViewById(rootView, id);
            if (openAddress == null) {
                break missingId;
            }

            id = R.id.recyclerAddress;
            RecyclerView recyclerAddress = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAddress == null) {
                break missingId;
            }

            // No lookup and no null check: the root fills the root field itself. The cast sits
            // between the recyclerAddress and saveAddress lookups, so a root of the wrong class is
            // reported only after the thirty lookups before it succeed.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.saveAddress;
            LinearLayout saveAddress = ViewBindings.findChildViewById(rootView, id);
            if (saveAddress == null) {
                break missingId;
            }

            id = R.id.save_title;
            TextView saveTitle = ViewBindings.findChildViewById(rootView, id);
            if (saveTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.top_container;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // Reached only when all 34 lookups returned non-null views.
            return new MymGpsActivityBinding((LinearLayout) rootView, addressLeftLayout,
                    addressTitle, back, bottomContainer, card1, card2, coordinateLeftLayout,
                    coordinatesTitle, gpsAddress, gpsCenterLayout, gpsCoord, gpsDate,
                    gpsDateLayout, gpsDateLeftLayout, gpsDateTitle, gpsTime, gpsTimeLayout,
                    gpsTimeLeftLayout, gpsTimeTitle, iconAddress, iconCoor, iconDate, iconMap,
                    iconSave, iconTime, listLayout, mAddressProgress, mapTitle, openAddress,
                    recyclerAddress, root, saveAddress, saveTitle, toolbarTitle, topContainer);
        }
        // Turns the numeric id into its resource name so the message names the layout entry, in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception reports a required view that was absent, so the layout file and this class
        // must declare the same ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
