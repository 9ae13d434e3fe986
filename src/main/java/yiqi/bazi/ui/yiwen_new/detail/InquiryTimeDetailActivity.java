/*
 * Shows one expert's page for a chosen service and lets the user follow the expert, share the
 * page, play an audio clip and go on to order a phone or chat consultation. Network calls run as
 * Runnables on ThreadPoolManager. Each call is guarded by its own boolean flag and posts its raw
 * response to the handler under a message code, and the handler parses it on the main thread and
 * updates the views. Four SettingDayFragment pages cover week offsets of 0, 7, 14 and 21 days and
 * report their date labels back through EventBus strings. Ordering runs through gotozixun, which
 * checks login and phone binding, then either shows the chat-or-phone chooser or calls
 * goToWanshanActivity, which records the intention and opens PhoneChatPayActivity. The static
 * chatType, serviceId and serviceName are shared by every instance.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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
import yiqi.bazi.adapter.InquiryTimeAdapter;
import yiqi.bazi.adapter.KoubeiAdapter;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.InquiryTime;
import yiqi.bazi.ben.InquiryTimeBean;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.common.BottomDialog;
import yiqi.bazi.common.BroadcastReceiverMgr;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.KeFuWebViewActivity;
import yiqi.bazi.ui.yiwen_new.detail.fragment.SettingDayFragment;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceTypeFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.WrapContentHeightViewPagerWithSlide;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.common.music.player.Player;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 专家主页-问题分类方案套餐页
 */

public class InquiryTimeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Consultation mode chosen on this screen: 0 means online chat and 1 means phone. parseData
     * sets it from the expert's chat flag, the chooser rows and setPhone overwrite it, and
     * goToWanshanActivity and addUserPhoneIntentionRun read it. Because it is static, its value
     * carries over between instances.
     */
    public static int chatType = 1;

    private TextView tvFair2;
    private TextView tvFair;
    private TextView tvLastWeek;
    private TextView tvNextWeek;
    private ImageView iv_rank;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private TextView tvName;
    private TextView tvYear;
    private TextView tvManyi;
    private TextView tvType;
    private TextView tvGuanzhu;
    private TextView tvMore;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tvDes3;
    private TextView tvDes4;
    private TextView tvDes5;
    private TextView tvDes6;
    private TextView tvTime;
    private LinearLayout ll_detail;
    private TextView tv_count;
    private TextView tv_zhuanye;
    private TextView tv_tips;

    private RecyclerView recyclerView;
    private RecyclerView rc_choose_time;
    private KoubeiAdapter mAdapter2;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private WrapContentHeightViewPagerWithSlide view_Pager;
    private BottomDialog bottomDialog = null;
    View bottomview = null;
    private RelativeLayout rlContent;
    private TextView tvTip;
    private InquiryTimeAdapter mAdapter = null;
    /**
     * A value of 1 means the account has a bound phone, and any other value makes the follow and
     * order paths show the bind dialog. onResume and gotozixun refresh it from UserUtils.
     */
    private int isMobileEffective;

    /**
     * Each flag below guards one Runnable. It is set true just before the task is queued, and the
     * task clears it after one pass.
     */
    private boolean isRun = false;
    private boolean isGetExpertSettingRun = false;
    private boolean isCommentRun = false;
    /**
     * Starts true and stays true only while every slot seen by parseSettingData is in use. It is
     * never set back to true, so once a free slot has been seen it stays false.
     */
    private boolean isYueMan = true;


    /**
     * Comment page that commentRun will request next. parseCommentData advances it only after a
     * non-empty page arrives.
     */
    private int pageIndex = 1;//当前评论页

    private int expertId = -1;
    /**
     * Service id taken from the intent and kept unchanged, so useCopyExpert can restore the static
     * serviceId after another page has changed it.
     */
    public int copyServiceId = -1;
    /**
     * Static and set from the intent, with -1 when the extra is missing. It goes into the request
     * URLs, the share link and the order intent.
     */
    public static int serviceId = -1;//具体服务id
    private int screenWidth;
    private List<YiwenComment> userCommentList = new ArrayList<>();
    public static String serviceName = "";
    private LayoutInflater mLayoutInflater;
    private String expertName = "";
    private String copyServiceName = "";
    /**
     * expert and mExpert are parsed separately from the same JSON, so they are distinct objects.
     * setExpert may replace expert, while mExpert keeps the response values that useCopyExpert
     * copies back.
     */
    private YiwenExpertBean expert = null;
    private YiwenExpertBean mExpert = null;

    /**
     * An empty or null value hides the music icon, and play then only shows a toast.
     */
    private String listenUrl = "";

    Player mPlayer = null;
    /**
     * isPlaying tracks whether playback should be running, and it is not changed when a call or
     * onPause pauses the player, so playback can resume later. isTalking is set by the phone-state
     * receiver. isFirstPlay decides between play and resume.
     */
    private boolean isPlaying = false;
    private boolean isTalking = false;
    private boolean isFirstPlay = true;
    private BroadcastReceiverMgr mBroadcastReceiver;

    private List<Fragment> mList = new ArrayList<>();

    /**
     * Intent extra keys read by getIntentData.
     */
    public static final String SERVICE_ID = "serviceId";
    public static final String EXPERT_ID = "ExpertId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String EXPERT_NAME = "expertName";
    public static final String FROM = "from";
    public static final String CONSTATION_TYPE = "constationType";
    public static final String IS_FIVE = "isFive";
    private String from = "";//来源

    /**
     * Message codes read by the handler. They only need to be distinct; for example 0x10 is 16.
     */
    private static final int DATA_BACK = 0x01;
    private static final int DATA_COMMENT_BACK = 0x02;
    private static final int FOLLOW_BACK = 0x03;
    private static final int FOLLOWABLE_DATA_BACK = 0x05;
    private static final int DEL_BACK = 0x07;
    private static final int SHARE_DATA_BACK = 0x08;
    private static final int SHARE = 0x09;
    private static final int GET_SETTING_BACK = 0x10;
    /**
     * -1 when the caller leaves the mode open, which makes ordering show the chooser. Otherwise 1
     * means phone and any other value means chat, as mapped in goToWanshanActivity.
     */
    private int constationType = -1;
    private boolean isFollow = false;
    private boolean isDelRun = false;
    private boolean isFollowExpert = false;
    private boolean isFollowRun = false;
    private boolean isShareRun = false;
    /**
     * Both are empty until parseShareData fills them. The share click uses the empty URL to decide
     * whether the settings still have to be fetched.
     */
    String shareUrl = "";
    String shareText = "";
    ShareUtils utils = null;
    private Dialog dialog;
    /**
     * The four week pages, created in initFragment.
     */
    SettingDayFragment fragment1, fragment2, fragment3, fragment4;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Day offset of the visible week page: 0, 7, 14 or 21. The week buttons and onPageSelected
     * keep it equal to page index × 7.
     */
    private int addDays = 0;
    /**
     * Week labels built by onEvent from the fragments' messages. onPageSelected and onEvent copy
     * them into tvTime.
     */
    private String firstWeek = "";
    private String secondWeek = "";
    private String thirdWeek = "";
    private String fourWeek = "";
    private int currentPosition = 0;
    /**
     * titles and fragmentList are paired by index. onEvent and useCopyExpert loop over
     * titles.size() and cast the matching fragmentList entry to ServiceTypeFragment.
     */
    private List<String> titles = new ArrayList<>();
    int pager_index = 0;
    /**
     * Backs the seven-column time grid. An adapter position is also an index into this list.
     */
    private List<InquiryTimeBean> inquiryTimeList = new ArrayList<>();


    /**
     * Id of the chosen time slot, or -1 when none is chosen. It is passed to the order screen as
     * "settingid".
     */
    private int settingId = -1;


    ArrayList<YiwenExpertBean.ExpertItemListBean> itemList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read from the intent with a default of true. It chooses the ad image and tip text in
     * initView, the tip dialog on click, and whether yueman rewrites the tip.
     */
    private boolean isFive = true;

    /**
     * Turns the settings response into grid rows. For each day it adds one title bean, then one
     * bean per slot with all of that slot's fields copied. The response arrives wrapped in XML,
     * and splitXMLToJSon extracts the JSON array that Gson then reads. The list is appended to and
     * never cleared here, and the whole list is handed to the adapter once at the end.
     */
    private void parseSettingData(String s) {
        if (s == null)
            return;
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<InquiryTime>>() {
                }.getType();
                List<InquiryTime> list = gson.fromJson(jsonString, type);
                for (int i = 0; i < list.size(); i++) {
                    List<InquiryTime.ExpertSettingListBean> mList = list.get(i).getExpertSettingList();

                    InquiryTimeBean timeTitleBean = new InquiryTimeBean();
                    timeTitleBean.isTitle = true;
                    timeTitleBean.setWeekName(list.get(i).getWeekName());
                    timeTitleBean.setDayName(list.get(i).getDayName());

                    inquiryTimeList.add(timeTitleBean);
                    // A day with no slots still shows the tip, and it gets six placeholder beans
                    // marked in use so none can be picked. With the title bean that makes seven
                    // cells, exactly one row of the seven-column grid.
                    if (mList == null || mList.size() == 0) {
                        yueman();
                        for (int j = 0; j < 6; j++) {
                            InquiryTimeBean LeftBean = new InquiryTimeBean();
                            LeftBean.isTitle = false;
                            LeftBean.setIsUse(true);
                            inquiryTimeList.add(LeftBean);
                        }
                        continue;
                    }
                    for (int n = 0; n < mList.size(); n++) {
                        InquiryTimeBean leftBean = new InquiryTimeBean();
                        InquiryTime.ExpertSettingListBean mBean = mList.get(n);
                        leftBean.isTitle = false;
                        leftBean.setIsUse(mBean.isIsUse());
                        leftBean.setWeekName(mBean.getWeekName());
                        leftBean.setDay(mBean.getDay());
                        leftBean.setHourName(mBean.getHourName());
                        leftBean.setMonth(mBean.getMonth());
                        leftBean.setSettingId(mBean.getSettingId());
                        leftBean.setStartTime(mBean.getStartTime());
                        leftBean.setDayName(mBean.getDayName());
                        leftBean.setTimeStr(mBean.getTimeStr());
                        leftBean.setYear(mBean.getYear());
                        inquiryTimeList.add(leftBean);

                        // Keeps isYueMan true only while every slot is in use. For slots [in use,
                        // free, in use] it stays true after the first, turns false at the second,
                        // and stays false from then on.
                        if (isYueMan) {
                            isYueMan = mBean.isIsUse();
                        }

                    }

                }

                // Shows the tip once more when no free slot appeared in the whole response.
                if (isYueMan) {
                    yueman();
                }
                mAdapter.addItem(inquiryTimeList);
            }
        } catch (Exception e) {
            // On a parse error the progress indicator is hidden, and the list keeps whatever rows
            // were already added.
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Always makes the tip visible. Only when isFive is false is its text replaced; otherwise the
     * text from the layout stays.
     */
    private void yueman() {
        tv_tips.setVisibility(View.VISIBLE);
        if (isFive)
            return;
        tv_tips.setText("预约提醒：更多预约时间，请点击立即咨询专家获取");
    }

    /**
     * 解析分享数据
     * 分别对分享URL，分享的内容赋值
     *
     * @param s
     */
    private void parseShareData(String s) {
        if (s == null) {
            ToastUtil.showShortToast("获取分享信息失败");
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiWenShare>>() {
                }.getType();
                List<YiWenShare> list = gson.fromJson(jsonString, type);
                // Reads the settings by position: the entry at index 1 supplies the share URL and
                // the entry at index 2 the share text. sendShare then opens the dialog right away.
                shareUrl = list.get(1).getSettingValue();
                shareText = list.get(2).getSettingValue();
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
     * 具体发起分享调用分享类
     */
    private void sendShare() {
        MobclickAgent.onEvent(this, "Expert_share");
        // Created once on first use and reused for later shares.
        if (utils == null)
            utils = new ShareUtils(this);
        if (expert == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        // Nothing is shared while expert is not loaded. An empty avatar string selects the share
        // dialog without an image.
        if ("".equals(expert.getAvatar()))
            utils.showShareDialog(
                    "推荐这个" + expert.getExpertName() + "专家给您，算得很准！",
                    shareText, shareUrl + "/?expertId=" + expertId + "&serviceId=" + serviceId + "&testType=" + Uri.encode(serviceName));
        else {
            utils.showShareDialog(
                    "推荐这个" + expert.getExpertName() + "专家给您，算得很准！",
                    shareText, expert.getAvatar(),
                    shareUrl + "/?expertId=" + expertId + "&serviceId=" + serviceId + "&testType=" + Uri.encode(serviceName));
        }
        // The SHARE message hides the progress indicator 500 ms after the dialog opens. The share
        // click shows that indicator before a fetch or a direct share.
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message, 500);
    }


    /**
     * Handles the reply to an unfollow. It always shows the server's ReturnMsg, and only an "ok"
     * Status sets the follow flag and label back to not following. A non-ok status adds a second
     * failure toast after the server message.
     */
    private void delParseData(String s) {
        setProgressVisibility(View.GONE);
        if (s == null) {
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("Status");
            ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
            if ("ok".equals(status)) {
                isFollowExpert = false;
                tvGuanzhu.setText("关注");
            } else ToastUtil.showShortToast("取消关注失败");
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }
    }

    /**
     * Sets the follow label and isFollowExpert from the server. Only the exact string "true"
     * counts as followed. A null response shows a toast and a parse error changes nothing, so the
     * previous state stays on screen.
     */
    private void parseFollowableData(String s) {
        if (s == null) {
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("IsFollow");
            if ("true".equals(status)) {
                tvGuanzhu.setText("已关注");
                isFollowExpert = true;
            } else {
                tvGuanzhu.setText("关注");
                isFollowExpert = false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Cached in memory and on disk, with empty_photo shown while loading, for an empty URI and on
     * failure. Used for the expert's show image.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * The same placeholders with no caching at all. Used for the ad image, which is loaded from a
     * drawable resource URI.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    /**
     * Avatar options: the default-head placeholder and corners rounded with a radius of 360.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Fills the page from the expert detail response. A null response or a null parse result only
     * hides the progress indicator. A disabled expert hides the schedule pager, the booking parts
     * and the share button, and greys out and disables the consult button. Then it refreshes the
     * IM user cache, builds the audio player, loads the images, fills the texts and picks the star
     * badge.
     */
    private void parseData(String s) {

        if (s == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            System.out.println(jsonString);
            Gson gson = new Gson();
            Type type = new TypeToken<YiwenExpertBean>() {
            }.getType();
            expert = gson.fromJson(jsonString, type);
            mExpert = gson.fromJson(jsonString, type);
            if (expert == null) {
                setProgressVisibility(View.GONE);
                return;
            }
            // The parse continues after this block, so the texts are still filled for an expert
            // who is offline.
            if (!expert.isIsEnabled()) {
                view_Pager.setVisibility(View.GONE);
                ViewUtls.find(this, R.id.rl_content3).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.tv_set).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.view_pager).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.tv_zhuye).setVisibility(View.GONE);
                ivLogo.setClickable(false);
                TextView textView = (TextView) ViewUtls.find(this, R.id.tv_zixun);
                textView.setText("专家已下线");
                ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.tv_zixun).setClickable(false);
                ViewUtls.find(this, R.id.tv_zixun).setBackgroundColor(getResources().getColor(R.color.qgray));
            }
            if (RongIM.getInstance() != null) {
                // The IM user id is "expert" followed by the numeric id, for example "expert42". A
                // null avatar becomes a null portrait URI.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert" + expert.getExpertId(), expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));
            }
            setTitleText(serviceName + "-" + expert.getExpertName());
            listenUrl = expert.getListenUrl();
            if (listenUrl == null || "".equals(listenUrl)) {
                ViewUtls.find(this, R.id.iv_music).setVisibility(View.GONE);
            } else {
                // The completion listener only clears isPlaying. The player is kept so the next
                // play call can use it.
                mPlayer = new Player(listenUrl);
                mPlayer.setListener(new Player.onCompletionListener() {
                    @Override
                    public void complete() {
                        if (mPlayer != null) isPlaying = false;
                    }
                });
            }
            ImageLoader.getInstance().displayImage(expert.getExpertShowImg(), ivLogo, options);
            ImageLoader.getInstance().displayImage(expert.getAvatar(), ivExpert, options2);
            tvDes.setText(expert.getDetail());
            tvDes2.setText(expert.getExplain());
            // The name comes from the intent extra, not from the response.
            tvName.setText(expertName);
            tvType.setText("擅长：" + expert.getExpertIn());
            tv_zhuanye.setText(expert.getEmpYear() + "年行业经验");
            tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元");
            tvYear.setText("满意率：" + expert.getGoodPecent());
            tvFair.setText(DoubleUtil.clearXiaoshu("" + expert.getPrice()));
            tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元\n沟通方式：");
            if (expert.isChat()) {
                tvFair2.append("在线聊天（" + 36 + "小时）或电话咨询（60分钟）");
            } else {
                tvFair2.append("电话咨询（" + 60 + "分钟）");
            }
            // Splits the intro on the letter "a", and each non-empty piece becomes one inflated
            // row in ll_detail. For example "XaYaaZ" gives rows X, Y and Z, because the empty
            // piece between the two a's is skipped. Rows are appended, so a second parse would add
            // them again.
            String[] intro = expert.getAppIntro().split("a");
            for (String aIntro : intro) {
                if (aIntro == null || "".equals(aIntro))
                    continue;
                getLayoutInflater();
                View observer = LayoutInflater.from(this).inflate(R.layout.item_inquiry_intro, null);
                TextView tvDes = (TextView) ViewUtls.find(observer, R.id.text);
                tvDes.setText(aIntro);
                ll_detail.addView(observer);
            }
            // Overwrites the text set into tvDes2 earlier. It adds the price and either chat hours
            // with the consult time, or the consult time alone, depending on whether the expert
            // chats.
            tvDes2.setText(expert.getAppServiceContent() + "\n收费：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元" + "\n沟通方式：" + (expert.isChat() ? "在线聊天(" + DoubleUtil.clearXiaoshu("" + expert.getChatTimeHour()) + "小时)或电话（" + expert.getConsultHour() + ")" : "电话（" + expert.getConsultHour() + ")"));
            tvDes3.setText(expert.getPhoneServiceContent());
            tvDes4.setText(expert.getProDesc());
            tvDes5.setText(expert.getEffDesc());
            tvDes6.setText(expert.getUserDesc());
            ViewUtls.find(this, R.id.rl_content).setVisibility(View.VISIBLE);


            itemList = expert.getExpertItemList();
            // Sets the default chooser mode from the expert's chat flag: 0 for chat, 1 for phone.
            if (expert.isIsChat()) chatType = 0;
            else chatType = 1;
            // The star string picks the badge, and any value other than the four known ones gets
            // the "new" badge. Six-star experts also hide the tip frame and the tv_ts view.
            if ("六星".equals(expert.getExpertStar())) {
                ViewUtls.find(this, R.id.fl_tip).setVisibility(View.GONE);
                ViewUtls.find(this, R.id.tv_ts).setVisibility(View.GONE);
                iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_six));
            } else if ("五星".equals(expert.getExpertStar())) {
                iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_five));
            } else if ("四星".equals(expert.getExpertStar())) {
                iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_four));
            } else if ("三星".equals(expert.getExpertStar())) {
                iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_three));
            } else {
                iv_rank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_new));
            }

            setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Handles the reply to a follow request. An "ok" Status marks the expert as followed; any
     * other status shows the server's ReturnMsg. A null response or a parse error only hides the
     * progress indicator, and the state is left as it was.
     */
    private void parseFollowData(String s) {
        setProgressVisibility(View.GONE);
        if (s == null) return;
        try {
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("Status");
            if ("ok".equals(status)) {
                tvGuanzhu.setText("已关注");
                isFollowExpert = true;
                ToastUtil.showShortToast("关注成功！");
            } else ToastUtil.showShortToast(jsonObject.getString("ReturnMsg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one page of comments. Page 1 clears the cached list and replaces the adapter's
     * items, while later pages are appended with addMoreItem. pageIndex advances only for a
     * non-empty page, so after the first ten comments it is 2 and the more button asks for page 2.
     */
    private void parseCommentData(String s) {
        setProgressVisibility(View.GONE);
        if (s == null) {
            ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
            return;
        }
        try {
            if (pageIndex == 1 && userCommentList.size() > 0)
                userCommentList.removeAll(userCommentList);
            String jsonString = SharedWebServerData.splitXMLToJSon(s);
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt gives 0 when TotalCount is missing, so the header then reads 0.
            int count = jsonObject.optInt("TotalCount");
            tv_count.setText("用户评论(" + count + ")");
            JSONArray commentList = jsonObject.optJSONArray("CommentList");
            if (commentList != null && commentList.length() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                Type type = new TypeToken<List<YiwenComment>>() {
                }.getType();
                List<YiwenComment> list = gson.fromJson(commentList.toString(), type);
                userCommentList.addAll(list);
                if (pageIndex == 1) {
                    mAdapter2.addItem(list);
                } else mAdapter2.addMoreItem(list);
                pageIndex++;
            } else {
                tvMore.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else
                    ToastUtil.showShortToast("数据加载失败");
            }
        } catch (Exception e) {
            // On a parse error the more button is hidden only on the first page. pageIndex is not
            // advanced, so a later tap requests the same page again.
            if (pageIndex == 1) {
                ViewUtls.find(this, R.id.tv_more).setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    /**
     * Created on the activity's thread, so every parse and view update runs there. The "result"
     * string may be null when the web call returned null, and each parser handles null itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK:
                    String data_result = msg.getData().getString("result");
                    parseData(data_result);
                    break;
                case DATA_COMMENT_BACK:
                    String comment_result = msg.getData().getString("result");
                    parseCommentData(comment_result);
                    break;
                case FOLLOW_BACK:
                    String follow_result = msg.getData().getString("result");
                    parseFollowData(follow_result);
                    break;
                case FOLLOWABLE_DATA_BACK:
                    String followable_result = msg.getData().getString("result");
                    parseFollowableData(followable_result);
                    break;
                case DEL_BACK:
                    String del_result = msg.getData().getString("result");
                    delParseData(del_result);
                    break;
                case SHARE_DATA_BACK:
                    String share_result = msg.getData().getString("result");
                    parseShareData(share_result);
                    break;
                // Posted with a delay by sendShare, and only hides the progress indicator.
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case GET_SETTING_BACK:
                    String setting_result = msg.getData().getString("result");
                    parseSettingData(setting_result);
            }
        }
    };

    /**
     * Every worker below follows one pattern: the while loop runs at most once, because the flag
     * is cleared after the send. onDestroy clears all flags, so a queued task that starts
     * afterwards does nothing.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String data = SharedWebServerData.getAppSettingsNew();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = SHARE_DATA_BACK;
                handler.sendMessage(msg);
                isShareRun = false;
            }
        }
    };

    private Runnable commentRun = new Runnable() {
        @Override
        public void run() {
            while (isCommentRun) {
                // Asks for ten comments per page at the current pageIndex.
                String data = SharedWebServerData.GetCommentListV2(expertId, 10, pageIndex);
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = DATA_COMMENT_BACK;
                handler.sendMessage(msg);
                isCommentRun = false;
            }
        }
    };

    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Fetches the expert detail for this service and expert, passing the device IP
                // address.
                String data = SharedWebServerData.GetExpertDetailNew_UserClickLog(serviceId, expertId, IpGetUtil.getIPAddress(InquiryTimeDetailActivity.this));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = DATA_BACK;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    };

    private Runnable dataSettingRun = new Runnable() {
        @Override
        public void run() {
            while (isGetExpertSettingRun) {
                String data = SharedWebServerData.getExpertSettingList(expertId + "");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = GET_SETTING_BACK;
                handler.sendMessage(msg);
                isGetExpertSettingRun = false;
            }
        }
    };

    private Runnable followRun = new Runnable() {
        @Override
        public void run() {
            while (isFollow) {
                // The phone number comes from the "ShareLoginTag" preferences under "Mobile", and
                // the current field value is kept when that key is absent.
                phone = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getString("Mobile", phone);
                String data = SharedWebServerData.FollowExpert_UserClickLog("0", expertId + "",
                        UserUtils.getMemberId(InquiryTimeDetailActivity.this),
                        phone, "0", IpGetUtil.getIPAddress(InquiryTimeDetailActivity.this));
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = FOLLOW_BACK;
                handler.sendMessage(msg);
                isFollow = false;
            }
        }
    };

    private Runnable followableRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                // Asks whether the member follows this expert. The reply goes to
                // parseFollowableData.
                String data = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(InquiryTimeDetailActivity.this), "0", expertId + "");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = FOLLOWABLE_DATA_BACK;
                handler.sendMessage(msg);
                isFollowRun = false;
            }
        }
    };

    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                // Cancels the follow for this member and expert. The reply goes to delParseData.
                String data = SharedWebServerData.cancleFollowExpertInExpertMain(UserUtils.getMemberId(InquiryTimeDetailActivity.this), expertId + "");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = DEL_BACK;
                handler.sendMessage(msg);
                isDelRun = false;
            }
        }
    };

    /**
     * The intent data must be read before initView, because initView uses isFive and initFragment
     * passes expertId to the pages. The detail and comment requests start last, once every view
     * they update has been found.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_inquiry_time);
        MobclickAgent.onEvent(this, "OpenInquiryTimeDetail");
        EventBus.getDefault().register(this);
        getIntentData();
        setTitleText(serviceName + "-" + expertName);
        mLayoutInflater = LayoutInflater.from(this);
        screenWidth = UnitConverterUtils.getDeviceWidth(this);
        initReceiver();
        initView();
        getData();
        getCommentList();
    }


    /**
     * 电话监听广播接收者
     */
    private void initReceiver() {
        // Pauses playback when a call comes in and resumes it when the call ends, but only if
        // isPlaying is still true. isTalking also keeps onResume from resuming during a call.
        mBroadcastReceiver = new BroadcastReceiverMgr() {
            @Override
            protected void talkFinish() {
                isTalking = false;
                if (mPlayer != null && isPlaying)
                    mPlayer.resume();
            }

            @Override
            protected void talking() {
                isTalking = true;
            }

            @Override
            public void callComing() {
                isTalking = true;
                if (mPlayer!=null&&isPlaying){
                    mPlayer.pause();
                }

            }
        };
        IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
        // Registered with the highest priority allowed for the phone-state broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 获取用户评论
     */
    private void getCommentList() {
        // Shows the progress indicator, which parseCommentData hides. Without a network only a
        // toast appears, and pageIndex is unchanged.
        if (CheckNet.isNetworkConnected(this)) {
            isCommentRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(commentRun);
        } else ToastUtil.showShortToast("请连接网络");
    }

    /**
     * 获取页面数据
     */
    private void getData() {
        // No progress indicator is shown here. parseData hides the one that may already be
        // visible.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.tv_zixun).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_kefu).setOnClickListener(this);
        tvFair = (TextView) ViewUtls.find(this, R.id.tv_fair);
        tvFair2 = (TextView) ViewUtls.find(this, R.id.tv_fair2);
        tvFair2.setVisibility(View.GONE);
        ivExpert = (ImageView) ViewUtls.find(this, R.id.iv_expert);
        iv_rank = (ImageView) ViewUtls.find(this, R.id.iv_rank);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvYear = (TextView) ViewUtls.find(this, R.id.tv_year);
        tvManyi = (TextView) ViewUtls.find(this, R.id.tv_manyi);
        tvGuanzhu = (TextView) ViewUtls.find(this, R.id.tv_guanzhu);
        tvType = (TextView) ViewUtls.find(this, R.id.tv_type);

        tabLayout = (TabLayout) ViewUtls.find(this, R.id.tablayout);
        viewPager = (ViewPager) ViewUtls.find(this, R.id.viewpager);

        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recycleview);
        rc_choose_time = (RecyclerView) ViewUtls.find(this, R.id.rc_choose_time);
        ll_detail = (LinearLayout) ViewUtls.find(this, R.id.ll_detail);

        tvDes = (TextView) ViewUtls.find(this, R.id.tv_des);
        tvDes2 = (TextView) ViewUtls.find(this, R.id.tv_des2);
        tvDes3 = (TextView) ViewUtls.find(this, R.id.tv_des3);
        tvDes4 = (TextView) ViewUtls.find(this, R.id.tv_des4);
        tvDes5 = (TextView) ViewUtls.find(this, R.id.tv_des5);
        tvDes6 = (TextView) ViewUtls.find(this, R.id.tv_des6);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tv_count = (TextView) ViewUtls.find(this, R.id.tv_count);
        tv_zhuanye = (TextView) ViewUtls.find(this, R.id.tv_zhuanye);
        tv_tips = (TextView) ViewUtls.find(this, R.id.tv_tips);
        rlContent = (RelativeLayout) ViewUtls.find(this, R.id.rl_content);
        ViewUtls.find(this, R.id.tv_zhuye).setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_ad).setOnClickListener(this);
        ViewUtls.find(this, R.id.fl_tip).setOnClickListener(this);
        tvTip = (TextView) ViewUtls.find(this, R.id.tv_tip);
        tvTip.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ViewUtls.find(this, R.id.iv_music).setOnClickListener(this);

        initRecyclerview();
        initTimeRecyclerview();
        mAdapter2 = new KoubeiAdapter(this);
        recyclerView.setAdapter(mAdapter2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        //赋值广告图
        final ImageView iv_ad = (ImageView) ViewUtls.find(this, R.id.iv_ad);
        ViewGroup.LayoutParams params = iv_ad.getLayoutParams();
        // The ad spans the screen width minus 32 dp at a 4.7:1 ratio. On a 1080 px wide screen at
        // density 3 the width is 1080 − 96 = 984 and the height is (int)(984 / 4.7) = 209.
        params.width = UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 32);
        params.height = (int) ((double) params.width / 4.7);
        iv_ad.setLayoutParams(params);
        // In five-star mode the tip reads "前" + a red "10分钟" + refund text. Otherwise the tip's
        // drawables are cleared and it reads "订单结束后" + a brown "36小时" + follow-up text.
        if (isFive) {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fc, iv_ad, options3);
            ViewUtls.find(this, R.id.iv_ask).setVisibility(View.GONE);
            tvTip.setText("前");
            SpannableString spannableString = new SpannableString("10分钟");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f47")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTip.append(spannableString);
            tvTip.append("推断过去不准可全额退款");
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04fb, iv_ad, options3);
            ViewUtls.find(this, R.id.iv_ask).setVisibility(View.GONE);
            tvTip.setCompoundDrawables(null, null, null, null);
            tvTip.setText("订单结束后");
            SpannableString spannableString = new SpannableString("36小时");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a87643")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTip.append(spannableString);
            tvTip.append("内可提供文字补充解答");
        }


        view_Pager = (WrapContentHeightViewPagerWithSlide) ViewUtls.find(this, R.id.view_pager);
        tvLastWeek = (TextView) ViewUtls.find(this, R.id.tv_last_week);
        tvNextWeek = (TextView) ViewUtls.find(this, R.id.tv_next_week);
        ViewUtls.find(this, R.id.tv_last_week).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_next_week).setOnClickListener(this);
        tvTime = (TextView) ViewUtls.find(this, R.id.tv_time);

        initFragment();
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragments, null);
        view_Pager.setAdapter(adapter);
        // A limit of 4 is more than the three other pages, so all four week fragments stay alive.
        view_Pager.setOffscreenPageLimit(4);
        view_Pager.setSlide(false);
        view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps addDays in step with the page. For example page 2 gives 14, and tvTime
                // shows the stored third-week label, which may still be empty if that fragment has
                // not reported yet.
                addDays = position * 7;
                currentPosition = position;
                switch (position) {
                    case 0:
                        tvTime.setText(firstWeek);
                        break;
                    case 1:
                        tvTime.setText(secondWeek);
                        break;
                    case 2:
                        tvTime.setText(thirdWeek);
                        break;
                    case 3:
                        tvTime.setText(fourWeek);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The offsets 0, 7, 14 and 21 are days from now. Their order in the list is the page index,
     * and onEvent maps an offset back to a page with offset / 7.
     */
    private void initFragment() {
        fragment1 = SettingDayFragment.newInstance(expertId, 0);
        fragment2 = SettingDayFragment.newInstance(expertId, 7);
        fragment3 = SettingDayFragment.newInstance(expertId, 14);
        fragment4 = SettingDayFragment.newInstance(expertId, 21);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }

    private void initRecyclerview() {
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 选择时间item
     */
    private void initTimeRecyclerview() {
        rc_choose_time.setFocusable(false);
        rc_choose_time.setFocusableInTouchMode(false);
        rc_choose_time.setNestedScrollingEnabled(false);
        // Seven columns, so one title cell plus six slot cells fill a row.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        rc_choose_time.setLayoutManager(manager);
        mAdapter = new InquiryTimeAdapter(this);
        rc_choose_time.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Title cells and in-use slots ignore clicks. Only free slots toggle.
                if (inquiryTimeList == null || inquiryTimeList.size() < position)
                    return;
                InquiryTimeBean bean = inquiryTimeList.get(position);
                if (bean.isTitle || bean.isIsUse())
                    return;
                // Choosing a slot clears the previously chosen one, so at most one is chosen. It
                // builds zixunDate as month + "月" + day + "日" + timeStr, so month 5, day 12 and
                // timeStr "10:00" give "5月12日10:00", and then goes straight to gotozixun. Tapping
                // the chosen slot again clears the date, position and settingId.
                bean.isChoose = !bean.isChoose;
                if (bean.isChoose) {
                    if (lastChoosePosition != -1)//如果上一个被选中，取消选中
                        inquiryTimeList.get(lastChoosePosition).isChoose = false;
                    zixunDate = bean.getMonth() + "月" + bean.getDay() + "日" + bean.getTimeStr();
                    lastChoosePosition = position;
                    settingId = bean.getSettingId();
                    MobclickAgent.onEvent(InquiryTimeDetailActivity.this, from + "zixun");
                    gotozixun();
                } else {
                    zixunDate ="";
                    lastChoosePosition = -1;
                    settingId = -1;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 获取传入数据
     */
    private void getIntentData() {
        // Missing int extras become -1. Missing string extras are null, so the title would show
        // "null".
        expertId = getIntent().getIntExtra(EXPERT_ID, -1);
        serviceId = getIntent().getIntExtra(SERVICE_ID, -1);
        copyServiceId = getIntent().getIntExtra(SERVICE_ID, -1);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        copyServiceName = getIntent().getStringExtra(SERVICE_NAME);
        expertName = getIntent().getStringExtra(EXPERT_NAME);
        from = getIntent().getStringExtra(FROM);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE, -1);
        isFive = getIntent().getBooleanExtra(IS_FIVE, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.activity_share:
                // The first share fetches the app settings and shares when they arrive. Later
                // shares reuse the stored URL and text.
                if ("".equals(shareUrl)) {
                    if (CheckNet.isNetworkConnected(this)) {
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    } else ToastUtil.showShortToast("请设置网络连接");
                } else {
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            case R.id.tv_more:
                getCommentList();
                break;
            case R.id.iv_music:
                play();
                break;
            case R.id.tv_zixun://问问专家
                MobclickAgent.onEvent(this, "yiwen_place_order_kefu_click");
                MobclickAgent.onEvent(this, from + "zixun");
                gotozixun();
                break;
            case R.id.tv_guanzhu://关注
                // Follow needs login and then a bound phone. sendFollow then follows or unfollows
                // depending on the current state.
                if (UserUtils.isLanded(this)) {
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else {
                        sendFollow();
                    }
                } else
                    UserUtils.startChooseLanding(this, "yiwen");
                break;
            case R.id.tv_kefu:
                Constant.opeKefu(this);
                break;
            case R.id.tv_zhuye:
                goToZhuye();
                break;
            case R.id.iv_rank:
                MobclickAgent.onEvent(this, "Click_expert_rank");
                startActivity(new Intent(this, ExpertStarRankActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_last_week://上一周
                // addDays is kept between 0 and 21 in steps of 7. Going back from 7 reaches 0,
                // greys the previous button and shows page 0, and the next button is re-enabled
                // whenever the user moves back.
                if (addDays == 0) return;
                tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays -= 7;
                if (addDays == 0)
                    tvLastWeek.setTextColor(Color.parseColor("#909090"));
                else
                    tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            case R.id.tv_next_week://下一周
                MobclickAgent.onEvent(this, "yiwen_place_order_next_week_click");
                // Going forward from 14 reaches 21, greys the next button and shows page 3.
                if (addDays == 21) return;
                tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                addDays += 7;
                if (addDays == 21)
                    tvNextWeek.setTextColor(Color.parseColor("#909090"));
                else
                    tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                view_Pager.setCurrentItem(addDays / 7, true);
                break;
            case R.id.fl_tip://小问号
            case R.id.tv_tip://小问号
            case R.id.iv_ad://广告
                // The tip dialog opens only in five-star mode, and these clicks do nothing
                // otherwise.
                if (isFive)
                    showTips("提示：通话前10分钟专家推算你的过去，验证你的信息是否准确，若推算不准可立即结束通话并联系客服申请全额退款；" +
                            "如10分钟后通话继续，此订单将不可退款（取名类订单除外）");
                break;
            // Both ids belong to the bottom chooser's confirm buttons, which initZixun and
            // initZixun2 route to this listener. The chooser is closed before the phone check so
            // the bind dialog or next screen is not shown under it.
            case R.id.tv_confirm://选择咨询专家，电话或是在线聊天
            case R.id.tv_next://下一步
                MobclickAgent.onEvent(this, from + "confirm");
                if (UserUtils.isLanded(this)) {
                    if (bottomDialog != null && bottomDialog.isShow())
                        bottomDialog.dismiss();
                    if (isMobileEffective != 1) {
                        showBindPhoneDialog();
                    } else
                        goToWanshanActivity();
                } else
                    UserUtils.startChooseLanding(this, "yiwen");
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到客服界面
     */

    private void gotoKefu() {
        // Builds the customer-service page URL. The user id is the member id when logged in and
        // the device IP otherwise. The price is added only when the expert detail has been loaded.
        IpGetUtil.getIPAddress(this);
        Intent intent = new Intent(this, KeFuWebViewActivity.class);
        String memberId = "";
        if (UserUtils.isLanded(this))
            memberId = UserUtils.getMemberId(this);
        else
            memberId = IpGetUtil.getIPAddress(this);
        intent.putExtra("url_str", expert == null ?
                "http:///kefu.example//YiWenServiceOrder/Make53ChatTempPage_UserClickLog/?u_cust_id=" + memberId + "&u_cust_name=AndroidApp&expertId=" + expertId + "&serviceId=" + serviceId + "&ipAddress=" + IpGetUtil.getIPAddress(this) + "&fr=AndroidApp" :
                "http:///kefu.example//YiWenServiceOrder/Make53ChatTempPage_UserClickLog/?u_cust_id=" + memberId + "&u_cust_name=AndroidApp&expertId=" + expertId + "&serviceId=" + serviceId + "&price=" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "&ipAddress=" + IpGetUtil.getIPAddress(this) + "&fr=AndroidApp");
        intent.putExtra("titleReturnAnway", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 五星通话提示
     *
     * @param str 提示
     */
    private void showTips(String str) {
        // The dialog is built once, and only the text from the first call is placed in it. Later
        // calls just show the same dialog again.
        if (dialog == null) {
            View mFriendInfoDialogView = View.inflate(this, R.layout.dialog_scribe, null);
            TextView mFriendInfoDialogMessage = (TextView) ViewUtls.find(mFriendInfoDialogView, R.id.message);
            TextView title = (TextView) ViewUtls.find(mFriendInfoDialogView, R.id.title);
            title.setText("提示");
            mFriendInfoDialogMessage.setText(str);
            ViewUtls.find(mFriendInfoDialogView, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog = DialogUtils.showDialog(this, mFriendInfoDialogView, R.style.alert_dialog);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * 点击文字咨询之前动作
     * 该页面点击并获取设置时间成功之后弹出提示框，是否确定点击情况
     */
    private void gotozixun() {
        // The phone-binding state is re-read before deciding. With the mode left open
        // (constationType -1) the chooser appears; otherwise the order screen opens directly.
        if (UserUtils.isLanded(this)) {
            isMobileEffective = UserUtils.getIsMobileEffective(this);
            if (isMobileEffective != 1) {
                showBindPhoneDialog();
            } else {
                if (constationType == -1) {
                    showZixunChoose();
                } else
                    goToWanshanActivity();
            }
        } else
            UserUtils.startChooseLanding(this, "yiwen");

    }

    /**
     * Shows the progress indicator, which the follow or unfollow reply hides. The current
     * isFollowExpert picks which request runs.
     */
    private void sendFollow() {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            if (!isFollowExpert) {
                MobclickAgent.onEvent(this, "follow_expert");
                isFollow = true;
                ThreadPoolManager.getsInstance().execute(followRun);
            } else {
                MobclickAgent.onEvent(this, "cancel_follow_expert");
                isDelRun = true;
                ThreadPoolManager.getsInstance().execute(delRun);
            }
        } else ToastUtil.showShortToast("请检查网络连接");
    }

    /**
     * 是否绑定弹窗
     */
    private void showBindPhoneDialog() {
        // The dialog has only a positive button, which opens BindingPhone. onResume then re-reads
        // the binding state when the user returns.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(InquiryTimeDetailActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }).show();
    }

    /**
     * 跳转到完善资料界面
     * 点击文字咨询
     */
    private void goToWanshanActivity() {
        // constationType 2 asks for online chat, which is refused when the expert does not offer
        // chat. It is also refused while expert is not loaded.
        if (constationType == 2 && (expert == null || !expert.isChat())) {
            ToastUtil.showShortToast("该服务暂未开通在线聊天");
            return;
        }
        // Records the ordering intention on a pool thread without waiting for it, then opens the
        // order screen.
        addUserPhoneIntention();
        Intent intent = new Intent(this, PhoneChatPayActivity.class);
        // The "consultationType" extra is 1 for chat and 0 for phone. With constationType -1 it
        // follows chatType (0 gives 1); otherwise any constationType other than 1 gives 1. For
        // example constationType 2 gives 1, and constationType 1 gives 0.
        intent.putExtra("consultationType", (constationType == -1 ? chatType == 0 : constationType != 1) ? 1 : 0);
        intent.putExtra("expertInfo", expert);
        intent.putExtra("zixunDate", zixunDate);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("settingid", settingId);
        //文字方案类服务
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            intent.putExtra("isWenziCase", true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转到专家主页
     */
    private void goToZhuye() {
        // The main page always opens with the consultation mode left open (-1).
        Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra("ExpertId", expertId);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("constationType", -1);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 问问专家
     * 选择数据弹窗
     */
    private void showZixunChoose() {
        // The bottom dialog and its view are created once. initZixun runs on every show so the
        // prices and the chosen mode are current.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(this);
            bottomview = mLayoutInflater.inflate(R.layout.layout_yiwen_zixun_choose, null);
            bottomDialog.setView(bottomview);
        }
        initZixun(bottomview);
        bottomDialog.show();
    }

    /**
     * 初始化咨询选择弹窗
     *
     * @param view
     */
    private void initZixun2(View view) {
        TabLayout tablayout2 = (TabLayout) ViewUtls.find(view, R.id.tablayout);
        ViewPager viewpager2 = (ViewPager) ViewUtls.find(view, R.id.viewpager);
        final RelativeLayout rl_chat = (RelativeLayout) ViewUtls.find(view, R.id.rl_chat);//在线
        final RelativeLayout rl_phone = (RelativeLayout) ViewUtls.find(view, R.id.rl_phone);//电话

        // Each option has a minimum width of half of the screen width minus 64 dp. The chosen one
        // gets the green background and the other the grey one.
        rl_chat.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rl_phone.setMinimumWidth((screenWidth - UnitConverterUtils.dip2px(this, 64)) / 2);
        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 0;
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_green_round_rectangle2));
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                chatType = 1;
            }
        });
        TextView tvConfirm = (TextView) ViewUtls.find(view, R.id.tv_next);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * 初始化咨询选择弹窗
     * @param view
     */
    private void initZixun(View view) {
        // Fills the chooser and wires its rows. Services 75, 63, 49 and 50 label the second option
        // as a written plan instead of a phone consultation.
        final RelativeLayout rl_chat = (RelativeLayout) ViewUtls.find(view, R.id.rl_left);//在线
        final RelativeLayout rl_phone = (RelativeLayout) ViewUtls.find(view, R.id.rl_right);//电话
        final ImageView ivChat = (ImageView) ViewUtls.find(view, R.id.iv_online);//在线icon
        final ImageView iv_wenzi = (ImageView) ViewUtls.find(view, R.id.image2);//电话或文字方案icon
        final ImageView ivPhone = (ImageView) ViewUtls.find(view, R.id.iv_phone);//电话icon
        TextView tvOnlineFair = (TextView) ViewUtls.find(view, R.id.tv_chat_fair);//在线费用
        TextView tvPhoneFair = (TextView) ViewUtls.find(view, R.id.tv_phone_fair);//电话费用
        TextView tvChatText = (TextView) ViewUtls.find(view, R.id.text2);//电话或文字方案文字
        TextView tv_phone_des = (TextView) ViewUtls.find(view, R.id.tv_phone_des);//电话或文字方案说明
        if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
            tvChatText.setText("文字方案");
            tvPhoneFair.setText("文字方案");
            iv_wenzi.setBackgroundResource(R.mipmap.ic_wenzi);
            tv_phone_des.setText("专家提供文字方案，取到满意为止");
        } else {
            tvChatText.setText("电话咨询");
            tvPhoneFair.setText("电话咨询");
            iv_wenzi.setBackgroundResource(R.mipmap.ic_phone);
            tv_phone_des.setText("便捷的一对一专家电话咨询");
        }


        // Prices are filled only when the expert has loaded. The chat row is hidden when the
        // expert does not chat, and its price line shows the chat price and chat hours.
        if (expert != null) {
            StringBuffer phone = new StringBuffer();
            phone.append("￥").append(DoubleUtil.clearXiaoshu("" + expert.getPrice())).append("元/次/").append(expert.getConsultHour());
            if (serviceId == 75 || serviceId == 63 || serviceId == 49 || serviceId == 50) {
                tvPhoneFair.setText(new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu("" + expert.getPrice())).append("元/次/").append("文字方案").toString());
            } else
                tvPhoneFair.setText(phone.toString());
            if (expert.isChat()) {
                rl_chat.setVisibility(View.VISIBLE);
                tvOnlineFair.setText(new StringBuffer().append("￥").append(DoubleUtil.clearXiaoshu("" + expert.getChatPrice())).append("元/次/").append(DoubleUtil.clearXiaoshu("" + expert.getChatTimeHour()) + "小时").toString());
            } else rl_chat.setVisibility(View.GONE);
        }

        TextView tvConfirm = (TextView) ViewUtls.find(view, R.id.tv_confirm);
        // The check icons start from the current chatType, so reopening the chooser shows the last
        // choice.
        if (chatType == 0) {//在线
            ivChat.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.GONE);
        } else {//电话
            ivChat.setVisibility(View.GONE);
            ivPhone.setVisibility(View.VISIBLE);
        }

        rl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = 0;
                ivChat.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
            }
        });
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatType = 1;
                ivChat.setVisibility(View.GONE);
                ivPhone.setVisibility(View.VISIBLE);
            }
        });
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Each tap toggles isPlaying. The first start calls play, later starts call resume, and a tap
     * while playing pauses. For example: tap 1 plays, tap 2 pauses, tap 3 resumes.
     */
    private void play() {
        if (listenUrl == null || "".equals(listenUrl)) {
            ToastUtil.showShortToast("暂无60秒服务心声");
        } else {
            if (isPlaying) {
                if (mPlayer != null)
                    mPlayer.pause();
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

    }

    @Override
    protected void onResume() {
        // Re-reading the binding state here lets a phone bound in BindingPhone count as soon as
        // the user returns.
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        // Logged-in users get their follow state from the server. Otherwise the label only
        // reflects the local flag.
        if (UserUtils.isLanded(this)) {
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        } else {
            if (isFollowExpert) tvGuanzhu.setText("已关注");
            else tvGuanzhu.setText("关注");
        }

        // Resumes audio that was paused by onPause, unless a call is in progress.
        if (mPlayer != null && isPlaying) {
            if (!isTalking)
                mPlayer.resume();
        }
        MobclickAgent.onPageStart("OpenInquiryTimeDetail");
        MobclickAgent.onResume(this);           //统计时长
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenInquiryTimeDetail");
        MobclickAgent.onPause(this);
        // isPlaying is left true so onResume can resume the audio.
        if (mPlayer != null && isPlaying)
            mPlayer.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes the tip dialog first, then the bottom chooser, and only then the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        if (bottomDialog != null && bottomDialog.isShow()) {
            bottomDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags makes any task still in the queue exit without a request. Removing
        // the handler messages keeps replies from being parsed after destroy.
        isCommentRun = false;
        isRun = false;
        isFollow = false;
        isDelRun = false;
        isFollowRun = false;
        isShareRun = false;
        isGetExpertSettingRun = false;
        isAddUserPhoneIntention = false;
        ThreadPoolManager.getsInstance().cancel(dataSettingRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(commentRun);
        ThreadPoolManager.getsInstance().cancel(followRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(addUserPhoneIntentionRun);
        EventBus.getDefault().unregister(this);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (mBroadcastReceiver != null) unregisterReceiver(mBroadcastReceiver);
        if (mPlayer != null) mPlayer.release();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String info) {
        // When the order list finishes, this screen asks for the home screen and closes itself.
        if (Constant.ORDER_LIST_FINISH.equals(info)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        } else if (info.contains("yiwen_settingdayfragment,")) {
            String[] strings = info.split(",");
            if (strings.length < 3) return;
            int day = Integer.valueOf(strings[2]) / 7;
            switch (day) {
                case 0:
                    firstWeek = "< " + strings[1] + " >";
                    if (currentPosition == 0)
                        tvTime.setText(firstWeek);
                    break;
                case 1:
                    secondWeek = "< " + strings[1] + " >";
                    if (currentPosition == 1)
                        tvTime.setText(secondWeek);
                    break;
                case 2:
                    thirdWeek = "< " + strings[1] + " >";
                    if (currentPosition == 2)
                        tvTime.setText(thirdWeek);
                    break;
                case 3:
                    fourWeek = "< " + strings[1] + " >";
                    if (currentPosition == 3)
                        tvTime.setText(fourWeek);
                    break;

            }
        } else {
            // For other strings, the title is reset when the string names one of the titles, and
            // every other page is resized.
            if (titles != null) {
                for (int i = 0; i < titles.size(); i++) {
                    if (("ServiceTypeFragment." + titles.get(i)).equals(info)) {
                        setTitleText(serviceName + "-" + expertName);
                    } else {
                        ((ServiceTypeFragment) fragmentList.get(i)).resize();
                    }
                }
            }
        }
    }

    public YiwenExpertBean getExpert() {
        return expert;
    }

    /**
     * Replaces the expert shown in the price texts. The object is then the one that
     * goToWanshanActivity passes on.
     */
    public void setExpert(YiwenExpertBean expert) {
        this.expert = expert;
        tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元");
        tvFair.setText(DoubleUtil.clearXiaoshu("" + expert.getPrice()));
        tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元\n沟通方式：");
        if (expert.isChat()) {
            tvFair2.append("在线聊天（" + 36 + "小时）或电话咨询（60分钟）");
        } else {
            tvFair2.append("电话咨询（" + 60 + "分钟）");
        }
    }

    /**
     * 初始化服务内容
     */
    public void useCopyExpert() {
        // Copies the chat flag, consult hour, price and chat price back from the untouched mExpert
        // copy and restores the intent's service id and name, then refreshes the price texts and
        // each paired fragment. Both expert and mExpert must already have been loaded.
        expert.setIsChat(mExpert.isIsChat());
        expert.setConsultHour(mExpert.getConsultHour());
        expert.setPrice(mExpert.getPrice());
        expert.setChatPrice(mExpert.getChatPrice());
        serviceId = copyServiceId;
        serviceName = copyServiceName;
        setTitleText(serviceName + "-" + expertName);
        tvManyi.setText("价格：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元");
        tvFair.setText(DoubleUtil.clearXiaoshu("" + expert.getPrice()));
        tvFair2.setText("收费：" + DoubleUtil.clearXiaoshu("" + expert.getPrice()) + "元\n沟通方式：");
        if (expert.isChat()) {
            tvFair2.append("在线聊天（" + 36 + "小时）或电话咨询（60分钟）");
        } else {
            tvFair2.append("电话咨询（" + 60 + "分钟）");
        }
        for (int i = 0; i < titles.size(); i++) {
            ((ServiceTypeFragment) fragmentList.get(i)).changeStutas();
        }
    }

    /**
     * Takes a slot chosen elsewhere. An id of -1 only stores the values. Any other id forces phone
     * mode, then shows the chooser when the expert also chats, or goes straight to the order
     * screen.
     */
    public void setPhone(String str, int id) {
        settingId = id;
        zixunDate = str;
        if (settingId != -1) {
            chatType = 1;
            if (expert.isChat()) {
                showZixunChoose();
            } else
                goToWanshanActivity();
        }
    }

    /**
     * Phone number cached from preferences by the follow and intention tasks.
     */
    private String phone = "";
    /**
     * Date text of the chosen slot, passed to the order screen. It is empty when nothing is
     * chosen.
     */
    private String zixunDate = "";
    /**
     * Grid position of the chosen slot, or -1 when none is chosen.
     */
    private int lastChoosePosition = -1;

    private boolean isAddUserPhoneIntention = false;

    private void addUserPhoneIntention() {
        // Without a network the intention is skipped silently, and ordering still goes ahead.
        if (CheckNet.isNetworkConnected(this)) {
            isAddUserPhoneIntention = true;
            ThreadPoolManager.getsInstance().execute(addUserPhoneIntentionRun);
        }
    }

    private Runnable addUserPhoneIntentionRun = new Runnable() {
        @Override
        public void run() {
            // The mode text uses the same rule as the "consultationType" extra: chatType 0 means
            // chat when constationType is -1, and otherwise only constationType 1 means phone.
            String consultationTypeTxt = "在线聊天";
            if (constationType == -1) {
                consultationTypeTxt = (chatType == 0 ? "在线聊天" : "电话咨询");
            } else {
                consultationTypeTxt = (constationType == 1 ? "电话咨询" : "在线聊天");
            }

            phone = getSharedPreferences("ShareLoginTag", MODE_PRIVATE).getString("Mobile", phone);

            while (isAddUserPhoneIntention) {

                // Sends the member, IP address, phone, expert, service and mode text once. The
                // result is not read.
                SharedWebServerData.AddUserPhoneIntention(UserUtils.getMemberId(InquiryTimeDetailActivity.this),
                        IpGetUtil.getIPAddress(InquiryTimeDetailActivity.this), phone,
                        expertId + "", expertName, serviceId + "", serviceName, consultationTypeTxt, "AndroidApp");

                isAddUserPhoneIntention = false;

            }
        }
    };
}
