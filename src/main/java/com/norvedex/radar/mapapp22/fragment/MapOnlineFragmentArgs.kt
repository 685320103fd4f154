package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.norvedex.radar.mapapp22.util.MenuButtons
import java.io.Serializable

/**
 * Navigation arguments for the online-map screen: the menu that opened it, which picks the map
 * type. The "menu" key is required.
 */
data class MapOnlineFragmentArgs(
        val menu: MenuButtons
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // MenuButtons is an enum, so it is stored as Serializable.
        result.putSerializable("menu", this.menu as Serializable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapOnlineFragmentArgs {
            bundle.classLoader = MapOnlineFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("menu")) {
                throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
            }
            val __menu = bundle.get("menu") as MenuButtons?
                    ?: throw IllegalArgumentException("Argument \"menu\" is marked as non-null but was passed a null value.")
            return MapOnlineFragmentArgs(__menu)
        }
    }
}
