/*
 * Holds LoginFragment's single navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isPublic".
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isPublic : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader before reading. A missing key yields false instead of an
            // error.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            return LoginFragmentArgs(
                bundle.containsKey("isPublic").let {
                    if (it) bundle.getBoolean("isPublic")
                    else false
                }
            )
        }

        /**
         * An absent key gives false, but a key that is present with a null value throws
         * IllegalArgumentException. For example, an empty handle produces isPublic = false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            return LoginFragmentArgs(
                if (savedStateHandle.contains("isPublic")) {
                    val isPublic  = savedStateHandle.get<Boolean>("isPublic")
                    isPublic ?: throw IllegalArgumentException(
                        "Argument \"isPublic\" of type boolean does not support null values"
                    )
                } else {
                    false
                }
            )
        }
    }

    /**
     * Always writes the key, so fromBundle on the result gives back the same value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isPublic", this.isPublic)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isPublic", this.isPublic)
        return result
    }
}
