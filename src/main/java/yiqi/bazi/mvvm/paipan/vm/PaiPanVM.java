/*
 * Backs the birth-chart result page and the page that adds or edits a saved chart record, holding
 * observable fields and lists that layouts bind to and sending requests through ApiHelper with
 * encrypted parameter maps. getData fetches the chart into mData, fills the book, god and
 * hidden-stem views, then hands the luck periods to initIndex, which builds nested year and month
 * sub-lists and picks default indices, and to setLuckData, which turns those indices into selected
 * rows and per-column text. For records, setEditData loads a stored EightWord into the form fields
 * and keeps it in originEightWord; addEightWord posts the form and saves the returned record
 * locally; showSaveDialog compares the form against originEightWord. Dialogs are requested by
 * firing events from getUC(), and popType records which picker is open so setItemValue knows which
 * field a chosen item fills.
 */
package yiqi.bazi.mvvm.paipan.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.bigkoo.pickerview.utils.LunarCalendar;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.db.EightHistoryVo;
import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDao;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.db.EightWordHistoryDao;
import me.goldze.mvvmhabit.http.RxHttpUtils;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.AdVo;
import me.goldze.mvvmhabit.pojo.AddEightWordVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.CarCycleVo;
import me.goldze.mvvmhabit.pojo.CarScoreVo;
import me.goldze.mvvmhabit.pojo.ConfigVo;
import me.goldze.mvvmhabit.pojo.GodVo;
import me.goldze.mvvmhabit.pojo.GroupListVo;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.ImageVo;
import me.goldze.mvvmhabit.pojo.LuckInfoVo;
import me.goldze.mvvmhabit.pojo.LuckItemVo;
import me.goldze.mvvmhabit.pojo.LuckVo;
import me.goldze.mvvmhabit.pojo.PaiPanResultVo;
import me.goldze.mvvmhabit.pojo.PaiPanVo;
import me.goldze.mvvmhabit.pojo.PanBookVo;
import me.goldze.mvvmhabit.pojo.WordInfoVo;
import me.goldze.mvvmhabit.utils.GsonUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.ResponseBody;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.EightWordDBManage;
import yiqi.bazi.database.PersonDBManage;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.mvvm.paipan.HistoryActivity;
import yiqi.bazi.mvvm.paipan.config.ConfigActivity;
import yiqi.bazi.mvvm.wordlib.AddEightWordActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.appbusiness.AboutYiqi;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.FleetingTimeUtil;
import yiqi.bazi.utils.ListUtils;
import yiqi.bazi.utils.ResolveString;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.utils.TimeUtil;
import yiqi.bazi.widgets.CommonDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.FastJsonUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Extends BaseViewModel, whose getUC() events are how every command here asks the page to show or
 * dismiss a dialog, go back, or open a picker; startActivity and finish also come from the base
 * class.
 */
public class PaiPanVM extends BaseViewModel {

    /**
     * Built once when the class loads, from the host returned by UrlIntrface.GetHost() plus a
     * fixed service path; uploadImgs posts every picked image to it.
     */
    private static String UPLOAD_URL = selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "androidservicev2.asmx/UploadUserStringImage";
    /**
     * Values passed through getShowCommonDialogEvent4 by bottomClick1 to bottomClick5, one per
     * bottom analysis dialog, so the page can tell which one was opened.
     */
    public static final int type_bottom_pop1 = 1;
    public static final int type_bottom_pop2 = 2;
    public static final int type_bottom_pop3 = 3;
    public static final int type_bottom_pop4 = 4;
    public static final int type_bottom_pop5 = 5;
    /**
     * Picker identifiers stored in popType. They share numbers with the type_bottom_pop values,
     * which is harmless only because the two sets go through different events.
     */
    public static final int type_pop_group = 1;
    public static final int type_pop_region = 2;
    public static final int type_pop_marriage = 3;
    public static final int type_pop_education = 4;
    public static final int type_pop_job = 5;
    public static final int type_pop_economic = 6;
    public static final int type_pop_luck = 7;
    public static final int type_pop_situation = 8;

    public Class bottomClass;
    /**
     * Set by getPayData to the index of the cycle title whose isCurrent flag is 1; the last such
     * title wins if several carry the flag.
     */
    ObservableField<Integer> titleIndex = new ObservableField<>(0);
    public String shareTitle = "星辰命理";
    public String shareText = "星辰命理 八字排盘";
    /**
     * Stays empty until getData succeeds and copies the server's share URL, so the share commands
     * send an empty link before that.
     */
    public String shareUrl = "";
    /**
     * Sent as the "type" parameter by logRequest each time a record is saved.
     */
    public int fromBaziPaiPan;

    /**
     * isEdit is true when setEditData found a stored record or after any successful save; it
     * chooses update over insert in addEightWord and is the only state in which showSaveDialog can
     * ask to save. isNewAdd makes a successful save close the page.
     */
    public ObservableField<Boolean> isSave = new ObservableField<>(true);
    public ObservableField<Boolean> isEdit = new ObservableField<>(false);
    public ObservableField<Boolean> isNewAdd = new ObservableField<>(false);//是否新增用户
    /**
     * Stored by toInput and passed back into it by onAddNext type 1; the value 1 becomes a true
     * "showBazi" extra, any other value false.
     */
    public int showBazi;//是否显示其他方式输入按钮

    /**
     * Maps each popType value to the label used as the picker's title, for example type_pop_job to
     * 职业.
     */
    public HashMap<Integer, String> note_pop_title = new HashMap<Integer, String>() {
        {
            put(type_pop_group, "分组");
            put(type_pop_region, "地区");
            put(type_pop_marriage, "婚姻");
            put(type_pop_education, "学历");
            put(type_pop_job, "职业");
            put(type_pop_economic, "经济");
            put(type_pop_luck, "旺衰");
            put(type_pop_situation, "格局");
        }
    };

    /**
     * The birth string everything keys on: getData and addEightWord refuse to run while it is
     * empty, setEditData uses it to find the stored record, and it is copied into every saved
     * EightWord.
     */
    public final ObservableField<String> userString = new ObservableField<>("");
    /**
     * Empty for a new record; addEightWord fills it from UserUtils.getAppId only when not editing,
     * while setEditData copies the stored record's value so an update keeps it.
     */
    public String appId = "";
    /**
     * mConfig, panType, showEighthLuck and fetalLifeSelected are read from SPUtil when the view
     * model is created, so they start from whatever was last persisted.
     */
    public ObservableField<ConfigVo> mConfig = new ObservableField<>(SPUtil.getPaiPanConfig());//排盘配置
    public ObservableField<String> gregorianStr = new ObservableField<>("");//公历生日
    public ObservableField<String> lunarStr = new ObservableField<>("");//农历生日
    public ObservableField<String> shouDong = new ObservableField<>("");
    /**
     * Passed as the second argument of EightWord.equals in showSaveDialog, so it changes which
     * differences count when deciding whether to ask about saving.
     */
    public boolean changeXiYong = false;
    /**
     * Filled from the chart result in getData, from getEightWordInfo on the add page, or from the
     * stored record in setEditData; Constants.getXiYong splits it into fiveElements.
     */
    public ObservableField<String> xiYong = new ObservableField<>("");//排盘用神
    public ObservableField<Integer> currentTab = new ObservableField<>(0);

    /**
     * Defaults to group 1 named 常用; setEditData restores these defaults whenever no stored record
     * matches.
     */
    public ObservableField<Integer> groupId = new ObservableField<>(1);//默认为常用
    public ObservableField<String> group = new ObservableField<>("常用");//默认为常用
    /**
     * 未知地区 acts as the "no region" marker: getData and getEightWordInfo send an empty area for it,
     * and setEditData maps an empty, 未知 or 未知地区 stored place back to it.
     */
    public ObservableField<String> region = new ObservableField<>("未知地区");//地区
    public ObservableField<String> solarTimeStr = new ObservableField<>("出生地（计算真太阳时）");//出生地
    public ObservableField<String> marriage = new ObservableField<>("未知");//婚姻
    public ObservableField<String> education = new ObservableField<>("未知");//学历
    public ObservableField<String> job = new ObservableField<>("未知");//职业
    public ObservableField<String> economic = new ObservableField<>("未知");//经济
    public ObservableField<String> luck = new ObservableField<>("未知");//旺衰
    public ObservableField<String> situation = new ObservableField<>("未知");//格局
    public ObservableField<String> remark = new ObservableField<>("");//备注
    public ObservableField<String> updateTime = new ObservableField<>("");//最后更新时间

    /**
     * Sent as "1"/"0" request parameters and saved as 1/0 in the record; toInput also copies them
     * into InputWithUnkown's static flags before opening that page.
     */
    public ObservableField<Boolean> unKnowHour = new ObservableField<>(false);
    public ObservableField<Boolean> unKnowMin = new ObservableField<>(false);
    /**
     * Starts at 1 here, but setEditData sets 0 when no stored record is found, so the value
     * depends on whether the edit lookup ran.
     */
    public ObservableField<Integer> useSolarTime = new ObservableField<>(1);

    public ObservableField<Boolean> gregorianBirthSelected = new ObservableField<>(false);
    public ObservableField<Boolean> lunarBirthSelected = new ObservableField<>(false);
    /**
     * Reminder days default to 1; setEditData replaces the matching text from Constants.remind_str
     * only when the day count is a key there, otherwise the previous text stays.
     */
    public ObservableField<Integer> gregorianRemindDay = new ObservableField<>(1);
    public ObservableField<Integer> lunarRemindDay = new ObservableField<>(1);
    //默认提示文本设置为：提前1天提醒
    public ObservableField<String> gregorianRemindStr = new ObservableField<>("提前1天提醒");
    public ObservableField<String> lunarRemindStr = new ObservableField<>("提前1天提醒");


    /**
     * -1 until a picker command sets it. setItemValue has no case for -1 or for type_pop_region,
     * so choices made then change no field.
     */
    public ObservableField<Integer> popType = new ObservableField<>(-1);
    /**
     * Copied from getData. The values -1 and -2 force fixed indices in initIndex, initYearIndex
     * and setLuckData; any other value lets the computed defaults apply.
     */
    public ObservableField<Integer> inLuck = new ObservableField<>(1);
    /**
     * When getData returns a non-empty payNo it is stored here and getPayData is called;
     * getPayData itself returns at once while this is empty.
     */
    public ObservableField<String> payNo = new ObservableField<>("");
    public ObservableField<String> payType = new ObservableField<>("");

    /**
     * The chart result from getData. bottomClick1 to bottomClick5, initIndex and setLuckData call
     * mData.get() without a null check, so they depend on a successful getData having set it.
     */
    public ObservableField<PaiPanResultVo> mData = new ObservableField<>();
    public ObservableField<WordInfoVo> wordInfo = new ObservableField<>();

    public ObservableField<Integer> panType = new ObservableField<>(SPUtil.getPaiPanType());//排盘方式
    public ObservableField<Boolean> showEighthLuck = new ObservableField<>(SPUtil.getEightyYearSwitch());//大运是否按八字命理学显示
    public ObservableField<Boolean> fetalLifeSelected = new ObservableField<>(SPUtil.getTaiMingSwitch());//显示胎命身
    /**
     * Always cleared and refilled as a whole from Constants.getXiYong, in getData and
     * getEightWordInfo.
     */
    public ObservableArrayList<String> fiveElements = new ObservableArrayList<String>();//用神
    //十神
    public SingleLiveEvent<ItemTenLuckVM> itemLiveData = new SingleLiveEvent<>();
    public ObservableList<ItemTenLuckVM> observableList = new ObservableArrayList<>();
    /**
     * Every list here is paired with an ItemBinding built from the same variable id and a layout,
     * so each of those layouts must declare its item view model under that binding variable.
     */
    public ItemBinding<ItemTenLuckVM> itemBinding = ItemBinding.of(27, R.layout.item_ten_luck);

    //流年标题
    public SingleLiveEvent<ItemLuckTitleVM> itemTitleData = new SingleLiveEvent<>();
    public ObservableList<ItemLuckTitleVM> itemTitleList = new ObservableArrayList<>();
    public ItemBinding<ItemLuckTitleVM> itemTitleBinding = ItemBinding.of(27, R.layout.item_luck_year_title);

    //上传图片
    public SingleLiveEvent<ItemImageVM> itemImageData = new SingleLiveEvent<>();
    /**
     * Holds up to six entries; while there are fewer than six real images the last entry is an
     * add-picture placeholder with an empty URL, and uploadImgs inserts new images in front of it.
     */
    public ObservableList<ItemImageVM> itemImageList = new ObservableArrayList<>();
    public ItemBinding<ItemImageVM> itemImageBinding = ItemBinding.of(27, R.layout.item_add_image);

    //大运
    public SingleLiveEvent<ItemLuckVM> itemYearData = new SingleLiveEvent<>();
    /**
     * itemYearList has one item per luck period; itemMonthList shows the sub-entries of the
     * selected period, itemDayList the sub-entries chosen in setLuckData, and itemAllMonthList is
     * a flattened list of every period's sub-entries with title rows.
     */
    public ObservableList<ItemLuckVM> itemYearList = new ObservableArrayList<>();
    public ItemBinding<ItemLuckVM> itemYearBinding = ItemBinding.of(27, R.layout.item_luck);
    public ObservableList<ItemLuckVM> itemMonthList = new ObservableArrayList<>();
    public ItemBinding<ItemLuckVM> itemMonthBinding = ItemBinding.of(27, R.layout.item_luck);
    public ObservableList<ItemLuckVM> itemAllMonthList = new ObservableArrayList<>();
    public ItemBinding<ItemLuckVM> itemAllMonthBinding = ItemBinding.of(27, R.layout.item_all_month);
    public ObservableList<ItemLuckVM> itemDayList = new ObservableArrayList<>();
    public ItemBinding<ItemLuckVM> itemDayBinding = ItemBinding.of(27, R.layout.item_luck);

    //书籍
    public SingleLiveEvent<ItemBookVM> itemBookData = new SingleLiveEvent<>();
    public ObservableList<ItemBookVM> itemBookList = new ObservableArrayList<>();
    public ItemBinding<ItemBookVM> itemBookBinding = ItemBinding.of(27, R.layout.item_pai_pan_book);

    //吉神
    public SingleLiveEvent<ItemGodVM> itemGoodGodData = new SingleLiveEvent<>();
    public ObservableList<ItemGodVM> itemGoodGodList = new ObservableArrayList<>();
    public ItemBinding<ItemGodVM> itemGoodGodBinding = ItemBinding.of(27, R.layout.item_god);

    //凶神
    public SingleLiveEvent<ItemGodVM> itemBadGodData = new SingleLiveEvent<>();
    public ObservableList<ItemGodVM> itemBadGodList = new ObservableArrayList<>();
    public ItemBinding<ItemGodVM> itemBadGodBinding = ItemBinding.of(27, R.layout.item_god);

    /**
     * Selected positions in the four lists above; setLuckData reads them without bounds checks,
     * relying on its outer catch if one is out of range.
     */
    public ObservableField<Integer> yearIndex = new ObservableField<>(0);
    public ObservableField<Integer> monthIndex = new ObservableField<>(0);
    public ObservableField<Integer> allMonthIndex = new ObservableField<>(0);
    public ObservableField<Integer> dayIndex = new ObservableField<>(0);


    /**
     * groupList holds only custom groups, as filtered by getGroup; popData is a fresh copy of
     * whichever option list the open picker shows.
     */
    public ObservableArrayList<GroupVo> groupList = new ObservableArrayList<>();
    public ObservableArrayList<GroupVo> menuList = new ObservableArrayList<>();
    public ObservableArrayList<GroupVo> popData = new ObservableArrayList<>();
    /**
     * Filled from the chart's car scores, or replaced by getPayData's score list when a payNo
     * exists.
     */
    public ObservableArrayList<CarScoreVo> luckInfo = new ObservableArrayList<>();//运程分析
    public ObservableField<String> bookStr = new ObservableField<>();
    public ObservableField<String> adImageUrl1 = new ObservableField<>();
    public ObservableField<String> adImageUrl2 = new ObservableField<>();

    public ObservableField<String> yearColStr = new ObservableField<>();
    public ObservableField<String> monthColStr = new ObservableField<>();
    public ObservableField<String> dayColStr = new ObservableField<>();
    public ObservableField<String> hourColStr = new ObservableField<>();


    /**
     * Slot 0 feeds adImageUrl1 and adImageClick1, slot 1 feeds adImageUrl2 and adImageClick2;
     * within each slot only the first AdVo is used.
     */
    List<List<AdVo>> adList = new ArrayList<>();

    /**
     * 菜单设置点击
     */
    public BindingCommand toSettingClick = new BindingCommand(() -> {
        // Opens ConfigActivity from the running BazipaipanResult instance that ActivityManager
        // holds, not from the current activity.
        ConfigActivity.start(ActivityManager.getInstance().getActivity(BazipaipanResult.class));
    });

    //广告点击
    public BindingCommand adImageClick1 = new BindingCommand<>(() -> {
        // Does nothing unless adList has at least two slots, even though only slot 0 is opened;
        // the type and link of that slot's first AdVo go to Constant.openByActivity.
        if (adList != null && adList.size() > 1) {
            for (int i = 0; i < adList.size(); i++) {
                List<AdVo> adVoList = adList.get(i);
                if (i == 0 && adVoList != null && adVoList.size() > 0) {
                    String adType = adVoList.get(0).getType();
                    String adUrl = adVoList.get(0).getLinkUrl();
                    Constant.openByActivity(ActivityManager.getInstance().getActivity(BazipaipanResult.class), adType, adUrl, "");
                }
            }
        }
    });
    /**
     * Same as the first ad command but opens slot 1; the loop only acts when i is 1.
     */
    public BindingCommand adImageClick2 = new BindingCommand<>(() -> {
        if (adList != null && adList.size() > 1) {
            for (int i = 0; i < adList.size(); i++) {
                List<AdVo> adVoList = adList.get(i);
                if (i == 1 && adVoList != null && adVoList.size() > 0) {
                    String adType = adVoList.get(0).getType();
                    String adUrl = adVoList.get(0).getLinkUrl();
                    Constant.openByActivity(ActivityManager.getInstance().getActivity(BazipaipanResult.class), adType, adUrl, "");
                }
            }
        }
    });

    //分享到微信好友
    public BindingCommand shareWxClick = new BindingCommand<>(() -> {
        // All three share commands send the same shareTitle, shareText and shareUrl, differing
        // only in the ShareUtils target.
        ShareUtils.shareToWxFriend(shareTitle, shareText, shareUrl);
    });
    //分享到朋友圈
    public BindingCommand shareCircleClick = new BindingCommand<>(() -> {
        ShareUtils.shareToCircleFriend(shareTitle, shareText, shareUrl);
    });
    //分享到QQ好友
    public BindingCommand shareQQClick = new BindingCommand<>(() -> {
        ShareUtils.shareToQQFriend(shareTitle, shareText, shareUrl);
    });
    public BindingCommand rightClick1 = new BindingCommand<Object>(() -> {
        startActivity(MinggeChooseActivity.class, null);
    });
    public BindingCommand rightClick2 = new BindingCommand<Object>(() -> {
        // Asks the page to show its menu dialog; no state changes here.
        getUC().getShowMenuDialogEventEvent().call();
    });
    public BindingCommand calcFriendClick = new BindingCommand<Object>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_MingGe");
        startActivity(MinggeChooseActivity.class, null);
    });
    public BindingCommand toHistoryClick = new BindingCommand<Object>(() -> {
        startActivity(HistoryActivity.class, null);
    });
    public BindingCommand toSchoolFriendClick = new BindingCommand<Object>(() -> {
        // The local shareUrl shadows the field: this URL comes from the "PaiPanBottomUrl"
        // preference and is handed to WebViewActivity under "url_str".
        String shareUrl = SharedPreferencesUtil.getString(getApplication(), "PaiPanBottomUrl");
        Bundle bundle = new Bundle();
        bundle.putString("url_str", shareUrl);
        startActivity(WebViewActivity.class, bundle);
    });
    public BindingCommand toUsClick = new BindingCommand<Object>(() -> {
        startActivity(AboutYiqi.class, null);
    });
    public BindingCommand unLockClick = new BindingCommand<Object>(() -> {
        // Asks the page to show the pay dialog; the unlock flow itself lives in the page.
        getUC().getShowPayDialogEvent().call();
    });
    public BindingCommand toFortuCarClick = new BindingCommand<Object>(() -> {
        Bundle bundle = new Bundle();
        // FortuCarResult receives the current birth string under the "nameInfo" key.
        bundle.putString("nameInfo", userString.get());
        startActivity(FortuCarResult.class, bundle);
    });

    //切换排盘类别
    public BindingCommand panTypeClick1 = new BindingCommand<>(() -> {
        // Each chart-type command both updates the bound field and persists the choice, which is
        // where the initial panType read from SPUtil comes from next time.
        panType.set(1);
        SPUtil.setPaiPanType(1);
    });
    public BindingCommand panTypeClick2 = new BindingCommand<>(() -> {
        panType.set(2);
        SPUtil.setPaiPanType(2);
    });
    public BindingCommand panTypeClick3 = new BindingCommand<>(() -> {
        panType.set(3);
        SPUtil.setPaiPanType(3);
    });

    public BindingCommand groupClick = new BindingCommand<>(() -> {//点击分组
        // popData is replaced before popType is set and the dialog event fires, so the dialog
        // lists the groups and setItemValue routes the pick to groupId and group.
        popData.clear();
        popData.addAll(groupList);
        popType.set(type_pop_group);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand regionClick = new BindingCommand<>(() -> {//点击选择地区
        // The region uses a separate picker event and leaves popData untouched.
        popType.set(type_pop_region);
        getUC().getShowPickerDialogEvent().call();
    });

    public BindingCommand marriageClick = new BindingCommand<>(() -> {//点击选择婚姻
        // The marriage, education, job, economic, situation and luck commands all follow the group
        // pattern: copy one Constants option list into popData, set popType, then fire the common
        // dialog event.
        popData.clear();
        popData.addAll(Constants.marriage_list);
        popType.set(type_pop_marriage);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand educationClick = new BindingCommand<>(() -> {//点击选择学历
        popData.clear();
        popData.addAll(Constants.education_list);
        popType.set(type_pop_education);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand jobClick = new BindingCommand<>(() -> {//点击选择职业
        popData.clear();
        popData.addAll(Constants.job_list);
        popType.set(type_pop_job);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand economicClick = new BindingCommand<>(() -> {//点击选择经济
        popData.clear();
        popData.addAll(Constants.economic_list);
        popType.set(type_pop_economic);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand situationClick = new BindingCommand<>(() -> {//点击八字格局
        popData.clear();
        popData.addAll(Constants.situation_list);
        popType.set(type_pop_situation);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand xiYongClick = new BindingCommand<>(() -> {//点击喜用
        popType.set(type_pop_situation);
        getUC().getShowCommonDialogEvent().call();
    });

    public BindingCommand luckClick = new BindingCommand<>(() -> {//点击选择旺衰
        popData.clear();
        popData.addAll(Constants.luck_list);
        popType.set(type_pop_luck);
        getUC().getShowCommonDialogEvent2().call();
    });

    public BindingCommand addEightWordClick = new BindingCommand<>(() -> {
        // Passes -1 as the follow-up type, which onAddNext ignores, so a save from this command
        // stays on the page.
        MobclickAgent.onEvent(getApplication(), "bzpp_426_01");
        addEightWord(-1);
    });

    public BindingCommand backClick = new BindingCommand<>(() -> {
        getUC().getOnBackPressedEvent().call();
    });

    //公历生日提醒
    public BindingCommand gregorianRemindClick = new BindingCommand<>(() -> {
        // Only opens the reminder picker while that reminder is switched on; the event value 1
        // means the solar birthday and 2 the lunar one.
        if (gregorianBirthSelected.get()) {
            getUC().getShowPopDialogEvent().setValue(1);
        }
    });

    //农历生日提醒
    public BindingCommand lunarRemindClick = new BindingCommand<>(() -> {
        if (lunarBirthSelected.get()) {
            getUC().getShowPopDialogEvent().setValue(2);
        }
    });

    public BindingCommand relationClick = new BindingCommand<>(() -> {
        getUC().getShowCommonDialogEvent3().call();
    });

    public BindingCommand toNoteClick = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_setBazi");
        // Switches to tab 2 before asking for the input dialog with value 0, the same value
        // nameClick sends; addClick sends 1.
        currentTab.set(2);
        getUC().getShowInputDialogEvent().setValue(0);
    });

    public BindingCommand nameClick = new BindingCommand<>(() -> {
        getUC().getShowInputDialogEvent().setValue(0);
    });

    public BindingCommand addClick = new BindingCommand<>(() -> {
        getUC().getShowInputDialogEvent().setValue(1);
    });

    //底部弹框内容
    public String bottomName = "";
    /**
     * bottomName, bottomDesc, bottomTitle, bottomAgent and bottomClass are overwritten together by
     * each bottomClick command right before the dialog event fires, so they always describe the
     * most recent bottom dialog.
     */
    public String bottomDesc = "";
    public String bottomTitle = "";
    public String bottomAgent = "";

    public BindingCommand bottomClick1 = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_openDialogFortuBoat");
        bottomName = "财富";
        // Each bottom command logs its own analytics event, then takes the dialog body from a
        // different text in mData and sets the activity class to open from that dialog.
        bottomDesc = mData.get().getBoatText();
        bottomTitle = "进入财富船详细分析";
        bottomClass = FortuBoatResult.class;
        bottomAgent = "bazi_openFortuBoat";
        getUC().getShowCommonDialogEvent4().setValue(type_bottom_pop1);
    });

    public BindingCommand bottomClick2 = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_openDialogTree");
        bottomName = "婚姻";
        bottomDesc = mData.get().getHunYinString();
        bottomTitle = "进入婚姻树详细分析";
        bottomClass = MarriageHomeActivity.class;
        bottomAgent = "bazi_openTree";
        getUC().getShowCommonDialogEvent4().setValue(type_bottom_pop2);
    });

    public BindingCommand bottomClick3 = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_openDialogCar");
        bottomName = "运程";
        bottomDesc = mData.get().getYungChengShortString();
        bottomTitle = "进入运程车详细分析";
        bottomClass = FortuCarResult.class;
        bottomAgent = "bazi_openCar";
        getUC().getShowCommonDialogEvent4().setValue(type_bottom_pop3);
    });

    public BindingCommand bottomClick4 = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_openDialogCall");
        bottomName = "性格";
        bottomDesc = mData.get().getXingQingString();
        bottomTitle = "进入测性情了解详情";
        bottomClass = NewTemperamentCall.class;
        bottomAgent = "bazi_openCall";
        getUC().getShowCommonDialogEvent4().setValue(type_bottom_pop4);
    });

    public BindingCommand bottomClick5 = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "bazi_openDialogHealth");
        bottomName = "健康";
        bottomDesc = mData.get().getDanTianText();
        bottomTitle = "进入测健康详细分析";
        bottomClass = NewHealthResultActivity.class;
        bottomAgent = "bazi_openHealth";
        getUC().getShowCommonDialogEvent4().setValue(type_bottom_pop5);
    });

    public EightWordDao eightWordDao;
    private EightWordHistoryDao historyDao;

    public PaiPanVM(@NonNull Application application) {
        super(application);
        // The database and both DAOs are obtained once here; eightWordDao stores saved records and
        // historyDao the viewing history.
        EightWordDatabase db = EightWordDatabase.getDatabase(application);
        eightWordDao = db.userDao();
        historyDao = db.historyDao();
    }

    /**
     * 获取排盘数据
     */
    public void getData() {
        // Shows a toast and stops when no birth string is set, before any parameters, history rows
        // or requests are made.
        if (StringUtils.isEmpty(userString.get())) {
            ToastUtils.showShort("八字不能为空");
            return;
        }
        // The server receives shouDong as an empty string rather than null when unset, and the
        // area as an empty string when the region is the 未知地区 marker.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("userString", userString.get());
        params.put("year", UserUtils.getCarYear(getApplication()));
        if (StringUtils.isEmpty(shouDong.get())) {
            params.put("shouDong", "");
        } else {
            params.put("shouDong", shouDong.get());
        }
        // contentVersion and modifyShouDong are always sent with fixed values.
        params.put("contentVersion", "2");
        params.put("unknownTime", unKnowHour.get() ? "1" : "0");
        params.put("unknownMinute", unKnowMin.get() ? "1" : "0");
        params.put("usersolarTime", String.valueOf(useSolarTime.get()));
        params.put("modifyShouDong", "1");
        if (!StringUtils.isEmpty(region.get()) && !"未知地区".equals(region.get())) {
            params.put("area", region.get());
        } else {
            params.put("area", "");
        }

        // These local writes happen before the request and whether or not it succeeds: user info
        // is stored, a history row with the current time is inserted, and the parsed person is
        // added and its database closed.
        UserUtils.putUserInfo(getApplication(), userString.get());//我和谁看的用户信息

        //查看历史 入库
        historyDao.insert(EightHistoryVo.builder()
                .userString(userString.get())
                .addTime(System.currentTimeMillis())
                .build());
        //人物关系
        PersonDBManage personDBManage = new PersonDBManage(getApplication());
        yiqi.bazi.ben.Person eightWord = ResolveString.baZiResolve(userString.get(), 0);
        personDBManage.addPerson(eightWord);
        personDBManage.closeDb();// 关闭数据库


        // The response is handled through Transformer.schedulersTransformer(this); errors only
        // dismiss the dialog, and every failure inside onSuccess is caught and printed.
        ApiHelper.getAndroidSoftApi()
                .getPaiPan(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<PaiPanVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getUC().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseVo<PaiPanVo> data) {
                        getUC().getDismissDialogEvent().call();
                        // A null body is ignored and any status other than 1 skips all updates,
                        // leaving the previous chart on screen.
                        if (data == null) {
                            return;
                        }
                        try {
                            if (1 == data.getStatus()) {
                                // Ad images are set only for slots that exist and are non-empty,
                                // so a missing slot keeps its previous URL.
                                adList = data.getData().getAdList();
                                if (adList != null && adList.size() > 0) {
                                    for (int i = 0; i < adList.size(); i++) {
                                        List<AdVo> adVoList = adList.get(i);
                                        if (i == 0 && adVoList != null && adVoList.size() > 0) {
                                            adImageUrl1.set(adVoList.get(0).getImageUrl());
                                        }
                                        if (i == 1 && adVoList != null && adVoList.size() > 0) {
                                            adImageUrl2.set(adVoList.get(0).getImageUrl());
                                        }
                                    }
                                }
                                inLuck.set(data.getData().getInLuck());
                                payType.set(data.getData().getPackage());
                                shareUrl = data.getData().getH5ShreaUrl();
                                if (data.getData().getPaiPanResult() != null) {
                                    mData.set(data.getData().getPaiPanResult());

                                    // If the record being edited has no stored xiYong, it takes
                                    // the value from the chart, so showSaveDialog does not report
                                    // that server value as a user change.
                                    String xiYongString = mData.get().getXiYongString();
                                    xiYong.set(xiYongString);
                                    if (originEightWord != null && StringUtils.isEmpty(originEightWord.getXiYong())) {
                                        originEightWord.setXiYong(xiYong.get());
                                    }
                                    List<String> list = Constants.getXiYong(xiYong.get());
                                    fiveElements.clear();
                                    fiveElements.addAll(list);

                                    // Lists are cleared before refilling so a repeated getData
                                    // replaces rows instead of appending to them.
                                    itemYearList.clear();
                                    itemYearList.clear();
                                    itemMonthList.clear();
                                    itemAllMonthList.clear();
                                    itemDayList.clear();
                                    itemBookList.clear();
                                    itemGoodGodList.clear();
                                    itemBadGodList.clear();

                                    //初始化书籍数据
                                    List<PanBookVo> books = mData.get().getYongShenStr();
                                    if (books != null && books.size() > 0) {
                                        for (int i = 0; i < books.size(); i++) {
                                            PanBookVo bookVo = books.get(i);
                                            if (i == 0) {//默认查看第一个
                                                bookStr.set(bookVo.getContent());
                                                bookVo.selected.set(true);
                                            }
                                            ItemBookVM itemBookVM = new ItemBookVM(PaiPanVM.this, bookVo);
                                            itemBookList.add(itemBookVM);
                                        }
                                    }
                                    //初始化吉神凶神数据
                                    List<String> year = new ArrayList<>();
                                    List<String> month = new ArrayList<>();
                                    List<String> day = new ArrayList<>();
                                    List<String> hour = new ArrayList<>();

                                    List<GodVo> godVos = mData.get().getXingShenList();
                                    if (godVos != null && godVos.size() > 0) {
                                        for (int i = 0; i < godVos.size(); i++) {
                                            GodVo godVo = godVos.get(i);
                                            if (godVo == null) {
                                                continue;
                                            }
                                            if (godVo.getYearZhu() == 1) {
                                                year.add(godVo.getXingShenName());
                                            }
                                            if (godVo.getYueZhu() == 1) {
                                                month.add(godVo.getXingShenName());
                                            }
                                            if (godVo.getDayZhu() == 1) {
                                                day.add(godVo.getXingShenName());
                                            }
                                            if (godVo.getHourZhu() == 1) {
                                                hour.add(godVo.getXingShenName());
                                            }

                                            ItemGodVM itemGodVM = new ItemGodVM(PaiPanVM.this, godVo);
                                            if (godVo.getGoodType() == 1) {//吉神
                                                itemGoodGodList.add(itemGodVM);
                                            } else {//凶神
                                                itemBadGodList.add(itemGodVM);
                                            }
                                        }
                                    }
                                    yearColStr.set(ListUtils.listToString1(year));
                                    monthColStr.set(ListUtils.listToString1(month));
                                    dayColStr.set(ListUtils.listToString1(day));
                                    hourColStr.set(ListUtils.listToString1(hour));

                                    // Both lists are emptied here so getPayData's size comparison
                                    // fails and it builds fresh items; without a payNo the yearly
                                    // data is not requested and luckInfo comes from the chart's
                                    // car scores.
                                    observableList.clear();
                                    itemTitleList.clear();
                                    if (!StringUtils.isEmpty(data.getData().getPayNo())) {//存在payNo，调用年运接口
                                        payNo.set(data.getData().getPayNo());
                                        getPayData("0", "1");
                                    } else {
                                        luckInfo.clear();
                                        if (data.getData().getPaiPanResult().getCarScore() != null && data.getData().getPaiPanResult().getCarScore().size() > 0) {
                                            luckInfo.addAll(data.getData().getPaiPanResult().getCarScore());
                                        }
                                    }
                                    // Hidden stems are shown only when both lists hold exactly
                                    // four entries, one per pillar in year, month, day, hour
                                    // order; otherwise the four column fields keep their previous
                                    // text.
                                    if (mData.get().getCangGan() != null && mData.get().getCangGan().size() == 4 &&
                                            mData.get().getCangGanShiShen() != null && mData.get().getCangGanShiShen().size() == 4) {
                                        //年藏剛
                                        String yearGanZhi1 = mData.get().getCangGan().get(0);
                                        String yearSseten1 = mData.get().getCangGanShiShen().get(0);
                                        cangGangCol1.set(Constants.getSpan3(yearGanZhi1, yearSseten1));
                                        //月藏剛
                                        String yearGanZhi2 = mData.get().getCangGan().get(1);
                                        String yearSseten2 = mData.get().getCangGanShiShen().get(1);
                                        cangGangCol2.set(Constants.getSpan3(yearGanZhi2, yearSseten2));
                                        //日藏剛
                                        String yearGanZhi3 = mData.get().getCangGan().get(2);
                                        String yearSseten3 = mData.get().getCangGanShiShen().get(2);
                                        cangGangCol3.set(Constants.getSpan3(yearGanZhi3, yearSseten3));
                                        //時藏剛
                                        String yearGanZhi4 = mData.get().getCangGan().get(3);
                                        String yearSseten4 = mData.get().getCangGanShiShen().get(3);
                                        cangGangCol4.set(Constants.getSpan3(yearGanZhi4, yearSseten4));
                                    }
                                    // The same pairing for the three extra pillars, applied only
                                    // when both lists hold exactly three entries.
                                    if (mData.get().getTaiMingShenCangGan() != null && mData.get().getTaiMingShenCangGan().size() == 3 &&
                                            mData.get().getTaiMingShenCangGanShiShen() != null && mData.get().getTaiMingShenCangGanShiShen().size() == 3) {
                                        //胎命身
                                        String yearGanZhi1 = mData.get().getTaiMingShenCangGan().get(0);
                                        String yearShiShen1 = mData.get().getTaiMingShenCangGanShiShen().get(0);
                                        taiMingShencangGang1.set(Constants.getSpan3(yearGanZhi1, yearShiShen1));

                                        //胎命身
                                        String yearGanZhi2 = mData.get().getTaiMingShenCangGan().get(1);
                                        String yearShiShen2 = mData.get().getTaiMingShenCangGanShiShen().get(1);
                                        taiMingShencangGang2.set(Constants.getSpan3(yearGanZhi2, yearShiShen2));

                                        //胎命身
                                        String yearGanZhi3 = mData.get().getTaiMingShenCangGan().get(2);
                                        String yearShiShen3 = mData.get().getTaiMingShenCangGanShiShen().get(2);
                                        taiMingShencangGang3.set(Constants.getSpan3(yearGanZhi3, yearShiShen3));
                                    }
                                }
                                // luckList is refilled even when the chart result was null;
                                // initIndex then builds the period items and setLuckData selects
                                // among them.
                                luckList.clear();
                                luckList.addAll(data.getData().getDaYunList());
                                initIndex();
                                setLuckData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //大运
    ObservableArrayList<LuckItemVo> luckList = new ObservableArrayList<>();

    /**
     * Turns the index fields into selection state and displayed text. It marks the chosen period,
     * builds itemAllMonthList once, chooses allMonthIndex, fills itemMonthList from the chosen
     * period's sub-list and itemDayList from one level further down, then copies stem, branch, ten
     * god, hidden stems, growth stage, void and nayin of the three chosen items into their fields.
     */
    public void setLuckData() {
        try {

            // Exactly the item at yearIndex is marked selected; all others are cleared.
            if (itemYearList != null && itemYearList.size() > 0) {
                for (int i = 0; i < itemYearList.size(); i++) {
                    itemYearList.get(i).selected.set(yearIndex.get() == i);
                }
            }
            //流年
            if (itemAllMonthList == null || itemAllMonthList.size() == 0) {
                if (itemYearList != null && itemYearList.size() > 0) {
                    for (ItemLuckVM itemLuckVM : itemYearList) {
                        LuckItemVo luckItemVo = itemLuckVM.entity.get();
                        List<LuckItemVo> list = luckItemVo.getSubList();
                        for (int i = 0; i < list.size(); i++) {
                            LuckItemVo vo = list.get(i);
                            if (i == 0) {
                                ItemLuckVM itemLuckVM1 = new ItemLuckVM(this, LuckItemVo.type_all_month_title, vo);
                                itemAllMonthList.add(itemLuckVM1);
                            }
                            ItemLuckVM itemLuckVM2 = new ItemLuckVM(this, LuckItemVo.type_all_month_content, vo);
                            itemAllMonthList.add(itemLuckVM2);
                            if (i == list.size() - 1) {
                                ItemLuckVM itemLuckVM3 = new ItemLuckVM(this, LuckItemVo.type_all_month_title, vo);
                                itemAllMonthList.add(itemLuckVM3);
                            }
                        }
                    }
                }
            }
            //默认选择流年，初始化时判断当前选中的是那一个
            String currentYear = TimeUtil.getCurrentYear();
            for (int i = 0; i < itemAllMonthList.size(); i++) {
                if (allMonthIndex.get() == 0) {//只初始化一次
                    if (currentYear.equals(itemAllMonthList.get(i).entity.get().getYear()) && LuckItemVo.type_all_month_content == itemAllMonthList.get(i).type) {
                        defaultAllMonthIndex = i;
                    }
                }
                itemAllMonthList.get(i).selected.set(false);
            }
            // Because row 0 is always a title, 0 here means no row has been chosen yet. inLuck -1
            // and -2 pick fixed rows; otherwise the current-year row is used, and if none matched
            // the index stays 0 and is computed again next call.
            if (allMonthIndex.get() == 0) {
                if (inLuck.get() == -1) {//进入小运
                    allMonthIndex.set(1);
                } else if (inLuck.get() == -2) {//进入后运，元旦后
                    allMonthIndex.set(94);
                } else {
                    allMonthIndex.set(defaultAllMonthIndex);
                }
            }
            // The row is selected only when the index is inside the list.
            if (itemAllMonthList.size() > allMonthIndex.get() && itemAllMonthList.get(allMonthIndex.get()) != null) {
                itemAllMonthList.get(allMonthIndex.get()).selected.set(true);
            }
            KLog.e("当前选中：" + itemAllMonthList);


            if (itemYearList != null && itemYearList.size() > 0) {
                LuckItemVo luckItemVo = itemYearList.get(yearIndex.get()).entity.get();
                List<LuckItemVo> list = luckItemVo.getSubList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Month items are reused in place when the counts match, so switching
                        // periods swaps their entities without rebuilding views; otherwise new
                        // items are appended.
                        if (itemMonthList != null && itemMonthList.size() == list.size()) {
                            itemMonthList.get(i).entity.set(list.get(i));
                        } else {
                            LuckItemVo vo = list.get(i);
                            ItemLuckVM itemLuckVM = new ItemLuckVM(this, LuckItemVo.type_month, vo);
                            itemMonthList.add(itemLuckVM);
                        }
                        itemMonthList.get(i).selected.set(monthIndex.get() == i);
                    }

                    List<LuckItemVo> days;
                    // With showEighthLuck on, the day list comes from the selected flattened row;
                    // with it off, from the sub-list of the month chosen inside the selected
                    // period.
                    if (showEighthLuck.get()) {//八字命理看法
                        days = itemAllMonthList.get(allMonthIndex.get()).entity.get().getSubList();
                    } else {//精钢女命看法
                        days = itemYearList.get(yearIndex.get())
                                .entity.get()
                                .getSubList()
                                .get(monthIndex.get())
                                .getSubList();
                    }
                    if (days != null && days.size() > 0) {
                        for (int i = 0; i < days.size(); i++) {
                            LuckItemVo vo = days.get(i);
                            String ganZhi = vo.getGanZhi();
                            // A two-character ganZhi gets a line break between stem and branch, so
                            // 甲子 becomes 甲, newline, 子. The item is changed in place, and the
                            // length check stops a second break on later calls because the new
                            // string has three characters.
                            if (!StringUtils.isEmpty(ganZhi) && ganZhi.length() == 2) {
                                ganZhi = ganZhi.substring(0, 1) + "\n" + ganZhi.substring(1, 2);
                            }
                            vo.setGanZhi(ganZhi);
                            if (itemDayList != null && itemDayList.size() == days.size()) {
                                itemDayList.get(i).entity.set(vo);
                            } else {
                                ItemLuckVM itemLuckVM = new ItemLuckVM(this, LuckItemVo.type_day, vo);
                                itemDayList.add(itemLuckVM);
                            }
                            itemDayList.get(i).selected.set(false);
                        }
                        // dayIndex must be inside the day list; an out-of-range index throws and
                        // is caught below.
                        itemDayList.get(dayIndex.get()).selected.set(true);
                    }
                }
            }
            // Only a two-character ten-god string is shortened to its first character; any other
            // length leaves the previous text in place.
            if (!StringUtils.isEmpty(itemYearList.get(yearIndex.get()).entity.get().getShiShen()) && itemYearList.get(yearIndex.get()).entity.get().getShiShen().length() == 2) {
                yearTenGod.set(itemYearList.get(yearIndex.get()).entity.get().getShiShen().substring(0, 1));
            }

            if (!StringUtils.isEmpty(itemMonthList.get(monthIndex.get()).entity.get().getShiShen()) && itemMonthList.get(monthIndex.get()).entity.get().getShiShen().length() == 2) {
                monthTenGod.set(itemMonthList.get(monthIndex.get()).entity.get().getShiShen().substring(0, 1));
            }

            if (!StringUtils.isEmpty(itemDayList.get(dayIndex.get()).entity.get().getShiShen()) && itemDayList.get(dayIndex.get()).entity.get().getShiShen().length() == 2) {
                dayTenGod.set(itemDayList.get(dayIndex.get()).entity.get().getShiShen().substring(0, 1));
            }

            //天干
            yearTianGan.set(itemYearList.get(yearIndex.get()).entity.get().getGanZhi().substring(0, 1));
            monthTianGan.set(itemMonthList.get(monthIndex.get()).entity.get().getGanZhi().substring(0, 1));
            dayTianGan.set(itemDayList.get(dayIndex.get()).entity.get().getGanZhi().substring(0, 1));

            //地支（流日干支中间带换行）
            yearDiZhi.set(itemYearList.get(yearIndex.get()).entity.get().getGanZhi().substring(1, 2));
            monthDiZhi.set(itemMonthList.get(monthIndex.get()).entity.get().getGanZhi().substring(1, 2));
            dayDiZhi.set(itemDayList.get(dayIndex.get()).entity.get().getGanZhi().substring(2, 3));


            // The three hidden-stem fields are refreshed only when the chart's extra-pillar
            // hidden-stem list has exactly three entries.
            if (mData.get().getTaiMingShenCangGan() != null && mData.get().getTaiMingShenCangGan().size() == 3) {
                //流年
                String yearGanZhi1 = itemYearList.get(yearIndex.get()).entity.get().getCangGan();
                String yearSseten1 = itemYearList.get(yearIndex.get()).entity.get().getCangGanShiShen();
                yearCangGang.set(Constants.getSpan3(yearGanZhi1, yearSseten1));
                //流月
                String yearGanZhi2 = itemMonthList.get(monthIndex.get()).entity.get().getCangGan();
                String yearSseten2 = itemMonthList.get(monthIndex.get()).entity.get().getCangGanShiShen();
                monthCangGang.set(Constants.getSpan3(yearGanZhi2, yearSseten2));
                //流日
                String yearGanZhi3 = itemDayList.get(dayIndex.get()).entity.get().getCangGan();
                String yearSseten3 = itemDayList.get(dayIndex.get()).entity.get().getCangGanShiShen();
                dayCangGang.set(Constants.getSpan3(yearGanZhi3, yearSseten3));
            }
            //常生
            //流年
            yearChangeShen.set(itemYearList.get(yearIndex.get()).entity.get().getShiErChangSheng());
            yearKongWang.set(itemYearList.get(yearIndex.get()).entity.get().getKongWang());
            yearNaYin.set(itemYearList.get(yearIndex.get()).entity.get().getNaYin());
            //流月
            monthChangeShen.set(itemMonthList.get(monthIndex.get()).entity.get().getShiErChangSheng());
            monthKongWang.set(itemMonthList.get(monthIndex.get()).entity.get().getKongWang());
            monthNaYin.set(itemMonthList.get(monthIndex.get()).entity.get().getNaYin());

            //流日
            dayChangeShen.set(itemDayList.get(dayIndex.get()).entity.get().getShiErChangSheng());
            dayKongWang.set(itemDayList.get(dayIndex.get()).entity.get().getKongWang());
            dayNaYin.set(itemDayList.get(dayIndex.get()).entity.get().getNaYin());
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("异常:" + e.toString());
        }
    }

    /**
     * Computed by initIndex, initYearIndex and setLuckData and kept between calls; the index
     * fields fall back to them when inLuck is not -1 or -2.
     */
    public int defaultYearIndex, defaultMonthIndex, defaultAllMonthIndex, defaultDayIndex;

    //流月
    public ObservableField<String> yearTenGod = new ObservableField<>();//十神
    public ObservableField<String> monthTenGod = new ObservableField<>();//十神
    public ObservableField<String> dayTenGod = new ObservableField<>();//十神

    //天干
    public ObservableField<String> yearTianGan = new ObservableField<>();
    public ObservableField<String> monthTianGan = new ObservableField<>();
    public ObservableField<String> dayTianGan = new ObservableField<>();

    //地支
    public ObservableField<String> yearDiZhi = new ObservableField<>();
    public ObservableField<String> monthDiZhi = new ObservableField<>();
    public ObservableField<String> dayDiZhi = new ObservableField<>();

    //藏剛
    public ObservableField<String> yearCangGang = new ObservableField<>("");
    public ObservableField<String> monthCangGang = new ObservableField<>("");
    public ObservableField<String> dayCangGang = new ObservableField<>("");

    //八字排盘藏干、十神
    public ObservableField<String> cangGangCol1 = new ObservableField<>();
    public ObservableField<String> cangGangCol2 = new ObservableField<>();
    public ObservableField<String> cangGangCol3 = new ObservableField<>();
    public ObservableField<String> cangGangCol4 = new ObservableField<>();

    //八字排盘胎命身藏干、十神
    public ObservableField<String> taiMingShencangGang1 = new ObservableField<>();
    public ObservableField<String> taiMingShencangGang2 = new ObservableField<>();
    public ObservableField<String> taiMingShencangGang3 = new ObservableField<>();

    //常生
    public ObservableField<String> yearChangeShen = new ObservableField<>();
    public ObservableField<String> monthChangeShen = new ObservableField<>();
    public ObservableField<String> dayChangeShen = new ObservableField<>();

    //纳音
    public ObservableField<String> yearNaYin = new ObservableField<>();
    public ObservableField<String> monthNaYin = new ObservableField<>();
    public ObservableField<String> dayNaYin = new ObservableField<>();

    //空亡
    public ObservableField<String> yearKongWang = new ObservableField<>();
    public ObservableField<String> monthKongWang = new ObservableField<>();
    public ObservableField<String> dayKongWang = new ObservableField<>();

    /**
     * Set when some pair of consecutive periods brackets the current lunar year; the last-period
     * fallback in initIndex applies only while it is false.
     */
    boolean isMatch = false;
    /**
     * When false, setEditData keeps the current unknown hour and minute flags instead of taking
     * them from the stored record.
     */
    public boolean setTime = true;

    /**
     * For each period it builds the nested data, adds an item to itemYearList, picks the default
     * period and calls initYearIndex; sub-lists are built only when luckList and the chart's
     * daYunLiuNian have the same size.
     */
    private void initIndex() {
        if (luckList != null && luckList.size() > 0) {
            KLog.e("大运数据：" + FastJsonUtils.convertObjectToJSON(luckList));
            Calendar c = Calendar.getInstance();
            // Today's date is converted to the lunar calendar and its year, element 0, is compared
            // with period years below.
            int[] lunarDate = LunarCalendar.solarToLunar(c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
            int year = lunarDate[0];
            int lunarYear = lunarDate[0];//默认为阴历年
            for (int i = 0; i < luckList.size(); i++) {
                LuckItemVo luckItemVO = luckList.get(i);
                if (luckItemVO != null) {
                    if (luckList.size() == mData.get().getDaYunLiuNian().size()) {
                        List<LuckItemVo> vos = new ArrayList<>();
                        List<String> monthList = mData.get().getDaYunLiuNian().get(i);
                        // Entry 0 of each daYunLiuNian row is skipped; entry j becomes year and
                        // age offset by j - 1. With period year 2015 and age 5, j = 1 gives 2015
                        // and 5, and j = 3 gives 2017 and 7.
                        for (int j = 1; j < monthList.size(); j++) {
                            // Index 2 of the chart's stems is taken as the day stem for every
                            // ten-god, growth-stage and hidden-stem lookup.
                            String dayGan = mData.get().getTianGan().get(2);
                            String gzStr = monthList.get(j);
                            String year1 = String.valueOf(Integer.valueOf(luckItemVO.getYear()) + j - 1);
                            String age1 = String.valueOf(Integer.valueOf(luckItemVO.getAge()) + j - 1);
                            // The ganZhi is read from character 4 onward, and its first two
                            // characters are the stem and branch.
                            String gz = gzStr.substring(4);
                            String gan = gz.substring(0, 1);
                            String zhi = gz.substring(1, 2);
                            String tenGod = FleetingTimeUtil.GetShishen(dayGan, gan) + FleetingTimeUtil.GetDiZhiShenSha(dayGan, zhi);
                            String cangGan = FleetingTimeUtil.GetCangGan(zhi);
                            //藏剛十神
                            String cangGanTenGod = "";
                            // One ten god per hidden stem character, concatenated in the same
                            // order as the hidden stems.
                            for (int k = 0; k < cangGan.length(); k++) {
                                cangGanTenGod += FleetingTimeUtil.GetShishen(dayGan, String.valueOf(cangGan.charAt(k)));
                            }
                            String changSheng = FleetingTimeUtil.GetShiErChangSheng(dayGan, zhi);
                            String kongWang = FleetingTimeUtil.GetKongWangString(gan, zhi);
                            String naYin = FleetingTimeUtil.GetNaYinByGanZhi(gz);

                            List<LuckItemVo> vos1 = new ArrayList<>();
                            // Each yearly entry gets twelve monthly entries whose ganZhi comes
                            // from FleetingTimeUtil.getMonthGanZhi with the year stem and month
                            // number, and which share the year and age of their parent.
                            for (int k = 0; k < 12; k++) {
                                String monthGz = FleetingTimeUtil.getMonthGanZhi(gan, k);
                                String monthGan = monthGz.substring(0, 1);
                                String monthZhi = monthGz.substring(1, 2);

                                String monthTenGod = FleetingTimeUtil.GetShishen(dayGan, monthGan) + FleetingTimeUtil.GetDiZhiShenSha(dayGan, monthZhi);
                                String monthCangGan = FleetingTimeUtil.GetCangGan(monthZhi);

                                String monthCangGanTenGod = "";
                                for (int l = 0; l < monthCangGan.length(); l++) {
                                    monthCangGanTenGod += FleetingTimeUtil.GetShishen(dayGan, String.valueOf(monthCangGan.charAt(l)));
                                }
                                String monthChangSheng = FleetingTimeUtil.GetShiErChangSheng(dayGan, monthZhi);
                                String monthKongWang = FleetingTimeUtil.GetKongWangString(monthGan, monthZhi);
                                String monthNaYin = FleetingTimeUtil.GetNaYinByGanZhi(monthGz);

                                LuckItemVo itemVo = LuckItemVo.builder()
                                        .name(FleetingTimeUtil.getMonthName(k))
                                        .year(year1)
                                        .age(age1)
                                        .ganZhi(monthGz)
                                        .shiShen(monthTenGod)
                                        .cangGan(monthCangGan)
                                        .cangGanShiShen(monthCangGanTenGod)
                                        .shiErChangSheng(monthChangSheng)
                                        .kongWang(monthKongWang)
                                        .naYin(monthNaYin)
                                        .build();
                                vos1.add(itemVo);
                            }

                            LuckItemVo vo = LuckItemVo.builder()
                                    .subList(vos1)
                                    .year(year1)
                                    .age(age1)
                                    .ganZhi(gz)
                                    .shiShen(tenGod)
                                    .cangGan(cangGan)
                                    .cangGanShiShen(cangGanTenGod)
                                    .shiErChangSheng(changSheng)
                                    .kongWang(kongWang)
                                    .naYin(naYin)
                                    .build();
                            vos.add(vo);
                        }
                        luckItemVO.setSubList(vos);
                    }

                    // Every non-null period gets a list item, even when its sub-list was not built
                    // because the sizes differed.
                    ItemLuckVM itemLuckVM = new ItemLuckVM(this, LuckItemVo.type_year, luckItemVO);
                    itemYearList.add(itemLuckVM);

                    // A period matches when the lunar year lies between its start year and the
                    // next period's start year, both ends included, and later matches overwrite
                    // earlier ones. With starts 2015, 2025 and 2035 and lunar year 2025, indices 0
                    // and 1 both match and 1 is kept.
                    if (i < luckList.size() - 1) {
                        LuckItemVo luckItem1 = luckList.get(i);
                        LuckItemVo luckItem2 = luckList.get(i + 1);
                        if (lunarYear >= Integer.valueOf(luckItem1.year) && lunarYear <= Integer.valueOf(luckItem2.year)) {//当天时间大于或等于当前流年，小于下一个流年
                            isMatch = true;
                            defaultYearIndex = i;
                        }
                    } else {
                        // The last period is used only if no earlier pair matched and the lunar
                        // year is not past its start year.
                        if (!isMatch && lunarYear <= Integer.valueOf(luckItemVO.getYear())) {
                            defaultYearIndex = i;
                        }
                    }
                    // yearIndex is rewritten on each pass, so only the value after the final
                    // period counts.
                    if (inLuck.get() == -1) {//进入小运
                        yearIndex.set(0);
                    } else if (inLuck.get() == -2) {//进入后运，元旦后
                        yearIndex.set(7);
                    } else {
                        yearIndex.set(defaultYearIndex);
                    }
                    // Runs once per period with that period's sub-list, so the month and day
                    // defaults come from the last period containing a matching year.
                    initYearIndex(luckItemVO.getSubList());
                }
            }
        }
    }


    /**
     * Looks for the sub-entry whose year equals the current lunar year, storing its position as
     * defaultMonthIndex and the lunar month minus one as defaultDayIndex when that fits its
     * sub-list. For lunar month 3 the day index is 2. inLuck -1 and -2 then override both indices
     * with fixed values.
     */
    private void initYearIndex(List<LuckItemVo> months) {
        Calendar c = Calendar.getInstance();
        int[] lunarDate = LunarCalendar.solarToLunar(c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
        int year = lunarDate[0];
        int month = lunarDate[1];

        if (months != null && months.size() > 0) {
            for (int i = 0; i < months.size(); i++) {
                LuckItemVo monthItem = months.get(i);
                // Integer.valueOf throws for a non-numeric year; that exception is caught by
                // getData's handler.
                if (year == Integer.valueOf(monthItem.getYear())) {
                    defaultMonthIndex = i;

                    List<LuckItemVo> days = monthItem.getSubList();
                    if (days != null && days.size() > 0) {
                        for (int j = 0; j < days.size(); j++) {
                            LuckItemVo dayItem = days.get(j);
                            if (month - 1 == j) {
                                defaultDayIndex = j;
                            }
                        }
                    }
                }
            }
            if (inLuck.get() == -1) {//进入小运
                monthIndex.set(0);
            } else if (inLuck.get() == -2) {//进入后运，元旦后
                monthIndex.set(9);
            } else {
                monthIndex.set(defaultMonthIndex);
            }

            if (inLuck.get() == -1) {//进入小运
                dayIndex.set(0);
            } else if (inLuck.get() == -2) {//进入后运，元旦后
                dayIndex.set(11);
            } else {
                dayIndex.set(defaultDayIndex);
            }
        }

    }

    /**
     * 获取年运
     *
     * @param startYear
     * @param modifyShouDong
     */
    public void getPayData(String startYear, String modifyShouDong) {
        // Requires payNo; the caller chooses startYear and modifyShouDong, and getData sends "0"
        // and "1".
        if (StringUtils.isEmpty(payNo.get())) {
            return;
        }
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("payNo", payNo.get());
        params.put("startYear", startYear);
        params.put("modifyShouDong", modifyShouDong);
        params.put("shouDong", shouDong.get());
        // subscribeOn(Schedulers.io()) runs the request off the main thread and
        // observeOn(AndroidSchedulers.mainThread()) delivers the result there, so the observable
        // fields are written on the main thread.
        ApiHelper.getAndroidSoftApi()
                .getYearLuck(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<LuckVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(@NonNull BaseVo<LuckVo> data) {
                        try {
                            if (data != null) {
                                if (1 == data.getStatus()) {
                                    if (data.getData() != null && data.getData().getResult() != null) {
                                        payType.set(data.getData().getPackage());
                                        //流年
                                        if (data.getData().getResult().getCarInfoList() != null && data.getData().getResult().getCarInfoList().size() > 0) {
                                            List<LuckInfoVo> list = data.getData().getResult().getCarInfoList();
                                            for (int i = 0; i < list.size(); i++) {
                                                // Yearly items are reused in place when the count
                                                // matches the response, otherwise appended; getData
                                                // clears the list first so its call always builds
                                                // new items.
                                                if (observableList != null && observableList.size() == list.size()) {
                                                    observableList.get(i).entity.set(list.get(i));
                                                } else {
                                                    ItemTenLuckVM itemVM = new ItemTenLuckVM(PaiPanVM.this, list.get(i));
                                                    observableList.add(itemVM);
                                                }
                                            }
                                        }

                                        //流年标题
                                        if (data.getData().getResult().getCarCycle() != null && data.getData().getResult().getCarCycle().size() > 0) {
                                            List<CarCycleVo> list = data.getData().getResult().getCarCycle();
                                            String carYear1 = UserUtils.getCarYear(getApplication());
                                            String carYear2 = TimeUtil.getCurrentYear();
                                            for (int i = 0; i < list.size(); i++) {
                                                CarCycleVo cycleVo = list.get(i);
                                                if (cycleVo != null) {
                                                    if (itemTitleList != null && itemTitleList.size() == list.size()) {
                                                        itemTitleList.get(i).entity.set(list.get(i));
                                                    } else {
                                                        ItemLuckTitleVM titleVM = new ItemLuckTitleVM(PaiPanVM.this, list.get(i));
                                                        itemTitleList.add(titleVM);
                                                    }
                                                    itemTitleList.get(i).selected.set(1 == cycleVo.getIsCurrent());
                                                    if (1 == cycleVo.getIsCurrent()) {
                                                        titleIndex.set(i);
                                                    }
                                                }
                                            }
                                        } else {
                                            itemTitleList.clear();
                                        }
                                        // luckInfo is replaced with the response's score list.
                                        List<CarScoreVo> carScoreList = data.getData().getResult().getScoreList();
                                        luckInfo.clear();
                                        luckInfo.addAll(carScoreList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //查询八字信息
    public void getEightWordInfo() {
        // Unlike getData, an empty birth string only produces a toast here and the request is
        // still sent with that value.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        if (StringUtils.isEmpty(userString.get())) {
            ToastUtils.showShort("八字不能为空");
        }
        params.put("userString", userString.get());
        params.put("unknownTime", unKnowHour.get() ? "1" : "0");
        params.put("unknownMinute", unKnowMin.get() ? "1" : "0");
        params.put("usersolarTime", String.valueOf(useSolarTime.get()));
        if (!StringUtils.isEmpty(region.get()) && !"未知地区".equals(region.get())) {
            params.put("area", region.get());
        } else {
            params.put("area", "");
        }

        ApiHelper.getAndroidSoftApi()
                .getEightWordInfo(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<WordInfoVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(@NonNull BaseVo<WordInfoVo> data) {
                        try {
                            if (data != null) {
                                if (1 == data.getStatus()) {
                                    // wordInfo must be set before addEightWord or showSaveDialog
                                    // can proceed; both return early while it is null.
                                    wordInfo.set(data.getData());
                                    // The use-god value is taken from this response only while
                                    // AddEightWordActivity is the current activity; in edit mode
                                    // it replaces xiYong only if xiYong is empty, though
                                    // fiveElements is always refreshed.
                                    Activity activity = ActivityManager.getInstance().currentActivity();
                                    if (activity instanceof AddEightWordActivity) {
                                        //添加八字页面用神取自接口结果
                                        if (data.getData() != null && !StringUtils.isEmpty(data.getData().getXiYongString())) {
                                            if (!isEdit.get() || StringUtils.isEmpty(xiYong.get())) {
                                                xiYong.set(data.getData().getXiYongString());
                                            }
                                            List<String> list = Constants.getXiYong(data.getData().getXiYongString());
                                            fiveElements.clear();
                                            fiveElements.addAll(list);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //新增分组
    public void addGroup(String groupName) {
        // On success the new group is applied through setItemValue, which changes group and
        // groupId only while popType is still type_pop_group, and the group list is reloaded.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("groupName", groupName);
        ApiHelper.getAndroidApi()
                .addEightWordGroup(ApiHelper.encryptParams(params))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<GroupVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseVo<GroupVo> data) {
                        try {
                            if (data != null && 1 == data.getStatus()) {
                                if (data.getData() != null) {
                                    GroupVo vo = new GroupVo(data.getData().getGroupLogo(), groupName, 0);
                                    setItemValue(vo.getGroupName(), vo.getGroupLogo());
                                }
                                getGroup();
                                ToastUtils.showShort("新增分组成功");
                            } else {
                                ToastUtils.showShort("新增分组失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Logos 0, 1, -1, -2 and -3 are fixed groups and never enter groupList. The list is cleared
     * only when the response has groups, so an empty response keeps the old list.
     */
    public void getGroup() {
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        ApiHelper.getAndroidApi()
                .getEightWordGroup(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<GroupListVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(@NonNull BaseVo<GroupListVo> data) {
                        try {
                            if (data != null) {
                                if (1 == data.getStatus()) {
                                    if (data.getData() != null && data.getData().getGroupTypeList() != null && data.getData().getGroupTypeList().size() > 0) {
                                        groupList.clear();
                                        for (GroupVo groupVo : data.getData().getGroupTypeList()) {
                                            int groupId = groupVo.getGroupLogo();
                                            //跳过固定分组
                                            if (groupId != 0 && groupId != 1 && groupId != -1 && groupId != -2 && groupId != -3) {
                                                groupList.add(groupVo);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //新增八字
    public void addEightWord(int nextType) {
        // Checks run in order: a user who is not logged in is sent to QuickLoginRegActivity, then
        // an empty birth string and a missing wordInfo each stop with a toast.
        if (!UserUtils.isLanded(getApplication())) {
            QuickLoginRegActivity.start(ActivityManager.getInstance().currentActivity(), false);
            return;
        }
        if (StringUtils.isEmpty(userString.get())) {
            ToastUtils.showShort("请填写生日信息");
            return;
        }
        if (wordInfo.get() == null) {
            ToastUtils.showShort("干支信息为空");
            return;
        }
        if (StringUtils.isEmpty(appId) && !isEdit.get()) {
            appId = UserUtils.getAppId(getApplication());
        }
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        // The record is built from the same fields and builder calls as in showSaveDialog; a field
        // added to one must be added to the other or the change check and the save will disagree.
        EightWord wordInfo = EightWord.builder()
                .MemberId(UserUtils.getMemberId(getApplication()))
                .UserString(userString.get())
                .Note(remark.get())
                .AppId(appId)
                .Source(1)
                .GanZhi(this.wordInfo.get().getGanZhi())
                .AddTime(TimeUtils.getNowString())
                .GroupLogo(groupId.get())
                .GroupName(group.get())
                .PlaceOfResidence(region.get())
                .XiYong(xiYong.get())
                .MarriageStatus(marriage.get())
                .Education(education.get())
                .Profession(job.get())
                .Economy(economic.get())
                .Rizhu(luck.get())
                .GeJu(situation.get())
                .GongLiBirRemindStatus(gregorianBirthSelected.get() ? 1 : 0)
                .NongLiBirRemindStatus(lunarBirthSelected.get() ? 1 : 0)
                .GongLiBirRemind(gregorianRemindDay.get())
                .NongLiBirRemind(lunarRemindDay.get())
                .UnknownTime(unKnowHour.get() ? 1 : 0)
                .UnknownMinute(unKnowMin.get() ? 1 : 0)
                .TrueSolarTimeStatus(useSolarTime.get())
                .build();
        params.put("content", GsonUtils.beanToString(wordInfo));

        // Placeholder entries have empty URLs and are skipped, so only uploaded images are joined
        // into imgPath.
        String fileName = "";
        if (itemImageList != null && itemImageList.size() > 0) {

            List<String> fileList = new ArrayList<>();
            for (ItemImageVM itemVM : itemImageList) {
                String fileUrl = itemVM.entity.get().getUrl();
                if (!StringUtils.isEmpty(fileUrl)) {
                    fileList.add(fileUrl);
                }
            }
            fileName = ListUtils.listToString1(fileList);
        }
        params.put("imgPath", fileName);

        KLog.e("新增八字信息:" + FastJsonUtils.convertObjectToJSON(wordInfo));
        // The loading dialog is shown through postValue, and each outcome below dismisses it.
        getUC().getShowDialogEvent().postValue("加载中...");
        ApiHelper.getAndroidApi()
                .addEightWord(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<AddEightWordVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getUC().getDismissDialogEvent().call();
                        ToastUtils.showShort("添加失败");
                    }

                    @Override
                    protected void onSuccess(@NonNull BaseVo<AddEightWordVo> data) {
                        try {
                            // The record returned by the server is what is stored locally: updated
                            // when editing, inserted otherwise, with logRequest sending "1" or "0"
                            // to match.
                            if (data != null && 1 == data.getStatus()) {
                                EightWord eightWord = data.getData().getResultModel();
                                if (eightWord != null) {
                                    //数据库保存
                                    eightWord.setSortLetters();
                                    eightWord.setName();
                                    if (isEdit.get() == true) {
                                        eightWordDao.update(eightWord);
                                        logRequest("1");
                                    } else {
                                        eightWordDao.insert(eightWord);
                                        logRequest("0");
                                    }

                                    // LastUpdateTime is in seconds; multiplying by 1000L makes the
                                    // product a long before formatting, so large values do not
                                    // overflow int.
                                    updateTime.set("上次保存时间:" + TimeUtils.millis2String(eightWord.getLastUpdateTime() * 1000L, Constants.dayFormat7));
                                    EightWordDBManage.getInstance(getApplication()).sycnSort();
                                }
                                //同步数据后，变成编辑状态
                                isEdit.set(true);
                                // After any successful save, the page switches to edit mode, so
                                // the next save updates the record. A returned record becomes the
                                // new baseline for showSaveDialog.
                                isSave.set(true);//保存成功
                                if (eightWord != null) {
                                    originEightWord = eightWord;
                                }
                                KLog.e("添加八字:" + FastJsonUtils.convertObjectToJSON(eightWord));
                                getUC().getDismissDialogEvent().call();
                                ToastUtils.showShort("保存成功");
                                // The follow-up step runs before the isNewAdd check, so for a new
                                // record the page may start another screen and also go back.
                                onAddNext(nextType);
                                if (isNewAdd.get()) {//新增用户时保存成功直接退出页面
                                    onBackPressed();
                                }
                            } else {
                                getUC().getDismissDialogEvent().call();
                                ToastUtils.showShort("保存失败");
                            }
                        } catch (Exception e) {
                            getUC().getDismissDialogEvent().call();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Confirming saves first and runs the follow-up from addEightWord only after a successful
     * save; cancelling skips the save and goes straight to the follow-up.
     */
    public void showDialogExit(int nextType, int from) {//退出时处理
        Activity activity = ActivityManager.getInstance().currentActivity();
        CommonDialog commonDialog = new CommonDialog(activity).build();
        commonDialog.setDialogCallback(new CommonDialog.DialogCallBack() {
            @Override
            public void onSure() {
                addEightWord(nextType);
            }

            @Override
            public void onCancel() {
                onAddNext(nextType);
            }
        });
        commonDialog.show();
    }


    /**
     * 保存或放弃后的下一步操作
     *
     * @param type
     */
    public void onAddNext(int type) {
        // Follow-up after saving or discarding: 1 reopens birth input, 2 opens history, 3 opens
        // the record library, 4 finishes this page, and any other value does nothing.
        switch (type) {
            case 1:
                toInput(showBazi);
                break;
            case 2:
                HistoryActivity.start(ActivityManager.getInstance().currentActivity());
                break;
            case 3:
                WordLibMainActivity.start(ActivityManager.getInstance().currentActivity(), false, false, false, 1);
                break;
            case 4://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * InputWithUnkown reads the unknown-time flags from static fields, so they are copied before
     * the activity starts; the intent marks the caller as 八字排盘.
     */
    public void toInput(int showBazi) {
        this.showBazi = showBazi;
        InputWithUnkown.unKnowTime = unKnowHour.get();
        InputWithUnkown.unKnowTimeMin = unKnowMin.get();
        Intent intent = new Intent(ActivityManager.getInstance().currentActivity(), InputWithUnkown.class);
        intent.putExtra("activityType", 0);
        intent.putExtra("from", "八字排盘");
        intent.putExtra("showBazi", showBazi == 1);
        ActivityManager.getInstance().currentActivity().startActivity(intent);
    }

    //记录八字保存日志
    public void logRequest(String actionId) {
        // pathType is "0" for an insert and "1" for an update; success here is read from getCode,
        // while the other responses use getStatus.
        HashMap<String, String> params = ApiHelper.getAndroidParams(getApplication());
        params.put("type", String.valueOf(fromBaziPaiPan));
        params.put("pathType", actionId);
        ApiHelper.getAndroidApi()
                .logEightWord(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseVo data) {
                        if (data != null) {
                            if (1 == data.getCode()) {
                                KLog.e("记录成功");
                            }
                        }
                    }
                });
    }

    //图片位置
    public int getItemPosition(ItemImageVM itemVM) {
        // Returns -1 when the item is not in the image list.
        return itemImageList.indexOf(itemVM);
    }

    /**
     * Uploads one local file; on a status-1 response with a file name, a new image entry stamped
     * with the returned date text is added, otherwise the server message or a generic failure
     * toast is shown.
     */
    public void uploadImgs(String filePath) {
        KLog.e("上传图片路径：" + filePath);
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        RxHttpUtils
                .uploadImg(UPLOAD_URL, filePath)
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        KLog.e("上传失败:" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResponseBody data) {
                        try {
                            String stringData = data.string();
                            //上传成功
                            KLog.e("上传头像" + stringData);
                            if (!StringUtils.isEmpty(stringData)) {
                                BaseVo baseVo = GsonUtils.stringToBean(stringData, BaseVo.class);
                                if (baseVo != null && 1 == baseVo.getStatus()) {//图片上传成功
                                    if (!StringUtils.isEmpty(baseVo.getName())) {
                                        ItemImageVM itemImageVM = new ItemImageVM(PaiPanVM.this, new ImageVo(baseVo.getName(), -1, false, baseVo.getDateStr()));
                                        // With six entries the last one is the placeholder, so it
                                        // is removed and the new image appended, leaving six
                                        // images and no add button. Otherwise the image goes
                                        // before the last entry, so [a, b, add] becomes [a, b,
                                        // new, add]; an empty list throws and the catch shows the
                                        // failure toast.
                                        if (itemImageList.size() == 6) {
                                            itemImageList.remove(5);
                                            itemImageList.add(itemImageVM);
                                        } else {
                                            itemImageList.add(itemImageList.size() - 1, itemImageVM);
                                        }
                                    }
                                } else {
                                    if (baseVo != null && !StringUtils.isEmpty(baseVo.getMsg())) {
                                        ToastUtils.showShort(baseVo.getMsg());
                                    } else {
                                        ToastUtils.showShort("上传失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("上传失败");
                        }
                    }
                });
    }

    /**
     * 设置弹框选中的值
     *
     * @param groupName
     * @param groupId
     */
    public void setItemValue(String groupName, int groupId) {
        // The chosen name goes to the field matching the open picker, and groupId is used only for
        // groups; popType -1 or type_pop_region matches no case and changes nothing.
        switch (popType.get()) {
            case type_pop_group:
                this.groupId.set(groupId);
                this.group.set(groupName);
                break;
            case type_pop_marriage:
                this.marriage.set(groupName);
                break;
            case type_pop_education:
                this.education.set(groupName);
                break;
            case type_pop_job:
                this.job.set(groupName);
                break;
            case type_pop_economic:
                this.economic.set(groupName);
                break;
            case type_pop_luck:
                this.luck.set(groupName);
                break;
            case type_pop_situation:
                this.situation.set(groupName);
                break;
        }
    }

    /**
     * 设置编辑数据
     *
     * @param userString
     */
    public void setEditData(String userString) {
        // Looks up the stored record by birth string and member id. A hit copies every field into
        // the form and becomes originEightWord; a miss resets all form fields to their defaults.
        // In both cases userString is set last.
        try {
            if (StringUtils.isEmpty(userString)) {
                return;
            }
            EightWord eightWord = eightWordDao.getByUserString(userString, UserUtils.getMemberId(getApplication()));
            isEdit.set(eightWord != null);
            if (eightWord != null) {
                originEightWord = eightWord;
                xiYong.set(eightWord.getXiYong());
                appId = eightWord.getAppId();
                group.set(eightWord.getGroupName());
                groupId.set(eightWord.getGroupLogo());
                // Empty, 未知 and 未知地区 places all become the 未知地区 marker with the default birthplace
                // prompt; any other place is shown in both fields.
                if (StringUtils.isEmpty(eightWord.getPlaceOfResidence())
                        || "未知".equals(eightWord.getPlaceOfResidence())
                        || "未知地区".equals(eightWord.getPlaceOfResidence())) {
                    region.set("未知地区");
                    solarTimeStr.set("出生地（计算真太阳时）");
                } else {
                    region.set(eightWord.getPlaceOfResidence());
                    solarTimeStr.set(eightWord.getPlaceOfResidence());
                }
                useSolarTime.set(eightWord.getTrueSolarTimeStatus());
                // The stored LastUpdateTime is in seconds, hence the 1000L factor.
                updateTime.set("上次保存时间:" + TimeUtils.millis2String(eightWord.getLastUpdateTime() * 1000L, Constants.dayFormat7));
                marriage.set(eightWord.getMarriageStatus());
                education.set(eightWord.getEducation());
                job.set(eightWord.getProfession());
                economic.set(eightWord.getEconomy());
                luck.set(eightWord.getRizhu());
                situation.set(eightWord.getGeJu());
                remark.set(eightWord.getNote());
                if (setTime) {
                    unKnowHour.set(eightWord.getUnknownTime() == 1);
                    unKnowMin.set(eightWord.getUnknownMinute() == 1);
                }
                // Image paths are comma separated, and times are paired by position only when both
                // lists have the same count. For example, two paths with one time give both images
                // an empty time.
                itemImageList.clear();
                String imgPath = eightWord.getImgPath();
                String imgPathTime = eightWord.getImgPathTime();
                if (!StringUtils.isEmpty(imgPath)) {
                    String[] fileList = imgPath.split(",");
                    String[] timeList = StringUtils.isEmpty(imgPathTime) ? null : imgPathTime.split(",");
                    if (fileList != null && fileList.length > 0) {
                        for (int i = 0; i < fileList.length; i++) {
                            if (timeList != null && timeList.length == fileList.length) {
                                itemImageList.add(new ItemImageVM(this, new ImageVo(fileList[i], -1, false, timeList[i])));
                            } else {
                                itemImageList.add(new ItemImageVM(this, new ImageVo(fileList[i], -1, false, "")));
                            }
                        }
                        // The add placeholder is appended only while fewer than six images are
                        // loaded.
                        if (itemImageList.size() < 6) {
                            itemImageList.add(new ItemImageVM(this, new ImageVo("", R.mipmap.icon_add_pic, true, "")));
                        }
                    }
                } else {
                    itemImageList.add(new ItemImageVM(this, new ImageVo("", R.mipmap.icon_add_pic, true, "")));
                }
                gregorianBirthSelected.set(eightWord.getGongLiBirRemindStatus() == 1);
                lunarBirthSelected.set(eightWord.getNongLiBirRemindStatus() == 1);
                int gongLiRemindDay = eightWord.getGongLiBirRemind();
                int nongLiRemindDay = eightWord.getNongLiBirRemind();

                gregorianRemindDay.set(gongLiRemindDay);
                // The reminder text is replaced only for day counts found in Constants.remind_str.
                if (Constants.remind_str.containsKey(gregorianRemindDay.get())) {
                    gregorianRemindStr.set(Constants.remind_str.get(gregorianRemindDay.get()));
                }

                lunarRemindDay.set(nongLiRemindDay);
                if (Constants.remind_str.containsKey(lunarRemindDay.get())) {
                    lunarRemindStr.set(Constants.remind_str.get(lunarRemindDay.get()));
                }
            } else {
                // With no stored record the form returns to its new-record defaults, including one
                // placeholder image and both reminders off at one day.
                xiYong.set("");
                appId = "";
                groupId.set(1);
                group.set("常用");
                region.set("未知地区");
                solarTimeStr.set("出生地（计算真太阳时）");
                useSolarTime.set(0);

                updateTime.set("");
                marriage.set("未知");
                education.set("未知");
                job.set("未知");
                economic.set("未知");
                luck.set("未知");
                situation.set("未知");
                remark.set("");

                itemImageList.clear();
                itemImageList.add(new ItemImageVM(this, new ImageVo("", R.mipmap.icon_add_pic, true, "")));

                gregorianBirthSelected.set(false);
                lunarBirthSelected.set(false);

                gregorianRemindStr.set("提前1天提醒");
                lunarRemindStr.set("提前1天提醒");

                gregorianRemindDay.set(1);
                lunarRemindDay.set(1);
            }
            this.userString.set(userString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //保存前原始八字信息
    EightWord originEightWord = new EightWord();

    /**
     * true 显示确认弹框
     * false 直接关闭对话框
     *
     * @return
     */
    public boolean showSaveDialog() {
        // Returns true only in edit mode when the form, rebuilt exactly as addEightWord builds it,
        // differs from originEightWord or the image list differs from its stored path; new records
        // and a missing wordInfo never prompt.
        if (wordInfo.get() == null) {
            return false;
        }
        EightWord wordInfo = EightWord.builder()
                .MemberId(UserUtils.getMemberId(getApplication()))
                .UserString(userString.get())
                .Note(remark.get())
                .AppId(appId)
                .Source(1)
                .GanZhi(this.wordInfo.get().getGanZhi())
                .AddTime(TimeUtils.getNowString())
                .GroupLogo(groupId.get())
                .GroupName(group.get())
                .PlaceOfResidence(region.get())
                .XiYong(xiYong.get())
                .MarriageStatus(marriage.get())
                .Education(education.get())
                .Profession(job.get())
                .Economy(economic.get())
                .Rizhu(luck.get())
                .GeJu(situation.get())
                .GongLiBirRemindStatus(gregorianBirthSelected.get() ? 1 : 0)
                .NongLiBirRemindStatus(lunarBirthSelected.get() ? 1 : 0)
                .GongLiBirRemind(gregorianRemindDay.get())
                .NongLiBirRemind(lunarRemindDay.get())
                .UnknownTime(unKnowHour.get() ? 1 : 0)
                .UnknownMinute(unKnowMin.get() ? 1 : 0)
                .TrueSolarTimeStatus(useSolarTime.get())
                .build();

        String fileName = "";
        if (itemImageList != null && itemImageList.size() > 0) {

            List<String> fileList = new ArrayList<>();
            for (ItemImageVM itemVM : itemImageList) {
                String fileUrl = itemVM.entity.get().getUrl();
                if (!StringUtils.isEmpty(fileUrl)) {
                    fileList.add(fileUrl);
                }
            }
            fileName = ListUtils.listToString1(fileList);
        }
        boolean imgChange = false;//上传图片是否改变
        // A null or empty stored path becomes "", so both states compare the same way against the
        // joined image URLs.
        if (StringUtils.isEmpty(originEightWord.getImgPath())) {
            originEightWord.setImgPath("");
        }
        if (!StringUtils.equals(fileName, originEightWord.getImgPath())) {
            imgChange = true;
        }
        // Differences are judged by EightWord.equals with changeXiYong, plus the image check;
        // outside edit mode the result is always false.
        if (isEdit.get() == true && (!wordInfo.equals(originEightWord, changeXiYong) || imgChange)) {//编辑状态，没有修改不保存，有修改弹框
            return true;
        }
        return false;
    }

}
