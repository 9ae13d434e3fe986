/*
 * Backs the add-wish and edit-wish screens, with data-bound fields for the scene, the offering
 * settings, the wish text and the chosen worship object or picture, changed from the layout
 * through BindingCommands. The worship object comes from one of two paths. One is the grouped list
 * loaded by getFaith and shown in a selection dialog. The other is a photo taken or picked with
 * PictureSelector, cropped, and sent through uploadImgs. Each path resets the other's id or path,
 * so the later choice is what addEditWish sends. In edit mode getWishDetail first fills the same
 * fields from the server, and isEdit decides the host activity, the request contents and the
 * detail mode opened after a save.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.RxHttpUtils;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.AddWishVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.FaithVo;
import me.goldze.mvvmhabit.pojo.ResultList;
import me.goldze.mvvmhabit.pojo.UpLoadVo;
import me.goldze.mvvmhabit.pojo.WishDetailVo;
import me.goldze.mvvmhabit.pojo.WishInfoVo;
import me.goldze.mvvmhabit.pojo.WishVo;
import me.goldze.mvvmhabit.pojo.WorshipListVo;
import me.goldze.mvvmhabit.pojo.WorshipSettingVo;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.EditWishActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideEngine;
import yiqi.bazi.utils.PictureSelectorHelper;
import yiqi.bazi.widgets.dialog.WishPicDialog;

import selnovio.com.mylibrary.base.ActivityManager;

/**
 * The plain public fields isEdit, memberWorshipId, autoChoose and autoChooseId are read by the
 * dialogs and network callbacks below, so they need their values before getFaith, getWishDetail or
 * addEditWish run.
 */
public class AddWishVM extends BaseViewModel {
    /**
     * Built once when the class loads by appending the endpoint name to
     * AppUrlConfig.getCommonUrl(); every picked or photographed image is posted here.
     */
    private static String UPLOAD_URL = AppUrlConfig.getCommonUrl() + "UploadMemberWorshuipImage";
    /**
     * Switches the activity that hosts dialogs and pickers, whether addEditWish sends the existing
     * id and offering settings, and which detail mode opens after saving.
     */
    public boolean isEdit = false;//是否编辑状态
    /**
     * getFaith selects a list entry automatically only when this is true and autoChooseId is
     * non-zero.
     */
    public boolean autoChoose = false;//是否自动选择
    public int autoChooseId = 0;//自动选择
    /**
     * Sent as the id when editing and as the memberWorshipId query of getWishDetail, which then
     * overwrites it with the id from the response.
     */
    public int memberWorshipId = 0;//成员ID
    /**
     * Sent by addEditWish in both modes; a successful upload resets it to 0 so the request carries
     * the uploaded image instead of an earlier list pick.
     */
    public int wishCourtWorshipId = 0;//愿望
    /**
     * Index 0 to 3 from the scene commands, sent as the background id string, e.g. scene 2 is sent
     * as "2".
     */
    public ObservableField<Integer> scene = new ObservableField<>(0);//当前场景
    /**
     * Dialog type -1 (own picture) gives 1 and any other type gives 0; a loaded wish gives 0 when
     * its wishCourtWorshipId is non-zero, else 1.
     */
    public ObservableField<Integer> tributeType = new ObservableField<>(1);//当前祭祀物品 0心愿 1 自定义
    /**
     * Changed together with scene by each scene command, and looked up from
     * Constants.scene_choose_img when a saved wish loads.
     */
    public ObservableField<Integer> bgId = new ObservableField<>(R.mipmap.xyg_bg_sy);//背景
    public ObservableField<String> wishSubject = new ObservableField<>();//主题
    public ObservableField<String> wishStr = new ObservableField<>("");//愿望内容
    public ObservableField<String> faithTitle = new ObservableField<>("");//祭祀名称
    public ObservableField<String> faithDesc = new ObservableField<>("");//愿望描述
    /**
     * addEditWish refuses to submit while this is empty, so a list pick, a successful upload or a
     * loaded detail must set it first.
     */
    public ObservableField<String> imgUrl = new ObservableField<>();//效果图片
    /**
     * Holds the server path returned by the upload, cleared when a list entry is picked and sent
     * only when non-empty.
     */
    public String filePath = "";//上传图片地址
    /**
     * Replaced by PictureSelectorHelper.getStyle each time the gallery or camera opens, and shared
     * with the crop engine created there.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();//相册样式
    /**
     * Passed to the selection dialog; stays empty until getFaith succeeds.
     */
    List<ResultList> faithList = new ArrayList<>();
    //编辑设置相关，0 菜单 1发愿
    public ObservableField<Integer> editType = new ObservableField<>(0);
    //茶杯
    public ObservableField<Integer> cupType = new ObservableField<>(0);
    //水果
    public ObservableField<Integer> dishType = new ObservableField<>(0);
    //花
    public ObservableField<Integer> flowerType = new ObservableField<>(0);
    /**
     * Only the bound layout reads editType; the save logic does not depend on it.
     */
    public BindingCommand editConfigClick = new BindingCommand(() -> {
        editType.set(0);
    });
    public BindingCommand editWishClick = new BindingCommand(() -> {
        editType.set(1);
    });
    //茶
    public BindingCommand teaClick = new BindingCommand(() -> {
        // cupType becomes the pot status in edit requests: 0 from teaClick, 1 from wineClick.
        cupType.set(0);
    });
    //酒
    public BindingCommand wineClick = new BindingCommand(() -> {
        cupType.set(1);
    });
    //果
    public BindingCommand fruitClick = new BindingCommand(() -> {
        // dishType becomes the plate status in edit requests: 0 from fruitClick, 1 from cakeClick.
        dishType.set(0);
    });
    //糕
    public BindingCommand cakeClick = new BindingCommand(() -> {
        dishType.set(1);
    });
    //花
    public BindingCommand flowerClick = new BindingCommand(() -> {
        // 0 becomes 1 and any other value becomes 0; addEditWish sends flower status true only for
        // 1.
        flowerType.set(flowerType.get() == 0 ? 1 : 0);
    });
    /**
     * Applies the same toggle to flowerType as flowerClick.
     */
    public BindingCommand saveClick = new BindingCommand(() -> {
        flowerType.set(flowerType.get() == 0 ? 1 : 0);
    });
    //场景1
    public BindingCommand sceneClick1 = new BindingCommand(() -> {
        // Each scene command pairs an index with its background drawable so scene and bgId stay in
        // step.
        scene.set(0);
        bgId.set(R.mipmap.xyg_bg_sy);
    });
    //场景2
    public BindingCommand sceneClick2 = new BindingCommand(() -> {
        scene.set(1);
        bgId.set(R.mipmap.xyg_bg_sw);
    });
    //场景3
    public BindingCommand sceneClick3 = new BindingCommand(() -> {
        scene.set(2);
        bgId.set(R.mipmap.xyg_bg_gl);
    });
    //场景4
    public BindingCommand sceneClick4 = new BindingCommand(() -> {
        scene.set(3);
        bgId.set(R.mipmap.xyg_cj_xy);
    });
    //编辑&提交
    public BindingCommand submitClick = new BindingCommand(() -> {
        // Records an analytics event before saving; editClick saves without it.
        MobclickAgent.onEvent(getApplication(), "432_23_001");
        //编辑、添加
        addEditWish();
    });
    public BindingCommand editClick = new BindingCommand(() -> {
        //编辑、添加
        addEditWish();
    });
    //选择礼敬对象
    public BindingCommand selectClick = new BindingCommand(() -> {
        // Logs an analytics event, then shows the selection dialog on the host activity with
        // faithList, which is empty if getFaith has not succeeded yet.
        MobclickAgent.onEvent(getApplication(), "432_23_002");
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showWishPic(isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class), faithList, new WishPicDialog.DialogCallBack() {
            @Override
            public void onSure(FaithVo faithVo, int type) {
                // Type -1 means the user wants an own picture; any other type is a pick from the
                // list.
                tributeType.set(-1 == type ? 1 : 0);
                if (-1 == type) {
                    DialogUtil dialogUtil = new DialogUtil();
                    // A second dialog asks for the image source: type 0 opens the camera, type 1
                    // the gallery, and other values do nothing.
                    dialogUtil.chooseImgDialog(isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class), new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String path, int type) {
                            if (type == 0) {
                                takePic();
                            } else if (type == 1) {
                                selectPic();
                            }
                        }
                    });
                } else {
                    //选中列表中的对象
                    if (faithVo != null) {
                        KLog.e("\u9009\u4e2d:" + faithVo.getWishCourtWorshipId());
                        // A list pick discards any uploaded path and shows the entry's title,
                        // description and thumbnail; the non-empty imgUrl is what lets addEditWish
                        // proceed.
                        wishCourtWorshipId = faithVo.getWishCourtWorshipId();
                        filePath = "";
                        faithTitle.set(faithVo.getTitle());
                        faithDesc.set(faithVo.getDescn());
                        imgUrl.set(faithVo.getThumbImg());
                    }
                }
            }
        });
    });
    public WishVo originWishVo;

    public AddWishVM(@NonNull Application application) {
        super(application);
        // Starts non-null so readers have an object before getWishDetail replaces it with the
        // loaded wish.
        originWishVo = new WishVo();
    }


    /**
     * 从相册中选择图片
     */
    private void selectPic() {
        // Opens a single-image gallery with preview and cropping, returning as soon as one image
        // is chosen.
        selectorStyle = PictureSelectorHelper.getStyle(getApplication());
        Activity activity = isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class);
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .setCropEngine(new PictureSelectorHelper.ImageCropEngine(getApplication(), selectorStyle))
                .isDirectReturnSingle(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Max select 1 and single mode keep the list to at most one entry, but
                        // every entry is handled the same way.
                        for (LocalMedia media : result) {
                            // When the selector reports a zero width or height, the size is read
                            // from the file at getPath by image or video decoding per MIME type;
                            // these values are only logged.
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
                            KLog.e("\u56fe\u7247\u6587\u4ef6\u540d: " + media.getFileName());
                            KLog.e("\u56fe\u7247\u662f\u5426\u538b\u7f29:" + media.isCompressed());
                            KLog.e("\u56fe\u7247\u538b\u7f29:" + media.getCompressPath());
                            KLog.e("\u56fe\u7247\u521d\u59cb\u8def\u5f84:" + media.getPath());
                            KLog.e("\u56fe\u7247\u7edd\u5bf9\u8def\u5f84:" + media.getRealPath());
                            KLog.e("\u56fe\u7247\u662f\u5426\u88c1\u526a:" + media.isCut());
                            KLog.e("\u56fe\u7247\u88c1\u526a\u8def\u5f84:" + media.getCutPath());
                            // The cropped path is uploaded; the server path in the upload
                            // response, not this local path, becomes filePath.
                            uploadImgs(media.getCutPath());
                            KLog.e("\u56fe\u7247\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
                            KLog.e("\u56fe\u7247\u539f\u59cb\u5bbd\u9ad8: " + media.getWidth() + "x" + media.getHeight());
                            KLog.e("\u56fe\u7247\u88c1\u526a\u5bbd\u9ad8: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        }
                    }

                    // Cancelling leaves the current picture and fields unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 拍照
     */
    private void takePic() {
        // Camera variant using the same crop engine and result handling as selectPic, without the
        // gallery options.
        selectorStyle = PictureSelectorHelper.getStyle(getApplication());
        Activity activity = isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class);
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new PictureSelectorHelper.ImageCropEngine(getApplication(), selectorStyle))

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
                            KLog.e("\u56fe\u7247\u6587\u4ef6\u540d: " + media.getFileName());
                            KLog.e("\u56fe\u7247\u662f\u5426\u538b\u7f29:" + media.isCompressed());
                            KLog.e("\u56fe\u7247\u538b\u7f29:" + media.getCompressPath());
                            KLog.e("\u56fe\u7247\u521d\u59cb\u8def\u5f84:" + media.getPath());
                            KLog.e("\u56fe\u7247\u7edd\u5bf9\u8def\u5f84:" + media.getRealPath());
                            KLog.e("\u56fe\u7247\u662f\u5426\u88c1\u526a:" + media.isCut());
                            KLog.e("\u56fe\u7247\u88c1\u526a\u8def\u5f84:" + media.getCutPath());
                            // As in selectPic, each captured image's cropped path goes to
                            // uploadImgs.
                            uploadImgs(media.getCutPath());
                            KLog.e("\u56fe\u7247\u539f\u56fe\u8def\u5f84:" + media.getOriginalPath());
                            KLog.e("\u56fe\u7247\u539f\u59cb\u5bbd\u9ad8: " + media.getWidth() + "x" + media.getHeight());
                            KLog.e("\u56fe\u7247\u88c1\u526a\u5bbd\u9ad8: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImgs(String path) {
        // The response arrives as a raw ResponseBody, so the JSON is parsed by hand in onSuccess.
        RxHttpUtils.uploadImg(UPLOAD_URL, path)
                .compose(Transformer.schedulersTransformer(AddWishVM.this))
                .subscribe(new DataObserver<ResponseBody>() {

                    @Override
                    protected void onError(String msg) {
                        // A transport failure only shows a toast; filePath and imgUrl keep their
                        // previous values.
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(ResponseBody body) {
                        try {
                            // An OkHttp body can be read only once, so the text is kept in result
                            // and parsed from there.
                            String result = body.string();
                            KLog.e("\u4e0a\u4f20\u5934\u50cf" + result);
                            if (!StringUtils.isEmpty(result)) {
                                // The raw BaseVo reference is why the data is cast to UpLoadVo
                                // below.
                                BaseVo baseVo = GsonUtils.fromJson(result, new TypeToken<BaseVo<UpLoadVo>>() {
                                }.getType());
                                // Only code 1 with a non-empty path is accepted; the list id is
                                // reset to 0 so the save request uses this image, and imgUrl shows
                                // the new server path.
                                if (baseVo != null && 1 == baseVo.getCode()) {
                                    if (!StringUtils.isEmpty(((UpLoadVo) baseVo.getData()).getPath())) {
                                        wishCourtWorshipId = 0;
                                        filePath = ((UpLoadVo) baseVo.getData()).getPath();
                                        imgUrl.set(filePath);
                                    }
                                }
                                // The server message is shown whenever present, on success and
                                // failure alike.
                                if (baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())) {
                                    ToastUtils.showShort(baseVo.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Any read or parse exception shows the same toast as a network error.
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");

                        }
                    }

                });


    }

    /**
     * 编辑请求
     */
    public void addEditWish() {
        //判断是否有祭祀物品，没有就让选择
        if (StringUtils.isEmpty(imgUrl.get())) {
            // Returns without a request when no worship object or picture is set; imgUrl is the
            // only field checked.
            ToastUtils.showShort("\u8bf7\u6dfb\u52a0\u793c\u656c\u5bf9\u8c61/\u8ffd\u601d\u4e4b\u4eba");
            return;
        }
        // Starts from the common parameter map, adds the whole wish as one JSON string under
        // infoJson, and sends it through ApiHelper.encryptParams.
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        WishInfoVo wishInfoVo = new WishInfoVo();
        if (isEdit) {//编辑请求
            // Edit mode reuses the existing id and serialises the offering choices, e.g. teaClick,
            // cakeClick and flowerType 1 give pot 0, plate 1, flower true.
            wishInfoVo.setId(memberWorshipId);
            //保存
            WorshipSettingVo setttingModel = new WorshipSettingVo();
            setttingModel.setPotStatus(cupType.get());
            setttingModel.setPlateStatus(dishType.get());
            setttingModel.setFlowerStatus(flowerType.get() == 1);
            //编辑设置
            wishInfoVo.setWorshipSetting(GsonUtils.toJson(setttingModel));
        } else {
            // Add mode sends id 0 and an empty setting string; the offering choices are not sent.
            wishInfoVo.setId(0);
            wishInfoVo.setWorshipSetting("");
        }
        //祈福主题（标题）
        if (!StringUtils.isEmpty(wishSubject.get())) {
            // Title and wish text stay unset on the request object when empty.
            wishInfoVo.setTitle(wishSubject.get());
        }
        //背景
        wishInfoVo.setBackGroundId(scene.get() + "");
        //愿望内容
        if (!StringUtils.isEmpty(wishStr.get())) {
            wishInfoVo.setWishStr(wishStr.get());
        }
        //选中的礼敬对象
        wishInfoVo.setWishCourtWorshipId(wishCourtWorshipId);
        //上传的图片
        if (!StringUtils.isEmpty(filePath)) {
            // Only a non-empty server path, from uploadImgs or the loaded detail, is set as the
            // image; wishCourtWorshipId above is set in every case.
            wishInfoVo.setWorshipImg(filePath);
        }
        String infoJson = GsonUtils.toJson(wishInfoVo);
        KLog.e("infoJson:" + infoJson);
        params.put("infoJson", infoJson);
        ApiHelper.getCommonApi().addEditWish(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<AddWishVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo<AddWishVo> baseVo) {
                        try {
                            // Code 1 posts EventMessage 14 on the default EventBus, then opens
                            // WishDetailActivity with the memberWorshipId from the response.
                            if (baseVo != null && 1 == baseVo.getCode()) {
                                //发起更新我的心愿事件
                                EventBus.getDefault().post(new EventMessage(14));
                                if (!isEdit) {//添加样式点击确认进入详情，
                                    // Add mode opens the detail from AddWishActivity in from_add
                                    // mode with the current image URL, then onBackPressed leaves
                                    // this screen.
                                    WishDetailActivity.start(isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class), baseVo.getData().getMemberWorshipId(), WishDetailActivity.from_add, imgUrl.get());
                                    onBackPressed();
                                } else {
                                    //编辑提示祈福成功
                                    WishDetailActivity.start(isEdit ? ActivityManager.getInstance().getActivity(EditWishActivity.class) : ActivityManager.getInstance().getActivity(AddWishActivity.class), baseVo.getData().getMemberWorshipId(), WishDetailActivity.from_edit, "");
                                    if (baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())) {
                                        ToastUtils.showShort(baseVo.getMessage());
                                    }
                                }
                            } else {
                                // A non-1 code shows getMsg, while the success branch shows
                                // getMessage.
                                if (baseVo != null && !StringUtils.isEmpty(baseVo.getMsg())) {
                                    ToastUtils.showShort(baseVo.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response shows the network toast,
                            // possibly after the EventBus post has already gone out.
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");

                        }
                    }
                });
    }

    /**
     * Loads the grouped worship list for the selection dialog; on a non-1 code the server message
     * is shown, and network errors stay silent.
     */
    public void getFaith(boolean isEdit) {
        HashMap<String, String> param = ApiHelper.getCommonParams(getApplication());
        ApiHelper.getCommonApi().getFaith(ApiHelper.encryptParams(param)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WorshipListVo>>() {
                    @Override
                    protected void onSuccess(BaseVo<WorshipListVo> baseVo) {
                        try {
                            if (baseVo != null && 1 == baseVo.getCode()) {
                                // faithList is replaced by the server list, which may be null; the
                                // condition below checks for that.
                                faithList = baseVo.getData().getResultList();
                                // Every group and entry is scanned, and a match is applied like a
                                // manual pick; the scan does not stop, so if the id occurs more
                                // than once the last match wins.
                                if(autoChoose&&autoChooseId!=0&&faithList!=null&&faithList.size()>0){
                                    for(ResultList resultList:faithList){
                                        if(resultList!=null&&resultList.getWorshipList()!=null&&resultList.getWorshipList().size()>0){
                                            List<FaithVo>faithVoList= resultList.getWorshipList();
                                            for(FaithVo faithVo:faithVoList){
                                                if(faithVo!=null&&autoChooseId==faithVo.getWishCourtWorshipId()){
                                                    KLog.e("\u9009\u4e2d:" + faithVo.getWishCourtWorshipId());
                                                    wishCourtWorshipId = faithVo.getWishCourtWorshipId();
                                                    filePath = "";
                                                    faithTitle.set(faithVo.getTitle());
                                                    faithDesc.set(faithVo.getDescn());
                                                    imgUrl.set(faithVo.getThumbImg());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (baseVo != null && !StringUtils.isEmpty(baseVo.getMsg())) {
                                    ToastUtils.showShort(baseVo.getMsg());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // faithList keeps its previous content when the request fails.
                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * 心愿详情
     */
    public void getWishDetail() {
        // Loads the saved wish for memberWorshipId and copies it into the bound fields, so the
        // edit screen starts from the stored values.
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("memberWorshipId", memberWorshipId + "");
        ApiHelper.getCommonApi().getWishDetail(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WishDetailVo>>() {
                    @Override
                    protected void onError(String msg) {
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo<WishDetailVo> baseVo) {
                        try {
                            if (baseVo != null && 1 == baseVo.getCode() && baseVo.getData() != null) {
                                WishVo wishVo = baseVo.getData().getMemberWorshipModel();
                                // A non-zero list id means a listed worship object (0); 0 means an
                                // own picture (1).
                                tributeType.set(wishVo.getWishCourtWorshipId() != 0 ? 0 : 1);
                                faithDesc.set(wishVo.getDescn());
                                faithTitle.set(wishVo.getTitle());
                                originWishVo = wishVo;
                                wishSubject.set(wishVo.getTitle());
                                wishStr.set(wishVo.getWishStr());
                                imgUrl.set(wishVo.getThumbImg());
                                // scene must be set before the lookup; without a
                                // Constants.scene_choose_img entry for that index, bgId keeps its
                                // previous drawable.
                                scene.set(wishVo.getBackGroundId());
                                if (Constants.scene_choose_img.containsKey(scene.get())) {
                                    bgId.set(Constants.scene_choose_img.get(scene.get()));
                                }
                                memberWorshipId = wishVo.getMemberWorshipId();
                                wishCourtWorshipId = wishVo.getWishCourtWorshipId();
                                // Both the list id and the image path come from the server, so
                                // saving without changes sends the same object and picture back.
                                filePath = wishVo.getWorshipImg();
                                // The setting JSON is parsed last; pot and plate status go
                                // straight into cupType and dishType, and the flower flag becomes
                                // 1 or 0.
                                WorshipSettingVo worshipSettingVo = GsonUtils.fromJson(wishVo.getWorshipSetting(),WorshipSettingVo.class);
                                //花
                                flowerType.set(worshipSettingVo.isFlowerStatus() ? 1 : 0);
                                //果盘
                                dishType.set(worshipSettingVo.getPlateStatus());
                                //杯
                                cupType.set(worshipSettingVo.getPotStatus());
                            } else {
                                if (baseVo != null && !StringUtils.isEmpty(baseVo.getMessage())) {
                                    ToastUtils.showShort(baseVo.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // An exception here leaves the fields assigned before it set and shows
                            // the network toast.
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }
}
