/*
 * Supplies onboarding pages to a ViewPager2. The page count is the size of the given list, and
 * createFragment returns that list's fragment for a position. It falls back to a new
 * CommonOnboardingFragment with the basic layout when the list is empty. Each created fragment is
 * recorded by position so that getFragment can return it later. With the two-argument constructor
 * the list stays empty and the count is zero.
 */
package com.norvedex.radar.mapapp22.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.fragments.BaseOnboardingFragment
import com.norvedex.radar.mapapp22.core.fragments.CommonOnboardingFragment

class OnboardingPagerAdapter : FragmentStateAdapter {

    private var onboardingFragments: List<BaseOnboardingFragment> = mutableListOf()
    private var allFragments: MutableMap<Int, BaseOnboardingFragment> = mutableMapOf()

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        onboardingFragments: List<BaseOnboardingFragment>
    ) : this(fragmentManager, lifecycle) {
        this.onboardingFragments = onboardingFragments
    }

    override fun createFragment(position: Int): Fragment {
        // The list's own instance is returned as is, so the pager hosts the exact fragment objects
        // passed to the constructor.
        val fragment = if (onboardingFragments.isNotEmpty() && onboardingFragments.size >= position) {
            onboardingFragments[position]
        } else {
            CommonOnboardingFragment.newInstance(
                onboardingPage = null,
                layout = R.layout.fragment_base_onboarding
            )
        }
        // Kept by pager position; a page that is created again replaces its entry.
        allFragments[position] = fragment
        return fragment
    }

    /**
     * Returns null for a position whose page has not been created yet.
     */
    fun getFragment(position: Int): BaseOnboardingFragment? {
        return allFragments[position]
    }

    override fun getItemCount(): Int = onboardingFragments.size
}
