/*
 * Shows TestTool entries as image-only RecyclerView items and reports taps and long presses to
 * listeners set on the adapter. onCreateViewHolder inflates a row and gives the new holder
 * whichever listeners the adapter holds at that moment. onBindViewHolder then loads the entry's
 * image: entries flagged as GIF use a file in the app's "images" directory, and all others go
 * through the shared ImageLoader. The rounded display options built in the constructor serve both
 * the normal load and the GIF fallback.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class RecommendTypeAdapter extends RecyclerView.Adapter<RecommendTypeAdapter.MyViewHolder> {

    private List<TestTool> mlist;
    private Context mContext;
    /**
     * Not assigned anywhere in this class, so item clicks report its default value 0.
     */
    private int type;
    private int colorText10;
    private int colorListItem13;

    public RecommendTypeAdapter(Context context,List<TestTool> list) {
        mContext=context;
        mlist=list;

        // The 12 dp corner radius is converted to pixels for the current screen before the shared
        // options are built.
        int radius = UnitConverterUtils.dip2px(context, 12);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();

        colorText10 = ContextCompat.getColor(context, R.color.text10);
        colorListItem13 = ContextCompat.getColor(context, R.color.list_item13);
    }

    /**
     * Holds the GIF-capable image view and forwards clicks and long presses on the whole row to
     * the listeners it was given at creation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        GifImageView iv_image;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        public MyViewHolder(View view,MyItemClickListener listener,MyItemLongClickListener longClickListener) {
            super(view);
            iv_image = (GifImageView) view.findViewById(R.id.iv_image);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder created before any click listener was set ignores taps.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(),type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows it, even when no
            // long-click listener is set.
            return true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_type_item, parent,
                false);

        // The listeners are captured here, so calling the setters after holders exist leaves those
        // holders with the earlier, possibly null, listeners. Set them before the list is first
        // shown.
        return new MyViewHolder(view,mItemClickListener,mItemLongClickListener);
    }

    DisplayImageOptions options;
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TestTool tt=mlist.get(position);

        // Only an isGif value of exactly 1 takes the file-based GIF path; every other value loads
        // through ImageLoader.
        if (tt.getIsGif()==1){
            File downLoadFile = null;
            try {
                File fileDir = BitmapUtil.getFilesDir(mContext,"images");
                // The cache file is named after a hash of the URL and its last segment, so
                // "x/y/a.gif" becomes "<hash>_a.gif". Two URLs ending in the same name get
                // separate files.
                downLoadFile = new File(fileDir, BitmapUtil.cacheName(tt.getImageUrl()));
                // A cached file is decoded straight into a GifDrawable so it animates. Otherwise
                // BitmapUtil receives the URL, the target file and the view.
                if (downLoadFile.exists()) {
                    GifDrawable gifDrawable = new GifDrawable(downLoadFile.getAbsolutePath());
                    holder.iv_image.setImageDrawable(gifDrawable);
                } else {
                    BitmapUtil.displayImage(tt.getImageUrl(),downLoadFile,holder.iv_image);
                }
            } catch (IOException e) {
                e.printStackTrace();
                BitmapUtil.displayInstead(tt.getImageUrl(), downLoadFile, holder.iv_image, options);
            }
        }else {
            ImageLoader.getInstance().displayImage(tt.getImageUrl(),holder.iv_image, options);
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
    public void setOnItemClickListener(MyItemClickListener mListener){
        this.mItemClickListener = mListener;
    }
    private MyItemClickListener mItemClickListener;

    public void setOnItemLongClickListener(MyItemLongClickListener longclickListener){
        this.mItemLongClickListener = longclickListener;
    }
    private MyItemLongClickListener mItemLongClickListener;

    private int onPosition;

    /**
     * Only stored and returned; nothing in this adapter reads it, so the caller decides what it
     * means.
     */
    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        this.onPosition = onPosition;
    }

}
