package yiqi.bazi.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One looping background player for a URL (the wish court's music): start plays or resumes the
 * URL, pause pauses, stopPlay releases it.
 */
public class MediaPlayerUtil {

    private static MediaPlayerUtil instance;
    private MediaPlayer player;
    private String url;
    private boolean prepared;

    public static synchronized MediaPlayerUtil getMediaPlayer() {
        if (instance == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    public void start(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (player != null && url.equals(this.url)) {
            if (prepared && !player.isPlaying()) {
                player.start();
            }
            return;
        }
        stopPlay();
        this.url = url;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            stopPlay();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        url = null;
    }
}
