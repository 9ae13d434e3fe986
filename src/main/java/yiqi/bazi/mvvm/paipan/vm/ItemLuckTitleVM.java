/*
 * Row model for one luck cycle title, where tapping it asks PaiPanVM to load data for the start of
 * that cycle.
 */
package yiqi.bazi.mvvm.paipan.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.CarCycleVo;

public class ItemLuckTitleVM extends ItemViewModel<PaiPanVM> {
    public ObservableField<CarCycleVo> entity = new ObservableField<>();//详细数据
    public ObservableField<Boolean> selected = new ObservableField<>(false);


    public ItemLuckTitleVM(PaiPanVM vm, CarCycleVo item) {
        super(vm);
        entity.set(item);
    }


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            //传递数据
            if (entity != null && entity.get().getCycle() != null) {
                // The cycle text is split on "-" and only the first piece is passed, with "1" as
                // the second argument. E.g. "1990-1999" sends "1990", and text without a dash is
                // passed whole.
                String[] split = entity.get().getCycle().split("-");
                if (split != null && split.length > 0) {
                    viewModel.getPayData(split[0], "1");
                }
            }
        }
    });
}
