/*
 * Shows a full-width, centered dialog after payment with a QR code image and an account name that
 * the user can copy. build inflates the data-binding layout, sizes and dims the window, then reads
 * both values from stored preferences and wires the copy, close and confirm clicks. Confirm
 * reports index -1 with an empty string to the shared DialogUtil callback.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogPaySuccessYearBinding;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.ClipboardUtils;

public class PaySuccessDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public PaySuccessDialog(@NonNull Activity mContext) {
        super(mContext, R.style.MyDialog);
        this.mActivity = mContext;
    }

    public PaySuccessDialog build() {
        initView();
        return this;
    }

    public PaySuccessDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogPaySuccessYearBinding dialogBuy = DataBindingUtil.inflate(
                mActivity.getLayoutInflater(), R.layout.dialog_pay_success_year, null, false);
        setContentView(dialogBuy.getRoot());
        setCanceledOnTouchOutside(true);//设置点击外部可否隐藏
        setCancelable(true);//设置按返回键是否能关闭
        ViewGroup.LayoutParams layoutParams = dialogBuy.getRoot().getLayoutParams();
        // The root's params exist only after setContentView attached it. Here they are widened to
        // the full screen width in pixels.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        dialogBuy.getRoot().setLayoutParams(layoutParams);
        getWindow().setDimAmount(0.8f);//        设置灰色区域的透明度
        getWindow().setGravity(Gravity.CENTER);
        init(dialogBuy);
    }

    private void init(DialogPaySuccessYearBinding dialogBuy) {
        // Both values are read once at build time. A change to the stored values shows only in a
        // dialog built afterwards.
        String adminWeChat = SharedPreferencesUtil.getString(mActivity, "AdminWeChat");
        String adminWeCharQRCode = SPUtil.getAdminWeCharQRCode();
        GlideUtils.loadImageView(mActivity, adminWeCharQRCode, dialogBuy.iv);
        dialogBuy.tvWechat.setText(adminWeChat);
        dialogBuy.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before the copy. The text copied is the adminWeChat value
                // captured when init ran.
                ToastUtils.showShort("复制成功");
                ClipboardUtils.copyText(mActivity, adminWeChat);
            }
        });
        dialogBuy.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogBuy.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss is inside the null check, so without a callback the confirm button
                // neither reports nor closes the dialog.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", -1);
                    dismiss();
                }

            }
        });
    }


}
