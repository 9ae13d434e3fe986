/*
 * Binds a saved post: author avatar, name, date and text, with its image URLs shown in a
 * three-column grid inside the row. The more area reports the post, the more icon and the row's
 * position to the DELETE listener, so each item view's tag must hold its Integer position.
 */
package yiqi.bazi.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.GridListAdapter;
import yiqi.bazi.ben.DongtaiCollectBean;

public class MyCollectDongtaiListHolder extends BaseViewHolder<DongtaiCollectBean> {
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo)
            .showImageForEmptyUri(R.mipmap.empty_photo)
            .showImageOnFail(R.mipmap.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    private RecyclerView recyclerView;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDes;
    private ImageView ivMore;
    private FrameLayout flMore;
    private View mView;
    private DELETE listener = null;

    public MyCollectDongtaiListHolder(View itemView) {
        super(itemView);
        ivLogo = getView(itemView, R.id.iv_logo);
        tvTime = getView(itemView, R.id.tv_time);
        tvDes = getView(itemView, R.id.tv_des);
        tvName = getView(itemView, R.id.tv_name);
        ivMore = getView(itemView, R.id.iv_more);
        recyclerView = getView(itemView, R.id.recyclerview);
        flMore = getView(itemView, R.id.fl_more);
        mView = itemView;
    }

    @Override
    public void bindViewHolder(final DongtaiCollectBean item) {
        if (item != null) {
            ImageLoader.getInstance().displayImage(item.getExpertAvatar(), ivLogo, options);
            tvName.setText(item.getExpertName());
            tvTime.setText(item.getCreateDate());
            tvDes.setText(item.getPostContent());
            // The inner grid is kept out of focus and out of nested scrolling, so it does not take
            // focus and does not take part in the outer list's scrolling.
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setNestedScrollingEnabled(false);

            // A new layout manager and adapter are made on each bind, so a recycled row never
            // shows the previous post's images.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            GridListAdapter gridListAdapter = new GridListAdapter(recyclerView.getContext());
            recyclerView.setAdapter(gridListAdapter);
            gridListAdapter.addItem(item.getImgUrlList());
            gridListAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
            flMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is unboxed as an Integer at click time; if it is unset or holds
                        // another type, the click throws. ivMore, not the clicked area, is passed
                        // as the view.
                        listener.delete(ivMore, item, (Integer) mView.getTag());
                    }
                }
            });
        }
    }

    public void setListener(DELETE listener) {
        this.listener = listener;
    }

    public interface DELETE {
        void delete(View view, DongtaiCollectBean collectBean, int position);
    }
}
