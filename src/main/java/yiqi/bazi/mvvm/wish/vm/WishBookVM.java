/*
 * Backs the wish book page for one offering, identified by memberWorshipId, which must be set
 * before any request because all three requests send it. getWishDetail fills mData,
 * getWishWordList pages blessing messages into itemDataList as ItemWordVM rows, and
 * votiveWishClick asks for confirmation before votiveWish ends the offering. The pull-to-refresh
 * and load-more commands share pageIndex with getWishWordList, which rolls it back when a page
 * fails so the next load retries the same page.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.SpanUtils;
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
import me.goldze.mvvmhabit.pojo.WishDetailVo;
import me.goldze.mvvmhabit.pojo.WishVo;
import me.goldze.mvvmhabit.pojo.WishWordListVo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.WishBookActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.WishHistoryActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.CommonDialog;

import selnovio.com.mylibrary.base.ActivityManager;

/**
 * 供品详情
 */
public class WishBookVM extends BaseViewModel {

    //条目操作
    public SingleLiveEvent<ItemWordVM> itemData = new SingleLiveEvent<>();
    //条目集合
    public ObservableList<ItemWordVM> itemDataList = new ObservableArrayList<>();
    /**
     * Binds each ItemWordVM in itemDataList to the item_wish_word layout under the binding
     * variable id given here.
     */
    public ItemBinding<ItemWordVM> itemBinding = ItemBinding.of(27, R.layout.item_wish_word);
    //供品信息
    public ObservableField<WishVo> mData = new ObservableField<>();
    //供品id
    public int memberWorshipId;

    /**
     * 点击奉供
     **/
    public BindingCommand votiveWishClick = new BindingCommand(() -> {
        // Ignores clicks until getWishDetail has loaded the offering, because the dialog text
        // needs its title.
        if (mData.get() == null) {
            return;
        }
        // Inserts the offering title into the confirmation text; the request itself runs only from
        // onSure.
        String contentText =String.format("是否确认恭送归位？将会结束礼敬“%s”",mData.get().getTitle());
        SpannableStringBuilder content = new SpanUtils().append(contentText).create();
        new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(WishBookActivity.class), "温馨提示",
                "取消", "确定", content, new CommonDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        // Only the confirm button sends the request; onCancel does nothing.
                        votiveWish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    });

    /**
     * 跳转添加供品
     **/
    public BindingCommand toAddClick = new BindingCommand(() ->
            AddWishActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class)));


    // 页码
    int pageIndex = 1;
    //下拉刷新
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resets to the first page so the success handler clears itemDataList before it adds
            // rows.
            pageIndex = 1;
            getWishWordList();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Advanced before the request, and getWishWordList decrements it if that page fails.
            // For example, pageIndex 2 becomes 3 for the request and returns to 2 on failure, so
            // the next load asks for page 3 again.
            pageIndex++;
            getWishWordList();
        }
    });


    public WishBookVM(@NonNull Application application) {
        super(application);

    }

    /**
     * 供品详情
     */
    public void getWishDetail() {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        // Sent as a decimal string; 0 is sent if the id was never assigned.
        params.put("memberWorshipId", memberWorshipId + "");
        ApiHelper.getCommonApi()
                .getWishDetail(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(WishBookVM.this))
                .subscribe(new DataObserver<BaseVo<WishDetailVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("网络异常");
                    }


                    @Override
                    protected void onSuccess(BaseVo<WishDetailVo> baseVo) {
                        try {
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                // Only the nested worship model is kept; the rest of the
                                // WishDetailVo is dropped.
                                WishVo data = baseVo.getData().getMemberWorshipModel();

                                mData.set(data);
                            }else if(baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())){
                                ToastUtils.showShort(baseVo.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }


    /**
     * 奉供
     */
    public void votiveWish() {
        // Sends only the common parameters plus memberWorshipId; the response is read as an
        // untyped BaseVo.
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("memberWorshipId", memberWorshipId + "");
        ApiHelper.getCommonApi()
                .votiveWish(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(WishBookVM.this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("网络异常");
                    }


                    @Override
                    protected void onSuccess(BaseVo baseVo) {
                        try {
                            // Success also needs a non-null payload, even though the payload is
                            // never read.
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                // Posts EventMessage 15 on the default EventBus, then opens the
                                // history page, then closes WishDetailActivity and this page, in
                                // that order.
                                EventBus.getDefault().post(new EventMessage(15));
                                WishHistoryActivity.start(ActivityManager.getInstance().getActivity(WishBookActivity.class));
                                //结束详情页面
                                ActivityManager.getInstance().finishActivity(WishDetailActivity.class);
                                //结束当前页面
                                onBackPressed();
                            }
                            // Runs on both outcomes, so a success message is shown as well as an
                            // error message.
                            if(baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())){
                                ToastUtils.showShort(baseVo.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }



    /**
     * 供品祈愿祝福语列表
     */
    public void getWishWordList() {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("memberWorshipId", memberWorshipId + "");
        // Set before the request and cleared in both callbacks. An exception in onSuccess still
        // leaves it cleared, because it is set to false before the try.
        refreshing.set(true);
        ApiHelper.getCommonApi()
                .getWishWordList(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(WishBookVM.this))
                .subscribe(new DataObserver<BaseVo<WishWordListVo>>() {
                    @Override
                    protected void onError(String msg) {
                        refreshing.set(false);
                        // Page 1 is never decremented, so a failed refresh stays on page 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<WishWordListVo> baseVo) {
                        refreshing.set(false);
                        try {
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                // Page 1 replaces the list and later pages append; for example,
                                // page 2 adds its messages after the page-1 rows.
                                if (pageIndex == 1) {
                                    itemDataList.clear();
                                }
                                // A null or empty message list adds nothing and leaves pageIndex
                                // unchanged.
                                if (baseVo.getData().getDailyMessageList() != null && baseVo.getData().getDailyMessageList().size() > 0) {
                                    for (WishVo model : baseVo.getData().getDailyMessageList()) {
                                        itemDataList.add(new ItemWordVM(WishBookVM.this, model));
                                    }
                                }
                            }else {
                                // A non-success code is treated like a failed page and rolls
                                // pageIndex back.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                if(baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())){
                                    ToastUtils.showShort(baseVo.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions while building rows end with the generic toast, and rows
                            // added before the exception stay in the list.
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }

}
