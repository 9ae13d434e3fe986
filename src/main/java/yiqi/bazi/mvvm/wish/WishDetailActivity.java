/*
 * Shows one wish's detail screen and plays its animations when observable fields on WishDetailVM
 * change. initData copies the launch extras into the view model and asks it for the wish detail.
 * The callbacks registered in initViewObservable then start Lottie, alpha and movement animations
 * as those fields change. The tea-pouring sequence is a chain: moveViewToTargetView, then step2,
 * then step3, then stepFinish, each started from the previous end listener, ending with
 * viewModel.useTribute. Several one-shot handlers set their flag back to false after starting, so
 * a later set(true) is again a change that notifies.
 */
package yiqi.bazi.mvvm.wish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.config.AppCongfig;
import yiqi.bazi.databinding.ActivityWishDetailBinding;
import yiqi.bazi.mvvm.wish.vm.WishDetailVM;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.MyBarUtils;

public class WishDetailActivity extends MvvmActivity<ActivityWishDetailBinding, WishDetailVM> {

    //添加心愿原页面
    public static String from_add = "add";
    //来自编辑页面
    public static String from_edit = "edit";
    /**
     * Raw "from" extra. It is null when launched through the two-argument start, because the extra
     * is absent; the from_edit.equals(from) and from_add.equals(from) checks accept null.
     */
    public String from = "";
    public String imgUrl = "";
    /**
     * True only when the launch extra equals "add"; it decides whether initData shows the
     * add-finished dialog.
     */
    boolean fromAdd = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wish_detail;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return "姻缘树";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window whenever the app
        // config turns screenshots off.
        if (!AppCongfig.enableScreenshots) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Only the id is passed, so from stays null and neither fromEdit nor fromAdd becomes true.
     */
    public static void start(Context context, int memberWorshipId) {
        Intent intent = new Intent(context, WishDetailActivity.class);
        intent.putExtra("memberWorshipId", memberWorshipId);
        context.startActivity(intent);
    }

    public static void start(Context context, int memberWorshipId, String from, String imgUrl) {
        Intent intent = new Intent(context, WishDetailActivity.class);
        intent.putExtra("memberWorshipId", memberWorshipId);
        intent.putExtra("from", from);
        intent.putExtra("imgUrl", imgUrl);
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task,
        // so returning here from an edit or add flow does not leave those screens stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        MobclickAgent.onEvent(WishDetailActivity.this, "xyg_431_02");
        MyBarUtils.translate(this);
        MyBarUtils.setMargiTop(binding.rlTitle, ConvertUtils.dp2px(50));
        // Falls back to 0 when the extra is missing.
        viewModel.memberWorshipId = getIntent().getIntExtra("memberWorshipId", 0);
        from = getIntent().getStringExtra("from");
        imgUrl = getIntent().getStringExtra("imgUrl");
        viewModel.fromEdit = from_edit.equals(from);
        fromAdd = from_add.equals(from);
        // The detail request is sent before the layout-dependent reads below; its results reach
        // the screen through the observable fields watched in initViewObservable.
        viewModel.getWishDetail(true);
        //获取杯子在屏幕上的座标
        binding.ivCup.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.ivCup.getLocationOnScreen(location);
                cupX = location[0];
                cupY = location[1];
                KLog.e(cupX + "/" + cupY);
            }
        });
        binding.ivCup1.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.ivCup1.getLocationOnScreen(location);
                cupX1 = location[0];
                cupY1 = location[1];
            }
        });
        // Only the add path shows the finished dialog, with the image URL from the launch extras.
        if (fromAdd) {
            new DialogUtil().showAddWishFinsih(this, imgUrl, new DialogUtil.DialogCallBack() {
                @Override
                public void onSure(String txt, int position) {

                }
            });
        }
        KLog.e("屏幕高度：" + ScreenUtils.getScreenHeight(getApplication()));
        boolean b = viewModel.isSmallScreen.get();
    }

    /**
     * Screen coordinates of the two cups, filled by the runnables posted in initData once layout
     * is done.
     */
    int cupX, cupX1;
    int cupY, cupY1;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Most of these callbacks ignore the new value, so any change notification from the field
        // starts the animation.
        viewModel.teaAni.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //移动杯子依次倒水
                moveViewToTargetView(binding.ivCup, binding.ivCup1, binding.ivWater1);
            }
        });

        viewModel.scene.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                animator();
            }
        });

        viewModel.feedbackAnimator.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                animatorFeedBack();
            }
        });

        viewModel.remarkAnimator.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // animatorRemark sets this flag back to false, which also fires this callback; the
                // check keeps that reset from replaying the light-spot animation.
                if (!viewModel.remarkAnimator.get()) {
                    return;
                }
                animatorRemark();
            }
        });

        viewModel.oneRemarkAnimator.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                promoteWordAnimator();
            }
        });

        viewModel.finishTeaAnimator.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // animatorTea resets this flag to false, which notifies again; without the check
                // the tea and worship animations would restart on the reset.
                if (!viewModel.finishTeaAnimator.get()) {
                    return;
                }
                animatorTea();
                animatorWorshipFore();
            }
        });

        viewModel.step.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // All blinking highlights stop first, so only the current step's views blink; step
                // 0 shows the fading prompt image instead.
                binding.ivFlowerLight1.clearAnimation();
                binding.ivFlowerLight2.clearAnimation();
                binding.ivDashLight1.clearAnimation();
                binding.ivDashLight2.clearAnimation();
                binding.ivCupLight.clearAnimation();
                binding.ivCupLight1.clearAnimation();
                binding.ivCupLight2.clearAnimation();
                binding.ivCupLight3.clearAnimation();
                // For example, step 2 makes ivDashLight1 and ivDashLight2 blink; a value outside 0
                // to 3 leaves every highlight stopped.
                int step = viewModel.step.get();
                switch (step) {
                    case 0:
                        promoteAnimator();
                        break;
                    case 1:
                        startAlphaAnimation(binding.ivFlowerLight1);
                        startAlphaAnimation(binding.ivFlowerLight2);
                        break;
                    case 2:
                        startAlphaAnimation(binding.ivDashLight1);
                        startAlphaAnimation(binding.ivDashLight2);
                        break;
                    case 3:
                        startAlphaAnimation(binding.ivCupLight);
                        startAlphaAnimation(binding.ivCupLight1);
                        startAlphaAnimation(binding.ivCupLight2);
                        startAlphaAnimation(binding.ivCupLight3);
                        break;
                }

            }
        });
    }

    private void animator() {
        // The scene key maps to an asset base name p; the view loads p.json with images from
        // folder p and loops it. An unknown scene keeps whatever animation is already playing.
        if (Constants.scene_bg.containsKey(viewModel.scene.get())) {
            String path = Constants.scene_bg.get(viewModel.scene.get());
            if (binding.lottieView != null) {
                binding.lottieView.setAnimation(path + ".json");
                binding.lottieView.setImageAssetsFolder(path);
                binding.lottieView.setRepeatCount(ValueAnimator.INFINITE);
                binding.lottieView.playAnimation();
            }
        }
    }

    /**
     * 播放心愿光效动画
     */
    private void animatorFeedBack() {
        binding.lottieViewFeedback.setAnimation("wish_light.json");
        binding.lottieViewFeedback.setImageAssetsFolder("wish_light");
        binding.lottieViewFeedback.playAnimation();
        // Reset so that the next set(true) is a change and fires the callback again.
        viewModel.feedbackAnimator.set(false);
    }

    /**
     * 举杯敬茶
     */
    private void animatorTea() {
        if (viewModel.step.get() == 0) {//step为0时直接循环播放敬茶动画
            binding.lottieViewTea2.setAnimation("wish_worship.json");
            binding.lottieViewTea2.setImageAssetsFolder("wish_worship");
            binding.lottieViewTea2.setRepeatCount(ValueAnimator.INFINITE);
            binding.lottieViewTea2.playAnimation();
        } else {//否则先播放备注动画，结束后循环播放敬茶动画
            binding.lottieViewTea1.setAnimation("remark.json");
            binding.lottieViewTea1.setImageAssetsFolder("wish_remark");
            binding.lottieViewTea1.playAnimation();
            // Clearing old listeners stops repeated calls from stacking end listeners that would
            // each restart lottieViewTea2.
            binding.lottieViewTea1.removeAllAnimatorListeners();
            binding.lottieViewTea1.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.lottieViewTea2.setAnimation("wish_worship.json");
                    binding.lottieViewTea2.setImageAssetsFolder("wish_worship");
                    binding.lottieViewTea2.setRepeatCount(ValueAnimator.INFINITE);
                    binding.lottieViewTea2.playAnimation();
                }
            });

        }
        // The guard in the finishTeaAnimator callback ignores the notification from this reset.
        viewModel.finishTeaAnimator.set(false);
    }

    /**
     * 循环播放光点动画
     */
    private void animatorRemark() {
        binding.lottieViewRemark.setAnimation("wish_light_spot.json");
        binding.lottieViewRemark.setImageAssetsFolder("wish_light_spot");
        binding.lottieViewRemark.playAnimation();
        binding.lottieViewRemark.setRepeatCount(ValueAnimator.INFINITE);
        viewModel.remarkAnimator.set(false);
    }

    /**
     * 透明动画
     */
    private void startAlphaAnimation(View view) {
        // Alpha goes from fully opaque to transparent in 400 ms, then reverses, forever, so one
        // blink takes 800 ms. The fill flags keep the animated alpha at the ends until
        // clearAnimation in the step callback stops it.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }


    /**
     * First pour leg. The moving cup is shown in place of the static ivCupOrigin and is translated
     * by the gap between the two views, so it lands on viewTarget in 2000 ms while tilting.
     * Example: viewMove at x=100 and target at x=400 give offsetX=-300 and translationX=300, so it
     * ends at x=400 if its translation starts at 0. The end listener shows waterImg and starts
     * step2.
     */
    private void moveViewToTargetView(View viewMove, View viewTarget, final View waterImg) {
        //动画移动中，不允许触摸
        binding.ivCup.setClickable(false);
        //1.获取viewMove的座标
        float ivMoveX = viewMove.getX();
        float ivMoveY = viewMove.getY();
        binding.ivCup.setVisibility(View.VISIBLE);
        binding.ivCupOrigin.setVisibility(View.INVISIBLE);
        KLog.e(ivMoveX + "/" + ivMoveY);
        //2.获取目标点的座标
        float ivToX = viewTarget.getX();
        float ivToY = viewTarget.getY();
        //偏移量
        float offsetX = ivMoveX - ivToX;
        float offsetY = ivMoveY - ivToY;
        viewMove.animate()
                .translationX(-offsetX)
                .translationY(-offsetY)
                .setDuration(2000)
                .rotation(teaTilt())
                .withLayer()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        waterImg.setVisibility(View.VISIBLE);
                        step2();
                    }
                })
                .start();
    }

    /**
     * Timings in milliseconds: 1500 for each slide, 500 of pause while the water shows before the
     * next slide, and 600 for each tilt.
     */
    int translationTime = 1500
            , waterTime = 500
            , rotationTime = 600;

    /**
     * Second pour leg. After the pause it slides horizontally to ivCup2's x and straightens,
     * hiding the first stream as it starts; then it tilts, shows ivWater2 and goes on to step3.
     * x() sets an absolute position, so the earlier translation does not shift the target.
     */
    private void step2() {
        KLog.e(binding.ivCup.getX() + "/" + binding.ivCup.getY());
        float ivMoveX = binding.ivCup2.getX();
        float ivMoveY = binding.ivCup2.getY();

        binding.ivCup.animate()
                .x(ivMoveX)
                .rotation(0f)
                        .setStartDelay(waterTime)
                .setDuration(translationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.ivWater1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // animate() returns the view's single ViewPropertyAnimator, so settings
                        // made earlier, such as the start delay, carry over to this tilt.
                        // setListener replaces the previous listener, so only this one runs when
                        // the tilt ends.
                        binding.ivCup.animate()
                                .rotation(teaTilt())
                                .setDuration(rotationTime)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        binding.ivWater2.setVisibility(View.VISIBLE);
                                        step3();
                                    }
                                })
                                .start();
                    }
                })
                .start()
        ;
    }

    /**
     * Third leg, the same as step2 but aimed at ivCup3. It hides the second stream, then tilts,
     * shows ivWater3 and hands over to stepFinish.
     */
    private void step3() {
        KLog.e(binding.ivCup.getX() + "/" + binding.ivCup.getY());
        float ivMoveX = binding.ivCup3.getX();
        float ivMoveY = binding.ivCup3.getY();

        binding.ivCup.animate()
                .x(ivMoveX).rotation(0f)
                .setStartDelay(waterTime)
                .setDuration(translationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.ivWater2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.ivCup.animate()
                                .rotation(teaTilt())
                                .setDuration(rotationTime)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        binding.ivWater3.setVisibility(View.VISIBLE);
                                        stepFinish();
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }

    /**
     * 杯子回到原位，动画结束。
     */
    private void stepFinish() {
        // Unlike the earlier legs, this moves both x and y, back onto ivCupOrigin, after a 500 ms
        // delay and with a decelerating ease. When it ends, the static cup is swapped back in and
        // the tribute use is reported with the offerings id from the loaded detail's pot info, so
        // mData must hold a detail with pot info by then.
        float ivMoveX = binding.ivCupOrigin.getX();
        float ivMoveY = binding.ivCupOrigin.getY();
        KLog.e("ivCupOrigin:" + ivMoveX + "/" + ivMoveY);
        binding.ivCup.animate()
                .x(ivMoveX)
                .y(ivMoveY)
                .rotation(0)
                .setStartDelay(500)
                .setDuration(translationTime)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        binding.ivWater3.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.ivCup.setVisibility(View.GONE);
                        binding.ivCupOrigin.setVisibility(View.VISIBLE);
                        viewModel.useTribute(viewModel.mData.get().getPotInfo().getOfferingsId());
                    }
                }).start();
    }

    /**
     * 提示图淡入淡出
     */
    private void promoteAnimator() {
        binding.ivPromote.setVisibility(View.VISIBLE);
        // Alpha keyframes 0, 1, 0 over 4 s: the image fades in and back out. It is then set to
        // GONE so it stops taking layout space.
        ObjectAnimator move = ObjectAnimator.ofFloat(binding.ivPromote, "alpha", 0, 1f, 0);
        move.setDuration(4000);
        move.start();
        // The listener is added right after start(), which still catches the end, because the
        // animation advances on later frames of the main thread.
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.ivPromote.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 提示文字上浮并淡出
     */
    private void promoteWordAnimator() {
        binding.ivPromoteWord.setVisibility(View.VISIBLE);
        // Both animators run for the set's 6000 ms with one accelerating ease. The text climbs 300
        // px while its alpha goes 0.5 to 1 to 0, so the fade and rise speed up toward the end.
        ObjectAnimator move = ObjectAnimator.ofFloat(binding.ivPromoteWord, "alpha", 0.5f, 1f, 0);
        ObjectAnimator up = ObjectAnimator.ofFloat(binding.ivPromoteWord, "translationY", 0f, -300f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(move, up);
        animatorSet.setDuration(6000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.ivPromoteWord.setVisibility(View.GONE);
            }
        });

    }

    /** The teapot's tilt while pouring: -30 degrees for pot status 0, or with no setting, else -90. */
    private float teaTilt() {
        return viewModel.settingVo.get() == null || viewModel.settingVo.get().getPotStatus() == 0 ? -30f : -90;
    }

    /**
     * Keeps the running blink animator so a repeated call can cancel the old one before starting a
     * new one, and onDestroy can stop it.
     */
    private ObjectAnimator worshipForeAnimator;

    /**
     * 加载供奉图片并循环闪烁显示
     */
    private void animatorWorshipFore() {
        // Does nothing when the detail has no image URL; the image view is then neither loaded nor
        // animated.
        if (viewModel.mData != null && !StringUtils.isEmpty(viewModel.mData.get().getImgUrl())) {
            GlideUtils.loadImageView(this, viewModel.mData.get().getImgUrl(), binding.ivWorshipFore);
            if (worshipForeAnimator != null) {
                worshipForeAnimator.cancel();
            }
            // Linear 0 to 1 to 0 alpha over 5 s, restarting forever, so the image is fully visible
            // at 2.5 s in each cycle.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivWorshipFore, "alpha", 0, 1f, 0);
            worshipForeAnimator = animator;
            animator.setDuration(5000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The infinite animator is cancelled and dropped before destruction so it stops updating
        // the destroyed view.
        if (worshipForeAnimator != null) {
            worshipForeAnimator.cancel();
            worshipForeAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives EventMessage posts; tag 14 reloads the wish detail and every other tag is ignored.
     */
    @Subscribe
    public void onEvent(EventMessage msge) {
        switch (msge.getTag()) {
            case 14:
                viewModel.getWishDetail(false);
                break;
        }
    }
}
