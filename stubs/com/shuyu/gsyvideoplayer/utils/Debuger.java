package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's logger (video player, not served).
 */
public class Debuger {

    public static void printfError(String msg) {
        Log.e("GSYVideoPlayer", msg);
    }
}
