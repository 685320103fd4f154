/*
 * Holds the location finder module's configuration as one shared instance, built through a
 * chainable Builder. Callers chain the Builder setters and then call build(). build() fills in a
 * default package name, opens private preferences and stores the new object in the companion's
 * mInstance. Other code, such as LoginActivity, reads mInstance, so build() must run before any
 * access or the lateinit property throws.
 */
package com.norvedex.radar.mapapp22.location_finder

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.norvedex.radar.mapapp22.core.SubscriptionDialogImp

class LocationFinderApp(
    val application: Application, val menuId: Int,
    val subscription: SubscriptionDialogImp?,
    val design: LocationFinderDesign?,
    val packName: String?,
    val settings: SharedPreferences?
) {

    open class Builder(private var application: Application, private var menuId: Int) {
        private var subscription: SubscriptionDialogImp? = null
        private var design: LocationFinderDesign? = null
        private var packName: String? = null
        private var settings: SharedPreferences? = null

        fun showSubscriptionDialog(subscriptionDialogImp: SubscriptionDialogImp): Builder {
            subscription = subscriptionDialogImp
            return this
        }

        fun setDesign(design: LocationFinderDesign): Builder {
            this.design = design
            return this
        }

        fun setPackageName(packName: String): Builder {
            this.packName = packName
            return this
        }

        open fun build() {
            // A null or empty package name both fall back to the application's own package, so
            // setPackageName("") yields application.packageName.
            if (packName == null || packName!!.isEmpty()) {
                packName = application.packageName
            }
            // This file is always used, since the builder has no setter for settings.
            settings = application.getSharedPreferences("LocationFinderModule", Context.MODE_PRIVATE)
            init(
                LocationFinderApp(
                    application,
                    menuId, subscription, design, packName, settings
                )
            )
        }
    }

    companion object {
        lateinit var mInstance: LocationFinderApp

        /**
         * Overwrites any earlier instance, so a second build() replaces the first configuration
         * for every later reader.
         */
        fun init(app: LocationFinderApp): LocationFinderApp {
            mInstance = app
            return mInstance
        }
    }
}
