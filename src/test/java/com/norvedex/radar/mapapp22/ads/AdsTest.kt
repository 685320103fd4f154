/*
 * Checks how interstitial, app-open and native ads are placed in the app's flows. remote rebuilds
 * the config from the defaults plus per-test overrides and clears the subscription flag, so ads
 * are shown; main opens home with its paywall closed. Interstitials are captured as started
 * PrineRelInterstitialActivity intents and closed by their prinerel_close tag, after which the
 * tests check which paywall or screen follows. Native ads are checked by where they sit in the
 * bottom container and by the context they are built on.
 */
package com.norvedex.radar.mapapp22.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.speedometeraltitude.activities.SpeedoMeterAltitudeActivity
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prinerel.sdk.base.PrineRelInterstitialActivity
import prinerel.sdk.base.PrineRelNativeAdView
import java.time.Duration

/** The ads as MainActivity (interstitial, native) and the start screen build them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Defaults plus values gives a new map, so overrides here leave the shared defaults alone, and
     * a pair's value replaces the default under the same key.
     */
    private fun remote(vararg values: Pair<String, Any>) {
        SubscriptionUtils.subscriptionStatus = false
        RemoteConfigApp.Builder(RemoteUtils.getDefaults() + values).build()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A bare AppCompatActivity that hosts an ad helper without any of the app's own screens.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** MainActivity at home, its home_start paywall closed; no rate popup (already rated). */
    private fun main(): MainActivity {
        remote()
        RateSharedPrefs.with(app)?.saveStatus(false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            idle()
            // getLatestDialog must return the home_start paywall here; without it this line
            // throws.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.subs_dialog_close).performClick()
            idle()
        }
    }

    @Test
    fun menuActionShowsPlaceholderInterstitialThenOpensItsScreen() {
        val main = main()
        // three actions since the last ad: the fourth (inters_frequency_key) shows one
        AdHelper(main).resetCounter(3, "inters_frequency_key")
        // The speedometer tap is the fourth action, so an interstitial starts before the screen
        // does.
        main.findViewById<View>(R.id.layout_speedometer).performClick()
        idle()
        val adIntent = shadowOf(app).nextStartedActivity
        assertEquals(PrineRelInterstitialActivity::class.java.name, adIntent.component?.className)
        // Only the ad started; the screen waits until both the ad and the paywall are closed.
        assertNull(shadowOf(app).nextStartedActivity)
        val ad = Robolectric.buildActivity(PrineRelInterstitialActivity::class.java, adIntent).setup().get()
        ad.window.decorView.findViewWithTag<View>("prinerel_close").performClick()
        idle()
        // subscription_after_nth_inters is 1: the after_inters paywall follows, the screen opens once it closes
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.subs_dialog_close).performClick()
        idle()
        // The screen starts exactly once, after the paywall closes.
        assertEquals(SpeedoMeterAltitudeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun returnToTheAppShowsTheAppOpenAdAndTheOnResumePaywall() {
        // A device creates the manifest's providers (androidx.startup: ProcessLifecycleOwner)
        // with the app; Robolectric only on first use.
        app.contentResolver.acquireContentProviderClient(app.packageName + ".androidx-startup")
        remote("app_open_resume_enabled" to true) // app_open_resume_frequency 2: every second start
        // The controller is kept so the activity can be sent to the background and brought back.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val homeStart = ShadowDialog.getLatestDialog()
        homeStart.findViewById<View>(R.id.subs_dialog_close).performClick()
        // Pause and stop, then a second of looper time before returning, so the process lifecycle
        // sees the app leave and come back.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        idle()
        assertEquals(PrineRelInterstitialActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // A new showing dialog, distinct from the closed home_start one, is the on_resume paywall.
        assertTrue(ShadowDialog.getLatestDialog().let { it !== homeStart && it.isShowing }) // the on_resume paywall
    }

    @Test
    fun launcherShortcutOpensTheModuleWithItsAds() {
        remote()
        // Starting home with a menu_id goes straight to that module without a tap.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("menu_id", MenuButtons.SPEEDOMETER.ordinal)).setup()
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SpeedoMeterAltitudeActivity::class.java.name, started.component?.className)
        // The module is started with an ads extra; only its presence is checked.
        assertNotNull(started.getSerializableExtra("ads"))
    }

    // Ads off remotely: MainScreensTest taps every menu action with main_inters_enabled off and
    // sees its screen at once. Subscribed: PaywallTest sees the bottom container hidden.

    @Test
    fun nativePlaceholderSitsInTheBottomContainer() {
        val main = main()
        main.findViewById<View>(R.id.toolbar_settings).performClick() // home itself shows none
        idle()
        val bottom = main.findViewById<LinearLayout>(R.id.bottom_container)
        assertEquals(View.VISIBLE, bottom.visibility)
        // The ad view is the first child of the first child of the container's first child; any
        // change in this nesting breaks the test.
        val inner = bottom.getChildAt(0) as LinearLayout
        assertTrue((inner.getChildAt(0) as LinearLayout).getChildAt(0) is PrineRelNativeAdView)
    }

    @Test
    fun nativeMovesIntoARecreatedModuleScreen() {
        val main = main()
        // Interstitials are turned off after home opens, so the tap starts the screen with no ad.
        remote("main_inters_enabled" to false)
        main.findViewById<View>(R.id.layout_speedometer).performClick()
        idle()
        val speedometer = Robolectric.buildActivity(SpeedoMeterAltitudeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        speedometer.recreate() // a rotation: the new instance's bottom container gets the ad, built on it
        val inner = speedometer.get().findViewById<LinearLayout>(R.id.bottom_container).getChildAt(0)
        // The ad view in the recreated screen is built on the new instance, not on the one it
        // replaced.
        assertSame(speedometer.get(), inner.context)
    }

    @Test
    fun startGoesOnWhenTheAdFailsToLoad() {
        // An empty app_open_start_id leaves the helper no ad to load.
        remote("app_open_start_id" to "")
        val activity = host()
        // The adapter is enabled by app_open_start_enabled, takes its ids from remote keys and
        // times out after 30 s; the given intent is started after the ad, or when it fails.
        AdHelperBuilder(activity)
            .add(PrineRelIntersAdapter("app_open_start_enabled").withRemoteConfigId("prinerel_app_id", "app_open_start_id").withTimeout(30000))
            .thenStart(Intent(activity, AppCompatActivity::class.java))
            .build().setTag("inters_start").show()
        // A single idle, far short of the 30 s timeout, is enough, because the failure ends the
        // wait at once.
        idle()
        assertEquals(AppCompatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The host finishes as it hands over to the started screen.
        assertTrue(activity.isFinishing)
    }
}
