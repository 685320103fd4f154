// Stand-in for the PrineRel ad SDK's interstitial listener.
package prinerel.sdk.listener;

public interface PrineRelInterstitialListener {
    void onLoaded();

    void onFailedToLoad(String error);

    /** The ad was on screen; revenue is what the impression earned, in USD. */
    void onImpression(double revenue);

    void onClosed();
}
