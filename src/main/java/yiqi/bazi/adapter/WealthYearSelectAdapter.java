/*
 * Lists ten-year ranges from TenYearCaiYunListBen items as clickable labels and draws the label at
 * the stored index with a highlighted background. setItem records which label is highlighted, and
 * onBindViewHolder compares that index with each position. Each holder's label forwards clicks to
 * the listener that was set when the holder was created.
 */
package yiqi.bazi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.TenYearCaiYunListBen;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class WealthYearSelectAdapter extends RecyclerView.Adapter<WealthYearSelectAdapter.MyViewHolder> {

    private Context mContext;
    private List<TenYearCaiYunListBen> orderList;
    private int item = 0;
    /**
     * Has no setter in this class, so it keeps its default 0 and every click reports 0 as the
     * type.
     */
    private int type;

    public WealthYearSelectAdapter(Context context, List<TenYearCaiYunListBen> orderList) {
        this.mContext = context;
        this.orderList = orderList;
    }

    private MyItemClickListener mItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wealth_year_item, parent, false);
        // The click listener is captured now, so setting a new one later leaves existing holders
        // unchanged.
        MyViewHolder holder = new MyViewHolder(view, mItemClickListener);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int color = ContextCompat.getColor(mContext, R.color.white);
        int color_text = ContextCompat.getColor(mContext, R.color.Text46);

        TenYearCaiYunListBen ben = orderList.get(position);
        // Joins the two years with a dash, e.g. start 3 and end 12 give "3-12".
        holder.year_text.setText(ben.getStartYear() + "-" + ben.getEndYear());
        // Both branches set the text color and background, so a recycled label does not keep the
        // previous row's highlight.
        if (item == position) {
            holder.year_text.setTextColor(color);
            holder.year_text.setBackgroundResource(R.mipmap.wealth_year_bg);
        } else {
            holder.year_text.setTextColor(color_text);
            holder.year_text.setBackgroundResource(R.drawable.background99_selected);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Stores the index only. The adapter must be notified for the rows to rebind with it.
     */
    public void setItem(int item) {
        this.item = item;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView year_text;

        private MyItemClickListener mListener;

        public MyViewHolder(View view, MyItemClickListener listener) {
            super(view);
            year_text = view.findViewById(R.id.year_text);
            this.mListener = listener;
            year_text.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
