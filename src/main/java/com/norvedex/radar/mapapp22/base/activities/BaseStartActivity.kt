/*
 * Runs the splash screen and orders app startup before handing off to another activity. onCreate
 * draws the styled views and starts a timer-driven progress bar, then remote config and, when
 * enabled, ad consent are fetched. The stored mediation type then picks PrineRel, AppLovin or no
 * SDK init before startSplashFlow. That flow starts Adjust and the subclass SDKs and picks the
 * target activity. It then shows a splash interstitial, loads a Selnodex paywall for premium apps,
 * or navigates at once. Non-premium apps wait for each init step; premium apps only start them.
 * The navigated flag makes repeated navigation calls return at once.
 */
package com.norvedex.radar.mapapp22.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.adjust.sdk.Adjust
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norvedex.radar.mapapp22.base.AdConsentManager
import com.norvedex.radar.mapapp22.base.AdLoader
import com.norvedex.radar.mapapp22.base.PrineRelManager
import com.norvedex.radar.mapapp22.base.AdRequest
import com.norvedex.radar.mapapp22.base.SelnodexConfig
import com.norvedex.radar.mapapp22.base.SelnodexManager
import com.norvedex.radar.mapapp22.base.AdjustManager
import com.norvedex.radar.mapapp22.base.AdsHelper
import com.norvedex.radar.mapapp22.base.Analytics
import com.norvedex.radar.mapapp22.base.AppContext
import com.norvedex.radar.mapapp22.base.AppLovinManager
import com.norvedex.radar.mapapp22.base.AppPrefs
import com.norvedex.radar.mapapp22.base.AppUtils
import com.norvedex.radar.mapapp22.base.ConsentManager
import com.norvedex.radar.mapapp22.base.CrashReporter
import com.norvedex.radar.mapapp22.base.InterstitialAdapter
import com.norvedex.radar.mapapp22.base.MediationType
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.base.RemoteConfig
import com.norvedex.radar.mapapp22.base.SplashCallback
import com.norvedex.radar.mapapp22.base.SplashStyle
import com.norvedex.radar.mapapp22.base.StyleUtils
import com.norvedex.radar.mapapp22.base.SubscriptionHelper
import com.norvedex.radar.mapapp22.base.SubscriptionManager
import com.norvedex.radar.mapapp22.base.TrackingHelper
import com.norvedex.radar.mapapp22.base.TutorialPrefs
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Subclasses supply the style, keys, target activities and ad adapter through the abstract getters
 * below. The base class calls several of them more than once per launch, such as getSplashStyle
 * for nearly every view property.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    /**
     * Called from startSplashFlow after Adjust init has started, the splash state has been reset
     * and tracking has been requested.
     */
    abstract fun initSdks()
    /**
     * Receives the consent result from requestConsent, after AdConsentManager has been given the
     * same value.
     */
    abstract fun onConsentChanged(connected: Boolean)
    // Adjust init
    abstract fun getAdjustEnvironment(): Int

    // Splash Style
    abstract fun getSplashStyle(): SplashStyle

    /**
     * Null means no subscription listener is registered, and initSubscription only logs.
     */
    abstract fun getSubscriptionManager(): SubscriptionManager?
    abstract fun getNextActivityClass(): Class<*>
    /**
     * When non-null, this class is the launch target if shouldShowTutorial is true. When it also
     * differs from getNextActivityClass, loadSelnodexPaywall navigates right after requesting the
     * paywall instead of waiting for it.
     */
    abstract fun getAlternateActivityClass(): Class<*>?

    // Selnodex params
    abstract fun getSelnodexAccountId(): Int?
    abstract fun getSelnodexKey(): String?
    abstract fun getSelnodexPlacementId(): String
    /**
     * When false, the lazy consent coroutine is never started, so consent is never requested.
     */
    open fun isConsentEnabled(): Boolean = true
    /**
     * Premium apps start the init steps without waiting for them. They show a Selnodex paywall
     * instead of a splash interstitial and wait 2500 ms instead of 500 ms before navigating.
     */
    open fun isPremiumApp(): Boolean = false
    abstract fun getSplashCallback(): SplashCallback?
    abstract fun getSubscriptionMessage(): String?
    abstract fun getMediationType(): MediationType
    /**
     * Name of the remote config parameter that holds the AppLovin key. Null or empty skips
     * AppLovin init.
     */
    abstract fun getApplovinRemoteKey(): String?
    abstract fun getPrineRelRemoteKey(): String
    /**
     * Null disables splash ads: with no adapter there is no enable key, so startSplashFlow
     * navigates straight on.
     */
    abstract fun createInterstitialAdapter(): InterstitialAdapter?

    private var launchActivityClass: Class<*>? = null
    /**
     * Set in onCreate. The init*Async methods subtract it to log the time since the splash
     * started.
     */
    private var startTimeMillis: Long = 0

    private var linearProgress: LinearProgressIndicator? = null
    private var circularProgress: CircularProgressIndicator? = null
    private var percentageText: TextView? = null
    /**
     * Runs the progress steps on its own background thread. A cancelled Timer cannot be scheduled
     * again, so startProgressTimer works only before the first cancel.
     */
    private var progressTimer: Timer = Timer()
    /**
     * Ranges from 0 to 99 and stops there. Only the ad failure path writes 100% to the text.
     */
    private var progressValue = 0
    /**
     * TimerTask runs off the main thread, so view updates are posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Counts taps for onDebugTap. It lives per activity instance and is not stored.
     */
    private var debugTapCountLocal = 0

    /**
     * Gives PaywallProductCallback access to the private timeoutTimer and goToNextActivity.
     */
    companion object {
        @JvmStatic
        fun getTimeoutTimer(activity: BaseStartActivity): CountDownTimer? = activity.timeoutTimer
        @JvmStatic
        fun triggerNextActivity(activity: BaseStartActivity) {
            activity.goToNextActivity()
        }
    }

    /**
     * Created in startSplashFlow. It is null before that and when the subclass returns no adapter.
     */
    private var interstitialAdapter: InterstitialAdapter? = null

    /**
     * Finds each optional view by id and applies SplashStyle to it. Every view is null-checked, so
     * a layout may leave any of them out. A style value of 0, or not above 0 for sizes and fonts,
     * keeps the layout default.
     */
    private fun initViews() {
        // Progress percentage text
        percentageText = findViewById(R.id.start_percentage_text)
        percentageText?.text = "${progressValue}%"
        percentageText?.setOnClickListener { onDebugTap() }

        // App icon
        val imgAppIcon = findViewById<ImageView>(R.id.start_app_icon)
        if (imgAppIcon != null) {
            // The icon comes from the first source that works: the SplashStyle icon, then the
            // installed app icon, then the icon resource id if non-zero. A failure at the last
            // step leaves the layout image.
            val iconDrawable = getSplashStyle().getAppIcon()
            if (iconDrawable != null) {
                imgAppIcon.setImageDrawable(iconDrawable)
            } else {
                try {
                    val pkgIcon = packageManager.getApplicationIcon(applicationInfo)
                    imgAppIcon.setImageDrawable(pkgIcon)
                } catch (e: Exception) {
                    if (applicationInfo.icon != 0) {
                        try { imgAppIcon.setImageResource(applicationInfo.icon) } catch (_: Exception) {}
                    }
                }
            }
            val iconSize = getSplashStyle().getIconSize()
            // The size is converted from dp and applied to both width and height. A value of 0 or
            // less keeps the layout size.
            if (iconSize > 0) {
                val sizePx = AppUtils.dpToPx(this, iconSize).toInt()
                imgAppIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                imgAppIcon.layoutParams.height = sizePx
                imgAppIcon.layoutParams.width = sizePx
            }
        }
        imgAppIcon?.setOnClickListener { onDebugTap() }

        // Status and navigation bar colors
        if (getSplashStyle().getStatusBarColor() != 0) {
            StyleUtils.setStatusBarColor(this, getSplashStyle().getStatusBarColor(), getSplashStyle().getStatusBarAppearance())
        }

        if (getSplashStyle().getNavigationBarColor() != 0) {
            StyleUtils.setNavigationBarColor(this, getSplashStyle().getNavigationBarColor(), getSplashStyle().getNavigationBarAppearance())
        }

        // App name
        val txtAppName = findViewById<TextView>(R.id.start_app_name)
        // A labelRes of 0 means the label is a plain string, not a resource.
        var appName: String = if (applicationInfo.labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            this.getString(applicationInfo.labelRes)
        }
        txtAppName?.text = appName
        txtAppName?.setOnClickListener { onDebugTap() }

        val nameColor = getSplashStyle().getAppNameColor()
        if (nameColor != 0) txtAppName?.setTextColor(nameColor)

        if (getSplashStyle().getAppNameTextSize() > 0) txtAppName?.setTextSize(getSplashStyle().getAppNameTextSize().toFloat())

        if (getSplashStyle().getAppNameFont() > 0) {
            txtAppName?.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, getSplashStyle().getAppNameFont())
        } else if (getSplashStyle().getFonts().getTitleFont() > 0) {
            txtAppName?.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, getSplashStyle().getFonts().getTitleFont())
        }
        txtAppName?.isAllCaps = getSplashStyle().isAppNameAllCaps()

        // Every space becomes a newline, so "Radar Map" shows on two lines.
        if(getSplashStyle().isAppNameSplitLines()) {
            appName = appName.replace(" ", "\n")
            txtAppName?.setText(appName)
        }

        // Bolds the text before the first newline, or else before the first space. For example,
        // "Radar\nMap" has its newline at index 5, so "Radar" is bold and "\nMap" is appended
        // plain. An index of 0 or -1, from a leading separator or a single word, leaves the name
        // unstyled.
        if(getSplashStyle().isAppNameFirstWordBold()) {
            val indexNewLine : Int = appName.indexOf("\n")
            val indexSpace : Int = appName.indexOf(" ")
            if(indexNewLine > 0) {
                val firstWord: String = appName.substring(0, indexNewLine)
                val secondWord: String = appName.substring(indexNewLine)
                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(secondWord)
                txtAppName?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
            else if(indexSpace > 0) {
                val firstWord: String = appName.substring(0, indexSpace)
                val secondWord: String = appName.substring(indexSpace)
                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(secondWord)
                txtAppName?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }

        // Progress indicators
        linearProgress = findViewById(R.id.start_linear_progress_indicator)
        circularProgress = findViewById(R.id.start_circular_progress_indicator)
        linearProgress?.setOnClickListener { onDebugTap() }
        circularProgress?.setOnClickListener { onDebugTap() }

        // Timer-based progress
        val loadingTimeMs: Long = AppPrefs(this@BaseStartActivity).getLoadingTimeMs(12000L)
        // Started here, before any init, so the bar moves while startup runs.
        startProgressTimer(loadingTimeMs)

        if (getSplashStyle().getIndicatorColor() != 0) {
            linearProgress?.indicatorColor = intArrayOf(getSplashStyle().getIndicatorColor())
            circularProgress?.indicatorColor = intArrayOf(getSplashStyle().getIndicatorColor())
        }
        if (getSplashStyle().getTrackColor() != 0) {
            linearProgress?.trackColor = getSplashStyle().getTrackColor()
            circularProgress?.trackColor = getSplashStyle().getTrackColor()
        }

        // Loading text
        val txtLoading = findViewById<TextView>(R.id.start_loading_text)
        txtLoading?.setOnClickListener { onDebugTap() }
        if (getSplashStyle().getLoadingTextColor() != 0) txtLoading?.setTextColor(getSplashStyle().getLoadingTextColor())

        if (getSplashStyle().getLoadingTextFont() != 0) {
            txtLoading?.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, getSplashStyle().getLoadingTextFont())
        } else if (getSplashStyle().getFonts().getBodyFont() > 0) {
            txtLoading?.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, getSplashStyle().getFonts().getBodyFont())
        }

        // Lottie animation
        val lottie = findViewById<LottieAnimationView>(R.id.start_loading_lottie)
        if (getSplashStyle().getLoadingAnimation() > 0 && lottie != null) {
            lottie.setAnimation(getSplashStyle().getLoadingAnimation())
        }

        // Background image
        val imgBackground = findViewById<ImageView>(R.id.start_background_image)
        imgBackground?.setImageDrawable(getSplashStyle().getBackgroundImage())

        // Bottom image
        val imgBottom = findViewById<ImageView>(R.id.start_bottom_image)
        imgBottom?.setImageDrawable(getSplashStyle().getBottomImage())
    }

    /**
     * Works only in debug APKs. Every third tap on any splash view flips the stored
     * debug-subscribed flag and then subscribes or unsubscribes. Taps 3, 6 and 9 toggle it on, off
     * and on.
     */
    fun onDebugTap() {
        if (!AppUtils.isDebugApk(this)) return
        debugTapCountLocal++
        if (debugTapCountLocal % 3 == 0) {
            val prefs = AppPrefs(this)
            val now = !prefs.isDebugSubscribed()
            prefs.setDebugSubscribed(now)
            Toast.makeText(this, "Debug APK subscribed = $now", Toast.LENGTH_SHORT).show()
            if (now) com.norvedex.radar.mapapp22.base.SubscriptionHelper.subscribe(this)
            else com.norvedex.radar.mapapp22.base.SubscriptionHelper.unsubscribe(this)
        }
    }

    /**
     * Called after Adjust init. It returns if prefs say not to show or the message is empty. A
     * null message passes the length check, and the let below then does nothing. Otherwise the
     * stored flag is cleared and the message is passed to AdjustManager.trackEvent.
     */
    private fun showStartupDialog() {
        val prefs = AppPrefs(this)
        if (!prefs.shouldShowStartupDialog()) return
        if (getSubscriptionMessage()?.length == 0) return
        prefs.setStartupDialogShown(false)
        getSubscriptionMessage()?.let { AdjustManager.trackEvent(this, it, null) }
    }

    /**
     * Stores the mediation type in this order of priority: a valid remote mediation_type, then the
     * subclass value if non-empty, then APPLOVIN. It runs after the remote config step so that the
     * first choice can see the fetched value.
     */
    fun resolveMediationType() {
        val mediationTypeStr = RemoteConfig.getInstance().getString("mediation_type")
        if (mediationTypeStr.isNotEmpty() && MediationType.isValid(mediationTypeStr)) {
            AppPrefs(this).setMediationType(mediationTypeStr)
        } else if (getMediationType().getValue().isNotEmpty()) {
            AppPrefs(this).setMediationType(getMediationType().getValue())
        } else {
            AppPrefs(this).setMediationType(MediationType.APPLOVIN.getValue())
        }
    }

    /**
     * Any debug subscribe runs first. The stored subscribed flag is then pushed into
     * SubscriptionHelper, and a listener is registered only when the subclass returns a manager.
     */
    fun initSubscription() {
        // DEBUG SUBSCRIPTION
        if (AppUtils.isDebugApk(this) && AppPrefs(this).isDebugSubscribed()) {
            com.norvedex.radar.mapapp22.base.SubscriptionHelper.subscribe(this)
            Toast.makeText(this, "Debug APK subscribed.", Toast.LENGTH_SHORT).show()
        }

        com.norvedex.radar.mapapp22.base.SubscriptionHelper.setSubscribed(AppPrefs(this).isSubscribed())
        if (getSubscriptionManager() != null) {
            getSubscriptionManager()?.addListener(SubscriptionListener())
        } else {
            Log.d("MYM_Splash", "base start activity app has no subscription")
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)
        startTimeMillis = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this, "splash_page_seen")

        // Edge to edge
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        val windowInsets = WindowInsetsControllerCompat(window, window.decorView)
        windowInsets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsets.hide(WindowInsetsCompat.Type.systemBars())

        // Back press handling
        StyleUtils.showBackClick(this,this, "splash_back_click", null)

        // Notification clicked log
        if (intent.getBooleanExtra("notification_clicked", false)) {
            // With the flag set but no notification_type extra, the null is concatenated and the
            // event becomes "null_notification_clicked".
            Analytics.logEvent(this, intent.getStringExtra("notification_type") + "_notification_clicked")
        }

        // Setup views
        initViews()
        checkPremiumAndStart()
    }

    /**
     * Subscription state is set before remote config, because startSplashFlow and
     * shouldShowTutorial later read SubscriptionHelper.isSubscribed().
     */
    private fun checkPremiumAndStart() {
        Log.d("MYM_Splash_Async", "isPremiumApp = ${isPremiumApp()}")
        initSubscription()
        initRemoteConfigAndConsent()
    }

    /**
     * Both tasks are LAZY: awaitAll starts them together and waits for both, while the premium
     * branch only starts them and goes on. For premium apps, proceedAfterRemoteConfig can
     * therefore read remote config before the fetch finishes. A task that is never started, such
     * as consent when disabled, never runs.
     */
    fun initRemoteConfigAndConsent() {
        lifecycleScope.launch {
            val remoteConfigAsync = async(start = CoroutineStart.LAZY) {
                // resume is called once in the fetch callback whether the fetch succeeded or
                // failed, so a failed fetch does not stall the splash.
                suspendCoroutine<Boolean> { cont ->
                    val start: Long = Calendar.getInstance().timeInMillis
                    Analytics.logEvent(this@BaseStartActivity, "splash_remote_config_init_started")
                    Log.d("MYM_Splash_Async", "Remote config init started.")
                    RemoteConfig.fetch(this@BaseStartActivity) { task ->
                        val duration = Calendar.getInstance().timeInMillis - start
                        val message: String
                        if (task.isSuccessful) {
                            Analytics.logEvent(this@BaseStartActivity,"splash_remote_config_init_success",
                                Bundle().apply {
                                    // time2 is the fetch time alone in ms, measured from the start
                                    // of this block.
                                    putLong("time2", duration)
                                })
                            message = "Remote config init completed successfully."
                        } else {
                            Analytics.logEvent(this@BaseStartActivity,"splash_remote_config_init_failed",
                                Bundle().apply {
                                    putLong("time2", duration)
                                })
                            message = "Remote config init failed!"
                        }
                        Log.d("MYM_Splash_Async", "$message time = $duration")
                        cont.resume(true)
                    }
                }
            }

            val consentAsync = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->
                    requestConsent {
                        Log.d("MYM_Splash_Async", "Google consent init completed.")
                        cont.resume(true)
                    }
                }
            }

            if(!isPremiumApp()) {
                if (isConsentEnabled()) {
                    awaitAll(remoteConfigAsync, consentAsync)
                }
                else {
                    awaitAll(remoteConfigAsync)
                }
            }
            else {
                remoteConfigAsync.start()
                if (isConsentEnabled()) {
                    consentAsync.start()
                }
            }
            Log.d("MYM_Splash_Async","remoteAsync and consentAsync completed.")
            proceedAfterRemoteConfig()
        }
    }

    /**
     * The first lambda runs when the consent flow ends and resumes the waiting coroutine. The
     * second gets the consent result and passes it to AdConsentManager and onConsentChanged. The
     * last ignores both of its arguments.
     */
    private fun requestConsent(runnable: Runnable) {
        ConsentManager.request({ runnable.run() }, this, false, { consent ->
            AdConsentManager.getInstance().setUserConsent(consent)
            onConsentChanged(consent)
        }, { _, _ -> })
    }

    /**
     * Runs once the config and consent step ends. It stores the mediation type, saves the loading
     * time for the next launch, and then starts the init path for that type.
     */
    private fun proceedAfterRemoteConfig() {
        resolveMediationType()
        // PrineRel is initialised in either case. Here it runs fire and forget with an empty
        // runnable; as the mediation type it is awaited through initPrineRelAsync. ADMOB needs no
        // init here and goes straight to startSplashFlow.
        if (AppPrefs(this).getMediationType() != MediationType.PRINEREL.getValue()) {
            initPrineRel {}
        }
        // Saved for later launches only, because the progress timer is already running. Only
        // values of at least 100 ms are stored, the least startProgressTimer accepts.
        val loadingTime = RemoteConfig.getInstance().getLong("s1_loading_time_in_ms")
        // For example, 8000 is saved, while 50 is ignored and the earlier value or the 12000 ms
        // default stays.
        if (loadingTime >= 100L) {
            AppPrefs(this).setLoadingTimeMs(loadingTime)
        }
        when (AppPrefs(this).getMediationType()) {
            MediationType.PRINEREL.getValue() -> {
                initPrineRelAsync()
            }
            MediationType.ADMOB.getValue() -> {
                startSplashFlow()
            }
            MediationType.APPLOVIN.getValue() -> {
                initApplovinAsync()
            }
        }
    }

    /**
     * Same pattern as remote config: non-premium apps wait for PrineRel init, premium apps only
     * start it.
     */
    fun initPrineRelAsync() {
        lifecycleScope.launch {
            val prineRelAsync = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->
                    initPrineRel {
                        cont.resume(true)
                    }
                }
            }

            if(!isPremiumApp()) {
                awaitAll(prineRelAsync)
            }
            else {
                prineRelAsync.start()
            }
            // duration2 is measured from onCreate, so it covers config, consent and PrineRel
            // together.
            val end2: Long = Calendar.getInstance().timeInMillis
            val duration2 = end2 - startTimeMillis
            Analytics.logEvent(this@BaseStartActivity, "splash_remote_consent_prinerel_init_ok",
                Bundle().apply {
                    putLong("time2", duration2)
                })
            Log.d("MYM_Splash_Async","Remote, Consent and PrineRel init completed. time = $duration2")
            startSplashFlow()
        }
    }

    /**
     * Two guards skip AppLovin and go straight to startSplashFlow: no parameter name from the
     * subclass, or an empty remote value for it.
     */
    fun initApplovinAsync() {
        if (getApplovinRemoteKey().isNullOrEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key string is null or empty in code!")
            startSplashFlow()
            return
        }
        val applovinKey = RemoteConfig.getInstance().getString(getApplovinRemoteKey()!!)

        if (applovinKey.isEmpty()) {
            Log.d("MYM_Splash_Async", "applovin remote config key parameter is empty in remote config parameters!")
            startSplashFlow()
            return
        }

        lifecycleScope.launch {
            // start is taken inside this coroutine, so the success event times AppLovin init only,
            // while duration2 below counts from onCreate.
            val start: Long = Calendar.getInstance().timeInMillis
            Analytics.logEvent(this@BaseStartActivity, "splash_applovin_init_started")
            Log.d("MYM_Splash_Async", "Applovin init started.")
            val applovinAsync = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->
                    AppLovinManager.init(this@BaseStartActivity, applovinKey) {
                        val end : Long = Calendar.getInstance().timeInMillis
                        val duration = end - start
                        Analytics.logEvent(this@BaseStartActivity, "splash_applovin_init_success",
                            Bundle().apply {
                                putLong("time2", duration)
                            })
                        Log.d("MYM_Splash_Async", "Applovin init completed. time = $duration")
                        cont.resume(true)
                    }
                }
            }

            if(!isPremiumApp()) {
                awaitAll(applovinAsync)
            }
            else {
                applovinAsync.start()
            }
            val end2: Long = Calendar.getInstance().timeInMillis
            val duration2 = end2 - startTimeMillis
            Analytics.logEvent(this@BaseStartActivity, "splash_remote_consent_applovin_init_ok",
                Bundle().apply {
                    putLong("time2", duration2)
                })
            Log.d("MYM_Splash_Async","Remote, Consent and Applovin init completed. time = $duration2")
            startSplashFlow()
        }
    }

    /**
     * Adjust, the splash state reset, the tracking request and the subclass SDKs start first. The
     * launch class must be set before any path below calls createNextIntent.
     */
    private fun startSplashFlow() {
        initAdjust()
        AppPrefs(this).resetSplashState()
        TrackingHelper.requestTracking(this)
        initSdks()

        // Launch activity selection
        val alternateClass = getAlternateActivityClass()
        // The alternate class is used only when it exists and shouldShowTutorial is true.
        // Otherwise the next class is used.
        val targetLaunchClass = if(shouldShowTutorial() && alternateClass != null) alternateClass else getNextActivityClass()
        launchActivityClass = targetLaunchClass

        // Splash ads
        interstitialAdapter = createInterstitialAdapter()
        val adapter: InterstitialAdapter? = interstitialAdapter
        val adsEnableKey: String? = adapter?.getEnableKey()
        Log.d("MYM_Splash", "intersAdapter.enableKey control")

        var timeout: Long = 0
        // Splash ads need all four of these: an adapter enable key, no subscription, ads not
        // removed, and that key enabled in remote config. Otherwise Selnodex starts in the
        // background and navigation begins at once.
        if (adsEnableKey != null && !SubscriptionHelper.isSubscribed() && !AdsHelper.isRemoved() &&
            RemoteConfig.getInstance().isEnabled(adsEnableKey)) {
            // s1_timeout is in seconds, so 8 gives 8000 ms. A value of 0 falls back to 30000 ms.
            timeout = RemoteConfig.getInstance().getLong("s1_timeout") * 1000
            if (timeout == 0L) timeout = 30000
            // Premium apps show the Selnodex paywall instead of an interstitial, and the timeout
            // computed above is not used on that path.
            if (isPremiumApp()) {
                loadSelnodexPaywall()
                return
            }
            else {
                initSelnodexThen {}
                continueWithInterstitial(timeout)
                return
            }
        }
        else {
            initSelnodexThen {}
            // The progress timer is stopped before navigating and cannot be restarted afterwards.
            progressTimer.cancel()
            goToNextActivity()
        }
        // Reached only on the no-ads path, since both ad branches return first.
        Log.d("MYM_Splash", "!!!!!!! Splash enable key = ${adsEnableKey?.let { RemoteConfig.getInstance().isEnabled(it) }} !!!!!!!")
    }

    /**
     * Navigates directly when no adapter exists. Otherwise it builds an AdLoader request with the
     * timeout in ms as an Int, gives it the next-activity intent, and shows it under
     * interstitialPlacement. goToNextActivity is not called on this path, so the navigated flag
     * stays false.
     */
    fun continueWithInterstitial(timeout: Long) {
        val adapterObj = interstitialAdapter
        if (adapterObj == null) {
            Log.d("MYM_Splash", "intersAdapter is null in continueWithInters!")
            progressTimer.cancel()
            goToNextActivity()
            return
        }

        Log.d("MYM_Splash", "intersAdapter is implementing in continueWithInters...")
        val adLoader: AdLoader = AdLoader(this)
        adLoader.load(interstitialAdapter?.withTimeout(timeout.toInt()))
            .onSuccess(object : AdRequest.SuccessListener {
                override fun onSuccess(
                    index: Int,
                    adapter: Class<out InterstitialAdapter?>,
                    adUnitId: String,
                    cpm: Double?
                ) {
                    // The bar stops at its current value once the ad succeeds. The cpm, which may
                    // be null, goes to the subclass callback.
                    progressTimer.cancel()
                    getSplashCallback()?.onAdShown(cpm)
                    Analytics.logEvent(this@BaseStartActivity, "splash_finished")
                }
            })
            .onFailure(object : AdRequest.FailureListener() {
                override fun onFailure(
                    activity: Activity,
                    index: Int,
                    adapterClass: Class<out InterstitialAdapter?>,
                    isLastAdapter: Boolean,
                    isLastPriority: Boolean
                ) {
                    // The timer is cancelled before the base failure handling runs. Afterwards
                    // only the text shows 100%; the bars keep their value.
                    progressTimer.cancel()
                    super.onFailure(activity, index, adapterClass, isLastAdapter, isLastPriority)
                    percentageText?.text = "100%"
                }
            })
            .withIntent(createNextIntent())
            .build()
            .show(interstitialPlacement)
            .start()
    }

    /**
     * Returns "inters_start" only when the adapter reports the ad type "Inters". A null adapter or
     * any other type gives "app_open_ad_start".
     */
    open val interstitialPlacement: String
        get() {
            val adapter = interstitialAdapter ?: return "app_open_ad_start"
            return if (adapter.getAdType() == "Inters") "inters_start" else "app_open_ad_start"
        }

    /**
     * Requests the paywall and then its products; PaywallProductCallback or onError below then
     * navigates. If the alternate class is set and differs from the next class, it navigates at
     * once and those callbacks return early. Otherwise a 15 s timer navigates if nothing answers
     * first, and the navigated flag turns later calls into no-ops.
     */
    fun loadSelnodexPaywall() {
        initSelnodexThen {}
        SelnodexManager.getPaywall(getSelnodexPlacementId(),
            object : SelnodexManager.PaywallCallback {
                override fun onPaywallReceived(paywall: SelnodexPaywall?) {
                    // A null paywall fetches no products, so the 15 s timer is left to navigate.
                    if (paywall != null) SelnodexManager.getProducts(paywall, PaywallProductCallback(this@BaseStartActivity))
                }

                override fun onError(error: String?) {
                    Log.d("MYM_Selnodex", "onError")
                    if (getAlternateActivityClass() != null && getNextActivityClass() != getAlternateActivityClass()) return
                    Log.d("MYM_Selnodex", "start onError goToNextActivity")
                    Log.d("MYM_Splash", "start onError goToNextActivity")
                    // timeoutTimer is assigned only after getPaywall returns. If this runs before
                    // that, nothing is cancelled, and the later timer hits the navigated guard.
                    getTimeoutTimer(this@BaseStartActivity)?.cancel()
                    triggerNextActivity(this@BaseStartActivity)
                }
            }, SelnodexConfig.locale(this@BaseStartActivity), SelnodexPlacementFetchPolicy.Default, SelnodexConfig.timeout())

        if (getAlternateActivityClass() != null && getNextActivityClass() != getAlternateActivityClass()) {
            Log.d("MYM_Selnodex", "after selnodex init and get paywall and product. goToNextActivity")
            Log.d("MYM_Splash", "after selnodex init and get paywall and product. goToNextActivity")
            goToNextActivity()
            return
        }
        // Counts down once for 15 s. onTick is empty and only onFinish acts.
        timeoutTimer = object : CountDownTimer(15000, 15000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                Log.d("MYM_Selnodex", "selnodex loading time timeout! goToNextActivity")
                Log.d("MYM_Splash", "selnodex loading time timeout! goToNextActivity")
                triggerNextActivity(this@BaseStartActivity)
            }
        }.start()
    }

    private var timeoutTimer: CountDownTimer? = null
    /**
     * Set by the first goToNextActivity call. Every later call from callbacks or timers returns at
     * once.
     */
    private var navigated = false
    /**
     * Keeps the splash up a little longer before starting the next activity: 500 ms normally and
     * 2500 ms for premium apps. finish() then closes the splash.
     */
    private fun goToNextActivity() {
        if (navigated) return
        navigated = true
        Log.d("MYM_Splash", "!!!!!!! Splash go to next activity !!!!!!!")
        Analytics.logEvent(this, "splash_finished")
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(createNextIntent())
            finish()
        }, if (!isPremiumApp()) 500 else 2500)
    }

    /**
     * Builds the intent for launchActivityClass with the next class, the premium flag and the
     * Selnodex placement id as extras. It returns null when AppUtils.createLaunchIntent does.
     */
    fun createNextIntent() : Intent? {
        return AppUtils.createLaunchIntent(this, launchActivityClass)
            ?.putExtra("main_activity", getNextActivityClass())
            ?.putExtra("is_premium_app", isPremiumApp())
            ?.putExtra("selnodex_placement", getSelnodexPlacementId())
    }

    /**
     * Adds 1 to the progress every ms/100 ms, starting now and stopping at 99. For example, 12000
     * ms gives 120 ms steps and reaches 99% after 11880 ms. ms must be at least 100, because Timer
     * rejects a period of 0.
     */
    fun startProgressTimer(ms: Long) {
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                if (progressValue < 99) {
                    progressValue++
                    mainHandler.post { updateProgressUi(this@BaseStartActivity) }
                } else {
                    // Cancelling ends the Timer thread, and the same Timer cannot be reused.
                    progressTimer.cancel()
                }
            }
        }, 0, ms / 100)
    }

    /**
     * Must run on the main thread, so it is only called through mainHandler.
     */
    private fun updateProgressUi(activity: BaseStartActivity) {
        activity.linearProgress?.progress = activity.progressValue
        activity.circularProgress?.progress = activity.progressValue
        activity.percentageText?.text = "${activity.progressValue}%"
    }

    fun initSelnodexThen(runnable: Runnable) {
        // A missing or zero account id, or a missing or empty key, skips Selnodex and runs the
        // runnable at once. Otherwise the runnable runs when SelnodexInitListener reports
        // completion.
        if (getSelnodexAccountId() == null || getSelnodexAccountId() == 0 || getSelnodexKey() == null || getSelnodexKey()?.isEmpty() == true) {
            runnable.run()
        }
        else {
            Log.d("MYM_Selnodex", "Selnodex init started.")
            Log.d("MYM_Splash", "Selnodex init started.")
            val accountId = getSelnodexAccountId()
            val selnodexKey = getSelnodexKey()
            // The getters are read again, and this check lets the compiler treat the values as
            // non-null.
            if (accountId != null && selnodexKey != null) {
                SelnodexManager.initialize(application, accountId, selnodexKey, SelnodexInitListener(runnable))
            }
        }
    }

    /**
     * The completion callback ignores the success flag. It links the Adjust id to AppLovin and the
     * crash reporter, then runs showStartupDialog.
     */
    fun initAdjust() {
        Log.d("MYM_Adjust", "Adjust init started...")
        AdjustManager.initialize(application, getAdjustEnvironment(), null, null, object : AdjustManager.InitListener {
            override fun onInitCompleted(success: Boolean, message: String?) {
                Log.d("MYM_Adjust", "Adjust init completed.")
                initAppLovinWithAdjust()
                showStartupDialog()
            }
        })
    }

    /**
     * Adjust.getAdid answers asynchronously. The AppLovin settings object is fetched first and
     * updated inside the callback.
     */
    private fun initAppLovinWithAdjust() {
        val settings: AppLovinSdkSettings = AppLovinSdk.getInstance(this).getSettings()
        Adjust.getAdid { adId ->
            settings.setUserIdentifier(adId)
            CrashReporter.getInstance(AppContext).setUserId(adId)
        }
    }

    /**
     * The key is the remote config value named by getPrineRelRemoteKey. PrineRelInitListener logs
     * the outcome against start, and runnable is the continuation handed to PrineRelManager.
     */
    private fun initPrineRel(runnable: Runnable) {
        val start: Long = Calendar.getInstance().timeInMillis
        Analytics.logEvent(this, "splash_prinerel_init_started")
        Log.d("MYM_Splash_Async", "PrineRel init started.")

        var prineRelKey: String = RemoteConfig.getInstance().getString(getPrineRelRemoteKey())
        // Debug builds use a fixed test app id
        if(RemoteConfig.isDebugMode())
            prineRelKey = "YOUR_PRINEREL_TEST_APP_ID"

        PrineRelManager.initialize(this, prineRelKey, PrineRelInitListener(start, this), runnable)
    }

    /**
     * Subscribed users and removed ads never see the tutorial. Otherwise tutorial_frequency
     * decides: "always" shows it, and "daily" shows it unless tutorial_last is from today. "once"
     * shows it only while tutorial_last is 0, "none" never does, and any other value, including
     * empty, shows it. This method only reads tutorial_last.
     */
    fun shouldShowTutorial(): Boolean {
        if (com.norvedex.radar.mapapp22.base.SubscriptionHelper.isSubscribed()) {
            return false
        }
        if (AdsHelper.isRemoved()) {
            return false
        }
        val frequency: String = RemoteConfig.getInstance().getString("tutorial_frequency")
        when (frequency) {
            "always" -> return true
            "daily" -> {
                // Reads the SharedPreferences file named after the package.
                val prefs: TutorialPrefs = TutorialPrefs(getSharedPreferences(application.packageName, MODE_PRIVATE))
                val last: Long = prefs.getLong("tutorial_last", 0)
                return !AppUtils.isSameDay(last)
            }

            "once" -> {
                val prefs: TutorialPrefs = TutorialPrefs(getSharedPreferences(application.packageName, MODE_PRIVATE))
                val last: Long = prefs.getLong("tutorial_last", 0)
                return last == 0L
            }

            "none" -> return false
            else -> return true
        }
    }
}
