/*
 * Switches between a web page and its full-screen video. onShowCustomView places the video view in
 * a black frame over the whole window, hides the WebView and turns to landscape. onHideCustomView
 * undoes these steps and tells the page through the saved callback. fullscreenLayout being
 * non-null marks that full screen is showing.
 */
package com.galravio.module_base.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a page's video full screen over the activity, and brings the page back.
 */
public class VideoImpl {

    private final Activity activity;
    private final WebView webView;
    private FrameLayout fullscreenLayout;
    private IX5WebChromeClient.CustomViewCallback callback;

    public VideoImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second request while one is already showing is refused at once through its own
        // callback, and the first video stays in place.
        if (fullscreenLayout != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Kept until onHideCustomView, which calls it to hand the video back to the page.
        this.callback = callback;
        fullscreenLayout = new FrameLayout(activity);
        fullscreenLayout.setBackgroundColor(Color.BLACK);
        // The frame is added to the decor view, above the activity's content, so it covers the
        // whole window.
        fullscreenLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        // Hiding sets portrait, not whatever orientation was in use before.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void onHideCustomView() {
        // Nothing is undone when full screen is not showing, so a repeated hide does no harm.
        if (fullscreenLayout == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenLayout);
        // Cleared before the callback runs, so a show request triggered by that callback builds a
        // fresh frame.
        fullscreenLayout = null;
        webView.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        callback.onCustomViewHidden();
    }
}
