/*
 * Produces a correctly oriented bitmap by choosing an EXIF orientation code and applying the
 * matching Matrix. Each public rotateBitmap decodes a bitmap from a file, path or content Uri and
 * passes it to rotateBitmapImp, which reads the code through getOrientation. The bitmap-only
 * overload instead turns a requested degree into a code. Unrecognised codes return the bitmap as
 * decoded.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object MymExifUtils {
    const val TAG: String = "AdmExifUtils"

    /**
     * A non-null file wins over uriPath. An IOException or no source gives ORIENTATION_UNDEFINED,
     * and a missing tag gives -1, and both later leave the bitmap untouched.
     */
    private fun getOrientation(context: Context, file: File?, uriPath: Uri?): Int {
        var orientation: Int
        var exif: ExifInterface? = null
        val path = file?.absolutePath
        try {
            if (file != null) exif = ExifInterface(path!!)
            else if (uriPath != null) {
                val inputStream: InputStream? =
                    context.contentResolver.openInputStream(uriPath)
                // use closes the content stream once the EXIF header has been read.
                exif = inputStream!!.use { ExifInterface(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.i(TAG, "failed while getting path ==>" + e.message)
        }

        if (exif != null) {
            orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            Log.i(TAG, "bitmap orientation ===>> $orientation")

        } else {
            orientation = ExifInterface.ORIENTATION_UNDEFINED
            Log.i(TAG, "Exif is null. check your path or uri")
        }
        return orientation
    }

    private fun rotateBitmapImp(
        context: Context,
        file: File?,
        filePath: String?,
        uriPath: Uri?,
        bitmap: Bitmap?,
        rotationDegree: Int,
    ): Bitmap? {
        var bitmapResult: Bitmap? = bitmap
        val orientation: Int

        // With no source to read, each listed rotationDegree maps to a fixed code that the when
        // below matches. Any other value, including 0, takes the else code.
        if (file == null && filePath == null && uriPath == null) {
            // rotate programatically
            orientation = when(rotationDegree){
                -270->8
                -180->3
                -90->6
                90->8
                else->6
            }

        } else {
            orientation = getOrientation(context, file, uriPath)
        }

        // In the flip-plus-rotate cases, postScale mirrors horizontally after the rotation, so the
        // order of the two calls matters.
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmapResult
        }

        // Codes not matched above have already returned the input, so this null check applies only
        // when a transform was chosen.
        if (bitmapResult == null) return null

        try {
            // createBitmap sizes the result to the transformed bounds, so a 400x300 bitmap with
            // ROTATE_90 comes back 300x400, while ROTATE_180 stays 400x300. If memory runs out,
            // the unrotated input is returned.
            bitmapResult = Bitmap.createBitmap(
                bitmapResult, 0, 0, bitmapResult.width, bitmapResult.height, matrix, true
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.i(TAG, "there is a problem with bitmap ==>" + e.message)
        }
        return bitmapResult
    }

    fun rotateBitmap(context: Context, file: File): Bitmap? {
        val path = file.absolutePath
        val bitmap = BitmapFactory.decodeFile(path)
        // The -1 degree is ignored here because a file is given, so the orientation comes from its
        // EXIF data.
        return rotateBitmapImp(context, file, file.absolutePath, null, bitmap, -1)
    }

    @JvmStatic
    fun rotateBitmap(context: Context, filePath: String?): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(filePath)
        val file = if (filePath != null) File(filePath) else null
        return rotateBitmapImp(context, file, filePath, null, bitmap, -1)
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun rotateBitmap(context: Context, uriPath: Uri?): Bitmap? {
        val contentResolver = context.contentResolver
        // The Uri is opened twice: once here to decode the pixels and again in getOrientation to
        // read the EXIF data.
        val inputStream = contentResolver.openInputStream(uriPath!!)
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        return rotateBitmapImp(context, null, null, uriPath, bitmap, -1)
    }

    fun rotateBitmap(context: Context, bitmap: Bitmap, rotationDegree: Int): Bitmap? {
        return rotateBitmapImp(context, null, null, null, bitmap, rotationDegree)
    }
}
