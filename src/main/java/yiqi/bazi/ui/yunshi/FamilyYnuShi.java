/*
 * Shows one family member's fortune for a chosen month and lets the user unlock or buy the hidden
 * detail. Each request runs on its own thread and posts its result to the handler, which uses the
 * message code to pick a parse method on the handler's thread: 1 for the fortune data, 2 for a
 * free unlock, 3 for a credit purchase. parseData fills the header, the trend chart, the car and
 * road picture and the two marker lists, and it sets IsShowResult, which decides whether detail is
 * shown or covered by lock overlays. While detail is locked, clicks on detail controls lead to the
 * free unlock dialog or the paid dialog, depending on a stored free-unlock count. A successful
 * unlock or purchase fetches the month again. The host activity must be FamilyYnuShiActivity,
 * because the code casts to it to hide progress and to push the month list.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.XingShenAdapter;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.FamilyMonth;
import yiqi.bazi.ben.Friends;
import yiqi.bazi.ben.MonthPayData;
import yiqi.bazi.ben.YSXingSheng;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyLinearLayoutManager;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Each click target, including the share icon that belongs to the host activity, routes to
 * onClick, which branches on the view id.
 */
public class FamilyYnuShi extends Fragment implements OnClickListener {
    /**
     * Argument keys for the serialized Family, the month position and the start date string,
     * written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Screen width in pixels less 40 dp, computed once in onCreate; setRoadFrame multiplies it by
     * a fraction from pers to place the road layout.
     */
    private int window_width;
    private CircleImageView friend_icon;
    private TextView family_name, family_relationship, family_dateType;
    private ImageView family_edit;
    private TextView family_Birthday, family_score, family_MonthName, family_Cycle;
    private TrendView mTrendView;
    private Button share_monthCar, unlocked_but, look_yerCar, car_liunian;
    /**
     * Six labels under the trend chart, found through the ids in monthViewID; setTremdView writes
     * month name i into slot i.
     */
    private TextView[] monthNameView = new TextView[6];

    private TextView family_car_date;
    private RecyclerView yunShi_jiSheng, yunShi_xiongSheng;
    private XingShenAdapter jiShenAdapter, xingShenAdapter;
    private TextView yunShi_title01, yunShi_content01, yunShi_content02;
    private TextView ji_shen_null, xing_shen_null;
    private RelativeLayout yunShi_Unlock01, yunShi_Unlock02, yunShi_Unlock03, yunShi_Unlock04;
    private RelativeLayout car_layout;
    private ImageView swing_bg;
    private ImageView car_frame_car, car_result_car;
    private RelativeLayout road_layout;
    private RelativeLayout road_icon;
    private ImageView road_Frame, road_Frame02;
    private ImageView road_icon01, road_icon02;
    private RelativeLayout road_icon02_layout;
    /**
     * These stay null until a parse succeeds, so both share clicks test ShareTitle and show a
     * toast instead of opening the share dialog.
     */
    private String ShareTitle, ShareDescn, ShareUrl;

    private SelfDialog mSelfDialog;
    private int[] monthViewID = new int[]{R.id.month_name1, R.id.month_name2, R.id.month_name3,
            R.id.month_name4, R.id.month_name5, R.id.month_name6};
    private Family mFamily;
    /**
     * Index of the selected month; parseData replaces it with the index of the entry flagged
     * IsCurrent and passes it to the activity with the month list.
     */
    private int onPostion;
    private UserData userData;
    /**
     * Shared by all three request runnables and cleared in onDestroy. A runnable does its work
     * only if this is still true when it first checks, and it runs at most once.
     */
    private boolean isRun;
    /**
     * The year-month string from the arguments; refreshes after unlock, purchase or editing reuse
     * it, while upContent builds its own date and leaves it unchanged.
     */
    private String StartDate;
    /**
     * Set by every successful parse from the server flag; it controls detail visibility, the click
     * handlers for markers, road and yearly button, and whether scrolling moves the unlock bar.
     */
    private boolean IsShowResult;
    /**
     * Toggled by restore(); true while the car frame image is visible and the marker slots use the
     * selector background.
     */
    private boolean isGone;
    private MyScrollView3 myScrollview;
    private LinearLayout unlocked_layout;

    /**
     * Texts for the weather-style section and the car and road dialogs; parseData swaps empty
     * values for a placeholder and cuts CarText and RoadText to 58 characters.
     */
    private String SwingName, SwingText;
    private String CarText;
    private String RoadText;

    ImageView[] daXingShenImage;
    ImageView[] xiaoXingShenImage;
    /**
     * Property names of the auspicious flags in FamilyCar. Index i here lines up with
     * jiShenTextArr, jiShenImgArr and titleArr, and each of the four arrays has 11 entries, so all
     * four must change together.
     */
    private String[] jiShenArr = new String[]{"IsTianYi", "IsTaoHua", "IsWenChang", "IsTianDe", "IsYueDe", "HeXingXiaoJi", "HeXingDaJi", "ZhanXingXiaoJi",
                                              "IsHuaGai", "IsJiangXing", "IsYunQi"};


    /**
     * Names of the FamilyCar text properties read as each auspicious marker's description, in the
     * same order as jiShenArr.
     */
    private String[] jiShenTextArr = new String[]{"TianYiText", "TaoHuaText", "WenChangText", "TianDeText", "YueDeText",
                                                   "HeXingXiaoJiText", "HeXingDaJiText", "ZhanXingXiaoJiText", "HuaGaiText", "JiangXingText", "YunQiText"};


    /**
     * Icon for each auspicious marker, in jiShenArr order; parseData stores it in the YSXingSheng
     * and later shows it in a marker slot.
     */
    private int[] jiShenImgArr = new int[]{R.mipmap.car_frame_tianyiguiren, R.mipmap.car_frame_taohua, R.mipmap.car_frame_wenchang, R.mipmap.car_frame_tiande,
                                            R.mipmap.car_frame_yuede, R.mipmap.car_frame_hexing1, R.mipmap.car_frame_hexing2, R.mipmap.car_frame_zhanxing2,
                                            R.mipmap.car_frame_huagai, R.mipmap.car_frame_jiangxing,R.mipmap.car_frame_yunsheng};

    /**
     * Display titles for the auspicious markers, in jiShenArr order.
     */
    private String[] titleArr = new String[]{"天乙贵人", "桃花", "文昌", "天德星", "月德星", "合星小吉", "合星大吉", "战星小吉", "华盖", "将星", "运升"};
            /**
             * Property names of the inauspicious flags; index i lines up with XiongShenStrArr,
             * XiongShenImgArr and XiongShenNameArr, each holding 17 entries.
             */
            private String[] XiongShenArr = new String[]{"IsZaiSha", "IsYangRen", "IsTianDiNet", "IsPoliceCar", "IsKongWang", "IsWangShen", "IsBaiHu", "IsDaoZi",
                                                          "IsYunLuo", "HeXingXiaoXiong", "HeXingDaXiong", "ZhanXingXiaoXiong", "ZhanXingDaXiong",
                                                          "IsFanTaiSui", "IsJieSha", "IsLuXian", "IsYiMa"};


    /**
     * Text property names for the inauspicious markers, in XiongShenArr order.
     */
    private String[] XiongShenStrArr = new String[]{"ZaiShaText", "YangRenText", "TianDiNetText", "PoliceCarText", "KongWangText", "WangShenText", "BaiHuText", "DaoZiText",
                                                     "YunLuoText", "HeXingXiaoXiongText", "HeXingDaXiongText", "ZhanXingXiaoXiongText", "ZhanXingDaXiongText",
                                                     "FanTaiSuiText", "JieShaText", "LuXianText", "YiMaText"};


    /**
     * Icons for the inauspicious markers, in XiongShenArr order.
     */
    private int[] XiongShenImgArr = new int[]{R.mipmap.car_frame_zaisha, R.mipmap.car_frame_yangren, R.mipmap.car_frame_tianluodiwang, R.mipmap.car_frame_jingche, R.mipmap.car_frame_kongwang, R.mipmap.car_frame_wangshen, R.mipmap.car_frame_baihu, R.mipmap.car_frame_yangren,
                                               R.mipmap.car_frame_yunluo, R.mipmap.car_frame_hexing3, R.mipmap.car_frame_hexing4, R.mipmap.car_frame_zhanxing1, R.mipmap.car_frame_zhanxing3,
                                               R.mipmap.car_frame_fantaisui, R.mipmap.car_frame_jiesha, R.mipmap.car_frame_luxian, R.mipmap.car_frame_yima};

    /**
     * Display names for the inauspicious markers, in XiongShenArr order.
     */
    private String[] XiongShenNameArr = new String[]{"灾煞", "羊刃", "天罗地网", "警车", "空亡", "亡神", "白虎", "刀子", "运落", "合星小凶", "合星大凶", "战星小凶", "战星大凶", "犯太岁", "劫煞", "路陷", "驿马"};


    /**
     * 28 relative paths for the swing background. parseData maps the server's Swing value onto
     * them: -14 gives index 0, 14 gives index 27, and both -1 and 0 give index 13.
     */
    private String[] swingBgs = new String[]{"Car/car_swing1.jpg", "Car/car_swing2.jpg", "Car/car_swing3.jpg", "Car/car_swing4.jpg",
                                              "Car/car_swing5.jpg", "Car/car_swing6.jpg", "Car/car_swing7.jpg",
                                              "Car/car_swing8.jpg", "Car/car_swing9.jpg", "Car/car_swing10.jpg",
                                              "Car/car_swing11.jpg", "Car/car_swing12.jpg", "Car/car_swing13.jpg",
                                              "Car/car_swing14.jpg", "Car/car_swing15.jpg", "Car/car_swing16.jpg",
                                              "Car/car_swing17.jpg", "Car/car_swing18.jpg", "Car/car_swing19.jpg",
                                              "Car/car_swing20.jpg", "Car/car_swing21.jpg", "Car/car_swing22.jpg",
                                              "Car/car_swing23.jpg", "Car/car_swing24.jpg", "Car/car_swing25.jpg",
                                              "Car/car_swing26.jpg", "Car/car_swing27.jpg", "Car/car_swing28.jpg"};

    /**
     * Shows a local placeholder while the swing background downloads and caches the result in
     * memory and on disk, so switching months back and forth avoids a second download.
     */
    DisplayImageOptions bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.car_weather_bg).cacheInMemory(true).cacheOnDisk(true)
            .build();

    /**
     * Backing lists of the two RecyclerView adapters; parseData clears and refills them in place
     * and then notifies the adapters, so the list objects must not be replaced.
     */
    private List<YSXingSheng> jiShen = new ArrayList<YSXingSheng>();
    private List<YSXingSheng> xionShen = new ArrayList<YSXingSheng>();
    /**
     * Padding fractions for road types 1 to 5, read as pers[roadType - 1] in setRoadFrame.
     */
    private double[] pers = new double[]{0.8, 0.6, 0.4, 0.2, 0.5};
    private int[] higHwayIndex = new int[]{1, 1, 3, 4, 0, 2, 3, 4, 0, 1, 3, 4, 0, 1, 2, 4, 0, 1, 2, 3};
    /**
     * Road images for types 1 to 5, read as roadBgs[type - 1] for the left and right road.
     */
    private int[] roadBgs = new int[]{R.mipmap.car_road1, R.mipmap.car_road2, R.mipmap.car_road3, R.mipmap.car_road4, R.mipmap.car_road5};
    private static String[] roadName = new String[]{"高速路", "快速路", "普通路", "土路", "烂泥路"};

    private static String[] roadStr = new String[]{"为最佳的运程道路，任何车型在此种道路中均有好的收获，成绩突出，只是收获的程度、成绩的大小各有不同而已，对于路途中出现的任何吉凶之神煞的影响也相对较小，如行此种路程，大可在财、官、事业、功名、学业方面努力，大刀阔斧，勇往直前，必能心想事成，大展鸿志，有所作为。",
            "为次吉之运程，道路也多畅通无阻，行运吉祥顺利，对何种车型来讲均有吉的一面体现出来，路途中出现的吉凶神煞不利的信息也会降低，发展速度较常人偏快，关键时刻还会多得贵人相助，是功名有成，财富丰隆的路程，多加努力定可有所做为。",
            "为中吉运程，道路平平，吉凶参半，未能把自己的才华发挥到最佳，难有大的突破，可小有成绩收获。对流年中出现的吉凶信息较敏感，当流年吉时，成绩会比较好，但流年凶时，也比较糟糕，重点需要参考运程、流年的综合信息来定吉凶，属中等运程。",
            "为中等偏差的运程，发展会缓慢辛苦，行事小心谨慎为妙，不宜投资多动；家庭健康皆易有不稳定信息，收获不大，付出较多，避免大的冒险，事业发展过快反易招破耗，喜有合化吉神或凶神受伤的情况出现，则可转危为安，逢事遇贵，否则在只能处处谨慎，等待时机。",
            "为最不理想的运程道路，凡事要低调谨慎，在此路途之中，任何车型的命局均宜静不宜动，避免大的投资和举动，目标不好太高，如再无合化吉神或凶神受伤的情况出现，则要防事非、病伤等诸多不吉之事，事业学业发展艰辛难有大的成绩，再遇阴天逆风严重时，往往会雪上加霜、祸不单行。"
    };


    /**
     * Car names matched exactly against the server's CarName; the matching index selects from
     * carDrawIds and frameCarDrawIds.
     */
    private static String[] carNames = new String[]{"越野车", "跑车", "面包车", "货车"};


    private static String[] carStr = new String[]{"好运大吉，坏运多凶，起伏明显之命理组合；跑车命格是速度惊人、能力卓越、常有超人之力、过人之处的表现，但一生起伏较大，受运程的影响过于明显，只有在高速路、快速路上才能更好地施展其才能，而对运程的适应能力并不强，逢到大运好时会快马加鞭，名利双辉，一奔千里；逢到运程坏时则会深受影响，极度艰难，贫病交加，有志难伸，甚至是寸步难行，属于一生起伏较大的命理格局，但如能行得数十年好运，成就往往也会在众人之上。",
            "好运昌盛，坏运泰然，逢凶化吉之命理组合；越野车对运途的适应能力较强，运途的道路一般也会畅通无阻，属于舒适高效、乘风破浪型，此等命局的人心胸也较宽广，能力卓越坚强，一生多有成就。具备此种车型的人往往是先天命盘中五行配合有情，喜用神得力或凶忌神受制，一生多能逢凶化吉，遇难呈祥，行到好运时事事顺心，财富丰隆；行运不好时运程对命盘的影响也会相对略小，往往凶处无大碍，吉运会更吉，一生多得贵人相助，处之泰然，潇洒人生。",
            "好运较好，坏运较差，吉凶参半之命理组合；面包车属普通大众级命盘所相应的车型，吉凶参半，对运程的适应能力强弱并不明显，具有普遍性，更容易随大流，对运程的好坏每个人的反应虽有差异，但差异度相对较小，行好运时顺水顺风，心想事成，功成名就，婚姻家庭丁财兴旺，成就卓越，甚至也可能成为极富极贵之人，但行坏运时往往会困难重重，克妻散财，有志难伸，穷困潦倒，一生吉凶成败关键看行运利弊，正所谓命好不如运好。",
            "好运平淡，坏运惨淡，多劳颠簸之命理组合；货车是先天命局状态不佳，五行相克相战或五行之气偏颇不平衡的格局，对运程的适应能力比较弱，可以说是好路也难以一奔千里，坏路更是颠簸苦难，一生路途多艰险坎坷，会比常人多吃很多苦难，多经历很多的磨练，虽然意志坚强，但必竟要多付出，一生劳碌。逢到不利的运程时往往会反应的比较明显，不是妻离子散，就是贫病交加，诸事不能顺心，常常比别人要加倍的辛苦付出才行；即使行到好运，最多也只能过上平静安逸的生活，能丰衣足食或者小富小贵，很难成为极富极贵之人，生活中总有不完美之足，这种命局要稳中前进，步步为营，切不可急功近利，否则必会得不偿失。"
    };


    /**
     * Purchase option code sent to the server: 4, 5 or 6 for the first, second or third option, or
     * 0 when the first option cannot be bought.
     */
    private int payType;
    /**
     * Credit price of the selected option. Besides being the price, the option click handlers use
     * it to tell whether an option is already selected, so it starts at 130 and is overwritten
     * when the pay dialog opens.
     */
    private int payCredit = 130;

    /**
     * Scroll position where the unlock bar was last shown or hidden; the bar only moves again
     * after a change of more than 60 pixels from this point.
     */
    private int scrollOldY = 0;
    /**
     * Set when a hide animation starts, so that another scroll step does not start the same hide
     * again while the layout still reports VISIBLE.
     */
    private boolean isViewGONE = false;
    /**
     * Purchase options from PayFamilyMonthList, rebuilt on each parse; the pay dialog reads the
     * first three entries.
     */
    private List<MonthPayData> monthPayList = new ArrayList<MonthPayData>();

    /**
     * End date of the selected purchase option, sent along with payType.
     */
    private String endDate;

    /**
     * Reads the arguments before any view exists. dateArray is declared lower in the class, but
     * field initializers run at construction, so it exists here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFamily = (Family) getArguments().getSerializable(ARG_PARAM1);
            onPostion = getArguments().getInt(ARG_PARAM2);
            StartDate = getArguments().getString(ARG_PARAM3);
            // Splits the start string on the hyphen, so a year-month value fills dateArray with
            // {year, month}.
            String[] date = StartDate.split("-");
            dateArray[0] = Integer.parseInt(date[0]);
            dateArray[1] = Integer.parseInt(date[1]);
            System.out.println("onPostion:" + onPostion);
            System.out.println("StartDate:" + StartDate);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // For example, if 40 dp is 120 px, a 1080 px wide screen gives 960.
        window_width = dm.widthPixels - UnitConverterUtils.dip2px(getActivity(), 40);
        // The cached user data; its user info string is sent as userString in every fortune
        // request.
        userData = UserUtils.getUserData(getActivity());

    }

    /**
     * Binds the views before starting the fetch, because parseData writes into them as soon as the
     * result arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.family_ynu_shi, null);
        viewInfo(view);
        // UpTitle 1 is handed back through the message and passed to the activity's upPayListData.
        getFamilyLuck(userData.getUserInfo(), mFamily.getUserString(), StartDate, 1);
        return view;
    }

    /**
     * Finds and wires every view that the parse and dialog methods use, and attaches the adapters
     * to jiShen and xionShen.
     */
    private void viewInfo(View view) {
        // This view is found in the activity, not in the fragment's layout, so the host layout
        // must contain family_share.
        ImageView shareIcon = (ImageView) getActivity().findViewById(R.id.family_share);
        friend_icon = (CircleImageView) view.findViewById(R.id.friend_icon);
        family_name = (TextView) view.findViewById(R.id.family_name);
        family_relationship = (TextView) view.findViewById(R.id.family_relationship);
        family_edit = (ImageView) view.findViewById(R.id.family_edit);
        family_dateType = (TextView) view.findViewById(R.id.family_dateType);
        family_Birthday = (TextView) view.findViewById(R.id.family_Birthday);
        family_score = (TextView) view.findViewById(R.id.family_score);
        family_MonthName = (TextView) view.findViewById(R.id.family_MonthName);
        family_Cycle = (TextView) view.findViewById(R.id.family_Cycle);
        yunShi_title01 = (TextView) view.findViewById(R.id.yunShi_title01);
        yunShi_content01 = (TextView) view.findViewById(R.id.yunShi_content01);
        yunShi_jiSheng = (RecyclerView) view.findViewById(R.id.yunShi_jiSheng);
        yunShi_xiongSheng = (RecyclerView) view.findViewById(R.id.yunShi_xiongSheng);
        ji_shen_null = (TextView) view.findViewById(R.id.ji_shen_null);
        xing_shen_null = (TextView) view.findViewById(R.id.xing_shen_null);
        yunShi_content02 = (TextView) view.findViewById(R.id.yunShi_content02);
        yunShi_Unlock01 = (RelativeLayout) view.findViewById(R.id.yunShi_Unlock01);
        yunShi_Unlock02 = (RelativeLayout) view.findViewById(R.id.yunShi_Unlock02);
        yunShi_Unlock03 = (RelativeLayout) view.findViewById(R.id.yunShi_Unlock03);
        yunShi_Unlock04 = (RelativeLayout) view.findViewById(R.id.yunShi_Unlock04);
        unlocked_layout = (LinearLayout) view.findViewById(R.id.unlocked_layout);
        unlocked_but = (Button) view.findViewById(R.id.unlocked_but);
        myScrollview = (MyScrollView3) view.findViewById(R.id.myScrollview);

        car_layout = (RelativeLayout) view.findViewById(R.id.car_layout);
        swing_bg = (ImageView) view.findViewById(R.id.swing_bg);
        road_Frame = (ImageView) view.findViewById(R.id.fortu_car_road_frame01);
        road_Frame02 = (ImageView) view.findViewById(R.id.fortu_car_road_frame02);
        road_layout = (RelativeLayout) view.findViewById(R.id.fortu_car_road_layout);
        family_car_date = (TextView) view.findViewById(R.id.family_car_date);
        car_liunian = (Button) view.findViewById(R.id.car_liunian);
        look_yerCar = (Button) view.findViewById(R.id.look_yerCar);
        share_monthCar = (Button) view.findViewById(R.id.share_monthCar);

        road_icon = (RelativeLayout) view.findViewById(R.id.road_icon);
        road_icon01 = (ImageView) view.findViewById(R.id.road_icon01);
        road_icon02 = (ImageView) view.findViewById(R.id.road_icon02);
        road_icon02_layout = (RelativeLayout) view.findViewById(R.id.road_icon02_layout);
        car_result_car = (ImageView) view.findViewById(R.id.car_result_car);
        car_frame_car = (ImageView) view.findViewById(R.id.car_frame_car);
        mTrendView = (TrendView) view.findViewById(R.id.trend_view);
        for (int i = 0; i < monthViewID.length; i++) {
            monthNameView[i] = (TextView) view.findViewById(monthViewID[i]);
        }
        yunShi_jiSheng.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        yunShi_xiongSheng.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        jiShenAdapter = new XingShenAdapter(getActivity(), jiShen);
        xingShenAdapter = new XingShenAdapter(getActivity(), xionShen);
        yunShi_jiSheng.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        yunShi_xiongSheng.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        yunShi_jiSheng.setAdapter(jiShenAdapter);
        yunShi_xiongSheng.setAdapter(xingShenAdapter);
        yunShi_jiSheng.setItemAnimator(new DefaultItemAnimator());
        yunShi_xiongSheng.setItemAnimator(new DefaultItemAnimator());
        // daXingShens and xiaoXingShens are declared at the end of the class but are filled by
        // field initializers at construction, so they are set by now.
        daXingShenImage = new ImageView[daXingShens.length];
        xiaoXingShenImage = new ImageView[xiaoXingShens.length];
        // One loop fills both slot arrays using the length of daXingShens, so the two id arrays
        // must keep the same length, currently 10 each.
        for (int i = 0; i < daXingShens.length; i++) {
            daXingShenImage[i] = (ImageView) view.findViewById(daXingShens[i]);
            xiaoXingShenImage[i] = (ImageView) view.findViewById(xiaoXingShens[i]);
            daXingShenImage[i].setOnClickListener(this);
            xiaoXingShenImage[i].setOnClickListener(this);
        }

        // Hides or shows the unlock bar as the user scrolls, but only while detail is locked.
        myScrollview.setScrollViewListener(new MyScrollView3.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy) {
                if (!IsShowResult) {
                    // Scrolling down more than 60 px past the last mark hides the bar. For
                    // example, with the mark at 0 and oldy at 80, the bar hides and the mark moves
                    // to 80.
                    if (oldy - scrollOldY > 60) {
                        scrollOldY = oldy;
                        if (unlocked_layout.getVisibility() == View.VISIBLE && !isViewGONE) {
                            isViewGONE = true;
                            AnimationUtils.HideBottonAnimation(unlocked_layout);
                        }
                    } else if (oldy - scrollOldY < -60 || y == 0) {
                        scrollOldY = oldy;
                        if (unlocked_layout.getVisibility() == View.GONE) {
                            isViewGONE = false;
                            AnimationUtils.showViewAnimation(unlocked_layout);
                        }
                    }
                }
            }

            @Override
            public void onScrollBotton(boolean scrollBotton) {
                if (scrollBotton) {
                    if (unlocked_layout.getVisibility() == View.GONE && !IsShowResult) {
                        isViewGONE = false;
                        AnimationUtils.showViewAnimation(unlocked_layout);
                    }
                }
            }
        });

        car_frame_car.setOnClickListener(this);
        family_edit.setOnClickListener(this);
        friend_icon.setOnClickListener(this);
        car_layout.setOnClickListener(this);
        road_icon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        look_yerCar.setOnClickListener(this);
        share_monthCar.setOnClickListener(this);
        car_liunian.setOnClickListener(this);
        unlocked_but.setOnClickListener(this);

    }

    public static final FamilyYnuShi newInstance(Family family, int postion, String startDate) {
        FamilyYnuShi fragment = new FamilyYnuShi();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAM1, family);
        bundle.putInt(ARG_PARAM2, postion);
        bundle.putString(ARG_PARAM3, startDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The switch handles the fixed controls, and the two loops after it handle the marker slots. A
     * marker click only acts when its slot index is below the current list size, so a slot with no
     * marker ignores clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_frame_car:
                // CarText is already cut to at most 58 characters by parseData.
                DialogUtils.showTextDialog(getActivity(), "车代表命", "我知道了", CarText);
                break;
            case R.id.car_layout:
                // The car area toggles its frame whether or not detail is unlocked.
                restore();
                break;
            case R.id.road_icon:
                if (IsShowResult) {
                    DialogUtils.showTextDialog(getActivity(), "路代表运", "我知道了", RoadText);
                } else {
                    showUnlockDialg();
                }
                break;
            case R.id.car_liunian:
                if (IsShowResult) {
                    DialogUtils.showTextDialog(getActivity(), SwingName, "我知道了", SwingText);
                } else {
                    showUnlockDialg();
                }
                break;

            case R.id.family_edit:
                editFamily();
                break;
            case R.id.share_monthCar:
                // A null title means no parse has succeeded yet; return also skips the marker
                // loops below.
                if(ShareTitle == null){
                    Toast.makeText(getActivity(), "获取数据失败，请退出当前页重新打开。", Toast.LENGTH_SHORT).show();
                    return;
                }

                new ShareUtils(getActivity()).showShareDialog(ShareTitle, ShareDescn, ShareUrl);

                break;
            case R.id.family_share:
                // The analytics event is logged before the data check, so it also counts clicks
                // that only show the failure toast.
                MobclickAgent.onEvent(getActivity(), "familyYnuShiShare");

                if(ShareTitle == null){
                    Toast.makeText(getActivity(), "获取数据失败，请退出当前页重新打开。", Toast.LENGTH_SHORT).show();
                    return;
                }

                new ShareUtils(getActivity()).showShareDialog(ShareTitle, ShareDescn, ShareUrl);

                break;
            case R.id.unlocked_but:
                // onPostion is passed along here, but the choice between free unlock and payment
                // depends only on the stored free-unlock count.
                UnlockMonth(onPostion);
                break;
            case R.id.friend_icon:
                editFamily();
                break;
            case R.id.look_yerCar:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FortuCarResult.class);
                // The result screen gets the family member's user string under the key nameInfo.
                intent.putExtra("nameInfo", mFamily.getUserString());
                startActivity(intent);
                // The slide-in animation has to follow startActivity to apply to that transition.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;

        }

        for (int i = 0; i < daXingShens.length; i++) {
            if (v.getId() == daXingShens[i] && i < jiShen.size()) {
                if (IsShowResult) {
                    YSXingSheng ysXingSheng = jiShen.get(i);
                    DialogUtils.showTextDialog(getActivity(), ysXingSheng.getName(), "我知道了", ysXingSheng.getDescription());
                } else {
                    showUnlockDialg();
                }
            }
        }
        for (int i = 0; i < xiaoXingShens.length; i++) {
            if (v.getId() == xiaoXingShens[i] && i < xionShen.size()) {
                if (IsShowResult) {
                    YSXingSheng ysXingSheng = xionShen.get(i);
                    DialogUtils.showTextDialog(getActivity(), ysXingSheng.getName(), "我知道了", ysXingSheng.getDescription());
                } else {
                    showUnlockDialg();
                }
            }
        }
    }

    /**
     * Toggles the car frame image and switches the marker slots between a plain colour and the
     * selector background. Only the slots that hold a marker are touched.
     */
    private void restore() {
        // The plain colour used when the frame is hidden; only the slots that hold a marker are
        // recoloured, so empty slots keep their state.
        int day_color = ContextCompat.getColor(getActivity(), R.color.exit01);
        if (isGone) {
            isGone = false;
            car_frame_car.setVisibility(View.GONE);
            for (int i = 0; i < jiShen.size() && i < daXingShenImage.length; i++) {
                daXingShenImage[i].setBackgroundColor(day_color);
            }
            for (int i = 0; i < xionShen.size() && i < xiaoXingShenImage.length; i++) {
                xiaoXingShenImage[i].setBackgroundColor(day_color);
            }
        } else {
            isGone = true;
            car_frame_car.setVisibility(View.VISIBLE);
            for (int i = 0; i < jiShen.size() && i < daXingShenImage.length; i++) {
                daXingShenImage[i].setBackgroundResource(R.drawable.button03__selector);
            }
            for (int i = 0; i < xionShen.size() && i < xiaoXingShenImage.length; i++) {
                xiaoXingShenImage[i].setBackgroundResource(R.drawable.button03__selector);
            }
        }
    }

    /**
     * Opens the edit screen for this member in edit mode; onActivityResult reloads the fortune
     * when that screen returns result code 1 with a Friend extra.
     */
    private void editFamily() {
        Intent intent = new Intent(getActivity(), AddFriend.class);
        intent.putExtra("type", 3);
        intent.putExtra("addType", 1);
        intent.putExtra("UserId", mFamily.getId());
        startActivityForResult(intent, 0);

        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Builds the request for one month and runs it on a new thread. The runnable returns the
     * result through the handler with code 1 and UpTitle in arg1. When there is no network, it
     * only hides the activity's progress indicator and shows a toast.
     */
    private void getFamilyLuck(String userString, String familyUserString, String date, int UpTitle) {
        if (CheckNet.isNetworkConnected(getActivity())) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", mFamily.getId());
            params.put("userString", userString);
            params.put("familyUserString", familyUserString);
            params.put("date", date);
            System.out.println("date: " + date);
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(getActivity()));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(getActivity()));
            params.put("source", "1");
            params.put("version", HttpUtilBySofeIOS.getVersion(getActivity()));
            // Must be set before the thread starts, because the runnable checks it once on entry
            // and onDestroy clears it.
            isRun = true;
            new Thread(new FamilyLuckRun(params, UpTitle)).start();
        } else {
            ((FamilyYnuShiActivity) getActivity()).setProgressVisibility(View.GONE);
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it. The fragment is built
     * with its fields on that thread, and the parse methods it calls touch views, so the fragment
     * must be created on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj is the SOAP result and may be null when the request gives nothing;
                    // parseData handles that case.
                    SoapObject soapObject = (SoapObject) msg.obj;
                    parseData(soapObject, msg.arg1);
                    break;
                case 2:
                    // Unlock and purchase results arrive as a string under the result key in the
                    // message bundle.
                    String UnlockStr = msg.getData().getString("result");
                    UnlockParseData(UnlockStr);
                    break;
                case 3:
                    String payStr = msg.getData().getString("result");
                    payParseData(payStr);

                    break;
            }
        }
    };

    // 数据解析
    private void parseData(SoapObject soap, int UpTitle) {
        // A null result only hides the progress indicator. The activity check matters because the
        // result can arrive after the fragment has been detached.
        if (soap == null) {
            if (getActivity() != null) {
                ((FamilyYnuShiActivity) getActivity()).setProgressVisibility(View.GONE);
            }
            return;
        }

        // Every property read and number parse below is inside one try block, so the first failure
        // ends parsing there, and sections after it keep what they showed before.
        try {
            System.out.println("家人运势: " + soap.toString());
            String FamilyName = soap.getProperty("FamilyName").toString();
            String Tab = soap.getProperty("Tab").toString();
            String Tab2 = soap.getProperty("Tab2").toString();
            String Birthday = soap.getProperty("Birthday").toString();
            String WuXing = soap.getProperty("WuXing").toString();
            String ShengXiao = soap.getProperty("ShengXiao").toString();
            String Score = soap.getProperty("Score").toString();
            String MonthName = soap.getProperty("MonthName").toString();
            String PreTermStr = soap.getProperty("PreTermStr").toString();
            String CurrentTermStr = soap.getProperty("CurrentTermStr").toString();
            String Cycle = soap.getProperty("Cycle").toString();
            // Must be read before setFamilyYunshiContent, which decides from it whether to show
            // the detail or the lock overlays.
            IsShowResult = Boolean.parseBoolean(soap.getProperty("IsShowResult").toString());

            setFamilyYunshiContent();

            family_name.setText(FamilyName);
            //友情头像
            if(mFamily.getAvatar() != null && !"".equals(mFamily.getAvatar()) && !"anyType{}".equals(mFamily.getAvatar())){
                ImageLoader.getInstance().displayImage(mFamily.getAvatar(), friend_icon);
            }else {
                friend_icon.setImageResource(Constant.getUserAvatarByResourceId(WuXing));
            }
            // The second tab text wins when present; otherwise the first is shown.
            if(Tab2 != null && !"".equals(Tab2)){
                family_relationship.setText(Tab2);
            }else {
                family_relationship.setText(Tab);
            }

            if(mFamily.getUserString() != null){
                // Shows the third pipe-separated field of the member's user string as the date
                // type.
                String[] userValue = mFamily.getUserString().split("\\|");
                String dateType = userValue[2];
                family_dateType.setText(dateType);
            }

            family_Birthday.setText(Birthday + "  " + WuXing + "  " + ShengXiao);
            family_score.setText(Score);
            // A score of 40 or more gets the first badge, so 40 uses haoyou_yunshi1 and 39 uses
            // haoyou_yunshi2.
            if (Integer.parseInt(Score) >= 40) {
                family_score.setBackgroundResource(R.mipmap.haoyou_yunshi1);
            } else {
                family_score.setBackgroundResource(R.mipmap.haoyou_yunshi2);
            }
            family_MonthName.setText(MonthName);
            family_Cycle.setText(PreTermStr + "~" + CurrentTermStr);

            //家人走势
            SoapObject MonthList = (SoapObject) soap.getProperty("MonthList");
            // The score and name arrays have one entry per month in MonthList, in server order,
            // and feed the trend chart and its labels.
            int[] score = new int[MonthList.getPropertyCount()];
            String[] name = new String[MonthList.getPropertyCount()];
            for (int i = 0; i < MonthList.getPropertyCount(); i++) {
                SoapObject soapObject = (SoapObject) MonthList.getProperty(i);
                String Name = soapObject.getProperty("Name").toString();
                int Score1 = Integer.parseInt(soapObject.getProperty("Score").toString());
                score[i] = Score1;
                name[i] = Name;
            }
            setTremdView(score, name);

            //家人车
            SoapObject FamilyCar = (SoapObject) soap.getProperty("FamilyCar");

            SwingName = FamilyCar.getProperty("SwingName").toString();
            SwingText = FamilyCar.getProperty("SwingText").toString();
            String Warn = FamilyCar.getProperty("Warn").toString();
            String CarName = FamilyCar.getProperty("CarName").toString();
            CarText = FamilyCar.getProperty("CarText").toString();

            String RoadType = FamilyCar.getProperty("RoadType").toString();
            String Swing = FamilyCar.getProperty("Swing").toString();
            String LRoad = FamilyCar.getProperty("LRoad").toString();
            String RRoad = FamilyCar.getProperty("RRoad").toString();
            RoadText = FamilyCar.getProperty("RoadText").toString();

            if("anyType{}".equals(Warn)){

            }
            // Placeholder text replaces an empty value so the car and road dialogs never show the
            // raw empty-element text.
            if("anyType{}".equals(CarText) || "".equals(CarText)){
                CarText = "暂无";
            }
            if("anyType{}".equals(RoadText) || "".equals(RoadText)){
                RoadText = "暂无";
            }
            yunShi_title01.setText("天象喜忌：" + SwingName);
            yunShi_content01.setText(SwingText);

            // An empty expert warning is replaced by a fixed message pointing the user to the
            // monthly sky section.
            if("anyType{}".equals(Warn) || "".equals(Warn)){
                Warn = "本月没有专家提示，请关注本月天象喜忌。";
            }
            if("anyType{}".equals(Warn) || "".equals(Warn)){
                Warn = "本月没有专家提示，请关注本月天象喜忌。";
            }
            yunShi_content02.setText(Warn);

            // Cuts the dialog texts to their first 58 characters; an 80-character text keeps only
            // characters 0 to 57.
            if(CarText.length() > 58){
                CarText = CarText.substring(0, 58);
            }
            if(RoadText.length() > 58){
                RoadText = RoadText.substring(0, 58);
            }

            // Rebuilds the auspicious list in jiShenArr order from flags equal to the exact string
            // true. Slot i therefore shows the i-th flag found, not jiShenArr[i]; for example, if
            // only WenChang and HuaGai are set, they fill slots 0 and 1.
            jiShen.clear();
            for (int i = 0; i < jiShenArr.length; i++) {
                String isXingSheng = FamilyCar.getProperty(jiShenArr[i]).toString();
                if("true".equals(isXingSheng)){
                    YSXingSheng ysXingSheng = new YSXingSheng();
                    ysXingSheng.setName(titleArr[i]);
                    ysXingSheng.setDescription(FamilyCar.getProperty(jiShenTextArr[i]).toString());
                    ysXingSheng.setIcon(jiShenImgArr[i]);
                    jiShen.add(ysXingSheng);
                }
            }

            // With markers present, the list becomes visible only if detail is unlocked, because
            // setFamilyYunshiContent has already hidden it otherwise.
            if(jiShen.size() > 0){
                ji_shen_null.setVisibility(View.GONE);
                jiShenAdapter.notifyDataSetChanged();

                if(IsShowResult){
                    yunShi_jiSheng.setVisibility(View.VISIBLE);
                }
            }else {
                ji_shen_null.setVisibility(View.VISIBLE);
                yunShi_jiSheng.setVisibility(View.GONE);
            }

            // The inauspicious list is rebuilt the same way, from XiongShenArr and its three
            // parallel arrays.
            xionShen.clear();
            for (int i = 0; i < XiongShenArr.length; i++) {
                String isXingSheng = FamilyCar.getProperty(XiongShenArr[i]).toString();
                if("true".equals(isXingSheng)){
                    System.out.println("IsXingSheng: " + XiongShenArr[i]);
                    YSXingSheng ysXingSheng = new YSXingSheng();
                    ysXingSheng.setName(XiongShenNameArr[i]);
                    ysXingSheng.setDescription(FamilyCar.getProperty(XiongShenStrArr[i]).toString());
                    ysXingSheng.setIcon(XiongShenImgArr[i]);
                    xionShen.add(ysXingSheng);
                }
            }

            if(xionShen.size() > 0){
                xing_shen_null.setVisibility(View.GONE);
                xingShenAdapter.notifyDataSetChanged();

                if(IsShowResult){
                    yunShi_xiongSheng.setVisibility(View.VISIBLE);
                }
            }else {
                xing_shen_null.setVisibility(View.VISIBLE);
                yunShi_xiongSheng.setVisibility(View.GONE);
            }

            // Moves the signed Swing value into the 28-entry swingBgs range, adding 14 when it is
            // negative and 13 otherwise.
            int swingIndex = Integer.parseInt(Swing);

            if(swingIndex < 0){
                swingIndex += 14;
            }else{
                swingIndex += 13;
            }
            // The first space-separated token of Cycle is put before SwingName on the yearly
            // button, while the full Cycle goes in the date label.
            String[] date = Cycle.split(" ");
            family_car_date.setText(Cycle);
            car_liunian.setText(date[0] + " " + SwingName);

            // Loads the background for the chosen swing index with bgOptions, so the placeholder
            // shows until it arrives.
            String swing_bg_url = "http://img.app.example/Images/App/Android/" + swingBgs[swingIndex];
            ImageLoader.getInstance().displayImage(swing_bg_url, swing_bg, bgOptions);
            // Road type and the left and right road codes come as strings and are parsed here;
            // setRoadFrame expects the codes to be between 1 and 5.
            setRoadFrame(Integer.parseInt(RoadType), Integer.parseInt(LRoad), Integer.parseInt(RRoad));
            setCarIcon(CarName);

            // Hides all twenty slots first, so slots used by a previous month with more markers do
            // not stay visible.
            for (int i = 0; i < daXingShenImage.length; i++) {
                daXingShenImage[i].setVisibility(View.GONE);
                xiaoXingShenImage[i].setVisibility(View.GONE);
            }


            // Fills as many slots as there are markers, up to the 10 slots available; any markers
            // beyond that are left out of the picture but stay in the list.
            for (int j = 0; j < jiShen.size() && j < daXingShenImage.length; j++) {
                YSXingSheng ysXingSheng = jiShen.get(j);
                daXingShenImage[j].setBackgroundResource(R.drawable.button03__selector);
                daXingShenImage[j].setImageResource(ysXingSheng.getIcon());
                daXingShenImage[j].setVisibility(View.VISIBLE);
            }

            for (int j = 0; j < xionShen.size() && j < xiaoXingShenImage.length; j++) {
                YSXingSheng ysXingSheng = xionShen.get(j);
                xiaoXingShenImage[j].setBackgroundResource(R.drawable.button03__selector);
                xiaoXingShenImage[j].setImageResource(ysXingSheng.getIcon());
                xiaoXingShenImage[j].setVisibility(View.VISIBLE);
            }

            SoapObject FamilyMonthList = (SoapObject) soap.getProperty("FamilyMonthList");
            System.out.println("FamilyMonthList: " + FamilyMonthList);
            // The month list is rebuilt on each parse and handed to the activity together with the
            // selected index.
            mlist.clear();
            if (FamilyMonthList.getPropertyCount() > 0) {
                for (int i = 0; i < FamilyMonthList.getPropertyCount(); i++) {
                    SoapObject familyMonthList = (SoapObject) FamilyMonthList.getProperty(i);

                    FamilyMonth familyMonth = new FamilyMonth();
                    int Year = Integer.parseInt(familyMonthList.getProperty("Year").toString());
                    int Month = Integer.parseInt(familyMonthList.getProperty("Month").toString());
                    familyMonth.setYear(Year);
                    familyMonth.setMonth(Month);
                    boolean IsCurrent = Boolean.parseBoolean(familyMonthList.getProperty("IsCurrent").toString());

                    // onPostion becomes the index of the entry flagged current. If several are
                    // flagged, the last one wins; if none is flagged, it keeps its previous value.
                    if(IsCurrent){
                        if(onPostion != i){
                            onPostion = i;
                        }
                    }
                    boolean IsPay = Boolean.parseBoolean(familyMonthList.getProperty("IsPay").toString());
                    familyMonth.setPay(IsPay);
                    mlist.add(familyMonth);

                }
            }

            System.out.println("加载到的下标onPostion:" + onPostion);
            ((FamilyYnuShiActivity)getActivity()).upPayListData(UpTitle, mlist, onPostion);


            SoapObject FamilyMonthList1 = (SoapObject) soap.getProperty("PayFamilyMonthList");
            // These purchase options are what showPayPromptDialog offers; if the server sends
            // none, that dialog shows a toast instead.
            monthPayList.clear();
            if (FamilyMonthList1.getPropertyCount() > 0) {
                for (int i = 0; i < FamilyMonthList1.getPropertyCount(); i++) {
                    MonthPayData monthPayData = new MonthPayData();
                    SoapObject payFamilyMonthList = (SoapObject) FamilyMonthList1.getProperty(i);
                    monthPayData.setType(Integer.parseInt(payFamilyMonthList.getProperty("Type").toString()));
                    monthPayData.setCredit(Integer.parseInt(payFamilyMonthList.getProperty("Credit").toString()));
                    monthPayData.setCycle(payFamilyMonthList.getProperty("Cycle").toString());
                    monthPayData.setEndDate(payFamilyMonthList.getProperty("EndDate").toString());
                    monthPayData.setCanBuy(Boolean.parseBoolean(payFamilyMonthList.getProperty("CanBuy").toString()));
                    monthPayList.add(monthPayData);
                }

            }

            String UserPractice = soap.getProperty("UserPractice").toString();//我的修为值
            String PracticeLevel = soap.getProperty("PracticeLevel").toString();//我的修为等级
            String PracticeLevel2 = soap.getProperty("PracticeLevel2").toString();//我的功德等级
            String IsUpgrade = soap.getProperty("IsUpgrade").toString();//我的幸福值是否升级
            // Storing these fields is what enables the share buttons.
            ShareTitle = soap.getProperty("ShareTitle").toString();
            ShareDescn = soap.getProperty("ShareDescn").toString();
            ShareUrl = soap.getProperty("ShareUrl").toString();

            System.out.println("ShareTitle:" + ShareTitle);
            System.out.println("ShareDescn:" + ShareDescn);
            System.out.println("ShareUrl:" + ShareUrl);

            int Practice = Integer.parseInt(UserPractice);
            boolean Upgrade = Boolean.parseBoolean(IsUpgrade);

            // Saves the returned practice values and upgrade flag through UserUtils, tagged with
            // this screen's name.
            UserUtils.setPractice(getActivity(), Practice, PracticeLevel, PracticeLevel2, Upgrade, "FamilyYunShi");
            isUpData = false;
            ((FamilyYnuShiActivity) getActivity()).setProgressVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the car picture and the framed car for the name that matches carNames; an unknown name
     * leaves both images as they were.
     */
    private void setCarIcon(String CarName) {
        for (int i = 0; i < carNames.length; i++) {
            if (CarName.equals(carNames[i])) {
                ImageLoader.getInstance().displayImage("drawable://" + carDrawIds[i], car_result_car);
                ImageLoader.getInstance().displayImage("drawable://" + frameCarDrawIds[i], car_frame_car);
            }
        }
    }

    /**
     * A positive roadType shows both the left and the right road and shifts the road layout by a
     * fraction of the width. Otherwise only the left road is drawn and the road layout is hidden.
     */
    private void setRoadFrame(int roadType, int lRoadType, int rRoadType) {
        if (roadType > 0) {
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[lRoadType - 1], road_Frame);
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[lRoadType - 1], road_icon01);
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[rRoadType - 1], road_Frame02);
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[rRoadType - 1], road_icon02);
            road_layout.setVisibility(View.VISIBLE);
            // For example, roadType 3 gives p = 0.4, so a window_width of 960 gives a 384 px
            // padding, and if 35 dp is 105 px the icon padding is 42 px.
            double p = pers[roadType - 1];
            // 分割两个坐标之间的百分率
            int offset = (int) (window_width * p);
            // 导航【路】的坐标到左边第一条路
            int offset2 = (int) (UnitConverterUtils.dip2px(getActivity(), 35) * p);
            // 导航【车】的坐标到左边第一条路
            road_layout.setPadding(offset, 0, 0, 0);
            road_icon02_layout.setPadding(offset2, 0, 0, 0);
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[lRoadType - 1], road_Frame);
            ImageLoader.getInstance().displayImage("drawable://" + roadBgs[lRoadType - 1], road_icon01);
            road_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the scores to the chart and writes each month name into the label with the same index.
     */
    private void setTremdView(int[] score, String[] name) {
        mTrendView.setTrendNumber(score);
        for (int i = 0; i < name.length; i++) {
            monthNameView[i].setText(name[i]);
        }
    }


    /**
     * The confirm dialog is built once and reused. Confirming checks the stored free-unlock count:
     * a positive count leads to the free unlock prompt, and zero or less leads to the paid
     * options.
     */
    private void showUnlockDialg() {
        if (mSelfDialog == null) {
            mSelfDialog = new SelfDialog(getActivity());
            mSelfDialog.setTitle("提示");
            mSelfDialog.setMessage("解锁后为您提供每月专家提示，吉凶神等信息。给家人最暖心的关怀助其趋利避害！");
            mSelfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    mSelfDialog.dismiss();
                    int lockNumber = SharedPreferencesUtil.getInt(getActivity(), "family_lock_number");
                    System.out.println("还有几个： " + lockNumber);
                    if (lockNumber > 0) {
                        showLockPromptDialog();
                    } else {
                        showPayPromptDialog();
                    }
                }
            });
            mSelfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    mSelfDialog.dismiss();
                }
            });
        }

        mSelfDialog.show();
    }


    /**
     * Builds a new dialog each time that warns the birth date and sex can no longer be changed
     * after unlocking. The underlined edit text leads to editFamily, and the unlock button starts
     * MemberFamilyUnlock.
     */
    private void showLockPromptDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.family_lock_promot_diaolg, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_descn = (TextView) view.findViewById(R.id.dialog_descn);
        TextView edit_bazi = (TextView) view.findViewById(R.id.edit_bazi);
        Button lock_but = (Button) view.findViewById(R.id.lock_but);
        dialog_title.setText("解锁" + mFamily.getName() + "的本月运势");
        dialog_descn.setText("您的" + mFamily.getName() + "出生日期为" + UserUtils.getUserStringToBirth(mFamily.getUserString())
                + "，解锁后该家人出生日期与性别不能修改，请问是否解锁？");
        // Sets the paint flags to underline alone, replacing any flags the text view's paint
        // already had.
        edit_bazi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        edit_bazi.getPaint().setAntiAlias(true);// 抗锯齿
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        close_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        edit_bazi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editFamily();
            }
        });
        lock_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MemberFamilyUnlock();
            }
        });
    }


    /**
     * Buys only when the stored credit is strictly above the price, so a balance of 130 against a
     * price of 130 opens the recharge prompt instead. Otherwise it shows a waiting dialog and
     * starts BuyRow, whose reply comes back through the handler with code 3.
     */
    private void payFamilyByLack(int credit, String userId, String name, String type, String endDate) {
        if (UserUtils.getCredit(getActivity()) > credit) {
            if (CheckNet.isNetworkConnected(getActivity())) {
                WaitingDialog.show(getActivity());
                isRun = true;
                new Thread(new BuyRow(userId, name, type, endDate)).start();
            } else {
                CheckNet.showOpenNetwork(getActivity());
            }
        } else {
            payCreditPromptDialog();
        }
    }

    /**
     * The purchase reply is parsed directly as JSON. Status 1 marks the member unlocked, stores
     * the returned credit and practice values, fetches the month again with UpTitle 0, and sets
     * the two static flags that ask other screens to refresh.
     */
    void payParseData(String result) {
        WaitingDialog.dismiss();
        if (result != null && !"".equals(result)) {

            try {
                System.out.println("购买：" + result);
                JSONObject jsonObject = new JSONObject(result);
                int Status = jsonObject.optInt("Status");
                if (Status == 1) {
                    Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
                    mFamily.setIsLock(0);
                    long Credit = jsonObject.optLong("Credit");
                    int UserPractice = jsonObject.optInt("UserPractice");//我的修为值
                    String PracticeLevel = jsonObject.optString("PracticeLevel");//我的修为等
                    String PracticeLevel2 = jsonObject.optString("PracticeLevel2");//我的功德等级
                    boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");//我的幸福值等级
                    UserUtils.setPractice(getActivity(), UserPractice, PracticeLevel, PracticeLevel2, Credit, IsUpgrade);
                    getFamilyLuck(userData.getUserInfo(), mFamily.getUserString(), StartDate, 0);

                    Constants.upMainYunShi = true;
                    Constant.upFriend = true;
                } else {
                    Toast.makeText(getActivity(), "购买失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Spends one free unlock using the order id saved under family_lock_order; the reply comes
     * back through the handler with code 2.
     */
    private void MemberFamilyUnlock() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            WaitingDialog.show(getActivity());
            String orderId = SharedPreferencesUtil.getString(getActivity(), "family_lock_order");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("orderId", orderId));
            params.add(new BasicNameValuePair("friendId", mFamily.getId() + ""));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(getActivity())));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(getActivity())));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(getActivity())));

            isRun = true;
            UnlockRun mUnlockRun = new UnlockRun(params);
            new Thread(mUnlockRun).start();
        } else {
            CheckNet.showOpenNetwork(getActivity());
        }
    }

    /**
     * Unlike the purchase reply, this one is XML and is turned into JSON with splitXMLToJSon
     * before Status is read.
     */
    void UnlockParseData(String result) {
        WaitingDialog.dismiss();
        if (result != null && !"".equals(result)) {

            try {
                System.out.println("解锁：" + result);
                String json = SharedWebServerData.splitXMLToJSon(result);
                JSONObject jsonObject = new JSONObject(json);
                int Status = jsonObject.optInt("Status");
                if (Status == 1) {
                    Toast.makeText(getActivity(), "解锁成功", Toast.LENGTH_LONG).show();
                    mFamily.setIsLock(0);
                    // Uses one stored free unlock on success, so a count of 2 becomes 1; fetching
                    // the month again then shows the unlocked detail.
                    int lockNumber = SharedPreferencesUtil.getInt(getActivity(), "family_lock_number") - 1;

                    SharedPreferencesUtil.putInt(getActivity(), "family_lock_number", lockNumber);
                    getFamilyLuck(userData.getUserInfo(), mFamily.getUserString(), StartDate, 0);

                    Constants.upMainYunShi = true;
                    Constant.upFriend = true;
                } else {
                    Toast.makeText(getActivity(), "解锁失败", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "获取数据失败，请退出重新获取。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the four detail sections and hides the four lock overlays and the unlock bar, or the
     * reverse. When locked, the share button becomes INVISIBLE so it still takes up its space.
     */
    private void setFamilyYunshiContent() {
        if (IsShowResult) {
            yunShi_content01.setVisibility(View.VISIBLE);
            yunShi_jiSheng.setVisibility(View.VISIBLE);
            yunShi_xiongSheng.setVisibility(View.VISIBLE);
            yunShi_content02.setVisibility(View.VISIBLE);
            unlocked_layout.setVisibility(View.GONE);
            share_monthCar.setVisibility(View.VISIBLE);
            yunShi_Unlock01.setVisibility(View.GONE);
            yunShi_Unlock02.setVisibility(View.GONE);
            yunShi_Unlock03.setVisibility(View.GONE);
            yunShi_Unlock04.setVisibility(View.GONE);
        } else {
            yunShi_content01.setVisibility(View.GONE);
            yunShi_jiSheng.setVisibility(View.GONE);
            yunShi_xiongSheng.setVisibility(View.GONE);
            yunShi_content02.setVisibility(View.GONE);
            share_monthCar.setVisibility(View.INVISIBLE);
            yunShi_Unlock01.setVisibility(View.VISIBLE);
            yunShi_Unlock02.setVisibility(View.VISIBLE);
            yunShi_Unlock03.setVisibility(View.VISIBLE);
            yunShi_Unlock04.setVisibility(View.VISIBLE);
            unlocked_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers a credit recharge. The first button opens the recharge screen without closing this
     * dialog, the second is hidden, and the third only closes it.
     */
    private void payCreditPromptDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.buy_dialog, null);

        TextView buy_dialog_text = (TextView) view.findViewById(R.id.buy_dialog_text);
        buy_dialog_text.setText("您目前积分不足，是否进行积分充值？");
        Button but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        but02.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        but01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), IntegrationActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        but03.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows up to three purchase options from monthPayList, pre-selecting the first when it can be
     * bought. The choice sets payCredit, payType and endDate, which the pay button passes to
     * payFamilyByLack.
     */
    private void showPayPromptDialog() {
        MobclickAgent.onEvent(getActivity(), "Unlock_FamilyYnuShi");

        int day_color = ContextCompat.getColor(getActivity(), R.color.Text15);
        int night_color = ContextCompat.getColor(getActivity(), R.color.Text14);
        // An empty option list means no parse has filled it, so the dialog is not built.
        if (monthPayList.size() == 0) {
            Toast.makeText(getActivity(), "获取数据失败，请退出应用重新打开。", Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.family_pay_month_diaolg, null);
        ImageView close_icon = (ImageView) view.findViewById(R.id.close_icon);
        LinearLayout pay_type01 = (LinearLayout) view.findViewById(R.id.pay_type01);
        LinearLayout pay_type02 = (LinearLayout) view.findViewById(R.id.pay_type02);
        LinearLayout pay_type03 = (LinearLayout) view.findViewById(R.id.pay_type03);
        ImageView select_icon01 = (ImageView) view.findViewById(R.id.select_icon01);
        ImageView select_icon02 = (ImageView) view.findViewById(R.id.select_icon02);
        ImageView select_icon03 = (ImageView) view.findViewById(R.id.select_icon03);
        TextView unlocked_date01 = (TextView) view.findViewById(R.id.unlocked_date01);
        TextView unlocked_date02 = (TextView) view.findViewById(R.id.unlocked_date02);
        TextView unlocked_date03 = (TextView) view.findViewById(R.id.unlocked_date03);
        TextView select_Credit01 = (TextView) view.findViewById(R.id.select_Credit01);
        TextView select_Credit02 = (TextView) view.findViewById(R.id.select_Credit02);
        TextView select_Credit03 = (TextView) view.findViewById(R.id.select_Credit03);
        // The first three purchase options fill the three rows in server order.
        final MonthPayData monthPay1 = monthPayList.get(0);
        final MonthPayData monthPay2 = monthPayList.get(1);
        final MonthPayData monthPay3 = monthPayList.get(2);
        unlocked_date01.setText(monthPay1.getCycle());
        unlocked_date02.setText(monthPay2.getCycle());
        unlocked_date03.setText(monthPay3.getCycle());
        select_Credit01.setText(monthPay1.getCredit() + "积分");
        select_Credit02.setText(monthPay2.getCredit() + "积分");
        select_Credit03.setText(monthPay3.getCredit() + "积分");

        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        // When the first option cannot be bought, all three rows are greyed out and only the close
        // button gets a listener, so no purchase can start from this dialog.
        if (!monthPay1.isCanBuy()) {
            this.payType = 0;
            unlocked_date01.setTextColor(night_color);
            unlocked_date02.setTextColor(night_color);
            unlocked_date03.setTextColor(night_color);
            select_Credit01.setTextColor(night_color);
            select_Credit02.setTextColor(night_color);
            select_Credit03.setTextColor(night_color);
            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
            pay_type02.setBackgroundResource(R.drawable.background59_selector2);
            pay_type03.setBackgroundResource(R.drawable.background59_selector2);
            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
        } else {
            this.payType = 4;
            payCredit = monthPay1.getCredit();
            endDate = monthPay1.getEndDate();
            // Selecting an option repaints all three rows, so exactly one row shows the selected
            // background and icon.
            pay_type01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A click repaints only when payCredit differs from this option's price, which
                    // is how an already selected option is recognised.
                    if (payCredit != monthPay1.getCredit()) {
                        payCredit = monthPay1.getCredit();
                        payType = 4;
                        endDate = monthPay1.getEndDate();
                        pay_type01.setBackgroundResource(R.drawable.background59_selector1);
                        pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                        pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                        select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                    }
                }
            });

            // An option that cannot be bought is greyed out, together with every option after it.
            if (!monthPay2.isCanBuy()) {
                unlocked_date02.setTextColor(night_color);
                unlocked_date03.setTextColor(night_color);
                select_Credit02.setTextColor(night_color);
                select_Credit03.setTextColor(night_color);
                pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);

            }
            pay_type02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!monthPay2.isCanBuy()) {
                        // A click on an option that cannot be bought gives a toast saying at most
                        // six months can be unlocked and keeps the current choice.
                        Toast.makeText(getActivity(), "最多可解锁6个月，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        if (payCredit != monthPay2.getCredit()) {
                            payCredit = monthPay2.getCredit();
                            endDate = monthPay2.getEndDate();
                            payType = 5;
                            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type02.setBackgroundResource(R.drawable.background59_selector1);
                            pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                        }
                    }
                }
            });

            if (!monthPay3.isCanBuy()) {
                unlocked_date03.setTextColor(night_color);
                select_Credit03.setTextColor(night_color);
                pay_type03.setBackgroundResource(R.drawable.background59_selector2);
                select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze2);

            }
            pay_type03.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!monthPay3.isCanBuy()) {
                        Toast.makeText(getActivity(), "最多可解锁6个月，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        if (payCredit != monthPay3.getCredit()) {
                            payCredit = monthPay3.getCredit();
                            endDate = monthPay3.getEndDate();
                            payType = 6;
                            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type03.setBackgroundResource(R.drawable.background59_selector1);
                            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        }
                    }
                }
            });

            Button pay_but = (Button) view.findViewById(R.id.pay_but);
            pay_but.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // The dialog is closed before the purchase starts, and the credit check then
                    // decides between buying and the recharge prompt.
                    dialog.dismiss();
                    payFamilyByLack(payCredit, mFamily.getId() + "", mFamily.getName(), payType + "", endDate);
                }
            });
        }

        close_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();


                pay_type03.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        if (payCredit != monthPay3.getCredit()) {
                            payCredit = monthPay3.getCredit();
                            endDate = monthPay3.getEndDate();
                            payType = 6;
                            pay_type01.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type02.setBackgroundResource(R.drawable.background59_selector2);
                            pay_type03.setBackgroundResource(R.drawable.background59_selector1);
                            select_icon01.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon02.setBackgroundResource(R.mipmap.gyunshi_xuanze2);
                            select_icon03.setBackgroundResource(R.mipmap.gyunshi_xuanze1);
                        }

                    }
                });
            }
        });

    }

    /**
     * Called from outside the fragment to load another month. The date is built as
     * year-hyphen-month without zero padding, and StartDate is left unchanged, so later refreshes
     * reload the original month.
     */
    public void upContent(FamilyMonth familyMonth) {
        String startDate = familyMonth.getYear() + "-" + familyMonth.getMonth();
        getFamilyLuck(userData.getUserInfo(), mFamily.getUserString(), startDate, 1);
    }

    /**
     * Takes the same branch as confirming the unlock dialog: a positive stored count opens the
     * free unlock prompt, and otherwise the paid options open.
     */
    public void UnlockMonth(int postion) {
        int lockNumber = SharedPreferencesUtil.getInt(getActivity(), "family_lock_number");
        System.out.println("还有几个： " + lockNumber);
        if (lockNumber > 0) {
            showLockPromptDialog();
        } else {
            showPayPromptDialog();
        }
    }

    private boolean isUpData;
    /**
     * Months handed to the activity after each parse, each with its year, month and paid flag.
     */
    private List<FamilyMonth> mlist = new ArrayList<FamilyMonth>();
    /**
     * Year and month parsed from StartDate in onCreate.
     */
    private int[] dateArray = new int[2];

    /**
     * Clearing isRun stops a request thread that has not yet checked it. A thread already
     * waiting on the network still posts its result.
     */
    @Override
    public void onDestroy() {
        isRun = false;
        super.onDestroy();
    }

    /**
     * Runs the fortune request off the main thread and posts the result with code 1 and UpTitle in
     * arg1; a null result still reaches parseData.
     */
    class FamilyLuckRun implements Runnable {
        Map<String, Object> params;
        int UpTitle;

        FamilyLuckRun(Map<String, Object> params, int UpTitle) {
            this.params = params;
            this.UpTitle = UpTitle;
        }

        @Override
        public void run() {
            // The body runs at most once, if isRun is still set.
            if (isRun) {
                // The SOAP method name is passed exactly as it stands, together with the parameter
                // map built in getFamilyLuck.
                SoapObject object = HttpUtilBySofeIOS.GetData("GetFamilyLuckForWeek201711", params);
                Message msg = handler.obtainMessage();
                msg.obj = object;
                msg.what = 1;
                msg.arg1 = UpTitle;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Sends the credit purchase for the chosen option and end date, and posts the reply string
     * with code 3.
     */
    class BuyRow implements Runnable {
        private String userId;
        private String name;
        private String type;
        private String endDate;

        BuyRow(String userId, String name, String type, String endDate) {
            this.userId = userId;
            this.name = name;
            this.type = type;
            this.endDate = endDate;
        }

        @Override
        public void run() {
            if (isRun) {
                // This call gets the activity from the background thread and passes it to the
                // service helper.
                String resultXML = WebServiceData.AndroidCreditPayFamilyMonthByMemberIdDevice(getActivity(), userId, name, type, endDate);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultXML);
                msg.setData(bundle);
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 解锁请求
     */
    class UnlockRun implements Runnable {
        List<NameValuePair> params;

        UnlockRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Only a thread that finds isRun still set sends the request; the reply string is
            // posted with code 2.
            if (isRun) {
                String resultXML = SharedWebServerData.GetIosWebData("MemberFamilyUnlock", params);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultXML);
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    }

    // 编辑家人后返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes back from the edit screen with the edited Friend. Only its user
        // string and avatar are copied before the month is fetched again from StartDate.
        if (resultCode == 1) {
            Friends friend = (Friends) data.getSerializableExtra("Friend");
            mFamily.setUserString(friend.getUserString());
            mFamily.setAvatar(friend.getAvatar());
            getFamilyLuck(userData.getUserInfo(), mFamily.getUserString(), StartDate, 1);
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    /**
     * Car pictures and framed car pictures, in carNames order; setCarIcon uses the same index for
     * both.
     */
    int[] carDrawIds = new int[]{R.mipmap.car_car1, R.mipmap.car_car2, R.mipmap.car_car3, R.mipmap.car_car4};
    int[] frameCarDrawIds = new int[]{R.mipmap.car_frame_car1_default, R.mipmap.car_frame_car2_default,
                                       R.mipmap.car_frame_car3_default, R.mipmap.car_frame_car4_default};
    /**
     * Ids of the ten auspicious and ten inauspicious marker slots. onClick compares a clicked id
     * against these to find the slot index.
     */
    int[] daXingShens = new int[]{R.id.car_daxingshen01, R.id.car_daxingshen02, R.id.car_daxingshen03, R.id.car_daxingshen04,
                                   R.id.car_daxingshen05, R.id.car_daxingshen06, R.id.car_daxingshen07, R.id.car_daxingshen08,
                                   R.id.car_daxingshen09, R.id.car_daxingshen10};
    int[] xiaoXingShens = new int[]{R.id.car_xiaoxingshen01, R.id.car_xiaoxingshen02, R.id.car_xiaoxingshen03,
                                     R.id.car_xiaoxingshen04, R.id.car_xiaoxingshen05, R.id.car_xiaoxingshen06,
                                     R.id.car_xiaoxingshen07, R.id.car_xiaoxingshen08, R.id.car_xiaoxingshen09,
                                     R.id.car_xiaoxingshen10};
}
