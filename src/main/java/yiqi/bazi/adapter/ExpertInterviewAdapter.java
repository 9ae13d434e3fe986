/*
 * Supplies the expert-interview rows for a refreshable list built on BaseRefreshRecyclerAdapter:
 * it inflates item_expert_interview, wraps it in an ExpertInterviewHolder and lets that holder
 * fill the row from the inherited list.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.ExpertInterviewHolder;
import yiqi.bazi.ben.ExpertInterview;

public class ExpertInterviewAdapter extends BaseRefreshRecyclerAdapter {
    public ExpertInterviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected ExpertInterviewHolder getViewHolder(View view) {
        return new ExpertInterviewHolder(view);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_expert_interview, null);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewholder, int position) {
        ExpertInterviewHolder holder = (ExpertInterviewHolder) viewholder;
        // Every item in the inherited list must be an OtherExpertInterviewListBean, or this cast
        // throws ClassCastException.
        holder.bindViewHolder((ExpertInterview.OtherExpertInterviewListBean) mList.get(position));
    }
}
