/*
 * Shows a centered unlock prompt that lists the given entries in a four-column grid, with a
 * colored price line and an unlock button. Callers chain setData, setGreen and setDialogCallback,
 * then call build before showing. build inflates the layout, binds the views and reads those
 * fields once, so setters called afterward do not change what is shown. The close icon only
 * dismisses, while the unlock button dismisses and then notifies the callback if one was set.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.ui.marriage.UnlockAdapter;

import selnovio.com.mylibrary.common.GridSpacingItemDecoration;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class TreeUnlockDialog  extends Dialog {
    Context context;
    String desc;
    List<DayunListBean> data;
    PayBigLuckBean bean;
    String type;
    boolean isGreen = false;
    ViewHolder viewHolder;
    DialogCallBack dialogCallBack;

    public TreeUnlockDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Must follow the setters, since the texts and adapter are built from the data and isGreen
     * values at this moment.
     */
    public TreeUnlockDialog build() {
        initView();
        return this;
    }

    //点击解锁按钮的回调
    public TreeUnlockDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    /**
     * Stored as given and handed to UnlockAdapter only when build runs.
     */
    public TreeUnlockDialog setData(List<DayunListBean> data) {
        this.data = data;
        return this;
    }
    /**
     * When true, setUi swaps the title, description, button text and price suffix for the
     * alternate texts; the default is false.
     */
    public TreeUnlockDialog setGreen(boolean isGreen) {
        this.isGreen = isGreen;
        return this;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_tree_unlock, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        // Centers the dialog by editing the window's layout attributes in place.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(viewHolder);
        setListener();
    }

    private void setUi(ViewHolder viewHolder) {
        // Default price suffix, replaced along with the other texts when isGreen is set.
        String unlockStr="解锁，解锁查看姻缘运程";
        if(isGreen){
            viewHolder.tvDesc.setText("人的一生分为8个十年运，随着十年运更替，婚姻运势出现阶段性变化。");
            viewHolder.tvUnlock.setText("解锁全部婚姻分析");
            viewHolder.tvTitle.setText("现局姻缘分析");
            unlockStr="解锁，解锁查看姻缘分析";
        }
        // Builds the price line from three appended pieces; setForegroundColor applies only to the
        // piece appended just before it, so only the price is colored.
        SpannableStringBuilder ssb = new SpanUtils().append("仅需").append("168元").setForegroundColor(Color.parseColor("#E96949")).append(unlockStr).create();
        viewHolder.tvPrice.setText(ssb);

        UnlockAdapter adapter = new UnlockAdapter(R.layout.item_unlock_tree,data,isGreen);
        viewHolder.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Converts 4 dp to pixels for the screen density, e.g. about 8 px at density 2.0.
        int space = UnitConverterUtils.dip2px(context, 4f);
        // The span count of 4 matches the GridLayoutManager's column count so the spacing lines up
        // with the columns.
        viewHolder.rv.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
        // Turns off nested scrolling so the grid does not scroll separately inside the dialog's
        // layout.
        viewHolder.rv.setNestedScrollingEnabled(false);
        viewHolder.rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void setListener() {
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.tvUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling onSure, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if(dialogCallBack!=null){
                    dialogCallBack.onSure();
                }
            }
        });

    }

    /**
     * Holds the layout's widgets. The constructor fills the annotated fields through ButterKnife,
     * which fails if any id is missing from the view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_unlock)
        TextView tvUnlock;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 定义回调函数
    public interface DialogCallBack {
        /**
         * Invoked once per tap on the unlock button, after dismissal.
         */
        void onSure();
    }
}
