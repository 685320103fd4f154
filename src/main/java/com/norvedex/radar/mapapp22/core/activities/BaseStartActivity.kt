/*
 * Shows a splash screen styled from the subclass's design configuration, then waits for remote
 * config, PrineRel and consent initialisation before choosing the next screen and starting it,
 * with an interstitial shown first when ads allow. onCreate runs initView and then init. init
 * awaits the three callbacks in parallel inside lifecycleScope, or continues at once when
 * SplashInitSingleton shows they already finished in this process. runAfterAsyncRunning and
 * runAfterNotificationPermission then pick the tutorial or main activity, build the tutorial
 * native-ad config, and either post a delayed start or hand the intent to AdHelperBuilder.
 * Subclasses supply activities, ad loaders, listeners and design through the abstract methods.
 */
package com.norvedex.radar.mapapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norvedex.radar.mapapp22.apputils.SharedPrefUtils
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.BaseSubsHelper
import com.norvedex.radar.mapapp22.core.GoogleConsentUtils
import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.NativeLoader
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.core.configurations.StartDesignConfiguration
import com.norvedex.radar.mapapp22.core.configurations.TutorialAdConfig
import com.norvedex.radar.mapapp22.extensions.disableBackButtonWithFirebaseEvent
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.norvedex.radar.mapapp22.extensions.setCustomNavigationBarColor
import com.norvedex.radar.mapapp22.extensions.setCustomStatusBarColor
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils
import com.norvedex.radar.mapapp22.utils.NotificationUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

abstract class BaseStartActivity : AppCompatActivity() {
    /**
     * Null until runAfterNotificationPermission picks the tutorial or main activity; the delayed
     * start and the interstitial intent both read it.
     */
    private var nextClass: Class<*>? = null
    /**
     * Stays null unless a tutorial is shown with native ads and the loader has an enableKey; it
     * travels as the "tutorial_native" extra.
     */
    private var tutorialAdConfig: TutorialAdConfig? = null
    /**
     * Wall-clock time taken in onCreate, so time2 measures the whole initialisation wait.
     */
    private var startInMs:Long = 0
    /**
     * Counts from 0 to 100 on the Timer thread; each step is copied to the bar on the main thread.
     */
    private var progressStatus = 0
    /**
     * Main-looper handler for the delayed start and the progress updates, so onDestroy can drop
     * both with one call.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timer = Timer()

    /**
     * Posting through the handler rather than starting at once lets onDestroy cancel a pending
     * start. finish() keeps the splash off the back stack, and both extras match those on the
     * interstitial path.
     */
    private fun goToNextActivity() {
        handler.postDelayed({
            startActivity(
                MymUtils.intentTransfer(
                    this,
                    nextClass
                ).putExtra("tutorial_native", tutorialAdConfig).putExtra("main_activity",getMainActivity())
            )
            finish()
        }, 3000)
    }

    /**
     * The runnable runs before the "consent_done" event is sent. The canRequestAds result is
     * forwarded to setPrineRelCanRequestAds, and the last callback discards both of its arguments.
     */
    internal fun googleConsentInit(runnable: Runnable) {
        GoogleConsentUtils.askConsent(
            {
                runnable.run()
                MymFirebaseEventUtils.sendEvent(this, "consent_done", null)
            },
            this,
            false,
            { canRequestAds: Boolean ->
                setPrineRelCanRequestAds(canRequestAds)
            }) { _: Int, _: String -> }
    }

    /**
     * Subscribers and ads-disabled builds never get the tutorial. Otherwise tutorial_frequency
     * decides: "none" false, "always" true, "once" only while tutorial_last is still 0, "daily"
     * unless tutorial_last falls today, and any other value true. For example, with "daily" and a
     * timestamp from yesterday, isToday is false, so this returns true.
     */
    private fun hasTutorialEnabled(): Boolean {
        if (SubscriptionUtils.hasSubscribed()) {
            return false
        }
        if (!RemoteConfigHelper.areAdsEnabled()) {
            return false
        }
        when (RemoteConfigHelper.configs.getString("tutorial_frequency")) {
            "none" -> return false
            "always" -> return true
            "once" -> {
                // The preferences file is named after the application package; tutorial_last is
                // only read here.
                val sp = SharedPrefUtils(
                    getSharedPreferences(
                        application.packageName,
                        Context.MODE_PRIVATE
                    )
                )
                return sp.getLong("tutorial_last", 0) == 0L
            }

            "daily" -> {
                val sp = SharedPrefUtils(
                    getSharedPreferences(
                        application.packageName,
                        Context.MODE_PRIVATE
                    )
                )
                val ts = sp.getLong("tutorial_last", 0)
                return !MymUtils.isToday(ts)
            }
            else -> return true
        }
    }

    /**
     * Seeds SubscriptionUtils.subscriptionStatus from stored preferences before anything later
     * reads it. The live subscription check only logs its result, so the rest of startup uses the
     * stored value.
     */
    private fun init() {
        SubscriptionUtils.subscriptionStatus=MymSharedPrefUtils(this).subscriptionStatus
        val subscriptionHelper = getSubscriptionHelper()
        if (subscriptionHelper != null) {
            subscriptionHelper.checkSubscription(object : SubscriptionListener {
                override fun onStatusChanged(subscribed: Boolean?) {
                    Log.d(TAG,"base start activity subscribed:${subscribed}")
                }
            })
        }
        else{
            Log.d(TAG,"base start activity app has no subscription")
        }
        Log.d(ASYNC_TAG,"splash initiated = ${SplashInitSingleton.isInitiated}")
        // The flag is set once the async work has completed, so a later splash in the same
        // process goes straight to runAfterAsyncRunning, while an activity recreated before then
        // (its coroutine cancelled with its scope) initialises again.
        if(!SplashInitSingleton.isInitiated)
        {
            Log.d(ASYNC_TAG, "awaitAll(remoteAsync, prineRelAsync, consentAsync)")
            // remote config, PrineRel and consent are initialised in parallel
            lifecycleScope.launch {
                // Each async turns a callback API into a suspend call, and awaitAll resumes only
                // after all three have resumed. Each callback must fire exactly once: a second
                // resume on the same continuation throws IllegalStateException, and no call at all
                // leaves awaitAll waiting.
                listOf(
                    async{
                        suspendCoroutine<Boolean> { continuation ->
                            RemoteConfigHelper.init(this@BaseStartActivity) { _ ->
                                Log.d(ASYNC_TAG, "remoteAsync completed.")
                                continuation.resume(true)
                            }
                        }
                    }, async {
                        suspendCoroutine<Boolean> {
                            initPrineRel {
                                Log.d(ASYNC_TAG, "prineRelAsync completed.")
                                it.resume(true)
                            }
                        }
                    }, async {
                        suspendCoroutine<Boolean> {
                            googleConsentInit {
                                Log.d(ASYNC_TAG, "consentAsync completed.")
                                it.resume(true)
                            }
                        }
                    }
                ).awaitAll()
                // Set only after all three have completed and before continuing, so a failure
                // further on still leaves the process marked as initialised.
                SplashInitSingleton.isInitiated = true
                Log.d(ASYNC_TAG, "runAfterAsyncRunning called for first app running true after awaitAll.")
                runAfterAsyncRunning()
            }
        }
        else{
            Log.d(ASYNC_TAG, "runAfterAsyncRunning called for first app running false!")
            runAfterAsyncRunning()
        }
    }

    /**
     * Design colours and sizes use 0 (or a non-positive number) to mean "keep the layout default".
     * As a result, a colour whose int value is 0 (fully transparent black) can never be applied.
     * Every view lookup is null-safe, so layouts without a given view still work.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.start_app_icon)?.let {
            // A design drawable wins; otherwise the launcher icon from applicationInfo is used.
            getDesign().appIconDrawable?.let { drawable ->
                it.setImageDrawable(drawable)
            } ?: run { it.setImageResource(applicationInfo.icon) }

            if (getDesign().appIconSizeInDp > 0) {
                // The icon becomes a square of the configured size, with the dp value converted to
                // pixels.
                val dpToPx = MymUtils.dpToPx(this, getDesign().appIconSizeInDp).toInt()
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                it.layoutParams.height=dpToPx
                it.layoutParams.width=dpToPx
            }
        }
        if (getDesign().statusBarColor != 0) {
            setCustomStatusBarColor(this, getDesign().statusBarColor, getDesign().statusIconDark)
        }
        if (getDesign().navigationBarColor != 0) {
            setCustomNavigationBarColor(this, getDesign().navigationBarColor, getDesign().navigationIconDark)
        }
        val appName = findViewById<TextView>(R.id.start_app_name)
        // Uses the label resource when present; otherwise it falls back to the non-localised label
        // text.
        var appNameTxt = applicationInfo.labelRes.let {
            if (it == 0) applicationInfo.nonLocalizedLabel.toString() else getString(
                it
            )
        }
        appName?.text = appNameTxt
        if (getDesign().appNameColor != 0) appName?.setTextColor(
            getDesign().appNameColor
        )
        // setTextSize(float) reads the value as scaled pixels.
        if (getDesign().appNameSizeInDp > 0) appName?.textSize = getDesign().appNameSizeInDp.toFloat()
        // A dedicated app-name font takes priority over the design's bold font; with neither set,
        // the layout font stays.
        if (getDesign().appNameFont > 0) appName?.typeface =
            ResourcesCompat.getFont(this, getDesign().appNameFont)
        else if (getDesign().fonts.bold > 0) appName?.typeface =
            ResourcesCompat.getFont(this, getDesign().fonts.bold)
        appName?.isAllCaps = getDesign().appNameAllCaps
        // Every space becomes a line break, so "Radar Map" is shown on two lines as "Radar\nMap".
        if (getDesign().appNameLineByLine) {
            appNameTxt = appNameTxt.replace(" ", "\n")
            appName?.text = appNameTxt
        }
        // Newlines are checked first, so after line-by-line splitting the first line is bolded.
        // For "Radar\nMap", nlIndex is 5, so "Radar" gets a bold span and "\nMap" is appended
        // plain. An index of 0 or -1 leaves the text unstyled.
        if (getDesign().appNameFirstWordBold) {
            val nlIndex = appNameTxt.indexOf("\n")
            val spaceIndex = appNameTxt.indexOf(" ")
            if (nlIndex > 0) {
                val firstWord = appNameTxt.substring(0, nlIndex)
                val restWords =
                    appNameTxt.substring(nlIndex)
                val ssb = SpannableStringBuilder()
                ssb.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(restWords)
                appName?.setText(ssb, TextView.BufferType.SPANNABLE)
            }
            else if (spaceIndex > 0) {
                val firstWord = appNameTxt.substring(0, spaceIndex)
                val restWords =
                    appNameTxt.substring(spaceIndex)
                val ssb = SpannableStringBuilder()
                ssb.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(restWords)
                appName?.setText(ssb, TextView.BufferType.SPANNABLE)
            }
        }
        val simpleProgressBar =
            findViewById<LinearProgressIndicator>(R.id.start_linear_progress_indicator)
        // A timed animation that is not tied to real progress: 100 ticks at 120 ms fill the bar in
        // about 12 seconds. The tick after 100 cancels the timer. Updates are posted because
        // TimerTask runs off the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (progressStatus < 100) {
                    progressStatus++
                    handler.post { simpleProgressBar?.progress = progressStatus }
                } else {
                    timer.cancel()
                }
            }
        }, 0, 120)
        // The loading and track colours are applied to both the circular and the linear indicator,
        // whichever the layout contains.
        if (getDesign().loadingColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)?.setIndicatorColor(
                getDesign().loadingColor
            )
            simpleProgressBar?.setIndicatorColor(getDesign().loadingColor)
        }
        if (getDesign().loadingBgColor != 0) {
            findViewById<CircularProgressIndicator>(R.id.start_circular_progress_indicator)?.setTrackColor(
                getDesign().loadingBgColor
            )
            simpleProgressBar?.trackColor = getDesign().loadingBgColor
        }
        if (getDesign().loadingTextColor != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.setTextColor(
                getDesign().loadingTextColor
            )
        }
        // A dedicated loading-text font beats the design's regular font.
        if (getDesign().loadingTextColorFont != 0) {
            findViewById<TextView>(R.id.start_loading_text)?.typeface =
                ResourcesCompat.getFont(this, getDesign().loadingTextColorFont)
        } else if (getDesign().fonts.regular > 0) {
            findViewById<TextView>(R.id.start_loading_text)?.typeface =
                ResourcesCompat.getFont(this, getDesign().fonts.regular)
        }
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        // The Lottie animation is set only when a resource is configured and the layout has the
        // view.
        if (getDesign().loadingLottie > 0 && lottieAnimationView != null) {
            lottieAnimationView.setAnimation(getDesign().loadingLottie)
        }
        // These run even when the design drawables are null; setImageDrawable(null) then clears
        // the image views.
        findViewById<ImageView>(R.id.start_background_image)?.setImageDrawable(getDesign().backgroundDrawable)
        findViewById<ImageView>(R.id.start_bottom_image)?.setImageDrawable(getDesign().bottomDrawable)
    }
    /**
     * When notif_permission is "splash", startup waits for the permission answer but continues
     * whether or not it is granted.
     */
    private fun runAfterAsyncRunning() {
        if (RemoteConfigHelper.configs.getString("notif_permission") == "splash") {
            MymPermissionUtils.checkPostNotificationPermission(this,object : MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    runAfterNotificationPermission()
                }
            }, false)
        }
        else {
            runAfterNotificationPermission()
        }
    }

    /**
     * Runs once per splash after initialisation. runCodeInStart executes before the next class is
     * chosen, so it can affect nothing decided earlier in this method.
     */
    private fun runAfterNotificationPermission() {
        NotificationUtils.tryToShow(this)
        val bundle = Bundle()
        // Elapsed milliseconds since onCreate; for example, a start at 1000 and now at 3500 gives
        // time2 = 2500.
        val time2 = Calendar.getInstance().timeInMillis - startInMs
        bundle.putLong("time2", time2)
        MymFirebaseEventUtils.sendEvent(
            this,
            "Remote, PrineRel, Consent init completed.",
            bundle
        )
        Log.d(ASYNC_TAG, "runAfterAsyncRunning in: Remote, PrineRel, Consent init completed. time = $time2")
        runCodeInStart()
        // check if tutorial
        val tutorialActivity = getTutorialActivity()
        // The tutorial needs both the frequency rules and a tutorial activity from the subclass;
        // otherwise the main activity is used.
        val isTutorial = hasTutorialEnabled() && tutorialActivity != null
        nextClass = if (!isTutorial) getMainActivity() else tutorialActivity
        val tutorialWithoutNative = RemoteConfigHelper.configs.getBoolean("tutorial_without_native")
        // With a tutorial and native ads allowed, the loader gets an impression listener that
        // forwards revenue. loadNative is called even when the loader is null.
        if (isTutorial && !tutorialWithoutNative) {
            val nativeLoader = getNativeLoader()
            if (nativeLoader != null) {
                nativeLoader.withImpressionListener(object :NativeLoader.ImpressionListener{
                    override fun impression(
                        adapter: String?,
                        revenue: Double?
                    ) {
                        getNativeRevenueListener()?.revenue(revenue)
                    }
                })
            }
            loadNative(nativeLoader)
            tutorialAdConfig =
                nativeLoader?.let { loader -> loader.enableKey?.let {
                    TutorialAdConfig(it, object : ModuleAdConfig.ListenerForNative {
                        override fun loadNative(
                            activity: Activity,
                            container: LinearLayout
                        ) {
                            loader.changeContainer(
                                activity,
                                container,
                                true
                            )
                        }
                    })
                }}
        }
        val intersAdapter = getIntersAdapter()
        val intersKey = intersAdapter?.enableKey
        // The interstitial is skipped when ads are off or its enableKey flag is false in remote
        // config. A null key skips only the flag check.
        if (!RemoteConfigHelper.areAdsEnabled() || (intersKey != null && !RemoteConfigHelper.configs.getBoolean(
                intersKey
            ))
        ) {
            goToNextActivity()
            // Going straight to the main activity means no tutorial is shown, so its events are
            // sent here instead.
            if (nextClass === getMainActivity()) {
                sendTutorialEventsIfItIsNotEnabled()
            }
            return
        }
        // s1_timeout is in seconds; for example, 5 gives 5000 ms. An unset value gives 0 and falls
        // back to the 30-second default.
        var splashTimeout = RemoteConfigHelper.configs.getLong("s1_timeout") * 1000
        // fall back to 30 seconds when no timeout is configured
        if (splashTimeout == 0L) splashTimeout = 30000
        // Without an adapter, the flow is the same as the no-ads path: a 3-second delayed start.
        if(getIntersAdapter()==null){
            goToNextActivity()
            if (nextClass === getMainActivity()) {
                sendTutorialEventsIfItIsNotEnabled()
            }
        }
        else{
            // The ad helper starts the next screen through thenStart with the same extras, so
            // goToNextActivity's handler delay is not used here. The finished callback still sends
            // the tutorial events when the main activity is next.
            AdHelperBuilder(this)
                .add(
                    getIntersAdapter()?.withTimeout(splashTimeout.toInt())

                ).impressionListener(object :AdHelper.ImpressionListener{
                    override fun impression(
                        order: Int,
                        adapter: Class<out Adapter?>?,
                        adapterName: String,
                        revenue: Double?
                    ) {
                        getIntersRevenueListener()?.revenue(revenue)
                    }
                })
                .listener(object :AdHelper.AAdapterListener(){
                    override fun finished(
                        activity: Activity?,
                        order: Int,
                        adapterClass: Class<out Adapter?>?,
                        displayed: Boolean,
                        showOneBarrier: Boolean
                    ) {
                        super.finished(activity, order, adapterClass, displayed, showOneBarrier)
                        if(nextClass=== getMainActivity())
                        {
                            sendTutorialEventsIfItIsNotEnabled()
                        }
                    }
                })
                .thenStart(
                    MymUtils.intentTransfer(this, nextClass)
                        .putExtra("tutorial_native", tutorialAdConfig).putExtra("main_activity",getMainActivity())
                ).build().setTag("inters_start").show()
        }
    }

    /**
     * Called only where nextClass is the main activity, so analytics record the tutorial as
     * finished even though it was skipped.
     */
    private fun sendTutorialEventsIfItIsNotEnabled() {
        FirebaseUtils.sendEvent(this, "tutorial_finished")
        FirebaseUtils.sendEvent(this, "home_started")
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up its views.
        setContentView(R.layout.activity_base_start)
        // Recorded before init so that time2 covers the full initialisation.
        startInMs=Calendar.getInstance().timeInMillis
        MymFirebaseEventUtils.sendEvent(this, "splash_page_seen")
        fullScreenStatusAndHideNavigationBar(this)
        disableBackButtonWithFirebaseEvent(this, this, "splash_back_click", null)
        // The event name is built from the notification_type extra; if it is missing, the string
        // template yields "null_notification_clicked".
        if (intent.getBooleanExtra("notification_clicked", false)) {
            FirebaseUtils.sendEvent(
                this,
                intent.getStringExtra("notification_type") + "_notification_clicked"
            )
        }
        initView()
        init()
    }
    override fun onDestroy() {
        // A splash destroyed before the delayed start runs starts nothing; a recreated one starts
        // its own.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * Compared by identity with nextClass in several places, so it is evaluated again at each
     * check.
     */
    abstract fun getMainActivity(): Class<*>?
    abstract fun getTutorialActivity(): Class<*>?
    abstract fun getNativeLoader(): NativeLoader<*>?
    abstract fun getNativeRevenueListener(): RevenueListener?
    abstract fun getIntersRevenueListener(): RevenueListener?
    abstract fun getIntersAdapter(): Adapter?
    abstract fun getSubscriptionHelper(): BaseSubsHelper?
    abstract fun initPrineRel(runnable: Runnable)
    /**
     * May receive null when getNativeLoader returns none.
     */
    abstract fun loadNative(nativeLoader:NativeLoader<*>?)
    /**
     * Receives the consent result's canRequestAds flag.
     */
    abstract fun setPrineRelCanRequestAds(canRequestAds:Boolean)
    abstract fun runCodeInStart()
    /**
     * initView calls this many times, once for each property it reads.
     */
    abstract fun getDesign(): StartDesignConfiguration
    /**
     * Logcat tags: TAG for the subscription state, ASYNC_TAG for the initialisation sequence.
     */
    companion object {
        private const val TAG = "MYM_Base_Start"
        private const val ASYNC_TAG = "MYM_StartAsync"
    }
}
