/*
 * Feeds a banner with YiWenBanner items, one full-width image per item, and routes taps by each
 * item's link string. addList stores the items, getDataCount and getItem read them back by
 * position, and getView loads each image and attaches the tap handler. A tap logs an analytics
 * event and checks the network. It then opens a screen chosen by the link, posts a string on the
 * default EventBus, does nothing, or opens a web view on the link itself.
 */
package yiqi.bazi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.ui.work.WorkActivity;
import yiqi.bazi.ui.yiwen.YiWenBanner;
import yiqi.bazi.ui.yiwen_new.FastTestListActivity;
import yiqi.bazi.ui.yiwen_new.StrengthListActivity;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity2;
import yiqi.bazi.ui.yiwen_new.detail.InquiryStarActivity3;
import yiqi.bazi.ui.yiwen_new.dongtai.DongtaiListActivity2;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;

public class YiwenAutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {

    private Context mContext;
    private List<YiWenBanner> mDatas;
    /**
     * Analytics event prefix; each tap appends the position, so tag "home" and position 2 log
     * "home2".
     */
    private String uMengTag = "";

    /**
     * One placeholder covers loading, an empty URI and failure; loaded images are cached in memory
     * and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.mall_cbg)
            .showImageForEmptyUri(R.mipmap.mall_cbg)
            .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
            .cacheOnDisc(true).build();


    public YiwenAutoSwitchAdapter() {
    }

    /**
     * mContext is cast to Activity on every tap that opens a screen, so it must be an Activity.
     */
    public YiwenAutoSwitchAdapter(Context mContext, String uMengTag) {
        this.mContext = mContext;
        this.uMengTag = uMengTag;
    }

    @Override
    public int getDataCount() {
        // Zero until addList supplies a list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(int position) {

        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // getItem returns null outside 0..getDataCount()-1, so position must be in range here.
        final YiWenBanner model = (YiWenBanner) getItem(position);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(model.getAdImg(), iv, options);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the network check, so offline taps are still counted.
                MobclickAgent.onEvent(mContext, uMengTag + position);
                if (!CheckNet.isNetworkConnected(mContext)) {
                    ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
                    return;
                }
                // A null link fails every test below and reaches the web view branch with a null
                // url_str.
                if ("app_peple".equals(model.getAdLink())) {
                    Intent intent = new Intent(mContext, FastTestListActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else if (model.getAdLink() != null && model.getAdLink().startsWith("applist")) {
                    MobclickAgent.onEvent(mContext, "AD_to_expertlist");
                    // Splits on underscores: "applist_12_Name" gives three parts and opens the
                    // strength list with serviceId 12 and serviceName "Name". "applist" or
                    // "applist_12" has fewer parts and opens the activity list.
                    String[] ss = model.getAdLink().split("_");
                    if (ss == null || ss.length < 3) {
                        Intent intent = new Intent(mContext, DongtaiListActivity2.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        Intent intent = new Intent(mContext, StrengthListActivity.class);
                        intent.putExtra("serviceName", ss[2]);
                        // Put as an Integer; a non-numeric second part throws
                        // NumberFormatException inside the click handler.
                        intent.putExtra("serviceId", Integer.valueOf(ss[1]));
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }


                } else if ("app_school".equals(model.getAdLink())) {
                    MobclickAgent.onEvent(mContext, "Youshengduwu_ad");
                    // Posts a plain string instead of starting an activity; only subscribers that
                    // accept String events can react.
                    EventBus.getDefault().post("com.talvirio.yiwendashi.ui.home.COURSE");
                } else if ("app_work".equals(model.getAdLink())) {
                    MobclickAgent.onEvent(mContext, "yiwen_home_top_shiyegongzuo");
                    Intent intent = new Intent(mContext, WorkActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("app_mingyun".equals(model.getAdLink())) {
                    MobclickAgent.onEvent(mContext, "yiwen_home_top_mingyunxiangpi");
                    Intent intent = new Intent(mContext, InquiryStarActivity2.class);
                    intent.putExtra("serviceName", "命运详批");
                    // Here serviceId goes in as the String "47", not an Integer, so it must be
                    // read back as a String extra.
                    intent.putExtra("serviceId", "47");
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("app_dongtai".equals(model.getAdLink())) {
                    MobclickAgent.onEvent(mContext, "yiwen_home_top_dongtai");
                    Intent intent = new Intent(mContext, DongtaiListActivity2.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("2019yunshi".equals(model.getAdLink())) {
                    // this link opens nothing
                } else if ("app_mingyunxiangpi_hese".equals(model.getAdLink())) {
                    Intent intent = new Intent(mContext, InquiryStarActivity3.class);
                    intent.putExtra("serviceName", "命运详批");
                    intent.putExtra("serviceId", "47");
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                } else {
                    // Any other link, null included, is passed to the web view screen as url_str.
                    MobclickAgent.onEvent(mContext, "Other_ad");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url_str", model.getAdLink());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
        });

        return iv;
    }

    @Override
    public Object getItem(int position) {
        // Negative positions, positions at or past the count, and every position on an empty or
        // unset list give null.
        if (position < 0 || (position >= getDataCount())) {
            return null;

        }
        return mDatas.get(position);
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public void updateView(View view, int position) {

    }

    public void addList(List<YiWenBanner> banners) {
        // Keeps the caller's list itself, not a copy, and replaces any earlier list before
        // notifying the banner of the change.
        this.mDatas = banners;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
