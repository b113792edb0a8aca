/*
 * Scales the view itself with setScaleX and setScaleY from pinch gestures fed in by onTouchEvent.
 * The scale is clamped between 1 and maxScale, and the layout size and image matrix stay
 * untouched.
 */
package com.galravio.module_base.view.MyWidgetView.img;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers, from 1 up to the max scale, once enable() is called.
 */
public class PhotoView extends AppCompatImageView {

    private boolean enabled;
    private float maxScale = 3;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the gesture step and clamps it; for example, 2.5
                // × 1.4 = 3.5 becomes 3 with the default maximum. Pinching in stops at 1.
                float scale = Math.max(1f, Math.min(maxScale, getScaleX() * detector.getScaleFactor()));
                // The view scales about its pivot, which defaults to its centre rather than the
                // fingers.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Takes effect on the next scale step; the current scale is not clamped again.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            scaleDetector.onTouchEvent(event);
            // Multi-finger and scaling events are consumed here, while single-finger touches go on
            // to the normal ImageView handling.
            if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
