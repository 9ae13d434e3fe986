/*
 * Lists YiwenCoupon items through the shared refresh adapter base, which calls getView,
 * getViewHolder and itemViewholder. The private holder writes one text line per coupon and marks
 * the chosen one as selected.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.ben.YiwenCoupon;

public class YiwenCouponAdapter extends BaseRefreshRecyclerAdapter {


    public YiwenCouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_coupon_yiwen, null, false);
    }

    @Override
    protected BaseViewHolder getViewHolder(View itemView) {
        return new YiwenCouponHolder(itemView);
    }

    @Override
    protected void itemViewholder(RecyclerView.ViewHolder viewHolder, int position) {
        ((YiwenCouponHolder) viewHolder).bindViewHolder((YiwenCoupon) mList.get(position));
    }


    private class YiwenCouponHolder extends BaseViewHolder<YiwenCoupon> {
        private TextView tvName;

        public YiwenCouponHolder(View view) {
            super(view);
            tvName = (TextView) getView(view, R.id.tv_name);
        }

        @Override
        public void bindViewHolder(YiwenCoupon yiwenCoupon) {
            // A null coupon leaves the view as it was.
            if(yiwenCoupon!=null){
                // An empty RecordId shows only the description. Any other value, null included,
                // shows amount and description, so CouMoney 10 with description D reads
                // "减免10元(D)".
                if("".equals(yiwenCoupon.RecordId)){
                    tvName.setText(yiwenCoupon.CouDescn);
                }else{
                    StringBuffer sb=new StringBuffer().append("减免").append(yiwenCoupon.CouMoney).append("元")
                            .append("(").append(yiwenCoupon.CouDescn).append(")");
                    tvName.setText(sb.toString());
                }
                // Selection is set both ways because holders are reused, so a reused view never
                // keeps the previous coupon's state.
                if(yiwenCoupon.isChoose){
                    tvName.setSelected(true);
                }else {
                    tvName.setSelected(false);
                }
            }

        }
    }

}
