/*
 * Shows a full-screen paywall dialog that lists subscription packages, lets the user buy or
 * restore one through a SubscriptionHelper, and styles itself from the helper's design
 * configuration. The dialog opens through show(tag), which stores the tag and sends an analytics
 * event. Its onCreate then binds views in initView, applies styling and the optional looping
 * background video in setDesign, and asks the helper for packages. The helper answers through
 * onPackagesReceived, or through onError, which in debug builds fills the list with two fixed test
 * packages. Purchase results reach onStatusChanged and restore results go to a separate listener;
 * both close the dialog only when subscribed is true.
 */
package com.norvedex.radar.mapapp22.purchase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBarForSubscriptionDialog
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.purchase.adapter.ProductAdapter
import com.norvedex.radar.mapapp22.purchase.comment_page.CommentPagerAdapter
import com.norvedex.radar.mapapp22.util.HorizontalItemDecoration
import com.norvedex.radar.mapapp22.purchase.comment_page.StoreComment
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.MymDimensionUtils
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Full-screen dialog that acts as its own package receiver and purchase listener. Every view field
 * below is nullable because findViewById returns null for ids missing from the inflated layout, so
 * each use checks for null first.
 */
class SubscriptionDialog(val activity: Activity, private val helper: SubscriptionHelper) : Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle), SubscriptionHelper.PackageReceivedListener, SubscriptionListener {
    private var closeIconImageView: ImageView? = null
    private var imageView: ImageView? = null
    private var titleTextView: TextView? = null
    private var subTitleTextView: TextView? = null
    private var featuresWrapperLayout: LinearLayout? = null
    private var commentPager: ViewPager2? = null
    private var dotsIndicator: DotsIndicator? = null
    private var priceTextView: TextView? = null
    private var pricePerPeriodTextView: TextView? = null
    private var periodTextView: TextView? = null
    private var productsRecyclerView: RecyclerView? = null
    /**
     * Internal rather than private, so other code in the same module can reach the continue button
     * directly.
     */
    internal var continueTextView: TextView? = null
    private var restoreTextView: TextView? = null
    private var cancelAnyTimeTextView: TextView? = null
    private var autoRenewableTextView: TextView? = null
    private var diamondIconImageView: ImageView? = null
    private var renewDescriptionTextView: TextView? = null
    private var backgroundRoot: View? = null
    private var backgroundImageView: ImageView? = null
    private var backgroundImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START
    /**
     * Holds only the toast from showToast, so a new message cancels the previous one and onStop
     * can cancel the last one; toasts made in onStatusChanged are not kept here.
     */
    private var toast: Toast? = null
    private var textureView: TextureView? = null
    /**
     * Paywall source tag, set by show(tag) before super.show() triggers onCreate. setDesign reads
     * it and the purchase call passes it on, so it must be assigned before the dialog is created.
     */
    private lateinit var mTag: String

    /**
     * Fills the comment pager with cards from the design and makes the neighbouring pages peek in
     * at the sides.
     */
    private fun addComments(pager: ViewPager2, comments: Array<StoreComment>) {
        val adapter = CommentPagerAdapter(activity as FragmentActivity, comments, helper.getDesign()?.commentCardBgColor)
        pager.adapter = adapter
        // Keeps one page on each side laid out, so the neighbours exist and can be shown partly at
        // the edges.
        pager.offscreenPageLimit = 1

        //calculate margin for prev and next pages
        val resources = activity.resources
        // Distance each neighbour is pulled towards the centre: the visible sliver of the next
        // item plus the current item's horizontal margin.
        val pageOffset =
            resources.getDimension(R.dimen.subs_viewpager_next_item_visible) + resources.getDimension(
                R.dimen.subs_viewpager_current_item_horizontal_margin
            )

        //set page margin
        pager.setPageTransformer { page: View, position: Float ->
            page.translationX = -pageOffset * position
        }
        // The transformer above shifts each page by -pageOffset times its position. The next page
        // (position 1) moves left by pageOffset, the previous one (-1) moves right by the same
        // amount, and the current page (0) stays put. This decoration then adds the item margin so
        // the pages do not touch.
        pager.addItemDecoration(
            HorizontalItemDecoration(
                activity,
                R.dimen.subs_viewpager_current_item_horizontal_margin
            )
        )
        // The dots follow the pager only if the layout has an indicator.
        if (dotsIndicator != null) {
            dotsIndicator!!.setViewPager2(pager)
        }
    }

    /**
     * Adds one TextView per feature string to the container, each with the design's check icon
     * drawn on the left.
     */
    private fun addFeatures(
        container: LinearLayout, design: SubscriptionDesignConfiguration
    ) {
        val colorId = design.featureTextColor
        var textSize: Float? = null
        var font: Typeface? = null
        // Size and font override the inflated layout's values only when positive; zero or less
        // keeps the XML defaults.
        if (design.featureTextSizeInDp > 0) {
            textSize = design.featureTextSizeInDp.toFloat()
        }
        if (design.featureTextFont > 0) {
            font = ResourcesCompat.getFont(activity, design.featureTextFont)
        }
        // A null feature list adds nothing. Features are appended, so calling this twice on the
        // same container would add each one twice.
        if (design.features != null) {
            for (feature in design.features!!.iterator()) {
                // Inflated without a parent, so the root's XML layout params are dropped and the
                // params built below are used instead.
                val tv = layoutInflater.inflate(R.layout.subs_text_feature, null) as TextView
                tv.text = feature
                if (textSize != null) {
                    tv.textSize = textSize
                }
                if (font != null) {
                    tv.typeface = font
                }
                tv.setCompoundDrawablesWithIntrinsicBounds(design.checkIcon, null, null, null)
                // Gap between icon and text, given in dp and converted to pixels; it is 15 dp when
                // the design leaves it null.
                tv.compoundDrawablePadding = MymUtils.dpToPx(
                    activity, design.featureDrawablePaddingSizeInDp?.toFloat() ?: 15f
                ).toInt()

                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                val leftMargin = MymUtils.dpToPx(
                    activity, design.featureHorizontalMarginSizeInDp?.toFloat() ?: 10f
                ).toInt()

                val topMargin = MymUtils.dpToPx(
                    activity, design.featureVerticalMarginSizeInDp?.toFloat() ?: 2f
                ).toInt()

                // The horizontal margin is used on both the left and the right. The defaults are
                // 10 dp horizontal and 2 dp vertical.
                params.setMargins(leftMargin, topMargin, leftMargin, topMargin)
                container.addView(tv, params)
                // Passed to setTextColor as a color value, after the view has been added.
                if (colorId != null) {
                    tv.setTextColor(colorId)
                }
            }
        }
    }

    /**
     * Rescales the video on the TextureView so it keeps its proportions and fills the view,
     * cropping the overflow evenly around the centre; without this, the view stretches the frame
     * to its own size. Example: a 1080x1920 view and a 1920x1080 video give ratios of 0.5625 and
     * about 1.78. The else branch then sets scaleX to 1920 / (1080 / 1.78), about 3.16, so the
     * frame becomes as wide as a correctly proportioned 1920-pixel-tall video.
     */
    internal fun adjustAspectRatio(textureView: TextureView, videoWidth: Int, videoHeight: Int) {
        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()
        val aspectRatio = videoWidth.toFloat() / videoHeight

        val scaleX: Float
        val scaleY: Float

        // Compares the view's ratio with the video's ratio. The result decides which axis is
        // scaled up; the other axis stays at 1.
        if (viewWidth / viewHeight > aspectRatio) {
            // The TextureView is too wide, so the video is stretched across: enlarge its height
            scaleY = viewWidth / (viewHeight * aspectRatio)
            scaleX = 1f
        } else {
            // The TextureView is too tall, so the video is stretched down: enlarge its width
            scaleX = viewHeight / (viewWidth / aspectRatio)
            scaleY = 1f
        }

        val matrix = Matrix()
        // Pivots at the view centre, so the enlargement crops both edges equally instead of
        // growing from the top-left corner.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        textureView.setTransform(matrix)
    }

    /**
     * Binds the layout's views and wires the close, continue and restore buttons. It must run
     * after setContentView and before setDesign, which reads these fields.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.subs_dialog_close)?.setOnClickListener(tag = "paywall_page_closed") {
            dismiss()
        }
        backgroundRoot = findViewById(R.id.subs_dialog_background)
        backgroundImageView = findViewById(R.id.subs_dialog_background_image)
        continueTextView = findViewById(R.id.subs_dialog_continue)
        // The continue button starts dimmed until setDesign or the package list decides otherwise.
        continueTextView?.alpha = 0.5f
        continueTextView?.isClickable = false
        continueTextView?.setOnClickListener(tag = "paywall_page_continue") {
            // Passes this dialog as the listener, together with the tag from show(tag), so the
            // purchase result arrives in onStatusChanged.
            helper.purchase(
                activity, this, mTag
            )
        }
        restoreTextView = findViewById(R.id.subs_dialog_restore)
        restoreTextView?.setOnClickListener(tag = "paywall_page_restore") {
            // Restore reports to its own listener instead of this dialog. It logs the result as an
            // analytics event and uses showToast, which shows nothing once the dialog is gone.
            helper.restore(object : SubscriptionListener {
                override fun onStatusChanged(subscribed: Boolean?) {
                    MymFirebaseEventUtils.sendEvent(activity, "paywall_restore_subscribed=${subscribed}")
                    if (subscribed == true) {
                        showToast(activity.getString(R.string.subs_you_can_use_premium_features))
                        dismiss()
                    } else {
                        showToast(activity.getString(R.string.subs_you_are_not_a_premium_user))
                    }
                }
            })
        }
        imageView = findViewById(R.id.subs_dialog_image)
        titleTextView = findViewById(R.id.subs_dialog_title)
        subTitleTextView = findViewById(R.id.subs_dialog_sub_title)
        featuresWrapperLayout = findViewById(R.id.subs_dialog_features)
        commentPager = findViewById(R.id.subs_dialog_comment_pager)
        dotsIndicator = findViewById(R.id.subs_dialog_pager_dots)
        priceTextView = findViewById(R.id.subs_dialog_price)
        periodTextView = findViewById(R.id.subs_dialog_period)
        pricePerPeriodTextView = findViewById(R.id.subs_dialog_price_per_period)
        productsRecyclerView = findViewById(R.id.subs_dialog_products)
        // Same view as the one given the close listener above; kept so setDesign can replace its
        // icon.
        closeIconImageView = findViewById(R.id.subs_dialog_close)
        diamondIconImageView = findViewById(R.id.subs_dialog_diamond_image)
        autoRenewableTextView = findViewById(R.id.subs_dialog_auto_renewable)
        cancelAnyTimeTextView = findViewById(R.id.subs_dialog_cancel_anytime)
        renewDescriptionTextView= findViewById(R.id.subs_dialog_renew_description)
        textureView  = findViewById(R.id.subs_dialog_video_view)

    }

    /**
     * Applies the helper's design to the bound views. With a null design, only the app label is
     * set as the title.
     */
    @SuppressLint("SetTextI18n")
    private fun setDesign() {
        val design = helper.getDesign()
        if (design != null && design.restoreTextUnderline) {
            restoreTextView?.paintFlags = // underline
                restoreTextView!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        if (titleTextView != null) {
            // The default title is the app's label: the localized label resource when labelRes is
            // non-zero, otherwise the non-localized label. A design titleText set later overrides
            // it.
            val applicationInfo = context.applicationInfo
            val stringId = applicationInfo.labelRes
            val label = if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
                stringId
            )
            titleTextView!!.text = label
        }
        if (design != null) {
            if (design.backgroundDrawable != null) {
                if (backgroundRoot != null) {
                    backgroundRoot!!.background = design.backgroundDrawable
                }
            }
            // The scale type is applied only together with a background image.
            if (design.backgroundImageWithScaleType != null) {
                val image = design.backgroundImageWithScaleType!!
                if (backgroundImageView != null) {
                    backgroundImageView!!.setImageResource(image)
                }
                if (backgroundImageView != null) {
                    backgroundImageView!!.scaleType = design.backgroundImageScaleType
                }
            }
            val buttonActiveDelayInSecond = design.buttonActiveDelayInSecond
            // Only the "tutorial_after_paywall" tag with a non-zero delay keeps the button locked.
            // Any other tag, or a zero delay, enables it at once with the design's button text or
            // the default continue text.
            if (buttonActiveDelayInSecond == 0 || mTag != "tutorial_after_paywall") {
                continueTextView?.alpha = 1f
                continueTextView?.isClickable = true
                if (design.buttonText != null) {
                    continueTextView?.text =
                        activity.applicationContext.getString(design.buttonText!!)
                } else {
                    continueTextView?.text =
                        activity.applicationContext.getString(R.string.subs_continue)
                }
            } else {
                continueTextView?.alpha = 0.5f
                continueTextView?.isClickable = false
                // Counts (1 + delay) seconds with one-second ticks. For a delay of 3 it runs 4000
                // ms, and each tick writes the remaining whole seconds (millisUntilFinished /
                // 1000, truncated) into the wait text. onFinish then enables the button using the
                // same text rule as the branch above.
                object : CountDownTimer(
                    (1 + buttonActiveDelayInSecond) * 1000L,
                    1000L
                ) {
                    @SuppressLint("SetTextI18n", "StringFormatMatches")
                    override fun onTick(millisUntilFinished: Long) {
                        continueTextView?.text = context.getString(
                            R.string.subs_please_wait, millisUntilFinished / 1000
                        )
                    }

                    override fun onFinish() {
                        continueTextView?.alpha = 1f
                        continueTextView?.isClickable = true
                        if (design.buttonText != null) {
                            continueTextView?.text =
                                activity.applicationContext.getString(design.buttonText!!)
                        } else {
                            continueTextView?.text =
                                activity.applicationContext.getString(R.string.subs_continue)
                        }
                    }
                }.start()
            }
            // All three button backgrounds below depend on buttonColor being set. Each one
            // replaces the one before, so the final background is buttonDrawableRes if given,
            // otherwise a rounded shape in buttonColor.
            if (design.buttonColor != null) {
                val color = design.buttonColor!!
                if (continueTextView != null) {
                    continueTextView!!.setBackgroundColor(color)
                }
                // The same color also marks the selected dot.
                if (dotsIndicator != null) {
                    dotsIndicator!!.selectedDotColor = color
                }
                val defaultButtonCorner =
                    MymDimensionUtils.getDimension(context, R.dimen.subs_button_corner_radius)
                // Corner radius comes from the design, or from the subs_button_corner_radius
                // dimension when the design's value is null.
                val buttonRadius = design.buttonRadius ?: defaultButtonCorner

                if (continueTextView != null) {
                    val shape = GradientDrawable()
                    shape.cornerRadius = buttonRadius
                    shape.setColor(color)
                    continueTextView!!.background = shape
                }
                if (design.buttonDrawableRes != null) {
                    continueTextView?.setBackgroundResource(design.buttonDrawableRes!!)
                }
            }
            if (design.buttonTextSize != null) {
                val size = design.buttonTextSize!!
                if (continueTextView != null) {
                    continueTextView!!.setTextSize(size.toFloat())
                }
            }
            if (design.buttonTextFont != null) {
                val resId = design.buttonTextFont!!
                if (continueTextView != null) {
                    continueTextView!!.setTypeface(ResourcesCompat.getFont(context, resId))
                }
            }
            if (design.image != null) {
                if (imageView != null) {
                    imageView!!.setImageDrawable(design.image)
                }
            }
            // Features and comments are added on every call of setDesign, which the code here
            // calls only from onCreate.
            if (featuresWrapperLayout != null) {
                addFeatures(featuresWrapperLayout!!, design)
            }
            if (commentPager != null) {
                if (design.comments != null) {
                    addComments(commentPager!!, design.comments!!)
                }
            }
            if (design.closeIcon != null) {
                if (closeIconImageView != null) {
                    closeIconImageView!!.setImageDrawable(design.closeIcon)
                }
            }
            if (design.diamondIcon != null) {
                if (diamondIconImageView != null) {
                    diamondIconImageView!!.setImageDrawable(design.diamondIcon)
                }
            }
            if (design.buttonTextColor != null) {
                val color = design.buttonTextColor!!
                if (continueTextView != null) {
                    continueTextView!!.setTextColor(color)
                }
            }
            if (design.restoreTextColor != null) {
                val color = design.restoreTextColor!!
                if (restoreTextView != null) {
                    restoreTextView!!.setTextColor(color)
                }
            }
            // Size fields treat 0 or below as "not set", unlike the nullable color fields, which
            // use null.
            if (design.restoreTextSizeInDp > 0) {
                if (restoreTextView != null) {
                    restoreTextView!!.textSize = design.restoreTextSizeInDp.toFloat()
                }
            }
            // One color styles both the auto-renewal text and the cancel-anytime text.
            if (design.autoRenewableTextColor != null) {
                val color = design.autoRenewableTextColor!!
                if (autoRenewableTextView != null) {
                    autoRenewableTextView!!.setTextColor(color)
                }
                if (cancelAnyTimeTextView != null) {
                    cancelAnyTimeTextView!!.setTextColor(color)
                }
            }
            if (design.titleTextColor != null) {
                val color = design.titleTextColor!!
                if (titleTextView != null) {
                    titleTextView!!.setTextColor(color)
                }
            }
            if (design.subTitleTextColor != null) {
                val color = design.subTitleTextColor!!
                if (subTitleTextView != null) {
                    subTitleTextView!!.setTextColor(color)
                }
            }
            // Replaces the app-label title set above whenever a string resource is given.
            if (design.titleText != null) {
                val text = design.titleText!!
                if (titleTextView != null) {
                    titleTextView!!.text = activity.applicationContext.getString(text)
                }
            }
            if (design.titleSizeInDp > 0) {
                if (titleTextView != null) {
                    titleTextView!!.textSize = design.titleSizeInDp.toFloat()
                }
            }
            if (design.titleFont > 0) {
                if (titleTextView != null) {
                    titleTextView!!.setTypeface(
                        ResourcesCompat.getFont(
                            activity, design.titleFont
                        )
                    )
                }
            }
            if (design.subTitleText != null) {
                val text = design.subTitleText!!
                if (subTitleTextView != null) {
                    subTitleTextView!!.text = activity.applicationContext.getString(text)
                }
            }
            if (design.subTitleSizeInDp > 0) {
                if (subTitleTextView != null) {
                    subTitleTextView!!.textSize = design.subTitleSizeInDp.toFloat()
                }
            }
            if (design.subTitleFont > 0) {
                if (subTitleTextView != null) {
                    subTitleTextView!!.setTypeface(
                        ResourcesCompat.getFont(
                            activity, design.subTitleFont
                        )
                    )
                }
            }
            if (design.renewDescriptionTextColor != null) {
                val color = design.renewDescriptionTextColor!!
                if (renewDescriptionTextView != null) {
                    renewDescriptionTextView!!.setTextColor(color)
                }
            }

            // A new MediaPlayer is created on every setDesign call. It is prepared only once the
            // surface exists and a video is set, and it is released when the surface is destroyed.
            textureView?.let { view ->
                val mediaPlayer = MediaPlayer()

                view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture, width: Int, height: Int
                    ) {
                        // Ties the player to this surface. videoPath takes priority over videoUri.
                        mediaPlayer.setSurface(Surface(surface))
                        if (design.videoPath != null){
                            mediaPlayer.setDataSource(design.videoPath!!)
                        }else {
                            if (design.videoUri != null){
                                mediaPlayer.setDataSource(context, design.videoUri!!)
                            } else return // no video configured: nothing to prepare
                        }
                        mediaPlayer.setOnPreparedListener { preparedPlayer ->
                            preparedPlayer.isLooping = true
                            // Runs after preparation, when the video size is known and the view
                            // has been laid out, so the crop scale can be computed.
                            adjustAspectRatio(view, preparedPlayer.videoWidth, preparedPlayer.videoHeight)
                            preparedPlayer.start()
                        }
                        mediaPlayer.prepareAsync()
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture, width: Int, height: Int
                    ) {
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        // The player lives only as long as this surface. Returning true lets the
                        // TextureView release the SurfaceTexture itself.
                        mediaPlayer.release()
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending toast from this method and shows the new text only while the dialog is
     * on screen; after dismiss, the text is dropped.
     */
    internal fun showToast(text: String?) {
        if (toast != null) {
            toast?.cancel()
        }
        if (isShowing) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * Creation order matters: the content view comes before initView, initView before setDesign,
     * and the package query comes last so its callbacks find the views already bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_subscription)
        // Blocks system cancellation; the key listener below still closes the dialog on back.
        setCancelable(false)

        initView()
        setDesign()
        helper.queryPackages(this)

        // back key closes the dialog; every key event is consumed
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) dismiss()
            true
        }
    }

    /**
     * Fallback for a failed package query that acts only in debug builds. It shows two fixed test
     * packages, selects the annual one and displays its price; release builds leave the views
     * untouched.
     */
    @SuppressLint("SetTextI18n")
    override fun onError(error: String?) {
        if (!MymUtils.isDebugApk(context)) return
        val annual = TestPackage(
            PackageType.ANNUAL, Price(
                "$ 10", 133, "USD"
            )
        )
        val monthly = TestPackage(
            PackageType.MONTHLY, Price(
                "$ 1", 13, "USD"
            )
        )

        // The first entry, annual, becomes the selected test package, which the code below then
        // reads back through the helper.
        val testPackages = listOf(annual, monthly)
        helper.setSelectedTestPackage(testPackages[0])

        if (productsRecyclerView != null) {
            val adapter = ProductAdapter(context, helper)
            adapter.addTestPackages(testPackages)
            productsRecyclerView!!.adapter = adapter
        }

        val product = helper.getSelectedTestPackage()
        product ?: return

        if (priceTextView != null) {
            // Makes the price views visible here. Texts take the form "<formatted price> /
            // <period>", so the annual package shows "$ 10 / " followed by ProductPeriod's period
            // string.
            priceTextView!!.visibility = View.VISIBLE
            priceTextView!!.text = product.product.mPrice.formatted
        }
        if (pricePerPeriodTextView != null) {
            pricePerPeriodTextView!!.visibility = View.VISIBLE
            pricePerPeriodTextView!!.text =
                product.product.mPrice.formatted + " / " + ProductPeriod.getPeriodString(
                    activity, product.packageType
                )
        }

        if (periodTextView != null) {
            periodTextView!!.visibility = View.VISIBLE
            periodTextView!!.text = ProductPeriod.getPackageTypeString(activity, product.packageType)
        }
    }

    /**
     * Called by the helper with the queried packages; a null list leaves everything as it is.
     */
    @SuppressLint("SetTextI18n")
    override fun onPackagesReceived(productsList: List<Package?>?) {

        productsList ?: return

        // An empty list dims and locks the continue button. A non-empty list does not re-enable it
        // here; it only replaces the product list with a fresh adapter each time.
        if (productsList.isEmpty()) {
            continueTextView?.alpha = 0.5f
            continueTextView?.isClickable = false
        }

        if (productsList.isNotEmpty()) {
            if (productsRecyclerView != null) {
                val adapter = ProductAdapter(context, helper)
                adapter.addPackages(productsList)
                productsRecyclerView!!.adapter = adapter
            }
        }

        // Prices come from the helper's selected package, not from the list itself. When nothing
        // is selected, the price texts stay unchanged.
        val product = helper.getSelectedPackage()

        product ?: return

        if (priceTextView != null) {
            // Unlike onError, this does not change visibility.
            priceTextView!!.text = product.product.price.formatted
        }
        if (pricePerPeriodTextView != null) {
            pricePerPeriodTextView!!.text =
                product.product.price.formatted + " / " + ProductPeriod.getPeriodString(
                    activity, product.packageType
                )
        }

        if (periodTextView != null) {
            periodTextView!!.text = ProductPeriod.getPackageTypeString(activity, product.packageType)
        }
    }

    /**
     * Reapplies the full-screen status and navigation bar setup each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        if (window != null) fullScreenStatusAndNavigationBarForSubscriptionDialog(
            window!!, activity
        )
    }

    /**
     * Receives the result of helper.purchase. True shows a long toast and closes the dialog; false
     * or null keeps it open with an error toast. These toasts are not stored in toast, so onStop
     * does not cancel them.
     */
    override fun onStatusChanged(subscribed: Boolean?) {
        if (subscribed == true) {
            Toast.makeText(
                activity, activity.getString(R.string.subs_you_can_use_premium_features), Toast.LENGTH_LONG
            ).show()
            dismiss()
        } else {
            Toast.makeText(
                activity, activity.getString(R.string.subs_something_went_wrong), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Cancels the last toast created by showToast.
     */
    override fun onStop() {
        super.onStop()
        if (toast != null) {
            toast!!.cancel()
        }
    }

    /**
     * Stores the listener in SubscriptionUtils.listener rather than in this dialog, replacing any
     * earlier one. It returns this so the call can be chained before show(tag).
     */
    fun setSubscriptionListener(listener: SubscriptionListener?): SubscriptionDialog {
        SubscriptionUtils.listener = listener
        return this
    }

    /**
     * Plain show() only logs and never displays the dialog; show(tag) is the only path here that
     * does.
     */
    override fun show() {
        Log.e(SubscriptionConstants.SUBSCRIPTION_TAG, "subscription please use show(tag) method")
    }

    /**
     * Sets mTag and sends "paywall_seen_by_<tag>" before super.show(), which runs onCreate on
     * first display; onCreate reads mTag.
     */
    fun show(tag: String) {
        mTag = tag
        FirebaseUtils.sendEvent(activity, "paywall_seen_by_$tag")
        super.show()
    }
}
