/*
 * Row model for one LuckInfoVo in a list owned by PaiPanVM. A tap posts this row to the parent's
 * itemLiveData, and whoever observes that event decides what happens.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.LuckInfoVo;

public class ItemTenLuckVM extends ItemViewModel<PaiPanVM> {

    public ObservableField<LuckInfoVo> entity = new ObservableField<>();

    public ItemTenLuckVM(PaiPanVM viewModel, LuckInfoVo item) {
        super(viewModel);
        entity.set(item);
    }


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //点击事件
            viewModel.itemLiveData.setValue(ItemTenLuckVM.this);
        }
    });

}
