/*
 * Shows the entries of getJieqiInfoList from the shared WenyuanHomeVM as four three-column grids
 * of six, each with its own image source from the view model. onCreate fetches the host activity
 * and its activity-scoped view model. initViewObservable observes homeData and hands each value to
 * paeseData. paeseData builds the grids once, guarded by the tag flag, and skips any grid whose
 * slice the list is too short to fill.
 */
package yiqi.bazi.ui.wenyuan.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;
import me.goldze.mvvmhabit.utils.ConvertUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.FragmentWenyuanHealthLiveTabBinding;
import yiqi.bazi.ui.wenyuan.WenyuanHomeActivity;
import yiqi.bazi.ui.wenyuan.adapter.WenyuanJieQiItemListAdapter;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

public class HealthLiveTabFragment extends MvvmFragment<FragmentWenyuanHealthLiveTabBinding, WenyuanHomeVM> {
    WenyuanHomeVM vm;

    WenyuanHomeActivity wenyuanHomeActivity;

    public HealthLiveTabFragment() {
    }

    /**
     * Both fields set here are replaced in onCreate, so this constructor and the no-argument one
     * end up in the same state.
     */
    public HealthLiveTabFragment(WenyuanHomeActivity wenyuanHomeActivity, WenyuanHomeVM vm) {
        this.vm = vm;
        this.wenyuanHomeActivity = wenyuanHomeActivity;
    }

    /**
     * The host and its WenyuanHomeVM are taken again here, so that the system can make the fragment
     * again (after a rotation, say) through its no-argument constructor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wenyuanHomeActivity = (WenyuanHomeActivity) requireActivity();
        // Scoping to the activity gives every fragment of this host one WenyuanHomeVM, so homeData
        // is shared with MySelfFragment.
        vm = new ViewModelProvider(wenyuanHomeActivity,
                new ViewModelProvider.AndroidViewModelFactory(wenyuanHomeActivity.getApplication())).get(WenyuanHomeVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Points viewModel at the activity-scoped instance before observing, so paeseData reads
        // the ImgSrc fields from that same model.
        viewModel = vm;
        // The activity is the lifecycle owner, so the observer is tied to the host rather than to
        // this fragment's view.
        viewModel.homeData.observe(wenyuanHomeActivity, wenYuanInitBeanBaseVo -> {
            Log.e("HealthLiveTabFragment", "initViewObservable");

            paeseData(wenYuanInitBeanBaseVo);
        });



    }

    /**
     * Set once the grids are built, so later homeData values add no second adapter or decoration
     * to the same RecyclerViews.
     */
    boolean tag = false;

    void paeseData(BaseVo<WenYuanInitBean> beanBaseVo) {
        // A null getData or a null list returns before tag is set, so a later value that carries
        // data can still build the grids. beanBaseVo itself must not be null.
        if (beanBaseVo.getData() == null || beanBaseVo.getData().getJieqiInfoList() == null || tag == true) return;
        tag = true;
        // One decoration is shared by all four grids. Each item gets 8 dp below it, and items
        // outside the first column also get 8 dp on the left. Example: positions 0 and 3 start
        // rows and get no left gap, while 1, 2, 4 and 5 do.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This is the position within the item's own six-item adapter, 0 to 5, so the
                // column test works the same in every grid.
                int index = parent.getChildAdapterPosition(view);
                outRect.bottom = ConvertUtils.dp2px(8);
                if (index % 3 != 0) {
                    outRect.left = ConvertUtils.dp2px(8);
                }
            }
        };
        List<WenYuanInitBean.JieqiInfoListDTO> list =  beanBaseVo.getData().getJieqiInfoList();
        List<WenYuanInitBean.JieqiInfoListDTO> spring =  new ArrayList<>();
        // Windows are spring 0–5, summer 6–11, autumn 12–17 and winter 18–23. Each grid needs at
        // least as many items as its window end plus one: 6, 12, 18 or 24.
        if(list.size() >= 6) {
            // Copies items 0 to 5 in order. A list of 8 items fills only this grid; the other
            // three get no adapter and stay empty.
            for(int i = 0; i < 6 ; i++){
                spring.add( list.get(i));
            }
            // Three spans lay six items out as two rows of three, matching the index % 3 column
            // test in the decoration.
            binding.rvSping.setLayoutManager(new GridLayoutManager(wenyuanHomeActivity, 3));
            binding.rvSping.setAdapter(new WenyuanJieQiItemListAdapter(spring, viewModel.springImgSrc));
            binding.rvSping.addItemDecoration(itemDecoration);
        }

        List<WenYuanInitBean.JieqiInfoListDTO> summer =  new ArrayList<>();
        if(list.size() >= 12) {
            // Items 6 to 11, taken only when the list holds at least 12.
            for(int i = 6; i < 12 ; i++){
                summer.add( list.get(i));
            }
            binding.rvSummer.setLayoutManager(new GridLayoutManager(wenyuanHomeActivity, 3));
            binding.rvSummer.setAdapter(new WenyuanJieQiItemListAdapter(summer, viewModel.summerImgSrc));
            binding.rvSummer.addItemDecoration(itemDecoration);
        }

        List<WenYuanInitBean.JieqiInfoListDTO> autumn =  new ArrayList<>();
        if(list.size() >= 18) {
            // Items 12 to 17, taken only when the list holds at least 18.
            for(int i = 12; i < 18 ; i++){
                autumn.add( list.get(i));
            }
            binding.rvAutumn.setLayoutManager(new GridLayoutManager(wenyuanHomeActivity, 3));
            binding.rvAutumn.setAdapter(new WenyuanJieQiItemListAdapter(autumn, viewModel.autumnImgSrc));
            binding.rvAutumn.addItemDecoration(itemDecoration);
        }

        List<WenYuanInitBean.JieqiInfoListDTO> winter =  new ArrayList<>();
        if(list.size() >= 24) {
            // Items 18 to 23, taken only when the list holds at least 24; any items beyond 23 are
            // never shown.
            for(int i = 18; i < 24 ; i++){
                winter.add( list.get(i));
            }
            binding.rvWinter.setLayoutManager(new GridLayoutManager(wenyuanHomeActivity, 3));
            binding.rvWinter.setAdapter(new WenyuanJieQiItemListAdapter(winter, viewModel.winterImgSrc));
            binding.rvWinter.addItemDecoration(itemDecoration);
        }

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wenyuan_health_live_tab;
    }

    @Override
    public int initVariableId() {
        // Binding variable id passed to the MvvmFragment base; this fragment and MySelfFragment
        // both return the same value.
        return 27;
    }
}
