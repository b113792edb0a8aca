/*
 * Reads text aloud with the platform TextToSpeech engine through one shared instance, created on
 * first use with the application context. Engine setup is asynchronous. A startSpeak call made
 * before setup finishes is held as pendingText and spoken from onInit; a later call replaces it,
 * so only the last one is spoken. The static isSpeaking flag is set when speech starts and cleared
 * by stop, by completion or by an error.
 */
package com.galravio.module_base.utils;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * 朗读 with the system's TextToSpeech, used when no Baidu voice key is set.
 */
public class ReadingNewspapersUtil {

    /**
     * Static, so other code can check it without the instance. It is written by the engine's
     * callbacks as well as by callers.
     */
    public static boolean isSpeaking = false;
    private static ReadingNewspapersUtil instance;
    private TextToSpeech textToSpeech;
    private String pendingText;
    private boolean ready;

    public static ReadingNewspapersUtil getInstance() {
        if (instance == null) {
            instance = new ReadingNewspapersUtil();
        }
        return instance;
    }

    private ReadingNewspapersUtil() {
        textToSpeech = new TextToSpeech(Utils.getApp(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If the engine fails to start, ready stays false, and every later startSpeak only
                // stores its text.
                if (status != TextToSpeech.SUCCESS) {
                    return;
                }
                ready = true;
                // Set before the pending text is spoken, so that text is read with the Chinese
                // locale.
                textToSpeech.setLanguage(Locale.CHINA);
                if (pendingText != null) {
                    startSpeak(pendingText);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                isSpeaking = true;
            }

            @Override
            public void onDone(String utteranceId) {
                isSpeaking = false;
            }

            @Override
            public void onError(String utteranceId) {
                isSpeaking = false;
            }
        });
    }

    public void startSpeak(String text) {
        if (!ready) {
            pendingText = text;
            return;
        }
        pendingText = null;
        // Set at once rather than waiting for onStart, so a check made just after this call
        // already sees speech as running.
        isSpeaking = true;
        // QUEUE_FLUSH drops whatever is still being read. Passing an utterance id makes the
        // progress callbacks fire, which keeps isSpeaking in step.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ReadingNewspapersUtil");
    }

    public void stop() {
        // Clearing pendingText also cancels speech that was requested before the engine was ready.
        pendingText = null;
        isSpeaking = false;
        textToSpeech.stop();
    }
}
