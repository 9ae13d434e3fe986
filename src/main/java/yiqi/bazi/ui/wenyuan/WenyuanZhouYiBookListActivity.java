/*
 * Shows trigram data that arrives as JSON, spread across eight two-column grids. onCreate first
 * registers the eight RecyclerViews in rvList through initRecyclerView. It then parses the
 * zhouYiData extra with Gson and hands the gua list of the i-th parsed entry to the i-th grid
 * through a ZhouYiBookListViewAdapter. initData separately pushes a computed status-bar height
 * into the view model.
 */
package yiqi.bazi.ui.wenyuan;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;
import me.goldze.mvvmhabit.utils.ConvertUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityWenyuanZhouyiBookBinding;
import yiqi.bazi.ui.wenyuan.adapter.ZhouYiBookListViewAdapter;
import yiqi.bazi.ui.wenyuan.common.StatusBarUtil;
import yiqi.bazi.ui.wenyuan.vm.WenyuanZhouYiBookVM;

public class WenyuanZhouYiBookListActivity extends MvvmActivity<ActivityWenyuanZhouyiBookBinding, WenyuanZhouYiBookVM> {
    /**
     * Holds the grids in fixed order, rvBook1 to rvBook8. Index i is the slot for parsed entry i,
     * so the list must be filled before any adapter is set.
     */
    List<RecyclerView> rvList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_zhouyi_book;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.statuBarHeight.setValue(getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        // Computes the height instead of reading it from the system: 25dp scaled by display
        // density and rounded up, plus 20 pixels. At density 3.0 this gives ceil(75) + 20 = 95.
        int statusBarHeight = (int) Math.ceil(25 * getResources().getDisplayMetrics().density);
        return statusBarHeight + 20;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark-icon theme cannot be applied, the status bar is set to a translucent black
        // with alpha 0x55 instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(WenyuanZhouYiBookListActivity.this, 0x55000000);
        }
        binding.backBtn.setOnClickListener(v -> finish());
        // Must run before the loop below, which indexes into rvList.
        initRecyclerView();
        String zhouYiData = getIntent().getStringExtra("zhouYiData");
        // With no extra, the grids are left without adapters.
        if (zhouYiData != null){
            List<WenYuanInitBean.SixtyFourTrigramInfoListDTO> sixtyFourTrigramInfoList = new Gson().fromJson(zhouYiData,new TypeToken<List<WenYuanInitBean.SixtyFourTrigramInfoListDTO>>() {}.getType());
            if (sixtyFourTrigramInfoList != null) {
                for (int i = 0; i < sixtyFourTrigramInfoList.size(); i++) {
                    WenYuanInitBean.SixtyFourTrigramInfoListDTO itemBook = sixtyFourTrigramInfoList.get(i);
                    ZhouYiBookListViewAdapter zhouYiBookListViewAdapter = new ZhouYiBookListViewAdapter(itemBook.getGuaInfo());
                    rvList.get(i).setAdapter(zhouYiBookListViewAdapter);
                }
            }
        }
    }

    void initRecyclerView() {
        rvList.add(binding.rvBook1);
        rvList.add(binding.rvBook2);
        rvList.add(binding.rvBook3);
        rvList.add(binding.rvBook4);
        rvList.add(binding.rvBook5);
        rvList.add(binding.rvBook6);
        rvList.add(binding.rvBook7);
        rvList.add(binding.rvBook8);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Every cell gets 8dp above it. Cells at odd adapter positions, which form the
                // right column of the two-column grid, also get 8dp on the left. Position 3, for
                // example, falls in the right column and gets both offsets.
                outRect.top = ConvertUtils.dp2px(8);
                if (pos % 2 != 0) {
                    outRect.left = ConvertUtils.dp2px(8);
                }
            }
        };
        // One decoration instance is shared by all eight grids. It keeps no state and computes
        // offsets from each view's own adapter position.
        for (RecyclerView recyclerView :
                rvList) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
