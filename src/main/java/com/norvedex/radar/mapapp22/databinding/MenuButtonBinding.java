/*
 * Binds a menu button layout, R.layout.menu_button, whose root LinearLayout is itself the button,
 * exposed as btnOfflineMaps. Inside it are an icon ImageView and a label TextView. inflate creates
 * the layout, and bind finds the two children by id. bind throws a NullPointerException with the
 * resource name of the first one that is absent.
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

public final class MenuButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(), set in bind by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout btnOfflineMaps;

  @NonNull
  public final ImageView imageviewMenu;

  @NonNull
  public final TextView textviewMenu;

  private MenuButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnOfflineMaps,
      @NonNull ImageView imageviewMenu, @NonNull TextView textviewMenu) {
    this.rootView = rootView;
    this.btnOfflineMaps = btnOfflineMaps;
    this.imageviewMenu = imageviewMenu;
    this.textviewMenu = textviewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonBinding bind(@NonNull View rootView) {
    // id only ever holds imageview_menu or textview_menu, the two views that can be reported
    // missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so it needs no id check. A root of another type fails
      // here with ClassCastException before either child is searched.
      final LinearLayout btnOfflineMaps = (LinearLayout) rootView;

      id = R.id.imageview_menu;
      ImageView imageviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMenu == null) {
        break missingId;
      }

      id = R.id.textview_menu;
      TextView textviewMenu = ViewBindings.findChildViewById(rootView, id);
      if (textviewMenu == null) {
        break missingId;
      }

      return new MenuButtonBinding((LinearLayout) rootView, btnOfflineMaps, imageviewMenu,
          textviewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
