/*
 * Shows a page with three header images and a fixed list of four experts built in code. Tapping an
 * expert opens ExpertHomeActivity for that expert. getIntentData must run before any tap, because
 * goToZixun forwards the service id and name it stores. Each tap is reported to analytics, and the
 * page's own visits are recorded in setUpViewAndData, onResume and onPause.
 */
package yiqi.bazi.ui.yiwen_new.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.LoveHomeExpertAdapter;
import yiqi.bazi.ben.LoveHomeBean;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LoveHomeActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView iv_logo,iv_logo2,iv_logo3;

    private String serviceName;
    /**
     * Taken from the SERVICE_ID extra, and 0 when the extra is missing; forwarded unchanged to
     * ExpertHomeActivity.
     */
    private int serviceId;
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";

    /**
     * Filled by initData and handed to the adapter. Click positions index this same list, so its
     * order must match what the adapter shows.
     */
    private List<LoveHomeBean> mList = new ArrayList<>();

    /**
     * No placeholder images are set, and nothing is cached in memory or on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_love_home);
        MobclickAgent.onEvent(this, "OpenLoveHome");
        setStatusBarColor(Color.parseColor("#FFD6EA"));
        setTitleText("轻松告别单身困惑");

        // Read before initView so that the fields are set before any list click can forward them.
        getIntentData();

        initView();

        setProgressVisibility(View.GONE);
    }

    private void getIntentData() {
        serviceId = getIntent().getIntExtra(SERVICE_ID,0);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
    }

    private void initView() {
        ViewUtls.find(this,R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);

        iv_logo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        iv_logo2 = (ImageView) ViewUtls.find(this, R.id.iv_logo2);
        iv_logo3 = (ImageView) ViewUtls.find(this, R.id.iv_logo3);
        //宽高比
        double h_w_rato = 0.89;
        // The header height is the screen width divided by 0.89, so it is taller than it is wide;
        // a 1080 px wide screen gives (int)(1080 / 0.89) = 1213 px.
        ViewGroup.LayoutParams lp = iv_logo.getLayoutParams();
        lp.width = UnitConverterUtils.SCREEN_WIDTH;
        lp.height = (int) (UnitConverterUtils.SCREEN_WIDTH/h_w_rato);
        iv_logo.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a0, iv_logo, options);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_01ed, iv_logo2, options);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_027d, iv_logo3, options);

        recyclerView = (RecyclerView) ViewUtls.find(this,R.id.recyclerview);
        // The list neither takes focus nor takes part in nested scrolling with a scrolling parent.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        final LoveHomeExpertAdapter adapter = new LoveHomeExpertAdapter(this);
        recyclerView.setAdapter(adapter);

        // initData must fill mList before addItem, or the adapter would receive an empty list.
        initData();
        adapter.addItem(mList);

        adapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly, which is correct only while the adapter holds
                // exactly these items in the same order.
                LoveHomeBean homeBean = mList.get(position);
                goToZixun(homeBean.expertId, homeBean.name);
            }
        });

    }

    /**
     * 告别单身
     * @param ExpertId
     * @param name
     */
    private void goToZixun(int ExpertId, String name) {
        // The expert id and name come from the tapped item, while the service id and name are the
        // ones this screen received. constationType -1 and the from tag are fixed for every expert
        // in this list.
        MobclickAgent.onEvent(this, "gaobie_single_list_click");
        Intent intent2 = new Intent(LoveHomeActivity.this, ExpertHomeActivity.class);
        intent2.putExtra("ExpertId", ExpertId);
        intent2.putExtra("expertName", name);
        intent2.putExtra("serviceId", serviceId);
        intent2.putExtra("serviceName", serviceName);
        intent2.putExtra("constationType", -1);
        intent2.putExtra("from", "gaobie_single_");
        startActivity(intent2);
        // Applies the left-slide animation to the transition that was just started.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Builds the four experts in display order; url holds a drawable resource id, not a web
     * address.
     */
    private void initData(){
        LoveHomeBean bean1 = new LoveHomeBean();
        bean1.expertId = 40;
        bean1.name = "专家甲";
        bean1.url = R.mipmap.ic_yangyi;
        bean1.type = "五星专家\n八字、紫薇斗数女神";
        bean1.shanchang = "情感咨询、夫妻婚姻、男女合盘";
        bean1.tuijian = "易问平台好评率达99.8%\n研习易学20年，服务近万用户\n用户好评率高、回头率极高。";

        LoveHomeBean bean2 = new LoveHomeBean();
        bean2.expertId = 41;
        bean2.url = R.mipmap.ic_zengyihua;
        bean2.name = "专家乙";
        bean2.type = "五星专家\n宗师级八字高手";
        bean2.shanchang = "情感咨询、夫妻婚姻、男女合盘";
        bean2.tuijian = "易问平台好评率达99.8%\n研习易学20年，服务近万用户\n用户好评率高、回头率极高。";

        LoveHomeBean bean3 = new LoveHomeBean();
        bean3.expertId = 33;
        bean3.url = R.mipmap.ic_liuxinghui;
        bean3.name = "专家丙";
        bean3.type = "四星专家\n精通八字盲派";
        bean3.shanchang = "情感咨询、夫妻婚姻";
        bean3.tuijian = "易问平台订单最多\n从业易学12年，服务近万用户";

        LoveHomeBean bean4 = new LoveHomeBean();
        bean4.expertId = 143;
        bean4.url = R.mipmap.ic_lvlinyisheng;
        bean4.name = "专家丁";
        bean4.type = "三星专家\n精通八字六爻";
        bean4.shanchang = "情感咨询、夫妻婚姻";
        bean4.tuijian = "从业易学20年，获得众多徒弟";

        // The order of these adds sets both the on-screen order and the positions the click
        // handler looks up.
        mList.add(bean1);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean4);
    }

    @Override
    public void onClick(View view) {
        // Only the return button is registered with this listener, and it closes the page.
        if(view.getId() == R.id.activity_return01){
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Page timing starts here and ends in onPause under the same "OpenLoveHome" name.
        MobclickAgent.onPageStart("OpenLoveHome");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenLoveHome");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
