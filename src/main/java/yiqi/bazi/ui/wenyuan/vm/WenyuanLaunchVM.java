/*
 * Fetches start-up data for the launch screen. init() builds the common request parameters from
 * the application context, encrypts them and calls the init endpoint through the scheduler
 * transformer bound to this view model. It then publishes the whole response into initData for the
 * view to observe. A failure only shows a long toast and leaves initData unchanged.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanLaunchVM extends BaseViewModel {

    public MutableLiveData<BaseVo<WenYuanInitBean>> initData = new MutableLiveData<>();

    public WenyuanLaunchVM(Application application) {
        super(application);
    }

    public void init() {
        HashMap<String, String> requestParams = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        ApiHelper.getYiXueWhenYuanWapApi().init(ApiHelper.encryptParams(requestParams))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WenYuanInitBean>>() {
                    @Override
                    protected void onError(String s) {
                        ToastUtil.showLongToast(s);
                    }

                    @Override
                    protected void onSuccess(BaseVo<WenYuanInitBean> incoming) {
                        // The full BaseVo is posted whatever its code, so observers must check the
                        // code themselves.
                        initData.setValue(incoming);
                    }
                });
    }


}
