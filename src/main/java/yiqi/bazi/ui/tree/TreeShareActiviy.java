/*
 * Shows a marriage-score result card and lets the user share it to five destinations.
 * setUpViewAndData reads four scores, a "name|sex" string and an image path from the Intent, then
 * posts message 0 so the handler calls setView. setView fills the texts and images from the
 * highest and lowest scores and attaches the click listeners. Each share button shows the loading
 * indicator and posts a message numbered 1 to 5; the handler then calls the matching share method.
 * Every share method builds its message from the texts setView wrote, so sharing relies on setView
 * having run first.
 */
package yiqi.bazi.ui.tree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;

public class TreeShareActiviy  extends BaseActivity implements View.OnClickListener {

    private TextView  cart_share_text01,cart_share_text02,cart_share_text03,cart_share_text04;
    private ImageView cart_share_but01,cart_share_but02,cart_share_but03,cart_share_but04,cart_share_but05;
    private Button    cart_share_return;
    private ImageView tree_image01,tree_image02;



    /**
     * The four scores keep the order wending, meili, xingFu, wang, which is indexes 0 to 3 in
     * setView's array_result. Both label arrays and both image arrays below use the same order.
     */
    private int  wending = 0;//得到稳定度的数值
    private int  meili   = 0;//得到魅力值的数值
    private int  xingFu  = 0;//得到幸福值的数值
    private int  wang    = 0;//得到旺妻/旺夫值的数值

    private String name =  "";//命主姓名
    private String sex = "";//命主性别

    /**
     * Indexed by the position of the highest score. The two arrays differ only at index 3, the
     * wife/husband wording.
     */
    private String[] resultArray01 = {"稳定值高达","魅力值高达","幸福值高达","旺妻值高达"};//男命的显示
    private String[] resultArray02 = {"稳定值高达","魅力值高达","幸福值高达","旺夫值高达"};//女命的显示

    private String shareImagePath;
    private String userString;

    /**
     * Picked by the same highest-score index, manArray for "男" and girlArray for any other sex
     * value.
     */
    private  int [] manArray = {R.mipmap.wending_man,R.mipmap.meili_man,R.mipmap.xingfu_guanren,R.mipmap.wang_man};
    //男命对应的四张图
    private  int [] girlArray  ={R.mipmap.wending_girl,R.mipmap.meili_girl,R.mipmap.xingfu_conger,R.mipmap.wang_girl};
    //女命对应的四张图



    //分享的方式  有  微信 朋友圈 微博 qq qq空间
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.tree_share_activity2);
        setTitleVisibility(View.GONE);
        MobclickAgent.onEvent(this, "OpenTreeShareActiviy");
        Intent intent =getIntent();
        userString  = intent.getStringExtra("userString");
        wending = intent.getIntExtra("wending",0);
        meili = intent.getIntExtra("meili",0);
        xingFu = intent.getIntExtra("xingFu",0);
        wang = intent.getIntExtra("wang",0);
        shareImagePath = intent.getStringExtra("shareImagePath");
        // split takes a regex, so the pipe is escaped. Index 1 is read, so a non-empty userString
        // must contain at least one "|". A null or empty string leaves name and sex as "", which
        // later selects the female texts.
        if(userString != null && !"".equals(userString)){
            String[] userString_split = userString.split("\\|");
            name = userString_split[0].toString();
            sex = userString_split[1].toString();
        }
        // setView is not called directly here. It runs when the handler delivers message 0, at
        // least 50 ms after this method returns.
        Message  message = myHandler.obtainMessage();
        message.what = 0;
        myHandler.sendMessageDelayed(message,50);

    }


    private void setView(){
         cart_share_text01 = (TextView) findViewById(R.id.cart_share_text01);
         cart_share_text02 = (TextView) findViewById(R.id.cart_share_text02);
         cart_share_text03 = (TextView) findViewById(R.id.cart_share_text03);
         cart_share_text04 = (TextView) findViewById(R.id.cart_share_text04);
         tree_image01 = (ImageView) findViewById(R.id.tree_image01);
         tree_image02 = (ImageView) findViewById(R.id.tree_image02);
         cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
         cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
         cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
         cart_share_but04 = (ImageView) findViewById(R.id.cart_share_but04);
         cart_share_but05 = (ImageView) findViewById(R.id.cart_share_but05);
         cart_share_return = (Button) findViewById(R.id.cart_share_return);

        int [] array_result = {wending,meili,xingFu,wang};
        // total and max start from index 0 and the loop adds indexes 1 to 3. Because the test is
        // strict ">", a tie keeps the earlier index. For example, scores 80, 90, 90, 70 give max
        // 90 at position 1 and total 330.
        int total = wending;
        int max = wending;
        int MaxPoisition = 0;
        int min = wending;
        for (int i = 1;i<array_result.length;i++){
            if(array_result[i] > max){
                max = array_result[i];
                MaxPoisition = i;
            }
            total= total + array_result[i];
        }

        // A separate pass finds the lowest score. For the example above, min is 70.
        for (int i = 1;i<array_result.length;i++){
            if(array_result[i] < min){
                min = array_result[i];
            }
        }
        System.out.println("最大： "+max);
        System.out.println("最小： "+min);
        //由最大值和最小值估算超过的百分比
        int baifenwei = Math.min(99, (int)(((max+min)/2.0)*1.23));
        // Only the exact string "男" chooses the male texts and image; every other value takes the
        // else branch.
        if("男".equals(sex)){
            cart_share_text02.setText(resultArray01[MaxPoisition]+""+max+"分");
            cart_share_text03.setText("超过" + baifenwei +"%的男性");
            cart_share_text04.setText("婚姻综合得分"+total+"（满分是400分）");
            tree_image02.setBackgroundResource(manArray[MaxPoisition]);
        }else {
            cart_share_text02.setText(resultArray02[MaxPoisition]+""+max+"分");
            cart_share_text03.setText("超过" + baifenwei +"%的女性");
            cart_share_text04.setText("婚姻综合得分"+total+"（满分是400分）");
            tree_image02.setBackgroundResource(girlArray[MaxPoisition]);
        }

        Bitmap bitmap = BitmapUtil.getShareBitamp(shareImagePath);
        tree_image01.setImageBitmap(bitmap);
        cart_share_but01.setOnClickListener(this);
        cart_share_but02.setOnClickListener(this);
        cart_share_but03.setOnClickListener(this);
        cart_share_but04.setOnClickListener(this);
        cart_share_but05.setOnClickListener(this);
        cart_share_return.setOnClickListener(this);
        // Marks that the texts and listeners are set, so onResume may hide the loading indicator.
        isGetData = true;
        setProgressVisibility(View.GONE);//隐藏加载框
    }

    private boolean isGetData = false;//界面数据是否已设置
    /**
     * A share click leaves the indicator visible while the share proceeds. Coming back to this
     * screen hides it again, but only once setView has finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isGetData){
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Every share button logs an analytics event, shows the indicator and posts its own
        // message number. The share itself runs later in myHandler, and the return button goes to
        // onBackPressed.
        switch (view.getId()){
            case R.id.cart_share_but01:
                MobclickAgent.onEvent(this, "tree_share_wixin01");
                setProgressVisibility(View.VISIBLE);//显示加载 框
                myHandler.sendEmptyMessage(1);
                break;
            case R.id.cart_share_but02:
                MobclickAgent.onEvent(this, "tree_share_wixin02");
                setProgressVisibility(View.VISIBLE);//显示加载 框
                myHandler.sendEmptyMessage(2);
                break;
            case R.id.cart_share_but03:
                MobclickAgent.onEvent(this, "tree_share_sina");
                setProgressVisibility(View.VISIBLE);//显示加载 框
                myHandler.sendEmptyMessage(3);
                break;
            case R.id.cart_share_but04:
                setProgressVisibility(View.VISIBLE);//显示加载 框
                MobclickAgent.onEvent(this, "tree_share_qq");
                myHandler.sendEmptyMessage(4);
                break;
            case R.id.cart_share_but05:
                MobclickAgent.onEvent(this, "tree_share_qzone");
                setProgressVisibility(View.VISIBLE);//显示加载 框
                myHandler.sendEmptyMessage(5);
                break;
            //返回的
            case R.id.cart_share_return:
                onBackPressed();
                break;
            default:
                break;
        }

    }


    /**
     * Created with no Looper argument during field initialisation, so it uses the looper of the
     * thread that builds the activity. Message 0 builds the view; messages 1 and 2 go to WeChat
     * friend and moments sharing; 3 goes to Weibo; 4 and 5 go to QQ and QZone.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case	0:
                    setView();
                    break;
                //微信点击
                case 1:
                    shareWiXin(1);
                    break;
                //微信朋友圈
                case 2:
                    shareWiXin(2);
                    break;
                //新浪的
                case 3:
                    WeiboShare();
                    break;
                // openQQ and shareQZone do no network check of their own, so it happens here. With
                // no network, the prompt is shown and the indicator hidden.
                case 4:

                    if(CheckNet.isNetworkConnected(TreeShareActiviy.this)){
                        openQQ();
                    }else{
                        CheckNet.showOpenNetwork(TreeShareActiviy.this);
                        setProgressVisibility(View.GONE);//隐藏加载框
                    }
                    break;
                case 5:
                    if(CheckNet.isNetworkConnected(TreeShareActiviy.this)){
                        shareQZone();
                    }else{
                        CheckNet.showOpenNetwork(TreeShareActiviy.this);
                        setProgressVisibility(View.GONE);//隐藏加载框
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * shareType 1 shares to a WeChat friend and any other value shares to moments. The indicator
     * is hidden here only when there is no network; otherwise it stays until onResume.
     */
    protected void shareWiXin(int shareType) {

        if(CheckNet.isNetworkConnected(this)){

            // The share link carries the raw userString as its query value. The text joins the
            // name with the three result TextViews that setView filled.
            String url = "http://m.marriage-share.example/share/marriageTree.aspx?userString="+userString;
            String conent =name+"一生婚姻最大的优势是"+cart_share_text02.getText()+","+cart_share_text03.getText()+","+cart_share_text04.getText();
            // The File is used only to pass its path on to ShareUtils.
            File file = new File(shareImagePath);
            ShareUtils shareApi = new ShareUtils(this);
            if(shareType == 1){
                shareApi.share_WxFriend(conent,conent,file.getPath(),url,1);
            }else {
                shareApi.share_CircleFriend(conent,conent,file.getPath(),url,1);
            }
        }else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);//隐藏加载框
        }
    }

    //微博的分享
    protected void WeiboShare() {

        if(CheckNet.isNetworkConnected(this)){

            String url = "http://m.marriage-share.example/share/marriageTree.aspx?userString="+userString;
            String conent =name+"一生婚姻最大的优势是"+cart_share_text02.getText()+","+cart_share_text03.getText()+","+cart_share_text04.getText();
            ShareUtils shareApi = new ShareUtils(this);
            // Unlike the other targets, Weibo gets shareImagePath directly, with the fixed title
            // "婚姻树".
            shareApi.share_SinaWeibo("婚姻树",conent,shareImagePath,url,1);
        }else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);//隐藏加载框
        }
    }

    /**
     * 打开qq
     */
    private void openQQ(){
        // Builds the same link and text as the WeChat share; the caller has already checked the
        // network.
        File file = new File(shareImagePath);
        String textUrlPath ="http://m.marriage-share.example/share/marriageTree.aspx?userString="+userString;
        String conent =name+"一生婚姻最大的优势是"+cart_share_text02.getText()+","+cart_share_text03.getText()+","+cart_share_text04.getText();
        ShareUtils shareApi = new ShareUtils(this);
        shareApi.share_QQFriend("婚姻树",conent, file.getPath(), textUrlPath,1);
    }

    //qq空间
    private void shareQZone(){
        // Same content as openQQ, sent to QZone. The network was checked in the handler.
        File file = new File(shareImagePath);
        String textUrlPath ="http://m.marriage-share.example/share/marriageTree.aspx?userString="+userString;
        String conent =name+"一生婚姻最大的优势是"+cart_share_text02.getText()+","+cart_share_text03.getText()+","+cart_share_text04.getText();
        ShareUtils shareApi = new ShareUtils(this);
        shareApi.share_Qzone("婚姻树",conent,file.getPath(),textUrlPath,1);
    }

    @Override
    public void onBackPressed() {
        // Sets the slide animations and then finishes the activity without calling super. The
        // return button also comes here.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }
}
