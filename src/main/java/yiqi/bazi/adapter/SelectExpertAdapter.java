/*
 * Shows SelectExpert items with one of two holder types, chosen per item. Recommended experts get
 * SelectExpertHolder together with the no-show listener; the others get SelectExpertHolder2. Both
 * types inflate item_yiwen and take the chat and star flags when the holder is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder;
import yiqi.bazi.adapter.viewholder.SelectExpertHolder2;
import yiqi.bazi.ben.SelectExpert;

/**
 * 命理专家adapter
 */
public class SelectExpertAdapter extends BaseRefreshRecyclerAdapter {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches.
     */
    private static final  int ITEM_RECOMMEND = 11;
    private static final  int ITEM_SAMPLE = 22;

    private SelectExpertHolder.OnNoShowClickListener listener;

    private boolean isChat;
    private boolean isShowStar = true;

    private Context context;

    public SelectExpertAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public SelectExpertAdapter(Context context, boolean isChat) {
        this(context);
        this.isChat = isChat;
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_yiwen, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(parent);
        // Registers the adapter itself as each row's click listener.
        v.setOnClickListener(this);
        if(viewType == ITEM_RECOMMEND) {
            // isChat and isShowStar are read here, so setShowStar affects only holders created
            // after the call.
            return new SelectExpertHolder(v,context,isChat,isShowStar);
        } else if(viewType == ITEM_SAMPLE) {
            return new SelectExpertHolder2(v,context,isChat,isShowStar);
        } else {
            // Not reached for this adapter's own rows, since getItemViewType returns only the two
            // codes above.
            return null;
        }
    }

    @Override
    protected SelectExpertHolder getViewHolder(View view) {
        return new SelectExpertHolder(view,context,isChat,isShowStar);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the branch; only recommended rows get the no-show listener, and
        // it is set again on each bind.
        if(holder instanceof SelectExpertHolder) {
            SelectExpertHolder viewholder = (SelectExpertHolder) holder;
            SelectExpert courseRelatedBeans = (SelectExpert) mList.get(position);
            viewholder.bindViewHolder(courseRelatedBeans);
            viewholder.setOnNoShowClickListener(listener);
        } else {
            SelectExpertHolder2 viewholder2 = (SelectExpertHolder2) holder;
            SelectExpert courseRelatedBeans = (SelectExpert) mList.get(position);
            viewholder2.bindViewHolder(courseRelatedBeans);
        }
    }

    public void setOnNoShowClickListener(SelectExpertHolder.OnNoShowClickListener listener) {
        this.listener = listener;
    }

    public void setShowStar(boolean showStar) {
        isShowStar = showStar;
    }

    @Override
    public int getItemViewType(int position) {
        SelectExpert item = (SelectExpert) mList.get(position);
        if(item.isIsRecommended()) {
            return ITEM_RECOMMEND;
        } else {
            return ITEM_SAMPLE;
        }
    }
}
