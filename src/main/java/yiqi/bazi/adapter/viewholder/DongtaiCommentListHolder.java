/*
 * Binds one comment row of a post's comment list: author, avatar, text, time, like state, and a
 * preview of up to two replies, plus a total-count label when there are more than two.
 * bindViewHolder fills the views from a DongtaiCommentList and installs click handlers that
 * capture that item, so later clicks act on the item bound last. A like is applied to the views
 * and the item at once in zan, then reported through the optional NameClick listener with the row
 * position read from the item view's tag. The listener is supplied from outside through
 * setListener.
 */
package yiqi.bazi.adapter.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.DongtaiCommentList;

import selnovio.com.mylibrary.urils.UserUtils;

public class DongtaiCommentListHolder extends BaseViewHolder<DongtaiCommentList> {
    /**
     * Kept so zan can read the row position from this view's tag.
     */
    private View mView;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvComment;
    private TextView tvComment2;
    private TextView tvTotal;
    private LinearLayout llContent;
    private ImageView ivZan;
    private TextView tvZan;
    private RelativeLayout rlContent;
    private View place;

    private LinearLayout llZan;
    /**
     * Shows empty_photo while loading, for an empty URI and on failure, and caches images in
     * memory and on disk; each holder instance builds its own copy.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Optional; when null, taps on the total label do nothing, and like toggles still update the
     * views and item but report to no one.
     */
    private NameClick listener;
    public DongtaiCommentListHolder(View view) {
        super(view);
        this.mView = view;
        tvName = (TextView) getView(view, R.id.tv_name);
        ivLogo = (ImageView) getView(view, R.id.iv_logo);
        tvTime = (TextView) getView(view, R.id.tv_time);
        tvDes = (TextView) getView(view, R.id.tv_des);
        tvComment = (TextView) getView(view, R.id.tv_comment);
        tvComment2 = (TextView) getView(view, R.id.tv_comment2);
        tvTotal = (TextView) getView(view, R.id.tv_total);
        llContent = (LinearLayout) getView(view,R.id.ll_content);
        ivZan = (ImageView)getView(view,R.id.iv_zan);
        tvZan = (TextView)getView(view,R.id.tv_zan);
        rlContent = (RelativeLayout)getView(view,R.id.rl_content);
        place = getView(view,R.id.view);
        llZan = (LinearLayout)getView(view,R.id.ll_zan);

        // Reply text defaults to #909090; the span set in bindViewHolder recolours only the
        // replier's name.
        tvComment.setTextColor(Color.parseColor("#909090"));
        tvComment2.setTextColor(Color.parseColor("#909090"));
    }

    @Override
    public void bindViewHolder(final DongtaiCommentList item) {
        // A null item leaves the views and click handlers as they were from the previous bind.
        if(item!=null){
            tvName.setText(item.getMemberName());
            ImageLoader.getInstance().displayImage(item.getMemberAvatar(), ivLogo, options);
            tvDes.setText(item.getPostComment());
            tvTime.setText(item.getCreateDate());
            List<DongtaiCommentList.CommentSonListBean> commentSonList = item.getCommentSonList();
            if(item.isIsGive()){
                ivZan.setImageResource(R.mipmap.ic_dongtai_like);
            }else{
                ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
            }
            // The empty-string prefix turns the count into text, because setText with a bare int
            // would treat it as a resource id.
            tvZan.setText(""+item.getGiveCount());
            // The holder is recycled, so every optional view is hidden first and only the ones the
            // reply count needs are shown again; without this reset a row could keep reply lines
            // from an earlier item.
            llContent.setVisibility(View.GONE);
            place.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvComment2.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            // Example: a count of 1 shows the first reply, 2 adds the second, and 3 or more also
            // shows tvTotal as 共3条回复>. commentSonList must hold at least as many entries as are
            // read here by index, one in this branch and two in the nested one.
            if(item.getCommentSonCount()>0){
                llContent.setVisibility(View.VISIBLE);
                place.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                final DongtaiCommentList.CommentSonListBean bean = commentSonList.get(0);
                SpannableString string = new SpannableString(bean.getMemberName());
                // Only the replier's name gets #a87643; with INCLUSIVE_EXCLUSIVE, text added after
                // the span's end, such as the appended colon and comment, keeps the default
                // colour.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#a87643")),0,string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvComment.setText(string);
                tvComment.append("："+bean.getPostComment());
                // Only the first reply's name is stored as a tag; tvComment2 gets none.
                tvComment.setTag(bean.getMemberName());
                if(item.getCommentSonCount()>1){
                    tvComment2.setVisibility(View.VISIBLE);
                    final DongtaiCommentList.CommentSonListBean bean1 = commentSonList.get(1);
                    SpannableString string1 = new SpannableString(bean1.getMemberName());
                    string1.setSpan(new ForegroundColorSpan(Color.parseColor("#a87643")),0,string1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvComment2.setText(string1);
                    tvComment2.append("："+bean1.getPostComment());
                    if(item.getCommentSonCount()>2){
                        tvTotal.setVisibility(View.VISIBLE);
                        tvTotal.setText("共"+item.getCommentSonCount()+"条回复>");
                    }
                }
            }
            // Installed even while tvTotal is hidden; it can only be tapped once the count exceeds
            // two and the label is visible.
            tvTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.goToMore(item);
                    }
                }
            });
            // Replaced on every bind so a recycled row toggles the like of the item it currently
            // shows.
            llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zan(item);
                }
            });
        }
    }

    /**
     * Toggles the like optimistically: the icon, the count text and the item's count change first,
     * then isGive is flipped, and the new flag picks the listener method. Example: giveCount 4 and
     * not liked shows 5, stores 5, plays the animation, sets isGive true and calls zan. When
     * UserUtils.isLanded returns false nothing changes and startChooseLanding is called instead.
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
            bean.setIsGive(!bean.isIsGive());
            if(listener!=null){
                if(bean.isIsGive()){
                    // The item view's tag must hold an Integer position; a null tag throws when
                    // unboxed to int.
                    listener.zan(bean,(Integer) mView.getTag());
                }else{
                    listener.cancleZan(bean,(Integer) mView.getTag());
                }
            }
        }else{
            UserUtils.startChooseLanding(ivZan.getContext(),"yiwen");
        }
    }


    public void setListener(NameClick listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the list owner: goToMore comes from the total label, and zan and cancleZan
     * come after a like toggle, with the state already applied to the item.
     */
    public interface NameClick{
        void goToMore(DongtaiCommentList bean);
        void reply(DongtaiCommentList bean,String name);
        void cancleZan(DongtaiCommentList bean,int position);
        void zan(DongtaiCommentList bean,int position);
    }
}
