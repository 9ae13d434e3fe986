/*
 * Represents one offering row in the WishHomeVM list: entity holds the WishVo and bottom holds a
 * display flag given at construction. A tap opens WishDetailActivity for the item's
 * memberWorshipId. A long press hands this row to the parent through itemData, and getPosition
 * finds the row by its index in the parent's itemDataList.
 */
package yiqi.bazi.mvvm.wish.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.WishVo;

import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;

import selnovio.com.mylibrary.base.ActivityManager;

/**
 * 供品列表条目
 */
public class ItemWishVM extends ItemViewModel<WishHomeVM> {


    public ObservableField<WishVo> entity = new ObservableField<>();
    /**
     * Starts at 0 and is overwritten by the constructor's flag argument.
     */
    public ObservableField<Integer> bottom = new ObservableField<>(0);


    public ItemWishVM(@NonNull WishHomeVM viewModel, WishVo item, int flag) {
        super(viewModel);
        bottom.set(flag);
        entity.set(item);
    }

    //条目点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            WishDetailActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class),entity.get().getMemberWorshipId());
        }
    });

    //条目长按事件
    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.itemData.setValue(ItemWishVM.this);
        }
    });

    public int getPosition(){
        // Returns -1 once the row is no longer in the parent list, because indexOf then finds no
        // match.
        return viewModel.itemDataList.indexOf(ItemWishVM.this);
    }

    public void setEntity(ObservableField<WishVo> entity) {
        this.entity = entity;
    }



}
