/*
 * Gson model of one permission record, with an id and a user field for each side, a
 * PermissionStatus, date strings and a nullable isMutual flag. Through @Parcelize it can also be
 * written to a Parcel and passed in Bundles or Intents.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The generated Parcelable code covers every constructor property, so the mutable isMutual is
 * written with its current value.
 */
@Parcelize
data class PermissionItem(
    @Expose
    @SerializedName("_id")
    val _id: String,
    @Expose
    @SerializedName("from")
    val from: String,
    @Expose
    @SerializedName("from_user")
    val from_user: String,
    @Expose
    @SerializedName("to")
    val to: String,
    @Expose
    @SerializedName("to_user")
    val to_user: String,
    @Expose
    @SerializedName("status")
    val status : PermissionStatus,
    @Expose
    @SerializedName("createdDate")
    val createdDate: String,
    @Expose
    @SerializedName("updatedDate")
    val updatedDate: String,
    @Expose
    @SerializedName("isMutual")
    var isMutual: Boolean?,
): Parcelable {
    /**
     * Prints only the id, from, to, status and dates, one per line, and leaves out from_user,
     * to_user and isMutual.
     */
    override fun toString(): String {
        return "PermissonRequest(_id='$_id',\n from='$from',\n to='$to',\n status=$status,\n createdDate='$createdDate',\n updatedDate='$updatedDate')"
    }
}
