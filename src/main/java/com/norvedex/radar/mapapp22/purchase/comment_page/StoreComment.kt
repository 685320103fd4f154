/*
 * Holds the serializable review record that travels through fragment arguments, and formats its
 * date for display.
 */
package com.norvedex.radar.mapapp22.purchase.comment_page

import androidx.annotation.StringRes
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StoreComment(
    val name: String,
    val date: StoreCommentDate,
    @StringRes val commentRes: Int,
    val rate: Int,
) : Serializable

fun StoreCommentDate.toFormated(): String? {
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, so month 1 becomes 0 (January).
    calendar.set(year, month - 1, day, hour, minute)
    return SimpleDateFormat(
        "MMM dd, yyyy - HH:mm",
        Locale.getDefault()
    ).format(calendar.time)
}
