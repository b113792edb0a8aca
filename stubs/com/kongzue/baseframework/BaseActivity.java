package com.kongzue.baseframework;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseframework.interfaces.FullScreen;
import com.kongzue.baseframework.util.JumpParameter;

/**
 * Replacement for BaseFramework's BaseActivity (not served): an AppCompatActivity with "me",
 * initDatas, the status bar theme and @FullScreen.
 */
public class BaseActivity extends AppCompatActivity {

    public BaseActivity me = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen fullScreen = getClass().getAnnotation(FullScreen.class);
        if (fullScreen != null && fullScreen.value()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void initDatas(JumpParameter parameter) {
    }

    /**
     * True gives dark status bar icons on a light bar.
     */
    public void setDarkStatusBarTheme(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
