/*
 * Feeds a RecyclerView of purchase orders, one order_item row per OrderBen. Each bind picks one of
 * three sub-layouts from the order's type string, hides the other two and fills its texts. The
 * Family type lists its members and can fold away all but the first two. The click and long-click
 * listeners must be set before the RecyclerView creates holders, since each holder copies them
 * when it is built. addItem puts a new batch in front of the existing orders and addMoreItem
 * appends one, and each is followed by a full refresh.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderBen;
import yiqi.bazi.ben.UserInfoList;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UserUtils;

public class NewOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int showType = 0;
    List<OrderBen> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    /**
     * mList is kept by reference, so addItem and addMoreItem change the caller's list as well.
     */
    public NewOrderAdapter(Context mContext, List<OrderBen> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against viewGroup with attach set to false lets the row take its layout params
        // from the RecyclerView, while the RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.order_item, viewGroup, false);
        // The current listener fields are handed over here, so a holder built earlier keeps
        // whatever listeners were set when it was created, null included.
        return new MyViewHolder(view, mItemClickListener, mItemLongClickListener);
    }

    /**
     * Holds all three sub-layouts of one row, and onBindViewHolder shows one of them and fills its
     * views. Taps anywhere on the row go to the click listener, while the unfolded icon toggles
     * the extra Family member text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout type_layout1;
        TextView myorder_list_text01;
        TextView myorder_list_text02;
        TextView myorder_list_text03;
        LinearLayout type_layout2;
        TextView text01;
        TextView text02;
        TextView text03;
        LinearLayout type_layout3;
        TextView order_title;
        TextView order_text01;
        TextView order_text02;
        TextView order_text03;
        TextView order_text04;
        ImageView unfolded;


        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener itemListener, MyItemLongClickListener longClickListener) {
            super(itemView);
            type_layout1 = itemView.findViewById(R.id.type_layout1);
            myorder_list_text01 = itemView.findViewById(R.id.myorder_list_text01);
            myorder_list_text02 = itemView.findViewById(R.id.myorder_list_text02);
            myorder_list_text03 = itemView.findViewById(R.id.myorder_list_text03);
            type_layout2 = itemView.findViewById(R.id.type_layout2);
            text01 = itemView.findViewById(R.id.text01);
            text02 = itemView.findViewById(R.id.text02);
            text03 = itemView.findViewById(R.id.text03);
            type_layout3 = itemView.findViewById(R.id.type_layout3);
            order_title = itemView.findViewById(R.id.order_title);
            order_text01 = itemView.findViewById(R.id.order_text01);
            order_text02 = itemView.findViewById(R.id.order_text02);
            order_text03 = itemView.findViewById(R.id.order_text03);
            order_text04 = itemView.findViewById(R.id.order_text04);
            unfolded = itemView.findViewById(R.id.unfolded);
            mListener = itemListener;
            mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Toggles the hidden tail of a Family member list. When order_text04 is gone it is
            // shown and the icon switches to pin_1039; otherwise the icon returns to pin_1038 and
            // the text is hidden again.
            unfolded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_text04.getVisibility() == View.GONE) {
                        order_text04.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(("drawable://" + R.mipmap.pin_1039).toLowerCase(), unfolded);
                    } else {
                        ImageLoader.getInstance().displayImage(("drawable://" + R.mipmap.pin_1038).toLowerCase(), unfolded);
                        order_text04.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The item position comes from getLayoutPosition at tap time, not from the bind,
                // and the third argument is always 0 here.
                mListener.onItemClick(v, getLayoutPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true marks the long press as handled, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only one view type exists, so the instanceof check passes for every holder this adapter
        // creates. An order whose type is null or matches none of the branches gets no writes, and
        // a recycled holder then keeps the texts and visibility of the order it showed before.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            OrderBen orderBen = mList.get(i);
            String type = orderBen.getType();
            // Car orders show the converted user string on the first line. A string2 equal to
            // "all" prints a lifetime term, and any other value, null included, prints ten years.
            if ("Car".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                if ("all".equals(orderBen.getString2())) {
                    myHolder.myorder_list_text02.setText("有效年份:  终身");
                } else {
                    myHolder.myorder_list_text02.setText("有效年份:  十年");
                }
                myHolder.myorder_list_text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Month".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                myHolder.myorder_list_text02.setText("购买月份: " + orderBen.getString2());
                myHolder.myorder_list_text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Trigram".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(orderBen.getString2());
                myHolder.myorder_list_text02.setText("求卦时间: " + orderBen.getAddTime());
                myHolder.myorder_list_text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Dream".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(orderBen.getTypeTitle());
                myHolder.myorder_list_text02.setText("解梦时间: " + orderBen.getAddTime());
                myHolder.myorder_list_text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Question".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                myHolder.myorder_list_text02.setText("咨询时间: " + orderBen.getAddTime());
                myHolder.myorder_list_text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Hehun".equals(type)) {
                myHolder.type_layout1.setVisibility(View.GONE);
                myHolder.type_layout2.setVisibility(View.VISIBLE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                myHolder.text02.setText(UserUtils.getUserStringToStr(orderBen.getString2()));
                myHolder.text03.setText("订单号:  " + orderBen.getPayNo());
            } else if ("Family".equals(type)) {
                myHolder.type_layout1.setVisibility(View.GONE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.VISIBLE);
                List<UserInfoList> userInfoList = orderBen.getUserInfoList();
                myHolder.order_title.setText(orderBen.getName());
                myHolder.order_text01.setText(orderBen.getAddTime() + " 到 " + orderBen.getExpireDate());
                myHolder.order_text02.setText(orderBen.getPayNo());
                // With no members, the arrow and the tail text are hidden and a fixed prompt fills
                // order_text03. With one or two members, all of them are joined into order_text03.
                // With more, order_text03 gets the first two and order_text04, hidden until the
                // arrow is tapped, gets the rest; for five members that is entries 0 to 1 and 2 to
                // 4.
                if (userInfoList == null || userInfoList.size() == 0) {
                    myHolder.unfolded.setVisibility(View.GONE);
                    myHolder.order_text04.setVisibility(View.GONE);
                    myHolder.order_text03.setText("您已购买了家人运套餐，但尚未解锁家人运，请尽快使用。");
                } else {
                    if (userInfoList.size() > 2) {
                        myHolder.unfolded.setVisibility(View.VISIBLE);
                        myHolder.order_text04.setVisibility(View.GONE);
                        // The arrow is set back to pin_1038 and order_text04 to gone on every
                        // bind, because the holder may come from a row that was unfolded.
                        ImageLoader.getInstance().displayImage(("drawable://" + R.mipmap.pin_1038).toLowerCase(), myHolder.unfolded);
                        myHolder.order_text03.setText(getUserString(userInfoList, 2));
                        myHolder.order_text04.setText(getUserString(userInfoList));
                    } else {
                        myHolder.unfolded.setVisibility(View.GONE);
                        myHolder.order_text04.setVisibility(View.GONE);
                        myHolder.order_text03.setText(getUserString(userInfoList, userInfoList.size()));
                    }

                }
            } else if ("H5".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                // H5 orders print the user string as it is, without UserUtils conversion, and show
                // the purchase time in place of the pay number.
                myHolder.myorder_list_text01.setText(orderBen.getUserString());
                myHolder.myorder_list_text02.setText("购买项目：" + orderBen.getName());
                myHolder.myorder_list_text03.setText("购买时间:  " + orderBen.getAddTime());
            } else if ("LifeCaiYun".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                myHolder.myorder_list_text02.setText("购买项目：" + orderBen.getString2());
                myHolder.myorder_list_text03.setText("购买时间:  " + orderBen.getAddTime());
            } else if ("MemberCard".equals(type)) {
                // MemberCard and Tree only write the first layout's texts.
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(orderBen.getString2());
                myHolder.myorder_list_text02.setText("订 单 号：" + orderBen.getPayNo());
                myHolder.myorder_list_text03.setText("购买时间:  " + orderBen.getAddTime());
            }else if ("Tree".equals(type)) {
                myHolder.type_layout1.setVisibility(View.VISIBLE);
                myHolder.type_layout2.setVisibility(View.GONE);
                myHolder.type_layout3.setVisibility(View.GONE);
                myHolder.myorder_list_text01.setText(UserUtils.getUserStringToStr(orderBen.getUserString()));
                myHolder.myorder_list_text02.setText("婚姻运程");
                myHolder.myorder_list_text03.setText("订单号："+orderBen.getPayNo());
            }
        }
    }

    public void addItem(List<OrderBen> list) {
        // The new batch goes first: the current orders are appended to the passed list, mList is
        // emptied, and then mList is refilled from the passed list. With mList [A, B] and list
        // [C], both end as [C, A, B], so the passed list is changed too.
        list.addAll(mList);
        // removeAll with itself as the argument removes every element, leaving mList as the same
        // object but empty.
        mList.removeAll(mList);
        mList.addAll(list);
        // notifyDataSetChanged redraws every row, since the insert position and count are not
        // reported.
        notifyDataSetChanged();
    }

    public void addMoreItem(List<OrderBen> list) {
        // Appends at the end and refreshes all rows; mList is the caller's list, so the caller
        // sees the new items too.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Joins the first index entries with newlines, then cuts the trailing newline. index must
     * be at least 1 and at most the list size, and callers pass 2 or the size.
     */
    private String getUserString(List<UserInfoList> userInfoList, int index) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < index; i++) {
            sb.append(userInfoList.get(i).getUserInfo() + "\n");
        }
        String str = sb.toString();
        // With entries p and q and index 2, the buffer holds "p\nq\n" and the result is "p\nq". An
        // index of 0 leaves an empty buffer, and substring(0, -1) then throws.
        return str.substring(0, str.length() - 1);
    }

    /**
     * Joins every entry from index 2 to the end, each followed by a newline, and keeps the final
     * newline, so four entries r, s, t and u give "t\nu\n". Its result fills order_text04, while
     * the two-argument version with index 2 fills order_text03.
     */
    private String getUserString(List<UserInfoList> userInfoList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 2; i < userInfoList.size(); i++) {
            sb.append(userInfoList.get(i).getUserInfo() + "\n");
        }
        return sb.toString();
    }
}
