/*
 * Renders a flat list of YiwenQueBean items as two row kinds, title rows and description rows,
 * chosen by each bean's isTitle flag. getItemViewType picks the kind, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder binds it. Only description rows are clickable, and
 * they report their position to the registered listener.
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
import yiqi.bazi.adapter.viewholder.YiwenDesHolder;
import yiqi.bazi.adapter.viewholder.YiwenTitleHolder;
import yiqi.bazi.ben.YiwenQueBean;

public class YiwenQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<YiwenQueBean> mList = new ArrayList<>();


    private OnItemClickListener mOnItemClickListener = null;

    public YiwenQuestionAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 for titles and 1 for descriptions, so these two cases
        // cover every row.
        switch (viewType) {
            case 0:
                View view1 = mLayoutInflater.inflate(R.layout.item_yiwen_question_title, parent, false);
                YiwenTitleHolder vh1 = new YiwenTitleHolder(view1, context);
                // Title rows get a string tag and no click listener, so onClick never sees them.
                view1.setTag("title");
                return vh1;

            case 1:
                View view2 = mLayoutInflater.inflate(R.layout.item_yiwen_question_des, parent, false);
                YiwenDesHolder vh2 = new YiwenDesHolder(view2);
                view2.setOnClickListener(this);
                return vh2;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((YiwenTitleHolder) holder).bindViewHolder(mList.get(position));
                break;

            case 1:
                ((YiwenDesHolder) holder).bindViewHolder(mList.get(position));
                // The position tag is refreshed on each bind; onClick unboxes it, so only
                // description views may carry this listener.
                holder.itemView.setTag(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int positon) {
        YiwenQueBean bean = mList.get(positon);
        if (bean.isTitle) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Takes a raw list and appends it; any element that is not a YiwenQueBean fails the cast in
     * getItemViewType.
     */
    public void addList(List list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener is called.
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
}
