/*
 * Fills a row with two or three title/description pairs parsed from a single string.
 * WuxingBean.content holds pairs separated by "|", each written as "title:description", and
 * WuxingBean.type says how many pairs to show. Type 3 shows the third pair and its divider views,
 * and type 2 hides them again, because a recycled row may still be showing them.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.WuxingBean;

import selnovio.com.mylibrary.urils.ViewUtls;

public class WuxingHolder extends BaseViewHolder<WuxingBean> {
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvTitle2;
    private TextView tvDes2;
    private TextView tvTitle3;
    private TextView tvDes3;
    private View view;
    private View view1;
    private View view2;
    public WuxingHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) ViewUtls.find(itemView,R.id.tv_title);
        tvDes = (TextView) ViewUtls.find(itemView,R.id.tv_des);
        tvTitle2 = (TextView) ViewUtls.find(itemView,R.id.tv_title2);
        tvDes2 = (TextView) ViewUtls.find(itemView,R.id.tv_des2);
        tvTitle3 = (TextView) ViewUtls.find(itemView,R.id.tv_title3);
        tvDes3 = (TextView) ViewUtls.find(itemView,R.id.tv_des3);
        view = ViewUtls.find(itemView,R.id.view);
        view1 = ViewUtls.find(itemView,R.id.view1);
        view2 = ViewUtls.find(itemView,R.id.view2);
    }

    @Override
    public void bindViewHolder(WuxingBean m) {
        // split takes a regular expression, so the pipe is escaped; unescaped it would split
        // between every character. Example: "A:x|B:y" gives ["A:x", "B:y"], and "A:x" then splits
        // into title "A" and description "x".
        String zong[] = m.content.split("\\|");
        String first[] = zong[0].toString().split(":");
        // The content must hold at least as many pairs as type says, and each pair must contain a
        // colon, or the array indexing throws. Any type other than 2 or 3 changes nothing.
        if(m.type==3){
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.VISIBLE);
            tvDes3.setVisibility(View.VISIBLE);
            tvTitle.setText(first[0]);
            tvDes.setText(first[1]);

            String second[] = zong[1].toString().split(":");
            tvTitle2.setText(second[0]);
            tvDes2.setText(second[1]);

            String third[] = zong[2].toString().split(":");
            tvTitle3.setText(third[0]);
            tvDes3.setText(third[1]);
        }else if(m.type==2){
            view.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvTitle3.setVisibility(View.GONE);
            tvDes3.setVisibility(View.GONE);
            tvTitle.setText(first[0]);
            tvDes.setText(first[1]);

            String second[] = zong[1].toString().split(":");
            tvTitle2.setText(second[0]);
            tvDes2.setText(second[1]);
        }
    }
}
