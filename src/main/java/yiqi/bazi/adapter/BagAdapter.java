/*
 * Shows a list of BrandBen items as RecyclerView cards. Each card has a name, a list image loaded
 * through Universal Image Loader, and a background chosen by position. Items flagged for the list
 * light effect also show a glow image and a LightView. addItem puts new data ahead of the current
 * items and addMoreAll replaces the list; both refresh every row. Click listeners reach each
 * holder only when it is created.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.MyViewHolder> {
	private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
	// 内容布局
	private final static int TYPE_ITEM = 0;
	private final static int TYPE_FOOTER = 1;
	private int item = 0 ;
	private int type = 0 ;

    private List<BrandBen> mList;
	private Context mContext;
	private LayoutInflater mInflater;
    private DisplayImageOptions options ;
    
    public BagAdapter(Context mContext, List<BrandBen> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);
        // Display options come from a shared helper, with ypg_icon as the loading image.
        options = Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.ypg_icon) ;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	View v = mInflater.inflate(R.layout.bag_item, parent, false);
        // Listeners are copied into the holder here, so they must be set before holders are
        // created to take effect.
        return new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
    }
	@Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
		BrandBen brandBen = mList.get(position) ;
		holder.bag_name.setText(brandBen.getName());
		// The glow ImageView and the LightView are toggled together, and invalidate asks the
		// LightView to redraw now that it is visible. The else branch hides both again because a
		// recycled holder may still show them.
		if(brandBen.isShowListLightEffect()){
			holder.bag_guang.setVisibility(View.VISIBLE);
			holder.shingstar.setVisibility(View.VISIBLE);
			holder.shingstar.invalidate();
		}else{
			holder.bag_guang.setVisibility(View.GONE);
			holder.shingstar.setVisibility(View.GONE);
		}
		// Backgrounds cycle every three rows: remainder 0 uses ypg_p1, 1 uses ypg_p2 and 2 uses
		// ypg_p3. For example, position 4 gives remainder 1, so ypg_p2.
		int i = position % 3 ;
		if(i == 0){
			holder.bag_bg.setBackgroundResource(R.mipmap.ypg_p1);
		}else if(i == 2){
			holder.bag_bg.setBackgroundResource(R.mipmap.ypg_p3);
		}else{
			holder.bag_bg.setBackgroundResource(R.mipmap.ypg_p2);
		}
		// Uses the shared options, so a missing or failing image falls back to ypg_icon while
		// loading.
		ImageLoader.getInstance().displayImage(brandBen.getListImg(), holder.bag_icon,options);
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    	private MyItemClickListener mListener;
    	private MyItemLongClickListener mLongClickListener;
    	private ImageView bag_bg ;
    	private ImageView bag_guang;
    	private ImageView bag_icon;
    	private TextView bag_name;
    	private LightView shingstar ;
        public MyViewHolder(View itemView,MyItemClickListener listener,MyItemLongClickListener longClickListener){
            super(itemView);
            bag_bg = (ImageView)itemView.findViewById(R.id.bag_bg);
            bag_guang = (ImageView)itemView.findViewById(R.id.bag_guang);
            bag_icon = (ImageView)itemView.findViewById(R.id.bag_icon);
            bag_name = (TextView)itemView.findViewById(R.id.bag_name);
            shingstar = (LightView)itemView.findViewById(R.id.shingstar);

            mListener = listener;
            mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mListener != null){
            	// Passes type as the third argument; nothing in this class changes it from 0.
            	mListener.onItemClick(v,getPosition(),type);
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null){
            	mLongClickListener.onItemLongClick(v,getPosition());
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    }

    public void setItem(int i){
    	this.item = i ;
    }
    private int load_more_status=0;
    /**
     * Stores the status and redraws every row through notifyDataSetChanged.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }
  //添加数据
  	public void addItem(List<BrandBen> mList1){
  		// New items go first. With mList [A, B] and mList1 [C], mList1 becomes [C, A, B], and
  		// mList is emptied and refilled in that order. The caller's mList1 is modified as well.
  		mList1.addAll(mList);
  		// removeAll with the list itself as argument empties mList while keeping the same list
  		// object.
  		mList.removeAll(mList);
  		mList.addAll(mList1);
  		notifyDataSetChanged();
  	}
	public void addMoreAll(List<BrandBen> list){
		// Swaps in the caller's list object itself. Later changes to that list are seen by the
		// adapter, and addItem will then modify it in place.
		mList = list ;
		notifyDataSetChanged();
	}
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }
}
