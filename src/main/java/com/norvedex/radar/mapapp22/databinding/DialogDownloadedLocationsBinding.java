/*
 * Holds references to the two required children of the R.layout.dialog_downloaded_locations
 * layout, a RecyclerView and a TextView under a LinearLayout root. inflate creates the tree and
 * calls bind. bind checks both ids in order and either returns a fully filled binding or throws a
 * NullPointerException naming the first absent view.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class DialogDownloadedLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView locations;

  @NonNull
  public final TextView noMapError;

  private DialogDownloadedLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView locations, @NonNull TextView noMapError) {
    this.rootView = rootView;
    this.locations = locations;
    this.noMapError = noMapError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadedLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned view is the layout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_downloaded_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadedLocationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The locations view is checked first, so if both views are absent the exception names
      // locations.
      id = R.id.locations;
      RecyclerView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.no_map_error;
      TextView noMapError = ViewBindings.findChildViewById(rootView, id);
      if (noMapError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogDownloadedLocationsBinding((LinearLayout) rootView, locations, noMapError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
