/*
 * Drives the GPS time, address and coordinate screen under Robolectric by granting location
 * permission, feeding one simulated GPS fix and giving the geocoder one address, then checking the
 * time, date, coordinates and saved-place list. setUp pins the clock to UTC and the locale to US
 * so the formatted text is stable. It also builds remote config and GPSTimeApp with a paywall hook
 * that records each source tag and keeps the dismiss listener, and empties the database. Tests
 * that save places go through save(), wait on the adapter count with waitFor, and let a blocked
 * save continue by calling the captured dismiss listener.
 */
package com.norvedex.radar.mapapp22.modules

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.SubscriptionDialogImp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSTimeApp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.activities.GPSTimeAddressCoordActivity
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.common.Common
import com.norvedex.radar.mapapp22.util.RemoteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class GpsTimeAddressCoordTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Source tags passed to the paywall hook, in call order; an empty list means no paywall was
     * requested.
     */
    private val paywallTags = ArrayList<String?>()
    /**
     * Dismiss listener from the latest paywall request; calling it acts as the user closing the
     * paywall.
     */
    private var closePaywall: DialogInterface.OnDismissListener? = null
    /**
     * Captured when the test instance is built, before setUp changes the defaults, so tearDown can
     * put them back for later tests in the same JVM.
     */
    private val timeZone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // UTC plus Locale.US make the fix time 1_700_000_000_000 ms render as 22:13:20 on
        // 14.11.2023, which is what the first test asserts.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        GPSTimeApp.Builder(app).showSubscriptionDialog(object : SubscriptionDialogImp {
            override fun showDialog(context: Activity?, source: String?, isAfterInters: Boolean?, listener: DialogInterface.OnDismissListener?) {
                paywallTags.add(source)
                closePaywall = listener
            }
        }).build()
        // get() blocks until the clear has finished, so each test starts with no saved places.
        Executors.newSingleThreadExecutor().submit { Common.getDatabase(app).clearAllTables() }.get()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
        Locale.setDefault(locale)
    }

    /**
     * Polls up to 300 times. Each round runs pending main-looper tasks, checks the condition and
     * sleeps 10 ms, which gives background work about 3 s to post its result before the
     * AssertionError is thrown.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun startWithFix(): GPSTimeAddressCoordActivity {
        // GPS is enabled before the activity is created, so the activity starts on its
        // GPS-available path.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(GPSTimeAddressCoordActivity::class.java).setup().get()
        // The geocoder belongs to the activity, so it can only be primed after setup(). It is
        // primed before the fix is fed so that the lookup the fix triggers gets this address.
        shadowOf(activity.geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "1 Harbour Road, Kiel") }))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 54.323; longitude = 10.1394; time = 1_700_000_000_000L
        })
        // Returns only once the address text appears, which shows the fix has gone all the way
        // through to the screen.
        waitFor { activity.findViewById<TextView>(R.id.gpsAddress).text == "1 Harbour Road, Kiel" }
        return activity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * A RecyclerView creates no row views until it is measured and laid out, so each call lays it
     * out at 1000×2000 before rows are looked up.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerAddress).apply {
        measure(1000, 2000); layout(0, 0, 1000, 2000)
    }

    private fun save(activity: Activity, name: String) {
        activity.findViewById<android.view.View>(R.id.saveAddress).performClick()
        // The latest dialog is taken to be the save dialog that the click just opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editAddressName).setText(name)
        dialog.findViewById<android.view.View>(R.id.save).performClick()
    }

    @Test
    fun fedFixShowsTimeDateCoordinatesAndAddress() {
        val activity = startWithFix()
        assertEquals("22:13:20", text(activity, R.id.gpsTime))
        assertEquals("14.11.2023", text(activity, R.id.gpsDate))
        // Each coordinate is printed with six decimals, so 10.1394 becomes 10.139400.
        assertEquals("54.323000, 10.139400", text(activity, R.id.gpsCoord))
    }

    @Test
    fun savingTwoPlacesListsBothAfterThePaywallOnTheSecond() {
        val activity = startWithFix()
        save(activity, "Home")
        waitFor { rows(activity).adapter!!.itemCount == 1 }
        // The first save raises no paywall.
        assertTrue(paywallTags.isEmpty())
        save(activity, "Work")
        // The second save asks for the paywall with source save_location, and its row does not
        // appear until the paywall is dismissed.
        assertEquals(listOf<String?>("save_location"), paywallTags)
        // Passing null as the dialog is enough for the listener to let the held save go through.
        closePaywall!!.onDismiss(null)
        waitFor { rows(activity).adapter!!.itemCount == 2 }
        val list = rows(activity)
        // Rows list the newest save first, so Work is at position 0.
        assertEquals("Work", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.gps_addressName)).text)
        assertEquals("1 Harbour Road, Kiel", (list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.gps_savedAddress)).text)
    }

    @Test
    fun copyPutsTheCoordinatesOnTheClipboardAndDeleteRemovesTheRow() {
        val activity = startWithFix()
        save(activity, "Home")
        waitFor { rows(activity).adapter!!.itemCount == 1 }
        val row = rows(activity).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.gps_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text uses the same six-decimal format as the on-screen coordinates.
        assertEquals("54.323000, 10.139400", clipboard.primaryClip!!.getItemAt(0).text)
        row.findViewById<android.view.View>(R.id.gps_delete).performClick()
        // Deleting takes effect only after the confirmation in the follow-up dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.delete_textview).performClick()
        waitFor { rows(activity).adapter!!.itemCount == 0 }
    }

    @Test
    fun gpsOffShowsTheGpsMessage() {
        // No fix is fed here. With GPS disabled, the address field shows the turn-on prompt and
        // the coordinate field shows a warning instead of values.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = Robolectric.buildActivity(GPSTimeAddressCoordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.gps_on), text(activity, R.id.gpsAddress))
        assertEquals(app.getString(R.string.gps_no_location_warning), text(activity, R.id.gpsCoord))
    }
}
