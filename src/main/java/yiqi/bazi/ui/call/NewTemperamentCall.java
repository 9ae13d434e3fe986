/*
 * Shows the personality reading for one bazi chart string. The chart comes from the launching
 * intent or the stored default; initionizeIds then either replays a cached server reply or fetches
 * one on a background thread. Both kinds of reply reach parseData through handler message 0 on the
 * main thread. parseData turns the JSON into five element scores, progress bars, the day-stem
 * picture and strongest/weakest markers. userInfoInputed is the shared key: it names the chart
 * shown, the cache row and the request, and updata changes it when another chart is chosen through
 * the input screen or an EventBus event. The views exist only after message 3 has run
 * initionizeIds, so parseData and updata depend on that having happened first.
 */
package yiqi.bazi.ui.call;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.FiveElements;
import yiqi.bazi.common.DescriptionActivity;
import yiqi.bazi.common.Input;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.ui.user.login.EightWordActivity;
import yiqi.bazi.utils.Combine_Split_userInfo;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.CustomCircleProgressBar;
import yiqi.bazi.widgets.ToEightWordDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 测性情
 */

public class NewTemperamentCall extends BaseActivity implements View.OnClickListener {

    private TextView temperament_call_userInfo;// 显示输入的个人信息
    private ImageView iv_yi, iv_ren, iv_zhi, iv_li, iv_xin, iv_center;
    private CustomCircleProgressBar am_progressbar_shui, am_progressbar_mu, am_progressbar_huo, am_progressbar_jin,
            am_progressbar_tu;
    private TextView tvJin, tvMu, tvShui, tvHuo, tvTu;

    PersonDBManage erdbM;
    String guoQiangStr, guoRuoStr;
    /**
     * Trait phrases per element, indexed 0 to 4 in the order 金, 木, 水, 火, 土. wxStr, guoQiang,
     * guoRuo, qiangImage, ruoImage, imageList and the WngsLiangs scores in parseData all use that
     * same order, so reordering one array without the others mismatches texts and icons.
     */
    String[] zhongHe = {"义理分明、仗义疏财、知廉知耻、刚毅果决", "仁慈乐善、怜悯恻隐、刚直豪气、勤勉朴实", "足智多谋、明辨是非、多才多艺、反应灵巧", "礼让恭敬、热忱坦率、重谊豪气、乐观进取", "信笃敦厚、言行一致、宽容雅量、脚踏实地"};
    String[] guoQiang = {"轻信寡仁、好斗贪欲", "固执顽强、偏激执拗", "谲诈阴谋、激进善变", "性燥冲动，逞强霸道", "愚蠢固执、好逸恶劳"};
    String[] guoRuo = {"优柔寡断、作事挫志", "懦弱嫉妒、冷酷无情", "胆怯无谋、气量狭窄", "奸巧妨毒、有始无终", "言而无信、自利吝啬"};
    String[] wxStr = {"金", "木", "水", "火", "土"};

    /**
     * Day-stem characters matched against the reply's RiZhu. The matching index selects
     * centerTitleImg for the central picture and centerTitleImg2 for its detail dialog, so all
     * three arrays must keep the same length and order.
     */
    private String[] centerTitle = {"壬", "癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",};
    private int[] centerTitleImg = {R.mipmap.shuikui2, R.mipmap.mujia2, R.mipmap.muyi2, R.mipmap.huobing2, R.mipmap.huoding2, R.mipmap.tuxu2, R.mipmap.tuji2, R.mipmap.jingeng2, R.mipmap.gengjin1, R.mipmap.xin2,};
    private int[] centerTitleImg2 = {R.mipmap.shuikui1, R.mipmap.xiaojin1, R.mipmap.muyi1, R.mipmap.jinseqiu1, R.mipmap.dinghuo1, R.mipmap.tuqiu1, R.mipmap.jitu1, R.mipmap.jingeng2, R.mipmap.jingen2, R.mipmap.xin1,};

    private int[] qiangImage = {R.mipmap.qiangjinicon1, R.mipmap.qiangmuicon, R.mipmap.qiangshuiicon1, R.mipmap.qianghuoicon1, R.mipmap.ruotuicon1};
    private int[] ruoImage = {R.mipmap.ruojinicon1, R.mipmap.ruomuicon1, R.mipmap.ruoshuiicon1, R.mipmap.ruohuoicon1, R.mipmap.huoqiu1};
    /**
     * Large strong/weak marker views in the 金, 木, 水, 火, 土 order, filled by initionizeIds;
     * parseData indexes this list by the max and min element index.
     */
    private List<ImageView> imageList = new ArrayList<>();
    List<String> arrayList = new ArrayList<>();
    /**
     * Index into centerTitle of the last matched day stem; it keeps its previous value when a
     * reply's RiZhu matches no entry.
     */
    private int centerPostion = 0;

    private ImageView iv_mu, iv_huo, iv_shui, iv_jin, iv_tu, iv_mu_large, iv_huo_large, iv_shui_large, iv_jin_large, iv_tu_large;// 木,火,水,金,土 图片
    private int[] wxImages = {R.mipmap.wx_image01, R.mipmap.wx_image02, R.mipmap.wx_image03, R.mipmap.wx_image04, R.mipmap.wx_image05,};

    /**
     * Stays null until a reply carries RiZhuText, and while null a tap on the central picture
     * opens nothing.
     */
    private String RiZhuText = null;//日柱天干描述

    /**
     * Each holds one element's score and texts from the last parsed reply. ShortText stays null
     * until a reply supplies it, and the click handlers open no dialog while it is null.
     */
    private FiveElements Li = new FiveElements();// 对应五行火
    private FiveElements Ren = new FiveElements();// 对应五行木
    private FiveElements Yi = new FiveElements();// 对应五行金
    private FiveElements Zhi = new FiveElements();// 对应五行水
    private FiveElements Xin = new FiveElements();// 对应五行土

    /**
     * Flag for the fetch thread: set before the thread starts, cleared by the thread after it
     * posts its single result, and cleared by back and destroy.
     */
    private boolean isRun = false;
    /**
     * getDataInfo sets this to false, and it stays false until parseData gets a non-empty reply.
     * While it is false, each onResume starts another fetch, which retries after the no-network
     * prompt or an empty reply.
     */
    private boolean isGetData = false;
    /**
     * 当前的八字信息
     */
    String userInfoInputed = null;
    /**
     * 用于判断是否存储命盘数据
     */
    private boolean saveUser = true;

    /**
     * Null until a reply is parsed; message 4 passes them to the share dialog.
     */
    private String ShareTitle, ShareDescn, ShareUrl;//分享的信息

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenXqc");
        setContentView(R.layout.activity_new_temperament_call);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // A chart passed as nameInfo takes priority over the stored default, and only in that case
        // may the caller turn off saving it through the save extra.
        Intent intent = getIntent();
        String temperament = intent.getStringExtra("nameInfo");
        if (temperament != null) {
            userInfoInputed = temperament;
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            //取默认值
            userInfoInputed = UserUtils.getUserInfo(NewTemperamentCall.this);
        }

        // updata stores tomorrow's date when a logged-in user views a chart other than their own.
        // If that date is today, the user is offered a switch back, and the date is cleared so the
        // offer appears once.
        if (UserUtils.isLanded(this) &&
                !StringUtils.isEmpty(SPUtil.getChangeEightWordTime())) {
            if (TimeUtils.getNowString(Constants.dayFormat)
                    .equals(SPUtil.getChangeEightWordTime())) {
                ChangeEightWordDialog dialog = new ChangeEightWordDialog(this).build();
                dialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure(String userInfo) {
                        // Restores the logged-in user's chart as the stored default, then reloads
                        // it through updata(null).
                        UserUtils.putUserInfo(NewTemperamentCall.this,
                                UserUtils.getUserstring(NewTemperamentCall.this));
                        updata(null);
                    }
                });
                dialog.show();
                SPUtil.setChangeEightWordTime("");
            }
        }

        boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
        // The untouched placeholder chart, with no bazi set yet, opens the chart editor.
        if ("输入姓名|男|公历|1980|6|15|12|0|否".equals(userInfoInputed) && !isSetBazi) {
            Constant.showBaZiEdit(this, userInfoInputed);
        }

        // 设置Title标题
        setTitleText("测性情");

        // Marked as loaded so onResume does not start a fetch on its own. Message 3 binds the
        // views 50 ms later, and initionizeIds then chooses between cache and network.
        isGetData = true;

        // 初始化一些控件
        handler.sendEmptyMessageDelayed(3, 50);
    }

    /**
     * 解析网络数据
     *
     * @param jsonStr
     */
    protected void parseData(String jsonStr) {
        // Hides the spinner first, so an empty reply, which returns at once, still clears it.
        setProgressVisibility(View.GONE);
        if (jsonStr == null || "".equals(jsonStr.trim())) {
            return;
        }
        // Set before parsing, so a malformed reply that throws below still counts as loaded and
        // onResume will not retry it.
        isGetData = true;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Hands the practice fields from the reply to UserUtils, tagged with this screen's
            // name.
            UserUtils.setPractice(this, jsonObject.optInt("UserPractice"),
                    jsonObject.optString("PracticeLevel"),
                    jsonObject.optString("PracticeLevel2"),
                    jsonObject.optBoolean("IsUpgrade"), "TemperamentCall");


            // Scores in the shared 金, 木, 水, 火, 土 order; optInt reads a missing key as 0.
            int[] WngsLiangs = new int[5];
            Li.progress = jsonObject.optInt("Li", 0);
            // The null fallback keeps absent texts null, which the click handlers and
            // showTipsDialog check.
            Li.Text = jsonObject.optString("LiText", null);
            Li.DescnText = jsonObject.optString("LiDescnText", null);
            Li.PowerText = jsonObject.optString("LiPowerText", null);
            Li.ShortText = jsonObject.optString("LiShortText", null);//火
            WngsLiangs[3] = Li.progress;

            tvHuo.setText(Li.progress + "%");
            am_progressbar_huo.setProgress(Li.progress);

            Ren.progress = jsonObject.optInt("Ren", 0);
            Ren.Text = jsonObject.optString("RenText", null);
            Ren.DescnText = jsonObject.optString("RenDescnText", null);
            Ren.PowerText = jsonObject.optString("RenPowerText", null);
            Ren.ShortText = jsonObject.optString("RenShortText", null);
            WngsLiangs[1] = Ren.progress;
            tvMu.setText(Ren.progress + "%");
            am_progressbar_mu.setProgress(Ren.progress);

            Yi.progress = jsonObject.optInt("Yi", 0);
            Yi.Text = jsonObject.optString("YiText", null);
            Yi.DescnText = jsonObject.optString("YiDescnText", null);
            Yi.PowerText = jsonObject.optString("YiPowerText", null);
            Yi.ShortText = jsonObject.optString("YiShortText", null);
            WngsLiangs[0] = Yi.progress;
            tvJin.setText(Yi.progress + "%");
            am_progressbar_jin.setProgress(Yi.progress);

            Zhi.progress = jsonObject.optInt("Zhi", 0);
            Zhi.Text = jsonObject.optString("ZhiText", null);
            Zhi.DescnText = jsonObject.optString("ZhiDescnText", null);
            Zhi.PowerText = jsonObject.optString("ZhiPowerText", null);
            Zhi.ShortText = jsonObject.optString("ZhiShortText", null);
            WngsLiangs[2] = Zhi.progress;
            tvShui.setText(Zhi.progress + "%");
            am_progressbar_shui.setProgress(Zhi.progress);

            Xin.progress = jsonObject.optInt("Xin", 0);
            Xin.Text = jsonObject.optString("XinText", null);
            Xin.DescnText = jsonObject.optString("XinDescnText", null);
            Xin.PowerText = jsonObject.optString("XinPowerText", null);
            Xin.ShortText = jsonObject.optString("XinShortText", null);
            WngsLiangs[4] = Xin.progress;
            tvTu.setText(Xin.progress + "%");
            am_progressbar_tu.setProgress(Xin.progress);

            // 主图片
            String RiZhu = jsonObject.optString("RiZhu", "");
            // Linear search: the first equal stem wins and the loop stops. With no match, the
            // picture and centerPostion stay as they were.
            for (int i = 0; i < centerTitle.length; i++) {
                if (centerTitle[i].equals(RiZhu)) {
                    centerPostion = i;
                    iv_center.setBackground(getResources().getDrawable(centerTitleImg[i]));
                    break;
                }
            }

            RiZhuText = jsonObject.optString("RiZhuText", null);

            JSONArray ArrayObject = jsonObject.optJSONArray("Array");
            if (null != ArrayObject && ArrayObject.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                arrayList = gson.fromJson(ArrayObject.toString(), type);
            }

            //五行最强最弱图标
            int maxIndex = 0, minIndex = 0;
            // Strict comparisons keep the earliest index on ties. Scores {20, 20, 10, 30, 20} give
            // maxIndex 3 (火) and minIndex 2 (水). If all five scores are equal, both indexes stay
            // 0, and the weak icon set second replaces the strong one on the same view.
            for (int i = 1; i < 5; i++) {//分别比较五行
                if (WngsLiangs[maxIndex] < WngsLiangs[i]) {
                    maxIndex = i;
                }
                if (WngsLiangs[minIndex] > WngsLiangs[i]) {
                    minIndex = i;
                }
            }
            System.out.println("最强和最弱的:" + maxIndex + "|" + minIndex);
            imageList.get(maxIndex).setBackground(getResources().getDrawable(qiangImage[maxIndex]));
            imageList.get(maxIndex).setVisibility(View.VISIBLE);

            imageList.get(minIndex).setBackground(getResources().getDrawable(ruoImage[minIndex]));
            imageList.get(minIndex).setVisibility(View.VISIBLE);

            // Both summaries take wxStr, zhongHe and guoQiang or guoRuo at one shared index; for
            // example, maxIndex 0 joins 金 with zhongHe[0] and guoQiang[0].
            guoQiangStr = "五行——" + wxStr[maxIndex] + ",本性" + zhongHe[maxIndex] + ",您命局五行-" + wxStr[maxIndex] + "过强，易有" + guoQiang[maxIndex] + "的行为。";
            guoRuoStr = "五行——" + wxStr[minIndex] + ",本性" + zhongHe[minIndex] + ",您命局五行-" + wxStr[minIndex] + "过弱，易有" + guoRuo[minIndex] + "的行为。";

            ShareTitle = jsonObject.optString("ShareTitle");
            ShareDescn = jsonObject.optString("ShareDescn");
            ShareUrl = jsonObject.optString("ShareUrl");

            // The result layout is shown only if every field above parsed without throwing.
            View view = ViewUtls.find(this, R.id.relativeLayout);
            view.setVisibility(View.VISIBLE);
            // 防止缓存数据重复添加到数据库
            if (!isSaveCache) {
                // 缓存数据(性情)
                CacheDBManage cacheDBM = new CacheDBManage(this);
                // Only replies that came from the network are stored, keyed by the chart string
                // with the current time. isSaveCache is true when this reply was itself read from
                // the cache, which prevents duplicate rows.
                cacheDBM.addCallData(userInfoInputed, jsonStr, System.currentTimeMillis());
                cacheDBM.closeDb();
            }
        } catch (Exception e) {
            // Any failure skips the rest, including the reveal and the cache write, while the
            // fields already set keep their new values.
            e.printStackTrace();
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * 初始化一些布局控件
     */
    private void initionizeIds() {

        temperament_call_userInfo = (TextView) findViewById(R.id.temperament_call_userInfo);
        iv_yi = (ImageView) findViewById(R.id.iv_yi);
        iv_ren = (ImageView) findViewById(R.id.iv_ren);
        iv_zhi = (ImageView) findViewById(R.id.iv_zhi);
        iv_li = (ImageView) findViewById(R.id.iv_li);
        iv_xin = (ImageView) findViewById(R.id.iv_xin);

        am_progressbar_huo = ViewUtls.find(this, R.id.am_progressbar_huo);
        am_progressbar_jin = ViewUtls.find(this, R.id.am_progressbar_jin);
        am_progressbar_mu = ViewUtls.find(this, R.id.am_progressbar_mu);
        am_progressbar_shui = ViewUtls.find(this, R.id.am_progressbar_shui);
        am_progressbar_tu = ViewUtls.find(this, R.id.am_progressbar_tu);
        tvHuo = ViewUtls.find(this, R.id.tv_huo);
        tvJin = ViewUtls.find(this, R.id.tv_jin);
        tvMu = ViewUtls.find(this, R.id.tv_mu);
        tvShui = ViewUtls.find(this, R.id.tv_shui);
        tvTu = ViewUtls.find(this, R.id.tv_tu);

        iv_center = ViewUtls.find(this, R.id.iv_center);
        iv_mu = ViewUtls.find(this, R.id.iv_mu);
        iv_huo = ViewUtls.find(this, R.id.iv_huo);
        iv_shui = ViewUtls.find(this, R.id.iv_shui);
        iv_jin = ViewUtls.find(this, R.id.iv_jin);
        iv_tu = ViewUtls.find(this, R.id.iv_tu);

        iv_mu_large = ViewUtls.find(this, R.id.iv_mu_large);
        iv_huo_large = ViewUtls.find(this, R.id.iv_huo_large);
        iv_shui_large = ViewUtls.find(this, R.id.iv_shui_large);
        iv_jin_large = ViewUtls.find(this, R.id.iv_jin_large);
        iv_tu_large = ViewUtls.find(this, R.id.iv_tu_large);

        // This order must match the score indexes in parseData: 0 金, 1 木, 2 水, 3 火, 4 土.
        imageList.add(iv_jin_large);//金
        imageList.add(iv_mu_large);//木
        imageList.add(iv_shui_large);//水
        imageList.add(iv_huo_large);//火
        imageList.add(iv_tu_large);//土

        iv_mu.setOnClickListener(this);
        iv_shui.setOnClickListener(this);
        iv_jin.setOnClickListener(this);
        iv_huo.setOnClickListener(this);
        iv_tu.setOnClickListener(this);

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.temperament_call_zzjp).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

        ImageView activity_edit01 = ViewUtls.find(this, R.id.activity_edit01);
        activity_edit01.setImageResource(R.mipmap.topbj2);
        activity_edit01.setOnClickListener(this);

        ImageView activity_share = ViewUtls.find(this, R.id.activity_share);
        activity_share.setImageResource(R.mipmap.topfx2);
        activity_share.setOnClickListener(this);

        temperament_call_userInfo.setOnClickListener(this);
        iv_center.setOnClickListener(this);// 设置中间图片的监听
        iv_yi.setOnClickListener(this);// 金
        iv_ren.setOnClickListener(this);// 木
        iv_zhi.setOnClickListener(this);// 水
        iv_li.setOnClickListener(this);// 火
        iv_xin.setOnClickListener(this);// 土

        erdbM = new PersonDBManage(this);

        // 没有输入信息，那么需要弹出输入框
        if (userInfoInputed == null) {
            // No chart yet: message 1 opens the input screen after 300 ms.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 300);// 延迟弹出输入框
        } else {
            // 添加默认数据到数据库

            if (saveUser) {
                // Saves the chart to the person table unless the caller passed save=false.
                erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed,
                        11));
            }

            // 显示输入的信息
            temperament_call_userInfo.setText(Combine_Split_userInfo.combineToShowInText(userInfoInputed));

            // 根据当前信息作为主键来查询缓存表中的内容
            CacheDBManage cacheDBM = new CacheDBManage(this);
            // The full chart string is the cache key, so any difference in the string misses the
            // cache and leads to a network fetch.
            String cacheDataStr = cacheDBM.queryCallUserinfo(userInfoInputed);
            cacheDBM.closeDb();
            if (cacheDataStr != null) {
                // A cached reply is posted without requestInfo, so the stale-result check in the
                // handler lets it through, and isSaveCache stops parseData from storing it again.
                isSaveCache = true;
                // 有缓存数据,直接展示
                isGetData = true;
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", cacheDataStr);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);

            } else {
                setProgressVisibility(View.VISIBLE);
                getDataInfo();
            }
        }

        // Prefers the logged-in user's chart, falling back to the stored default.
        String userstring = UserUtils.getUserstring(this);
        if (StringUtils.isEmpty(userstring)) {
            userstring = UserUtils.getUserInfo(this);
        }
        // Takes everything from the first '|' on, i.e. the chart without its name;
        // '输入姓名|男|公历|1980|6|15|12|0|否' gives '|男|公历|1980|6|15|12|0|否'.
        String lastStr = userstring.substring(userstring.indexOf('|'));
        // Offers the bazi screen only while the counter is below 1 and the chart equals the
        // placeholder, whatever name it carries.
        if (SPUtil.getCharacter() < 1 &&
                "|男|公历|1980|6|15|12|0|否".equals(lastStr)) {
            new ToEightWordDialog(this).setDialogCallback(new ToEightWordDialog.
                    DialogCallBack() {
                @Override
                public void onSure() {
                    EightWordActivity.start(NewTemperamentCall.this,
                            "", "", "", false, false, true);
                }
            }).build().show();
        }
        // Set whether or not the offer was shown, so the offer can appear only on the first
        // initialization.
        SPUtil.setCharacter(1);
    }

    /**
     * 网络获取数据信息
     */
    private void getDataInfo() {
        // Hides the strong/weak markers so those of a previous chart do not stay visible while the
        // new result loads.
        for (ImageView imageView : imageList) {
            imageView.setVisibility(View.GONE);
        }
        // Marks the load as pending and network-sourced, so parseData will cache the reply and
        // onResume may retry.
        isGetData = false;
        isSaveCache = false;
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            new Thread(run).start();
        } else {
            // Without a network connection only a prompt is shown; isGetData stays false, so the
            // next onResume tries again.
            CheckNet.showOpenNetwork(this);// 提醒开启网络
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟打点
        MobclickAgent.onPageStart("OpenXqc");
        MobclickAgent.onResume(this);

        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String updata) {
        // Event "5" reloads the chart of the current identity: the logged-in user's string,
        // otherwise the stored lock user string.
        switch (updata) {
            case "5":
                if (UserUtils.isLanded(this)) {
                    updata(UserUtils.getUserstring(NewTemperamentCall.this));
                } else {
                    updata(SPUtil.getLockUserStr());
                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenXqc");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail dialog and stays on this screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        super.onBackPressed();
        // Clearing the flag does not stop a request already in flight; its reply is still posted
        // to handler.
        if (isRun) {
            isRun = false;
        }

        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so EventBus stops delivering events to this screen before teardown.
        EventBus.getDefault().unregister(this);

        // 关闭对话框
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        isRun = false;

        if (handler != null) {
            // Drops pending messages, such as a delayed input launch or finish, so they do not run
            // on a destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * 异步线程获取网络数据
     */
    Runnable run = new Runnable() {
        public void run() {
            // The loop body runs once, because it clears isRun after posting the reply.
            while (isRun) {
                // Captures the chart used for this request; the handler compares it with
                // userInfoInputed when the reply arrives.
                String requestInfo = userInfoInputed;
                String jsonStr = WebServiceData.GetTemperamentData(NewTemperamentCall.this, requestInfo, "GetPowerByDevice202205", "2");// 获取数据
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", jsonStr);
                b.putString("requestInfo", requestInfo);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);

                // 获取数据之后，停止线程
                isRun = false;
            }
        }
    };

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // All UI work runs here on the main thread: 0 parses a reply, 1 opens input, 3 binds
            // views, 4 shares, 5 finishes.
            switch (msg.what) {

                case 0:
                    Bundle b = msg.getData();
                    String jsonStr = b.getString("result");
                    String requestInfo = b.getString("requestInfo");
                    // A result for a chart that is no longer shown is dropped.
                    if (requestInfo != null && !requestInfo.equals(userInfoInputed)) {
                        break;
                    }
                    parseData(jsonStr);
                    break;

                case 1:

                    // Request code 0; the input screen's answer comes back through
                    // onActivityResult.
                    Intent intent = new Intent(NewTemperamentCall.this, Input.class);
                    intent.putExtra("activity", 0);
                    intent.putExtra("from", "测性情");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

                    break;

                case 3:
                    // 初始化一些布局控件
                    initionizeIds();
                    break;

                case 4:// 分享

                    ShareUtils shareUtils = new ShareUtils(NewTemperamentCall.this);
                    shareUtils.showShareDialog(ShareTitle, ShareDescn, ShareUrl);

                    setProgressVisibility(View.GONE);
                    break;

                case 5:
                    if (isRun) {
                        isRun = false;
                    }
                    finish();
                    break;
            }
            return false;
        }
    });

    Dialog dialog = null;

    /**
     * Builds and shows the element or day-stem detail dialog and keeps it in dialog so back and
     * destroy can close it. An image or color of -1 skips the logo or the title.
     */
    private void showTipsDialog(int image, String title, String subTitle, String subTitle2, String des, int color) {

        // 显示详情的dialog
        View dialogView = View.inflate(this, R.layout.dialog_temperament_call, null);
        ImageView iv_logo = ViewUtls.find(dialogView, R.id.iv_logo);
        TextView tv_title = ViewUtls.find(dialogView, R.id.tv_title);
        TextView tv_sub_title = ViewUtls.find(dialogView, R.id.tv_sub_title);
        TextView tv_sub_title2 = ViewUtls.find(dialogView, R.id.tv_sub_title2);
        TextView tv_des = ViewUtls.find(dialogView, R.id.tv_des);
        // Lets long descriptions scroll inside the text view.
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
        String stit2[];

        if (image != -1) {
            iv_logo.setBackground(getResources().getDrawable(image));
        }

        if (color != -1) {
            // With a full-width colon, as in "五行：火", the part before the colon stays dark grey and
            // the part after it is wrapped in a font tag carrying color. A title with nothing
            // after the colon is left unset.
            if (title.contains("：")) {
                stit2 = title.split("：");
                if (stit2.length > 1) {
                    tv_title.setText(Html.fromHtml("<font color='#333333'>"
                            + stit2[0] + "：" + "</font>" + "<font color='"
                            + color + "'>" + stit2[1] + "</font>"));
                }
            } else {
                tv_title.setText(title);
                tv_title.setTextColor(color);
            }
        }

        // An empty or null subtitle hides its view rather than showing a blank line.
        if (subTitle != null && !"".equals(subTitle)) {
            tv_sub_title.setText(subTitle);
            tv_sub_title.setVisibility(View.VISIBLE);
        } else {
            tv_sub_title.setVisibility(View.GONE);
        }

        if (subTitle2 != null && !"".equals(subTitle2)) {
            tv_sub_title2.setText(subTitle2);
            tv_sub_title2.setVisibility(View.VISIBLE);
        } else {
            tv_sub_title2.setVisibility(View.GONE);
        }

        tv_des.setText(des);
        dialog = DialogUtils.showDialog(NewTemperamentCall.this, dialogView, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The edit icon and the chart line both open the input screen with activity 11; the
            // result returns to onActivityResult.
            case R.id.activity_edit01:
            case R.id.temperament_call_userInfo:// 点击修改个人信息
                Intent intent = new Intent(NewTemperamentCall.this, Input.class);
                intent.putExtra("activity", 11);
                intent.putExtra("from", "测性情");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);
                break;

            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.activity_share:// 分享
                // Sharing goes through message 4, which shows the share dialog and hides the
                // spinner again.
                setProgressVisibility(View.VISIBLE);
                handler.sendEmptyMessage(4);
                break;


            case R.id.iv_center:// 点击了中间图片
                // Opens only after a reply supplied RiZhuText; the logo comes from centerTitleImg2
                // at the matched stem index.
                if (RiZhuText != null) {
                    int images = -1;
                    if (centerPostion != -1) {
                        images = centerTitleImg2[centerPostion];
                    }
                    showTipsDialog(
                            images,
                            "日柱天干",
                            "",
                            "",
                            RiZhuText, Color
                                    .parseColor("#5E8AD7"));
                }
                break;
            case R.id.iv_li:// 火
            case R.id.iv_huo:
                // Opens only after a reply supplied this element's ShortText; PowerText and
                // DescnText fill the two subtitles, which hide when empty.
                if (Li.ShortText != null) {
                    showTipsDialog(R.mipmap.binghuo1, "五行：火", Li.PowerText, Li.DescnText, Li.ShortText, Color.parseColor("#EC4E38"));
                }
                break;
            case R.id.iv_ren:// 木
            case R.id.iv_mu:
                if (Ren.ShortText != null) {
                    showTipsDialog(R.mipmap.mujia1, "五行：木", Ren.PowerText, Ren.DescnText, Ren.ShortText, Color.parseColor("#6AC39A"));
                }
                break;
            case R.id.iv_yi:// 金
            case R.id.iv_jin:
                if (Yi.ShortText != null) {
                    showTipsDialog(R.mipmap.xinjin1, "五行：金", Yi.PowerText, Yi.DescnText, Yi.ShortText, Color.parseColor("#E4BF18"));
                }
                break;
            case R.id.iv_zhi:// 水
            case R.id.iv_shui:
                if (Zhi.ShortText != null) {
                    showTipsDialog(R.mipmap.muqiu1, "五行：水", Zhi.PowerText, Zhi.DescnText, Zhi.ShortText, Color.parseColor("#5E8AD7"));
                }
                break;
            case R.id.iv_xin:// 土
            case R.id.iv_tu:
                if (Xin.ShortText != null) {
                    showTipsDialog(R.mipmap.rongtu1, "五行：土", Xin.PowerText, Xin.DescnText, Xin.ShortText, Color.parseColor("#998469"));
                }
                break;

            case R.id.temperament_call_zzjp:// 点击了帮助
                MobclickAgent.onEvent(this, "call_help");
                showCallHelpDialog();
                break;
        }
    }

    private void showCallHelpDialog() {


        // Opens the description screen with type 4 instead of showing a dialog.
        Intent intent = new Intent(NewTemperamentCall.this, DescriptionActivity.class);
        intent.putExtra("type", 4);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * 输入页面返回的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回到输入进来的
        if (resultCode == 1) {
            MobclickAgent.onEvent(this, "call_setBazi");
            boolean change = data.getBooleanExtra("change", false);
            if (change) {
                updata(null);
            } else {
                // Leaving the input screen without a change, when no chart was ever shown, closes
                // this screen through message 5 after 200 ms.
                if (userInfoInputed == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    handler.sendMessageDelayed(msg, 200);
                }
            }
        }


    }

    /**
     * @param str 新的八字信息,为null时取默认信息
     */
    public void updata(String str) {
        // A given string becomes the shown chart as is; null reloads the stored default and adds
        // it to the person table.
        if (str != null) {
            userInfoInputed = str;
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
            erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 1));
        }
        // For a logged-in user, viewing another chart stores tomorrow's date (today plus one day
        // of milliseconds), so setUpViewAndData offers the switch back on that day; viewing their
        // own chart clears the date.
        if (UserUtils.isLanded(this)) {
            // 是否为变更
            if (!UserUtils.getUserstring(this).equals(userInfoInputed)) {
                //输入不是登录中的信息,记录次日日期
                SPUtil.setChangeEightWordTime(TimeUtils
                        .getString(TimeUtils.getNowString(Constants.dayFormat),
                                Constants.dayFormat, 1, 1000 * 60 * 60 * 24));
            } else {
                SPUtil.setChangeEightWordTime("");
            }
        }
        // 更新数据
        temperament_call_userInfo.setText(Combine_Split_userInfo
                .combineToShowInText(userInfoInputed));
        // 根据当前信息作为主键来查询缓存表中的内容
        CacheDBManage cacheDBM = new CacheDBManage(this);
        String cacheDataStr = cacheDBM.queryCallUserinfo(userInfoInputed);
        cacheDBM.closeDb();

        // On a cache hit, hides the old markers and posts the cached reply the same way
        // initionizeIds does; on a miss, fetches from the network.
        if (cacheDataStr != null) {
            for (ImageView imageView : imageList) {
                imageView.setVisibility(View.GONE);
            }
            isSaveCache = true;
            // 有缓存数据,直接展示
            isGetData = true;
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", cacheDataStr);
            msg.setData(b);
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            // 无缓存时从网络获取数据
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * 用于判断是否缓存过
     */
    private boolean isSaveCache = false;

    /**
     * Tag 6 with a non-empty message switches to that chart string. With the default thread mode,
     * this method runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getTag()) {
            case 6:
                if (StringUtils.isEmpty(eventMessage.getMessage())) {
                    return;
                }
                updata(eventMessage.getMessage());
                break;
        }
    }


}
