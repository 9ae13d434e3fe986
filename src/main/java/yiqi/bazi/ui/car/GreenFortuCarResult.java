/*
 * Shows the fortune-car screen for one birth-info string. It fetches the year's data on a worker
 * thread, draws the scene and an 80-year grid from it, and handles paid years, order checks and
 * ratings. Setup runs in two phases: setUpViewAndData reads the extras, then posts message 20, and
 * the handler runs setContent, which binds the views and starts the first fetch. Worker threads
 * never touch views; each one posts its result to the handler with a code (1 or 2 data, 3 open
 * input, 5 close, 7 order check, 8 reward, 20 setup). Each worker loop is guarded by a boolean
 * flag that it clears after one request, and closeRun clears all the flags together. queryPayNo
 * picks the order to use from the local order database, and parseData rebuilds every parallel list
 * and view from each JSON result.
 */
package yiqi.bazi.ui.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.DaXingShen;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.ben.XiaoXingShen;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.user.KaBaoActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.user.order.OrderActivity;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.LevelView;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeSuccessDialog;
import yiqi.bazi.widgets.dialog.GetYearLuckDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.MyGridView;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 运程车的逻辑
 */
public class GreenFortuCarResult extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. PAYNO, NAMEINFO and PACKAGES are read both in setUpViewAndData and in
     * onActivityResult for result code 3; OPEN_TYPE and CLICK_SOURCE are read only in
     * setUpViewAndData.
     */
    public static final String PAYNO = "payNo";
    public static final String NAMEINFO = "nameInfo";
    public static final String OPEN_TYPE = "open_type";
    public static final String CLICK_SOURCE = "clickSource";
    public static final String PACKAGES = "packages";
    /**
     * True while the car and zhengshen frames are visible and the icons have their highlight
     * background. restore flips it, and onClick opens an icon's detail only while it is true;
     * otherwise the click calls restore.
     */
    private boolean isGone = true;// 默认一开始的时候是不隐藏的
    /**
     * Used as the detail link when an icon's url equals the marker "url1". When the shown year is
     * the current fortune year, parseData replaces this value with one whose query carries the
     * joined tokens from yearPaiStr and the user string.
     */
    private String url1 = "http://wap.carfortune.example/mascot/lumajiuxing/Default.aspx?";
    /**
     * Used as the detail link when an icon's url equals the marker "url2", which parseData sets on
     * the SangShen entry for the current fortune year.
     */
    private static final String url2 = "http://wap.carfortune.example/mascot/sangshen/";
    final String methodName = "GetCar";
    /**
     * 绘制总布局
     */
    private RelativeLayout fortu_car_layout;
    /**
     * 返回键
     */
    private ImageView fortu_back;
    /**
     * 个人资料
     */
    private TextView userInfo_text;
    /**
     * 编辑
     */
    private ImageView fortu_edit;
    /**
     * 菜单
     */
    private ImageView fortu_car_menu;
    /**
     * 帮助页面
     */
    private ImageView fortu_car_help;
    /**
     * 汽车广告
     */
    private GifImageView car_ad;
    /**
     * UserString
     */
    String userInfo = null;
    /**
     * 当前选中的年份位置
     */
    int indexOfGallery = 0;

    /**
     * First grid index that setPayContent unlocks. The range is inclusive at both ends, so with 0
     * and a ten-year package, indices 0 through 10 (eleven cells) become true.
     */
    int ThisYearIndes = 0;
    /**
     * 接收支付成功之后的payNo
     */
    private String payNo;

    /**
     * Package of the order in use: "ten", "all", "Experience" or empty. It comes from the intent,
     * from queryPayNo, from order validation or from the payment event, and is reset to empty when
     * the user changes the birth data.
     */
    private String packages = "";
    /**
     * 80年的数据。
     */
    String[] yeahsItem = new String[80];

    /**
     * Parallel to yeahsItem. True marks a year cell whose click starts PayRun rather than the
     * payment flow. The entries are boxed, so they start as null until getYearData or
     * setPayContent fills them.
     */
    Boolean[] isbg = new Boolean[80];
    private HorizontalScrollView hs;

    /**
     * Drawable ids of the big and small icons, in display order. Index i matches index i of
     * daXingShenTexts/onEventText1/onEventText2 (or of the xiao lists), because parseData appends
     * to all four lists together.
     */
    List<Integer> dalist = new ArrayList<Integer>();
    List<Integer> xiaolist = new ArrayList<Integer>();
    /**
     * Private preferences file; only its "CarYear" entry is read here, and it defaults to "2020".
     */
    SharedPreferences shareCar = null;
    private InputMethodManager imm;
    private Dialog inPutOrderDialog;
    PersonDBManage erdbM;
    private ProgressDialog mProgress;
    Dialog dialog;
    OrderDBManage orderDB;

    /**
     * 保存用户的资料
     */
    private boolean saveUser = true;
    /**
     * Reference width for computeSampleSize: 480 divided by the device width, rounded, gives the
     * decode sample size.
     */
    static final float standardWidth = 480;
    /**
     * Rating flow state. isShowScore is set once any rating button is pressed. isOpenAppMarket and
     * OpenTime are set only by the first button; onStart uses them to check whether the user
     * stayed away more than 20 seconds. GrowUpIs guards the reward request thread.
     */
    private boolean isShowScore = false;
    private boolean isOpenAppMarket = false;
    private boolean GrowUpIs = false;
    private long OpenTime = 0;
    /**
     * 车型
     */
    int carId;
    String carName;
    String carText;
    /**
     * 冲和
     */
    String chongheName;
    String chongheText;
    /**
     * 正神
     */
    int zhengshenId;
    String zhengshenName;
    String zhengshenText;
    /**
     * 小行神的数据键
     */
    String[] frameTextKeys = new String[]{//
            "WenChangText", "TianDeText", "YueDeText", "JieShaText", "ZaiShaText", "YangRenText",//
            "TianLuoDiWangText", "WangShenText", "YunShengXiaoText", "YunLuoXiaoText",//
            "QingLongText", "HaiXingText"//
    };
    /**
     * Display names for frameTextKeys. frameTextKeys, frameTextNames and frameImgDraws each have
     * twelve entries, and index i of each describes the same small icon; the loop at the end of
     * parseData reads them together.
     */
    String[] frameTextNames = new String[]{//
            "文昌", "天德", "月德", "劫煞", "灾煞", "羊刃",//
            "天罗地网", "亡神", "运升", "运落", "青龙", "害星"//
    };
    /**
     * 小行神的图标
     */
    int[] frameImgDraws = new int[]{//
            R.mipmap.car_frame_wenchang, R.mipmap.car_frame_tiande, R.mipmap.car_frame_yuede,//
            R.mipmap.car_frame_jiesha, R.mipmap.car_frame_zaisha, R.mipmap.car_frame_yangren, //
            R.mipmap.car_frame_tianluodiwang, R.mipmap.car_frame_wangshen, R.mipmap.car_frame_yunsheng,//
            R.mipmap.car_frame_yunluoxiao, R.mipmap.car_frame_qinglong, R.mipmap.car_frame_haixing //
    };
    /**
     * 四种和星
     */
    int[] Hexings = new int[]{//
            R.mipmap.car_frame_hexing1, R.mipmap.car_frame_hexing2, //
            R.mipmap.car_frame_hexing3, R.mipmap.car_frame_hexing4//
    };
    /**
     * 三种战星
     */
    int[] ZhanXings = new int[]{//
            R.mipmap.car_frame_zhanxing1, R.mipmap.car_frame_zhanxing2, //
            R.mipmap.car_frame_zhanxing3//
    };
    /**
     * 正神资源文件
     */
    int[] zhengShenDrawIds = new int[]{//
            R.mipmap.car_zhengshen1, R.mipmap.car_zhengshen2, R.mipmap.car_zhengshen3, //
            R.mipmap.car_zhengshen4, R.mipmap.car_zhengshen5, R.mipmap.car_zhengshen6, //
            R.mipmap.car_zhengshen7, R.mipmap.car_zhengshen8, R.mipmap.car_zhengshen9, //
            R.mipmap.car_zhengshen10//
    };
    /**
     * 车型
     */
    int[] carDrawIds = new int[]{//
            R.mipmap.car_car1, R.mipmap.car_car2, R.mipmap.car_car3, R.mipmap.car_car4//
    };
    /**
     * 车型（背景阴影大图）
     */
    int frameCarDrawIds[] = new int[]{
            R.mipmap.car_frame_car1_default, R.mipmap.car_frame_car2_default, R.mipmap.car_frame_car3_default, R.mipmap.car_frame_car4_default
    };
    /**
     * 正神背景
     */
    int frame_zhengShenDrawIds[] = new int[]{
            R.mipmap.car_frame_zhengshen1_default,
            R.mipmap.car_frame_zhengshen2_default,
            R.mipmap.car_frame_zhengshen3_default,
            R.mipmap.car_frame_zhengshen4_default,
            R.mipmap.car_frame_zhengshen5_default,
            R.mipmap.car_frame_zhengshen6_default,
            R.mipmap.car_frame_zhengshen7_default,
            R.mipmap.car_frame_zhengshen8_default,
            R.mipmap.car_frame_zhengshen9_default,
            R.mipmap.car_frame_zhengshen10_default
    };
    /**
     * 大型神的id
     */
    int[] daXingShens = new int[]{//
            R.id.car_daxingshen01, R.id.car_daxingshen02, R.id.car_daxingshen03, R.id.car_daxingshen04,//
            R.id.car_daxingshen05, R.id.car_daxingshen06, R.id.car_daxingshen07, R.id.car_daxingshen08, //
            R.id.car_daxingshen09, R.id.car_daxingshen10//
    };
    /**
     * 小型神的id
     */
    int[] xiaoXingShens = new int[]{//
            R.id.car_xiaoxingshen01, R.id.car_xiaoxingshen02, R.id.car_xiaoxingshen03, R.id.car_xiaoxingshen04,//
            R.id.car_xiaoxingshen05, R.id.car_xiaoxingshen06, R.id.car_xiaoxingshen07, R.id.car_xiaoxingshen08, //
            R.id.car_xiaoxingshen09, R.id.car_xiaoxingshen10//
    };
    /**
     * 5个弹出框的名字
     */
    String[] windowTitle = new String[]{"天象喜忌", "面包车", "年岁正神", "十年运", "年岁星象"};
    /**
     * 5个弹出框的内容
     */
    String[] windowTitleText = new String[]{//
            "代表年岁走势的辅助信息，影响力约占30%。", "代表八字格局的信息强弱及对运程的适应能力，一生不变。", "代表年岁所遇之事，起辅助参考作用。",//
            "代表最近十年的走势，对当年顺逆影响占20%或以上。", "代表年岁的主要信息，影响力约占50%或以上。"//
    };
    /**
     * 车 的名字
     */
    String[] windowTitleCar = new String[]{"越野车", "跑车", "面包车", "货车"};
    /**
     * 风力等级的背景
     */
    private String[] swingBgs = new String[]{
            "Car/car_swing1.jpg",
            "Car/car_swing2.jpg",
            "Car/car_swing3.jpg",
            "Car/car_swing4.jpg",
            "Car/car_swing5.jpg",

            "Car/car_swing6.jpg",
            "Car/car_swing7.jpg",
            "Car/car_swing8.jpg",
            "Car/car_swing9.jpg",
            "Car/car_swing10.jpg",

            "Car/car_swing11.jpg",
            "Car/car_swing12.jpg",
            "Car/car_swing13.jpg",
            "Car/car_swing14.jpg",
            "Car/car_swing15.jpg",

            "Car/car_swing16.jpg",
            "Car/car_swing17.jpg",
            "Car/car_swing18.jpg",
            "Car/car_swing19.jpg",
            "Car/car_swing20.jpg",

            "Car/car_swing21.jpg",
            "Car/car_swing22.jpg",
            "Car/car_swing23.jpg",
            "Car/car_swing24.jpg",
            "Car/car_swing25.jpg",

            "Car/car_swing26.jpg",
            "Car/car_swing27.jpg",
            "Car/car_swing28.jpg",
    };
    /**
     * Options for the weather background: a bundled placeholder shows while loading, and the
     * loaded image is kept in both the memory and the disk cache, so revisiting a weather level
     * reuses it.
     */
    DisplayImageOptions bgOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.car_weather_bg)
            .cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * 天象。
     */
    private ImageView swing_linear;
    /**
     * 夜行。
     */
    private ImageView fortu_car_yexieng;
    /**
     * 车的背景、星球
     */
    private ImageView frame_car;
    /**
     * 车窗
     */
    private ImageView car_frame_car1;
    /**
     * 流年天象
     */
    private Button liunian_text;
    /**
     * 车
     */
    private ImageView car;
    /**
     * 正神
     */
    private ImageView zhengshen;
    /**
     * 正神框
     */
    private ImageView frame_zhengshen;
    /**
     * 五个底部按钮
     */
    private Button bottom_btn1, bottom_btn2, bottom_btn3, bottom_btn4, bottom_btn5;
    /**
     * Three guide overlays shown in order by onClick (1 then 2 then 3). They appear only until the
     * third button stores "is_car_guide" as true.
     */
    private Button open_text_car;
    private RelativeLayout guide_layout1, guide_layout2, guide_layout3;
    private TextView guide_but1, guide_but2, guide_but3;
    /**
     * 大神、小神。
     */
    ImageView[] daXingShenImage, xiaoXingShenImage;
    /**
     * 道路背景
     */
    private ImageView fortu_car_road_frame01, fortu_car_road_frame02;
    private RelativeLayout fortu_car_road_layout;

    /**
     * Texts from the last parseData run. The bottom buttons show the names, their clicks open the
     * matching text, and score is parsed as an integer when sharing.
     */
    String score, scoreText;
    String dayunXingshen1Name, dayunXingshen1Text;
    String dayunXingshen2Name, dayunXingshen2Text;
    String roadName, roadText;
    String swingName;
    String liunian;
    /**
     * Static, so it is shared by every instance of this screen; setUpViewAndData, order validation
     * and a birth-data change reset it to 0, and setPayContent sets it to 10 or 80.
     */
    static int gridSizeOfPaying = 0;
    /**
     * 按钮
     */
    private Button[] bottom_buttons = new Button[5];
    /**
     * Shown only when parseData finds a nonzero YeXing; its click opens the night-driving text in
     * window 0.
     */
    private Button yexing_btn;
    Animation topShowAction;
    Animation topHideAction;
    Animation bottonShowAction;
    Animation bottonHideAction;
    /**
     * 大行神的文本
     */
    ArrayList<DaXingShen> daXingShenTexts = new ArrayList<DaXingShen>();
    /**
     * Analytics event names parallel to daXingShenTexts. The first is sent when the icon is
     * clicked, and the second is passed to the detail screen as eventText.
     */
    ArrayList<String> onEventText1 = new ArrayList<String>();
    ArrayList<String> onEventText2 = new ArrayList<String>();

    /**
     * Small-icon counterparts of daXingShenTexts and its two event lists. onClick reads them by
     * index without a size check, so the three lists must stay the same length.
     */
    ArrayList<XiaoXingShen> xiaoXingShenTexts = new ArrayList<XiaoXingShen>();
    ArrayList<String> xonEventText1 = new ArrayList<String>();
    ArrayList<String> xonEventText2 = new ArrayList<String>();

    /**
     * Swing is the raw weather level from the server, and a negative value shows the advisory
     * link. SwingId starts as the same value but is shifted by 12 to index swingBgs. InLuck
     * selects the grid reaction for locked years: 1 offers payment, -1 and -2 show a notice.
     */
    int Swing, SwingId, InLuck;
    String swingText;

    /**
     * Number of big and small icons shown after the last parse, each capped at 10 by the size of
     * the id arrays; restore touches only this many.
     */
    private int daCount = 0;
    private int xiaoCount = 0;
    static final String hehuajishen = "HeHuaJiShen";

    /**
     * While isSaveCache is false, each successful parse is written to the cache database.
     * isGetData is true once a result has been parsed or while setup is pending, and onResume
     * refetches only when it is false.
     */
    private boolean isSaveCache = false;
    private boolean isGetData = false;
    /**
     * 读车奔跑的线程
     */
    private boolean isRun = false;
    /**
     * 点击加载的线程
     */
    private boolean isPayRun = false;
    /**
     * 购买的线程
     */
    private boolean isBuyRun = false;
    /**
     * 验证订单号
     */
    private boolean isPayNo = false;
    /**
     * 是否起运
     */
    private boolean qiYun = false;

    /**
     * Launcher; a non-empty isShowExperience makes setUpViewAndData show ChangeSuccessDialog with
     * that text first.
     */
    public static void start(Context context, String isShowExperience) {
        Intent intent = new Intent(context, GreenFortuCarResult.class);
        intent.putExtra("isShowExperience", isShowExperience);
        context.startActivity(intent);
    }

    /**
     * Reads the extras, resolves which birth string to show, may show the birth-data change
     * dialogs, then defers view binding and the first fetch to setContent through handler message
     * 20.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fortu_car_result_green);

        MobclickAgent.onEvent(this, "OpenYcc");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Kept in window_width; the year strip scrolls by a fixed dp amount rather than by this
        // width.
        window_width = dm.widthPixels;

        // Registers for the two onEvent subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        CacheDBManage cacheDBManage = new CacheDBManage(this);
        // Empties the fortune cache at every open, so parseData's addFortuCarData calls in this
        // session start from an empty table.
        cacheDBManage.deleteAll();
        cacheDBManage.closeDb();
        // gridSizeOfPaying is static and may still hold 10 or 80 from an earlier instance.
        gridSizeOfPaying = 0;
        Intent intent = getIntent();
        isShowExperience = intent.getStringExtra("isShowExperience");
        showYear = intent.getStringExtra("showYear");
        open_type = intent.getIntExtra(OPEN_TYPE, 0);
        clickSource = intent.getIntExtra(CLICK_SOURCE, 0);
        payNo = intent.getStringExtra(PAYNO);
        packages = intent.getStringExtra(PACKAGES);
        String nameInfo = intent.getStringExtra(NAMEINFO);
        // A non-empty nameInfo extra takes priority, and its "save" extra decides whether
        // setContent stores the person. Without it, the stored user info is used and saveUser
        // stays true.
        if (nameInfo != null && !"".equals(nameInfo)) {
            userInfo = nameInfo;
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            userInfo = UserUtils.getUserInfo(this);
        }

        // ChangeEightWordDialog appears only for a logged-in user whose stored change date equals
        // today's date string. updata stores tomorrow's date when the user string differs, so the
        // prompt shows up on a later day's visit. With an experience message, the same check waits
        // until ChangeSuccessDialog is confirmed.
        if (!StringUtils.isEmpty(isShowExperience)) {
            ChangeSuccessDialog changeSuccessDialog = new ChangeSuccessDialog(this).setDesc(isShowExperience).build();
            changeSuccessDialog.setDialogCallback(new ChangeSuccessDialog.DialogCallBack() {
                @Override
                public void onSure(String tag) {
                    if (UserUtils.isLanded(GreenFortuCarResult.this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())) {
                        ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(GreenFortuCarResult.this).build();
                        changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                            @Override
                            public void onSure(String tag) {
                                //点击确认改变数据存储
                                UserUtils.putUserInfo(GreenFortuCarResult.this, UserUtils.getUserstring(GreenFortuCarResult.this));
                                //更新运程车八字显示
                                updata(null, false);
                            }
                        });
                        changeEightWordDialog.show();
                        // Clearing the date right after showing the dialog means it appears at
                        // most once for that stored date.
                        SPUtil.setChangeEightWordTime("");
                    }
                }
            });
            changeSuccessDialog.show();
        } else if (UserUtils.isLanded(this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())) {
            ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(this).build();
            changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                @Override
                public void onSure(String tag) {
                    //点击确认改变数据存储
                    UserUtils.putUserInfo(GreenFortuCarResult.this, UserUtils.getUserstring(GreenFortuCarResult.this));
                    //更新运程车八字显示
                    updata(null, false);
                }
            });
            changeEightWordDialog.show();
            SPUtil.setChangeEightWordTime("");
        }
        shareCar = getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        // Year requested by the free data fetch and compared with each grid year and with
        // LiuNianYear in parseData.
        CarYear = shareCar.getString("CarYear", "2020");
        // Needs a userInfo with at least four '|' fields, the fourth an integer year. A null
        // userInfo leaves qiYun as it is.
        setQiYun();
        // Keeps onResume from starting a fetch before setContent has bound the views; setContent
        // clears it just before its own fetch.
        isGetData = true;
        setTitleVisibility(View.GONE);
        open_text_car = (Button) findViewById(R.id.open_text_car);
        open_text_car.setOnClickListener(this);
        // The 50 ms delay lets setContent run from the message queue after this method has
        // returned.
        Message message = handler.obtainMessage();
        message.what = 20;
        handler.sendMessageDelayed(message, 50L);
    }

    /**
     * Order matters: setView must bind car_ad before adADConent and all scene views before a fetch
     * can reach parseData. queryPayNo runs first so payNo and packages are known before any
     * PayRun. With no birth string, message 3 opens the input screen after 300 ms instead of
     * fetching.
     */
    protected void setContent() {
        computeSampleSize();
        queryPayNo();// 查询在本地数据库中保存的payNo
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setView();
        adADConent();
        if (userInfo == null) {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            handler.sendMessageDelayed(msg, 300L);
        } else {
            if (saveUser) {
                erdbM = new PersonDBManage(this);
                // ResolveString.baZiResolve(userInfo, 2) turns the birth string into the form
                // PersonDBManage stores; this happens only when saveUser is true.
                erdbM.addPerson(ResolveString.baZiResolve(userInfo, 2));
                erdbM.closeDb();
            }
            isGetData = false;
            System.out.println("没有缓存数据---------------------------");
            getDataInfo();
        }
    }

    /**
     * Reads the JSON array stored under "CarTop" and shows the first entry whose StartTime/EndTime
     * window TimeUtil accepts. Later entries are ignored, and an empty or missing string leaves
     * the ad view untouched.
     */
    private void adADConent() {
        String json = SharedPreferencesUtil.getString(this, "CarTop");
        if (json != null && json.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (TimeUtil.isEffectiv(jsonObject.optString("StartTime"), jsonObject.optString("EndTime"))) {
                        String Type = jsonObject.optString("Type");
                        final String LinkUrl = jsonObject.optString("LinkUrl");
                        final String imageUrl = jsonObject.optString("ImageUrl");

                        // IsGif equal to 1 uses the file cache under "images"; any other value
                        // goes through ImageLoader.
                        if (jsonObject.optInt("IsGif") == 1) {
                            // A GIF is cached under the "images" files directory by a hash of its
                            // URL and its last path segment. Two URLs ending in the same file name
                            // therefore get separate cache entries.
                            File file_gif = BitmapUtil.getFilesDir(GreenFortuCarResult.this, "images");
                            file_gif = new File(file_gif, BitmapUtil.cacheName(imageUrl));
                            if (file_gif.exists()) {
                                try {
                                    // If the cached file cannot be decoded as a GIF,
                                    // displayInstead is given the same URL and file to show the
                                    // image another way.
                                    GifDrawable gifFromFile = new GifDrawable(file_gif.getAbsolutePath());
                                    car_ad.setImageDrawable(gifFromFile);
                                } catch (IOException e) {
                                    BitmapUtil.displayInstead(imageUrl, file_gif, car_ad, null);
                                }
                            } else {
                                BitmapUtil.displayImage(imageUrl, file_gif, car_ad);
                            }
                        } else {
                            ImageLoader.getInstance().displayImage(imageUrl, car_ad);
                        }
                        // Replaces the listener set in setView, so with an effective ad a click
                        // goes to Constant.openByActivity with the entry's Type and LinkUrl, not
                        // to the "CarAdUrl" web view in onClick.
                        car_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Constant.openByActivity(GreenFortuCarResult.this, Type, LinkUrl, "main_mode", "CarTop");
                            }
                        });
                        // Only one ad is shown; the loop stops at the first effective entry.
                        break;
                    } else {
                        continue;
                    }
                }
            } catch (Exception e) {
                // Malformed JSON is only logged, and the ad view keeps whatever it showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断 是否起运
     */
    private void setQiYun() {
        if (userInfo == null) return;
        int birthYear = Integer.valueOf(userInfo.split("[|]")[3]);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        if (year > birthYear + 10)
            qiYun = true;
        else
            qiYun = false;
    }

    /**
     * Only the first rating button sets isOpenAppMarket and OpenTime. On the first return the flag
     * is cleared, and the reward request is sent only if more than 20000 ms passed since the
     * market was opened.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isOpenAppMarket) {
            if (OpenTime > 0) {
                isOpenAppMarket = false;
                if (System.currentTimeMillis() - OpenTime > 20000) {
                    GrowUpAction();
                }
            }
        }
    }

    /**
     * The order check runs on every resume, so an order saved while the user was on a payment
     * screen is picked up. A fetch runs only when no result has been parsed yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenYcc");
        MobclickAgent.onResume(this);
        // 恢复后检查本地数据库是否有新激活的订单
        queryPayNo();
        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * 查询运程车详批订单
     */
    private void queryPayNo() {

        if (UserUtils.isLanded(this)) {
            String memberId = UserUtils.getMemberId(this);
            orderDB = new OrderDBManage(this);

            String curUserInfo = UserUtils.compatibleUserInfoByOr(userInfo);
            ArrayList<CarOrder> mList = orderDB.queryUserCarOrderPayNO(memberId, userInfo, curUserInfo);

            orderDB.closeDb();

            int payNum = 0;

            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    CarOrder carOrder = mList.get(i);
                    String pack = carOrder.packages;
                    String pNo = carOrder.payNo;
                    // 体验版过期年份
                    if ("Experience".equals(pack)) {
                        experienceYear = carOrder.Year;
                    }

                    if (!"Experience".equals(pack)) {
                        payNum++;
                    }

                    // A packages value that came in through the intent is subject to the same
                    // replacement rules as one found earlier in this loop.
                    if (packages == null || "".equals(packages)) {
                        packages = pack;
                        payNo = pNo;
                    } else {
                        if ("Experience".equals(packages)) {
                            packages = pack;
                            payNo = pNo;
                        } else if ("ten".equals(packages) && "all".equals(pack)) {
                            packages = pack;
                            payNo = pNo;
                        }
                    }
                }
            }

            hadCarOrder = payNum > 0;
        }
    }

    /**
     * isRun must be set before the thread starts, because the runnable's loop exits at once when
     * it is false.
     */
    private void getDataInfo() {
        System.out.println("getDataInfo()----------------------->>");
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * A non-null argument replaces the birth string; null reloads the stored one and records it as
     * a person. For a logged-in user, a string different from the stored one sets the change date
     * one day ahead (86400 * 1000 ms), and an equal one clears it. isPay selects PayRun for the
     * calendar year with the current payNo; otherwise the free fetch runs with the progress view
     * shown.
     */
    public void updata(String userInfo, boolean isPay) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        } else {
            this.userInfo = UserUtils.getUserInfo(this);
            erdbM = new PersonDBManage(this);
            erdbM.addPerson(ResolveString.baZiResolve(this.userInfo, 2));
            erdbM.closeDb();
        }

        if (UserUtils.isLanded(this)) {
            if (!UserUtils.getUserstring(this).equals(this.userInfo)) {
                SPUtil.setChangeEightWordTime(TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat), Constants.dayFormat, 1, 86400 * 1000));
            } else {
                SPUtil.setChangeEightWordTime("");
            }
        }

        userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(this.userInfo));
        setQiYun();
        // 查询数据库以确定是否已经有付费信息
        queryPayNo();
        if (CheckNet.isNetworkConnected(this)) {
            if (isPay) {
                isPayRun = true;
                Calendar cl = Calendar.getInstance();
                int idex_yrear = cl.get(Calendar.YEAR);
                PayRun payRun = new PayRun("" + idex_yrear, payNo);
                new Thread(payRun).start();
            } else {
                isRun = true;
                setProgressVisibility(View.VISIBLE);
                new Thread(run).start();
            }
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Binds every view and routes clicks through onClick. All big and small icon slots start
     * hidden until parseData fills them. The loop uses the big-icon id count for both arrays,
     * which holds because both id arrays have ten entries. The first guide overlay appears only
     * until the guide is finished once.
     */
    private void setView() {
        fortu_car_layout = (RelativeLayout) findViewById(R.id.fortu_car_layout);
        fortu_car_layout.setOnClickListener(this);
        userInfo_text = (TextView) findViewById(R.id.car_result_info);
        fortu_back = (ImageView) findViewById(R.id.fortu_back);
        fortu_edit = (ImageView) findViewById(R.id.fortu_edit);
        fortu_car_menu = (ImageView) findViewById(R.id.fortu_share);
        car_ad = (GifImageView) findViewById(R.id.car_ad);
        fortu_car_help = (ImageView) findViewById(R.id.fortu_car_help);

        fortu_back.setOnClickListener(this);
        fortu_edit.setOnClickListener(this);
        fortu_car_menu.setOnClickListener(this);
        userInfo_text.setOnClickListener(this);
        car_ad.setOnClickListener(this);
        fortu_car_help.setOnClickListener(this);
        swing_linear = (ImageView) findViewById(R.id.fortu_car_swing_linear);
        fortu_car_yexieng = (ImageView) findViewById(R.id.fortu_car_yexieng);
        yearGrid = (MyGridView) findViewById(R.id.car_gallery);
        hs = (HorizontalScrollView) findViewById(R.id.galleryScroll);
        fortu_car_road_frame01 = (ImageView) findViewById(R.id.fortu_car_road_frame01);
        fortu_car_road_frame02 = (ImageView) findViewById(R.id.fortu_car_road_frame02);
        fortu_car_road_layout = (RelativeLayout) findViewById(R.id.fortu_car_road_layout);
        liunian_text = (Button) findViewById(R.id.car_liunian);

        userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(userInfo));

        liunian_text.setOnClickListener(this);

        car = (ImageView) findViewById(R.id.car_result_car);
        frame_car = (ImageView) findViewById(R.id.car_frame_car);
        car_frame_car1 = (ImageView) findViewById(R.id.car_frame_car1);
        frame_car.setOnClickListener(this);

        zhengshen = (ImageView) findViewById(R.id.car_zhengshen);

        frame_zhengshen = (ImageView) findViewById(R.id.car_frame_zhengshen);
        frame_zhengshen.setOnClickListener(this);

        bottom_btn1 = (Button) findViewById(R.id.car_bottom1);
        bottom_btn2 = (Button) findViewById(R.id.car_bottom2);
        bottom_btn3 = (Button) findViewById(R.id.car_bottom3);
        bottom_btn4 = (Button) findViewById(R.id.car_bottom4);
        bottom_btn5 = (Button) findViewById(R.id.car_bottom5);

        guide_layout1 = (RelativeLayout) ViewUtls.find(this, R.id.guide_layout1);
        guide_layout2 = (RelativeLayout) ViewUtls.find(this, R.id.guide_layout2);
        guide_layout3 = (RelativeLayout) ViewUtls.find(this, R.id.guide_layout3);
        guide_but1 = (TextView) ViewUtls.find(this, R.id.guide_but1);
        guide_but2 = (TextView) ViewUtls.find(this, R.id.guide_but2);
        guide_but3 = (TextView) ViewUtls.find(this, R.id.guide_but3);

        bottom_buttons[0] = bottom_btn1;
        bottom_buttons[1] = bottom_btn2;
        bottom_buttons[2] = bottom_btn3;
        bottom_buttons[3] = bottom_btn4;
        bottom_buttons[4] = bottom_btn5;

        bottom_btn1.setOnClickListener(this);
        bottom_btn2.setOnClickListener(this);
        bottom_btn3.setOnClickListener(this);
        bottom_btn4.setOnClickListener(this);
        bottom_btn5.setOnClickListener(this);

        guide_layout1.setOnClickListener(this);
        guide_layout2.setOnClickListener(this);
        guide_layout3.setOnClickListener(this);
        guide_but1.setOnClickListener(this);
        guide_but2.setOnClickListener(this);
        guide_but3.setOnClickListener(this);
        yexing_btn = (Button) findViewById(R.id.car_btn_yexing);
        daXingShenImage = new ImageView[daXingShens.length];
        xiaoXingShenImage = new ImageView[xiaoXingShens.length];
        for (int i = 0; i < daXingShens.length; i++) {
            daXingShenImage[i] = (ImageView) findViewById(daXingShens[i]);
            daXingShenImage[i].setVisibility(View.GONE);
            xiaoXingShenImage[i] = (ImageView) findViewById(xiaoXingShens[i]);
            xiaoXingShenImage[i].setVisibility(View.GONE);
        }
        if (!(SharedPreferencesUtil.getBoolean(this, "is_car_guide", false))) {
            guide_layout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Indexed by 0-based car type. carIcon2 marks the selected type, carIcon1 the others, and
     * carbgs is the large picture in the car dialog.
     */
    int[] carIcon1 = new int[]{R.mipmap.ycc_car8, R.mipmap.ycc_car10, R.mipmap.ycc_car6, R.mipmap.ycc_car12};
    int[] carIcon2 = new int[]{R.mipmap.ycc_car7, R.mipmap.ycc_car9, R.mipmap.ycc_car5, R.mipmap.ycc_car11};
    int[] carbgs = new int[]{R.mipmap.ycc_car1, R.mipmap.ycc_car2, R.mipmap.ycc_car3, R.mipmap.ycc_car4};

    /**
     * The switch handles fixed views. The two loops after it then run on every click and react
     * only when the clicked id belongs to an icon slot, so an icon click skips the switch and
     * reaches one loop.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_ad:
                MobclickAgent.onEvent(this, "car_ad");
                String carAdUrl = SharedPreferencesUtil.getString(this, "CarAdUrl");
                // Reached only when adADConent found no effective ad, because an effective ad
                // replaces this listener.
                if (carAdUrl != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url_str", carAdUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
            case R.id.guide_but1:
                guide_layout1.setVisibility(View.GONE);
                guide_layout2.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_but2:
                guide_layout2.setVisibility(View.GONE);
                guide_layout3.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_but3:
                guide_layout3.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean(this, "is_car_guide", true);
                break;
            case R.id.car_bottom1:
                // All five bottom buttons open window 3 with the text parsed for that button; the
                // title and heading come from windowTitle[3] and windowTitleText[3].
                showWindow(3, scoreText, "运程车", null, null, "car_zhuanYun");
                break;
            case R.id.car_bottom2:
                showWindow(3, dayunXingshen1Text, "运程车", null, null, "car_zhuanYun");
                break;
            case R.id.car_bottom3:
                showWindow(3, dayunXingshen2Text, "运程车", null, null, "car_zhuanYun");
                break;
            case R.id.car_bottom4:
                showWindow(3, roadText, "运程车", null, null, "car_zhuanYun");
                break;
            case R.id.car_bottom5:
                showWindow(3, chongheText, "运程车", null, null, "car_zhuanYun");
                break;
            case R.id.car_result_info:
            case R.id.fortu_edit:
                Intent intent = new Intent(this, Input.class);
                intent.putExtra("activity", 2);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("from", "运程车");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.car_liunian:
                showSwingDiaog(swingName, swingText);
                break;
            case R.id.car_btn_yexing:
                MobclickAgent.onEvent(this, "open_yeXing");
                showWindow(0, yexingText, "夜行", YeXingTips, YeXingTipsLink, "open_yeXing_zhuanYun");
                break;
            case R.id.open_text_car:
                MobclickAgent.onEvent(this, "open_car_text");
                intent = new Intent(this, BazipaipanResult.class);
                intent.putExtra("nameInfo", userInfo);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.car_frame_car:
                // carId from the server is 1-based while the dialog takes a 0-based type, hence
                // carId - 1; the dialog opens only after a non-empty CarTextList has been parsed.
                if (CarTextList != null && CarTextList.length() > 0) {
                    showCarDialog(carId - 1, CarTextList);
                }
                break;
            case R.id.car_frame_zhengshen:
                showWindow(2, zhengshenText, "运程车", null, null, "car_zhuanYun");
                break;

            case R.id.fortu_back:
                onBackPressed();
                break;
            case R.id.fortu_car_help:
                MobclickAgent.onEvent(this, "car_help");
                WebViewActivity.start(this, "https://m.carfortune.example/topic/XueTang/page6_b.htm");
                break;
            case R.id.fortu_car_layout:
                restore();
                break;
            case R.id.fortu_share:
                showPopupWindow();
                break;
            default:
                break;
        }
        for (int i = 0; i < daXingShenImage.length; i++) {
            if (daXingShenImage[i].getId() == v.getId()) {
                if (isGone) {
                    String eventText1 = null;
                    String eventText2 = null;
                    // Guarded reads: a missing event name becomes null, which skips the analytics
                    // call and passes null to the detail screen.
                    if (onEventText1.size() > i)
                        eventText1 = onEventText1.get(i);
                    if (onEventText2.size() > i)
                        eventText2 = onEventText2.get(i);

                    DaXingShen daXingShen = daXingShenTexts.get(i);
                    String url = null;
                    // The markers "url1" and "url2" resolve to the fields of those names; any
                    // other string, including the empty one set for the LuXian entry, is passed
                    // through as is, and null stays null.
                    if (daXingShen.getUrl() != null) {
                        if ("url2".equals(daXingShen.getUrl()))
                            url = url2;
                        else if ("url1".equals(daXingShen.getUrl()))
                            url = url1;
                        else
                            url = daXingShen.getUrl();
                    }
                    if (eventText1 != null)
                        MobclickAgent.onEvent(this, eventText1);
                    showWindow(4, daXingShen.getContent(), daXingShen.getName(), daXingShen.getTitle(), url, eventText2);
                } else {
                    restore();
                }
            }
        }

        for (int i = 0; i < xiaoXingShenImage.length; i++) {
            if (xiaoXingShenImage[i].getId() == v.getId()) {
                if (isGone) {
                    XiaoXingShen xiaoXingShen = xiaoXingShenTexts.get(i);
                    // No size checks here, since parseData always appends to the three small-icon
                    // lists together.
                    String eventText1 = xonEventText1.get(i);
                    String eventText2 = xonEventText2.get(i);

                    String url = null;
                    if (xiaoXingShen.getUrl() != null) {
                        if ("url2".equals(xiaoXingShen.getUrl()))
                            url = url2;
                        else if ("url1".equals(xiaoXingShen.getUrl()))
                            url = url1;
                        else
                            url = xiaoXingShen.getUrl();
                    }
                    if (eventText1 != null)
                        MobclickAgent.onEvent(this, eventText1);
                    showWindow(4, xiaoXingShen.getContent(), xiaoXingShen.getName(), xiaoXingShen.getTitle(), url, eventText2);
                } else {
                    restore();
                }
            }
        }
    }

    /**
     * Opens the weather dialog. SwingId at this point already holds the value parseData shifted by
     * 12, and the level text and bar offset derive from it. A SwingId of 5 shows "4级" and a 80 dp
     * offset (4 * 20), on the left for a non-negative Swing and on the right for a negative one.
     */
    private void showSwingDiaog(String name, String content) {
        View view = getLayoutInflater().inflate(R.layout.my_swing_dialog, null);
        TextView swing_name = (TextView) ViewUtls.find(view, R.id.swing_name);
        ImageView dialog_close = (ImageView) ViewUtls.find(view, R.id.dialog_close);

        TextView swing_content = (TextView) ViewUtls.find(view, R.id.swing_content);
        TextView swing_advisory = (TextView) ViewUtls.find(view, R.id.swing_advisory);

        LinearLayout scale_layout = (LinearLayout) ViewUtls.find(view, R.id.scale_layout);
        LinearLayout scale_view = (LinearLayout) ViewUtls.find(view, R.id.scale_view);
        TextView scale_text = (TextView) ViewUtls.find(view, R.id.scale_text);
        TextView tvGood = (TextView) ViewUtls.find(view, R.id.tv_good_desc);
        TextView tvBad = (TextView) ViewUtls.find(view, R.id.tv_bad_desc);

        LevelView levelView = (LevelView) ViewUtls.find(view, R.id.lv);
        levelView.setData(SwingId);

        tvGood.setText("(橙色晴天：代表有利的力量）");
        tvBad.setText("(灰色阴天：代表不利的力量） ");
        swing_name.setText("天象喜忌：" + name);

        swing_content.setText("        " + content);

        swing_advisory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        swing_advisory.getPaint().setAntiAlias(true);

        // The customer-service link is offered only for a negative raw Swing.
        if (Swing < 0) {
            swing_advisory.setVisibility(View.VISIBLE);
        } else {
            swing_advisory.setVisibility(View.GONE);
        }

        int width = 0;
        if (SwingId == 0) {
            scale_text.setText(SwingId + "级");
        } else {
            // Writes the absolute value back into the field, so later dialogs and LevelView calls
            // see the non-negative value.
            SwingId = Math.abs(SwingId);
            scale_text.setText(SwingId - 1 + "级");
            width = (SwingId - 1) * 20;
        }
        final int finalWidth = width;
        // The padding is applied once after the first layout pass, and the listener then removes
        // itself so later layouts do not reapply it.
        scale_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scale_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (Swing > -1) {
                    scale_view.setPadding(UnitConverterUtils.dip2px(GreenFortuCarResult.this, finalWidth), 0, 0, 0);

                } else {
                    scale_view.setPadding(0, 0, UnitConverterUtils.dip2px(GreenFortuCarResult.this, finalWidth), 0);

                }
            }
        });

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        swing_advisory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Constant.opeKefu(GreenFortuCarResult.this);
            }
        });

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 车型对话框
     */
    private void showCarDialog(int Cartype, JSONArray CarText) {
        View view = getLayoutInflater().inflate(R.layout.my_car_dialog, null);

        final TextView my_car = (TextView) ViewUtls.find(view, R.id.my_car);
        ImageView dialog_close = (ImageView) ViewUtls.find(view, R.id.dialog_close);
        final ImageView my_car_icon = (ImageView) ViewUtls.find(view, R.id.my_car_icon);
        final TextView car_content = (TextView) ViewUtls.find(view, R.id.car_content);
        final LinearLayout[] car_types = new LinearLayout[]{
                (LinearLayout) ViewUtls.find(view, R.id.car_type1),
                (LinearLayout) ViewUtls.find(view, R.id.car_type2),
                (LinearLayout) ViewUtls.find(view, R.id.car_type3),
                (LinearLayout) ViewUtls.find(view, R.id.car_type4)};

        final ImageView[] car_icons = new ImageView[]{
                (ImageView) ViewUtls.find(view, R.id.car_icon1),
                (ImageView) ViewUtls.find(view, R.id.car_icon2),
                (ImageView) ViewUtls.find(view, R.id.car_icon3),
                (ImageView) ViewUtls.find(view, R.id.car_icon4)};

        final TextView[] car_names = new TextView[]{
                (TextView) ViewUtls.find(view, R.id.car_name1),
                (TextView) ViewUtls.find(view, R.id.car_name2),
                (TextView) ViewUtls.find(view, R.id.car_name3),
                (TextView) ViewUtls.find(view, R.id.car_name4)};

        final TextView[] car_proportions = new TextView[]{
                (TextView) ViewUtls.find(view, R.id.car_proportion1),
                (TextView) ViewUtls.find(view, R.id.car_proportion2),
                (TextView) ViewUtls.find(view, R.id.car_proportion3),
                (TextView) ViewUtls.find(view, R.id.car_proportion4)};
        my_car.setText("我的车型：" + windowTitleCar[Cartype]);
        my_car_icon.setBackgroundResource(carbgs[Cartype]);

        setCarColor(car_types, car_icons, car_names, car_proportions, car_content, CarText, Cartype);
        View.OnClickListener car_onclick;
        car_types[0].setOnClickListener(car_onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cartype == 0) {
                    my_car.setText("我的车型：" + windowTitleCar[0]);
                } else {
                    my_car.setText(windowTitleCar[0]);
                }
                my_car_icon.setBackgroundResource(carbgs[0]);

                setCarColor(car_types, car_icons, car_names, car_proportions, car_content, CarText, 0);
            }
        });
        car_types[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cartype == 1) {
                    my_car.setText("我的车型：" + windowTitleCar[1]);
                } else {
                    my_car.setText(windowTitleCar[1]);
                }
                my_car_icon.setBackgroundResource(carbgs[1]);
                setCarColor(car_types, car_icons, car_names, car_proportions, car_content, CarText, 1);
            }
        });
        car_types[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cartype == 2) {
                    my_car.setText("我的车型：" + windowTitleCar[2]);
                } else {
                    my_car.setText(windowTitleCar[2]);
                }
                my_car_icon.setBackgroundResource(carbgs[2]);
                setCarColor(car_types, car_icons, car_names, car_proportions, car_content, CarText, 2);
            }
        });
        car_types[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Cartype == 3) {
                    my_car.setText("我的车型：" + windowTitleCar[3]);
                } else {
                    my_car.setText(windowTitleCar[3]);
                }
                my_car_icon.setBackgroundResource(carbgs[3]);
                setCarColor(car_types, car_icons, car_names, car_proportions, car_content, CarText, 3);
            }
        });

        Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows CarText entry Cartype as the body; optString gives an empty string when the array is
     * shorter. The selected row gets the frame background, carIcon2 and orange text, and every
     * other row loses its background and gets carIcon1 and blue text.
     */
    private void setCarColor(LinearLayout[] car_types, ImageView[] car_icons, TextView[] car_names, TextView[] car_proportions, TextView car_content, JSONArray CarText, int Cartype) {
        int colorOrange = ContextCompat.getColor(this, R.color.zeji_view04);
        int colorBlue = ContextCompat.getColor(this, R.color.zeji_text02);

        car_content.setText("        " + CarText.optString(Cartype));
        for (int i = 0; i < car_icons.length; i++) {
            if (i == Cartype) {

                car_types[i].setBackgroundResource(R.mipmap.ycc_carframe);
                car_icons[i].setBackgroundResource(carIcon2[i]);
                car_names[i].setTextColor(colorOrange);
                car_proportions[i].setTextColor(colorOrange);
            } else {
                car_types[i].setBackground(null);
                car_icons[i].setBackgroundResource(carIcon1[i]);
                car_names[i].setTextColor(colorBlue);
                car_proportions[i].setTextColor(colorBlue);
            }
        }
    }

    /**
     * Opens the help screen with the teaching link saved in shared preferences under
     * "CarTeachingUrl", not the CarTeachingUrl field that parseData fills.
     */
    private void showCarHelpDialog() {
        Intent intent = new Intent(this, CarHelpActivity.class);
        String CarTeachingUrl = SharedPreferencesUtil.getString(this, "CarTeachingUrl");
        intent.putExtra("CarTeachingUrl", CarTeachingUrl);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * i indexes both five-entry arrays, so valid values are 0 to 4; i = 4 gives the title "年岁星象"
     * and its weight text. Only i = 1 takes the title from windowTitleCar[carId - 1]. srchStr,
     * butText, url and eventText go to CarDetailedContents unchanged, with isGreen marking this
     * variant.
     */
    private void showWindow(int i, String content, String srchStr, String butText, String url, String eventText) {
        String titName;
        if (i == 1)
            titName = windowTitleCar[carId - 1];
        else
            titName = windowTitle[i];
        String title = windowTitleText[i];
        Intent intent = new Intent(this, CarDetailedContents.class);
        intent.putExtra("userString", userInfo);
        intent.putExtra("TitleText", title);
        intent.putExtra("windowTitle", titName);
        intent.putExtra("popupcontent", content);
        intent.putExtra("srchStr", srchStr);
        intent.putExtra("butText", butText);
        intent.putExtra("url", url);
        intent.putExtra("eventText", eventText);
        intent.putExtra("isGreen", true);
        startActivity(intent);
        overridePendingTransition(R.anim.day_scale_01, 0);
    }

    /**
     * Sample size is 480 / width rounded: a 240 px wide screen gives 2, while a 1080 px screen
     * gives 0.44, rounded to 0, which BitmapFactory treats as 1.
     */
    private void computeSampleSize() {
        float windowWidth = standardWidth / Device.getWidth(this);

        int sampleSize = Math.round(windowWidth);

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
    }

    /**
     * 车型说明
     */
    private JSONArray CarTextList;
    YearGridAdapter adapter = null;
    BitmapFactory.Options options;
    /**
     * Year of the last grid click, computed in the grid listener; the payment-success event later
     * requests that year.
     */
    private int clickedYear;
    /**
     * Year summary from the last parse, passed to the share screen with the score.
     */
    private String UserYearString;
    private String YeXingTips = null;
    private String YeXingTipsLink;
    /**
     * 夜行文本
     */
    private String yexingText;
    /**
     * Replaced in setUpViewAndData by the "CarYear" preference.
     */
    private String CarYear = "2020";

    String isShowExperience = "";
    private String showYear = "";
    /**
     * 点击来源。
     */
    private int clickSource;
    /**
     * 运程表传过来的参数。
     */
    private int open_type;
    /**
     * 体验版年份
     */
    private String experienceYear;
    /**
     * From the server. When true, a locked year with InLuck 1 opens the first-recharge offer
     * instead of the pay dialog.
     */
    boolean hadTenOrder;
    /**
     * 是否付费
     */
    boolean hadCarOrder = false;
    /**
     * Per-year entries from AllYearList. getYearData uses them only when there are exactly 80, and
     * the grid listener reads each entry's payNo.
     */
    List<LuckCarBean.YearBean> yearList;
    /**
     * Built on the thread that creates the activity, so every message from the worker threads is
     * handled there and may touch views. Codes 1 and 2 both carry a fortune result, 7 an order
     * check with its number, and 8 the reward reply; 3 opens the input screen for request 1, 5
     * closes the screen, and 20 finishes setup.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 3:
                    Intent intent = new Intent(GreenFortuCarResult.this, Input.class);
                    intent.putExtra("activity", 2);
                    intent.putExtra("from", "运程车");
                    startActivityForResult(intent, 1);
                    // 平移
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;

                case 5:
                    closeRun();
                    finish();
                    break;
                case 20:
                    setContent();
                    break;
                case 8:
                    result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                case 7:
                    Bundle bundle1 = msg.getData();
                    String payNoStr = bundle1.getString("payNoStr");
                    String result3 = bundle1.getString("result");
                    payNoparseData(result3, payNoStr);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 获取运程车数据的线程
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            // The body clears isRun after one request, which ends the loop unless another caller
            // has set it true again meanwhile. A null or empty result is still posted, and
            // parseData reports the failure.
            while (isRun) {
                XiYongManage xiYongManage = new XiYongManage(GreenFortuCarResult.this);
                String wuxingStr = xiYongManage.queryWuXiong(userInfo);
                xiYongManage.closeDb();

                // The free request sends the birth string, the five-element string from the local
                // database and CarYear.
                String result = WebServiceData.GetCarByShouDong(GreenFortuCarResult.this, userInfo, wuxingStr, CarYear, "0");
                Message message1 = new Message();
                Bundle bundle1 = new Bundle();
                bundle1.putString("result", result);
                message1.setData(bundle1);
                message1.what = 1;
                handler.sendMessage(message1);
                isRun = false;
            }
        }
    };

    /**
     * The dialog year becomes CarYear when CarYear is exactly one more than TimeUtil.getOnTear(),
     * and CarYear + 1 otherwise. With getOnTear 2020, CarYear 2021 stays 2021 and CarYear 2020
     * becomes 2021. State 0 selects the ten-year price and credit, and any other state the full
     * package. A logged-out user is sent to login and the dialog stays open.
     */
    void showPayDialog(boolean noPayNo, String year) {
        MobclickAgent.onEvent(this, "showCarPayDialog");
        int currentyear = Integer.parseInt(CarYear);
        int tear = TimeUtil.getOnTear();
        if (currentyear - tear == 1) {
            currentyear = tear + 1;
        } else {
            currentyear = currentyear + 1;
        }
        new CarPayDialog(this, currentyear, noPayNo, showGiveMonthLucky, true, new CarPayDialog.CarPayDialogInterface() {
            @Override
            public void complete(Dialog dialog, int state) {
                if (state == 0) {
                    payTypeIndex = 0;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;
                } else {
                    payTypeIndex = 1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_2;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_2;
                }
                if (UserUtils.isLanded(GreenFortuCarResult.this)) {
                    if (payTypeIndex == 0) {
                        MobclickAgent.onEvent(GreenFortuCarResult.this, "showCarPayDialog_ten");
                    } else {
                        MobclickAgent.onEvent(GreenFortuCarResult.this, "showCarPayDialog_all");
                    }
                    if (CheckNet.isNetworkConnected(GreenFortuCarResult.this)) {
                        Intent intent = new Intent(GreenFortuCarResult.this, Payment.class);
                        intent.putExtra("clickSource", clickSource);
                        intent.putExtra("carClickSource", "img");
                        intent.putExtra("userString", userInfo);
                        intent.putExtra("payType", payTypeIndex);
                        intent.putExtra("carYear", year);
                        intent.putExtra("payCredit", credit);
                        intent.putExtra("payPrice", price);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        CheckNet.showOpenNetwork(GreenFortuCarResult.this);
                    }
                    dialog.dismiss();
                } else {
                    MobclickAgent.onEvent(GreenFortuCarResult.this, "showCarPayDialog_loging");
                    QuickLoginRegActivity.start(GreenFortuCarResult.this, false);
                }
            }
        }).show();
    }

    /**
     * "ten" unlocks 10 more cells and any other package 80. Cells ThisYearIndes through
     * ThisYearIndes + size are set true, inclusive; with an 80 package from index 0, all 80 cells
     * become true. adapter must already exist, so this relies on getYearData having run. A PayRun
     * then loads the paid data for the given year.
     */
    private void setPayContent(String pack, String year) {
        if ("ten".equals(pack)) {
            gridSizeOfPaying = 10;
            MobclickAgent.onEvent(this, "car_buyTenYearSuccess");
        } else {
            gridSizeOfPaying = 80;
            MobclickAgent.onEvent(this, "car_buyEightyYearSuccess");
        }
        for (int i = 0; i < isbg.length; i++) {
            if (i >= ThisYearIndes && i <= (ThisYearIndes + gridSizeOfPaying)) {
                isbg[i] = true;
            } else {
                isbg[i] = false;
            }
        }
        adapter.notifyDataSetChanged();
        WaitingDialog.show(this);
        isPayRun = true;
        PayRun payRun = new PayRun(year, payNo);
        new Thread(payRun).start();
    }

    /**
     * Toggles between two states: frames hidden with plain icon backgrounds, or frames shown with
     * highlighted icons. Only the first daCount and xiaoCount icons change, since the rest are
     * hidden.
     */
    private void restore() {
        if (isGone) {
            isGone = false;
            frame_car.setVisibility(View.GONE);
            frame_zhengshen.setVisibility(View.GONE);
            for (int i = 0; i < daCount; i++) {
                daXingShenImage[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            }
            for (int i = 0; i < xiaoCount; i++) {
                xiaoXingShenImage[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            }
        } else {
            isGone = true;
            frame_car.setVisibility(View.VISIBLE);
            frame_zhengshen.setVisibility(View.VISIBLE);
            for (int i = 0; i < daCount; i++) {
                daXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
            }
            for (int i = 0; i < xiaoCount; i++) {
                xiaoXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
            }
        }

    }

    /**
     * Every worker checks its flag only at the top of its loop, so clearing them stops new
     * iterations. A request already in progress still posts its message.
     */
    private void closeRun() {
        if (isRun) {
            isRun = false;
        }
        if (isPayRun) {
            isPayRun = false;
        }
        if (isBuyRun) {
            isBuyRun = false;
        }
        if (isPayNo) {
            isPayNo = false;
        }
        if (GrowUpIs) {
            GrowUpIs = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenYcc");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared before teardown so no worker starts another iteration for this
        // instance.
        closeRun();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * All three buttons store isScore and set isShowScore, so onBackPressed will not offer the
     * dialog again. The first opens the market and records the time for the reward check in
     * onStart. The second opens the market without that tracking. The third leaves through
     * onBackPressed, which now passes the rating check.
     */
    private void showSoreDialog() {
        View view = getLayoutInflater().inflate(R.layout.sore_dialog, null);

        Button sore_button01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button sore_button02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button sore_button03 = (Button) view.findViewById(R.id.buy_dialog_but03);

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();

        sore_button01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 0);
                    isOpenAppMarket = true;
                    OpenTime = System.currentTimeMillis();
                } catch (Exception e) {
                    Toast.makeText(GreenFortuCarResult.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        sore_button02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(GreenFortuCarResult.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        sore_button03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                onBackPressed();
                dialog.dismiss();
            }
        });

    }

    /**
     * Menu under the top-right button with three items: share, order list and order number entry.
     * Each item dismisses the popup before acting.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.car_popupwindow, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        LinearLayout item01 = (LinearLayout) view.findViewById(R.id.car_popup_item01);
        LinearLayout item02 = (LinearLayout) view.findViewById(R.id.car_popup_item02);
        LinearLayout item03 = (LinearLayout) view.findViewById(R.id.car_popup_item03);

        item01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (CheckNet.isNetworkConnected(GreenFortuCarResult.this)) {
                    // score must already be set by parseData. The percentage is score * 1.238,
                    // replaced by 99.97 above 100: 80 gives 99.04, and 81 gives 100.278, which
                    // becomes 99.97.
                    int customGrade = Integer.parseInt(score);
                    double customPer = customGrade * 1.238;
                    if (customPer > 100)
                        customPer = 99.97;
                    Intent intent = new Intent(GreenFortuCarResult.this, CartShareActivity.class);
                    intent.putExtra("userString", userInfo);
                    intent.putExtra("yearStr", UserYearString);
                    intent.putExtra("Score", customGrade);
                    intent.putExtra("Percentage", customPer);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    CheckNet.showOpenNetwork(GreenFortuCarResult.this);
                }
            }
        });

        item02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (UserUtils.isLanded(GreenFortuCarResult.this)) {
                    Intent myintent = new Intent();
                    myintent.setClass(GreenFortuCarResult.this, OrderActivity.class);
                    myintent.putExtra("type", 1);
                    startActivityForResult(myintent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    UserUtils.startChooseLanding(GreenFortuCarResult.this, "Car_order");
                }
            }
        });
        item03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                showInputOrder();
            }
        });

        // A background drawable is what lets the outside-touch setting dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(fortu_car_menu, 0, 0);
    }


    /**
     * The entered text is checked only for being blank after trimming; the text as typed goes to
     * the validation thread. Its reply arrives as message 7 and is handled in payNoparseData.
     */
    public void showInputOrder() {
        inPutOrderDialog = new Dialog(this, R.style.car_order_dialog);

        View view = getLayoutInflater().inflate(R.layout.order_input_dialog, null);
        final EditText order_edittext = (EditText) view.findViewById(R.id.order_edittext);
        Button order_but = (Button) view.findViewById(R.id.order_but);
        ImageView order_dialog_close = (ImageView) view.findViewById(R.id.order_dialog_close);

        order_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inPutOrderDialog.dismiss();
            }
        });

        order_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(fortu_car_layout.getWindowToken(), 0);
                }
                String paidText = order_edittext.getText().toString();
                if (paidText != null && !"".equals(paidText.trim())) {
                    if (CheckNet.isNetworkConnected(GreenFortuCarResult.this)) {
                        isPayNo = true;
                        setProgressVisibility(View.VISIBLE);
                        GetValidateCarByPayNo getPayNoRunnable = new GetValidateCarByPayNo(paidText);
                        new Thread(getPayNoRunnable).start();
                    } else {
                        CheckNet.showOpenNetwork(GreenFortuCarResult.this);
                    }
                } else {
                    Toast.makeText(GreenFortuCarResult.this, "订单号不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

        inPutOrderDialog.setContentView(view);
        inPutOrderDialog.show();
    }

    /**
     * A reply with Status 1 adopts the entered number and the returned Package. It sets isFirst so
     * the grid jumps back to CarYear, resets the unlocked size, and loads CarYear's paid data. For
     * a logged-out user, the number, user string and package are also kept in the Constant tourist
     * fields. Any other status or unparsable reply only shows a message and hides the progress
     * view.
     */
    protected void payNoparseData(String result, String cardNo) {

        if (result != null && !"".equals(result)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.optInt("Status") == 1) {
                    inPutOrderDialog.dismiss();
                    inPutOrderDialog = null;

                    Toast.makeText(GreenFortuCarResult.this, "验证成功， 正在加载数据。。。", Toast.LENGTH_SHORT).show();

                    payNo = cardNo;
                    packages = jsonObject.optString("Package");
                    String userString = jsonObject.optString("UserString");

                    // 得到订单号之后，主动去获取当年的数据。
                    isFirst = true;
                    gridSizeOfPaying = 0;
                    isPayRun = true;
                    PayRun PayRun = new PayRun(CarYear, payNo);
                    new Thread(PayRun).start();

                    if (!UserUtils.isLanded(this)) {
                        Constant.TouristPayNo = payNo;
                        Constant.TouristUserString = userString;
                        Constant.TouristPackages = packages;
                    }

                } else {
                    Toast.makeText(this, "订单号错误", Toast.LENGTH_SHORT).show();
                }
                setProgressVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "订单验证失败", Toast.LENGTH_SHORT).show();
                setProgressVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "订单验证失败", Toast.LENGTH_SHORT).show();
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 验证订单号的线程
     */
    class GetValidateCarByPayNo implements Runnable {
        private String payNo;

        GetValidateCarByPayNo(String payNo) {
            this.payNo = payNo;
        }

        @Override
        public void run() {
            while (isPayNo) {
                String result = WebServiceData.GetValidateCarByPayNo(payNo);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("payNoStr", payNo);
                msg.setData(bundle);
                msg.what = 7;
                handler.sendMessage(msg);
                isPayNo = false;
            }
        }
    }


    static class Holder {
        static TextView text1, text2;
    }

    /**
     * From the last parse; passed to CarPayDialog unchanged.
     */
    boolean showGiveMonthLucky;

    /**
     * 解析运程车数据
     *
     * @param result
     */
    void parseData(String result) {
        if (result != null && !"".equals(result)) {
            isGetData = true;
            if (!isSaveCache) {
                CacheDBManage cacheDBManage = new CacheDBManage(this);
                cacheDBManage.addFortuCarData(userInfo, result, System.currentTimeMillis(), CarYear);
                cacheDBManage.closeDb();
            }
            try {
                /**
                 * 清空大行神/小行神数据。
                 */
                if (daXingShenTexts.size() > 0) {
                    // removeAll with the list itself as argument empties it.
                    daXingShenTexts.removeAll(daXingShenTexts);
                    onEventText1.removeAll(onEventText1);
                    onEventText2.removeAll(onEventText2);
                }
                if (xiaoXingShenTexts.size() > 0) {
                    xiaoXingShenTexts.removeAll(xiaoXingShenTexts);
                    xonEventText1.removeAll(xonEventText1);
                    xonEventText2.removeAll(xonEventText2);
                }
                StringBuffer yearPaiStr = new StringBuffer();
                JSONObject jsonObject = new JSONObject(result);
                showGiveMonthLucky = jsonObject.getBoolean("ShowGiveMonthLucky");

                boolean isShowFinishDialog = jsonObject.getBoolean("Popup");
                String activityId = jsonObject.getString("ActivityId");

                if (isShowFinishDialog) {
                    Constants.showFinishDialog(this, activityId);
                }

                hadTenOrder = jsonObject.getBoolean("HadTenOrder");
                InLuck = jsonObject.optInt("InLuck");
                int UserPractice = jsonObject.optInt("UserPractice");
                String PracticeLevel = jsonObject.optString("PracticeLevel");
                String PracticeLevel2 = jsonObject.optString("PracticeLevel2");
                String UserString = jsonObject.optString("UserString");
                // The header shows the UserString returned by the server, not the local userInfo.
                userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(UserString));
                boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");
                System.out.println("修改行值2: 1");
                UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "FortuCarResult");
                String liuNianYear = jsonObject.getString("LiuNianYear");
                /** 风力等级 --> 对应swingbgs **/
                SwingId = jsonObject.getInt("Swing");
                int SwingScore = jsonObject.getInt("SwingScore");
                Swing = SwingId;
                // Both branches read the same SwingText. The only difference is the "ytnf," token
                // appended for a negative Swing in the current fortune year.
                if (Swing < 0 && CarYear.equals(liuNianYear)) {
                    swingText = jsonObject.getString("SwingText");
                    yearPaiStr.append("ytnf,");
                } else {
                    swingText = jsonObject.getString("SwingText");
                }
                LogUtils.e("风力等级:" + SwingId);

                /** 风力等级（涉及天象背景图） --> 对应swingbgs **/
                if (SwingId == 0)
                    SwingId = 12;
                else
                    SwingId += 12;
                // After the +12 shift above, a raw Swing of -12 to 15 lands on indices 0 to 27 of
                // the 28 swingBgs entries; a raw -3 gives index 9, "Car/car_swing10.jpg". A value
                // outside that range throws and ends in the catch.
                ImageLoader.getInstance().displayImage("http://img.carfortune.example/Images/App/Android/" + swingBgs[SwingId],//
                        swing_linear, bgOptions);
                // YeXing 1 to 3 picks yexingSwingBgs[YeXing - 1], loaded through the image
                // loader's drawable scheme; 0 hides both the button and the overlay.
                int YeXing = jsonObject.getInt("YeXing");
                if (YeXing != 0) {
                    yexing_btn.setVisibility(View.VISIBLE);
                    yexing_btn.setOnClickListener(this);
                    yexingText = jsonObject.getString("YeXingText");
                    YeXingTips = jsonObject.optString("YeXingTips");
                    YeXingTipsLink = jsonObject.optString("YeXingTipsLink");
                    ImageLoader.getInstance().displayImage("drawable://" + yexingSwingBgs[YeXing - 1], fortu_car_yexieng);
                    fortu_car_yexieng.setVisibility(View.VISIBLE);
                    yearPaiStr.append("yx,");
                } else {
                    yexing_btn.setVisibility(View.GONE);
                    fortu_car_yexieng.setVisibility(View.GONE);
                }
                int Road = jsonObject.optInt("Road");
                int LeftRoad = jsonObject.optInt("LeftRoad");
                int RightRoad = jsonObject.optInt("RightRoad");
                int RoadRatio = jsonObject.optInt("RoadRatio");
                setRoadFrame(LeftRoad, RightRoad, RoadRatio);
                liunian = jsonObject.getString("LiuNianName");
                swingName = jsonObject.getString("SwingName");
                // 按钮上只显示天象名称的一部分
                String swingShowName = swingName;
                // Names of two, three or four characters are shown whole, while longer names show
                // only their third and fourth characters; a six-character name shows characters 3
                // and 4.
                if (swingName.length() == 2) {
                    swingShowName = swingName;
                } else if (swingName.length() > 4)
                    swingShowName = swingName.substring(2, 4);
                liunian_text.setText(swingShowName + "\n" + SwingScore + "分");

                String DaYunLiuNian = jsonObject.getString("DaYunLiuNian");
                System.out.println("dayunLiunian: " + DaYunLiuNian);

                // getYearData uses this list only when it has exactly 80 entries; otherwise the
                // grid keeps its previous labels.
                String AllYearList = jsonObject.getString("AllYearList");
                yearList = FastJsonUtils.toList(AllYearList, LuckCarBean.YearBean.class);
                LogUtils.e("allyearlist:" + AllYearList);

                getYearData();
                yearGrid.setSelection(indexOfGallery);
                // The strip is treated as 5200 dp wide for 80 cells, 65 dp each. The post runs
                // after layout and scrolls so the selected cell is third from the left: index 10
                // scrolls 8 * 65 = 520 dp converted to pixels. Indices 0 and 1 do not scroll.
                final int dp5200 = UnitConverterUtils.dip2px(this, 5200);
                hs.post(new Runnable() {
                    @Override
                    public void run() {
                        if (indexOfGallery < 2)
                            return;
                        hs.scrollTo((indexOfGallery - 2) * dp5200 / 80, 0);
                    }
                });

                int LiuNianBegin = jsonObject.optInt("LiuNianBegin");
                int LiuNianEnd = jsonObject.optInt("LiuNianEnd");
                score = jsonObject.getString("Score");
                scoreText = jsonObject.getString("ScoreText");
                dayunXingshen1Name = jsonObject.getString("DaYunXingShen1Name");
                dayunXingshen1Text = jsonObject.getString("DaYunXingShen1Text");
                dayunXingshen2Name = jsonObject.getString("DaYunXingShen2Name");
                dayunXingshen2Text = jsonObject.getString("DaYunXingShen2Text");
                roadName = jsonObject.getString("RoadName");
                roadText = jsonObject.getString("RoadText");

                chongheName = jsonObject.getString("ChongHeName");
                chongheText = jsonObject.getString("ChongHeText");

                roadText = jsonObject.getString("RoadText");

                scoreText = jsonObject.getString("ScoreText");
                UserYearString = jsonObject.optString("UserYearString");
                // First label reads like "2018年至2027年十年运得分:75"; the other four are names parsed
                // just above.
                String[] bottons = new String[]{LiuNianBegin + "年至" + LiuNianEnd + "年十年运得分:" + score,
                        dayunXingshen1Name, dayunXingshen2Name, roadName, chongheName};
                for (int i = 0; i < 5; i++) {
                    bottom_buttons[i].setText(bottons[i]);
                }
                // The fifth button stays in the layout but is invisible when there is no ChongHe
                // text.
                if ("".equals(chongheText)) {
                    bottom_buttons[4].setVisibility(View.INVISIBLE);
                } else {
                    bottom_buttons[4].setVisibility(View.VISIBLE);
                }
                carId = jsonObject.getInt("Car");
                carName = jsonObject.getString("CarName");
                carText = jsonObject.getString("CarText");
                CarTextList = jsonObject.optJSONArray(("CarTextList"));
                CarTeachingUrl = jsonObject.optString("CarTeachingUrl");

                // Car must be 1 to 4 and ZhengShen 1 to 10, since both index arrays with the value
                // minus one.
                Bitmap carBitMap = BitmapUtil.readBitMap(this, carDrawIds[carId - 1]);
                car.setImageBitmap(carBitMap);
                Bitmap frameCarBitMap = BitmapUtil.readBitMap(this, frameCarDrawIds[carId - 1]);
                car_frame_car1.setImageBitmap(frameCarBitMap);

                zhengshenId = jsonObject.getInt("ZhengShen");
                zhengshenName = jsonObject.getString("ZhengShenName");
                zhengshenText = jsonObject.getString("ZhengShenText");
                zhengshen.setImageResource(zhengShenDrawIds[zhengshenId - 1]);

                // Hides only as many slots as the previous parse filled, then clears the id lists
                // before refilling them.
                if (dalist.size() != 0) {
                    for (int i = 0; i < dalist.size(); i++) {
                        daXingShenImage[i].setVisibility(View.GONE);
                    }
                    dalist.removeAll(dalist);
                }
                if (xiaolist.size() != 0) {
                    for (int i = 0; i < xiaolist.size(); i++) {
                        xiaoXingShenImage[i].setVisibility(View.GONE);
                    }
                    xiaolist.removeAll(xiaolist);
                }
                daCount = 0;
                xiaoCount = 0;

                // 路线
                boolean IsLuXian = jsonObject.getBoolean("IsLuXian");
                String LuXianText = jsonObject.getString("LuXianText");

                // Big icons are added in a fixed order: LuXian, FengNiu, JingChe, TaoHua,
                // TianYiGuiRen, SangShen, ZhanXing, HeXing, XingXing, YunSheng, YunLuo, FanTaiSui.
                // That is twelve candidates for ten slots, so when all are present the last two
                // are dropped. Each added entry appends to daXingShenTexts, both event lists and
                // dalist together.
                if (IsLuXian) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(LuXianText);
                        daXingShenTexts.get(daCount).setName("疯牛");
                        // For the current fortune year the LuXian entry gets an empty url and
                        // title, which onClick passes on as an empty link.
                        if (CarYear.equals(liuNianYear)) {
                            yearPaiStr.append("fn,");
                            daXingShenTexts.get(daCount).setUrl("");
                            daXingShenTexts.get(daCount).setTitle("");

                        }
                        onEventText1.add("open_fengNiu");
                        onEventText2.add("open_fengNiu_zhuanYun");
                        dalist.add(R.mipmap.car_frame_luxian);
                        daCount++;
                    }
                }
                // 疯牛
                final String FengNiuText = jsonObject.getString("FengNiuText");
                // The tips and link keys are required even when the text is empty, because they
                // are read before the emptiness check.
                final String FengNiuTips = jsonObject
                        .getString("FengNiuTips");
                final String FengNiuTipsLink = jsonObject
                        .getString("FengNiuTipsLink");
                if (FengNiuText != null && !"".equals(FengNiuText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(FengNiuText);
                        daXingShenTexts.get(daCount).setName("疯牛");
                        if (CarYear.equals(liuNianYear)) {
                            yearPaiStr.append("fn,");
                            daXingShenTexts.get(daCount).setUrl(FengNiuTipsLink);
                            daXingShenTexts.get(daCount).setTitle(FengNiuTips);
                        }

                        onEventText1.add("open_fengNiu");
                        onEventText2.add("open_fengNiu_zhuanYun");
                        dalist.add(R.mipmap.car_frame_fengniu);
                        daCount++;
                    }
                }
                // 警车
                String JingCheText = jsonObject.getString("JingCheText");
                String JingCheTips = jsonObject.getString("JingCheTips");
                String JingCheTipsLink = jsonObject.getString("JingCheTipsLink");
                if (JingCheText != null && !"".equals(JingCheText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(JingCheText);
                        daXingShenTexts.get(daCount).setName("警车");
                        if (CarYear.equals(liuNianYear)) {
                            yearPaiStr.append("jc,");
                            daXingShenTexts.get(daCount).setTitle(JingCheTips);
                            daXingShenTexts.get(daCount)
                                    .setUrl(JingCheTipsLink);
                        }
                        onEventText1.add("open_jingChe");
                        onEventText2.add("open_jingChe_zhuanYun");
                        dalist.add(R.mipmap.car_frame_jingche);
                        daCount++;
                    }
                }
                // 桃花
                String TaoHuaText = jsonObject.getString("TaoHuaText");
                if (TaoHuaText != null && !"".equals(TaoHuaText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(TaoHuaText);
                        daXingShenTexts.get(daCount).setName("运程车");
                        onEventText1.add("car_TaoHua");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_taohua);
                        daCount++;
                    }
                }
                // 天乙贵人
                String TianYiGuiRenText = jsonObject
                        .getString("TianYiGuiRenText");
                if (TianYiGuiRenText != null && !"".equals(TianYiGuiRenText
                        .trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(TianYiGuiRenText);
                        daXingShenTexts.get(daCount).setName("运程车");
                        onEventText1.add("open_TianYi");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_tianyiguiren);
                        daCount++;
                    }
                }
                // 丧神
                String SangShenText = jsonObject.getString("SangShenText");
                if (SangShenText != null && !"".equals(SangShenText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(SangShenText);
                        daXingShenTexts.get(daCount).setName("丧神");
                        if (CarYear.equals(liuNianYear)) {
                            daXingShenTexts.get(daCount).setUrl("url2");
                        }
                        onEventText1.add("open_sangShen");
                        onEventText2.add("open_sangShen_zhuanYun");
                        dalist.add(R.mipmap.car_frame_sangshen);
                        daCount++;
                    }
                }

                // 战星
                final String ZhanXingText = jsonObject.getString("ZhanXingText");
                final String ZhanXingTips = jsonObject.getString("ZhanXingTips");
                final String ZhanXingTipsLink = jsonObject
                        .getString("ZhanXingTipsLink");
                // ZhanXing must be 1 to 3 whenever its text is non-empty, since it indexes
                // ZhanXings with ZhanXing - 1. Tips are attached only for values other than 2, and
                // only in the current fortune year.
                final int ZhanXing = jsonObject.getInt("ZhanXing");
                if (ZhanXingText != null && !"".equals(ZhanXingText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(ZhanXingText);
                        daXingShenTexts.get(daCount).setName("战星");// 战星
                        if (ZhanXing != 2) {
                            if (CarYear.equals(liuNianYear)) {
                                yearPaiStr.append("zx,");
                                daXingShenTexts.get(daCount).setTitle(ZhanXingTips);
                                daXingShenTexts.get(daCount).setUrl(ZhanXingTipsLink);
                            }
                        }
                        onEventText1.add("open_zhanXiong");
                        onEventText2.add("open_zhanXiong_zhuanYun");
                        dalist.add(ZhanXings[ZhanXing - 1]);
                        daCount++;
                    }
                }


                // 合星
                final String HeXingText = jsonObject.getString("HeXingText");
                final String HeXingTips = jsonObject.getString("HeXingTips");
                final String HeXingTipsLink = jsonObject.getString("HeXingTipsLink");
                // HeXing must be 1 to 4 when its text is non-empty. Tips are attached only for 3
                // or 4 in the current fortune year.
                final int HeXing = jsonObject.getInt("HeXing");
                if (HeXingText != null && !"".equals(HeXingText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(HeXingText);
                        daXingShenTexts.get(daCount).setName("合星");
                        if (HeXing > 2) {
                            if (CarYear.equals(liuNianYear)) {
                                yearPaiStr.append("hx,");
                                daXingShenTexts.get(daCount).setTitle(HeXingTips);
                                daXingShenTexts.get(daCount).setUrl(HeXingTipsLink);
                            }
                        }
                        onEventText1.add("open_heXing");
                        onEventText2.add("open_heXing_zhuanYun");
                        dalist.add(Hexings[HeXing - 1]);
                        daCount++;
                    }
                }
                // 星星
                String XingXingText = jsonObject.getString("XingXingText");
                if (XingXingText != null && !"".equals(XingXingText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(XingXingText);
                        daXingShenTexts.get(daCount).setName("运程车");
                        onEventText1.add("open_XingXing");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_xingxing);
                        daCount++;
                    }
                }
                // 运升
                String YunShengText = jsonObject.getString("YunShengText");
                if (YunShengText != null && !"".equals(YunShengText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(YunShengText);
                        daXingShenTexts.get(daCount).setName("运程车");
                        onEventText1.add("open_YunSheng");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_yunsheng);
                        daCount++;
                    }
                }

                // 运落
                String YunLuoText = jsonObject.getString("YunLuoText");
                String YunLuoTips = jsonObject.getString("YunLuoTips");
                String YunLuoTipsLink = jsonObject.getString("YunLuoTipsLink");
                if (YunLuoText != null && !"".equals(YunLuoText.trim())) {
                    if (daCount < daXingShens.length) {
                        daXingShenTexts.add(new DaXingShen());
                        daXingShenTexts.get(daCount).setContent(YunLuoText);
                        daXingShenTexts.get(daCount).setName("运落");
                        onEventText1.add("open_yunLuo");
                        if (CarYear.equals(liuNianYear)) {
                            yearPaiStr.append("yl,");
                            daXingShenTexts.get(daCount).setTitle(YunLuoTips);
                            daXingShenTexts.get(daCount).setUrl(YunLuoTipsLink);
                        }
                        onEventText2.add("open_yunLuo_zhuanYun");
                        dalist.add(R.mipmap.car_frame_yunluo);
                        daCount++;
                    }
                }

                // IsFanTaiSui
                boolean isFanTaiSui = jsonObject.optBoolean("IsFanTaiSui", false);
                // The FanTaiSui keys are read only inside this branch, so they are required only
                // when IsFanTaiSui is true and a slot is free.
                if (isFanTaiSui && daCount < daXingShens.length) {
                    String fanTaiSuiText = jsonObject.getString("FanTaiSuiText");
                    String shengXiao = jsonObject.getString("ShengXiao");
                    boolean showFanTaiSuiProduct = jsonObject.optBoolean(
                            "ShowFanTaiSuiProduct", false);
                    String fanTaiSuiProductUrl = jsonObject.getString(
                            "FanTaiSuiProductUrl");
                    String fanTaiSuiTips = jsonObject.optString("FanTaiSuiTips");
                    DaXingShen daXingShen = new DaXingShen();
                    daXingShen.setContent(fanTaiSuiText);
                    daXingShen.setName("太岁");
                    if (showFanTaiSuiProduct) {
                        if (CarYear.equals(liuNianYear)) {
                            daXingShen.setTitle(fanTaiSuiTips);
                            daXingShen.setUrl(fanTaiSuiProductUrl);
                        }
                    }
                    onEventText1.add("open_taiSui1");
                    onEventText2.add("open_taiSui1_zhuanYun");
                    daXingShenTexts.add(daXingShen);
                    dalist.add(R.mipmap.car_frame_fantaisui);
                    daCount++;
                }

                // 白虎
                String BaiHuText = jsonObject.getString("BaiHuText");
                final String BaiHuTips = jsonObject.getString("BaiHuTips");
                final String BaiHuTipsLink = jsonObject.getString("BaiHuTipsLink");
                if (BaiHuText != null && !"".equals(BaiHuText.trim())) {
                    if (xiaoCount < xiaoXingShens.length) {
                        xiaoXingShenTexts.add(new XiaoXingShen());
                        xiaoXingShenTexts.get(xiaoCount).setName("白虎");
                        xiaoXingShenTexts.get(xiaoCount).setContent(BaiHuText);
                        if ((CarYear.equals(liuNianYear))) {
                            yearPaiStr.append("bh,");
                            xiaoXingShenTexts.get(xiaoCount).setTitle(BaiHuTips);
                            xiaoXingShenTexts.get(xiaoCount).setUrl(BaiHuTipsLink);
                        }

                        xonEventText1.add("open_baiHu");
                        xonEventText2.add("open_baiHu_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_baihu);
                        xiaoCount++;
                    }
                }
                // 空亡
                String KongWangText = jsonObject.getString("KongWangText");
                final String KongWangTips = jsonObject.getString("KongWangTips");
                final String KongWangTipsLink = jsonObject
                        .getString("KongWangTipsLink");
                if (KongWangText != null && !"".equals(KongWangText.trim())) {
                    if (xiaoCount < xiaoXingShens.length) {
                        xiaoXingShenTexts.add(new XiaoXingShen());
                        xiaoXingShenTexts.get(xiaoCount).setName("空亡");
                        xiaoXingShenTexts.get(xiaoCount).setContent(KongWangText);
                        if ((CarYear.equals(liuNianYear))) {
                            yearPaiStr.append("kw,");
                            xiaoXingShenTexts.get(xiaoCount).setTitle(KongWangTips);
                            xiaoXingShenTexts.get(xiaoCount)
                                    .setUrl(KongWangTipsLink);
                        }
                        xonEventText1.add("open_kongWang");
                        xonEventText2.add("open_kongWang_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_kongwang);
                        xiaoCount++;
                    }
                }

                // 驿马
                String YiMaText = jsonObject.getString("YiMaText");
                if (YiMaText != null && !"".equals(YiMaText.trim())) {
                    if (xiaoCount < xiaoXingShens.length) {
                        xiaoXingShenTexts.add(new XiaoXingShen());
                        xiaoXingShenTexts.get(xiaoCount).setName("运程车");
                        xiaoXingShenTexts.get(xiaoCount).setContent(YiMaText);
                        xonEventText1.add("open_YiMa");
                        xonEventText2.add("car_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_yima);
                        xiaoCount++;
                    }
                }

                // 其余的小神

                for (int i = 0; i < frameTextKeys.length; i++) {

                    // Each of the twelve keys is required, even if its value is empty.
                    final String typeText = jsonObject.getString(frameTextKeys[i]);

                    if (typeText != null && !"".equals(typeText.trim())) {
                        if (xiaoCount < xiaoXingShens.length) {
                            xiaoXingShenTexts.add(new XiaoXingShen());
                            xiaoXingShenTexts.get(xiaoCount).setContent(typeText);
                            xiaoXingShenTexts.get(xiaoCount).setName(frameTextNames[i]);
                            xonEventText1.add("open_carItem");
                            xonEventText2.add("car_zhuanYun");
                            xiaolist.add(Integer.valueOf(frameImgDraws[i]));
                            xiaoCount++;
                        }
                    }
                }

                // Only the first daCount and xiaoCount slots are shown, and each gets its icon,
                // this activity as listener and the highlight background.
                for (int i = 0; i < daCount; i++) {
                    daXingShenImage[i].setVisibility(View.VISIBLE);
                    daXingShenImage[i].setImageResource(dalist.get(i));
                    daXingShenImage[i].setOnClickListener(this);
                    daXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
                }
                for (int i = 0; i < xiaoCount; i++) {
                    xiaoXingShenImage[i].setVisibility(View.VISIBLE);
                    xiaoXingShenImage[i].setImageResource(xiaolist.get(i));
                    xiaoXingShenImage[i].setOnClickListener(this);
                    xiaoXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
                }
                // yearPaiStr holds comma-terminated tokens collected above; the last comma is
                // dropped, so "fn,jc," becomes "fn,jc" in the blstr parameter of url1.
                if (CarYear.equals(liuNianYear)) {
                    if (yearPaiStr.length() > 0) {
                        String str = yearPaiStr.toString();
                        url1 = "http://wap.carfortune.example/mascot/lumajiuxing/Default.aspx?blstr=" + str.substring(0, str.length() - 1) + "&userstring=" + userInfo;
                    }
                }
                // Shown after every successful parse when the user is ten or younger by year.
                showTipDialog();
                System.out.println("去提示-----------------");
                setProgressVisibility(View.GONE);
                System.gc();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.data_exception, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(this, "获取运程车数据失败，请退出重新获取。", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Road types 1 to 5 pick roadBgs[type - 1], and 0 leaves that side's image as it was. A ratio
     * below 11 splits the row by weights ratio and 10 - ratio: 3 gives 3:7. Larger ratios leave
     * the layout unchanged. The new params assume both views sit in a LinearLayout.
     */
    private void setRoadFrame(int leftRoad, int rightRoad, int roadRatio) {
        if (leftRoad > 0)
            fortu_car_road_frame01.setImageDrawable(ContextCompat.getDrawable(this, roadBgs[leftRoad - 1]));
        if (rightRoad > 0)
            fortu_car_road_frame02.setImageDrawable(ContextCompat.getDrawable(this, roadBgs[rightRoad - 1]));
        if (roadRatio < 11) {
            fortu_car_road_frame01.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, roadRatio));
            fortu_car_road_layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 10 - roadRatio));
        }
    }

    private double[] pers = new double[]{0.2, 0.4, 0.5, 0.8};
    private int window_width;
    private MyGridView yearGrid;
    private double price;
    /**
     * 0 selects the ten-year price and credit, and 1 the full package; set by the pay dialog
     * before opening the payment screen.
     */
    private int payTypeIndex = 1;
    private int credit;

    private int[] higHwayIndex = new int[]{1, 1, 3, 4, 0, 2, 3, 4,//
            0, 1, 3, 4, 0, 1, 2, 4, 0, 1, 2, 3,//
    };
    private int[] roadBgs = new int[]{R.mipmap.car_road1, R.mipmap.car_road2, //
            R.mipmap.car_road3, R.mipmap.car_road4, R.mipmap.car_road5//
    };
    int[] yexingSwingBgs = new int[]{//
            R.mipmap.car_yexing1, R.mipmap.car_yexing2, R.mipmap.car_yexing3//
    };

    /**
     * Labels each cell with year plus GanZhi. The cell for CarYear is always marked true, and
     * others take the entry's ClickStatus. While isFirst is set, the selection moves to the
     * CarYear cell once. The adapter is rebuilt on every call, so its selected position is
     * restored from indexOfGallery.
     */
    void getYearData() {
        if (yearList != null && yearList.size() == yeahsItem.length) {
            for (int i = 0; i < yearList.size(); i++) {
                LuckCarBean.YearBean yearBean = yearList.get(i);
                yeahsItem[i] = yearBean.getYear() + yearBean.getGanZhi();
                Calendar c = Calendar.getInstance();
                int curYear = c.get(Calendar.YEAR);
                if (CarYear.equals(yearBean.getYear())) {
                    isbg[i] = true;
                    if (isFirst) {
                        indexOfGallery = i;
                        isFirst = false;
                    }
                } else {
                    isbg[i] = yearBean.getClickStatus();
                }
            }
        }
        if (adapter != null)
            adapter = null;
        adapter = new YearGridAdapter(this, yeahsItem, isbg);
        yearGrid.setAdapter(adapter);
        if (indexOfGallery >= 0 && indexOfGallery < 80) {
            yearGrid.setSelection(indexOfGallery);
            adapter.setOnPosition(indexOfGallery);
            adapter.notifyDataSetChanged();
        }

        yearGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked year is the first grid year plus the position: a first label
                // starting "1990" and position 31 give 2021. yeahsItem[0] must already hold a
                // label.
                clickedYear = Integer.parseInt(yeahsItem[0].substring(0, 4)) + position;
                String payNo = "";
                if (yearList != null && yearList.size() > position) {
                    payNo = yearList.get(position).getPayNo();
                }
                // A cell without an order number for CarYear refetches the free data, but only
                // when it is not already the selected cell.
                if (StringUtils.isEmpty(payNo) && CarYear.equals(String.valueOf(clickedYear))) {
                    if (position != indexOfGallery) {
                        if (CheckNet.isNetworkConnected(GreenFortuCarResult.this)) {
                            setProgressVisibility(View.VISIBLE);
                            isRun = true;
                            new Thread(run).start();
                            indexOfGallery = position;
                            adapter.setOnPosition(indexOfGallery);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(GreenFortuCarResult.this, "没有可用的网络连接，请检查网络设置",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // An unlocked cell loads that year's paid data with the cell's order number,
                    // which may be empty. A locked cell follows InLuck: 1 offers payment, -1 and
                    // -2 show a centered notice, and any other value does nothing.
                    if (isbg[position]) {
                        setProgressVisibility(View.VISIBLE);
                        isPayRun = true;
                        PayRun payRun = new PayRun("" + clickedYear, payNo);
                        new Thread(payRun).start();
                        indexOfGallery = position;
                    } else {
                        if (InLuck == 1) {
                            if (hadTenOrder) {
                                Constants.showFirstRecharge(GreenFortuCarResult.this, userInfo, "" + clickedYear, "img");
                            } else {
                                showPayDialog(StringUtils.isEmpty(payNo), "" + clickedYear);
                            }
                        } else if (-1 == InLuck) {
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前出生日期未起运，暂无运势详批");
                        } else if (-2 == InLuck) {
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("当前年龄已超80岁，暂无运势详批");
                        }
                    }
                }
            }
        });
    }

    /**
     * 未满10岁的用户弹窗提示
     */
    void showTipDialog() {
        System.out.println("showTipDialog()-----------------");
        int birthYear = Integer.valueOf(userInfo.split("[|]")[3]);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        if (year <= birthYear + 10) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("未满10岁用户可能无法查看流年走势。");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Paid counterpart of run. It sends the order number and year with the five-element string and
     * posts the reply as message 2. An empty reply leaves the loop without posting any message.
     */
    class PayRun implements Runnable {
        private String year = null;
        private String mPayNo;

        PayRun(String year, String payNo) {
            this.year = year;
            this.mPayNo = payNo;
        }

        @Override
        public void run() {
            while (isPayRun) {
                XiYongManage xiYongManage = new XiYongManage(GreenFortuCarResult.this);
                String wuxingStr = xiYongManage.queryWuXiong(userInfo);
                xiYongManage.closeDb();
                String result = WebServiceData.GetCarPaidInfoByShouDong(GreenFortuCarResult.this, mPayNo, year, wuxingStr, "0");
                if (result == null || "".equals(result)) {
                    break;
                }
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putString("result", result);
                msg.setData(bd);
                msg.what = 2;
                handler.sendMessage(msg);
                isPayRun = false;
            }
        }
    }

    /**
     * The payment event takes the user string, order number and package from the library's
     * Constants and unlocks the grid for clickedYear. The first-recharge event only sets a flag
     * that onBackPressed consumes.
     */
    @Subscribe
    public void onEvent(String name) {
        if ("yiqi.bazi.ispay_Car".equals(name)) {
            userInfo = selnovio.com.mylibrary.common.Constants.userString;
            payNo = selnovio.com.mylibrary.common.Constants.payNo;
            packages = selnovio.com.mylibrary.common.Constants.packages;
            setPayContent(packages, "" + clickedYear);
            if (open_type == 1) {
                Constant.isManiCar = true;
            }
        } else if ("com.talvirio.bazi.recharge_success_first".equals(name)) {
            firstChargeSuccess = true;
        }
    }

    /**
     * Tag 6 with a non-empty message reloads the screen for that birth string through the free
     * fetch.
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getTag() == 6) {
            if (!StringUtils.isEmpty(eventMessage.getMessage())) {
                updata(eventMessage.getMessage(), false);
            }
        }
    }

    /**
     * Sets the card and message markers in SPUtil before showing the dialog, whose confirm opens
     * the card-pack screen.
     */
    private void showFinishDialog() {
        SPUtil.setShowCardPoint(true);
        SPUtil.setMessagePoint(true);
        new GetYearLuckDialog(this).setDialogCallback(new GetYearLuckDialog.DialogCallBack() {
            @Override
            public void onSure() {
                KaBaoActivity.start(GreenFortuCarResult.this);
            }
        }).build().show();
    }

    boolean firstChargeSuccess;

    /**
     * Sent only when a network is present. The reply comes back as message 8 and is handled by
     * growUpParse.
     */
    private void GrowUpAction() {
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun growUpActionRun = new GrowUpActionRun();
            new Thread(growUpActionRun).start();
        }
    }

    class GrowUpActionRun implements Runnable {

        @Override
        public void run() {
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(GreenFortuCarResult.this, "APP好评", "", "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 8;
                handler.sendMessage(msg);
                GrowUpIs = false;
            }
        }

    }

    /**
     * The reply is XML wrapping JSON and is unwrapped first. Only Status 1 updates the stored
     * practice values, and parse failures are logged.
     */
    private void growUpParse(String result) {
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status") == 1) {
                UserUtils.setPractice(this, jsonObject.optInt("UserPractice"), jsonObject.optString("PracticeLevel"), jsonObject.optString("PracticeLevel2"), jsonObject.optBoolean("IsUpgrade"), "FortuCarResult");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A pending first-recharge success is shown instead of leaving, and the flag is cleared.
     * Otherwise the rating dialog is offered until a button is pressed or, when AndroidMarketShow
     * is nonzero, until the stored count exceeds it. With AndroidMarketShow 3, presses at counts 0
     * to 3 show the dialog and raise the count, and the fifth press leaves.
     */
    @Override
    public void onBackPressed() {
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
        } else {
            SharedPreferences sp = getSharedPreferences("Score", Context.MODE_PRIVATE);
            boolean isAppShopScore = sp.getBoolean("isScore", false);
            int androidMarketShow = sp.getInt("AndroidMarketShow", 0);
            int marketShow = sp.getInt("MarketShow", 0);
            if (androidMarketShow != 0 && !isAppShopScore && marketShow > androidMarketShow)
                isAppShopScore = true;
            if (!isShowScore && !isAppShopScore) {
                sp.edit().putInt("MarketShow", marketShow + 1).commit();
                showSoreDialog();
                return;
            }
            super.onBackPressed();
            closeRun();
            overridePendingTransition(R.anim.day_push_right_in01,
                    R.anim.day_push_right_out);
            finish();
            System.gc();
        }
    }

    /**
     * Branches on resultCode, not requestCode. Result 1 comes back from the input screen: a
     * "change" extra clears the order state and reloads the stored birth data, while no birth data
     * at all closes this screen after 200 ms via message 5. Result 3 brings a new birth string,
     * order number and package.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFirst = true;
        switch (resultCode) {
            case 1:
                MobclickAgent.onEvent(this, "car_setBazi");
                if (data.getBooleanExtra("change", false)) {
                    gridSizeOfPaying = 0;
                    payNo = "";
                    packages = "";
                    updata(null, false);
                } else if (userInfo == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    handler.sendMessageDelayed(msg, 200L);
                }
                break;
            case 3:
                userInfo = data.getStringExtra(NAMEINFO);
                payNo = data.getStringExtra(PAYNO);
                packages = data.getStringExtra(PACKAGES);
                updata(userInfo, false);
                break;
            default:
                break;
        }
    }

    /**
     * Lets getYearData move the selection to the CarYear cell once; onActivityResult and
     * payNoparseData set it again.
     */
    boolean isFirst = true;
    private String CarTeachingUrl;

}
