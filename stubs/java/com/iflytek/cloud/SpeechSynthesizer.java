// Stand-in for the iFlytek MSC SDK (not served by any registry): speaks through Android's TextToSpeech and reports begin/completion on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

public class SpeechSynthesizer {
    private final TextToSpeech tts;
    private SynthesizerListener listener;
    private String pending;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : 21001);
                if (status == TextToSpeech.SUCCESS && pending != null) speak(pending);
                pending = null;
            }
        });
        // Only begin and completion are reported here; the SDK also sends buffer and speaking
        // progress.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                report(null, false);
            }

            @Override
            public void onDone(String utteranceId) {
                report(null, true);
            }

            @Override
            public void onError(String utteranceId) {
                report(new SpeechError("TextToSpeech failed"), true);
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Every parameter is ignored here, voice and speed included, unlike the SDK.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        if (speak(text) != TextToSpeech.SUCCESS) pending = text;
        return 0;
    }

    private int speak(String text) {
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
    }

    private void report(final SpeechError error, final boolean done) {
        final SynthesizerListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (done) target.onCompleted(error);
                else target.onSpeakBegin();
            }
        });
    }
}
