package yiqi.bazi.yiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static yiqi.bazi.AppTestSupport.text;
import static yiqi.bazi.yiwen.YiwenSupport.click;
import static yiqi.bazi.yiwen.YiwenSupport.find;
import static yiqi.bazi.yiwen.YiwenSupport.member;
import static yiqi.bazi.yiwen.YiwenSupport.next;
import static yiqi.bazi.yiwen.YiwenSupport.open;
import static yiqi.bazi.yiwen.YiwenSupport.orderNo;
import static yiqi.bazi.yiwen.YiwenSupport.rowWith;
import static yiqi.bazi.yiwen.YiwenSupport.shows;
import static yiqi.bazi.yiwen.YiwenSupport.signIn;
import static yiqi.bazi.yiwen.YiwenSupport.started;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import standin.StandInServer;
import yiqi.bazi.AppTest;
import yiqi.bazi.AppTestSupport;
import yiqi.bazi.R;
import yiqi.bazi.ui.user.login.ActivityLoginAccount;
import yiqi.bazi.ui.yiwen_new.LoginTipActivity;
import yiqi.bazi.ui.yiwen_new.YiwenCenterActivity;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.fragment.CourseOrderListFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentReplyListActivity;
import yiqi.bazi.ui.yiwen_new.list.MyScribeAndFollowActivity;
import yiqi.bazi.utils.Constant;

/** Jobs 39-42: the member's 易问 centre and the forced re-login. */
@Config(qualifiers = YiwenSupport.SCREEN)
public class CentreTest extends AppTest {

    // job 39
    @Test
    public void J39_followsAndSubscriptions() {
        signIn();
        SharedWebServerData.FollowExpert_UserClickLog("0", "2", member(), AppTestSupport.PHONE, "0", "");
        YiwenCenterActivity centre = open(YiwenCenterActivity.class);
        click(centre, R.id.rl_follow);
        MyScribeAndFollowActivity follows = next(centre, MyScribeAndFollowActivity.class);
        RecyclerView rows = find(follows.findViewById(R.id.frame), RecyclerView.class);
        View row = rowWith(rows, "李静宜");
        row.findViewById(R.id.ll_del).performClick();
        AppTestSupport.waitUntil("the follow cancelled", () -> !text(rows).contains("李静宜"));
    }

    // job 40
    @Test
    public void J40_repliesToMyComments() {
        signIn();
        Constant.commentReplyNum = 3;
        YiwenCenterActivity centre = open(YiwenCenterActivity.class);
        shows(centre, "3");
        click(centre, R.id.rl_reply);
        CommentReplyListActivity replies = next(centre, CommentReplyListActivity.class);
        shows(replies, "订单评论回复");
        AppTestSupport.waitUntil("the replies marked read", () -> Constant.commentReplyNum == 0);
    }

    // job 41
    @Test
    public void J41_myCourseOrders() {
        signIn();
        StandInServer.markPaid(orderNo(SharedWebServerData.makeSchoolOrder(member(), "测试用户", AppTestSupport.PHONE, "1", "",
                "AndroidApp")));
        YiwenCenterActivity centre = open(YiwenCenterActivity.class);
        CourseOrderListFragment orders = null;
        for (androidx.fragment.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseOrderListFragment) {
                orders = (CourseOrderListFragment) f;
            }
        }
        View page = orders.getView();
        AppTestSupport.waitUntil("the course order", () -> text(page).contains("八字入门十讲"));
        View row = AppTestSupport.withText(page, "八字入门十讲");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(NewVideoActivity.class.getName(), started(centre).getComponent().getClassName());
    }

    // job 42
    @Test
    public void J42_forcedReLogin() {
        signIn();
        assertTrue(UserUtils.isLanded(YiwenSupport.app()));
        LoginTipActivity tip = open(LoginTipActivity.class);
        assertTrue(!UserUtils.isLanded(tip));
        assertEquals("", SharedPreferencesUtil.getString(tip, "loginToken"));
        View dialog = AppTestSupport.dialog().getWindow().getDecorView();
        assertTrue(text(dialog).contains("您的账号在其他设备登录过"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // the quick login opens the account login screen
        assertEquals(ActivityLoginAccount.class.getName(), started(tip).getComponent().getClassName());
        assertTrue(tip.isFinishing());
    }
}
