/*
 * Plays one URL through a MediaPlayer that is created when first needed. Three flags drive it:
 * prepared, preparing, and startWhenPrepared, which says whether to start once asynchronous
 * preparation finishes. play starts at once when prepared; otherwise it begins preparation unless
 * one is already running. pause and stop clear that flag so a late onPrepared does not start
 * playback. release frees the player, and a later play builds a new one.
 */
package selnovio.com.mylibrary.common.music.player;

import android.media.MediaPlayer;

/**
 * Plays one audio URL (an expert's introduction). play()/resume() start it once it is prepared;
 * after stop() the next resume() prepares it again.
 */
public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public interface onCompletionListener {
        void complete();
    }

    private final String url;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean preparing;
    private boolean startWhenPrepared;
    private onCompletionListener listener;

    public Player(String url) {
        this.url = url;
    }

    public void setListener(onCompletionListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Set before preparing so that onPrepared starts playback. A second play during
        // preparation only sets it again.
        startWhenPrepared = true;
        if (prepared) {
            mediaPlayer.start();
        } else if (!preparing) {
            prepare();
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        startWhenPrepared = false;
        // Passed on only while a source is loaded. Afterwards prepared is false, so the next play
        // prepares from the start.
        if (mediaPlayer != null && (prepared || preparing)) {
            mediaPlayer.stop();
        }
        prepared = false;
        preparing = false;
    }

    public void release() {
        startWhenPrepared = false;
        prepared = false;
        preparing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void prepare() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
            // Returns a reused player to idle so that setDataSource can be called again, for
            // example after stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Set before prepareAsync so that a play in between does not start a second
            // preparation. On failure it is cleared so the next play retries.
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            preparing = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        prepared = true;
        // Starts only if no pause or stop arrived while the player was preparing.
        if (startWhenPrepared) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.complete();
        }
    }
}
