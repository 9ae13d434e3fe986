/*
 * Binds one post card in a feed: author avatar and name, time, a shortened body, an optional
 * service label, collect, like, read and comment counts, a three-column image grid, and follow
 * state. bindViewHolder fills these from a DongtaiListBean and wires clicks that capture that
 * bean. Like and collect change the views and the bean at once and then report the new state to
 * the optional Zan listener, while avatar and follow taps are only forwarded. Every callback
 * carries the row position read from the item view's tag, which must be an Integer. context is set
 * only by the two-argument constructor and is used by the grid, the animations and the login
 * check.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.GridListAdapter;
import yiqi.bazi.ben.DongtaiListBean;

import selnovio.com.mylibrary.urils.UserUtils;

public class DongtaiListHolder extends BaseViewHolder<DongtaiListBean> {
    private View mView;
    private ImageView ivLogo;
    private TextView tvTime;
    private TextView tvDes;
    private TextView tvName;
    private TextView tvType;
    private TextView tvZan;
    private TextView tvPinglun;
    private TextView tvSee;
    private ImageView ivZan;
    private RecyclerView recyclerView;
    private LinearLayout llZan;
    private TextView tvFollow;
    private LinearLayout llCollect;
    private ImageView ivCollect;
    private TextView tvCollect;
    /**
     * Null after the one-argument constructor; the grid adapter, UserUtils calls and the
     * animations all take it.
     */
    private Context context;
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
    /**
     * Optional; without it, like and collect still change the views and bean but report nothing,
     * and avatar and follow taps do nothing.
     */
    private Zan zanListener = null;

    public DongtaiListHolder(View view) {
        super(view);
        ivLogo = (ImageView) getView(view, R.id.iv_logo);
        tvTime = (TextView) getView(view, R.id.tv_time);
        tvDes = (TextView) getView(view, R.id.tv_des);
        tvName = (TextView) getView(view, R.id.tv_name);
        tvType = (TextView) getView(view, R.id.tv_type);
        tvZan = (TextView) getView(view, R.id.tv_zan);
        tvPinglun = (TextView) getView(view, R.id.tv_pinglun);
        tvSee = (TextView) getView(view, R.id.tv_see);
        ivZan = (ImageView) getView(view, R.id.iv_zan);
        recyclerView = (RecyclerView) getView(view, R.id.recyclerview);
        llZan = (LinearLayout) getView(view, R.id.ll_zan);
        tvFollow = (TextView) getView(view, R.id.tv_follow);
        llCollect = (LinearLayout) getView(view, R.id.ll_collect);
        ivCollect = (ImageView) getView(view, R.id.iv_collect);
        tvCollect = (TextView) getView(view, R.id.tv_collect);

        // Kept so callbacks can read the row position from this view's tag.
        mView = view;
    }

    /**
     * Runs all view lookups through the one-argument constructor first, then stores the context.
     */
    public DongtaiListHolder(Context context, View mView) {
        this(mView);
        this.context = context;
    }

    @Override
    public void bindViewHolder(final DongtaiListBean item) {
        // A null bean leaves the card showing its previous item.
        if (item != null) {
            ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivLogo, options);
            tvName.setText(item.getExpertName());
            tvTime.setText(item.getCreateDate());
            // collapse blank lines into a single line break
            String content = item.getPostContent() != null ? item.getPostContent().replaceAll("\\n\\n", "\n") : null;
            if (content != null) {
                // Text over 115 characters is cut to its first 115 and shown through Html.fromHtml
                // with a coloured "...全文" suffix. For example, a 200-character post shows 115
                // characters plus "...全文". Shorter text is set as plain text, so markup and line
                // breaks render differently on the two paths. Null content clears the text.
                if (content.length() > 115) {
                    tvDes.setText(Html.fromHtml(content.substring(0, 115) + "...<font color='#71879C'>全文</font>"));
                }else{
                    tvDes.setText(content);
                }
            } else {
                tvDes.setText("");
            }
            // The label shows only for a non-null, non-empty service name; otherwise it is set to
            // GONE so a recycled card does not keep an old label.
            if (item.getServiceName() != null && !"".equals(item.getServiceName())) {
                tvType.setText(item.getServiceName());
                tvType.setVisibility(View.VISIBLE);
            } else {
                tvType.setVisibility(View.GONE);
            }
            // Counts are concatenated onto an empty string so setText gets text, not an int it
            // would treat as a resource id.
            tvCollect.setText("" + item.getCollectCount());
            tvZan.setText("" + item.getGiveCount());
            tvSee.setText("" + item.getReadCount());
            tvPinglun.setText("" + item.getCommentCount());
            // A new layout manager and GridListAdapter are created on every bind, so recycled
            // cards never share a grid adapter; addItem then supplies this bean's image URL list.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            final GridListAdapter adapter = new GridListAdapter(context);
            recyclerView.setAdapter(adapter);
            // The inner grid neither takes focus nor takes part in nested scrolling with its
            // parent.
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setNestedScrollingEnabled(false);
            adapter.addItem(item.getImgUrlList());
            // Liked and collected states pair #a87643 text with the ic_dongtai_like and
            // ic_dongtai_collect icons, and the default states pair #909090 with the _default
            // icons; zan and collect switch between the same pairs.
            if (item.isIsGive()) {
                ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                tvZan.setTextColor(Color.parseColor("#a87643"));
            } else {
                tvZan.setTextColor(Color.parseColor("#909090"));
                ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
            }
            if (item.isIsCollection()) {
                ivCollect.setImageResource(R.mipmap.ic_dongtai_collect);
                tvCollect.setTextColor(Color.parseColor("#a87643"));
            } else {
                tvCollect.setTextColor(Color.parseColor("#909090"));
                ivCollect.setImageResource(R.mipmap.ic_dongtai_collect_default);
            }
            // The follow text reflects the bean only at bind time; tapping tvFollow forwards to
            // the listener and does not change the text here.
            if (item.isIsFollow()) {
                tvFollow.setText("已关注");
            } else {
                tvFollow.setText("关注");
            }
            adapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });

            // Handlers are replaced on every bind so a recycled card acts on the bean it currently
            // shows.
            llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zan(item);
                }
            });
            llCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collect(item);
                }
            });
            ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zanListener != null) {
                        zanListener.goToExpertMain(item, (Integer) mView.getTag());
                    }
                }
            });
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zanListener != null) {
                        zanListener.follow(item, (Integer) mView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Follows the same order as zan but for collections: colour, icon and count text first, then
     * the stored count, an animation only when collecting, then the flipped isCollection selects
     * collect or cancelCollect. Example: collectCount 7 and not collected shows 8, stores 8, sets
     * isCollection true and calls collect. If UserUtils.isLanded returns false, nothing changes
     * and startChooseLanding is called.
     */
    private void collect(DongtaiListBean bean) {
        if (UserUtils.isLanded(context)) {
            if (!bean.isIsCollection()) {
                tvCollect.setTextColor(Color.parseColor("#a87643"));
                ivCollect.setImageResource(R.mipmap.ic_dongtai_collect);
                tvCollect.setText("" + (bean.getCollectCount() + 1));
                bean.setCollectCount(bean.getCollectCount() + 1);
                ivCollect.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_anim));
            } else {
                tvCollect.setTextColor(Color.parseColor("#909090"));
                ivCollect.setImageResource(R.mipmap.ic_dongtai_collect_default);
                tvCollect.setText("" + (bean.getCollectCount() - 1));
                bean.setCollectCount(bean.getCollectCount() - 1);
            }
            bean.setIsCollection(!bean.isIsCollection());
            if (zanListener != null) {
                if (bean.isIsCollection()) {
                    // The Integer cast needs the item view's tag to be set; a null tag throws when
                    // unboxed to int.
                    zanListener.collect(bean, (Integer) mView.getTag());
                } else {
                    zanListener.cancelCollect(bean, (Integer) mView.getTag());
                }
            }
        } else {
            UserUtils.startChooseLanding(context, "yiwen");
        }
    }

    /**
     * Changes the colour, icon and count before flipping isGive, so the flag read afterwards
     * selects zan or cancelZan. Example: a liked post with giveCount 10 shows 9, stores 9, becomes
     * unliked and calls cancelZan, with no animation.
     */
    private void zan(DongtaiListBean bean) {
        if (UserUtils.isLanded(context)) {
            if (!bean.isIsGive()) {
                tvZan.setTextColor(Color.parseColor("#a87643"));
                ivZan.setImageResource(R.mipmap.ic_dongtai_like);
                tvZan.setText("" + (bean.getGiveCount() + 1));
                bean.setGiveCount(bean.getGiveCount() + 1);
                ivZan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_anim));
            } else {
                tvZan.setTextColor(Color.parseColor("#909090"));
                ivZan.setImageResource(R.mipmap.ic_dongtai_like_default);
                tvZan.setText("" + (bean.getGiveCount() - 1));
                bean.setGiveCount(bean.getGiveCount() - 1);
            }
            bean.setIsGive(!bean.isIsGive());
            if (zanListener != null) {
                if (bean.isIsGive()) {
                    zanListener.zan(bean, (Integer) mView.getTag());
                } else {
                    zanListener.cancelZan(bean, (Integer) mView.getTag());
                }
            }
        } else {
            UserUtils.startChooseLanding(context, "yiwen");
        }
    }


    public void setZanListener(Zan zanListener) {
        this.zanListener = zanListener;
    }

    /**
     * goToExpertMain and follow come only from taps and change nothing in the holder; the other
     * four follow a completed toggle whose state is already on the bean.
     */
    public interface Zan {
        void goToExpertMain(DongtaiListBean bean, int pos);

        void cancelZan(DongtaiListBean bean, int pos);

        void zan(DongtaiListBean bean, int pos);

        void follow(DongtaiListBean bean, int pos);

        void collect(DongtaiListBean bean, int pos);

        void cancelCollect(DongtaiListBean bean, int pos);
    }
}
