package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.List;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.service.SaveDiaryService;
import yiqi.bazi.ui.calendar.CalendarActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.calendar.DiaryListActivity;

/** The diary, its month calendar and list, from the daily luck's 记事 (home grid 每日运势). */
public class CalendarTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    /** Today's diary, opened from the day's luck page of a new account. */
    private static DiaryActivity diary() {
        MiscSupport.newUser();
        Activity luck = MiscSupport.grid(home(), "每日运势");
        MiscSupport.later(500);
        tap(luck, R.id.open_calendar);
        DiaryActivity diary = (DiaryActivity) next(luck);
        // the day's entry is asked for first; a new account has none to fill in
        waitUntil("the day's entry", () -> diary.findViewById(R.id.base_progress).getVisibility() != android.view.View.VISIBLE);
        return diary;
    }

    /** Writes the words and opens the calendar: the entry is kept and uploaded by the save service, run as Android runs it. */
    private static CalendarActivity writeThenCalendar(DiaryActivity diary, String words) {
        ((EditText) diary.findViewById(R.id.diray_input)).setText(words);
        tap(diary, R.id.open_calendar);
        Intent save;
        do { // the services started earlier (by the sign-in, say) come first
            save = Shadows.shadowOf(diary).getNextStartedService();
        } while (save != null && !SaveDiaryService.class.getName().equals(save.getComponent().getClassName()));
        assertNotNull(save);
        Robolectric.buildService(SaveDiaryService.class, save).create().startCommand(0, 1);
        waitUntil("the upload", () -> "保存成功".equals(MiscSupport.toast()));
        return (CalendarActivity) next(diary);
    }

    // the month grid; the mood chosen for the day, kept and shown
    @Test
    public void monthCalendarAndMood() {
        DiaryActivity diary = diary();
        tap(diary, R.id.open_calendar);
        CalendarActivity calendar = (CalendarActivity) next(diary);
        MiscSupport.later(500);
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                ((TextView) calendar.findViewById(R.id.mani_title_name)).getText().toString());
        yiqi.bazi.AppTestSupport.click(calendar.getWindow().getDecorView(), "不开心");
        MiscSupport.waitLater("the mood", () -> Shadows.shadowOf(calendar.findViewById(R.id.rj_mood3).getBackground())
                .getCreatedFromResId() == R.mipmap.rj_mood6);
        yiqi.bazi.AppTestSupport.click(calendar.getWindow().getDecorView(), "很好");
        MiscSupport.waitLater("the new mood", () -> Shadows.shadowOf(calendar.findViewById(R.id.rj_mood1).getBackground())
                .getCreatedFromResId() == R.mipmap.rj_mood2);
    }

    // written, uploaded, shown as the day's entry in the calendar, and read back when reopened
    @Test
    public void writeADiaryEntry() {
        String words = "今天去爬山，" + System.nanoTime();
        CalendarActivity calendar = writeThenCalendar(diary(), words);
        MiscSupport.later(500);
        assertEquals(words, ((TextView) calendar.findViewById(R.id.today_diary)).getText().toString());
        yiqi.bazi.AppTestSupport.click(calendar.getWindow().getDecorView(), words);
        DiaryActivity again = (DiaryActivity) next(calendar);
        waitUntil("the saved entry", () -> words.equals(((EditText) again.findViewById(R.id.diray_input)).getText().toString()));
    }

    // written without a network, the entry is not thrown away by the back key: the page stays with the words
    @Test
    public void backKeyOfflineKeepsTheWords() {
        DiaryActivity diary = diary();
        EditText input = diary.findViewById(R.id.diray_input);
        input.setText("没网时写的日记");
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) diary.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            diary.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        }
        MiscSupport.later(500);
        assertTrue("the page closed", !diary.isFinishing());
        assertEquals("没网时写的日记", input.getText().toString());
    }

    // the list of written entries (全部); a swipe's 删除 deletes one
    @Test
    public void listAndDeleteDiaryEntries() {
        String words = "读书笔记，" + System.nanoTime();
        CalendarActivity calendar = writeThenCalendar(diary(), words);
        yiqi.bazi.AppTestSupport.click(calendar.getWindow().getDecorView(), "全部日记");
        DiaryListActivity list = (DiaryListActivity) next(calendar);
        List<?> rows = field(list, "mDataList");
        waitUntil("the list", () -> text(list).contains(words));
        com.yanzhenjie.recyclerview.OnItemMenuClickListener menu = field(list, "mMenuItemClickListener");
        menu.onItemClick(MiscSupport.swipeMenu(-1, 0), 0);
        MiscSupport.confirm();
        waitUntil("the deletion", () -> rows.isEmpty() && !text(list).contains(words));
    }
}
