package yiqi.bazi.misc;

import org.junit.Test;
import yiqi.bazi.AppTest;

public class SmokeTmpTest extends AppTest {
    @Test
    public void one() throws Exception {
        MiscSupport.pass(true);
        MiscSupport.profile("张三|男|公历|1990|5|20|10|0|否");
        MiscSupport.start(yiqi.bazi.ui.marriage.BigTreeActivity.class, "payNo", "0", "afterPay", false, "showDiff", false);
    }
}
