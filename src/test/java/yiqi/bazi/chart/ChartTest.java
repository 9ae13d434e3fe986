package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.click;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.AppTestSupport.signIn;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.clickRow;
import static yiqi.bazi.chart.ChartSupport.find;
import static yiqi.bazi.chart.ChartSupport.start;
import static yiqi.bazi.chart.ChartSupport.toast;
import static yiqi.bazi.chart.ChartSupport.topWindow;
import static yiqi.bazi.chart.ChartSupport.vm;

import android.app.Activity;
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
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.pojo.LuckItemVo;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.ui.paipan.GreenBazipaipanResult;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.HistoryActivity;
import yiqi.bazi.mvvm.paipan.NoteFragment;
import yiqi.bazi.mvvm.paipan.config.ConfigActivity;
import yiqi.bazi.mvvm.paipan.vm.ConfigVM;
import yiqi.bazi.mvvm.paipan.vm.HistoryVM;
import yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM;
import yiqi.bazi.mvvm.paipan.vm.ItemLuckVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;

/** Jobs 1-10: the bazi chart. */
public class ChartTest extends AppTest {

    /**
     * Job 1. 1990-05-20 10:00: year 庚午 (after 立春), month 辛巳 (立夏 on May 6; 乙庚 years start at 戊寅),
     * day 乙酉 (JDN 2448032), hour 辛巳 (乙 days start at 丙子). A yang-year man counts forward from
     * the month pillar: 壬午, 癸未 …; the next 节 (芒种, June 6) is 17 days on, so luck starts at 6.
     */
    @Test
    public void J01_drawChart() {
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", "张三|男|公历|1990|5|20|10|0|否");
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null && vm.itemYearList.size() > 0);
        assertEquals(Arrays.asList("庚", "辛", "乙", "辛"), vm.mData.get().getTianGan());
        assertEquals(Arrays.asList("午", "巳", "酉", "巳"), vm.mData.get().getDiZhi());
        String shown = text(a);
        assertTrue(shown, shown.contains("庚\n辛\n乙\n辛\n午\n巳\n酉\n巳\n"));
        assertTrue(shown.contains("1990年5月20日 10时"));
        assertTrue(shown.contains("正官\n七杀\n元男\n七杀\n"));
        // luck pillars, and the years and months the app builds inside them
        LuckItemVo third = vm.itemYearList.get(2).entity.get();
        assertEquals("甲申", third.getGanZhi());
        assertEquals("2016", third.getYear());
        LuckItemVo year2016 = third.getSubList().get(0);
        assertEquals("丙申", year2016.getGanZhi());
        assertEquals("伤官", year2016.getShiShen());
        assertEquals("胎", year2016.getShiErChangSheng());
        // 丙 years start their months at 庚寅 (丙辛之岁寻庚上)
        assertEquals("庚寅", year2016.getSubList().get(0).getGanZhi());
        assertEquals("辛丑", year2016.getSubList().get(11).getGanZhi());
    }

    /** Job 2: the name opens the input screen; a new name and sex there redraw the chart. */
    @Test
    public void J02_changePerson() {
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", "张三|男|公历|1990|5|20|10|0|否");
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        vm.nameClick.execute();
        Activity input = next(a);
        assertTrue(input instanceof InputWithUnkown);
        ((EditText) input.findViewById(R.id.bazi_name_input)).setText("李四");
        ((RadioGroup) input.findViewById(R.id.bazi_gender_group)).check(R.id.bazi_gender_girl);
        input.findViewById(R.id.bazi_start).performClick();
        waitUntil("the new chart", () -> "李四".equals(vm.mData.get().getName()));
        assertEquals("女", vm.mData.get().getSex());
        // a yang year (庚) woman counts her luck pillars backward from 辛巳
        assertEquals(vm.userString.get(), "庚辰", vm.mData.get().getDaYun().get(0));
        assertTrue(text(a).contains("李四"));

        // dates before 1902 are refused with the code's own message
        EventBus.getDefault().post(new EventMessage(6, "王五|男|公历|1900|5|20|10|0|否"));
        assertEquals("超出日期范围，请重新选择", toast());
        assertEquals("李四", vm.mData.get().getName());
    }

    /**
     * Job 3: a birthplace far west of 120°E moves the birth to its true solar time: 11:10 in Ürümqi
     * (87.6°E: -130 minutes, equation of time +4 in late May) is about 9:04, the 巳 hour, not 午.
     */
    @Test
    public void J03_trueSolarTime() {
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", "张三|男|公历|1990|5|20|11|10|否");
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        assertEquals("壬", vm.mData.get().getTianGan().get(3));
        assertEquals("午", vm.mData.get().getDiZhi().get(3));
        vm.regionClick.execute();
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
     * Job 4: 1990-05-20 10:00 is a weak 乙 wood (金 and 火 rule a 巳 month), so the default roles are
     * 喜木 用水 闲金 仇火 忌土; swapping 喜 and 用 by hand reloads the chart with the manual choice,
     * which is also kept for this birth data.
     */
    @Test
    public void J04_overrideFavourableElements() {
        String person = "张三|男|公历|1990|5|20|10|0|否";
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", person);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null && vm.wordInfo.get() != null);
        assertEquals("喜木   用水   闲金   仇火   忌土", vm.xiYong.get());
        vm.xiYongClick.execute();
        Dialog xiYong = dialog();
        assertTrue(text(xiYong).contains("木-比劫"));
        xiYong.findViewById(R.id.rl_1).performClick();
        click(topWindow(), "水-印枭");
        xiYong.findViewById(R.id.rl_2).performClick();
        click(topWindow(), "木-比劫");
        xiYong.findViewById(R.id.bazi_dialog_but).performClick();
        waitUntil("the chart with the manual choice", () -> "喜水   用木   闲金   仇火   忌土".equals(vm.mData.get().getXiYongString()));
        assertEquals(Arrays.asList("水", "木", "金", "火", "土"), vm.fiveElements);
        XiYongManage manage = new XiYongManage(a);
        assertEquals("喜水(印枭)|用木(比劫)|忌土(财才)|仇火(食伤)|闲金(官杀)|格局", manage.queryWuXiong(person));
        manage.closeDb();
    }

    /**
     * Job 5: saving the chart with notes asks a guest to log in; signed in, the note and the
     * picked marriage status go to the server's bazi library and the local one.
     */
    @Test
    public void J05_saveChartWithNotes() {
        String person = "存档" + System.nanoTime() % 10000 + "|女|公历|1985|3|8|6|30|否";
        BazipaipanResult guest = start(BazipaipanResult.class, "nameInfo", person, "index", 2);
        PaiPanVM guestVm = vm(guest);
        waitUntil("the chart", () -> guestVm.wordInfo.get() != null);
        guestVm.addEightWordClick.execute();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", person, "index", 2);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.wordInfo.get() != null && vm.mData.get() != null);
        View note = ((Fragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoteFragment).findFirst().get()).getView();
        DataBindingUtil.findBinding(note).executePendingBindings();
        find(note, EditText.class).setText("属牛，做事踏实");
        assertEquals("属牛，做事踏实", vm.remark.get());
        vm.marriageClick.execute();
        clickRow(topWindow(), "已婚");
        assertEquals("已婚", vm.marriage.get());
        vm.addEightWordClick.execute();
        // the guest's page saved the chart (without a note) when the login went through
        waitUntil("the save", () -> {
            EightWord row = vm.eightWordDao.getByUserString(person, UserUtils.getMemberId(a));
            return row != null && "已婚".equals(row.getMarriageStatus());
        });
        assertTrue(vm.updateTime.get().startsWith("上次保存时间"));
        assertEquals("保存成功", toast());
        EightWord saved = vm.eightWordDao.getByUserString(person, UserUtils.getMemberId(a));
        assertEquals("属牛，做事踏实", saved.getNote());
    }

    /** Job 6: every chart drawn goes to the history; a row reopens its chart, rows can be deleted or cleared. */
    @Test
    public void J06_chartHistory() {
        String first = "历史甲|男|公历|1975|10|1|8|0|否";
        String second = "历史乙|女|公历|2001|2|3|23|0|否";
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", first);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        EventBus.getDefault().post(new EventMessage(6, second));
        waitUntil("the second chart", () -> "历史乙".equals(vm.mData.get().getName()));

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
        assertEquals(0, vm.eightWordDao == null ? 0 : EightWordDatabase.getDatabase(history).historyDao().query().size());
    }

    /**
     * Job 7: display settings need a login; each change is saved at once, and the chart reads them
     * back when it shows again (first tab 全盘, na-yin hidden).
     */
    @Test
    public void J07_displaySettings() {
        BazipaipanResult guest = start(BazipaipanResult.class, "nameInfo", "设置|男|公历|1990|5|20|10|0|否");
        PaiPanVM guestVm = vm(guest);
        guestVm.toSettingClick.execute();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        org.robolectric.android.controller.ActivityController<BazipaipanResult> chart = Robolectric.buildActivity(BazipaipanResult.class,
                new Intent(RuntimeEnvironment.getApplication(), BazipaipanResult.class).putExtra("nameInfo", "设置|男|公历|1990|5|20|10|0|否")).setup();
        BazipaipanResult a = chart.get();
        PaiPanVM vm = vm(a);
        assertTrue(vm.mConfig.get().getPaiPan().getNaYin());
        vm.rightClick2.execute();
        clickRow(topWindow(), "显示设置");
        ConfigActivity config = (ConfigActivity) next(a);
        ConfigVM cvm = vm(config);
        cvm.showDetailsClick.execute();
        cvm.mConfig.getPaiPan().setNaYin(false);
        assertEquals(1, SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly());
        assertFalse(SPUtil.getPaiPanConfig().getPaiPan().getNaYin());

        chart.pause().resume();
        assertFalse(vm.mConfig.get().getPaiPan().getNaYin());
        BazipaipanResult again = start(BazipaipanResult.class, "nameInfo", "设置|男|公历|1990|5|20|10|0|否");
        assertEquals(1, (int) ((PaiPanVM) vm(again)).currentTab.get());
    }

    /** Job 8: the menu's 分享保存 offers the share channels and a screenshot of the shown tab. */
    @Test
    public void J08_shareChart() {
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", "分享|女|公历|1992|8|8|8|8|否", "index", 0);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        assertTrue(vm.shareUrl, vm.shareUrl.startsWith("http"));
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
     * Job 9: unlocking the year luck offers the car plans (the next year after the stored car year);
     * a guest must log in, a member goes to the payment, and only a paid order unlocks the years.
     */
    @Test
    public void J09_buyYearLuckFromChart() {
        String person = "购车" + System.nanoTime() % 10000 + "|男|公历|1988|11|11|11|0|否";
        BazipaipanResult guest = start(BazipaipanResult.class, "nameInfo", person);
        PaiPanVM guestVm = vm(guest);
        waitUntil("the chart", () -> guestVm.mData.get() != null);
        guestVm.unLockClick.execute();
        CarPayDialog offer = (CarPayDialog) dialog();
        offer.findViewById(R.id.pay_but).performClick();
        AlertDialog login = (AlertDialog) dialog();
        assertTrue(text(login).contains("您还没有登录"));
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityLoginAccount.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn();
        BazipaipanResult a = start(BazipaipanResult.class, "nameInfo", person);
        PaiPanVM vm = vm(a);
        waitUntil("the chart", () -> vm.mData.get() != null);
        assertEquals("", vm.payNo.get());
        vm.unLockClick.execute();
        CarPayDialog plans = (CarPayDialog) dialog();
        // the stored car year is 2020 when none was set, so the ten years on offer start at 2021
        assertTrue(text(plans).contains("2021年-2030年"));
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

        BazipaipanResult unpaid = start(BazipaipanResult.class, "nameInfo", person);
        PaiPanVM unpaidVm = vm(unpaid);
        waitUntil("the chart", () -> unpaidVm.mData.get() != null);
        assertEquals("", unpaidVm.payNo.get());

        StandInServer.markPaid(order);
        BazipaipanResult paid = start(BazipaipanResult.class, "nameInfo", person);
        PaiPanVM paidVm = vm(paid);
        waitUntil("the year luck", () -> paidVm.observableList.size() > 0);
        assertEquals(order, paidVm.payNo.get());
        assertEquals(10, paidVm.observableList.size());
        assertEquals("ten", paidVm.payType.get());
    }

    /**
     * Job 10 and the chart's entry from the home grid: with IsPass the server's "PaiPan" link opens
     * the chart; in the review start it does nothing and "PaiPan_Green" opens the alternate chart,
     * drawn from the same birth data.
     */
    @Test
    public void J10_greenChartAndTheHomeLinks() {
        Activity home = Robolectric.setupActivity(Activity.class);
        UserUtils.putUserInfo(home, "绿盘|男|公历|1990|5|20|10|0|否");
        SharedPreferencesUtil.putBoolean(home, "IsPass", true);
        Constant.openByActivity(home, "PaiPan", "", "");
        Intent chart = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BazipaipanResult.class.getName(), chart.getComponent().getClassName());
        assertEquals(1, chart.getIntExtra("fromBaziPaiPan", 0));

        SharedPreferencesUtil.putBoolean(home, "IsPass", false);
        Constant.openByActivity(home, "PaiPan", "", "");
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());
        Constant.openByActivity(home, "PaiPan_Green", "", "");
        GreenBazipaipanResult green = (GreenBazipaipanResult) next(home);
        waitUntil("the green chart", () -> "绿盘".contentEquals(((TextView) green.findViewById(R.id.bazipaipan_result_name)).getText()));
        String shown = text(green);
        assertTrue(shown, shown.contains("1990年5月20日 10时") && shown.contains("庚午年四月廿六 巳时"));
        assertTrue(shown, shown.contains("1996\n壬\n午") || shown.contains("壬\n午"));
    }
}
