/*
 * Shows a floating bubble over a BaseActivity through the FloatingView library and ties it to
 * text-to-speech: BDVoiceHelper when the Baidu app id is set, otherwise ReadingNewspapersUtil.
 * show either builds and attaches the bubble and wires its icon, control and close views, or
 * reuses the attached one and restarts speech only when nothing is playing. Touches on the icon
 * drag the bubble or slide it between a fully shown position and a folded one near the right edge,
 * with that state kept in shared static fields. The control button, 继续播放 and 暂停 pause and resume
 * both speech and the icon's rotation. They use rotation and floating_ctrl, so show must have
 * built the bubble first.
 */
package com.galravio.module_base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.kongzue.baseframework.BaseActivity;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

/**
 * 悬浮窗管理类
 **/
public class FloatingViewUtils {
    /**
     * Set when the bubble is built or reused and cleared on close; 继续播放 and 暂停 treat null as no
     * bubble shown.
     */
    private static FloatingMagnetView floatingMagnetView;
    /**
     * Holds the tag of the last show call; a different tag stops the current speech first.
     */
    private static String tag = "";
    /**
     * Kept so 继续播放 and 暂停 can switch the control icon; it is assigned only when the bubble is
     * built.
     */
    private static ImageView floating_ctrl;
    /**
     * The icon's endless spin, replaced by each startIconAnim call and paused or resumed together
     * with speech.
     */
    private static ObjectAnimator rotation;
    private static float 全显时的起始位置 = 0;//在点击切换全显隐时要用到
    /**
     * The translationX that folds the bubble, computed on each build as screen width minus dp_60
     * in pixels.
     */
    private static int X轴折叠偏移量 = 0;
    /**
     * true when the bubble is expanded; the tap toggle flips it, and the drag version sets it from
     * the side the bubble was released on.
     */
    private static boolean 全显状态 = true;
    /**
     * Set by any ACTION_MOVE and reset on ACTION_UP, so a touch without movement counts as a tap.
     */
    private static boolean 拖动了View = false;//这个用于判断icon抬起时的判断

    public static void show(BaseActivity cxt,String name, String content, String tag){
        // A new tag stops whichever engine is speaking before the bubble is built or reused, so
        // the old item does not keep playing.
        if (!FloatingViewUtils.tag.equals(tag)){
            // An empty Baidu app id selects ReadingNewspapersUtil; the same test picks the engine
            // everywhere in this class.
            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                ReadingNewspapersUtil.getInstance().stop();
            } else {
                BDVoiceHelper.stop();
            }
            FloatingViewUtils.tag = tag;
        }

        // If no bubble is attached, a new one is inflated and wired. Otherwise the attached view
        // is reused and only its name and playback are refreshed.
        if (FloatingView.get().getView() == null){
            View layoutView = LayoutInflater.from(cxt).inflate(R.layout.floating_view, null);
            floatingMagnetView = new FloatingMagnetView(cxt);
            floatingMagnetView.addView(layoutView);

            //加载布局并初始化
            ImageView floating_Img = layoutView.findViewById(R.id.floating_Img);
            TextView floating_Name = layoutView.findViewById(R.id.floating_Name);
            floating_ctrl = layoutView.findViewById(R.id.floating_Ctrl);
            ImageView floating_Close = layoutView.findViewById(R.id.floating_Close);

            // The control button only drives BDVoiceHelper, so it is hidden for the other engine;
            // INVISIBLE keeps its space in the layout.
            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                floating_ctrl.setVisibility(View.INVISIBLE);
            }
            floating_Name.setText(name);

            //折叠时平移到屏幕右侧，只留出 dp_60 的宽度
            X轴折叠偏移量 = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_60);

            // DOWN and MOVE are forwarded to the magnet view so it can handle dragging. UP is not
            // forwarded; instead the bubble is animated to a folded or shown position. Returning
            // true consumes every icon touch.
            floating_Img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        FloatingView.get().getView().onTouchEvent(event);
                    }

                    if (event.getAction() == MotionEvent.ACTION_MOVE){
                        拖动了View = true;
                        FloatingView.get().getView().onTouchEvent(event);
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP){
                        Log.d("FloatingViewUtils","icon点击 icon抬起时的X --> " + event.getRawX());
                        if (拖动了View){
                            全显还是折叠(event);
                        } else {
                            全显还是折叠();
                        }
                        拖动了View = false;//重置变量
                    }
                    return true;
                }
            });

            // Chooses its action from BDVoiceHelper.isPlaying, which turns true only once audio
            // starts, so a click before that takes the resume branch.
            floating_ctrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BDVoiceHelper.isPlaying){//正在播放
                        BDVoiceHelper.pause();
                        rotation.pause();
                        floating_ctrl.setImageResource(R.mipmap.floating_continue);
                    } else {//暂停中
                        BDVoiceHelper.resume();
                        rotation.resume();
                        floating_ctrl.setImageResource(R.mipmap.floating_pause);
                    }
                }
            });


            // Stops speech, removes the bubble and cancels the spin, then clears the fields so
            // 继续播放 and 暂停 do nothing until show runs again.
            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                        ReadingNewspapersUtil.getInstance().stop();
                    } else {
                        BDVoiceHelper.stop();
                    }
                    FloatingView.get().remove();
                    rotation.cancel();
                    floatingMagnetView = null;
                    floating_ctrl = null;
                }
            });


            FloatingView.get().customView(floatingMagnetView);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            // Anchors the bubble bottom-left, with a 13 px left margin and a dp_50 bottom margin.
            layoutParams.setMargins(13,layoutParams.topMargin,layoutParams.rightMargin,DimenUtils.getInstance().getPX(R.dimen.dp_50));
            FloatingView.get().layoutParams(layoutParams);

            FloatingView.get().attach(cxt);

            // Recorded after attach as the expanded position; a newly built bubble always starts
            // expanded.
            全显时的起始位置 = FloatingView.get().getView().getX();
            全显状态 = true;

            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                ReadingNewspapersUtil.getInstance().startSpeak(content);
            } else {
                BDVoiceHelper.start(cxt,content,tag);
            }

            startIconAnim(floating_Img);
        } else {
            // For a reused bubble, speech and spin restart only when the chosen engine is not
            // already speaking, so a repeat show keeps the current playback.
            floatingMagnetView = FloatingView.get().getView();

            TextView floating_Name = floatingMagnetView.findViewById(R.id.floating_Name);
            ImageView floating_Img = floatingMagnetView.findViewById(R.id.floating_Img);

            ImageView floating_Ctrl = floatingMagnetView.findViewById(R.id.floating_Ctrl);

            floating_Name.setText(name);

            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                floating_Ctrl.setVisibility(View.INVISIBLE);
            }

            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                if (!ReadingNewspapersUtil.isSpeaking){
                    ReadingNewspapersUtil.getInstance().startSpeak(content);

                    startIconAnim(floating_Img);
                }
            } else {
                if (!BDVoiceHelper.isPlaying){
                    BDVoiceHelper.start(cxt,content,tag);

                    startIconAnim(floating_Img);
                    floating_Ctrl.setImageResource(R.mipmap.floating_pause);
                }
            }
        }

    }

    private static void startIconAnim(ImageView v){
        v.clearAnimation();
        if (rotation != null){
            rotation.cancel();
        }
        // One linear full turn every 2000 ms, repeating forever. The rotation field is replaced on
        // each call, after the previous one is cancelled, so pause and resume act on the latest.
        rotation = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.RESTART);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * The tap toggle animates translationX over 200 ms between the stored shown position and the
     * fold offset, then flips 全显状态. For example, on a 1080 px wide screen where dp_60 is 180 px,
     * folding moves translationX to 900.
     */
    private static void 全显还是折叠(){
        FloatingMagnetView view = FloatingView.get().getView();
        if (view != null){
            view.clearAnimation();
            ObjectAnimator animator = null;
            if (全显状态){
                animator = ObjectAnimator.ofFloat(view, "translationX",全显时的起始位置,X轴折叠偏移量);
                全显状态 = false;
            } else {
                animator = ObjectAnimator.ofFloat(view, "translationX",X轴折叠偏移量,全显时的起始位置);
                全显状态 = true;
            }
            animator.setDuration(200);
            animator.setRepeatCount(0);
            animator.start();
        }
    }

    //在 拾起的地方 与 全部展示和折叠中进行切换
    private static void 全显还是折叠(MotionEvent event){
        FloatingMagnetView view = FloatingView.get().getView();
        if (view != null){
            view.clearAnimation();
            ObjectAnimator animator = null;
            // Decides by which half of the screen the finger was lifted on; for example, rawX 700
            // on a 1080 px screen is past 540, so the bubble folds. rawX minus getX gives the
            // icon's left edge on screen, which is used as the animation's start.
            if (event.getRawX() > ScreenUtils.getScreenWidth() / 2){//icon在屏幕右边
                animator = ObjectAnimator.ofFloat(view, "translationX",event.getRawX() - event.getX(),X轴折叠偏移量);
                全显状态 = false;
            } else {//icon在屏幕左边
                animator = ObjectAnimator.ofFloat(view, "translationX",event.getRawX() - event.getX(),全显时的起始位置);
                全显状态 = true;
            }
            animator.setDuration(200);
            animator.setRepeatCount(0);
            animator.start();
        }
    }

    /**
     * Acts only for the Baidu engine and only while paused, restoring the spin and the pause icon;
     * it does nothing once the bubble is closed.
     */
    public static void 继续播放(){
        if (floatingMagnetView != null){
            if (!AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                if (!BDVoiceHelper.isPlaying){
                    BDVoiceHelper.resume();
                    rotation.resume();
                    floating_ctrl.setImageResource(R.mipmap.floating_pause);
                }
            }
        }
    }

    /**
     * ReadingNewspapersUtil is not paused here, so that path stops speech and removes the bubble.
     * The Baidu path pauses only while playing and shows the continue icon.
     */
    public static void 暂停(){
        if (floatingMagnetView != null){
            if (AppResource.AppKey.BaiduVoice_AppId.isEmpty()){
                ReadingNewspapersUtil.getInstance().stop();
                FloatingView.get().remove();
            } else {
                if (BDVoiceHelper.isPlaying){
                    BDVoiceHelper.pause();
                    rotation.pause();
                    floating_ctrl.setImageResource(R.mipmap.floating_continue);
                }
            }
        }
    }


}
