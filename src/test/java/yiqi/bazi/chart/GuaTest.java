package yiqi.bazi.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.next;
import static yiqi.bazi.chart.ChartSupport.home;
import static yiqi.bazi.chart.ChartSupport.logIn;
import static yiqi.bazi.chart.ChartSupport.tile;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.chart.ChartSupport.field;
import static yiqi.bazi.chart.ChartSupport.toast;
import static yiqi.bazi.chart.ChartSupport.vm;


import org.junit.Test;
import org.robolectric.Robolectric;

import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.LiuYaoHistoryActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoResultActivity;
import yiqi.bazi.mvvm.liuyao.vm.ItemHistoryVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHistoryVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoResultVM;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.gua.GuaResult;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.gua.GuaShake;

/** LiuYao hexagrams and the trigram (有事求卦). */
public class GuaTest extends AppTest {

    /** Casts by hand: five young yang lines and an old yang on top (the last one picked). */
    private static LiuYaoResultActivity castQianMovingTop(LiuYaoHomeActivity cast) {
        LiuYaoHomeVM vm = vm(cast);
        vm.guaWay.set(LiuYaoHomeVM.gua_way_manual);
        android.view.View screen = cast.getWindow().getDecorView();
        AppTestSupport.click(screen, "起卦");
        assertEquals("请选择完整卦爻", toast());
        return castByHand(cast, "少阳", "少阳", "少阳", "少阳", "少阳", "老阳");
    }

    /** Casts by hand the lines picked, first line first (少阳, 少阴, 老阳 or 老阴 each). */
    private static LiuYaoResultActivity castByHand(LiuYaoHomeActivity cast, String... picks) {
        android.view.View screen = cast.getWindow().getDecorView();
        String[] lines = {"第一爻", "第二爻", "第三爻", "第四爻", "第五爻", "第六爻"};
        for (int i = 0; i < 6; i++) {
            AppTestSupport.click(screen, lines[i]);
            AppTestSupport.click(dialog().getWindow().getDecorView(), picks[i]);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.click(screen, "起卦");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return (LiuYaoResultActivity) next(cast);
    }

    /**
     * The home's 六爻起卦 tile offers its seven ways and the server's suggested titles; 乾 with a moving
     * top line changes into 泽天夬 (the top turns yin, 兑 above 乾). 乾 is the pure hexagram of its
     * palace (金), so 世 sits on the top line, 应 on the third; by 纳甲 the top line is 壬戌 土, which
     * produces 金: 父母. The six spirits start from the day stem.
     */
    @Test
    public void castAndViewLiuYao() {
        yiqi.bazi.ui.MainCardActivity main = home();
        LiuYaoHomeActivity cast = (LiuYaoHomeActivity) tile(main, "六爻起卦");
        LiuYaoHomeVM homeVm = vm(cast);
        // each of the seven ways is chosen by its word on 起卦方式's chooser, and the home shows it
        android.view.View screen = cast.getWindow().getDecorView();
        for (String way : new String[]{"指定起卦", "铜钱起卦", "电脑起卦", "时间起卦", "汉字起卦", "挂名起卦", "手工起卦"}) {
            AppTestSupport.click(screen, "起卦方式");
            AppTestSupport.click(dialog().getWindow().getDecorView(), way);
            android.view.ViewGroup shown = (android.view.ViewGroup) AppTestSupport.withText(screen, "起卦方式").getParent();
            assertEquals(way, ((android.widget.TextView) shown.getChildAt(1)).getText().toString());
        }
        waitUntil("the suggested titles", () -> ((java.util.List<?>) field(homeVm, "titleList")).contains("问财运"));
        LiuYaoResultActivity result = castQianMovingTop(cast);
        LiuYaoResultVM vm = vm(result);
        waitUntil("the reading", () -> vm.mData.get() != null);
        LiuYaoResultVo r = vm.mData.get();
        assertEquals("乾为天", r.getBenGuaName());
        assertEquals("泽天夬", r.getBianGuaName());
        LiuYaoResultVo.GuaPanArrayVo top = r.getGuaPanArray().get(0);
        assertEquals("父母壬戌土", top.getFuLei());
        assertEquals("世", top.getShiYing());
        assertEquals("○", top.getDongYao());
        assertEquals("应", r.getGuaPanArray().get(3).getShiYing());
        assertEquals("子孙甲子水", r.getGuaPanArray().get(5).getFuLei());
        // the changed top line: 兑's outer 丁未 土, still 父母 for the 金 palace
        assertEquals("父母丁未土", top.getOtherFuLei());
        java.util.Calendar now = java.util.Calendar.getInstance();
        int dayStem = LunarCalendar.dayGanZhiIndex(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH)) % 10;
        String first = new String[]{"青龙", "青龙", "朱雀", "朱雀", "勾陈", "螣蛇", "白虎", "白虎", "玄武", "玄武"}[dayStem];
        assertEquals(first, r.getGuaPanArray().get(5).getLiuShen());
        assertTrue(yiqi.bazi.AppTestSupport.text(result).contains("乾为天"));
        // 水雷屯 (坎 palace, 水), cast by hand on the tile opened again, lacks 妻财: its 伏神 is the third line of 坎为水, 戊午 火
        LiuYaoHomeActivity again = (LiuYaoHomeActivity) tile(main, "六爻起卦");
        AppTestSupport.click(again.getWindow().getDecorView(), "起卦方式");
        AppTestSupport.click(dialog().getWindow().getDecorView(), "手工起卦");
        LiuYaoResultActivity zhun = castByHand(again, "少阳", "少阴", "少阴", "少阴", "少阳", "少阴");
        LiuYaoResultVM zhunVm = vm(zhun);
        waitUntil("the reading", () -> zhunVm.mData.get() != null);
        assertEquals("水雷屯", zhunVm.mData.get().getBenGuaName());
        assertEquals(java.util.Arrays.asList("", "", "", "妻财戊午火", "", ""), zhunVm.mData.get().getGuaPanArray().stream()
                .map(LiuYaoResultVo.GuaPanArrayVo::getFuShen).collect(java.util.stream.Collectors.toList()));
        assertTrue(AppTestSupport.text(zhun).contains("妻财戊午火"));
    }

    /** In 选择时间, 29 February picked in 2024 and the year then turned to 2023 gives the 28th, 2023's last day of February. */
    @Test
    public void pickedTimeInAYearWithoutLeapDay() {
        LiuYaoHomeActivity cast = (LiuYaoHomeActivity) tile(home(), "六爻起卦");
        AppTestSupport.click(cast.getWindow().getDecorView(), "选择时间");
        android.view.View picker = dialog().getWindow().getDecorView();
        ChartSupport.pick(picker, R.id.year_pick, "2024");
        ChartSupport.pick(picker, R.id.month_pick, "2");
        ChartSupport.pick(picker, R.id.day_pick, "29");
        ChartSupport.pick(picker, R.id.year_pick, "2023");
        AppTestSupport.click(picker, "确定");
        LiuYaoHomeVM vm = vm(cast);
        assertTrue(vm.chooseDateStr.get(), vm.chooseDateStr.get().startsWith("公历 2023年02月28日"));
    }

    /**
     * Collecting needs a login; a member's remark (an empty one gets the code's
     * message) collects the cast, which then lists in the LiuYao history, reopens by its id with
     * the remark, and can be deleted.
     */
    @Test
    public void collectAndAnnotateAndHistory() {
        LiuYaoHomeActivity cast = (LiuYaoHomeActivity) tile(home(), "六爻起卦");
        LiuYaoResultActivity result = castQianMovingTop(cast);
        LiuYaoResultVM vm = vm(result);
        waitUntil("the reading", () -> vm.mData.get() != null);
        AppTestSupport.click(result.getWindow().getDecorView(), "收藏");
        assertEquals(ActivityLoginAccount.class.getName(),
                org.robolectric.Shadows.shadowOf(result).peekNextStartedActivity().getComponent().getClassName());
        logIn(result);

        AppTestSupport.click(result.getWindow().getDecorView(), "保存备注");
        assertEquals("请填写批注内容", toast());
        String note = "应期在秋" + System.nanoTime() % 1000;
        vm.remarkStr.set(note);
        AppTestSupport.click(result.getWindow().getDecorView(), "保存备注");
        waitUntil("the remark", () -> vm.collectId.get() > 0 && vm.itemDataList.size() == 1);
        assertEquals(note, vm.itemDataList.get(0).entity.get().getRemarksContent());
        int collectId = vm.collectId.get();

        AppTestSupport.click(cast.getWindow().getDecorView(), "起卦记录");
        LiuYaoHistoryActivity history = ChartSupport.next(cast, LiuYaoHistoryActivity.class);
        LiuYaoHistoryVM hvm = vm(history);
        waitUntil("the collection", () -> hvm.itemDataList.stream().anyMatch(i -> i.entity.get().getCollectId() == collectId));
        ItemHistoryVM row = hvm.itemDataList.stream().filter(i -> i.entity.get().getCollectId() == collectId).findFirst().get();
        assertEquals("乾为天", row.entity.get().getBenGuaName());
        row.itemClick.execute();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        LiuYaoResultActivity again = (LiuYaoResultActivity) next(history);
        LiuYaoResultVM againVm = vm(again);
        waitUntil("the saved reading", () -> againVm.mData.get() != null);
        assertEquals("泽天夬", againVm.mData.get().getBianGuaName());
        assertEquals(note, againVm.mData.get().getMemberRemarksList().get(0).getRemarksContent());
        row.itemClick1.execute();
        yiqi.bazi.AppTestSupport.click(dialog().getWindow().getDecorView(), "确认");
        waitUntil("the deletion", () -> hvm.itemDataList.stream().noneMatch(i -> i.entity.get().getCollectId() == collectId));
    }

    /**
     * The home's 有事求卦 tile opens the trigram wheel; its one-key cast lands on the
     * matter the wheel points at. A paid matter (8, where it rests) shows no pay panel before the
     * shake; turned to 事业 (a free matter, 1) the cast gives its reading at once, named
     * as the app names the matter; a guest's save asks to log in, the member then saves it; the
     * member's (a non-member's) shake on the paid matter shows the pay panel, whose 付费解卦 opens the
     * payment; the saved cast reopens from the wheel's records. Each reading's 一图解说 table shows its own
     * cast's six lines. Holding no member card, the user who opened the wheel is offered no free cast.
     */
    @Test
    public void askATrigramAndReopenIt() {
        GuaRound round = (GuaRound) tile(home(), "有事求卦");
        round.findViewById(R.id.iv_one_key).performClick();
        android.content.Intent shakeIntent = org.robolectric.Shadows.shadowOf(round).getNextStartedActivity();
        assertEquals(8, shakeIntent.getIntExtra("thing", 0));
        GuaShake fresh = Robolectric.buildActivity(GuaShake.class, shakeIntent).setup().get();
        // before the shake there is no pay panel, none of its words and no 解卦
        assertEquals(android.view.View.GONE, ChartSupport.<android.view.View>field(fresh, "llJiegua").getVisibility());
        assertEquals(android.view.View.GONE, ChartSupport.<android.view.View>field(fresh, "jiegua").getVisibility());
        assertTrue(AppTestSupport.text(fresh), !AppTestSupport.text(fresh).contains("付费解卦"));

        // the wheel turned by a drag to 事业's sector (the drag leaves its angle here)
        setField(round, "fromDegree", 220f);
        GuaResult result = freeCast(round);
        android.widget.TextView reading = result.findViewById(R.id.gua_result_zhuguadaxiang);
        String array = field(result, "array");
        // 一图解说 shows a row a line, top first, with the line's figure and moving mark, and each kin that the
        // figure lacks as a 伏神; another cast of other lines (the two, one figure at least lacking a kin) shows other rows
        GuaResult other = freeCast(round);
        while (array.equals(field(other, "array")) || lacked(result).isEmpty() && lacked(other).isEmpty()) {
            other = freeCast(round);
        }
        for (GuaResult cast : new GuaResult[] {result, other}) {
            java.util.List<String> rows = rows(cast);
            String codes = field(cast, "array");
            java.util.Set<String> hidden = new java.util.HashSet<>();
            assertEquals(6, rows.size());
            for (int i = 0; i < 6; i++) {
                char c = codes.charAt(5 - i);
                String[] cells = rows.get(i).split("\\|", -1);
                assertEquals(rows.get(i), c == '1' || c == '3' ? "▅▅▅▅▅" : "▅▅　▅▅", cells[3]);
                assertEquals(rows.get(i), c == '3' ? "○" : c == '4' ? "×" : "", cells[5]);
                if (!cells[1].isEmpty()) {
                    hidden.add(cells[1].substring(0, 2));
                }
            }
            assertEquals(rows.toString(), lacked(cast), hidden);
        }
        assertTrue(!rows(result).equals(rows(other)));
        String expected = hexagramName(array);
        assertTrue(reading.getText() + " / " + expected, reading.getText().toString().contains(expected));
        assertEquals("事业", ((android.widget.TextView) result.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("事业", ((android.widget.TextView) result.findViewById(R.id.gua_result_thing)).getText().toString());
        // a guest's save asks to log in; signed in, the save goes through
        AppTestSupport.click(result.getWindow().getDecorView(), "保存");
        assertEquals(ActivityLoginAccount.class.getName(),
                org.robolectric.Shadows.shadowOf(result).peekNextStartedActivity().getComponent().getClassName());
        logIn(result);
        AppTestSupport.click(result.getWindow().getDecorView(), "保存");
        waitUntil("the save", () -> (boolean) field(result, "isSave"));

        // a signed-in non-member's shake on the paid matter shows the pay panel; its 付费解卦 opens the payment
        GuaShake paid = Robolectric.buildActivity(GuaShake.class, shakeIntent).setup().get();
        android.view.View payPanel = field(paid, "llJiegua");
        paid.findViewById(R.id.gua_shake_gui).performClick();
        waitUntil("the pay panel", () -> payPanel.getVisibility() == android.view.View.VISIBLE);
        AppTestSupport.click(paid.getWindow().getDecorView(), "付费解卦");
        assertEquals(yiqi.bazi.ui.user.Payment.class.getName(),
                org.robolectric.Shadows.shadowOf(paid).peekNextStartedActivity().getComponent().getClassName());

        AppTestSupport.click(round.getWindow().getDecorView(), "关闭帮助"); // on a first visit 记录 works once the help is closed
        AppTestSupport.click(round.getWindow().getDecorView(), "记录");
        yiqi.bazi.ui.user.order.OrderActivity orders = ChartSupport.next(round, yiqi.bazi.ui.user.order.OrderActivity.class);
        androidx.fragment.app.Fragment list = ChartSupport.fragment(orders, yiqi.bazi.ui.user.order.QiuGuaOrderFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.order_list);
        waitUntil("the saved trigram", () -> AppTestSupport.withText(rows, "事业") != null);
        ChartSupport.clickRow(rows, "事业");
        GuaResult again = ChartSupport.next(orders, GuaResult.class);
        android.widget.TextView saved = again.findViewById(R.id.gua_result_zhuguadaxiang);
        waitUntil("the saved reading", () -> saved.getText().length() > 0);
        assertEquals(reading.getText().toString(), saved.getText().toString());
        assertEquals(rows(result), rows(again));
        // the wheel offered no member card's free cast: the guest who opened it holds no card
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> AppTestSupport.text(d).contains("会员免费兑换")));
    }

    /**
     * 传统求卦 on a first visit. The coin drops and the 摇一摇 tip shows; touching it puts the tip away and
     * lets the turtle cast, a shake a touch, as often as the count asks; 解卦 then gives the reading.
     */
    @Test
    public void castTraditionallyOnAFirstVisit() {
        GuaRound round = (GuaRound) tile(home(), "有事求卦");
        // the wheel turned back a sector by a finger's drag, from the paid matter it rests on to a free one
        AppTestSupport.drag(round.findViewById(R.id.gua_round), -100, 0);
        AppTestSupport.click(round.getWindow().getDecorView(), "传统求卦");
        GuaShake shake = ChartSupport.next(round, GuaShake.class);
        android.view.View screen = shake.getWindow().getDecorView();
        waitUntil("the 摇一摇 tip", () -> AppTestSupport.withText(screen, "摇一摇") != null);
        AppTestSupport.click(screen, "摇一摇");
        assertTrue(AppTestSupport.text(screen), AppTestSupport.withText(screen, "摇一摇") == null);
        android.widget.TextView count = shake.findViewById(R.id.gua_shake_count);
        for (int i = 1; i <= 6; i++) {
            // a finger's touch on the turtle (it shows no word)
            AppTestSupport.drag(shake.findViewById(R.id.gua_shake_gui), 0, 0);
            String shaken = i + "/6";
            waitUntil("the count " + shaken + ", at " + count.getText(), () -> shaken.contentEquals(count.getText()));
        }
        android.view.View read = field(shake, "jiegua");
        waitUntil("the reading button", () -> read.getVisibility() == android.view.View.VISIBLE);
        AppTestSupport.click(screen, "解卦");
        GuaResult result = ChartSupport.next(shake, GuaResult.class);
        android.widget.TextView reading = result.findViewById(R.id.gua_result_zhuguadaxiang);
        waitUntil("the reading", () -> reading.getText().toString().contains(hexagramName(field(result, "array"))));
    }

    /**
     * Eleven casts saved fill the wheel's records' first page (ten rows) and one more; once the first row
     * is deleted, the list dragged to its end shows the first cast too.
     */
    @Test
    public void trigramRecordsAfterADeletion() {
        GuaRound round = (GuaRound) tile(ChartSupport.homeSignedIn(), "有事求卦");
        AppTestSupport.drag(round.findViewById(R.id.gua_round), -100, 0);
        java.util.List<String> saved = new java.util.ArrayList<>();
        for (int i = 0; i < 11; i++) {
            GuaResult cast = freeCast(round);
            AppTestSupport.click(cast.getWindow().getDecorView(), "保存");
            waitUntil("the save", () -> (boolean) field(cast, "isSave"));
            saved.add(field(cast, "mId"));
        }
        AppTestSupport.click(round.getWindow().getDecorView(), "关闭帮助");
        AppTestSupport.click(round.getWindow().getDecorView(), "记录");
        yiqi.bazi.ui.user.order.OrderActivity orders = ChartSupport.next(round, yiqi.bazi.ui.user.order.OrderActivity.class);
        androidx.fragment.app.Fragment list = ChartSupport.fragment(orders, yiqi.bazi.ui.user.order.QiuGuaOrderFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.order_list);
        java.util.List<yiqi.bazi.ben.GuaBean> shown = field(list, "orders");
        waitUntil("the first page", () -> shown.size() == 10);
        ChartSupport.clickRow(rows, "删除");
        AppTestSupport.click(dialog().getWindow().getDecorView(), "删除");
        waitUntil("the deletion", () -> shown.stream().noneMatch(g -> saved.get(10).equals(g.getGuaId() + "")));
        for (int i = 0; i < 10 && (int) field(list, "pageIndex") < 2; i++) {
            AppTestSupport.dragList(rows, -rows.getHeight() / 2f);
            AppTestSupport.waitUntil("the drag's load", () -> !((android.os.Handler) field(list, "myHandler")).hasMessages(2));
        }
        assertEquals(2, (int) field(list, "pageIndex"));
        assertTrue(shown.stream().anyMatch(g -> saved.get(0).equals(g.getGuaId() + "")));
    }

    /** The wheel's one-key cast shaken and read by 解卦, once its reading shows. */
    private static GuaResult freeCast(GuaRound round) {
        AppTestSupport.click(round.getWindow().getDecorView(), "一键求卦");
        GuaShake free = ChartSupport.next(round, GuaShake.class);
        free.findViewById(R.id.gua_shake_gui).performClick();
        android.view.View read = field(free, "jiegua");
        waitUntil("the reading button", () -> read.getVisibility() == android.view.View.VISIBLE);
        AppTestSupport.click(free.getWindow().getDecorView(), "解卦");
        GuaResult result = ChartSupport.next(free, GuaResult.class);
        android.widget.TextView reading = result.findViewById(R.id.gua_result_zhuguadaxiang);
        waitUntil("the reading", () -> reading.getText().length() > 0);
        return result;
    }

    /** The rows of the result's 一图解说 table, each its eight cells' texts joined by "|". */
    private static java.util.List<String> rows(GuaResult result) {
        android.view.ViewGroup table = result.findViewById(R.id.ll_add);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.append(j > 0 ? "|" : "").append(((android.widget.TextView) row.getChildAt(j)).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    /** The kin (六亲) that no line of the cast's figure has, by 一图解说's third column. */
    private static java.util.Set<String> lacked(GuaResult result) {
        java.util.Set<String> kin = new java.util.HashSet<>(java.util.Arrays.asList("兄弟", "子孙", "妻财", "官鬼", "父母"));
        for (String row : rows(result)) {
            kin.remove(row.split("\\|", -1)[2].substring(0, 2));
        }
        return kin;
    }

    private static void setField(Object o, String name, Object value) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The name of the hexagram of six line codes (1 少阳, 2 少阴, 3 老阳, 4 老阴, first line first) by the King Wen table. */
    private static String hexagramName(String codes) {
        String[] names = ("乾 坤 屯 蒙 需 讼 师 比 小畜 履 泰 否 同人 大有 谦 豫 随 蛊 临 观 噬嗑 贲 剥 复 无妄 大畜 颐 大过 坎 离 "
                + "咸 恒 遯 大壮 晋 明夷 家人 睽 蹇 解 损 益 夬 姤 萃 升 困 井 革 鼎 震 艮 渐 归妹 丰 旅 巽 兑 涣 节 中孚 小过 既济 未济").split(" ");
        // upper trigram rows, lower trigram columns, in the order 乾兑离震巽坎艮坤
        int[][] kingWen = {{1, 10, 13, 25, 44, 6, 33, 12}, {43, 58, 49, 17, 28, 47, 31, 45}, {14, 38, 30, 21, 50, 64, 56, 35},
                {34, 54, 55, 51, 32, 40, 62, 16}, {9, 61, 37, 42, 57, 59, 53, 20}, {5, 60, 63, 3, 48, 29, 39, 8},
                {26, 41, 22, 27, 18, 4, 52, 23}, {11, 19, 36, 24, 46, 7, 15, 2}};
        String order = "111 011 101 001 110 010 100 000"; // top line first: 乾 兑 离 震 巽 坎 艮 坤
        StringBuilder lower = new StringBuilder();
        StringBuilder upper = new StringBuilder();
        for (int i = 2; i >= 0; i--) {
            lower.append(codes.charAt(i) == '1' || codes.charAt(i) == '3' ? '1' : '0');
            upper.append(codes.charAt(i + 3) == '1' || codes.charAt(i + 3) == '3' ? '1' : '0');
        }
        return names[kingWen[order.indexOf(upper.toString()) / 4][order.indexOf(lower.toString()) / 4] - 1];
    }
}
