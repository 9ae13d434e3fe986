/*
 * Lists incense entries from the local database in a five-column grid and returns the tapped entry
 * to the caller. setUpViewAndData loads the filtered records into xiongArray before building the
 * RecyclerView, so the adapter starts with the full list. A tap sends the chosen entry back as a
 * Serializable extra with result code 1. It then leaves through onBackPressed, which also applies
 * a slide-out animation. Analytics calls mark page start and end on resume and pause.
 */
package yiqi.bazi.ui.qifu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.XiaongListAdapter;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;

public class XiangListActivity extends BaseActivity implements MyItemClickListener {

    private RecyclerView recyclerview;
    /**
     * Passed to the adapter and indexed by onItemClick with the click position.
     */
    private List<ShongXiang> xiongArray = new ArrayList<ShongXiang>();
    private XiaongListAdapter mXiaongListAdapter;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenXiangListActivity");
        setContentView(R.layout.xiang_list_activity);
        setTitleVisibility(View.GONE);
        // Data must be loaded before viewInfo hands xiongArray to the adapter.
        getData();
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {

        recyclerview = findViewById(R.id.recyclerview);
        MyGridLayoutManager manager = new MyGridLayoutManager(XiangListActivity.this, 5);
        recyclerview.setLayoutManager(manager);
        //创建并设置Adapter
        mXiaongListAdapter = new XiaongListAdapter(XiangListActivity.this, xiongArray);
        recyclerview.setAdapter(mXiaongListAdapter);
        mXiaongListAdapter.setOnItemClickListener(XiangListActivity.this);
        //添加动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onItemClick(View v, int pos, int pageId) {
        ShongXiang xiang = xiongArray.get(pos);
        // Reusing the starting intent keeps any extras the caller put in alongside the returned
        // entry.
        Intent intent1 = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShongXiang", xiang);
        intent1.putExtras(bundle);
        // setResult has to run before onBackPressed finishes the activity, or the caller would not
        // receive this result.
        setResult(1, intent1);
        onBackPressed();

    }

    private void getData() {
        xiongArray.clear();
        XiongDBManage xiongDb = new XiongDBManage(XiangListActivity.this);
        // Filters by tribute type "香" and 0; the database handle is closed before the results are
        // copied into xiongArray.
        List<ShongXiang> xianglist = xiongDb.queryXiongByTributeType("香", 0);
        xiongDb.closeDb();
        xiongArray.addAll(xianglist);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenXiangListActivity");
        MobclickAgent.onResume(XiangListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenXiangListActivity");
        MobclickAgent.onPause(XiangListActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so this slide animation replaces the default exit
        // transition.
        XiangListActivity.this.overridePendingTransition(
                R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

}
