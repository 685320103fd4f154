/*
 * Groups stateless helpers for the location finder screens: a gradient button background,
 * device-contact lookups, conversion of Retrofit error bodies into APIError, recursive text
 * recoloring and tinted snackbars. The object holds no fields, so its methods share no state and
 * can be called in any order. Both contact readers query the contacts provider directly, but only
 * getContactName checks read permission first. When a lookup is impossible, getContactName falls
 * back to the user's username.
 */
package com.norvedex.radar.mapapp22.location_finder.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.snackbar.Snackbar
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.models.APIError
import com.norvedex.radar.mapapp22.location_finder.models.Contact
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

import java.io.IOException

object LfmUtils {

    /**
     * Passes 10 dp converted to pixels, a left-to-right orientation and the given colors straight
     * to MymDrawableUtils, and returns its result unchanged.
     */
    fun getButtonBackground(context: Context, vararg colors: Int): GradientDrawable? {
        return MymDrawableUtils.getGradientDrawable(
            context,
            MymUtils.dpToPx(context, 10f),
            GradientDrawable.Orientation.LEFT_RIGHT,
            *colors
        )
    }

    // Returns the first row that has both a non-empty name and number.
    @SuppressLint("Recycle")
    fun getContact(context: Context, contactUri: Uri): Contact? {
        // A null cursor returns null at once; rows come sorted by sort_key ascending, which
        // decides which qualifying row is found first.
        val cursor = context.contentResolver.query(contactUri, null, null, null, "sort_key ASC")
            ?: return null
        return cursor.use {
            val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val phoneIndex = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            var contact: Contact? = null
            // If the cursor is empty or every row is skipped, contact stays null and null is
            // returned; use closes the cursor either way.
            while (it.moveToNext()) {
                val name = it.getString(nameIndex)
                val phone = it.getString(phoneIndex)
                if (name.isNullOrEmpty() || phone.isNullOrEmpty())
                    continue

                contact = Contact(name, phone)
                break
            }
            contact
        }
    }

    // The name saved for the user's phone in the device contacts, else the username.
    @SuppressLint("Recycle")
    fun getContactName(context: Context, user: User?): String {
        // A null user yields an empty string, not a username.
        if (user == null) return ""
        if (!MymPermissionUtils.checkPermissionForReadContact()) return user.username
        // The phone number is encoded into the filter URI path so PhoneLookup matches it against
        // stored numbers.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(user.phoneNumber))
        val cursor = context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
        // A null cursor, no matching row or a null display name all fall back to the username.
        return cursor?.use { if (it.moveToFirst()) it.getString(0) else null } ?: user.username
    }

    fun parseError(context: Context, response: Response<*>): APIError? {
        // An invalid context skips parsing and yields the placeholder APIError(0, "").
        if (MymUtils.isContextInvalid(context))
            return APIError(0,"")
        val converter = ApiClient().client?.responseBodyConverter<APIError>(
            APIError::class.java, arrayOfNulls(0)
        ) as Converter<ResponseBody, APIError>
        var error: APIError? = null
        try {
            // Without an error body the method returns null.
            if (response.errorBody() != null)
                error = converter.convert(response.errorBody()!!)
        } catch (e: IOException) {
            error = APIError(0,"")
        }
        return error
    }

    /**
     * Walks the view tree depth-first and colors every TextView, including its subclasses. Each
     * call catches its own exceptions, so a failure in one child does not stop its siblings.
     */
    fun setTextViewsColor(v: View?, textColor: Int) {
        try {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    setTextViewsColor(v.getChildAt(i), textColor)
                }
            } else if (v is TextView) {
                v.setTextColor(textColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a long snackbar with the generic failure string on the fail color; a null view or
     * invalid context shows nothing.
     */
    fun throwErrorMessage(view: View?) {
        if (MymUtils.isContextInvalid(view?.context))
            return
        view?.let {
            Snackbar.make(it, R.string.lfm_something_went_wrong, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(
                    ResourcesCompat.getColor(
                        view.context.resources,
                        R.color.lfm_failColor, null
                    )
                )
                show()
            }
        }
    }

    /**
     * Follows the same pattern as the error message but uses the caller's string resource and the
     * success color.
     */
    fun throwSuccessMessage(view: View?, textRes: Int) {
        if (MymUtils.isContextInvalid(view?.context))
            return
        view?.let {
            Snackbar.make(it, textRes, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(
                    ResourcesCompat.getColor(
                        view.context.resources,
                        R.color.lfm_successColor, null
                    )
                )
                show()
            }
        }
    }

    fun throwErrorMessage(view: View?, text: String?) {
        if (MymUtils.isContextInvalid(view?.context))
            return
        view?.let {
            // A null text becomes an empty message.
            Snackbar.make(it, text.orEmpty(), Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(
                    ResourcesCompat.getColor(
                        view.context.resources,
                        R.color.lfm_failColor, null
                    )
                )
                show()
            }
        }
    }
}
