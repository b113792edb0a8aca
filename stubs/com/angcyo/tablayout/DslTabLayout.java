package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for DslTabLayout (not served): tabs in a row, one selected, styled by the config,
 * with the indicator drawn under the selected tab. A tap selects a tab.
 */
public class DslTabLayout extends LinearLayout {

    private final DslTabLayoutConfig tabLayoutConfig = new DslTabLayoutConfig();
    private final DslTabIndicator tabIndicator = new DslTabIndicator();
    private boolean itemAutoEquWidth;
    private boolean itemIsEquWidth;
    private int currentItem;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
    }

    public DslTabLayoutConfig getTabLayoutConfig() {
        return tabLayoutConfig;
    }

    public DslTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    public void setItemAutoEquWidth(boolean equWidth) {
        itemAutoEquWidth = equWidth;
        requestLayout();
    }

    public void setItemIsEquWidth(boolean equWidth) {
        itemIsEquWidth = equWidth;
        requestLayout();
    }

    private void select(int index) {
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                text.setTextColor(i == index ? tabLayoutConfig.tabSelectColor : tabLayoutConfig.tabDeselectColor);
                text.setTypeface(Typeface.DEFAULT, i == index && tabLayoutConfig.tabEnableTextBold ? Typeface.BOLD : Typeface.NORMAL);
                // The selected tab jumps straight to tabMaxScale here, while the library's
                // gradient scale eases the size as the selection moves.
                float scale = i == index && tabLayoutConfig.tabEnableGradientScale ? tabLayoutConfig.tabMaxScale : 1f;
                text.setScaleX(scale);
                text.setScaleY(scale);
            }
        }
        invalidate();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> select(indexOfChild(v)));
        select(currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both flags give equal widths here, but the library's auto mode equalises widths only
        // when the tabs fit.
        boolean equal = itemAutoEquWidth || itemIsEquWidth;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = equal ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = equal ? 1 : 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        tabIndicator.draw(canvas, getChildAt(currentItem), getHeight());
    }
}
