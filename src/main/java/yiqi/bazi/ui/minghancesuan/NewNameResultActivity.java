/*
 * Hosts the name-test result screen: three tabs switch between a general name fragment, a bazi
 * analysis fragment and a web view fragment in fl_content. All three are built from the same
 * surname, given name, sex and user info, taken from the launching Intent or restored from saved
 * state. position records the selected tab and currentFragment the visible one. showFirstFragment
 * adds only the fragment for position, and later tab clicks add the others lazily and hide or show
 * them through showFragment. The collect button stays hidden until setScore runs; it then
 * reflects, and toggles, a database entry keyed by the name fields plus the score.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.database.NameDBManage;
import yiqi.bazi.ui.minghancesuan.fragment.BaziAnalysisFragment;
import yiqi.bazi.ui.minghancesuan.fragment.GeneralNameFragment;
import yiqi.bazi.ui.minghancesuan.fragment.WebViewFragment;
import yiqi.bazi.widgets.SmallBang;
import yiqi.bazi.widgets.SmallBangListener;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 综评界面
 */
public class NewNameResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; MinghaoRecordActivity fills all four when it opens this screen.
     */
    public static final String XING = "xing";
    public static final String MING = "ming";
    public static final String SEX = "sex";
    public static final String USER_INFO = "userInfo";

    private String nXing;
    private String nMing;
    private String nSex;
    private String userInfo;// 出生信息

    private TextView tvName;
    private TextView tvBazi;
    private TextView tvDashi;
    private FrameLayout flContent;// 承载fragment的布局

    /**
     * Selected tab index, 0 to 2; it is saved in onSaveInstanceState and read back on recreation.
     */
    private int position = 0;
    ImageView ivCollect;
    private SmallBang mSmallBang;// 点赞动画

    // 3个Fragment
    private Fragment fragment01;
    private Fragment fragment02;
    private Fragment fragment03;
    /**
     * currentFragment is the fragment now visible; mSelectFragment is the one chosen by the last
     * tab click, compared against it in showFragment.
     */
    private Fragment currentFragment;
    private Fragment mSelectFragment;

    private NameDBManage dbManage = null;
    /**
     * -1 means no score has been set yet; collect does nothing in that state.
     */
    private int mScore = -1;// 分数

    private boolean ActivityFinish = false;

    private String NextAction;// 下一步动作
    private String ActivityDescn;// 活动描述

    public static String H5URL = "";// H5网址

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nameresult_new);
        MobclickAgent.onEvent(this, "useXMCS");
        setTitleText("姓名测算");

        // Opened before any fragment exists, because setScore and collect query through it.
        dbManage = new NameDBManage(this);

        initView();

        // Activity重建时从保存的Bundle中恢复数据和Fragment，没有保存的Fragment重新创建
        if (savedInstanceState != null) {

            nXing = savedInstanceState.getString("Xing");
            nMing = savedInstanceState.getString("Ming");
            nSex = savedInstanceState.getString("Sex");
            userInfo = savedInstanceState.getString("UserInfo");
            position = savedInstanceState.getInt("Position");

            // getFragment returns null when nothing was stored under the key; onSaveInstanceState
            // stores only fragments that were added, so tabs never opened are built again here.
            fragment01 = getSupportFragmentManager().getFragment(savedInstanceState, "GeneralNameFragment");
            if (null == fragment01) {
                fragment01 = GeneralNameFragment.newInstance(nXing, nMing, nSex, userInfo);
            }
            fragment02 = getSupportFragmentManager().getFragment(savedInstanceState, "BaziAnalysisFragment");
            if (null == fragment02) {
                fragment02 = BaziAnalysisFragment.newInstance(nXing, nMing, nSex, userInfo);
            }
            fragment03 = getSupportFragmentManager().getFragment(savedInstanceState, "WebViewFragment");
            if (null == fragment03) {
                fragment03 = WebViewFragment.newInstance(nXing, nMing, nSex, userInfo);
            }
        } else {
            getIntentData();
            fragment01 = GeneralNameFragment.newInstance(nXing, nMing, nSex, userInfo);
            fragment02 = BaziAnalysisFragment.newInstance(nXing, nMing, nSex, userInfo);
            fragment03 = WebViewFragment.newInstance(nXing, nMing, nSex, userInfo);
        }
        // Only the fragment for the restored or default position is added; the others wait for a
        // tab click.
        showFirstFragment();
    }

    /**
     * 显示第一个fragment
     */
    private void showFirstFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                // Restored fragments are already attached by the fragment manager, so adding them
                // again is skipped.
                if (!fragment01.isAdded()) {
                    transaction.add(R.id.fl_content, fragment01);
                }
                currentFragment = fragment01;
                break;
            case 1:
                if (!fragment02.isAdded()) {
                    transaction.add(R.id.fl_content, fragment02);
                }
                currentFragment = fragment02;
                break;
            case 2:
                if (!fragment03.isAdded()) {
                    transaction.add(R.id.fl_content, fragment03);
                }
                currentFragment = fragment03;
                break;
        }
        // With a position outside 0 to 2 this commits an empty transaction and currentFragment
        // stays null.
        transaction.commit();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        nXing = intent.getStringExtra(XING);
        nMing = intent.getStringExtra(MING);
        nSex = intent.getStringExtra(SEX);
        userInfo = intent.getStringExtra(USER_INFO);

    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ivCollect = (ImageView) ViewUtls.find(this, R.id.activity_share);
        ivCollect.setImageResource(R.mipmap.topsc1);// 设置收藏的图标
        ((TextView) findViewById(R.id.activity_share_word)).setText("收藏");
        // Stays hidden until setScore makes it visible, so nothing can be collected before a score
        // exists.
        ivCollect.setVisibility(View.GONE);

        // SmallBang attaches itself to the window to draw the like animation over the button.
        mSmallBang = SmallBang.attach2Window(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);

        tvName = (TextView) ViewUtls.find(this, R.id.tv_name);
        tvBazi = (TextView) ViewUtls.find(this, R.id.tv_bazi);
        tvDashi = (TextView) ViewUtls.find(this, R.id.tv_dashi);

        tvName.setOnClickListener(this);
        tvBazi.setOnClickListener(this);
        tvDashi.setOnClickListener(this);
        ivCollect.setOnClickListener(this);

        flContent = (FrameLayout) ViewUtls.find(this, R.id.fl_content);
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:// 返回
                onBackPressed();
                break;
            case R.id.activity_share:// 收藏按钮
                collect(v);
                break;
            case R.id.tv_name:
                // Each tab click stores its index first, because setView reads position to pick
                // the highlight and the fragment.
                position = 0;
                setView();
                break;
            case R.id.tv_bazi:// 八字综评
                position = 1;
                setView();
                break;
            case R.id.tv_dashi:// 大师点评
                position = 2;
                setView();
                break;
        }

    }

    /**
     * 收藏按钮
     */
    private void collect(View v) {
        if (mScore == -1) {
            return;
        }
        // The collection key joins the fields and score with "#", for example surname A, given
        // name BC, sex S, info X and score 88 give "A#BC#S#X#88"; setScore builds the same key, so
        // the icon state and this toggle match. "1" is the category code for name records.
        String mResult = nXing + "#" + nMing + "#" + nSex + "#" + userInfo + "#" + mScore;
        // Final so the animation listener can read it; an existing entry is removed and the icon
        // reset to topsc1, otherwise the entry is added and the icon set to topsc2.
        final boolean exist = dbManage.queryCollectExist(mResult, "1");
        if (exist) {
            ivCollect.setImageResource(R.mipmap.topsc1);// 设置收藏的图标
            dbManage.cancelCollect(mResult, "1");// 取消收藏
        } else {
            ivCollect.setImageResource(R.mipmap.topsc2);// 设置收藏的图标
            dbManage.addCollecyData(mResult, "1");// 收藏
        }
        mSmallBang.bang(v);
        // The toast waits for the animation to end and reports the action chosen from the captured
        // exist value.
        mSmallBang.setmListener(new SmallBangListener() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (exist) {
                    ToastUtil.showShortToast("取消收藏成功！");
                } else {
                    ToastUtil.showShortToast("收藏成功!");
                }
            }
        });
    }

    /**
     * 点击不同按钮显示不同的页面
     */
    public void setView() {
        // All three tabs are reset first, so only the selected one ends up highlighted.
        setDefault();
        switch (position) {
            case 0:// 名字综评
                tvName.setTextColor(Color.parseColor("#58260b"));
                tvName.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_cesuan_name));
                mSelectFragment = fragment01;
                showFragment();
                break;
            case 1:// 八字综评
                tvBazi.setTextColor(Color.parseColor("#58260b"));
                tvBazi.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_cesuan_name));
                mSelectFragment = fragment02;
                showFragment();
                break;
            case 2:// 大师点评
                tvDashi.setTextColor(Color.parseColor("#58260b"));
                tvDashi.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_cesuan_name));
                mSelectFragment = fragment03;
                showFragment();
                break;
        }
    }

    /**
     * 显示选中的Fragment
     */
    private void showFragment() {
        // Does nothing when the selected fragment is already showing; otherwise the current
        // fragment is hidden and the target is added the first time or shown later, so each
        // fragment keeps its state across tab switches.
        if (mSelectFragment != null && mSelectFragment != currentFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            if (!mSelectFragment.isAdded()) {
                transaction.add(R.id.fl_content, mSelectFragment);
            } else {
                transaction.show(mSelectFragment);
            }
            transaction.commit();
            currentFragment = mSelectFragment;
        }
    }

    /**
     * 默认
     */
    private void setDefault() {
        tvName.setTextColor(Color.parseColor("#3d3d3d"));
        tvBazi.setTextColor(Color.parseColor("#3d3d3d"));
        tvDashi.setTextColor(Color.parseColor("#3d3d3d"));
        tvName.setBackgroundDrawable(null);
        tvBazi.setBackgroundDrawable(null);
        tvDashi.setBackgroundDrawable(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only added fragments can be stored; setUpViewAndData recreates any fragment missing from
        // the Bundle.
        if (fragment01.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "GeneralNameFragment", fragment01);
        }
        if (fragment02.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "BaziAnalysisFragment", fragment02);
        }
        if (fragment03.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "WebViewFragment", fragment03);
        }
        outState.putInt("Position", position);
        outState.putString("Xing", nXing);
        outState.putString("Ming", nMing);
        outState.putString("Sex", nSex);
        outState.putString("UserInfo", userInfo);
    }

    @Override
    protected void onDestroy() {
        if (dbManage != null) {
            dbManage.closeDb();
            dbManage = null;
        }
        super.onDestroy();
    }

    /**
     * 设置分数，并按收藏状态显示收藏图标
     */
    public void setScore(int score) {
        this.mScore = score;
        String mResult = nXing + "#" + nMing + "#" + nSex + "#" + userInfo + "#" + mScore;
        // Uses the same key as collect, so topsc2 means this name and score are already collected.
        boolean exist = dbManage.queryCollectExist(mResult, "1");
        ivCollect.setVisibility(View.VISIBLE);
        if (exist) {
            ivCollect.setImageResource(R.mipmap.topsc2);
        } else {
            ivCollect.setImageResource(R.mipmap.topsc1);// 设置收藏的图标
        }
    }

    public void setActivityFinish(boolean activityFinish) {
        ActivityFinish = activityFinish;
    }

    public void setActivityDescn(String activityDescn) {
        ActivityDescn = activityDescn;
    }

    public void setNextAction(String nextAction) {
        NextAction = nextAction;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-right transition for leaving this screen.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "useXMCS" page record started in onResume, then pauses the session tracking.
        MobclickAgent.onPageEnd("useXMCS");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("useXMCS");
        MobclickAgent.onResume(this);
    }
}
