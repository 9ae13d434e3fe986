/*
 * Backs the result screen for a LiuYao chart. getLiuYaoResult loads a LiuYaoResultVo, either from
 * the fields of requestVo or from a saved collectId, then stores it in mData and rebuilds the
 * remark item list. Click commands for the six chart rows, the six LiuShen cells and the two gua
 * names look up a popup entry in the loaded data and publish it through guaClickItem.
 * saveLiuYaoRemark and collectGua post to the same save endpoint, keep the returned collectId and
 * update the collect flags; a saved remark reloads the whole result, while delLiuYaoRemark removes
 * its item locally. Every network call shows a dialog, subscribes on the io scheduler, delivers on
 * the main thread and dismisses the dialog in both callbacks.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LiuYaoRequestVo;
import me.goldze.mvvmhabit.pojo.LiuYaoResultVo;
import me.goldze.mvvmhabit.pojo.SaveLiuYaoResponVo;
import me.goldze.mvvmhabit.utils.KLog;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.liuyao.LiuYaoResultActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Holds the loaded result, the remark input and the UI flags. The layout binds to the public
 * fields and commands directly, so their names are part of the binding contract.
 */
public class LiuYaoResultVM extends BaseViewModel {

    /**
     * Input for the first load. When it is null and collectId is 0, the request carries only the
     * base host params.
     */
    public LiuYaoRequestVo requestVo;

    /**
     * Id of the saved record, starting at 0. When it is non-zero, getLiuYaoResult loads by this id
     * alone. Each successful load or save replaces it with the id the server returns.
     */
    public ObservableField<Integer> collectId = new ObservableField<>(0);

    /**
     * Carries the popup entry picked by any chart or name click. As a SingleLiveEvent, each value
     * set here is delivered once to its observer.
     */
    public SingleLiveEvent<LiuYaoResultVo.PopUpsInfoListVo> guaClickItem = new SingleLiveEvent<>();

    public SingleLiveEvent<ItemRemarkVM> itemData = new SingleLiveEvent<>();

    /**
     * Remark rows shown under the chart. Every onSuccess of a load clears them, and a code 1
     * response refills them from getMemberRemarksList.
     */
    public ObservableList<ItemRemarkVM> itemDataList = new ObservableArrayList<>();

    /**
     * Binds each ItemRemarkVM to the remark item layout through the given binding variable id.
     */
    public ItemBinding<ItemRemarkVM> itemBinding = ItemBinding.of(27, R.layout.item_liu_yao_remark);

    /**
     * Text of the remark being typed. saveLiuYaoRemark refuses a null or empty value and clears
     * the text after a successful save.
     */
    public ObservableField<String> remarkStr = new ObservableField<>();

    public ObservableField<Boolean> sharing = new ObservableField<>(false);

    public ObservableField<Boolean> showCollected = new ObservableField<>(false);

    /**
     * Starts false, like showCollected. collectGua always sets this false and showCollected true,
     * while a saved remark makes that swap only when this is true.
     */
    public ObservableField<Boolean> showCollect = new ObservableField<>(false);

    public SingleLiveEvent<Integer> showShareDialog = new SingleLiveEvent<>();

    /**
     * Loaded result, null until a response arrives with code 1. The click commands read it without
     * a null check, so they assume a successful load has already happened.
     */
    public ObservableField<LiuYaoResultVo> mData = new ObservableField<>();

    public LiuYaoResultVM(Application application) {
        super(application);
    }

    /**
     * Logs an analytics event before saving. saveLiuYaoRemark does its own login and input checks.
     */
    public BindingCommand saveRemarkClick = new BindingCommand(() -> {
        MobclickAgent.onEvent(getApplication(), "439_24_005");
        saveLiuYaoRemark();
    });

    /**
     * The word prefix picks the chart row: one through six map to rows 0 through 5. Left1 and
     * Left2 read the FuLeiPartOne and FuLeiPartThree indices, and Right1 and Right2 read the Other
     * variants.
     */
    public BindingCommand oneLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(0));
    public BindingCommand oneLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(0));
    public BindingCommand oneRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(0));
    public BindingCommand oneRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(0));

    public BindingCommand twoLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(1));
    public BindingCommand twoLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(1));
    public BindingCommand twoRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(1));
    public BindingCommand twoRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(1));

    public BindingCommand threeLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(2));
    public BindingCommand threeLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(2));
    public BindingCommand threeRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(2));
    public BindingCommand threeRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(2));

    public BindingCommand fourLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(3));
    public BindingCommand fourLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(3));
    public BindingCommand fourRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(3));
    public BindingCommand fourRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(3));

    public BindingCommand fiveLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(4));
    public BindingCommand fiveLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(4));
    public BindingCommand fiveRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(4));
    public BindingCommand fiveRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(4));

    public BindingCommand sixLeftClick1 = new BindingCommand(() -> setGuaClickItemLeft1(5));
    public BindingCommand sixLeftClick2 = new BindingCommand(() -> setGuaClickItemLeft2(5));
    public BindingCommand sixRightClick1 = new BindingCommand(() -> setGuaClickItemRight1(5));
    public BindingCommand sixRightClick2 = new BindingCommand(() -> setGuaClickItemRight2(5));


    /**
     * Example: twoLeftClick1 passes 1, so row 1 of getGuaPanArray is read. If its
     * FuLeiPartOneIndex is 3, entry 3 of popUpsInfoList row 1 is published. An index of -1 means
     * the cell has no popup, and nothing fires.
     */
    private void setGuaClickItemLeft1(int index) {
        int fuShenIndex = mData.get().getGuaPanArray().get(index).getFuLeiPartOneIndex();
        if (fuShenIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo infoListVo = mData.get().getPopUpsInfoList().get(index).get(fuShenIndex);
            guaClickItem.setValue(infoListVo);
        }
    }

    /**
     * Same lookup as setGuaClickItemLeft1, but the position within the row comes from
     * getFuLeiPartThreeInex.
     */
    private void setGuaClickItemLeft2(int index) {
        int fuShenIndex = mData.get().getGuaPanArray().get(index).getFuLeiPartThreeInex();
        if (fuShenIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo infoListVo = mData.get().getPopUpsInfoList().get(index).get(fuShenIndex);
            guaClickItem.setValue(infoListVo);
        }
    }

    /**
     * Picks the entry with getOtherFuLeiPartOneIndex. The row number indexes both getGuaPanArray
     * and the outer popUpsInfoList, so the two must stay aligned.
     */
    private void setGuaClickItemRight1(int index) {
        int shiYingIndex = mData.get().getGuaPanArray().get(index).getOtherFuLeiPartOneIndex();
        if (shiYingIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo infoListVo = mData.get().getPopUpsInfoList().get(index).get(shiYingIndex);
            guaClickItem.setValue(infoListVo);
        }
    }

    /**
     * Same lookup as setGuaClickItemRight1, but it uses getOtherFuLeiPartThreeIndex.
     */
    private void setGuaClickItemRight2(int index) {
        int shiYingIndex = mData.get().getGuaPanArray().get(index).getOtherFuLeiPartThreeIndex();
        if (shiYingIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo infoListVo = mData.get().getPopUpsInfoList().get(index).get(shiYingIndex);
            guaClickItem.setValue(infoListVo);
        }
    }

    /**
     * Gua name popups come from the flat getGuaPopInfoList and not from the per-row lists. This
     * command indexes it by getBenGuaIndex, and guaNameClick2 uses getBianGuaIndex; a value of -1
     * skips the click.
     */
    public BindingCommand guaNameClick1 = new BindingCommand(() -> {
        int benGuaIndex = mData.get().getBenGuaIndex();
        if (benGuaIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo liuShenVo = mData.get().getGuaPopInfoList().get(benGuaIndex);
            guaClickItem.setValue(liuShenVo);
        }
    });

    public BindingCommand guaNameClick2 = new BindingCommand(() -> {
        int bianGuaIndex = mData.get().getBianGuaIndex();
        if (bianGuaIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo liuShenVo = mData.get().getGuaPopInfoList().get(bianGuaIndex);
            guaClickItem.setValue(liuShenVo);
        }
    });

    /**
     * Each command passes its row, 0 to 5, to setLiuShenItem.
     */
    public BindingCommand liuShenClick1 = new BindingCommand(() -> setLiuShenItem(0));
    public BindingCommand liuShenClick2 = new BindingCommand(() -> setLiuShenItem(1));
    public BindingCommand liuShenClick3 = new BindingCommand(() -> setLiuShenItem(2));
    public BindingCommand liuShenClick4 = new BindingCommand(() -> setLiuShenItem(3));
    public BindingCommand liuShenClick5 = new BindingCommand(() -> setLiuShenItem(4));
    public BindingCommand liuShenClick6 = new BindingCommand(() -> setLiuShenItem(5));

    /**
     * Uses the same per-row lookup as the FuLei clicks, with the position taken from
     * getLiuShenIndex.
     */
    private void setLiuShenItem(int index) {
        int liuShenIndex = mData.get().getGuaPanArray().get(index).getLiuShenIndex();
        if (liuShenIndex != -1) {
            LiuYaoResultVo.PopUpsInfoListVo liuShenVo = mData.get().getPopUpsInfoList().get(index).get(liuShenIndex);
            guaClickItem.setValue(liuShenVo);
        }
    }

    public BindingCommand collectGuaClick = new BindingCommand(() -> {
        MobclickAgent.onEvent(getApplication(), "439_24_004");
        collectGua();
    });

    /**
     * Sets sharing before firing the event, so the dialog's observer already sees the flag. call()
     * fires the event without a value.
     */
    public BindingCommand shareClick = new BindingCommand(() -> {
        MobclickAgent.onEvent(getApplication(), "439_24_003");
        sharing.set(true);
        showShareDialog.call();
    });


    /**
     * Loads the result for the current requestVo or collectId, then replaces mData, collectId and
     * the remark list. saveLiuYaoRemark also calls it to refresh after a save.
     */
    public void getLiuYaoResult() {
        HashMap<String, String> params = ApiHelper.getSoftHostParams(getApplication(), AppUrlConfig.content_service_key);
        if (requestVo != null) {
            params.put("type", requestVo.getType());
            params.put("array", requestVo.getArray());
            params.put("date", requestVo.getDate());
            params.put("nongliStatus", requestVo.getNongliStatus());
            params.put("title", requestVo.getTitle());
            // Appending "" to String.valueOf leaves the text unchanged. For example, an id of 0 is
            // sent as "0".
            params.put("collectId", String.valueOf(collectId.get()) + "");
        }

        // A non-zero collectId blanks every requestVo field, so the server is asked for the saved
        // record by id alone. With requestVo null and an id of 0, neither block runs.
        if(collectId.get()!=0) {
            params.put("type", "");
            params.put("array", "");
            params.put("date", "");
            params.put("nongliStatus", "");
            params.put("title", "");
            params.put("collectId", String.valueOf(collectId.get()) + "");
        }
        showDialog();
        ApiHelper.getSoftHostApi().getLiuYaoResult(ApiHelper.encryptParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registers the subscription with the base view model, which ties the
                        // request to the view model's lifetime.
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo<LiuYaoResultVo>>() {
                    @Override
                    protected void onError(String s) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<LiuYaoResultVo> mData) {
                        dismissDialog();
                        // Clearing happens before the code check, so a failed response also leaves
                        // the remark list empty.
                        itemDataList.clear();
                        if (mData != null) {
                            // Code 1 means success. Any other code shows the server's message
                            // instead.
                            if (mData.getCode() == 1) {
                                LiuYaoResultVM.this.mData.set(mData.getData());
                                collectId.set(mData.getData().getCollectId());

                                //添加批注布局
                                for (LiuYaoResultVo.RemarkVo item : mData.getData().getMemberRemarksList()) {
                                    // Each remark becomes one item view model that holds a
                                    // reference to this view model.
                                    ItemRemarkVM itemVM = new ItemRemarkVM(LiuYaoResultVM.this, item);
                                    itemDataList.add(itemVM);
                                }


                                // Debug logging of each non-null row's FuShen value. It reads
                                // through the field that was just set.
                                for (LiuYaoResultVo.GuaPanArrayVo vo : LiuYaoResultVM.this.mData.get().getGuaPanArray()) {
                                    if (vo != null) {
                                        KLog.e("伏神：" + vo.getFuShen());
                                    }
                                }

                            } else {
                                ToastUtils.showShort(mData.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络异常");
                        }


                    }
                });


    }


    /**
     * Checks run in this order: login, loaded data, then non-empty text. The first failing check
     * returns before anything is sent.
     */
    public void saveLiuYaoRemark() {
        //判断是否登陆
        if (!UserUtils.isLanded(getApplication())) {
            // Opens login from the LiuYaoResultActivity instance held by AppManager. The save is
            // not retried afterwards, so the user must tap again.
            QuickLoginRegActivity.start(AppManager.getAppManager().getActivity(LiuYaoResultActivity.class), false);
            return;
        }

        HashMap<String, String> params = ApiHelper.getSoftHostParams(getApplication(), AppUrlConfig.content_service_key);
        if (mData.get() == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        if (StringUtils.isEmpty(remarkStr.get())) {
            ToastUtils.showShort("请填写批注内容");
            return;
        }

        params.put("collectId", String.valueOf(collectId.get()) + "");
        // Sends the chart's collectJson from the loaded result, together with the current
        // collectId and the remark text.
        params.put("collectJson", mData.get().getCollectJson());
        params.put("remarksContent", remarkStr.get());

        showDialog();
        ApiHelper.getSoftHostApi().saveLiuYaoRemark(ApiHelper.encryptParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo<SaveLiuYaoResponVo>>() {
                    @Override
                    protected void onError(String s) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<SaveLiuYaoResponVo> mData) {
                        dismissDialog();
                        if (mData != null) {
                            if (mData.getCode() == 1) {
                                ToastUtils.showShort("保存成功");
                                remarkStr.set("");
                                // Keeps the id the server returns, so the reload below uses it.
                                collectId.set(mData.getData().getCollectId());


                                // Flips the flags only if the collect option was visible. A record
                                // that was already collected keeps its flags.
                                if (showCollect.get()) {
                                    showCollect.set(false);
                                    showCollected.set(true);
                                }
                                // A full reload rebuilds itemDataList so the new remark appears.
                                // If the returned id is non-zero, the reload takes the id-only
                                // branch.
                                getLiuYaoResult();
                            } else {
                                ToastUtils.showShort(mData.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络异常");
                        }


                    }
                });


    }


    /**
     * Posts to the same save endpoint as saveLiuYaoRemark with an empty remarksContent. It skips
     * the remark text check and does not reload.
     */
    public void collectGua() {
        //判断是否登陆
        if (!UserUtils.isLanded(getApplication())) {
            QuickLoginRegActivity.start(AppManager.getAppManager().getActivity(LiuYaoResultActivity.class), false);
            return;
        }

        HashMap<String, String> params = ApiHelper.getSoftHostParams(getApplication(), AppUrlConfig.content_service_key);
        if (mData.get() == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        params.put("collectId", String.valueOf(collectId.get()) + "");
        params.put("collectJson", mData.get().getCollectJson());
        params.put("remarksContent", "");
        showDialog();
        ApiHelper.getSoftHostApi().saveLiuYaoRemark(ApiHelper.encryptParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo<SaveLiuYaoResponVo>>() {
                    @Override
                    protected void onError(String s) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<SaveLiuYaoResponVo> mData) {
                        dismissDialog();

                        if (mData != null) {
                            if (mData.getCode() == 1) {
                                ToastUtils.showShort("收藏成功");
                                collectId.set(mData.getData().getCollectId());
                                // Switches unconditionally to the collected state, unlike the
                                // conditional swap after a saved remark.
                                showCollected.set(true);
                                showCollect.set(false);

                            } else {
                                ToastUtils.showShort(mData.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络异常");
                        }


                    }
                });


    }


    /**
     * Both null checks return silently, with no toast and no request.
     */
    public void delLiuYaoRemark(ItemRemarkVM vm) {
        if (vm == null) {
            return;
        }

        if (vm.entity.get() == null) {
            return;
        }

        HashMap<String, String> params = ApiHelper.getSoftHostParams(getApplication(), AppUrlConfig.content_service_key);
        params.put("collectId", String.valueOf(collectId.get()) + "");
        // The remark id comes from the item's entity through getRemarskId.
        params.put("remarksId", vm.entity.get().getRemarskId());
        showDialog();
        ApiHelper.getSoftHostApi().delLiuYaoRemark(ApiHelper.encryptParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String s) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo mData) {
                        dismissDialog();
                        if (mData != null) {
                            if (mData.getCode() == 1) {
                                // On success, only this item is removed from the observable list,
                                // which updates the bound list without reloading the result.
                                itemDataList.remove(vm);
                            } else {
                                ToastUtils.showShort(mData.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络异常");
                        }


                    }
                });


    }
}
