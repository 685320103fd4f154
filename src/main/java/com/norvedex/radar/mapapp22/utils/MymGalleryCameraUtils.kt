/*
 * Wraps the Activity Result API so one object can open the photo picker or the camera and pass the
 * resulting image URI to an ImageUriListener. The Activity and Fragment constructors register both
 * launchers, and their callbacks send results through pickMediaAction and takePictureAction.
 * openGallery and openCamera start those launchers. A camera capture relies on cacheFileName:
 * openCamera stores it before launching, and takePictureAction rebuilds the same cache file URI
 * from it when the result arrives.
 */
package com.norvedex.radar.mapapp22.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.core.MymUtils

/**
 * With only this primary constructor both launchers stay null, so openGallery launches nothing and
 * openCamera launches nothing even after permission is granted.
 */
class MymGalleryCameraUtils(val imageUriListener: ImageUriListener) {
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    var takePicture: ActivityResultLauncher<Uri>? = null

    /**
     * Set by openCamera just before the camera starts and read back in takePictureAction; it stays
     * null if this instance never started a capture, so such a result reports null.
     */
    private var cacheFileName: String? = null

    interface ImageUriListener {
        fun getGalleryImage(uri: Uri?)
        fun getCameraImage(uri: Uri?)
    }

    /**
     * The Activity Result API requires registration before the activity reaches STARTED, so build
     * this during creation; the cast throws if the Activity is not a ComponentActivity.
     */
    constructor(activity: Activity, listener: ImageUriListener) : this(listener) {
        (activity as ComponentActivity).apply {
            pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
                if (MymUtils.isContextInvalid(activity)) return@registerForActivityResult
                pickMediaAction(it, listener, activity)
            }
            takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) {
                if (MymUtils.isContextInvalid(activity)) return@registerForActivityResult
                takePictureAction(it, listener, activity)
            }
        }

    }
    constructor(fragment: Fragment, listener: ImageUriListener) : this(listener) {
        pickMedia = fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            if (MymUtils.isContextInvalid(fragment)) return@registerForActivityResult
            // If the fragment has no context when the result is delivered, the listener is not
            // called at all.
            fragment.context?.apply {
                pickMediaAction(it, listener, this)
            }
        }
        takePicture = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (MymUtils.isContextInvalid(fragment)) return@registerForActivityResult
            fragment.context?.apply {
                takePictureAction(it, listener, this)
            }
        }

    }

    private fun pickMediaAction(uri: Uri?, listener: ImageUriListener, context: Context) {
        if (MymUtils.isContextInvalid(context)) {
            listener.getGalleryImage(null)
            return
        }

        if (uri == null) {
            listener.getGalleryImage(null)
            return
        }

        listener.getGalleryImage(uri)

    }
    private fun takePictureAction(success: Boolean, listener: ImageUriListener, context: Context) {
        if (MymUtils.isContextInvalid(context)) {
            listener.getCameraImage(null)
            return
        }


        if (!success) {
            listener.getCameraImage(null)
            return
        }

        if (cacheFileName == null) {
            listener.getCameraImage(null)
            return
        }

        // Rebuilds the same cache file and provider URI that openCamera gave to the camera, so the
        // listener receives the place the photo was written to.
        val cacheFile = MymFileUtils.getCacheFile(context, cacheFileName!!)
        val uri = MymFileUtils.getUriFromProvider(context, cacheFile)

        if (uri == null) {
            listener.getGalleryImage(null)
            return
        }

        listener.getCameraImage(uri)

    }
    fun openCamera(context: Context) {
        MymPermissionUtils.checkPermissionForCamera (context, object : MymPermissionUtils.MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                if (isGranted) {
                    // The current time in milliseconds, as a decimal string, gives each capture
                    // its own cache file name.
                    cacheFileName = System.currentTimeMillis().toString()
                    takePicture?.apply {
                        val cacheFile = MymFileUtils.getCacheFile(context, cacheFileName!!)
                        val uri = MymFileUtils.getUriFromProvider(context, cacheFile)
                        // TakePicture writes the full-size photo into this URI and returns only a
                        // success flag, which is why takePictureAction must recompute the URI from
                        // cacheFileName.
                        launch(uri)
                    }
                } else {
                    imageUriListener.getCameraImage(null)
                }
            }
        })
    }
    /**
     * The picker is limited to images; it returns a null URI on cancel, and pickMediaAction passes
     * that on as null.
     */
    fun openGallery() {
        pickMedia?.apply {
            launch(PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build())
        }
    }
}
