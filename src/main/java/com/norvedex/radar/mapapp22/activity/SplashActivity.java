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

import b7.a_2;

import c7.d_2;

import com.norvedex.radar.mapapp22.MyApplication;
import com.norvedex.radar.mapapp22.R;

import d7.b_2;
import d7.c_2;
import d7.r_2;
import d7.v;

import d8.e;

/**
 * Splash screen that sends the user to TutorialActivity (with ads) or to MainActivity.
 */
public class SplashActivity extends AppCompatActivity implements r_2.a_2 {

    private b_2 inters;
    private b7.b_2 tutNative;

    /**
     * Switched to MainActivity only when an active entitlement is found.
     */
    private Class<?> nextClass = TutorialActivity.class;

    private void checkNextActivity() {
        // Ads are built only on the tutorial route, so inters and tutNative stay null otherwise.
        if (nextClass == TutorialActivity.class) {
            initAds();
        }
        if (d_2.f() && nextClass == TutorialActivity.class && inters != null) { // show ads
            inters.I("app_open_ad_start").J();
        } else {
            // Fallback whenever the interstitial is not shown: start nextClass after 4 seconds.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                startActivity(v.h(this, nextClass));
                finish();
            }, 4000);
        }
    }

    private void disableAdsLoadingAnimationAndText() {
        findViewById(R.id.adLoadingPill).setVisibility(View.GONE);
    }

    private void initAds() {
        x6.d_2 ads = new x6.d_2(this);

        tutNative = new b7.b_2(
                this,
                null,
                "tut_native_enabled")
                .W(b7.b_2.c_2.NATIVE_LARGE)
                .C(2, 2131099915)
                .Y(2131099914)
                .X("native_tut")
                .D((nativeAd, NativeAd) -> j8.d_2.d(this, NativeAd));
        tutNative.V("prinerel_app_id", "native_id");

        // The intent handed to the helper carries "ads", which TutorialActivity reads back in
        // onCreate.
        inters = new c_2(this)
                .a(new a_2("app_open_start_enabled")
                                .W("prinerel_app_id", "app_open_start_id")
                                .N(30000)
                )
                .d((loadAdError, logJoinEntity, value, InterstitialAd) -> j8.d_2.a(this, InterstitialAd))
                .f(
                        v.h(this, TutorialActivity.class)
                                .putExtra("ads", ads)
                ).b();
    }

    public void goHome() {
        startActivity(v.h(this, MainActivity.class));
        finish();
    }

    @Override
    public void loadBottom(Activity activity, LinearLayout parent) {
        // Null until initAds has run, so an early call adds nothing.
        if (tutNative != null) {
            tutNative.g(activity, parent);
        }
    }

    @Override
    public void loadTop(Activity activity, LinearLayout parent) {

    }

    @Override
    public void showModuleAd(String module, Runnable callback, String adId) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        d_2.i(this);

        Intent intent = getIntent();

        new j8.b_2(this).f(false);

        // A notification launch, or d_2.f() being false, skips the subscription query and goes
        // home after 4 seconds.
        if ((intent != null && intent.getBooleanExtra("notification_clicked", false)) || !d_2.f()) {
            findViewById(R.id.adLoadingPill).setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(this::goHome, 4000);
            return;
        }

        // An active entitlement goes straight to MainActivity without ads. Only the error path
        // reaches checkNextActivity.
        MyApplication.getInstance().subsHelper.g(new e.g_2() {
            @Override
            public void onEntitlementIsActive() {
                d_2.q(SplashActivity.this, false);

                nextClass = MainActivity.class;
                disableAdsLoadingAnimationAndText();

                Log.d("PurchQuery", "onEntitlementIsActive");
                new Handler(Looper.getMainLooper()).postDelayed(SplashActivity.this::goHome, 4000);
            }

            @Override
            public void onError(String errMessage) {
                Log.d("PurchQuery", "onError");
                checkNextActivity();
            }
        });
    }
}
