/*
 * Builds the settings screen with rate, share, consent, subscription management and licence rows
 * plus a launcher-notification switch, and shows or hides these rows from remote config and
 * subscription state. onViewCreated hides the optional rows and lets checkButtonVisibility reveal
 * them. It also routes row taps to onClick, which picks the action by view id. The rateClick and
 * shareClick flags stop a row from opening its dialog or share sheet twice; onResume clears both,
 * and the rate dialog's callback also clears rateClick.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvedex.radar.mapapp22.MyApplication
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.prinerel.PrineRelConsent
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.GoogleConsentUtils
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.ShareUtils
import com.norvedex.radar.mapapp22.databinding.FragmentSettingsBinding
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.extensions.setOnSingleClickListener
import com.norvedex.radar.mapapp22.launchernotification.LNSetStatusListener
import com.norvedex.radar.mapapp22.launchernotification.MymLauncherNotification
import com.norvedex.radar.mapapp22.popuprate.dialog.RateDialog
import com.norvedex.radar.mapapp22.popuprate.listeners.RateClickListener
import com.norvedex.radar.mapapp22.purchase.dialog_premium.PremiumMenu
import com.norvedex.radar.mapapp22.util.AppUtils
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.utils.MymLicenceUtils
import com.norvedex.radar.mapapp22.utils.R
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils

class SettingsFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentSettingsBinding
    /**
     * Set while a rate dialog is open; cleared when the dialog reports completion or when the
     * screen resumes.
     */
    private var rateClick = false
    /**
     * Set once a share starts and cleared only in onResume, so a second tap before the screen
     * resumes does nothing.
     */
    private var shareClick = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        shareClick = false
        rateClick = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Both rows start hidden so neither shows before checkButtonVisibility decides; the
            // GDPR row may then be revealed by the consent check's callback.
            layoutSubscriptionManagement.visibility = View.GONE
            layoutGdpr.visibility = View.GONE
            checkButtonVisibility()

            toolbarBack.setOnClickListener("clicked_back") { findNavController().popBackStack() }

            layoutRate.setOnSingleClickListener("clicked_rate", null, this@SettingsFragment)
            layoutShare.setOnSingleClickListener("clicked_share", null, this@SettingsFragment)
            layoutGdpr.setOnSingleClickListener("clicked_gdpr", null, this@SettingsFragment)
            layoutSubscriptionManagement.setOnSingleClickListener("clicked_subs_management", null, this@SettingsFragment)
            layoutLicenses.setOnSingleClickListener("clicked_licenses", null, this@SettingsFragment)

            // The switch starts from the stored launcher-notification status.
            notifications.isChecked = MymLauncherNotification.getStatus(requireActivity())

            notifications.setOnClickListener {
                if (MymUtils.isContextInvalid(activity)) return@setOnClickListener
                activity?.run { AppUtils.sendFirebaseEvent(this, "settings_notif_${notifications.isChecked}") }
                // By the time this listener runs the switch has already toggled, so isChecked is
                // the requested state; done() then reads the status back so the switch matches
                // what getStatus reports.
                MymLauncherNotification.setStatus(activity, notifications.isChecked, object : LNSetStatusListener {
                    override fun done() {
                        if (MymUtils.isContextInvalid(activity)) return
                        notifications.isChecked = MymLauncherNotification.getStatus(activity)
                    }
                })
            }
        }
    }

    private fun checkButtonVisibility() {
        if (MymUtils.isContextInvalid(activity)) return

        // With ads on and no subscription, subscription management is hidden and GDPR shows only
        // if consent is required. Otherwise (ads off or subscribed), subscription management shows
        // and GDPR is hidden.
        if (RemoteConfigHelper.areAdsEnabled() && !SubscriptionUtils.hasSubscribed()) {
            binding.layoutSubscriptionManagement.visibility = View.GONE

            activity?.let { context ->
                GoogleConsentUtils.checkGoogleConsentRequired(context) { required ->
                    binding.layoutGdpr.visibility = if (required) View.VISIBLE else View.GONE
                }
            }
        } else {
            binding.layoutSubscriptionManagement.visibility = View.VISIBLE
            binding.layoutGdpr.visibility = View.GONE
        }
        // The notifications row follows the remote-config flag launcher_notif_enable.
        if (RemoteConfigHelper.configs.getBoolean("launcher_notif_enable")) {
            binding.layoutNotifications.visibility = View.VISIBLE
        } else binding.layoutNotifications.visibility = View.GONE
    }

    private fun showPremiumDialog() {
        if (MymUtils.isContextInvalid(activity)) return
        // Each premium menu action calls MainActivity.goToMenu, so the dialog is offered only when
        // MainActivity hosts this fragment; if the application instance or its subsHelper is null,
        // nothing is shown.
        if (activity !is MainActivity) return

        activity?.run {
            MyApplication.INSTANCE?.subsHelper?.showPremiumDialog(
                this,
                PremiumMenu(com.norvedex.radar.mapapp22.R.string.maps) {
                    (activity as MainActivity).goToMenu(MenuButtons.MAPS, false)
                },
                PremiumMenu(com.norvedex.radar.mapapp22.R.string.offline_maps) {
                    (activity as MainActivity).goToMenu(MenuButtons.OFFLINE_MAPS, false)
                },
                PremiumMenu(com.norvedex.radar.mapapp22.location_finder.R.string.lfm_location_finder) {
                    (activity as MainActivity).goToMenu(MenuButtons.LOCATION_FINDER, false)
                },
                PremiumMenu(com.norvedex.radar.mapapp22.R.string.menu_speedometer) {
                    (activity as MainActivity).goToMenu(MenuButtons.SPEEDOMETER, false)
                },
            )
        }
    }

    /**
     * One handler serves all rows registered in onViewCreated and picks the action by view id. The
     * ids come from the app module's R because the imported R is the utils module's.
     */
    override fun onClick(view: View) {
        val id = view.id
        val context = activity
        if (MymUtils.isContextInvalid(context)) return

        if (id == com.norvedex.radar.mapapp22.R.id.layoutRate) {
            // rateClick blocks a second RateDialog until onRateCompleted or onResume clears it.
            if (!rateClick && context != null) {
                rateClick = true
                RateDialog(context, object : RateClickListener {
                    override fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int) {
                        rateClick = false
                    }
                }).show(isCloseWhenBackClick = true)
            }
        } else if (id == com.norvedex.radar.mapapp22.R.id.layoutShare) {
            if (!shareClick) {
                // shareClick is set even when context is null, so the row stays blocked until the
                // next onResume.
                if (context != null) ShareUtils.shareApp(context, getString(com.norvedex.radar.mapapp22.R.string.share_message))
                shareClick = true
            }
        } else if (id == com.norvedex.radar.mapapp22.R.id.layoutGdpr) {
            // Casts the host activity to AppCompatActivity and forces the consent dialog to show;
            // whenever the callback runs with a valid context, it shows a toast joining the
            // consent-error string and errorMessage.
            PrineRelConsent.showGDPRDialog(context as AppCompatActivity, forceToShow = true) { _, errorMessage ->
                if (MymUtils.isContextInvalid(this@SettingsFragment.context)) return@showGDPRDialog
                Toast.makeText(this@SettingsFragment.context, this@SettingsFragment.context?.getString(R.string.mym_an_error_occurred_while_loading_google_consent) + "\n$errorMessage", Toast.LENGTH_SHORT).show()
            }
        } else if (id == com.norvedex.radar.mapapp22.R.id.layoutSubscriptionManagement) {
            showPremiumDialog()
        } else if (id == com.norvedex.radar.mapapp22.R.id.layoutLicenses) {
            MymLicenceUtils.openLicenceActivity(this@SettingsFragment.context)
        }
    }
}
