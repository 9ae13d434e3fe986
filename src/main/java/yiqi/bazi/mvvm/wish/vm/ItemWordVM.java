/*
 * Wraps one blessing-message WishVo as a row in the WishBookVM list; WishBookVM creates one per
 * message returned by getWishWordList and adds it to itemDataList.
 */
package yiqi.bazi.mvvm.wish.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.WishVo;

public class ItemWordVM extends ItemViewModel<WishBookVM> {

    public ObservableField<WishVo> entity = new ObservableField<>();


    public ItemWordVM(@NonNull WishBookVM viewModel, WishVo item) {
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
     * Replaces the field object itself, not its value; a binding attached earlier still observes
     * the previous field.
     */
    public void setEntity(ObservableField<WishVo> entity) {
        this.entity = entity;
    }



}
