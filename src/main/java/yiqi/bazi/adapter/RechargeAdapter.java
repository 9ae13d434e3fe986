/*
 * Shows recharge packages in a RecyclerView, one row per entry of the price array, pairing each
 * price with a points amount and a bonus label taken from fixed arrays. One row, position 3 at the
 * start, is drawn as selected, with bold primary-colored text and a bordered background; position
 * 3 also shows an extra icon. The first package changes for users whose stored profile says they
 * have recharged before. A click reports the points amount shown in the row, so the listener
 * receives exactly what the row displays.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder>{

    private Context mContext;
    /**
     * Its length sets the row count, and it may hold at most seven entries, because both label
     * arrays are indexed by the same position.
     */
    private double[] prices;
    private String[] integralStr = {"100","200","650","1380","2080","3600","5460"};
    private String[] integralAddStr = {"含赠10积分","含赠20积分","含赠50积分","含赠200积分","含赠200积分","含赠320积分","含赠580积分",};
    private int type;
    /**
     * The index of the highlighted row; setOnPosition changes it without notifying, so the
     * highlight moves only when rows are bound again.
     */
    private int onPosition=3;
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    private int colo1;
    private int colo2;
    public RechargeAdapter(Context mContext,  double[] prices) {
        this.mContext = mContext;
        this.prices = prices;
        colo1 = ContextCompat.getColor(mContext, R.color.colorPrimaryNew);
        colo2 = ContextCompat.getColor(mContext, R.color.text35);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_item, parent, false), mItemClickListener ,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The double is printed the way Java formats it, so 6.0 becomes "¥6.0".
        holder.integral_price.setText("¥"+prices[position]);
        holder.integral.setText(integralStr[position]);
        //用户是否使用过接口充值
        UserBen userBen = SPUtil.getUserBean();
        // Row 0 overrides the points set just above: a user who has recharged sees "90" with the
        // bonus label hidden, and anyone else sees "100" with "含赠10积分". Both branches set text and
        // visibility, so a recycled holder keeps nothing from its last row.
        if(position==0){
           if(userBen!=null&&userBen.isHadCreditRecharge()){
               holder.integral_add.setText("");
               holder.integral_add.setVisibility(View.GONE);
               holder.integral.setText("90");
           }else{
               holder.integral_add.setText(integralAddStr[position]);
               holder.integral_add.setVisibility(View.VISIBLE);
               holder.integral.setText("100");
           }
        }else{
            holder.integral_add.setText(integralAddStr[position]);
            holder.integral_add.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same layout.
        if(position==3){
            holder.integral_icon.setVisibility(View.VISIBLE);
        }else{
            holder.integral_icon.setVisibility(View.INVISIBLE);
        }

        // Both branches set the color, typeface, price color and background, so rebinding any row
        // fully replaces how it looked before.
        if(onPosition==position){
            holder.integral.setTextColor(colo1);
            holder.integral_str.setTextColor(colo1);
            holder.integral.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.integral_str.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.integral_price.setTextColor(colo1);
            holder.recharge_item.setBackground(ContextCompat.getDrawable(mContext,(R.drawable.rect_border_r4_primary)));
        }else{
            holder.integral.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.integral_str.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.integral.setTextColor(colo2);
            holder.integral_str.setTextColor(colo2);
            holder.integral_price.setTextColor(colo2);
            holder.recharge_item.setBackground(ContextCompat.getDrawable(mContext,(R.drawable.rect_r4_gary)));
        }

    }

    @Override
    public int getItemCount() {
        return prices.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        LinearLayout recharge_item;
        TextView integral;
        TextView integral_str;
        TextView integral_add;
        TextView integral_price;
        ImageView integral_icon;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        public MyViewHolder(View view,MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(view);
            recharge_item = view.findViewById(R.id.recharge_item);
            integral = view.findViewById(R.id.integral);
            integral_str = view.findViewById(R.id.integral_str);
            integral_add = view.findViewById(R.id.integral_add);
            integral_price = view.findViewById(R.id.integral_price);
            integral_icon = view.findViewById(R.id.integral_icon);
            mListener = listener;
            mLongClickListener = longClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view){
            if(mListener!=null){
                // The third argument is the shown points text parsed as an integer, such as 90 or
                // 100 for row 0 depending on the user; this works only because every entry in
                // integralStr is plain digits.
                mListener.onItemClick(view, getPosition(),Integer.parseInt(integral.getText().toString()));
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

    public int getOnPosition() {
        return onPosition;
    }

    public void setOnPosition(int onPosition) {
        this.onPosition = onPosition;
    }
}
