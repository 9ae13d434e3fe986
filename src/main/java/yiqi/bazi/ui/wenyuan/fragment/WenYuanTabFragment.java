/*
 * Runs the home tab of the WenYuan screens inside WenyuanHomeActivity. It shares that activity's
 * WenyuanHomeVM, redraws a banner carousel, a book list and a submission button from each homeData
 * response, and opens sub-screens when the user taps an entry. The banner auto-advances through
 * the mLooper runnable, which re-posts itself every five seconds and reads the bannerList that
 * paeseData stores on the view model. Taps that need server data do nothing until a response has
 * arrived.
 */
package yiqi.bazi.ui.wenyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import java.util.List;

import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.databinding.FragmentWenyuanTabBinding;
import yiqi.bazi.ui.wenyuan.WenyuanBaiJiaXingActivity;
import yiqi.bazi.ui.wenyuan.WenyuanHomeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanLaoZiDaoDeActivity;
import yiqi.bazi.ui.wenyuan.WenyuanZhouYiBookListActivity;
import yiqi.bazi.ui.wenyuan.adapter.ArticleBookListAdapter;
import yiqi.bazi.ui.wenyuan.adapter.BannerAdapter;
import yiqi.bazi.ui.wenyuan.vm.WenyuanHomeVM;

public class WenYuanTabFragment extends MvvmFragment<FragmentWenyuanTabBinding, WenyuanHomeVM>{
    /**
     * Replaced in onCreate with the instance scoped to the host activity, so the value passed to
     * the constructor is not the one observed.
     */
    WenyuanHomeVM vm;
    WenyuanHomeActivity wenyuanHomeActivity;
    public WenYuanTabFragment(){

    }
    /**
     * Both arguments are needed for navigation and observation; onCreate takes them again from the
     * host, so that the system can make the fragment again (after a rotation, say).
     */
    public WenYuanTabFragment(WenyuanHomeActivity wenyuanHomeActivity,WenyuanHomeVM vm){
        this.vm=vm;
        this.wenyuanHomeActivity=wenyuanHomeActivity;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a WenyuanHomeActivity, so this
        // fragment can only be placed in that activity.
        wenyuanHomeActivity = (WenyuanHomeActivity) requireActivity();
        // Scoping the provider to the activity rather than the fragment returns the same
        // WenyuanHomeVM for every fragment and for the activity itself, so all of them see one
        // homeData.
        vm = new ViewModelProvider(wenyuanHomeActivity,
                new ViewModelProvider.AndroidViewModelFactory(wenyuanHomeActivity.getApplication())).get(WenyuanHomeVM.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //百家姓
        binding.baijiaxingItem.setOnClickListener(view1 -> {
            Intent intent= new Intent(wenyuanHomeActivity, WenyuanBaiJiaXingActivity.class);
            startActivity(intent);
            // This has to run after startActivity so that the slide animation applies to the
            // transition that was just started.
            wenyuanHomeActivity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        });


        //解梦
        binding.jiemengItem.setOnClickListener(view1 -> {
            Intent intent= new Intent(wenyuanHomeActivity, WenyuanLaoZiDaoDeActivity.class);
            startActivity(intent);
            wenyuanHomeActivity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        });

        //周易八卦
        binding.zhouyiBookItem.setOnClickListener(view1 -> {
            // home data may not have arrived yet
            if (viewModel.homeData.getValue() == null || viewModel.homeData.getValue().getData() == null) {
                return;
            }
            // The getter may return null, and Gson turns a null list into the JSON text null, so
            // the receiving activity must handle that case.
            List<WenYuanInitBean.SixtyFourTrigramInfoListDTO> list =  viewModel.homeData.getValue().getData().getSixtyFourTrigramInfoList();
            Intent intent= new Intent(wenyuanHomeActivity, WenyuanZhouYiBookListActivity.class);
            Gson gson = new Gson();
            // The list goes across as a JSON string under the key zhouYiData, so the receiving
            // activity must parse it with the same element type.
            intent.putExtra("zhouYiData", gson.toJson(list));
            startActivity(intent);
            wenyuanHomeActivity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Copies the activity-scoped instance into the base class's viewModel field, which the
        // click handlers and mLooper read later.
        viewModel=vm;
        // The activity is the lifecycle owner, so the observer stays active for as long as the
        // activity does and can fire while this fragment's view is not shown.
        viewModel.homeData.observe(wenyuanHomeActivity,homeVo->{
           paeseData(homeVo);
        });
    }

    /**
     * Acts only when code is 1 and data is present, so a failed response leaves the current
     * banner, list and button untouched. The banner step goes through every advertisement entry
     * whose key is BannerList and takes the image list of that entry's first ad.
     */
    void paeseData(BaseVo<WenYuanInitBean> homeVo){
        if(homeVo.getCode()==1&&homeVo.getData()!=null){
            //Banner数据
            for(WenYuanInitBean.AdvertisementListDTO advertisementListDTO:homeVo.getData().getAdvertisementList()){
                if(advertisementListDTO.getKey().equals("BannerList")){
                    if(advertisementListDTO.getAdList()!=null&&advertisementListDTO.getAdList().size()>0) {
                        // Saved on the shared view model because mLooper needs its size to know
                        // when to wrap back to the first page.
                        viewModel.bannerList= advertisementListDTO.getAdList().get(0).getImageList();

                        if (viewModel.bannerList != null) {
                            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), viewModel.bannerList);

                            binding.vpBanner.setAdapter(bannerAdapter);
                            bannerAdapter.notifyDataSetChanged();

                            // Starts the first automatic advance five seconds after the adapter is
                            // set.
                            binding.vpBanner.postDelayed(mLooper, DateUtils.SECOND_IN_MILLIS*5);
                            binding.vpBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    // Removing the pending advance while the page is moving stops
                                    // the timer from jumping pages in the middle of a user's
                                    // swipe.
                                    binding.vpBanner.removeCallbacks(mLooper);

                                }
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    binding.vpBanner.removeCallbacks(mLooper);
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                    // Each scroll state change queues the advance again, which
                                    // restarts the five-second wait after a swipe settles.
                                    binding.vpBanner.postDelayed(mLooper,DateUtils.SECOND_IN_MILLIS*5);
                                }
                            });
                            binding.vpBanner.setCurrentItem(0);
                            Handler mHandler = new Handler();
                            Runnable delayedRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    binding.vpBanner.postDelayed(mLooper,DateUtils.SECOND_IN_MILLIS*5);
                                }
                            };
                            // Queues one more five-second advance after a two-second wait, on a
                            // Handler bound to the thread that runs this method.
                            mHandler.postDelayed(delayedRunnable, 2000);

                        }
                    }

                }
            }
            //书籍
            if(homeVo.getData().getBookInfolist()!=null&&homeVo.getData().getBookInfolist().size()>0){

                // Set only when the list has entries, so an empty or null list leaves whatever
                // adapter was set before.
                binding.bookListRv.setLayoutManager(new LinearLayoutManager(wenyuanHomeActivity));
                binding.bookListRv.setAdapter(new ArticleBookListAdapter(wenyuanHomeActivity,homeVo.getData().getBookInfolist()));


            }
            //投稿
            binding.submissionArtBtn.setOnClickListener(view -> {
                Intent intent= new Intent(wenyuanHomeActivity, XeiYiWebViewActivity.class);
                intent.putExtra("backBar",true);
                // String concatenation turns a null link into the text null instead of passing
                // null to the web view.
                intent.putExtra("url_str",""+homeVo.getData().getSalesmanWeiXinLink());
                startActivity(intent);
                wenyuanHomeActivity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            });
        }
    }

    /**
     * Moves the banner forward one page and wraps after the last page, then queues itself again
     * with the same five-second delay, so it keeps running until it is removed from the view's
     * queue.
     */
    Runnable mLooper = new Runnable() {
        @Override
        public void run() {
            if(binding.vpBanner!=null) {
                int currentPosition = binding.vpBanner.getCurrentItem();
                // With three banners, pages 0 and 1 go to 1 and 2 and page 2 goes back to 0. With
                // an empty list the bound is -1, so the banner stays on page 0.
                if (currentPosition < viewModel.bannerList.size() - 1) {
                    binding.vpBanner.setCurrentItem(currentPosition + 1);
                } else {
                    binding.vpBanner.setCurrentItem(0);
                }
                binding.vpBanner.postDelayed(this,DateUtils.SECOND_IN_MILLIS*5);
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_wenyuan_tab;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

}
