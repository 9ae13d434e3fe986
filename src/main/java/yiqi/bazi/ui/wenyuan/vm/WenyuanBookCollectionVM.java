/*
 * Fetches the user's collected items from the WenYuan API and publishes them as a list of book
 * entries.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanBookCollectionVM extends BaseViewModel {

    /**
     * Stays unchanged when the request fails or the response code is not 1. Those failures either
     * show a toast or show nothing.
     */
    public MutableLiveData<List<WenYuanInitBean.BookInfolistDTO>> bookConllectionListData = new MutableLiveData<>();

    public WenyuanBookCollectionVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends only the common WenYuan parameters and no filter, so one call returns the whole
     * collection list.
     */
    public void collectionArticleList() {
        HashMap<String, String> params = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        ApiHelper.getYiXueWhenYuanWapApi()
                .collectionArticleList(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<List<WenYuanInitBean.BookInfolistDTO>>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<List<WenYuanInitBean.BookInfolistDTO>> dataBaseVo) {
                        if(dataBaseVo.getCode()==1) {
                            bookConllectionListData.setValue(dataBaseVo.getData());
                        }
                    }
                });
    }

}
