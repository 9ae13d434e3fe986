/*
 * Robolectric tests that drive the 易问 posts (动态) screens as a user would. Each test first opens
 * the main screen on its 易问 tab through yiwenTab, which resets the app's statics and either skips
 * the login or signs in as a new member. From there it reaches the posts list through the home's
 * 动态 tile, and opens a post's detail page by tapping the post's row. The helpers chain together:
 * post calls posts, which yields a list screen. Each step then waits for a text, toast or row
 * before the next step runs.
 */
package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.find;
import static yiqi.bazi.yiwen.YiwenSupport.fragment;
import static yiqi.bazi.yiwen.YiwenSupport.home;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.tap;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;
import static yiqi.bazi.yiwen.YiwenSupport.yiwenTab;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiListActivity2;
import yiqi.bazi.ui.yiwen_new.dongtai.MyDongtaiCommentReplyActivity;
import yiqi.bazi.ui.yiwen_new.fragment.MyCollectDongtaiFragment;

/** The masters' posts, from the 易问 tab of the main screen. */
public class PostTest extends AppTest {

    /**
     * Returns the RecyclerView with this id, or the first RecyclerView under that view when the id
     * names a container; view waits until the id exists.
     */
    private static RecyclerView list(Activity a, int id) {
        View v = view(a, id);
        return v instanceof RecyclerView ? (RecyclerView) v : find(v, RecyclerView.class);
    }

    /** The posts' list, from the 易问 home's 动态 tile. */
    private static DongtaiListActivity2 posts(MainCardActivity main) {
        // tap drops screens started earlier, clicks the tile and builds the list screen that the
        // click starts.
        return tap(home(main).findViewById(R.id.tv_home_caifu), DongtaiListActivity2.class);
    }

    /** One post, from its row in the list. */
    private static DongtaiDetailActivity post(MainCardActivity main, String text) {
        // Each call builds a fresh list screen, so its rows come from a new load.
        return tap(rowWith(list(posts(main), R.id.recyclerview), text), DongtaiDetailActivity.class);
    }
    @Test
    public void browseAllPosts() {
        // Passing false closes the login screen, so the list must load without an account.
        DongtaiListActivity2 posts = posts(yiwenTab(false));
        RecyclerView rows = list(posts, R.id.recyclerview);
        // rowWith waits for the row, so a missing post fails the test here.
        rowWith(rows, "缘分在于经营");
        // Tapping this row must start the detail page with postId 1; the default 0 means a missing
        // extra also fails.
        assertEquals(1, tap(rowWith(rows, "立夏之后，心火当令"), DongtaiDetailActivity.class).getIntent().getIntExtra("postId", 0));
    }
    @Test
    public void readCommentCollectAPost() {
        // Commenting and collecting need the signed-in, freshly made member.
        DongtaiDetailActivity detail = post(yiwenTab(true), "缘分在于经营");
        shows(detail, "缘分在于经营，彼此包容最重要。");
        // Submitting with an empty box must only toast; the next steps then type a comment and
        // submit again.
        AppTestSupport.click(detail.getWindow().getDecorView(), "提交");
        toasts("请输入要评论的内容");
        type(detail, R.id.et_comment_content, "说得在理，相处要包容");
        AppTestSupport.click(detail.getWindow().getDecorView(), "提交");
        // The new comment must appear as a row of the comment list, recyclerview2.
        rowWith(list(detail, R.id.recyclerview2), "说得在理，相处要包容");
        AppTestSupport.click(detail.getWindow().getDecorView(), "收藏");
        shows(detail, "已收藏");
    }
    @Test
    public void repliesUnderAComment() {
        DongtaiDetailActivity detail = post(yiwenTab(true), "立夏之后，心火当令");
        type(detail, R.id.et_comment_content, "立夏吃什么好");
        AppTestSupport.click(detail.getWindow().getDecorView(), "提交");
        // Tapping the new comment's row opens its replies page.
        MyDongtaiCommentReplyActivity replies = tap(rowWith(list(detail, R.id.recyclerview2), "立夏吃什么好"),
                MyDongtaiCommentReplyActivity.class);
        shows(replies, "立夏吃什么好");
        type(replies, R.id.et_comment_content, "同问");
        click(replies, R.id.tv_send);
        shows(replies, "同问");
        // the post liked from the replies page and the like taken back
        click(replies, R.id.iv_zan);
        // toasted is used because it matches any toast shown so far, whereas toasts only checks
        // the latest one.
        YiwenSupport.toasted("点赞成功");
        click(replies, R.id.iv_zan);
        YiwenSupport.toasted("已取消");
    }

    // a post liked on the posts' list and the like taken back: the list shown anew has the post's count as before
    @Test
    public void likeTakenBackOnTheList() {
        MainCardActivity main = yiwenTab(true);
        RecyclerView rows = list(posts(main), R.id.recyclerview);
        // The count is read before the like, to compare with the count after a fresh load.
        String count = AppTestSupport.text(rowWith(rows, "缘分在于经营").findViewById(R.id.tv_zan));
        // The row is looked up again before each click, since a reload may rebind the list to new
        // row views.
        rowWith(rows, "缘分在于经营").findViewById(R.id.ll_zan).performClick();
        toasts("点赞成功");
        rowWith(rows, "缘分在于经营").findViewById(R.id.ll_zan).performClick();
        toasts("已取消");
        // posts(main) builds a new list screen, so the count comes from a fresh load rather than
        // from the old rows.
        assertEquals(count, AppTestSupport.text(rowWith(list(posts(main), R.id.recyclerview), "缘分在于经营").findViewById(R.id.tv_zan)));
    }

    // the collected post on the 易问 centre's 我的收藏 tab, taken off with 取消收藏
    @Test
    public void myCollectedPosts() {
        MainCardActivity main = yiwenTab(true);
        DongtaiDetailActivity detail = post(main, "立夏之后，心火当令");
        shows(detail, "立夏之后");
        // the page reveals its content scrolled to the top 50 ms after it loads
        YiwenSupport.pass(100);
        AppTestSupport.click(detail.getWindow().getDecorView(), "收藏");
        shows(detail, "已收藏");
        // yiwen_order on the main screen opens the consultation centre.
        YiwenCenterActivity centre = tap(main.findViewById(R.id.yiwen_order), YiwenCenterActivity.class);
        ((TabLayout) centre.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        // fragment waits until the 我的收藏 page has its view before its list is read.
        MyCollectDongtaiFragment page = fragment(centre, MyCollectDongtaiFragment.class);
        RecyclerView rows = find(page.getView(), RecyclerView.class);
        View row = rowWith(rows, "立夏之后");
        // The member is new, so only the post collected here may be listed.
        assertTrue(!AppTestSupport.text(rows).contains("缘分在于经营"));
        row.findViewById(R.id.fl_more).performClick();
        ((View) YiwenSupport.field(page, "popupView")).findViewById(R.id.tv_cancel).performClick();
        // The wait passes either when the list is empty or when it no longer shows the post.
        AppTestSupport.waitUntil("the post taken off the list", () -> rows.getAdapter().getItemCount() == 0
                || !AppTestSupport.text(rows).contains("立夏之后"));
    }
}
