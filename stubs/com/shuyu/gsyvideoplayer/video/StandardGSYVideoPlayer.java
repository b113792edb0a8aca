package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's standard player (a video renderer, not served): a frame with
 * the cover and a full-screen button. It decodes nothing; starting a URL reports onPrepared, and
 * the full-screen window is a second player laid over the activity's content.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final TextView fullscreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private StandardGSYVideoPlayer fullWindowPlayer;
    private StandardGSYVideoPlayer smallPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("全屏");
        fullscreenButton.setTextColor(0xFFFFFFFF);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setUp(View thumb, String url, String title, GSYSampleCallBack callBack) {
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        if (thumb != null) {
            addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * No video is decoded here, so onPrepared is posted at once with the title and this player as
     * extras, while the library reports it once the stream is ready.
     */
    public void startPlayLogic() {
        if (!TextUtils.isEmpty(url) && callBack != null) {
            handler.post(() -> callBack.onPrepared(url, title, this));
        }
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindowPlayer == null) {
            fullWindowPlayer = new StandardGSYVideoPlayer(context);
            fullWindowPlayer.setUp(null, url, title, callBack);
            fullWindowPlayer.smallPlayer = this;
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(fullWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return fullWindowPlayer;
    }

    /**
     * Closes this player if it is a full-screen window; says whether it was one.
     */
    public boolean quitFullscreen() {
        if (smallPlayer == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        smallPlayer.fullWindowPlayer = null;
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, smallPlayer);
        }
        smallPlayer = null;
        return true;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullWindowPlayer != null ? fullWindowPlayer : this;
    }

    /**
     * Pause and resume do nothing here, as nothing plays, while the library pauses and resumes the
     * stream.
     */
    public void onVideoPause() {
    }

    public void onVideoResume(boolean seek) {
    }

    /**
     * Release only drops posted callbacks here, while the library also frees its decoder.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullWindowPlayer != null) {
            fullWindowPlayer.quitFullscreen();
        }
    }
}
