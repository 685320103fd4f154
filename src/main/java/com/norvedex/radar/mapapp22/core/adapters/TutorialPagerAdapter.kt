/*
 * Feeds a ViewPager2 with one TutorialFragment per TutorialPage, taken from a list fixed at
 * construction. The pager asks getItemCount for the page count and then calls createFragment for
 * each position it shows. The state adapter keeps those fragments tied to the given manager and
 * lifecycle.
 */
package com.norvedex.radar.mapapp22.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.norvedex.radar.mapapp22.core.configurations.TutorialPage
import com.norvedex.radar.mapapp22.core.fragments.TutorialFragment

class TutorialPagerAdapter : FragmentStateAdapter {

    /**
     * Empty by default, so the two-argument constructor gives an adapter that reports zero pages.
     */
    private var tutorialPages:List<TutorialPage> = mutableListOf()

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
            super(fragmentManager, lifecycle)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                tutorialPages:List<TutorialPage>) :
            this(fragmentManager, lifecycle) {
        this.tutorialPages = tutorialPages
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        if (!tutorialPages.isEmpty() && tutorialPages.size >= position) {
            fragment = TutorialFragment.newInstance(tutorialPages[position])
        } else {
            fragment = TutorialFragment.newInstance(null)
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return tutorialPages.size
    }

}
