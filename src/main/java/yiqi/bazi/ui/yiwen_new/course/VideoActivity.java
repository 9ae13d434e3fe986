/*
 * Shows one course's detail page and plays its audio chapters through the shared MusicPlayer,
 * which it steers by posting PlayEvent objects on EventBus. Setup reads the intent, builds the
 * views and starts background requests on ThreadPoolManager. Each request Runnable hands its raw
 * reply to the handler under a message code, and the handler runs the matching parse method on the
 * main thread. parseData fills musics with every chapter and queue with the playable ones, and
 * playPosition indexes both. Player callbacks arrive as string actions in onEvent and drive the
 * seek bar, time labels, cover rotation and chapter highlight.
 */
package yiqi.bazi.ui.yiwen_new.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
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
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.common.MyScrollView2;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.AuthDialog;
import yiqi.bazi.widgets.SeekBarIndicated;

import selnovio.com.mylibrary.BaseActivity;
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
 * 课程视频
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, MyScrollView2.OnScrollChanged {

    /**
     * 订单号
     */
    public static final String ORDER_NO = "orderNo";
    /**
     * 学堂Id
     */
    public static final String SCHOOL_ID = "schoolId";
    /**
     * 课程
     */
    public static final String COURSE = "course";
    /**
     * 大师名称
     */
    public static final String EXPERT_NAME = "expertName";
    public static final String AUDIO_URL = "AudioUrl";
    /**
     * 存储权限请求码
     */
    private static final int READ_PHONE_REQUEST_CODE = 101;
    /**
     * 从大师主页返回时是否需要重新打开当前页面
     */
    public static boolean isChange;
    /**
     * 当前课程
     */
    private Course course;
    /**
     * 背景图片
     */
    private ImageView ivBackground;
    /**
     * 滚动布局
     */
    MyScrollView2 scrollView;
    /**
     * 名称
     */
    private TextView tvAskCount, tvDes, tvFair, tvName, tvDesc, tvDesc2,
            tvOrderTip, tvDesc3, tvSubTitle, tv_dingyue,
            tvDetail, tvMulu, tvDetail2,
            tvMulu2, tvPingjia,tvPingjia2,
            tvStartTime, tvEndTime, tvSubDes;
    /**
     * 标题、内容、数量
     */
    private TextView tvTitle, tvNum, tvCount;
    /**
     * 图标
     */
    private ImageView ivLogo, ivMusic, ivAudioPlay, ivHaibao, ivBg;

    /**
     * 头部标题、 音乐播放滑动条、暂停持续动画、列表、我要提问、发送评论、更多
     */
    private LinearLayout llTitle;
    /**
     * Max and progress are both in milliseconds. The change listener only rewrites the time label
     * while isSeekBarDrag is true, so progress pushed during a chapter switch is ignored.
     */
    private SeekBarIndicated playSeekBar;//音乐播放滑动条
    /**
     * Created lazily by startRotate. rotatePause stores its elapsed time in currentPlayTime before
     * cancelling, so the next start continues from the same angle. stopSetAnimate drops it in
     * onDestroy.
     */
    private ObjectAnimator rotation; //暂停持续动画
    private TextView tv_more, tv_send;//更多评论、发送评论
    private TextView tvFollow;//关注
    private RelativeLayout rlMulu;

    /**
     * 评论输入框
     */
    private EditText ed_input;
    /**
     * recyclerView lists the chapters through mAdapter, and recycleview lists the comments through
     * mAdapter2. Both have nested scrolling turned off, so the outer MyScrollView2 scrolls them
     * along with the rest of the page.
     */
    private RecyclerView recyclerView, recycleview;//音乐列表信息、用户评论列表
    private VideoListAdapter mAdapter;//音乐列表

    /**
     * 点击播放音乐信息转动的布局
     */
    private RelativeLayout rlMusic;

    /**
     * 播放信息：播放事件、列表信息、所有课程章节列表信息
     */
    PlayEvent playEvent;
    /**
     * Built in parseData with one Song per playable chapter, in chapter order, and extended in
     * onActivityResult after a purchase. It stays null when the course has no playable chapter, so
     * callers check it before use.
     */
    List<Song> queue = null;//可播放的章节队列
    /**
     * Holds every chapter, playable or not, in server order. The adapter shows this list, and each
     * row's isChoose and isPlay flags drive its highlight, so every flag change here is followed
     * by notifyDataSetChanged.
     */
    List<Music> musics = new ArrayList<>();//所有课程章节列表数据
    private CourseCommentAdapter mAdapter2 = null;// 用户评论列表

    /**
     * 网络请求运行标志
     */
    private boolean isRun = false;  //是否正在请求课程详情
    /**
     * Each request flag is set just before its Runnable is queued and cleared at the end of that
     * Runnable's single loop pass. onDestroy clears the detail, subscribe, cancel, comment, post,
     * read and status flags, so a Runnable that has not started yet exits without sending its
     * request.
     */
    private boolean isScribeRun = false;//是否正在订阅
    private boolean isCancelScribeRun = false;//是否正在取消订阅
    private boolean isCommentRun = false;//是否正在获取评论
    private boolean isMakeCommentRun = false;//是否正在发表评论
    private String orderNo = "";
    /**
     * True while this page believes its chapter is playing. play() flips it after every toggle,
     * and onResume resyncs it from the static PlayEvent.isPlaying when the player stopped while
     * the page was away.
     */
    private boolean isPlaying = false;
    /**
     * Set by the incoming-call event and cleared when the call ends. afterTalking resumes playback
     * only while this is false.
     */
    private boolean isTalking = false;
    /**
     * While true, the next play() hands the whole queue to the player instead of sending RESUME.
     * play() and parseData clear it, and setSeekBar sets it again when the adopted chapter has
     * already reached its end.
     */
    private boolean isFirstPlay = true;

    /**
     * 音乐章节类：
     * 头部标题、评论标题
     * 头部标题高度、评论标题高度
     * 播放状态：旋转动画播放时间、秒钟、分钟
     * 音乐总长度、播放位置
     */
    int titleTop = 0, tvCommentTitleTop = 0, titleHeight = 0;//目录位置、评论标题位置、头部标题高度
    /**
     * Rotation offset in milliseconds, saved by rotatePause and applied by startRotate. It is
     * reset to 0 on each chapter switch, so the new cover starts from 0 degrees.
     */
    private long currentPlayTime = 0;//旋转动画播放时间
    /**
     * Index of the selected chapter in musics. The same number is passed to the player as the
     * start index into queue.
     */
    private int playPosition = 0;
    /**
     * second and min hold the displayed elapsed time. They are recomputed from milliseconds: for
     * example, 125000 ms gives min 2 and second 5, shown as 02:05.
     */
    private int second = 0;//秒钟
    private int min = 0;//分钟
    /**
     * Duration of the current audio in milliseconds as the player reports it, made non-negative
     * with Math.abs. The drag listener and the forward button clamp to it.
     */
    private int total = 0;//音乐总长度
    /**
     * Last position in milliseconds seen by the seek bar listener. Both 15 second skip buttons
     * compute their target from it.
     */
    private int currentProgress = 0;//当前进度

    /**
     * 列表是否可点击、是否正在拖动进度条
     */
    boolean recyclerCanClick = true;//切换章节过程中不可点击
    private boolean isTouchSeekbar = false;//是否正在拖动进度条
    /**
     * Read from the intent and -1 when absent. It is sent with the detail, comment, subscribe,
     * cancel and share-settings requests and is appended to shared links.
     */
    private int mSchoolId = -1;//学堂ID
    /**
     * Filled from the detail reply. The share-settings and subscription-status requests are
     * started only once it is no longer -1.
     */
    private int mExpertId = -1;//大师ID
    private String mExpertName = "";//大师名称
    /**
     * Stays "0" for a signed-out user. Setup and every onResume replace it with the signed-in
     * member id, which courseRun and makeCommentRun send.
     */
    private String memberId = "0";//用户ID
    private String memberName = "";//用户名
    /**
     * Set when at least one chapter has no audio URL and is not marked free. It selects the
     * purchase bar over the comment bar in parseData and is cleared after a successful purchase.
     */
    private boolean hasNotBuy = false;//是否有未购买的章节
    /**
     * True once the current chapter has completed; the forward button does nothing while it is
     * true. setSeekBar, PLAY_START and the back button clear it.
     */
    private boolean isComplete = true;//判断是否完成：是、否
    /**
     * Gates the seek bar listener and the seek commit. It is false during a chapter switch, so
     * progress from the old audio neither moves the time label nor sends a seek.
     */
    private boolean isSeekBarDrag = false;//进度条是否可拖动
    /**
     * Loop flag for followRun, following the same set-then-clear pattern as the other request
     * flags.
     */
    private boolean isFollow = false;//是否正在关注
    /**
     * Next comment page to request, at 10 comments per page. parseCommentData advances it only
     * while more comments remain.
     */
    private int pageIndex = 1;//页数
    /**
     * Preferences read for the user's display name and mobile number, which are sent with
     * comments, follows and subscriptions.
     */
    SharedPreferences share = null;//登录信息
    /**
     * Refreshed in every onResume. Comment, follow and subscribe actions require it to equal 1 and
     * otherwise open the bind-phone prompt.
     */
    private int isMobileEffective = -1;//手机是否有效

    /**
     * 评论存放列表、是否正在播放本课程章节、评论总数量、正在播放的音频地址
     */
    private List<CourseComment> userCommentList = new ArrayList<>();
    /**
     * Set when the player is already playing one of this course's chapters as parseData runs. The
     * page then adopts that chapter instead of preparing the first one.
     */
    private boolean isLastPagePlaying = false;//是否正在播放本课程章节
    /**
     * Total comment count from the last comment reply. It is compared with pageIndex * 10 to
     * decide whether another page remains.
     */
    int PageCount = 0;//评论总数量
    /**
     * URL of the chapter the player was already playing when the page opened. parseData matches
     * rows against it to choose playPosition and the highlighted row.
     */
    private String mAudioUrl = null;//正在播放的音频地址
    /**
     * Back navigation is ignored while this is false. Chapter switches clear it and PLAY_START
     * sets it again, so the page cannot be left while a new chapter is loading.
     */
    private Boolean isCanBack = true;//是否可以返回

    /**
     * 网络请求运行标志、订阅状态、分享图标地址
     */
    private boolean isReadRun = false;
    /**
     * isDingyueRun drives dingyueAbleRun. isDingyue mirrors the server's subscription state and
     * decides whether scribe() sends a subscribe or a cancel request.
     */
    private boolean isDingyueRun = false;
    private boolean isDingyue = false;
    private boolean isShareRun = false;
    /**
     * Image URL passed with link shares, taken from the third entry of the share-settings reply.
     */
    private String expertUrl = "";//分享图标地址

    /****
     * 微信分享朋友圈数据
     */
    String shareUrl = "";//分享地址
    /**
     * shareUrl, shareTitle and shareText come from parseShareData. An empty shareUrl makes the
     * share button fetch them first; later clicks reuse the stored values.
     */
    String shareTitle = "";//分享标题
    String shareText = "";//分享内容
    /**
     * Image URL from the detail reply. saveImgToSD downloads it, and the share-image button in the
     * sheet is hidden when it is null or empty.
     */
    private String haibaoUrl = "";//海报图片地址

    /**
     * True while the image overlay fl_content is meant to be visible. The share buttons then send
     * the image instead of the link, and back closes the overlay first.
     */
    private boolean isShowHaibao = false;//海报是否显示
    /**
     * Chooses what saveImgToSD does after a successful save: true shows the saved path in a toast,
     * and false reveals the overlay.
     */
    private boolean isNeedToast = false;//保存海报后是否提示保存路径

    /**
     * The sheet is created on the first share and reused afterwards, together with its inflated
     * view.
     */
    BottomDialog bottomDialog = null;//分享底部对话框
    View bottomview = null;//分享对话框布局

    /**
     * 是否跳转到大师主页
     */
    private boolean isGoMain = false;
    /**
     * Local path of the last saved image. The share buttons prefer it, sent with type 1, over
     * haibaoUrl, sent with type 0.
     */
    String haibaoPath;


    /**
     * 分享对话框控件、布局加载、分享工具
     */
    TextView tvShareTitle;
    TextView tvCancel;
    TextView tvHaibao;
    private LayoutInflater mLayoutInflater;
    /**
     * Created lazily by the first share action and then reused. onResume calls hideShareDialog on
     * it when it exists.
     */
    ShareUtils utils;


    //*****************Handler消息类型********************************************************************************
    private static final int DATA_BACK = 1;//课程详情——1
    /**
     * Reply codes the handler dispatches on. Code 0, which is not listed here, is the one-second
     * progress tick.
     */
    private static final int SCRIBE_DATA_BACK = 2;//订阅——2
    private static final int COMMENT_BACK = 3;//评论列表——3
    private static final int FOLLOW_DATA_BACK = 4;//关注——4
    private static final int SEND_DATA_BACK = 5;//发表评论——5
    private static final int READ_BACK = 6;//更新订单已读——6
    private static final int DINGYUEABLE_DATA_BACK = 7;//订阅状态——7
    private static final int CANCEL_SCRIBE_DATA_BACK = 8;//取消订阅——8
    /**
     * Posted 500 ms after the share sheet opens, to hide the loading indicator.
     */
    private static final int SHARE = 9;//隐藏加载框——9
    private static final int SHARE_DATA_BACK = 16;//分享信息——16
    private BroadcastReceiverMgr mBroadcastReceiver;//广播接收数据类

    /******************************************************************************************/

    /**
     * 跳转到指定播放进度
     *
     * @param progress
     */
    private void changeVideoProgress(int progress) {
        // The tick message is sent first so the bar redraws at once. Then playEvent is reused with
        // the SEEK action and the target in milliseconds. Every caller passes a value within 0 to
        // total.
        if (playEvent != null && (second >= 0 || min >= 0)) {
            handler.sendEmptyMessage(0);
            playEvent.setSeekTo(progress);
            playEvent.setAction(PlayEvent.Action.SEEK);
            EventBus.getDefault().post(playEvent);
        }
    }

    /**
     * 解析分享信息
     *
     * @param str
     */
    private void parseShareData(String str) {
        // A null reply means the request failed. The loading indicator shown by the share button
        // must be hidden here, or it stays on screen.
        if (str == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply is XML that wraps JSON. splitXMLToJSon extracts the JSON text, which feeds
            // both the length check and Gson.
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenShare>>() {
                }.getType();
                // Settings are read by position: index 0 is the title, 1 the text, 2 the icon URL
                // and 3 the link. A reply with fewer than four entries throws
                // IndexOutOfBoundsException, which the catch below turns into the failure toast.
                List<YiWenShare> list = gson.fromJson(json, type);
                shareTitle = list.get(0).getSettingValue();//分享标题
                shareText = list.get(1).getSettingValue();//分享内容
                expertUrl = list.get(2).getSettingValue();//分享图标
                shareUrl = list.get(3).getSettingValue();//分享地址
                // sendShare opens the sheet and hides the loading indicator after 500 ms.
                sendShare();
            } else {
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 解析订单已读更新结果
     *
     * @param str
     */
    private void parseData6(String str) {
        // Only parses the read-status reply; no view changes here, and a malformed reply is only
        // logged.
        if (str == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object;
            object = new JSONObject(json);
            "ok".equals(object.optString("Status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析取消订阅结果
     *
     * @param str
     */
    private void parseCancelScribeData(String str) {
        // Hidden first so that every exit path, including null and parse errors, clears the
        // indicator shown by scribe().
        setProgressVisibility(View.GONE);
        if (str == null) {
            ToastUtil.showShortToast("取消订阅失败");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object;
            object = new JSONObject(json);
            String status = object.getString("Status");
            String message = object.getString("ReturnMsg");
            // The server's ReturnMsg is shown for success and failure alike, and a failure adds a
            // second, fixed toast.
            ToastUtil.showShortToast(message);
            if ("ok".equals(status)) {
                // Flipping isDingyue makes the next tap on the label send a subscribe request
                // again.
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
     * 解析订阅状态
     *
     * @param str
     */
    private void parseDingyueableData(String str) {
        // Runs after the detail load and on each resume for signed-in users. A null reply shows a
        // toast and leaves the label as it was.
        if (str == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object;
            object = new JSONObject(json);
            // Only the exact string "true" counts as subscribed. A missing field throws and is
            // only logged, so the previous label and flag remain.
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
     * Advances the displayed time by one second, with minute rollover, and renders mm:ss with zero
     * padding: 00:59 becomes 01:00.
     */
    private void setTime() {
        second++;
        if (second >= 60) {
            second = 0;
            min += 1;
        }
        tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second));
    }

    /**
     * 解析课程详情
     *
     * @param str
     */
    private void parseData(String str) {
        // A null reply hides the indicator shown by getData; without that step the page would stay
        // covered.
        if (str == null) {
            ToastUtil.showShortToast("加载失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            Gson gson = new Gson();
            Type type = new TypeToken<CourseDetail>() {
            }.getType();
            // Gson returns null for empty input, and a null bean takes the failure branch below.
            CourseDetail bean = gson.fromJson(json, type);
            if (bean != null) {
                if (bean.getExpertName() != null && !"".equals(bean.getExpertName())) {
                    mExpertName = bean.getExpertName();
                    setTitleText("易问学堂-" + bean.getExpertName());
                } else {
                    setTitleText("易问学堂-");
                }
                mExpertId = bean.getExpertId();
                tvDesc.setText("        " + bean.getDetail());
                tvDesc2.setText("       " + bean.getItemDesc());
                tvDesc3.setText(bean.getBuyNote());
                tvFair.setText(DoubleUtil.clearXiaoshu(bean.getPrice() + "") + "元" + "\n共" + bean.getZiXunCount() + "人学习");
                tvName.setText("主讲人：" + bean.getExpertName());
                tvAskCount.setText("已有" + bean.getZiXunCount() + "人咨询");
                setTitleText("易问学堂 - " + bean.getExpertName());
                tvDes.setText(bean.getUpdateFre());
                tvNum.setText(bean.getListenCount() + "人正在学习");
                tvCount.setText("共" + bean.getChapterCount() + "章");
                // course is null when the page was opened with an order number, because
                // getIntentData reads the COURSE extra only without one. The fields copied here
                // let the buy, comment and share paths use it.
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
                ImageLoader.getInstance().displayImage(bean.getExpertAvatar(), ivLogo, options);
                List<CourseDetail.SchoolItemListBean> schoolItemList = bean.getSchoolItemList();
                if (schoolItemList != null) {
                    for (int i = 0; i < schoolItemList.size(); i++) {
                        CourseDetail.SchoolItemListBean iBean = schoolItemList.get(i);
                        // Two matching modes. Before a match, each row is compared with the URL
                        // the player is playing now; after the first match in this loop, rows are
                        // compared with mAudioUrl.
                        if (isLastPagePlaying) {
                            if (mAudioUrl.equals(iBean.getAudioUrl())) {
                                playPosition = i;
                                tvTitle.setText(iBean.getCataTitle());
                                tvSubTitle.setText(iBean.getCataDesc());
                                ImageLoader.getInstance().displayImage(iBean.getCoverImgUrl(), ivMusic, options);
                            }
                        } else {
                            if (iBean.getAudioUrl() != null && iBean.getAudioUrl().equals(MusicPlayer.getPlayer().getPlayingUrl())) {
                                playPosition = i;
                                tvTitle.setText(iBean.getCataTitle());
                                tvSubTitle.setText(iBean.getCataDesc());
                                ImageLoader.getInstance().displayImage(iBean.getCoverImgUrl(), ivMusic, options);
                                // From here on, the loop takes the first branch, so later rows are
                                // compared with mAudioUrl.
                                isLastPagePlaying = true;
                                mAudioUrl = iBean.getAudioUrl();
                            } else if (i == 0) {//第一个
                                tvTitle.setText(iBean.getCataTitle());
                                tvSubTitle.setText(iBean.getCataDesc());
                                ImageLoader.getInstance().displayImage(iBean.getCoverImgUrl(), ivMusic, options);
                            }
                        }
                        Music music = new Music();
                        music.CataId = iBean.getCataId();
                        music.CoverImgUrl = iBean.getCoverImgUrl();
                        music.CataTitle = iBean.getCataTitle();
                        music.CataDesc = iBean.getCataDesc();
                        music.UpdateFre = iBean.getUpdateFre();
                        music.ItemName = iBean.getItemName();
                        music.AudioUrl = iBean.getAudioUrl();
                        // A chapter with an audio URL always counts as playable; only rows without
                        // one take the server's free flag.
                        if (music.AudioUrl == null || "".equals(music.AudioUrl)) {
                            music.IsFree = iBean.isIsFree();
                        } else {
                            music.IsFree = true;
                        }
                        // Only the chapter that is already playing starts out chosen and playing.
                        if (music.AudioUrl != null && music.AudioUrl.equals(mAudioUrl)) {
                            music.isChoose = true;
                            music.isPlay = true;
                        } else {
                            music.isChoose = false;
                            music.isPlay = false;
                        }
                        // On the last row, when nothing of this course was playing, the first
                        // chapter is marked chosen but not playing. The size check counts rows
                        // added before this one, so for a three-chapter course it fires at i = 2
                        // and not for shorter lists.
                        if (musics != null && musics.size() > 1) {
                            if (i == schoolItemList.size() - 1) {
                                if (!isLastPagePlaying) {
                                    musics.get(0).isChoose = true;
                                    musics.get(0).isPlay = false;
                                }
                            }
                        }
                        musics.add(music);
                        Song song = new Song();
                        song.setSchoolId(bean.getSchoolId());
                        song.setPath(iBean.getAudioUrl());
                        song.setExpertName(mExpertName);
                        song.setSchoolName(iBean.getCataTitle());
                        song.setAvator(iBean.getCoverImgUrl());
                        // Songs are added only for playable chapters. queue index i therefore
                        // matches musics index i only while every playable chapter comes before
                        // the first paid one, and the chapter navigation relies on that order.
                        if (queue == null) {
                            queue = new ArrayList<>();
                        }
                        if (music.IsFree) {
                            queue.add(song);
                        } else {
                            if (!hasNotBuy) {
                                hasNotBuy = true;
                            }
                        }

                    }
                    // The adapter receives the whole list once the loop ends.
                    mAdapter.addItem(musics);
                }
                if (playEvent == null) {
                    playEvent = new PlayEvent();
                }
                // Nothing of this course is playing, so only the first queued song is prepared and
                // the player later reports PREPARE_START with its duration. With no playable
                // chapter, queue is null, queue.get throws and the catch shows the load-failure
                // toast.
                if (!isLastPagePlaying) {
                    PlayEvent event = new PlayEvent();
                    List<Song> songs = new ArrayList<>();
                    songs.add(queue.get(0));
                    event.setmPrepareQueue(songs);
                    event.setAction(PlayEvent.Action.PREPARE);
                    EventBus.getDefault().post(event);
                } else {
                    // Trace: if the player is playing, isPlaying becomes false and play() sends
                    // RESUME and flips it to true. If the player is paused, isPlaying becomes true
                    // and play() sends STOP and flips it to false. Either way the buttons end up
                    // matching the player.
                    isFirstPlay = false;
                    isPlaying = !PlayEvent.isPlaying;
                    play();
                    // setSeekBar reads the live position and duration, so the bar starts where the
                    // player already is.
                    setSeekBar();
                    // This path posts no PREPARE event, so the content is revealed here after 500
                    // ms instead of in the PREPARE_START handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setProgressVisibility(View.GONE);
                            ivBg.setVisibility(View.VISIBLE);
                            ViewUtls.find(VideoActivity.this, R.id.ll_content).setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
                ivAudioPlay.setClickable(true);
                // When every chapter is playable, the 60 dp bottom padding keeps the last content
                // above the comment bar.
                if (hasNotBuy) {//有未购买章节时显示购买栏
                    ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.ll_bottom2).setVisibility(View.INVISIBLE);
                    ViewUtls.find(this, R.id.ll_comment).setVisibility(View.GONE);
                    tv_send.setClickable(false);
                } else {
                    ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.ll_bottom2).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.ll_comment).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.ll_content).setPadding(0, 0, 0, UnitConverterUtils.dip2px(this, 60));
                    tv_send.setClickable(true);
                    ed_input.setHint("说点什么");
                }
                haibaoUrl = bean.getYiQiShareImgUrl();
                ImageLoader.getInstance().displayImage(bean.getYiQiShareImgUrl(), ivHaibao, options2);
                final LinearLayout llcontent = (LinearLayout) ViewUtls.find(this, R.id.llcontent);
                // Positions are known only after layout, so they are read in a global layout
                // listener. The top field starts at 0 and is set on the first pass, so the body
                // runs once even though the listener stays attached; if llcontent's top were 0, it
                // would run on every layout.
                llcontent.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (top == 0) {
                                    top = llcontent.getTop();
                                    ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    // The background image covers the header area down to 8 dp
                                    // below the top of the content block.
                                    layoutParams.height = top + UnitConverterUtils.dip2px(VideoActivity.this, 8);
                                    ivBg.setLayoutParams(layoutParams);
                                    ImageLoader.getInstance().displayImage(bean.getBackImgUrl(), ivBg, options2);
                                    titleHeight = llTitle.getMeasuredHeight();
                                    // titleTop and tvCommentTitleTop are the scroll offsets at
                                    // which the catalog and comment sections meet the bottom of
                                    // the header. onScroll compares the scroll y against them to
                                    // pick the highlighted tab.
                                    titleTop = rlMulu.getTop() - titleHeight;
                                    tvCommentTitleTop = ViewUtls.find(VideoActivity.this, R.id.tv_comment_title).getTop() - titleHeight;
                                }
                            }
                        });
                // Subscription state is queried only for a signed-in user, and only once the
                // expert id is known.
                if (UserUtils.isLanded(this)) {
                    if (mExpertId != -1) {
                        isDingyueRun = true;
                        ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
                    }
                }
            } else {
                ToastUtil.showShortToast("加载失败");
                setProgressVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("加载失败");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 音频播放进度条
     */
    private void setSeekBar() {
        // Used when the page adopts a chapter that is already playing. It unlocks chapter clicks
        // and clears isComplete, the same resets the PLAY_START handler makes.
        recyclerCanClick = true;
        isComplete = false;
        if (MusicPlayer.getPlayer() != null) {
            isSeekBarDrag = true;
            second = 0;
            min = 0;
            int mCurrentMillion = MusicPlayer.getPlayer().getCurrentPosition();
            // Math.abs turns a negative position into positive milliseconds before splitting:
            // 125000 ms gives min 2 and second 5, shown as 02:05.
            int currentMillion = Math.abs(mCurrentMillion);
            min = currentMillion / 60000;
            second = (currentMillion / 1000) % 60;
            // For 10 to 59, the substring keeps both digits; below 10, a leading zero is added.
            String timeSecond = second >= 10 ? String.valueOf(second).substring(0, 2) : "0" + second;
            tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + timeSecond);
            int durationMillion = MusicPlayer.getPlayer().getDuration();
            durationMillion = Math.abs(durationMillion);
            total = durationMillion;
            int endMin = total / 60000;
            int endSecond = (total / 1000) % 60;
            String endTimeSecond = endSecond >= 10 ? String.valueOf(endSecond).substring(0, 2) : "0" + endSecond;
            tvEndTime.setText((endMin < 10 ? "0" + endMin : endMin) + ":" + endTimeSecond);
            // Max and progress are both in milliseconds, so the bar position is proportional to
            // playback.
            playSeekBar.setMax(durationMillion < 0 ? -durationMillion : durationMillion);
            playSeekBar.setProgress(mCurrentMillion < 0 ? -mCurrentMillion : mCurrentMillion);
            // With time remaining, the one-second tick starts. Otherwise the chapter has ended:
            // the controls return to their start state and isFirstPlay is set, so the next play()
            // hands the queue over again.
            if (total - mCurrentMillion > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                handler.removeCallbacksAndMessages(0);
                second = 0;
                min = 0;
                tvStartTime.setText("00" + ":" + "00");
                playSeekBar.setProgress(0);
                rotatePause();
                isFirstPlay = true;
            }
        }
    }

    /**
     * Order matters here. getIntentData sets orderNo before initView chooses the bottom bar from
     * it, EventBus is registered before parseData posts any PlayEvent, and memberId is set before
     * getData so the detail request sends it.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);
        MobclickAgent.onEvent(this, "OpenVideo");
        getIntentData();
        // mExpertName comes from the intent at this point; parseData replaces the title when the
        // detail reply arrives.
        setTitleText("易问学堂-" + mExpertName);
        //EventBus注册
        EventBus.getDefault().register(this);
        //登录信息
        share = getSharedPreferences("ShareLoginTag", MODE_PRIVATE);
        mLayoutInflater = LayoutInflater.from(this);
        //初始化音乐信息内容
        playEvent = new PlayEvent();
        //初始化当前界面视频内容布局
        initView();
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
            memberName = share.getString("Name", "");
        }
        //获取视频信息
        getData();
    }

    /**
     * 获取视频信息
     */
    private void getData() {
        /**
         * 判断当前网络是否可可用：
         * 1、获取视频信息
         * 2、获取视频评论
         */
        if (CheckNet.isNetworkConnected(this)) {
            // The detail and the first comment page load in parallel. Only the detail path hides
            // the loading indicator, because parseCommentData hides it only when pageIndex is
            // above 1.
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(courseRun);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    /**
     * 加载图片初始化
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    /**
     * Used for the background and share images: caching only, with no placeholder and no rounding,
     * unlike options, which shows the default head image and rounds corners with radius 360.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * 课程视频绑定控件初始化
     */
    private void initView() {
        // Only binds views and listeners; no course data is shown until parseData runs. The play
        // button is wired here but kept unclickable until the detail reply enables it.
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);//标题返回键
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);//标题分享键
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);//标题编辑键
        ivLogo = (ImageView) ViewUtls.find(this, R.id.image);//大师头像
        ivLogo.setOnClickListener(this);
        rlMusic = (RelativeLayout) ViewUtls.find(this, R.id.rl_music);//音乐布局
        ivBackground = (ImageView) ViewUtls.find(this, R.id.iv_background);//背景发散图
        ivMusic = (ImageView) ViewUtls.find(this, R.id.iv_music);//系列课程配图
        llTitle = (LinearLayout) ViewUtls.find(this, R.id.ll_title);//标题布局
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);//课程标题
        tvSubTitle = (TextView) ViewUtls.find(this, R.id.tv_sub_title);//课程副标题
        tvNum = (TextView) ViewUtls.find(this, R.id.tv_num);//学习人数
        tvCount = (TextView) ViewUtls.find(this, R.id.tv_count);//章节数
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_time);//更新频率
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);//费用
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);//主讲人
        tvDesc = (TextView) ViewUtls.find(this, R.id.tv_desc);//简介
        tvDesc2 = (TextView) ViewUtls.find(this, R.id.tv_desc2);//简介2
        tvAskCount = (TextView) ViewUtls.find(this, R.id.tv_ask_count);//问答数
        tvOrderTip = (TextView) ViewUtls.find(this, R.id.tv_order_tip);
        tvDesc3 = (TextView) ViewUtls.find(this, R.id.tv_desc3);//购买须知
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);//音乐列表信息
        recycleview = (RecyclerView) ViewUtls.find(this, R.id.recycleview);//用户评论列表
        rlMulu = (RelativeLayout) ViewUtls.find(this, R.id.rl_mulu);
        tvDetail = (TextView) ViewUtls.find(this, R.id.tv_detail);//详情
        tvMulu = (TextView) ViewUtls.find(this, R.id.tv_mulu);//章节目录
        tvDetail = (TextView) ViewUtls.find(this, R.id.tv_detail);//详情
        tvMulu = (TextView) ViewUtls.find(this, R.id.tv_mulu);//章节目录
        tvDetail2 = (TextView) ViewUtls.find(this, R.id.tv_detail2);//固定标题布局详情
        tvMulu2 = (TextView) ViewUtls.find(this, R.id.tv_mulu2);//固定标题布局章节目录
        tvPingjia = (TextView) ViewUtls.find(this, R.id.tv_pingjia);//评论
        tvPingjia2 = (TextView) ViewUtls.find(this, R.id.tv_pingjia2);//固定标题布局评论
        tvStartTime = (TextView) ViewUtls.find(this, R.id.tv_start_time);//音乐播放开始时间
        tv_dingyue = (TextView) ViewUtls.find(this, R.id.tv_dingyue);//订阅
        tvEndTime = (TextView) ViewUtls.find(this, R.id.tv_end_time);//音乐播放的结束时间
        playSeekBar = (SeekBarIndicated) ViewUtls.find(this, R.id.playSeekBar);//音乐播放滑动条
        scrollView = (MyScrollView2) ViewUtls.find(this, R.id.scrollView);//滑动列表
        tvSubDes = (TextView) ViewUtls.find(this, R.id.tv_sub_des);
        ivAudioPlay = (ImageView) ViewUtls.find(this, R.id.iv_audio_play);//播放暂停按键
        ivHaibao = (ImageView) ViewUtls.find(this, R.id.iv_haibao);//海报
        // The image is sized to the screen width minus 100 dp, and its height is 1.6 times that
        // width. For example, a 1080 px screen at density 3 gives 780 by 1248 px.
        ViewGroup.LayoutParams rlp = ivHaibao.getLayoutParams();
        rlp.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(this, 100);
        rlp.height = (int) (rlp.width * 1.6);
        ivHaibao.setLayoutParams(rlp);
        ivBg = (ImageView) ViewUtls.find(this, R.id.iv_bg);//主背景
        tv_send = (TextView) ViewUtls.find(this, R.id.tv_send);//发送信息键
        tv_send.setOnClickListener(this);
        ed_input = (EditText) ViewUtls.find(this, R.id.ed_input);//发送信息内容
        tv_more = (TextView) ViewUtls.find(this, R.id.tv_more);//评论列表最后的更多
        tvFollow = (TextView) ViewUtls.find(this, R.id.tv_follow);//关注
        tvFollow.setOnClickListener(this);
        // With an order number, the comment bar shows at once. Otherwise it stays hidden, and
        // parseData decides from hasNotBuy.
        if (orderNo != null && !"".equals(orderNo)) {
            ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_bottom2).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_comment).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_content).setPadding(0, 0, 0, UnitConverterUtils.dip2px(this, 60));
            tv_send.setClickable(true);
            ed_input.setHint("说点什么");
        } else {
            ViewUtls.find(this, R.id.ll_comment).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_content).setPadding(0, 0, 0, 0);
            tv_send.setClickable(false);

        }
        ViewUtls.find(this, R.id.iv_audio_back).setOnClickListener(this); //后退
        ViewUtls.find(this, R.id.iv_audio_pre).setOnClickListener(this);  //上一节
        ViewUtls.find(this, R.id.iv_audio_next).setOnClickListener(this); //下一节
        ViewUtls.find(this, R.id.iv_audio_forwad).setOnClickListener(this); //快进
        ViewUtls.find(this, R.id.iv_audio_play).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_audio_play).setClickable(false);  //数据加载前不可播放
        ViewUtls.find(this, R.id.tv_scribe).setOnClickListener(this);  //订阅
        ViewUtls.find(this, R.id.tv_more).setOnClickListener(this);    //评论最后的更多

        ViewUtls.find(this, R.id.tv_weixin).setOnClickListener(this);    //微信分享
        ViewUtls.find(this, R.id.tv_circle).setOnClickListener(this);    //朋友圈
        ViewUtls.find(this, R.id.tv_qq).setOnClickListener(this);        //QQ分享
        ViewUtls.find(this, R.id.tv_haibao).setOnClickListener(this);    //海报
        //拖动进度条更新播放时间
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignored during a chapter switch. Progress above total is clamped and then split
                // into the time label: 61500 ms shows 01:01.
                if (isSeekBarDrag) {
                    if (progress > total) {
                        progress = total;
                    }
                    currentProgress = progress;
                    min = progress / 60000;
                    second = (progress / 1000) % 60;
                    String timeSecond = second >= 10 ? String.valueOf(second).substring(0, 2) : "0" + second;
                    tvStartTime.setText((min < 10 ? "0" + min : min) + ":" + timeSecond);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekbar = false;
                // The seek is sent only when the finger lifts, so dragging updates the label
                // without seeking at every step.
                if (isSeekBarDrag) {
                    int progress = seekBar.getProgress();
                    changeVideoProgress(progress);
                }
            }
        });
        ViewUtls.find(this, R.id.tv_ask).setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvMulu.setOnClickListener(this);
        tvDetail2.setOnClickListener(this);
        tvMulu2.setOnClickListener(this);
        ivHaibao.setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_pingjia).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_pingjia2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_dingyue).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_buy).setOnClickListener(this);
        scrollView.setOnScrollChanged(this);
        // initRecyclerview sets the comment adapter on recycleview, so the comment list settings
        // below assume it has already run.
        initRecyclerview();
        recycleview.setFocusable(false);
        recycleview.setFocusableInTouchMode(false);
        recycleview.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(manager);
    }

    /**
     * 设置进度条颜色
     *
     * @param seekBar
     * @param color
     */
    @SuppressWarnings("unused")
    private void setSeekBarColor(SeekBar seekBar, int color) {
        ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC);
        //设置滑块的颜色
        Drawable thumb = seekBar.getThumb();
        // SRC_ATOP tints only the thumb's opaque pixels, so its shape is kept while its color
        // changes.
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }

    /**
     * 电台音乐列表
     */
    private void initRecyclerview() {
        /**
         * 电台音乐列表
         * 布局类型
         */
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new VideoListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter2 = new CourseCommentAdapter(this);
        recycleview.setAdapter(mAdapter2);


        /**
         * 点击章节列表播放对应章节
         */
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Chapter clicks are ignored while a switch is pending, until PLAY_START unlocks
                // them.
                if (!recyclerCanClick) {
                    return;
                }
                Music music = musics.get(position);
                // Tapping the chapter that is already selected just toggles between play and
                // pause.
                if (playPosition == position) {
                    play();
                    return;
                }
                // A paid chapter stops any playback, keeps the old chapter highlighted but not
                // playing, and asks the user to buy. playPosition is left unchanged.
                if (!music.IsFree) {
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                    if (isPlaying && playEvent != null){
                        playEvent.setAction(PlayEvent.Action.STOP);
                        EventBus.getDefault().post(playEvent);
                    }
                    rotatePause();
                    isPlaying = false;
                    Music oldMusic = musics.get(playPosition);
                    oldMusic.isChoose = true;
                    oldMusic.isPlay = false;
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.showShortToast("该节课程为付费课程，请购买完整课程后继续学习");
                    return;
                }
                // rotatePause followed by zeroing currentPlayTime makes the cover restart from 0
                // degrees for the new chapter.
                rotatePause();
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
                // isSeekBarDrag stays false until PLAY_START, so late progress from the old audio
                // is ignored.
                isSeekBarDrag = false;
                playEvent.setQueue(queue);
                // setQueue starts the player at position, a musics index that is used here as a
                // queue index.
                MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), position);

                ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
                // The previous row is cleared before playPosition moves. The same-row case
                // returned earlier, so this does not undo the flags just set on the new row.
                Music music2 = musics.get(playPosition);
                isCanBack = false;
                music2.isChoose = false;
                music2.isPlay = false;
                mAdapter.notifyDataSetChanged();
                playPosition = position;
            }
        });
    }

    /**
     * orderNo and mExpertName are null when their extras are absent, and mSchoolId falls back to
     * -1. With an order number, the order is marked read and the COURSE extra is not read.
     */
    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        mSchoolId = getIntent().getIntExtra(SCHOOL_ID, -1);
        mExpertName = getIntent().getStringExtra(EXPERT_NAME);
        if (orderNo != null && !"".equals(orderNo)) {
            updateOrderReadV2();
        } else {
            course = (Course) getIntent().getSerializableExtra(COURSE);
        }
    }

    /**
     * 更新订单已读状态
     */
    private void updateOrderReadV2() {
        // Runs silently: with no network, nothing is requested and no toast is shown.
        if (CheckNet.isNetworkConnected(this)) {
            isReadRun = true;
            ThreadPoolManager.getsInstance().execute(readRun);
        }
    }

    /**
     * 点击跳转事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatcher for every click registered in initView. The page layout's tv_weixin,
        // tv_circle, tv_qq and tv_haibao ids are routed here too, separately from the sheet's own
        // listeners in initBottomView.
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_return01:    //返回
                onBackPressed();
                break;
            case R.id.activity_share:       //分享
                MobclickAgent.onEvent(this, "yiwen_school_course_" + mSchoolId + "_share_click");
                // Sharing needs course to be set, either from the intent or by parseData. The
                // first share fetches the settings and parseShareData then opens the sheet; later
                // shares open it directly.
                if (course != null) {
                    if ("".equals(shareUrl)) {
                        if (CheckNet.isNetworkConnected(this)) {
                            // Both ids must be known; otherwise the click does nothing.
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
            case R.id.tv_buy:               //购买课程
                MobclickAgent.onEvent(this, "yiwen_shoool_course_" + mExpertId + "_buy");
                if (UserUtils.isLanded(this)) {
                    intent = new Intent(this, VideoOrderActivity.class);
                    intent.putExtra(COURSE, course);
                    // Request code 100 is matched in onActivityResult, which unlocks the paid
                    // chapters.
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    UserUtils.startChooseLanding(this, "newVideo");
                }
                break;
            case R.id.tv_haibao:            //海报
                MobclickAgent.onEvent(this, "yiwen_school_course_save_haibao_click");
                // isNeedToast true makes saveImgToSD report the saved path instead of revealing
                // the overlay.
                isNeedToast = true;
                saveImgToSD(haibaoUrl);
                haiBaoGone();
                break;
            case R.id.tv_send:              //发表评论
                if (UserUtils.isLanded(this)) {
                    // isMobileEffective is refreshed on each resume, so binding a phone and
                    // returning enables this action.
                    if (isMobileEffective == 1) {
                        sendComment();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以发表评论");
                    }
                } else {
                    UserUtils.startChooseLanding(this, "newVideo");
                }
                break;
            case R.id.tv_follow:            //关注
                if (UserUtils.isLanded(this)) {
                    if (isMobileEffective == 1) {
                        sendFollow();
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以关注该课程");
                    }
                } else {
                    UserUtils.startChooseLanding(this, "newVideo");
                }
                break;
            case R.id.tv_pingjia:           //评论
            case R.id.tv_pingjia2:
                tvPingjia.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvPingjia2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMulu.setTextColor(Color.parseColor("#313131"));
                tvMulu2.setTextColor(Color.parseColor("#313131"));
                tvDetail.setTextColor(Color.parseColor("#313131"));
                tvDetail2.setTextColor(Color.parseColor("#313131"));
                // Scrolls so the section sits just under the header: its top minus the header
                // height plus 8 px. For example, a top of 2000 with a header of 150 scrolls to
                // 1858.
                scrollView.scrollTo(0, ViewUtls.find(VideoActivity.this, R.id.tv_comment_title).getTop() - titleHeight + 8);
                break;
            case R.id.tv_mulu:              //章节目录
            case R.id.tv_mulu2:
                tvMulu.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMulu2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvDetail.setTextColor(Color.parseColor("#313131"));
                tvDetail2.setTextColor(Color.parseColor("#313131"));
                tvPingjia.setTextColor(Color.parseColor("#313131"));
                tvPingjia2.setTextColor(Color.parseColor("#313131"));
                scrollView.scrollTo(0, rlMulu.getTop() - titleHeight + 8);// 滚动到目录位置
                break;
            case R.id.tv_detail2:
                tvDetail.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvDetail2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMulu.setTextColor(Color.parseColor("#313131"));
                tvMulu2.setTextColor(Color.parseColor("#313131"));
                tvPingjia.setTextColor(Color.parseColor("#313131"));
                tvPingjia2.setTextColor(Color.parseColor("#313131"));
                scrollView.scrollTo(0, ViewUtls.find(VideoActivity.this, R.id.rl_detail).getTop() - titleHeight + 8);// 滚动到详情位置
                break;
            case R.id.tv_dingyue:                               //订阅
            case R.id.tv_scribe:
                if (UserUtils.isLanded(this)) {
                    if (isMobileEffective == 1) {
                        scribe();//订阅操作
                    } else {
                        showBindPhoneDialog("请先绑定手机号后才可以订阅该内容");
                    }
                } else {
                    UserUtils.startChooseLanding(this, "newVideo");
                }
                break;
            case R.id.tv_more:                                   //评论最后面的更多
                getCommentList();
                break;

            case R.id.iv_audio_play:                             //底部播放键
                play();
                break;
            case R.id.iv_audio_back:                             //后退15秒
                // Going back 15 s clamps at 0: from 9000 ms it seeks to 0, and from 40000 ms it
                // seeks to 25000.
                if (currentProgress == 0) {
                    return;
                }
                isComplete = false;
                int value = currentProgress >= 15000 ? currentProgress - 15000 : 0;
                playSeekBar.setProgress(value);
                changeVideoProgress(value);
                break;
            case R.id.iv_audio_pre:                          //底部上一节键
                previos();
                break;
            case R.id.iv_audio_next:                         //底部下一节键
                next();
                break;
            case R.id.iv_audio_forwad:                       //快进15秒
            {
                // Going forward 15 s clamps at the end: with total 300000 and progress 290000,
                // only 10000 remain, so it seeks to 300000.
                if (isComplete) {
                    return;
                }
                int shengyu = total - currentProgress;
                int value2 = shengyu >= 15000 ? currentProgress + 15000 : total;
                playSeekBar.setProgress(value2);
                changeVideoProgress(value2);
                playSeekBar.setProgress(value2);
                break;
            }
            case R.id.image:                                                            //大师头像
            case R.id.tv_ask:                                                           //主页提问键
                // isGoMain makes onResume check isChange on return, which may reopen this page.
                isGoMain = true;
                MobclickAgent.onEvent(this, "Youshenduwu_zixun");
                intent = new Intent(this, ExpertMainActivity.class);
                intent.putExtra("ExpertId", mExpertId);
                intent.putExtra("serviceId", -1);
                intent.putExtra("serviceName", "");
                intent.putExtra("constationType", -1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_weixin:                                                    //微信分享好友
                MobclickAgent.onEvent(this, "yiwen_school_course_share_haibao_click");
                if (null == utils) {
                    utils = new ShareUtils(this);
                }
                // These page-level share buttons act only while the overlay is showing. They
                // prefer the saved file path (type 1) and fall back to the URL (type 0).
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_WxFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_WxFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                }
                break;
            case R.id.tv_circle:                                                 //微信朋友圈分享
                MobclickAgent.onEvent(this, "yiwen_school_course_share_haibao_click");
                if (null == utils) {
                    utils = new ShareUtils(this);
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
            case R.id.tv_qq:                                       //QQ分享
                MobclickAgent.onEvent(this, "yiwen_school_course_share_haibao_click");
                if (null == utils) {
                    utils = new ShareUtils(this);
                }
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_qqFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_qqFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                }
                break;
        }
    }

    /**
     * 显示未绑定手机提示框
     *
     * @param text
     */
    private void showBindPhoneDialog(String text) {
        // The only button opens BindingPhone with type 0. There is no negative button, so closing
        // the dialog otherwise relies on AlertDialog's default cancel behaviour.
        new AlertDialog.Builder(this).setTitle("提示").setMessage(text)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(VideoActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * 发送评论内容
     */
    private void sendComment() {
        // Blank or whitespace-only input is rejected before any request. makeCommentRun reads the
        // text again on its worker thread, without trimming.
        if ("".equals(ed_input.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入要评论的内容");
            return;
        }
        if (CheckNet.isNetworkConnected(this)) {
            isMakeCommentRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(makeCommentRun);
        } else {
            ToastUtil.showShortToast("请检查网络设置");
        }
    }

    /**
     * The reply goes to parseFolowData, which hides the loading indicator and shows the result.
     */
    private void sendFollow() {
        if (CheckNet.isNetworkConnected(this)) {
            isFollow = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(followRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * 获取评论列表内容
     */
    private void getCommentList() {
        // Requests page pageIndex, which the previous reply has already advanced, so each tap
        // loads the next 10 comments.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 订阅或取消订阅课程
     */
    private void scribe() {
        // Picks the request from the current state: isDingyue true sends the cancel request and
        // false sends subscribe. Both replies hide the loading indicator.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (isDingyue) {
                MobclickAgent.onEvent(this, "cancel_scribe_course");
                isCancelScribeRun = true;
                ThreadPoolManager.getsInstance().execute(cancelScribeRun);
            } else {
                MobclickAgent.onEvent(this, "scribe_course");
                isScribeRun = true;
                ThreadPoolManager.getsInstance().execute(scribeRun);
            }
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * 电台音乐暂停播放
     */
    private void pause() {
        // Clears the current row's playing flag, posts STOP and saves the cover angle. It does not
        // touch isPlaying; its callers set that.
        if (musics != null && musics.size() > 0) {
            musics.get(playPosition).isPlay = false;
            ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
        }
        if (playEvent != null) {

            handler.removeCallbacksAndMessages(0);
            playEvent.setAction(PlayEvent.Action.STOP);
            EventBus.getDefault().post(playEvent);
            rotatePause();
        }
    }

    /**
     * 上一节
     */
    private void previos() {
        // Moves one chapter back within musics; on the first chapter it only shows a toast. The
        // player restarts at the new index through setQueue, and clicks and back stay locked until
        // PLAY_START.
        if (!recyclerCanClick) {
            return;
        }
        if (playPosition > 0) {
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            rotatePause();
            currentPlayTime = 0;
            Music oldMusic = musics.get(playPosition);
            oldMusic.isPlay = false;
            oldMusic.isChoose = false;
            Music music = musics.get(--playPosition);
            music.isPlay = true;
            music.isChoose = true;
            mAdapter.notifyDataSetChanged();
            isSeekBarDrag = false;
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isPlaying = true;
            tvTitle.setText(musics.get(playPosition).CataTitle);
            tvSubTitle.setText(musics.get(playPosition).CataDesc);
            recyclerCanClick = false;
            isCanBack = false;
        } else {
            ToastUtil.showShortToast("当前章节已经为第一章节了");
        }
    }

    /**
     * 下一曲
     */
    private void next() {
        // The bound is queue.size() - 1, so the last playable chapter counts as the end even when
        // paid chapters follow. The toast then tells the two cases apart by comparing the sizes of
        // queue and musics.
        if (!recyclerCanClick) {
            return;
        }
        if (queue != null && playPosition < queue.size() - 1) {
            if (playEvent == null) {
                playEvent = new PlayEvent();
            }
            playEvent.setQueue(queue);
            rotatePause();
            currentPlayTime = 0;
            // playNext moves the highlight and playPosition first, so setQueue below starts at the
            // new index.
            playNext();
            isSeekBarDrag = false;
            MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
            isPlaying = true;
            recyclerCanClick = false;
        } else {
            if (queue != null && musics != null && queue.size() < musics.size()) {
                ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
            } else {
                ToastUtil.showShortToast("没有下一章节了");
            }
        }
    }

    /**
     * 音频播放或继续播放
     */
    private void play() {
        // Toggle behind the play button. With an empty or null queue it only shows a toast, and a
        // pause request is ignored while a chapter switch is pending.
        if (queue != null && queue.size() > 0) {
            Music music = musics.get(playPosition);
            if (isPlaying) {//如果正在播放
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
                // The first play on this page hands the whole queue to the player: index 0 through
                // a PLAY event, any other index through setQueue. Later taps send RESUME instead.
                if (isFirstPlay) {//如果第一次播放
                    Log.e("--------------:", "play");
                    playEvent.setQueue(queue);
                    if (playPosition == 0) {
                        playEvent.setAction(PlayEvent.Action.PLAY);
                        EventBus.getDefault().post(playEvent);
                    } else {
                        MusicPlayer.getPlayer().setQueue(playEvent.getQueue(), playPosition);
                    }
                    // Clicks and back stay locked until PLAY_START arrives for the chosen chapter.
                    recyclerCanClick = false;
                    isCanBack = false;
                    isFirstPlay = false;

                } else {
                    Log.e("--------------:", "resume");
                    startRotate();
                    playEvent.setAction(PlayEvent.Action.RESUME);
                    EventBus.getDefault().post(playEvent);
                }
                music.isPlay = true;
            }
            mAdapter.notifyDataSetChanged();
            // Flipped last, so both branches above read the state from before the tap.
            isPlaying = !isPlaying;
        } else {
            ToastUtil.showShortToast("无法播放");
        }
    }

    /**
     * 线程-获取课程详细信息
     */
    private Runnable courseRun = new Runnable() {

        // The loop runs once, because the flag is cleared after the reply is sent. If onDestroy
        // cleared the flag before this Runnable started, no request is made. The handler belongs
        // to the main thread, so parseData runs there.
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetExpertSchoolDetail_UserClickLog(mSchoolId + "", orderNo, memberId,
                        IpGetUtil.getIPAddress(VideoActivity.this));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };
    /**
     * 内容布局顶部位置
     */
    int top = 0;

    /**
     * Reads ed_input, share and course from the worker thread. course must already be set, by the
     * intent or by parseData, before a comment is sent.
     */
    private Runnable makeCommentRun = new Runnable() {
        @Override
        public void run() {
            while (isMakeCommentRun) {
                String kAppInnerID = memberId;
                String kAppnName = memberName;
                String kMessage = ed_input.getText().toString();//评论内容
                String Mobile = share.getString("Mobile", "");//登录者手机号码
                String result = SharedWebServerData.makeSchoolComment(kAppInnerID, kAppnName, orderNo, course.getSchoolId() + "", kMessage, Mobile);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = SEND_DATA_BACK;
                handler.sendMessage(msg);
                isMakeCommentRun = false;
            }
        }
    };//发表评论

    /**
     * Follows the expert by passing school id "0" and type "0"; scribeRun calls the same service
     * with the real school id and "1".
     */
    private Runnable followRun = new Runnable() {
        @Override
        public void run() {
            while (isFollow) {
                String Mobile = share.getString("Mobile", "");
                String result = SharedWebServerData.FollowExpert_UserClickLog("0", mExpertId + "", UserUtils.getMemberId(VideoActivity.this), Mobile, "0", IpGetUtil.getIPAddress(VideoActivity.this));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = FOLLOW_DATA_BACK;
                handler.sendMessage(msg);
                isFollow = false;
            }
        }
    };


    /**
     * 获取评论列表数据信息
     * @param str
     */
    private void parseCommentData(String str) {
        // Comments accumulate in userCommentList, and the adapter receives the whole list after
        // each page. With TotalCount 23: page 1 gives 10 < 23, so pageIndex becomes 2; page 2
        // gives 20 < 23, so it becomes 3; page 3 gives 30 >= 23, so the more button hides.
        if (pageIndex > 1) {
            setProgressVisibility(View.GONE);
        }
        if (str == null) {
            return;
        }

        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object = new JSONObject(json);
            PageCount = object.optInt("TotalCount");//总数量
            JSONArray comment = object.optJSONArray("CommentList");
            if (comment != null && comment.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CourseComment>>() {
                }.getType();
                List<CourseComment> temp = gson.fromJson(comment.toString(), type);
                userCommentList.addAll(temp);
                if (pageIndex * 10 >= PageCount) {
                    ToastUtil.showShortToast("已全部加载完毕");
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
                } else {
                    pageIndex++;
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.VISIBLE);
                    ViewUtls.find(this, R.id.tv_comment_title).setVisibility(View.VISIBLE);
                }
            } else {
                // An empty first page hides the comment title, the more button and the list; an
                // empty later page only hides the more button.
                if (pageIndex == 1) {
                    ViewUtls.find(this, R.id.tv_comment_title).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
                    recycleview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("没有更多评论了");
                    tv_more.setVisibility(View.GONE);
                }
            }
            mAdapter2.addItem(userCommentList);
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * 解析订阅结果
     *
     * @param str
     */
    private void parseScribeData(String str) {
        // On success, the label and isDingyue flip and a dialog is shown; on failure, the server's
        // ReturnMsg is shown. Parse errors are only logged.
        setProgressVisibility(View.GONE);
        if (str == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object = new JSONObject(json);
            String status = object.getString("Status");//订阅状态：成功或失败
            if ("ok".equals(status)) {
                tv_dingyue.setText("已订阅");
                isDingyue = true;
                showSubriDialog("恭喜您，本专辑更新课程章节时，我们将以消息推送的方式提供您，敬请留意。");
            } else {
                String message = object.getString("ReturnMsg");
                ToastUtil.showShortToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析关注结果
     *
     * @param str
     */
    private void parseFolowData(String str) {
        // Hides the indicator first so every exit clears it. Success shows the dialog; otherwise
        // ReturnMsg is shown, and parse errors are only logged.
        setProgressVisibility(View.GONE);
        if (str == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object;
            object = new JSONObject(json);
            String status = object.getString("Status");
            if ("ok".equals(status)) {
                showSubriDialog("恭喜您关注成功，我们将该专家新专辑动态以及相关活动或消息动态及时通知提醒您。");
            } else {
                String message = object.getString("ReturnMsg");
                ToastUtil.showShortToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析发表评论结果
     * @param str
     */
    private void parseMakeCommentData(String str) {
        // Both the server message and a fixed result toast are shown, and the input is cleared
        // only on success. The comment list is not refreshed here.
        setProgressVisibility(View.GONE);
        if (str == null) {
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(str);
            JSONObject object;
            object = new JSONObject(json);
            String status = object.optString("Status");
            String msg = object.optString("ReturnMsg");
            ToastUtil.showShortToast(msg);
            if ("ok".equals(status)) {
                ToastUtil.showShortToast("发表评论成功!");
                ed_input.setText("");
            } else {
                ToastUtil.showShortToast("发表评论失败!");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * 订阅、关注成功提示框
     */
    private Dialog dialog;

    /**
     * The dialog is inflated once and reused, and each call only swaps the message text. Touching
     * outside it does not close it.
     */
    private void showSubriDialog(String msg) {
        if (dialog == null) {
            View view = View.inflate(this, R.layout.dialog_scribe, null);
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) dialog.findViewById(R.id.message)).setText(msg);
        dialog.show();
    }

    /**
     * Sends the subscribe request with the school and expert ids and type "1"; its reply goes to
     * parseScribeData.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isScribeRun) {
                String Mobile = share.getString("Mobile", "");
                //订阅课程
                String result = SharedWebServerData.FollowExpert_UserClickLog(mSchoolId + "", mExpertId + "", UserUtils.getMemberId(VideoActivity.this), Mobile, "1",
                        IpGetUtil.getIPAddress(VideoActivity.this));
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isScribeRun = false;
            }
        }
    };


    /**
     * Requests page pageIndex with a page size of 10, which matches the pageIndex * 10 check in
     * parseCommentData.
     */
    private Runnable commentRun = new Runnable() {

        @Override
        public void run() {
            while (isCommentRun) {
                String r2 = SharedWebServerData.getSchoolCommentList(mSchoolId + "", pageIndex + "", 10 + "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", r2);
                msg.setData(data);
                msg.what = COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };//网络请求：获取评论
    /**
     * Queued after the detail load and on each resume for signed-in users; its reply sets the
     * label through parseDingyueableData.
     */
    private Runnable dingyueAbleRun = new Runnable() {

        @Override
        public void run() {
            while (isDingyueRun) {
                String memberId = UserUtils.getMemberId(VideoActivity.this);
                //查询订阅状态
                String result = SharedWebServerData.getMemberSubFollowStatus(memberId, mSchoolId + "", mExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = DINGYUEABLE_DATA_BACK;
                handler.sendMessage(msg);
                isDingyueRun = false;
            }
        }
    };//网络请求：查询订阅状态
    /**
     * Marks the order from the intent as read for the current member; its reply is only parsed.
     */
    private Runnable readRun = new Runnable() {

        @Override
        public void run() {
            while (isReadRun) {
                String userId = UserUtils.getMemberId(VideoActivity.this);
                String r2 = SharedWebServerData.updateOrderReadV2(userId, orderNo);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", r2);
                msg.setData(data);
                msg.what = READ_BACK;
                handler.sendMessage(msg);
                isReadRun = false;
            }
        }
    };//网络请求：更新订单已读状态
    /**
     * Cancels by member and school id only; parseCancelScribeData resets the label on success.
     */
    private Runnable cancelScribeRun = new Runnable() {

        @Override
        public void run() {
            while (isCancelScribeRun) {
                String memberId = UserUtils.getMemberId(VideoActivity.this);
                //取消订阅
                String result = SharedWebServerData.cancleFollowExpertInSchoolDetail(memberId, mSchoolId + "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = CANCEL_SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isCancelScribeRun = false;
            }
        }
    };//网络请求：取消订阅
    /**
     * Fetches the four share settings; parseShareData reads them by position.
     */
    private Runnable shareRun = new Runnable() {

        @Override
        public void run() {
            while (isShareRun) {
                String r2 = SharedWebServerData.getExpertSchoolAppSetting(mSchoolId + "", mExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", r2);
                msg.setData(data);
                msg.what = SHARE_DATA_BACK;
                handler.sendMessage(msg);
                isShareRun = false;
            }
        }
    };//网络请求：获取分享信息

    /**
     * Runs on the main thread and dispatches by what: network replies go to their parse method,
     * and code 0 is the progress tick. Messages that arrive after the page is destroyed are
     * dropped.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case DINGYUEABLE_DATA_BACK:
                    final String dingyueStr = msg.getData().getString(
                            "result");
                    parseDingyueableData(dingyueStr);
                    break;

                // The tick re-posts itself every second and moves the seek bar to the player's
                // position while playing. The bar's listener then updates the time label.
                case 0:
                    if (playEvent != null && isPlaying) {
                        int mCurrentMillion = MusicPlayer.getPlayer().getCurrentPosition();
                        playSeekBar.setProgress(mCurrentMillion);
                    }
                    handler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case DATA_BACK:
                    final String dataStr = msg.getData().getString(
                            "result");
                    parseData(dataStr);
                    break;
                case SEND_DATA_BACK:
                    final String dataStr0 = msg.getData().getString(
                            "result");
                    parseMakeCommentData(dataStr0);
                    break;
                case CANCEL_SCRIBE_DATA_BACK:
                    final String dataStr1 = msg.getData().getString(
                            "result");
                    parseCancelScribeData(dataStr1);
                    break;
                case READ_BACK:
                    final String dataStr2 = msg.getData().getString(
                            "result");
                    parseData6(dataStr2);
                    break;
                case SCRIBE_DATA_BACK:
                    final String dataStr3 = msg.getData().getString(
                            "result");
                    parseScribeData(dataStr3);
                    break;
                case FOLLOW_DATA_BACK:
                    final String dataStr4 = msg.getData().getString(
                            "result");
                    parseFolowData(dataStr4);
                    break;
                case COMMENT_BACK:
                    final String dataStr5 = msg.getData().getString(
                            "result");
                    parseCommentData(dataStr5);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SHARE_DATA_BACK:
                    final String dataStr6 = msg.getData().getString(
                            "result");
                    parseShareData(dataStr6);
                    break;
                default:
                    break;
            }
        }
    };//处理网络请求结果及进度刷新

    /**
     * 处理播放器、登录、订单及来电事件
     */
    @Subscribe
    public void onEvent(String action) {
        // The prepared first chapter reveals the page and shows its length: 184000 ms shows 03:04.
        // Playback itself has not started yet.
        if ("yiqi.bazi.PREPARE_START".equals(action)) {
            if (MusicPlayer.getPlayer() != null) {
                setProgressVisibility(View.GONE);
                ivBg.setVisibility(View.VISIBLE);
                ViewUtls.find(this, R.id.ll_content).setVisibility(View.VISIBLE);
                int durationMillion = MusicPlayer.getPlayer().getPrepareDuration();
                durationMillion = Math.abs(durationMillion);
                total = durationMillion;
                int endMin = total / 60000;
                int endSecond = (total / 1000) % 60;
                String timeSecond = endSecond >= 10 ? String.valueOf(endSecond).substring(0, 2) : "0" + endSecond;
                tvEndTime.setText((endMin < 10 ? "0" + endMin : endMin) + ":" + timeSecond);
            }
        } else if ("yiqi.bazi.PLAY_START".equals(action)) {  //播放
            // checkIsPlaying returns true when the player's URL is not this page's current
            // chapter, so events for other audio are ignored.
            if (checkIsPlaying()) {
                return;
            }
            if (musics == null || musics.size() <= 0) {
                return;
            }
            // A real start unlocks clicks and back, resets the time to 0 and restarts the tick
            // with the new duration.
            recyclerCanClick = true;
            PlayEvent.isPlaying = true;
            isCanBack = true;
            isComplete = false;
            if (MusicPlayer.getPlayer() != null) {
                startRotate();
                Music music = musics.get(playPosition);
                ImageLoader.getInstance().displayImage(music.CoverImgUrl, ivMusic, options);
                isSeekBarDrag = true;
                second = 0;
                min = 0;
                handler.removeCallbacksAndMessages(0);
                playSeekBar.setProgress(0);
                int durationMillion = MusicPlayer.getPlayer().getDuration();
                durationMillion = Math.abs(durationMillion);
                total = durationMillion;
                int endMin = total / 60000;
                int endSecond = (total / 1000) % 60;
                String timeSecond = endSecond >= 10 ? String.valueOf(endSecond).substring(0, 2) : "0" + endSecond;
                tvEndTime.setText((endMin < 10 ? "0" + endMin : endMin) + ":" + timeSecond);
                playSeekBar.setMax(durationMillion < 0 ? -durationMillion : durationMillion);
                // A zero duration keeps the play icon and removes pending handler work instead of
                // ticking.
                if (total > 0) {
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                    String startTime = "00" + ":" + "00";
                    tvStartTime.setText(startTime);
                    handler.removeCallbacksAndMessages(0);
                }
            }
        } else if ("yiqi.bazi.PLAY_NEXT".equals(action)) { //播放下一节
            if (checkIsPlaying()) {
                return;
            }
            if (queue == null) {
                return;
            }
            rotatePause();
            // The player has already moved on, so playNext only moves the highlight. At the last
            // playable chapter, the playing state is cleared and the toast tells a paid next
            // chapter apart from a finished course.
            if (playPosition < queue.size() - 1) {
                Music music = musics.get(playPosition + 1);
                currentPlayTime = 0;
                playNext();
            } else {
                isPlaying = false;
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                PlayEvent.isPlaying = false;
                if (musics != null) {
                    Music oldMusic = musics.get(playPosition);
                    oldMusic.isPlay = false;
                    oldMusic.isChoose = true;
                    mAdapter.notifyDataSetChanged();
                    if (queue.size() < musics.size()) {
                        ToastUtil.showShortToast("下一节为付费课程，请购买完整课程后继续学习");
                    } else {
                        ToastUtil.showShortToast("已播放全部章节了");
                    }
                }
            }
        } else if ("yiqi.bazi.app.login.success.broast".equals(action)) {//登录成功
            // Reopening rebuilds the page, so the detail request carries the newly signed-in
            // member id.
            goToVideoActivity();
        } else if ("yiqi.bazi.PLAY_COMPLETE".equals(action)) { //播放完成
            if (checkIsPlaying()) {
                return;
            }
            second = 0;
            min = 0;
            // Before the last playable chapter, an adopted chapter stops highlighting and rests,
            // while a chapter started here locks seeking until the next PLAY_START. At the last
            // one, seeking stays enabled.
            if (playPosition < queue.size() - 1) {
                if (isLastPagePlaying) {
                    Music oldMusic = musics.get(playPosition);
                    oldMusic.isPlay = false;
                    oldMusic.isChoose = true;
                    mAdapter.notifyDataSetChanged();
                    ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
                    rotatePause();
                } else {
                    isSeekBarDrag = false;
                }
            } else {
                isSeekBarDrag = true;
            }
            // isComplete blocks the forward button until a new start clears it.
            isComplete = true;
        } else if (Constant.ORDER_LIST_FINISH.equals(action)) {       //结束列表
            // Posts GO_HOME on EventBus and then closes this page.
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        } else if ("com.talvirio.yiwendashi.Phone_finish".equals(action)) {//通话结束
            if (checkIsPlaying()) {
                return;
            }
            isTalking = false;
            afterTalking();
        } else if ("com.talvirio.yiwendashi.Phone_coming".equals(action)) {//来电
            // An incoming call stops only the cover rotation and the icon. isPlaying stays true,
            // so afterTalking can resume once the call ends.
            isTalking = true;
            if (isPlaying) {
                rotatePause();
                ivAudioPlay.setImageResource(R.mipmap.audio_btn_play);
            }
        }
    }

    /**
     * 当前章节不是播放器正在播放的音频时返回true
     */
    private boolean checkIsPlaying() {
        // Also returns true when playPosition is outside musics or the player reports no URL.
        if (musics != null && musics.size() > playPosition) {
            Music oldMusic = musics.get(playPosition);
            String url = MusicPlayer.getPlayer().getPlayingUrl();
            if (oldMusic != null && url != null && url.equals(oldMusic.AudioUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接听电话后自动播放
     */
    private void afterTalking() {
        // Resumes only if the page was playing and no call is active. onResume also calls it when
        // the player holds this page's chapter.
        if (playEvent != null && isPlaying && !isTalking) {
            startRotate();
            playEvent.setAction(PlayEvent.Action.RESUME);
            EventBus.getDefault().post(playEvent);
            ivAudioPlay.setImageResource(R.mipmap.audio_btn_pause);
        }
    }

    /**
     * 播放下一节
     */
    private void playNext() {
        // Moves the highlight and playPosition one row forward without telling the player. next()
        // calls setQueue afterwards, while the PLAY_NEXT event arrives after the player has
        // already advanced. The caller checks that playPosition + 1 is in range.
        isCanBack = false;
        isPlaying = true;
        Music oldMusic = musics.get(playPosition);
        oldMusic.isPlay = false;
        oldMusic.isChoose = false;
        oldMusic = musics.get(++playPosition);
        oldMusic.isPlay = true;
        oldMusic.isChoose = true;
        mAdapter.notifyDataSetChanged();
        tvTitle.setText(musics.get(playPosition).CataTitle);
        tvSubTitle.setText(musics.get(playPosition).CataDesc);
    }

    /**
     * A successful purchase (request 100) swaps the purchase bar for the comment bar and makes
     * every paid chapter playable. Each new Song is appended to queue in chapter order, so queue
     * indexes match musics again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            ViewUtls.find(this, R.id.ll_bottom).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_bottom2).setVisibility(View.GONE);
            ViewUtls.find(this, R.id.ll_comment).setVisibility(View.VISIBLE);
            ViewUtls.find(this, R.id.ll_content).setPadding(0, 0, 0, UnitConverterUtils.dip2px(this, 60));
            tv_send.setClickable(true);
            ed_input.setHint("说点什么");
            hasNotBuy = false;
            for (Music music : musics) {
                if (!music.IsFree) {
                    music.IsFree = true;
                    Song song = new Song();
                    song.setSchoolId(course.getSchoolId());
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
     * Restarts this page with the same school, expert name, order and course, then finishes the
     * current instance, so the new one reloads with the current login state. The literal keys
     * equal the public constants.
     */
    private void goToVideoActivity() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("schoolId", mSchoolId);
        intent.putExtra("expertName", mExpertName);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("course", course);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    /**
     * The first call builds the animator; later calls restart it and jump to currentPlayTime, so a
     * paused cover continues from its angle. For example, 7500 ms is 90 degrees into a 30 s turn.
     */
    private void startRotate() {
        try {
            if (this.rotation == null) {
                this.rotation = ObjectAnimator.ofFloat(rlMusic, "rotation", 0.0F, 360.0F);
                rotation.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                    }

                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }
                });
                // One full turn takes 30 s. It repeats forever, and the linear
                // interpolator keeps the speed constant.
                this.rotation.setDuration(30000L);
                this.rotation.setRepeatCount(ObjectAnimator.INFINITE);
                this.rotation.setInterpolator(new LinearInterpolator());
                this.rotation.start();
            } else {
                this.rotation.start();
                this.rotation.setCurrentPlayTime(currentPlayTime);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Ends and cancels the animator and then drops it, so a later startRotate would build a new
     * one.
     */
    private void stopSetAnimate() {
        if (this.rotation != null) {
            this.rotation.end();
            this.rotation.cancel();
            this.rotation = null;
        }
    }

    /**
     * Saves the elapsed time before cancelling; cancel leaves the view at its current angle.
     */
    private void rotatePause() {
        if (this.rotation != null) {
            currentPlayTime = rotation.getCurrentPlayTime();
            rotation.cancel();
        }
    }

    /**
     * Order: the return-from-expert check comes first and may relaunch the page and return early.
     * Then playback state is synced, the phone and login state are refreshed, and the subscription
     * state is reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGoMain) {
            isGoMain = false;
            if (isChange) {
                isChange = false;
                goToVideoActivity();
                return;
            }
        }
        // If the player stopped while the page was away, the page pauses its own state too:
        // pause() posts STOP and isPlaying takes the shared false.
        if (!PlayEvent.isPlaying) {
            pause();
            isPlaying = PlayEvent.isPlaying;
        }
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
            memberName = share.getString("Name", "");
            if (mExpertId != -1) {
                isDingyueRun = true;
                ThreadPoolManager.getsInstance().execute(dingyueAbleRun);
            }
        } else {
            // Signed out: no request is sent, and the label just shows the last known state.
            if (isDingyue) {
                tv_dingyue.setText("已订阅");
            } else {
                tv_dingyue.setText("订阅");
            }
        }
        if (utils != null) {
            utils.hideShareDialog();
        }
        // Resumes if the player still holds this chapter and the page was playing.
        if (!checkIsPlaying()) {
            afterTalking();
        }
        MobclickAgent.onPageStart("OpenVideo");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The cover angle is saved so it can continue on return.
        rotatePause();
        MobclickAgent.onPageEnd("OpenVideo");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Clearing the flags first stops Runnables that have not entered their loop, and cancel
     * removes queued ones. Unregistering from EventBus and removing every handler message with a
     * null token keep callbacks from reaching the destroyed page.
     */
    @Override
    protected void onDestroy() {
        isPlaying = false;
        isRun = false;
        isScribeRun = false;
        isCommentRun = false;
        isMakeCommentRun = false;
        isReadRun = false;
        isDingyueRun = false;
        isCancelScribeRun = false;
        ThreadPoolManager.getsInstance().cancel(readRun);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(makeCommentRun);
        ThreadPoolManager.getsInstance().cancel(dingyueAbleRun);
        ThreadPoolManager.getsInstance().cancel(cancelScribeRun);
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
     * The background is shifted up by the scroll offset, so it moves with the content. Tabs: with
     * titleTop 800 and tvCommentTitleTop 2000, t = 1200 highlights the catalog and t = 2500 the
     * comments. The pinned tab row ll_title2 shows once tvPingjia's screen y is within 62 dp of
     * the top.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ivBg.getLayoutParams());
        layoutParams.setMargins(0, -t, 0, 0);
        ivBg.setLayoutParams(layoutParams);
        if (t <= titleTop) {
            tvDetail.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvDetail2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvMulu.setTextColor(Color.parseColor("#313131"));
            tvMulu2.setTextColor(Color.parseColor("#313131"));
            tvPingjia.setTextColor(Color.parseColor("#313131"));
            tvPingjia2.setTextColor(Color.parseColor("#313131"));
        }
        if (t <= tvCommentTitleTop && t > titleTop) {
            tvMulu.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvMulu2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvDetail.setTextColor(Color.parseColor("#313131"));
            tvDetail2.setTextColor(Color.parseColor("#313131"));
            tvPingjia.setTextColor(Color.parseColor("#313131"));
            tvPingjia2.setTextColor(Color.parseColor("#313131"));
        }
        if (t > tvCommentTitleTop) {
            tvPingjia.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvPingjia2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvMulu.setTextColor(Color.parseColor("#313131"));
            tvMulu2.setTextColor(Color.parseColor("#313131"));
            tvDetail.setTextColor(Color.parseColor("#313131"));
            tvDetail2.setTextColor(Color.parseColor("#313131"));
        }
        int[] locations = new int[2];
        tvPingjia.getLocationOnScreen(locations);
        int top = locations[1];

        if (top > UnitConverterUtils.dip2px(this, 62) && ViewUtls.find(this, R.id.ll_title2).getVisibility() == View.VISIBLE) {
            ViewUtls.find(this, R.id.ll_title2).setVisibility(View.GONE);
        }
        if (top <= UnitConverterUtils.dip2px(this, 62) && (ViewUtls.find(this, R.id.ll_title2).getVisibility() == View.GONE ||
                ViewUtls.find(this, R.id.ll_title2).getVisibility() == View.INVISIBLE)) {
            ViewUtls.find(this, R.id.ll_title2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the topmost layer first: the dialog, then the overlay, then the share sheet. Only
     * after that does it leave, and only while isCanBack is true, so back is ignored during a
     * chapter switch.
     */
    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (isShowHaibao) {
            haiBaoGone();
        } else if (bottomDialog != null && bottomDialog.isShow()) {
            bottomDialog.dismiss();
        } else if (isCanBack) {
            super.onBackPressed();
        }
    }

    /**
     * Builds the share sheet once and reuses it. The loading indicator stays for 500 ms after the
     * sheet shows, and then the SHARE message hides it.
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "Course_share");
        if (null == utils) {
            utils = new ShareUtils(this);
        }
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            bottomview = mLayoutInflater.inflate(R.layout.dialog_course_share, null);
            initBottomView();
            bottomDialog.setView(bottomview);
        }
        // Restores the share-image button's label and icon on every share.
        if (tvHaibao != null) {
            tvHaibao.setText("生成海报");
            Drawable img_on = getResources().getDrawable(R.mipmap.ic_share_haibao);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
            tvHaibao.setCompoundDrawables(null, img_on, null, null);
            tvCancel.setVisibility(View.VISIBLE);
            tvShareTitle.setVisibility(View.VISIBLE);
        }
        bottomDialog.show();
        Message msg = handler.obtainMessage();
        msg.what = SHARE;  //延时隐藏加载框
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Each button sends the image while the overlay is showing and otherwise sends a link:
     * shareUrl followed by the school and expert ids, as in shareUrl +
     * "/?schoolId=12&expertId=34". Every button closes the sheet.
     */
    private void initBottomView() {
        TextView tvWeixin = (TextView) ViewUtls.find(bottomview, R.id.tv_weixin);
        TextView tvCircle = (TextView) ViewUtls.find(bottomview, R.id.tv_circle);
        TextView tvQq = (TextView) ViewUtls.find(bottomview, R.id.tv_qq);
        tvHaibao = (TextView) ViewUtls.find(bottomview, R.id.tv_haibao);
        tvShareTitle = (TextView) ViewUtls.find(bottomview, R.id.tv_title);
        tvCancel = (TextView) ViewUtls.find(bottomview, R.id.tv_cancel);
        // Checked once, when the sheet is built, so a URL that arrives later does not bring the
        // button back.
        if (haibaoUrl == null || "".equals(haibaoUrl)) {
            tvHaibao.setVisibility(View.GONE);
        }
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == utils) {
                    utils = new ShareUtils(VideoActivity.this);
                }
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_WxFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_WxFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_WxFriend(shareTitle, shareText, expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == utils) {
                    utils = new ShareUtils(VideoActivity.this);
                }
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_CircleFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_CircleFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_CircleFriend(shareTitle, shareText, expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == utils) {
                    utils = new ShareUtils(VideoActivity.this);
                }
                if (isShowHaibao) {
                    if (haibaoPath != null && !"".equals(haibaoPath)) {
                        utils.share_qqFriendImage(haibaoPath, 1);
                    } else {
                        utils.share_qqFriendImage(haibaoUrl, 0);
                    }
                    haiBaoGone();
                } else {
                    utils.share_QQFriend(shareTitle, shareText, expertUrl, shareUrl + "/?schoolId=" + mSchoolId + "&expertId=" + mExpertId, 0);
                }
                bottomDialogDismiss();
            }
        });

        tvHaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDismiss();
                // With the overlay already showing, this button saves the image and toasts its
                // path. Otherwise it first needs storage permission, and once that is granted it
                // saves silently and then reveals the overlay.
                if (isShowHaibao) {
                    isNeedToast = true;
                    saveImgToSD(haibaoUrl);
                    haiBaoGone();
                } else {
                    MobclickAgent.onEvent(VideoActivity.this, "yiwen_school_course_make_haibao_click");
                    // Without permission, an explanation dialog asks first; the system's answer
                    // comes back in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(VideoActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        final AuthDialog dialog = new AuthDialog(VideoActivity.this).setPermission("存储")
                                .setDesc("(用于保存图片功能)").setIconId(R.mipmap.icon_auth_contacts).build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                ActivityCompat.requestPermissions(VideoActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_REQUEST_CODE);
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


    /**
     * Hides the overlay and clears isShowHaibao, so the share buttons fall back to the link.
     */
    private void haiBaoGone() {
        ViewUtls.find(this, R.id.fl_content).setVisibility(View.GONE);
        isShowHaibao = false;
    }

    private void bottomDialogDismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * 获取图片保存到本地
     *
     * @param url
     */
    private void saveImgToSD(String url) {
        // Loads with the disk cache only and saves a file named after the hash of the URL plus
        // .jpeg. On API 8 and up it goes into a subfolder of the public Pictures directory,
        // otherwise into an app cache directory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(false).build();
        ImageLoader.getInstance().loadImage(url, options,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // A failed download also hides the overlay.
                        haiBaoGone();
                        ToastUtil.showShortToast("图片保存失败");
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap bitmap) {
                        HashCodeFileNameGenerator generator = new HashCodeFileNameGenerator();
                        String imgName = generator.generate(imageUri) + ".jpeg";
                        String path;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            path = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getPath()
                                    + "/SelnoVio/image";
                        } else {
                            path = StorageUtils.getOwnCacheDirectory(
                                            VideoActivity.this,
                                            "SelnoVio/image/userSaveImage").getPath();
                        }

                        File file = ImageUtils.saveFile(bitmap, imgName, path);
                        if (file != null) {
                            // haibaoPath lets later shares send the local file instead of the URL.
                            haibaoPath = path + "/" + imgName;
                            Intent intent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了
                            // isNeedToast chooses between reporting the path and revealing the
                            // overlay. It is reset, so the next save reveals the overlay unless a
                            // caller sets it again.
                            if (isNeedToast) {
                                ToastUtil.showShortToast(String.format("%s%s/%s", "图片保存到", path, imgName));
                            } else {
                                ViewUtls.find(VideoActivity.this, R.id.fl_content).setVisibility(View.VISIBLE);
                            }
                            isNeedToast = false;
                        } else {
                            ToastUtil.showShortToast("图片保存失败");
                        }
                        // The bitmap was loaded without memory caching and is recycled once it has
                        // been written.
                        bitmap.recycle();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }

    /**
     * A grant at index 0 takes the same path as the already-granted case in the share-image
     * button; a denial shows a long toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //获取权限
                isShowHaibao = true;
                isNeedToast = false;
                saveImgToSD(haibaoUrl);
            } else {
                Toast.makeText(this, "生成海报失败，请到应用权限开启手机读取权限", Toast.LENGTH_LONG).show();
            }
        }

    }
}
