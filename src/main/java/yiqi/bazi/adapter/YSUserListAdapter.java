/*
 * Shows Family entries as RecyclerView rows, followed by one extra "add" row while the list has
 * six or fewer entries. getItemCount decides whether the extra row exists, and getItemViewType
 * marks it as TYPE_ADD, so onCreateViewHolder inflates the add layout for it and the item layout
 * for the others. Both holder kinds forward clicks to one OnItemClickListener, which is handed to
 * them on each bind. The selected row is kept in a static field read by every adapter instance and
 * every DefaultViewHolder, and setData highlights the row whose position matches it.
 */
package yiqi.bazi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Family;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.common.OnItemClickListener;

import selnovio.com.mylibrary.urils.UserUtils;

public class YSUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Family> mList;
	private OnItemClickListener mOnItemClickListener;

	public static final int TYPE_ITEM = 0;

	public static final int TYPE_ADD = 1;

    /**
     * Static, so one selected position is shared by all instances of this adapter.
     * setSelectPosition only stores the value, so a highlight change shows only when rows are
     * bound again.
     */
    private static int selectPosition;

    /**
     * Static so the static DefaultViewHolder can read it; each constructor call replaces it with a
     * fresh value from UserUtils.
     */
    private static DisplayImageOptions options;

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		YSUserListAdapter.selectPosition = selectPosition;
	}

    /**
     * The list is kept by reference and may be null; getItemCount and getItemViewType treat null
     * as zero entries.
     */
    public YSUserListAdapter(List<Family> list) {
		mList = list;
        options = UserUtils.getDisplayImageOptions();
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any view type other than TYPE_ITEM gets the add layout.
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ys_user_item, parent, false);
			DefaultViewHolder holder = new DefaultViewHolder(view);
			return holder;
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ys_user_add, parent, false);
		AddButViewHolder holder = new AddButViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof DefaultViewHolder) {
			DefaultViewHolder viewHolder = (DefaultViewHolder) holder;
			Family family = mList.get(position);
			viewHolder.setData(family, position);
			// The listener is copied into the holder at bind time, so a listener set after rows
			// are bound reaches them only when they are bound again.
			viewHolder.setOnItemClickListener(mOnItemClickListener);
		} else if (holder instanceof AddButViewHolder) {
			AddButViewHolder viewHolder = (AddButViewHolder) holder;
			viewHolder.setOnItemClickListener(mOnItemClickListener);
		}
	}

	@Override
	public int getItemCount() {
        // A null list still yields one row: the add row at position 0.
        if (mList == null){
            return 1;
        }
        // Above six entries the add row is dropped; e.g. 7 families give 7 rows, while 3 families
        // give 4 rows with the add row at position 3.
        if (mList.size() > 6){
            return mList.size();
        }
		return mList.size() + 1;
	}

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

	@Override
	public int getItemViewType(int position) {

		// Both checks are needed. With 7 entries the last position is 6, which is not the list
		// size, so it stays an item. With 3 entries, position 3 is both last and equal to the
		// size, so it becomes the add row.
		if (position + 1 == getItemCount() && position == (mList == null ? 0 : mList.size())) {
			return TYPE_ADD;
		}

		return TYPE_ITEM;
	}

	//默认类型的Holder
	static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		LinearLayout user_layout;
		CircleImageView user_icon;
		ImageView user_edit;
		TextView user_naem, date_type, user_date;

		OnItemClickListener mOnItemClickListener;

		public DefaultViewHolder(View v) {
			super(v);

			// The whole row and the edit icon report to the same listener; the callback tells them
			// apart by the view it receives.
			v.setOnClickListener(this);
			user_layout = (LinearLayout) v.findViewById(R.id.user_layout);
			user_icon = (CircleImageView) v.findViewById(R.id.user_icon);
			user_edit = (ImageView) v.findViewById(R.id.user_edit);
			user_naem = (TextView) v.findViewById(R.id.user_naem);
			date_type = (TextView) v.findViewById(R.id.date_type);
			user_date = (TextView) v.findViewById(R.id.user_date);
			user_edit.setOnClickListener(this);
		}


        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            mOnItemClickListener = onItemClickListener;
        }

		public void setData(Family b, int position) {
			String avatar = b.getAvatar();
			// A missing avatar, an empty one, or the text "anyType{}" all become an empty string,
			// which skips the prefix below.
			if (avatar == null || "".equals(avatar) || "anyType{}".equals(avatar)) {
				avatar = "";
			}
			if (avatar.length() > 0 && !avatar.startsWith("http://") && !avatar.startsWith("https://")) {
				avatar = "http://wap.example/images/user/" + avatar;
			}
            ImageLoader.getInstance().displayImage(avatar,user_icon,options);

			user_naem.setText(b.getName());
			date_type.setText(UserUtils.getDataType(b.getUserString()));
			user_date.setText(UserUtils.getBirthday(b.getUserString()));

			// Compares against the shared static selection and gives the matching row the
			// alternate background.
			if (position == selectPosition) {
				user_layout.setBackgroundResource(R.mipmap.mingri_tianjia1);
			} else {
				user_layout.setBackgroundResource(R.mipmap.mingri_tianjia);
			}
		}

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the position at click time rather than the one from the
                // last bind, and can be RecyclerView.NO_POSITION while the row is being removed.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


	//添加和更多type
	static class AddButViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		RelativeLayout ys_user_add;

		public AddButViewHolder(View v) {
			super(v);

			// Only the inner ys_user_add layout is clickable here, not the holder's whole item
			// view.
			ys_user_add = (RelativeLayout) v.findViewById(R.id.ys_user_add);
			ys_user_add.setOnClickListener(this);
		}

        public void setData() {

        }

        OnItemClickListener mOnItemClickListener;
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
