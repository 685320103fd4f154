/*
 * Forwards onboarding taps to the host activity. A root-view tap, navigatePage or advancePage
 * calls onNextButtonClick only when the host is a BaseOnboardingActivity that MymUtils does not
 * flag as invalid; otherwise nothing happens.
 */
package com.norvedex.radar.mapapp22.base.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.core.activities.BaseOnboardingActivity

import java.io.Serializable

import com.norvedex.radar.mapapp22.core.MymUtils

abstract class BaseOnboardingFragment : Fragment(), Serializable {

    var currentPage = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            advancePage(currentPage)
        }
    }

    fun navigatePage(position: Int) {
        if (MymUtils.isContextInvalid(activity)) return

        // Copied to a local so the is-check can smart-cast it, since the Fragment activity getter
        // cannot be smart-cast.
        val activity = activity

        if (activity is BaseOnboardingActivity) {
            activity.onNextButtonClick()
        }
    }

    fun advancePage(position: Int) {
        if (MymUtils.isContextInvalid(activity)) return

        val activity = activity

        if (activity is BaseOnboardingActivity) {
            activity.onNextButtonClick()
        }
    }

    abstract fun configureViews(
        shouldShowButtonFirst: Boolean,
        shouldShowButtonSecond: Boolean
    )
}
