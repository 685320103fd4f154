package com.norvedex.radar.mapapp22.core

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Google UMP consent: updates the consent information, shows the form when it is required (or the
 * privacy options form when forced), and reports whether ads may be requested.
 */
class GoogleConsentUtils {
    companion object {
        fun interface GoogleConsentFailureListener {
            fun failed(errorCode: Int, errorMessage: String?)
        }

        /**
         * onDone runs exactly once, at the end, after onError if there was an error.
         */
        fun askConsent(
            onDone: () -> Unit,
            activity: AppCompatActivity,
            forceToShow: Boolean,
            onCanRequestAds: (Boolean) -> Unit,
            onError: (Int, String) -> Unit
        ) {
            val info = UserMessagingPlatform.getConsentInformation(activity)
            val after = { formError: FormError? ->
                if (formError != null) onError(formError.errorCode, formError.message ?: "")
                onCanRequestAds(info.canRequestAds())
                onDone()
            }
            info.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
                if (forceToShow) UserMessagingPlatform.showPrivacyOptionsForm(activity) { after(it) }
                else UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { after(it) }
            }, { after(it) })
        }

        /**
         * Tells whether the user must be offered the privacy options (consent) entry.
         */
        fun checkGoogleConsentRequired(activity: Activity, callback: (Boolean) -> Unit) {
            val info = UserMessagingPlatform.getConsentInformation(activity)
            info.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
                callback(info.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
            }, { callback(false) })
        }
    }
}
