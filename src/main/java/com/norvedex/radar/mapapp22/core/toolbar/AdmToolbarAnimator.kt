/*
 * Stores an optional animation and badge text through chained setters, and applies them to the
 * toolbar only when start() runs, so configure before calling start(). start() animates each
 * toolbar image button showing a drawer arrow, then sets a badge drawable with the text as the
 * navigation icon.
 */
package com.norvedex.radar.mapapp22.core.toolbar

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.annotation.Size
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar

/**
 * with AdmToolbarAnimator:
 * - scale animation for the drawer arrow icon
 * - BadgeDrawerArrowDrawable
 */
class AdmToolbarAnimator(private val toolbar: Toolbar) {

    /**
     * When this is null, start() skips the animation step.
     */
    private var animate: Animation? = null
    private var badgeText: String? = null

    fun setBadgeText(badgeText: String?): AdmToolbarAnimator {
        this.badgeText = badgeText
        return this
    }

    fun start() {
        // Only image buttons whose current drawable is a DrawerArrowDrawable get the animation;
        // other children are left alone.
        animate?.let { animate ->
            for (index in 0 until toolbar.childCount) {
                (toolbar.getChildAt(index) as? AppCompatImageButton)?.also { button ->
                    (button.drawable as? DrawerArrowDrawable)?.also {
                        button.startAnimation(animate)
                    }
                }
            }
        }

        // This runs after the animation loop, and each call to start() builds a new badge
        // drawable.
        badgeText?.let {
            toolbar.navigationIcon = BadgeDrawerArrowDrawable(toolbar.context).apply {
                setText(it)
            }
        }
    }

    /**
     * Create a scale animation for the drawer icon
     *
     * @param duration: 1..10_000 millisecond
     * @param totalTime: total running time in milliseconds, sets the repeat count
     */
    @JvmOverloads
    fun animate(
        @Size(
            min = 1,
            max = 10_000
        ) duration: Long = 400,
        @Size(min = 100)
        totalTime: Long = 20_000
    ): AdmToolbarAnimator {
        // The pivot is 0,0 relative to the view, so it grows by 10% from its top-left corner.
        val animate = ScaleAnimation(
            1f,
            1.1f,
            1f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        animate.fillAfter = true
        animate.duration = duration
        animate.repeatMode = Animation.REVERSE
        // With the defaults, 20000 / 400 = 50 repeats. REVERSE alternates between growing and
        // shrinking, and fillAfter keeps the last frame.
        animate.repeatCount = (totalTime / animate.duration).toInt()

        this.animate = animate
        return this
    }

    fun animate(animate: Animation?) = apply {
        this.animate = animate
    }


}
