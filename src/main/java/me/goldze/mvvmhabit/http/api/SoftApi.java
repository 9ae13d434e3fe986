/*
 * Declares form-encoded POST calls on the Soft.asmx base with plain fields. addFriend is parsed
 * into BaseVo. Every other method returns the reply as a String through the scalars converter, so
 * callers get the unwrapped JSON text and parse it themselves.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.pojo.BaseVo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints on the soft base URL (see ApiHelper.getSoftApi); fields from ApiHelper.getSoftParams,
 * not encrypted.
 */
public interface SoftApi {

    @FormUrlEncoded
    @POST("AddFriend")
    Observable<BaseVo> addFriend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetArticleCollection")
    Observable<String> getArticleCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetArticleRecommend")
    Observable<String> getArticleRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetArticleSearch")
    Observable<String> getArticleSearch(@FieldMap Map<String, String> params);

    /**
     * The endpoint names, numeric suffixes included, must match the service's method names
     * exactly, since each name becomes the path after the base URL.
     */
    @FormUrlEncoded
    @POST("GetPracticeDailyTask202202")
    Observable<String> getPracticeDailyTask202202(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetPracticeNewUserTask201902")
    Observable<String> getPracticeNewUserTask201902(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetPracticeSpecialTask201902")
    Observable<String> getPracticeSpecialTask201902(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetYiWenPrePay2022")
    Observable<String> getYiWenPrePay2022(@FieldMap Map<String, String> params);
}
