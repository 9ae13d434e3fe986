/*
 * Binds NewExpert.SchoolListBean items from the base adapter's mList into SchoolListHolder rows
 * inflated from item_course2; the base class supplies the inflater, the list and the flow that
 * calls these hooks.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.SchoolListHolder;
import yiqi.bazi.ben.NewExpert;

public class SchoolListAdapter extends BaseRefreshRecyclerAdapter {

    public SchoolListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        return mInflater.inflate(R.layout.item_course2, null, false);
    }

    @Override
    protected SchoolListHolder getViewHolder(View view) {
        return new SchoolListHolder(view);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        SchoolListHolder viewholder1 = (SchoolListHolder) holder;
        // Every element of mList has to be a SchoolListBean, or this cast throws.
        NewExpert.SchoolListBean courseRelatedBeans = (NewExpert.SchoolListBean) mList.get(position);
        viewholder1.bindViewHolder(courseRelatedBeans);
    }
}
