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
        // Each start command creates a new player on a new thread without checking media. The
        // field keeps only the latest player.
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
    void  startMusic(){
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
    public void onDestroy() {
        super.onDestroy();
        if(media!=null){
            // The player is stopped and the field cleared so that a later null check sees no
            // player.
            media.stop();
            media =null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
