package com.norvedex.radar.mapapp22.base.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.base.activities.BaseOnboardingActivity

import java.io.Serializable

import utils.ActivityUtils

abstract class BaseOnboardingFragment : Fragment(), Serializable {

    var currentPage = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping anywhere on the root view advances from currentPage, which stays 0 unless set
        // elsewhere.
        view.setOnClickListener {
            advancePage(currentPage)
        }
    }

    /**
     * Both navigation calls do nothing when the host is unavailable or is not a
     * BaseOnboardingActivity.
     */
    fun navigatePage(position: Int) {
        if (ActivityUtils.isActivityUnavailable(activity)) return

        val activity = activity

        if (activity is BaseOnboardingActivity) {
            activity.navigateToPage(position)
        }
    }

    fun advancePage(position: Int) {
        if (ActivityUtils.isActivityUnavailable(activity)) return

        val activity = activity

        if (activity is BaseOnboardingActivity) {
            activity.advanceFromPage(position)
        }
    }

    abstract fun configureViews(
        shouldShowButtonFirst: Boolean,
        shouldShowButtonSecond: Boolean
    )
}
