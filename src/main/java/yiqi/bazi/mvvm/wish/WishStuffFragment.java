/*
 * Displays the offerings of one category and handles buying them. Tapping a child view of an item
 * that is not free opens a description dialog. Confirming the dialog either sends the user to the
 * credit screen or asks the view model to buy the item. The hosting activity supplies items
 * through setNewData. With flag "1", any item whose id matches the id passed to newInstance opens
 * its purchase dialog at once.
 */
package yiqi.bazi.mvvm.wish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.TributeVo;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.databinding.FragmentWishStuffBinding;
import yiqi.bazi.mvvm.wish.adapter.StuffAdapter;
import yiqi.bazi.mvvm.wish.vm.WishStuffFragmentVM;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.dialog.TributeDescDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class WishStuffFragment extends MvvmFragment<FragmentWishStuffBinding, WishStuffFragmentVM> {

    /**
     * The item id travels in the arguments bundle, so it is available again when initData reads
     * it.
     */
    public static WishStuffFragment newInstance(String buyStuffId) {
        Bundle args = new Bundle();
        WishStuffFragment fragment = new WishStuffFragment();
        args.putString("buyStuffId", buyStuffId);
        fragment.setArguments(args);
        return fragment;
    }

    String buyStuffId = "";

    @Override
    public void initData() {
        super.initData();
        buyStuffId = getArguments().getString("buyStuffId");
        initAdapter();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public StuffAdapter mAdapter;

    public void initAdapter() {
        mAdapter = new StuffAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TributeVo tributeVo = mAdapter.getData().get(position);
                // Free items ignore the tap. Only paid items open the purchase dialog.
                if (!tributeVo.isFreeStatus()) onBuy(tributeVo);
            }
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mAdapter);
    }

    public void onBuy(TributeVo bean) {
        // The dialog is shown on the WishStuffActivity instance looked up from the activity
        // manager, not on this fragment's own context.
        new DialogUtil().showTributeDesc(ActivityManager.getInstance().getActivity(WishStuffActivity.class), TributeDescDialog.type_from_wish_stuff, bean, new TributeDescDialog.DialogCallBack() {
            @Override
            public void onSure(TributeVo bean, int type) {
                MobclickAgent.onEvent(getContext(),"434_23_002");
                if (bean.getQuantity() <= 0) {
                    bean.isFreeStatus();
                }
                int temp = bean.getPrice();
                // Example: with a price of 50 and a stored credit of 30, the credit screen opens
                // and no purchase request is sent.
                if (UserUtils.getCredit(getContext()) < temp) {
                    IntegrationActivity.start(ActivityManager.getInstance().getActivity(WishStuffActivity.class), false);
                    return;
                }

                viewModel.buyTribute(bean.getOfferingsId());

            }
        });

    }

    public void setNewData(List<TributeVo> newData, String flag) {
        // Only flag "1" triggers the automatic dialog. Every item whose id equals buyStuffId opens
        // one, and an item with an empty id never matches.
        if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
            for (TributeVo tributeVo : newData) {
                if (tributeVo != null && !StringUtils.isEmpty(tributeVo.getOfferingsId()) && tributeVo.getOfferingsId().equals(buyStuffId)) {
                    onBuy(tributeVo);
                }
            }
        }
        // The list is replaced whatever the flag. This relies on initData having already created
        // mAdapter.
        mAdapter.setNewData(newData);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wish_stuff;
    }

    @Override
    public int initVariableId() {
        return 27;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getTag()) {
        }
    }
}
