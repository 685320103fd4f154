/*
 * Speed and altitude both come from GPS provider updates, which are delivered to locationListener
 * on the main looper. The speed goes to the gauge, and the altitude goes to a label, a progress
 * bar and a moving indicator. onCreate wires the views, sets the car scale with its vehicle list,
 * and asks for location permission when fine location is missing. Updates then start from the
 * permission result or from onResume, and onPause removes them. The updating flag keeps the
 * listener from being registered twice. onResume and the provider enable and disable callbacks
 * refresh the GPS-off panel.
 */
package com.norvedex.radar.mapapp22.speedometeraltitude.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.speedometeraltitude.R
import com.norvedex.radar.mapapp22.speedometeraltitude.SpeedometerAltitudeAds
import com.norvedex.radar.mapapp22.speedometeraltitude.adapters.SpeedLimit
import com.norvedex.radar.mapapp22.speedometeraltitude.adapters.SpeedLimitAdapter
import com.norvedex.radar.mapapp22.speedometeraltitude.views.SpeedoMeterView
import kotlin.math.roundToInt

/**
 * Speed on a gauge whose scale follows the chosen vehicle, and the altitude, both from the GPS
 * provider's updates; a panel covers the screen while GPS is off.
 */
class SpeedoMeterAltitudeActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity?, ads: SpeedometerAltitudeAds?) {
            val intent = Intent(activity, SpeedoMeterAltitudeActivity::class.java)
            // The ads travel as a serializable extra under "ads", and onCreate reads them back
            // under the same key.
            intent.putExtra("ads", ads)
            activity?.startActivity(intent)
        }
    }

    /**
     * The order matters: the last entry (car, 260 km/h) is the default scale in onCreate and the
     * row the adapter selects first, at index size - 1.
     */
    private val vehicles = listOf(
        SpeedLimit(R.string.spd_walk, R.drawable.ic_walk_active, R.drawable.bg_speedometer_26, 26),
        SpeedLimit(R.string.spd_bicycle, R.drawable.ic_bicycle_active, R.drawable.bg_speedometer_65, 65),
        SpeedLimit(R.string.spd_motocycle, R.drawable.ic_motorcycle_active, R.drawable.bg_speedometer_130, 130),
        SpeedLimit(R.string.spd_car, R.drawable.ic_car_active, R.drawable.bg_speedometer_260, 260),
    )

    private var ads: SpeedometerAltitudeAds? = null
    private lateinit var locationManager: LocationManager
    private lateinit var speedoMeter: SpeedoMeterView
    private lateinit var txtAltitude: TextView
    private lateinit var altitudeProgress: ProgressBar
    private lateinit var gpsStatusLayout: View
    /**
     * True from a successful requestLocationUpdates until onPause. Both the permission callback
     * and onResume call startUpdates, so this flag stops a second registration.
     */
    private var updating = false

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = showLocation(location)
        override fun onProviderEnabled(provider: String) = updateGpsStatus()
        override fun onProviderDisabled(provider: String) = updateGpsStatus()

        // Left empty, because provider state is followed through the enable and disable callbacks
        // instead.
        @Deprecated("Called only below API 29")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only fine location counts here, so a coarse-only grant
     * still shows the error toast.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasLocationPermission()) startUpdates()
            else Toast.makeText(this, R.string.spd_loc_error_msg, Toast.LENGTH_LONG).show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spd_activity_speedometer_altitude)
        // On API 33 and up the typed lookup is used. Below that, as? turns a wrong type into null,
        // and with ads null onResume loads no ads.
        ads = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("ads", SpeedometerAltitudeAds::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("ads") as? SpeedometerAltitudeAds
        }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        speedoMeter = findViewById(R.id.speedoMeter)
        txtAltitude = findViewById(R.id.txtAltitude)
        altitudeProgress = findViewById(R.id.altitudeProgress)
        gpsStatusLayout = findViewById(R.id.gps_status_layout)

        // This must match the adapter's initial selection, vehicles.size - 1, so the highlighted
        // row and the gauge scale agree.
        val car = vehicles.last()
        speedoMeter.setScale(car.scale, car.maxSpeed)
        val recycler = findViewById<RecyclerView>(R.id.recyclerSpeedLimit)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = SpeedLimitAdapter(vehicles, vehicles.size - 1) { speedoMeter.setScale(it.scale, it.maxSpeed) }

        findViewById<View>(R.id.back).setOnClickListener("speedometer_back_click") { finish() }
        // The shared text is the share body, a space, then the label as it stands, for example "…
        // 123 m". Before any fix, the label holds whatever the layout set.
        findViewById<View>(R.id.btnShareAlt).setOnClickListener("speedometer_share_altitude_click") {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.spd_share_body) + " " + txtAltitude.text)
            startActivity(Intent.createChooser(send, getString(R.string.spd_share_your_altitude)))
        }
        findViewById<View>(R.id.open_gps_button).setOnClickListener("speedometer_open_gps_click") {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        // Both permissions are asked for together, but only a fine grant lets startUpdates run.
        if (!hasLocationPermission()) {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ads?.apply {
            loadTop(this@SpeedoMeterAltitudeActivity, findViewById<LinearLayout>(R.id.top_container))
            loadBottom(this@SpeedoMeterAltitudeActivity, findViewById<LinearLayout>(R.id.bottom_container))
        }
        // Rechecked on every resume, since the user may have switched GPS on in settings (for
        // example through open_gps_button) while paused.
        updateGpsStatus()
        if (hasLocationPermission()) startUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Stops GPS while paused and clears the flag, so the next resume registers the listener
        // again.
        locationManager.removeUpdates(locationListener)
        updating = false
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun startUpdates() {
        if (updating) return
        try {
            // The arguments are a minimum time of 1000 ms and a minimum distance of 0 m, so fixes
            // keep coming about once a second even when standing still. updating is set only after
            // this call succeeds.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper())
            updating = true
            // The last known fix, when there is one, fills the screen at once instead of waiting
            // for the first update.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { showLocation(it) }
        } catch (e: SecurityException) {
            Toast.makeText(this, R.string.spd_loc_error_msg, Toast.LENGTH_LONG).show()
        }
    }

    private fun updateGpsStatus() {
        gpsStatusLayout.visibility =
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) View.GONE else View.VISIBLE
    }

    private fun showLocation(location: Location) {
        // The fix gives metres per second; the gauge reads km/h.
        speedoMeter.speed = if (location.hasSpeed()) location.speed * 3.6f else 0f
        if (location.hasAltitude()) {
            val altitude = location.altitude.roundToInt()
            txtAltitude.text = "$altitude m"
            // The label shows the true value, but the bar is pinned to its ends: below-zero
            // altitudes show 0, and anything over max shows max.
            altitudeProgress.progress = altitude.coerceIn(0, altitudeProgress.max)
            val indicator = findViewById<ImageView>(R.id.altimeterIndicator)
            // The indicator's travel distance: the background height minus the indicator's own
            // height.
            val track = findViewById<View>(R.id.altimeterBG).height - indicator.height
            // A negative translation moves the indicator up. For example, with a 400 px track and
            // progress 250 of max 1000, it moves to -100 px.
            indicator.translationY = -track * altitudeProgress.progress.toFloat() / altitudeProgress.max
        }
    }
}
