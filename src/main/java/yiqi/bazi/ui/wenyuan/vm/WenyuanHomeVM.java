/*
 * Holds the shared state of the WenYuan home screen: the last init response, the banner images
 * taken from it, the bottom-tab index and four fixed icon lists. getHomeData fetches the response,
 * and observers such as the tab fragment build their views from homeData.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;

import selnovio.com.mylibrary.urils.ToastUtil;

public class WenyuanHomeVM extends BaseViewModel {

    /**
     * Set with every successful network response, including those whose code is not 1, so readers
     * check the code before they use the data.
     */
    public MutableLiveData<BaseVo<WenYuanInitBean>> homeData = new MutableLiveData<>();
    /**
     * Replaced by the tab fragment when a response carries banner images. Until then it is an
     * empty list, so a size check never meets null.
     */
    public List<WenYuanInitBean.AdvertisementListDTO.AdListDTO.ImageListDTO> bannerList = new ArrayList<>();

    /**
     * Each of the four lists holds six drawable ids in a fixed order, 24 in all.
     */
    public List<Integer> springImgSrc = Arrays.asList(R.mipmap.jieqi_lichun_item_icon, R.mipmap.jieqi_yushui_item_icon,
            R.mipmap.jieqi_jingzhe_item_icon, R.mipmap.jieqi_chunfen_item_icon,
            R.mipmap.jieqi_qingming_item_icon, R.mipmap.jieqi_guyu_item_icon);
    public List<Integer> summerImgSrc = Arrays.asList(R.mipmap.jieqi_lixia_item_icon, R.mipmap.jieqi_xiaoman_item_icon,
            R.mipmap.jieqi_manzhon_item_icon, R.mipmap.jieqi_xiazhi_item_icon,
            R.mipmap.jieqi_xiaoshu_item_icon, R.mipmap.jieqi_dashu_item_icon);
    public List<Integer> autumnImgSrc = Arrays.asList(R.mipmap.jieqi_liqiu_item_icon, R.mipmap.jieqi_chushu_item_icon,
            R.mipmap.jieqi_bailu_item_icon, R.mipmap.jieqi_qiufen_item_icon,
            R.mipmap.jieqi_hanglu_item_icon, R.mipmap.jieqi_suangjiang_item_icon);
    public List<Integer> winterImgSrc = Arrays.asList(R.mipmap.jieqi_lidong_item_icon, R.mipmap.jieqi_xiaoxue_item_icon,
            R.mipmap.jieqi_daxue_item_icon, R.mipmap.jieqi_dongzhi_item_icon,
            R.mipmap.jieqi_xiaohang_item_icon, R.mipmap.jieqi_dahang_item_icon);

    public WenyuanHomeVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Integer> bottomTabIndex = new MutableLiveData<>();
    /**
     * The four commands post 0, 1, 1 and 2, so the second and third tabs set the same index.
     */
    public BindingCommand tabOnClick1 = new BindingCommand(() -> {
        bottomTabIndex.setValue(0);
    });
    public BindingCommand tabOnClick2 = new BindingCommand(() -> {
        bottomTabIndex.setValue(1);
    });
    public BindingCommand tabOnClick3 = new BindingCommand(() -> {
        bottomTabIndex.setValue(1);
    });
    public BindingCommand tabOnClick4 = new BindingCommand(() -> {
        bottomTabIndex.setValue(2);
    });

    /**
     * Errors are shown as a long toast, and homeData is not changed on error.
     */
    public void getHomeData() {
        HashMap<String, String> params = ApiHelper.getYiXueWhenYuanParams(SelnoVioApplication.getAppContext());
        ApiHelper.getYiXueWhenYuanWapApi()
                .init(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))//线程调度
                .subscribe(new DataObserver<BaseVo<WenYuanInitBean>>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.showLongToast(errorMessage);
                    }

                    @Override
                    protected void onSuccess(BaseVo<WenYuanInitBean> dataBaseVo) {
                        homeData.setValue(dataBaseVo);
                    }
                });
    }

}
