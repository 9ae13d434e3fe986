/*
 * Shows YSXingSheng entries, each with an icon, a name and a description, in a RecyclerView. Taps
 * and long presses are forwarded to optional listeners. These listeners are copied into each
 * holder when it is created, so the setters must run before rows are built for them to take
 * effect.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YSXingSheng;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class XingShenAdapter extends
		RecyclerView.Adapter<XingShenAdapter.MyViewHolder> {

	private Context mContext;

	/**
	 * Used as given, without copying.
	 */
	private List<YSXingSheng> list;

	public XingShenAdapter(Context mContext, List<YSXingSheng> list) {
		this.mContext = mContext;
		this.list = list;
	}

	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;

	// 创建ViewHolder
	class MyViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {

		/**
		 * Fixed when the holder is built; later setter calls do not reach existing holders.
		 */
		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		ImageView icon;
		TextView name, xingshen_text;

		public MyViewHolder(View view,
				MyItemClickListener myItemClickListener,
				MyItemLongClickListener myItemLongClickListener) {

			super(view);

			icon = (ImageView) view.findViewById(R.id.icon);
			name = (TextView) view.findViewById(R.id.name);
			xingshen_text = (TextView) view.findViewById(R.id.xingshen_text);
			this.mListener = myItemClickListener;
			this.mLongClickListener = myItemLongClickListener;

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				// Passes the holder's position, with 0 always passed as the third argument.
				mListener.onItemClick(view, getPosition(), 0);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// Consumes the event even when no listener is set.
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			// return false，表示长时间点击后,还会触发短暂点击操作(onClick);
			return true;
		}

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflating through parent.getContext() uses the parent's theme; attachToRoot false leaves
		// attaching to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.xing_shen_item, parent, false);
		// 获取其中具体的view
		MyViewHolder holder = new MyViewHolder(view, mItemClickListener,
				mItemLongClickListener);

		// 返回你建立的容器
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder viewHolder, int position) {
		// 这个方法在getview里面
		// 得到指定位置上的Item对象
		YSXingSheng item = list.get(position);

		int iconid = item.getIcon();
		item.getIcon();
		// getIcon must return a drawable resource id, since it goes straight to setImageResource.
		viewHolder.icon.setImageResource(iconid);

		viewHolder.name.setText(item.getName());
		viewHolder.xingshen_text.setText(item.getDescription());

	}

	@Override
	public int getItemCount() {
		// 返回Item的个数
		return list.size();
	}

	// 对外的点击监听
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(MyItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}

}
