/*
 * Answers runtime-permission questions for camera, media, storage, location, contacts, phone
 * state, audio recording, notifications and full-screen intents, and picks the permission set for
 * each from the running API level. Most features come in pairs. One form returns a Boolean from
 * MymPermissionChecker.isGranted. The other passes the same set to checkPermission, which turns
 * the checker's granted and denied callbacks into a single Boolean. When the set for the running
 * API level is empty, the listener form reports true at once without calling the checker.
 * Full-screen-intent access goes through system settings instead: initPermissionLauncher must
 * first register a launcher on an activity, and the shared afterPermissionLauncher runnable
 * re-reads the grant when settings return.
 */
package com.norvedex.radar.mapapp22.utils

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.norvedex.radar.mapapp22.core.MymUtils

/**
 * A process-wide singleton, so the two launcher fields below are shared by every caller.
 */
object MymPermissionUtils {

    private const val TAG = "MYM_PermissionUtils"
    /**
     * Only one launcher is held for the whole app. Each call to initPermissionLauncher replaces
     * it, so it belongs to the activity that registered last, until that activity is destroyed.
     */
    private var permissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Assigned only by the full-screen-intent request and run by the launcher's result callback.
     * It holds the listener of the latest request only and is never cleared after it runs.
     */
    private var afterPermissionLauncher: Runnable? = null

    /**
     * Every outcome collapses to one flag: if a multi-permission request is denied, the listener
     * gets false with no indication of which permissions were refused.
     */
    interface MymPermissionListener {
        fun onPermissionResult(isGranted: Boolean)
    }

    /**
     * Spreads the array into MymPermissionChecker.isGranted's vararg parameter. This is a query
     * only; nothing here shows a request.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        return MymPermissionChecker.isGranted(*permissions)
    }

    /**
     * Adapts the checker's two-callback listener to MymPermissionListener. A null listener still
     * runs the check, but the result is dropped.
     */
    fun checkPermission(context: Context, permissions: Array<String>, listener: MymPermissionListener?) {
        MymPermissionChecker.checkPermission(context, permissions, object : MymPermissionChecker.AdmPermissionListener {
            override fun onPermissionGranted() {
                listener?.onPermissionResult(true)
            }

            // The denied list is ignored, so callers cannot tell which of several permissions was
            // refused.
            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                listener?.onPermissionResult(false)
            }
        })
    }

    /**
     * Below API 23 (M) the final branch returns true. From API 29 (Q) only CAMERA is checked,
     * while API 23–28 also require both external-storage permissions.
     */
    fun checkPermissionForCamera(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.CAMERA)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Worked example: on API 28 the middle branch asks for three permissions, and on API 30 only
     * CAMERA. On API 22 neither branch matches, the array stays empty and the listener gets true
     * synchronously.
     */
    fun checkPermissionForCamera(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.CAMERA)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // This empty-array guard turns "nothing needed on this API level" into an immediate grant;
        // without it an empty array would reach MymPermissionChecker.
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Must stay in step with the listener form below. Both treat API 33+ and pre-23 as granted,
     * API 29–32 as read only, and API 23–28 as read plus write.
     */
    fun checkPermissionForGallery(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // No permission required >= Android 13
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * The empty first branch leaves the array empty on API 33+, so the guard below reports true
     * without asking.
     */
    fun checkPermissionForGallery(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // No permission required >= Android 13
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * From API 33 the granular READ_MEDIA_AUDIO replaces the storage permissions. The lower
     * branches match the gallery checks.
     */
    fun checkPermissionForAudio(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Same branch table as checkPermissionForAudio(); changing one without the other makes the
     * query and the request disagree.
     */
    fun checkPermissionForAudio(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Same layout as the audio check, with READ_MEDIA_VIDEO as the API 33+ permission.
     */
    fun checkPermissionForVideo(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Mirrors checkPermissionForVideo() branch for branch; below API 23 the empty array yields
     * true.
     */
    fun checkPermissionForVideo(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Same layout again, with READ_MEDIA_IMAGES for API 33+. Unlike checkPermissionForGallery(),
     * API 33+ here needs an actual grant.
     */
    fun checkPermissionForImage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Mirrors checkPermissionForImage(); for example, on API 31 only READ_EXTERNAL_STORAGE is
     * requested.
     */
    fun checkPermissionForImage(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Only two cases: API 33+ counts as granted, and every lower level checks
     * READ_EXTERNAL_STORAGE. That includes below API 23, since there is no M guard here, unlike
     * the media checks.
     */
    fun checkPermissionForReadExternalStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The else belongs to the if, so every API below 33, even below 23, requests
     * READ_EXTERNAL_STORAGE. On 33+ the array stays empty and the guard answers true.
     */
    fun checkPermissionForReadExternalStorage(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Write-only counterpart of the read check, with the same two-way split at API 33.
     */
    fun checkPermissionForWriteExternalStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Same shape as the read request: below API 33 WRITE_EXTERNAL_STORAGE is always requested, on
     * 33+ true is reported directly.
     */
    fun checkPermissionForWriteExternalStorage(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else neededPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Requires both storage permissions below API 33 and nothing from 33 on.
     */
    fun checkPermissionForReadAndWriteExternalStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Below API 33 both storage permissions go to the checker in one request, so one denial makes
     * the listener's result false.
     */
    fun checkPermissionForReadAndWriteExternalStorage(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else neededPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Both location permissions go into a single isGranted call; there is no separate path for
     * coarse-only access. Below API 23 the result is true.
     */
    fun checkPermissionForLocation(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else true
    }

    /**
     * The array stays empty only below API 23, which is the only case answered without the
     * checker.
     */
    fun checkPermissionForLocation(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * No API-level branching: READ_CONTACTS is checked on every version.
     */
    fun checkPermissionForReadContact(): Boolean {
        return MymPermissionChecker.isGranted(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Always goes through the checker, even below API 23, because there is no empty-set shortcut
     * here.
     */
    fun checkPermissionForReadContact(context: Context, listener: MymPermissionListener?) {
        checkPermission(context, arrayOf(Manifest.permission.READ_CONTACTS), listener)
    }

    /**
     * Read and write contacts are checked together on every API level.
     */
    fun checkPermissionForReadWriteContact(): Boolean {
        return MymPermissionChecker.isGranted(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * Both contact permissions are requested in one checker call with no version branching.
     */
    fun checkPermissionForReadWriteContact(context: Context, listener: MymPermissionListener?) {
        checkPermission(context, arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), listener)
    }

    /**
     * Checked unconditionally, like the contact permissions.
     */
    fun checkPermissionForReadPhoneState(): Boolean {
        return MymPermissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * No empty-set shortcut; the checker is always invoked with READ_PHONE_STATE.
     */
    fun checkPermissionForReadPhoneState(context: Context, listener: MymPermissionListener?) {
        checkPermission(context, arrayOf(Manifest.permission.READ_PHONE_STATE), listener)
    }

    /**
     * Pairs recording with the media-read permission for the level. API 33+ adds READ_MEDIA_AUDIO,
     * API 29–32 adds read storage, and API 23–28 adds read and write storage.
     */
    fun checkPermissionForRecordAudio(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Requests the same set that checkPermissionForRecordAudio() checks, so a grant here makes
     * that query return true.
     */
    fun checkPermissionForRecordAudio(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * Differs from checkPermissionForRecordAudio only on API 33+, where RECORD_AUDIO alone is
     * checked; the lower levels keep the storage permissions.
     */
    fun checkPermissionForRecordAudioGallery(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else true
    }

    /**
     * Same table as checkPermissionForRecordAudioGallery(): on API 33+ only RECORD_AUDIO is
     * requested.
     */
    fun checkPermissionForRecordAudioGallery(context: Context, listener: MymPermissionListener?) {
        var neededPermissions = emptyArray<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            neededPermissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (neededPermissions.isEmpty()){
            listener?.onPermissionResult(true)
            return
        }
        checkPermission(context, neededPermissions, listener)
    }

    /**
     * POST_NOTIFICATIONS is only checked from API 33; older versions report true.
     */
    fun checkPostNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) MymPermissionChecker.isGranted(Manifest.permission.POST_NOTIFICATIONS)
        else true
    }

    @JvmOverloads
    fun checkPostNotificationPermission(context: Context, listener: MymPermissionListener?, askAnyWay: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.checkPermission(context, arrayOf(Manifest.permission.POST_NOTIFICATIONS), object : MymPermissionChecker.AdmPermissionListener {
                override fun onPermissionGranted() {
                    // NotificationUtils.setNotifications runs only on a grant, and before the
                    // listener is told.
                    NotificationUtils.setNotifications(context)
                    listener?.onPermissionResult(true)
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                    listener?.onPermissionResult(false)
                }
            }, askAnyWay)
        } else {
            // Below API 33 the listener is answered synchronously, without any call to the
            // checker.
            Log.d(TAG, "not need for post notification permission")
            listener?.onPermissionResult(true)
        }
    }

    /**
     * From API 34 (UPSIDE_DOWN_CAKE) asks NotificationManager.canUseFullScreenIntent rather than
     * MymPermissionChecker; earlier versions report true.
     */
    fun checkPermissionForFullScreenIntent(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.canUseFullScreenIntent()
        } else true
    }

    /**
     * Opens the system settings screen rather than a permission dialog, so it needs an activity
     * and the launcher from initPermissionLauncher. If access is already allowed, or the API is
     * below 34 (where the first check returns true), the listener gets true at once.
     */
    fun checkPermissionForFullScreenIntent(activity: ComponentActivity, listener: MymPermissionListener?) {
        if (checkPermissionForFullScreenIntent(activity)) {
            listener?.onPermissionResult(true)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The settings result code is not used. The grant is re-read when the activity result
            // arrives, since the user changes it on the settings screen. The runnable is stored
            // before the validity check below, so it stays set even when that check returns early.
            afterPermissionLauncher = Runnable {
                listener?.onPermissionResult(notificationManager.canUseFullScreenIntent())
            }
            // When MymUtils.isContextInvalid(activity) is true, the method returns without
            // launching the intent and without calling the listener.
            if (MymUtils.isContextInvalid(activity)) return

            // The package: URI built from activity.packageName points the settings screen at this
            // app's own entry.
            val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                Uri.parse("package:${activity.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // If initPermissionLauncher was never called (or its activity is gone), this does
            // nothing and the listener is never called.
            permissionLauncher?.launch(intent)
        }
    }

    /**
     * Must run before the activity reaches STARTED, for example in onCreate, because AndroidX
     * registerForActivityResult throws IllegalStateException once the lifecycle is at STARTED or
     * later.
     */
    fun initPermissionLauncher(activity: ComponentActivity) {
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            // The ActivityResult is ignored. Whatever afterPermissionLauncher holds when the
            // result arrives is run, which may belong to a request made from another activity.
            afterPermissionLauncher?.run()
        }
        // Released when its activity is destroyed, unless another activity has registered since.
        val launcher = permissionLauncher
        // Capturing the launcher in a local val makes the identity check meaningful. Reading
        // permissionLauncher inside the lambda instead would compare the field with itself and
        // always clear it.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && permissionLauncher === launcher) permissionLauncher = null
        })
    }

    /**
     * Matches on the lowercased fully qualified class name. Any activity whose package path
     * contains that segment counts, while a class of the same simple name in another package does
     * not.
     */
    fun isPermissionActivity(activity: Activity): Boolean {
        val name = activity.javaClass.name.lowercase()
        return name.contains(".tedpermission.")
    }
}
