/*
 * Shows the history list backed by HistoryVM and asks the view model to load its data once the
 * activity initialises. Whenever the view model emits an item through deleteItemData, the activity
 * opens BazipaipanResult for that entry's user string. It also passes the first-display setting
 * from the saved pan config.
 */
package yiqi.bazi.mvvm.paipan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import me.goldze.mvvmhabit.base.MvvmActivity;

import yiqi.bazi.R;
import yiqi.bazi.databinding.ActivityHistoryBinding;
import yiqi.bazi.mvvm.paipan.vm.HistoryVM;
import yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM;
import yiqi.bazi.utils.SPUtil;

public class HistoryActivity extends MvvmActivity<ActivityHistoryBinding, HistoryVM> {
    /**
     * Starts the activity from any Context with a plain explicit Intent.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initData() {
        super.initData();
        // Delegates loading of the history entries to the view model.
        viewModel.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bound to this activity's lifecycle; each emitted item opens the result page instead of
        // removing anything here.
        viewModel.deleteItemData.observe(this, new Observer<ItemHistoryVM>() {
            @Override
            public void onChanged(ItemHistoryVM s) {
                // The display setting is read from SPUtil at the moment of each click, so config
                // changes made elsewhere take effect without a restart.
                BazipaipanResult.start(HistoryActivity.this,s.entity.get().getUserString(), SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly(),0);
            }
        });
    }

    @Override
    public String setName() {
        return "八字历史记录";
    }

    @Override
    protected int statusBarColor() {
        // Requests a white status bar from the base activity.
        return R.color.white;
    }
}
