/*
 * Wraps one saved-chart entry as a row of LiuYaoHistoryVM's list. itemClick opens the result page
 * for the entry's collect id. itemClick1 passes the row itself to the parent's itemData event.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.pojo.LiuYaoCollectVo;

import yiqi.bazi.mvvm.liuyao.LiuYaoResultActivity;

public class ItemHistoryVM extends ItemViewModel<LiuYaoHistoryVM> {

    public ObservableField<LiuYaoCollectVo.CollectList> entity = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Integer> selectedIndex = new ObservableField<>();

    public BindingCommand itemClick = new BindingCommand(() -> {
        // Uses the id-only bundle, so the result page opens without a request object; entity must
        // be set or the call fails.
        viewModel.startActivity(LiuYaoResultActivity.class, LiuYaoResultActivity.getBundle(entity.get().getCollectId()));

    });

    public BindingCommand itemClick1 = new BindingCommand(() -> {
        viewModel.itemData.setValue(ItemHistoryVM.this);

    });


    private void init() {
    }

    public ItemHistoryVM(LiuYaoHistoryVM viewModel, LiuYaoCollectVo.CollectList entity) {
        super(viewModel);
        this.entity.set(entity);
    }

    /**
     * 条目在集合中的位置
     */
    public int getPosition() {
        // Returns -1 once the row has been removed from the parent list.
        return viewModel.itemDataList.indexOf(this);
    }
}
