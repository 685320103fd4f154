/*
 * Exercises SubscriptionHelper's paywall in two settings. MainActivity's own dialogs are used for
 * the plan list, a failed purchase and restore, and a paid purchase. A plain AppCompatActivity is
 * used for a remote switch and the premium feedback dialog. setUp rebuilds remote config from
 * defaults, marks the user unsubscribed and creates a fresh helper with one feature text; tearDown
 * clears the paid flag on Purchases and the subscription status so later tests start unpaid.
 * Dialogs are found through ShadowDialog.getLatestDialog, and every click is followed by draining
 * the main looper so that dismissals and toasts are visible to the asserts.
 */
package com.norvedex.radar.mapapp22.purchase

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.norvedex.radar.mapapp22.MyApplication
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.purchase.dialog_premium.PremiumMenu
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The paywall as MainActivity opens it (toolbar, home_start), and the helper's rules from a plain
// activity.
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var helper: SubscriptionHelper
    /**
     * Built on first use, which is the setTheme call in setUp; JUnit makes a new test instance per
     * test, so each test gets its own host activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        // The theme is set on the host before any dialog is inflated from it.
        activity.setTheme(com.norvedex.radar.mapapp22.R.style.AppTheme)
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
        // Every test starts from the unpaid state.
        SubscriptionUtils.subscriptionStatus = false
        helper = SubscriptionHelper(app, com.norvedex.radar.mapapp22.R.string.revenue_cat_sdk_key)
            .setDialogDesign(SubscriptionDesignConfiguration(app).setFeatureTexts(R.string.new_subs_text_1))
    }

    @After
    fun tearDown() {
        Purchases.setPaidForTests(false)
        SubscriptionUtils.subscriptionStatus = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the dialog only if the helper actually shows one, and null when the paywall is
     * skipped. Callers count how often the onDismiss lambda runs.
     */
    private fun open(tag: String, onDismiss: () -> Unit): Dialog? {
        helper.showDialog(activity, tag, null, null) { onDismiss() }
        idle()
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** MainActivity at home with its home_start paywall open. */
    private fun main(): MainActivity {
        // The rate status is reset before launch. The tests then find the home_start paywall as
        // the latest dialog once the looper is idle.
        RateSharedPrefs.with(app)?.saveStatus(false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun toolbarPaywallListsPlansAndStaysOpenWhenUnpaid() {
        val main = main()
        // Closes the home_start paywall so that the toolbar button opens a fresh one.
        ShadowDialog.getLatestDialog().click(R.id.subs_dialog_close)
        main.findViewById<View>(com.norvedex.radar.mapapp22.R.id.toolbar_premium).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val products = dialog.findViewById<RecyclerView>(R.id.subs_dialog_products)
        // The width is exactly 1080 and the height spec is 0 (UNSPECIFIED), so the list measures
        // tall enough for every row and childCount equals the number of plans.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        products.layout(0, 0, 1080, products.measuredHeight)
        val rows = (0 until products.childCount).map { products.getChildAt(it) }
        assertEquals(listOf("Yearly $29.99", "Monthly $4.99", "Weekly $1.99"), rows.map {
            it.findViewById<TextView>(R.id.subs_item_name).text.toString() + " " +
                it.findViewById<TextView>(R.id.subs_item_price).text
        })
        // The per-period price follows the yearly plan, which is the first row.
        assertEquals("$29.99 / year", dialog.findViewById<TextView>(R.id.subs_dialog_price_per_period).text.toString())

        // MainActivity uses the helper held by the application, not the one built in setUp.
        val helper = MyApplication.INSTANCE!!.subsHelper!!
        rows[1].performClick()
        // Tapping the second row selects the monthly package.
        assertEquals(PackageType.MONTHLY, helper.getSelectedPackage()!!.packageType)

        dialog.click(R.id.subs_dialog_continue)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // While unpaid, continue shows a failure toast, keeps the dialog open and leaves no
        // purchase in progress.
        assertTrue(dialog.isShowing)
        assertFalse(helper.isPurchaseStarted)

        dialog.click(R.id.subs_dialog_restore)
        assertEquals("You are not a premium user", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.click(R.id.subs_dialog_close)
        // Closing both hides the dialog and clears the helper's showing flag; the saved
        // subscription status stays false.
        assertFalse(dialog.isShowing || helper.isDialogShowing)
        assertFalse(MymSharedPrefUtils(app).subscriptionStatus)
    }

    @Test
    fun paidPurchaseHidesTheBottomAdShowsThePremiumRowAndNoMorePaywall() {
        // Purchases are set to succeed before MainActivity starts, so continue on its home_start
        // paywall completes a purchase.
        Purchases.setPaidForTests(true)
        val main = main()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.click(R.id.subs_dialog_continue)
        assertFalse(dialog.isShowing)
        // A purchase updates both the in-memory status and the saved preference.
        assertTrue(SubscriptionUtils.hasSubscribed() && MymSharedPrefUtils(app).subscriptionStatus)

        var dismissed = 0
        // Once subscribed, the toolbar paywall is not shown, but its callback still runs exactly
        // once.
        assertNull(open("toolbar") { dismissed++ })
        assertEquals(1, dismissed)

        main.findViewById<View>(com.norvedex.radar.mapapp22.R.id.toolbar_settings).performClick()
        idle()
        // After the purchase, settings shows the subscription-management row and the bottom ad
        // container is gone.
        assertEquals(View.VISIBLE, main.findViewById<View>(com.norvedex.radar.mapapp22.R.id.layoutSubscriptionManagement).visibility)
        assertEquals(View.GONE, main.findViewById<View>(com.norvedex.radar.mapapp22.R.id.bottom_container).visibility)
    }

    @Test
    fun remoteSwitchOffSkipsThePaywallButStillRunsTheCallback() {
        // This edits the shared defaults map itself, so finally puts the value back for other
        // tests; the config is rebuilt from a copy of the map.
        RemoteUtils.getDefaults()["subscription_zoom_15"] = false
        try {
            RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults())).build()
            var dismissed = 0
            // With subscription_zoom_15 false, no dialog shows and onDismiss still runs once.
            assertNull(open("zoom_15") { dismissed++ })
            assertEquals(1, dismissed)
            assertFalse(helper.isDialogShowing)
        } finally {
            RemoteUtils.getDefaults()["subscription_zoom_15"] = true
        }
    }

    @Test
    fun premiumDialogSendsTheCommentAndOpensAModule() {
        var opened = false
        helper.showPremiumDialog(activity, PremiumMenu(com.norvedex.radar.mapapp22.R.string.maps) { opened = true })
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.premium_dialog_comment).setText("More offline maps")
        dialog.click(R.id.premium_dialog_send)
        assertFalse(dialog.isShowing)
        // The comment is kept in SubscriptionPrefs and also written under user-comments in the
        // database.
        assertEquals("More offline maps", SubscriptionPrefs(app).commentMessage)
        val stored = FirebaseDatabase.getInstance().reference.child("user-comments").get().result.value as Map<*, *>
        assertTrue(stored.values.contains("More offline maps"))

        helper.showPremiumDialog(activity, PremiumMenu(com.norvedex.radar.mapapp22.R.string.maps) { opened = true })
        idle()
        val again = ShadowDialog.getLatestDialog()
        // With a comment already saved, the send button reads Change.
        assertEquals("Change", again.findViewById<TextView>(R.id.premium_dialog_send).text.toString())
        (again.findViewById<View>(R.id.premium_dialog_menu_wrapper) as android.view.ViewGroup)
            .let { (it.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick() }
        // Tapping the first entry inside the menu wrapper runs the PremiumMenu action and closes
        // the dialog.
        assertTrue(opened && !again.isShowing)
    }
}
