/*
 * Calls the JavaScript bridge of the X5 web view inside OnlyWebActivity and checks both the
 * returned values and the javascript: URLs the page loads in answer. setUp opens the web screen on
 * index.html and keeps the activity, the X5 view and the system WebView behind it. given runs
 * pending main-looper tasks and returns the last URL loaded, which is how calls back into the page
 * are observed. Login state comes from BaseApp.userSP, so the tests write userToken and profile
 * fields there before calling the bridge.
 */
package com.galravio.module_base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.webkit.WebView;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.view.activity.OnlyWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private OnlyWebActivity page;
    private com.tencent.smtt.sdk.WebView web;
    private WebView view;

    @Before
    public void setUp() throws Exception {
        page = TestApp.open(ARouterPagePath.Activity.WebActivity, "webUrl", TestApp.HOST + "index.html");
        web = TestApp.webFragment(page).playWebFragment_web;
        view = TestApp.systemWebView(web);
    }

    private String given() {
        // Drains the main looper first, so loads queued there count toward the last loaded URL.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void loginStateAndUserInfoFollowTheStoredToken() throws Exception {
        assertEquals(false, TestApp.bridge(web, "appIsLogin"));
        assertEquals("javascript:setIsLogin(0)", given());
        Map<String, Object> answer = GsonUtils.getInstance().fromJson((String) TestApp.bridge(web, "getAppUserInfo"));
        // Numbers come back from the JSON map as Double, hence 400.0 rather than 400.
        assertEquals(400.0, answer.get("status"));
        assertEquals("用户未登录", answer.get("data"));

        // commit writes the values before returning, so they are in place for the next bridge
        // call.
        BaseApp.userSP.edit().putString("userToken", "t1").putString("userNick", "小明").putInt("userScore", 7).commit();
        assertEquals(true, TestApp.bridge(web, "appIsLogin"));
        assertEquals("javascript:setIsLogin(1)", given());
        answer = GsonUtils.getInstance().fromJson((String) TestApp.bridge(web, "getAppUserInfo"));
        assertEquals(200.0, answer.get("status"));
        Map<String, Object> user = GsonUtils.getInstance().fromJson((String) answer.get("data"));
        assertEquals("小明", user.get("userNick"));
        assertEquals(7.0, user.get("userScore"));
        // userSign was never stored, so the answer is expected to carry this default signature.
        assertEquals("快去设置个性签名吧~", user.get("userSign"));
        // setUserInfo is called with a JSON string literal. The regex strips the call around it,
        // and Gson unquotes the literal into inner JSON text whose data field holds the user.
        String sent = new com.google.gson.Gson().fromJson(given().replaceAll("^javascript:setUserInfo\\((.*)\\)$", "$1"), String.class);
        assertEquals("小明", ((Map<String, Object>) GsonUtils.getInstance().fromJson(sent).get("data")).get("userNick"));
    }

    @Test
    public void aLoginEventMakesThePageReadTheLoginStateAgain() {
        BaseApp.userSP.edit().putString("userToken", "t1").commit();
        EventBus.getDefault().post(new LoginEB(0));
        // LoginEB(0) is expected to leave the page alone, so the last URL is still index.html.
        // Only LoginEB(1) leads to a setIsLogin call.
        assertEquals(TestApp.HOST + "index.html", given());
        EventBus.getDefault().post(new LoginEB(1));
        assertEquals("javascript:setIsLogin(1)", given());
    }

    @Test
    public void refreshAppUserInfoStoresTheServersUser() throws Exception {
        AppBackend backend = TestApp.serve("users.json", "{\"t1\": {\"userNick\": \"新名字\", \"userScore\": 12, \"userToken\": \"t1\"}}");
        try {
            BaseApp.userSP.edit().putString("userToken", "t1").putString("userNick", "旧名字").commit();
            TestApp.bridge(web, "refreshAppUserInfo");
            // The refresh finishes later, so the test waits until the nickname from users.json
            // replaces the stored one. The score 12 is expected to be stored with it.
            assertTrue(TestApp.await(() -> "新名字".equals(BaseApp.userSP.getString("userNick", ""))));
            assertEquals(12, BaseApp.userSP.getInt("userScore", -1));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void locationAndFilePermissionsAreCheckedAndAskedFor() throws Exception {
        TestApp.bridge(web, "getLocation");
        // setLocation wraps the JSON in single quotes. The regex removes the call prefix and the
        // closing quote and parenthesis.
        Map<String, Object> answer = GsonUtils.getInstance().fromJson(given().replaceAll("^javascript:setLocation\\('|'\\)$", ""));
        // Without location permission the status is 401. Once permission is granted but no
        // position is known yet, it is 400.
        assertEquals(401.0, answer.get("status"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.bridge(web, "getLocation"); // before the one-shot fix has come
        answer = GsonUtils.getInstance().fromJson(given().replaceAll("^javascript:setLocation\\('|'\\)$", ""));
        assertEquals(400.0, answer.get("status"));

        assertEquals(false, TestApp.bridge(web, "checkReadFilePermission"));
        TestApp.bridge(web, "getReadFilePermission");
        // The bridge request is expected to ask for READ_EXTERNAL_STORAGE. The check reports true
        // only after that permission is granted to the application.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(true, TestApp.bridge(web, "checkReadFilePermission"));
    }

    @Test
    public void appNeedLoginAsksTheRouterForTheLoginPage() throws Exception {
        // Clears the one queued start, so the null below refers only to appNeedLogin. The page is
        // expected to start nothing itself and to stay open.
        shadowOf(page).getNextStartedActivity(); // the location permission request
        TestApp.bridge(web, "appNeedLogin");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
