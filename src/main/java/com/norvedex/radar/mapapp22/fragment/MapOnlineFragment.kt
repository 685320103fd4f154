/*
 * Shows a Google map centred on the device's position. onViewCreated requests the child map
 * asynchronously, and onMapReady stores it, picks the map type from the menu navigation argument,
 * then asks for the last GPS location. A fix moves the camera and replaces the single marker. If
 * GPS is off, the launcher's result calls controlGps, which re-checks the provider after a delay
 * and retries. The locate button repeats the lookup at any time.
 */
package com.norvedex.radar.mapapp22.fragment

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.databinding.FragmentMapOnlineBinding
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.utils.LocationCallback
import com.norvedex.radar.mapapp22.utils.MymLocationUtils

class MapOnlineFragment : Fragment(), OnMapReadyCallback {

	private lateinit var binding: FragmentMapOnlineBinding
	/**
	 * This stays null until onMapReady, so a fix arriving earlier is dropped by goToLocation.
	 */
	private var map: GoogleMap? = null
	/**
	 * Holds the only marker on the map, so the next fix can remove it.
	 */
	private var marker: Marker? = null
	private val args by navArgs<MapOnlineFragmentArgs>()

	// Waits briefly, then retries locating if GPS has been turned on.
	private fun controlGps() {
		// The check runs when the 500 ms delay ends, not when it is posted, because the fragment
		// may have detached by then.
		Handler(Looper.getMainLooper()).postDelayed({
			if (!MymUtils.isContextInvalid(activity)) {
				val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
				if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					goToMyLocation()
				}
			}
		}, 500)
	}

	private fun goToLocation(loc: Location) {
		if (map != null) {
			val currentLatLong = LatLng(loc.latitude, loc.longitude)
			// Zoom level 16 is applied on each fix, which resets any zoom the user chose.
			map?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLong, 16f))


			// Anchor 0.5, 0.5 centres the icon on the position rather than on its bottom edge. The
			// marker of an earlier fix is removed, so only the latest position shows.
			marker?.remove()
			marker = map?.addMarker(
				MarkerOptions()
					.position(currentLatLong)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.place_marker_1))
					.anchor(0.5f, 0.5f)
			)
		}
	}

	private fun goToMyLocation() {
		if (!MymUtils.isContextInvalid(activity)) {
			// activity is a property getter, so it cannot be smart cast. It is copied to fa,
			// null-checked, and cast explicitly below.
			if (activity is MainActivity) {
				val fa = activity
				if (fa != null) {
					MymLocationUtils.getLastGPSLocation(
						fa,
						object : LocationCallback {
							override fun location(loc: Location?, cityName: String?) {
								// Logs "null" when no fix is available.
								Log.d("TTT", loc?.longitude.toString())
								if (loc != null) {
									goToLocation(loc)
								}
							}
						},
						(activity as MainActivity).getGPSLauncher {
							controlGps()
						},
						false
					)
				}
			}
		}
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentMapOnlineBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onMapReady(googleMap: GoogleMap) {
		map = googleMap

		// For example, HYBRID_MAPS gives a hybrid map, while HOME_MAPS or any other unlisted value
		// falls back to a normal map.
		googleMap.mapType = when (args.menu) {
			MenuButtons.HYBRID_MAPS -> GoogleMap.MAP_TYPE_HYBRID
			MenuButtons.SATELLITE_MAPS -> GoogleMap.MAP_TYPE_SATELLITE
			MenuButtons.TERRAIN_MAPS -> GoogleMap.MAP_TYPE_TERRAIN
			else -> GoogleMap.MAP_TYPE_NORMAL
		}
		goToMyLocation()
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)


		// The nullable cast yields null when no fragment has the map id, and then no map loads and
		// onMapReady never runs.
		val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
		mapFragment?.getMapAsync(this)

		// Before the map is ready, a lookup started here finds map null and moves nothing.
		binding.btnLocate.setOnClickListener {
			goToMyLocation()
		}


	}
}
