/*
 * Fills a ListView-style list with shopping cart products, showing each one's image, name, price
 * and quantity. Tapping the plus or minus button does not change the item here. Instead it sends a
 * Message to the Handler given to the constructor, and the Handler's owner is left to change the
 * count and refresh the list.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.ben.MallMascot;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

public class ShoppingCartListAdapter extends BaseAdapter {
    private Context context;
    private List<MallMascot> items;
    private Handler handler;

    public ShoppingCartListAdapter(Context con, List<MallMascot> itemList, Handler mHandler) {
        this.context = con;
        this.items = itemList;
        this.handler = mHandler;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is kept by reference, so any change to it shows up
        // here once the list view is refreshed.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and looks up each child view again.
        convertView = LayoutInflater.from(context).inflate(R.layout.shoppingcart_list, null);
        ImageView productImage = convertView.findViewById(R.id.shopingcart_list_image);
        TextView productTitle = convertView.findViewById(R.id.shoppingcart_list_producttitle);
        TextView productPrice = convertView.findViewById(R.id.shoppingcart_list_price);
        TextView productCount = convertView.findViewById(R.id.shoppingcart_list_number);
        ImageView reduce = convertView.findViewById(R.id.shoppingcart_list_reduce);
        ImageView add = convertView.findViewById(R.id.shoppingcart_list_add);
        // The image address is the base URL from UrlIntrface.GetImgeUrl() with the item's head
        // value appended.
        ImageLoader.getInstance().displayImage(UrlIntrface.GetImgeUrl()+items.get(position).getHead(),productImage);
        productTitle.setText(items.get(position).getName());
        productPrice.setText("￥"+items.get(position).getPrice());
        // The empty string in front turns the number into text, so setText(CharSequence) is called
        // rather than the resource-id overload.
        productCount.setText(""+items.get(position).getNumber());
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is built, so the message names the row as it
                // was at that time.
                reduce(position);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(position);
            }
        });
        return convertView;
    }

    /**
     * Sends what = 1 with the row position in arg1; reduce sends what = 2. The Handler must tell
     * the two apart by what.
     */
    protected void add(int position) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    protected void reduce(int position) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = position;
        handler.sendMessage(msg);
    }
}
