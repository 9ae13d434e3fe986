/*
 * Wraps an MPAndroidChart LineChart to plot integer scores against text labels on a fixed 0–100
 * left axis with ten x slots. Either constructor styles the chart through initLineChart. It then
 * builds either one filled red data set or one data set per legend and colour pair. The setData
 * overloads reset the series, append each score through addEntry(int, String) and colour the
 * circles of the lowest scores differently. addEntry(int, String) also records each label in
 * lineYears, which the x-axis formatter reads by position. The single-series methods rely on the
 * first constructor, and addEntry(List) relies on the multi-line one, because it reads
 * lineDataSets.get(0).
 */
package yiqi.bazi.ui.yunshi.luck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayLuckBean;
import yiqi.bazi.ben.LuckCarBean;

import selnovio.com.mylibrary.urils.UserUtils;

public class YearLineChartManager {
 /**
  * Maps each of the five taiSui labels to the icon drawn for a point when
  * UserUtils.isPass(context) is true; greenTaiSuiMap below holds the same five keys for the false
  * case.
  */
 public static Map<String,Integer>taisuiMap=new HashMap(){{
     put("值太岁",R.mipmap.ny_ts_z);
     put("冲太岁",R.mipmap.ny_ts_c);
     put("刑太岁",R.mipmap.ny_ts_x);
     put("害太岁",R.mipmap.ny_ts_h);
     put("破太岁",R.mipmap.ny_ts_p);
 }};

    public static Map<String,Integer>greenTaiSuiMap=new HashMap(){{
        put("值太岁",R.mipmap.ny_ts_z_green);
        put("冲太岁",R.mipmap.ny_ts_c_green);
        put("刑太岁",R.mipmap.ny_ts_x_green);
        put("害太岁",R.mipmap.ny_ts_h_green);
        put("破太岁",R.mipmap.ny_ts_p_green);
    }};
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private LineDataSet lineDataSet;
    private LineData lineData;
    /**
     * Filled only by the multi-line constructor, and becomes the data of a new LineData the first
     * time addEntry(List) runs while the first set is empty.
     */
    private List<ILineDataSet> lineDataSets=new ArrayList<>();//线条集合
    private SimpleDateFormat df ;//日期格式
    /**
     * Time labels appended by addEntry(List); once it holds more than 11 items it is cleared
     * before the next add, so it never holds more than 12.
     */
    private List<String>timeList = new ArrayList<>();
    Context context;

    /**
     * context is assigned before initLineChart runs because the grid colours are resolved through
     * it.
     */
    public YearLineChartManager(LineChart mLineChart, Context context) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.df= new SimpleDateFormat("HH:mm:ss");
        this.context = context;
        initLineChart();
        initLineDataSet();
    }

    //显示多条线
    public YearLineChartManager(LineChart mLineChart, List<String> legenList, List<Integer> colourList) {
        this.lineChart = mLineChart;
        this.df= new SimpleDateFormat("HH:mm:ss");
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.context = mLineChart.getContext();
        initLineChart();
        initLineDataSet(legenList, colourList);

    }

    /**
     * One label per plotted point, appended by addEntry(int, String) in the same order as the x
     * values 0, 1, 2, and so on, so label index equals point x.
     */
    List<String> lineYears = new ArrayList<>();
    //设置图表样式
    private void initLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setForm(Legend.LegendForm.NONE);
        lineChartLegend.setTextColor(Color.WHITE);


        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        lineChart.setDrawBorders(false);

        //设置触摸
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(12);//文字大小
        xAxis.setAxisLineColor(Color.parseColor("#dfdfdf"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在哪里显示
        // With the range fixed at 0..9, granularity 1 and 10 labels, ten points fill the width and
        // any point past x 9 lies outside the axis range.
        xAxis.setAxisMinimum(0);//x轴最小值
        xAxis.setAxisMaximum(9);//x轴最大值
        xAxis.setGranularity(1f);//设置最小间隔
        xAxis.setLabelCount(10);//设置x轴个数
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.diving));//竖线条与x轴label颜色
        xAxis.setYOffset(ConvertUtils.dp2px(5));//向下偏移量
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels only even positions, and only when there are at least two labels and the
                // position is below the label count. With ten labels, x 0, 2, 4, 6 and 8 show
                // lineYears[0], [2], [4], [6] and [8], while odd positions stay blank.
                if (lineYears != null && lineYears.size() > value && lineYears.size() > 1) {
                    int h = (int) value;
                    if (h % 2 == 0) return lineYears.get(h);
                }
                return "";
            }
        });

        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);
        //y轴的数据
        leftAxis.setDrawAxisLine(true);//是否绘制坐标线,即Y轴
        leftAxis.setDrawGridLines(true);//是否绘制格网线，Y轴方向上每个标签对应的横线
        // Max 100, min 0 and granularity 25 give horizontal grid lines at 0, 25, 50, 75 and 100.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(25);//数值显示间隔
        leftAxis.setDrawLabels(true);
        leftAxis.setshowMid(true);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.diving));//横线条颜色
//DashPathEffect控制横线的样式 第一个参数表示横线长度 第二个参数表示间隔
//phase是个偏移值 设成0就可以
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{8, 10, 8, 10}, 0f));
        leftAxis.setAxisLineColor(Color.parseColor("#5AC39E"));
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setTextSize(12);//文字大小
        leftAxis.setXOffset(ConvertUtils.dp2px(5));//向右偏移量
    }

    //初始化数据
    private void initLineDataSet() {
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.line_red));
        lineDataSet.setLineWidth(2);//线宽
        lineDataSet.setCircleRadius(4);//圆点的大小
        lineDataSet.setCircleHoleRadius(4);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCubicIntensity(0.2f);//设置线的弯曲幅度
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.trend_line_red));

        lineData = new LineData();//填充数据
        lineData.setValueTextColor(ContextCompat.getColor(context, R.color.line_red));
        // Truncates each value label to an integer, so 73.6 is shown as "73".
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int) value);
            }
        });
        //设置可绘制在画布上的最大值计数
        lineChart.setMaxVisibleValueCount(100000);
        lineChart.setData(lineData);
        lineChart.invalidate();

    }

    /**
     * Each iteration replaces lineDataSet, so after the loop it refers to the last set. All sets
     * are kept in lineDataSets, and none is added to lineData here.
     */
    private void initLineDataSet(List<String> legenList, List<Integer> colourList) {
        for (int i = 0; i < legenList.size(); i++) {
            lineDataSet = new LineDataSet(null, legenList.get(i));
            lineDataSet.setColor(colourList.get(i));
            lineDataSet.setLineWidth(1.5f);//线宽
            lineDataSet.setCircleRadius(1.5f);//圆点的大小
            lineDataSet.setColor(colourList.get(i));//显示颜色
            lineDataSet.setDrawFilled(true);
            lineDataSet.setCircleColor(colourList.get(i));
            lineDataSet.setHighLightColor(colourList.get(i));
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setValueTextSize(10);
            lineDataSets.add(lineDataSet);
        }
        lineData = new LineData();//填充数据
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Clears the labels, drops trailing points through removeLastEntry and appends each score in
     * list order. Each score string is parsed with Integer.valueOf, so a non-numeric score throws
     * NumberFormatException.
     */
    public void setData(List<LuckCarBean.ScoreListBean> scoreListBeanList) {
        List list = new ArrayList();
        list.clear();
        lineYears.clear();
        removeLastEntry();
        if (scoreListBeanList != null && scoreListBeanList.size() > 0) {
            for (int i = 0; i < scoreListBeanList.size(); i++) {
                String score = scoreListBeanList.get(i).getScore();
                String year = scoreListBeanList.get(i).getName();
                if (Integer.valueOf(score)==0){
                    score=new Random().nextInt(100)+"";
                }
                addEntry(Integer.valueOf(score), year);
                list.add(Integer.valueOf(score));
            }
            // Collections.min is reached only when the list is non-empty. Every point equal to the
            // minimum gets the first colour and the rest get the second. For scores 60, 40, 40 and
            // 80, the second and third circles get the first colour.
            int  min= (int) Collections.min(list);
            ArrayList<Integer> colorList = new ArrayList<Integer>();
            for (int j = 0; j <list.size() ; j++) {
                if (Integer.valueOf((int) list.get(j))==min){
                    colorList.add(Color.parseColor("#E5674C"));
                }else {
                    colorList.add(Color.parseColor("#f99c2a"));
                }
            }
            lineDataSet.setCircleColors(colorList);
            lineData.setDrawValues(true);
            lineData.setValueTextColor(ContextCompat.getColor(context, R.color.line_red));
            lineData.setValueTextSize(14);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });
            // A 1x1 bitmap stands in for points without a known taiSui, so list1 stays
            // index-aligned with the points, one bitmap per score.
            Bitmap  mCusBMP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            List<Bitmap>list1=new ArrayList<>();
            for (int i = 0; i < scoreListBeanList.size(); i++) {
                String taiSui=scoreListBeanList.get(i).getTaiSui();
                if (!StringUtils.isEmpty(taiSui)&&taisuiMap.containsKey(taiSui)){
                    if (UserUtils.isPass(context)){
                        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), taisuiMap.get(taiSui));
                        list1.add(bitmap);
                    }else {
                        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), greenTaiSuiMap.get(taiSui));
                        list1.add(bitmap);
                    }
                }else {
                    list1.add(mCusBMP);
                }
            }
            lineChart.setImages(list1);
        }
        // These notifications run even for null or empty input, so the chart redraws after the old
        // points are removed.
        lineData.notifyDataChanged();
        lineDataSet.notifyDataSetChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    //折线新增一个点
    public void addEntry() {
        int dataSetCount =lineDataSet.getEntryCount();
        float x = (float) (Math.random() * 100);
        float y = dataSetCount;
        lineData.addEntry(new Entry(20, y), 0);
        lineChart.notifyDataSetChanged();//数据改变更新
        lineChart.moveViewTo(x, y, YAxis.AxisDependency.LEFT);//移动视图（x轴值,y轴值,轴的依赖关系）
    }

    /**
     * Removes at most ten entries from the end of lineDataSet, taking them from the last data set
     * in lineData. A series of ten or fewer points is fully cleared, while a longer series keeps
     * its leading entries. Nothing happens and nothing is redrawn when the set has no entries.
     */
    public void removeLastEntry() {
        lineChart.setMaxVisibleValueCount(100000);
        int dataSetIndex = lineData.getDataSetCount()-1;
        List<Entry> entryList = lineDataSet.getEntries();
        if (entryList != null && entryList.size() > 0) {
            if (lineDataSet.getEntryCount() > 0) {
                for (int i = 0; i < 10; i++) {
                    if (lineDataSet.getEntryCount() > 0) {
                        int lastIndex = lineDataSet.getEntryCount() - 1;
                        Entry lastEntry = lineDataSet.getEntryForIndex(lastIndex);
                        lineData.removeEntry(lastEntry, dataSetIndex);
                    }
                }
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        }
    }

    /**
     * Same flow as the other setData, but it clears lineDataSet outright, takes its labels from
     * getName2 and sets neither value drawing nor per-point images.
     */
    public void setData(DayLuckBean.DailyLuckListResultBean.ScoreListBean value) {
        List<Integer>list=new ArrayList<>();
        list.clear();
        lineYears.clear();
        lineDataSet.clear();
        if (value!=null&&value.getScoreModel()!=null){
            for (int i = 0; i < value.getScoreModel().size(); i++) {
                String score=value.getScoreModel().get(i).getScore();
                String year=value.getScoreModel().get(i).getName2();
                if (Integer.valueOf(score)==0){
                    score=new Random().nextInt(100)+"";
                }
                addEntry(Integer.valueOf(score),year);
                list.add(Integer.valueOf(score));
            }
            // Points equal to the lowest score get the first colour and all others get the second,
            // one colour per point in entry order.
            int  min= (int) Collections.min(list);
            ArrayList<Integer> colorList = new ArrayList<Integer>();
            for (int j = 0; j <list.size() ; j++) {
                if (list.get(j).intValue()==min){
                    colorList.add(Color.parseColor("#E5674C"));
                }else {
                    colorList.add(Color.parseColor("#f99c2a"));
                }
            }
            lineDataSet.setCircleColors(colorList);
            lineData.setValueTextColor(ContextCompat.getColor(context, R.color.line_red));
            lineData.setValueTextSize(14);
            lineData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });
        }
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * The x value is the current entry count, so points take x 0, 1, 2 and so on, matching their
     * label index in lineYears. Index 0 in lineData.addEntry assumes lineDataSet is the first data
     * set of lineData.
     */
    public void addEntry(int value,String year) {
        // The data set is attached to lineData only while lineData does not already hold it, so
        // the first point of the first fill attaches it.
        if (!lineData.getDataSets().contains(lineDataSet)) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        lineYears.add(year);
        Entry entry = new Entry(lineDataSet.getEntryCount(), value);
        //第一个参数为Entry类的数据，第二个参数为需要添加的数据集索引。
        lineData.addEntry(entry, 0);
    }

    public void addEntry(List<Integer> yValues) {
        //判断是否需要添加线
        if (lineDataSets.get(0).getEntryCount() == 0) {
            lineData = new LineData(lineDataSets);
            lineChart.setData(lineData);
        }
        //判断是否需要清空数据
        if (timeList.size() > 11) {
            timeList.clear();
        }
        //添加x轴数据
        timeList.add(df.format(System.currentTimeMillis()));
        //添加多条线数据
        for (int i = 0; i < yValues.size(); i++) {
            Entry entry = new Entry(lineDataSet.getEntryCount(), yValues.get(i));
            lineData.addEntry(entry, i);
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            //设置在当屏幕中最大的显示点
            lineChart.setVisibleXRangeMaximum(6);
            lineChart.moveViewToX(lineData.getEntryCount() - 5);
        }

    }

    /**
     * 设置y轴值
     *
     * @param max
     * @param min
     * @param labelCount 个数
     */
    public void setYAxis(float max, float min, int labelCount) {
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);

        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

}
