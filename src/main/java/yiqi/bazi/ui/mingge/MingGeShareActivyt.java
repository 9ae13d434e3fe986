/*
 * Shows a share screen and sends fixed text, a bundled icon saved to a local file and a link to
 * one of several share targets through ShareUtils. onCreate reads title and shareUrl from the
 * launching intent, wires the buttons and saves two icons to files whose paths are kept for later
 * shares. A click checks the network, shows the progress overlay and posts a message number to
 * myHandler, which builds the text and calls the matching ShareUtils method. onResume hides the
 * overlay again when the screen comes back. The Moments, friend, QQ and Qzone shares use the first
 * icon, and the Weibo share uses the second.
 */
package yiqi.bazi.ui.mingge;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import yiqi.bazi.R;

import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;

/**
 * 命格 分享
 */


public class MingGeShareActivyt extends Activity implements View.OnClickListener {

    private ImageView ming_share_return, cart_share_but01, cart_share_but02, cart_share_but03;
    /**
     * Progress overlay shown while a share is being started and hidden again on every onResume.
     */
    private LinearLayout add_data_progress;

    /**
     * Created lazily by whichever share path runs first, then reused by every later share.
     */
    private ShareUtils utils;
    private String shareUrl;
    private String title;
    /**
     * Paths returned by BitmapUtil for the saved icons; they stay null if anything in the setup
     * try block throws, and a null shareImagePath disables every button except return.
     */
    private String shareImagePath, shareWeiboImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ming_ge_share);

        MobclickAgent.onEvent(this, "MingGeGuiRenShare_OpenActivity");

        // Either extra may be null; title is used only as the WeChat friend title, and shareUrl as
        // the link for the friend, QQ and Qzone shares.
        title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("shareUrl");

        // setView is inside the try as well, so an exception while wiring views also skips saving
        // both icons and leaves both paths null.
        try {
            setView();
            // 先保存缩略图到本地
            shareImagePath = BitmapUtil.saveShareBitmapToBitmap(this,
                    BitmapFactory.decodeResource(this.getResources(), R.mipmap.ming_ge_share_icon), "fate_share_icon.jpg");
            // Uses its own file name, distinct from the first icon's, and its path is used only by
            // the Weibo share.
            shareWeiboImagePath = BitmapUtil.saveShareBitmapToBitmap(this,
                    BitmapFactory.decodeResource(this.getResources(), R.mipmap.ming_ge_shareweibo_icon), "fate_weibo_share_icon.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MingGeGuiRenShare_OpenActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first, so the overlay is cleared once the user
        // returns from the share target.
        add_data_progress.setVisibility(View.GONE);
    }

    private void setView() {
        ming_share_return = (ImageView) findViewById(R.id.ming_share_return);
        cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
        cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
        cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
        add_data_progress = (LinearLayout) findViewById(R.id.add_data_progress);

        // 监听
        cart_share_but01.setOnClickListener(this);
        cart_share_but02.setOnClickListener(this);
        cart_share_but03.setOnClickListener(this);
        ming_share_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Building a File from a null path would throw, so while the icon is missing only the
        // return button still works.
        if (shareImagePath == null && v.getId() != R.id.ming_share_return) {
            return;
        }
        // Message numbers 0, 1 and 2 select the Moments, friend and Weibo branches in myHandler;
        // the QQ and Qzone cases call their helpers directly without showing the overlay.
        switch (v.getId()) {
            case R.id.cart_share_but01:
                MobclickAgent.onEvent(this, "MingGeGuiRenShare_WX02");
                if (CheckNet.isNetworkConnected(this)) {
                    add_data_progress.setVisibility(View.VISIBLE);
                    // Posting instead of calling directly runs the share on a later turn of the
                    // main looper, after this click callback has returned.
                    myHandler.sendEmptyMessage(0);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but02:
                MobclickAgent.onEvent(this, "MingGeGuiRenShare_WX01");
                if (CheckNet.isNetworkConnected(this)) {
                    add_data_progress.setVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(1);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but03:
                MobclickAgent.onEvent(this, "MingGeGuiRenShare_Sina");
                if (CheckNet.isNetworkConnected(this)) {
                    add_data_progress.setVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(2);
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but04:
                MobclickAgent.onEvent(this, "fate_share_qq");
                if (CheckNet.isNetworkConnected(this)) {
                    openQQ();
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.cart_share_but05:
                MobclickAgent.onEvent(this, "fate_share_qzone");
                if (CheckNet.isNetworkConnected(this)) {
                    shareQZone();
                } else {
                    CheckNet.showOpenNetwork(this);
                }
                break;
            case R.id.ming_share_return:
                // 返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Shares a fixed title and text to a QQ friend, with the first saved icon and the intent's
     * shareUrl as the link.
     */
    private void openQQ() {
        File file = new File(shareImagePath);
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        String sinaWeiboTitle = "人缘测算";
        String sinaWeiboContent = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
        utils.share_QQFriend(sinaWeiboTitle, sinaWeiboContent, file.getPath(), shareUrl, 1);
    }

    /**
     * Same as openQQ, but with its own title and sent through the Qzone method.
     */
    private void shareQZone() {
        File file = new File(shareImagePath);
        if (utils == null) {
            utils = new ShareUtils(this);
        }
        String sinaWeiboTitle = "婚姻树";
        String sinaWeiboContent = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
        utils.share_Qzone(sinaWeiboTitle, sinaWeiboContent, file.getPath(), shareUrl, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MingGeGuiRenShare_OpenActivity");
        MobclickAgent.onPause(this);
    }

    // -- Handler
    Handler myHandler = new Handler() {
        // Runs on the main thread that created the handler; each case ends in one ShareUtils call
        // and leaves the overlay visible until onResume hides it.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 微信朋友圈
                    // Moves the shared Constants.mingGeShare flag from 1 to 2 and leaves any other
                    // value unchanged; the Weibo case does not touch it.
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    File file = new File(shareImagePath);
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt.this);
                    }
                    String weixingCircleTitle = "爆火！亲友关系大揭秘，基于命理的人际关系超准测试，速测！";
                    String weixinCircleConteng = "基于命理学，挖掘人际彼此关系的社交指南产品，火热上线，立即体验。";
                    // Unlike the friend share, the link here is a fixed address rather than
                    // shareUrl.
                    utils.share_CircleFriend(weixingCircleTitle, weixinCircleConteng, file.getPath(), "http://m.share-demo.example/share/destiny/index.aspx?fr=android", 1);
                    break;
                case 1: // 微信好友
                    if (Constants.mingGeShare == 1) {
                        Constants.mingGeShare = 2;
                    }
                    File file1 = new File(shareImagePath);
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt.this);
                    }
                    String weixinFriendConteng = "我刚刚在玩一款基于命理的人际关系超准测试，快看这是咱俩的合配结果！";
                    // title comes straight from the intent and may be null.
                    utils.share_WxFriend(title, weixinFriendConteng, file1.getPath(), shareUrl, 1);
                    break;
                case 2: // 新浪微博
                    if (utils == null) {
                        utils = new ShareUtils(MingGeShareActivyt.this);
                    }
                    String sinaWeiboTitle = "人际关系";
                    String sinaWeiboContent = "爆火！亲友关系大揭秘，基于命理的人际关系超准测试，手机扫码，或点击右边”网页链接“立即体验！（分享来自@示例应用）";
                    // Passes the stored Weibo icon path string directly instead of wrapping it in
                    // a File first.
                    utils.share_SinaWeibo(sinaWeiboTitle, sinaWeiboContent, shareWeiboImagePath, "http://m.share-demo.example/share/destiny/index.aspx?fr=android", 1);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onBackPressed() {
        // Applies the slide animations to this exit and closes the screen; the return button also
        // comes through here.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        this.finish();
    }
}
