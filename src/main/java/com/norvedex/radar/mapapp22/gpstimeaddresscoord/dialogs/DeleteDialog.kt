/*
 * Shows a full-screen confirmation dialog for deleting an item and reports the outcome through a
 * DeleteDialogListener. Calling show first captures the activity window. The platform then runs
 * onCreate, which inflates the layout, wires both buttons and applies the app-wide design colors.
 * After that it runs onStart, which sizes the window and sets the blurred backdrop. Every
 * dismissal, whether from cancel, delete or the back key, ends in listener.onDismiss.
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
import androidx.core.content.res.ResourcesCompat
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSTimeApp
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding.MymGpsDialogDeleteBinding
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import com.norvedex.radar.mapapp22.utils.R

class DeleteDialog(
    private val activity: Activity, private val listener: DeleteDialogListener
) : Dialog(activity, R.style.FullScreenDialogStyle) {
    /**
     * Holds the inflated layout, and stays null until onCreate runs init.
     */
    private var binding: MymGpsDialogDeleteBinding? = null


    /**
     * Builds a left-to-right gradient with 15 dp corners from the given colors for the delete
     * button; a null result clears that button's background.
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
        binding = MymGpsDialogDeleteBinding.inflate(LayoutInflater.from(this.context))
        binding?.root?.let { setContentView(it) }
        setOnDismissListener {
            listener.onDismiss()
        }
        binding?.cancelTextview?.run {
            setOnClickListener("gps_delete_cancel_click", null) {
                dismiss()
            }
        }
        binding?.deleteTextview?.run {
            // onDeleteItem runs before dismiss, so the listener gets the delete request before its
            // onDismiss callback.
            setOnClickListener("gps_delete_click", null) {
                listener.onDeleteItem()
                dismiss()
            }
        }

        // Theming is skipped when the app has no design, and each part is applied only when its
        // own value is present.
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
                    // one, which leaves the root view showing the gradient.
                    window?.setBackgroundDrawable(this)
                }
            }


            design.buttonColors?.let {
                binding?.deleteTextview?.background = getButtonBackground(activity, *it)
            }
            binding?.cancelTextview?.background = design.cardBg


            design.textColor?.let {
                binding?.dialogTitle?.setTextColor(it)
                binding?.cancelTextview?.setTextColor(it)
                binding?.deleteTextview?.setTextColor(it)
            }

        }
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
        // The screenshot is taken before super.show(), which is what triggers onCreate and
        // onStart, so it comes before the blur set in onStart.
        MymBlurUtils.setWindowTakeScreenShot(activity)
        super.show()
    }

}
