package yiqi.bazi.user;

import org.junit.Before;

import java.lang.reflect.Field;

import yiqi.bazi.AppTest;

/** Base of the user-area tests: also re-enables butterknife's click debouncing that an earlier test may have left off. */
public abstract class UserTest extends AppTest {

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
