/*
 * Shows one expert's bookable time slots for a run of days as a seven-column grid, and lets a
 * logged-in user with a verified phone pick one slot. onCreateView builds the grid and calls
 * getData, which runs dataSettingRun on a pooled thread. The web result comes back through handler
 * to parseSettingData, which flattens each day into a title cell followed by its slot cells. These
 * cells are kept in a full list and in a list of only the first three days. A pick goes to
 * whichever of three host activities holds the fragment, and an EventBus string tagged with
 * addDays makes sibling fragments with other offsets drop their own pick.
 */
package yiqi.bazi.ui.yiwen_new.detail.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.InquiryTimeAdapter;
import yiqi.bazi.ben.InquiryTime;
import yiqi.bazi.ben.InquiryTimeBean;
import yiqi.bazi.ui.user.BindingPhone;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryTimeDetailActivity;

import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class SettingDayFragment extends Fragment {
    RecyclerView rc_choose_time;

    private InquiryTimeAdapter mAdapter = null;
    private List<InquiryTimeBean> inquiryTimeList = new ArrayList<InquiryTimeBean>();  //存放所有数据不管是否展开
    private List<InquiryTimeBean> inquiryTimeListThreeLine = new ArrayList<InquiryTimeBean>(); //三行数据不展开用
    /**
     * Index in inquiryTimeList of the slot currently picked, or -1 when none; it is reset on each
     * load and read by onEvent to undo the pick.
     */
    private int lastChoosePosition = -1;

    //获取专家时间设置
    private static final int GET_SETTING_BACK = 16;
    /**
     * Set by getData and cleared after one fetch or in onDestroy, so the loop in dataSettingRun
     * runs its body at most once per start.
     */
    private boolean isGetExpertSettingRun = false;
    /**
     * Day offset sent to the web call; it also tags this fragment's EventBus messages so sibling
     * fragments can tell their picks apart.
     */
    private int addDays = 0;
    private int expertId = -1;

    /**
     * Built in parseSettingData as the first day's dayName, a dash, and the last day's dayName.
     */
    private String weekName = "";

    private Runnable dataSettingRun = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag after the send ends the loop after one fetch; a flag already false
            // on entry, as onDestroy sets it, skips the fetch.
            while (isGetExpertSettingRun) {
                String result = SharedWebServerData.GetExpertSettingListWeekly("" + expertId, "" + addDays);
                // The blocking web call runs off the main thread, and its result is handed to
                // handler so that parsing and adapter updates run on handler's looper thread.
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = GET_SETTING_BACK;
                handler.sendMessage(msg);
                isGetExpertSettingRun = false;
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment; it only
     * reacts to GET_SETTING_BACK.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_SETTING_BACK) {
                String webservicedata = msg.getData().getString("result");
                parseSettingData(webservicedata);
            }
        }
    };
    /**
     * A null result or an empty JSON array changes nothing; exceptions are printed and not
     * rethrown.
     */
    private void parseSettingData(String data) {
        if (data == null) {
            return;
        }
        try {
            //将得到的XML数据解析，方便解析:JSON
            String jsonResult = SharedWebServerData.splitXMLToJSon(data);
            JSONArray jar = new JSONArray(jsonResult);
            if (jar.length()>0) {
                // The same JSON is parsed twice: JSONArray only tests for elements, and Gson maps
                // it to InquiryTime objects.
                List<InquiryTime> settingList = new Gson().fromJson(jsonResult, new TypeToken<List<InquiryTime>>(){}.getType());
                // A rebuilt view loads the weeks again: they replace the rows of the last load.
                inquiryTimeList.clear();
                inquiryTimeListThreeLine.clear();
                // Positions from the last load would point into the new list, so the remembered
                // pick is dropped as well.
                lastChoosePosition = -1;
                for (int i = 0; i < settingList.size(); i++) {
                    List<InquiryTime.ExpertSettingListBean> expertSettingList = settingList.get(i).getExpertSettingList(); //具体每天的时间设置
                    InquiryTimeBean inquiryTimeTitle = new InquiryTimeBean(); // 周的日期 title
                    inquiryTimeTitle.isTitle = true;
                    inquiryTimeTitle.setWeekName(settingList.get(i).getWeekName());
                    inquiryTimeTitle.setDayName(settingList.get(i).getDayName());

                    // For three days named A, B and C, weekName becomes A at i 0 and A-C at i 2;
                    // with a single day both branches run at i 0, giving A-A.
                    if (i == 0) {
                        weekName = inquiryTimeTitle.getDayName();
                    }
                    if (i == settingList.size() - 1) {
                        weekName += ("-" + inquiryTimeTitle.getDayName());
                    }
                    // Only days 0 to 2 go into the short list, and they are added first, so it is
                    // always a prefix of inquiryTimeList and a position means the same cell in
                    // both.
                    if (i < 3) {
                        inquiryTimeListThreeLine.add(inquiryTimeTitle);
                    }
                    inquiryTimeList.add(inquiryTimeTitle);
                    // A day with slots adds one cell per slot, copied field by field from the web
                    // bean.
                    if (expertSettingList!=null && expertSettingList.size()!=0) {
                        for (int j = 0; j < expertSettingList.size(); j++) {
                            InquiryTimeBean inquiryTimeChild = new InquiryTimeBean();
                            InquiryTime.ExpertSettingListBean settingBean = expertSettingList.get(j);
                            inquiryTimeChild.isTitle = false;
                            inquiryTimeChild.setIsUse(settingBean.isIsUse());
                            inquiryTimeChild.setWeekName(settingBean.getWeekName());
                            inquiryTimeChild.setDay(settingBean.getDay());
                            inquiryTimeChild.setHourName(settingBean.getHourName());
                            inquiryTimeChild.setMonth(settingBean.getMonth());
                            inquiryTimeChild.setSettingId(settingBean.getSettingId());
                            inquiryTimeChild.setStartTime(settingBean.getStartTime());
                            inquiryTimeChild.setDayName(settingBean.getDayName());
                            inquiryTimeChild.setTimeStr(settingBean.getTimeStr());
                            inquiryTimeChild.setYear(settingBean.getYear());

                            if (i < 3) {
                                inquiryTimeListThreeLine.add(inquiryTimeChild);
                            }
                            inquiryTimeList.add(inquiryTimeChild);
                        }
                    } else {
                        // A day without slots gets six blank cells with isUse true, which the
                        // click handler ignores; with the title cell they fill one row of the
                        // seven-column grid.
                        for (int j = 0; j < 6; j++) {
                            InquiryTimeBean inquiryTimeBean = new InquiryTimeBean();
                            inquiryTimeBean.isTitle = false;
                            inquiryTimeBean.setIsUse(true);
                            if (i < 3) {
                                inquiryTimeListThreeLine.add(inquiryTimeBean);
                            }
                            inquiryTimeList.add(inquiryTimeBean);
                        }
                    }
                }
                // The adapter is always given the full list here; setExpend switches it to the
                // short list.
                mAdapter.setList(inquiryTimeList);
                // Announces the loaded range and offset; this lowercase tag does not contain the
                // uppercase tag that onEvent checks, so onEvent skips it.
                EventBus.getDefault().post("yiwen_settingdayfragment," + weekName + "," + addDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The values go in as boxed Integers, which getInt reads back in onCreate; without arguments
     * expertId stays -1 and addDays stays 0.
     */
    public static SettingDayFragment newInstance(int expertId, int addDays) {
        SettingDayFragment fragment = new SettingDayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXPERT_ID", expertId);
        bundle.putSerializable("ADD_DAYS", addDays);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives picks from sibling
        // fragments while this fragment exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            expertId = getArguments().getInt("EXPERT_ID");
            addDays = getArguments().getInt("ADD_DAYS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_day, null);
        rc_choose_time = (RecyclerView) ViewUtls.find(view, R.id.rc_choose_time);
        rc_choose_time.setFocusable(false);
        rc_choose_time.setFocusableInTouchMode(false);
        rc_choose_time.setNestedScrollingEnabled(false);
        // Seven columns: one title cell plus up to six slot cells per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        rc_choose_time.setLayoutManager(layoutManager);
        mAdapter = new InquiryTimeAdapter(getActivity());
        rc_choose_time.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Users who are not logged in are sent to login, and users whose mobile check is
                // not 1 get the bind dialog, before any cell changes.
                if (UserUtils.isLanded(getActivity())) {
                    if (inquiryTimeList == null || inquiryTimeList.size() < position) {
                        return;
                    }
                    // Positions come from the adapter but index inquiryTimeList; this also holds
                    // in the collapsed view because the three-day list is a prefix of the full
                    // list.
                    InquiryTimeBean inquiryTimeBean = inquiryTimeList.get(position);
                    if (UserUtils.getIsMobileEffective(getActivity()) != 1) {
                        showBindPhoneDialog();
                    } else {
                        // Title cells and cells with isUse true cannot be picked; tapping a picked
                        // cell again unpicks it.
                        if (!inquiryTimeBean.isTitle && !inquiryTimeBean.isIsUse()) {
                            boolean isChoose = inquiryTimeBean.isChoose;
                            inquiryTimeBean.isChoose = !isChoose;
                            if (inquiryTimeBean.isChoose) {
                                // Tells sibling fragments with a different addDays to clear their
                                // pick, so that one pick holds across all of them.
                                EventBus.getDefault().post("YIWEN_SettingDayFragment" + addDays);
                                //上次选择了，所以要取消
                                if (lastChoosePosition != -1) {
                                    inquiryTimeList.get(lastChoosePosition).isChoose = false;
                                }
                                if (getActivity() != null) {
                                    // The chosen slot goes to the host as month, 月, day, 日 and
                                    // timeStr, together with its settingId; hosts of any other
                                    // type receive nothing.
                                    if (getActivity() instanceof ExpertMainActivity) {
                                        ((ExpertMainActivity) getActivity()).setPhoneTime(inquiryTimeBean.getMonth() + "月" + inquiryTimeBean.getDay() + "日" + inquiryTimeBean.getTimeStr(), inquiryTimeBean.getSettingId());
                                    } else if (getActivity() instanceof ExpertHomeActivity) {
                                        ((ExpertHomeActivity) getActivity()).setPhone(inquiryTimeBean.getMonth() + "月" + inquiryTimeBean.getDay() + "日" + inquiryTimeBean.getTimeStr(), inquiryTimeBean.getSettingId());
                                    } else if (getActivity() instanceof InquiryTimeDetailActivity) {
                                        ((InquiryTimeDetailActivity) getActivity()).setPhone(inquiryTimeBean.getMonth() + "月" + inquiryTimeBean.getDay() + "日" + inquiryTimeBean.getTimeStr(), inquiryTimeBean.getSettingId());
                                    }
                                }
                                lastChoosePosition = position;

                            } else {
                                // Unpicking sends an empty text and settingId -1 to the host.
                                if (getActivity() != null) {
                                    if (getActivity() instanceof ExpertMainActivity) {
                                        ((ExpertMainActivity) getActivity()).setPhoneTime("", -1);
                                    } else if (getActivity() instanceof ExpertHomeActivity) {
                                        ((ExpertHomeActivity) getActivity()).setPhone("", -1);
                                    } else if (getActivity() instanceof InquiryTimeDetailActivity) {
                                        ((InquiryTimeDetailActivity) getActivity()).setPhone("", -1);
                                    }
                                }
                                lastChoosePosition = -1;
                            }
                            // Redraws every cell so that both the new pick and the cleared earlier
                            // pick update.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    UserUtils.startChooseLanding(getActivity(), "yiwen");
                }
            }
        });
        getData();
        return view;
    }

    private void showBindPhoneDialog() {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号").setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), BindingPhone.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }).show();
    }

    private void getData() {
        // Without a network only a toast is shown and nothing loads, so the grid stays empty.
        if (CheckNet.isNetworkConnected(getActivity())) {
            isGetExpertSettingRun = true;
            ThreadPoolManager.getsInstance().execute(dataSettingRun);
        } else {
            ToastUtil.showShortToast("请连接网络");
        }
    }

    @Override
    public void onDestroy() {
        // Clears the flag, cancels the task and removes any queued result message, so
        // parseSettingData is not run from that message after destruction.
        isGetExpertSettingRun = false;
        ThreadPoolManager.getsInstance().cancel(dataSettingRun);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String params) {
        // Handles only pick messages; one carrying this fragment's own addDays is the message it
        // just posted, and it is skipped.
        if (params.contains("YIWEN_SettingDayFragment")) {
            if (!("YIWEN_SettingDayFragment" + addDays).equals(params)) {
                if (inquiryTimeList != null && lastChoosePosition != -1 && inquiryTimeList.size() > lastChoosePosition) {  //之前选择的
                    boolean isChoose = inquiryTimeList.get(lastChoosePosition).isChoose;
                    // The stored cell is picked whenever lastChoosePosition is not -1, so flipping
                    // it unpicks it, and its position is then forgotten.
                    inquiryTimeList.get(lastChoosePosition).isChoose = !isChoose;
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    lastChoosePosition = -1;
                }
            }
        }
    }

    /**
     * 是否展开全部数据
     * @param isExpand 是否展开
     */
    public void setExpend(boolean isExpand) {
        // Both lists hold the same bean objects, so a pick made in one view still shows in the
        // other.
        if (isExpand) {
            mAdapter.setList(inquiryTimeList);
        } else {
            mAdapter.setList(inquiryTimeListThreeLine);
        }
        mAdapter.notifyDataSetChanged();
    }
}
