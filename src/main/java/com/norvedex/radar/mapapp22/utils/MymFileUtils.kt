package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

/**
 * The log tag is the receiver's runtime class name, so any object can log without declaring its
 * own tag.
 */
fun Any.logd(message: String) {
    Log.d(this.javaClass.simpleName, message)
}

/**
 * Files shared with other apps go through GenericFileProvider (authority: package name +
 * ".provider", paths in res/xml/mym_provider_paths.xml).
 */
object MymFileUtils {
    /**
     * A content uri for the file (which must lie in the cache or files folder).
     */
    fun getUriFromProvider(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    fun getCacheFile(context: Context, name: String): File = File(context.cacheDir, name)
}
