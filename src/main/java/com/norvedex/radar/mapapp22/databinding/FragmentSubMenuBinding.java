/*
 * Binds the sub-menu layout R.layout.fragment_sub_menu. inflate loads it and passes its root to
 * bind, which fetches four child views by id and stores them in final fields. bind either returns
 * a binding with every view present or throws a NullPointerException naming the first id not
 * found. The ids are checked in the order button_wrapper, toolbar, toolbar_back, toolbar_title.
 */
package com.norvedex.radar.mapapp22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvedex.radar.mapapp22.R;

public final class FragmentSubMenuBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and filled in bind by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentSubMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull LinearLayout toolbar,
      @NonNull ImageButton toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind, with parent only
    // shaping layout params. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // After a break, id holds the failed lookup's id, which is turned into a resource name for the
    // exception.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast means a root of any other view type throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentSubMenuBinding((LinearLayout) rootView, buttonWrapper, toolbar, toolbarBack,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
