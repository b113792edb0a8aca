/*
 * Exercises the big-picture and big-video screens under Robolectric. The first test serves three
 * images from a local AppBackend and opens BigPicActivity on a comma-separated list of four URLs
 * at position 1. It then checks the page counter and the saving of the shown picture into
 * FilePath.SaveImgPath. The second test opens a single local file URL. The third checks the
 * full-screen rotation of BigVideoActivity and its two-step back.
 */
package com.galravio.module_base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.R;
import com.galravio.module_base.TestApp;
import com.galravio.module_base.view.activity.BigPicActivity;
import com.galravio.module_base.view.activity.BigVideoActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.AppBackend;

@RunWith(RobolectricTestRunner.class)
public class PictureAndVideoTest {

    @Test
    public void thePagerCountsPagesAndSavesThePictureOnScreen() throws Exception {
        TestApp.mountStorage();
        // The arguments alternate file name and body. 4.jpg is not served, which makes the last
        // page the failing save case.
        AppBackend backend = TestApp.serve("1.jpg", "one", "2.png", "second", "3.gif", "three");
        try {
            BigPicActivity page = TestApp.open(ARouterPagePath.Activity.BigPicActivity, "position", 1,
                    "imageUrls", TestApp.HOST + "1.jpg," + TestApp.HOST + "2.png," + TestApp.HOST + "3.gif," + TestApp.HOST + "4.jpg");
            TextView counter = page.findViewById(R.id.bigPic_pic_position);
            // position is zero-based and the counter is one-based, so position 1 of four URLs
            // shows 2/4.
            assertEquals("2/4", counter.getText().toString());
            // With several URLs, the single-picture view stays hidden and the pager shows the
            // pictures.
            assertEquals(View.GONE, page.findViewById(R.id.bigPic_pic).getVisibility());
            ((ViewPager) page.findViewById(R.id.bigPic_picsViewpager)).setCurrentItem(0);
            assertEquals("1/4", counter.getText().toString());
            ((ViewPager) page.findViewById(R.id.bigPic_picsViewpager)).setCurrentItem(1);

            // Seconds since the epoch, taken before the click so the number in the saved file name
            // can be checked against them.
            long before = System.currentTimeMillis() / 1000;
            page.findViewById(R.id.bigPic_Save_pic).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The test waits for the save dialog to close before it looks at the folder.
            assertTrue(TestApp.await(() -> !dialog.isShowing()));
            File[] saved = new File(FilePath.SaveImgPath).listFiles();
            assertEquals(1, saved.length);
            // The name must be Fact_ followed by digits no smaller than the seconds taken before
            // the click. The length 6 matches the six-byte body served for 2.png.
            assertTrue(saved[0].getName().matches("Fact_\\d+\\.png"));
            assertTrue(Long.parseLong(saved[0].getName().replaceAll("\\D", "")) >= before);
            assertEquals(6, saved[0].length());
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            ((ViewPager) page.findViewById(R.id.bigPic_picsViewpager)).setCurrentItem(3);
            page.findViewById(R.id.bigPic_Save_pic).performClick();
            Dialog failed = ShadowDialog.getLatestDialog();
            assertTrue(TestApp.await(() -> !failed.isShowing()));
            // Page index 3 points at the unserved 4.jpg. The dialog still closes, but no second
            // file appears and no toast is shown.
            assertEquals(1, new File(FilePath.SaveImgPath).list().length);
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aSinglePictureClosesOnTapAndANonHttpOneSavesNothing() throws Exception {
        // A single URL that is not http is shown in the single-picture view. Saving it opens no
        // dialog, and a tap on the picture finishes the page.
        BigPicActivity page = TestApp.open(ARouterPagePath.Activity.BigPicActivity, "imageUrls", "file:///sdcard/a.jpg");
        assertEquals(View.VISIBLE, page.findViewById(R.id.bigPic_pic).getVisibility());
        page.findViewById(R.id.bigPic_Save_pic).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        page.findViewById(R.id.bigPic_pic).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoRotatesOnlyOncePreparedAndBackLeavesFullScreenFirst() throws Exception {
        BigVideoActivity idle = TestApp.open(ARouterPagePath.Activity.BigVideoActivity, "imageUrl", TestApp.HOST + "cover.jpg");
        ((StandardGSYVideoPlayer) idle.findViewById(R.id.bigVideo_Video)).getFullscreenButton().performClick();
        // Without videoPath, the full-screen tap is expected to leave the orientation unrequested.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, idle.getRequestedOrientation());

        BigVideoActivity page = TestApp.open(ARouterPagePath.Activity.BigVideoActivity,
                "videoPath", TestApp.HOST + "v.mp4", "imageUrl", TestApp.HOST + "cover.jpg");
        StandardGSYVideoPlayer player = page.findViewById(R.id.bigVideo_Video);
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // In full screen, the player hands playback to a different current-player instance.
        assertTrue(player.getCurrentPlayer() != player);

        // The first back only leaves full screen, restoring portrait and the original player. The
        // second back finishes the page.
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertTrue(player.getCurrentPlayer() == player);
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
