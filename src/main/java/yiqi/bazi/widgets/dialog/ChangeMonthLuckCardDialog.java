/*
 * Shows a full-width bottom sheet for redeeming month luck cards. A two-column grid of year groups
 * switches a four-column grid of months, the user selects months up to the card count, and submit
 * returns the selected months. Callers set the card count (desc), the year data and the callback,
 * then call build(), which reads desc and data at that moment. Selection is stored on the month
 * beans themselves, so it survives switching year tabs and is gathered across all years on submit.
 * When no month is open, submit asks the caller to change the birthday instead.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import yiqi.bazi.ben.ChangeMonthBean;
import yiqi.bazi.ui.user.kabao.ChangeMonthContentAdapter;
import yiqi.bazi.ui.user.kabao.ChangeMonthTypeAdapter;
import yiqi.bazi.utils.ListUtils;

public class ChangeMonthLuckCardDialog extends Dialog {

    /**
     * Holds the card count as a decimal string. It is shown in the header and compared with the
     * selection count. Those comparisons parse it with Integer.valueOf, which throws
     * NumberFormatException for non-numeric text.
     */
    String desc;
    String permission;
    Integer iconId;
    DialogCallBack dialogCallBack;
    /**
     * Year groups, each holding its month beans. The first group fills the month grid at start,
     * and the index of a tapped year tab picks which group to show.
     */
    List<ChangeMonthBean.DataBean.YearListBean> data;
    boolean allHad = false;
    public ChangeMonthLuckCardDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ChangeMonthLuckCardDialog setData(List<ChangeMonthBean.DataBean.YearListBean> data) {
        this.data = data;
        return this;
    }

    public ChangeMonthLuckCardDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ChangeMonthLuckCardDialog setAllHad(boolean allHad) {
        this.allHad = allHad;
        return this;
    }

    public ChangeMonthLuckCardDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    Context context;
    public ChangeMonthLuckCardDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ChangeMonthLuckCardDialog build() {
        initView();
        return this;
    }

    public ChangeMonthLuckCardDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    ViewHolder viewHolder;
    private void initView() {
        View view = View.inflate(context ,R.layout.dialog_change_year_luck, null);
        this.setContentView(view);
        viewHolder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setUi(viewHolder);
        setListener();
    }

    /**
     * True when data is non-empty and no month bean in any year has status "open". It switches
     * both the hint text and the submit action.
     */
    boolean showNoText;

    private void setUi(ViewHolder viewHolder) {
        viewHolder.tvDesc.setText(String.format("您有%s张流月运势兑换卡",desc));
        viewHolder.tvTitle.setText("月运解锁兑换");
        // With no data the method stops after the header texts, so showNoText stays false and
        // neither grid gets an adapter.
        if (data == null || data.size()==0){
            return;
        }
        // Assumed true here and cleared by the first open month the loop finds. If the first year
        // entry is null, the method returns with it still true.
        showNoText = true;
        ChangeMonthBean.DataBean.YearListBean yearListBean = data.get(0);
        if(yearListBean==null){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            for (ChangeMonthBean.DataBean.YearListBean.ListBean bean : data.get(i).getList()) {
                String month = bean.getName();
                int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                if("open".equals(bean.getStatus())){
                    showNoText = false;
                }
            }
        }
        viewHolder.tvNoShow.setVisibility(showNoText?View.VISIBLE:View.GONE);
        viewHolder.tvSubmit.setText(showNoText?"修改生日":"兑换");


        ChangeMonthContentAdapter contentAdapter = new ChangeMonthContentAdapter(R.layout.item_month_card_content,yearListBean.getList());
        viewHolder.rvContent.setLayoutManager(new GridLayoutManager(context,4));
        viewHolder.rvContent.setAdapter(contentAdapter);
        viewHolder.rvContent.setNestedScrollingEnabled(false);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChangeMonthBean.DataBean.YearListBean.ListBean listBean = contentAdapter.getData().get(position);
                // Months with status "pass" or "had" cannot be toggled.
                if ("pass".equals(listBean.getStatus()) || "had".equals(listBean.getStatus())){
                    return;
                }
                // Counts the months selected in every year, not only the year on screen, because
                // the card limit applies to the whole selection.
                List<String> listY = new ArrayList<>();
                for (ChangeMonthBean.DataBean.YearListBean bean : data) {
                    for (ChangeMonthBean.DataBean.YearListBean.ListBean listBean1 : bean.getList()) {
                        if (listBean1.isSelected()){
                            listY.add(listBean1.getOrderMonth()+"");
                        }
                    }
                }
                boolean isS = contentAdapter.getData().get(position).isSelected();
                if (isS){
                    contentAdapter.getData().get(position).setSelected(false);
                }else {
                    // A month can be selected only while the card count exceeds the current
                    // selection. With desc "2" and two months already chosen, 2 > 2 fails and the
                    // tap is ignored. Deselecting is always allowed.
                    if (!StringUtils.isEmpty(desc) && Integer.valueOf(desc)>listY.size()){
                        contentAdapter.getData().get(position).setSelected(true);
                    }
                }
                contentAdapter.setMyData();



            }
        });

        ChangeMonthTypeAdapter typeAdapter = new ChangeMonthTypeAdapter(R.layout.item_month_card_type,data);
        typeAdapter.setSelected(0);
        viewHolder.rvType.setBackground(null);
        viewHolder.rvType.setLayoutManager(new GridLayoutManager(getContext(),2));
        viewHolder.rvType.setAdapter(typeAdapter);
        viewHolder.rvType.setNestedScrollingEnabled(false);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped year's own bean list to the month grid, so selections made
                // earlier in that year still show.
                List<ChangeMonthBean.DataBean.YearListBean.ListBean>
                        list = data.get(position).getList();
                contentAdapter.setNewData(list);
                typeAdapter.setSelected(position);
            }
        });



    }

    private void setListener() {
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before any check, so the toast for an empty selection appears
                // after the sheet is gone.
                ChangeMonthLuckCardDialog.this.dismiss();
                if(dialogCallBack!=null){
                    if (showNoText){
                        dialogCallBack.showChangeEightWord();
                    }else {
                        List<String> list1 = new ArrayList<>();
                        for (ChangeMonthBean.DataBean.YearListBean yearListBean : data) {
                            for (ChangeMonthBean.DataBean.YearListBean.ListBean listBean1 : yearListBean.getList()) {
                                if (listBean1.isSelected()){
                                    list1.add(listBean1.getOrderMonth()+"");
                                }
                            }
                        }
                        if (StringUtils.isEmpty(desc) || Integer.valueOf(desc)<list1.size()){
                            ToastUtils.showShort("当前兑换卷不足");
                        }
                        // Selected months are joined in the order of data, year by year, and
                        // logged before the empty check.
                        String s = ListUtils.listToString1(list1);
                        LogUtils.e("已选择月份:"+s);
                        if (list1.size()==0){
                            ToastUtils.showShort("请选择月份");
                            return;
                        }
                        // Receives the joined orderMonth values of all selected months.
                        dialogCallBack.onSure(s);
                    }

                }
            }
        });
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeMonthLuckCardDialog.this.dismiss();
            }
        });
    }


    /**
     * ButterKnife fills these seven fields from the inflated layout in the constructor.
     */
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
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface DialogCallBack {
        void onSure(String time);
        void showChangeEightWord();
    }

}
