/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry, with tab titles taken
 * from a parallel list. A null fragment list gives zero pages and a null title list gives empty
 * labels. Otherwise titles needs an entry for each page index.
 */
package yiqi.bazi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private List<String> titles;


    public MyAdapter(FragmentManager fm, List<Fragment> mList,List<String> titles) {
        super(fm);
        this.titles = titles;
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        //根据position加载界面
        return mList.get(position);
    }

    @Override
    public int getCount() {
        //获取Fragment的数量
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //根据position显示Tab标签
        return null == titles ? "" : titles.get(position);
    }
}
