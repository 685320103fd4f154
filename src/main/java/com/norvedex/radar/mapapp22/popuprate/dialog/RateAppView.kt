/*
 * Shows a full-screen rating dialog whose text, colours, header images and backgrounds come from
 * the shared RateApp instance. onCreate must run its three steps in order: inflate the layout,
 * bind the views and click handlers, then apply the style. If no RateApp instance exists, the
 * dialog logs an error and dismisses itself. Each rating change swaps the header image, relabels
 * and dims the store button, and forwards the event to the optional listener. onStart makes the
 * window transparent and full screen, then layers on the optional blur, background drawable and
 * background colour.
 */
package com.norvedex.radar.mapapp22.popuprate.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.popuprate.R
import com.norvedex.radar.mapapp22.popuprate.RateApp
import com.norvedex.radar.mapapp22.popuprate.common.RateUtils
import com.norvedex.radar.mapapp22.popuprate.listeners.AddRateListener
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDimensionUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

class RateAppView(
    private val activity: Activity, private val listener: AddRateListener?
) : AlertDialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle), BaseRatingBar.OnRatingChangeListener,
    Animation.AnimationListener {

    private var ratingBar: ScaleRatingBar? = null
    private var btnStore: TextView? = null
    private var btnThanks: TextView? = null
    private var headerDialog: ImageView? = null
    private var dialogSubTitle: TextView? = null
    private var closeImageView: ImageView? = null

    private var mRootLayout: View? = null

    /**
     * Indexed by the integer part of the rating, so 3.5 stars shows headers[3]; the initial header
     * uses index 5. Any array assigned from rate.headers must therefore have at least six entries
     * and cover every rating the bar can report.
     */
    private var headers: IntArray = RateUtils.headerBg
    /**
     * Stays 0 unless the style sets a fixed header; a nonzero value stops onRatingChange from
     * swapping header images.
     */
    private var singleHeader: Int = 0

    /**
     * Depends on setContent having run first; every view field is nullable, so a view that is not
     * found just makes the later ?. calls do nothing.
     */
    private fun initViews() {
        headerDialog = findViewById(R.id.rate_img)
        dialogSubTitle = findViewById(R.id.rate_title)
        ratingBar = findViewById(R.id.rate_stars)
        btnStore = findViewById(R.id.rate_yes)
        btnThanks = findViewById(R.id.rate_no)
        closeImageView = findViewById(R.id.rate_close)
        mRootLayout = findViewById(R.id.rate_dialog)

        // This button only notifies the listener and leaves the dialog open, unlike the close icon
        // below.
        btnThanks?.setOnClickListener("rate_no_click") {
            listener?.onThanksClick()
        }

        closeImageView?.setOnClickListener("rate_close_click") {
            listener?.onThanksClick()
            this.dismiss()
        }

        // The dialog is not dismissed here either; closing it after the store action is left to
        // the listener.
        btnStore?.setOnClickListener("rate_yes_click") {
            listener?.rateNowClick()
        }

        ratingBar?.setOnRatingChangeListener(this@RateAppView)
    }

    private fun setContent() {
        // Without a RateApp instance no layout is set, and configureStyle then dismisses the
        // dialog.
        if (RateApp.getInstance() != null) {
            setContentView(R.layout.dialog_popup_rate)
        }
    }
    @SuppressLint("RestrictedApi")
    private fun configureStyle() {
        // Returns early after dismissing, so none of the styling below runs without an instance.
        val rate = RateApp.getInstance() ?: run {
            Log.e("MYM", "init Rate module in Application class")
            dismiss()

            return
        }
        // Rating bar animation
        val pop = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_in)
        // Registering this dialog as the listener chains the zoom-in into the zoom-out started in
        // onAnimationEnd.
        pop.setAnimationListener(this)
        ratingBar?.startAnimation(pop)

        // Desc set
        if (rate.desc != 0) {
            dialogSubTitle?.setText(rate.desc)
        }

        // Dialog Bg
        if (rate.dialogBg != 0) {
            mRootLayout?.setBackgroundResource(rate.dialogBg)
        }

        // Rating bar style
        if (rate.emptyStar != 0) {
            ratingBar?.setEmptyDrawableRes(rate.emptyStar)
        }
        if (rate.filledStar != 0) {
            ratingBar?.setFilledDrawableRes(rate.filledStar)
        }

        if (rate.headers != null) {
            headers = rate.headers!!
        }
        // other buttons style
        if (rate.submitButtonBg == null) {
            // The default gradient is written back onto the shared RateApp instance, so later
            // dialogs reuse it instead of rebuilding it.
            rate.submitButtonBg = MymDrawableUtils.getGradientDrawable(
                context,
                MymDimensionUtils.getDimension(
                    context,
                    R.dimen.popup_rate_button_corner_radius
                ),
                intArrayOf(
                    R.color.mym_popup_rate_dialog_submit_bg_color_1,
                    R.color.mym_popup_rate_dialog_submit_bg_color_2
                )
            )
        }
        if (rate.submitButtonBg != null) {
            btnStore?.background = rate.submitButtonBg
        }
        // Runs after the Drawable assignment above, so a drawable resource id takes precedence
        // over submitButtonBg.
        if (rate.submitButtonBgDrawableRes != 0) {
            btnStore?.setBackgroundResource(rate.submitButtonBgDrawableRes)
        }
        if (rate.submitButtonTextColor != 0) {
            btnStore?.setTextColor(ContextCompat.getColor(context, rate.submitButtonTextColor))
        }


        if (rate.noButtonBg != null) {
            btnThanks?.background = rate.noButtonBg
        }
        if (rate.noButtonBgDrawableRes != 0) {
            btnThanks?.setBackgroundResource(rate.noButtonBgDrawableRes)
        }
        if (rate.noButtonTextColor != 0) {
            btnThanks?.setTextColor(ContextCompat.getColor(context, rate.noButtonTextColor))
        }
        if (rate.descTextColor != 0) {
        dialogSubTitle?.setTextColor(ContextCompat.getColor(context, rate.descTextColor))
        }
        if (rate.singleHeader != 0) {
            singleHeader = rate.singleHeader
            headerDialog?.setImageResource(rate.singleHeader)
        }
        // Without a fixed header, the dialog starts on the highest-index header image.
        if (rate.singleHeader == 0) {
            headerDialog?.setImageResource(headers[5])
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
        initViews()
        configureStyle()
    }

    /**
     * With minRateForStore() equal to 4, a user choosing 4 stars gets the submit text at full
     * opacity, while 3 stars gets the feedback text at 0.5 alpha. A change that does not come from
     * the user always gets the feedback style, whatever the value.
     */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        val index = rating.toInt()
        if (singleHeader == 0) {
            headerDialog?.setImageResource(headers[index])
        }
        val text = if (fromUser && rating >= RateApp.minRateForStore()) {
            R.string.mym_popup_rate_submit
        } else {
            R.string.mym_popup_rate_feedback
        }
        val alpha = if (fromUser && rating >= RateApp.minRateForStore()) {
            1.0f
        } else {
            0.5f
        }
        Log.i("ADM_rate", "rate from remote ->${RateApp.minRateForStore()}")

        btnStore?.setText(text)
        btnStore?.alpha = alpha
        // Runs after the button update, so the listener receives btnStore in its new state and can
        // adjust it further.
        listener?.onRated(ratingBar, rating, fromUser, btnStore)
    }

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // The zoom-out gets no listener, so the chain stops after this one animation instead of
        // looping.
        val zoomOut = AnimationUtils.loadAnimation(context, R.anim.mym_pop_rate_zoom_out)
        ratingBar?.startAnimation(zoomOut)
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onStart() {
        super.onStart()
        // Setting the window background to transparent first leaves the later steps as the only
        // visible backdrop.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.fullScreenStatusAndNavigationBar()
            RateApp.getInstance()?.let { rate ->
                rate.blurColorRes?.let { blurColorRes->
                    MymBlurUtils.setBlurBackground(activity, it,
                        color = blurColorRes, alpha = rate.blurAlpha)
                }
                rate.backgroundDrawableRes?.let { backgroundDrawableRes->
                    it.setBackgroundDrawable(
                        MymDrawableUtils.getDrawable(this.activity,
                            resId = backgroundDrawableRes))
                }
                // Applied after the drawable above, so when both are configured the colour
                // replaces the drawable as the window background.
                rate.backgroundColorRes?.let { backgroundColorRes->
                    it.setBackgroundDrawable(MymColorUtils.getColorDrawable(this.activity,
                        resId = backgroundColorRes))
                }
            }
        }
    }
}
