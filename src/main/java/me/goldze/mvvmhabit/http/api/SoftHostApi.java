/*
 * Declares the LiuYao endpoints on the soft host: home input, result, remark save and delete,
 * collect delete and collect list. Each is a form-encoded POST built from one field map, and
 * ApiHelper.getSoftHostApi creates the implementation.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LiuYaoCollectVo;
import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;
import me.goldze.mvvmhabit.pojo.LiuyaoHomeVo;
import me.goldze.mvvmhabit.pojo.SaveLiuYaoResponVo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SoftHostApi {
    /**
     * Each path carries the "ContentService.asmx/" prefix itself, so the base URL from
     * AppUrlConfig.getSoftHostUrl must stop at the host level for the paths to resolve.
     */
    @FormUrlEncoded
    @POST("ContentService.asmx/TrigramLiuYaoShortCutInput")
    Observable<BaseVo<LiuyaoHomeVo>> getLiuYaoHome(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ContentService.asmx/TrigramLiuYao202303")
    Observable<BaseVo<LiuYaoResultVo>> getLiuYaoResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ContentService.asmx/SaveTrigramLiuYaoRemarks")
    Observable<BaseVo<SaveLiuYaoResponVo>> saveLiuYaoRemark(@FieldMap Map<String, String> params);

    /**
     * Only this delete returns a bare BaseVo; delLiuYaoCollect decodes a LiuYaoResultVo payload.
     */
    @FormUrlEncoded
    @POST("ContentService.asmx/DeleteTrigramLiuYaoRemark")
    Observable<BaseVo> delLiuYaoRemark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ContentService.asmx/DeleteTrigramLiuYaoCollect")
    Observable<BaseVo<LiuYaoResultVo>> delLiuYaoCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ContentService.asmx/GetTrigramLiuYaoCollectList")
    Observable<BaseVo<LiuYaoCollectVo>> getLiuYaoCollectList(@FieldMap Map<String, String> params);

}
