/*
 * Forwards the X5 web view's full-screen video requests to a VideoImpl, which does the showing and
 * hiding.
 */
package com.galravio.module_base.view.fragment;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Hands a page's full-screen video to VideoImpl.
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final VideoImpl videoImpl;

    public BaseWebChromeClient(VideoImpl videoImpl) {
        this.videoImpl = videoImpl;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The callback is handed on so VideoImpl can tell the page when full screen ends.
        videoImpl.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        videoImpl.onHideCustomView();
    }
}
