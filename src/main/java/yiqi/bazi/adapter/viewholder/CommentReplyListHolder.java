/*
 * Binds an expert's reply to a comment: avatar, name, reply date, reply text, and the service name
 * under a calculation-type label.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.CommentReply;

public class CommentReplyListHolder extends BaseViewHolder<CommentReply>{
    /**
     * The default head covers stub, empty and failed loads, so a null or missing expert avatar
     * still shows a picture.
     */
    DisplayImageOptions options=new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head).showImageOnFail(R.mipmap.ic_care_default_head).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    private TextView tvName,tvTime,tvDes,tvType;
    private ImageView ivExpert,order_stats;

    public CommentReplyListHolder(View itemView) {
        super(itemView);
        ivExpert=getView(itemView,R.id.iv_expert);
        tvName=getView(itemView,R.id.tv_expert);
        tvTime=getView(itemView,R.id.tv_time);
        tvDes=getView(itemView,R.id.tv_des);
        tvType=getView(itemView,R.id.tv_type);
        order_stats = getView(itemView,R.id.order_stats);
    }

    @Override
    public void bindViewHolder(CommentReply commentReply) {
        if (commentReply!=null){
            // The avatar URL is passed without an empty check, and the options' empty-URI image
            // handles that case.
            ImageLoader.getInstance().displayImage(commentReply.getExpertAvatar(),ivExpert,options);
            tvName.setText(commentReply.getExpertName());
            tvTime.setText(commentReply.getReplyDate());
            tvDes.setText(commentReply.getReplyContent());
            // A null service name shows as the literal "null" after the label.
            tvType.setText("测算类型："+commentReply.getServiceName());
        }
    }
}
