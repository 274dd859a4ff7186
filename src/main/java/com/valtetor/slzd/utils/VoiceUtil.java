/*
 * Wraps the imported SDK's speech synthesizer in an eagerly created singleton. The constructor
 * creates the synthesizer on the application context and applies fixed voice, speed, pitch,
 * volume, stream and audio-file parameters once. Callers get the instance through getVoice and
 * pass text to setText, which starts speaking with a listener that only logs the cloud session id.
 */
package com.valtetor.slzd.utils;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.File;

/**
 * 语音工具类
 */

public class VoiceUtil {

    public static final int MODE_PRIVATE = 0x0000;

    // 引用对象
    private static VoiceUtil voice = new VoiceUtil();

    private String voicer = "xiaoyan";

    /**
     * Compared only in setParam; with this value the cloud branch runs and voicer is applied.
     */
    private String mEngineType = "cloud";

    // 语音合成对象
    private SpeechSynthesizer mTts;


    public static VoiceUtil getVoice(){
        return voice;
    }

    public void setText(String text){
        // Each call reuses the one synthesizer and the same listener; parameters are not reapplied
        // here.
        mTts.startSpeaking(text,mTtsListener);
    }

    private VoiceUtil(){
        // Instance field initializers, including both listeners, run before this constructor body,
        // so mTtsInitListener is already set when passed in. setParam must come after creation
        // because it calls mTts.
        mTts = SpeechSynthesizer.createSynthesizer(UiUtil.getContext(),mTtsInitListener);
        setParam();
    }

    //初始化监听
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int i) {}
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            // 打印与云端的会话id
            if (20001 == i) {
                Log.d("VoiceUtil", "session id =" + bundle.getString("session_id"));
            }
        }
    };

    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");

        //设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "wav");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // The path is fixed under the external storage root, so every synthesis targets the same
        // msc/tts.wav.
        mTts.setParameter("tts_audio_path", externalStorageDirectory + "/msc/tts.wav");
    }
}
