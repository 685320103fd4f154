package com.norvedex.radar.mapapp22.ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter
import com.norvedex.radar.mapapp22.prinerel.PrineRelNativeLoader
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prinerel.sdk.base.PrineRelInterstitialActivity
import prinerel.sdk.base.PrineRelNativeAdView

/** The ads as MainActivity (interstitial, native) and the start screen build them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun remote(vararg values: Pair<String, Any>) {
        SubscriptionUtils.subscriptionStatus = false
        RemoteConfigApp.Builder(RemoteUtils.getDefaults() + values).build()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun mainInters(activity: Activity, finished: MutableList<Boolean>) = AdHelperBuilder(activity)
        .add(PrineRelIntersAdapter("main_inters_enabled").withRemoteConfigId("prinerel_app_id", "inters_id"))
        .listener(object : AdHelper.AAdapterListener() {
            override fun finished(a: Activity?, order: Int, clz: Class<out Adapter>?, displayed: Boolean, showOneBarrier: Boolean) {
                finished.add(displayed)
            }
        }).build()

    @Test
    fun menuActionShowsPlaceholderInterstitialThenRuns() {
        remote()
        val activity = host()
        val finished = mutableListOf<Boolean>()
        val inters = mainInters(activity, finished)
        idle()
        var opened = 0
        // three actions since the last ad: the fourth (inters_frequency_key) shows one
        inters.resetCounter(3, "inters_frequency_key")
        inters.setActivity(activity).setTag("inters_main").showOne { opened++ }
        val adIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PrineRelInterstitialActivity::class.java.name, adIntent.component?.className)
        assertEquals(0, opened)
        val ad = Robolectric.buildActivity(PrineRelInterstitialActivity::class.java, adIntent).setup().get()
        ad.window.decorView.findViewWithTag<View>("prinerel_close").performClick()
        assertEquals(1, opened)
        // the next action within inters_frequency_key (4) runs with no ad
        idle()
        inters.showOne { opened++ }
        assertEquals(2, opened)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(true, false), finished)
    }

    @Test
    fun adsOffRemotelyRunsActionAtOnce() {
        remote("main_inters_enabled" to false)
        val activity = host()
        val inters = mainInters(activity, mutableListOf())
        idle()
        var opened = false
        inters.setActivity(activity).setTag("inters_main").showOne { opened = true }
        assertTrue(opened)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startGoesOnWhenTheAdFailsToLoad() {
        remote("app_open_start_id" to "")
        val activity = host()
        AdHelperBuilder(activity)
            .add(PrineRelIntersAdapter("app_open_start_enabled").withRemoteConfigId("prinerel_app_id", "app_open_start_id").withTimeout(30000))
            .thenStart(Intent(activity, AppCompatActivity::class.java))
            .build().setTag("inters_start").show()
        idle()
        assertEquals(AppCompatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nativePlaceholderInContainerHiddenWhenSubscribed() {
        remote()
        val activity = host()
        val container = LinearLayout(activity)
        activity.setContentView(container)
        val native = PrineRelNativeLoader(activity, null, "main_native_enabled")
            .size(PrineRelNativeLoader.NativeType.NATIVE_MEDIUM_90).tag("native_main").withMargin(16)
        native.loadWithRemoteConfigId("prinerel_app_id", "native_zone_id", false)
        idle()
        native.changeContainer(activity, container, true)
        assertEquals(View.VISIBLE, container.visibility)
        val inner = container.getChildAt(0) as LinearLayout
        assertTrue((inner.getChildAt(0) as LinearLayout).getChildAt(0) is PrineRelNativeAdView)
        SubscriptionUtils.subscriptionStatus = true
        try {
            native.changeContainer(activity, container, true)
            assertEquals(View.GONE, container.visibility)
        } finally {
            SubscriptionUtils.subscriptionStatus = false
        }
    }
}
