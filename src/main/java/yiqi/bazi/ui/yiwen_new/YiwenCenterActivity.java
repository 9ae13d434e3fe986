/*
 * Builds the member centre once in setUpViewAndData, then refreshes three badge counts from static
 * counters in PayUtils and Constant on every onResume, so the badges pick up changes made on the
 * screens it opens. Taps on the three rows open the order, follow and reply screens with a
 * left-push transition. The activity stays registered with EventBus from setup until onDestroy and
 * finishes when the GO_HOME event arrives.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yiqi.bazi.R;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.ui.yiwen_new.fragment.CourseOrderListFragment;
import yiqi.bazi.ui.yiwen_new.fragment.MyCollectDongtaiFragment;
import yiqi.bazi.ui.yiwen_new.list.CommentReplyListActivity;
import yiqi.bazi.ui.yiwen_new.list.MyScribeAndFollowActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.PayUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * The member's 易问 centre: consultation orders, followed experts and subscribed courses, replies
 * to the member's comments (each with its unread count), and two tabs with the course orders and
 * the collected posts. Opened with isComeFromFill (after an order was filled in) it shows the
 * order list at once. Leaving for the 易问 home (GO_HOME) closes it.
 */
public class YiwenCenterActivity extends BaseActivity implements View.OnClickListener, FragmentInteraction {
    public static final String IS_COME_FROM_FILL = "isComeFromFill";
    private static final String[] TITLES = {"课程订单", "我的收藏"};

    /**
     * onResume dereferences these, so they must be assigned before the first onResume runs.
     */
    private TextView tvOrderCount, tvFollowCount, tvReplyCount;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yiwen_center);
        MobclickAgent.onEvent(this, "OpenYiwenCenter");
        setTitleContent("个人中心", View.GONE, View.GONE);
        setProgressVisibility(View.GONE);
        // Paired with the unregister in onDestroy; EventBus accepts the registration because
        // onEvent carries @Subscribe.
        EventBus.getDefault().register(this);

        ((TextView) findViewById(R.id.tv_name)).setText(UserUtils.getUserName(this));
        tvOrderCount = findViewById(R.id.tv_order_count);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvReplyCount = findViewById(R.id.tv_reply_count);
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.rl_follow).setOnClickListener(this);
        findViewById(R.id.rl_reply).setOnClickListener(this);

        // The fragments are created once and the adapter hands out these same instances. TITLES
        // must be at least as long as this array, since getPageTitle indexes it with every pager
        // position.
        final Fragment[] fragments = {CourseOrderListFragment.newInstance(), MyCollectDongtaiFragment.newInstance()};
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With this behavior only the visible tab's fragment is resumed; the other stays at most
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);

        // Opens the order list on top of the centre, so going back from it lands here; the extra
        // defaults to false.
        if (getIntent().getBooleanExtra(IS_COME_FROM_FILL, false)) {
            startActivity(new Intent(this, YiWenOrder.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order badge shows the sum of two counters, e.g. 3 and 2 give "5".
        setCount(tvOrderCount, PayUtils.UnReadCount + PayUtils.UnChatCount);
        setCount(tvFollowCount, Constant.SubFollowCount);
        setCount(tvReplyCount, Constant.commentReplyNum);
    }

    /**
     * A count of zero or less hides the badge; above 99 it is capped, e.g. 150 shows "99+" and 42
     * shows "42". The text is set even while hidden.
     */
    private void setCount(TextView tv, int count) {
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for a view id other than the three rows, so nothing is started.
        Intent intent = null;
        if (id == R.id.rl_order) {
            intent = new Intent(this, YiWenOrder.class);
        } else if (id == R.id.rl_follow) {
            intent = new Intent(this, MyScribeAndFollowActivity.class);
        } else if (id == R.id.rl_reply) {
            intent = new Intent(this, CommentReplyListActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
            // Called right after startActivity so the slide applies to that transition.
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        }
    }

    @Override
    public void showProgress(boolean show) {
        setProgressVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN delivery lets finish() run on the UI thread. The parameter type Object receives every
     * posted event; only one equal to GO_HOME has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (Constant.GO_HOME.equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the activity once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
