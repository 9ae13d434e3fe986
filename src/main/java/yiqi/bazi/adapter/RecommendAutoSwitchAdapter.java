/*
 * Feeds an auto-looping pager with three pages of five shortcut entries each, taken from parallel
 * resource arrays. getDataCount fixes the page count at 3. getView maps a page position and a slot
 * i to the flat index position * 5 + i in both the icon array and the label array. Those two
 * arrays therefore need at least 15 entries each, kept in the same order. The remaining hooks
 * return null or do nothing, so getView alone builds each page.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import yiqi.bazi.R;
import yiqi.bazi.widgets.loopswitch.AutoLoopSwitchBaseAdapter;

import selnovio.com.mylibrary.urils.ViewUtls;

public class RecommendAutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {

    private Context mContext;
    private String uMengTag = "";
    public RecommendAutoSwitchAdapter(){}
    public RecommendAutoSwitchAdapter(Context context ,String uMengTag) {
        mContext = context;
        this.uMengTag = uMengTag;
    }

    /**
     * View ids of the five slots in the page layout; the length of this array sets how many slots
     * each page fills.
     */
    private int[] icons = {R.id.icon01, R.id.icon02, R.id.icon03,
            R.id.icon04, R.id.icon05};
    private int[] names = {R.id.name01, R.id.name02, R.id.name03,
            R.id.name04, R.id.name05};
    /**
     * Fifteen icons read as three rows of five; entry 14 is the slot that getView hides on the
     * last page.
     */
    private int[] imges = {R.mipmap.home_icon_bazipaipan, R.mipmap.home_icon_jinriyunshi, R.mipmap.home_icon_qifuhaoyun,
            R.mipmap.home_icon_liuyaowenshi, R.mipmap.home_icon_jixingguiren, R.mipmap.home_icon_cehunyin,
            R.mipmap.home_icon_cecaifu, R.mipmap.home_icon_meiyueyunshi, R.mipmap.home_icon_yunchengche,
            R.mipmap.home_icon_bazihehun, R.mipmap.home_icon_cexingge, R.mipmap.home_icon_cejiankang,
            R.mipmap.home_icon_cexingming, R.mipmap.home_icon_zejiri, R.mipmap.home_icon_zejiri};

    /**
     * Labels matched one-to-one by index with imges; the empty last label belongs to the hidden
     * slot.
     */
    private String[] nameStrs = {"八字排盘", "每日运势", "祈福台", "有事求卦", "人际测算"
            , "婚姻树", "财富船", "每月运势", "运程车", "八字合婚", "测性情", "测健康", "测姓名", "择吉日", ""};

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.mall_cbg)
            .showImageForEmptyUri(R.mipmap.mall_cbg)
            .showImageOnFail(R.mipmap.mall_cbg).cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(28))
            .build();

    @Override
    public View getView(int position) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.main_ecommend_item, null);
        ImageView addImage = (ImageView) ViewUtls.find(view, R.id.ad_image);
        ImageView image = null;
        // each page shows five entries
        for (int i = 0; i < icons.length; i++) {
            image = (ImageView) ViewUtls.find(view, icons[i]);
            // For example, page 1 slot 3 reads index 1 * 5 + 3 = 8, the ninth icon, set as the
            // background and not as the image source.
            image.setBackgroundResource(imges[position * 5 + i]);
            TextView textView = (TextView) ViewUtls.find(view, names[i]);
            textView.setText(nameStrs[position * 5 + i]);

            // the last slot of the third page has no entry
            if (position == 2) {
                if (i == 4) {
                    image.setVisibility(View.GONE);
                }
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        return view;
    }

    @Override
    public void updateView(View view, int position) {

    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public int getDataCount() {
        // Raising this count means growing imges and nameStrs to count * 5 entries, or the index
        // computed in getView runs past their ends.
        return 3;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }

    @Override
    public Object getItem(int position) {
        return null;
    }
}
