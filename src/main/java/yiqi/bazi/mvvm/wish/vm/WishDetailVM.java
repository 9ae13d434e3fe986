/*
 * Drives a wish-detail screen where the user makes offerings in a sequence tracked by step, with
 * many ObservableField flags the layout observes to start animations. getWishDetail loads the
 * record and sets mData, memberWorshipId, scene, table image, settings and step from it. Taps on
 * flowers (step 1) and dish (step 2) call getTributeList, which opens or refreshes a
 * WishFruitDialog; choosing an item calls useTribute, and buying one calls buyTribute, which
 * reloads the list. useTribute advances step locally and then reloads the detail, so the server's
 * step wins in the end. memberWorshipId must be set before getWishDetail, because it is sent with
 * the detail, remark and offering requests.
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;
import android.text.SpannableStringBuilder;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.BuyTributeVo;
import me.goldze.mvvmhabit.pojo.TributeListVo;
import me.goldze.mvvmhabit.pojo.TributeVo;
import me.goldze.mvvmhabit.pojo.WishDetailVo;
import me.goldze.mvvmhabit.pojo.WorshipSettingVo;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.mvvm.wish.EditWishActivity;
import yiqi.bazi.mvvm.wish.WishBookActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.OneBtnDialog;
import yiqi.bazi.widgets.dialog.WishFruitDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class WishDetailVM extends BaseViewModel {
    /**
     * Holds the last successfully loaded detail; it stays null until the first getWishDetail
     * success.
     */
    public ObservableField<WishDetailVo> mData = new ObservableField<>();
    /**
     * Replaced by the id from the response model on each successful load, so later remark and
     * offering requests use the server's value.
     */
    public int memberWorshipId = 0;
    /**
     * Read together with havePrompt so the "saved" prompt after editing can appear only on the
     * first successful load.
     */
    public boolean fromEdit = false;

    /**
     * Flipped rather than set to true on each accepted tea tap, so observers see a change every
     * time.
     */
    public ObservableField<Boolean> teaAni =new ObservableField<>(false);
    public ObservableField<Boolean> showRoot=new ObservableField<>(false);

    /**
     * -1 until loaded. The click handlers act at 1 (flowers), 2 (dish) and 3 (tea); 0 after a load
     * and 5 after an offering turn on finishTeaAnimator.
     */
    public ObservableField<Integer> step=new ObservableField<>(-1);

    /**
     * Default table image, replaced when the scene code is found in Constants.scene_table_img.
     */
    public ObservableField<Integer> tableImgId=new ObservableField<>(R.mipmap.xyg_table_sy);
    public ObservableField<WorshipSettingVo> settingVo=new ObservableField<>();
    /**
     * -1 until loaded; used as the fallback scene code when a response has no member worship
     * model.
     */
    public ObservableField<Integer> scene=new ObservableField<>(-1);

    public ObservableField<Boolean> feedbackAnimator=new ObservableField<>(false);//反馈
    public ObservableField<Boolean> remarkAnimator=new ObservableField<>(false);
    public ObservableField<Boolean> oneRemarkAnimator=new ObservableField<>(false);
    public ObservableField<Boolean> finishTeaAnimator=new ObservableField<>(false);
    public ObservableField<Boolean> oneFinishTeaAnimator=new ObservableField<>(false);
    /**
     * Computed once when the view model is built; a screen height of exactly 1920 still counts as
     * small.
     */
    public ObservableField<Boolean> isSmallScreen=new ObservableField<>(ScreenUtils.getScreenHeight(getApplication())<=1920);

    /**
     * Receives the server message from a successful remark.
     */
    public ObservableField<String> remarkFeedBackStr=new ObservableField<>("");

    /**
     * Kept so that a list reload while the dialog is showing swaps its data instead of opening a
     * second dialog.
     */
    WishFruitDialog chooseTributeDialog;
    /**
     * Logs an analytics event first, then refuses when today's message is already done; otherwise
     * the remark dialog's confirm goes to addWishWord.
     */
    public BindingCommand addWishWordClick = new BindingCommand(() -> {
        MobclickAgent.onEvent(getApplication(), "432_23_003");
        if(mData.get().isDailyMessageStatus()){
            ToastUtils.showShort("今日已完成");
            return;
        }
        new DialogUtil().addWishRemark(ActivityManager.getInstance().getActivity(WishDetailActivity.class), new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String word, int id) {
                addWishWord(word);
            }
        });
    });
    public BindingCommand toBookClick = new BindingCommand(() -> {
        WishBookActivity.start(ActivityManager.getInstance().getActivity(WishDetailActivity.class),memberWorshipId);
    });
    public BindingCommand toEditClick = new BindingCommand(() -> {
        EditWishActivity.start(ActivityManager.getInstance().getActivity(WishDetailActivity.class), memberWorshipId);
    });
    /**
     * Acts only at step 3 and moves it to 4 locally without any request.
     */
    public BindingCommand teaClick = new BindingCommand(() -> {
        if (step.get()==3){
            step.set(4);
            teaAni.set(!teaAni.get());
        }
    });
    /**
     * Only at step 2. tributeType is 1 when there are no settings or plateStatus is 0, otherwise
     * 0; for example, a null settingVo gives 1 and plateStatus 2 gives 0.
     */
    public BindingCommand dishClick = new BindingCommand(() -> {
        if(step.get()==2) {
            if (mData.get() != null) {
                if (mData.get().getPlateInfo() != null)
                    getTributeList(mData.get().getPlateInfo().getTypeId(), settingVo.get() == null || settingVo.get().getPlateStatus() == 0 ? 1 : 0);
            }
        }
    });
    /**
     * Only at step 1, and the flower list always uses tributeType 2.
     */
    public BindingCommand flowersClick = new BindingCommand(() -> {
        if(step.get()==1) {
            if (mData.get() != null) {
                if (mData.get().getFlowerInfo() != null)
                    getTributeList(mData.get().getFlowerInfo().getTypeId(), 2);
            }
        }
    });

    /**
     * Set true after every successful load whether or not fromEdit is set, so the save prompt can
     * only show on the first load.
     */
    boolean havePrompt=false;
    public WishDetailVM(Application application) {
        super(application);
    }

    /**
     * Code 1 fills the screen. Code 201 opens a page through Constant.openByActivity, using the
     * response's type and link, but only when needShowMusicDialog is true. Any other code toasts
     * the server message when there is one.
     */
    public void getWishDetail(boolean needShowMusicDialog) {
        HashMap<String, String> map = ApiHelper.getCommonParams(getApplication());
        map.put("memberWorshipId", memberWorshipId + "");
        ApiHelper.getCommonApi().getWishDetail(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WishDetailVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<WishDetailVo> data) {
                        try {
                            if (data != null) {
                                if (1 == data.getCode()) {
                                    if (data.getData() != null) {
                                        if (data.getData().getMemberWorshipModel() != null) {
                                            // Taken from the response so the id used later matches
                                            // the record actually returned.
                                            memberWorshipId = data.getData().getMemberWorshipModel().getMemberWorshipId();
                                        }
                                        mData.set(data.getData());
                                        // Uses the model's background id, otherwise keeps the
                                        // current scene; for example, with no model and scene -1,
                                        // the code stays -1 and the table image is unchanged
                                        // unless -1 is a key.
                                        int sceneCode = data.getData().getMemberWorshipModel() != null ? data.getData().getMemberWorshipModel().getBackGroundId() : scene.get();
                                        if (Constants.scene_table_img.containsKey(sceneCode)) {
                                            tableImgId.set(Constants.scene_table_img.get(sceneCode));
                                        }
                                        // Only ever switched on here, never reset to false.
                                        if (mData.get().isDailyMessageStatus())
                                            remarkAnimator.set(true);

                                        // Overwrites any step that useTribute advanced locally.
                                        step.set(data.getData().getStep());
                                        if(step.get()==0)
                                            finishTeaAnimator.set(true);
                                        scene.set(sceneCode);
                                        String set = data.getData().getMemberWorshipModel() != null ? data.getData().getMemberWorshipModel().getWorshipSetting() : null;
                                        // Settings JSON is parsed only when present; otherwise the
                                        // earlier settingVo stays.
                                        if (!StringUtils.isEmpty(set)) {
                                            settingVo.set(GsonUtils.fromJson(set, WorshipSettingVo.class));
                                        }

                                        // After an edit, if a flower image or plate is already
                                        // shown today, a one-button dialog says the new settings
                                        // apply from the next day; otherwise a short "saved" toast
                                        // appears.
                                        if (fromEdit&&!havePrompt) {
                                            if ((mData.get().getFlowerInfo() != null && mData.get().getFlowerInfo().getHasImg() == 1)||(mData.get().getPlateInfo() != null && mData.get().getPlateInfo().getShowStatus()==1)) {
                                                SpannableStringBuilder sbs = new SpanUtils()
                                                        .append("保存成功！您今天已经有礼敬，新的礼敬习俗将明天可以使用哦")
                                                        .create();
                                                new DialogUtil().showOneBtn(ActivityManager.getInstance().getActivity(WishDetailActivity.class), "温馨提示", "我知道了", sbs, new OneBtnDialog.DialogCallBack() {
                                                    @Override
                                                    public void onSure() {

                                                    }
                                                });
                                            } else
                                                ToastUtils.showShort("保存成功");

                                        }
                                        havePrompt=true;
                                        // Content is revealed only after a successful load with
                                        // data.
                                        showRoot.set(true);
                                    } else {
                                        ToastUtils.showShort("数据为空");
                                    }
                                } else if (needShowMusicDialog && 201 == data.getCode()) {
                                    if (data.getData() != null) {
                                        String openType = data.getData().getType();
                                        String linkUrl = data.getData().getLinkUrl();
                                        if (!StringUtils.isEmpty(openType))
                                            Constant.openByActivity(ActivityManager.getInstance().getActivity(WishDetailActivity.class), openType, linkUrl, "");
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(data.getMessage()))
                                        ToastUtils.showShort(data.getMessage());
                                }
                            } else {
                                ToastUtils.showShort("网络异常");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }

    /**
     * 添加愿望寄语
     */
    public void addWishWord(String msg) {
        // Empty text sends no request. On success the loaded detail is marked done locally, so
        // addWishWordClick blocks a second remark without a reload.
        HashMap<String, String> map = ApiHelper.getCommonParams(getApplication());
        if (StringUtils.isEmpty(msg))
            return;
        map.put("memberWorshipId", memberWorshipId + "");
        map.put("dailyMsg", msg);
        ApiHelper.getCommonApi().addWishWord(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo data) {
                        try {
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                // Requires mData to be loaded; both remark animation flags are
                                // switched on.
                                mData.get().setDailyMessageStatus(true);
                                remarkAnimator.set(true);
                                oneRemarkAnimator.set(true);
                                ToastUtils.showShort("已寄语，明天再来哦！");
                                remarkFeedBackStr.set(data.getMessage());
                            } else if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShort(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }

    /**
     * id is the tribute category sent as typeId. tributeType goes to the dialog and is carried
     * into buyTribute, so the reload after a purchase uses the same pair. A null or empty list
     * shows nothing and gives no toast.
     */
    public void getTributeList(int id, int tributeType) {
        HashMap<String, String> map =  ApiHelper.getCommonParams(getApplication());
        map.put("typeId", String.valueOf(id));//礼物大类id

        ApiHelper.getCommonApi().getTributeList(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<TributeListVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<TributeListVo> data) {
                        try {
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                if (data.getData().getOfferingsResultList() != null && data.getData().getOfferingsResultList().size() > 0) {
                                    // Reusing the open dialog keeps one dialog on screen across
                                    // purchase reloads.
                                    if (chooseTributeDialog != null && chooseTributeDialog.isShowing()) {
                                        chooseTributeDialog.setNewData(data.getData().getOfferingsResultList());
                                    } else {
                                        chooseTributeDialog = new DialogUtil().chooseFruit(ActivityManager.getInstance().getActivity(
                                                WishDetailActivity.class), data.getData().getOfferingsResultList(), tributeType, new WishFruitDialog.DialogCallBack() {
                                            @Override
                                            public void onSure(TributeVo vo, int type) {
                                                KLog.e("选择贡品:" + vo.getTitle());
                                                // Selecting an item sends its offerings id to
                                                // useTribute.
                                                useTribute(vo.getOfferingsId());
                                            }

                                            @Override
                                            public void onBuy(TributeVo data) {
                                                // Compares the locally stored credit with the price:
                                                // credit 30 against price 50 opens
                                                // IntegrationActivity instead of buying, while
                                                // credit 50 against price 50 buys.
                                                int price = data.getPrice();
                                                if (UserUtils.getCredit(getApplication()) < price) {
                                                    IntegrationActivity.start(ActivityManager.getInstance().getActivity(WishDetailActivity.class), false);
                                                } else {
                                                    buyTribute(id, data.getOfferingsId(), tributeType);
                                                }
                                            }
                                        });
                                        chooseTributeDialog.show();
                                    }
                                }
                            } else if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShort(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }

    //使用贡品接口
    public void useTribute(String id) {
        // An empty offerings id returns before any request.
        if (StringUtils.isEmpty(id)) return;
        HashMap<String,String> map =  ApiHelper.getCommonParams(getApplication());
        map.put("memberWorshipId", memberWorshipId + "");
        map.put("offeringsId", id);//贡品id

        ApiHelper.getCommonApi().useTribute(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<TributeListVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<TributeListVo> data) {
                        try {
                            // On code 1 it posts EventMessage(14) on the default EventBus, adds
                            // one to step, picks an animation, then reloads without the code 201
                            // handling. For example, step 1 becomes 2 with feedbackAnimator, and
                            // step 4 becomes 5 with finishTeaAnimator.
                            if (data != null && 1 == data.getCode()) {
                                EventBus.getDefault().post(new EventMessage(14));
                                step.set(step.get()+1);

                                if(step.get()==5){
                                    finishTeaAnimator.set(true);
                                }else{
                                    feedbackAnimator.set(true);
                                }
                                getWishDetail(false);
                            }
                            // The server message is toasted on success as well as on failure.
                            if (data != null && !StringUtils.isEmpty(data.getMessage()))
                                ToastUtils.showShort(data.getMessage());
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }

    //购买贡品接口
    public void buyTribute(int typeId, String id, int tributeType) {
        // An empty offerings id returns before any request.
        if (StringUtils.isEmpty(id)) return;

        HashMap<String,String> map =  ApiHelper.getCommonParams(getApplication());
        map.put("useBean", "");
        map.put("offeringsId", id);//贡品id

        ApiHelper.getCommonApi().buyTribute(ApiHelper.encryptParams(map))
                .compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<BuyTributeVo>>() {
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<BuyTributeVo> data) {
                        try {
                            if (data != null && 1 == data.getCode()) {
                                // Stores the new credit so the next onBuy check uses it, then
                                // reloads the list, which refreshes the open dialog through
                                // setNewData.
                                UserUtils.setCredit(getApplication(), data.getData().getCredit());
                                getTributeList(typeId, tributeType);
                            }
                            if (data != null && !StringUtils.isEmpty(data.getMessage()))
                                ToastUtils.showShort(data.getMessage());
                        } catch (Exception e) {
                            ToastUtils.showShort("网络异常");

                        }
                    }
                });
    }
}
