/*
 * Shows one quick-test list in the frame container, chosen by the "type" extra, and lets three tab
 * labels swap between the feeling, caiyun and career lists. setUpViewAndData reads the type and
 * binds the tabs. initContent then adds the launch list and highlights its tab. Later taps go
 * through switchContent, which hides the list in mContent and adds or shows the chosen one. The
 * list fragments are built on first use and kept in fields, so each tap on a tab reuses the same
 * instance. An ORDER_LIST_FINISH event on the EventBus closes the screen.
 */
package yiqi.bazi.ui.yiwen_new.list;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen_new.fragment.FastTestListFragment;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LittleFastTestListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the launch list: 0 feeling, 1 caiyun, 2 career, 3 yunshi, 4 other. A
     * missing extra means 1.
     */
    public static final String TYPE = "type";

    private static final int DATA_BACK = 1;

    boolean isRun = false;

    TextView tvEmotion;
    TextView tvFortune;
    TextView tvCause;

    private int screenWidth;
    private View vTabLine;
    private int type;

    /**
     * One cached list per category. fragment1 holds caiyun and fragment2 holds feeling, so the
     * numbering does not follow the type order.
     */
    Fragment fragment1, fragment2, fragment3, fragment4, fragment5;
    /**
     * The list now on screen. switchContent hides it before showing another, so initContent must
     * set it before any tab is tapped.
     */
    private Fragment mContent;
    /**
     * Takes the "result" string of a DATA_BACK message and passes it to parseData on the thread
     * this handler was created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fast_test_list);

        MobclickAgent.onEvent(this, "OpenLittleTest");
        EventBus.getDefault().register(this);
        setTitleText("小额快测  快速解答");
        // getIntentData must run before initContent, which switches on type. initview must also
        // run first, because changeTitle uses the tab views.
        getIntentData();
        initview();
        initContent();
        setProgressVisibility(View.GONE);
    }

    private void getIntentData() {
        type = getIntent().getIntExtra(TYPE, 1);
    }

    FragmentTransaction transaction=null;
    private void initContent() {
        // A re-created activity gets its lists back from the saved state. They are dropped, so
        // the launch type's list is added once, as on a first start.
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FastTestListFragment) {
                transaction.remove(f);
            }
        }
        // commitNow runs the removals synchronously, so the restored lists are gone before the new
        // list is added.
        transaction.commitNow();
        // For types 0 to 2, changeTitle gets type + 1; for example, type 0 highlights tab 1 and
        // shows the feeling list. Types outside 0 to 4 add nothing and leave mContent unset.
        switch (type) {
            case 0:
                changeTitle(type + 1);
                if (fragment2 == null)
                    fragment2 = FastTestListFragment.newInstance("feeling");
                transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame,fragment2,"fragment2").show(fragment2);
                mContent=fragment2;
                transaction.commit();
                break;
            case 1:
                changeTitle(type + 1);
                if (fragment1 == null)
                    fragment1 = FastTestListFragment.newInstance("caiyun");
                transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame,fragment1,"fragment1").show(fragment1);
                mContent=fragment1;
                transaction.commit();
                break;
            case 2:
                changeTitle(type + 1);
                if (fragment3 == null)
                    fragment3 = FastTestListFragment.newInstance("career");
                transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame,fragment3,"fragment3").show(fragment3);
                mContent=fragment3;
                transaction.commit();
                break;
            // Types 3 and 4 have no tab of their own, so changeTitle is not called and the tabs
            // keep their layout styling.
            case 3:
                if (fragment4 == null)
                    fragment4 = FastTestListFragment.newInstance("yunshi");
                transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame,fragment4,"fragment4").show(fragment4);
                mContent=fragment4;
                transaction.commit();
                break;
            case 4:
                if (fragment5 == null)
                    fragment5 = FastTestListFragment.newInstance("other");
                transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame,fragment5,"fragment5").show(fragment5);
                mContent=fragment5;
                transaction.commit();
                break;
        }

    }

    private void initview() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tvEmotion = (TextView) ViewUtls.find(this, R.id.tv_koubei);
        tvFortune = (TextView) ViewUtls.find(this, R.id.tv_fuwu);
        tvCause = (TextView) ViewUtls.find(this, R.id.tv_baozhang);

        tvEmotion.setOnClickListener(this);
        tvFortune.setOnClickListener(this);
        tvCause.setOnClickListener(this);
    }

    /**
     * Makes the line a third of the screen width and moves it under the current type's tab. On a
     * 1080-pixel screen it is 360 wide and starts at 0, 360 or 720 for types 0, 1 and 2. Other
     * types keep the margin it already has.
     */
    private void initTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vTabLine
                .getLayoutParams();
        lp.width = screenWidth / 3;
        switch (type) {
            case 0:
                lp.leftMargin = 0;
                break;
            case 1:
                lp.leftMargin = screenWidth / 3;
                break;
            case 2:
                lp.leftMargin = screenWidth / 3 * 2;
                break;
            default:
                break;
        }
        vTabLine.setLayoutParams(lp);

    }

    /**
     * First sets every tab's text to gray. Tab 1, 2 or 3 then gets white text on the red rounded
     * background, and the other two lose their backgrounds. Any other index leaves all text gray
     * and the backgrounds as they were.
     */
    private void changeTitle(int index) {
        setDefault();
        switch (index) {
            case 1:
                tvEmotion.setTextColor(Color.WHITE);
                tvEmotion.setBackground(getResources().getDrawable(R.drawable.shape_red_round_oval_rectangle));
                tvFortune.setBackground(null);
                tvCause.setBackground(null);
                break;
            case 2:
                tvFortune.setTextColor(Color.WHITE);
                tvFortune.setBackground(getResources().getDrawable(R.drawable.shape_red_round_oval_rectangle));
                tvEmotion.setBackground(null);
                tvCause.setBackground(null);
                break;
            case 3:
                tvCause.setTextColor(Color.WHITE);
                tvCause.setBackground(getResources().getDrawable(R.drawable.shape_red_round_oval_rectangle));
                tvEmotion.setBackground(null);
                tvFortune.setBackground(null);
                break;
        }
    }

    private void setDefault() {
        tvEmotion.setTextColor(Color.parseColor("#313131"));
        tvFortune.setTextColor(Color.parseColor("#313131"));
        tvCause.setTextColor(Color.parseColor("#313131"));
    }

    private void parseData(String result) {
    }

    /**
     * tv_koubei opens the feeling list, tv_fuwu caiyun and tv_baozhang career. Each tap logs an
     * event, creates the list if it is missing, swaps it in and highlights its tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_koubei:
                MobclickAgent.onEvent(this, "Yiwen_qinggan");
                if (fragment2 == null)
                    fragment2 = FastTestListFragment.newInstance("feeling");
                switchContent(fragment2, "fragment2");
                changeTitle(1);
                break;
            case R.id.tv_fuwu:
                MobclickAgent.onEvent(this, "Yiwen_caiyun");
                if (fragment1 == null)
                    fragment1 = FastTestListFragment.newInstance("caiyun");
                switchContent(fragment1, "fragment1");
                changeTitle(2);
                break;
            case R.id.tv_baozhang:
                MobclickAgent.onEvent(this, "Yiwen_shiye");
                if (fragment3 == null)
                    fragment3 = FastTestListFragment.newInstance("career");
                switchContent(fragment3, "fragment3");
                changeTitle(3);
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when to is already showing, so a repeated tap costs nothing. A fragment not yet
     * in the manager is added under name; one added before is only shown again. Either way the
     * previous list is hidden, not removed, so it keeps its state.
     */
    public void switchContent(Fragment to, String name) {
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!to.isAdded())
                transaction.hide(mContent).add(R.id.frame, to, name)
                        .commit();
            else
                transaction.hide(mContent).show(to).commit();
            mContent = to;
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("OpenLittleTest"); // 保持 onPageEnd 在 onPause
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Pairs with onPageEnd in onPause, so each visible span of the page is timed once.
        MobclickAgent.onPageStart("OpenLittleTest");
        MobclickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        isRun = false;
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps a late DATA_BACK from reaching parseData after the
        // activity is destroyed.
        if (null != handler) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String type) {
        if (Constant.ORDER_LIST_FINISH.equals(type)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }

    }
}
