/*
 * Binds an InquiryTimeBean to one cell of a booking grid, which is either a weekday header or a
 * time slot. Header cells show the week name and hide the slot view. Slot cells pick one of three
 * backgrounds from the bean's use and choose flags. The slot view is a TextView, so it can carry
 * the "可预约" label as well as a background.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.InquiryTimeBean;

public class InquiryHolder extends BaseViewHolder<InquiryTimeBean> {
    private TextView tvTitle;
    private TextView imageView;

    public InquiryHolder(View itemView) {
        super(itemView);
        tvTitle = getView(itemView, R.id.tv_title);
        imageView = getView(itemView, R.id.imageview);
    }

    @Override
    public void bindViewHolder(InquiryTimeBean bean) {
        if (bean != null) {
            // isTitle decides the cell kind; every branch sets the visibility of both views, so a
            // recycled cell never shows both.
            if (bean.isTitle) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getWeekName());
                tvTitle.setTextColor(Color.parseColor("#635D5D"));
                imageView.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // A used slot shows the full background whatever isChoose says; only an unused
                // slot looks at isChoose.
                if (!bean.isIsUse()) {
                    if (bean.isChoose) {
                        imageView.setBackground(imageView.getContext().getResources().getDrawable(R.mipmap.ic_dianji));
                        // Text is cleared in the chosen and full states so the label from an
                        // earlier open bind does not stay on the recycled cell.
                        imageView.setText("");
                    } else {
                        imageView.setBackground(imageView.getContext().getResources().getDrawable(R.mipmap.open));
                        imageView.setText("可预约");
                    }
                } else {
                    imageView.setBackground(imageView.getContext().getResources().getDrawable(R.mipmap.ic_full));
                    imageView.setText("");
                }
            }
        }
    }
}
