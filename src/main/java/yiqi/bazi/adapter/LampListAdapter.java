/*
 * Binds LampBean entries into lamp rows whose look depends on two things. Row parity picks the
 * side background image and which side gets the margins. The lamp's Status picks between a lit
 * layout (flame animation, pulsing light, days left until it goes out) and an alternate layout
 * with the iv_gongdeng badge. Every state is written in both branches because holders are recycled
 * across positions and statuses. Each holder's AnimatorSet is created lazily and torn down when
 * the holder moves to the non-lit state.
 */
package yiqi.bazi.adapter;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.utils.AnimateUtil;
import yiqi.bazi.utils.MyDate;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LampListAdapter extends RecyclerView.Adapter<LampListAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<LampBean> list;
    private Context mContext;
    /**
     * Background options for lit rows: bg_chuang1 is shown while loading, for empty URIs and on
     * failure, and memory and disk caching are both off.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.bg_chuang1)
            .showImageForEmptyUri(R.mipmap.bg_chuang1)
            .showImageOnFail(R.mipmap.bg_chuang1)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    /**
     * Same settings as options but with bg_chuang2, and used for the background of non-lit rows.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.bg_chuang2)
            .showImageForEmptyUri(R.mipmap.bg_chuang2)
            .showImageOnFail(R.mipmap.bg_chuang2)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();
    DisplayImageOptions options3 ;

    public LampListAdapter(Context mContext, List<LampBean> list) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        this.mContext = mContext;
        // options3 shows deng_icon while loading and is used for the lamp image, the light and the
        // slide background.
        options3= Constants.getImageDisplayImageOptionsByLoadingImage(R.mipmap.deng_icon);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_lamp, parent, false);
        MyViewHolder vh = new MyViewHolder(v, mItemClickListener, mItemLongClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LampBean lamp = list.get(position);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.viewBg.getLayoutParams();
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.ivBg.getLayoutParams();
        // Vertical gradient from 0xFFFFFF00 at one third of the text size to R.color.yellow at the
        // full text size, clamped beyond those points. With a 48 px text size it runs from y = 16
        // to y = 48.
        LinearGradient shad= new LinearGradient(0, holder.tvName.getPaint().getTextSize() * 1.0F / 3.0F, 0, holder.tvName.getPaint().getTextSize(), 0xFFFFFF00, mContext.getResources().getColor(R.color.yellow), Shader.TileMode.CLAMP);
        holder.tvName.getPaint().setShader(shad);
        holder.label.setText(lamp.Tag);
        // Odd positions (1, 3, …) use pin_0066 and put their margins on the left, while even
        // positions use pin_0063 and put them on the right. The opposite margin is reset to 0 each
        // time because a recycled holder may last have been bound at the other parity.
        if (position % 2 == 1) {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0066, holder.ivSlideBg, options3);
            param.leftMargin = UnitConverterUtils.dip2px(mContext, 3);
            param.rightMargin = 0;
            holder.viewBg.setLayoutParams(param);
            param1.leftMargin = UnitConverterUtils.dip2px(mContext, 4);
            param1.rightMargin = 0;
            holder.ivBg.setLayoutParams(param1);
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0063, holder.ivSlideBg, options3);
            param.rightMargin = UnitConverterUtils.dip2px(mContext, 3);
            param.leftMargin = 0;
            holder.viewBg.setLayoutParams(param);
            param1.rightMargin = UnitConverterUtils.dip2px(mContext, 4);
            param1.leftMargin = 0;
            holder.ivBg.setLayoutParams(param1);
        }
        holder.tvName.setText(lamp.LampName);

        // Clearing first stops a recycled holder from showing its previous lamp while the new
        // ImgUrl loads.
        holder.ivLamp.setImageDrawable(null);
        // Statuses 0 and 1 take the lit branch below, and every other value, including negatives,
        // shows the badge layout.
        if (lamp.Status != 0 && lamp.Status != 1) {
            ImageLoader.getInstance().displayImage(lamp.ImgUrl, holder.ivLamp, options3);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0065, holder.ivBg, options2);
            holder.ivGongdeng.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
            holder.ivFire.setVisibility(View.GONE);
            // Both flags are set the opposite way to the lit branch, so the frame view is told to
            // stop as well as being hidden.
            holder.ivFire.setStopRunning(true);
            holder.ivFire.setRunning(false);
            holder.lampLight.setImageDrawable(null);
            holder.lampLight.setImageResource(0);
            holder.lampLight.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.VISIBLE);
            // end() jumps the running animations to their final values before cancel(). Dropping
            // the reference makes the next lit bind create a fresh AnimatorSet.
            if (holder.animatorSet != null){
                holder.animatorSet.end();
                holder.animatorSet.cancel();
                holder.animatorSet = null;
            }

        } else {
            ImageLoader.getInstance().displayImage(lamp.ImgUrl, holder.ivLamp, options3);
            holder.ivGongdeng.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.ivFire.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0336, holder.lampLight, options3);
            holder.ivFire.setStopRunning(false);
            holder.ivFire.setRunning(true);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0064, holder.ivBg, options);
            holder.lampLight.setVisibility(View.VISIBLE);
            // The set is reused across binds of this holder, so AnimateUtil.startAnimator receives
            // the same instance each time the holder is bound as lit.
            if (holder.animatorSet == null){
                holder.animatorSet = new AnimatorSet();
            }
            AnimateUtil.startAnimator(holder.animatorSet,holder.lampLight);
            try {
                holder.tvTime.setText(MyDate.DateDaysWithToday(lamp.EndTime) + "天后熄灭");
                // Red when a week or less remains counting today. A result of 6 gives 7 <= 7 and
                // shows red, while 7 gives 8 and shows white.
                if (MyDate.DateDaysWithToday(lamp.EndTime) + 1 <= 7) {
                    holder.tvTime.setTextColor(Color.RED);
                } else {
                    holder.tvTime.setTextColor(Color.WHITE);
                }
            } catch (ParseException e) {
                holder.tvTime.setText("");
                holder.tvTime.setTextColor(Color.WHITE);
                e.printStackTrace();
            }
            holder.viewBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private MyItemClickListener mItemClickListener;

    private MyItemLongClickListener mItemLongClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        /**
         * These initializers run after super(itemView) has set itemView, so each lookup finds this
         * row's views.
         */
        private ImageView ivBg = (ImageView) ViewUtls.find(itemView, R.id.iv_bg);
        private ImageView ivLamp = (ImageView) ViewUtls.find(itemView, R.id.iv_lamp);
        private ImageView ivGongdeng = (ImageView) ViewUtls.find(itemView, R.id.iv_gongdeng);
        private RelativeLayout rlBg = (RelativeLayout) ViewUtls.find(itemView, R.id.rl_bg);
        public MyFrameAnimationView ivFire = (MyFrameAnimationView) ViewUtls.find(itemView, R.id.iv_fire);
        private TextView tvName = (TextView) ViewUtls.find(itemView, R.id.tv_name);
        private TextView tvTime = (TextView) ViewUtls.find(itemView, R.id.tv_time);
        private TextView label = (TextView) ViewUtls.find(itemView, R.id.label);
        private ImageView viewBg = (ImageView) ViewUtls.find(itemView, R.id.view_bg);
        private ImageView lampLight = (ImageView) ViewUtls.find(itemView, R.id.lamp_light);
        private ImageView ivSlideBg = (ImageView) ViewUtls.find(itemView, R.id.iv_slide_bg);
        private AnimatorSet animatorSet;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View itemView, MyItemClickListener
                listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            mListener = listener;
            mLongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the holder's position and a fixed 0 as the third argument, with the whole
                // row as the click target.
                mListener.onItemClick(v, getPosition(), 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returns true so the long press is consumed even without a listener.
            return true;
        }
    }
}
