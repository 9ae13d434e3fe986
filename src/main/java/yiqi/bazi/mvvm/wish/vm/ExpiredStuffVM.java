/*
 * Holds one expiry summary for the wish screens. getExpireList sends the encrypted common
 * parameters to the offerings-effect endpoint and stores the returned ExpiredStuffVo in mData,
 * which bound views observe. Failures and non-success codes only show short toasts, and mData
 * keeps its previous value in those cases.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.ExpiredStuffVo;

public class ExpiredStuffVM extends BaseViewModel {

    /**
     * Stays empty (get() returns null) until a successful response arrives, so bindings must
     * handle null.
     */
    public ObservableField<ExpiredStuffVo> mData=new ObservableField<>();

    public ExpiredStuffVM(@NonNull Application application) {
        super(application);

    }




    public void getExpireList(){
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());

        ApiHelper.getCommonApi()
                .getMyOfferingsEffectInfo(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(ExpiredStuffVM.this))
                .subscribe(new DataObserver<BaseVo<ExpiredStuffVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<ExpiredStuffVo> baseVo) {
                        try {
                            // Success needs code 1 and a non-null payload. Any other response
                            // falls through to the server-message toast, and a null or empty
                            // message shows nothing.
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData()!=null) {
                                    mData.set(baseVo.getData());
                            }else if(baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())){
                                ToastUtils.showShort(baseVo.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response gets the same
                            // generic network-error toast as a transport failure.
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }
}
