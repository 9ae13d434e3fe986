/*
 * Binds a selectable tag from a ServerItem. The tag shows the item's name, with a highlighted
 * background and white text when isChoose is set, and a neutral background with the default text
 * color otherwise.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.ServerItem;

public class TagHolder extends BaseViewHolder<ServerItem> {


    private TextView tvContext;
    private Context context;

    public TagHolder(View itemView) {
        super(itemView);
        tvContext = getView(itemView, R.id.tv_context);

    }

    /**
     * Binding reads drawables through this context, so tags must be built with this constructor
     * rather than the one-argument form.
     */
    public TagHolder(Context context, View itemView) {
        this(itemView);
        this.context = context;
    }


    @Override
    public void bindViewHolder(ServerItem item) {
        if (item != null) {
            tvContext.setText(item.getName());

            // Both branches set the background and the text color, so a recycled tag never keeps
            // the other state.
            if (item.isChoose) {
                tvContext.setBackground(context.getResources().getDrawable(R.drawable.shape_red_round_oval_rectangle));
                tvContext.setTextColor(Color.WHITE);
            } else {
                tvContext.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_round_rectangle));
                tvContext.setTextColor(Color.parseColor("#313131"));
            }
        }
    }
}
