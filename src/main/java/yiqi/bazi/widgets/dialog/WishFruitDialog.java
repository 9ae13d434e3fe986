/*
 * A bottom-sheet picker whose RecyclerView is fed a list of rows, each row holding up to two
 * offerings. build() creates the FruitChooseAdapter and handles child taps: the tapped view's id
 * picks the column. Effect texts open a TributeDescDialog, and other views choose the offering
 * directly. Both paths end in choose(), which splits between using the offering and buying it. The
 * adapter is kept in a field so setNewData can swap the rows while the sheet is open.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.goldze.mvvmhabit.pojo.TributeVo;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogWishFruitBinding;
import yiqi.bazi.mvvm.wish.adapter.FruitChooseAdapter;
import yiqi.bazi.utils.DialogUtil;

/**
 * Bottom sheet listing the offerings that can be placed before a wish, two per row. Tapping an
 * offering uses it when the member holds it or it is free (onSure), and otherwise asks to buy it
 * (onBuy). Tapping its effect text opens the offering's description first. setNewData refreshes
 * the list while the sheet stays open, e.g. after a purchase.
 */
public class WishFruitDialog extends Dialog {
    Activity mActivity;
    /**
     * Each inner list is one row. Column 0 is the left offering and column 1 the right.
     */
    List<List<TributeVo>> data;
    /**
     * Passed back unchanged in onSure.
     */
    int type;
    DialogCallBack dialogCallBack;
    /**
     * Null until build(), so setNewData before build() only stores the list.
     */
    FruitChooseAdapter adapter;

    public WishFruitDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
    }

    public WishFruitDialog setData(List<List<TributeVo>> data) {
        this.data = data;
        return this;
    }

    public WishFruitDialog setType(int type) {
        this.type = type;
        return this;
    }

    public WishFruitDialog setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public void setNewData(List<List<TributeVo>> data) {
        this.data = data;
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public WishFruitDialog build() {
        DialogWishFruitBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_wish_fruit, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        // Built from data as it stands now. Later lists arrive through setNewData.
        adapter = new FruitChooseAdapter(data);
        binding.rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The adapter's current list is read rather than the field, so taps after a
                // refresh index the new rows.
                List<TributeVo> row = adapter.getData().get(position);
                int id = view.getId();
                // Only iv2 and tv_effect2 mean the right column; every other id means the left
                // one. Example: tapping tv_effect2 in a row of one offering gives column 1, and
                // the size check below returns.
                int column = (id == R.id.iv2 || id == R.id.tv_effect2) ? 1 : 0;
                if (row == null || row.size() <= column || row.get(column) == null) {
                    return;
                }
                TributeVo vo = row.get(column);
                if (id == R.id.tv_effect1 || id == R.id.tv_effect2) {
                    // The description dialog's button also leads to choose(), so the use-or-buy
                    // decision is the same from either path. The type it returns is ignored.
                    new DialogUtil().showTributeDesc(mActivity, TributeDescDialog.type_from_wish_fruit, vo, new TributeDescDialog.DialogCallBack() {
                        @Override
                        public void onSure(TributeVo bean, int t) {
                            choose(bean);
                        }
                    });
                } else {
                    choose(vo);
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    private void choose(TributeVo vo) {
        // Without a callback a tap does nothing, and the sheet stays open.
        if (dialogCallBack == null) {
            return;
        }
        // A held or free offering closes the sheet before onSure. A purchase leaves it open so the
        // caller can refresh it through setNewData.
        if (vo.getQuantity() > 0 || vo.isFreeStatus()) {
            dismiss();
            dialogCallBack.onSure(vo, type);
        } else {
            dialogCallBack.onBuy(vo);
        }
    }

    public interface DialogCallBack {
        void onSure(TributeVo vo, int type);

        void onBuy(TributeVo data);
    }
}
