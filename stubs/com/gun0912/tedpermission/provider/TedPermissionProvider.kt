// Stand-in for com.gun0912.tedpermission.provider.TedPermissionProvider (TedPermission library): a
// content provider that only gives the library's static calls the application context. It is
// declared in the app manifest (library manifests are not merged here). `context` is the running
// application, else the context the provider was created with (Robolectric creates providers only
// on first use, so the provider alone would leave it unset).
package com.gun0912.tedpermission.provider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class TedPermissionProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        created = context
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private var created: Context? = null

        val context: Context
            @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
            get() {
                val application = try {
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
                } catch (e: ReflectiveOperationException) {
                    null
                }
                return application ?: created ?: throw IllegalStateException("TedPermissionProvider is not created")
            }
    }
}
