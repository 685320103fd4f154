// Stand-in for the PrineRel ad SDK's native ad. No network: a load succeeds (on the main thread,
// after the caller returns) when the SDK is initialised, ads may be requested and a zone id is
// given, and hands over a PrineRelNativeAdView of the asked height; the impression is reported the
// first time that view is attached to a window.
package prinerel.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import prinerel.sdk.listener.PrineRelNativeListener;

public class PrineRelNative {
    private final Context context;
    private final String zoneId;

    public PrineRelNative(Context context, String zoneId) {
        this.context = context;
        this.zoneId = zoneId;
    }

    public void load(int heightDp, PrineRelNativeListener listener) {
        String error = PrineRel.requestError(zoneId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onFailedToLoad(error);
                return;
            }
            PrineRelNativeAdView view = new PrineRelNativeAdView(context, heightDp);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onImpression(0.0);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onLoaded(view);
        });
    }
}
