/*
 * Shows a full-width dialog that counts down to an expiry timestamp and refreshes once per second.
 * The builder-style setters store the description and expiry, and build() does the rest: it
 * inflates the layout, fills the texts, wires both buttons to dismiss, and starts an RxJava
 * interval. Each tick of that interval arrives on the main thread and recomputes the remaining
 * time. The interval's Disposable is captured on subscribe and disposed in onStop and before any
 * new timer starts.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogCountdownBinding;
import yiqi.bazi.utils.DialogUtil;

public class CountDownDialog extends Dialog {
    String titleText;
    SpannableStringBuilder desc;
    String btnText;
    /**
     * Parsed on every tick with the pattern yyyy-MM-dd HH:mm:ss in the default time zone, so
     * setExpireTime must use that same format.
     */
    private String expireTime = "2022-09-09 00:00:00";
    Activity mActivity;
    DialogUtil.DialogCallBack dialogCallBack;

    public CountDownDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mActivity = context;
    }

    public CountDownDialog setDesc(SpannableStringBuilder desc) {
        this.desc = desc;
        return this;
    }

    public CountDownDialog setExpireTime(String expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /**
     * Reads desc only once, so setDesc must be called before this. The expiry is read on every
     * tick, so it can still change afterwards.
     */
    public CountDownDialog build() {
        initView();
        return this;
    }

    public CountDownDialog setDialogCallback(DialogUtil.DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        final DialogCountdownBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.dialog_countdown, null, false);
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // Stretches the root view to the full screen width in pixels.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        setUi(binding);
        setListener(binding);
        // Disposes any earlier timer, so calling build() twice does not leave two intervals
        // writing to the same label.
        if (timerDisposable != null) timerDisposable.dispose();
        // The initial delay of 0 fills the label immediately, and it then updates every second.
        final Observable<Long> longObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        longObservable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Keeps the subscription handle so onStop can cancel it, since the observer object
                // itself is not stored.
                timerDisposable = disposable;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Long>() {
                    @Override
                    public void onNext(Long seconds) {
                        // The tick count is ignored and the remaining time is recomputed from the
                        // clock each time, so late ticks cause no drift.
                        setTime(binding);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Stays null until build() subscribes the timer.
     */
    Disposable timerDisposable;

    private void setUi(DialogCountdownBinding binding) {
        if (!StringUtils.isEmpty(titleText)) binding.tvTitle.setText(titleText);
        if (desc != null) binding.tvDesc.setText(desc);
        if (!StringUtils.isEmpty(btnText)) binding.tvSure.setText(btnText);
    }

    /**
     * For example, a diff of 90,061,000 ms gives day 1 (nd is 86,400,000), then 3,661,000 ms left
     * gives hour 1, 61,000 ms gives min 1, and sec 1.
     */
    private void setTime(DialogCountdownBinding binding) {
        //毫秒ms
        long diff;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // These products are computed in int and fit, since the largest is 86,400,000.
            long nd = 1000 * 24 * 60 * 60;
            long nh = 1000 * 60 * 60;
            long nm = 1000 * 60;
            long nowData = System.currentTimeMillis();
            long expireDay = format.parse(expireTime).getTime();
            diff = expireDay - nowData;
            // Once expired, the label stops changing and keeps its last text while the interval
            // goes on ticking.
            if (diff <= 0) return;//倒计时结束
            // 计算差多少天
            day = diff / nd;
            // 计算差多少小时
            hour = diff % nd / nh;
            // 计算差多少分钟
            min = diff % nd % nh / nm;
            // 计算差多少秒//输出结果
            sec = diff % nd % nh % nm / 1000;
            binding.tvTime.setText("待" + day + "天" + hour + "时" + min
                    + "分" + sec + "秒后即可免费查看");

        } catch (Exception e) {
            // A malformed expireTime only prints the exception here, and the next tick tries to
            // parse it again.
            e.printStackTrace();
        }
    }

    private void setListener(DialogCountdownBinding binding) {
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        // Stops the ticks once the dialog stops, since they would otherwise keep updating its
        // views.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onStop();
    }
}
