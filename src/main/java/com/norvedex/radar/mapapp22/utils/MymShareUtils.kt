/*
 * Opens Android share choosers for the app itself, for plain text, or for one file given as a Uri
 * or File, optionally aimed at a single target package. The four public shareFile overloads all
 * delegate to a private shareFile. That method derives a MIME type, attaches the stream with read
 * permission granted, and adds a Play Store link to this app.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File

object MymShareUtils {
    fun shareApp(
        context: Context,
        text: String?,
    ) {
        // Defaults to appending the store link.
        shareApp(context, text, true)
    }

    fun shareApp(
        context: Context,
        text: String?,
        withStoreLink: Boolean,
    ) {
        // Any exception, including no activity able to show the chooser, is swallowed here and
        // nothing is shown.
        try {
            var newText = text
            if (withStoreLink) {
                // listOfNotNull drops a null text, so null gives just the link, while "Hi" gives
                // "Hi" followed by a space and the link.
                newText = listOfNotNull(text, "http://play.google.com/store/apps/details?id=${context.packageName}").joinToString(" ")
            }
            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.setType("text/plain")
            val pm = context.applicationContext.packageManager
            var appInfo: ApplicationInfo? = null
            try {
                // If this lookup fails, appInfo stays null and the subject falls back to
                // "(unknown)".
                appInfo = pm.getApplicationInfo(context.packageName, 0)
            } catch (ignore: PackageManager.NameNotFoundException) {
            }

            val appName = if (appInfo != null) pm.getApplicationLabel(appInfo) else "(unknown)"
            myIntent.putExtra(Intent.EXTRA_SUBJECT, appName as String)
            myIntent.putExtra(Intent.EXTRA_TEXT, newText)
            context.startActivity(
                Intent.createChooser(
                    myIntent,
                    context.getString(R.string.mym_share_app_chooser),
                ),
            )
        } catch (ignore: Exception) {
        }
    }

    fun shareFile(
        context: Context,
        uriShare: Uri?,
        sharePackName: String?,
    ) {
        shareFile(context, sharePackName, uriShare, null)
    }

    fun shareFile(
        context: Context,
        fileShare: File?,
        packageName: String?,
    ) {
        shareFile(context, packageName, null, fileShare)
    }

    @JvmStatic
    fun shareFile(
        context: Context,
        fileShare: File?,
    ) {
        shareFile(context, null, null, fileShare)
    }

    @JvmStatic
    fun shareFile(
        context: Context,
        uriShare: Uri?,
    ) {
        shareFile(context, null, uriShare, null)
    }

    fun shareText(
        context: Context,
        subject: String?,
        text: String?,
        chooser: String?,
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // Unlike shareApp, failures from startActivity reach the caller.
        context.startActivity(Intent.createChooser(shareIntent, chooser))
    }

    private fun shareFile(
        context: Context,
        packageName: String?,
        uriShare: Uri?,
        fileShare: File?,
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // A content Uri's resolver MIME type is mapped back to an extension. Otherwise the
        // extension is read from the file path, so report.pdf gives pdf, and with neither input it
        // is empty.
        val extension =
            if (uriShare != null && uriShare.scheme == ContentResolver.SCHEME_CONTENT) {
                MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.contentResolver.getType(uriShare))
            } else {
                if (fileShare != null) {
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(fileShare).toString())
                } else {
                    ""
                }
            }
        // Only the content branch can yield null, when the resolver type has no known extension.
        // The share then stops without showing anything.
        if (extension == null) return
        shareIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
        if (packageName != null) {
            shareIntent.setPackage(packageName)
        }
        val appPackageName = context.applicationContext.packageName
        // Lets the receiving app read the attached Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            if (uriShare == null && fileShare != null) {
                // A File is sent as the Uri returned by MymFileUtils.getUriFromProvider; a Uri
                // passed in takes precedence.
                MymFileUtils.getUriFromProvider(context, fileShare)
            } else {
                uriShare
            },
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$appPackageName")
        context.startActivity(Intent.createChooser(shareIntent, ""))
    }
}
