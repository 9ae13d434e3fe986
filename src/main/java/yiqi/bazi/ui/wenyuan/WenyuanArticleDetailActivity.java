/*
 * Shows one article or book chapter as rendered HTML, chosen by the "openType" and "articleId"
 * intent extras. With openType 0 it loads an article and lets the user toggle collection, sending
 * users who are not logged in to the login screen first. Any other openType hides the collection
 * control and loads book content instead. The view model's two LiveData fields feed observers that
 * set the title and pass the HTML into initHtmlText, which loads inline images through Glide.
 */
package yiqi.bazi.ui.wenyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.utils.StatusBarUtil;
import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

import yiqi.bazi.R;
import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.databinding.ActivityWenyuanArticleDetailBinding;
import yiqi.bazi.ui.wenyuan.vm.WenyuanArticleDetailVM;

/**
 * 文章详情页面
 */
public class WenyuanArticleDetailActivity extends MvvmActivity<ActivityWenyuanArticleDetailBinding, WenyuanArticleDetailVM> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Pairs a white status bar with setStatusBarMode(true) so the status bar content stays
        // readable on the light background.
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarMode(this, true);


        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        int openType = getIntent().getIntExtra("openType", 0);
        final String articleId = getIntent().getStringExtra("articleId");

        // openType 0 means article mode. Without an articleId nothing is requested, but the
        // collection click handler is still attached.
        if (openType == 0) {
            if (articleId != null)
                viewModel.getArticleDetailDataInfoById(articleId);
            binding.collectionLayout.setOnClickListener(v -> {
                if (isLogin()) {
                    // Until the detail has loaded there is no current state to toggle, so the
                    // click does nothing.
                    if (viewModel.articleDetailData.getValue() == null)
                        return;
                    // Passes the current isIsCollection flag so the view model can collect or
                    // cancel. The isUpdateTag extra in the result lets the collection list screen
                    // know it should reload.
                    viewModel.collectionArticleOrCancel(articleId, viewModel.articleDetailData.getValue().getData().isIsCollection());
                    setResult(Activity.RESULT_OK, getIntent().putExtra("isUpdateTag", true));
                } else {
                    // Login is checked again on the next click; this screen does not act on the
                    // 10087 result itself.
                    startActivityForResult(new Intent(this, WenyuanLoginActivity.class), 10087);
                }

            });
        } else {
            binding.collectionLayout.setVisibility(View.GONE);
            if (articleId != null)
                viewModel.getBookInfoByBookDicId202302(articleId);
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // A result whose data is null is ignored. The button label follows isIsCollection: "取消收藏"
        // when collected, "收藏" otherwise.
        viewModel.articleDetailData.observe(this, result -> {
            if (result.getData() != null) {
                binding.titleArt.setText("" + result.getData().getTitle());

                binding.collectionTv.setText(result.getData().isIsCollection() ? "取消收藏" : "收藏");

                initHtmlText(result.getData().getContent());

            }
        });
        // In book mode the chapter's directory name is shown as the title instead of an article
        // title.
        viewModel.wenyuanBookDetailData.observe(this, result -> {
            if (result.getData() != null) {
                binding.titleArt.setText("" + result.getData().getBookDirectory());

                initHtmlText(result.getData().getContent());

            }

        });

    }


    /**
     * Logged in means the "WenYuanUserInfo" preferences hold a MemberId other than "0". A missing
     * value defaults to "0" and so counts as logged out.
     */
    private boolean isLogin() {
        SharedPreferences sp = SelnoVioApplication.getAppContext().getSharedPreferences("WenYuanUserInfo",
                Context.MODE_PRIVATE);
        String MemberId = sp.getString("MemberId", "0");
        Log.e("isLogin", MemberId);
        if (MemberId.equals("0")) {
            Log.e("isLogin", "没有登录");
            return false;
        } else {
            return true;
        }
    }


    void initHtmlText(String text) {

        // Needed so link spans in the rendered HTML respond to taps.
        binding.htmlTv.setMovementMethod(LinkMovementMethod.getInstance());

        HtmlText.from(text )
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Glide decodes each image URL as a Bitmap and reports success or failure
                        // back to the HtmlText callback.
                        Glide.with(WenyuanArticleDetailActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                callback.onLoadComplete(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                callback.onLoadFailed();
                            }
                        });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // The same placeholder drawable is used while loading and after a load
                        // fails.
                        return ContextCompat.getDrawable(WenyuanArticleDetailActivity.this, R.drawable.icon_image_default);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(WenyuanArticleDetailActivity.this, R.drawable.icon_image_default);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Images are limited to the text view's current width, and with fitWidth
                        // false they are not stretched to fill it.
                        return binding.htmlTv.getWidth();
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> imageUrlList, int position) {

                    }

                    @Override
                    public void onLinkClick(Context context, String url) {

                    }
                })
                .into(binding.htmlTv);
    }


    //xml文件的bindingVariable
    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public String setName() {
        return null;
    }

    //xml文件的layoutId
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wenyuan_article_detail;
    }

}
