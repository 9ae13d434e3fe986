/*
 * Builds and shows a one-off dialog describing a chosen XiangBen and, on confirm, reports that
 * item plus a mode flag to the caller. The flag lives in the static field type. Each call resets
 * it to 0 and sets it to 1 when the user's stored credit is below the item's price, and the
 * confirm click reads it at the moment it is pressed. The first-free path skips the credit check
 * entirely.
 */
package catc.selnovio.com.huanyuange.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import catc.selnovio.com.huanyuange.R;
import catc.selnovio.com.huanyuange.ben.XiangBen;

import com.nostra13.universalimageloader.core.ImageLoader;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 敬香工具类
 */

public class XiangUtils {
    public interface MyDialogInterface {
        void determineButton(XiangBen Bean, int type);

    }

    /**
     * Because it is static, it holds whatever the latest showGongFnDialog call left in it.
     */
    private static int type;//1表示积分不足，需获取积分

    //参数需要 是否首次免费 选择的香对象 和回调接口
    public static void showGongFnDialog(final Activity mActivity, boolean isShangXiang, final XiangBen mXiangBen, final MyDialogInterface mMyDialogInterface) {
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.xiang_item_dialog, null);
        ImageView tribute_icon = (ImageView) inflate.findViewById(R.id.tribute_icon);
        ImageView close_icon = (ImageView) inflate.findViewById(R.id.close_icon);
        TextView tribute_name = (TextView) inflate.findViewById(R.id.tribute_name);
        TextView tribute_descn = (TextView) inflate.findViewById(R.id.tribute_descn);
        TextView tv_descn = (TextView) inflate.findViewById(R.id.tv_descn);
        TextView integral_text = (TextView) inflate.findViewById(R.id.integral_text);
        Button start_qiFu = (Button) inflate.findViewById(R.id.start_qiFu);
        //添加数据
        tribute_name.setText(mXiangBen.getName());
        ImageLoader.getInstance().displayImage(mXiangBen.getIncenseImg(), tribute_icon);
        tribute_descn.setText(mXiangBen.getDescn());
        // Reset before each build so a shortage found by an earlier call does not carry over.
        type = 0;
        if (isShangXiang) {
            tv_descn.setText("首次购买免费");
            integral_text.setVisibility(View.GONE);
            start_qiFu.setText("确定");
        } else {

            tv_descn.setText("请购：" + mXiangBen.getName() + "需要扣除" + mXiangBen.getCredit() + "积分");
            // For example, credit 30 against a price of 50 takes the recharge branch and sets type
            // to 1. Credit 50 against 50 is not less, so the purchase label is shown and type
            // stays 0.
            long credit = UserUtils.getCredit(mActivity);
            if (credit < mXiangBen.getCredit()) {
                //需要用户购买积分
                integral_text.setVisibility(View.VISIBLE);
                integral_text.setText("您目前拥有" + credit + "积分，需进行积分充值。");
                start_qiFu.setText("获取积分");
                type = 1;
            } else {
                integral_text.setVisibility(View.GONE);
                start_qiFu.setText("立即请购");
            }
        }

        final Dialog dialog = new Dialog(mActivity, R.style.car_order_dialog);
        dialog.setContentView(inflate);
        dialog.show();
        // The close icon only dismisses the dialog; the callback is not called.
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        start_qiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the item and the current value of type to
                // determineButton.
                dialog.dismiss();
                mMyDialogInterface.determineButton(mXiangBen, type);
            }
        });
    }
}
