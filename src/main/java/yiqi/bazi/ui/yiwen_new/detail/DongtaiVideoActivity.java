/*
 * Plays a video whose address comes from the VIDEO_URL intent extra, with a play/pause button, a
 * seek bar that tracks progress, and a volume bar tied to the music stream. Play state and
 * position are shared with DongtaiDetailActivity through its static isVideoPlay and
 * currentPosition fields. setUpViewAndData and onResume read them to decide whether to start and
 * where to seek, onPause writes the position back, and the play button writes isVideoPlay. A
 * self-repeating UPDATA_VIDEO_NUM message refreshes the time labels and seek bar every 500 ms
 * while it runs. The loop is started on play, resume and seek release, and removed on pause, seek
 * start and destroy.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ui.widget.CustomVideoView;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class DongtaiVideoActivity extends BaseActivity{

    /**
     * Intent extra key; its string value goes through Uri.parse into the video view in
     * setUpViewAndData.
     */
    public static final String VIDEO_URL = "videoUrl";

    /**
     * Must be set before initData runs, because initData reads the music stream's volume range
     * from it.
     */
    private AudioManager audioManager;

    private CustomVideoView videoView;
    private TextView current_time_tv;
    private TextView totally_time_tv;

    private SeekBar play_seek;
    private SeekBar volume_seek;
    private LinearLayout controllerLayout;//控制条布局
    private RelativeLayout videoLayout;
    private ImageView volume_Image;//声音图片
    private ImageView screen_image;//全屏图片
    private MediaController controller;
    private ImageView play_controller_image;

    /**
     * Message code of the progress loop; removeMessages with this code is the only way the loop is
     * stopped.
     */
    public static final int UPDATA_VIDEO_NUM = 1;

    /**
     * Each UPDATA_VIDEO_NUM message refreshes the display and posts the next one 500 ms later, so
     * the loop keeps running until its messages are removed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATA_VIDEO_NUM){
                setSeekText();
                handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM,500);
            }
        }
    };

    /**
     * Both values are in milliseconds, so the bar's max and progress use the same unit that seekTo
     * later takes; at 65,000 of 200,000 ms the thumb sits at about a third.
     */
    private void setSeekText() {
        int currentPosition = videoView.getCurrentPosition();
        int totallyTime = videoView.getDuration();

        updataTimeFormat(totally_time_tv,totallyTime);
        updataTimeFormat(current_time_tv,currentPosition);
        play_seek.setMax(totallyTime);
        play_seek.setProgress(currentPosition);
    }

    /**
     * initView must come first because initData and initViewOnClick use the views it finds, and
     * audioManager must exist before initData.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dongtai_video);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        initView();
        initData();
        initViewOnClick();

        String videoUrl = getIntent().getStringExtra(VIDEO_URL);
        videoView.setVideoURI(Uri.parse(videoUrl));
        // After the first natural end, playback restarts and looping is switched on, so later ends
        // loop inside the player.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();//播放完毕重新播放
                mp.setLooping(true);//设置循环播放
            }
        });

        // The stored flag decides only whether playback and the refresh loop start; the seekTo
        // below restores the saved position in both cases.
        if(DongtaiDetailActivity.isVideoPlay){
            videoView.start();
            handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            play_controller_image.setImageResource(R.mipmap.iv_pause);
        }else{
            videoView.pause();
            play_controller_image.setImageResource(R.mipmap.video_play_blue);
        }
        videoView.seekTo(DongtaiDetailActivity.currentPosition);

        setProgressVisibility(View.GONE);
    }

    protected void initView() {
        // Hides the base activity's title bar on this screen.
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);

        videoView = (CustomVideoView) findViewById(R.id.main_video);
        videoLayout = (RelativeLayout) findViewById(R.id.act_testmovie_videolayout);
        controllerLayout = (LinearLayout) findViewById(R.id.main_controller_liner);
        play_seek = (SeekBar) findViewById(R.id.main_play_seek);
        volume_seek = (SeekBar) findViewById(R.id.main_volume_seek);
        current_time_tv = (TextView) findViewById(R.id.main_current_time);
        totally_time_tv = (TextView) findViewById(R.id.main_totally_time);
        play_controller_image = (ImageView) findViewById(R.id.play_pasue_image);

        screen_image = (ImageView) findViewById(R.id.main_screen_image);
        volume_Image = (ImageView) findViewById(R.id.act_testmovies_volume_image);
        DisplayMetrics dm = new DisplayMetrics();

    }

    /**
     * The bar's range equals the stream's maximum and its progress equals the current volume, so
     * each bar position maps directly to a volume step.
     */
    protected void initData() {
        //获得当前音量
        int maxVolum = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume_seek.setMax(maxVolum);
        int progressVolum = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume_seek.setProgress(progressVolum);
    }

    /**
     * Milliseconds are truncated to whole seconds, then split into hours, minutes and seconds,
     * with the hour field shown only when it is nonzero; 3,725,400 ms gives 3725 s and "01:02:05",
     * while 65,999 ms gives "01:05".
     */
    private void updataTimeFormat(TextView textView,int millsecond) {
        int second = millsecond/1000;
        int hh = second / 3600;
        int mm = second % 3600 /60;
        int ss = second % 60;
        String str = null;

        if(hh != 0){
            str = String.format("%02d:%02d:%02d", hh, mm, ss);
        }else{
            str = String.format("%02d:%02d", mm, ss);
        }
        textView.setText(str);
    }

    private void initViewOnClick() {
        play_controller_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback and keeps the static flag in step, so onResume and the detail
                // screen see the same state.
                if(videoView.isPlaying()){
                    play_controller_image.setImageResource(R.mipmap.video_play_blue);
                    videoView.pause();
                    DongtaiDetailActivity.isVideoPlay = false;
                    handler.removeMessages(UPDATA_VIDEO_NUM);
                }else{
                    play_controller_image.setImageResource(R.mipmap.iv_pause);
                    videoView.start();
                    DongtaiDetailActivity.isVideoPlay = true;
                    handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                }
            }
        });

        play_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs both for loop updates and for user drags, so the current-time label follows
                // the thumb while dragging.
                updataTimeFormat(current_time_tv,progress);
                if(videoView.getDuration() == progress){
                    play_controller_image.setImageResource(R.mipmap.video_play_blue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The loop is stopped during a drag so that its refreshes don't move the thumb
                // away from the user's finger.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The video seeks only on release, to the dropped position, and then the refresh
                // loop restarts.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
        });

        volume_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 set the volume without showing the system volume panel. initData sets
                // the initial progress before this listener is attached, so that first value is
                // not written back.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The screen button leaves the page instead of switching to full screen.
        screen_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Playback restarts only if the shared flag says it was playing, and the position saved in
     * onPause is restored either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            if (DongtaiDetailActivity.isVideoPlay) {
                play_controller_image.setImageResource(R.mipmap.iv_pause);
                videoView.start();
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
            videoView.seekTo(DongtaiDetailActivity.currentPosition);
        }
    }

    /**
     * The position is saved before pausing so onResume and the detail screen can continue from it.
     * isVideoPlay is left unchanged so that playback resumes later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null){
            DongtaiDetailActivity.currentPosition = videoView.getCurrentPosition();
            handler.removeMessages(UPDATA_VIDEO_NUM);
            videoView.pause();
            play_controller_image.setImageResource(R.mipmap.video_play_blue);
        }
    }

    /**
     * Pending loop messages are dropped so that none reaches the video view after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(UPDATA_VIDEO_NUM);
    }
}
