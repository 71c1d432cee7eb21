/*
 * Plays one audio URL at a time through a single static MediaPlayer shared by every call. A new
 * call resets the player, dropping any current playback, before loading and starting the new
 * source.
 */
package com.talromex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioPlayer {

    private static MediaPlayer mediaPlayer;

    public static void playAudio(String url, MediaPlayer.OnCompletionListener completionListener){
        if(mediaPlayer==null) {
            mediaPlayer=new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reset returns the player to idle so the next source can be set. Returning
                    // false makes MediaPlayer call the completion listener.
                    mediaPlayer.reset();
                    return false;
                }
            });
        }else{
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setDataSource(url);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while loading reports completion directly, so callers are signalled even
            // when playback never started.
            if(completionListener!=null){
                completionListener.onCompletion(mediaPlayer);
            }
        }
    }

}
