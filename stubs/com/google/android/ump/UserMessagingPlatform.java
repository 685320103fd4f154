// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform): one
// ConsentInformation for the app; the consent form is shown only when required, which it never is
// here, so the dismissed listener hears at once (on the main thread) with no error. The privacy
// options form is not required either, so asking for it gives a FormError.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                info.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN
                        ? new FormError(2, "Consent information is not updated yet") : null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                new FormError(3, "Privacy options form is not required")));
    }
}
