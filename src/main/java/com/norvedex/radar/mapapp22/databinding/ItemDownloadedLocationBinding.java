/*
 * Binds one downloaded-location item layout, R.layout.item_downloaded_location, whose root is a
 * ConstraintLayout holding three image views and a text view. inflate creates the view tree, and
 * bind looks up each child by id once. Callers can then reach delete, both images and locationName
 * as plain fields. A missing child stops bind with a NullPointerException carrying the child's
 * resource name.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class ItemDownloadedLocationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind requires the passed root to
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView locationName;

  private ItemDownloadedLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull TextView locationName) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item's own root. If attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_downloaded_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checked first, so when several children are absent the name reported is delete, ahead of
      // imageView3, imageView5 and location_name.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemDownloadedLocationBinding((ConstraintLayout) rootView, delete, imageView3,
          imageView5, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
