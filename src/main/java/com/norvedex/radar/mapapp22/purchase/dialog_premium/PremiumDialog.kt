/*
 * Shows a full-screen, non-cancelable dialog for subscribers that styles itself from the helper's
 * design configuration, lists feature texts, offers optional menu links and lets the user send a
 * comment to Firebase Realtime Database. onCreate inflates the layout, then initView binds views
 * and click handlers, and only after that does setDesign fill in text, fonts, colors and features.
 * Menu entries come from setPremiumFeatures, which must be called before the dialog is first
 * created, because setDesign reads them only once in onCreate. A sent comment is also stored in
 * SubscriptionPrefs, and initView reloads it into the field on every creation. Within this class,
 * the close, no, successful send and menu handlers dismiss the dialog.
 */
package com.norvedex.radar.mapapp22.purchase.dialog_premium

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children

import com.google.firebase.database.FirebaseDatabase
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.purchase.SubscriptionDesignConfiguration
import com.norvedex.radar.mapapp22.purchase.SubscriptionHelper
import com.norvedex.radar.mapapp22.purchase.SubscriptionPrefs
import com.norvedex.radar.mapapp22.purchase.utilities.SubUtils
import com.norvedex.radar.mapapp22.utils.FirebaseUtils

import java.util.Calendar

import kotlin.math.ceil

/**
 * The activity is used as the context for resources, fonts, toasts, prefs and the device id
 * lookup.
 */
class PremiumDialog(val activity: Activity, private val helper: SubscriptionHelper) :
    Dialog(activity, com.norvedex.radar.mapapp22.utils.R.style.FullScreenDialogStyle) {
    private var imageView: ImageView? = null
    private var googleTextView: TextView? = null
    private var tryPremiumTextView: TextView? = null
    private var backgroundView: View? = null
    private var titleTextView: TextView? = null
    private var subTitleTextView: TextView? = null
    private var descriptionTextView: TextView? = null
    private var featuresWrapperLayout: LinearLayout? = null
    private var menuWrapperLayout: LinearLayout? = null
    private var commentEditText: EditText? = null
    /**
     * Holds the menu entries given to setPremiumFeatures; it stays null when none were given, and
     * then no menu rows are built.
     */
    private var premiumMenu: Array<out PremiumMenu>? = null
    private var sendButton: Button? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the layout from resizing or panning when the keyboard opens for the comment field.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.norvedex.radar.mapapp22.purchase.R.layout.subs_dialog_premium)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close the dialog, so the click handlers are the
        // way out.
        setCancelable(false)

        initView()
        // setDesign writes into the fields that initView assigns, so this order is required.
        setDesign()

    }

    private fun initView() {
        findViewById<ImageView>(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_close)?.apply {
            setOnClickListener(this, "premium_close_click") { dismiss() }
        }
        findViewById<Button>(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_button_no)?.apply {
            setOnClickListener(this, "premium_no_click") { dismiss() }
        }

        backgroundView =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_background)

        sendButton = findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_send)
        commentEditText = findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_comment)
        // Prefills the comment field with the last comment that was sent.
        val commentMessage = SubscriptionPrefs(activity).commentMessage
        commentEditText?.setText(commentMessage)
        // Only a non-null blank saved message selects subs_send; a null or non-blank one selects
        // subs_change.
        sendButton?.text =
            activity.getString(if (commentMessage?.isBlank() == true) com.norvedex.radar.mapapp22.purchase.R.string.subs_send else com.norvedex.radar.mapapp22.purchase.R.string.subs_change)
        googleTextView =
            findViewById<TextView>(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_google)?.apply {
                // Opening the link leaves the dialog open.
                setOnClickListener(this, "premium_google_click") { SubUtils.openLink(activity) }
            }
        sendButton?.apply {
            setOnClickListener(this, "premium_send_click") {
                // The dialog closes only when sendComment accepted the text; on empty input its
                // toast is shown and the dialog stays.
                if (sendComment()) {
                    Toast.makeText(
                        activity,
                        com.norvedex.radar.mapapp22.purchase.R.string.subs_3_comment_sent,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    dismiss()
                }
            }
        }
        imageView = findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_image)
        titleTextView = findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_title)
        subTitleTextView =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_subtitle)
        featuresWrapperLayout =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_features)
        menuWrapperLayout =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_menu_wrapper)
        descriptionTextView =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_description)
        tryPremiumTextView =
            findViewById(com.norvedex.radar.mapapp22.purchase.R.id.premium_dialog_try_premium)
    }

    /**
     * Returns true once the write is issued; Firebase's setValue is asynchronous, and its
     * completion is not awaited here.
     */
    private fun sendComment(): Boolean {
        val comment = commentEditText?.text?.toString()
        return if (!comment.isNullOrEmpty()) {
            val database = FirebaseDatabase.getInstance()
            var androidId = Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Fall back to a timestamp key when no device id is available
            if (androidId.isNullOrEmpty()) {
                // A millisecond timestamp makes a new key per send, so without a device id earlier
                // comments are not overwritten.
                androidId = Calendar.getInstance().timeInMillis.toString()
            }
            val myRef = database.reference
            // With a device id, each new send replaces that device's previous comment under the
            // same key.
            myRef.child("user-comments").child(androidId).setValue(comment)
            SubscriptionPrefs(activity).commentMessage = comment
            true
        } else {
            Toast.makeText(
                this.activity,
                this.activity.getString(com.norvedex.radar.mapapp22.purchase.R.string.subs_3_comment_can_not_empty),
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    private fun setDesign() {
        titleTextView?.text =
            context.applicationInfo.labelRes.let { if (it == 0) context.applicationInfo.nonLocalizedLabel.toString() else context.getString(it) }
        // Without a design configuration, the layout keeps its own background, image, colors and
        // fonts, and no features are added.
        helper.getDesign()?.let {
            it.backgroundDrawable?.let { drawable -> backgroundView?.background = drawable }
            it.buttonColor?.let { color ->
                sendButton?.backgroundTintList =
                    ColorStateList.valueOf(color)
            }
            imageView?.setImageDrawable(it.image)
            featuresWrapperLayout?.addFeatures(it)
            // A font id of 0 or less means no font, so only positive ids are loaded.
            if (it.fonts.bold > 0) {
                val boldTypeface = ResourcesCompat.getFont(activity, it.fonts.bold)
                titleTextView?.typeface = boldTypeface
                googleTextView?.typeface = boldTypeface
                tryPremiumTextView?.typeface = boldTypeface
            }
            if (it.fonts.medium > 0) {
                val mediumTypeface = ResourcesCompat.getFont(activity, it.fonts.medium)
                subTitleTextView?.typeface = mediumTypeface
                descriptionTextView?.typeface = mediumTypeface
            }
        }
        // An empty array is treated like null, and no menu rows are built.
        premiumMenu?.let {
            if (it.isNotEmpty()) {
                addMenu()
            }
        }
        // The app label is resolved the same way as for the title and passed as the format
        // argument.
        descriptionTextView?.text = activity.getString(
            com.norvedex.radar.mapapp22.purchase.R.string.subs_you_are_subscriber_of_app,
            context.applicationInfo.labelRes.let {
                if (it == 0)
                    context.applicationInfo.nonLocalizedLabel.toString()
                else
                    context.getString(it)
            }
        )
    }

    /**
     * Adds one TextView per feature string, each with the design's check icon on its left.
     */
    private fun LinearLayout.addFeatures(design: SubscriptionDesignConfiguration) {
        design.features?.let {
            for (feature in it) {
                val textView =
                    layoutInflater.inflate(com.norvedex.radar.mapapp22.purchase.R.layout.subs_text_feature, null) as TextView
                textView.text = feature
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    design.checkIcon,
                    null,
                    null,
                    null
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // 10 dp of margin on the left and right, converted to pixels for this screen.
                val margin = MymUtils.dpToPx(activity, 10f).toInt()
                layoutParams.setMargins(margin, 0, margin, 0)
                addView(textView, layoutParams)
            }
        }
    }

    /**
     * Requires premiumMenu to be non-null; setDesign calls it only for a non-empty array.
     */
    private fun addMenu() {
        val colors = activity.resources.getIntArray(com.norvedex.radar.mapapp22.purchase.R.array.subs_feature_menu_colors)
        // Menu items are laid out in two rows
        val halfListSize = ceil(premiumMenu!!.size / 2.0f).toInt()
        for (menu in premiumMenu!!) {
            // A new horizontal row is added each time an entry's index is a multiple of
            // halfListSize.
            if (premiumMenu!!.indexOf(menu) % halfListSize == 0) {
                val linearLayout = LinearLayout(activity)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val margin = MymUtils.dpToPx(activity, 5f).toInt()
                params.setMargins(0, margin, 0, margin)
                menuWrapperLayout?.addView(linearLayout, params)
            }
            TextView(activity).apply {
                // The weight of 1 shares the row width equally among the links in the row.
                layoutParams = TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                gravity = Gravity.CENTER
                setTypeface(typeface, Typeface.BOLD)
                // The color is picked by the entry's position in the menu array.
                setTextColor(colors[premiumMenu!!.indexOf(menu) % premiumMenu!!.size]);
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = activity.getString(menu.menuNameRes)
                // The click is logged first, then the dialog closes, then the entry's action runs
                // if it has one.
                setOnClickListener(this, "premium_menu_click") {
                    menuClicked(menu)
                    dismiss()
                    menu.runnable?.run()
                }
                (menuWrapperLayout?.children?.last() as ViewGroup).addView(this)
            }
        }
    }

    private fun menuClicked(menu: PremiumMenu) {
        // Logs an event named from the string resource's entry name, for example an entry named
        // foo gives "clicked_premium_foo".
        context.resources.getResourceEntryName(menu.menuNameRes)?.let {
            FirebaseUtils.sendEvent(context, "clicked_premium_${it}")
        }
    }

    /**
     * Returns the dialog so it can be chained before show().
     */
    fun setPremiumFeatures(vararg menu: PremiumMenu): PremiumDialog {
        premiumMenu = menu
        return this
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so the full-screen window flags are set again each time the
        // dialog becomes visible.
        window?.let { fullScreenStatusAndNavigationBar(it) }
    }
}
