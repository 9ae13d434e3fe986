/*
 * Shows a list of QifuBase records as cards in a RecyclerView, in one of two display modes fixed
 * by the constructor's type. Binding fills the icon, start time, accumulated days and wish. In
 * type 0 it then computes the remaining days from a database lookup; otherwise it shows a
 * completed message with the share button. Binding the last row calls the load callback, so more
 * data is requested when the list reaches its end. Click and long-click listeners go to each
 * holder when the holder is created, and the share button reports the card layout and bound
 * position to the button listener.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.QifuBase;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.utils.FoUtis;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.TimeUtil;

/**
 * 祈福记录adapter
 */
public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.MyViewHolder> {

    private Context mContext;
    private List<QifuBase> mlist;
    /**
     * Display mode: 0 hides the stamp image and share button and shows remaining days; any other
     * value shows both and a completed message.
     */
    private int type;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private MyItemButtonClickListener mItemButtonClickListener;
    /**
     * Called from onBindViewHolder when the last row is bound, with no check, so it has to be set
     * before the list is shown.
     */
    private ILoadCallback mCallback;

    public RecordingAdapter(Context context, List<QifuBase> data, int type) {
        this.mContext = context;
        this.type = type;
        this.mlist = data;
    }

    public void setItemButtonClickListener(MyItemButtonClickListener itemButtonClickListener) {
        this.mItemButtonClickListener = itemButtonClickListener;
    }

    public interface ILoadCallback {
        void onLoad();
    }

    public void setLoadCallback(ILoadCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recording_adapter, parent, false);
        // The item listeners are read only here, so listeners set after holders exist are not seen
        // by those holders.
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding the final position triggers a load, and this happens again each time that row is
        // rebound.
        if (position == getItemCount() - 1)
            mCallback.onLoad();

        QifuBase qifuBase = mlist.get(position);
        int foInco = FoUtis.getFoIcon(qifuBase.getBuddhaId());
        holder.fo_icon.setBackgroundResource(foInco);
        String addTime = qifuBase.getAddTime();
        // A stored addTime of two or more characters is shown as it is; a null or shorter value
        // (e.g. "" or "5") falls back to formatting qifuDate with TimeUtil.getDate.
        if (addTime != null && addTime.length() >= 2) {
            holder.fo_tiem.setText("请神时间：" + addTime);
        } else {
            long qifuDate = qifuBase.getQifuDate();
            holder.fo_tiem.setText("请神时间：" + TimeUtil.getDate(qifuDate));
        }

        holder.fo_today.setText("累计祈愿：" + qifuBase.getDuration() + "天");
        if (type == 0) {
            FoDBManage manage = new FoDBManage(mContext);
            int queryFoByDuration = manage.queryFoByDuration(qifuBase.getBuddhaId());
            // Remaining days are the value queried for this buddhaId minus the days already
            // accumulated, e.g. 49 and 10 show 39; nothing clamps the result below zero.
            int i = queryFoByDuration - qifuBase.getDuration();
            holder.fo_need_today.setText("还需祈愿：" + i + "天祈愿圆满");
        } else {
            holder.fo_need_today.setText(qifuBase.getName() + "已祈愿圆满");
        }

        // Set again on every bind so the captured holder and position match this row; it replaces
        // the listener the holder constructor attached.
        holder.share_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemButtonClickListener.onItemButtonClick(holder.fo_layout, position);
            }
        });
        holder.qifu_wish.setText("所求愿望：" + qifuBase.getWish());
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Non-static, so it reads the adapter's type and button listener directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, MyItemButtonClickListener {
        TextView fo_tiem, fo_today, fo_need_today, qifu_wish, qifu_details;
        Button share_but;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        ImageView fo_icon, gaizhang;
        RelativeLayout fo_layout;

        public MyViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            fo_layout = (RelativeLayout) itemView.findViewById(R.id.fo_layout);
            fo_tiem = (TextView) itemView.findViewById(R.id.fo_tiem);
            fo_today = (TextView) itemView.findViewById(R.id.fo_today);
            fo_need_today = (TextView) itemView.findViewById(R.id.fo_need_today);
            qifu_wish = (TextView) itemView.findViewById(R.id.qifu_wish);
            qifu_details = (TextView) itemView.findViewById(R.id.qifu_details);
            share_but = (Button) itemView.findViewById(R.id.share_but);
            fo_icon = (ImageView) itemView.findViewById(R.id.fo_icon);
            gaizhang = (ImageView) itemView.findViewById(R.id.gaizhang);

            // Visibility is chosen once per holder from type, which does not change after
            // construction, so recycled holders keep the right state.
            if (type == 0) {
                gaizhang.setVisibility(View.GONE);
                share_but.setVisibility(View.GONE);
            } else {
                gaizhang.setVisibility(View.VISIBLE);
                share_but.setVisibility(View.VISIBLE);
                share_but.setOnClickListener(this);
            }
            this.mListener = listener;
            this.mLongClickListener = longClickListener;

            itemView.setOnClickListener(this);    // 为ItemView设置监听器
            itemView.setOnLongClickListener(this);  // 为ItemView设置监听器
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The third argument is always 0 here.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        // 实现OnLongClickListener接口，重写onLongClick方法
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        @Override
        public void onItemButtonClick(View v, int position) {
            // Reads the adapter's current button listener when called, not one captured earlier.
            if (mItemButtonClickListener != null) {
                mItemButtonClickListener.onItemButtonClick(v, position);
            }
        }
    }

    //声明自定义的监听接口
    public interface MyItemButtonClickListener {
        void onItemButtonClick(View v1, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void selectOnItemBut(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;    // 为ItemLongClick赋值
    }


}
