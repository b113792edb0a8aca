package com.baidu.tts.client;

/**
 * Stand-in for the Baidu speech SDK's engine modes (cloud speech, not served).
 */
public enum TtsMode {
    ONLINE
}
