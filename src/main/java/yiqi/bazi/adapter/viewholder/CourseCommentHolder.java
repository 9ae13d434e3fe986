/*
 * Binds a course comment row with a like toggle. bindViewHolder fills the views and attaches a
 * click handler to fl_zan. That handler runs zan only after setZanListener has been called. zan
 * flips the item's isGive flag in place, updates the icon, and reports the new state with the
 * position read from the item view's tag.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.ben.CourseComment;

import selnovio.com.mylibrary.urils.UserUtils;

public class CourseCommentHolder extends BaseViewHolder<CourseComment> {
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_care_default_head)
            .showImageForEmptyUri(R.mipmap.ic_care_default_head).showImageOnFail(R.mipmap.ic_care_default_head).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(360)).build();
    private ImageView ivLogo, ivZan;
    private FrameLayout fl_zan;
    private TextView tvName, tvTime, tvDes;
    private ZanClickListener zanListener;
    private View mView;

    public CourseCommentHolder(View itemView) {
        super(itemView);
        // The item view's tag supplies the position given to the listener, so the adapter must set
        // it to an Integer before any click.
        mView=itemView;
        ivLogo = getView(itemView, R.id.iv_logo);
        ivZan = getView(itemView, R.id.iv_zan);
        fl_zan = getView(itemView,R.id.fl_zan);
        tvName = getView(itemView, R.id.tv_name);
        tvTime = getView(itemView, R.id.tv_time);
        tvDes = getView(itemView, R.id.tv_des);
    }

    @Override
    public void bindViewHolder(final CourseComment item) {
        if (item != null) {
            if (item.getMemberAvatar() != null && !"".equals(item.getMemberAvatar())) {
                ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            } else {
                // With no avatar, an odd or even pick from 0 to 9 chooses pin_04a8 or pin_04a9. It
                // loads without the rounded options and can change on each bind.
                int i = (int) (Math.random() * 10);
                if (i % 2 == 1) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a8, ivLogo);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_04a9, ivLogo);
                }
            }
            tvTime.setText(item.getCreateDateShow());
            tvDes.setText(item.getContent());
            ivZan.setImageResource(item.isIsGive() ? R.mipmap.ic_red_dianzan : R.mipmap.ic_gray_dianzan);
            // A null or empty mobile shows a fixed masked number instead.
            if(item.getMobile()!=null&& item.getMobile().length()>0){
                tvName.setText(item.getMobile());
            }else {
                tvName.setText("135***7596");
            }

            // Each bind replaces the handler, so it holds the item from the latest non-null bind.
            fl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (zanListener != null) {
                        zan(item);
                    }
                }
            });
        }
    }

    private void zan(CourseComment comment) {
        // When UserUtils.isLanded is false, UserUtils.startChooseLanding is called with "yiwen"
        // and the like state is left unchanged.
        if (UserUtils.isLanded(ivZan.getContext())) {
            // The icon follows the state before the flip: an unliked comment turns red and plays
            // the dianzan animation, while a liked one turns gray.
            if (!comment.isIsGive()) {
                ivZan.setImageResource(R.mipmap.ic_red_dianzan);
                ivZan.startAnimation(AnimationUtils.loadAnimation(ivZan.getContext(), R.anim.dianzan_anim));
            } else {
                ivZan.setImageResource(R.mipmap.ic_gray_dianzan);
            }
            comment.setIsGive(!comment.isIsGive());
            if(zanListener!=null){
               // The flipped flag picks the callback: true calls zan, false calls cancelZan.
               if(comment.isIsGive()){
                   zanListener.zan(comment, (Integer) mView.getTag());
               }else{
                   zanListener.cancelZan(comment,(Integer)mView.getTag());
               }
            }
        }else{
            UserUtils.startChooseLanding(ivZan.getContext(), "yiwen");
        }
    }

    public void setZanListener(ZanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    public interface ZanClickListener {
        void zan(CourseComment item, int position);

        void cancelZan(CourseComment item, int position);
    }
}
