/*
 * Carries the fields Gson writes for an update call.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No phone number or code goes out here, and consentType is written by Gson's rules for
 * ConsentType, not as a caller-made String.
 */
data class UpdateRequest(
    @Expose
    @SerializedName("username")
    val username: String,
    @Expose
    @SerializedName("consentType")
    val consentType: ConsentType,
    @Expose
    @SerializedName("registrationToken")
    val registrationToken: String
){
    override fun toString(): String {
        return "RegisterResponse(" +
                "username='$username'," +
                "registrationToken='$registrationToken'," +
                "consentType=$consentType," +
                ""
    }
}
