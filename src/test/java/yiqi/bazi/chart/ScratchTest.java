package yiqi.bazi.chart;

import java.util.HashMap;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import yiqi.bazi.AppTest;

public class ScratchTest extends AppTest {
    @Test
    public void t() {
        HashMap<String, String> params = ApiHelper.getAndroidParams(RuntimeEnvironment.getApplication());
        params.put("userString", "张三|男|公历|1990|5|20|10|0|否");
        try {
            Object o = ApiHelper.getAndroidSoftApi().getPaiPan(ApiHelper.encryptParams(params)).blockingFirst();
            System.out.println("GOT " + new com.google.gson.Gson().toJson(o));
        } catch (Throwable e) { e.printStackTrace(System.out); }
    }
}
