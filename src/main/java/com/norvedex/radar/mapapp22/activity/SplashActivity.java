/*
 * Decides whether a launch goes straight to MainActivity or through an app-open interstitial
 * toward TutorialActivity. onCreate initialises remote config and clears the downloading flag. A
 * notification launch, or ads being off, goes home after 4 seconds; otherwise it asks the
 * subscription helper. A subscriber is sent home after the same delay. Anyone else reaches
 * checkNextActivity, which builds the tutorial native ad and the interstitial and shows the
 * interstitial. nextClass links these paths: it starts as TutorialActivity and only the subscriber
 * branch changes it.
 */
package com.norvedex.radar.mapapp22.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.radar.mapapp22.MyApplication;
import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper;
import com.norvedex.radar.mapapp22.core.AdHelper;
import com.norvedex.radar.mapapp22.core.AdHelperBuilder;
import com.norvedex.radar.mapapp22.core.ModuleAdConfig;
import com.norvedex.radar.mapapp22.core.ModuleIds;
import com.norvedex.radar.mapapp22.core.MymUtils;
import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter;
import com.norvedex.radar.mapapp22.prinerel.PrineRelNativeLoader;
import com.norvedex.radar.mapapp22.util.AppPrefs;
import com.norvedex.radar.mapapp22.util.AppUtils;
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils;
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener;

public class SplashActivity extends AppCompatActivity implements ModuleAdConfig.Listener {

    private AdHelper inters;
    private PrineRelNativeLoader tutNative;

    private Class<?> nextClass = TutorialActivity.class;

    /**
     * Reached only from the subscription error path. While nextClass is TutorialActivity, initAds
     * runs first, so inters is set before the condition is checked. If remote config reports ads
     * off, or nextClass is anything else, the fallback starts nextClass after 4000 ms and finishes
     * this activity.
     */
    private void checkNextActivity() {
        if (nextClass == TutorialActivity.class) {
            initAds();
        }
        if (RemoteConfigHelper.Companion.areAdsEnabled() && nextClass == TutorialActivity.class && inters != null) { // show ads
            // No startActivity or finish runs on this branch; the only route onward is the
            // thenStart intent for TutorialActivity that initAds handed to the helper.
            inters.setTag("app_open_ad_start").show();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                startActivity(MymUtils.INSTANCE.intentTransfer(this, nextClass));
                finish();
            }, 4000);
        }
    }

    private void disableAdsLoadingAnimationAndText() {
        findViewById(R.id.adLoadingPill).setVisibility(View.GONE);
    }

    /**
     * The ModuleAdConfig names this activity as its listener and is passed to TutorialActivity as
     * the "ads" extra, where TutorialActivity calls loadBottom on it. The native ad starts loading
     * here, ahead of that call, and each impression's revenue goes to AppUtils.sendCpmEvent.
     */
    private void initAds() {
        ModuleAdConfig ads = new ModuleAdConfig("tutorial", this, new ModuleIds(null, null, "tut_native_enabled"));

        tutNative = new PrineRelNativeLoader(
                this,
                null,
                "tut_native_enabled")
                .size(PrineRelNativeLoader.NativeType.NATIVE_LARGE)
                .withBorder(2, 2131099915)
                .withAdAttributionTextColorRes(2131099914)
                .tag("native_tut")
                .withImpressionListener((adapterName, revenue) -> AppUtils.sendCpmEvent(this, revenue));
        tutNative.loadWithRemoteConfigId("prinerel_app_id", "native_id", false);

        inters = new AdHelperBuilder(this)
                .add(new PrineRelIntersAdapter("app_open_start_enabled")
                                .withRemoteConfigId("prinerel_app_id", "app_open_start_id")
                                .withTimeout(30000)
                )
                .impressionListener((order, clz, adapter, price) -> AppUtils.sendCpmEvent(this, price))
                .thenStart(
                        MymUtils.INSTANCE.intentTransfer(this, TutorialActivity.class)
                                .putExtra("ads", ads)
                ).build();
    }

    public void goHome() {
        startActivity(MymUtils.INSTANCE.intentTransfer(this, MainActivity.class));
        finish();
    }

    /**
     * The only listener method with a body. It moves the tutorial native ad into a container
     * supplied by another activity. It does nothing when initAds never ran, as on the
     * notification, ads-off and subscriber paths.
     */
    @Override
    public void loadBottom(Activity activity, LinearLayout parent) {
        if (tutNative != null) {
            tutNative.changeContainer(activity, parent, true);
        }
    }

    @Override
    public void loadTop(Activity activity, LinearLayout parent) {

    }

    @Override
    public void showModuleAd(Activity activity, String module, Runnable callback, String adId, boolean forceShow) {

    }

    @Override
    public void skipOnResumePaywall(Activity activity) {
    }

    @Override
    public void skipOnResumeInters(Activity activity) {
    }

    @Override
    public void runnableFinished(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        RemoteConfigHelper.Companion.init(this);

        Intent intent = getIntent();

        new AppPrefs(this).setDownloading(false);

        // A notification launch, or RemoteConfigHelper.Companion.areAdsEnabled() being false, skips the subscription query and goes
        // home after 4 seconds.
        if ((intent != null && intent.getBooleanExtra("notification_clicked", false)) || !RemoteConfigHelper.Companion.areAdsEnabled()) {
            findViewById(R.id.adLoadingPill).setVisibility(View.GONE);
            // This path never calls initAds, so tutNative stays null and loadBottom stays a no-op.
            new Handler(Looper.getMainLooper()).postDelayed(this::goHome, 4000);
            return;
        }

        // Boolean.TRUE.equals treats a null status the same as false, so any answer but an
        // explicit true takes the not-subscribed path into checkNextActivity.
        MyApplication.getInstance().subsHelper.checkSubscription(new SubscriptionListener() {
            @Override
            public void onStatusChanged(Boolean subscribed) {
                if (Boolean.TRUE.equals(subscribed)) onEntitlementIsActive();
                else onError("not subscribed");
            }

            public void onEntitlementIsActive() {
                new MymSharedPrefUtils(SplashActivity.this).setSubscriptionStatus(true);

                // Recording MainActivity here means any later checkNextActivity call skips
                // building and showing ads.
                nextClass = MainActivity.class;
                disableAdsLoadingAnimationAndText();

                Log.d("PurchQuery", "onEntitlementIsActive");
                new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::goHome, 4000);
            }

            public void onError(String errMessage) {
                Log.d("PurchQuery", "onError");
                checkNextActivity();
            }
        });
    }
}
