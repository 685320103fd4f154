/*
 * Shows an exit confirmation over an activity, or skips the dialog when a remote config flag asks
 * for an immediate exit. onCreate inflates the layout, wires the yes, no and close views, gives
 * both buttons default gradient backgrounds, and then lets an optional ExitDesignConfiguration
 * override the image, icon, colors and backgrounds. When a blur color is configured, show()
 * captures the activity before the window appears. onStart, which runs during show, then lays the
 * blur overlay and window background. Yes finishes the activity's task; no, the close icon and a
 * tap on the blur overlay only dismiss.
 */
package com.norvedex.radar.mapapp22.core.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.configurations.ExitDesignConfiguration
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.extensions.hide
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.extensions.show
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

class ExitDialog(val activity: Activity,
                 private val designConfiguration: ExitDesignConfiguration?) :
    Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle) {

    /**
     * Finishes the activity's task and removes it from recents, rather than only closing this
     * dialog.
     */
    private fun finishActivity() {
        activity.finishAndRemoveTask()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before any content is set, which is why it comes
        // ahead of the flag check and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // When the flag is true, the activity is finished and the method returns before a layout
        // is set, so none of the views below are created.
        if (RemoteConfigHelper.configs.getBoolean("exit_without_dialog")) {
            finishActivity()
            return
        }
        setContentView(R.layout.dialog_base_exit)
        val yesDialog = findViewById<TextView>(R.id.dialog_exit_yes)
        val noDialog = findViewById<TextView>(R.id.dialog_exit_no)
        val cancelDialogIcon = findViewById<View>(R.id.dialog_exit_cancel)
        yesDialog?.setOnClickListener(eventName = "exit_dialog_yes") {
            finishActivity()
        }
        noDialog?.setOnClickListener(eventName = "exit_dialog_no") {
            dismiss()
        }
        cancelDialogIcon?.setOnClickListener(eventName = "exit_dialog_cancel") {
            dismiss()
        }
        // Defaults are applied first so that any drawable from the design configuration below
        // replaces them; the yes button passes one color resource, the no button two.
        yesDialog?.background = MymDrawableUtils.getGradientDrawable(
            context = activity,
            cornerRadius = 100f,
            orientation = GradientDrawable.Orientation.TR_BL,
            colors = intArrayOf(R.color.design_aw_exit_yes_button_color)
        )
        noDialog?.background = MymDrawableUtils.getGradientDrawable(
            context = activity,
            cornerRadius = 100f,
            orientation = GradientDrawable.Orientation.TR_BL,
            colors = intArrayOf(
                R.color.design_aw_exit_no_button_color_1,
                R.color.design_aw_exit_no_button_color_2
            )
        )
        // Overrides run only when a configuration was passed; without one, the close icon keeps
        // the visibility set in its layout.
        designConfiguration?.let { designConfig ->
            designConfig.image?.let { image ->
                findViewById<ImageView>(R.id.dialog_exit_main_icon).setImageDrawable(image)
            }
            // Same view as cancelDialogIcon, looked up again as an ImageView; it is shown only
            // when the configuration supplies a close icon and hidden otherwise.
            val cancelIcon =
                findViewById<ImageView>(R.id.dialog_exit_cancel)
            designConfig.closeIcon?.let { drawable ->
                cancelIcon?.show()
                cancelIcon?.setImageDrawable(drawable)
            } ?: run {
                cancelIcon?.hide()
            }

            designConfig.descriptionTextColor?.let { color ->
                findViewById<TextView>(R.id.dialog_exit_text).setTextColor(color)
            }
            designConfig.yesButtonDrawable?.let { drawable ->
                yesDialog?.background = drawable
            }
            // Applied after yesButtonDrawable, so when both are set the resource background
            // replaces the drawable.
            designConfig.yesButtonDrawableRes?.let { drawableRes ->
                yesDialog?.setBackgroundResource(drawableRes)
            }
            designConfig.yesButtonTextColor?.let { color ->
                yesDialog?.setTextColor(color)
            }
            designConfig.noButtonDrawable?.let { drawable ->
                noDialog?.background = drawable
            }
            // As with the yes button, a background resource here replaces a noButtonDrawable set
            // just above.
            designConfig.noButtonDrawableRes?.let { drawableRes ->
                noDialog?.setBackgroundResource(drawableRes)
            }
            designConfig.noButtonTextColor?.let { color ->
                noDialog?.setTextColor(color)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The transparent background comes first so a configured drawable or color below can
        // replace it; backgroundColorRes is applied last and wins over backgroundDrawable.
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.fullScreenStatusAndNavigationBar()
            // The blur overlay is added only when blurColor is non-null, the same condition that
            // triggers the screenshot in show(). A click on the view it returns dismisses the
            // dialog.
            designConfiguration?.let { designConfig ->
                designConfig.blurColor?.let { color ->
                    MymBlurUtils.setBlurBackground(
                        activity = activity,
                        window,
                        color = color,
                        alpha = designConfig.blurAlpha
                    ).setOnClickListener {
                        dismiss()
                    }
                }
                designConfig.backgroundDrawable?.let {
                    window.setBackgroundDrawable(it)
                }
                designConfig.backgroundColorRes?.let {
                    window.setBackgroundDrawable(MymColorUtils.getColorDrawable(activity, it))
                }
            }
        }
    }

    override fun show() {
        // The screenshot is taken before super.show() puts the dialog window on screen; onStart,
        // called from show, builds the blur under this same condition.
        designConfiguration?.blurColor?.let {
            MymBlurUtils.setWindowTakeScreenShot(activity)
        }
        super.show()
    }
}
