/*
 * Shows one expert's profile page, with profile details, follow, share, paged comments, a short
 * audio clip and a bottom panel for choosing a paid consultation. The expert id and consultation
 * options come from the launching Intent. Each network call runs once on a ThreadPoolManager
 * thread, guarded by a boolean flag, and posts its raw reply to the single Handler, which hands it
 * to a matching parse method on the main thread. onDestroy clears every flag, cancels the tasks
 * and drops queued messages, so no parser runs after the screen is gone. EventBus string events
 * either close the page or resize the service tabs built from the profile.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.HotConsultationAdapter;
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.adapter.SchoolListAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.ben.NewExpert;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.course.VideoActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.ui.yiwen_new.list.HotConsultationListActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.utils.RegularUtil;
import yiqi.bazi.widgets.ObservableScrollView;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.player.Player;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * 专家详情页
 */
public class ExpertDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener {
    // data数据返回
    private static final int DATA_BACK = 1;
    //分享弹窗显示后隐藏进度
    private static final int SHARE = 2;
    //分享数据返回
    private static final int SHARE_DATA_BACK = 3;
    //评论数据返回
    private static final int DATA_COMMENT_BACK = 4;
    /**
     * Reply codes for the follow, follow-status and unfollow requests; handleMessage routes them
     * to parseScribeData, parseFollowableData and delParseData.
     */
    private static final int SCRIBE_DATA_BACK = 5;
    private static final int FOLLOWABLE_DATA_BACK = 6;
    private static final int DEL_BACK = 7;
    // 专家图标
    private ImageView ivLogo;
    /**
     * Made visible by parseData once a profile has been parsed into the views.
     */
    private LinearLayout llContent;
    /**
     * tvMore toggles the long description, tvFollow shows and changes the follow state, and
     * tvShare is the in-page share button whose screen position decides whether the toolbar share
     * icon is shown.
     */
    private TextView tvMore, tvFollow, tvShare;
    // 专家擅长
    private TextView tvDes;
    /**
     * tvDes3 and tvDes4 both receive the expert detail HTML; the tv_more click swaps which one is
     * visible. tvDes5 shows the explain HTML.
     */
    private TextView tvDes3, tvDes4,tvDes5;
    // 开始播放
    private ImageView ivPlay;
    // 从业年限
    private TextView text2;
    private TextView tvChat;
    private TextView tvPhone;
    /**
     * Playback state used by play(), onResume and the phone-state receiver: isPlaying tracks the
     * user's play/pause toggle, isTalking is set during a call, and isFirstPlay picks play() over
     * resume() on the first tap.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;
    /**
     * Created in parseData when the profile has a listen URL, or lazily in play(); stays null when
     * no clip exists.
     */
    Player mPlayer = null;
    String listenUrl = "";
    // 专家名称
    private TextView tvName;

    private LayoutInflater mLayoutInflater;
    /**
     * Read from the Intent in getIntentData, 0 when the extra is missing, and sent with every
     * request this screen makes.
     */
    private int ExpertId;
    // 服务人数
    private TextView tvFuwu;
    private TextView tvPingjia;
    private TextView tvGuanzhu;
    private ImageView ivType;
    private RecyclerView recyclerView, recyclerView2, recyclerView3;
    private HotConsultationAdapter mAdapter;
    private KoubeiAdapter mAdapter2;
    private SchoolListAdapter mAdapter3;
    private ImageView ivAdLogo;
    private TextView tvTitle;
    private TextView tv_count;
    TabLayout tabLayout;
    ShareUtils utils = null;
    boolean isRun = false;
    boolean isCommentRun = false;
    private boolean isShareRun = false;
    String shareUrl = "";
    String shareText = "";
    private ImageView ivRank;
    private NewExpert expert = null;
    private BroadcastReceiverMgr mBroadcastReceiver;
    private boolean isOpen = false;
    private boolean isScribeRun = false;
    /**
     * Next comment page to request. It starts at 1 and is advanced only by parseCommentData after
     * a page that returned items.
     */
    private int pageIndex = 1;
    private List<YiwenComment> userCommentList = new ArrayList<>();
    private ObservableScrollView scrollview;
    //是否关注
    private boolean isFollow = false;
    private boolean isFollowRun = false, isDelRun = false;
    /**
     * Refreshed in onResume and before follow or consultation clicks; any value other than 1 leads
     * to the bind-phone dialog.
     */
    private int isMobileEffective = -1;
    /**
     * titles and fragmentList are filled in the same loop in parseData, so index i in one matches
     * index i in the other; onEvent relies on this pairing.
     */
    private List<String> titles = new ArrayList<>();
    ArrayList<NewExpert.ExpertItemListBean> itemList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList();
    /**
     * Consultation type from the Intent, -1 when absent; goToWanshanActivity uses it in preference
     * to chatType.
     */
    private int constationType = -1;
    /**
     * Height of tvShare captured after the profile loads; onScrollChanged compares tvShare's
     * on-screen y against it. It stays 0 until then.
     */
    int topHeight = 0;

    /**
     * Sends the follow request with the saved login mobile (empty when none is stored) and the
     * device IP, then posts the raw reply as SCRIBE_DATA_BACK. The loop body runs at most once per
     * arming because the flag is cleared at the end, and if onDestroy clears the flag before the
     * pool starts the task, nothing is sent.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isScribeRun) {

                String mobile = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getString("Mobile", "");
                String result = SharedWebServerData.FollowExpert_UserClickLog("0", ExpertId + "", UserUtils.getMemberId(ExpertDetailActivity.this),
                        mobile,
                        "0", IpGetUtil.getIPAddress(ExpertDetailActivity.this));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = SCRIBE_DATA_BACK;
                handler.sendMessage(message);
                isScribeRun = false;
            }
        }
    };

    /**
     * Sends the unfollow request for the current member and ExpertId and posts the reply as
     * DEL_BACK; it is armed by cancelFollow and runs once, like the other flag-guarded tasks.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                String result = SharedWebServerData.cancleFollowExpertInExpertMain(
                        UserUtils.getMemberId(ExpertDetailActivity.this),
                        ExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DEL_BACK;
                handler.sendMessage(message);
                isDelRun = false;
            }
        }
    };

    /**
     * Asks whether the current member follows this expert and posts the reply as
     * FOLLOWABLE_DATA_BACK; onResume arms it on every return to the page while logged in.
     */
    private Runnable followableRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                String result = SharedWebServerData.getMemberSubFollowStatus(
                        UserUtils.getMemberId(ExpertDetailActivity.this), "0", ExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = FOLLOWABLE_DATA_BACK;
                handler.sendMessage(message);
                isFollowRun = false;
            }
        }
    };

    /**
     * Built as a field of the activity, so it binds to the main thread's looper and every parse
     * method runs where views may be touched. Every case except SHARE reads the "result" string
     * the task stored in the bundle, and each parser treats null as a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SHARE_DATA_BACK:
                    Bundle bundle1 = msg.getData();
                    String result1 = bundle1.getString("result");
                    parseShareData(result1);
                    break;
                case DATA_COMMENT_BACK:
                    Bundle bundle2 = msg.getData();
                    String result2 = bundle2.getString("result");
                    parseCommentData(result2);
                    break;
                case SCRIBE_DATA_BACK:
                    Bundle bundle3 = msg.getData();
                    String result3 = bundle3.getString("result");
                    parseScribeData(result3);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    Bundle bundle4 = msg.getData();
                    String result4 = bundle4.getString("result");
                    parseFollowableData(result4);
                    break;
                case DEL_BACK:
                    Bundle bundle5 = msg.getData();
                    String result5 = bundle5.getString("result");
                    delParseData(result5);
                    break;
            }
        }
    };

    /**
     * Finishes the unfollow started by cancelFollow and first hides the progress shown there. The
     * server's ReturnMsg is toasted in every parsed case; only Status "ok" resets isFollow and the
     * label. Any other status adds a second failure toast, and a missing key or bad JSON lands in
     * the catch with the same failure toast.
     */
    private void delParseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(result);

            String status = jsonObject.getString("Status");
            String return_msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(return_msg);
            if ("ok".equals(status)) {
                isFollow = false;
                tvFollow.setText("+ 关注TA");
            } else {
                ToastUtil.showShortToast("取消关注失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }

    /**
     * Applies the follow status fetched in onResume. Only the exact string "true" counts as
     * followed; any other value resets the label. A parse error is only logged, so the label keeps
     * its previous text.
     */
    private void parseFollowableData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);
            String shoficwithmemb = object.getString("IsFollow");
            if ("true".equals(shoficwithmemb)) {
                tvFollow.setText("已关注");
                isFollow = true;
            } else {
                tvFollow.setText("+ 关注TA");
                isFollow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the follow started by scribe(). Status "ok" marks the expert as followed, and
     * ReturnMsg is toasted whatever the status. A missing ReturnMsg throws after the state is
     * already set, so the label can change without a toast.
     */
    private void parseScribeData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("Status");
            if ("ok".equals(status)) {
                tvFollow.setText("已关注");
                isFollow = true;
            }

            String return_msg = jsonObject.getString("ReturnMsg");
            ToastUtil.showShortToast(return_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches one comment page for ExpertId at the current pageIndex and posts it as
     * DATA_COMMENT_BACK; getCommentList arms it on start and on every tv_more3 tap.
     */
    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            // Every page asks for 5 comments, with the same pageIndex counter. For example, page 1
            // returns 5 items and pageIndex becomes 2, so the next tap on tv_more3 requests page 2,
            // items 6 to 10.
            while (isCommentRun) {
                int pageCount = 5;
                String result = SharedWebServerData.GetCommentListV2(ExpertId, pageCount, pageIndex);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_COMMENT_BACK;
                handler.sendMessage(message);
                isCommentRun = false;
            }
        }
    };

    /**
     * Merges one comment page into the list. A null reply hides the load-more button tv_more3 and
     * leaves pageIndex unchanged.
     */
    private void parseCommentData(String result) {
        if (result == null) {
            ViewUtls.find(this, R.id.tv_more3).setVisibility(View.GONE);
            return;
        }
        try {
            // On page 1 the accumulated list is emptied first, so a fresh first page never stacks
            // on older entries.
            if (pageIndex == 1 && userCommentList.size() > 0) {
                userCommentList.removeAll(userCommentList);
            }
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(result);

            // optInt yields 0 when TotalCount is missing, so the header then reads with a count of
            // 0 rather than failing.
            int count = object.optInt("TotalCount");

            tv_count.setText("用户评论(" + count + ")");
            JSONArray commentList = object.optJSONArray("CommentList");

            // Page 1 goes to the adapter through addItem and later pages through addMoreItem. For
            // example, pages 1 and 2 with 5 items each leave 10 items in userCommentList and
            // pageIndex at 3.
            List<YiwenComment> list = null;
            if (commentList != null && commentList.length() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();
                list = gson.fromJson(commentList.toString(), type);
                userCommentList.addAll(list);
                if (pageIndex == 1) {
                    mAdapter2.addItem(list);
                } else {
                    mAdapter2.addMoreItem(list);
                }
                pageIndex++;
            } else {
                // An empty or missing CommentList ends paging: tv_more3 is hidden, and then either
                // the whole list is hidden (page 1) or a no-more toast is shown (later pages).
                ViewUtls.find(this, R.id.tv_more3).setVisibility(View.GONE);
                if (pageIndex == 1) {
                    recyclerView3.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("没有更多评论了");
                }

            }
        } catch (Exception e) {
            // On a parse error only a first-page failure hides tv_more3; a later page keeps the
            // button so the same page can be requested again.
            if (pageIndex == 1) {
                ViewUtls.find(this, R.id.tv_more3).setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Turns the profile reply into the NewExpert bean and fills every profile view, the service
     * list, the category tabs, the course list and the rank badge. The progress indicator is
     * hidden on every path, including null input and exceptions.
     */
    private void parseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);

            Gson gson = new Gson();
            Type type = new TypeToken<NewExpert>() {
            }.getType();
            expert = gson.fromJson(result, type);
            if (expert != null) {
                // Updates Rong's cached user info under the id "expert" plus the numeric id, e.g.
                // "expert42", using the expert's name and avatar, with a null avatar URI when no
                // avatar is given.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + ExpertId,
                            expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));
                }
                setTitleText(expert.getExpertName() + "主页");
                // An empty or null listen URL hides the play button; otherwise a Player is
                // prepared whose completion listener stops playback and clears isPlaying.
                this.listenUrl = expert.getListenUrl();
                if (listenUrl == null || "".equals(listenUrl)) {
                    ivPlay.setVisibility(View.GONE);
                } else {
                    mPlayer = new Player(listenUrl);
                    mPlayer.setListener(new Player.onCompletionListener() {
                        @Override
                        public void complete() {
                            if (mPlayer != null) {
                                mPlayer.stop();
                                isPlaying = false;
                            }
                        }
                    });
                }

                ivPlay.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(expert.getAvatar(), ivLogo, options);
                tvName.setText(expert.getExpertName());
                tvDes.setText("命理学派方向：" + expert.getExpertIn());

                tvDes5.setText(Html.fromHtml(RegularUtil.htmlshow(expert.getExplain())));
                text2.setText(expert.getEmpYear() + "年经验");

                // Each statistic is the number drawn in black at 18sp followed by a label on a new
                // line. For example, an order count of 1280 renders "1280" large, then the label.
                // The color span is inclusive-exclusive, so the appended label does not take it.
                SpannableString spannableString = new SpannableString(expert.getOrderCount() + "");
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), 0,
                        spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFuwu.setText(spannableString);


                tvFuwu.append("\n服务人数");

                SpannableString spannableString1 = new SpannableString(expert.getGoodPecent() + "");
                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), 0,
                        spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(
                        new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0,
                        spannableString1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPingjia.setText(spannableString1);
                tvPingjia.append("\n好评率");
                SpannableString spannableString2 = new SpannableString(expert.getFollowCount() + "");
                spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), 0,
                        spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(
                        new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0,
                        spannableString2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGuanzhu.setText(spannableString2);
                tvGuanzhu.append("\n关注数");
                tvDes3.setText(Html.fromHtml("         " + RegularUtil.htmlshow(expert.getDetail())));
                tvDes4.setText(Html.fromHtml("         " + RegularUtil.htmlshow(expert.getDetail())));


                llContent.setVisibility(View.VISIBLE);
                // With no show image, the interview image, its title and both separators are
                // hidden; otherwise the image loads with the empty_photo placeholder options.
                if (expert.getExpertShowImg() == null || "".equals(expert.getExpertShowImg())) {
                    ivAdLogo.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    ViewUtls.find(this,R.id.tv_fangtan_title).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.view).setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(expert.getExpertShowImg(), ivAdLogo, options2);
                }
                tvTitle.setText(expert.getInteTitle());

                if (expert.getInteTitle() == null || "".equals(expert.getInteTitle())) {
                    tvTitle.setVisibility(View.GONE);
                }

                // Only the first category's services feed the hot-consultation list and the
                // tv_more2 screen. If there are no categories, the list stays the initial empty
                // ArrayList and its header and divider are hidden.
                if (expert.getExpertItemList() != null && expert.getExpertItemList().size() > 0) {
                    expertItemListBeanList = expert.getExpertItemList().get(0).getExpertServiceList();
                }

                mAdapter.addItem(expertItemListBeanList);

                if (this.expertItemListBeanList == null || expertItemListBeanList.size() == 0) {
                    ViewUtls.find(this, R.id.tv_zixun_title).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.v_zixun_line).setVisibility(View.GONE);
                }
                // Adds one tab and one ServiceChooseFragment per category, in server order. The
                // pager adapter is set only when at least one category exists.
                if (expert.getExpertItemList() != null) {
                    for (int i = 0; i < expert.getExpertItemList().size(); i++) {
                        NewExpert.ExpertItemListBean itemListBean = expert.getExpertItemList().get(i);
                        titles.add(itemListBean.getParentName());
                        ServiceChooseFragment fragment = ServiceChooseFragment.newInstance(itemListBean.getExpertServiceList(),
                                itemListBean.getParentName());
                        fragmentList.add(fragment);
                    }
                    if (expert.getExpertItemList().size() > 0) {
                        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(),
                                fragmentList, titles));
                    }

                }

                this.itemList = expert.getExpertItemList();

                // Replaces the course list with the bean's list; null or empty hides the course
                // title and its separators.
                this.courseList = expert.getSchoolList();
                mAdapter3.addItem(courseList);
                if (courseList == null || courseList.size() <= 0) {
                    ViewUtls.find(this, R.id.tv_course_line).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.tv_course_title).setVisibility(View.GONE);
                    ViewUtls.find(this, R.id.view2).setVisibility(View.GONE);
                }

                // Maps the star label to a badge: six, five, four and three stars get their own
                // images, and any other value, including null, gets the "new" badge.
                if ("六星".equals(expert.getExpertStar())) {
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_six));
                } else if ("五星".equals(expert.getExpertStar())) {
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_five));
                } else if ("四星".equals(expert.getExpertStar())) {
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_four));
                } else if ("三星".equals(expert.getExpertStar())) {
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_three));
                } else {
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_new));
                }
                // Once data is shown, the consultation panel rl_content2 starts hidden but keeps
                // its space, and fl_content is revealed.
                ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                ViewUtls.find(this, R.id.fl_content).setVisibility(View.VISIBLE);
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                // Read after layout, so the share button's measured height is available for
                // onScrollChanged.
                topHeight = tvShare.getHeight();

            }
            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Loads the share text and URL settings for ExpertId and posts them as SHARE_DATA_BACK; armed
     * from onClick only while shareUrl is still empty.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String result = SharedWebServerData.GetExpertMainAppSetting(ExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = SHARE_DATA_BACK;
                handler.sendMessage(message);
                isShareRun = false;
            }
        }
    };

    /**
     * Loads the expert profile and posts it as DATA_BACK; armed once by getData during setup.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.getExpertMainV2(ExpertId + "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = DATA_BACK;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    };
    /**
     * Avatar loading: the default head image is shown while loading, for an empty URI and on
     * failure, and images are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)          // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)  // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)       // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          // 设置下载的图片是否缓存在SD卡中
            .build();
    /**
     * Same caching for the interview image, with empty_photo as the placeholder.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)          // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)  // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo)       // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          // 设置下载的图片是否缓存在SD卡中
            .build();

    /**
     * Services shown in the hot-consultation list; the item click indexes into this list, so it
     * must stay in step with what mAdapter was given.
     */
    ArrayList<ExpertServiceListBean> expertItemListBeanList = new ArrayList<>();
    List<NewExpert.SchoolListBean> courseList = new ArrayList<>();


    /**
     * chooseBean and chatType are set from outside through the public setters; tv_next requires a
     * non-null chooseBean and a chatType other than -1 before continuing.
     */
    private ExpertServiceListBean chooseBean = null;
    public int chatType = 0;
    private int screenWidth = 0;
    /**
     * True while the consultation panel is open; onBackPressed closes the panel instead of leaving
     * the page.
     */
    private boolean isShowBottom = false;
    private String from = "";
    /**
     * Intent extra keys, used both to read this activity's extras and to pass the same values on
     * to ExpertHomeActivity and PhoneChatPayActivity.
     */
    public static final String EXPERT_ID = "ExpertId";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String CONSTATION_TYPE = "constationType";
    public static final String FROM = "from";
    private int serviceId;
    private String serviceName;

    /**
     * The order matters: the Intent is read before any task runs, because every task sends
     * ExpertId, and views are bound before the data and comment requests whose replies write into
     * them. EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_detail);
        MobclickAgent.onEvent(this, "OpenExpertDetail");
        setTitleText("专家主页");
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        mLayoutInflater = LayoutInflater.from(this);
        EventBus.getDefault().register(this);

        getIntentData();
        initReceiver();
        initView();
        getData();
        getCommentList();
    }

    /**
     * Arms and queues the comment task. Without a network it only toasts, so pageIndex and the
     * list stay as they were.
     */
    private void getCommentList() {
        if (CheckNet.isNetworkConnected(this)) {
            isCommentRun = true;
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    /**
     * Listens for phone state changes so the clip pauses when a call comes in and resumes when it
     * ends, but only if the user had it playing. isTalking also keeps onResume from resuming
     * during a call.
     */
    private void initReceiver() {
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking = false;
                if (mPlayer != null && isPlaying) {
                    mPlayer.resume();
                }
            }

            @Override
            protected void talking() {
                isTalking = true;
            }

            @Override
            public void callComing() {
                isTalking = true;
                if (mPlayer != null && isPlaying) {
                    mPlayer.pause();
                }
            }
        };
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Highest priority so this receiver is among the first to see phone-state broadcasts.
        localIntentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, localIntentFilter);
    }

    /**
     * Arms the profile task. Without a network it toasts and hides the progress, and the page
     * stays without profile content.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Missing extras fall back to 0 for the ids, -1 for the consultation type and null for the
     * strings; later code checks `from` for null before building analytics event names.
     */
    private void getIntentData() {
        this.ExpertId = getIntent().getIntExtra(EXPERT_ID, 0);
        this.serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE, -1);
        from = getIntent().getStringExtra(FROM);

    }


    /**
     * Binds views, sets up the three lists and their adapters, wires click listeners and the tab
     * pager, and sizes the interview image. The toolbar share icon starts hidden and is shown by
     * onScrollChanged.
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);

        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        scrollview = (ObservableScrollView) ViewUtls.find(this, R.id.scrollview);
        scrollview.setScrollViewListener(this);
        llContent = (LinearLayout) ViewUtls.find(this, R.id.ll_content);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        ivType = (ImageView) ViewUtls.find(this, R.id.iv_type);
        ivPlay = (ImageView) ViewUtls.find(this, R.id.iv_play);
        ivAdLogo = (ImageView) ViewUtls.find(this, R.id.iv_ad_logo);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        text2 = (TextView) ViewUtls.find(this, R.id.text2);
        tvChat = (TextView) ViewUtls.find(this, R.id.tv_chat);
        tvPhone = (TextView) ViewUtls.find(this, R.id.tv_phone);
        tvFuwu = (TextView) ViewUtls.find(this, R.id.tv_fuwu);
        tvPingjia = (TextView) ViewUtls.find(this, R.id.tv_pingjia);
        tvGuanzhu = (TextView) ViewUtls.find(this, R.id.tv_guanzhu);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);
        tvDes4 = (TextView) ViewUtls.find(this, R.id.tv_des4);
        tvDes5 = (TextView) ViewUtls.find(this, R.id.tv_des5);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tvTitle = (TextView) ViewUtls.find(this, R.id.tv_title);
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        recyclerView2 = (RecyclerView) ViewUtls.find(this, R.id.recycleview2);
        recyclerView3 = (RecyclerView) ViewUtls.find(this, R.id.recycleview3);

        ivRank = (ImageView) ViewUtls.find(this, R.id.iv_rank);

        initRecyclerview(recyclerView);
        initRecyclerview(recyclerView2);
        initRecyclerview(recyclerView3);

        mAdapter = new HotConsultationAdapter(this, false);
        recyclerView.setAdapter(mAdapter);

        mAdapter2 = new KoubeiAdapter(this);
        recyclerView3.setAdapter(mAdapter2);

        mAdapter3 = new SchoolListAdapter(this);

        recyclerView2.setAdapter(mAdapter3);
        ivPlay.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvFollow = (TextView) ViewUtls.find(this, R.id.tv_guanzhu2);
        tv_count = (TextView) ViewUtls.find(this, R.id.tv_count);
        tvFollow.setOnClickListener(this);
        tvShare = (TextView) ViewUtls.find(this, R.id.tv_share);
        ViewUtls.find(this, R.id.tv_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more2).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_more3).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivAdLogo.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        // Opens the course player for the tapped course, building a Course from the list entry
        // with this page's ExpertId.
        mAdapter3.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewExpert.SchoolListBean schoolListBean = courseList.get(position);
                Course course = new Course();
                course.setChapterCount(schoolListBean.getChapterCount());
                course.setBannerImgUrl(schoolListBean.getBannerImgUrl());
                course.setListenCount(schoolListBean.getListenCount());
                course.setMainSchoolName(schoolListBean.getMainSchoolName());
                course.setExpertName(schoolListBean.getExpertName());
                course.setExpertId(ExpertId);
                course.setSchoolId(schoolListBean.getSchoolId());

                Intent intent = new Intent(ExpertDetailActivity.this, VideoActivity.class);
                intent.putExtra("schoolId", schoolListBean.getSchoolId());
                intent.putExtra("expertName", schoolListBean.getExpertName());
                intent.putExtra("orderNo", "");
                intent.putExtra("course", course);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // Opens the service detail screen for the tapped entry of the first category's services.
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpertServiceListBean serviceListBean = expertItemListBeanList.get(position);
                goToDetail(serviceListBean);
            }
        });

        viewPager = (WrapContentHeightViewPager) ViewUtls.find(this, R.id.viewpager);

        tabLayout = (TabLayout) ViewUtls.find(this, R.id.tablayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager is called before parseData sets the pager adapter; the tabs then
        // follow the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        ViewUtls.find(this, R.id.view8).setOnClickListener(this);
        TextView tvNext = (TextView) ViewUtls.find(this, R.id.tv_next);
        tvNext.setOnClickListener(this);


        // Sizes the interview image to screen width minus 32dp, at a 1.86 width-to-height ratio.
        // For example, 1080px at density 3 gives 1080 - 96 = 984px wide and 984 / 1.86 = 529px
        // high after truncation.
        ViewGroup.LayoutParams layoutParams = ivAdLogo.getLayoutParams();
        layoutParams.width = UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 32);
        layoutParams.height = (int) (layoutParams.width / 1.86);
        ivAdLogo.setLayoutParams(layoutParams);
    }

    /**
     * Passes the chosen service and this page's consultation type to ExpertHomeActivity. It reads
     * the expert name, so it relies on the profile having been parsed, which is the only way the
     * list gets items.
     */
    private void goToDetail(ExpertServiceListBean serviceListBean) {
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        intent.putExtra(EXPERT_ID, ExpertId);
        intent.putExtra(SERVICE_ID, serviceListBean.getServiceId());
        intent.putExtra(SERVICE_NAME, serviceListBean.getServiceName());
        intent.putExtra("expertName", expert.getExpertName());
        intent.putExtra(CONSTATION_TYPE, constationType);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Keeps each list from taking focus and turns off nested scrolling, so the surrounding
     * ObservableScrollView scrolls the whole page as one.
     */
    private void initRecyclerview(RecyclerView view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.activity_share:
            case R.id.tv_share:
                // The first share fetches settings and shares from parseShareData; once shareUrl
                // is filled, later taps share at once. The progress shown here is hidden by the
                // delayed SHARE message.
                if ("".equals(shareUrl)) {
                    if (CheckNet.isNetworkConnected(this)) {
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else {
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                } else {
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            case R.id.iv_play:
                play();
                break;
            case R.id.tv_guanzhu2:
                // Following needs a login and a bound phone: logged-out users go to the login
                // chooser, and unbound users get the bind dialog. Otherwise isFollow picks follow
                // or cancel.
                if (UserUtils.isLanded(this)) {
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog("请先绑定手机号后才可以关注");
                    } else {
                        if (!isFollow) {

                            MobclickAgent.onEvent(this, "follow_expert");
                            scribe();
                        } else {

                            MobclickAgent.onEvent(this, "cancel_follow_expert");
                            cancelFollow();
                        }
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_more:
                // isOpen false means the short text is showing: the click shows the full text and
                // an up arrow. The flag flips afterwards, so the next click reverses it.
                if (isOpen) {
                    tvDes4.setVisibility(View.GONE);
                    tvDes3.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 这一句必不可少，否则不显示。
                    tvMore.setCompoundDrawables(drawable, null, null, null);
                    tvMore.setText("查看更多");

                } else {
                    tvDes4.setVisibility(View.VISIBLE);
                    tvDes3.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 这一句必不可少，否则不显示。
                    tvMore.setCompoundDrawables(drawable, null, null, null);
                    tvMore.setText("收起");
                }


                isOpen = !isOpen;
                break;
            case R.id.tv_title:
            case R.id.iv_ad_logo:
                intent = new Intent(this, ExpertInterviewActivity.class);
                intent.putExtra("expertId", ExpertId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_rank:
                MobclickAgent.onEvent(this, "Click_expert_rank");
                startActivity(new Intent(this, ExpertStarRankActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_more2:
                intent = new Intent(this, HotConsultationListActivity.class);
                // Reads the expert name, so the profile must have loaded before this runs.
                intent.putExtra("expertName", expert.getExpertName());
                intent.putExtra("ExpertItemListBean", expertItemListBeanList);
                intent.putExtra("expertId", ExpertId);
                intent.putExtra("constationType", constationType);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_more3:
                getCommentList();
                break;
            case R.id.tv_zixun:
                // The analytics event name is prefixed with the caller's `from` value when given,
                // e.g. a `from` of "home" logs "homezixun"; otherwise a fixed name is used.
                if (from != null && !"".equals(from)) {
                    MobclickAgent.onEvent(this, from + "zixun");
                } else {
                    MobclickAgent.onEvent(this, "expert_detail_zixun");
                }
                if (UserUtils.isLanded(this)) {
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号");
                    } else {
                        initZixun();
                    }
                } else {
                    UserUtils.startChooseLanding(this, "yiwen");
                }

                break;


            case R.id.view8:
                isShowBottom = false;
                ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_next:
                if (from != null && !"".equals(from)) {
                    MobclickAgent.onEvent(this, from + "next");
                } else {
                    MobclickAgent.onEvent(this, "expert_detail_next");
                }
                isShowBottom = false;
                // The panel stays open when no service or type is chosen; otherwise it closes
                // before going to the payment form.
                if (chatType == -1 || chooseBean == null) {
                    ToastUtil.showShortToast("请选择类型");
                    return;

                } else {
                    ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
                }
                goToWanshanActivity();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the expert and price bean from the loaded profile and the chosen service, records the
     * service id and name, and opens the payment form.
     */
    private void goToWanshanActivity() {
        YiwenExpertBean bean = new YiwenExpertBean();

        bean.setExpertId(ExpertId);
        bean.setExpertName(expert.getExpertName());
        bean.setExpertIn(expert.getExpertIn());
        bean.setAvatar(expert.getAvatar());
        bean.setChatPrice(chooseBean.getChatPrice());
        bean.setPrice(chooseBean.getPrice());
        bean.setConsultHour(chooseBean.getConsultHour());

        bean.setChatTimeHour(36);

        serviceId = chooseBean.getServiceId();
        serviceName = chooseBean.getServiceName();

        Intent intent = new Intent(this, PhoneChatPayActivity.class);
        // The Intent's consultation type wins: 1 maps to 0 and any other value to 1. Only when it
        // is -1 does the panel choice decide: chatType 0 maps to 0 and any other value to 1. For
        // example, constationType -1 with chatType 2 gives 1.
        int type = 0;
        if (constationType == -1) {
            if (chatType == 0) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            if (constationType == 1) {
                type = 0;
            } else {
                type = 1;
            }
        }
        intent.putExtra("consultationType", type);
        intent.putExtra("expertInfo", bean);
        intent.putExtra(SERVICE_NAME, serviceName);
        intent.putExtra(SERVICE_ID, serviceId);
        // The isWenziCase extra is added only for these four service ids; for all others it is
        // left out.
        if(serviceId==75||serviceId==63||serviceId==49||serviceId==50){
            intent.putExtra("isWenziCase",true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the consultation panel and marks it open for onBackPressed.
     */
    private void initZixun() {
        isShowBottom = true;
        ViewUtls.find(this, R.id.rl_content2).setVisibility(View.VISIBLE);
    }

    /**
     * Offers to open BindingPhone with type 0. There is no cancel button, so the dialog closes
     * only by back or by touching outside.
     */
    private void showBindPhoneDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ExpertDetailActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * Starts the follow request and shows progress, which parseScribeData hides.
     */
    private void scribe() {
        if (CheckNet.isNetworkConnected(this)) {
            isScribeRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(scribeRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }

    }

    /**
     * Starts the unfollow request and shows progress, which delParseData hides.
     */
    private void cancelFollow() {
        if (CheckNet.isNetworkConnected(this)) {
            isDelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        } else {
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * Toggles playback. The first start calls play() and later starts call resume(), while a tap
     * during playback pauses. isPlaying flips after every call, including when the Player was just
     * created here.
     */
    private void play() {
        if (listenUrl == null || "".equals(listenUrl)) {
            ToastUtil.showShortToast("暂无60秒服务心声");
            return;
        }
        if (isPlaying) {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } else {
            if (mPlayer == null) {
                mPlayer = new Player(listenUrl);
            }
            if (isFirstPlay) {
                mPlayer.play();
                isFirstPlay = false;
            } else {
                mPlayer.resume();
            }
        }
        isPlaying = !isPlaying;
    }

    /**
     * Shows the share dialog, with the avatar URL passed only when the avatar is not the empty
     * string. A missing profile just hides the progress. The 500 ms delayed SHARE message hides
     * the progress after the dialog appears.
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "Expert_share");
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        if (expert == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        if ("".equals(expert.getAvatar())) {
            utils.showShareDialog("推荐这个" + expert.getExpertName() + "专家给您，算得很准！", shareText, shareUrl);
        } else {
            utils.showShareDialog("推荐这个" + expert.getExpertName() + "专家给您，算得很准！", shareText, expert.getAvatar(), shareUrl);
        }
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Expects a JSON array of setting entries: entry 0 gives the share text and entry 1 the URL.
     * An array with only one entry throws on the second lookup and ends in the failure toast,
     * leaving shareUrl empty so the next tap fetches again.
     */
    private void parseShareData(String result) {
        if (result == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenShare>>() {
                }.getType();
                List<YiWenShare> shares = gson.fromJson(result, type);

                shareText = shares.get(0).getSettingValue();
                shareUrl = shares.get(1).getSettingValue();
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
     * On every return the follow state is refreshed, from the server when logged in or from the
     * cached flag otherwise. The clip resumes if the user had it playing and no call is active,
     * and a share dialog left open is hidden.
     */
    @Override
    protected void onResume() {
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        if (UserUtils.isLanded(this)) {
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        } else {
            if (isFollow) {
                tvFollow.setText("已关注");
            } else {
                tvFollow.setText("+ 关注TA");
            }
        }
        if (mPlayer != null && isPlaying) {
            if (!isTalking) {
                mPlayer.resume();
            }
        }
        if (utils != null) {
            utils.hideShareDialog();
        }
        MobclickAgent.onPageStart("OpenExpertDetail");
        MobclickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenExpertDetail");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Back first closes an open consultation panel; only a second press leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (isShowBottom) {
            ViewUtls.find(this, R.id.rl_content2).setVisibility(View.INVISIBLE);
            isShowBottom = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clearing the flags stops tasks that are queued but not yet started, and removing the
     * Handler's messages discards replies that already arrived. Together they keep parse methods
     * from touching views after destruction. The receiver and EventBus registrations from setup
     * are released here.
     */
    @Override
    protected void onDestroy() {
        isShareRun = false;
        isCommentRun = false;
        isRun = false;
        isScribeRun = false;
        isFollowRun = false;
        isDelRun = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Accessors for the panel selection that tv_next checks and goToWanshanActivity reads.
     */
    public ExpertServiceListBean getChooseBean() {
        return chooseBean;
    }

    public void setChooseBean(ExpertServiceListBean chooseBean) {
        this.chooseBean = chooseBean;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }


    /**
     * ORDER_LIST_FINISH re-broadcasts GO_HOME and closes this page. Any other string is treated as
     * a tab title: every fragment whose title differs from it is resized, which relies on titles
     * and fragmentList sharing indexes.
     */
    @Subscribe
    public void onEvent(String string) {
        if (Constant.ORDER_LIST_FINISH.equals(string)) {
            EventBus.getDefault().post(Constant.GO_HOME);

            finish();
        } else {
            if (titles != null) {
                for (int i = 0; i < titles.size(); i++) {
                    if (!titles.get(i).equals(string)) {
                        ((ServiceChooseFragment) fragmentList.get(i)).resize();
                    }
                }
            }
        }
    }


    WrapContentHeightViewPager viewPager;

    private void showZixunChoose() {
    }

    /**
     * Shows the toolbar share icon once the in-page share button's top reaches topHeight pixels
     * from the screen top or above, and hides it again when the button scrolls back below. For
     * example, with topHeight 120, a y of 100 shows it and 300 hides it. Visibility is changed
     * only when it differs, to avoid redundant updates.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        tvShare.getLocationOnScreen(location);
        int height = location[1];

        if (height <= topHeight) {
            if (ViewUtls.find(this, R.id.activity_share).getVisibility() == View.GONE) {
                ViewUtls.find(this, R.id.activity_share).setVisibility(View.VISIBLE);
            }
        } else {
            if (ViewUtls.find(this, R.id.activity_share).getVisibility() == View.VISIBLE) {
                ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
            }
        }
    }
}
