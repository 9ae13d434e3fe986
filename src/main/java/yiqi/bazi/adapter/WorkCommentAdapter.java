/*
 * Feeds WorkComment entries to an AdapterView as an endless list that cycles through the same
 * comments. getCount reports Integer.MAX_VALUE, and every lookup maps the position back into the
 * list with a modulo. getView reuses rows through a ViewHolder stored in the view's tag and
 * applies the white style when the adapter was created with it.
 */
package yiqi.bazi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import yiqi.bazi.ben.WorkComment;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class WorkCommentAdapter extends BaseAdapter {
    private List<WorkComment> mList;
    private Context mContext;
    private boolean isWhite = false; // 是否使用白色文字样式

    /**
     * Uses the icon mipmap as the placeholder, empty-URL and failure image. Avatars are rounded
     * with a 360 px corner radius and cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.icon).showImageForEmptyUri(R.mipmap.icon)
            .showImageOnFail(R.mipmap.icon).displayer(new RoundedBitmapDisplayer(360)).cacheInMemory(true)
            .cacheOnDisc(true).build();// 构建完成

    public WorkCommentAdapter(Context context, List<WorkComment> list, boolean isWhite) {
        this.mContext = context;
        this.mList = list;
        this.isWhite = isWhite;
    }

    @Override
    public int getCount() {
        // Makes the list practically endless. mList must not be empty, because every position is
        // reduced modulo its size.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position back into the list, e.g. with 3 comments position 7 maps to index 1.
        return mList.get(position % mList.size());
    }

    @Override
    public long getItemId(int position) {
        return position % mList.size();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_work, null);
            // The holder caches the view lookups and is stored as the view's tag, so recycled
            // views skip findViewById.
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvDes = convertView.findViewById(R.id.tv_des);
            holder.starBar = convertView.findViewById(R.id.starbar);
            holder.ivLogo = convertView.findViewById(R.id.iv_logo);
            holder.tv_haoping = convertView.findViewById(R.id.tv_haoping);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isWhite is set once in the constructor, so every row of one adapter gets the same style
        // and no reset branch is needed.
        if (isWhite) {
            holder.tvName.setTextColor(Color.parseColor("#ffffff"));
            holder.tvDes.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_haoping.setTextColor(Color.parseColor("#ffffff"));
            ViewGroup.LayoutParams layoutParams = holder.line.getLayoutParams();
            // Sets the divider height to half a density-independent pixel, converted to pixels for
            // the device.
            layoutParams.height = UnitConverterUtils.dip2px(mContext, 0.5f);
            holder.line.setLayoutParams(layoutParams);
            holder.starBar.setStarFillBitmap(mContext.getResources().getDrawable(R.mipmap.white_star));
        }

        final WorkComment bean = mList.get(position % mList.size());
        if (bean == null) {
            // A null entry returns the row without refreshing its text or avatar.
            return convertView;
        }

        holder.tvName.setText("用户" + bean.getMemberName());
        holder.tvDes.setText(bean.getContent());
        ImageLoader.getInstance().displayImage(bean.getMemberAvatar(), holder.ivLogo, options);

        // Every row shows five stars, whatever the comment's data.
        holder.starBar.setStarMark(5);

        return convertView;
    }

    /**
     * Reassigned in each getView call, so it holds only the holder of the row being built in that
     * call.
     */
    private ViewHolder holder;

    class ViewHolder {
        public TextView tvName;
        public TextView tvDes;
        public StarBar starBar;
        public TextView tv_haoping;
        public View line;
        public ImageView ivLogo;
    }

}
