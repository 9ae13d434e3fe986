/*
 * Declares two form-encoded POST endpoints of the content service: one for a member's book list
 * and one for a single book's details. The base URL and key come from
 * ApiHelper.getSOFT_ContentServiceApi, and the matching fields from getSOFT_ContentServiceParams.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WenYuanBookDetailBean;
import me.goldze.mvvmhabit.pojo.WenyuanBooksDataBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SoftContentServiceApi {

    /**
     * The list endpoint wraps a List of WenyuanBooksDataBean inside BaseVo, while the detail
     * endpoint wraps a single WenYuanBookDetailBean.
     */
    @FormUrlEncoded
    @POST("GetBookListDicInfoByBooSignAndMemberId202302")
    Observable<BaseVo<List<WenyuanBooksDataBean>>> getBookListDicInfoByBooSignAndMemberId202302(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetBookInfoByBookDicId202302")
    Observable<BaseVo<WenYuanBookDetailBean>> getBookInfoByBookDicId202302(@FieldMap Map<String, String> params);

}
