/*
 * Lists FoBase items in a RecyclerView, each row showing an icon, a name and a label. The icon
 * resource is picked by FoUtis.getFoIcon from the item's id and set as the image view's
 * background. Each holder keeps the click and long-press listeners the adapter held when that
 * holder was created, and reports the holder position to them.
 */
package yiqi.bazi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.utils.FoUtis;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

/**
 * 佛文化适配器
 */
public class FoAdapter extends RecyclerView.Adapter<FoAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor. It must be non-null because getItemCount calls size
     * on it.
     */
    private List<FoBase> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public FoAdapter(List<FoBase> list) {
        mList = list;
    }

    @Override
    public FoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fo_adapter_item, parent, false);
        // Listeners are copied at creation time, so setOnItemClickListener and
        // setOnItemLongClickListener must be called before the first rows are created if those
        // rows are to respond.
        FoAdapter.MyViewHolder holder = new FoAdapter.MyViewHolder(view, mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FoAdapter.MyViewHolder holder, int position) {
        FoBase foBase = mList.get(position);
        int id = foBase.getId();
        // The icon depends only on the item's id, so two items with the same id show the same
        // icon.
        int fo_bottom = FoUtis.getFoIcon(id);
        holder.fo_icon.setBackgroundResource(fo_bottom);

        holder.fo_name.setText(foBase.getName());
        holder.fo_effect.setText(foBase.getLabel());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        /**
         * On bind, fo_effect receives the item's label and fo_name its name.
         */
        TextView fo_effect,//功效
                fo_name;//名字
        ImageView fo_icon;
        public MyViewHolder(View itemView, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(itemView);
            fo_effect= (TextView) itemView.findViewById(R.id.fo_effect);
            fo_name= (TextView) itemView.findViewById(R.id.fo_name);
            fo_icon= (ImageView) itemView.findViewById(R.id.fo_icon);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports 0 as the third argument every time.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Consumes the long press whether or not a listener is set, so no click follows it.
            return true;
        }
    }

    /**
     * 设置点击
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置长按
     * @param longClickListener
     */
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }
}
