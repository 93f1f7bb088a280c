// Stand-in for the not-served library com.maxi.audiotools: plays one sound URL at a time with android.media.MediaPlayer.
package com.maxi.audiotools;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class IMAudioManager {

    private static final String TAG = "IMAudioManager";
    private static IMAudioManager instance;

    private Context context;
    private MediaPlayer player;

    public static synchronized IMAudioManager instance() {
        if (instance == null) {
            instance = new IMAudioManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void playSound(String url, MediaPlayer.OnCompletionListener listener) {
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(url);
            mp.setOnCompletionListener(listener);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnErrorListener((p, what, extra) -> {
                Log.e(TAG, "play error " + what + "/" + extra + " " + url);
                if (p == player) {
                    release();
                }
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "playSound " + url, e);
            release();
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }
}
