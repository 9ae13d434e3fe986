package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.clickRow;
import static yiqi.bazi.chart.ChartSupport.find;
import static yiqi.bazi.chart.ChartSupport.chart;
import static yiqi.bazi.chart.ChartSupport.home;
import static yiqi.bazi.chart.ChartSupport.logIn;
import static yiqi.bazi.chart.ChartSupport.pick;
import static yiqi.bazi.chart.ChartSupport.start;
import static yiqi.bazi.chart.ChartSupport.toast;
import static yiqi.bazi.chart.ChartSupport.topWindow;
import static yiqi.bazi.chart.ChartSupport.vm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;

import androidx.databinding.DataBindingUtil;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import org.junit.Test;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.pojo.LuckItemVo;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.Input;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.paipan.GreenBazipaipanResult;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.HistoryActivity;
import yiqi.bazi.mvvm.paipan.NoteFragment;
import yiqi.bazi.mvvm.paipan.config.ConfigActivity;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;
import yiqi.bazi.mvvm.paipan.vm.HistoryVM;
import yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/** The bazi chart. */
public class ChartTest extends AppTest {

    /**
     * A chart drawn from the home's form. 1990-05-20 10:00: year 庚午 (after 立春), month 辛巳 (立夏 on May 6;
     * 乙庚 years start at 戊寅), day 乙酉 (JDN 2448032), hour 辛巳 (乙 days start at 丙子). A yang-year
     * man counts forward from the month pillar: 壬午, 癸未 …; the next 节 (芒种, June 6 08:4x) is 16.95
     * days on, three days a year: luck starts 5 years 7 months 13 days on, in 1996 (at 6).
     */
    @Test
    public void drawChart() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null && vm.itemYearList.size() > 0);
        assertEquals("张三|男|公历|1990|5|20|10|0|否", vm.userString.get().replaceAll("\\|0(\\d)", "|$1"));
        assertEquals(Arrays.asList("庚", "辛", "乙", "辛"), vm.mData.get().getTianGan());
        assertEquals(Arrays.asList("午", "巳", "酉", "巳"), vm.mData.get().getDiZhi());
        String shown = text(a);
        assertTrue(shown, shown.contains("庚\n辛\n乙\n辛\n午\n巳\n酉\n巳\n"));
        assertTrue(shown.contains("1990年5月20日 10时"));
        assertTrue(shown.contains("正官\n七杀\n元男\n七杀\n"));
        assertTrue(shown, shown.matches("(?s).*起运为周岁5岁7个月([0-9]|[12][0-9])天([0-9]|1[0-9]|2[0-3])时起运.*"));
        // luck pillars, and the years and months the app builds inside them
        LuckItemVo third = vm.itemYearList.get(2).entity.get();
        assertEquals("甲申", third.getGanZhi());
        assertEquals("2016", third.getYear());
        assertEquals("午未", third.getKongWang()); // 甲申 heads the decade 甲申…癸巳, which leaves out 午 and 未
        // 乙 wood holds 11% of the chart (weak, not under 10%): the 命格 地木虚
        assertEquals("地木虚命", vm.mData.get().getFateText());
        assertTrue(vm.mData.get().getFateShortDescnText().startsWith("地木虚之人，性格温和"));
        // no car bought: the 十年运程 line runs over the ten years from this one
        int now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertEquals(10, vm.luckInfo.size());
        assertEquals(now + "|" + (now + 9), vm.luckInfo.get(0).getName() + "|" + vm.luckInfo.get(9).getName());
        LuckItemVo year2016 = third.getSubList().get(0);
        assertEquals("丙申", year2016.getGanZhi());
        assertEquals("伤官", year2016.getShiShen());
        assertEquals("胎", year2016.getShiErChangSheng());
        // 丙 years start their months at 庚寅 (丙辛之岁寻庚上)
        assertEquals("庚寅", year2016.getSubList().get(0).getGanZhi());
        assertEquals("辛丑", year2016.getSubList().get(11).getGanZhi());
    }

    /** The first chart's guide shows one step at a time; 下一步, 下一步 and 我知道了 close it. */
    @Test
    public void chartGuide() {
        chart(home(), "张三", "男", 1990, 5, 20, 10);
        waitUntil("the guide", () -> dialog() instanceof yiqi.bazi.widgets.dialog.GuideImageViewDialog && dialog().isShowing());
        Dialog guide = dialog();
        assertEquals(View.GONE, guide.findViewById(R.id.iv2).getVisibility());
        click((View) guide.findViewById(R.id.iv1).getParent(), "下一步");
        click((View) guide.findViewById(R.id.iv2).getParent(), "下一步");
        click((View) guide.findViewById(R.id.iv3).getParent(), "我知道了");
        assertTrue(!guide.isShowing());
    }

    /**
     * The name opens the input screen; a new name, sex and birth there redraw the chart. A birth
     * on 立春's day before its moment (2003-02-04 05:00; 立春 at 19:05) still has the year 壬午 and
     * the month 癸丑, 立春 is its next term, and a man's luck, counted forward to it (a matter of hours, so months),
     * starts in his first year.
     */
    @Test
    public void changePerson() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        InputWithUnkown input = edit(a);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("李四");
        ((RadioGroup) input.findViewById(R.id.bazi_gender_group)).check(R.id.bazi_gender_girl);
        pick(input.getWindow().getDecorView(), R.id.year_pick, "1999");
        View year = input.findViewById(R.id.year_pick);
        yiqi.bazi.AppTestSupport.turn(year, -(int) yiqi.bazi.AppTestSupport.field(year, "numPadding")); // a finger turns 1999 on to 2000
        pick(input.getWindow().getDecorView(), R.id.month_pick, "3");
        pick(input.getWindow().getDecorView(), R.id.day_pick, "7");
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the new chart", () -> "李四".equals(vm.mData.get().getName()));
        assertEquals("女", vm.mData.get().getSex());
        // a yang year (庚辰) woman counts her luck pillars backward from 己卯, from the year in which her luck
        // begins: 0岁7个月 after 2000-03-07 10时, in 2000 (at 0)
        assertEquals(vm.userString.get(), "戊寅", vm.mData.get().getDaYun().get(0));
        assertTrue(text(a), text(a).contains("李四") && text(a).contains("起运为周岁0岁7个月6天"));
        assertEquals("2000|0", vm.itemYearList.get(0).entity.get().getYear() + "|" + vm.itemYearList.get(0).entity.get().getAge());

        InputWithUnkown term = edit(a);
        ((RadioGroup) term.findViewById(R.id.bazi_gender_group)).check(R.id.bazi_gender_boy);
        pick(term.getWindow().getDecorView(), R.id.year_pick, "2003");
        pick(term.getWindow().getDecorView(), R.id.month_pick, "2");
        pick(term.getWindow().getDecorView(), R.id.day_pick, "4");
        pick(term.getWindow().getDecorView(), R.id.hour_pick, "5卯时");
        term.findViewById(R.id.bazi_start).performClick();
        waitUntil("the chart of 2003", () -> vm.mData.get().getGongLiString().startsWith("2003"));
        assertEquals(Arrays.asList("壬", "癸"), vm.mData.get().getTianGan().subList(0, 2));
        assertEquals(Arrays.asList("午", "丑"), vm.mData.get().getDiZhi().subList(0, 2));
        assertEquals("立春 2003-2-4", vm.mData.get().getNext24String());
        assertEquals("2003", vm.itemYearList.get(0).entity.get().getYear());
    }

    /** A minute picked on the input screen stays in the birth when the calendar is switched to 农历. */
    @Test
    public void minuteKeptOnCalendarSwitch() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        InputWithUnkown input = edit(a);
        pick(input.getWindow().getDecorView(), R.id.min_pick, "30分");
        input.findViewById(R.id.nongli_radio).performClick();
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the lunar chart", () -> vm.userString.get().contains("|农历|"));
        assertEquals(vm.userString.get(), "30", vm.userString.get().split("\\|")[7]);
    }

    /** The chart's name, tapped: the input screen it opens. */
    private static InputWithUnkown edit(BazipaipanResult chart) {
        ((PaiPanVM) vm(chart)).nameClick.execute();
        return (InputWithUnkown) next(chart);
    }

    /**
     * A birthplace far west of 120°E moves the birth to its true solar time: 12:00 in Ürümqi
     * (87.6°E: -130 minutes, equation of time +4 in late May) is about 9:54, the 巳 hour, not 午.
     */
    @Test
    public void trueSolarTime() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 12);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        assertEquals("壬", vm.mData.get().getTianGan().get(3));
        assertEquals("午", vm.mData.get().getDiZhi().get(3));
        click(ChartSupport.fragment(a, yiqi.bazi.mvvm.paipan.LifeFragment.class).getView(), "地区");
        AlertDialog picker = (AlertDialog) dialog();
        NumberPicker region = find(picker.getWindow().getDecorView(), NumberPicker.class);
        region.setValue(Arrays.asList(region.getDisplayedValues()).indexOf("新疆维吾尔自治区"));
        find(picker.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the solar-time chart", () -> "巳".equals(vm.mData.get().getDiZhi().get(3)));
        assertEquals("辛", vm.mData.get().getTianGan().get(3));
        assertEquals("新疆维吾尔自治区", vm.region.get());
        assertTrue(vm.mData.get().getSolarTime(), vm.mData.get().getSolarTime().contains("1990年5月20日 9时"));
    }

    /**
     * 1990-05-20 10:00 is a weak 乙 wood (金 and 火 rule a 巳 month), so the default roles are
     * 喜木 用水 闲金 仇火 忌土; swapping 喜 and 用 by hand reloads the chart with the manual choice,
     * which is also kept for this birth data.
     */
    @Test
    public void overrideFavourableElements() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null && vm.wordInfo.get() != null);
        assertEquals("喜木   用水   闲金   仇火   忌土", vm.xiYong.get());
        vm.xiYongClick.execute();
        Dialog xiYong = dialog();
        assertTrue(text(xiYong).contains("木-比劫"));
        // the slots as a user touches them, once the dialog is laid out: each list is as wide as its slot
        click(xiYong.getWindow().getDecorView(), "喜神");
        click(topWindow(), "水-印枭");
        click(xiYong.getWindow().getDecorView(), "用神");
        click(topWindow(), "木-比劫");
        xiYong.findViewById(R.id.bazi_dialog_but).performClick();
        waitUntil("the chart with the manual choice", () -> "喜水   用木   闲金   仇火   忌土".equals(vm.mData.get().getXiYongString()));
        assertEquals(Arrays.asList("水", "木", "金", "火", "土"), vm.fiveElements);
        XiYongManage manage = new XiYongManage(a);
        assertEquals("喜水(印枭)|用木(比劫)|忌土(财才)|仇火(食伤)|闲金(官杀)|格局", manage.queryWuXiong(vm.userString.get()));
        manage.closeDb();
    }

    /** The 喜用 dialog shows its warning against changing the 用神. */
    @Test
    public void favourableElementsWarning() {
        BazipaipanResult a = chart(home(), "张三", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null && vm.wordInfo.get() != null);
        vm.xiYongClick.execute();
        assertTrue(text(dialog()), text(dialog()).contains("如您不是专业研究人员，我们强烈不建议您更改用神，因更改用神会导致大多数预测结果发生变化"));
    }

    /**
     * Saving the chart with notes (its 笔记 tab) asks a guest to log in; signed in, the note
     * and the picked marriage status go to the server's bazi library and the local one, and the
     * page shows when it was saved (the server's time, in seconds).
     */
    @Test
    public void saveChartWithNotes() {
        String name = "存档" + System.nanoTime() % 10000;
        BazipaipanResult guest = chart(home(), name, "女", 1985, 3, 8, 6);
        PaiPanVM guestVm = vm(guest);
        waitUntil("the chart", () -> guestVm.wordInfo.get() != null);
        clickRow(guest.getWindow().getDecorView(), "笔记");
        View note = guest.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoteFragment).findFirst().get().getView();
        DataBindingUtil.findBinding(note).executePendingBindings();
        androidx.viewpager.widget.ViewPager pager = guest.findViewById(R.id.viewpager);
        int[] at = new int[2]; // the pager slides to the page frame by frame; the user waits for it
        waitUntil("the note page in view", () -> { pager.computeScroll(); note.getLocationInWindow(at); return at[0] == 0; });
        click(note, "保存");
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(guest).peekNextStartedActivity().getComponent().getClassName());
        logIn(guest);
        // the screen saves the chart itself once the login goes through; the notes are edited after that
        waitUntil("the save on login", () -> !guestVm.updateTime.get().isEmpty());

        BazipaipanResult a = guest;
        PaiPanVM vm = guestVm;
        String person = vm.userString.get();
        find(note, EditText.class).setText("属牛，做事踏实");
        assertEquals("属牛，做事踏实", vm.remark.get());
        click(note, "婚姻");
        clickRow(topWindow(), "已婚");
        assertEquals("已婚", vm.marriage.get());
        click(note, "保存");
        waitUntil("the save", () -> {
            EightWord row = vm.eightWordDao.getByUserString(person, UserUtils.getMemberId(a));
            return row != null && "已婚".equals(row.getMarriageStatus());
        });
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertTrue(vm.updateTime.get(), vm.updateTime.get().startsWith("上次保存时间:" + now.get(java.util.Calendar.YEAR) + "-"));
        assertEquals("保存成功", toast());
        EightWord saved = vm.eightWordDao.getByUserString(person, UserUtils.getMemberId(a));
        assertEquals("属牛，做事踏实", saved.getNote());
    }

    /**
     * A person added from the chart's + button gets a blank note whose picture grid still
     * offers the add-picture tile.
     */
    @Test
    public void newPersonNoteKeepsAddPicture() {
        BazipaipanResult a = chart(home(), "笔记甲", "男", 1988, 6, 15, 10);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        View note = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoteFragment).findFirst().get().getView();
        DataBindingUtil.findBinding(note).executePendingBindings();
        vm.addClick.execute();
        InputWithUnkown input = (InputWithUnkown) next(a);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("笔记乙");
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the second chart", () -> "笔记乙".equals(vm.mData.get().getName()));
        DataBindingUtil.findBinding(note).executePendingBindings();
        androidx.recyclerview.widget.RecyclerView pictures = find(note, androidx.recyclerview.widget.RecyclerView.class);
        assertTrue("the add-picture tile", pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1);
    }

    /** Every chart drawn goes to the history; a row reopens its chart, rows can be deleted or cleared. */
    @Test
    public void chartHistory() {
        BazipaipanResult a = chart(home(), "历史甲", "男", 1975, 10, 1, 8);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        String first = vm.userString.get();
        InputWithUnkown input = edit(a);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("历史乙");
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the second chart", () -> "历史乙".equals(vm.mData.get().getName()));
        String second = vm.userString.get();

        vm.rightClick2.execute();
        clickRow(topWindow(), "历史记录");
        HistoryActivity history = (HistoryActivity) next(a);
        HistoryVM hvm = vm(history);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (ItemHistoryVM item : hvm.observableList) {
            shown.add(item.entity.get().getUserString());
        }
        assertTrue(shown.toString(), shown.contains(first) && shown.contains(second));

        ItemHistoryVM row = hvm.observableList.get(shown.indexOf(first));
        row.itemClick.execute();
        Intent reopen = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(BazipaipanResult.class.getName(), reopen.getComponent().getClassName());
        assertEquals(first, reopen.getStringExtra("nameInfo"));

        int before = hvm.observableList.size();
        row.delClick.execute();
        assertEquals(before - 1, hvm.observableList.size());
        hvm.clearClick.execute();
        assertEquals(0, hvm.observableList.size());
        assertEquals(0, EightWordDatabase.getDatabase(history).historyDao().query().size());
    }

    /**
     * Display settings need a login; each change is saved at once, and the chart reads them
     * back when it shows again (first tab 全盘, na-yin hidden).
     */
    @Test
    public void displaySettings() {
        MainCardActivity main = home();
        BazipaipanResult a = chart(main, "设置", "男", 1990, 5, 20, 10);
        PaiPanVM vm = vm(a);
        vm.toSettingClick.execute();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        logIn(a);
        assertTrue(vm.mConfig.get().getPaiPan().getNaYin());
        vm.rightClick2.execute();
        clickRow(topWindow(), "显示设置");
        ConfigActivity config = (ConfigActivity) next(a);
        ConfigVM cvm = vm(config);
        cvm.showDetailsClick.execute();
        cvm.mConfig.getPaiPan().setNaYin(false);
        assertEquals(1, SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly());
        assertFalse(SPUtil.getPaiPanConfig().getPaiPan().getNaYin());

        // back on the chart, as when the settings screen closes
        android.app.Instrumentation android = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(a);
        android.callActivityOnResume(a);
        assertFalse(vm.mConfig.get().getPaiPan().getNaYin());
        main.findViewById(R.id.main_input_start).performClick();
        BazipaipanResult again = (BazipaipanResult) next(main);
        assertEquals(1, (int) ((PaiPanVM) vm(again)).currentTab.get());
    }

    /** A change made after 恢复默认 on the settings screen is saved too. */
    @Test
    public void settingsSavedAfterRestoringDefaults() {
        BazipaipanResult a = chart(home(), "默认", "女", 1992, 3, 4, 5);
        PaiPanVM vm = vm(a);
        vm.toSettingClick.execute();
        logIn(a);
        vm.rightClick2.execute();
        clickRow(topWindow(), "显示设置");
        ConfigActivity config = (ConfigActivity) next(a);
        click(config.getWindow().getDecorView(), "恢复默认");
        ((ConfigVM) vm(config)).mConfig.getPaiPan().setNaYin(false);
        assertFalse(SPUtil.getPaiPanConfig().getPaiPan().getNaYin());
    }

    /** The menu's 分享保存 offers the share channels and a screenshot of the shown tab. */
    @Test
    public void shareChart() {
        BazipaipanResult a = chart(home(), "分享", "女", 1992, 8, 8, 8);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        assertTrue(vm.shareUrl, vm.shareUrl.startsWith("http"));
        clickRow(a.getWindow().getDecorView(), "命盘");
        vm.rightClick2.execute();
        clickRow(topWindow(), "分享保存");
        Dialog share = dialog();
        String shown = text(share);
        assertTrue(shown, shown.contains("保存“命盘”截图") && shown.contains("微信好友"));
        click(share.getWindow().getDecorView(), "截图分享");
        assertEquals("截图成功，已保存到相册", toast());
        assertFalse(share.isShowing());
    }

    /**
     * Unlocking the year luck offers the car plans (the next year after the stored car year);
     * a guest must log in, a member goes to the payment, and only a paid order unlocks the years.
     */
    @Test
    public void buyYearLuckFromChart() {
        String name = "购车" + System.nanoTime() % 10000;
        MainCardActivity main = home();
        BazipaipanResult a = chart(main, name, "男", 1988, 11, 11, 11);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        vm.unLockClick.execute();
        CarPayDialog offer = (CarPayDialog) dialog();
        offer.findViewById(R.id.pay_but).performClick();
        AlertDialog login = (AlertDialog) dialog();
        assertTrue(text(login).contains("您还没有登录"));
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        logIn(a);
        offer.dismiss();
        String person = vm.userString.get();
        assertEquals("", vm.payNo.get());
        vm.unLockClick.execute();
        CarPayDialog plans = (CarPayDialog) dialog();
        // the start-up settings store this year as the car year, so the ten years on offer start at the next
        int year = java.time.Year.now().getValue();
        assertTrue(text(plans).contains((year + 1) + "年-" + (year + 10) + "年"));
        plans.findViewById(R.id.btn_combo1_car).performClick();
        plans.findViewById(R.id.pay_but).performClick();
        Intent payIntent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Payment.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(0, payIntent.getIntExtra("payType", -1));
        assertEquals(person, payIntent.getStringExtra("userString"));
        assertEquals("paipan", payIntent.getStringExtra("clickSource"));
        Payment payment = Robolectric.buildActivity(Payment.class, payIntent).setup().get();
        Constants.payNo = "";
        payment.findViewById(R.id.ll_ali).performClick();
        payment.findViewById(R.id.tv_pay).performClick();
        waitUntil("the order", () -> !"".equals(Constants.payNo));
        String order = Constants.payNo;

        main.findViewById(R.id.main_input_start).performClick();
        PaiPanVM unpaidVm = vm(next(main));
        waitUntil("the chart", () -> unpaidVm.mData.get() != null);
        assertEquals("", unpaidVm.payNo.get());

        StandInServer.markPaid(order);
        main.findViewById(R.id.main_input_start).performClick();
        PaiPanVM paidVm = vm(next(main));
        waitUntil("the year luck", () -> paidVm.observableList.size() > 0);
        assertEquals(order, paidVm.payNo.get());
        assertEquals(10, paidVm.observableList.size());
        assertEquals("ten", paidVm.payType.get());
    }

    /** The green chart's 设置喜用神 opens its dialog with the warning against changing it. */
    @Test
    public void greenChartXiYongWarning() {
        MainCardActivity main = yiqi.bazi.AppTestSupport.reviewHome("八字命盘");
        clickRow(main.getWindow().getDecorView(), "八字命盘");
        GreenBazipaipanResult green = (GreenBazipaipanResult) next(main);
        waitUntil("the green chart", () -> ((TextView) green.findViewById(R.id.bazipaipan_result_name)).getText().length() > 0);
        click(green.getWindow().getDecorView(), "设置喜用神");
        assertTrue(text(dialog()), text(dialog()).contains("我们强烈不建议您更改用神"));
    }

    /**
     * The review start's home lists the alternate (green) chart among its tools (a
     * PaiPan_Green link); it draws the person given on its input screen. (In the review start the
     * app's own start, its sign-ins and its birth form lead to the culture main screen; the home is
     * the one a notification click opens.)
     */
    @Test
    public void greenChart() {
        MainCardActivity main = yiqi.bazi.AppTestSupport.reviewHome("八字命盘");
        clickRow(main.getWindow().getDecorView(), "八字命盘");
        GreenBazipaipanResult green = (GreenBazipaipanResult) next(main);
        waitUntil("the green chart", () -> ((TextView) green.findViewById(R.id.bazipaipan_result_name)).getText().length() > 0);
        click(green.getWindow().getDecorView(), "编辑");
        Intent edit = ChartSupport.started(green, Input.class);
        Input input = Robolectric.buildActivity(Input.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("绿盘");
        View pickers = input.getWindow().getDecorView();
        pick(pickers, R.id.year_pick, "2002");
        yiqi.bazi.AppTestSupport.turn(input.findViewById(R.id.year_pick), -(int) yiqi.bazi.AppTestSupport.field(input.findViewById(R.id.year_pick), "numPadding")); // on to 2003
        pick(pickers, R.id.month_pick, "7");
        pick(pickers, R.id.day_pick, "23");
        pick(pickers, R.id.hour_pick, "23子时");
        click(input.getWindow().getDecorView(), "开始");
        Shadows.shadowOf(green).receiveResult(edit, Shadows.shadowOf(input).getResultCode(), Shadows.shadowOf(input).getResultIntent());
        waitUntil("the green chart", () -> "绿盘".contentEquals(((TextView) green.findViewById(R.id.bazipaipan_result_name)).getText())
                && text(green).contains("2003年7月23日"));
        String shown = text(green);
        assertTrue(shown, shown.contains("2003年7月23日 23时") && shown.contains("癸未年六月廿四 子时"));
        // the first luck pillar: a yin-year man counts back from the month 己未
        assertTrue(shown, shown.contains("戊\n午\n2008"));
        // the four pillars 癸未 己未 丁酉 壬子, the day's 丁 marked 元男: the 子 hour from 23:00 starts the
        // next day's (戊's) hours, which start at 壬子; the day stays 丁酉
        assertTrue(shown, shown.contains("癸\n未") && shown.contains("己\n未")
                && shown.contains("元男\n丁\n酉\n辛\n偏财\n长生\n山下火\n正官\n壬\n子"));
        // 分享: a picture of the chart goes to the share screen
        click(green.getWindow().getDecorView(), "分享");
        Intent share = ChartSupport.started(green, yiqi.bazi.ui.huangli.HuangLiShareActiviy.class);
        assertEquals("易奇八字 八字排盘", share.getStringExtra("message"));
        android.graphics.BitmapFactory.Options picture = new android.graphics.BitmapFactory.Options();
        picture.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(share.getStringExtra("shareImagePath"), picture);
        // the picture is the chart's part of the screen, its pillars and all (an empty part gave 1x1)
        assertTrue(picture.outWidth + "x" + picture.outHeight, picture.outWidth > 1
                && picture.outHeight >= green.findViewById(R.id.bazipaipan_result_shu).getHeight());
        // on a white ground, where the chart's black words can be read (a transparent one came out black)
        double white = yiqi.bazi.AppTestSupport.whiteShare(share.getStringExtra("shareImagePath"));
        assertTrue(white + " white", white > 0.5);
    }
}
