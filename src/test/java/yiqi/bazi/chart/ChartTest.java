package yiqi.bazi.chart;

import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.start;
import static yiqi.bazi.chart.ChartSupport.vm;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import yiqi.bazi.AppTest;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/** Jobs 1-10: the bazi chart. */
public class ChartTest extends AppTest {

    // job 1
    @Test
    public void J01_drawChart() {
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", "张三|男|公历|1990|5|20|10|0|否");
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        System.out.println(text(a));
        assertTrue(text(a).contains("庚"));
    }
}
