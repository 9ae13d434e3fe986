/*
 * Collects a short title in a dialog anchored to the bottom of the screen. Its input allows at
 * most 20 characters and shows a live count, and a three-column grid of preset phrases adds a
 * phrase to the input when tapped. Setters must be called before build(), which inflates the
 * layout, sizes the window and attaches every listener, and reads titleList at that moment.
 * Submitting sends the typed text to the callback with -1 as the second argument, and the dialog
 * dismisses only when a callback exists.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogLiuYaoTitleBinding;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.TextAdapter;

public class LiuYaoTitleDialog extends Dialog {
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    /**
     * Starts as an empty list, so build() also works without setTitleList. setTitleList replaces
     * this reference with the caller's list.
     */
    List<String> titleList = new ArrayList<>();

    public LiuYaoTitleDialog(Activity acitivty) {
        super(acitivty, R.style.MyDialog);
        mActivity = acitivty;
    }

    public LiuYaoTitleDialog build() {
        initView();
        return this;
    }

    public LiuYaoTitleDialog setTitleList(List<String> list) {
        this.titleList = list;
        return this;
    }

    public LiuYaoTitleDialog setDialogCallBack(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        DialogLiuYaoTitleBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_liu_yao_title, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setCancelable(true); // Sets whether this dialog is cancelable with the BACK key.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Only the width is forced to the screen width. The height stays whatever the layout
        // gives.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels; //Forces the width to be equal to the width of the device
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setDimAmount(0.8f); //Sets the dimming amount.
        getWindow().setGravity(Gravity.BOTTOM); //Sets the gravity of the dialog in its own window.

        init(binding);
    }

    private void init(final DialogLiuYaoTitleBinding binding) {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole current text from the field rather than from the callback
                // arguments.
                String inputStr = binding.etInput.getText().toString();
                //限制输入长度
                if (!StringUtils.isEmpty(inputStr) && inputStr.length() > 20) {
                    ToastUtils.showShort("请填写20字以内的标题");
                    binding.etInput.setText(binding.etInput.getText().toString().substring(0, 20));
                    binding.etInput.setSelection(binding.etInput.getText().toString().length());
                }
                // The count is rewritten on every change, so after a cut it reads 20/20.
                binding.tvInputNumber.setText(binding.etInput.getText().toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.slSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputStr = binding.etInput.getText().toString();
                // With no callback set, submit does nothing, not even dismiss.
                if (dialogCallBack != null) {
                    dialogCallBack.onSure(inputStr, -1);
                    dismiss();
                }
            }
        });

        TextAdapter textAdapter = new TextAdapter(R.layout.item_liuyao_text, titleList);
        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Adds the tapped phrase to the end of the current text. If the result is longer
                // than 20 characters, the watcher above trims it.
                binding.etInput.setText(binding.etInput.getText().toString() + titleList.get(i));
            }
        });
        // Three columns, so 7 phrases fill rows of 3, 3 and 1.
        binding.rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        binding.rv.setAdapter(textAdapter);
        binding.rv.addItemDecoration(getItemDecoration());
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the item at position itemCount - 1 gets the 80-pixel bottom offset. With 7
                // phrases that is position 6, alone on the third row, which pushes that row down
                // from the list's end.
                if (parent.getChildAdapterPosition(view) == (state.getItemCount() - 1)) {
                    outRect.bottom = 80;
                }
            }
        };
        return itemDecoration;
    }
}
