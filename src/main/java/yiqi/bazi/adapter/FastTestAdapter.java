/*
 * Shows a question list mixing title rows and selectable option rows, chosen per item by its
 * isTitle flag. Option rows carry their position in the view tag and share the adapter itself as
 * click listener, which reads that tag back and passes it to the single OnItemClickListener. Items
 * are only appended, through addList, which redraws the whole list.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.YiwenDesHolder2;
import yiqi.bazi.adapter.viewholder.YiwenTitleHolder;
import yiqi.bazi.ben.YiwenQueBean;

/**
 * 包括标题(type=0)和选择项(type=1)
 */
public class FastTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private List<YiwenQueBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    //点击监听事件
    private OnItemClickListener mOnItemClickListener = null;

    //如果需要外部监听事件就写
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public FastTestAdapter(Context context){
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType only returns 0 or 1, so the null return after the switch is not reached
        // for items of this list.
        switch (viewType){
        case 0:
            view = mInflater.inflate(R.layout.item_yiwen_question_title,parent, false);
            YiwenTitleHolder holder = new YiwenTitleHolder(view,context);
            // Title rows get a string tag and no click listener, so onClick never receives a title
            // view.
            view.setTag("title");
            return holder;
        case 1:
            view = mInflater.inflate(R.layout.item_yiwen_question_des2,parent, false);
            YiwenDesHolder2 holder2 = new YiwenDesHolder2(view);
            view.setOnClickListener(this);
            return holder2;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case 0:
                ((YiwenTitleHolder) holder).bindViewHolder(mList.get(position));
                break;
            case 1:
                ((YiwenDesHolder2) holder).bindViewHolder(mList.get(position));
                // Set on every bind because a recycled option view may have held another position.
                holder.itemView.setTag(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ?  0 : mList.size();
    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored during binding, unboxed here into the reported
            // position.
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    @Override
    public int getItemViewType(int position) {
        // An item with isTitle true gives type 0, a title row; false gives type 1, an option row.
        if(!mList.get(position).isTitle){
            return  1;
        }else{
            return 0;
        }

    }
    //列表添加数据
    public void addList(List list) {
        // Appends after the existing items and redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
