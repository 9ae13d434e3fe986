/*
 * Shows a centred, cancelable dialog with two lists of RelationView rows, one row per tianData and
 * diData entry, plus four tianGan and four diZhi labels that are filled in and coloured. Callers
 * chain setData and the other setters, then build(), then show(). build inflates the layout and
 * reads the stored lists once, so data set after build() never reaches the views. The ViewHolder
 * carries the bound views that setUi fills and setListener wires. The close icon dismisses the
 * dialog.
 */
package yiqi.bazi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

import me.goldze.mvvmhabit.pojo.PaiPanResultVo;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;

public class RelationDialog extends Dialog {

    Context context;
    RelationDialog.ViewHolder viewHolder;
    RelationDialog.DialogCallBack dialogCallBack;
    Integer iconId;
    String desc;
    String permission;

    /**
     * Relation rows for the two sections. A null or empty list hides that section's title.
     */
    private List<PaiPanResultVo.DiZhiRelationshipBean> tianData;
    private List<PaiPanResultVo.DiZhiRelationshipBean> diData;
    /**
     * Each list must hold exactly four names to be shown. Any other size leaves those labels as
     * the layout defines them.
     */
    private List<String> tianGan;
    private List<String> diZhi;

    public RelationDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public RelationDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public RelationDialog setData(List<PaiPanResultVo.DiZhiRelationshipBean> tianData,
                                  List<PaiPanResultVo.DiZhiRelationshipBean> diData,
                                  List<String> tianGan,
                                  List<String> diZhi) {
        this.tianData = tianData;
        this.diData = diData;
        this.tianGan = tianGan;
        this.diZhi = diZhi;
        return this;
    }

    /**
     * Must come after setData, because initView reads the lists right away. A second call inflates
     * a fresh layout and replaces the content.
     */
    public RelationDialog build() {
        initView();
        return this;
    }

    public RelationDialog setDialogCallback(RelationDialog.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View inflate = View.inflate(context, R.layout.dialog_relation, null);
        setContentView(inflate);
        // Outside touches and the back key both cancel the dialog. The close icon, wired in
        // setListener, is a third way out.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        viewHolder = new RelationDialog.ViewHolder(inflate);
        //设置居中
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // setUi runs only after the ViewHolder exists, because it writes straight into the bound
        // views.
        setUi(viewHolder);
        setListener(viewHolder);
    }

    private void setUi(RelationDialog.ViewHolder viewHolder) {
        // One LayoutParams instance, full width and 40dp tall, is shared by every row in both
        // sections.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(40));
        if (tianData != null && tianData.size() > 0) {
            for (PaiPanResultVo.DiZhiRelationshipBean bean : tianData) {
                RelationView relationView = new RelationView(getContext());
                relationView.setLayoutParams(params1);
                // RelationView.setData takes the strings in the order one, three, two. Passing
                // first, third, second here therefore pairs each name with its own index. The
                // indices are 1-based and are converted inside RelationView.
                relationView.setData(
                        bean.getFirstGanZhiIndex(), bean.getSecondGanZhiIndex(), bean.getThirdGanZhiIndex(),
                        bean.getFirstGanZhi(), bean.getThirdGanZhi(), bean.getSecondGanZhi(), bean.getChongHeResult());
                // Rows are appended in list order, so the first bean is the top row.
                viewHolder.llTianGan.addView(relationView);
            }
        } else {
            // With no rows only the title is hidden; the empty container stays in the layout.
            viewHolder.tvTianGanTitle.setVisibility(View.GONE);
        }
        if (diData != null && diData.size() > 0) {
            for (PaiPanResultVo.DiZhiRelationshipBean bean : diData) {
                RelationView relationView = new RelationView(getContext());
                relationView.setLayoutParams(params1);
                relationView.setData(
                        bean.getFirstGanZhiIndex(), bean.getSecondGanZhiIndex(), bean.getThirdGanZhiIndex(),
                        bean.getFirstGanZhi(), bean.getThirdGanZhi(), bean.getSecondGanZhi(), bean.getChongHeResult());
                viewHolder.llDiZhi.addView(relationView);
            }
        } else {
            viewHolder.tvDiZhiTitle.setVisibility(View.GONE);
        }

        // Only a list of exactly four names is applied.
        if (tianGan != null && tianGan.size() == 4) {
            // All four texts are set before any colour. If a colour lookup throws, the names still
            // show and only the remaining colours are skipped; the exception is printed, not
            // rethrown.
            try {
                viewHolder.tvTianGan1.setText(tianGan.get(0));
                viewHolder.tvTianGan2.setText(tianGan.get(1));
                viewHolder.tvTianGan3.setText(tianGan.get(2));
                viewHolder.tvTianGan4.setText(tianGan.get(3));
                viewHolder.tvTianGan1.setTextColor(Constants.paiPanColor.get(tianGan.get(0)));
                viewHolder.tvTianGan2.setTextColor(Constants.paiPanColor.get(tianGan.get(1)));
                viewHolder.tvTianGan3.setTextColor(Constants.paiPanColor.get(tianGan.get(2)));
                viewHolder.tvTianGan4.setTextColor(Constants.paiPanColor.get(tianGan.get(3)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same four-name rule and failure handling as the tianGan block.
        if (diZhi != null && diZhi.size() == 4) {
            try {
                viewHolder.tvDiZhi1.setText(diZhi.get(0));
                viewHolder.tvDiZhi2.setText(diZhi.get(1));
                viewHolder.tvDiZhi3.setText(diZhi.get(2));
                viewHolder.tvDiZhi4.setText(diZhi.get(3));
                viewHolder.tvDiZhi1.setTextColor(Constants.paiPanColor.get(diZhi.get(0)));
                viewHolder.tvDiZhi2.setTextColor(Constants.paiPanColor.get(diZhi.get(1)));
                viewHolder.tvDiZhi3.setTextColor(Constants.paiPanColor.get(diZhi.get(2)));
                viewHolder.tvDiZhi4.setTextColor(Constants.paiPanColor.get(diZhi.get(3)));
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener(RelationDialog.ViewHolder viewHolder) {
        // The close icon dismisses without calling dialogCallBack.
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Views from R.layout.dialog_relation. The binding class fills these fields and throws if any
     * id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.ll_add_tian_gan)
        LinearLayout llTianGan;
        @BindView(R.id.ll_add_di_zhi)
        LinearLayout llDiZhi;

        @BindView(R.id.tv_tian_gan1)
        TextView tvTianGan1;
        @BindView(R.id.tv_tian_gan2)
        TextView tvTianGan2;
        @BindView(R.id.tv_tian_gan3)
        TextView tvTianGan3;
        @BindView(R.id.tv_tian_gan4)
        TextView tvTianGan4;
        @BindView(R.id.tv_di_zhi_1)
        TextView tvDiZhi1;
        @BindView(R.id.tv_di_zhi_2)
        TextView tvDiZhi2;
        @BindView(R.id.tv_di_zhi_3)
        TextView tvDiZhi3;
        @BindView(R.id.tv_di_zhi_4)
        TextView tvDiZhi4;
        @BindView(R.id.tv_tian_gan_title)
        TextView tvTianGanTitle;
        @BindView(R.id.tv_di_zhi_title)
        TextView tvDiZhiTitle;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback stored by setDialogCallback. onSure takes no arguments.
     */
    public interface DialogCallBack {
        void onSure();
    }

}
