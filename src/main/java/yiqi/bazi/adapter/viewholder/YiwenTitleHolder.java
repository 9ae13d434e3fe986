/*
 * Renders a section header row that is either a title with an optional left icon or a "more" link.
 * The "more" link opens FastTestListActivity with a type extra chosen from the item's ServiceId.
 * It uses the Context given to the two-argument constructor, which must be an Activity for the
 * transition.
 */
package yiqi.bazi.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenQueBean;
import yiqi.bazi.ui.yiwen_new.FastTestListActivity;

public class YiwenTitleHolder extends BaseViewHolder<YiwenQueBean> {
    private TextView tvTitle;
    private TextView tvMore;
    /**
     * Null when the holder is built with the one-argument constructor.
     */
    private Context context;
    public YiwenTitleHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) getView(itemView,R.id.tv_title);
        tvMore = (TextView) getView(itemView,R.id.tv_more);
    }

    public YiwenTitleHolder(View itemView,Context context) {
        this(itemView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(final YiwenQueBean m) {
        if(m!=null){
            // Exactly one of the two text views is visible, so a recycled row never shows both.
            if(m.isMoreText){
                tvMore.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(m.ServiceTitleName);
                if(m.titleLeftDrawable!=null){
                    Drawable drawable = m.titleLeftDrawable;
                    // setCompoundDrawables draws a drawable within its own bounds, so the bounds
                    // are set to its minimum size first; without bounds the icon does not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTitle.setCompoundDrawables(drawable, null, null, null);
                }else {
                    tvTitle.setCompoundDrawables(null, null, null, null);
                }
            }

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FastTestListActivity.class);
                    // ServiceId 43 maps to type 0, 60 to 1 and 77 to 2; any other id sends no type
                    // extra.
                    if (m.ServiceId == 43) {
                        intent.putExtra("type", 0);
                    } else if (m.ServiceId == 60) {
                        intent.putExtra("type", 1);
                    } else if (m.ServiceId == 77) {
                        intent.putExtra("type", 2);
                    }
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            });
        }
    }
}
