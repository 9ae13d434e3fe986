/*
 * Declares the form-encoded POST endpoints of the encrypted web service; each takes a field map
 * and returns the reply as a String Call.
 */
package selnovio.com.mylibrary.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit是Square公司开发的一款针对Android网络请求的框架，底层基于OkHttp实现
 */
public interface SoftMgrService {

    /**
     * Each map entry becomes one form field, and the path resolves against the base URL given to
     * createApi. The String result depends on the converter factory supplied there.
     */
    @POST("AndroidServiceEncrypt.asmx/GetCarPaidInfoInPaiPanDevice")
    @FormUrlEncoded
    Call<String> GetCarPaidInfoInPaiPanDevice(@FieldMap Map<String, Object> parameters);

    /**
     * 会员卡购买信息
     */
    @POST("AndroidServiceEncrypt.asmx/GetMemberCardBuyDetail")
    @FormUrlEncoded
    Call<String> GetMemberCardBuyDetail(@FieldMap Map<String, Object> parameters);

    @POST("AndroidServiceEncrypt.asmx/GetBaZiBaseByDevice")
    @FormUrlEncoded
    Call<String> GetBaZiBaseByDevice(@FieldMap Map<String, Object> parameters);

    /**
     * 获取 八字基本信息
     */
    @FormUrlEncoded
    @POST("AndroidServiceEncrypt.asmx/GetBaZiBaseByShouDongDevice202203")
    Call<String> GetBaZiBaseByShouDongDevice(@FieldMap Map<String, Object> parameters);
}
