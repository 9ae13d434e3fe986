/*
 * Shows a two-tab screen, collection and history, where each tab is a CollectionFragmetn in the
 * same container and tabs switch by hide and show, so a fragment keeps its state while hidden. On
 * setup, ContentInfo first looks for fragments the FragmentManager already holds under the tags
 * "fragment01" and "fragment02", then shows the first and hides the second. onPosition records the
 * selected tab and mContent the visible fragment; setContontView restyles the tab buttons, creates
 * the fragment on first use and calls switchContent. Fragments toggle this screen's progress
 * indicator by sending one of two URIs to onFragmentInteraction.
 */
package yiqi.bazi.ui.information;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 收藏与历史页面
 */
public class CollectionActvity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {

    /**
     * Held for the collection tab, created with newInstance(1); fragment02 holds the history tab,
     * created with newInstance(0).
     */
    private Fragment fragment01;
    private Fragment fragment02;
    /**
     * The fragment currently shown, which switchContent hides before showing another; it is first
     * set by ContentInfo.
     */
    private Fragment mContent;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private TextView collection_but;
    private TextView history_but;

    /**
     * 0 selects the collection tab and 1 the history tab; no other value is ever set.
     */
    private int onPosition = 0;      //默认第一页

    /**
     * Matched by exact string equality in onFragmentInteraction; any other URI leaves the progress
     * indicator unchanged.
     */
    private final static String SHOW = "content://yiqi.bazi.ui.information/showProgress";
    private final static String HIDE = "content://yiqi.bazi.ui.information/hideProgress";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenCollectionActvity");
        setContentView(R.layout.collection_actvity);
        setTitleContent("收藏与历史", 8, 8);
        // viewInfo must run after setContentView so findViewById finds the buttons, and it sets
        // manager, which setContontView uses later.
        viewInfo();
        // Always shows the collection tab at setup, matching the field default of onPosition 0,
        // even when both fragments are restored.
        ContentInfo();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        ImageView return01 = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        TextView activity_text = (TextView) findViewById(R.id.activity_text);
        activity_text.setText("编辑");
        activity_text.setVisibility(View.VISIBLE);
        collection_but = (TextView) findViewById(R.id.collection_but);
        history_but = (TextView) findViewById(R.id.history_but);
        manager = getSupportFragmentManager();
        return01.setOnClickListener(this);
        collection_but.setOnClickListener(this);
        activity_text.setOnClickListener(this);
        history_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.activity_text://编辑
                // Picks the fragment of the selected tab; the null check covers a tab whose
                // fragment was never created.
                CollectionFragmetn fragmetn01 = null;
                if (onPosition == 0) {
                    fragmetn01 = (CollectionFragmetn) fragment01;
                } else {
                    fragmetn01 = (CollectionFragmetn) fragment02;
                }
                if (fragmetn01 != null)
                    fragmetn01.showEditLayout();
                break;
            case R.id.collection_but:
                // Tapping the tab already selected does nothing, so no extra transaction is run.
                if (onPosition != 0) {
                    setContontView(0);
                }
                break;
            case R.id.history_but:
                if (onPosition != 1) {
                    setContontView(1);
                }
                break;
        }
    }

    private void setContontView(int index) {
        onPosition = index;
        transaction = manager.beginTransaction();
        // The selected tab gets the background26_selector drawable and white text; the other gets
        // the exit01 color as background and zeji_view01 text.
        int exit = ContextCompat.getColor(this, R.color.exit01);
        int white = ContextCompat.getColor(this, R.color.white);
        int zejiwiew = ContextCompat.getColor(this, R.color.zeji_view01);
        switch (index) {
            case 0:
                collection_but.setBackgroundResource(R.drawable.background26_selector);
                history_but.setBackgroundColor(exit);
                collection_but.setTextColor(white);
                history_but.setTextColor(zejiwiew);
                if (fragment01 == null) {
                    fragment01 = CollectionFragmetn.newInstance(1);
                }
                // The tag must match the one ContentInfo looks up, so the fragment can be found
                // again after the activity is recreated.
                switchContent(fragment01, "fragment01");
                break;
            case 1:
                collection_but.setBackgroundColor(exit);
                history_but.setBackgroundResource(R.drawable.background26_selector);
                collection_but.setTextColor(zejiwiew);
                history_but.setTextColor(white);
                if (fragment02 == null) {
                    fragment02 = CollectionFragmetn.newInstance(0);
                }
                switchContent(fragment02, "fragment02");
                break;
        }
    }

    private void ContentInfo() {
        // After recreation the FragmentManager may already hold the fragments, so they are looked
        // up by tag before any new instance is made.
        if (fragment01 == null) {
            fragment01 = getSupportFragmentManager().findFragmentByTag("fragment01");
        }
        if (fragment02 == null) {
            fragment02 = getSupportFragmentManager().findFragmentByTag("fragment02");
        }
        if (fragment01 == null) {
            fragment01 = CollectionFragmetn.newInstance(1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A restored fragment is already added; adding it again under the same container would
        // create a duplicate.
        if (fragment01.isAdded()) {
            fragmentTransaction.show(fragment01);
        } else {
            fragmentTransaction.add(R.id.collection_content, fragment01, "fragment01").show(fragment01);
        }
        // fragment02 is only hidden when it already exists; otherwise it is created later by
        // setContontView.
        if (fragment02 != null) {
            fragmentTransaction.hide(fragment02);
        }
        mContent = fragment01;
        fragmentTransaction.commit();
    }

    public void switchContent(Fragment from, String tag) {
        // Hiding mContent requires it to be set, so this may only run after ContentInfo; passing
        // the visible fragment is a no-op.
        if (mContent != from) {
            //目标fragment未被添加则隐藏当前并添加目标，已被添加则隐藏当前并显示目标
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!from.isAdded()) {
                transaction.hide(mContent)
                        .add(R.id.collection_content, from, tag).commit();
            } else {
                transaction.hide(mContent).show(from).commit();
            }
            mContent = from;
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // The URI is compared as a whole string, so query parameters or a trailing slash stop it
        // from matching.
        if (uri.toString().equals(SHOW)) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals(HIDE)) {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket one visit; the page name matches the
        // event logged in setUpViewAndData.
        MobclickAgent.onPageStart("OpenCollectionActvity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCollectionActvity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The return button also comes here, so both ways out get the slide-right exit animation
        // before finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
