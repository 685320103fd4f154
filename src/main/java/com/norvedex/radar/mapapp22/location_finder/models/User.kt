/*
 * Describes one user, read from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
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
    @SerializedName("userId")
    val userId: String?
): Parcelable {
    override fun toString(): String {
        return "RegisterResponse(" +
                "userId='$userId'," +
                "username='$username'," +
                "phoneNumber='$phoneNumber'," +
                "consentType=$consentType," +
                ""
    }
}
