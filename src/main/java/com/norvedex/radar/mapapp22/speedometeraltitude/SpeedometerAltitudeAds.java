/*
 * Subclasses ModuleAdConfig with the fixed key "speedometeraltitude", passing the given listener
 * and ids unchanged to its constructor.
 */
package com.norvedex.radar.mapapp22.speedometeraltitude;

import com.norvedex.radar.mapapp22.core.ModuleAdConfig;
import com.norvedex.radar.mapapp22.core.ModuleIds;

public class SpeedometerAltitudeAds extends ModuleAdConfig {

    public SpeedometerAltitudeAds(ModuleAdConfig.Listener listener, ModuleIds ids) {
        super("speedometeraltitude", listener, ids);
    }
}
