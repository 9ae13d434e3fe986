/*
 * Binds one audio catalog row from a Music item: its title, a play or pause icon with an animated
 * Indicator, and a highlighted style when the row is the chosen one. The playing state and the
 * chosen state are applied independently, so a row can be chosen while paused.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.Music;
import yiqi.bazi.widgets.Indicator;

public class VideoHolder extends BaseViewHolder<Music> {


    private TextView tvName;
    private ImageView ivMusic;
    Indicator ivStatus;

    private RelativeLayout rlMusic;

    private View line;

    public VideoHolder(View itemView) {
        super(itemView);
        tvName = getView(itemView, R.id.tv_name);
        ivMusic = getView(itemView, R.id.iv_music);
        ivStatus = getView(itemView, R.id.iv_status);
        rlMusic = getView(itemView, R.id.rl_music);
        line = getView(itemView, R.id.line);

    }

    @Override
    public void bindViewHolder(Music item) {

        tvName.setText(item.CataTitle);


        // While playing, the indicator is shown and restarted; otherwise it is paused and made
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if (item.isPlay) {
            ivMusic.setImageResource(R.mipmap.audio_player_icon_7);

            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setRestart();
        } else {
            ivMusic.setImageResource(R.mipmap.audio_player_icon_6);
            ivStatus.setVisibility(View.INVISIBLE);
            ivStatus.setPause();
        }


        // A chosen row gets a tinted background, a colored title and a visible line; any other row
        // resets all three, so a recycled row never keeps the highlight.
        if (item.isChoose) {
            rlMusic.setBackgroundColor(Color.parseColor("#33a87643"));
            tvName.setTextColor(Color.parseColor("#a87643"));

            line.setVisibility(View.VISIBLE);
        } else {
            rlMusic.setBackgroundColor(Color.TRANSPARENT);
            tvName.setTextColor(Color.parseColor("#313131"));
            line.setVisibility(View.GONE);
        }

    }
}
