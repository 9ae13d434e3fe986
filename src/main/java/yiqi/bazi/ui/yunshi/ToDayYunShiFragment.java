/*
 * Shows one day's fortune for a family member. On view creation it reads the member string, day
 * offset and open type from the arguments, binds the layout, starts a looping cloud animation and
 * sends a SOAP request on a background thread. That thread hands the reply to a main-thread
 * Handler, whose parseData fills in the score, week trend, good and bad lists, three index bars,
 * lucky color, number, direction and food. parseData also stores share text and the share URL in
 * static fields of YunShiActivity. The no-network, null-reply, failed-parse and successful paths
 * all end by sending a hideProgress URI to the host activity, which must implement
 * OnFragmentInteractionListener.
 */
package yiqi.bazi.ui.yunshi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.ksoap2.serialization.SoapObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.common.TrendView;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.monthshipping.MonthShippingInput;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.Device;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;

public class ToDayYunShiFragment extends Fragment  implements View.OnClickListener {
    /**
     * Argument keys: param1 carries the member string, param2 the day offset and param3 the open
     * type, written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Sent to the server as userString, replaced by UpfamilyUserString, and joined with the
     * reply's RiZhu value when the listener is notified.
     */
    private String familyUserString;
    private TextView yunShi_score,today_date;
    private ImageView cloud_img;
    private ImageView month_yunshi;
    private TextView yunShi_content,yunShi_yi,yunShi_ji;

    private TrendView mTrendView;
    private ProgressBar progressBar1,progressBar2,progressBar3;
    private TextView progressBar_value1,progressBar_value2,progressBar_value3;
    /**
     * Each holds an index from the reply multiplied by 20 and truncated, used as both progress and
     * percent text.
     */
    private int loveValue,BusinessValue,HealthValue;
    private TextView yunShi_love,yunShi_cause,yunShi_health,yunShi_color,yunShi_colorText;
    private TextView yunShi_number,yunShi_numberText,yunShi_direction,yunShi_directionText,yunShi_food,yunShi_foodText;
    private Button open_calendar;
    private LinearLayout tomorrow_yunshi;

    private GifImageView juanzhou_image;
    /**
     * Volatile because the main thread writes it in getTodayLuckByDevice and onDestroy, while the
     * request thread reads it.
     */
    private volatile boolean isRun;
    private ObjectAnimator animator;
    /**
     * Day offset passed to the server as dateDiff; together with openType it also decides whether
     * the tomorrow link is shown.
     */
    private int dateDiff = 0;
    private int openType = 0;
    /**
     * Seven label ids whose positions match the entries of the reply's WeekInfoList, the same
     * length as the scores array in parseData.
     */
    private int[] trendName = {R.id.trend_item_name01,R.id.trend_item_name02,R.id.trend_item_name03, R.id.trend_item_name04,R.id.trend_item_name05,R.id.trend_item_name06,R.id.trend_item_name07};

    private OnFragmentInteractionListener mListener;
    private String MonthLuckUrl;

    public ToDayYunShiFragment() {
        // Required empty public constructor
    }
    /**
     * Values go into the argument Bundle rather than fields, so they survive the fragment being
     * recreated and are read back in onCreate.
     */
    public static final Fragment newInstance(String param1,int param2,int param3) {
        Fragment fragment = new ToDayYunShiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when the public constructor is used directly, the member string
        // stays null and both ints stay 0.
        if (getArguments() != null) {
            familyUserString = getArguments().getString(ARG_PARAM1);
            dateDiff = getArguments().getInt(ARG_PARAM2);
            openType = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.to_day_yun_shi,null);
        viewInfo(view);
        // The request runs every time the view is created, so a view rebuilt from the back stack
        // reloads its data.
        getTodayLuckByDevice();
        return view;
    }
    private void viewInfo(View view){
        // The share button is looked up in the activity's layout, not this fragment's, so the host
        // must contain activity_share; its clicks are routed to this fragment's onClick.
        ImageView shareView = (ImageView)getActivity().findViewById(R.id.activity_share);
        yunShi_score = (TextView)view.findViewById(R.id.yunShi_score);
        today_date = (TextView)view.findViewById(R.id.today_date);
        mTrendView = (TrendView)view.findViewById(R.id.trend_view);
        month_yunshi = (ImageView)view.findViewById(R.id.month_yunshi);
        ((View) month_yunshi.getParent()).setVisibility(View.GONE); // the icon with its word
        cloud_img = (ImageView)view.findViewById(R.id.cloud_img);
        yunShi_content = (TextView)view.findViewById(R.id.yunShi_content);
        yunShi_yi = (TextView)view.findViewById(R.id.yunShi_yi);
        yunShi_ji = (TextView)view.findViewById(R.id.yunShi_ji);
        progressBar1 = (ProgressBar)view.findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar)view.findViewById(R.id.progressBar2);
        progressBar3 = (ProgressBar)view.findViewById(R.id.progressBar3);
        progressBar_value1 = (TextView)view.findViewById(R.id.progressBar_value1);
        progressBar_value2 = (TextView)view.findViewById(R.id.progressBar_value2);
        progressBar_value3 = (TextView)view.findViewById(R.id.progressBar_value3);
        yunShi_love = (TextView)view.findViewById(R.id.yunShi_love);
        yunShi_cause = (TextView)view.findViewById(R.id.yunShi_cause);
        yunShi_health = (TextView)view.findViewById(R.id.yunShi_health);
        yunShi_color = (TextView)view.findViewById(R.id.yunShi_color);
        yunShi_colorText = (TextView)view.findViewById(R.id.yunShi_colorText);
        yunShi_number = (TextView)view.findViewById(R.id.yunShi_number);
        yunShi_numberText = (TextView)view.findViewById(R.id.yunShi_numberText);
        yunShi_direction = (TextView)view.findViewById(R.id.yunShi_direction);
        yunShi_directionText = (TextView)view.findViewById(R.id.yunShi_directionText);
        yunShi_food = (TextView)view.findViewById(R.id.yunShi_food);
        yunShi_foodText = (TextView)view.findViewById(R.id.yunShi_foodText);
        juanzhou_image=(GifImageView)view.findViewById(R.id.juanzhou_image);
        open_calendar = (Button)view.findViewById(R.id.open_calendar);
        tomorrow_yunshi = (LinearLayout)view.findViewById(R.id.tomorrow_yunshi);
        juanzhou_image.setVisibility(View.GONE);
        // The tomorrow link shows only when dateDiff is zero or negative and openType is non-zero;
        // for example dateDiff 1 hides it, and so does openType 0 whatever the offset.
        if(dateDiff<=0 && openType!=0) {
            tomorrow_yunshi.setVisibility(View.VISIBLE);
        }else {
            tomorrow_yunshi.setVisibility(View.GONE);
            System.out.println("View.GONE----------------------->>tomorrow_yunshi");
        }
        // The ad banner depends on flags in shared preferences; its image is downloaded into the
        // images directory under the fixed name gif1, replacing any earlier file.
        if(SharedPreferencesUtil.getBoolean(getActivity(),"daily_ad_show",false)) {
            final String adImage=SharedPreferencesUtil.getString(getActivity(),"daily_ad_image");
            final String DailyAdUrl=SharedPreferencesUtil.getString(getActivity(),"daily_ad_url");
            File juanzhou=getImageDir(getActivity());
            juanzhou_image.setVisibility(View.VISIBLE);
            // The download is asynchronous, so the view is visible but empty until it succeeds; if
            // the download fails the view stays empty.
            displayImage(adImage,new File(juanzhou,"gif1"),juanzhou_image);
            juanzhou_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    MobclickAgent.onEvent(getActivity(),"toDayOpenH5");
                    Intent intent=new Intent(getActivity(),WebViewActivity.class);
                    intent.putExtra("url_str",DailyAdUrl);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                }
            });
        }

        // Started here for each new view and cancelled in onDestroyView.
        setObectAnimator();
        shareView.setOnClickListener(this);
        open_calendar.setOnClickListener(this);
        month_yunshi.setOnClickListener(this);
        tomorrow_yunshi.setOnClickListener(this);

    }

    /**
     * Keeps the current dateDiff and starts a new request thread; the views must already be bound,
     * since the reply is written into them. Replies are applied in the order they arrive.
     */
    public void UpfamilyUserString(String familyUserString){
        this.familyUserString = familyUserString;
        getTodayLuckByDevice();
    }

    private void setObectAnimator(){
        // Moves the cloud from one screen width to the right to one screen width to the left, so
        // it crosses the whole screen in each 30-second pass and then restarts.
        animator = ObjectAnimator.ofFloat(cloud_img, "translationX",Device.getWidth(getActivity()),-Device.getWidth(getActivity()));
        animator.setDuration(30000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount( ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_edit01:
                MobclickAgent.onEvent(getActivity(),"MyHuangLi_edit");
                Intent intent = new Intent(getActivity(), MydataEdit.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent,0);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.activity_return01:
                getActivity().onBackPressed();
                break;
            case R.id.month_yunshi:
                Intent intent2 = new Intent(getActivity(), MonthShippingInput.class);
                intent2.putExtra("userString",familyUserString);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.open_calendar:
                startActivity(new Intent(getActivity(), DiaryActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tomorrow_yunshi:
                Intent intent3 = new Intent(getActivity(), TomorrowYunShiActivity.class);
                intent3.putExtra("UserString", familyUserString);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.activity_share:
                // The share data comes from static fields that parseData fills, so before the
                // first successful reply DailyLuckUrl is null and a toast is shown instead.
                if(YunShiActivity.DailyLuckUrl != null){
                    new ShareUtils(getActivity()).showShareDialog(YunShiActivity.shareTitle, YunShiActivity.shareText, YunShiActivity.DailyLuckUrl);
                }else{
                    Toast.makeText(getActivity(), "没有加载到分享内容", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**-----------------------------------------接口请求，以及数据解析-------------------------------------------------**/
    private void getTodayLuckByDevice(){
        // Without a connection no thread starts, and the host is told to hide its progress right
        // away.
        if (CheckNet.isNetworkConnected(getActivity())) {
            //获取参数
            Map<String, Object> params = new HashMap<>();
            params.put("userString", familyUserString);
            params.put("dateDiff", dateDiff);
            params.put("deviceId", HttpUtilBySofeIOS.getDeviceId(getActivity()));
            params.put("memberId", HttpUtilBySofeIOS.getMemberId(getActivity()));
            // The source value is always the string "1"; the other parameters come from the member
            // string, offset and device helpers.
            params.put("source","1");
            params.put("version",HttpUtilBySofeIOS.getVersion(getActivity()));
            // Set before the thread starts, so a thread created after onDestroy would still run
            // its request.
            isRun = true;
            new Thread(new TodayLuckByDeviceRun(params)).start();
        }else {
            Toast.makeText(getActivity(),"没有可用的网络连接，请检查网络设置",Toast.LENGTH_SHORT).show();
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));//隐藏Progress
        }
    }
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment; handleMessage therefore runs where the views may be touched.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what equal to 1 carry a reply; the request thread posts no other
            // kind.
            if (msg.what ==1){
                SoapObject soapObject = (SoapObject)msg.obj;
                parseData(soapObject);
            }
        }
    };

    /**
     * A non-static inner class, so it holds a reference to this fragment while the request runs.
     */
    class TodayLuckByDeviceRun implements Runnable{
        Map<String,Object> params;
        TodayLuckByDeviceRun(Map<String,Object> params){
            this.params = params;
        }
        @Override
        public void run() {
            // The body runs at most once, if isRun is still set. If onDestroy clears isRun
            // before this check, the request is skipped. Once GetData has started, its result is
            // still posted.
            if (isRun){
                SoapObject soapObject = HttpUtilBySofeIOS.GetData("GetTodayLuckByDevice201707",params);
                Message message = myHandler.obtainMessage();
                message.obj = soapObject;
                message.what = 1;
                myHandler.sendMessage(message);
            }
        }
    }

    private void parseData(SoapObject soapObject){
        // A null reply means the request produced nothing; progress is hidden and no view is
        // changed.
        if (soapObject == null){
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));//隐藏Progress
            return;
        }
        try {
            System.out.println("今日运势: "+soapObject.toString());
            // Posted before any field is read, so subscribers are notified even when the parsing
            // below later fails.
            EventBus.getDefault().post("yiqi.bazi.UP_Wishing_Tree_TaskList");

            String name = soapObject.getProperty("Name").toString();
            String score = soapObject.getProperty("Score").toString();
            String LuckStr = soapObject.getProperty("LuckStr").toString();
            String userString = soapObject.getProperty("RiZhu").toString();

            //往家庭成员Fragment传递完整userString
            onButtonPressed(Uri.parse(familyUserString+"::"+userString));

            yunShi_score.setText(score);
            // A score of 40 or more gets the first background, and 39 or less the second. A score
            // that is not an integer throws, and the catch skips every field after this one.
            if (Integer.parseInt(score)>=40){
                yunShi_score.setBackgroundResource(R.mipmap.fenshu_bg1);
            }else {
                yunShi_score.setBackgroundResource(R.mipmap.fenshu_bg2);
            }
            // The eight leading spaces indent the first line of the text.
            yunShi_content.setText("        "+LuckStr);
            String GongLiString = soapObject.getProperty("GongLiString").toString();
            String NongLiString = soapObject.getProperty("NongLiString").toString();
            String WeekName = soapObject.getProperty("WeekName").toString();
            today_date.setText(GongLiString+"  "+WeekName);
            // The scores array has seven slots, so WeekInfoList is expected to hold at most seven
            // entries; each entry gives one score and one label.
            SoapObject WeekInfoList = (SoapObject) soapObject.getProperty("WeekInfoList");
            int[] scores = new int[7];
            for (int i = 0; i < WeekInfoList.getPropertyCount(); i++) {
                SoapObject so = (SoapObject) WeekInfoList.getProperty(i);
                scores[i] = Integer.parseInt(so.getProperty("Score").toString());
                // The trend labels are looked up in the activity, not in this fragment's view.
                TextView TrendView = (TextView) getActivity().findViewById(trendName[i]);
                TrendView.setText(so.getProperty("WeekName").toString());
            }
            //设置走势图数据
            setWeekScores(scores);
            SoapObject Goods = (SoapObject) soapObject.getProperty("Goods");
            StringBuffer goodsStr = new StringBuffer();
            // Every item is followed by the separator, and the one trailing separator is cut off
            // below; for example A and B give "A、B、" and then "A、B", while an empty list leaves an
            // empty string.
            for (int i = 0; i < Goods.getPropertyCount(); i++) {
                String goodStr = Goods.getProperty(i).toString();
                goodsStr.append(goodStr + "、");
            }
            String yi = goodsStr.toString();
            if (yi.length() > 0) {
                yi = yi.substring(0, yi.length() - 1);
            }
            yunShi_yi.setText(yi);
            SoapObject Bads = (SoapObject) soapObject.getProperty("Bads");
            StringBuffer badStr = new StringBuffer();
            // Same joining rule as the good list, applied to the bad items.
            for (int i = 0; i < Bads.getPropertyCount(); i++) {
                String bad = Bads.getProperty(i).toString();
                badStr.append(bad + "、");
            }
            String ji = badStr.toString();
            if (ji.length() > 0) {
                ji = ji.substring(0, ji.length()-1);
            }
            yunShi_ji.setText(ji);
            String LoveIndex = soapObject.getProperty("LoveIndex").toString();
            String LoveIndexStr = soapObject.getProperty("LoveIndexStr").toString();
            String BusinessIndex = soapObject.getProperty("BusinessIndex").toString();
            String BusinessIndexStr = soapObject.getProperty("BusinessIndexStr").toString();
            String HealthIndex = soapObject.getProperty("HealthIndex").toString();
            String HealthIndexStr = soapObject.getProperty("HealthIndexStr").toString();

            // Neither URL is checked; a missing property throws and ends the parse here.
            MonthLuckUrl = soapObject.getProperty("MonthLuckUrl").toString();
            YunShiActivity.DailyLuckUrl = soapObject.getProperty("DailyLuckUrl").toString();

            // Multiplied by 20 and truncated toward zero; for example "3.6" gives 72.0 and then
            // 72, while "3.66" gives 73.2 and then 73.
            loveValue = (int)(Float.parseFloat(LoveIndex)*20);
            progressBar1.setProgress(loveValue);
            progressBar_value1.setText(loveValue+ "%");
            yunShi_love.setText(LoveIndexStr);

            BusinessValue = (int)(Float.parseFloat(BusinessIndex)*20);
            progressBar2.setProgress(BusinessValue);
            progressBar_value2.setText(BusinessValue + "%");
            yunShi_cause.setText(BusinessIndexStr);

            HealthValue = (int)(Float.parseFloat(HealthIndex)*20);
            progressBar3.setProgress(HealthValue);
            progressBar_value3.setText(HealthValue+ "%");
            yunShi_health.setText(HealthIndexStr);

            String GoodColor = soapObject.getProperty("GoodColor").toString();
            yunShi_color.setText(GoodColor);
            yunShi_colorText.setText("今天适合穿戴" + GoodColor + "的衣服、鞋子、首饰，可提升个人形象和整日运势\n");

            String GoodNumber = soapObject.getProperty("GoodNumber").toString();
            // The int result of Constant.ChineseToArabic is what the number view shows, while the
            // share text at the end uses the raw GoodNumber string.
            int goodNumber =  Constant.ChineseToArabic(GoodNumber);
            yunShi_number.setText(goodNumber+"");
            yunShi_numberText.setText("在购买彩票、选择出行路线、座位、比赛号码等方面，不妨选择转运数字“" + goodNumber + "”，可有力扭转运势。");

            String WealthPosition = soapObject.getProperty("WealthPosition").toString();
            String WealthPositionLine = WealthPosition;
            // Separators become line breaks for the narrow direction view; the longer sentence
            // below keeps the original text.
            if (WealthPosition.contains("、")){
                WealthPositionLine = WealthPosition.replaceAll("、","\n");
            }
            yunShi_direction.setText(WealthPositionLine);
            yunShi_directionText.setText("打麻将、打扑克等比赛活动上选择"+ WealthPosition + "方向的座位可扭转运势。开会饭局等坐在" + WealthPosition + "方向有利于事情顺利开展。办公场所的植物、摆设等放在" + WealthPosition + "方向也能提升运势。");

            SoapObject GoodFood = (SoapObject) soapObject.getProperty("GoodFood");
            StringBuffer foodNew = new StringBuffer();
            StringBuffer foodLineNew = new StringBuffer();
            // One pass builds two strings, one joined with line breaks for the column view and one
            // joined with "、" for the sentence. Both separators are a single character, so each
            // trailing one is removed with length minus one.
            for (int i = 0; i < GoodFood.getPropertyCount(); i++) {
                String good = GoodFood.getProperty(i).toString();
                foodLineNew.append(good+"\n");//竖排显示
                foodNew.append(good + "、");
            }
            String food1 = foodLineNew.toString();
            if (food1.length() > 0) {
                food1 = food1.substring(0, food1.length()-1);
            }
            String food = foodNew.toString();
            if (food.length() > 0) {
                food = food.substring(0, food.length()-1);
            }
            yunShi_food.setText(food1);
            yunShi_foodText.setText("人的幸运值会影响一个人的健康，同样健康也是影响运气的因素之一。三餐适当的吃"+food+"，吃对食物不仅可以扭转运势，还对身体健康大有裨益。 ");

            String practice = soapObject.getProperty("UserPractice").toString();
            String practiceLevel = soapObject.getProperty("PracticeLevel").toString();
            String PracticeLevel2 = soapObject.getProperty("PracticeLevel2").toString();
            String IsUpgrade = soapObject.getProperty("IsUpgrade").toString();
            // A practice value that is not an integer throws here, while parseBoolean gives false
            // for any text other than "true" in any case.
            int practice_int = Integer.parseInt(practice);
            boolean IsUpgrade_b=Boolean.parseBoolean(IsUpgrade);
            UserUtils.setPractice(getActivity(),practice_int,practiceLevel,PracticeLevel2,IsUpgrade_b,"ToDayYunShiFragment");

            // 分享问候语
            YunShiActivity.shareTitle = name+"的今日运势";
            YunShiActivity.shareText = name + "的今日运势" + score + "分，吉祥色" + GoodColor + "，幸运数是" + GoodNumber + "，转运方位" + WealthPosition + "，一起看看吧~";
        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits outside the try, so progress is hidden after both a full parse and a caught
        // exception.
        onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));//隐藏Progress
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    private int getPaddingLeftWidth(int value) {
        int paddingLeftWidth = 0;
        int width = progressBar1.getWidth();
        int singWidth = width / 100;
        paddingLeftWidth = singWidth*(value/2);
        return paddingLeftWidth;
    }

    private void setWeekScores(int[] scores) {
        mTrendView.setTrendNumber(scores);
    }

    //加载gif图
    public void displayImage(String url,final File file,final GifImageView gifImageView) {
        HttpUtils http = new HttpUtils();
        http.download(url,file.getAbsolutePath(),new RequestCallBack<File>(){

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<File> arg0) {
                try {
                    GifDrawable gifFromFile = new GifDrawable(arg0.result.getAbsolutePath());
                    gifImageView.setImageDrawable(gifFromFile);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    //判断外部存储是否可用，不可用时使用内部文件目录
    public File getFilesDir(Context context, String name) {
        if(isSdCardExist()){
            File file=context.getExternalFilesDir(name);
            return file;
        }
        return context.getFilesDir();
    }
    //本地图片目录
    public File getImageDir(Context context){
        return getFilesDir(context, "images");
    }
    //判断磁盘是否可用
    public boolean isSdCardExist(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // The animation repeats without end and targets a view that is being torn down, so it is
        // cancelled here, and setObectAnimator builds a new one when the view is created again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops a request thread that has not yet reached its isRun check.
        isRun = false;
        super.onDestroy();
    }

    /**-----------------------------------------用于和其他Fragment通信-------------------------------------------------**/
    public void onButtonPressed(Uri uri) {
        // Calls are dropped until onAttach has stored the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; any other host makes attaching throw.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
        }
    }
}
