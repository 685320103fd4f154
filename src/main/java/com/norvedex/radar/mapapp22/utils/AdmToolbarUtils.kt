/*
 * Tints toolbar menu icons with the primary text color. getColorResCompat resolves a theme
 * attribute under the app bar overlay style. applyToolbarColor finds each menu item by id, wraps
 * its icon with DrawableCompat and tints it with that color.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object AdmToolbarUtils {
    @ColorInt
    @JvmStatic
    fun getColorResCompat(c: Context, @AttrRes id: Int): Int {
        val value = TypedValue()
        // The overlay style is layered over c's theme, so any attribute it defines takes priority
        // over the caller's theme.
        val wrapper: Context = ContextThemeWrapper(
            c,
            R.style.Theme_AppBarOverlay
        )
        val theme = wrapper.theme
        theme.resolveAttribute(id, value, true)
        val resId = value.resourceId
        // Prefers the referenced resource so theme-dependent colors are looked up through
        // resources; a color given directly in the theme is used as it is.
        return if (resId == 0) value.data else ContextCompat.getColor(c, resId)
    }

    @JvmStatic
    fun applyToolbarColor(c: Context?, menu: Menu, @IdRes vararg menuIds: Int) {
        // A null context makes the call do nothing.
        if (c != null) {
            for (menuId in menuIds) {
                val menuItem = menu.findItem(menuId)
                applyToolbarColor(c, menuItem)
            }
        }
    }

    @JvmStatic
    fun applyToolbarColor(c: Context, menuItem: MenuItem) {
        // Wrapping lets the tint work through the compat layer; an item with no icon keeps a null
        // icon.
        var iconDrawable =
            if (menuItem.icon != null) DrawableCompat.wrap(menuItem.icon!!) else null

        if (iconDrawable != null) {
            DrawableCompat.setTint(
                iconDrawable,
                getColorResCompat(
                    c,
                    android.R.attr.textColorPrimary
                )
            )
        }

        // The wrapped, tinted drawable is set back on the item, because tinting the wrapper does
        // not change the item by itself.
        menuItem.setIcon(iconDrawable)
    }
}
