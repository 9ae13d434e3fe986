/*
 * Loads the user's saved charts page by page from the server and deletes single entries. Refresh
 * sets pageIndex back to 1, and load-more raises it before calling getLiuYaoCollectList. A
 * successful response appends one ItemHistoryVM per entry, after first clearing the list when the
 * page is 1. Both requests build key-based params, encrypt them, show the loading dialog and
 * register their subscription through addSubscribe, with results handled on the main thread.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LiuYaoCollectVo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;

public class LiuYaoHistoryVM extends BaseViewModel {
    public LiuYaoHistoryVM(@NonNull Application application) {
        super(application);

    }

    /**
     * Set by ItemHistoryVM.itemClick1 with the tapped row.
     */
    public SingleLiveEvent<ItemHistoryVM> itemData = new SingleLiveEvent<>();

    //条目集合
    public ObservableList<ItemHistoryVM> itemDataList = new ObservableArrayList<>();
    public ItemBinding<ItemHistoryVM> itemBinding = ItemBinding.of(27, R.layout.item_liu_yao_history);

    //view事件
    //点击左上角返回按钮
    public BindingCommand onBackClick = new BindingCommand(() -> onBackPressed());

    /**
     * Starts at 1, the first page; refresh, load-more and the error handler all read and change
     * this one counter.
     */
    int pageIndex=1;
    /**
     * Set to true when a request starts and back to false on either outcome, driving the refresh
     * indicator.
     */
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    //刷新、加载
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            pageIndex=1;
            getLiuYaoCollectList();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The page number advances before the request is sent and is stepped back if the
            // request fails with a network error.
            pageIndex++;
            getLiuYaoCollectList();
        }
    });
    public void getLiuYaoCollectList(){
        HashMap<String, String> params = ApiHelper.getSoftHostParams
                (getApplication(), AppUrlConfig.content_service_key);
        // Sent as a string, for example "3" after two load-more calls from a fresh refresh.
        params.put("pageIndex", pageIndex+"");
        showDialog();
        refreshing.set(true);
        ApiHelper.getSoftHostApi().getLiuYaoCollectList(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo<LiuYaoCollectVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dismissDialog();
                        refreshing.set(false);
                        // Page 1 is never stepped back, so a failed refresh still leaves the
                        // counter at 1.
                        if (pageIndex>1){
                            pageIndex--;
                        }
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<LiuYaoCollectVo> response) {
                        dismissDialog();
                        refreshing.set(false);
                        // The list is cleared only here, after success, so a failed refresh keeps
                        // the old rows on screen.
                        if (pageIndex==1){
                            itemDataList.clear();
                        }
                        if (response != null) {
                            // Code 1 counts as success; any other code shows the server's message
                            // and leaves the list unchanged.
                            if (response.getCode() == 1) {
                                // Each entry becomes a new row appended in response order after
                                // any rows from earlier pages.
                                for (LiuYaoCollectVo.CollectList collectList:response.getData().getCollectList()){
                                    ItemHistoryVM vm=new ItemHistoryVM(LiuYaoHistoryVM.this,collectList);
                                    itemDataList.add(vm);
                                }
                            }else{
                                ToastUtils.showShort(response.getMessage());
                            }
                        }else {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });

    }

    public void delLiuYaoCollect(ItemHistoryVM itemHistoryVM){
        // A null row or a row without an entry sends no request and shows no dialog.
        if (itemHistoryVM==null){return;}
        if (itemHistoryVM.entity.get()==null){return;}
        HashMap<String, String> params = ApiHelper.getSoftHostParams
                (getApplication(), AppUrlConfig.content_service_key);
        params.put("collectId", itemHistoryVM.entity.get().getCollectId()+"");
        showDialog();
        ApiHelper.getSoftHostApi().delLiuYaoCollect(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo response) {
                        dismissDialog();
                        if (response != null) {
                            if (response.getCode() == 1) {
                                // The row is removed only after the server confirms, and the
                                // positions of later rows shift down by one.
                                itemDataList.remove(itemHistoryVM);
                            }else{
                                ToastUtils.showShort(response.getMessage());
                            }
                        }else {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }
}
