/*
 * A timed waiting screen that runs for a few seconds and then opens MatchExpertActivity, passing
 * along the question type, service id and description it was started with. A Handler drives two
 * self-rescheduling 200 ms loops that share the progress counter. One loop raises a percentage by
 * random steps and navigates once it passes 100. The other cycles a tip text only while progress
 * is below 100. Meanwhile an image rotates continuously and four scale animations each pulse a
 * pair of avatar views, swapping the image and which view of the pair is visible on every repeat.
 */
package yiqi.bazi.ui.yiwen_new.consultation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class IntelligentMatchingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys, read in getIntentData and written again under the same names when
     * forwarding to MatchExpertActivity.
     */
    public static final String QUESTION_TYPE = "questionType";
    public static final String SERVICE_ID = "serviceId";
    public static final String QUESTION_DES = "questionDes";


    /**
     * Message codes for the two handler loops; each loop re-sends its own code to keep running.
     */
    private static final int PROGRESS_BACK = 1;
    private static final int STATUS_BACK = 2;
    /**
     * Each Animation is shared by two ImageViews, so both views of a pair pulse in step and share
     * one repeat listener.
     */
    Animation mAnimation;
    Animation mAnimation1;
    Animation mAnimation2;
    Animation mAnimation3;
    private TextView tvProgress;
    private TextView tvTip;
    private ImageView ivLogo, ivLogo2, ivLogo3, ivLogo4;
    private ImageView ivLogo5, ivLogo6, ivLogo8, ivLogo7;
    /**
     * Shared by both handler loops: PROGRESS_BACK raises it, and STATUS_BACK stops rescheduling
     * once it reaches 100 or more.
     */
    private int progress = 0;
    private int status = 0;
    private String questionType = "";
    private String questionDes = "";
    private int serviceId = -1;
    /**
     * Used only for the rotating local drawable, so it sets caching and nothing else.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Forwards the three extras exactly as received, including null strings or the -1 id. It then
     * calls finish() so that Back from the next screen skips this waiting screen.
     */
    private void gotoMatchExpert() {
        Intent intent = new Intent(this, MatchExpertActivity.class);
        intent.putExtra(QUESTION_TYPE, questionType);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(QUESTION_DES, questionDes);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Field initializers such as handler, srcs and iconoptions have already run at
        // construction, so initView and the delayed messages can use them here.
        setContentView(R.layout.activity_match_waiting);
        setTitleText("精确智能筛选");
        MobclickAgent.onEvent(this, "OpenIntelligentMatching");
        // Must come before the loops start so that gotoMatchExpert forwards the received values
        // rather than the field defaults.
        getIntentData();
        initView();
        // Both loops get their first tick 200 ms from now and then reschedule themselves every 200
        // ms.
        handler.sendEmptyMessageDelayed(PROGRESS_BACK, 200);
        handler.sendEmptyMessageDelayed(STATUS_BACK, 200);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing. The two getStringExtra calls below return
        // null in that case, replacing the "" defaults.
        serviceId = intent.getIntExtra(SERVICE_ID, -1);
        questionType = intent.getStringExtra(QUESTION_TYPE);
        questionDes = intent.getStringExtra(QUESTION_DES);
    }

    private void initView() {
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        tvProgress = (TextView) ViewUtls.find(this, R.id.tv_progress);
        tvTip = (TextView) ViewUtls.find(this, R.id.tv_tip);
        ivLogo = (ImageView) ViewUtls.find(this, R.id.iv_logo);
        ivLogo2 = (ImageView) ViewUtls.find(this, R.id.iv_logo2);
        ivLogo3 = (ImageView) ViewUtls.find(this, R.id.iv_logo3);
        ivLogo4 = (ImageView) ViewUtls.find(this, R.id.iv_logo4);
        ivLogo5 = (ImageView) ViewUtls.find(this, R.id.iv_logo5);
        ivLogo6 = (ImageView) ViewUtls.find(this, R.id.iv_logo6);
        ivLogo7 = (ImageView) ViewUtls.find(this, R.id.iv_logo7);
        ivLogo8 = (ImageView) ViewUtls.find(this, R.id.iv_logo8);
        // Seeds each primary view of the four pairs with element 0 of its array, since all index
        // counters start at 0. The partner views get no image until their animation's first
        // repeat.
        ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs[index1 % srcs.length], ivLogo, iconoptions);
        ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs2[index2 % srcs2.length], ivLogo2, iconoptions);
        ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs4[index4 % srcs4.length], ivLogo4, iconoptions);
        ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs3[index3 % srcs3.length], ivLogo3, iconoptions);
        // Animations 0 and 1 start at once; 2 and 3 start after 1000 ms and 1500 ms, so the four
        // pulses stay out of phase.
        setAnimate();
        setAnimate1();
        setAnimate2();
        setAnimate3();
        ImageView iv = (ImageView) ViewUtls.find(this, R.id.imageview);
        ImageLoader.getInstance().displayImage(
                "drawable://" + R.mipmap.ic_intelligent_matching,
                iv, options);
        // One full turn every 10 s, repeated forever with a linear interpolator, so the image
        // spins at constant speed. The listener callbacks only call super.
        rotation = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        rotation.setDuration(10000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
        // setProgressVisibility is inherited from BaseActivity.
        setProgressVisibility(View.GONE);
    }

    private void setAnimate() {
        // Scales from 20% to 80% of the view's own size around its centre, over 2000 ms per cycle,
        // repeating without end.
        mAnimation = new ScaleAnimation(0.2f, 0.8f, 0.2f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setDuration(2000);
        ivLogo.setAnimation(mAnimation);
        ivLogo5.setAnimation(mAnimation);
        mAnimation.start();
        // Registered after start() but before the first cycle ends, so no repeat is missed.
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                index1++;
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs[index1 % srcs.length],
                        ivLogo, iconoptions);
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs[index1 % srcs.length],
                        ivLogo5, iconoptions);
                if (index1 % 2 == 0) {
                    ivLogo5.setVisibility(View.VISIBLE);
                    ivLogo.setVisibility(View.GONE);
                } else {
                    ivLogo5.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAnimate3() {
        mAnimation3 = new ScaleAnimation(0.2f, 0.6f, 0.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation3.setRepeatCount(Animation.INFINITE);
        mAnimation3.setDuration(1500);
        ivLogo4.setAnimation(mAnimation3);
        ivLogo6.setAnimation(mAnimation3);
        // Delayed start through the same handler, so onDestroy's removeCallbacksAndMessages(null)
        // also drops this runnable if the screen closes within 1500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimation3.start();
            }
        }, 1500);
        mAnimation3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                index4++;
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs4[index4 % srcs4.length],
                        ivLogo4, iconoptions);
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs4[index4 % srcs4.length],
                        ivLogo6, iconoptions);
                if (index4 % 2 == 0) {
                    ivLogo6.setVisibility(View.VISIBLE);
                    ivLogo4.setVisibility(View.GONE);
                } else {
                    ivLogo6.setVisibility(View.GONE);
                    ivLogo4.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAnimate1() {
        // Grows from zero size to 50%, so these views briefly vanish at the start of each 2000 ms
        // cycle.
        mAnimation1 = new ScaleAnimation(0f, 0.5f, 0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation1.setRepeatCount(Animation.INFINITE);
        mAnimation1.setDuration(2000);
        ivLogo2.setAnimation(mAnimation1);
        ivLogo7.setAnimation(mAnimation1);
        mAnimation1.start();
        mAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                index2++;
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs2[index2 % srcs2.length],
                        ivLogo2, iconoptions);
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs2[index2 % srcs2.length],
                        ivLogo7, iconoptions);
                if (index2 % 2 == 0) {
                    ivLogo7.setVisibility(View.VISIBLE);
                    ivLogo2.setVisibility(View.GONE);
                } else {
                    ivLogo7.setVisibility(View.GONE);
                    ivLogo2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAnimate2() {
        mAnimation2 = new ScaleAnimation(0.3f, 0.8f, 0.3f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation2.setRepeatCount(Animation.INFINITE);
        mAnimation2.setDuration(2500);
        ivLogo3.setAnimation(mAnimation2);
        ivLogo8.setAnimation(mAnimation2);
        // Starts 1000 ms late. mAnimation2 is read inside run(), so the runnable must not fire
        // after onDestroy has set the field to null; removing callbacks there prevents that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimation2.start();
            }
        }, 1000);
        mAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                index3++;
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs3[index3 % srcs3.length],
                        ivLogo3, iconoptions);
                ImageLoader.getInstance().displayImage("http://img.fortune-app.example/Images/App/Android/" + srcs3[index3 % srcs3.length],
                        ivLogo8, iconoptions);
                if (index3 % 2 == 0) {
                    ivLogo8.setVisibility(View.VISIBLE);
                    ivLogo3.setVisibility(View.GONE);
                } else {
                    ivLogo8.setVisibility(View.GONE);
                    ivLogo3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The four arrays hold the same four paths in different orders, so pairs started together show
     * different avatars. Lookups use index % length, so the counters can grow without going out of
     * bounds.
     */
    private String[] srcs = {
            "YiWen/Expert/ic_expert1.png",
            "YiWen/Expert/ic_expert2.png",
            "YiWen/Expert/ic_expert3.png",
            "YiWen/Expert/ic_expert4.png",
    };
    private String[] srcs2 = {
            "YiWen/Expert/ic_expert4.png",
            "YiWen/Expert/ic_expert3.png",
            "YiWen/Expert/ic_expert2.png",
            "YiWen/Expert/ic_expert1.png",
    };
    private String[] srcs3 = {
            "YiWen/Expert/ic_expert2.png",
            "YiWen/Expert/ic_expert4.png",
            "YiWen/Expert/ic_expert1.png",
            "YiWen/Expert/ic_expert3.png",
    };
    private String[] srcs4 = {
            "YiWen/Expert/ic_expert3.png",
            "YiWen/Expert/ic_expert1.png",
            "YiWen/Expert/ic_expert4.png",
            "YiWen/Expert/ic_expert2.png",
    };

    /**
     * Shows the default head while loading, when the URI is empty and on failure. It rounds the
     * bitmap with a 360 px corner radius and caches both in memory and on disk.
     */
    DisplayImageOptions iconoptions = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_yiwen_default_head)
            .showImageForEmptyUri(R.mipmap.ic_yiwen_default_head)
            .showImageOnFail(R.mipmap.ic_yiwen_default_head)
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    private int index1 = 0;
    private int index2 = 0;
    private int index3 = 0;
    private int index4 = 0;
    /**
     * Runs on the thread that created the activity, so its callbacks may touch the views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS_BACK:
                    if (progress < 100) {
                        // Adds 5 to 9 per tick, since nextInt(5) returns 0 to 4. Starting from 0,
                        // progress passes 100 after 12 to 20 ticks. The next tick then navigates,
                        // so the screen lasts roughly 2.6 to 4.2 s.
                        progress = progress + new Random().nextInt(5) + 5;
                        // Caps the displayed value, so an overshoot such as 104 is shown as 100%.
                        tvProgress.setText((progress <= 100 ? progress : 100) + "%");
                        handler.sendEmptyMessageDelayed(PROGRESS_BACK, 200);
                    } else {
                        // Reached on the first tick that finds progress at 100 or more. This loop
                        // ends here because it does not re-send its message.
                        gotoMatchExpert();
                    }
                    break;
                case STATUS_BACK:
                    if (progress < 100) {
                        // Status is incremented before use, so the first tick shows one dot. The
                        // text then cycles through zero to six trailing dots, one step per 200 ms.
                        status++;
                        switch (status % 7) {
                            case 0:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中");
                                break;
                            case 1:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中.");
                                break;
                            case 2:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中..");
                                break;
                            case 3:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中...");
                                break;
                            case 4:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中....");
                                break;
                            case 5:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中.....");
                                break;
                            case 6:
                                tvTip.setText("提取对应分类专家\n根据满意度精准匹配中......");
                                break;
                            default:
                                break;
                        }
                        // Rescheduled only while progress is below 100, so this loop stops on its
                        // own once the progress loop finishes.
                        handler.sendEmptyMessageDelayed(STATUS_BACK, 200);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // Page tracking and session tracking are paired by name with the calls in onPause.
        MobclickAgent.onPageStart("OpenIntelligentMatching");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenIntelligentMatching");
        MobclickAgent.onPause(this);
    }

    private ObjectAnimator rotation;

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending loop ticks and delayed animation starts, so gotoMatchExpert cannot run
            // after the screen has been closed with the back button.
            handler.removeCallbacksAndMessages(null);
        }
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
        if (mAnimation1 != null) {
            mAnimation1.cancel();
            mAnimation1 = null;
        }
        if (mAnimation2 != null) {
            mAnimation2.cancel();
            mAnimation2 = null;
        }
        if (mAnimation3 != null) {
            mAnimation3.cancel();
            mAnimation3 = null;
        }
        if (rotation != null) {
            // cancel() stops the infinite rotation; end() is then called before the reference is
            // cleared.
            rotation.cancel();
            rotation.end();
            rotation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered for clicks. Finishing here leads to onDestroy,
            // which clears the pending handler messages.
            case R.id.activity_return01:
                finish();
                break;
        }
    }
}
