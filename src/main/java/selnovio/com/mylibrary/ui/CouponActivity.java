/*
 * Lets the user pick one coupon from a list fetched from the server and reports the choice through
 * EventBus. setUpViewAndData reads the open type and a preselected coupon id from the intent and
 * wires the views. getData then queues a GetMemberCardBuyDetailRun on a thread pool, and its
 * result comes back through myHandler to parseData. parseData fills the shared mList and sets the
 * first selection, keeping onPosition and the adapter's position in step. Item taps toggle that
 * selection, and the confirm button posts either the chosen KaBao or a cancel string before
 * closing.
 */
package selnovio.com.mylibrary.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.adapter.CouponAdapter;
import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/****
 * 选择优惠券
 */
public class CouponActivity extends BaseActivity {

    private RecyclerView recording_recyclerView;
    private CouponAdapter mAdapter;
    private List<KaBao> mList = new ArrayList<KaBao>();
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout notData_layout;// 记录页
    /**
     * Index into mList of the selected coupon, or -1 for none; it is 0 before any data loads and
     * parseData resets it once results arrive.
     */
    private int onPosition;
    private TextView select_number;
    private Button determine;
    private String openType;

    public static final String WISHLAMP = "Lamp";
    public static final String WEALTHTTREE = "WealthTree";
    public static final String TRIGRAM = "Trigram";
    public static final String DREAM = "dream";
    public static final String LIFECAIYUN = "LifeCaiYun";
    public static final String HEHUN = "Hehun";
    public static final String CAR = "Car";
    public static final String MONTH = "Month";
    public static final String MEMBERCARD_MONTH = "MemberCard_Month";
    public static final String MEMBERCARD_YEAR = "MemberCard_Year";
    public static final String CREDIT = "credit";
    /**
     * OPEN_TYPE is the intent key read in setUpViewAndData; getData sends the string found there
     * unchanged as the "type" request parameter.
     */
    public static final String OPEN_TYPE="openType";
    /**
     * Coupon id to preselect, read from the "couponId" extra with -1 when absent; if no loaded
     * coupon matches, parseData falls back to position 0.
     */
    int  couponId = -1;



    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before viewInfo looks up views, and viewInfo must create the
        // adapter before getData can deliver results into it.
        setContentView(R.layout.activity_coupon);
        openType=getIntent().getStringExtra(OPEN_TYPE);
        couponId=getIntent().getIntExtra("couponId",-1);
        setTitleContent("选择优惠券", 8, 8, ContextCompat.getColor(this, R.color.white));
        setTitleDecorationVisibility(View.VISIBLE);
        viewInfo();
        getData();
    }

    private void viewInfo() {

        ImageView mImageView = (ImageView) ViewUtls.find(CouponActivity.this,
                R.id.activity_return01);
        recording_recyclerView = (RecyclerView) ViewUtls.find(CouponActivity.this,
                R.id.recording_recyclerView);
        notData_layout = (LinearLayout) ViewUtls.find(CouponActivity.this,
                R.id.notData_layout);
        select_number = (TextView) ViewUtls.find(CouponActivity.this,
                R.id.select_number);
        determine = (Button) ViewUtls.find(CouponActivity.this,
                R.id.determine);


        mLinearLayoutManager = new LinearLayoutManager(this);
        recording_recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CouponAdapter(this, mList);

        mAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, int type) {
                // Tapping a different row selects it and shows its summary; tapping the selected
                // row again clears the selection to -1 and hides the summary. For example, with
                // row 2 selected, tapping 2 gives -1 and tapping 0 then gives 0.
                if(onPosition!=postion){
                    onPosition=postion;
                    mAdapter.setOnPosition(onPosition);
                    mAdapter.notifyDataSetChanged();
                    KaBao mKaBao=mList.get(postion);
                    setSeclectContent(mKaBao);
                }else{
                    onPosition=-1;
                    mAdapter.setOnPosition(onPosition);
                    mAdapter.notifyDataSetChanged();
                    setSeclectContent(null);
                }
            }
        });

        recording_recyclerView.setAdapter(mAdapter);
        recording_recyclerView.setItemAnimator(new DefaultItemAnimator());



        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 返回
                onBackPressed();
            }

        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty list still has the default position 0
                if(onPosition!=-1 && onPosition<mList.size()){
                    KaBao mKaBao=mList.get(onPosition);
                    EventBus.getDefault().post(mKaBao);
                    onBackPressed();
                }else{
                    // A plain string event, instead of a KaBao, tells subscribers that no coupon
                    // was chosen; both branches close the screen the same way.
                    EventBus.getDefault().post("yiqi.bazi.cancel.coupon");
                    onBackPressed();
                }
            }
        });

    }

    private void getData() {

        // Without a network no request is made and the progress indicator is hidden; parseData
        // never runs, so the no-data layout stays hidden as well.
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> paramsMap = WebServiceData.getMap(this);
            paramsMap.put("type", openType);
            // The runnable is kept in a field so onDestroy can hand it to the pool's cancel.
            run = new GetMemberCardBuyDetailRun(paramsMap);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }
    private GetMemberCardBuyDetailRun run;

    class GetMemberCardBuyDetailRun implements Runnable {

        private Map<String, Object> paramsMap;

        GetMemberCardBuyDetailRun(Map<String, Object> paramsMap) {
            this.paramsMap = paramsMap;
        }

        @Override
        public void run() {
            // Runs on a pool thread. The blocking call's result, which may be null, goes back in a
            // what=1 message under the key "result", so that all view work happens in the handler.
            String result = WebServiceData.getAndroidServiceDataByWap(
                    "GetMemberCoupons", paramsMap);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }

    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the activity; messages whose what is not 1 are ignored.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    private void parseData(String date) {
         setProgressVisibility(View.GONE);
        // A null or blank response changes nothing, and the no-data layout is not shown; the
        // progress indicator was already hidden above.
        if (date != null && !"".equals(date.trim())) {

            try {
                System.out.println(date);
                JSONObject jsonObject = new JSONObject(date);
                // Only the "List" array is read; a missing or empty array adds nothing, and new
                // coupons are appended to mList, not swapped in.
                JSONArray mArray = jsonObject.optJSONArray("List");
                if (mArray != null && mArray.length() > 0) {
                    List<KaBao> mlist = (List<KaBao>) JsonUtils.jsonToObject(mArray.toString(),
                            new TypeToken<List<KaBao>>() {
                            }.getType());
                    if (mlist.size() > 0)
                        mList.addAll(mlist);
                }

                if (mList.size() == 0) {
                    notData_layout.setVisibility(View.VISIBLE);
                } else {
                    notData_layout.setVisibility(View.GONE);
                    // The first coupon is the default. The loop overrides it with the last index
                    // whose couponId equals the requested one: with id 7 at indices 1 and 3, index
                    // 3 is chosen, and with no match the value stays 0.
                    onPosition=0;
                    KaBao mKaBao=null;
                    for (int i = 0; i <mList.size() ; i++) {
                        mKaBao=mList.get(i);
                        if(couponId==mKaBao.getCouponId()){
                            onPosition=i;
                        }
                    }
                    setSeclectContent(mList.get(onPosition));
                }
                // When the list is empty, onPosition keeps its earlier value, which is why the
                // confirm button also checks it against the list size.
                mAdapter.setOnPosition(onPosition);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A parse or mapping failure is only printed; mList and the adapter keep whatever
                // state they had before.
                e.printStackTrace();
            }

            finally {
                setProgressVisibility(View.GONE);
            }
        }
    }



   /**
    * A null coupon hides the summary. Type 0 is shown as a discount and type 1 as a fixed
    * deduction, while any other type leaves the previous text visible.
    */
   private void setSeclectContent(KaBao mKaBao){
       if(mKaBao==null){
           select_number.setVisibility(View.INVISIBLE);
       }else{
           select_number.setVisibility(View.VISIBLE);
           if(mKaBao.getCouponType()== 0){
            // The coupon value is multiplied by ten for display, so 0.8 becomes "8.0" in the text.
            double   discount=mKaBao.getCouponValue()*10;
               SpannableString str=new  SpannableString("已选择1张折扣券,可折扣"+discount+"折");
               // The 12-character prefix ends in 折扣, so starting the red span at index 10 colours
               // 折扣, the value and the final 折.
               str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 10, str.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               select_number.setText(str);
           }else if(mKaBao.getCouponType()== 1){
               select_number.setText("");
               SpannableString str=new  SpannableString("已选择1张抵扣券，可抵扣\u00a5"+mKaBao.getCouponValue()+"元");
               // Index 12 is the yen sign, so the red span covers the sign, the amount and 元.
               str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 12, str.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               select_number.setText(str);
           }
       }
   }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // run is null only when getData took the no-network branch and no request was queued.
        if (run != null)
            ThreadPoolManager.getsInstance().cancel(run);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation and the explicit finish apply to every exit path, because the back
        // arrow and both confirm branches all come through here.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
