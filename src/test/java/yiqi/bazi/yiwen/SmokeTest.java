package yiqi.bazi.yiwen;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;

public class SmokeTest extends AppTest {
    @Test
    public void smoke() throws Exception {
        for (String line : Files.readAllLines(Paths.get("/tmp/yw/acts.txt"))) {
            String res;
            try {
                Class<? extends Activity> c = Class.forName(line.trim()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                long end = System.currentTimeMillis() + 1500;
                while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(30); }
                res = "OK " + AppTestSupport.text(a).replace('\n', '|');
                if (res.length() > 150) res = res.substring(0, 150);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                String at = "";
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("yiqi") || e.getClassName().startsWith("selnovio") || e.getClassName().startsWith("io.rong")) { at = e.toString(); break; }
                res = "ERR " + r + " @ " + at;
            }
            System.out.println("SMOKE " + line.substring(line.lastIndexOf('.') + 1) + ": " + res);
        }
    }
}
