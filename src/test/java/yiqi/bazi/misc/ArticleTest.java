package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.home;
import static yiqi.bazi.misc.MiscSupport.next;
import static yiqi.bazi.misc.MiscSupport.started;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import yiqi.bazi.AppTest;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainActivity;
import yiqi.bazi.ui.information.CollectionActvity;
import yiqi.bazi.ui.information.CommentActivity;
import yiqi.bazi.ui.information.InfoSearch;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** Articles (the home's 每日运势 tab's 更多), the culture app's classics and feed, the review switch. */
public class ArticleTest extends AppTest {

    @After
    public void passed() {
        System.clearProperty("standin.isPass");
    }

    /** The article lists, from the home's 每日运势 tab's 更多. */
    private static InformationActivity articles() {
        yiqi.bazi.ui.MainCardActivity main = home();
        tap(main, R.id.daily_fortune);
        MiscSupport.later(500);
        tap(main.findViewById(R.id.ll_fragemtn2).findViewById(R.id.more_info));
        InformationActivity info = (InformationActivity) next(main);
        MiscSupport.later(100);
        return info;
    }

    /** 认识天干地支 opened from the first tab of the article lists. */
    private static InformationText article() {
        InformationActivity info = articles();
        Fragment all = info.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the list", () -> !((List<?>) field(all, "lists")).isEmpty());
        ListView list = all.getView().findViewById(R.id.info_listview);
        list.performItemClick(null, 2, 2);
        InformationText a = (InformationText) next(info);
        waitUntil("the article", () -> "认识天干地支".equals(field(a, "Title")));
        return a;
    }

    // the all-types tab lists the articles; a tap opens one
    @Test
    public void articleListsByCategory() {
        InformationText a = article();
        assertEquals("1", a.getIntent().getStringExtra("target_id"));
    }

    // a recommended article opens in the same screen, with its banners shown once
    @Test
    public void recommendedArticleInPlace() {
        InformationText a = article();
        android.widget.LinearLayout banners = a.findViewById(R.id.ll_banner);
        int shown = banners.getChildCount();
        assertTrue(shown > 0);
        android.widget.LinearLayout recommended = a.findViewById(R.id.info_text_listRecommend);
        android.widget.TextView other = null;
        for (int i = 0; i < recommended.getChildCount() && other == null; i++) {
            android.widget.TextView title = recommended.getChildAt(i).findViewById(R.id.info_recommend_title);
            if (!"认识天干地支".equals(title.getText().toString())) {
                other = title;
            }
        }
        String title = other.getText().toString();
        tap(other);
        waitUntil("the recommended article", () -> title.equals(field(a, "Title")));
        assertEquals(shown, banners.getChildCount());
    }

    // the body; like, collect and comment ask a guest to log in, and work once signed in
    @Test
    public void readLikeCollectComment() {
        InformationText guest = article();
        assertTrue(text(guest), text(guest).contains("十天干与十二地支相配"));
        tap(guest, R.id.ll_like);
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));
        tap(guest, R.id.info_text_collect);
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));

        MiscSupport.signIn();
        InformationText me = article();
        tap(me, R.id.info_text_collect);
        waitUntil("the collection", () -> (Boolean) field(me, "IsCollection"));
        String words = "写得好 " + System.nanoTime();
        ((EditText) me.findViewById(R.id.text_Comment_edit)).setText(words);
        yiqi.bazi.AppTestSupport.click(me.getWindow().getDecorView(), "发表评论");
        yiqi.bazi.ui.information.NewsCommentAdapter comments = field(me, "newsCommentAdapter");
        waitUntil("the comment", () -> comments.getData().stream().anyMatch(c -> words.equals(c.getMainComment().getComment())));
    }

    // all comments (查看全部); a comment, and a reply to it from its row
    @Test
    public void readAllCommentsAndReply() {
        MiscSupport.signIn();
        InformationText a = article();
        yiqi.bazi.AppTestSupport.click(a.getWindow().getDecorView(), "查看评论");
        CommentActivity page = (CommentActivity) next(a);
        String first = "干支很有意思 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.Comment_send_text)).setText(first);
        tap(page, R.id.Comment_send_but);
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.rv_comment);
        MiscSupport.tapRow(rows, first);
        assertTrue(((EditText) page.findViewById(R.id.Comment_send_text)).getHint().toString().startsWith("回复"));
        String answer = "同意 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.Comment_send_text)).setText(answer);
        tap(page, R.id.Comment_send_but);
        yiqi.bazi.ui.information.NewsCommentAdapter comments = field(page, "newsCommentAdapter");
        waitUntil("the reply", () -> comments.getData().stream().anyMatch(c -> first.equals(c.getMainComment().getComment())
                && c.getSubItemComment().stream().anyMatch(x -> answer.equals(x.getComment()))));
    }

    // my collected articles (the lists' 收藏); select all and delete
    @Test
    public void manageCollectedArticles() {
        MiscSupport.signIn();
        CollectionActvity mine = collected(article());
        Fragment page = mine.getSupportFragmentManager().findFragmentByTag("fragment01");
        tap(mine, R.id.activity_text);
        tap(page.getView().findViewById(R.id.delete_but));
        MiscSupport.confirm();
        assertEquals("请选择要删除的文章", MiscSupport.toast());
        tap(page.getView().findViewById(R.id.all_but));
        tap(page.getView().findViewById(R.id.delete_but));
        MiscSupport.confirm();
        waitUntil("the deletion", () -> ((List<?>) field(page, "mList")).isEmpty());
        assertEquals(false, field(article(), "IsCollection"));
    }

    // my collected articles pulled down again after one is taken out of the collection
    @Test
    public void refreshCollectedArticles() {
        MiscSupport.signIn();
        InformationText a = article();
        Fragment page = collected(a).getSupportFragmentManager().findFragmentByTag("fragment01");
        tap(a, R.id.info_text_collect);
        waitUntil("the removal", () -> !(Boolean) field(a, "IsCollection"));
        // a pull ends in the layout's refresh listener once its spinner's animation ends, an end that
        // Robolectric's view animations never report; so the listener is called as that end calls it
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener pull =
                field(page.getView().findViewById(R.id.collection_SwipeRefreshLayout), "mListener");
        pull.onRefresh();
        waitUntil("the refreshed list", () -> !text(page.getView()).contains("认识天干地支"));
    }

    // my collected articles pulled down while the server cannot be reached: the spinner stops and the user is told
    @Test
    public void collectedArticlesPulledOffline() {
        MiscSupport.signIn();
        Fragment page = collected(article()).getSupportFragmentManager().findFragmentByTag("fragment01");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = page.getView().findViewById(R.id.collection_SwipeRefreshLayout);
        System.setProperty("bazi.server", "http://127.0.0.1:1/"); // nothing listens there
        try {
            // a pull shows the spinner, then ends in the refresh listener (called as in refreshCollectedArticles)
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
            waitUntil("the failed call", () -> !(Boolean) field(page, "isRun"));
        } finally {
            yiqi.bazi.AppTestSupport.server();
        }
        assertEquals(false, layout.isRefreshing());
        assertEquals("网络连接失败，请稍后重试", MiscSupport.toast());
    }

    /** Collects the article if it isn't yet, then opens the lists' 收藏 and waits for it there. */
    private CollectionActvity collected(InformationText a) {
        if (!(Boolean) field(a, "IsCollection")) {
            tap(a, R.id.info_text_collect);
        }
        waitUntil("the collection", () -> (Boolean) field(a, "IsCollection"));
        InformationActivity info = articles();
        yiqi.bazi.AppTestSupport.click(info.getWindow().getDecorView(), "收藏");
        CollectionActvity mine = (CollectionActvity) next(info);
        Fragment page = mine.getSupportFragmentManager().findFragmentByTag("fragment01");
        waitUntil("the collected list", () -> text(page.getView()).contains("认识天干地支"));
        return mine;
    }

    // the search page (the lists' 搜索): recommendations and hot words, then a search and its history
    @Test
    public void searchArticles() {
        InformationActivity info = articles();
        yiqi.bazi.AppTestSupport.click(info.getWindow().getDecorView(), "搜索");
        InfoSearch search = (InfoSearch) next(info);
        waitUntil("the hot words", () -> ((List<?>) field(search, "hotWordList")).contains("节气"));
        assertEquals(1, ((List<?>) field(search, "recommendList")).size());
        ((EditText) search.findViewById(R.id.info_srarch_edit)).setText("腊八");
        tap(search, R.id.info_srarch_but);
        List<?> found = field(search, "infoArray");
        waitUntil("the results", () -> found.size() == 1);
        assertEquals("腊八节的习俗", ((yiqi.bazi.ben.InfoBean) found.get(0)).getTitle());
        assertTrue(search.getSharedPreferences("searchArray", Context.MODE_PRIVATE).getString("items", "").contains("腊八"));
    }

    // the home's 命理资讯 pane lists the latest articles and opens one; the old video page (nothing
    // hosts it, so the test hosts it as a tab would) opens a video
    @Test
    public void oldArticleAndVideoLists() {
        yiqi.bazi.ui.MainCardActivity main = home();
        tap(main, R.id.numerology_information);
        android.view.View pane = main.findViewById(R.id.ll_fragemtn3);
        waitUntil("the articles", () -> text(pane).contains("认识天干地支") && text(pane).contains("腊八节的习俗"));
        MiscSupport.tapRow(pane.findViewById(R.id.my_recyclerview), "二十四节气的由来");
        assertEquals("2", next(main).getIntent().getStringExtra("target_id"));

        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class)
                .setup().get();
        Fragment videos = yiqi.bazi.ui.information.InfoFragment02.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        waitUntil("the videos", () -> !((List<?>) field(videos, "baziLists")).isEmpty() && !((List<?>) field(videos, "videoLists")).isEmpty());
        android.widget.GridView grid = videos.getView().findViewById(R.id.info_video_grid01);
        grid.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.information.InfoWeb.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").endsWith("files/video1.mp4"));
    }

    // the classics tab lists the books of the start-up book list; a book opens its page
    @Test
    public void classicsLibraryTab() {
        MainActivity main = MiscSupport.culture();
        Fragment books = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(yiqi.bazi.ui.book.BookMainFragment.class, books.getClass());
        Fragment first = books.getChildFragmentManager().getFragments().get(0);
        MiscSupport.tapRow(first.getView().findViewById(R.id.rv_content), "周易");
        assertTrue(next(main).getIntent().getStringExtra("url_str").endsWith("h5/book_zhouyi.html"));
    }

    // the culture feed (articles of type 20) opens an article without comments
    @Test
    public void cultureArticleFeed() {
        MainActivity main = MiscSupport.culture();
        tap(main, R.id.ll2);
        Fragment square = main.getSupportFragmentManager().getFragments().get(1);
        Fragment feed = square.getChildFragmentManager().getFragments().get(0);
        MiscSupport.tapRow(feed.getView().findViewById(R.id.rv), "腊八节的习俗");
        Activity open = next(main);
        assertEquals("3", open.getIntent().getStringExtra("target_id"));
        assertEquals(false, open.getIntent().getBooleanExtra("showComment", true));
    }

    // a login whose account is on the other side of the review switch than the device shows
    // the notice; back is blocked and submit restarts the app
    @Test
    public void passwordChangedNotice() {
        MainActivity main = MiscSupport.culture();
        tap(main, R.id.ll3);
        tap(main, R.id.ll_head);
        Activity login = next(main);
        System.clearProperty("standin.isPass");
        ((EditText) login.findViewById(R.id.et_user)).setText(yiqi.bazi.AppTestSupport.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(yiqi.bazi.AppTestSupport.PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(login, R.id.tv_submit);
        Activity notice = next(login);
        assertEquals(yiqi.bazi.ui.book.ChangePassActivity.class, notice.getClass());
        notice.onBackPressed();
        assertTrue(!notice.isFinishing());
        tap(notice, R.id.tv_submit);
        assertEquals(yiqi.bazi.Launch.class.getName(), started(notice));
        assertTrue(notice.isFinishing());
    }
}
