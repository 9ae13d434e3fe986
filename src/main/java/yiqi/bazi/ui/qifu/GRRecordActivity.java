/*
 * Shows a member's completed offering records in a pull-to-refresh list. A logged-in member gets
 * them from the server page by page. Otherwise they are read once from the local record database
 * and named from the local catalogue. Each server fetch runs on the thread pool, and its reply
 * comes back through mHandler to MemberFinishGuiRenParseData on the handler's thread. That method
 * fills guiRenList, advances page and tells the host activity to hide its progress. The page,
 * PageCount and guiRenList fields tie the refresh, load-more and parse steps together.
 */
package yiqi.bazi.ui.qifu;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.WorshipRecordAdapter;
import yiqi.bazi.ben.GuiRen;
import yiqi.bazi.database.GuiRenDBManage;
import yiqi.bazi.ui.xlist.XListView;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class GRRecordActivity extends Fragment implements XListView.IXListViewListener{
	private ImageView img_noguiren;
	private XListView list_gr;
	/**
	 * The adapter holds this same list object, so rows are cleared and added in place and then
	 * announced with notifyDataSetChanged.
	 */
	private List<GuiRen> guiRenList=new ArrayList<GuiRen>();
	private WorshipRecordAdapter mAdapter;
	private OnFragmentInteractionListener mListener;
	private String memberid;
	private RecordDBOperator db;
	private String[] guirenNames;
	/**
	 * PageCount comes from each server reply. page is the next page to request: it starts at 1 and
	 * moves on only after a reply leaves the list non-empty.
	 */
	private int PageCount;
	int page = 1;
	
	public GRRecordActivity() {
		// Required empty public constructor
	}
	
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflate the layout for this fragment
		 View v=inflater.inflate(R.layout.gr_record, null);
		 list_gr = (XListView) v.findViewById(R.id.list_gr);
			// Image loading is paused both while the list scrolls and while it flings.
			list_gr.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
			list_gr.setXListViewListener(this);
			list_gr.setPullLoadEnable(true);
			list_gr.setPullRefreshEnable(true);
			memberid = UserUtils.getMemberId(getActivity());
			img_noguiren= (ImageView) v.findViewById(R.id.img_noguiren);
			mAdapter=new WorshipRecordAdapter(getActivity(),guiRenList);
			list_gr.setAdapter(mAdapter);
			boolean islanded=UserUtils.isLanded(getActivity());
			// Only a logged-in member reads from the server; anyone else sees the local records,
			// which are loaded once and have no paging.
			if(islanded){
				getServiceData();
			}else{
				getData();
			}
			return v;
		}
	private MemberFinishGuiRen run;
	 private void getServiceData() {
		if (CheckNet.isNetworkConnected(getActivity()) ) {	
			// hideProgress is sent once the reply has been handled, whether or not parsing
			// succeeded.
			onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/showProgress"));
			// The runnable takes the page field when it is created, so the page requested is the
			// one current at submission.
			run = new MemberFinishGuiRen(memberid);
			ThreadPoolManager.getsInstance().execute(run);
		} else {
			CheckNet.showOpenNetwork(getActivity());
		}
	}
	 private void getData() {
			GuiRenDBManage mGuiRenDB = new GuiRenDBManage(getActivity());
			List<GuiRen> guiRenList2 = mGuiRenDB.queryGuiRen();
			mGuiRenDB.closeDb();
			db=new RecordDBOperator(getActivity());
			List<GuiRen> guiRenLists = db.getWorshipRecord();
			for (int i = 0; i < guiRenLists.size(); i++) {
				// A local record's GuiRenId is used as a 1-based index into the catalogue, so
				// GuiRenId 1 takes entry 0. The catalogue must be in id order for the names to
				// match.
				GuiRen mGuiRen = guiRenList2.get(guiRenLists.get(i).getGuiRenId()-1);
				guiRenLists.get(i).setName(mGuiRen.getName());
			}
			guiRenList.addAll(guiRenLists);
			if (guiRenList.size() == 0) {
				img_noguiren.setVisibility(View.VISIBLE);
			} else {
				mAdapter.notifyDataSetChanged();
				img_noguiren.setVisibility(View.INVISIBLE);
			}
		}
	 protected void MemberFinishGuiRenParseData(String result) {
			// A null reply still stops the list header and footer and hides the progress.
			if(result==null){
				onLoad();
				onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
				return;
			}
			System.out.println("供养完满的记录:"+result);
			try {
				// Only a first-page reply clears the list, so each later page is appended to the
				// rows already shown.
				if (page == 1)
				if (guiRenList.size() > 0) {
					guiRenList.removeAll(guiRenList);
				}
				JSONObject Obj = new JSONObject(result);
				// optInt gives 0 when the key is missing. Since page is at least 1, onLoadMore
				// then makes no further fetch.
				PageCount = Obj.optInt("PageCount");
				JSONArray Array = Obj.optJSONArray("List");
				if (null != Array) {
					if (Array.length() > 0) {
						for (int i = 0; i < Array.length(); i++) {
							JSONObject json = Array.optJSONObject(i);
							GuiRen guiren = new GuiRen();
							guiren.setAddTime(json.optLong("AddTime"));
							guiren.setName(json.optString("GuiRenName"));
							guiren.setGuiRenId(json.optInt("GuiRenId"));
							guiren.setId(json.optInt("Id"));
							guiRenList.add(guiren);
						}
					}
				}
				// Example with PageCount 3: the replies for pages 1, 2 and 3 move page to 2, 3 and
				// 4. onLoadMore then finds 4 > 3 and only collapses the footer.
				if(guiRenList.size()==0){
					img_noguiren.setVisibility(View.VISIBLE);
				}else{
					page++;
					mAdapter.notifyDataSetChanged();
					img_noguiren.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After a parse error the rows already shown are kept, and the empty image appears
				// only if there are none.
				mAdapter.notifyDataSetChanged();
				if(guiRenList.size()==0){
					img_noguiren.setVisibility(View.VISIBLE);
				}
			}finally{
				onLoad();
				onButtonPressed(Uri.parse("content://com.talvirio.calendar.ui.memo/hideProgress"));
			}
		}
	 /**
	  * The handler is built without an explicit Looper, so it runs on the looper of the thread
	  * that creates the fragment. Parsing and view updates therefore happen there, not on the pool
	  * thread.
	  */
	 private Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// Message 1 comes from the delayed no-fetch paths and only stops the header and
				// footer; message 2 carries a server reply.
				case 1:
					onLoad();
					break;	
				case 2:
					Bundle mBundle = msg.getData();
					String result = mBundle.getString("result");
					MemberFinishGuiRenParseData(result);
					break;
				default:
					break;
				}
			};
		};

	class MemberFinishGuiRen implements Runnable{
		String memberid;
		int page;
		MemberFinishGuiRen(String memberid){
			this.memberid=memberid;
			this.page=GRRecordActivity.this.page;
		}
		@Override
		public void run() {
			// The web call blocks the pool thread. Its result, which may be null, goes back as
			// message 2 inside a Bundle under "result".
			String MemberFinishGuiRenByPageResult=WebServiceData.MemberFinishGuiRenByPage(memberid,this.page);
			Message m = mHandler.obtainMessage();
			Bundle mBundle = new Bundle();
			mBundle.putString("result", MemberFinishGuiRenByPageResult);
			m.setData(mBundle);
			m.what = 2;
			mHandler.sendMessage(m);
		}
		
	}
	/***
	 * 删除记录
	 * @param id
	 */
	public void delRecord(int id){
		// The local record with this id is deleted; guiRenList and the adapter are not touched
		// here.
		db=new RecordDBOperator(getActivity());
		db.delWorshipRecord(id);
		db.getWorshipRecord();
	}
	@Override
	public void onRefresh() {
		boolean islanded=UserUtils.isLanded(getActivity());
		if(islanded&&CheckNet.isNetworkConnected(getActivity())){
			// page is reset before the runnable is created, so it captures 1 and the reply clears
			// the list.
			page=1;
			getServiceData();
			
		}else{
			// Without login or network the header is stopped after 500 ms, so the pull gesture
			// still ends.
			mHandler.sendEmptyMessageDelayed(1,500);
		}
	}

	@Override
	public void onLoadMore() {
		boolean islanded=UserUtils.isLanded(getActivity());
		if(islanded&&CheckNet.isNetworkConnected(getActivity())){
			// A fetch is made only while page does not exceed PageCount. Otherwise the footer only
			// collapses.
			if(page<=PageCount){
				getServiceData();
			}else{
				mHandler.sendEmptyMessageDelayed(1,500);
			}
		}else{
			mHandler.sendEmptyMessageDelayed(1,500);
		}
	}
	/**
	 * Both the header and the footer are stopped, and the refresh time is stamped as
	 * hours:minutes:seconds.
	 */
	private void onLoad() {
		list_gr.stopRefresh();
		list_gr.stopLoadMore();
		SimpleDateFormat   format = new SimpleDateFormat("HH:mm:ss");
		list_gr.setRefreshTime(format.format(new Date()));
	}

	@Override
	public void onDestroy() {
		ThreadPoolManager.getsInstance().cancel(run);
		super.onDestroy();
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// mListener is set only when the host implements the interface; otherwise onButtonPressed
		// does nothing and no progress is shown.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		}
	}
		public void onButtonPressed(Uri uri) {
			if (mListener != null) {
				mListener.onFragmentInteraction(uri);
			}
		}

	
}
