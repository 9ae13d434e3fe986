/*
 * Row model for one selectable book entry on the paipan screen. Tapping it makes it the single
 * selected entry and copies its content into the parent's bookStr.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.PanBookVo;

//派系条目
public class ItemBookVM extends ItemViewModel<PaiPanVM> {

    public ObservableField<PanBookVo> entity = new ObservableField<>();//条目数据


    public ItemBookVM(PaiPanVM viewModel, PanBookVo item) {
        super(viewModel);
        entity.set(item);
    }


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Clearing every entry first keeps exactly one selected, and the tapped entry is set
            // afterward so the loop cannot undo it.
            for (ItemBookVM itemBookVM : viewModel.itemBookList) {
                itemBookVM.entity.get().selected.set(false);
            }

            entity.get().selected.set(true);
            viewModel.bookStr.set(entity.get().getContent());
        }
    });


}
