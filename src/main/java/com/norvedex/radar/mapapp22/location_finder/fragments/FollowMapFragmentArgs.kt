/*
 * Carries one nullable UserList between navigation destinations under the key "users". toBundle
 * and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back. Every
 * method decides at run time from the UserList class whether it is Parcelable or Serializable and
 * throws UnsupportedOperationException when it is neither. The readers need the key to be present,
 * but they accept a null value stored under it. A round trip works only while writers and readers
 * use the same key.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import java.io.Serializable

data class FollowMapFragmentArgs(
        val users: UserList?
) : NavArgs {
    /**
     * Writes users under "users". The Parcelable test comes first, so a UserList that implements
     * both interfaces is stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the class and not the value, so a null users takes the same branch and
        // stores null under the key.
        if (Parcelable::class.java.isAssignableFrom(UserList::class.java)) {
            result.putParcelable("users", this.users as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserList::class.java)) {
            result.putSerializable("users", this.users as? Serializable)
        } else {
            throw UnsupportedOperationException(UserList::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Follows the same branch order and key as toBundle, but writes into a new SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserList::class.java)) {
            result.set("users", this.users as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserList::class.java)) {
            result.set("users", this.users as? Serializable)
        } else {
            throw UnsupportedOperationException(UserList::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowMapFragmentArgs {
            // The bundle gets this class's loader so that a parcelled UserList can be rebuilt when
            // it is read.
            bundle.classLoader = FollowMapFragmentArgs::class.java.classLoader
            val __users : UserList?
            if (bundle.containsKey("users")) {
                if (Parcelable::class.java.isAssignableFrom(UserList::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserList::class.java)) {
                    // Any value of another type stored under "users" fails this cast with a
                    // ClassCastException.
                    __users = bundle.get("users") as UserList?
                } else {
                    throw UnsupportedOperationException(UserList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue")
            }
            return FollowMapFragmentArgs(__users)
        }

        /**
         * Reads from a SavedStateHandle with the same rules as fromBundle, without setting a class
         * loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FollowMapFragmentArgs {
            val __users : UserList?
            if (savedStateHandle.contains("users")) {
                if (Parcelable::class.java.isAssignableFrom(UserList::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserList::class.java)) {
                    __users = savedStateHandle.get<UserList?>("users")
                } else {
                    throw UnsupportedOperationException(UserList::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue")
            }
            return FollowMapFragmentArgs(__users)
        }
    }
}
