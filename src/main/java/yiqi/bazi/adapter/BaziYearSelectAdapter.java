/*
 * Shows CarCycleVo entries as year labels in a RecyclerView and highlights the entry marked
 * current. A click on a label goes to a MyItemClickListener with the holder position and the
 * adapter's type field.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.goldze.mvvmhabit.pojo.CarCycleVo;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class BaziYearSelectAdapter extends RecyclerView.Adapter<BaziYearSelectAdapter.MyViewHolder>  {
	private Context mContext;
	private List<CarCycleVo> orderList;
	private int item = 0;
	private MyItemClickListener mItemClickListener;
	private int type;
	public BaziYearSelectAdapter(Context mContext, List<CarCycleVo> orderList){
		this.mContext = mContext;
		this.orderList = orderList;
	}

	/**
	 * Captures the listener at creation, so setOnItemClickListener must be called before the
	 * RecyclerView creates holders; holders made earlier keep the listener they got.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		private MyItemClickListener mListener;
		TextView year_text;
		Drawable defaultBackground;

		public MyViewHolder(View view, MyItemClickListener listener) {
			super(view);
			year_text = (TextView) view.findViewById(R.id.year_text);
			// The label's layout background is saved so that a recycled holder that was
			// highlighted can be put back to it.
			defaultBackground = year_text.getBackground();
			this.mListener = listener;
			year_text.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition(),type);
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bazi_year_item, parent, false);
		return new MyViewHolder(view, mItemClickListener);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		int Color1=ContextCompat.getColor(mContext, R.color.white);
		int Color2 = ContextCompat.getColor(mContext, R.color.Text15);

		CarCycleVo orderNewVo = orderList.get(position);
		holder.year_text.setText(orderNewVo.getCycle());
		// Only a getIsCurrent() of 1 counts as current, giving white text on
		// background69_selector; any other value gets the Text15 color and the saved background.
		if(orderNewVo.getIsCurrent() == 1){
			holder.year_text.setTextColor(Color1);
			holder.year_text.setBackgroundResource(R.drawable.background69_selector);
		}else{
			holder.year_text.setTextColor(Color2);
			holder.year_text.setBackground(holder.defaultBackground);
		}
	}

	@Override
	public int getItemCount() {
		return orderList.size();
	}

	public void setItem(int paramInt) {
		item = paramInt;
	}

	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}
}
