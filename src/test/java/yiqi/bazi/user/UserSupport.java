package yiqi.bazi.user;

import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.Launch;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.MainSetUp;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.user.login.ActivityLoginVerifyCode;

/** What the user-area tests share beyond AppTestSupport. */
final class UserSupport {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private UserSupport() {
    }

    static String toast() {
        return AppTestSupport.toast();
    }

    /** Waits until the last toast shows this text. */
    static void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(toast()));
    }

    /** Lets the main looper's clock run on, for messages the app posts with a delay. */
    static void idleFor(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main screen the app opened last in this test (after its start or a login), and its controller. */
    static MainCardActivity main;
    private static ActivityController<MainCardActivity> mainController;

    /** The app's first start as a user makes it (AppTestSupport.start: the terms agreed to), leading to the login screen. */
    static ActivityLoginAccount loginScreen() {
        // the main screen keeps some state in statics: they start as a fresh process has them
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        MainCardActivity.userType = 0;
        main = null;
        return (ActivityLoginAccount) AppTestSupport.start();
    }

    /** The app's first start, its login screen's 跳过, and the main screen it leads to, for a guest. */
    static MainCardActivity guest() {
        tap(loginScreen(), R.id.tv_close);
        return openMain();
    }

    /** Builds the main screen the app has started (its controller kept, to come back to it). */
    static MainCardActivity openMain() {
        mainController = Robolectric.buildActivity(MainCardActivity.class, waitIntent(MainCardActivity.class)).setup();
        main = mainController.get();
        return main;
    }

    /** Comes back to the main screen from the screens over it: it resumes, and its tab reloads (the 我的 tab: MemberInfo). */
    static MainCardActivity backToMain() {
        mainController.pause().resume();
        idleFor(300);
        return main;
    }

    /** The main screen's "我的" tab. */
    static MainCardActivity mine() {
        tap(main, R.id.main_host_layout03);
        idleFor(500);
        return main;
    }

    /** Touches the "我的" tab's control with this word, once the start's pop-up ad is closed, and builds the screen it opens. */
    static <T extends Activity> T touchInMine(String word, Class<T> cls) {
        drainStarted();
        MainCardActivity main = mine();
        AppTestSupport.closeAd(main);
        AppTestSupport.click(main.getWindow().getDecorView(), word);
        return waitFor(cls);
    }

    /** Opens a screen from the "我的" tab by the entry with this text (its grids) and builds it. */
    static <T extends Activity> T fromMine(String entry, Class<T> cls) {
        drainStarted();
        clickAround(mine().getWindow().getDecorView(), entry);
        return waitFor(cls);
    }

    /** Opens a screen from the "我的" tab by the view with this id and builds it. */
    static <T extends Activity> T fromMine(int id, Class<T> cls) {
        drainStarted();
        tap(mine(), id);
        return waitFor(cls);
    }

    /** Logs out as the settings centre does (我的, 设置中心, 退出当前账号). */
    static void signOut() {
        AppTestSupport.untilStartSignedIn();
        MainSetUp settings = fromMine("设置中心", MainSetUp.class);
        tap(settings, R.id.sign_out);
        clickDialog("确定");
        idleFor(300);
    }

    /**
     * The login screen as a signed-in user reaches it for another account: logged out first (signOut),
     * then 我的's header, which offers the login to a guest.
     */
    static ActivityLoginAccount loginAgain() {
        signOut();
        return fromMine(R.id.ll_head, ActivityLoginAccount.class);
    }

    /**
     * Gives the signed-in account credit the one way there is: a top-up from 我的's 积分 (the credit
     * screen's chosen pack, ¥118 = 1380 credit) paid with Alipay, which the stand-in answers as not
     * paid, after which the test marks that order paid; back on the main screen its 我的 tab reads the
     * new balance. Returns the order's number.
     */
    static String topUp() {
        yiqi.bazi.ui.user.IntegrationActivity credit = fromMine(R.id.ll_integral, yiqi.bazi.ui.user.IntegrationActivity.class);
        String member = UserUtils.getMemberId(credit);
        String before = StandInServer.lastOrder(member);
        tap(credit, R.id.pay_but);
        clickDialogView(R.id.ll_ali);
        waitIntent(yiqi.yiqiwenhua.wxapi.WXPayEntryActivity.class); // Alipay answers "not paid" now, not after a later payment
        String order = AppTestSupport.payNewOrder(member, before);
        mine();
        backToMain();
        waitUntil("the credit", () -> UserUtils.getCredit(credit) >= 1380);
        drainStarted();
        return order;
    }

    /** The luck-card centre from 我的's card entry, once its cards came. */
    static com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity cardCentre() {
        com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity centre =
                fromMine(R.id.my_card, com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity.class);
        waitUntil("the cards", () -> AppTestSupport.text(centre).contains("好运年卡"));
        return centre;
    }

    /**
     * Buys the month card once (单独购买) from the card centre's payment screen; WeChat is not on the
     * device, so the test marks the order paid. Returns the payment screen.
     */
    static yiqi.bazi.ui.user.Payment buyMonthCard() {
        com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity centre = cardCentre();
        dragTo(centre, "立即开通");
        click(centre.getWindow().getDecorView(), "立即开通");
        yiqi.bazi.ui.user.Payment pay = waitFor(yiqi.bazi.ui.user.Payment.class);
        clickAround(pay.findViewById(R.id.price_list_layout), "单独购买");
        waitUntil("the price", () -> AppTestSupport.text(pay).contains("支付金额"));
        tap(pay, R.id.tv_pay);
        waitToast("您设备上微信版本，不支持微信支付。请下载新版微信。");
        StandInServer.markPaid(StandInServer.lastOrder(UserUtils.getMemberId(pay)));
        return pay;
    }

    /** Drags the screen up from the window's middle, as a finger does, till the word lies whole in the window. */
    static void dragTo(Activity a, String word) {
        View window = a.getWindow().getDecorView();
        int[] at = new int[2];
        for (int i = 0; i < 10; i++) {
            View v = AppTestSupport.withText(window, word);
            v.getLocationInWindow(at);
            if (at[1] >= 0 && at[1] + v.getHeight() <= window.getHeight()) {
                return;
            }
            AppTestSupport.drag(window, 0, -150);
            android.widget.ScrollView scroll = AppTestSupport.find(window, android.widget.ScrollView.class);
            android.widget.OverScroller fling = AppTestSupport.field(scroll, "mScroller");
            while (!fling.isFinished()) {
                idleFor(16);
                scroll.computeScroll(); // the frames that draw the screen's fling (Robolectric draws none)
            }
        }
        throw new AssertionError("\"" + word + "\" not dragged into the window");
    }

    /** Builds the screen that answers the link (an implicit VIEW intent) the app started last, as Android resolves it. */
    static Activity followLink() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil("a started link", () -> {
            Intent i;
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() == null && i.getData() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(found[0], 0);
        if (info == null) {
            throw new AssertionError("nothing answers " + found[0].getData());
        }
        try {
            Intent intent = new Intent(found[0]).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under the root with this id that shows this text (shown or not), or null. */
    static View withId(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withId(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out at its full height (taller than the screen), so that every row of it has a view. */
    static void layOutAll(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 4000));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks around the nth (from 0) visible view showing exactly this text. */
    static void clickAround(View root, String text, int nth) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, text, found);
        if (found.size() <= nth) {
            throw new AssertionError("no " + (nth + 1) + " \"" + text + "\" in:\n" + AppTestSupport.text(root));
        }
        View v = found.get(nth);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static void collect(View view, String text, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps a row of a list as a finger does (down and up on it), for lists that read touches themselves. */
    static void tapRow(android.widget.AbsListView list, int position) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view model of an MVVM screen (what its bound views call). */
    static <T> T vm(Activity a) {
        return AppTestSupport.field(a, "viewModel");
    }

    /**
     * Makes the signed-in account a VIP member as the member centre sells it (我的's member banner, the
     * card of this rechargeType: 1201 普卡, 1202 银卡, 1203 金卡, its 开通 button, the payment screen with
     * Alipay, not paid), then that order marked paid.
     */
    static void becomeMember(String rechargeType) {
        yiqi.bazi.mvvm.member.MemberActivity centre = fromMine(R.id.iv_member, yiqi.bazi.mvvm.member.MemberActivity.class);
        yiqi.bazi.mvvm.member.vm.MemberVM vm = vm(centre);
        waitUntil("the member data", () -> Boolean.TRUE.equals(vm.showRoot.get()));
        ("1203".equals(rechargeType) ? vm.cardClick3 : "1202".equals(rechargeType) ? vm.cardClick2 : vm.cardClick1).execute();
        vm.payClick.execute();
        yiqi.bazi.mvvm.member.MemberPayActivity pay = waitFor(yiqi.bazi.mvvm.member.MemberPayActivity.class);
        yiqi.bazi.mvvm.member.vm.MemberPayVM payVm = vm(pay);
        String member = UserUtils.getMemberId(pay);
        String before = StandInServer.lastOrder(member);
        payVm.aliPayClick.execute();
        payVm.payClick.execute();
        AppTestSupport.payNewOrder(member, before);
    }

    /** Clicks the view with this id in the dialog shown last. */
    static void clickDialogView(int id) {
        tap(dialog().findViewById(id));
    }

    /** Builds and starts an activity with the given extras: only for a screen that nothing in the app starts. */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        return Robolectric.buildActivity(cls, AppTestSupport.intent(cls, extras)).setup().get();
    }

    /** The activity the given one started last, started, of the expected class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return expected.cast(AppTestSupport.next(from));
    }

    /**
     * Waits until a screen of this class has been started (the started screens are one queue for the
     * whole app; those before it are dropped), then builds and starts it.
     */
    static <T extends Activity> T waitFor(Class<T> cls) {
        return Robolectric.buildActivity(cls, waitIntent(cls)).setup().get();
    }

    /** Like waitFor, but only returns the intent that starts the screen. */
    static Intent waitIntent(Class<? extends Activity> cls) {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil("a started " + cls.getSimpleName(), () -> {
            Intent i;
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Drops the screens started so far, so that the next look at the queue sees only later ones. */
    static void drainStarted() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Records what is posted on the default EventBus while registered. */
    public static class Recorder {
        final java.util.List<Object> events = new java.util.ArrayList<>();

        Recorder() {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe
        public void on(Object event) {
            events.add(event);
        }

        void stop() {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /** Waits until the activity has started another one and returns its intent without taking it. */
    static Intent waitStarted(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }

    /** A mobile number nobody has used yet in this JVM. */
    static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet() % 100_000_000);
    }

    /** The code the server stand-in sent last. */
    static String code() {
        return StandInServer.lastCode();
    }

    /** Clicks the view once the main looper has run what is due (butterknife ignores a click until its last one is done). */
    static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks the nearest clickable view around the first view showing this text (a list row, say). */
    static void clickAround(View root, String text) {
        View v = AppTestSupport.withText(root, text);
        if (v == null) {
            v = AppTestSupport.containing(root, text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + AppTestSupport.text(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Clicks the button with this text in the dialog shown last, and lets its handler run. */
    static void clickDialog(String text) {
        click(dialog().getWindow().getDecorView(), text);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types a code into a code field (VerificationCodeInputView, PhoneCode): its EditText child. */
    static void typeCode(View field, String code) {
        ((EditText) find(field, EditText.class)).setText(code);
    }

    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Logs in with an account and password on a login screen the app shows. */
    static void signInWithPassword(ActivityLoginAccount login, String user, String password) {
        type(login, R.id.et_user, user);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.tv_submit);
        waitUntil("the login", () -> UserUtils.isLanded(login) && (user.equals(UserUtils.getMobile(login))
                || user.equalsIgnoreCase(login.getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE).getString("Email", ""))));
    }

    /**
     * Signs in a new account with a fresh mobile number through the SMS way of the login screen (the
     * server registers an unknown number): on the test's first sign-in the login screen of the app's
     * first start, which leads to the main screen; later the one 我的 offers after logging out. Returns
     * the number.
     */
    static String signInNew() {
        boolean first = main == null || main.getApplication() != RuntimeEnvironment.getApplication();
        String phone = smsLogin(first ? loginScreen() : UserUtils.isLanded(main) ? loginAgain()
                : fromMine(R.id.ll_head, ActivityLoginAccount.class));
        if (first) {
            openMain();
        } else {
            backToMain();
        }
        drainStarted();
        return phone;
    }

    /** Logs in a fresh mobile number by the login screen's SMS way (tv_phone, the number, the code); returns the number. */
    static String smsLogin(ActivityLoginAccount login) {
        String phone = newPhone();
        drainStarted();
        tap(login, R.id.tv_phone);
        ActivityLoginVerifyCode entry = waitFor(ActivityLoginVerifyCode.class);
        type(entry, R.id.et_phone, phone);
        ((CheckBox) entry.findViewById(R.id.cb)).setChecked(true);
        tap(entry, R.id.tv_get);
        Activity verify = waitFor(yiqi.bazi.ui.user.login.VerifyCodeActivity.class);
        typeCode(verify.findViewById(R.id.et_code), code());
        waitUntil("the SMS login", () -> UserUtils.isLanded(verify) && phone.equals(UserUtils.getMobile(verify)));
        return phone;
    }

    /**
     * Starts the app again as its launcher does once it was set up (Launch: the user-type pages
     * when it offers them, 跳过 and 进入), and returns the main screen it leads to.
     */
    static MainCardActivity restart() {
        yiqi.bazi.utils.Constant.isGetData = false;
        yiqi.bazi.utils.Constant.MAIN_INDEX = 0;
        MainCardActivity.userType = 0;
        drainStarted();
        Robolectric.buildActivity(Launch.class).setup();
        waitUntil("the start-up routing", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next.getComponent().getClassName().equals(yiqi.bazi.UserSelection.class.getName())) {
            tap(waitFor(yiqi.bazi.UserSelection.class), R.id.jump_over);
            tap(waitFor(yiqi.bazi.HobbyChoice.class), R.id.open_main);
        }
        return openMain();
    }

    /**
     * Puts text on the device's clipboard, as a user who copied it in another app: the home screen
     * reads a lucky code (好运口令) from it when it comes up.
     */
    static void copy(String text) {
        ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("share", text));
    }

    /**
     * Collects a coupon by its lucky code as the home screen offers it: the code copied, the main
     * screen coming up (restart), its popup's 领取.
     */
    static void collectByCode(String code) {
        copy("复制整段信息打开应用领取好运：" + code);
        restart();
        waitUntil("the coupon popup", () -> dialog() instanceof com.talvirio.bazi.monthlycardlibrary.ui.GoodLuckCardDialog
                && dialog().isShowing());
        tap(dialog().findViewById(R.id.receive_but));
        waitIntent(yiqi.bazi.ui.user.KaBaoActivity.class); // collected: the app opens the card wallet
    }
}
