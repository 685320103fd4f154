/*
 * Wraps the R.layout.design_text_feature layout, whose root is itself a TextView with no children
 * to look up. inflate creates the view and bind simply casts it.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvedex.radar.mapapp22.R;

public final class DesignTextFeatureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DesignTextFeatureBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTextFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTextFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_text_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTextFeatureBinding bind(@NonNull View rootView) {
    // An explicit null check gives an exception named "rootView" instead of a later failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new DesignTextFeatureBinding((TextView) rootView);
  }
}
