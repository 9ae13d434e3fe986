/*
 * Shows a KunhuoBean as a local drawable background with a text block over it. After the image is
 * requested, a one-shot layout listener sizes the image to 1.14 times its measured width and gives
 * the text view the same size, so the text covers the image exactly.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.KunhuoBean;

public class WorkKunhuoHolder extends BaseViewHolder<KunhuoBean> {
    private ImageView ivBg;
    private TextView tvDes;
    /**
     * Memory cache only; the images are bundled resources, so nothing is written to disc.
     */
    DisplayImageOptions options =new DisplayImageOptions.Builder()    //build是和builder一一对应的
            .cacheInMemory(true)                   //设置下载的图片是否缓存在内存中
            .cacheOnDisc(false)                    //设置下载的图片是否缓存在SD卡中
            .build();

    public WorkKunhuoHolder(View itemView) {
        super(itemView);
        ivBg = (ImageView) getView(itemView,R.id.iv_bg);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
    }

    @Override
    public void bindViewHolder(KunhuoBean m) {
        if(m!=null){
            ImageLoader.getInstance().displayImage("drawable://"+m.drawable,ivBg,options);
            ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first callback, so the resize runs once per bind; each bind
                    // adds a new listener.
                    ivBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // A zero height means the text view has not been sized yet; rows that already
                    // have a height keep it. Example: a measured image width of 300 px gives both
                    // views a height of 342 px and the text view a width of 300 px.
                    if(tvDes.getMeasuredHeight() == 0){
                        //重新计算高度
                        ViewGroup.LayoutParams param = ivBg.getLayoutParams();
                        param.height = (int) (1.14 * ivBg.getMeasuredWidth());
                        ivBg.setLayoutParams(param);


                        ViewGroup.LayoutParams param2 = tvDes.getLayoutParams();
                        param2.width = ivBg.getMeasuredWidth();
                        param2.height = (int) (1.14 * ivBg.getMeasuredWidth());
                        tvDes.setLayoutParams(param2);

                    }

                }
            });


            tvDes.setText(m.des);
        }
    }
}
