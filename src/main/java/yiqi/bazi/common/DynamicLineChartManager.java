/*
 * Configures an MPAndroidChart LineChart once and redraws it from a daily-luck score list. The
 * constructor turns off touch, legend, description and the right axis and fixes the left axis at 0
 * to 100; setData turns each score model into an entry at x equal to its index, keeps the names in
 * a parallel label list that the x-axis formatter reads, and invalidates the chart.
 */
package yiqi.bazi.common;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.ben.DayLuckBean;

/**
 * The daily-luck trend line: one point per day of the score list, labelled with its name.
 */
public class DynamicLineChartManager {

    private final LineChart lineChart;

    public DynamicLineChartManager(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        // A fixed range keeps days comparable; a score above 100 or below 0 lands outside the
        // visible range.
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisLeft().setAxisMaximum(100f);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole x value, matching the index-based entries.
        xAxis.setGranularity(1f);
    }

    public void setData(DayLuckBean.DailyLuckListResultBean.ScoreListBean scoreList) {
        // A null list or model list clears the chart instead of keeping the previous line.
        if (scoreList == null || scoreList.getScoreModel() == null) {
            lineChart.setData(null);
            lineChart.invalidate();
            return;
        }
        List<Entry> entries = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        List<DayLuckBean.DailyLuckListResultBean.ScoreListBean.ScoreModelBean> models = scoreList.getScoreModel();
        for (int i = 0; i < models.size(); i++) {
            float score;
            try {
                score = Float.parseFloat(models.get(i).getScore());
            } catch (Exception e) {
                // A missing or non-numeric score is plotted as 0 rather than dropped, so indices
                // and labels stay aligned.
                score = 0f;
            }
            entries.add(new Entry(i, score));
            labels.add(models.get(i).getName() == null ? "" : models.get(i).getName());
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(Color.parseColor("#E0442B"));
        set.setCircleColor(Color.parseColor("#E0442B"));
        set.setLineWidth(2f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounding maps the axis value back to the model index; for example 2.0 gives
                // labels.get(2), and values beyond the list give an empty label.
                int index = Math.round(value);
                return index >= 0 && index < labels.size() ? labels.get(index) : "";
            }
        });
        lineChart.setData(new LineData(set));
        lineChart.invalidate();
    }
}
