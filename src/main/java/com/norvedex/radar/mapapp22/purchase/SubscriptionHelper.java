/*
 * Wraps the RevenueCat Purchases singleton. The constructor configures it, so a helper must be
 * built before any other call reaches getSharedInstance. queryPackages sets selectedPackage to the
 * offering's first package, ProductAdapter replaces it on a tap, and purchase buys whatever is
 * selected at that moment. showDialog keeps a weak reference to the paywall's activity and wraps
 * the caller's dismiss listener, so closing the paywall clears that reference and purchaseStarted
 * before the caller hears of it. Status answers pass through setStatus, which writes the in-memory
 * flag, then the stored flag, then tells the global listener.
 */
package com.norvedex.radar.mapapp22.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norvedex.radar.mapapp22.config.RemoteConfigHelper;
import com.norvedex.radar.mapapp22.core.BaseSubsHelper;
import com.norvedex.radar.mapapp22.core.MymUtils;
import com.norvedex.radar.mapapp22.purchase.dialog_premium.PremiumDialog;
import com.norvedex.radar.mapapp22.purchase.dialog_premium.PremiumMenu;
import com.norvedex.radar.mapapp22.purchase.utilities.SubUtils;
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils;
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener;
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The app's one door to the store (RevenueCat): the plans of the current offering (or of
 * offeringName when set), purchase, restore and the subscription check. Every store answer that
 * tells the status sets SubscriptionUtils.subscriptionStatus, stores it in MymSharedPrefUtils and
 * tells SubscriptionUtils.listener. showDialog opens the paywall for a tag, or shows nothing (to a
 * subscriber, when remote "subscription_<tag>" is false, over an invalid activity, while another
 * paywall is open); either way its dismiss listener runs once.
 */
public class SubscriptionHelper extends BaseSubsHelper {
    private static final String TAG = SubscriptionConstants.SUBSCRIPTION_TAG;

    /**
     * The application context outlives every activity, so the helper can live as long as the app
     * without holding on to a screen.
     */
    private final Context context;
    /**
     * Null until setDialogDesign is called; ProductAdapter then leaves the cards with their
     * layout's look.
     */
    private SubscriptionDesignConfiguration design;
    private DiscountDesignConfiguration offerDesign;
    /**
     * Read by queryPackages and through getOfferingName. showDialog overwrites it on every call,
     * with null for the plain paywall, so a value from setOfferingName lasts only until the next
     * showDialog.
     */
    private String offeringName;
    private boolean purchaseStarted = false;
    /**
     * Weak, so a finished paywall activity can be collected; null while no paywall of this helper
     * is open.
     */
    private WeakReference<Activity> dialogActivity;
    /**
     * The store selection and the test selection are kept apart; ProductAdapter compares each card
     * against them by identity.
     */
    private Package selectedPackage;
    private TestPackage selectedTestPackage;

    /**
     * Answer of queryPackages: the offering's available packages, or an error message.
     */
    public interface PackageReceivedListener {
        void onPackagesReceived(List<Package> packages);

        void onError(String error);
    }

    public SubscriptionHelper(Context context, @StringRes int revenueCatApiKeyRes) {
        this.context = context.getApplicationContext();
        // Each helper built configures Purchases again, with this API key.
        Purchases.configure(this.context, this.context.getString(revenueCatApiKeyRes));
    }

    public SubscriptionHelper setDialogDesign(SubscriptionDesignConfiguration design) {
        this.design = design;
        return this;
    }

    @Nullable
    public SubscriptionDesignConfiguration getDesign() {
        return design;
    }

    @Nullable
    public DiscountDesignConfiguration getOfferDesign() {
        return offerDesign;
    }

    @Nullable
    public String getOfferingName() {
        return offeringName;
    }

    public void setOfferingName(@Nullable String offeringName) {
        this.offeringName = offeringName;
    }

    /** True from a purchase's start until the store answers. */
    public boolean isPurchaseStarted() {
        return purchaseStarted;
    }

    /**
     * True while a paywall this helper opened is showing; a paywall whose activity was destroyed
     * (e.g. rotated) without a dismiss no longer counts.
     */
    public boolean isDialogShowing() {
        return dialogActivity != null && !MymUtils.INSTANCE.isContextInvalid(dialogActivity.get());
    }

    @Nullable
    public Package getSelectedPackage() {
        return selectedPackage;
    }

    public void setSelectedPackage(@Nullable Package selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    @Nullable
    public TestPackage getSelectedTestPackage() {
        return selectedTestPackage;
    }

    public void setSelectedTestPackage(@Nullable TestPackage selectedTestPackage) {
        this.selectedTestPackage = selectedTestPackage;
    }

    /**
     * The packages of offeringName's offering (the current one when null); the first is selected.
     * The current offering's prices are saved for the offers to compare with.
     */
    public void queryPackages(PackageReceivedListener listener) {
        // Copied before the asynchronous call, so the answer is matched against the name that was
        // asked for even if showDialog changes offeringName before the store replies.
        final String name = offeringName;
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                Offering offering = name == null ? offerings.getCurrent() : offerings.getOffering(name);
                // An offering that is not there reports, for example, "no offering current" when
                // no name was given.
                if (offering == null) {
                    listener.onError("no offering " + (name == null ? "current" : name));
                    return;
                }
                List<Package> packages = offering.getAvailablePackages();
                if (name == null) {
                    for (Package p : packages) {
                        // Prices are stored in micros, millionths of the currency unit: a plan at
                        // 4.99 is saved as 4990000.
                        SubUtils.savePackagePrice(context, p.getPackageType(), p.getProduct().getPrice().getAmountMicros());
                    }
                }
                // An empty offering leaves nothing selected, and purchase then answers false at
                // once.
                selectedPackage = packages.isEmpty() ? null : packages.get(0);
                listener.onPackagesReceived(packages);
            }

            @Override
            public void onError(PurchasesError error) {
                Log.e(TAG, "queryPackages: " + error.getMessage());
                listener.onError(error.getMessage());
            }
        });
    }

    /** Buys the selected package; the listener hears true only when the store holds it. */
    public void purchase(Activity activity, SubscriptionListener listener, String tag) {
        Package selected = selectedPackage;
        // With nothing selected or an invalid activity, the answer is false without reaching the
        // store, and purchaseStarted is left untouched.
        if (selected == null || MymUtils.INSTANCE.isContextInvalid(activity)) {
            listener.onStatusChanged(false);
            return;
        }
        purchaseStarted = true;
        Log.d(TAG, "purchase " + selected.getProduct().getId() + " by " + tag);
        Purchases.getSharedInstance().purchasePackage(activity, selected, new PurchaseCallback() {
            @Override
            public void onCompleted(CustomerInfo customerInfo) {
                // Cleared in both outcomes, and also by the paywall's dismiss wrapper.
                purchaseStarted = false;
                // Any active subscription counts; which product it is does not matter.
                boolean subscribed = isActive(customerInfo);
                setStatus(subscribed);
                listener.onStatusChanged(subscribed);
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                // A failure or a cancel reports false, and because setStatus is not called, the
                // stored status stays as it was.
                purchaseStarted = false;
                Log.e(TAG, "purchase: " + error.getMessage() + (userCancelled ? " (cancelled)" : ""));
                listener.onStatusChanged(false);
            }
        });
    }

    /**
     * Restore and check share statusCallback, so both store and broadcast the status the same way.
     */
    public void restore(SubscriptionListener listener) {
        Purchases.getSharedInstance().restorePurchases(statusCallback(listener));
    }

    @Override
    public void checkSubscription(@Nullable SubscriptionListener listener) {
        Purchases.getSharedInstance().getCustomerInfo(statusCallback(listener));
    }

    private ReceiveCustomerInfoCallback statusCallback(@Nullable SubscriptionListener listener) {
        return new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                boolean subscribed = isActive(customerInfo);
                setStatus(subscribed);
                if (listener != null) listener.onStatusChanged(subscribed);
            }

            @Override
            public void onError(PurchasesError error) {
                // The stored status stays as it was.
                Log.e(TAG, "customer info: " + error.getMessage());
                // The caller still hears false, even for a subscriber whose check only failed to
                // reach the store.
                if (listener != null) listener.onStatusChanged(false);
            }
        };
    }

    /**
     * True when the customer info lists at least one active subscription product.
     */
    private static boolean isActive(CustomerInfo customerInfo) {
        return !customerInfo.getActiveSubscriptions().isEmpty();
    }

    /**
     * The global listener is told only after both the in-memory and the stored copies are written.
     */
    private void setStatus(boolean subscribed) {
        SubscriptionUtils.setSubscriptionStatus(subscribed);
        new MymSharedPrefUtils(context).setSubscriptionStatus(subscribed);
        SubscriptionListener listener = SubscriptionUtils.getListener();
        if (listener != null) listener.onStatusChanged(subscribed);
    }

    /**
     * Shortcut with no offering (so the plan-list paywall), no after-interstitial check and no
     * status listener.
     */
    public void showDialog(Activity activity, String tag, @Nullable DialogInterface.OnDismissListener dismissListener) {
        showDialog(activity, tag, null, false, null, dismissListener);
    }

    public void showDialog(Activity activity, String tag, @Nullable String offeringName,
                           @Nullable SubscriptionListener listener,
                           @Nullable DialogInterface.OnDismissListener dismissListener) {
        // Same shortcut, but it passes the offering and the status listener on.
        showDialog(activity, tag, offeringName, false, listener, dismissListener);
    }

    /**
     * isControlAfterIntersPaywall: show nothing when the paywall after an interstitial has just
     * been shown (MymIntersAfterPaywall). With offeringName set, that offering's discount paywall
     * opens instead of the plan list.
     */
    public void showDialog(Activity activity, String tag, @Nullable String offeringName,
                           boolean isControlAfterIntersPaywall,
                           @Nullable SubscriptionListener listener,
                           @Nullable DialogInterface.OnDismissListener dismissListener) {
        // The first matching reason wins and is the only one logged; a subscriber over a destroyed
        // activity, for example, logs "invalid activity".
        String skip = null;
        if (MymUtils.INSTANCE.isContextInvalid(activity)) skip = "invalid activity";
        else if (isDialogShowing()) skip = "a paywall is already showing";
        else if (SubscriptionUtils.hasSubscribed()) skip = "subscribed";
        else if (!isEnabled(tag)) skip = "subscription_" + tag + " is off";
        else if (isControlAfterIntersPaywall && MymIntersAfterPaywall.INSTANCE.isRunnableWithSubscriptionDialog()) {
            skip = "shown after the interstitial";
        }
        if (skip != null) {
            Log.d(TAG, "paywall " + tag + " not shown: " + skip);
            // A skipped paywall still calls the dismiss listener once, with a null dialog, so
            // listeners must accept null.
            if (dismissListener != null) dismissListener.onDismiss(null);
            return;
        }
        // Set before the dialog shows, so isDialogShowing turns true at once and a second
        // showDialog in the meantime is skipped.
        dialogActivity = new WeakReference<>(activity);
        // Clears the record and the purchase flag before forwarding, so a listener that opens
        // another paywall from its dismiss is not refused as already showing.
        DialogInterface.OnDismissListener onDismiss = dialog -> {
            dialogActivity = null;
            purchaseStarted = false;
            if (dismissListener != null) dismissListener.onDismiss(dialog);
        };
        // Kept for getOfferingName and queryPackages to read; null selects the current offering.
        this.offeringName = offeringName;
        // A caller without a status listener keeps the one set before (the main screen's).
        if (offeringName != null) {
            DiscountDialog dialog = new DiscountDialog(activity, this);
            if (listener != null) dialog.setSubscriptionListener(listener);
            dialog.setOnDismissListener(onDismiss);
            dialog.show(tag);
        } else {
            SubscriptionDialog dialog = new SubscriptionDialog(activity, this);
            if (listener != null) dialog.setSubscriptionListener(listener);
            dialog.setOnDismissListener(onDismiss);
            dialog.show(tag);
        }
    }

    /** Tags with a remote "subscription_<tag>" switch show only while it is on. */
    private static boolean isEnabled(String tag) {
        // Example: tag "splash" checks "subscription_splash". If remote config has no such key,
        // the paywall shows; if the key is there, it shows only when the value is true.
        String key = "subscription_" + tag;
        RemoteConfigHelper.Configs configs = RemoteConfigHelper.Companion.getConfigs();
        return !configs.getKeysByPrefix(key).contains(key) || configs.getBoolean(key);
    }

    /**
     * Opens the premium dialog without any of showDialog's checks and without setting
     * dialogActivity, so isDialogShowing does not count it.
     */
    public void showPremiumDialog(Activity activity, PremiumMenu... menu) {
        new PremiumDialog(activity, this).setPremiumFeatures(menu).show();
    }
}
