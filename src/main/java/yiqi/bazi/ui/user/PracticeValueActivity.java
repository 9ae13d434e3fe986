/*
 * Shows the signed-in user's practice profile: avatar, name and level read from local preferences,
 * a paging gallery of privilege cards loaded from the server, and three tabs that swap
 * TaskFragmet01 instances in a fixed container. getData builds the request parameters and starts
 * PracticeListRun on a new thread. The worker hands the raw reply to handler, which runs
 * taskParseData on the main thread to fill privilegeListv and rebuild the gallery through
 * setImageViewLayoutParams. Tab switching keeps one fragment per tab and hides or shows them, with
 * mContent naming the visible one. An EventBus event with tag 9 triggers a fresh request, and
 * child fragments toggle the progress indicator through onFragmentInteraction.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.widgets.ZoomOutPageTransformer;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class PracticeValueActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener
{
    private ImageView activity_return01;// 返回
    private CircleImageView user_icon;// 用户头像
    private TextView user_name;// 用户名称
    private TextView user_grade;// 当前等级
    private TextView user_gradeName;// 当前等级名称
    private TextView take_item01;
    private TextView take_item02;
    private TextView take_item03;

    private View take_view01;
    private View take_view02;
    private View take_view03;
    private ViewPager pvivilege_viewPger;// 特权列表

    private FragmentAdapter fAdapter;
    private FragmentManager manager;
    /**
     * Selected tab index, 0 to 2. It starts at 0 to match the first tab, which initContent shows.
     */
    private int mPosition = 0;
    /**
     * The tab fragment currently shown in main_content. switchContent hides it before showing
     * another, so it must already be set, as initContent does, before any tab tap.
     */
    private Fragment mContent;
    /**
     * One lazily built fragment per tab, created on first selection and then reused, so each tab
     * keeps its state while hidden.
     */
    Fragment fragment01;
    Fragment fragment02;
    Fragment fragment03;

    private List<Fragment> fList = null;
    private List<Privilege> privilegeListv = new ArrayList<Privilege>();
    /**
     * Zero-based level index derived from the stored level name. It is displayed as position + 1
     * and also used as the gallery's starting page.
     */
    private int position;// 特权位置

    private String practiceLevel = "童生";// 修行级别

    /**
     * Opens the screen only for a logged-in user; otherwise it starts the quick login/register
     * screen, passing false.
     */
    public static void start(Context context)
    {
        if (UserUtils.isLanded(context))
        {
            context.startActivity(new Intent(context, PracticeValueActivity.class));

        } else
        {
            QuickLoginRegActivity.start(context, false);
        }
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState)
    {
        MobclickAgent.onEvent(this, "PracticeValue_Open");// 统计
        setContentView(R.layout.activity_practice_value);
        setTitleVisibility(View.GONE);
        // Registered here and unregistered in onDestroy, so onEvent can request fresh data for as
        // long as the activity exists.
        EventBus.getDefault().register(this);

        viewInfo();
        initContent();
        // getData only starts a background request and shows the progress indicator; taskParseData
        // hides the indicator again once the reply is handled.
        getData(); // 获取服务器数据
        setProgressVisibility(View.GONE);
    }

    private void viewInfo()
    {
        activity_return01 = (ImageView) findViewById(R.id.yushi_return);
        user_icon = (CircleImageView) ViewUtls.find(this, R.id.user_icon);// 用户头像
        user_name = (TextView) ViewUtls.find(this, R.id.user_name);// 用户名称
        user_grade = (TextView) ViewUtls.find(this, R.id.user_grade);// 当前等级
        user_gradeName = (TextView) ViewUtls.find(this, R.id.user_gradeName);// 当前等级名称

        take_item01 = (TextView) findViewById(R.id.take_item01);
        take_item02 = (TextView) findViewById(R.id.take_item02);
        take_item03 = (TextView) findViewById(R.id.take_item03);

        take_view01 = findViewById(R.id.take_view01);
        take_view02 = findViewById(R.id.take_view02);
        take_view03 = findViewById(R.id.take_view03);

        pvivilege_viewPger = (ViewPager) findViewById(R.id.pvivilege_viewPger);

        // The avatar, level name and practice value come from local storage rather than the server
        // reply, so the header shows whatever was last saved there.
        SharedPreferences share = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        practiceLevel = share.getString("PracticeLevel", "");
        String avatar = share.getString("Appavatar", "");

        int practice = UserUtils.getPractice(this);

        // An avatar value that is already an absolute http or https URL is loaded as is. Any other
        // value is treated as a file name and appended to a fixed image base path.
        if (avatar.startsWith("http://") || avatar.startsWith("https://"))
        {
            ImageLoader.getInstance().displayImage(avatar, user_icon);// 用户头像

        } else
        {
            ImageLoader.getInstance().displayImage("http://wap.app.example/images/user/" + avatar, user_icon);// 用户头像
        }

        position = UserUtils.getPracticeLevelByNumber(practiceLevel, practiceLevel);
        user_name.setText(UserUtils.getUserName(this));// 用户名称
        // The level index is zero-based, so an index of 0 displays as 1 here and as lv1 in the
        // label below.
        user_grade.setText("" + (position + 1));// 当前等级
        user_gradeName.setText("lv" + (position + 1) + "  " + practiceLevel + "  当前修行值：" + practice);// 当前等级名称

        activity_return01.setOnClickListener(this);
        take_item01.setOnClickListener(this);
        take_item02.setOnClickListener(this);
        take_item03.setOnClickListener(this);
    }

    private void initContent()
    {
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment tagged fragment01 is reused, for example one the FragmentManager
        // restored after recreation, so a second copy is not added.
        if (fragment01 == null)
        {
            fragment01 = fm.findFragmentByTag("fragment01");
        }
        if (fragment01 == null)
        {
            fragment01 = TaskFragmet01.newInstance(0);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Tab fragments restored after a recreation are hidden, so only the first tab shows.
        for (Fragment f : fm.getFragments())
        {
            if (f != fragment01 && f.getId() == R.id.main_content) transaction.hide(f);
        }
        if (fragment01.isAdded())
        {
            transaction.show(fragment01);
        } else
        {
            transaction.add(R.id.main_content, fragment01, "fragment01").show(fragment01);
        }
        mContent = fragment01;
        transaction.commit();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.yushi_return:
                onBackPressed();
                break;
            case R.id.take_item01:
                // A tap on the current tab is ignored. Otherwise mPosition is updated and
                // setPageIcon restyles the tabs and swaps the fragment.
                if (mPosition != 0)
                {
                    mPosition = 0;
                    setPageIcon(0);
                }
                break;
            case R.id.take_item02:
                if (mPosition != 1)
                {
                    mPosition = 1;
                    setPageIcon(1);
                }
                break;
            case R.id.take_item03:
                if (mPosition != 2)
                {
                    mPosition = 2;
                    setPageIcon(2);
                }
                break;
        }
    }

    /**
     * 设置页面相关图标(被选中的显示对应的图标)
     */
    private void setPageIcon(int index)
    {
        // Besides restyling the tabs (selected label in text10, others in list_item13, only the
        // selected indicator visible), each case creates its tab's fragment on first use with the
        // tab's index and passes it to switchContent. An index outside 0 to 2 does nothing.
        switch (index)
        {
            case 0:
                take_view01.setVisibility(View.VISIBLE);
                take_view02.setVisibility(View.GONE);
                take_view03.setVisibility(View.GONE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.text10));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.list_item13));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.list_item13));

                if (fragment01 == null)
                {
                    fragment01 = TaskFragmet01.newInstance(index);
                }
                switchContent(fragment01);
                break;

            case 1:
                take_view01.setVisibility(View.GONE);
                take_view02.setVisibility(View.VISIBLE);
                take_view03.setVisibility(View.GONE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.list_item13));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.text10));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.list_item13));

                if (fragment02 == null)
                {
                    fragment02 = TaskFragmet01.newInstance(index);
                }
                switchContent(fragment02);
                break;

            case 2:
                take_view01.setVisibility(View.GONE);
                take_view02.setVisibility(View.GONE);
                take_view03.setVisibility(View.VISIBLE);

                take_item01.setTextColor(ContextCompat.getColor(this, R.color.list_item13));
                take_item02.setTextColor(ContextCompat.getColor(this, R.color.list_item13));
                take_item03.setTextColor(ContextCompat.getColor(this, R.color.text10));

                if (fragment03 == null)
                {
                    fragment03 = TaskFragmet01.newInstance(index);
                }
                switchContent(fragment03);
                break;

            default:
                break;
        }
    }

    /**
     * Hides the visible fragment and either adds the target to main_content on first use or shows
     * it, then records it in mContent; a target that is already shown is left alone. Fragments
     * added here get no tag, so only fragment01 can be found by tag.
     */
    public void switchContent(Fragment to)
    {
        if (mContent != to)
        {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded())
            {
                transaction.hide(mContent).add(R.id.main_content, to).commit();
            } else
            {
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
    }

    /**
     * 描 述：请求修行级别
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The handler is built with the no-argument constructor while the activity's fields
            // are set up on the main thread, so messages sent from the worker thread are handled
            // there. Only what == 1, carrying the reply under the key result, is acted on.
            switch (msg.what)
            {
                case 1:
                    String resultStr = msg.getData().getString("result");
                    taskParseData(resultStr);
                    break;
            }
        }
    };

    /**
     * 描 述：请求修行级别
     */
    public void getData()
    {
        // Without a network connection no request is made, and the user is prompted to turn on the
        // network instead.
        if (CheckNet.isNetworkConnected(this))
        {
            setProgressVisibility(View.VISIBLE);

            // Parameters from the shared web-server data identify the member, device, version,
            // market and FR, plus source set to "1".
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(this)));// 会员ID
            params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(this)));// 设备ID
            params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(this)));// 版本
            params.add(new BasicNameValuePair("market", SharedWebServerData.getMarket(this)));// 渠道
            params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(this)));// FR
            params.add(new BasicNameValuePair("source", "1"));

            // The runnable's body runs once, so each getData call makes exactly one request.
            PracticeListRun com = new PracticeListRun(params);
            new Thread(com).start();

        } else
        {
            CheckNet.showOpenNetwork(this);
        }
    }

    class PracticeListRun implements Runnable
    {
        private List<NameValuePair> params;

        PracticeListRun(List<NameValuePair> params)
        {
            this.params = params;
        }

        @Override
        public void run()
        {
            // 获取服务器数据
            String resultStr = SharedWebServerData.GetIosWebData("Privilege_201910", params);

            // The request runs on this worker thread. The reply, which may be null, is packed into
            // a message so that taskParseData runs on the handler's thread rather than here.
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", resultStr);
            msg.setData(b);
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * 描 述：数据解析
     */
    protected void taskParseData(String resultStr)
    {
        // A null reply skips parsing: the progress indicator is hidden and the current privilege
        // list stays as it was.
        if (resultStr == null)
        {
            setProgressVisibility(View.GONE);
            return;
        }
        try
        {
            System.out.println(resultStr);
            // The old privileges are cleared before parsing, so a refetch replaces the list rather
            // than appending to it; if parsing then fails, the list stays empty.
            if (privilegeListv.size() > 0)
            {
                privilegeListv.removeAll(privilegeListv);
            }

            // 解析服务器JSON数据
            String dataJSON = SharedWebServerData.splitXMLToJSon(resultStr);
            // The reply is first converted by splitXMLToJSon and then parsed as an object. Any
            // failure lands in the catch block, and the finally block still hides the progress
            // indicator.
            JSONObject jsObj = new JSONObject(dataJSON);

            // 修行级别
            practiceLevel = jsObj.optString("practiceLevel2");

            // Gson maps the List array into Privilege objects. A missing or empty array leaves the
            // list empty and the gallery unchanged.
            JSONArray jsonArray = jsObj.optJSONArray("List");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Privilege>>()
                {
                }.getType();
                List<Privilege> privilegeList = gson.fromJson(jsonArray.toString(), type);
                if (privilegeList != null)
                {
                    privilegeListv.addAll(privilegeList);
                    setImageViewLayoutParams(); // 设置参数
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        } finally
        {
            /** 隐藏加载对话框 */
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 描述：设置相关参数
     */
    private void setImageViewLayoutParams()
    {
        // Each call builds a new adapter with one PracticeValueTopFragemt per privilege, passing
        // its list index, and sets that adapter on the pager.
        fList = new ArrayList<Fragment>();
        for (int i = 0; i < privilegeListv.size(); i++)
        {
            Privilege privilege = privilegeListv.get(i);
            Fragment fragment = PracticeValueTopFragemt.newInstance(privilege, i);
            fList.add(fragment);
        }

        manager = getSupportFragmentManager();
        fAdapter = new FragmentAdapter(manager, fList);
        pvivilege_viewPger.setAdapter(fAdapter);
        // With a limit of 6, up to six pages on each side of the current one stay created, so
        // neighbouring cards stay built while the user swipes.
        pvivilege_viewPger.setOffscreenPageLimit(6);// 保留界面
        // Starts on the card at the user's level index; for example, an index of 2 opens the third
        // privilege.
        pvivilege_viewPger.setCurrentItem(position);
        pvivilege_viewPger.addOnPageChangeListener(new TestPagerListener());
        pvivilege_viewPger.setPageMargin(6);// 页面的边距
        pvivilege_viewPger.setPageTransformer(true, new ZoomOutPageTransformer());
        // Touches on the outer gallery layout are passed to the pager, so a swipe that starts in
        // the area around the visible card still pages it.
        findViewById(R.id.ll_gallery_outer).setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return pvivilege_viewPger.dispatchTouchEvent(event);
            }
        });
    }

    class TestPagerListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri)
    {
        // Two fixed URIs from child fragments show or hide the progress indicator; any other URI
        // is ignored.
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress"))
        {
            setProgressVisibility(View.VISIBLE);

        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress"))
        {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("PracticeValue_Open");// 统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("PracticeValue_Open");// 统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The transition is set right after super.onBackPressed so that closing uses these slide
        // animations instead of the default ones.
        this.overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventMessage event)
    {
        // Only events with tag 9 trigger a reload through getData; all other tags are ignored.
        if (event.getTag() == 9)
        {
            getData();
        }
    }
}
