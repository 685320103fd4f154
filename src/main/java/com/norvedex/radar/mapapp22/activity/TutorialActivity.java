/*
 * Runs the onboarding pager and lets the user leave it only once the interstitial helper reports
 * it is initialised. onCreate binds the views and reads the ModuleAdConfig passed as the "ads"
 * extra. It then sets up the pager before the ads, because the helper's initializedAll callback
 * reads viewPager and pagerAdapter. The Next button steps through the pages, and on the last one
 * calls adHelper.show(), whose thenStart intent targets MainActivity. The page callback and
 * initializedAll both read navigationEnabled, so the last-page button ends up correct whichever of
 * the two runs first.
 */
package com.norvedex.radar.mapapp22.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.adapter.TutorialPagerAdapter;
import com.norvedex.radar.mapapp22.core.AdHelper;
import com.norvedex.radar.mapapp22.core.AdHelperBuilder;
import com.norvedex.radar.mapapp22.core.ModuleAdConfig;
import com.norvedex.radar.mapapp22.core.MymUtils;
import com.norvedex.radar.mapapp22.extensions.PlainCallsKt;
import com.norvedex.radar.mapapp22.util.AppUtils;

import java.util.List;

public class TutorialActivity extends AppCompatActivity {

    private ViewPager2 viewPager;
    private RelativeLayout btnNext;
    private TextView tvBtnNext, adMessage;
    private TutorialPagerAdapter pagerAdapter;
    private LinearDotsLoader dotsLoader;

    private ModuleAdConfig ads;
    private AdHelper adHelper;
    /**
     * Stays false until the helper reports initializedAll; while false, the last page shows the
     * dots loader and a disabled button.
     */
    private boolean navigationEnabled;

    /**
     * The native ad goes into nativeContainer only when a config arrived with the intent. The
     * interstitial is gated by the "tut_inters_enabled" remote key and gets a 15000 ms timeout.
     */
    private void initAds() {
        if (ads != null)
            ads.loadBottom(this, findViewById(R.id.nativeContainer));
        adHelper = new AdHelperBuilder(this)
                .add(new PrineRelIntersAdapter(
                                "tut_inters_enabled"
                        )
                                .withRemoteConfigId("prinerel_app_id", "inters_id")
                                .withTimeout(15000)
                )
                .listener(new AdHelper.AAdapterListener() {
                    @Override
                    public void initializedAll(List<Boolean> advertiserResults) {
                        super.initializedAll(advertiserResults);

                        navigationEnabled = true;

                        // Only the last page needs unlocking here, since earlier pages keep the
                        // button enabled; if the user is elsewhere, onPageSelected applies
                        // navigationEnabled on reaching the end.
                        if (viewPager.getCurrentItem() == pagerAdapter.getItemCount() - 1) {
                            btnNext.setEnabled(true);
                            dotsLoader.setVisibility(View.GONE);
                            tvBtnNext.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .impressionListener((order, clz, adapter, price) -> AppUtils.sendCpmEvent(this, price))
                .thenStart(
                        MymUtils.INSTANCE.intentTransfer(this, MainActivity.class)
                ).build()
                .setTag("inters_tut");
    }

    private void initPager() {
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Example with 3 pages: at position 2 before initialisation, the button is
                // disabled, the dots show, and the label is INVISIBLE so it keeps its space. At
                // positions 0 and 1 the button is enabled and shows the non-final string. The ad
                // message appears only on page 0.
                adMessage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                btnNext.setEnabled(position != pagerAdapter.getItemCount() - 1 || navigationEnabled);
                dotsLoader.setVisibility(position == pagerAdapter.getItemCount() - 1 && !navigationEnabled ? View.VISIBLE : View.GONE);
                tvBtnNext.setVisibility(position != pagerAdapter.getItemCount() - 1 || navigationEnabled ? View.VISIBLE : View.INVISIBLE);
                tvBtnNext.setText(getString(position != pagerAdapter.getItemCount() - 1 ? 2131952380 : 2131952381));
            }
        });
        // ViewPager2 holds its pages in an internal RecyclerView as its first child. The
        // instanceof check guards the cast-free call, and disabling overscroll removes the edge
        // glow when swiping past the first or last page.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        PlainCallsKt.fullScreenStatusAndHideNavigationBar(this);

        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        tvBtnNext = findViewById(R.id.tvBtnNext);
        dotsLoader = findViewById(R.id.dotsLoader);
        adMessage = findViewById(R.id.adMessage);

        Intent intent = getIntent();

        if (intent != null) {
            ads = (ModuleAdConfig) intent.getSerializableExtra("ads");
        }

        initPager();
        initAds();

        // The last page does not advance; it hands off to the interstitial helper. A click can
        // only arrive there once the button has been enabled.
        btnNext.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() != pagerAdapter.getItemCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else adHelper.show();
        });
    }

}
