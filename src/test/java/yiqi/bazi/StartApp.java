package yiqi.bazi;

import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command (see README): starts the launcher activity under Robolectric with the server
 * stand-in running and prints what the screen shows; on a first start that is the terms dialog,
 * so it then agrees (同意) and prints the screen the start-up routing leads to. Not a test: surefire
 * runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestSupport.server();
        AppTestSupport.reset();
        Launch launch = Robolectric.buildActivity(Launch.class).setup().get();
        Dialog shown = dialog();
        System.out.println("== " + launch.getClass().getSimpleName());
        System.out.print(shown != null && shown.isShowing() ? text(shown) : text(launch));
        if (shown != null && shown.isShowing()) {
            AppTestSupport.click(shown.getWindow().getDecorView(), "同意");
            waitUntil("the start-up routing", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
            Activity next = AppTestSupport.next(launch);
            System.out.println("== " + next.getClass().getSimpleName());
            System.out.print(text(next));
        }
    }
}
