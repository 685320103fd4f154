package com.norvedex.radar.mapapp22.config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvedex.radar.mapapp22.core.MymUtils

/**
 * Remote settings over Firebase Remote Config, with the defaults of the current RemoteConfigApp
 * (RemoteConfigApp.Builder(...).build() must have run). A key with no default reads as "",
 * false or 0.
 */
class RemoteConfigHelper private constructor() {

    class Configs internal constructor(private val remoteConfig: FirebaseRemoteConfig) {
        fun getString(key: String): String = remoteConfig.getString(key)

        fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

        fun getLong(key: String): Long = remoteConfig.getLong(key)

        fun getKeysByPrefix(prefix: String): Set<String> = remoteConfig.getKeysByPrefix(prefix)
    }

    companion object {
        private var appContext: Context? = null
        private var fetchStarted = false
        private var fetchDone = false
        private val waiting = ArrayList<(Boolean) -> Unit>()
        private var defaultsOf: RemoteConfigApp? = null

        @get:JvmName("configs")
        val configs: Configs
            get() = getConfigs()

        fun getConfigs(): Configs {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val app = RemoteConfigApp.instance
            // The defaults are (re)applied whenever another RemoteConfigApp has been built.
            if (app !== defaultsOf) {
                remoteConfig.setDefaults(app!!.defaults)
                defaultsOf = app
            }
            return Configs(remoteConfig)
        }

        fun init(context: Context) {
            init(context) {}
        }

        /**
         * The first call fetches and activates; callback runs once, when that fetch has completed
         * (at once for calls after it), with whether it succeeded.
         */
        fun init(context: Context, callback: (Boolean) -> Unit) {
            if (appContext == null) appContext = context.applicationContext
            getConfigs()
            if (fetchDone) {
                callback(true)
                return
            }
            waiting.add(callback)
            if (fetchStarted) return
            fetchStarted = true
            FirebaseRemoteConfig.getInstance().fetchAndActivate { successful, _ ->
                fetchDone = true
                val callbacks = ArrayList(waiting)
                waiting.clear()
                callbacks.forEach { it(successful) }
            }
        }

        /**
         * The app has no remote switch for ads; subscribers are left out by the callers.
         */
        fun areAdsEnabled(): Boolean = true

        /**
         * Debug builds use the ad networks' test ids.
         */
        fun useTestIds(): Boolean = appContext?.let { MymUtils.isDebugApk(it) } ?: false
    }
}
