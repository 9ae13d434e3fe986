/*
 * Shows a list of orders, each row with three text lines: the label, the order number and a
 * display form of the order's user string. It also keeps a selected position whose setter redraws
 * every row.
 */
package yiqi.bazi.ui.marriage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderBean;

import selnovio.com.mylibrary.urils.UserUtils;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    int currentPosition = 0;

    public OrderAdapter(int layoutResId, List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Turning off recycling means each row's holder is not reused for another row.
        helper.setIsRecyclable(false);
        // Concatenating with "" makes sure setText receives a String.
        helper.setText(R.id.myorder_list_text03, UserUtils.getUserStringToStr(item.getUserString())
                + "");
        helper.setText(R.id.myorder_list_text02, "婚姻运程");
        helper.setText(R.id.myorder_list_text01, "订单号：" + item.getId());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Setting the position redraws the whole list, not just the old and new rows.
        notifyDataSetChanged();
    }

    public void removeOne(int position) {
        List<OrderBean> data = getData();
        // Removes from the adapter's own list, so the position must be in range or List.remove
        // throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }
}
