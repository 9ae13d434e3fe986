/*
 * Full-screen activity that loads and displays one image from the URL passed under IMAGE_URL,
 * using Universal Image Loader. It hides the base title bar and progress indicator, makes the
 * status bar translucent, and records an analytics event when it is set up.
 */
package yiqi.bazi.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class ImageActivity extends BaseActivity {

    public static final String IMAGE_URL = "image_url";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image);
        MobclickAgent.onEvent(this, "openAboutYiQi");
        setTitleVisibility(View.GONE);
        setTranslucentStatus();
        String image_url = getIntent().getStringExtra(IMAGE_URL);
        ImageView imageView = (ImageView) ViewUtls.find(this,R.id.ad_image);
        // A missing extra passes a null URL to the loader.
        ImageLoader.getInstance().displayImage(image_url, imageView);
        setProgressVisibility(View.GONE);
    }

}
