/*
 * Stores the rate popup's state in a private SharedPreferences file. Two boolean flags read as
 * true until they are saved, and per-tag show counters read as 0 until they are incremented.
 * with() creates one instance lazily and returns it on every later call, so any context passed
 * after the first call is not used. Writes go through apply(), so a read made right after a save
 * already sees the new value.
 */
package com.norvedex.radar.mapapp22.popuprate.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class RateSharedPrefs private constructor(context: Context) {
    /**
     * Uses the application context so the instance held in the companion does not keep a caller's
     * Activity alive.
     */
    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            RATE_SHARED_PREF_NAME, Context.MODE_PRIVATE
        )

    val status: Boolean
        get() = sharedPreferences.getBoolean(RATE_DIALOG_STATUS, true)

    fun saveStatus(status: Boolean) {
        sharedPreferences.edit().putBoolean(RATE_DIALOG_STATUS, status).apply()
    }

    val logicStatus: Boolean
        get() = sharedPreferences.getBoolean(RATE_DIALOG_STATUS_LOGIC, true)

    fun saveLogicStatus(status: Boolean) {
        sharedPreferences.edit().putBoolean(RATE_DIALOG_STATUS_LOGIC, status).apply()
    }

    fun getShowByTagCount(prefKeyForTag: String?): Int {
        return sharedPreferences.getInt(prefKeyForTag, 0)
    }

    fun saveShowByTagCount(prefKeyForTag: String?) {
        // Reads the current value and writes it back plus one: a stored 2 becomes 3, and an absent
        // key goes from the default 0 to 1.
        sharedPreferences.edit()
            .putInt(prefKeyForTag, getShowByTagCount(prefKeyForTag) + 1)
            .apply()
    }

    // Zeroes every per-tag show counter and logs all stored entries.
    fun sessionReset() {
        val map = sharedPreferences.all
        for (mapEntry in map.entries) {
            if (mapEntry.key.contains(RATE_SHOW_BY_TAG)) {
                resetShowByTagCount(mapEntry.key)
            } else if (mapEntry.key.contains(RATE_WITH_INITIAL_SHOW_BY_TAG)) {
                resetShowByTagCount(mapEntry.key)
            }
            Log.d(
                "ratetag",
                "key = " + mapEntry.key + ", value = " + mapEntry.value
            )
        }
    }

    private fun resetShowByTagCount(prefKeyForTag: String?) {
        sharedPreferences.edit()
            .putInt(prefKeyForTag, 0)
            .apply()
    }

    companion object {
        const val RATE_SHARED_PREF_NAME: String = "rate_pref_name"
        const val RATE_DIALOG_STATUS: String = "rate_status"
        const val RATE_DIALOG_STATUS_LOGIC: String = "rate_status_logic"
        const val RATE_SHOW_BY_TAG: String = "rate_show_by_tag_"
        const val RATE_WITH_INITIAL_SHOW_BY_TAG: String = "rate_initial_show_by_tag_"


        private var instance: RateSharedPrefs? = null

        @JvmStatic
        fun with(context: Context): RateSharedPrefs? {
            if (instance == null) instance =
                RateSharedPrefs(context)

            return instance
        }
    }
}
