/*
 * Shows how two people's fortunes relate. It reads two "name|sex" profile strings from the
 * launching intent, fetches the relationship result on a worker thread, and fills in fate types,
 * an influence gauge with stars, relationship tags and the 吉星贵人 section. Worker threads post their
 * JSON to handler as message 0 or 1, which run parseData and parseFateData on the main thread. A
 * stored FateData record for the same pair restores sections that were opened before. The static
 * Constants.mingGeShare links the share flows: share clicks set it to 1, and a value of 2 seen in
 * onResume starts the detail request, which stores the opened record.
 */
package yiqi.bazi.ui.mingge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.FateData;
import yiqi.bazi.database.FateDataManage;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * This one activity is the click listener for every tappable view, and onClick dispatches by view
 * id. A new clickable view therefore needs both a setOnClickListener call in viewInfo and a
 * matching case in onClick, or its taps are ignored.
 */
public class MingGeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. Each value is split on '|', with field 0 as the display name and field 1
     * as the sex. The whole string is also sent to the web service, used as the local record key
     * and placed in share links.
     */
    public static final String USERSTRING = "userString";//我的资料
    public static final String OTHER_USERSTRING = "otherUserString";//查找对象的资料

    private ScrollView ming_ge_scrollview;//整个滚动view布局
    private ImageView ming_ge_return;//返回按钮
    Animation myAnimation_Rotate;//旋转
    /**
     * Holds the endless rotation started in viewInfo, so onDestroy can cancel it when the activity
     * goes away.
     */
    private ObjectAnimator relationAnimator;//详细分析图片旋转动画
    private ImageView ming_ge_share;//分享按钮：更多

    private ImageView ming_ge_input_usericon01;//输入框中的用户icon01
    private ImageView ming_ge_input_usericon02;//输入框中的用户icon02
    private TextView ming_ge_input_username01;//输入框中的用户     01
    private TextView ming_ge_input_username02;//输入框中的用户     02

    private TextView ming_ge_type01;//我的命格
    private TextView ming_ge_type02;//对方命格

    private TextView ming_ge_title01;//命运影响内容标签头
    private ImageView ming_ge_image02;//影响运动状态图标
    private TextView ming_ge_image02_text01;//影响状态Slogan
    private TextView ming_ge_image02_text02;//影响状态状态名字：一级,二级

    private LinearLayout ming_ge_image02_layout;//影响得星星容器
    private LinearLayout ming_ge_influences_layout;//影响容器


    private TextView ming_ge_title02;//命运关系容器标题

    private TextView ming_ge_relationship_text;//关系标签
    private TextView ming_ge_relationship_text01;//关系标签01

    private LinearLayout ming_ge_relationship_layout01;//双方关系容器01
    private Button ming_ge_share01;//分享按钮：分享匹配结果
    private ImageView ming_ge_relationship_image01;//详细分析图片控件
    private ImageView ming_ge_relationship_image02;//分享图片用户icon01
    private ImageView ming_ge_relationship_image03;//分享图片用户icon02

    private LinearLayout ming_ge_relationship_layout02;//双方关系容器02
    private TextView ming_ge_relationship_content;//详细内容

    private Button ming_ge_share02;//分享按钮：告诉对方

    private TextView ming_ge_guRun_title01;// 贵人标题控件
    private LinearLayout ming_ge_guRun_layout01;//辅助用户输入贵人信息容器
    private LinearLayout ming_ge_guRun_layout_itme01;//开启贵人另一个头
    private LinearLayout ming_ge_guRun_layout_itme02;
    private TextView ming_ge_guRun_title;//默认显示内容

    private LinearLayout ming_ge_guRun_layout_itme03;//标头另一种显示状态
    private Button ming_ge_guRun_look_name;//立即查看贵人检测

    private LinearLayout ming_ge_guRun_layout_itme04;//标头另一种显示状态

    private LinearLayout ming_jexing_layout01;//贵人类型1
    private LinearLayout ming_jexing_layout02;//贵人类型2
    private LinearLayout ming_jexing_layout03;//贵人类型3

    private Button ming_ge_guRun_search;//继续寻找命中贵人

    private LinearLayout ming_ge_guRun_layout02;//开启贵人后内容显示容器
    private TextView ming_ge_guRun_title02;//开启贵人检测后的内容标签

    private TextView ming_ge_guRun_name01;//GuRun名字
    private TextView ming_ge_guRun_name02;//GuRun名字
    private TextView ming_ge_guRun_name03;//GuRun名字

    private TextView ming_ge_guRun_content01;//GuRun内容
    private TextView ming_ge_guRun_content02;//GuRun内容
    private TextView ming_ge_guRun_content03;//GuRun内容

    private ImageView ming_ge_guRun_icon01;//GuRun图标
    private ImageView ming_ge_guRun_icon02;//GuRun图标
    private ImageView ming_ge_guRun_icon03;//GuRun图标

    private Button gue_ren_seekout05;//告诉好友text01
    private Button gue_ren_seekout06;//贵人寻找按钮01
    private Button gue_ren_seekout07;//贵人寻找按钮02

    private RelativeLayout ming_ge_dialog_layout;//对话框布局
    private View ming_ge_dialog_bg;
    private LinearLayout ming_dialog_content_layout;//对话内容布局
    private TextView ming_ge_dialog_type;//对话框中的内容type标签
    private TextView ming_ge_dialog_categories;//对话框中的内容类型
    private TextView ming_ge_dialog_content;//对话框中的内容详情
    private LinearLayout ming_dialog_layout01;//dialog中的分享内容
    private Button share_but;//对话框中的分享内容
    /**
     * Gauge label ids read by setRelation's end listener at index RelationshipInt + 5. Indexes 0–4
     * (levels -5 to -1) map to series06–series10, and indexes 6–10 (levels 1 to 5) map to
     * series01–series05; level 0 never reaches this array because setRelation is skipped for it.
     */
    private int[] textViewArray = {R.id.ming_ge_series06, R.id.ming_ge_series07, R.id.ming_ge_series08, R.id.ming_ge_series09, R.id.ming_ge_series10, R.id.ming_ge_series06, R.id.ming_ge_series01,
            R.id.ming_ge_series02, R.id.ming_ge_series03, R.id.ming_ge_series04, R.id.ming_ge_series05};
    /**
     * True from a fate-type tap until closeDialog's animation ends. While set, a second tap on
     * either fate label is ignored, and a back press closes the in-page dialog instead of leaving
     * the screen.
     */
    private boolean isShowDialog = false;

    //微信分享图片路径
    private String shareImagePath;

    /**
     * Level names looked up at RelationshipInt + 5, so the server level must lie in -5..5. For
     * example, -2 gives index 3 ("负影响(二级)"), 0 gives index 5 ("影响(零级)") and 4 gives index 9
     * ("正影响(四级)"). A level outside that range throws ArrayIndexOutOfBoundsException at every
     * lookup.
     */
    private String[] calibration_Str = {"负影响(五级)", "负影响(四级)", "负影响(三级)", "负影响(二级)", "负影响(一级)", "影响(零级)", "正影响(一级)", "正影响(二级)", "正影响(三级)", "正影响(四级)", "正影响(五级)"};

    private String userInfo;//我的资料
    private String otherUserString;//查找对象的资料

    private String myName;//我的名字
    private String userSex;//我的性别
    private String userName;//查找的用户名字
    private String otherUser;//查找用户的性别
    private String MyFate;//我的命格
    private String MyFateDesc;//命格中的详细内容
    private String MyFateShortDescn;//命格短总结
    private String OtherFate;//对方命格
    private String OtherFateDescn;//对方命格描述
    private String RelationshipDescn;//影响状态
    /**
     * Signed level from the server. Its sign picks the gauge icon and whether the warning block
     * shows, its size sets the number of stars, and it also sets the pointer angle and the share
     * titles.
     */
    private int RelationshipInt;//影响状态星级
    private String RelationshipSlogan;//影响的Slogan

    /**
     * Fixed order: index 0 describes 天吉星, 1 describes 地吉星 and 2 describes 人吉星. The parse methods
     * show the found star's text in the heading and the other two texts in rows two and three.
     */
    private String[] jixingStr = {"据说“天吉星”是前世的尊长、老师，今世遇到必能益智增慧、激发潜能！", "据说“地吉星”是前世的亲人、爱人，今世相逢能护佑财禄、增福添寿！", "据说“人吉星”是前世的好友、兄弟，今世相逢能护运助财、事业亨通！"};

    /**
     * Star type taken from the detail JSON; it is empty when the other person is none of the three
     * stars. It fills the gue_ren_seekout05 share title, so that title reads "null" until a detail
     * result has been read.
     */
    private String JiXing;//判断贵人标签
    private int width, height;//手机分辨率
    /**
     * Offsets from the centre of the dialog content to the centres of the two fate-type labels,
     * filled only by infoAdmin.
     */
    private float translateX_01, translateX_02, translateY_01, translateY_02;// 动画参数
    private float centerX, centerY;// 对话框中心
    /**
     * Shared by both worker runnables. It is set before a thread starts and cleared after that
     * thread's single request; onBackPressed also clears it, so a loop that has not yet been
     * entered makes no request.
     */
    private boolean isRun = false;
    /**
     * Blocks repeated taps on the two direct share buttons. onResume clears it, so sharing works
     * again after returning to the screen.
     */
    private boolean isonClick = false;
    /**
     * Ratios of fate-label size to dialog-content size, computed by infoAdmin; both stay 0 until
     * it runs.
     */
    private float scaleX = 0;
    private float scaleY = 0;
    private int showDialogId = 0;//展示对话0:命格，1：对方命格
    /**
     * Becomes true once the detail result is available, either from the stored record in parseData
     * or from parseFateData. It switches the 吉星 tile dialogs from a "check now" prompt that opens
     * the share screen to a "keep looking" prompt that goes back.
     */
    private boolean isShare = false;

    /**
     * Built on the main thread with no Looper argument, so its callback runs there and may touch
     * views. Workers post JSON as what 0 (relationship) and what 1 (吉星 detail), and
     * setUpViewAndData posts what 20. Returning false also lets Handler's own handleMessage run,
     * which by default does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    // Reads the "result" key that both runnables write. A null or empty payload
                    // makes the parse methods only hide the progress indicator.
                    String strJson = data.getString("result");
                    parseData(strJson);
                    break;
                case 1:
                    Bundle data1 = msg.getData();
                    String strJson1 = data1.getString("result");
                    parseFateData(strJson1);
                    break;
                // Messages 3 and 2 only make the dialog backdrop visible.
                case 3:
                    ming_ge_dialog_bg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ming_ge_dialog_bg.setVisibility(View.VISIBLE);
                    break;
                // Deferred view binding and the first request; see setUpViewAndData.
                case 20:
                    viewInfo();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.ming_ge_activity);

        MobclickAgent.onEvent(this, "MingGe_OpenActivity");

        // Either extra may be missing. viewInfo then leaves that side's header unfilled and shows
        // a toast instead of sending the request.
        otherUserString = getIntent().getStringExtra(OTHER_USERSTRING);
        userInfo = getIntent().getStringExtra(USERSTRING);
        setTitleText("命理人际测算");
        // 隐藏头部编辑按钮
        setEditButtonVisibility(View.GONE);

        // View binding, listeners and the network call run 50 ms later through message 20 on the
        // main thread, not inside this setup callback. Any field that viewInfo binds is null until
        // then.
        handler.sendEmptyMessageDelayed(20, 50);
    }

    //分析中心点并设定初始值
    private void infoAdmin() {

        //部分内容坐标与控件信息
        int[] location = new int[2];
        // Works in window coordinates on views that have been laid out; before layout, getWidth
        // and getHeight return 0. All results go into fields, and nothing else in this method
        // changes the views.
        ming_ge_type01.getLocationInWindow(location); // 获取文本起始点
        int[] location01 = new int[2];
        ming_dialog_content_layout.getLocationInWindow(location01); // 获取文本起始点
        //图标
        int jx_imageWidth_01 = ming_ge_type01.getWidth();
        int jx_imageHeight_01 = ming_ge_type01.getHeight();
        //对话框
        int dialogContentWidth = ming_dialog_content_layout.getWidth();
        int dialogContentHeight = ming_dialog_content_layout.getHeight();
        //比例
        scaleX = (float) (jx_imageWidth_01 - 20) / dialogContentWidth;
        scaleY = (float) (jx_imageHeight_01) / dialogContentHeight;
        //位移01
        float jx_01_x = location[0] + jx_imageWidth_01 / 2.0F;
        float ming_jx_01_x = location01[0] + dialogContentWidth / 2.0F;
        // The offset is the label centre minus the dialog centre. For example, a label at x=40
        // with width 300 has its centre at 190; a dialog at x=60 with width 600 has its centre at
        // 360; so translateX_01 = -170, a shift to the left.
        translateX_01 = jx_01_x - ming_jx_01_x;
        float jx_01_y = location[1] + jx_imageHeight_01 / 2.0F;
        float ming_jx_01_y = location01[1] + dialogContentHeight / 2.0F;
        translateY_01 = jx_01_y - ming_jx_01_y;

        //图标
        int[] location02 = new int[2];
        ming_ge_type02.getLocationInWindow(location02); // 获取文本起始点
        int jx_imageWidth_02 = ming_ge_type02.getWidth();
        int jx_imageHeight_02 = ming_ge_type02.getHeight();
        //位移02
        float jx_02_x = location02[0] + jx_imageWidth_02 / 2.0F;
        // The dialog centre is taken again from the same location01, so both label offsets share
        // one origin.
        float ming_jx_02_x = location01[0] + dialogContentWidth / 2.0F;
        translateX_02 = jx_02_x - ming_jx_02_x;
        float jx_02_y = location02[1] + jx_imageHeight_02 / 2.0F;
        float ming_jx_02_y = location01[1] + dialogContentHeight / 2.0F;
        translateY_02 = jx_02_y - ming_jx_02_y;

        // This pivot is measured from the dialog content's own top-left corner, not from the
        // window.
        centerX = dialogContentWidth / 2.0F;
        centerY = dialogContentHeight / 2.0F;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the share buttons back on each time the screen returns, for example after the
        // screen opened by startMingGeShare closes.
        isonClick = false;

        // A value of 2 in the shared static flag shows the success dialog and starts the detail
        // request. parseFateData resets the flag to 0 when it handles a non-empty result, so this
        // normally runs once per share.
        if (Constants.mingGeShare == 2) {
            showShareSuccess();
            getFateRelation();
        }

        MobclickAgent.onPageStart("MingGe_OpenActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Binds every view, fills both user headers from the '|' strings, registers listeners, sends
     * the relationship request, starts the endless image rotation and writes the share icon to a
     * file. Any exception stops the remaining steps and only hides progress, so fields bound or
     * set after the failing step stay null.
     */
    private void viewInfo() {
        try {
            // Screen size in pixels, stored in width and height.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
            ming_ge_scrollview = (ScrollView) findViewById(R.id.ming_ge_scrollview);
            ming_ge_return = (ImageView) findViewById(R.id.activity_return01);//返回按钮
            ming_ge_share = (ImageView) findViewById(R.id.activity_share);//分享按钮：更多

            ming_ge_input_usericon01 = (ImageView) findViewById(R.id.ming_ge_input_usericon01);//输入框中的用户icon01
            ming_ge_input_usericon02 = (ImageView) findViewById(R.id.ming_ge_input_usericon02);//输入框中的用户icon02
            ming_ge_input_username01 = (TextView) findViewById(R.id.ming_ge_input_username01);//输入框中的用户01
            ming_ge_input_username02 = (TextView) findViewById(R.id.ming_ge_input_username02);//输入框中的用户02

            ming_ge_type01 = (TextView) findViewById(R.id.ming_ge_type01);//我的命格
            ming_ge_type02 = (TextView) findViewById(R.id.ming_ge_type02);//对方命格

            ming_ge_title01 = (TextView) findViewById(R.id.ming_ge_title01);//命运影响内容标签头
            ming_ge_image02 = (ImageView) findViewById(R.id.ming_ge_image02);//影响运动状态图标
            ming_ge_image02_text01 = (TextView) findViewById(R.id.ming_ge_image02_text01);//影响状态Slogan
            ming_ge_image02_text02 = (TextView) findViewById(R.id.ming_ge_image02_text02);//影响状态状态名字：一级,二级
            ming_ge_image02_layout = (LinearLayout) findViewById(R.id.ming_ge_image02_layout);//影响得星星容器
            ming_ge_influences_layout = (LinearLayout) findViewById(R.id.ming_ge_influences_layout);//影响得星星说明

            ming_ge_title02 = (TextView) findViewById(R.id.ming_ge_title02);//命运关系容器标题

            ming_ge_relationship_text = (TextView) findViewById(R.id.ming_ge_relationship_text);//关系标签
            ming_ge_relationship_text01 = (TextView) findViewById(R.id.ming_ge_relationship_text01);//关系标签01

            ming_ge_relationship_layout01 = (LinearLayout) findViewById(R.id.ming_ge_relationship_layout01);//双方关系容器01
            ming_ge_share01 = (Button) findViewById(R.id.ming_ge_share01);//分享按钮：分享匹配结果
            ming_ge_relationship_image01 = (ImageView) findViewById(R.id.ming_ge_relationship_image01);//详细分析图片控件
            ming_ge_relationship_image02 = (ImageView) findViewById(R.id.ming_ge_relationship_image02);//分享图片用户icon01
            ming_ge_relationship_image03 = (ImageView) findViewById(R.id.ming_ge_relationship_image03);//分享图片用户icon02

            ming_ge_relationship_layout02 = (LinearLayout) findViewById(R.id.ming_ge_relationship_layout02);//双方关系容器02
            ming_ge_relationship_content = (TextView) findViewById(R.id.ming_ge_relationship_content);//详细内容

            ming_ge_share02 = (Button) findViewById(R.id.ming_ge_share02);//分享按钮：告诉对方
            ming_ge_guRun_title01 = (TextView) findViewById(R.id.ming_ge_guRun_title01);// 贵人标题控件
            ming_ge_guRun_layout01 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout01);//辅助用户输入贵人信息容器
            ming_ge_guRun_layout_itme01 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout_itme01);//开启贵人另一个头
            ming_ge_guRun_layout_itme02 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout_itme02);//开启贵人另一个头
            ming_ge_guRun_title = (TextView) findViewById(R.id.ming_ge_guRun_title);//查找贵人标签内容

            ming_ge_guRun_layout_itme03 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout_itme03);//标头另一种显示状态
            ming_ge_guRun_look_name = (Button) findViewById(R.id.ming_ge_guRun_look_name);//立即查看贵人检测

            ming_ge_guRun_layout_itme04 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout_itme04);//标头另一种显示状态

            ming_jexing_layout01 = (LinearLayout) findViewById(R.id.ming_jexing_layout01);//贵人类型1
            ming_jexing_layout02 = (LinearLayout) findViewById(R.id.ming_jexing_layout02);//贵人类型2
            ming_jexing_layout03 = (LinearLayout) findViewById(R.id.ming_jexing_layout03);//贵人类型3

            ming_ge_guRun_search = (Button) findViewById(R.id.ming_ge_guRun_search);//贵人寻找按钮

            ming_ge_guRun_layout02 = (LinearLayout) findViewById(R.id.ming_ge_guRun_layout02);//开启贵人后内容显示容器
            ming_ge_guRun_title02 = (TextView) findViewById(R.id.ming_ge_guRun_title02);//开启贵人检测后的内容标签

            ming_ge_guRun_name01 = (TextView) findViewById(R.id.ming_ge_guRun_name01);//GuRun名字
            ming_ge_guRun_name02 = (TextView) findViewById(R.id.ming_ge_guRun_name02);//GuRun名字
            ming_ge_guRun_name03 = (TextView) findViewById(R.id.ming_ge_guRun_name03);//GuRun名字

            ming_ge_guRun_content01 = (TextView) findViewById(R.id.ming_ge_guRun_content01);//GuRun内容
            ming_ge_guRun_content02 = (TextView) findViewById(R.id.ming_ge_guRun_content02);//GuRun内容
            ming_ge_guRun_content03 = (TextView) findViewById(R.id.ming_ge_guRun_content03);//GuRun内容

            ming_ge_guRun_icon01 = (ImageView) findViewById(R.id.ming_ge_guRun_icon01);//GuRun图标
            ming_ge_guRun_icon02 = (ImageView) findViewById(R.id.ming_ge_guRun_icon02);//GuRun图标
            ming_ge_guRun_icon03 = (ImageView) findViewById(R.id.ming_ge_guRun_icon03);//GuRun图标

            gue_ren_seekout05 = (Button) findViewById(R.id.gue_ren_seekout05);//告诉好友
            gue_ren_seekout06 = (Button) findViewById(R.id.gue_ren_seekout06);//贵人寻找按钮01
            gue_ren_seekout07 = (Button) findViewById(R.id.gue_ren_seekout07);//贵人寻找按钮02

            ming_ge_dialog_layout = (RelativeLayout) findViewById(R.id.ming_ge_dialog_layout);//对话框布局
            ming_ge_dialog_bg = findViewById(R.id.ming_ge_dialog_bg);
            ming_dialog_content_layout = (LinearLayout) findViewById(R.id.ming_dialog_content_layout);//对话内容标签
            ming_ge_dialog_type = (TextView) findViewById(R.id.ming_ge_dialog_type);//命格type
            ming_ge_dialog_categories = (TextView) findViewById(R.id.ming_ge_dialog_categories);//对话框中的内容类型
            ming_ge_dialog_content = (TextView) findViewById(R.id.ming_ge_dialog_content);//对话框中的内容详情

            ming_dialog_layout01 = (LinearLayout) findViewById(R.id.ming_dialog_layout01);//dialog中的分享内容

            share_but = (Button) findViewById(R.id.share_but);//对话框中的分享内容


            // split("\\|") treats '|' as a literal character. For example, "A|男" gives the name
            // "A" and the sex "男". A string without '|' has only one element, so split[1] throws
            // and the rest of viewInfo is skipped.
            if (userInfo != null) {
                String[] split = userInfo.split("\\|");

                String name = split[0].toString();
                userSex = split[1].toString();
                myName = name;
                ming_ge_input_username01.setText(name);
                // Only the exact text "男" selects the male artwork. Any other value, including an
                // empty field, selects the female icons, both in the header and in the share
                // picture.
                if ("男".equals(userSex)) {
                    ming_ge_input_usericon01.setBackgroundResource(R.mipmap.male_icon01);
                    ming_ge_relationship_image02.setBackgroundResource(R.mipmap.ming_ge_relationship_image03);
                } else {
                    ming_ge_input_usericon01.setBackgroundResource(R.mipmap.female_icon01);
                    ming_ge_relationship_image02.setBackgroundResource(R.mipmap.ming_ge_relationship_image04);
                }
            }

            if (otherUserString != null) {
                String[] split = otherUserString.split("\\|");

                userName = split[0].toString();
                otherUser = split[1].toString();
                ming_ge_input_username02.setText(userName);
                if ("男".equals(otherUser)) {
                    ming_ge_input_usericon02.setBackgroundResource(R.mipmap.male_icon01);
                    ming_ge_relationship_image03.setBackgroundResource(R.mipmap.ming_ge_relationship_image05);
                } else {
                    ming_ge_input_usericon02.setBackgroundResource(R.mipmap.female_icon01);
                    ming_ge_relationship_image03.setBackgroundResource(R.mipmap.ming_ge_relationship_image06);
                }

                // userName goes into the relationship heading and two button labels, so these
                // texts are set only when the second profile is present.
                ming_ge_title02.setText("“" + userName + "”  " + "在你生活关系中的影响：");
                ming_ge_share02.setText("  告诉 " + "“" + userName + "” ");
                ming_ge_guRun_look_name.setText("立即查看" + "“" + userName + "”" + "是你哪位吉星贵人？");

            }

            //返回按钮
            ming_ge_return.setOnClickListener(this);
            //更多按钮
            ming_ge_share.setOnClickListener(this);
            //影响按钮
            ming_ge_image02.setOnClickListener(this);
            //对话框命格Type
            ming_ge_type01.setOnClickListener(this);
            //对话框对方命格Type
            ming_ge_type02.setOnClickListener(this);
            //分享按钮01
            ming_ge_share01.setOnClickListener(this);
            //分享按钮02
            ming_ge_share02.setOnClickListener(this);
            //贵人立即测算
            ming_ge_guRun_look_name.setOnClickListener(this);
            //天吉星
            ming_jexing_layout01.setOnClickListener(this);
            //地吉星
            ming_jexing_layout02.setOnClickListener(this);
            //人吉星
            ming_jexing_layout03.setOnClickListener(this);
            //继续寻找
            ming_ge_guRun_search.setOnClickListener(this);
            //告诉好友
            gue_ren_seekout05.setOnClickListener(this);
            //寻找按钮01
            gue_ren_seekout06.setOnClickListener(this);
            //寻找按钮02
            gue_ren_seekout07.setOnClickListener(this);
            //对话框分享按钮
            share_but.setOnClickListener(this);
            //dialog背景隐藏
            ming_ge_dialog_bg.setOnClickListener(this);
            //dialog内容框
            ming_dialog_content_layout.setOnClickListener(this);

            // The request needs both profiles to be non-empty. Otherwise only a toast appears, and
            // the gauge, tags and fate labels stay empty.
            if (userInfo != null && !"".equals(userInfo) && otherUserString != null && !"".equals(otherUserString)) {
                //获取命格人际关系数据
                getDataInfo(userInfo, otherUserString);
            } else {
                Toast.makeText(this, "没有拿到双方数据", Toast.LENGTH_SHORT).show();
            }

            //旋转动画1：平均
            //设置初值
            ObjectAnimator anim01 = ObjectAnimator.ofFloat(ming_ge_relationship_image01, "rotation", 0F, 360f);
            // One full turn every 20 s at constant speed, repeating forever. The animator is kept
            // in relationAnimator so onDestroy can cancel it.
            anim01.setDuration(20000);////设置动画运行的时长
            anim01.setInterpolator(new LinearInterpolator());
            //无限重复播放
            anim01.setRepeatCount(ValueAnimator.INFINITE);
            anim01.start();//启动动画
            relationAnimator = anim01;

            // Decodes the bundled share icon and writes it to a file named fate_share_icon.jpg.
            // The returned path is what startWiXenShare passes to ShareUtils, so direct sharing
            // depends on this step having run.
            Bitmap share_icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ming_ge_share_icon);
            shareImagePath = BitmapUtil.saveShareBitmapToBitmap(MingGeActivity.this, share_icon, "fate_share_icon.jpg");


        } catch (Exception e) {
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Default message and button label for the three 吉星 tiles. While isShare is false, each
        // tile replaces them with a "立即查看" prompt naming its own star.
        String title01 = "继续寻找";
        String messger = "别灰心，继续寻找我命中的吉星贵人";
        switch (v.getId()) {
            // Shares the found star with the other person. The title uses JiXing, which holds a
            // real value only after a detail result has been read.
            case R.id.gue_ren_seekout05:
                if (!isonClick) {
                    isonClick = true;
                    MobclickAgent.onEvent(this, "MingGe_Share04");
                    String title = "神奇，" + userName + "竟然是" + myName + "命中的" + JiXing + "贵人";
                    String message = "贵人会对我产生正面极强的影响和帮助，速看详细结果！";
                    String shareUrl = "http://m.fate-share.example/share/destiny/result3.aspx?userString=" + userInfo + "&userString2=" + otherUserString;
                    //微信分享
                    startWiXenShare(title, message, shareUrl, 1);
                }
                break;
            // Both "keep looking" buttons and ming_ge_guRun_search leave the screen through
            // seekOut.
            case R.id.gue_ren_seekout06:
                seekOut();
                break;
            case R.id.gue_ren_seekout07:
                seekOut();
                break;
            case R.id.ming_ge_dialog_bg:
                //关闭对话框
                closeDialog();
                break;
            // Sets the flag to 1 before opening the share screen; onResume then acts only if it
            // has become 2.
            case R.id.ming_ge_guRun_look_name:
                MobclickAgent.onEvent(this, "MingGe_Share02");
                Constants.mingGeShare = 1;
                startMingGeShare();
                break;
            case R.id.ming_ge_guRun_search:
                seekOut();
                break;
            // Shows RelationshipDescn, which parseData prefixed with eight spaces. It is null
            // until the relationship result arrives.
            case R.id.ming_ge_image02:
                MobclickAgent.onEvent(this, "MingGe_Influences");
                showInfluencesDialog(RelationshipDescn);
                break;
            case R.id.ming_ge_share01:
                Constants.mingGeShare = 1;
                startMingGeShare();
                break;
            case R.id.ming_ge_share02:
                MobclickAgent.onEvent(this, "MingGe_Share03");
                // The isonClick guard lets only the first tap share until onResume clears the
                // flag.
                if (!isonClick) {
                    isonClick = true;
                    // Example title: level 2 reads calibration_Str[7], "正影响(二级)", so the text ends
                    // in "命中运势影响是正影响(二级)".
                    String title = userName + "对" + myName + "命中运势影响是" + calibration_Str[RelationshipInt + 5];
                    String message = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
                    String shareUrl = "http://m.fate-share.example/share/destiny/result3.aspx?userString=" + userInfo + "&userString2=" + otherUserString;
                    //微信分享
                    startWiXenShare(title, message, shareUrl, 1);
                }
                break;
            // Opens the animated in-page dialog for the user's own fate, with the share row and
            // button visible. Both fate labels are disabled until closeDialog's animation ends.
            case R.id.ming_ge_type01:
                if (!isShowDialog) {
                    showDialogId = 0;
                    isShowDialog = true;
                    ming_ge_type01.setEnabled(false);
                    ming_ge_type02.setEnabled(false);
                    ming_dialog_layout01.setVisibility(View.VISIBLE);
                    ming_ge_dialog_type.setText("什么是“" + MyFate + "”");
                    ming_ge_dialog_categories.setText(MyFateShortDescn);
                    ming_ge_dialog_content.setText(MyFateDesc);
                    share_but.setVisibility(View.VISIBLE);
                    //开启对话框动画
                    showAnimatorDialog();
                }
                break;
            // The other person's dialog hides the share row and button. It does not set
            // ming_ge_dialog_categories, so that view keeps whatever text it last had.
            case R.id.ming_ge_type02:
                if (!isShowDialog) {
                    showDialogId = 1;
                    isShowDialog = true;
                    ming_ge_type01.setEnabled(false);
                    ming_ge_type02.setEnabled(false);
                    ming_ge_dialog_type.setText("什么是“" + OtherFate + "”");
                    ming_dialog_layout01.setVisibility(View.GONE);
                    ming_ge_dialog_content.setText(OtherFateDescn);
                    share_but.setVisibility(View.GONE);
                    //开启对话框动画
                    showAnimatorDialog();
                }
                break;
            // All three tiles share this pattern: log an event, then choose the prompt by isShare
            // and show it through showSeekOutGueiYengDialg, whose button action also depends on
            // isShare.
            case R.id.ming_jexing_layout01:
                MobclickAgent.onEvent(this, "MingGe_GuiRenShare01");
                if (!isShare) {
                    messger = "经36命格精确推算“" + userName + "”究竟是你的天吉星贵人么？";
                    title01 = "立即查看";
                }
                showSeekOutGueiYengDialg(messger, title01);
                break;
            case R.id.ming_jexing_layout02:
                MobclickAgent.onEvent(this, "MingGe_GuiRenShare02");
                if (!isShare) {
                    messger = "经36命格精确推算“" + userName + "”究竟是你的地吉星贵人么？";
                    title01 = "立即查看";
                }
                showSeekOutGueiYengDialg(messger, title01);
                break;
            case R.id.ming_jexing_layout03:
                MobclickAgent.onEvent(this, "MingGe_GuiRenShare03");
                if (!isShare) {
                    messger = "经36命格精确推算“" + userName + "”究竟是你的人吉星贵人么？";
                    title01 = "立即查看";
                }
                showSeekOutGueiYengDialg(messger, title01);
                break;
            // The dialog's share button checks the network before opening the share screen. Unlike
            // ming_ge_share01, it does not set Constants.mingGeShare.
            case R.id.share_but:
                MobclickAgent.onEvent(this, "MingGe_Share_dialog");
                if (CheckNet.isNetworkConnected(this)) {
                    startMingGeShare();
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.activity_share:
                MobclickAgent.onEvent(this, "MingGeShare04");
                Constants.mingGeShare = 1;
                startMingGeShare();
                break;
            // The back arrow goes through onBackPressed, so an open in-page dialog is closed
            // first.
            case R.id.activity_return01:
                onBackPressed();
                break;
        }
    }

    //微信分享
    private void startWiXenShare(String title, String message, String shareUrl, int isShow) {
        // isShow 1 shares to a single friend; any other value shares to the circle feed. The image
        // is the file written in viewInfo, and a null shareImagePath makes new File throw
        // NullPointerException. Without network, it only shows the prompt to enable one.
        MobclickAgent.onEvent(this, "fate_share_wixin02");
        if (CheckNet.isNetworkConnected(MingGeActivity.this)) {
            File shareIcon = new File(shareImagePath);
            ShareUtils shareUtils = new ShareUtils(this);
            if (isShow == 1) {
                shareUtils.share_WxFriend(title, message, shareIcon.getPath(), shareUrl, 1);
            } else {
                shareUtils.share_CircleFriend(title, message, shareIcon.getPath(), shareUrl, 1);
            }

        } else {
            CheckNet.showOpenNetwork(MingGeActivity.this);
        }
    }

    /**
     * Logs the event and leaves through onBackPressed, which closes an open in-page dialog instead
     * of leaving if one is showing.
     */
    private void seekOut() {
        MobclickAgent.onEvent(this, "MingGe_Share05");
        onBackPressed();
    }

    /**
     * Passes the field this.userInfo, not the userInfo parameter, to the worker; from viewInfo
     * both hold the same intent value. Progress is not shown here, and the no-network branch only
     * hides it.
     */
    private void getDataInfo(String userInfo, String otherUserInfo) {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            getDataRun getData = new getDataRun(this.userInfo, otherUserInfo);
            new Thread(getData).start();
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Worker that makes the blocking relationship call off the main thread and posts the JSON
     * string as message 0.
     */
    class getDataRun implements Runnable {
        private String userString;
        private String otherUserString;

        getDataRun(String userString, String otherUserString) {
            this.userString = userString;
            this.otherUserString = otherUserString;
        }

        @Override
        public void run() {
            // The body runs at most once per start because it clears isRun at the end. If
            // onBackPressed clears isRun before this check, no request is made; a request already
            // under way still posts its result.
            while (isRun) {
                String strJson = WebServiceData.GetFateRelationship(MingGeActivity.this, userString, otherUserString);

                // obtainMessage returns a pooled Message already targeted at handler. sendMessage
                // can be called from this thread, and the message is delivered on the main thread.
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", strJson);
                msg.setData(data);
                msg.what = 0;
                handler.sendMessage(msg);
                isRun = false;
            }

        }


    }

    //服务器请求返回的数据解析
    void parseData(String result) {
        // Missing keys come back as 0, false or "" through optInt, optBoolean and optString rather
        // than throwing. A JSON syntax error or a failure in a later step is printed and skips the
        // rest, but progress is still hidden below.
        if (result != null && !"".equals(result)) {
            try {
                JSONObject obj = new JSONObject(result);

                //返回用户行值
                int UserPractice = obj.optInt("UserPractice");
                //PracticeLevel：行值等级名字
                String PracticeLevel = obj.optString("PracticeLevel");
                //PracticeLevel2：行值等级内容
                String PracticeLevel2 = obj.optString("PracticeLevel2");
                //是否升级
                boolean IsUpgrade = obj.optBoolean("IsUpgrade");
                //用户等级名字、等级内容缓存
                System.out.println("修改行值2: " + 24);
                // Stores the user's practice value, level names and upgrade flag in shared user
                // state, tagged with this screen's name.
                UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "MingGeActivity");

                MyFate = obj.optString("MyFate");//我的命格
                MyFateDesc = obj.optString("MyFateDesc");//命格中的详细内容
                MyFateShortDescn = obj.optString("MyFateShortDescn");//命格短总结
                OtherFate = obj.optString("OtherFate");//对方命格
                OtherFateDescn = obj.optString("OtherFateDescn");//对方命格描述

                //修改排版
                MyFateDesc = MyFateDesc.replaceAll("\t", "\t\t\t");
                // Eight leading spaces indent the other person's text, as they do for
                // RelationshipDescn below. MyFateDesc instead had each tab tripled to widen its
                // paragraph indents.
                OtherFateDescn = "        " + OtherFateDescn;

                ming_ge_type01.setText(MyFate);
                ming_ge_type02.setText(OtherFate);

                RelationshipDescn = "        " + obj.optString("RelationshipDescn");//影响状态
                RelationshipInt = obj.optInt("RelationshipInt");//影响状态星级

                // Negative levels show the warning block and the negative gauge icon. Zero and
                // positive levels share the other icon and hide the block.
                if (RelationshipInt < 0) {
                    ming_ge_influences_layout.setVisibility(View.VISIBLE);
                    ming_ge_image02.setBackgroundResource(R.mipmap.calibration_icon02);
                } else {
                    ming_ge_influences_layout.setVisibility(View.GONE);
                    ming_ge_image02.setBackgroundResource(R.mipmap.calibration_icon01);
                }

                // Example: userName "B" and level -3 give "“B”对你运势中影响：负影响(三级)", which is then
                // parsed as HTML text.
                String title = "“" + userName + "”" + "对你运势中影响：" + calibration_Str[RelationshipInt + 5];
                ming_ge_title01.setText(Html.fromHtml(title));

                // Level 0 leaves the pointer at its starting angle and highlights no scale label.
                if (RelationshipInt != 0) {
                    setRelation();
                }

                RelationshipSlogan = obj.optString("RelationshipSlogan");//影响的Slogan
                ming_ge_image02_text01.setText(RelationshipSlogan);
                ming_ge_image02_text02.setText(calibration_Str[RelationshipInt + 5]);

                // The star row is rebuilt from the same level each time a result arrives.
                setStarViewLayout(RelationshipInt);

                // Both tag lists arrive space-separated. For example, Key "A B" with BadKey "C"
                // becomes "A、B、C", shown in both tag labels.
                String keys = obj.optString("Key");
                String badKey = obj.optString("BadKey");

                if (keys != null && !"".equals(keys)) {
                    keys = keys.replaceAll(" ", "、");
                }

                if (badKey != null && !"".equals(badKey)) {
                    badKey = badKey.replaceAll(" ", "、");
                    keys = keys + "、" + badKey;
                }

                ming_ge_relationship_text.setText("双方关系标签：" + keys);
                ming_ge_relationship_text01.setText("双方关系标签：" + keys);

                // Looks up records by the exact pair of profile strings and uses only the first
                // match. Its stored JSON supplies the detail texts without a new request.
                FateDataManage fateDataManage = new FateDataManage(this);
                ArrayList<FateData> fateDatas = fateDataManage.queryUserFate(userInfo, otherUserString);

                if (fateDatas.size() > 0) {
                    FateData fateData = fateDatas.get(0);
                    JSONObject fateJson = new JSONObject(fateData.getJsonData());

                    // IsRelationship 1 shows the stored detailed analysis in place of the panel
                    // that holds the share button.
                    if (fateData.getIsRelationship() == 1) {
                        isShare = true;
                        MobclickAgent.onEvent(this, "MingGe_CompleteOpen");
                        //测算唤回详细关系
                        String KeyDescn = fateJson.optString("KeyDescn");//详细分析
                        ming_ge_relationship_content.setText("    " + KeyDescn);
                        ming_ge_relationship_layout01.setVisibility(View.GONE);
                        ming_ge_relationship_layout02.setVisibility(View.VISIBLE);
                    }

                    // IsGueiRn 1 restores the 吉星 section from the same stored JSON, using the same
                    // layout rules as parseFateData.
                    if (fateData.getIsGueiRn() == 1) {
                        isShare = true;
                        //判断贵人标签
                        ming_ge_guRun_title01.setText("吉星贵人");
                        String JiXing1 = fateJson.optString("JiXing");//吉星类型
                        JiXing = JiXing1;
                        String RelationshipSlogan = fateJson.optString("JiXingDescn");
                        // A non-empty JiXing shows the result panel. An empty one means the person
                        // is none of the three stars, and the not-found header variant is shown
                        // instead.
                        if (JiXing1 != null && !"".equals(JiXing1)) {
                            //贵人输入信息容器
                            ming_ge_guRun_layout01.setVisibility(View.GONE);
                            //贵人输入后容器
                            ming_ge_guRun_layout02.setVisibility(View.VISIBLE);
                            //贵人检测内容
                            String contents = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "“<font color='red'>" + userName + "</font>”" + " " + RelationshipSlogan;
                            // The &nbsp; entities keep an eight-space indent because HTML
                            // rendering collapses ordinary spaces; the name is shown in red.
                            ming_ge_guRun_content01.setText(Html.fromHtml(contents));
                            //gue_ren_seekout05->告诉好友
                            gue_ren_seekout05.setText(" " + "告诉" + "“" + userName + "”" + " ");

                            //根据吉星类型显示
                            if ("天吉星".equals(JiXing1)) {
                                // The found star goes in row 1 with its plain icon. The other two
                                // rows get their jixingStr texts and "_host" icons, and the two
                                // search buttons name those two stars. The branches differ only in
                                // which indexes and icons they pick.
                                ming_ge_guRun_name01.setText(JiXing1);
                                ming_ge_guRun_name02.setText("地吉星");
                                ming_ge_guRun_name03.setText("人吉星");

                                ming_ge_guRun_content02.setText(jixingStr[1]);
                                ming_ge_guRun_content03.setText(jixingStr[2]);

                                gue_ren_seekout06.setText("继续寻找命中的“地吉星”贵人");
                                gue_ren_seekout07.setText("继续寻找命中的“人吉星”贵人");
                                //用户命格内容
                                String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing1 + "”贵人。" + jixingStr[0];
                                ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                                ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon01);
                                ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon02_host);
                                ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon03_host);

                            } else if ("地吉星".equals(JiXing1)) {
                                ming_ge_guRun_name01.setText(JiXing1);
                                ming_ge_guRun_name02.setText("天吉星");
                                ming_ge_guRun_name03.setText("人吉星");

                                ming_ge_guRun_content02.setText(jixingStr[0]);
                                ming_ge_guRun_content03.setText(jixingStr[2]);

                                gue_ren_seekout06.setText("继续寻找命中的“天吉星”贵人");
                                gue_ren_seekout07.setText("继续寻找命中的“人吉星”贵人");
                                //用户命格内容
                                String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing1 + "”贵人。" + jixingStr[1];
                                ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                                ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon02);
                                ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon01_host);
                                ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon03_host);

                            } else if ("人吉星".equals(JiXing1)) {
                                ming_ge_guRun_name01.setText(JiXing1);
                                ming_ge_guRun_name02.setText("天吉星");
                                ming_ge_guRun_name03.setText("地吉星");

                                ming_ge_guRun_content02.setText(jixingStr[0]);
                                ming_ge_guRun_content03.setText(jixingStr[1]);

                                gue_ren_seekout06.setText("继续寻找命中的“天吉星”贵人");
                                gue_ren_seekout07.setText("继续寻找命中的“地吉星”贵人");
                                //用户命格内容
                                String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing1 + "”贵人。" + jixingStr[2];
                                ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                                ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon03);
                                ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon01_host);
                                ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon02_host);

                            }

                        } else {
                            //贵人输入信息容器
                            ming_ge_guRun_layout01.setVisibility(View.VISIBLE);
                            //贵人输入后容器
                            ming_ge_guRun_layout02.setVisibility(View.GONE);

                            // Hides header items 01 and 03 and shows 02 and 04, which is the
                            // not-found form of the header.
                            ming_ge_guRun_layout_itme01.setVisibility(View.GONE);
                            ming_ge_guRun_layout_itme03.setVisibility(View.GONE);

                            ming_ge_guRun_layout_itme02.setVisibility(View.VISIBLE);
                            ming_ge_guRun_layout_itme04.setVisibility(View.VISIBLE);

                            String til = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”不是你先天命格中的三吉星贵人，继续寻找你命中的吉星贵人吧。";

                            ming_ge_guRun_title.setText(Html.fromHtml(til));
                        }
                    }
                }
                ming_ge_scrollview.scrollBy(0, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Progress is hidden both after success and after a caught exception.
            setProgressVisibility(View.GONE);
        } else {
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Turns the gauge pointer to the angle for the current level and, when the turn ends,
     * highlights the matching scale label.
     */
    private void setRelation() {
        int relation_100 = 0;
        // Levels -1 through 2 turn in 600 ms; all other non-zero levels take 1000 ms.
        if (RelationshipInt < 3 && RelationshipInt > -2) {
            relation_100 = 600;
        } else {
            relation_100 = 1000;
        }

        int relation_rotate = 0;

        // Each level is worth 36°, shifted 18° back toward zero. Level 3 gives 3*36-18 = 90°,
        // level 1 gives 18°, and level -2 gives -72+18 = -54°.
        if (RelationshipInt > 0) {
            relation_rotate = RelationshipInt * 36 - 18;
        } else {
            relation_rotate = RelationshipInt * 36 + 18;
        }

        //指针旋转
        ObjectAnimator anima = ObjectAnimator.ofFloat(ming_ge_image02, "rotation", 0, relation_rotate);
        //添加到动画集合
        AnimatorSet animator = new AnimatorSet();
        //设置对应控件动画包
        animator.play(anima);
        // Each run starts the rotation from 0, not from the pointer's current angle.
        System.out.println("转的时长：" + relation_100);
        //动画执行时长
        animator.setDuration(relation_100);
        //动画开始
        animator.start();
        //动画监听
        anima.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An index above 4 means a positive level and gets the type01 background; lower
                // indexes get type02. For example, level 3 gives index 8 (series03, type01) and
                // level -2 gives index 3 (series09, type02). The text turns white in both cases.
                int index = RelationshipInt + 5;
                TextView viewById = (TextView) findViewById(textViewArray[index]);
                if (index > 4) {
                    viewById.setBackgroundResource(R.drawable.bg_search_normal47_type01);
                } else {
                    viewById.setBackgroundResource(R.drawable.bg_search_normal47_type02);
                }
                viewById.setTextColor(getResources().getColor(R.color.white));

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    //设置影响星星容器
    private void setStarViewLayout(int RelationshipInt) {
        // Adds one star for each unit of the level's size, so 3 and -3 both give three stars and 0
        // gives none. Clearing the row first stops repeated calls from adding stars on top of
        // earlier ones.
        ming_ge_image02_layout.removeAllViews();
        if (RelationshipInt > 0) {
            for (int i = 0; i < RelationshipInt; i++) {
                ImageView view = new ImageView(this);
                view.setImageResource(R.mipmap.ming_ge_star);
                ming_ge_image02_layout.addView(view);
            }
        } else {
            // Counts down from 0, so a negative level runs -level times.
            for (int i = 0; i > RelationshipInt; i--) {
                ImageView view = new ImageView(this);
                view.setImageResource(R.mipmap.ming_ge_star);
                ming_ge_image02_layout.addView(view);
            }
        }

    }

    /**
     * Starts the 吉星 detail request with the intent's profile strings and shows progress. Without
     * network, it only shows the prompt and progress is not changed.
     */
    private void getFateRelation() {
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            setProgressVisibility(View.VISIBLE);
            getFateRun run = new getFateRun(userInfo, otherUserString);
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(this);
        }

    }

    /**
     * Worker for the detail call. It makes one request per start, like getDataRun, and posts the
     * result as message 1.
     */
    class getFateRun implements Runnable {
        private String userString;
        private String otherUserString;

        getFateRun(String userString, String otherUserString) {
            this.userString = userString;
            this.otherUserString = otherUserString;
        }

        @Override
        public void run() {
            // The body runs once and then clears isRun; clearing isRun beforehand skips the call.
            while (isRun) {
                //获取贵人数据
                String strJson = WebServiceData.GetFateRelationshipJiXing(MingGeActivity.this, userString, otherUserString);

                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", strJson);
                msg.setData(data);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }

        }
    }

    void parseFateData(String result) {
        // Any non-empty result sets isShare and updates the practice state. Only when the flag is
        // 2 does this method reset it, show the analysis and 吉星 sections, and store a FateData
        // record with both flags set to 1, which parseData reads back on later visits. The final
        // scroll runs in both cases.
        if (result != null && !"".equals(result)) {
            try {
                isShare = true;
                MobclickAgent.onEvent(this, "MingGe_CompleteOpen");
                JSONObject obj = new JSONObject(result);
                //返回用户行值
                int UserPractice = obj.optInt("UserPractice");
                //PracticeLevel：行值等级名字
                String PracticeLevel = obj.optString("PracticeLevel");
                //PracticeLevel2：行值等级内容
                String PracticeLevel2 = obj.optString("PracticeLevel2");
                //是否升级
                boolean IsUpgrade = obj.optBoolean("IsUpgrade");
                //用户等级名字、等级内容缓存
                UserUtils.setPractice(this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "MingGeActivity");

                //获取贵人信息并存储
                FateData fateData = new FateData();

                //初始参数必须有
                fateData.setUserString(userInfo);//我的资料
                // The record keeps both profile strings as its key and the full JSON. parseData
                // later reads KeyDescn, JiXing and JiXingDescn back from that JSON.
                fateData.setOtherUserString(otherUserString);//对方资料
                fateData.setJsonData(result);
                fateData.setIsGueiRn(0);//0:没有贵人	1:贵人唤回
                fateData.setIsRelationship(0);//0:没有状态	1:详细唤回状态

                // Resetting the flag to 0 here stops onResume from repeating the request on the
                // next resume.
                if (Constants.mingGeShare == 2) {
                    Constants.mingGeShare = 0;

                    fateData.setIsRelationship(1);//测算关系唤回
                    fateData.setIsGueiRn(1);//0:没有贵人	1:贵人唤回
                    //测算唤回详细关系
                    String KeyDescn = obj.optString("KeyDescn");//详细分析
                    ming_ge_relationship_content.setText("    " + KeyDescn);
                    ming_ge_relationship_layout01.setVisibility(View.GONE);
                    ming_ge_relationship_layout02.setVisibility(View.VISIBLE);

                    //判断贵人标签
                    JiXing = obj.optString("JiXing");//吉星类型
                    String SlogLan2 = obj.optString("JiXingDescn");

                    // Same layout rules as the stored-record path in parseData. Here the fields
                    // are filled straight from the fresh JSON, and ming_ge_guRun_title01 is set
                    // only when a star was found.
                    if (JiXing != null && !"".equals(JiXing)) {
                        ming_ge_guRun_title01.setText("吉星贵人");
                        //贵人输入信息容器
                        ming_ge_guRun_layout01.setVisibility(View.GONE);
                        //贵人输入后容器
                        ming_ge_guRun_layout02.setVisibility(View.VISIBLE);
                        //贵人检测内容
                        String contents = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "“<font color='red'>" + userName + "</font>”" + " " + SlogLan2;
                        ming_ge_guRun_content01.setText(Html.fromHtml(contents));
                        //gue_ren_seekout05->告诉好友
                        gue_ren_seekout05.setText(" " + "告诉" + "“" + userName + "”" + " ");

                        //根据吉星类型显示
                        if ("天吉星".equals(JiXing)) {
                            ming_ge_guRun_name01.setText(JiXing);
                            ming_ge_guRun_name02.setText("地吉星");
                            ming_ge_guRun_name03.setText("人吉星");

                            ming_ge_guRun_content02.setText(jixingStr[1]);
                            ming_ge_guRun_content03.setText(jixingStr[2]);

                            gue_ren_seekout06.setText("继续寻找命中的“地吉星”贵人");
                            gue_ren_seekout07.setText("继续寻找命中的“人吉星”贵人");
                            //用户命格内容
                            String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing + "”贵人。" + jixingStr[0];
                            ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                            ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon01);
                            ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon02_host);
                            ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon03_host);

                        } else if ("地吉星".equals(JiXing)) {
                            ming_ge_guRun_name01.setText(JiXing);
                            ming_ge_guRun_name02.setText("天吉星");
                            ming_ge_guRun_name03.setText("人吉星");

                            ming_ge_guRun_content02.setText(jixingStr[0]);
                            ming_ge_guRun_content03.setText(jixingStr[2]);

                            gue_ren_seekout06.setText("继续寻找命中的“天吉星”贵人");
                            gue_ren_seekout07.setText("继续寻找命中的“人吉星”贵人");
                            //用户命格内容
                            String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing + "”贵人。" + jixingStr[1];
                            ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                            ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon02);
                            ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon01_host);
                            ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon03_host);

                        } else if ("人吉星".equals(JiXing)) {
                            ming_ge_guRun_name01.setText(JiXing);
                            ming_ge_guRun_name02.setText("天吉星");
                            ming_ge_guRun_name03.setText("地吉星");

                            ming_ge_guRun_content02.setText(jixingStr[0]);
                            ming_ge_guRun_content03.setText(jixingStr[1]);

                            gue_ren_seekout06.setText("继续寻找命中的“天吉星”贵人");
                            gue_ren_seekout07.setText("继续寻找命中的“地吉星”贵人");
                            //用户命格内容
                            String title01 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”是你先天命格中“" + JiXing + "”贵人。" + jixingStr[2];
                            ming_ge_guRun_title02.setText(Html.fromHtml(title01));

                            ming_ge_guRun_icon01.setBackgroundResource(R.mipmap.ming_jexing_icon03);
                            ming_ge_guRun_icon02.setBackgroundResource(R.mipmap.ming_jexing_icon01_host);
                            ming_ge_guRun_icon03.setBackgroundResource(R.mipmap.ming_jexing_icon02_host);

                        }

                    } else {
                        //贵人输入信息容器
                        ming_ge_guRun_layout01.setVisibility(View.VISIBLE);
                        //贵人输入后容器
                        ming_ge_guRun_layout02.setVisibility(View.GONE);

                        ming_ge_guRun_layout_itme01.setVisibility(View.GONE);
                        ming_ge_guRun_layout_itme03.setVisibility(View.GONE);

                        ming_ge_guRun_layout_itme02.setVisibility(View.VISIBLE);
                        ming_ge_guRun_layout_itme04.setVisibility(View.VISIBLE);

                        String til = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;经命格推测，“" + userName + "”不是你先天命格中的三吉星贵人，继续寻找你命中的吉星贵人吧。";
                        ming_ge_guRun_title.setText(Html.fromHtml(til));
                    }

                    // The record is written only inside the flag-2 branch, and the database is
                    // closed right after the insert.
                    FateDataManage fateDataManage = new FateDataManage(this);
                    fateDataManage.addUserFate(fateData);
                    fateDataManage.closeDb();

                }

                //滚动到命运关系标题处
                int[] location = new int[2];
                // location[1] is the title's y position on screen. Scrolling by that value minus
                // dip2px(80) leaves the title that many pixels below the top; for example, y =
                // 1500 with dip2px giving 240 scrolls by 1260 px.
                ming_ge_title02.getLocationOnScreen(location); // 获取文本起始点
                ming_ge_scrollview.scrollBy(0, location[1] - UnitConverterUtils.dip2px(this, 80));

            } catch (Exception e) {
                e.printStackTrace();
            }
            setProgressVisibility(View.GONE);
        } else {
            setProgressVisibility(View.GONE);
        }

    }

    /**
     * Opens MingGeShareActivyt2 with the level title, the user's short fate summary, the fate name
     * and the share link. Most share buttons use it, and so does the 吉星 dialog while isShare is
     * false.
     */
    private void startMingGeShare() {
        MobclickAgent.onEvent(this, "MingGe_Share01");
        // Reads calibration_Str at RelationshipInt + 5, so the level must be in -5..5 here as
        // well.
        String title = userName + "对" + myName + "命中运势影响是" + calibration_Str[RelationshipInt + 5];
        String shareUrl = "http://m.fate-share.example/share/destiny/result3.aspx?userString=" + userInfo + "&userString2=" + otherUserString;

        // 设置intent情况
        Intent intent = new Intent(this, MingGeShareActivyt2.class);

        intent.putExtra("title", title);
        intent.putExtra("title01", MyFateShortDescn);
        intent.putExtra("title02", MyFate);
        intent.putExtra("shareUrl", shareUrl);

        startActivity(intent);
    }

    /**
     * Like startMingGeShare, but opens MingGeShareActivyt and passes only the title and the link.
     */
    private void startShare() {
        MobclickAgent.onEvent(this, "MingGeShare01");
        String title = userName + "对" + myName + "命中运势影响是" + calibration_Str[RelationshipInt + 5];
        String shareUrl = "http://m.fate-share.example/share/destiny/result3.aspx?userString=" + userInfo + "&userString2=" + otherUserString;

        // 设置intent情况
        Intent intent = new Intent(this, MingGeShareActivyt.class);

        intent.putExtra("title", title);
        intent.putExtra("shareUrl", shareUrl);

        startActivity(intent);
    }

    //分享成功
    private void showShareSuccess() {
        // A separate platform Dialog built from ming_share_dialog. Its local share_but only
        // dismisses the dialog and is a different view from the field with the same name.
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        View contentView = getLayoutInflater().inflate(R.layout.ming_share_dialog, null);
        Button share_but = (Button) contentView.findViewById(R.id.share_but);
        dialog.setContentView(contentView);
        dialog.show();
        share_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Makes the overlay visible, then grows the content from 60% to full size while fading it in,
     * all over 200 ms.
     */
    private void showAnimatorDialog() {
        //显示dialog
        ming_ge_dialog_layout.setVisibility(View.VISIBLE);
        // The backdrop stays GONE until the scaleY animator ends. A GONE view gets no clicks, so
        // closeDialog cannot be triggered by a backdrop tap while the dialog is opening.
        ming_ge_dialog_bg.setVisibility(View.GONE);
        //设置初值
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "alpha", 0, 1f);
        anim01.setDuration(200);////设置动画运行的时长

        ObjectAnimator dialogAnimator02 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "scaleX", 0.6f, 1f);
        dialogAnimator02.setDuration(200);////设置动画运行的时长
        ObjectAnimator dialogAnimator03 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "scaleY", 0.6f, 1f);
        dialogAnimator03.setDuration(200);////设置动画运行的时长

        // Only the end callback does any work: it reveals the backdrop so a tap on it can close
        // the dialog.
        dialogAnimator03.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ming_ge_dialog_bg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //添加到动画集合
        AnimatorSet animator = new AnimatorSet();
        //设置对应控件动画包
        animator.play(dialogAnimator02).with(dialogAnimator03).with(anim01);
        //动画开始
        animator.start();

    }

    private void closeDialog() {
        // Hiding the backdrop at once means it cannot be tapped again while the dialog shrinks and
        // fades over 200 ms.
        ming_ge_dialog_bg.setVisibility(View.GONE);
        //整体一起缩放出来,bg需提前给Gone
        //设置初值
        ObjectAnimator anim01 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "alpha", 1F, 0);
        anim01.setDuration(200);////设置动画运行的时长
        ObjectAnimator dialogAnimator02 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "scaleX", 1f, 0.6f);
        dialogAnimator02.setDuration(200);////设置动画运行的时长
        ObjectAnimator dialogAnimator03 = ObjectAnimator.ofFloat(ming_dialog_content_layout, "scaleY", 1f, 0.6f);
        dialogAnimator03.setDuration(200);////设置动画运行的时长
        dialogAnimator03.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only here are the flag cleared, the labels re-enabled and the overlay hidden. A
                // back press during the animation therefore finds isShowDialog still true and
                // calls closeDialog again.
                isShowDialog = false;
                ming_ge_type01.setEnabled(true);
                ming_ge_type02.setEnabled(true);
                ming_ge_dialog_layout.setVisibility(View.GONE);
                System.gc();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet animator = new AnimatorSet();
        //同时运行
        animator.play(dialogAnimator02).with(dialogAnimator03).with(anim01);
        animator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MingGe_OpenActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        // Cancels the rotation before the activity is destroyed; an INFINITE animator would
        // otherwise keep running and keep its target view referenced.
        if (relationAnimator != null) {
            relationAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the in-page dialog open, back only closes it.
        if (isShowDialog) {
            closeDialog();
        } else {
            super.onBackPressed();
            // Clearing the flag makes a worker that has not yet entered its loop skip its request.
            if (isRun) {
                isRun = false;
            }
            if (myAnimation_Rotate != null) {
                myAnimation_Rotate.cancel();
            }
            // Sets the slide-right exit transition for this finish.
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();

            System.gc();
        }
    }

    private void showInfluencesDialog(String aaa) {
        // Plain confirmation dialog that shows the influence explanation text with a single OK
        // button.
        new AlertDialog.Builder(this).setMessage(aaa).setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showSeekOutGueiYengDialg(String aaa, String title) {
        new AlertDialog.Builder(this).setMessage(aaa).setTitle("提示")
                .setPositiveButton(title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // When details are already available, the button leaves the screen.
                        // Otherwise it sets the flag to 1 and opens the share screen. The cancel
                        // button has no listener and only dismisses the dialog.
                        if (isShare) {
                            onBackPressed();
                        } else {
                            Constants.mingGeShare = 1;
                            startMingGeShare();
                        }

                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

}
