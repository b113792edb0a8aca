package com.galravio.module_base.MyApp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's Application: sets up what the module reads (wxapi, userSP, baseUrl), image loading
 * and the router.
 */
public class BaseApp extends Application {

    public static IWXAPI wxapi;
    public static SharedPreferences userSP;
    /**
     * The server's scheme and host, without port or trailing slash (Api adds both).
     */
    public static String baseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        baseUrl = getString(R.string.base_url);
        userSP = getSharedPreferences("userSP", Context.MODE_PRIVATE);

        wxapi = WXAPIFactory.createWXAPI(this, AppConstant.UM_WX_ID, true);
        wxapi.registerApp(AppConstant.UM_WX_ID);

        Fresco.initialize(this);

        // The route tables are named in ARouter's cache, which it reads instead of scanning the
        // dex files while the app version is unchanged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String routes = "com.alibaba.android.arouter.routes.ARouter$$";
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            routes + "Root$$module_base",
                            routes + "Root$$arouterapi",
                            routes + "Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }
}
