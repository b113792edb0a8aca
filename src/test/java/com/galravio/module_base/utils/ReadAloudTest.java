/*
 * Tests the reading aloud of news, through BDVoiceHelper's static state and through
 * FloatingViewUtils' floating reader. The private static fields are read by reflection to check
 * how text is cut into bags and segments and which segment is being read. Playback is advanced by
 * running main looper tasks, one at a time when the test must stop just after an utterance starts.
 * tearDown resets the shared static state, so each test starts with no reading, no floating view
 * and no Baidu id.
 */
package com.galravio.module_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.blankj.utilcode.util.ScreenUtils;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.R;
import com.imuxuan.floatingview.FloatingView;
import com.kongzue.baseframework.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ReadAloudTest {

    @After
    public void tearDown() {
        // Stops reading and releases the synthesizer before the next test.
        BDVoiceHelper.stop();
        FloatingView.get().remove();
        // An empty id makes the next test start without the Baidu id that one test sets.
        AppConstant.BaiduVoice_AppId = "";
    }

    /**
     * Reads a private static field of BDVoiceHelper; null is passed because the fields are static.
     */
    private static Object state(String name) throws Exception {
        Field field = BDVoiceHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Runs the main looper until an utterance has started. */
    private static void untilPlaying() {
        // Runs one task at a time so the loop stops as soon as reading begins, before later tasks
        // finish the utterance; if the queue empties first, the assertion fails.
        while (!BDVoiceHelper.isPlaying && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(BDVoiceHelper.isPlaying);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longTextIsSplitIntoBagsAndSegmentsPlayedInTurn() throws Exception {
        // 249 clauses "第i句，" plus a run of 120 "长" with no punctuation.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 249; i++) {
            text.append("第").append(i).append("句，");
        }
        text.append("长".repeat(120));
        BDVoiceHelper.start(RuntimeEnvironment.getApplication(), text.toString(), "news-1");

        List<List<SpeechSynthesizeBag>> segments = (List<List<SpeechSynthesizeBag>>) state("speakList");
        // The 249 clauses give 249 bags, with the comma dropped so the first is "第0句". The
        // 120-character run is cut into 50, 50 and 20, giving 252 bags. Segments hold 100 each, so
        // they are 100, 100 and 52.
        assertEquals(3, segments.size());
        assertEquals(100, segments.get(0).size());
        assertEquals(100, segments.get(1).size());
        assertEquals(52, segments.get(2).size());
        assertEquals("第0句", segments.get(0).get(0).getText());
        // Indexes 0 to 48 of the last segment are clauses 200 to 248, so 49 is the first
        // 50-character piece, 50 the second and 51 the 20-character rest.
        assertEquals(50, segments.get(2).get(50).getText().length());
        assertEquals(20, segments.get(2).get(51).getText().length());

        untilPlaying(); // the first segment
        // The same tag while reading leaves the list untouched: the same object, still three
        // segments.
        BDVoiceHelper.start(RuntimeEnvironment.getApplication(), "同一条", "news-1");
        assertSame(segments, state("speakList"));
        assertEquals(3, segments.size());
        BDVoiceHelper.pause();
        idle();
        assertFalse(BDVoiceHelper.isPlaying);
        // Pausing during the first segment keeps the index at 0.
        assertEquals(0, state("speakListSpeakIndex"));
        BDVoiceHelper.resume();
        assertTrue(BDVoiceHelper.isPlaying);
        idle();
        // Resume reads on from there; once the looper is idle every segment is done, the index
        // rests on the last segment (2) and reading has stopped.
        assertEquals(2, state("speakListSpeakIndex"));
        assertFalse(BDVoiceHelper.isPlaying);

        BDVoiceHelper.stop();
        // stop empties the list in place and releases the synthesizer.
        assertTrue(segments.isEmpty());
        assertNull(state("mSpeechSynthesizer"));
    }

    @Test
    public void whenIdleTheSameTagRestartsAndANewTagStopsTheReading() throws Exception {
        String text = "很长的新闻。".repeat(20);
        BDVoiceHelper.start(RuntimeEnvironment.getApplication(), text, "news-2");
        // Running every task reads the whole text, so reading has ended.
        idle();
        assertFalse(BDVoiceHelper.isPlaying);
        // With nothing playing, the same tag starts the text again.
        BDVoiceHelper.start(RuntimeEnvironment.getApplication(), text, "news-2");
        untilPlaying();
        // "很长的新闻。" repeated 20 times is cut at each "。" into 20 bags, all in the first segment.
        assertEquals(20, ((List<List<?>>) state("speakList")).get(0).size());
        BDVoiceHelper.start(RuntimeEnvironment.getApplication(), "短新闻", "news-3");
        // A new tag stops the current reading and clears its segments at once, before the new text
        // starts.
        assertTrue(((List<?>) state("speakList")).isEmpty());
        assertFalse(BDVoiceHelper.isPlaying);
        untilPlaying();
        idle();
        assertFalse(BDVoiceHelper.isPlaying);
    }

    @Test
    public void floatingReaderWithBaiduVoicePausesResumesFoldsAndCloses() throws Exception {
        // A non-empty Baidu id makes the floating reader use BDVoiceHelper; the last test leaves
        // it empty to get TextToSpeech.
        AppConstant.BaiduVoice_AppId = "1";
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FloatingViewUtils.show(page, "头条", "短新闻", "a");
        View floating = FloatingView.get().getView();
        // The floating view is added to the page's content view.
        assertSame(page.findViewById(android.R.id.content), floating.getParent());
        assertEquals("头条", ((TextView) floating.findViewById(R.id.floating_Name)).getText().toString());
        untilPlaying();

        ImageView ctrl = floating.findViewById(R.id.floating_Ctrl);
        ctrl.performClick();
        assertFalse(BDVoiceHelper.isPlaying);
        // Pausing swaps the control to the continue icon, and resuming swaps it back to the pause
        // icon.
        assertEquals(R.mipmap.floating_continue, shadowOf(ctrl.getDrawable()).getCreatedFromResId());
        FloatingViewUtils.继续播放();
        assertTrue(BDVoiceHelper.isPlaying);
        assertEquals(R.mipmap.floating_pause, shadowOf(ctrl.getDrawable()).getCreatedFromResId());
        FloatingViewUtils.暂停();
        assertFalse(BDVoiceHelper.isPlaying);

        Field rotation = FloatingViewUtils.class.getDeclaredField("rotation");
        rotation.setAccessible(true);
        // The icon's rotation animator, kept in a static field.
        Animator paused = (Animator) rotation.get(null);
        FloatingViewUtils.show(page, "第二条", "别的新闻", "a");
        // Showing again while paused starts a new rotation, and the old paused one is no longer
        // running.
        assertFalse(paused.isRunning()); // the icon's new turn takes the place of the paused one
        assertEquals("第二条", ((TextView) floating.findViewById(R.id.floating_Name)).getText().toString());
        // The same floating view is reused with the new name.
        assertSame(floating, FloatingView.get().getView());

        View icon = floating.findViewById(R.id.floating_Img);
        // The folded position leaves 60dp of the view on screen at the right edge.
        float folded = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_60);
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_UP, 10);
        // A tap with no movement folds the view to that position, and the next tap unfolds it back
        // to 0.
        assertEquals(folded, floating.getTranslationX(), 0.5);
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_UP, 10);
        assertEquals(0, floating.getTranslationX(), 0.5);
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_MOVE, ScreenUtils.getScreenWidth() - 5);
        touch(icon, MotionEvent.ACTION_UP, ScreenUtils.getScreenWidth() - 5);
        // Dragging to 5 px from the right edge and releasing folds the view as well.
        assertEquals(folded, floating.getTranslationX(), 0.5);

        FloatingViewUtils.show(page, "第二条", "别的新闻", "a"); // read again once finished
        floating.findViewById(R.id.floating_Close).performClick();
        // Closing stops the rotation at once; removing the view and releasing the synthesizer need
        // the looper to run.
        assertFalse(((Animator) rotation.get(null)).isRunning());
        idle();
        assertNull(FloatingView.get().getView());
        assertNull(floating.getParent());
        assertNull(state("mSpeechSynthesizer"));
    }

    @Test
    public void floatingReaderWithoutBaiduVoiceReadsWithTextToSpeech() {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FloatingViewUtils.show(page, "头条", "系统朗读", "b");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reports a successful init, which lets the reader speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the system's speech service is ready
        // Without Baidu voice the pause and continue control is hidden.
        assertEquals(View.INVISIBLE, FloatingView.get().getView().findViewById(R.id.floating_Ctrl).getVisibility());
        assertEquals("系统朗读", shadowOf(tts).getLastSpokenText());
        // In this mode 暂停 closes the reader instead of pausing it: the view is gone and isSpeaking
        // is false.
        FloatingViewUtils.暂停();
        assertNull(FloatingView.get().getView());
        assertFalse(ReadingNewspapersUtil.isSpeaking);
    }

    private static void touch(View view, int action, float rawX) {
        // rawX is the event's x and y is fixed at 10; down time 0 and the same start time serve
        // every action of one gesture.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, rawX, 10, 0);
        view.dispatchTouchEvent(event);
        // 300 ms of looper time lets the fold or unfold animation finish before the next step
        // reads the translation.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }
}
