/*
 * Builds the text rows for a scrolling purchase notice, one row per BuyScrollOrder.
 */
package yiqi.bazi.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.BuyScrollOrder;

public class NoticeMF extends MarqueeFactory<TextView, BuyScrollOrder> {


    private LayoutInflater inflater;

    public NoticeMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(BuyScrollOrder data) {
        // The layout's root must be a TextView for this cast to work, and inflating with a null
        // parent means the root's XML layout params are not applied.
        TextView mView = (TextView) inflater.inflate(R.layout.notice_item, null);
        // Shows the user name, a space, the show time and then the purchase word, taken from
        // getUserName and getShowTime.
        mView.setText(data.getUserName() + " " + data.getShowTime() + "购买");

        return mView;
    }

}
