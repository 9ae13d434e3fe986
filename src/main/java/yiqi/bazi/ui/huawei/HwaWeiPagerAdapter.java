/*
 * Shows a list of TestTool entries in a ViewPager, five entries to a page, and wraps around when
 * swiped. The constructor counts the pages and builds one rounded-corner image option set that
 * every page shares. getCount reports a very large page count so the user can keep swiping, and
 * instantiateItem maps each position back to a real page by modulo. Each page fills up to five
 * icon and name slots, loads the icons through ImageLoader and makes each icon open its entry
 * through Constant.openByActivity. The inflated view itself is the page key that isViewFromObject
 * and destroyItem use.
 */
package yiqi.bazi.ui.huawei;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.TestTool;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 每页显示五个条目的循环 pagerAdapter
 */
public class HwaWeiPagerAdapter extends PagerAdapter {
    /**
     * Built once in the constructor and reused by every image load on every page, so all pages
     * share the same placeholder, caching and corner radius.
     */
    DisplayImageOptions options;
    private Activity mContext;
    /**
     * Parallel slot ids: icons[k] and names[k] are the k-th of the five cells on a page, so both
     * arrays need exactly one entry per item on a page.
     */
    private int[] icons = {R.id.icon01, R.id.icon02, R.id.icon03, R.id.icon04, R.id.icon05};
    private int[] names = {R.id.name01, R.id.name02, R.id.name03, R.id.name04, R.id.name05};
    private List<TestTool> memberList;
    /**
     * Number of real pages, which stays 0 when the list is empty.
     */
    private int memberSize = 0;

    public HwaWeiPagerAdapter(Activity mContext, List<TestTool> memberList) {
        this.mContext = mContext;
        this.memberList = memberList;
        // Rounds up so a partial last page still counts, for example 12 entries give ceil(2.4) = 3
        // pages and 0 entries give 0.
        memberSize = (int) Math.ceil((double) memberList.size() / 5.0);

        // The 12dp corner radius is converted to pixels because RoundedBitmapDisplayer takes
        // pixels.
        int radius = UnitConverterUtils.dip2px(mContext, 12.0F);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mall_cbg)
                .showImageForEmptyUri(R.mipmap.mall_cbg)
                .showImageOnFail(R.mipmap.mall_cbg)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }

    @Override
    public int getCount() {
        // With no entries this returns 0 so nothing is instantiated and the modulo below never
        // divides by zero; otherwise, for example 3 pages give 1000000003, which still fits in an
        // int.
        return memberSize == 0 ? 0 : memberSize + 1000000000;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //main_ecommend_item.xml
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_ecommend_item, null);
        // Folds the huge virtual position onto a real page, for example position 7 with 3 pages
        // gives page 1.
        int index = position % memberSize;
        List<TestTool> mList = memberList;
        int count = 0;
        // Walks entries index*5 up to index*5+4 and stops at the list end, so with 12 entries page
        // 2 fills only slots 0 and 1 and slots 2 to 4 keep their layout defaults.
        int i = index * 5;
        while ((i < mList.size()) && (i < (index * 5 + 5))) {
            final TestTool mTestTool = mList.get(i);
            ImageView mImageView = (ImageView) ViewUtls.find(view, icons[count]);
            mImageView.setBackgroundResource(R.drawable.background_shadow2);
            ImageLoader.getInstance().displayImage(mTestTool.getImageUrl(),
                    mImageView, options);
            TextView mTextView = (TextView) ViewUtls.find(view, names[count]);
            mTextView.setText(mTestTool.getName());
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Each listener captures its own final mTestTool, so every icon opens its own
                    // entry and not the last one in the loop.
                    Constant.openByActivity(mContext, mTestTool.getType(), mTestTool.getLinkUrl(), mTestTool.getUmengActionName());
                }
            });
            i++;
            count++;
        }
        // The returned view is the page key, because isViewFromObject compares by identity and
        // destroyItem removes this same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
