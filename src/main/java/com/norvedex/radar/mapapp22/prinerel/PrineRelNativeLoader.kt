package com.norvedex.radar.mapapp22.prinerel

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.NativeLoader
import prinerel.sdk.base.PrineRelNative
import prinerel.sdk.listener.PrineRelNativeListener
import java.util.Calendar

/**
 * PrineRel native ad, switched by the remote key enableKey; NativeLoader places it in a container.
 */
class PrineRelNativeLoader(activity: Activity, container: LinearLayout?, enableKey: String) :
    NativeLoader<PrineRelNativeLoader>(activity, "prinerel_native", container, enableKey) {

    enum class NativeType(val heightDp: Int) {
        NATIVE_MEDIUM_90(90)
    }

    private var nativeType = NativeType.NATIVE_MEDIUM_90
    private var tag: String? = null
    private var appIdKey: String? = null
    private var zoneIdKey: String? = null

    fun size(nativeType: NativeType): PrineRelNativeLoader {
        this.nativeType = nativeType
        return this
    }

    fun tag(tag: String): PrineRelNativeLoader {
        this.tag = tag
        return this
    }

    fun loadWithRemoteConfigId(appIdKey: String, zoneIdKey: String, nativeVisible: Boolean) {
        this.appIdKey = appIdKey
        this.zoneIdKey = zoneIdKey
        load(nativeVisible)
    }

    override fun load(nativeVisible: Boolean) {
        val activity = activity
        val appIdKey = appIdKey
        val zoneIdKey = zoneIdKey
        if (!isEnabled || activity == null || appIdKey == null || zoneIdKey == null) {
            error("not loaded: disabled or no ids")
            return
        }
        startInMs = Calendar.getInstance().timeInMillis
        initialHeight = MymUtils.dpToPx(activity, nativeType.heightDp).toInt()
        PrineRelUtils.initPrineRel(activity, appIdKey) {
            PrineRelNative(activity, RemoteConfigHelper.configs.getString(zoneIdKey))
                .load(nativeType.heightDp, object : PrineRelNativeListener {
                    override fun onLoaded(adView: View) {
                        gotError = false
                        initContainer(adView, nativeVisible)
                    }

                    override fun onFailedToLoad(error: String) = this@PrineRelNativeLoader.error(error)

                    override fun onImpression(revenue: Double) = impression(tag, revenue)
                })
        }
    }
}
