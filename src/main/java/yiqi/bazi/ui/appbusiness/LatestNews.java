/*
 * Lists the notices held in NoticeContent.IndexNotice. onCreate parses that one string into
 * records and gives them to a MainLiftList adapter on a ListView, and a back arrow closes the
 * screen. Resume and pause report the "OpenLeftMenu" page to Umeng.
 */
package yiqi.bazi.ui.appbusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.MainLiftList;
import yiqi.bazi.ben.NoticeContent;

public class LatestNews extends Activity {
	private ImageView left_return;
	private ListView main_lift_menu_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects a window feature request once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_slidingmenu_left);
		MobclickAgent.onEvent(LatestNews.this, "OpenLeftMenu");

		left_return = (ImageView) findViewById(R.id.left_return);
		main_lift_menu_list = (ListView) findViewById(R.id.main_lift_menu_list);
		left_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ArrayList<String[]> noticeList = resolveIndexNotice(NoticeContent.IndexNotice);
		MainLiftList mainLift = new MainLiftList(this,noticeList);
		main_lift_menu_list.setAdapter(mainLift);
	}

	/**
	 * Records are split on eight "|" and fields on four ":", escaped because split takes a regex.
	 * Example: "a::::b||||||||c" becomes [["a","b"],["c"]]. A null notice gives an empty list.
	 */
	private ArrayList<String[]> resolveIndexNotice(String notice) {
		ArrayList<String[]> noticeList = new ArrayList<String[]>();
		if (notice == null) {
			return noticeList;
		}
		System.out.println("广告:  " + notice);
		String[] noticeItems = notice.split("\\|\\|\\|\\|\\|\\|\\|\\|");
		String[] noticeItem;
		for (int i = 0; i < noticeItems.length; i++) {
			noticeItem = noticeItems[i].split("\\:\\:\\:\\:");
			noticeList.add(noticeItem);
		}
		return noticeList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OpenLeftMenu"); // 统计页面
		MobclickAgent.onResume(LatestNews.this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenLeftMenu");
		MobclickAgent.onPause(LatestNews.this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
		finish();
	}

}
