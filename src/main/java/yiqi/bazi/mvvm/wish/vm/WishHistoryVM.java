/*
 * Loads the user's wish history one page at a time into itemDataList, wrapping each WishVo in an
 * ItemHistoryVM shown with the item_wish_history layout. The pull-to-refresh command resets
 * pageIndex to 1, and the list is cleared only when that page loads successfully. The load-more
 * command increments pageIndex and appends. refreshing is true while a request runs and false
 * after success or error, and a failed request above page 1 steps pageIndex back so the next
 * load-more asks for the same page again.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WishHistoryListVo;
import me.goldze.mvvmhabit.pojo.WishVo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;

import selnovio.com.mylibrary.base.ActivityManager;

/**
 * description:历史管理
 */
public class WishHistoryVM extends BaseViewModel {
    public SingleLiveEvent<ItemHistoryVM> itemData= new SingleLiveEvent();
    public ObservableList<ItemHistoryVM> itemDataList= new ObservableArrayList<>();
    public ItemBinding<ItemHistoryVM> itemBinding = ItemBinding.of(27, R.layout.item_wish_history);

    public BindingCommand selectClick=new BindingCommand(() -> {

    });
    /**
     * Starts AddWishActivity from the WishHomeActivity instance held by ActivityManager.
     */
    public BindingCommand toAddClick = new BindingCommand(() -> {
        AddWishActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class));
    });
    public WishHistoryVM(Application application) {
        super(application);
    }

    public void initData() {
    }




    /**
     * One-based page number shared by both commands and getWishHistory; it is changed before the
     * request is sent.
     */
    int pageIndex=1;
    //列表刷新
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    //下拉
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reset before loading so the success handler clears the old rows.
            pageIndex=1;
            getWishHistory();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Incremented first, and onError undoes it when the request fails.
            pageIndex++;
            getWishHistory();
        }
    });
    public void getWishHistory(){
        refreshing.set(true);
        HashMap<String, String> map = ApiHelper.getCommonParams(getApplication());
        map.put("pageIndex",String.valueOf(pageIndex));
        ApiHelper.getCommonApi().getWishHistory(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WishHistoryListVo>>() {
                    @Override
                    protected void onError(String message) {
                        refreshing.set(false);
                        // For example, a failed page 3 returns pageIndex to 2, while a failed page
                        // 1 stays at 1.
                        if (pageIndex > 1)
                            pageIndex--;
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<WishHistoryListVo> data) {
                        refreshing.set(false);
                        try {
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                // Cleared only after a successful page-1 response, so old rows
                                // stay visible during a refresh and after a failed one.
                                if(pageIndex==1)
                                    itemDataList.clear();
                                // A null or empty page appends nothing; after a page-1 clear this
                                // leaves the list empty.
                                if(null!=data.getData().getMemberWorshipVotiveList()&&data.getData().getMemberWorshipVotiveList().size()>0) {
                                    for (int i = 0; i < data.getData().getMemberWorshipVotiveList().size(); i++) {
                                        // Each WishVo entry is wrapped in its own item
                                        // view model bound to this parent.
                                        ItemHistoryVM dataBean = new ItemHistoryVM(WishHistoryVM.this, data.getData().getMemberWorshipVotiveList().get(i));
                                        // Items are appended in response order after any existing
                                        // rows.
                                        itemDataList.add(dataBean);
                                    }
                                }
                            } else if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShort(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }

}
