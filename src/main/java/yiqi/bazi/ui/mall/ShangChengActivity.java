/*
 * Shows the mall front page: when its view is created it checks the network, shows a waiting
 * dialog and starts a background thread that fetches the image list once, then posts the raw
 * string to a main-thread Handler. parseData sorts the JSON entries by TypeId into banner entries
 * (7) and tile entries (8). setTopImages then builds the swipeable banner and its position dots,
 * and setImages fills the seven fixed tiles. Tapping a banner page or a tile opens that entry's
 * Url in an external viewer, but only if the network is up and the Url starts with "http". The
 * isRun flag is shared between the UI thread and the fetch thread and ends the fetch loop after
 * one pass.
 */
package yiqi.bazi.ui.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.MallMainImage;
import yiqi.bazi.common.ChildViewPager;
import yiqi.bazi.common.ShangChengScrollView;
import yiqi.bazi.ui.yunshi.MyPagerAdapter;
import yiqi.bazi.utils.WaitingDialog;
import yiqi.bazi.webservice.ShangCheng;

import selnovio.com.mylibrary.urils.CheckNet;

public class ShangChengActivity extends Fragment implements View.OnClickListener {
    private ShangChengScrollView sScrollView;
    private ImageView preview;
    private ImageView sort01, sort02, sort03, sort04, sort05, sort06, sort07;
    private ChildViewPager viewpager;
    /**
     * Index of the banner page now shown; the single-touch handler reads it to choose which
     * Topimages entry to open, so it must follow onPageSelected.
     */
    private int pagerIndex = 0;
    LinearLayout pointLayout;
    /**
     * Number of dots in pointLayout; it is set to Topimages.size() before loadPositionImage runs,
     * so dots and pages match one to one.
     */
    private int pointsCount;

    private LinearLayout layout;
    /**
     * Banner entries (TypeId 7) in server order; pager page i shows entry i.
     */
    private List<MallMainImage> Topimages = new ArrayList<MallMainImage>();
    /**
     * Tile entries (TypeId 8); entries 0 to 6 back the tiles sort01 to sort07.
     */
    private List<MallMainImage> images = new ArrayList<MallMainImage>();
    private boolean isMove = false;
    private boolean isMotionEvent = false;
    private int startX, endX;
    /**
     * Set on the UI thread before the fetch thread starts and read by that thread's loop; cleared
     * by the thread after one fetch, or by onDestroy.
     */
    private boolean isRun = false;

    public static final Fragment newInstance() {
        return new ShangChengActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the parsed lists and the
        // handler field outlive a recreated activity.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 将布局文件转换成View对象
        MobclickAgent.onEvent(getActivity(), "OpenShopMain");
        View view = inflater.inflate(R.layout.shangcheng, null);
        layout =  view.findViewById(R.id.shangcheng_layout);

        sScrollView =  view.findViewById(R.id.shangcheng_ScrollView);
        sScrollView.setScroll_false(false);

        preview =  view.findViewById(R.id.shangcheng_preview);
        sort01 =  view.findViewById(R.id.shangcheng_jx01);
        sort02 =  view.findViewById(R.id.shangcheng_jx02);
        sort03 =  view.findViewById(R.id.shangcheng_jx03);
        sort04 =  view.findViewById(R.id.shangcheng_jx04);
        sort05 = view.findViewById(R.id.shangcheng_jx05);
        sort06 =  view.findViewById(R.id.shangcheng_jx06);
        sort07 =  view.findViewById(R.id.shangcheng_jx07);

        viewpager =  view.findViewById(R.id.shangcheng_main_pager);
        pointLayout = (LinearLayout) view.findViewById(R.id.mallimage_point);

        // With no network only a toast is shown and nothing is fetched, so the banner and tiles
        // stay empty and preview is not hidden.
        boolean isNetwork = CheckNet.isNetworkConnected(getActivity());
        if (!isNetwork) {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
        } else {
            // 获取首页图片数据
            isRun = true;
            // The dialog is closed in parseData, which the Handler calls once the thread posts its
            // result.
            WaitingDialog.show(getActivity());
            new Thread(new GetMainImage()).start();
        }

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {// 滑动完成后执行
                // Highlights the new page's dot before pagerIndex is updated for later taps.
                changePositionImage(position);
                pagerIndex = position;

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {// 正在滑动

            }

            @Override
            public void onPageScrollStateChanged(int arg0) { // 拖动状态改变触发的事件

            }
        });
        return view;
    }

    // 加载位置点
    protected void loadPositionImage() {
        // Hides the preview once real banners exist, then rebuilds one dot per banner with the
        // first one highlighted; for 3 banners this gives point1, point2, point2.
        preview.setVisibility(View.GONE);
        pointLayout.removeAllViews();

        for (int i = 0; i < pointsCount; i++) {
            ImageView image = new ImageView(getActivity());
            if (i == 0) {
                image.setImageResource(R.mipmap.point1);
            } else {
                image.setImageResource(R.mipmap.point2);
            }
            pointLayout.addView(image);
        }
    }

    // 改变位置点
    public void changePositionImage(int index) {
        // The chosen dot becomes point1 and every other dot below pointsCount becomes point2;
        // index 1 of 3 dots gives point2, point1, point2. A missing child at index is skipped by
        // the null check.
        ImageView image = (ImageView) pointLayout.getChildAt(index);
        if (image != null) {
            image.setImageResource(R.mipmap.point1);
        }
        for (int i = 0; i < pointsCount; i++) {
            if (i != index) {
                image = (ImageView) pointLayout.getChildAt(i);
                image.setImageResource(R.mipmap.point2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each of the seven tile views to its index in images; setImages attaches this
        // listener only when at least seven tiles were parsed, so these cases fire only after
        // that.
        switch (v.getId()) {

            case R.id.shangcheng_jx01:
                imageOnItem(0);
                break;
            case R.id.shangcheng_jx02:
                imageOnItem(1);
                break;
            case R.id.shangcheng_jx03:
                imageOnItem(2);
                break;
            case R.id.shangcheng_jx04:
                imageOnItem(3);
                break;
            case R.id.shangcheng_jx05:
                imageOnItem(4);
                break;
            case R.id.shangcheng_jx06:
                imageOnItem(5);
                break;
            case R.id.shangcheng_jx07:
                imageOnItem(6);
                break;
            default:
                break;
        }
    }

    protected void parseData(String data) {
        System.out.println(" 首页图片资料： " + data);
        // A null result only closes the waiting dialog and leaves the current banners and tiles as
        // they are.
        if (data == null) {
            WaitingDialog.dismiss();
            return;
        }
        JSONObject jsonobj = null;
        try {
            // JsonArray与JsonObject数据转换
            JSONArray jsonarray = new JSONArray(data);
            Topimages.clear();
            images.clear();
            // Entries whose TypeId is neither 7 nor 8 are dropped; optInt yields 0 for a missing
            // TypeId, so such entries are dropped too, and missing string keys become empty
            // strings.
            for (int i = 0; i < jsonarray.length(); i++) {
                // 建立实例类
                jsonobj = jsonarray.getJSONObject(i);
                MallMainImage image = new MallMainImage();
                image.setImageId(jsonobj.optString("ImageId"));
                image.setTypeId(jsonobj.optInt("TypeId"));
                image.setName(jsonobj.optString("Name"));
                image.setImage(jsonobj.optString("Image"));
                image.setUrl(jsonobj.optString("Url"));
                if (image.getTypeId() == 7) {
                    // The lists are cleared before the loop, so each parse replaces what
                    // earlier parses left.
                    Topimages.add(image);
                } else if (image.getTypeId() == 8) {
                    images.add(image);
                }
            }

            // Both UI builders run only if every array element parsed; a JSON error jumps to the
            // catch, skipping them, after the lists were already cleared and possibly partly
            // refilled.
            setTopImages();
            setImages();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            WaitingDialog.dismiss();
        }
        WaitingDialog.dismiss();
    }

    /**
     * Builds one full-width ImageView per banner, starts an asynchronous load of each picture
     * through ImageLoader and hands the views to a new MyPagerAdapter; pagerIndex, pointsCount and
     * the dots are resynced right after the adapter is replaced.
     */
    private void setTopImages() {
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < Topimages.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            String imageUrl = Topimages.get(i).getImage();
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
            views.add(imageView);
        }

        MyPagerAdapter adapter = new MyPagerAdapter(views);
        viewpager.setAdapter(adapter);
        pagerIndex = viewpager.getCurrentItem();
        pointsCount = Topimages.size();
        loadPositionImage();
        viewpager
                .setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                    @Override
                    public void onSingleTouch() {
                        // A tap opens the banner at pagerIndex; the bound check keeps an empty or
                        // shorter list from being indexed, and Urls not starting with "http" are
                        // ignored.
                        boolean isNetwork = CheckNet
                                .isNetworkConnected(getActivity());
                        if (!isNetwork) {
                            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
                                    Toast.LENGTH_SHORT).show();
                        } else if (pagerIndex < Topimages.size()) {
                            String url = Topimages.get(pagerIndex).getUrl();
                            if (url.startsWith("http")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(url)));
                            }
                        }

                    }
                });
    }

    void galleryOnItem(int position) {
        // Opens the Url of the banner at position when it begins with "http"; position must be a
        // valid index into Topimages.
        String url = Topimages.get(position).getUrl();
        if (url.startsWith("http")) {
            getActivity().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void setImages() {
        // The seven tiles are filled and made clickable together, only when at least seven tile
        // entries arrived; with fewer, none are set and taps do nothing, and entries after the
        // seventh are not shown.
        if (images.size() >= 7) {
            ImageLoader.getInstance().displayImage(images.get(0).getImage(),
                    sort01);
            sort01.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(1).getImage(),
                    sort02);
            sort02.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(2).getImage(),
                    sort03);
            sort03.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(3).getImage(),
                    sort04);
            sort04.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(4).getImage(),
                    sort05);
            sort05.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(5).getImage(),
                    sort06);
            sort06.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(images.get(6).getImage(),
                    sort07);
            sort07.setOnClickListener(this);
        }
    }

    private void imageOnItem(int i) {
        boolean isNetwork = CheckNet.isNetworkConnected(getActivity());
        if (!isNetwork) {
            Toast.makeText(getActivity(), "没有可用的网络连接，请检查网络设置",
                    Toast.LENGTH_SHORT).show();
        } else {
            // i is 0 to 6 from onClick, and listeners exist only after images held seven or more
            // entries.
            String url = images.get(i).getUrl();
            if (url.startsWith("http")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag keeps a fetch thread that has not yet reached its loop from fetching;
        // a request already under way still finishes and posts its result.
        if (isRun) {
            isRun = false;
        }
        super.onDestroy();

    }

    class GetMainImage implements Runnable {
        @Override
        public void run() {
            // The body runs at most once because it clears isRun itself; the network call happens
            // here, off the main thread, and its result string, possibly null, travels in the
            // message Bundle under "result".
            while (isRun) {
                String data = ShangCheng.GetMallImageList();
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putString("result", data);
                msg.setData(b);
                msg.what = 0;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * Created with the fragment on the main thread, so handleMessage runs there and parseData may
     * touch views; what 0 is the only message GetMainImage sends.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    String data = msg.getData().getString("result");
                    parseData(data);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so this fragment's visible
        // time is counted.
        MobclickAgent.onPageEnd("OpenShopMain");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenShopMain");
        MobclickAgent.onResume(getActivity());
    }

}
