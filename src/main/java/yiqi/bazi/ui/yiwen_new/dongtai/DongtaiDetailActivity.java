/*
 * Shows one expert post and its comments, and lets the user like, collect, share and comment on it
 * and follow its author. Every server call follows the same path: a click handler sets a run flag
 * and queues a Runnable on the shared thread pool. The Runnable calls SharedWebServerData and
 * posts the raw result to the main-thread handler under a message code. The handler passes it to
 * the matching parse method, which converts the XML reply to JSON and updates both the views and
 * dongtaiListBean. dongtaiListBean goes back to the caller on back press, and onDestroy clears
 * every flag, cancels every Runnable and drops pending messages.
 */
package yiqi.bazi.ui.yiwen_new.dongtai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.DongtaiCommentListAdapter;
import yiqi.bazi.adapter.GridListAdapter;
import yiqi.bazi.adapter.viewholder.DongtaiCommentListHolder;
import yiqi.bazi.ben.DongtaiCommentList;
import yiqi.bazi.ben.DongtaiDetail;
import yiqi.bazi.ben.DongtaiListBean;
import yiqi.bazi.ben.DongtaiTieziBean;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.widget.CustomVideoView;
import yiqi.bazi.ui.yiwen_new.detail.DongtaiVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 动态详情
 */
public class DongtaiDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMain;
    /**
     * Intent extra keys. POST_ID carries the int post id read in getIntentData, and DONGTAI_BEAN
     * carries the serializable list item that is read on entry and returned on exit.
     */
    public static final String POST_ID = "postId";
    public static final String DONGTAI_BEAN = "dongtaiBean";
    public static final String EXPERT_ID = "expertId";
    /**
     * Result code set in onBackPressed together with the updated DONGTAI_BEAN extra, so the caller
     * can refresh the list row whose like, collect or follow state changed here.
     */
    public static final int RESULT_CODE = 101;
    /**
     * Each run flag, this one included, is the loop condition of its Runnable and is cleared
     * inside it after one request. A Runnable that starts after onDestroy has cleared the flag
     * makes no request at all.
     */
    boolean isRun = false;
    /**
     * pageIndex is the next comment page to fetch, starting at 1 and advanced only when a page
     * brings rows. commentId is the comment targeted by a like when linkType is 1, and stays -1
     * until a comment is liked.
     */
    private int pageIndex = 1, commentId = -1;
    private ImageView ivLogo, ivLogo2, ivZan, ivCollect;
    private TextView tvName, tvTime, tvDes, tvFollow, tvFollow2, tvName2, tvDes2, tvHaoping, tvCount;
    private RecyclerView mRecyclerView, mRecyclerView2;
    private int mPostId;
    private DongtaiListBean dongtaiListBean = null;
    /**
     * Sent as the member id in every request. getMemberId sets it to "0" when no user is logged in
     * and refreshes it on each resume, so a login made in another screen takes effect when the
     * user returns.
     */
    private String memberId = "0";
    GridListAdapter gridListAdapter = null;
    private DongtaiCommentListAdapter mAdapter = null;
    /**
     * Each flag gates one Runnable. isMakePost drives makePostCommentRun, isZanRun zanRun,
     * isCancelZanRun cancelZanRun, isCollectRun collectRun and isCommentListRun commentListRun.
     */
    private boolean isMakePost = false, isZanRun = false, isCancelZanRun = false, isCollectRun = false, isCommentListRun = false;
    /**
     * isZan and isCollect mirror the server state of the post. Click handlers read them to choose
     * between the add and the cancel request. parseData sets them first, and the like and collect
     * reply handlers flip them only on an "ok" status.
     */
    private boolean isZan = false, isCollect = false, isCancelRun = false;
    /**
     * linkType 0 targets the post and 1 a comment. It selects the id of a like request, and the
     * reply carries it back in arg1 to select the UI update in the like handlers.
     */
    private int zanCount = 0, linkType = 0;
    private TextView tvMore, tvEmpty, tvZan, tvCollect, tvPinglun, tvSeeDetail;
    private List<DongtaiCommentList> mList = new ArrayList<>();
    private EditText edInput;
    private boolean isFollow = false, isFollowRun = false, isCancelFollowRun = false, isFollowAbleRun = false;
    /**
     * Author id used by the follow, unfollow and follow-status requests. It stays -1 until
     * parseData reads it from the detail, and sendFollowAble skips its request while it is -1.
     */
    private int ExpertId = -1;
    ShareUtils utils = null;
    String shareUrl = "https://m.app.example/yiwen/ImUser/DynamicDetail?fr=android&postId=";
    /**
     * Parsed post detail. It stays null until DATA_BACK is handled, and the share, expert-page and
     * consult actions do nothing while it is null.
     */
    private DongtaiDetail dongtaiDetail;
    private ScrollView scroll_view;
    private LinearLayout ll_des;
    /**
     * Text used as the share body. parseData fills it from the first Text block of the expert-card
     * layout, or from the post content when no block supplied one.
     */
    String shareText = "";
    private String serviceName = "";
    private int serviceId = -1;

    /*
     * 两种布局
     * 展示动态
     * 展示播放器
     * */

    //视频
    public static final int UPDATA_VIDEO_NUM = 12;
    /**
     * These video widgets are bound only when parseData inflates a Video block and stay null
     * otherwise. onResume and onPause check videoView for null before touching any of them.
     */
    private ImageView volume_Image, ivVideo;
    private CustomVideoView videoView;
    private TextView current_time_tv, totally_time_tv;
    /**
     * Static, so the playback position outlives this instance. onPause saves it, onResume seeks
     * back to it, and onDestroy resets it to 0 so the next detail screen starts at the beginning.
     */
    public static int currentPosition;
    /**
     * Static play state. The play button sets it and onDestroy resets it. onResume restarts
     * playback only when it is true, so a video paused by the user stays paused after the app
     * comes back.
     */
    public static boolean isVideoPlay = false;

    private SeekBar play_seek, volume_seek;
    private ImageView play_controller_image, screen_image;
    private RelativeLayout videoLayout;
    private AudioManager audioManager;

    //图片
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo) // 设置图片加载/解码过程中错误时候显示的图片
            .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
            .cacheOnDisc(false)// 设置下载的图片是否缓存在SD卡中
            .build();

    /**
     * Used for post images and video covers. Unlike options, which serves the avatars, it caches
     * in memory and on disc, so the same picture loads again without a download.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo) // 设置图片加载/解码过程中错误时候显示的图片
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
            .build();


    /**
     * Loads the post detail off the main thread. The loop body runs at most once per launch,
     * because the flag is cleared at its end. The result string, which may be null, reaches
     * parseData through DATA_BACK.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.GetExpertPostShow(mPostId + "", memberId);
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
    /**
     * Message codes routed by the handler. UPDATA_VIDEO_NUM, declared above as 12, shares the same
     * switch, so a new code must not reuse any of these values.
     */
    private static final int DATA_BACK = 1, MAKE_POST_BACK = 2, ZAN_BACK = 3, COMMENT_LIST_BACK = 4, COLLECT_BACK = 5, CANCEL_ZAN_BACK = 6, CANCEL_BACK = 7, SCRIBE_DATA_BACK = 8, FOLLOWABLE_DATA_BACK = 9, DEL_BACK = 16, SHARE = 17;

    /**
     * Posts the text held in content for this post. The reply goes to postParseData, which clears
     * content and reloads the first comment page on success.
     */
    private Runnable makePostCommentRun = new Runnable() {
        @Override
        public void run() {
            while (isMakePost) {
                String result = SharedWebServerData.MakePostComment(memberId, mPostId + "", content);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = MAKE_POST_BACK;
                handler.sendMessage(msg);
                isMakePost = false;
            }
        }
    };
    /**
     * Adds a like to the post or to a comment. The target is chosen by linkType, which the click
     * handlers set just before calling zan().
     */
    private Runnable zanRun = new Runnable() {
        @Override
        public void run() {
            while (isZanRun) {
                // linkType is copied into a local once, so the request id and msg.arg1 agree even
                // if another click changes linkType while the request is in flight.
                int type = linkType;
                String result = SharedWebServerData.AddGiveRecord((type == 0 ? mPostId : commentId) + "", type + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                // arg1 carries the target type back to zanParseData. Only type 0, the post,
                // updates the counter and the icon there.
                msg.arg1 = type;
                msg.what = ZAN_BACK;
                handler.sendMessage(msg);
                isZanRun = false;
            }
        }
    };
    /**
     * Mirror of zanRun for removing a like. It reads the same linkType and commentId and returns
     * the type in arg1 for cancelZanParseData.
     */
    private Runnable cancelZanRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelZanRun) {
                int type = linkType;
                String result = SharedWebServerData.CancleGiveRecord((type == 0 ? mPostId : commentId) + "", type + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.arg1 = type;
                msg.what = CANCEL_ZAN_BACK;
                handler.sendMessage(msg);
                isCancelZanRun = false;
            }
        }
    };
    /**
     * Adds the post to the member's collection and sends the device IP address with the request.
     */
    private Runnable collectRun = new Runnable() {
        @Override
        public void run() {
            while (isCollectRun) {
                String ip = IpGetUtil.getIPAddress(DongtaiDetailActivity.this);
                String result = SharedWebServerData.AddPostCollection(mPostId + "", memberId, ip);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = COLLECT_BACK;
                handler.sendMessage(msg);
                isCollectRun = false;
            }
        }
    };
    /**
     * Removes the post from the member's collection. The reply goes to cancelParseData, which also
     * broadcasts the removal on the default EventBus.
     */
    private Runnable cancelRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelRun) {
                String result = SharedWebServerData.CanclePostCollection(mPostId + "", memberId);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = CANCEL_BACK;
                handler.sendMessage(msg);
                isCancelRun = false;
            }
        }
    };
    /**
     * Fetches comment page pageIndex with a fixed page size of 15. pageIndex is read when the task
     * runs, so it must not change between queueing and execution. commentParseData advances it
     * after a page that brings rows.
     */
    private Runnable commentListRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentListRun) {
                String result = SharedWebServerData.GetPostCommentList(memberId, mPostId + "", pageIndex + "", "15");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = COMMENT_LIST_BACK;
                handler.sendMessage(msg);
                isCommentListRun = false;
            }
        }
    };

    /**
     * Follows the post's author. It sends ExpertId, the member id and the mobile number stored
     * under "Mobile" in the "ShareLoginTag" preferences, which defaults to an empty string when
     * none is stored.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                SharedPreferences sharedPreferences = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String phone = sharedPreferences.getString("Mobile", "");
                String result = SharedWebServerData.followExpert("0", ExpertId + "", memberId, phone, "0");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = SCRIBE_DATA_BACK;
                handler.sendMessage(msg);
                isFollowRun = false;
            }

        }

    };

    /**
     * Unfollows the post's author. The reply goes to delParseData, which resets the follow labels
     * and isFollow on an "ok" status.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isCancelFollowRun) {
                String result = SharedWebServerData.cancleFollowExpertInExpertMain(memberId, ExpertId + "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DEL_BACK;
                handler.sendMessage(msg);
                isCancelFollowRun = false;
            }

        }
    };

    /**
     * Queries whether the member already follows ExpertId. onResume triggers it through
     * sendFollowAble so that the follow buttons reflect a change made on another screen.
     */
    private Runnable followableRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowAbleRun) {
                String result = SharedWebServerData.getMemberSubFollowStatus(memberId, "0", ExpertId + "");

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = FOLLOWABLE_DATA_BACK;
                handler.sendMessage(msg);
                isFollowAbleRun = false;
            }

        }
    };


    /**
     * All network replies and the video ticker meet here on the main thread, so the parse methods
     * may touch views directly. Each reply case hands the "result" string, which may be null, to
     * its parser.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Video progress ticker. It redraws the time labels and seek bar and then
                // schedules itself again 500 ms later. It stops only when UPDATA_VIDEO_NUM
                // messages are removed on pause, seek-bar touch, onPause or onDestroy.
                case UPDATA_VIDEO_NUM:
                    setSeekText();
                    handler.sendEmptyMessageDelayed(UPDATA_VIDEO_NUM, 500);
                    break;
                case DATA_BACK:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case MAKE_POST_BACK:
                    result = msg.getData().getString("result");
                    postParseData(result);
                    break;
                case ZAN_BACK:
                    result = msg.getData().getString("result");
                    zanParseData(result, msg.arg1);
                    break;
                case COMMENT_LIST_BACK:
                    result = msg.getData().getString("result");
                    commentParseData(result);
                    break;
                case COLLECT_BACK:
                    result = msg.getData().getString("result");
                    collectParseData(result);
                    break;
                case CANCEL_ZAN_BACK:
                    result = msg.getData().getString("result");
                    cancelZanParseData(result, msg.arg1);
                    break;
                case CANCEL_BACK:
                    result = msg.getData().getString("result");
                    cancelParseData(result);
                    break;
                case SCRIBE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseScribeData(result);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    result = msg.getData().getString("result");
                    parseFollowableData(result);
                    break;
                case DEL_BACK:
                    result = msg.getData().getString("result");
                    delParseData(result);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
            }
            // Returning false from the callback lets the Handler's own handleMessage run too; here
            // that is the default empty one.
            return false;
        }
    });

    /**
     * Copies the video's current position and duration, both in milliseconds, into the time labels
     * and the seek bar. Seek bar max and progress therefore share one unit, which
     * onStopTrackingTouch relies on when it passes the progress to seekTo.
     */
    private void setSeekText() {
        int currentPosition = videoView.getCurrentPosition();
        int totallyTime = videoView.getDuration();
        updataTimeFormat(totally_time_tv, totallyTime);
        updataTimeFormat(current_time_tv, currentPosition);
        // Setting the max on every tick picks up the duration once the video has been prepared.
        play_seek.setMax(totallyTime);
        play_seek.setProgress(currentPosition);
    }

    /**
     * Handles the follow reply. It hides the progress, and on an "ok" status switches both follow
     * buttons to the followed state and marks the list item as followed. The server's ReturnMsg is
     * shown whatever the status.
     */
    private void parseScribeData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            if ("ok".equals(status)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_cancel_follow);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (dongtaiListBean != null) {
                    dongtaiListBean.setIsFollow(true);
                }
                tvFollow.setText("已关注");
                tvFollow2.setText("已关注");
                isFollow = true;
            }
            // getString throws if ReturnMsg is missing. The catch then swallows it, so no message
            // is shown, but any UI change made above stays in place.
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the server's follow status. "IsFollow" must be the exact string "true" to count as
     * followed, and any other value counts as not followed. The follow button is made visible only
     * after the status has been applied.
     */
    private void parseFollowableData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String IsFollowStr = json.getString("IsFollow");
            // With org.json, getString also returns a JSON boolean true as the string "true", so
            // both forms pass this comparison.
            if ("true".equals(IsFollowStr)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_cancel_follow);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvFollow.setText("已关注");
                tvFollow2.setText("已关注");
                isFollow = true;
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_follow);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvFollow.setText("关注");
                tvFollow2.setText("关注TA");
                isFollow = false;
            }
            if (dongtaiListBean != null) {
                dongtaiListBean.setIsFollow(isFollow);
            }
            tvFollow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the unfollow reply. ReturnMsg is always shown first, and a generic failure toast
     * follows on a null reply, a non-"ok" status or a parse error.
     */
    private void delParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(status)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_follow);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (dongtaiListBean != null) {
                    dongtaiListBean.setIsFollow(false);
                }
                isFollow = false;
                tvFollow.setText("关注");
                tvFollow2.setText("关注TA");
            } else {
                ToastUtil.showShortToast("取消关注失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }

    /**
     * Handles the uncollect reply. A null reply hides the progress silently. On "ok" it clears the
     * collected state in the view, in isCollect and in the list item, and posts a plain string
     * event that EventBus subscribers can match on.
     */
    private void cancelParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(status)) {
                if (dongtaiListBean != null) {
                    dongtaiListBean.setIsCollection(false);
                }
                isCollect = false;
                EventBus.getDefault().post("com.yiwen.Dongtai_CancelCollect");
                tvCollect.setText("收藏");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_collect_default);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Handles the new-comment reply. optString returns "" for a missing key instead of throwing,
     * so a reply without Status only shows its message and leaves the input unchanged.
     */
    private void postParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.optString("Status");
            String ReturnMsg = json.optString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(status)) {
                // Starting again at page 1 makes commentParseData clear mList, so the new comment
                // appears in a freshly loaded first page instead of being appended after the
                // loaded pages.
                content = "";
                pageIndex = 1;
                getCommentList();
                edInput.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one page of comments. A null result, a missing or empty PostCommentList, or an empty
     * parsed list goes to empty(), which shows the empty view on page 1 and a no-more toast on
     * later pages.
     */
    private void commentParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            empty();
            return;
        }
        try {
            // On page 1 the old rows are dropped before parsing, so mList holds exactly the loaded
            // pages in order. The item click handler indexes mList by adapter position and depends
            // on that.
            if (pageIndex == 1 && mList.size() > 0) {
                mList.clear();
            }
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            int TotalCount = json.getInt("TotalCount");
            JSONArray PostCommentList = json.getJSONArray("PostCommentList");
            if (PostCommentList != null && PostCommentList.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<DongtaiCommentList>>() {
                }.getType();
                List<DongtaiCommentList> list = gson.fromJson(PostCommentList.toString(), type);
                mList.addAll(list);
                // This null check runs after addAll, and addAll throws on a null list. A null
                // parse therefore ends in the catch block rather than in empty().
                if (list != null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        mAdapter.addItem(list);
                    } else {
                        mAdapter.addMoreItem(list);
                    }
                    // pageIndex moves forward only after a page that brought rows, so a "more"
                    // click after an empty page asks for the same page again.
                    pageIndex++;
                } else {
                    empty();
                }
                // The more button stays visible while fewer rows are loaded than TotalCount.
                // Example: TotalCount 20 gives 15 rows after page 1, so the button shows; page 2
                // adds 5, and 20 >= 20 hides it.
                if (mList.size() >= TotalCount) {
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                }
            } else {
                empty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Shared handling for a page with no rows: the more button always hides, and pageIndex tells a
     * post with no comments (page 1) apart from the end of the list (a later page).
     */
    private void empty() {
        tvMore.setVisibility(View.GONE);
        if (pageIndex == 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView2.setVisibility(View.GONE);
        }
        //暂无更多评论
        else {
            ToastUtil.showShortToast("没有更多评论了");
        }
    }

    /**
     * Handles a like reply. The toast always appears, but the counter, flag, icon, list item and
     * animation change only for type 0, the post, with an "ok" status. A comment like changes
     * nothing in this screen.
     */
    private void zanParseData(String result, int type) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if (type == 0) {
                if ("ok".equals(status)) {
                    if (dongtaiListBean != null) {
                        dongtaiListBean.setIsGive(true);
                    }
                    // The displayed count is kept locally from the detail's GiveCount and adjusted
                    // by one per confirmed like or unlike; it is not re-read from the server.
                    // Example: 7 likes become 8 here.
                    zanCount++;
                    tvZan.setText(zanCount + "");
                    isZan = true;
                    ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                    ivZan.startAnimation(AnimationUtils.loadAnimation(
                            DongtaiDetailActivity.this, R.anim.dianzan_anim));
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Reverse of zanParseData for the post. On "ok" with type 0 it lowers zanCount by one and
     * restores the default like icon, with no animation.
     */
    private void cancelZanParseData(String result, int type) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if (type == 0) {
                if ("ok".equals(status)) {
                    if (dongtaiListBean != null) {
                        dongtaiListBean.setIsGive(false);
                    }
                    zanCount--;
                    tvZan.setText(zanCount + "");
                    isZan = false;
                    ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
                }
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Handles the collect reply. On an "ok" status it marks the post as collected in isCollect,
     * the label and icon, and the list item.
     */
    private void collectParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(result);
            String status = json.getString("Status");
            String ReturnMsg = json.getString("ReturnMsg");
            ToastUtil.showShortToast(ReturnMsg);
            if ("ok".equals(status)) {
                if (dongtaiListBean != null) {
                    dongtaiListBean.setIsCollection(true);
                }
                isCollect = true;
                tvCollect.setText("已收藏");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_collect);
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Fills the screen from the detail JSON, which Gson maps onto DongtaiDetail. The views, counts
     * and flags are filled only when ImgUrlList is present. The delayed scroll-to-top and reveal
     * at the end run for any non-null detail.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            Gson gson = new Gson();
            Type type = new TypeToken<DongtaiDetail>() {
            }.getType();
            dongtaiDetail = gson.fromJson(result, type);
            if (dongtaiDetail != null) {
                if (dongtaiDetail.getImgUrlList() != null) {
                    // mPostId and ExpertId are overwritten with the server's values, so later
                    // like, comment and follow requests use the ids from the detail and not only
                    // the intent extra.
                    mPostId = dongtaiDetail.getPostId();
                    ExpertId = dongtaiDetail.getExpertId();
                    ImageLoader.getInstance().displayImage(dongtaiDetail.getExpertAvatar(), ivLogo, options);
                    ImageLoader.getInstance().displayImage(dongtaiDetail.getExpertAvatar(), ivLogo2, options);
                    tvName.setText(dongtaiDetail.getExpertName());
                    tvName2.setText(dongtaiDetail.getExpertName());
                    tvTime.setText(dongtaiDetail.getCreateDate());
                    tvDes.setText(dongtaiDetail.getPostContent());
                    // With the expert card, the post is built from the ContentList blocks inside
                    // ll_des and the plain description is hidden; without it, only the plain
                    // description shows.
                    if (dongtaiDetail.isIsShowExpertCard()) {
                        ViewUtls.find(DongtaiDetailActivity.this, R.id.view).setVisibility(View.GONE);
                        ViewUtls.find(DongtaiDetailActivity.this, R.id.rl_content).setVisibility(View.VISIBLE);
                        tvDes.setVisibility(View.GONE);
                        tvDes2.setText(dongtaiDetail.getDetail());
                        tvHaoping.setText("好评率:" + dongtaiDetail.getGoodPecent());
                        tvCount.setText("咨询次数:" + dongtaiDetail.getOrderCount());
                        //展示图片、视频、文本等
                        for (int i = 0; i < dongtaiDetail.getContentList().size(); i++) {
                            final DongtaiDetail.ContentListBean contentListBean = dongtaiDetail.getContentList().get(i);
                            if ("Text".equals(contentListBean.getType())) {
                                // Only the first Text block becomes the share text. Later blocks
                                // are shown but never replace it.
                                if (shareText == null || "".equals(shareText)) {
                                    shareText = contentListBean.getDetailX();
                                }
                                View view = View.inflate(this, R.layout.layout_dongtai_detail_text, null);
                                TextView tvDes = (TextView) ViewUtls.find(view, R.id.tv_des);
                                tvDes.setText(contentListBean.getDetailX());
                                ll_des.addView(view);
                            } else if ("Image".equals(contentListBean.getType())) {
                                // Image details are separated by "||||". Part 0 is the image URL
                                // and the optional part 1 is a caption; when part 1 is absent the
                                // caption view is hidden.
                                final String[] splits = contentListBean.getDetailX().split("\\|\\|\\|\\|");
                                View view = View.inflate(this, R.layout.layout_dongtai_detail_image, null);
                                ImageView imageView = (ImageView) ViewUtls.find(view, R.id.image);
                                int width = contentListBean.getWidth();
                                int height = contentListBean.getHeight();
                                // The image keeps its aspect ratio at full screen width. Example:
                                // screen 1080, block 800x600 gives 1080*600/800 = 810 px. The long
                                // product avoids int overflow for large sizes. Without a positive
                                // width and height the height falls back to WRAP_CONTENT.
                                int imageHeight = width > 0 && height > 0
                                        ? (int) ((long) UnitConverterUtils.getDeviceWidth(this) * height / width)
                                        : LinearLayout.LayoutParams.WRAP_CONTENT;
                                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
                                imageView.setLayoutParams(imageParams);
                                final List<String> images = new ArrayList<>();
                                // images is filled but nothing else in this code reads it; the
                                // click listener below has an empty body.
                                images.add(splits[0]);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                ImageLoader.getInstance().displayImage(splits[0], imageView, options2);
                                TextView tvDes = (TextView) ViewUtls.find(view, R.id.tv_des);
                                if (splits.length > 1) {
                                    tvDes.setText(splits[1]);
                                } else {
                                    tvDes.setVisibility(View.GONE);
                                }
                                ll_des.addView(view);
                            } else if ("Video".equals(contentListBean.getType())) {
                                // Each Video block reassigns the shared video fields, so with
                                // several video blocks only the last one is driven by the controls
                                // wired in initViewOnClick and by the pause and resume code.
                                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                View view = View.inflate(this, R.layout.layout_videoview, null);
                                // Video details are separated by "||||". Part 0 is the cover
                                // image, part 1 the video URI and part 2 the caption, and all
                                // three parts must be present.
                                final String[] splits = contentListBean.getDetailX().split("\\|\\|\\|\\|");
                                ivVideo = (ImageView) ViewUtls.find(view, R.id.image);
                                ImageLoader.getInstance().displayImage(splits[0], ivVideo, options2);
                                videoView = (CustomVideoView) ViewUtls.find(view, R.id.main_video);

                                videoLayout = (RelativeLayout) ViewUtls.find(view, R.id.act_testmovie_videolayout);
                                play_seek = (SeekBar) ViewUtls.find(view, R.id.main_play_seek);
                                volume_seek = (SeekBar) ViewUtls.find(view, R.id.main_volume_seek);
                                current_time_tv = (TextView) ViewUtls.find(view, R.id.main_current_time);
                                totally_time_tv = (TextView) ViewUtls.find(view, R.id.main_totally_time);

                                play_controller_image = (ImageView) ViewUtls.find(view, R.id.play_pasue_image);
                                volume_Image = (ImageView) ViewUtls.find(view, R.id.act_testmovies_volume_image);

                                // The volume seek bar uses the music stream's own range, so its
                                // progress can go straight to setStreamVolume without scaling.
                                int mMaxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//音频主音量的最大值
                                volume_seek.setMax(mMaxStreamVolume);
                                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                volume_seek.setProgress(volume);

                                // The video is only prepared here and not started; it starts from
                                // the play button or in onResume when isVideoPlay is set.
                                videoView.setVideoURI(Uri.parse(splits[1]));
                                play_controller_image.setImageResource(R.mipmap.video_play_blue);


                                View screenImage = ViewUtls.find(view, R.id.main_screen_image);
                                screenImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DongtaiDetailActivity.this, DongtaiVideoActivity.class);
                                        intent.putExtra("videoUrl", splits[1]);
                                        startActivity(intent);
                                    }
                                });

                                // On completion the player restarts and then loops, so playback
                                // never stops on its own and the ticker keeps running.
                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.start();
                                        mp.setLooping(true);
                                    }
                                });

                                TextView tvDes = (TextView) ViewUtls.find(view, R.id.tv_des);
                                tvDes.setText(splits[2]);
                                ll_des.addView(view);
                                // The controls are wired only after the video fields have been
                                // bound, because the listeners read videoView, play_seek and
                                // play_controller_image.
                                initViewOnClick();
                            }
                        }
                    } else {
                        ViewUtls.find(DongtaiDetailActivity.this, R.id.view).setVisibility(View.VISIBLE);
                        ViewUtls.find(DongtaiDetailActivity.this, R.id.rl_content).setVisibility(View.GONE);
                        tvDes.setVisibility(View.VISIBLE);
                    }
                    // Fallback share text for posts with no Text block, or with the expert card
                    // off.
                    if (shareText == null || "".equals(shareText)) {
                        shareText = dongtaiDetail.getPostContent();
                    }
                    // Counts and flags from the server replace the local state, and are also
                    // copied into the list item so the caller gets them back on exit.
                    zanCount = dongtaiDetail.getGiveCount();
                    tvZan.setText(zanCount + "");
                    tvPinglun.setText(dongtaiDetail.getCommentCount() + "");
                    tvSeeDetail.setText(dongtaiDetail.getReadCount() + "");
                    gridListAdapter.setList(dongtaiDetail.getImgUrlList());
                    isCollect = dongtaiDetail.isIsCollection();
                    isZan = dongtaiDetail.isIsGive();
                    isFollow = dongtaiDetail.isIsFollow();
                    if (dongtaiListBean != null) {
                        dongtaiListBean.setIsCollection(isCollect);
                        dongtaiListBean.setIsGive(isZan);
                        dongtaiListBean.setIsFollow(isFollow);
                    }
                    if (isCollect) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_collect);
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tvCollect.setText("已收藏");
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_collect_default);
                        tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tvCollect.setText("收藏");
                    }
                    if (isZan) {
                        ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                    } else {
                        ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
                    }
                    if (isFollow) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_cancel_follow);
                        tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tvFollow.setText("已关注");
                        tvFollow2.setText("已关注");
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_follow);
                        tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tvFollow.setText("关注");
                        tvFollow2.setText("关注TA");
                    }
                }
                // The scroll view is revealed only after the blocks are added. The 50 ms delay
                // lets layout settle first, so scrollTo(0, 0) shows the top of the post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.scrollTo(0, 0);
                        scroll_view.setVisibility(View.VISIBLE);
                    }
                }, 50);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("数据加载失败");
            e.printStackTrace();
        }
    }

    /**
     * Wires the play toggle, the position seek bar and the volume seek bar for the current
     * videoView. The ticker runs while the video plays and stops when it is paused or dragged.
     */
    private void initViewOnClick() {
        play_controller_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing removes pending ticker messages so the labels freeze. Starting hides the
                // cover image and starts the ticker at once.
                if (videoView.isPlaying()) {
                    play_controller_image.setImageResource(R.mipmap.video_play_blue);
                    videoView.pause();
                    isVideoPlay = false;
                    handler.removeMessages(UPDATA_VIDEO_NUM);
                } else {
                    ivVideo.setVisibility(View.GONE);
                    play_controller_image.setImageResource(R.mipmap.iv_pause);
                    videoView.start();
                    isVideoPlay = true;
                    handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
                }
            }
        });
        // The progress unit is milliseconds, matching the max that setSeekText sets to the
        // duration.
        play_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updataTimeFormat(current_time_tv, progress);
                // Reaching exactly the duration restores the play icon, since playback has reached
                // the end.
                if (videoView.getDuration() == progress) {
                    play_controller_image.setImageResource(R.mipmap.video_play_blue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The ticker stops while the user drags, so it does not pull the thumb back to the
                // playing position.
                handler.removeMessages(UPDATA_VIDEO_NUM);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekTo takes the thumb's position in milliseconds; the ticker then restarts from
                // the new position.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
        });

        // Every progress change, from the user or from setProgress, writes the music stream volume
        // with no flags, so no system volume UI is shown.
        volume_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 时间格式转换
     */
    private void updataTimeFormat(TextView textView, int times) {
        String timeStr;
        // Formats milliseconds as mm:ss, or hh:mm:ss from one hour on, dropping the remainder
        // below a second. Example: 3725000 ms gives 3725 s, which is "01:02:05"; 65000 ms gives
        // "01:05".
        int totalSeconds = times / 1000;
        int hour = totalSeconds / 3600;
        int minute = totalSeconds % 3600 / 60;
        int second = totalSeconds % 60;
        if (hour != 0) {
            timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            timeStr = String.format("%02d:%02d", minute, second);
        }
        textView.setText(timeStr);
    }

    /**
     * Builds the screen in this order: layout, analytics event, intent extras, views, member id,
     * then the first requests. initView must run before getData, because the replies write into
     * the views it binds.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.layout_dongtai_detail);
        MobclickAgent.onEvent(this, "OpenDongtaiDetail");
        setTitleText("易问专家动态");
        getIntentData();
        initView();
        getMemberId();
        getData();
    }

    /**
     * A logged-in user sends their own id; otherwise "0" is sent.
     */
    private void getMemberId() {
        if (UserUtils.isLanded(this)) {
            memberId = UserUtils.getMemberId(this);
        } else {
            memberId = "0";
        }
    }

    /**
     * Refreshes the member id and the follow status on every return, then resumes the video if it
     * was playing and moves it back to the position saved in onPause.
     */
    @Override
    protected void onResume() {
        getMemberId();
        sendFollowAble();
        if (videoView != null) {
            if (isVideoPlay) {
                play_controller_image.setImageResource(R.mipmap.iv_pause);
                videoView.start();
                handler.sendEmptyMessage(UPDATA_VIDEO_NUM);
            }
            // The seek runs even when the video stays paused, so the saved frame position is
            // restored either way.
            videoView.seekTo(currentPosition);
        }
        super.onResume();
        MobclickAgent.onPageStart("OpenDongtaiDetail"); //统计页面
        MobclickAgent.onResume(this);

    }

    /**
     * Asks the server for the follow status only when logged in and once ExpertId is known.
     * Otherwise it just redraws the follow buttons from the local isFollow.
     */
    private void sendFollowAble() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            if (UserUtils.isLanded(this) && ExpertId != -1) {
                isFollowAbleRun = true;
                ThreadPoolManager.getsInstance().execute(followableRun);
            } else {
                if (isFollow) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_cancel_follow);
                    tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvFollow.setText("已关注");
                    tvFollow2.setText("已关注");
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_dongtai_follow);
                    tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvFollow.setText("关注");
                    tvFollow2.setText("关注TA");
                }
            }
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Saves the position, stops the ticker and pauses the video. isVideoPlay is left unchanged, so
     * onResume knows whether to play again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenDongtaiDetail");
        MobclickAgent.onPause(this);
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
            handler.removeMessages(UPDATA_VIDEO_NUM);
            videoView.pause();
            play_controller_image.setImageResource(R.mipmap.video_play_blue);
        }
    }

    /**
     * mPostId is -1 when the extra is missing, and dongtaiListBean is null when no bean was
     * passed; the parse methods check it for null before updating it.
     */
    private void getIntentData() {
        mPostId = getIntent().getIntExtra(POST_ID, -1);
        dongtaiListBean = (DongtaiListBean) getIntent().getSerializableExtra(DONGTAI_BEAN);
    }

    /**
     * Binds the views, routes the clickable ones to onClick, hides the title bar's share, edit and
     * text views, and sets up the two lists.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_send).setOnClickListener(this);
        ViewUtls.find(this, R.id.rl_head).setOnClickListener(this);
        ViewUtls.find(this, R.id.fl_zan).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_text).setVisibility(View.GONE);
        TextView tvConfirm = (TextView) ViewUtls.find(this, R.id.tv_send);
        tvConfirm.setText("提交");
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvName2 = (TextView) ViewUtls.find(this, R.id.tv_name2);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);
        tvCount = (TextView) ViewUtls.find(this, R.id.tv_count);
        tvHaoping = (TextView) ViewUtls.find(this, R.id.tv_haoping);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        ivLogo2 = (ImageView) ViewUtls.find(this, R.id.iv_logo2);
        ivLogo.setOnClickListener(this);
        ivLogo2.setOnClickListener(this);
        ivZan = (ImageView) ViewUtls.find(this, R.id.iv_zan);
        ivCollect = (ImageView) ViewUtls.find(this, R.id.iv_collect);
        tvCollect = (TextView) ViewUtls.find(this, R.id.tv_collect);
        tvZan = (TextView) ViewUtls.find(this, R.id.tv_zan);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tvEmpty = (TextView) ViewUtls.find(this, R.id.tv_empty);
        tvPinglun = (TextView) ViewUtls.find(this, R.id.tv_pinglun);
        tvSeeDetail = (TextView) ViewUtls.find(this, R.id.tv_see);
        tvFollow = (TextView) ViewUtls.find(this, R.id.tv_follow);
        tvFollow2 = (TextView) ViewUtls.find(this, R.id.tv_follow2);
        scroll_view = (ScrollView) ViewUtls.find(this, R.id.scroll_view);
        tvMain = (TextView) ViewUtls.find(this, R.id.tv_main);
        edInput = (EditText) ViewUtls.find(this, R.id.et_comment_content);
        ll_des = (LinearLayout) ViewUtls.find(this, R.id.ll_des);
        tvZan.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvFollow2.setOnClickListener(this);
        tvMain.setOnClickListener(this);
        mRecyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        mRecyclerView2 = (RecyclerView) ViewUtls.find(this, R.id.recyclerview2);
        initRecyclerView();
    }


    /**
     * The first list shows the post images in a three-column grid, and the second shows the
     * comments. Nested scrolling is off for both so that the outer ScrollView does the scrolling.
     */
    private void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        //创建三列的网格LayoutManager
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        gridListAdapter = new GridListAdapter(this);
        mRecyclerView.setAdapter(gridListAdapter);


        mRecyclerView2.setNestedScrollingEnabled(false);
        mRecyclerView2.setClickable(true);
        // 创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView2.setLayoutManager(linearLayoutManager);
        mAdapter = new DongtaiCommentListAdapter(this);
        mRecyclerView2.setAdapter(mAdapter);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, UnitConverterUtils.dip2px(this, 1),
                getResources().getColor(R.color.colorSeekBarDefault));
        mRecyclerView2.addItemDecoration(divider);
        // Row callbacks from the comment holder. A name click changes the input hint, the more
        // action opens the reply screen, and like or unlike actions target that comment.
        mAdapter.setNameClickListener(new DongtaiCommentListHolder.NameClick() {
            @Override
            public void reply(DongtaiCommentList list, String name) {
                edInput.setHint("回复：" + name);
            }

            @Override
            public void goToMore(DongtaiCommentList list) {
                goToCommentReply(list);
            }

            @Override
            public void zan(DongtaiCommentList list, int position) {
                // linkType 1 with commentId makes the shared like request target this comment. The
                // row's updated object is stored back into mList first.
                linkType = 1;
                commentId = list.getCommentId();
                mList.set(position, list);
                DongtaiDetailActivity.this.zan();
            }

            @Override
            public void cancleZan(DongtaiCommentList list, int position) {
                linkType = 1;
                commentId = list.getCommentId();
                mList.set(position, list);
                cancelZan();
            }
        });
        initListener();
    }

    /**
     * Opens the reply screen for one comment. It copies the comment's name, avatar, text, date and
     * like count into a DongtaiTieziBean and passes the ids and the reply count. A null comment
     * does nothing.
     */
    private void goToCommentReply(DongtaiCommentList list) {
        if (list != null) {
            DongtaiTieziBean bean = new DongtaiTieziBean();
            bean.name = list.getMemberName();
            bean.avator = list.getMemberAvatar();
            bean.content = list.getPostComment();
            bean.time = list.getCreateDate();
            bean.zanCount = list.getGiveCount();
            Intent intent = new Intent(DongtaiDetailActivity.this, MyDongtaiCommentReplyActivity.class);
            intent.putExtra("commentId", list.getCommentId());
            intent.putExtra("postId", mPostId);
            intent.putExtra("replyNum", list.getCommentSonCount());
            intent.putExtra("bean", bean);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Clicks on grid images do nothing. A click on a comment row opens its reply screen.
     */
    private void initListener() {
        gridListAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is taken from the adapter, so mList must list comments in the same
                // order as the adapter.
                DongtaiCommentList list = mList.get(position);
                goToCommentReply(list);
            }
        });
    }

    /**
     * Queues the detail request and the first comment page together. The two replies may arrive in
     * either order, because each fills separate views.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
            isCommentListRun = true;
            ThreadPoolManager.getsInstance().execute(commentListRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Central click dispatch. Follow, send, like and collect require a logged-in user and open the
     * login chooser otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_share:
                setProgressVisibility(View.VISIBLE);
                sendShare();
                break;
            case R.id.tv_follow:
            case R.id.tv_follow2:
                if (UserUtils.isLanded(this)) {
                    int isMobileEffective = UserUtils.getIsMobileEffective(this);
                    // Following also needs a verified mobile number, since scribeRun sends the
                    // stored mobile; any value other than 1 shows the bind-phone dialog instead.
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog("请先绑定手机号后才可以关注");
                        return;
                    }
                    if (!isFollow) {
                        MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_follow_click");
                        scribe();
                    } else {
                        cancelFollow();
                    }
                } else {
                    UserUtils.startChooseLanding(DongtaiDetailActivity.this, "yiwen");

                }
                break;
            case R.id.tv_zixun:
                goToZixun();
                break;
            case R.id.iv_logo:
            case R.id.iv_logo2:
            case R.id.tv_main:
                MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_detail_to_main_expert");
                if (dongtaiDetail != null) {
                    Intent intent = new Intent(DongtaiDetailActivity.this, ExpertMainActivity.class);
                    intent.putExtra("ExpertId", dongtaiDetail.getExpertId());
                    intent.putExtra("serviceId", -1);
                    intent.putExtra("serviceName", "");
                    intent.putExtra("constationType", -1);
                    intent.putExtra("from", "yiwen_dongtai_detail_");
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case R.id.tv_more:
                getCommentList();
                break;
            case R.id.rl_head:
                edInput.setHint("发表评论");
                break;
            case R.id.tv_send:
                if (UserUtils.isLanded(DongtaiDetailActivity.this)) {
                    // Only whitespace counts as empty, but the text is sent untrimmed.
                    if ("".equals(edInput.getText().toString().trim())) {
                        ToastUtil.showShortToast("请输入要评论的内容");
                        return;
                    }
                    content = edInput.getText().toString();
                    postComment();
                } else {
                    UserUtils.startChooseLanding(DongtaiDetailActivity.this, "yiwen");
                }
                break;
            case R.id.fl_zan:
            case R.id.tv_zan:
                if (UserUtils.isLanded(DongtaiDetailActivity.this)) {
                    // linkType must be reset to 0 here, because a comment like may have left it at
                    // 1 and the request would then target commentId.
                    linkType = 0;
                    if (isZan) {
                        cancelZan();
                    } else {
                        MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_zan_click");
                        zan();
                    }
                } else {
                    UserUtils.startChooseLanding(DongtaiDetailActivity.this, "yiwen");
                }
                break;
            case R.id.iv_collect:
            case R.id.tv_collect:
                if (UserUtils.isLanded(DongtaiDetailActivity.this)) {
                    if (isCollect) {
                        cancelCollect();
                    } else {
                        MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_collect_click");
                        collect();
                    }
                } else {
                    UserUtils.startChooseLanding(DongtaiDetailActivity.this, "yiwen");
                }
                break;
        }
    }

    /**
     * 去咨询专家
     */
    private void goToZixun() {
        // Opens the expert's home screen with a fixed service id and service name. It does nothing
        // before the detail has loaded.
        if (dongtaiDetail != null) {
            MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_zixun" + dongtaiDetail.getExpertId() + "_click");
            Intent intent = new Intent(this, ExpertHomeActivity.class);
            intent.putExtra("ExpertId", dongtaiDetail.getExpertId());
            intent.putExtra("expertName", dongtaiDetail.getExpertName());
            intent.putExtra("serviceId", 43);
            intent.putExtra("serviceName", "婚恋感情");
            intent.putExtra("constationType", -1);
            intent.putExtra("from", "yiwen_dongtai_zixun");
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 分享
     */
    private void sendShare() {
        // Opens the share dialog with the author's name, shareText and the post link. When the
        // avatar is an empty string, the overload without an image is used.
        MobclickAgent.onEvent(DongtaiDetailActivity.this, "yiwen_dongtai_share");
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        if (dongtaiDetail != null) {
            if ("".equals(dongtaiDetail.getExpertAvatar())) {
                utils.showShareDialog(dongtaiDetail.getExpertName() + "动态分享", shareText, shareUrl + dongtaiDetail.getPostId());
            } else {
                utils.showShareDialog(dongtaiDetail.getExpertName() + "动态分享", shareText, dongtaiDetail.getExpertAvatar(), shareUrl + dongtaiDetail.getPostId());
            }
        }
        // The progress shown by the click is hidden 500 ms later through SHARE, whether or not a
        // dialog opened.
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Shows a dialog with the given message whose only button opens the phone binding screen with
     * type 0.
     */
    private void showBindPhoneDialog(String ms) {
        new android.app.AlertDialog.Builder(DongtaiDetailActivity.this)
                .setTitle("提示")
                .setMessage(ms)
                .setPositiveButton("去绑定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                Intent intent = new Intent(DongtaiDetailActivity.this,
                                        BindingPhone.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        })
                .show();
    }

    /**
     * Each request starter follows the same pattern: check the network, set the Runnable's flag,
     * show the progress and queue the task. Without a network it only shows a toast.
     */
    private void scribe() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isFollowRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(scribeRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void cancelFollow() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isCancelFollowRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void cancelCollect() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isCancelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(cancelRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void collect() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isCollectRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(collectRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Fetches the page in pageIndex without showing the progress, and is used both for the more
     * button and for the reload after posting a comment.
     */
    private void getCommentList() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isCommentListRun = true;
            ThreadPoolManager.getsInstance().execute(commentListRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    private void cancelZan() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isCancelZanRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(cancelZanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The like target must be chosen through linkType, and commentId for comments, before this
     * call, because zanRun reads them when it runs.
     */
    private void zan() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isZanRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(zanRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Comment text handed to makePostCommentRun; the send click sets it and a successful post
     * clears it.
     */
    private String content;

    /**
     * Unlike the other starters, this one queues the task before showing the progress. Both happen
     * on the main thread, and the reply is handled there too, so the progress is shown before the
     * reply can hide it.
     */
    private void postComment() {
        if (CheckNet.isNetworkConnected(DongtaiDetailActivity.this)) {
            isMakePost = true;
            ThreadPoolManager.getsInstance().execute(makePostCommentRun);
            setProgressVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Returns the possibly updated list item under DONGTAI_BEAN with RESULT_CODE before finishing,
     * so the caller can refresh its row.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(DONGTAI_BEAN, dongtaiListBean);
        setResult(RESULT_CODE, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The static video state is reset so the next instance neither resumes this video's
        // position nor plays automatically.
        currentPosition = 0;
        isVideoPlay = false;
        // Clearing the flags first means a queued Runnable that has not yet started skips its loop
        // and makes no request.
        isRun = false;
        isMakePost = false;
        isZanRun = false;
        isCollectRun = false;
        isCommentListRun = false;
        isCancelZanRun = false;
        isCancelRun = false;
        isFollowRun = false;
        isCancelFollowRun = false;
        isFollowAbleRun = false;
        // Each Runnable is also cancelled in the shared pool, which outlives this screen.
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(collectRun);
        ThreadPoolManager.getsInstance().cancel(makePostCommentRun);
        ThreadPoolManager.getsInstance().cancel(zanRun);
        ThreadPoolManager.getsInstance().cancel(commentListRun);
        ThreadPoolManager.getsInstance().cancel(cancelZanRun);
        ThreadPoolManager.getsInstance().cancel(cancelRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        // Drops queued replies and the pending video tick, so no parse method or setSeekText runs
        // after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
