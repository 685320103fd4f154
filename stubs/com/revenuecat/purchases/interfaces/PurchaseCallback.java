// Stand-in for com.revenuecat.purchases.interfaces.PurchaseCallback (RevenueCat): the end of a
// purchase, with what the account holds afterwards.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public interface PurchaseCallback {
    void onCompleted(CustomerInfo customerInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
