// Stand-in for the iFlytek MSC SDK (not served by any registry): a failed synthesis.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
