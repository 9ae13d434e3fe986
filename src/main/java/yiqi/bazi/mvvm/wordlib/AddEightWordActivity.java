/*
 * Runs the screen for adding a new birth-chart record, and opens the InputWithUnkown entry screen
 * as soon as it starts. The entered string comes back as an EventBus message with tag 6 to
 * onEvent, which checks the year and looks for duplicates before storing it in
 * viewModel.userString. A change to userString then triggers getEightWordInfo. Events from the
 * view model's UC object and LiveData open the xi-yong editor, the group or type picker, the
 * reminder-interval list, the region picker and the photo picker. Chosen photos go to uploadImgs
 * one path at a time. filterPop, mAnyBgDimPop and popListCallback are reassigned each time a popup
 * is shown, and the EventBus register in initData is paired with the unregister in onDestroy.
 */
package yiqi.bazi.mvvm.wordlib;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.adapter.ListFactory;
import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.ImageVo;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.PermissionsChecker;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.common.InputWithUnkown;
import yiqi.bazi.databinding.ActivityNoteBinding;
import yiqi.bazi.databinding.PopNoteBinding;
import yiqi.bazi.mvvm.paipan.vm.ItemImageVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideEngine;
import yiqi.bazi.utils.NotificationSetUtil;
import yiqi.bazi.utils.PickerUtil;
import yiqi.bazi.utils.PictureSelectorHelper;
import yiqi.bazi.widgets.AuthDialog;
import yiqi.bazi.widgets.CommonInputDialog;
import yiqi.bazi.widgets.XiYongDialog;
import yiqi.bazi.widgets.popup.EasyPopup;
import yiqi.bazi.widgets.popup.PopAdapter;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 输入八字、生日 等信息
 */
public class AddEightWordActivity extends MvvmActivity<ActivityNoteBinding, PaiPanVM> {

    //弹出框
    EasyPopup filterPop;
    /**
     * Bottom popup built by showPop; its cancel, add and item listeners all dismiss through this
     * field, so it always refers to the popup most recently shown.
     */
    EasyPopup mAnyBgDimPop;
    /**
     * Created in initData and used only by selectPhotoWithPermission, so it exists before any
     * image tile can be tapped.
     */
    RxPermissions permissions;
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Replaced by selectPic and takePic with PictureSelectorHelper.getStyle; previewPic uses
     * whatever value is current, which is the default-constructed style until a pick has run.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * The single list-change callback registered on popData; showPop removes the old one before
     * adding a new one, so popData changes reach only the latest popup's adapter.
     */
    private ObservableList.OnListChangedCallback popListCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout whose binding supplies the anchors slRemind, slRemind2 and ll used by the popups
        // below.
        return R.layout.activity_note;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "添加信息";
    }

    @Override
    public void initData() {
        super.initData();
        // Must happen before the entry screen is launched below, since its result arrives only as
        // an EventBus event handled by onEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);

        //五行默认占位
        viewModel.fiveElements.add("-");
        viewModel.fiveElements.add("-");
        viewModel.fiveElements.add("-");
        viewModel.fiveElements.add("-");
        viewModel.fiveElements.add("-");
        // Adds the tile flagged isAdd = true with the add-picture icon; the itemImageData observer
        // tells this tile apart from real images by that flag.
        if (viewModel.itemImageList.size() < 6){
            viewModel.itemImageList.add(new ItemImageVM(viewModel,new ImageVo("", R.mipmap.icon_add_pic,true,"")));
        }

        viewModel.getGroup();

        // Every change to userString, which onEvent sets after validation, reloads the chart info,
        // so setting that field is what starts the lookup.
        viewModel.userString.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.getEightWordInfo();
            }
        });
        permissions = new RxPermissions(this);

        viewModel.isNewAdd.set(true);

        // These static flags are reset so onEvent only copies unknown-hour and unknown-minute
        // choices made in this entry session.
        InputWithUnkown.unKnowTime = false;
        InputWithUnkown.unKnowTimeMin = false;
        // Opens the entry screen right away; the result does not come back as an activity result
        // but as an EventBus message with tag 6.
        Intent intent = new Intent(this, InputWithUnkown.class);
        intent.putExtra("activity", 0);
        intent.putExtra("from", "八字排盘");
        intent.putExtra("showBazi", false);
        intent.putExtra("title", "确认信息");
        startActivity(intent);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Acts only when a Gregorian birthday reminder is switched on while app notifications are
        // off, and then offers to open system settings through gotoSet; switching the reminder off
        // does nothing.
        viewModel.gregorianBirthSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //打开提醒选项
                if (viewModel.gregorianBirthSelected.get() && !NotificationSetUtil.isNotificationEnabled(AddEightWordActivity.this)){
                    new DialogUtil().showNotificationDialog(AddEightWordActivity.this, new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String content,int type) {
                            NotificationSetUtil.gotoSet(AddEightWordActivity.this);
                        }
                    });
                }
            }
        });

        // Same check as the Gregorian one, for the lunar birthday reminder.
        viewModel.lunarBirthSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //打开提醒选项
                if (viewModel.lunarBirthSelected.get() && !NotificationSetUtil.isNotificationEnabled(AddEightWordActivity.this)){
                    new DialogUtil().showNotificationDialog(AddEightWordActivity.this, new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String content,int type) {
                            NotificationSetUtil.gotoSet(AddEightWordActivity.this);
                        }
                    });
                }
            }
        });

        // showXiYongDialog returns without showing anything if any of its three source strings is
        // empty.
        viewModel.getUC().getShowCommonDialogEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showXiYongDialog();
            }
        });

        // Opens the list popup in non-picture mode over whatever popData and popType the view
        // model set up before firing the event.
        viewModel.getUC().getShowCommonDialogEvent2().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                showPop(false);
            }
        });
        //选择图片
        viewModel.itemImageData.observe(this, new Observer<ItemImageVM>() {
            @Override
            public void onChanged(ItemImageVM itemImageVM) {
                // The add tile starts the photo flow; any other tile opens the preview. previewPic
                // indexes a list with add tiles filtered out, so its position matches only while
                // images come before the tile. For example, with [A, B, add], tapping B gives
                // index 1, and the preview list [A, B] shows B.
                if (itemImageVM.entity.get().isAdd()){
                    PermissionsChecker permissionsChecker = new PermissionsChecker(AddEightWordActivity.this);
                    boolean lackPermission = permissionsChecker.lacksPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                            ,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // If either storage permission is missing, an explanation dialog comes first,
                    // and confirming it requests storage and camera; otherwise the camera/album
                    // choice opens at once.
                    if (lackPermission){
                        AuthDialog dialog =new AuthDialog(AddEightWordActivity.this).setPermission("存储")
                                .setDesc("(用于保存图片功能)")
                                .setIconId(R.mipmap.icon_auth_contacts).build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                //申请权限后选择图片
                                selectPhotoWithPermission();
                            }
                        });
                        dialog.show();
                    }else {
                        selectPhoto();
                    }
                }else {
                    int index = viewModel.getItemPosition(itemImageVM);
                    previewPic(index);
                }
            }
        });

        //提醒间隔选择弹出
        viewModel.getUC().getShowPopDialogEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The event value picks the target: 1 means the Gregorian reminder row, and any
                // other value means the lunar row.
                showRemindPop(integer);
            }
        });

        viewModel.getUC().getShowInputDialogEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // Repeats the launch from initData so that re-entering data also starts with both
                // unknown flags cleared.
                InputWithUnkown.unKnowTime = false;
                InputWithUnkown.unKnowTimeMin = false;

                Intent intent = new Intent(AddEightWordActivity.this, InputWithUnkown.class);
                intent.putExtra("activity", 0);
                intent.putExtra("from", "八字排盘");
                intent.putExtra("showBazi", false);
                intent.putExtra("title", "确认信息");
                startActivity(intent);
            }
        });

        // The picker sets region and useSolarTime in its callback.
        viewModel.getUC().getShowPickerDialogEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showDatePicker();
            }
        });


    }


    private void showXiYongDialog() {

        // Hand-set data and the default xi-yong string both come from wordInfo, so wordInfo must
        // already be loaded when this event fires.
        String shouDongData =  viewModel.wordInfo.get().getShouDongData();
        //默认的喜用数据
        String defaultXiYongString = viewModel.wordInfo.get().getDefaultXiYongString();

        // All three strings are required by the dialog; if any one is empty nothing is shown.
        if (StringUtils.isEmpty(defaultXiYongString) || StringUtils.isEmpty(shouDongData) || StringUtils.isEmpty(viewModel.xiYong.get()) ){
            return;
        }

        new XiYongDialog(this)
                .setData(shouDongData,viewModel.xiYong.get(),viewModel.userString.get(),defaultXiYongString)
                .setDialogCallback(new XiYongDialog.DialogCallBack() {
                    @Override
                    public void callBack(String shouDong, String data) {
                        // The edited result is written to wordInfo, to shouDong and to xiYong;
                        // changeXiYong marks it as changed in the view model.
                        viewModel.wordInfo.get().setXiYongString(data);
                        viewModel.shouDong.set(shouDong);
                        viewModel.changeXiYong = true;
                        viewModel.xiYong.set(data);
                        // Reads back the xiYong value set just above, so it must run after that
                        // set; the parsed list replaces the five placeholders before getData runs.
                        List<String> list = Constants.getXiYong(viewModel.xiYong.get());
                        viewModel.fiveElements.clear();
                        viewModel.fiveElements.addAll(list);
                        viewModel.getData();
                    }

                    @Override
                    public void onSure(String data) {

                    }
                }).build().show();

    }

    private void showDatePicker() {

        new PickerUtil(this).setmSelectedListener(new PickerUtil.SelectedListener() {
            @Override
            public void callBack(String str,boolean useSolarTime) {

                // An empty result leaves region unchanged, but useSolarTime is still written below
                // as 1 or 0. Any text containing "未知" is stored as the fixed label "未知地区" in place
                // of the picked text.
                if (!StringUtils.isEmpty(str)) {
                    if (str.contains("未知")) {
                        viewModel.region.set("未知地区");
                    } else {
                        viewModel.region.set(str);
                    }
                }
                viewModel.useSolarTime.set(useSolarTime?1:0);
            }
        }).build().showPickerView();

    }

    /**
     * 提醒间隔选择
     */
    public void showRemindPop(int type) {

        // Popup width is the screen width minus 32dp and its height is fixed at 188dp; tapping
        // outside dismisses it.
        filterPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_rv_match)
                .setFocusAndOutsideEnable(true)
                .setWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32))
                .setHeight(ConvertUtils.dp2px(188))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        // Rows come from Constants.remind_interval_list; each row's LCount becomes
                        // the reminder day count and its GroupName the text shown.
                        PopAdapter mAdapter = new PopAdapter(R.layout.item_pop_common_match, Constants.remind_interval_list, 2);
                        recyclerView.setLayoutManager(new LinearLayoutManager(AddEightWordActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mAdapter.getData().get(position).getGroupLogo();
                                int lCount = mAdapter.getData().get(position).getLCount();
                                String name = mAdapter.getData().get(position).getGroupName();
                                // Type 1 writes the Gregorian day and label pair, and any other
                                // type writes the lunar pair.
                                if (1 == type) {
                                    viewModel.gregorianRemindDay.set(lCount);
                                    viewModel.gregorianRemindStr.set(name);
                                } else {
                                    viewModel.lunarRemindDay.set(lCount);
                                    viewModel.lunarRemindStr.set(name);
                                }
                                filterPop.dismiss();
                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setBackgroundDimEnable(false)
                .apply();
        // Anchors the popup under the reminder row that matches the type.
        if (1 == type) {
            filterPop.showAtAnchorView(binding.slRemind, 1, 0);
        } else {
            filterPop.showAtAnchorView(binding.slRemind2, 1, 0);
        }

    }

    /**
     * 添加图片
     */
    private void selectPhotoWithPermission() {
        // RxPermissions emits one boolean for the whole request, true only when all three
        // permissions are granted; any denial shows a toast and no picker opens.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {
                        if (permission) {
                            selectPhoto();
                        } else {
                            ToastUtils.showShort("请同意权限申请");
                        }
                    }
                });

    }

    private void selectPhoto() {
            // popData is shared with the group or type picker, so it is cleared first. Camera must
            // stay at index 0 because showPop(true) maps position 0 to takePic and every other
            // position to selectPic.
            viewModel.popData.clear();
            viewModel.popData.add(new GroupVo(-1, "照相", 0));
            viewModel.popData.add(new GroupVo(-1, "相册", 0));
            showPop(true);
    }

    public void showPop(boolean choosePic) {

        // No popup is shown for null or empty popData.
        if (viewModel.popData == null || viewModel.popData.size() == 0) return;

        //获取xml转换
        PopNoteBinding popBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pop_note, null, false);

        // With five or more rows the list is capped at 216dp, so extra rows scroll inside the
        // popup.
        if (viewModel.popData.size() >= 5) {
            ViewUtls.setViewHeight(popBinding.rv, ConvertUtils.dp2px(216));
        }

        mAnyBgDimPop = EasyPopup.create()
                .setContentView(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {

                        popBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAnyBgDimPop.dismiss();
                            }
                        });

                        // Lets the user type a value not in the list; the add button is hidden
                        // when choosing a picture source.
                        popBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showInputDialog();
                                mAnyBgDimPop.dismiss();
                            }
                        });

                        // Picture mode uses a fixed title; otherwise a title is set only when
                        // popType has an entry in note_pop_title, and the layout default is kept
                        // when it does not.
                        if (choosePic){
                            popBinding.tvTitle.setText("选择上传方式");
                            popBinding.tvAdd.setVisibility(View.GONE);
                        } else {
                            //设置Title
                            if (Constants.note_pop_title.containsKey(viewModel.popType.get())) {
                                popBinding.tvTitle.setText("选择" + Constants.note_pop_title.get(viewModel.popType.get()));
                            }
                        }


                        yiqi.bazi.mvvm.paipan.PopAdapter adapter = new yiqi.bazi.mvvm.paipan.PopAdapter(viewModel.popData);
                       if (choosePic)
                        adapter.setShowDiv(false);
                        else adapter.setShowDiv(true);
                        //更新列表
                        if (popListCallback != null) {
                            // Drops the callback tied to the previous popup's adapter before
                            // registering one for the new adapter.
                            viewModel.popData.removeOnListChangedCallback(popListCallback);
                        }
                        popListCallback = ListFactory.getListChangedCallback(adapter);
                        viewModel.popData.addOnListChangedCallback(popListCallback);
                        popBinding.rv.setLayoutManager(new LinearLayoutManager(AddEightWordActivity.this, LinearLayoutManager.VERTICAL, false));
                        popBinding.rv.setNestedScrollingEnabled(false);
                        popBinding.rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int flag) {
                                //获取到点击事件，并隐藏dialog
                                mAnyBgDimPop.dismiss();
                                // Picture mode sends position 0 to the camera and any other row to
                                // the gallery; list mode passes the row's name and logo to
                                // setItemValue.
                                if (choosePic){
                                    if (position == 0 ){
                                        takePic();
                                    }else {
                                        selectPic();
                                    }
                                } else {
                                    String name = viewModel.popData.get(position).getGroupName();
                                    int iconId = viewModel.popData.get(position).getGroupLogo();
                                    viewModel.setItemValue(name,iconId);
                                }
                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .apply();
        // Shown at the bottom of the root layout with a 0.4 black dim behind it.
        mAnyBgDimPop.showAtLocation(binding.ll, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The title defaults to "输入分组"; when popType has an entry in the view model's note_pop_title,
     * the title is built from that entry.
     */
    public void showInputDialog() {

        //分组名字
        String groupName = "输入分组";

        if (Constants.note_pop_title.containsKey(viewModel.popType.get())) {
            groupName = "输入" + viewModel.note_pop_title.get(viewModel.popType.get());
        }

        new CommonInputDialog(this)
                .setTitleText(groupName)
                .setDialogCallback(new CommonInputDialog.DialogCallBack() {
                    @Override
                    public void onSure(String name) {
                        // Typed values carry -1 in place of a list item's logo id; only popType 1
                        // also adds the name to the group list.
                        viewModel.setItemValue(name, -1);
                        //只有分组才需要更新分组列表
                        if (viewModel.popType.get() == 1) {
                            viewModel.addGroup(name);
                        }
                    }
                }).build().show();
    }


    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        // Only tag 6, the result from the entry screen, is handled; other tags and empty messages
        // are ignored.
        if (eventMessage.getTag() == 6) {
            if (StringUtils.isEmpty(eventMessage.getMessage())) {
                return;
            }

            // The year is parsed as an integer from the bean built by convertToEightWordBean, and
            // parseInt throws if it is not numeric.
            String eightWord = eventMessage.getMessage();

            //检查输入是否合法
            if (Integer.parseInt(Constants.convertToEightWordBean(eightWord).getYear()) < 1902){
                // Reached for any year below 1902; for example, 1901 shows this toast and nothing
                // is stored.
                com.blankj.utilcode.util.ToastUtils.showShort("超出日期范围，请重新选择");
                return;
            }

            //数据库中是否已经存在
            if (viewModel.eightWordDao.getByUserString(eightWord, UserUtils.getMemberId(this)) != null) {
                // Reached when a record with this exact string already exists for the current
                // member id.
                com.blankj.utilcode.util.ToastUtils.showShort("该八字已存在八字库，请重新选择！");
                return;
            }

            // Setting userString fires the callback from initData, so getEightWordInfo starts
            // here; the unknown flags are copied after it.
            viewModel.userString.set(eightWord);
            viewModel.unKnowHour.set(InputWithUnkown.unKnowTime);
            viewModel.unKnowMin.set(InputWithUnkown.unKnowTimeMin);
        }
    }

    //选择图片后回调一张图片，或者回调多张图片
    private void selectPic() {
        // The limit counts the add tile in itemImageList. For example, 3 images plus the tile
        // gives size 4, so 7 - 4 = 3 more may be picked, which keeps the total at six images.
        selectorStyle = PictureSelectorHelper.getStyle(getApplication());

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)//场景里面建议传入一个相同的style，避免打开时的样式突兀
                .setMaxSelectNum(7 - viewModel.itemImageList.size())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setCompressEngine(new PictureSelectorHelper.ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // When the library reports zero width or height, the size is read from the
                        // file through MediaUtils, chosen by image or video MIME type.
                        for (LocalMedia media : result) {
                            if (media.getWidth() == 0 || media.getHeight() == 0) {
                                if (PictureMimeType.isHasImage(media.getMimeType())) {
                                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getApplication(), media.getPath());
                                    media.setWidth(imageExtraInfo.getWidth());
                                    media.setHeight(imageExtraInfo.getHeight());
                                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getApplication(), media.getPath());
                                    media.setWidth(videoExtraInfo.getWidth());
                                    media.setHeight(videoExtraInfo.getHeight());
                                }
                            }
                            KLog.e("图片文件名: " + media.getFileName());
                            KLog.e("图片是否压缩:" + media.isCompressed());
                            KLog.e("图片压缩:" + media.getCompressPath());
                            KLog.e("图片初始路径:" + media.getPath());
                            KLog.e("图片绝对路径:" + media.getRealPath());
                            KLog.e("图片是否裁剪:" + media.isCut());
                            KLog.e("图片裁剪路径:" + media.getCutPath());
                            KLog.e("图片原图路径:" + media.getOriginalPath());
                            KLog.e("图片原始宽高: " + media.getWidth() + "x" + media.getHeight());
                            KLog.e("图片裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                            // Each selected item is uploaded separately using the path written by
                            // the compress engine set above.
                            viewModel.uploadImgs(media.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //拍照后回调图片
    private void takePic() {
        // Same result handling as selectPic, but the image comes from the camera, one photo at a
        // time.
        selectorStyle = PictureSelectorHelper.getStyle(getApplication());

        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new PictureSelectorHelper.ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            if (media.getWidth() == 0 || media.getHeight() == 0) {
                                if (PictureMimeType.isHasImage(media.getMimeType())) {
                                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getApplication(), media.getPath());
                                    media.setWidth(imageExtraInfo.getWidth());
                                    media.setHeight(imageExtraInfo.getHeight());
                                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getApplication(), media.getPath());
                                    media.setWidth(videoExtraInfo.getWidth());
                                    media.setHeight(videoExtraInfo.getHeight());
                                }
                            }
                            KLog.e("图片文件名: " + media.getFileName());
                            KLog.e("图片是否压缩:" + media.isCompressed());
                            KLog.e("图片压缩:" + media.getCompressPath());
                            KLog.e("图片初始路径:" + media.getPath());
                            KLog.e("图片绝对路径:" + media.getRealPath());
                            KLog.e("图片是否裁剪:" + media.isCut());
                            KLog.e("图片裁剪路径:" + media.getCutPath());
                            KLog.e("图片原图路径:" + media.getOriginalPath());
                            KLog.e("图片原始宽高: " + media.getWidth() + "x" + media.getHeight());
                            KLog.e("图片裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                            viewModel.uploadImgs(media.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    // 预览图片
    private void previewPic(int position) {
        // Builds the preview list from the URLs of non-add tiles only, skipping null entries at
        // every level.
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        if (viewModel.itemImageList != null && viewModel.itemImageList.size() > 0){
            for (ItemImageVM value : viewModel.itemImageList){
                if (value != null && value.entity != null && value.entity.get() != null && !value.entity.get().isAdd()){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(value.entity.get().getUrl());
                    arrayList.add(localMedia);
                }
            }
        }
        // Indexes beyond the filtered list end the method without opening a preview.
        if (position >= arrayList.size()) return;
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)//场景里面建议传入一个相同的style，避免打开时的样式突兀
                .isPreviewFullScreenMode(true)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                        // 可以在此处监听Fragment的onViewCreated()回调
                    }

                    @Override
                    public void onDestroy(Fragment fragment) {
                        // 可以在此处监听Fragment的onDestroy()回调
                    }
                })
                .startActivityPreview(position, true,arrayList);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no tag-6 event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
