/*
 * Shows the member's lamp-offering history as a paged list with pull-to-refresh. getData uses the
 * server when the network is up and the local database when it is not. Either source runs on the
 * thread pool and posts a message to mHandler, which updates the list on the main thread. Server
 * pages are parsed in parseData, and each record is also written to the database; a null or
 * malformed reply falls back to the database. pagerIndex, isRefresh and isGetFromDB are shared by
 * the pull callbacks, the background runnables and the handler, and they decide which page is
 * fetched and which adapter method receives it. A broadcast receiver either marks the tapped row
 * or reloads the list.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommonAdapter;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.common.EasyTransitionOptions;
import yiqi.bazi.database.LampDBManager;
import yiqi.bazi.ui.xlist.XListView;
import yiqi.bazi.utils.CommonBroadcastReceiver;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

@Deprecated
public class LampRecordListActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    /**
     * What codes for mHandler: a DATA_FROM_NET message carries the raw reply under "result", while
     * a DATA_FROM_DATA message carries nothing and the rows are read from mList.
     */
    private static final int DATA_FROM_NET = 0x01;//从网络获取数据
    private static final int DATA_FROM_DATA = 0x02;//从数据库获取数据
    /**
     * Page size that onLoadMore uses against mTotalNum. With 45 records, pages 1 and 2 cover 40,
     * so page 3 is fetched; after page 3, 45 > 60 is false and loading stops.
     */
    private static final int PAGER_RECORD_NUM = 20;
    private XListView listView;
    private LinearLayout llTips;//提示框
    private TextView tvTips;//提示文字
    /**
     * Set from "RecoredCount" in each server reply and read only by onLoadMore.
     */
    private int mTotalNum;//总记录
    /**
     * Becomes true once data comes from the database, so later load-more requests page through the
     * database and not the server.
     */
    private boolean isGetFromDB = false;//从数据库获取数据
    /**
     * 1-based page number: onRefresh resets it, onLoadMore increases it before each fetch, and the
     * runnables read it on a pool thread.
     */
    private int pagerIndex = 1;

    private CommonAdapter<LampBean> mAdapter = null;
    /**
     * Written by lampListRunFromDB on a pool thread and read by mHandler once the DATA_FROM_DATA
     * message arrives.
     */
    private List<LampBean> mList = null;
    /**
     * Adapter position of the last tapped row, -1 until a row is tapped; the broadcast callback
     * uses it to find the row to mark.
     */
    private int clickPosition = -1;
    /**
     * True for the first load and after a pull-to-refresh, so the next result goes through
     * refresh; it is cleared once that result is handled, and later pages go through setList.
     */
    boolean isRefresh = true;
    private CommonBroadcastReceiver mReciver = null;
    private LampDBManager db = null;
    /**
     * Lamp images in this list are kept out of both the memory cache and the disk cache.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
            .cacheOnDisc(false).build();

    /**
     * Registers the receiver and builds the views before getData, because the handler and the
     * receiver callback both use llTips and mAdapter.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lamp_record_list);
        setTitleText("供灯记录");
        db = new LampDBManager(this);
        LocalBroastRecever();
        initView();
        getData();
    }

    /**
     * Creates the receiver for the "lamp.change.broast" action once and registers it; onDestroy
     * unregisters it.
     */
    private void LocalBroastRecever() {
        if (mReciver == null) {
            mReciver = new CommonBroadcastReceiver(this, "lamp.change.broast",
                    new CommonBroadcastReceiver.BdReceiveCallback() {
                        @Override
                        public void handleBdCallback(Intent intent) {
                            // While the list is shown (tips hidden), the tapped row gets Status -1
                            // in memory and in the database, which makes it draw the completed
                            // mark. While the tips view is shown, the whole list is reloaded
                            // instead.
                            if(llTips.getVisibility() == View.GONE){
                                LampBean bean = mAdapter.getItem(clickPosition);
                                bean.Status = -1;
                                db.updateOneData(UserUtils.getMemberId(LampRecordListActivity.this), bean.payId,bean.Status);
                                mAdapter.notifyDataSetChanged();
                            }else{
                                onRefresh();
                            }

                        }
                    });
        }
        mReciver.registBdReceive();
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        listView = (XListView) ViewUtls.find(this, R.id.listview);
        llTips = (LinearLayout) ViewUtls.find(this, R.id.ll_tips);
        tvTips = (TextView) ViewUtls.find(this, R.id.tv_tips);
        tvTips.setOnClickListener(this);
        // Image loading pauses while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        mAdapter = new CommonAdapter<LampBean>() {
            @Override
            protected View initItemView(final int position, View convertView) {
                final ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(LampRecordListActivity.this, R.layout.item_gongdeng, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Only the first row shows its extra view; the else branch hides it again on
                // recycled rows.
                if(position == 0){
                    holder.view.setVisibility(View.VISIBLE);
                }else{
                    holder.view.setVisibility(View.GONE);
                }

                final LampBean bean = mAdapter.getItem(position);
                // Status 0 and 1 count as a lit lamp. Any other value shows the completed mark,
                // and a tap on that row shows a toast instead of opening the result screen.
                if (bean.Status != 0 && bean.Status != 1) {
                    ImageLoader.getInstance().displayImage(bean.ImgUrl, holder.ivLogo, options);
                    holder.ivComplete.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(bean.ImgUrl, holder.ivLogo, options);
                    holder.ivComplete.setVisibility(View.GONE);
                }
                StringBuffer des = new StringBuffer();
                // Only the first ten characters of each time are shown, so StartTime and EndTime
                // need at least ten characters or substring throws.
                String time = bean.StartTime.substring(0, 10);
                String endTime = bean.EndTime.substring(0, 10);
                // With an empty or null WishForUser the line reads 为自己供灯; otherwise it is
                // WishUserName, then 为, then WishForUser, then 供灯.
                des.append("供灯时间：")
                        .append(time).append(" ～ ").append(endTime)
                        .append("\n")
                        .append("供灯类型：")
                        .append(bean.LampName)
                        .append("\n")
                        .append(bean.WishForUser == null || "".equals(bean.WishForUser) ? "" : bean.WishUserName)
                        .append("为")
                        .append(bean.WishForUser == null || "".equals(bean.WishForUser) ? "自己" : bean.WishForUser)
                        .append("供灯");
                holder.tvDes.setText(des.toString());
                holder.tvHope.setText(bean.Wish == null || "".equals(bean.Wish) ? "还未许愿" : bean.Wish);
                // The listener is set again on every bind so that position and bean match the row
                // currently shown in a recycled view.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved so the broadcast callback can later update this same row.
                        clickPosition = position;
                        if (bean.Status == 0 || bean.Status == 1) {
                            Intent intent = new Intent(LampRecordListActivity.this, WishingLampResultActivity.class);
                            intent.putExtra("isCompleteWishingLamp", true);
                            intent.putExtra("lampBean", bean);
                            // Passes the bean with the flag and animates the lamp image into the
                            // result screen.
                            EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(
                                    LampRecordListActivity.this, holder.ivLogo));
                        } else {
                            ToastUtil.showShortToast("供灯已熄灭");
                        }
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);

    }

    //获取数据
    private void getData() {
        // Offline, a toast is shown and the database is read; isGetFromDB records the source for
        // onLoadMore.
        if (CheckNet.isNetworkConnected(this)) {
            isGetFromDB = false;
            getDataFromNet();
        } else {
            ToastUtil.showShortToast("请设置网络连接...");
            isGetFromDB = true;
            getDataFromDB();
        }
    }

    //从数据库获取数据
    private void getDataFromDB() {
        ThreadPoolManager.getsInstance().execute(lampListRunFromDB);
    }

    //从网络获取数据
    private void getDataFromNet() {
        ThreadPoolManager.getsInstance().execute(lampRecordRun);
    }

    /**
     * Runs on the thread that created the activity. Server replies go to parseData, and database
     * results are shown here directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_FROM_NET://从网络获取数据
                    Bundle bundle = msg.getData();
                    String result = bundle.getString("result");
                    parseData(result);
                    break;
                case DATA_FROM_DATA://从数据库获取数据
                    setProgressVisibility(View.GONE);
                    llTips.setVisibility(View.GONE);
                    // With rows, the first load goes through refresh and later pages through
                    // setList. With none, page 1 shows the tips view and later pages show a
                    // no-more toast; in both cases pull-to-load is turned off.
                    if (null != mList && mList.size() > 0) {
                        if(isRefresh){
                            mAdapter.refresh(mList);
                            isRefresh = false;
                        }else{
                            mAdapter.setList(mList);
                        }
                    } else {
                        if(pagerIndex == 1){
                            llTips.setVisibility(View.VISIBLE);
                        }else{
                            ToastUtil.showShortToast("没有更多记录了");
                        }
                        listView.setPullLoadEnable(false);
                    }
                    // Stops the header and footer animations on every database result, empty or
                    // not.
                    onLoad();
                    break;
            }
        }
    };
    Runnable lampRecordRun = new Runnable() { //获取供灯列表
        @Override
        public void run() {
            // Blocking web call on a pool thread, with the page number sent as a string; the
            // reply, which may be null, is passed to the handler unchanged.
            String result = WebServiceData.lampHistoryByMemberId(LampRecordListActivity.this, "2", pagerIndex + "");
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.what = DATA_FROM_NET;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };
    Runnable lampListRunFromDB = new Runnable() {//从数据库获取数据
        @Override
        public void run() {
            // Queries with the member id and pagerIndex - 1; the handler treats a null or empty
            // list as no data.
            mList = db.queryLampList(UserUtils.getMemberId(LampRecordListActivity.this), pagerIndex - 1, 2);
            mHandler.sendEmptyMessage(DATA_FROM_DATA);
        }
    };

    /**
     * Runs on the main thread. A null reply on page 1 switches to the database; a null reply on a
     * later page ends loading with a toast.
     */
    private void parseData(String result) {
        if(result== null){
            setProgressVisibility(View.GONE);
            if (pagerIndex == 1) {
                isGetFromDB = true;
                getDataFromDB();
            } else {
                ToastUtil.showShortToast("没有更多记录了");
                onLoad();
            }
            return;
        }
        try {
            llTips.setVisibility(View.GONE);
            // The reply must be an object with an int "RecoredCount" and a "List" array. Any
            // missing field makes getInt or getString throw, and the whole page then falls back to
            // the database.
            JSONObject jsonObject = new JSONObject(result);
            mTotalNum = jsonObject.getInt("RecoredCount");//总记录
            JSONArray array = jsonObject.getJSONArray("List");
            List<LampBean> tempList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                LampBean bean = new LampBean();
                JSONObject job = array.getJSONObject(i);
                bean.Id = job.getInt("LampId");
                bean.LampName = job.getString("LampName");
                bean.Status = job.getInt("Status");//灯的状态
                bean.payId = job.getString("Id");
                bean.StartTime = job.getString("StartTime");
                bean.EndTime = job.getString("EndTime");
                bean.Wish = job.getString("Wish");
                bean.WishUserName = job.getString("WishUserName");
                bean.WishForUser = job.getString("WishForUser");
                bean.WishUserSex = job.getString("WishUserSex");
                bean.ImgUrl = job.getString("ImgUrl");
                // optString returns an empty string for a missing key instead of throwing, so this
                // is the only field that may be absent.
                bean.UMengKeyForYiqi = job.optString("UMengKeyForYiqi");
                tempList.add(bean);
                // Each parsed record is also stored under the member id, so later offline loads
                // can show it.
                db.addLampRecord(bean, UserUtils.getMemberId(this));
            }
            // An empty first page shows the tips view and leaves the adapter untouched.
            if (isRefresh) {
                if (tempList.size() == 0) {
                    llTips.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.refresh(tempList);
                }
                isRefresh = false;
            } else {
                mAdapter.setList(tempList);
            }
            setProgressVisibility(View.GONE);
            onLoad();
        } catch (JSONException e) {
            // A malformed reply switches this load, and later load-more requests, to the database.
            isGetFromDB = true;
            setProgressVisibility(View.GONE);
            getDataFromDB();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            // The tips text opens the main wishing-lamp screen.
            case R.id.tv_tips:
                Intent intent = new Intent(LampRecordListActivity.this, SishingLampMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns to page 1, turns pull-to-load back on and checks the network again, so a refresh can
     * switch from the database back to the server.
     */
    @Override
    public void onRefresh() {
        pagerIndex = 1;
        isRefresh = true;
        listView.setPullLoadEnable(true);
        getData();
    }

    /**
     * Also labels the header with the current time in HH:mm:ss.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        String date = df.format(new Date());
        listView.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The database has no total count, so the next page is always requested, and the handler
        // turns loading off when that page comes back empty.
        if (isGetFromDB) {
            pagerIndex += 1;
            getDataFromDB();
        } else {
            // Server paging stops once the pages loaded so far cover mTotalNum.
            if (mTotalNum > pagerIndex * PAGER_RECORD_NUM) {
                pagerIndex += 1;
                getDataFromNet();
            } else {
                ToastUtil.showShortToast("没有更多记录了");
                onLoad();
                listView.setPullLoadEnable(false);
            }
        }
    }

    /**
     * Removes pending messages so the handler does not touch views after destroy, closes the
     * database and cancels both queued runnables.
     */
    @Override
    protected void onDestroy() {
        if (mReciver != null) {
            mReciver.unRegisBdReceiver();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(db != null){
            db.closeDb();
        }
        ThreadPoolManager.getsInstance().cancel(lampRecordRun);
        ThreadPoolManager.getsInstance().cancel(lampListRunFromDB);
        super.onDestroy();
    }

    /**
     * Holds a row's views so a recycled row skips the lookups.
     */
    static class ViewHolder {
        TextView tvDes, tvHope;
        ImageView ivLogo;
        ImageView ivComplete;
        View view;

        public ViewHolder(View view) {
            tvDes = (TextView) view.findViewById(R.id.tv_des);
            tvHope = (TextView) view.findViewById(R.id.tv_hope);
            ivLogo = (ImageView) ViewUtls.find(view, R.id.iv_lamp);
            ivComplete = (ImageView) ViewUtls.find(view, R.id.iv_complete);
            this.view = ViewUtls.find(view,R.id.view);
        }
    }
}
