/*
 * Declares the form-encoded POST endpoints of the YiXue WenYuan service: login, init, articles,
 * collections, bazi update and SMS codes. The requests are built with
 * ApiHelper.getYiXueWhenYuanWapApi, and their fields come from getYiXueWhenYuanParams, which
 * carries the YIXUEWENYUAN_KEY and the memberId stored in "WenYuanUserInfo".
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.pojo.ArticleDetailDataBean;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LoginResDataBean;
import me.goldze.mvvmhabit.pojo.UserStringBean;
import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YiXueWhenYuanWapApi {


    /**
     * memberLogin and mobileRegisterOrLogin both decode into LoginResDataBean, so callers can
     * handle either login path with the same result type.
     */
    @FormUrlEncoded
    @POST("MemberLogin")
    Observable<BaseVo<LoginResDataBean>> memberLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetArticleInfoById")
    Observable<BaseVo<ArticleDetailDataBean>> getArticleDetailDataInfoById(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Init")
    Observable<BaseVo<WenYuanInitBean>> init(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MobileRegisterOrLogin")
    Observable<BaseVo<LoginResDataBean>> mobileRegisterOrLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CollectionArticleOrCancel")
    Observable<BaseVo<String>> collectionArticleOrCancel(@FieldMap Map<String, String> params);


    /**
     * The collection list reuses the nested BookInfolistDTO type from WenYuanInitBean, so a change
     * to that nested class affects both init and this list.
     */
    @FormUrlEncoded
    @POST("CollectionArticleList")
    Observable<BaseVo<List<WenYuanInitBean.BookInfolistDTO>>> collectionArticleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberBaziUpdateByDevice")
    Observable<BaseVo<UserStringBean>> memberBaziUpdateByDevice(@FieldMap Map<String, String> params);

    /**
     * The code is typed as BaseVo<String>, so any payload other than a plain string will not map
     * onto this signature.
     */
    @FormUrlEncoded
    @POST("GetSMSVerificationCode")
    Observable<BaseVo<String>> getSMSVerificationCode(@FieldMap Map<String, String> params);
}
