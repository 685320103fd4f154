/*
 * Gives every RecyclerView item equal left and right spacing, read once from a dimension resource
 * when the decoration is built.
 */
package com.norvedex.radar.mapapp22.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final float horizontalMarginInPx;

    public HorizontalItemDecoration(Context context, @DimenRes int horizontalMarginInDp) {
        // getDimension already converts the resource to pixels for the current display density, so
        // no further scaling is done later.
        horizontalMarginInPx = context.getResources().getDimension(horizontalMarginInDp);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast truncates, so a density-scaled 7.9 px becomes 7; top and bottom stay at the
        // zero set by super.
        outRect.left = (int) horizontalMarginInPx;
        outRect.right = (int) horizontalMarginInPx;
    }
}
