/*
 * Opens the system share chooser with plain text about the app, using the app's label as the
 * subject and by default appending the app's store listing address built from its package name.
 */
package com.norvedex.radar.mapapp22.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.norvedex.radar.mapapp22.utils.R

object ShareUtils {
    @JvmOverloads
    fun shareApp(context: Context, emailText: String?, appendStoreUrl: Boolean = true) {
        // Any exception thrown while building or starting the chooser is caught, and the method
        // returns without showing anything.
        try {
            var emailText = emailText
            if (appendStoreUrl) {
                // listOfNotNull drops a null text, so null sends only the address; otherwise the
                // text and the address are joined by one space.
                emailText = listOfNotNull(emailText, "http://play.google.com/store/apps/details?id=" + context.packageName).joinToString(" ")
            }
            val share = Intent(Intent.ACTION_SEND)
            share.setType("text/plain")

            val pm = context.applicationContext.packageManager
            var ai: ApplicationInfo? = null
            try {
                ai = pm.getApplicationInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // If the package lookup fails, the subject falls back to a fixed placeholder label.
            val title = if (ai != null) pm.getApplicationLabel(ai) else "(unknown)"
            share.putExtra(Intent.EXTRA_SUBJECT, title.toString())

            share.putExtra(Intent.EXTRA_TEXT, emailText)

            context.startActivity(
                Intent.createChooser(
                    share,
                    context.getString(R.string.mym_share_app_chooser)
                )
            )
        } catch (e: Exception) {
        }
    }
}
