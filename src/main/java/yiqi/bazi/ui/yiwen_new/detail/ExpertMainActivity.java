/*
 * Shows one expert's profile page. onCreate reads the expert id and options from the intent and
 * starts a background fetch, and a main-thread Handler passes the reply to parseData, which fills
 * the header and builds both the tab pages and the service-picker pages. Every network call
 * follows the same pattern: a flag is set, a Runnable runs on the shared pool and posts its raw
 * reply under the "result" key with a message code, and the handler calls the matching parse
 * method. Follow state, share text and consultation choices live in fields shared by click
 * handlers, fragment callbacks and these parse methods. onDestroy clears the flags, drops queued
 * messages and unregisters from EventBus.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.DongtaiListBean;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.ben.Music;
import yiqi.bazi.ben.NewExpert;
import yiqi.bazi.ben.YiWenShare;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.listener.AppBarStateChangeListener;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.course.fragment.ExpertCourseFragment2;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertCourseFragment;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertEvaluteFragment;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertInterviewFragment;
import yiqi.bazi.ui.yiwen_new.detail.fragment.ExpertMainFragment;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity;
import yiqi.bazi.ui.yiwen_new.fragment.ExpertDongtaiFragment;
import yiqi.bazi.ui.yiwen_new.fragment.ServiceChooseFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;
import yiqi.bazi.widgets.MyTextView;
import yiqi.bazi.widgets.ViewPagerWithSlide;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.widgets.WrapContentHeightViewPager;

/**
 * Also takes callbacks from its pages through the public methods below, such as play,
 * setChooseBean, setPhoneTime and setLlBottom, which cast fragment2 to the course fragment type
 * and fragment3 to the dongtai fragment type before forwarding.
 */
public class ExpertMainActivity extends AppCompatActivity implements View.OnClickListener, FragmentInteraction {
    /**
     * Intent extra keys read by getIntentData; goToVideoActivity writes the same keys when it
     * restarts this screen.
     */
    public static final String EXPERT_ID = "ExpertId";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String CONSTATION_TYPE = "constationType";
    public static final String SHOW_TYPE = "showType";
    public static final String FROM = "from";
    private android.widget.TextView tvShare;
    private android.widget.TextView tvGuanzhu2;
    private android.widget.TextView text;
    private android.widget.TextView text2;
    private android.widget.TextView tvSum;
    private android.widget.TextView tvSend;
    private android.widget.TextView tvDes;
    private android.widget.TextView tvDes2;
    private android.widget.TextView tvFuwu;
    private android.widget.TextView tvPingjia;
    private android.widget.TextView tvGuanzhu;
    private TextView tvName;
    private ImageView ivLogo;
    private ImageView ivRank;
    private AppBarLayout appBar;
    private RelativeLayout rlProgress;
    private TextView tvFair;
    private TabLayout tabLayout;
    private EditText edInput;
    private TextView tv_dingyue;
    private MyTextView tvFollow;
    private TextView tv_zixun;

    private ViewPagerWithSlide mViewPager;

    Fragment fragment1;
    Fragment fragment2;
    Fragment fragment4;
    Fragment fragment3;

    private FrameLayout ivShare;

    Toolbar mToolbar;

    private Fragment mContent;
    /**
     * Consultation type from the intent; -1 means none was given, which makes gotozixun open the
     * service picker instead of going on to goToWanshanActivity.
     */
    private int constationType=-1;
    private LinearLayout llBottom;
    private LinearLayout llComment;
    private int chatType=1;//1:电话咨询 0:在线咨询
    /**
     * Service picked in the picker through setChooseBean; goToNext refuses to continue while it is
     * null.
     */
    private ExpertServiceListBean chooseBean=null;
    /**
     * Local follow state; it picks the star icon in setDrawableLeft and chooses between follow and
     * unfollow on click.
     */
    private boolean isFollow=false;
    /**
     * Each is* task flag is set to true just before its Runnable is queued and is read as the loop
     * condition inside it. A task therefore sends its request at most once per queueing, and skips
     * it entirely if onDestroy has already cleared the flag.
     */
    private boolean isFollowRun=false;
    private boolean isScribeRun=false;
    private int ExpertId;
    private int serviceId;
    private String serviceName;
    boolean isRun=false;
    private boolean isShareRun=false;
    /**
     * Copied from UserUtils on click and in onResume; only 1 lets follow and consult go on, and
     * any other value shows the bind-phone dialog.
     */
    private int isMobileEffective=-1;
    /**
     * Built lazily on the first share and reused afterwards.
     */
    ShareUtils utils=null;
    /**
     * Both stay empty until a share-settings reply is parsed; an empty shareUrl makes the share
     * click fetch settings first.
     */
    String shareUrl="";
    String shareText="";
    private ViewHolder holder;
    /**
     * Parsed profile; null until the first reply arrives, and sendShare, goToWanshanActivity and
     * addUserPhoneIntention check it before use.
     */
    private NewExpert expert=null;
    /**
     * titles and fragmentList describe the main tab pager in the same order, so index i of one
     * names index i of the other.
     */
    ArrayList<NewExpert.ExpertItemListBean> itemList = new ArrayList<>();
    ArrayList<ExpertServiceListBean> expertItemListBeanList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Tab titles and pages of the service picker, one pair per expert item group, filled by
     * parseData.
     */
    List<String> itemTitles = new ArrayList<>();
    List<Fragment> itemFragmentList = new ArrayList<>();

    /**
     * True while the service-picker overlay is shown; onBackPressed uses it to close the overlay
     * instead of leaving.
     */
    private boolean isShowBottom = false;
    /**
     * isShowCourse marks the course tab as selected. The other two record what the course page
     * last asked for, so onTabSelected can reapply it when that tab is chosen again.
     */
    private boolean isShowCourse = false;
    private boolean isShowCourseBottom = false;
    private boolean isShowCourseComment = false;
    private int showType = 1;
    /**
     * Being static, this value is shared by every instance and replaced each time an instance
     * reads its intent.
     */
    private static String from = "";
    private String zixunDate = "";
    /**
     * Phone slot chosen through setPhoneTime; -1 means none, and zixunDate then stays empty.
     */
    private int settingId = -1;
    /**
     * True only while the app bar is fully collapsed; onTabSelected uses it to let the course page
     * scroll at once.
     */
    private boolean isZhedie = false;
    private int mViewPagerTop = 0;//viewpager距离顶部距离

    /**
     * Message codes dispatched by the handler below; each background task sends exactly one of
     * them.
     */
    private static final int DATA_BACK=1;
    private static final int SHARE=2;
    private static final int SHARE_DATA_BACK=3;
    private static final int SCRIBE_DATA_BACK=5;
    private static final int FOLLOWABLE_DATA_BACK=6;
    private static final int DEL_BACK=7;
    private static final int FOLLOW_VISIBLE=8;
    CoordinatorLayout coordinatorlayout;

    /**
     * Avatar options: the default head image stands in while loading, for an empty link and on
     * failure. The bitmap is drawn with rounded corners of radius 10 and cached in memory and on
     * disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(10))
            .cacheInMemory(true)
            .cacheOnDisc(true).build();
    /**
     * Used only for the header background image, cached in memory but not on disk.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(false).build();

    /**
     * Sends the follow request. The login mobile number is read from the "ShareLoginTag"
     * preferences and sent with the member id, the expert id and the device IP.
     */
    private Runnable scribeRun = new Runnable() {
        @Override
        public void run() {
            while (isScribeRun) {
                SharedPreferences loginPref = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                String mobile = loginPref.getString("Mobile", "");
                  String  scribeResult = SharedWebServerData.FollowExpert_UserClickLog("0", "" + ExpertId, UserUtils.getMemberId(ExpertMainActivity.this), mobile, "0",
                          IpGetUtil.getIPAddress(ExpertMainActivity.this));
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", scribeResult);
                message.setData(bundle);
                message.what = SCRIBE_DATA_BACK;
                handler.sendMessage(message);
                isScribeRun = false;
            }
        }
    };

    /**
     * Sends the unfollow request for the current member and expert and posts the reply as
     * DEL_BACK.
     */
    private Runnable delRun = new Runnable() {
        @Override
        public void run() {
            while (isDelRun) {
                String result = SharedWebServerData.cancleFollowExpertInExpertMain(UserUtils.getMemberId(ExpertMainActivity.this), "" + ExpertId);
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
     * Asks the server whether the current member follows this expert; parseFollowableData handles
     * the reply.
     */
    private Runnable followableRun = new Runnable() {
        @Override
        public void run() {
            while (isFollowRun) {
                String followResult = SharedWebServerData.getMemberSubFollowStatus(UserUtils.getMemberId(ExpertMainActivity.this), "0","" + ExpertId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", followResult);
                message.setData(bundle);
                message.what = FOLLOWABLE_DATA_BACK;
                handler.sendMessage(message);
                isFollowRun = false;
            }
        }
    };
    private boolean isDelRun=false;
    /**
     * Fetches the full expert profile; getData starts it once.
     */
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                String result = SharedWebServerData.getExpertMainV2("" + ExpertId);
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
     * Fetches the share settings; the share click starts it only while shareUrl is still empty.
     */
    private Runnable shareRun = new Runnable() {
        @Override
        public void run() {
            while (isShareRun) {
                String result = SharedWebServerData.GetExpertMainAppSetting("" + ExpertId);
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
     * Runs on the thread that created the activity, so every parse method below touches views on
     * the main thread. Each case reads the reply string from the message bundle under "result".
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DATA_BACK:
                    Bundle ret = msg.getData();
                    String result = ret.getString("result");
                    parseData(result);
                    break;
                case SHARE_DATA_BACK:
                    Bundle ret2 = msg.getData();
                    String result2 = ret2.getString("result");
                    parseShareData(result2);
                    break;
                // Posted 500 ms after the share dialog opens, to hide the spinner shown on click.
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;
                case SCRIBE_DATA_BACK:
                    String res = msg.getData().getString("result");
                    parseScribeData(res);
                    break;
                case FOLLOWABLE_DATA_BACK:
                     res = msg.getData().getString("result");
                    parseFollowableData(res);
                    break;
                case DEL_BACK:
                     res = msg.getData().getString("result");
                    delParseData(res);
                    break;
                // Re-posts itself every 100 ms, so once parseData starts it, this poll runs until
                // onDestroy clears the handler queue.
                case FOLLOW_VISIBLE:
                    isTopFollowVsible();
                    handler.sendEmptyMessageDelayed(FOLLOW_VISIBLE,100);
                    break;
            }
        }
    };

    /**
     * The spinner is hidden first so it goes away on every outcome, a null reply included.
     * splitXMLToJSon turns the reply from XML into JSON and Gson reads it into NewExpert; any
     * exception is printed and leaves the page as it is.
     */
    private void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result == null) {
            return;
        }
        try {
            String newData = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(newData);
            Gson gson = new Gson();
            expert = gson.fromJson(newData, new TypeToken<NewExpert>() {
            }.getType());
            if(expert!=null){
                //易问融云信息刷新
                if (RongIM.getInstance() != null){
                    // The chat library's cached profile for the user id "expert" plus the expert
                    // id gets the new name and avatar. A null avatar becomes a null Uri rather
                    // than being parsed.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo("expert"+ExpertId, expert.getExpertName(), expert.getAvatar() == null ? null : Uri.parse(expert.getAvatar())));
                }
                ImageLoader.getInstance().displayImage(expert.getAvatar(), ivLogo, options);
                tvName.setText(expert.getExpertName());
                tvDes.setText("命理学派方向："+expert.getExpertIn());
                text2.setText(expert.getEmpYear()+"年经验");
                // Each statistic is a number at 18sp followed by a label on a new line at the
                // normal size. For an order count of 120 the view shows a large "120" above
                // "服务人数".
                SpannableString fuwuStr = new SpannableString(expert.getOrderCount() + "");
                fuwuStr.setSpan(new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0, fuwuStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFuwu.setText(fuwuStr);
                tvFuwu.append("\n服务人数");
                SpannableString pingjiaStr = new SpannableString(expert.getGoodPecent() + "");
                pingjiaStr.setSpan(new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0, pingjiaStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPingjia.setText(pingjiaStr);
                tvPingjia.append("\n好评率");
                SpannableString guanzhuStr = new SpannableString(expert.getFollowCount() + "");
                guanzhuStr.setSpan(new AbsoluteSizeSpan(UnitConverterUtils.sp2px(this, 18)), 0, guanzhuStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGuanzhu.setText(guanzhuStr);
                tvGuanzhu.append("\n关注数");

                // The content area is shown as soon as a profile parses, before the tabs are
                // built.
                ViewUtls.find(ExpertMainActivity.this,R.id.ll_content).setVisibility(View.VISIBLE);
                // Reads the first item group. An empty getExpertItemList() keeps the current list.
                if (expert.getExpertItemList().size() > 0) {
                    expertItemListBeanList = expert.getExpertItemList().get(0).getExpertServiceList();
                }
                // The star label picks the badge and caption. "五星", for example, gives the
                // five-star badge, and any other value, null included, falls to the newcomer badge
                // because the literal is on the left of equals.
                if("六星".equals(expert.getExpertStar())){
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_six));
                    tvDes2.setText("易问大师官方认证：六星级命理专家");
                }else if("五星".equals(expert.getExpertStar())){
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_five));
                    tvDes2.setText("易问大师官方认证：五星级命理专家");
                }else if("四星".equals(expert.getExpertStar())){
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_four));
                    tvDes2.setText("易问大师官方认证：四星级命理专家");
                }else if("三星".equals(expert.getExpertStar())){
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_three));
                    tvDes2.setText("易问大师官方认证：三星级命理专家");
                }else{
                    ivRank.setBackground(getResources().getDrawable(R.mipmap.ic_expert_main_new));
                    tvDes2.setText("易问大师官方认证：新晋命理专家");

                }
                // One picker page per item group, titled with the group's parent name and given
                // that group's service list.
                for (int i = 0; i < expert.getExpertItemList().size(); i++) {
                    NewExpert.ExpertItemListBean itemListBean = expert.getExpertItemList().get(i);
                    itemTitles.add(itemListBean.getParentName());
                    ServiceChooseFragment chooseFragment = ServiceChooseFragment.newInstance(itemListBean.getExpertServiceList(),itemListBean.getParentName());
                    itemFragmentList.add(chooseFragment);

                }
                // The picker's listeners and adapter are wired only when there is at least one
                // group; otherwise the picker stays empty.
                if(expert.getExpertItemList().size()>0){
                    setInterviewAsk();
                }

                // The listener stays registered, so it runs after every layout pass. mViewPagerTop
                // is captured once, on the first pass where it is still 0.
                ViewUtls.find(ExpertMainActivity.this,R.id.ll_content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        isTopFollowVsible();
                        if(mViewPagerTop==0){
                            mViewPagerTop = mViewPager.getTop();
                        }
                    }
                });

                //判断是否有课程
                hasCourseAndInterview();
                // Titles are not passed to the adapter; setTabView below puts them into custom tab
                // views.
                mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragmentList, null));
                setTabView();
                ViewUtls.find(ExpertMainActivity.this,R.id.ll_content).setVisibility(View.VISIBLE);
                // Index 1 is always the "主页" page, because hasCourseAndInterview adds "动态" first
                // and "主页" second.
                mViewPager.setCurrentItem(1);
                if(handler!=null){
                    handler.sendEmptyMessageDelayed(FOLLOW_VISIBLE, 100);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the main tab pages in a fixed order: 动态, 主页, then 课程 if the expert has a school id
     * above 0, then 专访 if there is an interview, then 评价. With a school id of 3 and no interview
     * this gives four pages: 动态, 主页, 课程, 评价. Each title is added together with its page so both
     * lists keep the same length.
     */
    private void hasCourseAndInterview() {
        //动态
        titles.add("动态");
        // Kept in fragment3 so the app bar listener, login events and detail results can reach
        // this page.
        fragment3 = ExpertDongtaiFragment.newInstance(expert,ExpertId);
        fragmentList.add(fragment3);
        titles.add("主页");

        fragmentList.add(ExpertMainFragment.newInstance(expert,ExpertId));
        if(expert!=null){
            //是否有课程
            if(expert.getSchoolId()>0){
                titles.add("课程");
                // Kept in fragment2; every course-related callback in this activity casts
                // fragment2 to this type and does nothing while it is null.
                fragment2 = ExpertCourseFragment2.newInstance(ExpertId,expert.getSchoolId(),mViewPagerTop);
                fragmentList.add(fragment2);
                ViewUtls.find(ExpertMainActivity.this,R.id.rl_course).setVisibility(View.VISIBLE);
            }

            if(expert.isHasInte()){
                titles.add("专访");
                fragmentList.add(ExpertInterviewFragment.newInstance(ExpertId));
                ViewUtls.find(ExpertMainActivity.this,R.id.rl_interview).setVisibility(View.VISIBLE);
            }
        }
        //评价
        titles.add("评价");
        fragmentList.add(ExpertEvaluteFragment.newInstance(ExpertId));
    }

    /**
     * A null reply, an empty array or any parse error shows the failure toast and hides the
     * spinner.
     */
    private void parseShareData(String result) {
        if(result==null){
                ToastUtil.showShortToast("获取分享信息失败");
                setProgressVisibility(View.GONE);
                return;
            }
            try {
                String jsonData = SharedWebServerData.splitXMLToJSon(result);
                JSONArray jArray = new JSONArray(jsonData);
                if(jArray.length()>0){
                    Gson gson = new Gson();
                    List<YiWenShare> yiWenShareList = gson.fromJson(jsonData,new TypeToken<List<YiWenShare>>(){}.getType());
                    // The reply needs at least two entries: the first is the share text and the
                    // second the link. With fewer, get(1) throws and the catch below reports
                    // failure.
                    shareText = yiWenShareList.get(0).getSettingValue();
                    shareUrl = yiWenShareList.get(1).getSettingValue();
                    sendShare();
                }else {
                    // An empty array shows the toast and hides the spinner shown by the click.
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
     * Shows the share dialog with the fetched text and link; with no profile yet it only hides the
     * spinner.
     */
    private void sendShare(){
        MobclickAgent.onEvent(this, "Expert_share");
        if(utils==null){
            utils = new ShareUtils(this);
        }
        if(expert==null){
            setProgressVisibility(View.GONE);
            return;
        }
        // An avatar equal to the empty string uses the overload without an image; any other value,
        // null included, is passed as the image.
        if("".equals(expert.getAvatar())){
            utils.showShareDialog("推荐这个"+expert.getExpertName()+"专家给您，算得很准！", shareText, shareUrl);
        }else{
            utils.showShareDialog("推荐这个"+expert.getExpertName()+"专家给您，算得很准！", shareText,expert.getAvatar(), shareUrl);
        }
        Message message = handler.obtainMessage();
        message.what = SHARE;
        handler.sendMessageDelayed(message,500);
    }

    /**
     * A reply whose Status is "ok" marks the expert as followed, hides tvFollow and shows the
     * followed label with the red star. The server's ReturnMsg is shown either way; a missing key
     * throws inside the try and is only printed.
     */
    private void parseScribeData(String result) {
        setProgressVisibility(View.GONE);
        if(result==null){
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {String jsonData = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(jsonData);

            String status = object.getString("Status");
            if("ok".equals(status)){
                tvFollow.setText("已关注");
                tvGuanzhu2.setText("已关注");
                tvFollow.setVisibility(View.GONE);
                tvGuanzhu2.setVisibility(View.VISIBLE);
                isFollow = true;
                setDrawableLeft();
            }
            ToastUtil.showShortToast(object.getString("ReturnMsg"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets both follow labels and isFollow from the IsFollow field, where only the string "true"
     * counts as followed. The spinner is not touched here because onResume starts this request
     * without showing it.
     */
    private void parseFollowableData(String result) {
        if(result==null){
            ToastUtil.showShortToast("暂无数据");
            return;
        }
        try {
            String s = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(s);
            String isFollow = json.getString("IsFollow");
            if("true".equals(isFollow)){
                tvFollow.setText("已关注");
                tvGuanzhu2.setText("已关注");
                tvFollow.setVisibility(View.GONE);
                tvGuanzhu2.setVisibility(View.VISIBLE);
                this.isFollow = true;
            }else{
                tvFollow.setText("+关注");
                tvGuanzhu2.setText("关注");
                tvGuanzhu2.setVisibility(View.VISIBLE);
                this.isFollow = false;
            }
            setDrawableLeft();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ReturnMsg is shown first. If Status is not "ok" a second failure toast follows, and a
     * missing field or bad JSON also ends in the failure toast.
     */
    private void delParseData(String result) {
        setProgressVisibility(View.GONE);
        if(result==null){
            ToastUtil.showShortToast("取消关注失败");
            return;
        }
        try {
            String jsonData = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(jsonData);

            String status = object.getString("Status");
            ToastUtil.showShortToast(object.getString("ReturnMsg"));

            if("ok".equals(status)){
                isFollow = false;
                tvFollow.setText("+关注");
                tvGuanzhu2.setText("关注");
                tvFollow.setVisibility(View.GONE);
                tvGuanzhu2.setVisibility(View.VISIBLE);
                setDrawableLeft();
            }else{
                ToastUtil.showShortToast("取消关注失败");
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("取消关注失败");
            e.printStackTrace();
        }

    }


    /**
     * Order matters here. The layout must exist before upStatusBarBg looks up the holder view, the
     * intent must be read before getData uses ExpertId, and views must be bound before a reply can
     * reach the handler. Registering with EventBus here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_main2);
        upStatusBarBg(ContextCompat.getColor(this, R.color.colorPrimary));
        MobclickAgent.onEvent(ExpertMainActivity.this, "OpenExpertDetail");
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        getData();

    }
    int statusBarHeight = 0;
    /**
     * Makes the status bar translucent and sizes the placeholder view to the status bar height,
     * colouring it so that area keeps the given colour.
     */
    public void upStatusBarBg(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View statusBarHolderView = findViewById(R.id.view_holder);
        statusBarHeight = getStatusBarHeight(window.getContext());
        statusBarHolderView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        statusBarHolderView.setBackgroundColor(color);
    }

    /**
     * Looks up the system "status_bar_height" dimension. If the resource is not found the id is 0
     * and the method returns 0, which gives the placeholder no height.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    /**
     * Missing extras default to 0 for the expert and service ids, -1 for the consultation type and
     * 1 for the show type; the service name and origin become null if absent.
     */
    private void getIntentData() {
        ExpertId = getIntent().getIntExtra(EXPERT_ID, 0);
        serviceId = getIntent().getIntExtra(SERVICE_ID, 0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE,-1);
        showType = getIntent().getIntExtra(SHOW_TYPE,1);
        from = getIntent().getStringExtra(FROM);
    }

    /**
     * Binds views and listeners; it must run before getData so the handler finds every view set.
     */
    private void initView() {

        ViewUtls.find(ExpertMainActivity.this,R.id.iv_rank).setOnClickListener(this);
        ViewUtls.find(ExpertMainActivity.this,R.id.activity_share).setOnClickListener(this);
        ViewUtls.find(ExpertMainActivity.this,R.id.activity_return01).setOnClickListener(this);
        // tvShare and the share frame both start the share flow; tvShare itself is hidden.
        tvShare = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.activity_text2);
        coordinatorlayout = (CoordinatorLayout) ViewUtls.find(ExpertMainActivity.this,R.id.coordinatorlayout);
        tvGuanzhu2 = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.activity_text);
        tvShare.setOnClickListener(this);
        tvShare.setVisibility(View.GONE);
        tvGuanzhu2.setOnClickListener(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ivLogo = (ImageView) ViewUtls.find(ExpertMainActivity.this,R.id.iv_logo);
        ivRank = (ImageView) ViewUtls.find(ExpertMainActivity.this,R.id.iv_rank);
        tvName = (TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_name);
        tvDes = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_des);
        tvDes2 = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_des2);
        text = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.text);
        text2 = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.text2);
        tvFuwu = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_fuwu);
        tvPingjia = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_pingjia);
        tvGuanzhu = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_guanzhu);
        // tvFollow is bound to the view with id tv_guanzhu2, while tvGuanzhu2 holds the view with
        // id activity_text; both ids lead to the same follow case in onClick.
        tvFollow = (MyTextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_guanzhu2);
        tv_zixun = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_zixun);


        llBottom = (LinearLayout) ViewUtls.find(ExpertMainActivity.this,R.id.ll_bottom);
        llComment = (LinearLayout) ViewUtls.find(ExpertMainActivity.this,R.id.ll_comment);
        tvSend = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_send);
        tvFair = (TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_fair);
        edInput = (EditText) ViewUtls.find(ExpertMainActivity.this,R.id.ed_input);
        tvSum = (TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_sum);
        tv_dingyue = (android.widget.TextView) ViewUtls.find(ExpertMainActivity.this,R.id.tv_dingyue);
        tv_dingyue.setOnClickListener(this);
        ImageView headBg = (ImageView) ViewUtls.find(ExpertMainActivity.this,R.id.iv_head_bg);
        // The header background fills the screen width at a 3:1 ratio; on a 1080 px wide screen it
        // becomes 1080 by 360.
        ViewGroup.LayoutParams params = headBg.getLayoutParams();
        params.width = UnitConverterUtils.SCREEN_WIDTH;
        params.height = params.width/3;
        headBg.setLayoutParams(params);

        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04d6, headBg, options2);
        tvSend.setOnClickListener(this);
        tv_zixun.setOnClickListener(this);
        ViewUtls.find(ExpertMainActivity.this,R.id.tv_buy).setOnClickListener(this);

        rlProgress = (RelativeLayout) ViewUtls.find(ExpertMainActivity.this,R.id.rl_progress);
        tabLayout = (TabLayout) ViewUtls.find(ExpertMainActivity.this,R.id.tablayout2);
        mViewPager = (ViewPagerWithSlide) ViewUtls.find(ExpertMainActivity.this,R.id.viewpager2);
        mViewPager.setSlide(false);
        // The tab strip is tied to the pager before any adapter is set; the tabs appear when
        // parseData sets the adapter.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
        // A limit of 5 covers the at most five pages hasCourseAndInterview can add, so switching
        // tabs keeps every page alive.
        mViewPager.setOffscreenPageLimit(5);
        tvFollow.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        appBar = (AppBarLayout) ViewUtls.find(ExpertMainActivity.this,R.id.app_bar);
        // Decides from the app bar state which inner list may scroll. Expanded gives the dongtai
        // list its scrolling mode, collapsed hands scrolling to the course page while that tab is
        // selected, and any state in between turns both off.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    isZhedie = false;
                    //展开状态
                    if(fragment3!=null){
                        ((ExpertDongtaiFragment) fragment3).setRecyclerviewMode(true);
                    }
                    if(fragment2!=null){
                        if(isShowCourse){
                            ((ExpertCourseFragment2) fragment2).setCanscrollview(false);
                        }
                    }

                }else if(state == State.COLLAPSED){
                    isZhedie = true;
                    //折叠状态//拦截滑动
                    if(fragment3!=null){
                        ((ExpertDongtaiFragment) fragment3).setRecyclerviewMode(false);
                    }
                    if(fragment2!=null && isShowCourse){
                        ((ExpertCourseFragment2) fragment2).setCanscrollview(true);
                    }

                } else {
                    isZhedie = false;
                    //中间状态//拦截滑动
                    if(fragment3!=null){
                        ((ExpertDongtaiFragment) fragment3).setRecyclerviewMode(false);
                    }
                    if(fragment2!=null){
                        if(isShowCourse){
                            ((ExpertCourseFragment2) fragment2).setCanscrollview(false);
                        }
                    }

                }
            }

        });

    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are first set to
     * the image's minimum size. The red star means followed and the empty star means not followed.
     */
    private void setDrawableLeft(){
        Drawable drawable;
        if(isFollow){
            drawable = getResources().getDrawable(R.mipmap.ic_expert_main_red_star);
        }else{
            drawable = getResources().getDrawable(R.mipmap.ic_expert_main_empty_star);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGuanzhu2.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置tabview
     */
    private void setTabView() {
        // Tab i gets the custom layout and titles[i]. Index 1, the main page, starts highlighted
        // at 16sp to match setCurrentItem(1) in parseData.
        holder=null;
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(titles.get(i));
            if(i==1){
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
                holder.tvTabName.setTextSize(16);
                holder.tvTabNumber.setTextSize(16);
            }
        }
        /**
         * 注册切换Tab的监听器
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh holder wraps the selected tab's custom view each time; the field only
                // keeps the latest one.
                holder= new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
                holder.tvTabName.setTextSize(16);
                mViewPager.setCurrentItem(tab.getPosition());
                // Tabs are told apart by their title text, not their position, because the course
                // and interview tabs may be absent, which shifts the later indexes.
                if(tab!=null&&"课程".equals(holder.tvTabName.getText())){
                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_bottom).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line2).setVisibility(View.VISIBLE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line1).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line3).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line4).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line5).setVisibility(View.GONE);

                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_main).setVisibility(View.INVISIBLE);
                    isShowCourse = true;
                    if(fragment2!=null){
                        if(isZhedie){
                            ((ExpertCourseFragment2) fragment2).setCanscrollview(true);
                        }
                    }
                    // With the course tab showing, the bottom margin follows the course purchase
                    // bar: 50dp when it is visible and 0 when it is hidden. Every other tab keeps
                    // a 50dp margin and shows rl_bottom instead.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coordinatorlayout.getLayoutParams();
                    //判断底部是否出现
                    if(isShowCourseBottom){
                        llBottom.setVisibility(View.VISIBLE);
                        params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,50));
                    }else{
                        llBottom.setVisibility(View.GONE);
                        params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,0));
                    }
                    coordinatorlayout.setLayoutParams(params);

                    if(isShowCourseComment){
                        llComment.setVisibility(View.VISIBLE);
                    }else{
                        llComment.setVisibility(View.GONE);
                    }
                }else {
                    isShowCourse = false;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coordinatorlayout.getLayoutParams();
                    params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,50));
                    coordinatorlayout.setLayoutParams(params);
                    llBottom.setVisibility(View.GONE);
                    llComment.setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_bottom).setVisibility(View.VISIBLE);

                }

                // Each of line1 to line5 marks one tab, and each branch below makes one of them
                // visible; rl_main shows only on the main page.
                if(tab!=null&&"主页".equals(holder.tvTabName.getText())){
                    ViewUtls.find(ExpertMainActivity.this,R.id.line1).setVisibility(View.VISIBLE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line3).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line4).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line5).setVisibility(View.GONE);

                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_main).setVisibility(View.VISIBLE);
                }else if(tab!=null&&"专访".equals(holder.tvTabName.getText())){
                    ViewUtls.find(ExpertMainActivity.this,R.id.line3).setVisibility(View.VISIBLE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line1).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line4).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line5).setVisibility(View.GONE);

                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_main).setVisibility(View.INVISIBLE);

                }else if(tab!=null&&"评价".equals(holder.tvTabName.getText())){
                    ViewUtls.find(ExpertMainActivity.this,R.id.line4).setVisibility(View.VISIBLE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line1).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line3).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line5).setVisibility(View.GONE);

                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_main).setVisibility(View.INVISIBLE);

                }else if(tab!=null&&"动态".equals(holder.tvTabName.getText())){
                    ViewUtls.find(ExpertMainActivity.this,R.id.line5).setVisibility(View.VISIBLE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line1).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line3).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line2).setVisibility(View.GONE);
                    ViewUtls.find(ExpertMainActivity.this,R.id.line4).setVisibility(View.GONE);

                    ViewUtls.find(ExpertMainActivity.this,R.id.rl_main).setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected by clearing the selected state and shrinking the title
                // back to 12sp; the number's size is left as it was set.
                holder= new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabNumber.setSelected(false);
                holder.tvTabName.setTextSize(12);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Wraps the two text views of a tab's custom layout, looked up by id in the given view.
     */
    class ViewHolder{
        TextView tvTabName;
        TextView tvTabNumber;

        public ViewHolder(View view){
            tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);//Tab选项卡的文字
            tvTabNumber = (TextView) view.findViewById(R.id.tv_tab_number);
        }
    }

    /**
     * 直接播放
     */
    public void play() {
        // Playback requests are forwarded to the course page and ignored when there is no course
        // page.
        if(fragment2!=null){
            ((ExpertCourseFragment2) fragment2).play();
        }
    }

    /**
     * 可以播放
     */
    public void canPlay(Music music, int currentPosition) {
        if(fragment2!=null){
            ((ExpertCourseFragment2) fragment2).canPlay(music,currentPosition);
        }
    }

    /**
     * 不能播放
     */
    public void unBuyPlay() {
        // After the course page handles the refusal, the buy dialog offers to open the order flow.
        if(fragment2!=null){
            ((ExpertCourseFragment2) fragment2).unBuyPlay();
        }
        showBuyDialog("该节课程为付费课程，请购买完整课程后继续学习");
    }

    /**
     * Without a network the spinner is hidden and no request is made, which leaves the page
     * without content.
     */
    private void getData() {
        if(CheckNet.isNetworkConnected(this)){
            isRun = true;
            ThreadPoolManager.getsInstance().execute(dataRun);
        }else{
            ToastUtil.showShortToast("请连接网络");
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            // The share text and link are fetched once. After that shareUrl is non-empty, and
            // later clicks show the spinner and go straight to sendShare.
            case R.id.activity_share:
            case R.id.activity_text2:
                MobclickAgent.onEvent(ExpertMainActivity.this,"yiwen_main_expert_share_click");
                if("".equals(shareUrl)){
                    if(CheckNet.isNetworkConnected(this)){
                        isShareRun = true;
                        setProgressVisibility(View.VISIBLE);
                        ThreadPoolManager.getsInstance().execute(shareRun);
                    }else{
                        ToastUtil.showShortToast("请设置网络连接");
                    }
                }else{
                    setProgressVisibility(View.VISIBLE);
                    sendShare();
                }
                break;
            // Follow needs a logged-in member with a bound phone; the click then follows or
            // unfollows depending on isFollow, and a guest is sent to login.
            case R.id.activity_text:
            case R.id.tv_guanzhu2:
                MobclickAgent.onEvent(ExpertMainActivity.this,"yiwen_main_expert_follow_click");
                if(UserUtils.isLanded(this)){
                    isMobileEffective = UserUtils.getIsMobileEffective(this);
                    if(isMobileEffective != 1){
                        showBindPhoneDialog("请先绑定手机号后才可以关注");
                    }else{
                        if(!isFollow){
                            MobclickAgent.onEvent(ExpertMainActivity.this, "follow_expert");
                            scribe();
                        }else{
                            MobclickAgent.onEvent(ExpertMainActivity.this, "cancel_follow_expert");
                            cancelFollow();
                        }
                    }
                }else{
                    UserUtils.startChooseLanding(this, "yiwen");
                }

                break;

            case R.id.tv_buy:
                // The event name carries the school id; school 3, for example, gives
                // "yiwen_shoool_course_3_buy".
                if(expert!=null){
                    MobclickAgent.onEvent(this, "yiwen_shoool_course_"+expert.getSchoolId()+"_buy");
                }
                if(UserUtils.isLanded(this)){
                    if(fragment2!=null){
                        ((ExpertCourseFragment2) fragment2).gotoVideoOrder();
                    }
                }else{
                    UserUtils.startChooseLanding(this, "yiwen");
                }
                break;
            case R.id.tv_dingyue://订阅
                if(fragment2!=null){
                    ((ExpertCourseFragment2) fragment2).dingyue();
                }
                break;
            case R.id.tv_zixun://咨询
                // When the page was opened from a post detail, an extra event named
                // "yiwen_dongtai_detail_zixun_click" is also sent.
                if("yiwen_dongtai_detail_".equals(from)){
                    MobclickAgent.onEvent(this, from + "zixun_click");
                }
                MobclickAgent.onEvent(ExpertMainActivity.this,"yiwen_main_expert_zixun_click");
                gotozixun();
                break;
        }
    }

    /**
     * 咨询
     */
    private void gotozixun(){
        // Same login and phone checks as the follow click, with a different dialog text.
        if(UserUtils.isLanded(this)){
            isMobileEffective = UserUtils.getIsMobileEffective(this);
            if(isMobileEffective != 1){
                showBindPhoneDialog("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号");
            }else{
                //已绑定手机号：有咨询类型时直接跳转，否则弹出选择框
                if(constationType!=-1){
                    goToWanshanActivity();
                }else{
                    showInterviewAsk();
                }
            }
        }else{
            UserUtils.startChooseLanding(ExpertMainActivity.this, "yiwen");
        }
    }

    /**
     * 关注
     */
    private void scribe() {
        // The spinner shown here is hidden again by parseScribeData.
        if(CheckNet.isNetworkConnected(this)){
            isScribeRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(scribeRun);
        }else{
            ToastUtil.showShortToast("请检查网络连接");
        }
    }
    //取消关注
    private void cancelFollow() {
        // The spinner shown here is hidden again by delParseData.
        if(CheckNet.isNetworkConnected(this)){
            isDelRun = true;
            setProgressVisibility(View.VISIBLE);
            ThreadPoolManager.getsInstance().execute(delRun);
        }else{
            ToastUtil.showShortToast("请检查网络连接");
        }
    }

    /**
     * The positive button opens BindingPhone with type 0; no negative button is set.
     */
    private void showBindPhoneDialog(String title) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(ExpertMainActivity.this, BindingPhone.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }

                })
                .show();
    }


    @Override
    protected void onResume() {
        // Each resume re-reads the follow status from the server when a member is logged in;
        // guests see the local isFollow state instead.
        isMobileEffective = UserUtils.getIsMobileEffective(this);
        if(UserUtils.isLanded(this)){
            isFollowRun = true;
            ThreadPoolManager.getsInstance().execute(followableRun);
        }else{
            if(isFollow){
                tvFollow.setText("已关注");
                tvGuanzhu2.setText("已关注");
                tvGuanzhu2.setVisibility(View.VISIBLE);
            }else{
                tvFollow.setText("+关注");
                tvGuanzhu2.setText("关注");
                tvGuanzhu2.setVisibility(View.VISIBLE);
            }
            setDrawableLeft();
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

    @Override
    protected void onDestroy() {
        // Cleared flags make any task still queued skip its request. Removing all handler messages
        // also drops pending replies and stops the FOLLOW_VISIBLE poll.
        isShareRun = false;
        isRun = false;
        isScribeRun = false;
        isFollowRun = false;
        isDelRun = false;
        isAddUserPhoneIntention = false;
        ThreadPoolManager.getsInstance().cancel(dataRun);
        ThreadPoolManager.getsInstance().cancel(shareRun);
        ThreadPoolManager.getsInstance().cancel(scribeRun);
        ThreadPoolManager.getsInstance().cancel(followableRun);
        ThreadPoolManager.getsInstance().cancel(delRun);
        ThreadPoolManager.getsInstance().cancel(addUserPhoneIntentionRun);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers plain strings here. An order-list-finish event posts the go-home event and
     * closes this page, and the login-success string refreshes the dongtai page.
     */
    @Subscribe
    public void onEvent(String msg){
        if(Constant.ORDER_LIST_FINISH.equals(msg)){
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }else if("yiqi.bazi.app.login.success.broast".equals(msg)){
            if(fragment3!=null){
                ((ExpertDongtaiFragment) fragment3).refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the service picker is open, back only closes it. Otherwise the static
        // ExpertCourseFragment2.isCanBack flag can block back entirely.
        if(isShowBottom){
            hideInterviewAsk();
        }else{
            if(!ExpertCourseFragment2.isCanBack){
                return;
            }
            super.onBackPressed();
        }
    }
    /**
     * Created once by showBuyDialog and kept; tvMessage is the message view inside it.
     */
    TextView tvMessage=null;
    Dialog buyDialog=null;
    //设置咨询服务选择弹框
    private void setInterviewAsk() {
        // The backdrop view8 closes the picker, and tv_next moves on through goToNext. The local
        // pager and tab strip below are the picker's own, not the main ones held in the fields.
        ViewUtls.find(ExpertMainActivity.this,R.id.view8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInterviewAsk();
            }
        });

        ViewUtls.find(ExpertMainActivity.this,R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ExpertMainActivity.this,"yiwen_main_expert_next_click");
                goToNext();
            }
        });
        WrapContentHeightViewPager mViewPager = (WrapContentHeightViewPager) ViewUtls.find(ExpertMainActivity.this,R.id.viewpager);
        TabLayout tabLayout = (TabLayout) ViewUtls.find(ExpertMainActivity.this,R.id.tablayout);
        // Scrollable tabs are used because the number of item groups comes from the server.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), itemFragmentList, itemTitles));
    }
    private void goToNext() {
        MobclickAgent.onEvent(ExpertMainActivity.this,"expert_interview_zixun");
        // chatType starts at 1 and changes only through setChatType or setPhoneTime, so the usual
        // block here is a missing service choice.
        if(chatType== -1 ||chooseBean==null){
            ToastUtil.showShortToast("请选择类型");
        }else{
            //添加用户意向
            hideInterviewAsk();
            goToWanshanActivity();
        }
    }

    /**
     * Opens the pay screen only when both the expert and a chosen service are present, then
     * always sends the intention request.
     */
    private void goToWanshanActivity() {
        if(expert!=null && chooseBean!=null){
            // The chosen service's prices and hours go into the expert bean, and the chat time is
            // fixed at 36 hours. serviceId and serviceName are overwritten with the chosen
            // service, so the intention request below reports it.
            final YiwenExpertBean expertBean = new YiwenExpertBean();
            expertBean.setExpertId(ExpertId);
            expertBean.setExpertName(expert.getExpertName());
            expertBean.setExpertIn(expert.getExpertIn());
            expertBean.setAvatar(expert.getAvatar());
            expertBean.setChatPrice(chooseBean.getChatPrice());
            expertBean.setPrice(chooseBean.getPrice());
            expertBean.setConsultHour(chooseBean.getConsultHour());
            expertBean.setChatTimeHour(36);
            serviceId = chooseBean.getServiceId();
            serviceName = chooseBean.getServiceName();
            Intent intent = new Intent(this, PhoneChatPayActivity.class);
            // chatType 0, online, is sent as consultationType 1; any other value is sent as 0.
            if(chatType==0){
                MobclickAgent.onEvent(ExpertMainActivity.this,"Chat_online");
                intent.putExtra("consultationType",1);
            }else {
                MobclickAgent.onEvent(ExpertMainActivity.this,"Phone_online");
                intent.putExtra("consultationType",0);
            }
            intent.putExtra("expertInfo", expertBean);
            intent.putExtra("serviceName", serviceName);
            intent.putExtra("serviceId", serviceId);
            intent.putExtra("zixunDate", zixunDate);
            intent.putExtra("settingid", settingId);
            // The isWenziCase extra is set to true only for these four service ids and is absent
            // otherwise.
            if(serviceId==75||serviceId==63||serviceId==49||serviceId==50){
                intent.putExtra("isWenziCase", true);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }
        addUserPhoneIntention();
    }


    /**
     * Shows the service-picker overlay and records that it is open, for onBackPressed.
     */
    public void showInterviewAsk() {//出现 询问是否购买专家的 弹框
        ViewUtls.find(ExpertMainActivity.this,R.id.rl_content4).setVisibility(View.VISIBLE);
        isShowBottom = true;
    }

    public void hideInterviewAsk() {
        // INVISIBLE hides the overlay while keeping its place in the layout.
        ViewUtls.find(ExpertMainActivity.this,R.id.rl_content4).setVisibility(View.INVISIBLE);
        isShowBottom = false;
    }

    /**
     * Called by the course page. The flag is stored even while another tab shows, so onTabSelected
     * can reapply it. The bar itself changes only while the course tab is selected, and other tabs
     * always keep a 50dp bottom margin.
     */
    public void setLlBottom(int visibility,boolean isShowCourseBottom) {
        this.isShowCourseBottom = isShowCourseBottom;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coordinatorlayout.getLayoutParams();
        if(isShowCourse){
            llBottom.setVisibility(visibility);
            if(visibility == View.VISIBLE){
                params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,50));
            }else{
                params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,0));
            }
        }else{
            params.setMargins(0,0,0, UnitConverterUtils.dip2px(ExpertMainActivity.this,50));
        }

        coordinatorlayout.setLayoutParams(params);
    }

    /**
     * Called by the course page. The send button is clickable only when comments are allowed, and
     * the comment bar's visibility changes only while the course tab is selected.
     */
    public void setLlComment(int visibility,boolean isShowCourseComment) {
        this.isShowCourseComment = isShowCourseComment;
        if(isShowCourseComment){
            tvSend.setClickable(true);
            edInput.setHint("说点什么");
        }else{
            tvSend.setClickable(false);
        }
if(isShowCourse){
    llComment.setVisibility(visibility);
}

    }

    /**
     * Fills the course price text and the learner count; 250, for example, gives "250人已学习".
     */
    public void setCourseFiar(String fair,int studyCount) {
        tvFair.setText(fair);
        tvSum.setText(studyCount+"人已学习");
    }

    /**
     * Starts a new instance of this same screen with show type 2 and no consultation type, keeping
     * the expert and service, and closes this one.
     */
    public void goToVideoActivity() {
        Intent intent = new Intent(this, ExpertMainActivity.class);
        intent.putExtra(EXPERT_ID, ExpertId);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(SERVICE_NAME, serviceName);
        intent.putExtra(CONSTATION_TYPE, -1);
        intent.putExtra(SHOW_TYPE, 2);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public ExpertServiceListBean getChooseBean() {

        return this.chooseBean;
    }

    public void setChooseBean(ExpertServiceListBean bean) {
        this.chooseBean = bean;
    }

    /**
     * A settingId other than -1 means a phone slot was picked: the chat type becomes phone and the
     * picker opens. With -1 only the values are stored.
     */
    public void setPhoneTime(String zixunDate, int settingId) {
        this.settingId = settingId;
       this.zixunDate = zixunDate;
        if(settingId != -1){
            chatType = 1;//电话咨询
            showInterviewAsk();
        }
    }

    /**
     * The dialog is inflated once and reused, so later calls only swap the message text. Confirm
     * closes it and starts the course order; cancel, labelled "再想想", just closes it.
     */
    public void showBuyDialog(String msg) {
        if(buyDialog==null){
            View view = View.inflate(ExpertMainActivity.this, R.layout.dialog_course_resume_dialog, null);
            tvMessage = (android.widget.TextView) ViewUtls.find(view, R.id.message);
            TextView tvCancle = (TextView) ViewUtls.find(view, R.id.tv_cancel);
            tvCancle.setText("再想想");
            ViewUtls.find(view, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buyDialog != null) {
                        buyDialog.dismiss();
                    }
                    if(fragment2!=null){
                        //去购买
                        ((ExpertCourseFragment2) fragment2).gotoVideoOrder();
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buyDialog != null) {
                        buyDialog.dismiss();
                    }
                }
            });
            buyDialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
            buyDialog.setCanceledOnTouchOutside(true);
        }
        if(tvMessage!=null){
            tvMessage.setText(msg);
        }
        buyDialog.show();
    }

    /**
     * Ignores the call while rlProgress is not bound.
     */
    private void setProgressVisibility(int visible){
        if(rlProgress!=null){
            rlProgress.setVisibility(visible);
        }
    }
    /**
     * Lets pages show or hide the same spinner the activity uses.
     */
    @Override
    public void showProgress(boolean isShow) {
        if(isShow){
            setProgressVisibility(View.VISIBLE);
        }else{
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Lets the course page set the subscribe button text.
     */
    public void setDingyue(String msg) {
        tv_dingyue.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 with RESULT_OK marks the course as bought through the static flag on
        // NewVideoActivity, hides the purchase bar and reloads the course page.
        if(resultCode == RESULT_OK && requestCode==100){
            NewVideoActivity.isAlreadyBuy = true;
            ViewUtls.find(ExpertMainActivity.this,R.id.ll_bottom).setVisibility(View.GONE);
            if(fragment2!=null){
                ((ExpertCourseFragment2) fragment2).setRefresh();
            }
        }

        // Code 99 pairs with gotoDetail; result 101 passes the returned intent to the dongtai page
        // to update that post.
        if(requestCode==99&&resultCode==101){
            if(fragment3!=null){
                ((ExpertDongtaiFragment) fragment3).refreshItem(data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    private boolean isAddUserPhoneIntention=false;
    /**
     * Reports the user's consultation interest in the background. Nothing is sent without a
     * profile or a network, and the server reply is not read.
     */
    private void addUserPhoneIntention() {
        if(expert!=null && CheckNet.isNetworkConnected(this)){
            isAddUserPhoneIntention = true;
            ThreadPoolManager.getsInstance().execute(addUserPhoneIntentionRun);
        }
    }
    private Runnable addUserPhoneIntentionRun = new Runnable() {
        @Override
        public void run() {
            String strType="电话咨询";
            // The type string comes from chatType when no consultation type was given and from
            // constationType otherwise. constationType -1 with chatType 0 gives 在线聊天,
            // constationType 1 gives 电话咨询, and constationType 0 gives 在线聊天.
            if(constationType== -1 ?  chatType==0 : constationType!=1){
                strType="在线聊天";
            }
            SharedPreferences loginPref = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            String mobile = loginPref.getString("Mobile", "");
            while (isAddUserPhoneIntention) {
                SharedWebServerData.AddUserPhoneIntention(UserUtils.getMemberId(ExpertMainActivity.this), IpGetUtil.getIPAddress(ExpertMainActivity.this),
                        mobile, ""+ExpertId, expert.getExpertName(), ""+serviceId, serviceName, strType, "AndroidApp");
                isAddUserPhoneIntention = false;
            }
        }
    };

    /**
     * Opens the post detail with request code 99, so onActivityResult can refresh that post when
     * the detail returns 101.
     */
    public void gotoDetail(DongtaiListBean dongtaiListBean) {
        Intent intent = new Intent(this,DongtaiDetailActivity.class);
        intent.putExtra("postId",dongtaiListBean.getPostId());
        intent.putExtra("dongtaiBean",dongtaiListBean);
        startActivityForResult(intent,99);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void isTopFollowVsible(){
    }



}
