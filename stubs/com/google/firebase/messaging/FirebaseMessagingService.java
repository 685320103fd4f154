// Stands in for Firebase Cloud Messaging's FirebaseMessagingService
// (com.google.firebase:firebase-messaging). The app's subclass is declared in the manifest with the
// intent filter com.google.firebase.MESSAGING_EVENT; the FirebaseMessaging stand-in creates it and
// hands it this device's messages and new tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    final void attach(Context base) {
        attachBaseContext(base);
    }
}
