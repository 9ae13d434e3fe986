/*
 * Shows a result card built from intent texts and shares it to one of four targets through
 * ShareUtils, either as an image of the card or with a saved icon. setUpViewAndData reads the
 * titles and link, sets up the base activity's title bar and posts message 20. That message runs
 * setView on the handler, which finds the views, fills in the texts, sizes the card from the
 * screen width and saves an icon file. A click checks the network, swaps the two panels, shows
 * progress, sets isShare and posts a message number. myHandler then captures or saves
 * ming_ge_share_layout and calls the matching share method, and onResume clears the progress when
 * isShare is set.
 */
package yiqi.bazi.ui.mingge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 命格 分享
 */


public class MingGeShareActivyt2 extends BaseActivity implements View.OnClickListener {

    private ImageView ming_share_return, cart_share_but01, cart_share_but02, cart_share_but03;
    private ImageView ming_ge_share_bg01, ming_ge_share_view01, ming_ge_share_view02;
    private TextView ming_ge_share_text01, ming_ge_share_text02;
    private LinearLayout ming_ge_share_layout01;
    private ImageView ming_ge_share_layout02;
    private LinearLayout ming_ge_share_layout;
    // 屏幕宽、高 单位：PX
    private int width, height;
    /**
     * Created lazily by the first share that runs and reused afterwards.
     */
    private ShareUtils utils;
    private String shareUrl;
    private String title;
    private String title01;
    private String title02;
    /**
     * Path of the saved icon; null until setView succeeds, and only the WeChat friend share reads
     * it.
     */
    private String shareBitmapPath;
    /**
     * Set when a share starts so the next onResume knows to hide the progress indicator; cleared
     * there.
     */
    private boolean isShare = false;
    /**
     * Holds the captured card only during a Moments share and is cleared right after the call.
     */
    private Bitmap shareBitmap;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.ming_ge_share2);

        MobclickAgent.onEvent(this, "MingGeShare_OpenActivyt");

        title = getIntent().getStringExtra("title");
        title01 = getIntent().getStringExtra("title01");
        title02 = getIntent().getStringExtra("title02");
        shareUrl = getIntent().getStringExtra("shareUrl");
        setEditButtonVisibility(View.GONE);
        setShareButtonVisibility(View.GONE);
        setTitleText("轻松分享  获取结果");
        // Delays setView by 50 ms through myHandler so it runs after this method returns; until
        // then the view fields are null and the buttons have no listeners.
        myHandler.sendEmptyMessageDelayed(20, 50);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MingGeShare_OpenActivyt");
        MobclickAgent.onResume(this);
        // Only a resume after a share hides the progress; on the first resume that is left to
        // setView, which hides it at its end.
        if (isShare) {
            isShare = false;
            setProgressVisibility(View.GONE);
        }
    }

    private void setView() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // width and height are the display size in pixels, and width drives the card size in
            // setLayoutHeight.
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;

            ming_share_return = (ImageView) findViewById(R.id.activity_return01);
            cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
            cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
            cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
            ming_ge_share_bg01 = (ImageView) findViewById(R.id.ming_ge_share_bg01);
            ming_ge_share_view01 = (ImageView) findViewById(R.id.ming_ge_share_view01);
            ming_ge_share_view02 = (ImageView) findViewById(R.id.ming_ge_share_view02);
            ming_ge_share_text01 = (TextView) findViewById(R.id.ming_ge_share_text01);
            ming_ge_share_text02 = (TextView) findViewById(R.id.ming_ge_share_text02);
            ming_ge_share_layout01 = (LinearLayout) findViewById(R.id.ming_ge_share_layout01);
            ming_ge_share_layout02 = (ImageView) findViewById(R.id.ming_ge_share_layout02);
            ming_ge_share_layout = (LinearLayout) findViewById(R.id.ming_ge_share_layout);
            // title01 is shown as is, while title02 is wrapped in a sentence, so a missing extra
            // shows up as the text null.
            ming_ge_share_text01.setText(title01);
            ming_ge_share_text02.setText("我是“" + title02 + "”命格");
            // 监听
            ming_share_return.setOnClickListener(this);
            cart_share_but01.setOnClickListener(this);
            cart_share_but02.setOnClickListener(this);
            cart_share_but03.setOnClickListener(this);
            // The fourth button is looked up through ViewUtls and not kept in a field; its clicks
            // post message 3.
            ViewUtls.find(this, R.id.cart_share_but04).setOnClickListener(this);

            // Must come after the views are found and width is set, because it reads both.
            setLayoutHeight();
            shareBitmapPath = BitmapUtil.saveShareBitmapToBitmap(this,
                    BitmapFactory.decodeResource(this.getResources(), R.mipmap.ming_ge_share_icon), "fate_share_icon.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try so the progress is hidden even when setup failed.
        setProgressVisibility(View.GONE);
    }

    /**
     * Makes the background full width and 1.12 times as tall, then sets the two inner images to
     * 0.42 and 0.69 of that unrounded height. Example: width 1080 gives 1209.6, so the background
     * becomes 1080 by 1209, and the images become 508 and 834 pixels high after truncation. The
     * inner image widths are left as they are.
     */
    private void setLayoutHeight() {
        float cart_height = width * (1.12f);

        ViewGroup.LayoutParams even2_Params = ming_ge_share_bg01.getLayoutParams();
        //设置图片的相对于屏幕的宽高比
        even2_Params.width = width;
        even2_Params.height = (int) cart_height;
        ming_ge_share_bg01.setLayoutParams(even2_Params);

        ViewGroup.LayoutParams even01_Params = ming_ge_share_view01.getLayoutParams();
        //设置图片的相对于屏幕的宽高比
        float height01 = cart_height * 0.42f;
        even01_Params.height = (int) height01;
        ming_ge_share_view01.setLayoutParams(even01_Params);

        ViewGroup.LayoutParams even02_Params = ming_ge_share_view02.getLayoutParams();
        //设置图片的相对于屏幕的宽高比
        float height02 = cart_height * 0.69f;
        even02_Params.height = (int) height02;
        ming_ge_share_view02.setLayoutParams(even02_Params);

    }

    @Override
    public void onClick(View v) {
        // Each share button takes the same steps and differs only in its analytics event and
        // message number: 3 for QQ, 0 for Moments, 1 for friend and 2 for Weibo.
        switch (v.getId()) {
            case R.id.cart_share_but04:
                MobclickAgent.onEvent(this, "MingGeShare_QQ");
                if (CheckNet.isNetworkConnected(this)) {
                    // The panels are swapped before the message is posted, so the handler reads
                    // ming_ge_share_layout only after this change.
                    ming_ge_share_layout01.setVisibility(View.GONE);
                    ming_ge_share_layout02.setVisibility(View.VISIBLE);
                    setProgressVisibility(View.VISIBLE);
                    isShare = true;
                    myHandler.sendEmptyMessage(3);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but01:
                MobclickAgent.onEvent(this, "MingGeShare_WX02");
                if (CheckNet.isNetworkConnected(this)) {
                    ming_ge_share_layout01.setVisibility(View.GONE);
                    ming_ge_share_layout02.setVisibility(View.VISIBLE);
                    setProgressVisibility(View.VISIBLE);
                    isShare = true;
                    myHandler.sendEmptyMessage(0);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but02:
                MobclickAgent.onEvent(this, "MingGeShare_WX01");
                if (CheckNet.isNetworkConnected(this)) {
                    ming_ge_share_layout01.setVisibility(View.GONE);
                    ming_ge_share_layout02.setVisibility(View.VISIBLE);
                    setProgressVisibility(View.VISIBLE);
                    isShare = true;
                    myHandler.sendEmptyMessage(1);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but03:
                MobclickAgent.onEvent(this, "MingGeShare_Sina");
                if (CheckNet.isNetworkConnected(this)) {
                    ming_ge_share_layout01.setVisibility(View.GONE);
                    ming_ge_share_layout02.setVisibility(View.VISIBLE);
                    setProgressVisibility(View.VISIBLE);
                    isShare = true;
                    myHandler.sendEmptyMessage(2);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.activity_return01:
                // 返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 加载view中的图片
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        if (!v.isDrawingCacheEnabled()) {
            v.setDrawingCacheEnabled(true);
        }
        return v.getDrawingCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MingGeShare_OpenActivyt");
        MobclickAgent.onPause(this);
    }

    // -- Handler
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 微信朋友圈
                    // Captured when the message runs, after the click's panel swap; this is the
                    // only case that passes an in-memory bitmap instead of a file.
                    shareBitmap = loadBitmapFromView(ming_ge_share_layout);
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt2.this);
                    }
                    // Title and text are the same sentence built from title02.
                    String weixingCircleTitle = "惊奇!比算命还准，我的命格是“" + title02 + "”,你的呢？";
                    String weixinCircleConteng = "惊奇!比算命还准，我的命格是“" + title02 + "”,你的呢？";
                    utils.share_CircleFriendByBitmap(weixingCircleTitle, weixinCircleConteng, shareBitmap, shareUrl);
                    // Drops the activity's reference once ShareUtils has been called.
                    shareBitmap = null;
                    break;
                case 1: // 微信好友
                    // Only this case checks for a missing file before sharing; on failure it
                    // clears the share state itself, because no share screen opens and onResume
                    // has nothing to undo.
                    if (shareBitmapPath == null) {
                        // The icon could not be saved during setup, so this share cannot proceed.
                        isShare = false;
                        setProgressVisibility(View.GONE);
                        break;
                    }
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    File file1 = new File(shareBitmapPath);
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt2.this);
                    }
                    String weixinFriendConteng = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
                    // Uses the intent's title rather than title02, together with a fixed text.
                    utils.share_WxFriend(title, weixinFriendConteng, file1.getPath(), shareUrl, 1);
                    break;
                case 2: // 新浪微博
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    // Saves the current card to a file at share time; the QQ case passes the same
                    // file name.
                    String shareSinaUrl = BitmapUtil.saveShareBitmapToView(MingGeShareActivyt2.this, ming_ge_share_layout, "fate_share_big_icon.jpg");
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt2.this);
                    }
                    String shareSinaUrlTestA = "惊奇!比算命还准，我的命格是“" + title02 + "”,测测你的呢？（分享来自@示例应用）";
                    // The link here is a fixed address, not shareUrl.
                    utils.share_SinaWeibo("人际关系", shareSinaUrlTestA, shareSinaUrl, "http://m.share-demo.example/share/destiny/index.aspx?fr=android", 1);
                    break;
                case 3: // 腾讯QQ
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    // Same capture-to-file step as the Weibo case, done before the helper is
                    // created.
                    String shareQQUrl = BitmapUtil.saveShareBitmapToView(MingGeShareActivyt2.this, ming_ge_share_layout, "fate_share_big_icon.jpg");
                    String shareQQUrlTest = "惊奇!比算命还准，我的命格是“" + title02 + "”,测测你的呢？（分享来自@示例应用）";
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt2.this);
                    }
                    utils.share_QQFriend("人际关系", shareQQUrlTest, shareQQUrl, "http://m.share-demo.example/share/destiny/index.aspx?fr=android", 1);
                    break;
                // Posted once from setUpViewAndData to run the deferred setup.
                case 20:
                    setView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Applies the slide animations to this exit and closes the screen; the return button also
        // comes through here.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }
}
