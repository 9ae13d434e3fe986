/*
 * Shows one ZeJiFragment page per event name in allevent inside a ViewPager, with a grid and a
 * horizontal RecyclerView as pickers. A click in either posts message 0 to the main-thread
 * handler, which switches the page and logs an analytics event for that index. Setup runs in two
 * steps: setUpViewAndData starts an optional background request and schedules message 1, which
 * builds the views. The request result comes back as message 2 and is parsed into the user's
 * stored practice data.
 */
package yiqi.bazi.ui.zeji;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.ZeJiAdapter;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.MyGridView;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ZeJi extends BaseActivity {

    private ViewPager viewPager;
    private FragmentManager manager;
    /**
     * Event names in page order; each index here is the same index in the grid, the RecyclerView,
     * the page list and the analytics id array.
     */
    String[] allevent = {"嫁娶", "动土", "开市", "交易", "祭祀", "移徙", "安床", "修造", "上梁", "破土", "纳财", "祈福", "赴任", "出行", "栽种"};
    /**
     * Analytics event ids, looked up by page index in message 0.
     */
    String[] MobclickAgentZiJeItems = {"Zeji_item01", "Zeji_item02", "Zeji_item03", "Zeji_item04", "Zeji_item05", "Zeji_item06", "Zeji_item07", "Zeji_item08", "Zeji_item09", "Zeji_item10",
            "Zeji_item11", "Zeji_item12", "Zeji_item13", "Zeji_item14", "Zeji_item15", "Zeji_item16"};

    private HorizontalScrollView galleryScroll;
    private MyGridView gridview;
    private ZeJiAdapter adapter;
    private ImageView back;
    private List<Fragment> list = null;

    /**
     * Set before the background request starts and cleared after its one pass or on back press;
     * the worker thread reads it to decide whether to run.
     */
    private boolean GrowUpIs = false;
    private RecyclerView rv;

    /**
     * Created on the activity's thread, so messages sent from the worker thread are handled on the
     * main thread where views may be touched. what 0 selects page arg1, what 1 builds the views,
     * what 2 parses the request result stored under "result".
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    viewPager.setCurrentItem(msg.arg1);
                    MobclickAgent.onEvent(ZeJi.this, MobclickAgentZiJeItems[msg.arg1]);
                    break;
                case 1:
                    viewInfo();
                    break;
                case 2:
                    Bundle datas = msg.getData();
                    String results = datas.getString("result");
                    growUpParse(results);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.zeji);
        MobclickAgent.onEvent(this, "Open_ZeJi");
        setTitleContent("择吉日", 8, 8);
        GrowUpAction();
        // View setup runs from the handler about 50 ms later rather than directly here.
        handler.sendEmptyMessageDelayed(1, 50);
    }

    protected void viewInfo() {
        galleryScroll = (HorizontalScrollView) findViewById(R.id.galleryScroll);
        gridview = (MyGridView) findViewById(R.id.zeji_gridview);
        rv = findViewById(R.id.rv);
        adapter = new ZeJiAdapter(this, allevent);
        gridview.setAdapter(adapter);
        list = new ArrayList<Fragment>();
        // One fragment per event, built before the pager adapter is set because MyAdapter reads
        // this list.
        for (int i = 0; i < allevent.length; i++) {
            Fragment newInstance = ZeJiFragment.newInstance(allevent[i]);
            list.add(newInstance);
        }
        viewPager = (ViewPager) findViewById(R.id.zeji_viewPager);
        manager = getSupportFragmentManager();
        MyAdapter adapter = new MyAdapter(manager);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new TestPagerListener());
        gridview.setOnItemClickListener(new GridItemOnclick());
        back = findViewById(R.id.activity_return01);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initAdapter();
        setProgressVisibility(View.GONE);
    }

    /**
     * Converts dp to pixels with the screen density; at density 3.0, 20 dp gives 60 px, truncated
     * to int.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    ChooseAdapter mAdapter = null;

    private void initAdapter() {
        List<String> mData = Arrays.asList(allevent);
        mAdapter = new ChooseAdapter(R.layout.zeji_grive_item, mData);
        // Each item takes a quarter of rv's width minus 20 dp margins on both sides.
        rv.setLayoutManager(new HorizontalLayoutManager(this, rv, 4, dp2px(this, 20)));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight first, then switches the page through message 0, the same
                // way the grid does.
                mAdapter.setSelected(position);
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 成长通信
     */
    private void GrowUpAction() {
        // Without a connection no request is made and no message 2 arrives.
        if (CheckNet.isNetworkConnected(ZeJi.this)) {//判断是否有网络
            GrowUpIs = true;
            GrowUpActionRun run = new GrowUpActionRun();
            new Thread(run).start();
        }
    }

    /**
     * 成长通信
     */
    class GrowUpActionRun implements Runnable {
        @Override
        public void run() {
            // The body runs at most once per start because it clears the flag at the end; a flag
            // already cleared by onBackPressed keeps the loop from running.
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(ZeJi.this, "吉日查询", "", "");
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 2;
                // The result is handed to the main thread rather than parsed here.
                handler.sendMessage(msg);
                GrowUpIs = false;
            }
        }
    }

    /**
     * 成长通信
     */
    private void growUpParse(String results) {
        try {
            String json = SharedWebServerData.splitXMLToJSon(results);
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 for a missing key, so only an explicit Status of 1 stores the
            // practice points, levels and upgrade flag.
            int Status = jsonObject.optInt("Status");//返回码
            if (Status == 1) {
                int UserPractice = jsonObject.optInt("UserPractice");//积分
                String PracticeLevel = jsonObject.optString("PracticeLevel");//等级
                String PracticeLevel2 = jsonObject.optString("PracticeLevel2");
                boolean IsUpgrade = jsonObject.optBoolean("IsUpgrade");//是否升级
                UserUtils.setPractice(ZeJi.this, UserPractice, PracticeLevel, PracticeLevel2, IsUpgrade, "Zeji");
            }
        } catch (Exception e) {
            // Any parse failure is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_ZeJi");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_ZeJi");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1: a grant rebuilds the views through message 1; a denial or an empty
        // result shows a toast and leaves the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.sendEmptyMessageDelayed(1, 50);
            } else {
                Toast.makeText(ZeJi.this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on Android 11 and later, where the all-files access check exists; there the same
        // grant-or-leave choice is made from isExternalStorageManager.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                handler.sendEmptyMessageDelayed(1, 50);
            } else {
                Toast.makeText(ZeJi.this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the background loop from making another pass.
        GrowUpIs = false;
        SharedPreferences pref = getSharedPreferences("zeji_rili", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // commit writes synchronously, so the cleared value is stored before the activity
        // finishes.
        edit.putString("rili", "").commit();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
        System.gc();
    }

    /**
     * Grid picker: highlights the tapped cell and switches pages through message 0.
     */
    class GridItemOnclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            adapter.setSeclection(i);
            adapter.notifyDataSetChanged();
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.arg1 = i;
            handler.sendMessage(msg);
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
            // Pages 0 to 3 reset the scroll to the start; later pages scroll by 70 dp per page
            // past 3, so page 5 scrolls 140 dp.
            if (arg0 > 3) {
                galleryScroll.scrollTo(UnitConverterUtils.dip2px(ZeJi.this, (arg0 - 3) * 70), 0);
            } else {
                galleryScroll.scrollTo(0, 0);
            }
            // Keeps the grid highlight in step with swiping, not only with clicks.
            adapter.setSeclection(arg0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves the prebuilt fragments from list, so list must be filled before this adapter is
     * attached.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
