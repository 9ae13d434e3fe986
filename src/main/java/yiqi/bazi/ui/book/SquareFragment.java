/*
 * Hosts a tab strip over a ViewPager whose pages are chosen when initView runs. initPager reads a
 * locally stored flag. When the flag is set, it shows a culture page plus a MainFragment built
 * from the user type and member label id held in shared preferences; otherwise it shows only the
 * culture page. The titles array and the list field are filled together, so index i of each
 * describes the same page. The inner MyAdapter reads both directly, so they must stay the same
 * length.
 */
package yiqi.bazi.ui.book;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ui.MainFragment;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class SquareFragment extends BaseFragment implements OnFragmentInteractionListener {

    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager vp;

    private String[] titles;
    /**
     * Shared with MyAdapter; its size is the page count the pager sees.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    public static SquareFragment newInstance() {
        Bundle bundle = new Bundle();
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {
        // Emptied first so that running initPager again rebuilds the pages instead of appending
        // duplicates behind the old ones.
        list.clear();

        if (SPUtil.getShowSquare()) { // 先读取本地设置
            titles = new String[]{"文化", "发现"};
            list.add(CultureFragment.newInstance());
            int userType = SharedPreferencesUtil.getInt(getContext(), "UserType");
            int memberLabelId = SharedPreferencesUtil.getInt(getContext(), "MemberLabelId");
            list.add(MainFragment.newInstance(userType, memberLabelId));
        } else {
            titles = new String[]{"文化"};
            list.add(CultureFragment.newInstance());
        }

        // The child fragment manager is used because the pages live nested inside this fragment.
        MyAdapter myAdapter = new MyAdapter(getChildFragmentManager());
        vp.setAdapter(myAdapter);
        tab.setViewPager(vp);
        // A limit equal to the title count (one or two here) keeps every page retained while the
        // user swipes between them.
        vp.setOffscreenPageLimit(titles.length);
        vp.setCurrentItem(0);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_square;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}
