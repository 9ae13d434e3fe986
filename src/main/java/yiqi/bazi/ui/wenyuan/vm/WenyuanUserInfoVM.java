/*
 * Sends a user string to the server and, once the server accepts it, stores the same string
 * locally. memberBaziUpdateByDevice adds it as userString to the common encrypted request
 * parameters. On a response with code 1 it writes the string under Userstring in the private
 * WenYuanUserInfo preferences file. The local copy therefore changes only after the server reports
 * success.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.UserStringBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanUserInfoVM extends BaseViewModel {

    public WenyuanUserInfoVM(Application application) {
        super(application);
    }

    public void memberBaziUpdateByDevice(String userStringStr) {
        HashMap<String, String> requestParams = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        requestParams.put("userString", userStringStr);
        ApiHelper.getYiXueWhenYuanWapApi().memberBaziUpdateByDevice(ApiHelper.encryptParams(requestParams))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<UserStringBean>>() {
                    @Override
                    protected void onError(String s) {
                        ToastUtil.showShortToast(s);
                    }

                    @Override
                    protected void onSuccess(BaseVo<UserStringBean> userStringBeanBaseVo) {
                        // The message is toasted for every successful response, including ones
                        // with a code other than 1.
                        ToastUtil.showShortToast("" + userStringBeanBaseVo.getMessage());
                        if (userStringBeanBaseVo.getCode() == 1) {
                             // The file name and key must match wherever this string is read back,
                             // or readers will not see the update.
                             SharedPreferences sharedPreferences =SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // 存入数据
                            editor.putString("Userstring", userStringStr);
                            // 提交修改
                            editor.commit();
                        }
                    }
                });
    }
}
