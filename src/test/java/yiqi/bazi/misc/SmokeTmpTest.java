package yiqi.bazi.misc;

import org.junit.Test;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;

public class SmokeTmpTest extends AppTest {
    @Test
    public void one() throws Exception {
        android.app.Activity s = MiscSupport.start(yiqi.bazi.ui.huawei.StrengthListActivity.class, "serviceId", 43, "serviceName", "情感咨询", "type", 1, "from", "x", "entranceFlag", "");
        MiscSupport.later(1000);
        System.out.println("FRAGS " + ((androidx.fragment.app.FragmentActivity) s).getSupportFragmentManager().getFragments());
        System.out.println("=====TEXT\n" + AppTestSupport.text(s) + "\n=====END");
        android.app.Activity l = MiscSupport.start(yiqi.bazi.ui.huawei.HuaWeiLoveHomeActivity.class, "serviceId", 43, "serviceName", "情感咨询");
        MiscSupport.later(1000);
        System.out.println("=====TEXT2\n" + AppTestSupport.text(l) + "\n=====END");
        android.app.Activity e = MiscSupport.start(yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity.class, "ExpertId", 1, "serviceId", 43, "serviceName", "情感咨询", "expertName", "张明远", "constationType", 1, "from", "x");
        MiscSupport.later(1000);
        System.out.println("=====TEXT3\n" + AppTestSupport.text(e) + "\n=====END");
    }
}
