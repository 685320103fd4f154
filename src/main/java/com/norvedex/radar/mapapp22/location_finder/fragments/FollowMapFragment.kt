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
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentFollowMapBinding
import com.norvedex.radar.mapapp22.location_finder.models.UserList
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface

import i9.e

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import s7.g_2
import s7.j_2
import s7.r_2

import t7.a_2

import v7.b_2
import v7.c_2

import wa.m_2

/**
 * Follows the first entry of args.users through the last-location request and live events. With no
 * users it shows this device's own location instead.
 */
class FollowMapFragment : Fragment(), OnMapReadyCallback {

    val args: FollowMapFragmentArgs by navArgs()
    private lateinit var binding: FragmentFollowMapBinding
    private var geocoder: Geocoder? = null
    private var TAG = "LFM_FragmentFollowMap"
    private var map: GoogleMap? = null
    private var users: UserList? = null
    private var point: LatLng? = null
    private var lastTime: String? = null
    private var marker : Marker? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowMapBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroy() {
        super.onDestroy()
        e.f(activity).d().d()
    }


    /**
     * Removing the old marker first keeps at most one marker on the map.
     */
    private fun addMarker(lat: Double, lng: Double) {
        marker?.remove()
        var position = LatLng(lat,lng)
        marker = map?.addMarker(
            MarkerOptions()
                .position(position)
                .icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.lfm_ic_location)
                )
        )

    }

    private fun getAddress(lat: Double, lng: Double) {
        // Lookup is skipped when either coordinate is exactly 0.0, which includes any point on the
        // equator or prime meridian.
        if (lat != 0.0 && lng != 0.0) {
            try {
                var addresses: List<Address?>? = null;
                // Asks for at most one result. On IOException the address text keeps its previous
                // value.
                addresses = geocoder?.getFromLocation(lat, lng, 1)
                if (addresses != null) {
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
        // The time argument is null, so goToLocation hides the time label for the device's own
        // position.
        e.f(activity).d().a(m9.b_2.d).b().c { location: Location ->
            goToLocation(
                location.latitude,
                location.longitude,
                null
            )
        }
    }

    /**
     * The input must match UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". For example, "...T14:30:00.000Z"
     * shows as 16:30 in a UTC+2 zone. Any parse failure returns the "00-00-0000 00:00"
     * placeholder.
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

    private fun setUserCard(user: r_2?) {
        if(user != null) {
            binding.user.name.text = user.c()
            // When READ_CONTACTS is granted the name is replaced by b_2.a.a. It falls back to
            // user.c() if the activity is gone.
            if (k8.a_2.c(
                    context, "android.permission.READ_CONTACTS")
            ){
                binding.user.name.text = activity?.let { b_2.a.a(it, user, true) } ?: user.c()
            }
            binding.user.phone.text = user.a()
        }else{
            binding.user.name.text = c_2(requireActivity()).g()
            binding.user.phone.text = c_2(requireActivity()).e()
        }
    }


    private fun goToLocation(lat : Double, lng : Double, time: String?){
        // point and lastTime are stored before the map is used. That lets onMapReady replay a
        // position that arrived while map was still null.
        point = LatLng(lat,lng)
        lastTime = time
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(point!!, 15f))
        addMarker(lat, lng)
        // Shown first and hidden again below when there is no timestamp.
        binding.user.time.visibility = View.VISIBLE

        getAddress(lat,lng)
        if(time != null){
            binding.user.time.text = getDate(time)
        }else{
            binding.user.time.visibility = View.GONE
        }
    }

    private fun getLastLocation(){
        // Only the first user is tracked. A null list or a null id returns without a request.
        val user = this.users?.get(0)
        val userId = user?.b() ?: return
        val retrofit = a_2().a(activity)
        val ri = retrofit?.create(RestInterface::class.java)
        val call = ri?.getLastLocation(g_2(userId))

        call?.enqueue(object : Callback<j_2> {
            override fun onResponse(call: Call<j_2>, response: Response<j_2>) {
                if (response.isSuccessful) {
                    // Only code 200 moves the map. Other 2xx responses are ignored.
                    if (response.code() == 200) {
                        val mResult = response.body()
                        if (mResult != null) {
                            val location = mResult.b()
                            goToLocation(
                                location.a().toDouble(),
                                location.b().toDouble(), mResult.a()
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<j_2>, t: Throwable) {
                Log.d(TAG, t.message.toString())

            }
        })
    }

    private fun sendFollowRequest(){
        val user = this.users?.get(0)
        val userId = user?.b() ?: return
        val retrofit = a_2().a(activity)
        val ri = retrofit?.create(RestInterface::class.java)
        val call= ri?.followUser(
            g_2(userId)
        )
        // The body is never read. Only the status code is logged.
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
     * ThreadMode.MAIN keeps the view updates in goToLocation on the main thread.
     */
    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(event: q7.b_2){
        Log.d(TAG, "onMessageEvent:, " + event.b() + " - " + event.a())
        val userId = event.b()
        val userIdToTrack = this.users?.get(0)?.b()

        // Events for any other user id are dropped.
        if(userId == userIdToTrack){
            // Each field must be a JSON string. A numeric value throws ClassCastException, and a
            // missing key throws JSONException.
            val lat = JSONObject(event.a()).get("latitude") as String
            val lng = JSONObject(event.a()).get("longitude") as String
            val time = JSONObject(event.a()).get("at") as String
            goToLocation(lat.toDouble(), lng.toDouble(), time)

        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Replays a position that arrived before the map was ready.
        if(point != null){
            goToLocation(point!!.latitude, point!!.longitude, lastTime)
        }
    }

    override fun onStart() {
        super.onStart()
        wa.c_2.c().o(this)
    }

    override fun onStop() {
        super.onStop()
        wa.c_2.c().q(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        users = args.users

        val mapFragment = childFragmentManager.findFragmentById(R.id.map2) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // The runnable runs once immediately, then reposts itself 8000 ms after each send.
        val handler = Handler(Looper.getMainLooper())
        geocoder = Geocoder(this.activity, Locale.getDefault())


        if(users != null){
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
            setUserCard(null)
            startLocation()
        }


    }


}
