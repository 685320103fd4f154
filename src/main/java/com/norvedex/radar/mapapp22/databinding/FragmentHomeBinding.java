/*
 * Maps the fragment_home layout onto typed fields. inflate creates the tree, attaches it when
 * asked, and passes the root to bind. bind looks up five RelativeLayout sections, five TextView
 * descriptions, the toolbar LinearLayout and two toolbar ImageButtons, then calls the private
 * constructor. The fields are final and the object cannot be built with any of them missing. Code
 * that already has an inflated fragment_home tree can call bind directly and skip inflation.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutLocationTracking;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final RelativeLayout layoutMapApps;

  @NonNull
  public final RelativeLayout layoutOurApps;

  @NonNull
  public final RelativeLayout layoutSpeedometer;

  @NonNull
  public final TextView textViewLocationTrackingDesc;

  @NonNull
  public final TextView textViewMapsAppsDesc;

  @NonNull
  public final TextView textViewMapsDesc;

  @NonNull
  public final TextView textViewOurAppsDesc;

  @NonNull
  public final TextView textViewSpeedometerDesc;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarPremium;

  @NonNull
  public final ImageButton toolbarSettings;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind to pass only non-null views.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutLocationTracking, @NonNull RelativeLayout layoutMap,
      @NonNull RelativeLayout layoutMapApps, @NonNull RelativeLayout layoutOurApps,
      @NonNull RelativeLayout layoutSpeedometer, @NonNull TextView textViewLocationTrackingDesc,
      @NonNull TextView textViewMapsAppsDesc, @NonNull TextView textViewMapsDesc,
      @NonNull TextView textViewOurAppsDesc, @NonNull TextView textViewSpeedometerDesc,
      @NonNull LinearLayout toolbar, @NonNull ImageButton toolbarPremium,
      @NonNull ImageButton toolbarSettings) {
    this.rootView = rootView;
    this.layoutLocationTracking = layoutLocationTracking;
    this.layoutMap = layoutMap;
    this.layoutMapApps = layoutMapApps;
    this.layoutOurApps = layoutOurApps;
    this.layoutSpeedometer = layoutSpeedometer;
    this.textViewLocationTrackingDesc = textViewLocationTrackingDesc;
    this.textViewMapsAppsDesc = textViewMapsAppsDesc;
    this.textViewMapsDesc = textViewMapsDesc;
    this.textViewOurAppsDesc = textViewOurAppsDesc;
    this.textViewSpeedometerDesc = textViewSpeedometerDesc;
    this.toolbar = toolbar;
    this.toolbarPremium = toolbarPremium;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, but a non-null parent still supplies the root's layout
    // params. If attachToParent is true while parent is null, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks start with the five RelativeLayout sections. A tree missing both layout_map and
      // toolbar_premium breaks at layout_map, so the error names only layout_map, and
      // toolbar_premium goes unreported until the first is added.
      id = R.id.layout_location_tracking;
      RelativeLayout layoutLocationTracking = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationTracking == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_map_apps;
      RelativeLayout layoutMapApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapApps == null) {
        break missingId;
      }

      id = R.id.layout_our_apps;
      RelativeLayout layoutOurApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutOurApps == null) {
        break missingId;
      }

      id = R.id.layout_speedometer;
      RelativeLayout layoutSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedometer == null) {
        break missingId;
      }

      id = R.id.textView_location_tracking_desc;
      TextView textViewLocationTrackingDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTrackingDesc == null) {
        break missingId;
      }

      id = R.id.textView_maps_apps_desc;
      TextView textViewMapsAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapsAppsDesc == null) {
        break missingId;
      }

      id = R.id.textView_maps_desc;
      TextView textViewMapsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapsDesc == null) {
        break missingId;
      }

      id = R.id.textView_our_apps_desc;
      TextView textViewOurAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewOurAppsDesc == null) {
        break missingId;
      }

      id = R.id.textView_speedometer_desc;
      TextView textViewSpeedometerDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeedometerDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_premium;
      ImageButton toolbarPremium = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPremium == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      ImageButton toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast then assumes
      // fragment_home's root is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((LinearLayout) rootView, layoutLocationTracking, layoutMap,
          layoutMapApps, layoutOurApps, layoutSpeedometer, textViewLocationTrackingDesc,
          textViewMapsAppsDesc, textViewMapsDesc, textViewOurAppsDesc, textViewSpeedometerDesc,
          toolbar, toolbarPremium, toolbarSettings);
    }
    // getResourceName gives the package:type/entry form. For example, a missing settings button
    // yields "Missing required view with ID: com.norvedex.radar.mapapp22:id/toolbar_settings".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partial binding, and the
    // exception passes through both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
