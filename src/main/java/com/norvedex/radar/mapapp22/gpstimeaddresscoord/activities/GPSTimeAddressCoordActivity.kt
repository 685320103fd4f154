/*
 * Listens to the GPS provider while the activity is resumed and fine location is granted. Each fix
 * updates the time, date and coordinate lines at once. The address is looked up on a worker thread
 * only for the first fix or after the position moves at least GEOCODE_DISTANCE from the last
 * looked-up fix. Saved places reach AddressAdapter as observed Room data, and its copy, locate and
 * delete callbacks come back to copy, openMap and delete.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.activities

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSTimeApp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GpsTimeAds
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.R
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.adapters.AddressAdapter
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.common.Common
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding.MymGpsActivityBinding
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs.DeleteDialog
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs.DeleteDialogListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs.SaveLocationDialog
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs.SaveLocationDialogListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.model.Addresses
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * GPS time, date, coordinates and address of the current position (GPS provider and the platform
 * Geocoder), with the list of saved places.
 */
class GPSTimeAddressCoordActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity?, ads: GpsTimeAds?) {
            val intent = Intent(activity, GPSTimeAddressCoordActivity::class.java)
            intent.putExtra("ads", ads)
            activity?.startActivity(intent)
        }

        /** A new address is looked up once the position has moved this far (metres). */
        private const val GEOCODE_DISTANCE = 20f
    }

    /**
     * Null when the extra is absent. In that case no banners load and openMap opens the map at
     * once.
     */
    private var ads: GpsTimeAds? = null
    private lateinit var binding: MymGpsActivityBinding
    private lateinit var adapter: AddressAdapter
    private lateinit var locationManager: LocationManager
    private var location: Location? = null
    /**
     * The fix last sent to the geocoder, used as the reference point for the distance check in
     * showLocation.
     */
    private var geocodedLocation: Location? = null
    /**
     * The last address line found. It is null before the first lookup ends or when nothing was
     * found, and the save dialog then gets an empty string.
     */
    private var address: String? = null
    /**
     * Stops startUpdates from registering the listener twice, since both onResume and the
     * permission result call it. onPause clears it.
     */
    private var updating = false

    /** The platform geocoder that finds the address of the fix. */
    val geocoder: Geocoder by lazy { Geocoder(this, Locale.getDefault()) }

    /**
     * Kept in a field because removeUpdates must receive the same listener instance that
     * requestLocationUpdates got.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = showLocation(location)
        override fun onProviderEnabled(provider: String) = showGpsStatus()
        override fun onProviderDisabled(provider: String) = showGpsStatus()

        @Deprecated("Called only below API 29")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity starts. Only fine location counts, so a grant of coarse location alone shows no
     * location.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasLocationPermission()) startUpdates() else showNoLocation()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MymGpsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // From API 33 the typed overload is used. Below that, a value of another type becomes null
        // through the safe cast.
        ads = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("ads", GpsTimeAds::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("ads") as? GpsTimeAds
        }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        adapter = AddressAdapter(GPSTimeApp.getInstance()?.design, object : AddressAdapter.Listener {
            override fun onCopy(address: Addresses) = copy(AddressAdapter.coordinates(address.lat, address.lng))
            override fun onLocate(address: Addresses) = openMap(address.lat, address.lng)
            override fun onDelete(address: Addresses) = delete(address)
        })
        binding.recyclerAddress.layoutManager = LinearLayoutManager(this)
        binding.recyclerAddress.adapter = adapter
        // Observed with this activity's lifecycle. Every insert or delete delivers the whole list
        // again, and submit replaces the shown rows.
        Common.getDatabase(this).locationDao().getAddresses().observe(this) { adapter.submit(it) }

        binding.back.setOnClickListener("gps_time_back_click") { finish() }
        binding.openAddress.setOnClickListener("gps_time_open_map_click") {
            location?.let { openMap(it.latitude, it.longitude) } ?: showNoLocationToast()
        }
        binding.saveAddress.setOnClickListener("gps_time_save_address_click") {
            // Without a fix, the lambda returns after the toast, so no dialog opens.
            val current = location ?: return@setOnClickListener showNoLocationToast()
            SaveLocationDialog(
                this, adapter.itemCount, address ?: "", current.latitude, current.longitude,
                object : SaveLocationDialogListener {
                    override fun onDismiss() {}
                }).show()
        }
        setDesign()
        // The updates themselves start in onResume, which follows onCreate, or in the permission
        // callback once the user answers.
        if (!hasLocationPermission()) {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ads?.apply {
            loadTop(this@GPSTimeAddressCoordActivity, binding.topContainer)
            loadBottom(this@GPSTimeAddressCoordActivity, binding.bottomContainer)
        }
        if (hasLocationPermission()) startUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Stops GPS use while the screen is not in front. Clearing updating lets the next onResume
        // register again.
        locationManager.removeUpdates(locationListener)
        updating = false
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun startUpdates() {
        if (updating) return
        showGpsStatus()
        try {
            // Requests one fix per second with no minimum distance, so every fix reaches
            // showLocation. Address lookups are throttled there instead.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper())
            updating = true
            // The last cached GPS fix, which may be old, fills the screen until a fresh one
            // arrives.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { showLocation(it) }
        } catch (e: SecurityException) {
            showNoLocation()
        }
    }

    /** With GPS off and no fix yet, the address line asks to turn GPS on. */
    private fun showGpsStatus() {
        // Once any fix exists, turning GPS off keeps the last values on screen.
        if (location == null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showNoLocation()
            binding.gpsAddress.setText(R.string.gps_on)
        }
    }

    private fun showNoLocation() {
        binding.gpsTime.text = "-"
        binding.gpsDate.text = "-"
        binding.gpsCoord.setText(R.string.gps_no_location_warning)
        binding.gpsAddress.setText(R.string.gps_no_location_warning)
        binding.mAddressProgress.visibility = View.GONE
    }

    private fun showNoLocationToast() =
        Toast.makeText(this, R.string.gps_no_location_warning, Toast.LENGTH_SHORT).show()

    private fun showLocation(fix: Location) {
        location = fix
        // The time and date are those of the fix.
        val time = Date(fix.time)
        // fix.time is in milliseconds since the epoch. Both formats use the device's default
        // locale and time zone.
        binding.gpsTime.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time)
        binding.gpsDate.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(time)
        binding.gpsCoord.text = AddressAdapter.coordinates(fix.latitude, fix.longitude)
        val last = geocodedLocation
        // For example, a fix 12 m from the last looked-up one returns here and keeps the shown
        // address, while a fix 25 m away starts a new lookup. The first fix always starts one,
        // because last is null.
        if (last != null && last.distanceTo(fix) < GEOCODE_DISTANCE) return
        // Set before the lookup ends, so fixes that arrive in the meantime within 20 m start no
        // second lookup.
        geocodedLocation = fix
        binding.mAddressProgress.visibility = View.VISIBLE
        // getFromLocation blocks on I/O, so it runs on a thread of its own.
        Thread {
            val line = try {
                // With no geocoder on the device, or no result, line stays null and the no-address
                // message is shown.
                if (Geocoder.isPresent()) {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(fix.latitude, fix.longitude, 1)
                        ?.firstOrNull()?.getAddressLine(0)
                } else null
            } catch (e: IOException) {
                null
            }
            runOnUiThread {
                // Skips the update when MymUtils.isContextInvalid reports this activity as
                // unusable, since it may have finished during the lookup.
                if (MymUtils.isContextInvalid(this)) return@runOnUiThread
                address = line
                binding.gpsAddress.text = line ?: getString(R.string.gps_no_address_msg)
                binding.mAddressProgress.visibility = View.GONE
            }
        }.start()
    }

    private fun openMap(lat: Double, lng: Double) {
        val open = Runnable {
            val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // No map app is installed: nothing to open.
            }
        }
        // With ads present, the runnable goes to ads.show instead of running here. Without ads,
        // the map opens at once.
        ads?.show(this, open, null) ?: open.run()
    }

    private fun copy(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.gps_coordinates), text))
        Toast.makeText(this, R.string.gps_copied, Toast.LENGTH_SHORT).show()
    }

    private fun delete(address: Addresses) {
        DeleteDialog(this, object : DeleteDialogListener {
            override fun onDismiss() {}
            override fun onDeleteItem() {
                // With the builder in Common, Room refuses queries on the main thread, so the
                // delete runs on a worker thread. The observed list then drops the row. The toast
                // appears before the delete has finished.
                Thread { Common.getDatabase(this@GPSTimeAddressCoordActivity).locationDao().deleteAddress(address) }.start()
                Toast.makeText(this@GPSTimeAddressCoordActivity, R.string.gps_deleted, Toast.LENGTH_SHORT).show()
            }
        }).show()
    }

    /**
     * Returns a fresh instance from the constant state, so two views do not share one drawable's
     * bounds and state. Without a constant state, the same instance is returned.
     */
    private fun Drawable.copy(): Drawable = constantState?.newDrawable() ?: this

    private fun setDesign() {
        val design = GPSTimeApp.getInstance()?.design ?: return
        design.backgroundDrawable?.let { binding.root.background = it }
        design.backIcon?.let { binding.back.setImageDrawable(it) }
        design.gpsTimeIcon?.let { binding.iconTime.setImageDrawable(it) }
        design.gpsDateIcon?.let { binding.iconDate.setImageDrawable(it) }
        design.coordinatesIcon?.let { binding.iconCoor.setImageDrawable(it) }
        design.addressIcon?.let { binding.iconAddress.setImageDrawable(it) }
        design.mapIcon?.let { binding.iconMap.setImageDrawable(it) }
        design.saveIcon?.let { binding.iconSave.setImageDrawable(it) }
        design.cardBg?.let {
            // Each card gets its own copy, because one drawable set on two views would share its
            // bounds.
            binding.card1.background = it.copy()
            binding.card2.background = it.copy()
        }
        design.listBg?.let { binding.listLayout.background = it }
        design.buttonColors?.let {
            val radius = MymUtils.dpToPx(this, 15f)
            binding.openAddress.background =
                MymDrawableUtils.getGradientDrawable(this, radius, GradientDrawable.Orientation.LEFT_RIGHT, *it)
            binding.saveAddress.background =
                MymDrawableUtils.getGradientDrawable(this, radius, GradientDrawable.Orientation.LEFT_RIGHT, *it)
        }
        design.buttonTextColor?.let {
            binding.mapTitle.setTextColor(it)
            binding.saveTitle.setTextColor(it)
        }
        design.textColor?.let {
            listOf(
                binding.toolbarTitle, binding.gpsTimeTitle, binding.gpsTime, binding.gpsDateTitle,
                binding.gpsDate, binding.coordinatesTitle, binding.gpsCoord, binding.addressTitle,
                binding.gpsAddress
            ).forEach { view -> view.setTextColor(it) }
        }
    }
}
