/*
 * Three-tab screen. Each tab is a FastTestListFragment created with a different key, and all three
 * share the R.id.frame container. The starting tab comes from the "type" intent extra, read before
 * initview and initContent because both the indicator position and the first fragment depend on
 * it. initContent shows that tab and records it in mContent. Tab clicks then create fragments on
 * first use, call switchContent to hide mContent and add or show the target, and recolor headers
 * and move the indicator. Fragments carry tags "fragment1" to "fragment3", so restored ones are
 * found again instead of added twice.
 */
package yiqi.bazi.ui.yiwen_new;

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

import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen_new.fragment.FastTestListFragment;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class FastTestListActivity extends BaseActivity implements View.OnClickListener {
    private static final int DATA_BACK = 1;
    boolean isRun = false;
    TextView tvEmotion, tvFortune, tvCause;//情感专栏, 财运专栏, 事业专栏
    private View vTabLine;//选项卡指示线
    private int type;//0-情感，1-财运，2-事业
    /**
     * Display width in pixels, saved by initTabLineWidth. The indicator is a third of it wide,
     * with a left margin of zero, one third or two thirds of it.
     */
    private int screenWidth;
    //切换碎片
    Fragment fragment1, fragment2, fragment3;
    /**
     * The fragment currently visible, which switchContent hides before showing another.
     * initContent sets it only when type is 0, 1 or 2.
     */
    private Fragment mContent;
    /**
     * Intent extra key for the starting tab; getIntentData reads it with a default of 0.
     */
    public static final String TYPE = "type";

    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == DATA_BACK) {
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    private void parseData(String result) {

    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fast_test_list);
        setTitleText("小额快测");
        getIntentData();
        initview();
        initContent();
        setProgressVisibility(View.GONE);

    }


    private void getIntentData() {
        // A missing extra gives 0, which opens the emotion tab with fragment2.
        type = getIntent().getIntExtra(TYPE, 0);
    }

    /**
     * Shows only the starting tab's fragment, adding it unless it was restored, and records it in
     * mContent, which switchContent later hides.
     */
    private void initContent() {
        // A lookup by tag finds fragments the FragmentManager recreated from saved state. On a
        // fresh start all three are null.
        fragment1 = getSupportFragmentManager().findFragmentByTag("fragment1");
        fragment2 = getSupportFragmentManager().findFragmentByTag("fragment2");
        fragment3 = getSupportFragmentManager().findFragmentByTag("fragment3");
        transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{fragment1, fragment2, fragment3}) {
            if (f != null) {
                transaction.hide(f);
            }
        }

        // type 0 maps to fragment2 ("feeling"), 1 to fragment1 ("caiyun") and 2 to fragment3
        // ("career"). onClick uses the same fragment for each header. Any other value adds nothing
        // and highlights no header.
        switch (type) {
            case 0:
                tvEmotion.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71 rgb(215, 173, 113)
                if (fragment2 == null) {
                    fragment2 = FastTestListFragment.newInstance("feeling");
                }
                // The isAdded check stops a restored fragment from being added a second time under
                // the same tag.
                if (!fragment2.isAdded()) {
                    transaction.add(R.id.frame, fragment2, "fragment2");
                }
                transaction.show(fragment2);
                mContent = fragment2;
                break;
            case 1:
                tvFortune.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71
                if (fragment1 == null) {
                    fragment1 = FastTestListFragment.newInstance("caiyun");
                }
                if (!fragment1.isAdded()) {
                    transaction.add(R.id.frame, fragment1, "fragment1");
                }
                transaction.show(fragment1);
                mContent = fragment1;
                break;
            case 2:
                tvCause.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71
                if (fragment3 == null) {
                    fragment3 = FastTestListFragment.newInstance("career");
                }
                if (!fragment3.isAdded()) {
                    transaction.add(R.id.frame, fragment3, "fragment3");
                }
                transaction.show(fragment3);
                mContent = fragment3;
                break;
        }
        // commit schedules the transaction instead of running it at once. switchContent later
        // starts a separate transaction of its own.
        transaction.commit();
    }

    /**
     * Holds only the transaction built in initContent. switchContent uses a local variable and
     * never reads this field.
     */
    FragmentTransaction transaction = null;

    private void initview() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tvEmotion = (TextView) ViewUtls.find(this, R.id.tv_koubei);
        tvFortune = (TextView) ViewUtls.find(this, R.id.tv_fuwu);
        tvCause = (TextView) ViewUtls.find(this, R.id.tv_baozhang);
        vTabLine = findViewById(R.id.v_tab_line);
        tvEmotion.setOnClickListener(this);
        tvFortune.setOnClickListener(this);
        tvCause.setOnClickListener(this);
        initTabLineWidth();
    }

    /**
     * 初始化tab_line的宽度
     */
    private void initTabLineWidth() {
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The cast requires v_tab_line's parent in the layout to be a LinearLayout; any other
        // parent makes this throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
        // Integer division happens before the multiply. On a 1080-pixel screen the line is 360 px
        // wide and type 2 gives a left margin of 720. On a 1000-pixel screen it gives 333 * 2 =
        // 666.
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
        }
        vTabLine.setLayoutParams(lp);//设置左边距和宽度并设置到布局中
    }

    /**
     * 改变Title
     */
    private void changeTitle(int position) {
        // setDefault turns all three headers grey first, so at most one is highlighted. Positions
        // here are 1-based (1 emotion, 2 fortune, 3 career), unlike the 0-based type, and any
        // other value leaves all three grey.
        setDefault();
        switch (position) {
            case 1:
                tvEmotion.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71 rgb(215, 173, 113)
                break;
            case 2:
                tvFortune.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71
                break;
            case 3:
                tvCause.setTextColor(Color.parseColor("#D7AD71"));// #D7AD71
                break;
        }
    }

    private void setDefault() {
        tvEmotion.setTextColor(Color.parseColor("#313131"));
        tvFortune.setTextColor(Color.parseColor("#313131"));
        tvCause.setTextColor(Color.parseColor("#313131"));
    }

    @Override
    public void onClick(View v) {
        // Each tab branch creates its fragment on first use, switches to it, recolors the headers
        // and sets the same left margin initTabLineWidth uses for that tab. The width set there is
        // kept because only leftMargin changes.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tv_koubei:
                if (fragment2 == null) {
                    fragment2 = FastTestListFragment.newInstance("feeling");
                }
                switchContent(fragment2, "fragment2");
                changeTitle(1);

                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                lp1.leftMargin = 0;
                vTabLine.setLayoutParams(lp1);
                break;
            case R.id.tv_fuwu:
                if (fragment1 == null) {
                    fragment1 = FastTestListFragment.newInstance("caiyun");
                }
                switchContent(fragment1, "fragment1");
                changeTitle(2);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                lp2.leftMargin = screenWidth / 3;
                vTabLine.setLayoutParams(lp2);
                break;
            case R.id.tv_baozhang:
                if (fragment3 == null) {
                    fragment3 = FastTestListFragment.newInstance("career");
                }
                switchContent(fragment3, "fragment3");
                changeTitle(3);

                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) vTabLine.getLayoutParams();
                lp3.leftMargin = screenWidth / 3 * 2;
                vTabLine.setLayoutParams(lp3);
                break;
        }

    }

    public void switchContent(Fragment to, String tag) {
        // Clicking the tab already shown starts no transaction. onClick still recolors the headers
        // and resets the indicator to the same place.
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {// 先判断是否被add过
                transaction.hide(mContent).add(R.id.frame, to, tag).commit();
                // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated after the commit is scheduled, so the next switch hides this fragment.
            mContent = to;
        }
    }

    @Override
    protected void onDestroy() {
        isRun = false;
        // A null token removes every pending message and callback for this handler, so none is
        // delivered after the activity is gone.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
