/*
 * Shows a full-screen dialog that either launches an installed app or sends the user to a store
 * link when the app is missing. Whether the package is installed is checked when the dialog is
 * built, to pick the text and image, and checked again when "yes" is clicked, to choose what to
 * launch. onCreate lays out the default look and then applies any non-null values from the
 * optional design configuration on top. show() captures a screenshot when a blur color is set, and
 * onStart then applies the blur and the window background.
 */
package com.norvedex.radar.mapapp22.core.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.configurations.OpenAppDesignConfiguration
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * The activity supplies the package manager and is the context for launching and for the blur
 * helpers; redirectStoreUrl, when given, takes priority over opening the package by name.
 */
class OpenAppDialog(private val activity: Activity, private val packageName: String,
                    private val designConfiguration: OpenAppDesignConfiguration?,
                    private val redirectStoreUrl: String? = null)
    : Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle), View.OnClickListener {

    /**
     * Starts as true but is overwritten in onCreate before anything reads it.
     */
    private var isInstalled = true

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so reaching the next
     * line means the package exists.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = activity.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_open_app_yes -> {
                // Checked again at click time so the action matches the install state at that
                // moment, not the state when onCreate ran.
                isInstalled = isPackageInstalled(packageName)
                if (isInstalled) {
                    val packageIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity; then nothing starts, but the dialog is still dismissed.
                    if (packageIntent != null) {
                        activity.startActivity(packageIntent)
                    }
                } else {
                    if (redirectStoreUrl != null) {
                        MymUtils.openLink(activity, redirectStoreUrl)
                        // Returns before dismiss(), so after the store link is opened the dialog
                        // stays on screen.
                        return
                    }
                    MymUtils.openApp(activity, packageName)
                }
                dismiss()
            }
            R.id.dialog_open_app_cancel -> dismiss()
        }
    }

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_base_open_app)

        isInstalled = isPackageInstalled(packageName)
        val openAppImageRes = R.drawable.design_app_open_img
        val goToStoreRes = R.drawable.design_redirect_store_img

        val txtPopupText = findViewById<TextView>(R.id.dialog_open_app_text)
        txtPopupText.setText(if (isInstalled) R.string.design_open_app_text else R.string.design_open_app_store_text)


        // Picks the default image that matches the text chosen above: the open-app image when
        // installed, the store image otherwise.
        if (openAppImageRes > 0 && goToStoreRes > 0) {
            val cover = findViewById<ImageView>(R.id.dialog_open_app_main_icon)
            cover.setImageResource(if (isInstalled) openAppImageRes else goToStoreRes)
        }

        val closeBtn = findViewById<View>(R.id.dialog_open_app_cancel)
        // Both buttons send their clicks to onClick, which tells them apart by view id.
        closeBtn.setOnClickListener("open_app_cancel_click", null, this)

        val okButton = findViewById<TextView>(R.id.dialog_open_app_yes)
        okButton.setOnClickListener("open_app_yes_click", null, this)

        // Default gradient for the yes button; a configured yesButtonDrawable replaces it further
        // down.
        val okBackground = MymDrawableUtils.getGradientDrawable(activity, 100f,
            GradientDrawable.Orientation.TR_BL, R.color.design_aw_open_app_yes_button_color)
        okButton.background = okBackground

        // Each configured value is applied only when it is non-null; otherwise the default from
        // the layout or the code above stays in place.
        if (designConfiguration != null) {
            // Change image icon
            val customIcon = designConfiguration.image
            if (customIcon != null) {
                val imgIcon = findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                imgIcon.setImageDrawable(customIcon)
            }

            // Change close button icon
            val closeIcon = designConfiguration.closeIcon
            if (closeIcon != null) {
                val closeButton = findViewById<ImageView>(R.id.dialog_open_app_cancel)
                closeButton.setImageDrawable(closeIcon)
            }

            // Change description text color
            val description = designConfiguration.descriptionTextColor
            if (description != null) {
                val txtDescription = findViewById<TextView>(R.id.dialog_open_app_text)
                txtDescription.setTextColor(description)
            }

            // Change background of button
            val buttonBackground = designConfiguration.yesButtonDrawable
            if (buttonBackground != null) {
                okButton.background = buttonBackground
            }

            // Change text color of button
            val textColor = designConfiguration.yesButtonTextColor
            if (textColor != null) {
                okButton.setTextColor(textColor)
            }

            // A null configured image falls back to the default image, or, when a custom image is
            // set above, to 0, so the custom image stays unless both ids are configured.
            val customOpenAppRes = designConfiguration.openAppImageRes ?: if (customIcon == null) R.drawable.design_app_open_img else 0
            val customGoToStoreRes = designConfiguration.goToStoreImageRes ?: if (customIcon == null) R.drawable.design_redirect_store_img else 0
            // Example: with no custom icon, openAppImageRes set to a drawable id and
            // goToStoreImageRes null, the store side falls back to the default store image; an
            // installed app then shows the configured open-app image.
            if (customOpenAppRes > 0 && customGoToStoreRes > 0) {
                val cover = findViewById<ImageView>(R.id.dialog_open_app_main_icon)
                cover.setImageResource(if (isInstalled) customOpenAppRes else customGoToStoreRes)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = getWindow()
        if (window != null) {
            // A transparent background is set first; a configured drawable, and then a configured
            // color, each replace it, so the color wins when both are set.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.fullScreenStatusAndNavigationBar()
            // Configure blur background color if it required
            if (designConfiguration != null) {
                val blurColor = designConfiguration.blurColor
                if (blurColor != null) {
                    // Tapping the blurred area outside the dialog dismisses it.
                    MymBlurUtils.setBlurBackground(activity, window, blurColor, designConfiguration.blurAlpha).setOnClickListener { dismiss() }
                }

                // Configure custom background resources
                val backgroundDrawable = designConfiguration.backgroundDrawable
                if (backgroundDrawable != null) {
                    window.setBackgroundDrawable(backgroundDrawable)
                }

                // Configure custom background color
                val backgroundColorRes = designConfiguration.backgroundColorRes
                if (backgroundColorRes != null) {
                    window.setBackgroundDrawable(MymColorUtils.getColorDrawable(activity, backgroundColorRes))
                }
            }
        }
    }

    override fun show() {
        val blurColor = designConfiguration?.blurColor
        if (blurColor != null) {
            // Runs only when a blur color is set, which is the same condition onStart uses to add
            // the blur, and runs before super.show(), while the dialog is not yet displayed.
            MymBlurUtils.setWindowTakeScreenShot(activity)
        }
        super.show()
    }
}
