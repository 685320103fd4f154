/*
 * Drives the online and offline map screens inside MainActivity, with a Robolectric shadow for the
 * platform Geocoder. FedGeocoder answers every name or point with one fixed address from the
 * companion, or throws for points when reverseFails is set, so searches and saved addresses are
 * predictable. open starts home, removes its dialog, navigates to a map destination and idles; the
 * offline tests then search, pick a place, shrink its square and download it, reading saved
 * regions off the main thread. tearDown stops the stub server, resets the geocoder switch, empties
 * the database and restores main_inters_enabled, because each of these outlives a test.
 */
package com.norvedex.radar.mapapp22.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.database.LocationDatabase
import com.norvedex.radar.mapapp22.database.LocationEntity
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.util.AppPrefs
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapFragmentsTest.FedGeocoder::class])
class MapFragmentsTest {
    /** The platform geocoder, fed by the test: one place for any name and for any point (or no service for points). */
    @Implements(Geocoder::class)
    class FedGeocoder {
        /**
         * Any name gives the one fixed place, whatever the query or max.
         */
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = listOf(place)

        /**
         * Throws when reverseFails is set, otherwise returns the same fixed place for any point.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
            if (reverseFails) throw IOException("Service not Available") else listOf(place)
    }

    /**
     * Kept in the companion because Robolectric creates the shadow instance itself, so the tests
     * and the shadow share these values.
     */
    companion object {
        var reverseFails = false
        /**
         * One address line, which the search list shows; the saved region joins locality, admin
         * area and country instead.
         */
        val place = Address(Locale.US).apply {
            setAddressLine(0, "Kadıköy, Istanbul"); locality = "Kadıköy"; adminArea = "Istanbul"
            countryName = "Türkiye"; latitude = 40.99; longitude = 29.03
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private var server: StubServer? = null

    @Before
    fun setUp() {
        RemoteConfigApp.Builder(RemoteUtils.getDefaults().apply { put("main_inters_enabled", false) }).build()
        RateSharedPrefs.with(app)?.saveStatus(false) // no rate popup before the map actions
    }

    @After
    fun tearDown() {
        server?.stop()
        reverseFails = false
        // The store is one instance for the run: no region is left for the next test.
        Executors.newSingleThreadExecutor().submit { LocationDatabase.getDatabase(app)!!.clearAllTables() }.get()
        // Puts the shared default back that setUp changed in place.
        RemoteUtils.getDefaults()["main_inters_enabled"] = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 20 seconds of wall time, idling the looper every 20 ms so results posted
     * from background work can land, then fails if the condition still does not hold.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertTrue(what())
    }

    private fun open(dest: Int, args: Bundle? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            idle()
            ShadowDialog.getLatestDialog()?.dismiss() // the home_start paywall
            // Clears the recorded dialogs, so getLatestDialog later sees only dialogs opened on
            // the map.
            ShadowDialog.reset()
            it.navController!!.navigate(dest, args)
            idle()
        }

    private fun MainActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun onlineMap(menu: MenuButtons): Pair<MainActivity, GoogleMap> {
        val activity = open(R.id.mapOnlineFragment, MapOnlineFragmentArgs(menu).toBundle())
        var map: GoogleMap? = null
        (activity.screen().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The map arrives during this idle; map!! fails if it did not.
        idle()
        return activity to map!!
    }

    /**
     * Binds every adapter item into a fresh holder of view type 0, so rows can be read and clicked
     * without any layout pass; the adapter cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows(): List<View> = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).map { i -> a.createViewHolder(this, 0).also { a.bindViewHolder(it, i) }.itemView }
    }

    @Test
    fun mapTypeFollowsMenu() {
        // Each entry opens its own MainActivity and must give the map type at the same index.
        val types = listOf(MenuButtons.MAPS, MenuButtons.SATELLITE_MAPS, MenuButtons.HYBRID_MAPS, MenuButtons.TERRAIN_MAPS)
        assertEquals(listOf(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN),
            types.map { onlineMap(it).second.mapType })
    }

    @Test
    fun locateMeShowsGpsFixAtZoom16AndButtonRepeats() {
        // With both permissions granted up front, the map goes straight to the GPS fix.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 52.52; longitude = 13.4; time = 1 })
        }
        val (activity, map) = onlineMap(MenuButtons.MAPS)
        assertEquals(listOf(LatLng(52.52, 13.4)), map.markers.map { it.position })
        assertEquals(16f, map.cameraPosition.zoom)
        // Pressing locate again replaces the marker rather than adding a second one.
        activity.findViewById<View>(R.id.btn_locate).performClick()
        idle()
        assertEquals(1, map.markers.size)
    }

    /** Types a place into the offline map's search box and picks the first result. */
    private fun searchAndPick(activity: MainActivity): MapView {
        val search = activity.findViewById<SearchView>(R.id.search_bar)
        val results = activity.findViewById<RecyclerView>(R.id.rv_locations)
        // Not submitted: only the text changes, and the list fills from the geocoder
        // asynchronously.
        search.setQuery("Kad", false)
        waitFor { results.adapter!!.itemCount > 0 }
        val row = results.rows().single()
        assertEquals("Kadıköy, Istanbul", row.findViewById<TextView>(R.id.location_name).text.toString())
        row.performClick()
        idle()
        // Picking a row clears the query and hides the list.
        assertEquals("" to View.GONE, search.query.toString() to results.visibility)
        return activity.findViewById(R.id.map)
    }

    @Test
    fun searchPlacesMarkerAndSquareZoomShrinksItAndZoom15OpensPaywall() {
        val activity = open(R.id.offlineMapFragment)
        val map = searchAndPick(activity)
        // The square's size is read as the latitude span of the single polygon around the picked
        // place.
        val square = { map.overlays.filterIsInstance<Polygon>().single().actualPoints.map { it.latitude }.let { it.max() - it.min() } }
        assertEquals(40.99 to 29.03, map.overlays.filterIsInstance<Marker>().single().position.let { it.latitude to it.longitude })
        // The span starts at 0.2 and each zoom-in halves it: 0.2, then 0.1, then 0.05.
        assertEquals(0.2, square(), 1e-6)
        val zoomIn = activity.findViewById<View>(R.id.btn_zoomin)
        zoomIn.performClick(); idle()
        assertEquals(0.1, square(), 1e-6)
        zoomIn.performClick(); idle()
        assertEquals(0.05, square(), 1e-6)
        // No dialog yet at 0.05.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // A third zoom-in keeps 0.05 and opens the paywall with its product list.
        zoomIn.performClick(); idle()
        assertEquals(0.05, square(), 1e-6)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.subs_dialog_products) != null)
    }

    @Test
    fun refusedStorageIsAskedAgainByTheOfflineMap() {
        // Rationale true: storage counts as refused before.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true)
        val activity = open(R.id.offlineMapFragment)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Denying it makes the map ask again, so a new request object is recorded.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNotSame(asked, shadowOf(activity).lastRequestedPermission)
    }

    /** Picks a place, shrinks its square twice and starts its download. */
    private fun startDownload(activity: MainActivity): MapView = searchAndPick(activity).also {
        // Two zoom-ins bring the square to 0.05 before the download starts.
        repeat(2) { activity.findViewById<View>(R.id.btn_zoomin).performClick(); idle() }
        activity.findViewById<View>(R.id.btn_download).performClick()
    }

    /** The regions the offline map has saved, read off the main thread as Room requires. */
    private fun savedRegions() = Executors.newSingleThreadExecutor().submit<List<LocationEntity>> { LocationDatabase.getDatabase(app)!!.locationDao()!!.getAll() }.get()

    @Test
    fun downloadWithoutAddressServiceSavesTheSquareCentre() {
        server = StubServer.start(8089)
        // With reverse geocoding failing, the address falls back to the picked place's coordinates
        // as text, here "40.99, 29.03".
        reverseFails = true
        startDownload(open(R.id.offlineMapFragment))
        waitFor { savedRegions().isNotEmpty() }
        assertEquals(listOf("40.99, 29.03"), savedRegions().map { it.address })
    }

    @Test
    fun leavingTheOfflineMapMidDownloadStopsLocatingSavesTheRegionAndFreesTheControls() {
        server = StubServer.start(8089)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // GPS is enabled but holds no last fix, so the offline map keeps listening for one.
        val locations = shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        val activity = open(R.id.offlineMapFragment)
        assertTrue(locations.locationUpdateListeners.isNotEmpty()) // waiting for a first fix
        startDownload(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Leaving the screen mid-download removes every location listener.
        assertTrue(locations.locationUpdateListeners.isEmpty())
        // The download still completes after leaving: the flag clears and the region is saved.
        waitFor { !AppPrefs(app).isDownloading }
        waitFor { savedRegions().size == 1 } // the region is listed
        activity.navController!!.navigate(R.id.offlineMapFragment)
        idle()
        searchAndPick(activity)
        // Back on the map, picking the same place shows the manage layout for the saved region.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_polygon_manage).visibility)
    }

    @Test
    fun downloadSavesRegionThatTheListShowsFliesToAndDeletes() {
        server = StubServer.start(8089)
        val activity = open(R.id.offlineMapFragment)
        val map = startDownload(activity)
        // While downloading, the flag is set and the message box is shown.
        assertEquals(true to View.VISIBLE, AppPrefs(app).isDownloading to activity.findViewById<View>(R.id.download_message_box).visibility)
        waitFor { savedRegions().size == 1 }
        assertTrue(!AppPrefs(app).isDownloading)

        // Moves the map away from the place, so the later fly-to shows up in mapCenter.
        map.controller.setCenter(org.osmdroid.util.GeoPoint(0.0, 0.0))
        activity.findViewById<View>(R.id.btn_downloaded).performClick()
        idle()
        // Re-read on every call, because each opening of the list makes a new dialog.
        val list = { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.locations) }
        // The adapter is set only once the regions have been read.
        waitFor { list().adapter != null }
        val row = list().rows().single()
        assertEquals("Kadıköy, Istanbul, Türkiye", row.findViewById<TextView>(R.id.location_name).text.toString())
        row.performClick()
        idle()
        // Tapping the row centres the map back on the region's latitude.
        assertEquals(40.99, map.mapCenter.latitude, 1e-4)

        activity.findViewById<View>(R.id.btn_downloaded).performClick()
        idle()
        waitFor { list().adapter != null }
        list().rows().single().findViewById<View>(R.id.delete).performClick()
        // Deleting removes the region from the store and from the list; the empty list then shows
        // no_map_error.
        waitFor { savedRegions().isEmpty() && list().adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_map_error).visibility)
    }
}
