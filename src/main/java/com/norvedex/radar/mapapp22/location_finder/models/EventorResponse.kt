/*
 * Configuration record read by Gson, with timing values in seconds, status and validation enums, a
 * cron pattern and raw date strings. Gson fills it reflectively, so a JSON key that is left out
 * arrives as null in the non-null properties.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventorResponse(
    @Expose @SerializedName("_id") val _id: String,
    @Expose @SerializedName("secondsRequiredPerFollow") val secondsRequiredPerFollow: Int,
    @Expose @SerializedName("secondsRequiredPerLocation") val secondsRequiredPerLocation: Int,
    @Expose @SerializedName("status") val status: EventorStatus,
    @Expose @SerializedName("validation") val validation: EventorValidation,
    @Expose @SerializedName("pingSeconds") val pingSeconds: Int,
    @Expose @SerializedName("pingCronPattern") val pingCronPattern: String,
    @Expose @SerializedName("createdDate") val createdDate: String,
    @Expose @SerializedName("updatedDate") val updatedDate: String
) {
    /**
     * Written by hand so string fields print quoted, as in _id='a1'; any new property must also be
     * added here by hand.
     */
    override fun toString(): String {
        return "EventorResponse(_id='${_id}', secondsRequiredPerFollow=$secondsRequiredPerFollow, " +
            "secondsRequiredPerLocation=$secondsRequiredPerLocation, status=$status, validation=$validation, " +
            "pingSeconds=$pingSeconds, pingCronPattern='$pingCronPattern', createdDate='$createdDate', " +
            "updatedDate='$updatedDate')"
    }
}
