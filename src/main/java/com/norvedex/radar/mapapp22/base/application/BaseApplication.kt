/*
 * Application base whose subclasses supply a configuration map. ContextInitializer receives the
 * app in attachBaseContext, and then onCreate stores the instance and builds AppConfigurator from
 * getConfig().
 */
package com.norvedex.radar.mapapp22.base.application

import android.content.Context

import androidx.multidex.MultiDexApplication

import configuration.AppConfigurator
import startup.ContextInitializer

import java.util.HashMap

abstract class BaseApplication : MultiDexApplication() {
    companion object {
        /**
         * Set only in onCreate, so reading it before then throws.
         */
        lateinit var instance: BaseApplication
    }

    abstract fun getConfig(): HashMap<String, Any>

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ContextInitializer.initialize(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfigurator.Builder(getConfig()).build()
    }
}
