/*
 * Bundles the fields Gson writes for a registration call, each under the JSON key named by its
 * @SerializedName.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * consentType is a plain String here, while RegisterResponse and UpdateRequest use ConsentType, so
 * callers must supply its text form themselves.
 */
data class RegisterRequest(
    @Expose
    @SerializedName("username")
    val username: String,
    @Expose
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("registrationToken")
    val registrationToken: String,
    @Expose
    @SerializedName("consentType")
    val consentType: String,
){
    override fun toString(): String {
        return "RegisterRequest(" +
                "username='$username', " +
                "phoneNumber='$phoneNumber', " +
                "code='$code', " +
                "registrationToken='$registrationToken', " +
                "consentType='$consentType')"
    }
}
