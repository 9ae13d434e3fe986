/*
 * Shows a fixed ladder of seven grades as icons with names. One chosen index is marked, and the
 * user's avatar is placed on the grade saved as the user's level. The constructor reads the level
 * and avatar once from the ShareLoginTag preferences and works out two icon sizes.
 * onBindViewHolder then uses these values for every row, so this instance never sees later
 * preference changes. The selected index comes from setItem, and click listeners are captured when
 * each holder is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyViewHolder> {
	/**
	 * Indexed in step with gradeIcon. Both arrays must keep the same length, which also sets the
	 * item count.
	 */
	public String[] gradeName = { "童生", "秀才", "举人", "进士", "探花", "榜眼", "状元" };
	private int[] gradeIcon = { R.mipmap.tq_icon1,
			R.mipmap.tq_icon2,
			R.mipmap.tq_icon3,
			R.mipmap.tq_icon4,
			R.mipmap.tq_icon5,
			R.mipmap.tq_icon6,
			R.mipmap.tq_icon7 };
	
    private int item = 0;
    private int width1;
    private int width2;
    private int Practice;
    private String PracticeLevel;
    private String Appavatar;
    private Context mContext;
	
	public GradeAdapter(Context context) {
		this.mContext = context;
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"ShareLoginTag", 0);
		Practice = sharedPreferences.getInt("Practice", 0);
		// Defaults to the first grade name, so with nothing saved the first row gets the avatar.
		PracticeLevel = sharedPreferences.getString("PracticeLevel", "童生");
		Appavatar = sharedPreferences.getString("Appavatar", "");

		// Icon sizes in pixels, converted from 40 and 50 dp: width1 for ordinary rows and width2
		// for the selected row.
		width1 = UnitConverterUtils.dip2px(context, 40);
		width2 = UnitConverterUtils.dip2px(context, 50);
	}

	private int type;
	private MyItemClickListener mItemClickListener;
	private MyItemLongClickListener mItemLongClickListener;

	@Override
	public int getItemCount() {
		return gradeName.length;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// The last row hides its connecting line and gets 40 px of right padding. The first row
		// gets 40 px of left padding, and middle rows get none. Every branch sets both visibility
		// and padding because holders are recycled across positions.
		if (position >= gradeName.length-1) {
			holder.grade_line.setVisibility(View.GONE);
			holder.grade_layout.setPadding(0, 0, 40, 0);
		}else{
			if (position == 0) {
				holder.grade_line.setVisibility(View.VISIBLE);
				holder.grade_layout.setPadding(40, 0, 0, 0);
			}else{
				holder.grade_line.setVisibility(View.VISIBLE);
				holder.grade_layout.setPadding(0, 0, 0, 0);
			}
		}
		// The selected row shows its mark and the larger icon. Other rows hide the mark and return
		// to the smaller size, so a recycled holder never keeps the enlarged icon.
		if(item == position){
			holder.grade_mark.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = holder.grade_icon.getLayoutParams();
			layoutParams.height = width2;
			layoutParams.width = width2;
			holder.grade_icon.setLayoutParams(layoutParams);
		}else{
			holder.grade_mark.setVisibility(View.GONE);
			ViewGroup.LayoutParams layoutParams = holder.grade_icon.getLayoutParams();
			layoutParams.height = width1;
			layoutParams.width = width1;
			holder.grade_icon.setLayoutParams(layoutParams);
		}
		
		holder.grade_name.setText(gradeName[position]);
		holder.grade_icon.setBackgroundResource(gradeIcon[position]);
		// Cancels any pending avatar load and clears the drawable before deciding what to show.
		// This stops a holder recycled from the avatar row from carrying that image to another
		// grade, and the background icon shows through.
		ImageLoader.getInstance().cancelDisplayTask(holder.grade_icon);
		holder.grade_icon.setImageDrawable(null);
        
        // Only the row whose name equals the saved level gets the avatar. A saved level that
        // matches no name leaves every row with its plain icon.
        if (PracticeLevel.equals(gradeName[position])) {
			if (Appavatar != null && !"".equals(Appavatar)) {
				// The grade's own icon serves as the placeholder, the empty-URI image and the
				// failure image.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(gradeIcon[position])
						.showImageForEmptyUri(gradeIcon[position])
						.showImageOnFail(gradeIcon[position]).cacheInMemory(true)
						.cacheOnDisc(true).build();

				// A value starting with http is used as it is. Any other value is treated as a
				// file name and appended to the fixed user-image path.
				if (Appavatar.startsWith("http")) {// 已是完整地址
					ImageLoader.getInstance().displayImage(Appavatar, holder.grade_icon,
							options);
				} else {
					ImageLoader.getInstance().displayImage(
							"http://wap.example/images/user/" + Appavatar, holder.grade_icon, options);
				}
			}
		} 
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.grade_item, viewGroup, false);
		MyViewHolder holder = new MyViewHolder(view, mItemClickListener,
				mItemLongClickListener);
		return holder;
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {
		// item布局的id
		RelativeLayout grade_layout;
		View grade_line;
		ImageView grade_icon;
		TextView grade_name;
		ImageView grade_mark;

		private MyItemClickListener mListener;
		private MyItemLongClickListener mLongClickListener;

		public MyViewHolder(View view, MyItemClickListener listener,
				MyItemLongClickListener longClickListener) {
			super(view);
			grade_layout = (RelativeLayout) view.findViewById(R.id.grade_layout);
			grade_line = view.findViewById(R.id.grade_line);
			grade_icon = (ImageView) view.findViewById(R.id.grade_icon);
			grade_name = (TextView) view.findViewById(R.id.grade_name);
			grade_mark = (ImageView) view.findViewById(R.id.grade_mark);
			this.mListener = listener;
			this.mLongClickListener = longClickListener;
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		// 实现OnClickListener接口重写的方法
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition(), type);
			}

		}

		// 实现OnLongClickListener接口重写的方法
		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v, getPosition());
			}
			return true;
		}
	}

	/**
	 * Does not notify, so the caller must refresh the list for the new selection to show.
	 */
	public void setItem(int item) {
		this.item = item;
	}
	
	// 向外暴露的点击方法
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	// 向外暴露的长按方法
	public void setOnItemLongClickListener(
			MyItemLongClickListener longClickListener) {
		this.mItemLongClickListener = longClickListener;
	}

}
