/*
 * Fills a ListView with records whose user string is split on '|' into name, sex and birth fields,
 * and styles each row by openType, the record's friend status and a stored pass flag. Taps on the
 * delete button and the check area are not handled here but sent as Handler messages with the row
 * position in arg1: what 2 for delete, 3 for select. Rows are recycled through a ViewHolder kept
 * in each row's tag.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.SortModel;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class BaziAdapter extends BaseAdapter{

	private Context mContext;
	private List<SortModel> list = null;
	private LayoutInflater mInflater;
	public boolean isCheckBox = false;
	private Handler myHandler;
	private int openType = 0;
	/**
	 * openType 0 hides the check area and any positive value shows it, with 3 ignoring friend
	 * status; pHandler receives the delete and select messages and must not be null.
	 */
	public BaziAdapter(Context mContext, List<SortModel> list, int openType, Handler pHandler) {
		this.mContext = mContext;
		myHandler = pHandler;
		this.openType = openType;
		this.list = list;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.bazi_new_db_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(openType == 0){
			holder.checkBox_layout.setVisibility(View.GONE);
		}else{
			holder.checkBox_layout.setVisibility(View.VISIBLE);
		}
		
		SortModel news = list.get(position);
		String userString = news.getUserString();
		// The user string needs at least seven '|'-separated fields, and field 6 must parse to an
		// index into Constant.dizhis; for x|y|z|1990|5|12|3 the birth line is z, four spaces,
		// 1990年5月12日, dizhis[3] and 时.
		String[] infos = userString.split("\\|");
		holder.bazi_birth.setText(infos[2] + "    " + infos[3] + "年" + infos[4] + "月" + infos[5] + "日" + Constant.dizhis[Integer.parseInt(infos[6])] + "时");
		
		// A new listener is set on every bind so the captured position matches the row now shown,
		// not the one the recycled view held before.
		holder.bazi_db_item_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				delBazi(position);
			}
		});
		
		if(openType > 0){
			if(openType == 3){
				holder.bazi_item_bg.setBackgroundResource(R.drawable.background12_selector);
				boolean ischeck = news.isCheckbox();
				holder.checkBox_layout.setClickable(true);
				if(ischeck)
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef5, holder.mcheckBox);
				else
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef4, holder.mcheckBox);
				holder.look_but.setBackgroundResource(R.mipmap.ck);
				holder.checkBox_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						selectBaiZi(position);
					}
				});
			}else if( news.getFriendStatus()>0){
				holder.bazi_item_bg.setBackgroundResource(R.drawable.background12_selector_host);
				holder.checkBox_layout.setClickable(false);
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef4, holder.mcheckBox);
				holder.look_but.setBackgroundResource(R.mipmap.ck_host);
			}else{
				holder.bazi_item_bg.setBackgroundResource(R.drawable.background12_selector);
				boolean ischeck = news.isCheckbox();
				holder.checkBox_layout.setClickable(true);
				if(ischeck)
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef5, holder.mcheckBox);
				else
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef4, holder.mcheckBox);
				holder.look_but.setBackgroundResource(R.mipmap.ck);
				holder.checkBox_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						selectBaiZi(position);
					}
				});
			}
			
		}else{
			holder.bazi_item_bg.setBackgroundResource(R.drawable.background12_selector);
			boolean ischeck = news.isCheckbox();
			holder.checkBox_layout.setClickable(true);
			if(ischeck)
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef5, holder.mcheckBox);
			else
				ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0ef4, holder.mcheckBox);
			holder.look_but.setBackgroundResource(R.mipmap.ck);
			holder.checkBox_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					selectBaiZi(position);
				}
			});
			
		}
		// The IsPass preference, default false, is read on every bind and alone decides whether
		// look_but is shown.
		boolean isPass = SharedPreferencesUtil.getBoolean(mContext, "IsPass", false);
		
		SharedWebServerData.getMarket(mContext);
		if(!isPass){
			holder.look_but.setVisibility(View.GONE);
		}else{
			holder.look_but.setVisibility(View.VISIBLE);
		}
		
		holder.bazi_name.setText(infos[0]);
		
		holder.bazi_sex.setText(infos[1]);
		
		holder.add_bazi_remark.setText(news.getRemark());
		
		return convertView;
	}
	
	protected void selectBaiZi(int position){
		// obtainMessage takes a pooled Message bound to this handler; the receiver reads the row
		// position from arg1.
		Message msg = myHandler.obtainMessage();
		msg.what = 3;
		msg.arg1 = position;
		myHandler.sendMessage(msg);
	}
	
	protected void delBazi(int position){
		Message msg = myHandler.obtainMessage();
		msg.what = 2;
		msg.arg1 = position;
		myHandler.sendMessage(msg);
	}

	/**
	 * Looks up the row's views once per inflated layout so recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView bazi_birth,bazi_name,bazi_sex,add_bazi_remark;
		Button bazi_db_item_del;
		TextView look_but;
		ImageView mcheckBox;
		LinearLayout checkBox_layout;
		private RelativeLayout bazi_item_bg;
		ViewHolder(View view){
			bazi_item_bg = (RelativeLayout) view.findViewById(R.id.bazi_item_bg);
			bazi_name =  (TextView) view.findViewById(R.id.bazi_name);
			bazi_sex =  (TextView) view.findViewById(R.id.bazi_sex);
			bazi_birth = (TextView) view.findViewById(R.id.bazi_birth);
			add_bazi_remark =  (TextView) view.findViewById(R.id.add_bazi_remark);
			bazi_db_item_del = (Button) view.findViewById(R.id.bazi_db_item_del);
			look_but = (TextView) view.findViewById(R.id.look_but);
			checkBox_layout = (LinearLayout) view.findViewById(R.id.checkBox_layout);
			mcheckBox = (ImageView) view.findViewById(R.id.checkBox);
		}
	}
}
