/*
 * Plays a single video from videoPath in a full-screen activity, with a cover image from imageUrl,
 * using a StandardGSYVideoPlayer configured in initView. OrientationUtils stays disabled until
 * onPrepared, so rotation and full screen only work once playback has begun. The lock button
 * switches rotation off and on again. The isPlay and isPause flags gate onConfigurationChanged, so
 * a rotation switches to full screen only while the video plays and is not paused. Pause, resume
 * and destroy act on the current player, whether inline or full screen, and back first leaves
 * window full screen before closing the activity.
 */
package com.galravio.module_base.view.activity;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.kongzue.baseframework.interfaces.FullScreen;
import com.kongzue.baseframework.util.JumpParameter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;

@FullScreen(true)
@Route(path = "/module_base/BigVideoActivity")
public class BigVideoActivity extends BaseAppCompatActivity {
    private StandardGSYVideoPlayer bigVideo_video;
    private OrientationUtils orientationUtils;
    /**
     * Set to true once in onPrepared and never reset afterwards.
     */
    private boolean isPlay;
    private boolean isPause;

    @Autowired
    public String videoPath;

    @Autowired
    public String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_video;
    }

    @Override
    protected void initView() {
        bigVideo_video = findViewById(R.id.bigVideo_Video);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(me, bigVideo_video);
        // Disabled here and enabled in onPrepared, so rotating the device before playback starts
        // does nothing.
        orientationUtils.setEnable(false); // 先设置禁止横竖屏切换

        // 加载视频后显示的封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only catches an exception thrown by the load call itself; Glide loads asynchronously, so
        // a failure reported later still leaves the view without the placeholder.
        try {
            Glide.with(me).load(imageUrl).into(imageView);
        }catch (Exception e){
            imageView.setImageResource(AppResource.AppMipmap.perch_pic_big);
        }

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView) //设置封面，也是视频开始前显示的封面，之后显示视频缓冲进度的界面
                .setIsTouchWiget(true)//---是否可以滑动界面改变进度，声音等---
                .setShowFullAnimation(false)//是否使用全屏动画效果
                .setNeedLockFull(true) //---是否全屏锁定屏幕---
                .setUrl(videoPath) // ---播放url---
                .setCacheWithPlay(false) //是否边播放边缓存
                .setVideoTitle("") // 设置标题
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true; // 播放开始
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(bigVideo_video);

        // 加载视频
        bigVideo_video.startPlayLogic();

        bigVideo_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                bigVideo_video.startWindowFullscreen(me, true, true);
            }
        });
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // backFromWindowFull returns true when it closed a full-screen window; in that case the
        // back press ends there and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(me)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer is the full-screen player when one is open and the inline one
        // otherwise, so the player actually showing is the one paused.
        bigVideo_video.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        bigVideo_video.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether or not it reached onPrepared.
        bigVideo_video.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 如果旋转了就全屏
        if (isPlay && !isPause) {
            bigVideo_video.onConfigurationChanged(me, newConfig, orientationUtils, true, true);
        }
    }
}
