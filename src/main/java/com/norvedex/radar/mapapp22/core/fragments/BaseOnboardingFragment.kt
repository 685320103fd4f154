/*
 * Base for onboarding pages that passes next and skip clicks to the host activity. The host must
 * be a BaseOnboardingActivity, or the !! cast fails. Subclasses decide what navigation to show.
 */
package com.norvedex.radar.mapapp22.core.fragments

import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.core.activities.BaseOnboardingActivity

import java.io.Serializable

abstract class BaseOnboardingFragment : Fragment(), Serializable {

    fun nextButtonClick() {
        (activity as BaseOnboardingActivity?)!!.onNextButtonClick()
    }

    fun skipButtonClick() {
        (activity as BaseOnboardingActivity?)!!.onSkipButtonClick()
    }

    abstract fun controlNavigationVisibility(isLastPage: Boolean, navigationEnabled: Boolean)
}
