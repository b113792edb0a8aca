/*
 * Converts dimension resources to whole pixels through the application context held by Utils, so
 * no Activity is needed.
 */
package com.galravio.module_base.utils;

import com.blankj.utilcode.util.Utils;

public class DimenUtils {

    private static DimenUtils instance;

    public static DimenUtils getInstance() {
        if (instance == null) {
            instance = new DimenUtils();
        }
        return instance;
    }

    /**
     * A dimension resource in pixels.
     */
    public int getPX(int dimenId) {
        // getDimensionPixelSize rounds to an int and gives at least 1 for any nonzero size.
        return Utils.getApp().getResources().getDimensionPixelSize(dimenId);
    }
}
