package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for the Baidu speech SDK's logger switch (cloud speech, not served).
 */
public class LoggerProxy {

    public static boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }
}
