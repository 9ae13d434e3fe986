/*
 * Shows one course's detail page: it loads the course detail and pages of comments from the web
 * service on pool threads, and gets the raw results back on the main thread through `handler`,
 * keyed by message code. `parseData` fills the views and builds two lists from the chapters:
 * `musics` feeds the chapter list, and `queue` holds only the playable songs that go to the
 * player. Playback is driven by posting `PlayEvent` actions on EventBus or by calling the
 * `MusicPlayer` singleton directly. The player's progress comes back as String events in
 * `onEvent`, and `handler` polls the position once a second while playing. `playPosition` is used
 * as an index into both `musics` and the queue given to the player. The host activity must
 * implement `FragmentInteraction` and is also cast to `ExpertMainActivity` for its bottom bars and
 * dialogs.
 */
package yiqi.bazi.ui.yiwen_new.detail.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.CourseCommentAdapter;
import yiqi.bazi.adapter.VideoListAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.CourseComment;
import yiqi.bazi.ben.CourseDetail;
import yiqi.bazi.ben.Music;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.SeekBarIndicated;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.event.PlayEvent;
import selnovio.com.mylibrary.common.music.model.Song;
import selnovio.com.mylibrary.common.music.player.MusicPlayer;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 专家详情—课程
 */
public class ExpertCourseFragment extends Fragment implements View.OnClickListener {

    public static final String SCHOOL_ID = "schoolId";
    public static final String ORDER_NO = "orderNo";
    public static final String AUDIO_URL = "AudioUrl";
    /**
     * Extra key under which `gotoVideoOrder` passes the current `course` to the order screen.
     */
    public static final String COURSE = "course";
    public static final String EXPERT_NAME = "expertName";
    public static final String IS_PLAING = "isPlaying";
    /**
     * `Message.what` codes that the worker runnables put on their result messages. Code 0 is kept
     * for the once-a-second seek-bar tick in `handleMessage`, so none of these may be 0.
     */
    private static final int DATA_BACK = 1;
    private static final int SCRIBE_DATA_BACK = 2;
    private static final int COMMENT_BACK = 3;
    private static final int FOLLOW_DATA_BACK = 4;
    private static final int SEND_DATA_BACK = 5;
    private static final int READ_BACK = 6;
    private static final int DINGYUEABLE_DATA_BACK = 7;
    private static final int CANCEL_SCRIBE_DATA_BACK = 8;
    private static final int SHARE_DATA_BACK = 16;
    private static final int SHARE = 9;
    /**
     * Reused event object whose action is changed and reposted for pause, resume and seek.
     * `onDestroy` nulls it, and the tick in `handleMessage` only reschedules itself while it is
     * non-null.
     */
    PlayEvent playEvent;
    /**
     * Songs handed to the player, built in chapter order from only the chapters whose `IsFree`
     * ends up true. It is null until the first detail parse, and `onActivityResult` appends the
     * chapters unlocked by a purchase.
     */
    List<Song> queue = null;
    /**
     * One entry per chapter in server order, shown by `mAdapter`. `isChoose` and `isPlay` on each
     * entry drive how its row looks, so every change to them is followed by
     * `notifyDataSetChanged`.
     */
    List<Music> musics = new ArrayList<>();
    private TextView tvTitle, tvSubTitle;
    private ImageView ivLogo;
    private TextView tvNum;
    private TextView tvCount;
    private TextView tvDes;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvDesc2;
    private TextView tvAskCount;
    private TextView tvOrderTip;
    private TextView tvDesc3;
    private RecyclerView recyclerView;
    private RecyclerView recycleview;
    private VideoListAdapter mAdapter;
    private CourseCommentAdapter mAdapter2 = null;
    /**
     * Run flags for the worker runnables. Each is set true just before its runnable is queued, and
     * the runnable clears it after one request. `onDestroy` clears them all, so a runnable that
     * has not started yet skips its request entirely.
     */
    private boolean isRun = false;
    private boolean isScribeRun = false;
    private boolean isCancelScribeRun = false;
    private boolean isCommentRun = false;
    private boolean isMakeCommentRun = false;
    private String orderNo = "";
    /**
     * Whether this page believes its chapter is playing. `play` flips it as its last step, so code
     * that wants a given outcome after `play` must set the opposite first.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    /**
     * True until this page first hands the queue to the player. While it is true, `play` starts
     * from `playPosition`; once false, `play` only posts RESUME. `setSeekBar` sets it back to true
     * when the track has reached its end.
     */
    private boolean isFirstPlay = true;
    private ImageView ivAudioPlay;
    private TextView tvStartTime, tvEndTime;
    private SeekBarIndicated playSeekBar;
    int titleTop = 0;
    private TextView tvFollow, tv_dingyue;
    private long currentPlayTime = 0;
    /**
     * Index of the selected chapter in `musics`. It is also passed to `MusicPlayer.setQueue` as
     * the start index into `queue`.
     */
    private int playPosition = 0;
    /**
     * Elapsed minutes and seconds shown in `tvStartTime`. They are recomputed from millisecond
     * positions by `setSeekBar` and the seek listener, and zeroed on track start and completion.
     */
    private int second = 0;
    private int min = 0;
    /**
     * Duration in ms of the current track, made non-negative with `Math.abs`. It caps seek-bar
     * progress and is the limit for the 15-second forward jump.
     */
    private int total = 0;
    /**
     * Last seek-bar progress, recorded while `isSeekBarDrag` is true. The 15-second back and
     * forward buttons start from this value.
     */
    private int currentProgress = 0;
    /**
     * False from the moment this page asks the player to start a track until the PLAY_START event
     * or `setSeekBar`. While false, list taps, previous/next and pausing through `play` are
     * ignored.
     */
    boolean recyclerCanClick = true;
    private boolean isTouchSeekbar = false;
    /**
     * -1 means not yet known. `mExpertId` is replaced by the value in the detail response, and the
     * status check only runs once it is not -1.
     */
    private int mSchoolId = -1;
    private int mExpertId = -1;
    private String mExpertName = "";
    /**
     * URL of the chapter the player was already on when this page loaded. It is only set together
     * with `isLastPagePlaying`, and rows whose `AudioUrl` equals it are marked as playing.
     */
    private String mAudioUrl = null;
    private String memberId = "0";
    private String memberName = "";
    /**
     * Set while parsing when any chapter is left out of `queue`. When true, the activity's buy bar
     * is shown instead of the comment bar; a successful purchase clears it.
     */
    private boolean hasNotBuy = false;
    private RelativeLayout rlMusic;
    private RelativeLayout rlMulu;
    private FragmentInteraction fragmentInteraction;
    /**
     * True at start and after PLAY_COMPLETE, and while true the forward button does nothing. The
     * back button and `setSeekBar` clear it.
     */
    private boolean isComplete = true;
    /**
     * When true, seek-bar changes update the time label and releasing the thumb seeks the player.
     * It is set false while a newly chosen track is loading and true again on PLAY_START.
     */
    private boolean isSeekBarDrag = false;
    private boolean isFollow = false;
    /**
     * 1-based page of the next comment request, ten comments per page. It is only advanced when
     * the last response shows more comments remain.
     */
    private int pageIndex = 1;
    private TextView tvSubDes;
    private TextView tvDetail, tvMulu;
    SharedPreferences share = null;
    /**
     * Refreshed from `UserUtils` on every `onResume`. Only the value 1 lets follow, `tv_dingyue`
     * and `sendComment` proceed; any other value shows the bind-phone dialog.
     */
    private int isMobileEffective = -1;
    private TextView tv_more;
    /**
     * Every comment loaded so far, across all pages. The whole list is handed to `mAdapter2` after
     * each page.
     */
    private List<CourseComment> userCommentList = new ArrayList<>();
    /**
     * True when, during the detail parse, the player was already on one of this course's chapters.
     * The page then takes over the running playback instead of preparing the first chapter.
     */
    private boolean isLastPagePlaying = false;
    private Dialog dialog;
    private ObjectAnimator rotation;
    NestedScrollView scrollView;
    /**
     * Static, so it is one value shared by every instance and visible to other classes. It is set
     * false whenever this page asks the player to start a track, and true again on PLAY_START.
     */
    public static Boolean isCanBack = true;
    /**
     * `TotalCount` from the last comment response. It is compared with `pageIndex * 10` to decide
     * whether more pages exist.
     */
    int PageCount = 0;
    private LinearLayout llBottom2, llTitle;
    private RelativeLayout tv_comment_title;
    private LinearLayout llContent;
    private boolean isReadRun = false;
    private boolean isDingyueRun = false;
    private boolean isDingyue = false;
    private boolean isShareRun = false;
    private String expertUrl = "";
    String shareUrl = "";
    String shareTitle = "";
    String shareText = "";
    private Course course;
    private String sendStr = "";
    /**
     * Offset read from the `mViewPagerTop` argument and added to section tops when `onClick`
     * scrolls to the chapter list or the comments.
     */
    private int mTop = -1;
    private BroadcastReceiverMgr mBroadcastReceiver;
    /**
     * Pattern shared by every runnable below: one blocking web-service call on a pool thread, with
     * the raw string wrapped in a Bundle under "result" and sent to `handler` with its code.
     * Clearing the flag at the end makes the loop body run once. If the flag is already false when
     * the thread starts, nothing is sent.
     */
    private Runnable readRun = new Runnable() {

        @Override
        public void run() {
            while (isReadRun) {
                String result = SharedWebServerData.updateOrderReadV2(
                        UserUtils.getMemberId(ExpertCourseFragment.this.getActivity()), ExpertCourseFragment.this.orderNo);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = READ_BACK;
                handler.sendMessage(msg);
                isReadRun = false;
            }
        }
    };
    private Runnable dingyueAbleRun = new Runnable() {

        @Override
        public void run() {
            while (isDingyueRun) {
                // The school and expert ids are sent as decimal strings. `parseData` and
                // `onResume` only start this runnable once `mExpertId` is not -1.
                String result = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(getActivity()), mSchoolId + "", mExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DINGYUEABLE_DATA_BACK;
                handler.sendMessage(msg);
                isDingyueRun = false;
            }
        }
    };
    private Runnable shareRun = new Runnable() {

        @Override
        public void run() {
            while (isShareRun) {
                // Requests the school app settings for this school and expert, and posts the
                // result under `SHARE_DATA_BACK` (16).
                String result = SharedWebServerData.getExpertSchoolAppSetting(mSchoolId + "", mExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SHARE_DATA_BACK;
                handler.sendMessage(msg);
                isShareRun = false;
            }
        }
    };
    /**
     * Avatar display options: the same default head is shown while loading, for an empty URI and
     * on failure. Images are drawn with a 360 corner radius and cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head).showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true).cacheOnDisc(true).build();
    private Runnable scribeRun = new Runnable() {

        @Override
        public void run() {
            while (isScribeRun) {
                // The mobile number comes from the "ShareLoginTag" preferences and is empty when
                // absent. This call uses the same endpoint as `followRun`, but passes the real
                // school id and "1" where `followRun` passes "0" and "0".
                SharedPreferences preference = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String Mobile = preference.getString("Mobile", "");
                String result = SharedWebServerData.FollowExpert_UserClickLog(mSchoolId + "", mExpertId + "",
                        UserUtils.getMemberId(getActivity()), Mobile, "1", IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isScribeRun = false;
            }
        }
    };
    private Runnable cancelScribeRun = new Runnable() {

        @Override
        public void run() {
            while (isCancelScribeRun) {
                // Only the member id and school id are needed to undo; the response is handled by
                // `parseCancelScribeData`.
                String result = SharedWebServerData.cancleFollowExpertInSchoolDetail(UserUtils.getMemberId(getActivity()), mSchoolId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = CANCEL_SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isCancelScribeRun = false;
            }
        }
    };
    private Runnable followRun = new Runnable() {

        @Override
        public void run() {
            // Here `isFollow` works as the run flag for this one request, not as a record of
            // follow state; `sendFollow` sets it.
            while (isFollow) {
                SharedPreferences preference = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String Mobile = preference.getString("Mobile", "");
                String result = SharedWebServerData.FollowExpert_UserClickLog("0", mExpertId + "",
                        UserUtils.getMemberId(getActivity()), Mobile, "0", IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = FOLLOW_DATA_BACK;
                handler.sendMessage(msg);
                isFollow = false;
            }
        }
    };
    private Runnable makeCommentRun = new Runnable() {

        @Override
        public void run() {
            while (isMakeCommentRun) {
                SharedPreferences preference = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String Mobile = preference.getString("Mobile", "");
                // Reads `course.getSchoolId()`, and `course` is only set once `parseData`
                // succeeds, so a comment can only be sent after the detail has loaded. `sendStr`
                // is the text stored by `sendComment`.
                String result = SharedWebServerData.makeSchoolComment(memberId, memberName, orderNo, course.getSchoolId() + "",
                        sendStr, Mobile);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SEND_DATA_BACK;
                handler.sendMessage(msg);
                isMakeCommentRun = false;
            }
        }
    };
    /**
     * Created while the fragment is constructed on the main thread, so `handleMessage` runs there.
     * That matters because each parse method it calls touches views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = 0;

            switch (msg.what) {
                // Progress tick: while `isPlaying`, it copies the player's current position in ms
                // into the seek bar and then reschedules itself in one second. `pause` and
                // `onDestroy` remove pending ticks, and the chain stops once `playEvent` is null.
                case 0:
                    if (playEvent != null) {
                        if (isPlaying) {
                            time = MusicPlayer.getPlayer().getCurrentPosition();
                            playSeekBar.setProgress(time);
                        }
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case DATA_BACK:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case SCRIBE_DATA_BACK:// 预约
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseScribeData(result);
                    break;
                case COMMENT_BACK:
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseCommentData(result);
                    break;
                case FOLLOW_DATA_BACK:
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseFolowData(result);
                    break;
                case SEND_DATA_BACK:
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseMakeCommentData(result);
                    break;
                case READ_BACK:
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseData6(result);
                    break;
                case DINGYUEABLE_DATA_BACK:// 判断可订阅
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseDingyueableData(result);
                    break;
                case CANCEL_SCRIBE_DATA_BACK:// 取消预约
                    bundle = msg.getData();
                    result = bundle.getString("result");
                    parseCancelScribeData(result);
                    break;
                default:
                    break;
            }
        }

    };
    private Runnable courseRun = new Runnable() {

        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetExpertSchoolDetail_UserClickLog(mSchoolId + "", orderNo, memberId, IpGetUtil.getIPAddress(getActivity()));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    private Runnable commentRun = new Runnable() {

        @Override
        public void run() {
            while (isCommentRun) {
                String result = SharedWebServerData.getSchoolCommentList(mSchoolId + "", pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };

    /**
     * The service returns XML-wrapped text, which `splitXMLToJSon` turns into JSON. The server's
     * `ReturnMsg` is always toasted first; a non-"ok" status, a missing key (`getString` throws)
     * or bad JSON adds a failure toast. Only "ok" clears `isDingyue` and resets the `tv_dingyue`
     * label.
     */
    private void parseCancelScribeData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.getString("Status");
            String msg = object.getString("ReturnMsg");
            ToastUtil.showShortToast(msg);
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
     * `getString` turns a JSON boolean into text, so both `true` and "true" for `IsSub` count as
     * set. Any other value sets `isDingyue` false. Parse errors are only logged and leave the
     * label as it was.
     */
    private void parseDingyueableData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String IsSub = object.getString("IsSub");
            if ("true".equals(IsSub)) {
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
     * Handles the `readRun` response; failures, including a null result, change nothing on screen.
     */
    private void parseData6(String result) {
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.optString("Status");
            if ("ok".equals(status)) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `sendStr` is cleared before the null check, so the next `sendComment` starts fresh whatever
     * the outcome. The comment list is not reloaded here.
     */
    private void parseMakeCommentData(String result) {
        showProgress(false);
        sendStr = "";
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.optString("Status");
            String msg = object.optString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {
                ToastUtil.showShortToast("发表评论成功!");
            } else {
                ToastUtil.showShortToast("发表评论失败!");

            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Only requests from `tv_more` have `pageIndex` above 1, and only those hide the progress
     * overlay here. The first page is requested together with the detail, whose own path hides the
     * overlay.
     */
    private void parseCommentData(String result) {
        if (pageIndex > 1) {
            showProgress(false);
        }
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            PageCount = object.optInt("TotalCount");
            JSONArray array = object.optJSONArray("CommentList");
            if (array != null && array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CourseComment>>() {
                }.getType();
                List<CourseComment> commentList = gson.fromJson(array.toString(), type);
                userCommentList.addAll(commentList);
                // Example with `TotalCount` 25: page 1 gives 10 < 25, so `pageIndex` becomes 2 and
                // "more" stays shown. Page 2 gives 20 < 25, so `pageIndex` becomes 3. Page 3 gives
                // 30 >= 25, so "more" is hidden and the all-loaded toast appears.
                if (pageIndex * 10 >= PageCount) {// 后面无数据则提示
                    ToastUtil.showShortToast("已全部加载完毕");
                    tv_more.setVisibility(View.GONE);
                } else {
                    ++pageIndex;
                    tv_more.setVisibility(View.VISIBLE);
                    tv_comment_title.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty first page hides the whole comment section: title, more button and
                // list. An empty later page only hides the more button.
                if (pageIndex == 1) {
                    tv_comment_title.setVisibility(View.GONE);
                    tv_more.setVisibility(View.GONE);
                    recycleview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("没有更多评论了");
                    tv_more.setVisibility(View.GONE);
                }
            }
            // The accumulated list, not just the new page, is passed on every call.
            mAdapter2.addItem(userCommentList);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * On "ok", sets `isDingyue` true and updates the label before the dialog; otherwise the
     * server's `ReturnMsg` is toasted. Parse errors are only logged, after the overlay has already
     * been hidden.
     */
    private void parseScribeData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.getString("Status");
            if ("ok".equals(status)) {
                tv_dingyue.setText("已订阅");
                isDingyue = true;
                showSubriDialog("恭喜您，本专辑更新课程章节时，我们将以消息推送的方式提供您，敬请留意。");
            } else {
                String msg = object.getString("ReturnMsg");
                ToastUtil.showShortToast(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follow changes no local state: success only shows the dialog, and failure toasts the server
     * message.
     */
    private void parseFolowData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String status = object.getString("Status");
            if ("ok".equals(status)) {
                showSubriDialog("恭喜您关注成功，我们将该专家新专辑动态以及相关活动或消息动态及时通知提醒您。");
            } else {
                String msg = object.getString("ReturnMsg");
                ToastUtil.showShortToast(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSubriDialog(String msg) {
        // The dialog is built once. Every call shows it with the text passed to that call.
        if (dialog == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_scribe, null);
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Touches outside do not close the dialog; the `tv_confirm` button dismisses it.
            dialog = DialogUtils.showDialog(getActivity(), view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        ((TextView) dialog.findViewById(R.id.message)).setText(msg);
    }

    /**
     * Adds one second to the clock and carries into minutes, so 00:59 becomes 01:00. Each field is
     * zero-padded below 10.
     */
    private void setTime() {
        ++second;
        if (second >= 60) {
            second = 0;
            min++;
        }
        tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second));
    }

    /**
     * Main detail handler. It fills the text views and the price in the activity, copies fields
     * into `course`, rebuilds `musics` and `queue`, then either prepares the first chapter or
     * adopts the audio the player is already on. A null result, a null parse or any exception
     * toasts a failure and hides the overlay.
     */
    private void parseData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("加载失败");
            showProgress(false);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            Type type = new TypeToken<CourseDetail>() {
            }.getType();
            CourseDetail courseDetail = gson.fromJson(result, type);
            if (courseDetail != null) {
                mExpertId = courseDetail.getExpertId();
                // The leading spaces indent the first line of each description paragraph.
                tvDesc.setText("        " + courseDetail.getDetail());
                tvDesc2.setText("       " + courseDetail.getItemDesc());
                tvDesc3.setText(courseDetail.getBuyNote());
                if (getActivity() != null)
                    ((ExpertMainActivity) getActivity()).setCourseFiar(DoubleUtil.clearXiaoshu(courseDetail.getPrice() + "") + "元", courseDetail.getZiXunCount());
                tvName.setText("主讲人：" + courseDetail.getExpertName());
                tvAskCount.setText("已有" + courseDetail.getZiXunCount() + "人咨询");
                tvDes.setText(courseDetail.getUpdateFre());
                tvNum.setText(courseDetail.getListenCount() + "人正在学习");
                tvCount.setText("共" + courseDetail.getChapterCount() + "章");

                // `course` is created once and overwritten on each parse. `gotoVideoOrder` and
                // `makeCommentRun` read it.
                if (course == null) {
                    course = new Course();
                }
                course.setSchoolId(courseDetail.getSchoolId());
                course.setExpertId(courseDetail.getExpertId());
                course.setExpertName(courseDetail.getExpertName());
                course.setPrice(courseDetail.getPrice());
                course.setCreateDate(courseDetail.getCreateDate());
                course.setChapterCount(courseDetail.getChapterCount());
                course.setDuration(courseDetail.getDuration());
                course.setItemDesc(courseDetail.getItemDesc());
                course.setLearnCount(courseDetail.getLearnCount());
                course.setListenCount(courseDetail.getListenCount());
                course.setMainSchoolName(courseDetail.getMainSchoolName());
                course.setSubSchoolName(courseDetail.getSubSchoolName());
                course.setUpdateFre(courseDetail.getUpdateFre());
                course.setBuyNote(courseDetail.getBuyNote());
                ImageLoader.getInstance().displayImage(courseDetail.getExpertAvatar(), ivLogo, options);

                List<CourseDetail.SchoolItemListBean> list = courseDetail.getSchoolItemList();
                Music music;
                Song sing;
                if (list != null) {
                    // Both lists are cleared in place, so parsing again does not duplicate rows,
                    // and the same `queue` object stays in use.
                    musics.clear();
                    if (queue != null) {
                        queue.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        CourseDetail.SchoolItemListBean bean = list.get(i);
                        // Once a chapter has matched, later chapters are compared against the
                        // saved `mAudioUrl`; before that, each is compared against the player's
                        // live URL. Example: if the player is on chapter 3, the title is first set
                        // from chapter 0, then at i = 3 `playPosition` becomes 3, the title
                        // switches and attach mode begins.
                        if (isLastPagePlaying) {
                            if (mAudioUrl.equals(bean.getAudioUrl())) {
                                playPosition = i;
                                tvTitle.setText(bean.getCataTitle());
                                tvSubTitle.setText(bean.getCataDesc());
                            }
                        } else {
                            String playUrl = MusicPlayer.getPlayer().getPlayingUrl();
                            if (playUrl != null && playUrl.equals(bean.getAudioUrl())) {
                                playPosition = i;
                                tvTitle.setText(bean.getCataTitle());
                                tvSubTitle.setText(bean.getCataDesc());
                                isLastPagePlaying = true;
                                mAudioUrl = bean.getAudioUrl();
                            } else {
                                if (i == 0) {
                                    tvTitle.setText(bean.getCataTitle());
                                    tvSubTitle.setText(bean.getCataDesc());
                                }
                            }
                        }
                        music = new Music();
                        music.CataId = bean.getCataId();
                        music.CoverImgUrl = bean.getCoverImgUrl();
                        music.CataTitle = bean.getCataTitle();
                        music.CataDesc = bean.getCataDesc();
                        music.UpdateFre = bean.getUpdateFre();
                        music.ItemName = bean.getItemName();
                        music.AudioUrl = bean.getAudioUrl();
                        // 有音频地址的章节可直接播放
                        if (music.AudioUrl == null || "".equals(music.AudioUrl)) {
                            music.IsFree = bean.isIsFree();
                        } else {
                            music.IsFree = true;
                        }

                        // Marks the row whose URL equals `mAudioUrl` as chosen and playing. While
                        // `mAudioUrl` is null, no row matches.
                        if (music.AudioUrl != null && music.AudioUrl.equals(mAudioUrl)) {
                            music.isChoose = true;
                            music.isPlay = true;
                        } else {
                            music.isChoose = false;
                            music.isPlay = false;
                        }
                        // On the last pass, if no chapter matched the player, the first row is
                        // marked chosen but not playing. For a one-chapter list `musics` is still
                        // empty at that point, so the current entry is marked instead.
                        if (i == list.size() - 1&&!isLastPagePlaying) {
                            Music first = musics.isEmpty() ? music : musics.get(0);
                            first.isChoose = true;
                            first.isPlay = false;
                        }
                        musics.add(music);
                        sing = new Song();
                        sing.setSchoolId(courseDetail.getSchoolId());
                        sing.setPath(bean.getAudioUrl());
                        sing.setExpertName(mExpertName);
                        sing.setSchoolName(bean.getCataTitle());
                        sing.setAvator(bean.getCoverImgUrl());
                        if (queue == null) {
                            queue = new ArrayList<>();
                        }
                        // Chapters not marked free are left out of `queue`. Queue positions
                        // therefore equal `musics` positions only up to the first chapter left
                        // out.
                        if (music.IsFree) {
                            queue.add(sing);
                        } else {
                            hasNotBuy = true;
                        }
                    }
                    mAdapter.addItem(musics);
                }
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                }
                // Without a running chapter, a separate event with PREPARE and only the first
                // queued song is posted. When PLAY START... the duration and content are filled in
                // later by the PREPARE_START branch of `onEvent`.
                if (!isLastPagePlaying) {
                    PlayEvent playEvent = new PlayEvent();
                    List<Song> streams = new ArrayList<>();
                    streams.add(queue.get(0));
                    playEvent.setmPrepareQueue(streams);
                    playEvent.setAction(PlayEvent.Action.PREPARE);
                    EventBus.getDefault().post(playEvent);
                } else {
                    // Setting `isPlaying` opposite to the player's static flag lets `play` sync
                    // the page. Example: if the player is playing, `isPlaying` starts false, so
                    // `play` posts RESUME, shows the pause icon and ends with `isPlaying` true. If
                    // the player is paused, `play` posts STOP and ends with `isPlaying` false.
                    isFirstPlay = false;
                    isPlaying = !PlayEvent.isPlaying;
                    play();
                    setSeekBar();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showProgress(false);
                            llContent.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
                // `initView` disabled the play button, so playback can only start once the
                // chapters are parsed.
                ivAudioPlay.setClickable(true);
                // Any chapter left out of the queue puts the activity's buy bar up and hides its
                // comment bar; otherwise the comment bar is shown.
                if (hasNotBuy) {
                    if (getActivity() != null) {
                        ((ExpertMainActivity) getActivity()).setLlBottom(View.VISIBLE, true);
                        ((ExpertMainActivity) getActivity()).setLlComment(View.GONE, false);
                    }
                    llBottom2.setVisibility(View.GONE);
                } else {
                    setCommentVisible();
                    llBottom2.setVisibility(View.GONE);
                }
                // The status check is only made for logged-in users once the expert id is known.
                if (UserUtils.isLanded(getActivity())) {
                    if (mExpertId != -1) {
                        isDingyueRun = true;
                        ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
                    }
                }
            } else {
                ToastUtil.showShortToast("加载失败");
                showProgress(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("加载失败");
            showProgress(false);
        }
    }

    /**
     * Syncs the clock and seek bar with the player: position and duration are read in ms, made
     * non-negative and shown as mm:ss. Example: 125000 ms gives min 2 and second 5, which shows
     * "02:05". If the position has reached the duration, everything is reset to 00:00 and
     * `isFirstPlay` is set so the next `play` starts the queue again.
     */
    private void setSeekBar() {
        recyclerCanClick = true;
        isComplete = false;
        if (MusicPlayer.getPlayer() != null) {
            isSeekBarDrag = true;
            second = 0;
            min = 0;
            int currentPosition = MusicPlayer.getPlayer().getCurrentPosition();
            int time = Math.abs(currentPosition);
            min = time / 1000 / 60;
            second = time / 1000 % 60;
            String s;
            if (second >= 10) {
                s = String.valueOf(second).substring(0, 2);
            } else {
                s = "0" + second;
            }
            tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + s);
            int duration = MusicPlayer.getPlayer().getDuration();
            duration = Math.abs(duration);
            total = duration;
            int m0 = duration / 1000 / 60;
            int s0 = duration / 1000 % 60;
            String ss;
            if (s0 >= 10) {
                ss = String.valueOf(s0).substring(0, 2);
            } else {
                ss = "0" + s0;
            }
            tvEndTime.setText((m0 < 10 ? "0" + m0 : m0) + ":" + ss);
            playSeekBar.setMax(duration < 0 ? -duration : duration);
            playSeekBar.setProgress(time);
            if (total - currentPosition > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                handler.removeMessages(0);
                second = 0;
                min = 0;
                tvStartTime.setText("" + "00:00");
                playSeekBar.setProgress(0);
                isFirstPlay = true;
            }
        }
    }

    /**
     * The three values are stored under the keys "EXPERT_ID", "SCHOOL_ID" and "mViewPagerTop",
     * which `onCreate` reads back.
     */
    public static ExpertCourseFragment newInstance(int mExpertId, int mSchoolId, int top) {
        ExpertCourseFragment fragment = new ExpertCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXPERT_ID", mExpertId);
        bundle.putInt("SCHOOL_ID", mSchoolId);
        bundle.putInt("mViewPagerTop", top);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so String events reach `onEvent` for
        // the whole life of the fragment, even while its view is gone.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mExpertId = getArguments().getInt("EXPERT_ID");
            mSchoolId = getArguments().getInt("SCHOOL_ID");
            mTop = getArguments().getInt("mViewPagerTop");
        }
        share = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        playEvent = new PlayEvent();
        // The member id and name are read only when logged in. Otherwise `memberId` stays "0" for
        // the detail request; `onResume` refreshes both.
        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
            memberName = share.getString("Name", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view triggers `getData`, so recreating the view requests the detail and the
        // current comment page again.
        View view = inflater.inflate(R.layout.fragment_expert_course, null);
        initView(view);
        getData();
        return view;
    }

    /**
     * The detail and the first comment page are requested in parallel behind the progress overlay.
     * Without a network connection, only a toast is shown.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            showProgress(true);
            ThreadPoolManager.getsInstance().execute(courseRun);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    private void initView(View view) {
        llTitle = ViewUtls.find(view, R.id.ll_title);
        tvTitle = ViewUtls.find(view, R.id.tv_title);
        tv_comment_title = ViewUtls.find(view, R.id.tv_comment_title);
        tvSubTitle = ViewUtls.find(view, R.id.tv_sub_title);
        ivLogo = ViewUtls.find(view, R.id.image);
        tvNum = ViewUtls.find(view, R.id.tv_num);
        tvCount = ViewUtls.find(view, R.id.tv_count);
        tvDes = ViewUtls.find(view, R.id.tv_time);
        tvName = ViewUtls.find(view, R.id.tv_name);
        tvDesc = ViewUtls.find(view, R.id.tv_desc);
        tvDesc2 = ViewUtls.find(view, R.id.tv_desc2);
        tvAskCount = ViewUtls.find(view, R.id.tv_ask_count);
        tvOrderTip = ViewUtls.find(view, R.id.tv_order_tip);
        tvDesc3 = ViewUtls.find(view, R.id.tv_desc3);
        recyclerView = ViewUtls.find(view, R.id.recyclerview);
        recycleview = ViewUtls.find(view, R.id.recycleview);
        rlMulu = ViewUtls.find(view, R.id.rl_mulu);
        tvDetail = ViewUtls.find(view, R.id.tv_detail);
        tvMulu = ViewUtls.find(view, R.id.tv_mulu);
        tvStartTime = ViewUtls.find(view, R.id.tv_start_time);
        tvEndTime = ViewUtls.find(view, R.id.tv_end_time);
        playSeekBar = ViewUtls.find(view, R.id.playSeekBar);
        scrollView = ViewUtls.find(view, R.id.scrollView);
        tvSubDes = ViewUtls.find(view, R.id.tv_sub_des);
        ivAudioPlay = ViewUtls.find(view, R.id.iv_audio_play);
        tv_more = ViewUtls.find(view, R.id.tv_more);
        tvFollow = ViewUtls.find(view, R.id.tv_follow);
        tv_dingyue = ViewUtls.find(view, R.id.tv_dingyue);
        llContent = ViewUtls.find(view, R.id.ll_content);
        llBottom2 = ViewUtls.find(view, R.id.ll_bottom2);
        tvFollow.setOnClickListener(this);
        // With no order number, the activity's comment bar is hidden and the content has no bottom
        // padding. Otherwise the comment bar is shown and 60 dp of bottom padding leaves room for
        // it.
        if (orderNo == null || "".equals(orderNo)) {
            if (getActivity() != null) {
                ((ExpertMainActivity) getActivity()).setLlComment(View.GONE, false);
            }
            ViewUtls.find(view, R.id.ll_content).setPadding(0, 0, 0, 0);
        } else {
            setCommentVisible();
            ViewUtls.find(view, R.id.ll_bottom2).setVisibility(View.GONE);
            ViewUtls.find(view, R.id.ll_content).setPadding(0, 0, 0, UnitConverterUtils.dip2px(getActivity(), 60f));
        }
        ViewUtls.find(view, R.id.iv_audio_back).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_pre).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_next).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_forwad).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_play).setOnClickListener(this);
        // Stays disabled until `parseData` has built the chapter lists.
        ViewUtls.find(view, R.id.iv_audio_play).setClickable(false);
        ViewUtls.find(view, R.id.tv_more).setOnClickListener(this);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for `setProgress` calls made in code, such as the tick, so
                // `currentProgress` and the time label follow playback. Progress above `total` is
                // clamped to it first.
                if (isSeekBarDrag) {
                    if (progress > total) {
                        progress = total;
                    }
                    currentProgress = progress;
                    min = progress / 1000 / 60;
                    second = progress / 1000 % 60;
                    String s;
                    if (second >= 10) {
                        s = String.valueOf(second).substring(0, 2);
                    } else {
                        s = "0" + second;
                    }
                    tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + s);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = true;
                NewVideoActivity.isChange = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = false;
                // Releasing the thumb seeks the player, but only while `isSeekBarDrag` is true;
                // while a track is loading the release is ignored.
                if (isSeekBarDrag) {
                    int time = seekBar.getProgress();
                    changeVideoProgress(time);
                }
            }
        });
        ViewUtls.find(view, R.id.tv_ask).setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvMulu.setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_pingjia).setOnClickListener(this);
        ViewUtls.find(view, R.id.tv_dingyue).setOnClickListener(this);
        // The listener removes itself on its first call, so `titleTop` is measured once after the
        // first layout.
        llTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleTop = llTitle.getTop();
            }
        });

        initRecyclerview();

        recycleview.setFocusable(false);
        recycleview.setFocusableInTouchMode(false);
        recycleview.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(linearLayout);
    }

    /**
     * Shows the activity's comment bar and hides its buy bar; without an attached activity it does
     * nothing.
     */
    private void setCommentVisible() {
        if (getActivity() != null) {
            ((ExpertMainActivity) getActivity()).setLlBottom(View.GONE, false);
            ((ExpertMainActivity) getActivity()).setLlComment(View.VISIBLE, true);
        }
    }

    /**
     * Sends one tick at once so the seek bar updates, then posts SEEK with the target in ms
     * through the shared event.
     */
    private void changeVideoProgress(int time) {
        if (playEvent != null && (second >= 0 || min >= 0)) {
            handler.sendEmptyMessage(0);
            playEvent.setSeekTo(time);
            playEvent.setAction(PlayEvent.Action.SEEK);
            EventBus.getDefault().post(playEvent);
        }
    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayout);
        mAdapter = new VideoListAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter2 = new CourseCommentAdapter(getActivity());
        recycleview.setAdapter(mAdapter2);
        // Tapping the selected row toggles play and pause. Tapping another free row restarts the
        // player at that index and moves the selection. Tapping a row not marked free stops
        // playback and keeps the current row chosen, then shows the buy dialog, or the login
        // screen when logged out.
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (!recyclerCanClick) {
                    return;
                }
                Music music = musics.get(position);
                if (playPosition == position) {
                    NewVideoActivity.isChange = true;
                    play();
                    return;
                }
                if (music.IsFree) {
                    currentPlayTime = 0;
                    recyclerCanClick = false;
                    if (playEvent == null) {
                        playEvent = new PlayEvent();
                    }
                    tvTitle.setText(music.CataTitle);
                    tvSubTitle.setText(music.CataDesc);
                    music.isPlay = true;
                    music.isChoose = true;
                    if (isFirstPlay) {
                        isFirstPlay = false;
                    }
                    isPlaying = true;
                    isSeekBarDrag = false;
                    NewVideoActivity.isChange = true;
                    playEvent.setQueue(queue);
                    // `position` is the `musics` index but is used here as the start index into
                    // `queue`.
                    MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), position);
                    isCanBack = false;

                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);

                    // The old row is cleared after the new one is marked; the two differ because
                    // the same-row case returned earlier.
                    music = musics.get(playPosition);
                    music.isChoose = false;
                    music.isPlay = false;
                    mAdapter.notifyDataSetChanged();

                    playPosition = position;
                } else {
                    if (UserUtils.isLanded(getActivity())) {
                        ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                        if (isPlaying) {
                            if (playEvent != null) {
                                playEvent.setAction(PlayEvent.Action.STOP);
                                EventBus.getDefault().post(playEvent);
                            }
                        }
                        isPlaying = false;
                        music = musics.get(playPosition);
                        music.isChoose = true;
                        music.isPlay = false;
                        mAdapter.notifyDataSetChanged();
                        if (getActivity() == null) {
                            ToastUtil.showShortToast("该节课程为付费课程，请购买完整课程后继续学习");
                        } else
                            ((ExpertMainActivity) getActivity()).showBuyDialog("该节课程为付费课程，请购买完整课程后继续学习");
                    } else {
                        UserUtils.startChooseLanding(getActivity(), "yiwen");
                    }
                }
            }
        });
    }

    /**
     * Toggles playback of `playPosition`. A pause is refused while a track is still starting. The
     * first start either posts PLAY (chapter 0) or sets the player's queue at `playPosition`, then
     * blocks clicks until PLAY_START. Later starts only post RESUME.
     */
    private void play() {
        if (queue != null && queue.size() > 0) {
            final Music music = musics.get(playPosition);
            if (isPlaying) {
                if (!recyclerCanClick) {
                    return;
                }
                music.isPlay = false;
                pause();
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
            } else {
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                }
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

                music.isPlay = true;
            }
            mAdapter.notifyDataSetChanged();
            // The early return for a track that is still starting skips this flip, so `isPlaying`
            // stays true.
            isPlaying = !isPlaying;
        } else {
            // This toast is reached when no chapter is free, because `queue` is then empty or
            // null.
            ToastUtil.showShortToast("无法播放");
        }
    }


    /**
     * Shows or hides the host activity's progress overlay through the `FragmentInteraction` set in
     * `onAttach`.
     */
    private void showProgress(boolean isShow) {
        if (fragmentInteraction != null) {
            fragmentInteraction.showProgress(isShow);
        }
    }

    /**
     * Starts `readRun`; without a network connection the update is skipped with no message.
     */
    private void updateOrderReadV2() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                MobclickAgent.onEvent(getActivity(), "Youshenduwu_buy");
                if (UserUtils.isLanded(getActivity())) {
                    gotoVideoOrder();
                } else {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                }
                break;
            case R.id.tv_ask:
                MobclickAgent.onEvent(getActivity(), "Youshenduwu_zixun");
                Intent intent = new Intent(getActivity(), ExpertDetailActivity.class);
                intent.putExtra("ExpertId", mExpertId);
                intent.putExtra("serviceId", -1);
                intent.putExtra("serviceName", "");
                intent.putExtra("constationType", -1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_audio_play:
                NewVideoActivity.isChange = true;
                play();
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
                NewVideoActivity.isChange = true;
                // Jump forward 15 s, capped at the end. Example: `total` 200000 and
                // `currentProgress` 190000 leave only 10000, so it seeks to 200000. At 100000 it
                // seeks to 115000.
                int time = total - currentProgress >= 15000 ? currentProgress + 15000 : total;
                playSeekBar.setProgress(time);
                changeVideoProgress(time);
                playSeekBar.setProgress(time);
                break;
            case R.id.iv_audio_back:
                if (currentProgress == 0) {
                    return;
                }
                NewVideoActivity.isChange = true;
                isComplete = false;
                // Jump back 15 s, floored at 0: 40000 goes to 25000 and 10000 goes to 0. It also
                // clears `isComplete`, so forward works again after rewinding a finished track.
                time = currentProgress >= 15000 ? currentProgress - 15000 : 0;
                playSeekBar.setProgress(time);
                changeVideoProgress(time);
                break;
            case R.id.tv_follow:
                if (!UserUtils.isLanded(getActivity())) {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                } else {
                    // Follow needs a login and then a bound phone (`isMobileEffective` 1);
                    // otherwise the login screen or the bind dialog is shown.
                    if (isMobileEffective == 1) {
                        sendFollow();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以关注该课程");
                    }
                }
                break;
            case R.id.tv_detail:
                tvDetail.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMulu.setTextColor(Color.parseColor("#313131"));
                break;
            case R.id.tv_mulu:
                // Scrolling waits 100 ms; the target is the section's top plus `mTop`.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        scrollView.scrollTo(0, rlMulu.getTop() + mTop);
                    }
                }, 100);
                break;
            case R.id.tv_dingyue:
                if (!UserUtils.isLanded(getActivity())) {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                } else {
                    if (isMobileEffective == 1) {
                        scribe();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以订阅该内容");
                    }
                }
                break;
            case R.id.tv_pingjia:
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        scrollView.scrollTo(0, tv_comment_title.getTop() + mTop);
                    }
                }, 100);

                break;
            case R.id.tv_more:
                getCommentList();
                break;
        }
    }

    /**
     * Request code 100 is handled in `onActivityResult`, which unlocks every chapter when the
     * result is RESULT_OK.
     */
    public void gotoVideoOrder() {
        Intent intent = new Intent(getActivity(), VideoOrderActivity.class);
        intent.putExtra(COURSE, course);
        startActivityForResult(intent, 100);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Offers only a go-to-bind button, which opens `BindingPhone` with type 0.
     */
    private void showBindPhoneDialog(String message) {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * Called with the text from the activity's comment bar. The phone-binding check comes before
     * the empty-text check, and `sendStr` keeps the text until `parseMakeCommentData` clears it.
     */
    public void sendComment(String sendData) {
        if (isMobileEffective != 1) {
            showBindPhoneDialog("请先绑定手机号后才可以发表评论");
            return;
        }
        sendStr = sendData;
        if ("".equals(sendStr)) {
            ToastUtil.showShortToast("请输入要评论的内容");
        } else {
            if (CheckNet.isNetworkConnected(getActivity())) {
                isMakeCommentRun = true;
                showProgress(true);
                ThreadPoolManager.getsInstance().execute(makeCommentRun);
            } else {
                ToastUtil.showShortToast("请检查网络设置");
            }
        }
    }

    private void sendFollow() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isFollow = true;
            showProgress(true);
            ThreadPoolManager.getsInstance().execute(followRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void getCommentList() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            showProgress(true);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The `tv_dingyue` button toggles: when `isDingyue` is true the undo request is sent,
     * otherwise the other one. Both parse methods hide the overlay shown here.
     */
    private void scribe() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            if (isDingyue) {
                MobclickAgent.onEvent(getActivity(), "cancel_scribe_course");
                isCancelScribeRun = true;
                ThreadPoolManager.getsInstance().execute(cancelScribeRun);
            } else {
                MobclickAgent.onEvent(getActivity(), "scribe_course");
                isScribeRun = true;
                ThreadPoolManager.getsInstance().execute(scribeRun);
            }
            showProgress(true);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Pausing posts STOP and cancels pending ticks; `play` later continues with RESUME because
     * `isFirstPlay` is false by then.
     */
    private void pause() {
        if (playEvent != null) {
            handler.removeMessages(0);
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
        }
    }

    /**
     * Moves the selection back one row and restarts the player at the new index, then blocks
     * further input until PLAY_START. On the first chapter it only shows a toast.
     */
    private void previos() {
        if (!recyclerCanClick) {
            return;
        }
        if (playPosition > 0) {
            NewVideoActivity.isChange = true;
            if (this.playEvent == null) {
                this.playEvent = new PlayEvent();
            }
            this.playEvent.setQueue(queue);
            currentPlayTime = 0;

            Music music = musics.get(playPosition);
            music.isPlay = false;
            music.isChoose = false;
            music = musics.get(--playPosition);
            music.isPlay = true;
            music.isChoose = true;
            mAdapter.notifyDataSetChanged();
            isSeekBarDrag = false;
            MusicPlayer.getPlayer().setQueue(this.playEvent.getQueue(), playPosition);
            isCanBack = false;
            isPlaying = true;
            tvTitle.setText(musics.get(playPosition).CataTitle);
            tvSubTitle.setText(musics.get(playPosition).CataDesc);
            recyclerCanClick = false;
        } else {
            ToastUtil.showShortToast("当前章节已经为第一章节了");
        }
    }

    /**
     * The bound is the size of `queue`, not `musics`. At the end, a logged-in user is shown the
     * buy prompt if some chapters were left out of the queue, otherwise a no-more-chapters toast.
     */
    private void next() {
        if (!recyclerCanClick) {
            return;
        }
        if (queue != null && playPosition < queue.size() - 1) {
            NewVideoActivity.isChange = true;
            if (this.playEvent == null) {
                this.playEvent = new PlayEvent();
            }
            this.playEvent.setQueue(queue);
            currentPlayTime = 0;
            playNext();
            MusicPlayer.getPlayer().setQueue(this.playEvent.getQueue(), playPosition);
            isSeekBarDrag = false;
            isPlaying = true;
            recyclerCanClick = false;
        } else {
            if (UserUtils.isLanded(getActivity())) {
                if (queue != null && musics != null && queue.size() < musics.size()) {
                    if (getActivity() == null) {
                        ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                    } else
                        ((ExpertMainActivity) getActivity()).showBuyDialog("下一节为付费课程，请购买完整课程后继续学习");
                } else {
                    ToastUtil.showShortToast("没有下一章节了");
                }
            } else {
                UserUtils.startChooseLanding(getActivity(), "yiwen");
            }
        }
    }

    /**
     * The host activity must implement `FragmentInteraction`; otherwise attaching throws
     * `IllegalArgumentException`.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        fragmentInteraction = (FragmentInteraction) activity;
    }

    /**
     * Clearing the run flags before cancelling means a runnable that has not started sends
     * nothing. Removing all handler messages afterwards drops pending results and ticks.
     */
    @Override
    public void onDestroy() {
        isPlaying = false;
        isRun = false;
        isScribeRun = false;
        isCommentRun = false;
        isMakeCommentRun = false;
        isReadRun = false;
        isDingyueRun = false;
        isCancelScribeRun = false;
        isShareRun = false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(makeCommentRun);
        ThreadPoolManager.getsInstance().cancel(dingyueAbleRun);
        ThreadPoolManager.getsInstance().cancel(cancelScribeRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        EventBus.getDefault().unregister(this);
        if (playEvent != null) {
            playEvent = null;
        }
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);//反注册广播接收者
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Receives String broadcasts on EventBus. Each branch except "Phone_coming" and the login one
     * first uses `checkIsPlaying` to ignore events while the player is not on this page's selected
     * chapter.
     */
    @Subscribe
    public void onEvent(String msg) {
        // The prepared track's length becomes the end time and `total`; the content is revealed
        // and the overlay hidden.
        if ("yiqi.bazi.PREPARE_START".equals(msg)) {
            if (MusicPlayer.getPlayer() != null) {
                showProgress(false);
                llContent.setVisibility(View.VISIBLE);
                int duration = MusicPlayer.getPlayer().getPrepareDuration();
                duration = Math.abs(duration);
                total = duration;
                int m0 = duration / 1000 / 60;
                int s0 = duration / 1000 % 60;
                String ss;
                if (s0 >= 10) {
                    ss = String.valueOf(s0).substring(0, 2);
                } else {
                    ss = "0" + s0;
                }
                tvEndTime.setText((m0 < 10 ? "0" + m0 : m0) + ":" + ss);
            }
        } else if ("yiqi.bazi.PLAY_START".equals(msg)) {
            if (checkIsPlaying())
                return;
            if (musics == null || musics.size() <= 0)
                return;
            recyclerCanClick = true;
            // On PLAY_START, clicks are unblocked, both static flags are set and the clock
            // restarts at 0 with the new duration as the bar's maximum. A positive duration starts
            // the tick; a zero duration leaves the play icon and 00:00.
            PlayEvent.isPlaying = true;
            isCanBack = true;

            isComplete = false;
            if (MusicPlayer.getPlayer() != null) {
                final Music music = musics.get(playPosition);
                isSeekBarDrag = true;
                second = 0;
                min = 0;
                handler.removeMessages(0);
                playSeekBar.setProgress(0);
                int duration = MusicPlayer.getPlayer().getDuration();
                duration = Math.abs(duration);
                total = duration;
                int m0 = duration / 1000 / 60;
                int s0 = duration / 1000 % 60;
                String ss;
                if (s0 >= 10) {
                    ss = String.valueOf(s0).substring(0, 2);
                } else {
                    ss = "0" + s0;
                }
                tvEndTime.setText((m0 < 10 ? "0" + m0 : m0) + ":" + ss);
                playSeekBar.setMax(duration < 0 ? -duration : duration);
                if (total > 0) {
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                    tvStartTime.setText("" + "00:00");
                    handler.removeMessages(0);
                }
            }
        } else if ("yiqi.bazi.PLAY_NEXT".equals(msg)) {
            if (checkIsPlaying())
                return;
            if (queue == null) {
                return;
            } else {
                // While more songs are queued, only the selection moves on here. On the last one,
                // playback state is cleared and the toast depends on whether some chapters were
                // left out of the queue.
                if (playPosition < queue.size() - 1) {
                    currentPlayTime = 0;
                    playNext();
                } else {// 说明是最后一章
                    isPlaying = false;
                    PlayEvent.isPlaying = false;
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                    if (musics != null) {
                        Music music = musics.get(playPosition);
                        music.isPlay = false;
                        music.isChoose = true;
                        mAdapter.notifyDataSetChanged();
                        // 提示
                        if (queue.size() < musics.size()) {
                            ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                        } else {
                            ToastUtil.showShortToast("已播放全部章节了");
                        }
                    }
                }

            }

        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(msg)) {
            if (checkIsPlaying())
                return;
            // On completion the clock is reset. If more songs are queued, drag is disabled while
            // the next loads, and in attach mode the finished row is shown as stopped. On the last
            // song drag stays enabled. `isComplete` disables the forward button.
            second = 0;
            min = 0;
            if (playPosition < queue.size() - 1) {
                Music music;
                if (isLastPagePlaying) {
                    music = musics.get(playPosition);
                    music.isPlay = false;
                    music.isChoose = true;
                    mAdapter.notifyDataSetChanged();
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                } else {
                    isSeekBarDrag = false;
                }
            } else {
                isSeekBarDrag = true;
            }
            isComplete = true;

        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(msg)) {
            if (checkIsPlaying())
                return;
            isTalking = false;
            afterTalking();
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(msg)) {
            // During a call, `isPlaying` is kept and only the icon changes, so that `afterTalking`
            // can resume once the call ends.
            isTalking = true;
            if (isPlaying) {
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
            }
        } else if ("yiqi.bazi.app.login.success.broast".equals(msg)) {
            // After a successful login, the activity is asked to switch to its video screen.
            if (getActivity() != null) {
                ((ExpertMainActivity) getActivity()).goToVideoActivity();
            }
        }
    }

    /**
     * Moves the selection and titles one row forward without touching the player. `next` sets the
     * player's queue itself, and for PLAY_NEXT the player has already moved on.
     */
    private void playNext() {
        isCanBack = false;
        isPlaying = true;
        Music music = musics.get(playPosition);
        music.isPlay = false;
        music.isChoose = false;

        ++playPosition;
        music = musics.get(playPosition);
        music.isPlay = true;
        music.isChoose = true;
        mAdapter.notifyDataSetChanged();
        tvTitle.setText(musics.get(playPosition).CataTitle);
        tvSubTitle.setText(musics.get(playPosition).CataDesc);
    }

    /**
     * Resumes only when the page still believes it is playing and no call is in progress.
     */
    private void afterTalking() {
        if (playEvent != null && isPlaying && !isTalking) {
            playEvent.setAction(PlayEvent.Action.RESUME);
            EventBus.getDefault().post(playEvent);
            ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
        }
    }

    /**
     * 返回 true 表示播放器当前播放的不是本页选中的章节
     */
    private boolean checkIsPlaying() {
        // The result also stays true when `playPosition` is out of range or the player reports no
        // URL.
        boolean checkIsNotPlaying = true;
        if (musics != null && musics.size() > playPosition) {
            Music music = musics.get(playPosition);
            String playingUrl = MusicPlayer.getPlayer().getPlayingUrl();
            if (music != null && playingUrl != null) {
                if (playingUrl.equals(music.AudioUrl)) {
                    checkIsNotPlaying = false;
                }
            }
        }
        return checkIsNotPlaying;
    }

    @Override
    public void onResume() {
        // The phone-binding state and login are re-read every time the page returns. Logged-in
        // users get a fresh status check; logged-out users see the label from the cached
        // `isDingyue`. Audio is resumed only when the player is on this page's chapter.
        isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
            memberName = share.getString("Name", "");
            if (mExpertId != -1) {
                isDingyueRun = true;
                ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
            }
        } else {
            if (isDingyue) {
                tv_dingyue.setText("已订阅");
            } else {
                tv_dingyue.setText("订阅");
            }
        }
        if (!checkIsPlaying())
            afterTalking();
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            // After a successful order, every chapter is marked free and the newly unlocked ones
            // are appended to `queue` in chapter order, after the songs already there. The buy
            // bars are swapped for the comment bar.
            case 100:
                NewVideoActivity.isChange = true;
                ((ExpertMainActivity) getActivity()).setLlBottom(View.GONE, false);
                ((ExpertMainActivity) getActivity()).setLlComment(View.VISIBLE, true);
                llBottom2.setVisibility(View.GONE);
                hasNotBuy = false;
                Song song;
                for (Music musicl : musics) {
                    if (!musicl.IsFree) {
                        musicl.IsFree = true;
                        song = new Song();
                        song.setSchoolId(mSchoolId);
                        song.setPath(musicl.AudioUrl);
                        song.setExpertName(mExpertName);
                        song.setSchoolName(musicl.CataTitle);
                        song.setAvator(musicl.CoverImgUrl);
                        queue.add(song);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
