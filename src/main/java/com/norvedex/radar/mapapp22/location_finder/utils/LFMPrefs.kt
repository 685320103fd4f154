/*
 * Keeps the registered user's identity, API and registration tokens, consent type and a daily
 * request counter in the app-wide settings held by LocationFinderApp.mInstance. Every access is
 * null-safe on settings: when it is null, writes do nothing, string getters return null, and the
 * counter reads fall back to 0 or false. isFirstEnterOfDay should run before canRequest, because
 * it zeroes the counter when a new day starts; increaseRequestCount then records each request
 * made.
 */
package com.norvedex.radar.mapapp22.location_finder.utils

import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.models.ConsentType
import com.norvedex.radar.mapapp22.location_finder.models.RegisterResponse
import java.util.Date

class LFMPrefs {

    companion object {

        /**
         * Storage keys; renaming any of them leaves values already saved under the old key unread.
         */
        private const val ID = "lfm_id"
        private const val USERNAME = "lfm_username"
        private const val PHONE = "lfm_phone"
        private const val API_TOKEN = "lfm_api_token"
        private const val REGISTRATION_TOKEN = "lfm_registration_token"
        private const val CONSENT_TYPE = "lfm_consent_type"

        private const val REQUEST_COUNT = "lfm_request_count"
        private const val ENTER_DATE = "lfm_enter_date"

    }

    /**
     * Writes all registration fields in one edit, storing the consent type by its enum name so it
     * can be read back as a plain string.
     */
    fun setUser(response: RegisterResponse) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putString(ID, response.id)
            ?.putString(USERNAME, response.username)
            ?.putString(PHONE, response.phoneNumber)
            ?.putString(API_TOKEN, response.apiToken)
            ?.putString(REGISTRATION_TOKEN, response.registrationToken)
            ?.putString(CONSENT_TYPE, response.consentType.name)
            ?.apply()
    }

    fun setPhoneNumber(phoneNumber: String) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putString(PHONE, phoneNumber)
            ?.apply()
    }

    fun getPhoneNumber() =
        LocationFinderApp.mInstance.settings?.getString(PHONE, "")

    fun setUsername(username: String) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putString(USERNAME, username)
            ?.apply()
    }

    fun setRegistrationToken(token: String) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putString(REGISTRATION_TOKEN, token)
            ?.apply()
    }

    fun getUsername() = LocationFinderApp.mInstance.settings?.getString(USERNAME, "")

    fun getUserId() = LocationFinderApp.mInstance.settings?.getString(ID, "")

    fun getApiToken() = LocationFinderApp.mInstance.settings?.getString(API_TOKEN, "")

    fun getRegistrationToken() =
        LocationFinderApp.mInstance.settings?.getString(REGISTRATION_TOKEN, "")

    fun getConsentType() =
        LocationFinderApp.mInstance.settings?.getString(CONSENT_TYPE, "").toString()

    fun setConsentType(consentType: ConsentType) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putString(CONSENT_TYPE, consentType.name)
            ?.apply()
    }

    //region Request count
    fun getRequestCount(): Int {
        return LocationFinderApp.mInstance.settings?.getInt(REQUEST_COUNT, 0) ?: 0
    }

    /**
     * Allows a request while the stored count is at most 3, so four requests pass per day: after
     * four increments the count is 4 and this returns false; with no settings it returns false.
     */
    fun canRequest(): Boolean {
        return (LocationFinderApp.mInstance.settings?.getInt(REQUEST_COUNT, 0)
            ?: return false) <= 3
    }

    fun increaseRequestCount() {
        // The prefix increment stores the old value plus one, for example 2 becomes 3; a missing
        // value starts from 0.
        var count = LocationFinderApp.mInstance.settings?.getInt(REQUEST_COUNT, 0) ?: 0
        LocationFinderApp.mInstance.settings?.edit()?.putInt(REQUEST_COUNT, ++count)?.apply()
    }

    private fun resetRequestCount() {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putInt(REQUEST_COUNT, 0)?.apply()
    }

    private fun getLastEnterDay(): Long =
        LocationFinderApp.mInstance.settings?.getLong(ENTER_DATE, 0L) ?: 0L

    private fun saveLastEnterDay(enterDate: Long) {
        LocationFinderApp.mInstance.settings?.edit()
            ?.putLong(ENTER_DATE, enterDate)?.apply()
    }

    /**
     * A missing stored date reads as 0L, the epoch. When MymUtils.isSameDay reports that the
     * stored day and now differ, the counter is zeroed and now is saved, so later calls on the
     * same day leave the count alone.
     */
    fun isFirstEnterOfDay() {
        val lastDate = Date()
        lastDate.time = getLastEnterDay()

        val today = Date()
        today.time = System.currentTimeMillis()

        if (!MymUtils.isSameDay(lastDate, today)) {
            resetRequestCount()
            saveLastEnterDay(today.time)
        }
    }

    //endregion
}
