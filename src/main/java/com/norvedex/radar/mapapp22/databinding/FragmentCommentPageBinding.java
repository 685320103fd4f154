/*
 * Declares the data-binding view holder for the comment page layout, exposing a comment text, a
 * date text, an icon and a name text. Every inflate and bind overload ends in ViewDataBinding with
 * the same layout id. Each uses the default binding component unless one is passed in. The data
 * binding library's mapper therefore decides which concrete subclass instance comes back.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommentPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Lets the superclass record the binding component, root and local field count, then stores the
   * four views. Because the class is abstract, only a concrete subclass calls this.
   */
  public FragmentCommentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comment, TextView date, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.date = date;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static FragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as Object instead of DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentPageBinding>inflateInternal(inflater, 2131558526, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentPageBinding>inflateInternal(inflater, 2131558526, null, false, component);
  }

  public static FragmentCommentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as Object instead of DataBindingComponent.
   */
  @Deprecated
  public static FragmentCommentPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library maps for this view is not a
    // FragmentCommentPageBinding.
    return (FragmentCommentPageBinding)bind(component, view, 2131558526);
  }
}
