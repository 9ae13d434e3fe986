/*
 * Fills one comment row with both avatars, a masked phone number, the service name, texts and
 * order count, and makes the row open the expert's page. View lookups happen once in the
 * constructor, and bindViewHolder runs on every bind.
 */
package yiqi.bazi.ui.huawei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.adapter.viewholder.BaseViewHolder;
import yiqi.bazi.ben.RealTimeComment;

public class HuaWeiRealTimeCommentListHolder extends BaseViewHolder<RealTimeComment> {
    private TextView tvName;
    private TextView tvType;
    private ImageView ivLogo;
    private ImageView ivExpert;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tvExpert;
    private TextView tvMain;
    private TextView tvNum;
    private RelativeLayout rl_content;

    /**
     * Avatars show a default head image while loading, for empty URIs and on failure. The 360
     * corner radius rounds them, and they are cached both in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_care_default_head).showImageForEmptyUri(R.mipmap.ic_care_default_head)
            .showImageOnFail(R.mipmap.ic_care_default_head).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();


    public HuaWeiRealTimeCommentListHolder(View view) {
        super(view);
        tvName = (TextView) getView(view, R.id.tv_name);
        tvType = (TextView) getView(view, R.id.tv_type);
        ivLogo = (ImageView) getView(view, R.id.iv_logo);
        ivExpert = (ImageView) getView(view, R.id.iv_expert);
        tvDes = (TextView) getView(view, R.id.tv_des);

        tvDes2 = (TextView) getView(view, R.id.tv_des2);
        tvExpert = (TextView) getView(view, R.id.tv_expert);
        tvMain = (TextView) getView(view, R.id.tv_main);
        tvNum = (TextView) getView(view, R.id.tv_num);
        rl_content = (RelativeLayout) getView(view, R.id.rl_content);
    }

    @Override
    public void bindViewHolder(final RealTimeComment item) {
        // A null item leaves the row's previous content and click listener in place.
        if (item != null) {
            ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivExpert, options);

            // Keeps the first three characters and everything from index 7 on, replacing indexes 3
            // to 6 with ***. An 11-character number keeps its first 3 and last 4 characters, and a
            // 7-character one becomes its first 3 plus ***.
            if(item.getMobile()!=null && item.getMobile().length() >=7) {
                String mTemp = item.getMobile().substring(0, 3)
                        + "***"
                        + item.getMobile().substring(7, item.getMobile().length());
                tvName.setText(mTemp);
            }
            else {
                // Fixed text shown when the mobile number is null or shorter than 7 characters.
                String mTemp = "130***0000";
                tvName.setText(mTemp);

            }

            tvType.setText("#" + item.getServiceName() + "#");
            tvDes.setText(item.getContent());
            tvExpert.setText(item.getExpertName());
            tvDes2.setText(item.getSentence());
            tvNum.setText(item.getOrderCount() + "人购买");
            // Set again on each bind so the listener captures the current item, and a recycled row
            // opens the right expert.
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ivLogo's context must be an Activity, because it is cast for the transition.
                    // Only the service name is sent, not a service id.
                    Intent intent = new Intent(ivLogo.getContext(), HwaWeiExpertHomeActivity.class);
                    intent.putExtra("ExpertId", item.getExpertId());
                    intent.putExtra("serviceName", item.getServiceName());
                    intent.putExtra("constationType", -1);
                    ivLogo.getContext().startActivity(intent);
                    ((Activity) ivLogo.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

        }
    }

}
