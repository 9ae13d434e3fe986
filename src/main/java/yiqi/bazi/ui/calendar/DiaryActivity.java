/*
 * Edits the diary entry for one day: it fills in the Gregorian date, weekday and lunar date,
 * fetches any saved text from the web service on a pool thread, and saves changed text when the
 * user leaves. The main-thread handler ties the steps together: message 20, posted shortly after
 * the views are found, loads the date and starts the fetch, and message 3 carries the reply back
 * for parsing. diaryContent holds the text last loaded from the server and is the baseline for
 * deciding whether leaving must save. Saving writes the entry to the local database and starts
 * SaveDiaryService with the same data.
 */
package yiqi.bazi.ui.calendar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.service.SaveDiaryService;
import yiqi.bazi.utils.CalendarDealer;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class DiaryActivity extends BaseActivity implements View.OnClickListener {

    private ImageView open_calendar;
    private ImageView activity_return;
    private EditText diray_input;
    /**
     * Server id of the entry; 0 until the intent supplies one or a fetched reply sets it, and
     * passed on unchanged to SaveDiaryService.
     */
    private int DiaryId=0;
    public static final String OPEN_TYPE="open_type";
    public static final String DIARY_DATE="diary_date";
    public static final String DIARY_ID="diary_Id";
    /**
     * 1 opens the entry for the date and id in the intent; any other value, including the default
     * 0, opens today's entry.
     */
    private int open_type;

    private TextView diary_date_view;
    private TextView diary_week;
    private TextView diary_nongli;
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenDiaryActivity");
        setContentView(R.layout.activity_diary);
        setTitleVisibility(View.GONE);
        open_type=getIntent().getIntExtra(OPEN_TYPE,0);
        setViewInfo();
    }
    /**
     * Set on the first calendar-button tap so repeated taps do nothing; it stays set until the
     * activity resumes again.
     */
    private boolean isOpen;

    @Override
    protected void onResume() {
        super.onResume();
        isOpen=false;
        MobclickAgent.onPageStart( "OpenDiaryActivity");
        MobclickAgent.onResume(this);
    }

    private void setViewInfo() {

            activity_return = (ImageView) ViewUtls.find(this, R.id.activity_return);
            open_calendar = (ImageView) ViewUtls.find(this, R.id.open_calendar);
            diray_input = (EditText) ViewUtls.find(this, R.id.diray_input);
            diary_date_view = (TextView) ViewUtls.find(this, R.id.diary_date);
            diary_week = (TextView) ViewUtls.find(this, R.id.diary_week);
            diary_nongli = (TextView) ViewUtls.find(this, R.id.diary_nongli);
            activity_return.setOnClickListener(this);
            open_calendar.setOnClickListener(this);
            // The load is deferred by 20 ms through message 20 rather than run inline, so it runs
            // on the main thread after this method and setUpViewAndData have returned.
            handler.sendEmptyMessageDelayed(20,20);


    }

    private String diaryDate;

    private void getConentData() {
        try {

            Calendar calendar=Calendar.getInstance();
            // Existing entries come with their date as yyyy-MM-dd text, and the calendar button is
            // hidden for them. A date that fails to parse ends in the catch below, leaving the
            // labels unset and skipping the fetch.
            if (open_type==1){
                open_calendar.setVisibility(View.GONE);
                DiaryId=getIntent().getIntExtra(DIARY_ID,0);
                String str=getIntent().getStringExtra(DIARY_DATE);
                diaryDate=str;

                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                calendar=Calendar.getInstance();
                calendar.setTime(format.parse(str));
            }else {
                diaryDate=TimeUtil.getToDate();
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // Elements 1 and 2 of the result are shown as the lunar month and day.
            long[] date = CalendarDealer.calElement(year,month,day);
            String str_show=month+"月"+day+"日";
            diary_date_view.setText(str_show);
            LunarCalendar lunarCalendar=new LunarCalendar();
            diary_week.setText(lunarCalendar.getWeek(weekDay));
            diary_nongli.setText("农历" + date[1] + "月" + date[2]+"日 ");
            DiaryContentGet(DiaryId,diaryDate);
        } catch (ParseException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
                switch (v.getId()){
                    case R.id.activity_return:
                            String contentDiary = diray_input.getText().toString();
                            // A change is non-empty text that differs from the loaded baseline; if
                            // no reply has set diaryContent it is still null, so any non-empty
                            // text counts as changed.
                            if (contentDiary != null && contentDiary.length() > 0&&!contentDiary.equals(diaryContent)) {
                                pustDiarySaveServer(contentDiary,diaryDate,0);
                            } else {
                               onBackPressed();
                            }
                        break;
                    case R.id.open_calendar:
                        // With unchanged text the calendar opens directly; otherwise the save
                        // routine opens it after saving, through type 1.
                        if (!isOpen){
                            isOpen=true;
                            String contentDiary1 = diray_input.getText().toString();
                            if (contentDiary1 != null && contentDiary1.length() > 0&&!contentDiary1.equals(diaryContent)) {
                                pustDiarySaveServer(contentDiary1,diaryDate,1);
                            } else {
                                startActivity(new Intent(this, CalendarActivity.class));
                                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                            }

                        }
                        break;
                }

    }

    private String diaryContent;

    /**
     * Sends the entry id, date and the device and account fields to the DiaryContentGet call on
     * the thread pool; offline it only shows a toast and hides the progress view.
     */
    private void DiaryContentGet(int DiaryId, String diaryDate) {

        if (CheckNet.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", "" + DiaryId));
            params.add(new BasicNameValuePair("diaryDate", diaryDate));
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));
            params.add(new BasicNameValuePair("source", "1"));
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
            // Kept in a field so onDestroy can cancel it.
            getRun = new DiaryContentGetRun(params);
            ThreadPoolManager.getsInstance().execute(getRun);
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            setProgressVisibility(View.GONE);
        }

         }
        private DiaryContentGetRun getRun;
    class DiaryContentGetRun implements Runnable {
        List<NameValuePair> params;
        DiaryContentGetRun(List<NameValuePair> params) {
            this.params = params;
        }
        @Override
        public void run() {
            // Runs off the main thread; the raw reply, which may be null, travels back in the
            // message bundle under result with what 3.
            String str=SharedWebServerData.GetIosWebData("DiaryContentGet",params);
            Message message = new Message();
            Bundle bundle=new Bundle();
            bundle.putString("result",str);
            message.setData(bundle);
            message.what=3;
            handler.sendMessage(message);
        }
    }
    /**
     * Created without a looper argument while the activity is constructed on the main thread, so
     * messages posted from the pool thread are handled on the main thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 20:
                    getConentData();
                    break;
                case 3:
                    String result=msg.getData().getString("result");
                    getContentParseData(result);
                    break;
            }
        }
    };

    private void getContentParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply is converted from XML to JSON first; any failure here is printed, and the
            // progress view is still hidden by the finally block.
            String infoResultjson = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("内容： " + infoResultjson);
            JSONObject infoResult = new JSONObject(infoResultjson);
            int Status = infoResult.optInt("Status");
            // Only Status 1 updates the state: the server's DiaryId and DiaryDate replace the
            // current ones, and the content is taken only when IsWrite is true, with an empty
            // string as fallback so later comparisons have a baseline.
            if (Status == 1) {
                boolean IsWrite = infoResult.optBoolean("IsWrite");
                DiaryId=infoResult.optInt("DiaryId");
                if (IsWrite) {
                     diaryContent = infoResult.optString("Content");
                }
                if (diaryContent==null){
                    diaryContent="";
                }
                diaryDate = infoResult.optString("DiaryDate");
                diray_input.setText(diaryContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * type 0 leaves the screen and sets Constant.upDiary, type 1 opens CalendarActivity; in both
     * cases the local database row for the date is written first and SaveDiaryService is started
     * after navigating. Offline nothing is saved and the user stays on the screen.
     */
    private void pustDiarySaveServer(String diaryContent,String diaryDate,int type) {
        if (CheckNet.isNetworkConnected(this)) {
            HuangLiDBManage huangLiDBManage=new HuangLiDBManage(this);
            huangLiDBManage.upDiary(TimeUtil.getRiQi(diaryDate),1,diaryContent);
            huangLiDBManage.closeDb();
            if (type==0){
                Constant.upDiary=true;
                    onBackPressed();
                 }else {
                 startActivity(new Intent(this, CalendarActivity.class));
                 overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
             }
            Intent intent = new Intent(this, SaveDiaryService.class);
            intent.putExtra("content", diaryContent);
            intent.putExtra("diaryDate", diaryDate);
            intent.putExtra("type", type);
            intent.putExtra("DiaryId", DiaryId);
            startService(intent);

        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenDiaryActivity");
        MobclickAgent.onPause(DiaryActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same save-or-leave rule as the return button and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String contentDiary = diray_input.getText().toString();
            // The key event is consumed here after saving or leaving.
            if (contentDiary != null && contentDiary.length() > 0&&!contentDiary.equals(diaryContent)) {
                pustDiarySaveServer(contentDiary,diaryDate,0);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRun!=null){
            // Asks the pool to cancel the fetch task if one was started.
            ThreadPoolManager.getsInstance().cancel(getRun);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Request code 1: on grant the views are set up again, which also reposts message
                // 20 and reloads the entry; on denial the screen closes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功

                    setViewInfo();
                } else {
                    Toast.makeText(this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                    this.onBackPressed();

                }
                return;
            }


        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {  //设置返回
            // On Android 11 and above, request 1 checks all-files storage access; below that
            // version nothing happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {    //判断是否Android 11及以上
                if (Environment.isExternalStorageManager()) {
                    //获取到权限后所要进行的操作
                    setViewInfo();
                } else {
                    Toast.makeText(this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                    this.onBackPressed();
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The right-slide transition replaces the default exit animation, and finish is called
        // afterwards as well.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }
}
