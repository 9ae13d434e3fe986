/*
 * Binds a user comment row with avatar, name, creation date and text, falling back to a bundled
 * image and a default text when the comment has none.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.YiwenComment;

public class CommentHolder extends BaseViewHolder<YiwenComment>{
    /**
     * The stub, empty-URI and failure cases all show the default head, and corners are rounded
     * with a 360-pixel radius.
     */
    DisplayImageOptions options=new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head).showImageOnFail(R.mipmap.ic_care_default_head).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    private ImageView ivLogo;
    private TextView tvName,tvTime,tvDes;
    public CommentHolder(View itemView) {
        super(itemView);
        ivLogo=getView(itemView,R.id.iv_logo);
        tvName=getView(itemView,R.id.tv_name);
        tvTime=getView(itemView,R.id.tv_time);
        tvDes=getView(itemView,R.id.tv_des);
    }

    @Override
    public void bindViewHolder(YiwenComment yiwenComment) {
        if(yiwenComment!=null){
            // A null or empty avatar URL loads the bundled pin_04a8 drawable through the same
            // options, so the fallback is rounded too.
            if(yiwenComment.getMemberAvatar()!=null&&!"".equals(yiwenComment.getMemberAvatar())){
                ImageLoader.getInstance().displayImage(yiwenComment.getMemberAvatar(),ivLogo,options);
            }else{
                ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a8,ivLogo,options);
            }
            tvName.setText(yiwenComment.getMemberName());
            tvTime.setText(yiwenComment.getCreateDateShow());
            // Null or empty content shows the fixed default-praise text; both branches start with
            // spaces to indent the first line.
            tvDes.setText(yiwenComment.getContent()!=null&&!"".equals(yiwenComment.getContent())?"        "+yiwenComment.getContent():"       用户默认好评");
        }
    }
}
