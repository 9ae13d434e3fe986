/*
 * Drives social sharing through ShareSDK. A showShareDialog or showShareImgDialog call stores the
 * title, text, image and link in fields and opens a ShareDialog. The dialog's dialogShare
 * callbacks read those fields and call the matching share_ method, which builds
 * Platform.ShareParams, registers this object as the PlatformActionListener and starts the share.
 * onComplete, onError or onCancel then hands a Message with arg1 set to 1, 2 or 3 to handleMessage
 * through UIHandler. On success, background web calls run, and their credit reply comes back
 * through myHandler and growUpParse.
 */
package selnovio.com.mylibrary.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

public class ShareUtils implements PlatformActionListener, Handler.Callback, ShareDialog.MyDialogInterface {
    /**
     * Label of the most recent share target. Every share_ and shareTo method overwrites it, and
     * GrowUpActionRun sends whatever value it holds when the success result arrives. Because it is
     * static, all instances share it.
     */
    private static String action = "微信好友";//行为类型
    private Activity context;
    /**
     * Set only by showShareImgDialog and never reset in this class. Once it is true on an
     * instance, the Moments, WeChat friend and QQ friend callbacks keep taking the image-only
     * branch.
     */
    boolean shareImg = false;
    /**
     * Loop flag for GrowUpActionRun. It is set true just before the thread starts and cleared at
     * the end of the first pass, so the loop body runs once.
     */
    private boolean GrowUpIs=false;
    /**
     * Current ShareDialog. hideShareDialog dismisses it and sets it to null, so a second hide does
     * nothing.
     */
    ShareDialog dialog = null;
    /**
     * Dialog remembered by the content-sharing branches of the dialog callbacks and read by
     * closeDialog.
     */
    private static Dialog mDialog;
    private String title;
    private String shareContent;
    private String shareImagePath;
    private String shareUrl;
    public static final String SHARE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=yiqi.bazi&g_f=992636";
    ResultCallBack resultCallBack;
    public ScreenshotsCallBack screenshotsCallBack;
    /**
     * Passed to the ShareDialog by showShareImgDialog. Callers set it before that call, since it
     * is null by default.
     */
    public String shotStr;
    //分享
    private boolean isTost = true;
    /**
     * Set by share_WxFriendByGuiRen together with guiRunType and friendId, so that a successful
     * result makes handleMessage report them through MemberGuiRenShare.
     */
    private boolean isGuiRunShare;
    private int guiRunType;
    private String friendId;

    public ShareDialog getDialog() {
        return dialog;
    }

    public ShareUtils(Activity context) {
        this.context = context;
    }

    /**
     * Stores the content for the later dialog callbacks, then opens a new ShareDialog with this
     * object as its listener.
     */
    public void showShareDialog(String title, String shareContent, String shareImagePath, String shareUrl) {
        this.title = title;
        this.shareContent = shareContent;
        this.shareImagePath = shareImagePath;
        this.shareUrl = shareUrl;
        dialog = new ShareDialog(context, this, false, "", false);
        dialog.show();
    }

    /**
     * Also keeps resultCallBack, which handleMessage and cancel report to.
     */
    public void showShareDialog(String title, String shareContent, String shareImagePath, String shareUrl, ResultCallBack resultCallBack) {
        this.title = title;
        this.shareContent = shareContent;
        this.shareImagePath = shareImagePath;
        this.shareUrl = shareUrl;
        this.resultCallBack = resultCallBack;
        dialog = new ShareDialog(context, this, false, "", false);
        dialog.show();
    }

    /**
     * Passes isScreenshots and str through to the ShareDialog. It keeps screenshotsCallBack, which
     * screenshots() and dialogShareWxFriend call.
     */
    public void showShareDialog(String title, String shareContent, String shareImagePath, String shareUrl, boolean isScreenshots, String str, ScreenshotsCallBack screenshotsCallBack) {
        this.title = title;
        this.shareContent = shareContent;
        this.shareImagePath = shareImagePath;
        this.shareUrl = shareUrl;
        this.screenshotsCallBack = screenshotsCallBack;
        dialog = new ShareDialog(context, this, isScreenshots, str, false);
        dialog.show();
    }

    /**
     * Image-only mode: only shareImagePath is stored. shareImg = true makes the Moments, WeChat
     * and QQ friend callbacks use the SHARE_IMAGE methods with isLocl 1, so the path is treated as
     * a local file.
     */
    public void showShareImgDialog(String shareImagePath, ResultCallBack resultCallBack, ScreenshotsCallBack screenshotsCallBack) {
        this.shareImagePath = shareImagePath;
        shareImg = true;
        this.resultCallBack = resultCallBack;
        this.screenshotsCallBack = screenshotsCallBack;
        dialog = new ShareDialog(context, this, true, shotStr, true);
        dialog.show();
    }


    public void hideShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Uses the app icon written out by getShareImagePath as the picture and SHARE_URL as the link.
     */
    public void showShareDialog(String title, String shareContent) {
        showShareDialog(title, shareContent, getShareImagePath(), SHARE_URL);
    }

    /**
     * Same as the two-argument form but with a caller-given link.
     */
    public void showShareDialog(String title, String shareContent, String ShareUrl) {
        showShareDialog(title, shareContent, getShareImagePath(), ShareUrl);
    }

    @Override
    public void dialogShareCircleFriend(Dialog dialog) {
        hideShareDialog();
        if (shareImg) {
            share_CircleFriendImage(shareImagePath, 1);//由于默认本地加载，所以默认1
        } else {
            mDialog = dialog;
            int isLocl = 1;//默认加载本地数据
            if(shareImagePath.startsWith("http")){
                isLocl=0;
            }
            share_CircleFriend(title, shareContent, shareImagePath, shareUrl,isLocl);
        }
    }

    /**
     * Same branching as dialogShareCircleFriend. In the content branch it also fires
     * screenshotsCallBack.callBack right after starting the share, without waiting for the share
     * result.
     */
    @Override
    public void dialogShareWxFriend(Dialog dialog) {
        hideShareDialog();
        if (shareImg) {
            share_WxFriendImage(shareImagePath, 1);
        } else {
            mDialog = dialog;
            int isLocl = 1;//默认加载本地数据
            if(shareImagePath.startsWith("http")){
                isLocl=0;
            }
            share_WxFriend(title, shareContent, shareImagePath, shareUrl,isLocl);
            if (screenshotsCallBack != null) {
                screenshotsCallBack.callBack(dialog);
            }
        }
    }

    /**
     * Has no shareImg branch, so it always calls share_SinaWeibo with the stored title, text,
     * image and link.
     */
    @Override
    public void dialogShareSinaWeibo(Dialog dialog) {
        hideShareDialog();
        mDialog = dialog;
        int isLocl = 1;//默认加载本地数据
        if(shareImagePath.startsWith("http")){
            isLocl=0;
        }
        share_SinaWeibo(title, shareContent, shareImagePath, shareUrl,isLocl);
    }

    @Override
    public void dialogShareQQFriend(Dialog dialog) {
        hideShareDialog();
        if (shareImg) {
            share_qqFriendImage(shareImagePath, 1);
        } else {
            mDialog = dialog;
            int isLocl = 1;//默认加载本地数据
            if(shareImagePath.startsWith("http")){
                isLocl=0;
            }
            share_QQFriend(title, shareContent, shareImagePath, shareUrl,isLocl);
        }
    }

    /**
     * Like dialogShareSinaWeibo, this has no image-only branch and always shares the stored
     * web-page content to QZone.
     */
    @Override
    public void dialogShareQzone(Dialog dialog) {
        hideShareDialog();
        mDialog = dialog;
        int isLocl = 1;//默认加载本地数据
        if(shareImagePath.startsWith("http")){
            isLocl=0;
        }
        share_Qzone(title, shareContent, shareImagePath, shareUrl,isLocl);
    }



    /**
     * Dismisses the dialog handed in and passes it on to screenshotsCallBack; no share is started.
     */
    @Override
    public void screenshots(Dialog mDialog) {
        mDialog.dismiss();
        if (screenshotsCallBack != null) {
            screenshotsCallBack.callBack(mDialog);
        }
    }


    /**
     * Web-page share to Moments. isLocl 0 sends imagePath_url as a network image URL, and any
     * other value sends it as a local file path.
     */
    public void share_CircleFriend(String title, String text, String imagePath_url, String url,int isLocl) {
        Platform qz = ShareSDK.getPlatform(WechatMoments.NAME);
        action = "朋友圈";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }
        sp.setUrl(url);


        // If getPlatform returns null, nothing is shared and no result ever reaches handleMessage
        // or resultCallBack.
        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }

    /**
     * Like share_CircleFriend, but the picture is given as an in-memory Bitmap through
     * setImageData instead of as a path or URL.
     */
    public void share_CircleFriendByBitmap(String title, String text, Bitmap imagePath_url, String url) {
        Platform qz = ShareSDK.getPlatform(WechatMoments.NAME);
        action = "朋友圈";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(imagePath_url);
        sp.setUrl(url);


        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }

    /**
     * Shares only a picture (SHARE_IMAGE) to Moments; no title, text or link is set.
     */
    public void share_CircleFriendImage(String imagePath_url,int isLocl) {
        Platform qz = ShareSDK.getPlatform(WechatMoments.NAME);
        action = "朋友圈";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);//非常重要：一定要设置分享属性
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }


        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }


    /**
     * Image-only share to a WeChat friend, choosing URL or local path by isLocl as in
     * share_CircleFriendImage.
     */
    public void share_WxFriendImage(String imagePath_url,int isLocl) {
        Platform qz = ShareSDK.getPlatform(Wechat.NAME);
        action = "微信好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE); //非常重要：一定要设置分享属性
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }


        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }

    /**
     * Image-only share to a QQ friend, with the same isLocl rule.
     */
    public void share_qqFriendImage(String imagePath_url,int isLocl) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        action = "QQ好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE); //非常重要：一定要设置分享属性
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }

        if (null != qq) {
            qq.setPlatformActionListener(this);
            qq.share(sp);
        }
    }

    //微信分享
    public void share_WxFriend(String title, String text, String url) {
        // Always uses the app icon from getShareImagePath as a local image path, whatever image is
        // stored in the fields.
        String img_url = getShareImagePath();
        Platform qz = ShareSDK.getPlatform(Wechat.NAME);
        action = "微信好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        sp.setImagePath(img_url);//本地图地址，和路径
        sp.setUrl(url);
        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }

    //微信分享
    public static void shareToWxFriend(String title, String text, String url) {
        // No listener is registered, so the result of this static share never reaches
        // handleMessage, Constants, EventBus or resultCallBack; only action is updated.
        Platform qz = ShareSDK.getPlatform(Wechat.NAME);
        action = "微信好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        sp.setUrl(url);
        if (null != qz) {
            qz.share(sp);
        }
    }

    /**
     * QQ takes the link through setTitleUrl rather than setUrl. No image and no listener are set,
     * so there is no result callback.
     */
    public static void shareToQQFriend(String title, String text, String url) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        action = "QQ好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setTitleUrl(url);  //网友点进链接后，可以看到分享的详情
        sp.setText(text);
        if (null != qq) {
            qq.share(sp);
        }
    }

    /**
     * Static Moments web-page share without an image or listener, so the outcome goes unreported.
     */
    public static void shareToCircleFriend(String title, String text, String url) {
        Platform qz = ShareSDK.getPlatform(WechatMoments.NAME);
        action = "朋友圈";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        sp.setUrl(url);
        if (null != qz) {
            qz.share(sp);
        }

    }

    /**
     * Shares the app icon and link to a WeChat friend and records type and friendId. If
     * handleMessage later sees success, it sends them to the server through MemberGuiRenShare.
     */
    public void share_WxFriendByGuiRen(String title, String text, String url, int type, String friendId) {
        isGuiRunShare = true;
        guiRunType = type;
        this.friendId = friendId;
        String img_url = getShareImagePath();
        Platform qz = ShareSDK.getPlatform(Wechat.NAME);
        action = "微信好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        sp.setImagePath(img_url);//本地图地址，和路径
        sp.setUrl(url);
        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }

    //微信分享
    public void share_WxFriend(String title, String text, String imagePath_url, String url,int isLocl) {
        // Web-page share to a WeChat friend with the caller's image, chosen by isLocl as in
        // share_CircleFriend.
        Platform qz = ShareSDK.getPlatform(Wechat.NAME);
        action = "微信好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageData(null);
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }
        sp.setUrl(url);


        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }
    /**
     * QZone takes the link through setTitleUrl and also gets a fixed site name.
     */
    public void share_Qzone(String title, String text, String imagePath_url, String url,int isLocl) {
        Platform qz = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        action = "QQ空间";
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setText(text);
        sp.setTitleUrl(url);  //网友点进链接后，可以看到分享的详情
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }
        sp.setSite("examplesite");

        if (null != qz) {
            qz.setPlatformActionListener(this);
            qz.share(sp);
        }
    }




    /**
     * QQ friend web-page share. The link goes in setTitleUrl, and the image is a URL or a path
     * depending on isLocl.
     */
    public void share_QQFriend(String title, String text, String imagePath_url, String url,int isLocl) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        action = "QQ好友";
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle(title);
        sp.setTitleUrl(url);  //网友点进链接后，可以看到分享的详情
        sp.setText(text);
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }
        if (null != qq) {
            qq.setPlatformActionListener(this);
            qq.share(sp);
        }
    }

    /**
     * Weibo gets no title or separate link field: the url is appended directly to the text, so
     * text "Hi " with url "u" becomes "Hi u". The platform is looked up only after the params are
     * built.
     */
    public void share_SinaWeibo(String title, String text, String imagePath_url, String url,int isLocl) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        action = "微博";
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setText(text + url);
        if(isLocl==0){
            sp.setImageUrl(imagePath_url);//网络图片的url
        }else{
            sp.setImagePath(imagePath_url);//本地图地址，和路径
        }

        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);

        if (null != sina) {
            sina.setPlatformActionListener(this);
            sina.share(sp);
        }

    }

    /**
     * Runs for every listener result, with arg1 = 1 for complete, 2 for error and 3 for cancel.
     * The code is stored in Constants.ShareCompleteType before the EventBus post, so subscribers
     * that read it see the current outcome.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Constants.ShareCompleteType = msg.arg1;
        EventBus.getDefault().post("com.talvirio.calendar.share_Complete");

        // Only success triggers the credit update, the GuiRen report and the mingGeShare step from
        // 1 to 2.
        if (msg.arg1 == 1) {//成功后
            GrowUpAction();
            if(isGuiRunShare){
                MemberGuiRenShare(guiRunType,friendId);
            }
            if(Constants.mingGeShare==1){//如果是命格分享
                Constants.mingGeShare=2;
            }
        }
        // Cleared after every outcome, so a later share from this instance does not report the
        // GuiRen data again unless share_WxFriendByGuiRen sets it anew.
        isGuiRunShare = false;


        hideShareDialog();
        // resultCallBack receives the same 1/2/3 code, whereas cancel() from the dialog sends -1.
        if (resultCallBack != null) {
            resultCallBack.onResult(msg.arg1);
        }
        return false;
    }

    /**
     * Each listener callback packs the outcome code into arg1 and the SDK action into arg2, then
     * passes the message to UIHandler with this object as the callback, so handleMessage does the
     * processing.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Unlike the other two callbacks, this one does not attach the platform to msg.obj;
     * handleMessage does not read obj.
     */
    @Override
    public void onError(Platform platform, int i, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        UIHandler.sendMessage(msg, this);
    }

    /////后台线程区域

    private void MemberGuiRenShare(int type,String friendId) {
        // Builds the form fields (member id, device id, type, friend id, a fixed source of "1" and
        // the version) and posts them on a new thread, keeping the network call off the calling
        // thread. When offline, nothing is sent and nothing is retried.
        try{
            if (CheckNet.isNetworkConnected(context)) {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("memberId", SharedWebServerData.getMemberId(context)));
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(context)));
                params.add(new BasicNameValuePair("type", type+""));
                params.add(new BasicNameValuePair("friendId", friendId));
                params.add(new BasicNameValuePair("source", "1"));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(context)));
                MemberGuiRenShareRun memberGuiRenShareRun = new MemberGuiRenShareRun(params);
                new Thread(memberGuiRenShareRun).start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Worker for MemberGuiRenShare. The server reply is printed only, not parsed.
     */
    class MemberGuiRenShareRun implements Runnable {
        List<NameValuePair> params;

        MemberGuiRenShareRun(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String  result = SharedWebServerData.GetIosWebData("MemberGuiRenShare", params);
            System.out.println("分享成功后： "+result);
        }
    }

    /**
     * Starts one background credit request for the current action label when the network is
     * connected. The reply returns through myHandler.
     */
    private void GrowUpAction() {
        System.out.println("更新积分--------》》");
        if (CheckNet.isNetworkConnected(context)) {
            GrowUpIs=true;
            GrowUpActionRun growUpActionRun = new GrowUpActionRun();
            new Thread(growUpActionRun).start();
        }
    }

    class GrowUpActionRun implements Runnable {

        @Override
        public void run() {
            // Runs once per start because GrowUpIs is cleared at the end of the body. The reply is
            // handed to myHandler as message what 1, under the bundle key "result".
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(context, action, "", "");
                System.out.println(result);
                Message msg = myHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                msg.setData(bundle);
                msg.what = 1;
                myHandler.sendMessage(msg);
                GrowUpIs = false;
            }
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs ShareUtils, and growUpParse runs there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle1 = msg.getData();
                String result = bundle1.getString("result");
                //解析结果
                growUpParse(result);
            }
        }
    };

    /**
     * Converts the XML reply to JSON. Only when Status is 1 does it store credit, practice levels
     * and the upgrade flag through UserUtils and post an EventBus update; the opt calls supply
     * defaults for missing keys, and any parse failure is printed and dropped.
     */
    private void growUpParse(String result) {
        try {
            String jsonStr = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(jsonStr);
            int status = object.optInt("Status");
            if (status == 1) {
                Long credit = object.optLong("Credit");
                int level = object.optInt("UserPractice");
                String level1 = object.optString("PracticeLevel");
                String level2 = object.optString("PracticeLevel2");
                boolean isUpgrade = object.optBoolean("IsUpgrade");
                UserUtils.setPractice(context, level, level1, level2, credit, isUpgrade);
                EventBus.getDefault().post("yiqi.bazi.up_Credit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes the app_icon mipmap and saves it as share_icon.jpg through BitmapUtil, returning the
     * path it gives back. This work repeats on every call, on the calling thread.
     */
    public String getShareImagePath() {
        Bitmap shareIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        String p = BitmapUtil.saveShareBitmapToBitmap(context, shareIcon, "share_icon.jpg");
        return p;
    }

    /**
     * Returns "" for null or empty input and for any encoding failure. Otherwise the text is
     * rebuilt from its default-charset bytes as UTF-8 and then form-encoded, so "a b&c" becomes
     * "a+b%26c".
     */
    public static String toURLEncoded(String paramString) {
        if (paramString == null || "".equals(paramString)) {
            return "";
        }

        try {
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
        }

        return "";
    }

    /**
     * Left empty; share outcomes arrive through the PlatformActionListener methods instead.
     */
    @Override
    public void shareResult(int result) {
    }
    /**
     * Called when the dialog is closed without a platform being chosen. It reports -1, a code that
     * handleMessage never produces.
     */
    @Override
    public void cancel() {
        if (resultCallBack != null) {
            resultCallBack.onResult(-1);
        }
    }

    /**
     * callBack is invoked by screenshots() and by dialogShareWxFriend in content mode.
     */
    public interface ScreenshotsCallBack {
        void callBack(Dialog dialog);

        void weChatCallBack(Dialog dialog);
    }

    /**
     * onResult gets 1 for success, 2 for error or 3 for cancel from handleMessage, or -1 from
     * cancel().
     */
    public interface ResultCallBack {
        void onResult(int action);
    }

    /**
     * Dismisses the dialog stored in mDialog by the dialog callbacks, if it is still showing.
     */
    private static void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Maps a Platform action constant, such as the value carried in arg2, to that constant's name;
     * any other value gives "UNKNOWN".
     */
    public static String actionToString(int action) {
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";
        }
        return "UNKNOWN";
    }

}
