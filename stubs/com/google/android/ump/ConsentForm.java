// Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform): the listener
// told when a consent form closes (with null when it closed without error).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
