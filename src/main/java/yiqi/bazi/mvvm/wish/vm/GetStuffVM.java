/*
 * Drives the ad-gift offerings screen. getAdGiveOfferingsInfo loads an OfferingVo into mData,
 * receiveClick claims the gift through receiveGiveAdOfferings, and bottomClick opens the ad
 * attached to the loaded data. Claiming does not write mData itself; on success it calls
 * getAdGiveOfferingsInfo again, and that call replaces mData with the refreshed state. Both
 * requests send only the encrypted common parameters, and each failure path ends in a toast rather
 * than a state change.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.AdVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.OfferingVo;

import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.base.ActivityManager;

public class GetStuffVM extends BaseViewModel {

    /**
     * Null until getAdGiveOfferingsInfo succeeds; bottomClick checks this before it reads the ad
     * info.
     */
    public ObservableField<OfferingVo> mData = new ObservableField<>();

    /**
     * Bound to the claim button. Each click fires a new request, so repeated taps send repeated
     * claims.
     */
    public BindingCommand receiveClick = new BindingCommand<>(() -> receiveGiveAdOfferings());

    public GetStuffVM(@NonNull Application application) {
        super(application);

    }

    /**
     * 获取广告赠送供品信息
     */
    public void getAdGiveOfferingsInfo() {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());

        ApiHelper.getCommonApi()
                .getAdGiveOfferingsInfo(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(GetStuffVM.this))
                .subscribe(new DataObserver<BaseVo<OfferingVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<OfferingVo> baseVo) {
                        try {
                            // Only code 1 with a non-null payload updates mData. Otherwise the
                            // server message is shown if it is non-empty.
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                mData.set(baseVo.getData());
                            } else if (baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())) {
                                ToastUtils.showShort(baseVo.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }

    /**
     * 领取给用户的广告供品
     */
    public void receiveGiveAdOfferings() {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());

        ApiHelper.getCommonApi()
                .receiveGiveAdOfferings(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(GetStuffVM.this))
                .subscribe(new DataObserver<BaseVo<OfferingVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<OfferingVo> baseVo) {
                        try {
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                // Reloads the info instead of using the returned OfferingVo, so
                                // mData takes what the info endpoint reports after claiming.
                                getAdGiveOfferingsInfo();
                            }
                            // Checked separately from the success branch, so the server message is
                            // toasted after a successful claim and after a rejected one.
                            if (baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())) {
                                ToastUtils.showShort(baseVo.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }

    /**
     * Does nothing while no data is loaded or the data has no button ad. Otherwise it passes the
     * ad's type and link to Constant.openByActivity, with an empty last argument.
     */
    public BindingCommand bottomClick = new BindingCommand(() -> {
        if(mData.get()!=null && mData.get().getBtnAdInfo()!=null){
            AdVo model =mData.get().getBtnAdInfo();
            String type=model.getType();
            String linkUrl=model.getLinkUrl();
            // Uses the WishHomeActivity instance from the activity manager as the context, not the
            // activity that owns this view model.
            Constant.openByActivity(ActivityManager.getInstance().getActivity(WishHomeActivity.class), type, linkUrl, "");
        }
    });

}
