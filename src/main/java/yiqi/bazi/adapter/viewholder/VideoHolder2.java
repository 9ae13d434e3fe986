/*
 * Binds one course video row with a title, a duration, a play state and a round cover image.
 * Whether a free item gets a trial label depends on the static NewVideoActivity.isAlreadyBuy flag,
 * which is read on every bind. After that flag changes, rows must be rebound for the label to
 * update.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.Music;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.widgets.Indicator;

public class VideoHolder2 extends BaseViewHolder<Music> {

    /**
     * RoundedBitmapDisplayer with a radius of 360 draws the cover with rounded corners; no
     * placeholder images are set here.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()

            .cacheInMemory(true)
            .cacheOnDisc(true)
           .displayer(new RoundedBitmapDisplayer(360))
            .build();

    private TextView tvName, tvTime;
    private ImageView ivMusic;
    private Indicator ivStatus;

    private RelativeLayout rlMusic;
    private ImageView ivLogo;

    public VideoHolder2(View itemView) {
        super(itemView);
        tvName = getView(itemView, R.id.tv_name);
        ivMusic = getView(itemView, R.id.iv_music);
        ivStatus = getView(itemView, R.id.iv_status);

        ivLogo = getView(itemView, R.id.iv_logo);

        rlMusic = getView(itemView, R.id.rl_music);
        tvTime = getView(itemView, R.id.tv_time);
    }

    @Override
    public void bindViewHolder(Music item) {


        if (item != null) {


            // The colored trial label is added only when the course is not bought and the item is
            // free; in every other case the plain title is shown.
            if (!NewVideoActivity.isAlreadyBuy) {
                if (item.IsFree) {
                    // Html.fromHtml applies the two font colors and the br line break, so the
                    // label sits on its own line above the title; CataTitle is inserted into the
                    // HTML unchanged.
                    String htmlString = "<font color='#ff3f47'>[免费试听]</font><br><font color='#313131'>" + item.CataTitle + "</font>";
                    tvName.setText(Html.fromHtml(htmlString));
                } else {
                    tvName.setTextColor(Color.parseColor("#313131"));
                    tvName.setText(item.CataTitle);
                }
            } else {
                tvName.setTextColor(Color.parseColor("#313131"));
                tvName.setText(item.CataTitle);
            }


            tvTime.setTextColor(Color.parseColor("#313131"));

            // Minutes and seconds are joined without zero padding, so 3 minutes and 5 seconds is
            // shown as "3:5".
            tvTime.setText(item.MinuteNum + ":" + item.SecondNum);


            // When not playing, the indicator is paused and made INVISIBLE, which keeps its space
            // in the row.
            if (item.isPlay) {
                ivMusic.setImageResource(R.mipmap.zanting);

                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setRestart();
            } else {
                ivMusic.setImageResource(R.mipmap.bofang);
                ivStatus.setVisibility(View.INVISIBLE);
                ivStatus.setPause();
            }

            ImageLoader.getInstance().displayImage(item.CoverImgUrl, ivLogo, options);
        }

    }
}
