/*
 * Binds a YiwenComment to a review row. The row shows an avatar, a masked phone number as the
 * name, the service tag, date, text, a star rating and an optional expert reply. An empty avatar
 * URL is replaced by one of two bundled pictures, picked at random on each bind, so the same
 * comment can show a different picture after being recycled. The reply line is styled text: a
 * colored expert prefix followed by plain reply text. Two DisplayImageOptions fields are kept: one
 * for remote avatars with placeholders and disk caching, and one for bundled pictures without disk
 * caching.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenComment;
import yiqi.bazi.widgets.StarBar;

public class KoubeiHolder extends BaseViewHolder<YiwenComment> {
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tvType;
    private StarBar starBar;

    public KoubeiHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvName = getView(itemView, R.id.tv_name);
        tvTime = getView(itemView, R.id.tv_time);
        tvDes = getView(itemView, R.id.tv_des);
        tvDes2 = getView(itemView, R.id.tv_des2);
        tvType = getView(itemView, R.id.tv_type);
        starBar = (StarBar) getView(itemView, R.id.starbar);
    }

    @Override
    public void bindViewHolder(YiwenComment o) {
        // A null comment leaves every view as the last bind set it.
        if (o != null) {
            if (o.getMemberAvatar() != null && !"".equals(o.getMemberAvatar())) {
                ImageLoader.getInstance().displayImage(o.getMemberAvatar(), ivLogo, options);
            } else if ((int) (Math.random() * 10) % 2 == 1) {
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a8, ivLogo, options2);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a9, ivLogo, options2);
            }
            // Mask the middle digits of the phone number
            if (o.getMobile() != null && o.getMobile().length() >= 7) {
                // Keeps the first three characters and everything from the eighth onward. For
                // example, "12345678901" becomes "123***8901". Only numbers of at least 7
                // characters take this branch.
                String b1 = o.getMobile().substring(0, 3);
                // For a mobile of exactly 7 characters this substring is empty, so "1234567" shows
                // as "123***".
                String b2 = o.getMobile().substring(7, o.getMobile().length());
                tvName.setText(b1 + "***" + b2);
            } else {
                // Null or shorter numbers all show this fixed placeholder text.
                tvName.setText("135***0000");
            }
            tvType.setText("#" + o.getServiceName() + "#");
            tvTime.setText(o.getCreateDateShow());
            // Null and empty content both fall back to the default praise text.
            tvDes.setText(o.getContent() != null && !"".equals(o.getContent()) ? o.getContent() : "用户默认好评");
            starBar.setStarMark(o.getStar());
            // A null or empty reply hides tvDes2, so a recycled row does not show an older reply.
            if (o.getReplyContent() != null && !"".equals(o.getReplyContent())) {
                tvDes2.setVisibility(View.VISIBLE);
                // Without an expert name the prefix is just the bare reply label.
                SpannableString spannableString = new SpannableString(o.getReplyExpertName() != null ? o.getReplyExpertName() + "老师回复：" : "老师回复：");
                // The color span covers only the prefix string; text appended afterwards keeps the
                // view's normal color.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a87643")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDes2.setText(spannableString);
                // append adds the reply after the styled prefix set just above, so setText must
                // run first.
                tvDes2.append("" + o.getReplyContent());
            } else {
                tvDes2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for remote avatars: rounded, cached in memory and on disk, with a default head for
     * loading, empty and failed states.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head).showImageOnFail(R.mipmap.ic_care_default_head)
            .cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    /**
     * Used only for the bundled fallback pictures: rounded and kept in memory, with no disk
     * caching and no placeholders.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(false)
            .displayer(new RoundedBitmapDisplayer(360)).build();
}
