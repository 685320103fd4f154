// Stand-in for com.razzaghimahdi78.dotsloading.linear.LoadingFady (DotsLoading library): a plain
// view drawing a row of three dots that fade from solid to faint, the library's "loading" look
// without its endless animation.
package com.razzaghimahdi78.dotsloading.linear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingFady extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public LoadingFady(Context context) {
        this(context, null);
    }

    public LoadingFady(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFady(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed at 5 dp and attrs go unread, so the library's dot size, colour and
        // count attributes have no effect in this stub.
        dotRadius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(dotRadius * 2 * (DOTS * 2 - 1)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dotRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = dotRadius * 4;
        float startX = (getWidth() - spacing * (DOTS - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(Color.argb(255 - i * 80, 0x60, 0x60, 0x60));
            canvas.drawCircle(startX + i * spacing, y, dotRadius, paint);
        }
    }
}
