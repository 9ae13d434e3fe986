/*
 * Binds one reply row: avatar, name, text, time and like count, where tapping either the like icon
 * or the count toggles the like. zan updates the views and the item's count and flag at once, then
 * tells the optional Zan listener which way the toggle went, passing the row position from the
 * item view's tag. The listener is supplied from outside through setZanListener.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.DongtaiCommentList;

import selnovio.com.mylibrary.urils.UserUtils;

public class DongtaiCommentReplyHolder extends BaseViewHolder<DongtaiCommentList> {
    /**
     * Kept so zan can read the row position from this view's tag.
     */
    private View mView;
    private TextView tvName;
    private ImageView ivLogo;
    private TextView tvTime;
    private TextView tvDes;
    private ImageView ivZan;
    private TextView tvZan;
    private Zan zanListener;
    /**
     * Uses empty_photo as the loading, empty-URI and failure image, with memory and disk caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    public DongtaiCommentReplyHolder(View view) {
        super(view);
        mView = view;
        tvName = (TextView) getView(view, R.id.tv_name);
        ivLogo = (ImageView) getView(view, R.id.iv_logo);
        tvTime = (TextView) getView(view, R.id.tv_time);
        tvDes = (TextView) getView(view, R.id.tv_des);
        ivZan = (ImageView) getView(view, R.id.iv_zan);
        tvZan = (TextView)getView(view,R.id.tv_zan);

    }

    @Override
    public void bindViewHolder(final DongtaiCommentList item) {

        // Null items leave the previous contents and click handlers in place.
        if(item!=null){
            ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            tvName.setText(item.getMemberName());
            tvDes.setText(item.getPostComment());
            tvTime.setText(item.getCreateDate());
            // The empty-string prefix makes setText receive text rather than treat the int as a
            // resource id.
            tvZan.setText(""+item.getGiveCount());
            if(item.isIsGive()){
                ivZan.setImageResource(R.mipmap.ic_dongtai_like);
            }else{
                ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
            }
            // Both the count and the icon route to zan; the handlers are replaced on each bind so
            // they capture the current item.
            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zan(item);
                }
            });
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zan(item);
                }
            });
        }
    }

    /**
     * Example: a liked reply with giveCount 3 shows 2, stores 2, flips isGive to false and calls
     * cancelZan; the animation plays only when liking. Unless UserUtils.isLanded returns true, the
     * views stay as they are and startChooseLanding is called.
     */
    private void zan(DongtaiCommentList bean) {
        if(UserUtils.isLanded(ivZan.getContext())){
            if(!bean.isIsGive()){
                ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                tvZan.setText(""+(bean.getGiveCount()+1));
                bean.setGiveCount(bean.getGiveCount()+1);
                ivZan.startAnimation(AnimationUtils.loadAnimation(ivZan.getContext(),R.anim.dianzan_anim));
            }else{
                ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
                tvZan.setText(""+(bean.getGiveCount()-1));
                bean.setGiveCount(bean.getGiveCount()-1);
            }
            // Flipped after the count is updated, so the check below sees the new state and picks
            // zan or cancelZan.
            bean.setIsGive(!bean.isIsGive());
            if(zanListener!=null){
                if(bean.isIsGive()){
                    // mView's tag must be an Integer; a null tag fails when unboxed to int.
                    zanListener.zan(bean,(Integer) mView.getTag());
                }else{
                    zanListener.cancelZan(bean,(Integer) mView.getTag());
                }
            }
        }else{
            UserUtils.startChooseLanding(ivZan.getContext(),"yiwen");
        }
    }


    public void setZanListener(Zan zanListener) {
        this.zanListener = zanListener;
    }

    public interface Zan{
        void cancelZan(DongtaiCommentList bean,int position);
        void zan(DongtaiCommentList bean,int position);
    }
}
