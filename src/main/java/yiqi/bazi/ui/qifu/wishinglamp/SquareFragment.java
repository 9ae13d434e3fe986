/*
 * Shows one paged list of wishing lamps and lets a logged-in user bless a lamp. Each network call
 * runs as a Runnable on the shared thread pool and posts its JSON reply through mHandler, so
 * parsing and list updates run on the thread that created the fragment. Page 1 loads in onResume,
 * and later pages load when the list is scrolled to its end while pageIndex < PageCount. isRun
 * allows only one page request at a time. A blessing reply marks its lamp blessed in mList and
 * raises its count. Progress show and hide requests go to the host activity as URIs through
 * OnFragmentInteractionListener.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.SquareAdapter;
import yiqi.bazi.ben.SquareBen;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class SquareFragment extends Fragment {

    private RecyclerView my_recyclerview;
    private List<SquareBen> mList = new ArrayList<>();
    /**
     * 1-based page to request next; it is rolled back by one when a later-page request cannot be
     * sent or fails, so the next scroll retries that page.
     */
    private int pageIndex = 1;
    /**
     * True from the moment a page request is started until parseData handles its reply, or until
     * getData finds no network.
     */
    private boolean isRun;
    private SquareAdapter mAdapter;
    private LampNewestOnWallPagedListRun run;
    private LampBlessingRun blessingRun;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * PageCount and RecoredCount come from the latest page reply, and lastVisibleItem from the
     * RecyclerView's last onScrolled call.
     */
    private int lastVisibleItem, PageCount = 0, RecoredCount = 0;
    private static final int LAMP_BLESSING = 2;
    private static final int DATA_FROM_NET = 1;
    private String method;                       // 最新0；周最多1；总最多2
    private static final String ARG_PARAM1 = "param1";
    private LinearLayout llTips;
    private int type;
    private OnFragmentInteractionListener mListener;

    public SquareFragment() {
    }

    public static SquareFragment newInstance(int type) {
        // The type is stored in the arguments Bundle rather than a field because Fragment
        // arguments are restored when the framework recreates the fragment.
        SquareFragment fragment = new SquareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
        // Any type other than 0, 1 or 2 leaves method null, and that null is passed on to the web
        // service call.
        switch (type) {
            case 0:
                method = "LampNewestOnWallPagedList";
                break;
            case 1:
                method = "LampWeekMostBlessingOnWallPagedList";
                break;
            case 2:
                method = "LampMostBlessingOnWallPagedList";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_square, container, false);
        viewInfo(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume restarts from page 1, so mList is cleared when that response arrives.
        // Nothing is fetched, and the page is kept, while a request is already running.
        if (!isRun) {
            pageIndex = 1;
            isRun = true;
            getData();
        }
    }

    private void viewInfo(View view) {
        my_recyclerview = ViewUtls.find(view, R.id.my_recyclerview);
        llTips = ViewUtls.find(view, R.id.ll_tips);
        llTips.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        my_recyclerview.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling, and load-more
        // is checked both there and in the RecyclerView listener below.
        my_recyclerview.setHasFixedSize(true);
        my_recyclerview.setNestedScrollingEnabled(false);
        mAdapter = new SquareAdapter(getActivity(), mList,0);
        my_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion,int itemType) {
                // Only the blessing button is handled. Lamps already blessed are ignored, and a
                // user who is not logged in is sent to the login chooser tagged "square_item".
                switch (view.getId()) {
                    case R.id.blessing_but:
                        SquareBen ben = mList.get(postion);
                        if (UserUtils.isLanded(getActivity())) {
                            if (!ben.isBlessed()) {
                                LampBlessing(ben);
                            }
                        } else {
                            UserUtils.startChooseLanding(getActivity(),"square_item");
                        }
                        break;
                }
            }
        });
        // The scroll view is looked up in the host activity's layout. If it is absent, only the
        // RecyclerView listener can trigger load-more.
        NestedScrollView nestedScrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scrollView);
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int measuredHeight = v.getChildAt(0).getMeasuredHeight();// 获取NestedScrollView子recyclerView高度
                    int measuredHeight2 = v.getMeasuredHeight();// 获取NestedScrollView高度（由于布局中已经设置了最上的一部分在NestedScrollView之外，所以不用减去上面一部分距离）
                    //判断是否滚动条已经到底部
                    if (scrollY == (measuredHeight - measuredHeight2)) {
                        // The next page is fetched only when no request is running and pages
                        // remain. Otherwise, when idle, the footer is set to "no more" (-1).
                        if (!isRun && pageIndex < PageCount) {
                            isRun = true;
                            mAdapter.changeMoreStatus(1);
                            mAdapter.notifyDataSetChanged();
                            pageIndex++;
                            getData();
                        } else if (!isRun) {
                            mAdapter.changeMoreStatus(-1);
                        }
                    }

                }
            });
        }

        my_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 监听 RecyclerView 的滚动
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires when scrolling stops with the last item visible, e.g. 10 items and
                // lastVisibleItem 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (pageIndex < PageCount) {
                        mAdapter.changeMoreStatus(1);
                        mAdapter.notifyDataSetChanged();
                        // The footer switches to loading (1) even while a request runs, but
                        // pageIndex is advanced and a fetch started only when none is running.
                        if (!isRun) {
                            isRun = true;
                            pageIndex++;
                            getData();
                        }
                    }
                }
            }


            /**
             * 最后一个可见的item的位置
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * The lamp id goes with the request, so the reply updates the row that holds it.
     */
    private void LampBlessing(SquareBen ben) {
        if (CheckNet.isNetworkConnected(getActivity())) {
            blessingRun = new LampBlessingRun(ben.getId());
            ThreadPoolManager.getsInstance().execute(blessingRun);
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear scan that returns the row index of the lamp id, or -1 when no row has it. A page-1
     * reload can replace the list while a blessing request is running.
     */
    private int findPositionById(int lampId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() == lampId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * postion is resolved from the lamp id when the reply arrives. Only Status 1 changes the row,
     * and progress is hidden on every path.
     */
    private void blessingParseData(String result, int postion) {
        if (result != null && !"".equals(result.trim())) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int Status = jsonObject.optInt("Status", 0);
                if (Status == 1) {
                    ToastUtil.showShortToast("祝福成功");
                    // The lamp is no longer in mList, so the success toast is shown but no row is
                    // updated.
                    if (postion < 0) {
                        return;
                    }
                    String Avatar = jsonObject.optString("Avatar");
                    SquareBen squareBen = mList.get(postion);
                    squareBen.setBlessed(true);
                    if (Avatar != null && Avatar.length() > 0) {
                        // The avatar is added only when the list's string form does not already
                        // contain it, so blessing again does not repeat an avatar.
                        if (!squareBen.getAvatarList().toString().contains(Avatar)) {
                            squareBen.getAvatarList().add(Avatar);
                        }
                    } else {
                        squareBen.getAvatarList().add(Avatar);
                    }
                    squareBen.setBlessingTotalCount(squareBen.getBlessingTotalCount()+1);
                    mList.set(postion, squareBen);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast("祝福失败...");
            } finally {
                onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } else {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    /**
     * DATA_FROM_NET carries a page result. LAMP_BLESSING carries a blessing result, with the lamp
     * id in arg1.
     */
    private Handler mHandler = new Handler() {
        // Runs on the Looper of the thread that created mHandler, because the no-argument Handler
        // constructor binds to the current thread's Looper.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_FROM_NET:
                    String result_lamp = msg.getData().getString("result");
                    parseData(result_lamp);
                    break;
                case LAMP_BLESSING:
                    String result_blessing = msg.getData().getString("result");
                    int postion = findPositionById(msg.arg1);
                    blessingParseData(result_blessing, postion);
                    break;
            }
        }

    };

    public void getData() {
        // With a network, the page request runs on the pool and isRun stays true until parseData
        // runs. Without one, isRun is cleared and a page advance is undone, e.g. scrolling from 2
        // to 3 offline returns pageIndex to 2.
        if (CheckNet.isNetworkConnected(getActivity())) {
            run = new LampNewestOnWallPagedListRun(method, pageIndex);
            ThreadPoolManager.getsInstance().execute(run);
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
        } else {
            isRun = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches one page in the background. The month field holds the method name given to the
     * constructor, and pageIndex is copied at creation, so later changes to the fragment's
     * pageIndex do not alter the request.
     */
    class LampNewestOnWallPagedListRun implements Runnable {
        private String month;
        private int pageIndex;


        LampNewestOnWallPagedListRun(String month, int pageIndex) {
            this.month = month;
            this.pageIndex = pageIndex;

        }

        public void run() {
            // getActivity() is read on the pool thread.
            String result = WebServiceData.LampNewestOnWallPagedList(getActivity(), month, pageIndex);
            Message msg = mHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = DATA_FROM_NET;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Sends one blessing request and puts the lamp id in arg1, so the handler can find the row
     * again.
     */
    class LampBlessingRun implements Runnable {
        private int lampId;

        LampBlessingRun(int lampId) {
            this.lampId = lampId;

        }

        public void run() {
            String result = WebServiceData.LampBlessing(getActivity(), lampId);
            Message msg = mHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.what = LAMP_BLESSING;
            msg.arg1 = lampId;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Replaces mList on page 1 and appends on later pages. The footer is set to "no more" (-1)
     * when a page is empty or pageIndex has reached PageCount, e.g. page 3 of 3.
     */
    private void parseData(String result) {
        if (result != null && !"".equals(result.trim())) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                RecoredCount = jsonObject.optInt("RecoredCount");
                PageCount = jsonObject.optInt("PageCount");
                JSONArray jsonArray = jsonObject.optJSONArray("List");
                if (pageIndex == 1) {
                    // The list is cleared before the new rows are checked, so a page-1 reply with
                    // an empty List leaves the list empty.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SquareBen>>() {
                    }.getType();
                    List<SquareBen> squareBenList = gson.fromJson(jsonArray.toString(), type);   //json 数组转集合
                    if (squareBenList != null && squareBenList.size() > 0) {
                        mList.addAll(squareBenList);
                    } else {
                        mAdapter.changeMoreStatus(-1);
                    }
                    if (pageIndex >= PageCount) {
                        mAdapter.changeMoreStatus(-1);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.changeMoreStatus(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast("许愿失败...");
                // A parse error undoes the page advance, so the same page is requested again next
                // time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            } finally {
                // isRun is cleared whether or not parsing succeeds, so the next scroll can start
                // another request.
                isRun = false;
                onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            }
        } else {
            isRun = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }


    public void onButtonPressed(Uri uri) {
        // Does nothing once detached, because onDetach clears mListener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, since progress display depends on it. Otherwise
        // attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Cancels the page request last stored in run.
        ThreadPoolManager.getsInstance().cancel(run);
    }


}
