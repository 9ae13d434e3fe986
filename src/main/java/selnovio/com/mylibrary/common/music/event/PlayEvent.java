package selnovio.com.mylibrary.common.music.event;

import java.util.List;

import selnovio.com.mylibrary.common.music.model.Song;

/**
 * A command for PlayerService, posted on the default EventBus.
 */
public class PlayEvent {

    /** Whether course audio is (meant to be) playing. */
    public static boolean isPlaying;

    public enum Action {
        PREPARE, PLAY, NEXT, PREVIOES, STOP, RESUME, SEEK, RELEASE
    }

    private Action action;
    private List<Song> queue;
    private List<Song> mPrepareQueue;
    private int seekTo;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public List<Song> getQueue() {
        return queue;
    }

    public void setQueue(List<Song> queue) {
        this.queue = queue;
    }

    public List<Song> getmPrepareQueue() {
        return mPrepareQueue;
    }

    public void setmPrepareQueue(List<Song> mPrepareQueue) {
        this.mPrepareQueue = mPrepareQueue;
    }

    public int getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    /** The song the command is about: the first of its queue (or of its prepare queue), or null. */
    public Song getSong() {
        List<Song> list = queue != null ? queue : mPrepareQueue;
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
