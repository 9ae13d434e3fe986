/*
 * Shows a horizontally paged gallery of six PracticeValueTopFragemt pages, each built from a new
 * Privilege and its page index. onCreate gives the fragments to a FragmentAdapter, sets page
 * spacing and a zoom-out page transform, and forwards touches from an outer layout to the pager.
 * As a result, swipes that land outside the pager's own bounds still move the pages. The inner
 * MyAdapter is an image-based PagerAdapter whose page count comes from mImg.
 */
package yiqi.bazi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import yiqi.bazi.adapter.FragmentAdapter;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.ui.user.PracticeValueTopFragemt;
import yiqi.bazi.widgets.ZoomOutPageTransformer;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;

public class DemoActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    private LayoutInflater mLayoutInflater;

    private ViewPager mVp;
    /**
     * Five entries, so its length is 5 and sets both the off-screen page limit and MyAdapter's
     * page count.
     */
    private int[] mImg = new int[]{
            R.mipmap.app_icon, R.mipmap.app_icon, R.mipmap.app_icon, R.mipmap.app_icon,
            R.mipmap.app_icon
    };

    /**
     * Lets any Context open this screen without building the Intent itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DemoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        mLayoutInflater = LayoutInflater.from(this);
        mVp = findViewById(R.id.vp_gallery_vp);

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Builds six pages (indices 0 to 5), each with an empty Privilege and its own index.
        for (int i = 0; i < 6; i++) {
             fragments.add(PracticeValueTopFragemt.newInstance(new Privilege(), i));
        }

        //获取FragmentManager
         FragmentManager mSupportFragmentManager = getSupportFragmentManager();
        //初始化适配器
        FragmentAdapter mAdapter = new FragmentAdapter(mSupportFragmentManager, fragments);
        mVp.setAdapter(mAdapter);
        // With a limit of 5 and six pages, every page is at most 5 positions from any other, so
        // all six fragments stay created while paging.
        mVp.setOffscreenPageLimit(mImg.length);

        //设置两页之间的间隔
        mVp.setPageMargin(10);

        // The true argument draws pages in reverse order, so pages are drawn back to front while
        // they scale.
        mVp.setPageTransformer(true, new ZoomOutPageTransformer());

        //把外层的触摸事件交给ViewPager
        findViewById(R.id.ll_gallery_outer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the pager's own result, so the outer layout keeps receiving the rest of
                // the gesture only while the pager is handling it.
                return mVp.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Inflates one item_img view per position and uses that view itself as the page key.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImg.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the inflated view as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates with attachToRoot false, so the view can be added to the container
            // explicitly below.
            View v = mLayoutInflater.inflate(R.layout.item_img, container, false);
            ImageView imgItemImg = (ImageView) v.findViewById(R.id.img_item_img);

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so the cast is valid.
            container.removeView((View) object);
        }
    }
}
