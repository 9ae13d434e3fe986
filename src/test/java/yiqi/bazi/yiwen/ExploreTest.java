package yiqi.bazi.yiwen;

import org.junit.Test;
import org.robolectric.annotation.Config;

import yiqi.bazi.AppTest;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;

@Config(qualifiers = YiwenSupport.SCREEN)
public class ExploreTest extends AppTest {
    @Test
    public void explore() {
        InquiryStarActivity2 a = YiwenSupport.open(InquiryStarActivity2.class, "serviceId", "47", "serviceName", "命运详批");
        System.out.println("DBGX " + yiqi.bazi.AppTestSupport.text(a));
    }
}
