/*
 * Hosts the mall as four swipeable fragment pages behind a row of four title buttons. The
 * launching Intent's "index" extra picks the opening page, and a "type" of 1 forwards at once to
 * CateMascotListActivity with the given category. Title buttons move the pager, and each page
 * change recolors the buttons through setButTitle so the selected one stands out. A child activity
 * started for a result can switch the pager to page 2 by returning result code 1.
 */
package yiqi.bazi.ui.mall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 商城
 */
public class ShangChengMain extends FragmentActivity {

    private ViewPager viewPager;
    private Button shang_cheng_main_title01, shang_cheng_main_title02,
            shang_cheng_main_title03, shang_cheng_main_title04;
    private ImageView main_middle_returnBut, shangcheng_main_collect;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Pages in pager order; title button n, setButTitle case n-1 and the page indexes used
     * elsewhere all refer to the same position.
     */
    private List<Fragment> list = null;
    /**
     * index is the opening page taken from the Intent; startX, endX and isMotionEvent are not read
     * in this class.
     */
    private int index, startX, endX;
    private boolean isMotionEvent = false;

    /**
     * onRequestPermissionsResult acts only on answers that carry this code.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 101;// 申请权限请求码
    private static final String phoneNumber = "4000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; the platform throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.shang_cheng_main);

        MobclickAgent.onEvent(this, "OpenShangChengMain");

        Intent inte = getIntent();
        // Defaults to 0, which leaves the pager on its first page.
        index = inte.getIntExtra("index", 0);

        int type = inte.getIntExtra("type", 0);
        // Type 1 goes straight to the category list, yet this activity still builds its pager
        // below and is shown when that activity returns; typeId is passed on as a string, so 5
        // becomes "5".
        if (type == 1) {
            String cateName = inte.getStringExtra("cateName");
            int typeId = inte.getIntExtra("typeId", 0);
            Intent intent = new Intent(ShangChengMain.this,
                    CateMascotListActivity.class);
            intent.putExtra("cateName", cateName);
            intent.putExtra("typeId", typeId + "");
            // Request code 0 is also used for the collect screen; onActivityResult tells results
            // apart only by result code.
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
        }

        main_middle_returnBut = findViewById(R.id.main_middle_returnBut);
        shangcheng_main_collect = findViewById(R.id.shangcheng_main_collect);
        shang_cheng_main_title01 = findViewById(R.id.shang_cheng_main_title01);
        shang_cheng_main_title02 = findViewById(R.id.shang_cheng_main_title02);
        shang_cheng_main_title03 = findViewById(R.id.shang_cheng_main_title03);
        shang_cheng_main_title04 = findViewById(R.id.shang_cheng_main_title04);

        ButOnClick onClick = new ButOnClick();

        main_middle_returnBut.setOnClickListener(onClick);
        shangcheng_main_collect.setOnClickListener(onClick);
        shang_cheng_main_title01.setOnClickListener(onClick);
        shang_cheng_main_title02.setOnClickListener(onClick);
        shang_cheng_main_title03.setOnClickListener(onClick);
        shang_cheng_main_title04.setOnClickListener(onClick);

        list = new ArrayList<Fragment>();

        // This order fixes page positions 0 to 3, which the title buttons, setButTitle and
        // onActivityResult rely on.
        list.add(ShangChengActivity.newInstance());
        list.add(AllCategories.newInstance());
        list.add(ShoppingCart.newInstance());
        list.add(shopping_myorder.newInstance());
        viewPager = (ViewPager) findViewById(R.id.shang_cheng_main_viewpager);
        manager = getSupportFragmentManager();
        FragmentAdapter adaper = new FragmentAdapter(manager, list);
        viewPager.setAdapter(adaper);
        viewPager.setOnPageChangeListener(new TestPagerListener());
        // Page 0 needs no call because the pager starts there; another index changes the current
        // item, which fires onPageSelected and recolors the buttons.
        if (index != 0) {
            viewPager.setCurrentItem(index);
        }
    }

    // 按钮点击事件
    class ButOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Back runs the same path as the system back key, the collect button opens
            // CollectActivity with the slide-in animation used for the category list, and the four
            // title buttons jump to pages 0 to 3.
            switch (v.getId()) {

                case R.id.main_middle_returnBut:
                    onBackPressed();
                    break;

                case R.id.shangcheng_main_collect:
                    Intent intent = new Intent(ShangChengMain.this,
                            CollectActivity.class);
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_sotpt);
                    break;


                case R.id.shang_cheng_main_title01:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.shang_cheng_main_title02:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.shang_cheng_main_title03:
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.shang_cheng_main_title04:
                    viewPager.setCurrentItem(3);
                    break;

                default:
                    break;
            }
        }

    }

    class TestPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Only the settled page matters, so the scroll callbacks are left empty.
            setButTitle(arg0);
        }

    }

    // 选中更改按钮色彩事件控制
    private void setButTitle(int position) {
        // Each case gives the selected button a button_01 background with button_07 text and
        // resets the other three to exit01 with button_01 text; positions outside 0 to 3 change
        // nothing. Position 2, for example, highlights only title03.
        switch (position) {
            case 0:

                shang_cheng_main_title01.setBackgroundResource(R.color.button_01);
                shang_cheng_main_title01.setTextColor(getResources().getColor(
                        R.color.button_07));

                shang_cheng_main_title02.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title02.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title03.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title03.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title04.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title04.setTextColor(getResources().getColor(
                        R.color.button_01));

                break;

            case 1:

                shang_cheng_main_title01.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title01.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title02.setBackgroundResource(R.color.button_01);
                shang_cheng_main_title02.setTextColor(getResources().getColor(
                        R.color.button_07));

                shang_cheng_main_title03.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title03.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title04.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title04.setTextColor(getResources().getColor(
                        R.color.button_01));

                break;

            case 2:

                shang_cheng_main_title01.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title01.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title02.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title02.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title03.setBackgroundResource(R.color.button_01);
                shang_cheng_main_title03.setTextColor(getResources().getColor(
                        R.color.button_07));

                shang_cheng_main_title04.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title04.setTextColor(getResources().getColor(
                        R.color.button_01));


                break;

            case 3:

                shang_cheng_main_title01.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title01.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title02.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title02.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title03.setBackgroundResource(R.color.exit01);
                shang_cheng_main_title03.setTextColor(getResources().getColor(
                        R.color.button_01));

                shang_cheng_main_title04.setBackgroundResource(R.color.button_01);
                shang_cheng_main_title04.setTextColor(getResources().getColor(
                        R.color.button_07));

                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 友盟——·Activity+Fragment统计
        MobclickAgent.onPageStart("OpenShangChengMain");
        // onResume and onPause both use the name "OpenShangChengMain", so the page's time is
        // counted between them.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onPageStart in onResume with the same name.
        MobclickAgent.onPageEnd("OpenShangChengMain");
        MobclickAgent.onPause(this);
    }

    // 返回事件
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super so it applies to this activity's closing animation.
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }

    // 接收需要跳转页面的返回事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from any child started for a result switches to page 2; other codes,
        // including a plain back press that yields RESULT_CANCELED (0), leave the page unchanged.
        if (resultCode == 1) {
            System.out.println("开始返回跳转");
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_CONTACTS_REQUEST_CODE:

                // Acts only if the first requested permission was granted; an empty result array,
                // which the platform delivers when the request is interrupted, is ignored, and the
                // fixed number and request code are then passed to UserUtils.setActionByPhone.
                if (grantResults.length > 0 && ( grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    UserUtils.setActionByPhone(ShangChengMain.this, phoneNumber,requestCode);
                }
                break;

            default:
                break;
        }
    }
}
