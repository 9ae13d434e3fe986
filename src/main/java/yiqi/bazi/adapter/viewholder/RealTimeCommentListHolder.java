/*
 * Binds one RealTimeComment to a feed row. It shows the member and expert avatars, a masked mobile
 * number, the service name between # marks, the comment text, the expert's name and sentence, and
 * the purchase count. Tapping the content opens ExpertMainActivity with the expert id and service
 * name. The holder keeps no context field; the click handler takes the context from ivLogo and
 * casts it to Activity, so rows must be inflated with an Activity context.
 */
package yiqi.bazi.adapter.viewholder;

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
import yiqi.bazi.ben.RealTimeComment;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;

public class RealTimeCommentListHolder extends BaseViewHolder<RealTimeComment> {

    /**
     * Both avatars share these options, so either one falls back to the same default head image
     * and is drawn with the radius-360 rounding.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.ic_care_default_head) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.ic_care_default_head) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_care_default_head) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360))// 设置成圆角图片
            .build(); // 构建完成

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

    public RealTimeCommentListHolder(View itemView) {
        super(itemView);

        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvType = (TextView) getView(itemView,R.id.tv_type);
        ivLogo = (ImageView) getView(itemView,R.id.iv_logo);
        ivExpert = (ImageView) getView(itemView,R.id.iv_expert);
        tvDes = (TextView) getView(itemView,R.id.tv_des);
        tvDes2 = (TextView) getView(itemView,R.id.tv_des2);
        tvExpert = (TextView) getView(itemView,R.id.tv_expert);
        tvMain = (TextView) getView(itemView,R.id.tv_main);
        tvNum = (TextView) getView(itemView,R.id.tv_num);
        rl_content = (RelativeLayout) getView(itemView, R.id.rl_content);
    }

    @Override
    public void bindViewHolder(final RealTimeComment item) {
        if(item!=null)
        {

            ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivExpert, options);


            // 手机号中间四位隐藏
            if(item.getMobile()!=null&&item.getMobile().length()>=7)
            {
                // The first 3 characters are kept, the four characters at indices 3 to 6 are
                // replaced by "***", and the rest is kept from index 7. For example, 13800001234
                // becomes 138***1234. Only numbers of at least 7 characters take this branch.
                String des="";
                // Reaching here means the string has at least 7 characters, so substring(0,3) and
                // substring(7, length) cannot go out of range.
                String start=item.getMobile().substring(0,3);
                String end=item.getMobile().substring(7,item.getMobile().length());
                des=start+"***"+end;
                tvName.setText(des);
            }else
            {
                // A null mobile or one shorter than 7 characters shows a fixed masked placeholder instead.
                tvName.setText("135***0000");
            }
            // String concatenation turns a null service name into the text "null" between the #
            // marks.
            tvType.setText("#"+item.getServiceName()+"#");
            tvDes.setText(item.getContent());
            tvExpert.setText(item.getExpertName());
            tvDes2.setText(item.getSentence());
            // The count is joined as-is in front of "人购买", for example 25 gives "25人购买".
            tvNum.setText(item.getOrderCount()+"人购买");


            // The listener captures this bind's item, so each rebind replaces it and a tap always
            // uses the row's current comment.
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's own context stands in for a stored context, and the same object
                    // is later cast to Activity for the slide transition.
                    Intent intentCoummon = new Intent(ivLogo.getContext(), ExpertMainActivity.class);
                    intentCoummon.putExtra("ExpertId", item.getExpertId());
                    intentCoummon.putExtra("serviceName", item.getServiceName());
                    intentCoummon.putExtra("constationType", -1);
                    ivLogo.getContext().startActivity(intentCoummon);
                    ((Activity) ivLogo.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
    }
}
