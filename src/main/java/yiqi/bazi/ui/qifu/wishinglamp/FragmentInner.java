/*
 * Shows one entry with a title, a remote image and a description, all taken from the arguments set
 * by newInstance. The views are bound in onCreateView and filled in onActivityCreated, which needs
 * the arguments bundle that newInstance supplies. When the inner scroll view reaches its top or
 * bottom, it lets its parent intercept touches again, so an outer scrolling container can take
 * over the gesture.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.widgets.SmartScrollView;

import selnovio.com.mylibrary.urils.BitmapUtil;

public class FragmentInner extends Fragment {
    private TextView mTextView;
    private ImageView mImageView;
    private TextView mTvDes;
    private SmartScrollView scrollView;

    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_DES = "KEY_DES";
    public static final String KEY_IMG = "KEY_IMG";

    private LinearLayout llContent;

    /**
     * Argument order is title, then image file name, then description. Note that the description
     * is stored under KEY_DES from the third parameter.
     */
    public static FragmentInner newInstance(String kewTitle ,String img, String ke) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, kewTitle);
        bundle.putString(KEY_DES, ke);
        bundle.putString(KEY_IMG, img);
        FragmentInner pane = new FragmentInner();
        pane.setArguments(bundle);
        return pane;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_inner, container, false);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            mTextView = (TextView) view.findViewById(R.id.tv_title);
            mTvDes = (TextView) view.findViewById(R.id.tv_des);
            mImageView = (ImageView) view.findViewById(R.id.iv_logo);
            scrollView = (SmartScrollView) view.findViewById(R.id.scrollView);
            // Both scroll ends release the parent's intercept block, handing further drags in that
            // direction to the enclosing container.
            scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
                @Override
                public void onScrolledToBottom() {
                    scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                }

                @Override
                public void onScrolledToTop() {
                    scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                }
            });

        return view;
    }
    private float downY = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Runs after onCreateView, so llContent is already bound when its background bitmap is
        // set.
        Bitmap bitmapxiaolu = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gongdeng_shuomingbg,2);
        llContent.setBackground(BitmapUtil.getDrawableFromBitmap(bitmapxiaolu));
        mTextView.setText(bundle.getString(KEY_TITLE));
        // The image path is the fixed server base followed by the KEY_IMG file name. With the
        // no-cache options, the image is fetched again each time the fragment is shown.
        ImageLoader.getInstance().displayImage("http://img.lampapp.example/Images/App/Android/"+bundle.getString(KEY_IMG),mImageView,options);
        mTvDes.setText(bundle.getString(KEY_DES));
    }


}
