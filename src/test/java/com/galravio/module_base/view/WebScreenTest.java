/*
 * Tests OnlyWebActivity with its PlayWebFragment as a whole screen: the page title and progress
 * bar, back navigation through history, the title-bar bridge call, and the location request on
 * open. It also covers the routing of links to outside apps, the PDF download path and full-screen
 * page video. setUp mounts test storage and starts an AppBackend that serves two HTML pages and an
 * eight-byte PDF, and tearDown stops it after each test. The tests reach the system WebView under
 * the X5 view to call its client and chrome client directly.
 */
package com.galravio.module_base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.R;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.view.activity.OnlyWebActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    private AppBackend backend;

    @Before
    public void setUp() throws Exception {
        TestApp.mountStorage();
        // The body %PDF-1.4 is eight bytes long, which the download test checks as the saved
        // length.
        backend = TestApp.serve("index.html", "<html><head><title>本地新闻</title></head></html>",
                "next.html", "<html><head><title>下一页</title></head></html>", "doc.pdf", "%PDF-1.4");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private OnlyWebActivity open(String... extras) throws Exception {
        // extras are passed on as alternating keys and values, as in the calls below.
        return TestApp.open(ARouterPagePath.Activity.WebActivity, extras);
    }

    @Test
    public void loadsThePageShowsItsTitleAndWalksBackThroughHistory() throws Exception {
        OnlyWebActivity page = open("webUrl", TestApp.HOST + "index.html");
        PlayWebFragment web = TestApp.webFragment(page);
        // Once rendered, the title bar is expected to show the HTML title and the progress bar to
        // be invisible.
        TestApp.render(web.playWebFragment_web);
        assertEquals("本地新闻", ((TextView) page.findViewById(R.id.onlyWebActivity_title_txt)).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.playWebFragment_progress).getVisibility());

        WebView view = TestApp.systemWebView(web.playWebFragment_web);
        // Same-host links are taken over and loaded by the screen itself, so the call returns true
        // and next.html becomes the last loaded URL.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, TestApp.HOST + "next.html"));
        assertEquals(TestApp.HOST + "next.html", shadowOf(view).getLastLoadedUrl());
        TestApp.render(web.playWebFragment_web);
        // With history present, the first back goes back in the web view instead of closing the
        // page. The second back finishes the page.
        page.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backButtonClosesAndShowTitleHidesTheBar() throws Exception {
        OnlyWebActivity page = open("webUrl", TestApp.HOST + "index.html");
        TestApp.bridge(TestApp.webFragment(page).playWebFragment_web, "showTitle", false);
        // The condition never holds, so this only spends the wait time and lets the bar change
        // before the check.
        TestApp.await(() -> false);
        assertEquals(View.GONE, page.findViewById(R.id.onlyWebActivity_title_layout).getVisibility());
        page.findViewById(R.id.onlyWebActivity_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void asksForLocationUnlessOpenedFromThePrivacyDialog() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(open("webUrl", TestApp.HOST + "index.html")).getLastRequestedPermission();
        // On a normal open the screen asks, with request code 123, for fine then coarse location.
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[1]);

        assertNull(shadowOf(open("webUrl", TestApp.HOST + "index.html", "from", "privacyDialog")).getLastRequestedPermission());
    }

    @Test
    public void outsideSchemesAndOtherSitesOpenOutsideAndOthersAreLeftToTheWebView() throws Exception {
        OnlyWebActivity page = open("webUrl", TestApp.HOST + "index.html");
        WebView view = TestApp.systemWebView(TestApp.webFragment(page).playWebFragment_web);
        // Three non-web schemes and an http link to another host must each be handed to an
        // ACTION_VIEW intent that carries the same URL.
        for (String link : new String[]{"mailto:a@b.c", "tel:10086", "geo:0,0", "http://other.example/a.html"}) {
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // An ftp link is neither handed out nor loaded: the call returns false and the last loaded
        // URL is still the start page.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "ftp://127.0.0.1/a"));
        assertEquals(TestApp.HOST + "index.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pdfLinksAreDownloadedIntoThePdfFolderBehindAWaitDialogThenOpenTheReader() throws Exception {
        OnlyWebActivity page = open("webUrl", TestApp.HOST + "index.html");
        WebView view = TestApp.systemWebView(TestApp.webFragment(page).playWebFragment_web);
        File saved = new File(FilePath.PDF, "doc.pdf");
        // Removes a file left by an earlier run, so the isFile check below proves this download.
        saved.delete();

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, TestApp.HOST + "doc.pdf");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait dialog is showing right after the link is intercepted, and it closes once the
        // download ends.
        assertTrue(dialog.isShowing());
        assertTrue(TestApp.await(() -> !dialog.isShowing()));
        assertTrue(saved.getPath(), saved.isFile());
        assertEquals(8, saved.length());
        Dialog reader = ShadowDialog.getLatestDialog(); // the file reader's chooser
        assertTrue(reader != dialog && reader.isShowing());
        reader.dismiss();

        // missing.pdf is not served, so the backend answers 404. The dialog still closes and no
        // file is left in the PDF folder.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, TestApp.HOST + "missing.pdf");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.await(() -> !failed.isShowing()));
        assertFalse(new File(FilePath.PDF, "missing.pdf").exists());
    }

    @Test
    public void aPdfWebUrlTakesTheDownloadPath() throws Exception {
        open("webUrl", TestApp.HOST + "doc.pdf");
        File saved = new File(FilePath.PDF, "doc.pdf");
        // A webUrl ending in .pdf is downloaded instead of loaded, so the test waits for the file
        // to appear.
        assertTrue(TestApp.await(saved::isFile));
    }

    @Test
    public void pageVideoGoesFullScreenAndBack() throws Exception {
        OnlyWebActivity page = open("webUrl", TestApp.HOST + "index.html");
        PlayWebFragment web = TestApp.webFragment(page);
        WebView view = TestApp.systemWebView(web.playWebFragment_web);
        View video = new View(page);
        boolean[] hidden = {false};
        // The screen is expected to place the video view in a container on the window's decor view
        // and to hide the web view.
        shadowOf(view).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertSame(page.getWindow().getDecorView(), video.getParent().getParent());
        assertEquals(View.GONE, web.playWebFragment_web.getVisibility());

        shadowOf(view).getWebChromeClient().onHideCustomView();
        // Hiding removes that container from the decor view, shows the web view again and is
        // expected to call the callback given above.
        assertNull(((ViewGroup) video.getParent()).getParent());
        assertEquals(View.VISIBLE, web.playWebFragment_web.getVisibility());
        assertTrue(hidden[0]);
    }
}
