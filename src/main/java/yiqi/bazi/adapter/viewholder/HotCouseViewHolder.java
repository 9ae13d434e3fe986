/*
 * Binds a Course3 to a course row that shows title, listener count, duration and a play state. The
 * adapter must call the overload that takes a position, because the single-argument override
 * leaves the views untouched. The course's isPlay flag switches between a highlighted title with a
 * running Indicator and a plain title with a visible logo. Taps on the logo and on the
 * playing-state content both go to one OnMoreClickListener, together with the bound position.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.Course3;
import yiqi.bazi.widgets.Indicator;

public class HotCouseViewHolder extends BaseViewHolder<Course3> {
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvTime;
    private RelativeLayout rlContent;
    private Indicator indicator;
    /**
     * RoundedBitmapDisplayer with a radius of 360 draws the logo with strongly rounded corners,
     * and the bitmap is cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true).build();
    /**
     * Set only through the two-argument constructor; holders built with the one-argument
     * constructor ignore taps.
     */
    private OnMoreClickListener listener;

    /**
     * Receives the tapped view and the adapter position captured at bind time, so one handler can
     * tell the logo from the content area by v.
     */
    public interface OnMoreClickListener {
        public void onClick(View v, int position);
    }


    public HotCouseViewHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvTitle = getView(itemView, R.id.tv_title);
        tvNum = getView(itemView, R.id.tv_num);
        tvTime = getView(itemView, R.id.tv_time);
        rlContent = getView(itemView, R.id.rl_content);
        indicator=getView(itemView,R.id.indicator);
    }

    public HotCouseViewHolder(View itemView, OnMoreClickListener listener) {
        this(itemView);
        this.listener = listener;
    }

    /**
     * Binding through this override changes no views; callers use the overload with a position.
     */
    @Override
    public void bindViewHolder(Course3 objects) {


    }
    public void bindViewHolder(Course3 objects, final int position) {

        if (objects != null) {
            tvTitle.setText(objects.getCataTitle());
            tvNum.setText(objects.getListenCount() + "人正在学习");
            // Seconds are always shown with two digits
            tvTime.setText(objects.getMinuteNum() + ":" + (objects.getSecondNum() < 10 ? "0" + objects.getSecondNum() : objects.getSecondNum()));
            // Only one of rlContent and ivLogo is visible at a time, and the Indicator is
            // restarted or paused to match.
            if (objects.isPlay) {
                tvTitle.setTextColor(Color.parseColor("#a87643"));
                indicator.setRestart();
                rlContent.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setTextColor(Color.parseColor("#313131"));
                indicator.setPause();
                rlContent.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
            }

        }
        // Handlers are set even when objects is null, and each captures the position given to this
        // bind.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onClick(v,position);
            }
        });
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onClick(v,position);
            }
        });
    }
}
