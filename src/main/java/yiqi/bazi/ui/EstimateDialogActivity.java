/*
 * Shows a dialog-style screen that reveals its dialog after a short delay. From there the user can
 * send a choice back to the calling screen as a result code, open another screen, or ask for a
 * recommended expert in one of four categories. Choosing a category records its index, service id
 * and page counter. A pooled worker thread then calls the GetRecommendExpert web method and posts
 * the raw response back through the handler, whose parseData fills the expert card on the main
 * thread. onClick and parseData share the page counter onFlag and the count FlagAllCount, which
 * let the switch button step through recommendations and wrap back to the first.
 */
package yiqi.bazi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.ui.character.CharacterActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class EstimateDialogActivity extends selnovio.com.mylibrary.BaseActivity implements View.OnClickListener{

    /**
     * Key of the int extra read in setUpViewAndData. A value above 0 gives help_but1 the label
     * "我要切换新版"; 0, or a missing extra, gives it the other label.
     */
    public static final String OPEN_TYPE="open_type";
    private ImageView close_icon;//关闭按钮
    private GifImageView icon_gif;//请稍后..动画
    private int open_type;//打开类型；
    private LinearLayout dialog_layout,help_layout,expert_layout,yiwen_layout;//对话框布局，帮助布局,推荐专家布局
    private TextView help_but1,help_but2,help_but3,help_but4,help_but5,help_but6,
            expert_but1,expert_but2,expert_but3,expert_but4,expert_but5;//帮助，专家测试按钮；
    private TextView expert_name,expert_OrderCount,expert_Price,expert_content;//显示用户信息，名字，购买数量，价格，内容；
    private Button switch_but,open_expert;//切换专家，打开专家个人主页按钮；
    /**
     * onFlag is the 1-based page sent as "flag" on the next request. FlagAllCount is the page
     * count the server last reported. onServiceId is the service id of the chosen category, and
     * expertType is an index into expertTypes.
     */
    private int onFlag,FlagAllCount,onServiceId,expertType;//当前服务类型几级服务，最大服务数量，当前服务id,
    /**
     * Order matters: expert_but1..4 set expertType to 0..3, which picks the label used both in the
     * card text and in the serviceName extra.
     */
    private String[] expertTypes={"婚恋感情","事业工作","财运旺衰","命运详批"};
    private int ExpertId;//专家id;
    private String ExpertName;//专家名字；
    private DisplayImageOptions options;
    private RelativeLayout expert_icon_layout;//专家图片布局；
    private ImageView expert_icon;//专家图片；
    /**
     * Created while the activity is constructed on the main thread, so messages are handled on the
     * main looper. Message 1 reveals the dialog, message 2 carries the worker's response under
     * "result", and other codes are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    dialog_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    String result=msg.getData().getString("result");
                    parseData(result);
                    break;
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_estimate_dialog);
        setTitleVisibility(View.GONE);
        // Defaults to 0 when the launching intent has no such extra.
        open_type=getIntent().getIntExtra(OPEN_TYPE,0);

        viewInfo();
    }

    private void viewInfo() {
        close_icon= (ImageView) ViewUtls.find(this,R.id.close_icon);
        icon_gif= (GifImageView) ViewUtls.find(this,R.id.icon_gif);
        dialog_layout= (LinearLayout) ViewUtls.find(this,R.id.dialog_layout);
        help_layout= (LinearLayout) ViewUtls.find(this,R.id.help_layout);
        expert_layout= (LinearLayout) ViewUtls.find(this,R.id.expert_layout);

        help_but1= (TextView) ViewUtls.find(this,R.id.help_but1);
        help_but2= (TextView) ViewUtls.find(this,R.id.help_but2);
        help_but3= (TextView) ViewUtls.find(this,R.id.help_but3);
        help_but4= (TextView) ViewUtls.find(this,R.id.help_but4);
        help_but5= (TextView) ViewUtls.find(this,R.id.help_but5);
        help_but6= (TextView) ViewUtls.find(this,R.id.help_but6);

        expert_but1= (TextView) ViewUtls.find(this,R.id.expert_but1);
        expert_but2= (TextView) ViewUtls.find(this,R.id.expert_but2);
        expert_but3= (TextView) ViewUtls.find(this,R.id.expert_but3);
        expert_but4= (TextView) ViewUtls.find(this,R.id.expert_but4);
        expert_but5= (TextView) ViewUtls.find(this,R.id.expert_but5);

        expert_name= (TextView) ViewUtls.find(this,R.id.expert_name);
        expert_OrderCount= (TextView) ViewUtls.find(this,R.id.expert_OrderCount);
        expert_Price= (TextView) ViewUtls.find(this,R.id.expert_Price);
        expert_content= (TextView) ViewUtls.find(this,R.id.expert_content);

        switch_but= (Button) ViewUtls.find(this,R.id.switch_but);
        open_expert= (Button) ViewUtls.find(this,R.id.open_expert);

        expert_icon_layout= (RelativeLayout) ViewUtls.find(this,R.id.expert_icon_layout);
        expert_icon= (ImageView) ViewUtls.find(this,R.id.expert_icon);

        //添加下划线
        SpannableString spannableString = new SpannableString("手滑点错了 退下吧");
        // The underline spans the whole text, from index 0 to its length, and the same span text
        // is shown on both dismiss buttons.
        spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        help_but5.setText(spannableString);
        expert_but5.setText(spannableString);


        yiwen_layout= (LinearLayout) ViewUtls.find(this,R.id.yiwen_layout);

        close_icon.setOnClickListener(this);
        help_but1.setOnClickListener(this);
        help_but2.setOnClickListener(this);
        help_but3.setOnClickListener(this);
        help_but4.setOnClickListener(this);
        help_but5.setOnClickListener(this);
        help_but6.setOnClickListener(this);

        expert_but1.setOnClickListener(this);
        expert_but2.setOnClickListener(this);
        expert_but3.setOnClickListener(this);
        expert_but4.setOnClickListener(this);
        expert_but5.setOnClickListener(this);

        switch_but.setOnClickListener(this);
        open_expert.setOnClickListener(this);
        //动画
        handler.sendEmptyMessageDelayed(1,1300);
        setProgressVisibility(View.GONE);

        //帮助
        if (open_type>0){
            help_but1.setText("我要切换新版");
        }else{
            help_but1.setText("我要切换旧版(适用专家级用户)");
        }
        // The same placeholder image is shown while loading, for an empty URL and on failure.
        // Loaded images are cached in memory and on disk.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ex_icon_coffe)
                .showImageForEmptyUri(R.mipmap.ex_icon_coffe)
                .showImageOnFail(R.mipmap.ex_icon_coffe)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    @Override
    public void onClick(View v) {
        // help_but1..3 return result codes 11, 12 and 13 and close the screen. help_but4 replaces
        // the help list with the category list. Each category button resets paging to 1 and shows
        // the card area before its response arrives.
        switch (v.getId()){
            case R.id.close_icon:
                onBackPressed();
                break;
            case R.id.help_but1:
                // The result is set before closing so that the caller's result callback receives
                // this code together with the launching intent.
                setResult(11,getIntent());
                onBackPressed();
                break;
            case R.id.help_but2:
                setResult(12,getIntent());
                onBackPressed();
                break;
            case R.id.help_but3:
                setResult(13,getIntent());
                onBackPressed();
                break;
            case R.id.help_but4:
                help_layout.setVisibility(View.GONE);
                expert_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.help_but5:
                onBackPressed();
                break;
            case R.id.help_but6:
                startActivity(new Intent(EstimateDialogActivity.this,CharacterActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Example: expertType 0 labels the card "婚恋感情", and service id 43 with flag 1 go out
            // as the first request. A successful parseData then raises onFlag to 2.
            case R.id.expert_but1:
                expertType=0;
                onFlag=1;
                onServiceId=43;
                GetRecommendExpert(43,1);
                expert_layout.setVisibility(View.GONE);
                yiwen_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.expert_but2:
                expertType=1;
                onFlag=1;
                onServiceId=77;
                GetRecommendExpert(77,1);
                expert_layout.setVisibility(View.GONE);
                yiwen_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.expert_but3:
                expertType=2;
                onFlag=1;
                onServiceId=60;
                GetRecommendExpert(60,1);
                expert_layout.setVisibility(View.GONE);
                yiwen_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.expert_but4:
                expertType=3;
                onFlag=1;
                onServiceId=47;
                GetRecommendExpert(47,1);
                expert_layout.setVisibility(View.GONE);
                yiwen_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.expert_but5:
                onBackPressed();
                break;
            case R.id.switch_but:
                // Wraps paging. With FlagAllCount 3, presses request flags 2 and 3, after which
                // onFlag reaches 4, exceeds 3 and resets to 1. If the last parse failed, onFlag
                // was not raised, so the same flag is requested again.
                if (onFlag>FlagAllCount){
                    onFlag=1;
                }
                GetRecommendExpert(onServiceId,onFlag);
                break;
            case R.id.open_expert:
                // Passes the id and name from the last parsed response (0 and null before any
                // response) with the current category's service id and label. constationType is
                // fixed at -1.
                Intent intent=new Intent(this, ExpertHomeActivity.class);
                intent.putExtra("ExpertId",ExpertId);
                intent.putExtra("serviceId",onServiceId);
                intent.putExtra("serviceName",expertTypes[expertType]);
                intent.putExtra("expertName", ExpertName);
                intent.putExtra("constationType",-1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Runs on a pool thread: makes the blocking web call and hands the result, possibly null, to
     * the handler as message 2, so view updates happen on the main thread.
     */
    class GetRecommendExpertRun implements Runnable{

        List<NameValuePair> params;

        GetRecommendExpertRun(List<NameValuePair> params){
            this.params=params;
        }

        @Override
        public void run() {
            String result= SharedWebServerData.GetIosWebData("GetRecommendExpert",params);
            Message msg=new Message();
            Bundle data=new Bundle();
            data.putString("result",result);
            msg.setData(data);
            msg.what=2;
            handler.sendMessage(msg);
        }
    }
    /**
     * Holds only the most recently submitted task. Earlier tasks still run, and their responses
     * are still parsed when they arrive.
     */
    private GetRecommendExpertRun run;

    private void GetRecommendExpert(int servceId,int flag)
    {
        // When offline, a toast is shown and nothing else changes: no request is made, no progress
        // is shown and the paging state is kept.
        if (CheckNet.isNetworkConnected(this)) {//先检查网络
            List<NameValuePair> params=new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("serviceId",""+servceId));
            params.add(new BasicNameValuePair("flag",""+flag));
            // The progress shown here is hidden again by parseData on every path.
            setProgressVisibility(View.VISIBLE);
            run=new GetRecommendExpertRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();

        }
    }

    //解析数据；
    private void parseData(String result){
        // A null response only hides the progress; the card and onFlag keep their previous values.
        if (result==null){
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The response is converted to JSON text before parsing. Any exception here or in
            // JSONObject skips all view updates and the onFlag increment.
            String json= SharedWebServerData.splitXMLToJSon(result);
            System.out.println("老师推荐接口: "+json);
            JSONObject jsonObject=new JSONObject(json);
            // optInt and optString fall back when a key is absent: ExpertId becomes 0,
            // FlagAllCount becomes 1 and the strings become "".
            ExpertId=jsonObject.optInt("ExpertId",0);
            ExpertName=jsonObject.optString("ExpertName");
            String expertStar=jsonObject.optString("ExpertStar");
            String OrderCount=jsonObject.optString("OrderCount");
            String Price=jsonObject.optString("Price");
            String GodPecent=jsonObject.optString("GodPecent");
            String ExpertShowImg=jsonObject.optString("ExpertShowImg");
            FlagAllCount=jsonObject.optInt("FlagAllCount",1);
            //加载图片；
            ImageLoader.getInstance().displayImage(ExpertShowImg,expert_icon,options);
            expert_name.setText(ExpertName);
            // Example: OrderCount "120" and GodPecent "98%" give "120人付款 好评率  98%".
            expert_OrderCount.setText(OrderCount+"人付款"+" "+"好评率"+"  "+GodPecent);
            expert_Price.setText("¥"+Price+"元");
            expert_content.setText(ExpertName+"，这是我们的"+expertStar+"级"+expertTypes[expertType]+"专家老师,Ta会为您进行全面的"+expertTypes[expertType]+"分析，一对一咨询服务。");

            // Raised only after a successful parse, so the next switch press asks for the
            // following page.
            onFlag++;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs even when parsing throws, so the progress never stays visible after a response.
            setProgressVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
