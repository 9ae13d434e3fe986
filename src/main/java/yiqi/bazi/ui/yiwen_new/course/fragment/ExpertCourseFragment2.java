/*
 * Shows one paid audio course. It fetches the course detail on a thread pool, turns the chapters
 * into a Music list for display and a Song queue of playable chapters, and drives the shared
 * MusicPlayer by posting PlayEvent actions on EventBus. Each network Runnable runs at most once
 * per start behind its own boolean flag and hands its reply to the main Handler under a message
 * code; the matching parse method then updates views and the host activity. Player progress comes
 * back as string events to onEvent, while a self-repeating handler message 0 moves the seek bar
 * each second. Intro, catalogue and comment child fragments share one container and are swapped by
 * hiding and showing.
 */
package yiqi.bazi.ui.yiwen_new.course.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.CourseDetail;
import yiqi.bazi.ben.Music;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.widgets.MyNestedScrollView;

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

//课程
public class ExpertCourseFragment2 extends Fragment implements View.OnClickListener, MyNestedScrollView.OnScrollChanged {

    /**
     * fragment之间交互
     */
    private FragmentInteraction fragmentInteraction;

    /**
     * ivMusic shows the course cover. iv_music2 and ivAudioPlay both call play() when tapped, and
     * ivAudioPlay is shown as the paused state and hidden while playback runs.
     */
    private ImageView ivMusic;
    private ImageView iv_music2;
    private ImageView ivAudioPlay;
    /**
     * tvNum carries the listen count and tvCount the chapter count, both filled by parseData.
     */
    private TextView tvNum, tvCount;
    /**
     * Holds the course's update-frequency text from the reply.
     */
    private TextView tvDes;
    /**
     * Elapsed and total time, written as minutes and seconds with a leading zero under 10.
     */
    private TextView tvStartTime, tvEndTime;
    /**
     * Max and progress are in the player's milliseconds, so one step of the bar is one
     * millisecond.
     */
    private SeekBar playSeekBar;
    /**
     * The first row of tab labels sits in the scrolling content. The second row, inside
     * ll_course_title2, is a pinned copy that onScroll shows once the first row nears the top.
     * Every tab click restyles both rows so they agree.
     */
    private TextView tvInfo, tvMulu, tvCourseComment;
    private TextView tvInfo2, tvMulu2, tvCourseComment2;
    /**
     * Underline markers under each tab: line1 to line3 for the first row, line11 to line31 for the
     * pinned copy.
     */
    private View line1, line2, line3;
    private View line11, line21, line31;
    private LinearLayout ll_course_title, ll_course_title2;
    /**
     * Child tabs, created on first need by parseData or a tab click and then kept, so a reload
     * reuses the instances made from the first reply.
     */
    private Fragment courseIntroFragment, courseMuluFragment, courseCommentFragment;
    /**
     * Handler message codes. Each must differ from the others and from 0, which the handler uses
     * as the one-second progress tick.
     */
    private static final int DATA_BACK = 1;
    private static final int SCRIBE_DATA_BACK = 2;
    private static final int FOLLOW_DATA_BACK = 4;
    private static final int READ_BACK = 6;
    private static final int DINGYUEABLE_DATA_BACK = 7;
    private static final int CANCEL_SCRIBE_DATA_BACK = 8;

    /**
     * Songs handed to the player, one per playable chapter in list order, and null until parseData
     * meets a chapter. playPosition indexes both this list and musics, so the two line up over the
     * leading run of playable chapters.
     */
    List<Song> queue = null;

    /**
     * One Music per chapter, playable or not, holding the isChoose and isPlay display flags that
     * the catalogue tab shows.
     */
    ArrayList<Music> musics = new ArrayList<>();

    /**
     * Reports scrolls back to onScroll, and takes isCanscroll as its nested-scrolling setting
     * once, in initView.
     */
    MyNestedScrollView scrollView; // 滚动布局()
    private LinearLayout ll_content;//整个布局

    /**
     * Loop flag for courseRun. getData sets it before handing the Runnable to the pool, the
     * Runnable clears it after one request, and onDestroy clears it so a Runnable not yet started
     * does nothing.
     */
    private boolean isRun = false;

    /**
     * The same one-shot flags for scribeRun and cancelScribeRun; scribe() sets one of them, chosen
     * by isDingyue, before each request.
     */
    private boolean isScribeRun = false;
    private boolean isCancelScribeRun = false;

    /**
     * Sent with the detail request and to the comment tab. While it is empty, initView treats the
     * course as not bought.
     */
    private String orderNo = "";

    /**
     * This screen's own view of whether its chapter plays. play() flips it after acting, so it has
     * to match the player, or a tap sends the opposite action.
     */
    private boolean isPlaying = false;

    /**
     * True between the incoming-call and call-ended events; afterTalking resumes only once it is
     * false again.
     */
    private boolean isTalking = false;

    /**
     * While true, the next play() hands the whole queue to the player; afterwards play() only
     * sends RESUME. setSeekBar sets it back to true when playback has reached its end.
     */
    private boolean isFirstPlay = true;

    /**
     * Set while the user holds the seek bar thumb.
     */
    private boolean isTouchSeekbar = true;

    /**
     * Index of the current chapter into musics and queue. It is moved by previos, playNext,
     * canPlay and the match in parseData.
     */
    private int playPosition = 0;

    /**
     * second and min are the elapsed time shown in tvStartTime, total is the chapter length in
     * milliseconds, and currentProgress is the last seek bar position, which the 15-second skip
     * buttons start from.
     */
    private int second = 0;
    private int min = 0;
    private int total = 0;
    private int currentProgress = 0;
    // 控制上一集、下一集可以点击
    boolean recyclerCanClick = true;

    /**
     * -1 until onCreate reads the arguments; parseData then overwrites mExpertId with the id from
     * the reply.
     */
    private int mSchoolId = -1;
    private int mExpertId = -1;
    private String mExpertName = "";
    /**
     * URL of the chapter already playing when the course loaded. It is set together with
     * isLastPagePlaying, so it is non-null whenever that flag is true.
     */
    private String mAudioUrl = null;
    /**
     * Stays "0" as the member id for a guest; onCreate replaces it only when the user is logged
     * in.
     */
    private String memberId = "0";
    /**
     * Set when any chapter has no audio URL and is not marked free; only setRefresh sets it back
     * to false.
     */
    private boolean hasNotBuy = false;

    //课程实体
    private Course course;
    // 播放是否已结束
    private boolean isComplete = true;
    //  进度条可以拖动
    private boolean isSeekBarDrag = false;
    /**
     * Static, so every instance shares it. It is false from the moment a chapter is handed to the
     * player until that chapter's PLAY_START event arrives.
     */
    public static Boolean isCanBack = true;

    /**
     * One event object reused for PLAY, RESUME, STOP and SEEK posts. The progress tick keeps
     * rescheduling only while this is non-null, so nulling it in onDestroy ends the tick.
     */
    PlayEvent playEvent;

    /**
     * Also the loop flag of followRun; sendFollow sets it and the Runnable clears it after its one
     * request.
     */
    private boolean isFollow = false;

    SharedPreferences share = null;
    /**
     * Last phone-binding state read from UserUtils, -1 until a subscribe or follow tap reads it.
     */
    private int isMobileEffective = -1;
    /**
     * Built once by showSubriDialog and reused for each later success message.
     */
    private Dialog dialog;

    //是否从详情播放
    private boolean isLastPagePlaying = false;
    //是否获取阅读数据
    private boolean isReadRun = false;

    //是否正在查询订阅
    private boolean isDingyueRun = false;
    //是否已经订阅这门课程的直播间
    private boolean isDingyue = false;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Every network reply comes back through it, and what 0 is the progress tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The tick posts itself again every second for as long as playEvent exists,
                    // and moves the bar only while playing. Removing messages with what 0 stops
                    // the chain.
                    if (playEvent != null) {
                        if (isPlaying) {
                            int currentPosition = MusicPlayer.getPlayer().getCurrentPosition();
                            // Setting the progress calls onProgressChanged, which also rewrites
                            // the elapsed label while isSeekBarDrag is true.
                            playSeekBar.setProgress(currentPosition);
                        }
                        handler.sendEmptyMessageDelayed(0, 1000);

                    }
                    break;
                case DATA_BACK:
                    // Every reply case reads the raw server text under the key "result", and each
                    // parse method handles a null value first.
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case SCRIBE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseScribeData(result);
                    break;
                case FOLLOW_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseFolowData(result);
                    break;
                case READ_BACK:
                    result = msg.getData().getString("result");
                    parseData6(result);
                    break;

                case DINGYUEABLE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseDingyueableData(result);
                    break;

                case CANCEL_SCRIBE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseCancelScribeData(result);
                    break;
            }
        }
    };
    /**
     * Sends the order read update for this member and orderNo, then posts the reply as READ_BACK.
     * As in the other request Runnables, the body clears its own flag, so the loop runs at most
     * once per start, and not at all if the flag was cleared before the pool ran it.
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {

            while (isReadRun) {

                String result = SharedWebServerData.updateOrderReadV2(
                        UserUtils.getMemberId(ExpertCourseFragment2.this.getActivity()), orderNo);
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = READ_BACK;// 设置消息标识
                handler.sendMessage(message);
                isReadRun = false;

            }

        }
    };
    /**
     * Asks whether the member is subscribed to this course and expert. parseData starts it once
     * the detail is in and the user is logged in.
     */
    private Runnable dingyueAbleRun = new Runnable() {
        @Override
        public void run() {

            while (isDingyueRun) {
                String result = SharedWebServerData.getMemberSubFollowStatus(
                        UserUtils.getMemberId(ExpertCourseFragment2.this.getActivity()), mSchoolId
                                + "", mExpertId + "");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = DINGYUEABLE_DATA_BACK;// 设置消息标识
                handler.sendMessage(message);
                isDingyueRun = false;

            }

        }
    };
    /**
     * options shows the placeholder while loading, for an empty URL and on failure; both option
     * sets cache in memory and on disk.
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
     * Last parsed detail, given to the intro tab when that tab is made.
     */
    CourseDetail bean;
    /**
     * Subscribes to the course. It reads the saved mobile number from the "ShareLoginTag"
     * preferences (empty if none) and calls followExpert with the course id and a final "1".
     * getActivity() runs on the pool thread here, so the fragment must still be attached.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {

            while (isScribeRun) {
                SharedPreferences share = getActivity()
                        .getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String phoneNumber = share.getString("Mobile", "");
                String result = SharedWebServerData.followExpert(mSchoolId + "", mExpertId + "",
                        UserUtils.getMemberId(ExpertCourseFragment2.this.getActivity()),
                        phoneNumber, "1");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = SCRIBE_DATA_BACK;// 设置消息标识
                handler.sendMessage(message);
                isScribeRun = false;

            }

        }
    };
    /**
     * Cancels the member's subscription to this course id and posts the reply as
     * CANCEL_SCRIBE_DATA_BACK.
     */
    private Runnable cancelScribeRun = new Runnable() {
        @Override
        public void run() {

            while (isCancelScribeRun) {

                //取消订阅
                String result = SharedWebServerData.cancleFollowExpertInSchoolDetail(
                        UserUtils.getMemberId(ExpertCourseFragment2.this.getActivity()), mSchoolId
                                + "");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = CANCEL_SCRIBE_DATA_BACK;// 设置消息标识
                handler.sendMessage(message);
                isCancelScribeRun = false;

            }

        }
    };
    /**
     * Follows the expert alone: the same followExpert call as scribeRun, but with course id "0"
     * and a final "0".
     */
    private Runnable followRun = new Runnable() {
        @Override
        public void run() {

            while (isFollow) {
                SharedPreferences share = getActivity()
                        .getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String phoneNumber = share.getString("Mobile", "");
                String result = SharedWebServerData.followExpert(0 + "", mExpertId + "",
                        UserUtils.getMemberId(ExpertCourseFragment2.this.getActivity()),
                        phoneNumber, "0");
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = FOLLOW_DATA_BACK;// 设置消息标识
                handler.sendMessage(message);
                isFollow = false;

            }

        }
    };
    /**
     * Fetches the full course detail for mSchoolId, orderNo and memberId. getData starts it each
     * time the view is made.
     */
    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {

            while (isRun) {

                String result = SharedWebServerData.getExpertSchoolDetail(mSchoolId + "",
                        orderNo, memberId);
                Message message = handler.obtainMessage();
                Bundle b = new Bundle();// 存放数据
                b.putString("result", result);
                message.setData(b);
                message.what = DATA_BACK;// 设置消息标识
                handler.sendMessage(message);
                isRun = false;

            }

        }
    };
    /**
     * Read once, when initView sets the scroll view's nested scrolling.
     */
    boolean isCanscroll = true;

    /**
     * The spinner is hidden first, so every outcome clears it, including a null reply. The reply
     * is converted with splitXMLToJSon before JSON parsing, and the server's ReturnMsg is toasted
     * before Status is checked. Only Status "ok" resets isDingyue and the host label; a missing
     * key throws and ends in the failure toast.
     */
    private void parseCancelScribeData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.getString("Status");
            ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
            if ("ok".equals(status)) {

                isDingyue = false;
                setDingyue("订阅");

            } else {
                ToastUtil.showShortToast("取消订阅失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消订阅失败");
            e.printStackTrace();
        }
    }

    /**
     * Runs without a spinner, so it hides none. Only the exact string "true" in IsSub counts as
     * subscribed and any other value resets the label, while a reply lacking IsSub throws and
     * changes nothing.
     */
    private void parseDingyueableData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);

            JSONObject jsonObject = new JSONObject(s);

            if ("true".equals(jsonObject.getString("IsSub"))) {

                setDingyue("已订阅");
                isDingyue = true;

            } else {
                //  没有订阅
                setDingyue("订阅");
                isDingyue = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the read-update reply; a null reply returns at once and parse errors are only logged.
     */
    private void parseData6(String result) {
        if (result == null) {
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);

            JSONObject jsonObject = new JSONObject(s);
            if ("ok".equals(jsonObject.optString("Status"))) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success the course is marked subscribed in both isDingyue and the host label, and the
     * notice dialog opens; otherwise the server's ReturnMsg is toasted.
     */
    private void parseScribeData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);

            JSONObject jsonObject = new JSONObject(s);
            if ("ok".equals(jsonObject.getString("Status"))) {
                setDingyue("已订阅");
                isDingyue = true;
                showSubriDialog("恭喜您，本专辑更新课程章节时，我们将以消息推送的方式提供您，敬请留意。");

            } else {
                ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getActivity() is null once the fragment is detached, so late replies skip the host. The host
     * must be an ExpertMainActivity, or the cast throws.
     */
    private void setDingyue(String s) {
        if (getActivity() != null) {
            ((ExpertMainActivity) getActivity()).setDingyue(s);

        }
    }

    /**
     * A successful follow only shows the notice; unlike subscribing, it changes no flag or label.
     */
    private void parseFolowData(String result) {
        showProgress(false);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);

            JSONObject jsonObject = new JSONObject(s);
            if ("ok".equals(jsonObject.getString("Status"))) {

                showSubriDialog("恭喜您关注成功，我们将该专家新专辑动态以及相关活动或消息动态及时通知提醒您。");

            } else {
                ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog and its confirm listener are made on the first call. Later calls reuse them and
     * only swap the text of the message view.
     */
    private void showSubriDialog(String message) {
        if (dialog == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_scribe, null);
            ViewUtls.find(view, R.id.tv_confirm)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            dialog = DialogUtils.showDialog(getActivity(), view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.show();
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
    }

    /**
     * Turns the detail reply into screen state in order: header views and host price, a refreshed
     * Course for the order screen, the chapter list and play queue, the position of any chapter
     * already playing, the bought state, and last the child tabs. A null, unparsable or empty
     * reply ends in a load-failure toast with the spinner hidden.
     */
    private void parseData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("加载失败");
            showProgress(false);
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);

            bean = new Gson().fromJson(s, new TypeToken<CourseDetail>() {
            }.getType());
            if (bean != null) {

                // An empty or missing name keeps the earlier one, which the songs below carry.
                if (bean.getExpertName() != null && !"".equals(bean.getExpertName())) {
                    mExpertName = bean.getExpertName();
                }
                //整个课程的封面
                ImageLoader.getInstance()
                        .displayImage(bean.getSchoolPlayImgUrl(), ivMusic,
                                options);
                // From here on mExpertId is the reply's id, which the subscription status check
                // needs.
                mExpertId = bean.getExpertId();
                if (getActivity() != null) {
                    ((ExpertMainActivity) getActivity()).setCourseFiar(
                            "￥" + DoubleUtil.clearXiaoshu(bean.getPrice() + "") + "元",
                            bean.getZiXunCount());

                }
                tvDes.setText(bean.getUpdateFre());
                tvNum.setText(bean.getListenCount() + "人正在学习");
                tvCount.setText("共" + bean.getChapterCount() + "章");
                // The Course is made once and refilled on each load, so gotoVideoOrder passes the
                // figures of the last load.
                if (course == null) {
                    course = new Course();
                }
                //课程直播间id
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
                List<CourseDetail.SchoolItemListBean> schoolItemList = bean
                        .getSchoolItemList();
                // A reload (the view made again) lists the chapters anew, not after the earlier
                // ones.
                musics.clear();
                queue = null;
                if (schoolItemList != null) {
                    for (int i = 0; i < schoolItemList.size(); i++) {
                        final CourseDetail.SchoolItemListBean schoolItemListBean = schoolItemList
                                .get(i);
                        // Finds the chapter to mark as current. Until a chapter matches, each one
                        // is compared with the URL the player is playing now. The first match sets
                        // isLastPagePlaying, and from then on later chapters are compared with
                        // mAudioUrl instead. On a reload the earlier match keeps applying.
                        if (isLastPagePlaying) {
                            if (mAudioUrl.equals(schoolItemListBean.getAudioUrl())) {
                                playPosition = i;
                            }
                        } else {
                            if (schoolItemListBean.getAudioUrl() != null && schoolItemListBean.getAudioUrl()
                                    .equals(MusicPlayer.getPlayer().getPlayingUrl())) {
                                playPosition = i;
                                isLastPagePlaying = true;
                                mAudioUrl = schoolItemListBean.getAudioUrl();
                            }
                        }
                        //课程歌曲音频对象
                        Music music = new Music();
                        music.CataId = schoolItemListBean.getCataId();
                        music.CoverImgUrl = schoolItemListBean.getCoverImgUrl();
                        music.CataTitle = schoolItemListBean.getCataTitle();
                        music.CataDesc = schoolItemListBean.getCataDesc();
                        music.UpdateFre = schoolItemListBean.getUpdateFre();
                        music.ItemName = schoolItemListBean.getItemName();
                        music.AudioUrl = schoolItemListBean.getAudioUrl();
                        music.MinuteNum = schoolItemListBean.getMinuteNum();
                        music.SecondNum = schoolItemListBean.getSecondNum();
                        // Any chapter with a non-empty audio URL is playable; only a chapter
                        // without one takes the server's IsFree flag.
                        if (music.AudioUrl != null && !"".equals(music.AudioUrl)) {
                            music.IsFree = true;
                        } else {
                            music.IsFree = schoolItemListBean.isIsFree();
                        }

                        // Marks the chapter of the ongoing playback as both chosen and playing;
                        // every other chapter starts cleared.
                        if (music.AudioUrl != null && music.AudioUrl.equals(mAudioUrl)) {
                            music.isChoose = true;
                            music.isPlay = true;

                        } else {
                            music.isChoose = false;
                            music.isPlay = false;
                        }
                        // On the last pass, with nothing playing, the first chapter is marked
                        // chosen. musics does not yet hold the last chapter at that point: with 3
                        // chapters it holds 2, so the mark is made, while with 2 chapters it holds
                        // 1 and no chapter is marked.
                        if (musics != null && musics.size() > 1 && i == schoolItemList.size() - 1
                                && !isLastPagePlaying) {
                            musics.get(0).isChoose = true;
                            musics.get(0).isPlay = false;
                        }
                        musics.add(music);

                        // Every chapter gets a Song, but only chapters with IsFree set reach the
                        // queue; a locked chapter sets hasNotBuy instead.
                        Song song = new Song();
                        song.setSchoolId(bean.getSchoolId());
                        song.setPath(schoolItemListBean.getAudioUrl());
                        song.setExpertName(mExpertName);
                        song.setSchoolName(schoolItemListBean.getCataTitle());
                        song.setAvator(schoolItemListBean.getCoverImgUrl());
                        if (queue == null) {
                            queue = new ArrayList<>();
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
                // With nothing playing, only the first queued song is sent with PREPARE. The
                // player loads it, and its PREPARE_START event fills in the total time. With no
                // playable chapter the content is shown at once instead.
                if (!isLastPagePlaying && queue != null && queue.size() > 0) {
                    // 设置当前正在播放的列表
                    PlayEvent preparEvent = new PlayEvent();
                    // Only one song is prepared, so the player can report its length before
                    // anything is played.
                    List<Song> preQueue = new ArrayList<>();
                    preQueue.add(queue.get(0));
                    preparEvent.setmPrepareQueue(preQueue);
                    preparEvent.setAction(PlayEvent.Action.PREPARE);
                    EventBus.getDefault().post(preparEvent);
                } else if (!isLastPagePlaying) {
                    ll_content.setVisibility(View.VISIBLE);
                    showProgress(false);
                } else {
                    // Something in this course already plays. isPlaying is set opposite to the
                    // player so that the play() toggle ends in step. With the player running,
                    // isPlaying becomes false, play() takes its start branch and posts RESUME
                    // (isFirstPlay is false), then flips isPlaying to true. With the player
                    // paused, play() posts STOP and flips it to false, as long as recyclerCanClick
                    // is true.
                    isFirstPlay = false;
                    isPlaying = !PlayEvent.isPlaying;
                    play();
                    setSeekBar();
                    // The content is revealed half a second later, after play() and
                    // setSeekBar() have updated the bar.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            ll_content.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
                // The play controls stay disabled from initView until the first detail arrives.
                ivAudioPlay.setClickable(true);
                iv_music2.setClickable(true);
                // Locked chapters set the static NewVideoActivity.isAlreadyBuy flag to false and
                // pass true to the host's setLlBottom. The comment tab's send button follows only
                // if that tab already has a view.
                if (hasNotBuy) {
                    NewVideoActivity.isAlreadyBuy = false;
                    if (getActivity() != null) {
                        ((ExpertMainActivity) getActivity()).setLlBottom(View.GONE, true);

                    }
                    if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                        ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(false);
                    }
                } else {
                    NewVideoActivity.isAlreadyBuy = true;
                    if (getActivity() != null) {
                        ((ExpertMainActivity) getActivity()).setLlBottom(View.GONE, false);

                    }
                    if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                        ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
                    }
                    if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                        ((CourseCommentFragment) courseCommentFragment).setHint("我有想法说两句");
                    }

                }
                // The status check is skipped for guests and while the expert id is still -1.
                if (UserUtils.isLanded(getActivity()) && mExpertId != -1) {

                    isDingyueRun = true;
                    // 调用抽取的线程池
                    ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
                }

                // The tabs are made once; later loads keep the first instances and the first bean.
                if (courseIntroFragment == null) {
                    courseIntroFragment = CourseIntroFragment.newInstance(bean);
                }
                if (courseMuluFragment == null) {
                    courseMuluFragment = NewCourseMuluFragment.newInstance(musics);
                }
                if (courseCommentFragment == null) {
                    courseCommentFragment = CourseCommentFragment.newInstance(mSchoolId, orderNo);
                }
                // Adds the intro tab on the first load, or switches back to it on a reload.
                initContent();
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
     * The arguments carry the expert id, the course id and mViewPagerTop; onCreate reads back the
     * two ids.
     */
    public static ExpertCourseFragment2 newInstance(int exprtId, int scoolId, int mViewPagerTop) {
        Bundle arg;
        ExpertCourseFragment2 fragment = new ExpertCourseFragment2();
        arg = new Bundle();
        arg.putInt("EXPERT_ID", exprtId);
        arg.putInt("SCHOOL_ID", scoolId);
        arg.putInt("mViewPagerTop", mViewPagerTop);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Brings the labels and the bar in line with the player's current position and length, using
     * negative values by their magnitude. For example, a position of 125000 ms gives min = 125000
     * / 60000 = 2 and second = (125000 / 1000) % 60 = 5, shown as "02:05"; substring(0, 2) leaves
     * two-digit seconds unchanged.
     */
    private void setSeekBar() {
        recyclerCanClick = true;
        isComplete = false;
        if (MusicPlayer.getPlayer() == null) {
            return;
        }
        isSeekBarDrag = true;
        second = 0;
        min = 0;
        int currentPosition = MusicPlayer.getPlayer().getCurrentPosition();
        min = Math.abs(currentPosition) / (1000 * 60);
        second = (Math.abs(currentPosition) / 1000) % 60;
        String skeS = second >= 10 ? String.valueOf(second).substring(0, 2) : "0" + second;
        tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + skeS);

        int duration = MusicPlayer.getPlayer().getDuration();
        total = Math.abs(duration);
        int min1 = total / (1000 * 60);
        int second1 = (total / 1000) % 60;
        String skeS1 = second1 >= 10 ? String.valueOf(second1).substring(0, 2) : "0" + second1;
        tvEndTime.setText((min1 < 10 ? "0" + min1 : min1) + ":" + skeS1);
        playSeekBar.setMax(duration < 0 ? -duration : duration);
        playSeekBar.setProgress(currentPosition < 0 ? -currentPosition : currentPosition);
        // If time is left, the tick starts. With none left, including a length of 0, the bar
        // resets to 00:00, the play icon shows and isFirstPlay is set, so the next play() hands
        // over the queue again.
        if (total - currentPosition > 0) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            ivAudioPlay.setVisibility(View.VISIBLE);
            handler.removeMessages(0);
            second = 0;
            min = 0;
            tvStartTime.setText("00:00");
            playSeekBar.setProgress(0);
            isFirstPlay = true;
        }
    }

    /**
     * The host is known to implement FragmentInteraction from onAttach; before attach there is no
     * host and the call does nothing.
     */
    private void showProgress(boolean show) {
        if (fragmentInteraction != null) {
            fragmentInteraction.showProgress(show);
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy, not with the
     * view, so string events keep arriving while no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mExpertId = getArguments().getInt("EXPERT_ID");
            mSchoolId = getArguments().getInt("SCHOOL_ID");
        }
        EventBus.getDefault().register(this);
        share = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        playEvent = new PlayEvent();

        if (UserUtils.isLanded(getActivity())) {
            memberId = UserUtils.getMemberId(getActivity());
        }
    }

    /**
     * Inflated without a parent, then getData is started, so each new view fetches the detail
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_course2, null);
        initView(view);
        getData();
        return view;
    }

    /**
     * Without a network only a toast appears: no request is made and the spinner is not shown.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            isRun = true;
            showProgress(true);
            // 调用抽取的线程池
            ThreadPoolManager.getsInstance().execute(courseRun);

        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    private void initView(View view) {

        scrollView = (MyNestedScrollView) ViewUtls.find(view, R.id.o_scroll_view);
        scrollView.setOnScrollChanged(this);
        scrollView.setNestedScrollingEnabled(isCanscroll);
        ll_content = (LinearLayout) ViewUtls.find(view, R.id.ll_content2);//整个布局
        ivMusic = (ImageView) ViewUtls.find(view, R.id.iv_music);
        tvNum = (TextView) ViewUtls.find(view, R.id.tv_num);
        tvCount = (TextView) ViewUtls.find(view, R.id.tv_count);
        tvDes = (TextView) ViewUtls.find(view, R.id.tv_time);
        tvStartTime = (TextView) ViewUtls.find(view, R.id.tv_start_time);

        tvEndTime = (TextView) ViewUtls.find(view, R.id.tv_end_time);
        playSeekBar = (SeekBar) ViewUtls.find(view, R.id.playSeekBar);
        ivAudioPlay = (ImageView) ViewUtls.find(view, R.id.iv_audio_play);

        ll_course_title = (LinearLayout) ViewUtls.find(view, R.id.ll_course_title);
        ll_course_title2 = (LinearLayout) ViewUtls.find(view, R.id.ll_course_title2);
        tvInfo = (TextView) ViewUtls.find(view, R.id.tv_info);
        tvMulu = (TextView) ViewUtls.find(view, R.id.tv_mulu);
        tvCourseComment = (TextView) ViewUtls.find(view, R.id.tv_course_comment);
        tvInfo2 = (TextView) ViewUtls.find(view, R.id.tv_info2);
        tvMulu2 = (TextView) ViewUtls.find(view, R.id.tv_mulu2);
        tvCourseComment2 = (TextView) ViewUtls.find(view, R.id.tv_course_comment2);
        tvInfo.setOnClickListener(this);
        tvMulu.setOnClickListener(this);
        tvCourseComment.setOnClickListener(this);
        tvInfo2.setOnClickListener(this);
        tvMulu2.setOnClickListener(this);
        tvCourseComment2.setOnClickListener(this);
        line1 = ViewUtls.find(view, R.id.line_intro);
        line2 = ViewUtls.find(view, R.id.line_mulu);
        line3 = ViewUtls.find(view, R.id.line_comment);
        line11 = ViewUtls.find(view, R.id.line_intro2);
        line21 = ViewUtls.find(view, R.id.line_mulu2);
        line31 = ViewUtls.find(view, R.id.line_comment2);

        // orderNo is checked before the detail arrives. On the first view the child tabs do not
        // exist yet, so only the static flag and the host bar change; the comment-tab calls act
        // only when a later view finds that tab already made.
        if (orderNo != null && !"".equals(orderNo)) {
            NewVideoActivity.isAlreadyBuy = true;
            if (getActivity() != null) {
                ((ExpertMainActivity) getActivity()).setLlBottom(View.GONE, false);

            }
            if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
            }
            if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                ((CourseCommentFragment) courseCommentFragment).setHint("我有想法 说两句");
            }

        } else {
            if (courseCommentFragment != null && courseCommentFragment.getView() != null) {
                ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(false);
            }

        }
        iv_music2 = (ImageView) ViewUtls.find(view, R.id.iv_music2);
        ViewUtls.find(view, R.id.iv_audio_back).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_pre).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_next).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_forwad).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_audio_play).setOnClickListener(this);
        ViewUtls.find(view, R.id.iv_music2).setOnClickListener(this);
        // Disabled until parseData enables them, since play() needs the queue.
        ViewUtls.find(view, R.id.iv_audio_play).setClickable(false);
        ViewUtls.find(view, R.id.iv_music2).setClickable(false);

        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The label follows the bar only while isSeekBarDrag is true, both for user drags
                // and for the tick's setProgress. The shown time is clamped to the chapter length,
                // and currentProgress records the position for the skip buttons.
                if (isSeekBarDrag) {
                    if (progress > total) {
                        progress = total;
                    }
                    currentProgress = progress;
                    min = progress / (1000 * 60);
                    second = (progress / 1000) % 60;
                    String skeS = second >= 10 ? String.valueOf(second).substring(0, 2) : "0" + second;
                    tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + skeS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent once, when the finger lifts, not on every change.
                isTouchSeekbar = false;
                if (isSeekBarDrag) {
                    int progress = seekBar.getProgress();
                    changeVideoProgress(progress);
                }
            }
        });

    }

    /**
     * 播放
     */
    public void play() {
        // Toggles playback of the chapter at playPosition. With no queue, a toast shows and
        // nothing changes.
        if (queue == null || queue.size() <= 0) {
            ToastUtil.showShortToast("无法播放");
            return;
        }
        Music music = musics.get(playPosition);
        // While a chapter change still waits for PLAY_START, a tap does nothing and isPlaying
        // stays as it was.
        if (isPlaying) {
            if (!recyclerCanClick) {
                return;
            }
            // 如果正在播放，暂停
            pause();
        } else {

            ivAudioPlay.setVisibility(View.GONE);

            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            // The first start hands over the queue. Chapter 0 goes through a PLAY post; any other
            // position is set on the player directly, so playback starts there. The controls then
            // stay locked until PLAY_START.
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
        // The catalogue tab redraws the current chapter after either branch.
        if (courseMuluFragment != null) {
            ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, music);
        }
        isPlaying = !isPlaying;
    }

    /**
     * 订阅
     */
    public void dingyue() {
        // Guests are sent to the login chooser with the tag "newVideo" instead.
        if (UserUtils.isLanded(getActivity())) {
            // The bound phone is read at each tap, so binding on another screen counts at once.
            // Only a value of 1 counts as a bound phone; any other shows the bind dialog.
            isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
            if (isMobileEffective != 1) {
                showBindPhoneDialog("请先绑定手机号后才可以订阅该内容");
                return;
            } else {
                scribe();
            }
        } else {
            UserUtils.startChooseLanding(getActivity(), "newVideo");
        }
    }

    /**
     * An immediate tick refreshes the bar, then SEEK is posted with the target in milliseconds for
     * the player to act on.
     */
    private void changeVideoProgress(int progress) {
        if (playEvent != null && (second >= 0 || min >= 0)) {
            handler.sendEmptyMessage(0);
            playEvent.setSeekTo(progress);
            playEvent.setAction(PlayEvent.Action.SEEK);
            EventBus.getDefault().post(playEvent);
        }
    }

    /**
     * Only a positive button is set; it opens BindingPhone with type 0 and the slide-in
     * transition.
     */
    private void showBindPhoneDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示").setMessage(s).setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), BindingPhone.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        builder.show();
    }

    /**
     * Rejects any host that is not a FragmentInteraction, so showProgress can rely on the cast.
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
     * Starts the chapter at position directly on the player. It locks the controls and stops the
     * elapsed label from following the bar until PLAY_START, and it leaves the Music flags to the
     * caller.
     */
    public void canPlay(Music music, int position) {
        recyclerCanClick = false;
        if (playEvent == null) {
            playEvent = new PlayEvent();
        }
        if (isFirstPlay) {
            isFirstPlay = false;
        }
        isPlaying = true;
        isSeekBarDrag = false;// 刷新进度条
        playEvent.setQueue(queue);
        MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), position);
        isCanBack = false;
        ivAudioPlay.setVisibility(View.GONE);

        playPosition = position;
    }

    /**
     * 未购买播放状态的控制
     */
    public void unBuyPlay() {
        // Shows the play icon and posts STOP if playback runs; the local flag ends false either
        // way.
        ivAudioPlay.setVisibility(View.VISIBLE);

        if (isPlaying && playEvent != null) {
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
        }
        isPlaying = false;
    }

    /*根据传过来的字符串处理不同的动作*/
    @Subscribe
    public void onEvent(String msg) {
        // PREPARE_START reveals the content and shows the length of the song that parseData's
        // PREPARE post sent, using the same mm:ss arithmetic as setSeekBar.
        if ("yiqi.bazi.PREPARE_START".equals(msg)) {
            if (MusicPlayer.getPlayer() != null) {
                ll_content.setVisibility(View.VISIBLE);
                showProgress(false);
                total = Math.abs(MusicPlayer.getPlayer().getPrepareDuration());
                int min1 = total / (1000 * 60);
                int second1 = (total / 1000) % 60;

                String secondS = second1 >= 10 ? String.valueOf(second1).substring(0, 2) : "0" + second1;
                tvEndTime.setText((min1 < 10 ? "0" + min1 : min1) + ":" + secondS);
            }
        } else if ("yiqi.bazi.PLAY_START".equals(msg)) {

            // checkIsPlaying returns true when the player's URL is not this screen's current
            // chapter, so events from playback started elsewhere are ignored.
            if (checkIsPlaying()) {
                return;
            }
            if (musics == null || musics.size() <= 0) {
                return;
            }
            // The chapter change is done: the controls unlock here and in the catalogue tab, and
            // the bar is reset to 0 before the new length becomes its max.
            recyclerCanClick = true;
            if (courseMuluFragment != null) {
                ((NewCourseMuluFragment) courseMuluFragment).setRecyclerCanClick(true);
            }

            PlayEvent.isPlaying = true;
            isCanBack = true;
            isComplete = false;
            if (MusicPlayer.getPlayer() != null) {
                Music music = musics.get(playPosition);
                isSeekBarDrag = true;// 刷新进度条
                second = 0;
                min = 0;
                handler.removeMessages(0);
                playSeekBar.setProgress(0);
                int duration = MusicPlayer.getPlayer().getDuration();
                total = Math.abs(duration);
                int min1 = total / (1000 * 60);
                int second1 = (total / 1000) % 60;
                String secondS = second1 >= 10 ? String.valueOf(second1).substring(0, 2) : "0" + second1;
                tvEndTime.setText((min1 < 10 ? "0" + min1 : min1) + ":" + secondS);
                playSeekBar.setMax(duration < 0 ? -duration : duration);
                // A length of 0 leaves the tick off and the play icon shown.
                if (total > 0) {
                    ivAudioPlay.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    ivAudioPlay.setVisibility(View.VISIBLE);
                    tvStartTime.setText("00:00");
                    handler.removeMessages(0);
                }
            }
        } else if ("yiqi.bazi.PLAY_NEXT".equals(msg)) {
            if (checkIsPlaying()) {
                return;
            }
            if (queue == null) {
                return;
            }
            // While queued chapters remain, the marks advance. At the end the screen shows a
            // stopped state, and the toast says whether locked chapters remain, which is the case
            // when queue is shorter than musics.
            if (playPosition < queue.size() - 1) {
                playNext();
            } else {
                isPlaying = false;
                PlayEvent.isPlaying = false;
                ivAudioPlay.setVisibility(View.VISIBLE);
                if (musics != null) {
                    if (courseMuluFragment != null) {
                        Music music = musics.get(playPosition);
                        music.isPlay = false;
                        music.isChoose = true;
                        ((NewCourseMuluFragment) courseMuluFragment)
                                .notifyAdapter(playPosition, music);
                    }
                    if (queue.size() < musics.size()) {
                        ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                    } else {
                        ToastUtil.showShortToast("已播放全部章节了");

                    }
                }
            }
        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(msg)) {
            if (checkIsPlaying()) {
                return;
            }
            // Completion resets the elapsed figures and sets isComplete, which disables the
            // 15-second forward skip.
            second = 0;
            min = 0;
            // 播放完成但还不到最后一首

            if (playPosition < queue.size() - 1) {
                // Before the last chapter, a screen opened on ongoing playback shows its chapter
                // as stopped; otherwise the label stops following the bar until the next
                // PLAY_START. After the last chapter the label keeps following it.
                if (isLastPagePlaying) {
                    Music music = musics.get(playPosition);
                    music.isPlay = false;
                    music.isChoose = true;
                    if (courseMuluFragment != null) {
                        ((NewCourseMuluFragment) courseMuluFragment)
                                .notifyAdapter(playPosition, music);
                    }
                    ivAudioPlay.setVisibility(View.VISIBLE);
                } else {
                    isSeekBarDrag = false;// 刷新进度条
                }
            } else {
                isSeekBarDrag = true;// 刷新进度条
            }

            isComplete = true;
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(msg)) {
            if (checkIsPlaying()) {
                return;
            }
            // After a call ends, playback resumes through afterTalking only if this screen still
            // counts as playing.
            isTalking = false;
            afterTalking();
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(msg)) {
            // An incoming call only shows the play icon; it sends no action to the player.
            isTalking = true;
            if (isPlaying) {
                ivAudioPlay.setVisibility(View.VISIBLE);
            }
        } else if ("yiqi.bazi.app.login.success.broast".equals(msg)) {
            // After a login broadcast, the host goes on to its video screen.
            if (getActivity() != null) {
                ((ExpertMainActivity) getActivity()).goToVideoActivity();

            }
        }

    }

    /**
     * Opens the order screen with the Course from the last load, using request code 100 and the
     * slide-in transition.
     */
    public void gotoVideoOrder() {
        Intent intent = new Intent(getActivity(), VideoOrderActivity.class);
        intent.putExtra("course", course);
        startActivityForResult(intent, 100);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 购买完课程之后，调用刷新是更改按钮显示状态
     */
    public void setRefresh() {
        // Called after a purchase. It enables the comment tab's send button and hint, makes every
        // locked chapter playable and appends its Song to the queue. For chapters A (free), B and
        // C (locked), the queue [A] becomes [A, B, C]. queue is non-null here whenever musics has
        // a chapter, since parseData creates it on the first one.
        if (courseCommentFragment != null) {
            ((CourseCommentFragment) courseCommentFragment).setTvSendClickAble(true);
        }
        if (courseCommentFragment != null) {
            ((CourseCommentFragment) courseCommentFragment).setHint("我有想法 说两句");
        }
        hasNotBuy = false;
        // 更改全局标记为全部可用，后面对其他状态进行控制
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

    @Override
    public void onClick(View v) {
        // Handles the player controls, the subscribe and follow views, and both tab rows.
        int id = v.getId();
        //后退15s
        if (id == R.id.iv_audio_back) {
            // Back skip: from progress 40000 ms the target is 25000, and from anything under 15000
            // it is 0. At 0 nothing happens.
            if (currentProgress == 0) {
                return;
            }
            isComplete = false;
            int i = 0;
            if (currentProgress >= 15 * 1000) {
                i = currentProgress - 15 * 1000;
            }
            playSeekBar.setProgress(i);
            changeVideoProgress(i);
            //上一集
        } else if (id == R.id.iv_audio_pre) {
            previos();
            //下一集
        } else if (id == R.id.iv_audio_next) {
            next();
            //快进15s
        } else if (id == R.id.iv_audio_forwad) {
            // Forward skip, off once the chapter has completed. With total 300000 and progress
            // 100000 the target is 115000; with progress 290000 fewer than 15000 ms remain, so it
            // jumps to total.
            if (isComplete) {
                return;
            }
            int i = total;
            if (total - currentProgress >= 15 * 1000) {
                i = currentProgress + 15 * 1000;
            }
            playSeekBar.setProgress(i);
            changeVideoProgress(i);
            //播放
        } else if (id == R.id.iv_audio_play || id == R.id.iv_music2) {
            play();
            //订阅
        } else if (id == R.id.tv_scribe) {
            dingyue();
            //关注
        } else if (id == R.id.tv_follow) {
            // Following needs a login and a bound phone, the same as subscribing.
            if (UserUtils.isLanded(getActivity())) {
                isMobileEffective = UserUtils.getIsMobileEffective(getActivity());
                if (isMobileEffective != 1) {
                    showBindPhoneDialog("请先绑定手机号后才可以关注该课程");
                    return;
                } else {
                    sendFollow();
                }
            } else {
                UserUtils.startChooseLanding(getActivity(), "newVideo");
            }
            //简介
        } else if (id == R.id.tv_info || id == R.id.tv_info2) {
            // The selected tab is drawn #111111 and the others #333333, in both rows;
            // notBuy(false) then applies the not-bought bottom bar if chapters are locked.
            tvInfo.setTextColor(Color.parseColor("#111111"));
            tvMulu.setTextColor(Color.parseColor("#333333"));
            tvCourseComment.setTextColor(Color.parseColor("#333333"));
            tvInfo2.setTextColor(Color.parseColor("#111111"));
            tvMulu2.setTextColor(Color.parseColor("#333333"));
            tvCourseComment2.setTextColor(Color.parseColor("#333333"));
            notBuy(false);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line11.setVisibility(View.VISIBLE);
            line21.setVisibility(View.GONE);
            line31.setVisibility(View.GONE);
            if (null == courseIntroFragment) {
                courseIntroFragment = CourseIntroFragment.newInstance(bean);
            }
            switchContent(courseIntroFragment, "CourseIntroFragment");
            //目录
        } else if (id == R.id.tv_mulu || id == R.id.tv_mulu2) {
            tvInfo.setTextColor(Color.parseColor("#333333"));
            tvMulu.setTextColor(Color.parseColor("#111111"));
            tvCourseComment.setTextColor(Color.parseColor("#333333"));
            tvInfo2.setTextColor(Color.parseColor("#333333"));
            tvMulu2.setTextColor(Color.parseColor("#111111"));
            tvCourseComment2.setTextColor(Color.parseColor("#333333"));
            notBuy(false);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            line21.setVisibility(View.VISIBLE);
            line31.setVisibility(View.GONE);
            if (null == courseMuluFragment) {
                courseMuluFragment = NewCourseMuluFragment.newInstance(musics);

            }
            switchContent(courseMuluFragment, "CourseMuluFragment");
            //评论
        } else if (id == R.id.tv_course_comment || id == R.id.tv_course_comment2) {
            tvInfo.setTextColor(Color.parseColor("#333333"));
            tvMulu.setTextColor(Color.parseColor("#333333"));
            tvCourseComment.setTextColor(Color.parseColor("#111111"));
            tvInfo2.setTextColor(Color.parseColor("#333333"));
            tvMulu2.setTextColor(Color.parseColor("#333333"));
            tvCourseComment2.setTextColor(Color.parseColor("#111111"));
            notBuy(false);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
            line11.setVisibility(View.GONE);
            line21.setVisibility(View.GONE);
            line31.setVisibility(View.VISIBLE);
            if (null == courseCommentFragment) {
                courseCommentFragment = CourseCommentFragment.newInstance(mSchoolId, orderNo);
            }
            switchContent(courseCommentFragment, "CourseCommentFragment");
        }
    }

    private void sendFollow() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            // The flag is the loop condition of followRun, so it must be set before the Runnable
            // is queued.
            isFollow = true;
            showProgress(true);
            // 调用抽取的线程池
            ThreadPoolManager.getsInstance().execute(followRun);

        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void scribe() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            // One tap toggles: a subscribed course is cancelled and any other is subscribed, each
            // logged as an analytics event first. The spinner shows after either request is
            // queued.
            if (isDingyue) {
                MobclickAgent.onEvent(getActivity(), "cancel_scribe_course");

                isCancelScribeRun = true;
                // 调用抽取的线程池
                ThreadPoolManager.getsInstance().execute(cancelScribeRun);
            } else {
                MobclickAgent.onEvent(getActivity(), "scribe_course");

                isScribeRun = true;
                // 调用抽取的线程池
                ThreadPoolManager.getsInstance().execute(scribeRun);
            }

            showProgress(true);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void pause() {

        // Marks the chapter as not playing in the list, then stops the tick and posts STOP.
        if (musics != null && musics.size() > 0) {
            Music music = musics.get(playPosition);
            music.isPlay = false;
            ivAudioPlay.setVisibility(View.VISIBLE);
        }
        if (playEvent != null) {
            handler.removeMessages(0);

            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
        }
    }

    private void previos() {
        // Locked while a chapter change waits for PLAY_START. Moves the marks back one chapter and
        // hands the queue to the player at the new position.
        if (!recyclerCanClick) {
            return;
        }
        if (playPosition > 0) {
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            Music music = musics.get(playPosition);
            music.isPlay = false;
            music.isChoose = false;
            playPosition--;
            music = musics.get(playPosition);
            music.isPlay = true;
            music.isChoose = true;
            if (courseMuluFragment != null) {
                ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, music);
            }
            isSeekBarDrag = false;// 刷新进度条
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isCanBack = false;
            isPlaying = true;
            recyclerCanClick = false;

        } else {
            ToastUtil.showShortToast("当前章节已经为第一章节了");
        }
    }

    private void next() {
        // Within the queue it advances and hands the queue to the player at the new position. Past
        // the queue, locked chapters lead to the host's buy dialog, or to login for guests;
        // otherwise a no-more-chapters toast shows.
        if (!recyclerCanClick) {
            return;
        }
        if (queue != null && playPosition < queue.size() - 1) {
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            playNext();
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isSeekBarDrag = false;// 刷新进度条
            isPlaying = true;
            recyclerCanClick = false;

        } else {
            if (queue != null && musics != null && queue.size() < musics.size()) {
                if (UserUtils.isLanded(getActivity())) {
                    if (getActivity() == null) {
                        ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                    } else {
                        ((ExpertMainActivity) getActivity())
                                .showBuyDialog("下一节为付费课程，请购买完整课程后继续学习");

                    }
                } else {
                    UserUtils.startChooseLanding(getActivity(), "newVideo");
                }
            } else {
                ToastUtil.showShortToast("没有下一章节了");
            }
        }
    }

    // 当前章节不是播放器正在播放的音频时返回true
    private boolean checkIsPlaying() {
        // Also true when playPosition is out of range or the player has no URL.
        if (musics != null && musics.size() > playPosition) {
            Music tempMusic = musics.get(playPosition);
            String playingUrl = MusicPlayer.getPlayer().getPlayingUrl();
            if (tempMusic != null && playingUrl != null && playingUrl.equals(tempMusic.AudioUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only stopSetAnimate touches it here; it ends, cancels and drops the animator when one
     * exists.
     */
    private ObjectAnimator rotation;

    /**
     * 停止动画
     */
    private void stopSetAnimate() {
        if (rotation != null) {
            rotation.end();
            rotation.cancel();
            rotation = null;
        }
    }

    private void playNext() {
        // Callers check playPosition against queue.size() - 1, and queue never holds more entries
        // than musics, so the next index exists. Only the position and the marks change here; the
        // player is told by the caller.
        isCanBack = false;
        isPlaying = true;
        Music music = musics.get(playPosition);
        music.isPlay = false;
        music.isChoose = false;
        playPosition++;
        music = musics.get(playPosition);
        music.isPlay = true;
        music.isChoose = true;

        if (courseMuluFragment != null) {
            ((NewCourseMuluFragment) courseMuluFragment).notifyAdapter(playPosition, music);
        }
    }

    // 电话接完
    private void afterTalking() {
        // Resumes only while the screen still counts as playing and no call is in progress.
        if (playEvent != null && isPlaying && !isTalking) {
            playEvent.setAction(PlayEvent.Action.RESUME);
            EventBus.getDefault().post(playEvent);
        }
    }

    /*初始化内容显示*/
    private void initContent() {
        if (courseIntroFragment == null) {
            courseIntroFragment = CourseIntroFragment.newInstance(bean);
        }
        // A reload finds the tabs still added, so it switches back to the intro tab.
        if (mContent != null) {
            switchContent(courseIntroFragment, "CourseIntroFragment");
            return;
        }
        // First load: the intro tab is added to fl_course and recorded in mContent, which
        // switchContent needs before it can hide anything.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_course, courseIntroFragment, "CourseIntroFragment").show(courseIntroFragment);
        mContent = courseIntroFragment;
        ft.commit();
    }

    private void notBuy(boolean iShoComment) {
        // Acts only when chapters are locked. 0 is View.VISIBLE, so the host's bottom bar is shown
        // with the flag passed in.
        if (hasNotBuy) {
            NewVideoActivity.isAlreadyBuy = false;
            if (getActivity() != null) {
                ((ExpertMainActivity) getActivity()).setLlBottom(0, iShoComment);

            }
        }
    }

    // 当前碎片记录
    private Fragment mContent;

    /*碎片切换逻辑*/
    public void switchContent(Fragment fragment, String targe) {
        // A tab already shown is left alone. mContent must have been set by initContent, since it
        // is the one hidden. Once added, a tab stays added and is only hidden and shown
        // afterwards.
        if (mContent != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // 判断传入的对象是否已经被添加, 如果没有添加就隐藏当前界面, 并把传入的对象添加进来
            if (!fragment.isAdded()) {
                transaction.hide(mContent).add(R.id.fl_course, fragment, targe)
                        .commit();
            } else {
                // 判断传入的对象是否已经被添加, 如果已在容器中, 就隐藏当前界面, 显示传入的界面
                transaction.hide(mContent).show(fragment).commit();
            }
            // 每次切换界面需要更新一下当前界面
            mContent = fragment;
        }
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // Pins the tab row: when the first row's top on screen is within 115 dp of the screen top,
        // the copy appears, and it goes away once the row moves back below that.
        int[] location = new int[2];
        tvInfo.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        int rootTop = location[1];
        int unit = UnitConverterUtils.dip2px(getActivity(), 115.0F);
        if (rootTop <= unit && (ll_course_title2.getVisibility() == View.GONE
                || ll_course_title2.getVisibility() == View.INVISIBLE)) {
            ll_course_title2.setVisibility(View.VISIBLE);
        }

        if (rootTop > unit && ll_course_title2.getVisibility() == View.VISIBLE) {
            ll_course_title2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static bought flag and the request flags, so queued Runnables skip their
        // request, and asks the pool to cancel them. It then unregisters from EventBus, drops
        // playEvent and removes every pending message and the delayed reveal from the handler.
        NewVideoActivity.isAlreadyBuy = false;
        isPlaying = false;
        isRun = false;
        isScribeRun = false;
        isReadRun = false;
        isDingyueRun = false;
        isCancelScribeRun = false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(dingyueAbleRun);
        ThreadPoolManager.getsInstance().cancel(cancelScribeRun);
        EventBus.getDefault().unregister(this);
        if (playEvent != null) {
            playEvent = null;
        }
        stopSetAnimate();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void setCanscrollview(boolean b) {
    }
}
