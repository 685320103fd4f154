/*
 * Shows a loaded native ad view inside a host LinearLayout, adding optional margins and colored
 * top and bottom strips, and hides the host when ads are disabled or loading failed. A subclass
 * implements load and then hands the ad view to initContainer, which goes through changeContainer
 * (shown event, stored container and activity) to loadPlaceholders, where the views are built. The
 * with* and gravity setters only store styling state and return the subclass type for chaining, so
 * their values take effect at the next changeContainer. error, clicked and impression forward to
 * the registered listeners, the last two on the UI thread of the stored activity.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.norvedex.radar.mapapp22.adjust.MymAdjust
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.utils.MymDimensionUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import java.util.Calendar
import kotlin.math.min

/**
 * L is the concrete subclass, so each builder method can return `this as L` and chaining keeps the
 * subclass type, provided the subclass passes itself as L.
 */
abstract class NativeLoader<L : NativeLoader<L>>(
    activity: Activity,
    adapterName: String,
    adContainer: LinearLayout?,
    enableKey: String?
) {
    private var listener: Listener? = null

    /**
     * Set by error() and never cleared here; together with a missing ad view it makes
     * loadPlaceholders hide the container.
     */
    var gotError = false

    private val adapterName: String
    /**
     * Remote config boolean key for this adapter; when null, isEnabled is always false.
     */
    var enableKey: String?

    interface Listener {
        fun loaded()
        fun error(error: String?)
    }

    /**
     * Host layout, replaced on each changeContainer call; its first child is the inner layout that
     * loadPlaceholders creates and then reuses.
     */
    var container: LinearLayout?
    private var logTag: String
    /**
     * Last view passed to initContainer; when null, only the border strips and the reserved height
     * are laid out.
     */
    private var loadedAd: View? = null

    /**
     * Reserved height in pixels before the ad arrives; a negative value reserves 0.
     */
    var initialHeight: Int = 0
    var textColorRes: Int? = null
    var installButtonTextColorRes: Int? = null
    var installButtonBgColors: IntArray? = null
    var installButtonCornerRadius: Float = 0f
    /**
     * Margin in dp, applied on all four sides of the ad's root view and counted twice in the
     * reserved height.
     */
    private var margin = 0
    /**
     * A strip is drawn only when both its dp size and color resource are set.
     */
    private var topSizeDp: Int? = null
    private var topColor: Int? = null
    private var bottomSizeDp: Int? = null
    private var bottomColor: Int? = null
    var bgColorRes = android.R.color.transparent
    var borderColorRes = android.R.color.transparent
    private var gravity: Int = Gravity.BOTTOM
    /**
     * Start time in epoch milliseconds; changeContainer reports the current time minus this value,
     * so left at 0 the report is the full epoch time.
     */
    var startInMs: Long = 0

    @ColorRes
    var adAttributionTextColorRes: Int = 0

    var activity: Activity?

    abstract fun load(nativeVisible: Boolean)

    @Deprecated("")
    open fun onResume() {}

    @Deprecated("")
    open fun onPause() {}

    @Deprecated("")
    open fun destroy() {}

    private var impressionListener: ImpressionListener? = null
    private var clickListener: ClickListener? = null

    interface ImpressionListener {
        fun impression(adapterName: String?, revenue: Double?)
    }

    interface ClickListener {
        fun clicked(adapterName: String?)
    }

    init {
        RemoteConfigHelper.init(activity)
        this.activity = activity
        this.adapterName = adapterName
        this.enableKey = enableKey
        container = adContainer
        logTag = "MYM_NativeLoader"
        // Android log tags are limited to 23 characters
        logTag = logTag.substring(0, min(23, logTag.length))
    }

    fun withMargin(margin: Int): L {
        this.margin = margin
        return this as L
    }

    /**
     * Gives both strips the same size and color; passing null for either removes both strips.
     */
    fun withBorder(dpSize: Int?, @ColorRes colorRes: Int?): L {
        withBorderBottom(dpSize, colorRes)
        withBorderTop(dpSize, colorRes)
        return this as L
    }

    fun getListener(): Listener? {
        return listener
    }

    fun withBorderTop(dpSize: Int?, @ColorRes colorRes: Int?): L {
        this.topSizeDp = dpSize
        this.topColor = colorRes
        return this as L
    }

    fun withBorderBottom(dpSize: Int?, @ColorRes colorRes: Int?): L {
        this.bottomSizeDp = dpSize
        this.bottomColor = colorRes
        return this as L
    }

    /**
     * Returns its argument unchanged; setContainerInitialHeight routes both border sizes through
     * it.
     */
    fun getBorderSizeDp(dpSize: Int): Int {
        return dpSize
    }

    /**
     * The ad is stored even without a container, so a later changeContainer call can still place
     * it.
     */
    fun initContainer(ad: View? = null, nativeVisible: Boolean) {
        loadedAd = ad
        if (this.container == null) {
            return
        }
        changeContainer(activity, container, nativeVisible)
    }

    private fun createContainer(): LinearLayout {
        val container = LinearLayout(activity)
        val lps = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.layoutParams = lps
        container.orientation = LinearLayout.VERTICAL
        return container
    }

    /**
     * Adds a full-width strip dpSize dp tall, colored from the resource, at the end of the given
     * container; nothing is added when either value is null.
     */
    private fun addBorderView(dpSize: Int?, @ColorRes colorRes: Int?, container: LinearLayout?) {
        if (colorRes == null || dpSize == null) return

        val view = LinearLayout(this.activity)
        val heightPx = MymUtils.dpToPx(this.activity, dpSize).toInt()
        val lps = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightPx
        )
        view.layoutParams = lps
        view.orientation = LinearLayout.VERTICAL
        view.setBackgroundColor(ContextCompat.getColor(activity!!, colorRes))
        container!!.addView(view)
    }

    private fun loadPlaceholders(nativeVisible: Boolean) {
        logD("loadPlaceholder nativeVisible=$nativeVisible")

        // hide and return if we are not in a proper state
        if ((loadedAd == null && gotError) || !isEnabled) {
            setContainerLayoutVisibility(View.GONE)
            return
        }

        if (!nativeVisible) {
            setContainerLayoutVisibility(View.GONE)
        } else {
            setContainerLayoutVisibility(View.VISIBLE)
        }

        var containerInner: LinearLayout
        // First call creates the inner layout; later calls reuse child 0, which must be that
        // LinearLayout.
        if (container!!.childCount == 0) {
            // create both container and container inner
            containerInner = createContainer()
            if (!isEnabled) {
                logI("$adapterName: not enabled!")
                setContainerLayoutVisibility(View.GONE)
            } else {
                setContainerInitialHeight(containerInner, initialHeight)
            }
            this.container!!.addView(containerInner)
        } else {
            // or get the inner
            containerInner = container!!.getChildAt(0) as LinearLayout
        }
        // Clears the previous strips and ad wrapper so repeated calls do not stack views.
        containerInner.removeAllViews()

        // create a new view for the loaded ad
        val containerLoadedAd = createContainer()

        // apply margin
        if (margin > 0 && loadedAd != null) {
            // Margins go on the view with id native_root when the ad has one, otherwise on the
            // whole ad view.
            var nativeRoot = loadedAd!!.findViewById<View>(R.id.native_root)
            if (nativeRoot == null) {
                nativeRoot = loadedAd
            }

            val nativeRootMlp = nativeRoot!!.layoutParams
            val marginPixels = MymUtils.dpToPx(activity, margin).toInt()
            // Existing params keep their size and only get margins if they support them; a view
            // without params gets full-width, wrap-content params with the margins.
            if (nativeRootMlp != null) {
                if (nativeRootMlp is ViewGroup.MarginLayoutParams) {
                    nativeRootMlp.setMargins(
                        marginPixels,
                        marginPixels,
                        marginPixels,
                        marginPixels
                    )
                }
                nativeRoot.layoutParams = nativeRootMlp
            } else {
                val nativeRootLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                nativeRootLp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels)
                nativeRoot.layoutParams = nativeRootLp
            }
        }

        // Resulting order inside the inner layout is top strip, ad wrapper, bottom strip.
        addBorderView(topSizeDp, topColor, containerInner)

        containerInner.addView(containerLoadedAd)

        addBorderView(bottomSizeDp, bottomColor, containerInner)

        // add loaded ad to the view
        if (loadedAd != null) {
            // A view may have only one parent and Android throws when adding a view that still has
            // one, so the ad is detached from any earlier container first.
            if (loadedAd!!.parent != null) {
                (loadedAd!!.parent as ViewGroup).removeView(loadedAd)
            }
            containerLoadedAd.addView(loadedAd)
            // The reserved initial height gives way to the ad's own height
            setContainerHeightToWrapContent(containerInner)
            logD("$adapterName: moved")
        }
    }

    /**
     * Applies visibility directly on the main thread; from other threads it is posted to the
     * activity, and dropped if the activity is null or finishing.
     */
    private fun setContainerLayoutVisibility(visibility: Int) {
        if (container == null) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            container!!.visibility = visibility
        } else if (activity != null && !activity!!.isFinishing) {
            activity!!.runOnUiThread { container!!.visibility = visibility }
        }
    }

    private fun setContainerHeightToWrapContent(containerToUse: LinearLayout?) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        containerToUse!!.layoutParams = params
        containerToUse.gravity = gravity
    }

    /**
     * Reserved height is initialHeight plus two margins and both strips; e.g. if dpToPx gives 8
     * for the margin and 3 for each strip, 300 becomes 300 + 16 + 3 + 3 = 322.
     */
    private fun setContainerInitialHeight(containerToUse: LinearLayout?, initialHeight: Int) {
        val marginHeight = 2 * MymUtils.dpToPx(activity, margin)

        val bottomBorderH = MymUtils.dpToPx(
            activity,
            getBorderSizeDp(bottomSizeDp ?: 0)
        )
        val topBorderH = MymUtils.dpToPx(
            activity,
            getBorderSizeDp(topSizeDp ?: 0)
        )

        val initialHeightWithMargin = if (initialHeight < 0) 0
            else initialHeight + (marginHeight + bottomBorderH + topBorderH).toInt()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            initialHeightWithMargin
        )
        containerToUse!!.layoutParams = params
    }

    /**
     * Does nothing when the context is invalid or the container is null; otherwise each call sends
     * the shown event and rebuilds the views.
     */
    fun changeContainer(
        contextActivity: Activity?,
        newAdContainer: LinearLayout?,
        nativeVisible: Boolean
    ) {
        if (MymUtils.isContextInvalid(contextActivity)) {
            return
        }
        if (newAdContainer == null) {
            return
        }
        sendFirebaseEvent(
            MymFirebaseEvents.AllEvents.AD_SHOWED_NATIVE,
            Calendar.getInstance().timeInMillis - startInMs
        )
        this.container = newAdContainer
        newAdContainer.orientation = LinearLayout.VERTICAL
        newAdContainer.gravity = gravity
        // The activity is replaced before loadPlaceholders so new views and colors use the new
        // context.
        reRegisterActivity(contextActivity)
        loadPlaceholders(nativeVisible)
    }

    fun gravity(gravity: Int): L {
        this.gravity = gravity
        return this as L
    }

    fun withInstallButtonCorner(cornerRadius: Float): L {
        this.installButtonCornerRadius = cornerRadius
        return this as L
    }

    /**
     * Also resets the corner radius to the default dimension, so withInstallButtonCorner must come
     * after this call to override it.
     */
    fun withInstallButtonBgColors(@ColorRes vararg bgColorRes: Int): L {
        this.installButtonBgColors = bgColorRes
        this.installButtonCornerRadius =
            MymDimensionUtils.getDimension(activity, R.dimen.native_button_corner_radius)
        return this as L
    }

    fun withClickListener(clickListener: ClickListener?): L {
        this.clickListener = clickListener
        return this as L
    }

    fun withImpressionListener(impressionListener: ImpressionListener?): L {
        this.impressionListener = impressionListener
        return this as L
    }

    /**
     * Marks the failure, hides the container, then tells the listener; a later loadPlaceholders
     * keeps it hidden unless an ad view was already stored.
     */
    fun error(error: String) {
        logE("$adapterName: $error")

        gotError = true
        setContainerLayoutVisibility(View.GONE)

        if (listener != null) {
            listener!!.error(error)
        }
    }

    /**
     * With adapterName "banner" and event "open" the listener receives "banner_open"; without an
     * event it receives just the adapter name.
     */
    fun clicked(event: String? = null) {
        if (clickListener == null) {
            return
        }
        activity!!.runOnUiThread {
            val eventText = if (event != null) "${adapterName}_$event" else adapterName
            clickListener!!.clicked(eventText)
        }
    }

    /**
     * Revenue is added to the cumulative value only when an impression listener is set, and is
     * added before that listener is called.
     */
    fun impression(event: String? = null, revenue: Double?) {
        if (impressionListener == null) {
            return
        }
        activity!!.runOnUiThread {
            val eventText = if (event != null) "${adapterName}_$event" else adapterName

            if (activity != null) {
                MymAdjust.increaseCumulativeRevenueValue(activity!!, revenue)
            }
            impressionListener!!.impression(eventText, revenue)
        }
    }

    fun setListener(listener: Listener?): L {
        this.listener = listener
        return this as L
    }

    /**
     * True only when ads are enabled globally, this adapter's key is true, and the user has no
     * subscription; it is recomputed on every read.
     */
    val isEnabled: Boolean
        get() {
            val isStrategyEnabled = RemoteConfigHelper.areAdsEnabled()
            val adapterEnableKey = enableKey
            val isAdapterEnabled = if (isStrategyEnabled && adapterEnableKey != null) {
                RemoteConfigHelper.getConfigs().getBoolean(adapterEnableKey)
            } else {
                false
            }

            val subscribed = SubscriptionUtils.hasSubscribed()
            val shouldBeShown = isStrategyEnabled && isAdapterEnabled && !subscribed

            if (!shouldBeShown) {
                logD("$adapterName: not enabled")
            }

            return shouldBeShown
        }

    fun useTestIds(): Boolean {
        return RemoteConfigHelper.useTestIds()
    }

    /**
     * Compares instances, so a recreated activity of the same class is another activity.
     */
    private fun isActivityEquals(otherActivity: Activity?): Boolean {
        return otherActivity === activity
    }

    /**
     * Any other activity instance, a recreated one of the same class too, replaces the stored one.
     */
    fun reRegisterActivity(otherActivity: Activity?) {
        if (isActivityEquals(otherActivity)) {
            return
        }
        this.activity = otherActivity
    }

    // region Colors
    fun withAdAttributionTextColorRes(@ColorRes colorRes: Int): L {
        this.adAttributionTextColorRes = colorRes
        return this as L
    }
    // endregion Colors

    // region Log tags
    fun logV(text: String) {
        Log.v(logTag, "native $adapterName: $text")
    }

    fun logD(text: String) {
        Log.d(logTag, "native $adapterName: $text")
    }

    fun logI(text: String) {
        Log.i(logTag, "native $adapterName: $text")
    }

    fun logE(text: String) {
        Log.e(logTag, "native $adapterName: $text")
    }

    /**
     * Without a cpm argument, -1.0 is sent.
     */
    fun sendFirebaseEvent(
        firebaseEvent: MymFirebaseEvents.AllEvents?,
        time: Long,
        cpm: Double = -1.0,
    ) {
        MymFirebaseEvents.sendEvent(
            activity,
            firebaseEvent,
            time,
            cpm,
        )
    }
}
