// Stand-in for com.google.android.gms.common.api.ResolvableApiException (Google Play services): a
// failure the user can fix through the status's resolution PendingIntent.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }
}
