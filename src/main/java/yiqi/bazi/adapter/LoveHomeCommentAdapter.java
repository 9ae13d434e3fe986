/*
 * Binds LoveHomeCommentBean entries to LoveHomeCommentHolder rows and alternates two layouts by
 * position. getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * both layouts share the same holder class. setList swaps the data and redraws the whole list.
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
import yiqi.bazi.adapter.viewholder.LoveHomeCommentHolder;
import yiqi.bazi.ben.LoveHomeCommentBean;

/**
 * 评论列表，奇偶行使用不同布局
 */
public class LoveHomeCommentAdapter extends RecyclerView.Adapter {
    /**
     * The empty list created here is always replaced by the constructor, which can set it to null;
     * getItemCount turns null into 0.
     */
    List<LoveHomeCommentBean> mList=new ArrayList<>();

    private static final int TYPE_ONE=11;
    private static final int TYPE_TWO=12;

    public LoveHomeCommentAdapter(Context context, List<LoveHomeCommentBean> list) {
        mList=list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case TYPE_ONE:
                // The parent is passed with attachToRoot false, so the row keeps the layout params
                // from its own root without being attached twice.
                view=inflater.inflate(R.layout.item_love_home_comment,parent,false);
                viewHolder=new LoveHomeCommentHolder(view);
                break;
            case TYPE_TWO:
                view=inflater.inflate(R.layout.item_love_home_comment2,parent,false);
                viewHolder=new LoveHomeCommentHolder(view);
                break;
        }

        // The holder is null only for view types other than TYPE_ONE and TYPE_TWO, and
        // getItemViewType returns no others.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LoveHomeCommentHolder viewHolder1= (LoveHomeCommentHolder) viewHolder;
        viewHolder1.bindViewHolder(mList.get(position));

    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use TYPE_ONE and odd ones TYPE_TWO, so positions 0, 1, 2, 3 get layouts
        // 1, 2, 1, 2.
        if (position%2 == 0){
            return TYPE_ONE;
        }else {
            return TYPE_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    /**
     * 传值过来
     * @param list
     */
    public  void setList(List<LoveHomeCommentBean> list){
        mList=list;
        // A full data-set change rebinds every visible row and drops item animations.
        notifyDataSetChanged();
    }

}
