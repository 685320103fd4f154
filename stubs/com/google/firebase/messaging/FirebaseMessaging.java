// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a token per
// install (kept in this app's preferences until deleteToken), and delivery of the data messages the
// stub server keeps for that token (GET <firebase_messaging_url>messages?token=...) to the app's
// FirebaseMessagingService subclass (the service declared with com.google.firebase.MESSAGING_EVENT):
// polled on a background thread once the token is asked for or auto-init is on, and at once by
// deliverPending().
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static volatile FirebaseMessaging instance;
    private static volatile long pollMillis = 3000;

    private final Context context;
    private boolean autoInitEnabled;
    private boolean polling;
    private FirebaseMessagingService service;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** One instance per application (a new one when the process gets a new Application). */
    public static synchronized FirebaseMessaging getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** Pause between polls of the server; 0 or less: no background polling (deliverPending only). */
    public static void setPollMillis(long millis) {
        pollMillis = millis;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
        if (enabled) startPolling();
    }

    public Task<String> getToken() {
        String token = token();
        boolean fresh = token == null;
        if (fresh) {
            // A random UUID made on the device, unlike Firebase, which gets the token from its
            // servers and completes the task later.
            token = UUID.randomUUID().toString();
            prefs().edit().putString("token", token).commit();
        }
        startPolling();
        if (fresh) {
            FirebaseMessagingService receiver = service();
            // onNewToken runs here on the caller's thread, before the task is returned.
            if (receiver != null) receiver.onNewToken(token);
        }
        return done(token);
    }

    /**
     * Unlike Firebase, deleting the token reaches no server; a running poller keeps going and
     * delivers nothing until getToken makes a new token.
     */
    public Task<Void> deleteToken() {
        prefs().edit().remove("token").commit();
        return done(null);
    }

    /** Fetches this device's waiting messages and hands them to the service now; returns how many. */
    public synchronized int deliverPending() {
        String token = token();
        int id = context.getResources().getIdentifier("firebase_messaging_url", "string", context.getPackageName());
        FirebaseMessagingService receiver = service();
        if (token == null || id == 0 || receiver == null) return 0;
        String server = context.getString(id);
        List<Map<String, String>> messages;
        try {
            URL url = new URL(server + "messages?token=" + URLEncoder.encode(token, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            messages = new Gson().fromJson(body.toString("UTF-8"),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (Exception e) {
            return 0;
        }
        if (messages == null) return 0;
        for (Map<String, String> data : messages) {
            receiver.onMessageReceived(new RemoteMessage(data, server, UUID.randomUUID().toString()));
        }
        return messages.size();
    }

    private synchronized void startPolling() {
        if (polling || pollMillis <= 0) return;
        polling = true;
        Thread poller = new Thread(() -> {
            while (instance == this && pollMillis > 0) {
                deliverPending();
                try {
                    Thread.sleep(pollMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "firebase-messaging-stub");
        poller.setDaemon(true);
        poller.start();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("firebase_messaging_stub", Context.MODE_PRIVATE);
    }

    private String token() {
        return prefs().getString("token", null);
    }

    private synchronized FirebaseMessagingService service() {
        if (service == null) {
            Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
            if (found == null || found.isEmpty()) return null;
            try {
                // The service object is built by reflection and given onCreate by hand rather than
                // started by the system, so no other Service lifecycle call runs.
                service = (FirebaseMessagingService) Class.forName(found.get(0).serviceInfo.name)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            service.attach(context);
            service.onCreate();
        }
        return service;
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
