/*
 * Shows lamp history records in a three-column grid and opens a result screen when a lit lamp is
 * tapped. Loading is lazy: the first fetch runs only once the fragment is both prepared and
 * visible, and later refreshes come from EventBus string events. A pooled background task calls
 * the web service and posts the JSON back through a Handler. Parsing, list updates and view
 * changes therefore happen on the Handler's thread. The fragment refills mList, which the adapter
 * holds directly, and then notifies the adapter.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.GongDengAdapter;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.ben.SquareBen;
import yiqi.bazi.utils.CommonBroadcastReceiver;

import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 供灯记录
 * <p>
 * A simple {@link Fragment} subclass.
 * Use the {@link GongDengFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GongDengFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument key for the display type. Only TYPE1 starts the first load from onCreate and shows
     * the tips link.
     */
    private static final String TYPE = "type";
    private OnFragmentInteractionListener mListener;
    private RecyclerView listView;
    private GongDengAdapter mAdapter;
    /**
     * These three flags gate lazyLoad. isFirst limits the automatic load to one run, isPrepared
     * marks that onCreate or onCreateView has run, and isVisble tracks the latest visibility hint.
     */
    private boolean isFirst = true;
    private boolean isVisble;
    private boolean isPrepared = false;
    /**
     * The adapter receives this same list instance, so parseData clears and refills it in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    private List<SquareBen> mList = new ArrayList<>();
    private static final int DATA_FROM_NET = 1;
    private static final int TYPE1 = 0;

    private int type = TYPE1;
    private LinearLayout progressLayout;
    private LinearLayout llTips;
    private TextView tvTips;
    private CommonBroadcastReceiver mReciver = null;
    private int clickPosition = -1;
    private boolean isRun = false;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .build();
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Receives the fetch result from the background runnable and parses it on this Handler's
     * looper, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DATA_FROM_NET) {
                String json = msg.getData().getString("result");
                parseData(json);

            }

        }
    };

    /**
     * Runs on a pool thread and touches no views. It only hands the raw JSON string, which may be
     * null, to the Handler under the key "result".
     */
    Runnable lampRecordRun = new Runnable() {
        @Override
        public void run() {
            String json = WebServiceData.LampHistoryAllByMemberId(getActivity(),0,-1);
            Message msg = mHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", json);
            msg.what = DATA_FROM_NET;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    };


    public static final Fragment newInstance() {
        Fragment fragment = new GongDengFragment();
        return fragment;
    }

    public static final Fragment newInstance(int type) {
        Fragment fragment = new GongDengFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistration in onDestroy; without that pairing the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);

            // Setting isPrepared here lets lazyLoad pass its first check before any view exists.
            // It still returns unless a true visibility hint has already arrived.
            if (type == TYPE1) {
                isPrepared = true;
                lazyLoad();
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(
                R.layout.fragment_gongdeng, null);
        listView = (RecyclerView) ViewUtls.find(mView, R.id.listview);
        progressLayout = (LinearLayout) ViewUtls.find(mView, R.id.progress_layout);
        llTips = (LinearLayout) ViewUtls.find(mView, R.id.ll_tips);
        tvTips = (TextView) ViewUtls.find(mView, R.id.tv_tips);

        if (type != TYPE1) {
            tvTips.setVisibility(View.INVISIBLE);
        }
        tvTips.setOnClickListener((View.OnClickListener) this);

        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 3);
        listView.setLayoutManager(manager);
        mAdapter = new GongDengAdapter(getActivity(), mList);
        listView.setAdapter(mAdapter);

        // The adapter position indexes mList directly. This stays consistent because the adapter
        // holds mList itself.
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                SquareBen ben = mList.get(postion);
                LampBean lampBean = SquareBenConversionLampBean(ben);
                // Status 0 or 1 opens the result screen without animation. Any other value, such
                // as 2, only shows a toast that the named lamp has gone out.
                if(lampBean.Status == 0 || lampBean.Status == 1){
                    //进入答谢界面
                    Intent intent = new Intent(getActivity(), WishingLampResultActivity.class);
                    intent.putExtra("isCompleteWishingLamp", true);
                    intent.putExtra("lampBean", lampBean);
                    intent.putExtra("isComeWithAnimate", false);
                    startActivity(intent);
                }else {
                    ToastUtil.showShortToast(lampBean.LampName+"已熄灭");
                }
            }
        });

        isPrepared = true;

        return mView;
    }

    /**
     * Builds the LampBean passed to the result activity. Id comes from the lamp id, while payId is
     * the record's own id as text, so id 42 becomes "42". The boolean on-wall flag becomes 1 or 0.
     */
    private LampBean SquareBenConversionLampBean(SquareBen squareBen){
        LampBean lampBean = new LampBean();
        lampBean.Id = squareBen.getLampId();
        lampBean.Descn = squareBen.getDescn();
        lampBean.Title = squareBen.getTitle();
        lampBean.Introduce = squareBen.getIntroduce();
        lampBean.ApplyTo = squareBen.getApplyTo();
        lampBean.Tag = squareBen.getTag();
        lampBean.LampName = squareBen.getLampName();
        lampBean.StartTime = squareBen.getStartTime();
        lampBean.EndTime = squareBen.getEndTime();
        lampBean.Wish = squareBen.getWish();
        lampBean.WishUserName = squareBen.getWishUserName();
        lampBean.WishForUser = squareBen.getWishForUser();
        lampBean.WishUserSex = squareBen.getWishUserSex();
        lampBean.ImgUrl = squareBen.getImgUrl();
        lampBean.UMengKeyForYiqi = squareBen.getUMengKeyForYiqi();
        if(squareBen.isOnWall())
            lampBean.IsOnWall = 1;
        else
            lampBean.IsOnWall = 0;
        lampBean.BlessingTotalCoun = squareBen.getBlessingTotalCount();
        lampBean.Status = squareBen.getStatus();
        lampBean.payId = ""+squareBen.getId();
        return lampBean;
    }

    /**
     * A true hint records visibility and attempts the one-time load. A false hint only clears the
     * flag and leaves any running fetch alone.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisble = true;
            lazyLoad();
        } else {
            isVisble = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns unless the fragment is prepared, visible and not yet loaded. isFirst is cleared even
     * when getData found no network, so the automatic load is never retried; only later events
     * fetch again.
     */
    private void lazyLoad() {
        if (!isPrepared || !isVisble || !isFirst) {
            return;
        }
        // 填充各控件的数据
        getData();
        isFirst = false;

    }

    /**
     * When offline, no request starts and the progress layout is left unchanged; only a toast
     * appears.
     */
    private void getData() {
        if (CheckNet.isNetworkConnected(getActivity())) {
            getDataFromNet();
        } else {
            ToastUtil.showShortToast("请设置网络连接...");
        }

    }


    private void getDataFromNet() {
        ThreadPoolManager.getsInstance().execute(lampRecordRun);
    }


    // 解析数据
    private void parseData(String result) {
        // A null response skips parsing. The progress view is hidden and the empty tips are shown.
        if (result == null) {
            progressLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast("没有更多记录了");
            llTips.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // The list is cleared before "List" is read. A response without that key therefore
            // leaves the grid empty, and the catch block shows the tips.
            mList.clear();
            JSONArray jsonArray = json.getJSONArray("List");
            if (jsonArray.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SquareBen>>() {
                }.getType();
                // Gson maps each array element to a SquareBen; a null result adds nothing.
                List<SquareBen> mData = gson.fromJson(jsonArray.toString(), type);
                if (mData != null)
                    mList.addAll(mData);
            }
            if (mList.size() > 0) {


                llTips.setVisibility(View.GONE);


            } else {
                llTips.setVisibility(View.VISIBLE);

            }

            mAdapter.notifyDataSetChanged();

        } catch (JSONException | JsonParseException e) {
            // On malformed JSON, the tips follow whatever mList holds after the clear. The adapter
            // is refreshed to match.
            e.printStackTrace();
            llTips.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();

        } finally {
            // Runs for every parsed response, so the spinner is hidden once any non-null result is
            // handled.
            progressLayout.setVisibility(View.GONE);
            isRun = false;
        }

    }


    //刷新供灯记录
    @Subscribe
    public void onEvent(String action) {
        // A record update or a successful login forces a fresh fetch. Unlike lazyLoad, this path
        // ignores isFirst and visibility.
        if ("yiqi.bazi.UP_LAMP_RECORD".equals(action)
                || "yiqi.bazi.app.login.success.broast".equals(action)) {
            getData();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mReciver != null)
            mReciver.unRegisBdReceiver();

        // Hands the fetch task to the pool for cancellation before the fragment is destroyed.
        ThreadPoolManager.getsInstance().cancel(lampRecordRun);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tips:
                if (type == TYPE1) {
                    // The host receives the "open_lamp_main" URI and decides what to open. Nothing
                    // happens if no listener is attached.
                    onButtonPressed(Uri.parse("open_lamp_main"));
                }
                break;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interaction listener; any other context fails at once with a
        // RuntimeException.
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
        // Cleared so onButtonPressed does nothing once the fragment is detached.
        mListener = null;
    }


}
