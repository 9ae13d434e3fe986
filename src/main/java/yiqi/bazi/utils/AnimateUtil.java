/*
 * Starts view animations: an endless scale pulse and an endless slow rotation, both run through an
 * `AnimatorSet` that is returned so the caller can stop it later, and a brief horizontal shake
 * that uses the older view `Animation` API.
 */
package yiqi.bazi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 动画工具
 */
public class AnimateUtil {
	public static void startInAnimation(Context context,View view){
    }

	public static void startOutAnimation(Context context,View view){
	}

	public static AnimatorSet startAnimator(AnimatorSet animatorSet,ImageView imageView ){
		// Both axes shrink to 70% and return to full size, so the view pulses evenly.
		ObjectAnimator shape1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f,0.7f,1.0f);
		ObjectAnimator shape2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f,0.7f,1.0f);
		shape1.setRepeatCount(ObjectAnimator.INFINITE);
		shape2.setRepeatCount(ObjectAnimator.INFINITE);
		// A set created here is returned, so the caller can stop it.
		if (animatorSet==null)
			animatorSet = new AnimatorSet();
		// The set's duration overrides the duration of each child animator, so each pulse cycle
		// takes 3 seconds.
		animatorSet.setDuration(3000);
		animatorSet.playTogether(shape1, shape2);
		animatorSet.start();
		return animatorSet;
	}

	public static AnimatorSet startRotationAnimator(AnimatorSet animatorSet,ImageView imageView ){
		// Ending and cancelling the previous set stops its rotation before a second one is started
		// on the view.
		if (animatorSet!=null){
			animatorSet.end();
			animatorSet.cancel();
			// Clearing the local reference means a new set is always built below and returned. The
			// caller's set is stopped, not reused.
			animatorSet=null;
		}

		try{
			final ObjectAnimator shape1 = ObjectAnimator.ofFloat(imageView, "rotation",  0f,360f);
			shape1.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationStart(Animator animator) {
					super.onAnimationStart(animator);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					super.onAnimationEnd(animator);
				}
			});
			// One full turn takes 30 seconds. With REVERSE, alternate cycles turn back from 360 to
			// 0, and the linear interpolator keeps the speed constant.
			shape1.setDuration(30000);
			shape1.setRepeatCount(ObjectAnimator.INFINITE);
			shape1.setRepeatMode(ValueAnimator.REVERSE);
			Interpolator interpolator = new LinearInterpolator();
			shape1.setInterpolator(interpolator);

			if (animatorSet==null)
				animatorSet = new AnimatorSet();
			animatorSet.play(shape1);
			animatorSet.start();

		}catch (Exception e){
			// If creating the animator throws before a new set is made, the method returns null.
			// Callers must allow for that.
			e.printStackTrace();
		}

		return animatorSet;
	}

	/**
	 * 水平方向的抖动
	 * 运行方法时请使用runOnUiThread
	 */
	public static void shakeview(View view){
		Animation shake = new TranslateAnimation(-10, 10, 0, 0);//shake motion whithout Interpolator
		shake.setDuration(50); //时间影响的是每次左右移动的距离 数值越小越紧凑
		// Four repeats mean five 50 ms legs, about 250 ms in total, moving between offsets of -10
		// and +10 pixels.
		shake.setRepeatCount(4);//重复4次
		shake.setRepeatMode(Animation.REVERSE);//往返抖动
		view.startAnimation(shake);
	}


}
