/*
 * Shows a full-screen dialog that stores a named location as an Addresses row, built from the
 * constructor's address text and coordinates plus the name typed in. The save button may first
 * pass through the app's subscription dialog, based on a remote-config count compared with
 * savedAddressCount, and either path ends in saveAddressAction. The insert runs on a new thread
 * and posts a toast back to the UI thread, and the dialog dismisses without waiting for it.
 * Lifecycle and theming follow the same order as the delete dialog: show captures the window,
 * onCreate builds and themes the layout, and onStart sizes the window and applies the blur.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSTimeApp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.common.Common
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding.MymGpsDialogSaveBinding
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.model.Addresses
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import com.norvedex.radar.mapapp22.utils.R

class SaveLocationDialog(
    private val activity: Activity,
    private var savedAddressCount: Int,
    private val savedAddress: String,
    private val latitude: Double,
    private val longitude: Double,
    private val listener: SaveLocationDialogListener,
) : Dialog(activity, R.style.FullScreenDialogStyle) {
    private var binding: MymGpsDialogSaveBinding? = null

    /**
     * Builds a left-to-right gradient with 15 dp corners from the given colors, used for the save
     * button.
     */
    private fun getButtonBackground(
        context: Context, vararg color: Int
    ): GradientDrawable? {
        return MymDrawableUtils.getGradientDrawable(
            context,
            MymUtils.dpToPx(context, 15f),
            GradientDrawable.Orientation.LEFT_RIGHT,
            *color
        )
    }

    private fun init() {
        binding = MymGpsDialogSaveBinding.inflate(LayoutInflater.from(this.context))
        binding?.root?.let { setContentView(it) }
        setOnDismissListener {
            listener.onDismiss()
        }
        binding?.cancel?.run {
            setOnClickListener("gps_time_cancel_click", null) {
                dismiss()
            }
        }
        binding?.save?.run {
            setOnClickListener("gps_time_save_click", null) {
                // Example: with savedAddressCount 4 and a configured value of 5, this is the fifth
                // save, so the subscription dialog appears; at counts of 5 or more the test is
                // false, and a value of 0 never matches a non-negative count.
                val savedAddressSubscriptionFrequency =
                    RemoteConfigHelper.configs.getLong("gps_saved_address_subscription_frequency")
                // Offer the subscription when this save reaches the configured count
                if ((savedAddressCount + 1).toLong() == savedAddressSubscriptionFrequency) {
                    val subscription = GPSTimeApp.getInstance().subscription
                    if (subscription != null) {
                        // Saving is handed to this callback, so it happens when the subscription
                        // dialog calls it rather than right away.
                        subscription.showDialog(
                            activity,
                            "save_location",
                            true
                        ) {
                            saveAddressAction()
                        }
                    } else {
                        saveAddressAction()
                    }
                } else {
                    saveAddressAction()
                }

            }
        }


        GPSTimeApp.getInstance().design?.let { design ->
            design.dialogBgColors?.let {
                val bg = MymDrawableUtils.getGradientDrawable(
                    activity,
                    MymUtils.dpToPx(activity, 15f),
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    *it
                )
                // The last dialogBgColors entry is read as a color resource id for the 1 dp
                // border, so the array needs at least one entry.
                bg?.run {
                    this.setStroke(
                        MymUtils.dpToPx(activity, 1f).toInt(),
                        ResourcesCompat.getColor(activity.resources, it[it.size - 1], null)
                    )
                    binding?.root?.background = this
                    // onStart runs later and replaces this window background with a transparent
                    // one, so the root view shows the gradient.
                    window?.setBackgroundDrawable(this)
                }
            }


            design.buttonColors?.let {
                binding?.save?.background = getButtonBackground(activity, *it)
            }
            binding?.cancel?.background = design.cardBg


            design.textColor?.let {
                binding?.dialogTitle?.setTextColor(it)
                binding?.editAddressName?.setTextColor(it)
                binding?.cancel?.setTextColor(it)
                binding?.save?.setTextColor(it)
            }

        }
    }


    /**
     * Runs the insert on a newly started thread and then posts the toast with runOnUiThread,
     * because a Toast has to be shown from the UI thread.
     */
    private fun saveAddress() {
        Thread {
            val locationDao = Common.getDatabase(activity).locationDao()
            val address = Addresses()
            address.savedAddress = savedAddress
            // The name is read when the thread runs; if binding were null, the safe-call chain
            // yields null and toString() gives the text "null".
            address.addressName = binding?.editAddressName?.text.toString()
            address.lat = latitude
            address.lng = longitude
            locationDao.insertAddress(address)
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    activity.getString(com.norvedex.radar.mapapp22.gpstimeaddresscoord.R.string.gps_added_to_list),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }.start()
    }

    /**
     * The insert is asynchronous, so dismiss and listener.onDismiss may run before the row is
     * written; the count is raised for any later save through this instance.
     */
    private fun saveAddressAction() {
        saveAddress()
        dismiss()
        savedAddressCount++
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        setCancelable(true)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        MymBlurUtils.setBlurBackground(activity, window, android.R.color.black, 100)
    }

    override fun show() {
        // Captures the window before super.show() triggers onCreate and onStart, so the capture
        // comes before the blur set up in onStart.
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }

}
