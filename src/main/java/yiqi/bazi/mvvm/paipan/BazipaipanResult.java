/*
 * Shows a bazi chart result screen with three tabs (命盘, 全盘, 笔记) driven by a PaiPanVM view model.
 * initData takes the chart string from the launching intent, or the stored user info if none was
 * passed, and hands it to the view model. From then on, every change of the view model's
 * userString reloads the manual xiyong entry from the local database and refetches the chart.
 * View-model UI events open the dialogs (xiyong, relations, region picker, promotion, payment,
 * input), and a popup menu routes to share, history, library, settings and an optional web page.
 * EventBus messages, registered in initData and unregistered in onDestroy, deliver new chart
 * strings and payment or login results.
 */
package yiqi.bazi.mvvm.paipan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.CarPayDialog;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.databinding.BazipaipanResult20220523Binding;
import yiqi.bazi.mvvm.paipan.config.ConfigActivity;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.user.Payment;
import yiqi.bazi.utils.PickerUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.RelationDialog;
import yiqi.bazi.widgets.XiYongDialog;
import yiqi.bazi.widgets.dialog.ChangeEightWordDialog;
import yiqi.bazi.widgets.popup.EasyPopup;
import yiqi.bazi.widgets.popup.PopAdapter;

import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;

public class BazipaipanResult extends MvvmActivity<BazipaipanResult20220523Binding, PaiPanVM> {
    /**
     * Static handle to the most recently initialised instance; onDestroy clears it only while it
     * still points at the instance being destroyed.
     */
    public static BazipaipanResult mActivity;
    /**
     * Fragments in tab order, so an index here matches both titles and viewModel.currentTab; the
     * screenshot callback casts entries by that index.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private String[] titles = {"命盘", "全盘", "笔记"};
    /**
     * Rebuilt on every showMenu call and dismissed after any item click.
     */
    EasyPopup filterPop;
    ShareUtils utils = new ShareUtils(this);

    /**
     * Puts the chart string, the tab index and the source flag into the intent;
     * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance of this screen
     * in the task.
     */
    public static void start(Context context, String nameInfo, int index, int fromBaziPaiPan) {
        Intent intent = new Intent(context, BazipaipanResult.class);
        intent.putExtra("nameInfo", nameInfo);
        intent.putExtra("index", index);
        intent.putExtra("fromBaziPaiPan", fromBaziPaiPan);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Carries only nameInfo and index, so a screen opened with it reads fromBaziPaiPan as the
     * default 0, the same default initData uses.
     */
    public static Bundle getBundle(String nameInfo, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("nameInfo", nameInfo);
        bundle.putInt("index", index);
        return bundle;
    }

    @Override
    public void initData() {
        super.initData();
        KLog.e("initData bazi paipan  ");
        mActivity = this;
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(getApplication(), "OpenBzpp");
        // Registered before the chart string is loaded, so every later set of userString (input
        // event, change dialog, xiyong edits) reloads the manual entry and refetches the data.
        viewModel.userString.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //手动字典
                XiYongManage manage = new XiYongManage(BazipaipanResult.this);
                // The manual xiyong entry is looked up by the full chart string, and the database
                // is closed straight after the single query.
                String shouDong = manage.queryWuXiong(viewModel.userString.get());
                manage.closeDb();
                // shouDong is updated before the two fetches start, so they run against the entry
                // just read.
                viewModel.shouDong.set(shouDong);
                viewModel.getEightWordInfo();
                viewModel.getData();
            }
        });
        String userInfo = getIntent().getStringExtra("nameInfo");
        viewModel.fromBaziPaiPan = getIntent().getIntExtra("fromBaziPaiPan", 0);
        viewModel.logRequest("3");
        String mUserInfo;
        // An absent or empty nameInfo extra falls back to the user info saved by UserUtils.
        if (StringUtils.isEmpty(userInfo)) {
            mUserInfo = UserUtils.getUserInfo(this);
        } else {
            mUserInfo = userInfo;
        }
        viewModel.setEditData(mUserInfo);
        // The change-eight-word dialog appears only for a logged-in user whose stored change time
        // equals today's date in Constants.dayFormat; clearing the stored time to "" afterwards
        // keeps it from showing again until a new time is written. Example: stored date equals
        // today, so the dialog shows once and the value is cleared.
        if (UserUtils.isLanded(this)) {
            String changeTime = SPUtil.getChangeEightWordTime();
            if (!StringUtils.isEmpty(changeTime)) {
                String today = TimeUtils.getNowString(Constants.dayFormat);
                if (today.equals(changeTime)) {
                    ChangeEightWordDialog dialog = new ChangeEightWordDialog(BazipaipanResult.this).build();
                    dialog.setDialogCallback((userString) -> {
                        // 8字更换了 用户排盘信息也需更换
                        UserUtils.putUserInfo(this, UserUtils.getUserstring(this));
                        viewModel.userString.set(userString);
                    });
                    dialog.show();
                    SPUtil.setChangeEightWordTime("");
                }
            }
        }
        // The pager is built after the chart string is in the view model, so the fragments start
        // against the loaded data.
        initPager();
        viewModel.getGroup();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both display switches are written to preferences on every change, so the next visit
        // restores them.
        viewModel.fetalLifeSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                SPUtil.setTaiMingSwitch(viewModel.fetalLifeSelected.get());
            }
        });
        viewModel.showEighthLuck.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                SPUtil.setEightyYearSwitch(viewModel.showEighthLuck.get());
            }
        });
        //开启弹窗请求用神
        viewModel.getUC().getShowCommonDialogEvent().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showXiYongDialog();
            }
        });
        //开启菜单
        viewModel.getUC().getShowMenuDialogEventEvent().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showMenu();
            }
        });
        //开启天干地支关系弹窗
        viewModel.getUC().getShowCommonDialogEvent3().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                new RelationDialog(BazipaipanResult.this)
                        .setData(
                                viewModel.mData.get().getTianGanRelationship(),
                                viewModel.mData.get().getDiZhiRelationship(),
                                viewModel.mData.get().getTianGan(),
                                viewModel.mData.get().getDiZhi()
                        ).build().show();
            }
        });
        //真太阳时点击
        viewModel.getUC().getShowPickerDialogEvent().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showDatePicker();
            }
        });
        //开启弹窗commondialog
        viewModel.getUC().getShowCommonDialogEvent4().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Code 3 and code 1 each log an extra analytics event; every code logs the generic
                // one and opens the same dialog from the view model's bottom* fields. Example:
                // code 2 logs only the generic event.
                if (3 == integer) {
                    MobclickAgent.onEvent(getApplication(), "bazi_openCar");
                }
                if (1 == integer) {
                    MobclickAgent.onEvent(getApplication(), "bazi_openFortuBoat");
                }
                MobclickAgent.onEvent(getApplication(), "bazi_openDialogFortuBoat");
                startActivityDialog(viewModel.bottomName, viewModel.bottomDesc, viewModel.bottomTitle, viewModel.bottomClass, viewModel.bottomAgent);
            }
        });
        //车辆商品支付点击
        viewModel.getUC().getShowPayDialogEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                MobclickAgent.onEvent(BazipaipanResult.this, "paipan_pay_car");
                // The year comes from the "shareCar" preferences under "CarYear", defaulting to
                // "2020"; showPayDialog parses it and adds one, so the default shows 2021.
                SharedPreferences sharedPreferences = getSharedPreferences("shareCar", MODE_PRIVATE);
                String year1 = sharedPreferences.getString("CarYear", "2020");
                showPayDialog(year1);
            }
        });
        //开启输入页面
        viewModel.getUC().getShowInputDialogEvent().observe(this, typeEvent -> {
            // When showSaveDialog reports unsaved state, the exit dialog is shown with code 1 and
            // the event type instead of opening the input page directly.
            if (viewModel.showSaveDialog()) {
                viewModel.showDialogExit(1, typeEvent);
            } else {
                viewModel.toInput(typeEvent);
            }
        });
    }

    /**
     * The dialog opens only when the manual data, the default rule result and viewModel.xiYong are
     * all non-empty; otherwise the request does nothing. Its callback writes the full text into
     * wordInfo and the short text into shouDong, sets changeXiYong and refetches. onSure is left
     * empty.
     */
    private void showXiYongDialog() {
        String sDVal = viewModel.wordInfo.get().getShouDongData();//手动填入数据
        String defText = viewModel.wordInfo.get().getDefaultXiYongString();//基础数据规则后的结果
        if (!StringUtils.isEmpty(defText) && !StringUtils.isEmpty(sDVal) && !StringUtils.isEmpty(viewModel.xiYong.get())) {
            XiYongDialog dialog = new XiYongDialog(this)
                    .setData(sDVal, viewModel.xiYong.get(), viewModel.userString.get(), defText)
                    .setDialogCallback(new XiYongDialog.DialogCallBack() {
                        @Override
                        public void callBack(String simpleText, String xiYongFull) {
                            viewModel.wordInfo.get().setXiYongString(xiYongFull);
                            viewModel.shouDong.set(simpleText);
                            viewModel.changeXiYong = true;
                            viewModel.getData();
                        }

                        @Override
                        public void onSure(String text) {
                        }
                    }).build();
            dialog.show();
        }
    }

    /**
     * Created on first use and reused, so the picker and its listener are built once per screen.
     */
    PickerUtil pickerUtil;

    private void showDatePicker() {
        if (pickerUtil == null) {
            pickerUtil = new PickerUtil(this).setmSelectedListener(new PickerUtil.SelectedListener() {
                @Override
                public void callBack(String region, boolean useSuoQiTime) {
                    //如果选择了地区
                    if (!StringUtils.isEmpty(region)) {
                        // A region containing 未知 stores fixed labels rather than the picked text.
                        // An empty region leaves region and solarTimeStr unchanged, but the
                        // solar-time flag (1 or 0) is still stored and the data refetched.
                        if (region.contains("未知")) {
                            viewModel.region.set("未知地区");
                            viewModel.solarTimeStr.set("出生地（计算真太阳时）");
                        } else {
                            viewModel.region.set(region);
                            viewModel.solarTimeStr.set(region);
                        }
                    }
                    viewModel.useSolarTime.set(useSuoQiTime ? 1 : 0);
                    viewModel.getData();
                }
            }).build();
        }
        pickerUtil.showPickerView();
    }

    /**
     * Builds a dialog from bazi_dialog with the given title, text and button label. The close icon
     * only dismisses it. The button logs the agent event, opens activity aa with the current chart
     * string as nameInfo, then dismisses.
     */
    public void startActivityDialog(String name, String invitiDesc, String sureStr, Class aa, String agent) {
        Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        View view = getLayoutInflater().inflate(R.layout.bazi_dialog, null);
        ImageView dialog_close = view.findViewById(R.id.bazi_dialog_close);
        TextView dialog_title = view.findViewById(R.id.bazi_dialog_title);
        TextView dialog_content = view.findViewById(R.id.bazi_dialog_content);
        Button dialog_but = view.findViewById(R.id.bazi_dialog_but);
        dialog_title.setText(name);
        dialog_content.setText(invitiDesc);
        dialog_but.setText(sureStr);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BazipaipanResult.this, agent);
                Intent intent = new Intent(BazipaipanResult.this, aa);
                intent.putExtra("nameInfo", viewModel.userString.get());
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Filled from the option picked in the car pay dialog and passed to Payment as payPrice,
     * payType and payCredit.
     */
    private double price;
    private int payTypeIndex;
    private int credit;

    void showPayDialog(String year1) {
        // parseInt throws on a non-numeric stored year; the dialog is given the following year.
        int year = Integer.parseInt(year1);
        year = year + 1;
        boolean show = viewModel.mData.get().getShowGiveMonthLucky();
        // True when payType is empty or anything other than "ten"; passed to CarPayDialog together
        // with the month-luck flag from mData.
        boolean notTenType = StringUtils.isEmpty(viewModel.payType.get()) || !"ten".equals(viewModel.payType.get());
        new CarPayDialog(this, year, notTenType, show, new CarPayDialog.CarPayDialogInterface() {
            @Override
            public void complete(Dialog dialog, int index) {
                // Index 0 selects the yearly price and credit constants; any other index selects
                // the ten-year pair.
                if (index == 0) {
                    //年付
                    payTypeIndex = 0;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_1;
                } else {
                    //十年
                    payTypeIndex = 1;
                    price = selnovio.com.mylibrary.common.Constants.CAR_PRICE_2;
                    credit = selnovio.com.mylibrary.common.Constants.CAR_CREDIT_2;
                }
                // A user who is not logged in goes to the login chooser and the pay dialog stays
                // open. A logged-in user without network gets the network prompt, and the dialog
                // is dismissed in both logged-in cases.
                if (UserUtils.isLanded(BazipaipanResult.this)) {
                    if (CheckNet.isNetworkConnected(BazipaipanResult.this)) {
                        Intent intent = new Intent(BazipaipanResult.this, Payment.class);
                        intent.putExtra("userString", viewModel.userString.get());
                        intent.putExtra("clickSource", "paipan");
                        intent.putExtra("payType", payTypeIndex);
                        intent.putExtra("payCredit", credit);
                        intent.putExtra("payPrice", price);
                        intent.putExtra("carClickSource", "paipan");

                        // Started with request code 0, tagged with "paipan" as both the click
                        // source and the car click source.
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    } else {
                        CheckNet.showOpenNetwork(BazipaipanResult.this);
                    }
                    dialog.dismiss();
                } else {
                    UserUtils.startChooseLanding(BazipaipanResult.this, "Bazipaipan_carPay");
                }
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the display config on each resume, so changes made in ConfigActivity show on
        // return.
        viewModel.mConfig.set(SPUtil.getPaiPanConfig());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so EventBus no longer delivers to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the fragment list first so a repeat call does not append a second set of tabs.
     */
    private void initPager() {
        list.clear();
        list.add(LifeFragment.newInstance());
        list.add(DetailsFragment.newInstance());
        list.add(NoteFragment.newInstance());
        binding.tab.setViewPager(binding.viewpager, titles, this, list);
        // The limit equals the tab count (3), so all three fragments stay alive and the screenshot
        // callback can cast them from list.
        binding.viewpager.setOffscreenPageLimit(titles.length);
        int curIndex = SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly();
        //外部指定了当前tab页面
        if (getIntent().hasExtra("index")) {
            viewModel.currentTab.set(getIntent().getIntExtra("index", 0));
        } else {
            viewModel.currentTab.set(curIndex);
        }
        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with swipes; the share label and screenshot target read
                // it.
                viewModel.currentTab.set(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showMenu() {
        // The menu list is filled only while empty, so the optional fifth item depends on the talk
        // string at first open. Positions 0 to 3 are fixed, and position 4 exists only when that
        // string was non-empty.
        if (viewModel.menuList == null || viewModel.menuList.size() == 0) {
            GroupVo groupVo1 = new GroupVo(1, "分享保存", 0, R.mipmap.icon_paipan_share);
            GroupVo groupVo2 = new GroupVo(2, "历史记录", 0, R.mipmap.icon_paipan_record);
            GroupVo groupVo3 = new GroupVo(3, "生辰库", 0, R.mipmap.icon_paipan_lib);
            GroupVo groupVo4 = new GroupVo(4, "显示设置", 0, R.mipmap.icon_paipan_setting);
            viewModel.menuList.add(groupVo1);
            viewModel.menuList.add(groupVo2);
            viewModel.menuList.add(groupVo3);
            viewModel.menuList.add(groupVo4);
            if (!StringUtils.isEmpty(SPUtil.getPaiPanTalkStr())) {
                GroupVo groupVo5 = new GroupVo(5, SPUtil.getPaiPanTalkStr(), 0, R.mipmap.icon_paipan_wx);
                viewModel.menuList.add(groupVo5);
            }
        }
        // The popup is 130dp wide and shifted 8dp left, and the list inside it is built in
        // initViews from viewModel.menuList.
        filterPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_rv)
                .setFocusAndOutsideEnable(true)
                .setWidth(ConvertUtils.dp2px(130))
                .setOffsetX(ConvertUtils.dp2px(-8))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup mEasyPopup) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        PopAdapter mAdapter = new PopAdapter(R.layout.item_pop_common, viewModel.menuList, 1);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BazipaipanResult.this, RecyclerView.VERTICAL, false));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mAdapter.getData().get(position).getGroupLogo();
                                switch (position) {
                                    case 0://分享保存
                                        // The label names 命盘 for tab 0 and 全盘 for any other tab.
                                        // The share dialog opens only when shareUrl is non-empty,
                                        // and its screenshot option is enabled only on tabs 0 and
                                        // 1.
                                        String res = "保存“命盘”截图";
                                        if (viewModel.currentTab.get() != 0) {
                                            res = "保存“全盘”截图";
                                        }
                                        if (!StringUtils.isEmpty(viewModel.shareUrl)) {
                                            utils.showShareDialog(viewModel.shareTitle, viewModel.shareText, "", viewModel.shareUrl, (
                                                    viewModel.currentTab.get() == 0 || viewModel.currentTab.get() == 1),
                                                    res, new ShareUtils.ScreenshotsCallBack() {
                                                        @Override
                                                        public void callBack(Dialog dialog) {
                                                            MobclickAgent.onEvent(getApplication(), "bzpp_426_02");
                                                            // Guards the index before the cast; on tab 2 the
                                                            // callback finds no matching branch and takes no
                                                            // screenshot.
                                                            if (list == null || list.size() <= 0 || viewModel.currentTab.get() >= list.size())
                                                                return;
                                                            Fragment obj = list.get(viewModel.currentTab.get());
                                                            if (obj != null) {
                                                                if (viewModel.currentTab.get() == 0) {
                                                                    ((LifeFragment) obj).screenShot();
                                                                } else if (viewModel.currentTab.get() == 1) {
                                                                    ((DetailsFragment) obj).screenShot();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void weChatCallBack(Dialog dialog) {
                                                            MobclickAgent.onEvent(getApplication(), "bazi_share_wixin01");
                                                        }
                                                    });
                                        }
                                        break;
                                    case 1://历史记录
                                        // History, the library, back and input all go through
                                        // showDialogExit when there is unsaved state, with codes
                                        // 2, 3, 4 and 1 respectively and a type of 0 except for
                                        // input.
                                        if (viewModel.showSaveDialog()) {
                                            viewModel.showDialogExit(2, 0);
                                        } else {
                                            HistoryActivity.start(BazipaipanResult.this);
                                        }
                                        break;
                                    case 2://生辰库
                                        MobclickAgent.onEvent(getApplication(), "bzpp_426_03");
                                        if (viewModel.showSaveDialog()) {
                                            viewModel.showDialogExit(3, 0);
                                        } else {
                                            WordLibMainActivity.start(BazipaipanResult.this, false, false, false, 1);
                                        }
                                        break;
                                    case 3://显示设置
                                        MobclickAgent.onEvent(getApplication(), "bzpp_426_04");
                                        ConfigActivity.start(BazipaipanResult.this);
                                        break;
                                    case 4://配置的H5入口
                                        // Opens the configured H5 page only when its URL is
                                        // non-empty; the popup is dismissed after every click.
                                        if (!StringUtils.isEmpty(SPUtil.getPaiPanTalkH5())) {
                                            WebViewActivity.start(BazipaipanResult.this, SPUtil.getPaiPanTalkH5());
                                        }
                                        break;
                                }
                                filterPop.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .setBackgroundDimEnable(true)//半透明开关
                .setDimValue(0.4f)//半透明值
                .setBackgroundDimEnable(false)
                .apply();
        // Shown at binding.ll with the positioning values 2 and 2 passed to EasyPopup.
        filterPop.showAtAnchorView(binding.ll, 2, 2);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // Tag 6 carries a new chart string; empty messages are ignored.
        if (message.getTag() == 6) {
            if (!StringUtils.isEmpty(message.getMessage())) {
                String userInfo = message.getMessage();
                //超过范围
                if (Integer.parseInt(Constants.convertToEightWordBean(userInfo).getYear()) < 1902) {
                    ToastUtils.showShort("超出日期范围，请重新选择");
                    return;
                }
                // The unknown hour and minute are copied from InputWithUnkown's static fields, and
                // setTime is reset before the chart string is applied.
                viewModel.unKnowHour.set(InputWithUnkown.unKnowTime);
                viewModel.unKnowMin.set(InputWithUnkown.unKnowTimeMin);
                viewModel.setTime = false;
                //设置八字
                if (!userInfo.equals(viewModel.userString.get())) {
                    if (viewModel.showBazi == 1) {
                        viewModel.setEditData(userInfo);
                    }
                    viewModel.userString.set(userInfo);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog (code 4) while there is unsaved state; otherwise it
        // closes normally.
        if (viewModel.showSaveDialog()) {
            viewModel.showDialogExit(4, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onEvent(String message) {
        // A car payment success string copies the shared payNo into the view model and requests
        // pay data with "0" and "1". A login success string calls addEightWord with -1.
        if ("yiqi.bazi.ispay_Car".equals(message)) {
            viewModel.payNo.set(selnovio.com.mylibrary.common.Constants.payNo);
            //成功
            viewModel.getPayData("0", "1");
        } else if ("yiqi.bazi.app.login.success.broast".equals(message)) {
            viewModel.addEightWord(-1);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.bazipaipan_result_20220523;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "排盘页";
    }
}
