package yiqi.bazi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.AppTestSupport.waitUntil;
import static yiqi.bazi.misc.MiscSupport.field;
import static yiqi.bazi.misc.MiscSupport.start;
import static yiqi.bazi.misc.MiscSupport.tap;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.information.InformationText;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;

/** Jobs 29-37: articles, the classics library and the culture feed. */
public class ArticleTest extends AppTest {

    private static InformationText article(String id) {
        InformationText a = start(InformationText.class, "target_id", id, "fragmentIndex", 0);
        MiscSupport.later(100);
        waitUntil("the article", () -> "认识天干地支".equals(field(a, "Title")));
        return a;
    }

    private static String started(android.app.Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    // job 29: the category tabs list the articles; a tap opens one
    @Test
    public void J29_articleListsByCategory() {
        InformationActivity info = start(InformationActivity.class);
        MiscSupport.later(100);
        Fragment all = info.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the list", () -> !((List<?>) field(all, "lists")).isEmpty());
        ListView list = all.getView().findViewById(R.id.info_listview);
        list.performItemClick(null, 2, 2);
        Intent open = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(InformationText.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("target_id"));
    }

    // job 30: the body; like, collect and comment ask a guest to log in, and work once signed in
    @Test
    public void J30_readLikeCollectComment() {
        InformationText guest = article("1");
        assertTrue(text(guest), text(guest).contains("十天干与十二地支相配"));
        tap(guest, R.id.ll_like);
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));
        tap(guest, R.id.info_text_collect);
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));
        tap(guest, R.id.text_Comment_but);
        assertEquals(ActivityLoginAccount.class.getName(), started(guest));
        assertEquals(null, started(guest));

        MiscSupport.signIn();
        InformationText me = article("1");
        tap(me, R.id.info_text_collect);
        waitUntil("the collection", () -> (Boolean) field(me, "IsCollection"));
        String words = "写得好 " + System.nanoTime();
        ((EditText) me.findViewById(R.id.text_Comment_edit)).setText(words);
        tap(me, R.id.text_Comment_but);
        yiqi.bazi.ui.information.NewsCommentAdapter comments = field(me, "newsCommentAdapter");
        waitUntil("the comment", () -> comments.getData().stream().anyMatch(c -> words.equals(c.getMainComment().getComment())));
    }

    // job 31: all comments; a comment and a reply to it
    @Test
    public void J31_readAllCommentsAndReply() {
        MiscSupport.signIn();
        yiqi.bazi.ui.information.CommentActivity page = start(yiqi.bazi.ui.information.CommentActivity.class, "articleId", "2");
        yiqi.bazi.ui.information.NewsCommentAdapter comments = field(page, "newsCommentAdapter");
        String first = "节气很有意思 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.Comment_send_text)).setText(first);
        tap(page, R.id.Comment_send_but);
        waitUntil("the comment", () -> comments.getData().stream().anyMatch(c -> first.equals(c.getMainComment().getComment())));
        yiqi.bazi.ben.CommentListBean.ListBaseBean mine = comments.getData().stream()
                .filter(c -> first.equals(c.getMainComment().getComment())).findFirst().get();

        yiqi.bazi.ui.information.NewsCommentAdapter.CommentClickListener reply = field(comments, "commentClickListener");
        reply.onItemClick(mine.getMainComment().getCommentId(), mine.getMainComment().getNickName());
        assertEquals("回复" + mine.getMainComment().getNickName(), ((EditText) page.findViewById(R.id.Comment_send_text)).getHint().toString());
        String answer = "同意 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.Comment_send_text)).setText(answer);
        tap(page, R.id.Comment_send_but);
        waitUntil("the reply", () -> comments.getData().stream().anyMatch(c -> first.equals(c.getMainComment().getComment())
                && c.getSubItemComment().stream().anyMatch(x -> answer.equals(x.getComment()))));
    }

    // job 32: my collected articles; select all and delete
    @Test
    public void J32_manageCollectedArticles() {
        MiscSupport.signIn();
        InformationText a = article("1");
        if (!(Boolean) field(a, "IsCollection")) {
            tap(a, R.id.info_text_collect);
        }
        waitUntil("the collection", () -> (Boolean) field(a, "IsCollection"));

        yiqi.bazi.ui.information.CollectionActvity mine = start(yiqi.bazi.ui.information.CollectionActvity.class);
        Fragment page = mine.getSupportFragmentManager().findFragmentByTag("fragment01");
        waitUntil("the collected list", () -> ((List<?>) field(page, "mList")).stream()
                .anyMatch(c -> "1".equals(((yiqi.bazi.ben.ArticleCollection) c).getArticleId())));
        tap(mine, R.id.activity_text);
        tap(page.getView().findViewById(R.id.delete_but));
        MiscSupport.confirm();
        assertEquals("请选择要删除的文章", MiscSupport.toast());
        tap(page.getView().findViewById(R.id.all_but));
        tap(page.getView().findViewById(R.id.delete_but));
        MiscSupport.confirm();
        waitUntil("the deletion", () -> ((List<?>) field(page, "mList")).isEmpty());
        InformationText again = article("1");
        assertEquals(false, field(again, "IsCollection"));
    }

    // job 33: hot words, then a search and its history
    @Test
    public void J33_searchArticles() {
        yiqi.bazi.ui.information.InfoSearch search = start(yiqi.bazi.ui.information.InfoSearch.class);
        waitUntil("the hot words", () -> !((List<?>) field(search, "hotWordList")).isEmpty());
        ((EditText) search.findViewById(R.id.info_srarch_edit)).setText("节气");
        tap(search, R.id.info_srarch_but);
        List<?> found = field(search, "infoArray");
        waitUntil("the results", () -> found.size() == 1);
        assertEquals("二十四节气的由来", ((yiqi.bazi.ben.InfoBean) found.get(0)).getTitle());
        assertTrue(search.getSharedPreferences("searchArray", 0).getString("items", "").contains("节气"));
    }

    // job 34 (nothing hosts them): the old article list and video pages, hosted as a tab would host them
    @Test
    public void J34_oldArticleAndVideoLists() {
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class)
                .setup().get();
        yiqi.bazi.ui.information.MainInfoFragment01 articles = yiqi.bazi.ui.information.MainInfoFragment01.newInstance();
        Fragment videos = yiqi.bazi.ui.information.InfoFragment02.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).add(android.R.id.content, videos).commitNow();
        waitUntil("the articles", () -> ((List<?>) field(articles, "mList")).size() == 2);
        waitUntil("the videos", () -> !((List<?>) field(videos, "baziLists")).isEmpty() && !((List<?>) field(videos, "videoLists")).isEmpty());
        android.widget.GridView grid = videos.getView().findViewById(R.id.info_video_grid01);
        grid.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(yiqi.bazi.ui.information.InfoWeb.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").endsWith("files/video1.mp4"));
        org.robolectric.Robolectric.buildActivity(yiqi.bazi.ui.information.InfoWeb.class, web).setup();
    }

    // job 35: the classics tab lists the books of the start-up book list; a book opens its page
    @Test
    public void J35_classicsLibraryTab() {
        MiscSupport.init();
        yiqi.bazi.ui.MainActivity main = start(yiqi.bazi.ui.MainActivity.class);
        Fragment books = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(yiqi.bazi.ui.book.BookMainFragment.class, books.getClass());
        Fragment first = books.getChildFragmentManager().getFragments().get(0);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = field(first, "contentAdapter");
        assertEquals(2, adapter.getData().size());
        ((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) field(adapter, "mOnItemClickListener")).onItemClick(adapter, null, 0);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("url_str"), web.getStringExtra("url_str").endsWith("h5/book_zhouyi.html"));
        tap(books.getView().findViewById(R.id.iv_baziku));
        assertEquals(yiqi.bazi.mvvm.wordlib.WordLibMainActivity.class.getName(), started(main));
    }

    // job 36: the culture feed (articles of type 20) opens an article without comments
    @Test
    public void J36_cultureArticleFeed() {
        yiqi.bazi.ui.MainActivity main = start(yiqi.bazi.ui.MainActivity.class);
        tap(main, R.id.ll2);
        Fragment square = main.getSupportFragmentManager().getFragments().get(1);
        Fragment culture = square.getChildFragmentManager().getFragments().get(0);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = field(culture, "mAdapter");
        waitUntil("the feed", () -> adapter.getData().size() == 2);
        ((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) field(adapter, "mOnItemClickListener")).onItemClick(adapter, null, 0);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(InformationText.class.getName(), open.getComponent().getClassName());
        assertEquals(false, open.getBooleanExtra("showComment", true));
    }

    // job 37: the notice after a password change; back is blocked and submit restarts the app
    @Test
    public void J37_passwordChangedNotice() {
        yiqi.bazi.ui.book.ChangePassActivity notice = start(yiqi.bazi.ui.book.ChangePassActivity.class);
        notice.onBackPressed();
        assertTrue(!notice.isFinishing());
        tap(notice, R.id.tv_submit);
        assertEquals(yiqi.bazi.Launch.class.getName(), started(notice));
        assertTrue(notice.isFinishing());
    }
}
