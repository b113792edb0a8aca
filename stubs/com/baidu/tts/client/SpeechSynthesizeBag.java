package com.baidu.tts.client;

/**
 * Stand-in for the Baidu speech SDK's text bag (cloud speech, not served).
 */
public class SpeechSynthesizeBag {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
