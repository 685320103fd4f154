// Stand-in for com.willy.ratingbar.BaseRatingBar (ScaleRatingBar library by willy): a row of five
// star views; a tap on a star sets the rating to that star (stepSize 1), setRating sets it from code,
// and each change reaches the OnRatingChangeListener with fromUser telling which. Stars show the
// empty and filled drawables given, else drawn star shapes.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;

    protected final List<ImageView> stars = new ArrayList<>();
    private float rating;
    private int emptyDrawableRes;
    private int filledDrawableRes;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to the layout superclass, so rating-bar attributes set in XML
     * (star count, step size, rating, drawables) are not read here, unlike the library, which
     * reads them.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            final int value = i + 1;
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(size, size));
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only a click on a star changes the rating here, whereas the library also follows a
            // touch dragged across the bar.
            star.setOnClickListener(v -> setRating(value, true));
            stars.add(star);
            addView(star);
        }
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        listener = onRatingChangeListener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(NUM_STARS, value));
        if (clamped == rating) return;
        float previous = rating;
        rating = clamped;
        fillStars();
        onRatingChanged(previous, rating);
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    /** Called after the stars show a new rating; ScaleRatingBar animates them. */
    protected void onRatingChanged(float previous, float current) {
    }

    public void setEmptyDrawableRes(int res) {
        emptyDrawableRes = res;
        fillStars();
    }

    public void setFilledDrawableRes(int res) {
        filledDrawableRes = res;
        fillStars();
    }

    private void fillStars() {
        for (int i = 0; i < stars.size(); i++) {
            // A fractional rating fills the star it falls in completely, so 2.3 rounds up to three
            // full stars, whereas the library can draw a partly filled star.
            boolean filled = i + 1 <= Math.ceil(rating);
            int res = filled ? filledDrawableRes : emptyDrawableRes;
            Drawable drawable = res != 0 ? ContextCompat.getDrawable(getContext(), res) : new StarDrawable(filled);
            stars.get(i).setImageDrawable(drawable);
            stars.get(i).setSelected(filled);
        }
    }

    /** A five-pointed star: gold when filled, a grey outline when empty. */
    private static final class StarDrawable extends Drawable {
        private final boolean filled;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        StarDrawable(boolean filled) {
            this.filled = filled;
            paint.setColor(filled ? Color.rgb(0xf5, 0xb3, 0x01) : Color.rgb(0x9e, 0x9e, 0x9e));
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float outer = Math.min(b.width(), b.height()) / 2f - 4f;
            float inner = outer * 0.4f;
            Path path = new Path();
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return 96;
        }

        @Override
        public int getIntrinsicHeight() {
            return 96;
        }
    }
}
