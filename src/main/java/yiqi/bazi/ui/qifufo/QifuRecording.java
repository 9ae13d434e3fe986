/*
 * Hosts two RecordingFragment pages, built with newInstance(0) and newInstance(1), in one
 * container and switches between them with two tab buttons. Pages are hidden and shown rather than
 * replaced, so each one keeps its state once added. initContent always makes page 0 the current
 * content first, reusing fragments found by tag after recreation; the TYPE extra then moves to
 * page 1 if asked. selectPage and mContent together track which tab and fragment are current.
 */
package yiqi.bazi.ui.qifufo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;

public class QifuRecording extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the starting tab, 0 or 1; POSTION is declared alongside it.
     */
    public static final String TYPE = "type";
    public static final String POSTION = "postion";
    private Button fo_type01, fo_type02;

    /**
     * Current tab index; onClick compares against it so tapping the active tab does nothing.
     */
    private int selectPage = 0;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenQifuRecording");
        setContentView(R.layout.recording_activity);
        setTitleContent("祈愿记录", View.GONE, View.GONE);

        selectPage = getIntent().getIntExtra(TYPE, 0);

        viewInfo();

        initContent();

        // Page 0 is already shown by initContent, so only a larger index needs a switch; e.g. TYPE
        // 1 adds page 0, then creates page 1, hides page 0 and adds page 1.
        if (selectPage > 0) {
            setContontView(selectPage);
        }
        setProgressVisibility(View.GONE);
    }

    /**
     * mContent is the fragment currently shown; switchContent hides it and replaces it with the
     * target.
     */
    private Fragment mContent, fragment01, fragment02;
    private FragmentManager manager;
    private FragmentTransaction transaction;


    private void initContent() {
        manager = getSupportFragmentManager();
        // After recreation the manager may still hold fragments under these tags, so they are
        // reused to avoid adding duplicates.
        fragment01 = manager.findFragmentByTag("fragment01");
        fragment02 = manager.findFragmentByTag("fragment02");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment01 == null) {
            fragment01 = RecordingFragment.newInstance(0);
            transaction.add(R.id.fo_content, fragment01, "fragment01").show(fragment01);
        } else {
            transaction.show(fragment01);
            // On reuse, page 0 is shown and page 1 hidden so the screen matches mContent.
            if (fragment02 != null) {
                transaction.hide(fragment02);
            }
        }
        mContent = fragment01;
        transaction.commit();
    }


    private void viewInfo() {
        ImageView activity_return01 = (ImageView) findViewById(R.id.activity_return01);
        fo_type01 = findViewById(R.id.fo_type01);
        fo_type02 = findViewById(R.id.fo_type02);

        activity_return01.setOnClickListener(this);
        fo_type01.setOnClickListener(this);
        fo_type02.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.fo_type01:
                if (selectPage != 0) {
                    selectPage = 0;
                    setContontView(selectPage);
                }
                break;
            case R.id.fo_type02:
                if (selectPage != 1) {
                    selectPage = 1;
                    setContontView(selectPage);
                }
                break;

            default:
                break;

        }

    }

    private void setContontView(int page) {
        transaction = manager.beginTransaction();
        // The selected tab gets the drawable background and Text01; the other gets the exit01
        // background color and Text13.
        int sColor = ContextCompat.getColor(this, R.color.Text01); // 选中的颜色
        int cColor = ContextCompat.getColor(this, R.color.Text13);// 未选中的颜色

        switch (page) {
            case 0:
                fo_type01.setBackgroundResource(R.drawable.bg_search_normal11);
                fo_type01.setTextColor(sColor);
                fo_type02.setBackgroundColor(ContextCompat.getColor(this, R.color.exit01));
                fo_type02.setTextColor(cColor);
                // Created lazily if missing; switchContent then adds it under its tag.
                if (fragment01 == null) {
                    fragment01 = RecordingFragment.newInstance(0);
                }
                switchContent(fragment01, "fragment01");
                break;

            case 1:
                fo_type02.setBackgroundResource(R.drawable.bg_search_normal11);
                fo_type02.setTextColor(sColor);
                fo_type01.setBackgroundColor(ContextCompat.getColor(this, R.color.exit01));
                fo_type01.setTextColor(cColor);

                if (fragment02 == null) {
                    fragment02 = RecordingFragment.newInstance(1);
                }
                switchContent(fragment02, "fragment02");
                break;


            default:
                break;
        }

    }

    public void switchContent(Fragment to, String fragmentTag) {
        // Does nothing when the target is already current; otherwise it hides the current page and
        // either adds the target under its tag or shows it if it was already added.
        if (mContent != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mContent).add(R.id.fo_content, to, fragmentTag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }

            mContent = to;
        }
    }


    @Override
    public void setProgressVisibility(int visibility) {
        super.setProgressVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenQifuRecording");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenQifuRecording");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        this.finish();
    }
}
