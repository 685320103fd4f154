/*
 * Builds a three-tab screen of overview, followings and followers over a pager. Each tab's title
 * resource and fragment are paired in one array, so the pager adapter and the tab titles read the
 * same positions. The two list tabs are LFMListFragment instances that differ only in their
 * followers flag.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.adapters.LFMMainTabsAdapter
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmMainBinding

class LFMMainFragment : Fragment() {

    private lateinit var binding: FragmentLfmMainBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLfmMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The array index is the tab position: 0 is overview, 1 is followings and 2 is followers.
        // The mediator looks up titles by this index.
        val tabs: Array<Pair<Int, Fragment>> = arrayOf(
            Pair(R.string.lfm_overview, LFMOverviewFragment.newInstance()),
            Pair(R.string.lfm_followings, LFMListFragment.newInstance(false)),
            Pair(R.string.lfm_followers, LFMListFragment.newInstance(true))
        )

        binding.lfmMainPager.adapter = LFMMainTabsAdapter(this, tabs)

        // The two flags turn on automatic tab refresh when the adapter changes and turn off smooth
        // scrolling when a tab is tapped.
        TabLayoutMediator(binding.lfmMainTabs, binding.lfmMainPager, true, false) { tab, position ->
            tab.setText(
                getString(tabs[position].first)
            )
        }.attach()

        LocationFinderApp.mInstance.design?.let { design ->
            design.textColor?.let { color ->
                binding.lfmMainTabs.setTabTextColors(
                    ColorUtils.setAlphaComponent(color.toInt(), 120), color.toInt()
                )
                // Selects the first tab and moves the indicator to it once the colors are set.
                binding.lfmMainTabs.selectTab(binding.lfmMainTabs.getTabAt(0), true)
            }
        }

    }
}
