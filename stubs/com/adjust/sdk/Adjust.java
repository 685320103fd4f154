// Stand-in for com.adjust.sdk.Adjust (Adjust SDK v4 API). No Adjust backend is reached: onCreate
// with a valid config (an app token, sandbox or production) starts the SDK, which keeps
// an install adid in the app's preferences (made once, 32 hex digits) and tells the attribution
// listener; events tracked while started, and the push token, are kept in memory for the app's
// run (getTrackedEvents() reads them back). onResume/onPause follow the foreground state.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final String PREFS = "adjust_stand_in";

    private static AdjustConfig config;
    private static String adid;
    private static String pushToken;
    private static boolean resumed;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        if (config != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
        SharedPreferences prefs = config.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        if (config.onAttributionChangedListener != null) {
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.adid = adid;
            config.onAttributionChangedListener.onAttributionChanged(attribution);
        }
    }

    public static synchronized boolean isEnabled() {
        return config != null;
    }

    public static synchronized String getAdid() {
        return adid;
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, event not tracked");
            return;
        }
        if (event == null || event.eventToken == null || event.eventToken.isEmpty()) {
            Log.e(TAG, "Event not tracked: missing event token");
            return;
        }
        trackedEvents.add(event);
        if (config.logLevel == LogLevel.VERBOSE) {
            Log.v(TAG, "Event tracked: " + event.eventToken + (event.revenue != null ? " " + event.revenue + " " + event.currency : ""));
        }
    }

    /** Stand-in only: the events tracked so far, oldest first. */
    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }
}
