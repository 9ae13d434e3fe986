/*
 * ViewModel for a library of birth-chart records, grouped into user-defined categories. It fills
 * allData from a shared-preferences cache, the local EightWordDao, or a category filter, chosen by
 * groupLogo. It also sets the observable flags that decide which layout the view shows. Remote
 * calls are made through ApiHelper and subscribed with DataObserver: they load categories and the
 * member-birthday quota, delete records, add friends and change remind days in batches. After a
 * successful call the code usually writes the change into the DAO and calls resumeData, so the
 * visible list is reloaded from local storage.
 */
package yiqi.bazi.mvvm.wordlib;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDao;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.FriendVo;
import me.goldze.mvvmhabit.pojo.GroupListVo;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;
import me.goldze.mvvmhabit.pojo.MemberHistoryVo;
import me.goldze.mvvmhabit.pojo.MemberListVo;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.database.EightWordDBManage;
import yiqi.bazi.mvvm.member.AddMemberActivity;
import yiqi.bazi.mvvm.member.MemberActivity;
import yiqi.bazi.ui.yunshi.InviteFriends;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.ListUtils;
import yiqi.bazi.utils.NotificationSetUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.ChooseMemberEightWrodDialog;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.LetterComparator;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.base.BaseBean;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * groupLogo is the selector most methods read. 0 shows the cached full list, -1 the recent list,
 * -2 the birthday view, -3 the member layout, and any other value a category id. memberCountLeft
 * is the remaining member quota, and it decides whether adding a birthday is offered.
 */
public class WordLibVM extends BaseViewModel {
    /**
     * Passed unchanged into every ItemMemberVM built in getMemberList.
     */
    public boolean chooseUserString = false;
    /**
     * The two search-bar flags are always set as opposites by searchClick and cancelClick.
     */
    public ObservableField<Boolean> showSearchLayout1 = new ObservableField<>(true);
    public ObservableField<Boolean> showSearchLayout2 = new ObservableField<>(false);
    public ObservableField<Boolean> showBirthLayout = new ObservableField<>(false);
    public ObservableField<Boolean> showEmptyLayout = new ObservableField<>(false);
    public SingleLiveEvent<Void> changeHeader = new SingleLiveEvent<>();
    public ObservableField<Boolean> showEightWordLayout = new ObservableField<>(true);
    public ObservableField<Boolean> showMemberLayout = new ObservableField<>(false);

    /**
     * Filled by getMemberList. -1 and 0 are only the values before the first response arrives.
     */
    public ObservableField<Integer> memberLevel = new ObservableField<>(-1);
    public ObservableField<Integer> memberCount = new ObservableField<>(0);
    public ObservableField<Integer> memberCountLeft = new ObservableField<>(0);
    public ObservableField<String> memberCountLeftStr = new ObservableField<>("");
    /**
     * 0 means the add button opens AddEightWordActivity. Any other value opens InviteFriends.
     */
    public ObservableField<Integer> fragmentIndex = new ObservableField<>(0);
    public ObservableField<String> searchStr = new ObservableField<>("");
    public ObservableField<String> wordCount = new ObservableField<>("");
    /**
     * Label of the current category. initData reloads from the cache only while this is empty or
     * contains "全部". getGroup writes it as the name, with the count in brackets for ordinary
     * categories.
     */
    public ObservableField<String> filterStr = new ObservableField<>("");
    public SingleLiveEvent<ItemMemberVM> memberItemData = new SingleLiveEvent<>();
    public ObservableList<ItemMemberVM> memberDataList = new ObservableArrayList<>();
    /**
     * The first argument is the data-binding variable id under which the item_member layout
     * receives each ItemMemberVM.
     */
    public ItemBinding<ItemMemberVM> memberBinding = ItemBinding.of(27, R.layout.item_member);
    /**
     * Holds both record rows and, after filter, letter header rows, so index-based access such as
     * delEightWord's position refers to this mixed list.
     */
    public ObservableArrayList<EightWord> allData = new ObservableArrayList<EightWord>() {
    };
    public ObservableArrayList<EightWord> searchData = new ObservableArrayList<EightWord>() {
    };
    public ObservableField<String> batchBtntext = new ObservableField<>("确定");
    public ObservableArrayList<HistoryUserStringListVo> historyUserStringList = new ObservableArrayList<>();

    /**
     * Clears the checkbox flag on every entry in allData, header rows included, so the next batch
     * starts with nothing selected.
     */
    public void cleanBatchSelected() {
        if (allData != null) {
            for (EightWord eightWord : allData) {
                eightWord.setCheckbox(false);
            }
        }
    }

    /**
     * The opposite of cleanBatchSelected: marks every entry, including header rows, as checked.
     */
    public void batchSelectedAll() {
        if (allData != null) {
            for (EightWord eightWord : allData) {
                eightWord.setCheckbox(true);
            }
        }
    }


    /**
     * 返回按钮点击事件
     */
    public BindingCommand backClick = new BindingCommand<>(() -> getUC().getOnBackPressedEvent().call());

    /* 批量点击事件*/
    public ObservableField<Boolean> isBatch = new ObservableField<>(false);
    /**
     * Only switches the screen into batch mode. Selection state is left untouched until the batch
     * is cancelled or confirmed.
     */
    public BindingCommand batchClick = new BindingCommand<>(() -> isBatch.set(true));
    /**
     * Leaving batch mode also unchecks every row, so a later batch does not reuse old selections.
     */
    public BindingCommand cancelBatchClick = new BindingCommand<>(() -> {
        isBatch.set(false);
        cleanBatchSelected();
    });

    public ObservableField<Boolean> showRemindDateDialog = new ObservableField<>(false);
    public ObservableField<Boolean> batchSelectAll = new ObservableField<>(false);

    /**
     * Remind offset sent by batchUpdateBirthDayRemindDay. The value -1 turns the reminder off
     * (status 0). Any other value turns it on (status 1).
     */
    public int remindDay = 1;
    public BindingCommand batchDateClick = new BindingCommand<>(() -> showRemindDateDialog.set(true));
    /**
     * Only flips the flag. Checking rows is left to batchSelectedAll and cleanBatchSelected.
     */
    public BindingCommand batchSelectAllClick = new BindingCommand<>(() -> batchSelectAll.set(!batchSelectAll.get()));
    public BindingCommand batchConfrimClick = new BindingCommand<>(() -> {
        batchUpdateBirthDayRemindDay();
    });


    /* 历史命例点击事件*/
    int type;
    /**
     * Set from the member-list response. historyClick passes only whether it equals 0 to the
     * chooser dialog.
     */
    int MianUserStringStatus;
    /**
     * Refuses to open the chooser when no history has been loaded. Otherwise it first clears the
     * checked and main flags on every entry, so each dialog opens with no earlier choice carried
     * over.
     */
    public BindingCommand historyClick = new BindingCommand<>(() -> {
        if (historyUserStringList == null || historyUserStringList.size() == 0) {
            ToastUtils.showShort("数据为空");
            return;
        }
        for (HistoryUserStringListVo vo : historyUserStringList) {
            vo.setChecked(false);
            vo.setMainEightWord(false);
        }
        new DialogUtil().showChooseMemberWord(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), historyUserStringList, MianUserStringStatus == 0, null, new ChooseMemberEightWrodDialog.DialogCallBack() {
            @Override
            public void onSure(List<HistoryUserStringListVo> listData) {
                // An empty or null selection sends nothing.
                if (listData != null && listData.size() > 0) {

                    List<String> stringList = new ArrayList<>();

                    // The entry flagged as main is put first. Example: selected ids 5, 7 and 9
                    // with 7 marked main give the order 7, 5, 9. If none is marked, mainId stays 0
                    // and the second loop adds every id whose value is not 0.
                    int mainId = 0;
                    for (HistoryUserStringListVo vo1 : listData) {
                        if (vo1.isMainEightWord()) {
                            mainId = vo1.getId();
                            stringList.add(String.valueOf(mainId));
                        }
                    }
                    for (HistoryUserStringListVo vo : listData) {
                        if (vo.getId() != mainId) {
                            stringList.add(String.valueOf(vo.getId()));
                        }
                    }

                    // The joined id string is passed on, and enbaleMemberOldEightWord refreshes
                    // the member list when the server reports success.
                    String userStringIdList = ListUtils.listToString1(stringList);
                    enbaleMemberOldEightWord(userStringIdList);
                }
            }
        });


    });

    /**
     * 生日
     */
    public BindingCommand toAddMemberClick = new BindingCommand<>(() -> {
        // Red notice shown only before the first birthday is added, because that first entry
        // becomes the main one.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("*注意首次添加为主生日，添加后不能再次修改，主生日可用于查看对应权益运程内容，添加前请确认。")
                .setForegroundColor(Color.parseColor("#E5674C"))
                .create();


        // 当前绑定生日信息名额已满，可前往会员中心升级服务。
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("当前绑定生日信息名额已满，可前往会员中心升级服务。");
        // With no members yet, the notice dialog comes first and the quota check runs only after
        // the user confirms. With existing members the quota check runs at once. In both cases a
        // quota of 0 leads to the upgrade dialog, which opens MemberActivity.
        if (memberCount.get() == 0) {
            new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), "温馨提示", "取消", "去绑定", spannableStringBuilder, new CommonDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    if (memberCountLeft.get() > 0) {
                        startActivity(AddMemberActivity.class);
                    } else {
                        new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), "温馨提示", "取消", "去升级", spannableStringBuilder2, new CommonDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                MemberActivity.start(ActivityManager.getInstance().getActivity(WordLibMainActivity.class));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            if (memberCountLeft.get() > 0) {
                startActivity(AddMemberActivity.class);
            } else {
                new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), "温馨提示", "取消", "去升级", spannableStringBuilder2, new CommonDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        MemberActivity.start(ActivityManager.getInstance().getActivity(WordLibMainActivity.class));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    });
    public BindingCommand toMemberClick = new BindingCommand<>(() -> {
        MemberActivity.start(ActivityManager.getInstance().getActivity(WordLibMainActivity.class));
    });
    public SingleLiveEvent<Boolean> showAddMemeber = new SingleLiveEvent<>();//显示添加生日按钮
    public ObservableField<Boolean> isGregorian = new ObservableField<>(true);
    /**
     * Switching calendars reloads allData at once, sorted by the chosen calendar's birthday.
     */
    public BindingCommand gregorianClick = new BindingCommand<>(() -> {
        isGregorian.set(true);
        setBirthData();

    });
    public BindingCommand lunarClick = new BindingCommand<>(() -> {
        isGregorian.set(false);
        setBirthData();
    });


    /* 搜索图标点击事件*/
    public BindingCommand searchClick = new BindingCommand<>(() -> {
        // Value 1 on the second dialog event tells the observing view to enter search mode.
        // cancelClick sends 2 to leave it.
        showSearchLayout2.set(true);
        showSearchLayout1.set(false);
        showBirthLayout.set(false);
        getUC().getShowCommonDialogEvent2().setValue(1);
    });

    /* 取消图标点击事件*/
    public BindingCommand cancelClick = new BindingCommand<>(() -> {
        showSearchLayout2.set(false);
        showSearchLayout1.set(true);
        // The birthday header comes back only when the birthday view (-2) was active. The empty
        // flag is then recomputed from whatever allData holds.
        if (this.groupLogo.get() == -2) {
            showBirthLayout.set(true);
        }
        showEmptyLayout.set(allData == null || allData.size() == 0);
        searchStr.set(null);
        showEightWordLayout.set(true);
        getUC().getShowCommonDialogEvent2().setValue(2);
    });

    /* 筛选图标点击事件*/
    public BindingCommand filterClick = new BindingCommand<>(() -> getUC().getShowCommonDialogEvent().call());
    /* 添加图标点击事件*/
    public BindingCommand addClick = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "BaziDBActivity_Add");
        // Records an analytics event before choosing the target screen from the active tab.
        if (fragmentIndex.get() == 0) {
            startActivity(AddEightWordActivity.class);
        } else {
            startActivity(InviteFriends.class);

        }
    });
    public WordLibVM(Application application) {
        super(application);
        // wordDao has no field initializer, so this assignment is the only one. It must happen
        // before any query method runs.
        wordDao = EightWordDatabase.getDatabase(application).userDao();
    }

    public ObservableArrayList<GroupVo> groupList = new ObservableArrayList<>();


    /**
     * 0 together with groupName "全部" is the default "all" view, and editGroup returns to it when
     * the viewed category is removed.
     */
    public ObservableField<Integer> groupLogo = new ObservableField<>(0);
    public ObservableField<String> groupName = new ObservableField<>("全部");
    public ObservableField<String> count = new ObservableField<>("");
    public ObservableArrayList<GroupVo> addGroupList = new ObservableArrayList<>();
    public EightWordDao wordDao;

    //设置公历农历
    public void setBirthData() {
        // Both branches replace allData and hide the member layout.
        if (isGregorian.get()) {
            queryGongLi();
        } else {
            queryNongLi();
        }
    }

    /**
     * Replaces allData with the DAO's recent records for the current member id, then sets exactly
     * one of the empty or list flags.
     */
    public void setRecent() {
        List<EightWord> list = wordDao.getRecent(UserUtils.getMemberId(getApplication()));
        allData.clear();
        allData.addAll(list);
        showEmptyLayout.set(allData == null || allData.size() == 0);
        showEightWordLayout.set(allData != null && allData.size() > 0);

    }

    /**
     * 按公历生日查询
     */
    private void queryGongLi() {
        // Reads this member's records through the DAO's Gregorian-birthday query. queryNongLi is
        // the same with the lunar query.
        List<EightWord> gongLiList = wordDao.getByGongLi(UserUtils.getMemberId(getApplication()));
        allData.clear();
        allData.addAll(gongLiList);
        showEmptyLayout.set(allData == null || allData.size() == 0);
        showEightWordLayout.set(allData != null && allData.size() > 0);
        showMemberLayout.set(false);
    }

    private void queryNongLi() {
        List<EightWord> nongLiList = wordDao.getByNongLi(UserUtils.getMemberId(getApplication()));
        allData.clear();
        allData.addAll(nongLiList);
        showEmptyLayout.set(allData == null || allData.size() == 0);
        showEightWordLayout.set(allData != null && allData.size() > 0);
        showMemberLayout.set(false);
    }

    public void initData() {
        // For a specific category filterStr holds its name, so allData is kept as it is and only
        // the visibility flags are recomputed.
        if (StringUtils.isEmpty(filterStr.get()) || filterStr.get().contains("全部")) {
            // A null or empty parse leaves allData cleared, so the empty layout shows.
            List<EightWord> list = FastJsonUtils.toList(SPUtil.getEightWord(), EightWord.class);
            allData.clear();
            if (list != null && list.size() > 0) {
                allData.addAll(list);
            }
        }
        showEmptyLayout.set(allData == null || allData.size() == 0);
        showEightWordLayout.set(allData != null && allData.size() > 0);
    }

    /**
     * Loads the category's records, then adds one header row (itemType 1) for each letter in
     * Constants.letters that at least one record's sortLetters equals. Example: records sorted
     * under A, A and C give headers A and C, so five rows go to LetterComparator for ordering.
     */
    public void filter(int groupId) {
        List<EightWord> eightWordList = wordDao.getByGroup2(UserUtils.getMemberId(getApplication()), groupId);
        List<EightWord> wordList = new ArrayList<>();
        for (String letter : Constants.letters) {

            //代表有没有名字开头是这个字母的值
            boolean ifContain2 = false;
            for (EightWord eightWord : eightWordList) {
                //业务处理，目的是前面加上索引字母，比如A，B，C这个样子
                if (letter.equals(eightWord.getSortLetters())) {
                    ifContain2 = true;
                    break;
                }
            }

            if (ifContain2) {
                wordList.add(EightWord.builder()
                        .itemType(1)
                        .sortLetters(letter)
                        .build());
            }
        }

        wordList.addAll(eightWordList);
        //排序
        Collections.sort(wordList, new LetterComparator());


        allData.clear();
        allData.addAll(wordList);
        showEmptyLayout.set(allData == null || allData.size() == 0);
        showEightWordLayout.set(allData != null && allData.size() > 0);
    }

    public void resumeData() {
        // The add-member button may show only outside the birthday view and while quota remains.
        // getMemberList repeats this rule when fresh quota arrives.
        if (groupLogo.get() != -2) {
            showAddMemeber.postValue(memberCountLeft.get() > 0);
        } else {
            showAddMemeber.postValue(false);
        }
        // Value 0 reads the cache and also fires changeHeader. Any value not matched by these
        // branches, including -3, goes to filter with that value as the category.
        if (groupLogo.get() == 0) {
            List<EightWord> list = FastJsonUtils.toList(SPUtil.getEightWord(), EightWord.class);
            allData.clear();
            if (list != null && list.size() > 0) {
                allData.addAll(list);
            }
            changeHeader.call();
        } else if (groupLogo.get() == -1) {
            setRecent();
        } else if (groupLogo.get() == -2) {
            setBirthData();
        } else {
            filter(groupLogo.get());
        }
        // These four flags are set last, after whatever the loaders set. For -3 both the empty and
        // list layouts are forced off whatever allData holds, so only the member layout shows.
        showMemberLayout.set(-3 == groupLogo.get());
        showBirthLayout.set(-2 == groupLogo.get());
        showEmptyLayout.set(groupLogo.get() != -3 && (allData == null || allData.size() == 0));
        showEightWordLayout.set(groupLogo.get() != -3 && allData != null && allData.size() > 0);
    }


    /**
     * Runs on the io scheduler and delivers on the main thread. Errors are ignored, and so is a
     * response whose category list is null or empty, which leaves groupList unchanged.
     */
    public void getGroup(boolean show) {
        HashMap<String, String> paramsMap = ApiHelper.getAndroidParams(getApplication());
        ApiHelper.getAndroidApi().getEightWordGroup(ApiHelper.encryptParams(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<GroupListVo>>() {
                    @Override
                    protected void onSuccess(BaseVo<GroupListVo> groupListVoBaseBean) {
                        try {
                            if (groupListVoBaseBean != null && 1 == groupListVoBaseBean.getStatus() && groupListVoBaseBean.getData() != null && groupListVoBaseBean.getData().getGroupTypeList() != null && groupListVoBaseBean.getData().getGroupTypeList().size() > 0) {
                                groupList.clear();
                                groupList.addAll(groupListVoBaseBean.getData().getGroupTypeList());
                                for (GroupVo vo : groupListVoBaseBean.getData().getGroupTypeList()) {
                                    // Only the category matching the current groupLogo updates the
                                    // labels. Example: a category named "常用" with count 12 gives
                                    // filterStr "常用(12)". The special views -1, -2 and -3 get the
                                    // bare name.
                                    if (groupLogo.get() == vo.getGroupLogo()) {


                                        if (groupLogo.get() == -1 || groupLogo.get() == -2 || groupLogo.get() == -3) {
                                            filterStr.set(vo.getGroupName());
                                        } else {
                                            filterStr.set(vo.getGroupName() + "(" + vo.getLCount() + ")");
                                        }
                                        groupLogo.set(vo.getGroupLogo());
                                        groupName.set(vo.getGroupName());
                                        count.set(vo.getLCount() + "");
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 编辑当前用户命例分类
     */
    public void editGroup() {
        // Sends the whole addGroupList as JSON in "contentStr", so the caller must fill
        // addGroupList before calling.
        HashMap<String, String> paramsMap = ApiHelper.getAndroidParams(getApplication());
        paramsMap.put("contentStr", FastJsonUtils.convertObjectToJSON(addGroupList));
        ApiHelper.getAndroidApi().editEightWordGroup(ApiHelper.encryptParams(paramsMap))
                .compose(Transformer.<BaseVo<GroupVo>>schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<GroupVo>>() {
                    @Override
                    protected void onSuccess(BaseVo<GroupVo> userVoBaseBean) {
                        try {
                            if (userVoBaseBean != null && 1 == userVoBaseBean.getStatus()) {
                                KLog.e("修改成功");
                                for (GroupVo groupVo : addGroupList) {
                                    // For each entry with status 1, its local records are moved
                                    // into category 1, named "常用", so none stay under that
                                    // category id. If that category was on screen, the view falls
                                    // back to "全部" and reloads.
                                    if (groupVo.getStatus() == 1) {
                                        List<EightWord> eightWordList = wordDao.getByGroupLogo(String.valueOf(groupVo.getGroupLogo()));
                                        for (EightWord eightWord : eightWordList) {
                                            eightWord.setGroupLogo(1);
                                            eightWord.setGroupName("常用");
                                        }
                                        wordDao.updateAll(eightWordList);

                                        if (groupLogo.get() == groupVo.getGroupLogo()) {
                                            groupLogo.set(0);
                                            groupName.set("全部");
                                            resumeData();
                                        }
                                    }
                                }
                                // Reloads categories so the labels and counts match the server
                                // after the edit.
                                getGroup(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 命例库从哪个页面进入查看命例
     */
    public int fromBaziPaiPan;

    /**
     * Reports fromBaziPaiPan as "type", with the fixed "pathType" 2. The result is only logged.
     */
    public void logRequest() {
        HashMap<String, String> paramsMap = ApiHelper.getAndroidParams(getApplication());
        paramsMap.put("type", String.valueOf(fromBaziPaiPan));
        paramsMap.put("pathType", "2");
        ApiHelper.getAndroidApi().logEightWord(ApiHelper.encryptParams(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onSuccess(BaseVo userVoBaseBean) {
                        if (userVoBaseBean != null && 1 == userVoBaseBean.getCode()) {
                            KLog.e("记录成功");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * idList goes to the server, while position indexes allData and names the single local row to
     * delete. position must still point at that record when the response arrives. If it is out of
     * range, the exception leads to the failure toast.
     */
    public void delEightWord(String idList, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", AppUrlConfig.ANDROID_KEY);
        map.put("memberId", UserUtils.getMemberId(getApplication()));
        map.put("appIdList", idList);
        // The loading dialog is dismissed on every path below: error, non-1 status, success and
        // exception.
        getUC().getShowDialogEvent().postValue("加载中...");
        ApiHelper.getAndroidApi().delEightWord(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getUC().getDismissDialogEvent().call();
                        KLog.e("删除结果:" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        KLog.e("删除结果:" + baseBean);
                        try {
                            if (baseBean != null && 1 == baseBean.getStatus()) {
                                // After the local delete, the sort order is resynced, the current
                                // view is reloaded and categories are fetched again for their
                                // counts.
                                wordDao.delete(allData.get(position));
                                EightWordDBManage.getInstance(getApplication()).sycnSort();
                                resumeData();
                                getGroup(true);
                                getUC().getDismissDialogEvent().call();
                                ToastUtils.showShort("删除成功");
                            } else {
                                getUC().getDismissDialogEvent().call();
                                ToastUtils.showShort("删除失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUC().getDismissDialogEvent().call();
                            ToastUtils.showShort("删除失败");
                        }

                    }
                });
    }

    /**
     * 一键添加好友
     *
     * @param userString
     */
    public void addFriend(String userString) {
        // This request uses the soft key and getSoftApi. The map is sent as built, not through
        // encryptParams as in the other calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", AppUrlConfig.SOFT_KEY);
        map.put("memberId", UserUtils.getMemberId(getApplication()));
        map.put("deviceId", DeviceUtils.getDeviceId(getApplication()));
        map.put("source", "1");
        map.put("version", AppUtils.getAppVersionName());
        List<FriendVo> list = new ArrayList<>();
        // One FriendVo tagged with the source "八字库" and carrying the given userString.
        list.add(FriendVo.builder().fr("八字库").userString(userString).build());
        map.put("content", FastJsonUtils.convertObjectToJSON(list));
        ApiHelper.getSoftApi().addFriend(map)
                .compose(Transformer.<BaseVo>schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        KLog.e("添加结果:" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseVo baseVo) {
                        KLog.e("删除结果:" + baseVo);
                        try {
                            if (baseVo != null && 1 == baseVo.getStatus()) {
                                // Sets the shared upMainYunShi flag before leaving the screen
                                // through the back-press event.
                                selnovio.com.mylibrary.common.Constants.upMainYunShi = true;
                                getUC().getOnBackPressedEvent().call();
                                ToastUtils.showShort("添加成功");
                            } else {
                                ToastUtils.showShort("添加失败");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("添加失败");
                        }
                    }
                });
    }
    /**
     * 获取生日会员列表
     */
    public void getMemberList() {
        // Refreshes quota, history, member rows and labels in one pass. A response whose code is
        // not 1 changes no state and only shows the server message, if there is one.
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(getApplication());
        ApiHelper.getAndroidApi().getMemberList(ApiHelper.encryptParams(androidParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<BaseVo<MemberListVo>>() {
                    @Override
                    protected void onSuccess(BaseVo<MemberListVo> memberListVoBaseVo) {
                        try {
                            if (memberListVoBaseVo != null && 1 == memberListVoBaseVo.getCode() && memberListVoBaseVo.getData() != null) {
                                memberLevel.set(memberListVoBaseVo.getData().getMemberLevel());
                                memberCountLeft.set(memberListVoBaseVo.getData().getSurplus());

                                // Cleared before refilling, so a null history list from the server
                                // leaves the list empty rather than stale. historyClick then
                                // reports it as empty.
                                historyUserStringList.clear();
                                if (memberListVoBaseVo.getData().getHistoryUserStringList() != null) {
                                    historyUserStringList.addAll(memberListVoBaseVo.getData().getHistoryUserStringList());
                                }
                                MianUserStringStatus = memberListVoBaseVo.getData().getMianUserStringStatus();

                                if (groupLogo.get() != -2) {
                                    showAddMemeber.postValue(memberCountLeft.get() > 0);
                                } else {
                                    showAddMemeber.postValue(false);
                                }
                                // The quota text is set only for levels found in member_level_map.
                                // Example: a mapped level name with 3 slots left fills the
                                // template with that name and 3. An unmapped level keeps the
                                // previous text.
                                if (Constants.member_level_map.containsKey(memberLevel.get())) {
                                    String levelStr = Constants.member_level_map.get(memberLevel.get());
                                    memberCountLeftStr.set(String.format("当前为%s会员，还可添加%d人进会员库", levelStr, memberCountLeft.get()));
                                }

                                List<MemberHistoryVo> member_list = memberListVoBaseVo.getData().getResultList();
                                // Rows are rebuilt from scratch. memberCount follows the size of
                                // the server list, and toAddMemberClick reads it to decide whether
                                // to show the first-birthday notice.
                                memberDataList.clear();
                                if (member_list != null && member_list.size() > 0) {
                                    memberCount.set(member_list.size());
                                    for (MemberHistoryVo vo : member_list) {
                                        memberDataList.add(new ItemMemberVM(WordLibVM.this, vo, chooseUserString));
                                    }
                                } else {
                                    memberCount.set(0);
                                }
                            }
                            if (memberListVoBaseVo != null && 1 != memberListVoBaseVo.getCode() && !StringUtils.isEmpty(memberListVoBaseVo.getMessage())) {
                                ToastUtils.showShort(memberListVoBaseVo.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }


    /**
     * All four values are added to the request as given. On success the member list is reloaded
     * and EventMessage(12) is posted. A server message, if present, is shown whether the call
     * succeeded or not.
     */
    public void addMemberEightWord(String UserString, String note, String unKnownTime, String unknownMinute) {
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(getApplication());
        androidParams.put("userString", UserString);
        androidParams.put("note", note);
        androidParams.put("unKnownTime", unKnownTime);
        androidParams.put("unknownMinute", unknownMinute);
        ApiHelper.getAndroidApi().addMemberEightWord(ApiHelper.encryptParams(androidParams))
                .compose(Transformer.<BaseVo>schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showShort("添加失败");
                    }

                    @Override
                    protected void onSuccess(BaseVo baseBeanBaseVo) {
                        try {
                            if (baseBeanBaseVo != null && 1 == baseBeanBaseVo.getStatus()) {
                                getMemberList();
                                EventBus.getDefault().post(new EventMessage(12));
                            }
                            if (baseBeanBaseVo != null && !StringUtils.isEmpty(baseBeanBaseVo.getMsg())) {
                                ToastUtils.showShort(baseBeanBaseVo.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("添加失败");
                        }
                    }

                });
    }

    /**
     * 启用选中的历史生日
     *
     * @param userStringId
     */
    public void enbaleMemberOldEightWord(String userStringId) {
        KLog.e("选择八字：" + userStringId);
        AppUtils.isAppDebug();
        // An empty id string returns before any request is made.
        if (StringUtils.isEmpty(userStringId)) {
            return;
        }
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(getApplication());
        androidParams.put("userStringId", userStringId);
        ApiHelper.getAndroidApi().enbaleMemberOldEightWord(ApiHelper.encryptParams(androidParams))
                .compose(Transformer.<BaseVo>schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onSuccess(BaseVo baseBeanBaseVo) {
                        // Success uses the same follow-up as addMemberEightWord: reload the member
                        // list and post EventMessage(12).
                        if (baseBeanBaseVo != null && 1 == baseBeanBaseVo.getCode()) {
                            getMemberList();
                            EventBus.getDefault().post(new EventMessage(12));
                        }
                        if (baseBeanBaseVo != null) {
                            ToastUtils.showShort(baseBeanBaseVo.getMessage());
                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    @Subscribe
    public void onEvent(EventMessage message) {
    }


    /**
     * Collects the appId of every checked entry in allData order, as strings, for use as request
     * ids.
     */
    public List<String> getSelectId() {
        List<String> idList = new ArrayList<>();
        if (allData != null) {
            for (EightWord eightWord : allData) {
                if (eightWord.isCheckbox)
                    idList.add("" + eightWord.getAppId());
            }
        }
        return idList;
    }

    /**
     * Complement of getSelectId over the same list.
     */
    public List<String> getUnSelectId() {
        List<String> idList = new ArrayList<>();
        if (allData != null) {
            for (EightWord eightWord : allData) {
                if (!eightWord.isCheckbox)
                    idList.add("" + eightWord.getAppId());
            }
        }
        return idList;
    }

    public void batchUpdateBirthDayRemindDay() {
        // In batch mode the request carries the unchecked ids with allSelect "1". Otherwise it
        // carries the checked ids with allSelect "0". Either way at least one row must be checked,
        // and that check runs only after idList is built.
        String idList = ListUtils.listToString1(isBatch.get() ? getUnSelectId() : getSelectId());
        KLog.e("选择八字：" + idList);
        if (getSelectId() == null || getSelectId().size() == 0) {
            ToastUtils.showShort("请选择生日记录");
            return;
        }
        HashMap<String, String> androidParams = ApiHelper.getAndroidParams(getApplication());
        androidParams.put("allSelect", isBatch.get() ? "1" : "0");
        androidParams.put("appIdList", idList);
        androidParams.put("remindDay", String.valueOf(remindDay));
        // "type" 0 targets the Gregorian reminder and 1 the lunar one, following the calendar
        // toggle.
        androidParams.put("type", isGregorian.get() ? "0" : "1");

        ApiHelper.getAndroidApi().batchUpdateBirthDayRemindDay(ApiHelper.encryptParams(androidParams))
                .compose(Transformer.<BaseVo>schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onSuccess(BaseVo data) {
                        // Every local write below depends on the code being 1. The server message
                        // is toasted whenever a response arrives.
                        if (data != null && 1 == data.getCode()) {
                            if (isBatch.get()) {

                                // 未选中的记录在修改前读出，之后原样写回
                                List<EightWord> cacheUnChecked = wordDao.getByIds(getUnSelectId().toArray(new String[0]));
                                // Every record of the member gets the new remind values. Example:
                                // remindDay 3 gives status 1 and remind 3, while -1 gives status 0
                                // and remind -1. Only the calendar chosen by isGregorian is
                                // touched.
                                List<EightWord> all = wordDao.getAll(UserUtils.getMemberId(getApplication()));
                                if (all != null && all.size() > 0) {
                                    for (EightWord ceahceWord : all) {
                                        if (isGregorian.get()) {
                                            ceahceWord.setGongLiBirRemindStatus(remindDay == -1 ? 0 : 1);
                                            ceahceWord.setGongLiBirRemind(remindDay);
                                        } else {
                                            ceahceWord.setNongLiBirRemindStatus(remindDay == -1 ? 0 : 1);
                                            ceahceWord.setNongLiBirRemind(remindDay);
                                        }
                                    }
                                    wordDao.updateAll(all);
                                    if (cacheUnChecked != null && cacheUnChecked.size() > 0) {
                                        wordDao.updateAll(cacheUnChecked);
                                    }
                                }
                            } else {
                                // Outside batch mode only the checked records are loaded by id and
                                // updated.
                                List<EightWord> upEightWord = wordDao.getByIds(getSelectId().toArray(new String[0]));
                                if (upEightWord != null && upEightWord.size() > 0) {
                                    for (EightWord eightWord : upEightWord) {
                                        if (isGregorian.get()) {
                                            eightWord.setGongLiBirRemindStatus(remindDay == -1 ? 0 : 1);
                                            eightWord.setGongLiBirRemind(remindDay);
                                        } else {
                                            eightWord.setNongLiBirRemindStatus(remindDay == -1 ? 0 : 1);
                                            eightWord.setNongLiBirRemind(remindDay);
                                        }
                                    }
                                    wordDao.updateAll(upEightWord);

                                }
                            }
                            // The list is reloaded first, then batch mode, select-all, the button
                            // text and every checkbox are reset, so the next batch starts clean.
                            resumeData();
                            isBatch.set(false);
                            batchSelectAll.set(false);
                            batchBtntext.set("确定");
                            cleanBatchSelected();

                            // Once the update succeeds, a prompt is shown if notifications are
                            // disabled, and confirming it opens the notification settings for the
                            // word-library activity.
                            if (!NotificationSetUtil.isNotificationEnabled(ActivityManager.getInstance().getActivity(WordLibMainActivity.class))) {
                                new DialogUtil().showNotificationDialog(ActivityManager.getInstance().getActivity(WordLibMainActivity.class), new DialogUtil.DialogCallBack() {
                                    @Override
                                    public void onSure(String value, int status) {
                                        NotificationSetUtil.gotoSet(ActivityManager.getInstance().getActivity(WordLibMainActivity.class));
                                    }
                                });
                            }

                        }
                        if (data != null) {
                            ToastUtils.showShort(data.getMessage());
                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

}
