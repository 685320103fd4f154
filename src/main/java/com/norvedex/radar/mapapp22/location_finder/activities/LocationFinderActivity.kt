/*
 * Hosts the location-finder screens in a navigation graph and connects them to the toolbar, a
 * floating action menu, ad slots and the server's permission requests. onCreate reads the ads
 * object from the launch intent and wires the nav controller. It then either runs a login screen
 * for a result or posts the user overview straight away. Between onStart and onStop the activity
 * listens on the EventBus, where push-message events trigger getRequests. getRequests fetches
 * permission lists over Retrofit, caches the approved ones in fromPermissions and toPermissions,
 * and republishes each result as a PermissionListEvent.
 */
package com.norvedex.radar.mapapp22.location_finder.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.google.firebase.messaging.FirebaseMessaging
import com.norvedex.radar.mapapp22.apputils.navigateSafely
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.coverStatusBar
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderAds
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.ActivityLfmLocationFinderBinding
import com.norvedex.radar.mapapp22.location_finder.event.FirebaseMessageEvent
import com.norvedex.radar.mapapp22.location_finder.event.OverviewEvent
import com.norvedex.radar.mapapp22.location_finder.event.PermissionListEvent
import com.norvedex.radar.mapapp22.location_finder.fragments.LFMMainFragmentDirections
import com.norvedex.radar.mapapp22.location_finder.models.EventorResponse
import com.norvedex.radar.mapapp22.location_finder.models.MessageCommand
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PermissionRequest
import com.norvedex.radar.mapapp22.location_finder.models.PermissionStatus
import com.norvedex.radar.mapapp22.location_finder.models.PermissionType
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationFinderActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    companion object {
        var TAG: String = "LFM_LocationFinderActivity"
        /**
         * Puts the ads object into the intent as a serializable extra under the key "ads", which
         * onCreate reads back. If activity is null, the intent is still built but nothing is
         * started.
         */
        @JvmStatic
        fun start(activity: Activity?, ads: LocationFinderAds?) {
            val intent = Intent(activity, LocationFinderActivity::class.java)
            intent.putExtra("ads", ads)
            activity?.startActivity(intent)
        }
    }
    /**
     * Taken from the launch intent and null when absent. Every ad-gated click then runs its action
     * directly through the elvis fallback.
     */
    private var ads: LocationFinderAds? = null
    /**
     * Last approved list for PermissionType.from. Only successful APPROVED responses from
     * getRequests write it, and toPermissions below is filled the same way.
     */
    var fromPermissions: List<PermissionItem>? = null
    var toPermissions: List<PermissionItem>? = null
    private var afterGPS: Runnable? = null
    /**
     * Registered while the object is being constructed, so it exists before the activity starts.
     * Whatever the result code, it just runs the callback most recently stored by getGPSLauncher.
     */
    private var gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            afterGPS?.run()
        }

    // Remembers what to run once the GPS settings request returns.
    fun getGPSLauncher(runnable: Runnable):  ActivityResultLauncher<IntentSenderRequest>? {
        // Only one callback is held, so a second call before the result comes back replaces the
        // first.
        afterGPS = runnable;
        return gpsActivityResultLauncher
    }


    private lateinit var binding: ActivityLfmLocationFinderBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLfmLocationFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LFMPrefs().isFirstEnterOfDay()
        ads = if(intent != null){
            // From API 33 the typed getSerializableExtra is used. Older versions take the untyped
            // call with a safe cast, so an extra of another type yields null instead of throwing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ads", LocationFinderAds::class.java)
            } else{
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("ads") as? LocationFinderAds
            }
        }else{
            null
        }
        getEventor()
        navController = Navigation.findNavController(this, R.id.lf_host_fragment)
        navController.addOnDestinationChangedListener(this)
        binding.toolbar.apply {
            settings.visibility = View.VISIBLE
            back.setOnClickListener("location_finder_back_click") {
                onSupportNavigateUp()
            }
            settings.setOnClickListener("location_finder_settings_click") {
                navController.navigate(R.id.lfmSettingsFragment)
            }
        }
        coverStatusBar()
        // With no stored API token, LoginActivity is launched for a result, registered here during
        // onCreate. When it returns and there is still no token, the activity finishes. Otherwise
        // the notification permission check runs and setUI is called whether or not permission was
        // granted.
        if(TextUtils.isEmpty(LFMPrefs().getApiToken())){
            val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                if(LFMPrefs().getApiToken().isNullOrEmpty()){
                    finish()
                }else{
                    MymPermissionUtils.checkPostNotificationPermission(this, object : MymPermissionUtils.MymPermissionListener {
                        override fun onPermissionResult(isGranted: Boolean) = setUI()
                    })
                }
            }
            login.launch(Intent(this, LoginActivity::class.java))
        }else{
            setUI()
        }
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // Toggles the options panel. To open it at a request count of exactly 2, a "follow"
        // subscription dialog is shown first. Otherwise canRequest decides between opening at once
        // and a "follow_locked" dialog that opens the panel only if the user is subscribed
        // afterwards. With no subscription object, the elvis opens the panel directly.
        binding.floatingBtn.setOnClickListener("lfm_floating_btn_click"){
            if(binding.floatingBtnOptions.isVisible){
                closeFBO()
            }else{
                if(LFMPrefs().getRequestCount() == 2){
                    LocationFinderApp.mInstance.subscription?.showDialog(this, "follow", true) {
                        openFBO()
                    } ?: openFBO()
                } else{
                    if (LFMPrefs().canRequest()) {
                        openFBO()
                    } else {
                        LocationFinderApp.mInstance.subscription?.showDialog(
                            this,
                            "follow_locked",
                            true
                        ) {
                            if (SubscriptionUtils.hasSubscribed()) {
                                openFBO()
                            }
                        } ?: openFBO()
                    }
                }
            }
        }
        binding.fboFromContacts.setOnClickListener("lfm_select_from_contacts_click"){
            // When ads exist, an ad is shown and navigation happens in its callback. Without ads,
            // the elvis navigates immediately, and the new-number button below does the same.
            ads?.show(this, {
                goToContactList()
            }, null)?:goToContactList()
        }
        binding.fboNew.setOnClickListener("lfm_add_new_number_click"){
            val action = LFMMainFragmentDirections.actionLFMMainFragmentToNewContactFragment()
            ads?.show(this, {
                navController.navigateSafely(R.id.LFMMainFragment, action)
            }, null)?:navController.navigateSafely(R.id.LFMMainFragment, action)
        }
        setDesign()
        // Back presses go through onSupportNavigateUp, so the system back button and the toolbar
        // arrow behave alike and close the activity at the graph root.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })
        // Also called from onResume, so the ad containers are loaded again each time the screen
        // comes back to the foreground.
        configureNative()
    }

    private fun goToContactList() {
        // Returns early when MymUtils reports this context invalid, since this can run from an ad
        // callback after the screen has gone.
        if (MymUtils.isContextInvalid(
                this
            )
        ) return
        val action: NavDirections =
            LFMMainFragmentDirections.actionLFMMainFragmentToContactListFragment()
        navController.navigateSafely(
            R.id.LFMMainFragment,
            action
        )
    }

    private fun getEventor(){
        val apiService =
            ApiClient().client?.create(
                RestInterface::class.java
            )
        val call: Call<EventorResponse>? = apiService?.getEventor()
        call?.enqueue(object : Callback<EventorResponse> {
            override fun onResponse(call: Call<EventorResponse>, response: Response<EventorResponse>) {
            }

            override fun onFailure(call: Call<EventorResponse>, t: Throwable) {
                Log.d(TAG, t.message.toString())
            }
        })
    }

    /**
     * closeFBO and openFBO keep panel visibility and button icon in step. The floating button's
     * click handler reads that visibility to decide which one to call.
     */
    private fun closeFBO() {
        binding.floatingBtnOptions.visibility = View.GONE
        binding.floatingBtn.setImageResource(R.drawable.lfm_btn_floating)
    }

    private fun openFBO() {
        binding.floatingBtnOptions.visibility = View.VISIBLE
        binding.floatingBtn.setImageResource(R.drawable.lfm_btn_floating_close)
    }

    /**
     * Fills the top and bottom containers with ad views. Does nothing when ads is null.
     */
    private fun configureNative(){
        ads?.apply {
            loadTop(this@LocationFinderActivity, findViewById<LinearLayout>(R.id.top_container))
            loadBottom(this@LocationFinderActivity, findViewById<LinearLayout>(R.id.bottom_container))
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Every navigation sets the title from the destination label and closes the floating
        // panel. It hides the settings icon on the settings and follow-map screens, where
        // INVISIBLE keeps its space. It drops the 70 dp top padding only on the follow map; at a
        // density of 2 the other screens get 140 px. The floating button shows only on
        // LFMMainFragment.
        binding.toolbar.title.text = destination.label
        closeFBO()
        binding.toolbar.settings.visibility =
            if (destination.id == R.id.lfmSettingsFragment || destination.id == R.id.followMapFragment) View.INVISIBLE else View.VISIBLE
        binding.fragmentContainer.setPadding(
            0,
            if (destination.id == R.id.followMapFragment) 0 else MymUtils.dpToPx(
                this,
                70f
            ).toInt(), 0, 0
        )
        binding.floatingBtn.visibility =
            if (destination.id == R.id.LFMMainFragment) View.VISIBLE else View.GONE
    }

    internal fun setUI(){
        // Publishes the stored username and phone number as an OverviewEvent, reaching only
        // subscribers registered at that moment.
        EventBus.getDefault().post(OverviewEvent(LFMPrefs().getUsername(), LFMPrefs().getPhoneNumber()))
    }

    private fun showErrorMessageWithSnackBar() {
        if (MymUtils.isContextInvalid(
                this
            )
        ) return
        // Returns early when the context is invalid, because this is called from network callbacks
        // that can arrive after the activity is gone.
        LfmUtils.throwErrorMessage(findViewById(android.R.id.content))
    }

    /**
     * Because the subscription is sticky, a FirebaseMessageEvent posted as sticky before
     * registration in onStart is still delivered on registration, on the main thread.
     * PERMISSION_NEW reloads pending requests of type to. Approvals and removals refresh both
     * approved lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FirebaseMessageEvent) {
        if (event.command == MessageCommand.PERMISSION_NEW) {
            getRequests(PermissionStatus.PENDING, PermissionType.to)
        } else if (event.command == MessageCommand.PERMISSION_APPROVED || event.command == MessageCommand.PERMISSION_REMOVED) {
            syncFollows()
        }
    }
    /**
     * Two independent asynchronous calls, so their events may arrive in either order.
     */
    fun syncFollows(){
        getRequests(PermissionStatus.APPROVED, PermissionType.from)
        getRequests(PermissionStatus.APPROVED, PermissionType.to)
    }
    fun getRequests(status: PermissionStatus, permissionType: PermissionType) {
        // A new Retrofit service is built for each call. If the client is null, no request is made
        // and no event is posted.
        val apiService =
            ApiClient().client?.create(
                RestInterface::class.java
            )
        val call: Call<List<PermissionItem>>? =
            apiService?.getPermissions(PermissionRequest(status, permissionType))
        call?.enqueue(object : Callback<List<PermissionItem>> {
            override fun onResponse(
                call: Call<List<PermissionItem>>,
                response: Response<List<PermissionItem>>
            ) {
                // Only HTTP 200 counts as success, so any other code, including other 2xx, takes
                // the error path. A successful response with a null body returns without posting
                // any event.
                if (response.isSuccessful && response.code() == 200) {
                    val permissions = response.body() ?: return
                    // Only approved lists are cached on the activity. Pending results are only
                    // posted.
                    if (status == PermissionStatus.APPROVED) {
                        when (permissionType) {
                            PermissionType.from -> fromPermissions = response.body()
                            PermissionType.to -> toPermissions = response.body()
                        }
                    }
                    EventBus.getDefault()
                        .post(PermissionListEvent(status, permissionType, permissions))
                } else {
                    showErrorMessageWithSnackBar()
                    // Subscribers get a null list on failure, so they can tell an error apart from
                    // an empty result.
                    EventBus.getDefault().post(PermissionListEvent(status, permissionType, null))
                }
            }

            override fun onFailure(call: Call<List<PermissionItem>>, t: Throwable) {
                Log.d(TAG, t.message.toString())
                showErrorMessageWithSnackBar()
                EventBus.getDefault().post(PermissionListEvent(status, permissionType, null))
            }
        })
    }

    private fun setDesign(){
        // Applies the optional app design. Each property is used only when it is non-null. A
        // background drawable wins over a background color, and a bold font id of 0 leaves the
        // title typeface unchanged.
        LocationFinderApp.mInstance.design?.let {
            it.settingsIcon?.let { icon -> binding.toolbar.settings.setImageDrawable(icon) }
            it.textColor?.let { color ->
                LfmUtils.setTextViewsColor(binding.toolbar.title, color.toInt())
                LfmUtils.setTextViewsColor(binding.floatingBtnOptions, color.toInt())
            }
            it.backIcon?.let { icon -> binding.toolbar.back.setImageDrawable(icon) }
            it.backgroundDrawable?.let { drawable -> binding.mainView.background = drawable }?:it.backgroundColor?.let { color -> binding.mainView.setBackgroundColor(color.toInt()) }
            if(it.fonts.bold != 0) ResourcesCompat.getFont(this, it.fonts.bold)?.let { font ->  binding.toolbar.title.typeface = font}
        }
    }

    override fun onResume() {
        super.onResume()
        configureNative()
    }
    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so each onStart registers once. Events posted while
        // the activity is stopped reach it only if they are sticky.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Closes the screen when there is nowhere left to navigate up to.
    override fun onSupportNavigateUp(): Boolean {
        // Tries the nav graph first, then the default handling. When neither can go up, the
        // activity finishes, and false is still returned.
        val result = navController.navigateUp() || super.onSupportNavigateUp()
        if(!result){
            finish()
        }
        return result
    }
}
