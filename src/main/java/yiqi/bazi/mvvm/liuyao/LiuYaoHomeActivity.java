/*
 * Runs the LiuYao home screen on top of LiuYaoHomeVM: the view model raises LiveData events, and
 * this activity answers each one with a dialog or the coin animation, then writes the user's
 * choice back into the view model's observable fields. initData calls the view model's countTime
 * and getLiuYaoHome. initViewObservable wires the text filter, the casting-method callback and the
 * event observers, then restores the saved casting method. Two date pickers share UserStringDialog
 * but feed separate beans and display fields through setChooseDate and setGuaDate. Gua names
 * picked on another screen arrive as event-bus messages handled by onEvent.
 */
package yiqi.bazi.mvvm.liuyao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.LiuYaoVo;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.common.Input;
import yiqi.bazi.databinding.ActvityLiuYaoHomeBinding;
import yiqi.bazi.mvvm.liuyao.vm.ChooseGuaVM;
import yiqi.bazi.mvvm.liuyao.vm.LiuYaoHomeVM;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.dialog.ChooseGuaWayDialog;
import yiqi.bazi.widgets.dialog.ChooseLiuYaoDialog;
import yiqi.bazi.widgets.dialog.LiuYaoTitleDialog;
import yiqi.bazi.widgets.dialog.UserStringDialog;

public class LiuYaoHomeActivity extends MvvmActivity<ActvityLiuYaoHomeBinding, LiuYaoHomeVM> {
    /**
     * Built on the first title request and reused on every later request, so its list and callback
     * are set only once.
     */
    LiuYaoTitleDialog titleDialog;

    /**
     * No new-task flag is added, so the context passed in should be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LiuYaoHomeActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        MobclickAgent.onEvent(this, "439_24_001");
        MyBarUtils.translate(this);
        // The 44 dp top margin is converted to pixels before it is applied to the title bar.
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(44));
        viewModel.countTime();
        viewModel.getLiuYaoHome();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.itemWord.etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts only code units in the CJK Unified Ideographs range U+4E00 to U+9FA5.
                // Any other character triggers a toast and is deleted from the Editable in place.
                // The delete fires this watcher again, so the text is checked once more after each
                // removal.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        if (temp < 0x4E00 || temp > 0x9FA5) {
                            ToastUtils.showShort("请点击输入1~10个汉字");
                            s.delete(i, i + 1);

                        }
                    }
                }
            }
        });
        viewModel.guaWay.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Every change is saved first, so the last method picked is restored on the next
                // visit. Values outside 1 to 7 are still saved but leave the remark and label as
                // they were.
                SPUtil.setLiuYaoGuaWay(viewModel.guaWay.get());
                switch (viewModel.guaWay.get()) {
                    case 1:
                        viewModel.remarkStr.set("备注：最为常见的起卦方法，可点击可选择每一爻的阴阳属性，反复操作6次。");
                        viewModel.guaWayStr.set("手工起卦");
                        break;
                    case 2:
                        viewModel.remarkStr.set("备注：可用3个铜钱或硬币等物件，默想所占之事，抛出物件，记录正反面可得一爻，反复操作6次。");
                        viewModel.guaWayStr.set("指定起卦");
                        break;
                    case 3:
                        viewModel.remarkStr.set("备注：请集中精力，默想所占之事; 点击钱币开始旋转后，再次点击可求得一爻，反复六次。");
                        viewModel.guaWayStr.set("铜钱起卦");
                        break;
                    case 4:
                        viewModel.remarkStr.set("备注：电脑快速起卦是近几年新出的求卦方式，若使用不当未必能反应测算者心意，善用者用之。");
                        viewModel.guaWayStr.set("电脑起卦");
                        break;
                    case 5:
                        viewModel.remarkStr.set("备注：时间起卦是最传统的起卦方式之一，也有学者认为这属于梅花易数而非正宗六爻，善用者用之。");
                        viewModel.guaWayStr.set("时间起卦");
                        break;
                    case 6:
                        viewModel.remarkStr.set("备注：该法所得到的卦象只有一个动爻，信息集中，利于断卦，也利于初学者快速提高。");
                        viewModel.guaWayStr.set("汉字起卦");
                        break;
                    case 7:
                        viewModel.remarkStr.set("备注：可直接指定本卦与变卦快速起卦");
                        viewModel.guaWayStr.set("挂名起卦");
                        break;
                }
            }
        });
        viewModel.chooseGuaWayDialog.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showGuaWayDialog();
            }
        });
        viewModel.chooseLiuYaoDialog.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showLiuYaoDialog(integer);
            }
        });
        // The Integer payload is ignored by the coin, date and title observers; only
        // chooseLiuYaoDialog uses its value.
        viewModel.coinAnimation.observe(this, integer -> coinAnimation());
        viewModel.chooseDateDialog.observe(this, integer -> showUserStringDialog());
        viewModel.chooseGuaWayDateDialog.observe(this, integer -> showGuaWayDateDialog());
        viewModel.chooseTitleDialog.observe(this, integer -> showLiuYaoTitleDialog());
        // Runs after the callback above is registered, so restoring the saved method also fills
        // remarkStr and guaWayStr.
        viewModel.guaWay.set(SPUtil.getLiuYaoGuaWay());
    }

    private void showGuaWayDialog() {
        ChooseGuaWayDialog dialog = new ChooseGuaWayDialog(this);
        dialog.setDialogCallBack(new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String text, int choice) {
                // The dialog's choice number is used directly as the guaWay code that the switch
                // in initViewObservable maps to text.
                viewModel.guaWay.set(choice);
            }
        });
        dialog.build().show();
    }

    private void showLiuYaoTitleDialog() {
        // With no titles loaded there is nothing to pick, so the request is dropped and no dialog
        // is built.
        if (viewModel.titleList == null || viewModel.titleList.size() <= 0) {
            return;
        }
        if (titleDialog == null) {
            titleDialog = new LiuYaoTitleDialog(this).setTitleList(viewModel.titleList).setDialogCallBack(new DialogUtil.DialogCallBack() {
                @Override
                public void onSure(String text, int choice) {
                    // Only the title text is kept; the choice index is discarded.
                    viewModel.guaTitle.set(text);
                }
            }).build();
        }

        titleDialog.show();
    }

    private void showUserStringDialog() {
        // Pre-fills the dialog from the bean chosen earlier, or with an empty string before any
        // date has been chosen.
        String str = "";
        if (viewModel.eightWordBean != null) {
            str = viewModel.eightWordBean.getUserString();
        }
        UserStringDialog dialog = new UserStringDialog(this);
        dialog.setUserInfo(str);
        dialog.setDialogCallBack(new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String text, int choice) {
                // The dialog's choice is passed as the type, and setChooseDate treats type 1 as
                // clearing the date.
                setChooseDate(text, choice);
            }
        });
        dialog.build().show();
    }

    private void showGuaWayDateDialog() {
        String str = "";
        // Reads dateGuaEightWordBean rather than eightWordBean, so the casting date and the
        // chooseDateDialog date stay independent even though both use the same dialog class.
        if (viewModel.dateGuaEightWordBean != null) {
            str = viewModel.dateGuaEightWordBean.getUserString();
        }
        UserStringDialog dialog = new UserStringDialog(this);
        dialog.setUserInfo(str);
        dialog.setDialogCallBack(new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String text, int choice) {
                setGuaDate(text, choice);
            }
        });
        dialog.build().show();
    }

    /**
     * index names which of the six manual lines to fill, 1 to 6, taken from the chooseLiuYaoDialog
     * event value. Any other index shows the dialog but stores nothing.
     */
    private void showLiuYaoDialog(int index) {
        ChooseLiuYaoDialog dialog = new ChooseLiuYaoDialog(this);
        dialog.setDialogCallBack(new DialogUtil.DialogCallBack() {
            @Override
            public void onSure(String text, int choice) {
                // The dialog's choice is used as a position in liuYaoVos, so it must lie within
                // that array.
                LiuYaoVo vo = viewModel.liuYaoVos[choice];
                switch (index) {
                    case 1:
                        viewModel.manualVo1.set(vo);
                        break;
                    case 2:
                        viewModel.manualVo2.set(vo);
                        break;
                    case 3:
                        viewModel.manualVo3.set(vo);
                        break;
                    case 4:
                        viewModel.manualVo4.set(vo);
                        break;
                    case 5:
                        viewModel.manualVo5.set(vo);
                        break;
                    case 6:
                        viewModel.manualVo6.set(vo);
                        break;
                }
            }
        });
        dialog.build().show();
    }

    private void coinAnimation() {


        ImageView takeCoinImg = (ImageView) this.findViewById(R.id.imageView);

        // Each coin gets its own drawable from getCoinAnimator, so the three can be started and
        // stopped on their own.
        final AnimationDrawable coinAnimator1 = getCoinAnimator();
        final AnimationDrawable coinAnimator2 = getCoinAnimator();
        final AnimationDrawable coinAnimator3 = getCoinAnimator();
        binding.llCoin.ivCoin1.setImageDrawable(coinAnimator1);
        binding.llCoin.ivCoin2.setImageDrawable(coinAnimator2);
        binding.llCoin.ivCoin3.setImageDrawable(coinAnimator3);
        coinAnimator1.start();
        coinAnimator2.start();
        coinAnimator3.start();

        // Spin for two seconds, then show a random toss result
        Disposable disposable = io.reactivex.Observable.intervalRange(0, 1, 2, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        coinAnimator1.stop();
                        coinAnimator2.stop();
                        coinAnimator3.stop();
                        // nextInt(4) gives 0, 1, 2 or 3, so liuYaoVos[0..3] are read here.
                        int index = new Random().nextInt(4);
                        LiuYaoVo vo = viewModel.liuYaoVos[index];

                        // Each result index is drawn as a fixed face pattern: 0 shows back, back,
                        // front; 1 shows back, front, front; 2 shows three fronts; 3 shows three
                        // backs.
                        switch (index) {
                            case 0:
                                binding.llCoin.ivCoin1.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                binding.llCoin.ivCoin2.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                binding.llCoin.ivCoin3.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                break;
                            case 1:
                                binding.llCoin.ivCoin1.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                binding.llCoin.ivCoin2.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                binding.llCoin.ivCoin3.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                break;
                            case 2:
                                binding.llCoin.ivCoin1.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                binding.llCoin.ivCoin2.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                binding.llCoin.ivCoin3.setImageDrawable(getDrawable(R.drawable.liuyao_coin_front));
                                break;
                            case 3:
                                binding.llCoin.ivCoin1.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                binding.llCoin.ivCoin2.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                binding.llCoin.ivCoin3.setImageDrawable(getDrawable(R.drawable.liuyao_coin_back));
                                break;
                        }

                        // The value passed is the same liuYaoVos entry whose index chose the
                        // faces, so the displayed coins match the value given to chooseCoin.
                        viewModel.chooseCoin(vo);

                    }

                }).subscribe();
        // The subscription is handed to the view model, which keeps hold of it.
        viewModel.addSubscribe(disposable);


    }

    private AnimationDrawable getCoinAnimator() {
        // Loads a fresh instance of the coin_animation drawable on each call.
        AnimationDrawable coinAnimator = (AnimationDrawable) getResources().getDrawable(R.drawable.coin_animation);
        // Not one-shot, so the frames loop until stop is called in coinAnimation.
        coinAnimator.setOneShot(false);
        coinAnimator.setEnterFadeDuration(0);
        // Frames appear at once but fade out over 2000 ms.
        coinAnimator.setExitFadeDuration(2000);
        return coinAnimator;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.actvity_liu_yao_home;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    public void toInput() {
        Input.startLiuYao(this);
    }

    /**
     * type 1 clears the chosen date: eightWordBean becomes null and dateType is set to 0. Any
     * other type parses dateStr. Empty text, a failed conversion or a bean with no date returns
     * early and leaves the old state untouched.
     */
    private void setChooseDate(String dateStr, int type) {
        if (type == 1) {
            viewModel.eightWordBean = null;
            viewModel.dateType.set(0);
        } else {
            if (StringUtils.isEmpty(dateStr)) {
                return;
            }
            EightWordBean eightWordBean = Constants.convertToEightWordBean(dateStr);
            if (eightWordBean == null || eightWordBean.getDate() == null) {
                return;
            }
            viewModel.eightWordBean = eightWordBean;
            String val = TimeUtils.date2String(viewModel.eightWordBean.getDate(), viewModel.dateFormat);
            if (!StringUtils.isEmpty(val)) {
                // The shown text is the bean's date type, a space, then its date in the view
                // model's dateFormat. dateType becomes 1 only when that formatted date is not
                // empty.
                viewModel.chooseDateStr.set(viewModel.eightWordBean.getDateType() + " " + TimeUtils.date2String(viewModel.eightWordBean.getDate(), viewModel.dateFormat));
                viewModel.dateType.set(1);
            }

        }

    }

    /**
     * Follows the same rules as setChooseDate but writes dateGuaEightWordBean, guaDateStr and
     * guaDateType. For example, type 1 resets the bean to null and guaDateType to 0.
     */
    private void setGuaDate(String dateStr, int type) {
        if (type == 1) {
            viewModel.dateGuaEightWordBean = null;
            viewModel.guaDateType.set(0);
        } else {
            if (StringUtils.isEmpty(dateStr)) {
                return;
            }
            EightWordBean eightWordBean = Constants.convertToEightWordBean(dateStr);
            if (eightWordBean == null || eightWordBean.getDate() == null) {
                return;
            }
            viewModel.dateGuaEightWordBean = eightWordBean;
            String val = TimeUtils.date2String(viewModel.dateGuaEightWordBean.getDate(), viewModel.dateFormat);
            if (!StringUtils.isEmpty(val)) {
                viewModel.guaDateStr.set(viewModel.dateGuaEightWordBean.getDateType() + " " + TimeUtils.date2String(viewModel.dateGuaEightWordBean.getDate(), viewModel.dateFormat));
                viewModel.guaDateType.set(1);
            }

        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        //消息的TAG
        int tag = message.getTag();
        // Only messages tagged 19 are handled; their text must be a decimal index into
        // ChooseGuaVM.contents, or valueOf throws or the array read fails.
        if (tag == 19) {
            int index = Integer.valueOf(message.getMessage());
            String gua = ChooseGuaVM.contents[index];
            // chooseFirstGuaName picks which slot gets the name. For example, message "5" with the
            // flag set stores index 5 in nameGuaFirst and contents[5] in guaName1. With the flag
            // clear, the same message fills nameGuaTwo and guaName2.
            if (viewModel.chooseFirstGuaName) {
                viewModel.nameGuaFirst = index;
                viewModel.guaName1.set(gua);
            } else {
                viewModel.nameGuaTwo = index;
                viewModel.guaName2.set(gua);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public String setName() {
        return "六爻排盘";
    }
}
