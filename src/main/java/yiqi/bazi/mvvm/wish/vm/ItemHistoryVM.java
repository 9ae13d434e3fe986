/*
 * Wraps one WishVo as a list row owned by a WishHistoryVM; the constructor puts the item into
 * entity, which the row layout reads.
 */
package yiqi.bazi.mvvm.wish.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.WishVo;

public class ItemHistoryVM extends ItemViewModel<WishHistoryVM> {

    public ObservableField<WishVo> entity = new ObservableField<>();


    public ItemHistoryVM(@NonNull WishHistoryVM viewModel, WishVo item) {
        super(viewModel);
        entity.set(item);
    }

    //条目点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    //条目长按事件
    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * Swaps in a different ObservableField instance instead of calling set on the current one, so
     * anything bound to the old field keeps that field.
     */
    public void setEntity(ObservableField<WishVo> entity) {
        this.entity = entity;
    }



}
