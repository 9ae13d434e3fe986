package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.utils.FoUtis;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Confirms an offering (fruit, flowers, incense) before it is placed in the Buddha or Dao hall:
 * picture, name, duration and description, and what it costs. An offering the member already
 * holds, a free one or one covered by a member card is offered directly; a paid one is bought with
 * credits when the balance covers the price, otherwise the button leads to recharging.
 * The result goes to FoUtis.MyDialogInterface.determineButton: type 0 = go ahead with the
 * offering, type 1 = recharge, with the price in credits.
 */
public class GongFengDialog extends Dialog {
    private final FoUtis.MyDialogInterface callback;

    /**
     * @param owned  the offering costs nothing now (free, held, or covered by a member card)
     * @param credit its price in credits
     */
    public GongFengDialog(Context context, int iconRes, String name, String label, String desc,
                          final boolean owned, final int credit, FoUtis.MyDialogInterface callback) {
        super(context, R.style.MyDialog);
        this.callback = callback;
        View view = View.inflate(context, R.layout.dialog_gong_feng, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        if (iconRes != 0) {
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconRes);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_label)).setText(label);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(desc);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        final boolean enough = owned || UserUtils.getCredit(context) >= credit;
        if (owned) {
            tvPrice.setVisibility(View.GONE);
            tvSure.setText("供奉");
        } else {
            tvPrice.setText(credit + "积分");
            tvSure.setText(enough ? "积分购买" : "积分不足，去充值");
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (GongFengDialog.this.callback != null) {
                    GongFengDialog.this.callback.determineButton(enough ? 0 : 1, credit);
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
