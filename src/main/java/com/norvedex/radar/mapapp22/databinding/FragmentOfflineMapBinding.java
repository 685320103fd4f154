/*
 * Binds the fragment_offline_map layout to typed fields. The FrameLayout root holds an osmdroid
 * MapView, an AppCompat SearchView, a RecyclerView, a Material LinearProgressIndicator, five
 * ImageViews, a TextView, a nested FrameLayout and a ConstraintLayout. inflate produces the tree
 * and passes its root to bind, which resolves all twelve children by id in a fixed order and only
 * then calls the private constructor. No instance can exist with a null field, and every field is
 * final.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norvedex.radar.mapapp22.R;

import org.osmdroid.views.MapView;

public final class FragmentOfflineMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view behind btn_download must be a TextView or a subclass of it; otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView btnDownloaded;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnZoomin;

  @NonNull
  public final ImageView btnZoomout;

  @NonNull
  public final ImageView dmbClose;

  @NonNull
  public final FrameLayout downloadMessageBox;

  @NonNull
  public final ConstraintLayout layoutPolygonManage;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  /**
   * The binding only stores this osmdroid MapView and calls none of its methods, so configuring
   * the map and forwarding lifecycle calls are left to the code that uses the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final SearchView searchBar;

  private FragmentOfflineMapBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDownload,
      @NonNull ImageView btnDownloaded, @NonNull ImageView btnLocate, @NonNull ImageView btnZoomin,
      @NonNull ImageView btnZoomout, @NonNull ImageView dmbClose,
      @NonNull FrameLayout downloadMessageBox, @NonNull ConstraintLayout layoutPolygonManage,
      @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull MapView map,
      @NonNull RecyclerView rvLocations, @NonNull SearchView searchBar) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnDownloaded = btnDownloaded;
    this.btnLocate = btnLocate;
    this.btnZoomin = btnZoomin;
    this.btnZoomout = btnZoomout;
    this.dmbClose = dmbClose;
    this.downloadMessageBox = downloadMessageBox;
    this.layoutPolygonManage = layoutPolygonManage;
    this.linearProgressIndicator = linearProgressIndicator;
    this.map = map;
    this.rvLocations = rvLocations;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only shapes the root's layout params. The
    // addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_offline_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineMapBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The twelve lookups run in field order from btn_download to search_bar. If btn_zoomin and
      // map are both missing, the break happens at btn_zoomin, and map is reported only once that
      // is fixed.
      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_downloaded;
      ImageView btnDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloaded == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_zoomin;
      ImageView btnZoomin = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomin == null) {
        break missingId;
      }

      id = R.id.btn_zoomout;
      ImageView btnZoomout = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomout == null) {
        break missingId;
      }

      id = R.id.dmb_close;
      ImageView dmbClose = ViewBindings.findChildViewById(rootView, id);
      if (dmbClose == null) {
        break missingId;
      }

      id = R.id.download_message_box;
      FrameLayout downloadMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadMessageBox == null) {
        break missingId;
      }

      id = R.id.layout_polygon_manage;
      ConstraintLayout layoutPolygonManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolygonManage == null) {
        break missingId;
      }

      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.map;
      // findChildViewById returns the match as the assigned type. A map element that is not a
      // MapView therefore throws ClassCastException on this line, not the NullPointerException
      // below.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new FragmentOfflineMapBinding((FrameLayout) rootView, btnDownload, btnDownloaded,
          btnLocate, btnZoomin, btnZoomout, dmbClose, downloadMessageBox, layoutPolygonManage,
          linearProgressIndicator, map, rvLocations, searchBar);
    }
    // The message gives the full resource name, for example
    // "com.norvedex.radar.mapapp22:id/search_bar" when the search view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, a missing view fails the whole bind and no partly filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
