package yiqi.bazi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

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
     * Lets replies still on their way land before Robolectric clears the main looper (until the
     * server has been quiet for 200 ms, a second at most); one that came later would run in
     * the next test's set-up, before its application exists.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        do {
            Thread.sleep(50);
        } while (StandInServer.quietFor() < 200 && System.currentTimeMillis() < end);
        // The test's windows are closed too: a timer of its screens that fires later (the love
        // pages' list scroller, say) then lays out nothing in the next test's set-up. Its dialogs
        // are dismissed first, so that a dialog the app keeps (WaitingDialog) is not dismissed
        // later from a window that is gone.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its activity is already gone with its window
            }
        }
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (android.view.View root : windows.getWindowViews()) {
            windows.removeView(root, true);
        }
    }
}
