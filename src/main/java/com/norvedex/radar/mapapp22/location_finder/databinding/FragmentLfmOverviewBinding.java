/*
 * Declares the typed handle for the overview layout, with public final references to several text
 * views, a progress bar, a recycler view, the main frame and the nested binding of an included
 * person card. The static helpers inflate R.layout.fragment_lfm_overview or bind an existing view,
 * casting the result to this type. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class FragmentLfmOverviewBinding extends ViewDataBinding {

    @NonNull
  public final TextView allRequests;

    @NonNull
  public final FrameLayout mainView;

    @NonNull
  public final TextView mapView;

    /**
     * Holds a child binding rather than a view, so the card's own bindings run along with this one
     * and it takes its lifecycle owner from the parent.
     */
    @NonNull
  public final LfmCardPersonBinding myCard;

    @NonNull
  public final TextView noRequestText;

    @NonNull
  public final ProgressBar requestLoading;

    /**
     * No data is bound to this list by the layout's bindings; its contents are set outside
     * executeBindings.
     */
    @NonNull
  public final RecyclerView rvRequests;

  /**
   * Stores the views that the subclass has already resolved and passes localFieldCount on to the
   * base class.
   */
  public FragmentLfmOverviewBinding(Object _bindingComponent, View _root, int localFieldCount
  , TextView allRequests, FrameLayout mainView, TextView mapView, LfmCardPersonBinding myCard,
                                       TextView noRequestText, ProgressBar requestLoading,
                                       RecyclerView rvRequests) {
    super(_bindingComponent, _root, localFieldCount);
    this.allRequests = allRequests;
    this.mainView = mainView;
    this.mapView = mapView;
    this.myCard = myCard;
    this.noRequestText = noRequestText;
    this.requestLoading = requestLoading;
    this.rvRequests = rvRequests;
  }
    @NonNull
    public static FragmentLfmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentLfmOverviewBinding)inflateInternal(inflater, R.layout.fragment_lfm_overview, root, attachToRoot, component);
  }

    @NonNull
    public static FragmentLfmOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout parameters from a container and must be
    // added by the caller.
    return (FragmentLfmOverviewBinding)inflateInternal(inflater, R.layout.fragment_lfm_overview, null, false, component);
  }

    /**
     * Attaches to a view already inflated from the overview layout.
     */
    public static FragmentLfmOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    public static FragmentLfmOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLfmOverviewBinding)bind(component, view, R.layout.fragment_lfm_overview);
  }
}
