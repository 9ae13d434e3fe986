/*
 * Binds a list of FamilyCloud orders into RecyclerView rows, each showing a name, a
 * start-to-expiry date range, an id and the order's UserInfoList entries. onCreateViewHolder
 * inflates one row layout and passes the current click listeners to a new MyViewHolder.
 * onBindViewHolder fills that holder and chooses one of three layouts for the user entries, based
 * on how many there are. With more than two entries, the first two go in order_text03 and the rest
 * go in order_text04, which starts hidden and is toggled by the unfolded image. The adapter keeps
 * and edits the list given to its constructor.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.FamilyCloud;
import yiqi.bazi.ben.UserInfoList;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class YuiShiOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FamilyCloud> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int showType = 0;
    /**
     * Stores the caller's list itself rather than a copy, so edits made by addItem and addMoreItem
     * also change the list the caller holds.
     */
    public YuiShiOrderAdapter(Context c, List<FamilyCloud> mList2) {
        mContext = c;
        mList = mList2;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.yunshi_order_list, viewGroup,false);
        // Listeners are read only here, when a holder is created, so the two setters must be
        // called before rows are first laid out; a holder built earlier keeps whatever listener
        // was current then, possibly null.
        MyViewHolder holder = new MyViewHolder(view , mItemClickListener, mItemLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder2, int i) {

        // Every holder made by onCreateViewHolder is a MyViewHolder, so this check passes for all
        // rows from this adapter.
        if (viewHolder2 instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) viewHolder2;
            FamilyCloud cloud = mList.get(i);
            //标题
            viewHolder.order_title.setText(cloud.getName());
            //开始时间+到期时间
            viewHolder.order_text01.setText(cloud.getStartDate() + " 到 " + cloud.getExpireDate());
            //订单号
            viewHolder.order_text02.setText(cloud.getId() + "");
            List<UserInfoList> userInfoLists = cloud.getUserInfoList();
            // A null or empty list counts as not yet unlocked: the toggle and the second text are
            // hidden, and a fixed notice replaces the names.
            if (userInfoLists == null || userInfoLists.size() == 0){
                //未解锁
                viewHolder.unfolded.setVisibility(View.GONE);
                viewHolder.order_text04.setVisibility(View.GONE);
                viewHolder.order_text03.setText("您已购买了家人运套餐，但尚未解锁家人运，请尽快使用。");
            }else {
                if (userInfoLists.size() > 2){
                    // Each bind resets the toggle to the collapsed icon and hides order_text04, so
                    // a recycled holder that was expanded starts collapsed again.
                    viewHolder.unfolded.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1038, viewHolder.unfolded);
                    viewHolder.order_text04.setVisibility(View.GONE);
                    viewHolder.order_text03.setText(getUserString(userInfoLists,2));
                    // order_text04 gets the entries from index 2 onward; for example, entries a,
                    // b, c, d give order_text03 "a\nb" and order_text04 "c\nd\n".
                    viewHolder.order_text04.setText(getUserString(userInfoLists));
                }else {
                    viewHolder.unfolded.setVisibility(View.GONE);
                    viewHolder.order_text04.setVisibility(View.GONE);
                    // One or two entries all go into order_text03; count equals the size, which is
                    // at least 1 in this branch, as getUserString requires.
                    viewHolder.order_text03.setText(getUserString(userInfoLists,userInfoLists.size()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    //对外提供接口：设置点击回调
    public void setOnItemClickListener(MyItemClickListener listner) {
        mItemClickListener = listner;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * Prepends the new items: newDatas is extended with the current items, the adapter list is
     * emptied, then refilled from newDatas. For example, current [A, B] with newDatas [C] leaves
     * both lists as [C, A, B], so the caller's newDatas is changed too.
     */
    public void addItem(List<FamilyCloud> newDatas) {
        //增加新数据时，先都添加到newDatas中，然后清空自身，最后再添加到自身中
        newDatas.addAll(mList);
        mList.removeAll(mList);
        mList.addAll(newDatas);
        notifyDataSetChanged();
    }
    public void addMoreItem(List<FamilyCloud> newDatas) {
        // Appends at the end, keeping the current items in front.
        mList.addAll(newDatas);
        notifyDataSetChanged();
    }

    //自定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView order_title;
        TextView order_text01;
        TextView order_text02;
        TextView order_text03;
        TextView order_text04;
        ImageView unfolded;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            order_title = view.findViewById(R.id.order_title);
            order_text01 = view.findViewById(R.id.order_text01);
            order_text02 = view.findViewById(R.id.order_text02);
            order_text03 = view.findViewById(R.id.order_text03);
            order_text04 = view.findViewById(R.id.order_text04);
            unfolded = view.findViewById(R.id.unfolded);
            this.mListener = listener;
            this.mLongClickListener = longClickListener;
            unfolded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded state is read from order_text04's visibility, so the icon and
                    // the text stay in step without a separate flag.
                    if (order_text04.getVisibility() == View.GONE){
                        order_text04.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1039, unfolded);
                    }else {
                        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_1038, unfolded);
                        order_text04.setVisibility(View.GONE);
                    }
                }
            });
            // Row-wide taps go to onClick and onLongClick below; the unfolded image has its own
            // listener, so tapping it toggles the extra text instead.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
        //将点击事件分发出去
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Reports the row's layout position, with a fixed third argument of 0.
                mListener.onItemClick(view, getLayoutPosition(), 0);
            }
        }
        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view, getPosition());
            }
            // Returning true consumes the long press, so a plain click is not also delivered for
            // it.
            return true;
        }
    }

    /**
     * Joins the first count entries, one per line, without the trailing newline. count must be
     * from 1 to the list size.
     */
    private String getUserString(List<UserInfoList> userInfoLists,int count){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;i < count;i++){
            stringBuffer.append(userInfoLists.get(i).getUserInfo() + "\n");
        }
        String string = stringBuffer.toString();
        // Drops the final newline; for example, entries a and b build "a\nb\n" and return "a\nb".
        // With count 0 the buffer is empty and this substring call throws.
        return string.substring(0,string.length() - 1);
    }

    private String getUserString(List<UserInfoList> userInfoLists){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 2;i < userInfoLists.size();i++){
            stringBuffer.append(userInfoLists.get(i).getUserInfo() + "\n");
        }
        // Unlike the counted overload, this keeps the trailing newline; with exactly two entries
        // nothing is appended and the result is an empty string.
        return stringBuffer.toString();
    }
}
