/*
 * Shows one onboarding page picked by an index passed in the fragment arguments, filling its
 * image, title and text from the matching OnboardingModel entry. newInstance stores the index in a
 * Bundle, and onViewCreated reads it back, binds the views and links the dots indicator to the
 * activity's pager. controlNavigationVisibility later switches the button label and shows a
 * loading spinner on the last page.
 */
package com.norvedex.radar.mapapp22.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.fragments.BaseOnboardingFragment
import com.norvedex.radar.mapapp22.databinding.FragmentOnboardingBinding
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.model.OnboardingModel

/**
 * Bundle key shared by newInstance, which writes the page index, and onViewCreated, which reads it
 * back.
 */
private const val POSITION = "position"

class OnboardingFragment: BaseOnboardingFragment() {

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = OnboardingFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
            }
        }
    }

    private var binding: FragmentOnboardingBinding ?= null
    private var position = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            position = getInt(POSITION, 0)
        }

        // The index must lie within OnboardingModel.entries; a missing argument falls back to 0,
        // the first entry, while an index past the end throws.
        val data = OnboardingModel.entries[position]

        binding?.apply {
            bgImage.setImageResource(data.imageRes)
            title.setText(data.titleRes)
            text.setText(data.textRes)

            button.setOnScaleClickListener { nextButtonClick() }

            // The dots attach only when the host activity contains a ViewPager2 with this id;
            // otherwise they stay unlinked.
            activity?.findViewById<ViewPager2?>(R.id.tutorial_page_view_pager)?.also { pager ->
                dots.setViewPager2(pager)
            }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun controlNavigationVisibility(isLastPage: Boolean, navigationEnabled: Boolean) {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        Log.d("OnboardTut", "isLastPage=$isLastPage, navigationEnabled=$navigationEnabled")
        binding?.apply {
            button.setText(if (isLastPage) R.string.design_start else R.string.design_continue)
            // The spinner replaces the button only on the last page while navigation is disabled,
            // e.g. isLastPage=true with navigationEnabled=false; the button becomes INVISIBLE
            // rather than GONE, so its space in the layout is kept.
            val showLoading = isLastPage && !navigationEnabled
            tutorialLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
            button.visibility = if (showLoading) View.INVISIBLE else View.VISIBLE
        }
    }
}
