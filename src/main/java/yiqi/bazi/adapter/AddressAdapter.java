/*
 * Fills a ListView with address rows that show name, phone, address and a default marker. Inflated
 * rows are reused through a ViewHolder stored in each view's tag. Taps on a row's edit,
 * set-default and delete buttons are passed back by position to the AddressAdapterInterface given
 * in the constructor, which decides what each action does.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.ben.Address;
import yiqi.bazi.utils.StringUtil;

public class AddressAdapter extends BaseAdapter{
	private Context context ;
	private ArrayList<Address> array ;
	private LayoutInflater mInflater ;
	private AddressAdapterInterface mInterface ;
	
	/**
	 * Caches a row's child views once per inflated row, so getView skips repeated findViewById
	 * calls on recycled rows.
	 */
	static class ViewHolder {
		
		LinearLayout default_but ;
		ImageView default_icon ;
		LinearLayout delete_but ;
		LinearLayout edit_but ;
		TextView address ;
		TextView name ;
		TextView phone ;
		public ViewHolder(View view){
			super();
			default_but = (LinearLayout)view.findViewById(R.id.default_but) ; 
			default_icon = (ImageView)view.findViewById(R.id.default_icon) ;
			delete_but = (LinearLayout)view.findViewById(R.id.delete_but) ;
			edit_but = (LinearLayout)view.findViewById(R.id.edit_but) ;
			address = (TextView)view.findViewById(R.id.address_item_address) ;
			name = (TextView)view.findViewById(R.id.address_item_name) ;
			phone = (TextView)view.findViewById(R.id.address_item_phone) ;
		}
	}
	public AddressAdapter(Context context, ArrayList<Address> array,AddressAdapterInterface aInterface) {
		super();
		this.context = context;
		this.array = array;
		this.mInterface = aInterface ;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		return array.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids follow list order rather than any address
		// field.
		return position;
	}
	private String isOkId = "" ;//选择地址条走的id
	public void setIsOkId(String id){
		this.isOkId = id ;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse; otherwise the recycled row's tag
		// already holds its ViewHolder.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.address_item, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		Address ad = array.get(position);
		// Only isDefault equal to 1 shows the on icon; any other value, including 0, shows the
		// round one.
		if ( ad.getIsDefault() ==  1){
			holder.default_icon.setBackgroundResource(R.mipmap.on);
		}else{
			holder.default_icon.setBackgroundResource(R.mipmap.round);
		}
		holder.address.setText(ad.getAddress());
		// Name and phone pass through StringUtil helpers before display, while the address text is
		// shown as stored.
		holder.name.setText(StringUtil.nameDesensitization(ad.getName()));
		holder.phone.setText(StringUtil.dealPhone(ad.getMobile()));
		// Listeners are set again on every bind because a recycled row may have served another
		// position. Each callback reports the position captured here.
		holder.edit_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mInterface.editButton(position);
			}
		});
		holder.default_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mInterface.defaultButton(position);
			}
		});
		holder.delete_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mInterface.deleteButton(position);
			}
		});
		return convertView;
	}
	
	
	/**
	 * Receives row actions as list positions. The adapter changes no data itself, so the
	 * implementer must update the list and notify the adapter.
	 */
	public interface AddressAdapterInterface{
		void editButton(int position);
		void defaultButton(int position);
		void deleteButton(int position);
	}
}
