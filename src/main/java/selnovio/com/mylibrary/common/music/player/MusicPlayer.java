/*
 * Plays a queue of Song objects through one shared MusicPlayer and reports each change by posting
 * PlayerService's action strings on the default EventBus. setQueue, next and previous pick a song
 * and call play. play resets the playback player, buffers the song's path asynchronously and
 * starts it in the prepared callback. When a track ends, onCompletion moves through the queue
 * according to the play mode. A second player field is used only by prepare and getPrepareDuration
 * to load a song and read its length, and the queue, index and position are written to
 * SharedPreferences so a later session can pick up where this one stopped.
 */
package selnovio.com.mylibrary.common.music.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;

/**
 * Also acts as the completion listener of its own playback player, so every finished track runs
 * onCompletion.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {
    /**
     * Shared instance created lazily by getPlayer; setPlayer can swap it out.
     */
    private static MusicPlayer player;
    private Context mContext;
    private Song mPlayingSong = null;




    private enum PlayMode {
        LOOP, //Loop
        RANDOM, //Random
        REPEAT, //Single
    }

    private List<Song> mQueue; //Playback queue
    /**
     * The index helpers rewrite this before returning, so asking for the next or previous song
     * also moves the queue position.
     */
    private int mQueueIndex = 0; //Index of queue
    private MediaPlayer mMediaPlayer; //Player
    private PlayMode mPlayMode; //Play mode
    /**
     * Used only by prepare and getPrepareDuration, kept apart from mMediaPlayer so loading a song
     * for its duration never disturbs playback.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set by setQueuePrepare and set back to null once preparation finishes.
     */
    private List<Song> mPrepareQueue;



    /**
     * Starts in LOOP mode with an empty queue at index 0, and registers itself for completion
     * callbacks.
     */
    public MusicPlayer() {
        mMediaPlayer = new ManagedMediaPlayer();
        mMediaPlayer.setOnCompletionListener(this); //Set the callback of complete playback
        mQueue = new ArrayList<Song>();
        mQueueIndex = 0;
        mPlayMode = PlayMode.LOOP;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from each
     * creating an instance.
     */
    public static MusicPlayer getPlayer() {
        if (player == null) {
            synchronized (MusicPlayer.class) {
                if (player == null) {
                    player = new MusicPlayer();
                }
            }
        }
        return player;
    }

    public static void setPlayer(MusicPlayer player) {
        MusicPlayer.player = player;
    }

    /**
     * Loads only the song at index into the preparing player; mQueue and mQueueIndex are left
     * unchanged, so current playback continues.
     */
    public void setQueuePrepare(List<Song> queue, int index) {
        mPrepareQueue = queue;
        prepare(queue.get(index));

    }

    /**
     * Saves the queue and index under the same keys keepPlace uses, then plays the chosen song; an
     * index outside the queue makes get throw.
     */
    public void setQueue(List<Song> queue, int index) {
        mQueue = queue;
        mQueueIndex = index;
        PlayEvent.isPlaying = true;
        SharedPreferencesUtil.saveBean(Utils.getApp(), queue, "coursePlayQueue");
        SharedPreferencesUtil.putInt(Utils.getApp(), "coursePlayIndex", index);
        play(getNowPlaying());
    }


    public void prepare(Song song) {
        try {

            //Initialize the object
            if (mediaPlayer != null) {
                // Frees the previous preparing player before it is replaced, so at most one of
                // them holds native resources.
                mediaPlayer.release();
            }
            mediaPlayer = new ManagedMediaPlayer();
            //Reset
            mediaPlayer.reset();
            //Set the file path
            mediaPlayer.setDataSource(song.getPath());
            //Play file with asynchronous buffering
            mediaPlayer.prepareAsync();
            //When the prepareAsync method completes, a listener callback announces that preparation is done
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Signals that the song is loaded; its duration can then be read once through
                    // getPrepareDuration.
                    EventBus.getDefault().post(PlayerService.COURSE_PREPARE_START);
                    mPrepareQueue = null;

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //Play
    public void play(Song song) {
        try {
            // release() sets mMediaPlayer to null, so play rebuilds it and registers this class
            // again; without that, onCompletion would stop firing.
            if (mMediaPlayer == null) {
                mMediaPlayer = new ManagedMediaPlayer();
                mMediaPlayer.setOnCompletionListener(this);
            }
            //Reset
            mMediaPlayer.reset();
            //Set the file path
            mMediaPlayer.setDataSource(song.getPath());
            //Play file with asynchronous buffering
            mMediaPlayer.prepareAsync();
            //When the prepareAsync method completes, a listener callback is triggered to start playback
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The playing song is read from the queue at mQueueIndex, not from the song
                    // argument, so callers move the index before calling play, as the index
                    // helpers do.
                    mPlayingSong=mQueue.get(mQueueIndex);
                    EventBus.getDefault().post(PlayerService.COURSE_START);
                    mMediaPlayer.start();

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // A path that cannot be set clears the shared flag, so the reported state matches the
            // silent player.
            PlayEvent.isPlaying = false;
        }

    }

    //Pause
    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.pause();
        // Saves the index and position so the place survives after the pause.
        keepPlace();
        EventBus.getDefault().post(PlayerService.COURSE_PAUSE);
    }

    //Continue playing
    public void resume() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
        EventBus.getDefault().post(PlayerService.COURSE_RESUME);
    }

    /**
     * The index moves before play runs; COURSE_NEXT is posted even when the queue is empty and
     * nothing plays.
     */
    public void next() {
        Song song = getNextSong();
        EventBus.getDefault().post(PlayerService.COURSE_NEXT);

        if (song != null) {
            play(song);
        }
    }


    //Previous
    public void previous() {
        Song song = getPreviousSong();
        if (song != null) {
            play(song);
        }
    }

    //Callback when the playback completes
    @Override
    public void onCompletion(MediaPlayer mp) {
        // With more than one song, a finished track moves on by play mode; a one-song queue stops
        // instead of replaying, even in REPEAT mode.
        if (!mQueue.isEmpty()) {
            if (mQueue.size() > 1) {
                next();
            } else {
                PlayEvent.isPlaying = false;
            }
        } else {
            PlayEvent.isPlaying = false;
        }


        // Posted in every case, after COURSE_NEXT when next has run.
        EventBus.getDefault().post(PlayerService.COURSE_COMPLETE);


    }

    private Song getNowPlaying() {
        if (mQueue.isEmpty()) {
            return null;
        }
        return mQueue.get(mQueueIndex);
    }

    /**
     * REPEAT keeps the index, LOOP wraps (index 2 in a queue of 3 becomes 0), and RANDOM may pick
     * the same song again.
     */
    private Song getNextSong() {
        if (mQueue.isEmpty()) {
            return null;
        }

        switch (mPlayMode) {
            case LOOP:
                return mQueue.get(getNextIndex());
            case REPEAT:
                return mQueue.get(mQueueIndex);
            case RANDOM:
                return mQueue.get(getRandomIndex());
            default:
                return null;

        }
    }

    private Song getPreviousSong() {
        if (mQueue.isEmpty()) {
            return null;
        }

        switch (mPlayMode) {
            case LOOP:
                return mQueue.get(getPreviousIndex());
            case REPEAT:
                return mQueue.get(mQueueIndex);
            case RANDOM:
                return mQueue.get(getRandomIndex());
            default:
                return null;

        }
    }

    /**
     * Returns 0 when the queue is empty or the player was released, so callers can still poll it
     * after release.
     */
    public int getCurrentPosition() {
        if (getNowPlaying() != null && mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (getNowPlaying() != null && mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Releases the preparing player after reading it, so a second call returns 0 until prepare
     * runs again.
     */
    public int getPrepareDuration() {
        if (mediaPlayer != null) {
            int Duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            mediaPlayer = null;
            return Duration;
        }
        return 0;
    }


    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.mPlayMode = playMode;
    }

    private int getNextIndex() {
        mQueueIndex = (mQueueIndex + 1) % mQueue.size();
        return mQueueIndex;
    }

    private int getPreviousIndex() {
        // Adding the size before the modulo keeps the result non-negative: index 0 in a queue of 3
        // gives (0 - 1 + 3) % 3 = 2.
        mQueueIndex = (mQueueIndex - 1 + mQueue.size()) % mQueue.size();
        return mQueueIndex;
    }

    private int getRandomIndex() {
        // nextInt(size) yields 0 to size - 1; callers check first that the queue is not empty.
        mQueueIndex = new Random().nextInt(mQueue.size()) % mQueue.size();
        return mQueueIndex;
    }


    /** Where the queue was left, which the main screen offers to resume (with the queue setQueue stored). */
    private void keepPlace() {
        SharedPreferencesUtil.putInt(Utils.getApp(), "coursePlayIndex", mQueueIndex);
        SharedPreferencesUtil.putInt(Utils.getApp(), "coursePlayProgress", mMediaPlayer.getCurrentPosition());
    }

    /**
     * Progress is in milliseconds, the unit MediaPlayer.seekTo takes.
     */
    public void setCurrent(int progress) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(progress);

        }
    }

    /**
     * keepPlace runs first because it reads the position from mMediaPlayer; both players end up
     * null, and the next play builds a new one.
     */
    public void release() {
        if (mMediaPlayer != null) {
            keepPlace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mContext = null;

        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    /**
     * Stays null until the first song reaches its prepared callback.
     */
    public String getPlayingUrl() {
        if (mPlayingSong!=null){
            return mPlayingSong.getPath();
        }
        return null;

    }

    public Song getPlayingSong() {
        if (mPlayingSong!=null){
            return mPlayingSong;
        }
        return null;

    }

    public List<Song> getmQueue() {
        return mQueue;
    }

    public int getmQueueIndex() {
        return mQueueIndex;
    }


}
