/*
 * Provides the single no-argument navigation action out of the settings fragment; the private
 * constructor leaves the companion function as the only way to use it.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norvedex.radar.mapapp22.location_finder.R

class LfmSettingsFragmentDirections private constructor() {
  companion object {
    public fun actionLfmSettingsFragmentToPolicyFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lfmSettingsFragment_to_policyFragment2)
  }
}
