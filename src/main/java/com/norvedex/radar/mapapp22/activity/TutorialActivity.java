package com.norvedex.radar.mapapp22.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import b7.a_2;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.adapter.TutorialPagerAdapter;

import d7.b_2;
import d7.c_2;
import d7.v;

import java.util.List;

import x6.d_2;

/**
 * Tutorial pager whose Next button on the last page stays locked until the ad helper reports its
 * results.
 */
public class TutorialActivity extends AppCompatActivity {

    private ViewPager2 viewPager;
    private RelativeLayout btnNext;
    private TextView tvBtnNext, adMessage;
    private TutorialPagerAdapter pagerAdapter;
    private LinearDotsLoader dotsLoader;

    private d_2 ads;
    private b_2 adHelper;
    /**
     * Stays false until the ad results callback; on the last page it gates the Next button.
     */
    private boolean navigationEnabled;

    private void initAds() {
        // ads is null when the launching intent had no "ads" extra.
        if (ads != null)
            ads.loadBottom(this, findViewById(R.id.nativeContainer));
        adHelper = new c_2(this)
                .a(new a_2(
                                "tut_inters_enabled"
                        )
                                .W("prinerel_app_id", "inters_id")
                                .N(15000)
                )
                .e(new b_2.b_3() {
                    @Override
                    public void c(List<Boolean> advertiserResults) {
                        super.c(advertiserResults);

                        navigationEnabled = true;

                        // If the user is already on the last page, onPageSelected will not run
                        // again, so the button is unlocked here.
                        if (viewPager.getCurrentItem() == pagerAdapter.getItemCount() - 1) {
                            btnNext.setEnabled(true);
                            dotsLoader.setVisibility(View.GONE);
                            tvBtnNext.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .d((loadAdError, logJoinEntity, value, InterstitialAd) -> j8.d_2.c(this, InterstitialAd))
                .f(
                        v.h(this, MainActivity.class)
                ).b()
                .I("inters_tut");
    }

    private void initPager() {
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                adMessage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                // Every page but the last can always advance. The last one waits for
                // navigationEnabled and shows the dots loader in place of the label meanwhile.
                btnNext.setEnabled(position != pagerAdapter.getItemCount() - 1 || navigationEnabled);
                dotsLoader.setVisibility(position == pagerAdapter.getItemCount() - 1 && !navigationEnabled ? View.VISIBLE : View.GONE);
                tvBtnNext.setVisibility(position != pagerAdapter.getItemCount() - 1 || navigationEnabled ? View.VISIBLE : View.INVISIBLE);
                tvBtnNext.setText(getString(position != pagerAdapter.getItemCount() - 1 ? 2131952380 : 2131952381));
            }
        });
        // ViewPager2's first child is its internal RecyclerView; overscroll is switched off on it.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        k8.b_2.a(this);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        tvBtnNext = findViewById(R.id.tvBtnNext);
        dotsLoader = findViewById(R.id.dotsLoader);
        adMessage = findViewById(R.id.adMessage);

        Intent intent = getIntent();

        if (intent != null) {
            ads = (d_2) intent.getSerializableExtra("ads");
        }

        // initPager must run before initAds, because the ad results callback reads viewPager and
        // pagerAdapter.
        initPager();
        initAds();

        btnNext.setOnClickListener(v -> {
            // Pages before the last advance by one; the last page hands off to adHelper.
            if (viewPager.getCurrentItem() != pagerAdapter.getItemCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else adHelper.J();
        });
    }

}
