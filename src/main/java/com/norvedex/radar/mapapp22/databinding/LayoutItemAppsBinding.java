/*
 * Binds the app item layout R.layout.layout_item_apps: a LinearLayout root with an ImageView ivApp
 * and a TextView tvApp. bind finds the two children by id and reuses the root view for the public
 * root field, so root and getRoot() return the same view. A missing child ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class LayoutItemAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvApp;

  private LayoutItemAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
      @NonNull LinearLayout root, @NonNull TextView tvApp) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.root = root;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAppsBinding bind(@NonNull View rootView) {
    // After a break, id is whichever lookup failed. ivApp is checked before tvApp, so when both
    // are absent only ivApp is named.
    int id;
    missingId: {
      id = R.id.ivApp;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      // Taken by casting rather than searching, between the two lookups, so it cannot trigger the
      // missing-view exception. It throws ClassCastException if the root is not a LinearLayout.
      final LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvApp;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      return new LayoutItemAppsBinding((LinearLayout) rootView, ivApp, root, tvApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
