/*
 * Wraps one remark of a chart result as a row owned by LiuYaoResultVM. Tapping it sends the row
 * through the parent's itemData event, which the result activity answers with a delete
 * confirmation.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;

public class ItemRemarkVM extends ItemViewModel<LiuYaoResultVM> {

    public ObservableField<LiuYaoResultVo.RemarkVo> entity = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Integer> selectedIndex = new ObservableField<>();

    public BindingCommand itemClick1= new BindingCommand(() -> {
        viewModel.itemData.setValue(ItemRemarkVM.this);

    });


    public ItemRemarkVM(LiuYaoResultVM viewModel, LiuYaoResultVo.RemarkVo entity ) {
        super(viewModel);
        this.entity.set(entity);
    }

    /**
     * 条目在集合中的位置
     */
    public int getPosition() {
        // Returns -1 once the row is no longer in the parent list.
        return viewModel.itemDataList.indexOf(this);
    }
}
