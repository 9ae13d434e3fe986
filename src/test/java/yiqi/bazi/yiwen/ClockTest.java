package yiqi.bazi.yiwen;
import org.junit.Test;
import yiqi.bazi.AppTest;
public class ClockTest extends AppTest {
    @Test
    public void clock() throws Exception {
        long a = System.currentTimeMillis(), n = System.nanoTime(), c = android.os.SystemClock.uptimeMillis();
        java.time.Instant i = java.time.Instant.now();
        Thread.sleep(1000);
        System.out.println("DBGC ms " + (System.currentTimeMillis() - a) + " nano " + (System.nanoTime() - n) / 1000000 + " uptime " + (android.os.SystemClock.uptimeMillis() - c) + " instant " + java.time.Duration.between(i, java.time.Instant.now()).toMillis());
    }
}
