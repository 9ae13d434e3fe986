/*
 * Handles buying a single offering for fragment pages of the offerings screen. buyTribute sends
 * the offering id, and on code 1 it stores the returned credit through UserUtils and posts an
 * EventMessage with code 16 on EventBus so other views can react. The server message is toasted
 * whether or not the purchase succeeded. expireClick opens the expired-offerings screen from the
 * WishStuffActivity instance held by ActivityManager.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.BuyTributeVo;
import me.goldze.mvvmhabit.pojo.StuffVo;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wish.WishStuffExpireActivity;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class WishStuffFragmentVM extends BaseViewModel {

    public SingleLiveEvent<Boolean> initViewpager = new SingleLiveEvent<>();

    public ObservableField<StuffVo> mData = new ObservableField<>();
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);

    public BindingCommand expireClick = new BindingCommand(() -> {
        WishStuffExpireActivity.start(ActivityManager.getInstance().getActivity(WishStuffActivity.class));
    });

    public WishStuffFragmentVM(Application application) {
        super(application);
    }

    /**
     * An empty offering id returns without any request; otherwise the id is sent with useBean set
     * to an empty string.
     */
    public void buyTribute(String offeringsId) {
        if (StringUtils.isEmpty(offeringsId)) {
            return;
        }
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("useBean", "");
        params.put("offeringsId", offeringsId);
        ApiHelper.getCommonApi().buyTribute(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<BuyTributeVo>>() {
                    @Override
                    protected void onError(String error) {
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo<BuyTributeVo> data) {
                        try {
                            // Success needs only code 1 here; if the payload itself is null,
                            // reading the credit throws and the catch below shows the network
                            // toast instead of the server message.
                            if (data != null && 1 == data.getCode()) {
                                UserUtils.setCredit(getApplication(), data.getData().getCredit());
                                EventBus.getDefault().post(new EventMessage(16));
                            }
                            // Runs after the success branch as well, so a completed purchase also
                            // toasts the server message when one is present.
                            if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShort(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }
}
