/*
 * Configures the onboarding flow that BaseOnboardingActivity runs: four pages built from
 * OnboardingFragment indexes, a background with a 500 scroll duration, an interstitial adapter and
 * a revenue listener. Each property getter builds a new object on every read. The page transformer
 * keeps every page fixed in place and animates only its children, giving parallax and fade effects
 * as the user swipes.
 */
package com.norvedex.radar.mapapp22.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.core.activities.BaseOnboardingActivity
import com.norvedex.radar.mapapp22.core.configurations.OnboardingDesignConfiguration
import com.norvedex.radar.mapapp22.fragment.OnboardingFragment
import com.norvedex.radar.mapapp22.util.AppUtils
import kotlin.math.abs

class OnboardingActivity : BaseOnboardingActivity() {

    override val intersAdapter: Adapter get() {
        return PrineRelIntersAdapter("tut_inters_enabled")
            .withRemoteConfigId("prinerel_app_id", "inters_id")
    }

    override fun getViewPagerAnimation(): Boolean {
        return false
    }

    override fun loadPageTransformer(viewPager2: ViewPager2) {
        // position is the page's offset from the centre in page widths: 0 is on screen, -1 lies to
        // the left and 1 to the right. Setting translationX to -position * width cancels the swipe
        // movement, so only the children visibly move.
        viewPager2.setPageTransformer { page: View, position: Float ->
            val pageTranslationX = position * page.width
            val absPos = abs(position)

            page.translationX = -pageTranslationX

            page
                .findViewById<View?>(R.id.text_container)
                ?.translationX = position * page.width * 1.5f

            // Loading and button are visible only on the page being settled into
            val alpha = if (position >= 0f && position < 1f) 1f else 0f
            // Position 0.3 gives alpha 1, while -0.3 or exactly 1 gives 0, so the outgoing page
            // hides these views at once.
            page.findViewById<View?>(R.id.tutorial_loading)?.alpha = alpha
            page.findViewById<View?>(R.id.button)?.alpha = alpha

            page.findViewById<View?>(R.id.bg_image)?.apply {
                // At absPos 0.5 the background is half transparent and shifted up by half the page
                // height; at ±1 it is fully transparent.
                this.alpha = 1 - absPos
                this.translationY = -1 * (absPos * page.height)
            }
        }
    }

    override val revenueListener: RevenueListener get() {
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                AppUtils.sendCpmEvent(this@OnboardingActivity, revenue)
            }
        }
    }

    override val design: OnboardingDesignConfiguration get() {
        return OnboardingDesignConfiguration(this)
            .setBackgroundDrawable(R.drawable.bg_onboarding)
            .setPagerScrollDuration(500)
    }

    override val onboardingFragments: List<OnboardingFragment> get() {
        // Each read builds a fresh list of four pages with indexes 0 to 3.
        return listOf(
            OnboardingFragment.newInstance(0),
            OnboardingFragment.newInstance(1),
            OnboardingFragment.newInstance(2),
            OnboardingFragment.newInstance(3),
        )
    }
}
