/*
 * Holds the single required `requests` navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "requests". Each direction checks at runtime whether Requests is
 * Parcelable or Serializable and stores or reads the value to match. Otherwise it throws
 * UnsupportedOperationException. Reading also requires the key to be present and its value
 * non-null, and throws IllegalArgumentException if not. RequestListFragment obtains an instance
 * through navArgs.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.norvedex.radar.mapapp22.location_finder.models.Requests
import java.io.Serializable

data class RequestListFragmentArgs(
    val requests: Requests
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Requests type that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Requests::class.java)) {
            result.putParcelable("requests", this.requests as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Requests::class.java)) {
            result.putSerializable("requests", this.requests as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Requests::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This applies the same Parcelable-then-Serializable order as toBundle, so both forms hold
        // the value under one key.
        if (Parcelable::class.java.isAssignableFrom(Requests::class.java)) {
            result.set("requests", this.requests as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Requests::class.java)) {
            result.set("requests", this.requests as Serializable)
        } else {
            throw UnsupportedOperationException(
                    Requests::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestListFragmentArgs {
            // The class loader is set so that the bundle can rebuild a parcelled Requests from
            // this app's classes.
            bundle.setClassLoader(RequestListFragmentArgs::class.java.classLoader)
            val __requests : Requests?
            if (bundle.containsKey("requests")) {
                if (Parcelable::class.java.isAssignableFrom(Requests::class.java) ||
                        Serializable::class.java.isAssignableFrom(Requests::class.java)) {
                    // The raw value is cast back to Requests whichever way it was stored.
                    __requests = bundle.get("requests") as Requests?
                } else {
                    throw UnsupportedOperationException(Requests::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so each case gets its own message.
                if (__requests == null) {
                    throw IllegalArgumentException("Argument \"requests\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requests\" is missing and does not have an android:defaultValue")
            }
            return RequestListFragmentArgs(__requests)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RequestListFragmentArgs {
            val __requests : Requests?
            if (savedStateHandle.contains("requests")) {
                if (Parcelable::class.java.isAssignableFrom(Requests::class.java) ||
                        Serializable::class.java.isAssignableFrom(Requests::class.java)) {
                    // The handle returns whatever object was stored under the key, typed here as a
                    // nullable Requests.
                    __requests = savedStateHandle.get<Requests?>("requests")
                } else {
                    throw UnsupportedOperationException(Requests::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__requests == null) {
                    throw IllegalArgumentException("Argument \"requests\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requests\" is missing and does not have an android:defaultValue")
            }
            return RequestListFragmentArgs(__requests)
        }
    }
}
