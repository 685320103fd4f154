// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform): one
// ConsentInformation for the app. The consent form is shown only when consent is REQUIRED (by
// region, see ConsentInformation): a plain dialog with "Consent" and "Do not consent"; either
// answer is kept, the status becomes OBTAINED and the dismissed listener hears with no error.
// When it is not required the listener hears at once (on the main thread) with no error. The
// privacy options form is the same dialog, shown when privacy options are REQUIRED (consent
// obtained); otherwise asking for it gives a FormError.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
        if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            showForm(activity, info, listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                info.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN
                        ? new FormError(2, "Consent information is not updated yet") : null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showForm(activity, info, listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                new FormError(3, "Privacy options form is not required")));
    }

    private static void showForm(Activity activity, ConsentInformation info,
                                 ConsentForm.OnConsentFormDismissedListener listener) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            info.keepAnswer(activity, which == DialogInterface.BUTTON_POSITIVE);
            listener.onConsentFormDismissed(null);
        };
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app and its partners would like your consent to use your data for ads.")
                .setPositiveButton("Consent", answer)
                .setNegativeButton("Do not consent", answer)
                .setCancelable(false)
                .show();
    }
}
