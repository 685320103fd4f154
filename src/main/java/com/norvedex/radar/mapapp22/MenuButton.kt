/*
 * A reusable menu entry that inflates its layout into itself and holds an icon and a title. It is
 * filled either from XML attributes when inflated from a layout, or later through one of the
 * setButton overloads. The MenuButtons overload also attaches a click handler that forwards the
 * chosen menu to MainActivity.
 */
package com.norvedex.radar.mapapp22

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.util.MenuButtons
import kotlin.jvm.JvmOverloads

@SuppressLint("Recycle")
class MenuButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val icon:ImageView
    private val title:TextView

    init {
        // Because this view is passed as the root, the layout's children are attached to it, so
        // the findViewById calls below search inside this button.
        val v = View.inflate(context, R.layout.menu_button, this)

        icon = v.findViewById(R.id.imageview_menu)
        title = v.findViewById(R.id.textview_menu)

        // This runs only for XML inflation; a button built in code keeps an empty icon and title
        // until setButton is called.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MenuButton)

            val icon = ta.getDrawable(R.styleable.MenuButton_menu_icon)
            val title = ta.getString(R.styleable.MenuButton_menu_title)

            this.title.text = title
            this.icon.setImageDrawable(icon)
            setBackgroundResource(0)
        }
    }

    fun setButton(titleRes: Int, iconRes: Int) {
        this.title.text = context.getString(titleRes)
        this.icon.setImageResource(iconRes)
        this.setBackgroundResource(0)
    }

    fun setButton(activity:Activity?, menu: MenuButtons) {
        this.title.text = context.getString(menu.nameRes)
        this.icon.setImageResource(menu.iconRes)
        this.setBackgroundResource(0)

        // The listener key is "clicked_" plus the enum constant name, for example "clicked_MAPS".
        // A click does nothing when activity is null or is not a MainActivity.
        setOnScaleClickListener("clicked_" + menu.name) {
            activity?.let { a ->
                if(a is MainActivity) {
                    a.goToMenu(menu, true)
                }
            }
        }
    }

}
