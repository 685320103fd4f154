/*
 * Drives the app's two permission questions end to end: the settings notification switch and the
 * online map's locate button. Each question is caught as a started TedPermissionActivity intent,
 * built into a real activity and answered through its shadow with a grant or a denial, then the
 * main looper is idled so the app's callbacks run. A refusal brings the app's denied dialog, whose
 * buttons either close the question or open the app's system settings page. setUp must run first:
 * it turns main interstitials off, keeps the rate popup away and closes the first dialog on home.
 */
package com.norvedex.radar.mapapp22

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.gun0912.tedpermission.TedPermissionActivity
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.fragment.MapOnlineFragmentArgs
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.stubserver.StubServer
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

// A missing permission opens the TedPermission question; the system's answer is given through the
// shadow of the asking activity, as the user would give it.
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the map test starts a stub server; it stays null otherwise, so tearDown has nothing to
     * stop.
     */
    private var server: StubServer? = null
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Remote config is rebuilt from the shared defaults with main_inters_enabled off, so no
        // interstitial start is captured ahead of the permission question. The map is changed in
        // place, which is why tearDown puts the key back to true.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults().apply { put("main_inters_enabled", false) }).build()
        // Keeps the rate popup from opening over the screens under test.
        RateSharedPrefs.with(app)?.saveStatus(false)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the start-up work queued on the main looper run, so the home dialog exists before
        // it is dismissed.
        idle()
        ShadowDialog.getLatestDialog()?.dismiss() // the home_start paywall
        idle()
    }

    @After
    fun tearDown() {
        server?.stop()
        RemoteUtils.getDefaults()["main_inters_enabled"] = true
    }

    /**
     * Runs every task due now on the main looper without moving the clock; permission results,
     * clicks and dialog changes only take effect after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The destination fragment shown in the nav host; its view holds the toolbar and the switches
     * the tests press.
     */
    private fun screen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /** The question the app opened: checks what it asks, then answers it, granting when [allow]. */
    private fun answer(allow: Boolean, vararg permissions: String): TedPermissionActivity {
        // nextStartedActivity consumes the oldest start not yet read, so the question must be the
        // next thing the app started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, intent.component!!.className)
        val asking = Robolectric.buildActivity(TedPermissionActivity::class.java, intent).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        // The request must list exactly the given permissions, in the given order.
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        // The grant is recorded before the result is delivered, so a later permission check by the
        // app already sees it.
        if (allow) shadowOf(app).grantPermissions(*permissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same outcome; two permissions denied, for example,
        // give an array of two PERMISSION_DENIED values.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(permissions.size) { result })
        idle()
        return asking
    }

    /**
     * The latest dialog must be an AlertDialog carrying the denied message, else the cast or the
     * assertion fails.
     */
    private fun deniedDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also {
        assertEquals(app.getString(R.string.mym_utils_denied_message), shadowOf(it).message.toString())
    }

    @Test
    fun settingsNotificationSwitchAsksAndPostsTheLauncherNotificationOnlyWhenAllowed() {
        screen().requireView().findViewById<View>(R.id.toolbar_settings).performClick()
        idle()
        val switch = screen().requireView().findViewById<CompoundButton>(R.id.notifications)
        switch.performClick() // on by default: off first
        switch.performClick()
        // Turning the switch back on asks for POST_NOTIFICATIONS, which is refused here.
        val refused = answer(false, POST_NOTIFICATIONS)
        // The negative button closes the denied dialog and the question; the switch falls back to
        // off.
        deniedDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        // Both results are compared as one pair: the switch is off and the question activity is
        // finishing.
        assertEquals(false to true, switch.isChecked to refused.isFinishing)

        switch.performClick()
        // Granting this time keeps the switch on and posts exactly one notification.
        answer(true, POST_NOTIFICATIONS)
        assertTrue(switch.isChecked)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun onlineMapLocateMeGivesIpLocationWhenRefusedAndTheGpsFixWhenAllowed() {
        // The stub server answers the IP lookup and the GPS shadow holds a different fix, so the
        // marker's position shows which source the map used.
        server = StubServer.start(8089).apply { setIpLocation(null, 48.85, 2.35, "Paris") }
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 52.52; longitude = 13.4; time = 1 })
        }
        // Opening the online map asks for location at once, which the answer below catches.
        main.navController!!.navigate(R.id.mapOnlineFragment, MapOnlineFragmentArgs(MenuButtons.MAPS).toBundle())
        idle()
        var map: GoogleMap? = null
        (screen().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()

        answer(false, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The positive button opens the app's details page in system settings rather than just
        // closing.
        deniedDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", settings.action to settings.dataString)
        val end = System.currentTimeMillis() + 20000
        // The IP result arrives asynchronously, so this polls for up to 20 seconds, idling the
        // looper each round so the marker callback can run.
        while (map!!.markers.isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(listOf(LatLng(48.85, 2.35)), map!!.markers.map { it.position })

        // Pressing locate asks again; allowing it puts the GPS fix on the map as the newest
        // marker.
        main.findViewById<View>(R.id.btn_locate).performClick()
        answer(true, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        assertEquals(LatLng(52.52, 13.4), map!!.markers.last().position)
    }
}
