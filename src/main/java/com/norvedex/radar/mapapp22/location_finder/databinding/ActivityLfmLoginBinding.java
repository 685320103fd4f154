/*
 * Abstract binding for the login activity layout, holding its root LinearLayout and the nested
 * toolbar binding as final fields that a subclass constructor sets. The bind and inflate overloads
 * all end in ViewDataBinding.bind or inflateInternal with activity_lfm_login. When no component is
 * given, they substitute DataBindingUtil's default component.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class ActivityLfmLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainView;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final LfmLayoutToolbarBinding toolbar;

  /**
   * Stores views already resolved by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public ActivityLfmLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainView, LfmLayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.toolbar = toolbar;
  }

  /**
   * The view must be the root of an inflated activity_lfm_login layout.
   */
  public static ActivityLfmLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLfmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLfmLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLfmLoginBinding)bind(component, view, R.layout.activity_lfm_login);
  }

  @Deprecated
  @NonNull
  public static ActivityLfmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLfmLoginBinding)inflateInternal(inflater, R.layout.activity_lfm_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLfmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLfmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLfmLoginBinding)inflateInternal(inflater, R.layout.activity_lfm_login, null, false, component);
  }
}
