/*
 * Centered, dimmed dialog that shows one year's luck score, its date label, a comparison line and
 * a ten-year line chart, plus share and next-year buttons. setData must come before build, because
 * build copies the stored values into the views once. Both buttons report through
 * DialogUtil.DialogCallBack's onSure with an empty string and a type, 0 for share and 1 for next
 * year, and then close the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.databinding.DialogLuckYearTipsBinding;
import yiqi.bazi.ui.yunshi.luck.YearLineChartManager;
import yiqi.bazi.utils.DialogUtil;

public class YearInfoDialog extends Dialog {
    Activity mActivity;
    /**
     * Selects which of the two chart titles is shown.
     */
    boolean isUnlock80 = false;
    /**
     * When false, the next-year button is greyed out and disabled.
     */
    boolean canNext = true;
    List<LuckCarBean.ScoreListBean> scoreList;
    public YearInfoDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        mActivity = activity;
    }

    public YearInfoDialog build() {
        initView();
        return this;
    }

    DialogUtil.DialogCallBack dialogCallBack;

    public YearInfoDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    String score, yearName, overTakeStr;

    /**
     * Only stores the values; nothing reaches the views until build runs.
     */
    public YearInfoDialog setData(List<LuckCarBean.ScoreListBean> scoreList, String score, String yearName, String overTakeStr, boolean isUnlock80,boolean canNext) {
        this.scoreList = scoreList;
        this.score = score;
        this.yearName = yearName;
        this.overTakeStr = overTakeStr;
        this.isUnlock80 = isUnlock80;
        this.canNext=canNext;

        return this;
    }

    private void initView() {

        DialogLuckYearTipsBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_luck_year_tips, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        // A dim amount of 0.8 darkens the screen behind strongly, and the dialog is centered
        // rather than anchored to the bottom.
        getWindow().setDimAmount(0.8f);
        getWindow().setGravity(Gravity.CENTER);

        init(binding);
    }


    private void init(DialogLuckYearTipsBinding binding) {
        binding.tvOverTake.setText(overTakeStr);
        binding.tvDateDesc.setText(yearName);
        binding.tvScore.setText(score);
        binding.tvTitleChart.setText(isUnlock80 ? "当前大运10年运势起伏" : "未来10年运势起伏");
        // Colour and enabled state both follow canNext, so a disabled button also looks disabled.
        binding.btnNextYear.setLayoutBackground(mActivity.getColor(canNext?R.color.colorPrimaryNew:R.color.btn_enable));
        binding.btnNextYear.setEnabled(canNext);
        YearLineChartManager lineChartManager = new YearLineChartManager(binding.lc, getContext());
        // The chart is fed only when scores exist; a null or empty list leaves it as the
        // YearLineChartManager constructor set it up.
        if (scoreList != null && scoreList.size() > 0) {
            lineChartManager.setData(scoreList);
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional, and the dialog closes either way.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", 0);
                }
                dismiss();
            }
        });
        binding.btnNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallBack != null) {
                    dialogCallBack.onSure("", 1);
                }
                dismiss();
            }
        });
    }
}
