/*
 * Collects feedback text and sends it to the server on a background thread; the reply comes back
 * to the main-thread `myHandler` as message 1 and is parsed by `parseData`. The intent extras
 * choose the mode: with openType 1 the given text is shown read-only with no submit button, and
 * addType picks the title, the hint and the "Bug" or "Advise" tag. On a successful submit it
 * closes itself and sets flags on FeedbackList. A second flow opens the app market to rate the
 * app, times how long the user stays away, and after more than 20 seconds reports a growth action
 * whose reply arrives as message 2 and updates the user's practice values.
 */
package yiqi.bazi.ui.appbusiness;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 功能描述：意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in setUpViewAndData.
     */
    public final static String OPEN_TYPE="openType";
    public final static String ADD_TYPE="addType";
    public final static String FEEDBACK_CONTENT="feedback_content";
    /**
     * Read from OPEN_TYPE and 0 when the extra is absent.
     */
    private int openType;//0正常打开 1列表打开
    private int addType;//0 问题反馈 1 提个好建议

    private EditText feedback_content;
    private Button feedback_submit;
    /**
     * True from the moment a submit starts until the worker thread has posted its result; while it
     * is true, further taps on submit are ignored.
     */
    private boolean isRun;

    /**
     * Preset text from FEEDBACK_CONTENT, shown only when openType is 1.
     */
    private String content;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        MobclickAgent.onEvent(this, "OpenFeedbackActivity");
        setTitleContent("意见反馈", 8, 0);
        //初始化数据
        openType= getIntent().getIntExtra(OPEN_TYPE,0);
        addType= getIntent().getIntExtra(ADD_TYPE,0);
        content=getIntent().getStringExtra(FEEDBACK_CONTENT);
        //初始化内容
        viewInfo();
    }

    /**
     * 初始化界面
     */
    private void viewInfo(){
        //返回按钮
        ImageView activity_return = (ImageView)findViewById(R.id.activity_return01);
        ImageView activity_share = (ImageView)findViewById(R.id.activity_share);
        activity_share.setImageResource(R.mipmap.tigehaojianyi_kefu);
        //反馈内容
        feedback_content = (EditText)findViewById(R.id.feedback_content);
        //反馈按钮
        feedback_submit = (Button)findViewById(R.id.feedback_submit);
        // In list mode the text can be read but not edited or sent, and the customer-service
        // button is hidden.
        if(openType==1){
            feedback_content.setText(content);
            feedback_content.setEnabled(false);
            feedback_submit.setVisibility(View.GONE);
            activity_share.setVisibility(View.GONE);

        }else {
            activity_share.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_share_word)).setText("客服");
        }
        // Any addType other than 0 is treated as a suggestion.
        if(addType==0){
            setTitleText("问题反馈");
            feedback_content.setHint("您在使用易奇八字软件过程中，发现有问题或者不适宜的地方，请及时反馈给我们，我们将尽快为您解决。如需联系客服，可点击右上角，客服人员将在线为您解答。");
        }else {
            setTitleText("提个好建议");
            feedback_content.setHint("感谢您使用易奇八字软件，在使用过程中，如果您对产品很有想法，可以告诉我们。您的建议会进入产品需求池，我们将好好珍惜进行研讨，未来的迭代版本将有您一份功劳。");
        }
        //返回按钮监听
        activity_return.setOnClickListener(this);
        //反馈按钮监听
        feedback_submit.setOnClickListener(this);
        activity_share.setOnClickListener(this);
        //隐藏进度
        setProgressVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.feedback_submit:
                if (!isRun) {
                    // The server tag follows addType: 0 sends "Bug" and anything else sends
                    // "Advise".
                    verification(addType==0?"Bug":"Advise");
                }
                break;
            case R.id.activity_share:
		        Constant.opeKefu(this);
                break;
        }
    }
    /**
     * 校验并提交反馈
     * @param type 问题类别标签
     */
    private void verification(String type) {
        String str=feedback_content.getText().toString();
        // Text made only of whitespace is rejected; the trim is used only for this check, so the
        // text is sent untrimmed.
        if(str==null || "".equals(str.trim())){
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }else {
            if (CheckNet.isNetworkConnected(this)) {
                /*"memberId" "identifi" "content" "source"*/
                List<NameValuePair> params = new ArrayList<>();
                // The device id is sent twice, under "identifi" and under "deviceId".
                params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));
                params.add(new BasicNameValuePair("identifi", SharedWebServerData.getDeviceId(this)));
                params.add(new BasicNameValuePair("content", str));
                params.add(new BasicNameValuePair("source", "1"));
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));
                params.add(new BasicNameValuePair("appName", SharedWebServerData.getFRName(this)));
                params.add(new BasicNameValuePair("fr", SharedWebServerData.getMarket(this)));
                params.add(new BasicNameValuePair("type", type));
                // Set before the thread starts so that a second tap during the request is ignored.
                isRun = true;
                setProgressVisibility(View.VISIBLE);
                new Thread(new FeedBackAddRun(params)).start();
            } else {
                Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**反馈提交进程*/
    class FeedBackAddRun implements Runnable{
    List<NameValuePair> params;
    FeedBackAddRun(List<NameValuePair> params){
        this.params=params;
    }
    @Override
    public void run() {
        // The body runs once, because it clears isRun at the end; if isRun is already false when
        // the thread starts, nothing is sent.
        while (isRun) {
        //提交反馈
            String str = SharedWebServerData.GetIosWebData("FeedBackAdd201901", params);
        //创建消息
        Message msg = myHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("result", str);
        msg.setData(bundle);
        //设置处理码
        msg.what = 1;
        myHandler.sendMessage(msg);
        isRun=false;
        }
    }
}
    /**处理handler消息*/
    Handler myHandler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        //处理消息
        switch (msg.what){
            case 1:
                //用户信息
                Bundle data = msg.getData();
                //获取网络信息
                String string = data.getString("result");
                //解析数据
                parseData(string);
                break;
            case 2:
                //用户信息
                Bundle data2 = msg.getData();
                //获取网络信息
                String string2 = data2.getString("result");
                //解析数据
                growUpParse(string2);
                break;
        }

    }
};
    /**解析服务器返回的数据*/
private void parseData(final String result) {
    // A null reply only hides the progress indicator and shows no message.
    if(result == null){
        setProgressVisibility(View.GONE);
        return;
    }
    try {
        //将返回的XML数据转JSon 以便解析
        String info = SharedWebServerData.splitXMLToJSon(result);
        JSONObject object = new JSONObject(info);
        // A reply without Status gives 0 and counts as a failure; only 1 counts as success.
        int code = object.optInt("Status",0);
        if(code==1){
            feedback_content.setText("");
            onBackPressed();
            // Sets the static flags on FeedbackList after leaving this screen.
            FeedbackList.isGetData=true;
            FeedbackList.isShowDialog=true;
        }else {
            Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
        }
        setProgressVisibility(View.GONE);
    }catch (Exception e){
        e.printStackTrace();
        Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
        setProgressVisibility(View.GONE);
    }
}

    /**
     * 提交反馈成功后显示的弹窗
     */
    private void showSuccessDisolg(){
        // Builds a success dialog with three exits: the icon only closes it, the underlined text
        // also leaves the screen, and the button opens the market rating flow.
        View success_view = getLayoutInflater().inflate(R.layout.feedback_success_dialog, null);
        ImageView close_icon= (ImageView) success_view.findViewById(R.id.close_icon);
        TextView close_text  = (TextView)success_view.findViewById(R.id.close_text);
        Button dialog_but= (Button) success_view.findViewById(R.id.dialog_but);

        close_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        close_text.getPaint().setAntiAlias(true);

        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(success_view);
        dialog.show();

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定返回上级菜单
                dialog.dismiss();
                onBackPressed();
            }
        });

        dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSore();
            }
        });

    }
    /***评价界面*/
    private boolean isOpenAppMarket = false;//是否打开了应用市场
    /**
     * Records the time before launching the market, so onStart can measure how long the user
     * stayed away.
     */
    private void showSore() {
        //评价功能
        try {
            isOpenAppMarket = true;
            //记录打开商店的时间
            OpenTime = System.currentTimeMillis();
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent it = new Intent(
                    Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(it, 0);
        } catch (Exception e) {
            // If no market app handles the intent, the flag is reset so that returning to the
            // screen does not start a growth action.
            isOpenAppMarket = false;
            Toast.makeText(this, "您的手机上没有安装应用市场 !",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**好评加成进度*/
    class GrowUpActionRun implements Runnable{
        @Override
        public void run() {
            // Runs its body once per start for the same reason as the submit loop, because
            // GrowUpIs is cleared at the end.
            while (GrowUpIs) {
                //获取上传结果
                String str = SharedWebServerData.GrowUpAction(FeedbackActivity.this, "APP好评", "","");
                //创建消息
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", str);
                msg.setData(bundle);
                //设置处理码
                msg.what = 2;
                myHandler.sendMessage(msg);
                GrowUpIs=false;
            }
        }
    }
    /**
     * Set true just before the growth-action thread starts and cleared by that thread.
     */
    private boolean GrowUpIs=false;
    /*** 加成回调*/
    private void growUpParse(final String result){
        // Only Status 1 updates the stored practice data; any other status or a parse error
        // changes nothing.
        try {
            String info = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject=new JSONObject(info);
            int status=jsonObject.optInt("Status");
            if(status==1){
                UserUtils.setPractice(FeedbackActivity.this,
                        jsonObject.optInt("UserPractice"),
                        jsonObject.optString("PracticeLevel"),
                        jsonObject.optString("PracticeLevel2"),
                        jsonObject.optBoolean("IsUpgrade"),
                        "FeedbackActivity");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Wall-clock milliseconds when the market was opened; 0 until showSore runs.
     */
    private long OpenTime=0;
    /***微加成*/
    private void GrowUpAction() {
        // Without a network connection the growth action is skipped with no message.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun growUpActionRun = new GrowUpActionRun();
            new Thread(growUpActionRun).start();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFeedbackActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //处理结束
        MobclickAgent.onPageEnd("OpenFeedbackActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //判断是不是从打开应用市场开始计时的
        if(isOpenAppMarket && OpenTime>0) {
            isOpenAppMarket = false;

            long oTime = System.currentTimeMillis() - this.OpenTime;
            System.out.println("时间差："+oTime);
            if (oTime > (1000 * 20)) {//点赞动作
                GrowUpAction();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Clearing isRun stops a submit thread that has not yet begun its loop; a request already
        // in progress still posts its result.
        isRun=false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after the base back handling, and finish is then called
        // explicitly.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
