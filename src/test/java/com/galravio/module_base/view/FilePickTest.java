/*
 * Drives the web page's file chooser in OnlyWebActivity and checks how the picker's result reaches
 * the page's callback. choose opens the web screen and calls onShowFileChooser on the chrome
 * client of the system WebView, with answers::add as the callback. It then returns the image-pick
 * intent that the activity started. Each test feeds results back through receiveResult and
 * inspects answers.
 */
package com.galravio.module_base.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.view.activity.OnlyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickTest {

    /**
     * Each callback call appends one entry, so the size counts how often the page was answered,
     * and a null entry is an answer with no files.
     */
    private final List<Uri[]> answers = new ArrayList<>();
    private OnlyWebActivity page;

    /** The page opens its file chooser; returns the picker request the screen started. */
    private Intent choose() throws Exception {
        page = TestApp.open(ARouterPagePath.Activity.WebActivity, "webUrl", TestApp.HOST + "form.html");
        WebView view = TestApp.systemWebView(TestApp.webFragment(page).playWebFragment_web);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void pickedImagesFromClipDataGoBackToThePageOnce() throws Exception {
        Intent pick = choose();
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        data.setClipData(clip);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, data);
        // The second, identical result must not reach the page, so the callback is expected to be
        // used at most once per chooser.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, data);
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://media/1"), Uri.parse("content://media/2")}, answers.get(0));
    }

    @Test
    public void aDataStringTakesThePlaceOfClipData() throws Exception {
        Intent pick = choose();
        Intent data = new Intent().setData(Uri.parse("content://media/3"));
        // The expected answer is the single media/3 URI, so the clip item media/4 is dropped
        // whenever a data URI is present.
        data.setClipData(ClipData.newRawUri("", Uri.parse("content://media/4")));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, data);
        assertArrayEquals(new Uri[]{Uri.parse("content://media/3")}, answers.get(0));
    }

    @Test
    public void nothingPickedOrCancelAnswersNullOnce() throws Exception {
        Intent pick = choose();
        // An OK result without data is expected to answer the page with null rather than leave the
        // callback waiting.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        pick = choose();
        shadowOf(page).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // This late OK result after the cancel must be ignored: the count stays at 2 and the
        // cancel's null answer stands.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/5")));
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }
}
