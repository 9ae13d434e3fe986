/*
 * Shows a paged list of card purchase records, loaded one page at a time from the
 * GetMemberCardBuyDetail service. setUpViewAndData builds the list, sets pageIndex to 1 and calls
 * getData, which runs a GetMemberCardBuyDetailRun on the thread pool. That runnable sends the raw
 * response string to myHandler, which calls parseData. parseData appends the page, advances
 * pageIndex, and switches the empty-state layout and the adapter's footer status. Scrolling idle
 * onto the last item asks for the next page, unless isRun shows a request is in flight or
 * pageIndex has passed PageCount.
 */
package com.talvirio.bazi.monthlycardlibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.R;
import com.talvirio.bazi.monthlycardlibrary.ben.CardOrder;
import com.talvirio.bazi.monthlycardlibrary.ui.adapter.RecordingAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 购买记录
 */
public class RecordingActivity extends BaseActivity {
	private RecyclerView recording_recyclerView;
	private LinearLayout notData_layout;
	private RecordingAdapter mAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	private List<CardOrder> mList = new ArrayList<CardOrder>();
	private GetMemberCardBuyDetailRun run;
	/**
	 * Next page to request, 1-based; parseData increments it only when a page returns items.
	 */
	private int pageIndex;
	private int pageSize = 10;
	/**
	 * Read from each response, 0 when the field is absent.
	 */
	private int PageCount;// 总页数
	/**
	 * True from dispatching a request until parseData runs, or until getData finds no network, so
	 * scroll events never start a second request.
	 */
	private boolean isRun;
	/**
	 * Kept current by onScrolled so onScrollStateChanged can tell whether the last row is on
	 * screen.
	 */
	private int lastVisibleItem;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recording);
		MobclickAgent.onEvent(RecordingActivity.this, "Open_MonthlyCardActivity");
		int color = ContextCompat.getColor(this, R.color.white);
		setTitleContent(getString(R.string.monthly_card_text10),
				8, 8, color);
		setTitleDecorationVisibility(View.VISIBLE);// 显示标题装饰
		
		viewInfo();
		
		// Must be 1 before the first load so parseData treats the response as a fresh first page.
		pageIndex = 1;
		getData();
	}

	private void viewInfo() {
		ImageView activity_return01 = ViewUtls.find(this, R.id.activity_return01);
		recording_recyclerView = ViewUtls.find(this, R.id.recording_recyclerView);
		notData_layout = ViewUtls.find(this, R.id.notData_layout);

		mLinearLayoutManager = new LinearLayoutManager(this);
		recording_recyclerView.setLayoutManager(mLinearLayoutManager);

		mAdapter = new RecordingAdapter(this, mList);
		mAdapter.setOnItemClickListener(new MyItemClickListener() {

			@Override
			public void onItemClick(View view, int postion, int rootPosition) {

			}
		});
		recording_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// The next page is fetched only once scrolling stops with the last adapter
				// position visible.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisibleItem + 1 == mAdapter.getItemCount()) {
					// Example: PageCount 3 and three pages loaded leaves pageIndex at 4, and 4 > 3
					// stops further requests.
					if (pageIndex > PageCount) {
						return;
					}

					// 1: 正在加载更多
					mAdapter.changeMoreStatus(1);
					mAdapter.notifyDataSetChanged();

					if (!isRun) {
						isRun = true;
						getData();
					}

				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = mLinearLayoutManager
						.findLastVisibleItemPosition();

			}
		});
		recording_recyclerView.setAdapter(mAdapter);
		recording_recyclerView.setItemAnimator(new DefaultItemAnimator());
		activity_return01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void getData() {
		// Without a network, isRun is cleared and the progress view hidden, so a later scroll can
		// retry.
		if (CheckNet.isNetworkConnected(this)) {
			isRun = true;
			Map<String, Object> map = WebServiceData.getMap(this);
			map.put("pageSize", pageSize);
			map.put("pageIndex", pageIndex);
			run = new GetMemberCardBuyDetailRun(map);
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(this);
			isRun = false;
			setProgressVisibility(View.GONE);
		}
	}

	class GetMemberCardBuyDetailRun implements Runnable {
		private Map<String, Object> params;

		GetMemberCardBuyDetailRun(Map<String, Object> params) {
			this.params = params;
		}

		@Override
		public void run() {
			// Blocking service call on a pool thread; the result may be null or empty, which
			// parseData handles.
			String result = WebServiceData.getAndroidServiceDataByWap(
					"GetMemberCardBuyDetail", params);

			// The result goes through a Message so that parseData and its view updates run on the
			// handler's thread, not the pool thread.
			Message msg = myHandler.obtainMessage();
			Bundle data = new Bundle();
			data.putString("result", result);
			msg.setData(data);
			msg.what = 1;
			myHandler.sendMessage(msg);
		}

	}

	/**
	 * Created without an explicit Looper, so it handles messages on the thread that constructs the
	 * activity.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String result = msg.getData().getString("result");
				parseData(result);
			}

		}
	};

	private void parseData(String result) {
		// Cleared before any checks so an empty or failed response still allows the next scroll to
		// load.
		isRun = false;
		if (result == null || "".equals(result.trim())) {
			setProgressVisibility(View.GONE);
			return;
		}
		try {
			System.out.println(result);
			JSONObject jsonObject = new JSONObject(result);
			PageCount = jsonObject.optInt("PageCount", 0);

			// A page-1 response replaces the list instead of appending to it.
			if (mList.size() > 0 && pageIndex == 1) {
				mList.clear();
			}

			// If "List" is missing, the exception thrown here goes to the catch below and leaves
			// mList unchanged.
			String List = jsonObject.optJSONArray("List").toString();
			Type type = new TypeToken<List<CardOrder>>() {
			}.getType();
			List<CardOrder> list = (List<CardOrder>) JsonUtils.jsonToObject(
					List, type);
			// An empty page leaves pageIndex where it is and sets the footer to -1.
			if (list != null && list.size() > 0) {
				mList.addAll(list);
				pageIndex++;
			} else {
				// -1: 没有更多数据
				mAdapter.changeMoreStatus(-1);
			}

			// Decided by the whole accumulated list, not by the size of this page.
			if (mList.size() == 0) {
				notData_layout.setVisibility(View.VISIBLE);
			} else {
				notData_layout.setVisibility(View.GONE);
			}

			// pageIndex has already been incremented. Example: PageCount 2, after page 2 pageIndex
			// is 3, so the footer shows no more data.
			if (pageIndex > PageCount) {
				mAdapter.changeMoreStatus(-1);
			}

			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on a parse exception, so the progress view never stays visible.
			setProgressVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only the most recently created runnable is referenced, so only that one is cancelled.
		if (run != null) {
			ThreadPoolManager.getsInstance().cancel(run);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sets the slide-out animation before finish closes the activity.
		overridePendingTransition(R.anim.day_push_right_in01,
				R.anim.day_push_right_out);
		finish();
	}
}
