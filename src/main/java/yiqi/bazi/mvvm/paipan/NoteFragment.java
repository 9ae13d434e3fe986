/*
 * Wires the notes tab's views to the activity-scoped PaiPanVM. initData loads the groups, and
 * initViewObservable subscribes to the reminder flags, the picker and reminder-popup events, and
 * photo-cell taps. Picker values and picture sources share one list, viewModel.popData, which
 * showPop renders as a bottom sheet; the chosen entry either goes back through setItemValue or
 * starts the camera or gallery. Picked pictures return through uploadResult to uploadImgs, and
 * tapped photos open a full-screen preview. Callbacks registered on the shared view model are
 * removed when the view or the fragment is destroyed.
 */
package yiqi.bazi.mvvm.paipan;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

import me.goldze.mvvmhabit.adapter.ListFactory;
import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.utils.PermissionsChecker;
import me.goldze.mvvmhabit.utils.ToastUtils;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.databinding.FragmentNoteBinding;
import yiqi.bazi.databinding.PopNoteBinding;
import yiqi.bazi.mvvm.paipan.vm.ItemImageVM;
import yiqi.bazi.mvvm.paipan.vm.PaiPanVM;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideEngine;
import yiqi.bazi.utils.NotificationSetUtil;
import yiqi.bazi.utils.PictureSelectorHelper;
import yiqi.bazi.widgets.AuthDialog;
import yiqi.bazi.widgets.CommonInputDialog;
import yiqi.bazi.widgets.popup.EasyPopup;
import yiqi.bazi.widgets.popup.PopAdapter;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * The chart's notes tab (笔记): the form that saves the chart to the bazi library — group,
 * marriage, education, job, economy, strength and pattern pickers, birthday reminders, notes and
 * photos. It shares PaiPanVM with BazipaipanResult and answers the view model's picker, reminder
 * and photo events; saving is the view model's addEightWord.
 */
public class NoteFragment extends MvvmFragment<FragmentNoteBinding, PaiPanVM> {
    /**
     * Reminder-interval popup, rebuilt on every showRemindPop call and dismissed by its own item
     * click.
     */
    EasyPopup filterPop;
    /**
     * The sheet built by the latest showPop call; its cancel, add and item listeners dismiss
     * whichever instance this field holds.
     */
    EasyPopup mAnyBgDimPop;
    /**
     * Created in initData; selectPhotoWithPermission relies on it, so photo picking must not run
     * before initData.
     */
    RxPermissions permissions;
    /**
     * Keeps the latest sheet's adapter in step with popData. At most one is registered at a time:
     * it is replaced for each new sheet and removed in onDestroy.
     */
    private ObservableList.OnListChangedCallback popListCallback;
    /**
     * One callback shared by the solar and the lunar birthday flags, removed again in
     * onDestroyView.
     */
    private Observable.OnPropertyChangedCallback remindCallback;

    /**
     * Arguments are an empty Bundle; the fragment reads everything from the shared view model.
     */
    public static NoteFragment newInstance() {
        Bundle args = new Bundle();
        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_note;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public PaiPanVM initViewModel() {
        // Scoped to the result activity, so the tab edits the chart that activity shows.
        return new ViewModelProvider(
                BazipaipanResult.mActivity,
                new ViewModelProvider.AndroidViewModelFactory(BazipaipanResult.mActivity.getApplication())).get(PaiPanVM.class);
    }

    @Override
    public void initData() {
        super.initData();
        permissions = new RxPermissions(getActivity());
        // Loads the group list at start, so the group picker has values to show.
        viewModel.getGroup();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires on any change of either flag but acts only when the new value is TRUE, so
        // switching a reminder off shows nothing. The cast holds because both registered senders
        // are ObservableFields.
        remindCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A reminder needs notifications; offer the settings when they are off.
                if (Boolean.TRUE.equals(((ObservableField<?>) sender).get())
                        && !NotificationSetUtil.isNotificationEnabled(getActivity())) {
                    // The dialog's content and type arguments are ignored; confirming only opens
                    // the notification settings.
                    new DialogUtil().showNotificationDialog(getActivity(), new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String content, int type) {
                            NotificationSetUtil.gotoSet(getActivity());
                        }
                    });
                }
            }
        };
        viewModel.gregorianBirthSelected.addOnPropertyChangedCallback(remindCallback);
        viewModel.lunarBirthSelected.addOnPropertyChangedCallback(remindCallback);

        // Group / marriage / education / job / economy / strength / pattern pickers.
        viewModel.getUC().getShowCommonDialogEvent2().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // false: the sheet shows the picker values the view model has already put in
                // popData, with the entry for typing a new one.
                showPop(false);
            }
        });
        // Reminder interval: 1 for the solar birthday, otherwise the lunar one.
        viewModel.getUC().getShowPopDialogEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // The type decides which reminder fields the chosen interval fills and which row
                // the popup is anchored to.
                showRemindPop(type);
            }
        });
        // A tapped photo cell: the add cell starts picking a picture, and any other cell opens the
        // preview at its position.
        viewModel.itemImageData.observe(this, new Observer<ItemImageVM>() {
            @Override
            public void onChanged(ItemImageVM itemImageVM) {
                if (itemImageVM.entity.get().isAdd()) {
                    // Only the storage permissions are checked here. When they are missing, the
                    // explanatory AuthDialog comes first, and its confirm button runs the runtime
                    // request, which also asks for the camera.
                    boolean lack = new PermissionsChecker(getActivity()).lacksPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (lack) {
                        AuthDialog dialog = new AuthDialog(getActivity()).setPermission("存储")
                                .setDesc("(用于保存图片功能)")
                                .setIconId(R.mipmap.icon_auth_contacts).build();
                        dialog.setDialogCallback(new AuthDialog.DialogCallBack() {
                            @Override
                            public void onSure() {
                                selectPhotoWithPermission();
                            }
                        });
                        dialog.show();
                    } else {
                        selectPhoto();
                    }
                } else {
                    // The index comes from the view model; previewPic checks it against its own
                    // list of non-add photos and ignores it when out of range.
                    previewPic(viewModel.getItemPosition(itemImageVM));
                }
            }
        });
    }

    private void showRemindPop(final int type) {
        // Sized to the screen width minus 32dp and a fixed 188dp height, whatever the number of
        // intervals.
        filterPop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.pop_rv_match)
                .setFocusAndOutsideEnable(true)
                .setWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32))
                .setHeight(ConvertUtils.dp2px(188))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        final PopAdapter adapter = new PopAdapter(R.layout.item_pop_common_match, Constants.remind_interval_list, 2);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                                // Each entry's count becomes the remind-day value and its name the
                                // shown text, for the solar fields when type is 1 and the lunar
                                // ones otherwise.
                                GroupVo vo = adapter.getData().get(position);
                                if (1 == type) {
                                    viewModel.gregorianRemindDay.set(vo.getLCount());
                                    viewModel.gregorianRemindStr.set(vo.getGroupName());
                                } else {
                                    viewModel.lunarRemindDay.set(vo.getLCount());
                                    viewModel.lunarRemindStr.set(vo.getGroupName());
                                }
                                filterPop.dismiss();
                            }
                        });
                    }
                })
                .apply();
        // Anchored to the solar reminder row for type 1 and to the second row for any other type.
        filterPop.showAtAnchorView(1 == type ? binding.slRemind : binding.slRemind2, 1, 0);
    }

    private void selectPhotoWithPermission() {
        // The request asks for storage and camera together; the subscriber gets true only when all
        // of them are granted, otherwise it shows a toast asking for consent.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        selectPhoto();
                    } else {
                        ToastUtils.showShort("请同意权限申请");
                    }
                });
    }

    private void selectPhoto() {
        // popData also holds picker values, so it is cleared first. Otherwise the two picture
        // sources would be appended after whatever a picker left there.
        viewModel.popData.clear();
        // Position 0 is the camera, any other the album (see showPop).
        viewModel.popData.add(new GroupVo(-1, "照相", 0));
        viewModel.popData.add(new GroupVo(-1, "相册", 0));
        showPop(true);
    }

    /**
     * The list sheet over popData: picture sources when choosePic, otherwise the values of the
     * picker the view model asked for (popType), with an entry for typing a new one.
     */
    private void showPop(final boolean choosePic) {
        // An empty or null list shows no sheet at all, for example before the view model has
        // filled the picker values.
        if (viewModel.popData == null || viewModel.popData.size() == 0) {
            return;
        }
        final PopNoteBinding popBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pop_note, null, false);
        // Five or more entries fix the list at 216dp so it scrolls; shorter lists keep the
        // layout's own height.
        if (viewModel.popData.size() >= 5) {
            ViewUtls.setViewHeight(popBinding.rv, ConvertUtils.dp2px(216));
        }
        mAnyBgDimPop = EasyPopup.create()
                .setContentView(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        popBinding.tvCancel.setOnClickListener(v -> mAnyBgDimPop.dismiss());
                        // Typing a new value opens the input dialog and closes the sheet; its
                        // result goes through showInputDialog.
                        popBinding.tvAdd.setOnClickListener(v -> {
                            showInputDialog();
                            mAnyBgDimPop.dismiss();
                        });
                        // The picture sheet hides the add entry. A popType with no title in
                        // note_pop_title keeps the layout's own title text.
                        if (choosePic) {
                            popBinding.tvTitle.setText("选择上传方式");
                            popBinding.tvAdd.setVisibility(View.GONE);
                        } else if (Constants.note_pop_title.containsKey(viewModel.popType.get())) {
                            popBinding.tvTitle.setText("选择" + Constants.note_pop_title.get(viewModel.popType.get()));
                        }
                        // Fully qualified because the imported PopAdapter is the popup widget's
                        // adapter, used for the reminder list.
                        yiqi.bazi.mvvm.paipan.PopAdapter adapter = new yiqi.bazi.mvvm.paipan.PopAdapter(viewModel.popData);
                        // Dividers appear only between picker values, not between the two picture
                        // sources.
                        adapter.setShowDiv(!choosePic);
                        // The old callback is unregistered before the new one is added. Without
                        // this, every earlier sheet's adapter would keep receiving popData
                        // changes.
                        if (popListCallback != null) {
                            viewModel.popData.removeOnListChangedCallback(popListCallback);
                        }
                        popListCallback = ListFactory.getListChangedCallback(adapter);
                        viewModel.popData.addOnListChangedCallback(popListCallback);
                        popBinding.rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        popBinding.rv.setNestedScrollingEnabled(false);
                        popBinding.rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position, int flag) {
                                // The sheet is dismissed first, so the camera, gallery or
                                // setItemValue runs with no sheet left open.
                                mAnyBgDimPop.dismiss();
                                if (choosePic) {
                                    if (position == 0) {
                                        takePic();
                                    } else {
                                        selectPic();
                                    }
                                } else {
                                    // The tapped value's name and logo are written into the field
                                    // the current popType selects.
                                    GroupVo vo = viewModel.popData.get(position);
                                    viewModel.setItemValue(vo.getGroupName(), vo.getGroupLogo());
                                }
                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .apply();
        mAnyBgDimPop.showAtLocation(binding.ll, Gravity.BOTTOM, 0, 0);
    }

    private void showInputDialog() {
        // This title is kept when popType has no entry in note_pop_title.
        String title = "输入分组";
        if (Constants.note_pop_title.containsKey(viewModel.popType.get())) {
            title = "输入" + Constants.note_pop_title.get(viewModel.popType.get());
        }
        new CommonInputDialog(getActivity())
                .setTitleText(title)
                .setDialogCallback(new CommonInputDialog.DialogCallBack() {
                    @Override
                    public void onSure(String name) {
                        // -1 marks a typed value rather than one picked from the list.
                        viewModel.setItemValue(name, -1);
                        // Only popType 1 (groups) also stores the typed name with addGroup; for
                        // other pickers it is set on the field only.
                        if (viewModel.popType.get() == 1) {
                            viewModel.addGroup(name);
                        }
                    }
                }).build().show();
    }

    /**
     * Shared by the camera and the gallery. Each returned item is uploaded one by one, and
     * cancelling does nothing.
     */
    private final OnResultCallbackListener<LocalMedia> uploadResult = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            for (LocalMedia media : result) {
                // Uses the compressed file's path, which exists because both selectors set the
                // compress engine.
                viewModel.uploadImgs(media.getCompressPath());
            }
        }

        @Override
        public void onCancel() {
        }
    };

    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorHelper.getStyle(getActivity().getApplication()))
                .setMaxSelectNum(7 - viewModel.itemImageList.size())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setCompressEngine(new PictureSelectorHelper.ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .forResult(uploadResult);
    }

    private void takePic() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new PictureSelectorHelper.ImageFileCompressEngine())
                .forResult(uploadResult);
    }

    private void previewPic(int position) {
        // The list is built from the photo cells only, skipping null entries and the add cell, so
        // its indices are those of real photos.
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (ItemImageVM value : viewModel.itemImageList) {
            if (value != null && value.entity.get() != null && !value.entity.get().isAdd()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(value.entity.get().getUrl());
                list.add(localMedia);
            }
        }
        // An index outside the built list returns silently; e.g. position 5 with three photos
        // opens nothing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .startActivityPreview(position, false, list);
    }

    @Override
    public void onDestroyView() {
        // The view model is scoped to the activity and outlives this view, so the callbacks are
        // removed here. Left in place, they would still run for a destroyed view and keep the
        // fragment reachable.
        if (remindCallback != null && viewModel != null) {
            viewModel.gregorianBirthSelected.removeOnPropertyChangedCallback(remindCallback);
            viewModel.lunarBirthSelected.removeOnPropertyChangedCallback(remindCallback);
            remindCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // popListCallback sits on the shared popData; it is removed only when the fragment itself
        // is destroyed.
        if (popListCallback != null && viewModel != null) {
            viewModel.popData.removeOnListChangedCallback(popListCallback);
            popListCallback = null;
        }
        super.onDestroy();
    }
}
