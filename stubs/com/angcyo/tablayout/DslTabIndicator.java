package com.angcyo.tablayout;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for DslTabLayout's indicator (not served): a drawable under the selected tab, of
 * the set width (WRAP_CONTENT: the tab's text width) and height.
 */
public class DslTabIndicator {

    Drawable indicatorDrawable;
    int indicatorWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    int indicatorHeight = 4;
    int indicatorYOffset;
    int indicatorColor;
    boolean indicatorEnableFlow;
    int indicatorStyle;

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
    }

    public void setIndicatorYOffset(int offset) {
        indicatorYOffset = offset;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorEnableFlow(boolean flow) {
        indicatorEnableFlow = flow;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
    }

    /**
     * This stub always draws at the bottom edge and ignores indicatorStyle and
     * indicatorEnableFlow, which the library's indicator uses for placement and for stretching
     * between tabs while scrolling.
     */
    void draw(Canvas canvas, View tab, int bottom) {
        if (indicatorDrawable == null || tab == null) {
            return;
        }
        int width = indicatorWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight() : indicatorWidth;
        int centerX = (tab.getLeft() + tab.getRight()) / 2;
        int y = bottom - indicatorHeight - indicatorYOffset;
        if (indicatorColor != 0) {
            indicatorDrawable.setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        }
        indicatorDrawable.setBounds(centerX - width / 2, y, centerX + width / 2, y + indicatorHeight);
        indicatorDrawable.draw(canvas);
    }
}
