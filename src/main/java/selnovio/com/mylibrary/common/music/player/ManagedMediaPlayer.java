/*
 * Extends MediaPlayer and mirrors its state machine in mState. reset, setDataSource and
 * prepareAsync record the new state after the platform call returns. start, pause and stop reach
 * the platform only from states that allow them, and position and duration read 0 until the player
 * is ready. The player registers itself as the platform's prepared and completion listener, so it
 * records PREPARED or COMPLETED before forwarding each event to the caller's listener.
 */
package selnovio.com.mylibrary.common.music.player;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that tracks its state, so that position, duration, start and pause asked in a
 * state that does not allow them are answered quietly instead of failing.
 */
public class ManagedMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private enum Status {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    private Status mState = Status.IDLE;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    public ManagedMediaPlayer() {
        // Calls super's setters because the overrides below only store the caller's listener and
        // never register it with the platform.
        super.setOnPreparedListener(this);
        super.setOnCompletionListener(this);
    }

    @Override
    public void reset() {
        super.reset();
        mState = Status.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        // Set after super returns, so a setDataSource that throws leaves the state unchanged.
        mState = Status.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        mState = Status.PREPARING;
    }

    @Override
    public void start() {
        // A call from any other state, such as IDLE or PREPARING, is ignored instead of reaching
        // the platform.
        if (mState == Status.PREPARED || mState == Status.PAUSED || mState == Status.COMPLETED
                || mState == Status.STARTED) {
            super.start();
            mState = Status.STARTED;
        }
    }

    @Override
    public void pause() {
        if (mState == Status.STARTED) {
            super.pause();
            mState = Status.PAUSED;
        }
    }

    @Override
    public void stop() {
        // Passed on from PREPARING, PREPARED, STARTED, PAUSED, STOPPED or COMPLETED; from IDLE or
        // INITIALIZED it is ignored.
        if (mState != Status.IDLE && mState != Status.INITIALIZED) {
            super.stop();
            mState = Status.STOPPED;
        }
    }

    @Override
    public int getCurrentPosition() {
        return isReady() ? super.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isReady() ? super.getDuration() : 0;
    }

    /**
     * These are the states in which position and duration are read from the platform player.
     */
    private boolean isReady() {
        return mState == Status.PREPARED || mState == Status.STARTED || mState == Status.PAUSED
                || mState == Status.COMPLETED;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Only stored here; onPrepared calls it after setting the state to PREPARED.
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = Status.PREPARED;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mState = Status.COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    }
}
