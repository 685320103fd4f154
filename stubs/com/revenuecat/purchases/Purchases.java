// Stand-in for com.revenuecat.purchases.Purchases (RevenueCat over Google Play Billing). The store
// is the app's product file res/raw/billing_products.json: its offerings and their packages with
// prices and periods. No payment can be made here: every purchase fails as declined and the
// account holds no subscription, so restore and customer info answer "not subscribed". Only test
// code may call setPaidForTests(true), after which purchases go through and are kept on the
// account for the run. Answers arrive on the main thread, after the call returns.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Purchases {
    private static final String PRODUCT_FILE = "billing_products";
    private static Purchases sharedInstance;
    private static boolean paid = false;

    private final Context context;
    /**
     * Unlike the SDK, which sends the key with its requests, this stub only puts the key in the
     * error message for a missing product file.
     */
    private final String apiKey;
    /**
     * Bought products live on this instance, so a later configure starts with none, whereas a real
     * store account would still hold them.
     */
    private final Set<String> activeSubscriptions = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private Purchases(Context context, String apiKey) {
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
    }

    public static synchronized Purchases configure(Context context, String apiKey) {
        sharedInstance = new Purchases(context, apiKey);
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    /** Tests only: whether the account can pay, so purchases go through. False clears what was bought. */
    public static synchronized void setPaidForTests(boolean canPay) {
        paid = canPay;
        if (!canPay && sharedInstance != null) sharedInstance.activeSubscriptions.clear();
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        try {
            // The product file is read and parsed on the calling thread before the answer is
            // posted, whereas the SDK fetches offerings away from the caller's thread.
            Offerings offerings = readProductFile();
            main.post(() -> callback.onReceived(offerings));
        } catch (IOException | JSONException | RuntimeException e) {
            PurchasesError error = new PurchasesError("Error fetching offerings: " + e.getMessage());
            main.post(() -> callback.onError(error));
        }
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, PurchaseCallback callback) {
        synchronized (Purchases.class) {
            if (!paid) {
                PurchasesError error = new PurchasesError("The payment was declined: no payment method on this account.");
                main.post(() -> callback.onError(error, false));
                return;
            }
            activeSubscriptions.add(packageToPurchase.getProduct().getId());
        }
        CustomerInfo info = customerInfo();
        main.post(() -> callback.onCompleted(info));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = customerInfo();
        main.post(() -> callback.onReceived(info));
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = customerInfo();
        main.post(() -> callback.onReceived(info));
    }

    private synchronized CustomerInfo customerInfo() {
        return new CustomerInfo(new HashSet<>(activeSubscriptions));
    }

    /**
     * {"current": id, "offerings": [{"id", "packages": [{"id", "type", "product", "title",
     * "price", "amountMicros", "currency", "period"}]}]}
     */
    private Offerings readProductFile() throws IOException, JSONException {
        int res = context.getResources().getIdentifier(PRODUCT_FILE, "raw", context.getPackageName());
        if (res == 0) throw new IOException("no product file res/raw/" + PRODUCT_FILE + " (api key " + apiKey + ")");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(res)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        JSONObject root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        Map<String, Offering> all = new LinkedHashMap<>();
        JSONArray offerings = root.getJSONArray("offerings");
        for (int i = 0; i < offerings.length(); i++) {
            JSONObject o = offerings.getJSONObject(i);
            String offeringId = o.getString("id");
            List<Package> packages = new ArrayList<>();
            JSONArray list = o.getJSONArray("packages");
            for (int j = 0; j < list.length(); j++) {
                JSONObject p = list.getJSONObject(j);
                Price price = new Price(p.getString("price"), p.getLong("amountMicros"), p.getString("currency"));
                StoreProduct product = new StoreProduct(p.getString("product"), p.optString("title"), price,
                        Period.parse(p.optString("period", null)));
                packages.add(new Package(p.getString("id"), PackageType.valueOf(p.getString("type")), product, offeringId));
            }
            all.put(offeringId, new Offering(offeringId, packages));
        }
        return new Offerings(all.get(root.optString("current")), all);
    }
}
