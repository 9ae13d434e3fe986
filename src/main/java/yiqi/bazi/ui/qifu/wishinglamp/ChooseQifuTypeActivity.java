/*
 * Shows the three prayer types as a carousel of three images and lets the user pick one. The
 * stored "qifuType" preference decides the page order, so the last chosen type appears first.
 * Selecting a page brightens it and dims its neighbours. Tapping the centred image saves the
 * choice, returns it as the result code (301, 302 or 303) and finishes the activity. The outer
 * container receives every touch and forwards it to the pager, so the side pages drawn outside the
 * pager's bounds can still be swiped.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.ViewUtls;

public class ChooseQifuTypeActivity extends BaseActivity
{
    private ViewPager mViewPager;
    private RelativeLayout mViewPagerContainer;

    /**
     * Result codes passed to setResult, one per type: 0 gives IMMORTAL_TYPE, 1 gives LAMP_TYPE and
     * 2 gives FO_TYPE.
     */
    public static final int IMMORTAL_TYPE = 301;
    public static final int LAMP_TYPE = 302;
    public static final int FO_TYPE = 303;
    /**
     * Number of pages. It also sets the upper bound for the neighbour checks in onPageSelected.
     */
    private static int TOTAL_COUNT = 3;
    @Override
    protected void setUpViewAndData(Bundle savedState) {
        setContentView(R.layout.activity_choose_qifu_type);

        qifuType = SharedPreferencesUtil.getInt(this,"qifuType");

        // Each order puts the stored type first and the other two after it in ascending order. For
        // example, a stored 1 gives {1,0,2}.
        switch (qifuType)
        {
            case 0:
                types = new int[]{0,1,2};
                break;
            case 1:
                types = new int[]{1,0,2};
                break;

            case 2:
                types = new int[]{2,0,1};

                break;
        }

        // The cache must exist before initViewPager sets the adapter, because instantiateItem
        // stores every new view in it.
        imageArray = new SparseArray<ImageView>();
        ViewUtls.find(this,R.id.base_title_layout01).setVisibility(View.GONE);


        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPagerContainer = (RelativeLayout) findViewById(R.id.viewPagerContainer);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Assumes the pager's child index equals the page position. Only the selected page
                // is fully opaque and clickable, so a tap can only choose the centred type.
                mViewPager.getChildAt(position).setAlpha(1);
                mViewPager.getChildAt(position).setClickable(true);

                if (position > 0) {
                    mViewPager.getChildAt(position - 1).setAlpha(0.8f);
                    mViewPager.getChildAt(position - 1).setClickable(false);
                }
                // The bounds checks keep the first and last pages from reaching for a neighbour
                // that does not exist.
                if (position < TOTAL_COUNT - 1) {
                    mViewPager.getChildAt(position + 1).setAlpha(0.8f);
                    mViewPager.getChildAt(position + 1).setClickable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initViewPager();

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        setProgressVisibility(View.GONE);


    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this,R.color.halftransparent);
    }
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();
    /**
     * Maps each page position to a type id (0, 1 or 2). It is filled by the switch above.
     */
    private int[] types = null;
    private int qifuType = 0;

    /**
     * Screen width and page width in pixels, used to hit-test taps in the container's touch
     * listener.
     */
    int width = 0;
    int imageWidht = 0;
    /**
     * Holds the created ImageViews, keyed by page position, so a page that is instantiated again
     * reuses its view.
     */
    private SparseArray<ImageView> imageArray = null;
    private void initViewPager() {

        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The page is half the screen wide and six elevenths of it tall, using integer division.
        // On a 1080x1920 screen that gives 540x1047.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width*5/10, height*6/11);
        // With clipping off on both views, the neighbouring pages stay visible beside the narrow
        // pager.
        mViewPager.setClipChildren(false);
        mViewPagerContainer.setClipChildren(false);
        // The layout params must be set before setAdapter, because instantiateItem reads the pager
        // width into imageWidht.
        mViewPager.setLayoutParams(lp);
        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A limit of 3 keeps all three pages attached, so onPageSelected can reach both neighbours
        // through getChildAt.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(140);
        // Taps outside the centered page are swallowed; all other touches go to the pager
        mViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // An ACTION_UP at the same raw x as the last ACTION_DOWN counts as a tap.
                        // With width 1080 and imageWidht 540, imageLeft is 270, so taps at x < 270
                        // or x > 810 never reach the pager.
                        if (event.getRawX() - downX == 0) {
                            int imageLeft = (width - imageWidht)/2;
                            if (downX < imageLeft) {
                                return true;
                            }
                            if (downX > imageLeft + imageWidht) {
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        break;
                }
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }
    /**
     * Raw x of the most recent ACTION_DOWN.
     */
    float downX = 0;

    @Override
    public void onBackPressed() {
        // Cache keys are page positions 0..size-1, so get(i) walks every cached view. Each view's
        // image is cleared before the cache is dropped.
        for (int i = 0; i < imageArray.size(); i++) {

            imageArray.get(i).setImageBitmap(null);
            imageArray.get(i).setImageResource(0);
        }
        imageArray.clear();
        imageArray = null;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        /**
         * Pages scale from 1.0 at distance 1 or more to 1.2 at the centre.
         */
        private static final float MIN_SCALE = 1.0f;
        private static final float MAX_SCALE = 1.2f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // Scale falls linearly with distance. At position 0 it is 1.2, at ±0.5 it is 1.1
                // and at ±1 it is 1.0.
                float scale = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scale);

                // Side pages are nudged by twice their scale in pixels toward the centre, for
                // example -2.2 px at position 0.5. At exactly 0 the translation is left unchanged.
                if (position > 0) {
                    view.setTranslationX(-scale * 2);
                } else if(position < 0)
                {
                    view.setTranslationX(scale * 2 );
                }
                view.setScaleY(scale);

            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TOTAL_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in imageArray, so instantiating this position again reuses it.
            container.removeView((ImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view;
            // A cached view is reused when the cache already holds more entries than the position
            // being built.
            if (imageArray != null && imageArray.size() > position) {
                view = imageArray.get(position);
            }
            else
            {
                view = new ImageView(ChooseQifuTypeActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                if (types[position] == 2) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_02ef,view,options);

                }
                else if (types[position] == 0) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_033a,view,options);

                }
                else if (types[position] == 1)
                {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_09dd,view,options);

                }
                imageArray.put(position,view);
                imageWidht = mViewPager.getLayoutParams().width;
            }
            // Page 0 is selected at start and onPageSelected does not fire for it, so the other
            // pages are dimmed and disabled here.
            if (position != 0) {
                view.setAlpha(0.8f);
                view.setClickable(false);
            }

            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    // Saving the tapped type makes it the first page next time. If no type
                    // matched, the result code stays -1.
                    int msgFlag = -1;
                    Intent intent = new Intent();


                    if (types[position] == 2) {

                        SharedPreferencesUtil.putInt(ChooseQifuTypeActivity.this, "qifuType", 2);
                        msgFlag = FO_TYPE;
                    }
                    else if (types[position] == 0) {
                        msgFlag = IMMORTAL_TYPE;
                        SharedPreferencesUtil.putInt(ChooseQifuTypeActivity.this, "qifuType", 0);
                    }
                    else if (types[position] == 1)
                    {
                        msgFlag = LAMP_TYPE;
                        SharedPreferencesUtil.putInt(ChooseQifuTypeActivity.this, "qifuType", 1);
                    }

                    setResult(msgFlag,intent);
                    finish();
                }
            });

            ((ViewPager) container).addView(view);
            return view;
        }

    }
}
