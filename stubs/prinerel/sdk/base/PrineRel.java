// Stand-in for prinerel.sdk.base.PrineRel, the PrineRel ad SDK's entry point. No network: it
// initialises at once, and ad requests are allowed until consent says otherwise.
package prinerel.sdk.base;

import android.content.Context;

import prinerel.sdk.listener.PrineRelInitializationListener;

public class PrineRel {
    private static PrineRel instance;

    private Context context;
    private String appId;
    private boolean canRequestAds = true;

    private PrineRel() {
    }

    public static synchronized PrineRel getInstance() {
        if (instance == null) instance = new PrineRel();
        return instance;
    }

    /** Calls the listener exactly once, at once. */
    public void initialize(Context context, String appId, PrineRelInitializationListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        listener.onInitializationFinished();
    }

    public boolean isInitialized() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public void setCanRequestAds(boolean canRequestAds) {
        this.canRequestAds = canRequestAds;
    }

    public boolean getCanRequestAds() {
        return canRequestAds;
    }

    /** Why no ad can be requested for the zone now, or null when one can. */
    static String requestError(String zoneId) {
        PrineRel sdk = getInstance();
        if (!sdk.isInitialized()) return "PrineRel is not initialized";
        if (!sdk.canRequestAds) return "ads may not be requested (consent)";
        if (zoneId == null || zoneId.isEmpty()) return "no zone id";
        return null;
    }
}
