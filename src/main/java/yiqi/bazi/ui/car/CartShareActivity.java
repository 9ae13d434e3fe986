/*
 * Shows a user's fortune-car result for one year and shares it to WeChat friends, WeChat Moments,
 * Weibo, QQ or QQ Zone. setUpViewAndData reads the score data from the launching Intent and the
 * year from the "shareCar" preferences, then setView fills the text views. Each share button shows
 * the progress indicator and posts a numbered message to myHandler. The handler renders
 * car_share_layout to "car_share_icon.jpg" through BitmapUtil and hands the text, image path and
 * page link to one lazily created ShareUtils. The isShare flag blocks repeated shares until
 * onResume clears it along with the progress indicator.
 */
package yiqi.bazi.ui.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import yiqi.bazi.R;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 运程车分享Activity
 */
public class CartShareActivity extends BaseActivity implements
        View.OnClickListener {
    private LinearLayout car_share_layout;
    private TextView cart_share_text01, cart_share_text02, cart_share_text03,
            cart_share_text04;
    private ImageView cart_share_but01, // 微信好友
            cart_share_but02, // 微信朋友圈
            cart_share_but03, // 微博
            cart_share_but04, // QQ
            cart_share_but05;// QQ空间
    private Button cart_share_return;// 返回按钮
    private String userString, yearStr, name;
    private int Score;
    private double Percentage;
    private ShareUtils utils = null;
    /**
     * Set when a share starts. It is cleared in onResume once the user returns from the sharing
     * app, or in openQQ and shareQZone when they throw.
     */
    private boolean isShare = false;
    /**
     * Starts as "2020", is overwritten from preferences in setUpViewAndData, and is used in every
     * share text.
     */
    private String CarYear = "2020";

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.cart_share_activity);
        MobclickAgent.onEvent(this, "OpenCartShareActivity");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_title.setText("分享我的运程车");
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Extras read: userString, whose first pipe-separated field is the display name; yearStr;
        // Score, default 0; and Percentage, default 0.
        Intent intent = this.getIntent();
        userString = intent.getStringExtra("userString");
        yearStr = intent.getStringExtra("yearStr");
        Score = intent.getIntExtra("Score", 0);
        Percentage = intent.getDoubleExtra("Percentage", 0);
        // When userString is null or empty, name stays unset.
        if (userString == null || "".equals(userString)) {

        } else {
            // The pipe is escaped because split takes a regex. For example, "A|B|C" gives name
            // "A".
            name = userString.split("\\|")[0];
        }

        // Falls back to "2020" when the preference has never been stored.
        CarYear = this.getSharedPreferences("shareCar", Activity.MODE_PRIVATE)
                .getString("CarYear", "2020");

        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again when the user comes back from an external share app. Clearing the
        // flag here re-enables the share buttons and hides the progress indicator.
        if (isShare) {
            isShare = false;
            setProgressVisibility(View.GONE);
        }
    }


    private void setView() {
        setTitleVisibility(View.GONE);
        car_share_layout = (LinearLayout) findViewById(R.id.car_share_layout);
        cart_share_text01 = (TextView) findViewById(R.id.cart_share_text01);
        cart_share_text02 = (TextView) findViewById(R.id.cart_share_text02);
        cart_share_text03 = (TextView) findViewById(R.id.cart_share_text03);
        cart_share_text04 = (TextView) findViewById(R.id.cart_share_text04);
        cart_share_but01 = (ImageView) findViewById(R.id.cart_share_but01);
        cart_share_but02 = (ImageView) findViewById(R.id.cart_share_but02);
        cart_share_but03 = (ImageView) findViewById(R.id.cart_share_but03);
        cart_share_but04 = (ImageView) findViewById(R.id.cart_share_but04);
        cart_share_but05 = (ImageView) findViewById(R.id.cart_share_but05);
        cart_share_return = (Button) findViewById(R.id.cart_share_return);
        // This local CarYear reads the same preference for the heading only. The field with the
        // same name, set earlier, is what the share texts use.
        String CarYear = this.getSharedPreferences("shareCar", Activity.MODE_PRIVATE)
                .getString("CarYear", "2020");
        cart_share_text01.setText("我的" + CarYear
                + "年为：");
        // A missing extra and the literal text "null" both show as an empty year line.
        if (this.yearStr == null || "null".equals(this.yearStr)) {
            this.yearStr = "";
        }
        cart_share_text02.setText(this.yearStr);
        cart_share_text03.setText("运势得分：" + Score);
        // The cast truncates the percentage toward zero, so 87.9 shows as "超过87%的用户".
        cart_share_text04.setText("超过" + (int) Percentage + "%的用户");
        cart_share_but01.setOnClickListener(this);
        cart_share_but02.setOnClickListener(this);
        cart_share_but03.setOnClickListener(this);
        cart_share_but04.setOnClickListener(this);
        cart_share_but05.setOnClickListener(this);
        cart_share_return.setOnClickListener(this);
        // The progress indicator is hidden last so the screen opens idle.
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The two WeChat buttons post their message without checking isShare, because shareWeXin
        // does that check itself after the login test. Weibo, QQ and QQ Zone set isShare here
        // before posting.
        switch (v.getId()) {
            case R.id.cart_share_return:
                onBackPressed();
                break;

            case R.id.cart_share_but02:// 微信朋友圈
                MobclickAgent.onEvent(this, "car_share_wixin02");
                setProgressVisibility(View.VISIBLE);
                myHandler.sendEmptyMessage(2);
                break;
            case R.id.cart_share_but03:// 微博
                MobclickAgent.onEvent(this, "car_share_sina");
                if (!isShare) {
                    isShare = true;
                    setProgressVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(3);
                }
                break;
            case R.id.cart_share_but01:// 微信好友
                MobclickAgent.onEvent(this, "car_share_wixin01");
                setProgressVisibility(View.VISIBLE);
                myHandler.sendEmptyMessage(1);
                break;
            case R.id.cart_share_but04:// QQ
                MobclickAgent.onEvent(this, "car_share_qq");
                if (!isShare) {
                    isShare = true;
                    setProgressVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(4);
                }
                break;
            case R.id.cart_share_but05:// QQ空间
                MobclickAgent.onEvent(this, "car_share_icon");
                if (!isShare) {
                    isShare = true;
                    setProgressVisibility(View.VISIBLE);
                    myHandler.sendEmptyMessage(5);
                }
                break;
        }
    }

    /**
     * Message codes: 1 is a WeChat friend, 2 is Moments, 3 is Weibo, 4 is QQ and 5 is QQ Zone. The
     * handler is built during field initialization with the no-argument constructor. Its messages
     * therefore run on the thread that created the activity, in a later pass of that thread's
     * message loop, after onClick has returned.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 微信好友
                    shareWeXin(1);
                    break;
                case 2:// 微信朋友圈
                    shareWeXin(2);
                    break;
                case 3:// 微博
                    shareWeibe();
                    break;
                case 4:// QQ好友
                    // QQ and QQ Zone capture the layout here and pass the file path on, while
                    // WeChat and Weibo capture it inside their own methods. All channels write the
                    // same file name, so each share replaces the previous image.
                    String string = BitmapUtil.saveShareBitmapToView(
                            CartShareActivity.this, car_share_layout,
                            "car_share_icon.jpg");
                    openQQ(string);
                    break;
                case 5:// QQZone
                    String string2 = BitmapUtil.saveShareBitmapToView(
                            CartShareActivity.this, car_share_layout,
                            "car_share_icon.jpg");
                    shareQZone(string2);
                    break;

            }
        }
    };

    /**
     * 分享到微信
     * type:1 微信好友，其他：朋友圈
     */
    protected void shareWeXin(int type) {
        // Only a logged-in user can share to WeChat. Otherwise the progress indicator is hidden
        // and the login chooser opens with the tag "car_share".
        if (UserUtils.isLanded(CartShareActivity.this)) {
            if (!isShare) {
                isShare = true;
                String filePath = BitmapUtil.saveShareBitmapToView(CartShareActivity.this, car_share_layout,
                        "car_share_icon.jpg");
                // The text joins name, CarYear and the three displayed lines with commas. For name
                // "A", year 2020, score 80 and 87%, it reads "A的2020年为：<year
                // text>,运势得分：80,超过87%的用户".
                String string = name + "的" + CarYear + "年为：" + cart_share_text02.getText() + ","
                        + cart_share_text03.getText() + "," + cart_share_text04.getText();
                // userString is appended unchanged as the query value of the share page link.
                String urlString = "http://m.fortune.example/share/luckCar.aspx?userString=" + userString;

                File iconFile = new File(filePath);
                if (utils == null) {
                    utils = new ShareUtils(CartShareActivity.this);
                }
                // Type 1 goes to a WeChat friend; any other value goes to Moments.
                if (type == 1) {
                    utils.share_WxFriend(string, string,
                            iconFile.getPath(), urlString, 1);
                } else {
                    utils.share_CircleFriend(string, string, iconFile.getPath(),
                            urlString, 1);
                }
            }
        } else {
            setProgressVisibility(View.GONE);
            UserUtils.startChooseLanding(CartShareActivity.this,"car_share");
        }

    }

    /**
     * 分享到微博
     */
    protected void shareWeibe() {
        // Unlike shareWeXin, this method does not test login; onClick has already set isShare
        // before posting message 3.
        String filePath = BitmapUtil.saveShareBitmapToView(CartShareActivity.this, car_share_layout,
                "car_share_icon.jpg");
        String string = name + "的" + CarYear + "年为：" + cart_share_text02.getText() + ","
                        + cart_share_text03.getText() + "," + cart_share_text04.getText();
        String urlString = "http://m.fortune.example/share/luckCar.aspx?userString=" + userString;
        if (utils == null) {
            utils = new ShareUtils(CartShareActivity.this);
        }
        utils.share_SinaWeibo("运程车",string, filePath, urlString, 1);
    }

    /**
     * 分享到QQ
     */
    private void openQQ(String iconPath) {
        // If building or sending the share throws, isShare is reset and the progress indicator
        // hidden so the buttons respond again. On success, both are cleared only when onResume
        // runs.
        try {
            String string = name + "的" + CarYear + "年为：" + cart_share_text02.getText() + ","
                    + cart_share_text03.getText() + "," + cart_share_text04.getText();
            String urlString = "http://m.fortune.example/share/luckCar.aspx?userString=" + userString;
            File iconFile = new File(iconPath);
            if (utils == null) {
                utils = new ShareUtils(CartShareActivity.this);
            }
            utils.share_QQFriend("运程车", string, iconFile.getPath(), urlString, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            isShare = false;
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 分享到QQZone
     *
     * @param iconPath
     */
    private void shareQZone(String iconPath) {
        // Follows the same steps and failure handling as openQQ, but sends through share_Qzone.
        try {
            String string = name + "的" + CarYear + "年为：" + cart_share_text02.getText() + ","
                    + cart_share_text03.getText() + "," + cart_share_text04.getText();
            String urlString = "http://m.fortune.example/share/luckCar.aspx?userString=" + userString;
            File iconFile = new File(iconPath);
            if (utils == null) {
                utils = new ShareUtils(CartShareActivity.this);
            }
            utils.share_Qzone("运程车", string, iconFile.getPath(), urlString, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            isShare = false;
            setProgressVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // The back arrow, the return button and the system back key all land here. The activity
        // then closes with the day_push_right animation pair.
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }


}
