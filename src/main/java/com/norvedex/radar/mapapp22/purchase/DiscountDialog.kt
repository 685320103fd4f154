/*
 * Shows a full-screen discount paywall dialog and routes purchase and restore requests through the
 * SubscriptionHelper passed in. The dialog must be opened with show(tag); onCreate then binds the
 * views, applies the helper's optional offer design and asks the helper for packages. The helper
 * calls back into onPackagesReceived or onError, and a purchase reports back through
 * onStatusChanged. The continue button starts dimmed and unclickable and is enabled once a design
 * is applied or packages arrive. Every way of closing the dialog clears helper.offeringName before
 * dismissing.
 */
package com.norvedex.radar.mapapp22.purchase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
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
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.purchase.utilities.SubUtils
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price
import android.os.Bundle

class DiscountDialog(
    val activity: Activity,
    private val helper: SubscriptionHelper
) : Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle), SubscriptionHelper.PackageReceivedListener,
    SubscriptionListener {

    /**
     * Set only in show(tag), which runs before super.show() and so before onCreate wires the
     * continue button that reads it. Reading it before any show(tag) call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var tag: String

    private var backgroundRoot: View? = null
    private var closeIcon: ImageView? = null
    private var image: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var realPrice: TextView? = null
    private var period: TextView? = null
    private var discountPrice: TextView? = null
    private var discountRate: TextView? = null
    private var continueBtn: Button? = null
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var restoreTextView: TextView? = null
    private var toast: Toast? = null



    /**
     * Caches view references in the nullable fields that setDesign and onPackagesReceived later
     * write into, so it must run before either of them.
     */
    private fun initView() {
        // Closing clears the helper's offering name first; onPackagesReceived reuses this same
        // handler through callOnClick when no packages come back.
        findViewById<ImageView>(R.id.subs_dialog_close)?.setOnClickListener {
            helper.offeringName = null
            dismiss()
        }
        backgroundRoot = findViewById(R.id.subs_dialog_background)
        closeIcon = findViewById(R.id.subs_dialog_close)
        image = findViewById(R.id.subs_dialog_image)
        realPrice = findViewById(R.id.subs_dialog_reel_price)
        period = findViewById(R.id.subs_dialog_period)
        discountPrice = findViewById(R.id.subs_dialog_discount_price)
        discountRate = findViewById(R.id.subs_dialog_discount_rate)
        continueBtn = findViewById(R.id.subs_dialog_continue)
        // Dimmed and disabled until setDesign or onPackagesReceived turns it back to full alpha.
        continueBtn?.alpha = 0.5f
        continueBtn?.isClickable = false
        title = findViewById(R.id.subs_offer_dialog_title)
        subTitle = findViewById(R.id.subs_offer_dialog_subtitle)
        continueBtn?.setOnClickListener {
            // Passes this dialog as the listener, so the purchase result arrives in
            // onStatusChanged, along with the tag given to show(tag).
            helper.purchase(activity, this, tag)
        }
        restoreTextView = findViewById(R.id.subs_dialog_restore)
        restoreTextView?.setOnClickListener("paywall_page_restore") {
            // Uses a separate listener rather than this dialog's onStatusChanged, so a failed
            // restore shows a "not a premium user" message instead of the purchase-failure
            // message.
            helper.restore(object : SubscriptionListener {
                override fun onStatusChanged(subscribed: Boolean?) {
                    // The event name carries the raw result, so it reads true, false or null.
                    MymFirebaseEventUtils.sendEvent(activity, "paywall_restore_subscribed=$subscribed")
                    if (subscribed == true) {
                        activity.getString(R.string.subs_you_can_use_premium_features).apply {
                            showToast(this)
                        }
                        dismiss()
                    } else {
                        activity.getString(R.string.subs_you_are_not_a_premium_user).apply {
                            showToast(this)
                        }
                    }
                }
            })
        }
    }

    /**
     * Does nothing except underline the restore link when helper.offerDesign is null. Each
     * optional field is applied only when set, and each size or font only when greater than 0, so
     * the layout defaults remain otherwise.
     */
    private fun setDesign() {
        restoreTextView?.paintFlags?.let { restoreTextView?.paintFlags = it or Paint.UNDERLINE_TEXT_FLAG }
        helper.offerDesign?.let {
            it.backgroundDrawable?.let {backgroundDrawable ->
                backgroundRoot?.background = backgroundDrawable
            }
            it.backgroundImageWithScaleType?.let { backgroundImageResource ->
                backgroundImage?.setImageResource(backgroundImageResource)
                backgroundImage?.scaleType = it.backgroundImageScaleType
            }
            // Having a design is enough to enable the button here, even before any package has
            // been received.
            continueBtn?.alpha = 1f
            continueBtn?.isClickable = true
            continueBtn?.text = activity.applicationContext.getString(R.string.subs_continue)
            title?.text = it.titleText
            subTitle?.text = it.subTitleText
            // buttonTextColor is used twice: here as the button background, and again further down
            // as the button text color.
            it.buttonTextColor?.let {buttonTextColor ->
                continueBtn?.setBackgroundColor(buttonTextColor)
            }
            it.buttonTextSize?.let {
                continueBtn?.textSize = it.toFloat()
            }
            it.buttonTextFont?.let {
                continueBtn?.typeface = ResourcesCompat.getFont(context, it)
            }
            it.restoreTextColor?.let {
                restoreTextView?.setTextColor(it)
            }
            if (it.restoreTextSizeInDp > 0) {
                restoreTextView?.textSize = it.restoreTextSizeInDp.toFloat()
            }
            image?.setImageDrawable(it.image)
            closeIcon?.setImageDrawable(it.closeIcon)
            it.buttonTextColor?.let {buttonTextColor ->
                continueBtn?.setTextColor(buttonTextColor)
            }
            it.titleTextColor?.let {titleTextColor ->
                title?.setTextColor(titleTextColor)
            }
            it.subTitleTextColor?.let {subTitleTextColor ->
                subTitle?.setTextColor(subTitleTextColor)
            }
            if (it.titleSizeInDp > 0) {
                title?.textSize = it.titleSizeInDp.toFloat()
            }
            if (it.subTitleSizeInDp > 0) {
                subTitle?.textSize = it.subTitleSizeInDp.toFloat()
            }
            if (it.titleFont > 0) {
                title?.typeface = ResourcesCompat.getFont(activity, it.titleFont)
            }
            if (it.subTitleFont > 0) {
                subTitle?.typeface = ResourcesCompat.getFont(activity, it.subTitleFont)
            }

        }
    }
    /**
     * Cancels any previous toast first so that quick repeated messages replace each other rather
     * than queue. A new toast is shown only while the dialog is visible.
     */
    fun showToast(message: String) {
        toast?.cancel()

        if (isShowing) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_offer_subscription)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fullScreenStatusAndNavigationBarForSubscriptionDialog(activity)
        }
        // Turns off the default back-press cancel; the key listener below does the dismissing
        // itself.
        setCancelable(false)
        initView()
        setDesign()
        // Queried only after the views exist, because the callbacks write into them.
        helper.queryPackages(this)
        setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                helper.offeringName = null
                dismiss()
            }
            // Returns true for every key, not just back, so the dialog consumes all key events
            // while it is shown.
            return@setOnKeyListener true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(error: String?) {
        // Release builds ignore the error entirely and the continue button stays as it is. Debug
        // builds select the first test entry, the annual one, as the helper's test package.
        if (!MymUtils.isDebugApk(context)) return
        val subscriptionList = listOf(
            TestPackage(
                packageType = PackageType.ANNUAL,
                price = Price(
                    "$ 10",
                    133L,
                    "USD"
                )
            ),
            TestPackage(
                packageType = PackageType.MONTHLY,
                price = Price(
                    "$ 1",
                    13L,
                    "USD"
                )
            )
        )
        helper.selectedTestPackage = subscriptionList[0]
    }

    @SuppressLint("SetTextI18n")
    override fun onPackagesReceived(packages: List<Package>?) {
        // A null or empty list closes the dialog through the close icon's handler, which clears
        // offeringName and dismisses.
        if (packages.isNullOrEmpty()) {
            closeIcon?.callOnClick()
            return
        }
        // Only the first package is shown.
        val subscriptionPackage: Package? = packages[0]
        if (subscriptionPackage != null) {
            discountPrice?.text = subscriptionPackage.product.price.formatted

            // The price saved for this package type is the reference "real" price shown struck
            // against the store price.
            val realPriceValue = SubUtils.getSavedPackagePrice(
                activity,
                subscriptionPackage.packageType
            )
            Log.d(SubscriptionConstants.SUBSCRIPTION_TAG, realPriceValue.toString())
            Log.d(
                SubscriptionConstants.SUBSCRIPTION_TAG,
                subscriptionPackage.product.price.amountMicros.toString(),
            )
            // The discount is computed as (saved − store micros) / saved × 100, truncated. For
            // example, saved 20,000,000 and store 5,000,000 gives 75. A saved value of 0 makes the
            // float division non-finite before toInt.
            val rate = (((realPriceValue.toFloat() -
                    subscriptionPackage.product.price.amountMicros)
                    / realPriceValue.toFloat()) * 100).toInt()
            discountRate?.text = rate.toString()
            realPrice?.text = SubUtils.formatAmount(
                realPriceValue,
                subscriptionPackage.product.price.currencyCode
            )
            period?.text = ProductPeriod.getPackageTypeString(activity, subscriptionPackage.packageType)
        }
        // Enabled even when the first element was null and no price fields were filled.
        continueBtn?.alpha = 1f
        continueBtn?.isClickable = true
    }

    /**
     * Receives the result of the purchase started by the continue button. Unlike the restore path,
     * these toasts are long, are not routed through showToast, and so are neither cancelled nor
     * limited to while the dialog is visible.
     */
    override fun onStatusChanged(subscribed: Boolean?) {
        if (subscribed == true) {
            activity.getString(R.string.subs_you_can_use_premium_features).apply {
                Toast.makeText(activity, this, Toast.LENGTH_LONG).show()
            }
            helper.offeringName = null
            dismiss()
        } else {
            activity.getString(R.string.subs_something_went_wrong).apply {
                Toast.makeText(activity, this, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Stores the listener in SubscriptionUtils rather than on this dialog, so it is shared by
     * every user of SubscriptionUtils. Returns this so the call can be chained with show(tag).
     */
    fun setSubscriptionListener(listener: SubscriptionListener?): DiscountDialog {
        SubscriptionUtils.listener = listener
        return this
    }

    fun show(tag: String) {
        this.tag = tag
        // The tag becomes part of the analytics event name, one event per distinct tag.
        FirebaseUtils.sendEvent(activity, "discount_paywall_seen_by_$tag")
        super.show()
    }

    /**
     * The no-argument show only logs an error and never displays the dialog, which ensures tag is
     * always set before the dialog appears.
     */
    override fun show() {
        Log.e(SubscriptionConstants.SUBSCRIPTION_TAG, "subscription please use show(tag) method")
    }
}
