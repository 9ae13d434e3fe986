/*
 * Binds title strings and marks one selected row by showing its indicator view; setIndex stores
 * the selection and redraws every row.
 */
package yiqi.bazi.mvvm.wish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import yiqi.bazi.R;

/**
 * 许愿标题列表
 */
public class WishTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    int index;

    public int getIndex() {
        return index;
    }

    public WishTitleAdapter() {
        super(R.layout.item_wish_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        helper.getView(R.id.view);
        // setVisible hides the view as INVISIBLE, so unselected rows keep the indicator's space.
        helper.setVisible(R.id.view, index == helper.getLayoutPosition());

    }

}
