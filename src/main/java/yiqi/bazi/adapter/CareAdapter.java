/*
 * Binds ExpertInterview.SecondDetailListBean entries from the base class's mList into item_care
 * rows through CareHolder, giving every holder the avatar and name passed to the constructor.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.CareHolder;
import yiqi.bazi.ben.ExpertInterview;

public class CareAdapter extends BaseRefreshRecyclerAdapter{

    private String avatar;
    private String name;


    public CareAdapter(Context context,String avatar,String name) {
        super(context);
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    protected View getView(ViewGroup parent) {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        return mInflater.inflate(R.layout.item_care, null);
    }

    @Override
    protected CareHolder getViewHolder(View view) {
        CareHolder expertHolder = new CareHolder(view,avatar,name);
        return expertHolder;
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        CareHolder expertHolder = (CareHolder) holder;
        // Every entry in mList must be a SecondDetailListBean; any other type fails this cast.
        ExpertInterview.SecondDetailListBean listBean= (ExpertInterview.SecondDetailListBean) mList.get(position);
        expertHolder.bindViewHolder(listBean);
    }

}
