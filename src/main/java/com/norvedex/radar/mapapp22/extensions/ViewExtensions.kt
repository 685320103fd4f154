/*
 * Small helpers that set a view's visibility, plus an animated ViewPager2 page change. The page
 * change scrolls by a timed fake drag instead of the pager's own smooth scroll.
 */
package com.norvedex.radar.mapapp22.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Invisible: the view keeps its space in the layout.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

/**
 * Scrolls to item over durationInMillis by a fake drag. A pager not yet laid out jumps there.
 */
fun ViewPager2.setCurrentItem(item: Int, durationInMillis: Long) {
    // Example: with a width of 1080, going from item 0 to item 2 gives 2160 px. Going back gives a
    // negative distance. A width of 0 before layout gives 0.
    val pxToDrag = width * (item - currentItem)
    if (pxToDrag == 0 || isFakeDragging) {
        setCurrentItem(item, false)
        return
    }
    var previousValue = 0
    ValueAnimator.ofInt(0, pxToDrag).apply {
        addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Only the change since the last frame is dragged. It is negated because dragging to
            // the left moves the pager forward.
            fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
                // Snaps to the item without animation when the drag stops short of it.
                if (currentItem != item) setCurrentItem(item, false)
            }
        })
        interpolator = AccelerateDecelerateInterpolator()
        duration = durationInMillis
        start()
    }
}
