/*
 * Hosts a PlayWebFragment below a title bar and answers the fragment's callbacks. The fragment is
 * fetched through ARouter with webUrl and added to the frame layout after its listener is set.
 * Callbacks show or hide the title bar on the UI thread, set the title text, close the page, and
 * request location permissions unless from is "privacyDialog". A grant for request code 123 makes
 * the fragment fetch location data. Chooser results arriving in onActivityResult are handed to the
 * fragment's pending fileCallback, which is then cleared. Back steps through the web view's
 * history before finishing.
 */
package com.galravio.module_base.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.WebView;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_base/WebActivity")
public class OnlyWebActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_only_web;
    }

    private LinearLayout onlyWebActivity_back, onlyWebActivity_title_layout;
    private TextView onlyWebActivity_title_txt;
    private FrameLayout onlyWebActivity_webLayout;
    @Autowired()
    public String webUrl;
    @Autowired()
    public String from;
    private PlayWebFragment webFragment;

    @Override
    protected void initView() {
        onlyWebActivity_title_layout = findViewById(R.id.onlyWebActivity_title_layout);
        onlyWebActivity_back = findViewById(R.id.onlyWebActivity_back);
        onlyWebActivity_title_txt = findViewById(R.id.onlyWebActivity_title_txt);
        onlyWebActivity_webLayout = findViewById(R.id.onlyWebActivity_webLayout);
        onlyWebActivity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // navigation() returns Object, and the cast relies on the path resolving to a
        // PlayWebFragment; a null result would make the next line throw.
        webFragment = (PlayWebFragment) ARouter.getInstance()
                .build("/module_base/PlayWebFragment")
                .withString("webUrl", webUrl)
                .navigation();

        webFragment.setOnWebListener(new PlayWebFragment.OnWebListener() {
            @Override
            public void onPageLoad(WebView webView) {

            }

            // 申请定位权限
            @Override
            public void onGetPermissions() {
                // Requests unless from is exactly "privacyDialog"; a null or empty from also
                // requests.
                if (TextUtils.isEmpty(from) || !"privacyDialog".equals(from)) {
                    getPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }

            @Override
            public void onShowTitle(boolean isShow) {
                if (isShow) {
                    // Posts the visibility change to the UI thread whatever thread the callback
                    // comes from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onlyWebActivity_title_layout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onlyWebActivity_title_layout.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onGetTitle(String title) {
                onlyWebActivity_title_txt.setText(title);
            }

            @Override
            public void closePage() {
                finish();
            }
        });

        // The listener is set before the add, so callbacks fired while the fragment starts already
        // reach this activity.
        getSupportFragmentManager().beginTransaction().add(R.id.onlyWebActivity_webLayout, webFragment).commit();

    }

    /**
     * 检测判断权限
     */
    private void getPermissions(String... permissions) {
        //先检查权限是否允许
        List<String> permissionList = new ArrayList<>();

        //过滤哪些权限已开启，哪些未开启
        for (int i = 0; i < permissions.length; i++) {
            // Keeps only the permissions not yet granted. For example, if fine location is granted
            // and coarse is not, only coarse is requested; if both are granted, nothing is
            // requested.
            if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }

        //如果有未开启权限，就跳转授权对话框
        String[] requestPermission = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            requestPermission[i] = permissionList.get(i);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态添加权限
            if (requestPermission.length > 0) {
                // Request code 123 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, requestPermission,
                        123);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is answered with its URIs; a cancel answers the pending file callback with null.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    /**
     * 单独处理 选择文件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Returns without action when no file chooser is waiting for a result.
        if (webFragment.fileCallback == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result carries its URIs as clip data. For example, 3 picked files
                // give an array of 3.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When a single data string is also present it replaces the clip data array,
                // giving exactly one URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The result is null on cancel, or when OK comes back without data.
        webFragment.fileCallback.onReceiveValue(results);
        // Cleared so a later result cannot answer a chooser that has already been answered.
        webFragment.fileCallback = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Only the first result is checked, so granting the first requested permission is
            // enough to fetch location.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (webFragment != null) {
                    webFragment.getLocationData();
                }

            } else {
                Log.d("ShopWebViewActivity", "获取定位信息 获取定位权限失败");
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (webFragment != null) {
            // Steps back through the web page history first, and finishes only when there is no
            // page to go back to.
            if (webFragment.playWebFragment_web.canGoBack()) {
                webFragment.playWebFragment_web.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
