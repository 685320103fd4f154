// Stand-in for com.willy.ratingbar.ScaleRatingBar (ScaleRatingBar library by willy): the rating bar
// whose newly filled stars grow and settle back when the rating rises.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Each star that a rise in rating newly fills swells to 120% about its centre and back, staggered
 * 15 ms per star.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRatingChanged(float previous, float current) {
        for (int i = (int) Math.ceil(previous); i < Math.ceil(current) && i < stars.size(); i++) {
            ScaleAnimation grow = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(150);
            grow.setStartOffset(i * 15L);
            grow.setRepeatMode(Animation.REVERSE);
            grow.setRepeatCount(1);
            stars.get(i).startAnimation(grow);
        }
    }
}
