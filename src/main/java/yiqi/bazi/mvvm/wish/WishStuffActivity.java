/*
 * Shows purchasable offerings grouped by category, with one tab and one WishStuffFragment per
 * category. start opens the login screen instead when the user is not logged in. initData requests
 * the list with flag "1". An event with tag 17 then builds the pager on first use and pushes each
 * category's items into its fragment, passing the event's message as the flag. Tag 16 logs an
 * analytics event and reloads with "0".
 */
package yiqi.bazi.mvvm.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.StuffVo;
import me.goldze.mvvmhabit.pojo.TributeVo;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.databinding.ActivityWishStuffBinding;
import yiqi.bazi.mvvm.wish.vm.WishStuffActivityVM;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;

import selnovio.com.mylibrary.urils.UserUtils;

public class WishStuffActivity extends MvvmActivity<ActivityWishStuffBinding, WishStuffActivityVM> {
    public static void start(Context context, String buyStuffId) {
        // When the user is not logged in, the login screen opens and the requested item id is not
        // carried over.
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WishStuffActivity.class);
            intent.putExtra("buyStuffId", buyStuffId);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The id is handed to every fragment, so that a matching offering can open its purchase
        // dialog when the data first arrives.
        buyStuffId = getIntent().getStringExtra("buyStuffId");
        viewModel.getStuffList("1");
    }

    String buyStuffId;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    ArrayList<Fragment> list = new ArrayList<>();

    private void setData(String flag) {
        // The pager is built only once. Later refreshes reuse the same fragments, and
        // setFargmentData skips them if the category count no longer matches.
        if (list.size() == 0)
            initPager();
        setFargmentData(flag);
    }

    private void initPager() {
        list.clear();
        String[] title = new String[viewModel.mData.getOfferingInfoList().size()];
        for (int i = 0; i < viewModel.mData.getOfferingInfoList().size(); i++) {
            StuffVo.OfferingInfoList data = viewModel.mData.getOfferingInfoList().get(i);
            title[i] = data.getName();
            List<TributeVo> infoList = data.getInfoList();
            // Each fragment is created empty. Its items arrive later through setNewData, not from
            // infoList.
            Fragment mainFragment = WishStuffFragment.newInstance(buyStuffId);
            list.add(mainFragment);
        }


        binding.tab.setViewPager(binding.vp, title, WishStuffActivity.this, list);
        // The offscreen limit equals the tab count, so every fragment stays alive and can receive
        // data even when it is not visible.
        binding.vp.setOffscreenPageLimit(list.size());
        binding.vp.setCurrentItem(0);
    }

    private void setFargmentData(String flag) {
        // Nothing is pushed if there is no data, no categories, or if the number of fragments
        // differs from the number of categories.
        if (viewModel.mData == null
                || viewModel.mData.getOfferingInfoList() == null || viewModel.mData.getOfferingInfoList().size() <= 0 ||
                list == null || list.size() != viewModel.mData.getOfferingInfoList().size()) {
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                WishStuffFragment wishStuffFragment = (WishStuffFragment) list.get(i);
                StuffVo.OfferingInfoList infoList = viewModel.mData.getOfferingInfoList().get(i);
                // Categories with no items are skipped, so their fragments keep whatever they
                // showed before.
                if (infoList != null && infoList.getInfoList().size() > 0 && wishStuffFragment != null) {
                    // Only the first tab can get "1", and only when the incoming flag is "1".
                    // Example: with flag "1", tab 0 gets "1" and tabs 1 and up get "0". With flag
                    // "0", every tab gets "0".
                    wishStuffFragment.setNewData(infoList.getInfoList(), i == 0 && "1".equals(flag) ? "1" : "0");
                }
            }
        }

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_stuff;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "我的物品";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.getTag()) {
            case 17:
                setData(message.getMessage());
                break;
            case 16:
                MobclickAgent.onEvent(this,"434_23_003");
                viewModel.getStuffList("0");
                break;
        }
    }

    @Override
    protected int statusBarColor() {
        return R.color.colorSec;
    }
}
