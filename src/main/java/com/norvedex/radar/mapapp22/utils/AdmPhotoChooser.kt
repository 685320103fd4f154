/*
 * Starts a photo pick from the gallery, a camera capture into a cache file, or a chooser that
 * offers both, all under one request code, and later turns the activity result back into a Uri.
 * startChoosePhotoIntent stores the camera's target Uri and file in the object's fields. getUri
 * must therefore run after that start in the same process to fall back to the camera Uri when the
 * result carries no data. canHandleRequest lets callers route onActivityResult by request code.
 */
package com.norvedex.radar.mapapp22.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File
import java.util.UUID

object AdmPhotoChooser {
    const val REQUEST_IMAGE_CAPTURE = 13792
    /**
     * This is a single shared slot, so each camera start replaces the previous Uri.
     */
    private var cameraIntentUri: Uri? = null
    private var cameraIntentFile: File? = null

    @JvmStatic
    @JvmOverloads
    fun startChoosePhotoIntent(
        fragment: Fragment,
        isCamera: Boolean = true,
        isGallery: Boolean = true
    ) {
        // Returns without launching anything when the fragment has no context.
        val context = fragment.context ?: return
        val galleryIntent = Intent()
        galleryIntent.setType("image/*")
        galleryIntent.setAction(Intent.ACTION_PICK)

        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (isCamera) {
            // Photos go under cache/captured with a random name, such as captured/<uuid>.png;
            // mkdir just returns false if the folder already exists.
            val capture = File(context.getCacheDir(), "captured")
            capture.mkdir()
            val photoFile = File(capture.toString() + "/" + UUID.randomUUID() + ".png")
            val uri = MymFileUtils.getUriFromProvider(context, photoFile)
            // EXTRA_OUTPUT tells the camera app where to write the full-size image.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            cameraIntentUri = uri
            cameraIntentFile = photoFile
        }

        // Сразу запускаем камеру
        if (isCamera && !isGallery) {
            //noinspection MissingPermission
            MymPermissionUtils.checkPermissionForCamera(
                context,
                object : MymPermissionUtils.MymPermissionListener {
                    override fun onPermissionResult(isGranted: Boolean) {
                        if (isGranted) {
                            // Nothing is launched when the permission is denied.
                            fragment.startActivityForResult(takePhotoIntent, REQUEST_IMAGE_CAPTURE)
                        }
                    }
                })

            // Сразу запускаем галерею
        } else if (isGallery && !isCamera) {
            fragment.startActivityForResult(galleryIntent, REQUEST_IMAGE_CAPTURE)

        } else {
            // This branch also runs when both flags are false; the camera intent then has no
            // EXTRA_OUTPUT set.
            val chooserIntent =
                Intent.createChooser(galleryIntent, context.getString(R.string.mym_utils_choose_photo))
            // The camera is offered inside the gallery chooser only when the no-argument
            // permission check passes.
            if (MymPermissionUtils.checkPermissionForCamera()) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePhotoIntent))
            }
            fragment.startActivityForResult(chooserIntent, REQUEST_IMAGE_CAPTURE)
        }
    }

    @JvmStatic
    fun getUri(requestCode: Int, resultCode: Int, data: Intent?): Uri? {
        var uri: Uri? = null

        // Any other request code or result code leaves the result null.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                uri = data.getData()
            }

            // Если картинка не выбрана, используем камеру
            if (uri == null) {
                // A camera capture written to EXTRA_OUTPUT often returns no data Uri, so the
                // stored camera Uri is used instead.
                uri = cameraIntentUri
            }
        }

        return uri
    }

    @JvmStatic
    fun canHandleRequest(requestCode: Int): Boolean {
        return requestCode == REQUEST_IMAGE_CAPTURE
    }
}
