package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * Stand-in for the Baidu speech SDK's synthesizer (cloud speech, not served). It makes no sound:
 * each speak or batchSpeak call is one utterance that reports onSpeechStart, then onSpeechFinish,
 * through the main looper. Pause holds what is pending, resume goes on, stop and release drop it.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static SpeechSynthesizer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Runnable> pending = new ArrayDeque<>();
    private SpeechSynthesizerListener listener;
    private boolean paused;
    private boolean scheduled;
    private int utterances;

    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * The app id, keys and params are ignored here and 0 is returned, while the SDK uses them to
     * authorise and set the voice.
     */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        paused = false;
        return 0;
    }

    public int speak(String text) {
        return utter();
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        return utter();
    }

    private int utter() {
        final String id = String.valueOf(utterances++);
        final SpeechSynthesizerListener target = listener;
        // Only the speech start and finish callbacks fire here, but the SDK also reports synthesis
        // start, data and finish, and progress.
        pending.add(() -> target.onSpeechStart(id));
        pending.add(() -> target.onSpeechFinish(id));
        schedule();
        return 0;
    }

    private void schedule() {
        if (!scheduled && !paused && !pending.isEmpty()) {
            scheduled = true;
            handler.post(() -> {
                scheduled = false;
                if (!paused && !pending.isEmpty()) {
                    pending.poll().run();
                }
                schedule();
            });
        }
    }

    public int pause() {
        paused = true;
        return 0;
    }

    public int resume() {
        paused = false;
        schedule();
        return 0;
    }

    public int stop() {
        pending.clear();
        return 0;
    }

    public void release() {
        pending.clear();
        paused = false;
        listener = null;
    }
}
