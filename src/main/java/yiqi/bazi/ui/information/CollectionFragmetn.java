/*
 * Shows a paged, pull-to-refresh list of collected articles of one collection type, and lets the
 * user select some of them and delete them. getData fetches a page over the Rx API, and parseData
 * merges it into mList, the list the adapter draws. pageIndex, PageCount and the isRun flag decide
 * when another page may be requested. In edit mode (showType 1, entered through showEditLayout),
 * item taps toggle each entry's select status and selectCount, and upSelectCount mirrors that
 * count onto the buttons. Deletion runs on a worker thread, which posts the XML reply through
 * MyHandler to delParseData on the main thread; on success, delParseData removes the selected rows
 * from mList.
 */
package yiqi.bazi.ui.information;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CollectionAdapter;
import yiqi.bazi.ben.ArticleCollection;
import yiqi.bazi.ben.ArticleListBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.utils.AnimationUtils;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class CollectionFragmetn extends Fragment implements View.OnClickListener {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * URIs sent to the host listener: SHOW before a delete request starts, HIDE once its reply has
	 * been handled.
	 */
	private static final String SHOW="content://yiqi.bazi.ui.information/showProgress";
	private static final String HIDE="content://yiqi.bazi.ui.information/hideProgress";
	/**
	 * Read from the arguments in onCreate and sent with both the list request and the delete
	 * request.
	 */
	private int collectionType;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecyclerView;
	private CollectionAdapter mAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Passed to the adapter at creation, and every change to it here is followed by
	 * notifyDataSetChanged.
	 */
	private List<ArticleCollection> mList=new ArrayList<ArticleCollection>();
	/**
	 * True while a request is in flight; it blocks refresh and load-more, and it also drives the
	 * delete worker's loop.
	 */
	private boolean isRun;
	/**
	 * pageIndex is the next page to request, starting at 1; parseData increments it after each
	 * reply, and PageCount comes from the server.
	 */
	private int pageIndex=1,PageCount=0,RecordCount=0;
	private int lastVisibleItem;
	/**
	 * Number of entries whose select status is 1, kept in step by the tap handler, select-all and
	 * delete.
	 */
	private int selectCount=0;
	private LinearLayout edit_layout,not_data;
	private TextView all_but,delete_but,complete_but;
	/**
	 * 0 means a tap opens the article; 1 is edit mode, where a tap toggles selection.
	 */
	private int showType=0;
	private boolean isAll;
	private OnFragmentInteractionListener mListener;


	/**
	 * The type is stored under ARG_PARAM1 and read back into collectionType in onCreate.
	 */
	public static Fragment newInstance(int type) {
		Fragment fragment = new CollectionFragmetn();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, type);
		fragment.setArguments(args);
		return fragment;
	}


	CompositeDisposable mCompositeDisposable ;
	/**
	 * Creates the composite lazily so that every getData subscription is collected here and can be
	 * cleared in onDestroy.
	 */
	public void addSubscribe(Disposable disposable){
		if (mCompositeDisposable == null) {
			mCompositeDisposable = new CompositeDisposable();
		}
		mCompositeDisposable.add(disposable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CompositeDisposable mCompositeDisposable=new CompositeDisposable();
		if (getArguments() != null) {
			collectionType = getArguments().getInt(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.collection_fragmetn, container,false);
		viewInfo(view);
		// Set before the first getData so that a pull or scroll before the first reply starts no
		// second request.
		isRun=true;
		getData();
		return view;
	}

	private void viewInfo(View view){
		mSwipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.collection_SwipeRefreshLayout);
		mRecyclerView=(RecyclerView) view.findViewById(R.id.collection_RecyclerView);
		edit_layout=(LinearLayout) view.findViewById(R.id.edit_layout);
		all_but=(TextView) view.findViewById(R.id.all_but);
		delete_but=(TextView) view.findViewById(R.id.delete_but);
		complete_but=(TextView) view.findViewById(R.id.complete_but);
		not_data=(LinearLayout) view.findViewById(R.id.not_data);
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mAdapter = new CollectionAdapter(getActivity(),mList);
		mAdapter.setOnItemClickListener(new MyItemClickListener(){
			@Override
			public void onItemClick(View view, int postion, int type) {
				if(view.getId()==R.id.item_layout){
					if(showType==0){
						openInformation(postion);
					}else{
						// Toggles between 0 and 1 and adjusts the count; with two of five entries
						// selected, tapping a third makes it 3 and the delete button reads 删除（3）.
						if(mList.get(postion).getSeletStatus()==0){
							selectCount+=1;
							mList.get(postion).setSeletStatus(1);
						}else{
							selectCount-=1;
							mList.get(postion).setSeletStatus(0);
						}
						upSelectCount();
						mAdapter.notifyDataSetChanged();
					}
				}
			}

		});
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Ignored while a request runs; otherwise the request restarts at page 1, so
				// parseData clears mList before adding rows.
				if(!isRun){
					pageIndex=1;
					isRun=true;
					getData();
				}
			}
		});
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if(isSlideToBottom(recyclerView)){
					// PageCount stays 0 until the first response arrives, so reaching the bottom
					// before then loads nothing; while a page is on its way (isRun) no other starts.
					if(!isRun&&pageIndex<=PageCount){
						isRun=true;
						// Marks the footer as loading; parseData later sets it to 0, or to -1 when
						// no page is left.
						mAdapter.changeMoreStatus(1);
						mAdapter.notifyDataSetChanged();
						getData();
					}
				}
			}
		});
		all_but.setOnClickListener(this);
		complete_but.setOnClickListener(this);
		delete_but.setOnClickListener(this);
	}

	private boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		// At the bottom when visible extent plus offset reaches the total range, e.g. 800 + 1200
		// >= 2000.
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
			return true;
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.all_but:
			// Flips isAll and sets every entry's status and selectCount to match: mList.size()
			// when selecting all, 0 when cancelling.
			if(!isAll){
				isAll=true;
				all_but.setText("取消");
				selectCount=mList.size();
				upArticleCollectionStatus(1);
				upSelectCount();
			}else{
				isAll=false;
				all_but.setText("全选");
				selectCount=0;
				upArticleCollectionStatus(0);
				upSelectCount();
			}
			break;
		case R.id.complete_but:
			// Leaving edit mode only hides the bar; entries keep their select status.
			showType=0;
			AnimationUtils.HideBottonAnimation(edit_layout);
			mAdapter.setShowType(showType);
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.delete_but:
			showDelDialog();
			break;
		}
	}

	private void showDelDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("删除后将无法恢复，请问是否删除？");
		builder.setTitle("提示");
		builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getDeleteData();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void getDeleteData(){
		StringBuffer buffer = new StringBuffer();
		// Joins the ids of the selected entries with commas and drops the trailing comma, e.g. ids
		// 12 and 40 give "12,40"; with none selected, only a toast appears.
		for (int i = 0; i < mList.size(); i++) {
			ArticleCollection ac = mList.get(i);
			if (ac.getSeletStatus() == 1)
				buffer.append(ac.getArticleId() + ",");
		}
		String result = buffer.toString();
		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
			delete(result);
		} else {
			Toast.makeText(getActivity(), "请选择要删除的文章", Toast.LENGTH_SHORT).show();
		}
	}

	private void delete(String result){
		// Without a connection only a toast is shown and nothing is sent.
		if(CheckNet.isNetworkConnected(getActivity())){
			List<NameValuePair> params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId",SharedWebServerData.getMemberId(getActivity())));
			params.add(new BasicNameValuePair("collectionType",collectionType+""));
			params.add(new BasicNameValuePair("articleIdList",result));
			params.add(new BasicNameValuePair("source","1"));
			params.add(new BasicNameValuePair("deviceId",SharedWebServerData.getDeviceId(getActivity())));
			params.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(getActivity())));
			// Shown through the host before the thread starts; delParseData sends HIDE when it is
			// done.
			mListener.onFragmentInteraction(Uri.parse(SHOW));
			// Lets the worker loop run its pass, and keeps refresh and load-more blocked until the
			// worker clears the flag.
			isRun=true;
			DelArticleCollectionRun delRun=new DelArticleCollectionRun(params);
			new Thread(delRun).start();
		}else{
			Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}

	private void delParseData(String result){
		// A null reply hides the progress and leaves the list untouched.
		if(result==null){
			WaitingDialog.dismiss();
			onButtonPressed(Uri.parse(HIDE));
			return;
		}
		try {
			XmlPullParser parser=Xml.newPullParser();
			parser.setInput(new StringReader(result));
			int eventType=parser.getEventType();
			String temp="";
			String practice_level="",practice_level2="";
			int status=0,user_practice=0;
			boolean is_upgrade=false;
			// Walks every tag, keeps the five named values and ignores the rest; a non-numeric
			// Status or UserPractice throws, and the catch below then skips both toasts.
			while(eventType!=XmlPullParser.END_DOCUMENT){
				temp=parser.getName();
				if(eventType==XmlPullParser.START_TAG){
					if("UserPractice".equals(temp)){
						user_practice=Integer.parseInt(parser.nextText());
					}else if("IsUpgrade".equals(temp)){
						is_upgrade=Boolean.parseBoolean(parser.nextText());
					}else if("Status".equals(temp)){
						status=Integer.parseInt(parser.nextText());
					}else if("PracticeLevel".equals(temp)){
						practice_level=parser.nextText();
					}else if("PracticeLevel2".equals(temp)){
						practice_level2=parser.nextText();
					}
				}
				eventType=parser.next();
			}
			// Status 1 is success: the selected rows are removed and the returned practice values
			// are stored through UserUtils.
			if(status==1){
				Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				delListData();
				UserUtils.setPractice(getActivity(), user_practice, practice_level, practice_level2, is_upgrade,"CollectionFragment");
			}else{
				Toast.makeText(getActivity(), "删除失败",Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after success, after failure and after a parse exception, so the progress is
		// hidden in each case.
		onButtonPressed(Uri.parse(HIDE));
	}

	private void delListData(){
		// After a removal, the next element shifts into index i, so i is stepped back to check it;
		// with selections at 1 and 2, removing 1 moves the other to 1, and it is revisited.
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getSeletStatus() == 1) {
				mList.remove(i);
				i--;
			}
		}
		// No selected entry remains after the loop, so the count returns to 0.
		selectCount=0;
		upSelectCount();
		mAdapter.notifyDataSetChanged();
	}

	public void getData(){
		// Base parameters from ApiHelper plus the type and current page; the call runs on the io
		// scheduler, results arrive on the main thread, and the disposable is registered for
		// onDestroy.
		HashMap<String, String>  params= ApiHelper.getSoftParams(getActivity());
		params.put("collectionType",collectionType+"");
		params.put("pageIndex",pageIndex+"");
		ApiHelper.getSoftApi().getArticleCollection(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						addSubscribe(disposable);
					}
				}).subscribe(new StringObserver() {
			@Override
			protected void onError(String errorMsg) {
				// On error the page number is not advanced, so the next refresh or scroll asks for
				// the same page.
				isRun=false;
				mSwipeRefreshLayout.setRefreshing(false);
				mAdapter.changeMoreStatus(0);
				Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
			}
			@Override
			protected void onSuccess(String resultString) {
				// Cleared before parsing, so a failure inside parseData still allows new requests.
				isRun=false;
				parseData(resultString);
			}
		});
	}

	private void parseData(String result){
		if(result==null){
			WaitingDialog.dismiss();
			return;
		}
		try {
			System.out.println("result: " + result);
			// Page 1 means the first load or a refresh, so the old rows are dropped before the new
			// ones are added.
			if(pageIndex==1&&mList!=null){
				mList.clear();
			}
			ArticleListBean articleListBean = GsonUtils.fromJson(result, ArticleListBean.class);
			if(articleListBean!=null&&articleListBean.getList()!=null&&articleListBean.getList().size()>0){
				mList.addAll(articleListBean.getList());
			}
			if(articleListBean!=null){
				// Updated only when the JSON parsed; PageCount gates load-more and RecordCount the
				// empty view.
				PageCount =articleListBean.getPageCount();
				RecordCount=articleListBean.getRecordCount();
			}
			mSwipeRefreshLayout.setRefreshing(false);
			pageIndex++;
			// With PageCount 3, the third reply makes pageIndex 4 > 3, the footer gets -1, and the
			// scroll listener stops requesting.
			if(pageIndex>PageCount){
				mAdapter.changeMoreStatus(-1);
			}else{
				mAdapter.changeMoreStatus(0);
			}
			mAdapter.notifyDataSetChanged();
			// The empty view follows the server's RecordCount, not the size of mList.
			if(RecordCount>0){
				not_data.setVisibility(View.GONE);
			}else{
				not_data.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void upArticleCollectionStatus(int status){
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setSeletStatus(status);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void upSelectCount(){
		if(selectCount>0){
			delete_but.setText("删除（"+selectCount+"）");
		}else{
			delete_but.setText("删除");
		}
		// The select-all label follows whether every row is selected; with 3 of 3 selected it
		// switches to 取消, and dropping to 2 switches it back to 全选.
		if(selectCount>=mList.size()&&!isAll){
			isAll=true;
			all_but.setText("取消");
		}
		if(selectCount<mList.size()&&isAll){
			isAll=false;
			all_but.setText("全选");
		}
	}

	private void openInformation(int id){
		// jumpType 0 opens InformationText with the article id; any other type opens
		// WebViewActivity, but only when jumpLink is non-empty, and otherwise does nothing.
		int jumpType=mList.get(id).getJumpType();
		String jumpLink = mList.get(id).getJumpLink();
		if(jumpType==0){
			Intent openText = new Intent(getActivity(), InformationText.class);
			openText.putExtra("target_id", mList.get(id).getArticleId());
			startActivity(openText);
			getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_sotpt);
		}else if(!StringUtils.isEmpty(jumpLink)){
			WebViewActivity.start(getActivity(), jumpLink);
		}
	}

	public void showEditLayout(){
		// Acts only when not already in edit mode, so the show animation is not replayed.
		if(showType!=1){
			showType=1;
			AnimationUtils.showViewAnimation(edit_layout);
			mAdapter.setShowType(showType);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void onButtonPressed(Uri uri) {
		// Forwards to the host only while attached; onDetach sets mListener back to null.
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener. delete calls mListener without a null check.
		if(context instanceof OnFragmentInteractionListener){
			mListener=(OnFragmentInteractionListener) context;
		}else{
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDestroy() {
		// Clearing disposes pending getData subscriptions, so their callbacks no longer reach the
		// views.
		if(mCompositeDisposable!=null)
			mCompositeDisposable.clear();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	class DelArticleCollectionRun implements Runnable {
		List<NameValuePair> params;
		DelArticleCollectionRun(List<NameValuePair> params) {
			this.params = params;
		}
		@Override
		public void run() {
			// The loop makes one call, because isRun is cleared at the end of the first pass; the
			// reply is posted with what 2.
			while (isRun) {
				String result=SharedWebServerData.GetIosWebData("ArticleCollectionDeleteByDevice",params);
				Message msg=MyHandler.obtainMessage();
				Bundle b=new Bundle();
				b.putString("result", result);
				msg.setData(b);
				msg.what=2;
				MyHandler.sendMessage(msg);
				isRun=false;
			}
		}
	}

	// what 1: list result, what 2: delete result
	private Handler MyHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is built with the no-argument constructor, so it handles messages on the
			// looper of the thread that creates the fragment.
			switch(msg.what){
				case 1:
					String result1=msg.getData().getString("result");
					parseData(result1);
					break;
				case 2:
					String result2=msg.getData().getString("result");
					delParseData(result2);
					break;
			}
		}
	};
}
