/*
 * Shows one course's detail screen and plays its chapter audio through a player service. On
 * creation it reads the Course and order number from the Intent, registers for EventBus and
 * phone-state broadcasts, starts PlayerService and fetches the course detail on a pool thread. The
 * result returns through handler to parseData, which fills the text views, the chapter list in
 * musics and the player queue in parallel. Tapping a free chapter hands that queue and its index
 * to MusicPlayer; the COURSE_START event then sizes the seek bar and starts a thread that tracks
 * the play position. Playback control goes out as PlayEvent posts (RESUME, STOP, SEEK, RELEASE),
 * driven by the lifecycle, phone calls and seeking, while an ObjectAnimator spins the music disc
 * and keeps its elapsed time across pauses.
 */
package yiqi.bazi.ui.yiwen_new;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.VideoListAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.CourseDetail;
import yiqi.bazi.ben.Music;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.common.MyScrollView2;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.common.music.player.PlayerService;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 课程详情
 */
public class CourseActivity extends BaseActivity implements View.OnClickListener, MyScrollView2.OnScrollChanged {

    /**
     * Intent extra keys read by getIntentData: COURSE carries a serializable Course and ORDER_NO a
     * string that is passed to the detail request.
     */
    public static final String COURSE = "course";
    public static final String ORDER_NO = "orderNo";

    /**
     * The what code of the message courseRun sends; handler routes it to parseData.
     */
    private static final int DATA_BACK = 1;
    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvNum;
    private TextView tvDes;
    private TextView tvCount;
    private TextView tvDesc;
    private TextView tvDesc2;
    private TextView tvDesc3;
    private TextView tvAskCount;
    private TextView tvOrderTip;
    private RecyclerView recyclerView;
    private VideoListAdapter mAdapter;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SeekBar playSeekBar;

    private RelativeLayout rlMusic;
    private ObjectAnimator rotation;
    // 播放服务
    private Intent musicIntent = null;
    /**
     * Player queue built by parseData, with one Song per chapter in the same order as musics; it
     * stays null until a detail with chapters arrives.
     */
    List<Song> queue = null;
    /**
     * Adapter rows, index-aligned with queue, so a clicked position selects both the row and its
     * track.
     */
    List<Music> musics = new ArrayList<>();
    /**
     * Loop guard for courseRun; set before the task is submitted and cleared after one request or
     * in onDestroy.
     */
    private boolean isRun = false;
    private String orderNo = "";
    private Course course;
    private TextView tvName;
    /**
     * Marks that playback was started from this screen; seeks, call pauses and resumes all check
     * it.
     */
    private boolean isPlaying = false;
    /**
     * True from a call event until talkFinish; onResume does not resume playback while it is set.
     */
    private boolean isTalking = false;
    private BroadcastReceiverMgr mBroadcastReceiver;
    private boolean isFirstPlay = true;
    private ImageView ivBackground;
    PlayEvent playEvent;
    /**
     * The seek bar's polling thread of the track last started; an earlier one stops once replaced.
     */
    private volatile MyThread myThread;
    private TextView tvSubDes;
    private RelativeLayout rlMulu;
    private TextView tvDetail;
    private TextView tvMulu;
    MyScrollView2 scrollView;
    /**
     * Top of llTitle in pixels, captured once after the first layout and used as the scroll
     * threshold in onScroll.
     */
    int titleTop = 0;
    /**
     * Elapsed disc rotation in milliseconds, saved by rotatePause and restored by startRotate.
     */
    private long currentPlayTime = 0;
    private ImageView ivMusic;
    private TextView tvFair;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    private ImageView ivLogo;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);
        MobclickAgent.onEvent(this, "OpenVideo");
        // Must run before anything below, since setTitleText, initView and courseRun all read
        // course.
        getIntentData();

        setTitleText("易问学堂-" + course.getExpertName());

        // Register before playback can start, so onEvent receives PLAY_START. playEvent is
        // created here so that parseData can attach the queue to it.
        EventBus.getDefault().register(this);
        playEvent = new PlayEvent();

        initReceiver();
        initView();
        // Starts PlayerService, which keeps running until onDestroy stops it.
        init();

        // Issued last so the views, adapter and playEvent exist by the time parseData runs.
        getData();
    }

    private void getData() {
        // Without a connection only a toast is shown: no request is made, the progress indicator
        // stays hidden and the details are not loaded during this visit.
        if (!CheckNet.isNetworkConnected(this)) {
            ToastUtil.showShortToast("请设置网络连接");
        } else {
            // Set before submitting; if it were false, courseRun's loop would exit without making
            // the request.
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(courseRun);
        }
    }

    private void initReceiver() {
        // Pauses playback and the disc when a call comes in and resumes both when the call ends,
        // in each case only if playback was running.
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking = false;
                if (playEvent != null && isPlaying) {
                    startRotate();
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
            }

            @Override
            protected void talking() {
                isTalking = true;
            }

            @Override
            public void callComing() {
                isTalking = true;
                if (isPlaying && playEvent != null) {
                    rotatePause();
                    playEvent.setAction(PlayEvent.Action.STOP);
                    EventBus.getDefault().post(playEvent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.setPriority(Integer.MAX_VALUE);
        // Unregistered in onDestroy.
        registerReceiver(mBroadcastReceiver, filter);
    }

    private void init() {
        musicIntent = new Intent(this, PlayerService.class);
        startService(musicIntent);
    }

    private void initView() {

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        rlMusic = (RelativeLayout) ViewUtls.find(this, R.id.rl_music);
        ivBackground = (ImageView) ViewUtls.find(this, R.id.iv_background);
        ivMusic = (ImageView) ViewUtls.find(this, R.id.iv_music);
        llTitle = (LinearLayout) ViewUtls.find(this, R.id.ll_title);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        tvSubTitle = (TextView) ViewUtls.find(this, R.id.tv_sub_title);
        tvNum = (TextView) ViewUtls.find(this, R.id.tv_num);
        tvCount = (TextView) ViewUtls.find(this, R.id.tv_count);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvDesc = (TextView) ViewUtls.find(this, R.id.tv_desc);
        tvDesc2 = (TextView) ViewUtls.find(this, R.id.tv_desc2);
        tvAskCount = (TextView) ViewUtls.find(this, R.id.tv_ask_count);
        tvOrderTip = (TextView) ViewUtls.find(this, R.id.tv_order_tip);
        tvDesc3 = (TextView) ViewUtls.find(this, R.id.tv_desc3);
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        rlMulu = (RelativeLayout) ViewUtls.find(this, R.id.rl_mulu);
        tvDetail = (TextView) ViewUtls.find(this, R.id.tv_detail);
        tvMulu = (TextView) ViewUtls.find(this, R.id.tv_mulu);
        tvStartTime = (TextView) ViewUtls.find(this, R.id.tv_start_time);
        tvEndTime = (TextView) ViewUtls.find(this, R.id.tv_end_time);
        playSeekBar = (SeekBar) ViewUtls.find(this, R.id.playSeekBar);
        scrollView = (MyScrollView2) ViewUtls.find(this, R.id.scrollView);
        tvSubDes = (TextView) ViewUtls.find(this, R.id.tv_sub_des);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seekTo = seekBar.getProgress();
                // A drag moves the audio only while playback is on; otherwise just the bar moves.
                // Progress is in the player's own units, because onEvent sets the max from its
                // duration and MyThread sets the value from its position.
                if (playEvent != null && isPlaying) {
                    playEvent.setSeekTo(seekTo);
                    playEvent.setAction(PlayEvent.Action.SEEK);
                    EventBus.getDefault().post(playEvent);
                }
            }
        });
        ViewUtls.find(this, R.id.tv_ask).setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvMulu.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_dingyue).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_buy).setOnClickListener(this);
        scrollView.setOnScrollChanged(this);
        // Header texts come straight from the Course in the Intent; for example, a duration of 30
        // shows as 30分钟+.
        tvName.setText("主讲人：" + course.getExpertName());
        tvDes.setText(course.getDuration() + "分钟+");
        tvNum.setText(course.getListenCount() + "人正在学习");
        tvCount.setText("共" + course.getChapterCount() + "章");
        // The listener is needed because llTitle has no valid position until the first layout pass
        // finishes.
        llTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so titleTop is recorded exactly once.
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleTop = llTitle.getTop();
            }
        });
        initRecyclerview();
    }

    private void initRecyclerview() {
        // Without focus or nested scrolling, the list scrolls as part of scrollView instead of
        // taking focus or scrolling on its own.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new VideoListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes musics, the same list handed to the adapter through addItem.
                Music music = musics.get(position);
                // Tapping a non-free chapter does nothing: the titles stay and no playback starts.
                if (music.IsFree) {
                    tvTitle.setText(music.CataTitle);
                    tvSubTitle.setText(music.CataDesc);
                    // The adapter position can index the player queue directly because parseData
                    // fills musics and queue in the same loop and order. Only free items start
                    // playback, which marks it playing for seeks, calls and resume.
                    MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), position);
                    isPlaying = true;
                }
            }
        });
    }

    private void play() {
        if (queue != null && queue.size() > 0) {
            if (isPlaying) {
                if (playEvent != null) {
                    playEvent.setAction(PlayEvent.Action.STOP);
                    EventBus.getDefault().post(playEvent);
                }
            } else {
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                    playEvent.setQueue(queue);
                }
                if (isFirstPlay) {
                    playEvent.setAction(PlayEvent.Action.PLAY);
                    EventBus.getDefault().post(playEvent);
                    isFirstPlay = false;
                } else {
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
            }
            isPlaying = !isPlaying;
        } else {
            ToastUtil.showShortToast("无法播放");
        }
    }

    private void getIntentData() {
        // getStringExtra gives null when the extra is absent, and that value goes into the request
        // unchanged.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        course = (Course) getIntent().getSerializableExtra(COURSE);
    }

    @Override
    public void onClick(View v) {
        // The two tab labels swap highlight colours: the selected one gets #e2bb92 and the other
        // #313131, the same pair that onScroll uses.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_detail:
                tvDetail.setTextColor(Color.parseColor("#e2bb92"));
                tvMulu.setTextColor(Color.parseColor("#313131"));
                break;
            case R.id.tv_mulu:
                tvMulu.setTextColor(Color.parseColor("#e2bb92"));
                tvDetail.setTextColor(Color.parseColor("#313131"));
                // Scrolls to 100 px below the top of the chapter section.
                scrollView.scrollTo(0, rlMulu.getTop() + 100);
                break;
        }
    }

    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            // The body runs once, because isRun is cleared after the first request; onDestroy also
            // clears it so that a task not yet in its loop never calls the server.
            while (isRun) {
                // Blocking web call on the pool thread that sends the school id, order number,
                // member id and device IP.
                String res = SharedWebServerData.GetExpertSchoolDetail_UserClickLog(course.getSchoolId() + "", orderNo, UserUtils.getMemberId(CourseActivity.this), IpGetUtil.getIPAddress(CourseActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                // handler was created on the main thread, so parseData runs there and may update
                // views.
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
            }
        }
    };

    private void parseData(String result) {
        // Hidden first, so the indicator also goes away when the result is null or fails to parse.
        setProgressVisibility(View.GONE);
        if (result == null) return;
        try {
            // The response is converted to JSON before Gson reads it; any failure lands in the
            // catch below and leaves the views as filled so far.
            String jsonString = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            CourseDetail detail = gson.fromJson(jsonString, new TypeToken<CourseDetail>() {
            }.getType());

            if (detail != null) {
                tvDesc.setText(detail.getItemDesc());
                tvDesc2.setText(detail.getItemDesc());
                tvDesc3.setText(detail.getBuyNote());
                tvFair.setText(detail.getPrice() + "元");
                List<CourseDetail.SchoolItemListBean> schoolItemList = detail.getSchoolItemList();
                if (schoolItemList != null) {
                    for (int i = 0; i < schoolItemList.size(); i++) {
                        CourseDetail.SchoolItemListBean schoolItemListBean = schoolItemList.get(i);
                        // The first chapter's title and subtitle stay on screen until a free
                        // chapter is tapped.
                        if (i == 0) {
                            tvTitle.setText(schoolItemListBean.getCataTitle());
                            tvSubTitle.setText(schoolItemListBean.getCataDesc());
                        }
                        Music music = new Music();
                        music.CataId = schoolItemListBean.getCataId();
                        music.CoverImgUrl = schoolItemListBean.getCoverImgUrl();
                        music.CataTitle = schoolItemListBean.getCataTitle();
                        music.CataDesc = schoolItemListBean.getCataDesc();
                        music.UpdateFre = schoolItemListBean.getUpdateFre();
                        music.ItemName = schoolItemListBean.getItemName();
                        music.AudioUrl = schoolItemListBean.getAudioUrl();
                        music.IsFree = schoolItemListBean.isIsFree();
                        music.isPlay = false;
                        musics.add(music);

                        // One Song per chapter, appended in step with musics so that both lists
                        // share indices.
                        Song song = new Song();
                        song.setSchoolId(detail.getSchoolId());
                        song.setPath(schoolItemListBean.getAudioUrl());
                        if (queue == null) {
                            queue = new ArrayList<>();
                        }
                        queue.add(song);
                    }
                    mAdapter.addItem(musics);
                    // Attaches the queue that the item click later passes to MusicPlayer; with no
                    // chapters, queue stays null.
                    playEvent.setQueue(queue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds a 30-second, endlessly repeating, linear 0–360° spin of rlMusic; later
     * calls restart it and jump to the time rotatePause saved. For example, a saved 12000 ms
     * resumes at 12000 / 30000 × 360 = 144°.
     */
    private void startRotate() {
        try {
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(rlMusic, "rotation", 0f, 360f);
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                rotation.setDuration(30000);
                rotation.setRepeatCount(ObjectAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
            } else {
                rotation.start();
                rotation.setCurrentPlayTime(currentPlayTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the animator and drops it, so a later startRotate builds a new one starting from 0°.
     */
    private void stopSetAnimate() {
        if (rotation != null) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * Saves the elapsed time before cancelling, so startRotate can continue from the same angle.
     */
    private void rotatePause() {
        if (rotation != null) {
            currentPlayTime = rotation.getCurrentPlayTime();
            rotation.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Resumes only if playback was started here and no call is active; during a call, resuming
        // waits for talkFinish.
        if (playEvent != null && isPlaying && !isTalking) {
            startRotate();
            playEvent.setAction(PlayEvent.Action.RESUME);
            EventBus.getDefault().post(playEvent);
        }
        MobclickAgent.onPageStart("OpenVideo");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only the disc animation stops here; no PlayEvent is posted, so the audio is not paused.
        rotatePause();
        MobclickAgent.onPageEnd("OpenVideo");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing isRun and cancelling courseRun keep a fetch that has not yet started from
        // running.
        isRun = false;
        ThreadPoolManager.getsInstance().cancel(courseRun);

        // Unregistered before RELEASE is posted, so this screen receives no further player events.
        EventBus.getDefault().unregister(this);
        if (playEvent != null) {
            playEvent.setAction(PlayEvent.Action.RELEASE);
            EventBus.getDefault().post(playEvent);
            // Nulling playEvent also ends MyThread's loop at its next check.
            playEvent = null;
        }
        stopSetAnimate();
        if (musicIntent != null) {
            stopService(musicIntent);
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Moves the highlight back to the detail tab when the scroll offset t is at most titleTop plus
     * 50 dp. For example, with titleTop at 600 and 50 dp converting to 150 px, offsets up to 750
     * select it; larger offsets leave the colours unchanged.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        if (t <= titleTop + UnitConverterUtils.dip2px(this, 50.0F)) {
            tvDetail.setTextColor(Color.parseColor("#e2bb92"));
            tvMulu.setTextColor(Color.parseColor("#313131"));

        }
    }

    /**
     * Receives String events from EventBus. On COURSE_START it resets the bar to 0, sets its max
     * from the player's duration and starts a new polling thread.
     */
    @Subscribe
    public void onEvent(String action) {
        if (PlayerService.COURSE_START.equals(action)) {
            if (MusicPlayer.getPlayer() != null) {
                playSeekBar.setProgress(0);
                int max = MusicPlayer.getPlayer().getDuration();
                // Uses the magnitude of the duration, so a value of -5000 gives a max of 5000.
                playSeekBar.setMax(max < 0 ? -max : max);
                // Replacing myThread makes the previous track's polling loop stop.
                myThread = new MyThread();
                myThread.start();
            }
        }
    }

    /**
     * A new instance is started for each COURSE_START, and the myThread field decides which
     * instance keeps polling.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Polls the player position on this thread and stops once progress reaches the bar's
            // max, the screen is gone (onDestroy clears playEvent) or a later track's thread
            // replaced it.
            while (myThread == this && playEvent != null && playSeekBar.getProgress() < playSeekBar.getMax()) {
                if (playEvent != null) {
                    int position = MusicPlayer.getPlayer().getCurrentPosition();
                    playSeekBar.setProgress(position);
                }
            }
        }
    }
}
