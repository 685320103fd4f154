/*
 * Shows one onboarding page described by an OnboardingPage. newInstance packs the page and an
 * optional layout id into the arguments. onCreateView reads them back and inflates the layout, and
 * onViewCreated binds the views. The design, the navigation flags and the ViewPager2 all come from
 * the host BaseOnboardingActivity. controlNavigationVisibility shows either the next button or the
 * dots loader, depending on whether navigation is enabled.
 */
package com.norvedex.radar.mapapp22.core.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.airbnb.lottie.LottieAnimationView
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.activities.BaseOnboardingActivity
import com.norvedex.radar.mapapp22.core.configurations.OnboardingDesignConfiguration
import com.norvedex.radar.mapapp22.core.configurations.OnboardingPage
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.facebook.shimmer.ShimmerDrawable
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class CommonOnboardingFragment : BaseOnboardingFragment() {

    /**
     * View fields are nullable and only used through safe calls, because a custom layout may lack
     * some ids, and findViewById then returns null.
     */
    private var pageContainer: View? = null
    private var image: ImageView? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var button: Button? = null
    private var dotsLoader: LoadingFady? = null
    private var dotsIndicator: DotsIndicator? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var onboardingPage: OnboardingPage? = null
    /**
     * Null or 0 means no layout was given, and onCreateView falls back to the default onboarding
     * layout.
     */
    private var layoutRes: Int? = null
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var designOnboarding: OnboardingDesignConfiguration

    /**
     * Pulls isLastPage and enableNavigation from the host. It does nothing when the context is
     * invalid or the host is not an onboarding activity.
     */
    private fun controlNavigationVisibility() {
        if (!MymUtils.isContextInvalid(activity) && activity is BaseOnboardingActivity) {
            val isLast: Boolean = (activity as BaseOnboardingActivity?)!!.isLastPage
            controlNavigationVisibility(isLast,
                    (activity as BaseOnboardingActivity?)!!.enableNavigation)
        }
    }

    private fun initViews(view: View) {
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        dotsLoader = view.findViewById(R.id.tutorial_loading)
        dotsIndicator = view.findViewById(R.id.tutorial_dots_indicator)
        lottieAnimationView = view.findViewById(R.id.tutorial_lottie_view)
    }

    /**
     * Null until onCreateView has parsed the arguments, or when null was passed to newInstance.
     */
    fun getOnboardingPage(): OnboardingPage? {
        return onboardingPage
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            val bundle = requireArguments()
            // API 33 and up use the typed getParcelable. Older versions use the untyped call with
            // a safe cast, which gives null if the stored value is not an OnboardingPage.
            onboardingPage = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("onboardingPage", OnboardingPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("onboardingPage") as? OnboardingPage
            }
            // getInt returns 0 when newInstance was given no layout. For example,
            // newInstance(page) stores no "layout" key, so this yields 0, and the next check swaps
            // in the default layout.
            layoutRes = requireArguments().getInt("layout")
        }
        if (layoutRes == null || layoutRes == 0) {
            layoutRes = R.layout.fragment_base_onboarding
        }
        return inflater.inflate(layoutRes!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        designOnboarding = (activity as BaseOnboardingActivity?)!!.design

        button?.setOnScaleClickListener {
            nextButtonClick()
        }

        // A configured shimmer replaces the button background and starts animating at once.
        if (designOnboarding.buttonShimmer != null) {
            val drawable = ShimmerDrawable()
            button?.background = drawable
            drawable.setShimmer(designOnboarding.buttonShimmer)
            drawable.startShimmer()
        }

        // A text id of 0 is treated like null: no string is loaded, and the matching view is set
        // to GONE below so it takes no space.
        text1?.text = onboardingPage?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = onboardingPage?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = onboardingPage?.text3Res?.takeIf { it != 0 }?.let { getString(it) }
        text1?.visibility = if (onboardingPage?.text1Res != null
                && onboardingPage!!.text1Res!! != 0) View.VISIBLE else View.GONE
        text2?.visibility = if (onboardingPage?.text2Res != null
                && onboardingPage!!.text2Res!! != 0) View.VISIBLE else View.GONE
        text3?.visibility = if (onboardingPage?.text3Res != null
                && onboardingPage!!.text3Res!! != 0) View.VISIBLE else View.GONE

        // When the design uses the image as a background, imageRes is not put on the image view.
        if (!designOnboarding.useImageAsBackground()) {
            onboardingPage?.imageRes?.let {
                image?.setImageResource(it)
            }
        }

        onboardingPage?.backgroundRes?.let { pageContainer?.setBackgroundResource(it) }
        // A null buttonTextRes sets the button text to null.
        button?.text = onboardingPage?.buttonTextRes?.let { getString(it) }
        // Run on view creation so the button and loader match the host's current flags straight
        // away.
        controlNavigationVisibility()
        dotsIndicator?.setViewPager2((activity as BaseOnboardingActivity?)!!.viewPager2)

        // The animation is set only for a positive resource id.
        if (onboardingPage?.lottieRes != null && onboardingPage!!.lottieRes!! > 0) {
            lottieAnimationView?.setAnimation(onboardingPage?.lottieRes!!)
        }
    }

    override fun controlNavigationVisibility(isLastPage: Boolean, navigationEnabled: Boolean) {
        Log.d("OnboardTut", "isLastPage=$isLastPage, navigationEnabled=$navigationEnabled")
        if (!MymUtils.isContextInvalid(activity) && activity is BaseOnboardingActivity) {
            // With navigation disabled, the loader shows and the button becomes INVISIBLE, keeping
            // its space so the layout does not shift when it reappears.
            dotsLoader?.visibility = if (navigationEnabled) View.GONE else View.VISIBLE
            button?.visibility = if (navigationEnabled) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        /**
         * Delegates with a null layout, so the default onboarding layout is used.
         */
        fun newInstance(onboardingPage: OnboardingPage?): CommonOnboardingFragment {
            return newInstance(onboardingPage, null)
        }

        fun newInstance(onboardingPage: OnboardingPage?, @LayoutRes layout: Int?): CommonOnboardingFragment {
            val args = Bundle()
            args.putParcelable("onboardingPage", onboardingPage)
            // The key is left out when layout is null, which onCreateView reads as 0.
            if (layout != null) {
                args.putInt("layout", layout)
            }
            val fragment = CommonOnboardingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
