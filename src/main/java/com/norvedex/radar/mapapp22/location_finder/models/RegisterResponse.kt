/*
 * Holds what Gson reads back from a registration reply: the user's fields plus the id, app and
 * apiToken values returned with them.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields without running the Kotlin constructor, so a key missing from the reply
 * leaves its property null despite the non-null type.
 */
data class RegisterResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("username")
    val username: String,
    @Expose
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @Expose
    @SerializedName("consentType")
    val consentType: ConsentType,
    @Expose
    @SerializedName("registrationToken")
    val registrationToken: String,
    @Expose
    @SerializedName("app")
    val app: String,
    @Expose
    @SerializedName("apiToken")
    val apiToken: String,
){
    override fun toString(): String {
        return "RegisterResponse(" +
                "id='$id'," +
                "username='$username'," +
                "phoneNumber='$phoneNumber'," +
                "consentType=$consentType," +
                "registrationToken='$registrationToken'," +
                "app='$app'," +
                "apiToken='$apiToken')"
    }
}
