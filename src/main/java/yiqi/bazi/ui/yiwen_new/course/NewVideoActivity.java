/*
 * Runs the course detail screen with its built-in audio player. onCreate reads the intent extras.
 * getData hands courseRun to ThreadPoolManager, and the web-service reply returns through handler
 * as DATA_BACK. parseData then fills the header views, the musics list shown by the catalogue
 * fragment, and the queue of songs the user may play. Playback is driven by posting PlayEvent
 * objects on the default EventBus and by calling MusicPlayer directly; the player reports back
 * through string events in onEvent, while handler message 0 moves the seek bar once a second.
 * Subscribe, follow, share and read-mark requests use the same pattern of a flag-guarded Runnable
 * plus a handler result code, and sharing can also save a poster image to the Pictures folder.
 */
package yiqi.bazi.ui.yiwen_new.course;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.CourseComment;
import yiqi.bazi.ben.CourseDetail;
import yiqi.bazi.ben.Music;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.course.fragment.CourseCommentFragment;
import yiqi.bazi.ui.yiwen_new.course.fragment.CourseIntroFragment;
import yiqi.bazi.ui.yiwen_new.course.fragment.NewCourseMuluFragment;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.widgets.AuthDialog;
import yiqi.bazi.widgets.ViewPagerWithSlide;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ImageUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * Implements FragmentInteraction so the tab fragments can toggle the progress overlay through
 * showProgress. Most state is plain fields shared between button clicks, handler replies and
 * EventBus callbacks. isAlreadyBuy and isChange are public static, so code outside this class can
 * read or set them.
 */
public class NewVideoActivity extends AppCompatActivity implements View.OnClickListener,FragmentInteraction {
    /**
     * PlayEvent reused for the PLAY, RESUME, STOP and SEEK posts. onDestroy sets it to null, and
     * the once-a-second seek-bar tick in handler stops rescheduling itself as soon as it finds
     * this null.
     */
    PlayEvent playEvent;

    /**
     * Songs the user is allowed to play, in catalogue order: one per free chapter from parseData,
     * plus the paid chapters appended by onActivityResult after a purchase. playPosition indexes
     * both this list and musics, so the two line up position by position only up to the first
     * chapter that is not free.
     */
    List<Song> queue = null;
    /**
     * One Music per chapter, free or not, in server order. It is handed to
     * NewCourseMuluFragment.newInstance and returned by getMusics. Its isPlay and isChoose flags
     * are the catalogue's highlight state, and they are updated in place before each notifyAdapter
     * call.
     */
    ArrayList<Music> musics = new ArrayList<>();


    private TextView tvTopTitle;
    private TextView tvNum;
    private TextView tv_sum;
    private TextView tvCount;
    private TextView tvDes;
    private TextView tvFair;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tv_dingyue;
    /**
     * Last course detail parsed by parseData; getBean returns it, and
     * CourseIntroFragment.newInstance receives it.
     */
    CourseDetail bean;
    private ImageView ivMusic;
    private ImageView ivHaibao;
    private TabLayout tabLayout;
    private ViewPagerWithSlide mViewPager;

    /**
     * Each tab fragment stays null until the first successful parseData, which creates it once and
     * adds it to fragmentList. For this reason every cast call on these fields is guarded by a
     * null check.
     */
    private Fragment courseIntroFragment;
    private Fragment courseMuluFragment;
    private Fragment courseCommentFragment;

    private ImageView ivAudioPlay;
    private Dialog buyDialog;
    private Dialog dialog;
    private BroadcastReceiverMgr mBroadcastReceiver;

    /**
     * Each request Runnable loops while its flag is true and clears the flag at the end of the
     * first pass. Setting the flag just before execute therefore gives exactly one request per
     * call. onDestroy clears all of these flags; followRun uses isFollow instead.
     */
    private boolean isRun = false;
    private boolean isScribeRun = false;
    private boolean isCancelScribeRun = false;
    /**
     * A non-empty value means the course was opened from an existing order. In that case
     * getIntentData marks the order read and initView hides the buy bar. It is null when the extra
     * is absent, and both checks test for null before comparing with the empty string.
     */
    private String orderNo = "";
    /**
     * 是否正在播放
     */
    private boolean isPlaying = false;
    /**
     * Set while a phone call is in progress by the Phone_coming and Phone_finish events;
     * afterTalking will not post RESUME while this is true.
     */
    private boolean isTalking = false;
    /**
     * True until the first play() hands the queue to the player; after that, play() only posts
     * RESUME. setSeekBar sets it back to true when the player's position has already reached the
     * end of the track.
     */
    private boolean isFirstPlay = true;

    /**
     * Playback time of the rotation animator that rotatePause saves and startRotate restores.
     * Every chapter change resets it to 0, so a new chapter's rotation starts from the beginning.
     */
    private long currentPlayTime = 0;
    private RelativeLayout rlMusic;

    private SeekBar playSeekBar;
    /**
     * Index of the current chapter in musics, and also the index given to MusicPlayer.setQueue
     * along with queue.
     */
    private int playPosition = 0;
    /**
     * Elapsed-time clock shown in tvStartTime. setTime counts it up by one second; setSeekBar, the
     * seek listener and the playback events recompute it from milliseconds or reset it to zero.
     */
    private int second = 0;
    private int min = 0;
    /**
     * Current track length in milliseconds, stored as an absolute value. It is the upper clamp for
     * seek-bar drags and for the 15-second forward button.
     */
    private int total =0;
    private RelativeLayout rlProgress;
    private ObjectAnimator rotation;

    /**
     * Last seek-bar progress seen while dragging was allowed. The back and forward buttons step
     * 15000 ms from this value instead of asking the player for its position.
     */
    private int currentProgress = 0;

    private LayoutInflater mLayoutInflater;
    private boolean isTouchSeekbar = false;

    /**
     * mSchoolId is -1 when the intent lacks SCHOOL_ID. mExpertId stays -1 until parseData reads
     * the expert, and the share and subscription-status requests wait until it has changed.
     */
    private int mSchoolId = -1;
    private int mExpertId = -1;
    private String mExpertName = "";
    private String mAudioUrl = null;
    /**
     * Sent as the member argument of the course detail request. It stays "0" for a guest and is
     * replaced in onCreate and onResume once the user is logged in.
     */
    private String memberId ="0";
    private String memberName = "";
    /**
     * Set by parseData when any chapter is not free, and cleared after a purchase. It decides
     * whether the buy bar ll_bottom is shown and whether isAlreadyBuy is set.
     */
    private boolean hasNotBuy = false;
    /**
     * True once the player reports PLAY_COMPLETE, and also before anything has played. While it is
     * true, the forward button does nothing; playback, seek and back actions clear it.
     */
    private boolean isComplete = true;
    /**
     * Gate for the seek bar. While it is false, progress changes neither update the time label nor
     * seek. It is false during a chapter switch and set true again by setSeekBar, PLAY_START, or
     * PLAY_COMPLETE on the last chapter.
     */
    private boolean isSeekBarDrag =false;
    private boolean isFollow = false;
    private int pageIndex = 1;
    SharedPreferences share = null;
    /**
     * -1 until onResume reads it from UserUtils. Only the value 1 lets subscribe and follow go
     * ahead; any other value shows the bind-phone dialog instead.
     */
    private int isMobileEffective = -1;
    private ViewHolder holder;
    private List<CourseComment> userCommentList = new ArrayList<>();
    /**
     * Comes from the IS_PLAING extra, or parseData sets it when MusicPlayer is already playing one
     * of this course's chapters. When it is true, parseData resumes that chapter rather than
     * preparing the first one.
     */
    private boolean isLastPagePlaying = false;
    int PageCount = 0;
    /**
     * Intent extra keys read by getIntentData. goToVideoActivity writes SCHOOL_ID, EXPERT_NAME,
     * ORDER_NO and COURSE, but not AUDIO_URL or IS_PLAING, so a relaunched screen starts with
     * isLastPagePlaying false.
     */
    public static final String SCHOOL_ID = "schoolId";
    public static final String EXPERT_NAME = "expertName";
    public static final String ORDER_NO = "orderNo";
    public static final String AUDIO_URL = "AudioUrl";
    public static final String IS_PLAING = "isPlaying";
    public static final String COURSE = "course";

    /**
     * Values of Message.what that handler dispatches on. Each of the _DATA_BACK codes carries the
     * raw reply under the "result" key; SHARE carries nothing and only hides the progress overlay.
     * Code 0 is the seek-bar tick.
     */
    private static final int DATA_BACK = 1;
    private static final int SCRIBE_DATA_BACK = 2;
    private static final int FOLLOW_DATA_BACK = 4;
    private static final int DINGYUEABLE_DATA_BACK = 7;
    private static final int CANCEL_SCRIBE_DATA_BACK = 8;
    private static final int SHARE = 9;
    private static final int SHARE_DATA_BACK = 16;

    /**
     * False from the moment a chapter is handed to the player until PLAY_START arrives. While it
     * is false, onBackPressed ignores the back key unless a dialog or the poster is open.
     */
    private Boolean isCanBack = true;
    /**
     * Request code for the WRITE_EXTERNAL_STORAGE request made from the poster button;
     * onRequestPermissionsResult matches on it.
     */
    private static final int READ_PHONE_REQUEST_CODE = 101;
    /**
     * Taken from the intent when there is no order, otherwise created in parseData; parseData then
     * overwrites its fields from the server detail in both cases. It is passed to
     * VideoOrderActivity and goToVideoActivity, and the share button does nothing while it is
     * null.
     */
    private Course course;
    private boolean isReadRun = false;
    private boolean isDingyueRun = false;
    private boolean isDingyue =false;
    private boolean isShareRun = false;
    private static final int READ_BACK = 6;
    /**
     * Public and static, so it outlives this instance. It is set from orderNo, the parsed chapters
     * or a successful purchase, and onDestroy resets it to false.
     */
    public static boolean isAlreadyBuy = false;
    private String expertUrl ="";
    /**
     * Filled by parseShareData from the expert school app settings. An empty shareUrl tells the
     * share button that the settings still have to be fetched before the share sheet can open.
     */
    String shareUrl = "";
    String shareTitle = "";
    String shareText = "";
    /**
     * Checked and cleared in onResume only when isGoMain shows the user is returning from the
     * expert page. When it is set, the screen relaunches itself through goToVideoActivity.
     */
    public static boolean isChange = false;
    ShareUtils utils;
    /**
     * Share sheet and its inflated view, both built on the first sendShare and reused afterwards.
     */
    BottomDialog bottomDialog = null;
    View bottomview = null;
    TextView tvHaibao;
    TextView tvShareTitle;
    TextView tvCancel;
    /**
     * Poster image URL from the course detail, used for the poster view and as the share fallback
     * when no local copy exists.
     */
    private String haibaoUrl = "";
    /**
     * True while the poster overlay fl_content is shown or being generated. While it is set, the
     * share buttons send the poster image instead of a link, and back or a tap on view_haibao
     * hides it.
     */
    private boolean isShowHaibao = false;
    /**
     * Chooses what saveImgToSD does after a successful save: true shows a toast with the saved
     * path, false reveals the poster overlay. It is reset to false after each successful save.
     */
    private boolean isNeedToast = false;
    /**
     * Set just before opening ExpertMainActivity so that onResume knows to check isChange on
     * return.
     */
    private boolean isGoMain = false;

    /**
     * fragmentList and titles are parallel lists: entry i of titles is the tab label for fragment
     * i, and setTabView relies on that order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    List<String> titles = new ArrayList<>();
    int top = 0;
    /**
     * Marks the order as read once. It is started only from getIntentData when orderNo is
     * non-empty, and parseData6 handles the reply.
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {
            while (isReadRun) {
                // The reply string, which may be null, travels to the main thread in the message
                // bundle; every parser treats null as a failed request.
                String res = SharedWebServerData.updateOrderReadV2(UserUtils.getMemberId(NewVideoActivity.this), orderNo);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = READ_BACK;
                handler.sendMessage(message);
                isReadRun = false;
            }
        }
    };

    /**
     * Fetches whether the member has subscribed to this school and expert. It is started from
     * parseData and onResume only for a logged-in user once mExpertId is known.
     */
    private Runnable dingyueAbleRun = new Runnable() {
        @Override
        public void run() {
            while (isDingyueRun) {
                String res = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(NewVideoActivity.this), mSchoolId + "", mExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = DINGYUEABLE_DATA_BACK;
                handler.sendMessage(message);
                isDingyueRun = false;
            }
        }
    };


    /**
     * Fetches the share title, text, image and link settings for this school and expert. The share
     * button starts it only when shareUrl is still empty.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String res = SharedWebServerData.getExpertSchoolAppSetting(mSchoolId + "", mExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = SHARE_DATA_BACK;
                handler.sendMessage(message);
                isShareRun = false;
            }
        }
    };

    /**
     * Cover image options: a placeholder while loading, for an empty URL and on failure, with
     * memory and disk caching. options2 keeps the same caching but has no placeholder, so the
     * poster view stays blank until its image arrives.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    /**
     * 关注
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isScribeRun) {
                // The phone number comes from the ShareLoginTag preferences and is empty if none
                // is stored. Unlike followRun, this request sends the real school id and "1" as
                // the last argument.
                String phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", "");
                String res = SharedWebServerData.followExpert(mSchoolId + "", mExpertId + "", UserUtils.getMemberId(NewVideoActivity.this), phone, "1");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = SCRIBE_DATA_BACK;
                handler.sendMessage(message);
                isScribeRun = false;
            }
        }
    };

    private Runnable cancelScribeRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelScribeRun) {
                // Cancels by member and school only; the reply is handled by
                // parseCancelScribeData.
                String res = SharedWebServerData.cancleFollowExpertInSchoolDetail(UserUtils.getMemberId(NewVideoActivity.this), mSchoolId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = CANCEL_SCRIBE_DATA_BACK;
                handler.sendMessage(message);
                isCancelScribeRun = false;
            }
        }
    };

    private Runnable followRun = new Runnable() {
        @Override
        public void run() {
            while (isFollow) {
                String phone = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Mobile", "");
                // Same web call as scribeRun, but with "0" as the school id and "0" as the last
                // argument; parseFolowData handles the reply.
                String res = SharedWebServerData.followExpert("0", mExpertId + "", UserUtils.getMemberId(NewVideoActivity.this), phone, "0");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = FOLLOW_DATA_BACK;
                handler.sendMessage(message);
                isFollow = false;
            }
        }
    };

    /**
     * The handler is created while the activity is being constructed on the main thread, so every
     * worker reply and the seek-bar tick run on the UI thread. The isDestroyed check drops replies
     * that arrive after onDestroy, before they can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Tick loop: it reschedules itself every 1000 ms for as long as playEvent is
                    // non-null. While paused it keeps ticking without moving the bar. Each
                    // setProgress also goes through onProgressChanged, which updates the time
                    // label when dragging is enabled.
                    if (playEvent != null) {
                        if (isPlaying) {
                            int currentPosition = MusicPlayer.getPlayer().getCurrentPosition();
                            playSeekBar.setProgress(currentPosition);
                        }
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case DATA_BACK:
                    // Course detail reply; parseData builds the whole screen from it.
                    String res = msg.getData().getString("result");
                    parseData(res);
                    break;
                case SCRIBE_DATA_BACK:
                    String scribeRes = msg.getData().getString("result");
                    parseScribeData(scribeRes);
                    break;

                case DINGYUEABLE_DATA_BACK:
                    String dingyueAble = msg.getData().getString("result");
                    parseDingyueableData(dingyueAble);
                    break;
                case CANCEL_SCRIBE_DATA_BACK:
                    String cancelScribe = msg.getData().getString("result");
                    parseCancelScribeData(cancelScribe);
                    break;

                case FOLLOW_DATA_BACK:
                    String folowRes = msg.getData().getString("result");
                    parseFolowData(folowRes);
                    break;

                case READ_BACK:
                    String readString = msg.getData().getString("result");
                    parseData6(readString);
                    break;

                case SHARE:
                    // Posted by sendShare 500 ms after the share sheet is shown, so the overlay
                    // stays up briefly over the opening sheet.
                    setProgressVisibility(View.GONE);
                    break;

                case SHARE_DATA_BACK:
                    String shareRes = msg.getData().getString("result");
                    parseShareData(shareRes);
                    break;
            }
        }
    };

    /**
     * Loads the course detail for mSchoolId, orderNo and memberId; memberId is "0" for guests.
     * getData starts it after turning on the progress overlay.
     */
    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String res = SharedWebServerData.getExpertSchoolDetail(mSchoolId + "", orderNo, memberId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", res);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };

    /**
     * Converts the reply to JSON and reads the first four settings by position: share title, share
     * text, expert image URL and share URL. For example, a reply array with only two entries
     * throws on get(2), and the catch shows the failure toast. Every failure path also hides the
     * progress overlay.
     */
    private void parseShareData(String res) {
        if (res == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONArray array;
            String result = SharedWebServerData.splitXMLToJSon(res);
            array = new JSONArray(result);
            if (array.length() > 0) {
                List<YiWenShare> yiWenShareList = new Gson().fromJson(result, new TypeToken<List<YiWenShare>>() {
                }.getType());
                shareTitle = yiWenShareList.get(0).getSettingValue();
                shareText = yiWenShareList.get(1).getSettingValue();
                expertUrl = yiWenShareList.get(2).getSettingValue();
                shareUrl = yiWenShareList.get(3).getSettingValue();

                // With the strings filled in, the share sheet opens straight away; a later share
                // tap skips the fetch because shareUrl is no longer empty.
                sendShare();
            }else{
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    private void parseCancelScribeData(String res) {
        // The overlay is hidden before any check, so it clears on every outcome.
        setProgressVisibility(View.GONE);
        if (res == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);

            JSONObject object = new JSONObject(json);
            String status = object.getString("Status");
            String returnMsg = object.getString("ReturnMsg");
            // ReturnMsg is toasted before Status is checked, so a failed cancel shows the server
            // message followed by the generic failure toast. A reply without Status or ReturnMsg
            // throws and lands in the catch instead.
            ToastUtil.showShortToast(returnMsg);
            if ("ok".equals(status)) {
                isDingyue = false;
                tv_dingyue.setText("订阅");
            } else {
                ToastUtil.showShortToast("取消订阅失败");
            }

        } catch (Exception e) {
            ToastUtil.showShortToast("取消订阅失败");
            e.printStackTrace();
        }
    }

    /**
     * Sets the subscribe button and isDingyue from IsSub. Only the exact string "true" counts as
     * subscribed. A missing key or bad JSON is only logged, which leaves the button as it was.
     */
    private void parseDingyueableData(String res) {
        if (res == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }

        try {
            String result = SharedWebServerData.splitXMLToJSon(res);
            JSONObject object = new JSONObject(result);
            String isSub = object.getString("IsSub");
            if ("true".equals(isSub)) {
                tv_dingyue.setText("已订阅");
                isDingyue = true;
            } else {
                tv_dingyue.setText("订阅");
                isDingyue = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析UpdateOrderReadV2
     */
    private void parseData6(String res) {
        // Null replies are ignored and parse errors are only logged; no view or field changes here
        // whatever the reply says.
        if (res == null) {
            return;
        }

        try {
            String result = SharedWebServerData.splitXMLToJSon(res);
            JSONObject object = new JSONObject(result);
            String status = object.optString("Status");
            boolean isSuccess = "ok".equals(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseScribeData(String res) {
        // The overlay is hidden before any check so that it clears on every outcome.
        setProgressVisibility(View.GONE);
        if (res == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject object = new JSONObject(json);
            String status = object.getString("Status");
            // "ok" flips the button to subscribed and shows the confirmation dialog. Any other
            // status shows the server's ReturnMsg, and a reply without ReturnMsg throws and is
            // only logged.
            if ("ok".equals(status)) {
                tv_dingyue.setText("已订阅");
                isDingyue = true;
                showSubriDialog("恭喜您，本专辑更新课程章节时，我们将以消息推送的方式提供您，敬请留意。");
            } else {
                String returnMsg = object.getString("ReturnMsg");
                ToastUtil.showShortToast(returnMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析关注返回数据
     */
    private void parseFolowData(String res) {
        // Same flow as parseScribeData, except that success only shows the confirmation dialog and
        // leaves isDingyue and the subscribe button untouched.
        setProgressVisibility(View.GONE);
        if (res == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(res);
            JSONObject object = new JSONObject(json);
            String status = object.getString("Status");
            if ("ok".equals(status)) {
                showSubriDialog("恭喜您关注成功，我们将该专家新专辑动态以及相关活动或消息动态及时通知提醒您。");
            } else {
                String returnMsg = object.getString("ReturnMsg");
                ToastUtil.showShortToast(returnMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built once, on the first call. Every call shows it with the msg passed to it.
     */
    private void showSubriDialog(String msg) {
        // dialog is shared with onBackPressed, which dismisses it first when it is showing.
        if (dialog == null) {
            View view = View.inflate(NewVideoActivity.this, R.layout.dialog_scribe, null);
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            dialog = DialogUtils.showDialog(NewVideoActivity.this, view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        ((TextView) dialog.findViewById(R.id.message)).setText(msg);
    }

    /**
     * Advances the elapsed clock by one second and redraws it, padding both parts to two digits.
     * For example, min 9 and second 59 becomes min 10 and second 0, shown as "10:00".
     */
    private void setTime() {
        second++;
        if (second >= 60) {
            second = 0;
            min = min + 1;
        }

        tvStartTime.setText((min < 10 ? ("0" + min) : min) + ":" + (second < 10 ? ("0" + second) : second));
    }

    /**
     * parse data
     */
    private void parseData(String res) {
        // A null reply, a null bean or any exception during parsing shows the load-failure toast
        // and hides the overlay; the content layout then stays hidden.
        if (res == null) {
            ToastUtil.showShortToast("加载失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String result = SharedWebServerData.splitXMLToJSon(res);

            // Gson yields null for an empty JSON reply, which the next check turns into the
            // load-failure path.
            bean = new Gson().fromJson(result, new TypeToken<CourseDetail>() {
            }.getType());
            if (bean == null) {
                ToastUtil.showShortToast("加载失败");
                setProgressVisibility(View.GONE);
                return;
            }

            // mExpertName is replaced only by a non-empty server name. Otherwise it keeps the
            // intent value, which may be null, and the title falls back to the plain label.
            if(bean.getExpertName()!=null&&!"".equals(bean.getExpertName())){
                mExpertName = bean.getExpertName();
                tvTopTitle.setText("易问学堂-" + bean.getExpertName());
            }else{
                tvTopTitle.setText("易问学堂");
            }
            ImageLoader.getInstance().displayImage(bean.getSchoolPlayImgUrl(), ivMusic, options);
            mExpertId = bean.getExpertId();

            // The price goes through DoubleUtil.clearXiaoshu before the currency sign and unit are
            // added.
            tvFair.setText("￥" + DoubleUtil.clearXiaoshu(bean.getPrice() + "") + "元");
            tv_sum.setText(bean.getZiXunCount() + "人已学习");

            tvDes.setText(bean.getUpdateFre());
            tvNum.setText(bean.getListenCount() + "人正在学习");
            tvCount.setText("共" + bean.getChapterCount() + "章");


            // The course is refreshed from the server detail even when it came from the intent, so
            // the order screen and a relaunch always get current price and counts.
            if (course == null) {
                course = new Course();
            }
            course.setSchoolId(bean.getSchoolId());
            course.setExpertId(bean.getExpertId());
            course.setExpertName(bean.getExpertName());
            course.setPrice(bean.getPrice());
            course.setCreateDate(bean.getCreateDate());
            course.setChapterCount(bean.getChapterCount());
            course.setDuration(bean.getDuration());
            course.setItemDesc(bean.getItemDesc());
            course.setLearnCount(bean.getLearnCount());
            course.setListenCount(bean.getListenCount());
            course.setMainSchoolName(bean.getMainSchoolName());
            course.setSubSchoolName(bean.getSubSchoolName());
            course.setUpdateFre(bean.getUpdateFre());
            course.setBuyNote(bean.getBuyNote());


            List<CourseDetail.SchoolItemListBean> beanList = bean.getSchoolItemList();


            // Builds musics and queue in a single pass and picks the current chapter. A chapter's
            // audio URL identifies it throughout, both against mAudioUrl and against the player's
            // current URL.
            if (beanList != null) {
                for (int i = 0; i < beanList.size(); i++) {
                    CourseDetail.SchoolItemListBean listBean = beanList.get(i);
                    if (isLastPagePlaying) {
                        // When the caller says a chapter is playing, it is found by the audio URL
                        // passed in the intent; that chapter's title replaces the header.
                        if (mAudioUrl.equals(listBean.getAudioUrl())) {
                            playPosition = i;
                            tvTopTitle.setText(listBean.getCataTitle());
                        }
                    } else {
                        // Otherwise the player is asked what it is playing. The first match sets
                        // isLastPagePlaying and mAudioUrl, so later iterations take the branch
                        // above.
                        String playingUrl = MusicPlayer.getPlayer().getPlayingUrl();
                        if (listBean.getAudioUrl() != null && listBean.getAudioUrl().equals(playingUrl)) {
                            playPosition = i;
                            tvTopTitle.setText(listBean.getCataTitle());
                            isLastPagePlaying = true;
                            mAudioUrl = listBean.getAudioUrl();
                        } else {
                            // With nothing matched yet, the header shows the first chapter's
                            // title. A later match in the same loop can still replace it.
                            if (i == 0) {
                                tvTopTitle.setText(listBean.getCataTitle());
                            }
                        }
                    }
                    Music music = new Music();
                    music.CataId = listBean.getCataId();
                    music.CoverImgUrl = listBean.getCoverImgUrl();
                    music.CataTitle = listBean.getCataTitle();
                    music.CataDesc = listBean.getCataDesc();
                    music.UpdateFre = listBean.getUpdateFre();
                    music.ItemName = listBean.getItemName();
                    music.AudioUrl = listBean.getAudioUrl();
                    music.MinuteNum = listBean.getMinuteNum();
                    music.SecondNum = listBean.getSecondNum();

                    // A chapter whose audio URL is non-empty counts as free and playable whatever
                    // its IsFree flag says; a blank URL falls back to the server's flag.
                    if (music.AudioUrl != null && !"".equals(music.AudioUrl)) {
                        music.IsFree = true;
                    } else {
                        music.IsFree = listBean.isIsFree();
                    }

                    // The chapter matching mAudioUrl starts highlighted and playing in the
                    // catalogue; every other chapter starts cleared.
                    if (music.AudioUrl != null && music.AudioUrl.equals(mAudioUrl)) {
                        music.isChoose = true;
                        music.isPlay = true;
                    } else {
                        music.isChoose = false;
                        music.isPlay = false;
                    }
                    // On the last iteration, when nothing is playing and at least two chapters are
                    // already collected, the first chapter is highlighted without playing. For
                    // example, with three chapters musics holds two entries at i = 2, so musics[0]
                    // is marked; with two chapters it holds one at i = 1, so nothing is marked.
                    if (musics != null && musics.size() > 1 && i == beanList.size() - 1 && !isLastPagePlaying) {
                        musics.get(0).isChoose = true;
                        musics.get(0).isPlay = false;
                    }
                    musics.add(music);

                    // A Song is built for each chapter, but only free ones go into queue; a single
                    // non-free chapter is enough to set hasNotBuy.
                    Song song = new Song();
                    song.setSchoolId(bean.getSchoolId());
                    song.setPath(listBean.getAudioUrl());
                    song.setExpertName(mExpertName);
                    song.setSchoolName(listBean.getCataTitle());
                    song.setAvator(listBean.getCoverImgUrl());
                    if (queue == null) {
                        queue = new ArrayList<Song>();
                    }
                    if (music.IsFree) {
                        queue.add(song);
                    } else {
                        hasNotBuy = true;
                    }

                }
            }
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            // Nothing from this course is playing, so only the first queued song is sent with
            // PREPARE. The content layout is revealed later, when the PREPARE_START event arrives.
            if (!isLastPagePlaying) {
                PlayEvent event = new PlayEvent();
                List<Song> songList = new ArrayList<>();
                songList.add(queue.get(0));
                event.setmPrepareQueue(songList);
                event.setAction(PlayEvent.Action.PREPARE);
                EventBus.getDefault().post(event);
            } else {
                // Already playing this course: isPlaying is set to the opposite of the player's
                // state so that play() toggles it back in step. If the player is playing,
                // isPlaying becomes false and play() posts RESUME and sets it true. If the player
                // is paused, it becomes true and play() calls pause() and sets it false.
                isFirstPlay = false;
                isPlaying = !PlayEvent.isPlaying;
                play();
                setSeekBar();
                // The overlay is removed and the content shown after a 500 ms delay instead of
                // waiting for a prepare event.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisibility(View.GONE);
                        ViewUtls.find(NewVideoActivity.this, R.id.coordinatorlayout).setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            // The play controls were disabled in initView and become usable only now that queue
            // and musics exist.
            ivAudioPlay.setClickable(true);
            ViewUtls.find(this, R.id.iv_music2).setClickable(true);

            // Every chapter free or bought: the buy bar is hidden and comments are enabled.
            // Otherwise the buy bar shows and sending comments is disabled.
            if (!hasNotBuy) {
                isAlreadyBuy = true;
                ViewUtls.find(NewVideoActivity.this, R.id.ll_bottom).setVisibility(View.GONE);
                if (courseCommentFragment != null) {
                    ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
                }
                if (courseCommentFragment != null) {
                    ((CourseCommentFragment) courseCommentFragment).setHint("我有想法说两句");
                }
            } else {
                isAlreadyBuy = false;
                ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.VISIBLE);
                if (courseCommentFragment != null) {
                    ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(false);
                }
            }
            haibaoUrl = bean.getShareImgUrl();
            ImageLoader.getInstance().displayImage(bean.getShareImgUrl(), ivHaibao, options2);


            // Subscription status is requested only for a logged-in user and once the expert id is
            // known.
            if (UserUtils.isLanded(NewVideoActivity.this) && mExpertId != -1) {
                isDingyueRun = true;
                ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
            }

            // Each tab is added only if its fragment does not exist yet, which keeps titles and
            // fragmentList the same length and in the same order.
            if (courseIntroFragment == null) {
                titles.add("课程介绍");
                courseIntroFragment = CourseIntroFragment.newInstance(bean);
                fragmentList.add(courseIntroFragment);
            }
            if (courseMuluFragment == null) {
                titles.add("课程目录");
                courseMuluFragment = NewCourseMuluFragment.newInstance(musics);
                fragmentList.add(courseMuluFragment);
            }
            if (courseCommentFragment == null) {
                titles.add("用户评价");
                courseCommentFragment = CourseCommentFragment.newInstance(mSchoolId, orderNo);
                fragmentList.add(courseCommentFragment);
            }


            // A fresh adapter is set and the tabs are rebuilt from titles, which replaces any
            // custom tab views made earlier.
            mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragmentList, null));
            tabLayout.setupWithViewPager(mViewPager);
            setTabView();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("加载失败");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Gives every tab the tab_item custom view with its title from titles; only the first tab
     * starts in the selected style. tabLayout.getTabAt(i) must exist for every title, which
     * setupWithViewPager ensures because fragmentList and titles have the same length.
     */
    private void setTabView() {
        holder = null;
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);

            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(titles.get(i));
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
            }
            holder.tvTabName.setTextSize(16);
            holder.tvTabNumber.setTextSize(16);
        }

        // Tabs are told apart by their visible label text. Selecting one moves the pager, shows
        // the matching underline view line1, line2 or line3, and shows the buy bar again while any
        // chapter is unbought.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
                holder.tvTabName.setTextSize(16);
                mViewPager.setCurrentItem(tab.getPosition());

                if (tab != null && "课程目录".equals(holder.tvTabName.getText())) {
                    if (hasNotBuy) {
                        isAlreadyBuy = false;
                        ViewUtls.find(NewVideoActivity.this, R.id.ll_bottom).setVisibility(View.VISIBLE);
                    }
                    ViewUtls.find(NewVideoActivity.this, R.id.line2).setVisibility(View.VISIBLE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line1).setVisibility(View.GONE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line3).setVisibility(View.GONE);
                } else if (tab != null && "课程介绍".equals(holder.tvTabName.getText())) {
                    if (hasNotBuy) {
                        isAlreadyBuy = false;
                        ViewUtls.find(NewVideoActivity.this, R.id.ll_bottom).setVisibility(View.VISIBLE);
                    }
                    ViewUtls.find(NewVideoActivity.this, R.id.line1).setVisibility(View.VISIBLE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line3).setVisibility(View.GONE);
                } else if (tab != null && "用户评价".equals(holder.tvTabName.getText())) {
                    if (hasNotBuy) {
                        isAlreadyBuy = false;
                        ViewUtls.find(NewVideoActivity.this, R.id.ll_bottom).setVisibility(View.VISIBLE);
                    }
                    ViewUtls.find(NewVideoActivity.this, R.id.line3).setVisibility(View.VISIBLE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(NewVideoActivity.this, R.id.line1).setVisibility(View.GONE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the selected state is cleared; the text size stays 16, the same as when
                // selected.
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabNumber.setSelected(false);
                holder.tvTabName.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Brings the time labels and seek bar in line with the player's current position and duration.
     * For example, a position of 125000 ms gives min 2 and second 5, shown as "02:05". If the
     * position has reached the duration, the tick stops and the screen resets to 00:00, ready for
     * a fresh first play.
     */
    private void setSeekBar() {
        recyclerCanClick = true;
        isComplete = false;
        if (MusicPlayer.getPlayer() != null) {
            isSeekBarDrag = true;
            second = 0;
            min = 0;
            int currentPosition = MusicPlayer.getPlayer().getCurrentPosition();
            min = Math.abs(currentPosition) / 60000;
            second = (Math.abs(currentPosition) / 1000) % 60;
            String sSecond ="";
            if (second >= 10) {
                String ss = String.valueOf(second);
                // second here is between 10 and 59, so it always has exactly two digits and
                // substring(0,2) keeps all of it.
                sSecond = ss.substring(0,2);
            } else {
                sSecond = "0"+second;
            }
            tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + sSecond);

            int duration = MusicPlayer.getPlayer().getDuration();
            total = Math.abs(duration);

            int minute = Math.abs(duration) / 60000;
            int endsecond = ((Math.abs(duration) / 1000) % 60);
            String eSecond = "";
            if (endsecond >= 10) {
                String sss = String.valueOf(endsecond);
                eSecond = sss.substring(0,2);
            } else {
                eSecond = "0"+endsecond;
            }
            tvEndTime.setText((minute < 10 ? ("0" + minute) : minute) + ":" + eSecond);

            // Negative values from the player are turned positive before being used as the bar's
            // maximum and progress.
            playSeekBar.setMax(duration < 0 ? -duration : duration);

            playSeekBar.setProgress(currentPosition < 0 ? -currentPosition : currentPosition);
            // This compares against the raw position; a duration no greater than the position
            // means the track has finished.
            if(total - currentPosition >0){
                handler.sendEmptyMessageDelayed(0, 1000);
            }else{
                ivAudioPlay.setVisibility(View.VISIBLE);
                handler.removeMessages(0);

                second = 0;
                min = 0;
                tvStartTime.setText("00:00");
                playSeekBar.setProgress(0);
                isFirstPlay = true;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initView because initView reads orderNo. EventBus
        // registration comes before getData so that the PREPARE_START event posted after parsing
        // can reach onEvent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_new);
        MobclickAgent.onEvent(this, "OpenVideo");
        getIntentData();
        EventBus.getDefault().register(this);
        share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        mLayoutInflater = LayoutInflater.from(NewVideoActivity.this);
        playEvent = new PlayEvent();
        initView();
        // memberId has to be set before getData, because courseRun reads it when the request goes
        // out.
        if (UserUtils.isLanded(NewVideoActivity.this)) {
            memberId = UserUtils.getMemberId(NewVideoActivity.this);
            memberName = share.getString("Name", "");
        }
        getData();


    }

    /**
     * Without a connection only a toast is shown; the overlay stays hidden and nothing is retried.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(NewVideoActivity.this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(courseRun);
        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    /**
     * Looks up the views, wires the click and seek listeners, sizes the poster and sets up the tab
     * pager. It runs once from onCreate, before any data arrives.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.view_haibao).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);

        tvTopTitle = (TextView) ViewUtls.find(this, R.id.activity_title01);
        tv_sum = (TextView) ViewUtls.find(this, R.id.tv_sum);

        rlMusic = (RelativeLayout) ViewUtls.find(this, R.id.rl_music);
        rlProgress = (RelativeLayout) ViewUtls.find(this, R.id.rl_progress);

        ivHaibao = (ImageView) ViewUtls.find(this, R.id.iv_haibao);
        ViewGroup.LayoutParams layoutParams = ivHaibao.getLayoutParams();
        // The poster keeps a 1:1.6 shape inside a 100 dp side margin. For example, on a 1080 px
        // wide screen at density 3, 100 dp is 300 px, so the poster is 780 px wide and 1248 px
        // high.
        layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(this, 100);
        layoutParams.height = (int) (layoutParams.width * 1.6);
        ivHaibao.setLayoutParams(layoutParams);


        ivMusic = (ImageView) ViewUtls.find(this, R.id.iv_music);
        tvNum = (TextView) ViewUtls.find(this, R.id.tv_num);
        tvCount = (TextView) ViewUtls.find(this, R.id.tv_count);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);

        tvStartTime = (TextView) ViewUtls.find(this, R.id.tv_start_time);
        tvEndTime = (TextView) ViewUtls.find(this, R.id.tv_end_time);
        playSeekBar = (SeekBar) ViewUtls.find(this, R.id.playSeekBar);
        ivAudioPlay = (ImageView) ViewUtls.find(this, R.id.iv_audio_play);

        tv_dingyue = (TextView) ViewUtls.find(this, R.id.tv_dingyue);

        // An order number means the course is already bought, so the buy bar is hidden before the
        // detail even loads.
        if (orderNo != null && !"".equals(orderNo)) {
            isAlreadyBuy = true;
            ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
            if (courseCommentFragment != null) {
                ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
            }
            if (courseCommentFragment != null) {
                ((CourseCommentFragment) courseCommentFragment).setHint("我有想法 说两句");
            }
        } else {
            if (courseCommentFragment != null) {
                ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(false);
            }
        }
        ViewUtls.find(this, R.id.iv_audio_back).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_audio_pre).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_audio_next).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_audio_forwad).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_audio_play).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_music2).setOnClickListener(this);
        // The play buttons stay unclickable until parseData has built the queue.
        ViewUtls.find(this, R.id.iv_audio_play).setClickable(false);
        ViewUtls.find(this, R.id.iv_music2).setClickable(false);

        ViewUtls.find(this, R.id.tv_weixin).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_circle).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_qq).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_haibao).setOnClickListener(this);


        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging is allowed, the label follows the thumb and is clamped to total.
                // For example, progress 61500 gives min 1 and second 1, shown as "01:01".
                // currentProgress keeps that value for the 15-second buttons.
                if (isSeekBarDrag) {

                    if(progress > total){
                        progress = total;
                    }
                    currentProgress = progress;
                    min = progress / 60000;
                    second = (progress / 1000) % 60;
                    String sSecond = "";
                    if (second >= 10) {
                        String ss = String.valueOf(second);
                        sSecond = ss.substring(0,2);
                    } else {
                        sSecond = "0" + second;
                    }
                    tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + sSecond);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek itself happens only when the finger lifts, so each drag causes a single
                // SEEK post.
                isTouchSeekbar = false;
                if (isSeekBarDrag) {
                    int progress = seekBar.getProgress();
                    changeVideoProgress(progress);
                }

            }
        });

        ivHaibao.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_dingyue).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_buy).setOnClickListener(this);

        tabLayout = (TabLayout) ViewUtls.find(this, R.id.tablayout);
        mViewPager = (ViewPagerWithSlide) ViewUtls.find(this, R.id.viewpager);

        mViewPager.setSlide(false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Restarts the tick immediately and posts a SEEK to the given millisecond position using the
     * shared playEvent. Nothing is sent once onDestroy has cleared playEvent.
     */
    private void changeVideoProgress(int progress) {
        if (playEvent != null) {
            if (second >= 0 || min >= 0) {
                handler.sendEmptyMessage(0);
                playEvent.setSeekTo(progress);
                playEvent.setAction(PlayEvent.Action.SEEK);
                EventBus.getDefault().post(playEvent);
            }
        }
    }

    /**
     * Tints the progress layer and the thumb with the given color. It needs the progress drawable
     * to be a LayerDrawable with at least three layers, because layer index 2 is the one tinted.
     */
    private void setSeekBarColor(SeekBar seekBar, int color) {
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progress_main_drawable = layerDrawable.getDrawable(2);
        progress_main_drawable.setColorFilter(color, PorterDuff.Mode.SRC);
        Drawable thumb = seekBar.getThumb();
        thumb = seekBar.getThumb();
        thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }

    TextView tvMessage = null;

    /**
     * The purchase prompt is built once and reused; only its message changes between calls.
     * Confirming dismisses it and opens the order screen, and touching outside cancels it.
     */
    public void showBuyDialog(String msg) {
        if (buyDialog == null) {
            View view = View.inflate(NewVideoActivity.this, R.layout.dialog_course_resume_dialog, null);
            tvMessage = (TextView) ViewUtls.find(view, R.id.message);
            TextView tv_cancel = (TextView) ViewUtls.find(view, R.id.tv_cancel);
            tv_cancel.setText("再想想");
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyDialog != null) {
                        buyDialog.dismiss();
                    }
                    goToVideoOrder();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyDialog != null) {
                        buyDialog.dismiss();
                    }
                }
            });
            buyDialog = DialogUtils.showDialog(NewVideoActivity.this, view, R.style.alert_dialog);
            buyDialog.setCanceledOnTouchOutside(true);
        }
        if (tvMessage != null) {
            tvMessage.setText(msg);
        }

        buyDialog.show();

    }

    boolean recyclerCanClick = true;

    /**
     * Toggles play and pause for the chapter at playPosition. The first play gives the whole queue
     * to the player; later calls only post RESUME. Pausing is refused while recyclerCanClick is
     * false, that is, while a chapter is still loading; the early return then leaves isPlaying
     * unchanged. With an empty queue only a toast is shown.
     */
    public void play() {
        if (queue != null && queue.size() > 0) {
            // Fetched before the branch so that the catalogue can be told about this chapter
            // whichever way the toggle goes.
            Music music = musics.get(playPosition);
            if (isPlaying) {
                if (recyclerCanClick) {
                    pause();
                } else {
                    return;
                }
            } else {
                ivAudioPlay.setVisibility(View.GONE);
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                }

                // From position 0 a PLAY event carries the queue. From any other position the
                // queue and index go straight to MusicPlayer.setQueue. In both cases back and
                // further clicks are blocked until PLAY_START.
                if (isFirstPlay) {
                    Log.e("--------------:", "play");
                    playEvent.setQueue(queue);
                    if (playPosition == 0) {
                        playEvent.setAction(PlayEvent.Action.PLAY);
                        EventBus.getDefault().post(playEvent);
                    } else {
                        MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
                    }
                    recyclerCanClick = false;
                    isCanBack = false;
                    isFirstPlay = false;
                } else {
                    Log.e("--------------:", "resume");
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
                musics.get(playPosition).isPlay = true;
            }

            if (courseMuluFragment != null) {
                ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, music);
            }

            // The flip happens last, so inside the branches isPlaying still holds the state before
            // the tap.
            isPlaying = !isPlaying;

        } else {
            ToastUtil.showShortToast("无法播放");
        }
    }


    /**
     * Reads the launch extras; mSchoolId falls back to -1. With an order number the order is
     * marked read and the intent's course is ignored; without one, course comes from the COURSE
     * extra and may be null.
     */
    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        mSchoolId = getIntent().getIntExtra(SCHOOL_ID, -1);
        mExpertName = getIntent().getStringExtra(EXPERT_NAME);
        mAudioUrl = getIntent().getStringExtra(AUDIO_URL);
        isLastPagePlaying = getIntent().getBooleanExtra(IS_PLAING, false);
        if (orderNo != null && !"".equals(orderNo)) {
            updateOrderReadV2();
        } else {
            course = (Course) getIntent().getSerializableExtra(COURSE);
        }
    }

    private void updateOrderReadV2() {
        // Without a connection the read mark is skipped silently.
        if (CheckNet.isNetworkConnected(NewVideoActivity.this)) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_share:
                MobclickAgent.onEvent(this, "yiwen_school_course_" + mSchoolId + "_share_click");
                if (course != null) {
                    // On the first share the settings are fetched and parseShareData opens the
                    // sheet. Later shares open it directly. If either id is still -1, the tap does
                    // nothing.
                    if ("".equals(shareUrl)) {
                        if (CheckNet.isNetworkConnected(NewVideoActivity.this)) {
                            if (mSchoolId != -1 && mExpertId != -1) {
                                isShareRun = true;
                                setProgressVisibility(View.VISIBLE);
                                ThreadPoolManager.getsInstance().execute(shareRun);
                            }
                        } else {
                            ToastUtil.showShortToast("请设置网络连接");
                        }
                    } else {
                        setProgressVisibility(View.VISIBLE);
                        sendShare();
                    }
                }
                break;
            case R.id.tv_buy:
                if (course != null) {
                    MobclickAgent.onEvent(this, "yiwen_shoool_course_" + course.getSchoolId() + "_buy");
                }
                // Buying requires login; a guest is sent to the login chooser tagged "newVideo".
                if (UserUtils.isLanded(NewVideoActivity.this)) {
                    goToVideoOrder();
                } else {
                    UserUtils.startChooseLanding(NewVideoActivity.this, "newVideo");
                }
                break;
            case R.id.iv_audio_back:
                // Jumps back 15 s from the last known position, clamped at 0. For example, 40000
                // ms becomes 25000 ms and 9000 ms becomes 0. It does nothing when currentProgress
                // is 0.
                if (currentProgress == 0) {
                    return;
                }
                isComplete = false;
                int minus = currentProgress - 15000;
                if (currentProgress < 15000) {
                    minus = 0;
                }
                playSeekBar.setProgress(minus);
                changeVideoProgress(minus);
                break;
            case R.id.iv_audio_pre:
                previos();
                break;
            case R.id.iv_audio_next:
                next();
                break;
            case R.id.iv_audio_forwad:
                if (isComplete) {
                    return;
                }
                // Jumps forward 15 s, clamped to the track length. For example, with total 300000
                // and position 290000 the remaining 10000 ms is under 15000, so the seek goes to
                // 300000.
                int plus = currentProgress + 15000;
                if (total - currentProgress < 15000) {
                    plus = total;
                }
                playSeekBar.setProgress(plus);
                changeVideoProgress(plus);
                break;
            case R.id.iv_audio_play:
            case R.id.iv_music2:
                play();
                break;

            case R.id.image:
            case R.id.tv_ask:
                // isGoMain lets onResume notice the return from the expert page and relaunch this
                // screen if isChange was set meanwhile.
                isGoMain = true;
                MobclickAgent.onEvent(NewVideoActivity.this, "Youshenduwu_zixun");
                Intent intent = new Intent(NewVideoActivity.this, ExpertMainActivity.class);
                intent.putExtra("ExpertId", mExpertId);
                intent.putExtra("serviceId", -1);
                intent.putExtra("serviceName", "");
                intent.putExtra("constationType", -1);
                startActivity(intent);//跳转到专家主页
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.tv_dingyue:
            case R.id.tv_scribe:
                // Subscribing needs login and a verified phone (isMobileEffective == 1). A guest
                // goes to login; an unverified user is offered phone binding.
                if (UserUtils.isLanded(NewVideoActivity.this)) {
                    if (isMobileEffective == 1) {
                        scribe();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以订阅该内容");
                    }
                } else {
                    UserUtils.startChooseLanding(NewVideoActivity.this, "newVideo");
                }
                break;

            case R.id.tv_follow:
                if (UserUtils.isLanded(NewVideoActivity.this)) {
                    if (isMobileEffective == 1) {
                        sendFollow();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以关注该课程");
                    }
                } else {
                    UserUtils.startChooseLanding(NewVideoActivity.this, "newVideo");
                }
                break;

            case R.id.tv_haibao:
                MobclickAgent.onEvent(NewVideoActivity.this, "yiwen_school_course_save_haibao_click");
                isNeedToast = true;
                // Saving with isNeedToast set shows the saved path as a toast when the image is
                // stored, and the overlay is hidden immediately.
                saveImgToSD(haibaoUrl);
                haiBaoGone();
                break;

            case R.id.tv_qq:
                MobclickAgent.onEvent(NewVideoActivity.this, "yiwen_school_course_share_haibao_click");
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }
                // Sharing from the overlay needs the poster to be showing. The saved local file is
                // sent with 1 when it exists, otherwise the remote URL with 0; the overlay is then
                // closed.
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_qqFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_qqFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                }
                break;
            case R.id.tv_weixin:
                MobclickAgent.onEvent(NewVideoActivity.this, "yiwen_school_course_share_haibao_click");
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_WxFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_WxFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                }
                break;

            case R.id.tv_circle:
                MobclickAgent.onEvent(NewVideoActivity.this, "yiwen_school_course_share_haibao_click");
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }

                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_CircleFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_CircleFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                }

                break;

            case R.id.view_haibao:
                haiBaoGone();
                break;
        }
    }

    /**
     * Request code 100 is matched in onActivityResult to unlock the paid chapters after a
     * successful order.
     */
    private void goToVideoOrder() {
        Intent intent = new Intent(NewVideoActivity.this, VideoOrderActivity.class);
        intent.putExtra(COURSE, course);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void haiBaoGone() {
        ViewUtls.find(this, R.id.fl_content).setVisibility(View.GONE);
        isShowHaibao = false;
    }


    public void showBindPhoneDialog(String msg) {
        // A new dialog is built on every call, and it has only a confirm button, which opens
        // BindingPhone with type 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(NewVideoActivity.this);
        builder.setTitle("提示").setMessage(msg)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewVideoActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    private void sendFollow() {
        if (CheckNet.isNetworkConnected(NewVideoActivity.this)) {
            isFollow = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(followRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * One button serves both actions: isDingyue decides whether to cancel or subscribe. The
     * overlay is shown for either request and hidden by its parser.
     */
    private void scribe() {//订阅 || 取消订阅
        if (CheckNet.isNetworkConnected(NewVideoActivity.this)) {
            if (isDingyue) {
                MobclickAgent.onEvent(this, "cancel_scribe_course");
                isCancelScribeRun = true;
                ThreadPoolManager.getsInstance().execute(cancelScribeRun);
            } else {
                MobclickAgent.onEvent(this, "scribe_course");
                isScribeRun = true;
                ThreadPoolManager.getsInstance().execute(scribeRun);
            }
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Posts STOP, stops the tick and shows the play icon. It leaves isPlaying alone; callers set
     * it themselves.
     */
    private void pause() {
        if (musics != null && musics.size() > 0) {
            musics.get(playPosition).isPlay = false;
            ivAudioPlay.setVisibility(View.VISIBLE);
        }
        if (playEvent != null) {
            handler.removeMessages(0);
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);

        }

    }

    /**
     * Steps to the previous chapter and gives MusicPlayer the queue at the new index. The seek bar
     * is frozen and clicks are blocked until PLAY_START re-enables them. At position 0 only a
     * toast is shown.
     */
    private void previos() {
        if (!recyclerCanClick) {
            return;
        }
        if (playPosition > 0) {

            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            currentPlayTime = 0;
            musics.get(playPosition).isPlay = false;
            musics.get(playPosition).isChoose = false;
            playPosition--;
            musics.get(playPosition).isPlay = true;
            musics.get(playPosition).isChoose = true;

            if (courseMuluFragment != null) {
                ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, musics.get(playPosition));
            }

            isSeekBarDrag = false;
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isCanBack = false;
            isPlaying = true;
            tvTopTitle.setText(musics.get(playPosition).CataTitle);
            recyclerCanClick = false;
        } else {
            ToastUtil.showShortToast("当前章节已经为第一章节了");
        }


    }

    private void next() {
        if (!recyclerCanClick) {
            return;
        }
        // Advances while a next song exists in queue. When queue is shorter than musics, the
        // remaining chapters are unbought: a logged-in user gets the purchase prompt and a guest
        // goes to login. For example, with 5 chapters of which 2 are free, queue has 2 songs, so
        // at position 1 the prompt appears.
        if (queue != null && playPosition < queue.size() - 1) {
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            currentPlayTime = 0;
            playNext();
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isSeekBarDrag = false;
            isPlaying = true;
            recyclerCanClick = false;
        } else {

            if (queue != null && musics != null && queue.size() < musics.size()) {
                if (UserUtils.isLanded(NewVideoActivity.this)) {
                    showBuyDialog("下一节为付费课程，请购买完整课程后继续学习");
                } else {
                    UserUtils.startChooseLanding(NewVideoActivity.this, "newVideo");
                }

            } else {
                ToastUtil.showShortToast("没有下一章节了");
            }

        }

    }

    /**
     * 开始转动动画
     */
    private void startRotate() {
        // Spins rlMusic one full turn every 30 seconds, linearly and without end. The first call
        // builds the animator; later calls restart it and jump to the saved currentPlayTime. Any
        // exception is only logged.
        try {
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(rlMusic, "rotation", 0f, 360);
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
                rotation.setDuration(30 * 1000);
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());//不停顿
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
     * 停止转动动画
     */
    private void stopSetAnimate() {
        // The animator is ended, cancelled and dropped, so the next startRotate builds a fresh one
        // starting at 0 degrees.
        if (rotation != null) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    /**
     * 暂停转动动画
     */
    private void rotatePause() {
        // Saves the elapsed animation time before cancelling, so that startRotate can continue
        // from the same angle.
        if (rotation != null) {
            currentPlayTime = rotation.getCurrentPlayTime();
            rotation.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isGoMain){
            isGoMain = false;
            if(isChange){
                isChange = false;
                goToVideoActivity();
                return;
            }
        }
        isMobileEffective = UserUtils.getIsMobileEffective(NewVideoActivity.this);
        // If the shared player flag says nothing is playing, the screen posts STOP and falls back
        // to paused, keeping buttons and state in step.
        if (!PlayEvent.isPlaying) {
            pause();
            isPlaying = false;
        }
        if (UserUtils.isLanded(NewVideoActivity.this)) {
            memberId = UserUtils.getMemberId(NewVideoActivity.this);
            memberName = share.getString("Name", "");

            if (mExpertId != -1) {
                isDingyueRun = true;
                ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
            }
        } else {
            // A guest gets no status request; the button just shows the last known isDingyue.
            if(isDingyue){
                tv_dingyue.setText("已订阅");
            }else{
                tv_dingyue.setText("订阅");
            }

        }

        if (!checkIsPlaying()) {
            afterTalking();
        }
        MobclickAgent.onPageStart("OpenVideo");
        MobclickAgent.onResume(this);
    }

    private void afterTalking() {
        // Resumes only when the screen believes it is playing and no call is in progress, then
        // hides the play icon.
        if (playEvent != null && isPlaying && !isTalking) {
            playEvent.setAction(PlayEvent.Action.RESUME);
            EventBus.getDefault().post(playEvent);
            ivAudioPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenVideo");
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        isAlreadyBuy = false;
        isPlaying = false;
        isRun = false;
        isScribeRun = false;
        isReadRun = false;
        isDingyueRun = false;
        isCancelScribeRun = false;
        isShareRun = false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(dingyueAbleRun);
        ThreadPoolManager.getsInstance().cancel(cancelScribeRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        EventBus.getDefault().unregister(this);
        if (playEvent != null) {
            playEvent = null;
        }
        stopSetAnimate();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

    }

    /**
     * Player and app notifications arrive as plain strings. Most branches first call
     * checkIsPlaying, which returns true when the player's URL is not the current chapter's, so
     * events about other audio are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("yiqi.bazi.PREPARE_START".equals(event)) {
            // Preparation finished: the content is revealed and the end label shows the prepared
            // length. For example, 185000 ms gives 3 min 5 s, shown as "03:05".
            if (MusicPlayer.getPlayer() != null) {
                ViewUtls.find(this, R.id.coordinatorlayout).setVisibility(View.VISIBLE);
                setProgressVisibility(View.GONE);
                total = Math.abs(MusicPlayer.getPlayer().getPrepareDuration());

                int minute = (total) / 60000;

                int seconde = ((total / 1000) % 60);
                String sSecond = "";
                if (seconde >= 10) {
                    String ss = String.valueOf(seconde);
                    sSecond = ss.substring(0,2);
                } else {
                    sSecond = "0"+seconde;
                }
                tvEndTime.setText((minute < 10 ? ("0" + minute) : minute) + ":" + sSecond);
            }
        } else if ("yiqi.bazi.PLAY_START".equals(event)) {
            if (checkIsPlaying()) {
                return;
            }
            // Playback really started: clicks and back are re-enabled, the seek bar is reset to 0,
            // its maximum is set to the duration, and the tick starts. A zero duration instead
            // leaves the play icon visible and the clock at 00:00.
            if (musics != null && musics.size() > 0) {
                recyclerCanClick = true;
                if (courseMuluFragment != null) {
                    ((NewCourseMuluFragment) courseMuluFragment).setRecyclerCanClick(true);
                }
                PlayEvent.isPlaying = true;
                isCanBack = true;
                isComplete = false;
                if (MusicPlayer.getPlayer() != null) {
                    Music music = musics.get(playPosition);
                    isSeekBarDrag = true;
                    second = 0;
                    min = 0;
                    handler.removeMessages(0);
                    playSeekBar.setProgress(0);

                    int duration = MusicPlayer.getPlayer().getDuration();
                    total = Math.abs(duration);
                    int minute = Math.abs(duration) / 60000;
                    int seconde = ((Math.abs(duration) / 1000) % 60);
                    String sSecond = "";
                    if (seconde >= 10) {
                        String ss = String.valueOf(seconde);
                        sSecond = ss.substring(0,2);
                    } else {
                        sSecond = "0" + seconde;
                    }

                    tvEndTime.setText((minute < 10 ? ("0" + minute) : minute) + ":" + sSecond);

                    playSeekBar.setMax(duration < 0 ? -duration : duration);
                    if (total > 0) {
                        ivAudioPlay.setVisibility(View.GONE);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ivAudioPlay.setVisibility(View.VISIBLE);
                        tvStartTime.setText("00:00");
                        handler.removeMessages(0);
                    }
                }

            }

        } else if ("yiqi.bazi.PLAY_NEXT".equals(event)) {
            if (checkIsPlaying()) {
                return;
            }
            // The player moved on by itself. Within queue, only this screen's highlight and title
            // advance; MusicPlayer is not called here. At the end of queue, playback state is
            // cleared and the toast says whether paid chapters remain or everything has been
            // played.
            if (queue != null) {
                if (playPosition < queue.size() - 1) {
                    currentPlayTime = 0;
                    playNext();
                } else {
                    isPlaying = false;
                    PlayEvent.isPlaying = false;
                    ivAudioPlay.setVisibility(View.VISIBLE);
                    if (musics != null) {
                        if (courseMuluFragment != null) {
                            musics.get(playPosition).isPlay = false;
                            musics.get(playPosition).isChoose = true;
                            ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, musics.get(playPosition));
                        }

                        if (queue.size() < musics.size()) {
                            ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                        } else {
                            ToastUtil.showShortToast("已播放全部章节了");
                        }
                    }
                }
            }

        } else if ("yiqi.bazi.app.login.success.broast".equals(event)) {
            goToVideoActivity();
        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(event)) {
            if (checkIsPlaying()) {
                return;
            }
            // On completion the clock resets. Before the last chapter, a resumed session
            // (isLastPagePlaying) re-highlights the chapter and shows the play icon, while a
            // normal session freezes the seek bar. On the last chapter, dragging stays enabled.
            second = 0;
            min = 0;
            if (playPosition < queue.size() - 1) {
                if (isLastPagePlaying) {
                    musics.get(playPosition).isPlay = false;
                    musics.get(playPosition).isChoose = true;
                    if (courseMuluFragment != null) {
                        ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, musics.get(playPosition));
                    }
                    ivAudioPlay.setVisibility(View.VISIBLE);
                } else {
                    isSeekBarDrag = false;
                }

            } else {
                isSeekBarDrag = true;
            }
            isComplete = true;
        } else if (Constant.ORDER_LIST_FINISH.equals(event)) {
            // Posts GO_HOME before finishing so that other subscribers can react too.
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(event)) {
            if (checkIsPlaying()) {
                return;
            }
            isTalking = false;
            afterTalking();
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(event)) {
            // An incoming call only shows the play icon; Phone_finish later clears isTalking and
            // resumes through afterTalking.
            isTalking = true;
            if (isPlaying) {
                ivAudioPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false only when the player's current URL equals the audio URL of the chapter at
     * playPosition. Every other case returns true, including a playPosition outside musics or a
     * null URL.
     */
    private boolean checkIsPlaying() {
        if (musics != null && musics.size() > playPosition) {
            Music music = musics.get(playPosition);
            String playingUrl = MusicPlayer.getPlayer().getPlayingUrl();
            if (music != null && playingUrl != null && playingUrl.equals(music.AudioUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the highlight from the current chapter to the next one and updates the title.
     * playPosition + 1 must be a valid index in musics, which callers check against queue.size()
     * first.
     */
    private void playNext() {
        isCanBack = false;
        isPlaying = true;
        musics.get(playPosition).isPlay = false;
        musics.get(playPosition).isChoose = false;
        playPosition++;
        musics.get(playPosition).isPlay = true;
        musics.get(playPosition).isChoose = true;

        if (courseMuluFragment != null) {
            ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, musics.get(playPosition));
        }
        tvTopTitle.setText(musics.get(playPosition).CataTitle);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used in goToVideoOrder().
        if (resultCode == RESULT_OK && requestCode == 100) {
            // After a successful order the buy bar goes and comments open. Each chapter not yet
            // free is flagged free and appended to queue in catalogue order. For example, with
            // chapters free, free, paid, paid, queue grows from 2 songs to 4.
            isAlreadyBuy = true;
            ViewUtls.find(NewVideoActivity.this, R.id.ll_bottom).setVisibility(View.GONE);
            if (courseCommentFragment != null) {
                ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
            }
            if (courseCommentFragment != null) {
                ((CourseCommentFragment) courseCommentFragment).setHint("我有想法 说两句");
            }
            hasNotBuy = false;
            for (Music music : musics) {
                if (!music.IsFree) {
                    music.IsFree = true;
                    Song song = new Song();
                    song.setSchoolId(mSchoolId);
                    song.setPath(music.AudioUrl);
                    song.setExpertName(mExpertName);
                    song.setSchoolName(music.CataTitle);
                    song.setAvator(music.CoverImgUrl);
                    queue.add(song);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reopens this screen for the same school, expert name, order and course, and finishes the
     * current instance, so that the data is reloaded from scratch, for example after login.
     */
    private void goToVideoActivity() {
        Intent intent = new Intent(NewVideoActivity.this, NewVideoActivity.class);
        intent.putExtra(SCHOOL_ID, mSchoolId);
        intent.putExtra(EXPERT_NAME, mExpertName);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(COURSE, course);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }

        if (isShowHaibao) {
            haiBaoGone();
            return;
        }

        if (bottomDialog != null && bottomDialog.isShow()) {
            bottomDialog.dismiss();
            return;
        }
        if (!isCanBack) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens the share sheet, building it on first use. The poster button's label and icon are
     * reset each time. A SHARE message 500 ms later hides the progress overlay that the share tap
     * showed.
     */
    private void sendShare() {
        MobclickAgent.onEvent(NewVideoActivity.this,"Course_share");
        if (utils == null) {
            utils = new ShareUtils(NewVideoActivity.this);
        }

        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(NewVideoActivity.this);
            bottomview = mLayoutInflater.inflate(R.layout.dialog_course_share, null);
            initBottomView();
            bottomDialog.setView(bottomview);
        }

        if (tvHaibao != null) {
            tvHaibao.setText("生成海报");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_share_haibao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHaibao.setCompoundDrawables(null, drawable, null, null);
            tvCancel.setVisibility(View.VISIBLE);
            tvShareTitle.setVisibility(View.VISIBLE);
        }
        bottomDialog.show();
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Wires the sheet's buttons once. The poster button is hidden if haibaoUrl is empty when the
     * sheet is built, and because the sheet is reused it is not re-shown later. Link shares go to
     * shareUrl with the ids as query parameters; for example, school 12 and expert 34 give
     * shareUrl + "/?schoolId=12&expertId=34".
     */
    private void initBottomView() {
        TextView tvWeixin = (TextView) ViewUtls.find(bottomview, R.id.tv_weixin);
        TextView tvCircle = (TextView) ViewUtls.find(bottomview, R.id.tv_circle);
        TextView tvQQ = (TextView) ViewUtls.find(bottomview, R.id.tv_qq);
        tvHaibao = (TextView) ViewUtls.find(bottomview, R.id.tv_haibao);
        tvShareTitle = (TextView) ViewUtls.find(bottomview, R.id.tv_title);
        tvCancel = (TextView) ViewUtls.find(bottomview, R.id.tv_cancel);
        if (haibaoUrl == null || "".equals(haibaoUrl)) {
            tvHaibao.setVisibility(View.GONE);
        }

        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }

                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_WxFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_WxFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_WxFriend(shareTitle, shareText,expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }

                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_CircleFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_CircleFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_CircleFriend(shareTitle, shareText,expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils == null) {
                    utils = new ShareUtils(NewVideoActivity.this);
                }

                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_qqFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_qqFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_QQFriend(shareTitle, shareText,expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvHaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDismiss();
                // With the poster already showing, this button saves it with a path toast.
                // Otherwise it generates the poster, asking for storage permission first, and then
                // shows the overlay instead of a toast.
                if (isShowHaibao) {
                    isNeedToast = true;
                    saveImgToSD(haibaoUrl);
                    haiBaoGone();
                } else {
                    MobclickAgent.onEvent(NewVideoActivity.this, "yiwen_school_course_make_haibao_click");
                    int readCoutactsPermission = ContextCompat.checkSelfPermission(NewVideoActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (readCoutactsPermission != PackageManager.PERMISSION_GRANTED) {
                        // An explanation dialog comes first; the system permission request is made
                        // only when the user confirms it, and the result arrives in
                        // onRequestPermissionsResult.
                        AuthDialog dialog = new AuthDialog(NewVideoActivity.this).setPermission("存储")
                                .setDesc("(用于保存图片功能)")
                                .setIconId(R.mipmap.icon_auth_contacts)
                                .build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                ActivityCompat.requestPermissions(NewVideoActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        READ_PHONE_REQUEST_CODE);
                            }
                        });

                        dialog.show();

                    } else {
                        isShowHaibao = true;
                        isNeedToast = false;
                        saveImgToSD(haibaoUrl);

                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDismiss();
            }
        });
    }

    private void bottomDialogDismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    String haibaoPath;

    /**
     * Loads the image through ImageLoader with disk caching only and saves it as a JPEG named from
     * the URL's hash. On success haibaoPath is set, the media scanner is notified, and either the
     * path toast or the poster overlay appears, depending on isNeedToast. Load failure and cancel
     * show nothing.
     */
    private void saveImgToSD(String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .cacheInMemory(false)
                .build();
        ImageLoader.getInstance().loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                HashCodeFileNameGenerator noc = new HashCodeFileNameGenerator();
                String fileName = noc.generate(imageUri) + ".jpeg";
                String pathStr = "";
                // On API 8 and above the file goes into the public Pictures folder under
                // yiwendashi/image; on older versions it goes into the app's own cache directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pathStr = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + "yiwendashi" + "/image";
                } else {
                    File file = StorageUtils.getOwnCacheDirectory(NewVideoActivity.this, "yiwendashi/image/userSaveImage");
                    pathStr = file.getPath();
                }
                File saveFile = ImageUtils.saveFile(loadedImage, fileName, pathStr);
                if (saveFile != null) {
                    haibaoPath = pathStr + "/" + fileName;
                    //通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(saveFile);
                    intent.setData(uri);
                    NewVideoActivity.this.sendBroadcast(intent);
                    if (isNeedToast) {
                        ToastUtil.showShortToast(String.format("%s%s/%s", "图片保存到", pathStr, fileName));
                    } else {
                        ViewUtls.find(NewVideoActivity.this, R.id.fl_content).setVisibility(View.VISIBLE);
                    }
                    isNeedToast = false;
                } else {
                    ToastUtil.showShortToast("图片保存失败");
                }

                // The bitmap is recycled right after saving, since the poster view shows its own
                // copy loaded through ImageLoader.
                loadedImage.recycle();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant carries on exactly as the already-granted path does; a denial only shows a long
        // toast, and the poster is not generated.
        if (requestCode == READ_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isShowHaibao = true;
                isNeedToast = false;
                saveImgToSD(haibaoUrl);
            } else {
                Toast.makeText(this, "生成海报失败，请到应用权限开启手机读取权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The null check covers calls that come before initView has found rl_progress.
     */
    private void setProgressVisibility(int visibility) {
        if (rlProgress != null) {
            rlProgress.setVisibility(visibility);
        }

    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            setProgressVisibility(View.VISIBLE);
        } else {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Switches playback to the chapter at the given index in queue and musics: the title changes,
     * the whole queue goes to MusicPlayer with that index, and clicks, back and the seek bar stay
     * blocked until PLAY_START. playPosition is updated last, after the player call.
     */
    public void canPlay(Music item, int position) {
        recyclerCanClick = false;
        currentPlayTime = 0;
        if (playEvent == null) {
            playEvent = new PlayEvent();
        }
        tvTopTitle.setText(item.CataTitle);
        if (isFirstPlay) {
            isFirstPlay = false;
        }
        isPlaying = true;

        isSeekBarDrag = false;
        playEvent.setQueue(queue);
        MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), position);
        isCanBack = false;
        ivAudioPlay.setVisibility(View.GONE);
        playPosition = position;
    }

    /**
     * Stops playback if it is running, shows the play icon and opens the purchase prompt. The STOP
     * is posted only when isPlaying was true; afterwards isPlaying is false either way.
     */
    public void unBuyPlay() {
        ivAudioPlay.setVisibility(View.VISIBLE);
        if (isPlaying) {
            if (playEvent != null) {
                playEvent.setAction(PlayEvent.Action.STOP);
                EventBus.getDefault().post(playEvent);
            }

        }
        isPlaying = false;
        showBuyDialog("该节课程为付费课程，请购买完整课程后继续学习");
    }


    /**
     * Holds the two text views of a tab_item custom view, so the tab code can restyle a tab from
     * its custom view.
     */
    class ViewHolder {
        TextView tvTabName;
        TextView tvTabNumber;

        public ViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
            tvTabNumber = (TextView) view.findViewById(R.id.tv_tab_number);
        }
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this screen's
     * playback state.
     */
    public ArrayList<Music> getMusics() {
        return musics;
    }

    public CourseDetail getBean() {
        return bean;
    }
}
