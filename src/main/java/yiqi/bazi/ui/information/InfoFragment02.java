/*
 * Shows three grids of videos, and each tap opens InfoWeb with the chosen item's URL. The third
 * grid is built locally from fixed name, URL and image arrays as soon as the view exists. The
 * first two grids load through chained AsyncTasks: a type-1 request is sent first, and when its
 * parsed response turns out to be type 1, videoParse fills the first grid and then starts a type-2
 * request, whose response fills the second grid. The lists filled by parsing are the same ones the
 * click handler later indexes by position.
 */
package yiqi.bazi.ui.information;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.VideoAdapter;
import yiqi.bazi.ben.VideoBean;
import yiqi.bazi.webservice.WebServiceInfoData;

import selnovio.com.mylibrary.urils.MyGridView;

public class InfoFragment02 extends Fragment {
    private MyGridView baziGrid, grid,grid03;
    private RelativeLayout progress_layout;
    private LinearLayout progress_layout01, progress_layout02;
    private VideoAdapter videoAdapter01, videoAdapter02, videoAdapter03;
    /**
     * These three lists back the three grids. baziLists holds server items with TypeId 1,
     * videoLists holds server items with any other TypeId, and fengShuiLists is built locally in
     * onCreate.
     */
    private List<VideoBean> baziLists = new ArrayList<VideoBean>();
    private List<VideoBean> videoLists = new ArrayList<VideoBean>();
    private List<VideoBean> fengShuiLists = new ArrayList<VideoBean>();
    private VideoMyAysn videoTask;
    /**
     * Image paths passed to VideoAdapter together with the list for the matching grid.
     */
    private String[] bzvideImages = new String[]{"ArticleVideo/video1_1.jpg",
            "ArticleVideo/video1_2.jpg", "ArticleVideo/video1_3.jpg",
            "ArticleVideo/video1_4.jpg", "ArticleVideo/video1_5.jpg",
            "ArticleVideo/video1_6.jpg", "ArticleVideo/video1_7.jpg",
            "ArticleVideo/video1_8.jpg", "ArticleVideo/video1_9.jpg"};
    private String[] videImages = new String[]{"ArticleVideo/video2_1.jpg",
            "ArticleVideo/video2_2.jpg", "ArticleVideo/video2_3.jpg",
            "ArticleVideo/video2_4.jpg", "ArticleVideo/video2_5.jpg",
            "ArticleVideo/video2_6.jpg", "ArticleVideo/video2_7.jpg",
            "ArticleVideo/video2_8.jpg", "ArticleVideo/video2_9.jpg",
            "ArticleVideo/video2_10.jpg", "ArticleVideo/video2_11.jpg",
            "ArticleVideo/video2_12.jpg", "ArticleVideo/video2_13.jpg",
            "ArticleVideo/video2_14.jpg", "ArticleVideo/video2_15.jpg",
            "ArticleVideo/video2_16.jpg", "ArticleVideo/video2_17.jpg",
            "ArticleVideo/video2_18.jpg", "ArticleVideo/video2_19.jpg",
            "ArticleVideo/video2_20.jpg", "ArticleVideo/video2_21.jpg"};

	private String[] fengShuiImages = new String[] { "ArticleVideo/wealth_01.jpg", "ArticleVideo/wealth_02.jpg",
			"ArticleVideo/wealth_03.jpg", "ArticleVideo/wealth_04.jpg", "ArticleVideo/wealth_05.jpg",
			"ArticleVideo/marriage_01.jpg", "ArticleVideo/marriage_02.jpg", "ArticleVideo/marriage_03.jpg",
			"ArticleVideo/health_01.jpg", "ArticleVideo/health_02.jpg", "ArticleVideo/health_03.jpg"};

	/**
	 * fengShuiName and fengShuiUrl run parallel to fengShuiImages. onCreate loops over
	 * fengShuiImages.length (11) and reads the same index from each array, so all three must keep
	 * the same length.
	 */
	private String[] fengShuiName = new String[] { "何为聚财之宝地", "大门朝向对财运的影响", "明堂摆设的旺运讲究", "人房协调与旺财",
			"善用财位，催财有招", "阴阳协调与夫妻之道", "如何增加婚姻正能量", "水对婚姻桃花的影响", "风水布局对健康的影响（上）","风水布局对健康的影响（中）","风水布局对健康的影响（下）"};
	private String[] fengShuiUrl = new String[] { "https://v.qq.com/x/cover/9s03hqx0qorycem/k00144m75te.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/n00143859kn.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/z0014plqgsn.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/x0014c170et.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/g0015ga9yak.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/j0015qkj7lq.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/y0015sgxc98.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/g00152s59vg.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/d00153x20pp.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/t00153vmgj5.html",
			"https://v.qq.com/x/cover/9s03hqx0qorycem/o0015p1daw5.html"
	};

    public static final Fragment newInstance() {
        InfoFragment02 f = new InfoFragment02();
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		for (int i = 0; i < fengShuiImages.length; i++) {
			VideoBean bean = new VideoBean();
			bean.setName(fengShuiName[i]);
			bean.setUrl(fengShuiUrl[i]);
			fengShuiLists.add(bean);
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info_video_preview, null);
        progress_layout = (RelativeLayout) view
                .findViewById(R.id.progress_layout);
        progress_layout01 = (LinearLayout) view
                .findViewById(R.id.progress_layout01);
        progress_layout02 = (LinearLayout) view
                .findViewById(R.id.progress_layout02);
        baziGrid = (MyGridView) view.findViewById(R.id.info_video_grid01);
        grid = (MyGridView) view.findViewById(R.id.info_video_grid02);
		grid03 = (MyGridView) view.findViewById(R.id.info_video_grid03);

		// The third grid needs no network data, so it is wired up right away.
		videoAdapter03 = new VideoAdapter(getActivity(), fengShuiLists, fengShuiImages);
		grid03.setAdapter(videoAdapter03);
		VideoItemClick click03 = new VideoItemClick(3);
		grid03.setOnItemClickListener(click03);
        // onCreateView can run again on the same fragment instance when its view is recreated,
        // while the lists survive. Clearing baziLists and cancelling any running task stops a
        // reload from adding duplicate items.
        if (baziLists.size() != 0) {
            baziLists.removeAll(baziLists);
        }
        if (videoTask != null) {
            videoTask.cancel(true);
        }
        videoTask = new VideoMyAysn();
        // Starts the chain with type 1, and videoParse launches the type-2 request afterwards.
        videoTask.execute(Integer.valueOf(1));

        return view;
    }

    /**
     * Runs on the UI thread from onPostExecute for both requests. A null result hides the whole
     * progress area. Each item is sorted into a list by its own TypeId.
     */
    public void videoParse(String result) {
        if (result == null) {
            progress_layout.setVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsonNews = new JSONObject(result);
            JSONArray jsonArray = jsonNews.optJSONArray("listBase");
            // After the loop this holds the last item's TypeId, and that value decides which
            // response was received. For a response of two TypeId 1 items it is 1, so the first
            // grid is built and type 2 is requested. An empty array leaves it at 0, which is
            // treated as the second list.
            int Typeid = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoBean videobean = new VideoBean();
                JSONObject itemObject = jsonArray.getJSONObject(i);
                videobean.setVideoId(itemObject.optInt("VideoId"));
                videobean.setType(itemObject.optString("Type"));
                Typeid = itemObject.optInt("TypeId");
                videobean.setTypeId(Typeid);
                videobean.setName(itemObject.optString("Name"));
                videobean.setImage(itemObject.optString("Image"));
                videobean.setUrl(itemObject.optString("Url"));
                videobean.setMp4(itemObject.optString("Url"));
                videobean.setSort(itemObject.optInt("Sort"));
                if (Typeid == 1) {
                    baziLists.add(videobean);
                } else {
                    videoLists.add(videobean);
                }
            }
			if (Typeid == 1) {
				videoAdapter01 = new VideoAdapter(getActivity(), baziLists, bzvideImages);
				baziGrid.setAdapter(videoAdapter01);
				VideoItemClick click01 = new VideoItemClick(1);
				baziGrid.setOnItemClickListener(click01);
				// videoLists is emptied before the type-2 request fills it again.
				if (videoLists.size() != 0) {
					videoLists.removeAll(videoLists);
				}
				videoTask = new VideoMyAysn();
				videoTask.execute(Integer.valueOf(2));
			} else {
				videoAdapter02 = new VideoAdapter(getActivity(), videoLists, videImages);
				VideoItemClick click = new VideoItemClick(2);
				grid.setAdapter(videoAdapter02);
				grid.setOnItemClickListener(click);

			}

            // When the first list has items the whole progress area is hidden. Otherwise only the
            // first inner layout is hidden and the second is shown instead.
            if (baziLists.size() > 0) {
                progress_layout.setVisibility(View.GONE);
            } else {
                progress_layout01.setVisibility(View.GONE);
                progress_layout02.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progress_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progress_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * typeid picks the list a tap indexes into: 1 uses baziLists and getMp4, which videoParse
     * fills from the same "Url" field, 2 uses videoLists, and any other value uses fengShuiLists.
     */
    class VideoItemClick implements AdapterView.OnItemClickListener {
        private int typeid;

        VideoItemClick(int Typeid) {
            this.typeid = Typeid;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(getActivity(),
                    InfoWeb.class);
			// 1 八字，2 其他视频，3 风水
			if (typeid == 1) {
                intent.putExtra("webUrl", baziLists.get(position).getMp4());
            } else if (typeid == 2){
                intent.putExtra("webUrl", videoLists.get(position).getUrl());
			}else{
				intent.putExtra("webUrl", fengShuiLists.get(position).getUrl());
			}
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_sotpt);
        }
    }

    /**
     * The single Integer parameter is the video type id. The web call runs on a background thread
     * and the result is parsed on the UI thread.
     */
    class VideoMyAysn extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... params) {

            return WebServiceInfoData.GetVideoListint(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            videoParse(result);
        }

    }

}
