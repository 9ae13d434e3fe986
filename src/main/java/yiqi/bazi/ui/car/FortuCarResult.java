/*
 * Shows one person's yearly fortune as a car scene. The person string comes from the intent or the
 * stored account, a remote call returns one year's JSON, and parseData maps it onto the car, the
 * guardian, the road, up to ten large and ten small star icons, and an 80-cell year grid. Startup
 * registers with EventBus, clears the cache and posts handler message 20, whose setContent binds
 * views, reads local orders and calls getData. Grid taps go through changeYear, which refetches an
 * unlocked year or offers payment. Payment results arrive as EventBus events or activity results,
 * and the order check and reward call run on threads that answer through handler codes 7 and 8.
 */
package yiqi.bazi.ui.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.AdVo;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.AllDataBean;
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
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.widgets.LevelView;
import yiqi.bazi.widgets.RoadView;
import yiqi.bazi.widgets.XiYongDialog;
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

public class FortuCarResult extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys for callers. setUpViewAndData reads the same names as string literals, so
     * renaming a constant here does not change what this activity reads.
     */
    public static final String CLICK_SOURCE = "clickSource";
    public static final String NAMEINFO = "nameInfo";
    public static final String OPEN_TYPE = "open_type";
    public static final String PACKAGES = "packages";
    public static final String PAYNO = "payNo";
    /**
     * Address used when a star tag's url field holds the literal "url2". onClick does that
     * substitution just before opening the detail screen.
     */
    private static final String url2 = "http://wap.fortune.example/mascot/sangshen/";

    private TextView userInfo_text,tv_next_year,tv_pre_year;
    private ImageView swing_linear,fortu_car_yexieng,iv_tag_bg;
    private MyGridView yearGrid;
    private HorizontalScrollView hs;
    /**
     * Address used when a tag's url field holds the literal "url1". For the current fortune year,
     * parseData replaces it with a query built from the collected flag codes and the user string,
     * so onClick reads the latest value at click time.
     */
    private String url1="http://wap.fortune.example/mascot/lumajiuxing/Default.aspx?";
    private ImageView car;
    private ImageView frame_car;
    private ImageView car_frame_car1;
    private ImageView zhengshen;
    private ImageView frame_zhengshen;
    private ImageView fortu_back,iv_ad;
    private ImageView fortu_edit;
    private ImageView fortu_car_menu;
    private GifImageView car_ad;

    private Button yexing_btn;
    private Button open_text_car;//查看文字版按钮
    private TextView liunian_text;

    /**
     * Small icons for the four car-type tiles in the car dialog. setCarColor indexes both arrays
     * by tile position: carIcon1 for unselected tiles, carIcon2 for the selected one.
     */
    private int[] carIcon1 = new int[]{R.mipmap.ycc_car8,R.mipmap.ycc_car10,R.mipmap.ycc_car6,R.mipmap.ycc_car12};
    private int[] carIcon2 = new int[]{R.mipmap.ycc_car7,R.mipmap.ycc_car9,R.mipmap.ycc_car5,R.mipmap.ycc_car11};

    private ImageView fortu_car_help;
    private InputMethodManager imm;
    private TextView bottom_btn1,bottom_btn2,bottom_btn3,bottom_btn4,bottom_btn5;
    private RelativeLayout guide_layout1,guide_layout2,guide_layout3;
    private TextView guide_but1,guide_but2,guide_but3;
    final String methodName="GetCar";

    /**
     * The '|'-separated person string sent as "userString" on every request. setQiYun and
     * showTipDialog parse field index 3 as the birth year. While it is null, setContent opens the
     * Input screen instead of fetching.
     */
    String userInfo=null;
    //window_width  保存屏幕宽度的变量，
    private int window_width;
    /**
     * Grid position 0..79 of the selected year. getYearData sets it to CarYear's cell only while
     * isFirst is true, and changeYear and the decade buttons move it. parseData scrolls the grid
     * so this cell sits third from the left.
     */
    int indexOfGallery=0;
    //ThisYearIndes 当前年所在数组位置。
    int ThisYearIndes=0;
    /**
     * Server status for locked years, handled in changeYear: 1 offers payment, -1 shows a "luck
     * not started" toast, and -2 shows an "over 80" toast.
     */
    int InLuck;
    /**
     * Package of the chosen order. The code compares it with "Experience", "ten" and "all".
     * queryPayNo upgrades it in that order and never downgrades it, and setPayContent uses it to
     * size the unlocked range.
     */
    private String packages="";
    private String payNo;
    private int open_type;
    private int clickSource;
    /**
     * Created by showInputOrder. payNoparseData dismisses it and sets it to null after a
     * successful order check.
     */
    private Dialog inPutOrderDialog;
    /**
     * Labels for the 80 year cells, each the year followed by its GanZhi. changeYear reads the
     * first four characters of item 0 as the grid's start year, so if item 0 starts with 1990,
     * position 5 means 1995.
     */
    String[] yeahsItem=new String[80];
    //isbg 对应年份是否可以查看。
    Boolean[] isbg=new Boolean[80];
    //isGone 屏幕是否显示 运程卡神以及星宿的标志。
    private boolean isGone=true;

    //dalist 大星宿集合   xaolist小星宿集合。
    List<Integer> dalist=new ArrayList<Integer>();
    /**
     * dalist and xiaolist hold drawable ids in the order parseData adds them. Index i lines up
     * with the same index in the matching text list, both event-name lists and the icon slot
     * array, so every add or clear must touch all of them together.
     */
    List<Integer> xiaolist=new ArrayList<Integer>();

    /**
     * Ten icon slots each, built by setView from daXingShens and xiaoXingShens. parseData stops
     * adding stars when a count reaches the array length.
     */
    ImageView[] daXingShenImage;//大星宿
    ImageView[] xiaoXingShenImage;//小星宿

    Animation topHideAction,topShowAction,bottonHideAction,bottonShowAction;
    int[] daXingShens=new int[]{R.id.car_daxingshen01,R.id.car_daxingshen02
            ,R.id.car_daxingshen03,R.id.car_daxingshen04,R.id.car_daxingshen05,R.id.car_daxingshen06
            ,R.id.car_daxingshen07,R.id.car_daxingshen08,R.id.car_daxingshen09,R.id.car_daxingshen10};
    int[] xiaoXingShens=new int[]{R.id.car_xiaoxingshen01,R.id.car_xiaoxingshen02
            ,R.id.car_xiaoxingshen03,R.id.car_xiaoxingshen04,R.id.car_xiaoxingshen05,R.id.car_xiaoxingshen06
            ,R.id.car_xiaoxingshen07,R.id.car_xiaoxingshen08,R.id.car_xiaoxingshen09,R.id.car_xiaoxingshen10};
    /**
     * Indexed by showWindow's number argument, 0..4. windowTitleText gives the explanation line
     * for each section.
     */
    String[] windowTitle = new String[]{"天象喜忌","面包车","流年正神","大运流年","流年星神"};
    String[] windowTitleText = new String[]{"代表当年运程辅助信息，影响力约点30%。","代表八字格局的信息强弱及对运程的适应能力，一生不变。",
            "代表流年所遇之事，起辅助参考作用。","代表最近十年的大运,对当年运程影响约占20%或以上。","代表当年运程的主要信息，影响力约占50%或以上。"};
    /**
     * Car type names indexed by carId-1. The server's Car value is 1..4, so index 0..3.
     */
    String[] windowTitleCar = new String[]{"越野车","跑车","面包车","货车"};
    /**
     * Guardian pictures indexed by the server's ZhengShen value minus one, so that value must be
     * 1..10.
     */
    int[] zhengShenDrawIds=new int[]{
            R.mipmap.car_zhengshen1,R.mipmap.car_zhengshen2,R.mipmap.car_zhengshen3
            ,R.mipmap.car_zhengshen4,R.mipmap.car_zhengshen5,R.mipmap.car_zhengshen6
            ,R.mipmap.car_zhengshen7,R.mipmap.car_zhengshen8,R.mipmap.car_zhengshen9
            ,R.mipmap.car_zhengshen10};
    /**
     * Both arrays are indexed by carId-1: carDrawIds supplies the main car bitmap and
     * frameCarDrawIds supplies the framed car image.
     */
    int[] carDrawIds=new int[]{
            R.mipmap.car_car1,R.mipmap.car_car2,R.mipmap.car_car3,R.mipmap.car_car4};
    int[] frameCarDrawIds=new int[]{
            R.mipmap.car_frame_car1_default,R.mipmap.car_frame_car2_default,R.mipmap.car_frame_car3_default,R.mipmap.car_frame_car4_default};
    int[] frame_zhengShenDrawIds=new int[]{
            R.mipmap.car_frame_zhengshen1_default,R.mipmap.car_frame_zhengshen2_default,R.mipmap.car_frame_zhengshen3_default
            ,R.mipmap.car_frame_zhengshen4_default,R.mipmap.car_frame_zhengshen5_default,R.mipmap.car_frame_zhengshen6_default
            ,R.mipmap.car_frame_zhengshen7_default,R.mipmap.car_frame_zhengshen8_default,R.mipmap.car_frame_zhengshen9_default
            ,R.mipmap.car_frame_zhengshen10_default};
    /**
     * Three parallel arrays of twelve entries. parseData reads JSON key i, and when its text is
     * non-blank, labels the small star with name i and draws image i.
     */
    String[] frameTextKeys = new String[]{
            "WenChangText","TianDeText","YueDeText","JieShaText","ZaiShaText","YangRenText","TianLuoDiWangText",
            "WangShenText","YunShengXiaoText","YunLuoXiaoText","QingLongText","HaiXingText"
    };
    String[] frameTextNames = new String[]{
            "文昌","天德","月德","劫煞","灾煞","羊刃","天罗地网","亡神","运升","运落","青龙","害星"
    };
    int[] frameImgDraws = new int[]{
            R.mipmap.car_frame_wenchang,R.mipmap.car_frame_tiande,R.mipmap.car_frame_yuede,
            R.mipmap.car_frame_jiesha,R.mipmap.car_frame_zaisha,R.mipmap.car_frame_yangren,
            R.mipmap.car_frame_tianluodiwang,R.mipmap.car_frame_wangshen,R.mipmap.car_frame_yunsheng,
            R.mipmap.car_frame_yunluoxiao,R.mipmap.car_frame_qinglong,R.mipmap.car_frame_haixing
    };
    /**
     * Indexed by the HeXing value minus one (1..4). ZhanXings below is indexed by ZhanXing minus
     * one (1..3).
     */
    int[] Hexings = new int[]{R.mipmap.car_frame_hexing1,R.mipmap.car_frame_hexing2,R.mipmap.car_frame_hexing3,
            R.mipmap.car_frame_hexing4
    };
    int[] ZhanXings = new int[]{R.mipmap.car_frame_zhanxing1,R.mipmap.car_frame_zhanxing2,R.mipmap.car_frame_zhanxing3};
    /**
     * Reference width for computeSampleSize. The screen width is divided into it to pick a bitmap
     * sample size.
     */
    static final float standardWidth=480;
    /**
     * Static, so it is shared by every instance. setUpViewAndData resets it to 0, and
     * setPayContent sets it to 10 or 80 before unlocking that many cells past ThisYearIndes.
     */
    static int gridSizeOfPaying;

    YearGridAdapter adapter;

    BitmapFactory.Options options;
    /**
     * Shows the default weather background while the swing image URL loads, and keeps the result
     * in memory and disk caches.
     */
    DisplayImageOptions bgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.car_weather_bg)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Parallel lists rebuilt on every parse. The texts back the detail screen, onEventText1 holds
     * the event sent when a star is tapped, and onEventText2 is passed on to the detail screen.
     */
    ArrayList<DaXingShen> daXingShenTexts=new ArrayList<>();
    ArrayList<String> onEventText1=new ArrayList<>();
    ArrayList<String> onEventText2=new ArrayList<>();
    ArrayList<XiaoXingShen> xiaoXingShenTexts=new ArrayList<>();
    ArrayList<String> xonEventText1=new ArrayList<>();
    ArrayList<String> xonEventText2=new ArrayList<>();
    /**
     * Filled from the response. The tv_xi_yong tap opens the XiYong dialog only when ShouDong and
     * XiYongString are both non-empty.
     */
    private String XiYongString,defaultXiYongString;
    /**
     * How many large and small slots the last parse filled. restore and the show loops touch only
     * the first daCount and xiaoCount slots.
     */
    private int daCount=0;
    private int xiaoCount=0;
    /**
     * Nothing in this class sets it to true, so parseData writes every non-empty result to the
     * cache DB.
     */
    private boolean isSaveCache=false;
    /**
     * True while there is data or a fetch is not wanted. onResume fetches only while it is false.
     * setContent clears it before its first fetch, and a non-empty parse sets it again, so a
     * failed first load is retried on the next resume.
     */
    private boolean isGetData=false;
    static final String hehuajishen = "HeHuaJiShen";

    private double[] pers = new double[]{
            0.2,0.4,0.5,0.8
    };
    private int[] higHwayIndex = new int[]{
            1,1,3,4,
            0,2,3,4,
            0,1,3,4,
            0,1,2,4,
            0,1,2,3
    };
    /**
     * Road pictures indexed by LeftRoad-1 and RightRoad-1 in setRoadFrame. Values 1..5 pick an
     * image and 0 leaves the view unchanged.
     */
    private int[] roadBgs = new int[]{
            R.mipmap.car_road1,R.mipmap.car_road2,R.mipmap.car_road3,R.mipmap.car_road4,R.mipmap.car_road5
    };
    /**
     * Night-drive overlays indexed by the YeXing value minus one, so a non-zero YeXing must be
     * 1..3.
     */
    int[] yexingSwingBgs = new int[]{
            R.mipmap.car_yexing1,R.mipmap.car_yexing2,R.mipmap.car_yexing3
    };
    private RelativeLayout fortu_car_layout;
    private RoadView roadView;
    private ImageView road_Frame,road_Frame02;
    /**
     * isPayNo and GrowUpIs gate the two worker loops below. closeRun clears all four flags so a
     * worker that has not yet entered its loop does nothing.
     */
    private boolean isRun=false,isPayRun=false,isBuyRun=false,isPayNo=false;
    private RelativeLayout road_layout;
    /**
     * Detail texts and button titles from the last parse. onClick passes them to showWindow for
     * the big-luck area and bottom buttons 2 to 5.
     */
    String scoreText,dayunXingshen1Name,dayunXingshen1Text,dayunXingshen2Name,dayunXingshen2Text
            ,roadName,roadText,chongheName,chongheText;
    private String yexingText,YeXingTips,YeXingTipsLink;
    String swingName,swingText,liunian;
    int Swing,SwingId;
    /**
     * One description per car type, in windowTitleCar order. The car frame tap opens the car
     * dialog only when this array is present and non-empty.
     */
    private JSONArray CarTextList;
    private boolean qiYun=false;

    /**
     * Filled in setView in the order bottom 1..5. parseData writes titles[i] to button i, so the
     * order of the titles array matters.
     */
    private TextView[] bottom_buttons = new TextView[5];

    int carId;
    String carName,carText,zhengshenName,zhengshenText;
    int zhengshenId;
    private String ShouDong,CarTeachingUrl;
    PersonDBManage erdbM;
    OrderDBManage orderDB;
    SharedPreferences shareCar=null;
    /**
     * True when queryPayNo found at least one order whose package is not "Experience".
     */
    boolean hadCarOrder=false;
    /**
     * Manual element setting chosen in the XiYong dialog. When non-empty, getData sends it instead
     * of the value stored for the user.
     */
    String newShouDong="";
    /**
     * Main-thread message router. Code 3 opens Input for request 1, 5 stops workers and finishes,
     * 20 runs setContent, 7 carries an order-check result with its order number, and 8 carries the
     * reward call result. Worker threads post 7 and 8 here so the parsing code can touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 3:
                    Intent intentInput = new Intent(FortuCarResult.this,Input.class);
                    intentInput.putExtra("activity", 2);
                    intentInput.putExtra("from", "运程车");
                    startActivityForResult(intentInput, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                case 5:
                    closeRun();
                    finish();
                    break;
                case 20:
                    setContent();
                    break;
                case 7:
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    String payNoStr = bundle.getString("payNoStr");
                    payNoparseData(result,payNoStr);
                    break;
                case 8:
                    Bundle bundle1 = msg.getData();
                    String result1 = bundle1.getString("result");
                    growUpParse(result1);
                    break;
            }
            return false;
        }
    });
    /**
     * Starts this screen with only the experience text. With a non-empty text, setUpViewAndData
     * shows the change-success dialog first.
     */
    public static void start(Context context,String isShowExperience){
        Intent intent = new Intent(context,FortuCarResult.class);
        intent.putExtra("isShowExperience",isShowExperience);
        context.startActivity(intent);
    }
    String showYear="",isShowExperience="";
    /**
     * Sets up the layout, the screen width and EventBus (unregistered in onDestroy). It reads the
     * intent, may show the experience or changed-chart dialogs, and then defers view binding and
     * the first fetch to setContent through a 50 ms delayed message.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fortu_car_result);
        MobclickAgent.onEvent(this,"OpenYcc");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        window_width = dm.widthPixels;
        EventBus.getDefault().register(this);
        // Every cached result is deleted on each open, so only results written by parseData in
        // this session remain.
        CacheDBManage cacheDBManage=new CacheDBManage(this);
        //清除所有缓存
        cacheDBManage.deleteAll();
        cacheDBManage.closeDb();
        // Resets the shared static so a previous purchase does not widen the unlocked range of
        // this new screen.
        gridSizeOfPaying=0;
        Intent intent = getIntent();

        isShowExperience = intent.getStringExtra("isShowExperience");
        showYear = intent.getStringExtra("showYear");
        open_type = intent.getIntExtra("open_type",0);
        clickSource = intent.getIntExtra("clickSource", 0);
        payNo = intent.getStringExtra("payNo");
        packages = intent.getStringExtra("packages");
        // A non-empty nameInfo extra replaces the stored account person, and its "save" extra
        // decides whether setContent adds that person to the person DB. Otherwise the stored
        // person is used and saveUser stays true.
        String ui = intent.getStringExtra("nameInfo");
        if(ui != null && !"".equals(ui)){
            userInfo = ui;
            saveUser = intent.getBooleanExtra("save", true);
        }else{
            userInfo = UserUtils.getUserInfo(this);
        }
        // With experience text, the changed-chart dialog waits until the success dialog is
        // confirmed. Without it, the same check runs at once. Both paths need a logged-in user and
        // a stored change date equal to today in dayFormat.
        if(!StringUtils.isEmpty(isShowExperience)){
            ChangeSuccessDialog changeSuccess = new ChangeSuccessDialog(this).
                    setDesc(isShowExperience).build();
            changeSuccess.setDialogCallback(new ChangeSuccessDialog.DialogCallBack() {
                @Override
                public void onSure(String embedded) {
                    // Confirming restores the account's own person string and refreshes through
                    // updata(null,false). Clearing the stored date right after showing makes the
                    // dialog appear once.
                    if(UserUtils.isLanded(FortuCarResult.this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())){
                        ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(FortuCarResult.this).build();
                        changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                            @Override
                            public void onSure(String embedded) {
                                UserUtils.putUserInfo(FortuCarResult.this,UserUtils.getUserstring(FortuCarResult.this));
                                updata(null,false);
                            }
                        });
                        changeEightWordDialog.show();
                        SPUtil.setChangeEightWordTime("");
                    }
                }
            });
            changeSuccess.show();
        }else {
            if(UserUtils.isLanded(this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime()) && TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())){
                ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(FortuCarResult.this).build();
                changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure(String embedded) {
                        UserUtils.putUserInfo(FortuCarResult.this,UserUtils.getUserstring(FortuCarResult.this));
                        updata(null,false);
                    }
                });
                changeEightWordDialog.show();
                SPUtil.setChangeEightWordTime("");
            }
        }
        // CarYear defaults to "2020" when the "shareCar" preference has no value. It is the year
        // sent on every refresh that is not a grid pick.
        shareCar = getSharedPreferences("shareCar", Context.MODE_PRIVATE);
        CarYear = shareCar.getString("CarYear", "2020");
        setQiYun();
        // Setting this before onResume runs stops onResume from fetching before setContent has
        // bound the views.
        isGetData = true;
        setTitleVisibility(View.GONE);
        // Bound here rather than in setView because onResume calls queryPayNo, which sets this
        // button's visibility before the delayed setContent runs.
        open_text_car = (Button)findViewById(R.id.open_text_car);
        open_text_car.setOnClickListener(this);

        // The 50 ms delay lets the activity finish starting before setContent does the heavier
        // binding and the first network call.
        Message message2 = handler.obtainMessage();
        message2.what=20;
        handler.sendMessageDelayed(message2, 50);
    }

    /**
     * Order matters: queryPayNo sets payNo before getData sends it, and setView must bind views
     * before adADConent and getData touch them. A null person opens Input after 300 ms through
     * handler code 3.
     */
    protected void setContent() {
        computeSampleSize();
        queryPayNo();
        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        setView();
        adADConent();
        if(userInfo==null){
            Message message = handler.obtainMessage();
            message.what = 3;
            handler.sendMessageDelayed(message, 300);
        }else{
            // Adds the person parsed by ResolveString.baZiResolve to the person DB, skipped when
            // the intent passed save=false.
            if(saveUser){
                erdbM = new PersonDBManage(this);
                erdbM.addPerson(ResolveString.baZiResolve(userInfo, 2));
                erdbM.closeDb();
            }
            // Cleared so that if this fetch returns nothing, the next onResume tries again.
            isGetData = false;
            System.out.println("没有缓存数据---------------------------");
            getData(CarYear,false);
        }

    }

    //运程车顶部广告
    private void adADConent(){
        // Top banner. The "CarTop" preference holds a JSON array of ads with StartTime, EndTime,
        // Type, LinkUrl, ImageUrl and IsGif. An empty string or invalid JSON shows nothing, and
        // any exception is printed and ignored.
        String cartop = SharedPreferencesUtil.getString(this,"CarTop");
        if (cartop != null){
            try{
                if (cartop.length() > 0){
                    JSONArray jsonArray = new JSONArray(cartop);
                    for (int i = 0;i < jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String starttime = jsonObject.optString("StartTime");
                        String endtime = jsonObject.optString("EndTime");

                        // Only the first ad whose time window is effective is used. The break at
                        // the end of this block stops the loop.
                        if (TimeUtil.isEffectiv(starttime, endtime)) {
                            String Type = jsonObject.optString("Type");
                            final String LinkUrl = jsonObject.optString("LinkUrl");
                            final String ImageUrl = jsonObject.optString("ImageUrl");
                            if (jsonObject.optInt("IsGif") == 1){
                                // GIFs are cached in the "images" files directory under a hash of
                                // their URL and its last path segment. A cached file plays directly;
                                // otherwise BitmapUtil fetches the GIF into that file.
                                File filesDir = BitmapUtil.getFilesDir(this, "images");
                                File file = new File(filesDir, BitmapUtil.cacheName(ImageUrl));
                                if (file.exists()) {
                                    try {
                                        GifDrawable gifFromPath = new GifDrawable(file.getAbsolutePath());
                                        car_ad.setImageDrawable(gifFromPath);
                                    } catch (IOException e) {
                                        BitmapUtil.displayInstead(ImageUrl, file, car_ad, null);
                                    }
                                } else {
                                    BitmapUtil.displayImage(ImageUrl, file, car_ad);
                                }
                            }else {
                                // Non-GIF images go straight to ImageLoader with its default
                                // options.
                                ImageLoader.getInstance().displayImage(ImageUrl, car_ad);
                            }
                            // Replaces the click handler set in setView, so a tap opens the ad's
                            // Type and LinkUrl instead of the "CarAdUrl" web page.
                            car_ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Constant.openByActivity(FortuCarResult.this,Type,LinkUrl,"main_mode","CarTop");
                                }
                            });
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setQiYun() {
        // A null userInfo leaves qiYun as it is. Otherwise userInfo must split into at least four
        // '|'-separated fields, the fourth being the birth year. For a 2010 birth, qiYun is false
        // through 2020 and true from 2021.
        if (userInfo == null) return;
        String[] split = userInfo.split("[|]");
        int year = Integer.valueOf(split[3]);
        int thisYr = Calendar.getInstance().get(Calendar.YEAR);
        if (thisYr > (year+10)) {
            qiYun = true;
        }else {
            qiYun = false;
        }
    }

    /**
     * On return from the app store opened by the rating dialog's first button, the reward call
     * runs only if more than 20000 ms have passed since the store was opened. The flag is cleared
     * either way, so each store visit is checked once.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isOpenAppMarket && OpenTime>0) {
            isOpenAppMarket = false;
            if(System.currentTimeMillis()-OpenTime>20000){
                GrowUpAction();
            }
        }
    }

    /**
     * Re-reads local orders on every resume so a purchase made on another screen can change payNo
     * and the text-version button. It refetches only when isGetData is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenYcc"); //统计页面
        MobclickAgent.onResume(this);  //统计时长
        queryPayNo();
        if (!isGetData) {
            getData(CarYear,false);
        }
    }

    /**
     * 查询数据库订单号
     */
    private void queryPayNo() {
        // For a logged-in user, loads the car orders matching either form of the person string.
        // Ranking starts from an empty package, "Experience" is replaced by any later order, and
        // "ten" is replaced by "all". For orders [Experience, ten, all] the result is all with
        // that order's payNo. experienceYear keeps the Year of the last Experience order.
        if (UserUtils.isLanded(this)) {
            String userId = UserUtils.getMemberId(this);
            orderDB = new OrderDBManage(this);
            String newUserInfo = UserUtils.compatibleUserInfoByOr(userInfo);
            ArrayList<CarOrder> queryUserCarOrderPayNO = orderDB.queryUserCarOrderPayNO(userId, userInfo, newUserInfo);
            orderDB.closeDb();
            int ninePayNo = 0;
            if (queryUserCarOrderPayNO.size() > 0) {
                for (int i = 0; i < queryUserCarOrderPayNO.size(); i++) {
                    CarOrder carOrder = queryUserCarOrderPayNO.get(i);
                    String packages = carOrder.packages;
                    String payNo = carOrder.payNo;
                    if ("Experience".equals(packages)) {
                        experienceYear = carOrder.Year;
                    }
                    if (!"Experience".equals(packages)) {
                        ninePayNo ++;
                    }
                    // this.packages and this.payNo are fields, shadowed here by same-named locals.
                    // Only this branch chain writes the fields.
                    if (this.packages == null || "".equals(this.packages)) {
                        this.packages = packages;
                        this.payNo = payNo;
                    }else if ("Experience".equals(this.packages)) {//原来包的是免费的如果现在查询到有收费，则变成收费
                        this.packages = packages;
                        this.payNo = payNo;
                    }else if("ten".equals(this.packages) && "all".equals(packages)){
                        this.packages = packages;
                        this.payNo = payNo;
                    }
                }
            }
            // Counts only paid packages, so having only Experience orders leaves hadCarOrder
            // false.
            hadCarOrder = ninePayNo >0;
        }

        System.out.println("查询数据后的订单号： " + payNo);
        // Runs for guests as well, using whatever payNo came from the intent or an earlier order
        // check.
        if(payNo!=null && payNo.length()>0){
            open_text_car.setVisibility(View.VISIBLE);
        }else{
            open_text_car.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to a new person, or with a null argument reloads the account person and saves it to
     * the person DB. It then refreshes the label, qiYun, orders and data for CarYear.
     */
    public void updata(String useStr,boolean show){
        if (useStr != null){
            userInfo = useStr;
        }else {
            userInfo = UserUtils.getUserInfo(this);
            erdbM = new PersonDBManage(this);
            erdbM.addPerson(ResolveString
                    .baZiResolve(userInfo, 2));
            erdbM.closeDb();
        }
        // For a logged-in user viewing someone other than the account's person, stores tomorrow's
        // date in dayFormat (today plus 1 × 86400000 ms). setUpViewAndData offers to switch back
        // only when the screen is opened on that date. Viewing the account's own person clears the
        // date.
        if (UserUtils.isLanded(this)) {
            if (!UserUtils.getUserstring(this).equals(userInfo)){
                SPUtil.setChangeEightWordTime(TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat),Constants.dayFormat,1L,86400000));
            }else {
                SPUtil.setChangeEightWordTime("");
            }
        }
        userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(userInfo));
        setQiYun();
        queryPayNo();
        getData(CarYear,false);
    }


    /**
     * Binds views and listeners. Most taps go to onClick, but the element dialog and the two
     * decade buttons use their own listeners. All star slots start hidden, the three-step guide
     * shows until "is_car_guide" is stored, and the ad view shows only when "CarAdShow" is true.
     */
    private void setView() {
        fortu_car_layout=(RelativeLayout)findViewById(R.id.fortu_car_layout);
        findViewById(R.id.iv_tag).setOnClickListener(this);
        fortu_car_layout.setOnClickListener(this);
        userInfo_text=(TextView)findViewById(R.id.car_result_info);
        tv_next_year=(TextView)findViewById(R.id.tv_next_year);
        tv_pre_year=(TextView)findViewById(R.id.tv_pre_year);
        fortu_back=(ImageView)findViewById(R.id.fortu_back);
        fortu_edit=(ImageView)findViewById(R.id.fortu_edit);
        fortu_car_menu=(ImageView)findViewById(R.id.fortu_share);
        car_ad = (GifImageView)findViewById(R.id.car_ad);
        fortu_car_help = (ImageView)findViewById(R.id.fortu_car_help);
        roadView = (RoadView)findViewById(R.id.roadView);
        fortu_back.setOnClickListener(this);
        fortu_edit.setOnClickListener(this);
        findViewById(R.id.iv_edit).setOnClickListener(this);
        fortu_car_menu.setOnClickListener(this);
        userInfo_text.setOnClickListener(this);
        car_ad.setOnClickListener(this);
        fortu_car_help.setOnClickListener(this);
        road_Frame=(ImageView)findViewById(R.id.fortu_car_road_frame01);
        road_Frame02=(ImageView)findViewById(R.id.fortu_car_road_frame02);
        road_layout=(RelativeLayout)findViewById(R.id.fortu_car_road_layout);
        // Confirming the element dialog stores the new value and refetches CarYear. getData then
        // sends the new value instead of the stored one.
        findViewById(R.id.tv_xi_yong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(ShouDong) && !StringUtils.isEmpty(XiYongString))
                new XiYongDialog(FortuCarResult.this).setData(ShouDong,XiYongString,userInfo,defaultXiYongString).setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String newShouDong) {
                        FortuCarResult.this.newShouDong = newShouDong;
                        getData(CarYear,false);
                    }
                }).build().show();
            }
        });
        // Jumps to the first viewable cell of the previous decade, or to that decade's first cell
        // (possibly locked, which leads to payment) if none is viewable.
        findViewById(R.id.sl_pre_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Java's % keeps the sign. From index 23, start is 13 and startYear is 10. From
                // index 5, start is -5, -5 % 10 is -5, so startYear is 0. From index 0, start is
                // -10 and startYear is -10, so the method returns.
                int start = indexOfGallery-10;
                int startYear = start-start%10;
                if (startYear < 0) return;
                boolean canSwitch = false;
                Boolean[] isbg = FortuCarResult.this.isbg;
                for (Boolean aBoolean : isbg) {
                    aBoolean.booleanValue();
                }
                // 跳到上一个十年中第一个可查看的年份
                for (int i = startYear; i < startYear+10; i++) {
                    if (isbg[i]) {
                        changeYear(i);
                        canSwitch = true;
                        break;
                    }
                }
                if (!canSwitch) changeYear(startYear);
            }
        });
        // Goes straight to the next decade's first cell without a viewability scan. From index 23
        // it goes to 30. From index 75, 85 rounds to 80, which exceeds 79, so nothing happens.
        findViewById(R.id.sl_next_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = indexOfGallery+10;
                int startYear = start-start%10;
                if (startYear > 79) return;
                changeYear(startYear);
            }
        });
        guide_layout1=(RelativeLayout)ViewUtls.find(this, R.id.guide_layout1);
        guide_layout2=(RelativeLayout)ViewUtls.find(this, R.id.guide_layout2);
        guide_layout3=(RelativeLayout)ViewUtls.find(this, R.id.guide_layout3);
        guide_but1=(TextView)ViewUtls.find(this, R.id.guide_but1);

        userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(userInfo));
        swing_linear =(ImageView)findViewById(R.id.fortu_car_swing_linear);
        fortu_car_yexieng =(ImageView)findViewById(R.id.fortu_car_yexieng);
        tv_score=(TextView)ViewUtls.find(this, R.id.tv_score);
        tv_year=(TextView)ViewUtls.find(this, R.id.tv_year);
        iv_ad=(ImageView)ViewUtls.find(this, R.id.iv_ad);
        yearGrid=(MyGridView)findViewById(R.id.car_gallery);
        hs = (HorizontalScrollView)findViewById(R.id.galleryScroll);
        liunian_text=(TextView)findViewById(R.id.car_liunian);
        iv_tag_bg=(ImageView)findViewById(R.id.iv_tag_bg);
        liunian_text.setOnClickListener(this);
        car = (ImageView)findViewById(R.id.car_result_car);
        frame_car=(ImageView)findViewById(R.id.car_frame_car);
        car_frame_car1=(ImageView)findViewById(R.id.car_frame_car1);
        frame_car.setOnClickListener(this);
        zhengshen = (ImageView)findViewById(R.id.car_zhengshen);
        frame_zhengshen = (ImageView)findViewById(R.id.car_frame_zhengshen);
        frame_zhengshen.setOnClickListener(this);

        bottom_btn1=(TextView)findViewById(R.id.car_bottom1);
        bottom_btn2=(TextView)findViewById(R.id.car_bottom2);
        bottom_btn3=(TextView)findViewById(R.id.car_bottom3);
        bottom_btn4=(TextView)findViewById(R.id.car_bottom4);
        bottom_btn5=(TextView)findViewById(R.id.car_bottom5);
        findViewById(R.id.ll_big_luck).setOnClickListener(this);
        rl_road_tag=(RelativeLayout)ViewUtls.find(this,R.id.rl_road_tag);
        tv_road_tag=(TextView)ViewUtls.find(this,R.id.tv_road_tag);
        guide_but2=(TextView)ViewUtls.find(this, R.id.guide_but2);
        guide_but3=(TextView)ViewUtls.find(this, R.id.guide_but3);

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

        yexing_btn=(Button)findViewById(R.id.car_btn_yexing);

        // One loop fills both arrays using daXingShens.length, which works because both id arrays
        // have ten entries.
        daXingShenImage=new ImageView[this.daXingShens.length];
        xiaoXingShenImage =new ImageView[this.xiaoXingShens.length];
        for(int i=0;i<daXingShens.length;i++){
            daXingShenImage[i]=(ImageView)findViewById(daXingShens[i]);
            daXingShenImage[i].setVisibility(View.GONE);
            xiaoXingShenImage[i]=(ImageView)findViewById(xiaoXingShens[i]);
            xiaoXingShenImage[i].setVisibility(View.GONE);
        }
        // The guide layouts chain through guide_but1..3 in onClick, and the last one stores the
        // flag so the guide is not shown again.
        if(!SharedPreferencesUtil.getBoolean(this,"is_car_guide",false)){
            guide_layout1.setVisibility(View.VISIBLE);
        }

        if (SharedPreferencesUtil.getBoolean(this,"CarAdShow",false)){
            car_ad.setVisibility(View.VISIBLE);
        }
    }
    TextView tv_score,tv_year;
    TextView tv_road_tag;
    RelativeLayout rl_road_tag;
    /**
     * Percentage is the integer score × 1.238, capped at 99.97 and shown truncated. Score 60 gives
     * 74.28, shown as "超越74%的用户" (ahead of 74% of users). Score 85 gives 105.2, capped to 99.97
     * and shown as 99. A non-numeric score throws here.
     */
    private void showYearInfo(){
        Double f = Integer.parseInt(this.score) * 1.238;
        if (f > 100) {
            f = 99.97;
        }
        String str = "超越"+f.intValue()+"%的用户";
        // isAllSwitch ends true only when every grid cell is viewable. The dialog also gets
        // whether a following year exists (indexOfGallery < 79).
        boolean isAllSwitch = true;
        for (Boolean aBoolean : isbg) {
            if (aBoolean) continue;
            isAllSwitch =false;
            break;
        }
        // Callback flag 0 opens the share screen and flag 1 moves to the next cell through
        // changeYear, which may offer payment.
        new DialogUtil().luckYearTipsDialog(this, scoreList, score, this.UserYearString, str, isAllSwitch,indexOfGallery<79,new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String content, int flag) {
                if(0 == flag){
                    toShareActivity();
                }
                if (1 == flag){
                    changeYear(indexOfGallery+1);
                }
            }
        });
    }
    /**
     * Weather dialog. Swing holds the raw server level and sets the side of the scale offset and
     * whether the support link shows. SwingId already holds level + 12 from parseData, and it
     * drives the LevelView, the "级" label and the offset width of SwingId × 20 dp.
     */
    private void showSwingDiaog(String swingName, String content) {
        View swing_view = getLayoutInflater().inflate(R.layout.my_swing_dialog, null);
        TextView name = (TextView) ViewUtls.find(swing_view, R.id.swing_name);
        ImageView dialog_close = (ImageView) ViewUtls.find(swing_view, R.id.dialog_close);
        TextView swing_content = (TextView) ViewUtls.find(swing_view, R.id.swing_content);
        TextView swing_advisory = (TextView) ViewUtls.find(swing_view, R.id.swing_advisory);
        final LinearLayout scale_layout = (LinearLayout) ViewUtls.find(swing_view,R.id.scale_layout);
        final LinearLayout scale_view = (LinearLayout) ViewUtls.find(swing_view,R.id.scale_view);
        TextView scale_text = (TextView) ViewUtls.find(swing_view,R.id.scale_text);

        LevelView lv = (LevelView)ViewUtls.find(swing_view,R.id.lv);
        // SwingId is a field: Math.abs below writes the absolute value back, so it stays changed
        // until the next parse.
        lv.setData(SwingId);

        name.setText("天象喜忌："+swingName);
        swing_content.setText("        "+content);
        swing_advisory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        swing_advisory.getPaint().setAntiAlias(true);
        // The support link shows only for negative levels.
        if (Swing < 0) {
            swing_advisory.setVisibility(View.VISIBLE);
        }else {
            swing_advisory.setVisibility(View.GONE);
        }
        // Level 2 gives SwingId 14, a "14级" label and a 280 dp offset. With no parse yet, SwingId
        // is 0, giving "0级" and no offset.
        final int finalWidth;
        if (SwingId == 0) {
            scale_text.setText(SwingId+"级");
            finalWidth = SwingId * 20;
        }else {
            SwingId = Math.abs(SwingId);
            scale_text.setText(SwingId+"级");
            finalWidth = SwingId * 20;
        }

        // Waits for the first layout pass and then removes itself, so the padding is applied once.
        // Non-negative levels pad from the left and negative ones from the right, converted from
        // dp with dip2px.
        scale_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scale_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (Swing > -1) {
                    /**设置view左侧的偏移量，pixel**/
                    scale_view.setPadding(UnitConverterUtils.dip2px(FortuCarResult.this,finalWidth),0,0,0);
                }else{
                    scale_view.setPadding(0,0, UnitConverterUtils.dip2px(FortuCarResult.this,finalWidth) , 0);
                }
            }
        });

        final Dialog swing_dialog = new Dialog(FortuCarResult.this, R.style.car_order_dialog);
        swing_dialog.setContentView(swing_view);
        swing_dialog.show();

        // The support link closes the dialog before opening the service page through
        // Constant.opeKefu.
        swing_advisory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swing_dialog.dismiss();
                Constant.opeKefu(FortuCarResult.this);
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swing_dialog.dismiss();
            }
        });
    }
    /**
     * Car-type dialog. cartype is carId-1 (0..3). It opens on the user's own type, and only that
     * type's title gets the "我的车型：" (my car type) prefix. Each of the four tiles re-renders the
     * selection and its description through setCarColor.
     */
    private void showCarDialog(int cartype , JSONArray carArray) {

        View car_view = getLayoutInflater().inflate(R.layout.my_car_dialog, null);
        final TextView my_car = (TextView) ViewUtls.find(car_view, R.id.my_car);
        ImageView dialog_close = (ImageView) ViewUtls.find(car_view, R.id.dialog_close);
        final ImageView my_car_icon = (ImageView) ViewUtls.find(car_view, R.id.my_car_icon);
        final TextView car_content = (TextView) ViewUtls.find(car_view, R.id.car_content);
        final LinearLayout[] car_types = new LinearLayout[] {
                (LinearLayout)ViewUtls.find(car_view, R.id.car_type1),
                (LinearLayout)ViewUtls.find(car_view, R.id.car_type2),
                (LinearLayout)ViewUtls.find(car_view, R.id.car_type3),
                (LinearLayout)ViewUtls.find(car_view, R.id.car_type4)};
        final ImageView[] car_icons = new ImageView[] {
                (ImageView)ViewUtls.find(car_view, R.id.car_icon1),
                (ImageView)ViewUtls.find(car_view, R.id.car_icon2),
                (ImageView)ViewUtls.find(car_view, R.id.car_icon3),
                (ImageView)ViewUtls.find(car_view, R.id.car_icon4)};
        final TextView[] car_names = new TextView[] {
                (TextView)ViewUtls.find(car_view, R.id.car_name1),
                (TextView)ViewUtls.find(car_view, R.id.car_name2),
                (TextView)ViewUtls.find(car_view, R.id.car_name3),
                (TextView)ViewUtls.find(car_view, R.id.car_name4)};
        final TextView[] car_proportions = new TextView[] {
                (TextView)ViewUtls.find(car_view, R.id.car_proportion1),
                (TextView)ViewUtls.find(car_view, R.id.car_proportion2),
                (TextView)ViewUtls.find(car_view, R.id.car_proportion3),
                (TextView)ViewUtls.find(car_view, R.id.car_proportion4)};
        // carbgs supplies the large picture, indexed like windowTitleCar.
        my_car.setText("我的车型："+windowTitleCar[cartype]);
        my_car_icon.setBackgroundResource(carbgs[cartype]);
        setCarColor(car_types,car_icons,car_names,car_proportions,car_content,carArray,cartype);

        // The four tile listeners differ only in their index, so a change to one needs the same
        // change in the others.
        car_types[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartype == 0) {
                    my_car.setText("我的车型："+windowTitleCar[0]);
                }else {
                    my_car.setText(windowTitleCar[0]);
                }
                my_car_icon.setBackgroundResource(carbgs[0]);
                setCarColor(car_types,car_icons,car_names,car_proportions,car_content,carArray,0);
            }
        });
        car_types[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartype == 1) {
                    my_car.setText("我的车型："+windowTitleCar[1]);
                }else {
                    my_car.setText(windowTitleCar[1]);
                }
                my_car_icon.setBackgroundResource(carbgs[1]);
                setCarColor(car_types,car_icons,car_names,car_proportions,car_content,carArray,1);
            }
        });
        car_types[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartype == 2) {
                    my_car.setText("我的车型："+windowTitleCar[2]);
                }else {
                    my_car.setText(windowTitleCar[2]);
                }
                my_car_icon.setBackgroundResource(carbgs[2]);
                setCarColor(car_types,car_icons,car_names,car_proportions,car_content,carArray,2);
            }
        });
        car_types[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartype == 3) {
                    my_car.setText("我的车型："+windowTitleCar[3]);
                }else {
                    my_car.setText(windowTitleCar[3]);
                }
                my_car_icon.setBackgroundResource(carbgs[3]);
                setCarColor(car_types,car_icons,car_names,car_proportions,car_content,carArray,3);
            }
        });

        final Dialog car_dialog = new Dialog(FortuCarResult.this, R.style.car_order_dialog);
        car_dialog.setContentView(car_view);
        car_dialog.show();


        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_dialog.dismiss();
            }
        });
    }

    /**
     * Large car pictures for the dialog header, indexed by car type 0..3.
     */
    private int[] carbgs = new int[]{R.mipmap.ycc_car1,R.mipmap.ycc_car2,R.mipmap.ycc_car3,R.mipmap.ycc_car4};
    /**
     * Highlights one tile and shows carArray[position] with a leading indent. JSONArray.optString
     * returns "" for a missing index, so a short array shows an empty description rather than
     * failing.
     */
    private void setCarColor(LinearLayout[] car_types, ImageView[] car_icons, TextView[] car_names, TextView[] car_proportions, TextView car_content, JSONArray carArray, int position) {
        int primaryType = ContextCompat.getColor(this,R.color.zeji_view04);//主色
        int textTyoe = ContextCompat.getColor(this,R.color.zeji_text02);//正文
        // Loops over car_icons.length, so all four parallel arrays and both icon arrays must have
        // at least four entries.
        car_content.setText("        "+carArray.optString(position));
        for (int i=0;i<car_icons.length;i++){
            if (i == position) {
                car_types[i].setBackgroundResource(R.mipmap.ycc_carframe);
                car_icons[i].setBackgroundResource(carIcon2[i]);
                car_names[i].setTextColor(primaryType);
                car_proportions[i].setTextColor(primaryType);
            }else {
                car_types[i].setBackground(null);
                car_icons[i].setBackgroundResource(carIcon1[i]);
                car_names[i].setTextColor(textTyoe);
                car_proportions[i].setTextColor(textTyoe);
            }
        }
    }

    /**
     * Opens the help screen with the stored "CarTeachingUrl" preference, not the CarTeachingUrl
     * field set by parseData.
     */
    private void showCarHelpDialog(){
        Intent intent = new Intent(this, CarHelpActivity.class);
        intent.putExtra("CarTeachingUrl",SharedPreferencesUtil.getString(this,"CarTeachingUrl"));
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * The switch handles fixed views. Star icons have no case and fall through to the two loops
     * below, which match them by view id. isGone true means frames are showing, so a tap opens
     * details. When it is false, a tap first restores the frames.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fortu_share:
                showPopupWindow();
                break;
            case R.id.ll_big_luck:
                // The big-luck area opens the score text in section 3.
                showWindow(3, scoreText, "运程车", null,null, "car_zhuanYun");
                break;
            // A tap on the background toggles the frames through restore.
            case R.id.fortu_car_layout:
                restore();
                break;
            case R.id.fortu_back:
                onBackPressed();
                break;
            case R.id.fortu_edit:
            case R.id.iv_edit:
                Intent intent2=new Intent(this, Input.class);
                intent2.putExtra("activity", 2);
                intent2.putExtra("userInfo", userInfo);
                intent2.putExtra("from", "运程车");
                startActivityForResult(intent2, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.fortu_car_help:
                MobclickAgent.onEvent(this,"car_help");
                WebViewActivity.start(this,"https://m.fortune.example/topic/XueTang/page6.htm");
                break;
            case R.id.car_result_info:
                Intent intent = new Intent(this, Input.class);
                intent.putExtra("activity", 2);
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("from", "运程车");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;
            case R.id.car_bottom4:
                showWindow(3, roadText, "运程车", null,null, "car_zhuanYun");
                break;
            case R.id.car_bottom5:
                showWindow(3, chongheText, "运程车", null,null, "car_zhuanYun");
                break;
            case R.id.car_bottom3:
                showWindow(3, dayunXingshen2Text, "运程车", null,null, "car_zhuanYun");
                break;
            case R.id.car_bottom2:
                showWindow(3, dayunXingshen1Text, "运程车", null,null, "car_zhuanYun");
                break;
            case R.id.car_frame_zhengshen:
                showWindow(2, zhengshenText, "运程车", null,null, "car_zhuanYun");
                break;
            case R.id.car_frame_car:
                // carId-1 gives the dialog's initial type. The check avoids opening it when the
                // response had no CarTextList.
                if (CarTextList != null && CarTextList.length() > 0) {
                    showCarDialog(carId-1,CarTextList);
                }
                break;
            // The tag icon opens the year summary when frames are showing and restores them
            // otherwise.
            case R.id.iv_tag:
                if (isGone) showYearInfo();
                else restore();
                break;
            case R.id.car_btn_yexing:
                MobclickAgent.onEvent(this,"open_yeXing");
                showWindow(0, yexingText, "夜行", YeXingTips, YeXingTipsLink, "open_yeXing_zhuanYun");
                break;

            // Guide steps run 1 → 2 → 3, and only the last step stores "is_car_guide".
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
                SharedPreferencesUtil.putBoolean(this,"is_car_guide",true);
                break;
            case R.id.car_liunian:
                showSwingDiaog(swingName,swingText);
                break;
            // Opens the text version for the current person. setView and queryPayNo keep this
            // button visible only when payNo is non-empty.
            case R.id.open_text_car://查看运程车文字版
                MobclickAgent.onEvent(this,"open_car_text");
                Intent intent1=new Intent(this, BazipaipanResult.class);
                intent1.putExtra("nameInfo", userInfo);
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            // Opens the web page stored under "CarAdUrl" when it exists. adADConent replaces this
            // handler when a CarTop ad is shown.
            case R.id.car_ad:
                MobclickAgent.onEvent(this,"car_ad");
                String url = SharedPreferencesUtil.getString(this, "CarAdUrl");
                if (url!=null){
                    Intent intentAd = new Intent(this, WebViewActivity.class);
                    intentAd.putExtra("url_str",url);
                    startActivity(intentAd);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
                break;
        }
        // Index i matches the parallel lists filled by parseData. Event names are size-checked
        // here because the large list is read with bounds checks.
        int lgth= daXingShenImage.length;
        for(int i=0; i<lgth; i++){
            if(daXingShenImage[i].getId() == v.getId()){
                if (isGone) {
                    String piwik = onEventText1.size()>i?onEventText1.get(i):null;
                    String eventText2 = onEventText2.size()>i?onEventText2.get(i):null;
                    DaXingShen tag = daXingShenTexts.get(i);
                    // Resolves the tag's url: null stays null, "url2" and "url1" become the
                    // matching fields (url1 as last rebuilt), and anything else is used as it is.
                    String url = tag.getUrl()==null?null:"url2".equals(tag.getUrl())?url2:"url1".equals(tag.getUrl())?url1:tag.getUrl();
                    if(piwik!=null)
                        MobclickAgent.onEvent(this, piwik);
                    showWindow(4, tag.getContent(), tag.getName(), tag.getTitle(), url, eventText2);
                }else{
                    restore();
                }
            }
        }
        // The small lists are read with get(i) directly. parseData always appends to
        // xiaoXingShenTexts, xonEventText1 and xonEventText2 together, so they hold the same
        // number of entries as the visible slots.
        int length= xiaoXingShenImage.length;
        for(int i=0; i<length; i++){
            if(xiaoXingShenImage[i].getId() == v.getId()){
                if (isGone) {
                    XiaoXingShen xtag = xiaoXingShenTexts.get(i);
                    // Each small star's event name is sent before its detail screen opens.
                    String piwik = xonEventText1.get(i);
                    String eventText2 = xonEventText2.get(i);
                    String url = xtag.getUrl()==null?null:"url2".equals(xtag.getUrl())?url2:"url1".equals(xtag.getUrl())?url1:xtag.getUrl();
                    if(piwik!=null)
                        MobclickAgent.onEvent(this, piwik);
                    showWindow(4, xtag.getContent(), xtag.getName(), xtag.getTitle(), url, eventText2);
                }else{
                    restore();
                }
            }
        }

    }
    private boolean saveUser = true;
    String experienceYear;

    private int clickedYear;

    /**
     * Default current year, replaced in setUpViewAndData by the "CarYear" preference.
     */
    private String CarYear = "2020";
    /**
     * Opens the detail screen. number picks the title and the explanation line from the arrays
     * above, and number 1 uses the car type name as title. The windowTitle argument is passed as
     * "srchStr", not as the title.
     */
    private void showWindow(int number,String text, String windowTitle,String butText,String url,String eventText) {
        String newTitle =number == 1?windowTitleCar[carId-1]:this.windowTitle[number];
        String newContent = windowTitleText[number];
        Intent intent =  new Intent(this, CarDetailedContents.class);
        intent.putExtra("userString", userInfo);
        intent.putExtra("TitleText", newContent);
        intent.putExtra("windowTitle", newTitle);
        intent.putExtra("popupcontent", text);
        intent.putExtra("srchStr", windowTitle);
        intent.putExtra("butText", butText);
        intent.putExtra("url", url);
        intent.putExtra("eventText", eventText);
        startActivity(intent);
        overridePendingTransition(R.anim.day_scale_01, 0);
    }

    /**
     * 计算图片的缩放值
     */
    private void computeSampleSize() {
        // Rounds 480 / screen width to set options.inSampleSize. A 1080 px screen gives 0.44,
        // which rounds to 0. A 720 px screen gives 1, and a 320 px screen gives 1.5, which rounds
        // to 2.
        int widthScreen = Device.getWidth(this);
        float be = standardWidth / widthScreen;
        options = new BitmapFactory.Options();
        int intBe = Math.round(be);
        options.inSampleSize = intBe;//图片压缩像素
    }
    /**
     * Fetches one year through the encrypted API call and hands the payload to parseData on the
     * main thread. selectYear is sent as "year", and modify is passed through so parseData can
     * open the year summary afterwards.
     */
    public void getData(String selectYear, boolean modify){
        HashMap<String, String> params = ApiHelper.getAndroidParams(this);
        XiYongManage manage = new XiYongManage(this);
        String shouDong = manage.queryWuXiong(userInfo);
        manage.closeDb();
        // The stored element setting is queried before this check, so an empty person still opens
        // and closes the XiYong DB but sends nothing.
        if (StringUtils.isEmpty(userInfo)) return;
        // The server always receives a payNo key, empty when no order is known.
        if (!StringUtils.isEmpty(payNo)){
            params.put("payNo", payNo);
        }else {
            params.put("payNo", "");
        }
        params.put("userString", userInfo);
        if (StringUtils.isEmpty(newShouDong)) params.put("shouDong",shouDong);
        else params.put("shouDong",newShouDong);
        params.put("year", selectYear);
        params.put("contentVersion","2");
        // Both observer callbacks hide the progress view again.
        setProgressVisibility(View.VISIBLE);
        Observable<String> cardInfoAll = ApiHelper.getAndroidSoftApi().getCarAllInfoByShouDongDevice202207(ApiHelper.encryptParams(params));
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, where parseData can update views.
        cardInfoAll.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String message) {
                        setProgressVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        try {
                            setProgressVisibility(View.GONE);
                            if (StringUtils.isEmpty(data)) return;
                            AllDataBean allDataBean = FastJsonUtils.convertJsonToObject(data,AllDataBean.class);
                            // Status 1 with data picks the free payload when ShowMonthType is 0,
                            // and the paid payload otherwise. Other statuses hide the progress
                            // view and change nothing else.
                            if (allDataBean.getStatus() == 1 && allDataBean.getData() != null) {
                                String result = null;
                                if(allDataBean.getData().getShowMonthType() == 0){
                                    result = allDataBean.getData().getNoPayResult();
                                }else {
                                    result = allDataBean.getData().getPayResult();
                                }
                                parseData(result, modify);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Applies one year's JSON to the screen. Fields read with getX throw when missing, which jumps
     * to the catch: the log line is written, the rest of the screen keeps the state reached so
     * far, and finally hides the progress view. An empty result only shows a "failed, please exit
     * and retry" toast.
     */
    void parseData( String result,boolean modify){

        // Marks data as loaded and caches the raw result under userInfo and CarYear, even when a
        // different year was requested.
        if (result != null && !"".equals(result)) {
            isGetData = true;
            if(!isSaveCache){
                CacheDBManage cacheDBManage = new CacheDBManage(this);
                cacheDBManage.addFortuCarData(userInfo,result,System.currentTimeMillis(), CarYear);
                cacheDBManage.closeDb();
            }
            try {
                // removeAll(self) empties each list. Each list is cleared together with its
                // partners so indexes stay aligned.
                if (daXingShenTexts.size() > 0) {
                    daXingShenTexts.removeAll(daXingShenTexts);
                    onEventText1.removeAll(onEventText1);
                    onEventText2.removeAll(onEventText2);
                }
                if (xiaoXingShenTexts.size() > 0) {
                    xiaoXingShenTexts.removeAll(xiaoXingShenTexts);
                    xonEventText1.removeAll(xonEventText1);
                    xonEventText2.removeAll(xonEventText2);
                }
                // Collects short codes, each followed by a comma, for the current fortune year,
                // such as "yx," or "fn,". They become the query of url1 at the end.
                StringBuffer buffer=new StringBuffer();
                JSONObject jsonTotal = new JSONObject(result);
                String adInfo = jsonTotal.optString("AdInfo");
                // AdInfo is an optional ad. Its image shows only inside its time window and with a
                // non-empty image URL, and a tap opens it only when it has a type.
                final AdVo adVo = FastJsonUtils.convertJsonToObject(adInfo, AdVo.class);
                if (adVo != null){
                    if (TimeUtil.isEffectiv(adVo.getStartTime(), adVo.getEndTime())) {
                        if (!StringUtils.isEmpty(adVo.getImageUrl())){
                            GlideUtils.loadImageView(this,adVo.getImageUrl(),iv_ad);
                            iv_ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String type = adVo.getType();
                                    String linkUrl = adVo.getLinkUrl();
                                    if (!StringUtils.isEmpty(type))
                                    Constant.openByActivity(FortuCarResult.this, type,linkUrl,"");
                                }
                            });
                        }
                    }
                }
                String curLiuNianName = jsonTotal.optString("CurLiuNianName");
                defaultXiYongString = jsonTotal.optString("DefaultXiYongString");
                XiYongString = jsonTotal.optString("XiYongString");
                ShouDong = jsonTotal.optString("ShouDongData");
                scoreList = FastJsonUtils.toList(jsonTotal.optString("CarScore"), LuckCarBean.ScoreListBean.class);
                score = jsonTotal.optString("SwingScore");
                UserYearString = jsonTotal.optString("UserYearString");
                String daYunLiuNianName = jsonTotal.optString("DaYunLiuNianName");
                // Road tag text is "name:score分" built from CurLiuNianName and SwingScore.
                tv_road_tag.setText(String.format("%s:%s分",curLiuNianName,score));
                // ShowGiveMonthLucky, Popup, ActivityId and HadTenOrder are read with getX, so the
                // response must contain them or parsing stops here.
                showGiveMonthLucky = jsonTotal.getBoolean("ShowGiveMonthLucky");

                boolean popup = jsonTotal.getBoolean("Popup");
                String activityId = jsonTotal.getString("ActivityId");

                // A true Popup opens Constants.showFinishDialog for the given activity id.
                if(popup){
                   Constants.showFinishDialog(this,activityId);
                }

                hadTenOrder = jsonTotal.getBoolean("HadTenOrder");
                InLuck = jsonTotal.optInt("InLuck");
                int userPractice = jsonTotal.optInt("UserPractice");
                String practiceLevel = jsonTotal.optString("PracticeLevel");
                String practiceLevel2 = jsonTotal.optString("PracticeLevel2");
                String userString = jsonTotal.optString("UserString");
                // The label shows the person string returned by the server, which may differ in
                // form from userInfo.
                userInfo_text.setText(Combine_Split_userInfo.combineToShowInText(userString));
                boolean upgrade = jsonTotal.optBoolean("IsUpgrade");
                UserUtils.setPractice(this,userPractice,practiceLevel,practiceLevel2,upgrade,"FortuCarResult");
                String liuNianYear = jsonTotal.getString("LiuNianYear");//流年
                SwingId = jsonTotal.getInt("SwingLevel");
                String swingImgUrl = jsonTotal.optString("SwingImgUrl");
                int swingScore = jsonTotal.optInt("SwingScore");
                Swing = SwingId;
                // A negative swing in the current fortune year adds the "ytnf," code. SwingText is
                // read in both branches.
                if(Swing < 0 && CarYear.equals(liuNianYear)){
                    swingText = jsonTotal.optString("SwingText");
                    buffer.append("ytnf,");
                }else{
                    swingText = jsonTotal.optString("SwingText");
                }
                // Both branches give SwingLevel + 12: level 0 gives 12, -3 gives 9 and 5 gives 17.
                // showSwingDiaog reads this shifted value.
                if(SwingId == 0){
                    SwingId = 12;
                }else{
                    SwingId+=12;
                }
                if (!StringUtils.isEmpty(swingImgUrl)) {

                    ImageLoader.getInstance().displayImage(swingImgUrl,swing_linear,bgOptions);
                }
                int YeXing = jsonTotal.getInt("YeXing");
                if(YeXing != 0) {
                    yexing_btn.setVisibility(View.VISIBLE);
                    yexing_btn.setOnClickListener(this);
                    yexingText = jsonTotal.getString("YeXingText");
                    YeXingTips = jsonTotal.optString("YeXingTips");
                    YeXingTipsLink = jsonTotal.optString("YeXingTipsLink");
                    ImageLoader.getInstance().displayImage("drawable://"+yexingSwingBgs[YeXing - 1], fortu_car_yexieng);
                    fortu_car_yexieng.setVisibility(View.VISIBLE);
                    buffer.append("yx,");
                }else{
                    yexing_btn.setVisibility(View.GONE);
                    fortu_car_yexieng.setVisibility(View.GONE);
                }
                // RoadRatio and the two side values feed both the drawn road and setRoadFrame's
                // image weights.
                int roadIndex = jsonTotal.optInt("Road");
                int leftRoad = jsonTotal.optInt("LeftRoad");
                int rightRoad = jsonTotal.optInt("RightRoad");
                int roadRatio = jsonTotal.optInt("RoadRatio");
                roadView.setData(roadRatio, leftRoad, rightRoad);
                setRoadFrame(leftRoad,rightRoad,roadRatio);
                liunian = jsonTotal.getString("LiuNianName");
                swingName = jsonTotal.getString("SwingName");
                jsonTotal.optInt("SwingLevel");
                int swing = jsonTotal.optInt("Swing");
                // Names longer than four characters keep only characters 2 and 3: a six-character
                // name "ABCDEF" becomes "CD". Names of three or four characters are kept whole.
                if (swingName.length() != 2 && swingName.length() > 4) swingName = swingName.substring(2,4);

                Drawable swingDrawable = getResources().getDrawable(R.mipmap.car_sunny_icon);
                liunian_text.setText(swingName);

                // The icon comes from the nested ternaries. Swing above 0 gives sunny and below 0
                // gives cloudy. Swing 0 gives cloudy when the score is 25 or less and sunny
                // otherwise, so swing 0 with score "20" is cloudy.
                Drawable nullDrawable = swing == 0?Integer.valueOf(score) <= 25?getResources().getDrawable(R.mipmap.car_cloudy_icon): getResources().getDrawable(R.mipmap.car_sunny_icon):swingDrawable;

                Drawable minusDrawable = swing < 0 ? getResources().getDrawable(R.mipmap.car_cloudy_icon): nullDrawable;

                Drawable plusDrawable = swing > 0 ? getResources().getDrawable(R.mipmap.car_sunny_icon): minusDrawable;
                liunian_text.setCompoundDrawablesWithIntrinsicBounds(plusDrawable,null,null,null);

                String dayunLiunian = jsonTotal.getString("DaYunLiuNian");
                System.out.println("dayunLiunian: " + dayunLiunian);
                String allYearList = jsonTotal.getString("AllYearList");
                // AllYearList feeds the grid. getYearData only fills labels when it has exactly 80
                // items.
                yearList = FastJsonUtils.toList(allYearList, LuckCarBean.YearBean.class);
                LogUtils.e("allyearlist:"+allYearList);
                getYearData();
                yearGrid.setSelection(indexOfGallery);
                // Assumes 80 cells of 65 dp and scrolls so the selected cell is third from the
                // left. At density 2, maxWidth is 10400 px, so each cell is 130 px and index 10
                // scrolls to 1040 px. Posting waits for layout so scrollTo has a measured child.
                int maxWidth = UnitConverterUtils.dip2px(this,65*80f);
                hs.post(new Runnable() {
                    @Override
                    public void run() {
                        if(indexOfGallery >= 2)
                            hs.scrollTo((indexOfGallery-2)*maxWidth/80, 0);
                    }
                });
                int LiuNianBegin = jsonTotal.optInt("LiuNianBegin");
                int LiuNianEnd = jsonTotal.optInt("LiuNianEnd");
                scoreText= jsonTotal.getString("ScoreText");
                dayunXingshen1Name=jsonTotal.getString("DaYunXingShen1Name");
                dayunXingshen1Text=jsonTotal.getString("DaYunXingShen1Text");
                dayunXingshen2Name=jsonTotal.getString("DaYunXingShen2Name");
                dayunXingshen2Text=jsonTotal.getString("DaYunXingShen2Text");
                roadName =jsonTotal.getString("RoadName");
                roadText=jsonTotal.getString("RoadText");
                chongheName=jsonTotal.getString("ChongHeName");
                chongheText=jsonTotal.getString("ChongHeText");
                roadText=jsonTotal.getString("RoadText");
                scoreText=jsonTotal.getString("ScoreText");
                // Title order fixes the bottom buttons: luck period, star 1, star 2, road, clash.
                // The fifth becomes INVISIBLE, keeping its space, when ChongHeText is empty.
                String[] titles = new String[]{daYunLiuNianName,dayunXingshen1Name,dayunXingshen2Name,roadName,chongheName};
                String date = String.format("%s年至%s年",LiuNianBegin,LiuNianEnd);
                if (!StringUtils.isEmpty(date))
                    tv_year.setText(date);
                tv_score.setText(jsonTotal.optInt("Score")+"分");
                for (int i = 0; i < 5; i++) {
                    bottom_buttons[i].setText(titles[i]);
                }
                if("".equals(chongheText)){
                    bottom_buttons[4].setVisibility(View.INVISIBLE);
                }else{
                    bottom_buttons[4].setVisibility(View.VISIBLE);
                }
                // Car must be 1..4 because it indexes carDrawIds, frameCarDrawIds, carbgs and
                // windowTitleCar as carId-1.
                carId = jsonTotal.getInt("Car");
                carName = jsonTotal.getString("CarName");
                carText = jsonTotal.getString("CarText");
                CarTextList = jsonTotal.optJSONArray("CarTextList");
                CarTeachingUrl = jsonTotal.optString("CarTeachingUrl");
                Bitmap carbm = BitmapUtil.readBitMap(this, carDrawIds[carId-1]);
                car.setImageBitmap(carbm);
                Bitmap frame_carbm = BitmapUtil.readBitMap(this, frameCarDrawIds[carId-1]);
                car_frame_car1.setImageBitmap(frame_carbm);
                // ZhengShen must be 1..10 for zhengShenDrawIds.
                zhengshenId = jsonTotal.getInt("ZhengShen");
                zhengshenName = jsonTotal.getString("ZhengShenName");
                zhengshenText = jsonTotal.getString("ZhengShenText");
                zhengshen.setImageResource(zhengShenDrawIds[zhengshenId-1]);
                // Hides the slots used by the previous parse before the lists are cleared and the
                // counters reset, so a year with fewer stars leaves no stale icons.
                if (dalist.size()!=0) {
                    for(int i=0;i<dalist.size();i++){
                        daXingShenImage[i].setVisibility(View.GONE);
                    }
                    dalist.removeAll(dalist);
                }
                if (xiaolist.size()!=0) {
                    for(int i=0;i<xiaolist.size();i++){
                        xiaoXingShenImage[i].setVisibility(View.GONE);
                    }
                    xiaolist.removeAll(xiaolist);
                }
                daCount =0;
                xiaoCount=0;

                //luxian
                boolean fuMu = jsonTotal.getBoolean("IsLuXian");
                // LuXian uses the 疯牛 name and event names like the entry below, but with its own
                // picture. In the current year it gets an empty title and url and adds "fn,".
                String fuMuText = jsonTotal.getString("LuXianText");
                if(fuMu){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(fuMuText);
                        tag.setName("疯牛");
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("fn,");
                            tag.setUrl("");
                            tag.setTitle("");
                        }
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_fengNiu");
                        onEventText2.add("open_fengNiu_zhuanYun");
                        dalist.add(R.mipmap.car_frame_luxian);
                        daCount++;
                    }
                }
                //fengniu
                String jingCheText = jsonTotal.optString("FengNiuText");
                // Each star block follows one pattern: non-blank text and a free slot add a tag,
                // two event names and a picture, then the count goes up. Title, link and code are
                // set only when the shown year is the current fortune year, and the block order
                // fixes the slot order.
                String fengNiuTips = jsonTotal.optString("FengNiuTips");
                String fengNiuTipsLink = jsonTotal.optString("FengNiuTipsLink");
                // optString returns "" for a missing key, so the null check never triggers here.
                // trim also treats whitespace-only text as absent.
                if(jingCheText!=null && !"".equals(jingCheText.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(jingCheText);
                        tag.setName("疯牛");
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("fn,");
                            tag.setUrl(fengNiuTipsLink);
                            tag.setTitle(fengNiuTips);
                        }
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_fengNiu");
                        onEventText2.add("open_fengNiu_zhuanYun");
                        dalist.add(R.mipmap.car_frame_fengniu);
                        daCount++;
                    }
                }
                //jingche
                String jiChetext = jsonTotal.optString("JingCheText");
                String jingCheTips = jsonTotal.optString("JingCheTips");
                String jingCheTipsLink = jsonTotal.optString("JingCheTipsLink");
                if(jiChetext!=null && !"".equals(jiChetext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(jiChetext);
                        tag.setName("警车");
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("jc,");
                            tag.setTitle(jingCheTips);
                            tag.setUrl(jingCheTipsLink);
                        }
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_jingChe");
                        onEventText2.add("open_jingChe_zhuanYun");
                        dalist.add(R.mipmap.car_frame_jingche);
                        daCount++;
                    }
                }
                //taohua
                String taoHuatext = jsonTotal.optString("TaoHuaText");
                if(taoHuatext!=null && !"".equals(taoHuatext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(taoHuatext);
                        tag.setName("运程车");
                        daXingShenTexts.add(tag);
                        onEventText1.add("car_TaoHua");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_taohua);
                        daCount++;
                    }
                }
                //tianyi
                String tianYitext = jsonTotal.optString("TianYiGuiRenText");
                if(tianYitext!=null && !"".equals(tianYitext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(tianYitext);
                        tag.setName("运程车");
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_TianYi");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_tianyiguiren);
                        daCount++;
                    }
                }
                //SangShen
                String SangShentext = jsonTotal.optString("SangShenText");
                if(SangShentext!=null && !"".equals(SangShentext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(SangShentext);
                        tag.setName("丧神");
                        // SangShen stores the marker "url2", which onClick later replaces with the
                        // url2 field.
                        if(CarYear.equals(liuNianYear))
                            tag.setUrl("url2");
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_sangShen");
                        onEventText2.add("open_sangShen_zhuanYun");
                        dalist.add(R.mipmap.car_frame_sangshen);
                        daCount++;
                    }
                }
                //zhanxing
                String zhanXiongtext = jsonTotal.optString("ZhanXingText");
                String zhanXiongTips = jsonTotal.optString("ZhanXingTips");
                String zhanXiongTipsLink = jsonTotal.optString("ZhanXingTipsLink");
                // ZhanXing is read with getInt even when its text is empty, so the key is
                // required. With text present it must be 1..3 to index ZhanXings.
                int zhanXiongStar = jsonTotal.getInt("ZhanXing");
                if(zhanXiongtext!=null && !"".equals(zhanXiongtext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(zhanXiongtext);
                        tag.setName("战星");
                        // Value 2 never gets the tips link or the "zx," code.
                        if(zhanXiongStar != 2 && CarYear.equals(liuNianYear)){
                            buffer.append("zx,");
                            tag.setTitle(zhanXiongTips);
                            tag.setUrl(zhanXiongTipsLink);
                        }
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_zhanXiong");
                        onEventText2.add("open_zhanXiong_zhuanYun");

                        dalist.add(ZhanXings[zhanXiongStar-1]);
                        daCount++;
                    }
                }
                //heXing
                String heXingtext = jsonTotal.optString("HeXingText");
                String heXingTips = jsonTotal.optString("HeXingTips");
                String heXingTipsLink = jsonTotal.optString("HeXingTipsLink");
                // HeXing is required, and with text it must be 1..4 for Hexings. Only values above
                // 2 get the link and the "hx," code.
                int heXingStar = jsonTotal.getInt("HeXing");
                if(heXingtext!=null && !"".equals(heXingtext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(heXingtext);
                        tag.setName("合星");
                        if(heXingStar > 2 && CarYear.equals(liuNianYear)){
                            buffer.append("hx,");
                            tag.setTitle(heXingTips);
                            tag.setUrl(heXingTipsLink);
                        }
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_heXing");
                        onEventText2.add("open_heXing_zhuanYun");

                        dalist.add(Hexings[heXingStar-1]);
                        daCount++;
                    }
                }
                //XingXing
                String xingxingtext = jsonTotal.optString("XingXingText");
                if(xingxingtext!=null && !"".equals(xingxingtext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(xingxingtext);
                        tag.setName("运程车");
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_XingXing");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_xingxing);
                        daCount++;
                    }
                }
                //yunSheng
                String yunShengtext = jsonTotal.optString("YunShengText");
                if(yunShengtext!=null && !"".equals(yunShengtext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(yunShengtext);
                        tag.setName("运程车");
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_YunSheng");
                        onEventText2.add("car_zhuanYun");
                        dalist.add(R.mipmap.car_frame_yunsheng);
                        daCount++;
                    }
                }
                //yunLuo
                String yunLuotext = jsonTotal.optString("YunLuoText");
                String yunLuoTips = jsonTotal.optString("YunLuoTips");
                String yunLuoTipsLink = jsonTotal.optString("YunLuoTipsLink");
                if(yunLuotext!=null && !"".equals(yunLuotext.trim())){
                    if(daCount < daXingShens.length){
                        DaXingShen tag = new DaXingShen();
                        tag.setContent(yunLuotext);
                        tag.setName("运落");
                        daXingShenTexts.add(tag);
                        onEventText1.add("open_yunLuo");

                        // Unlike the other blocks, title and url are set after the tag is added to
                        // the list. The same object is referenced, so the result is the same.
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("yl,");
                            tag.setTitle(yunLuoTips);
                            tag.setUrl(yunLuoTipsLink);
                        }
                        onEventText2.add("open_yunLuo_zhuanYun");
                        dalist.add(R.mipmap.car_frame_yunluo);
                        daCount++;
                    }
                }
                //taisui
                boolean isFanTaiSui = jsonTotal.optBoolean("IsFanTaiSui", false);
                String taiSuiText;
                // Tai Sui is flagged by a boolean rather than by text presence. It gets its
                // product title and link only when ShowFanTaiSuiProduct is true in the current
                // year.
                if(isFanTaiSui && daCount < daXingShens.length){
                    taiSuiText = jsonTotal.optString("FanTaiSuiText");
                    String shengXiao=jsonTotal.optString("ShengXiao");
                    boolean isProduct = jsonTotal.optBoolean("ShowFanTaiSuiProduct",false);
                    String piwik1;
                    String piwik2;
                    String producttaiSui = jsonTotal.optString("FanTaiSuiProductUrl");
                    String taiSuiTips = jsonTotal.optString("FanTaiSuiTips");
                    DaXingShen tag = new DaXingShen();
                    tag.setContent(taiSuiText);
                    tag.setName("太岁");
                    if(isProduct && CarYear.equals(liuNianYear)){
                        tag.setTitle(taiSuiTips);
                        tag.setUrl(producttaiSui);
                    }
                    piwik1 = "open_taiSui1";
                    piwik2 = "open_taiSui1_zhuanYun";
                    onEventText1.add(piwik1);
                    onEventText2.add(piwik2);
                    daXingShenTexts.add(tag);
                    dalist.add(R.mipmap.car_frame_fantaisui);
                    daCount++;
                }
                //baihu
                String baiHutext = jsonTotal.optString("BaiHuText");
                String baiHuTips = jsonTotal.optString("BaiHuTips");
                String baiHuTipsLink = jsonTotal.optString("BaiHuTipsLink");
                // Small stars fill xiaoXingShenImage slots in the same way, capped at
                // xiaoXingShens.length.
                if(baiHutext!=null && !"".equals(baiHutext.trim())){
                    if(xiaoCount < xiaoXingShens.length){
                        XiaoXingShen xiaotag = new XiaoXingShen();
                        xiaotag.setName("白虎");
                        xiaotag.setContent(baiHutext);
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("bh,");
                            xiaotag.setTitle(baiHuTips);
                            xiaotag.setUrl(baiHuTipsLink);
                        }
                        xiaoXingShenTexts.add(xiaotag);
                        xonEventText1.add("open_baiHu");
                        xonEventText2.add("open_baiHu_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_baihu);
                        xiaoCount++;
                    }
                }
                //kongwang
                String kongWangtext = jsonTotal.optString("KongWangText");
                String kongWangTips = jsonTotal.optString("KongWangTips");
                String kongWangTipsLink = jsonTotal.optString("KongWangTipsLink");
                if(kongWangtext!=null && !"".equals(kongWangtext.trim())){
                    if(xiaoCount < xiaoXingShens.length){
                        XiaoXingShen xiaotag = new XiaoXingShen();
                        xiaotag.setName("空亡");
                        xiaotag.setContent(kongWangtext);
                        if(CarYear.equals(liuNianYear)){
                            buffer.append("kw,");
                            xiaotag.setTitle(kongWangTips);
                            xiaotag.setUrl(kongWangTipsLink);
                        }
                        xiaoXingShenTexts.add(xiaotag);
                        xonEventText1.add("open_kongWang");
                        xonEventText2.add("open_kongWang_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_kongwang);
                        xiaoCount++;
                    }
                }
                //yiMa
                String yiMatext = jsonTotal.getString("YiMaText");
                // YiMaText is read with getString, so a missing key stops parsing here. When
                // present, the null check always passes.
                if(yiMatext!=null && !"".equals(yiMatext.trim())){
                    if(xiaoCount < xiaoXingShens.length){
                        XiaoXingShen xiaotag = new XiaoXingShen();
                        xiaotag.setName("运程车");
                        xiaotag.setContent(yiMatext);
                        xiaoXingShenTexts.add(xiaotag);
                        xonEventText1.add("open_YiMa");
                        xonEventText2.add("car_zhuanYun");
                        xiaolist.add(R.mipmap.car_frame_yima);
                        xiaoCount++;
                    }
                }
//				文昌 天德 月德 劫煞 灾煞 羊刃 天罗地网 亡神 运升 运落 青龙 害星
                for(int i = 0;i< frameTextKeys.length;i++){
                    // All twelve keys are required because getString runs before the slot check.
                    // Present texts fill the remaining small slots in array order: with BaiHu,
                    // KongWang and YiMa shown, only the first seven present texts (WenChang
                    // through TianLuoDiWang when all are set) get slots, and the rest are dropped.
                    String itemText = jsonTotal.getString(frameTextKeys[i]);
                    if(itemText!=null && !"".equals(itemText.trim()) && xiaoCount < xiaoXingShens.length){
                        XiaoXingShen xiaotag = new XiaoXingShen();
                        xiaotag.setContent(itemText);
                        xiaotag.setName(frameTextNames[i]);
                        xiaoXingShenTexts.add(xiaotag);
                        xonEventText1.add("open_carItem");
                        xonEventText2.add("car_zhuanYun");
                        xiaolist.add(frameImgDraws[i]);
                        xiaoCount++;
                    }
                }
                // Shows the filled slots with the framed background and makes them clickable.
                // onClick finds them by id.
                for(int i=0;i<daCount;i++){
                    daXingShenImage[i].setVisibility(View.VISIBLE);
                    daXingShenImage[i].setImageResource(dalist.get(i));
                    daXingShenImage[i].setOnClickListener(this);
                    daXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
                }
                for(int i=0;i<xiaoCount;i++){
                    xiaoXingShenImage[i].setVisibility(View.VISIBLE);
                    xiaoXingShenImage[i].setImageResource(xiaolist.get(i));
                    xiaoXingShenImage[i].setOnClickListener(this);
                    xiaoXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
                }
                // For the current fortune year with codes collected, url1 becomes the query with
                // the trailing comma removed, so "yx,fn," becomes "yx,fn". Otherwise url1 keeps
                // its previous value.
                if(CarYear.equals(liuNianYear)){
                    if(buffer.length()>0){
                        String string = buffer.toString();
                        string = string.substring(0, string.length()-1);
                        url1="http://wap.fortune.example/mascot/lumajiuxing/Default.aspx?blstr="+string+"&userstring="+userInfo;
                    }
                }
                // Runs after every successful parse, so young users see the notice on each year
                // change.
                showTipDialog();
                // modify is true only from the EventMessage tag 6 path, which opens the year
                // summary after the refresh.
                if (modify) {
                    showYearInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
                KLog.e("运程车数据异常:" + e.toString());
            }finally{
                setProgressVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "获取运程车数据失败，请退出重新获取。", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Values 1..5 pick road images, and 0 leaves a side unchanged. A ratio below 11 splits the
     * weight 10 between the frame image and the road layout, so ratio 3 gives 3:7. Larger ratios
     * leave the layout as it is. LinearLayout.LayoutParams means the parent must be a
     * LinearLayout.
     */
    private void setRoadFrame( int leftRoad, int rightRoad,int roadRatio) {
        if(leftRoad > 0){
            road_Frame.setImageDrawable(ContextCompat.getDrawable(this, roadBgs[leftRoad-1]));
        }
        if(rightRoad > 0){
            road_Frame02.setImageDrawable(ContextCompat.getDrawable(this, roadBgs[rightRoad-1]));
        }
        // A ratio of exactly 10 gives the road layout weight 0.
        if (roadRatio < 11) {
            road_Frame.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,roadRatio));
            road_layout.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,10-roadRatio));
        }
    }

    /**
     * Set by parseData: the gift flag for the pay dialog, the scores and year list for the summary
     * and grid, and the year string for sharing.
     */
    boolean showGiveMonthLucky;
    List<LuckCarBean.ScoreListBean> scoreList;
    String score;
    List<LuckCarBean.YearBean> yearList;
    private String UserYearString;
    /**
     * Rebuilds the grid adapter from yearList and wires cell taps to changeYear.
     */
    void getYearData(){
        // Labels and flags are filled only when the list has exactly 80 entries. Otherwise the
        // grid keeps the previous labels and flags.
        if (yearList != null && yearList.size()==yeahsItem.length) {
            for (int i = 0; i < yearList.size(); i++) {
                LuckCarBean.YearBean yearBean = yearList.get(i);
                yeahsItem[i] = yearBean.getYear()+yearBean.getGanZhi();
                int currentYeah = Calendar.getInstance().get(Calendar.YEAR);
                // The CarYear cell is always viewable, and other cells use the server's
                // ClickStatus.
                if (CarYear.equals(yearBean.getYear())) {
                    isbg[i] = true;
                    // isFirst lets only the first parse after a reset move the selection to
                    // CarYear. onActivityResult and a successful order check set it again.
                    if (isFirst) {
                        this.indexOfGallery = i;
                        isFirst = false;
                    }
                }else {
                    isbg[i]=yearBean.getClickStatus();
                }
            }
        }
        // A new adapter is built on every call, so any position stored in the old one is lost. The
        // next lines reapply indexOfGallery.
        if(adapter!=null){
            adapter=null;
        }
        adapter=new YearGridAdapter(this, yeahsItem,isbg);
        yearGrid.setAdapter(adapter);
        if(indexOfGallery>=0&&indexOfGallery<80){
            yearGrid.setSelection(indexOfGallery);
            adapter.setOnPosition(this.indexOfGallery);
            adapter.notifyDataSetChanged();
        }
        // Every grid tap goes through changeYear, which may refetch, do nothing, or offer payment.
        yearGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                changeYear(position);
            }
        });
    }
    /**
     * Handles a pick of cell 0..79 and ignores anything else. The cell's year is the grid's start
     * year plus the position.
     */
    private void changeYear(int position){
        if (position >= 0 && position <= 79) {
            clickedYear = Integer.parseInt(yeahsItem[0].substring(0, 4)) + position;
            // The PayNo of the picked cell, or "" without a matching list entry. An empty value
            // marks the year as unpaid and is passed to the pay dialog as its free flag.
            String paySource =(yearList!=null && yearList.size() > position)?yearList.get(position).getPayNo():"";
            // Unpaid and equal to CarYear: returns early if the cell is already selected.
            // Otherwise it refetches CarYear and moves the highlight right away.
            if (StringUtils.isEmpty(paySource) && CarYear.equals(String.valueOf(clickedYear))) {
                if(position==indexOfGallery)return;
                getData(CarYear,false);
                indexOfGallery = position;
                adapter.setOnPosition(position);
                adapter.notifyDataSetChanged();
                // The next arrow greys out in the last decade (positions above 69) and the
                // previous arrow in the first (below 10). Position 72 greys only the next arrow.
                tv_next_year.setTextColor(Color.parseColor(position>69?"#999999":"#352B1D"));
                tv_pre_year.setTextColor(Color.parseColor(position>=10?"#352B1D":"#999999"));
            }else if (isbg[position]) {
                setProgressVisibility(View.VISIBLE);
                getData(clickedYear+"",false);
                indexOfGallery = position;
                tv_next_year.setTextColor(Color.parseColor(position>69?"#999999":"#352B1D"));
                tv_pre_year.setTextColor(Color.parseColor(position>=10?"#352B1D":"#999999"));
            }else {
                // Locked cells: InLuck 1 opens the first-recharge prompt for users with a ten-year
                // order, and the pay dialog for others. -1 shows the "not started" toast, -2 shows
                // the "over 80" toast, and other values do nothing.
                if(1 == InLuck){
                    if (hadTenOrder) {
                        Constants.showFirstRecharge(FortuCarResult.this,userInfo,clickedYear+"", "img");
                    }else {
                        showPayDialog(StringUtils.isEmpty(paySource), clickedYear+"");
                    }
                }else if(-1 == InLuck){
                    ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("当前出生日期未起运，暂无运势详批");
                }else if(-2 == InLuck){
                    ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("当前年龄已超80岁，暂无运势详批");
                }
            }
        }
    }
    /**
     * Cleared by getYearData after its first selection and set again by onActivityResult and
     * payNoparseData.
     */
    boolean isFirst = true;
    boolean hadTenOrder;

    /**
     * Uses the same birth-year field as setQiYun. When the current year is at most birth year +
     * 10, it shows "未满10岁用户可能无法查看当年运程" (users under ten may not be able to view this year). Birth
     * 2015 with current year 2025 shows it.
     */
    void showTipDialog() {
        System.out.println("showTipDialog()-----------------");
        String[] str = userInfo.split("[|]");
        int year = Integer.valueOf(str[3]);
        Calendar calendar = Calendar.getInstance();
        int thisYr = calendar.get(Calendar.YEAR);
        if (thisYr <= (year+10)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("未满10岁用户可能无法查看当年运程。");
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
    private int payTypeIndex = 1;
    private double price;
    private int credit;
    /**
     * Offers the ten-year or full package. free is true when the picked cell had no PayNo. The
     * year argument is what Payment receives, and the computed year is only what the dialog
     * displays.
     */
    void showPayDialog(boolean free, final String year) {
        MobclickAgent.onEvent(this,"showCarPayDialog");
        // Display year: if CarYear is one more than TimeUtil.getOnTear(), that sum, which equals
        // CarYear. Otherwise CarYear + 1. CarYear 2021 with 2020 shows 2021, and CarYear 2020 with
        // 2020 shows 2021.
        int currentYear = Integer.parseInt(CarYear);
        int thisYear = TimeUtil.getOnTear();
        if (currentYear - thisYear ==1) {
            thisYear+=1;
        }else {
            thisYear = currentYear+1;
        }
        // The callback runs when the user confirms a choice in the dialog.
        CarPayDialog carPayDialog = new CarPayDialog(FortuCarResult.this,thisYear,free,showGiveMonthLucky, new CarPayDialog.CarPayDialogInterface() {

            @Override
            public void complete(Dialog dialog, int paySelect) {
                // Choice 0 means payType 0 with the first credit and price constants. Any other
                // choice means payType 1 with the second pair.
                if(paySelect == 0){
                    payTypeIndex = 0;
                    credit= selnovio.com.mylibrary.common.Constants.CAR_CREDIT_1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;
                }else{
                    payTypeIndex = 1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_2;
                    credit= selnovio.com.mylibrary.common.Constants.CAR_CREDIT_2;
                }
                // The dialog is dismissed only on the logged-in path, so after login the user
                // returns to the still-open dialog.
                if (UserUtils.isLanded(FortuCarResult.this)) {
                    if (payTypeIndex == 0) {
                        MobclickAgent.onEvent(FortuCarResult.this,"showCarPayDialog_ten");
                    }else {
                        MobclickAgent.onEvent(FortuCarResult.this,"showCarPayDialog_all");
                    }
                    boolean isNetworkAvailable = CheckNet.isNetworkConnected(FortuCarResult.this);
                    if (isNetworkAvailable) {
                        Intent intent = new Intent(FortuCarResult.this, Payment.class);
                        intent.putExtra("clickSource", clickSource);
                        intent.putExtra("carClickSource", "img");
                        intent.putExtra("userString", userInfo);
                        intent.putExtra("payType", payTypeIndex);
                        intent.putExtra("carYear", year);
                        intent.putExtra("payCredit", credit);
                        intent.putExtra("payPrice", price);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }else{
                        CheckNet.showOpenNetwork(FortuCarResult.this);
                    }
                    dialog.dismiss();
                }else {
                    // Guests go to the quick login screen instead of paying.
                    MobclickAgent.onEvent(FortuCarResult.this,"showCarPayDialog_loging");
                    QuickLoginRegActivity.start(FortuCarResult.this, false);
                }
            }
        });
        carPayDialog.show();
    }

    /**
     * Called after a purchase event. "ten" unlocks cells ThisYearIndes through ThisYearIndes+10
     * inclusive (eleven cells when it is 0), and any other package unlocks all 80 cells. It then
     * shows a waiting dialog and fetches the year that was clicked.
     */
    private void setPayContent(String packages,String clickedYear){
        if("ten".equals(packages)){
            gridSizeOfPaying=10;
            MobclickAgent.onEvent(this,"car_buyTenYearSuccess");
        }else{
            gridSizeOfPaying=80;
            MobclickAgent.onEvent(this,"car_buyEightyYearSuccess");
        }
        // Cells outside the range are locked, which also clears cells the server had marked
        // viewable. The next parse resets them from ClickStatus.
        for(int i=0; i<isbg.length; i++){
            if(i>=ThisYearIndes && i<=ThisYearIndes+gridSizeOfPaying){
                isbg[i]=true;
            }else{
                isbg[i] = false;
            }
        }
        adapter.notifyDataSetChanged();
        WaitingDialog.show(this);
        getData(clickedYear,false);
    }

    /**  卡神还原显示窗口  **/
    private void restore() {
        // Toggles isGone. Going to false hides the car frame, guardian frame and tag background
        // and clears the slot backgrounds. Going to true shows them again. Only slots below
        // daCount and xiaoCount are touched.
        if(isGone){
            isGone=false;
            frame_car.setVisibility(View.INVISIBLE);
            frame_zhengshen.setVisibility(View.GONE);
            iv_tag_bg.setVisibility(View.GONE);
            for(int i=0;i<daCount;i++)
                daXingShenImage[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            for(int i=0; i<xiaoCount; i++)
                xiaoXingShenImage[i].setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }else{
            isGone=true;
            iv_tag_bg.setVisibility(View.VISIBLE);
            frame_car.setVisibility(View.VISIBLE);
            frame_zhengshen.setVisibility(View.VISIBLE);
            for(int i=0;i<daCount;i++)
                daXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
            for(int i=0; i<xiaoCount; i++)
                xiaoXingShenImage[i].setBackgroundResource(R.drawable.bg_search_normal6_host);
        }
    }


    /**
     * Worker for a typed order number. The loop body runs at most once because it clears isPayNo
     * at the end, and if closeRun cleared the flag before the thread started it does nothing.
     */
    class GetValidateCarByPayNo implements Runnable{
        private String payNo;
        GetValidateCarByPayNo(String payNo) {
            this.payNo = payNo;
        }

        @Override
        public void run() {
            // The blocking web call runs off the main thread. The result and the order number go
            // back through handler code 7 to payNoparseData.
            while (isPayNo) {
                String result = WebServiceData
                        .GetValidateCarByPayNo(payNo);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                bundle.putString("payNoStr", payNo);
                message.setData(bundle);
                message.what = 7;
                handler.sendMessage(message);
                isPayNo = false;
            }
        }
    }
    /**
     * 运程年订单验证
     * @param result  返回结果
     */
    protected void payNoparseData(String result,String payNoStr) {
        // Handles the order check response. Status 1 adopts the order number plus the package and
        // person string from the response, refetches CarYear with the selection reset, and for
        // guests copies all three into Constant's tourist fields. Other statuses show "订单号错误"
        // (wrong order number).
        if(result != null && !"".equals(result)){
            try {
                JSONObject object = new JSONObject(result);
                // Only this path reaches inPutOrderDialog. The dialog is set to null after
                // dismissing, so each check needs a new dialog from showInputOrder.
                if(object.optInt("Status") == 1){
                    inPutOrderDialog.dismiss();
                    inPutOrderDialog = null;
                    Toast.makeText(this, "验证成功， 正在加载数据。。。", Toast.LENGTH_SHORT).show();
                    //验证成功继续调用服务
                    payNo = payNoStr;
                    packages = object.optString("Package");
                    userInfo = object.optString("UserString");
                    // Lets the next grid rebuild select CarYear's cell again for the new person.
                    isFirst = true;
                    getData(CarYear,false);
                    if(!UserUtils.isLanded(this)){
                        Constant.TouristPayNo = payNo;
                        Constant.TouristUserString = userInfo;
                        Constant.TouristPackages = packages;
                    }
                }else{
                    Toast.makeText(this,"订单号错误", Toast.LENGTH_SHORT).show();
                }
                setProgressVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,"订单验证失败", Toast.LENGTH_SHORT).show();
                setProgressVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this,"订单验证失败", Toast.LENGTH_SHORT).show();
            setProgressVisibility(View.GONE);
        }
    }
    /**
     * Gate for the reward worker. It is set only when the network is up and cleared by the worker
     * after one call or by closeRun.
     */
    private boolean GrowUpIs = false;
    /**积分成长API**/
    private void GrowUpAction() {
        //判断网络是否关闭
        if(CheckNet.isNetworkConnected(this)){
            // Starts a single call that reports the store review so the user's practice points can
            // be updated.
            GrowUpIs = true;
            GrowUpActionRun action = new GrowUpActionRun();
            new Thread(action).start();
        }
    }
    /**
     * isOpenAppMarket and OpenTime are set by the rating dialog's first button and read in
     * onStart. isShowScore lets the next back press leave without the rating dialog.
     */
    private boolean isOpenAppMarket=false;
    private boolean isShowScore = false;
    private long OpenTime = 0;
    /**积分成长多线程**/
    class GrowUpActionRun implements Runnable{
        /**
         * Same once-only loop as the order worker. The result goes back through handler code 8 to
         * growUpParse.
         */
        @Override
        public void run(){
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(FortuCarResult.this,"APP好评", "",
                        "");
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 8;
                handler.sendMessage(message);
                GrowUpIs = false;
            }
        }
    }

    /**
     * The reward service answers in XML, which is converted to JSON. Status 1 saves the new
     * practice values. Any parse error is printed and ignored.
     */
    private void growUpParse(String result) {
        try {
            String xmlToJSon = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object2 = new JSONObject(xmlToJSon);
            if(object2.optInt("Status") == 1){
                UserUtils.setPractice(this,object2.optInt("UserPractice"),object2.optString("PracticeLevel")
                        ,object2.optString("PracticeLevel2"),object2.optBoolean("IsUpgrade"),"FortuCarResult");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the first-recharge success event. The next back press shows the success dialog
     * instead of leaving.
     */
    boolean firstChargeSuccess =false;
    /**
     * Back either shows the pending first-recharge dialog (once) or passes the rating gate. The
     * gate lets the user leave when a rating choice was already made, or when AndroidMarketShow is
     * non-zero and MarketShow exceeds it. Otherwise it counts one more prompt and shows the rating
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (firstChargeSuccess) {
            firstChargeSuccess =false;
            Constants.showFirstRechargeSuccess(this);
        }else {

            boolean isScore = getSharedPreferences("Score", Context.MODE_PRIVATE).getBoolean("isScore", false);
            SharedPreferences sp=getSharedPreferences("Score", Context.MODE_PRIVATE);
            int androidMarketShow = sp.getInt("AndroidMarketShow", 0);
            int marketShow = sp.getInt("MarketShow", 0);
            // With AndroidMarketShow 3 and no rating choice, back presses at counts 0..3 show the
            // dialog (raising the count to 4), and the fifth back press leaves. A value of 0 never
            // skips the dialog.
            if (androidMarketShow!=0 && !isScore && marketShow>androidMarketShow) {
                isScore = true;
            }
            // Leaving stops pending workers before finishing with the exit animation.
            if(isShowScore || isScore){
                super.onBackPressed();
                closeRun();
                //activity跳转     跳转退出动画
                overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
                //关闭当前Activity
                this.finish();
                //  Android垃圾回收
                System.gc();
            }else {
                // The count is incremented before the dialog shows, so a prompt counts even if the
                // user dismisses it.
                SharedPreferences sharedPreferences=getSharedPreferences("Score",Context.MODE_PRIVATE);
                int intMarketShow=sharedPreferences.getInt("MarketShow",0);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putInt("MarketShow", intMarketShow+1);
                editor.commit();
                showSoreDialog();
            }
        }

    }

    /**
     * Marks the card and message badges, then offers a dialog whose confirm opens the card wallet
     * screen.
     */
    private void showFinishDialog(){
        SPUtil.setShowCardPoint(true);
        //首页引导去开通卡包
        SPUtil.setMessagePoint(true);
        new GetYearLuckDialog(this).setDialogCallback(new GetYearLuckDialog.DialogCallBack() {
            @Override
            public void onSure() {
                KaBaoActivity.start(FortuCarResult.this);
            }
        }).build().show();
    }
    /**
     * 停止后台任务
     */
    private void closeRun() {
        // Clearing the flags only stops workers that have not yet entered their loops. A call
        // already in flight still posts its result to the handler.
        if(isPayRun){
            isPayRun=false;
        }
        if(isBuyRun){
            isBuyRun = false;
        }
        if(isPayNo){
            isPayNo=false;
        }
        if(GrowUpIs){
            GrowUpIs = false;
        }

    }
    /**
     * Ends the page and session timing started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenYcc");
        MobclickAgent.onPause(this);
    }
    /**
     * Stops the workers and removes the EventBus registration made in setUpViewAndData.
     */
    @Override
    protected void onDestroy() {
        closeRun();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }
    /**好评弹框**/
    private void showSoreDialog() {
        // Each of the three buttons stores isScore and sets isShowScore, so back presses stop
        // showing this dialog.
        View view = getLayoutInflater().inflate(R.layout.sore_dialog, null);
        Button buy_dialog_but01 = (Button) view.findViewById(R.id.buy_dialog_but01);
        Button buy_dialog_but02 = (Button) view.findViewById(R.id.buy_dialog_but02);
        Button buy_dialog_but03 = (Button) view.findViewById(R.id.buy_dialog_but03);
        final Dialog dialog = new Dialog(this,R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        // The first button opens the store for a result and records the open time, so onStart can
        // trigger the reward call when the user returns after more than 20 s.
        buy_dialog_but01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(goToMarket, 0);
                    // Set only when starting the store did not throw, so a missing store leaves
                    // onStart's check off.
                    isOpenAppMarket = true;
                    OpenTime = System.currentTimeMillis();
                } catch (Exception e) {
                    Toast.makeText(FortuCarResult.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        // Opens the store without the reward tracking that the first button uses.
        buy_dialog_but02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) { // 没有安装应用市场
                    Toast.makeText(FortuCarResult.this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        // Leaves through onBackPressed, which now passes the gate because isShowScore is true.
        buy_dialog_but03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getSharedPreferences("Score", Context.MODE_PRIVATE).edit().putBoolean("isScore", true).commit();
                isShowScore = true;
                onBackPressed();
                dialog.dismiss();
            }
        });
    }
    //顶部菜单
    private void showPopupWindow() {
        // Top menu: share (needs network), orders (needs login, otherwise the landing chooser
        // tagged "Car_order"), and typing an order number.
        View popView = LayoutInflater.from(this).inflate(R.layout.car_popupwindow, null);
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout popup_item01 = (LinearLayout) popView.findViewById(R.id.car_popup_item01);
        LinearLayout popup_item02 = (LinearLayout) popView.findViewById(R.id.car_popup_item02);
        LinearLayout popup_item03 = (LinearLayout) popView.findViewById(R.id.car_popup_item03);
        popup_item01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop.dismiss();
                if(CheckNet.isNetworkConnected(FortuCarResult.this))
                    toShareActivity();
                else
                    CheckNet.showOpenNetwork(FortuCarResult.this);
            }
        });
        popup_item02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (UserUtils.isLanded(FortuCarResult.this)) {
                    Intent intent = new Intent();
                    intent.setClass(FortuCarResult.this, OrderActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    UserUtils.startChooseLanding(FortuCarResult.this, "Car_order");
                }
            }
        });
        popup_item03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showInputOrder();
            }
        });

        // An empty background together with outside-touchable lets a tap outside close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);//是否获得焦点
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(fortu_car_menu, 0, 0);
    }

    /**
     * Uses the same percentage as showYearInfo but passes the untruncated double. Score 50 gives
     * 61.9. A non-numeric score throws.
     */
    private void toShareActivity() {
        int score = Integer.parseInt(this.score);
        double f = score * 1.238;
        if (f > 100) {
            f = 99.97;
        }
        Intent intent = new Intent(this, CartShareActivity.class);
        intent.putExtra("userString",userInfo);
        intent.putExtra("yearStr",UserYearString );
        intent.putExtra("Score",  score);
        intent.putExtra("Percentage", f);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Builds a fresh order-number dialog each time and keeps it in inPutOrderDialog for
     * payNoparseData to dismiss.
     */
    public void showInputOrder(){
        inPutOrderDialog = new Dialog(FortuCarResult.this, R.style.car_order_dialog);
        View inputView = getLayoutInflater().inflate(R.layout.order_input_dialog, null);
        final EditText order_edittext = (EditText)inputView.findViewById(R.id.order_edittext);
        Button order_but = (Button)inputView.findViewById(R.id.order_but);
        ImageView order_dialog_close = (ImageView)inputView.findViewById(R.id.order_dialog_close);
        order_dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                inPutOrderDialog.dismiss();
            }
        });
        order_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hides the keyboard before validating so the progress view and toasts are
                // visible.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(fortu_car_layout.getWindowToken(), 0);
                }
                String payNoStr = order_edittext.getText().toString();
                // Blank input shows "订单号不能为空" (order number cannot be empty). Without network it
                // shows the open-network prompt and starts nothing.
                if(payNoStr !=null && !"".equals(payNoStr.trim())){
                    boolean networkAvailable = CheckNet.isNetworkConnected(FortuCarResult.this);
                    if(networkAvailable){//网络是否可用
                        // The flag must be set before the thread starts, because the worker's loop
                        // checks it.
                        isPayNo = true;
                        setProgressVisibility(View.VISIBLE);
                        GetValidateCarByPayNo getValidate=new GetValidateCarByPayNo(payNoStr);
                        new Thread(getValidate).start();
                    }else{
                        CheckNet.showOpenNetwork(FortuCarResult.this);
                    }
                }else{
                    Toast.makeText(FortuCarResult.this,"订单号不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
        inPutOrderDialog.setContentView(inputView);
        inPutOrderDialog.show();
    }

    /**
     * EventBus entry for string events.
     */
    @Subscribe
    public void onEvent(String str) {
        // The payment-done event copies the person, order number and package from the library's
        // Constants, then unlocks the grid and fetches the year that was clicked before paying.
        if("yiqi.bazi.ispay_Car".equals(str)){
            userInfo = selnovio.com.mylibrary.common.Constants.userString;
            payNo = selnovio.com.mylibrary.common.Constants.payNo;
            packages = selnovio.com.mylibrary.common.Constants.packages;
            setPayContent(packages,clickedYear+"");
            // open_type 1 also sets Constant.isManiCar.
            if (this.open_type == 1) {
                Constant.isManiCar = true;
            }
        }else if ("com.talvirio.bazi.recharge_success_first".equals(str)) {
            // The first-recharge event defers its success dialog to the next back press.
            firstChargeSuccess = true;
        }
    }
    /**
     * EventBus entry for tagged messages.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        // Tag 6 with a person string switches to that person without an order, fetches CarYear
        // with modify true so the summary opens, and re-enables both decade arrows.
        if (message.getTag() == 6 && !StringUtils.isEmpty(message.getMessage())) {
            userInfo = message.getMessage();
            payNo = "";
            getData(CarYear,true);
            tv_next_year.setTextColor(Color.parseColor("#352B1D"));
            tv_pre_year.setTextColor(Color.parseColor("#352B1D"));
        }
    }
    /**处理其他界面返回的结果**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result resets isFirst, so the next parse reselects CarYear's cell.
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 carries a new person, order number and package and refreshes through updata. Code
        // 1 comes from Input.
        isFirst = true;
        if (resultCode == 3) {
            userInfo = data.getStringExtra("nameInfo");
            payNo = data.getStringExtra("payNo");
            packages = data.getStringExtra("packages");
            updata(userInfo, false);
        }else if(resultCode==1){
            // If Input returned without a change while there is still no person, handler code 5
            // closes this screen after 200 ms.
            MobclickAgent.onEvent(this, "car_setBazi");
            boolean isChooseBazi=data.getBooleanExtra("change", false);
            // A person already loaded keeps the screen open.
            if(!isChooseBazi && userInfo==null){
                Message message5 = handler.obtainMessage();
                message5.what=5;
                handler.sendMessageDelayed(message5, 200);
            }
        }

    }
    static class Holder {
        static TextView text1;
        static TextView text2;
    }
}
