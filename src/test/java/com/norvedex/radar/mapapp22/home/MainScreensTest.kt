/*
 * Drives MainActivity under Robolectric and checks where each home tile, toolbar button, submenu
 * button, map-apps row, settings row and the root back press ends up: a started activity, a
 * navigation destination or a dialog. setUp prepares remote config and the rate status, launches
 * the activity, and dismisses whatever dialog the launch showed, so each test starts on the home
 * screen. Every helper that taps something then idles the main looper, so posted navigation and
 * dialog work has run before the next assertion. tearDown puts back the paid flags and the
 * interstitial default, because that state lives outside the activity and would leak into later
 * tests.
 */
package com.norvedex.radar.mapapp22.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.allViews
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.util.AppPrefs
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Menu taps go through showRateWithAd: the rate popup is switched off (already rated) and the
// main interstitial off, so each tap leads straight to its screen.
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    /**
     * Robolectric records on the application every activity started, and started() reads them from
     * here.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // This writes into the map that getDefaults returns, so tearDown must write true back into
        // that same map.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults().apply { put("main_inters_enabled", false) }).build()
        RateSharedPrefs.with(app)?.saveStatus(false)
        // setup() runs create, start and resume, so the nav host and its first fragment exist once
        // this returns.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as Dialog?)?.dismiss()
        idle()
    }

    @After
    fun tearDown() {
        // These paid flags are set only by settingsRowsDoTheirJobs, but they hold across tests, so
        // they are cleared after every test.
        Purchases.setPaidForTests(false)
        SubscriptionUtils.subscriptionStatus = false
        RemoteUtils.getDefaults()["main_inters_enabled"] = true
    }

    /**
     * Runs every task queued on the main looper, including navigation and dialog shows posted by
     * click handlers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The !! fails the test at once if the activity has no nav controller yet.
     */
    private val nav get() = main.navController!!
    /**
     * Looks the id up only inside the primary navigation fragment's view, so the id must belong to
     * the screen shown now.
     */
    private fun click(id: Int) {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id).performClick()
        idle()
    }
    private fun screen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * Submenu buttons are picked by their position among button_wrapper's children, not by id.
     */
    private fun menuButton(index: Int) {
        screen().findViewById<ViewGroup>(R.id.button_wrapper).getChildAt(index).performClick()
        idle()
    }
    /**
     * Takes the oldest recorded start off the queue, so each call sees the next intent, and null
     * when nothing was started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun homeTilesReachTheirScreens() {
        click(R.id.layout_speedometer)
        assertTrue(started().component!!.className.endsWith("SpeedoMeterAltitudeActivity"))
        click(R.id.layout_our_apps)
        assertTrue(started().component!!.className.endsWith("OurAppsActivity"))
        // The premium button shows a dialog instead of navigating, and it must be dismissed before
        // the next tap.
        click(R.id.toolbar_premium)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.toolbar_settings)
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, screen().findViewById<View>(R.id.layoutGdpr).visibility) // en-US: no consent
        // Going back to home is needed because click() only finds tile ids on the current screen.
        nav.popBackStack(); idle()
        // Each triple is the tile, the title string the submenu must show, and its expected button
        // count; all three tiles open the same subMenuFragment with different content.
        for ((tile, title, buttons) in listOf(Triple(R.id.layout_map, R.string.maps, 5),
            Triple(R.id.layout_location_tracking, R.string.location_tracking, 2),
            Triple(R.id.layout_map_apps, R.string.menu_maps_apps, 2))) {
            click(tile)
            assertEquals(R.id.subMenuFragment, nav.currentDestination!!.id)
            assertEquals(main.getString(title), screen().findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(buttons, screen().findViewById<ViewGroup>(R.id.button_wrapper).childCount)
            nav.popBackStack(); idle()
        }
    }

    @Test
    fun subMenuButtonsReachTheirScreens() {
        click(R.id.layout_map)
        menuButton(0) // OFFLINE_MAPS
        assertEquals(R.id.offlineMapFragment, nav.currentDestination!!.id)
        nav.popBackStack(); idle()
        // After the first pop the submenu is showing again, so its buttons can still be reached by
        // index.
        menuButton(2) // SATELLITE_MAPS
        assertEquals(R.id.mapOnlineFragment, nav.currentDestination!!.id)
        // Two pops go from the satellite map to the submenu, then to home, where the next tile can
        // be found.
        nav.popBackStack(); nav.popBackStack(); idle()
        click(R.id.layout_location_tracking)
        // Both location-tracking buttons start activities without navigating, so no pop is needed
        // between them.
        menuButton(0)
        assertTrue(started().component!!.className.endsWith("LocationFinderActivity"))
        menuButton(1)
        assertTrue(started().component!!.className.endsWith("GPSTimeAddressCoordActivity"))
    }

    @Test
    fun mapAppRowOpensTheDialogAndTheStore() {
        click(R.id.layout_map_apps)
        menuButton(1) // NAVIGATION_APPS
        assertEquals(R.id.appsFragment, nav.currentDestination!!.id)
        val list = screen().findViewById<RecyclerView>(R.id.rvApps)
        // A RecyclerView makes no child views until it is measured and laid out; without this,
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(14, list.adapter!!.itemCount)
        list.getChildAt(1).performClick() // Waze, not installed
        idle()
        // The app is not installed, so the dialog's yes button starts a store intent for its
        // package instead of opening the app.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_open_app_yes).performClick()
        assertEquals("market://details?id=com.waze", started().dataString)
    }

    @Test
    fun settingsRowsDoTheirJobs() {
        // With both flags set, the test expects layoutNotifications to be visible and the
        // subscription row to open the premium menu dialog.
        Purchases.setPaidForTests(true)
        SubscriptionUtils.subscriptionStatus = true
        click(R.id.toolbar_settings)
        click(R.id.layoutRate)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_stars) != null)
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.layoutShare)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        click(R.id.layoutLicenses)
        // The licences screen's class is only known from the started intent, so it is loaded by
        // name and launched with that same intent.
        val licences = started()
        @Suppress("UNCHECKED_CAST")
        val libs = Robolectric.buildActivity(Class.forName(licences.component!!.className) as Class<ComponentActivity>, licences)
            .setup().get()
        idle()
        // single() fails if the screen holds no RecyclerView or more than one.
        val list = libs.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<RecyclerView>().single()
        assertTrue(list.adapter!!.itemCount > 0)
        // Back finishes the licences activity; the settings screen in MainActivity is still the
        // primary fragment afterwards.
        libs.onBackPressedDispatcher.onBackPressed()
        assertTrue(libs.isFinishing)
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.layoutNotifications).visibility)
        click(R.id.layoutSubscriptionManagement)
        // The premium dialog's first menu row holds the Maps entry as its first child, and tapping
        // it navigates to the online map.
        val premium = ShadowDialog.getLatestDialog()
        (premium.findViewById<ViewGroup>(R.id.premium_dialog_menu_wrapper).getChildAt(0) as ViewGroup)
            .getChildAt(0).performClick() // Maps
        idle()
        assertEquals(R.id.mapOnlineFragment, nav.currentDestination!!.id)
    }

    @Test
    fun backAtTheRootAsksBeforeLeaving() {
        // With a download marked as running, back at the root first shows an AlertDialog; its
        // positive button then leads to the exit dialog.
        AppPrefs(main).setDownloading(true)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val exit = ShadowDialog.getLatestDialog()
        exit.findViewById<View>(R.id.dialog_exit_yes).performClick()
        assertTrue(main.isFinishing)
    }
}
