/*
 * Configures the start screen that BaseStartActivity runs, supplying the base class with the
 * interstitial adapter, ad SDK setup and request switch, revenue listeners, visual design, and the
 * main, tutorial and subscription targets. Most overrides only return a value or forward a call.
 * onCreate then edits the layout that super.onCreate has already inflated. It therefore needs
 * start_app_icon, start_app_name and start_loading_layout to exist with ConstraintLayout params,
 * and its edits must come after the super call.
 */
package com.norvedex.radar.mapapp22.activity

import prinerel.sdk.base.PrineRel
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvedex.radar.mapapp22.MyApplication
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter
import com.norvedex.radar.mapapp22.prinerel.PrineRelUtils
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.NativeLoader
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.core.activities.BaseStartActivity
import com.norvedex.radar.mapapp22.core.configurations.StartDesignConfiguration
import com.norvedex.radar.mapapp22.purchase.SubscriptionHelper
import com.norvedex.radar.mapapp22.util.AppUtils

class NewStartActivity : BaseStartActivity() {
    override fun getIntersAdapter(): Adapter {
        // A new adapter is built on each call from fixed string keys; prinerel_app_id is the same
        // key that initPrineRel passes below.
        return PrineRelIntersAdapter("app_open_start_enabled")
            .withRemoteConfigId("prinerel_app_id", "app_open_start_id")
    }

    override fun loadNative(nativeLoader: NativeLoader<*>?) {

    }
    override fun initPrineRel(runnable: Runnable) {
        PrineRelUtils.initPrineRel(this, "prinerel_app_id", runnable)
    }

    override fun setPrineRelCanRequestAds(canRequestAds: Boolean) {
        // Forwards the flag unchanged to the shared SDK instance returned by getInstance().
        PrineRel.getInstance().setCanRequestAds(canRequestAds)
    }

    override fun getIntersRevenueListener(): RevenueListener {
        // Both revenue listeners send the same CPM event with this activity as context, and a null
        // revenue is passed through unchanged.
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                AppUtils.sendCpmEvent(this@NewStartActivity, revenue)
            }
        }
    }

    override fun getNativeRevenueListener(): RevenueListener {
        return object : RevenueListener {
            override fun revenue(revenue: Double?) {
                AppUtils.sendCpmEvent(this@NewStartActivity, revenue)
            }
        }
    }

    override fun getDesign(): StartDesignConfiguration {
        return StartDesignConfiguration(this)
            .setBackgroundDrawable(R.drawable.bg_splash)
            .setAppNameColorColor(R.color.white)
            .setLoadingColor(android.R.color.white, R.color.start_loading_bg_color)
            .setLoadingTextColor(R.color.white1)
            .setAppIconDrawable(R.drawable.appicon_splash)
            .setAppNameSizeInDp(16)
            .setLoadingTextColorFont(com.norvedex.radar.mapapp22.utils.R.font.base_font_bold)
            .setAppNameFont(com.norvedex.radar.mapapp22.utils.R.font.base_font_bold)
    }

    override fun getNativeLoader(): Nothing? = null


    override fun runCodeInStart() {
    }

    override fun getMainActivity(): Class<*> {
        return MainActivity::class.java
    }

    override fun getSubscriptionHelper(): SubscriptionHelper? {
        // Yields null when MyApplication has no instance; the helper is read from the application
        // on every call and is not cached here.
        return MyApplication.getInstance()?.subsHelper
    }

    override fun getTutorialActivity(): Class<OnboardingActivity> {
        return OnboardingActivity::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A verticalBias of 0.5 centres the icon between its vertical constraints; the params are
        // reassigned so the view applies the change in a new layout pass.
        val imageView = findViewById<View>(R.id.start_app_icon)
        val imgvLayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        imgvLayoutParams.verticalBias = .5f
        imageView.layoutParams = imgvLayoutParams

        // <editor-fold desc="Set App Name">
        val textView = findViewById<TextView>(R.id.start_app_name)

        val textViewLayoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
        // Places the name 50 dp below its top constraint, converted to pixels and truncated to
        // Int.
        textViewLayoutParams.topMargin = MymUtils.dpToPx(this, 50f).toInt()
        textView.layoutParams = textViewLayoutParams

        val appName: String = textView.text.toString()
        // The name must contain a space; ind is the index of the first space and marks where the
        // first word ends.
        val ind = appName.indexOf(" ")

        // First word upper-cased on its own line and enlarged
        val text = "${appName.substring(0, ind).uppercase()}\n${appName.substring(ind)}"

        val spannableString = SpannableString(text)
        // Worked example: "Radar Map" gives ind 5 and text "RADAR\n Map"; the span covers indexes
        // 0 to 4, so only the upper-cased first word is drawn at 1.5 times size, and the second
        // line keeps its leading space.
        spannableString.setSpan(RelativeSizeSpan(1.5f), 0, ind, 0)
        textView.text = spannableString

        // </editor-fold>

        // <editor-fold desc="Set Loading View">

        val loadingLayout = findViewById<View>(R.id.start_loading_layout)

        val loadingLayoutLayoutParams = loadingLayout.layoutParams as ConstraintLayout.LayoutParams
        // Truncation to Int happens before negation, so a conversion of 656.25 px gives a bottom
        // margin of -656.
        loadingLayoutLayoutParams.bottomMargin = MymUtils.dpToPx(this, 250f).toInt() * -1
        loadingLayout.layoutParams = loadingLayoutLayoutParams
    }
}
