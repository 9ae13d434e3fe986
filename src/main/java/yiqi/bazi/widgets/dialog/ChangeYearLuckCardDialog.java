/*
 * Shows a full-width bottom sheet where the user picks a year to redeem with a year fortune card.
 * build inflates the layout, then runs setUi and setListener. setUi writes the card count and
 * scans data for the group holding the current calendar year and for any locked year. It then
 * fills a horizontal group list and a four-column year grid that share the data list. The selected
 * flags on year items across all groups are the state the submit click reads. Submit either asks
 * the callback to change birth details or reports the selected year. Setters must run before
 * build.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.YearCardBean;
import yiqi.bazi.ui.user.kabao.ChangeYearContentAdapter;
import yiqi.bazi.ui.user.kabao.ChangeYearTypeAdapter;

public class ChangeYearLuckCardDialog extends Dialog {
    Context context;
    DialogCallBack dialogCallBack;
    ViewHolder viewHolder;
    String desc, permission;
    Integer iconId;
    /**
     * Groups of years; each group's getDaYunInfo list feeds the grid, and the selection flags live
     * on those items.
     */
    List<YearCardBean.DataBean.DaYunLiuNianBean> data;
    /**
     * Set by setUi: false for null or empty data, otherwise true unless some year in any group is
     * locked. It decides what submit does.
     */
    boolean showNoText;

    public ChangeYearLuckCardDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ChangeYearLuckCardDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ChangeYearLuckCardDialog setData(List<YearCardBean.DataBean.DaYunLiuNianBean> data) {
        this.data = data;
        return this;
    }

    public ChangeYearLuckCardDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ChangeYearLuckCardDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    public ChangeYearLuckCardDialog build() {
        initView();

        return this;
    }

    public ChangeYearLuckCardDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.dialog_change_year_luck, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        // Params are read after setContentView, which attaches the root with layout params; the
        // width is then widened to the full screen.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM);
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder holder) {

        // Runs before the data check, so the count shows even without data; a null desc is
        // formatted as the text null.
        holder.tvDesc.setText(String.format("您有%s张流年运势兑换卡", desc));
        if (data ==null ||data.size()==0)return;
        showNoText = true;
        // A null first group returns with showNoText already true, so both lists stay unset.
        if (data.get(0)==null)return;
        int position = 0;
        // Example: for groups A and B, where B holds the current year and a locked year, position
        // becomes 1 and showNoText becomes false. If several groups contain the current year, the
        // last one wins.
        for (int i = 0;i<data.size();i++){
            for (YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean bean : data.get(i).getDaYunInfo()) {
                int y = bean.getYear();
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (currentYear == y) {
                    //找到当前自然年
                    position = i;
                }
                if (bean.isLock()) {
                    showNoText = false;
                }
            }

        }
        // When no year is locked, the note shows and the button reads 修改生日; otherwise the note is
        // hidden and the button reads 兑换.
        holder.tvNoShow.setVisibility(showNoText ? View.VISIBLE : View.GONE);
        holder.tvSubmit.setText(showNoText ? "修改生日" : "兑换");

        // The grid opens on the group found above, four years per row.
        ChangeYearContentAdapter cAdapter= new ChangeYearContentAdapter(R.layout.item_year_card_content,data.get(position).getDaYunInfo());
        holder.rvContent.setLayoutManager(new GridLayoutManager(context, 4));
        holder.rvContent.setAdapter(cAdapter);
        holder.rvContent.setNestedScrollingEnabled(false);
        cAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean  daYunInfoBean = cAdapter.getData().get(position);
                // only unexpired, still locked years can be selected
                if (!daYunInfoBean.isExpire() && daYunInfoBean.isLock()) {
                    // Clears the flags in every group, not only the shown one, so at most one year
                    // is selected across all groups before the tapped item is marked.
                    if (data!=null && data.size()>0) {
                        for (YearCardBean.DataBean.DaYunLiuNianBean  yearCardBean : data) {
                            if (yearCardBean.getDaYunInfo()!=null && yearCardBean.getDaYunInfo().size()>0) {
                                for (YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean dayunBean : yearCardBean.getDaYunInfo()) {
                                    dayunBean.setSelected(false);
                                }
                            }
                        }

                    }
                    cAdapter.getData().get(position).setSelected(true);
                    cAdapter.setMyData();
                }
            }
        });


        // Shares the same data list as the grid; the highlighted group starts at the one holding
        // the current year.
        ChangeYearTypeAdapter typeAdapter = new ChangeYearTypeAdapter(R.layout.item_year_card_type, data);
        typeAdapter.setSelected(position);
        holder.rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.rvType.setAdapter(typeAdapter);
        holder.rvType.setNestedScrollingEnabled(false);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Here position is the tapped group index, which shadows the outer one. Swapping
               // the grid's list keeps every flag, so a year chosen in another group stays
               // selected.
               List<YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean> dayunList = data.get(position).getDaYunInfo();
               cAdapter.setNewData(dayunList);
                typeAdapter.setSelected(position);
            }
        });

    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so a missing selection shows its toast after the dialog has
                // closed.
                dismiss();
                if (dialogCallBack != null){
                    if (showNoText) {
                        //修改生日
                        dialogCallBack.showChangeEightWord();
                    }  else {
                        //兑换
                        List<String> timeList = new ArrayList<>();
                        String time = null;

                        // Scans every group; the last selected year found becomes time, and the
                        // grid's click handler keeps at most one selected.
                        for (YearCardBean.DataBean.DaYunLiuNianBean  yearCardBean : data) {
                            for (YearCardBean.DataBean.DaYunLiuNianBean.DaYunInfoBean dayunBean : yearCardBean.getDaYunInfo()) {
                                if (dayunBean.isSelected()) {
                                    timeList.add(dayunBean.getYear()+"");
                                    time = dayunBean.getYear()+"";
                                }

                            }
                        }
                        LogUtils.e("已选择年份:" + time);
                        // With no year selected, time stays null, which isEmpty treats as empty,
                        // so the user sees a prompt and the callback is not called.
                        if (StringUtils.isEmpty(time)) {
                            ToastUtils.showShort("请选择年份");
                            return;
                        }
                        // Sends the year as a decimal string, for example 2030 becomes "2030".
                        dialogCallBack.onSure(time);
                    }
                }
            }
        });

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_no_show)
        TextView tvNoShow;
        @BindView(R.id.rv_type)
        RecyclerView rvType;
        @BindView(R.id.rv_content)
        RecyclerView rvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onSure receives the chosen year; showChangeEightWord is called when no year was locked.
     */
    public interface DialogCallBack {
        void onSure(String time);
        void showChangeEightWord();

    }
}
