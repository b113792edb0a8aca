/*
 * Boots the app under Robolectric and drives it from system properties in a fixed order. It mounts
 * storage, optionally starts the local backend, stores a token and sets the Baidu id, then opens
 * the route with the parsed extras. On a web screen it renders the page, follows a link and calls
 * the bridge; it can also show the reader and tap views. It then drains the main looper and prints
 * what the screen, dialog, files and toast show. The backend is stopped in a finally block, so
 * port 9095 is freed even when a step throws.
 */
package com.fentato.dmkl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.view.activity.OnlyWebActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;
import com.kongzue.baseframework.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.AppBackend;

/**
 * The app's start on this host (not part of the test run): boots the app from its manifest, asks
 * the router for -Droute with the -Dextras "key=value;key=value" (whole numbers as int), builds the
 * page it started and prints what the screen shows. -Dserve=folder serves that folder on
 * 127.0.0.1:9095 (the backend stand-in). On the web screen the page is fetched and its title shown;
 * -Dlink=url follows a link from the page; -Djs=method or method:argument calls the page's
 * "android" bridge; -Dtoken=t stores a logged-in user's token first. -Dread=text shows the floating
 * reader with that text (with Baidu voice when -DbaiduAppId is set). -Dtap=id,id taps views by id.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Storage has to be mounted before anything reads FilePath, which the saved-files report
        // at the end relies on.
        TestApp.mountStorage();
        // Stays null when -Dserve is not given, and the finally block then has nothing to stop;
        // port 9095 is the port TestApp.HOST points at.
        AppBackend backend = System.getProperty("serve") == null ? null
                : new AppBackend(new File(System.getProperty("serve")), 9095).start();
        try {
            if (System.getProperty("token") != null) {
                // commit writes synchronously, so the token is already stored when the route is
                // opened below.
                BaseApp.userSP.edit().putString("userToken", System.getProperty("token")).commit();
            }
            // Always assigned, so a value left by earlier code is overwritten even when
            // -DbaiduAppId is unset.
            AppConstant.BaiduVoice_AppId = System.getProperty("baiduAppId", "");
            java.util.List<Object> extras = new java.util.ArrayList<>();
            // Builds the flat key, value list that TestApp.open pairs up; "a=1;b=x" gives ["a", 1,
            // "b", "x"], and an unset property splits to one empty piece, which has no '=' and
            // adds nothing.
            for (String pair : System.getProperty("extras", "").split(";")) {
                // The limit of 2 keeps later '=' signs in the value: "u=a=b" gives key "u" and
                // value "a=b".
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    extras.add(kv[0]);
                    // "-5" becomes the Integer -5 while "1.5" stays a String; digits beyond the
                    // int range match the pattern, so Integer.valueOf throws
                    // NumberFormatException.
                    extras.add(kv[1].matches("-?\\d+") ? (Object) Integer.valueOf(kv[1]) : kv[1]);
                }
            }
            Activity page = TestApp.open(System.getProperty("route", "/module_base/WebActivity"), extras.toArray());
            System.out.println("activity: " + page.getClass().getName());

            // Only OnlyWebActivity has the page fragment; for any other screen web stays null and
            // every web step below, including the URL and user report, is skipped.
            PlayWebFragment web = page instanceof OnlyWebActivity ? TestApp.webFragment((OnlyWebActivity) page) : null;
            if (web != null) {
                android.webkit.WebView view = TestApp.systemWebView(web.playWebFragment_web);
                // The null check comes first because nothing may have been loaded; only http or
                // https addresses are fetched, since render opens a real connection.
                if (shadowOf(view).getLastLoadedUrl() != null && shadowOf(view).getLastLoadedUrl().startsWith("http")) {
                    TestApp.render(web.playWebFragment_web);
                }
                if (System.getProperty("link") != null) {
                    // Asks the app's own WebViewClient directly; true means the app took the link
                    // instead of letting the web view load it.
                    boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, System.getProperty("link"));
                    System.out.println("link handled by the app: " + handled);
                }
                if (System.getProperty("js") != null) {
                    // "m" calls m with no arguments, and "m:true" calls m with Boolean.TRUE; any
                    // other text after the colon is passed as a String.
                    String[] call = System.getProperty("js").split(":", 2);
                    Object answer = call.length == 1 ? TestApp.bridge(web.playWebFragment_web, call[0])
                            : TestApp.bridge(web.playWebFragment_web, call[0], call[1].matches("true|false") ? (Object) Boolean.valueOf(call[1]) : call[1]);
                    System.out.println("bridge " + call[0] + " returned: " + answer);
                }
            }
            // The reader needs a BaseActivity, so for other pages -Dread is ignored.
            if (System.getProperty("read") != null && page instanceof BaseActivity) {
                FloatingViewUtils.show((BaseActivity) page, "朗读", System.getProperty("read"), "start");
                if (ShadowTextToSpeech.getLastTextToSpeechInstance() != null) { // the system's speech service is ready
                    // Reports a successful init to the instance's listener, which lets it speak;
                    // the spoken text is then read back from the shadow.
                    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                    System.out.println("spoken by TextToSpeech: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
                }
            }
            // The pieces of "a,,b" are "a", "" and "b"; empty pieces are skipped, so an unset
            // property taps nothing.
            for (String name : System.getProperty("tap", "").split(",")) {
                if (!name.isEmpty()) {
                    page.findViewById(page.getResources().getIdentifier(name, "id", page.getPackageName())).performClick();
                }
            }
            // The condition is never true, so await runs its full 200 rounds of a 25 ms sleep and
            // a looper idle (about 5 seconds), letting work from other threads post back before
            // the report.
            TestApp.await(() -> false);
            if (web != null) {
                System.out.println("loaded url: " + shadowOf(TestApp.systemWebView(web.playWebFragment_web)).getLastLoadedUrl());
                System.out.println("stored user: " + BaseApp.userSP.getAll());
            }
            System.out.println("screen texts: " + texts(page.getWindow().getDecorView(), new StringBuilder()));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Only a dialog still showing is read; a dismissed latest dialog prints "none".
            System.out.println("dialog texts: " + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView(), new StringBuilder()) : "none"));
            // File.list gives null for a folder that does not exist, which Arrays.toString prints
            // as "null".
            System.out.println("saved files: PDF " + java.util.Arrays.toString(new File(FilePath.PDF).list())
                    + ", pictures " + java.util.Arrays.toString(new File(FilePath.SaveImgPath).list()));
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("finishing: " + page.isFinishing());
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    /**
     * Walks the tree depth first in child order and appends each shown, non-empty TextView text as
     * "[text] "; isShown also needs every ancestor visible. The same builder is returned so the
     * caller can print it directly.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
