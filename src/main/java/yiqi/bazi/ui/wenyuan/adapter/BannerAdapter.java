/*
 * Feeds banner images into a RecyclerView and loads each entry either as an animated GIF or as a
 * still image with rounded corners. On tap, an entry of type Link opens its linkUrl in
 * XeiYiWebViewActivity. Any other type treats linkUrl as an article id and opens
 * WenyuanArticleDetailActivity. The constructor's Context is used for inflation, image loading and
 * navigation, and it is cast to Activity to set the transition animation.
 */
package yiqi.bazi.ui.wenyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.pojo.WenYuanInitBean;

import yiqi.bazi.R;
import yiqi.bazi.common.XeiYiWebViewActivity;
import yiqi.bazi.ui.wenyuan.WenyuanArticleDetailActivity;
import yiqi.bazi.utils.GlideUtils;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ItemBannerImgViewHodler> {
    /**
     * The constructor replaces this empty list with its argument.
     */
    List<WenYuanInitBean.AdvertisementListDTO.AdListDTO.ImageListDTO> imageList = new ArrayList<>();
    Context mContext;

    public BannerAdapter(Context context, List<WenYuanInitBean.AdvertisementListDTO.AdListDTO.ImageListDTO> list) {
        mContext = context;
        imageList = list;
    }

    @NonNull
    @Override
    public ItemBannerImgViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_wenyuan_home_banner_view, parent, false);
        return new ItemBannerImgViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemBannerImgViewHodler holder, @SuppressLint("RecyclerView") int position) {
        WenYuanInitBean.AdvertisementListDTO.AdListDTO.ImageListDTO itmeData = imageList.get(position);
        // Only an isGif value of exactly "1" takes the GIF path. Any other value loads a still
        // image with a 6dp corner radius and an error fallback.
        if (itmeData.getIsGif().equals("1")) {
            GlideUtils.loadGif(mContext, itmeData.getImageUrl() + "", holder.imgBanner);
        } else {
            Glide.with(mContext)
                    .load(itmeData.getImageUrl() + "")
                    .transform(new GlideRoundImage(mContext, 6))
                    .error(R.drawable.background16_selector)
                    .into(holder.imgBanner);
        }
        holder.imgBanner.setOnClickListener(v -> {

            if (itmeData.getType().equals("Link")) {
                Intent intent = new Intent(mContext, XeiYiWebViewActivity.class);
                intent.putExtra("url_str", itmeData.getLinkUrl() + "");
                mContext.startActivity(intent);
            } else {
                // For banners that are not links, the link field carries the article id itself,
                // which is passed on as a String extra.
                String articleId = itmeData.getLinkUrl();
                Intent intent = new Intent(mContext, WenyuanArticleDetailActivity.class);
                intent.putExtra("articleId", articleId);
                mContext.startActivity(intent);
            }
            ((Activity)mContext).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    class ItemBannerImgViewHodler extends RecyclerView.ViewHolder {
        ImageView imgBanner;

        public ItemBannerImgViewHodler(@NonNull View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.img_banner);
        }
    }
}
