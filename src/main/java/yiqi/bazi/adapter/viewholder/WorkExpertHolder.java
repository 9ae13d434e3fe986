/*
 * Binds one expert card: a large show image sized from the screen width, the name, the field and
 * the description, a star level shown as a label and a StarBar, and a price. Layout parameters for
 * the image and the content block are recomputed on every bind. The tags tv_type1 and tv_type3
 * always get the same background and white text, whatever the item holds.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.WorkExpertBean;
import yiqi.bazi.utils.DoubleUtil;
import yiqi.bazi.widgets.StarBar;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class WorkExpertHolder extends BaseViewHolder<WorkExpertBean> {


    /**
     * 配置图片加载及显示选项
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            //设置下载的图片是否缓存在内存中
            .cacheInMemory(true)
            //设置下载的图片是否缓存在SD卡中
            .cacheOnDisc(false)
            .build();


    private ImageView ivLogo, imageview;

    private ImageView ivzixun;
    private TextView ivzixun2;
    private StarBar starBar;

    private TextView tvName;
    private TextView tvType;
    private TextView tvType4;

    private TextView tvType2;

    private TextView tv_type1;
    private TextView tv_type3;
    private TextView tvStar;

    private Context context;

    private RelativeLayout rl_content;

    /**
     * The context is stored here, but bind reads resources through each view's own context.
     */
    public WorkExpertHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ivLogo = getView(itemView, R.id.iv_logo);
        tvName = getView(itemView, R.id.tv_name);
        tvType = getView(itemView, R.id.tv_type);

        tv_type1 = getView(itemView, R.id.tv_type1);

        tvType2 = getView(itemView, R.id.tv_type2);
        tv_type3 = getView(itemView, R.id.tv_type3);

        tvType4 = getView(itemView, R.id.tv_type4);


        imageview = (ImageView) getView(itemView, R.id.imageview);
        tvStar = getView(itemView, R.id.tv_star);
        starBar = getView(itemView, R.id.starbar);

        rl_content = getView(itemView, R.id.rl_content);
        ivzixun = getView(itemView,R.id.iv_zixun);
        ivzixun2 = getView(itemView,R.id.iv_zixun2);


    }

    @Override
    public void bindViewHolder(WorkExpertBean item) {

        if (item != null) {
            // On every bind, ivzixun is hidden and ivzixun2 is shown, whatever the item holds;
            // INVISIBLE keeps ivzixun's space in the layout.
            ivzixun.setVisibility(View.INVISIBLE);
            ivzixun2.setVisibility(View.VISIBLE);
            // The cast requires imageview's parent to be a FrameLayout; with any other parent it
            // throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageview.getLayoutParams();

            // Sets margins of 6 dp on the left and right, none on top and 12 dp at the bottom,
            // each converted to pixels.
            layoutParams.setMargins(UnitConverterUtils.dip2px(imageview.getContext(), 6), 0, UnitConverterUtils.dip2px(imageview.getContext(), 6), UnitConverterUtils.dip2px(imageview.getContext(), 12));

            // The width is the screen width minus 80 dp, and the height is 45 percent of it,
            // truncated; for example, 1000 px wide gives 450 px tall.
            layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(imageview.getContext(), 80);
            layoutParams.height = (int) (layoutParams.width * 0.45);

            imageview.setLayoutParams(layoutParams);


            // rl_content must also sit in a FrameLayout; it gets only a 4 dp top margin.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) rl_content.getLayoutParams();
            frameLayoutParams.setMargins(0, UnitConverterUtils.dip2px(imageview.getContext(), 4), 0, 0);

            rl_content.setLayoutParams(frameLayoutParams);


            ImageLoader.getInstance().displayImage(item.getExpertShowImg(), imageview, options);


            tvName.getContext().getAssets(); //得到AssetManager

            tvName.setText(item.getExpertName());
            tvType.setText(item.getExpertIn());


            // Each of the four star strings sets the label, the count and the mark together.
            // Calling equals on the literal means a null star value matches nothing instead of
            // throwing. An unmatched value leaves these views as the previous bind of this
            // recycled holder set them.
            if ("六星".equals(item.getExpertStar())) {

                tvStar.setText("六星级专家");
                starBar.setStarCount(6);
                starBar.setStarMark(6.0f);

            } else if ("五星".equals(item.getExpertStar())) {


                tvStar.setText("五星级专家");
                starBar.setStarCount(5);
                starBar.setStarMark(5.0f);

            } else if ("四星".equals(item.getExpertStar())) {

                tvStar.setText("四星级专家");
                starBar.setStarCount(4);
                starBar.setStarMark(4.0f);
            } else if ("三星".equals(item.getExpertStar())) {
                tvStar.setText("三星级专家");
                starBar.setStarCount(3);
                starBar.setStarMark(3.0f);
            }


            tvType2.setText(item.getExpertDesc());


            tv_type1.setBackground(tv_type1.getContext().getResources().getDrawable(R.drawable.shape_blue_round_rectangle8));
            tv_type3.setBackground(tv_type3.getContext().getResources().getDrawable(R.drawable.shape_blue_round_rectangle8));

            tv_type1.setTextColor(Color.WHITE);
            tv_type3.setTextColor(Color.WHITE);

            // The star label and the bar are always made visible, even when no star branch
            // matched.
            tvStar.setVisibility(View.VISIBLE);
            starBar.setVisibility(View.VISIBLE);

            // The price has its decimals cleared by DoubleUtil and is wrapped between a currency
            // prefix and a yuan suffix.
            tvType4.setText("￥：" + DoubleUtil.clearXiaoshu(item.getPrice() + "") + "元");


            tvName.setTextColor(Color.parseColor("#1E1E1E"));
            tvType.setTextColor(Color.parseColor("#1E1E1E"));
            tvType2.setTextColor(Color.parseColor("#1E1E1E"));
            tvType4.setTextColor(Color.parseColor("#1E1E1E"));


        }

    }


}
