// Stand-in for the PrineRel ad SDK's full-screen ad activity: a plain placeholder view with a
// close button. The first time it is on screen it reports the impression; closing it (button or
// back) tells the interstitial's listener.
package prinerel.sdk.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PrineRelInterstitialActivity extends Activity {
    private PrineRelInterstitial ad;
    private int adId;
    private boolean reported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adId = getIntent().getIntExtra(PrineRelInterstitial.EXTRA_AD_ID, 0);
        ad = PrineRelInterstitial.byId(adId);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("\u2715");
        close.setContentDescription("Close ad");
        close.setTag("prinerel_close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (ad == null) finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null && !reported) {
            reported = true;
            ad.displayed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) ad.close(adId);
    }
}
