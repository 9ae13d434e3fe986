/*
 * Shows one paged list of articles with a banner image above it, loading pages of 10 from the
 * article-list API and marking articles already opened using a local database of read IDs. The int
 * argument picks the article type: 0 sends an empty typeId, and any other value is sent as the
 * typeId. Loading starts 500 ms after the view is built, through the handler, and continues
 * through pull-to-refresh, load-more and matching InformationEvent posts. Each of these paths goes
 * through getData, which passes a successful reply to parseData01. pageIndex is shared by these
 * paths: it is reset to 1 before a fresh load and raised by one after each parsed page.
 */
package yiqi.bazi.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.StringObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.HomeAdapter;
import yiqi.bazi.ben.InfoBean;
import yiqi.bazi.ben.InformationEvent;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.InfoDBManage;
import yiqi.bazi.ui.xlist.XListView;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

/**
 * Implements the XListView listener so that pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class InfoNewFragment01 extends Fragment implements XListView.IXListViewListener {

	/**
	 * Backing data for the adapter; parseData01 replaces this reference with a new list on a type
	 * 1 load, so code must read the field rather than keep an older reference.
	 */
	List<InfoBean> lists = new ArrayList<InfoBean>();
	private XListView listview;
	private HomeAdapter adapter;
	/**
	 * Next page to request, starting at 1; parseData01 clears the list only while it is 1, and it
	 * is raised after each successful parse.
	 */
	private int pageIndex=1;
	private RelativeLayout progress_layout;

    private LinearLayout progress_layout01;
    private LinearLayout progress_layout02;

	private ImageView topImage;
	/**
	 * Banner header view, kept across onCreateView calls so it can be reused while it has no
	 * parent.
	 */
	private View image_view=null;
	
	private static final String ARG_PARAM1 = "param1";

	private int fragmentIndex;

	/**
	 * Delay in milliseconds before the first load after the view is created.
	 */
	static final int sleepTime = 500;

	/**
	 * Stores the article type in the arguments, where onCreate reads it back into fragmentIndex.
	 */
	public static final Fragment newInstance(int param1) {
		Fragment fragment = new InfoNewFragment01();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_PARAM1, param1);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public CompositeDisposable mCompositeDisposable;
    /**
     * Collects request subscriptions so onDestroy can cancel them, creating the container if it is
     * still null.
     */
    public void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCompositeDisposable = new CompositeDisposable();
		if (getArguments() != null) {
			fragmentIndex = getArguments().getInt(ARG_PARAM1); // 获取标识
		}
		// Paired with the unregister in onDestroy; while registered, onEvent can reload this list.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.info_list01, null);
		pageIndex=1;
		progress_layout = (RelativeLayout)view.findViewById(R.id.progress_layout);
        progress_layout01 = (LinearLayout) view.findViewById(R.id.progress_layout01);
        progress_layout02 = (LinearLayout) view.findViewById(R.id.progress_layout02);
		listview = (XListView)view.findViewById(R.id.info_listview);
		listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		// This adapter is only attached to the list in parseData01, when a type 1 load succeeds.
		adapter = new HomeAdapter(getActivity(), lists);
		InfoOnItemClick goToDetailClick = new InfoOnItemClick();
		listview.setOnItemClickListener(goToDetailClick);
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(true); 
		listview.setPullRefreshEnable(true);
		// onCreateView runs again whenever the view is rebuilt, so the image header is added only
		// while fewer than two headers exist; image_view is reused while it has no parent.
		if(listview.getHeaderViewsCount()<2){
			if (image_view == null || image_view.getParent() != null) {
		         LayoutInflater inflater1 = getActivity().getLayoutInflater();
		          image_view = LayoutInflater.from(getActivity()).inflate(R.layout.info_list_top_image, null);
		      }		
			listview.addHeaderView(image_view);
			topImage = (ImageView)(image_view.findViewById(R.id.info_list_top_image));
			int w = UnitConverterUtils.getDeviceWidth(getActivity());
			ViewGroup.LayoutParams lp=topImage.getLayoutParams();	
			// Banner height is 46% of the device width, truncated: a 1080-pixel-wide screen gives
			// 496.8, so 496.
			lp.height=(int) (w*0.46);
			topImage.setLayoutParams(lp);
		}
		// Queues what=2, which the handler turns into getData(1) after sleepTime, so the first
		// page is requested after the view has been returned.
		Message msg = handler.obtainMessage();
		msg.what = 2;
		handler.sendMessageDelayed(msg, sleepTime);
		return view;
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	/**
	 * type is passed through to parseData01, where 1 replaces the list and 2 appends to it; the
	 * two branches send the same request and differ only in typeId.
	 */
	private void getData(final int type) {
		HashMap androidmap = ApiHelper.getAndroidParams(getContext());
		if(fragmentIndex==0){
			androidmap.put("pageIndex", "" + pageIndex);
			androidmap.put("pageSize", "" + 10);
			androidmap.put("typeId", "");
			ApiHelper.getAndroidApi().getArticleList(ApiHelper.encryptParams(androidmap))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					addSubscribe(disposable);
				}
			})
			.subscribe(new StringObserver() {
			@Override
				protected void onSuccess(String result) {
					parseData01(result, type);
					// The page number advances after parsing, so parseData01 still sees 1 for the
					// first page and clears the list; a refresh parses page 1 and leaves pageIndex
					// at 2 for the next load-more.
					pageIndex++;
				}
				@Override
				protected void onError(String errorMsg) {
					// On failure only the refresh and load-more indicators are stopped; pageIndex
					// and the list stay as they were, so the next pull asks for the same page.
					onLoad();
				}
			});
		}else{
			androidmap.put("pageIndex", "" + pageIndex);
			androidmap.put("pageSize", "" + 10);
			androidmap.put("typeId", "" + fragmentIndex);
			ApiHelper.getAndroidApi().getArticleList(ApiHelper.encryptParams(androidmap))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					addSubscribe(disposable);
				}
			})
			.subscribe(new StringObserver() {
			@Override
				protected void onSuccess(String result) {
					parseData01(result, type);
					pageIndex++;
				}
				@Override
				protected void onError(String errorMsg) {
					onLoad();
				}
			});
		}
		
	}

	/**
	 * Message codes: 0 parses a reply stored under "result" in the message bundle and 2 starts a
	 * type 1 load; 1 only reads the bundle, and any other code, including the 3 sent after a page
	 * is appended, does nothing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String data = msg.getData().getString("result");
				parseData01(data,msg.arg1);
				pageIndex++;
				break;
			case 1:
				data = msg.getData().getString("result");
				break;
			case 2:
				getData(1);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Turns a JSON reply into InfoBean rows, sets up the banner, then replaces or extends the list
	 * according to type and stops the list's indicators.
	 */
	private void parseData01(String result, int type) {
		if(result==null){
			// A null reply requests another type 1 load through the handler without changing
			// pageIndex.
			handler.sendEmptyMessage(2);
			return;
		}
		System.out.println("列表："+result);
		List<InfoBean> list = new ArrayList<InfoBean>();
		String Types = "";
		String detail = "";
		String img = "";
		try {
			JSONObject totalJson = new JSONObject(result);
			JSONArray jsArray = totalJson.optJSONArray("listBase");
			// On page 1 the old items are cleared before the new ones are added.
			if(pageIndex==1){
				lists.clear();
			}
			// Each article's read flag depends on whether its ArticleId is stored in this
			// database, which the item click handler fills.
			InfoDBManage dbManager = new InfoDBManage(getActivity());
			for (int i = 0; i < jsArray.length(); i++) {
				InfoBean info = new InfoBean();
				JSONObject j = jsArray.getJSONObject(i);
				String id = j.optString("ArticleId");
				info.setArticleId(id); 
				info.setTitle(j.optString("Title"));
				info.setThumbImage(j.optString("ThumbImage")); 
				info.setDescr(j.optString("Descr"));
				info.setComment(j.optInt("Comment"));
				info.setGood(j.optInt("Good"));
				info.setClick(j.optInt("Click"));
				info.setJumpType(j.optInt("JumpType"));
				info.setJumpLink(j.optString("JumpLink"));
				if(dbManager.queryArticleId(id)){
					info.setRead(true); 
				}else{
					info.setRead(false); 
				}
				list.add(info);
			}
			dbManager.closeDb();
			// If listBase is absent, the access on null throws, the catch below swallows
			// it, and the list and the refresh indicators are left as they were. An absent
			// adBase leaves the banner fields empty.
			JSONObject j2 = totalJson.optJSONObject("adBase");
			if (j2 != null) {
				Types = j2.optString("Type");
				detail = j2.optString("Detail");
				img = j2.optString("Image");
			}
			
            DisplayImageOptions options = new DisplayImageOptions.Builder()
		    .showStubImage(R.mipmap.mall_cbg)
		    .showImageForEmptyUri(R.mipmap.mall_cbg)
		    .showImageOnFail(R.mipmap.mall_cbg)
		    .cacheInMemory(true)
		    .cacheOnDisc(true)
		    .build();
	     	// With no adBase, img is empty and the loader shows the mall_cbg image set for empty
	     	// URIs.
	     	ImageLoader.getInstance().displayImage(img.toString(),topImage,options);
			// The banner's click listener is replaced on each parse, so it acts on the adBase
			// values of the latest reply.
			topImage.setOnClickListener(new ImageOnClick(Types, detail));
			if(type==1){
				// A fresh load swaps in the new list together with a new adapter built on it.
				lists = list;
				adapter = new HomeAdapter(getActivity(), lists);
				listview.setAdapter(adapter);
			}else if(type==2){
				lists.addAll(list);
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(3);
			}
			onLoad();
			
			// A non-empty list hides the whole progress area; an empty one keeps it shown but
			// hides progress_layout01 and shows progress_layout02.
			if(lists.size()>0){				
				progress_layout.setVisibility(View.GONE);
			}else{
                progress_layout01.setVisibility(View.GONE);
                progress_layout02.setVisibility(View.VISIBLE);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts on banner taps using the adBase Type: "News" opens the article screen with detail as
	 * its target ID, "Link" opens detail in the web view when it is not empty, and any other Type
	 * does nothing.
	 */
	class ImageOnClick implements View.OnClickListener{
		private String Types = "";
		private String detail = "";
		ImageOnClick(String Types, String detail){
			this.Types = Types;
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			if("News".equals(Types)){
				Intent intent = new Intent(getActivity(), InformationText.class);
				intent.putExtra("fragmentIndex", fragmentIndex);
				intent.putExtra("target_id", detail);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
			}else if("Expert".equals(Types)){
				
			}else if("Link".equals(Types)){
				if(!StringUtils.isEmpty(detail)){					
					WebViewActivity.start(getContext(),detail);
				}
			}
		}
		
	}
	

	@Override
	public void onPause(){
		super.onPause();
	}


	/**
	 * Ends both the pull-down and pull-up animations and stamps the refresh time as hours, minutes
	 * and seconds of the current clock.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		SimpleDateFormat   formatter   =   new   SimpleDateFormat("HH:mm:ss");     		
		listview.setRefreshTime(formatter.format(new Date()));
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes parseData01 clear the list, and type 1 installs the result as
		// a fresh list.
		pageIndex=1;
		getData(1);
	}

	@Override
	public void onLoadMore() {
		// Keeps pageIndex, so this requests the page after the last one parsed and appends it.
		getData(2);
	}
    
	@Subscribe
	public void onEvent(InformationEvent event) {
		InformationEvent infoEvent = event;
		//刷新列表
		if(infoEvent.getType() == fragmentIndex){
			pageIndex = 1;
			getData(1);
		}
    }
	
	class InfoOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The first two positions belong to headers, matching the fewer-than-two header check
			// in onCreateView, so data rows start at 2: a tap on position 5 uses lists.get(3).
			if (position < 2) {
				return;
			}
			String id1 = lists.get(position-2).getArticleId();
			InfoDBManage dbManager = new InfoDBManage(getActivity());
			// The article is recorded and its row redrawn as read only the first time it is
			// opened.
			if(!dbManager.queryArticleId(id1)){
				dbManager.addAticleId(id1);
				lists.get(position-2).setRead(true); 
				adapter.notifyDataSetChanged();
			}
			dbManager.closeDb();
			int jumpType = lists.get(position-2).getJumpType();
			String link = lists.get(position-2).getJumpLink();
			// JumpType 0 opens the article screen by ID; any other value opens JumpLink in the web
			// view unless it is empty.
			if(jumpType == 0){
				Intent intent = new Intent(getActivity(), InformationText.class);
				intent.putExtra("target_id", id1);
				intent.putExtra("fragmentIndex", fragmentIndex);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_sotpt);
			}else{
				if(!StringUtils.isEmpty(link)){					
					WebViewActivity.start(getContext(),link);
				}
			}
		}
	}
	
    @Override
    public void onDestroy() {
        // Clearing disposes pending requests so their results are not delivered after the fragment
        // is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
