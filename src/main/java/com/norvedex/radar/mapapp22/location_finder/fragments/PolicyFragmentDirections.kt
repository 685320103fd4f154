/*
 * Describes the navigation action from the policy screen to login, carrying one boolean, isPublic.
 * The companion factory builds the action, which exposes its action id and packs the flag into a
 * Bundle.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norvedex.radar.mapapp22.location_finder.R

public class PolicyFragmentDirections private constructor() {
  public class ActionPolicyFragmentToLoginFragment(
    public val isPublic: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_policyFragment_to_loginFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is stored under the key isPublic. The login destination must read the argument
        // under this same name.
        result.putBoolean("isPublic", this.isPublic)
        return result
      }

    /**
     * Two actions are equal exactly when their isPublic values match, which is consistent with
     * hashCode.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPolicyFragmentToLoginFragment) return false
      if (this.isPublic != other.isPublic) return false
      return true
    }

    public override fun hashCode(): Int {
      return isPublic.hashCode()
    }

    public override fun toString(): String =
        "ActionPolicyFragmentToLoginFragment(isPublic=${this.isPublic})"
  }

  public companion object {
    public fun actionPolicyFragmentToLoginFragment(isPublic: Boolean = false):
        NavDirections = ActionPolicyFragmentToLoginFragment(isPublic)
  }
}
