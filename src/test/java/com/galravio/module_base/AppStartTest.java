/*
 * Boots the app and checks what its start leaves behind: the WeChat API object and the user
 * preferences exist, and API URLs are built on the 9095 host. It also checks that the router opens
 * the web screen with the webUrl extra and adds exactly one fragment.
 */
package com.galravio.module_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.view.activity.OnlyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndRouterOpensTheWebScreen() throws Exception {
        // Storage is mounted before anything reads FilePath.
        TestApp.mountStorage();
        assertNotNull(BaseApp.wxapi);
        assertNotNull(BaseApp.userSP);
        assertEquals("http://127.0.0.1:9095/api/app/user/refreshUser", Api.User_RefreshUser);

        OnlyWebActivity page = TestApp.open(ARouterPagePath.Activity.WebActivity, "webUrl", "http://127.0.0.1:9095/a.html");
        assertEquals("http://127.0.0.1:9095/a.html", page.webUrl);
        assertTrue(page.getSupportFragmentManager().getFragments().size() == 1);
    }
}
