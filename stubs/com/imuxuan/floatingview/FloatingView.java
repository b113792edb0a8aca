package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Replacement for FloatingView's manager (not served): one floating view, attached to an
 * activity's content with the given layout params, and removed again.
 */
public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;
    private FrameLayout.LayoutParams layoutParams;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView customView(FloatingMagnetView view) {
        this.view = view;
        return this;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        this.layoutParams = params;
        return this;
    }

    public FloatingView attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A view still inside another activity's content stays there, unlike FloatingView, whose
        // attach takes it out of its old container and adds it here.
        if (view != null && view.getParent() == null) {
            content.addView(view, layoutParams);
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }
}
