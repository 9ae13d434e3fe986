/*
 * Runs an Android service that subscribes to PlayEvent messages on the default EventBus and turns
 * each action into a call on the MusicPlayer singleton. It registers in onCreate and unregisters
 * in onDestroy, so events are handled only while the service exists. Most actions that start or
 * move playback also log a MobclickAgent analytics event keyed by the event song's school id, and
 * set the shared PlayEvent.isPlaying flag before handing off. The first six constants are the
 * strings MusicPlayer posts back on the same bus.
 */
package selnovio.com.mylibrary.common.music.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import selnovio.com.mylibrary.common.music.event.PlayEvent;

public class PlayerService extends Service {


    /**
     * Posted as plain String events, so subscribers match by value: RESUME from resume, START when
     * a song is prepared and starting, PREPARE_START when a preview has loaded, NEXT from next,
     * PAUSE from pause and COMPLETE when a track ends.
     */
    public static final String COURSE_RESUME = "yiqi.bazi.PLAY_RESUME";
    public static final String COURSE_START = "yiqi.bazi.PLAY_START";
    public static final String COURSE_PREPARE_START = "yiqi.bazi.PREPARE_START";
    public static final String COURSE_NEXT = "yiqi.bazi.PLAY_NEXT";
    public static final String COURSE_PAUSE = "yiqi.bazi.PLAY_PAUSE";
    public static final String COURSE_COMPLETE = "yiqi.bazi.PLAY_COMPLETE";
    public static final String PHONE_COMING = "com.talvirio.yiwendashi.Phone_coming";
    public static final String PHONE_FINISH = "com.talvirio.yiwendashi.Phone_finish";
    public static final String WEBVIEW_VIDEO_PAUSE = "yiqi.bazi.webview_video.pause";


    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy; without it onEvent never runs.
        EventBus.getDefault().register(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void onEvent(PlayEvent event) {
        if (MusicPlayer.getPlayer() == null) {
            MusicPlayer.setPlayer(new MusicPlayer());
        }
        switch (event.getAction()) {
            // Loads the first song of the event's prepare queue only to learn its length; the play
            // queue and isPlaying are left as they were.
            case PREPARE:
                if (getApplicationContext() != null
                        && event.getSong() != null) {
                    // The key is built from the school id; for example, school id 7 gives
                    // yiwen_school_course_7_play.
                    MobclickAgent.onEvent(getApplicationContext(),
                            "yiwen_school_course_" + event.getSong().getSchoolId() + "_play");
                    // 统计学校课程点击次数
                }
                MusicPlayer.getPlayer().setQueuePrepare(event.getmPrepareQueue(), 0);
                break;
            case PLAY:
                if (getApplicationContext() != null
                        && event.getSong() != null) {
                    MobclickAgent.onEvent(getApplicationContext(),
                            "yiwen_school_course_" + event.getSong().getSchoolId() + "_play");
                    // 统计学校课程点击次数
                }
                // Set here and again inside setQueue; play clears it if the song's path cannot be
                // set.
                PlayEvent.isPlaying = true;
                // Always starts at index 0 of the event's queue.
                MusicPlayer.getPlayer().setQueue(event.getQueue(), 0);
                break;
            case NEXT:
                if (getApplicationContext() != null
                        && event.getSong() != null) {
                    MobclickAgent.onEvent(getApplicationContext(),
                            "yiwen_school_course_" + event.getSong().getSchoolId() + "_play");
                    // 统计学校课程点击次数
                }
                PlayEvent.isPlaying = true;
                MusicPlayer.getPlayer().next();
                break;
            case PREVIOES:
                if (getApplicationContext() != null
                        && event.getSong() != null) {
                    MobclickAgent.onEvent(getApplicationContext(),
                            "yiwen_school_course_" + event.getSong().getSchoolId() + "_play");
                    // 统计学校课程点击次数
                }
                PlayEvent.isPlaying = true;
                MusicPlayer.getPlayer().previous();
                break;


            case STOP:
                // STOP only pauses, and pause saves the index and position, so RESUME continues
                // from the same spot.
                PlayEvent.isPlaying = false;
                MusicPlayer.getPlayer().pause();

                break;
            case RESUME:
                if (getApplicationContext() != null
                        && event.getSong() != null) {
                    MobclickAgent.onEvent(getApplicationContext(),
                            "yiwen_school_course_" + event.getSong().getSchoolId() + "_play");
                    // 统计学校课程点击次数
                }
                PlayEvent.isPlaying = true;
                MusicPlayer.getPlayer().resume();
                break;
            case SEEK:
                // The seek value is passed through unchanged and is read as milliseconds.
                MusicPlayer.getPlayer().setCurrent(event.getSeekTo());
                break;
            case RELEASE:
                PlayEvent.isPlaying = false;
                // Frees both players after saving the place; a later PLAY builds a new playback
                // player inside play.
                MusicPlayer.getPlayer().release();
                break;
            default:
                break;


        }
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a service that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
