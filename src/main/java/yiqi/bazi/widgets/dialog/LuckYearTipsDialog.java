/*
 * Shows a full-width, centered dialog with a year's score, its label, a comparison line and a line
 * chart of the score list. Callers pass all four values through setData and then call build. build
 * inflates the data-binding layout, widens and dims the window and fills the views, so data set
 * after build is not displayed. Both buttons report through the shared DialogUtil callback, told
 * apart by the int argument, and then dismiss.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.databinding.DialogLuckYearTipsBinding;
import yiqi.bazi.ui.yunshi.luck.YearLineChartManager;
import yiqi.bazi.utils.DialogUtil;

public class LuckYearTipsDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;
    List<LuckCarBean.ScoreListBean> scoreList;
    String score, yearName, overTakeStr;

    /**
     * No style is passed, so the dialog uses the default dialog theme of the given activity.
     */
    public LuckYearTipsDialog(@NonNull Activity mContext) {
        super(mContext);
        this.mActivity = mContext;
    }

    public LuckYearTipsDialog setData(List<LuckCarBean.ScoreListBean> scoreList, String score, String yearName, String overTakeStr) {
        this.scoreList = scoreList;
        this.score = score;
        this.yearName = yearName;
        this.overTakeStr = overTakeStr;
        return this;
    }

    public LuckYearTipsDialog build() {
        initView();
        return this;
    }

    public LuckYearTipsDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogLuckYearTipsBinding dialogBuy = DataBindingUtil.inflate(
                mActivity.getLayoutInflater(), R.layout.dialog_luck_year_tips, null, false);
        setContentView(dialogBuy.getRoot());
        setCanceledOnTouchOutside(true);//设置点击外部可否隐藏
        setCancelable(true);//设置按返回键是否能关闭
        // The root gets layout params only after setContentView attaches it, since it was inflated
        // with no parent. That is why reading them must come after that call.
        ViewGroup.LayoutParams layoutParams = dialogBuy.getRoot().getLayoutParams();
        // Width is set to the full screen width in pixels, so the dialog spans edge to edge
        // whatever width the layout declares.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        dialogBuy.getRoot().setLayoutParams(layoutParams);
        // With 0.8 the content behind is dimmed strongly; 0 would leave it clear and 1 fully dark.
        getWindow().setDimAmount(0.8f);//        设置灰色区域的透明度
        getWindow().setGravity(Gravity.CENTER);
        init(dialogBuy);
    }


    private void init(DialogLuckYearTipsBinding dialogBuy) {
        dialogBuy.tvOverTake.setText(overTakeStr);
        dialogBuy.tvDateDesc.setText(yearName);
        dialogBuy.tvScore.setText(score);
        // A new chart manager is created on each init and given scoreList as set in setData. No
        // reference to it is kept here.
        new YearLineChartManager(dialogBuy.lc, getContext()).setData(scoreList);
        dialogBuy.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share reports index 0 with an empty string. The callback runs before dismiss.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("",0);
                }
                dismiss();
            }
        });
        dialogBuy.btnNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next year reports index 1, which is how a caller tells this button from share.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("",1);
                }
                dismiss();
            }
        });
    }


}
