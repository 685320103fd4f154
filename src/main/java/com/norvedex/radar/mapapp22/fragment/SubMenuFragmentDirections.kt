/*
 * Builds the navigation request for action_subMenuFragment_to_dest_map_online_fragment. The
 * companion factory wraps the menu in a private NavDirections object, and the navigation
 * controller reads that object's action id and argument Bundle when it navigates.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.util.MenuButtons
import java.io.Serializable

/**
 * Private constructor: directions are only built through the companion factories.
 */
class SubMenuFragmentDirections private constructor() {
  /**
   * A data class, so two directions with equal menus are equal. The Bundle is packed afresh on
   * every read of arguments.
   */
  private data class ActionSubMenuFragmentToDestMapOnlineFragment(
    val menu: MenuButtons
  ) : NavDirections {
    override val actionId: Int = R.id.action_subMenuFragment_to_dest_map_online_fragment

    override val arguments: Bundle
      get() {
        // The storage branch is picked from the MenuButtons class at run time. Any enum goes
        // through putSerializable, because every enum is Serializable.
        val result = Bundle()
        // The "menu" key must match the argument name the destination reads back.
        if (Parcelable::class.java.isAssignableFrom(MenuButtons::class.java)) {
          result.putParcelable("menu", this.menu as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuButtons::class.java)) {
          result.putSerializable("menu", this.menu as Serializable)
        } else {
          throw UnsupportedOperationException(MenuButtons::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionSubMenuFragmentToDestMapOnlineFragment(menu: MenuButtons): NavDirections =
        ActionSubMenuFragmentToDestMapOnlineFragment(menu)
  }
}
