/*
 * Plays the raw resource ysqg as looping background music while the service runs. Each start
 * command runs the synchronized startMusic on a new thread. startMusic creates a player only when
 * none exists and the service has not been destroyed. onDestroy, synchronized on the same
 * instance, sets destroyed and releases the player, so a thread that runs later cannot create a
 * new one.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import yiqi.bazi.R;

//背景音乐
public class GuaMusicService extends Service {
    public GuaMusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts are harmless, because startMusic returns early once a player exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startMusic();
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if(media!=null){
            media.stop();
            media.release();
            media =null;
        }
    }

    //播放音乐
    MediaPlayer media = null;
    private boolean destroyed = false;
    synchronized void  startMusic(){
        // The destroyed check keeps a thread that runs after onDestroy from starting playback
        // again.
        if(media ==null && !destroyed){
            media = MediaPlayer.create(this, R.raw.ysqg);
            media.start();
            media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The completion listener restarts the same player, so the track loops.
                    media.start();
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
