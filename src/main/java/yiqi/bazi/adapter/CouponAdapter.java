/*
 * Shows a fixed list of Coupon objects, one coupon_item row each. Rows are recycled: a ViewHolder
 * holding the four text views is stored in the view tag on first inflation and read back on reuse.
 * The list comes only from the constructor and is read directly by getCount, getItem and getView.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Coupon;

public class CouponAdapter extends BaseAdapter {

    CouponAdapter(){
    }
    public CouponAdapter(Context context,List<Coupon> expertList){
        this.expertList = expertList;
        // The inflater is taken once from the context and reused for every new row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    private LayoutInflater mInflater;
    private List<Coupon> expertList;
    @Override
    public int getCount() {
        return this.expertList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.expertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponAdapter.ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's XML layout params resolve
            // against the list without adding the row twice.
            convertView = mInflater.inflate(R.layout.coupon_item, parent,false);
            holder = new CouponAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        Coupon coupon = this.expertList.get(position);
        holder.cou_name.setText(coupon.getCouName());
        // Appending an empty string turns the amount into a String, so it is shown as text rather
        // than passed to another setText overload.
        holder.cou_money.setText(coupon.getCouMoney()+"");
        holder.cou_descn.setText(coupon.getCouDescn());
        // The expiry date is shown followed by the suffix "到期".
        holder.valid_date.setText(coupon.getValidDate()+"到期");
        return convertView;
    }

    /**
     * Caches the row's text views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView cou_name;
        TextView cou_money;
        TextView cou_descn;
        TextView valid_date;

        ViewHolder(View view){
            this.cou_money = (TextView)view.findViewById(R.id.cou_money);
            this.cou_name = (TextView)view.findViewById(R.id.cou_name);
            this.cou_descn = (TextView)view.findViewById(R.id.cou_descn);
            this.valid_date = (TextView)view.findViewById(R.id.valid_date);
        }
    }
}
