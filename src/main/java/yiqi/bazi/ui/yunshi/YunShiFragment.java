/*
 * Builds the fortune tab screen: the user's daily luck card with good and bad items, five weekly
 * patron slots, a swipeable pager of family members, a friend birthday list, and an article list
 * under a top banner. Each remote request runs on a worker thread and posts its result as a
 * Message to the handler field. The message's what code (0 articles, 3 daily luck, 6 friend add, 7
 * birthday list) picks the parser that fills the views on the handler's thread. Parsed daily-luck
 * data goes into guiRunList, mFamilyList and monthPayList, and part of it is also written to
 * static fields of Constant and to shared preferences. onResume reloads the daily luck only while
 * Constants.upMainYunShi is true; onCreate sets that flag and a parsed reply clears it. Progress
 * is shown and hidden through URIs sent to the host activity, which onAttach requires to implement
 * OnFragmentInteractionListener.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BirthdayAdapter;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ben.GuiRun;
import yiqi.bazi.ben.InfoBean;
import yiqi.bazi.ben.MonthPayData;
import yiqi.bazi.ben.YSXingSheng;
import yiqi.bazi.common.AddFriendDialog;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.mingge.FriendChooseActivity;
import yiqi.bazi.ui.mingge.ManualAddFriendActivity;
import yiqi.bazi.ui.user.BirthdayListActivity;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.webservice.WebServiceInfoData;

import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class YunShiFragment extends Fragment implements View.OnClickListener {

    private Button open_monthyun;
    private ImageView top_view01, top_view02;
    private LinearLayout top_view03;
    private LinearLayout yunshi_layout01, family_yunshi_layout01;
    private LinearLayout yunshi_layout02, family_yunshi_layout02;

    private ViewPager familyViewPager;
    private MyFamilyAdapter familAdapter;

    private LinearLayout yunshibangdan;
    private ImageView info_list_top_image;
    private LinearLayout info_list_content;
    private TextView more_info;

    private TextView fragment_yunshi_text;
    private CircleImageView user_icon;
    private TextView user_name;
    private TextView user_date;
    private TextView user_score;
    private TextView user_yunshi;
    private Button add_family01;
    private Button user_yunshi_Content;
    private TextView yunShi_yi, yunShi_ji;
    private ImageView yunshi_subscription_bg;

    private Button add_family02;
    private Button invite_friends01;
    private LinearLayout page_prompt;

    /**
     * Request codes for onActivityResult. Options 0 and 1 of the add-friend dialog both use
     * DATA_FROM_BAZIKU, option 2 uses ADD_DATA_MANUAL, and onActivityResult handles both codes the
     * same way.
     */
    private static final int DATA_FROM_BAZIKU = 11;
    private static final int ADD_DATA_MANUAL = 12;

    private OnFragmentInteractionListener mListener;

    private BirthdayAdapter mBirthdayAdapter;
    private LinearLayout birthday_layout1, birthday_layout2;

    private List<Family> mFamilyList = new ArrayList<Family>();
    /**
     * The five patron slots share one index across every array that follows: 0 BangFu, 1 ZhuanYun,
     * 2 CaiXi, 3 FuDe, 4 ShiLu. parseData fills guiRunList in that same order, so slot i's views,
     * images, texts and analytics key all describe guiRunList.get(i).
     */
    private int[] guiRenNameId = new int[]{R.id.gua_yun_name01, R.id.gua_yun_name02, R.id.gua_yun_name03, R.id.gua_yun_name04, R.id.gua_yun_name05};
    private TextView[] guiRenName = new TextView[guiRenNameId.length];
    private int[] guiRenIconId = new int[]{R.id.gua_yun01, R.id.gua_yun02, R.id.gua_yun03, R.id.gua_yun04, R.id.gua_yun05};
    private ImageView[] guiRenIcon = new ImageView[guiRenNameId.length];
    /**
     * guiRenImgId1 is the slot background while no patron is known (not logged in, or the slot's
     * id is "0"). guiRenImgId2 replaces it once setGuiRenContent finds a patron, and guiRenImgId3
     * is the large image in the detail dialog.
     */
    private int[] guiRenImgId1 = {R.mipmap.gyunshi_bangfu2, R.mipmap.gyunshi_zhuanyun2, R.mipmap.gyunshi_caixi2, R.mipmap.gyunshi_fude2, R.mipmap.gyunshi_shilu2};
    private int[] guiRenImgId2 = {R.mipmap.gyunshi_bangfu1, R.mipmap.gyunshi_zhuanyun1, R.mipmap.gyunshi_caixi1, R.mipmap.gyunshi_fude1, R.mipmap.gyunshi_shilu1};
    private String[] guiRunNameStr = {"帮扶贵人", "转运贵人", "财喜贵人", "福德贵人", "食禄贵人"};
    /**
     * Analytics event ids logged when a slot's detail dialog opens, indexed like the other slot
     * arrays.
     */
    private String[] MobclickAgentKey = {"bangfu", "zhuanyun", "caixi", "fude", "shilu"};
    private String[] guiRunEffectStr = {"专旺功名事业", "专旺贵人开运", "专旺婚缘感情", "专旺健康化厄", "专旺衣食财禄",};
    /**
     * Value passed to share_WxFriendByGuiRen for each slot index. For example, slot 0 (BangFu)
     * passes 4 and slot 2 (CaiXi) passes 0.
     */
    private int[] guiRunType = new int[]{4, 2, 0, 3, 1};

    /**
     * Loop flag for MyDailyLuckRun. getData sets it on the UI thread just before starting the
     * worker, and the worker clears it after one request.
     */
    private boolean isRun;

    private int[] guiRenImgId3 = {R.mipmap.guiren_bftu, R.mipmap.guiren_zytu,
            R.mipmap.guiren_cxtu, R.mipmap.guiren_fdtu, R.mipmap.guiren_sltu};
    /**
     * Per-slot dialog texts. showGuiRenDescnDialog swaps the XXX placeholder for the patron's
     * name, so every entry must keep exactly that token.
     */
    String[] description = new String[]{"经星辰命理36命格信息推算，您的亲友XXX是本周的帮扶贵人，帮扶贵人代表力量、信念和勇气的提升，能提升旺气，与TA联络互动一下，也可约聚一起运动、比赛、游戏，有助于提升旺气、攻限克难、攀登高峰！",
            "经星辰命理36命格信息推算，您的亲友XXX是本周的转运贵人，转运贵人能帮你驱散晦气、提升旺气，减轻小人、困难与负能量影响，特别是自身现在感觉运势低谷时，试试与TA联络、聊天一下，虽然有时可能会有忠言逆耳的现象发生，但运势不旺的你也许正是需要改变一下的时候！ ",
            "经星辰命理36命格信息推算，您的亲友XXX是本周的财喜贵人，财喜贵人即代表物资财富、享乐放松、兴趣好爱，又代表感情倾诉表达和浪漫桃花之事。和TA聊天、聚会、联络一下，能增加自己的财喜旺气哦！",
            "经星辰命理36命格信息推算，您的亲友XXX是本周的福德贵人，福德贵人代表积福德修善果，能助自己消除孽障与错行！今日轻轻一句问候关心，未来就可能修得福报功德，与TA聊天联络一下，提升自己的福报功德。",
            "经星辰命理36命格信息推算，您的亲友XXX是本周的食禄贵人，食禄贵人即代表吃喝玩乐、精神放松、美好事物，又是对你衣食有帮助、情操有熏陶的贵人，不访与TA聊天联络一下，增加自己的食禄旺气，说不定今晚就你请客TA买单哦！"};

    private BirthdayRemindFriendRun friendListRun;
    private FriendAddRun addFriendRun;

    private FragmentManager manager;
    private String monthDate;

    private int pageView = 0;
    /**
     * Stays -1 when the platform has no status_bar_height dimension; otherwise onCreate sets it to
     * that height in pixels.
     */
    int statusBarHeight1 = -1;
    private int viewY1 = 0;
    private int viewY2 = 0;
    private int viewY3 = 0;

    public YunShiFragment() {
    }

    public static final Fragment newInstance() {
        YunShiFragment fragment = new YunShiFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the first onResume after creation to load the daily luck. parseData clears the
        // flag once a reply arrives.
        Constants.upMainYunShi = true;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yunshi_layout, null);
        // Registered on the first view creation and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInfo(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YunShiFragment");
        // Reloads only while the flag is still set, so returning to the tab after a successful
        // parse does not refetch. The show-progress URI sent here is later hidden by setUserData's
        // logged-out branch or by parseData's finally block.
        if (Constants.upMainYunShi) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            setUserData();
        }
    }

    /**
     * Chooses what the daily-luck request asks about. Logged out, it requests data for the user
     * string stored by SPUtil and resets the card to placeholders at once. Logged in, it shows the
     * stored avatar and name and requests data for the user's own info. In both cases the card's
     * remaining fields are filled later by parseData when message 3 arrives.
     */
    private void setUserData() {
        if (!UserUtils.isLanded(getContext())) {
            getData(SPUtil.getLockUserStr());
            user_name.setText("小易");
            Bitmap b = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.gyunshi_wenhao);
            ImageSpan span = new ImageSpan(getActivity(), b);
            String defaultText = "添加好友，查看本周贵人，贵人出现在您的周围，常与贵人互动，有助于提升旺运、驱赶霉运。";
            fragment_yunshi_text.setText(defaultText);
            SpannableString spannableString = new SpannableString(defaultText);
            // The text is first set plainly and then appended again with an ImageSpan over chars 0
            // to 42. 42 is the full length of defaultText, so the appended copy is drawn as one
            // gyunshi_wenhao image after the readable sentence.
            spannableString.setSpan(span, 0, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment_yunshi_text.append(spannableString);
            // Logged out, every slot shows the empty-state icon and the "寻找贵人" label. This is the
            // same look setGuiRenContent gives a slot whose id is "0".
            for (int i = 0; i < guiRenIcon.length; i++) {
                guiRenIcon[i].setBackgroundResource(guiRenImgId1[i]);
                guiRenName[i].setText("寻找贵人");
                guiRenName[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.text_num_gray_999));
                guiRenName[i].setBackgroundResource(R.drawable.background56_selector);
            }
            family_yunshi_layout01.setVisibility(View.VISIBLE);
            family_yunshi_layout02.setVisibility(View.GONE);
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        } else {
            UserData mUserData = UserUtils.getUserData(getActivity());
            // An avatar that already starts with "http" is loaded as is. Any other non-empty value
            // is treated as a file name and prefixed with the image host's user path, as parseData
            // also does for family avatars.
            String avater = mUserData.getAppacater();
            if (avater != null && !"".equals(avater)) {
                if (avater.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(avater, user_icon);
                } else {
                    ImageLoader.getInstance().displayImage("http://wap.fortune-app.example/images/user/" + avater, user_icon);
                }
            }
            user_name.setText(mUserData.getUserName());
            getData(mUserData.getUserInfo());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YunShiFragment");
    }

    /**
     * Binds every view, registers this fragment as the click handler, and sizes the banner. It
     * then starts the article request when online and sets up the birthday list. Slot icons are
     * bound in the loop by walking the id arrays, so their lengths must match guiRenName and
     * guiRenIcon.
     */
    private void viewInfo(View view) {
        top_view01 = (ImageView) view.findViewById(R.id.top_view01);
        top_view02 = (ImageView) view.findViewById(R.id.top_view02);
        top_view03 = (LinearLayout) view.findViewById(R.id.top_view03);

        yunshi_layout01 = (LinearLayout) view.findViewById(R.id.yunshi_layout01);
        fragment_yunshi_text = (TextView) view.findViewById(R.id.fragment_yunshi_text);
        open_monthyun = (Button) view.findViewById(R.id.open_monthyun);
        yunshi_subscription_bg = (ImageView) view.findViewById(R.id.yunshi_subscription_bg);

        yunshi_layout02 = (LinearLayout) view.findViewById(R.id.yunshi_layout02);
        user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_date = (TextView) view.findViewById(R.id.user_date);
        user_score = (TextView) view.findViewById(R.id.user_score);
        user_yunshi = (TextView) view.findViewById(R.id.user_yunshi);
        yunShi_yi = (TextView) view.findViewById(R.id.yunShi_yi);
        yunShi_ji = (TextView) view.findViewById(R.id.yunShi_ji);
        user_yunshi_Content = (Button) view.findViewById(R.id.user_yunshi_Content);

        family_yunshi_layout01 = (LinearLayout) view.findViewById(R.id.family_yunshi_layout01);
        add_family01 = (Button) view.findViewById(R.id.add_family01);
        family_yunshi_layout02 = (LinearLayout) view.findViewById(R.id.family_yunshi_layout02);
        familyViewPager = (ViewPager) view.findViewById(R.id.family_content);
        page_prompt = (LinearLayout) view.findViewById(R.id.page_prompt);
        add_family02 = (Button) view.findViewById(R.id.add_family02);

        for (int i = 0; i < guiRenName.length; i++) {
            guiRenName[i] = (TextView) view.findViewById(guiRenNameId[i]);
            guiRenIcon[i] = (ImageView) view.findViewById(guiRenIconId[i]);
            guiRenIcon[i].setOnClickListener(this);
        }
        invite_friends01 = (Button) view.findViewById(R.id.invite_friends01);
        yunshibangdan = (LinearLayout) view.findViewById(R.id.yunshibangdan);
        info_list_top_image = (ImageView) view.findViewById(R.id.info_list_top_image);
        info_list_content = (LinearLayout) view.findViewById(R.id.info_list_content);
        more_info = (TextView) view.findViewById(R.id.more_info);
        // Banner height is 46% of the device width minus 20dp. For example, at 1080px wide and a
        // density of 3, 20dp is 60px, so the height is (1080 − 60) × 0.46 = 469.2, truncated to
        // 469px.
        int width = UnitConverterUtils.getDeviceWidth(getActivity()) - UnitConverterUtils.dip2px(getActivity(), 20);
        ViewGroup.LayoutParams params = info_list_top_image.getLayoutParams();
        params.height = (int) (width * 0.46);
        info_list_top_image.setLayoutParams(params);
        manager = getChildFragmentManager();

        user_name.setOnClickListener(this);
        invite_friends01.setOnClickListener(this);
        add_family01.setOnClickListener(this);
        add_family02.setOnClickListener(this);
        yunshibangdan.setOnClickListener(this);

        fragment_yunshi_text.setOnClickListener(this);
        more_info.setOnClickListener(this);
        user_yunshi_Content.setOnClickListener(this);
        user_icon.setOnClickListener(this);
        yunshi_subscription_bg.setOnClickListener(this);
        open_monthyun.setOnClickListener(this);

        // Offline, no article request starts and nothing retries later, so the article list and
        // banner keep their layout defaults.
        if (CheckNet.isNetworkConnected(getActivity())) {
            GetDataRun infoRun = new GetDataRun();
            new Thread(infoRun).start();
        }
        setBirthdayContent(view);
    }

    /**
     * Wires the birthday card. Its adapter reads friendList directly, so familyListParseData only
     * has to refill that list and notify. The card's two layouts are toggled by whether the list
     * is empty: birthday_layout1 for none, birthday_layout2 for a list.
     */
    private void setBirthdayContent(View view) {
        ((TextView) ViewUtls.find(view, R.id.birthday_title)).setText("好友生日");
        TextView add_Friend = (TextView) ViewUtls.find(view, R.id.add_Friend);
        birthday_layout1 = (LinearLayout) ViewUtls.find(view, R.id.birthday_layout1);
        birthday_layout2 = (LinearLayout) ViewUtls.find(view, R.id.birthday_layout2);
        RecyclerView birthday_list = (RecyclerView) ViewUtls.find(view, R.id.birthday_list);
        Button add_Friend1 = (Button) ViewUtls.find(view, R.id.add_Friend1);
        TextView open_friendList = (TextView) ViewUtls.find(view, R.id.open_friendList);
        add_Friend.setOnClickListener(this);
        add_Friend1.setOnClickListener(this);
        open_friendList.setOnClickListener(this);
        birthday_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        birthday_list.setNestedScrollingEnabled(false);
        birthday_list.setAdapter(mBirthdayAdapter = new BirthdayAdapter(getActivity(), friendList, 1));
        birthday_list.setItemAnimator(new DefaultItemAnimator());
        birthday_list.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));

        birthday_list.setNestedScrollingEnabled(false);
        // This layout manager replaces the one set a few lines above. Only this one is used for
        // measuring and laying out the list.
        birthday_list.setLayoutManager(new LinearLayoutManager(getActivity()) {
            // Height is fixed to five rows, measured from the first item
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // With at least one child, the height becomes five times the first row's measured
                // height; for example, a 60px row gives 300px whatever the item count. With no
                // children it falls back to normal measuring.
                if (getChildCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    measureChild(view, widthSpec, heightSpec);
                    int measuredHeight = view.getMeasuredHeight();
                    int width = View.MeasureSpec.getSize(widthSpec);
                    setMeasuredDimension(width, measuredHeight * 5);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });

        mBirthdayAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                if (view.getId() == R.id.user_icon) {
                    // The position indexes friendList, the same list the adapter renders, so it
                    // stays valid only while that list is not refilled between binding and the
                    // click.
                    Friends data = friendList.get(position);
                    lookFriendsYunShi(data);
                }
            }
        });
        // Loads the birthday list as soon as the card is built; the reply comes back as message 7.
        MemberBirthdayRemindFriendList();
    }

    @Override
    public void onClick(View v) {

        // The switch handles the fixed buttons. The slot icons have no case here and are handled
        // by the loop after it, which runs for every click but matches only the five slot ids.
        switch (v.getId()) {
            case R.id.add_family01:
                MobclickAgent.onEvent(getActivity(), "addFamily01");
                // Constant.FamilyNumber is set by setFamilyContent from the parsed family count.
                // With 21 or more members the invite screen is not opened; below 21 the pager also
                // carries an extra empty page for adding one.
                if (Constant.FamilyNumber < 21) {
                    addFriend(1);
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_family02:
                MobclickAgent.onEvent(getActivity(), "addFamily01");
                if (Constant.FamilyNumber < 21) {
                    addFriend(1);
                } else {
                    Toast.makeText(getActivity(), "家人数已达到上限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.invite_friends01:
                MobclickAgent.onEvent(getActivity(), "addFriend01");
                addFriend(0);
                break;
            // Login-gated. Logged-out users go to the landing chooser, tagged with a string naming
            // where they came from.
            case R.id.yunshibangdan:
                if (UserUtils.isLanded(getActivity())) {
                    Intent intent01 = new Intent(getActivity(), FriendsRanking.class);
                    startActivity(intent01);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    UserUtils.startChooseLanding(getActivity(), "YunShi_FriendsRanking");
                }
                break;
            case R.id.fragment_yunshi_text:
                Intent guiRenStr = new Intent(getActivity(), GuiRunDescription.class);
                startActivity(guiRenStr);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.more_info:
                MobclickAgent.onEvent(getActivity(), "yunShiOpenInformation");
                Intent info = new Intent(getActivity(), InformationActivity.class);
                startActivity(info);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.user_yunshi_Content:
                MobclickAgent.onEvent(getActivity(), "yunShiZhuanYun");
                Intent intent = new Intent(getActivity(), LuckMainActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.user_icon:
                Intent userIconIntent = new Intent(getActivity(), MydataEdit.class);
                startActivity(userIconIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                break;
            case R.id.yunshi_subscription_bg:
                if (!UserUtils.isLanded(getActivity())) {
                    UserUtils.startChooseLanding(getActivity(), "YunShi_subscription");
                }
                break;
            case R.id.open_monthyun:
                LuckMainActivity.start(getContext(), 1);

                break;
            case R.id.add_Friend1:
            case R.id.add_Friend:
                MobclickAgent.onEvent(getActivity(), "card_click6");
                // Logged in, the user picks a source in the add-friend dialog; logged out, the
                // user gets the quick login screen instead.
                if (UserUtils.isLanded(getActivity())) {
                    openDialog();
                } else {
                    QuickLoginRegActivity.start(getActivity(), false);
                }
                break;
            case R.id.open_friendList:
                MobclickAgent.onEvent(getActivity(), "card_click6");
                UserUtils.putUserInfo(getActivity());
                Intent intentBirthday = new Intent(getActivity(), BirthdayListActivity.class);
                startActivity(intentBirthday);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }

        // The slot index i selects guiRunList.get(i). The list is empty until the first parseData,
        // so the size check returns early before data arrives. An id of "0" means no patron was
        // found for that slot, so the click invites friends instead of opening the detail dialog.
        for (int i = 0; i < guiRenIconId.length; i++) {
            if (v.getId() == guiRenIconId[i]) {
                if (UserUtils.isLanded(getActivity())) {
                    if (i >= guiRunList.size()) {
                        return;
                    }
                    GuiRun guiRun = guiRunList.get(i);
                    if ("0".equals(guiRun.getId())) {
                        addFriend(0);
                    } else {
                        showGuiRenDescnDialog(guiRun, i);
                    }
                } else {
                    UserUtils.startChooseLanding(getActivity(), "YunShi_guiRen");
                }
            }
        }
    }

    private RenjiBean chooseBean = null;

    /**
     * Dialog positions map to sources: 0 is the word library in choose mode, 1 the friend chooser,
     * and 2 manual entry. Each source needs a connection, and each result returns through
     * onActivityResult to FriendAdd.
     */
    private void openDialog() {
        new AddFriendDialog(getActivity(), new AddFriendDialog.MyAddFriendDilogInterface() {
            @Override
            public void selectButton(Dialog dialog, int position) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        if (CheckNet.isNetworkConnected(getActivity())) {
                            Intent intent02 = new Intent(getActivity(), WordLibMainActivity.class);
                            intent02.putExtra("isChoose", true);
                            startActivityForResult(intent02, DATA_FROM_BAZIKU);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        } else {
                            ToastUtil.showShortToast("请连接网络");
                        }

                        break;
                    case 1:
                        if (CheckNet.isNetworkConnected(getActivity())) {
                            Intent intent = new Intent(getActivity(), FriendChooseActivity.class);
                            startActivityForResult(intent, DATA_FROM_BAZIKU);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        } else {
                            ToastUtil.showShortToast("请连接网络");
                        }
                        break;
                    case 2:
                        if (CheckNet.isNetworkConnected(getActivity())) {
                            Intent intent02 = new Intent(getActivity(), ManualAddFriendActivity.class);
                            intent02.putExtra("edit", false);
                            startActivityForResult(intent02, ADD_DATA_MANUAL);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        } else {
                            ToastUtil.showShortToast("请连接网络");
                        }
                        break;
                }
            }
        }).show();
    }

    /**
     * Sends the member, device and version ids with source "1" on the shared thread pool. Offline,
     * it only toasts; no progress is shown, so nothing needs hiding.
     */
    private void MemberBirthdayRemindFriendList() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            nameValuePairs.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            nameValuePairs.add(new BasicNameValuePair("source", "1"));
            nameValuePairs.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            friendListRun = new BirthdayRemindFriendRun(nameValuePairs);
            ThreadPoolManager.getsInstance().execute(friendListRun);
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    private List<Friends> friendList = new ArrayList<>();

    /**
     * Calls the MemberBirthdayRemindFriendList service off the UI thread and posts the raw reply
     * string, possibly null, as message 7.
     */
    class BirthdayRemindFriendRun implements Runnable {
        List<NameValuePair> params;

        BirthdayRemindFriendRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData("MemberBirthdayRemindFriendList", params);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 7;
            handler.sendMessage(msg);
        }
    }

    /**
     * Converts the XML reply to JSON and replaces friendList with its List array. An absent or
     * empty array leaves friendList empty and shows the empty-state layout. A null reply only
     * hides progress. A parse failure is printed and leaves the list and layouts as they were.
     */
    private void familyListParseData(String result) {
        System.out.println("生日提醒好友列表: " + result);
        if (result == null) {
            mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            String userInfo = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(userInfo);
            JSONArray listArray = json.optJSONArray("List");
            friendList.clear();
            // friendList is cleared before this check, so a reply without entries empties the list
            // shown by the adapter.
            if (listArray != null && listArray.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Friends>>() {
                }.getType();
                List<Friends> list = gson.fromJson(listArray.toString(), listType);
                friendList.addAll(list);
            }
            if (friendList.size() > 0) {
                birthday_layout1.setVisibility(View.GONE);
                birthday_layout2.setVisibility(View.VISIBLE);
                mBirthdayAdapter.notifyDataSetChanged();
            } else {
                birthday_layout1.setVisibility(View.VISIBLE);
                birthday_layout2.setVisibility(View.GONE);
            }
            if (mListener != null) {
                mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * guirun_id is the slot index, used for the analytics key, image, name label, text and share
     * type. This dialog is only opened for slots whose id is not "0", so lookFriendsYunShi can
     * parse that id as a number.
     */
    private void showGuiRenDescnDialog(final GuiRun guiRun, int guirun_id) {
        MobclickAgent.onEvent(getActivity(), MobclickAgentKey[guirun_id]);
        View view = getActivity().getLayoutInflater().inflate(R.layout.gui_run_diaolg, null);
        ImageView guiRunIcon = (ImageView) view.findViewById(R.id.gui_run_icon);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView guiRunName = (TextView) view.findViewById(R.id.gui_run_name);
        TextView guiRenName = (TextView) view.findViewById(R.id.friend_name);
        TextView guiRunDescn = (TextView) view.findViewById(R.id.gui_run_descn);
        TextView look_gui_ren = (TextView) view.findViewById(R.id.look_gui_ren);
        Button gui_ren_share = (Button) view.findViewById(R.id.gui_ren_share);

        look_gui_ren.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        look_gui_ren.getPaint().setAntiAlias(true);

        guiRunIcon.setBackgroundResource(guiRenImgId3[guirun_id]);
        guiRunName.setText("是" + guiRunNameStr[guirun_id]);
        guiRenName.setText(guiRun.getName());
        String guiRenName1 = guiRun.getName();
        // For example, a patron named 小明 in slot 0 gets "经星辰命理…您的亲友小明是本周的帮扶贵人…" with six leading
        // spaces as an indent.
        String guiRunDescnStr = "      " + description[guirun_id].replace("XXX", guiRenName1);
        guiRunDescn.setText(guiRunDescnStr);
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        look_gui_ren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookFriendsYunShi(guiRun);
            }
        });
        gui_ren_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "connectionGuiRun");
                // Shares the server's title, description and URL for this patron together with the
                // slot's share type and the patron's id, then closes the dialog.
                new ShareUtils(getActivity()).share_WxFriendByGuiRen(guiRun.getShareTitle(),
                        guiRun.getShareDescn(), guiRun.getShareUrl(), guiRunType[guirun_id], guiRun.getId());
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts one daily-luck request for the given user string on a new thread. The reply arrives
     * as message 3 and is handled by parseData. Offline, it shows the open-network prompt; any
     * exception while building the request is only printed.
     */
    public void getData(String userString) {
        try {
            if (CheckNet.isNetworkConnected(getActivity())) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userString", userString);
                params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(getActivity()));
                params.put("memberId", HttpUtilBySofeIOS.getMemberId(getActivity()));
                params.put("source", "1");
                params.put("version", HttpUtilBySofeIOS.getVersion(getActivity()));
                isRun = true;
                MyDailyLuckRun myDailyLuckRun = new MyDailyLuckRun(params);
                new Thread(myDailyLuckRun).start();
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one MyDailyLuck201708 request and posts the SoapObject, which may be null, as message
     * 3. The body clears isRun after sending, so the loop makes a single pass unless isRun was set
     * again in the meantime.
     */
    class MyDailyLuckRun implements Runnable {
        Map<String, Object> params;

        MyDailyLuckRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            while (isRun) {
                SoapObject obj = HttpUtilBySofeIOS.GetData("MyDailyLuck201708", params);
                Message msg = handler.obtainMessage();
                msg.obj = obj;
                msg.what = 3;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Calls the MemberBirthdayRemindFriendAdd service off the UI thread and posts the raw reply
     * string as message 6.
     */
    class FriendAddRun implements Runnable {
        List<NameValuePair> params;

        FriendAddRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String result = SharedWebServerData.GetIosWebData("MemberBirthdayRemindFriendAdd", params);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }

    /**
     * Fills the daily-luck card, family pager, patron slots and several shared settings from one
     * SOAP reply. Fields are read in sequence, so the first missing or malformed property throws
     * and everything after it stays unfilled. Only replies that reach the try hide the progress
     * indicator through finally, including those whose parsing throws.
     */
    private void parseData(SoapObject UserFiend) {
        if (UserFiend == null) {
            return;
        }
        try {
            // Cleared as soon as a non-null reply arrives, before any field is parsed, so even a
            // reply that fails to parse stops onResume from refetching.
            Constants.upMainYunShi = false;
            System.out.println("个人运势: " + UserFiend.toString());

            String User_Name = UserFiend.getProperty("Name").toString();
            String userScore = UserFiend.getProperty("Score").toString();
            String userDateStr = UserFiend.getProperty("GongLiString").toString();
            String userDateStr2 = UserFiend.getProperty("NongLiString").toString();
            String week = UserFiend.getProperty("WeekName").toString();
            String userCommentStr = UserFiend.getProperty("LuckyString").toString();
            String friendNumber = UserFiend.getProperty("FriendCount").toString();
            String friendDescn = UserFiend.getProperty("GuiRenDescn").toString();

            // Throws NumberFormatException for a non-numeric count; the catch then skips the rest
            // of the parse.
            Constant.friendNumber = Integer.parseInt(friendNumber);

            // Joins the Goods items with "、" and drops the trailing separator. For example, items
            // A and B build "A、B、", which becomes "A、B". No items give an empty string.
            SoapObject soapGoods = (SoapObject) UserFiend.getProperty("Goods");
            StringBuffer bufferGoods = new StringBuffer();
            for (int i = 0; i < soapGoods.getPropertyCount(); i++) {
                bufferGoods.append(soapGoods.getProperty(i).toString() + "、");
            }
            String soapGoodsStr = bufferGoods.toString();
            if (soapGoodsStr.length() > 0) {
                soapGoodsStr = soapGoodsStr.substring(0, soapGoodsStr.length() - 1);
            }
            yunShi_yi.setText(soapGoodsStr);

            SoapObject soapBads = (SoapObject) UserFiend.getProperty("Bads");
            StringBuffer bufferBads = new StringBuffer();
            for (int i = 0; i < soapBads.getPropertyCount(); i++) {
                bufferBads.append(soapBads.getProperty(i).toString() + "、");
            }
            String soapBadsStr = bufferBads.toString();
            if (soapBadsStr.length() > 0) {
                soapBadsStr = soapBadsStr.substring(0, soapBadsStr.length() - 1);
            }
            yunShi_ji.setText(soapBadsStr);

            // A finished activity sets both novice flags. Otherwise a next action that is neither
            // empty nor "anyType{}" sets only the daily-luck flag.
            String activityFinish = UserFiend.getProperty("ActivityFinish").toString();
            String nextAction = UserFiend.getProperty("NextAction").toString();
            if (activityFinish != null && "true".equals(activityFinish)) {
                SharedPreferences sp = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                sp.edit().putBoolean("NoviceActivityFinish", true).putBoolean("NoviceActivityDailyLuck", true).commit();
            } else if (nextAction != null && !"".equals(nextAction) && !"anyType{}".equals(nextAction)) {
                SharedPreferences sp = getActivity().getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
                sp.edit().putBoolean("NoviceActivityDailyLuck", true).commit();
            }
            String AddFriendUrl = UserFiend.getProperty("AddFriendUrl").toString();
            String AddFriendTitle = UserFiend.getProperty("AddFriendTitle").toString();
            String AddFirendShareTitle = UserFiend.getProperty("AddFirendShareTitle").toString();
            String AddFirendShareDescn = UserFiend.getProperty("AddFirendShareDescn").toString();
            // The add-friend share settings in Constant are replaced only when the reply has a
            // non-empty URL; otherwise the previous values stay.
            if (AddFriendUrl != null && !"".equals(AddFriendUrl)) {
                Constant.AddFriendUrl = AddFriendUrl;
                Constant.AddFriendTitle = AddFriendTitle;
                Constant.AddFirendShareTitle = AddFirendShareTitle;
                Constant.AddFirendShareDescn = AddFirendShareDescn;
            }

            // With at least one family member, the pager layout replaces the empty-state layout
            // and mFamilyList is rebuilt from the reply. With none, the empty-state layout is
            // shown and mFamilyList keeps whatever it held before.
            SoapObject AppFamily = (SoapObject) UserFiend.getProperty("AppFamilyList");
            if (AppFamily.getPropertyCount() > 0) {
                family_yunshi_layout01.setVisibility(View.GONE);
                family_yunshi_layout02.setVisibility(View.VISIBLE);
                mFamilyList.clear();
                for (int i = 0; i < AppFamily.getPropertyCount(); i++) {
                    SoapObject obj = (SoapObject) AppFamily.getProperty(i);
                    Family family = new Family();
                    family.setId(Integer.parseInt(obj.getProperty("Id").toString()));
                    family.setName(obj.getProperty("Name").toString());
                    String Avatar = obj.getProperty("Avatar").toString();
                    // An empty or "anyType{}" avatar is stored unchanged, and a full http URL is
                    // kept as is. Any other value is treated as a file name under the image host's
                    // user path.
                    if (!"".equals(Avatar) && !"anyType{}".equals(Avatar)) {
                        if (!Avatar.startsWith("http")) {
                            Avatar = "http://wap.fortune-app.example/images/user/" + Avatar;
                        }
                    }
                    family.setAvatar(Avatar);
                    family.setUserString(obj.getProperty("UserString").toString());
                    family.setScore(obj.getProperty("Score").toString());
                    family.setMonthName(obj.getProperty("MonthName").toString());
                    String famCycle = obj.getProperty("Cycle").toString();
                    family.setCycle(famCycle);
                    family.setWarn(obj.getProperty("Warn").toString());
                    family.setSwingText(obj.getProperty("SwingText").toString());
                    family.setWuXing(obj.getProperty("WuXing").toString());
                    family.setQiYun(Boolean.parseBoolean(obj.getProperty("QiYun").toString()));
                    family.setPassYun(Boolean.parseBoolean(obj.getProperty("PassYun").toString()));
                    String QiYunStr = obj.getProperty("QiYunStr").toString();
                    family.setStatus(obj.getProperty("Status").toString());
                    family.setQiYunStr(QiYunStr);
                    family.setIsFree(Integer.parseInt(obj.getProperty("IsFree").toString()));
                    String nongLiMonth = obj.getProperty("NongLiMonth").toString();
                    family.setNongLiMonth(nongLiMonth);
                    // Overwritten for each member, so after the loop monthDate is built from the
                    // last member. For example, NongLiMonth "八月" and Cycle "9.7-10.7" give
                    // "八月(9.7-10.7)". Every page in setFamilyContent receives this one value.
                    monthDate = nongLiMonth + "(" + famCycle + ")";
                    family.setIsLock(Integer.parseInt(obj.getProperty("IsLock").toString()));
                    family.setEditCount(Integer.parseInt(obj.getProperty("EditCount").toString()));
                    family.setStartDate(obj.getProperty("StartDate").toString());

                    SoapObject familyShenList = (SoapObject) obj.getProperty("FamilyJiXiongShenList");
                    List<YSXingSheng> list = new ArrayList<YSXingSheng>();
                    for (int l = 0; l < familyShenList.getPropertyCount(); l++) {
                        SoapObject jixiongsheng = (SoapObject) familyShenList.getProperty(l);
                        YSXingSheng xingsheng = new YSXingSheng();
                        xingsheng.setIndex(Integer.parseInt(jixiongsheng.getProperty("Index").toString()));
                        xingsheng.setJiShen(Boolean.parseBoolean(jixiongsheng.getProperty("IsJiShen").toString()));
                        list.add(xingsheng);
                    }

                    family.setList(list);
                    mFamilyList.add(family);
                }

                // monthPayList is only replaced when the reply lists pay months. An empty list
                // keeps the previous entries, and all family pages share this one list.
                SoapObject payMonth = (SoapObject) UserFiend.getProperty("PayFamilyMonthList");
                if (payMonth.getPropertyCount() > 0) {
                    monthPayList.clear();
                    for (int i = 0; i < payMonth.getPropertyCount(); i++) {
                        MonthPayData mMonthPayData = new MonthPayData();
                        SoapObject pay = (SoapObject) payMonth.getProperty(i);
                        mMonthPayData.setType(Integer.parseInt(pay.getProperty("Type").toString()));
                        mMonthPayData.setCredit(Integer.parseInt(pay.getProperty("Credit").toString()));
                        mMonthPayData.setCycle(pay.getProperty("Cycle").toString());
                        mMonthPayData.setEndDate(pay.getProperty("EndDate").toString());
                        mMonthPayData.setCanBuy(Boolean.parseBoolean(pay.getProperty("CanBuy").toString()));
                        monthPayList.add(mMonthPayData);
                    }
                }
                setFamilyContent();
            } else {
                family_yunshi_layout01.setVisibility(View.VISIBLE);
                family_yunshi_layout02.setVisibility(View.GONE);
            }
            // Saves the family order id and its add count under fixed preference keys. A
            // non-numeric AddCount throws here and skips the patron slots and card text below.
            SoapObject order = (SoapObject) UserFiend.getProperty("AppFamilyOrder");
            String familyOrder = order.getProperty("Id").toString();
            String familyLockNumber = order.getProperty("AddCount").toString();
            SharedPreferencesUtil.putString(getActivity(), "family_lock_order", familyOrder);
            SharedPreferencesUtil.putInt(getActivity(), "family_lock_number", Integer.parseInt(familyLockNumber));
            // The add order fixes each patron's slot index: BangFu 0, ZhuanYun 1, CaiXi 2, FuDe 3,
            // ShiLu 4. It must match guiRunNameStr, the image arrays and guiRenIconId.
            guiRunList.clear();
            SoapObject BangFu = (SoapObject) UserFiend.getProperty("BangFu");
            guiRunList.add(analysisGuiRun(BangFu));
            SoapObject ZhuanYun = (SoapObject) UserFiend.getProperty("ZhuanYun");
            guiRunList.add(analysisGuiRun(ZhuanYun));
            SoapObject CaiXi = (SoapObject) UserFiend.getProperty("CaiXi");
            guiRunList.add(analysisGuiRun(CaiXi));
            SoapObject FuDe = (SoapObject) UserFiend.getProperty("FuDe");
            guiRunList.add(analysisGuiRun(FuDe));
            SoapObject ShiLu = (SoapObject) UserFiend.getProperty("ShiLu");
            guiRunList.add(analysisGuiRun(ShiLu));
            setGuiRenContent(friendDescn);
            user_name.setText(User_Name);
            user_score.setText(userScore);
            if (Integer.parseInt(userScore) >= 40) {
                user_score.setBackgroundResource(R.drawable.bg_search_normal96);
            } else {
                user_score.setBackgroundResource(R.drawable.bg_search_normal96);
            }
            user_date.setText(userDateStr + "  " + week);
            user_yunshi.setText("        " + userCommentStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * Paints each slot from guiRunList as found or empty. bool_stat records whether any slot is
     * found; if none is, the server's description is replaced by the default invite text. The
     * chosen text is then shown once plainly and once as an image span, as in setUserData.
     */
    private void setGuiRenContent(String friendDescn) {
        boolean bool_stat = false;
        for (int i = 0; i < guiRunList.size(); i++) {
            GuiRun mGuiRun = guiRunList.get(i);
            if (!"0".equals(mGuiRun.getId())) {
                guiRenIcon[i].setBackgroundResource(guiRenImgId2[i]);
                guiRenName[i].setText(mGuiRun.getName());
                guiRenName[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                guiRenName[i].setBackgroundResource(R.mipmap.quan);
                bool_stat = true;
            } else {
                guiRenIcon[i].setBackgroundResource(guiRenImgId1[i]);
                guiRenName[i].setText("寻找贵人");
                guiRenName[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.text_num_gray_999));
                guiRenName[i].setBackgroundResource(R.drawable.background56_selector);
            }
        }
        // Without any found patron, show the default hint instead of the server text
        if (!bool_stat) {
            friendDescn = "添加好友，查看本周贵人，贵人出现在您的周围，常与贵人互动，有助于提升旺运、驱赶霉运。";
        }
        Bitmap b = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.gyunshi_wenhao);
        ImageSpan span = new ImageSpan(getActivity(), b);
        fragment_yunshi_text.setText(friendDescn);
        SpannableString spannableString = new SpannableString(friendDescn);
        // The span covers the whole appended copy, so it renders as one gyunshi_wenhao image after
        // the text whatever the text's length.
        spannableString.setSpan(span, 0, friendDescn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment_yunshi_text.append(spannableString);
    }

    /**
     * Copies one patron's SOAP fields into a GuiRun. For an id of "0" (no patron), the share URL
     * and user string are set empty and the share title and description are neither read nor set.
     * Other ids read all four, so those replies must carry every share field.
     */
    private GuiRun analysisGuiRun(SoapObject obj) {
        GuiRun mGuiRun = new GuiRun();
        String mGuiRunId = obj.getProperty("Id").toString();
        mGuiRun.setId(obj.getProperty("Id").toString());
        mGuiRun.setName(obj.getProperty("Name").toString());
        mGuiRun.setGuiRenName(obj.getProperty("GuiRenName").toString());
        mGuiRun.setAvatar(obj.getProperty("Avatar").toString());
        mGuiRun.setDescn(obj.getProperty("Descn").toString());
        if ("0".equals(mGuiRunId)) {
            mGuiRun.setShareUrl("");
            mGuiRun.setUserString("");
        } else {
            mGuiRun.setShareUrl(obj.getProperty("ShareUrl").toString());
            mGuiRun.setUserString(obj.getProperty("UserString").toString());
            mGuiRun.setShareTitle(obj.getProperty("ShareTitle").toString());
            mGuiRun.setShareDescn(obj.getProperty("ShareDescn").toString());
        }
        return mGuiRun;
    }

    private List<GuiRun> guiRunList = new ArrayList<>();
    private List<MonthPayData> monthPayList = new ArrayList<>();

    private List<Fragment> familyList = null;
    private int familPosition = 0;
    private int currentItem = 0;
    float mPosY = 0;
    float mCurPosY = 0;

    /**
     * Rebuilds the pager: one FamilyFragment per member, plus one empty page (null family) while
     * there are fewer than 21 members. For example, 3 members give 4 pages and 4 dots. A new
     * adapter replaces the old one, and the last selected page, kept in familPosition, is
     * restored.
     */
    private void setFamilyContent() {
        Constant.FamilyNumber = mFamilyList.size();
        familyList = new ArrayList<>();
        for (int i = 0; i < mFamilyList.size(); i++) {
            Family mFamily = mFamilyList.get(i);
            familyList.add(FamilyFragment.newInstance(mFamily, monthDate, monthPayList));
        }
        if (mFamilyList.size() < 21) {
            familyList.add(FamilyFragment.newInstance(null, monthDate, monthPayList));
        }
        loadPositionImage(familyList.size());
        manager = getChildFragmentManager();
        familAdapter = new MyFamilyAdapter(manager);
        familyViewPager.setAdapter(familAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby family pages
        // are not rebuilt while swiping.
        familyViewPager.setOffscreenPageLimit(3);
        if (familPosition > 0) {
            familyViewPager.setCurrentItem(familPosition);
        }
        familyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                familPosition = arg0;
                changePositionImage(familyList.size(), arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Opens the friend's fortune screen with the patron's numeric id, user string and avatar. The
     * id must parse as an int; callers reach this only for patrons whose id is not "0".
     */
    private void lookFriendsYunShi(GuiRun guiRun) {
        int user_id = Integer.parseInt(guiRun.getId());
        Intent intent = new Intent(getActivity(), FriendsYunShi.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("friend_UserString", guiRun.getUserString());
        intent.putExtra("friend_Avatar", guiRun.getAvatar());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * The same screen opened from a birthday-list row. Here the id comes from Friends directly
     * without parsing.
     */
    private void lookFriendsYunShi(Friends data) {
        Intent intent = new Intent(getActivity(), FriendsYunShi.class);
        intent.putExtra("user_id", data.getId());
        intent.putExtra("friend_UserString", data.getUserString());
        intent.putExtra("friend_Avatar", data.getAvatar());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Draws one dot per pager page with the first highlighted, matching a pager that starts at
     * page 0.
     */
    protected void loadPositionImage(int size) {
        page_prompt.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setPadding(10, 10, 10, 10);
            if (i == 0) {
                imageView.setImageResource(R.mipmap.friend_point01);
            } else {
                imageView.setImageResource(R.mipmap.friend_point02);
            }
            page_prompt.addView(imageView);
        }
    }

    /**
     * Highlights the selected page's dot and dims the rest. size must not exceed the number of
     * dots loadPositionImage added.
     */
    public void changePositionImage(int size, int selectItem) {
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) page_prompt.getChildAt(i);
            if (i != selectItem) {
                imageView.setImageResource(R.mipmap.friend_point02);
            } else {
                imageView.setImageResource(R.mipmap.friend_point01);
            }
        }
    }

    /**
     * add_type 1 always opens InviteFriends. Type 0 opens InviteContacts the first time and stores
     * open_invite_contacts = 1, so every later type 0 call opens InviteFriends. The type is passed
     * on as the open_type extra. Logged-out users go to the landing chooser instead.
     */
    private void addFriend(int add_type) {
        if (UserUtils.isLanded(getActivity())) {
            Intent intent = new Intent();
            if (add_type == 1) {
                intent.setClass(getActivity(), InviteFriends.class);
            } else {
                int open_invite_contacts = SharedPreferencesUtil.getInt(getActivity(), "open_invite_contacts");
                if (open_invite_contacts > 0) {
                    intent.setClass(getActivity(), InviteFriends.class);
                } else {
                    intent.setClass(getActivity(), InviteContacts.class);
                    SharedPreferencesUtil.putInt(getActivity(), "open_invite_contacts", 1);
                }
            }
            intent.putExtra("open_type", add_type);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else {
            UserUtils.startChooseLanding(getActivity(), "YunShi_addFriend");
        }
    }

    /**
     * Pages come straight from familyList, which setFamilyContent rebuilds before creating each
     * new adapter. The state adapter saves and destroys pages that leave the offscreen range
     * instead of keeping them all.
     */
    public class MyFamilyAdapter extends FragmentStatePagerAdapter {
        public MyFamilyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return familyList.get(position);
        }

        @Override
        public int getCount() {
            return familyList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes return a RenjiBean under "data" and go through the same add call.
        // chooseBean keeps the last one chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DATA_FROM_BAZIKU) {
                RenjiBean bean = (RenjiBean) data.getSerializableExtra("data");
                FriendAdd(chooseBean = bean);
            }

            if (requestCode == ADD_DATA_MANUAL) {
                RenjiBean bean = (RenjiBean) data.getSerializableExtra("data");
                FriendAdd(chooseBean = bean);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int listHeight;

    /**
     * Posts the chosen person's data (bazi as userString, headUrl as avatar) with the member and
     * device ids to the add service on the thread pool. Progress is shown here and the reply
     * arrives as message 6.
     */
    private void FriendAdd(RenjiBean bean) {
        if (CheckNet.isNetworkConnected(getActivity())) {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("userString", bean.bazi));
            nameValuePairs.add(new BasicNameValuePair("avatar", bean.headUrl));
            nameValuePairs.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            nameValuePairs.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            nameValuePairs.add(new BasicNameValuePair("source", "1"));
            nameValuePairs.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));
            mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            addFriendRun = new FriendAddRun(nameValuePairs);
            ThreadPoolManager.getsInstance().execute(addFriendRun);
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Status 1 means added: it toasts, shows progress and refreshes the birthday list, whose reply
     * (message 7) hides progress again. Status -1 means already added; anything else is a failure.
     * In every parsed case progress is hidden at the end, even right after the success branch
     * showed it.
     */
    private void addFamilyParseData(String result) {
        System.out.println("添加生日: " + result);
        if (result == null) {
            mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {
            String userInfo = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("添加友: " + userInfo);
            JSONObject json = new JSONObject(userInfo);
            int Status = json.optInt("Status");
            int Id = json.optInt("Id");
            if (Status == 1) {
                Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_LONG).show();
                mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
                MemberBirthdayRemindFriendList();
            } else if (Status == -1) {
                Toast.makeText(getActivity(), "已添加过", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_LONG).show();
            }
            if (mListener != null) {
                mListener.onFragmentInteraction(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a progress URI to the host only while attached; the listener is null before
     * onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement the listener. Any other context throws at attach time, so this
     * fragment cannot be placed in other activities.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Pairs with the registration in onCreateView. A view recreated without a new fragment
     * instance finds it already registered and skips registering again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted object but reacts only to the login-success and logout strings,
     * reloading the birthday list for the new account state.
     */
    @Subscribe
    public void onEvent(Object info) {
        if (info instanceof String) {
            if ("yiqi.bazi.app.login.success.broast".equals(info) || "yiqi.bazi.loginOut_app".equals(info)) {
                MemberBirthdayRemindFriendList();
            }
        }
    }

    /**
     * Fetches the article list and banner off the UI thread and posts the raw JSON string,
     * possibly null, as message 0.
     */
    class GetDataRun implements Runnable {
        @Override
        public void run() {
            String result = WebServiceInfoData.GetAppArticleList(getContext(), 1, 2, 0);
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Every worker in this class posts here, so all parsing and view updates run on that thread
     * and not on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData01(result);
                    break;
                case 3:
                    SoapObject soap = (SoapObject) msg.obj;
                    parseData(soap);
                    break;
                case 6:
                    Bundle bundle6 = msg.getData();
                    String result6 = bundle6.getString("result");
                    addFamilyParseData(result6);
                    break;
                case 7:
                    Bundle bundle7 = msg.getData();
                    String result7 = bundle7.getString("result");
                    familyListParseData(result7);
                    break;
            }
        }
    };

    private void parseData01(String result) {
        if (result == null) {
            // Code 2 matches no case in handleMessage, so a null result leaves the article list
            // and banner as they were.
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            System.out.println(result);
            JSONObject json = new JSONObject(result);
            JSONArray listArray = json.optJSONArray("listBase");
            List<InfoBean> list = new ArrayList<InfoBean>();
            if (listArray.length() > 0) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<InfoBean>>() {
                }.getType();
                list = gson.fromJson(listArray.toString(), listType);
                setInfoContext(list);
            }

            // The banner click is chosen by adBase.Type. "News" opens the article whose id is in
            // Detail, "Link" opens Detail as a URI with a view intent, and "Expert" does nothing.
            // A missing listBase or adBase throws and the catch skips the rest.
            JSONObject adJson = json.optJSONObject("adBase");
            final String ImageTypes = adJson.optString("Type");
            final String ImageDetails = adJson.optString("Detail");
            String ImageSource = adJson.optString("Image");

            DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.mall_cbg)
                    .showImageForEmptyUri(R.mipmap.mall_cbg).showImageOnFail(R.mipmap.mall_cbg)
                    .cacheInMemory(true).cacheOnDisc(true).build();

            ImageLoader.getInstance().displayImage(ImageSource.toString(), info_list_top_image, options);
            info_list_top_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "yunShiInformationTop");
                    if ("News".equals(ImageTypes)) {
                        Intent intent = new Intent(getActivity(), InformationText.class);
                        intent.putExtra("target_id", ImageDetails);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                    } else if ("Expert".equals(ImageTypes)) {

                    } else if ("Link".equals(ImageTypes)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ImageDetails));
                        startActivity(intent);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the article rows with one inflated item per entry. A thumbnail is loaded only when
     * the entry has one, with the content image base path prepended; otherwise the item keeps its
     * layout default.
     */
    private void setInfoContext(List<InfoBean> list) {
        info_list_content.removeAllViews();
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ex_icon_coffe)
                .showImageForEmptyUri(R.mipmap.ex_icon_coffe).showImageOnFail(R.mipmap.ex_icon_coffe)
                .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();

        for (int i = 0; i < list.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.info_list_item_mina, null);
            ImageView info_list_item_image = (ImageView) item.findViewById(R.id.info_list_item_image);
            TextView info_list_name = (TextView) item.findViewById(R.id.info_list_name);
            TextView info_list_summary = (TextView) item.findViewById(R.id.info_list_summary);
            TextView info_list_Comment = (TextView) item.findViewById(R.id.info_list_Comment);
            final InfoBean mInfoBean = list.get(i);
            info_list_name.setText(mInfoBean.getTitle());
            if (mInfoBean.getThumbImage() != null && !"".equals(mInfoBean.getThumbImage())) {
                ImageLoader.getInstance().displayImage("http://admin.fortune-app.example/Content/Images" +
                        mInfoBean.getThumbImage(), info_list_item_image, options);
            }
            info_list_summary.setText(mInfoBean.getDescr());
            info_list_Comment.setText(mInfoBean.getComment() + "评");
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The event name ends with the row index. For example, the first article logs
                    // "yunShiInformation0" and the second "yunShiInformation1".
                    MobclickAgent.onEvent(getActivity(), "yunShiInformation" + index);
                    Intent intent = new Intent(getActivity(), InformationText.class);
                    intent.putExtra("target_id", mInfoBean.getArticleId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
                }
            });
            info_list_content.addView(item);
        }
    }
}
