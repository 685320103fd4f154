/*
 * Binds the search result item layout R.layout.item_search_location, whose LinearLayout root
 * contains a locationName text view. bind needs only one id lookup. The root is exposed twice,
 * through getRoot and through the public root field, which both refer to the same view.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class ItemSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationName;

  /**
   * Same object as rootView, held in a public field so callers can reach the row container
   * directly.
   */
  @NonNull
  public final LinearLayout root;

  private ItemSearchLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView locationName,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.locationName = locationName;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view in the
    // exception. Here location_name is the only id that can be reported.
    int id;
    missingId: {
      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, so it can never be reported as missing. A root
      // that is not a LinearLayout throws ClassCastException here.
      final LinearLayout root = (LinearLayout) rootView;

      return new ItemSearchLocationBinding((LinearLayout) rootView, locationName, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
