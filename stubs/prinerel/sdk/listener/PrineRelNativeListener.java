// Stand-in for the PrineRel ad SDK's native ad listener.
package prinerel.sdk.listener;

import android.view.View;

public interface PrineRelNativeListener {
    /** The ad view to place on screen. */
    void onLoaded(View adView);

    void onFailedToLoad(String error);

    /** The ad view was attached to a window; revenue is what the impression earned, in USD. */
    void onImpression(double revenue);
}
