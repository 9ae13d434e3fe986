/*
 * Backs the membership screen with observable fields the layout binds to, and runs its server
 * requests. getMemberRight is the main load: its success handler fills level, quota, main birth
 * string and privilege rows, then calls initUiData, which derives the visibility flags and banners
 * from memberLevel, so memberLevel must be set first. Click commands either open other screens or
 * chain dialogs shown on the running MemberActivity into addMemberEightWord. Each successful add,
 * switch or enable posts EventMessage(12) on the EventBus. Requests are bound to this view model
 * through Transformer.schedulersTransformer.
 */
package yiqi.bazi.mvvm.member.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;
import me.goldze.mvvmhabit.pojo.MemberListVo;
import me.goldze.mvvmhabit.pojo.MemberRightVo;
import me.goldze.mvvmhabit.pojo.PrivilegeListVo;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.BannerBean;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.mvvm.member.MemberHistoryAcitvity;
import yiqi.bazi.mvvm.member.MemberPayActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.ListUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.ChooseMemberEightWrodDialog;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.dialog.AddMemberDialog;
import yiqi.bazi.widgets.dialog.BuyMemberDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class MemberVM extends BaseViewModel {
    /**
     * Pixel offsets for the header block and title. getMemberRight recomputes them from the level:
     * level 2 gives -16dp and 0, level -1 gives -16dp and 20dp, and level 0 or 1 gives -32dp and
     * 20dp.
     */
    public ObservableField<Integer> llTop;
    public ObservableField<Integer> tvTop;
    public ObservableField<String> avatar;
    public ObservableField<String> name;
    public ObservableField<String> memberId;
    public ObservableField<String> memberName;
    /**
     * Readable text built from the main birth string by Constants.userStringToTextString3, while
     * memberUserString on the next line keeps the raw string from the server.
     */
    public ObservableField<String> memberUserStr;
    public ObservableField<String> memberUserString;
    public ObservableField<String> memberSex;
    public ObservableField<Boolean> fromDayLuck;

    //充值相关
    public ObservableField<String> rechargeType;//充值类型：1201、1202、1203
    public SingleLiveEvent<ItemMemberRightVM> itemLiveData = new SingleLiveEvent<>();
    /**
     * Privilege rows, rebuilt from scratch on every successful getMemberRight and drawn with
     * item_member_right through itemBinding.
     */
    public ObservableList<ItemMemberRightVM> observableList = new ObservableArrayList<>();
    public ItemBinding<ItemMemberRightVM> itemBinding=ItemBinding.of(27, R.layout.item_member_right);
    /**
     * Member level from the server. Its starting value is -1, the state that shows the right image
     * and buy button, and initUiData picks the banner set for 0, 1 and 2.
     */
    public ObservableField<Integer> memberLevel;
    /**
     * Number of birth entries already stored. Zero means no main birth exists yet, which adds a
     * warning dialog before the first add.
     */
    public ObservableField<Integer> memberCount;
    public ObservableField<String> memberExpireTime;
    /**
     * Entries the member may still add, taken from the server's surplus. buyEightWordWithGodClick
     * only opens the add dialog while this is above zero.
     */
    public ObservableField<Integer> memberLeftCount;
    /**
     * Coloured line naming the level and the remaining count. It is only rebuilt when the level is
     * a key of Constants.member_level_map, and otherwise keeps its last value.
     */
    public ObservableField<SpannableStringBuilder> leftStr;
    public ObservableField<Integer> rightImg;
    public ObservableField<Boolean> isBlack;
    public ObservableField<Boolean> showRoot;
    public ObservableField<Boolean> showRightImg;
    public ObservableField<Boolean> showRightList;
    public ObservableField<Boolean> showBuyBtn;
    public ObservableField<Integer> bannerIndex;
    /**
     * Banner images chosen by level in initUiData. The list is cleared before each refill, so
     * repeated loads do not stack entries.
     */
    public ObservableList<BannerBean> data = new ObservableArrayList<>();
    public boolean upLevel = false;
    /**
     * Price label and saving text for the selected recharge card. The constructor uses the same
     * values as cardClick1, so the screen opens consistent with rechargeType 1201.
     */
    public  ObservableField<SpannableStringBuilder> payPriceSb;
    public  ObservableField<String> saveMoney;
    public SpannableStringBuilder customerSb;

    public MemberVM(Application application) {
        super(application);
        // Start with the offsets used for level 0 and 1; getMemberRight overwrites them once the
        // level is known.
        llTop=new ObservableField<>(ConvertUtils.dp2px(-32));
        tvTop=new ObservableField<>(ConvertUtils.dp2px(20));

        // User details are read once here and are not refreshed anywhere else in this class.
        avatar=new ObservableField<>(UserUtils.getUserAvatar( getApplication()));
        name=new ObservableField<>(UserUtils.getUserName( getApplication()));
        memberId=new ObservableField<>("ID:" + UserUtils.getMemberId( getApplication()));
        memberName=new ObservableField<>("");
        memberUserStr=new ObservableField<>("");
        memberUserString=new ObservableField<>("");
        memberSex=new ObservableField<>("男");
        fromDayLuck=new ObservableField<>(false);

        rechargeType=new ObservableField<>("1201");
        // Level and remaining count stay -1 until the server answers. showRoot stays false, so the
        // root remains hidden until the first successful load.
        memberLevel=new ObservableField<>(-1);
        memberCount=new ObservableField<>(0);
        memberExpireTime=new ObservableField<>();
        memberLeftCount=new ObservableField<>(-1);
        leftStr=new ObservableField<>(new SpannableStringBuilder());
        rightImg=new ObservableField<>(R.mipmap.members_bg_non);
        isBlack=new ObservableField<>(false);
        showRoot=new ObservableField<>(false);
        showRightImg=new ObservableField<>(true);
        showRightList=new ObservableField<>(false);
        showBuyBtn=new ObservableField<>(false);
        bannerIndex=new ObservableField<>(0);

        payPriceSb = new ObservableField<>(new SpanUtils().append("¥").setFontSize(14,true).append("168 开通会员").setFontSize(18,true).create());
        saveMoney=new ObservableField<>("预计省¥398");

        // Help text where only the middle segment is coloured and clickable, because SpanUtils
        // applies each setter to the text appended just before it. Tapping that segment logs an
        // analytics event and opens customer service from MemberActivity.
        customerSb=new SpanUtils()
                .append("若遇到充值以及会员服务问题，点击")
                .append("联系客服")
                .setForegroundColor(ContextCompat.getColor(getApplication(),R.color.colorPrimaryNew))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        //友盟统计
                        MobclickAgent.onEvent(getApplication(), "hy_426_09");
                        //联系客服
                        Constant.opeKefu(ActivityManager.getInstance().getActivity(MemberActivity.class));
                    }
                })
                .append(",我们将积极为你解决问题。")
                .create();
    }

    /**
     * Derives the UI state from memberLevel alone, so it must run after memberLevel is set. The
     * right image and buy button show only for -1, and the privilege list shows for every other
     * level.
     */
    public void initUiData(){
        showRightImg.set(memberLevel.get()==-1);
        showBuyBtn.set(memberLevel.get()==-1);
        showRightList.set(memberLevel.get()!=-1);
        data.clear();
        // Level 0 gets three banners, 1 gets two and 2 gets one. Level -1 gets none but resets
        // rightImg, and any other value leaves the list empty with rightImg unchanged.
        switch (memberLevel.get()){
            case 0:
                data.add(new BannerBean("", R.mipmap.purchased_regular, 1));
                data.add(new BannerBean("", R.mipmap.icon_up_to_sliver, 1));
                data.add(new BannerBean("", R.mipmap.icon_up_to_god, 1));
                break;
            case 1:
                data.add(new BannerBean("", R.mipmap.purchased_sliver, 1));
                data.add(new BannerBean("", R.mipmap.icon_up_to_god, 1));
                break;
            case 2:
                data.add(new BannerBean("", R.mipmap.purchased_god, 1));
                break;
            case -1:
                rightImg.set(R.mipmap.members_bg_non);
                break;
        }
    }

    //获取各级别会员权益
    public void getMemberRight(){
        // Builds the device parameter map and sends it encrypted.
        HashMap<String,String> params=ApiHelper.getAndroidParams(getApplication());
        ApiHelper.getAndroidApi().getMemberRight(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(MemberVM.this))
                .subscribe(new DataObserver<BaseVo<MemberRightVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("获取权益失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemberRightVo> t) {
                        try {
                            // Fields change only when the response code is 1 and data is present.
                            // Otherwise earlier values stay, and any server message is shown
                            // further down.
                            if(t!=null&&1==t.getCode()&&t.getData()!=null){
                                memberCount.set(t.getData().getUserStringNumber());
                                memberExpireTime.set(t.getData().getExpertTime());
                                memberLevel.set(t.getData().getMemberLevel());
                                memberLeftCount.set(t.getData().getSurplus());
                                memberUserString.set(t.getData().getUserString());
                                // Example: for a level found in the map with surplus 3, the text
                                // reads the level name, then "3人" in the light colour, then "信息".
                                if(Constants.member_level_map.containsKey(memberLevel.get())){
                                    SpannableStringBuilder levelStr=new SpanUtils()
                                            .append("当前为"+Constants.member_level_map.get(memberLevel.get())+"，还可添加")
                                            .setForegroundColor(Color.parseColor("#897B60"))
                                            .append(String.valueOf(memberLeftCount.get())+"人")
                                            .setForegroundColor(Color.parseColor("#F6DBA3"))
                                            .append("信息")
                                            .setForegroundColor(Color.parseColor("#897B60"))
                                            .create();
                                    leftStr.set(levelStr);
                                }
                                AppUtils.isAppDebug();
                                isBlack.set(memberLevel.get()==2);
                                // Worked values: level 2 gives llTop -16dp, tvTop 0 and the black
                                // style; level 0 gives -32dp and 20dp.
                                llTop.set(memberLevel.get()==2||memberLevel.get()==-1?ConvertUtils.dp2px(-16):ConvertUtils.dp2px(-32));
                                tvTop.set(memberLevel.get()==2?0:ConvertUtils.dp2px(20));
                                // Called only after memberLevel.set above, so the flags and
                                // banners match the new level.
                                initUiData();
                                // Name, sex and display text are filled only when a main birth
                                // string exists. When it is empty they keep their previous values,
                                // which start as empty text and 男.
                                if(!StringUtils.isEmpty(t.getData().getUserString())){
                                    EightWordBean bean=Constants.convertToEightWordBean(t.getData().getUserString());
                                    memberName.set(bean.getName());
                                    memberUserStr.set(Constants.userStringToTextString3(t.getData().getUserString()));
                                    memberSex.set(bean.getSex());
                                }
                                // Clear before adding so a reload replaces the rows instead of
                                // appending duplicates. Each row receives this view model and the
                                // current level.
                                observableList.clear();
                                List<PrivilegeListVo> rightList=t.getData().getPrivilegeList();
                                if(rightList!=null&&rightList.size()>0){
                                    for (PrivilegeListVo privilegeListVo:rightList) {
                                        ItemMemberRightVM itemMemberRightVM=new ItemMemberRightVM(MemberVM.this,privilegeListVo,memberLevel.get());
                                        observableList.add(itemMemberRightVM);
                                    }
                                }
                                // Reveal the screen only after every field above has been set.
                                showRoot.set(true);
                                //弹出更新新八字信息
                                if(t.getData().getContinuePopStatus()==1&&t.getData().getHistoryUserStringList()!=null&&t.getData().getHistoryUserStringList().size()>0){
                                    List<HistoryUserStringListVo> historyList= t.getData().getHistoryUserStringList();
                                    new DialogUtil().showChooseMemberWord(ActivityManager.getInstance().getActivity(MemberActivity.class), historyList, true, null, new ChooseMemberEightWrodDialog.DialogCallBack() {
                                        @Override
                                        public void onSure(List<HistoryUserStringListVo> selectList) {
                                            if(selectList!=null&&selectList.size()>0){
                                                // Orders the ids with the main entry first and the
                                                // rest in selection order. Example: selected ids 3,
                                                // 5 (main) and 8 give ["5","3","8"]. If none is
                                                // marked main, currentId stays 0 and every entry
                                                // with a nonzero id is added in order.
                                                List<String> strs=new ArrayList<>();
                                                int currentId=0;
                                                for (HistoryUserStringListVo historyUserStringListVo:selectList) {
                                                    if(historyUserStringListVo.isMainEightWord()){
                                                        currentId=historyUserStringListVo.getId();
                                                        strs.add(String.valueOf(currentId));
                                                    }
                                                }
                                                for (HistoryUserStringListVo historyUserStringListVo:selectList) {
                                                    if(historyUserStringListVo.getId()!=currentId){
                                                        strs.add(String.valueOf(historyUserStringListVo.getId()));
                                                    }
                                                }
                                                String currentIds= ListUtils.listToString1(strs);
                                                enbaleMemberOldEightWord(currentIds);
                                            }
                                        }
                                    });
                                }
                            }
                            // Shows the server message when the code is not 1.
                            if(t!=null&&1!=t.getCode()&&!StringUtils.isEmpty(t.getMessage())){
                                ToastUtils.showShort(t.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //返回
    public BindingCommand onBackClick = new BindingCommand<>(() -> {
        onBackPressed();
    });

    //购买四柱生日
    public BindingCommand buyEightWordWithGodClick = new BindingCommand<>(() -> {
        // Acts only at level 2; for any other level the click does nothing.
        if(memberLevel.get()==2){
            if(memberLeftCount.get()>0){
                //补填主生日
                if(memberCount.get()==0){
                    SpannableStringBuilder ss =  new SpanUtils()
                            .append("*注意首次添加为主生日，添加后不能再次修改，主生日可用于查看对应权益运程内容，添加前请确认。")
                            .setForegroundColor(Color.parseColor("#E5674C")).create();
                    new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(MemberActivity.class), "温馨提示", "取消", "去绑定", ss, new CommonDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            new DialogUtil().showAddMemberEightWord(ActivityManager.getInstance().getActivity(MemberActivity.class), new AddMemberDialog.DialogCallBack() {
                                @Override
                                public void onSure(String userString) {
                                    addMemberEightWord(userString);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    // A main birth already exists, so the add dialog opens directly.
                    new DialogUtil().showAddMemberEightWord(ActivityManager.getInstance().getActivity(MemberActivity.class), new AddMemberDialog.DialogCallBack() {
                        @Override
                        public void onSure(String userString) {
                            addMemberEightWord(userString);
                        }
                    });
                }
            }else{
                // No quota left. The buy dialog's confirm opens MemberPayActivity with recharge
                // type 1208 and ignores the selected name and add type.
                new DialogUtil().showBuyMemeber(ActivityManager.getInstance().getActivity(MemberActivity.class), "", 2, new BuyMemberDialog.DialogCallBack() {
                    @Override
                    public void onSure(String selectName,int addType) {
                        MemberPayActivity.start(ActivityManager.getInstance().getActivity(MemberActivity.class),"1208");
                    }
                });
            }
        }
    });

    public ObservableField<Integer> index=new ObservableField<>(0);
    //去会员生日库
    public BindingCommand toMemberListClick = new BindingCommand<>(() -> {
        WordLibMainActivity.start(ActivityManager.getInstance().getActivity(MemberActivity.class),1,false);
    });

    //去会员生日使用记录
    public BindingCommand historyClick = new BindingCommand<>(() -> {
        startActivity(MemberHistoryAcitvity.class);
    });

    //去支付
    public BindingCommand payClick = new BindingCommand<>(() -> {
        // Logs the analytics event for the selected card. The payment screen then opens with
        // whatever rechargeType holds, even if no event matched.
        if("1201"==rechargeType.get()){
            //友盟统计
            MobclickAgent.onEvent(getApplication(), "hy_426_03");
        }else if("1202"==rechargeType.get()){
            //友盟统计
            MobclickAgent.onEvent(getApplication(), "hy_426_04");
        }else if("1203"==rechargeType.get()){
            //友盟统计
            MobclickAgent.onEvent(getApplication(), "hy_426_05");
        }
        startActivity(MemberPayActivity.class, MemberPayActivity.getBundle(rechargeType.get()));
    });

    //去支付协议页
    public BindingCommand agreementClick = new BindingCommand<>(() -> {
        //友盟统计
        MobclickAgent.onEvent(getApplication(), "hy_426_010");
        // Opens the service agreement at the link stored in SPUtil.
        WebViewActivity.start(ActivityManager.getInstance().getActivity(MemberActivity.class),SPUtil.getMemberServiceLink());
    });

    public BindingCommand cardClick1 = new BindingCommand<>(() -> {
        // Each card click sets the recharge type, saving text and price label together, so the pay
        // button always shows the price for the type that payClick sends.
        rechargeType.set("1201");
        saveMoney.set("预计省¥398");
        payPriceSb.set(new SpanUtils().append("¥").setFontSize(14,true).append("168 开通会员").setFontSize(18,true).create());
    });
    public BindingCommand cardClick2 = new BindingCommand<>(() -> {
        rechargeType.set("1202");
        saveMoney.set("预计省¥1298");
        payPriceSb.set(new SpanUtils().append("¥").setFontSize(14,true).append("998 开通会员").setFontSize(18,true).create());
    });
    public BindingCommand cardClick3 = new BindingCommand<>(() -> {
        rechargeType.set("1203");
        saveMoney.set("预计省¥6980");
        payPriceSb.set(new SpanUtils().append("¥").setFontSize(14,true).append("1998 开通会员").setFontSize(18,true).create());
    });

    //补填主生日
    public BindingCommand addBirthClick = new BindingCommand<>(() -> {
        // Same first-entry flow as buyEightWordWithGodClick, but with no level or quota check.
        // Once an entry exists it does nothing.
        if(memberCount.get()==0){
            SpannableStringBuilder ss =  new SpanUtils()
                    .append("*注意首次添加为主生日，添加后不能再次修改，主生日可用于查看对应权益运程内容，添加前请确认。")
                    .setForegroundColor(Color.parseColor("#E5674C")).create();
            new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(MemberActivity.class), "温馨提示", "取消", "去绑定", ss, new CommonDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    new DialogUtil().showAddMemberEightWord(ActivityManager.getInstance().getActivity(MemberActivity.class), new AddMemberDialog.DialogCallBack() {
                        @Override
                        public void onSure(String userString) {
                            addMemberEightWord(userString);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    });

    /**
     * Adds one birth entry. The note, unKnownTime and unknownMinute values are fixed, so only
     * userString comes from the caller. This request checks getStatus and getMsg, unlike
     * getMemberRight, which reads getCode and getMessage.
     */
    public void addMemberEightWord(String userString){
        HashMap<String,String> params=ApiHelper.getAndroidParams(getApplication());
        params.put("userString",userString);
        params.put("note","无");
        params.put("unKnownTime","0");
        params.put("unknownMinute","0");
        ApiHelper.getAndroidApi().addMemberEightWord(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(MemberVM.this))
                .subscribe(new DataObserver<BaseVo<MemberListVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("添加失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo<MemberListVo> t) {
                        try {
                            if(t!=null&&1==t.getStatus()){
                                // Notifies listeners only when status is 1.
                                EventBus.getDefault().post(new EventMessage(12));
                                //切换当前生日
                                if(t.getData()!=null&&t.getData().getAddedUserStringNumber()>1){
                                    switchCurrentEight(userString);
                                }
                            }
                            // The server message is shown whenever present, on success or failure.
                            if(t!=null&&!StringUtils.isEmpty(t.getMsg())){
                                ToastUtils.showShort(t.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response shows the same failure
                            // text as a network error.
                            ToastUtils.showShort("添加失败");
                        }

                    }
                });
    }

//    会员生日切换
    public void switchCurrentEight(String userString){
        // Makes the given birth string the current one. Every successful response posts the
        // refresh event, without checking the response code.
        HashMap<String,String> params=ApiHelper.getAndroidParams(getApplication());
        params.put("userString",userString);
        ApiHelper.getAndroidApi().switchCurrentEight(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(MemberVM.this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("切换生日失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo t) {
                        EventBus.getDefault().post(new EventMessage(12));
                    }
                });
    }

//    选择旧八字
    public void enbaleMemberOldEightWord(String ids){
        KLog.e("选择八字："+ids);
        AppUtils.isAppDebug();
        // An empty id list, such as one from a selection with no usable ids, sends no request.
        if(StringUtils.isEmpty(ids)){return;}
        HashMap<String,String> params=ApiHelper.getAndroidParams(getApplication());
        params.put("userStringId",ids);
        ApiHelper.getAndroidApi().enbaleMemberOldEightWord(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(MemberVM.this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onSuccess(BaseVo t) {
                        // The refresh event is posted only for code 1, but the server message is
                        // shown for any non-null response.
                        if(t!=null&&1==t.getCode()){
                            EventBus.getDefault().post(new EventMessage(12));
                        }
                        if(t!=null){
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    // Network errors are ignored here, with no toast.
                    @Override
                    protected void onError(String message) {

                    }
                });
    }
}
