/*
 * Wraps the fragment_apps_menu layout in a typed holder. inflate builds the tree and hands its
 * root to bind, which resolves two LinearLayout entries, the toolbar layout and its back
 * ImageButton, then calls the private constructor. Construction happens only after every lookup
 * succeeds, so the root and the four public view fields are all non-null. The fields are final, so
 * one binding always refers to the same views.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class FragmentAppsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNavigationMaps;

  @NonNull
  public final LinearLayout btnOfflineMaps;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  private FragmentAppsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNavigationMaps, @NonNull LinearLayout btnOfflineMaps,
      @NonNull LinearLayout toolbar, @NonNull ImageButton toolbarBack) {
    this.rootView = rootView;
    this.btnNavigationMaps = btnNavigationMaps;
    this.btnOfflineMaps = btnOfflineMaps;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself for the view to appear there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apps_menu, parent, false);
    if (attachToParent) {
      // The view is added before bind checks its children, so if a child is missing the exception
      // is thrown with the view already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsMenuBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // For example, if both btnOfflineMaps and toolbar_back are absent, id still holds
      // R.id.btnOfflineMaps at the break, so only that name appears in the message.
      id = R.id.btnNavigationMaps;
      LinearLayout btnNavigationMaps = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigationMaps == null) {
        break missingId;
      }

      id = R.id.btnOfflineMaps;
      LinearLayout btnOfflineMaps = ViewBindings.findChildViewById(rootView, id);
      if (btnOfflineMaps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      return new FragmentAppsMenuBinding((LinearLayout) rootView, btnNavigationMaps,
          btnOfflineMaps, toolbar, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
