/*
 * Shows a paged list of courses from a web service, ten per page. setUpViewAndData reads the type
 * extra, sets the title, builds the list and calls getData, which runs courseRun on a pool thread.
 * The runnable posts the raw result to the handler, and parseData then fills the adapter and the
 * field list on the main thread and advances pageIndex. Tapping the more text calls getData for
 * the next page, and isLoading blocks overlapping requests. Item taps open VideoActivity with the
 * matching Course, and the ORDER_LIST_FINISH event closes the screen.
 */
package yiqi.bazi.ui.yiwen_new.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.FreeCourseListAdapter;
import yiqi.bazi.ben.Course;
import yiqi.bazi.ben.FreeCourse;
import yiqi.bazi.common.RecycleViewDivider;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.IpGetUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 免费专区 type=0  有声精选课程 其他 type
 */
public class FreeCourseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the list type; it picks the title and is sent as the status argument of
     * the list request.
     */
    public static final String TYPE = "type";
    /**
     * Message codes that tell the handler which request produced the result.
     */
    private static final int DATA_BACK = 1;
    private static final int COURSE_BACK = 2;

    /**
     * Guard of the runnable's loop: set by getData, cleared by the runnable after one request and
     * by onDestroy, so a runnable that has not started yet exits without requesting.
     */
    private boolean isRun = false;
    private boolean isCourseRun = false;
    // True from getData until the page result is handled on the main thread.
    private boolean isLoading = false;
    private FreeCourseListAdapter mAdapter;
    private int type = 0;

    private RecyclerView recyclerview;
    private TextView tvMore;
    /**
     * Course copies of every loaded page in adapter order; the item click handler indexes it by
     * position, and it stays null until the first non-empty page arrives.
     */
    List<Course> list = null;
    /**
     * Next page to request; starts at 1 and advances only after a non-empty page is parsed.
     */
    private int pageIndex = 1;

    private Runnable courseRun = new Runnable() {
        @Override
        public void run() {
            while (isRun) {
                // Runs off the main thread and asks for page pageIndex with a page size of "10",
                // passing type as the status.
                String result = SharedWebServerData.getExpertSchoolListByStatus(type + "", pageIndex + "", "10");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = DATA_BACK;
                // The result goes through the handler because parseData changes views, which must
                // happen on the main thread.
                handler.sendMessage(msg);
                // Clearing the flag here makes the loop run exactly once per getData call.
                isRun = false;
            }
        }
    };

    private Runnable courseRun2 = new Runnable() {
        @Override
        public void run() {
            while (isCourseRun) {
                // Same pattern as courseRun, but calls another endpoint with the device IP address
                // and posts COURSE_BACK.
                String result = SharedWebServerData.GetHotExpetSchoolList_UserClickLog(pageIndex + "", "10", IpGetUtil.getIPAddress(FreeCourseListActivity.this));
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = COURSE_BACK;
                handler.sendMessage(msg);
                isCourseRun = false;
            }
        }
    };

    /**
     * Created while the activity is constructed, so it handles messages on the main looper; both
     * message codes end in parseData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_BACK: {
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                }
                case COURSE_BACK:{
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                }
            }
        }
    };

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_course_list);
        MobclickAgent.onEvent(this, "OpenFreeCourseList");
        EventBus.getDefault().register(this);
        getIntentData();
        setTitleText(type == 0 ? "免费专区" : "有声精选课程");
        initView();
        getData();
    }

    private void getIntentData() {
        type = getIntent().getIntExtra(TYPE, 0);
    }

    private void getData() {
        // A page request is already in flight, so a second tap on more is ignored.
        if (isLoading) {
            return;
        }
        // When offline, isLoading stays false, so a later tap can retry the same page.
        if (CheckNet.isNetworkConnected(this)) {
            isLoading = true;
            isRun = true;
            ThreadPoolManager.getsInstance().execute(courseRun);
        } else {
            setProgressVisibility(View.GONE);
            ToastUtil.showShortToast("请设置网络连接");
        }
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        recyclerview = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        tvMore = (TextView) ViewUtls.find(this, R.id.tv_more);
        tvMore.setOnClickListener(this);
        initRecyclerview();
    }

    private void initRecyclerview() {
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // Vertical 1dp divider in #f0f0f0 between rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, UnitConverterUtils.dip2px(this, 1.0F), Color.parseColor("#f0f0f0")));
        mAdapter = new FreeCourseListAdapter(this);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FreeCourseListActivity.this, VideoActivity.class);
                // Position indexes list, which matches the adapter only because parseData appends
                // each page to both in the same order.
                intent.putExtra("schoolId", list.get(position).getSchoolId());
                intent.putExtra("expertName", list.get(position).getExpertName());
                intent.putExtra("orderNo", "");
                intent.putExtra("course", list.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_return01) {
            finish();
        } else if (id == R.id.tv_more) {
            getData();
        }
    }

    private void parseData(String json) {
        // Progress is hidden and isLoading cleared before any check, so a null or unparsable
        // result still lets the user request again.
        setProgressVisibility(View.GONE);
        isLoading = false;
        if (json == null) {
            return;
        }
        try {
            // The service wraps its JSON in XML; this extracts the JSON text before parsing.
            json = SharedWebServerData.splitXMLToJSon(json);
            JSONArray jsonArray = new JSONArray(json);
            // An empty array means no more pages: more is hidden and pageIndex stays unchanged.
            if (jsonArray.length() > 0) {
                tvMore.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // This local list shadows the field: the adapter gets these FreeCourse objects,
                // while the field gets Course copies of them.
                List<FreeCourse> list = gson.fromJson(json, new TypeToken<List<FreeCourse>>() {
                }.getType());
                // keep earlier pages so click positions match the adapter's items
                if (pageIndex == 1 || this.list == null) {
                    this.list = new ArrayList<>();
                }

                for (int i = 0; i < list.size(); i++) {
                    // Only six fields are copied into each Course, and that Course is what
                    // VideoActivity receives on click.
                    Course course = new Course();
                    FreeCourse course1 = list.get(i);
                    course.setSchoolId(course1.getSchoolId());
                    course.setMainSchoolName(course1.getMainSchoolName());
                    course.setExpertName(course1.getExpertName());
                    course.setBannerImgUrl(course1.getBannerImgUrl());
                    course.setListenCount(course1.getListenCount());
                    course.setChapterCount(course1.getChapterCount());
                    this.list.add(course);
                }

                // A short page marks the end, e.g. 7 items on page 3 hide more; a full page of 10
                // keeps it visible, and if the next page comes back empty, the empty-array branch
                // hides it.
                if (list == null || list != null && list.size() < 10) {
                    tvMore.setVisibility(View.GONE);
                }

                // Page 1 goes through addItem, while later pages are appended with addMoreItem.
                if (pageIndex == 1) {
                    mAdapter.addItem(list);
                } else {
                    mAdapter.addMoreItem(list);
                }
                pageIndex++;
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Parse errors are only printed; pageIndex is not advanced, so the next tap requests
            // the same page.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Page tracking is opened here and closed in onPause under the same page name.
        MobclickAgent.onPageStart("OpenFreeCourseList");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFreeCourseList");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        // Clearing the flags stops runnables that have not begun their loop, and removing handler
        // messages drops results already queued, so parseData does not run on a destroyed
        // activity.
        isRun = false;
        isCourseRun = false;
        EventBus.getDefault().unregister(this);
        ThreadPoolManager.getsInstance().cancel(courseRun);
        ThreadPoolManager.getsInstance().cancel(courseRun2);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        // Passes GO_HOME on to other subscribers before closing this screen.
        if (Constant.ORDER_LIST_FINISH.equals(event)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }

}
