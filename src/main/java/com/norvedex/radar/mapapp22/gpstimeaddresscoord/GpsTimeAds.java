package com.norvedex.radar.mapapp22.gpstimeaddresscoord;

import androidx.annotation.NonNull;

import com.norvedex.radar.mapapp22.core.ModuleAdConfig;
import com.norvedex.radar.mapapp22.core.ModuleIds;

/**
 * Ad configuration for the GPS time module, passing the fixed key "gpstime" with the caller's
 * listener and ids to the shared base.
 */
public class GpsTimeAds extends ModuleAdConfig {

    public GpsTimeAds(@NonNull Listener listener, @NonNull ModuleIds ids) {
        super("gpstime", listener, ids);
    }

}
