package yiqi.bazi.misc;

import org.junit.Test;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;

public class SmokeTmpTest extends AppTest {
    @Test
    public void one() throws Exception {
        android.app.Activity a = MiscSupport.start(yiqi.bazi.ui.information.InformationActivity.class);
        MiscSupport.later(500);
        AppTestSupport.waitUntil("x", () -> AppTestSupport.text(a).contains("天干"));
        System.out.println("=====TEXT\n" + AppTestSupport.text(a));
        android.app.Activity t = MiscSupport.start(yiqi.bazi.ui.information.InformationText.class, "target_id", "1", "fragmentIndex", 0);
        MiscSupport.later(500);
        AppTestSupport.waitUntil("y", () -> AppTestSupport.text(t).contains("天干"));
        System.out.println("=====TEXT2\n" + AppTestSupport.text(t));
    }
}
