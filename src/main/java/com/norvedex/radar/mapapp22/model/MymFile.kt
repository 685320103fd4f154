/*
 * Holds a media item's URI, title, MIME type and either timestamps or a duration; the secondary
 * constructors set the fields they omit to zero.
 */
package com.norvedex.radar.mapapp22.model

import android.net.Uri

data class MymFile(
    var uriPath: Uri,
    var dataAdded: Long = 0,
    var dataModified: Long = 0,
    var title: String,
    var mimeType: String,
    var duration: Int = 0
) {

    constructor(uriPath: Uri, dataAdded: Long, dataModified: Long, title: String, mimeType: String): this(uriPath,dataAdded,dataModified,title,mimeType,0)

    constructor(uriPath: Uri, title: String, duration: Int, mimeType: String): this(uriPath,0,0,title,mimeType,duration)
}
