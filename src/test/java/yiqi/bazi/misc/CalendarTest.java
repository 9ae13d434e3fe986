package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.dialog;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.AlertDialog;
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
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.service.SaveDiaryService;
import yiqi.bazi.ui.calendar.CalendarActivity;
import yiqi.bazi.ui.calendar.DiaryActivity;
import yiqi.bazi.ui.calendar.DiaryListActivity;

/** Jobs 26-28: the month calendar, the diary and its list. */
public class CalendarTest extends AppTest {

    @Before
    public void freshCopies() {
        MiscSupport.freshDatabases();
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    private static HuangLiBean stored(String gongLi) {
        HuangLiDBManage db = new HuangLiDBManage(MiscSupport.app());
        HuangLiBean bean = db.queryHuangLiBean(gongLi);
        db.closeDb();
        return bean;
    }

    /** Writes today's diary as a user does: type, go back, and the save service runs as Android runs it. */
    private static DiaryActivity write(String words) {
        DiaryActivity diary = start(DiaryActivity.class);
        MiscSupport.later(100);
        // the day's entry is asked for first; a new account has none to fill in
        waitUntil("the day's entry", () -> diary.findViewById(R.id.base_progress).getVisibility() != android.view.View.VISIBLE);
        ((EditText) diary.findViewById(R.id.diray_input)).setText(words);
        tap(diary, R.id.activity_return);
        Intent save;
        do { // the services started earlier (by the sign-in, say) come first
            save = Shadows.shadowOf(diary).getNextStartedService();
        } while (save != null && !SaveDiaryService.class.getName().equals(save.getComponent().getClassName()));
        assertNotNull(save);
        Robolectric.buildService(SaveDiaryService.class, save).create().startCommand(0, 1);
        return diary;
    }

    // job 26: the month grid, the day's summary and the mood
    @Test
    public void J26_monthCalendarAndMood() {
        CalendarActivity calendar = start(CalendarActivity.class);
        MiscSupport.later(500);
        Calendar now = Calendar.getInstance();
        String month = String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month, ((TextView) calendar.findViewById(R.id.mani_title_name)).getText().toString());
        tap(calendar, R.id.rj_mood3);
        waitUntil("the mood", () -> stored(today()).getMood() == 3);
        tap(calendar, R.id.rj_mood1);
        waitUntil("the new mood", () -> stored(today()).getMood() == 1);
    }

    // job 27: written locally, then uploaded; reopening the day reads it back
    @Test
    public void J27_writeADiaryEntry() {
        MiscSupport.newUser();
        String words = "今天去爬山，" + System.nanoTime();
        write(words);
        assertEquals(words, stored(today()).getDiaryText());
        waitUntil("the upload", () -> "保存成功".equals(MiscSupport.toast()));

        DiaryActivity again = start(DiaryActivity.class);
        MiscSupport.later(100);
        waitUntil("the saved entry", () -> words.equals(((EditText) again.findViewById(R.id.diray_input)).getText().toString()));
    }

    // job 28: the list of written entries; a swipe deletes one
    @Test
    public void J28_listAndDeleteDiaryEntries() {
        MiscSupport.newUser();
        String words = "读书笔记，" + System.nanoTime();
        write(words);
        waitUntil("the upload", () -> "保存成功".equals(MiscSupport.toast()));
        DiaryListActivity list = start(DiaryListActivity.class);
        List<?> rows = field(list, "mDataList");
        waitUntil("the list", () -> !rows.isEmpty());
        int before = rows.size();
        com.yanzhenjie.recyclerview.OnItemMenuClickListener menu = field(list, "mMenuItemClickListener");
        menu.onItemClick(MiscSupport.swipeMenu(-1, 0), 0);
        MiscSupport.confirm();
        waitUntil("the deletion", () -> rows.size() == before - 1);
    }
}
