/*
 * Runs the consent dialog, asking for the notification permission first when the remote-config
 * value notif_permission equals "main". The shared flag
 * PrineRelConsentConfig.isPrineRelConsentShown is set before GoogleConsentUtils.askConsent and
 * cleared in each of its three callbacks, so calls made while a flow is open return at once. The
 * consent result goes to PrineRel through setCanRequestAds, and failures go to the caller's
 * failureListener.
 */
package com.norvedex.radar.mapapp22.prinerel

import prinerel.sdk.base.PrineRel
import androidx.appcompat.app.AppCompatActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.GoogleConsentUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

class PrineRelConsent {

    companion object {

        /**
         * Uses no forced display and no close listener.
         */
        fun showGDPRDialog(activity: AppCompatActivity, failureListener: GoogleConsentUtils.Companion.GoogleConsentFailureListener) {
            showGDPRDialog(activity, false, failureListener, null)
        }

        fun showGDPRDialog(activity: AppCompatActivity, forceToShow: Boolean, failureListener: GoogleConsentUtils.Companion.GoogleConsentFailureListener) {
            showGDPRDialog(activity, forceToShow, failureListener, null)
        }

        fun showGDPRDialog(activity: AppCompatActivity, forceToShow: Boolean, failureListener: GoogleConsentUtils.Companion.GoogleConsentFailureListener, listener: PrineRelConsentListener?) {
            val notifPermissionKeyPosition = RemoteConfigHelper.configs.getString("notif_permission")

            if (notifPermissionKeyPosition == "main") {
                // The consent flow goes on whether or not the permission was granted.
                MymPermissionUtils.checkPostNotificationPermission(activity, object : MymPermissionUtils.MymPermissionListener {
                        override fun onPermissionResult(isGranted: Boolean) {
                            showGDPRDialogAfterPostNotificationPermission(activity, forceToShow, failureListener, listener)
                        }
                    }
                )
            } else {
                showGDPRDialogAfterPostNotificationPermission(activity, forceToShow, failureListener, listener)
            }
        }

        fun showGDPRDialogAfterPostNotificationPermission(activity: AppCompatActivity, forceToShow: Boolean, failureListener: GoogleConsentUtils.Companion.GoogleConsentFailureListener, listener: PrineRelConsentListener?) {
            // skip while the consent flow is already showing
            if (PrineRelConsentConfig.isPrineRelConsentShown) {
                return
            }

            // Set before askConsent starts so that a repeated call during the flow hits the check
            // above; if no callback fires, the flag stays set and later calls do nothing.
            PrineRelConsentConfig.isPrineRelConsentShown = true

            GoogleConsentUtils.askConsent(
                {
                    // Reports closed(true) to the optional listener, then frees the flag for the
                    // next request.
                    listener?.closed(true)
                    PrineRelConsentConfig.isPrineRelConsentShown = false
                },
                activity,
                forceToShow,
                {
                    canRequestAds ->
                    //pass the consent result to PrineRel
                    PrineRel.getInstance().setCanRequestAds(canRequestAds)

                    PrineRelConsentConfig.isPrineRelConsentShown = false
                },
                {
                    errorCode, errorMessage ->
                    failureListener.failed(errorCode, errorMessage)

                    PrineRelConsentConfig.isPrineRelConsentShown = false
                }
            )
        }
    }
}
