/*
 * Shows an osmdroid map whose tiles come from a remotely configured URL, lets the user pick a
 * point by tapping, searching, locating or choosing a saved region, and downloads the tiles of a
 * square around that point for offline use. Every pick ends in addMarker, which moves the single
 * marker and redraws the square through addPolygon. The square's half-width is kept in areaSize,
 * which the zoom buttons halve or double. The download button that addPolygon wires up starts
 * downloadPolygon. Its CacheManager callbacks drive the progress bar through totalProgressValue
 * and, on completion, store the region with reverse-geocoded names in the location database.
 * AppPrefs.isDownloading is set when a download starts and cleared when it ends, and addPolygon
 * reads it to decide which box to show.
 */
package com.norvedex.radar.mapapp22.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.adapter.LocationAdapter
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.database.LocationDatabase
import com.norvedex.radar.mapapp22.database.LocationEntity
import com.norvedex.radar.mapapp22.databinding.FragmentOfflineMapBinding
import com.norvedex.radar.mapapp22.dialogs.DownloadedLocationsDialog
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.util.AppPrefs
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymLocationUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.location.config.LocationParams

import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.Future

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.cachemanager.CacheManager
import org.osmdroid.tileprovider.cachemanager.CacheManager.CacheManagerCallback
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon

class OfflineMapFragment : Fragment() {
    private lateinit var binding: FragmentOfflineMapBinding
    private var adapter: LocationAdapter? = null
    private var search: SearchView? = null
    /**
     * Coordinates of the marker, updated in place by addMarker. It stays null until the first
     * marker is placed, so the zoom buttons do nothing before that.
     */
    private var location: Location? = null
    /**
     * At most one marker and one square are on the map; addMarker and addPolygon replace them
     * rather than adding more.
     */
    private var marker: Marker? = null
    private var polygon: Polygon? = null

    /**
     * Tile count reported by setPossibleTilesInArea for the running download, used as the
     * denominator in updateProgressDownload and reset to 0 when a download completes or fails.
     */
    private var totalProgressValue = 0

    /**
     * Follows the map's zoom through the onZoom listener. Until the first zoom event it keeps
     * 12.0, even though the map opens at zoom 5.
     */
    private var zoomLevel = 12.0
    /**
     * Half the side of the download square, in degrees of both latitude and longitude.
     */
    private var areaSize = 0.1

    /**
     * One worker thread runs geocoder searches one after another. future points at the latest one
     * so that a newer query can cancel it.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var future: Future<*>? = null

    /**
     * Added to the map in onViewCreated, so a confirmed single tap anywhere on the map moves the
     * marker there. Returning true consumes the tap.
     */
    private var touchOverlay: Overlay = object : Overlay() {
        override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
            // The tapped point is read now, as the event is recycled once this call returns. The
            // tap is handled 200 ms later on a Timer thread. The marker is then added back on the
            // UI thread, because addMarker changes views and overlays.
            val point = mapView.projection.fromPixels(e.x.toInt(), e.y.toInt()) as GeoPoint
            runDelayed(200) {
                activity?.runOnUiThread { addMarker(point.latitude, point.longitude) }
            }
            return true
        }
    }

    /**
     * Builds a square from the corners lat±areaSize and lon±areaSize: for (41.0, 29.0) with 0.1
     * the corners span 40.9 to 41.1 and 28.9 to 29.1. The previous square is removed first, so
     * only one is shown at a time.
     */
    private fun addPolygon(latitude: Double, longitude: Double, areaSize: Double) {
        if (MymUtils.isContextInvalid(activity)) return

        // The size is kept in the field so that the zoom buttons and addMarker use the latest
        // square.
        this.areaSize = areaSize

        polygon?.let { binding.map.overlays.remove(it) }
        val geoPointList = mutableListOf<GeoPoint>()
        geoPointList.add(GeoPoint(latitude + areaSize, longitude + areaSize))
        geoPointList.add(GeoPoint(latitude + areaSize, longitude - areaSize))
        geoPointList.add(GeoPoint(latitude - areaSize, longitude - areaSize))
        geoPointList.add(GeoPoint(latitude - areaSize, longitude + areaSize))

        polygon = Polygon().apply {
            strokeColor = ResourcesCompat.getColor(
                requireActivity().resources,
                R.color.polygonBorderColor,
                null
            )
            strokeWidth = 4f
            points = geoPointList
        }

        // While a download is flagged in AppPrefs the blurred progress box is shown; the download
        // controls are made visible only when no download is flagged.
        if (AppPrefs(activity).isDownloading) {
            binding.downloadMessageBox.visibility = View.VISIBLE
            activity?.let {
                MymBlurUtils.setBlurBackgroundView(
                    it,
                    binding.downloadMessageBox,
                    R.color.white,
                    100
                )
            }
        } else {
            binding.layoutPolygonManage.visibility = View.VISIBLE
        }

        binding.map.overlayManager.add(polygon)

        // The listener is replaced on every call, so the button always downloads the latest square
        // with the coordinates and size captured here. The download starts only from inside
        // showRateWithAd's callback, which is reached only when the host is a MainActivity.
        binding.btnDownload.setOnScaleClickListener("map_download") {
            if (activity is MainActivity) (activity as MainActivity?)?.showRateWithAd {
                if (MymUtils.isContextInvalid(activity)) return@showRateWithAd

                downloadPolygon(latitude, longitude, areaSize)

                activity?.let { AppPrefs(it).isDownloading = true }
            }
        }
    }

    /**
     * Runs when the user returns from the GPS prompt opened in openGps. After half a second it
     * checks the GPS provider again and starts locating through statusCheck if it is now on. If it
     * is still off, nothing happens.
     */
    private fun controlGps() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (MymUtils.isContextInvalid(activity)) return@postDelayed

            val locationManager =
                activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                statusCheck()
            }
        }, 500)
    }

    /**
     * Hides the square and the download controls and shows the blurred progress box. It then asks
     * CacheManager for every tile of the square from zoom 10 to 15, without CacheManager's own
     * progress dialog.
     */
    private fun downloadPolygon(latitude: Double, longitude: Double, areaSize: Double) {
        if (MymUtils.isContextInvalid(activity)) return

        polygon?.let { binding.map.overlays.remove(it) }

        binding.layoutPolygonManage.visibility = View.GONE

        binding.downloadMessageBox.visibility = View.VISIBLE
        activity?.let {
            MymBlurUtils.setBlurBackgroundView(
                it,
                binding.downloadMessageBox,
                R.color.white,
                100
            )
        }

        val north = latitude + areaSize
        val south = latitude - areaSize
        val east = longitude + areaSize
        val west = longitude - areaSize

        // osmdroid's BoundingBox takes north, east, south and west in that order.
        val boundingBox = BoundingBox(north, east, south, west)
        val cacheManager: CacheManager = CacheManager(binding.map)
        // The application context and its AppPrefs are captured so the callbacks can clear the
        // download flag and save the region after the fragment has left its activity.
        val appContext = requireActivity().applicationContext
        val appPrefs = AppPrefs(appContext)

        cacheManager.downloadAreaAsyncNoUI(
            activity,
            boundingBox,
            10,
            15,
            object : CacheManagerCallback {
                override fun downloadStarted() {
                    Log.d("mapsDownload", "started")
                    if (MymUtils.isContextInvalid(activity)) return
                    AppPrefs(activity).isDownloading = true
                }

                // The tile count is kept as the denominator of the progress percentage.
                override fun setPossibleTilesInArea(total: Int) {
                    Log.d("mapsDownload", "" + total)
                    totalProgressValue = total
                }

                // The flag is cleared first through the captured prefs, so it is reset even when
                // the fragment is gone and the rest of this method returns early.
                override fun onTaskComplete() {
                    appPrefs.isDownloading = false
                    // The region is saved even when the screen has gone in the meantime.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Reverse geocoding runs here, off the thread that calls this callback, and
                        // only the first of up to three results is used. A failed lookup saves the
                        // square's centre without names.
                        val addressList = try { Geocoder(appContext).getFromLocation(latitude, longitude, 3) } catch (e: IOException) { null }
                        val address = addressList?.firstOrNull()

                        // Locality falls back to subAdminArea. When a result exists, the address's
                        // own coordinates are stored rather than the square's centre, and the
                        // square's size is stored with them.
                        val addressData = LocationEntity(
                            address?.countryCode,
                            address?.countryName,
                            address?.adminArea,
                            address?.locality ?: address?.subAdminArea,
                            address?.latitude ?: latitude,
                            address?.longitude ?: longitude,
                            areaSize,
                        )
                        LocationDatabase.getDatabase(appContext)
                            ?.locationDao()
                            ?.insertAll(addressData)
                    }
                    // The hidden box, the toast and the counter reset below only happen while the
                    // fragment is still attached.
                    if (MymUtils.isContextInvalid(activity)) return

                    Log.d("mapsDownload", "completed")
                    binding.downloadMessageBox.visibility = View.GONE
                    Toast.makeText(
                        activity,
                        R.string.download_completed_successfully,
                        Toast.LENGTH_SHORT
                    ).show()

                    totalProgressValue = 0
                }

                // Failure clears the flag in the same way; the error count is only received, not
                // shown.
                override fun onTaskFailed(errors: Int) {
                    appPrefs.isDownloading = false
                    if (MymUtils.isContextInvalid(activity)) return

                    Log.d("mapsDownload", "failed")
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()

                    totalProgressValue = 0
                }

                // Only the count of finished tiles is used; the zoom values are ignored.
                override fun updateProgress(
                    progress: Int,
                    currentZoomLevel: Int,
                    zoomMin: Int,
                    zoomMax: Int
                ) {
                    Log.d("mapsDownload", "" + progress)
                    updateProgressDownload(progress)
                }
            })
    }

    /**
     * The activity, the context and the fragment are each checked before any view is touched.
     * Queries under three characters cancel any pending lookup and hide the results: "ab" hides
     * the list, while "abc" starts a search.
     */
    private fun onSearchQueryTextChange(query: String?) {
        if (MymUtils.isContextInvalid(activity)) return
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (query == null) return

        if (query.length < 3) {
            future?.cancel(true)
            binding.rvLocations.visibility = View.GONE
            return
        }

        // The previous lookup is cancelled with interruption before the new one is queued. An
        // older query whose interrupt is seen before posting never reaches the adapter.
        future?.cancel(true)
        future = executor.submit {
            if (MymUtils.isContextInvalid(activity)) return@submit

            val data: ArrayList<Address> = ArrayList()
            val coder = Geocoder(requireActivity(), Locale.getDefault())
            try {
                // At most three matches are requested. An IOException leaves the list empty, and
                // an empty list hides the results below.
                coder.getFromLocationName(query, 3)?.let {
                    data.addAll(it)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // The adapter and views are updated back on the main thread, unless a newer query
            // cancelled this lookup.
            if (Thread.currentThread().isInterrupted) return@submit
            mainHandler.post {
                adapter?.setData(data)
                binding.rvLocations.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                // future is cleared once results are shown, so a later query has nothing left to
                // cancel.
                future = null
            }
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one system request under
     * REQUEST_PERMISSIONS_REQUEST_CODE. When all are granted, no request is made.
     */
    private fun requestPermissionsIfNecessary(permissions: Array<String>) {
        if (MymUtils.isContextInvalid(activity)) return

        val permissionsToRequest: MutableList<String> = ArrayList()
        for (permission in permissions) {
            val act = activity
            if (act != null && ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                permissionsToRequest.add(permission)
            }
        }
        if (permissionsToRequest.isNotEmpty()) {
            activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    permissionsToRequest.toTypedArray(),
                    REQUEST_PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Each call starts its own non-daemon Timer thread, which ends once block has run; block runs
     * on that thread rather than the UI thread.
     */
    private fun runDelayed(timeMs: Long, block: () -> Unit) = Timer(false).let { timer ->
        timer.schedule(object : TimerTask() {
            override fun run() {
                block()
                timer.cancel()
            }
        }, timeMs)
    }

    /**
     * Converts finished tiles into a percentage of totalProgressValue: 50 of 200 tiles gives 50 /
     * 200 * 100 = 25. Multiplying by 1f first keeps the division from truncating to 0.
     */
    private fun updateProgressDownload(progress: Int) {
        if (MymUtils.isContextInvalid(activity)) return
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        Log.d("TTT", "$progress - $totalProgressValue")
        binding.linearProgressIndicator.progress = (progress * 1f / totalProgressValue * 100).toInt()
    }

    /**
     * The first call creates the marker and location; later calls move both in place. Either way,
     * the square is redrawn around the new point with the current areaSize.
     */
    fun addMarker(latitude: Double, longitude: Double) {
        if (MymUtils.isContextInvalid(activity)) return
        if (MymUtils.isContextInvalid(this)) return

        marker?.let {
            it.icon = activity?.let { act ->
                ResourcesCompat.getDrawable(
                    act.resources,
                    R.drawable.place_marker_1,
                    null
                )
            }
            // The marker position is built from the updated location, so the two always hold the
            // same coordinates.
            location?.latitude = latitude
            location?.longitude = longitude

            it.position = GeoPoint(location)

            // Removing before adding keeps the marker in the overlay list only once while moving
            // it to the end of the list.
            binding.map.overlays.remove(it)
            binding.map.overlays.add(it)

            addPolygon(it.position.latitude, it.position.longitude, areaSize)

            binding.map.invalidate()
        } ?: run {
            marker = Marker(binding.map).apply {
                isDraggable = true
                activity?.let {
                    icon = ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.place_marker_1,
                        null
                    )
                }

                location = Location("").apply {
                    this.latitude = latitude
                    this.longitude = longitude
                }

                this.position = GeoPoint(location)
                // Center-bottom anchoring puts the bottom edge of the icon on the chosen point.
                this.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)

                binding.map.overlays.add(this)

                addPolygon(position.latitude, position.longitude, areaSize)
            }
        }
    }

    /**
     * Sets the zoom, centres the map and moves the marker there. It then clears the query without
     * submitting it, collapses the search field and hides the result list. Zoom buttons, saved
     * regions and location fixes all come through here.
     */
    fun goToLocation(
        latitude: Double,
        longitude: Double,
        zoomLevelParam: Double
    ) {
        if (MymUtils.isContextInvalid(activity)) return

        val point = GeoPoint(latitude, longitude)
        binding.map.controller.setZoom(zoomLevelParam)
        binding.map.controller.setCenter(point)
        addMarker(latitude, longitude)
        search?.setQuery("", false)
        search?.isIconified = true
        binding.rvLocations.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads binding, so none of them may run before this has created the
        // view.
        binding = FragmentOfflineMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Locating that is still waiting for its first fix ends with the screen.
        activity?.let { SmartLocation.with(it).location().stop() }
        super.onDestroyView()
    }

    /**
     * subList keeps the permission list no longer than grantResults, so an empty result array asks
     * for nothing again.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (MymUtils.isContextInvalid(activity)) return

        // Only refused permissions the system still lets us ask for again are requested again.
        val permissionsToRequest: MutableList<String> = ArrayList(
            permissions.toList().subList(0, grantResults.size).filterIndexed { i, p ->
                grantResults[i] != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(p)
            }
        )
        if (permissionsToRequest.isNotEmpty()) {
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(
                requireActivity(),
                permissionsToRequest.toTypedArray(),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            val ctx = requireActivity().applicationContext
            // osmdroid's configuration is loaded from the default shared preferences before the
            // map is set up.
            Configuration.getInstance()
                .load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx))
        }

        binding.map.overlays.add(touchOverlay)
        binding.map.setMultiTouchControls(true)

        adapter = LocationAdapter(activity, this)
        binding.rvLocations.adapter = adapter

        binding.dmbClose.setOnClickListener("clicked_download_dialog_close") {
            binding.downloadMessageBox.visibility = View.GONE
        }

        // Zoom in halves the square while it is above 0.025 and the zoom is above 10: from 0.1 it
        // goes to 0.05, then 0.025, then stays. The map then zooms one level past the last zoom
        // that onZoom reported.
        binding.btnZoomin.setOnScaleClickListener("clicked_zoom_in") {
            location?.let {
                if (areaSize > 0.025 && zoomLevel > 10.0) {
                    addPolygon(it.latitude, it.longitude, areaSize / 2)
                }
                goToLocation(it.latitude, it.longitude, zoomLevel + 1.0)
            }
        }
        // Zoom out doubles the square while it is below 0.2 and the zoom is below 15: 0.1 becomes
        // 0.2 and then stays.
        binding.btnZoomout.setOnScaleClickListener("clicked_zoom_out") {
            location?.let {
                if (areaSize < 0.2 && zoomLevel < 15.0) {
                    addPolygon(it.latitude, it.longitude, areaSize * 2)
                }
                goToLocation(it.latitude, it.longitude, zoomLevel - 1)
            }
        }
        // The saved-regions dialog opens only for a MainActivity host, after showRateWithAd.
        // Choosing a region jumps to it at the current zoom.
        binding.btnDownloaded.setOnScaleClickListener("clicked_downloaded_maps") {
            if (MymUtils.isContextInvalid(activity)) return@setOnScaleClickListener
            if (activity !is MainActivity) return@setOnScaleClickListener

            val mainAct = activity as MainActivity
            mainAct.showRateWithAd {
                val dialog = DownloadedLocationsDialog()
                dialog.setLocationDialogCallback(object : DownloadedLocationsDialog.LocationDialogCallback {
                    override fun onSelectLocation(locationEntity: LocationEntity?) {
                        locationEntity?.let { goToLocation(it.latitude, it.longitude, zoomLevel) }
                    }
                })
                dialog.show(mainAct.supportFragmentManager, "")
            }
        }
        // Locate asks for location permission and, once it is granted, runs the same GPS check as
        // on start-up.
        binding.btnLocate.setOnScaleClickListener("clicked_locate") {
            if (context == null) return@setOnScaleClickListener
            val ctx = requireContext()

            MymPermissionUtils.checkPermissionForLocation(ctx, object : MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    if (isGranted) {
                        statusCheck()
                    }
                }
            })
        }

        search = binding.searchBar
        // Tapping the collapsed field expands it for typing. Each text change then goes to
        // onSearchQueryTextChange, and both handlers return false.
        binding.searchBar.setOnClickListener {
            binding.searchBar.isIconified = false
            binding.searchBar.onActionViewExpanded()
        }

        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                onSearchQueryTextChange(s)
                return false
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }
        })

        // The tile base URL is read from remote config. The source allows zoom 0 to 18 with
        // 256-pixel tiles named with a .png ending.
        var urlArray = arrayOf(
            RemoteConfigHelper.configs.getString(RemoteUtils.OPEN_STREET_MAP_URL)
        )
        // Tiles are requested as {baseUrl}{zoom}/{x}/{y}{ending}
        binding.map.setTileSource(object : OnlineTileSourceBase("OfflineMap", 0, 18, 256, ".png", urlArray) {
            override fun getTileURLString(pMapTileIndex: Long): String {
                return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                    MapTileIndex.getX(pMapTileIndex) + "/" +
                    MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding
            }
        })

        // Only a missing storage permission is requested. Refusals may be requested again in
        // onRequestPermissionsResult.
        requestPermissionsIfNecessary(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))

        // Default location
        val startPoint = GeoPoint(41.0, 29.0)
        // The map opens at zoom 5 over this point until a fix, a search result or a tap moves it.
        binding.map.controller?.let {
            it.setZoom(5.0)
            it.setCenter(startPoint)
        }

        binding.map.addMapListener(object : MapListener {
            override fun onZoom(event: ZoomEvent): Boolean {
                // The dialog appears only on the exact step from 14.0 to 15.0. A pinch that passes
                // those levels with fractional values does not trigger it. zoomLevel is updated
                // after the check so that the previous level can be compared.
                if (zoomLevel == 14.0 && event.zoomLevel == 15.0) {
                    val act = activity
                    if (act is MainActivity) {
                        act.showSubDialog("zoom_15")
                    }
                }
                zoomLevel = event.zoomLevel
                return false
            }

            override fun onScroll(event: ScrollEvent): Boolean {
                return false
            }
        })

        val ctx = requireContext()
        // On start, the location permission is checked and, if it is granted, locating begins
        // through statusCheck.
        MymPermissionUtils.checkPermissionForLocation(ctx, object : MymPermissionUtils.MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                if (isGranted) {
                    statusCheck()
                }
            }
        })
    }

    /**
     * If the GPS provider is off, openGps asks the user to turn it on; otherwise locating starts.
     */
    fun statusCheck() {
        if (MymUtils.isContextInvalid(activity)) return

        val act = activity
        val manager: LocationManager? = act?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isEnabled = manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        if (!isEnabled) {
            openGps()
        } else {
            // Updates are continuous, but the first fix stops them, as does closing the screen
            // (onDestroyView). The map centres once on that fix and keeps the current zoom.
            SmartLocation.with(getActivity()).location()
                .config(LocationParams.NAVIGATION)
                .continuous()
                .start { location ->
                    if (MymUtils.isContextInvalid(activity)) return@start

                    goToLocation(location.latitude, location.longitude, zoomLevel)
                    SmartLocation.with(activity).location().stop()
                }
        }
    }

    /**
     * Only a MainActivity host with fine or coarse location granted opens the GPS prompt. The
     * launcher it passes calls controlGps when the user returns, and controlGps retries
     * statusCheck.
     */
    private fun openGps() {
        if (MymUtils.isContextInvalid(activity)) return
        if (activity !is MainActivity) return

        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        activity?.let {
            MymLocationUtils.openGPS(
                it,
                (getActivity() as MainActivity).getGPSLauncher { controlGps() }
            )
        }
    }

    companion object {
        /**
         * Request code shared by both permission requests made in this fragment.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 1
    }
}
