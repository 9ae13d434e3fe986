/*
 * Shows a daily fortune screen for the signed-in user, built from one server response. onCreate
 * loads the member id and the pipe-separated user string from preferences and binds the views, and
 * on the very first visit it shows a dialog echoing the stored birth data. onResume starts a
 * background request through getDataInfo until one load has succeeded; the worker thread posts the
 * raw reply to myHandler, which runs parseData on the UI thread to fill the date, score card and
 * lucky-item sections. Two feedback buttons share one stored timestamp, so only one click across
 * both counts per calendar day.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.LoveKitWebServer;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 每日运势
 */
public class HuangLi extends Activity {

    private TextView huangLi_score,huangLi_score_text, huangLi_nongli, huangLi_gongli, huangLi_jiqi, huangLi_jibai; // 分数 标题 日期 吉凶
    private TextView huangLi_title_wake, huangLi_good_color, huangLi_good_number;// 提醒 吉祥色 吉祥数字
    private TextView huangLi_good_food, huangLi_good_yi, huangLi_good_ji;// 吉祥食物 宜 忌
    private TextView huangLi_good_direction;// 吉祥方位
    private ImageView huangli_return, huangli_share, huangli_edit;// 返回 分享 编辑节点
    private RelativeLayout huangLi_lyout01, huangLi_score_layout;
    /**
     * Read by nothing in this class; the preferences actually used are held in share.
     */
    SharedPreferences UserInformation;

    private SharedPreferences share;
    /**
     * Read from UserUtils in onCreate and again in onActivityResult, then passed unchanged into
     * each request.
     */
    private String MemberId;
    /**
     * Pipe-separated user record; showSetBazi expects at least seven fields, with field 6 an index
     * into Constant.dizhis.
     */
    private String Userstring;
    /**
     * Set only after parseData handles a non-null reply, even one whose Success flag is false, so
     * onResume stops refetching from then on; a null reply leaves it false and the next resume
     * retries.
     */
    private boolean isGetData = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.huangli);


        // Records the open event; onResume and onPause pair the page-start and page-end calls for
        // the same page name.
        MobclickAgent.onEvent(this, "OpenMryc");
        share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        MemberId = UserUtils.getMemberId(this);
        Userstring = share.getString("Userstring", "");

        setView();



        //是否是第一次点进此界面
        SharedPreferences sharedPreferences =getSharedPreferences("HuangLi",Context.MODE_PRIVATE);
        boolean isBazi =sharedPreferences.getBoolean("isBazi",false);
        if (isBazi==false){
            // The flag is saved before showSetBazi runs, so the dialog is attempted at most once
            // per install even when the user string cannot be parsed.
            sharedPreferences.edit().putBoolean("isBazi",true).commit();
            showSetBazi();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("OpenMryc");
        MobclickAgent.onResume(this);

        // Repeated resumes after a successful load, such as returning from another screen, do not
        // send another request.
        if (!isGetData) {
            getDataInfo();
        }
    }

    private LinearLayout huagli_great, huagli_wuyong;
    private ImageView huagli_great_img, huagli_wuyong_img;

    private void setView() {
        huangli_return = (ImageView) findViewById(R.id.huangli_return);
        huangli_share = (ImageView) findViewById(R.id.huangli_share);
        huangli_edit = (ImageView) findViewById(R.id.huangli_edit);

        huangLi_lyout01 = (RelativeLayout) findViewById(R.id.huangLi_lyout01);
        huangLi_score_layout =(RelativeLayout)findViewById(R.id.huangLi_score_layout);
        huangLi_score = (TextView) findViewById(R.id.huangLi_score);
        huangLi_score_text =(TextView)findViewById(R.id.huangLi_score_text);

        huangLi_gongli = (TextView) findViewById(R.id.huangLi_gongli);
        huangLi_nongli = (TextView) findViewById(R.id.huangLi_nongli);
        huangLi_jiqi = (TextView) findViewById(R.id.huangLi_jiqi);
        huangLi_jibai = (TextView) findViewById(R.id.huangLi_jibai);
        huangLi_title_wake = (TextView) findViewById(R.id.huangLi_title_wake);

        huangLi_good_color = (TextView) findViewById(R.id.huangLi_good_color);
        huangLi_good_number = (TextView) findViewById(R.id.huangLi_good_number);
        huangLi_good_food = (TextView) findViewById(R.id.huangLi_good_food);
        huangLi_good_yi = (TextView) findViewById(R.id.huangLi_good_yi);
        huangLi_good_ji = (TextView) findViewById(R.id.huangLi_good_ji);
        huangLi_good_direction = (TextView) findViewById(R.id.huangLi_good_direction);


        huagli_great = (LinearLayout) findViewById(R.id.huagli_great);
        huagli_wuyong = (LinearLayout) findViewById(R.id.huagli_wuyong);

        huagli_great_img = (ImageView) findViewById(R.id.huagli_great_img);
        huagli_wuyong_img = (ImageView) findViewById(R.id.huagli_wuyong_img);


        // A single listener instance serves all five views and dispatches on the view id.
        ButtonOnckick bt = new ButtonOnckick();
        huangli_return.setOnClickListener(bt);
        huangli_share.setOnClickListener(bt);
        huangli_edit.setOnClickListener(bt);
        huagli_great.setOnClickListener(bt);
        huagli_wuyong.setOnClickListener(bt);

    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread and may touch views posted from the worker thread.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 服务器返回结果
                case 0:
                    Bundle data = msg.getData();
                    String mTodayLuck = data.getString("result");
                    parseData(mTodayLuck);
                    break;

                // Message 10 starts a fresh request in the same way onResume does.
                case 10:
                    getDataInfo();
                    break;

            }
        }
    };

    private void getDataInfo() {

        // The activity field stays untouched; only the copy sent in this request is rewritten.
        String userString = Userstring;
        // If any of these four marker characters appears, everything before the first '|' is
        // replaced by the fixed prefix and the remaining fields are kept, e.g. "X?|1|2" becomes
        // "未输入|1|2".
        if (Userstring.contains("～")||Userstring.contains("\ufffd")||Userstring.contains("~")||Userstring.contains("?")) {
            /** 表示要进行未输入八字 **/

            int a = Userstring.indexOf("|");
            String temp = Userstring.substring(a);
            userString = "未输入" + temp;
        }

        if (CheckNet.isNetworkConnected(this)) {

            GetDailyLuckTwo getDailyLuckTwo = new GetDailyLuckTwo(MemberId,userString);
            // The web call blocks, so it runs on its own thread; the waiting dialog shown next is
            // dismissed by parseData once the reply arrives.
            new Thread(getDailyLuckTwo).start();

            WaitingDialog.show(HuangLi.this);

        } else {
            Toast.makeText(HuangLi.this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 服务器运势返回
     *
     */
    class GetDailyLuckTwo implements Runnable {

        /**
         * These fields shadow the activity's fields of the same names, so a request keeps the
         * values it was built with even if onActivityResult later reloads the activity's values.
         */
        private String MemberId, Userstring;

        GetDailyLuckTwo(String MemberId, String Userstring) {
            this.Userstring = Userstring;
            this.MemberId = MemberId;

        }

        @Override
        public void run() {

            // The result may be null; it is forwarded as is and parseData treats null as a failed
            // load.
            String result = LoveKitWebServer.func_GetTodayLuck_V1_9(MemberId,Userstring);
            Message msg = myHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 0;
            myHandler.sendMessage(msg);

        }

    }

    protected void parseData(String result) {

        // Only the dialog is closed here; isGetData stays false so the data is requested again on
        // the next resume.
        if (result == null) {
            WaitingDialog.dismiss();
            return;
        }

        try{
            JSONObject object = new JSONObject(result);

            // A missing or non-boolean Success field reads as false, leaving every view unchanged
            // while the dialog still closes.
            boolean binSuccess = object.optBoolean("Success");

            if(binSuccess){
                String term = object.optString("Term","");
                huangLi_jiqi.setText(term);

                boolean showFight = object.optBoolean("ShowFight", false);
                int fight = object.optInt("Fight", 0);

                // The beat-percentage line is written only when the server asks for it, e.g. Fight
                // 72 gives "您今天超越72%用户".
                if(showFight)
                {
                    huangLi_jibai.setText("您今天超越"+fight+"%用户");
                }

                // If a section is absent, optJSONObject returns null and the setter throws
                // NullPointerException; the generic catch below absorbs it, so later sections stay
                // unfilled but the dialog still closes.
                JSONObject jsonDayInfo = object.optJSONObject("DayInfo");
                setDayInfo(jsonDayInfo);

                JSONObject jsonDayLuck =object.optJSONObject("DayLucky");
                setDayLucky(jsonDayLuck);

                JSONObject jsonRedirection = object.optJSONObject("Redirection");
                setRedirection(jsonRedirection);

            }

        }catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after both success and caught exceptions, so the waiting dialog never stays open
        // after a non-null reply.
        WaitingDialog.dismiss();
        isGetData = true;
    }

    /**
     * 获取农历、公历日期
     * @param jsonObject
     * */
    private void setDayInfo(JSONObject jsonObject){
        // optString gives an empty string when the key is missing, which clears the text view.
        String nongLiDescn = jsonObject.optString("NongLiDescn");
        String gongLiDescn = jsonObject.optString("GongLiDescn");
        if(nongLiDescn!=null)
        {
            huangLi_nongli.setText(nongLiDescn);
        }
        if(gongLiDescn!=null)
        {
            huangLi_gongli.setText(gongLiDescn);
        }
    }

    /**
     * 设置运势卡部分内容
     * @param jsonObject
     * */
    private void setDayLucky(JSONObject jsonObject){
        String jiehuo = jsonObject.optString("KaYunJieHuo");
        // A missing or non-numeric score reads as 0 and falls into the lowest band.
        int sorce = jsonObject.optInt("Sorce");// 读取分数
        // The bands are below 40, 40–69 and 70 or above.
        if (sorce < 40) {
            // Each band sets the same four views with its own colour and drawable; e.g. a score of
            // 55 selects Text08, ViewBg02 and bg_search_normal31.
            huangLi_score.setTextColor(getResources().getColor(R.color.Text07));
            huangLi_score_text.setTextColor(getResources().getColor(R.color.Text07));
            huangLi_lyout01.setBackgroundColor(getResources().getColor(R.color.ViewBg01));
            huangLi_score_layout.setBackgroundResource(R.drawable.bg_search_normal29);
        } else if (sorce >= 40 && sorce < 70) {
            huangLi_score.setTextColor(getResources().getColor(R.color.Text08));
            huangLi_score_text.setTextColor(getResources().getColor(R.color.Text08));
            huangLi_lyout01.setBackgroundColor(getResources().getColor(R.color.ViewBg02));
            huangLi_score_layout.setBackgroundResource(R.drawable.bg_search_normal31);
        } else if (sorce >= 70) {
            huangLi_score.setTextColor(getResources().getColor(R.color.Text09));
            huangLi_score_text.setTextColor(getResources().getColor(R.color.Text09));
            huangLi_lyout01.setBackgroundColor(getResources().getColor(R.color.ViewBg03));
            huangLi_score_layout.setBackgroundResource(R.drawable.bg_search_normal32);
        }

        // Concatenating with an empty string turns the int into text, since setText(int) would
        // treat it as a resource id.
        huangLi_score.setText(sorce + "");
        if(jiehuo!=null){
            // The leading spaces indent the first line of the reminder paragraph.
            huangLi_title_wake.setText("        "+jiehuo);
        }
    }

    /**
     * 设置方位信息
     * @param jsonObject 方位JsonObject
     * */
    private void setRedirection(JSONObject jsonObject){
        String color = jsonObject.optString("Color");
        String number = jsonObject.optString("Number");
        String food = jsonObject.optString("Food");
        // The server's "Xi" key fills the yi (favourable) view, while "Ji" fills the unfavourable
        // one.
        String yi = jsonObject.optString("Xi");
        String ji = jsonObject.optString("Ji");
        String position = jsonObject.optString("Position");
        jsonObject.optString("QiFu");

        huangLi_good_color.setText(color);
        huangLi_good_number.setText(number);
        huangLi_good_food.setText(food);
        huangLi_good_yi.setText(yi);
        huangLi_good_ji.setText(ji);
        huangLi_good_direction.setText(position);
    }



    class ButtonOnckick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.huangli_return:
                    onBackPressed();

                    break;


                case R.id.huagli_great:
                    MobclickAgent.onEvent(HuangLi.this, "huangLi_great");
                    SharedPreferences speredPreferences =getSharedPreferences("greatDate",Context.MODE_PRIVATE);
                    long lastTime = speredPreferences.getLong("time",0);
                    long currentTime =System.currentTimeMillis();
                    // Both buttons read and write the same "time" key in "greatDate", so a click
                    // on either one blocks both until the calendar date changes; the default 0
                    // formats to a date in 1970, so the first click always counts.
                    if (isTime(currentTime,lastTime)==false){
                        speredPreferences.edit().putLong("time",currentTime).commit();
                        // The highlighted icon is set only on a counted click and is not restored
                        // when the screen is opened again later that day.
                        huagli_great_img.setBackgroundResource(R.mipmap.great_icon);
                        Toast.makeText(HuangLi.this,"为自己今天的努力加一分",Toast.LENGTH_LONG).show();
                    }

                    break;

                case R.id.huagli_wuyong:
                    MobclickAgent.onEvent(HuangLi.this, "huangLi_wuyong");
                    SharedPreferences speredPreferences22 =getSharedPreferences("greatDate",Context.MODE_PRIVATE);
                    long lastTime22 = speredPreferences22.getLong("time",0);
                    long currentTime22 =System.currentTimeMillis();
                    if (isTime(currentTime22,lastTime22)==false){
                        speredPreferences22.edit().putLong("time",currentTime22).commit();
                        huagli_wuyong_img.setBackgroundResource(R.mipmap.wuyong_icon);
                        Toast.makeText(HuangLi.this, "我们会更加努力的", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }

    }

    private void showSetBazi() {

        // The pipe is escaped because split takes a regular expression and a bare "|" would split
        // between every character.
        String bazistring[] = Userstring.split("\\|");
        if (bazistring.length < 7) {
            return;
        }

        String part1 = bazistring[0].toString();
        String part2 = bazistring[1].toString();
        String part3 = bazistring[2];
        String year = bazistring[3];
        String month = bazistring[4];
        String day = bazistring[5];
        String shengri;
        try {
            // Example: "a|b|c|1990|5|12|3" yields "a b c 1990年5月12日" followed by
            // Constant.dizhis[3] and "时"; a non-numeric or out-of-range field 6 throws a
            // RuntimeException, and then no dialog appears.
            shengri = part1+" "+part2+" "+part3+" "+year+"年"+month+"月"+day+"日"+Constant.dizhis[Integer.parseInt(bazistring[6])]+"时";
        } catch (RuntimeException e) {
            return;
        }


            new AlertDialog.Builder(HuangLi.this)
                    .setMessage("每日运势内容为个人八字精准定制得来，目前八字为：" + shengri + "再次确认")
                    .setTitle("提示")
                    .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton("确认", null).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the member id and user string from preferences and fetches again,
        // regardless of isGetData.
        if (resultCode==1){
            System.out.println("修改内容---------------------");
            share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
            MemberId = UserUtils.getMemberId(this);
            Userstring = share.getString("Userstring", "");
            getDataInfo();
        }
    }

    //判断时间戳转换的时间是否是同一天
    private boolean isTime(long currentTime,long lastTime){
        // Formatting both timestamps as year-month-day in the default time zone compares calendar
        // dates rather than elapsed time, so 23:59 and 00:01 the next day count as different days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String timeC = simpleDateFormat.format(currentTime);
        String timeL =simpleDateFormat.format(lastTime);
        if (timeC.equals(timeL)){
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenMryc");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called right after the activity finishes so its exit uses the right-slide animations
        // instead of the default transition.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();

        System.gc();
    }

}
