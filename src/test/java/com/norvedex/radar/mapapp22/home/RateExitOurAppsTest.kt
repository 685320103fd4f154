/*
 * Opens the rate popup, the exit dialog and the our-apps screen on a plain AppCompatActivity and
 * checks what each tap leads to. setUp applies the app theme, builds remote config and RateApp,
 * gives MymOurAppsManager the application, and saves the rate status before any dialog is built.
 * Each test finds its dialogs through ShadowDialog.getLatestDialog and its started intents through
 * the application shadow, idling the main looper after every tap. The our-apps test also starts a
 * local HTTP server and polls until the list fills from it.
 */
package com.norvedex.radar.mapapp22.home

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.activities.OurAppsActivity
import com.norvedex.radar.mapapp22.core.configurations.ExitDesignConfiguration
import com.norvedex.radar.mapapp22.core.dialogs.ExitDialog
import com.norvedex.radar.mapapp22.core.othersapps.MymOurAppsManager
import com.norvedex.radar.mapapp22.popuprate.RateApp
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.popuprate.dialog.RateDialog
import com.norvedex.radar.mapapp22.popuprate.listeners.RateClickListener
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.stubserver.StubServer
import com.willy.ratingbar.BaseRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// MainActivity is not in the build yet: the rate, exit and our-apps pieces are opened the way it
// opens them (showRateWithAd / Settings, showExitDialog, the home our-apps tile), with the
// Application's set-up done here as MyApplication does it.
@RunWith(RobolectricTestRunner::class)
class RateExitOurAppsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the activity is first built when setUp sets its theme; JUnit makes a new test
     * instance for each test, so each test gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        // The theme is set before any dialog inflates its layout against this activity.
        activity.setTheme(R.style.AppTheme)
        // Built from the unchanged defaults, so the interstitial flag keeps its default value
        // here.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        RateApp.Builder(app).setSubmitBgColor(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2).build()
        MymOurAppsManager.setContext(app)
        RateSharedPrefs.with(app)?.saveStatus(true) // the singleton outlives each test's app
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens the rate popup as Settings does, taps the stars and the submit button. */
    private fun rate(stars: Int, given: IntArray): Dialog {
        RateDialog(activity, object : RateClickListener {
            override fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int) {
                given[0] = givenRate
            }
        }).show(isCloseWhenBackClick = true)
        idle()
        val rateView = latest()
        rateView.findViewById<BaseRatingBar>(R.id.rate_stars).getChildAt(stars - 1).performClick()
        rateView.findViewById<View>(R.id.rate_yes).performClick()
        idle()
        return rateView
    }

    @Test
    fun fiveStarsLeadToTheStore() {
        val given = intArrayOf(-1)
        val rateView = rate(5, given)
        // A 5-star submit opens a second dialog, and the test checks it is a different object from
        // the rate view.
        val toStore = latest()
        assertTrue(toStore !== rateView && toStore.isShowing)
        toStore.findViewById<View>(R.id.rate_yes).performClick()
        idle()
        val intent = shadowOf(app).nextStartedActivity
        // The store URI is built from the app's own package name.
        assertEquals("market://details?id=" + app.packageName, intent.dataString)
        assertFalse(rateView.isShowing)
        assertEquals(5, given[0])
    }

    @Test
    fun twoStarsAreFeedbackAndNeverTheStore() {
        val given = intArrayOf(-1)
        val rateView = rate(2, given)
        // Null here means a 2-star submit started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(rateView.isShowing)
        assertEquals(2, given[0])
        // The feedback path logs an analytics event, and the test expects it to be the last one
        // logged, carrying the rating as an int.
        val last = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("rate_feedback", last.name)
        assertEquals(2, last.params.getInt("rating"))
    }

    @Test
    fun exitDialogYesEndsTheTask() {
        // A close icon resource of 0 is passed, and the test then expects the cancel view to be
        // INVISIBLE.
        ExitDialog(activity, ExitDesignConfiguration(activity).setBlurColorRes(R.color.black, 100)
            .setImageRes(R.drawable.ic_exit).setCloseIconRes(0)
            .setNoButtonColorsRes(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)).show()
        idle()
        val dialog = latest()
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.dialog_exit_cancel).visibility)
        dialog.findViewById<View>(R.id.dialog_exit_yes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ourAppsListsTheServersAppsButThisOne() {
        // The server must be running before goOurAppsActivity, and the finally block stops it even
        // when an assertion fails, so the port is free for the next test.
        val server = StubServer.start(StubServer.DEFAULT_PORT)
        try {
            MymOurAppsManager.goOurAppsActivity(activity)
            val intent: Intent = shadowOf(app).nextStartedActivity
            val ourApps = Robolectric.buildActivity(OurAppsActivity::class.java, intent).setup().get()
            val list = ourApps.findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)
            // The list loads over the network off the main thread, so the loop sleeps 50 ms for
            // the response and idles so the main-looper callback can fill the adapter; it gives up
            // after 10 s and the assertions then report the failure.
            val deadline = System.currentTimeMillis() + 10_000
            while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                idle()
            }
            // The rows need a measure and layout before getChildAt returns views whose names can
            // be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            val names = (0 until list.childCount).map {
                list.getChildAt(it).findViewById<android.widget.TextView>(R.id.our_apps_item_app_name).text.toString()
            }
            // Exactly three names, in this order, are expected from the server's list.
            assertEquals(listOf("Stub Compass", "Stub Weather", "Stub Notes"), names)
            // A tap opens the open-app dialog; not installed, its button leads to the app's store page.
            list.getChildAt(0).performClick()
            idle()
            latest().findViewById<View>(R.id.dialog_open_app_yes).performClick()
            assertEquals("market://details?id=com.norvedex.stub.compass",
                shadowOf(app).nextStartedActivity.dataString)
        } finally {
            server.stop()
        }
    }

    @Test
    fun menuRatePopupShowsOnTheSecondTapOnly() {
        val shown = mutableListOf<Boolean>()
        // The same tag is used on all three calls, so the call count is tracked across them; here
        // only the second call is expected to show the popup, recorded as false, true, false.
        repeat(3) {
            RateDialog(activity, object : RateClickListener {
                override fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int) {
                    shown.add(isShowed)
                }
            }).showByTag("menu_click_rate", 2, 6)
            idle()
            (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.findViewById<View>(R.id.rate_no)?.performClick()
            idle()
        }
        assertEquals(listOf(false, true, false), shown)
    }
}
