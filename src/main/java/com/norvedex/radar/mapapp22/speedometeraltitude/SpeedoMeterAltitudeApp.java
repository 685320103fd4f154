package com.norvedex.radar.mapapp22.speedometeraltitude;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Module-wide instance of the speedometer and altimeter module, kept as one static instance like
 * GPSTimeApp. getInstance returns null until build has run.
 */
public class SpeedoMeterAltitudeApp {

  public static class Builder {
    /**
     * The module takes no settings yet; the application is the one MyApplication passes.
     */
    public Builder(@NonNull Application application) {
    }

    /**
     * The new instance replaces any earlier instance.
     */
    public void build() {
      INSTANCE = new SpeedoMeterAltitudeApp();
    }
  }

  private static SpeedoMeterAltitudeApp INSTANCE;

  public static SpeedoMeterAltitudeApp getInstance() {
    return INSTANCE;
  }
}
