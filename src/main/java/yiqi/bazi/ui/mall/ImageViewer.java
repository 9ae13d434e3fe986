/*
 * Shows a swipeable gallery of drawable images for one of two static image sets, opened at a
 * chosen position. onCreate reads the set type and start index from the launching intent and
 * records the screen width. The inner adapter uses that width to decode each image scaled to the
 * screen. The static arrays are only read here, so they must be filled before the activity is
 * started.
 */
package yiqi.bazi.ui.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import yiqi.bazi.R;

import selnovio.com.mylibrary.urils.BitmapCompressTools;

public class ImageViewer extends Activity{
    static int[] dat_images;
    static int[] fo_images;

    private int index;//选中的图片位置
    private int kaigu_type;

    private int actual_width;
    private int actual_height;

    private Gallery image_viewer_gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_viewer);

        kaigu_type=getIntent().getIntExtra("kaigu_type",0);//当前开光的类型
        index=getIntent().getIntExtra("index",0);

        image_viewer_gallery= (Gallery) findViewById(R.id.image_viewer_gallery);

        Display display=getWindowManager().getDefaultDisplay();
        actual_width=display.getWidth();
        actual_height=display.getHeight();

        // Only types 2 and 3 pick an array; for any other value the adapter stays null and the
        // gallery is given no adapter.
        ImageAdapter adapter=null;
        switch (kaigu_type){
            case 2:
                adapter=new ImageAdapter(fo_images);
                break;
            case 3:
                adapter=new ImageAdapter(dat_images);
                break;
        }
        image_viewer_gallery.setAdapter(adapter);
        // The index is used as given, so it should lie within the chosen array's bounds.
        image_viewer_gallery.setSelection(index);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An enter animation of 0 means the screen underneath appears without animation, while
        // this one slides out.
        overridePendingTransition(0,R.anim.day_push_right_out);
        finish();
    }

    /**
     * 自定义适配器
     */
    class ImageAdapter extends BaseAdapter {
        int[] imaegs={};

        ImageAdapter(int[] images){
            this.imaegs=images;
        }

        @Override
        public int getCount() {
            return imaegs.length;
        }

        @Override
        public Object getItem(int position) {
            return imaegs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView=new ImageView(ImageViewer.this);
            // A fresh ImageView is built on every call because convertView is ignored; the decode
            // target is the screen width by 60% of it, e.g. 1080 wide gives 1080 x 648.
            imageView.setImageBitmap(BitmapCompressTools.decodeSampledBitmapFromResource(getResources(),imaegs[position],
                    actual_width,(int)(actual_width * 0.6)));
            return imageView;
        }
    }
}
