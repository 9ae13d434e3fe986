/*
 * Plays one narration at a time through a single shared MediaPlayer and reports what happens to it
 * to one listener. Each playUrl or playAsset call releases the previous player, builds a new one
 * with prepared, completion and error listeners, and prepares it asynchronously; once prepared it
 * reports PREPARE and starts itself. While the player is playing, a main-thread Runnable reports
 * PROGRESS with the current position and reposts itself every 100 ms. Completion, errors, pause,
 * stop and release all cancel that loop.
 */
package yiqi.bazi.ui.marriage.subtitle;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * The guide narration player: plays a URL and reports preparing, the position every 100 ms while
 * playing (PROGRESS, with the position in ms) and completion.
 */
public class MediaPlayerHelper {

    /**
     * PROGRESS carries the position in ms as one Integer. ERROR carries two ints: the player's
     * what and extra, or 0 and 0 when the source could not be set. PREPARE and COMPLETE carry an
     * empty argument array.
     */
    public enum CallBackState {
        PREPARE,
        PROGRESS,
        COMPLETE,
        ERROR
    }

    public interface OnStatusCallbackListener {
        void onStatusonStatusCallbackNext(CallBackState state, Object... objects);
    }

    /**
     * Created lazily; getInstance is synchronized so two threads cannot each create one.
     */
    private static MediaPlayerHelper instance;
    /**
     * Null until the first play or getMediaPlayer call, and null again after release; start, pause
     * and stop leave the player alone while it is null.
     */
    private MediaPlayer mediaPlayer;
    private OnStatusCallbackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops rescheduling itself once the player is gone or not playing, so a paused player ends
     * the loop on its next tick even if the callback was never removed.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                dispatch(CallBackState.PROGRESS, mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    };

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    /**
     * Creates a bare player when none exists; unlike prepare, it attaches no listeners and sets no
     * stream type or looping.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public void setOnStatusCallbackListener(OnStatusCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Events raised while no listener is set are dropped, not queued.
     */
    private void dispatch(CallBackState state, Object... objects) {
        if (listener != null) {
            listener.onStatusonStatusCallbackNext(state, objects);
        }
    }

    /** Plays the URL from the start (looping if loop is set). */
    public void playUrl(Context context, String url, boolean loop) {
        // Releases any current player first, so a new call cuts off the narration already playing.
        prepare(loop);
        try {
            mediaPlayer.setDataSource(url);
            // Returns at once; playback begins in the prepared listener, not here.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures while setting the source are reported as ERROR with 0 and 0 instead of
            // being thrown to the caller.
            dispatch(CallBackState.ERROR, 0, 0);
        }
    }

    /** Plays a file of the app's assets from the start (looping if loop is set). */
    public void playAsset(Context context, String name, boolean loop) {
        prepare(loop);
        // try-with-resources closes the asset descriptor after setDataSource has been given its
        // range.
        try (android.content.res.AssetFileDescriptor fd = context.getAssets().openFd(name)) {
            // Offset and length pick the asset's bytes out of the packaged file the descriptor
            // points into.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            dispatch(CallBackState.ERROR, 0, 0);
        }
    }

    private void prepare(boolean loop) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                MediaPlayerHelper.this.dispatch(CallBackState.PREPARE);
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                MediaPlayerHelper.this.dispatch(CallBackState.COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progress);
                MediaPlayerHelper.this.dispatch(CallBackState.ERROR, what, extra);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Removing before posting keeps a single progress loop running even if start is called
            // twice.
            handler.removeCallbacks(progress);
            handler.post(progress);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progress);
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // never prepared
            }
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field turns later start, pause and stop calls into no-ops until the next
            // play call.
            mediaPlayer = null;
        }
    }
}
