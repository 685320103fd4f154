/*
 * Converts the online map's single argument between this object, a Bundle and a SavedStateHandle.
 * The two writers store menu under "menu": as a Parcelable if MenuButtons implements it, else as a
 * Serializable, else they throw. The two readers reverse this. They require the key to exist and
 * to hold a non-null value, and throw IllegalArgumentException otherwise. A missing argument
 * therefore fails when the destination reads it, not later.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.norvedex.radar.mapapp22.util.MenuButtons
import java.io.Serializable

/**
 * Navigation arguments of the online map: the menu entry picking the map type. The "menu" key must be present and non-null.
 */
data class MapOnlineFragmentArgs(
        val menu: MenuButtons
) : NavArgs {
    /**
     * The casts are guarded by the isAssignableFrom checks at runtime, which the compiler cannot
     * see. Its cast warning is therefore silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Makes the same choice of form as toBundle, so fromSavedStateHandle reads back what this
        // writes.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MenuButtons::class.java)) {
            result.set("menu", this.menu as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuButtons::class.java)) {
            result.set("menu", this.menu as Serializable)
        } else {
            throw UnsupportedOperationException(MenuButtons::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapOnlineFragmentArgs {
            // Uses this class's loader so that a Parcelable MenuButtons can be rebuilt from the
            // bundle.
            bundle.classLoader = MapOnlineFragmentArgs::class.java.classLoader
            val __menu : MenuButtons?
            if (bundle.containsKey("menu")) {
                if (Parcelable::class.java.isAssignableFrom(MenuButtons::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuButtons::class.java)) {
                    // A value of another type stored under the key throws ClassCastException at
                    // this cast.
                    __menu = bundle.get("menu") as MenuButtons?
                } else {
                    throw UnsupportedOperationException(MenuButtons::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from the one
                // for a missing key.
                if (__menu == null) {
                    throw IllegalArgumentException("Argument \"menu\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
            }
            return MapOnlineFragmentArgs(__menu)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapOnlineFragmentArgs {
            // Applies the same checks as fromBundle, reading from the handle instead of a Bundle.
            val __menu : MenuButtons?
            if (savedStateHandle.contains("menu")) {
                if (Parcelable::class.java.isAssignableFrom(MenuButtons::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuButtons::class.java)) {
                    __menu = savedStateHandle.get<MenuButtons?>("menu")
                } else {
                    throw UnsupportedOperationException(MenuButtons::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__menu == null) {
                    throw IllegalArgumentException("Argument \"menu\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"menu\" is missing and does not have an android:defaultValue")
            }
            return MapOnlineFragmentArgs(__menu)
        }
    }
}
