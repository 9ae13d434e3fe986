/*
 * Plays a raw audio resource on endless repeat while the service lives. Each start builds a player
 * on a new thread. A lock on the service keeps only the first player, and onDestroy releases it,
 * including a player created after destruction began.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import yiqi.bazi.R;

/****
 * 
 * 后台音乐播放 背景音乐
 */
public class BgMusic extends Service {

	MediaPlayer media;
	boolean destroyed;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("BgMusic -->> onCreate()");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("BgMusic -->> onStartCommand()");
		new Thread(new Runnable() {
			@Override
			public void run() {
				startMusic();
			}
		}).start();
		return super.onStartCommand(intent, flags, startId);
	}

	void startMusic() {
		System.out.println("BgMusic -->> startMusic()");
		// Built before taking the lock. The check below releases it if a player is already kept or
		// the service is destroyed.
		MediaPlayer player = MediaPlayer.create(BgMusic.this, R.raw.qft_music);
		synchronized (this) {
			if (destroyed || media != null) {
				player.release();
				return;
			}
			media = player;
			media.start();
			media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Restarting on completion makes the track loop.
					mp.start();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		System.out.println("BgMusic -->> onDestroy()");
		super.onDestroy();
		synchronized (this) {
			destroyed = true;
			if (media != null) {
				media.stop();
				media.release();
				media = null;
			}
		}

	}
}
