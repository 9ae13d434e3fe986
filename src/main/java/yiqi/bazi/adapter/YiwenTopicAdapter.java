/*
 * Lists FastTestBean.FastTestListBean items through the shared refresh adapter base. The base
 * drives creation and binding, and this class supplies the topic layout, a YiwenTopicHolder and
 * the bind call.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.adapter.viewholder.YiwenTopicHolder;
import yiqi.bazi.ben.FastTestBean;

public class YiwenTopicAdapter extends BaseRefreshRecyclerAdapter {


    public YiwenTopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_topic_yiwen, null, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View itemView) {
        return new YiwenTopicHolder(itemView);
    }

    /**
     * Every item must be a FastTestBean.FastTestListBean; any other type fails the cast when
     * bound.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((YiwenTopicHolder) viewHolder).bindViewHolder((FastTestBean.FastTestListBean) mList.get(position));
    }
}
