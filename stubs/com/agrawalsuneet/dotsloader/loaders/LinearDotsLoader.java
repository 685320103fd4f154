// Stand-in for com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader (DotsLoader library): a plain
// view drawing a row of three dots with the first one selected (larger and darker), the library's
// loader look without its endless animation.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LinearDotsLoader extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public LinearDotsLoader(Context context) {
        this(context, null);
    }

    public LinearDotsLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearDotsLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes go only to View; the library's own XML attributes, such as dot radius and
        // colours, are not read, so the radius is always 5 dp.
        dotRadius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float selected = dotRadius * 1.5f;
        int width = Math.round(selected * 2 + dotRadius * 2 * (DOTS - 1) + dotRadius * 2 * (DOTS - 1))
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(selected * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = dotRadius * 4;
        float startX = (getWidth() - spacing * (DOTS - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            boolean selected = i == 0;
            paint.setColor(selected ? Color.rgb(0x30, 0x30, 0x30) : Color.rgb(0xb0, 0xb0, 0xb0));
            canvas.drawCircle(startX + i * spacing, y, selected ? dotRadius * 1.5f : dotRadius, paint);
        }
    }
}
