/*
 * Shows one tutorial page. newInstance stores a TutorialPage in the arguments, and onCreateView
 * reads it back and inflates one of two layouts chosen by a remote flag. onViewCreated then binds
 * the views, may move the image and text block to the top, and fills in the texts and image from
 * the page. The host activity must be a BaseTutorialActivity, because the fragment gets its design
 * from it and tells it to finish.
 */
package com.norvedex.radar.mapapp22.core.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.activities.BaseTutorialActivity
import com.norvedex.radar.mapapp22.core.configurations.TutorialDesignConfiguration
import com.norvedex.radar.mapapp22.core.configurations.TutorialPage

class TutorialFragment : Fragment() {

    /**
     * Null when there are no arguments or the stored value is not a TutorialPage; then all four
     * texts are hidden and no image is set.
     */
    private var page: TutorialPage? = null
    private lateinit var pageRootLayout: LinearLayout
    private lateinit var textLayout: LinearLayout
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var text4: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private lateinit var image: ImageView

    private lateinit var designTutorial: TutorialDesignConfiguration

    /**
     * The text views and Lottie view are nullable and are only used through safe calls, so a
     * layout without those ids leaves them null and they are skipped.
     */
    private fun bindViews(view: View) {
        pageRootLayout = view.findViewById(R.id.tutorial_page_container)
        textLayout = view.findViewById(R.id.tutorial_text_layout)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        text4 = view.findViewById(R.id.tutorial_text_4)
        lottieView = view.findViewById(R.id.tutorial_lottie_view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap anywhere on the page root, not only on a button, ends the tutorial.
        view.setOnClickListener {
            finishTutorial()
        }

        bindViews(view)

        // The cast fails if the fragment is hosted by any other activity type.
        designTutorial = (activity as BaseTutorialActivity).getDesign()

        // This needs bindViews first, since it touches the lateinit views.
        updateButtonLocation()

        // A resource id of 0 counts as absent: takeIf turns it into null, so for text2Res = 0 the
        // view gets null text instead of getString(0).
        text1?.text = page?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = page?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = page?.text3Res?.takeIf { it != 0 }?.let { getString(it) }
        text4?.text = page?.text4Res?.takeIf { it != 0 }?.let { getString(it) }

        // Visibility uses the same rule as the text: a view is shown only for a non-null, non-zero
        // id, so a page with only text1Res set shows one line.
        if (page?.text1Res != null && page?.text1Res != 0) {
            text1?.visibility = View.VISIBLE
        } else {
            text1?.visibility = View.GONE
        }
        if (page?.text2Res != null && page?.text2Res != 0) {
            text2?.visibility = View.VISIBLE
        } else {
            text2?.visibility = View.GONE
        }
        if (page?.text3Res != null && page?.text3Res != 0) {
            text3?.visibility = View.VISIBLE
        } else {
            text3?.visibility = View.GONE
        }
        if (page?.text4Res != null && page?.text4Res != 0) {
            text4?.visibility = View.VISIBLE
        } else {
            text4?.visibility = View.GONE
        }

        // When the image is disabled, or imageRes is null, the ImageView keeps whatever the layout
        // gives it.
        if (!designTutorial.isImageDisabled()) {
            page?.imageRes?.let { image.setImageResource(it) }
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun updateButtonLocation() {
        // For either top position, the image is moved to index 0 and the text block to index 1.
        // Any other value, including an empty string, keeps the layout's own order.
        when (RemoteConfigHelper.configs.getString("tutorial_button_location")) {
            "top_right", "top_left" -> {
                // Each view is removed before being re-added, because addView throws for a child
                // that still has a parent.
                pageRootLayout.removeView(image)
                pageRootLayout.addView(image, 0)
                pageRootLayout.removeView(textLayout)
                pageRootLayout.addView(textLayout, 1)
            }
        }
    }

    /**
     * Called from the root click listener; ending the tutorial is left to the host activity.
     */
    private fun finishTutorial() {
        (activity as BaseTutorialActivity).finishTutorial()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are null when the fragment is built without newInstance; page then stays null.
        if (arguments != null) {
            val args = requireArguments()
            // On API 33 and above, the typed getParcelable is used. On older versions, the value
            // is cast with as?, so a value of another type becomes null.
            page = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("tutorialPage", TutorialPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("tutorialPage") as? TutorialPage
            }
        }
        // Both layouts must contain every id bound in bindViews. The lateinit fields are non-null,
        // so a missing id fails when it is assigned.
        return if (RemoteConfigHelper.configs.getBoolean("tutorial_without_native")) {
            inflater.inflate(R.layout.fragment_base_tutorial_without_native, container, false)
        } else {
            inflater.inflate(R.layout.fragment_base_tutorial, container, false)
        }
    }

    companion object {
        /**
         * A null tutorialPage is stored as is, which gives a page with every text hidden.
         */
        fun newInstance(tutorialPage: TutorialPage?) = TutorialFragment().apply {
            arguments = Bundle().apply { putParcelable("tutorialPage", tutorialPage) }
        }
    }
}
