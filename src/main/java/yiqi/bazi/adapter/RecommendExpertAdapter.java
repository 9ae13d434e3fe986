/*
 * Binds CourseExpert entries to recommended-expert rows on top of BaseRefreshRecyclerAdapter. The
 * base class supplies mInflater and mList and calls these hooks to inflate a row, wrap it in a
 * RecommendExpertHolder and bind it.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.RecommendExpertHolder;
import yiqi.bazi.ben.CourseExpert;

public class RecommendExpertAdapter extends BaseRefreshRecyclerAdapter {

    public RecommendExpertAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_recommend_expert, parent, false);
    }

    @Override
    protected RecommendExpertHolder getViewHolder(View view) {
        return new RecommendExpertHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        // Every element of mList must be a CourseExpert, or this cast throws ClassCastException.
        CourseExpert entity = (CourseExpert) mList.get(position);
        ((RecommendExpertHolder) holder).bindViewHolder(entity);
    }
}
