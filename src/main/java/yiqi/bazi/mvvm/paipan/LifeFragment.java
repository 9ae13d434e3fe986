/*
 * Shows a fortune section of a chart result: a ten-point line chart of scores, a year title and a
 * scroll view whose header, title bar, back-to-top icon and floating bazi layout react to
 * scrolling. The fragment gets its PaiPanVM from the host activity, so the data comes from the
 * activity's own copy. initData wires the scroll behaviour and styles the chart first. After that,
 * each insertion into viewModel.luckInfo runs setScore, which rewrites the shared quarters labels
 * and passes entries to setData. onDestroyView unregisters the list callback that
 * initViewObservable added.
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
import yiqi.bazi.databinding.FragmentLifeBinding;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.TimeUtil;
import yiqi.bazi.widgets.NorthernScrollView;

public class LifeFragment extends MvvmFragment<FragmentLifeBinding, PaiPanVM> {
    /**
     * Pixel height of the header root, refreshed on every global layout pass; scroll offsets at or
     * below it hide rvTitle.
     */
    int height;
    /**
     * The oldy value from the previous scroll callback; the upward-scroll branch measures how far
     * oldy has fallen since then.
     */
    int scrollOldY = 0;

    boolean isViewGONE = false;
    /**
     * Screen y of the ming ge title, captured after layout; a downward scroll reveals baziLayout
     * only once the offset reaches it.
     */
    int mingGeY = 0;

    /**
     * Kept as a field so onDestroyView can remove this exact instance from the ViewModel's list.
     */
    private ObservableList.OnListChangedCallback<ObservableList<LuckVo>> luckInfoCallback;

    /**
     * X-axis labels, one per chart index 0 to 9. The x formatter reads this array by index, so
     * setScore rewrites it in place, and its length fixes how many scores are accepted.
     */
    private String[] quarters = new String[]{"", "", "", "", "", "", "", "", "", "",};

    public static LifeFragment newInstance() {
        Bundle args = new Bundle();

        // The argument bundle is empty; nothing is read back from it.
        LifeFragment fragment = new LifeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_life;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public PaiPanVM initViewModel() {
        //与宿主Activity共享同一个PaiPanVM
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(BazipaipanResult.mActivity.getApplication());
        // Scoping the provider to the host activity makes this fragment receive the activity's
        // PaiPanVM instance instead of a new one; BazipaipanResult.mActivity must already be set
        // when this runs.
        return new ViewModelProvider(BazipaipanResult.mActivity, factory).get(PaiPanVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Axes and formatters are configured here before any data arrives, so later setScore calls
        // only supply entries.
        initScrollView();
        setMonthChart();
        Constants.showWechat(getActivity(), binding.llHeader.llLuckInfo.llWechat.tvWx, binding.llHeader.llLuckInfo.llWechat.bannerWx, "", "PaipanMiddleButton");

        binding.llHeader.llLuckInfo.bazipaipanYerTitle.setText(String.format("%s年运程信息", TimeUtil.getCurrentYear()));
    }

    private void initScrollView() {
        // Posting defers the read until the title has been laid out, so getLocationOnScreen
        // returns its placed position.
        binding.llHeader.llLuckInfo.bazipaipanMingGeTitle.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.llHeader.llLuckInfo.bazipaipanMingGeTitle.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                mingGeY = y;
            }
        });

        binding.zhidingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the scroll queues it behind pending layout work, so fullScroll runs
                // against the current content height.
                binding.northernScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.northernScrollView.fullScroll(NorthernScrollView.FOCUS_UP);
                    }
                });
            }
        });

        // This fires on every layout pass, so height tracks header resizes; the scroll listener is
        // reassigned each time, replacing the previous one.
        binding.llHeader.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = binding.llHeader.getRoot().getHeight();

                binding.northernScrollView.setScrollViewListener(new NorthernScrollView.NorthernScrollViewListener() {
                    @Override
                    public void onScrollChanged(NorthernScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // With a header height of 800, an offset of 500 hides the title bar and
                        // 900 shows it.
                        if (y <= height) {
                            binding.rvTitle.setVisibility(View.GONE);
                        } else {
                            binding.rvTitle.setVisibility(View.VISIBLE);
                        }

                        // The back-to-top icon is visible at every offset except the very top.
                        if (y == 0) {
                            binding.zhidingIcon.setVisibility(View.GONE);

                        } else {
                            binding.zhidingIcon.setVisibility(View.VISIBLE);
                        }



                        // A growing offset means the content is moving up, which the code treats
                        // as scrolling down.
                        if (y > oldy) {

                            //向下滑动
                            if (binding.baziLayout.getVisibility() == View.GONE) {
                                if (y >= mingGeY) {
                                    AnimationUtils.showViewAnimation(binding.baziLayout);
                                }
                            }
                        } else {
                            //向上滑动
                            if (oldy - scrollOldY < -60) {
                                if (binding.baziLayout.getVisibility() == View.VISIBLE) {
                                    AnimationUtils.HideBottonAnimation(binding.baziLayout);
                                }
                            }
                        }
                        // Saved after both branches so the next callback compares against this
                        // event.
                        scrollOldY = oldy;
                    }


                    @Override
                    public void onScrollBotton(boolean isButom) {
                        // Reaching the bottom reveals baziLayout even if the offset never reached
                        // mingGeY.
                        if (isButom) {
                            if (binding.baziLayout.getVisibility() == View.GONE) {
                                isViewGONE = false;
                                AnimationUtils.showViewAnimation(binding.baziLayout);
                            }
                        }

                    }
                });
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听ViewModel中luckInfo的变化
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
                //数据改变图表变动
                if(   viewModel.luckInfo!=null && viewModel.luckInfo.size()>0){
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
        // Registered here and removed in onDestroyView, so the ViewModel never calls into a
        // destroyed view binding.
        viewModel.luckInfo.addOnListChangedCallback(luckInfoCallback);

    }

    @Override
    public void onDestroyView() {
        // Nulling the field after removal makes a second onDestroyView call do nothing.
        if (viewModel != null && luckInfoCallback != null) {
            viewModel.luckInfo.removeOnListChangedCallback(luckInfoCallback);
            luckInfoCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * 设置分数
     *
     * @param scores
     */
    private void setScore(List<? extends CarScoreVo> scores) {
        // Labels are cleared first, so a rejected list leaves blank x labels instead of stale
        // names.
        for (int i = 0; i < quarters.length; i++) {
            quarters[i] = "";
        }
        ArrayList<Entry> mlist = new ArrayList<>();
        // Only a list of exactly quarters.length scores is plotted; any other size sends an empty
        // entry list to setData.
        if(scores!=null&&scores.size() == quarters.length){

            for (int i = 0; i < quarters.length; i++) {
                if (i < scores.size()) {
                    CarScoreVo temp = scores.get(i);
                    // Entry x is the list index and y is the score. A third item with score 72
                    // becomes Entry(2, 72) and puts its name in quarters[2].
                    mlist.add(new Entry(i, temp.getScore()));
                    quarters[i] = temp.getName();
                }else{
                    //坚决不偏离自己设定的10年运程
                    mlist.add(new Entry(i, 0));
                    quarters[i] = "";
                }
            }
        }

        setData(mlist);
        // The chart is redrawn explicitly after the new data is set.
        binding.llHeader.llTenLine.carChart.invalidate();
    }


    /**
     * 月趋势
     */
    private void setMonthChart() {
        binding.llHeader.llTenLine.carChart.getDescription().setEnabled(false);
        binding.llHeader.llTenLine.carChart.setTouchEnabled(false);
        // Animates the line along the x axis over 4000 ms each time the chart is drawn from
        // scratch.
        binding.llHeader.llTenLine.carChart.animateX(4000);
        binding.llHeader.llTenLine.carChart.setDrawGridBackground(true);
        binding.llHeader.llTenLine.carChart.setGridBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg01));

        //设置自定义x轴值
        final IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float axis value is cast straight to an index. With entries at x 0 to 9,
                // granularity 1 and a forced label count of 10, labels fall on those integers.
                return quarters[(int) value];
            }
        };

        //隐藏图例
        binding.llHeader.llTenLine.carChart.getLegend().setEnabled(false);

        //设置X轴数据
        XAxis xAxis = binding.llHeader.llTenLine.carChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.bg11));
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(10);
        xAxis.setLabelCount(10, true);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.Text27));
        //自定义Y轴分数
        final String[] yQuarters = new String[]{"0    ", "20    ", "40    ", "60    ", "80    ", "100    "};
        final IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A value of 60 gives 60 / 20 = 3 and the label "60    ". The axis is fixed to
                // 0–100 with a step of 20, so indices stay within 0 to 5.
                return yQuarters[(int) value / 20];
            }
        };

        //设置左侧Y轴
        YAxis leftYAxis = binding.llHeader.llTenLine.carChart.getAxisLeft();
        leftYAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.Text27));
        leftYAxis.setAxisMaximum(100f);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setGranularity(20);
        leftYAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.bg11));
        leftYAxis.setValueFormatter(yAxisFormatter);
        // 绘制Y轴
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawGridLines(true);

        //设置右侧Y轴失效
        YAxis rightYAxis = binding.llHeader.llTenLine.carChart.getAxisRight();
        // Only the left axis shows scores; the right axis and its labels are turned off.
        rightYAxis.setEnabled(false); //设置Y轴不显示
        rightYAxis.setDrawLabels(false);
        binding.llHeader.llTenLine.carChart.invalidate();
    }


    /**
     * 设置分数数据
     *
     * @param dataList
     */
    private void setData(ArrayList<Entry> dataList) {
        // When a data set already exists, its values are replaced and both the data and the chart
        // are notified, so cached ranges are recomputed. Otherwise a styled data set is built
        // once.
        if (binding.llHeader.llTenLine.carChart.getData() != null && binding.llHeader.llTenLine.carChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) binding.llHeader.llTenLine.carChart.getData().getDataSetByIndex(0);
            set.setValues(dataList);
            binding.llHeader.llTenLine.carChart.getData().notifyDataChanged();
            binding.llHeader.llTenLine.carChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set = new LineDataSet(dataList, "");
            set.setDrawFilled(true);
            // An alpha of 51 out of 255 makes the area under the line about 20% opaque.
            set.setFillAlpha(51);
            set.setFillColor(ContextCompat.getColor(getContext(), R.color.bg15));
            // 设置折线的颜色
            set.setColor(ContextCompat.getColor(getContext(), R.color.line05));
            set.setCircleColor(ContextCompat.getColor(getContext(), R.color.line04));
            set.setLineWidth(1f);
            set.setCircleRadius(5f);
            set.setCircleHoleRadius(4f);
            set.setDrawCircleHole(true);
            // create a data object with the data sets
            //添加完数据集开始画图
            LineData data = new LineData(set);
            data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.line04));
            data.setValueTextSize(9f);
            // Setting data on the chart does not redraw it by itself; setScore invalidates
            // afterwards.
            binding.llHeader.llTenLine.carChart.setData(data);
        }
    }

    public void screenShot() {
        // Captures binding.llHeader.ll as a bitmap, so only that header container appears in the
        // saved image.
        ImageUtils.saveShareBitmapToView(getContext(),binding.llHeader.ll);
        ToastUtils.showShort("截图成功，已保存到相册");
    }

}
