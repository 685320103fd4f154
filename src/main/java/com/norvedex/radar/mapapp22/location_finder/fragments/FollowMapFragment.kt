/*
 * Shows one person's position on an osmdroid map as a single marker, with a card below it for the
 * name, phone, street address and time of the fix. If the navigation arguments hold users, it
 * tracks the first one. It loads that user's last location from the server, sends a follow request
 * every 8 seconds, and applies each sticky LocationEvent from EventBus for that user. With no
 * users, it shows the stored own name and phone and follows the device's continuous location
 * instead. Every position update goes through goToLocation, which stores point and lastTime so
 * onMapReady can replay them.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.location.Address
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
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentFollowMapBinding
import com.norvedex.radar.mapapp22.location_finder.event.LocationEvent
import com.norvedex.radar.mapapp22.location_finder.models.FollowRequest
import com.norvedex.radar.mapapp22.location_finder.models.LocationResponse
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowMapFragment : Fragment() {

    val args: FollowMapFragmentArgs by navArgs()
    private lateinit var binding: FragmentFollowMapBinding
    private var geocoder: Geocoder? = null
    private var TAG = "LFM_FragmentFollowMap"
    private var map: MapView? = null
    private var users: UserList? = null
    private var point: GeoPoint? = null
    private var lastTime: String? = null
    /**
     * Holds the one marker on the map so that addMarker can take the previous one off before it
     * adds a new one.
     */
    private var marker : Marker? = null
    /**
     * Runs on the main looper and drives the follow loop; onDestroyView clears all of its pending
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowMapBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The 8-second follow keep-alive and the location updates end with the view that started them.
        handler.removeCallbacksAndMessages(null)
        SmartLocation.with(activity).location().stop()
    }


    private fun addMarker(lat: Double, lng: Double) {
        // The old marker is removed first, so at most one marker is on the map at a time.
        marker?.let { map?.overlays?.remove(it) }
        var position = GeoPoint(lat,lng)
        // When map is still null, marker becomes null and nothing is added to the map.
        marker = map?.let { Marker(it) }?.apply {
            this.position = position
            icon = ResourcesCompat.getDrawable(resources, R.drawable.lfm_ic_location, null)
            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        }
        marker?.let { map?.overlays?.add(it) }

    }

    private fun getAddress(lat: Double, lng: Double) {
        // The lookup is skipped when either coordinate is exactly 0.0, and the address text keeps
        // its previous value.
        if (lat != 0.0 && lng != 0.0) lifecycleScope.launch {
            try {
                var addresses: List<Address?>? = null;
                // Asks for at most one result, off the main thread (the lookup may use the
                // network). On IOException the address text keeps its previous value.
                addresses = withContext(Dispatchers.IO) { geocoder?.getFromLocation(lat, lng, 1) }
                if (addresses != null) {
                    // An empty result also leaves the previous address in place.
                    if (addresses.size > 0) {
                        val address: String? =
                            addresses[0]?.getAddressLine(0)
                        binding.user.address.text = address
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun startLocation(){
        // Each device fix is passed on with a null time, so goToLocation hides the time row for
        // the user's own position.
        SmartLocation.with(activity).location().config(LocationParams.NAVIGATION).continuous().start { location: Location ->
            goToLocation(
                location.latitude,
                location.longitude,
                null
            )
        }
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, then formats it as month.day.year
     * hour:minute in the device's time zone. For example, 12:30 UTC shows as 14:30 on a device at
     * UTC+2. Any parse failure is swallowed, and the placeholder string is returned.
     */
    private fun getDate(lastTime : String):String{
        var formattedDate = "00-00-0000 00:00"
        try {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val value: Date = sdf.parse(lastTime)
            val simpleDateFormat = SimpleDateFormat("MM.dd.yyyy HH:mm")
            simpleDateFormat.timeZone = TimeZone.getDefault()
            formattedDate = simpleDateFormat.format(value)
        }catch (e : Exception){
        }
        return formattedDate
    }

    /**
     * A null user means the own profile, so the name and phone come from LFMPrefs rather than from
     * the tracked user.
     */
    private fun setUserCard(user: User?) {
        if(user != null) {
            binding.user.name.text = user.username
            // When READ_CONTACTS is granted the name is replaced by the contact name. It falls
            // back to the username if the activity is gone.
            if (MymPermissionUtils.checkPermissionForReadContact()
            ){
                binding.user.name.text = activity?.let { LfmUtils.getContactName(it, user) } ?: user.username
            }
            binding.user.phone.text = user.phoneNumber
        }else{
            binding.user.name.text = LFMPrefs().getUsername()
            binding.user.phone.text = LFMPrefs().getPhoneNumber()
        }
    }


    /**
     * Each call resets the zoom to 15 and recenters the map, so any zoom or pan by the user is
     * undone on every update.
     */
    private fun goToLocation(lat : Double, lng : Double, time: String?){
        point = GeoPoint(lat,lng)
        lastTime = time
        map?.controller?.setZoom(15.0)
        map?.controller?.setCenter(point)
        addMarker(lat, lng)
        // The time row is made visible first and hidden again below if no time came with the fix.
        binding.user.time.visibility = View.VISIBLE

        getAddress(lat,lng)
        if(time != null){
            binding.user.time.text = getDate(time)
        }else{
            binding.user.time.visibility = View.GONE
        }
    }

    private fun getLastLocation(){
        // Only the first user in the list is followed, and nothing is sent when that user has no
        // userId.
        val user = this.users?.get(0)
        val userId = user?.userId ?: return
        val retrofit = ApiClient().getClient()
        val restInterface = retrofit?.create(RestInterface::class.java)
        val call = restInterface?.getLastLocation(FollowRequest(userId))

        // The map only moves on HTTP 200 with a body that holds a location; other responses are
        // ignored and failures are only logged.
        call?.enqueue(object : Callback<LocationResponse> {
            override fun onResponse(call: Call<LocationResponse>, response: Response<LocationResponse>) {
                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        val result = response.body()
                        if (result != null) {
                            val location = result.location ?: return
                            goToLocation(
                                location.latitude.toDouble(),
                                location.longitude.toDouble(), result.at
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
                Log.d(TAG, t.message.toString())

            }
        })
    }

    /**
     * The server's response to the follow request is only logged; nothing on screen depends on it.
     */
    private fun sendFollowRequest(){
        val user = this.users?.get(0)
        val userId = user?.userId ?: return
        val retrofit = ApiClient().getClient()
        val restInterface = retrofit?.create(RestInterface::class.java)
        val call= restInterface?.followUser(
            FollowRequest(userId)
        )
        call?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    if (response.code() == 200) {
                        Log.d(TAG, response.code().toString())
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.d(TAG, t.message.toString())
            }
        })
    }

    /**
     * The event is sticky, so registering in onStart delivers the last posted LocationEvent at
     * once. A position posted before the fragment started is therefore still shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(event: LocationEvent){
        Log.d(TAG, "onMessageEvent:, " + event.userId + " - " + event.location)
        val userId = event.userId
        // firstOrNull keeps this from throwing when the list is empty or null.
        val userIdToTrack = this.users?.firstOrNull()?.userId

        if(userId == userIdToTrack){
            // latitude, longitude and at must be JSON strings, because the as String casts throw
            // for any other type.
            val lat = JSONObject(event.location).get("latitude") as String
            val lng = JSONObject(event.location).get("longitude") as String
            val time = JSONObject(event.location).get("at") as String
            goToLocation(lat.toDouble(), lng.toDouble(), time)

        }
    }

    /**
     * The tile URL comes from a string resource. The map starts at (0.0, 0.0) until a position is
     * known.
     */
    private fun onMapReady(mapView: MapView) {
        map = mapView
        mapView.setTileSource(OpenMapTileSource(arrayOf(getString(R.string.lfm_tile_url))))
        mapView.controller.setZoom(15.0)
        mapView.controller.setCenter(GeoPoint(0.0, 0.0))
        // point survives while the fragment instance lives, so a recreated view goes back to the
        // last position and time.
        if(point != null){
            goToLocation(point!!.latitude, point!!.longitude, lastTime)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events only arrive while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        users = args.users

        onMapReady(binding.map)
        // The geocoder is created after onMapReady. A replay there uses the geocoder kept from an
        // earlier view; with none, the lookup returns null and the address is left as it is.
        geocoder = Geocoder(this.activity, Locale.getDefault())


        if(!users.isNullOrEmpty()){
            setUserCard(users?.get(0))
            getLastLocation()
            // Resend the follow request every 8 seconds
            handler.post(object : Runnable {
                override fun run() {
                    sendFollowRequest()
                    handler.postDelayed(this, 8000)
                }
            })
        }else{
            // With no user to follow, the own profile is shown and the device's own location is
            // tracked.
            setUserCard(null)
            startLocation()
        }


    }


}
