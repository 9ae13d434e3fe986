/*
 * Hosts two tabs, followed experts and subscriptions, as fragments shown one at a time in
 * R.id.frame. A tab tap closes the current swipe layout and, 400 ms later, restyles the tab
 * headers and calls switchContent. switchContent hides the visible fragment tracked in mContent
 * and adds or shows the chosen one. Badge counts come from Constant.FollowCount and
 * Constant.SubCount and are refreshed at setup and on each resume. An ORDER_LIST_FINISH string
 * posted on EventBus closes the screen after posting GO_HOME.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.listener.FragmentInteraction;
import yiqi.bazi.ui.yiwen_new.fragment.MyFollowListFragment;
import yiqi.bazi.ui.yiwen_new.fragment.MyScribeListFragment;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.DragPointView;
import yiqi.bazi.widgets.swipe.SwipeLayoutManager;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class MyScribeAndFollowActivity extends BaseActivity implements View.OnClickListener,FragmentInteraction {
    /**
     * Used only for the delayed tab switches; onDestroy removes its pending runnables.
     */
    Handler handler = new Handler();
    /**
     * The fragment now shown; switchContent hides it before showing another, so it must not be
     * null once initContent has run.
     */
    private Fragment mContent;
    private TextView myFollow, myScribe;
    private DragPointView drag_point_view1, drag_point_view2;
    /**
     * fragment01 is the follow list and fragment02 the subscription list; each is created only
     * when first needed, unless the fragment manager already holds it.
     */
    private Fragment fragment01, fragment02;
    @Override
    protected void setUpViewAndData(Bundle bundle) {
        setContentView(R.layout.activity_scribe_and_follow);
        MobclickAgent.onEvent(MyScribeAndFollowActivity.this, "OpenMyScribeAndFollow");
        EventBus.getDefault().register(this);
        setTitleText("关注订阅");
        initView();
        initContent();
        setProgressVisibility(View.GONE);

    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.my_scibe).setOnClickListener(this);
        ViewUtls.find(this, R.id.my_follow).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        myFollow = (TextView) ViewUtls.find(this, R.id.my_follow);
        myScribe = (TextView) ViewUtls.find(this, R.id.my_scibe);
        drag_point_view1 = (DragPointView) ViewUtls.find(this, R.id.drag_point_view);
        drag_point_view2 = (DragPointView) ViewUtls.find(this, R.id.drag_point_view2);
        showRedCircle();

    }

    private void initContent() {

        // After the activity is recreated, the fragment manager may already hold these fragments;
        // reusing them keeps a second copy from being added to the frame.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFollowListFragment) {
                fragment01 = f;
            } else if (f instanceof MyScribeListFragment) {
                fragment02 = f;
            }
        }

        if (fragment01 == null) {
            fragment01 = MyFollowListFragment.newInstance();
        }

        // On first open only fragment01 is added and shown; a restored fragment02 is hidden so
        // only the follow tab is visible.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();

        if (fragment02 != null) {
            mTransaction.hide(fragment02);
        }
        if (!fragment01.isAdded()) {
            mTransaction.add(R.id.frame, fragment01);
        }
        mTransaction.show(fragment01);

        mContent = fragment01;
        mTransaction.commit();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                SwipeLayoutManager.getInstance().clearCurrentLayout();
                finish();
                break;
            case R.id.my_follow:

                SwipeLayoutManager.getInstance().closeCurrentLayout();
                // The 400 ms wait starts after closeCurrentLayout is called; a second tap within
                // that time queues another switch, and switchContent ignores a switch to the
                // fragment already shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
                        myScribe.setTextColor(Color.parseColor("#585858"));
                        ViewUtls.find(MyScribeAndFollowActivity.this, R.id.view).setVisibility(View.VISIBLE);
                        ViewUtls.find(MyScribeAndFollowActivity.this, R.id.view2).setVisibility(View.GONE);
                        if (fragment01 == null) {
                            fragment01 = MyFollowListFragment.newInstance();
                        }
                        switchContent(fragment01);
                    }
                }, 400);


                break;
            case R.id.my_scibe:
                SwipeLayoutManager.getInstance().closeCurrentLayout();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myScribe.setTextColor(getResources().getColor(R.color.colorPrimary));
                        myFollow.setTextColor(Color.parseColor("#585858"));
                        ViewUtls.find(MyScribeAndFollowActivity.this, R.id.view2).setVisibility(View.VISIBLE);
                        ViewUtls.find(MyScribeAndFollowActivity.this, R.id.view).setVisibility(View.GONE);
                        if (fragment02 == null) {
                            fragment02 = MyScribeListFragment.newInstance();
                        }
                        switchContent(fragment02);
                    }
                }, 400);
                break;
        }
    }
    /**
     * 切换fragment.
     */
    public void switchContent(Fragment to) {
        // Example: with the follow list shown, choosing subscriptions the first time adds
        // fragment02 and hides fragment01; choosing follow again only hides and shows, so neither
        // fragment is created anew.
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                // commitAllowingStateLoss does not throw when the activity state is already saved,
                // a point a delayed post can reach.
                transaction.hide(mContent).add(R.id.frame, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

      @Override
    protected void onDestroy() {

        // Pending tab switches are dropped so none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String msg) {
        if (Constant.ORDER_LIST_FINISH.equals(msg)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        if(isShow){
            setProgressVisibility(View.VISIBLE);
        }else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {

        showRedCircle();
        MobclickAgent.onPageStart("OpenMyScribeAndFollow");
        MobclickAgent.onResume(MyScribeAndFollowActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {

        MobclickAgent.onPageEnd("OpenMyScribeAndFollow");
        MobclickAgent.onPause(MyScribeAndFollowActivity.this);
        super.onPause();
    }

    /**
     * drag_point_view1 shows the follow count and drag_point_view2 the subscription count; a count
     * of zero or less hides its badge, and a view not yet found is skipped.
     */
    private void showRedCircle(){
        if(drag_point_view2!=null) {
            if (Constant.SubCount > 0) {
                drag_point_view2.setVisibility(View.VISIBLE);
                drag_point_view2.setText(Constant.SubCount + "");
            } else {
                drag_point_view2.setVisibility(View.GONE);
            }

        }

        if(drag_point_view1!=null) {
            if (Constant.FollowCount > 0) {
                drag_point_view1.setVisibility(View.VISIBLE);
                drag_point_view1.setText(Constant.FollowCount + "");
            } else {
                drag_point_view1.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The swipe layout is cleared before leaving, as the return button does.
     */
    @Override
    public void onBackPressed() {
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        super.onBackPressed();
    }

}
