/*
 * Shows an expert's showcase image as a wide banner. On each bind the image view is sized from the
 * screen width and then loaded through Universal Image Loader, with a placeholder for loading,
 * empty and failed states.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class InquiryStarHolder extends BaseViewHolder<SelectExpert> {
    private ImageView ivLogo;

    public InquiryStarHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
    }

    @Override
    public void bindViewHolder(SelectExpert o) {
        // A null expert leaves the size and image from the previous bind.
        if (o != null) {
            ViewGroup.LayoutParams layoutParams= ivLogo.getLayoutParams();
            // Leaves a 14dp margin on each side, then uses a 1.67 ratio; a 996-pixel width gives a
            // height of (int)(996 / 1.67) = 596.
            layoutParams.width = UnitConverterUtils.SCREEN_WIDTH - UnitConverterUtils.dip2px(ivLogo.getContext(), 14 * 2);
            layoutParams.height = (int) (layoutParams.width / 1.67);
            ivLogo.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(o.getExpertShowImg(), ivLogo, options);

        }
    }

    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo).showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true).cacheOnDisc(true).build();
}
