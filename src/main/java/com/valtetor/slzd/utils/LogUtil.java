/*
 * Two independent switches gate logging. isLog guards the Log_ methods, which write straight to
 * android.util.Log, and isDebug guards the short-named e, w, d and i methods, which go through the
 * Logger library. Both are static booleans that start false, so nothing is logged until the
 * matching flag is set. decodeUnicode is separate: it turns backslash escapes in a string into the
 * characters they stand for.
 */
package com.valtetor.slzd.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtil {
    /**
     * Callers set this to enable the Logger-based methods; the Log_ methods ignore it.
     */
    public static boolean isDebug;
    /**
     * Default tag for the one-argument e and w overloads.
     */
    private static final String TAG = "LogUtil";

    /**
     * Log日志
     **/
    private static boolean isLog;

    /**
     * Passes tag and message unchanged to the platform log, but only while isLog is true; Log_i,
     * Log_d and Log_e follow the same rule.
     */
    public static void Log_W(String tag, String msg) {
        if (isLog)
            Log.w(tag, msg);
    }

    public static void Log_i(String tag, String msg) {
        if (isLog)
            Log.i(tag, msg);
    }

    public static void Log_d(String tag, String msg) {
        if (isLog)
            Log.d(tag, msg);
    }

    public static void Log_e(String tag, String msg) {
        if (isLog)
            Log.e(tag, msg);
    }


    public static void e(String tag, Object message) {

        if (isDebug) {

            Logger.e(tag, message);

        }

    }

    public static void e(Object message) {

        e(TAG, message);

    }

    public static void w(String tag, Object message) {

        if (isDebug) {

            Logger.w(tag, message);

        }

    }

    public static void w(Object message) {

        w(TAG, message);

    }

    public static void d(String message) {

        if (isDebug) {

            Logger.d(message);

        }

    }

    /**
     * Logger.t applies the tag to this one call only; d(String) above uses Logger's default tag.
     */
    public static void d(String tag, String message) {

        if (isDebug) {

            Logger.t(tag).d(message);

        }

    }

    public static void i(String message) {

        if (isDebug) {

            Logger.i(message);

        }

    }


    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the running value left by four bits: for
                                // 00e9 the value goes 0, 0, 14, then 14*16+9 = 233.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped; any other escaped character, such as a second
                    // backslash or a quote, is kept as itself without the backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }


}
