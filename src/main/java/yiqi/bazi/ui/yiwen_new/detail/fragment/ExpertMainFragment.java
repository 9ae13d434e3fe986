/*
 * Shows an expert's profile page: HTML-rendered detail and explanation texts, up to four
 * impression tags, and a four-page pager of SettingDayFragment instances. Each page is given a day
 * offset of 0, 7, 14 or 21. The last-week and next-week buttons move addDays in steps of 7 and
 * turn the pager to addDays/7. onPageSelected keeps addDays and currentPosition in step with the
 * page actually shown. An expand icon shows or hides an extra section and passes the new state to
 * all four pages. Week labels come in as EventBus string events and are stored per week, and
 * tvTime shows the label of the current page.
 */
package yiqi.bazi.ui.yiwen_new.detail.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MyAdapter;
import yiqi.bazi.ben.NewExpert;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.utils.RegularUtil;
import yiqi.bazi.widgets.WrapContentHeightViewPagerWithSlide;

import selnovio.com.mylibrary.urils.ViewUtls;

public class ExpertMainFragment extends Fragment implements View.OnClickListener {

    private TextView tvTime;

    /**
     * The id is put as a Serializable Integer. onCreate reads it back with getInt under the same
     * key.
     */
    public static ExpertMainFragment newInstance(NewExpert expert,int expertId) {

        ExpertMainFragment fragment = new ExpertMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXPERT", expert);
        bundle.putSerializable("EXPERT_ID", expertId);
        fragment.setArguments(bundle);
        return fragment;
    }
    NewExpert expert;
    private WrapContentHeightViewPagerWithSlide viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 when the fragment has no arguments. In that case it is passed to every page as is.
     */
    private int expertId = -1;

    /**
     * Day offset of the shown page: 0, 7, 14 or 21. The buttons and onPageSelected both keep it
     * equal to the page index times 7.
     */
    private int addDays = 0;

    private TextView tvLastWeek;
    private TextView tvNextWeek;

    /**
     * Label texts for pages 0 to 3, filled by onEvent. They stay empty until a matching event
     * arrives.
     */
    private String firstWeek = "";
    private String secondWeek = "";
    private String thirdWeek = "";
    private String fourWeek = "";

    private RelativeLayout rlContent3;

    /**
     * Held as fields so onClick can pass the expand state to each page.
     */
    SettingDayFragment fragment1;
    SettingDayFragment fragment2;
    SettingDayFragment fragment3;
    SettingDayFragment fragment4;

    private ImageView icExpend;

    private boolean isExpend = false;

    /**
     * Page index last reported by onPageSelected. onEvent uses it to decide whether a new label
     * goes straight into tvTime.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events can arrive at any
        // time between those two calls.
        EventBus.getDefault().register(this);
        if(getArguments()!=null){
            expert = (NewExpert) getArguments().getSerializable("EXPERT");
            expertId = getArguments().getInt("EXPERT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_main, null);
        TextView tvDetail = (TextView) ViewUtls.find(view,R.id.tv_des);
        TextView tvExplain = (TextView) ViewUtls.find(view,R.id.tv_des2);

        viewPager = (WrapContentHeightViewPagerWithSlide) ViewUtls.find(view,R.id.view_pager);
        rlContent3 = (RelativeLayout) ViewUtls.find(view,R.id.rl_content3);
        icExpend = (ImageView) ViewUtls.find(view,R.id.ic_expend);
        icExpend.setOnClickListener(this);

        tvLastWeek = (TextView) ViewUtls.find(view,R.id.tv_last_week);
        tvNextWeek = (TextView) ViewUtls.find(view,R.id.tv_next_week);

        ViewUtls.find(view,R.id.tv_last_week).setOnClickListener(this);
        ViewUtls.find(view,R.id.tv_next_week).setOnClickListener(this);
        tvTime = (TextView) ViewUtls.find(view,R.id.tv_time);

        // Without an expert, both texts keep their layout defaults.
        if(expert!=null){
            tvDetail.setText(RegularUtil.htmlshow(expert.getDetail()));
            tvExplain.setText(RegularUtil.htmlshow(expert.getExplain()));

        }
        LinearLayout llTag = (LinearLayout) ViewUtls.find(view,R.id.ll_tag);
        TextView tvTag = (TextView) ViewUtls.find(view,R.id.tv_tag);
        TextView tvTag2 = (TextView) ViewUtls.find(view,R.id.tv_tag2);
        TextView tvTag3 = (TextView) ViewUtls.find(view,R.id.tv_tag3);
        TextView tvTag4 = (TextView) ViewUtls.find(view,R.id.tv_tag4);
        // Tags are filled in order, with one view per list entry up to four. Entries past the
        // fourth are ignored, and the tag row stays as laid out when the list is null or empty.
        if(expert!=null&&expert.getUserImpList()!=null&&expert.getUserImpList().size()>0){
            llTag.setVisibility(View.VISIBLE);
            tvTag.setText(expert.getUserImpList().get(0));
            if(expert.getUserImpList().size()>1){
                tvTag2.setText(expert.getUserImpList().get(1));
                tvTag2.setVisibility(View.VISIBLE);
                if(expert.getUserImpList().size()>2){
                    tvTag3.setText(expert.getUserImpList().get(2));
                    tvTag3.setVisibility(View.VISIBLE);

                    if(expert.getUserImpList().size()>3){
                        tvTag4.setText(expert.getUserImpList().get(3));
                        tvTag4.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

        initFragment();

        // The pages are managed by the child fragment manager, so they live inside this fragment's
        // lifecycle.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager(), fragments, null));
        // A limit of 4 is more than the three pages that can be off screen, so all four pages stay
        // attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setSlide(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncing addDays here keeps the button limit checks right however the page
                // changed.
                addDays = position*7;
                currentPosition = position;
                switch (position){
                    case 0:
                        tvTime.setText(firstWeek);
                        break;
                    case 1:
                        tvTime.setText(secondWeek);
                        break;
                    case 2:
                        tvTime.setText(thirdWeek);
                        break;
                    case 3:
                        tvTime.setText(fourWeek);

                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    private void initFragment() {
        // fragments is an instance field that outlives the view. This early return stops a
        // recreated view from adding four more pages.
        if(!fragments.isEmpty()){
            return;
        }
         // The second argument is the day offset. It matches the page index times 7, and both
         // onClick and onEvent rely on that.
         fragment1 = SettingDayFragment.newInstance(expertId,0);
         fragment2 = SettingDayFragment.newInstance(expertId,7);
         fragment3 = SettingDayFragment.newInstance(expertId,14);
         fragment4 = SettingDayFragment.newInstance(expertId,21);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }

    private FragmentInteraction fragmentInteraction;

    private void showProgress(boolean show){
        if(fragmentInteraction!=null){
            fragmentInteraction.showProgress(show);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if(activity instanceof FragmentInteraction){
            fragmentInteraction = (FragmentInteraction) activity;
        }else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Example: going from addDays 7 to 0 greys the last-week text and shows page 0. At 0 the
        // click does nothing.
        if(id==R.id.tv_last_week){
            if(addDays==0){
                return;
            }
            tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
            addDays-=7;
            if(addDays==0){
                tvLastWeek.setTextColor(Color.parseColor("#909090"));
            }else {
                tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
            viewPager.setCurrentItem(addDays/7,true);
        }else if(id==R.id.tv_next_week){
            // Example: going from 14 to 21 greys the next-week text and shows page 3. At 21 the
            // click does nothing.
            if(addDays==21){
                return;
            }
            tvLastWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
            addDays+=7;
            if(addDays==21){
                tvNextWeek.setTextColor(Color.parseColor("#909090"));
            }else {
                tvNextWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            viewPager.setCurrentItem(addDays/7,true);
        }else if(id==R.id.ic_expend){
            // The icon and the section follow the old state, so a collapsed view becomes expanded,
            // and then the flag flips. Each page receives the new value.
            if(isExpend){
                icExpend.setImageDrawable(getResources().getDrawable(R.mipmap.ic_expend));
                rlContent3.setVisibility(View.GONE);
            }else {
                icExpend.setImageDrawable(getResources().getDrawable(R.mipmap.ic_collapse));
                rlContent3.setVisibility(View.VISIBLE);
            }
            isExpend = !isExpend;
            if(fragment1!=null){
                fragment1.setExpend(isExpend);
            }
            if(fragment2!=null){
                fragment2.setExpend(isExpend);
            }
            if(fragment3!=null){
                fragment3.setExpend(isExpend);
            }
            if(fragment4!=null){
                fragment4.setExpend(isExpend);
            }


        }
    }

    @Subscribe
    public void onEvent(String event) {
        if(event.contains("yiwen_settingdayfragment,")){
            String[] split = event.split(",");
            if(split!=null&&split.length>=3){
                // A non-numeric third part makes Integer.valueOf throw NumberFormatException.
                int dayCount = Integer.valueOf(split[2]);

                // Example: days 14 gives i = 2, which fills thirdWeek. Results outside 0 to 3
                // match no case and change nothing.
                int i = dayCount / 7;
                switch (i){
                    case 0:
                        firstWeek = "< "+split[1]+" >";
                        if(currentPosition==0){
                            tvTime.setText(firstWeek);
                        }
                        break;
                    case 1:
                        secondWeek = "< "+split[1]+" >";
                        if(currentPosition==1){
                            tvTime.setText(secondWeek);
                        }

                        break;
                    case 2:
                        thirdWeek = "< "+split[1]+" >";
                        if(currentPosition==2){
                            tvTime.setText(thirdWeek);
                        }

                        break;
                    case 3:
                        fourWeek = "< "+split[1]+" >";
                        if(currentPosition==3){
                            tvTime.setText(fourWeek);
                        }
                        break;
                }
            }

        }


    }
}
