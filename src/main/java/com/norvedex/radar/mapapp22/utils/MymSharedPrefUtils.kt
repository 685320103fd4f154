/*
 * Keeps app settings in the private "setting" SharedPreferences file: a running revenue total, one
 * send flag per CPM threshold, a default location, a first-run flag, a subscription flag and a
 * per-day offer counter. Every accessor wraps the preferences in a fresh SharedPrefUtils on each
 * call. When the context is null, reads return their defaults and writes do nothing. The offer
 * counter is advanced by setSubscriptionOfferStatus and checked by getSubscriptionOfferStatus, and
 * both reset it to 1 when the saved day differs from today.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.content.SharedPreferences

import com.norvedex.radar.mapapp22.apputils.SharedPrefUtils

import java.util.Calendar

/**
 * Configurations Shared Pref Utils
 */
class MymSharedPrefUtils(
    val context: Context?,
) {
    private val settings: SharedPreferences? = context?.getSharedPreferences("setting", Context.MODE_PRIVATE)

    // EPC CALCULATOR
    var cumulativeRevenueValue: Float
        get() {
            return if (settings != null) {
                SharedPrefUtils(settings).getFloat(CUMULATIVE_REVENUE_VALUE, 0f)
            } else {
                0f
            }
        }
        set(cumulativeRevenueValue) {
            if (settings != null) {
                SharedPrefUtils(settings).setFloat(CUMULATIVE_REVENUE_VALUE, cumulativeRevenueValue)
            }
        }

    /**
     * Reads the stored total and writes back the sum, so 1.5 stored plus 0.25 stores 1.75. Without
     * preferences the read gives 0 and the write is dropped.
     */
    fun increaseCumulativeRevenueValue(valueIncreaseFloat: Float) {
        cumulativeRevenueValue += valueIncreaseFloat
    }

    /**
     * Builds a separate key for each threshold by appending the number to the prefix, so 0.5 gives
     * cpm_value0.5 and 1.0 gives cpm_value1.0. Any comma is turned into a dot.
     */
    private fun getCpmKey(valueDouble: Double): String {
        return (CPM_VALUE + valueDouble).replace(",", ".")
    }

    fun isSendCpmValue(cpmThreshold: Double): Boolean {
        return if (settings != null) {
            SharedPrefUtils(settings).getBoolean(getCpmKey(cpmThreshold), false)
        } else {
            false
        }
    }

    fun setSendCpmValue(
        cpmThreshold: Double,
        sendStatus: Boolean,
    ) {
        if (settings != null) {
            SharedPrefUtils(settings).setBoolean(getCpmKey(cpmThreshold), sendStatus)
        }
    }

    // LOCATION
    var defaultLocationLatitude: Float
        get() {
            return if (settings != null) {
                SharedPrefUtils(settings).getFloat(DEFAULT_LOCATION_LATITUDE, 0f)
            } else {
                0f
            }
        }
        set(latitudeFloat) {
            if (settings != null) {
                SharedPrefUtils(settings).setFloat(DEFAULT_LOCATION_LATITUDE, latitudeFloat)
            }
        }

    var defaultLocationLongitude: Float
        get() {
            return if (settings != null) {
                SharedPrefUtils(settings).getFloat(DEFAULT_LOCATION_LONGITUDE, 0f)
            } else {
                0f
            }
        }
        set(longitudeFloat) {
            if (settings != null) {
                SharedPrefUtils(settings).setFloat(DEFAULT_LOCATION_LONGITUDE, longitudeFloat)
            }
        }

    var defaultLocationCityName: String
        get() {
            return if (settings != null) {
                SharedPrefUtils(settings).getString(DEFAULT_LOCATION_CITY_NAME, "") ?: ""
            } else {
                ""
            }
        }
        set(cityNameString) {
            if (settings != null) {
                SharedPrefUtils(settings)
                    .setString(DEFAULT_LOCATION_CITY_NAME, cityNameString)
            }
        }

    // APPLICATION EXTRA

    var firstAppRunning: Boolean
        get() {
            // Reads true until false is stored, but reads false when there are no preferences at
            // all.
            return settings != null &&
                SharedPrefUtils(settings)
                    .getBoolean(FIRST_APP_RUNNING, true)
        }
        set(firstTimeAppRunningBoolean) {
            if (settings != null) {
                SharedPrefUtils(settings)
                    .setBoolean(FIRST_APP_RUNNING, firstTimeAppRunningBoolean)
            }
        }

    /**
     * Records one more offer showing. On the first call the saved time defaults to now, so the day
     * matches and the count goes from the default 1 to 2. On a different day it restarts at 1.
     * Days are compared by Calendar DAY_OF_YEAR in the default time zone. The current time is
     * saved last so the next call compares against today.
     */
    fun setSubscriptionOfferStatus() {
        if (settings != null) {
            val sharedPrefUtils = SharedPrefUtils(settings)

            var count = sharedPrefUtils.getInt(OFFER_COUNT, 1)

            val savedMills: Long =
                sharedPrefUtils.getLong(
                    SAVED_DATE_MILLIS,
                    Calendar.getInstance().timeInMillis,
                )
            val nowMills = Calendar.getInstance().timeInMillis

            val savedCalendar = Calendar.getInstance()
            savedCalendar.timeInMillis = savedMills
            val nowCalendar = Calendar.getInstance()
            nowCalendar.timeInMillis = nowMills
            if (savedCalendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                count = 1
                sharedPrefUtils.setInt(OFFER_COUNT, count)
            } else {
                count++

                sharedPrefUtils.setInt(OFFER_COUNT, count)
            }
            sharedPrefUtils.setLong(SAVED_DATE_MILLIS, nowMills)
        }
    }

    /**
     * Allows the offer while the count is at most maxAttempt, so with maxAttempt 2 counts 1 and 2
     * pass and 3 fails. This method never saves a time, so a new day is detected only against the
     * time setSubscriptionOfferStatus last stored. On a new day the count is reset to 1 and true
     * is returned. Without preferences the result is false.
     */
    fun getSubscriptionOfferStatus(maxAttempt: Int): Boolean {
        if (settings != null) {
            val sharedPrefUtils = SharedPrefUtils(settings)

            var count = sharedPrefUtils.getInt(OFFER_COUNT, 1)

            val savedMills: Long =
                sharedPrefUtils.getLong(
                    SAVED_DATE_MILLIS,
                    Calendar.getInstance().timeInMillis,
                )
            val nowMills = Calendar.getInstance().timeInMillis

            val savedCalendar = Calendar.getInstance()
            savedCalendar.timeInMillis = savedMills
            val nowCalendar = Calendar.getInstance()
            nowCalendar.timeInMillis = nowMills

            if (savedCalendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                count = 1
                sharedPrefUtils.setInt(OFFER_COUNT, count)
                return true
            } else if (count <= maxAttempt) {
                return true
            }
        }
        return false
    }

    var subscriptionStatus: Boolean
        get() =
            settings != null && SharedPrefUtils(settings).getBoolean(SUBSCRIPTION_STATUS, false)
        set(status) {
            if (settings != null) {
                SharedPrefUtils(settings).setBoolean(SUBSCRIPTION_STATUS, status)
            }
        }

    /**
     * Keys in the "setting" file; renaming one leaves values already stored under the old key
     * unread.
     */
    companion object {
        // EPC CALCULATOR
        private const val CUMULATIVE_REVENUE_VALUE: String = "cumulative_revenue_value"
        /**
         * Only a prefix; the full key carries the threshold number, as built by getCpmKey.
         */
        private const val CPM_VALUE: String = "cpm_value"

        // LOCATION
        private const val DEFAULT_LOCATION_LATITUDE: String = "default_location_latitude"
        private const val DEFAULT_LOCATION_LONGITUDE: String = "default_location_longitude"
        private const val DEFAULT_LOCATION_CITY_NAME: String = "default_location_city_name"

        // APPLICATION EXTRA
        private const val FIRST_APP_RUNNING: String = "first_app_running"

        private const val SAVED_DATE_MILLIS: String = "saved_date_millis"
        private const val OFFER_COUNT: String = "offer_count"
        private const val SUBSCRIPTION_STATUS: String = "subscription_status"
    }
}
