/*
 * Loads two kinds of detail content for the WenYuan screens and publishes them as LiveData: an
 * article with its collection flag, and a book. Each request sends an encrypted parameter map from
 * ApiHelper, is scheduled through Transformer, and shows a toast for any error message. The
 * collection toggle changes the article already held in articleDetailData, so the article must be
 * loaded first.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.ArticleDetailDataBean;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanBookDetailBean;

import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanArticleDetailVM extends BaseViewModel {

    /**
     * Set with the raw response, whatever its code, so observers must check the code themselves.
     */
    public MutableLiveData<BaseVo<ArticleDetailDataBean>> articleDetailData = new MutableLiveData<>();
    /**
     * Filled only by responses whose code is 1; other responses show their message and leave the
     * previous value.
     */
    public MutableLiveData<BaseVo<WenYuanBookDetailBean>> wenyuanBookDetailData = new MutableLiveData<>();

    public WenyuanArticleDetailVM(@NonNull Application application) {
        super(application);
    }

    public void getArticleDetailDataInfoById(String articleId) {
        // Article calls use the WenYuan parameter set and API, while getBookInfoByBookDicId202302
        // uses the content-service set.
        HashMap<String, String> params = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        params.put("articleId", articleId);
        ApiHelper.getYiXueWhenYuanWapApi()
                .getArticleDetailDataInfoById(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<ArticleDetailDataBean>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<ArticleDetailDataBean> dataBaseVo) {
                        articleDetailData.setValue(dataBaseVo);
                    }
                });
    }

    //收藏
    public void collectionArticleOrCancel(String articleId,boolean isCollection) {
        HashMap<String, String> params = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        params.put("articleId", articleId);
        ApiHelper.getYiXueWhenYuanWapApi()
                .collectionArticleOrCancel(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<String>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<String> dataBaseVo) {
                        // The server's message is shown on every successful response, whatever its
                        // code.
                        ToastUtil.showShortToast("" + dataBaseVo.getMessage());

                        if(dataBaseVo.getCode()== 1) {
                            // Precondition: articleDetailData must already hold a response with
                            // data, or this line throws. On code 1 the flag becomes the opposite
                            // of the isCollection the caller passed, so passing true stores false.
                            articleDetailData.getValue().getData().setIsCollection(!isCollection);
                            // Setting the same object again notifies observers, because changing a
                            // field inside the value does not.
                            articleDetailData.setValue(articleDetailData.getValue());
                        }
                    }
                });
    }

    public void getBookInfoByBookDicId202302(String bookDicId) {
        HashMap<String, String> params = ApiHelper.getSOFT_ContentServiceParams(SelnoVioApplication.getAppContext());
        params.put("bookDicId", bookDicId);
        ApiHelper.getSOFT_ContentServiceApi()
                .getBookInfoByBookDicId202302(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<WenYuanBookDetailBean>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<WenYuanBookDetailBean> dataBaseVo) {
                        if(dataBaseVo.getCode()==1) {
                            wenyuanBookDetailData.setValue(dataBaseVo);
                        }else{
                            ToastUtil.showShortToast(dataBaseVo.getMessage());
                        }
                    }
                });
    }

}
