/*
 * Shows a row of year buttons from YearBase entries, labelled with the year followed by 年. The
 * button at position item is drawn with the normal search background and the others with the
 * alternate one. Entries with an empty year hide their button. Clicks on a button report its
 * position to the listener registered before the holders were created.
 */
package selnovio.com.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.ben.YearBase;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class YearSelectAdapter extends RecyclerView.Adapter<YearSelectAdapter.MyViewHolder> {
    private Context mContext;
    private List<YearBase> yearList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int type;
    /**
     * Index of the highlighted year; it starts at 0, so the first entry is highlighted until
     * setItem changes it.
     */
    private int item = 0;

    public YearSelectAdapter(Context mContext, List<YearBase> yearList) {
        this.mContext = mContext;
        this.yearList = yearList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.year_item, parent, false);
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // StringUtils.isEmpty is true for both null and "", so either hides the button with GONE
        // and skips the label and background.
        if(StringUtils.isEmpty(yearList.get(position).getYear())){
            holder.year_but.setVisibility(View.GONE);
        }else{
            holder.year_but.setVisibility(View.VISIBLE);
            holder.year_but.setText((yearList.get(position).getYear()+"年"));
            // Both backgrounds are set explicitly, so a recycled button does not keep the
            // highlight from its earlier position.
            if(position == item){
                holder.year_but.setBackgroundResource(R.drawable.button_search_normal);
            }else{
                holder.year_but.setBackgroundResource(R.drawable.button_search_norma2);
            }
        }
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * Stores the index only; the highlight changes after the caller rebinds the rows.
     */
    public void setItem(int item) {
        this.item = item;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        Button year_but;
        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            year_but =  view.findViewById(R.id.year_but);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            // The listeners sit on the button, not the whole row, so a row whose button is GONE
            // gives no click.
            year_but.setOnClickListener(this);
            year_but.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener != null)
            {
                // type is never assigned in this class, so the third argument stays at its default
                // of 0.
                mListener.onItemClick(v, getPosition(),type);
            }
        }
        @Override
        public boolean onLongClick(View view)
        {
            if(mLongClickListener !=null)
            {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            return true;
        }
    }
}
