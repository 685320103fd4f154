package com.norvedex.radar.mapapp22.purchase.comment_page

import java.io.Serializable

/**
 * The date of a store comment; month is 1-based (1 = January).
 */
class StoreCommentDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
) : Serializable
