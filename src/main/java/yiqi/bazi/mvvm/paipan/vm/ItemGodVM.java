/*
 * Wraps one GodVo so a list row tied to PaiPanVM can display it.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.GodVo;

public class ItemGodVM extends ItemViewModel<PaiPanVM> {

    /**
     * Set once in the constructor, and the row layout reads the GodVo through it.
     */
    public ObservableField<GodVo> entity = new ObservableField<>();//条目数据


    public ItemGodVM(PaiPanVM viewModel, GodVo item) {
        super(viewModel);
        entity.set(item);
    }


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


}
