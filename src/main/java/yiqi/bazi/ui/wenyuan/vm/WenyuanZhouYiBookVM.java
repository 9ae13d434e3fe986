/*
 * Holds one observable integer, statuBarHeight, for its screen to set and observe; it makes no
 * requests and has no other logic.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class WenyuanZhouYiBookVM extends BaseViewModel {

    public MutableLiveData<Integer> statuBarHeight = new MutableLiveData<>();

    public WenyuanZhouYiBookVM(Application application) {
        super(application);
    }

}
