package yiqi.bazi.yiwen;

import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.ben.YiwenExpertBean;

/** What the consultation tests share beyond AppTestSupport. */
final class YiwenSupport {

    private YiwenSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An intent for the screen with the extras given as name/value pairs. */
    static Intent intent(Class<?> cls, Object... kv) {
        return AppTestSupport.intent(cls, kv);
    }

    /** Starts the screen as its callers do (the extras as name/value pairs). */
    static <T extends Activity> T open(Class<T> cls, Object... kv) {
        return open(intent(cls, kv));
    }

    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity a, String s) {
        waitUntil("\"" + s + "\" on " + a.getClass().getSimpleName(), () -> text(a).contains(s));
    }

    /** Lets the given time pass on the main looper (delayed posts run). */
    static void pass(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The text of the last toast, or null. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the last toast shows the text. */
    static void toasts(String s) {
        waitUntil("toast \"" + s + "\"", () -> toast() != null && toast().contains(s));
    }

    /** Waits until a toast has shown the text, though a later one (a list's reload) may already cover it. */
    static void toasted(String s) {
        waitUntil("toast \"" + s + "\"", () -> ShadowToast.showedToast(s));
    }

    /** The screen that the activity started (waiting for it), without taking it off the list. */
    static Intent started(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }

    /** Takes the started screen's intent, checks its class, and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = started(from);
        if (!cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("started " + i.getComponent().getClassName() + ", not " + cls.getName());
        }
        Shadows.shadowOf(from).getNextStartedActivity();
        return open(i);
    }

    /** Waits until the screen has the view (fragments come after the first reply) and returns it. */
    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity a, int id) {
        waitUntil("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null);
        return (V) a.findViewById(id);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits until the list has row n (by adapter position) and returns it, scrolled into view. */
    static View row(RecyclerView list, int n) {
        View[] found = new View[1];
        waitUntil("row " + n, () -> {
            found[0] = at(list, n);
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the list shows a row with the text and returns that row, scrolled into view. */
    static View rowWith(RecyclerView list, String s) {
        View[] found = new View[1];
        waitUntil("a row with \"" + s + "\"", () -> {
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                View v = at(list, p);
                if (v != null && text(v).contains(s)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View at(RecyclerView list, int p) {
        if (list.getAdapter() == null || p >= list.getAdapter().getItemCount()) {
            return null;
        }
        list.scrollToPosition(p);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(p);
        return vh == null ? null : vh.itemView;
    }

    /** A field of the screen (its order number, say), read as the screen keeps it. */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Clicks 确定 in the picker dialog shown last. */
    static void pick() {
        waitUntil("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** The expert as the expert pages hand it to the pay screen. */
    static YiwenExpertBean expert(int id, String name, double price) {
        YiwenExpertBean e = new YiwenExpertBean();
        e.setExpertId(id);
        e.setExpertName(name);
        e.setExpertIn("八字命理");
        e.setPrice(price);
        e.setChatPrice(price);
        e.setConsultHour("30分钟");
        e.setChatTimeHour(36);
        return e;
    }

    /** Signs in with the seeded account and forgets the screens the login started. */
    static void signIn() {
        AppTestSupport.signIn();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's own next screens are not part of signing in here
        }
    }

    /** The signed-in account's birth date as the fill-in forms show it ("公历1990年5月20日"). */
    static String accountBirth() {
        String[] u = UserUtils.getUserData(app()).getUserInfo().split("\\|");
        return u[2] + u[3] + "年" + u[4] + "月" + u[5] + "日";
    }

    static String member() {
        return UserUtils.getMemberId(app());
    }

    /** The screen Android opens for an implicit intent (by the manifest's filters), built. */
    static Activity resolve(Intent implicit) {
        android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(implicit, 0);
        if (info == null) {
            throw new AssertionError("nothing handles " + implicit);
        }
        Intent i = new Intent(implicit).setClassName(app(), info.activityInfo.name);
        return open(i);
    }

    /** Robolectric's media player plays only sources it is told about: every source plays five minutes. */
    static void audio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    /** The first view under root of the given class. */
    static <V extends View> V find(View root, Class<V> cls) {
        return AppTestSupport.find(root, cls);
    }

    // ---- the routes of the consultation orders (OrderTest, QuickTestTest, LegacyTest) ----

    /** Signs in as a user does and returns the main screen the login opens, on its 易问 tab. */
    static yiqi.bazi.ui.MainCardActivity yiwenTab() {
        AppTestSupport.signIn();
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        yiqi.bazi.ui.MainCardActivity main = open(login);
        waitUntil("the main screen's start", () -> Shadows.shadowOf(main).getNextStartedActivity() == null);
        main.findViewById(yiqi.bazi.R.id.main_host_layout02).performClick();
        waitUntil("the 易问 tab", () -> main.getSupportFragmentManager().findFragmentByTag("fragment02") != null
                && main.getSupportFragmentManager().findFragmentByTag("fragment02").getView() != null);
        return main;
    }

    /** Taps a view of the 易问 tab and returns the screen it starts. */
    static <T extends Activity> T tap(yiqi.bazi.ui.MainCardActivity main, int id, Class<T> cls) {
        main.getSupportFragmentManager().findFragmentByTag("fragment02").getView().findViewById(id).performClick();
        return next(main, cls);
    }

    /**
     * From the 易问 tab to an expert's pay screen as a user goes: the phone (yiqi.bazi.R.id.rl_content2) or chat (yiqi.bazi.R.id.tv_chat)
     * experts, the service's tab, the expert's row, 咨询.
     */
    static yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity consult(yiqi.bazi.ui.MainCardActivity main, int entry, String service,
            String expert) {
        yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity select = tap(main, entry, yiqi.bazi.ui.yiwen_new.list.SelectExpertActivity.class);
        shows(select, service);
        View tab = AppTestSupport.withText(select.findViewById(yiqi.bazi.R.id.tablayout), service);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        androidx.viewpager.widget.ViewPager pages = select.findViewById(yiqi.bazi.R.id.viewpager);
        androidx.fragment.app.Fragment[] page = new androidx.fragment.app.Fragment[1];
        waitUntil("the tab's experts", () -> (page[0] = select.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + pages.getId() + ":" + pages.getCurrentItem())) != null && page[0].getView() != null);
        RecyclerView rows = page[0].getView().findViewById(yiqi.bazi.R.id.recyclerview);
        int[] at = new int[2];
        waitUntil("the tab's page in the window", () -> {
            pages.computeScroll(); // the frames that draw the pager's scroll to the tab's page
            rows.getLocationInWindow(at);
            return at[0] == 0;
        });
        yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity home = touchRow(rows, expert, yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity.class);
        shows(home, "满意率");
        return touch(home.getWindow().getDecorView(), "立即咨询", yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity.class);
    }

    /** 易问中心's course orders once the member has ordered 第一讲 配对原理 n times, each payment failing. */
    static android.widget.ListView courseOrders(yiqi.bazi.ui.MainCardActivity main, int n) {
        yiqi.bazi.ui.yiwen_new.course.NewVideoActivity course = tap(rowWith(home(main).findViewById(yiqi.bazi.R.id.recycleview2), "第一讲 配对原理"),
                yiqi.bazi.ui.yiwen_new.course.NewVideoActivity.class);
        waitUntil("the course", () -> text(course).matches("(?s).*共[1-9][0-9]*章.*")
                && course.findViewById(yiqi.bazi.R.id.ll_bottom).getVisibility() == View.VISIBLE);
        for (int i = 0; i < n; i++) {
            payFails(tap(course.findViewById(yiqi.bazi.R.id.tv_buy), yiqi.bazi.ui.yiwen_new.course.VideoOrderActivity.class), yiqi.bazi.R.id.tv_zhifubao, yiqi.bazi.R.id.tv_buy);
        }
        backToMain();
        main.findViewById(yiqi.bazi.R.id.yiwen_order).performClick();
        return fragment(next(main, yiqi.bazi.ui.yiwen_new.YiwenCenterActivity.class),
                yiqi.bazi.ui.yiwen_new.fragment.CourseOrderListFragment.class).getView().findViewById(yiqi.bazi.R.id.order_list);
    }

    /** Pays on the pay screen with Alipay, which never pays here; returns the order the screen made. */
    static String payFails(Activity pay, int alipay, int buy) {
        return order(() -> {
            click(pay, alipay);
            click(pay, buy);
        });
    }

    /** Pays on the consultation pay screen as a user does, touching 支付宝支付 and 立即支付 (Alipay never pays here); returns the order. */
    static String payFails(yiqi.bazi.ui.yiwen_new.form.PhoneChatPayActivity pay) {
        View screen = pay.getWindow().getDecorView();
        return order(() -> {
            AppTestSupport.click(screen, "支付宝支付");
            AppTestSupport.click(screen, "立即支付");
        });
    }

    private static String order(Runnable pay) {
        String before = String.valueOf(StandInServer.lastOrder(member()));
        pay.run();
        waitUntil("the order", () -> !before.equals(String.valueOf(StandInServer.lastOrder(member()))));
        pass(500);
        return StandInServer.lastOrder(member());
    }

    /** 我的订单 of the main screen's 易问 tab: the consultation centre, then its order list. */
    static yiqi.bazi.ui.yiwen.order.YiWenOrder orders(yiqi.bazi.ui.MainCardActivity main) {
        main.findViewById(yiqi.bazi.R.id.yiwen_order).performClick();
        yiqi.bazi.ui.yiwen_new.YiwenCenterActivity centre = next(main, yiqi.bazi.ui.yiwen_new.YiwenCenterActivity.class);
        click(centre, yiqi.bazi.R.id.rl_order);
        return next(centre, yiqi.bazi.ui.yiwen.order.YiWenOrder.class);
    }

    /** The row of the order list on the window that shows the order's number, the list scrolled to it as a user does. */
    static View orderRow(Activity orders, String orderNo) {
        View[] found = new View[1];
        waitUntil("the order " + orderNo, () -> (found[0] = shownIn(orders.getWindow().getDecorView(), orderNo)) != null);
        View v = found[0];
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view showing the text in a list on the window (not a pager's page off to the side), its row scrolled to. */
    private static View shownIn(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.AbsListView) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            if (at[0] < 0 || at[0] >= root.getRootView().getWidth()) {
                return null;
            }
            android.widget.AbsListView list = (android.widget.AbsListView) root;
            View found = AppTestSupport.withText(list, s);
            for (int p = 0; found == null && list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                list.setSelection(p);
                ShadowLooper.idleMainLooper();
                found = AppTestSupport.withText(list, s);
            }
            return found;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = shownIn(((android.view.ViewGroup) root).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row's button that shows the text (立即支付, 完成资料, 查看结果 …). */
    static void rowButton(Activity orders, String orderNo, String button) {
        AppTestSupport.click(orderRow(orders, orderNo), button);
    }

    /** Opens the order's row in the list (its detail or answer page, by the order's kind and state), touching its number. */
    static void openRow(Activity orders, String orderNo) {
        AppTestSupport.click(orderRow(orders, orderNo), orderNo);
    }

    /** The 88-yuan test from the 易问 tab: its order made, paid by the test's own call, and its form opened from 我的订单. */
    static yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity form88(yiqi.bazi.ui.MainCardActivity main) {
        yiqi.bazi.ui.yiwen_new.SingleTestActivity test = tap(main, yiqi.bazi.R.id.tv_one_time, yiqi.bazi.ui.yiwen_new.SingleTestActivity.class);
        click(test, yiqi.bazi.R.id.tv_test_type);
        pick();
        String no = payFails(test, yiqi.bazi.R.id.tv_zhifubao, yiqi.bazi.R.id.tv_buy);
        StandInServer.markPaid(no);
        yiqi.bazi.ui.yiwen.order.YiWenOrder list = orders(main);
        rowButton(list, no, "完成资料");
        return next(list, yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity.class);
    }

    /** The 88-yuan test's form (form88) filled in with the 时辰 子时, 上海 and the question; returns the screen it opens. */
    static yiqi.bazi.ui.yiwen_new.ExpertRobActivity test88(yiqi.bazi.ui.MainCardActivity main, String question) {
        yiqi.bazi.ui.yiwen_new.form.SingleFillInActivity fill = form88(main);
        click(fill, yiqi.bazi.R.id.tv_time);
        pick();
        click(fill, yiqi.bazi.R.id.tv_marriaged);
        type(fill, yiqi.bazi.R.id.ed_place, "上海");
        type(fill, yiqi.bazi.R.id.ed_input, question);
        click(fill, yiqi.bazi.R.id.tv_confirm);
        AppTestSupport.dialog().findViewById(yiqi.bazi.R.id.tv_continue).performClick();
        return next(fill, yiqi.bazi.ui.yiwen_new.ExpertRobActivity.class);
    }

    /** The row of a list on the screen that shows a text containing s (rows of a ViewPager's pages included). */
    static View rowIn(Activity a, String s) {
        View[] found = new View[1];
        waitUntil("a row with \"" + s + "\"", () -> (found[0] = rowIn(a.getWindow().getDecorView(), s)) != null);
        return found[0];
    }

    private static View rowIn(View v, String s) {
        if (v.getParent() instanceof android.widget.AbsListView && AppTestSupport.text(v).contains(s)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = rowIn(((android.view.ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the app's own routes into the consultation screens ----

    private static final java.util.concurrent.atomic.AtomicInteger MEMBERS = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The main screen as the app's start opens it, on its 易问 tab: past the login screen (跳过), or signed in as a new
     * member through its SMS login (a mobile nobody used, so that nothing an earlier test did counts); what an earlier
     * test's main screen left in statics is dropped first.
     */
    static yiqi.bazi.ui.MainCardActivity yiwenTab(boolean signedIn) {
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        yiqi.bazi.utils.Constant.ExpertFragment = false;
        yiqi.bazi.utils.Constant.commentReplyNum = 0;
        yiqi.bazi.utils.Constant.SubFollowCount = 0;
        yiqi.bazi.utils.Constant.SubCount = 0;
        yiqi.bazi.utils.Constant.FollowCount = 0;
        yiqi.bazi.utils.PayUtils.UnReadCount = 0;
        yiqi.bazi.utils.PayUtils.UnChatCount = 0;
        yiqi.bazi.ui.MainCardActivity.userType = 0;
        selnovio.com.mylibrary.common.music.event.PlayEvent.isPlaying = false;
        Activity login = AppTestSupport.start();
        if (signedIn) {
            Activity entry = tap(login.findViewById(yiqi.bazi.R.id.tv_phone), yiqi.bazi.ui.user.login.ActivityLoginVerifyCode.class);
            String phone = "136" + String.format("%08d", (System.nanoTime() / 1000 + MEMBERS.incrementAndGet()) % 100_000_000);
            type(entry, yiqi.bazi.R.id.et_phone, phone);
            ((android.widget.CheckBox) entry.findViewById(yiqi.bazi.R.id.cb)).setChecked(true);
            Activity verify = tap(entry.findViewById(yiqi.bazi.R.id.tv_get), yiqi.bazi.ui.user.login.VerifyCodeActivity.class);
            find(verify.findViewById(yiqi.bazi.R.id.et_code), EditText.class).setText(StandInServer.lastCode());
        } else {
            login.findViewById(yiqi.bazi.R.id.tv_close).performClick();
        }
        mainScreen = Robolectric.buildActivity(yiqi.bazi.ui.MainCardActivity.class, startedOf(yiqi.bazi.ui.MainCardActivity.class)).setup();
        mainScreen.get().findViewById(yiqi.bazi.R.id.main_host_layout02).performClick();
        return mainScreen.get();
    }

    private static org.robolectric.android.controller.ActivityController<yiqi.bazi.ui.MainCardActivity> mainScreen;

    /** The member comes back to the main screen that yiwenTab opened (it was left for the screens opened since). */
    static void backToMain() {
        mainScreen.pause().stop().restart().resume();
    }

    /** The 易问 home page of the main screen, once its first lists have come. */
    static View home(yiqi.bazi.ui.MainCardActivity main) {
        waitUntil("the 易问 home", () -> main.getSupportFragmentManager().findFragmentByTag("fragment02") != null
                && main.getSupportFragmentManager().findFragmentByTag("fragment02").getView() != null);
        View home = main.getSupportFragmentManager().findFragmentByTag("fragment02").getView();
        waitUntil("the home's courses", () -> text(home).contains("第一讲 天干地支"));
        return home;
    }

    /** Waits for the app to start a screen of the class (the screens it started before are dropped) and returns the intent. */
    static Intent startedOf(Class<? extends Activity> cls) {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> {
            Intent i;
            while (found[0] == null && (i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view and builds the screen of the class that the app starts for it. */
    static <T extends Activity> T tap(View view, Class<T> cls) {
        return started(() -> view.performClick(), cls);
    }

    /** Touches the word under root as a user does (AppTestSupport.click) and returns the screen it starts. */
    static <T extends Activity> T touch(View root, String word, Class<T> cls) {
        return started(() -> AppTestSupport.click(root, word), cls);
    }

    /** Touches the list's row that shows the word (the list scrolled to it as a user does) and returns the screen it starts. */
    static <T extends Activity> T touchRow(RecyclerView list, String word, Class<T> cls) {
        waitUntil("a row with \"" + word + "\"", () -> {
            for (int p = 0; AppTestSupport.withText(list, word) == null && list.getAdapter() != null
                    && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                ShadowLooper.idleMainLooper();
            }
            return AppTestSupport.withText(list, word) != null;
        });
        return touch(list, word, cls);
    }

    /** Does what the user does and returns the screen of the class that it starts. */
    private static <T extends Activity> T started(Runnable action, Class<T> cls) {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the action are not its result
        }
        action.run();
        return open(startedOf(cls));
    }

    /** The screen's fragment of the class, once it has its view. */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> cls) {
        Object[] found = new Object[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** An expert's page, as the course home opens it from the row of the experts who teach. */
    static yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity teacher(View home, String name) {
        Activity courses = tap(home.findViewById(yiqi.bazi.R.id.tv_course_more), yiqi.bazi.ui.yiwen_new.course.CourseHomeActivity.class);
        return tap(rowWith(view(courses, yiqi.bazi.R.id.recycleview3), name), yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity.class);
    }

    /** The first week's page of hours on the expert's main page, once its view is made. */
    static androidx.fragment.app.Fragment firstWeek(yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity main) {
        androidx.fragment.app.Fragment[] week = new androidx.fragment.app.Fragment[1];
        waitUntil("the first week", () -> (week[0] = main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()) // the week pages are the main page's own
                .filter(f -> f instanceof yiqi.bazi.ui.yiwen_new.detail.fragment.SettingDayFragment
                        && f.getArguments().getInt("ADD_DAYS") == 0).findFirst().orElse(null)) != null
                && week[0].getView() != null);
        return week[0];
    }
}
