/*
 * Backs a ListView of mascot goods, binding an image, name, price and an optional delete icon for
 * each row. Images load through the universal image loader, and relative paths are prefixed with
 * the URL from UrlIntrface.GetImgeUrl(). Delete taps do not change the list here: they post
 * message what=1, with the row position in arg1, to the handler supplied by the caller. Whether
 * delete icons show comes from deleteVisibility, which setImageVisibility sets and getView applies
 * to each row as it is bound.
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
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.ben.Mascot;

import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

public class MascotListAdapter extends BaseAdapter {
    /*****1.变量的声明*****/
    //定义变量
    private Handler handler;
    private List<Mascot> list;

    //加载器
    private LayoutInflater mInflater;

    //构造方法
    public MascotListAdapter(Context context, List<Mascot> list, Handler handler) {
        this.list = list;
        this.handler = handler;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*****2.布局*****/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        //布局填充
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mascotlistitem, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        //图片设置
        {
            /******* 图片加载 *******/
            String uri = list.get(position).getHead();
            // A value such as "pic.png" becomes GetImgeUrl() + "pic.png"; values already starting
            // with "http" are used as they are.
            if (!uri.startsWith("http")) {
                uri = UrlIntrface.GetImgeUrl() + uri;//图片名称
            }
            // The display options come from SelnoVioApplication with mascot_default as the default
            // image.
            ImageLoader.getInstance().displayImage(uri, viewholder.image,
                    SelnoVioApplication.imageOption(R.mipmap.mascot_default));
        }

        //名称
        viewholder.name.setText(list.get(position).getName());//名称
        //单价
        viewholder.price.setText("￥" + list.get(position).getPrice());
        //删除
        viewholder.delete.setVisibility(deleteVisibility);
        // A new listener is attached on every bind so that a recycled row reports the position it
        // shows now, not the one it was first built for.
        viewholder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteImage(position);
            }
        });

        return convertView;
    }

    private void DeleteImage(int position) {
        //回调
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    /**
     * Starts as GONE, so delete icons stay hidden until setImageVisibility(true) is called.
     */
    private int deleteVisibility = View.GONE;

    /**
     * 设置是否显示删除按钮
     */
    public void setImageVisibility(boolean isHas) {
        // Only stores the value; rows already on screen keep their old visibility until they are
        // redrawn, for example after notifyDataSetChanged.
        if (isHas) {
            deleteVisibility = View.VISIBLE;
        } else {
            deleteVisibility = View.GONE;
        }
    }

    /*****3.声明*****/
    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        ImageView delete;

        public ViewHolder(View convertView) {
            //图片设置
            image = (ImageView) convertView.findViewById(R.id.goods_image);
            //删除按钮
            delete = (ImageView) convertView.findViewById(R.id.mascotlist_item_delete);
            //名称
            name = (TextView) convertView.findViewById(R.id.mascotlist_item_name);
            //单价
            price = (TextView) convertView.findViewById(R.id.mascotlist_item_price);
        }
    }

}
