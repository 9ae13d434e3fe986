/*
 * Hosts two tabs of FoFragmet in one container, tab 0 and tab 1, both fed the int array passed in
 * the launching intent under FO_ID_ARRAY. setUpViewAndData lays out the screen, wires the buttons
 * and then builds tab 0. The tab buttons call setContontView, which restyles them, logs an
 * analytics event and hands the fragment to switchContent. selectPage, mContent and the two cached
 * fragments are the shared state these methods keep in step, and fragments are added with tags so
 * they can be found again when the fragment manager restores them.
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

/**
 * 供奉佛事
 */
public class FoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys; only FO_ID_ARRAY is read in this class.
     */
    public static final String TYPE="type";
    public static final String POSTION="postion";
    public static final String FO_ID_ARRAY="foIdArray";
    private int[] foIdArray;
    private int selectPage=0;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Button fo_type01,fo_type02;

    private Fragment mContent,fragment01,fragment02;
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"OpenFoActivity");
        setContentView(R.layout.fo_activity);
        setTitleContent("供佛菩萨",8,8);
        // May be null if the extra is absent. It is passed to each tab fragment as its list of ids
        // already taken.
        foIdArray=getIntent().getIntArrayExtra(FO_ID_ARRAY);
        viewInfo();
        initContent();
        setProgressVisibility(View.GONE);
    }


    private void initContent(){

        manager=getSupportFragmentManager();
        // Tab 0 is created or restored and shown here to match the initial selectPage of 0; later
        // switches reuse this instance.
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();//获得fragment的事务
        // Look up by tag first so that fragments the manager restored are reused instead of
        // stacked on top of new ones. A restored fragment02 is hidden so that only tab 0 shows.
        fragment01=manager.findFragmentByTag("fragment01");
        fragment02=manager.findFragmentByTag("fragment02");
        if(fragment01==null){
            fragment01= FoFragmet.newInstance(0,foIdArray);
            transaction.add(R.id.fo_content,fragment01,"fragment01");
        }
        transaction.show(fragment01);//开启事务，添加fragment01，并显示
        if(fragment02!=null){
            transaction.hide(fragment02);
        }
        mContent=fragment01;
        transaction.commit();
    }

    private void viewInfo(){
        ImageView returnView= (ImageView) findViewById(R.id.activity_return01);
        fo_type01= (Button) findViewById(R.id.fo_type01);
        fo_type02= (Button) findViewById(R.id.fo_type02);
        returnView.setOnClickListener(this);
        fo_type01.setOnClickListener(this);
        fo_type02.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.fo_type01:
                // selectPage changes before the switch, so repeat taps on the open tab do nothing.
                if(selectPage!=0){
                    selectPage=0;
                    setContontView(selectPage);
                }
                break;
            case R.id.fo_type02:
                if(selectPage!=1){
                    selectPage=1;
                    setContontView(selectPage);
                }
                break;

        }
    }
    /**
     * The selected button gets bg_search_normal11 and Text01, and the other gets the exit01
     * background and Text13. Each fragment is created on first use and passed with its fixed tag
     * so initContent can find it later.
     */
    private void setContontView(int index) {
        transaction = manager.beginTransaction();
        int text_color1=ContextCompat.getColor(this,R.color.Text01);
        int text_color2=ContextCompat.getColor(this,R.color.Text13);
        switch (index) {
            case 0:
                MobclickAgent.onEvent(this,"OpenFoType01");
                fo_type01.setBackgroundResource(R.drawable.bg_search_normal11);
                fo_type01.setTextColor(text_color1);
                fo_type02.setBackgroundColor(ContextCompat.getColor(this,R.color.exit01));
                fo_type02.setTextColor(text_color2);
                if (fragment01 == null) {
                    fragment01 = FoFragmet.newInstance(0,foIdArray);
                }
                switchContent(fragment01,"fragment01");
                break;
            case 1:
                MobclickAgent.onEvent(this,"OpenFoType02");
                fo_type02.setBackgroundResource(R.drawable.bg_search_normal11);
                fo_type02.setTextColor(text_color1);
                fo_type01.setBackgroundColor(ContextCompat.getColor(this,R.color.exit01));
                fo_type01.setTextColor(text_color2);
                if (fragment02 == null) {
                    fragment02 = FoFragmet.newInstance(1,foIdArray);
                }
                switchContent(fragment02,"fragment02");

                break;
        }
    }

    /**
     * Does nothing when to is current. Otherwise it hides mContent, then adds to under tag on a
     * first visit or shows it again. It commits and records to as current.
     */
    public void switchContent(Fragment to,String tag) {
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mContent).add(R.id.fo_content, to,tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFoActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFoActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
