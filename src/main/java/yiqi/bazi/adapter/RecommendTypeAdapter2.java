/*
 * Shows TestTool entries as RecyclerView rows with an image, a title and a description, and
 * reports taps and long presses to listeners set on the adapter. Each new holder receives the
 * adapter's listeners when onCreateViewHolder runs. Binding first loads the image, using a cached
 * local file for entries flagged as GIF and the shared ImageLoader with rounded options for the
 * rest. After that it fills in the two text fields.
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

public class RecommendTypeAdapter2 extends RecyclerView.Adapter<RecommendTypeAdapter2.MyViewHolder> {

    private List<TestTool> mList;
    private Context mContext;
    /**
     * Never assigned here, so item clicks pass 0 as the type.
     */
    private int type;
    private int colorText10;
    private int colorListItem13;

    public RecommendTypeAdapter2(Context context, List<TestTool> list) {
        mContext = context;
        mList = list;

        // Converts the 12 dp corner radius to pixels for this screen; both the ImageLoader path
        // and the GIF fallback use these options.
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
     * Looks up the image, title and description views once, so that binding only sets their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tv_title;
        TextView tv_description;
        GifImageView iv_image;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            iv_image = (GifImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener had been set by the time this holder was created.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Consuming the long press here stops a click from also firing for the same touch.
            return true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_type_item2, parent,
                false);

        // Listener references are copied into each new holder, so later calls to the setters do
        // not reach holders that already exist.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    DisplayImageOptions options;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TestTool tt = mList.get(position);

        // Any isGif value other than 1 falls through to the ImageLoader branch below.
        if (tt.getIsGif() == 1) {
            File downLoadFile = null;
            try {
                File fileDir = BitmapUtil.getFilesDir(mContext, "images");
                // The file name is a hash of the URL plus its last segment: "x/y/a.gif" maps to
                // "<hash>_a.gif". URLs sharing that last segment get separate cached files.
                downLoadFile = new File(fileDir, BitmapUtil.cacheName(tt.getImageUrl()));
                // A GIF already cached on disk is decoded directly so it animates. A missing one
                // is handed to BitmapUtil together with the file it should use.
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

        // Text is set after the image branch, so the title and description appear even when the
        // GIF path falls back.
        holder.tv_title.setText(tt.getName());
        holder.tv_description.setText(tt.getDescn());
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
     * Kept only for callers; the adapter never reads it itself.
     */
    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        this.onPosition = onPosition;
    }

}
