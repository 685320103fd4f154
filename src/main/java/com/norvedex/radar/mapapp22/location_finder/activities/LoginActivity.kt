/*
 * Shows the location finder login screen and styles it from the shared LocationFinderApp design.
 * onCreate inflates the view binding and sets it as content. It then wires the toolbar back button
 * to onBackPressed under a click key, applies the design and covers the status bar.
 */
package com.norvedex.radar.mapapp22.location_finder.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.norvedex.radar.mapapp22.extensions.coverStatusBar
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.databinding.ActivityLfmLoginBinding

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLfmLoginBinding
    private fun setDesign() {
        // Reads mInstance, so LocationFinderApp.Builder.build() must have run earlier in the
        // process.
        val design = LocationFinderApp.mInstance.design
        if (design != null) {
            if (design.textColor != null) setTextViewsColor(binding.mainView, design.textColor!!)
            if (design.backIcon != null) binding.toolbar.back.setImageDrawable(design.backIcon)
            // A background drawable takes priority, and the background colour applies only when no
            // drawable is set.
            if (design.backgroundDrawable != null) {
                binding.mainView.background = design.backgroundDrawable
            } else {
                if (design.backgroundColor != null) binding.mainView.setBackgroundColor(design.backgroundColor!!)
            }
            // A bold font id of 0 means none is set. Only the toolbar title gets the bold
            // typeface, and a null result from getFont leaves it unchanged.
            if (design.fonts.bold != 0) {
                val boldTypeface = ResourcesCompat.getFont(TedPermissionProvider.context, design.fonts.bold)
                if (boldTypeface != null) {
                    binding.toolbar.title.setTypeface(boldTypeface)
                }
            }
        }
    }

    /**
     * Walks the view tree depth first and recolours every TextView under v. ViewGroups are
     * searched but not recoloured themselves.
     */
    private fun setTextViewsColor(v: View, color: Int) {
        try {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) setTextViewsColor(v.getChildAt(i), color)
            } else if (v is TextView) {
                v.setTextColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setDesign runs, since setDesign reads its views.
        binding = ActivityLfmLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.back.setOnClickListener("lfm_login_back_click") { onBackPressed() }
        setDesign()
        coverStatusBar()
    }
}
