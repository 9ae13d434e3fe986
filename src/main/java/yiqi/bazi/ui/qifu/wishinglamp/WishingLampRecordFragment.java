/*
 * Fragment page inside the lamp-hall screen that holds a two-page ViewPager: page 0 is
 * GongDengFragment, page 1 is GongDengEndFragment. The two header TextViews and swiping both
 * change the page. changeTitle keeps the header highlight in step with the current page.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * "我的明灯" tab of the lamp hall: the member's lamps that are still lit (GongDengFragment) and
 * those that have gone out (GongDengEndFragment), switched by the two headers or by swiping.
 */
public class WishingLampRecordFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView tvRecord01, tvRecord02;
    private ViewPager viewPager;

    public static WishingLampRecordFragment newInstance(String param1, String param2) {
        WishingLampRecordFragment fragment = new WishingLampRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishing_lamp_record, container, false);
        MobclickAgent.onEvent(getActivity(), "OpenLampRecord");
        tvRecord01 = ViewUtls.find(view, R.id.tv_record01);
        tvRecord02 = ViewUtls.find(view, R.id.tv_record02);
        viewPager = ViewUtls.find(view, R.id.viewpager);
        tvRecord01.setOnClickListener(this);
        tvRecord02.setOnClickListener(this);

        // Both page fragments are created once per view creation, and the adapter hands back these
        // same instances.
        final Fragment[] fragments = {GongDengFragment.newInstance(0), GongDengEndFragment.newInstance(1)};
        // The pages load when shown (setUserVisibleHint), so the adapter keeps that behaviour.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // A limit of 2 covers both pages, so neither page is destroyed when the user moves to the
        // other.
        viewPager.setOffscreenPageLimit(2);
        // Swiping updates the headers through this listener. Header taps also call changeTitle
        // directly.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTitle(position);
            }
        });
        // ViewPager starts on page 0, so the first header is highlighted to match.
        changeTitle(0);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the second header goes to page 0.
        int page = v.getId() == R.id.tv_record02 ? 1 : 0;
        // Called directly because setCurrentItem sends no page-selected callback when that page is
        // already showing.
        changeTitle(page);
        viewPager.setCurrentItem(page);
    }

    /**
     * Only the two headers exist, so any page other than 0 highlights the second header.
     */
    private void changeTitle(int page) {
        TextView selected = page == 0 ? tvRecord01 : tvRecord02;
        TextView other = page == 0 ? tvRecord02 : tvRecord01;
        // The selected header gets white text on the selected oval background. The other header
        // gets a fixed brown text colour and no background.
        selected.setTextColor(getResources().getColor(R.color.white));
        selected.setBackground(getResources().getDrawable(R.drawable.oval_gongdeng_record_selected));
        other.setTextColor(Color.parseColor("#7d5035"));
        other.setBackground(null);
    }
}
