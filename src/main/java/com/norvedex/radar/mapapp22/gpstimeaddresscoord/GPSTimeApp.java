/*
 * Holds module-wide settings (design, subscription dialog and colors) in one static instance that
 * other code reads through getInstance. The nested Builder collects values from chained setters,
 * and build creates the instance and stores it through setInstance. Callers can also install an
 * instance made directly with any of the three constructors. The static slot keeps only the last
 * instance set and is null until the first one is set.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord;

import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.norvedex.radar.mapapp22.core.SubscriptionDialogImp;

import java.lang.ref.WeakReference;

public class GPSTimeApp {

  public static class Builder {
    private final WeakReference<Context> context;
    private GPSModuleDesign design;
    private SubscriptionDialogImp subscription;
    @ColorRes
    private int bgColor;
    @ColorRes
    private int textColor;

    public Builder(@NonNull Application application) {
      context = new WeakReference<>(application.getApplicationContext());
    }

    public Builder bgColor(@ColorRes int bgColor) {
      this.bgColor = bgColor;
      return this;
    }

    /**
     * Design, subscription and the background and text colors reach the new instance. It replaces
     * any earlier instance.
     */
    public void build() {
      // The builder has no card color setter, so cardBgColor stays 0 on instances built this way.
      GPSTimeApp gpsTimeApp = new GPSTimeApp(design, subscription);
      gpsTimeApp.bgColor = bgColor;
      gpsTimeApp.textColor = textColor;
      GPSTimeApp.setInstance(gpsTimeApp);
    }

    public Builder setDesign(GPSModuleDesign design) {
      this.design = design;
      return this;
    }

    public Builder showSubscriptionDialog(SubscriptionDialogImp subscription) {
      this.subscription = subscription;
      return this;
    }

    public Builder textColor(@ColorRes int textColor) {
      this.textColor = textColor;
      return this;
    }
  }

  private static GPSTimeApp INSTANCE;
  public SubscriptionDialogImp subscription;
  public GPSModuleDesign design;
  public int bgColor;
  public int cardBgColor;
  public int textColor;

  /**
   * This form and the one-argument form leave every color field at 0, while the three-color form
   * leaves design and subscription null.
   */
  public GPSTimeApp(GPSModuleDesign design, SubscriptionDialogImp subscription) {
    this.design = design;
    this.subscription = subscription;
  }

  public GPSTimeApp(GPSModuleDesign design) {
    this.design = design;
  }

  public GPSTimeApp(int bgColor, int cardBgColor, int textColor) {
    this.bgColor = bgColor;
    this.cardBgColor = cardBgColor;
    this.textColor = textColor;
  }

  private static GPSTimeApp init(GPSTimeApp gpsTimeApp) {
    INSTANCE = gpsTimeApp;
    return INSTANCE;
  }

  public static GPSTimeApp setInstance(GPSTimeApp gpsTimeApp) {
    return init(gpsTimeApp);
  }

  public static GPSTimeApp getInstance() {
    return INSTANCE;
  }
}
