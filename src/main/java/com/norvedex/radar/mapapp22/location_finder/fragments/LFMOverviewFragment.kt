/*
 * Shows the signed-in user's card (name and phone), a preview of pending incoming requests and a
 * small live-location map. Requests load in two steps: loadRequests(null) shows a spinner and asks
 * the host activity to fetch, and the answer arrives as a sticky PermissionListEvent that calls
 * loadRequests again with the list. The EventBus handlers only run between onStart and onStop, on
 * the main thread. Once openMap runs, each location fix flows through goToLocation, which
 * recenters the map, moves the one marker, looks up an address and uploads the coordinates. The
 * _requests field is shared by the loader, the adapter's success listener and the all-requests
 * button.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.norvedex.radar.mapapp22.apputils.navigateSafely
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.adapters.RequestListAdapter
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmOverviewBinding
import com.norvedex.radar.mapapp22.location_finder.event.OverviewEvent
import com.norvedex.radar.mapapp22.location_finder.event.PermissionListEvent
import com.norvedex.radar.mapapp22.location_finder.models.LocationRequest
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PermissionStatus
import com.norvedex.radar.mapapp22.location_finder.models.PermissionType
import com.norvedex.radar.mapapp22.location_finder.models.Requests
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.MymLocationUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LFMOverviewFragment : Fragment() {

    /**
     * The prefix plus the simple class name gives the log tag "LFM_LFMOverviewFragment".
     */
    private var TAG = "LFM_" + LFMOverviewFragment::class.java.simpleName
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every handler here assumes the view exists.
     */
    lateinit var binding: FragmentLfmOverviewBinding

    /**
     * Created in onViewCreated only when the activity is valid; while null, the safe calls to
     * updateList do nothing.
     */
    private var requestListAdapter: RequestListAdapter? = null

    /**
     * The full request list last loaded, which may hold more than the five shown. It is null while
     * a fetch is pending, and the all-requests button does nothing then.
     */
    private var _requests: MutableList<PermissionItem>? = null
    /**
     * The single marker on the map, replaced on every fix.
     */
    private var marker: Marker? = null


    /**
     * Removing the previous overlay first keeps one marker on the map however many fixes arrive.
     * The custom icon is set only while an activity is attached. The centre anchor puts the icon's
     * middle, not its bottom edge, on the point.
     */
    private fun addMarker(latitude: Double, longitude: Double) {
        if (marker != null) {
            binding.myCard.map.overlays.remove(marker)
        }

        marker = Marker(binding.myCard.map)
        activity?.let {
            marker!!.icon = ResourcesCompat.getDrawable(it.resources, R.drawable.lfm_ic_location, null)
        }
        val startPoint = Location("")
        startPoint.latitude = latitude
        startPoint.longitude = longitude
        marker!!.position = GeoPoint(startPoint)
        marker!!.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        binding.myCard.map.overlays.add(marker)
    }


    /**
     * Returns early if the fragment or activity is invalid. Updates are stopped only when location
     * permission is held, the same condition openMap uses to start them. The map container is then
     * hidden.
     */
    internal fun closeMap() {

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        if (MymPermissionUtils.checkPermissionForLocation()) {
            SmartLocation.with(activity).location()
                .stop()
        }
        binding.myCard.mapContainer.visibility = View.GONE
    }


    private fun getAddress(latitude: Double, longitude: Double) {
        // An exact 0.0 in either coordinate skips the lookup, so the 0,0 start point set in
        // openMap never produces an address. The Geocoder may use the network, so it runs off the
        // main thread, and an IOException leaves the old address text in place.
        if (latitude != 0.0 && longitude != 0.0) lifecycleScope.launch {
            try {
                // With no activity the geocoder is null, so addresses is null and the text is left
                // unchanged.
                val geocoder = activity?.let { Geocoder(it, Locale.getDefault()) }
                // One result at most is requested, and only its first address line is shown.
                val addresses = withContext(Dispatchers.IO) { geocoder?.getFromLocation(latitude, longitude, 1) }
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0].getAddressLine(0)
                    binding.myCard.address.text = address
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs for every fix in a fixed order: zoom and centre, marker, address lookup, upload. An
     * exception from addMarker is caught, so the lookup and the upload still run.
     */
    private fun goToLocation(latitude: Double, longitude: Double) {
        val startPoint = GeoPoint(latitude, longitude)
        binding.myCard.map.controller.setZoom(15)
        binding.myCard.map.controller.setCenter(startPoint)
        try {
            addMarker(latitude, longitude)
        } catch (e: Exception) {

        }
        getAddress(latitude, longitude)

        // With continuous NAVIGATION updates, every single fix is posted to the server.
        sendLocation(latitude, longitude)
    }


    /**
     * A null argument means "fetch": the spinner shows, the no-request text hides, and the
     * activity is asked for PENDING requests of type to. This requires the host to be a
     * LocationFinderActivity. A non-null list is shown straight away.
     */
    private fun loadRequests(requests: MutableList<PermissionItem>?) {
        _requests = requests

        if (requests == null) {
            binding.requestLoading.visibility = View.VISIBLE
            binding.noRequestText.visibility = View.GONE
            (activity as LocationFinderActivity).getRequests(PermissionStatus.PENDING, PermissionType.to)

        } else {
            if (requests.isEmpty()) {
                setAsEmpty(true)
            } else {
                setAsEmpty(false)
                var firstFiveRequest: MutableList<PermissionItem> = requests
                // At most five rows are previewed. For example, 8 requests show items 0 to 4,
                // while _requests keeps all 8 for the all-requests screen.
                if (requests.size > 5) {
                    firstFiveRequest = requests.subList(0, 5)
                }

                requestListAdapter?.updateList(firstFiveRequest, true)
            }
        }
    }


    /**
     * A client is built only while attached; without one, nothing is sent. Coordinates are sent as
     * decimal strings, so 48.5 becomes "48.5". Failures are only logged, and nothing is done with
     * a successful reply.
     */
    private fun sendLocation(latitude: Double, longitude: Double) {
        var restInterface: RestInterface? = null
        if (activity != null) {
            restInterface = ApiClient().client?.create(RestInterface::class.java)
        }

        restInterface?.sendLocation(
            LocationRequest(
                com.norvedex.radar.mapapp22.location_finder.models.Location(latitude.toString(), longitude.toString())
            )
        )
            ?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.d(TAG, t.message.toString())
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {

                }
            })

    }


    /**
     * Always hides the spinner. The list and the all-requests link show together, and the
     * no-request text takes the opposite state.
     */
    private fun setAsEmpty(isEmpty: Boolean) {
        binding.requestLoading.visibility = View.GONE
        binding.allRequests.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.rvRequests.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.noRequestText.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }


    /**
     * A missing LocationManager is treated like enabled GPS, so the map opens directly. When GPS
     * is off, the activity's launcher is used to turn it on, with openMap as the follow-up. This
     * happens only if fine or coarse permission is granted; with neither, nothing happens.
     */
    internal fun statusCheck() {

        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        val currentActivity = activity ?: return
        val manager = currentActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            openMap()
        } else {
            if (ContextCompat.checkSelfPermission(
                    currentActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    currentActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                if (activity != null) {
                    val gpsLauncher = (activity as LocationFinderActivity).getGPSLauncher {
                        openMap()
                    }
                    activity?.let { MymLocationUtils.openGPS(it, gpsLauncher) }
                }

            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The inflated view is not attached to the container (false); the fragment framework adds
        // the returned root itself.
        binding = FragmentLfmOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Because the event is sticky, the last OverviewEvent is delivered again on every registration
     * in onStart. Each delivery refreshes the card and starts a new request fetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OverviewEvent) {
        Log.d(TAG, "onMessageEvent")
        binding.myCard.name.text = event.username
        binding.myCard.phone.text = event.phone
        loadRequests(null)

    }


    // Called when a PermissionListEvent is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PermissionListEvent) {
        // Other request lists posted on the bus are ignored; only pending requests of type "to"
        // feed this screen. A failed query (null list) shows none instead of asking again at once.
        if (event.status == PermissionStatus.PENDING && event.permissionType == PermissionType.to) {
            loadRequests(event.requests?.toMutableList() ?: mutableListOf())
        }
    }


    override fun onStart() {
        super.onStart()
        // Registered only while started, so events posted while stopped are missed unless they are
        // sticky.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen with the map open ends its continuous updates (both ways to the
        // follow map close it first, so the updates that screen starts are not stopped here).
        if (binding.myCard.mapContainer.visibility == View.VISIBLE && MymPermissionUtils.checkPermissionForLocation())
            SmartLocation.with(activity).location().stop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only starts the location permission check; the callback object is given this fragment so
        // it can act on the result.
        binding.mapView.setOnClickListener("lfm_overview_map_click") {
            if (context != null) {
                val locationPermissionCallback = LocationPermissionCallback(this@LFMOverviewFragment)
                MymPermissionUtils.checkPermissionForLocation(context!!, locationPermissionCallback)
            }
        }

        if (activity != null && !MymUtils.isContextInvalid(activity)) {
            requestListAdapter = RequestListAdapter(requireActivity())
            // Drops the handled request from the adapter's list, asks the activity to sync follows
            // and redraws the list. The filtered list also becomes _requests. For example, with 8
            // loaded and 5 shown, handling one leaves 4 in both the list and _requests.
            requestListAdapter?.successListener = object : OnSuccessListener {
                override fun success(id: String) {
                    var preList: MutableList<PermissionItem>? = null
                    if (requestListAdapter != null && requestListAdapter?.list != null) {
                        preList = requestListAdapter?.list?.filter { it._id != id } as MutableList<PermissionItem>
                    }

                    if (activity is LocationFinderActivity) {
                        (activity as LocationFinderActivity).syncFollows()
                    }

                    if (preList != null) {
                        requestListAdapter?.updateList(preList, true)
                    }

                    _requests = preList
                    // The empty state is shown only when a filtered list exists and is empty. A
                    // null preList keeps the list visible.
                    setAsEmpty(preList != null && preList.isEmpty())
                }

            }

            binding.rvRequests.adapter = requestListAdapter
            binding.rvRequests.isNestedScrollingEnabled = false
        }

        binding.allRequests.setOnClickListener("lfm_overview_all_requests_click") {
            // Nothing happens until a fetch has filled _requests.
            if (_requests == null) {
                return@setOnClickListener
            }
            if (MymUtils.isContextInvalid(this@LFMOverviewFragment)) {
                return@setOnClickListener
            }
            // The requests are copied into a Requests object because the navigation action takes
            // that type as its argument.
            val requestList = Requests()
            requestList.addAll(_requests!!)

            val navDirection = LFMMainFragmentDirections.actionLFMMainFragmentToRequestListFragment(requestList)
            navigateSafely(it.findNavController(), R.id.LFMMainFragment, navDirection)
        }


        // With a stored non-empty token, the card is filled from saved preferences and requests
        // are fetched at once, without waiting for an OverviewEvent.
        val apiToken = LFMPrefs().getApiToken()
        if (apiToken != null && apiToken.isNotEmpty()) {
            binding.myCard.name.text = LFMPrefs().getUsername()
            binding.myCard.phone.text = LFMPrefs().getPhoneNumber()
            loadRequests(null)
        }

        // The text colour from the app design is applied to the text views under mainView only
        // when one is set.
        val design = LocationFinderApp.mInstance.design
        if (design != null && design.textColor != null) {
            LfmUtils.setTextViewsColor(binding.mainView, design.textColor!!.toInt())
        }
    }


    /**
     * The map starts at 0,0 until the first fix arrives. Continuous NAVIGATION-level updates then
     * call goToLocation for every fix, until closeMap or leaving the screen stops them.
     */
    fun openMap() {

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        binding.myCard.mapContainer.visibility = View.VISIBLE
        binding.myCard.map.isClickable = false


        // The tile URL comes from a string resource and is set again on each open.
        binding.myCard.map.setTileSource(OpenMapTileSource(arrayOf(getString(R.string.lfm_tile_url))))
        val startPoint = GeoPoint(0.0, 0.0)
        binding.myCard.map.controller.setZoom(15)
        binding.myCard.map.controller.setCenter(startPoint)

        // Without permission the map stays centred on 0,0 and no marker appears.
        if (MymPermissionUtils.checkPermissionForLocation()) {
            SmartLocation.with(activity).location()
                .config(LocationParams.NAVIGATION)
                .continuous()
                .start { location -> goToLocation(location.latitude, location.longitude) }
        }


        // The null argument is passed to the follow-map destination. Nothing happens if the
        // fragment is no longer valid.
        binding.myCard.mapContainer.setOnClickListener("lfm_overview_map_container_click") {
            if (MymUtils.isContextInvalid(this)) {
                return@setOnClickListener
            }
            closeMap()
            navigateSafely(findNavController(), R.id.LFMMainFragment,
                LFMMainFragmentDirections.actionLFMMainFragmentToFollowMapFragment(null))
        }

        // Confirmed single taps are consumed (true) only when the fragment is valid. Long presses
        // are only logged and passed on (false).
        binding.myCard.map.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                if (!MymUtils.isContextInvalid(this@LFMOverviewFragment)) {
                    closeMap()
                    navigateSafely(findNavController(), R.id.LFMMainFragment,
                        LFMMainFragmentDirections.actionLFMMainFragmentToFollowMapFragment(null))
                    return true
                }
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                Log.e("MapView", "long click")
                return false
            }
        }))

    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set on the new fragment.
         */
        fun newInstance(): LFMOverviewFragment {
            return LFMOverviewFragment()
        }
    }
}
