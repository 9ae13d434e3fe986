/*
 * Hosts the usage-history screen: a white-status-bar activity whose tab strip drives a view pager
 * of three MemberHistoryFragment pages, built once in initData through initPager.
 */
package yiqi.bazi.mvvm.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityMemberHistoryBinding;
import yiqi.bazi.mvvm.member.vm.MemberHistoryVM;

public class MemberHistoryAcitvity extends MvvmActivity<ActivityMemberHistoryBinding, MemberHistoryVM> {

    /**
     * Launches the screen with no extras; each page takes its filter from its own fragment
     * arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberHistoryAcitvity.class);
        context.startActivity(intent);
    }
    @Override
    public String setName() {
        return "使用记录";
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_history;
    }

    @Override
    public int initVariableId() {
        return 27;
    }
    ArrayList<Fragment> list = new ArrayList<>();
    private String[] titles = new String[]{"生辰库", "好友"};
    @Override
    public void initData() {
        super.initData();
        initPager();
    }
    private void initPager() {
        // Clearing first keeps a repeated initData from stacking duplicate pages.
        list.clear();
        // The three titles must stay in the same order as the fragments added below, since
        // setViewPager pairs them by position: title 0 with type "0", and so on.
        titles = new String[]{"全部记录","绑定生日","购买名额"};
        list.add(MemberHistoryFragment.newInstance("0"));
        list.add(MemberHistoryFragment.newInstance("1"));
        list.add(MemberHistoryFragment.newInstance("2"));
        binding.tab.setViewPager(binding.vp,titles, this, list);
        binding.vp.setOffscreenPageLimit(3);
        binding.vp.setCurrentItem(0);

    }
}
