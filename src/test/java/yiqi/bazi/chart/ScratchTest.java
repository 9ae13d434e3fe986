package yiqi.bazi.chart;

import org.junit.Test;
import yiqi.bazi.AppTest;

public class ScratchTest extends AppTest {
    @Test
    public void t() throws Exception {
        String op = System.getProperty("op", "AndroidSoft.asmx/GetPaiPan");
        String body = System.getProperty("body", "userString=李四|女|公历|1990|5|20|10|0|否");
        okhttp3.Response resp = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(System.getProperty("bazi.server") + op)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), body)).build()).execute();
        System.out.println("GOT " + resp.body().string());
    }
}
