/*
 * Lists the signed-in user's coupons and returns the one the user taps to the screen that started
 * it. setUpViewAndData binds the views, reads the user type, and calls getData. getData starts a
 * worker thread that fetches the list once. The worker posts the raw reply to a Handler, and
 * parseData converts it and appends the coupons to the list the adapter shows. A tap writes the
 * coupon's record ID and amount into the launching intent, sets result code 1 and closes. The
 * isRun flag is shared between the worker and onBackPressed.
 */
package yiqi.bazi.ui.yiwen.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CouponAdapter;
import yiqi.bazi.ben.Coupon;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 *选择优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private ListView coupon_list;//优惠券列表
    private CouponAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be changed in place with addAll rather
     * than replaced, or notifyDataSetChanged would redraw stale data.
     */
    private List<Coupon> couponList= new ArrayList<Coupon>();//优惠券集合
    private TextView coupon_number;//优惠卷数量
    /**
     * Written by the worker thread and by onBackPressed on the main thread. It is not volatile, so
     * nothing orders these writes between the two threads.
     */
    private boolean isRun=false;
    private ImageView activity_return01;//返回按钮
    private TextView receive_coupon;//领取优惠券
    private String memberId;//用户ID
    private String mobile;//用户手机号
    private String userType;//用户类型
    /**
     * Result extra keys the calling screen reads after a coupon is chosen.
     */
    public static final String RECORD_ID = "RecordId";
    public static final String COU_MONEY="CouMoney";
    public static final String USER_TYEP="userType";
    @Override
    protected void setUpViewAndData(Bundle paramBundle) {
        MobclickAgent.onEvent(this, "CouponActivity_Open");
        setContentView(R.layout.coupon_activity);
        setTitleContent("快速咨询", View.GONE, View.GONE);
        // Passed straight to the coupon request as the third argument.
        userType = getIntent().getStringExtra(USER_TYEP);//获取用户类型
        viewInfo();
        getData();
    }

    /**
     * 控件实例化以及绑定
     */
    private void viewInfo() {
        activity_return01=(ImageView)findViewById(R.id.activity_return01);//关闭或者返回
        activity_return01.setOnClickListener(this);
        coupon_list=(ListView) findViewById(R.id.coupon_list);//优惠券列表
        receive_coupon=(TextView) findViewById(R.id.receive_coupon);//领取优惠券
        coupon_number=(TextView) findViewById(R.id.coupon_number);//优惠券总数
        receive_coupon.setOnClickListener(this);//领取优惠券
        adapter = new CouponAdapter(this, couponList);//优惠券列表
        coupon_list.setAdapter(adapter);

        UserData userData = UserUtils.getUserData(this);//获取用户信息
        memberId = userData.getMemberId();//获取用户id
        mobile = userData.getMobile();//用户手机号

        //点击优惠券
        coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Coupon coupon=couponList.get(position);
                // Reuses the launching intent as the result data, so the caller receives its own
                // extras plus RECORD_ID and COU_MONEY.
                Intent back=getIntent();
                back.putExtra(RECORD_ID,coupon.getRecordId());//优惠券ID
                back.putExtra(COU_MONEY,coupon.getCouMoney());//优惠券金额
                // Result code 1 marks a coupon as chosen. Leaving by the back arrow sets no
                // result.
                setResult(1, back);
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return01://返回
                onBackPressed();
                break;
            case R.id.receive_coupon://领取优惠券
                Intent intent = new Intent(this, ReceiveCoupon.class);
                // The list is fetched only once, in setUpViewAndData, and is not reloaded when the
                // user returns from ReceiveCoupon.
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }


    /**
     * 获取用户优惠券
     */
    private void getData(){
        // With no network the progress indicator is hidden and a toast is shown. The list stays
        // empty and the count text is left as the layout set it.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            new Thread(new GetUserCouponsListRun()).start();
        } else {
            setProgressVisibility(View.GONE);
            Toast.makeText(this, "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
    class GetUserCouponsListRun implements Runnable
    {
        public void run() {
            // The loop body clears isRun at its end, so it makes one request. If back is pressed
            // before the thread reaches the check, no request is made.
            while (isRun) {
                String result = SharedWebServerData.GetUserCouponsList(memberId,mobile,userType);//获取用户优惠券
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * 解析数据
     */
    protected void parseData(String result) {
        // A null reply only hides the progress indicator and leaves the list as it was.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try{
            result= SharedWebServerData.splitXMLToJSon(result);
            JSONArray jsonArray=new JSONArray(result);
            // An empty array changes neither the list nor the count text.
            if (jsonArray.length()>0){
                Gson gson = new Gson();
                List<Coupon> couponLists = gson.fromJson(result,new TypeToken<List<Coupon>>(){}.getType());
                couponList.addAll(couponLists);
                adapter.notifyDataSetChanged();
                // For example, 3 parsed coupons give "您有 3 张优惠券可用". The count is the whole list
                // size after appending.
                coupon_number.setText("您有 "+couponList.size()+" 张优惠券可用");
            }
            setProgressVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CouponActivity_Open");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponActivity_Open");
        MobclickAgent.onPause(this);
    }

    public void onBackPressed(){
        super.onBackPressed();
        // Cleared so a worker thread that has not yet entered its loop makes no request.
        isRun=false;
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
