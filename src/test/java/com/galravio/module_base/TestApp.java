package com.galravio.module_base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.AppBackend;

/**
 * Shared by the tests: opens pages through the router as the app does, and serves files from
 * 127.0.0.1 through the backend stand-in.
 */
public final class TestApp {

    public static final String HOST = "http://127.0.0.1:9095/";

    /** The emulated phone's storage is mounted before FilePath is first read. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Asks the router for a page with extras (key, String or int value, ...) and builds what it started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String path, Object... extras) throws Exception {
        Postcard postcard = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                postcard.withInt((String) extras[i], (Integer) extras[i + 1]);
            } else {
                postcard.withString((String) extras[i], (String) extras[i + 1]);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** A backend on 127.0.0.1:9095 serving a new folder that holds the given (name, text) files. */
    public static AppBackend serve(String... files) throws IOException {
        File folder = Files.createTempDirectory("site").toFile();
        for (int i = 0; i + 1 < files.length; i += 2) {
            Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return new AppBackend(folder, 9095).start();
    }

    /** The web screen's page fragment, as the screen added it. */
    public static com.galravio.module_base.view.fragment.PlayWebFragment webFragment(
            com.galravio.module_base.view.activity.OnlyWebActivity page) {
        return (com.galravio.module_base.view.fragment.PlayWebFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** The system web view that X5's WebView falls back to here. */
    public static android.webkit.WebView systemWebView(com.tencent.smtt.sdk.WebView webView) {
        return (android.webkit.WebView) webView.getView();
    }

    /**
     * The host's part of a page load (Robolectric renders no page): fetches the last loaded URL and
     * reports its title and full progress to the page's chrome client; the page joins the history.
     */
    public static String render(com.tencent.smtt.sdk.WebView webView) throws IOException {
        android.webkit.WebView view = systemWebView(webView);
        String url = shadowOf(view).getLastLoadedUrl();
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>", java.util.regex.Pattern.DOTALL).matcher(html);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.find() ? title.group(1).trim() : url);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).pushEntryToHistory(url);
        return html;
    }

    /** Calls a method of the page's "android" bridge, as the page's script does. */
    public static Object bridge(com.tencent.smtt.sdk.WebView webView, String name, Object... args) throws Exception {
        Object bridge = shadowOf(systemWebView(webView)).getJavascriptInterface("android");
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
