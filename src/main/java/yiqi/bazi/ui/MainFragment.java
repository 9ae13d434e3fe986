package yiqi.bazi.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.CollectionCompletedDialog;
import com.talvirio.bazi.monthlycardlibrary.ui.GoodLuckCardDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.adapter.MainSearchAdapter;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.appbusiness.LookActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.ben.SearchBen;
import selnovio.com.mylibrary.common.CommItemDecoration;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ClipboardUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * A simple {@link Fragment} subclass. Activities that create an instance of this fragment must implement the {@link
 * OnFragmentInteractionListener} interface to handle interaction events. Use the {@link MainFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;
    ShowCalendarDialog caDialog;
    private int userType;
    private int labelType;
    private String userInfo;
    private int position;
    private UsingBean bean;
    private ImageView main_input_history;

    private EditText main_input_name;
    private TextView main_input_sex;
    private TextView main_birth;
    private Button main_start;
    private ImageView baziku_icon;
    private TextView main_title_text;
    private LinearLayout main_search_layout;
    private RelativeLayout top_bar_layout;
    private ImageView bg_shadow;
    private int maxHeight; //设置标题最大高度
    private int minHeight = 40; //设置标题最小高度
    private int maxSize = 22; //设置标题最大文字大小
    private int minSize = 16; //设置标题最小文字大小
    private int onTextSize = maxSize; //默认文字大小
    private int maxPadLeft = 15; //向左最大间距
    private int padLeft = maxPadLeft; //向左默认间距

    private NestedScrollView nested_scrollView;

    private TextView more_info;

    //查询字段
    private EditText main_search;
    private ImageView iv_clear;
    private RelativeLayout search_layout;
    private RecyclerView search_recyclerView;
    private LinearLayout notData_layout;
    private TextView tv_to_main;


    private LinearLayout top_bar, top_bar2;

    private ImageView iv_mry1;
    private GifImageView iv_mry2;
    private LinearLayout ll_mry;
    private LinearLayout ll_mry_content;
    private TextView tv_mry_day;
    private TextView tv_mry_text;

    private GifImageView main_article_ad;

    //适配器
    private MainSearchAdapter mAdapter;
    private List<SearchBen> mSearchList = new ArrayList<SearchBen>();


    //排盘布局页
    private LinearLayout ll_fragemtn1, ll_fragemtn2, ll_fragemtn3;


    private Button[] buttons = new Button[4];
    private View[] views = new View[4];
    private int[] topBars = new int[]{R.id.recommend, R.id.daily_fortune, R.id.numerology_information, R.id.lucky_goods};
    private int[] topBarsView = new int[]{R.id.recommend_view, R.id.daily_fortune_view, R.id.numerology_information_view, R.id.lucky_goods_view};

    /**
     * param1 becomes userType, where 1 shows top_bar2 and anything else shows top_bar with
     * scroll-driven tab styling. param2 becomes labelType.
     */
    public static MainFragment newInstance(int param1, int param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userType = getArguments().getInt(ARG_PARAM1);
            labelType = getArguments().getInt(ARG_PARAM2);
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        caDialog = new ShowCalendarDialog();
        // Replaces the raw field defaults with pixel values for this screen. padLeft starts equal
        // to maxPadLeft, so the title begins fully padded. maxSize and minSize stay as text sizes,
        // which setTextSize reads as sp.
        this.maxHeight = UnitConverterUtils.dip2px(getContext(), 62);
        this.minHeight = UnitConverterUtils.dip2px(getContext(), 45);
        this.padLeft = this.maxPadLeft = UnitConverterUtils.dip2px(getContext(), 15);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        viewInfo(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        userDataInfo();
        if (getActivity().findViewById(R.id.history_view) != null)
            getActivity().findViewById(R.id.history_view).setVisibility(View.GONE);

        if (getActivity() != null && (getActivity() instanceof MainCardActivity)) {
            int index = ((MainCardActivity) getActivity()).getFragmentIndex();
            // The clipboard is checked on the first resume, or when the app comes back from
            // background while MainCardActivity shows tab 0. The flag is reset so a single return
            // triggers only one check.
            if (isFirst || (index == 0 && SelnoVioApplication.isBackground)) {
                Clipboard();
                SelnoVioApplication.isBackground = false;
            }
        }
        // Goes through the handler, so the scroll view becomes focusable after the current resume
        // work rather than during it.
        myHandler.sendEmptyMessage(2);
        isFirst = false;
    }

    public void UPFocusable() {
        myHandler.sendEmptyMessage(2);
    }


    //清空查询框
    public void clearSearch() {
        main_search.setText("");
    }

    private void viewInfo(View view) {
        main_input_history = view.findViewById(R.id.main_input_history);
        main_input_name = view.findViewById(R.id.main_input_name);
        main_input_sex = view.findViewById(R.id.main_input_sex);
        main_birth = view.findViewById(R.id.main_input_birth);
        main_start = view.findViewById(R.id.main_input_start);


        main_title_text = (TextView) ViewUtls.find(view, R.id.main_title_text);
        main_search_layout = (LinearLayout) ViewUtls.find(view, R.id.main_search_layout);
        top_bar_layout = (RelativeLayout) ViewUtls.find(view, R.id.top_bar_layout);
        bg_shadow = (ImageView) ViewUtls.find(view, R.id.bg_shadow);
        baziku_icon = (ImageView) ViewUtls.find(view, R.id.baziku_icon);
        main_search = (EditText) ViewUtls.find(view, R.id.main_search);
        iv_clear = (ImageView) ViewUtls.find(view, R.id.iv_clear);
        search_layout = (RelativeLayout) ViewUtls.find(view, R.id.search_layout);
        search_recyclerView = (RecyclerView) ViewUtls.find(view, R.id.search_recyclerView);
        notData_layout = (LinearLayout) ViewUtls.find(view, R.id.notData_layout);
        tv_to_main = (TextView) ViewUtls.find(view, R.id.tv_to_main);

        tv_to_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });
        tv_to_main.setVisibility(View.VISIBLE);
        more_info = (TextView) ViewUtls.find(view, R.id.more_info);
        top_bar = (LinearLayout) ViewUtls.find(view, R.id.top_bar);
        top_bar2 = (LinearLayout) ViewUtls.find(view, R.id.top_bar2);
        nested_scrollView = (NestedScrollView) ViewUtls.find(view, R.id.nested_scrollView);
        iv_mry1 = (ImageView) ViewUtls.find(view, R.id.iv_mry1);
        iv_mry2 = (GifImageView) ViewUtls.find(view, R.id.gif_mry2);

        // Default image. setDayLuckAlert runs after this and may replace it with the configured
        // one.
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.morning_fortune, iv_mry2);

        ll_mry = (LinearLayout) ViewUtls.find(view, R.id.ll_mry);
        ll_mry_content = (LinearLayout) ViewUtls.find(view, R.id.ll_mry_content);
        tv_mry_day = (TextView) ViewUtls.find(view, R.id.tv_mry_day);
        tv_mry_text = (TextView) ViewUtls.find(view, R.id.tv_mry_text);

        main_article_ad = (GifImageView) ViewUtls.find(view, R.id.main_article_ad);



        //排盘布局页
        ll_fragemtn1 = (LinearLayout) ViewUtls.find(view, R.id.ll_fragemtn1);
        ll_fragemtn2 = (LinearLayout) ViewUtls.find(view, R.id.ll_fragemtn2);
        ll_fragemtn3 = (LinearLayout) ViewUtls.find(view, R.id.ll_fragemtn3);

        iv_mry1.setOnClickListener(this);
        iv_mry2.setOnClickListener(this);
        ll_mry_content.setOnClickListener(this);

        // Must run after ll_mry and iv_mry2 are looked up above.
        setDayLuckAlert();


        // buttons, views, topBars and topBarsView share indexes 0 to 3, and index i is the tab
        // position.
        for (int i = 0; i < topBars.length; i++) {
            buttons[i] = (Button) ViewUtls.find(view, topBars[i]);
            buttons[i].setOnClickListener(this);
            views[i] = ViewUtls.find(view, topBarsView[i]);
        }

        nested_scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // showType makes the tab style switch run once per crossing of the top, not on
                // every scroll event. The switch applies only when userType is 0.
                if (scrollY == 0) {
                    bg_shadow.setVisibility(View.GONE);
                    if (userType == 0 && showType == 1) {
                        showType = 0;
                        setTabContentByTop();
                    }
                } else {
                    if (userType == 0 && showType == 0) {
                        showType = 1;
                        setTabContentNotTop();
                    }
                    bg_shadow.setVisibility(View.VISIBLE);
                    // Hysteresis: the header shrinks only after the content has scrolled more than
                    // 10 px down since the last step, and grows only after more than 6 px up.
                    // downYPoint moves only when a step fires, so small moves add up. For example,
                    // from 100 a scroll to 111 shrinks and records 111, and a later scroll to 104
                    // (-7) grows.
                    if (scrollY - downYPoint > 10) {
                        downYPoint = scrollY;
                        measureHeaderView(3);
                    } else if (scrollY - downYPoint < -6) {
                        downYPoint = scrollY;
                        measureHeaderView(-3);
                    }
                }
                View contentView = v.getChildAt(0);
                int contentHeight = contentView.getMeasuredHeight();
                int containerHeight = v.getMeasuredHeight();
            }
        });

        setUserShowContent();
        setSearchView();

        main_input_history.setOnClickListener(this);
        main_start.setOnClickListener(this);
        main_birth.setOnClickListener(this);
        main_input_sex.setOnClickListener(this);
        more_info.setOnClickListener(this);
        baziku_icon.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        main_search.addTextChangedListener(mTextWatcher);

        showADImage();
    }

    private boolean isShowAD;

    /**
     * Each entry overwrites isShowAD, so the flag reflects only the last entry. Later valid
     * entries also replace the image and click target. The ad is shown only on tab 2, in
     * setContontView.
     */
    private void showADImage() {
        String adJson = SharedPreferencesUtil.getString(getActivity(), "ArticleSuspension");
        if (adJson != null && adJson.length() > 0) {

            try {
                JSONArray array = new JSONArray(adJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    if (TimeUtil.isEffectiv(json.optString("StartTime"), json.optString("EndTime"))) {
                        isShowAD = true;
                    } else {
                        isShowAD = false;
                        continue;
                    }
                    final String type = json.optString("Type");
                    final String linkUrl = json.optString("LinkUrl");
                    int isGif = json.optInt("IsGif");
                    String imageUrl = json.optString("ImageUrl");
                    if (isGif == 1) {
                        File imageFile = null;
                        try {
                            File dir = BitmapUtil.getFilesDir(getActivity(), "images");
                            imageFile = new File(dir, BitmapUtil.cacheName(imageUrl));
                            if (imageFile.exists()) {
                                GifDrawable gif = new GifDrawable(imageFile.getAbsolutePath());
                                main_article_ad.setImageDrawable(gif);
                            } else {
                                BitmapUtil.displayImage(imageUrl, imageFile, main_article_ad);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            BitmapUtil.displayInstead(imageUrl, imageFile, main_article_ad, null);
                        }
                    } else {
                        ImageLoader.getInstance().displayImage(imageUrl, main_article_ad);
                    }
                    main_article_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Map<String, Object> map = new HashMap<>();
                            map.put("open_type", "ShipSuspension");
                            MobclickAgent.onEventObject(getActivity(), "Advertisement", map);

                            Constant.openByActivity(getActivity(), type, linkUrl, "main_mode");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //每日一签
    private void setDayLuckAlert() {
        // Entries outside their StartTime to EndTime window are skipped. Each valid entry sets
        // visibility and image, so the last valid entry in the array wins. The card stays hidden
        // for the rest of any day on which the close icon was tapped.
        String adJson = SharedPreferencesUtil.getString(getActivity(), "IndexSuspensionAlert");
        if (adJson != null && adJson.length() > 0) {

            try {
                JSONArray array = new JSONArray(adJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    if (TimeUtil.isEffectiv(json.optString("StartTime"), json.optString("EndTime"))) {

                        long millis = SharedPreferencesUtil.getLong(getActivity(), "ShowRyDialogTiem");
                        if (TimeUtil.isToday(millis)) {
                            ll_mry.setVisibility(View.GONE);
                        } else {
                            ll_mry.setVisibility(View.VISIBLE);
                            luckRun = new GetAppDayLuckAlertResultRun(WebServiceData.getMap(getActivity()));
                            ThreadPoolManager.getsInstance().execute(luckRun);
                            int isGif = json.optInt("IsGif");
                            String imageUrl = json.optString("ImageUrl");
                            if (isGif == 1) {
                                File imageFile = null;
                                try {
                                    File dir = BitmapUtil.getFilesDir(getActivity(), "images");
                                    // The GIF is cached under a hash of its URL and its last path
                                    // segment in the images directory, e.g. a/b/x.gif becomes <hash>_x.gif.
                                    // A cached file is decoded locally, otherwise the image is
                                    // downloaded into that file.
                                    imageFile = new File(dir, BitmapUtil.cacheName(imageUrl));
                                    if (imageFile.exists()) {
                                        GifDrawable gif = new GifDrawable(imageFile.getAbsolutePath());
                                        iv_mry2.setImageDrawable(gif);
                                    } else {
                                        BitmapUtil.displayImage(imageUrl, imageFile, iv_mry2);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    BitmapUtil.displayInstead(imageUrl, imageFile, iv_mry2, null);
                                }
                            } else {
                                ImageLoader.getInstance().displayImage(imageUrl, iv_mry2);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    private void setSearchView() {

        search_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MainSearchAdapter(mSearchList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, int longCose) {
                // Clearing the box fires the text watcher, which only hides the result list and
                // leaves mSearchList as it is, so the get by position below still returns the
                // tapped item.
                main_search.setText("");
                SearchBen bean = mSearchList.get(position);
                if ("Coupon".equals(bean.getTarget())) {
                    GetCouponsInfo(bean.getTargetId());
                } else {
                    Constant.openByActivity(getActivity(), bean.getTarget(), bean.getTargetId(), "search");
                }
            }

        });
        search_recyclerView.setAdapter(mAdapter);
        search_recyclerView.setItemAnimator(new DefaultItemAnimator());
        int dividerColor = ContextCompat.getColor(getActivity(), R.color.list_item16);
        search_recyclerView.addItemDecoration(CommItemDecoration.createVertical(getActivity(), dividerColor, 1));
    }

    boolean isFirst = true;

    //检查剪切版
    private void Clipboard() {
        CharSequence string = ClipboardUtils.getText(getActivity());
        if (string != null && string.toString().length() > 20) {
            Search(string.toString());
        }
    }

    //口令 优惠卷提示框
    private void showCollectionCompletedDialog(final String result) {
        new CollectionCompletedDialog(getActivity(), result).show();
    }

    //口令 金币提示弹框
    private void showGoodLuckCardDialog(final int couponId, final String couponName) {
        GoodLuckCardDialog dialog = new GoodLuckCardDialog(getActivity(), couponName, new GoodLuckCardDialog.MyDialogInterface() {
            @Override
            public void receiveButton(Dialog dialog) {
                boolean isLanded = UserUtils.isLanded(getActivity());
                if (isLanded) {
                    MemberCollectCoupon(couponId);
                    dialog.dismiss();
                } else {
                    QuickLoginRegActivity.start(getActivity(), false);
                }
            }
        });

        dialog.show();

    }

    /**
     * Refills the shared list in place, because the adapter holds this same list. The empty-state
     * view shows when nothing matches.
     */
    private void getData(String key) {
        mSearchList.clear();

        CacheDBManage dbManage = new CacheDBManage(getActivity());
        List<SearchBen> list = dbManage.querySearchDataAll(key);
        dbManage.closeDb();
        if (list.size() > 0)
            mSearchList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (mSearchList.size() > 0) {
            notData_layout.setVisibility(View.GONE);
        } else {
            notData_layout.setVisibility(View.VISIBLE);
        }
    }

    private void setUserShowContent() {
        if (userType == 1) {
            top_bar.setVisibility(View.GONE);
            top_bar2.setVisibility(View.VISIBLE);
        } else {
            top_bar.setVisibility(View.VISIBLE);
            top_bar2.setVisibility(View.GONE);
        }
    }

    private float downYPoint = 0;// 上次记录的滚动位置

    private int showType = 0; //0 正常显示状态  1 压缩显示状态

    //设置标题偏移量
    private void measureHeaderView(float y) {
        ViewGroup.LayoutParams params = top_bar_layout.getLayoutParams();
        int height = top_bar_layout.getHeight();
        params.height = height - (int) y;
        if (params.height != minHeight && params.height != maxHeight) {
            if (params.height < minHeight) {
                params.height = minHeight;
            } else if (params.height > maxHeight) {
                params.height = maxHeight;
            } else if (params.height < 0) {
                params.height = 0;
            }
            top_bar_layout.setLayoutParams(params);
        }

        // The cast binds before the division, so (int) 3 / 3 is 1 and (int) -3 / 3 is -1.
        onTextSize = onTextSize - (int) y / 3;
        if (onTextSize != minSize && onTextSize != maxSize) {
            if (onTextSize < minSize) {
                onTextSize = minSize;
            } else if (onTextSize > maxSize) {
                onTextSize = maxSize;
            }
            main_title_text.setTextSize(onTextSize);
        }

        padLeft = padLeft - (int) y;
        if (padLeft != 0 && padLeft != maxPadLeft) {
            if (padLeft < 0) {
                padLeft = 0;
            } else if (padLeft > maxPadLeft) {
                padLeft = maxPadLeft;
            }
            top_bar.setPadding(padLeft, 0, 0, 0);
        }

    }

    //页签状态
    private void setTabContentByTop() {
        int defaultBg = ContextCompat.getColor(getContext(), R.color.exit01);
        int colorOn = ContextCompat.getColor(getContext(), R.color.text13);
        int colorOff = ContextCompat.getColor(getContext(), R.color.text16);
        for (int i = 0; i < topBars.length; i++) {
            if (i == position) {
                buttons[i].setTextColor(colorOn);
                buttons[i].setBackgroundResource(R.drawable.background_shadow3);
            } else {
                buttons[i].setTextColor(colorOff);
                buttons[i].setBackgroundColor(defaultBg);
            }
            views[i].setVisibility(View.GONE);
        }
    }


    //页签状态
    private void setTabContentNotTop() {
        int defaultBg = ContextCompat.getColor(getContext(), R.color.exit01);
        int colorOn = ContextCompat.getColor(getContext(), R.color.text13);
        int colorOff = ContextCompat.getColor(getContext(), R.color.text16);
        for (int i = 0; i < topBars.length; i++) {
            if (i == position) {
                buttons[i].setTextColor(colorOn);
                views[i].setVisibility(View.VISIBLE);
            } else {
                buttons[i].setTextColor(colorOff);
                views[i].setVisibility(View.GONE);
            }
            buttons[i].setBackgroundColor(defaultBg);
        }
    }

    /**
     * Reads the last saved record, written by putUserInfo as name|sex|birth tag, where the birth
     * tag holds 7 fields. That gives at least 9 pipe-separated fields in all. With fewer, it
     * returns before filling the form and before requesting focus.
     */
    private void userDataInfo() {
        UserUtils.putUserInfo(getActivity());
        //默认出生日期
        String nowTime = "";
        String Htime = "";
        userInfo = UserUtils.getUserInfo(getActivity());
        String[] array;
        if (userInfo != null) {
            KLog.e("最近测算记录：" + userInfo);
            array = userInfo.split("\\|");
            if (array == null || array.length < 9)
                return;
            String name = array[0].toString();
            String sex = array[1].toString();
            // Fields 3 to 5 are year, month and day, and field 6 is both the hour index into
            // Constant.dizhis and the hour stored in the bean. For example, fields "1990", "5",
            // "12", "3" give 1990年5月12日 followed by dizhis[3] and 时.
            nowTime = array[3] + "年" + array[4] + "月" + array[5] + "日" + Constant.dizhis[Integer.parseInt(array[6])] + "时";
            if (name != null && !"未输入".equals(name)) {
                main_input_name.setText(name);
            }
            main_birth.setText(nowTime);
            // Rebuilds the 7-field birth tag from fields 2 to 8, so a later putUserInfo writes
            // back the same layout.
            main_birth.setTag(array[2] + "|" + array[3] + "|" + array[4] + "|" + array[5] + "|" + array[6] + "|" + array[7] + "|" + array[8]);
            main_input_sex.setText(sex);
            bean = new UsingBean();
            bean.setCal(array[2].toString());
            bean.setSex(sex);
            bean.setYear(Integer.parseInt(array[3].toString()));
            bean.setMonth(Integer.parseInt(array[4].toString()));
            bean.setDay(Integer.parseInt(array[5].toString()));
            bean.setHour(Integer.parseInt(array[6].toString()));
        } else {
            nowTime = MyDate.getStringNowNianYueRiShiTo();
            Htime = MyDate.getTimeForServer();
            main_birth.setText(nowTime);
            main_birth.setTag(Htime);
        }
        main_input_name.setFocusable(true);
        main_input_name.setFocusableInTouchMode(true);
        main_input_name.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_input_history://查看历史测算记录
                MobclickAgent.onEvent(getActivity(), "main_history");
                // Shows history_view 500 ms after the history page starts. onResume hides it again
                // on return.
                Message msg = myHandler.obtainMessage();
                msg.what = 1;

                myHandler.sendMessageDelayed(msg, 500);
                Intent intent_lookrecord = new Intent(getActivity(), LookActivity.class);
                startActivityForResult(intent_lookrecord, 0);
                getActivity().overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.main_input_sex://性别
                // Toggles sex. Any text other than 男 becomes 男.
                if ("男".equals(main_input_sex.getText())) {
                    main_input_sex.setText("女");
                } else
                    main_input_sex.setText("男");
                break;

            case R.id.main_input_birth://出生日期
                caDialog.initView(getActivity(), main_birth, bean, false, 1);
                break;
            //排盘
            case R.id.main_input_start:
                MobclickAgent.onEvent(getActivity(), "main_Calculation");
                putUserInfo();
                Intent intent = new Intent(getActivity(), BazipaipanResult.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

            case R.id.recommend:
                if (position != 0)
                    setContontView(0);
                break;

            case R.id.daily_fortune:
                if (position != 1)
                    setContontView(1);
                break;
            case R.id.numerology_information:
                if (position != 2)
                    setContontView(2);
                break;
            case R.id.lucky_goods://好运商城
                if (CheckNet.isNetworkConnected(getActivity())) {
                    // Nothing opens when no mall URL has been stored.
                    String urlStr = SharedPreferencesUtil.getString(getActivity(), "WapMallUrl");
                    if (urlStr != null && !"".equals(urlStr)) {
                        Intent mallIntent = new Intent(getActivity(), WebViewActivity.class);
                        mallIntent.putExtra("url_str", urlStr);
                        startActivity(mallIntent);
                        MobclickAgent.onEvent(getActivity(), "OpenShopMain");
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                } else
                    CheckNet.showOpenNetwork(getActivity());
                break;

            case R.id.more_info: //更多
                Intent intent3 = new Intent(getActivity(), InformationActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

            case R.id.baziku_icon:
                MobclickAgent.onEvent(getActivity(), "menu_openBaziDB");
                boolean isLanded = UserUtils.isLanded(getContext());
                if (isLanded) {
                    startActivity(new Intent(getActivity(), WordLibMainActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    QuickLoginRegActivity.start(getContext(), false);
                }

                break;


            case R.id.iv_clear://清除搜索框
                main_search.setText("");
                break;

            case R.id.iv_mry1:
                MobclickAgent.onEvent(getContext(), "homepage_398_rygggb");
                // Stores the dismissal time under the same key setDayLuckAlert reads, which hides
                // the card until the next day.
                SharedPreferencesUtil.putLong(getActivity(), "ShowRyDialogTiem", System.currentTimeMillis());
                ll_mry.setVisibility(View.GONE);
                break;

            case R.id.gif_mry2:
                MobclickAgent.onEvent(getContext(), "homepage_398_rygg");

                Intent intent1 = new Intent(getActivity(), LuckMainActivity.class);
                getActivity().startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    /**
     * Grows the card from 20% to full size on both axes over 600 ms. The pivot is 20dp in from the
     * right and top edges, so the card opens out of the close icon's corner. The card is made
     * visible and the GIF hidden at the start, and the close icon is swapped at the end. The pivot
     * reads getWidth, so the view must already be laid out.
     */
    private void showRyContent() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ll_mry_content, "scaleX", 0.2f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ll_mry_content, "scaleY", 0.2f, 1f);
        animatorX.setDuration(600);
        animatorY.setDuration(600);
        animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ll_mry_content.setVisibility(View.VISIBLE);
                iv_mry2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_mry1.setBackgroundResource(R.mipmap.ry_gb2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        ll_mry_content.setPivotX(ll_mry_content.getWidth() - UnitConverterUtils.dip2px(getActivity(), 20));
        ll_mry_content.setPivotY(UnitConverterUtils.dip2px(getActivity(), 20));
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    //保存用户资料信息
    public void putUserInfo() {
        String name = main_input_name.getText().toString();
        if (name == null || "".equals(name.trim())) {
            name = "未输入";
        }
        String sex = main_input_sex.getText().toString();
        String birth = main_birth.getTag().toString();
        String infoStr = name + "|" + sex + "|" + birth;
        SharedPreferences prefs;
        if (infoStr != null && !infoStr.equals(userInfo)) {
            prefs = getActivity().getSharedPreferences("userInformation", Context.MODE_PRIVATE);
            prefs.edit().putString("userInfo", infoStr).commit();
        }
    }

    //切换页签内容
    private void setContontView(int position) {
        this.position = position;
        caDialog = new ShowCalendarDialog();
        if (showType == 0) {
            setTabContentByTop();
        } else {
            setTabContentNotTop();
        }

        switch (position) {
            case 0:
                more_info.setVisibility(View.GONE);
                main_article_ad.setVisibility(View.GONE);
                ll_fragemtn1.setVisibility(View.VISIBLE);
                ll_fragemtn2.setVisibility(View.GONE);
                ll_fragemtn3.setVisibility(View.GONE);
                // Returning to tab 0 restores scroll view focus, as onResume does.
                myHandler.sendEmptyMessage(2);
                break;
            case 1:
                more_info.setVisibility(View.GONE);
                main_article_ad.setVisibility(View.GONE);
                ll_fragemtn1.setVisibility(View.GONE);
                ll_fragemtn2.setVisibility(View.VISIBLE);
                ll_fragemtn3.setVisibility(View.GONE);
                break;

            case 2:
                more_info.setVisibility(View.VISIBLE);
                if (isShowAD)
                    main_article_ad.setVisibility(View.VISIBLE);
                ll_fragemtn1.setVisibility(View.GONE);
                ll_fragemtn2.setVisibility(View.GONE);
                ll_fragemtn3.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * A Handler with no Looper argument binds to the thread that builds the fragment, the main
     * thread. Worker runs post results here: 3 for search, 4 for coupon info, 5 for collect, and 6
     * for daily luck. Codes 1 and 2 are UI steps.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //显示历史记录
                case 1:
                    if (getActivity().findViewById(R.id.history_view) != null)
                        getActivity().findViewById(R.id.history_view).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    nested_scrollView.setFocusable(true);
                    nested_scrollView.setFocusableInTouchMode(true);
                    break;


                case 3:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 4:
                    String coupPush = msg.getData().getString("result");
                    coupParseData(coupPush);
                    break;
                case 5:
                    String collectPush = msg.getData().getString("result");
                    collectParseData(collectPush);
                    break;
                case 6:
                    SoapObject luck = (SoapObject) msg.obj;
                    luckParseData(luck);
                    break;
            }
        }
    };


    private String LuckStr = null;


    /**
     * A null result means the request returned nothing. Progress is still hidden, here and in the
     * finally below, so the spinner never stays on.
     */
    private void luckParseData(SoapObject result) {
        if (result == null) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }

        try {
            System.out.println("运势: " + result.toString());
            String tv_mry_day_text = result.getProperty("Day").toString();
            String luckStr = result.getProperty("LuckStr").toString();
            // Keeps the preview to 40 characters. For example, a 50-character text becomes its
            // first 40 characters plus "...", 43 in all.
            if (luckStr.length() > 40) {
                luckStr = luckStr.substring(0, 40) + "...";
            }
            tv_mry_day.setText(tv_mry_day_text);
            tv_mry_text.setText(luckStr);

            showRyContent();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }


    //查询框输入时查询本地数据
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String key = main_search.getText().toString().trim();
            if (!StringUtils.isEmpty(key) && key.length() > 0) {
                search_layout.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                getData(key);
            } else {
                search_layout.setVisibility(View.GONE);
                iv_clear.setVisibility(View.GONE);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private SearchRun run;

    private void Search(String key) {

        if (CheckNet.isNetworkConnected(getActivity())) {
            Map<String, Object> mapParam = WebServiceData.getMap(getActivity());
            mapParam.put("searchText", key);
            run = new SearchRun(mapParam);
            ThreadPoolManager.getsInstance().execute(run);
        }
    }

    private void parseData(String result) {
        if (result != null && !"".equals(result.trim())) {
            try {
                JSONObject obj = new JSONObject(result);
                System.out.println("贴：" + result);
                int status = obj.optInt("Status", 0);
                // Status 1 resolves the code to a coupon through JumpItem.TargetId. Status -1
                // clears the clipboard, so the same text is not searched again on the next resume,
                // and shows the expired notice. Any other status is ignored.
                if (status == 1) { // 1口令有效跳转
                    JSONObject item = obj.optJSONObject("JumpItem");
                    String targetId = item.optString("TargetId");
                    GetCouponsInfo(targetId);
                } else if (status == -1) { //-1口令已失效
                    ToastUtils.showShort("复制内容到到剪切板");
                    ClipboardUtils.copyText(getActivity(), "");//清空剪切板
                    showCollectionCompletedDialog("好运口令已失效");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private GetCouponsInfoRun coupRun;

    private void GetCouponsInfo(String couponId) {

        if (CheckNet.isNetworkConnected(getActivity())) {
            Map<String, Object> mapParam = WebServiceData.getMap(getActivity());
            mapParam.put("couponId", couponId);
            coupRun = new GetCouponsInfoRun(mapParam);
            ThreadPoolManager.getsInstance().execute(coupRun);
        }
    }

    /**
     * Every non-empty reply clears the clipboard. Status 1 offers the coupon with CouponId
     * (default 0) and CouponName, and any other status shows the server's Msg.
     */
    private void coupParseData(String result) {
        if (result != null && !"".equals(result.trim())) {
            try {
                JSONObject obj = new JSONObject(result);
                System.out.println(result);
                int status = obj.optInt("Status", 0);
                String msg = obj.optString("Msg");
                if (status == 1) {
                    ToastUtils.showShort("复制内容到到剪切板");
                    ClipboardUtils.copyText(getActivity(), "");//清空剪切板
                    int couponId = obj.optInt("CouponId", 0);
                    String couponName = obj.optString("CouponName");

                    showGoodLuckCardDialog(couponId, couponName);

                } else {
                    ToastUtils.showShort("复制内容到到剪切板");
                    ClipboardUtils.copyText(getActivity(), "");//清空剪切板
                    showCollectionCompletedDialog(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private MemberCollectCouponRun collectRun;

    /**
     * Shows progress before the request. collectParseData hides it on every path, including an
     * empty reply. With no network, nothing is shown and nothing is sent.
     */
    private void MemberCollectCoupon(int couponId) {

        if (CheckNet.isNetworkConnected(getActivity())) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
            Map<String, Object> mapParam = WebServiceData.getMap(getActivity());
            mapParam.put("couponId", couponId);
            collectRun = new MemberCollectCouponRun(mapParam);
            ThreadPoolManager.getsInstance().execute(collectRun);
        }
    }

    private void collectParseData(String result) {
        if (result != null && !"".equals(result.trim())) {
            try {
                JSONObject obj = new JSONObject(result);
                System.out.println(result);


                int status = obj.optInt("Status", 0);
                String msg = obj.optString("Msg");
                // IsCredit false means a card was granted: the local coupon count goes up by one
                // and the card wallet opens. IsCredit true stores the server's Credit as the new
                // total and opens the points page. Msg is toasted for every status.
                if (status == 1) {
                    boolean isCredit = obj.optBoolean("IsCredit");
                    if (!isCredit) {
                        int count = UserUtils.getCouponCount(getActivity());
                        UserUtils.setCouponCount(getActivity(), ++count);
                        startActivity(new Intent(getActivity(), KaBaoActivity.class));
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        long credit = obj.optLong("Credit");
                        UserUtils.setCredit(getActivity(), credit);
                        startActivity(new Intent(getActivity(), IntegrationActivity.class));
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    }


                }
                ToastUtil.showShortToast(msg);


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }

        } else {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cancels the pending clipboard search. With mListener cleared, onButtonPressed does
        // nothing from here on.
        super.onDetach();
        if (run != null)
            ThreadPoolManager.getsInstance().cancel(run);
        mListener = null;
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    /**
     * Runs on the thread pool and must not touch views. It hands the raw reply back through
     * myHandler with what = 3.
     */
    class SearchRun implements Runnable {
        private Map<String, Object> mapParam;

        SearchRun(Map<String, Object> mapParam) {
            this.mapParam = mapParam;
        }

        @Override
        public void run() {
            String jsonData = WebServiceData.getAndroidServiceDataByWap("Search", mapParam);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", jsonData);
            msg.setData(b);
            msg.what = 3;
            myHandler.sendMessage(msg);
        }
    }

    class GetCouponsInfoRun implements Runnable {
        private Map<String, Object> mapParam;

        GetCouponsInfoRun(Map<String, Object> mapParam) {
            this.mapParam = mapParam;
        }

        @Override
        public void run() {
            String jsonData = WebServiceData.getAndroidServiceDataByWap("GetCouponsInfo", mapParam);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", jsonData);
            msg.setData(b);
            msg.what = 4;
            myHandler.sendMessage(msg);
        }
    }

    class MemberCollectCouponRun implements Runnable {
        private Map<String, Object> mapParam;

        MemberCollectCouponRun(Map<String, Object> mapParam) {
            this.mapParam = mapParam;
        }

        @Override
        public void run() {
            String jsonData = WebServiceData.getAndroidServiceDataByWap("MemberCollectCoupon", mapParam);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", jsonData);
            msg.setData(b);
            msg.what = 5;
            myHandler.sendMessage(msg);
        }
    }


    private GetAppDayLuckAlertResultRun luckRun;

    /**
     * Posts the SOAP reply, which may be null, as msg.obj with what = 6, which luckParseData
     * handles.
     */
    class GetAppDayLuckAlertResultRun implements Runnable {
        private Map<String, Object> mapParam;

        GetAppDayLuckAlertResultRun(Map<String, Object> mapParam) {
            this.mapParam = mapParam;
        }

        @Override
        public void run() {
            SoapObject jsonData = HttpUtilBySofeIOS.GetData("GetAppDayLuckAlertResult", mapParam);
            Message msg = myHandler.obtainMessage();
            msg.obj = jsonData;
            msg.what = 6;
            myHandler.sendMessage(msg);
        }
    }
}
