/*
 * Shows a user's daily fortune as a horizontal strip of day tabs above a container that holds one
 * YunShiDayItemFragment per day. getTodayLuckByDevice starts a worker thread that calls the
 * GetDayLuckByMemberCard web service. The SoapObject reply goes through myHandler to parseData,
 * which fills myDayList, the score arrays and Name, then rebuilds the day fragments through
 * setContentFragment. Tapping a tab swaps the visible day fragment only when that day is unlocked;
 * otherwise a dialog offers the monthly card screen. onResume reloads when Constants.upMainYunShi
 * is set, or after the card payment event has set paymentSuccessful.
 */
package yiqi.bazi.ui.yunshi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvirio.bazi.monthlycardlibrary.ui.MonthlyCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.ksoap2.serialization.SoapObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.RyDaySelectAdapter;
import yiqi.bazi.base.BaseFragment;
import yiqi.bazi.ben.DayBen;
import yiqi.bazi.ben.Family;

import selnovio.com.mylibrary.ben.UserData;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.HttpUtilBySofeIOS;
import selnovio.com.mylibrary.webservice.WebServiceData;

/*
* 运势
* */
public class LuckDayFragment extends BaseFragment {
    public static String DailyLuckUrl;
    public static String shareText = "XX的今日运势XX分，吉祥色黑色，幸运数是4，转运方位正北东北，一起看看吧~";
    public static String shareTitle = "XX的今日运势";
    @BindView(R.id.day_recyclerView)
    RecyclerView day_recyclerView;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.user_recyclerview)
    RecyclerView userRecyclerview;
    @BindView(R.id.user_list_bottom_layout)
    LinearLayout userListBottomLayout;
    @BindView(R.id.user_list_layout)
    LinearLayout userListLayout;
    /**
     * The same list instance is handed to mDayAdapter in setDayRecyClerView, so parseData clears
     * and refills it in place and then notifies the adapter; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<DayBen> myDayList = new ArrayList<>();
    private RyDaySelectAdapter mDayAdapter;
    private DisplayImageOptions options;//获取图片工具
    /**
     * Holds one content fragment per entry of myDayList at the same index, so onPosition indexes
     * both lists.
     */
    private List<YunShiDayItemFragment> fragmentList = new ArrayList<>();
    /**
     * The fragment currently visible in main_content; switchContent hides it before showing the
     * next one.
     */
    private Fragment mContent;
    /**
     * Index of the selected day tab; parseData resets it to 0 on each load, and it also forms the
     * fragment tag "fragment" + index.
     */
    private int onPosition;


    /**
     * Sent as the "userString" request parameter; read from the arguments in onCreate and replaced
     * from UserUtils in onResume.
     */
    private String userString;
    /**
     * Loop flag for TodayLuckByDeviceRun: set true before the thread starts, and set false by the
     * worker after one request.
     */
    private boolean isRun;
    private String rizhu = "";

    private int delType;
    private UserData mUserData;
    private Family mFamily = null;  //家庭成员

    /**
     * Set by onEvent and consumed, then reset, by onResume.
     */
    private boolean paymentSuccessful;//月功德卡支付成功

    /**
     * User name from the last reply, passed into every day fragment; parseData sets it before
     * calling setContentFragment, which needs it.
     */
    private String Name;
    /**
     * scores and dayNames are parallel arrays built from ScoreList: they have the same length, and
     * entry i of each comes from the same item.
     */
    private int[] scores = null;
    private String[] dayNames = null;

    /**
     * Stores param1 under "userString" in the arguments Bundle, which onCreate reads back;
     * onCreate dereferences getArguments(), so the fragment needs a Bundle such as the one built
     * here.
     */
    public static LuckDayFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("userString", param1);
        LuckDayFragment fragment = new LuckDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userString = getArguments().getString("userString");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_luck_day;
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initView() {
        // No request is made here; data is loaded from onResume when one of its flags is set.
        setDayRecyClerView();

    }

    /*
     * 设置内容Fragment
     * */
    private void setContentFragment() {
        // Removes the previous day fragments in one transaction before a new set is built, so a
        // reload doesn't leave old days stacked in main_content.
        if (!fragmentList.isEmpty()) {
            FragmentTransaction mRemove = getFragmentManager().beginTransaction();
            for (YunShiDayItemFragment oldFragment : fragmentList) {
                if (oldFragment.isAdded()) {
                    mRemove.remove(oldFragment);
                }
            }
            mRemove.commit();
        }
        fragmentList.clear();
        main_content.removeAllViews();
        // Example: three items in DayLuckList give fragments at indexes 0, 1 and 2, each built
        // from its DayBen, its index and Name.
        for (int i = 0; i < myDayList.size(); i++) {
            YunShiDayItemFragment yunShiDayItemFragment = YunShiDayItemFragment.newInstance(myDayList.get(i), i, Name);
            fragmentList.add(yunShiDayItemFragment);
        }
        myDayList.get(0).getDailyLuckSingleResult();
        // Needs at least one day: with an empty list, get(0) throws IndexOutOfBoundsException,
        // which parseData's catch absorbs. The first day is shown whatever its lock flag is.
        initContent(fragmentList.get(0));
    }

    //    加载内容Fragment
    private void initContent(Fragment mContent) {
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        // parseData has just reset onPosition to 0, so the first fragment gets the tag
        // "fragment0", the same tag switchContent would use for index 0.
        mTransaction.add(R.id.main_content, mContent, "fragment" + onPosition).show(mContent);
        this.mContent = mContent;  // 仅仅是赋值
        mTransaction.commit();
    }

    //  切换内容Fragment
    public void switchContent(Fragment to, String tag) {
        // Needs mContent already set by initContent, because hide(mContent) needs a current
        // fragment. A fragment is added only the first time it is shown; later it is shown and
        // hidden, so its view is kept rather than rebuilt.
        if (mContent != to) {
            FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
            // 判断fragment状态，没有执行过createView则添加到制定布局ID
            if (!to.isAdded()) {
                // 隐藏当前的fragment add下一个到Activity中
                mTransaction.hide(mContent).add(R.id.main_content, to, tag).commit();
            } else {
                // 隐藏当前的fragment show下一个到Activity中
                mTransaction.hide(mContent).show(to).commit();
            }
            mContent = to;  // 仅仅是赋值
        }
    }

    private StaggeredGridLayoutManager mManager;

    /*
     * 设置日顶部列表
     * */
    private void setDayRecyClerView() {
        // 第一个参数是spanCount，行数，第二个是orientation，方向
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        // 将LayoutManager设置给RecyclerView
        day_recyclerView.setLayoutManager(mManager);
        mDayAdapter = new RyDaySelectAdapter(getActivity(), myDayList);
        mDayAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int date) {

                // Tapping the already selected tab does nothing. A tab is selectable only when
                // IsUnLocked is exactly "true"; for example, tapping index 2 with "false" leaves
                // onPosition and the visible fragment unchanged and opens the card dialog.
                if (onPosition != position) {
                    if ("true".equals(myDayList.get(position).getIsUnLocked())) {
                        onPosition = position;
                        // setItem marks the new selection, and notifyDataSetChanged redraws every
                        // tab so the old highlight clears.
                        mDayAdapter.setItem(onPosition);
                        mDayAdapter.notifyDataSetChanged();
                        YunShiDayItemFragment toFragment = fragmentList.get(onPosition);
                        switchContent(toFragment, "fragment" + onPosition);
                    } else {
                        showMemberCardOpenDialog();
                    }
                }
            }
        });

        day_recyclerView.setAdapter(mDayAdapter);
        day_recyclerView.setItemAnimator(new DefaultItemAnimator());


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    //弹出功德卡窗口
    private void showMemberCardOpenDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.car_order_dialog);
        View inflate = getLayoutInflater().inflate(R.layout.yun_shi_prompt_dialog, null);
        ImageView close_icon = inflate.findViewById(R.id.close_icon);
        Button determineBut = inflate.findViewById(R.id.determine_but);
        Button cancelBut = inflate.findViewById(R.id.cancel_but);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialog.show();
        // The confirm button opens the card screen with open_pay 1, the cancel button with 0, and
        // the close icon only dismisses.
        determineBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openMemberCard(1);
            }
        });
        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openMemberCard(0);
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开月功德卡
     */
    private void openMemberCard(int openPay) {
        Intent intent = new Intent(getActivity(), MonthlyCardActivity.class);
        intent.putExtra("open_pay", openPay);
        getActivity().startActivity(intent);
        // The slide animation is applied right after startActivity, so it affects this transition.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Subscribe
    public void onEvent(String event) {
        // Any other string event is ignored. The reload waits for onResume, so it happens when
        // this fragment is back in front.
        if ("com.talvirio.bazi.monthlycardlibrary.pay_member_card".equals(event)) {
            System.out.println("支付成功");
            paymentSuccessful = true;
        }
    }

    /*
     * 得到当日运势信息
     * */
    private void getTodayLuckByDevice() {
        // Without a network only a toast is shown, and no request or thread is started.
        boolean networkConnected = CheckNet.isNetworkConnected(getActivity());
        if (networkConnected) {
            // WebServiceData.getMap supplies the base request parameters, and userString is added
            // on top of them.
            Map<String, Object> map = WebServiceData.getMap(getActivity());
            map.put("userString", userString);

            //开启线程
            isRun = true;
            TodayLuckByDeviceRun todayLuckByDeviceRun = new TodayLuckByDeviceRun(map);
            new Thread(todayLuckByDeviceRun).start();
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    class TodayLuckByDeviceRun implements Runnable {
        Map<String, Object> params;

        TodayLuckByDeviceRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            // The body runs once, because isRun is set false at the end of the first pass. The raw
            // reply goes to the main side as message 1.
            while (isRun) {
                SoapObject dailyLuck = HttpUtilBySofeIOS.GetData("GetDayLuckByMemberCard", params);
                Message msg = myHandler.obtainMessage();
                msg.obj = dailyLuck;
                msg.

                        what = 1;

                myHandler.

                        sendMessage(msg);

                isRun = false;
            }
        }
    }

    ;

    /**
     * Created without a Looper argument, the Handler binds to the looper of the thread that
     * constructs the fragment, so handleMessage and parseData run there rather than on the worker
     * thread.
     */
    Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {

            // Only what == 1 is handled; other messages are dropped.
            switch (msg.what) {
                case 1:
                    SoapObject dailyLuckResult = (SoapObject) msg.obj;
                    //解析数据
                    parseData(dailyLuckResult);
                    break;
            }

        }

        ;
    };


    //解析数据
    private void parseData(SoapObject myObj) {
        // Any exception, such as a failed cast or number parse, stops parsing at that point and
        // leaves fields set earlier already updated. The wishing tree event is posted first, so it
        // goes out even when parsing fails.
        try {
            //通知刷新许愿树任务列表
            EventBus.getDefault().
                            post("yiqi.bazi.UP_Wishing_Tree_TaskList");

            //用户名称

            Name = myObj.getProperty("Name").

                    toString();
            //八字命局
            String BaZiString = myObj.getProperty("BaZiString").

                    toString();
            //用户日主
            rizhu = myObj.getProperty("RiZhu").

                    toString();
            //是否解锁
            String IsUnLocked = myObj.getProperty("IsUnLocked").

                    toString();
            //评分列表
            SoapObject ScoreLists = (SoapObject) myObj.getProperty("ScoreList");
            scores = null;
            dayNames = null;
            // The arrays are sized by the ScoreList item count; for example, 7 items give two
            // arrays of length 7.
            scores = new int[ScoreLists.getPropertyCount()];
            dayNames = new String[ScoreLists.getPropertyCount()];

            for (int i = 0; i < ScoreLists.getPropertyCount(); i++) {
                SoapObject nScoreList = (SoapObject) ScoreLists.getProperty(i);
                String Name = nScoreList.getProperty("Name").toString();
                String Name3 = nScoreList.getProperty("Name2").toString();
                String Scores = nScoreList.getProperty("Score").toString();
                // Score must be a plain integer string: "85" gives 85, and anything else throws
                // NumberFormatException and ends parsing.
                scores[i] = Integer.parseInt(Scores);
                dayNames[i] = Name3;
            }
            //得到日运势信息
            SoapObject DayLuckList = (SoapObject) myObj.getProperty("DayLuckList");
            myDayList.clear();
            for (int i = 0; i < DayLuckList.getPropertyCount(); i++) {
                SoapObject dailyLuck = (SoapObject) DayLuckList.getProperty(i);
                DayBen dayBen = new DayBen();
                dayBen.setDailyLuckSingleResult(dailyLuck);
                // IsUnLocked is kept as the raw string that onItemClick compares with "true".
                dayBen.setIsUnLocked(dailyLuck.getProperty("IsUnLocked").toString());
                dayBen.setTitle(dailyLuck.getProperty("Title").toString());
                myDayList.add(dayBen);
            }
            // The selection is reset to the first tab before the fragments are rebuilt, so the tab
            // highlight and the first content fragment match.
            onPosition = 0;
            mDayAdapter.setItem(0);
            mDayAdapter.notifyDataSetChanged();
            //设置内容
            setContentFragment();

            //每日运势链接
            YunShiActivity.DailyLuckUrl = (myObj.getProperty("DailyLuckUrl").toString());
            //修行值，等级，等级代号，是否升级
            String practice = myObj.getProperty("UserPractice").toString();
            String level = myObj.getProperty("PracticeLevel").toString();
            String levelCode = myObj.getProperty("PracticeLevel2").toString();
            String isUpgrade = myObj.getProperty("IsUpgrade").toString();
            // UserPractice must parse as an int. Boolean.parseBoolean gives true only for "true"
            // in any letter case, and false for everything else.
            int intPractice = Integer.parseInt(practice);
            boolean bo = Boolean.parseBoolean(isUpgrade);
            //保存升级数据
            UserUtils.setPractice(getActivity(), intPractice, level, levelCode, bo, "ToDayYunShiFragment");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before its reload, so each time a flag is set it triggers one
        // request.
        if (Constants.upMainYunShi) {
            Constants.upMainYunShi = false;
            userString = UserUtils.getUserstring(getActivity());
            getTodayLuckByDevice();
        }
        if (paymentSuccessful) {
            paymentSuccessful = false;
            getTodayLuckByDevice();
        }
    }

}
