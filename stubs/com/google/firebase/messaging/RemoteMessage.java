// Stands in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
// one data message from the stub server's outbox for this device.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final String from;
    private final String messageId;

    RemoteMessage(Map<String, String> data, String from, String messageId) {
        this.data = Collections.unmodifiableMap(data);
        this.from = from;
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }
}
