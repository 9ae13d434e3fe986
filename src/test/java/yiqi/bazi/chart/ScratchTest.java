package yiqi.bazi.chart;

import org.junit.Test;
import yiqi.bazi.AppTest;

public class ScratchTest extends AppTest {
    @Test
    public void t() throws Exception {
        String op = System.getProperty("op", "IOSService.asmx/AllGetMonthLuckForApp202207");
        String body = System.getProperty("body", "userString=张三|男|公历|1990|5|20|10|0|否&date=2026-12");
        okhttp3.Response resp = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(System.getProperty("bazi.server") + op)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), body)).build()).execute();
        String r = resp.body().string();
        System.out.println("GOT " + r.substring(0, Math.min(1500, r.length())));
        yiqi.bazi.ben.AllDataBean b = selnovio.com.mylibrary.net.RequestManger.dealContentSuccess(r, yiqi.bazi.ben.AllDataBean.class);
        System.out.println("BEAN " + b.getStatus() + " " + b.getData());
        Object pm = com.alibaba.fastjson.JSON.parseObject(b.getData().getNoPayResult(), yiqi.bazi.ben.PayMonthLuckBean.class);
        System.out.println("PM " + pm);
    }
}
