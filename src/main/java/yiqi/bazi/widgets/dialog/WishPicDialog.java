/*
 * Bottom-sheet dialog that lets the user pick a picture from categorised lists, or ask for their
 * own picture, and reports the choice through DialogCallBack. Callers chain setData and
 * setDialogCallBack and then call build. build inflates the layout and reads data once, so data
 * set afterwards is not shown. A horizontal title list holds each category's type name and a
 * three-column grid shows that category's worship list; the title adapter's index links a grid
 * click back to its category.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.pojo.FaithVo;
import me.goldze.mvvmhabit.pojo.ResultList;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogWishPicBinding;
import yiqi.bazi.mvvm.wish.adapter.PicChooseAdapter;
import yiqi.bazi.mvvm.wish.adapter.WishTitleAdapter;

public class WishPicDialog extends Dialog {
    Activity mActivity;

    public WishPicDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        mActivity = activity;
    }
    /**
     * Stores the category list that build reads; each entry supplies one title and that title's
     * grid contents.
     */
    public WishPicDialog setData(List<ResultList> data){
        this.data = data;
        return this;

    }
    public WishPicDialog build() {
        initView();
        return this;
    }

    DialogCallBack dialogCallBack;
    public WishPicDialog setDialogCallBack(DialogCallBack dialogCallBack){
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {

        DialogWishPicBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_wish_pic, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The layout params are read after setContentView, which gives the root its params. The
        // width is then forced to the full screen width so the bottom-anchored sheet spans the
        // display.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        init(binding);
    }
    WishTitleAdapter titleAdapter = new WishTitleAdapter();
    PicChooseAdapter contentAdapter = new PicChooseAdapter();
    List<ResultList> data;

    private void init(DialogWishPicBinding binding) {
        binding.rvTitle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTitle.setAdapter(titleAdapter);

        ArrayList<String> strings = new ArrayList<>();

        // With no categories both lists stay empty. Otherwise the grid starts on the first
        // category, which matches the title at position 0.
        if (data != null && data.size() > 0) {
            for (ResultList d : data) {
                strings.add(d.getTypeName());
            }

            titleAdapter.setNewData(strings);
            contentAdapter.setNewData(data.get(0).getWorshipList());
        }
        binding.rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        binding.rv.setAdapter(contentAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the selected category so later grid clicks resolve against it, then
                // swaps the grid to that category's items.
                titleAdapter.setIndex(position);
                contentAdapter.setNewData(data.get(position).getWorshipList());
            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The grid position indexes the worship list of the category currently marked in
                // the title adapter; type 0 means a list item was chosen.
                FaithVo faithVo = data.get(titleAdapter.getIndex()).getWorshipList().get(position);

                dialogCallBack.onSure(faithVo, 0);
                dismiss();
            }
        });
        binding.ivChoosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type -1 with a null FaithVo reports the separate choose-picture button rather
                // than a list item.
                dialogCallBack.onSure(null, -1);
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

    private void initPager(DialogWishPicBinding binding) {

    }

    /**
     * Receives the selection: type 0 with the chosen item, or -1 with null for the choose-picture
     * button.
     */
    public interface DialogCallBack {
        public void onSure(FaithVo faithVo, int type);

    }

}
