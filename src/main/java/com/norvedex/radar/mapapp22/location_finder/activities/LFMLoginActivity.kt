/*
 * Shows a login screen whose toolbar back button closes the activity, then restyles it from the
 * app-wide design held by LocationFinderApp.mInstance. onCreate must inflate the binding and set
 * the content view before the back listener and the theme are applied, because both reach their
 * views through binding. Each style field is optional, and a missing design or field leaves the
 * layout's own look in place.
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

class LFMLoginActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: ActivityLfmLoginBinding

    fun onBackClicked(v: View) {
        finish()
    }

    // Applies the optional login style: text color, back icon, background and title font
    private fun applyLoginTheme() {
        val theme = LocationFinderApp.mInstance.design

        // A null design or color skips recoloring. Otherwise the value is converted with toInt and
        // given to every TextView under the root.
        theme?.textColor?.toInt()?.let { textColorInt ->
            setTextColorRecursively(binding.root, textColorInt)
        }

        theme?.backIcon?.let { iconDrawable ->
            binding.toolbar.back.setImageDrawable(iconDrawable)
        }

        val backgroundDrawable = theme?.backgroundDrawable
        // A background drawable wins over a background color, so the color is used only when no
        // drawable is set.
        if (backgroundDrawable != null) {
            binding.root.background = backgroundDrawable
        } else {
            theme?.backgroundColor?.toInt()?.let { bgColor ->
                binding.root.setBackgroundColor(bgColor)
            }
        }

        // Zero means no font resource. A missing design, fonts or bold value all fall to 0 and
        // leave the title typeface unchanged.
        val customFont = theme?.fonts?.bold ?: 0
        if (customFont != 0) {
            ResourcesCompat.getFont(
                TedPermissionProvider.context,
                customFont
            )?.let { typeface ->
                binding.toolbar.title.typeface = typeface
            }
        }
    }

    /**
     * Walks the view tree depth first. ViewGroups are only descended into, and only non-group
     * TextViews, including subclasses such as Button, get the color. An exception is printed and
     * stops the walk of that subtree only, since every recursive call catches its own.
     */
    fun setTextColorRecursively(view: View, color: Int) {
        try {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setTextColorRecursively(view.getChildAt(i), color)
                }
            } else if (view is TextView) {
                view.setTextColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLfmLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extension takes a string tag along with the handler. A tap finishes the activity.
        binding.toolbar.back.setOnClickListener(
            "lfm_login_back_click"
        ) { onBackClicked(it) }

        coverStatusBar()
        applyLoginTheme()
    }

}
