/*
 * Binds one WorkComment into a list row: the member name with a fixed prefix, the comment text, a
 * round avatar loaded through Universal Image Loader, and a star bar. The four views are looked up
 * once in the constructor and reused on every bind.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.WorkComment;
import yiqi.bazi.widgets.StarBar;

public class WorkHolder extends BaseViewHolder<WorkComment> {
    private TextView tvDes;
    private ImageView ivLogo;
    private TextView tvName;
    private StarBar starBar;
    /**
     * Shared by every bind of this holder. The app icon stands in while loading, for an empty URI
     * and on failure. A 360 px corner radius draws square avatars up to 720 px wide as circles.
     */
    DisplayImageOptions options =new DisplayImageOptions.Builder()    //build是和builder一一对应的
            .showStubImage(R.mipmap.icon)          //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.icon)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.icon)        //设置图片加载或解码过程中发生错误显示的图片
            .displayer(new RoundedBitmapDisplayer(360))  //设置成圆角图片
            .cacheInMemory(true)                   //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                    //设置下载的图片是否缓存在SD卡中
            .build();
    public WorkHolder(View itemView) {
        super(itemView);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        starBar = (StarBar) getView(itemView,R.id.starbar);
    }

    @Override
    public void bindViewHolder(WorkComment m) {
        // A null comment leaves the row showing whatever the recycled views held before.
        if(m!=null){
            tvName.setText("用户"+m.getMemberName());
            tvDes.setText(m.getContent());
            ImageLoader.getInstance().displayImage(m.getMemberAvatar(),ivLogo,options);
            // The star bar is always set to 5, whatever the comment holds.
            starBar.setStarMark(5);
        }
    }
}
