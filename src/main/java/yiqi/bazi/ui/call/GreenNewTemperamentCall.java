/*
 * An Android screen that shows how strong each of the five elements is in a birth-chart string,
 * with a ring and percentage for each element, icons for the strongest and weakest, and detail
 * dialogs. The chart string (userInfoInputed) is taken from the launching intent or the stored
 * user, then looked up in a local cache database. On a cache miss it is fetched from a web service
 * on a new thread. Either way the JSON arrives as a what=0 message on the main-thread handler,
 * which passes it to parseData to fill the views. setUpViewAndData must run first: it posts
 * message 3, and initionizeIds then binds the views and starts loading, because parseData and
 * getDataInfo use those views. The flags isRun, isGetData and isSaveCache are shared by the
 * thread, the handler, onResume and updata.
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

public class GreenNewTemperamentCall extends BaseActivity implements View.OnClickListener {
    private TextView temperament_call_userInfo;//用户信息
    private CustomCircleProgressBar am_progressbar_huo, am_progressbar_jin,am_progressbar_mu, am_progressbar_shui, am_progressbar_tu;
    private TextView tvHuo, tvJin, tvMu, tvShui, tvTu;
    private ImageView iv_yi, iv_ren, iv_zhi, iv_li, iv_xin;
    private ImageView iv_center;
    private ImageView iv_mu_large, iv_huo_large, iv_shui_large, iv_jin_large, iv_tu_large;//偏木、偏火、偏水、偏金、偏土图标

    /**
     * Neutral trait text for each element, in the same index order as wxStr (0 金, 1 木, 2 水, 3 火, 4
     * 土); parseData uses it for both the too-strong and the too-weak sentence.
     */
    String[]zhongHe=new String[]{"义理分明、仗义疏财、知廉知耻、刚毅果决",
            "仁慈乐善、怜悯恻隐、刚直豪气、勤勉朴实",
            "足智多谋、明辨是非、多才多艺、反应灵巧",
            "礼让恭敬、热忱坦率、重谊豪气、乐观进取",
            "信笃敦厚、言行一致、宽容雅量、脚踏实地"};
    /**
     * Trait text for the element that parseData picks as strongest, indexed like wxStr.
     */
    String[]guoQiang=new String[]{"轻信寡仁、好斗贪欲",
            "固执顽强、偏激执拗",
            "谲诈阴谋、激进善变",
            "性燥冲动，逞强霸道",
            "愚蠢固执、好逸恶劳"};
    /**
     * Trait text for the element that parseData picks as weakest, indexed like wxStr.
     */
    String[]guoRuo=new String[]{"优柔寡断、作事挫志",
            "懦弱嫉妒、冷酷无情",
            "胆怯无谋、气量狭窄",
            "奸巧妨毒、有始无终",
            "言而无信、自利吝啬"};
    /**
     * Filled from the service JSON in parseData and passed to the share dialog by handler message
     * 4; they stay null until a result has been parsed.
     */
    private String ShareTitle,ShareDescn,ShareUrl;

    private ImageView iv_mu, iv_huo, iv_shui, iv_jin, iv_tu;//偏木、偏火、偏水、偏金、偏土文字

    /**
     * Large element icons, added in initionizeIds in the order 金, 木, 水, 火, 土 so that each index
     * matches the progress array in parseData; it stays empty until initionizeIds runs.
     */
    private List<ImageView> imageList = new ArrayList<>();
    /**
     * The RiZhu value from the JSON is matched against this array, and the matching index picks
     * the entry in centerTitleImg (centre background) and centerTitleImg2 (dialog logo), so all
     * three arrays must keep the same order.
     */
    private String[] centerTitle = {"壬", "癸", "甲", "乙", "丙", "丁","戊", "己", "庚", "辛"};

    /**
     * Drawables for the strongest element, indexed by the same element index as imageList.
     */
    private int[] qiangImage=new int[]{R.mipmap.qiangjinicon1,R.mipmap.qiangmuicon,R.mipmap.qiangshuiicon1,R.mipmap.qianghuoicon1,R.mipmap.ruotuicon1};
    /**
     * Drawables for the weakest element, indexed like imageList.
     */
    private int[] ruoImage=new int[]{R.mipmap.ruojinicon1,R.mipmap.ruomuicon1,R.mipmap.ruoshuiicon1,R.mipmap.ruohuoicon1,R.mipmap.huoqiu1};

    //五行图标
    private int[] wxImages = new int[]{R.mipmap.wx_image01, R.mipmap.wx_image02, R.mipmap.wx_image03, R.mipmap.wx_image04, R.mipmap.wx_image05};
   /**
    * Element names indexed 0 to 4, the order shared by progress, imageList and the trait arrays.
    */
   String[]wxStr=new String[]{"金", "木", "水", "火", "土"};

    /**
     * Stays null until a result with RiZhuText is parsed; a tap on the centre image shows no
     * dialog until then.
     */
    private String RiZhuText = null;

    //火
    private FiveElements Li = new FiveElements();
    //木
    private FiveElements Ren = new FiveElements();
    //金
    private FiveElements Yi = new FiveElements();
    //水
    private FiveElements Zhi = new FiveElements();
    //土
    private FiveElements Xin = new FiveElements();


    //是否正在请求数据
    private boolean isRun = false;
    /**
     * True once data is shown or is being loaded from cache; onResume starts a network fetch only
     * while it is false, so a missing network is retried when the screen comes back.
     */
    private boolean isGetData = false;
    String userInfoInputed = null;//用户信息
    /**
     * Created in initionizeIds; updata calls it too, so updata must not run before the views are
     * initialised.
     */
    PersonDBManage erdbM;//查询Db

    /**
     * Only the intent's "save" extra can turn this off, and only when a "nameInfo" chart was also
     * passed in.
     */
    private boolean saveUser = true; //是否保存到本地数据库
    /**
     * True when the current result came from the cache, so parseData does not write it back again.
     */
    private boolean isSaveCache = false;

    private int[] centerTitleImg2 = {R.mipmap.shuikui1,R.mipmap.xiaojin1, R.mipmap.muyi1,R.mipmap.jinseqiu1, R.mipmap.dinghuo1,
            R.mipmap.tuqiu1, R.mipmap.jitu1,R.mipmap.jingeng2,
            R.mipmap.jingen2, R.mipmap.xin1};
    private int[] centerTitleImg = {R.mipmap.shuikui2,R.mipmap.mujia2, R.mipmap.muyi2,R.mipmap.huobing2, R.mipmap.huoding2,
            R.mipmap.tuxu2, R.mipmap.tuji2, R.mipmap.jingeng2,R.mipmap.gengjin1,  R.mipmap.xin2};
    /**
     * Index of the last matched RiZhu in centerTitle; it keeps its old value (0 at first) when no
     * entry matches.
     */
    private int centerPostion = 0;

    //异步得到数据
    Runnable run = new Runnable() {
        // Runs on a thread started by getDataInfo. The loop body clears isRun at its end, so each
        // start makes at most one request; clearing isRun before the loop is entered skips the
        // request.
        @Override
        public void run() {
            while (isRun) {
                //异步
                String requestInfo = userInfoInputed;
                String resultStr = WebServiceData.GetTemperamentData(GreenNewTemperamentCall.this, requestInfo, "GetPowerByDevice202205", "0");
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", resultStr);
                b.putString("requestInfo", requestInfo);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);
                isRun = false;

            }
        }
    };



    /**
     * Callback handler created on the activity's main thread, so parseData and the view changes it
     * triggers run on the UI thread even when the message comes from the worker.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://异步更新
                    Bundle bundle = msg.getData();
                    String resultStr = bundle.getString("result");//查找数据
                    String requestInfo = bundle.getString("requestInfo");
                    // A result for a chart that is no longer shown is dropped.
                    if (requestInfo != null && !requestInfo.equals(userInfoInputed)) {
                        break;
                    }
                    parseData(resultStr);//解析数据
                    break;
                // Posted from initionizeIds when there is no chart yet; "activity" 0 tells Input
                // it was opened for a first entry.
                case 1://跳转到输入框

                    Intent intent = new Intent(GreenNewTemperamentCall.this, Input.class);
                    intent.putExtra("activity", 0);
                    intent.putExtra("from","测性情");
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    break;
                // Posted 50 ms after setUpViewAndData, so the views are bound after setContentView
                // has returned.
                case 3://初始化id
                    initionizeIds();
                    break;
                // Share button: ShareUtils shows a dialog built from the three share fields; the
                // progress indicator turned on in onClick is hidden here.
                case 4:
                    new ShareUtils(GreenNewTemperamentCall.this).showShareDialog(ShareTitle,ShareDescn,ShareUrl);
                    setProgressVisibility(View.GONE);
                    break;
                // Posted by onActivityResult when Input returned without a chart and none was set
                // before; isRun is cleared first so a pending request is not made.
                case 5://关闭页面

                    if (isRun) {
                        isRun = false;
                    }
                    finish();
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    /*解析返回的字符码
     *
     * */
    String guoQiangStr,guoRuoStr;
    /**
     * Parses the JSON result and fills the screen. A null or blank result only hides the progress
     * indicator and leaves isGetData unchanged. Any exception while parsing is printed and
     * swallowed, so the views set before the failing step stay updated. Each element's percentage
     * goes into progress[] at its imageList index; missing numbers become 0 and missing texts stay
     * null.
     */
    protected void parseData(String result) {
        setProgressVisibility(View.GONE);
        if (result != null && !"".equals(result.trim())) {
            // Set before parsing, so a malformed JSON body still counts as loaded and onResume
            // will not fetch it again.
            isGetData = true;
            try {
                JSONObject object = new JSONObject(result);
                //保存类型
                int userPractice = object.optInt("UserPractice");
                String PracticeLevel = object.optString("PracticeLevel");
                String PracticeLevel2=object.optString("PracticeLevel2");
                boolean Upgrade= object.optBoolean("IsUpgrade");
                // Practice level and upgrade fields in the response are passed to UserUtils along
                // with the tag "TemperamentCall".
                UserUtils.setPractice(this,userPractice,PracticeLevel,PracticeLevel2,Upgrade,"TemperamentCall");
                int qiang,ruo,i;
                int[] progress=new int[5];
                //七元分析火数据
                Li.progress = object.optInt("Li", 0);//得到进度百分比
                Li.Text = object.optString("LiText", null);//得到文字描述
                Li.DescnText = object.optString("LiDescnText", null);
                Li.PowerText = object.optString("LiPowerText", null);
                Li.ShortText = object.optString("LiShortText", null);
                // 火 goes to index 3 to match imageList and wxStr, not to the order in which the
                // elements are parsed here.
                progress[3]=Li.progress;

                tvHuo.setText(Li.progress + "%");
                am_progressbar_huo.setProgress(Li.progress);

                //七元分析木数据
                Ren.progress = object.optInt("Ren", 0);//得到进度百分比
                Ren.Text = object.optString("RenText", null);//得到文字描述
                Ren.DescnText = object.optString("RenDescnText", null);
                Ren.PowerText = object.optString("RenPowerText", null);
                Ren.ShortText = object.optString("RenShortText", null);
                progress[1]=Ren.progress;

                tvMu.setText(Ren.progress + "%");
                am_progressbar_mu.setProgress(Ren.progress);

                //七元分析金数据
                Yi.progress = object.optInt("Yi", 0);//得到进度百分比
                Yi.Text = object.optString("YiText", null);//得到文字描述
                Yi.DescnText = object.optString("YiDescnText", null);
                Yi.PowerText = object.optString("YiPowerText", null);
                Yi.ShortText = object.optString("YiShortText", null);
                progress[0]=Yi.progress;

                tvJin.setText(Yi.progress + "%");
                am_progressbar_jin.setProgress(Yi.progress);

                //七元分析水数据
                Zhi.progress = object.optInt("Zhi", 0);//得到进度百分比
                Zhi.Text = object.optString("ZhiText", null);//得到文字描述
                Zhi.DescnText = object.optString("ZhiDescnText", null);
                Zhi.PowerText = object.optString("ZhiPowerText", null);
                Zhi.ShortText = object.optString("ZhiShortText", null);
                progress[2]=Zhi.progress;

                tvShui.setText(Zhi.progress + "%");
                am_progressbar_shui.setProgress(Zhi.progress);

                //七元分析土数据
                Xin.progress = object.optInt("Xin", 0);//得到进度百分比
                Xin.Text = object.optString("XinText", null);//得到文字描述
                Xin.DescnText = object.optString("XinDescnText", null);
                Xin.PowerText = object.optString("XinPowerText", null);
                Xin.ShortText = object.optString("XinShortText", null);
                progress[4]=Xin.progress;

                tvTu.setText(Xin.progress + "%");
                am_progressbar_tu.setProgress(Xin.progress);

                //中间
                String RiZhu = object.optString("RiZhu", "");
                // Finds RiZhu among the ten stems. Example: "甲" matches j=2, so the background
                // becomes centerTitleImg[2] and the centre dialog later uses centerTitleImg2[2];
                // with no match the centre image is left as it was.
                for (int j = 0; j < centerTitle.length; j++) {
                    if (centerTitle[j].equals(RiZhu)) {
                        centerPostion = j;
                        iv_center.setBackground(getResources().getDrawable(centerTitleImg[j]));
                        break;
                    }
                }

                //中间日柱天干弹框文字
                RiZhuText = object.optString("RiZhuText", null);

                JSONArray jsonArray = object.optJSONArray("Array");
                // arrayList is replaced only when the response has a non-empty "Array"; otherwise
                // the previous list is kept.
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    arrayList = gson.fromJson(jsonArray.toString(), type);
                }
                // Single pass for the strongest and weakest index. Strict comparisons keep the
                // lowest index on ties. Example: progress {20,30,10,30,10} gives qiang=1 (木, index
                // 3 is only equal) and ruo=2 (水). If all five are equal, both are 0, and the weak
                // drawable set second replaces the strong one on the same view.
                qiang=0;ruo=0;
                for(i=1;i<5;i++){
                    if(progress[qiang]<progress[i]){
                        qiang=i;
                    }
                    if(progress[ruo]>progress[i]){
                        ruo=i;
                    }
                }
                System.out.println("最强和最弱的:"+qiang+"|"+ruo);
                // Only these two icons are made visible; getDataInfo and updata hide all of them
                // before a new result arrives.
                imageList.get(qiang).setBackground(getResources().getDrawable(qiangImage[qiang]));
                imageList.get(qiang).setVisibility(View.VISIBLE);
                imageList.get(ruo).setBackground(getResources().getDrawable(ruoImage[ruo]));
                imageList.get(ruo).setVisibility(View.VISIBLE);

                // Example: qiang=3 builds the text from wxStr[3]="火", zhongHe[3] and guoQiang[3].
                guoQiangStr="五行——"+wxStr[qiang]+",本性"+zhongHe[qiang]+",您命局五行-"+wxStr[qiang]+"过强，易有"+guoQiang[qiang]+"的行为。";
                guoRuoStr="五行——"+wxStr[ruo]+",本性"+zhongHe[ruo]+",您命局五行-"+wxStr[ruo]+"过弱，易有"+guoRuo[ruo]+"的行为。";

                ShareTitle=object.optString("ShareTitle");
                ShareDescn=object.optString("ShareDescn");
                ShareUrl=object.optString("ShareUrl");

                ViewUtls.find(this, R.id.relativeLayout).setVisibility(View.VISIBLE);
                // Caches the raw JSON under the current chart string with the time now;
                // initionizeIds and updata read this cache back before asking the network.
                if (!isSaveCache) {
                    //保存数据
                    CacheDBManage netDB = new CacheDBManage(this);
                    netDB.addCallData(userInfoInputed, result,System.currentTimeMillis());
                    netDB.closeDb();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setProgressVisibility(View.GONE);
        }
    }

    List<String> arrayList = new ArrayList<>();




    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"OpenXqc");
        setContentView(R.layout.activity_new_temperament_call_green);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();

        // A chart passed in by the caller takes priority over the stored user's chart; only then
        // is the "save" extra read.
        String userInfo = intent.getStringExtra("nameInfo");
        if (userInfo != null) {
            userInfoInputed = userInfo;
            saveUser = intent.getBooleanExtra("save", true);
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
        }

        if (UserUtils.isLanded( this)) {
            // updata stores the following day's date when a logged-in user views a different
            // chart; the dialog appears when that stored day equals today. The stored value is
            // then cleared, so the dialog is shown once.
            if(!StringUtils.isEmpty(SPUtil.getChangeEightWordTime())&&TimeUtils.getNowString(Constants.dayFormat).equals(SPUtil.getChangeEightWordTime())){

                ChangeEightWordDialog changeEightWordDialog = new ChangeEightWordDialog(GreenNewTemperamentCall.this).build();
                changeEightWordDialog.setDialogCallback(new ChangeEightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure(String string) {
                        UserUtils.putUserInfo(GreenNewTemperamentCall.this,UserUtils.getUserstring(GreenNewTemperamentCall.this));
                        updata(null);
                    }
                });
                changeEightWordDialog.show();
                SPUtil.setChangeEightWordTime("");
            }
        }
        boolean isSetBazi = SharedPreferencesUtil.getBoolean(this, "isSetBazi", false);
        // For the placeholder profile, prompt to edit the chart unless one has already been set.
        // userInfoInputed may be null here.
        if ("输入姓名|男|公历|1980|6|15|12|0|否".equals(userInfoInputed)) {
            if (!isSetBazi) {
                Constant.showBaZiEdit(this, userInfoInputed);
            }
        }

        setTitleText("性情分析");
        // Set true before the views exist, so the onResume that follows does not call getDataInfo
        // while imageList is empty and the views are still null; getDataInfo clears it when a real
        // fetch begins.
        isGetData = true;
        handler.sendEmptyMessageDelayed(3, 50);

    }
    //初始化id
    private void initionizeIds() {

        temperament_call_userInfo = (TextView) findViewById(R.id.temperament_call_userInfo);
        iv_yi = (ImageView) findViewById(R.id.iv_yi);
        iv_ren = (ImageView) findViewById(R.id.iv_ren);
        iv_zhi = (ImageView) findViewById(R.id.iv_zhi);
        iv_li = (ImageView) findViewById(R.id.iv_li);
        iv_xin = (ImageView) findViewById(R.id.iv_xin);

        am_progressbar_huo = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_huo);
        am_progressbar_jin = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_jin);
        am_progressbar_mu = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_mu);
        am_progressbar_shui = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_shui);
        am_progressbar_tu = (CustomCircleProgressBar) ViewUtls.find(this, R.id.am_progressbar_tu);


        tvHuo = (TextView) ViewUtls.find(this, R.id.tv_huo);
        tvJin = (TextView) ViewUtls.find(this, R.id.tv_jin);
        tvMu = (TextView) ViewUtls.find(this, R.id.tv_mu);
        tvShui = (TextView) ViewUtls.find(this, R.id.tv_shui);
        tvTu = (TextView) ViewUtls.find(this, R.id.tv_tu);
        iv_center = (ImageView) ViewUtls.find(this, R.id.iv_center);

        iv_mu = (ImageView) ViewUtls.find(this, R.id.iv_mu);
        iv_huo = (ImageView) ViewUtls.find(this, R.id.iv_huo);
        iv_shui = (ImageView) ViewUtls.find(this, R.id.iv_shui);
        iv_jin = (ImageView) ViewUtls.find(this, R.id.iv_jin);
        iv_tu = (ImageView) ViewUtls.find(this, R.id.iv_tu);

        iv_mu_large = (ImageView) ViewUtls.find(this, R.id.iv_mu_large);
        iv_huo_large = (ImageView) ViewUtls.find(this, R.id.iv_huo_large);
        iv_shui_large = (ImageView) ViewUtls.find(this, R.id.iv_shui_large);
        iv_jin_large = (ImageView) ViewUtls.find(this, R.id.iv_jin_large);
        iv_tu_large = (ImageView) ViewUtls.find(this, R.id.iv_tu_large);

        // The order here sets the element index used by progress, the trait arrays and the
        // strong/weak drawables in parseData; changing it changes which icon each element lights
        // up.
        imageList.add(iv_jin_large);
        imageList.add(iv_mu_large);
        imageList.add(iv_shui_large);
        imageList.add(iv_huo_large);
        imageList.add(iv_tu_large);

        //点击事件
        iv_mu.setOnClickListener(this);
        iv_shui.setOnClickListener(this);
        iv_jin.setOnClickListener(this);
        iv_huo.setOnClickListener(this);
        iv_tu.setOnClickListener(this);

        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.temperament_call_zzjp).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ImageView editImage = (ImageView) ViewUtls.find(this, R.id.activity_edit01);
        editImage.setImageResource(R.mipmap.topbj2);
        editImage.setOnClickListener(this);

        ImageView imageView = (ImageView) ViewUtls.find(this, R.id.activity_share);
        imageView.setImageResource(R.mipmap.topfx2);
        imageView.setOnClickListener(this);

        temperament_call_userInfo.setOnClickListener(this);
        iv_center.setOnClickListener(this);
        iv_yi.setOnClickListener(this);
        iv_ren.setOnClickListener(this);
        iv_zhi.setOnClickListener(this);
        iv_li.setOnClickListener(this);
        iv_xin.setOnClickListener(this);
        erdbM = new PersonDBManage(this);
        // With no chart, the user is sent to Input after 300 ms; onActivityResult then closes the
        // screen if nothing was entered.
        if (userInfoInputed == null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 300);//跳转到输入

        } else {
            if (saveUser) {
                erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 11));

            }
            temperament_call_userInfo.setText(Combine_Split_userInfo.combineToShowInText(userInfoInputed));

            CacheDBManage netDB = new CacheDBManage(this);
            String jsonString = netDB.queryCallUserinfo(userInfoInputed);
            netDB.closeDb();
            // Cache hit: the stored JSON is sent through the same what=0 path as a network result,
            // without requestInfo, and isSaveCache stops parseData from writing it again.
            if (jsonString != null) {
                isSaveCache = true;
                isGetData = true;
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", jsonString);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);
            } else {
                setProgressVisibility(View.VISIBLE);
                getDataInfo();
            }
        }

        // Falls back to the stored user info when there is no user string. s keeps everything from
        // the first '|' onward, so the name part is ignored when comparing with the placeholder
        // profile's tail.
        String str = UserUtils.getUserstring(this);
        if (StringUtils.isEmpty(str)) {
            str =UserUtils.getUserInfo(this);
        }
        String s =str.substring(str.indexOf('|'));
        // The prompt to set a chart can appear only on the first visit, because the counter is set
        // to 1 just after.
        if (SPUtil.getCharacter() < 1) {
            if ("|男|公历|1980|6|15|12|0|否".equals(s)) {
                ToEightWordDialog toEightWordDialog = new ToEightWordDialog(this).setDialogCallback(new ToEightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        EightWordActivity.start(GreenNewTemperamentCall.this,"","","",false,false,true);
                    }
                }).build();
                toEightWordDialog.show();
            }
        }
        SPUtil.setCharacter(1);

    }

    //通过web服务到网络上获取数据
    private void getDataInfo() {
        for (ImageView imageView : imageList) {
            imageView.setVisibility(View.GONE);
        }
        isGetData = false;
        isSaveCache = false;
        if (CheckNet.isNetworkConnected(this)) {
            // isRun must be true before the thread starts, or the runnable's loop exits at once
            // without a request.
            isRun = true;
            new Thread(run).start();
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenXqc");

        MobclickAgent.onResume(this);

        //再继续得到数据
        if (!isGetData) {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        switch (str) {
            case "5":

                //更新八字
                if (UserUtils.isLanded(GreenNewTemperamentCall.this)) {
                    updata(UserUtils.getUserstring(GreenNewTemperamentCall.this));
                } else {
                    updata(SPUtil.getLockUserStr());
                }
                break;

            default:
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
        // A visible detail dialog is closed first, so the first back press does not leave the
        // screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();

            if (isRun) {
                isRun = false;
            }
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
            System.gc();
        }

    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops a delayed init, input jump or close message from
        // running on a destroyed activity; clearing isRun stops a thread that has not yet entered
        // its loop.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        isRun = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    Dialog dialog = null;

    //显示详情弹框
    private void showTipsDialog(int mipmap, int iconId, String title, String subTitle, String subTitle2, String desc, int color) {
        View view = View.inflate(this, R.layout.dialog_temperament_call, null);

        ImageView iv_logo = (ImageView) ViewUtls.find(view, R.id.iv_logo);
        TextView tv_title = (TextView) ViewUtls.find(view, R.id.tv_title);
        TextView tv_sub_title = (TextView) ViewUtls.find(view, R.id.tv_sub_title);
        TextView tv_sub_title2 = (TextView) ViewUtls.find(view, R.id.tv_sub_title2);
        TextView tv_des = (TextView) ViewUtls.find(view, R.id.tv_des);

        ImageView iv = (ImageView) ViewUtls.find(view, R.id.iv);
        iv.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);


        if (iconId > 0) {
            iv.setImageResource(iconId);
        } else {
            iv.setVisibility(View.GONE);
        }

        // Lets long description text scroll inside the dialog.
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (mipmap != -1) {
            iv_logo.setBackground(getResources().getDrawable(mipmap));
        }
        if (color != -1) {
            // Example: "五行：火" splits into "五行" and "火", giving "五行：" in #333333 followed by "火" in
            // a font tag with the passed colour value. A title with nothing after the colon gets
            // no text.
            if (title.contains("：")) {
                String[] split = title.split("：");
                if (split.length > 1) {
                    tv_title.setText(Html.fromHtml("<font color='#333333'>" + split[0] + "：</font>" + "<font color='" + color + "'>" + split[1] + "</font>"));
                }
            } else {
                tv_title.setText(title);
                tv_title.setTextColor(color);
            }

        }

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
        tv_des.setText(desc);


        dialog = DialogUtils.showDialog(this, view, R.style.alert_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.temperament_call_zzjp:

                MobclickAgent.onEvent(this,"call_help");
                showCallHelpDialog();
                break;

            // The progress indicator is shown here and hidden by handler message 4 once the share
            // dialog is up.
            case R.id.activity_share:
                setProgressVisibility(View.VISIBLE);
                handler.sendEmptyMessage(4);
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            // Here Input gets "activity" 11 and returns through onActivityResult with requestCode
            // 0.
            case R.id.activity_edit01://编辑图标
            case R.id.temperament_call_userInfo:
                Intent intent = new Intent(GreenNewTemperamentCall.this, Input.class);
                intent.putExtra("activity", 11);
                intent.putExtra("from","测性情");
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.activity_return_down_anim, 0);

                break;

            case R.id.iv_li:
            case R.id.iv_huo:

                if (Li.ShortText != null) {
                    showTipsDialog(R.mipmap.binghuo1_green, R.mipmap.fire2, "五行：火", Li.PowerText, Li.DescnText, Li.ShortText,Color.parseColor("#EC4E38"));
                }
                break;

            case R.id.iv_yi:
            case R.id.iv_jin:

                if (Yi.ShortText != null) {
                    showTipsDialog(R.mipmap.xinjin1_green, R.mipmap.gold2, "五行：金", Yi.PowerText, Yi.DescnText, Yi.ShortText,Color.parseColor("#E4BF18"));
                }
                break;

            case R.id.iv_ren:
            case R.id.iv_mu:

                if (Ren.ShortText != null) {
                    showTipsDialog(R.mipmap.mujia1_green, R.mipmap.wood2, "五行：木", Ren.PowerText, Ren.DescnText, Ren.ShortText,Color.parseColor("#6AC39A"));
                }
                break;

            case R.id.iv_zhi:
            case R.id.iv_shui:

                if (Zhi.ShortText != null) {
                    showTipsDialog(R.mipmap.muqiu1_green, R.mipmap.water2, "五行：水", Zhi.PowerText, Zhi.DescnText, Zhi.ShortText,Color.parseColor("#5E8AD7"));
                }
                break;

            case R.id.iv_xin:
            case R.id.iv_tu:

                if (Xin.ShortText != null) {
                    showTipsDialog(R.mipmap.rongtu1_green, R.mipmap.soil2, "五行：土", Xin.PowerText, Xin.DescnText, Xin.ShortText,Color.parseColor("#998469"));
                }
                break;
            case R.id.iv_center://中间的图片

                // The logo comes from centerTitleImg2 at the position matched in parseData, so it
                // matches the centre image.
                if (RiZhuText != null) {
                    int img = -1;
                    if (centerPostion != -1) {
                        img = centerTitleImg2[centerPostion];
                    }
                    showTipsDialog(img, -1, "日柱天干", "", "", RiZhuText,Color.parseColor("#5E8AD7"));
                }
                break;
        }

    }
    //显示帮助说明页面
    private void showCallHelpDialog() {
        Intent intent = new Intent(this, DescriptionActivity.class);
        intent.putExtra("type",4);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
    /*处理返回值*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {//更新八字
            MobclickAgent.onEvent(this,"call_setBazi");
            boolean change = data.getBooleanExtra("change", false);
            if (change) {//八字变了
                updata(null);
            } else {
                if (userInfoInputed == null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    handler.sendMessageDelayed(msg, 200);//关闭页面

                }
            }
        }
    }

    /**
     * Switches to a new chart: the given string, or the stored user info when null (which is also
     * saved as a person). It then shows the chart text and loads it the same way as initionizeIds,
     * so it needs the views to be bound.
     */
    public void updata(String userStr) {
        if (userStr != null) {
            userInfoInputed = userStr;
        } else {
            userInfoInputed = UserUtils.getUserInfo(this);
            erdbM.addPerson(ResolveString.baZiResolve(userInfoInputed, 1));
        }

        if (UserUtils.isLanded( this)) {
            // Setting the stored day to one 86400000 ms step after today makes setUpViewAndData
            // show the change-chart dialog on the next day's visit; viewing the account's own
            // chart clears it instead.
            if(!UserUtils.getUserstring(this).equals(userInfoInputed)){
                SPUtil.setChangeEightWordTime(TimeUtils.getString(TimeUtils.getNowString(Constants.dayFormat), Constants.dayFormat, 1, 86400000));
            }else{
                SPUtil.setChangeEightWordTime("");
            }

        }
        temperament_call_userInfo.setText(Combine_Split_userInfo.combineToShowInText(userInfoInputed));

        CacheDBManage netDB = new CacheDBManage(this);
        String jsonString = netDB.queryCallUserinfo(userInfoInputed);

        netDB.closeDb();
        if (jsonString != null) {
            // Old strong/weak icons are hidden here because this path does not go through
            // getDataInfo, which would otherwise hide them.
            for (ImageView imageView : imageList) {
                imageView.setVisibility(View.GONE);
            }
            isSaveCache = true;
            isGetData = true;
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", jsonString);
            msg.setData(b);
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            setProgressVisibility(View.VISIBLE);
            getDataInfo();
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the event. Tag
     * 6 with a non-empty message switches to that chart string.
     */
    @Subscribe
    public void onEvent(EventMessage messageEvent) {
        if (messageEvent.getTag() == 6) {
            if(!StringUtils.isEmpty(messageEvent.getMessage())){
                updata(messageEvent.getMessage());

            }

        }
    }

}
