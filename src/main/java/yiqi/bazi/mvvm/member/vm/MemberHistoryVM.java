/*
 * Loads a member's usage records from the server and exposes them as a bindable list of row view
 * models. getMemberUseList sends the record type in encrypted request parameters, receives the
 * response on the main thread, and wraps each returned record in an ItemMemberHistoryVM that holds
 * a reference back to this view model. Rows are added only while the list is empty.
 */
package yiqi.bazi.mvvm.member.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.MemberHistoryVo;
import me.goldze.mvvmhabit.pojo.MemberListVo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.paipan.vm.ItemHistoryVM;

public class MemberHistoryVM extends BaseViewModel {
    //删除某个条目的事件
    public SingleLiveEvent<ItemMemberHistoryVM> deleteItemData = new SingleLiveEvent<>();
    public ObservableList<ItemMemberHistoryVM> observableList = new ObservableArrayList<>();
    /**
     * Each entry of observableList is inflated from item_member_history and bound through this
     * ItemBinding.
     */
    public ItemBinding<ItemMemberHistoryVM> itemBinding = ItemBinding.of(27, R.layout.item_member_history);

    public MemberHistoryVM(Application application) {
        super(application);


    }

    //获取条目在列表中的位置
    public int getItemPosition(ItemHistoryVM item) {
        //indexOf的内部实现使用的是equals方法比较
        return observableList.indexOf(item);
    }

    /**
     * recordType is added to the shared Android parameters before encryption. The request runs on
     * the io scheduler, and callbacks run on the main thread so that observableList can be changed
     * safely from the UI side.
     */
    public void getMemberUseList(String recordType) {
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("recordType", recordType);
        ApiHelper.getAndroidApi().getMemberUseList(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<MemberListVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("获取数据失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemberListVo> data) {
                        try {
                            // Only a status of exactly 1 counts as success; any other status, or a
                            // null response, shows the failure toast.
                            if (data != null && 1 == data.getStatus()) {

                                // Records are added only when the list is empty, so a later call
                                // keeps the rows already shown and does not append duplicates.
                                if (observableList == null || observableList.size() == 0) {

                                    List<MemberHistoryVo> resultList = data.getData().getResultList();
                                    if (resultList != null && resultList.size() > 0) {
                                        for (MemberHistoryVo record : resultList) {
                                            // Each row receives this view model as its parent so
                                            // it can reach shared state such as deleteItemData.
                                            observableList.add(new ItemMemberHistoryVM(MemberHistoryVM.this, record));
                                        }
                                    }
                                }

                            } else {
                                ToastUtils.showShort("获取数据失败");
                            }


                        } catch (Exception e) {
                            // A missing data payload or a failure inside the loop lands here and
                            // shows the same toast as a network error.
                            ToastUtils.showShort("获取数据失败");
                        }
                    }
                });
    }


}
