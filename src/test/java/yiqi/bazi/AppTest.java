package yiqi.bazi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the server stand-in runs, and each test starts without stale statics.
 * They are dropped after each test too, so that replies arriving late reach none of its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    @After
    public void resetStatics() {
        AppTestSupport.reset();
    }

    /**
     * Lets replies still on their way land before Robolectric clears the main looper; one that
     * came later would run in the next test's set-up, before its application exists.
     */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(100);
    }
}
