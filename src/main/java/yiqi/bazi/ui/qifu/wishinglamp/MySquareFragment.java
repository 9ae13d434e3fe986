/*
 * Shows a list of lamp records fetched from a web service and lets a logged-in user add a blessing
 * to one row. Each network call runs as a Runnable on the ThreadPoolManager pool and posts its
 * reply string to mHandler, which dispatches on msg.what to parseData or blessingParseData. Each
 * request asks the host to show progress, and the matching parser asks it to hide progress again,
 * including on an empty reply or an exception. mList is the list handed to SquareAdapter; the
 * parsers change it in place and then notify the adapter. The fragment registers on EventBus in
 * onCreate and unregisters in onDetach, and the exact string event "yiqi.bazi.UP_LAMP_RECORD"
 * triggers a fresh load.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.SquareAdapter;
import yiqi.bazi.ben.SquareBen;
import yiqi.bazi.common.SmoothScrollLayoutManager;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class MySquareFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private int type;

    private LinearLayout llTips;
    private TextView tvTips;

    private OnFragmentInteractionListener mListener;
    private Handler mHandler;

    private RecyclerView my_recyclerview;
    private List<SquareBen> mList = new ArrayList<>();
    private SquareAdapter mAdapter;

    /**
     * Holds the latest list request so that onDetach can hand it to ThreadPoolManager.cancel.
     */
    private LampHistoryAllByMemberIdRun run;
    private LampBlessingRun blessingRun;

    /**
     * Set by smoothMoveToPosition when the target row lies below the last visible row and the
     * scroll cannot place it exactly in one step.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private SmoothScrollLayoutManager mLinearLayoutManager;
    private int lastVisibleItem;
    /**
     * Message codes for mHandler: list reply and blessing reply.
     */
    private static final int DATA_FROM_NET = 1;
    private static final int LAMP_BLESSING = 2;
    private static final int SLIDE = 3;

    private View slideView;

    public MySquareFragment() {
        // A Handler built without a Looper binds to the looper of the thread that runs this
        // constructor, so for a fragment created on the main thread the parsers can touch views.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case DATA_FROM_NET:
                        // The "result" key matches the Bundle that both Runnables build; a null
                        // web result arrives as null and is handled as an empty reply.
                        String result = msg.getData().getString("result");
                        parseData(result);
                        break;
                    case LAMP_BLESSING:
                        String result1 = msg.getData().getString("result");
                        // arg1 holds the lamp id captured when the blessing was tapped. The reply
                        // updates the row that holds that id in mList when it arrives, if any.
                        int position = findPositionById(msg.arg1);
                        // position is -1 when a reload in the meantime dropped that id;
                        // blessingParseData then still shows the success toast but leaves every
                        // row unchanged.
                        blessingParseData(result1,position);
                        break;
                }
            }
        };
    }



    /**
     * The value stored under ARG_PARAM1 is read back in onCreate, so a fragment that the system
     * recreates keeps it.
     */
    public static MySquareFragment newInstance(int type) {
        MySquareFragment fragment = new MySquareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDetach, so onEvent only receives events while the
        // fragment is between these two callbacks.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);

        viewInfo(view);
        // Runs each time the view is created, so each new view starts a new list request.
        getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        int id = Constant.lampBeanPayId;
    }


    private void viewInfo(final View view) {
        my_recyclerview = (RecyclerView) ViewUtls.find(view, R.id.my_recyclerview);
        llTips = (LinearLayout) ViewUtls.find(view, R.id.ll_tips);
        tvTips = (TextView) ViewUtls.find(view, R.id.tv_tips);
        tvTips.setOnClickListener(this);
        mLinearLayoutManager = new SmoothScrollLayoutManager(getActivity());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        my_recyclerview.setLayoutManager(mLinearLayoutManager);
        my_recyclerview.setHasFixedSize(true);
        my_recyclerview.setNestedScrollingEnabled(false);
        // The adapter receives mList itself; parseData and blessingParseData change that list and
        // then call the notify methods.
        mAdapter = new SquareAdapter(getActivity(), mList, 1);
        my_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int id) {

                // postion indexes mList. Only taps on blessing_but act: a logged-in user with an
                // unblessed row starts a request, an already blessed row is ignored, and a user
                // who is not logged in is sent to login with the source "square_item".
                SquareBen single = mList.get(postion);
                if (view.getId() == R.id.blessing_but){
                    if (UserUtils.isLanded(getActivity())) {
                        if (!single.isBlessed()){
                            LampBlessing(single);
                        }else {
                            return;
                        }
                    } else {
                        UserUtils.startChooseLanding(getActivity(), "square_item");
                    }
                }
            }
        });

        mAdapter.changeMoreStatus(-1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.tv_tips:
                // tv_tips sits in the empty-state panel; the host activity maps "open_lamp_main"
                // to its first tab.
                onButtonPressed(Uri.parse("open_lamp_main"));
                break;
            default:
                break;
        }
    }

    /**
     * The row's id, not its position, goes into the Runnable, so the reply can find the row even
     * if the list was reloaded. Progress is shown only after the task is queued; when offline,
     * only a toast appears and no progress is shown.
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
     * Linear scan that returns the first match or -1. For example, ids [5, 9, 12] with lampId 9
     * return 1.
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
     * Status defaults to 0 when it is missing, and only 1 counts as success; any other value only
     * hides progress. The return taken for postion < 0 is inside the try block, so the finally
     * block still hides progress.
     */
    private void blessingParseData(String result,int postion) {
        if (result == null || "".equals(result.trim())) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {

            JSONObject object = new JSONObject(result);
            int status = object.optInt("Status", 0);

            if (status == 1){
                ToastUtil.showShortToast("祝福成功");
                if (postion < 0) {
                    return;
                }
                String name = object.optString("Avatar");

                SquareBen single = mList.get(postion);
                single.setBlessed(true);
                if (name != null && name.length() > 0){
                    // The duplicate test runs on the list's string form. For example, with avatars
                    // [a1, b2], the name "b2" is found and is not added again.
                    if (!single.getAvatarList().toString().contains(name)){
                        single.getAvatarList().add(name);
                    }
                }else {
                    single.getAvatarList().add(name);
                }

                // The count is bumped locally instead of being refetched, and only the changed row
                // is redrawn.
                single.setBlessingTotalCount(single.getBlessingTotalCount() + 1);
                mList.set(postion,single);
                mAdapter.notifyItemChanged(postion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("祝福失败...");
        } finally {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }

    public void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            run = new LampHistoryAllByMemberIdRun();
            ThreadPoolManager.getsInstance().execute(run);
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
        } else {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mList is cleared before the array is checked. If the reply has no "List" key, optJSONArray
     * returns null, and the length call then throws into the catch block, which shows the failure
     * toast.
     */
    private void parseData(String result) {
        if (result == null || "".equals(result.trim())) {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
            return;
        }
        try {

            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.optJSONArray("List");
            mList.clear();
            if (jsonArray.length() > 0) {

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type List<SquareBen>, so Gson
                // builds SquareBen objects and not plain maps.
                Type type = new TypeToken<List<SquareBen>>() {
                }.getType();
                List<SquareBen> singles = gson.fromJson(jsonArray.toString(),type);
                if (singles != null) {
                    mList.addAll(singles);
                }
            }
            mAdapter.notifyDataSetChanged();

            // The empty-state panel with tv_tips is visible only when the list has no rows.
            if (mList.size() > 0){
                llTips.setVisibility(View.GONE);
            }else {
                llTips.setVisibility(View.VISIBLE);
            }
            mAdapter.changeMoreStatus(-1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("获取失败...");
        } finally {
            onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
        }
    }


    /**
     * Handles three cases. For example, with visible rows 4 to 9: target 2 scrolls up with
     * smoothScrollToPosition; target 7 gives movePosition 3, and scrolling by that child's top
     * brings row 7 to the top edge; target 15 scrolls down until the row is visible and records 15
     * in mToPosition with mShouldScroll set.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
//第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
//第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
//第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Does nothing when no host is attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Receives every String posted on the default EventBus; only the exact record-update string
     * triggers a reload.
     */
    @Subscribe
    public void onEvent(String data) {
        if ("yiqi.bazi.UP_LAMP_RECORD".equals(data)) {
            getData();
        }
    }

    @Override
    public void onDetach() {
        // Undoes onAttach and the EventBus registration made in onCreate.
        super.onDetach();
        mListener = null;
        EventBus.getDefault().unregister(this);
        ThreadPoolManager.getsInstance().cancel(run);
    }


    public List<SquareBen> getmList() {
        return mList;
    }

    public void setmList(List<SquareBen> mList) {
        this.mList = mList;
    }

    //获取子布局
    public View getSlideView(int position) {
        return my_recyclerview.getChildAt(position);
    }



    /**
     * Runs on a pool thread and only sends the reply string back to mHandler, so no view is
     * touched off the main thread.
     */
    class LampHistoryAllByMemberIdRun implements Runnable {


        @Override
        public void run() {
            String result = WebServiceData.LampHistoryAllByMemberId(getActivity(),2,2);
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.what = DATA_FROM_NET;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    /**
     * lampId travels back in message.arg1 so that the handler can find the row by id.
     */
    class LampBlessingRun implements Runnable {
        private int lampId;

        /**
         * The lamp id is fixed when the tap happens.
         */
        LampBlessingRun(int id) {
            this.lampId = id;
        }

        @Override
        public void run() {
            String result = WebServiceData.LampBlessing(getActivity(), lampId);
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.what = LAMP_BLESSING;
            message.arg1 = lampId;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }




}
