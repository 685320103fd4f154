package com.norvedex.radar.mapapp22

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvedex.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as the system would: Robolectric creates MyApplication from the manifest, then
 * the launcher (MAIN/LAUNCHER) activity is started and every activity it starts is followed. Each
 * screen's visible texts are printed and a screenshot is saved under target/screens/. Where a user
 * must act, the runner does: it closes the stand-in ads, taps the onboarding button and allows the
 * permissions the app asks for.
 * -Dmenu_id=N starts it as the launcher notification's shortcut does (extra "menu_id").
 * Not a test (the name matches no surefire pattern):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dmenu_id=5]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val server = StubServer.start(8089)
        try {
            println("Application: ${app.javaClass.name}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            System.getProperty("menu_id")?.let { launch.putExtra("menu_id", it.toInt()) }
            var intent: Intent? = launch
            val shown = ArrayDeque<Activity>()
            while (intent != null) {
                shown.addLast(Robolectric.buildActivity(
                    Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get())
                intent = follow(shown.last())
                // a screen that closed by itself (the permission question) hands back to the one under it
                while (intent == null && shown.last().isFinishing && shown.size > 1) {
                    shown.removeLast()
                    intent = follow(shown.last())
                }
            }
        } finally {
            server.stop()
        }
    }

    /** Shows the screen until it starts another activity (null: none within a minute). */
    private fun follow(activity: Activity): Intent? {
        println("\n=== ${activity.javaClass.simpleName} ${activity.intent.extras?.keySet()?.associateWith { activity.intent.extras?.get(it) } ?: ""}")
        var shown = ""
        repeat(120) {
            val texts = texts(laidOut(activity.window.decorView))
            if (texts != shown) {
                shown = texts
                show(activity.javaClass.simpleName, activity.window.decorView, texts)
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
                    show(activity.javaClass.simpleName + "-dialog", laidOut(it), texts(it))
                }
            }
            act(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            if (activity.isFinishing) return null
        }
        return null
    }

    /** What the user does on screens that wait for them. */
    private fun act(activity: Activity) {
        val root = activity.window.decorView
        when (activity.javaClass.simpleName) {
            "PrineRelInterstitialActivity" -> root.findViewWithTag<View>("prinerel_close")?.performClick()
            "OnboardingActivity" -> visible(root).firstOrNull { it.id == R.id.button && it.isShown }?.performClick()
            // the user allows what the app asks for
            "TedPermissionActivity" -> shadowOf(activity).lastRequestedPermission?.takeIf { !activity.isFinishing }?.let {
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
            }
        }
    }

    /** Before the first frame, the view is measured and laid out at the screen's size here. */
    private fun laidOut(view: View) = view.apply {
        if (width == 0) {
            val metrics = resources.displayMetrics
            measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }

    private fun show(name: String, view: View, texts: String) {
        println("--- $name: $texts")
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    screenshot: ${file.path}")
    }

    private fun visible(view: View): List<View> = if (!view.isShown || !view.getGlobalVisibleRect(Rect())) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = visible(view).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }
        .filter { it.isNotEmpty() }.joinToString(" | ") { it.replace("\n", " ") }
}
