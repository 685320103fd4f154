// Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform). No
// consent server is reached; an update decides by the device's region (the country of the
// activity's locale). In the EEA (EU countries, Iceland, Liechtenstein, Norway), the UK and
// Switzerland consent is REQUIRED until the user answers the form, then OBTAINED (the answer is
// kept for the install in SharedPreferences "ump_consent"): ads may be requested and the privacy
// options entry is REQUIRED. Anywhere else the status is NOT_REQUIRED, ads may be requested, no
// privacy options entry and no form are needed. Before the first update the status is UNKNOWN and
// ads may not be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    private static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        boolean required = CONSENT_REGIONS.contains(
                activity.getResources().getConfiguration().getLocales().get(0).getCountry());
        boolean answered = prefs(activity).contains("consent");
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                consentStatus = !required ? ConsentStatus.NOT_REQUIRED
                        : answered ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    synchronized void keepAnswer(Context context, boolean consent) {
        prefs(context).edit().putBoolean("consent", consent).apply();
        consentStatus = ConsentStatus.OBTAINED;
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    public synchronized boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public synchronized boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED;
    }

    public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return consentStatus == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN
                : consentStatus == ConsentStatus.OBTAINED ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
