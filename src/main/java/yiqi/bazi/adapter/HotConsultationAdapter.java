/*
 * Binds ExpertServiceListBean items from the inherited mList into item_hot_consultation rows
 * through HotConsultationHolder. Unless flag is true, the list shows at most five entries.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.HotConsultationHolder;
import yiqi.bazi.ben.ExpertServiceListBean;

public class HotConsultationAdapter extends BaseRefreshRecyclerAdapter {
    /**
     * When true, getItemCount reports the full list instead of capping it at five.
     */
    private boolean flag;

    public HotConsultationAdapter(Context context) {
        super(context);
    }

    public   HotConsultationAdapter(Context context,boolean flag) {
        super(context);
        this.flag=flag;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_hot_consultation,null);
    }

    @Override
    protected HotConsultationHolder getViewHolder(View view) {
        return new HotConsultationHolder(view);
    }

    /**
     * Every entry in mList must be an ExpertServiceListBean, or this cast fails.
     */
    @Override
    protected void itemViewholder(RecyclerView.ViewHolder childviewholder, int position) {
        ((HotConsultationHolder)childviewholder).bindViewHolder((ExpertServiceListBean) mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Example: 8 items with flag false give 5, 3 items give 3, and flag true with 8 items
        // gives 8. A null list counts as empty.
        if(mList==null){
            return 0;
        }else if(flag||this.mList.size()<5){
            return mList.size();
        }else {
            return 5;
        }
    }


}
