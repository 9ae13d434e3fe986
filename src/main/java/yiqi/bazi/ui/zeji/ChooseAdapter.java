/*
 * Binds each event name to a text cell and highlights the one row whose adapter position equals
 * the stored selection; calling setSelected moves the highlight and redraws every row.
 */
package yiqi.bazi.ui.zeji;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;

public class ChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the highlighted row; starts at 0, so the first item is highlighted before any
     * click.
     */
    private int selected = 0;

    public ChooseAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.zeje_grive_item_text, item);
        if (helper.getAdapterPosition() == selected) {
            helper.setBackgroundRes(R.id.zeje_grive_item_text, R.drawable.background26_selector);
            helper.setTextColor(R.id.zeje_grive_item_text, ContextCompat.getColor(mContext, R.color.Text01));
        } else {
            helper.setBackgroundColor(R.id.zeje_grive_item_text, ContextCompat.getColor(mContext, R.color.exit01));
            helper.setTextColor(R.id.zeje_grive_item_text, ContextCompat.getColor(mContext, R.color.Text02));
        }
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row so the old and the new highlighted row both redraw.
        notifyDataSetChanged();
    }

}
