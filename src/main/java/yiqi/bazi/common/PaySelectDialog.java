package yiqi.bazi.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.ben.KaBao;
import selnovio.com.mylibrary.urils.DeviceUtils;

/**
 * Chooses how an order is paid: WeChat (firstButton), Alipay (secondButton) or, on the OPPO market
 * build with OPPO pay switched on, OPPO (oppoButton). It shows the goods and the price and lets a
 * coupon be picked from the card wallet; a KaBao posted on EventBus while the dialog is open
 * becomes the coupon handed to the chosen button. The payment itself is the caller's.
 */
public class PaySelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private double price;
    private String goodDes;
    private MyDialogInterface myDialogInterface;
    private KaBao mKaBao;
    private TextView couponText;

    public interface MyDialogInterface {
        /** WeChat pay. */
        void firstButton(Dialog dialog, KaBao kaBao);

        /** Alipay. */
        void secondButton(Dialog dialog, KaBao kaBao);

        /** OPPO pay. */
        void oppoButton(Dialog dialog, KaBao kaBao);

        void closeButton(Dialog dialog);
    }

    public PaySelectDialog(Context context, double price, String goodDes, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.mContext = context;
        this.price = price;
        this.goodDes = goodDes;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_select_dialog);
        ((TextView) findViewById(R.id.pay_goods)).setText(goodDes);
        ((TextView) findViewById(R.id.pay_price)).setText("¥" + price);
        couponText = findViewById(R.id.coupon_credit);
        LinearLayout llWeChat = findViewById(R.id.ll_weixin);
        LinearLayout llAli = findViewById(R.id.ll_ali);
        LinearLayout llOppo = findViewById(R.id.ll_oppo);
        boolean oppo = "oppo_app".equals(DeviceUtils.getMarket(mContext)) && SPUtil.getOppoStatus();
        llWeChat.setVisibility(oppo ? View.GONE : View.VISIBLE);
        llAli.setVisibility(oppo ? View.GONE : View.VISIBLE);
        llOppo.setVisibility(oppo ? View.VISIBLE : View.GONE);
        llWeChat.setOnClickListener(this);
        llAli.setOnClickListener(this);
        llOppo.setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(this);
        findViewById(R.id.coupon_layout).setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_weixin) {
            myDialogInterface.firstButton(this, mKaBao);
        } else if (id == R.id.ll_ali) {
            myDialogInterface.secondButton(this, mKaBao);
        } else if (id == R.id.ll_oppo) {
            myDialogInterface.oppoButton(this, mKaBao);
        } else if (id == R.id.coupon_layout) {
            // The card wallet answers this link and posts the picked KaBao.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/mainDetail")));
        } else {
            myDialogInterface.closeButton(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object obj) {
        if (obj instanceof KaBao) {
            mKaBao = (KaBao) obj;
            // Type 0 is a discount rate (0.8 shows "8.0折"), type 1 a fixed amount.
            if (mKaBao.getCouponType() == 0) {
                couponText.setText(mKaBao.getCouponValue() * 10 + "折");
            } else {
                couponText.setText("-¥" + mKaBao.getCouponValue() + "元");
            }
        }
    }
}
