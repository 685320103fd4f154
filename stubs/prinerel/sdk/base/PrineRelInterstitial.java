// Stand-in for the PrineRel ad SDK's interstitial. No network: a load succeeds (on the main
// thread, after the caller returns) when the SDK is initialised, ads may be requested and a zone id
// is given; show() opens PrineRelInterstitialActivity, a plain full-screen placeholder with a close
// button. Each loaded ad shows once.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import prinerel.sdk.listener.PrineRelInterstitialListener;

public class PrineRelInterstitial {
    static final String EXTRA_AD_ID = "prinerel_ad_id";
    private static final SparseArray<PrineRelInterstitial> showing = new SparseArray<>();
    private static int lastId = 0;

    private final String zoneId;
    private PrineRelInterstitialListener listener;
    private boolean loaded = false;
    private boolean closed = false;

    public PrineRelInterstitial(Activity activity, String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void load(PrineRelInterstitialListener listener) {
        this.listener = listener;
        closed = false;
        String error = PrineRel.requestError(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onFailedToLoad(error);
            } else {
                loaded = true;
                listener.onLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) return;
        loaded = false;
        int id = ++lastId;
        showing.put(id, this);
        activity.startActivity(new Intent(activity, PrineRelInterstitialActivity.class)
                .putExtra(EXTRA_AD_ID, id));
    }

    static PrineRelInterstitial byId(int id) {
        return showing.get(id);
    }

    void displayed() {
        listener.onImpression(0.0);
    }

    void close(int id) {
        showing.remove(id);
        if (closed) return;
        closed = true;
        listener.onClosed();
    }
}
