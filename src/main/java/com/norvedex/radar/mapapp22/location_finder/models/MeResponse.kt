/*
 * Gson model of a user record: an id, username, phone number, consent type, registration token and
 * app string, two Follower lists, and creation and update dates kept as raw strings.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * These properties are non-null in Kotlin, but Gson fills objects reflectively without running the
 * constructor's null checks, so a key missing from the JSON can still leave null here.
 */
data class MeResponse(
    @Expose
    @SerializedName("_id")
    val _id: String,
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
    @SerializedName("followers")
    val followers: List<Follower>,
    @Expose
    @SerializedName("followings")
    val followings: List<Follower>,
    @Expose
    @SerializedName("createdDate")
    val createdDate: String,
    @Expose
    @SerializedName("updatedDate")
    val updatedDate: String
) {
    /**
     * Lists every field; the nested ConsentType and the Follower lists appear in their own string
     * forms.
     */
    override fun toString(): String {
        return "MeResponse(_id='$_id', username='$username', phoneNumber='$phoneNumber', consentType=$consentType, registrationToken='$registrationToken', app='$app', followers=$followers, followings=$followings, createdDate='$createdDate', updatedDate='$updatedDate')"
    }
}
