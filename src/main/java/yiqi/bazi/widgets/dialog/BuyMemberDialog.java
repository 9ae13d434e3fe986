/*
 * Shows a full-width membership upsell sheet at the bottom of the screen and tells the caller
 * which of two option rows was tapped. The texts, images and visible options depend on an integer
 * type. Callers chain the setters and then call build(), which inflates the data-bound layout,
 * fills it for the current type and wires the clicks. Because build() is the only place the type
 * is read, setType must come before it. The callback is looked up at click time, so it may be set
 * later.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.ChangeMonthBean;
import yiqi.bazi.databinding.PopBuyEightWordRegularBinding;

public class BuyMemberDialog extends Dialog {

    String desc;
    String permission;
    Integer iconId;
    DialogCallBack dialogCallBack;

    Activity mActivity;

    public BuyMemberDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public BuyMemberDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Chooses the layout variant in init. Values 0, 1 and 2 are handled; any other value leaves
     * the layout's own texts, images and visibility untouched.
     */
    int type;
    public BuyMemberDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * Must run after setType, because the type is applied only here. Calling build() twice
     * inflates the layout and replaces the content a second time.
     */
    public BuyMemberDialog build() {
        initView();
        return this;
    }

    public BuyMemberDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        PopBuyEightWordRegularBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.pop_buy_eight_word_regular, null, false);

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The root params are read only after setContentView, because a view inflated with a null
        // parent has no params until it is attached. Widening them to the screen width makes the
        // bottom sheet span the display.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        init(binding);
    }

    List<ChangeMonthBean.DataBean.YearListBean> data;
    private void init(PopBuyEightWordRegularBinding binding) {
        // Case 1 hides the first price text. Case 2 also hides the whole second row, so only the
        // first row can be tapped.
        switch (type){
            case 0://升级金卡银卡
                binding.tvDesc.setText("当前为普通会员，可选升级银卡或者金卡会员");
                binding.tv1.setText("预计省¥1298");
                binding.tv2.setText("预计省¥6980");
                binding.iv1.setImageResource(R.mipmap.upgrade_yk);
                binding.iv2.setImageResource(R.mipmap.upgrade_hk2);
                break;
            case 1://升级金卡，会员库已满
                binding.tvDesc.setText("会员库添加名额已满，可花198元增加1个名额，或升级金卡会员可额外添加5人生日。");
                binding.tv1.setVisibility(View.GONE);
                binding.tv2.setText("预计省¥6980");
                binding.iv1.setImageResource(R.mipmap.bg_buy_eight_word);
                binding.iv2.setImageResource(R.mipmap.upgrade_hk);
                break;
            case 2://金卡会员，会员库名额已满
                binding.tvDesc.setText("当前为金卡会员，会员库添加名额已满，可花98元增加1个名额。");
                binding.tv1.setVisibility(View.GONE);
                binding.rl2.setVisibility(View.GONE);
                binding.iv1.setImageResource(R.mipmap.icon_buy_eight_god);
                break;
        }


        //type=0
        binding.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    // The string is always empty. The int identifies the row, 0 for the first and
                    // 1 for the second, whichever type is showing. The dialog dismisses whether or
                    // not a callback is set.
                    dialogCallBack.onSure("", 0);
                }
                dismiss();
            }
        });

        binding.rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", 1);
                }
                dismiss();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public interface DialogCallBack {
        void onSure(String stirng, int type);
    }

}
