/*
 * Shows a centered dialog with an optional image, a confirm button and a close button. build()
 * inflates the data-binding layout, sizes it to the screen width and wires both clicks, so the
 * image URL and callback must be set before it. Confirm notifies the callback from DialogUtil with
 * ("", 0) and always dismisses; close only dismisses.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogWishFinishBinding;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideUtils;

public class AddWishFinishDialog extends Dialog {

    Activity mActivity;
    String imgUrl;

    public AddWishFinishDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    public AddWishFinishDialog setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public AddWishFinishDialog build() {
        initView();
        return this;
    }

    DialogUtil.DialogCallBack dialogCallBack;

    public AddWishFinishDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        // Inflated with no parent, so the root gets layout params only once setContentView
        // attaches it, which is why they are read afterwards.
        DialogWishFinishBinding viewHolder = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_wish_finish, null, false);
        this.setContentView(viewHolder.getRoot());
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        ViewGroup.LayoutParams params = viewHolder.getRoot().getLayoutParams();
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        viewHolder.getRoot().setLayoutParams(params);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        init(viewHolder);

    }

    private void init(DialogWishFinishBinding viewHolder) {
        // An empty or null URL skips loading, leaving whatever image the layout itself defines.
        if (!StringUtils.isEmpty(imgUrl)) {
            GlideUtils.loadImageView(mActivity, imgUrl, viewHolder.iv);
        }
        viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; dismissal happens whether or not it is set.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", 0);
                }
                dismiss();

            }
        });

        // Closing bypasses the callback entirely, so callers cannot tell a close from a tap
        // outside.
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public interface DialogCallBack {
        public void onSure(String type,int position);
    }

}
