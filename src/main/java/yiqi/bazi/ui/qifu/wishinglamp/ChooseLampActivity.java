/*
 * Shows lamps in a two-column grid through LampRecyclerAdapter inside an activity without a title
 * bar.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.LampRecyclerAdapter;
import yiqi.bazi.ben.LampBean;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 选择灯
 */
@Deprecated
public class ChooseLampActivity extends Activity {

    private List<LampBean> mList = new ArrayList<>();
    LampRecyclerAdapter mAdapter = null;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before setContentView. Requesting a window feature after the content
        // is set throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose_lamp);
        initView();


    }


    private void initView() {
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        // The second argument is the span count, so lamps are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LampRecyclerAdapter(this);
        recyclerView.setAdapter(mAdapter);

    }



}
