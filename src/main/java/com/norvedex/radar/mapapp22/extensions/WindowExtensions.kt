package com.norvedex.radar.mapapp22.extensions

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils
import java.util.UUID

/**
 * The window draws behind transparent status and navigation bars.
 */
fun Window.fullScreenStatusAndNavigationBar() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
}

/**
 * The activity draws behind a transparent status bar and hides the navigation bar; a swipe shows
 * it for a moment.
 */
fun Activity.fullScreenStatusAndHideNavigationBar() {
    window.fullScreenStatusAndNavigationBar()
    WindowInsetsControllerCompat(window, window.decorView).apply {
        hide(WindowInsetsCompat.Type.navigationBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * A dialog window that fills the screen behind transparent bars, with the bar icons of the
 * activity it is shown over.
 */
fun Window.fullScreenStatusAndNavigationBarForSubscriptionDialog(activity: Activity) {
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    fullScreenStatusAndNavigationBar()
    val activityBars = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    WindowInsetsControllerCompat(this, decorView).apply {
        isAppearanceLightStatusBars = activityBars.isAppearanceLightStatusBars
        isAppearanceLightNavigationBars = activityBars.isAppearanceLightNavigationBars
    }
}

/**
 * The content goes under a transparent status bar; the navigation bar stays as it is.
 */
fun Activity.coverStatusBar() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.setCustomNavigationBarColor(@ColorRes colorRes: Int) {
    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

/**
 * iconDark: dark status bar icons, for a light colour.
 */
fun setCustomStatusBarColor(activity: Activity, @ColorRes colorRes: Int, iconDark: Boolean) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = iconDark
}

fun setCustomNavigationBarColor(activity: Activity, @ColorRes colorRes: Int, iconDark: Boolean) {
    activity.setCustomNavigationBarColor(colorRes)
    WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = iconDark
}

/**
 * While owner is at least started, back presses do nothing but log eventName.
 */
fun disableBackButtonWithFirebaseEvent(activity: ComponentActivity, owner: LifecycleOwner, eventName: String, bundle: Bundle?) {
    activity.onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            MymFirebaseEventUtils.sendEvent(activity, eventName, bundle)
        }
    })
}

/**
 * Registers a one-shot launcher at any point of the lifecycle (registerForActivityResult only
 * works before STARTED); it is unregistered once its result has come.
 */
fun <I, O> ComponentActivity.registerActivityResultLauncher(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    var launcher: ActivityResultLauncher<I>? = null
    launcher = activityResultRegistry.register("mym_rq_" + UUID.randomUUID(), contract) { result ->
        launcher?.unregister()
        callback.onActivityResult(result)
    }
    return launcher
}
