/*
 * Shows a chart for one pipe-separated user string: four columns (nian, yue, ri, shi) in three
 * layouts, luck periods with a yearly pager, five-element weights, star lists and a paid score
 * chart. Setup posts message 20, so initionizeIds binds the views and calls getDataInfo, and
 * parseData spreads that reply over the views. queryPayNo, run from onResume and updata, reads
 * stored orders; given a pay number, getBaZiCeSuan fetches scores and yearly texts for ParseData.
 * userInfoInputed keys these requests and lookups, and updata replaces it and reruns both fetches.
 * Bus events, image callbacks and delayed scrolls reach the UI through one Handler, which
 * onDestroy clears.
 */
package yiqi.bazi.ui.paipan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.pojo.CarCycleVo;
import me.goldze.mvvmhabit.pojo.CarScoreVo;
import me.goldze.mvvmhabit.pojo.LuckInfoVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaziYearSelectAdapter;
import yiqi.bazi.adapter.DaiYuengAdapter;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.CarOrder;
import yiqi.bazi.ben.GifEvent;
import yiqi.bazi.ben.XingSheng;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.MyScrollView3;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.database.OrderDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.huangli.HuangLiShareActiviy;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.GreenXiYongDialog;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.http.MyHttpUtils;
import selnovio.com.mylibrary.http.ResponseListenter;
import selnovio.com.mylibrary.http.SoftMgrService;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.L;
import selnovio.com.mylibrary.urils.MyGridView;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Screen state lives in instance fields written by several reply callbacks, so methods that read
 * them later (the dialogs, the star panels, the chart) see whatever the last reply stored.
 * setProgressVisibility and setTitleText are inherited rather than defined here.
 */
public class GreenBazipaipanResult extends BaseActivity {

    /**
     * Handler code for GifEvent images forwarded from the event bus by onEvent(Object).
     */
    private static final int GIF = 16;
    /**
     * Separate managers for the inline and the pinned year list; a LayoutManager can be attached
     * to one RecyclerView at a time.
     */
    private StaggeredGridLayoutManager carManager;
    private StaggeredGridLayoutManager topCarManager;
    /**
     * Intent extra read into open_type; values 1 and 2 change where the screen scrolls.
     */
    public static final String OPEN_TYPE = "open_type";
    /**
     * Static icon table keyed by star name, holding the same 24 keys as goodXingHenMap;
     * setXingSheng reads it for each star it shows, so a star added there needs an icon here too.
     */
    private static HashMap<String, Integer> XingHenMap = new HashMap<String, Integer>();

    static {
        XingHenMap.put("天乙贵人", R.mipmap.xieng_sheng_tianyigr_img);
        XingHenMap.put("桃花", R.mipmap.xieng_sheng_taohua_img);
        XingHenMap.put("月德贵人", R.mipmap.xieng_sheng_yuedegr_img);
        XingHenMap.put("天德贵人", R.mipmap.xieng_sheng_tiandegr_img);
        XingHenMap.put("文昌贵人", R.mipmap.xieng_sheng_wenchanggr_img);
        XingHenMap.put("华盖", R.mipmap.xieng_sheng_huagaigr_img);
        XingHenMap.put("将星", R.mipmap.xieng_sheng_jiangxinggr_img);
        XingHenMap.put("驿马", R.mipmap.xieng_sheng_yima_img);
        XingHenMap.put("禄神", R.mipmap.xieng_sheng_lushen_img);
        XingHenMap.put("阴差阳错", R.mipmap.xieng_sheng_yinchayangcuo_img);
        XingHenMap.put("魁罡", R.mipmap.xieng_sheng_kuigang_img);
        XingHenMap.put("孤辰寡宿", R.mipmap.xieng_sheng_guchenguasu_img);
        XingHenMap.put("孤辰", R.mipmap.xieng_sheng_guchen_img);
        XingHenMap.put("寡宿", R.mipmap.xieng_sheng_guasu_img);
        XingHenMap.put("羊刃", R.mipmap.xieng_sheng_yangren_img);
        XingHenMap.put("天罗地网", R.mipmap.xieng_sheng_tianluodiwang_img);
        XingHenMap.put("天罗", R.mipmap.xieng_sheng_tianluo_img);
        XingHenMap.put("地网", R.mipmap.xieng_sheng_diwang_img);
        XingHenMap.put("劫煞", R.mipmap.xieng_sheng_jiesha_img);
        XingHenMap.put("灾煞", R.mipmap.xieng_sheng_zaisha_img);
        XingHenMap.put("十恶大败", R.mipmap.xieng_sheng_shiedabai_img);
        XingHenMap.put("孤鸾煞", R.mipmap.xieng_sheng_guluansha_img);
        XingHenMap.put("空亡", R.mipmap.xieng_sheng_kongwang_img);
        XingHenMap.put("亡神", R.mipmap.xieng_sheng_wangshen_img);
    }

    /**
     * Static, so shared across instances of this screen; PLAYER_VOICE_OUT sets it back to false.
     */
    public static boolean isPlayer; //是否正在播放
    public static final int PLAT_MUSIC = 0x01;
    public static final int PAUSE_MUSIC = 0x02;
    public static final int STOP_MUSIC = 0x03;
    /**
     * Handler codes for the playback icon: 7 advances the animation frame, 8 resets it to the
     * resting frame.
     */
    private static final int PLAYER_VOICE_IN = 0x07;
    private static final int PLAYER_VOICE_OUT = 0x08;

    private LinearLayout bazi_xiyent_but01;
    private LinearLayout bazi_xiyent_but02;
    private ImageView paipan_return;// 返回
    private TextView userName;
    private TextView qiyun;
    private TextView gongli;
    private TextView nongli;
    private LinearLayout vertical;
    private LinearLayout horizontal;
    private LinearLayout tuweng;
    private TextView mingpan_direction;
    private TextView mingpan_hu;
    private TextView toweng_direction;
    private View bazi_type_view01;
    private View bazi_type_view02;
    private View bazi_type_view03;
    private TextView TaiYuanText;
    private TextView shengxiaoText;
    private TextView sexText;
    private TextView wangshuaiText;
    private MyGridView viewpager01;
    private ViewPager viewpager02;
    private ImageView houtianText01;
    private ImageView houtianText02;
    private ImageView houtianText03;
    private ImageView houtianText04;
    private ImageView houtianText05;
    private Button houtiansetBut;
    private Button bazipaipan_setwuxing_revocation;
    private TextView wuxingText;
    private TextView shuziText;
    private TextView secaiText;
    private TextView fangweiText;
    private TextView shapeText;
    private TextView bazipaipan_ming_ge_title;
    private TextView bazipaipan_ming_ge_type;
    private TextView bazipaipan_ming_categories;
    private TextView bazipaipan_ming_ge;
    private Button bazipaipan_ming_ge_but;

    private LinearLayout bazi_layout;
    /**
     * Current chart layout tab: 1 vertical, 2 horizontal, 3 image layout. It starts at 1, matching
     * the layout shown first.
     */
    private int mingpanVisibility = 1;
    /**
     * Seven cells per column of the vertical layout, bound in initionizeIds and filled by
     * parseData.
     */
    TextView[] shu_nian_texts = new TextView[7];
    TextView[] shu_yue_texts = new TextView[7];
    TextView[] shu_ri_texts = new TextView[7];
    TextView[] shu_shi_texts = new TextView[7];
    /**
     * Horizontal layout cells with the same seven rows, each value written one character per line.
     */
    TextView[] heng_nian_texts = new TextView[7];
    TextView[] heng_yue_texts = new TextView[7];
    TextView[] heng_ri_texts = new TextView[7];
    TextView[] heng_shi_texts = new TextView[7];

    /**
     * Cells of the image layout per column: 1 ten-god text, 2 stem image, 3 branch image, 4 hidden
     * stems text, 5 their ten-gods text.
     */
    private TextView nian1;
    private ImageView nian2;
    private ImageView nian3;
    private TextView nian4;
    private TextView nian5;
    private TextView yue1;
    private ImageView yue2;
    private ImageView yue3;
    private TextView yue4;
    private TextView yue5;
    private TextView ri1;
    private ImageView ri2;
    private ImageView ri3;
    private TextView ri4;
    private TextView ri5;
    private TextView shi1;
    private ImageView shi2;
    private ImageView shi3;
    private TextView shi4;
    private TextView shi5;

    private ImageView bazipaipan_edit;
    private TextView bazipaipan_yer_title;
    private TextView bazipaipan_con1;
    /**
     * Character-to-image table for the image layout, filled in initionizeIds.
     */
    HashMap<String, Integer> yiXZhuMap01 = new HashMap<String, Integer>();
    /**
     * Star name to count and text for the current reply; as a LinkedHashMap it keeps insertion
     * order, which becomes the display order.
     */
    LinkedHashMap<String, XingSheng> goodXingHenMap = new LinkedHashMap<String, XingSheng>();

    /**
     * Five section buttons paired by index with the bitmaps array below; the binding loop assumes
     * both have five entries.
     */
    private static int[] imageViewId = {R.id.bazi_button_item01, R.id.bazi_button_item02, R.id.bazi_button_item03, R.id.bazi_button_item04, R.id.bazi_button_item05,};
    /**
     * Static, so shared by all instances; parseData overwrites both arrays on every reply.
     */
    private static String[] xiYenArray = new String[5];
    private static String[] wuXiengArray = new String[5];
    /**
     * Labels joined by index to the element names in xiYenArray.
     */
    private static String[] shrShengArray = new String[]{"比劫", "食伤", "财星", "官杀", "印枭"};
    private static String[] shrShengArray01 = new String[]{"(比劫)", "(食伤)", "(财星)", "(官杀)", "(印枭)"};
    private LinearLayout bazipaipan_xingsheng01;
    private LinearLayout bazipaipan_xingsheng02;
    private TextView bazipaipan_con5;

    private LinearLayout bazipaipan_share_layout;
    private LinearLayout bazipaipan_share_layout02;
    private LinearLayout bazipaipan_type_layout;
    private LinearLayout bazipaipan_type_layout01;
    private LinearLayout bazipaipan_type_layout02;
    private LinearLayout ad_yearlayout;
    private GifImageView ad_image;
    PersonDBManage erdbM;
    BaziDBManage baziDB;
    private ImageView bazipaipan_share;
    private int bazi_id;
    String packages;
    private String payNo;
    private int credit;
    private double price;
    private Button look_car;
    private Button look_car1;
    private ArrayAdapter<String> adapter;

    private FragmentManager manager;
    private DaiYuengAdapter daiYuengAdatper;
    private MyAdapter dayunAdapter01;

    private ArrayList<String> dayu_array = new ArrayList<String>();
    private ArrayList<String> dayuyea_array = new ArrayList<String>();
    private ArrayList<Fragment> liuNianlist = new ArrayList<Fragment>();

    /**
     * 0 or 1 from the pay dialog choice, passed on to the payment screen as payType.
     */
    private int payTypeIndex;

    private LineChart car_chart;

    /**
     * Set in onResume: 1 when this user string is saved for the member, else 0.
     */
    private int saveType = 0; //0未保存，1已保存
    /**
     * Positions into wuXiengArray for the favoured elements, filled by parseData from
     * XiYongString; 0 until then.
     */
    private int[] xiyenIndexs = new int[]{0, 0, 0, 0, 0};
    private TextView tv_wx;
    private TextView voice_url;
    String[] content_linear_items = new String[6];

    private RecyclerView top_recyclerview;
    private RecyclerView recyclerview;
    private ImageView unlock_but_life;
    private ImageView unlock_but_life2;

    private MyScrollView3 myScrollView;
    /**
     * Taken from the base reply and passed to CarPayDialog.
     */
    private Banner banner_wx;
    boolean showGiveMonthLucky;
    private LinearLayout paipan_top;
    private ImageView zhiding_icon;
    /**
     * True while the last paid reply supplied a year selector or yearly cards; it gates pinning
     * and scroll mirroring.
     */
    private boolean isShowSelectView;
    private int voiceType = 0;
    /**
     * Set by the order lookup or the base reply; the two extra unlock buttons react only while it
     * is true.
     */
    boolean hadTenOrder;

    private TextView about_us;
    private LinearLayout about_layout;
    private GifImageView gif_image;
    private LinearLayout voice_layout;
    private ImageView player_image;

    private LinearLayout bazipaipan_setwuxing_layout;
    private LinearLayout voice_but;

    private Button save_userBazi;
    private LinearLayout yunshi_layout;
    private LinearLayout yun_shi_content;

    private List<CarCycleVo> mCarList = new ArrayList<>();
    private BaziYearSelectAdapter mAdapter;
    private int[] bitmaps = {R.mipmap.home_zj_cecaifu, R.mipmap.home_zj_cehunyin, R.mipmap.home_icon_yunchengche, R.mipmap.home_zj_cexingqing,
            R.mipmap.home_zj_cejiankang};
    private int selectMonthItem = 0;
    private String BoatText = "";
    private String HunYinString;
    private String YungChengShortString = "";
    private String XingQingString;
    private String DanTianText = "";
    private boolean isViewGONE = false;
    /**
     * True in setup, cleared just before the first base request and set again by a non-empty
     * reply; while false, onResume retries the base fetch.
     */
    private boolean isGetData = false;
    /**
     * Window y of the pin line, set in onWindowFocusChanged; it is 0 before the first focus gain.
     */
    private float topY;
    /**
     * 0 while the inline year list drives scrolling, 1 once it has passed under topY and the
     * pinned copy takes over.
     */
    private int showType = 0;
    /**
     * Ten x-axis labels, matching the ten chart points setScore builds and the ten labels
     * setMonthChart forces.
     */
    private String[] quarters = new String[]{"", "", "", "", "", "", "", "", "", ""};

    /**
     * From OPEN_TYPE: 1 scrolls to the yearly content after paid data loads, 2 scrolls to the ming
     * ge section on focus, 0 does neither.
     */
    private int open_type;
    /**
     * Pipe-separated user string; its fourth field is parsed as a year in queryPayNo and
     * initionizeIds, and it is the key for every fetch.
     */
    String userInfoInputed = null;
    private String PaiPanBottomUrl;
    /**
     * Scroll y at the last bottom bar toggle, the anchor for the 60 px hide and show thresholds.
     */
    int scrollOldY = 0;
    /**
     * False only when the caller passed save=false; then initionizeIds skips adding the person
     * record.
     */
    private boolean saveUser = true;
    private boolean isSaveCache = false;
    private String defaultXiYongString;
    private String PaiPanBottomVoice;
    private String ShouDong;
    private String XiYongString;

    /**
     * Sizes ad_image to the screen width minus 30dp, keeping the source aspect ratio: height =
     * width * image_b / image_a, truncated to whole pixels. On a 1080 px screen at density 3 the
     * width is 1080 - 90 = 990, and a 600 by 300 image gives 990 * 0.5 = 495 px. image_a is
     * expected to be non-zero.
     */
    private void setContentADHeight(int image_a, int image_b) {
        int width = UnitConverterUtils.getDeviceWidth(this) - UnitConverterUtils.dip2px(this, 30);
        float f = width * ((float) image_b / image_a);
        ViewGroup.LayoutParams layoutParams = ad_image.getLayoutParams();
        layoutParams.height = (int) f;
        ad_image.setLayoutParams(layoutParams);
    }


    /**
     * The cache file is named after a hash of the URL and its last path segment, so URLs that end
     * in the same name get separate files. An existing file is decoded directly; otherwise it is
     * downloaded into that file. An unreadable file is deleted and the image is shown through
     * ImageLoader.
     */
    private void SetAdImageGif(String url) {
        // Declared before the try so the catch block can hand the same target file to the fallback
        // display.
        File out_gif = null;
        try {

            File filesDir = BitmapUtil.getFilesDir(GreenBazipaipanResult.this, "images");

            out_gif = new File(filesDir, BitmapUtil.cacheName(url));
            if (out_gif.exists()) {
                GifDrawable gifFromFile = new GifDrawable(out_gif.getAbsolutePath());
                ad_image.setImageDrawable(gifFromFile);
            } else {
                BitmapUtil.displayImage(url, out_gif, ad_image);
            }

        } catch (IOException e) {
            e.printStackTrace();
            BitmapUtil.displayInstead(url, out_gif, ad_image, options);
        }

    }

    /**
     * The Handler is built in a field initializer, so it uses the looper of the thread that
     * constructs the activity, and its cases update views. Codes sent here: 1 from initionizeIds,
     * 3 from the ad load callback, 5 from onActivityResult, 6 from the share button, 9 from
     * onWindowFocusChanged, 16 from onEvent(Object), 18 from ParseData and the top button, 20 from
     * setUpViewAndData.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Opens the input screen; onActivityResult handles what it returns by result code.
                case 1:
                    Intent intent = new Intent(GreenBazipaipanResult.this, Input.class);
                    intent.putExtra("activity", 0);
                    intent.putExtra("from", "八字排盘");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.activity_return_down_anim, 0);
                    break;
                // arg1 and arg2 carry the first-frame width and height that ImageLoader measured,
                // and obj carries the GIF address. The view is resized before the animated file is
                // loaded into it.
                case 3:
                    setContentADHeight(msg.arg1, msg.arg2);
                    String url = (String) msg.obj;
                    SetAdImageGif(url);
                    break;
                // Selects a luck-period page by the index in arg1.
                case 4:
                    int index = msg.arg1;
                    viewpager02.setCurrentItem(index);
                    break;
                // Sent 200 ms after the input screen returns with no change while no user string
                // is set, so the screen closes instead of showing an empty chart.
                case 5:
                    GreenBazipaipanResult.this.finish();
                    break;
                // Reaches getShareImge after the share click has returned and turned on the
                // progress indicator.
                case 6:
                    getShareImge();
                    break;
                case PLAYER_VOICE_IN:
                    // 依次切换播放图标
                    player_image.setBackgroundResource(player_Inicons[player_image_index]);
                    // player_image_index walks 0, 1, 2 and back to 0. Each message shows the
                    // current frame and then advances, so three messages show frames 0, 1, 2 and
                    // the fourth shows frame 0 again.
                    if (player_image_index >= 2) {
                        player_image_index = 0;
                    } else {
                        player_image_index++;
                    }
                    break;
                // Stops on the last frame and clears the static isPlayer flag.
                case PLAYER_VOICE_OUT:
                    isPlayer = false;
                    player_image.setBackgroundResource(player_Inicons[2]);
                    break;
                case 9:
                    // Sent 500 ms after a focus gain when open_type is 2.
                    scroViewByMingGe();
                    break;
                case GIF:
                    // A GifEvent forwarded from onEvent(Object); decoding and display run here on
                    // the handler's thread.
                    setGifImage(msg);
                    break;
                case 18:
                    // Scrolls to the yearly content after a paid fetch with type 1, or when the
                    // top button is pressed with the pinned list in charge.
                    scroViewByItmeTop();
                    break;
                case 20:
                    // Most view binding happens here, 50 ms after setUpViewAndData posted this
                    // message.
                    initionizeIds();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; for a plain
            // Handler it does nothing.
            return false;
        }


    });
    private TextView tv_power1;
    private TextView tv_power2;
    private TextView tv_power3;
    private TextView tv_power4;
    private TextView tv_power5;

    /**
     * Three frames cycled by PLAYER_VOICE_IN; index 2 is also the resting frame set by
     * PLAYER_VOICE_OUT.
     */
    private static int[] player_Inicons = new int[]{R.mipmap.recorder_in_bg01, R.mipmap.recorder_in_bg02, R.mipmap.recorder_in_bg03};


    /**
     * Scrolls so the ming ge title sits 50dp below the window top. getLocationInWindow gives the
     * title's current y, and scrollBy moves by the difference: a title at y 1800 with 50dp = 150
     * px scrolls by 1650. The scroll is posted to the scroll view's queue, so it runs after work
     * already queued there.
     */
    private void scroViewByMingGe() {
        int[] location = new int[2];
        bazipaipan_ming_ge_title.getLocationInWindow(location);
        int scro_y = location[1];
        scro_y = scro_y - UnitConverterUtils.dip2px(this, 50);

        final int finalScro_y = scro_y;
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.scrollBy(0, finalScro_y);
            }
        });
    }

    public GreenBazipaipanResult() {
    }

    /**
     * Setup hook: stores the user string, may show the change dialog, binds the views needed
     * before the deferred init and prepares image options. Most views are bound later in
     * initionizeIds, so code here must not touch those.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.green_bazipaipan_result);
        MobclickAgent.onEvent(this, "OpenBzpp");
        // Pairs with unregister in onDestroy; the three onEvent methods receive events only while
        // the screen is registered.
        EventBus.getDefault().register(this);
        Constants.saveOpenCount(this);
        Intent intent = getIntent();
        open_type = intent.getIntExtra(OPEN_TYPE, 0);

        // A non-empty nameInfo extra becomes the current user string and is stored through
        // UserUtils, and the save extra (default true) then decides whether initionizeIds adds the
        // person record. Without the extra, the stored user string is used and saveUser stays
        // true.
        String nameInfo = intent.getStringExtra("nameInfo");
        if (nameInfo != null && !"".equals(nameInfo)) {
            userInfoInputed = nameInfo;
            UserUtils.putUserInfo(GreenBazipaipanResult.this, nameInfo);
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
        }
        // updata stores tomorrow's date when a signed-in user views a string that is not their
        // own. Opening the screen on that date shows this dialog once, because the stored date is
        // cleared right after show; confirming reloads the account's own string.
        if (UserUtils.isLanded(GreenBazipaipanResult.this) && !StringUtils.isEmpty(SPUtil.getChangeEightWordTime())) {
            String nowString2 = TimeUtils.getNowString(yiqi.bazi.base.Constants.dayFormat);
            if (nowString2.equals(SPUtil.getChangeEightWordTime())) {
                ChangeEightWordDialog eightWordDialog = new ChangeEightWordDialog(GreenBazipaipanResult.this).build();
                eightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure(String userString) {
                        String nameInfo = UserUtils.getUserstring(GreenBazipaipanResult.this);
                        UserUtils.putUserInfo(GreenBazipaipanResult.this, nameInfo);
                        updata(null);
                    }
                });
                eightWordDialog.show();
                SPUtil.setChangeEightWordTime("");
            }
        }
        setTitleText("干支查询");
        // Marks data as present so onResume does not fetch before initionizeIds runs;
        // initionizeIds clears it again just before its own request.
        isGetData = true;
        bazipaipan_setwuxing_layout = (LinearLayout) findViewById(R.id.bazipaipan_setwuxing_layout);
        save_userBazi = (Button) findViewById(R.id.save_userBazi);

        yunshi_layout = (LinearLayout) findViewById(R.id.yunshi_layout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        top_recyclerview = (RecyclerView) findViewById(R.id.top_recyclerview);
        yun_shi_content = (LinearLayout) findViewById(R.id.yun_shi_content);
        zhiding_icon = (ImageView) findViewById(R.id.zhiding_icon);
        look_car = (Button) findViewById(R.id.look_car);
        look_car1 = (Button) findViewById(R.id.look_car1);

        about_layout = (LinearLayout) findViewById(R.id.about_layout);
        about_us = (TextView) findViewById(R.id.about_us);
        about_us.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        about_us.getPaint().setAntiAlias(true);
        unlock_but = (Button) findViewById(R.id.unlock_but);
        unlock_but_life = (ImageView) findViewById(R.id.unlock_but_life);
        unlock_but_life2 = (ImageView) findViewById(R.id.unlock_but_life2);


        // Both extra unlock buttons act only after the order lookup or a reply has set
        // hadTenOrder.
        unlock_but_life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hadTenOrder) {
                    yiqi.bazi.base.Constants.showFirstRecharge(GreenBazipaipanResult.this, userInfoInputed, "2021", "paipan");
                }
            }
        });
        unlock_but_life2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hadTenOrder) {
                    yiqi.bazi.base.Constants.showFirstRecharge(GreenBazipaipanResult.this, userInfoInputed, "2021", "paipan");
                }
            }
        });
        // Shared options: one placeholder for loading, empty and failed loads, corners rounded by
        // 12dp, and no memory or disk cache. They are used for the section buttons and the ad
        // image.
        int dip2px = UnitConverterUtils.dip2px(this, 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .displayer(new RoundedBitmapDisplayer(dip2px)).build();


        // initionizeIds runs from the handler 50 ms later, after this method and the rest of
        // creation have returned.
        Message message = handler.obtainMessage();
        message.what = 20;
        handler.sendMessageDelayed(message, 50);


    }

    /**
     * Recomputes topY, the window y below which the year selector counts as scrolled under the top
     * bar: status bar height plus 50dp. With a 72 px status bar at density 3 that is 72 + 150 =
     * 222. This runs on every focus gain, so open_type 2 scrolls to the ming ge section again each
     * time.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int statusBarHeight = 0;
            // The status bar height comes from the platform's dimen resource; when that resource
            // is not found, 0 is used.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            topY = statusBarHeight + UnitConverterUtils.dip2px(this, 50);
            if (open_type == 2) {
                handler.sendEmptyMessageDelayed(9, 500);
            }
        }
    }

    /**
     * Chooses the paid or unpaid layout from the locally stored orders for the current member and
     * user string. It resets the pay fields, picks one order, and then either shows the unlock
     * button or calls getBaZiCeSuan with the chosen pay number.
     */
    private void queryPayNo() {
        packages = null;
        payNo = null;
        // The year selector and yearly cards stay cleared until ParseData fills them again.
        recyclerview.setVisibility(View.GONE);
        yun_shi_content.removeAllViews();
        String memberId = UserUtils.getMemberId(this);
        // A new OrderDBManage is opened and closed on each call; the field keeps the last
        // instance.
        orderDB = new OrderDBManage(this);
        String compatibleUserInfo = UserUtils.compatibleUserInfoByOr(userInfoInputed);
        // The query also receives the user string converted by compatibleUserInfoByOr.
        ArrayList<CarOrder> carOrders = orderDB.queryUserCarOrderPayNO(memberId, userInfoInputed, compatibleUserInfo);
        orderDB.closeDb();
        payNo = null;
        int realPayCount = 0;
        if (carOrders.size() > 0) {
            for (int i = 0; i < carOrders.size(); i++) {
                CarOrder carOrder = carOrders.get(i);
                String orderPackages = carOrder.packages;
                String orderPayNo = carOrder.payNo;
                // realPayCount counts orders other than Experience ones; experienceYear keeps the
                // Year of the last Experience order seen.
                if (!"Experience".equals(orderPackages)) {
                    realPayCount++;
                }
                if ("Experience".equals(orderPackages)) {
                    experienceYear = carOrder.Year;
                }
                // Package priority: the first order is taken, an Experience choice is replaced by
                // the next order of any kind, a ten choice is replaced only by all, and any other
                // choice stays. Orders Experience, ten, all end on all; all, ten end on all; ten,
                // Experience end on ten.
                if (packages == null || "".equals(packages)) {
                    packages = orderPackages;
                    payNo = orderPayNo;
                } else {
                    if ("Experience".equals(packages)) {
                        packages = orderPackages;
                        payNo = orderPayNo;
                    } else if ("ten".equals(packages)) {
                        if ("all".equals(orderPackages)) {
                            packages = orderPackages;
                            payNo = orderPayNo;
                        }
                    }
                }
            }
        } else {
            payNo = null;
        }

        hadCarOrder = realPayCount > 0;

        // A guest whose user string equals the stored tourist string gets the tourist pay number,
        // replacing any pay number found above.
        if (!UserUtils.isLanded(GreenBazipaipanResult.this)) {
            String visitorUserinfo = Constant.TouristUserString;
            if (visitorUserinfo != null && visitorUserinfo.equals(userInfoInputed)) {
                payNo = Constant.TouristPayNo;
            }
        }
        // With no pay number the unlock button and the about section show. The fourth pipe field
        // is read as a year: for Name|男|公历|1980|6|15|12|0|否 it is 1980, so the yearly section
        // shows only once the current year exceeds 1990. A non-numeric field throws
        // NumberFormatException.
        if (payNo == null || "".equals(payNo)) {
            unlock_but.setVisibility(View.VISIBLE);
            unlock_but_life.setVisibility(View.GONE);
            int creatYear = Integer.valueOf(userInfoInputed.split("[|]")[3]);
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            if (nowYear > creatYear + 10) {
                yunshi_layout.setVisibility(View.VISIBLE);
            } else {
                yunshi_layout.setVisibility(View.GONE);
            }
            about_layout.setVisibility(View.VISIBLE);
            look_car1.setVisibility(View.GONE);
            unlock_but_life.setVisibility(View.GONE);

            top_recyclerview.setVisibility(View.GONE);
        } else {
            unlock_but.setVisibility(View.GONE);
            // Start year "0" is what the first paid fetch sends; the year selector later sends a
            // concrete year.
            getBaZiCeSuan(payNo, "0", 0);
            // Only the ten package shows the two extra unlock buttons and sets hadTenOrder, which
            // their click listeners check.
            if (StringUtils.isEmpty(packages) || !"ten".equals(packages)) {
                unlock_but_life.setVisibility(View.GONE);
            } else {
                unlock_but_life.setVisibility(View.VISIBLE);
                unlock_but_life2.setVisibility(View.VISIBLE);
                hadTenOrder = true;
            }

        }
    }

    String experienceYear;
    boolean hadCarOrder = false;
    DisplayImageOptions options;
    private String newShouDong = "";
    private Button unlock_but;
    private OrderDBManage orderDB;
    private int player_image_index = 0;
    private boolean isShare = false;
    String pageName = "八字排盘";

    /**
     * Binds the remaining views, fills the lookup tables, wires listeners, shows stored ads and
     * starts the base-data fetch. Any exception in the body is caught and logged, hides the
     * progress indicator and skips every later step.
     */
    void initionizeIds() {
        try {

            paipan_return = (ImageView) findViewById(R.id.activity_return01);
            gif_image = (GifImageView) findViewById(R.id.gif_image);
            bazipaipan_edit = (ImageView) findViewById(R.id.activity_edit01);
            bazipaipan_share = (ImageView) findViewById(R.id.activity_share);
            bazipaipan_share_layout = (LinearLayout) findViewById(R.id.bazipaipan_share_layout);
            bazipaipan_type_layout = (LinearLayout) findViewById(R.id.bazipaipan_type_layout);

            bazipaipan_type_layout01 = (LinearLayout) findViewById(R.id.bazipaipan_type_layout01);
            bazipaipan_type_layout02 = (LinearLayout) findViewById(R.id.bazipaipan_type_layout02);

            bazipaipan_share_layout02 = (LinearLayout) findViewById(R.id.bazipaipan_share_layout02);
            userName = (TextView) findViewById(R.id.bazipaipan_result_name);
            qiyun = (TextView) findViewById(R.id.qiyun);
            gongli = (TextView) findViewById(R.id.bazipaipan_result_gongli_value);
            nongli = (TextView) findViewById(R.id.bazipaipan_result_nongli_value);

            vertical = (LinearLayout) findViewById(R.id.bazipaipan_result_shu);
            horizontal = (LinearLayout) findViewById(R.id.bazipaipan_result_heng);
            tuweng = (LinearLayout) findViewById(R.id.bazipaipan_result_tu);
            paipan_top = (LinearLayout) findViewById(R.id.paipan_top);

            mingpan_direction = (TextView) findViewById(R.id.bazipaipan_result_mingpan_fangxiang);
            mingpan_hu = (TextView) findViewById(R.id.bazipaipan_result_mingpan_hu);
            toweng_direction = (TextView) findViewById(R.id.bazipaipan_result_mingpan_toweng);

            bazi_type_view01 = findViewById(R.id.bazi_type_view01);
            bazi_type_view02 = findViewById(R.id.bazi_type_view02);
            bazi_type_view03 = findViewById(R.id.bazi_type_view03);

            TaiYuanText = (TextView) findViewById(R.id.bazipaipan_result_taiyuang);
            shengxiaoText = (TextView) findViewById(R.id.bazipaipan_result_shengxiao);
            sexText = (TextView) findViewById(R.id.bazipaipan_result_sex);
            wangshuaiText = (TextView) findViewById(R.id.bazipaipan_result_wangshuai);
            viewpager01 = (MyGridView) findViewById(R.id.bazipaipan_result_dayun_viewpager01);
            viewpager02 = (ViewPager) findViewById(R.id.bazipaipan_result_dayun_viewpager02);


            bazi_xiyent_but01 = (LinearLayout) findViewById(R.id.bazi_xiyent_but01);
            bazi_xiyent_but02 = (LinearLayout) findViewById(R.id.bazi_xiyent_but02);

            houtianText01 = (ImageView) findViewById(R.id.bazipaipan_result_houtian01);
            houtianText02 = (ImageView) findViewById(R.id.bazipaipan_result_houtian02);
            houtianText03 = (ImageView) findViewById(R.id.bazipaipan_result_houtian03);
            houtianText04 = (ImageView) findViewById(R.id.bazipaipan_result_houtian04);
            houtianText05 = (ImageView) findViewById(R.id.bazipaipan_result_houtian05);

            houtiansetBut = (Button) findViewById(R.id.bazipaipan_houtian_setbut);
            bazipaipan_setwuxing_revocation = (Button) findViewById(R.id.bazipaipan_setwuxing_revocation);

            wuxingText = (TextView) findViewById(R.id.bazipaipan_result_wuxing);
            shuziText = (TextView) findViewById(R.id.bazipaipan_result_shuzi);
            secaiText = (TextView) findViewById(R.id.bazipaipan_result_secai);
            fangweiText = (TextView) findViewById(R.id.bazipaipan_result_fangwei);
            shapeText = (TextView) findViewById(R.id.bazipaipan_resul_shape);
            bazipaipan_ming_ge_title = (TextView) findViewById(R.id.bazipaipan_ming_ge_title);
            bazipaipan_ming_ge_type = (TextView) findViewById(R.id.bazipaipan_ming_ge_type);
            bazipaipan_ming_categories = (TextView) findViewById(R.id.bazipaipan_ming_categories);
            bazipaipan_ming_ge = (TextView) findViewById(R.id.bazipaipan_ming_ge);
            bazipaipan_ming_ge_but = (Button) findViewById(R.id.bazipaipan_ming_ge_but);
            bazipaipan_yer_title = (TextView) findViewById(R.id.bazipaipan_yer_title);

            tv_power1 = (TextView) findViewById(R.id.tv_power1);
            tv_power2 = (TextView) findViewById(R.id.tv_power2);
            tv_power3 = (TextView) findViewById(R.id.tv_power3);
            tv_power4 = (TextView) findViewById(R.id.tv_power4);
            tv_power5 = (TextView) findViewById(R.id.tv_power5);
            // setBackgroundResource can replace padding with the drawable's own, so tv_power1's
            // padding is saved first and reapplied to all five labels after their backgrounds
            // change.
            int tv_power1Left = tv_power1.getPaddingLeft();
            int tv_power1Top = tv_power1.getPaddingTop();
            int tv_power1Right = tv_power1.getPaddingRight();
            int tv_power1Bottom = tv_power1.getPaddingBottom();
            tv_power1.setBackgroundResource(R.drawable.shape_rectangle_yellow_border);
            tv_power1.setPadding(tv_power1Left, tv_power1Top, tv_power1Right, tv_power1Bottom);
            tv_power2.setBackgroundResource(R.drawable.shape_rectangle_yellow_border);
            tv_power2.setPadding(tv_power1Left, tv_power1Top, tv_power1Right, tv_power1Bottom);
            tv_power3.setBackgroundResource(R.drawable.shape_rectangle_yellow_border);
            tv_power3.setPadding(tv_power1Left, tv_power1Top, tv_power1Right, tv_power1Bottom);
            tv_power4.setBackgroundResource(R.drawable.shape_rectangle_yellow_border);
            tv_power4.setPadding(tv_power1Left, tv_power1Top, tv_power1Right, tv_power1Bottom);
            tv_power5.setBackgroundResource(R.drawable.shape_rectangle_yellow_border);
            tv_power5.setPadding(tv_power1Left, tv_power1Top, tv_power1Right, tv_power1Bottom);
            voice_layout = (LinearLayout) findViewById(R.id.voice_layout);
            voice_but = (LinearLayout) findViewById(R.id.voice_but);
            player_image = (ImageView) findViewById(R.id.player_image);
            voice_url = (TextView) findViewById(R.id.voice_url);
            tv_wx = (TextView) findViewById(R.id.tv_wx);
            banner_wx = (Banner) findViewById(R.id.banner_wx);
            voice_url.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The help link becomes visible only when a bottom URL is stored in preferences.
            PaiPanBottomUrl = SharedPreferencesUtil.getString(this, "PaiPanBottomUrl");
            PaiPanBottomVoice = SharedPreferencesUtil.getString(this, "PaiPanBottomVoice");
            if (PaiPanBottomUrl != null && !"".equals(PaiPanBottomUrl)) {
                voice_url.setVisibility(View.VISIBLE);
            }

            // CarYear from the shareCar preferences, default "2020", is also the year getDataInfo
            // sends and the year the unlock button passes to showPayDialog.
            SharedPreferences sp = getSharedPreferences("shareCar", MODE_PRIVATE);
            String CarYear = sp.getString("CarYear", "2020");
            bazipaipan_yer_title.setText(CarYear + "顺逆信息");
            bazipaipan_con1 = (TextView) findViewById(R.id.bazipaipan_con1);
            bazipaipan_con5 = (TextView) findViewById(R.id.bazipaipan_con5);

            bazipaipan_xingsheng01 = (LinearLayout) findViewById(R.id.bazipaipan_xingsheng01);
            bazipaipan_xingsheng02 = (LinearLayout) findViewById(R.id.bazipaipan_xingsheng02);

            // 竖排与横排四柱的文字控件 id 各自连续排列
            for (int i = 0; i < 7; i++) {
                shu_nian_texts[i] = (TextView) findViewById(2131296740 + i);
                shu_yue_texts[i] = (TextView) findViewById(2131296761 + i);
                shu_ri_texts[i] = (TextView) findViewById(2131296747 + i);
                shu_shi_texts[i] = (TextView) findViewById(2131296754 + i);

                heng_nian_texts[i] = (TextView) findViewById(2131296697 + i);
                heng_yue_texts[i] = (TextView) findViewById(2131296718 + i);
                heng_ri_texts[i] = (TextView) findViewById(2131296704 + i);
                heng_shi_texts[i] = (TextView) findViewById(2131296711 + i);
            }

            nian1 = (TextView) findViewById(R.id.bazipaipan_result_tu_nian1);
            nian2 = (ImageView) findViewById(R.id.bazipaipan_result_tu_nian2);
            nian3 = (ImageView) findViewById(R.id.bazipaipan_result_tu_nian3);
            nian4 = (TextView) findViewById(R.id.bazipaipan_result_tu_nian4);
            nian5 = (TextView) findViewById(R.id.bazipaipan_result_tu_nian5);

            yue1 = (TextView) findViewById(R.id.bazipaipan_result_tu_yue1);
            yue2 = (ImageView) findViewById(R.id.bazipaipan_result_tu_yue2);
            yue3 = (ImageView) findViewById(R.id.bazipaipan_result_tu_yue3);
            yue4 = (TextView) findViewById(R.id.bazipaipan_result_tu_yue4);
            yue5 = (TextView) findViewById(R.id.bazipaipan_result_tu_yue5);

            ri1 = (TextView) findViewById(R.id.bazipaipan_result_tu_ri1);
            ri2 = (ImageView) findViewById(R.id.bazipaipan_result_tu_ri2);
            ri3 = (ImageView) findViewById(R.id.bazipaipan_result_tu_ri3);
            ri4 = (TextView) findViewById(R.id.bazipaipan_result_tu_ri4);
            ri5 = (TextView) findViewById(R.id.bazipaipan_result_tu_ri5);

            shi1 = (TextView) findViewById(R.id.bazipaipan_result_tu_shi1);
            shi2 = (ImageView) findViewById(R.id.bazipaipan_result_tu_shi2);
            shi3 = (ImageView) findViewById(R.id.bazipaipan_result_tu_shi3);
            shi4 = (TextView) findViewById(R.id.bazipaipan_result_tu_shi4);
            shi5 = (TextView) findViewById(R.id.bazipaipan_result_tu_shi5);

            bazi_layout = (LinearLayout) findViewById(R.id.bazi_layout);
            ad_yearlayout = (LinearLayout) findViewById(R.id.ad_yearlayout);
            ad_image = (GifImageView) findViewById(R.id.ad_image);


            car_chart = (LineChart) findViewById(R.id.car_chart);

            // parseData empties and refills dayu_array and dayuyea_array and then notifies this
            // adapter.
            daiYuengAdatper = new DaiYuengAdapter(this, dayu_array, dayuyea_array);
            viewpager01.setAdapter(daiYuengAdatper);
            // The tapped grid position is used directly as the pager page index.
            viewpager01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    viewpager02.setCurrentItem(i);
                }
            });

            // Ten stem and twelve branch characters mapped to images. parseData looks up the eight
            // chart characters here, and a character outside these 22 keys yields null, which
            // fails when unboxed for setBackgroundResource.
            yiXZhuMap01.put("甲", R.mipmap.rizhu_01);
            yiXZhuMap01.put("乙", R.mipmap.rizhu_02);
            yiXZhuMap01.put("丙", R.mipmap.rizhu_03);
            yiXZhuMap01.put("丁", R.mipmap.rizhu_04);
            yiXZhuMap01.put("戊", R.mipmap.rizhu_05);
            yiXZhuMap01.put("己", R.mipmap.rizhu_06);
            yiXZhuMap01.put("庚", R.mipmap.rizhu_07);
            yiXZhuMap01.put("辛", R.mipmap.rizhu_08);
            yiXZhuMap01.put("壬", R.mipmap.rizhu_09);
            yiXZhuMap01.put("癸", R.mipmap.rizhu_10);

            yiXZhuMap01.put("辰", R.mipmap.dizhi_chen);
            yiXZhuMap01.put("丑", R.mipmap.dizhi_chou);
            yiXZhuMap01.put("亥", R.mipmap.dizhi_hai);
            yiXZhuMap01.put("卯", R.mipmap.dizhi_mao);
            yiXZhuMap01.put("申", R.mipmap.dizhi_shen);
            yiXZhuMap01.put("巳", R.mipmap.dizhi_si);
            yiXZhuMap01.put("未", R.mipmap.dizhi_wei);
            yiXZhuMap01.put("午", R.mipmap.dizhi_wu);
            yiXZhuMap01.put("戌", R.mipmap.dizhi_xu);
            yiXZhuMap01.put("寅", R.mipmap.dizhi_yan);
            yiXZhuMap01.put("酉", R.mipmap.dizhi_you);
            yiXZhuMap01.put("子", R.mipmap.dizhi_zi);

            // One listener serves all the buttons; ViewOnclick dispatches on the view id.
            ViewOnclick onclick = new ViewOnclick();
            for (int i = 0; i < imageViewId.length; i++) {
                ImageView imageView = (ImageView) findViewById(imageViewId[i]);
                ImageLoader.getInstance().displayImage("drawable://" + bitmaps[i], imageView, options);
                imageView.setOnClickListener(onclick);
            }

            //获取广告
            final String nearAd = SharedPreferencesUtil.getString(this, "PaipanMiddle");

            if (nearAd != null && nearAd.length() > 0) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(nearAd);
                    // Entries are handled in order, and each effective one rewrites ad_image and
                    // its click target, so the last effective entry is what remains. An expired
                    // entry hides the layout even after an earlier entry showed it: effective
                    // followed by expired ends hidden.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String StartTime = jsonObject.optString("StartTime");
                        String EndTime = jsonObject.optString("EndTime");
                        //判断当前时间是否在其之间
                        if (TimeUtil.isEffectiv(StartTime, EndTime)) {
                            ad_yearlayout.setVisibility(View.VISIBLE);
                        } else {
                            ad_yearlayout.setVisibility(View.GONE);
                            continue;
                        }
                        String Type = jsonObject.optString("Type");
                        final String LinkUrl = jsonObject.optString("LinkUrl");
                        int IsGif = jsonObject.optInt("IsGif");
                        final String ImageUrl = jsonObject.optString("ImageUrl");
                        // For GIF ads, ImageLoader first loads a static frame to learn its size;
                        // message 3 then resizes the view and loads the animated file. Other ads
                        // load directly with default options.
                        if (IsGif == 1) {

                            ImageLoader.getInstance().displayImage(ImageUrl, ad_image, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    Message message = handler.obtainMessage();
                                    message.what = 3;
                                    message.obj = ImageUrl;
                                    message.arg1 = loadedImage.getWidth();
                                    message.arg2 = loadedImage.getHeight();
                                    handler.sendMessage(message);
                                    L.e("image:" + loadedImage.getWidth() + "|" + loadedImage.getHeight());
                                }
                            });
                        } else {
                            ImageLoader.getInstance().displayImage(ImageUrl, ad_image);
                        }
                        ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> massage = new HashMap<>();
                                massage.put("open_type", "ShipSuspension");
                                MobclickAgent.onEventObject(GreenBazipaipanResult.this, "Advertisement", massage);
                                Constant.openByActivity(GreenBazipaipanResult.this, Type, LinkUrl, "main_mode", "PaipanMiddle");
                            }
                        });

                    }
                } catch (Exception e) {
                    // A malformed array or entry stops the loop, and entries already handled keep
                    // their effect.
                    e.printStackTrace();
                }
            }
            voice_but.setOnClickListener(onclick);
            voice_url.setOnClickListener(onclick);
            save_userBazi.setOnClickListener(onclick);

            paipan_return.setOnClickListener(onclick);
            bazipaipan_edit.setOnClickListener(onclick);
            bazipaipan_share.setOnClickListener(onclick);
            mingpan_direction.setOnClickListener(onclick);
            toweng_direction.setOnClickListener(onclick);
            mingpan_hu.setOnClickListener(onclick);

            bazi_xiyent_but01.setOnClickListener(onclick);
            bazi_xiyent_but02.setOnClickListener(onclick);

            houtiansetBut.setOnClickListener(onclick);
            bazipaipan_setwuxing_revocation.setOnClickListener(onclick);

            bazipaipan_ming_ge_but.setOnClickListener(onclick);
            unlock_but.setOnClickListener(onclick);
            look_car.setOnClickListener(onclick);
            look_car1.setOnClickListener(onclick);
            zhiding_icon.setOnClickListener(onclick);
            about_us.setOnClickListener(onclick);
            myScrollView = (MyScrollView3) findViewById(R.id.bazi_myScrollView);
            myScrollView.setScrollViewListener(new MyScrollViewListent());

            erdbM = new PersonDBManage(this);
            // The cache table is emptied each time this runs; the revoke button does the same
            // before it refetches.
            CacheDBManage cacheDB = new CacheDBManage(this);
            cacheDB.deleteAll();
            cacheDB.closeDb();

            // Without a user string, the input screen opens after 300 ms instead of a fetch
            // starting.
            if (userInfoInputed == null) {// 没有八字信息时打开输入页
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessageDelayed(message, 300);
            } else {

                if (saveUser) {
                    erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 0));
                }
                erdbM.closeDb();
                // isGetData stays false until parseData gets a non-empty reply, so onResume
                // retries the fetch in the meantime.
                isGetData = false;
                setProgressVisibility(View.VISIBLE);
                getDataInfo();
            }

            // Chart axes and the year-list adapter are prepared here, and setScore and
            // setCarCycleContent fill them when replies arrive; setCarCycleContent needs the
            // mAdapter created by setYearListContent.
            setMonthChart();
            setYearListContent();
            // The yearly section shows once the current year is at least the fourth field plus 10,
            // so with 1980 it shows from 1990 on. The rest of the layout starts in the unpaid
            // state until ParseData switches it.
            int useryear = Integer.valueOf(userInfoInputed.split("[|]")[3]);
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);

            about_layout.setVisibility(View.VISIBLE);
            look_car1.setVisibility(View.GONE);
            unlock_but_life.setVisibility(View.GONE);
            top_recyclerview.setVisibility(View.GONE);
            if (nowYear < useryear + 10) {
                yunshi_layout.setVisibility(View.GONE);
            } else {
                yunshi_layout.setVisibility(View.VISIBLE);
            }

            // Scrolls by paipan_top's window x and by its window y minus 20dp.
            int[] location = new int[2];
            paipan_top.getLocationInWindow(location);
            int scroll_x = location[0];
            int scroll_y = location[1];
            scroll_y = scroll_y - UnitConverterUtils.dip2px(this, 20);
            myScrollView.scrollBy(scroll_x, scroll_y);


            //判断是否有置顶广告
            boolean paipantopadshow = SharedPreferencesUtil.getBoolean(this, "PaiPanTopAdShow", false);
            boolean isExpert = Constant.getIsExpert(GreenBazipaipanResult.this);

            // The top GIF ad shows only when the stored flag is on, Constant.getIsExpert returns
            // true, and a non-empty image address is stored.
            if (paipantopadshow && isExpert) {
                final String paipantopadimage = SharedPreferencesUtil.getString(this, "PaiPanTopAdImage");
                final String PaiPanTopAdUrl = SharedPreferencesUtil.getString(this, "PaiPanTopAdUrl");
                if (paipantopadimage != null && paipantopadimage.length() > 0) {
                    gif_image.setVisibility(View.VISIBLE);
                    // The fixed file name gif1 in the images directory is reused, so each download
                    // replaces the previous file.
                    File out_gif = new File(getImageDir(this), "gif1");
                    displayImage(paipantopadimage, out_gif, gif_image);

                    gif_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GreenBazipaipanResult.this, WebViewActivity.class);
                            intent.putExtra("url_str", PaiPanTopAdUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        }
                    });
                }
            }
            // Compares everything from the first '|' on with one fixed profile. For
            // Name|男|公历|1980|6|15|12|0|否 the tail |男|公历|1980|6|15|12|0|否 matches, so the dialog
            // offering EightWordActivity appears while SPUtil.getCircle() is below 1. A string
            // without '|' makes indexOf return -1 and substring throw.
            String userInfo = UserUtils.getUserstring(GreenBazipaipanResult.this);
            if (StringUtils.isEmpty(userInfo)) {
                userInfo = UserUtils.getUserInfo(GreenBazipaipanResult.this);
            }
            String targetStr = "|男|公历|1980|6|15|12|0|否";
            int index = userInfo.indexOf('|');
            userInfo = userInfo.substring(index);
            int gxCircle = SPUtil.getCircle();
            if (gxCircle < 1 && targetStr.equals(userInfo)) {
                ToEightWordDialog wordDialog = new ToEightWordDialog(GreenBazipaipanResult.this).
                        setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                EightWordActivity.start(GreenBazipaipanResult.this, "", "", "", false, false, true);
                            }
                        }).build();
                wordDialog.show();
            }
            // Set after the check, so later passes read a circle of 1 and skip the dialog.
            SPUtil.setCircle(1);
            yiqi.bazi.base.Constants.showWechat(GreenBazipaipanResult.this, tv_wx, banner_wx, "", "PaipanMiddleButton");
        }catch (Exception e){
            e.printStackTrace();
            setProgressVisibility(View.GONE);

        }
    }

    /**
     * Builds one card per LuckInfoVo from the JSON array and replaces any cards from an earlier
     * call. Each card shows the year name, score, swing text, the texts from Constants.getJiShen
     * and getXiongShen, and the year's ten-god name and text.
     */
    private void setYunChengContent(JSONArray jsonArray) {
        yun_shi_content.removeAllViews();

        Gson gson = new Gson();
        Type type = new TypeToken<List<LuckInfoVo>>() {
        }.getType();
        List<LuckInfoVo> carScoreVos = gson.fromJson(jsonArray.toString(), type);
        for (int i = 0; i < carScoreVos.size(); i++) {
            LuckInfoVo luckInfoVo = carScoreVos.get(i);
            LayoutInflater from = LayoutInflater.from(GreenBazipaipanResult.this);
            // Inflated without a parent, so the item root's XML layout parameters are dropped and
            // addView applies the container's defaults.
            View view_item = from.inflate(R.layout.yun_cheng_item, null);
            TextView title = (TextView) view_item.findViewById(R.id.title);
            TextView score = (TextView) view_item.findViewById(R.id.score);
            TextView yun_cheng_text = (TextView) view_item.findViewById(R.id.yun_cheng_text1);
            TextView yun_cheng_text01 = (TextView) view_item.findViewById(R.id.yun_cheng_text2);
            TextView yun_cheng_text02 = (TextView) view_item.findViewById(R.id.yun_cheng_text3);
            TextView yun_cheng_text03 = (TextView) view_item.findViewById(R.id.yun_cheng_text4);
            TextView xing_sheng_name = (TextView) view_item.findViewById(R.id.xing_sheng_name);
            title.setText(luckInfoVo.getLiuNianName());
            // Appending "" hands setText a CharSequence; an int argument would instead be read as
            // a resource id.
            score.setText(luckInfoVo.getSwingScore() + "");
            {
                String swingText1 = luckInfoVo.getSwingText2();
                // Body texts start with eight spaces as an indent, the same style used for
                // BoatText and DanTianText.
                yun_cheng_text.setText("        " + swingText1);


                String jishen = yiqi.bazi.base.Constants.getJiShen(luckInfoVo);
                yun_cheng_text01.setText("        " + jishen);

                String xingshen = yiqi.bazi.base.Constants.getXiongShen(luckInfoVo);
                yun_cheng_text02.setText("        " + xingshen);

            }
            String zhengShenName = luckInfoVo.getZhengShenName();
            xing_sheng_name.setText("流年十神：" + zhengShenName);

            String zhengShenText = luckInfoVo.getZhengShenText();
            yun_cheng_text03.setText("        " + zhengShenText);

            yun_shi_content.addView(view_item);
        }
    }

    /**
     * Fetches paid content for payNo starting at StartYear; type is passed through so ParseData
     * can scroll afterwards when it is 1. The manual element string comes from
     * XiYongManage.queryWuXiong into a local variable, separate from the newShouDong field, and a
     * missing value is sent as an empty string.
     */
    public void getBaZiCeSuan(String payNo, String StartYear, int type) {
        setProgressVisibility(View.VISIBLE);
        XiYongManage xiYongManage = new XiYongManage(this);
        String newShouDong = xiYongManage.queryWuXiong(userInfoInputed);
        xiYongManage.closeDb();

        if (newShouDong == null) {
            newShouDong = "";
        }
        HashMap<String, Object> params = MyHttpUtils.getPublicParameters(this, 0);
        params.put("payNo", payNo);
        params.put("startYear", StartYear);
        if (StringUtils.isEmpty(newShouDong)) {
            newShouDong = "";
        }
        params.put("shouDong", newShouDong);
        // Parameters are encrypted through MyHttpUtils before the post, and the reply arrives as a
        // String.
        HashMap<String, Object> paramsData = MyHttpUtils.AESEncryptionByParameters(GreenBazipaipanResult.this, params);
        MyHttpUtils.post(this, 0, MyHttpUtils
                .createApi(MyHttpUtils.getUrl(0), SoftMgrService.class, SimpleXmlConverterFactory.create())
                .GetCarPaidInfoInPaiPanDevice(paramsData), new ResponseListenter<String>() {
            @Override
            public void onSccess(String response) {
                ParseData(response, type);
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed request shows the error text and hides the indicator; the layout keeps
                // its previous state.
                Toast.makeText(GreenBazipaipanResult.this, errorMsg, Toast.LENGTH_SHORT).show();
                setProgressVisibility(View.GONE);
            }
        });
    }


    /**
     * Applies a paid reply: ScoreList redraws the chart, CarCycle fills the year selector,
     * CarInfoList builds the yearly cards, and then the paid layout replaces the about section.
     * The indicator is hidden on a null reply and, through finally, after a parse failure.
     */
    private void ParseData(String result, int type) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray ScoreArray = jsonObject.optJSONArray("ScoreList");
                if (ScoreArray != null && ScoreArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type02 = new TypeToken<List<CarScoreVo>>() {
                    }.getType();
                    final List<CarScoreVo> carScoreVos = gson.fromJson(ScoreArray.toString(), type02);
                    setScore(carScoreVos);
                }

                // A non-empty CarCycle shows the inline selector; otherwise the selector is
                // hidden.
                JSONArray CarCycleInfo = jsonObject.optJSONArray("CarCycle");

                if (CarCycleInfo != null && CarCycleInfo.length() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    isShowSelectView = true;
                    setCarCycleContent(CarCycleInfo);
                } else {
                    isShowSelectView = false;
                    recyclerview.setVisibility(View.GONE);
                }

                // This check runs after the CarCycle one, so its outcome is the final value of
                // isShowSelectView.
                JSONArray CarInfoList = jsonObject.optJSONArray("CarInfoList");
                if (CarInfoList != null && !"".equals(CarInfoList)) {
                    isShowSelectView = true;
                    setYunChengContent(CarInfoList);
                } else {
                    isShowSelectView = false;
                }
                // Paid state: the about section gives way to the second look button.
                about_layout.setVisibility(View.GONE);
                look_car1.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(packages) || !"ten".equals(packages)) {
                    unlock_but_life.setVisibility(View.GONE);
                } else {
                    unlock_but_life.setVisibility(View.VISIBLE);
                    unlock_but_life2.setVisibility(View.VISIBLE);
                    hadTenOrder = true;
                }
                // Scrolls to the yearly content when the fetch came from the selector or a
                // purchase (type 1), or when the screen was opened with open_type 1.
                if (type == 1 || open_type == 1) {
                    handler.sendEmptyMessage(18);
                }
            } catch (Exception e) {
                LogUtils.e("异常:" + e.toString());
                e.printStackTrace();
            } finally {
                setProgressVisibility(View.GONE);
            }


        } else {
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Uses scroll position for three things: the back-to-top icon, the pinned copy of the year
     * selector, and hiding or showing the bottom bar.
     */
    class MyScrollViewListent implements MyScrollView3.ScrollViewListener {

        @Override
        public void onScrollChanged(MyScrollView3 scrollView, int x, int y, int oldx, int oldy) {

            // The top icon is hidden only at scroll position 0.
            if (y == 0) {
                zhiding_icon.setVisibility(View.GONE);
            } else {
                zhiding_icon.setVisibility(View.VISIBLE);
            }

            // Pins the selector once the inline one passes topY. With topY 222, an inline top at
            // window y 200 gives 200 - 222 <= 0, so showType becomes 1 and the copy shows;
            // scrolling back below 222 returns it to 0 and hides the copy. Visibility changes only
            // on these transitions, not on every scroll event.
            if (isShowSelectView) {
                if (recyclerview.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    recyclerview.getLocationInWindow(location);
                    int top_y = location[1];
                    if (top_y - (int) topY <= 0) {
                        if (showType == 0) {
                            showType = 1;
                            top_recyclerview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (showType == 1) {
                            showType = 0;
                            top_recyclerview.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    int[] location1 = new int[2];
                    yun_shi_content.getLocationInWindow(location1);
                    int top_y = location1[1];
                    if (top_y - (int) topY <= 0) {
                        if (showType == 0) {
                            showType = 1;
                        }
                    } else {
                        if (showType == 1) {
                            showType = 0;
                        }
                    }
                }
            }


            // The bottom bar hides after more than 60 px of downward scroll since the anchor, and
            // shows after more than 60 px upward or at the top. From anchor 0, oldy 100 hides it
            // and moves the anchor to 100; then oldy 30 gives -70 and shows it. isViewGONE keeps
            // the hide animation from starting twice.
            if (oldy - scrollOldY > 60) {
                scrollOldY = oldy;
                //隐藏底部按钮
                if (bazi_layout.getVisibility() == View.VISIBLE) {
                    if (!isViewGONE) {
                        isViewGONE = true;
                        AnimationUtils.HideBottonAnimation(bazi_layout);
                    }

                }
            } else if (oldy - scrollOldY < -60 || y == 0) {
                scrollOldY = oldy;
                if (bazi_layout.getVisibility() == View.GONE) {
                    isViewGONE = false;
                    AnimationUtils.showViewAnimation(bazi_layout);
                }
            }
        }

        /**
         * Reaching the bottom brings the bar back even without an upward scroll.
         */
        @Override
        public void onScrollBotton(boolean isBottom) {
            if (isBottom) {
                if (bazi_layout.getVisibility() == View.GONE) {
                    isViewGONE = false;
                    AnimationUtils.showViewAnimation(bazi_layout);
                }
            }
        }
    }

    /**
     * Replaces the selector data. Both recycler views share mAdapter, so one notify updates the
     * inline list and the pinned list.
     */
    private void setCarCycleContent(JSONArray CarCycleInfo) {
        mCarList.clear();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CarCycleVo>>() {
        }.getType();
        List<CarCycleVo> carCycleVos = gson.fromJson(CarCycleInfo.toString(), type);
        mCarList.addAll(carCycleVos);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sets the chart's look; setData and setScore supply the values later. Touch is disabled, so
     * the chart only displays.
     */
    private void setMonthChart() {
        //图表
        car_chart.getDescription().setEnabled(false);
        car_chart.setTouchEnabled(false);
        // The X animation runs for 4000 ms.
        car_chart.animateX(4000);
        car_chart.setDrawGridBackground(true);
        car_chart.setGridBackgroundColor(ContextCompat.getColor(this, R.color.bg01));
        // Labels come from quarters by the truncated x value, so x must stay within 0 to 9.
        IAxisValueFormatter iAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return quarters[(int) value];
            }
        };
        //图例
        Legend legend = car_chart.getLegend();
        legend.setEnabled(false);

        //X轴
        XAxis xAxis = car_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularity(1f);//设置最小间隔
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.bg11));//设置网格线颜色
        xAxis.setValueFormatter(iAxisValueFormatter);

        xAxis.setTextSize(10);

        // Forcing exactly ten labels matches the ten points setScore builds.
        xAxis.setLabelCount(10, true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.Text27));


        // Y labels every 20 from 0 to 100; the trailing spaces pad each label.
        final String nyf[] = new String[]{
                "0    ", "20    ", "40    ", "60    ", "80    ", "100    "};
        IAxisValueFormatter formatter_y = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value / 20 picks the label: 60 gives index 3, the 60 label. The axis is bounded
                // to 0..100, so the index stays within 0..5.
                return nyf[((int) value) / 20];
            }
        };
        //左 y轴
        YAxis yAxis_Left = car_chart.getAxisLeft();
        yAxis_Left.setTextColor(ContextCompat.getColor(this, R.color.Text27));
        yAxis_Left.setAxisMaximum(100);
        yAxis_Left.setAxisMinimum(0);

        yAxis_Left.setGranularity(20f);
        yAxis_Left.setGridColor(ContextCompat.getColor(this, R.color.bg11));
        yAxis_Left.setValueFormatter(formatter_y);
        yAxis_Left.setDrawAxisLine(true);
        yAxis_Left.setDrawGridLines(true);

        // Only the left axis carries labels.
        YAxis axisRight = car_chart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawLabels(false);
        car_chart.invalidate();
    }

    /**
     * When the chart already has data, the first data set gets the new values and both data and
     * chart are notified; otherwise a styled, filled line set is built. Callers invalidate
     * afterwards.
     */
    private void setData(ArrayList<Entry> values) {
        if (car_chart.getData() != null &&
                car_chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) car_chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            car_chart.getData().notifyDataChanged();
            car_chart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setDrawFilled(true);
            // A fill alpha of 51 out of 255 is a 20 percent fill.
            set1.setFillAlpha(51);

            //折线框颜色
            set1.setFillColor(ContextCompat.getColor(this, R.color.bg15));
            //折线颜色
            set1.setColor(ContextCompat.getColor(this, R.color.line05));

            //折线上的圆点颜色
            set1.setCircleColor(ContextCompat.getColor(this, R.color.line04));
            //折线宽度
            set1.setLineWidth(1f);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(4f);
            set1.setDrawCircleHole(true);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            //设置的值，颜色和大小
            data.setValueTextColor(ContextCompat.getColor(this, R.color.line04));
            data.setValueTextSize(9f);

            car_chart.setData(data);
        }
    }

    /**
     * Creates a horizontal single-row manager for each list and one adapter shared by both, so the
     * inline and the pinned list show the same items.
     */
    private void setYearListContent() {
        carManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        topCarManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(carManager);
        top_recyclerview.setLayoutManager(topCarManager);

        mAdapter = new BaziYearSelectAdapter(GreenBazipaipanResult.this, mCarList);
        // A tap refetches paid content from the tapped cycle's start year with type 1. A cycle
        // such as 2021-2022 gives 2021; a cycle without '-' makes substring throw.
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int status) {

                selectMonthItem = postion;
                String cycle = mCarList.get(postion).getCycle();
                String year = cycle.substring(0, cycle.indexOf("-"));

                getBaZiCeSuan(payNo, year, 1);

            }
        });
        recyclerview.setAdapter(mAdapter);
        top_recyclerview.setAdapter(mAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        top_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Scroll is mirrored from the list in charge (inline when showType is 0, pinned when it is
        // 1) to the other. The mirrored scroll fires the other list's listener, which does not
        // forward it back because showType does not match, so the lists do not echo each other.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isShowSelectView) {
                    if (showType == 0) {
                        top_recyclerview.scrollBy(dx, dy);
                    }
                }
            }
        });
        top_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isShowSelectView) {
                    if (showType == 1) {
                        recyclerview.scrollBy(dx, dy);
                    }
                }
            }
        });
        top_recyclerview.scrollBy(0, 0);
    }

    /**
     * Switches to userInfo, or, when it is null, reloads the stored user string and records it as
     * a person; then it refetches base data and order state.
     */
    public void updata(String userInfo) {
        if (userInfo != null) {
            userInfoInputed = userInfo;
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
            erdbM = new PersonDBManage(this);
            erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 0));
            erdbM.closeDb();
        }
        // For a signed-in user, viewing a string other than the account's own stores tomorrow's
        // date, since TimeUtils.getString adds 1 × 86400000 ms to today; viewing their own string
        // clears it.
        if (UserUtils.isLanded(GreenBazipaipanResult.this)) {
            //检测八字信息是否自己修改
            String originalUserString = UserUtils.getUserstring(GreenBazipaipanResult.this);
            if (!originalUserString.equals(userInfoInputed)) {
                String nowString2 = TimeUtils.getNowString(yiqi.bazi.base.Constants.dayFormat);
                SPUtil.setChangeEightWordTime(TimeUtils.getString(nowString2, yiqi.bazi.base.Constants.dayFormat, 1L, 86400000));
            } else {
                SPUtil.setChangeEightWordTime("");
            }
        }
        setProgressVisibility(View.VISIBLE);
        setProgressVisibility(View.VISIBLE);
        // Base data is requested first and order state second, both for the current
        // userInfoInputed.
        getDataInfo();
        queryPayNo();
    }

    /**
     * Requests base chart data for the current user string and CarYear, together with the stored
     * manual element string, which is also kept in the newShouDong field. The reply goes to
     * parseData; a failure shows the message and hides the indicator, and an exception while
     * building the request is only logged.
     */
    private void getDataInfo() {
        try {
            SharedPreferences sp = getSharedPreferences("shareCar", MODE_PRIVATE);
            String CarYear = sp.getString("CarYear", "2020");
            XiYongManage xiYongManage = new XiYongManage(this);
            newShouDong = xiYongManage.queryShouDong(userInfoInputed);
            xiYongManage.closeDb();
            HashMap<String, Object> params = MyHttpUtils.getPublicParameters(this, 0);
            params.put("userString", userInfoInputed);
            params.put("year", CarYear);
            params.put("shouDong", newShouDong);
            params.put("contentVersion", "0");
            HashMap<String, Object> paramsData = MyHttpUtils.AESEncryptionByParameters(this, params);
            MyHttpUtils.post(this, 0, MyHttpUtils
                    .createApi(MyHttpUtils.getUrl(0), SoftMgrService.class, SimpleXmlConverterFactory.create())
                    .GetBaZiBaseByShouDongDevice(paramsData), new ResponseListenter<String>() {
                @Override
                public void onSccess(String response) {
                    parseData(response);
                }

                @Override
                public void onFail(String errorMsg) {
                    Toast.makeText(GreenBazipaipanResult.this, errorMsg, Toast.LENGTH_SHORT).show();
                    setProgressVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scrolls so the yearly cards come just under the top. With the selector showing, its height
     * and 80dp are subtracted from the cards' window y, otherwise 70dp is: cards at y 2000 under a
     * 300 px selector at density 3 scroll by 2000 - 300 - 240 = 1460. showType is then reset to 0.
     */
    private void scroViewByItmeTop() {
        int scro_y = 0;
        int[] location = new int[2];
        if (recyclerview.getVisibility() == View.VISIBLE) {
            yun_shi_content.getLocationInWindow(location);
            int top_y2 = location[1] - recyclerview.getHeight();
            scro_y = top_y2 - UnitConverterUtils.dip2px(this, 80);
            myScrollView.scrollBy(0, scro_y);
        } else {
            yun_shi_content.getLocationInWindow(location);
            int top_y2 = location[1];
            scro_y = top_y2 - UnitConverterUtils.dip2px(this, 70);
            myScrollView.scrollBy(0, scro_y);
        }
        showType = 0;
    }

    /**
     * Opens the pay dialog for the year after the given one: "2020" gives 2021. A non-numeric year
     * throws NumberFormatException.
     */
    void showPayDialog(String year) {
        int realyear = Integer.parseInt(year) + 1;
        CarPayDialog carPayDialog = new CarPayDialog(GreenBazipaipanResult.this, realyear, true, showGiveMonthLucky, new CarPayDialog.CarPayDialogInterface() {
            @Override
            public void complete(final Dialog dialog, int type) {
                // Choice 0 maps to plan 1 price and credit, and any other choice to plan 2; the
                // payment screen receives them together with the user string.
                if (type == 0) {
                    payTypeIndex = 0;
                    credit = Constants.CAR_CREDIT_1;
                    price = Constants.CAR_PRICE_1;
                } else {
                    payTypeIndex = 1;
                    price = Constants.CAR_PRICE_2;
                    credit = Constants.CAR_CREDIT_2;
                }

                // Signed-in users go to payment when online or get the network prompt, and in both
                // cases the dialog closes. Guests are sent to sign-in and the dialog stays open.
                if (UserUtils.isLanded(GreenBazipaipanResult.this)) {
                    if (CheckNet.isNetworkConnected(GreenBazipaipanResult.this)) {
                        {
                            Intent intent = new Intent(GreenBazipaipanResult.this, Payment.class);
                            intent.putExtra("userString", userInfoInputed);
                            intent.putExtra("clickSource", "paipan");
                            intent.putExtra("payType", payTypeIndex);
                            intent.putExtra("payCredit", credit);
                            intent.putExtra("payPrice", price);
                            intent.putExtra("carClickSource", "paipan");
                            startActivityForResult(intent, 0);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        }
                    } else {
                        CheckNet.showOpenNetwork(GreenBazipaipanResult.this);
                    }
                    dialog.dismiss();
                } else {
                    UserUtils.startChooseLanding(GreenBazipaipanResult.this, "Bazipaipan_carPay");
                }
            }
        });
        carPayDialog.show();
    }

    /**
     * Captures bazipaipan_share_layout to a JPEG and opens the share screen. isShare blocks a
     * second capture until onResume clears it; without network the prompt shows and the indicator
     * turned on by the share click is hidden.
     */
    private void getShareImge() {
        if (CheckNet.isNetworkConnected(GreenBazipaipanResult.this)) {
            if(isShare){
                return;
            }
            isShare = true;
            // Editing controls are hidden before the capture so they stay out of the image;
            // startShare shows them again.
            setViewGONE();
            String imagePath = BitmapUtil.saveShareBitmapToView(GreenBazipaipanResult.this, bazipaipan_share_layout, "baizh_share_icon.jpg");
            startShare(imagePath);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }


    }

    /**
     * Restores the hidden controls first, then hands the title, message and image path to the
     * share screen.
     */
    private void startShare(String imagePath) {
        setViewVISIBLE();
        Intent intent = new Intent(GreenBazipaipanResult.this, HuangLiShareActiviy.class);
        intent.putExtra("Title", "易奇八字");
        intent.putExtra("message", "易奇八字 八字排盘");
        intent.putExtra("shareImagePath", imagePath);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        setProgressVisibility(View.GONE);
    }

    /**
     * Hides the controls kept out of a shared image; setViewVISIBLE restores exactly these five
     * views.
     */
    public void setViewGONE() {
        houtiansetBut.setVisibility(View.GONE);
        bazipaipan_type_layout.setVisibility(View.GONE);
        bazipaipan_type_layout01.setVisibility(View.GONE);
        bazipaipan_type_layout02.setVisibility(View.GONE);
        bazipaipan_share_layout02.setVisibility(View.GONE);
    }

    public void setViewVISIBLE() {
        houtiansetBut.setVisibility(View.VISIBLE);
        bazipaipan_type_layout.setVisibility(View.VISIBLE);
        bazipaipan_type_layout01.setVisibility(View.VISIBLE);
        bazipaipan_type_layout02.setVisibility(View.VISIBLE);
        bazipaipan_share_layout02.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the base reply to the chart. Required keys read with getString or getJSONArray throw
     * when missing, and the outer catch then skips everything after that point, leaving the views
     * already set.
     */
    void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result != null && !"".equals(result)) {
            isGetData = true;
            try {
                // Every ★ is removed from the raw reply before parsing.
                result = result.replace("★", "");
                JSONObject object = new JSONObject(result);
                ShouDong = object.getString("ShouDongData");
                defaultXiYongString = object.getString("DefaultXiYongString");
                XiYongString = object.getString("XiYongString");
                // The revoke button shows when there is no default element string or the current
                // one differs from it.
                if (StringUtils.isEmpty(defaultXiYongString) || !defaultXiYongString.equals(XiYongString)) {
                    bazipaipan_setwuxing_layout.setVisibility(View.VISIBLE);
                } else {
                    bazipaipan_setwuxing_layout.setVisibility(View.GONE);

                }
                showGiveMonthLucky = object.getBoolean("ShowGiveMonthLucky");
                boolean popup = object.getBoolean("Popup");
                String activityId = object.getString("ActivityId");
                // When Popup is true, a finish dialog for ActivityId is shown.
                if (popup) {
                    yiqi.bazi.base.Constants.showFinishDialog(GreenBazipaipanResult.this, activityId);
                }
                // The reply's HadTenOrder overwrites the value set from local orders.
                hadTenOrder = object.getBoolean("HadTenOrder");
                int practice = object.optInt("UserPractice");
                String PracticeLevel = object.optString("PracticeLevel");
                String PracticeLevel02 = object.optString("PracticeLevel2");
                boolean isUpgrade = object.optBoolean("IsUpgrade");
                UserUtils.setPractice(GreenBazipaipanResult.this, practice, PracticeLevel, PracticeLevel02, isUpgrade, "BazipaipanResult");

                userName.setText(object.getString("Name"));
                gongli.setText(object.getString("GongLiString"));
                nongli.setText(object.getString("NongLiString"));
                shengxiaoText.setText(object.getString("ShengXiao"));
                sexText.setText(object.getString("Sex"));

                wangshuaiText.setText(object.getString("RiYuan"));

                TaiYuanText.setText(object.getString("Constellation"));
                JSONArray dayun = object.getJSONArray("DaYun");
                manager = getSupportFragmentManager();

                // Both lists are emptied in place before the refill; removeAll with the list
                // itself clears it.
                if (dayu_array.size() > 0) {
                    dayu_array.removeAll(dayu_array);
                }
                if (dayuyea_array.size() > 0) {
                    dayuyea_array.removeAll(dayuyea_array);
                }

                // DaYun holds two strings whose items are separated by two spaces. Each item
                // starts with a four-character year, then one character and the rest: 1985甲子 gives
                // year 1985 and the label 甲 and 子 on two lines. The two slices after the year
                // index the untrimmed item, and items shorter than five characters throw.
                String[] da_yun02 = dayun.getString(0).split("  ");
                for (int i = 0; i < da_yun02.length; i++) {
                    String trim = da_yun02[i].trim();
                    String substring = trim.substring(0, 4);
                    dayuyea_array.add(substring);
                    String substring1 = da_yun02[i].substring(4, 5);
                    String substring2 = da_yun02[i].substring(5);
                    String dayu = substring1 + "\n" + substring2;
                    dayu_array.add(dayu);

                }
                // The second string is parsed the same way and appended, so grid positions
                // continue after the first string's items.
                String[] da_yun03 = dayun.getString(1).split("  ");

                for (int i = 0; i < da_yun03.length; i++) {
                    String trim = da_yun03[i].trim();
                    String substring = trim.substring(0, 4);
                    dayuyea_array.add(substring);
                    String substring01 = da_yun03[i].substring(4, 5);
                    String substring2 = da_yun03[i].substring(5);
                    String dayu = substring01 + "\n" + substring2;
                    dayu_array.add(dayu);
                }

                daiYuengAdatper.notifyDataSetChanged();
                liuNianlist.clear();
                JSONArray dayun02 = object.optJSONArray("DaYunLiuNian");
                int currentItem1 = 0;

                // Each DaYunLiuNian entry becomes one pager page, and element 0 of every inner
                // array is skipped. The page holding an entry that starts with the current year opens first.
                // If several pages match, the last one wins; if none matches, page 0 opens. Every
                // entry must be at least four characters long.
                String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                for (int i = 0; i < dayun02.length(); i++) {

                    JSONArray dayun02_array = dayun02.getJSONArray(i);
                    ArrayList<String> dayunText_array01 = new ArrayList<String>();
                    for (int i1 = 1; i1 < dayun02_array.length(); i1++) {
                        String string = dayun02_array.getString(i1);
                        if (currentYear.equals(string.substring(0, 4))) {
                            currentItem1 = i;
                        }
                        dayunText_array01.add(string);
                    }
                    DaYunLiuNianFragment01 dayun_liunian01 = (DaYunLiuNianFragment01) DaYunLiuNianFragment01.newInstance(dayunText_array01);
                    liuNianlist.add(dayun_liunian01);
                }
                // A new adapter is built over the rebuilt fragment list on each parse, and
                // setCurrentItem then jumps to the page found above.
                dayunAdapter01 = null;
                dayunAdapter01 = new GreenBazipaipanResult.MyAdapter(manager, liuNianlist);
                viewpager02.setAdapter(dayunAdapter01);
                viewpager02.setOnPageChangeListener(new OnPageChangeList());
                viewpager02.setCurrentItem(currentItem1);
                dayunAdapter01.notifyDataSetChanged();

                // ShouDongData splits on || into at least five parts. The first character of each
                // part becomes one element name in wuXiengArray, and xiYenArray joins it with the
                // label at the same index, so a part starting with A gives A-比劫.
                String str = object.getString("ShouDongData");
                System.out.println("ShouDongData: " + str);
                String[] split01 = str.split("\\|\\|");

                wuXiengArray[0] = split01[0].substring(0, 1);
                wuXiengArray[1] = split01[1].substring(0, 1);
                wuXiengArray[2] = split01[2].substring(0, 1);
                wuXiengArray[3] = split01[3].substring(0, 1);
                wuXiengArray[4] = split01[4].substring(0, 1);

                xiYenArray[0] = wuXiengArray[0] + "-" + shrShengArray[0];
                xiYenArray[1] = wuXiengArray[1] + "-" + shrShengArray[1];
                xiYenArray[2] = wuXiengArray[2] + "-" + shrShengArray[2];
                xiYenArray[3] = wuXiengArray[3] + "-" + shrShengArray[3];
                xiYenArray[4] = wuXiengArray[4] + "-" + shrShengArray[4];
                String str2 = object.getString("XiYongString");
                System.out.println("后天喜用： " + str2);
                // XiYongString splits on three spaces into at least five parts, each losing its
                // first character. Part 1 sets xiyenIndexs[0] and part 0 sets xiyenIndexs[1],
                // while parts 2 to 4 keep their positions. The icons use another order: houtian01
                // to 05 show parts 1, 0, 4, 3 and 2, and unknown names leave an icon unchanged.
                String[] split = str2.split("   ");
                xiyenIndexs[0] = getXiYonuIndex(split[1].substring(1));
                xiyenIndexs[1] = getXiYonuIndex(split[0].substring(1));
                xiyenIndexs[2] = getXiYonuIndex(split[2].substring(1));
                xiyenIndexs[3] = getXiYonuIndex(split[3].substring(1));
                xiyenIndexs[4] = getXiYonuIndex(split[4].substring(1));
                Integer idInteger = yiqi.bazi.base.Constants.iconMap.get(split[1].substring(1));
                if (idInteger != null) {
                    houtianText01.setImageDrawable(ContextCompat.getDrawable(GreenBazipaipanResult.this, idInteger));
                }
                Integer idInteger3 = yiqi.bazi.base.Constants.iconMap.get(split[0].substring(1));
                if (idInteger3 != null) {
                    houtianText02.setImageDrawable(ContextCompat.getDrawable(GreenBazipaipanResult.this, idInteger3));
                }
                Integer idInteger4 = yiqi.bazi.base.Constants.iconMap.get(split[4].substring(1));
                if (idInteger4 != null) {
                    houtianText03.setImageDrawable(ContextCompat.getDrawable(GreenBazipaipanResult.this, idInteger4));
                }
                Integer idInteger5 = yiqi.bazi.base.Constants.iconMap.get(split[3].substring(1));
                if (idInteger5 != null) {
                    houtianText04.setImageDrawable(ContextCompat.getDrawable(GreenBazipaipanResult.this, idInteger5));
                }
                Integer idInteger6 = yiqi.bazi.base.Constants.iconMap.get(split[2].substring(1));
                if (idInteger6 != null) {
                    houtianText05.setImageDrawable(ContextCompat.getDrawable(GreenBazipaipanResult.this, idInteger6));
                }

                // The five percentage labels are filled only when WuXingLLArray has exactly five
                // items, and a missing number shows as 0%. Any failure here is swallowed so the
                // rest of the parse continues.
                try {
                    TextView[] tv_power = new TextView[]{tv_power1, tv_power2, tv_power3, tv_power4, tv_power5};
                    JSONArray wuXingLLArray = object.getJSONArray("WuXingLLArray");
                    if (wuXingLLArray != null && wuXingLLArray.length() > 0 && wuXingLLArray.length() == 5) {

                        for (int j = 0; j < wuXingLLArray.length(); j++) {
                            int proportion = wuXingLLArray.optInt(j);
                            tv_power[j].setText(proportion + "%");
                        }
                    }
                } catch (Exception e) {

                }

                wuxingText.setText(object.getString("WuXingLLString"));
                String shuzi = object.getString("GoodNumber");
                secaiText.setText(object.getString("GoodColor"));
                fangweiText.setText(object.getString("GoodPosition"));
                shapeText.setText(object.getString("GoodShape"));

                bazipaipan_con1.setText(object.optString("YungChengString"));
                bazipaipan_con5.setText(object.optString("ShiShenString"));


                // Section texts kept for the five section dialogs; BoatText and DanTianText get
                // their eight-space indent here.
                BoatText = "        " + object.optString("BoatText");
                HunYinString = object.optString("HunYinString");
                YungChengShortString = object.optString("YungChengShortString");
                XingQingString = object.optString("XingQingString");
                DanTianText = "        " + object.optString("DanTianText");

                String fate = object.optString("FateText");
                String FateDescnText = object.optString("FateDescnText");
                String ShortText = object.optString("FateShortDescnText");
                // Tabs in the long description become eight spaces.
                String after = FateDescnText.replaceAll("\t", "        ");
                bazipaipan_ming_categories.setText(ShortText);
                bazipaipan_ming_ge_type.setText(fate);
                bazipaipan_ming_ge.setText(after);

                // InfoXingShengMap replaces every entry before the loop below increments counts,
                // so counts start fresh for this reply.
                InfoXingShengMap();
                // Line breaks and the four column labels are stripped, and the text splits on six
                // spaces. A piece containing a full-width colon names a star before it and carries
                // text after it; each occurrence adds 1 to that star's count, and the last text
                // wins. Every such name must be a key of goodXingHenMap, or get returns null and
                // the increment throws.
                String xing_shen_string = object.optString("XingShenString").replace("\r\n", "").replace("年柱", "").replace("月柱",
                        "").replace("日柱", "").replace("时柱", "");
                String[] shen_split = xing_shen_string.split("      ");
                for (int i = 0; i < shen_split.length; i++) {

                    String string_shen = shen_split[i].trim();
                    if (string_shen.contains("：")) {
                        String shen = string_shen.substring(0, string_shen.indexOf("："));
                        XingSheng xingSheng = goodXingHenMap.get(shen);
                        xingSheng.number++;
                        xingSheng.content = string_shen.substring(string_shen.indexOf("：") + 1);
                        goodXingHenMap.put(shen, xingSheng);
                    }

                }
                setXingSheng();

                // Each array is indexed 0 to 3 for nian, yue, ri and shi, and in the order listed
                // the seven arrays fill rows 0 to 6 of each column.
                JSONArray tianganshishen = object.getJSONArray("TianGanShiShen");
                JSONArray tiangan = object.getJSONArray("TianGan");
                JSONArray dizhi = object.getJSONArray("DiZhi");
                JSONArray cangan = object.getJSONArray("CangGan");
                JSONArray canganshishen = object.getJSONArray("CangGanShiShen");
                JSONArray shierchangsheng = object.getJSONArray("ShiErChangSheng");
                JSONArray naying = object.getJSONArray("NaYin");


                //竖着的十神
                shu_nian_texts[0].setText(tianganshishen.getString(0));
                shu_nian_texts[1].setText(tiangan.getString(0));
                shu_nian_texts[2].setText(dizhi.getString(0));
                shu_nian_texts[3].setText(cangan.getString(0));
                shu_nian_texts[4].setText(canganshishen.getString(0));
                shu_nian_texts[5].setText(shierchangsheng.getString(0));
                shu_nian_texts[6].setText(naying.getString(0));

                shu_yue_texts[0].setText(tianganshishen.getString(1));
                shu_yue_texts[1].setText(tiangan.getString(1));
                shu_yue_texts[2].setText(dizhi.getString(1));
                String cannganyue = cangan.getString(1);
                shu_yue_texts[3].setText(cannganyue);
                shu_yue_texts[4].setText(canganshishen.getString(1));
                shu_yue_texts[5].setText(shierchangsheng.getString(1));
                shu_yue_texts[6].setText(naying.getString(1));

                // When the day value is 主, the top cell keeps its earlier text instead of showing
                // the value.
                if (!"主".equals(tianganshishen.getString(2))) {
                    shu_ri_texts[0].setText(tianganshishen.getString(2));
                }
                shu_ri_texts[1].setText(tiangan.getString(2));
                shu_ri_texts[2].setText(dizhi.getString(2));
                shu_ri_texts[3].setText(cangan.getString(2));
                shu_ri_texts[4].setText(canganshishen.getString(2));
                shu_ri_texts[5].setText(shierchangsheng.getString(2));
                shu_ri_texts[6].setText(naying.getString(2));

                shu_shi_texts[0].setText(tianganshishen.getString(3));
                shu_shi_texts[1].setText(tiangan.getString(3));
                shu_shi_texts[2].setText(dizhi.getString(3));
                shu_shi_texts[3].setText(cangan.getString(3));
                shu_shi_texts[4].setText(canganshishen.getString(3));
                shu_shi_texts[5].setText(shierchangsheng.getString(3));
                shu_shi_texts[6].setText(naying.getString(3));
                //横着的十神
                heng_nian_texts[0].setText(StringAddStr(tianganshishen.getString(0)));
                heng_nian_texts[1].setText(StringAddStr(tiangan.getString(0)));
                heng_nian_texts[2].setText(StringAddStr(dizhi.getString(0)));
                heng_nian_texts[3].setText(StringAddStr(cangan.getString(0)));
                heng_nian_texts[4].setText(StringAddStr(canganshishen.getString(0)));
                heng_nian_texts[5].setText(StringAddStr(shierchangsheng.getString(0)));
                heng_nian_texts[6].setText(StringAddStr(naying.getString(0)));

                heng_yue_texts[0].setText(StringAddStr(tianganshishen.getString(1)));
                heng_yue_texts[1].setText(StringAddStr(tiangan.getString(1)));
                heng_yue_texts[2].setText(StringAddStr(dizhi.getString(1)));
                heng_yue_texts[3].setText(StringAddStr(cangan.getString(1)));
                heng_yue_texts[4].setText(StringAddStr(canganshishen.getString(1)));
                heng_yue_texts[5].setText(StringAddStr(shierchangsheng.getString(1)));
                heng_yue_texts[6].setText(StringAddStr(naying.getString(1)));

                if (!"主".equals(tianganshishen.getString(2))) {
                    heng_ri_texts[0].setText(StringAddStr(tianganshishen.getString(2)));
                }
                heng_ri_texts[1].setText(StringAddStr(tiangan.getString(2)));
                heng_ri_texts[2].setText(StringAddStr(dizhi.getString(2)));
                heng_ri_texts[3].setText(StringAddStr(cangan.getString(2)));
                heng_ri_texts[4].setText(StringAddStr(canganshishen.getString(2)));
                heng_ri_texts[5].setText(StringAddStr(shierchangsheng.getString(2)));
                heng_ri_texts[6].setText(StringAddStr(naying.getString(2)));

                heng_shi_texts[0].setText(StringAddStr(tianganshishen.getString(3)));
                heng_shi_texts[1].setText(StringAddStr(tiangan.getString(3)));
                heng_shi_texts[2].setText(StringAddStr(dizhi.getString(3)));
                heng_shi_texts[3].setText(StringAddStr(cangan.getString(3)));
                heng_shi_texts[4].setText(StringAddStr(canganshishen.getString(3)));
                heng_shi_texts[5].setText(StringAddStr(shierchangsheng.getString(3)));
                heng_shi_texts[6].setText(StringAddStr(naying.getString(3)));

                shuziText.setText(shuzi);
                // The image layout uses text for the ten-god and hidden rows; the stem and branch
                // cells get images from yiXZhuMap01 further down.
                nian1.setText(tianganshishen.getString(0));


                nian4.setText(cangan.getString(0));
                nian5.setText(canganshishen.getString(0));

                yue1.setText(tianganshishen.getString(1));

                yue4.setText(cangan.getString(1));
                yue5.setText(canganshishen.getString(1));


                if (!"主".equals(tianganshishen.getString(2))) {
                    ri1.setText(tianganshishen.getString(2));
                }

                ri4.setText(cangan.getString(2));
                ri5.setText(canganshishen.getString(2));

                shi1.setText(tianganshishen.getString(3));

                shi4.setText(cangan.getString(3));
                shi5.setText(canganshishen.getString(3));

                nian2.setBackgroundResource(yiXZhuMap01.get(tiangan.get(0)));
                nian3.setBackgroundResource(yiXZhuMap01.get(dizhi.get(0)));
                yue2.setBackgroundResource(yiXZhuMap01.get(tiangan.get(1)));
                yue3.setBackgroundResource(yiXZhuMap01.get(dizhi.get(1)));
                ri2.setBackgroundResource(yiXZhuMap01.get(tiangan.get(2)));
                ri3.setBackgroundResource(yiXZhuMap01.get(dizhi.get(2)));
                shi2.setBackgroundResource(yiXZhuMap01.get(tiangan.get(3)));
                shi3.setBackgroundResource(yiXZhuMap01.get(dizhi.get(3)));
                // Scores from the base reply feed the same chart as the paid ScoreList; when there
                // are none, the yearly section is hidden.
                JSONArray carScoreArray = object.optJSONArray("CarScore");
                if (carScoreArray != null && carScoreArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type01 = new TypeToken<List<CarScoreVo>>() {
                    }.getType();
                    final List<CarScoreVo> carScoreVos = gson.fromJson(carScoreArray.toString(), type01);
                    setScore(carScoreVos);
                } else {
                    yunshi_layout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the ten chart points. The first scores become points with their names as x labels,
     * and positions past the list get value 0 and an empty label: seven scores give points 0 to 6
     * with values and points 7 to 9 at 0. Scores past the tenth are ignored.
     */
    private void setScore(List<CarScoreVo> carScoreVos) {
        for (int i = 0; i < quarters.length; i++) {
            quarters[i] = "";
        }

        {
            ArrayList<Entry> yA = new ArrayList<Entry>();
            for (int i = 0; i < quarters.length; i++) {
                if (i < carScoreVos.size()) {
                    CarScoreVo carScoreVo = carScoreVos.get(i);
                    float val = carScoreVo.getScore();
                    yA.add(new Entry(i, val));
                    quarters[i] = carScoreVo.getName();
                } else {
                    yA.add(new Entry(i, 0));
                    quarters[i] = "";
                }
            }
            setData(yA);

        }
        car_chart.invalidate();
    }

    /**
     * Puts each character on its own line: 甲子 becomes 甲, a newline, then 子, with the trailing
     * newline cut off. Null gives an empty string; an empty string makes the final substring end
     * at -1 and throw.
     */
    private String StringAddStr(String str_string01) {
        if (str_string01 != null) {
            StringBuffer sb = new StringBuffer();
            char[] charArray = str_string01.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                sb.append(charArray[i] + "\n");
            }

            return sb.toString().substring(0, sb.length() - 1);
        }
        return "";
    }

    /**
     * Puts a new XingSheng for each of the 24 stars, so counts and texts from an earlier reply do
     * not carry over. Re-putting an existing key keeps its place in the LinkedHashMap, so the
     * display order stays the order of the first puts.
     */
    private void InfoXingShengMap() {
        goodXingHenMap.put("天乙贵人", new XingSheng(1, 0));
        goodXingHenMap.put("桃花", new XingSheng(1, 0));
        goodXingHenMap.put("月德贵人", new XingSheng(1, 0));
        goodXingHenMap.put("天德贵人", new XingSheng(1, 0));
        goodXingHenMap.put("文昌贵人", new XingSheng(1, 0));
        goodXingHenMap.put("华盖", new XingSheng(1, 0));
        goodXingHenMap.put("将星", new XingSheng(1, 0));
        goodXingHenMap.put("驿马", new XingSheng(1, 0));
        goodXingHenMap.put("禄神", new XingSheng(1, 0));

        goodXingHenMap.put("阴差阳错", new XingSheng(2, 0));
        goodXingHenMap.put("魁罡", new XingSheng(2, 0));
        goodXingHenMap.put("孤辰寡宿", new XingSheng(2, 0));
        goodXingHenMap.put("孤辰", new XingSheng(2, 0));
        goodXingHenMap.put("寡宿", new XingSheng(2, 0));
        goodXingHenMap.put("羊刃", new XingSheng(2, 0));
        goodXingHenMap.put("天罗地网", new XingSheng(2, 0));
        goodXingHenMap.put("天罗", new XingSheng(2, 0));
        goodXingHenMap.put("地网", new XingSheng(2, 0));
        goodXingHenMap.put("劫煞", new XingSheng(2, 0));
        goodXingHenMap.put("灾煞", new XingSheng(2, 0));
        goodXingHenMap.put("十恶大败", new XingSheng(2, 0));
        goodXingHenMap.put("孤鸾煞", new XingSheng(2, 0));
        goodXingHenMap.put("空亡", new XingSheng(2, 0));
        goodXingHenMap.put("亡神", new XingSheng(2, 0));
    }

    /**
     * Rebuilds both star panels from goodXingHenMap in insertion order, adding a row for each star
     * with a non-zero count: the icon from XingHenMap, the name, the count as the rating, and the
     * text. Type 1 goes to the first panel and any other type to the second; an empty panel gets a
     * placeholder line.
     */
    private void setXingSheng() {
        bazipaipan_xingsheng01.removeAllViews();
        bazipaipan_xingsheng02.removeAllViews();
        Set<String> string = goodXingHenMap.keySet();
        for (Object key : string) {
            XingSheng xingSheng = goodXingHenMap.get(key);
            int number = xingSheng.number;
            if (number != 0) {
                View xing_sheng = LayoutInflater.from(this).inflate(R.layout.xieng_sheng, null);
                ImageView xing_sheng_image = (ImageView) xing_sheng.findViewById(R.id.xing_sheng_image);
                TextView xing_sheng_name = (TextView) xing_sheng.findViewById(R.id.xing_sheng_name);
                RatingBar xing_sheng_ratingbar = (RatingBar) xing_sheng.findViewById(R.id.xing_sheng_ratingbar);
                TextView xing_sheng_text = (TextView) xing_sheng.findViewById(R.id.xing_sheng_text);

                xing_sheng_image.setBackgroundResource(XingHenMap.get(key));
                xing_sheng_name.setText((String) key);
                xing_sheng_ratingbar.setRating((float) number);
                xing_sheng_text.setText(xingSheng.content);
                switch (xingSheng.type) {
                    case 1:
                        bazipaipan_xingsheng01.addView(xing_sheng);
                        break;
                    default:
                        bazipaipan_xingsheng02.addView(xing_sheng);

                        break;
                }
            }
        }
        if (bazipaipan_xingsheng01.getChildCount() == 0) {
            TextView textView = new TextView(this);
            textView.setText("该八字没有有利星神");
            textView.setTextColor(Color.BLACK);
            bazipaipan_xingsheng01.addView(textView);

        }
        if (bazipaipan_xingsheng02.getChildCount() == 0) {
            TextView textView01 = new TextView(this);
            textView01.setText("该八字没有不利星神");
            textView01.setTextColor(Color.BLACK);
            bazipaipan_xingsheng02.addView(textView01);
        }
    }

    /**
     * Explains one of the two favoured elements and links to the mall. Type 2 titles the dialog
     * with wuXiengArray[xiyenIndexs[1]] and any other type with wuXiengArray[xiyenIndexs[0]];
     * before parseData fills the static arrays, the title ends in null.
     */
    public void showXiYenDialog(int type, final String AgentStr) {
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        View dialog_content = getLayoutInflater().inflate(R.layout.bazi_dialog, null);
        ImageView bazi_dialog_close = (ImageView) dialog_content.findViewById(R.id.bazi_dialog_close);
        TextView bazi_dialog_title = (TextView) dialog_content.findViewById(R.id.bazi_dialog_title);
        TextView bazi_dialog_content = (TextView) dialog_content.findViewById(R.id.bazi_dialog_content);
        Button bazi_dialog_but = (Button) dialog_content.findViewById(R.id.bazi_dialog_but);
        String titleName;
        String contenString;
        if (type == 2) {
            titleName = "次喜五行--" + wuXiengArray[xiyenIndexs[1]];
            contenString = "        次喜五行是辅助生化最喜五行的，又称为喜神，" +
                    "起着至关重要的作用，与用神如同水与鱼、灯与电的关系，彼此" +
                    "依赖不可或缺，有时八字闭塞不通、五行失衡时，得一喜神来助，" +
                    "立即可转危为安、柳暗花明，往往命主在补助用神对运程改善不" +
                    "大时，弥补一下喜神，能起到事半功倍的效果！";
        } else {
            titleName = "最喜五行--" + wuXiengArray[xiyenIndexs[0]];
            contenString = "        最喜五行是八字中的核心，又称为用神，" +
                    "影响人一生的旺衰成败，并且是一生不变，是命主" +
                    "八字中非常需要增强补旺的五行，可使八字调衡到最佳" +
                    "状态，从而避免灾祸增加财喜，命的格局是不变的，" +
                    "但一生运程的好坏受最喜五行影响是随时变化的，" +
                    "最喜五行得到加强助旺，命主的运程则会立即得到提升，" +
                    "能抵消困难苦痛，激发潜力带来能量，使命主的收获" +
                    "成绩最大化！";
        }
        bazi_dialog_title.setText(titleName);
        bazi_dialog_content.setText(contenString);
        bazi_dialog_but.setText("进入五行商城");
        bazi_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The mall button opens WapMallUrl when online and a URL is stored, logs AgentStr, and
        // closes the dialog in every case.
        bazi_dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CheckNet.isNetworkConnected(GreenBazipaipanResult.this)) {
                    CheckNet.showOpenNetwork(GreenBazipaipanResult.this);
                } else {
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, AgentStr);
                    if (CheckNet.isNetworkConnected(GreenBazipaipanResult.this)) {
                        String wapMallUrl = SharedPreferencesUtil.getString(GreenBazipaipanResult.this, "WapMallUrl");
                        if (wapMallUrl != null && !"".equals(wapMallUrl)) {
                            Intent intent = new Intent(GreenBazipaipanResult.this, WebViewActivity.class);
                            intent.putExtra("url_str", wapMallUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        }
                    } else {
                        CheckNet.showOpenNetwork(GreenBazipaipanResult.this);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialog_content);
        dialog.show();
    }


    /**
     * Keeps the luck-period grid's highlight on the pager's current page.
     */
    private void setViewPagerBg(int position) {
        daiYuengAdatper.setIndex(position);

        daiYuengAdatper.notifyDataSetChanged();
    }

    /**
     * Only page selection is handled; scroll callbacks do nothing.
     */
    class OnPageChangeList implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageSelected(int position) {
            setViewPagerBg(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }
    }

    /**
     * Opens the manual element editor with the values from the last base reply, and does nothing
     * until parseData has stored ShouDong and XiYongString. Confirming stores the new string in
     * newShouDong and refetches base data and order state.
     */
    private void showXiYongDialog() {
        if (StringUtils.isEmpty(ShouDong) || StringUtils.isEmpty(XiYongString)) {
            return;
        }

        final GreenXiYongDialog xiYongDialog = new GreenXiYongDialog(GreenBazipaipanResult.this)
                .setData(ShouDong, XiYongString, userInfoInputed, defaultXiYongString)
                .setDialogCallback(new GreenXiYongDialog.DialogCallBack() {
                    @Override
                    public void onSure(String newWuXiong) {
                        newShouDong = newWuXiong;
                        getDataInfo();
                        queryPayNo();
                    }
                }).build();
        xiYongDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        xiYongDialog.show();
    }

    /**
     * Shows a GifEvent's bytes as the ad image when its type is 20. Other types and other objects
     * are ignored, and a decode failure is only logged.
     */
    private void setGifImage(Message msg) {
        Object data = msg.obj;
        if (data instanceof GifEvent) {
            byte[] bs = ((GifEvent) data).data;
            try {
                GifDrawable drawable = new GifDrawable(bs);
                if (((GifEvent) data).type == 20) {
                    ad_image.setImageDrawable(drawable);
                    ad_yearlayout.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the position of the trimmed title in wuXiengArray, or 0 when it is absent. With
     * elements A, B, C, D, E the title " C" gives 2, and "F" gives 0, the same as A.
     */
    private int getXiYonuIndex(String title) {
        int a = 0;
        for (int i = 0; i < wuXiengArray.length; i++) {
            if (title.trim().equals(wuXiengArray[i])) {
                a = i;
                break;
            }
        }
        return a;
    }

    /**
     * Generic section dialog: shows the title and content, and its button logs AgentStr and opens
     * the given activity with the current user string as nameInfo.
     */
    public void startActivityDialog(String title, String content, String ok_text, final Class activity, final String AgentStr) {
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        View dialog_content = getLayoutInflater().inflate(R.layout.bazi_dialog, null);
        ImageView bazi_dialog_close = (ImageView) dialog_content.findViewById(R.id.bazi_dialog_close);
        TextView bazi_dialog_title = (TextView) dialog_content.findViewById(R.id.bazi_dialog_title);
        TextView bazi_dialog_content = (TextView) dialog_content.findViewById(R.id.bazi_dialog_content);
        Button bazi_dialog_but = (Button) dialog_content.findViewById(R.id.bazi_dialog_but);
        bazi_dialog_title.setText(title);
        bazi_dialog_content.setText(content);
        bazi_dialog_but.setText(ok_text);
        bazi_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        bazi_dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GreenBazipaipanResult.this, AgentStr);
                Intent intent = new Intent(GreenBazipaipanResult.this, activity);
                // The target screen receives the user string under the nameInfo key, the same key
                // this screen reads on start.
                intent.putExtra("nameInfo", userInfoInputed);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                dialog.dismiss();
            }
        });
        dialog.setContentView(dialog_content);
        dialog.show();
    }


    /**
     * Uses the app's external files folder under dirName when storage is mounted, otherwise the
     * internal files root, where dirName is not used. For "images" that is the external images
     * folder or the plain internal folder; getExternalFilesDir can still return null.
     */
    public File getFilesDir(Context mContext, String dirName) {
        if (isSdCardExist()) {
            return mContext.getExternalFilesDir(dirName);
        } else {
            return mContext.getFilesDir();
        }

    }

    /**
     * 针对图片
     **/
    public File getImageDir(Context mContext) {
        return getFilesDir(mContext, "images");
    }

    /**
     * 判断外部存储是否存在
     */
    public boolean isSdCardExist() {
        // True only for the MEDIA_MOUNTED state, so read-only storage counts as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pager adapter over a list of fragments, used for the yearly luck pages.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list = null;
        private FragmentManager fm = null;

        /**
         * Leaves list null, so getItem and getCount need setFragments to run first.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Removes the old fragments from the manager and runs the removal at once before swapping
         * in the new list and notifying, so the pager rebuilds from the new fragments.
         */
        public void setFragments(List<Fragment> fragments) {
            if (this.list != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.list) {
                    ft.remove(f);
                }
                ft.commit();
                ft = null;
                fm.executePendingTransactions();
            }
            this.list = fragments;
            notifyDataSetChanged();
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages instead of
         * keeping existing ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }


    /**
     * Downloads uri into file with xUtils and, on success, decodes the result as a GIF for the
     * view. A failed download leaves the view as it was, and a decode failure is only logged.
     */
    public void displayImage(String uri, File file, GifImageView gifImageView) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(uri, file.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                try {
                    GifDrawable gifFromPath = new GifDrawable(responseInfo.result.getAbsolutePath());
                    gifImageView.setImageDrawable(gifFromPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * String events: the purchase event takes the pay number from Constants, hides the unlock
     * button and refetches with type 1 so the screen scrolls to the content; "5" reloads the
     * signed-in user's string, or the locked string for guests.
     */
    @Subscribe
    public void onEvent(final String str) {
        if ("yiqi.bazi.ispay_Car".equals(str)) {
            payNo = Constants.payNo;
            unlock_but.setVisibility(View.GONE);

            final int car_open_type = 1;
            getBaZiCeSuan(payNo, "0", car_open_type);
        }

        if ("5".equals(str)) {

            if (UserUtils.isLanded(GreenBazipaipanResult.this)) {
                String userstring = UserUtils.getUserstring(GreenBazipaipanResult.this);
                updata(userstring);
            } else {
                String userstring = SPUtil.getLockUserStr();
                updata(userstring);
            }
        }

    }


    /**
     * Dispatches on resultCode for any request code. Result 1 needs non-null data: a change
     * reloads the stored user, and no change with no user string closes the screen after 200 ms.
     * Result 3 reloads the stored user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                MobclickAgent.onEvent(this, "bazi_setBazi");
                boolean change = data.getBooleanExtra("change", false);
                if (change) {
                    updata(null);
                } else {
                    if (userInfoInputed == null) {
                        Message message = handler.obtainMessage();
                        message.what = 5;
                        handler.sendMessageDelayed(message, 200);
                    }
                }
                break;
            case 3:
                updata(null);
                break;
            default:
                break;
        }
    }

    /**
     * Reruns the base fetch while no reply has arrived, follows a user string changed elsewhere
     * through updata or else refreshes order state, and labels the save button from the local
     * person database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the share guard so sharing works again after returning from the share screen.
        isShare = false;
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(this);

        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }

        // Everything below needs a user string.
        if (userInfoInputed == null) {
            return;
        }
        String userInfo = UserUtils.getUserInfo(this);
        if (!userInfoInputed.equals(userInfo)) {
            updata(userInfo);
        } else {
            queryPayNo();
        }
        String idd = UserUtils.getMemberId(this);
        // A saved record for this string and member makes the button read 修改 with saveType 1;
        // otherwise it reads 保存 with saveType 0.
        if (EightWordDatabase.getDatabase(this).userDao().getByUserString(userInfoInputed, idd) != null) {
            save_userBazi.setText("修改");
            saveType = 1;
        } else {
            saveType = 0;
            save_userBazi.setText("保存");
        }
        if (baziDB != null) {
            baziDB.closeDb();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Pending handler messages are removed so delayed ones such as 1, 5, 9 or 20 do not
            // run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    /**
     * Hands GifEvent objects to the handler as message GIF, so decoding and the view update run on
     * the handler's thread rather than the posting thread.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof GifEvent) {
            Message message = handler.obtainMessage(GIF);
            message.obj = object;
            handler.sendMessage(message);
        }

    }

    /**
     * Tag 6 with a non-empty message switches the screen to that user string.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.getTag() == 6) {
            if (!StringUtils.isEmpty(message.getMessage())) {
                userInfoInputed = message.getMessage();
                updata(userInfoInputed);
            }
        }
    }

    /**
     * Click dispatcher for the views registered in initionizeIds.
     */
    class ViewOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save_userBazi:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "BazipaipanResult_save");
                    // Hands the user string, 2 and 0 to BazipaipanResult.start.
                    BazipaipanResult.start(GreenBazipaipanResult.this, userInfoInputed, 2, 0);
                    break;
                case R.id.about_us:
                    Intent intent1 = new Intent(GreenBazipaipanResult.this, AboutYiqi.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                // While the inline selector is in charge, this scrolls to the top and hides the
                // pinned copy; once the pinned copy is in charge, it jumps to the yearly content
                // instead.
                case R.id.zhiding_icon:

                    if (showType == 0) {
                        myScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                myScrollView.fullScroll(View.FOCUS_UP);
                                top_recyclerview.setVisibility(View.INVISIBLE);
                            }
                        });

                    }else{
                        handler.sendEmptyMessage(18);
                    }


                    break;
                case R.id.activity_return01:
                    GreenBazipaipanResult.this.onBackPressed();
                    break;
                case R.id.activity_edit01:
                    Intent intent_edit = new Intent(GreenBazipaipanResult.this, Input.class);
                    intent_edit.putExtra("activity", 0);
                    intent_edit.putExtra("from", "八字排盘");
                    startActivityForResult(intent_edit, 0);
                    overridePendingTransition(R.anim.activity_return_down_anim, 0);
                    break;
                case R.id.activity_share:
                    // The indicator turns on now; message 6 then builds the share image.
                    setProgressVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(6);
                    break;
                // Three tabs switch among the vertical, horizontal and image layouts;
                // mingpanVisibility records the current one (1, 2 or 3), so tapping the active tab
                // changes nothing.
                case R.id.bazipaipan_result_mingpan_fangxiang:
                    if (mingpanVisibility != 1) {
                        mingpanVisibility = 1;
                        bazi_type_view01.setVisibility(View.VISIBLE);
                        bazi_type_view02.setVisibility(View.INVISIBLE);
                        bazi_type_view03.setVisibility(View.INVISIBLE);

                        vertical.setVisibility(View.VISIBLE);
                        horizontal.setVisibility(View.GONE);
                        tuweng.setVisibility(View.GONE);
                    }
                    break;
                case R.id.bazipaipan_result_mingpan_hu:
                    if (mingpanVisibility != 2) {
                        mingpanVisibility = 2;
                        bazi_type_view01.setVisibility(View.INVISIBLE);
                        bazi_type_view02.setVisibility(View.VISIBLE);
                        bazi_type_view03.setVisibility(View.INVISIBLE);

                        vertical.setVisibility(View.GONE);
                        horizontal.setVisibility(View.VISIBLE);
                        tuweng.setVisibility(View.GONE);
                    }
                    break;
                case R.id.bazipaipan_result_mingpan_toweng:
                    if (mingpanVisibility != 3) {
                        mingpanVisibility = 3;
                        bazi_type_view01.setVisibility(View.INVISIBLE);
                        bazi_type_view02.setVisibility(View.INVISIBLE);
                        bazi_type_view03.setVisibility(View.VISIBLE);

                        vertical.setVisibility(View.GONE);
                        horizontal.setVisibility(View.GONE);
                        tuweng.setVisibility(View.VISIBLE);
                    }
                    break;
                // The five section buttons open a text dialog with the summary stored by parseData
                // and a link to the full analysis activity.
                case R.id.bazi_button_item01:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_openDialogFortuBoat");
                    startActivityDialog("财富", BoatText, "进入财富船详细分析", FortuBoatResult.class, "bazi_openFortuBoat");
                    break;
                case R.id.bazi_button_item02:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_openDialogTree");
                    startActivityDialog("婚姻", HunYinString, "进入婚姻树详细分析", MarriageHomeActivity.class, "bazi_openTree");
                    break;
                case R.id.bazi_button_item03:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_openDialogCar");
                    startActivityDialog("运程", YungChengShortString, "进入运程车详细分析", FortuCarResult.class, "bazi_openCar");
                    break;
                case R.id.bazi_button_item04:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_openDialogCall");
                    startActivityDialog("性格", XingQingString, "进入测性情了解详情", NewTemperamentCall.class, "bazi_openCall");
                    break;
                case R.id.bazi_button_item05:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_openDialogHealth");
                    startActivityDialog("健康", DanTianText, "进入测健康详细分析", NewHealthResultActivity.class, "bazi_openHealth");
                    break;
                case R.id.bazipaipan_ming_ge_but:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_MingGe");
                    if (!CheckNet.isNetworkConnected(GreenBazipaipanResult.this)) {
                        CheckNet.showOpenNetwork(GreenBazipaipanResult.this);
                    } else {
                        Intent intent_mingge = new Intent(GreenBazipaipanResult.this, MinggeChooseActivity.class);
                        startActivity(intent_mingge);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                    break;
                // Favoured element dialogs; the second button asks for type 2.
                case R.id.bazi_xiyent_but01:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_xiYen01");
                    //查看最喜用
                    showXiYenDialog(1, "bazi_openXiYen01");
                    break;
                case R.id.bazi_xiyent_but02:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "bazi_xiYen02");
                    //查看次喜用
                    showXiYenDialog(2, "bazi_openXiYen01");
                    break;
                case R.id.bazipaipan_houtian_setbut:
                    showXiYongDialog();
                    break;
                // Deletes the stored manual element string for this user and empties the cache
                // table, then refetches base data.
                case R.id.bazipaipan_setwuxing_revocation:
                    //撤销用神
                    setProgressVisibility(View.VISIBLE);
                    XiYongManage xiYongManage = new XiYongManage(GreenBazipaipanResult.this);
                    xiYongManage.delUserInfo(userInfoInputed);
                    xiYongManage.closeDb();
                    CacheDBManage cacheDB = new CacheDBManage(GreenBazipaipanResult.this);
                    cacheDB.deleteAll();
                    cacheDB.closeDb();
                    getDataInfo();
                    break;
                case R.id.look_car:
                case R.id.look_car1:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "paipan_look_car");
                    Intent intent06 = new Intent(GreenBazipaipanResult.this, FortuCarResult.class);
                    intent06.putExtra("nameInfo", userInfoInputed);
                    startActivity(intent06);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                // Offers payment for the year after the stored CarYear.
                case R.id.unlock_but:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "paipan_pay_car");
                    SharedPreferences sp = getSharedPreferences("shareCar", MODE_PRIVATE);
                    String CarYear = sp.getString("CarYear", "2020");
                    showPayDialog(CarYear);
                    break;
                case R.id.ad_image:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "paipan_ad");
                    String nearAd = SharedPreferencesUtil.getString(GreenBazipaipanResult.this, "PaiPanMiddleAdUrl");
                    Intent intent = new Intent(GreenBazipaipanResult.this, WebViewActivity.class);
                    intent.putExtra("url_str", nearAd);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                // Only logs an event.
                case R.id.voice_but:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "Bzaipaipan_voice");
                    break;
                // Opens the bottom help page when its URL is stored.
                case R.id.voice_url:
                    MobclickAgent.onEvent(GreenBazipaipanResult.this, "Bzaipaipan_NoviceSchool");
                    if (PaiPanBottomUrl != null && !"".equals(PaiPanBottomUrl)) {
                        Intent intent2 = new Intent(GreenBazipaipanResult.this, WebViewActivity.class);
                        intent2.putExtra("url_str", PaiPanBottomUrl);
                        startActivity(intent2);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                    break;

            }
        }
    }
}
