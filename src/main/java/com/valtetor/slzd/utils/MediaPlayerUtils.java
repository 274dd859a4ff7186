/*
 * Plays one raw sound at a time through a single shared MediaPlayer. When playback finishes, the
 * player is released and cleared, and then the caller's listener runs.
 */
package com.valtetor.slzd.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtils {

    /**
     * 播放结束的回调
     */
    public interface OnPlayDoneListener{
        void onPlayDone();
    }

    private static MediaPlayer mMediaPlayer ;

    private MediaPlayerUtils(){
    }

    public static synchronized void mediaPlay(Context context, int res, final OnPlayDoneListener onPlayDoneListener){
        // While an earlier player is still held, the new res is ignored, and start does nothing if
        // that player is playing.
        if (mMediaPlayer == null){
            mMediaPlayer = MediaPlayer.create(context,res);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    mMediaPlayer = null;
                    // onPlayDoneListener must not be null; it is called after the player has been
                    // released.
                    onPlayDoneListener.onPlayDone();
                }
            });
        }
        start();
    }

    private static void start(){
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying() ){
            mMediaPlayer.start();
        }
    }

}
