/*
 * Shows a full-width, centered dialog that lists a user's stored birthday member records in a
 * ChooseEightWordAdapter and hands the checked records to a callback on confirm. Callers chain the
 * setters and then call build(), which inflates the data-bound layout, fills the description and
 * list from the current fields, and wires the buttons. Fields changed after build() are not shown,
 * except the callback, which is read at click time. Cancel and the close icon only dismiss.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogChooseMemberEightWordBinding;
import yiqi.bazi.ui.yunshi.luck.ChooseEightWordAdapter;

public class ChooseMemberEightWrodDialog extends Dialog {
    Activity mActivity;
    SpannableStringBuilder desc;
    DialogCallBack dialogCallBack;


    List<HistoryUserStringListVo> data = new ArrayList<>();
    /**
     * Handed to the adapter in initAdapter before the data; what it changes is decided by
     * ChooseEightWordAdapter.
     */
    boolean chooseMainWord = true;

    String titleText;
    String btnText;
    /**
     * Created only in build(). The confirm click reads its checked records, and that click is
     * itself wired only by build().
     */
    ChooseEightWordAdapter mAdapter = null;

    public ChooseMemberEightWrodDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mActivity = context;
    }

    public ChooseMemberEightWrodDialog setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
        return this;
    }

    public ChooseMemberEightWrodDialog setData(List<HistoryUserStringListVo> data) {
        this.data = data;
        return this;
    }

    public ChooseMemberEightWrodDialog setChooseMainWord(boolean chooseMainWord) {
        this.chooseMainWord = chooseMainWord;
        return this;
    }

    public ChooseMemberEightWrodDialog build() {
        initView();
        return this;
    }


    public ChooseMemberEightWrodDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {

        DialogChooseMemberEightWordBinding binding;
        // Inflated with no parent; the root's layout params are adjusted below, after
        // setContentView has attached it.
        binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_choose_member_eight_word, null, false);
        setContentView(binding.getRoot());
        // 宽度铺满屏幕
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Replaces the width with the display width in pixels so the content spans the screen.
        layoutParams.width = dm.widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setUi(binding);
        setListener(binding);


    }

    private void setUi(DialogChooseMemberEightWordBinding binding) {
        // A null list counts as zero records instead of throwing.
        int dataSize = 0;
        if (data != null) {
            dataSize = data.size();
        }
        // Rebuilds the description from the record count and replaces any value given to setDesc.
        // setForegroundColor recolours only the segment just appended, so for 3 records only the
        // part starting with "3" is highlighted.
        desc = new SpanUtils()
                .append("您曾有绑定过")
                .append(dataSize + "条生日会员库记录")
                .setForegroundColor(Color.parseColor("#E5674C"))
                .append("，是否继续， 用于使用会员权益？")

                .create();
        if (desc != null) {
            binding.tvDesc.setText(desc);
        }
        if (!StringUtils.isEmpty(btnText)) {
            binding.tvSure.setText(btnText);
        }
        initAdapter(binding);

    }

    private void initAdapter(DialogChooseMemberEightWordBinding binding) {
        mAdapter = new ChooseEightWordAdapter();
        mAdapter.setChooseMainWord(chooseMainWord);
        // The same list instance given to setData is handed to the adapter.
        mAdapter.setNewData(data);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Keeps the list out of nested scrolling with an enclosing scrolling parent.
        binding.rv.setNestedScrollingEnabled(false);
        binding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

            }
        });


    }

    private void setListener(DialogChooseMemberEightWordBinding binding) {
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    // The callback runs before dismiss and receives the adapter's currently
                    // checked records.
                    dialogCallBack.onSure(mAdapter.getCheckData());

                }
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface DialogCallBack {
        void onSure(List<HistoryUserStringListVo> list);
    }


}
