/*
 * Shows one onboarding page inside the host activity's pager. newInstance packs a page description
 * and an optional layout id into the arguments. onCreateView reads them back and inflates the
 * layout. onViewCreated then binds the views, fills texts, image, background, button label and
 * Lottie animation from the page, and sends button clicks to navigatePage(currentPage).
 * configureViews swaps the button and the loading indicator according to the activity's
 * enableNavigation flag.
 */
package com.norvedex.radar.mapapp22.base.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.activities.BaseOnboardingActivity
import com.norvedex.radar.mapapp22.core.configurations.OnboardingPage
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.norvedex.radar.mapapp22.core.configurations.OnboardingDesignConfiguration
import com.facebook.shimmer.ShimmerDrawable
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener

// The core design has no switch for it: its page button always takes the scale click.
private fun OnboardingDesignConfiguration.useAnimatedClick() = true

class CommonOnboardingFragment : BaseOnboardingFragment() {

    /**
     * Read from the arguments in onCreateView. It stays null when none was packed, and then all
     * three texts are hidden and the button label is cleared.
     */
    private var page: OnboardingPage? = null
    /**
     * A value of null or 0 both mean the default layout is used.
     */
    private var layoutRes: Int? = null

    /**
     * Each view stays null until bindViews runs, and a custom layout may omit any id. Every use
     * goes through ?., so a missing view is simply skipped.
     */
    private var pageContainer: View? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var button: TextView? = null
    private var loadingView: LoadingFady? = null
    private var dotsIndicator: DotsIndicator? = null
    private var lottieView: LottieAnimationView? = null
    private var imageView: ImageView? = null

    /**
     * Assigned in onViewCreated by casting the activity, so the host must be a
     * BaseOnboardingActivity or the cast throws.
     */
    private lateinit var designOnboarding: OnboardingDesignConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        designOnboarding = (activity as BaseOnboardingActivity).design

        // button click
        if (designOnboarding.useAnimatedClick()) {
            button?.setOnScaleClickListener {
                navigatePage(currentPage)
            }
        } else {
            button?.setOnClickListener {
                navigatePage(currentPage)
            }
        }

        // The shimmer drawable replaces the button's whole background, then it gets the configured
        // shimmer and starts animating.
        if (designOnboarding.buttonShimmer != null) {
            val background = ShimmerDrawable()
            button?.background = background
            background.setShimmer(designOnboarding.buttonShimmer)
            background.startShimmer()
        }

        // A resource id of 0 counts as "no text". For example, text2Res = 0 sets null text here
        // and GONE below, the same as a null id.
        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }

        if (page?.text1Res != null && page?.text1Res != 0) {
            text1?.visibility = View.VISIBLE
        } else {
            text1?.visibility = View.GONE
        }
        if (page?.text2Res != null && page?.text2Res != 0) {
            text2?.visibility = View.VISIBLE
        } else {
            text2?.visibility = View.GONE
        }
        if (page?.text3Res != null && page?.text3Res != 0) {
            text3?.visibility = View.VISIBLE
        } else {
            text3?.visibility = View.GONE
        }
        // The image resource is skipped when the design draws the image as the background.
        if (!designOnboarding.useImageAsBackground()) {
            page?.imageRes?.let { imageView?.setImageResource(it) }
        }
        page?.backgroundRes?.let { pageContainer?.setBackgroundResource(it) }
        button?.text = page?.buttonTextRes?.let { getString(it) }
        // Sets the initial button and loading state from the activity before any later navigation
        // changes.
        refreshNavigation()
        dotsIndicator?.setViewPager2((activity as BaseOnboardingActivity).viewPager2)
        val lottieRes = page?.lottieRes
        if (lottieRes != null) {
            // Only positive ids are loaded. For 0 or a negative id, the view keeps whatever the
            // layout gave it.
            if (lottieRes > 0) {
                lottieView?.setAnimation(lottieRes)
            }
        }
    }

    /**
     * Shows either the button or the loading dots, never both. With enableNavigation false, the
     * button becomes INVISIBLE, so it keeps its space and the layout does not shift. isLastPage is
     * only logged.
     */
    override fun configureViews(isLastPage: Boolean, navigationEnabled: Boolean) {
        Log.d("OnboardTut", "isLastPage=$isLastPage, navigationEnabled=$navigationEnabled")
        // Returns early when the activity is gone or is not an onboarding activity, so a late call
        // after detach does nothing.
        if (MymUtils.isContextInvalid(activity) || activity !is BaseOnboardingActivity) {
            return
        }
        loadingView?.visibility = if (navigationEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }
        button?.visibility = if (navigationEnabled) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun refreshNavigation() {
        if (MymUtils.isContextInvalid(activity) || activity !is BaseOnboardingActivity) {
            return
        }
        configureViews(
            isLastPage = (activity as BaseOnboardingActivity).isLastPage,
            navigationEnabled = (activity as BaseOnboardingActivity).enableNavigation
        )
    }

    private fun bindViews(view: View) {
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        imageView = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        loadingView = view.findViewById(R.id.tutorial_loading)
        dotsIndicator = view.findViewById(R.id.tutorial_dots_indicator)
        lottieView = view.findViewById(R.id.tutorial_lottie_view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            val args = requireArguments()
            // API 33 and above use the typed lookup. Older versions cast the untyped result, and
            // an object of the wrong type yields null.
            page = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("onboardingPage", OnboardingPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("onboardingPage") as? OnboardingPage
            }
            // getInt returns 0 when the key is missing, and the check below then turns that into
            // the default layout.
            layoutRes = requireArguments().getInt(LAYOUT_KEY)
        }
        if (layoutRes == null || layoutRes == 0) {
            layoutRes = R.layout.fragment_base_onboarding
        }
        // Cannot be null here, because the check above replaces null and 0.
        return inflater.inflate(layoutRes!!, container, false)
    }

    companion object {
        const val LAYOUT_KEY = "layout"
        /**
         * Null arguments are left out of the bundle. A fragment built with (null, null) therefore
         * gets a null page and the default layout.
         */
        fun newInstance(page: OnboardingPage?, layout: Int?): CommonOnboardingFragment {
            val args = Bundle()
            page?.let { args.putParcelable("onboardingPage", it) }
            layout?.let { args.putInt(LAYOUT_KEY, it) }
            return CommonOnboardingFragment().apply {
                arguments = args
            }
        }
    }
}
