/*
 * Feeds a ViewPager2 from a fixed array of int and fragment pairs, returning the prepared fragment
 * at each position.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class LFMMainTabsAdapter(fragment: Fragment, private val tabContent: Array<Pair<Int, Fragment>>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return tabContent[position].second
    }

    override fun getItemCount(): Int {
        return tabContent.size
    }
}
