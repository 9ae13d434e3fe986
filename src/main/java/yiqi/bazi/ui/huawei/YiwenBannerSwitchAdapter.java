/*
 * Supplies the pages of an auto-looping banner: each page is a full-width ImageView filled by
 * Universal Image Loader, and tapping it logs analytics events, then opens a screen chosen by the
 * item's type. addList replaces the backing list, which getDataCount and getItem read. A
 * "YiWenExpert" item opens the expert home screen through goToZixun, a "Link" item opens
 * WebViewActivity, and any other type is wrapped as a one-entry ad bean for
 * Constant.openByActivity. The Activity given to the two-argument constructor is used for views,
 * intents and analytics.
 */
package yiqi.bazi.ui.huawei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.InitBean;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;

/**
 * 项目名称：bazi
 * 类描述：自动轮播图适配器
 */

public class YiwenBannerSwitchAdapter extends AutoLoopSwitchBaseAdapter {
    private List<YiWenBannerBen> mDatas;
    private Activity mContext;
    /**
     * Prefix for the per-position click event; with a tag of "home_" a tap on page 2 logs
     * "home_2".
     */
    private String uMengTag = "";

    public YiwenBannerSwitchAdapter() {
    }

    public YiwenBannerSwitchAdapter(Activity context, String uMengTage) {
        mContext = context;
        this.uMengTag = uMengTage;
    }

    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Builds a new ImageView on every call; position must lie within getDataCount, since a null
     * item from getItem has no image URL to read.
     */
    public View getView(final int position) {
        ImageView mImageView = new ImageView(mContext);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final YiWenBannerBen model = (YiWenBannerBen) getItem(position);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.getInstance().displayImage(model.getImageUrl(), mImageView, options);

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the final parameter captured at creation, so each page logs its own
                // index.
                MobclickAgent.onEvent(mContext, uMengTag + position);
                MobclickAgent.onEvent(mContext, "question_ad");

                // Both analytics events are sent even when offline; only the navigation is
                // skipped.
                if (!CheckNet.isNetworkConnected(mContext)) {
                    ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
                    return;
                }
                if ("YiWenExpert".equals(model.getType())) {
                    //linkUrl 格式：专家ID###专家名###服务ID###服务名
                    String temp = model.getLinkUrl();
                    // With "12###Name###34###Svc" this gives ExpertId 12 and serviceId 34; fewer
                    // than four parts throws ArrayIndexOutOfBoundsException and a non-numeric id
                    // throws NumberFormatException inside the click handler.
                    String[] temps = temp.split("###");
                    int ExpertId = Integer.parseInt(temps[0]);
                    String expertName = temps[1];
                    int serviceId = Integer.parseInt(temps[2]);
                    String serviceName = temps[3];
                    goToZixun(ExpertId, expertName, serviceId, serviceName);
                } else if ("Link".equals(model.getType())) {
                    //Link URL跳转类型
                    String linkUrl = model.getLinkUrl();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url_str", linkUrl);
                    mContext.startActivity(intent);
                    // Called right after startActivity so the new screen slides in from the left.
                    mContext.overridePendingTransition(R.anim.push_left_in,
                            R.anim.day_push_left_out);
                } else {
                    // The ad bean holds a list with exactly one entry copied from this banner
                    // item.
                    InitBean.AdvertisementListBean adBen = new InitBean.AdvertisementListBean();
                    List<InitBean.AdvertisementListBean.AdListBean> mms = new ArrayList<>();

                    InitBean.AdvertisementListBean.AdListBean ads = new InitBean.AdvertisementListBean.AdListBean();
                    ads.setImageUrl(model.getImageUrl());
                    ads.setType(model.getType());
                    ads.setLinkUrl(model.getLinkUrl());
                    ads.setAlertImageUrl(model.getAlertImageUrl());
                    adBen.setAdList(null);
                    mms.add(ads);
                    adBen.setAdList(mms);
                    Constant.openByActivity(mContext, model.getType(), model.getLinkUrl(), "", adBen);
                }
            }
        });
        return mImageView;
    }

    /**
     * Logs a per-expert click event, then starts the expert home screen with the parsed values, a
     * fixed constationType of -1 and a fixed "from" value.
     */
    private void goToZixun(int ExpertId, String expertName, int serviceId, String serviceName) {
        MobclickAgent.onEvent(mContext, "yiwen_gaobie_single_" + ExpertId + "_click");
        //跳转到专家主页
        Intent intt = new Intent(mContext, HwaWeiExpertHomeActivity.class);
        intt.putExtra("ExpertId", ExpertId);

        intt.putExtra("expertName", expertName);
        intt.putExtra("serviceId", serviceId);
        intt.putExtra("serviceName", serviceName);
        intt.putExtra("constationType", -1);
        intt.putExtra("from", "gaobie_single_");
        mContext.startActivity(intt);
        mContext.overridePendingTransition(R.anim.push_left_in,
                R.anim.day_push_left_out);

    }

    @Override
    public Object getItem(int position) {
        // Any index outside 0 to getDataCount minus one, including every index while no list is
        // set, yields null.
        return position >= 0 && position < getDataCount() ? mDatas
                .get(position) : null;
    }

    @Override
    public View getEmptyView() {
        // No placeholder view is supplied for an empty banner.
        return null;
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged here is the only refresh, so
     * later edits to the caller's list need another addList call.
     */
    public void addList(List<YiWenBannerBen> mlist) {
        this.mDatas = mlist;
        notifyDataSetChanged();
    }

    /**
     * Nothing is rebound here because getView already builds and binds a fresh view for each page.
     */
    @Override
    public void updateView(View convertView, int position) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * An instance field initializer, so it is built during construction and ready before any
     * getView call even though it is declared last; one placeholder image covers loading, empty
     * URI and failure.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.mall_cbg)      //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.mall_cbg)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.mall_cbg)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
            .build();                                   //创建配置过得DisplayImageOption对象
}
