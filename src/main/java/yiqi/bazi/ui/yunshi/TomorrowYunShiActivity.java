/*
 * Shows tomorrow's fortune by placing a ToDayYunShiFragment, built from the user string in the
 * launching Intent, into the yunshi_content container, and reports page visits and pauses to
 * MobclickAgent. The hosted fragment calls back through onFragmentInteraction with one of two
 * fixed content URIs to show or hide the progress indicator. Leaving by either the return icon or
 * the system back key goes through onBackPressed, which plays a right-slide animation and finishes
 * the activity.
 */
package yiqi.bazi.ui.yunshi;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ben.Family;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;

/**
 * 明日时运界面
 */
public class TomorrowYunShiActivity extends BaseActivity implements OnFragmentInteractionListener{

    /**
     * Intent extra key under which the caller passes the user string; it is read once in
     * setUpViewAndData.
     */
    public static final String USER_STRING="UserString";//传递的个人信息字符串
    private String UserString;
    private FragmentManager manager;//Fragment操作管理器
    private FragmentTransaction transaction;//Fragment操作事务

    private Family mFamily;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"OpenTomorrowYunShiActivity");
        setTitleContent("明日运势",8,8);
        setContentView(R.layout.tomorrow_yun_shi);
        // getStringExtra returns null when the caller left the extra out, and that null goes
        // straight to the fragment factory.
        UserString=getIntent().getStringExtra(USER_STRING);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Fragment f=ToDayYunShiFragment.newInstance(UserString,1,1);
        // replace, not add, so any fragment already in the container is removed before the new one
        // is shown.
        transaction.replace(R.id.yunshi_content, f);
        transaction.commit();
        ImageView turnReturn = (ImageView) findViewById(R.id.activity_return01);
        turnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onFragmentInteraction(Uri uri) {
        // Matching is exact string equality on the whole URI; any other URI is ignored and the
        // progress state stays as it was.
        if(uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")){
            setProgressVisibility(View.VISIBLE);
        }
        else if(uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")){
            setProgressVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the visible time of the page, so both
        // must use the same page name.
        MobclickAgent.onPageStart("OpenTomorrowYunShiActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenTomorrowYunShiActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation call comes after super.onBackPressed so it applies to this exit, and
        // finish() then ends the activity.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }
}
