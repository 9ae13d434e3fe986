/*
 * Shows XiangBen items as RecyclerView rows inflated from xiang_item. Each row shows the name, a
 * price built from the item's credit, and an image that Universal Image Loader loads. The row
 * background cycles through three images by position. Click and long-click listeners are passed to
 * each holder when it is created, so they must be set before rows exist. The adapter also keeps a
 * selected position that callers can store and read back.
 */
package catc.selnovio.com.huanyuange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import catc.selnovio.com.huanyuange.R;
import catc.selnovio.com.huanyuange.ben.XiangBen;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class XiangListAdapter  extends RecyclerView.Adapter<XiangListAdapter.MyViewHolder> {
    private Context mContext;
    private List<XiangBen> mList;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int type;
    private int colo1,colo2;
    /**
     * This starts at 0 because it is an int field with no initializer.
     */
    private  int onPosition;
    DisplayImageOptions options;

    public XiangListAdapter(Context context, List<XiangBen> list) {
        this.mContext = context;
        this.mList = list;
        colo1 = ContextCompat.getColor(context, R.color.text10);
        colo2 = ContextCompat.getColor(context, R.color.list_item13);
        // The options come from a shared helper, with hy_x1 given as the image shown while
        // loading.
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.hy_x1);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView xiang_bg;
        ImageView xiang_img;
        TextView xiang_name;
        TextView xiang_price;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        /**
         * The listeners are kept per holder at creation. Listeners set later do not reach holders
         * that already exist.
         */
        public MyViewHolder(View itemView,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            xiang_bg =(ImageView) itemView.findViewById(R.id.xiang_bg);
            xiang_img = (ImageView) itemView.findViewById(R.id.xiang_img);
            xiang_name = (TextView) itemView.findViewById(R.id.xiang_name);
            xiang_price = (TextView) itemView.findViewById(R.id.xiang_price);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(XiangListAdapter.MyViewHolder holder, int position) {
        XiangBen xiang = mList.get(position);
        // Cycle through three backgrounds
        int hou = position%3;
        if(hou==0){
            holder.xiang_bg.setBackgroundResource(R.mipmap.mu1);
        }else if(hou==2){
            holder.xiang_bg.setBackgroundResource(R.mipmap.mu3);
        }else{
            holder.xiang_bg.setBackgroundResource(R.mipmap.mu2);
        }
        holder.xiang_name.setText(xiang.getName());
        // The integer credit is joined with the "积分" suffix, so a credit of 30 shows as "30积分".
        holder.xiang_price.setText(xiang.getCredit()+"积分");
        // The image loads asynchronously, and the hy_x1 loading image stays until it arrives.
        ImageLoader.getInstance().displayImage(xiang.getIncenseImg(),holder.xiang_img,options);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public XiangListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiang_item, parent, false);
        XiangListAdapter.MyViewHolder holder = new XiangListAdapter.MyViewHolder(view,mItemClickListener,mItemLongClickListener);
        return holder;
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        // This only stores the value. Nothing is redrawn, and binding does not read it.
        this.onPosition = onPosition;
    }
}
