/*
 * Feeds a list widget with InfoBean articles, one info_list_item row per entry, and reuses rows
 * through a ViewHolder kept in each view's tag. Each row shows the title, tinted differently once
 * the item has been read, and a rounded thumbnail loaded through Universal Image Loader with one
 * placeholder for the loading, empty and failed cases. It also shows the description and the view,
 * like and comment counts with their labels. The ImageLoader singleton has to be configured before
 * getView runs.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.InfoBean;

public class HomeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<InfoBean> lists;


    private DisplayImageOptions options;

    private Context mContext;

    public HomeAdapter(Context mContext, List<InfoBean> lists) {
        this.mContext = mContext;
        this.lists = lists;
        // Logs each title once when the adapter is built; the list must be non-null at this point.
        for (int i = 0; i < lists.size(); i++) {

            System.out.println("lists:" + lists.get(i).getTitle());
        }

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // One options object is built here and shared by every row's image request.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ex_icon_coffe) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ex_icon_coffe) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ex_icon_coffe) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(20)).build(); // 构建完成
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift in the list.
        return position;
    }


    static class ViewHolder {
        ImageView image;
        TextView name, summary, like_number, info_list_click, info_list_Comment;
        ColorStateList defaultNameColors;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.info_list_item_image);
            name = (TextView) view.findViewById(R.id.info_list_name);
            // The title's original colors are saved so that a row recycled from a read item can be
            // restored when it is bound to an unread one.
            defaultNameColors = name.getTextColors();
            summary = (TextView) view.findViewById(R.id.info_list_summary);
            like_number = (TextView) view.findViewById(R.id.like_number);
            info_list_Comment = (TextView) view
                    .findViewById(R.id.info_list_Comment);
            info_list_click = (TextView) view
                    .findViewById(R.id.info_list_click);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A row is inflated and tagged with its holder only when there is no view to reuse.
        // Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.info_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        InfoBean info_bean = lists.get(position);
        // Both branches set the color, which a recycled row needs because it may still carry the
        // other state.
        if (info_bean.isRead()) {

            holder.name.setTextColor(mContext.getResources().getColor(
                    R.color.numpicker_text02));
        } else {
            holder.name.setTextColor(holder.defaultNameColors);
        }
        holder.name.setText(lists.get(position).getTitle());
        if (info_bean.getThumbImage() != null
                && !"".equals(info_bean.getThumbImage())) {
            // Thumbnails that already start with http are used as they are. Any other value is
            // treated as a relative path and appended to a fixed image base address.
            if (info_bean.getThumbImage().startsWith("http")) {
                ImageLoader.getInstance().displayImage(
                        info_bean.getThumbImage(), holder.image, options);
            } else {
                ImageLoader.getInstance().displayImage(
                        "http://images.example/Content/Images" + info_bean.getThumbImage(),
                        holder.image, options);
            }
        } else {
            // A null or empty thumbnail is still passed to the loader, which then shows the
            // empty-URI placeholder set in the options.
            ImageLoader.getInstance().displayImage(
                    info_bean.getThumbImage(), holder.image, options);
        }

        String descr = lists.get(position).getDescr();
        holder.summary.setText(descr);


        holder.like_number.setText("" + lists.get(position).getGood());
        // Counts are joined with their labels. For example, a click count of 35 shows as 35
        // followed by the view label.
        holder.info_list_click.setText(info_bean.getClick() + "浏览");
        // This text replaces the bare count set two lines above, so the row ends up showing the
        // count followed by the like label.
        holder.like_number.setText(info_bean.getGood() + "点赞");
        int Comment = info_bean.getComment();
        holder.info_list_Comment.setText(Comment + "评论");


        return view;
    }
}
