/*
 * Shows a full-screen paywall dialog whose content is built asynchronously from a paywall held by
 * AdaptyManager. showDashboard stores the caller's tag and listeners, then shows the fragment
 * unless SdkStatus is ready, a tablet-only request runs on a tablet, or the manager's state is
 * already saved; in the first two cases the dismiss listener is called at once. Once the view
 * exists, a timeout is scheduled and a view configuration is requested. A successful result builds
 * the paywall view, cancels the timeout and attaches the view, while a missing paywall or a failed
 * request leaves the timeout to dismiss the dialog. Purchase and restore events from the paywall
 * view become analytics events, snackbars and calls into AdaptyManager.
 */
package com.norvedex.radar.mapapp22.selnodex.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexPaywallView
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener
import com.selnodex.utils.SelnodexResult
import com.norvedex.radar.mapapp22.selnodex.R
import com.norvedex.radar.mapapp22.selnodex.dialogs.PaywallDialog.ShowListener
import com.norvedex.radar.mapapp22.utils.R as UtilsR
import com.norvedex.radar.mapapp22.utils.FirebaseUtils as AnalyticsTracker
import billing.AdaptyManager
import common.Scopes
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBarForSubscriptionDialog
import databinding.DashboardBinding
import device.DeviceInfo
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener as PurchaseHandler
import purchase.SdkStatus
import ui.UiHelper
import viewtree.ViewTreeOwners

class SelnodexDashboardDialogFragment : DialogFragment() {


    /**
     * Set by showDashboard and told once the paywall view has been attached to the root.
     */
    private var showListener: ShowListener? = null
    /**
     * Main-thread handler that owns the pending timeout; the same instance must post and remove
     * timeOutDismissRunnable.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * True for two seconds after a first back press; a second back press inside that window
     * dismisses the dialog.
     */
    private var isBackPressArmed = false
    /**
     * The caller's tag, used only to build analytics event names; the fragment itself is shown
     * under TAG_DASHBOARD_DIALOG.
     */
    var dialogTag: String? = null
        private set
    private var paywallView: SelnodexPaywallView? = null
    var purchaseHandler: PurchaseHandler? = null
        private set
    var dismissListener: DialogInterface.OnDismissListener? = null
        private set
    /**
     * Inflated in onCreateView; the event callbacks read binding.root for snackbars, so they rely
     * on the view having been created.
     */
    private lateinit var binding: DashboardBinding
    private var showLoadingPage = false
    /**
     * Guards addPaywallToRoot so the paywall view is added and the show listener is called at most
     * once.
     */
    private var isPaywallAddedToRoot = false
    /**
     * Counts product loading failures for this instance; it is never reset.
     */
    private var loadFailureCount = 0


    // ---------- Public API ----------
    fun showDashboard(
        fragmentManager: FragmentManager,
        tag: String,
        showOnlyForTablets: Boolean,
        purchaseHandler: PurchaseHandler?,
        onDashboardDismiss: DialogInterface.OnDismissListener?,
        showListener: ShowListener
    ) {
        // These are stored before any early return, so the tag and listeners are set even when the
        // dialog is not shown.
        this.dialogTag = tag
        this.purchaseHandler = purchaseHandler
        this.dismissListener = onDashboardDismiss
        this.showListener = showListener

        // When SdkStatus reports ready, nothing is shown and the dismiss listener is called
        // straight away, as if the dialog had closed; the fragment has not been shown yet, so
        // `dialog` here is normally null.
        if (SdkStatus.isReady()) {
            onDashboardDismiss?.onDismiss(dialog)
            return
        }

        // A tablet-only request on a tablet takes the same path; on a phone, or when
        // showOnlyForTablets is false, the checks continue.
        if (showOnlyForTablets && DeviceInfo.isTablet()) {
            onDashboardDismiss?.onDismiss(dialog)
            return
        }

        // Showing after the manager has saved its state would throw, so the call is skipped here
        // and no listener is called.
        if (fragmentManager.isStateSaved) return
        show(fragmentManager, TAG_DASHBOARD_DIALOG)
        // isDialogShown lives in the companion object, so it is shared by every instance;
        // onDismiss clears it.
        isDialogShown = true
    }

    private fun requestViewConfiguration() {
        // The root gets the view's lifecycle owner and the activity's tree owners before the
        // paywall view is later added to it.
        binding.root.setViewTreeLifecycleOwner(viewLifecycleOwner)
        ViewTreeOwners.set(binding.root, activity)
        // With no paywall loaded, no request is made; paywallView stays null and the pending
        // timeout later dismisses the dialog.
        if (AdaptyManager.getPaywall() == null) return
        log("SelnodexUI.getViewConfiguration called")
        val paywall: SelnodexPaywall = AdaptyManager.getPaywall()!!
        // The result goes to handleViewConfiguration together with this fragment, because that
        // function lives in the companion object and has no instance of its own.
        SelnodexUI.getViewConfiguration(paywall, UiHelper.getLocale()) { result ->
            handleViewConfiguration(this,result)
        }
    }

    /**
     * The delay is in milliseconds; onViewCreated passes seconds times 1000, so a 10-second
     * timeout becomes 10000.
     */
    private fun scheduleTimeout(delay: Long) {
        handler.postDelayed(timeOutDismissRunnable, delay)
    }


    /**
     * Kept as a field so that the same Runnable object can be removed with removeCallbacks once
     * the paywall loads.
     */
    private val timeOutDismissRunnable = Runnable {
        checkPaywallTimeout(this)
    }

    // ---------- DialogFragment lifecycle ----------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, UtilsR.style.FullScreenDialogStyle)
        // Because the dialog is not cancelable, the default back handling does not close it;
        // closing by back goes only through the key listener set in onStart.
        isCancelable = false
        // The flag comes from the arguments set by newInstance and is false when they are missing.
        showLoadingPage = arguments?.getBoolean(EXTRA_SHOW_LOADING_PAGE) == true

        // Analytics
        AnalyticsTracker.sendEvent(activity, "selnodex_seen_by_${dialogTag}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DashboardBinding.inflate(layoutInflater)

        // Loading view visibility
        if (!showLoadingPage) {
            // Without the loading-page flag the loading view is hidden, so only the paywall is
            // visible once it is attached.
            binding.loadingView.visibility = View.GONE
        }

        return binding.root
    }




    override fun onStart() {
        super.onStart()

        // Back press: first press -> toast. Double-press -> close.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_UP is handled; returning false for ACTION_DOWN stops one
                    // physical press from counting twice.
                    if (event != null && event.action == KeyEvent.ACTION_DOWN) return false
                    if (isBackPressArmed) {
                        this@SelnodexDashboardDialogFragment.dismiss()
                        return true
                    } else {
                        // The first press arms the flag and shows a hint; the posted reset clears
                        // it after 2000 ms, so the second press must come within two seconds.
                        isBackPressArmed = true
                        Toast.makeText(activity, activity?.getString(R.string.selnodex_tap_again_to_close), Toast.LENGTH_SHORT).show()
                        Handler(Looper.getMainLooper()).postDelayed({ isBackPressArmed = false }, 2000)
                    }
                }
                // Returning false lets the event continue, but since the dialog is not cancelable
                // this does not close it.
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.let { window ->
            activity?.let {
                // The extension receives the window and the activity together; the transparent
                // background removes the dialog window's default background behind the layout.
                fullScreenStatusAndNavigationBarForSubscriptionDialog(window, it)
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timeout is scheduled before the request so that it still runs when
        // requestViewConfiguration returns early.
        scheduleTimeout(UiHelper.getTimeoutSeconds() * 1000L)
        requestViewConfiguration()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogShown = false
        // Called for every dismissal, whether it comes from a back press, the Close action, a
        // finished purchase or the timeout.
        dismissListener?.onDismiss(dialog)
    }

    // ---------- Helpers ----------

    private fun addPaywallToRoot() {
        if (isPaywallAddedToRoot) {
            log("selnodexPaywallView is already added to root!")
            return
        }

        if (paywallView == null) {
            log("selnodexPaywallView is null! So It can't added to root!")
            return
        }

        isPaywallAddedToRoot = true
        log("selnodexPaywallView added to root!")

        // post queues the show listener behind the current work on the main thread, so it runs
        // after the view has been added.
        binding.root.addView(paywallView)
        binding.root.post { notifyPaywallShown(this) }
    }


    companion object {
        /**
         * The flag goes into a Bundle so it is kept if the fragment is recreated; callers then
         * call showDashboard on the returned instance.
         */
        fun newInstance(showLoadingPage: Boolean): SelnodexDashboardDialogFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_SHOW_LOADING_PAGE, showLoadingPage)
            val dialog = SelnodexDashboardDialogFragment()
            dialog.setArguments(args)
            return dialog
        }

        private fun checkPaywallTimeout(dialog: SelnodexDashboardDialogFragment) {
            // Dismisses only when no paywall view was built and both the activity and the fragment
            // pass MymUtils.isContextInvalid; a loaded paywall has already removed this runnable.
            if (dialog.paywallView == null && !MymUtils.isContextInvalid(dialog.activity) && !MymUtils.isContextInvalid(dialog)) {
               Scopes.launchInLifecycle(dialog) {
                    // A fragment that is not added cannot be dismissed, so the dismiss listener is
                    // told directly instead.
                    if (dialog.isAdded) {
                        dialog.dismiss()
                    } else {
                        dialog.dismissListener?.onDismiss(dialog.dialog)
                    }
                }
            }
        }


        private fun notifyPaywallShown(dialog: SelnodexDashboardDialogFragment) {
            dialog.showListener?.onShowed()
            log("paywallShowListener?.onShowed()")
        }

        private var isDialogShown = false

        private fun handleViewConfiguration(
            dialogFragment: SelnodexDashboardDialogFragment,
            result: SelnodexResult<SelnodexUI.LocalizedViewConfiguration>
        ) {
             when (result) {
                is SelnodexResult.Success -> {
                    val viewConfig = result.value
                    // If the activity is null, no view is built and paywallView becomes null;
                    // addPaywallToRoot then logs and returns.
                    dialogFragment.paywallView = dialogFragment.activity?.let { activity ->
                        SelnodexUI.getPaywallView(
                            activity,
                            viewConfig,
                            AdaptyManager.getCustomAssets(),
                            object : SelnodexUiDefaultEventListener() {
                                override fun onActionPerformed(action: SelnodexUI.Action, context: Context) {
                                    log("onActionPerformed = $action")
                                    when (action) {
                                        // Close dismisses the dialog; custom and URL actions are
                                        // ignored here.
                                        SelnodexUI.Action.Close -> dialogFragment.dismiss()
                                        is SelnodexUI.Action.Custom -> {  }
                                        is SelnodexUI.Action.OpenUrl -> { }
                                    }
                                }

                                override fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean {
                                    log("onLoadingProductsFailure error = ${error.message}")
                                    // `activity` is the one captured when the view was built, and
                                    // it is checked before a string is read from it.
                                    if(!MymUtils.isContextInvalid(activity)) {
                                        val errorMessage = activity.getString(R.string.selnodex_loading_products_failed)+" ("+error.message+")"
                                        UiHelper.showSnackbar(dialogFragment.binding.root, errorMessage)
                                    }
                                   // Returns true for the first two failures and false from the
                                   // third on: counts 1 and 2 give true, and count 3 gives false.
                                   dialogFragment.loadFailureCount++
                                   return dialogFragment.loadFailureCount < 3
                                }

                                override fun onProductSelected(product: SelnodexPaywallProduct, context: Context) {
                                    log("onProductSelected = ${product.productDetails.name}")
                                    // The event name joins the product name and the caller's tag;
                                    // a null tag becomes the text "null" in the name.
                                    AnalyticsTracker.sendEvent(dialogFragment.activity, "selnodex_"+ product.productDetails.name + "_click_"+dialogFragment.dialogTag)

                                }

                                override fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context) {
                                    // Purchase state is reset first; the failure is then logged,
                                    // counted in analytics and shown as a snackbar.
                                    AdaptyManager.resetPurchaseState(dialogFragment.purchaseHandler, AdaptyManager.getContext())
                                    log("onPurchaseFailure error = ${error.message}")
                                    AnalyticsTracker.sendEvent(AdaptyManager.getContext()?.applicationContext, "selnodex_purchase_error_"+dialogFragment.dialogTag)
                                    if(!MymUtils.isContextInvalid(activity)) {
                                        val errorMessage = activity.getString(R.string.selnodex_make_purchase_is_not_completed)+" ("+error.message+")"
                                        UiHelper.showSnackbar(dialogFragment.binding.root, errorMessage)
                                    }
                                }

                                override fun onPurchaseFinished(
                                    purchaseResult: SelnodexPurchaseResult,
                                    product: SelnodexPaywallProduct,
                                    context: Context
                                ) {
                                    log("onPurchaseFinished purchaseResult = $purchaseResult")
                                    when (purchaseResult) {
                                        is SelnodexPurchaseResult.Success -> {
                                            // On success, purchase state is updated, purchase
                                            // analytics are sent with "selnodex_dashboard" as the
                                            // fallback tag, a snackbar is shown and the dialog
                                            // closes.
                                            AdaptyManager.onPurchaseSuccess(dialogFragment.purchaseHandler, AdaptyManager.getContext())
                                            dialogFragment.activity?.let {fragmentActivity ->
                                             AdaptyManager.sendPurchaseAnalytics(fragmentActivity,product,purchaseResult,dialogFragment.dialogTag ?: "selnodex_dashboard")
                                            }
                                            log("Selnodex make purchase completed successfully.")
                                            AnalyticsTracker.sendEvent(AdaptyManager.getContext()?.applicationContext, "selnodex_purchase_success_"+dialogFragment.dialogTag)
                                            if(!MymUtils.isContextInvalid(activity)) {
                                                val successMessage = activity.getString(R.string.selnodex_make_purchase_is_completed_successfully)
                                                UiHelper.showSnackbar(dialogFragment.binding.root, successMessage)
                                            }
                                            dialogFragment.dismiss()
                                        }

                                        is SelnodexPurchaseResult.UserCanceled -> {
                                            // A cancelled purchase only shows a message and keeps
                                            // the dialog open; any other result is ignored.
                                            if(!MymUtils.isContextInvalid(activity)) {
                                                val cancelledMessage = activity.getString(R.string.selnodex_make_purchase_is_user_cancelled)
                                                UiHelper.showSnackbar(dialogFragment.binding.root, cancelledMessage)
                                            }
                                        }

                                        else -> {}
                                    }
                                }

                                override fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {
                                    log("onPurchaseStarted")
                                }

                                override fun onRestoreFailure(error: SelnodexError, context: Context) {
                                    AdaptyManager.resetPurchaseState(dialogFragment.purchaseHandler, AdaptyManager.getContext())
                                    log("onRestoreFailure = ${error.message}")
                                    AnalyticsTracker.sendEvent(AdaptyManager.getContext()?.applicationContext, "selnodex_restore_error_"+dialogFragment.dialogTag)
                                    // The snackbar is shown only when the error has a message.
                                    error.message?.let {
                                        if(!MymUtils.isContextInvalid(activity)) {
                                            val errorMessage = activity.getString(R.string.selnodex_restore_failed)+" ("+it+")"
                                            UiHelper.showSnackbar(dialogFragment.binding.root, errorMessage)
                                        }
                                    }
                                }

                                override fun onRestoreStarted(context: Context) {
                                    log("onRestoreStarted")
                                }

                                override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {
                                    // A restore counts as a purchase success for AdaptyManager,
                                    // but unlike a purchase it leaves the dialog open.
                                    AdaptyManager.onPurchaseSuccess(dialogFragment.purchaseHandler, AdaptyManager.getContext())
                                    log("Selnodex restore is completed successfully.")
                                    AnalyticsTracker.sendEvent(AdaptyManager.getContext()?.applicationContext, "selnodex_restore_success_"+dialogFragment.dialogTag)
                                    if(!MymUtils.isContextInvalid(activity)) {
                                        val successMessage = activity.getString(R.string.selnodex_restore_successful)
                                        UiHelper.showSnackbar(dialogFragment.binding.root, successMessage)
                                    }
                                }
                            }
                        )
                    }
                    log("selnodexPaywallView loaded...")
                    // Remove upcoming timeout actions because when paywall loaded
                    dialogFragment.handler.removeCallbacks(dialogFragment.timeOutDismissRunnable)
                    // Attaching happens only after the timeout has been removed, so a loaded
                    // paywall is not dismissed by it.
                    dialogFragment.addPaywallToRoot()
                }

                is SelnodexResult.Error -> {
                    val error = result.error
                    log("SelnodexUI.getViewConfiguration error = ${error.message}")
                    // Without a usable activity, the error is only logged.
                    if (MymUtils.isContextInvalid(dialogFragment.activity)) return

                    val errorMessage = dialogFragment.activity?.getString(R.string.selnodex_view_configuration_not_loaded) + " (" + error.message + ")"
                    // The snackbar goes on the activity's content view because no paywall is
                    // shown; the dialog stays open here, and the still-pending timeout dismisses
                    // it later since paywallView is null.
                    UiHelper.showSnackbar(dialogFragment.activity?.findViewById(android.R.id.content), errorMessage)
                }
            }
        }

        /**
         * Fixed fragment tag used by show, independent of the caller's tag.
         */
        private const val TAG_DASHBOARD_DIALOG: String = "selnodex_dashboard_dialog"
        private const val EXTRA_SHOW_LOADING_PAGE = "isShowLoadingPage"
        private const val TAG: String = "MYM_Selnodex"

        /**
         * Every message goes to the debug log under TAG with a common prefix.
         */
        private fun log(message: String) {
            Log.d(TAG, "Dashboard dialog: $message")
        }

    }
}
