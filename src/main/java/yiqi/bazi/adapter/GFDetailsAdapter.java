/*
 * Shows offering-history rows in a RecyclerView, each with a year-month date and the offered
 * item's name. Data is only appended through upData, so pages accumulate. Binding the fourth row
 * from the end asks the load callback for the next page.
 */
package yiqi.bazi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.GongFengBase;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.TimeUtil;

/** 供奉历史适配器
 */
public class GFDetailsAdapter extends RecyclerView.Adapter<GFDetailsAdapter.MyViewHolder>{
    /**
     * Starts empty and only grows: upData appends, and nothing here removes entries.
     */
    private List<GongFengBase> mlist=new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    /**
     * Uses RecordingAdapter's callback type. It must be set before the fourth-from-last row is
     * bound, because onLoad is called without a null check.
     */
    private RecordingAdapter.ILoadCallback mCallback;
    /**
     * 设置流式加载回调接口
     *
     * @param callback 回调
     */
    public void setLoadCallback(RecordingAdapter.ILoadCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 更新数据
     * @param list
     */
    public void upData(List<GongFengBase> list){
        // Appends rather than replaces, so passing the same page twice shows its rows twice.
        mlist.addAll(list);
        notifyDataSetChanged();
    }
    public GFDetailsAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gf_details, parent, false);
        MyViewHolder holder = new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GFDetailsAdapter.MyViewHolder holder,int position){
        // Example: with 20 rows the load fires when row 16 binds. With fewer than 4 rows the
        // target index is negative, so no load is requested from here.
        if(position == getItemCount() - 4){//滚动到倒数第4条时触发加载事件
            mCallback.onLoad();
        }
        GongFengBase g =mlist.get(position);


        String month01 = g.getAddTime();
        long date = g.getGongFengDate();
        // A non-empty addTime string takes priority. Otherwise the numeric gongFengDate is
        // formatted through the other TimeUtil.geeYearMonth overload.
        if(month01 != null && !"".equals(month01)){
            month01 = TimeUtil.geeYearMonth(month01);
        }else{
            month01 = TimeUtil.geeYearMonth(date);
        }

        holder.gf_date.setText(month01);
        holder.gf_content.setText("供养:"+g.getName());
    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
         TextView gf_date,gf_content;
        public MyViewHolder(View itemView, MyItemClickListener listener,
                            MyItemLongClickListener longClickListener) {
            super(itemView);
            gf_date= (TextView) itemView.findViewById(R.id.gf_date);
            gf_content= (TextView) itemView.findViewById(R.id.gf_content);
        }
    }
}
