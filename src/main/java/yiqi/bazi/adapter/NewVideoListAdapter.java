/*
 * Shows a list of Music items in a RecyclerView, binding each through VideoHolder2, and reports
 * row taps to one OnItemClickListener as a view and a position.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.VideoHolder2;
import yiqi.bazi.ben.Music;

public class NewVideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;
    public List<Music> mList = null;

    public LayoutInflater mInflater;

    public NewVideoListAdapter(Context context, List<Music> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_clazz_video2, null, false);
        VideoHolder2 viewHolder = new VideoHolder2(view);
        // The adapter itself handles every row's click, and the position it reports comes from the
        // tag that onBindViewHolder writes, so that tag must be set on each bind.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoHolder2 videoHolder = (VideoHolder2) holder;
        videoHolder.bindViewHolder(mList.get(position));
        // The tag is refreshed on every bind because a recycled view now stands for a new
        // position, and onClick unboxes it back to an int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
