/*
 * Backs a ListView of shop orders, one MallMascot per row, showing order number, date, image,
 * name, unit price, quantity, a total and a status label. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag, then rebinds every field from the list entry at that
 * position. The status text decides whether the label gets the filled primary style or the
 * bordered grey one.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.utils.GlideUtils;

import selnovio.com.mylibrary.ben.MallMascot;

public class MallOrderListAdapter extends BaseAdapter {
    /*****1.变量的声明*****/
    //定义变量
    private Handler handler;
    /**
     * Held by reference, so getCount and getItem always read the caller's current list.
     */
    private ArrayList<MallMascot> mascots;
    Context mContext;

    //加载器
    private LayoutInflater mInflater;

    //构造方法
    public MallOrderListAdapter(Context mContext, ArrayList<MallMascot> list, Handler handler) {
        this.mascots = list;
        this.handler = handler;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mascots.size();
    }

    @Override
    public Object getItem(int position) {
        return mascots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an order when the list is
        // reordered.
        return position;
    }

    /*****2.布局*****/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        //布局填充
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shopping_myorder_list, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        //订单编号
        viewholder.ordernumber.setText("订单号: " + mascots.get(position).getPayNo());
        viewholder.orderTime.setText(mascots.get(position).getDate());
        //图片设置
        GlideUtils.loadImageView(mContext, mascots.get(position).getHead(), viewholder.image);

        //名称
        viewholder.name.setText(mascots.get(position).getName());
        //单价
        viewholder.price.setText("￥" + mascots.get(position).getPrice());
        //数量
        viewholder.Number.setText("x " + mascots.get(position).getNumber());
        // The total is unit price times quantity plus the fare: price 10, quantity 3 and fare 5
        // give "合计: ￥35".
        viewholder.text_TotalPrice.setText("合计: ￥" + (mascots.get(position).getPrice() * mascots.get(position).getNumber()
                + mascots.get(position).getFare()));
        //状态
        String content = mascots.get(position).getStructureName();
        viewholder.statusBut.setText(content);
        // Only an exact "待支付" or "完成" gets the filled style. Because equals is called on the
        // literal, a null status falls to the bordered style. Both branches set background and
        // colour, so a recycled row never keeps another order's style.
        if ("待支付".equals(content) || "完成".equals(content)) {
            //状态按钮1
            viewholder.statusBut.setBackgroundResource(R.drawable.rect_back_r4_primary);
            viewholder.statusBut.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            //状态按钮2
            viewholder.statusBut.setBackgroundResource(R.drawable.rect_border_r4_c4);
            viewholder.statusBut.setTextColor(ContextCompat.getColor(mContext, R.color.textc4));
        }
        return convertView;
    }

    /*****3.声明*****/
    static class ViewHolder {
        TextView ordernumber;// 订单编号
        TextView orderTime;// 订单时间
        ImageView image;// 图片
        TextView name;// 名称
        TextView price;// 单价
        TextView Number;// 数量
        TextView text_TotalPrice;// 总价
        TextView statusBut;// 订单状态

        /**
         * Looks up each child view once per inflated row, so getView does not search the view tree
         * on every bind.
         */
        public ViewHolder(View convertView) {
            //订单编号
            ordernumber = (TextView) convertView.findViewById(R.id.shopping_myorder_list_ordernumber);
            //订单时间
            orderTime = (TextView) convertView.findViewById(R.id.shopping_myorder_order_time);
            //图片设置
            image = (ImageView) convertView.findViewById(R.id.shopping_myorder_list_content_image);
            //名称
            name = (TextView) convertView.findViewById(R.id.shopping_myorder_list_content_name);
            //单价
            price = (TextView) convertView.findViewById(R.id.shopping_myorder_list_content_pric);
            //数量
            Number = (TextView) convertView.findViewById(R.id.shopping_myorder_list_content_number);
            //总价
            text_TotalPrice = (TextView) convertView.findViewById(R.id.shopping_myorder_list_price);
            //状态按钮
            statusBut = (TextView) convertView.findViewById(R.id.shopping_myorder_list_status);
        }
    }

}
