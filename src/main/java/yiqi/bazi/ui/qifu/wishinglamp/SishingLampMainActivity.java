/*
 * Hosts three tab fragments in R.id.wishing_content and switches between them by hiding and
 * showing them, so each tab keeps its state: index 0 is WishingLampFragment, 1 is
 * WishingLampRecordFragment, and 2 is WishingLampSquareFragment. setUpViewAndData reads the intent
 * extras, binds the tab bar, then initContent shows the first fragment, and only after that does
 * openType pick another tab. setContontView restyles the tab bar and title for an index and calls
 * switchContent, which hides mContent and adds or shows the target. As
 * OnFragmentInteractionListener, it lets child fragments toggle the progress bar or ask to return
 * to tab 0.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class SishingLampMainActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {

    /**
     * The fragment currently shown. switchContent hides it, so it must be set before any tab
     * switch, which initContent does.
     */
    private Fragment mContent;

    private FragmentManager manager;
    private FragmentTransaction transaction;

    /**
     * Selected tab index; onClick uses it to skip reselecting the current tab. initContent leaves
     * it at 0, which matches fragment01.
     */
    private int fragmentIndex =0;

    private int openType;

    private TextView wishingBut;

    /**
     * Intent extra keys read in setUpViewAndData.
     */
    public static final String OPEN_TYPE = "openType";
    public static final String LAMP_ID = "lampId";
    public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";
    public static final String SQUARE_INDEX = "squareIndex";

    private boolean isNeedShowTips;

    private int lampId;

    private int squareIndex = 0;

    private LinearLayout main_host_layout01,main_host_layout02,main_host_layout03;
    private  ImageView main_host_image01,main_host_image02,main_host_image03;
    private TextView main_host_text01,main_host_text02,main_host_text03;


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sishing_lamp_main);
        setTitleVisibility(View.GONE);
        MobclickAgent.onEvent(SishingLampMainActivity.this,"SishingLampMainActivity");
        // A default of 0 keeps the first tab. Values 1 and 2 select a tab; larger values match no
        // case in setContontView and only set fragmentIndex.
        openType = getIntent().getIntExtra(OPEN_TYPE,0);
        squareIndex = getIntent().getIntExtra(SQUARE_INDEX,0);
        isNeedShowTips = getIntent().getBooleanExtra(IS_NEED_SHOW_TIP,false);
        lampId = getIntent().getIntExtra(LAMP_ID,0);
        viewInfo();
        initContent();
        // Has to follow initContent, because switchContent needs a non-null mContent to hide.
        if (openType > 0){
            setContontView(openType);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SishingLampMainActivity");
        MobclickAgent.onResume(this);
        // A static value of 2 is consumed once: it is reset to 0, squareIndex becomes 3, and tab 2
        // opens. A later resume with 0 changes nothing.
        if (Constant.WishingLampOpenType ==2){
            Constant.WishingLampOpenType = 0;
            squareIndex = 3;
            Constant.squareIndex = 3;
            setContontView(2);
        }
    }

    private void viewInfo() {
        manager = getSupportFragmentManager();
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        View share = ViewUtls.find(this, R.id.activity_share);
        share.setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);


        wishingBut = (TextView) ViewUtls.find(this, R.id.activity_text2);
        wishingBut.setText("我要许愿");
        wishingBut.setVisibility(View.VISIBLE);

        main_host_layout01 = (LinearLayout) ViewUtls.find(this, R.id.main_host_layout01);
        main_host_layout02 = (LinearLayout) ViewUtls.find(this, R.id.main_host_layout02);
        main_host_layout03 = (LinearLayout) ViewUtls.find(this, R.id.main_host_layout03);
        main_host_image01 = (ImageView) ViewUtls.find(this, R.id.main_host_image01);
        main_host_image02 = (ImageView) ViewUtls.find(this, R.id.main_host_image02);
        main_host_image03 = (ImageView) ViewUtls.find(this, R.id.main_host_image03);

        main_host_text01 = (TextView) ViewUtls.find(this, R.id.main_host_text01);
        main_host_text02 = (TextView) ViewUtls.find(this, R.id.main_host_text02);
        main_host_text03 = (TextView) ViewUtls.find(this, R.id.main_host_text03);


        main_host_layout01.setOnClickListener(this);
        main_host_layout02.setOnClickListener(this);
        main_host_layout03.setOnClickListener(this);
        wishingBut.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.activity_return01:
               onBackPressed();
               break;

           // Unlike the tab cells, this skips the fragmentIndex check; switchContent does nothing
           // when the fragment is already shown.
           case R.id.activity_text2:
               setContontView(0);
               break;
           case R.id.main_host_layout01:
               if (fragmentIndex != 0)
                   setContontView(0);
               break;
           case R.id.main_host_layout02:
               if (fragmentIndex != 1)
                   setContontView(1);
               break;
           case R.id.main_host_layout03:
               if (fragmentIndex != 2)
                   setContontView(2);
               break;
       }
    }

    private void initContent() {
        setStatusBarColor(ContextCompat.getColor(this,R.color.brown_4A1911));
        // After the activity is recreated, FragmentManager restores fragments it still holds, and
        // the tag lookup reuses them instead of adding duplicates. The tags must match the ones
        // passed to switchContent, including "fragmefragment02nt01" for fragment03.
        fragment01 = getSupportFragmentManager().findFragmentByTag("fragment01");
        fragment02 = getSupportFragmentManager().findFragmentByTag("fragment02");
        fragment03 = getSupportFragmentManager().findFragmentByTag("fragmefragment02nt01");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added with tag "fragment01" unless restored, and kept as mContent, so the first tab
        // switch has a fragment to hide.
        if (fragment01 == null) {
            fragment01 = WishingLampFragment.newInstance(isNeedShowTips,lampId);
            fragmentTransaction.add(R.id.wishing_content, fragment01, "fragment01");
        }
        fragmentTransaction.show(fragment01);
        if (fragment02 != null) {
            fragmentTransaction.hide(fragment02);
        }
        if (fragment03 != null) {
            fragmentTransaction.hide(fragment03);
        }
        mContent = fragment01;
        fragmentTransaction.commit();

    }

    /**
     * color_1 is the selected tab's text color, color_2 the other tabs' text color, and color_3
     * the unselected cell background. Each case creates its fragment only when the field is still
     * null.
     */
    private void setContontView(int index) {
        transaction = manager.beginTransaction();
        this.fragmentIndex = index;
         int color_1 = ContextCompat.getColor(SishingLampMainActivity.this,R.color.Text42);
        int color_2 = ContextCompat.getColor(SishingLampMainActivity.this,R.color.Text43);
        int color_3 = ContextCompat.getColor(SishingLampMainActivity.this, R.color.exit01);
        switch (index){
            case 0:
                setStatusBarColor(ContextCompat.getColor(SishingLampMainActivity.this,R.color.brown_4A1911));
                setTitleVisibility(View.GONE);
                wishingBut.setVisibility(View.GONE);

                main_host_layout01.setBackgroundResource(R.drawable.bg_search_normal81);
                main_host_layout02.setBackgroundColor(color_3);
                main_host_layout03.setBackgroundColor(color_3);

                main_host_text01.setTextColor(color_1);
                main_host_text02.setTextColor(color_2);
                main_host_text03.setTextColor(color_2);

                main_host_image01.setBackgroundResource(R.drawable.tab_mdg2);
                main_host_image02.setBackgroundResource(R.drawable.tab_wdmd1);
                main_host_image03.setBackgroundResource(R.drawable.tab_qfgc1);
                if (fragment01 == null) {
                    fragment01 = WishingLampFragment.newInstance(isNeedShowTips,lampId);
                }
                switchContent(fragment01,"fragment01");

                break;
            case 1:
                setStatusBarColor(ContextCompat.getColor(SishingLampMainActivity.this, R.color.colorPrimary));
                setTitleVisibility(View.VISIBLE);
                setTitleText("我的明灯");
                wishingBut.setVisibility(View.GONE);

                main_host_layout01.setBackgroundColor(color_3);
                main_host_layout02.setBackgroundResource(R.drawable.bg_search_normal81);
                main_host_layout03.setBackgroundColor(color_3);

                main_host_text01.setTextColor(color_2);
                main_host_text02.setTextColor(color_1);
                main_host_text03.setTextColor(color_2);

                main_host_image01.setBackgroundResource(R.drawable.tab_mdg1);
                main_host_image02.setBackgroundResource(R.drawable.tab_wdmd2);
                main_host_image03.setBackgroundResource(R.drawable.tab_qfgc1);
                if (fragment02 == null) {

                    fragment02 = WishingLampRecordFragment.newInstance("", "");
                }
                switchContent(fragment02,"fragment02");
                break;
            case 2:
                setStatusBarColor(ContextCompat.getColor(SishingLampMainActivity.this, R.color.colorPrimary));
                setTitleVisibility(View.VISIBLE);
                setTitleText("祈福广场");
                wishingBut.setVisibility(View.VISIBLE);

                main_host_layout01.setBackgroundColor(color_3);
                main_host_layout02.setBackgroundColor(color_3);
                main_host_layout03.setBackgroundResource(R.drawable.bg_search_normal81);

                main_host_text01.setTextColor(color_2);
                main_host_text02.setTextColor(color_2);
                main_host_text03.setTextColor(color_1);

                main_host_image01.setBackgroundResource(R.drawable.tab_mdg1);
                main_host_image02.setBackgroundResource(R.drawable.tab_wdmd1);
                main_host_image03.setBackgroundResource(R.drawable.tab_qfgc2);
                if (fragment03 == null) {
                    // squareIndex only reaches the fragment when it is first created; later
                    // changes, such as the 3 set in onResume, do not reach an existing fragment03.
                    fragment03 = WishingLampSquareFragment.newInstance(squareIndex);
                }
                switchContent(fragment03,"fragmefragment02nt01");
                break;
        }
    }

    /**
     * Fragment切换（隐藏/显示）
     */
    public void switchContent(Fragment fragment,String tag) {
        // Compares identity, so reselecting the shown fragment does nothing. A fragment that is
        // not yet added gets added with its tag, so initContent can find it later by tag. commit
        // runs the transaction later, but mContent updates at once.
        if (mContent != fragment) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(mContent)
                        .add(R.id.wishing_content, fragment,tag).commit();
            } else {
                transaction.hide(mContent)
                        .show(fragment).commit();
            }
            mContent = fragment;
        }
    }

    /**
     * Null until they are found by tag in initContent or created in setContontView.
     */
    Fragment fragment01 = null;
    Fragment fragment02 = null;
    Fragment fragment03 = null;

    /**
     * Matches whole URI strings exactly; any other URI is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        }else if ("open_lamp_main".equals(uri.toString())) {
            setContontView(0);
        }
    }

    /**
     * Ends the page and session tracking started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SishingLampMainActivity");    // 统计页面结束
        MobclickAgent.onPause(this);
    }
}
