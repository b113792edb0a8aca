/*
 * Tests the payment paths of the web screen's page bridge. Each test opens the order page through
 * the router, and setUp registers the test on the default EventBus, so WeChat results posted there
 * are collected in order. WeChat answers are built with the SDK's own channel and fed to
 * WXPayEntryActivity. The tests then check the toast, the posted codes and the status URL the page
 * is sent to. AliPay answers are checked by the status URL alone, including one injected into the
 * fragment's private handler.
 */
package com.fentato.dmkl.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Bean.PayBean.WXPayStatusBean;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.view.activity.OnlyWebActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Status codes in the order the bus delivered them; a new list for each test because JUnit
     * creates a new instance per test.
     */
    private final List<Integer> posted = new ArrayList<>();
    private OnlyWebActivity page;
    private com.tencent.smtt.sdk.WebView web;

    /**
     * Receives events only while registered, which setUp does and tearDown undoes.
     */
    @Subscribe
    public void onPayStatus(WXPayStatusBean bean) {
        posted.add(bean.getStatusCode());
    }

    @Before
    public void setUp() throws Exception {
        page = TestApp.open(ARouterPagePath.Activity.WebActivity, "webUrl", TestApp.HOST + "order.html");
        web = TestApp.webFragment(page).playWebFragment_web;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this the default bus would keep delivering to instances of finished tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The URL the system web view last loaded, which is where the payment results send the page.
     */
    private String loaded() {
        return shadowOf(TestApp.systemWebView(web)).getLastLoadedUrl();
    }

    /** WeChat's pay result for this app, sent with the SDK's own channel as WeChat sends it. */
    private static Intent payResult(int errCode) {
        // The response is written into a bundle, which the SDK channel carries to the named entry
        // activity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.fentato.dmkl";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the start is not carried out; the intent is recorded, and the next
        // line takes it.
        MMessageActV2.send(app, args);
        // The captured intent also gets the SDK's message token extra before it is handed to the
        // entry activity.
        return shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    @Test
    public void weChatPayResultsReachEventBusAndThePage() throws Exception {
        // Drains the activity the page started on its own, so that the null check below can only
        // catch a WeChat launch.
        shadowOf(page).getNextStartedActivity(); // the location permission request
        TestApp.bridge(web, "openWChatPay", "{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pre\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}");
        // Input that is not JSON must not throw out of the bridge or start anything.
        TestApp.bridge(web, "openWChatPay", "not json");
        assertNull(shadowOf(page).getNextStartedActivity()); // no WeChat app here to take the order

        // setup runs the create, start and resume steps, so the entry activity handles the result
        // before returning.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // errCode 0 gives the success toast and status; -2 below gives the cancel toast and
        // status.
        assertEquals("http://mall.example/#/order/paymentstatus?status=success", loaded());

        Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-2)).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("http://mall.example/#/order/paymentstatus?status=cancel", loaded());

        ShadowToast.reset();
        // The -3 answer finishes the activity without a toast or a posted code; the -1 answer,
        // given through onNewIntent, also shows no toast but posts -1 and sends the page to the
        // fail status.
        WXPayEntryActivity reused = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-3)).setup().get();
        assertTrue(reused.isFinishing());
        reused.onNewIntent(payResult(-1));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("http://mall.example/#/order/paymentstatus?status=fail", loaded());
        // The codes arrive in order, and -3 is not among them.
        assertEquals(List.of(0, -2, -1), posted);
    }

    @Test
    public void aliPayAnswersEndOnAStatusPage() throws Exception {
        TestApp.bridge(web, "openALiPay", "{\"orderinfo\":\"app_id=1&biz_content=%7B%7D\"}");
        // The result comes back on another thread, so the looper is polled for up to about 5
        // seconds until the page leaves the order URL.
        assertTrue(TestApp.await(() -> loaded().startsWith("http://h5.example/")));
        assertEquals("http://h5.example/#/order/paymentstatus?status=cancel", loaded());

        // The paid answer, 9000, as payV2 gives it back to the page's handler.
        java.lang.reflect.Field field = PlayWebFragment.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) field.get(TestApp.webFragment(page));
        // Message code 200 with resultStatus "9000" is the shape this test feeds in, and the page
        // should then show success.
        handler.sendMessage(handler.obtainMessage(200, java.util.Map.of("resultStatus", "9000")));
        // Runs the posted message; the false condition just lets the loop run all of its rounds.
        TestApp.await(() -> false);
        assertEquals("http://h5.example/#/order/paymentstatus?status=success", loaded());
    }

    @Test
    public void weChatEntryFinishesOverTheShareCallback() {
        // The entry activity finishes at once even without a WeChat intent.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
