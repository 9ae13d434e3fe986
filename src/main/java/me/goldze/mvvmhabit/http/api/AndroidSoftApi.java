/*
 * Declares form-encoded POST calls on the AndroidSoft.asmx base. Each endpoint name is appended to
 * the base URL, and every map entry is sent as a form field. The BaseVo methods get the reply
 * parsed by Gson into the given payload type. The String methods get the raw reply text for the
 * caller to parse.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LuckVo;
import me.goldze.mvvmhabit.pojo.MemberVo;
import me.goldze.mvvmhabit.pojo.PaiPanVo;
import me.goldze.mvvmhabit.pojo.WordInfoVo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints on the Android soft base URL (see ApiHelper.getAndroidSoftApi); fields from
 * ApiHelper.getAndroidParams, passed through ApiHelper.encryptParams.
 */
public interface AndroidSoftApi {

    /**
     * Retrofit rejects a null value in the field map, so every entry must be filled.
     */
    @FormUrlEncoded
    @POST("GetCarAllInfoByShouDongDevice202207")
    Observable<String> getCarAllInfoByShouDongDevice202207(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetEightWordInfo")
    Observable<BaseVo<WordInfoVo>> getEightWordInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetMarriageMemberRight")
    Observable<BaseVo<MemberVo>> getMarriageMemberRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetPaiPan")
    Observable<BaseVo<PaiPanVo>> getPaiPan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetRecentCarPayInfo")
    Observable<String> getRecentCarPayInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetYearLuck")
    Observable<BaseVo<LuckVo>> getYearLuck(@FieldMap Map<String, String> params);
}
