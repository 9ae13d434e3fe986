/*
 * Shows YiwenUserComment items in a RecyclerView and reports item taps with the tapped position.
 * Every item view shares the adapter as its click listener. onClick passes on the position that
 * was stored in the view's tag at bind time.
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
import yiqi.bazi.adapter.viewholder.YiwenCommentHolder;
import yiqi.bazi.adapter.viewholder.YiwenUserComment;

public class YiwenCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<YiwenUserComment> mList = new ArrayList<>();


    private OnItemClickListener mOnItemClickListener = null;
    private boolean flag = false;

    public YiwenCommentAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        View view = mLayoutInflater.inflate(R.layout.item_yiwen_comment, null, false);
        // The holder receives flag when it is created, so a flag changed by addList only reaches
        // holders created afterwards.
        YiwenCommentHolder vh = new YiwenCommentHolder(view, flag);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((YiwenCommentHolder) holder).bindViewHolder(mList.get(position));
        // Re-tagged on every bind so a recycled view reports its current position, which onClick
        // unboxes from the tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void addList(List<YiwenUserComment> list) {
        // Appends to the existing items; nothing here ever clears the list.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<YiwenUserComment> list, boolean flag) {
        mList.addAll(list);
        this.flag = flag;
        notifyDataSetChanged();
    }
}
