/*
 * Shows a question's title in a row at least as wide as the device. The row's selected state
 * follows the question's isChoose flag, so selector resources can highlight the chosen one.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.OrderQuestion2;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class OrderQuestionHolder extends BaseViewHolder<OrderQuestion2> {

    private TextView tvTitle;

    private Context context;

    public OrderQuestionHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
    }

    /**
     * Required for binding, because bindViewHolder casts the context to Activity to read the
     * device width.
     */
    public OrderQuestionHolder(View itemView, Context context) {
        this(itemView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(OrderQuestion2 question) {
        if(question!=null)
        {
            tvTitle.setText(question.getTitle());
            tvTitle.setMinimumWidth(UnitConverterUtils.getDeviceWidth((Activity)context));
          // Both branches set the selected state, because a recycled row may still be selected
          // from an earlier question.
          if(question.isChoose)
            {
                tvTitle.setSelected(true);
            }else {
              tvTitle.setSelected(false);
          }
        }
    }
}
