/*
 * Lists the saved history records that NameDBManage returns. Each record's name is a '#'-separated
 * string, read according to its typeId: 1 is a personal name with birth data, 2 a company, 3 a
 * phone number and 4 a licence plate. Tapping a row opens the matching result screen with the
 * split fields as extras. When this activity resumes after that, the tapped record is deleted from
 * the database, added again through addRecordData and moved to the top of the list. The per-row
 * image and the "清空" text share one confirmation dialog, which deletes one record or all of them
 * from both the database and mList.
 */
package yiqi.bazi.ui.minghancesuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CommonAdapter;
import yiqi.bazi.ben.CemingBean;
import yiqi.bazi.common.SelfDialog;
import yiqi.bazi.database.NameDBManage;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

public class CemingRecordActivity extends BaseActivity implements
        View.OnClickListener {

	// earthly branch for each hour of the day (0-23)
	static String[] dizhis = { "子", "丑", "丑", "寅", "寅", "卯", "卯", "辰", "辰",
			"巳", "巳", "午", "午", "未", "未", "申", "申", "酉", "酉",
			"戌", "戌", "亥", "亥", "子" };

	private ListView listView;
	private LinearLayout llTips;

	private CommonAdapter<CemingBean> mAdapter;
	private ArrayList<CemingBean> mList;
	NameDBManage nameDB = null;
	private SelfDialog selfDialog = null;
	/**
	 * Set with clickPosition when a row opens a detail screen, then consumed and cleared in
	 * onResume to reorder that record.
	 */
	private boolean isGoDetail = false;
	private int clickPosition = -1;

	@Override
	protected void setUpViewAndData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_minghao_record);
		MobclickAgent.onEvent(this, "OPenMh_history");
		setTitleText("历史记录");
		initView();
		nameDB = new NameDBManage(this);
		getDataFromDB();
		setProgressVisibility(View.GONE);

	}

	/**
	 * queryRecordData may yield null or an empty list. In either case the adapter is not refreshed
	 * and only the empty-state tips layout is shown.
	 */
	private void getDataFromDB() {
		mList = nameDB.queryRecordData();
		if (mList == null || mList.size() == 0) {
			llTips.setVisibility(View.VISIBLE);
		} else {
			mAdapter.refresh(mList);
			llTips.setVisibility(View.GONE);
		}
		if (mList == null || mList.size() == 0) {
			llTips.setVisibility(View.VISIBLE);
		} else {
			llTips.setVisibility(View.GONE);
		}
		setProgressVisibility(View.GONE);
	}

	private void initView() {
		ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
		ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
		ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
		TextView tvClear = (TextView) ViewUtls.find(this, R.id.activity_text);
		tvClear.setText("清空");
		tvClear.setOnClickListener(this);
		listView = (ListView) ViewUtls.find(this, R.id.listview);
		llTips = (LinearLayout) ViewUtls.find(this, R.id.ll_tips);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		listView.setOnItemClickListener(new ListItemClistener());

		// Rows are read from the activity's mList by position, so mList must stay in step with
		// whatever the adapter was given through refresh.
		mAdapter = new CommonAdapter<CemingBean>() {

			@Override
			protected View initItemView(final int position, View convertView) {
				ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(CemingRecordActivity.this,
							R.layout.name_result_list, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// For typeId 1, str needs at least four '#' parts and str[3] at least five '|'
				// parts, the last being an hour. Example: name "A#B#男#x|2000|1|2|13" shows "AB 男
				// x2000/1/2  未时".
				String[] str = mList.get(position).name.split("#");
				
				int typeId = mList.get(position).typeId;
				if (typeId == 1) {
					String[] strs = str[3].split("\\|");
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(strs[0]).append(strs[1]).append("/")
							.append(strs[2]).append("/").append(strs[3])
							.append("  ").append(dizhis[Integer.parseInt(strs[4])]).append("时");
					StringBuffer sb2 = new StringBuffer();
					sb2.append(str[0]).append(str[1]).append(" ").append(str[2])
					.append(" ").append(stringBuffer.toString());
					holder.text.setText(sb2.toString());
					holder.ivLogo.setImageDrawable(getResources().getDrawable(
							R.mipmap.mh_grm));		
				} else if(typeId == 4){
					StringBuffer buffer = new StringBuffer();
					buffer.append(str[0]).append(str[1])
							.append(str[2]);
					holder.text.setText("车牌号："
							+ buffer.toString());
					holder.ivLogo.setImageDrawable(getResources().getDrawable(
							R.mipmap.mh_cph));
				}else if (typeId == 2) {
					holder.text.setText("公司名：" + str[0]);
					holder.ivLogo.setImageDrawable(getResources().getDrawable(
							R.mipmap.mh_gsm));
				} else if (typeId == 3) {
					holder.text.setText("手机号：" + str[0]);
					holder.ivLogo.setImageDrawable(getResources().getDrawable(
							R.mipmap.mh_sjh));
				}

				// The listener is set again on every bind so that a recycled row captures its
				// current position for deletion.
				holder.image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showTipsDialog(position, 0);
					}
				});
				return convertView;
			}
		};

		listView.setAdapter(mAdapter);
	}

	/**
	 * Holds the row's views in the convertView tag, so a recycled row skips the lookups.
	 */
	static class ViewHolder {
		public TextView text;
		public ImageView ivLogo;
		public RelativeLayout image;

		public ViewHolder(View view) {
			text = (TextView) view.findViewById(R.id.name_result_list_text);
			ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
			image = (RelativeLayout) ViewUtls.find(view,
					R.id.name_result_list_image);
		}
	}

	class ListItemClistener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Remembered so that onResume can find the same record after the detail screen
			// returns.
			clickPosition = position;
			Intent intent = new Intent();
			String[] str = mList.get(position).name.split("#");
			int typeId = mList.get(position).typeId;
			if (typeId == 1) {
				intent.setClass(CemingRecordActivity.this,
						NewNameResultActivity.class);
				intent.putExtra("xing", str[0]);
				intent.putExtra("ming", str[1]);
				intent.putExtra("sex", str[2]);
				// userInfo rebuilds the name, sex and birth field as "xingming|sex|birth", the
				// shape that the typeId 1 records store after their first two '#' parts.
				intent.putExtra("userInfo", str[0]+str[1]+"|"+str[2]+"|"+str[3]);
				
			} else if (typeId == 2) {
				intent.setClass(CemingRecordActivity.this,
						CompanyResult.class);
				intent.putExtra("company_name", str[0]);
			} else if (typeId == 3) {
				intent.setClass(CemingRecordActivity.this,
						NumberResult.class);
				intent.putExtra("phone_number", str[0]);
			}else if(typeId == 4){
				intent.setClass(CemingRecordActivity.this,
						PlateResult.class);
				intent.putExtra("plate_text01", str[0]);
				intent.putExtra("plate_text02", str[1]);
				intent.putExtra("plate_text03", str[2]);
				
			}
			CemingRecordActivity.this.startActivity(intent);
			isGoDetail = true;
		}
	}

	/**
	 * The dialog is built once and reused. The no-button is wired only at creation, but the
	 * yes-listener is replaced on every call so that it uses the current position and type. Type 0
	 * deletes the record at position; any other type clears all records, and position is then
	 * ignored (callers pass -1).
	 */
	private void showTipsDialog(final int position, final int type) {
		if (selfDialog == null) {
			selfDialog = new SelfDialog(CemingRecordActivity.this);
			selfDialog.setTitle("提示");
			selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {

				@Override
				public void onNoClick() {
					selfDialog.dismiss();
				}
			});
		}

		selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {

			@Override
			public void onYesClick() {
				selfDialog.dismiss();
				if (type == 0) {
					deleteRecord(mList.get(position), position);
				} else {
					clearData();
				}

			}
		});
		if (type == 0) {
			selfDialog.setMessage("是否确定删除该条记录？");
		} else {
			selfDialog.setMessage("是否清空所有记录？");
		}
		selfDialog.show();
	}

	/**
	 * The database row is deleted before the list entry, and the tips layout appears once the last
	 * entry is gone.
	 */
	private void deleteRecord(CemingBean mNamesBean, int position) {
		nameDB.delectRecord(mNamesBean);
		mList.remove(position);
		mAdapter.notifyDataSetChanged();
		if (mList.size() == 0) {
			llTips.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.activity_return01:
			onBackPressed();
			break;
		case R.id.activity_text:
			// Clearing is offered only when there is something to clear, so the dialog never opens
			// on a null or empty list.
			if (mList != null && mList.size() > 0) {
				showTipsDialog(-1, 1);
			}
			break;
		}
	}

	/**
	 * Each bean is deleted from the database one at a time before the in-memory list is emptied at
	 * once.
	 */
	private void clearData() {

		for (int i = 0; i < mList.size(); i++) {

			CemingBean dbBean = mList.get(i);
			nameDB.delectRecord(dbBean);

		}

		mList.clear();
		mAdapter.notifyDataSetChanged();
		ToastUtil.showShortToast("清除成功！");
		llTips.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		// Runs only after a row click. The record at clickPosition is removed and inserted at
		// index 0, for example item 3 becomes item 0, and the database entry is deleted and added
		// again.
		if (isGoDetail) {
			CemingBean namesBean = mList.get(clickPosition);
			nameDB.delectRecord(namesBean);
			mList.remove(clickPosition);
			nameDB.addRecordData(namesBean.name,namesBean.typeId+"");
			mList.add(0, namesBean);
			mAdapter.notifyDataSetChanged();
			isGoDetail = false;
		}
		MobclickAgent.onPageStart("OPenMh_history");
		MobclickAgent.onResume(this);
		super.onResume();

	}

	@Override
	protected void onDestroy() {

		// nameDB is set to null after closing so it is not used again.
		if (nameDB != null) {
			nameDB.closeDb();
			nameDB = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open dialog and leaves the activity only when no dialog is showing.
		if (selfDialog != null && selfDialog.isShowing()) {
			selfDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OPenMh_history");
		MobclickAgent.onPause(this);
	}

}
