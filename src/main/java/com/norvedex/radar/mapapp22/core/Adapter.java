package com.norvedex.radar.mapapp22.core;

import android.app.Activity;
import android.util.Log;

import com.norvedex.radar.mapapp22.config.RemoteConfigHelper;
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils;

/**
 * One ad source of an AdHelper. Subclasses load and show their ad and report back through
 * loaded/failed/impression/clicked/closed.
 */
public abstract class Adapter {
    private static final String TAG = "MYM_Adapter";

    private final String adapterName;
    private final String enableKey;
    private int timeout = 0;
    int order = 0;
    AdHelper helper;
    boolean loading = false;
    boolean isLoaded = false;

    public Adapter(String adapterName, String enableKey) {
        this.adapterName = adapterName;
        this.enableKey = enableKey;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public String getEnableKey() {
        return enableKey;
    }

    /**
     * How long (ms) a show waits for this ad to load; 0 shows only an ad that is already loaded.
     */
    public Adapter withTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Ads on remotely, this adapter's key (if any) true, and the user not subscribed.
     */
    public boolean isEnabled() {
        if (!RemoteConfigHelper.Companion.areAdsEnabled()) return false;
        if (enableKey != null && !RemoteConfigHelper.Companion.getConfigs().getBoolean(enableKey)) return false;
        return !SubscriptionUtils.INSTANCE.hasSubscribed();
    }

    protected abstract void load(Activity activity);

    protected abstract void show(Activity activity);

    void startLoad(Activity activity) {
        loading = true;
        isLoaded = false;
        load(activity);
    }

    protected void loaded() {
        loading = false;
        isLoaded = true;
        if (helper != null) helper.onInitialized(this, true);
    }

    protected void failed(String error) {
        Log.e(TAG, adapterName + ": " + error);
        loading = false;
        isLoaded = false;
        if (helper != null) helper.onInitialized(this, false);
    }

    protected void impression(Double revenue) {
        if (helper != null) helper.onImpression(this, revenue);
    }

    /**
     * The show ended: the ad was closed (displayed) or could not be shown.
     */
    protected void closed(boolean displayed) {
        isLoaded = false;
        if (helper != null) helper.onClosed(this, displayed);
    }
}
