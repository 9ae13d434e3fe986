/*
 * Shows a scrolling detail page whose view model is shared with the hosting BazipaipanResult
 * activity. initData sets up scroll handling and configures an empty ten-point line chart. When
 * items are inserted into viewModel.luckInfo, the chart is filled with their scores and names.
 * While the page scrolls, a title bar, a back-to-top icon and an animated bottom layout are shown
 * or hidden by comparing the scroll offset with the header height and with a title's measured Y
 * position. The list callback is registered in initViewObservable and removed in onDestroyView,
 * and screenShot saves the header layout as an image.
 */
package yiqi.bazi.mvvm.paipan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.CarScoreVo;
import me.goldze.mvvmhabit.pojo.LuckVo;
import me.goldze.mvvmhabit.utils.ImageUtils;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.databinding.FragmentDetailsBinding;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.TimeUtil;
import yiqi.bazi.widgets.NorthernScrollView;

import selnovio.com.mylibrary.base.ActivityManager;

public class DetailsFragment extends MvvmFragment<FragmentDetailsBinding, PaiPanVM> {
    /**
     * Creates the fragment with an empty argument Bundle; nothing is read back from it.
     */
    public static DetailsFragment newInstance() {

        Bundle args = new Bundle();
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The oldy value from the previous scroll callback, used to measure how far the page moved
     * between two callbacks.
     */
    int scrollOldY = 0;
    boolean isViewGONE = false;
    /**
     * Screen Y of the title, filled in after layout; while it is still 0, any downward scroll can
     * bring the bottom layout in.
     */
    int mingGeY = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_details;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public PaiPanVM initViewModel() {
        // Scoped to BazipaipanResult.mActivity rather than this fragment, so the fragment gets the
        // same PaiPanVM instance as its activity. mActivity must already be set when this runs.
        return new ViewModelProvider(
                BazipaipanResult.mActivity,
                new ViewModelProvider.AndroidViewModelFactory(BazipaipanResult.mActivity.getApplication())).get(PaiPanVM.class);
    }


    @Override
    public void initData() {
        super.initData();
        initScrollView();
        setMonthChart();
        Constants.showWechat(getActivity(),
                binding.llHeader.llLuckInfo.llWechat.tvWx,
                binding.llHeader.llLuckInfo.llWechat.bannerWx,
                "", "PaipanMiddleButton");
        // The title text is built from the current year at the moment the view is initialised.
        binding.llHeader.llLuckInfo.bazipaipanYerTitle.setText(String.format("%s年运程信息", TimeUtil.getCurrentYear()));
        // The guide is shown only while the stored first-use flag is true, and the flag is cleared
        // right after the dialog is shown.
        if (SPUtil.getFirstPaiPan()) {
            // Posted so it runs after layout, when getLocationInWindow returns real coordinates
            // instead of zeros.
            binding.llHeader.llPan.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    int[] locations = new int[2];
                    binding.llHeader.llPan.getRoot().getLocationInWindow(locations);
                    int x = locations[0];//x坐标
                    // For example, a window Y of 500, a bar height of 75 from MyBarUtils and 12dp
                    // at density 3 (36px) give 500 - 75 + 36 = 461.
                    int y = locations[1] - MyBarUtils.getHeight(getActivity()) + ConvertUtils.dp2px(12);//y坐标
                    // The dialog is attached to the BazipaipanResult instance looked up through
                    // ActivityManager, and only the Y offset is passed to it.
                    new DialogUtil().showGuide(ActivityManager.getInstance().getActivity(BazipaipanResult.class), y);
                    SPUtil.setFirstPaiPan(false);
                    KLog.e("引导高度：" + y);
                }
            });
        }
    }

    private void initScrollView() {
        //获取明格道魂 Y 的高度
        binding.llHeader.llLuckInfo.bazipaipanMingGeTitle.post(new Runnable() {

            @Override
            public void run() {
                int[] locations = new int[2];
                // Stored as a screen coordinate; the scroll handler compares it directly with the
                // scroll offset y.
                binding.llHeader.llLuckInfo.bazipaipanMingGeTitle.getLocationOnScreen(locations);
                int x = locations[0];//x坐标
                mingGeY = locations[1];//y坐标

            }
        });
        binding.zhidingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting defers fullScroll until pending layout work has run.
                binding.northernScrollView.post(new Runnable() {
                    public void run() {
                        binding.northernScrollView.fullScroll(View.FOCUS_UP);//滚动到顶部
                    }
                });
            }
        });
        // Runs on every layout pass of the header, so height is re-read each time and a fresh
        // scroll listener replaces the previous one.
        binding.llHeader.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = binding.llHeader.getRoot().getHeight();
                // 滚动监听
                binding.northernScrollView.setScrollViewListener(new NorthernScrollView.NorthernScrollViewListener() {
                    @Override
                    public void onScrollChanged(NorthernScrollView northernScrollView, int x, int y, int oldx, int oldy) {
                        // The title bar stays hidden while the scroll offset is within the
                        // header's height and appears once the header has scrolled out.
                        if (y <= height) {
                            binding.rvTitle.setVisibility(View.GONE);
                        } else {
                            binding.rvTitle.setVisibility(View.VISIBLE);
                        }
                        // The top icon hides only at exactly offset 0.
                        if (y == 0) {
                            binding.zhidingIcon.setVisibility(View.GONE);
                        } else {
                            binding.zhidingIcon.setVisibility(View.VISIBLE);
                        }
                        // When the content moves up, the bottom layout is animated in once the
                        // offset reaches mingGeY. The GONE check keeps the show animation from
                        // running again while the layout is already visible.
                        if (y > oldy) {
                            KLog.e("上滑" + y + "/" + mingGeY);
                            if (binding.baziLayout.getVisibility() == View.GONE && y >= mingGeY) {
                                AnimationUtils.showViewAnimation(binding.baziLayout);
                            }
                        } else {
                            // Compares this callback's oldy with the previous one. For example, a
                            // previous oldy of 500 and a current oldy of 430 give -70, which is
                            // below -60, so a visible bottom layout is animated out.
                            int scrollY = oldy - scrollOldY;
                            KLog.e("下滑" + y + "/" + mingGeY);
                            if (scrollY < -60 && binding.baziLayout.getVisibility() == View.VISIBLE) {

                                AnimationUtils.HideBottonAnimation(binding.baziLayout);
                            }


                        }
                        scrollOldY = oldy;
                    }

                    @Override
                    public void onScrollBotton(boolean isBotton) {

                        // Reaching the bottom shows the layout even when the offset never reached
                        // mingGeY.
                        if (isBotton && binding.baziLayout.getVisibility() == View.GONE) {
                            isViewGONE = false;
                            AnimationUtils.showViewAnimation(binding.baziLayout);
                        }

                    }
                });

            }
        });
    }


    /**
     * Header height in pixels, written by the layout listener and read by the scroll listener.
     */
    int height;

    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private ObservableList.OnListChangedCallback<ObservableList<LuckVo>> luckInfoCallback;

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        luckInfoCallback = new ObservableList.OnListChangedCallback<ObservableList<LuckVo>>() {
            @Override
            public void onChanged(ObservableList<LuckVo> sender) {
                KLog.e("luckInfo onChanged");
            }

            @Override
            public void onItemRangeChanged(ObservableList<LuckVo> sender, int positionStart, int itemCount) {
                KLog.e("luckInfo onItemRangeChanged");

            }

            @Override
            public void onItemRangeInserted(ObservableList<LuckVo> sender, int positionStart, int itemCount) {
                KLog.e("luckInfo  onItemRangeInserted");
                // Only insertions redraw the chart; the other change events just log. An empty
                // list leaves the chart as it is.
                if (viewModel.luckInfo != null && viewModel.luckInfo.size() > 0) {
                    setScore(viewModel.luckInfo);
                }
            }

            @Override
            public void onItemRangeMoved(ObservableList<LuckVo> sender, int fromPosition, int toPosition, int itemCount) {
                KLog.e("luckInfo onItemRangeMoved");
            }

            @Override
            public void onItemRangeRemoved(ObservableList<LuckVo> sender, int positionStart, int itemCount) {
                KLog.e("luckInfo onItemRangeRemoved");
            }
        };
        // The view model lives as long as the activity, so without the removal in onDestroyView
        // this callback would keep firing against a destroyed view binding.
        viewModel.luckInfo.addOnListChangedCallback(luckInfoCallback);
    }

    @Override
    public void onDestroyView() {
        if (viewModel != null && luckInfoCallback != null) {
            viewModel.luckInfo.removeOnListChangedCallback(luckInfoCallback);
            luckInfoCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * Ten x-axis labels indexed by entry position; the array length fixes the chart at ten points.
     */
    private String[] quarters = new String[]{"", "", "", "", "", "", "", "", "", "",};

    private void setScore(List<CarScoreVo> scoreVos) {
        for (int i = 0; i < quarters.length; i++) {
            quarters[i] = "";

        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Always builds exactly ten entries. For example, seven scores fill x = 0 to 6, and x = 7
        // to 9 get score 0 with empty labels. Items past the tenth are ignored.
        for (int i = 0; i < quarters.length; i++) {
            if (i < scoreVos.size()) {
                CarScoreVo vo = scoreVos.get(i);
                yVals1.add(new Entry(i, vo.getScore()));
                quarters[i] = vo.getName();
            } else {
                yVals1.add(new Entry(i, 0));
                quarters[i] = "";
            }
        }
        setData(yVals1);
        // Forces a redraw so the new values appear.
        binding.llHeader.llTenLine.carChart.invalidate();
    }

    private void setMonthChart() {


        binding.llHeader.llTenLine.carChart.getDescription().setEnabled(false);
        binding.llHeader.llTenLine.carChart.setTouchEnabled(false);
        // Starts a 4000 ms horizontal animation while the chart is still being configured.
        binding.llHeader.llTenLine.carChart.animateX(4000);
        binding.llHeader.llTenLine.carChart.setDrawGridBackground(true);
        binding.llHeader.llTenLine.carChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg01));


        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The float x value is truncated to an index, so labels resolve only for values 0
                // to 9.
                return quarters[(int) value];
            }
        };
        binding.llHeader.llTenLine.carChart.getLegend().setEnabled(false);
        XAxis xAxis = binding.llHeader.llTenLine.carChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.bg11));
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(10f);
        // Forces ten labels to match the ten entries built in setScore.
        xAxis.setLabelCount(10, true); // 强制绘制制定个数的label, 但是可能不平均
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.Text27));

        // Trailing spaces pad each label, and each label covers a step of 20.
        String[] yquarters = new String[]{"0    ", "20    ", "40    ", "60    ", "80    ", "100    "};

        IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // For example, the value 60 gives 60 / 20 = 3 and the label "60    ". The axis
                // range 0 to 100 keeps the index between 0 and 5.
                return yquarters[(int) value / 20];
            }
        };
        // 左侧Y轴
        YAxis yvAxis = binding.llHeader.llTenLine.carChart.getAxisLeft();
        yvAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.Text27));
        yvAxis.setAxisMaximum(100);
        yvAxis.setAxisMinimum(0);

        yvAxis.setGranularity(20f);
        yvAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.bg11));
        yvAxis.setValueFormatter(yAxisFormatter);
        yvAxis.setDrawAxisLine(true);
        yvAxis.setDrawGridLines(true);
        // Only the left axis is used, so the right axis is turned off entirely.
        YAxis yAxis = binding.llHeader.llTenLine.carChart.getAxisRight();
        yAxis.setEnabled(false);
        yAxis.setDrawLabels(false);

        binding.llHeader.llTenLine.carChart.invalidate();
    }

    private void setData(ArrayList<Entry> yVals1) {
        // On the first call the styled data set is built once. Later calls only swap its values,
        // and both the data and the chart are notified so that ranges are recalculated.
        if (binding.llHeader.llTenLine.carChart.getData() != null &&
                binding.llHeader.llTenLine.carChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) binding.llHeader.llTenLine.carChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            binding.llHeader.llTenLine.carChart.getData().notifyDataChanged();
            binding.llHeader.llTenLine.carChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(yVals1, "");
            set1.setDrawFilled(true);
            // 51 out of 255, roughly 20% opacity, for the area under the line.
            set1.setFillAlpha(51);
            set1.setFillColor(ContextCompat.getColor(getContext(), R.color.bg15));
            set1.setColor(ContextCompat.getColor(getContext(), R.color.line05));
            set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.line04));
            set1.setLineWidth(1f);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(4);
            set1.setDrawCircleHole(true);

            //数据图表颜色设置
            LineData data = new LineData(set1);
            data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.line04));
            data.setValueTextSize(9f);

            //设置数据
            binding.llHeader.llTenLine.carChart.setData(data);
        }
    }

    public void screenShot() {
        // Renders the header container to a bitmap through ImageUtils. The toast is shown right
        // after that call returns.
        ImageUtils.saveShareBitmapToView(getContext(), binding.llHeader.ll);
        ToastUtils.showShort("截图成功，已保存到相册");
    }
}
