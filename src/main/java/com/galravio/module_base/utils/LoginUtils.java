/*
 * Opens the login screen through the router, starting it from the given activity.
 */
package com.galravio.module_base.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.ARouterPagePath;

public class LoginUtils {

    private static LoginUtils instance;

    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    public void toLogin(AppCompatActivity activity) {
        // Starts the page without requesting a result, so the login outcome is not returned here.
        ARouter.getInstance().build(ARouterPagePath.Activity.LoginActivity).navigation(activity);
    }
}
