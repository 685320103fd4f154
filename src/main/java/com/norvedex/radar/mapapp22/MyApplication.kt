/*
 * Sets up the whole app once, when the process starts: it stores a static reference to itself,
 * then configures each feature module and helper in a fixed order inside onCreate. It exposes
 * three shared fields that stay null until onCreate fills them: subsHelper, prineRelOnResumeHelper
 * and mymNativeAfterInters. The subscription callbacks given to the GPS time and location finder
 * modules read subsHelper only when they run. subsHelper is assigned later in onCreate than those
 * callbacks are registered, so a dialog request that arrives before that assignment is skipped by
 * the safe call.
 */
package com.norvedex.radar.mapapp22

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.activity.NewStartActivity
import com.norvedex.radar.mapapp22.activity.OnboardingActivity
import com.norvedex.radar.mapapp22.adjust.MymAdjust
import com.norvedex.radar.mapapp22.prinerel.PrineRelOnResumeHelper
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.MymNativeAfterInters
import com.norvedex.radar.mapapp22.core.SubscriptionDialogImp
import com.norvedex.radar.mapapp22.core.othersapps.GroupType
import com.norvedex.radar.mapapp22.core.othersapps.MymOurAppsManager
import com.norvedex.radar.mapapp22.design.Fonts
import com.norvedex.radar.mapapp22.fragment.AppsFragment
import com.norvedex.radar.mapapp22.fragment.HomeFragment
import com.norvedex.radar.mapapp22.fragment.MapOnlineFragment
import com.norvedex.radar.mapapp22.fragment.OfflineMapFragment
import com.norvedex.radar.mapapp22.fragment.OnboardingFragment
import com.norvedex.radar.mapapp22.fragment.SettingsFragment
import com.norvedex.radar.mapapp22.fragment.SubMenuFragment
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSModuleDesign
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSTimeApp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.activities.GPSTimeAddressCoordActivity
import com.norvedex.radar.mapapp22.launchernotification.LNItem
import com.norvedex.radar.mapapp22.launchernotification.MymLauncherNotification
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.LocationFinderDesign
import com.norvedex.radar.mapapp22.location_finder.activities.LocationFinderActivity
import com.norvedex.radar.mapapp22.location_finder.fragments.ContactListFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.FollowMapFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.LFMListFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.LFMMainFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.LFMOverviewFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.LfmSettingsFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.LoginFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.NewContactFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.PolicyFragment
import com.norvedex.radar.mapapp22.location_finder.fragments.RequestListFragment
import com.norvedex.radar.mapapp22.periodicnotification.PeriodicNotificationApp
import com.norvedex.radar.mapapp22.popuprate.RateApp
import com.norvedex.radar.mapapp22.purchase.PaywallOnResumeHelper
import com.norvedex.radar.mapapp22.purchase.SubscriptionDesignConfiguration
import com.norvedex.radar.mapapp22.purchase.SubscriptionHelper
import com.norvedex.radar.mapapp22.speedometeraltitude.SpeedoMeterAltitudeApp
import com.norvedex.radar.mapapp22.speedometeraltitude.activities.SpeedoMeterAltitudeActivity
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.onesignal.OSDeviceState
import com.onesignal.OneSignal
import java.util.ArrayList
import java.util.Arrays
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate, so it is null only before the application has been
         * created.
         */
        var INSTANCE: MyApplication? = null

        @JvmStatic
        fun getInstance(): MyApplication? {
            return INSTANCE
        }
    }

    @JvmField
    var subsHelper: SubscriptionHelper? = null

    @JvmField
    var prineRelOnResumeHelper: PrineRelOnResumeHelper? = null

    /**
     * Filled by createNativeAfterInters; each call to that method replaces the previous instance.
     */
    var mymNativeAfterInters:MymNativeAfterInters? = null

    /**
     * Builds three launcher shortcuts, in the order map, location, speedometer. Each one opens
     * NewStartActivity with "menu_id" set to the ordinal of a MenuButtons constant. A new Intent
     * is created for every item, so each item carries its own extra.
     */
    private fun createLauncherItems(): List<LNItem> {
        val list: MutableList<LNItem> = ArrayList()

        var intent = Intent(applicationContext, NewStartActivity::class.java)
        intent.putExtra("menu_id", MenuButtons.MAPS.ordinal)
        list.add(LNItem(R.string.map, R.drawable.ln_ic_map, intent))

        intent = Intent(applicationContext, NewStartActivity::class.java)
        intent.putExtra("menu_id", MenuButtons.LOCATION_FINDER.ordinal)
        list.add(LNItem(R.string.location, R.drawable.ln_ic_location, intent))

        intent = Intent(applicationContext, NewStartActivity::class.java)
        intent.putExtra("menu_id", MenuButtons.SPEEDOMETER.ordinal)
        list.add(LNItem(R.string.speedometer, R.drawable.ln_ic_speedometer, intent))

        return list
    }

    /**
     * Recomputed on every read: the array has six slots, and Arrays.fill puts the same rate
     * drawable in all of them.
     */
    private val rateHeaders: IntArray
        private get() {
            val rateHeads = IntArray(6)
            Arrays.fill(rateHeads, R.drawable.dialog_maps_ic_rate)
            return rateHeads
        }

    /**
     * Builds a new paywall design object on each read; onCreate reads it once, when it creates
     * subsHelper.
     */
    private val subscriptionDialogDesign: SubscriptionDesignConfiguration
        private get() = SubscriptionDesignConfiguration(this)
            .setImageRes(R.drawable.bg_paywall)
            .setCheckIconRes(R.drawable.ic_check)
            .setCheckIconRes(com.norvedex.radar.mapapp22.designappwest.R.drawable.design_aw_subs_ic_check)
            .setDiamondIconRes(R.drawable.ic_crown)
            .setSelectedProductBgRes(R.drawable.paywall_selected)
            .setMostPopularBgRes(R.drawable.badge_popular)
            .setBestPriceBgRes(R.drawable.badge_best_price)
            .setMostPopularTextColorRes(R.color.white)
            .setBestPriceTextColorRes(R.color.white)
            .setUnselectedProductBgRes(R.drawable.paywall_unselected)
            .setMostPopularVisible(false)
            .setFeatureTexts(
                R.string.new_subs_text_1, R.string.new_subs_text_2,
                R.string.new_subs_text_3, R.string.new_subs_text_4,
                R.string.new_subs_text_5
            )

    /**
     * If OneSignal has no device state yet, or the state has no push token, a null token is passed
     * on to MymAdjust.init.
     */
    private fun initAdjust() {
        val deviceState: OSDeviceState? = OneSignal.getDeviceState()
        val pushToken: String? = deviceState?.pushToken
        MymAdjust.init(this, R.string.adjust_app_token, pushToken, null)
    }

    /**
     * Groups the app's classes into four lists and passes them, in the order regular screens,
     * start screens, fragments, start fragments, to the MymNativeAfterInters constructor. The two
     * start lists hold the entry activities and the home and onboarding fragments; every other
     * listed activity and fragment goes in the regular lists.
     */
    fun createNativeAfterInters() {
        val screenList = ArrayList<Class<*>>()
        screenList.add(MainActivity::class.java)
        screenList.add(LocationFinderActivity::class.java)
        screenList.add(GPSTimeAddressCoordActivity::class.java)
        screenList.add(SpeedoMeterAltitudeActivity::class.java)

        val startScreenList = ArrayList<Class<*>>()
        startScreenList.add(NewStartActivity::class.java)
        startScreenList.add(OnboardingActivity::class.java)

        val fragmentList = ArrayList<Class<*>>()
        fragmentList.add(AppsFragment::class.java)
        fragmentList.add(MapOnlineFragment::class.java)
        fragmentList.add(OfflineMapFragment::class.java)
        fragmentList.add(SettingsFragment::class.java)
        fragmentList.add(SubMenuFragment::class.java)
        fragmentList.add(ContactListFragment::class.java)
        fragmentList.add(FollowMapFragment::class.java)
        fragmentList.add(LFMListFragment::class.java)
        fragmentList.add(LFMMainFragment::class.java)
        fragmentList.add(LFMOverviewFragment::class.java)
        fragmentList.add(LfmSettingsFragment::class.java)
        fragmentList.add(LoginFragment::class.java)
        fragmentList.add(NewContactFragment::class.java)
        fragmentList.add(PolicyFragment::class.java)
        fragmentList.add(RequestListFragment::class.java)

        val startFragmentList = ArrayList<Class<*>>()
        startFragmentList.add(HomeFragment::class.java)
        startFragmentList.add(OnboardingFragment::class.java)

        // Replaces any instance made by an earlier call to this method.
        mymNativeAfterInters = MymNativeAfterInters(this, screenList, startScreenList, fragmentList, startFragmentList, true)
    }

    override fun onCreate() {
        super.onCreate()

        // Set before anything else runs, so getInstance works for the rest of onCreate.
        INSTANCE = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Remote config is built from the local defaults that RemoteUtils provides.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        // The launcher notification receives the three shortcut items from createLauncherItems.
        MymLauncherNotification.Builder(this)
            .iconSmall(R.drawable.notif_icon)
            .launcherItems(createLauncherItems()).build()

        PeriodicNotificationApp.Builder(this)
            .iconSmall(R.drawable.notif_icon)
            .onClick(NewStartActivity::class.java).build()

        // rateHeaders supplies six header images, all of them the same drawable.
        RateApp.Builder(this)
            .setBackgroundColorRes(R.color.gps_time_dialog_color_1)
            .setSubmitBgColor(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)
            .setNegativeButtonBgColors(R.color.rate_no_button)
            .setEmptyStar(R.drawable.dialog_maps_ic_star_passive)
            .setFilledStar(R.drawable.dialog_maps_ic_star_active)
            .setHeaders(rateHeaders).build()

        GPSTimeApp.Builder(this)
            .showSubscriptionDialog(object : SubscriptionDialogImp {
                // Nothing is shown when activity is null. A null tag falls back to "gps_time", and
                // a null flag counts as false because of the == true comparison. If subsHelper is
                // still null, the call is skipped.
                override fun showDialog(
                    activity: Activity?,
                    tag: String?,
                    isControlAfterIntersPaywall: Boolean?,
                    dismissListener: DialogInterface.OnDismissListener?
                ) {
                    if (activity != null) {
                        subsHelper?.showDialog(
                            activity,
                            tag ?: "gps_time",
                            null,
                            isControlAfterIntersPaywall == true,
                            null,
                            dismissListener
                        )
                    }
                }
            })
            .setDesign(
                GPSModuleDesign(this)
                    .setBackgroundDrawable(R.drawable.bg_main)
                    .setBottomListBg(R.drawable.box_adress_expand)
                    .setCardBgColor(R.color.gps_time_bg_card)
                    .setDialogBgColors(R.color.gps_time_dialog_color_1, R.color.gps_time_dialog_color_2)
                    .setButtonColors(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)
                    .setBackIcon(R.drawable.ic_arrow_back)
                    .setTextColor(R.color.white)
                    .setGPSTimeIcon(R.drawable.ic_gps_time)
                    .setGPSDateIcon(R.drawable.ic_gps_date)
                    .setCoordinatesIcon(R.drawable.ic_gps_coordinates)
                    .setAddressIcon(R.drawable.ic_address_pin)
                    .setMapIcon(R.drawable.ic_address_maps)
                    .setSaveIcon(R.drawable.ic_address_save)
                    .setCopyIcon(R.drawable.ic_copy)
                    .setGoToMapIcon(R.drawable.ic_map_view)
                    .setDeleteIcon(R.drawable.ic_delete)
            ).build()

        // The speedometer module is built with default settings only.
        SpeedoMeterAltitudeApp.Builder(this).build()

        // Passes the same LOCATION_FINDER ordinal that the launcher item puts in menu_id.
        LocationFinderApp.Builder(this, MenuButtons.LOCATION_FINDER.ordinal)
            .setDesign(
                LocationFinderDesign(this)
                    .setFonts(Fonts(com.norvedex.radar.mapapp22.designappwest.R.font.base_font_regular, com.norvedex.radar.mapapp22.utils.R.font.base_font_medium, com.norvedex.radar.mapapp22.designappwest.R.font.base_font_regular))
                    .setBackIcon(R.drawable.ic_arrow_back)
                    .setTextColor(R.color.white)
                    .setSettingsIcon(R.drawable.ic_settings)
                    .setBackgroundColor(com.norvedex.radar.mapapp22.location_finder.R.color.lfm_bgColor)
                    .setButtonColors(R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)
                    .setButtonTextColor(R.color.white)
                    .setBackgroundDrawable(R.drawable.bg_main)
            )
            .showSubscriptionDialog(object : SubscriptionDialogImp {
                // Same routing as the GPS time callback, but the placement falls back to
                // "location_finder" when adPlacement is null.
                override fun showDialog(
                    activity: Activity?,
                    adPlacement: String?,
                    isControlAfterIntersPaywall: Boolean?,
                    dismissListener: DialogInterface.OnDismissListener?
                ) {
                    // The request is dropped when there is no activity; in that case subsHelper is
                    // never touched.
                    activity?.let {
                        subsHelper?.showDialog(
                            activity,
                            adPlacement ?: "location_finder",
                            null,
                            isControlAfterIntersPaywall == true,
                            null,
                            dismissListener
                        )
                    }
                }
            })
            .setPackageName(packageName)
            .build()

        // Reads OneSignal's current device state at this point, so the push token is whatever is
        // available when onCreate reaches this call.
        initAdjust()
        // Assigned only after both module callbacks are registered, which is why those callbacks
        // reach it through a safe call.
        subsHelper = SubscriptionHelper(this, R.string.revenue_cat_sdk_key)
            .setDialogDesign(subscriptionDialogDesign)

        // The start activities, NewStartActivity and OnboardingActivity, are shared by both
        // on-resume helpers below.
        val startList = ArrayList<Class<*>>()
        startList.add(NewStartActivity::class.java)
        startList.add(OnboardingActivity::class.java)

        // The resume frequency comes from the "app_open_resume_frequency" key, not from a value
        // fixed in code.
        prineRelOnResumeHelper = PrineRelOnResumeHelper(this, startList)
            .withCustomFrequency("app_open_resume_frequency")

        // Configured through chained static setters; no reference to the result is kept.
        MymOurAppsManager.setContext(this)
            .setGroupType(GroupType.APPWEST)
            .setBackground(R.drawable.bg_main)
            .setAppNameTextColor(R.color.white)
            .setDescriptionTextColor(R.color.white)
            .setDownloadButtonColor(R.color.our_apps_download)
            .setToolbarColor(R.color.white)


        // The new helper is not stored in a field. It must be created after subsHelper is
        // assigned, so that it receives a non-null helper.
        PaywallOnResumeHelper(this, startList).setSubsHelper(subsHelper)

        // Runs last, so mymNativeAfterInters is the final field that onCreate fills.
        createNativeAfterInters()
    }
}
