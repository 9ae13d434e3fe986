/*
 * Shows privilege entries in a RecyclerView, one row per entry, with an icon loaded in the
 * background through the shared ImageLoader and a name text. The constructor builds one set of
 * display options, and every bind reuses it, so all icons share the same placeholder, caching and
 * rounded corners. Click and long-click listeners are handed to each holder when it is created.
 * They must therefore be set through the two setters before rows are built; holders made earlier
 * keep whatever listener was current then, which may be null.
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.PrivilegeItem;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.MyViewHolder>{


    private Context mContext;
    /**
     * Held by reference, not copied: getItemCount reads this list's size directly, so changes the
     * caller makes to it show up after a notify call.
     */
    List<PrivilegeItem> getPrivilegeList;
    /**
     * Nothing in this class changes it, so onItemClick always receives 0 as its third argument.
     */
    private int type=0;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private DisplayImageOptions options;
    public PrivilegeAdapter(Context mContext, List<PrivilegeItem> getPrivilegeList) {
        this.mContext = mContext;
        this.getPrivilegeList = getPrivilegeList;
        // One drawable serves as the image while loading, for an empty URL and on failure, so a
        // row's icon is never left blank; 20 is the corner value passed to the rounded displayer.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.jiazai) //在ImageView加载过程中显示图片
                .showImageForEmptyUri(R.mipmap.jiazai) //image连接地址为空时
                .showImageOnFail(R.mipmap.jiazai) //image加载失败
                .cacheInMemory(true) //加载图片时会在内存中加载缓存
                .cacheOnDisc(true) //加载图片时会在磁盘中加载缓存
                .displayer(new RoundedBitmapDisplayer(20)) //设置图片圆角（数值为弧度）
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.privilege_item, parent, false), mItemClickListener ,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PrivilegeItem privilegeItem = getPrivilegeList.get(position);
        ImageLoader.getInstance().displayImage(privilegeItem.getIcon(), holder.privilege_icon,options);
        String privilegeName=privilegeItem.getName();
        System.out.println(privilegeName);
        // "###" in a name marks a line break, so "Gold###Member" is shown on two lines as "Gold"
        // and "Member"; the contains check only skips replaceAll when there is nothing to replace.
        if (privilegeName.contains("###")) {
            privilegeName = privilegeName.replaceAll("###", "\n");
        }
        holder.privilege_name.setText(privilegeName);
    }

    @Override
    public int getItemCount() {
        return getPrivilegeList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        TextView privilege_name;
        ImageView privilege_icon;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        /**
         * The listeners are copied into the holder here rather than read from the adapter at click
         * time, which is why later setter calls do not reach existing holders.
         */
        public MyViewHolder(View view,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            privilege_name = view.findViewById(R.id.privilege_name);
            privilege_icon = view.findViewById(R.id.privilege_icon);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view){
            if(mListener!=null){
                mListener.onItemClick(view, getPosition(),type);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(mLongClickListener!=null){
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            //表示此事件已经消费，不会触发单击事件
            return true;
        }
    }
    //设置RecyclerView的点击事件接口
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }
    //设置RecyclerView的长按点击事件接口
    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        this.mItemLongClickListener = listener;
    }
}
