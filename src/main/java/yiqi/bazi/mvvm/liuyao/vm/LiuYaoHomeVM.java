/*
 * Drives a divination home screen where the user picks one of seven casting methods, enters that
 * method's input and submits it to open a result screen. Most bound commands only fire
 * SingleLiveEvent signals that the screen observes to open dialogs or the coin animation. The
 * picks the dialogs produce land in this view model's public fields; only the specify and coin
 * step lists are filled here, through chooseSpecify and chooseCoin. submitGua reads guaWay to
 * decide which of those fields to encode into one array string, adds the title and a date, and
 * hands the LiuYaoRequestVo to the result screen in a bundle. countTime keeps a live clock string
 * updated, and getLiuYaoHome loads suggested titles into titleList.
 */
package yiqi.bazi.mvvm.liuyao.vm;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.config.AppUrlConfig;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.LiuYaoRequestVo;
import me.goldze.mvvmhabit.pojo.LiuYaoVo;
import me.goldze.mvvmhabit.pojo.LiuyaoHomeVo;

import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.mvvm.liuyao.ChooseGuaActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoHistoryActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoHomeActivity;
import yiqi.bazi.mvvm.liuyao.LiuYaoResultActivity;

public class LiuYaoHomeVM extends BaseViewModel {
    //手工起卦
    public static final int gua_way_manual = 1;
    //指定筮法
    public static final int gua_way_specify = 2;
    //铜钱起卦
    public static final int gua_way_coin = 3;
    //计算机摇卦
    public static final int gua_way_computer = 4;
    //日期摇卦
    public static final int gua_way_date = 5;
    //字字起卦
    public static final int gua_way_word = 6;
    //姓名起卦
    public static final int gua_way_name = 7;

    /**
     * Starts empty and is replaced as a whole by getLiuYaoHome on a successful reply with a
     * non-null list; it is a plain List, so nothing is notified when it changes.
     */
    public List<String> titleList = new ArrayList<>();
    //选择起卦方式弹窗
    public SingleLiveEvent<Integer> chooseGuaWayDialog = new SingleLiveEvent<>();
    //选择六爻弹窗
    public SingleLiveEvent<Integer> chooseLiuYaoDialog = new SingleLiveEvent<>();
    //日期选择
    public SingleLiveEvent<Integer> chooseDateDialog = new SingleLiveEvent<>();
    //卦日起卦日期选择
    public SingleLiveEvent<Integer> chooseGuaWayDateDialog = new SingleLiveEvent<>();
    //标题选择弹窗
    public SingleLiveEvent<Integer> chooseTitleDialog = new SingleLiveEvent<>();
    //摇钱动画弹起
    public SingleLiveEvent<Integer> coinAnimation = new SingleLiveEvent<>();

    /**
     * Used in this class only for the clock text built in countTime, which runs on the main thread
     * after observeOn.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Shared format for every date sent in the request: the submit date and the date-cast array
     * string.
     */
    public SimpleDateFormat dateFormat_request = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    //占卦日期类型，0：当前 1：指定
    public ObservableField<Integer> dateType = new ObservableField<>(0);
    //当前日期
    public ObservableField<String> currentDateStr = new ObservableField<>("");
    //指定日期
    public ObservableField<String> chooseDateStr = new ObservableField<>("");


    //卦日类型，0：当前 1：指定
    public ObservableField<Integer> guaDateType = new ObservableField<>(0);
    //卦日日期
    public ObservableField<String> guaDateStr = new ObservableField<>("");
    //卦日
    public EightWordBean dateGuaEightWordBean;
    //字字起卦，输入框
    public ObservableField<String> wordGuaInput = new ObservableField<>("");
    //姓名首次选的数字
    public int nameGuaFirst = -1;
    //姓名起卦，第二次选的数字
    public int nameGuaTwo = -1;
    //姓名起卦，首次起卦值
    public ObservableField<String> guaName1 = new ObservableField<>("");
    //姓名起卦，二次卦值
    public ObservableField<String> guaName2 = new ObservableField<>("");
    //是否是首次卦象
    public boolean chooseFirstGuaName = true;

    //选择日期
    public EightWordBean eightWordBean;

    public ObservableField<String> remarkStr = new ObservableField<>("备注：最为常见的起卦方法，可点击可选择每一爻的阴阳属性，反复操作6次。");
    //起卦类型
    public ObservableField<Integer> guaWay = new ObservableField<>();
    /**
     * This is only the display label and starts at the manual method; guaWay itself has no initial
     * value, and submitGua unboxes it in its switch, so it must hold one of the seven constants
     * before submitting.
     */
    public ObservableField<String> guaWayStr = new ObservableField<>("手工起卦");
    //卦象标题
    public ObservableField<String> guaTitle = new ObservableField<>("未填写");
    //手工起卦 当前 第几爻
    public ObservableField<Integer> manualIndex = new ObservableField<>(1);
    //指定筮法 第几爻
    public ObservableField<Integer> specifyIndex = new ObservableField<>(1);
    //铜钱起卦  第几爻
    public ObservableField<Integer> coinIndex = new ObservableField<>(1);
    //手工摇卦选择六爻
    public ObservableField<LiuYaoVo> manualVo1 = new ObservableField<>();
    /**
     * Together with manualVo1 these are line slots 1 to 6; submitGua requires all six and
     * concatenates their indexes in slot order.
     */
    public ObservableField<LiuYaoVo> manualVo2 = new ObservableField<>();
    public ObservableField<LiuYaoVo> manualVo3 = new ObservableField<>();
    public ObservableField<LiuYaoVo> manualVo4 = new ObservableField<>();
    public ObservableField<LiuYaoVo> manualVo5 = new ObservableField<>();
    public ObservableField<LiuYaoVo> manualVo6 = new ObservableField<>();
    //指定摇卦 六爻顺序
    public ObservableList<LiuYaoVo> specifyVoS = new ObservableArrayList<>();
    //铜钱摇卦 六爻顺序
    public ObservableList<LiuYaoVo> coinVoS = new ObservableArrayList<>();

    //可选的爻类型
    public LiuYaoVo liuYaoVo1 = new LiuYaoVo(2, "少阴", 1, "", "(2背1字)");
    /**
     * The leading numbers 1 to 4 and the back counts in the last strings agree with getRandomYao's
     * digit mapping, e.g. 0 backs with 4 for 老阴, so every casting method writes a line the same
     * way.
     */
    public LiuYaoVo liuYaoVo2 = new LiuYaoVo(1, "少阳", 0, "", "(1背2字)");
    public LiuYaoVo liuYaoVo3 = new LiuYaoVo(4, "老阴", 1, "X", "(0背3字)");
    public LiuYaoVo liuYaoVo4 = new LiuYaoVo(3, "老阳", 0, "0", "(3背0字)");

    /**
     * Holds the same four instances in order liuYaoVo1 to liuYaoVo4, so an option taken from here
     * is identical to the one the specify commands pass.
     */
    public LiuYaoVo[] liuYaoVos = {liuYaoVo1, liuYaoVo2, liuYaoVo3, liuYaoVo4};


    public LiuYaoHomeVM(Application application) {
        super(application);
    }

    public BindingCommand collectClick = new BindingCommand(() -> {
        // Looks up the running LiuYaoHomeActivity through AppManager and starts the history screen
        // from it, rather than using this view model's startActivity.
        LiuYaoHistoryActivity.start(AppManager.getAppManager().getActivity(LiuYaoHomeActivity.class));
    });

    //日期选择
    public BindingCommand chooseDateClick = new BindingCommand(() -> {
        // call() fires the event with no payload, so observers receive no value, only the signal.
        chooseDateDialog.call();
    });
    //标题选择
    public BindingCommand chooseTitleClick = new BindingCommand(() -> {
        chooseTitleDialog.call();
    });
    //起卦日期日期选择
    public BindingCommand chooseDateGuaClick = new BindingCommand(() -> {
        chooseGuaWayDateDialog.call();
    });
    //铜钱摇卦
    public BindingCommand coinAnimationClick = new BindingCommand(() -> {
        coinAnimation.call();
    });

    //起卦方式选择
    public BindingCommand chooseGuaWay = new BindingCommand(() -> {
        chooseGuaWayDialog.call();
    });

    //选择六爻弹窗
    public BindingCommand chooseLiuYaoClick1 = new BindingCommand(() -> {
        // The payload 1 to 6 tells the dialog which of the six lines was tapped, matching
        // manualVo1 to manualVo6 that submitGua checks.
        chooseLiuYaoDialog.setValue(1);
    });
    public BindingCommand chooseLiuYaoClick2 = new BindingCommand(() -> {
        chooseLiuYaoDialog.setValue(2);
    });
    public BindingCommand chooseLiuYaoClick3 = new BindingCommand(() -> {
        chooseLiuYaoDialog.setValue(3);
    });
    public BindingCommand chooseLiuYaoClick4 = new BindingCommand(() -> {
        chooseLiuYaoDialog.setValue(4);
    });
    public BindingCommand chooseLiuYaoClick5 = new BindingCommand(() -> {
        chooseLiuYaoDialog.setValue(5);
    });
    public BindingCommand chooseLiuYaoClick6 = new BindingCommand(() -> {
        chooseLiuYaoDialog.setValue(6);
    });
    //指定筮法 爻选择
    public BindingCommand specifyClick1 = new BindingCommand(() -> {
        // Each specify command passes one of the four shared option objects, so the same instance
        // can occupy several slots of specifyVoS.
        chooseSpecify(liuYaoVo1);
    });

    public BindingCommand specifyClick2 = new BindingCommand(() -> {
        chooseSpecify(liuYaoVo2);
    });
    public BindingCommand specifyClick3 = new BindingCommand(() -> {
        chooseSpecify(liuYaoVo3);
    });
    public BindingCommand specifyClick4 = new BindingCommand(() -> {
        chooseSpecify(liuYaoVo4);
    });
    /**
     * 铜钱摇卦
     */
    public BindingCommand coinClick = new BindingCommand(() -> {
        // The payload is the line about to be cast; once six lines are done coinIndex is 7 and
        // further taps do nothing.
        if (coinIndex.get() <= 6) {
            coinAnimation.postValue(coinIndex.get());
        }
    });
    /**
     * 姓名起卦卦象选择
     */
    public BindingCommand chooseGuaClick1 = new BindingCommand(() -> {
        // Records which of the two name numbers the chooser is opened for; the flag stays as set
        // until the other command flips it.
        chooseFirstGuaName = true;
        startActivity(ChooseGuaActivity.class);
    });
    public BindingCommand chooseGuaClick2 = new BindingCommand(() -> {
        chooseFirstGuaName = false;
        startActivity(ChooseGuaActivity.class);
    });

    public BindingCommand currentDateClick = new BindingCommand(() -> {
        // With dateType 0, submitGua stamps the request with the time at submit and ignores
        // eightWordBean.
        dateType.set(0);
        ToastUtils.showShort("已刷新为当前时间");
    });
    /**
     * 日期起卦选用当前
     */
    public BindingCommand guaCurrentDateClick = new BindingCommand(() -> {
        // With guaDateType 0, the date cast in submitGua uses the time at submit and ignores
        // dateGuaEightWordBean.
        guaDateType.set(0);
        ToastUtils.showShort("已刷新为当前时间");
    });



    /**
     * 往前一步，指定筮法
     */
    public BindingCommand specifyGuaBack = new BindingCommand(() -> {
        if (specifyIndex.get() > 1) {
            specifyIndex.set(specifyIndex.get() - 1);
        }

    });
    /**
     * 往前一步，铜钱摇卦
     */
    public BindingCommand coinGuaBack = new BindingCommand(() -> {

        if (coinIndex.get() > 1) {
            coinIndex.set(coinIndex.get() - 1);
        }

    });


    /**
     * specifyIndex is the 1-based slot to fill next; an existing slot is overwritten, otherwise
     * the option is appended while fewer than six exist. Trace: after six picks size is 6 and
     * index 7; back twice gives index 5; a pick then sees 6+1 > 5, sets slot 4 and moves to index
     * 6. At index 7 with six lines neither branch runs.
     */
    public void chooseSpecify(LiuYaoVo liuYaoVo) {
        //说明是覆盖操作
        if ((specifyVoS.size() + 1) > specifyIndex.get()) {
            specifyVoS.set(specifyIndex.get() - 1, liuYaoVo);
        } else if ((specifyVoS.size()) < 6) {
            specifyVoS.add(liuYaoVo);
        }
        //卦象到六的时候
        if (specifyIndex.get() < 7) {
            specifyIndex.set(specifyIndex.get() + 1);
        }
    }

    /**
     * Same slot and index logic as chooseSpecify, applied to coinVoS and coinIndex; nothing in
     * this class calls it, while coinClick only posts the animation event.
     */
    public void chooseCoin(LiuYaoVo liuYaoVo) {
        //说明是覆盖操作
        if ((coinVoS.size() + 1) > coinIndex.get()) {
            coinVoS.set(coinIndex.get() - 1, liuYaoVo);
        } else if ((coinVoS.size()) < 6) {
            coinVoS.add(liuYaoVo);
        }
        //卦象到六的时候
        if (coinIndex.get() < 7) {
            coinIndex.set(coinIndex.get() + 1);
        }
    }

    /**
     * 计时器
     */
    public void countTime() {
        // Emits with no initial delay and then every second, so the clock shows at once; each call
        // starts another timer, and addSubscribe ties it to the view model's other subscriptions.
        addSubscribe(Observable.intervalRange(0, Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String date = "公历 " + TimeUtils.getNowString(dateFormat);
                        currentDateStr.set(date);
                    }
                })
                .subscribe());
    }

    /**
     * 摇卦  提交时摇卦
     */
    private String getRandomYao() {
        // Each digit comes from three simulated coin tosses, counting backs: 1 back gives 1, 2 give
        // 2, 3 give 3 and 0 give 4 (老阴). Six digits, for example "132214".
        Random random = new Random();
        String yao = "";
        for (int i = 0; i < 6; i++) {
            int backs = 0;
            for (int j = 0; j < 3; j++) {
                if (random.nextBoolean()) {
                    backs++;
                }
            }
            // With three fair tosses, digits 1 and 2 each come up with probability 3/8, and 3 and
            // 4 each with 1/8.
            yao = yao + (backs == 0 ? 4 : backs);
        }
        return yao;
    }

    /**
     * One request object is reused by every submit; each run overwrites type, title, collectId and
     * array before any early return on the date check.
     */
    LiuYaoRequestVo liuYaoRequestVo = new LiuYaoRequestVo();
    public BindingCommand submitGua = new BindingCommand(() -> {
        // The type is the method constant as text, e.g. "4" for the computer cast.
        liuYaoRequestVo.setType(guaWay.get() + "");
        liuYaoRequestVo.setTitle(guaTitle.get());
        //固定置为0
        liuYaoRequestVo.setCollectId(0);
        String array = "";

        // A guaWay value matching no case leaves array as "" and the submit still goes on.
        switch (guaWay.get()) {
            //手工起卦
            case gua_way_manual:
                // Any empty slot stops the submit before anything is encoded.
                if (manualVo1.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                if (manualVo2.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                if (manualVo3.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                if (manualVo4.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                if (manualVo5.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                if (manualVo6.get() == null) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                String index1 = manualVo1.get().getIndex() + "";
                String index2 = manualVo2.get().getIndex() + "";
                String index3 = manualVo3.get().getIndex() + "";
                String index4 = manualVo4.get().getIndex() + "";
                String index5 = manualVo5.get().getIndex() + "";
                String index6 = manualVo6.get().getIndex() + "";
                // Slot order 1 to 6; indexes 1,2,3,4,1,2 give "123412".
                array = index1 + index2 + index3 + index4 + index5 + index6;
                break;
            //指定筮法
            case gua_way_specify:
                // Index 7 together with six stored lines means every slot was filled by
                // chooseSpecify.
                if (specifyIndex.get() < 7 || specifyVoS == null || specifyVoS.size() < 6) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }

                for (LiuYaoVo liuYaoVo : specifyVoS) {
                    array = array + liuYaoVo.getIndex();
                }
                break;
            //铜钱摇卦
            case gua_way_coin:
                if (coinIndex.get() < 7 || coinVoS == null || coinVoS.size() < 6) {
                    ToastUtils.showShort("请选择完整卦爻");
                    return;
                }
                for (LiuYaoVo liuYaoVo : coinVoS) {
                    array = array + liuYaoVo.getIndex();
                }
                break;
            //计算机摇卦
            case gua_way_computer:
                //提交时摇卦
                array = getRandomYao();
                break;
            //卦日起卦
            case gua_way_date:
                if (guaDateType.get() == 0) {
                    // The array is the label 公历, a bar, then the current time in
                    // dateFormat_request.
                    array = "公历|" + TimeUtils.getNowString(dateFormat_request);
                } else {
                    if (dateGuaEightWordBean == null) {
                        ToastUtils.showShort("请选择时间");
                        return;
                    }
                    // The picked bean's own date-type label goes before the bar, so a lunar pick
                    // keeps its label.
                    array = dateGuaEightWordBean.getDateType() + "|" + TimeUtils.date2String(dateGuaEightWordBean.getDate(), dateFormat_request);
                }
                break;
            //字字起卦
            case gua_way_word:
                // Only null or empty input is rejected here; the text is sent as typed.
                if (StringUtils.isEmpty(wordGuaInput.get())) {
                    ToastUtils.showShort("请填写1~10个汉字");
                    return;
                }
                array = wordGuaInput.get();
                break;
            //姓名起卦
            case gua_way_name:
                // Only the first number is required; if the second was never chosen the array
                // carries -1, as in "5,-1".
                if (nameGuaFirst == -1) {
                    ToastUtils.showShort("请选择卦象");
                    return;
                }
                array = nameGuaFirst + "," + nameGuaTwo;
                break;
        }
        // Set before the date check, so an early return below still leaves this array on the
        // shared request.
        liuYaoRequestVo.setArray(array);

        // The current-time branch always reports a solar date with nongliStatus "0".
        if (dateType.get() == 0) {
            //当前时间
            String date = TimeUtils.getNowString(dateFormat_request);
            liuYaoRequestVo.setDate(date);
            liuYaoRequestVo.setNongliStatus("0");
        } else {
            // A specified date with no picked bean ends the submit silently, with no toast and no
            // navigation.
            if (eightWordBean == null) {
                return;
            }
            //所选日期是否为农历
            liuYaoRequestVo.setNongliStatus("农历".equals(eightWordBean.getDateType()) ? "1" : "0");
            liuYaoRequestVo.setDate(TimeUtils.date2String(eightWordBean.getDate(), dateFormat_request));
        }

        // The request reaches the result screen through the bundle that
        // LiuYaoResultActivity.getBundle builds.
        startActivity(LiuYaoResultActivity.class, LiuYaoResultActivity.getBundle(liuYaoRequestVo));
    });


    /**
     * 获取首页信息
     */
    public void getLiuYaoHome() {
        // Base parameters come from ApiHelper for the content service key; lang is added and the
        // whole map is encrypted before sending.
        HashMap<String, String> params = ApiHelper.getSoftHostParams(getApplication(), AppUrlConfig.content_service_key);
        params.put("lang", "zh-CN");
        // The loading dialog opened here is closed in both the error and success callbacks.
        showDialog();
        ApiHelper.getSoftHostApi().getLiuYaoHome(ApiHelper.encryptParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the disposable at subscribe time lets the request be
                        // cancelled with the view model's other subscriptions.
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new DataObserver<BaseVo<LiuyaoHomeVo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dismissDialog();
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    protected void onSuccess(BaseVo<LiuyaoHomeVo> data) {
                        dismissDialog();
                        if (data != null) {
                            // A code of 1 means success; titleList is replaced only when the reply
                            // carries a non-null list, otherwise the old titles stay.
                            if (data.getCode() == 1) {
                                List<String> list = data.getData().getShortCurInputList();
                                if (list != null) {
                                    titleList = list;
                                }

                            } else {
                                // Any other code shows the server's message as a toast.
                                ToastUtils.showShort(data.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });
    }
}
