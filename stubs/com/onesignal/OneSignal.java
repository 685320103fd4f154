// Stand-in for com.onesignal.OneSignal (OneSignal SDK v4 API). No OneSignal backend is reached.
// As in the SDK, there is no device state until the SDK is initialised (initWithContext and
// setAppId); then the state's push token is this install's token, made once and kept in the app's
// preferences.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {
    private static Context appContext;
    private static String appId;

    private OneSignal() {
    }

    public static synchronized void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static synchronized OSDeviceState getDeviceState() {
        if (appContext == null || appId == null || appId.isEmpty()) return null;
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("push_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("push_token", token).apply();
        }
        return new OSDeviceState(token);
    }
}
