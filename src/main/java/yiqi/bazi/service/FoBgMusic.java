package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import yiqi.bazi.R;

//背景音乐
public class FoBgMusic extends Service {
    public FoBgMusic() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command runs startMusic on a new thread; startMusic creates a player only
        // when none exists yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startMusic();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    //播放音乐
    MediaPlayer media = null;
    private boolean destroyed = false;
    synchronized void  startMusic(){
        if (destroyed || media != null) return;
        media = MediaPlayer.create(this, R.raw.fo_music);
        media.start();
        // Restarting on completion loops the track until onDestroy stops it.
        media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                media.start();
            }
        });
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if(media!=null){
            // The player is stopped, released and the field cleared so that a later null check
            // sees no player.
            media.stop();
            media.release();
            media =null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
