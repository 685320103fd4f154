// Stand-in for the PrineRel ad SDK's native ad view: a plain placeholder row of the given height
// with an "Ad" badge.
package prinerel.sdk.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row, heightDp scaled to pixels by display density, holding a coloured "Ad" badge
 * followed by fixed text.
 */
public class PrineRelNativeAdView extends LinearLayout {
    public PrineRelNativeAdView(Context context, int heightDp) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xEC, 0xEF, 0xF1));
        int height = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView badge = new TextView(context);
        badge.setText("Ad");
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        badge.setPadding(12, 4, 12, 4);
        addView(badge);
        TextView text = new TextView(context);
        text.setText("PrineRel native ad");
        text.setTextColor(Color.rgb(0x26, 0x32, 0x38));
        text.setPadding(24, 0, 0, 0);
        addView(text);
    }
}
