/*
 * Shows one person's position on a tile map, along with their name, phone, address and the time of
 * the fix. When navigation arguments carry users, only the first is followed: its last known
 * location is fetched once over REST, a follow request is re-sent every 8 seconds, and
 * LocationEvents from EventBus for that user's id move the view. With no users, the device's own
 * continuous location updates drive the same updateLocation path, and the name and phone come from
 * LFMPrefs. EventBus registration follows onStart and onStop, while the follow loop and device
 * updates end in onDestroyView.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.models.FollowRequest
import com.norvedex.radar.mapapp22.location_finder.models.LocationResponse
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface

import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentFollowMapBinding
import com.norvedex.radar.mapapp22.location_finder.event.LocationEvent
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LFMFollowMapFragment : Fragment() {
    private val args: FollowMapFragmentArgs by navArgs()
    /**
     * The single position marker; drawMarker removes the previous one from the overlays before
     * adding a new one, so at most one stays on the map.
     */
    private var locationMarker: Marker? = null
    private var geocoder: Geocoder? = null
    /**
     * Taken from the navigation arguments in onViewCreated; only the first entry is ever used, and
     * a null or empty list means the device's own location is shown.
     */
    private var users: UserList? = null
    /**
     * Set in onCreateView, which runs before onViewCreated and every helper that touches the
     * views.
     */
    private lateinit var binding: FragmentFollowMapBinding
    /**
     * Bound to the main looper so the follow runnable and its reposts run on the UI thread;
     * onDestroyView clears all of its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Kept in the companion object because the nested FollowCallback, which holds no fragment
        // reference, logs with it too.
        var TAG = "LFM_FragmentFollowMap"
    }

    override fun onStart() {
        super.onStart()
        // Registration comes after onViewCreated has set users, and because the subscriber is
        // sticky, the last sticky LocationEvent is delivered right here and can be matched against
        // the followed user.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        users = args.users
        setupMap()
        geocoder = activity?.let { Geocoder(it, Locale.getDefault()) }
        if (users?.isNotEmpty() == true) {
            bindUser(users?.get(0))
            fetchLastLocation()
            // Re-send the follow request every 8 seconds
            handler.post(object : Runnable {
                override fun run() {
                    followUser()
                    handler.postDelayed(this, 8000L)
                }
            })
        } else {
            bindUser(null)
            // Without location permission nothing is started, and the map stays at the 0,0 centre
            // set by setupMap.
            requestLocation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFollowMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The follow re-send started with this view ends with it.
        handler.removeCallbacksAndMessages(null)
        // Same permission check as requestLocation, so stop is only called when updates could have
        // been started.
        if (MymPermissionUtils.checkPermissionForLocation())
            SmartLocation.with(activity).location().stop()
    }

    private fun drawMarker(latitude: Double, longitude: Double) {
        // Skip drawing once the fragment or its host is gone
        if (MymUtils.isContextInvalid(context) || MymUtils.isContextInvalid(this) || MymUtils.isContextInvalid(activity))
            return
        if (locationMarker != null) {
            binding.map.overlays.remove(locationMarker)
        }
        locationMarker = Marker(binding.map)
        activity?.let {
            locationMarker?.setIcon(
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.lfm_ic_location, null
                )
            )
        }
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        val geoPoint = GeoPoint(location)
        locationMarker?.position = geoPoint
        // Centres the icon on the point rather than anchoring it by its bottom edge.
        locationMarker?.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        binding.map.overlays.add(locationMarker)
    }

    private fun reverseGeocode(latitude: Double, longitude: Double) {
        // Coordinates of exactly 0.0 are treated as no fix, so a point like (0.0, 12.5) on the
        // equator is never looked up either.
        if (latitude == 0.0)
            return
        if (longitude == 0.0)
            return
        lifecycleScope.launch { try {
            // This lookup may use the network, so it runs off the main thread. An IOException
            // leaves the address text unchanged.
            val list = withContext(Dispatchers.IO) { geocoder?.getFromLocation(latitude, longitude, 1) }
            // A null geocoder (no activity in onViewCreated) or an empty result list leaves the
            // address text unchanged.
            if (list != null) {
                if (list.size > 0) {
                    val fetchedAddress = list[0]
                    val strAddress = fetchedAddress.getAddressLine(0)
                    binding.user.address.text = strAddress
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } }
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, then prints it in the device zone,
     * e.g. 10:15:00.000 UTC shows as 12:15 on a UTC+2 device. A null input or any parse error
     * returns the fixed placeholder.
     */
    private fun formatTime(stringTime: String?): String {
        try {
            val formatISO = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            )
            formatISO.timeZone = TimeZone.getTimeZone("UTC")
            val date = stringTime?.let { formatISO.parse(it) }

            val formatMedium = SimpleDateFormat(
                "MM.dd.yyyy HH:mm",
                Locale.getDefault()
            )
            formatMedium.timeZone = TimeZone.getDefault()
            if (date != null) {
                return formatMedium.format(date)
            }
        } catch (e: Exception) {
        }
        return "00-00-0000 00:00"
    }

    private fun fetchLastLocation() {
        // Runs once per view creation; later moves come from LocationEvents, since the repeated
        // follow calls ignore their response body.
        val userId = users?.get(0)?.userId
        userId?.let {
            val restInterface =
                activity?.let { ApiClient().getClient()?.create(RestInterface::class.java) }
            if (restInterface != null)
                restInterface.getLastLocation(
                        FollowRequest(
                            userId = userId
                        )
                    )
                    ?.enqueue(object : Callback<LocationResponse> {
                        override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
                            Log.d(TAG, t.message.toString())
                        }

                        override fun onResponse(
                            call: Call<LocationResponse>,
                            response: Response<LocationResponse>
                        ) {
                            // Only a 200 response whose body has a non-null location updates the
                            // map; every other outcome is silently dropped, and failures are only
                            // logged.
                            if (response.isSuccessful && response.code() == 200) {
                                response.body()?.let {
                                    it.location?.let { location ->
                                        updateLocation(
                                            location.latitude.toDouble(),
                                            location.longitude.toDouble(),
                                            it.at
                                        )
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Shared by REST results, EventBus events and device fixes. Each call resets zoom to 15 and
     * recentres, so a user's manual zoom is lost on every update.
     */
    private fun updateLocation(latitude: Double, longitude: Double, time: String?) {
        val point = GeoPoint(latitude, longitude)
        val mapController = binding.map.controller
        mapController.setZoom(15)
        mapController.setCenter(point)
        drawMarker(latitude, longitude)
        // Made visible first so that a timed update after a timeless one shows the row again; a
        // null time, as from device fixes, hides it.
        binding.user.time.visibility = View.VISIBLE
        reverseGeocode(latitude, longitude)
        if (time != null) {
            binding.user.time.text = formatTime(time)
        } else {
            binding.user.time.visibility = View.GONE
        }
    }

    private fun followUser() {
        val userId = users?.get(0)?.userId
        userId?.let {
            val restInterface =
                activity?.let { ApiClient().getClient()?.create(RestInterface::class.java) }
            if (restInterface != null)
                restInterface.followUser(
                        FollowRequest(
                            userId = userId
                        )
                    )
                    ?.enqueue(FollowCallback())
        }
    }

    private fun setupMap() {
        binding.map.apply {
            val urls = arrayOf(getString(R.string.lfm_tile_url))
            setTileSource(OpenMapTileSource(urls))
        }
        // A placeholder centre until the first location arrives through updateLocation.
        val point = GeoPoint(0.0, 0.0)
        val mapController = binding.map.controller
        mapController.setZoom(15)
        mapController.setCenter(point)
    }

    private fun bindUser(user: User?) {
        if (user != null) {
            binding.user.name.text = user.username
            // With read-contacts permission, the local contact name replaces the username, falling
            // back to the username when the lookup returns null.
            if (MymPermissionUtils.checkPermissionForReadContact()) {
                binding.user.name.text =
                    if (activity != null) LfmUtils.getContactName(requireActivity(), user) ?: user.username else user.username
            }
            binding.user.phone.text = user.phoneNumber
        } else {
            // Used for the own-location mode, where the user shown is the device owner.
            binding.user.name.text = LFMPrefs().getUsername()
            binding.user.phone.text = LFMPrefs().getPhoneNumber()
        }
    }

    private fun requestLocation() {
        if (MymPermissionUtils.checkPermissionForLocation()) {
            // NAVIGATION params with continuous delivery; every fix goes through
            // onLocationReceived with no time, so the time row stays hidden.
            SmartLocation.with(activity).location().config(LocationParams.NAVIGATION)
                .continuous()
                .start {
                    onLocationReceived(it)
                }
        }
    }

    fun onLocationReceived(location: Location) {
        updateLocation(location.latitude, location.longitude, null)
    }

    /**
     * A static nested class, so a response arriving after the view is destroyed cannot touch the
     * fragment; it only logs the status.
     */
    private class FollowCallback : Callback<Any> {

        override fun onFailure(call: Call<Any>, t: Throwable) {
            Log.d(TAG, t.message.toString())
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            if (response.isSuccessful && response.code() == 200) {
                Log.d(TAG, response.code().toString())
            }
        }
    }

    /**
     * Runs on the main thread; events for any other user id are logged and otherwise ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LocationEvent) {
        Log.d(TAG, "onMessageEvent:, " + event.userId + " - " + event.location)
        val forUser = event.userId
        // With no users this is null, so only an event whose own userId is null would match.
        val trackedUserId = users?.firstOrNull()?.userId
        if (forUser == trackedUserId) {
            // The location field is JSON text parsed three times; a missing key makes get throw
            // JSONException, and the as String casts need string values such as "12.5", not bare
            // numbers.
            val latitude = JSONObject(event.location).get("latitude")
            val longitude = JSONObject(event.location).get("longitude")
            val time = JSONObject(event.location).get("at")
            updateLocation((latitude as String).toDouble(), (longitude as String).toDouble(), time as String)
        }
    }
}
