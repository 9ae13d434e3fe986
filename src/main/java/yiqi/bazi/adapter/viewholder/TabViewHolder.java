/*
 * Drives a three-tab sort bar with indexes 0, 1 and 2, where each tab is a text label with an
 * underline view beneath it. A click only reports the tab's index to the registered CHOOSETYPE
 * listener. The visible selection changes only when setChooseType is called, never on the click
 * itself.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;

public class TabViewHolder extends BaseViewHolder<Object> {

    /**
     * Underlines for the three tabs, in the same order as the labels declared below.
     */
    private View view1, view2, view3;


    private TextView tvDengji, tvGood, tvOrder;

    private CHOOSETYPE choosetypeLisener;

    public TabViewHolder(View itemView) {
        super(itemView);
        tvDengji = getView(itemView, R.id.tv_dengji);
        tvGood = getView(itemView, R.id.tv_good);
        tvOrder = getView(itemView, R.id.tv_order_more);


        view1 = getView(itemView, R.id.view);
        view2 = getView(itemView, R.id.view2);
        view3 = getView(itemView, R.id.view3);

    }

    @Override
    public void bindViewHolder(Object item) {

        // Click listeners are attached on every bind; the null check means clicks that happen
        // before setChoosetypeLisener is called do nothing.
        tvDengji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosetypeLisener != null) {
                    choosetypeLisener.choosetTypeListener(0);
                }
            }
        });
        tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosetypeLisener != null) {
                    choosetypeLisener.choosetTypeListener(1);
                }

            }
        });

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choosetypeLisener != null) {
                    choosetypeLisener.choosetTypeListener(2);
                }
            }
        });
    }

    /**
     * Any value other than 0, 1 or 2 leaves the current highlight as it is.
     */
    public void setChooseType(int type) {
        if (type == 0) {
            //等级
            chooseDengji();
        } else if (type == 1) {
            //好评
            chooseGood();

        } else if (type == 2) {
            //接单多

            chooseOrder();

        }
    }

    private void chooseOrder() {
        // Resetting first clears the previously chosen tab, so after each choose call exactly one
        // label is colored and exactly one underline is visible.
        setDefault();

        tvOrder.setTextColor(Color.parseColor("#ff3f47"));
        view3.setVisibility(View.VISIBLE);

    }

    private void chooseGood() {
        setDefault();
        view2.setVisibility(View.VISIBLE);
        tvGood.setTextColor(Color.parseColor("#ff3f47"));
    }

    private void chooseDengji() {
        setDefault();
        view1.setVisibility(View.VISIBLE);
        tvDengji.setTextColor(Color.parseColor("#ff3f47"));

    }

    /**
     * Returns every label to the default text color and hides every underline.
     */
    private void setDefault() {
        //等级
        tvDengji.setTextColor(Color.parseColor("#313131"));
        //好评
        tvGood.setTextColor(Color.parseColor("#313131"));
        //接单多
        tvOrder.setTextColor(Color.parseColor("#313131"));

        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
    }



    public interface CHOOSETYPE {
        void choosetTypeListener(int i);
    }


    public void setChoosetypeLisener(CHOOSETYPE choosetypeLisener) {
        this.choosetypeLisener = choosetypeLisener;
    }
}
