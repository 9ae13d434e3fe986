package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import me.goldze.mvvmhabit.pojo.TributeVo;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogTributeDescBinding;
import yiqi.bazi.utils.GlideUtils;

/**
 * Shows one offering of the wish court (picture, name, effect, description, price and how many
 * the member holds). The button hands the offering and the caller's type back through
 * DialogCallBack.onSure; the caller decides whether it is used or bought.
 */
public class TributeDescDialog extends Dialog {
    /** Opened from the offerings shop (WishStuffFragment). */
    public static final int type_from_wish_stuff = 1;
    /** Opened from the offering picker of a wish (WishFruitDialog). */
    public static final int type_from_wish_fruit = 2;

    Activity mActivity;
    TributeVo vo;
    int type;
    DialogCallBack dialogCallBack;

    public TributeDescDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    public TributeDescDialog setData(TributeVo vo) {
        this.vo = vo;
        return this;
    }

    public TributeDescDialog setType(int type) {
        this.type = type;
        return this;
    }

    public TributeDescDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public TributeDescDialog build() {
        DialogTributeDescBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_tribute_desc, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.CENTER);

        if (vo != null) {
            GlideUtils.loadImageView(mActivity, vo.getThumbImg(), binding.iv);
            binding.tvTitle.setText(vo.getTitle());
            binding.tvEffect.setText(vo.getEffectStr());
            binding.tvDesc.setText(vo.getDescn());
            binding.tvCount.setText("已有" + vo.getQuantity() + "份");
            // From the shop the button always buys; from a wish's picker a held or free offering
            // is used and any other one is bought for its price in credits.
            if (type != type_from_wish_stuff && (vo.getQuantity() > 0 || vo.isFreeStatus())) {
                binding.tvSure.setText("使用");
            } else {
                binding.tvSure.setText(vo.getPrice() + "积分购买");
            }
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallBack != null && vo != null) {
                    dialogCallBack.onSure(vo, type);
                }
            }
        });
        return this;
    }

    public interface DialogCallBack {
        void onSure(TributeVo bean, int type);
    }
}
