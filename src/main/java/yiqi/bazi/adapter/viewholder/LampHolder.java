/*
 * Binds one lamp entry into a recycled list row and picks one of two looks from bean.Status.
 * Status 0 or 1 runs the fire animation, starts an animation on the light image through a reusable
 * AnimatorSet and shows a day countdown; any other status hides these, stops the animator and
 * shows iv_gongdeng. Row parity decides which side carries the margins and which slide background
 * loads. Views are found once in the constructor through a per-holder id cache.
 */
package yiqi.bazi.adapter.viewholder;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class LampHolder extends BaseViewHolder<LampBean> {
     /**
      * Background options for status 0 or 1: one image stands in while loading, for an empty URI
      * and on failure, and nothing is cached; options2 does the same with its own image for every
      * other status.
      */
     DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.bg_chuang1)
            .showImageForEmptyUri(R.mipmap.bg_chuang1)
            .showImageOnFail(R.mipmap.bg_chuang1)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.bg_chuang2)
            .showImageForEmptyUri(R.mipmap.bg_chuang2)
            .showImageOnFail(R.mipmap.bg_chuang2)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();
    private ImageView ivBg,ivLamp, ivGongdeng;
    private RelativeLayout rlBg;
    public MyFrameAnimationView ivFire;
    private TextView tvName, tvTime;
    private ImageView view, lampLight, ivSlideBg;
    /**
     * Filled by getView, so it has to be created before the first getView call in the constructor.
     */
    private SparseArray<View> mViews;
    /**
     * Created on the first status 0/1 bind and reused after that; set back to null when the row
     * takes the other state, so the next status 0/1 bind builds a new set.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Cached options with no placeholder, used for the lamp image, the slide background and the
     * light image.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    public LampHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
        ivBg = getView(itemView, R.id.iv_bg);
        ivLamp = getView(itemView, R.id.iv_lamp);
        ivGongdeng = getView(itemView, R.id.iv_gongdeng);
        rlBg = getView(itemView,R.id.rl_bg);
        ivFire = getView(itemView, R.id.iv_fire);
        tvName = getView(itemView, R.id.tv_name);
        tvTime = getView(itemView, R.id.tv_time);
        view = getView(itemView, R.id.view);
        lampLight = getView(itemView, R.id.lamp_light);
        ivSlideBg = getView(itemView, R.id.iv_slide_bg);
    }

    @Override
    public void bindViewHolder(LampBean bean) {
    }
    public void bindViewHolder(LampBean bean, int position, Context context) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();

        // 名字字体渐变
        LinearGradient textShader=new LinearGradient(0,tvName.getPaint().getTextSize()*1.0f/3,
                0,tvName.getPaint().getTextSize(),
                Color.YELLOW,context.getResources().getColor(R.color.yellow), Shader.TileMode.CLAMP);
        tvName.getPaint().setShader(textShader);

        // Odd positions get left margins (3dp on the view, 4dp on the background) and even ones
        // right margins, position 0 counting as even. Both sides are written because a recycled
        // holder keeps its earlier margins.
        if(position%2==1){
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0066, ivSlideBg, options3);
            layoutParams.leftMargin = UnitConverterUtils.dip2px(context,3);
            layoutParams.rightMargin = 0;
            view.setLayoutParams(layoutParams);
            params.leftMargin = UnitConverterUtils.dip2px(context,4);
            params.rightMargin = 0;
            ivBg.setLayoutParams(params);
        }else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0063, ivSlideBg, options3);
            layoutParams.rightMargin = UnitConverterUtils.dip2px(context,3);
            layoutParams.leftMargin = 0;
            view.setLayoutParams(layoutParams);
            params.rightMargin = UnitConverterUtils.dip2px(context,4);
            params.leftMargin = 0;
            ivBg.setLayoutParams(params);
        }

        tvName.setText(bean.LampName);
        // Cleared first because options3 has no placeholder, so a recycled row would keep showing
        // the earlier lamp until the new image arrives.
        ivLamp.setImageDrawable(null);
        if (bean.Status == 0 || bean.Status == 1) {
            //未点亮
            ImageLoader.getInstance().displayImage(bean.ImgUrl, ivLamp, options3);
            ivGongdeng.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ivFire.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0336, lampLight,options3);

            ivFire.setStopRunning(false);
            ivFire.setRunning(true);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0064, ivBg, options);
            lampLight.setVisibility(View.VISIBLE);

            if (mAnimatorSet == null) {
                mAnimatorSet = new AnimatorSet();
            }
            AnimateUtil.startAnimator(mAnimatorSet,lampLight);
            try {
                // Shows the day count followed by a suffix meaning days until it goes out. The
                // text turns red when count + 1 <= 7: a count of 6 gives 7 and is red, while 7
                // gives 8 and stays white.
                tvTime.setText(MyDate.DateDaysWithToday(bean.EndTime) + "天后熄灭");
                if(MyDate.DateDaysWithToday(bean.EndTime)+1<=7){
                    tvTime.setTextColor(Color.RED);
                }
                else {
                    tvTime.setTextColor(Color.WHITE);
                }
            } catch (ParseException e) {
                tvTime.setTextColor(Color.WHITE);
                e.printStackTrace();
            }
            view.setVisibility(View.INVISIBLE);
        } else {
            //点亮 普通灯
            ImageLoader.getInstance().displayImage(bean.ImgUrl, ivLamp, options3);

            ivGongdeng.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            ivFire.setVisibility(View.GONE);
            ivFire.setStopRunning(true);
            ivFire.setRunning(false);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0065, ivBg, options2);
            view.setVisibility(View.VISIBLE);
            lampLight.setImageDrawable(null);
            lampLight.setImageResource(0);
            lampLight.setVisibility(View.GONE);
            if (mAnimatorSet!= null){
                mAnimatorSet.end();
                mAnimatorSet.cancel();
                mAnimatorSet=null;
            }
        }
    }
    /**
     * Returns the cached view for an id and calls findViewById only on a miss. The cache is keyed
     * by id alone, so a second call with another parent returns the first view found; the cast to
     * T is unchecked.
     */
    @Override
    public <T extends View> T getView(View view, int id) {
        View vv = mViews.get(id);
        if (vv == null) {
            vv = view.findViewById(id);
            mViews.put(id, vv);
        }
        return (T) vv;
    }
}
