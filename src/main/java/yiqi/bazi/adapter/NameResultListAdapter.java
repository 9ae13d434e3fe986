/*
 * Backs a ListView of saved entries whose row text and logo depend on beanType, which is fixed at
 * construction. Type 0 expects NameData items, and types 1 to 3 expect String items shown after a
 * label. getView reuses rows through a ViewHolder stored as the view's tag. Tapping a row's image
 * area posts a message to the given handler with what set to 1 and arg1 set to the row position,
 * so the owning screen decides what the tap does.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.NameData;

public class NameResultListAdapter extends BaseAdapter {
	private ArrayList list;
	private Context context;
	private Handler handler;
	private int beanType = 0;// 0 姓名分析 1 公司名 2 手機号 3 車牌號
	LayoutInflater inflater;
	
	
	public NameResultListAdapter(Context context,ArrayList list,Handler handler,int beanType) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.beanType = beanType;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
				convertView = inflater.inflate(R.layout.name_result_list,null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.name_result_list_text);
				holder.image  = (RelativeLayout) convertView.findViewById(R.id.name_result_list_image);
				holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The listener is set on every call, not only when the row is inflated, because a
			// recycled row now shows a different position and an old listener would report the old
			// one.
			holder.image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sendMessage(position);
				}
			});
			
			if(beanType == 0){
				NameData data=(NameData)list.get(position);
				if(data.birth==null||"".equals(data.birth)){
					holder.text.setText(data.name+"  "+data.sex+"  "+"未知出生出日期");
				}else{
					// birth must split on '|' into at least five parts. Part 0 is printed as is,
					// parts 1 to 3 become year, month and day, and part 4 is an hour index into
					// dizhis. For "a|1990|5|20|13" the row reads "a 1990年5月20日未时" after the name
					// and sex.
					String datastr[]=data.birth.split("\\|");
					holder.text.setText(data.name+"  "+data.sex+"  "+datastr[0]+" "+datastr[1]+"年"+datastr[2]+"月"+datastr[3]+"日"+dizhis[Integer.parseInt(datastr[4])]+"时");
				}
				holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.mh_grm));
			}
			else if(beanType == 1){
				String name = (String) list.get(position);
				holder.text.setText("公司名："+name);
				holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.mh_gsm));
			}
			else if(beanType == 2){
				String phone = (String) list.get(position);
				holder.text.setText("手机号："+phone);
				holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.mh_sjh));
			}
			else if(beanType == 3){
				String phone = (String) list.get(position);
				holder.text.setText("车牌号："+phone);
				holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.mh_cph));
			}
			
			return convertView;
	}
	
	static class ViewHolder {
		public TextView text;
		public RelativeLayout image;
		public ImageView ivLogo;
	}
	/**
	 * Maps each hour 0 to 23 to a two-hour period name: hours 0 and 23 share 子, and each later
	 * pair of hours shares one name, so 13 and 14 both give 未.
	 */
	static String []dizhis={"子","丑","丑","寅","寅","卯","卯","辰","辰","巳","巳","午","午","未","未","申","申","酉","酉","戌","戌","亥","亥","子"};
	
	private void sendMessage(int arg1) {
		Message message = handler.obtainMessage();
		message.arg1 = arg1;
		message.what = 1;
		handler.sendMessage(message);
	}
}
