/*
 * Shows Music entries as item_clazz_video rows through VideoHolder. It keeps its own
 * LayoutInflater for inflation, while the list itself lives in the base adapter's mList.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.VideoHolder;
import yiqi.bazi.ben.Music;

public class VideoListAdapter extends BaseRefreshRecyclerAdapter<Music,VideoHolder> {
    private LayoutInflater mLayoutInflater;

    public VideoListAdapter(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected View getView(ViewGroup parent) {
        // With a null root and attachToRoot false, the view is returned unattached and without the
        // layout root's layout_ attributes; the RecyclerView attaches it later.
        return  mLayoutInflater.inflate(R.layout.item_clazz_video, null, false);
    }

    @Override
    protected VideoHolder getViewHolder(View view) {
        return new VideoHolder(view);
    }


    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        ((VideoHolder) holder).bindViewHolder(mList.get(position));
    }
}
