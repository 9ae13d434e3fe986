/*
 * Shows diary entries in a RecyclerView, one row per DiaryItem in the list passed to the
 * constructor, which the adapter keeps and reads on every bind and count. Each row shows the day
 * and Chinese month name taken from the entry's date string, plus its content. Click and
 * long-click listeners are handed to each view holder when it is created, so they must be set
 * before rows are first laid out; holders created earlier keep whatever listener, possibly null,
 * they were built with.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DiaryItem;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.TimeUtil;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.MyViewHolder> {
    private Context mContext;
    private List<DiaryItem> mDataList;
    private int type;

    private int item = 0;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;


    public DiaryAdapter(Context context, List<DiaryItem> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.diary_item, parent, false);
        // The listeners are captured by the holder here, not looked up at click time.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DiaryItem diaryitem = mDataList.get(position);
        // The date needs at least three dash-separated parts with a numeric middle one: for
        // "Y-3-9" the day view shows "9" and month 3 is turned into its Chinese name. Fewer parts
        // throw ArrayIndexOutOfBoundsException and a non-numeric month throws
        // NumberFormatException.
        String[] dateArray = diaryitem.getDate().split("-");
        holder.diary_day.setText(dateArray[2]);
        holder.diary_month.setText(TimeUtil.getMonthByChinese(Integer.parseInt(dateArray[1])));
        holder.diry_content.setText(diaryitem.getContent());

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setItem(int item) {
        this.item = item;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , View.OnLongClickListener{
        private TextView diary_day;
        private TextView diary_month;
        private TextView diry_content;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(itemView);
            diary_day = (TextView) itemView.findViewById(R.id.diary_day);
            diary_month = (TextView) itemView.findViewById(R.id.diary_month);
            diry_content = (TextView) itemView.findViewById(R.id.diry_content);

            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position together with the adapter's type field; with
            // no listener the click does nothing.
            if (mListener != null)
                mListener.onItemClick(v, getPosition(), type);

        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null)
                mLongClickListener.onItemLongClick(v, getPosition());
            // Returning true consumes the long press, so no ordinary click follows it, even when
            // no listener is set.
            return true;

        }
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }

}
