/*
 * Row model for one saved history record. delClick removes the record from the database and from
 * the parent's list. itemClick hands the row to the parent's deleteItemData event for the screen
 * to handle.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.db.EightHistoryVo;
import me.goldze.mvvmhabit.db.EightWordDatabase;

public class ItemHistoryVM extends ItemViewModel<HistoryVM> {

    public ObservableField<EightHistoryVo> entity = new ObservableField<>();
    public int type = -1;//条目类型
    /**
     * Driven by HistoryVM's edit toggle, which sets it true on every row when editing starts and
     * false when it ends.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(false);


    public ItemHistoryVM(HistoryVM vm, EightHistoryVo item) {
        super(vm);
        entity.set(item);
    }

    public void setEntity(ObservableField<EightHistoryVo> entity) {
        this.entity = entity;
    }

    public BindingCommand delClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The database delete runs first, then the row leaves the list by identity, so
            // getItemPosition returns -1 for it afterward.
            EightWordDatabase.getDatabase(viewModel.getApplication()).historyDao().delete(entity.get());
            viewModel.observableList.remove(ItemHistoryVM.this);
        }
    });
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.deleteItemData.setValue(ItemHistoryVM.this);
        }
    });


}
