package com.norvedex.radar.mapapp22.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.norvedex.radar.mapapp22.MyApplication
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.prinerel.PrineRelConsent
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter
import com.norvedex.radar.mapapp22.prinerel.PrineRelNativeLoader
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.ModuleIds
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.configurations.ExitDesignConfiguration
import com.norvedex.radar.mapapp22.core.dialogs.ExitDialog
import com.norvedex.radar.mapapp22.databinding.ActivityMainBinding
import com.norvedex.radar.mapapp22.extensions.coverStatusBar
import com.norvedex.radar.mapapp22.fragment.HomeFragmentDirections
import com.norvedex.radar.mapapp22.fragment.MapOnlineFragmentArgs
import com.norvedex.radar.mapapp22.fragment.OfflineMapFragment
import com.norvedex.radar.mapapp22.fragment.SettingsFragmentDirections
import com.norvedex.radar.mapapp22.fragment.SubMenuFragmentDirections
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GpsTimeAds
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.activities.GPSTimeAddressCoordActivity
import com.norvedex.radar.mapapp22.location_finder.LocationFinderAds
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.popuprate.dialog.RateDialog
import com.norvedex.radar.mapapp22.popuprate.listeners.RateClickListener
import com.norvedex.radar.mapapp22.speedometeraltitude.SpeedometerAltitudeAds
import com.norvedex.radar.mapapp22.speedometeraltitude.activities.SpeedoMeterAltitudeActivity
import com.norvedex.radar.mapapp22.util.AppPrefs
import com.norvedex.radar.mapapp22.util.AppUtils
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener,
    ModuleAdConfig.Listener, SubscriptionListener {

    var navController: NavController? = null
    private var binding: ActivityMainBinding? = null
    var native: PrineRelNativeLoader? = null
    var gpsTimeAds: GpsTimeAds? = null
    var speedometerAltitudeAds: SpeedometerAltitudeAds? = null
    var locationFinderAds: LocationFinderAds? = null

    private var mainInters: AdHelper? = null
    private var intersDisplayed = false
    private var intersCount = 0
    private var afterGPS: Runnable? = null

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, as the
     * result API requires. The result code is ignored, so afterGPS runs whether the user accepted
     * or declined.
     */
    var gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        afterGPS?.run()
    }

    private val menuButton: MenuButtons?
        get() {
            val startedIntent = intent
            if (startedIntent != null) {
                val menuButtonId = startedIntent.getIntExtra("menu_id", 0)
                if (menuButtonId > 0)
                    // Only positive ids select a menu, so 0 (also the default when "menu_id" is
                    // absent) means none. The id indexes the enum by ordinal, so reordering
                    // MenuButtons changes which menu an id opens, and an id past the last entry
                    // throws.
                    return MenuButtons.entries.toTypedArray()[menuButtonId]
            }
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController?.addOnDestinationChangedListener(this)


        // Clears the downloading flag on every creation, so a flag left set earlier cannot trigger
        // the exit warning.
        AppPrefs(this).setDownloading(false)
        // Built first, so a menu opened from the launch intent gets its module ads.
        initAds()
        // A menu id in the launch intent opens that screen directly, without ad or rate dialog,
        // and skips the start subscription dialog.
        val menu = menuButton
        if (menu == null)
            showSubDialogForStart()
        else
            goToMenu(menu, false)

        coverStatusBar()

        // Always enabled, so every system back press goes through onSupportNavigateUp instead of
        // the default finish.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onSupportNavigateUp()
                }
            })
    }

    private fun goToAppsFragment(typeRes: Int) {
        val args = Bundle().apply {
            putString("type", getString(typeRes))
        }
        navController?.navigate(R.id.appsFragment, args)
    }

    private fun initAds() {
        val builder = AdHelperBuilder(this)
            .add(
                PrineRelIntersAdapter("main_inters_enabled")
                    .withRemoteConfigId("prinerel_app_id", "inters_id")
            )
            .listener(object : AdHelper.AdapterListener {
                override fun initialized(order: Int, clz: Class<out Adapter>, loaded: Boolean) {}
                override fun initializedAll(loaded: List<Boolean>) {}
                override fun finished(
                    a: Activity,
                    order: Int,
                    clz: Class<out Adapter>,
                    displayed: Boolean,
                    showOneBarrier: Boolean
                ) {
                    if (displayed) {
                        intersCount++
                        intersDisplayed = true
                    }
                }

                override fun finishedAll() {}
            })
        mainInters = builder
            .impressionListener(object : AdHelper.ImpressionListener {
                override fun impression(
                    order: Int,
                    clz: Class<out Adapter?>,
                    adapter: String,
                    price: Double?
                ) {
                    AppUtils.sendCpmEvent(this@MainActivity, price)
                    MyApplication.INSTANCE?.mymNativeAfterInters?.setIntersDisplayed()
                }
            })
            .build()
        // Registered under "app_open_ad_resume" with its own remote enable flag and zone, separate
        // from the main interstitial.
        MyApplication.INSTANCE?.prineRelOnResumeHelper?.setAd(
            AdHelperBuilder(this)
            .add(
                PrineRelIntersAdapter("app_open_resume_enabled")
                    .withRemoteConfigId("prinerel_app_id", "app_open_resume_id")
            )
            .listener(object : AdHelper.AdapterListener {
                override fun initialized(
                    order: Int,
                    clz: Class<out Adapter?>,
                    loaded: Boolean
                ) {

                }

                override fun initializedAll(loaded: List<Boolean?>?) {

                }

                override fun finished(
                    a: Activity,
                    order: Int,
                    clz: Class<out Adapter?>,
                    displayed: Boolean,
                    showOneBarrier: Boolean
                ) {
                    // When the remote flag is on, a displayed resume ad restarts the main
                    // interstitial frequency count at 0.
                    if (displayed && RemoteConfigHelper.configs.getBoolean("after_on_resume_counter"))
                        mainInters?.resetCounter(0, "inters_frequency_key")
                }

                override fun finishedAll() {

                }
            })
            .impressionListener(object : AdHelper.ImpressionListener {
                override fun impression(
                    order: Int,
                    clz: Class<out Adapter?>,
                    adapter: String,
                    price: Double?
                ) {
                    AppUtils.sendCpmEvent(this@MainActivity, price)
                    MyApplication.INSTANCE?.mymNativeAfterInters?.setIntersDisplayed()
                }
            }),
            "app_open_ad_resume"
        )
        // Created once per activity. onResume moves it into the bottom container through
        // loadBottom.
        native = PrineRelNativeLoader(this, null, "main_native_enabled")
            .size(PrineRelNativeLoader.NativeType.NATIVE_MEDIUM_90)
            .tag("native_main")
            .withMargin(16)
        native?.loadWithRemoteConfigId("prinerel_app_id", "native_zone_id", false)

        gpsTimeAds = GpsTimeAds(this, ModuleIds("gps_time_inters_enabled", null, "gps_time_native_enabled", null))
        speedometerAltitudeAds = SpeedometerAltitudeAds(this, ModuleIds("speedometer_inters_enabled", null, "speedometer_native_enabled", null))
        locationFinderAds = LocationFinderAds(this, ModuleIds("location_finder_inters_enabled", null, "location_finder_native_enabled", null))
    }

    private fun showExitDialog() {
        if (MymUtils.isContextInvalid(this)) return
        ExitDialog(this, ExitDesignConfiguration(this)
            .setBlurColorRes(R.color.black, 100)
            .setImageRes(R.drawable.ic_exit)
            .setYesButtonColorsRes(R.color.exit_dialog_no)
            .setCloseIconRes(0)
            .setDescriptionTextColor(R.color.white)
            .setNoButtonTextColor(R.color.white)
            .setYesButtonTextColor(R.color.white)
            .setNoButtonColorsRes(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)
        ).show()
    }

    /**
     * Only one pending callback is kept, so a second call before the result arrives replaces the
     * first.
     */
    fun getGPSLauncher(runnable: Runnable): ActivityResultLauncher<IntentSenderRequest>? {
        afterGPS = runnable
        return gpsActivityResultLauncher
    }

    fun goToMenu(menu: MenuButtons?, showAd: Boolean) {
        if (menu == null)
            return
        val run: Runnable?
        if (menu == MenuButtons.HOME_MAPS || menu == MenuButtons.HOME_LOCATION_TRACKER || menu == MenuButtons.HOME_MAP_APPS) {
            // The destination is checked again inside the runnable because it runs after the rate
            // dialog or ad. Anywhere other than home or settings, it does nothing.
            if (navController?.currentDestination != null)
                run = Runnable {
                    if (navController?.currentDestination?.id == R.id.homeFragment)
                        navController?.navigate(
                            HomeFragmentDirections.actionHomeFragmentToSubMenuFragment(
                                menu
                            )
                        )
                    else if (navController?.currentDestination?.id == R.id.settingsFragment)
                        navController?.navigate(
                            SettingsFragmentDirections.actionDestSettingsFragmentToSubMenuFragment(
                                menu
                            )
                        )
                }
            else
                run = null
        } else if (menu == MenuButtons.MAPS || menu == MenuButtons.SATELLITE_MAPS || menu == MenuButtons.TERRAIN_MAPS || menu == MenuButtons.HYBRID_MAPS) {
            // Same late check as above; online maps open from home, the sub menu or settings.
            if (navController?.currentDestination != null)
                run = Runnable {
                    if (navController?.currentDestination?.id == R.id.homeFragment)
                        navController?.navigate(
                            HomeFragmentDirections.actionHomeFragmentToMapOnlineFragment(
                                menu
                            )
                        )
                    else if (navController?.currentDestination?.id == R.id.subMenuFragment)
                        navController?.navigate(
                            SubMenuFragmentDirections.actionSubMenuFragmentToDestMapOnlineFragment(
                                menu
                            )
                        )
                    else if (navController?.currentDestination?.id == R.id.settingsFragment)
                        navController?.navigate(R.id.mapOnlineFragment, MapOnlineFragmentArgs(menu).toBundle())
                }
            else
                run = null
        } else if (menu == MenuButtons.OFFLINE_MAPS) {
            run = Runnable { navController?.navigate(R.id.offlineMapFragment) }
        } else if (menu == MenuButtons.SPEEDOMETER) {
            run = Runnable {
                SpeedoMeterAltitudeActivity.start(this, speedometerAltitudeAds)
            }
        } else if (menu == MenuButtons.LOCATION_FINDER) {
            run = Runnable {
                LocationFinderActivity.start(this, locationFinderAds)
            }
        } else if (menu == MenuButtons.GPS_LOCATION) {
            run = Runnable {
                GPSTimeAddressCoordActivity.start(this, gpsTimeAds)
            }
        } else if (menu == MenuButtons.TOPOGRAPHIC_APPS) {
            run = Runnable {
                goToAppsFragment(R.string.menu_offline_map_apps)
            }
        } else if (menu == MenuButtons.NAVIGATION_APPS) {
            run = Runnable {
                goToAppsFragment(R.string.menu_navigation_apps)
            }
        } else
            run = null
        // With showAd set and no runnable, neither the rate dialog nor an ad is shown.
        if (showAd) {
            if (run != null)
                showRateWithAd(run)
        } else
            run?.run()
    }

    override fun onResume() {
        super.onResume()
        // The native ad is reattached to this container on every resume.
        loadBottom(this, binding?.bottomContainer)
    }

    override fun skipOnResumePaywall(activity: Activity?) {
    }

    override fun skipOnResumeInters(activity: Activity?) {
    }

    override fun runnableFinished(activity: Activity?) {
    }

    override fun loadBottom(activity: Activity?, layout: LinearLayout?) {
        Log.d("MYM_NativeAfterInters", "call loadBottom activity=${activity?.javaClass?.simpleName}, nativeVisible=${MyApplication.INSTANCE?.mymNativeAfterInters?.nativeVisibility}")
        // A null nativeVisibility is passed as false.
        native?.changeContainer(activity, layout, MyApplication.INSTANCE?.mymNativeAfterInters?.nativeVisibility == true)
    }

    override fun loadTop(activity: Activity?, layout: LinearLayout?) {
    }

    override fun showModuleAd(
        activity: Activity?,
        freq: String?,
        runnable: Runnable?,
        tag: String?,
        forceShow: Boolean,
    ) {
        // With no activity the ad is skipped and the runnable never runs, so the caller's
        // navigation is dropped.
        if (activity == null) return
        mainInters?.setActivity(activity)?.setTag(tag)?.showOne(Runnable {
            val nthInter =
                RemoteConfigHelper.configs.getLong("subscription_after_nth_inters").toInt()
            // Only displayed interstitials raise intersCount, and it is never reset, so the
            // subscription dialog appears once per activity instance, when the nth ad has just
            // been shown. For example, with a config value of 3 it follows the third displayed ad.
            // A value of 0 or less never matches.
            if (intersDisplayed && intersCount == nthInter) {
                Log.d("MYM_NativeAfterInters", "subsHelper?.showDialog")
                MyApplication.INSTANCE?.subsHelper?.showDialog(activity, "after_inters", null, null) {
                    Log.d("MYM_NativeAfterInters", "subsHelper?.showDialog onDismiss")
                    runnable?.run()
                }
            } else
                runnable?.run()
            // Cleared after every showOne, so a later call whose ad is not displayed cannot reuse
            // this flag.
            intersDisplayed = false
        })
    }

    fun showRateWithAd(runnable: Runnable) {
        RateDialog(
            this,
            object : RateClickListener {
                override fun onRateCompleted(
                    isShowed: Boolean,
                    thanksClicked: Boolean,
                    givenRate: Int,
                ) {
                    Log.d("MYM_NativeAfterInters", "onRateCompleted")
                    // The interstitial is shown only when the rate dialog was not, so one menu tap
                    // never shows both.
                    if (!isShowed)
                        showModuleAd(this@MainActivity, null, runnable, "inters_main", false)
                    else
                        runnable.run()
                }
            })
            .showByTag("menu_click_rate", 2, 6)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back first tries to pop the nav stack. At the root it shows the exit flow and still
        // reports true, so back never finishes the activity directly.
        var supported = navController?.navigateUp() == true || super.onSupportNavigateUp()
        if (!supported) {
            // An unfinished download adds a confirmation step before the exit dialog. Answering no
            // keeps the user in the app.
            if(AppPrefs(this).isDownloading()) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.download_not_finished_yet_exit_anyway))
                builder.setPositiveButton(
                    getString(R.string.yes)
                ) { dialog, which ->
                    dialog.dismiss()
                    showExitDialog()
                }
                builder.setNegativeButton(
                    getString(R.string.no)
                ) { dialog, which -> dialog.dismiss() }

                val alertDialog = builder.create()
                alertDialog.show()
            } else
                showExitDialog()
            supported = true
        }
        return supported
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = supportFragmentManager.findFragmentById(R.id.offlineMapFragment) as OfflineMapFragment?
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Let the offline map screen re-check its status when returning from the request
        if (requestCode == 12345) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment? ?: return
            val fragments = navHostFragment.childFragmentManager.fragments
            var mapOfflineFragment: OfflineMapFragment? = null
            // Matches by simple class name, and if several fragments match, the last one wins.
            for (i in fragments.indices) {
                if (fragments[i]?.javaClass?.simpleName == "OfflineMapFragment")
                    mapOfflineFragment = fragments[i] as OfflineMapFragment?
            }
            mapOfflineFragment?.statusCheck()
        }
    }

    override fun onStatusChanged(subscribed: Boolean?) {
        // A null status counts as not subscribed, so the bottom ad container stays visible.
        val visibility = if (subscribed == true) View.GONE else View.VISIBLE
        binding?.bottomContainer?.visibility = visibility
    }

    fun showSubDialog(tag: String) {
        MyApplication.INSTANCE?.subsHelper?.showDialog(this, tag, null, this, null)
    }

    fun showSubDialogForStart() {
        MyApplication.INSTANCE?.subsHelper?.showDialog(this, "home_start", null, this
        ) {
            // The consent dialog follows the start subscription dialog only when the user is still
            // not subscribed.
            if (!SubscriptionUtils.hasSubscribed()) {
                PrineRelConsent.showGDPRDialog(this, false
                ) { _, _ -> }
            }
        }
    }
}
