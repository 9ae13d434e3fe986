/*
 * Holds one palace row of eight gua names for ChooseGuaVM. Each of the eight click commands
 * reports the tapped name's index in the full 64-name list through the parent's selectedIndex,
 * then passes this row through itemData. The index comes from the row's place in the parent list
 * times eight, plus the cell offset.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import java.util.List;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ItemLiuYaoVM extends ItemViewModel<ChooseGuaVM> {

    public ObservableList<String> entity = new ObservableArrayList<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Integer> selectedIndex = new ObservableField<>();

    /**
     * itemClick1 to itemClick8 add offsets 0 to 7. selectedIndex is set before itemData, so an
     * itemData observer can already read the index. Example: the third row (index 2) with
     * itemClick4 gives 2*8+3=19, which is "火水未济".
     */
    public BindingCommand itemClick1 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 0);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);

    });
    public BindingCommand itemClick2 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 1);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);

    });
    public BindingCommand itemClick3 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 2);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);

    });
    public BindingCommand itemClick4 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 3);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);

    });
    public BindingCommand itemClick5 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 4);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);
    });
    public BindingCommand itemClick6 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 5);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);
    });
    public BindingCommand itemClick7 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 6);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);
    });
    public BindingCommand itemClick8 = new BindingCommand(() -> {
        viewModel.selectedIndex.setValue(getPosition() + 7);
        viewModel.itemData.setValue(ItemLiuYaoVM.this);
    });


    private void init() {

    }

    /**
     * The names are copied into the observable list, so later changes to the passed list do not
     * reach the row.
     */
    public ItemLiuYaoVM(ChooseGuaVM viewModel, List<String> entity, String title) {
        super(viewModel);
        this.title.set(title);
        this.entity.addAll(entity);
    }

    /**
     * 本宫第一卦在全部卦中的位置（每宫8卦）
     */
    public int getPosition() {
        // If the row is not in itemDataList, indexOf gives -1 and this returns -8.
        return viewModel.itemDataList.indexOf(this) * 8;
    }
}
