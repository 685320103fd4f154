/*
 * Runs the location finder module under Robolectric against a local HTTP server on port 8089.
 * setUp starts the server, builds remote config and LocationFinderApp, and wires the paywall hook
 * so each source tag is recorded in paywallTags before the call is passed to SubscriptionHelper.
 * Tests make users, permission requests, approvals and locations directly through api(), put this
 * device's user into LFMPrefs with signIn, then launch LocationFinderActivity and drive its tabs,
 * lists, popup menus and dialogs. idle mixes main-looper time with real sleeps so network replies
 * from other threads can be posted back; relaunch stands for the process ending by saving,
 * parceling and restoring the instance state. tearDown stops the server after every test.
 */
package com.norvedex.radar.mapapp22.location_finder

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hbb20.CountryCodePicker
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.SubscriptionDialogImp
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.location_finder.activities.LoginActivity
import com.norvedex.radar.mapapp22.location_finder.fragments.LFMMainFragment
import com.norvedex.radar.mapapp22.location_finder.models.RegisterResponse
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.purchase.SubscriptionHelper
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.stubserver.StubServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

// MyApplication is not in the build yet: the module is set up here as MyApplication sets it up.
@RunWith(RobolectricTestRunner::class)
class LocationFinderTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private val http = OkHttpClient()
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one.
     */
    private var paywallTags = mutableListOf<String?>()

    @Before
    fun setUp() {
        server = StubServer.start(8089)
        FirebaseMessaging.setPollMillis(0)
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        val helper = SubscriptionHelper(app, com.norvedex.radar.mapapp22.R.string.revenue_cat_sdk_key)
        // The anonymous hook records the source tag first, so a test can check which paywall was
        // asked for even though the dialog is shown by the helper.
        LocationFinderApp.Builder(app, 0).showSubscriptionDialog(object : SubscriptionDialogImp {
            override fun showDialog(context: Activity?, source: String?, isAfterInters: Boolean?, listener: android.content.DialogInterface.OnDismissListener?) {
                paywallTags.add(source)
                // A null source falls back to "location_finder", and a null isAfterInters counts
                // as false.
                helper.showDialog(context, source ?: "location_finder", null, isAfterInters == true, null, listener)
            }
        }).build()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper (20 ms steps) while the stub server answers, until the condition holds. */
    private fun idle(until: (() -> Boolean)? = null) {
        // With no condition it runs 10 steps; with one it runs up to 150 steps and stops right
        // after the step where the condition holds. Each step advances 20 ms of looper time and
        // then sleeps 20 ms of real time, for about 3 s of each at most. A timeout is not a
        // failure here; the caller's assertion reports it.
        repeat(if (until == null) 10 else 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until?.invoke() == true) return
            Thread.sleep(20)
        }
    }

    private fun api(path: String, body: String?, token: String? = null): String {
        // The request is a GET when body is null and a JSON POST otherwise; execute() blocks the
        // test thread until the server answers.
        val request = Request.Builder().url("http://127.0.0.1:8089/$path")
        // The token is sent as a Bearer header only when one is given.
        token?.let { request.header("Authorization", "Bearer $it") }
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body))
        return http.newCall(request.build()).execute().body()!!.string()
    }

    /**
     * The default messaging token is "fcm-" plus the name, which is the token the follow test
     * later reads messages for.
     */
    private fun register(name: String, phone: String, fcm: String = "fcm-$name") =
        Gson().fromJson(api("auth/register", """{"username":"$name","phoneNumber":"$phone","code":"","registrationToken":"$fcm","consentType":"PRIVATE"}"""), RegisterResponse::class.java)

    /** This device signed in as "Ann" with its messaging token. */
    private fun signIn(): RegisterResponse {
        // This user gets the device's own messaging token, so server pushes for it reach this
        // FirebaseMessaging; without a user in LFMPrefs the activity starts LoginActivity, as
        // signUpStoresTheToken shows.
        val me = register("Ann", "+12015550123", FirebaseMessaging.getInstance().token.result)
        LFMPrefs().setUser(me)
        return me
    }

    private fun request(from: RegisterResponse, toPhone: String) =
        JsonParser.parseString(api("per/new", """{"phoneNumber":"$toPhone"}""", from.apiToken)).asJsonObject["_id"].asString

    private fun start(saved: Bundle? = null): ActivityController<LocationFinderActivity> {
        // setup(saved) hands the bundle to onCreate and onRestoreInstanceState, as a restore after
        // process death would.
        val controller = Robolectric.buildActivity(LocationFinderActivity::class.java).let { if (saved == null) it.setup() else it.setup(saved) }
        idle()
        return controller
    }

    private fun open() = start().get()

    /** The system saves the screen and ends the process; the saved state comes back through a Parcel. */
    private fun ActivityController<LocationFinderActivity>.relaunch(): ActivityController<LocationFinderActivity> {
        val state = Bundle()
        // The lifecycle calls run in the order the system uses, so state is saved after stop and
        // before destroy.
        pause().stop().saveInstanceState(state).destroy()
        // Sticky events live in the EventBus singleton and would outlive the activity, which a new
        // process would not keep.
        EventBus.getDefault().removeAllStickyEvents()
        // The data position is rewound to 0 before reading; passing the bundle through a Parcel
        // makes every saved value go through real parcelling.
        val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
        // The application class loader is needed to read the app's own parcelable classes from the
        // Parcel.
        return start(parcel.readBundle(app.classLoader)).also { parcel.recycle() }
    }

    /**
     * The last child fragment of the host is the screen now on top.
     */
    private fun LocationFinderActivity.shown() = supportFragmentManager.findFragmentById(R.id.lf_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Switching without smooth scroll lets one idle create the page; ViewPager2's
     * FragmentStateAdapter tags each page "f" plus its item id, which is the position by default.
     */
    private fun LocationFinderActivity.tab(index: Int): Fragment {
        findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.lfm_main_pager).setCurrentItem(index, false)
        idle()
        return shown().childFragmentManager.findFragmentByTag("f$index")!!
    }

    /** The names the fragment's list shows, once every row has one. */
    private fun Fragment.rows(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.rvRequests)
        fun names(): List<String> {
            // A height spec of 0 is UNSPECIFIED, so every row is laid out and counted, not only
            // those that fit on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                (row.findViewById<TextView>(R.id.approved_item_user) ?: row.findViewById(R.id.request_item_text)).text.toString()
            }
        }
        // Names can arrive after the rows, for example from a contacts lookup, so it waits until
        // each row has text.
        idle { names().let { it.isNotEmpty() && it.all(String::isNotEmpty) } }
        return names()
    }

    private fun Fragment.row(index: Int) = requireView().findViewById<RecyclerView>(R.id.rvRequests).getChildAt(index)

    @Test
    fun signUpStoresTheToken() {
        val finder = Robolectric.buildActivity(LocationFinderActivity::class.java).setup().get()
        // No user is stored yet, so opening the finder starts LoginActivity first.
        val login = shadowOf(finder).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        idle()
        activity.findViewById<View>(R.id.policy_required).performClick()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle()
        activity.findViewById<EditText>(R.id.input_user_name).setText("Ann")
        activity.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("US")
        activity.findViewById<EditText>(R.id.input_phone).setText("2015550123")
        activity.findViewById<View>(R.id.buttonSign).performClick()
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The server is asked for the user behind the stored token, which checks both the name and
        // the device's messaging token.
        val token = LFMPrefs().getApiToken()!!
        assertTrue(token.isNotEmpty())
        val me = JsonParser.parseString(api("user/me", "", token)).asJsonObject
        assertEquals("Ann", me["username"].asString)
        assertEquals(FirebaseMessaging.getInstance().token.result, me["registrationToken"].asString)
    }

    @Test
    fun requestArrivesIsAcceptedAndBothListsShowIt() {
        val me = signIn()
        val bob = register("Bob", "+12015550124")
        request(bob, me.phoneNumber)
        val activity = open()
        // The second user's request shows on the overview tab before anything is accepted.
        val overview = activity.tab(0)
        assertEquals(listOf("Bob"), overview.rows())
        overview.requireView().findViewById<View>(R.id.allRequests).performClick()
        idle()
        activity.shown().row(0).findViewById<View>(R.id.request_item_accept).performClick()
        // Accepting goes back to LFMMainFragment, and the activity must stay open.
        idle { activity.shown() is LFMMainFragment }
        assertTrue(!activity.isFinishing)
        val followers = activity.tab(2)
        assertEquals(listOf("Bob"), followers.rows())
        // Following Bob back from the followers menu; Bob accepts on his device.
        followers.row(0).findViewById<View>(R.id.approved_item_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.permission_menu_send))
        // The follow-back request is sent once the request count reaches 1.
        idle { LFMPrefs().getRequestCount() == 1 }
        val pending = JsonParser.parseString(api("per/query", """{"status":"PENDING","type":"to"}""", bob.apiToken)).asJsonArray
        // The other user approves from their side; deliverPending then hands the queued push to
        // this device, after which the followings tab must hold one row.
        api("per/approve", """{"permissionId":"${pending[0].asJsonObject["_id"].asString}"}""", bob.apiToken)
        FirebaseMessaging.getInstance().deliverPending()
        assertEquals(1, activity.tab(1).rows().size)
    }

    @Test
    fun unknownNumberOpensTheShareDialog() {
        signIn()
        val activity = open()
        activity.findViewById<View>(R.id.floatingBtn).performClick()
        activity.findViewById<View>(R.id.fbo_new).performClick()
        idle()
        activity.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("US")
        activity.findViewById<EditText>(R.id.input_phone).setText("2015550199")
        // The number belongs to no registered user, so a share dialog opens and no request is
        // counted.
        activity.findViewById<View>(R.id.buttonSend).performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes) != null)
        assertEquals(0, LFMPrefs().getRequestCount())
    }

    @Test
    fun removingAFollower() {
        val me = signIn()
        val bob = register("Bob", "+12015550124")
        val id = request(bob, me.phoneNumber)
        // Here this device's user is the addressee, so it approves with its own token.
        api("per/approve", """{"permissionId":"$id"}""", me.apiToken)
        // The followers tab is still the followers tab after the process comes back.
        val followers = start().relaunch().get().tab(2)
        assertEquals(listOf("Bob"), followers.rows())
        followers.row(0).findViewById<View>(R.id.approved_item_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Deleting the follower shows the empty text, and on the server the requester now sees one
        // REMOVED permission.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.permission_menu_delete))
        val empty = followers.requireView().findViewById<TextView>(R.id.noRequestText)
        idle { empty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.lfm_there_is_no_follower), empty.text.toString())
        val removed = JsonParser.parseString(api("per/query", """{"status":"REMOVED","type":"from"}""", bob.apiToken)).asJsonArray
        assertEquals(1, removed.size())
    }

    @Test
    fun followMapShowsLastLocationAndMovesOnTheNewOne() {
        val me = signIn()
        val bob = register("Bob", "+12015550124")
        val id = request(me, bob.phoneNumber)
        api("per/approve", """{"permissionId":"$id"}""", bob.apiToken)
        api("location/new", """{"location":{"latitude":"41.0","longitude":"29.0"}}""", bob.apiToken)
        // Bob is saved as "Bobby" in this phone's contacts.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(bob.phoneNumber))
        shadowOf(app.contentResolver).setCursor(lookup, RoboCursor().apply { setResults(arrayOf(arrayOf("Bobby"))) })
        val activity = open()
        val followings = activity.tab(1)
        // It waits for the contact name to replace the username in the row.
        idle { followings.rows() == listOf("Bobby") }
        assertEquals(listOf("Bobby"), followings.rows())
        followings.row(0).performClick()
        idle()
        val map = activity.shown().requireView().findViewById<MapView>(R.id.map)
        fun marker() = map.overlays.filterIsInstance<Marker>().singleOrNull()?.position
        idle { marker() != null }
        // The first marker is placed at the last location the server stored for the followed user.
        assertEquals(listOf(41.0, 29.0), marker()!!.let { listOf(it.latitude, it.longitude) })
        idle() // the first rt/follow reaches the server
        api("location/new", """{"location":{"latitude":"41.5","longitude":"29.5"}}""", bob.apiToken)
        // The new location reaches this device only as a push, so it is delivered by hand before
        // waiting for the marker to move.
        FirebaseMessaging.getInstance().deliverPending()
        idle { marker()?.latitude == 41.5 }
        assertEquals(listOf(41.5, 29.5), marker()!!.let { listOf(it.latitude, it.longitude) })
        // The tabs go with the main screen (none stays behind the map) and work again on return.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Leaving the map ends its follow requests: Bob's phone is asked no more.
        api("fcm/messages?token=fcm-Bob", null)
        // Nine seconds of looper time pass after leaving the map, and the message list read after
        // that must hold no LOCATION_FOLLOW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        idle()
        assertTrue(!api("fcm/messages?token=fcm-Bob", null).contains("LOCATION_FOLLOW"))
        assertEquals(1, activity.tab(1).rows().size)
    }

    @Test
    fun followMapAndRequestListComeBackAfterTheProcessEnds() {
        val me = signIn()
        val bob = register("Bob", "+12015550124")
        api("per/approve", """{"permissionId":"${request(me, bob.phoneNumber)}"}""", bob.apiToken)
        api("location/new", """{"location":{"latitude":"41.0","longitude":"29.0"}}""", bob.apiToken)
        // A third user sends a request to this device, so the overview has something to show after
        // the second relaunch.
        request(register("Carl", "+12015550125"), me.phoneNumber)
        var controller = start()
        val followings = controller.get().tab(1)
        assertEquals(listOf("Bob"), followings.rows())
        followings.row(0).performClick()
        idle()
        // The process ends while the follow map is on top; after the restore the map must come
        // back with its marker.
        controller = controller.relaunch()
        val map = controller.get().shown().requireView().findViewById<MapView>(R.id.map)
        fun marker() = map.overlays.filterIsInstance<Marker>().singleOrNull()?.position
        idle { marker() != null }
        assertEquals(listOf(41.0, 29.0), marker()?.let { listOf(it.latitude, it.longitude) })
        controller.get().onBackPressedDispatcher.onBackPressed()
        idle()
        val overview = controller.get().tab(0)
        assertEquals(listOf("Carl"), overview.rows())
        overview.requireView().findViewById<View>(R.id.allRequests).performClick()
        idle()
        // The second relaunch happens on the request list screen, which must come back showing the
        // same request.
        controller = controller.relaunch()
        assertEquals(listOf("Carl"), controller.get().shown().rows())
    }

    @Test
    fun pickedContactStaysWhenTheScreenComesBack() {
        signIn()
        val picked = Uri.parse("content://com.android.contacts/data/phones/1")
        // The cursor answers the exact URI the picker result carries, with a name and a number
        // column.
        shadowOf(app.contentResolver).setCursor(picked, RoboCursor().apply {
            setColumnNames(listOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER))
            setResults(arrayOf(arrayOf("Bobby", "+12015550124")))
        })
        val activity = open()
        activity.findViewById<View>(R.id.floatingBtn).performClick()
        activity.findViewById<View>(R.id.fbo_from_contacts).performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The pick result is fed straight back to the activity as RESULT_OK with the contact URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        assertEquals(listOf("Bobby"), activity.shown().rows())
        // To the settings and back: the picker does not open again and the contact stays.
        activity.findViewById<View>(R.id.settings).performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Null means returning from settings did not start the picker again.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertEquals(listOf("Bobby"), activity.shown().rows())
    }

    @Test
    fun overviewMapStopsWhenLeftAndTheFullMapTakesOver() {
        signIn()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // The GPS provider is enabled so the overview map can ask for updates from it.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = open()
        fun openMap() = activity.tab(0).requireView().also { it.findViewById<View>(R.id.mapView).performClick(); idle() }
        openMap()
        // Opening the overview map registers location listeners, and going to settings must remove
        // them all.
        assertTrue(locations.locationUpdateListeners.isNotEmpty())
        activity.findViewById<View>(R.id.settings).performClick()
        idle()
        assertTrue(locations.locationUpdateListeners.isEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The map's container opens the full map of this device, which follows the fixes.
        openMap().findViewById<View>(R.id.mapContainer).performClick()
        idle()
        // The fix is simulated only after the full map opens, so its marker can only come from
        // this update.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.0; longitude = 29.0 })
        idle()
        val map = activity.shown().requireView().findViewById<MapView>(R.id.map)
        assertEquals(41.0, map.overlays.filterIsInstance<Marker>().single().position.latitude, 0.0)
    }

    @Test
    fun usernameAndConsentChangesReachTheServer() {
        val me = signIn()
        val activity = open()
        activity.findViewById<View>(R.id.settings).performClick()
        idle()
        activity.findViewById<View>(R.id.change_username).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_user_name).setText("Annie")
        dialog.findViewById<View>(R.id.buttonChange).performClick()
        idle { !dialog.isShowing }
        activity.findViewById<View>(R.id.privacy_policy).performClick()
        idle()
        // Choosing the optional policy sets the consent type to PUBLIC, and the test waits for
        // LFMPrefs to show it before asking the server.
        activity.findViewById<View>(R.id.policy_optional).performClick()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle { LFMPrefs().getConsentType() == "PUBLIC" }
        val user = JsonParser.parseString(api("user/me", "", me.apiToken)).asJsonObject
        assertEquals("Annie", user["username"].asString)
        assertEquals("PUBLIC", user["consentType"].asString)
    }

    @Test
    fun followLockedPaywallStopsTheFifthRequestWhenUnpaid() {
        signIn()
        val activity = open()
        // Four earlier requests are counted, so the floating button asks for the paywall with the
        // tag "follow_locked" and the options panel stays hidden after it is dismissed.
        repeat(4) { LFMPrefs().increaseRequestCount() }
        activity.findViewById<View>(R.id.floatingBtn).performClick()
        idle()
        assertEquals(listOf<String?>("follow_locked"), paywallTags)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floatingBtnOptions).visibility)
    }
}
