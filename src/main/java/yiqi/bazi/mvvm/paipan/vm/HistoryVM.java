/*
 * Shows saved chart history as one ItemHistoryVM per database record and drives an edit mode over
 * that list. initData fills observableList from the DAO, and clearClick wipes both the database
 * and the list. The item view models reach back into this class for observableList and the
 * deleteItemData event.
 */
package yiqi.bazi.mvvm.paipan.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.db.EightHistoryVo;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.db.EightWordHistoryDao;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;

public class HistoryVM extends BaseViewModel {

    /**
     * Carries the tapped row to whoever observes it.
     */
    public SingleLiveEvent<ItemHistoryVM> deleteItemData = new SingleLiveEvent<>();//删除数据


    EightWordHistoryDao historyDao;

    public ObservableList<ItemHistoryVM> observableList = new ObservableArrayList<>();
    public ItemBinding<ItemHistoryVM> itemBinding = ItemBinding.of(27, R.layout.item_eight_word);


    public HistoryVM(Application application) {
        super(application);
        // The DAO is fetched once here and shared by clearClick and initData.
        historyDao = EightWordDatabase.getDatabase(application).historyDao();
    }

    //点击事件
    public BindingCommand backClick = new BindingCommand(() -> {
        getUC().getOnBackPressedEvent().call();
    });
    public ObservableField<String> rightStr = new ObservableField<>("编辑");
    public ObservableField<Boolean> isEdit = new ObservableField<>(false);
    /**
     * Toggles edit mode: entering it marks every row selected and shows "完成", and leaving it
     * clears every row's selection and restores "编辑".
     */
    public BindingCommand editClick = new BindingCommand(() -> {
        if (isEdit.get()) {
            isEdit.set(false);
            rightStr.set("编辑");
            for (ItemHistoryVM itemHistoryVM : observableList) {
                itemHistoryVM.selected.set(false);
            }
        } else {
            isEdit.set(true);
            rightStr.set("完成");
            for (ItemHistoryVM itemHistoryVM : observableList) {
                itemHistoryVM.selected.set(true);
            }
        }
    });
    public BindingCommand clearClick = new BindingCommand(() -> {
        // Database rows go first, then the in-memory list, so the screen empties only after the
        // delete call returns.
        historyDao.deleteALL();
        observableList.clear();
    });

    public void initData() {
        // Records are appended to whatever the list already holds, so this is meant to run once
        // per screen.
        List<EightHistoryVo> query = historyDao.query();
        for (EightHistoryVo historyVo : query) {
            ItemHistoryVM itemHistoryVM = new ItemHistoryVM(this, historyVo);
            observableList.add(itemHistoryVM);
        }
    }

    /**
     * Returns -1 for a row no longer in the list, for example after its delClick removed it.
     */
    public int getItemPosition(ItemHistoryVM item) {
        return observableList.indexOf(item);
    }
}
