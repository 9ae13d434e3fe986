/*
 * Binds one star-expert entry: a show image sized to the screen width, the expert name, a line
 * with the service count and good-rating percentage, and a rank badge chosen from item.type. The
 * image size is recomputed on every bind from the static screen width in UnitConverterUtils, so it
 * follows that value rather than the parent's width.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.ExpertStar;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class SuperRankListHolder extends BaseViewHolder<ExpertStar> {


    /**
     * 配置图片加载及显示选项
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            //设置图片在下载期间显示的图片
            .showStubImage(R.mipmap.empty_photo)
            //设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo)
            //设置图片加载或解码过程中发生错误显示的图片
            .showImageOnFail(R.mipmap.empty_photo)
            //设置下载的图片是否缓存在内存中
            .cacheInMemory(true)
            //设置下载的图片是否缓存在SD卡中
            .cacheOnDisc(true)
            .build();

    private TextView tvName, tvDes;
    private ImageView ivLogo, iv_rank;


    public SuperRankListHolder(View itemView) {
        super(itemView);

        ivLogo = getView(itemView, R.id.iv_logo);
        tvName = getView(itemView, R.id.tv_name);
        tvDes = getView(itemView, R.id.tv_des);

        iv_rank = getView(itemView, R.id.iv_rank);

    }

    @Override
    public void bindViewHolder(ExpertStar item) {

        // A null item changes nothing, so the recycled views keep whatever they showed before.
        if (item != null) {

            ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();

            // The width is the screen width minus 46 dp, converted to pixels for this device.
            layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(ivLogo.getContext(), 46);

            // The height is the width divided by 2.16 and truncated to an int; for example, a
            // width of 1000 px gives a height of 462 px.
            layoutParams.height = (int) (layoutParams.width / 2.16);

            ivLogo.setLayoutParams(layoutParams);

            ImageLoader.getInstance().displayImage(item.getExpertShowImg(), ivLogo, options);

            tvName.setText(item.getExpertName());
            tvDes.setText("服务人数：" + item.getServiceNum() + "人" + "   好评率：" + item.getGoodPecent());

            // Types 6, 5, 4 and 3 each get their own badge; every other value, including 0 and
            // negative values, falls through to the last badge.
            if (item.type == 6) {
                iv_rank.setBackground(iv_rank.getContext().getResources().getDrawable(R.mipmap.six_starexpert));
            } else if (item.type == 5) {
                iv_rank.setBackground(iv_rank.getContext().getResources().getDrawable(R.mipmap.ic_rank5));
            } else if (item.type == 4) {
                iv_rank.setBackground(iv_rank.getContext().getResources().getDrawable(R.mipmap.ic_rank4));
            } else if (item.type == 3) {
                iv_rank.setBackground(iv_rank.getContext().getResources().getDrawable(R.mipmap.ic_rank3));
            } else {
                iv_rank.setBackground(iv_rank.getContext().getResources().getDrawable(R.mipmap.ic_rank_new));
            }

        }

    }


}
