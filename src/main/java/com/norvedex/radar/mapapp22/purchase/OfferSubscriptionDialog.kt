/*
 * Full-screen, non-cancelable offer paywall that shows a discounted subscription price with a
 * countdown and starts a purchase through SubscriptionHelper. onCreate inflates the views, applies
 * the helper's offerDesign, starts the timer and asks the helper for packages, passing itself as
 * the listener; onPackagesReceived then fills in the price line, and onStatusChanged reacts to the
 * purchase result. The dialog must be opened with show(tag), because the tag names the sent event
 * and is passed to purchase, while the plain show() only logs. The close icon, the back key and a
 * successful subscription each clear helper.offeringName before dismissing.
 */
package com.norvedex.radar.mapapp22.purchase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBarForSubscriptionDialog
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price
import java.util.Locale

class OfferSubscriptionDialog(
    val activity: Activity, private val helper: SubscriptionHelper
) : Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle),
    SubscriptionHelper.PackageReceivedListener, SubscriptionListener {

    private var timer: TextView? = null
    private var backgroundImage: ImageView? = null
    private var backgroundRoot: View? = null
    private var image: ImageView? = null
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var continueBtn: Button? = null
    private var closeIcon: ImageView? = null
    private var realPrice: TextView? = null
    private var renewDescription: TextView? = null
    private lateinit var tag: String
    /**
     * Discount percentage used to raise the struck-through price; it stays 0 unless
     * setCostPercentage is called.
     */
    private var costPercent = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.subs_dialog_offer_subscription)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        window?.fullScreenStatusAndNavigationBarForSubscriptionDialog(activity)
        // Back is not left to the default cancel handling; the key listener below closes the
        // dialog itself.
        setCancelable(false)
        initView()
        setDesign()

        // Fetching available packages to show on UI.
        helper.queryPackages(this)
        // Returns true for every key, so all key events are consumed here, and only back closes
        // the dialog.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                helper.offeringName = null
                dismiss()
            }
            true
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.subs_dialog_close)?.setOnClickListener {
            helper.offeringName = null
            dismiss()
        }

        backgroundRoot = findViewById(R.id.subs_dialog_background)
        closeIcon = findViewById(R.id.subs_dialog_close)
        image = findViewById(R.id.subs_dialog_image)
        realPrice = findViewById(R.id.subs_dialog_reel_price)
        renewDescription = findViewById(R.id.subs_dialog_renew_description)
        continueBtn = findViewById(R.id.subs_dialog_continue)
        // The button starts dimmed; setDesign brings it to full opacity when a design exists, and
        // onPackagesReceived dims it again for an empty package list.
        continueBtn?.alpha = 0.5f
        continueBtn?.isClickable = false
        title = findViewById(R.id.subs_offer_dialog_title)
        subTitle = findViewById(R.id.subs_offer_dialog_subtitle)
        timer = findViewById(R.id.subs_dialog_timer)

        // tag is lateinit and is assigned by show(tag), the only method here that calls
        // super.show(), so it is set before this click can happen.
        continueBtn?.setOnClickListener {
            // Purchase selected item
            helper.purchase(activity, this, tag)
        }
    }

    private fun setDesign() {
        // Without an offerDesign nothing is styled, no countdown starts and the button stays
        // dimmed.
        val design = helper.offerDesign ?: return
        design.backgroundDrawable?.let { backgroundRoot?.background = it }
        design.backgroundImageWithScaleType?.let {
            backgroundImage?.setImageResource(it)
            backgroundImage?.scaleType = design.backgroundImageScaleType
        }
        continueBtn?.alpha = 1.0f
        continueBtn?.isClickable = true
        continueBtn?.text = activity.applicationContext.getString(R.string.subs_continue)

        title?.text = design.titleText
        subTitle?.let { subTitle ->
            val index = design.subTitleText.indexOf("\n")
            if (index > 0) {
                val firstLine = design.subTitleText.substring(0, index)
                val secondLine = design.subTitleText.substring(index)

                val spannableString = SpannableString(firstLine)
                spannableString.setSpan(RelativeSizeSpan(1.5f), 0, firstLine.length, 0) // set size

                val builder = SpannableStringBuilder()
                builder.append(spannableString, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(secondLine)

                subTitle.includeFontPadding = false
                subTitle.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }
        design.buttonTextColor?.let { continueBtn?.setBackgroundColor(it) }
        design.buttonTextSize?.let {
            continueBtn?.textSize = it.toFloat()
        }
        design.buttonTextFont?.let {
            continueBtn?.typeface = ResourcesCompat.getFont(context, it)
        }
        image?.setImageDrawable(design.image)
        closeIcon?.setImageDrawable(design.closeIcon)
        design.buttonTextColor?.let { continueBtn?.setTextColor(it) }
        design.titleTextColor?.let { title?.setTextColor(it) }
        design.subTitleTextColor?.let { subTitle?.setTextColor(it) }

        // Sizes and font ids of zero or less count as unset and leave the layout values in place.
        if (design.titleSizeInDp > 0) {
            title?.setTextSize(design.titleSizeInDp.toFloat())
        }
        if (design.subTitleSizeInDp > 0) {
            subTitle?.setTextSize(design.subTitleSizeInDp.toFloat())
        }

        if (design.titleFont > 0) {
            title?.typeface = ResourcesCompat.getFont(activity, design.titleFont)
        }

        if (design.subTitleFont > 0) {
            subTitle?.typeface = ResourcesCompat.getFont(activity, design.subTitleFont)
        }

        // Ticks every second for timeInSecond seconds; for example 3725 seconds left shows
        // 01:02:05 after the expiry label, since 3725 / 3600 = 1, 125 / 60 = 2 and 5 remain. When
        // the countdown ends the dialog dismisses itself.
        val time: Long = design.timeInSecond * 1000L
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                val hours = secondsRemaining / 3600
                val minutes = (secondsRemaining % 3600) / 60
                val seconds = secondsRemaining % 60

                timer?.let {
                    val timeString = String.format(
                        Locale.getDefault(),
                        "%s: %02d:%02d:%02d",
                        context.getString(R.string.subs_offer_will_expire_in),
                        hours,
                        minutes,
                        seconds
                    )
                    it.text = timeString
                }
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    override fun onPackagesReceived(packages: List<Package>?) {
        // A null list changes nothing; an empty one only dims the continue button.
        if (packages == null) return

        if (packages.isNotEmpty()) realPrice?.let {
            // The struck-through price is the offer price raised by the discount percentage
            val multiplier = costPercent / 100.0
            val factor = 1 - multiplier
            val costNumber =
                packages[0].product.price.amountMicros.toInt() / factor / 1_000_000
            val costString = costNumber.toInt().toString()
            val priceInt = packages[0].product.price.amountMicros / 1_000_000
            // Lowercased name of the first package's billing period unit, printed after the slash.
            val renewType = packages[0].product.period?.unit?.name?.lowercase()
            val currencyCode = packages[0].product.price.currencyCode
            val htmlContent = String.format(
                Locale.getDefault(),
                "Only %s %s.99/%s (<strike>%s.99</strike>)",
                currencyCode,
                priceInt.toString(),
                renewType,
                costString

            )
            // Android N and later take the mode flag; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                realPrice?.text = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY)
            } else {
                realPrice?.text = Html.fromHtml(htmlContent)
            }
        }

        if (packages.isEmpty()) {
            continueBtn?.alpha = 0.5f
            continueBtn?.isClickable = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(error: String?) {

        // Release builds ignore the error; debug builds set the helper's selectedTestPackage to
        // the first, annual, test entry.
        if (!MymUtils.isDebugApk(context)) return

        val testData: List<TestPackage> = listOf(
            TestPackage(
                PackageType.ANNUAL, Price("$ 10", 133, "USD")
            ), TestPackage(
                PackageType.MONTHLY, Price("$ 1", 13, "USD")
            )
        )

        helper.selectedTestPackage = testData[0]
    }

    override fun onStatusChanged(subscribed: Boolean?) {
        // Only an explicit true counts as success; false or null shows the error toast and leaves
        // the dialog open.
        if (subscribed == true) {
            Toast.makeText(
                activity, activity.getString(R.string.subs_you_can_use_premium_features), Toast.LENGTH_LONG
            ).show()
            helper.offeringName = null
            dismiss()
        } else {
            Toast.makeText(
                activity, activity.getString(R.string.subs_something_went_wrong), Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Read only inside onPackagesReceived, so it must be set before the packages arrive to change
     * the struck-through price.
     */
    fun setCostPercentage(costPercent: Int) {
        this.costPercent = costPercent
    }

    /**
     * Stores the listener in SubscriptionUtils, where it is shared beyond this dialog, and returns
     * the dialog for chaining.
     */
    fun setSubscriptionListener(listener: SubscriptionListener?): OfferSubscriptionDialog {
        SubscriptionUtils.listener = listener
        return this
    }

    /**
     * Keeps the tag for purchase, sends offer_paywall_seen_by_ followed by the tag, then displays
     * the dialog.
     */
    fun show(tag: String) {
        this.tag = tag
        FirebaseUtils.sendEvent(activity, "offer_paywall_seen_by_$tag")
        super.show()
    }

    /**
     * Only logs an error and never displays the dialog, so callers must use show(tag).
     */
    override fun show() {
        Log.e(SubscriptionConstants.OFFER_SUBSCRIPTION_TAG, "subscription please use show(tag) method")
    }
}
