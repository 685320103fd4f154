/*
 * Checks the speedometer and altitude screen under Robolectric by granting location permission,
 * enabling GPS and feeding one fix with a speed of 10 m/s and an altitude of 1234.4 m. The tests
 * then read the gauge's speed and scale, the altitude text, the share intent, and the panel shown
 * when GPS is off. startWithFix idles the main looper after the fix, so the activity's location
 * update has been handled before any assertion.
 */
package com.norvedex.radar.mapapp22.modules

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.speedometeraltitude.R
import com.norvedex.radar.mapapp22.speedometeraltitude.activities.SpeedoMeterAltitudeActivity
import com.norvedex.radar.mapapp22.speedometeraltitude.views.SpeedoMeterView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedoMeterAltitudeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun startWithFix(): SpeedoMeterAltitudeActivity {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(SpeedoMeterAltitudeActivity::class.java).setup().get()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            speed = 10f; altitude = 1234.4; time = 1_700_000_000_000L
        })
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun fedSpeedAndAltitudeShowOnTheGaugeAndText() {
        val activity = startWithFix()
        // The gauge works in km/h: 10 m/s × 3.6 = 36, with 0.01 tolerance for float rounding.
        assertEquals(36f, activity.findViewById<SpeedoMeterView>(R.id.speedoMeter).speed, 0.01f)
        // 1234.4 m is shown as whole metres with an " m" suffix.
        assertEquals("1234 m", activity.findViewById<TextView>(R.id.txtAltitude).text.toString())
    }

    @Test
    fun pickingAVehicleChangesTheScale() {
        val activity = startWithFix()
        val gauge = activity.findViewById<SpeedoMeterView>(R.id.speedoMeter)
        // The scale is 260 before any vehicle is picked.
        assertEquals(260, gauge.maxSpeed)
        // The list must be measured and laid out before its first row view exists to be clicked.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerSpeedLimit).apply { measure(1000, 200); layout(0, 0, 1000, 200) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the first vehicle sets the scale to 26 and swaps the dial background to the
        // matching 26 drawable.
        assertEquals(26, gauge.maxSpeed)
        assertEquals(R.drawable.bg_speedometer_26, shadowOf(gauge.background).createdFromResId)
    }

    @Test
    fun shareSendsTheAltitude() {
        val activity = startWithFix()
        activity.findViewById<View>(R.id.btnShareAlt).performClick()
        // Share goes through a chooser, and the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The body is the share text resource followed by the same altitude string shown on
        // screen.
        assertEquals(app.getString(R.string.spd_share_body) + " 1234 m", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun gpsOffShowsThePanelWhoseButtonOpensLocationSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = Robolectric.buildActivity(SpeedoMeterAltitudeActivity::class.java).setup().get()
        // With GPS disabled at creation, the status panel is visible and its button opens the
        // system location settings; no fix is needed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.gps_status_layout).visibility)
        activity.findViewById<View>(R.id.open_gps_button).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
