package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.find;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.toasts;
import static yiqi.bazi.yiwen.YiwenSupport.type;
import static yiqi.bazi.yiwen.YiwenSupport.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiDetailActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiListActivity2;
import yiqi.bazi.ui.yiwen_new.dongtai.MyDongtaiCommentReplyActivity;
import yiqi.bazi.ui.yiwen_new.dongtai.MyDongtaiListActivity;
import yiqi.bazi.ui.yiwen_new.fragment.MyCollectDongtaiFragment;

/** Jobs 35-38: the masters' posts. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class PostTest extends AppTest {

    private static RecyclerView list(android.app.Activity a, int id) {
        View v = view(a, id);
        return v instanceof RecyclerView ? (RecyclerView) v : find(v, RecyclerView.class);
    }

    // job 35
    @Test
    public void J35_browseAllPosts() {
        DongtaiListActivity2 posts = open(DongtaiListActivity2.class);
        RecyclerView rows = list(posts, R.id.recyclerview);
        rowWith(rows, "缘分在于经营");
        rowWith(rows, "立夏之后，心火当令").performClick();
        DongtaiDetailActivity detail = next(posts, DongtaiDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("postId", 0));
    }

    // job 36
    @Test
    public void J36_readCommentLikeCollectAPost() {
        signIn();
        DongtaiDetailActivity detail = open(DongtaiDetailActivity.class, "postId", 2);
        shows(detail, "缘分在于经营，彼此包容最重要。");
        click(detail, R.id.tv_send);
        toasts("请输入要评论的内容");
        type(detail, R.id.et_comment_content, "说得在理 " + System.nanoTime());
        String comment = ((android.widget.EditText) detail.findViewById(R.id.et_comment_content)).getText().toString();
        click(detail, R.id.tv_send);
        shows(detail, comment);
        click(detail, R.id.tv_collect);
        shows(detail, "已收藏");
    }

    // job 37
    @Test
    public void J37_repliesUnderAComment() {
        signIn();
        DongtaiDetailActivity detail = open(DongtaiDetailActivity.class, "postId", 1);
        String comment = "求解读 " + System.nanoTime();
        type(detail, R.id.et_comment_content, comment);
        click(detail, R.id.tv_send);
        RecyclerView comments = list(detail, R.id.recyclerview2);
        rowWith(comments, comment).performClick();
        MyDongtaiCommentReplyActivity replies = next(detail, MyDongtaiCommentReplyActivity.class);
        shows(replies, comment);
        type(replies, R.id.et_comment_content, "同问");
        click(replies, R.id.tv_send);
        shows(replies, "同问");
    }

    // job 38
    @Test
    public void J38_myCollectedPosts() {
        signIn();
        DongtaiDetailActivity detail = open(DongtaiDetailActivity.class, "postId", 1);
        shows(detail, "立夏之后");
        if (!text(detail).contains("已收藏")) {
            click(detail, R.id.tv_collect);
            shows(detail, "已收藏");
        }
        MyDongtaiListActivity mine = open(MyDongtaiListActivity.class);
        RecyclerView rows = list(mine, R.id.recyclerview);
        View row = rowWith(rows, "立夏之后");
        int before = rows.getAdapter().getItemCount();
        row.findViewById(R.id.fl_more).performClick();
        MyCollectDongtaiFragment page = (MyCollectDongtaiFragment) mine.getSupportFragmentManager().getFragments().get(0);
        ((View) YiwenSupport.field(page, "popupView")).findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitUntil("the post taken off the list", () -> rows.getAdapter().getItemCount() == before - 1);
    }
}
