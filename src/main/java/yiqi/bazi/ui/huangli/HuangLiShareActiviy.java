/*
 * Shows a saved share image and lets the user send it to one of four share targets. After a 50 ms
 * posted message, the handler's what == 1 case builds the view and, if a network is up, starts a
 * SavePic thread that uploads the image file. The response text comes back as what == 0, and
 * parseData reads its Status and Name to build shareUrl. The first two buttons refuse to share
 * until shareUrl is set, while the other two call ShareUtils without that check. Matching Title
 * against the bazi title picks both the analytics event and the share page.
 */
package yiqi.bazi.ui.huangli;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import yiqi.bazi.R;
import yiqi.bazi.webservice.ThirdPartUtil;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;

public class HuangLiShareActiviy extends BaseActivity implements  View.OnClickListener {


    private ImageView share_image;
    private ImageView cart_share_but01,cart_share_but02,cart_share_but03,cart_share_but04,huang_li_return;

    /** 上面界面所有需要获取的信息 */
    private String message;
    /**
     * Title from the intent; comparing it with the bazi title string picks analytics event names
     * and the share page path.
     */
    private String Title;
    /**
     * Local path of the image that is shown, uploaded and handed to ShareUtils.
     */
    private String shareImagePath;
    /**
     * Stays null until parseData gets a response whose status is 1; the first two share buttons
     * check it.
     */
    private String shareUrl = null;
    /**
     * Loop flag for SavePic: set true just before the thread starts and cleared on the first pass,
     * so run uploads once per start.
     */
    private boolean isRun = false;
    /**
     * Tells onResume whether this is the first resume; later resumes hide the progress indicator.
     */
    private boolean isOpen = false;
    /**
     * Created by whichever share button is pressed first, then reused.
     */
    private ShareUtils utils;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {

        //设置布局资源文件
        setContentView(R.layout.huang_li_share);
        MobclickAgent.onEvent(this, "OpenHuangLiShareActiviy");

        Intent intent = getIntent();
        message = intent.getStringExtra("message");
        Title = intent.getStringExtra("Title");
        shareImagePath = intent.getStringExtra("shareImagePath");

        // This local Message shadows the message field, which still holds the intent text.
        Message message = handler.obtainMessage();
        message.what =1;
        handler.sendMessageDelayed(message,50);
    }

    private void setView(){

        // Any exception in this block is printed and swallowed, so a missing view or bad image
        // leaves the screen partly set up without crashing; the indicator is hidden afterwards in
        // both cases.
        try {
            setShareButtonVisibility(View.GONE);
            setEditButtonVisibility(View.GONE);
            setTitleText("分享");

            share_image = (ImageView) findViewById(R.id.share_image);

            cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
            cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
            cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
            cart_share_but04 = (ImageView) findViewById(R.id.cart_share_but04);
            huang_li_return = (ImageView) findViewById(R.id.activity_return01);

            Bitmap bitmap = BitmapUtil.getShareBitamp(shareImagePath);
            share_image.setImageBitmap(bitmap);

            cart_share_but01.setOnClickListener(this);
            cart_share_but02.setOnClickListener(this);
            cart_share_but03.setOnClickListener(this);
            cart_share_but04.setOnClickListener(this);
            huang_li_return.setOnClickListener(this);

        }catch (Exception e){
            e.printStackTrace();
            setProgressVisibility(View.GONE);
        }
        setProgressVisibility(View.GONE);
    }

    private void getData(){
        // The upload starts only with a connection; otherwise shareUrl stays null and the first
        // two buttons show a toast.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            // uploadFile does network I/O, so it runs off the main thread and the result returns
            // through handler.
            new Thread(new SavePic()).start();
        } else {
            setProgressVisibility(View.GONE);
            CheckNet.showOpenNetwork(this);
        }
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 微信好友分享
            case R.id.cart_share_but01:
                setProgressVisibility(View.VISIBLE);


                // equals is called on the literal, so a null Title takes the huangli branch.
                if ("易奇八字".equals(Title)){
                    MobclickAgent.onEvent(this,"bazi_share_wixin01");
                }else{
                    MobclickAgent.onEvent(this,"huangli_share_wixin01");
                }

                if (shareUrl!=null){
                    File file = new File(shareImagePath);
                    if (utils == null ){
                        utils = new ShareUtils(this);
                    }
                    utils.share_WxFriend(message,message, file.getPath(), shareUrl, 1);
                }else{
                    Toast.makeText(this,"没有拿到分享数据。",Toast.LENGTH_SHORT).show();
                    // The indicator was just made visible, so it is hidden again when nothing is
                    // sent.
                    setProgressVisibility(View.GONE);
                }

                break;
            // 微信朋友圈分享
            case R.id.cart_share_but02:
                setProgressVisibility(View.VISIBLE);

                if ("易奇八字".equals(Title)){
                    MobclickAgent.onEvent(this,"bazi_share_wixin02");
                }else{
                    MobclickAgent.onEvent(this,"huangli_share_wixin02");
                }

                if (shareUrl!=null){
                    File file = new File(shareImagePath);
                    if (utils == null ){
                        utils = new ShareUtils(this);
                    }
                    utils.share_CircleFriend(message,message, file.getPath(), shareUrl, 1);
                }else{
                    Toast.makeText(this,"没有拿到分享数据。",Toast.LENGTH_SHORT).show();
                    setProgressVisibility(View.GONE);
                }
                break;

            // 新浪
            case R.id.cart_share_but03:
                setProgressVisibility(View.VISIBLE);

                if ("易奇八字".equals(Title)){
                    MobclickAgent.onEvent(this,"bazi_share_sina");
                }else{
                    MobclickAgent.onEvent(this,"huangli_share_sina");
                }

                if (utils == null ){
                    utils = new ShareUtils(this);
                }
                // Unlike the two buttons above, this passes shareUrl unchecked and leaves the
                // indicator visible for a later onResume to hide.
                utils.share_SinaWeibo(Title, message, shareImagePath, shareUrl, 1);
                break;
            // QQ
            case R.id.cart_share_but04:
                setProgressVisibility(View.VISIBLE);

                if ("易奇八字".equals(Title)){
                    MobclickAgent.onEvent(this,"bazi_share_qq");
                }else{
                    MobclickAgent.onEvent(this,"huangli_share_qq");
                }

                // Like the Weibo button, this leaves the indicator visible and shares whatever
                // shareUrl holds.
                openQQ();
                break;
            case R.id.activity_return01:
                onBackPressed();
                break;
        }
    }

    private void openQQ(){
        File file = new File(shareImagePath);
        if (utils == null ){
            utils = new ShareUtils(this);
        }
        utils.share_QQFriend(Title, message, file.getPath(), shareUrl, 1);
    }

    class SavePic implements Runnable {

        @Override
        public void run() {
            // isRun is cleared at the top of the loop, so the body runs once; an IOException sends
            // no message and leaves shareUrl null.
            while (isRun) {
                isRun = false;
                try {

                    // Posts the image file to the host's SharePhotoUpload service; result is the
                    // raw response text.
                    String result = ThirdPartUtil.uploadFile(selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "IOSServiceV3.asmx/SharePhotoUpload", shareImagePath);
                    Message msg = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    msg.setData(bundle);
                    // what 0 sends the text to parseData on the handler's thread.
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * The callback returns false, so Handler then also runs its own handleMessage, which does
     * nothing by default.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    String json = bundle.getString("result");
                    parseData(json);
                    break;
                // The setup message from setUpViewAndData: build the view first, then start the
                // upload.
                case 1:
                    setView();
                    getData();
                    break;
            }
            return false;
        }

    });

    protected void parseData(String json) {
        try {
            if (json != null && !"".equals(json)) {
                // Takes the text from "<Status>" up to but not including "</Status>", so a status
                // of 1 gives "<Status>1"; if either tag is missing, indexOf gives -1, substring
                // throws and the catch swallows it.
                String flag = json.substring(json.indexOf("<Status>"), json.indexOf("</Status>"));
                if ("<Status>1".equals(flag)) {
                    // The + 6 skips the six characters of "<Name>"; for example
                    // "<Name>a.jpg</Name>" gives "a.jpg".
                    String Name = json.substring(json.indexOf("<Name>") + 6, json.indexOf("</Name>"));
                    if ("易奇八字".equals(Title)){
                        // Name is URL-encoded and appended as the src parameter of the bazi or
                        // huangli share page.
                        shareUrl = "http://m.fortune-app.example/share/Bazi.aspx?src=" + ShareUtils.toURLEncoded(Name);
                    }else{
                        shareUrl = "http://m.fortune-app.example/share/HuangLi.aspx?src=" + ShareUtils.toURLEncoded(Name);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Hidden whatever the outcome, including a null, empty or unparsable response.
        setProgressVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; later ones, such as returning from a share target,
        // hide the indicator left by a share button.
        if (isOpen){
            setProgressVisibility(View.GONE);
        }else{
            isOpen = true;
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of super.onBackPressed, with the transition set just
        // before it.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
