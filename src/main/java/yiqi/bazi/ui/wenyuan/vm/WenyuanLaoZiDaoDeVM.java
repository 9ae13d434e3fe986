/*
 * Fetches a book list from the content service using fixed query values and publishes it as
 * LiveData for the matching screen.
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
import me.goldze.mvvmhabit.pojo.WenyuanBooksDataBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanLaoZiDaoDeVM extends BaseViewModel {
    public MutableLiveData<Integer> statuBarHeight = new MutableLiveData<>();
    public WenyuanLaoZiDaoDeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Updated only when the response code is 1. Any other code shows the server message and keeps
     * the previous list.
     */
    public MutableLiveData<List<WenyuanBooksDataBean>> booksListData = new MutableLiveData<>();

    public void getBookListDicInfoByBooSign() {
        HashMap<String, String> params = ApiHelper.getSOFT_ContentServiceParams(SelnoVioApplication.getAppContext());
        // bookSign and searchType are fixed strings, so every call asks for the same list.
        params.put("bookSign", "1");
        params.put("searchType", "0");
        ApiHelper.getSOFT_ContentServiceApi()
                .getBookListDicInfoByBooSignAndMemberId202302(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<List<WenyuanBooksDataBean>>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<List<WenyuanBooksDataBean>> dataBaseVo) {
                        if(dataBaseVo.getCode()==1) {
                            booksListData.setValue(dataBaseVo.getData());
                        }else{
                            ToastUtil.showShortToast(dataBaseVo.getMessage());
                        }
                    }
                });
    }
}
