/*
 * Loads the user's offerings info for the offerings screen. getStuffList stores the payload in
 * mData and then announces the load on EventBus with an EventMessage of code 17 carrying the
 * caller's buy argument, so listeners can read mData after the event. refreshing is cleared on
 * every response, whether it succeeds or fails, and expireClick opens the expired-offerings
 * screen.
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
import me.goldze.mvvmhabit.pojo.StuffVo;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wish.WishStuffExpireActivity;

import selnovio.com.mylibrary.base.ActivityManager;

public class WishStuffActivityVM extends BaseViewModel {


    public SingleLiveEvent<Boolean> initViewpager = new SingleLiveEvent<>();
    /**
     * Starts as an empty StuffVo, not null, and is replaced by reference on success; it is a plain
     * field, so the EventBus message is the only signal that it changed.
     */
    public StuffVo mData = new StuffVo();
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);

    public BindingCommand expireClick = new BindingCommand(() -> {
        WishStuffExpireActivity.start(ActivityManager.getInstance().getActivity(WishStuffActivity.class));
    });

    public WishStuffActivityVM(Application application) {
        super(application);
    }

    /**
     * The buy argument is not sent to the server; it only travels back to listeners inside the
     * event.
     */
    public void getStuffList(String buy) {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        ApiHelper.getCommonApi().getMyOfferingsInfo(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<StuffVo>>() {
                    @Override
                    protected void onError(String error) {
                        refreshing.set(false);
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo<StuffVo> data) {
                        // Cleared before the payload is parsed, so an exception thrown below still
                        // stops the refresh indicator.
                        refreshing.set(false);
                        try {
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                mData = data.getData();
                                // Posted only after mData has been assigned, so subscribers that
                                // read it on this event see the new payload.
                                EventBus.getDefault().post(new EventMessage(17, buy));

                            } else {
                                if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                    ToastUtils.showShort(data.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }
}
