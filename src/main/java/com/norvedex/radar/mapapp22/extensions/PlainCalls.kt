package com.norvedex.radar.mapapp22.extensions

import android.app.Activity
import android.view.View
import android.view.Window

// The same helpers called with the view, window or activity as the first argument. They live in
// their own file because each has the JVM signature of its receiver form.

fun show(view: View) = view.show()

fun gone(view: View) = view.gone()

fun fullScreenStatusAndNavigationBar(window: Window) = window.fullScreenStatusAndNavigationBar()

fun fullScreenStatusAndHideNavigationBar(activity: Activity) = activity.fullScreenStatusAndHideNavigationBar()

fun fullScreenStatusAndNavigationBarForSubscriptionDialog(window: Window, activity: Activity) =
    window.fullScreenStatusAndNavigationBarForSubscriptionDialog(activity)

fun setOnClickListener(view: View, eventName: String, listener: View.OnClickListener?) =
    view.setOnClickListener(eventName, null, listener)
