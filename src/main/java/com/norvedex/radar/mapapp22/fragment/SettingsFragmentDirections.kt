/*
 * Builds the navigation request for the action from the settings destination to SubMenuFragment.
 * The companion factory wraps the menu in a private NavDirections object, and the navigation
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
class SettingsFragmentDirections private constructor() {
  /**
   * A data class, so two directions with equal menus are equal. A new Bundle is built each time
   * arguments is read.
   */
  private data class ActionDestSettingsFragmentToSubMenuFragment(
    val menu: MenuButtons
  ) : NavDirections {
    override val actionId: Int = R.id.action_dest_settings_fragment_to_subMenuFragment

    override val arguments: Bundle
      get() {
        // The branch is chosen by checking the MenuButtons class at run time. An enum takes the
        // Serializable branch, since every enum implements Serializable.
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
    public fun actionDestSettingsFragmentToSubMenuFragment(menu: MenuButtons): NavDirections =
        ActionDestSettingsFragmentToSubMenuFragment(menu)
  }
}
