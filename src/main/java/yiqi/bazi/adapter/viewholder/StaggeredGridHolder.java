/*
 * Shows one tile of a staggered grid. Each tile is a drawable resource loaded through Universal
 * Image Loader, with a placeholder image, and its height comes from the item so tiles can differ
 * in size. A separator view is hidden for three fixed positions and shown for all others.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.StraggeredGrid;

import selnovio.com.mylibrary.urils.ViewUtls;

public class StaggeredGridHolder extends BaseViewHolder<StraggeredGrid> {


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


    private ImageView ivLogo;
    private View view2;

    public StaggeredGridHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        view2 = ViewUtls.find(itemView, R.id.view2);


    }


    @Override
    public void bindViewHolder(StraggeredGrid item) {
        if (item != null) {
            ImageLoader.getInstance().displayImage("drawable://" + item.bitmap, ivLogo, options);
            ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
             // Only the height comes from the item; the width stays whatever the layout gives the
             // view.
             params.height = item.height;
            ivLogo.setLayoutParams(params);
            // The else branch must restore visibility because holders are recycled; without it, a
            // reused view would keep GONE from an earlier position.
            if (item.position == 2 || item.position == 3 || item.position == 5) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
        }

    }


}
