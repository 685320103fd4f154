/*
 * Gathers remote-config default values from the MymConfig fields a subclass declares, and builds
 * ad loaders and AdHelperBuilder instances from those configs. Each load or create method asks the
 * config to make the loader or adapter, then calls an overridable configure hook. The hooks do
 * nothing here, so a subclass can adjust the result before use. Defaults are collected by
 * reflection over static config fields, and keys a config reports but never writes are logged as
 * missing.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout

abstract class AdHelperBaseRCUtils : BaseRCUtils() {

    /**
     * Scans only fields declared on the runtime class, not inherited ones, and reads each with a
     * null receiver, so only static fields can be read. An exception on any field ends the scan,
     * but defaults gathered up to then are still merged.
     */
    override fun appendMoreDefaults(defaultsParam: MutableMap<String, Any>) {
        val defaults = HashMap<String, Any>()
        val defaultsKeys = HashSet<Any>()

        try {
            val c = this.javaClass
            for (field in c.declaredFields) {
                if (MymConfig::class.java.isAssignableFrom(field.type)) {
                    field.isAccessible = true
                    val config = field.get(null) as MymConfig
                    // writeToDefaults fills the map and returns the keys it expects; for example,
                    // if it returns a and b but writes only a, then b survives the removal loop
                    // below and is logged.
                    defaultsKeys.addAll(config.writeToDefaults(defaults))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        defaultsParam.putAll(defaults)

        for (k in defaults) {
            defaultsKeys.remove(k.key)
        }

        val err = StringBuilder()

        if (defaultsKeys.isNotEmpty()) {
            for (k in defaultsKeys) {
                err.append(k)
                err.append("\n")
            }

            if (err.isNotEmpty()) {
                Log.e("RemoteConfigHelper", "MISSING DEFAULT VALUES (You need to call .setDefaults(...) method for each AdConfig): \n$err")
            }
        }
    }

    fun loadNative(activity: Activity, parentView: LinearLayout, config: MymConfigNative): NativeLoader<*> {
        val nativeLoader = config.createNative(activity, parentView)
        // The hook runs after the loader is created and before load is called, so a subclass can
        // change the loader before loading begins.
        configureNative(config, activity, nativeLoader)
        nativeLoader.load(true)
        return nativeLoader
    }

    fun loadNativeBanner(activity: Activity, parentView: LinearLayout, config: MymConfigNativeBanner): NativeLoader<*> {
        val nativeLoader = config.createNativeBanner(activity, parentView)
        configureNativeBanner(config, activity, nativeLoader)
        nativeLoader.load(true)
        return nativeLoader
    }

    fun loadBanner(activity: Activity, parentView: LinearLayout, config: MymConfigBanner): BannerLoader<*> {
        val bannerLoader = config.createBanner(activity, parentView)
        configureBanner(config, activity, bannerLoader)
        bannerLoader.load()
        return bannerLoader
    }

    fun createAdHelperBuilder(activity: Activity, config: MymConfigInters): AdHelperBuilder {
        val builder = AdHelperBuilder(activity)
        builder.add(config.getAdapter(activity))
        configureAdHelper(config, activity, builder)
        return builder
    }

    open fun configureAdHelper(config: MymConfigInters, activity: Activity, adHelperBuilder: AdHelperBuilder) {

    }

    open fun configureNative(config: MymConfigNative, activity: Activity, nativeLoader: NativeLoader<*>) {
        
    }

    open fun configureNativeBanner(config: MymConfigNativeBanner, activity: Activity, nativeLoader: NativeLoader<*>) {

    }

    open fun configureBanner(config: MymConfigBanner, activity: Activity, bannerLoader: BannerLoader<*>) {

    }

    object TAGS {

        const val MAIN_3_SEC = "3sec"
        const val MAIN = "main"

        const val ENJOY = "enjoy"
        const val LIST = "list"
        const val EXIT = "exit"

        const val S1 = "s1"
        const val S2 = "s2"
        const val LIB = "lib"
    }

    open fun configureRewardedAdHelper(config: MymConfigRewarded?, activity: Activity?, adHelperBuilder: AdHelperBuilder?) {}

    /**
     * This rewarded variant builds the adapter with the config's userRewardedListener, and
     * configureRewardedAdHelper takes the place of configureAdHelper.
     */
    fun createAdHelperBuilder(activity: Activity, config: MymConfigRewarded): AdHelperBuilder {
        val builder = AdHelperBuilder(activity)
        builder.add(
            config.getRewardedAdapter(activity, config.userRewardedListener)
        )
        configureRewardedAdHelper(config, activity, builder)
        return builder
    }

}
