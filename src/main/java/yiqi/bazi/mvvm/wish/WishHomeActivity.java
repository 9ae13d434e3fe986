/*
 * Shows the user's wishes in a two-column grid, with looping background music and a rotating music
 * icon. initData wires the view model's adapter, reads the stored music link and applies the
 * current audio state. From then on, every change of the openAudio observable re-applies playback
 * and the icon rotation through openMusicWithAnimator. The list is reloaded with flag "1" on every
 * resume and with "0" when event-bus tags 14 or 15 arrive. A long press on an item opens a small
 * popup whose action asks the view model to pin that wish.
 */
package yiqi.bazi.mvvm.wish;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.MvvmActivity;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityWishHomeBinding;
import yiqi.bazi.databinding.PopSetTopBinding;
import yiqi.bazi.mvvm.wish.adapter.WishAdapter;
import yiqi.bazi.mvvm.wish.vm.WishHomeVM;
import yiqi.bazi.utils.MediaPlayerUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.base.ActivityManager;

public class WishHomeActivity extends MvvmActivity<ActivityWishHomeBinding, WishHomeVM> {

    /**
     * Starts the screen with a plain intent, so the caller's context must be able to start
     * activities in its own task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WishHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context launch the screen, and CLEAR_TOP reuses an existing
     * instance by finishing whatever sits above it.
     */
    public static void startWithFlag(Context context) {
        Intent intent = new Intent(context, WishHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When screenshots are disabled in the app config, FLAG_SECURE blocks screenshots and
        // screen recording of this window.
        if (!AppCongfig.enableScreenshots) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        MobclickAgent.onEvent(this, "xyg_431_01");
        SPUtil.setWishtStartCount();
        MyBarUtils.translate(this);
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));
        // The adapter reports the press coordinates and the item position, and these are passed
        // straight to the popup.
        viewModel.initAdapter(new WishAdapter.ItemLongClick() {
            @Override
            public void onItemLongClick(int x, int y, int position) {
                initPopWindow(x, y, position);
            }
        });
        binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rv.setAdapter(viewModel.mAdapter);
        // The link must be read before openMusicWithAnimator runs, because playback only starts
        // when this value is non-empty.
        viewModel.audioUrl = SPUtil.getWishCourtBGMLink();
        MediaPlayerUtil.getMediaPlayer();
        openMusicWithAnimator();

        // Fires on every change of the flag, so toggling audio starts or pauses playback and
        // resumes or pauses the icon rotation in one place.
        viewModel.openAudio.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                openMusicWithAnimator();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on each return to the screen. Reloads triggered by the event bus pass
        // "0" instead.
        viewModel.getWishList("1");
        // Restarts the stored track on resume, but only when a link exists and audio is switched
        // on.
        if (!StringUtils.isEmpty(viewModel.audioUrl) && viewModel.openAudio.get())
            MediaPlayerUtil.getMediaPlayer().start(viewModel.audioUrl);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the endless rotation cancelled so neither keeps running against
        // the destroyed view.
        MediaPlayerUtil.getMediaPlayer().stopPlay();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.showEmptyAnimator.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Fades the empty-state image to full opacity over 2000 ms.
                binding.ivEmpty.animate()
                        .alpha(1.0f)
                        .setDuration(2000)
                        .start();
                // Resetting the flag lets the next set(true) count as a change and notify again.
                // The reset itself re-runs this callback, which only repeats the fade to the same
                // alpha.
                viewModel.showEmptyAnimator.set(false);
            }
        });
    }

    /**
     * A new popup is inflated for each long press. It is focusable, so it takes input until it is
     * dismissed.
     */
    private void initPopWindow(int x, int y, int position) {
        PopSetTopBinding popMenuBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.pop_set_top,
                null,
                false);
        PopupWindow popWindow = new PopupWindow(popMenuBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a fully transparent, non-null background, which lets a touch outside it
        // close it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Anchored at the root view and offset by the press coordinates reported by the adapter.
        popWindow.showAsDropDown(binding.getRoot(), x, y);
        popMenuBinding.sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at long-press time picks the item, and its member worship
                // id is turned into a string by concatenation.
                viewModel.setWishTop(viewModel.mAdapter.getData().get(position).getMemberWorshipId() + "");
                popWindow.dismiss();
            }
        });
    }

    /**
     * Playback depends on both the flag and the link, while the icon rotation follows only the
     * flag.
     */
    private void openMusicWithAnimator() {
        if (viewModel.openAudio.get() && !StringUtils.isEmpty(viewModel.audioUrl)) {
            MediaPlayerUtil.getMediaPlayer().start(viewModel.audioUrl);
        } else {
            MediaPlayerUtil.getMediaPlayer().pause();
        }
        animator();
    }

    /**
     * Stays null until audio is first switched on. After that the same animator is paused and
     * resumed rather than rebuilt.
     */
    ObjectAnimator objectAnimator;

    /**
     * Example: the first enable creates a linear 0–360° rotation lasting 6000 ms that repeats
     * forever. Disabling pauses it at its current angle, and enabling again resumes from that
     * angle.
     */
    private void animator() {
        if (viewModel.openAudio.get()) {//开启
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator
                        .ofFloat(binding.ivMusic, "rotation", 0f, 360f);
                objectAnimator.setDuration(6000);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            } else {
                objectAnimator.resume();
            }
        } else {
            if (objectAnimator != null) {
                objectAnimator.pause();
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_home;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "心愿阁";
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    int mPosition;
    @Subscribe
    public void onEvent(EventMessage message) {
        // Tags 14 and 15 both reload with flag "0". All other tags are ignored.
        switch (message.getTag()) {
            case 14:
            case 15:
                viewModel.getWishList("0");
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean wishTop = ActivityManager.getInstance().currentActivity() instanceof WishHomeActivity;
    }

    int x;
    int y;
}
