/*
 * Declares the Android wap service endpoints for Retrofit. Each one is a form-encoded POST whose
 * relative path is resolved against the base URL that ApiHelper.getAndroidApi passes to
 * RxHttpUtils.createApi, together with ANDROID_KEY. Every method takes its whole request body as
 * one string map, which Retrofit writes out as name=value form fields. Endpoints typed
 * Observable<String> give the caller the raw body to parse itself, while the rest are converted
 * into BaseVo wrappers, a bare list or BaseBean. Nothing is sent until the returned Observable is
 * subscribed to or the Call is executed.
 */
package me.goldze.mvvmhabit.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.pojo.AddEightWordVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.GroupListVo;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.MemberListVo;
import me.goldze.mvvmhabit.pojo.MemberRightVo;
import me.goldze.mvvmhabit.pojo.MemverRightVo;
import me.goldze.mvvmhabit.pojo.PayInfoVo;
import me.goldze.mvvmhabit.pojo.PrePayResultVo;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import selnovio.com.mylibrary.base.BaseBean;

/**
 * One method per remote action; the method name and the posted path often differ, so search by
 * path when matching server logs.
 */
public interface AndroidWapApi {

    @FormUrlEncoded
    @POST("AndroidCreditPayCarByMemberIdDevice202110")
    Observable<String> buyCarbyCredit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("UploadUserImage202203")
    Observable<String> UploadUserImage202203(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberBaziUpdateByDevice202205")
    Observable<String> MemberBaziUpdateByDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CheckWeiXinOrder")
    Observable<String> checkWeiXinOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LampList202207")
    Observable<String> lampList202207(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LampListByMemberId202207")
    Observable<String> lampListByMemberId202207(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ArticleListSelectAll202208")
    Observable<String> getArticleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ArticleDetailSelectByDevice202103")
    Observable<String> getArticleDetail(@FieldMap Map<String, String> params);

    /**
     * The body is decoded straight into a list of EightWord with no BaseVo wrapper, so the
     * converter must map the whole response body to a list rather than to a wrapper object.
     */
    @FormUrlEncoded
    @POST("GetUserStringList202205")
    Observable<List<EightWord>> getEightWord(@FieldMap Map<String, String> params);

    /**
     * Its result type is BaseBean from the shared library, not the BaseVo used by the other typed
     * endpoints in this interface.
     */
    @FormUrlEncoded
    @POST("UserStringDelete201604")
    Observable<BaseBean> delEightWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetAllLifeCaiYun202207")
    Observable<String> getWealth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LampChoose202110")
    Observable<String> lampChoose202110(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LampContinue202210")
    Observable<String> lampContinue202210(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberLastGuiRen201806")
    Observable<String> getGuiRenList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberLogin201704")
    Observable<String> memberLogin201704(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MobileTokenLogin")
    Observable<String> mobileTokenLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LampDtail202207")
    Observable<String> getLampDetail(@FieldMap Map<String, String> params);

    /**
     * Posts to the same path as getLampDetail but returns a Retrofit Call instead of an
     * Observable. The caller runs it with execute() on the current thread or with enqueue(). A
     * Call runs only once, so use clone() to send it again.
     */
    @FormUrlEncoded
    @POST("LampDtail202207")
    Call<String> getLampDetailCall(@FieldMap Map<String, String> params);

    /**
     * getLamp and getLuckBag decode into MemverRightVo, which is a different type from the
     * MemberRightVo used by getMemberRight, getMemberServiceInfo, reviceRight and
     * getMemberOldEightWord. A change to one response shape does not carry over to the other.
     */
    @FormUrlEncoded
    @POST("MemberServiceLampChoose202207")
    Observable<BaseVo<MemverRightVo>> getLamp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetAndroidInitialSetting_V3_7_3")
    Observable<String> init(@FieldMap Map<String, String> params);

    /**
     * Raw BaseVo with no type argument: only the wrapper is relied on and no payload type is
     * checked. The same form is used by delEightWordGroup, logEightWord, switchCurrentEight and
     * batchUpdateBirthDayRemindDay.
     */
    @FormUrlEncoded
    @POST("SetHistoryMemberServiceUserStringEnable")
    Observable<BaseVo> enbaleMemberOldEightWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("UserStringListSaveByDevice202205")
    Observable<String> saveEightWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberServiceBuyWealthBrand")
    Observable<BaseVo<MemverRightVo>> getLuckBag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberUserStringGroupList")
    Observable<BaseVo<GroupListVo>> getEightWordGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberUserStringGroupSave")
    Observable<BaseVo<GroupVo>> addEightWordGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberUserStringGroupDelete")
    Observable<BaseVo> delEightWordGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberUserStringGroupAddEditDeleteBacth")
    Observable<BaseVo<GroupVo>> editEightWordGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("UserStringSave202205")
    Observable<BaseVo<AddEightWordVo>> addEightWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ToStringListRecord")
    Observable<BaseVo> logEightWord(@FieldMap Map<String, String> params);

    /**
     * buyMember and prepaymentOrder202212 post to different paths and decode into different
     * payloads, PayInfoVo and PrePayResultVo, so the two purchase flows are not interchangeable.
     */
    @FormUrlEncoded
    @POST("MemberServiceBuy")
    Observable<BaseVo<PayInfoVo>> buyMember(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PrepaymentOrder202212")
    Observable<BaseVo<PrePayResultVo>> prepaymentOrder202212(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("VipMemberPrivilegeInfo202209")
    Observable<BaseVo<MemberRightVo>> getMemberRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetMemberServiceInfo")
    Observable<BaseVo<MemberRightVo>> getMemberServiceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OrdinaryMemberReceivePrivilege")
    Observable<BaseVo<MemberRightVo>> reviceRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetMemberServiceRecordListByType")
    Observable<BaseVo<MemberListVo>> getMemberUseList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetMemberServiceUserStringHistoryList")
    Observable<BaseVo<MemberRightVo>> getMemberOldEightWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberServiceUserStringList202209")
    Observable<BaseVo<MemberListVo>> getMemberList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MemberServiceUserStringAdd")
    Observable<BaseVo<MemberListVo>> addMemberEightWord(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("MemberServiceCententToggleUserString")
    Observable<BaseVo> switchCurrentEight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("BatchUpdateBirthDayRemindDay")
    Observable<BaseVo> batchUpdateBirthDayRemindDay(@FieldMap Map<String, String> params);
}
