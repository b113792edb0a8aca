/*
 * Only stores the styles and restyles no tab, unlike DslTabLayout's config, which applies them to
 * tab text.
 */
package com.angcyo.tablayout;

/**
 * Replacement for DslTabLayout's config (not served): the selected and deselected tab styles.
 */
public class DslTabLayoutConfig {

    int tabSelectColor = 0xFF000000;
    int tabDeselectColor = 0xFF888888;
    boolean tabEnableTextBold;
    boolean tabEnableGradientScale;
    float tabMaxScale = 1f;

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
    }

    public void setTabDeselectColor(int color) {
        tabDeselectColor = color;
    }

    public void setTabEnableTextBold(boolean bold) {
        tabEnableTextBold = bold;
    }

    public void setTabEnableGradientScale(boolean enable) {
        tabEnableGradientScale = enable;
    }

    public void setTabMaxScale(float scale) {
        tabMaxScale = scale;
    }
}
