/*
 * Follows the launcher start through splash, onboarding and home, one started activity at a time.
 * open builds the activity that a captured intent names, and next advances the main looper in
 * half-second steps until a new start is captured, closing any interstitial on the way. Remote
 * defaults, subscription flags and the paid state are changed by single tests and restored in
 * tearDown, because they outlive a test. Other cases cover a remote page count, the once-only
 * onboarding, subscribers, the launcher's menu_id extra and the consent form in a German locale.
 */
package com.norvedex.radar.mapapp22

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.activity.OnboardingActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.core.activities.SplashInitSingleton
import com.norvedex.radar.mapapp22.fragment.OnboardingFragment
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prinerel.sdk.base.PrineRelInterstitialActivity
import java.time.Duration

// The app starts as the launcher starts it; each activity it starts is opened in turn, the
// stand-in ads closed as a user would.
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the launch intent is fetched again on each use rather than stored once.
     */
    private val launch get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @After
    fun tearDown() {
        // These flags outlive the test, so whatever a test set is undone here.
        Purchases.setPaidForTests(false)
        SubscriptionUtils.subscriptionStatus = false
        // Drops the keys that single tests add to the shared defaults map.
        RemoteUtils.getDefaults().remove("tutorial_frequency")
        RemoteUtils.getDefaults().remove("tutorial_page_count")
    }

    /**
     * Class name compared against the component of each started intent.
     */
    private val HOME = "com.norvedex.radar.mapapp22.activity.MainActivity"

    /**
     * Resolves the activity class by the name in the intent's component; setup takes it through
     * create, start and resume with that intent.
     */
    private fun open(intent: Intent): Activity = Robolectric.buildActivity(
        Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** The next activity the app starts (after the ads it shows are closed). */
    private fun next(): Intent {
        // At most 120 steps of 500 ms, one minute of looper time; each step runs the tasks due by
        // then.
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Nothing started yet: move on to the next step.
            val started = shadowOf(app).nextStartedActivity ?: return@repeat
            if (started.component!!.className != PrineRelInterstitialActivity::class.java.name) return started
            // An interstitial is opened and closed by its prinerel_close tag; the app starts the
            // real next screen on a later step.
            open(started).window.decorView.findViewWithTag<View>("prinerel_close").performClick()
        }
        throw AssertionError("nothing started")
    }

    @Test
    fun firstStartShowsSplashThenFourOnboardingPagesThenHome() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS) // else the onboarding asks first
        val splash = open(launch)
        // The splash title is matched exactly, including its line break and leading space.
        assertEquals("RADAR\n Maps", splash.findViewById<TextView>(R.id.start_app_name).text.toString())
        val onboarding = open(next()) as OnboardingActivity
        // For each page, the page settles for a second, then its title must be string
        // onboarding_title_<page> and its button must read Continue on pages 1 to 3 and Start on
        // page 4.
        for (page in 1..4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // single fails unless exactly one onboarding page is resumed, so this also checks that
            // one page is shown at a time.
            val view = onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single { it.isResumed }.requireView()
            assertEquals(app.getString(app.resources.getIdentifier("onboarding_title_$page", "string", app.packageName)),
                view.findViewById<TextView>(R.id.title).text.toString())
            val button = view.findViewById<TextView>(R.id.button)
            assertEquals(if (page < 4) "Continue" else "Start", button.text.toString())
            button.performClick()
        }
        assertEquals(HOME, next().component!!.className)
        // Finishing onboarding writes a non-zero tutorial_last into the preferences named after
        // the package.
        assertNotEquals(0L, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getLong("tutorial_last", 0))
    }

    @Test
    fun remotePageCountMakesTheFirstPageTheLastAndItsButtonShowsOnceTheAdLoads() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Stored as a Long, as remote numbers are; with one page, the first page is also the last.
        RemoteUtils.getDefaults()["tutorial_page_count"] = 1L
        // The config is rebuilt so the changed default takes effect before the start.
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        open(launch)
        val onboarding = open(next()) as OnboardingActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single { it.isResumed }.requireView()
        val button = view.findViewById<TextView>(R.id.button)
        assertEquals("Start", button.text.toString())
        // The one-second idle above is enough for the button to show.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(HOME, next().component!!.className)
    }

    @Test
    fun onboardingShownOnceIsSkippedOnTheNextStart() {
        // With once, the first launch shows onboarding and the second launch in the same test goes
        // straight home.
        RemoteUtils.getDefaults()["tutorial_frequency"] = "once"
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        open(launch)
        open(next().also { assertEquals(OnboardingActivity::class.java.name, it.component!!.className) })
        open(launch)
        assertEquals(HOME, next().component!!.className)
    }

    @Test
    fun subscriberGoesStraightHome() {
        // Marks the user subscribed in the app's prefs and in Purchases; the start then skips
        // onboarding.
        MymSharedPrefUtils(app).subscriptionStatus = true
        Purchases.setPaidForTests(true)
        open(launch)
        assertEquals(HOME, next().component!!.className)
    }

    @Test
    fun launcherShortcutMenuIdReachesHome() {
        MymSharedPrefUtils(app).subscriptionStatus = true
        Purchases.setPaidForTests(true)
        // A menu_id of 5 from the launcher must reach the home intent unchanged.
        open(launch.putExtra("menu_id", 5))
        val home = next()
        assertEquals(HOME, home.component!!.className)
        assertEquals(5, home.getIntExtra("menu_id", 0))
    }

    /** The consent form on screen; answers it with its Consent or Do not consent button. */
    private fun answerConsentForm(button: Int) {
        // The form is the latest dialog; its positive button must read Consent, whichever button
        // is then pressed.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(true, form.isShowing)
        assertEquals("Consent", form.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        form.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun inGermanyTheStartAsksForConsentAndSettingsOffersItAgain() {
        SplashInitSingleton.isInitiated = false // a new process: the start runs its consent step
        open(launch)
        // Ten seconds of looper time with nothing started shows that the start waits on the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(app).nextStartedActivity)
        answerConsentForm(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(OnboardingActivity::class.java.name, next().component!!.className)
        // Keeps the rate popup away from the home screen opened next.
        RateSharedPrefs.with(app)?.saveStatus(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Closes the subs dialog that home opens first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.subs_dialog_close).performClick()
        main.findViewById<View>(R.id.toolbar_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In this locale settings shows the consent row; tapping it brings the same form back.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutGdpr).visibility)
        main.findViewById<View>(R.id.layoutGdpr).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        answerConsentForm(AlertDialog.BUTTON_POSITIVE)
    }
}
