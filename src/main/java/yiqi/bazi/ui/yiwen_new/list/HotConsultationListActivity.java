/*
 * Shows an expert's hot consultation services from a list passed in the Intent, making no network
 * request of its own. setUpViewAndData reads the list plus the expert name, id and consultation
 * type, then initView hands the list to the adapter. A tapped row is looked up in mList by its
 * position and opened in ExpertHomeActivity. The new screen receives that service's id and name
 * together with the values read from the Intent.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.HotConsultationAdapter;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 专家页面热门咨询
 */
public class HotConsultationListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private HotConsultationAdapter mAdapter;

    //接收的数据
    private ArrayList<ExpertServiceListBean> mList;
    /**
     * Extra key for the serializable list of services; the cast in getIntentData assumes the
     * caller put an ArrayList of ExpertServiceListBean.
     */
    public static final String EXPERT_ITEM_LIST = "ExpertItemListBean";
    public static final String EXPERT_NAME = "expertName";
    public static final String EXPERT_ID = "expertId";
    public static final String CONSTATION_TYPE = "constationType";

    private String expertName;
    /**
     * Stays -1 when the Intent omits the extra, and is passed on unchanged.
     */
    private int mExpertId = -1;
    private int constationType = -1;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hot_consultation_list);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        mList = (ArrayList<ExpertServiceListBean>) getIntent().getSerializableExtra(EXPERT_ITEM_LIST);
        expertName = getIntent().getStringExtra(EXPERT_NAME);
        mExpertId = getIntent().getIntExtra(EXPERT_ID, -1);
        constationType = getIntent().getIntExtra(CONSTATION_TYPE, -1);
    }


    private void initView() {
        setTitleText("热门咨询");
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new HotConsultationAdapter(this, true);
        recyclerView.setAdapter(mAdapter);

        // The same list object backs both the adapter and the click lookup, which uses the adapter
        // position as an index into mList.
        mAdapter.addItem(mList);

        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpertServiceListBean bean = mList.get(position);
                goToDetail(bean);
            }
        });

        // The data is already local, so the progress indicator is hidden once the list is set.
        setProgressVisibility(View.GONE);
    }
    private void goToDetail(ExpertServiceListBean bean) {
        Intent intent = new Intent(this, ExpertHomeActivity.class);
        // The keys here are string literals rather than the constants declared in this class.
        intent.putExtra("ExpertId", mExpertId);
        intent.putExtra("serviceId", bean.getServiceId());
        intent.putExtra("serviceName", bean.getServiceName());
        intent.putExtra("expertName", expertName);
        intent.putExtra("constationType", constationType);
        startActivity(intent);
        // Slides the new screen in from the left.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01: //返回
                finish();
                break;
        }
    }

}
