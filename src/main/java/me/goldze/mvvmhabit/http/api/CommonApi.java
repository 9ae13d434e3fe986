/*
 * Declares the wish, offering and worship calls on the Common.asmx base as form-encoded POSTs,
 * with each endpoint name as the path. Every reply comes through an Observable and is parsed by
 * Gson into BaseVo. Nothing is sent until the returned Observable is subscribed. RxHttpUtils has
 * already stripped any XML wrapper, so the converter sees JSON.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.pojo.AddWishVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.BuyTributeVo;
import me.goldze.mvvmhabit.pojo.ExpiredStuffVo;
import me.goldze.mvvmhabit.pojo.OfferingVo;
import me.goldze.mvvmhabit.pojo.StuffVo;
import me.goldze.mvvmhabit.pojo.TributeListVo;
import me.goldze.mvvmhabit.pojo.WishDetailVo;
import me.goldze.mvvmhabit.pojo.WishHistoryListVo;
import me.goldze.mvvmhabit.pojo.WishListVo;
import me.goldze.mvvmhabit.pojo.WishWordListVo;
import me.goldze.mvvmhabit.pojo.WorshipListVo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints on the common base URL (see ApiHelper.getCommonApi): wishes, offerings and worship;
 * fields from ApiHelper.getCommonParams, passed through ApiHelper.encryptParams.
 */
public interface CommonApi {

    @FormUrlEncoded
    @POST("AddEditWish")
    Observable<BaseVo<AddWishVo>> addEditWish(@FieldMap Map<String, String> params);

    /**
     * Declared with a raw BaseVo, so Gson is given no payload type and callers can read only the
     * fields BaseVo itself declares.
     */
    @FormUrlEncoded
    @POST("AddWishWord")
    Observable<BaseVo> addWishWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("BuyTribute")
    Observable<BaseVo<BuyTributeVo>> buyTribute(@FieldMap Map<String, String> params);

    /**
     * Shares OfferingVo with receiveGiveAdOfferings, so both replies are parsed into the same
     * shape.
     */
    @FormUrlEncoded
    @POST("GetAdGiveOfferingsInfo")
    Observable<BaseVo<OfferingVo>> getAdGiveOfferingsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetFaith")
    Observable<BaseVo<WorshipListVo>> getFaith(@FieldMap Map<String, String> params);

    /**
     * GetMyOfferingsEffectInfo and GetMyOfferingsInfo are separate calls with different payloads:
     * ExpiredStuffVo here and StuffVo below.
     */
    @FormUrlEncoded
    @POST("GetMyOfferingsEffectInfo")
    Observable<BaseVo<ExpiredStuffVo>> getMyOfferingsEffectInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetMyOfferingsInfo")
    Observable<BaseVo<StuffVo>> getMyOfferingsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetTributeList")
    Observable<BaseVo<TributeListVo>> getTributeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetWishDetail")
    Observable<BaseVo<WishDetailVo>> getWishDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetWishHistory")
    Observable<BaseVo<WishHistoryListVo>> getWishHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetWishList")
    Observable<BaseVo<WishListVo>> getWishList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetWishWordList")
    Observable<BaseVo<WishWordListVo>> getWishWordList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ReceiveGiveAdOfferings")
    Observable<BaseVo<OfferingVo>> receiveGiveAdOfferings(@FieldMap Map<String, String> params);

    /**
     * Like addWishWord and votiveWish, typed with a raw BaseVo and no payload type.
     */
    @FormUrlEncoded
    @POST("SetWishTop")
    Observable<BaseVo> setWishTop(@FieldMap Map<String, String> params);

    /**
     * Parsed into the same TributeListVo as getTributeList.
     */
    @FormUrlEncoded
    @POST("UseTribute")
    Observable<BaseVo<TributeListVo>> useTribute(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("VotiveWish")
    Observable<BaseVo> votiveWish(@FieldMap Map<String, String> params);
}
