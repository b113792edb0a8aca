package com.baidu.tts.client;

/**
 * Stand-in for the Baidu speech SDK's error (cloud speech, not served).
 */
public class SpeechError {

    public int code;
    public String description;

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
