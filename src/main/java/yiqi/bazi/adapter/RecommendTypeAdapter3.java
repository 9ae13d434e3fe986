/*
 * Shows TestTool entries as RecyclerView items with an image and a title, and reports taps and
 * long presses to listeners set on the adapter. onCreateViewHolder builds each row from
 * recommend_type_item3 and hands the holder the adapter's current listeners. onBindViewHolder
 * loads the image by one of two paths: a locally cached file for entries marked as GIF, or the
 * shared ImageLoader for all others. It then sets the title in both cases.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import yiqi.bazi.R;
import yiqi.bazi.ben.TestTool;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class RecommendTypeAdapter3 extends RecyclerView.Adapter<RecommendTypeAdapter3.MyViewHolder> {

    private List<TestTool> mList;
    private Context mContext;
    private int type;
    private int colorText10;
    private int colorListItem13;

    public RecommendTypeAdapter3(Context context, List<TestTool> list) {
        mContext = context;
        mList = list;

        colorText10 = ContextCompat.getColor(context, R.color.text10);
        colorListItem13 = ContextCompat.getColor(context, R.color.list_item13);

        // The 12 dp radius becomes pixels for the device density before it is used in the shared
        // rounded display options.
        int radius = UnitConverterUtils.dip2px(context, 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }

    /**
     * Wraps one row, keeping its image and title views, and routes row taps and long presses to
     * the listeners fixed at construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tv_title;

        GifImageView iv_image;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            iv_image = (GifImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener here means none had been set when this holder was created, and the
            // tap is ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returns true so the long press is consumed and no click follows it.
            return true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_type_item3, parent,
                false);

        // Each holder keeps the listeners the adapter holds right now, so register listeners
        // before rows are created.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    DisplayImageOptions options;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TestTool tt = mList.get(position);

        // Entries whose isGif is exactly 1 use the file-based GIF path; every other value goes to
        // ImageLoader.
        if (tt.getIsGif() == 1) {
            File downLoadFile = null;
            try {
                File fileDir = BitmapUtil.getFilesDir(mContext, "images");
                // A hash of the URL and its last segment names the cache file, so "x/y/a.gif" is
                // stored as "<hash>_a.gif". Distinct URLs ending in the same name map to separate
                // files.
                downLoadFile = new File(fileDir, BitmapUtil.cacheName(tt.getImageUrl()));
                // Decodes a GIF that is already on disk into an animated drawable. Without the
                // file, BitmapUtil is given the URL and destination file to display it.
                if (downLoadFile.exists()) {
                    GifDrawable gifDrawable = new GifDrawable(downLoadFile.getAbsolutePath());
                    holder.iv_image.setImageDrawable(gifDrawable);
                } else {
                    BitmapUtil.displayImage(tt.getImageUrl(), downLoadFile, holder.iv_image);
                }
            } catch (IOException e) {
                e.printStackTrace();
                BitmapUtil.displayInstead(tt.getImageUrl(), downLoadFile, holder.iv_image, options);
            }
        } else {
            ImageLoader.getInstance().displayImage(tt.getImageUrl(), holder.iv_image, options);
        }
        // Runs after either image path, including the fallback, so the title is always filled in.
        holder.tv_title.setText(tt.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener mListener) {
        this.mItemClickListener = mListener;
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemLongClickListener(MyItemLongClickListener longclickListener) {
        this.mItemLongClickListener = longclickListener;
    }

    private MyItemLongClickListener mItemLongClickListener;

    private int onPosition;

    /**
     * Stored for callers only; nothing in this adapter reads it.
     */
    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        this.onPosition = onPosition;
    }

}
