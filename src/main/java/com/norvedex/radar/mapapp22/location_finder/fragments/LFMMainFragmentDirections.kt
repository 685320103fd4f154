/*
 * Builds the navigation requests for the four actions that leave the main fragment, each tied to
 * its own action id. Two actions use ActionOnlyNavDirections and carry no arguments. The other two
 * use private data classes that pack one model object into a Bundle under a fixed key. The Bundle
 * is built fresh each time arguments is read, so a change to the stored value is always reflected.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.models.Requests
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import java.io.Serializable

class LFMMainFragmentDirections private constructor() {
  /**
   * users may be null; since this is a data class, two instances with equal users compare equal.
   */
  private data class ActionLFMMainFragmentToFollowMapFragment(
    val users: UserList?
  ) : NavDirections {
    override val actionId: Int = R.id.action_LFMMainFragment_to_followMapFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is chosen from the UserList class, not the value, so a null users still takes
        // the Parcelable path and is stored as a null under "users".
        if (Parcelable::class.java.isAssignableFrom(UserList::class.java)) {
          result.putParcelable("users", this.users as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserList::class.java)) {
          result.putSerializable("users", this.users as Serializable?)
        } else {
          // Reached only if UserList implements neither interface, and then every read of
          // arguments throws.
          throw UnsupportedOperationException(UserList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLFMMainFragmentToRequestListFragment(
    val requests: Requests
  ) : NavDirections {
    override val actionId: Int = R.id.action_LFMMainFragment_to_requestListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Requests::class.java)) {
          // The cast is non-null because requests can never be null here, unlike users above.
          result.putParcelable("requests", this.requests as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Requests::class.java)) {
          result.putSerializable("requests", this.requests as Serializable)
        } else {
          throw UnsupportedOperationException(Requests::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the contact list screen gets
     * no data from here.
     */
    public fun actionLFMMainFragmentToContactListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_LFMMainFragment_to_contactListFragment)

    public fun actionLFMMainFragmentToFollowMapFragment(users: UserList?): NavDirections =
        ActionLFMMainFragmentToFollowMapFragment(users)

    public fun actionLFMMainFragmentToNewContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_LFMMainFragment_to_newContactFragment)

    public fun actionLFMMainFragmentToRequestListFragment(requests: Requests): NavDirections =
        ActionLFMMainFragmentToRequestListFragment(requests)
  }
}
