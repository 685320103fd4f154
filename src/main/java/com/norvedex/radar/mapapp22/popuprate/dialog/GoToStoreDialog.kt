/*
 * A full-screen dialog that shows the star rating the user already gave and offers yes, no and
 * close buttons. Callers use show(app, rateAppView, callbacks), which keeps those three values for
 * the click handler. On yes, it calls MymUtils.openApp with this app's package name, registers the
 * lifecycle callbacks and closes the RateAppView. Any click closes this dialog. Button backgrounds
 * and an optional blur backdrop come from the shared RateApp instance when the dialog is created
 * and started.
 */
package com.norvedex.radar.mapapp22.popuprate.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.popuprate.RateApp
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import com.norvedex.radar.mapapp22.popuprate.R
import com.willy.ratingbar.ScaleRatingBar

class GoToStoreDialog(private val activity: Activity, private val givenRate: Float) :
    Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle),
    View.OnClickListener {
    private var buttonYes: TextView? = null
    private var buttonNo: TextView? = null
    private var closeImageView: ImageView? = null
    var app: Application? = null
    private var rateAppView: RateAppView? = null
    private var callbacks: Application.ActivityLifecycleCallbacks? = null

    fun show(
        app: Application?,
        rateAppView: RateAppView?,
        callbacks: Application.ActivityLifecycleCallbacks?
    ) {
        // On the first call, the dialog's onCreate runs inside super.show(). The three fields are
        // only read in onClick, so setting them afterwards is enough.
        super.show()

        this.app = app
        this.rateAppView = rateAppView
        this.callbacks = callbacks
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rate_yes) {
            MymUtils.openApp(
                context,
                context.packageName
            )
            // The callbacks are registered only on the yes path and only when an Application was
            // passed. The RateAppView is closed together with this dialog.
            if (app != null) app!!.registerActivityLifecycleCallbacks(callbacks)
            if (rateAppView != null) rateAppView!!.dismiss()
        }

        // This line runs for every click, so the no and close buttons simply dismiss the dialog.
        dismiss()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_popup_rate_to_store)

        buttonYes = findViewById(R.id.rate_yes)
        buttonNo = findViewById(R.id.rate_no)
        closeImageView = findViewById(R.id.rate_close)

        val baseRatingBar = findViewById<ScaleRatingBar?>(R.id.rate_stars)
        baseRatingBar?.rating = givenRate

        buttonYes?.setOnClickListener(
            "popup_rate_go_to_store_yes_click",
            null,
            this
        )
        buttonNo?.setOnClickListener(
            "popup_rate_go_to_store_no_click",
            null,
            this
        )
        closeImageView?.setOnClickListener(
            "popup_rate_go_to_store_close_click",
            null,
            this
        )

        val rate = RateApp.getInstance()
        // The default submit background is built once from two colour resources and stored on the
        // RateApp instance. Later dialogs reuse that drawable instead of building a new one.
        if (rate?.submitButtonBg == null) {
            if (rate != null) {
                rate.submitButtonBg = MymDrawableUtils.getGradientDrawable(
                    context,
                    100f,
                    intArrayOf(
                        R.color.mym_popup_rate_dialog_submit_bg_color_1,
                        R.color.mym_popup_rate_dialog_submit_bg_color_2
                    )
                )
            }
        }
        rate?.submitButtonBg?.let { buttonYes?.setBackground(it) }

        // A nonzero drawable resource replaces the background set just above.
        if (rate != null && rate.submitButtonBgDrawableRes != 0) {
            buttonYes?.setBackgroundResource(rate.submitButtonBgDrawableRes)
        }

        // The no button has no default. If noButtonBg is null and noButtonBgDrawableRes is 0, it
        // keeps the background from the layout.
        rate?.noButtonBg?.let { buttonNo?.setBackground(it) }
        if (rate != null && rate.noButtonBgDrawableRes != 0) {
            buttonNo?.setBackgroundResource(rate.noButtonBgDrawableRes)
        }
    }

    override fun onStart() {
        super.onStart()

        if (getWindow() != null) {
            // A transparent window background means only the layout's own views are drawn across
            // the full-screen window.
            getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            getWindow()!!.fullScreenStatusAndNavigationBar()

            RateApp.getInstance()?.apply {
                // The blur backdrop is added only when RateApp has a blur colour set. Tapping the
                // view it returns dismisses the dialog.
                blurColorRes?.let {
                    MymBlurUtils.setBlurBackground(
                        activity,
                        getWindow(),
                        it,
                        blurAlpha
                    )
                        .setOnClickListener { view: View? -> dismiss() }
                }
            }
        }
    }
}
