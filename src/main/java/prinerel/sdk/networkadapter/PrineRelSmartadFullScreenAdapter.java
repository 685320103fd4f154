/*
 * Wraps the SAS header-bidding, interstitial and rewarded-video managers behind PrineRel's
 * full-screen and bidding interfaces. bid waits for SMARTAD network initialisation, parses the
 * placement through setParameters, and requests a bid whose format follows the response item's
 * Type: "banner" maps to an interstitial and "video" to a rewarded video. A successful bid leaves
 * a manager built from the bid response, which loadInterstitial or loadVideo then reuses instead
 * of creating one from the placement. The load callbacks store the manager in mAd1 before
 * onAmrReady. The show and destroy methods cast mAd1 back to a manager type, so each must follow
 * the matching load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelBiddingInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelBiddingListener;
import prinerel.sdk.listener.PrineRelInitializationListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;
import prinerel.sdk.model.S2SBidItem;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smartadserver.android.library.headerbidding.SASBiddingAdPrice;
import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.headerbidding.SASBiddingFormatType;
import com.smartadserver.android.library.headerbidding.SASBiddingManager;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASAdStatus;
import com.smartadserver.android.library.model.SASReward;
import com.smartadserver.android.library.rewarded.SASRewardedVideoManager;
import com.smartadserver.android.library.ui.SASInterstitialManager;

public class PrineRelSmartadFullScreenAdapter extends PrineRelFullScreenInterface implements PrineRelBiddingInterface {
    public Long pageId;
    public Long formatId;
    public Long siteId;
    /**
     * Built once by setParameters and shared by the bidding manager and the placement-based
     * managers.
     */
    public SASAdPlacement adPlacement;

    private SASBiddingManager mBiddingManager = null;
    private SASInterstitialManager mInterstitialManager = null;
    private SASRewardedVideoManager mRewardedVideoManager = null;
    /**
     * CPM from the latest successful bid; it stays 0 until one arrives, so getBiddingPrice returns
     * 0 before that.
     */
    private double mBidPrice = 0;
    /**
     * A zero siteId is the marker setParameters uses to tell that the placement has not been
     * parsed yet; formatId and adPlacement start null.
     */
    public PrineRelSmartadFullScreenAdapter() {
        siteId = pageId = 0L;
    }

    /**
     * Parses the placement only once, on the first call while siteId is zero. AdSpaceId must be
     * "page:format", e.g. "123:456" gives pageId 123 and formatId 456. A missing init id, a
     * missing colon or a non-numeric part reports onAmrFail and returns false, with siteId back at
     * zero so that the next call parses again.
     */
    private boolean setParameters() {
        if (siteId == 0L) {
            try {
                // Only the first SMARTAD init id is used; an empty array or a missing entry throws
                // and lands in the catch below.
                siteId = Long.valueOf(PrineRel.getInstance().getConfiguration().getInitId("SMARTAD")[0]);
                String[] arAdUnit = mBannerResponseItem.AdSpaceId.split(":");
                pageId = Long.valueOf(arAdUnit[0]);
                formatId = Long.valueOf(arAdUnit[1]);
                adPlacement = new SASAdPlacement(siteId, pageId, formatId, "");
            } catch (Exception e) {
                e.printStackTrace();
                siteId = 0L;
                onAmrFail(mBannerResponseItem, "AdPlace Definition Problem on Dashboard");
                PrineRelLog.e("SASAdPlacement exception. Check init & placement ids.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void bid(PrineRelBiddingListener biddingListener) {
        // If SMARTAD is not initialised yet, the request is parked on an init listener and bid
        // calls itself again once init succeeds. An init error fails the bid instead.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("SMARTAD").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("SMARTAD").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    bid(biddingListener);
                }

                @Override
                public void onError(String errorMessage) {
                    biddingListener.onFail("smaato bid init failed : " + errorMessage);
                }
            });
            return;
        }
        // The bidding listener gets its own failure, on top of the onAmrFail that setParameters
        // already sent.
        if (!setParameters()) {
            biddingListener.onFail("AdPlace Definition Problem on Dashboard");
            return;
        }
        // A Type other than "banner" or "video" requests nothing and leaves biddingListener
        // without any callback.
        if (mBannerResponseItem.Type.equals("banner")) {
            SASBiddingManager.SASBiddingManagerListener listener = new SASBiddingManager.SASBiddingManagerListener() {
                @Override
                public void onBiddingManagerAdLoaded(@NonNull SASBiddingAdResponse biddingAdResponse) {
                    SASBiddingAdPrice adPrice = biddingAdResponse.getBiddingAdPrice();
                    // Building the manager from the bid response means a later loadInterstitial
                    // finds it non-null and loads this response instead of creating one from the
                    // placement.
                    mInterstitialManager = new SASInterstitialManager(PrineRel.getInstance().getContext(), biddingAdResponse);
                    mBidPrice = adPrice.getCpm();
                    adPrice.getCurrency();
                    // mBidPrice is set first, so the price reported is the scaled CPM: for
                    // example, CPM 2.0 with BidScore 90 reports 180.
                    biddingListener.onSuccess(getBiddingPrice());
                }

                @Override
                public void onBiddingManagerAdFailedToLoad(@NonNull Exception e) {
                    biddingListener.onFail(e.getMessage());
                }
            };
            mBiddingManager = new SASBiddingManager(PrineRel.getInstance().getContext(),
                    adPlacement, SASBiddingFormatType.INTERSTITIAL, "USD",
                    listener);
            mBiddingManager.load();
        } else if (mBannerResponseItem.Type.equals("video")) {
            SASBiddingManager.SASBiddingManagerListener listener = new SASBiddingManager.SASBiddingManagerListener() {
                @Override
                public void onBiddingManagerAdLoaded(@NonNull SASBiddingAdResponse biddingAdResponse) {
                    SASBiddingAdPrice adPrice = biddingAdResponse.getBiddingAdPrice();
                    mBidPrice = adPrice.getCpm();
                    adPrice.getCurrency();
                    // Same as the interstitial branch: the bid-built manager is kept for loadVideo
                    // to reuse.
                    mRewardedVideoManager = new SASRewardedVideoManager(PrineRel.getInstance().getContext(), biddingAdResponse);
                    biddingListener.onSuccess(getBiddingPrice());
                }

                @Override
                public void onBiddingManagerAdFailedToLoad(@NonNull Exception e) {
                    biddingListener.onFail(e.getMessage());
                }
            };
            mBiddingManager = new SASBiddingManager(PrineRel.getInstance().getContext(),
                    adPlacement, SASBiddingFormatType.REWARDED_VIDEO, "USD",
                    listener);
            mBiddingManager.load();
        }
    }

    /**
     * The cast assumes mAd1 holds an SASInterstitialManager, so the last successful load must have
     * been loadInterstitial. Before any successful load, mAd1 is null and nothing happens.
     */
    @Override
    public void destroyInterstitial() {
        if (mAd1 != null)
            ((SASInterstitialManager) mAd1).onDestroy();
    }

    /**
     * Same precondition for video: mAd1 must come from loadVideo.
     */
    @Override
    public void destroyVideo() {
        if (mAd1 != null)
            ((SASRewardedVideoManager) mAd1).onDestroy();
    }

    /**
     * Scales the CPM by the response item's BidScore, or by 100 when there is no item; for
     * example, CPM 1.5 with no item gives 150.
     */
    @Override
    public double getBiddingPrice() {
        return mBidPrice * (mBannerResponseItem == null ? 100 : mBannerResponseItem.BidScore);
    }

    /**
     * This adapter supplies no load token and no server-to-server data; both getters return null.
     */
    @Override
    public String getBiddingLoadToken() {
        return null;
    }

    @Override
    public S2SBidItem getS2SNetworkData() {
        return null;
    }

    /**
     * Returns quietly when the placement cannot be parsed, since setParameters has already sent
     * onAmrFail. The listener is attached again on every call before loadAd.
     */
    @Override
    public void loadInterstitial() {
        if (!setParameters()) return;

        if (mInterstitialManager == null)
            mInterstitialManager = new SASInterstitialManager(PrineRel.getInstance().getContext(), adPlacement);

        SASInterstitialManager.InterstitialListener listener = new SASInterstitialManager.InterstitialListener() {
            @Override
            public void onInterstitialAdLoaded(SASInterstitialManager sasInterstitialManager, SASAdElement sasAdElement) {
                // mAd1 is set before onAmrReady so that a show triggered from the ready callback
                // finds the manager.
                mAd1 = sasInterstitialManager;
                onAmrReady();
            }

            @Override
            public void onInterstitialAdFailedToLoad(SASInterstitialManager sasInterstitialManager, Exception e) {
                // A null exception gives an empty message instead of a second failure inside the
                // callback.
                String errMessage = e != null ? e.getMessage() : "";
                PrineRelLog.e("Interstitial loading failed (" + errMessage + ")");
                onAmrFail(mBannerResponseItem, errMessage);
            }

            @Override
            public void onInterstitialAdFailedToShow(SASInterstitialManager sasInterstitialManager, Exception e) {
                String errMessage = e != null ? e.getMessage() : "";
                onAmrFailToShow(mBannerResponseItem, errMessage);
            }

            @Override
            public void onInterstitialAdClicked(SASInterstitialManager sasInterstitialManager) {
                onAmrClick();
            }

            @Override
            public void onInterstitialAdDismissed(SASInterstitialManager sasInterstitialManager) {
                onAmrDismiss();
            }

            @Override
            public void onInterstitialAdShown(SASInterstitialManager sasInterstitialManager) {

            }

            @Override
            public void onInterstitialAdVideoEvent(SASInterstitialManager sasInterstitialManager, int i) {

            }
        };

        mInterstitialManager.setInterstitialListener(listener);
        mInterstitialManager.loadAd();
    }

    /**
     * Mirrors loadInterstitial for rewarded video: it reuses a bid-built manager when one exists,
     * otherwise it builds one from the placement.
     */
    @Override
    public void loadVideo() {
        if (!setParameters()) return;

        if (mRewardedVideoManager == null)
            mRewardedVideoManager = new SASRewardedVideoManager(PrineRel.getInstance().getContext(), adPlacement);

        SASRewardedVideoManager.RewardedVideoListener listener = new SASRewardedVideoManager.RewardedVideoListener() {
            @Override
            public void onRewardReceived(SASRewardedVideoManager sasRewardedVideoManager, SASReward sasReward) {
                // Completion is reported only for a non-null reward; closing without one still
                // reaches onAmrDismiss below.
                if (sasReward != null)
                    onAmrComplete();
            }

            @Override
            public void onRewardedVideoAdLoaded(SASRewardedVideoManager sasRewardedVideoManager, SASAdElement sasAdElement) {
                mAd1 = sasRewardedVideoManager;
                onAmrReady();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(SASRewardedVideoManager sasRewardedVideoManager, Exception e) {
                // The prefix is kept even when no exception is given, so the failure message is
                // never empty.
                if (e == null)
                    onAmrFail(mBannerResponseItem, "onRewardedVideoAdFailedToLoad: ");
                else
                    onAmrFail(mBannerResponseItem, "onRewardedVideoAdFailedToLoad: " + e.getMessage());
            }

            @Override
            public void onRewardedVideoAdFailedToShow(SASRewardedVideoManager sasRewardedVideoManager, Exception e) {
                String errMessage = e != null ? e.getMessage() : "";
                onAmrFailToShow(mBannerResponseItem, errMessage);
            }

            @Override
            public void onRewardedVideoAdShown(SASRewardedVideoManager sasRewardedVideoManager) {

            }

            @Override
            public void onRewardedVideoAdClicked(SASRewardedVideoManager sasRewardedVideoManager) {
                onAmrClick();
            }

            @Override
            public void onRewardedVideoAdClosed(SASRewardedVideoManager sasRewardedVideoManager) {
                onAmrDismiss();
            }

            @Override
            public void onRewardedVideoEndCardDisplayed(SASRewardedVideoManager sasRewardedVideoManager, ViewGroup viewGroup) {

            }

            @Override
            public void onRewardedVideoEvent(SASRewardedVideoManager sasRewardedVideoManager, int i) {

            }
        };

        mRewardedVideoManager.setRewardedVideoListener(listener);
        mRewardedVideoManager.loadRewardedVideo();
    }

    /**
     * Win and loss notices are not passed on anywhere.
     */
    @Override
    public void sendLossNotice(double winnerPrice, int lossReason) {

    }

    @Override
    public void sendWinNotice(double winPrice) {

    }

    @Override
    public void setBiddingLoadToken(String loadToken) {

    }

    /**
     * The given price is ignored; getBiddingPrice keeps deriving from the mBidPrice set in bid.
     */
    @Override
    public void setBiddingPrice(double price) {

    }

    @Override
    public void setS2SNetworksData(S2SBidItem item) {

    }

    /**
     * Shows only when the manager reports READY, and otherwise reports a failure to show. With
     * mAd1 still null, the call does nothing and sends no callback.
     */
    @Override
    public void showInterstitial() {
        if (mAd1 != null) {
            if (((SASInterstitialManager) mAd1).getAdStatus() == SASAdStatus.READY) {
                ((SASInterstitialManager) mAd1).show();
            } else {
                onAmrFailToShow(mBannerResponseItem, "adStatus is not ready");
            }
        }
    }

    /**
     * Same readiness rule for rewarded video; the cast assumes mAd1 was filled by loadVideo.
     */
    @Override
    public void showVideo() {
        if (mAd1 != null) {
            if (((SASRewardedVideoManager) mAd1).getAdStatus() == SASAdStatus.READY) {
                ((SASRewardedVideoManager) mAd1).showRewardedVideo();
            } else {
                onAmrFailToShow(mBannerResponseItem, "ad status is not ready");
            }
        }
    }
}
