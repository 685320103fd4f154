/*
 * Abstract binding for the location finder activity layout, which exposes that layout's views as
 * final public fields set once by a subclass constructor. The static bind and inflate overloads
 * either attach to an existing view tree or inflate activity_lfm_location_finder. Each short form
 * forwards to a longer one, using DataBindingUtil's default component when none is given, so every
 * path ends in ViewDataBinding.bind or inflateInternal. The toolbar field is the binding object of
 * an included layout, not a view.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class ActivityLfmLocationFinderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView fboFromContacts;

  @NonNull
  public final TextView fboNew;

  @NonNull
  public final ImageView floatingBtn;

  @NonNull
  public final LinearLayout floatingBtnOptions;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final LinearLayout mainView;

  /**
   * A nested binding for the included toolbar layout, so that layout's views are reached through
   * it rather than directly.
   */
  @NonNull
  public final LfmLayoutToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Receives views the subclass has already looked up, so none of these parameters is resolved
   * here; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  public ActivityLfmLocationFinderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, TextView fboFromContacts, TextView fboNew,
      ImageView floatingBtn, LinearLayout floatingBtnOptions, ConstraintLayout fragmentContainer,
      LinearLayout mainView, LfmLayoutToolbarBinding toolbar, LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.fboFromContacts = fboFromContacts;
    this.fboNew = fboNew;
    this.floatingBtn = floatingBtn;
    this.floatingBtnOptions = floatingBtnOptions;
    this.fragmentContainer = fragmentContainer;
    this.mainView = mainView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  /**
   * The view must be the root of an inflated activity_lfm_location_finder layout, because the
   * two-argument form below binds it against that layout id.
   */
  public static ActivityLfmLocationFinderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityLfmLocationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLfmLocationFinderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (ActivityLfmLocationFinderBinding)bind(component, view, R.layout.activity_lfm_location_finder);
  }

  @Deprecated
  @NonNull
  public static ActivityLfmLocationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through inflateInternal so the binding is created together with the
    // view tree.
    return (ActivityLfmLocationFinderBinding)inflateInternal(inflater, R.layout.activity_lfm_location_finder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  @NonNull
  public static ActivityLfmLocationFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLfmLocationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLfmLocationFinderBinding)inflateInternal(inflater, R.layout.activity_lfm_location_finder, null, false, component);
  }
}
