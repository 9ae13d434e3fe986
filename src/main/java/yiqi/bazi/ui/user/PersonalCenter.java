/*
 * Shows the signed-in user's profile summary and routes each row to another screen. The summary is
 * the avatar, the name with the practice level, the practice value and the points, all read from
 * the ShareLoginTag preferences and reloaded on every resume. Two flows share the handler. In the
 * rating flow, showSore records when the store was launched, and onStart measures the time away. A
 * stay of over 20 seconds makes GrowUpAction fetch a practice reward on a worker thread, and
 * message 1 carries the result to growUpParse. In the logout flow, the confirmation dialog posts
 * message 2 after a short delay, and that message runs exitLogin.
 */
package yiqi.bazi.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.common.CircleImageView;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * @Title: 个人中心
 */

public class PersonalCenter extends BaseActivity implements View.OnClickListener {
    private ImageView personal_center_return;
    private ImageView practice_icon;
    private CircleImageView my_icon;
    private RelativeLayout personal_center_but01, personal_center_but02, personal_center_but03, personal_center_but04, personal_center_but05;
    private RelativeLayout personal_center_but06, personal_center_but07, personal_center_but08;
    private Button personal_center_but09;
    private LinearLayout practiceValue;
    private LinearLayout Integration;
    private TextView my_name, my_practiceValue, my_Integration;
    /**
     * Phone-binding flag, read in onResume. The password row opens SetPass only when this is above
     * zero and otherwise shows the binding dialog.
     */
    private int IsMobileEffective;
    /**
     * Set true by showSore when the store is launched and cleared by onStart on return, so the
     * time check runs once per store visit.
     */
    private boolean isOpenAppMarket = false;

    /**
     * Loop guard for GrowUpActionRun. It is set true just before the thread starts and false at
     * the end of the first pass, so the request is made once.
     */
    private boolean GrowUpIs = false;
    /**
     * Time in milliseconds when the store was launched; onStart subtracts it from the current
     * time.
     */
    private long OpenTime = 0;

    /**
     * Opens this screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalCenter.class);
        context.startActivity(starter);
    }

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before infoView looks up its views.
        setContentView(R.layout.personal_center);
        MobclickAgent.onEvent(this, "OpenPrsonalCenter");
        // Paired with the unregister in onDestroy; registration relies on the @Subscribe method
        // below.
        EventBus.getDefault().register(this);
        setTitleVisibility(View.GONE);
        infoView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both values must be set, which happens only when showSore launched the store. The flag
        // is cleared before the check, so returns from other screens do not repeat it.
        if (isOpenAppMarket && OpenTime > 0) {
            isOpenAppMarket = false;
            long time = System.currentTimeMillis() - OpenTime;
            System.out.println("时间差：" + time);
            // Only a stay longer than 20 seconds counts. Launching at 0 ms and returning at 25,000
            // ms gives 25,000 > 20,000, so the reward is requested; returning at 15,000 ms does
            // nothing.
            if (time > 20 * 1000) {
                GrowUpAction();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenPrsonalCenter");
        MobclickAgent.onResume(this);
        // Reloading on each resume shows profile values that changed while another screen was on
        // top.
        setUserData();
        System.out.println("onResume()---------------->>");
        // Re-read here so the password row sees the current binding state after the user returns
        // from the binding screen.
        IsMobileEffective = UserUtils.getIsMobileEffective(this);
    }

    private void infoView() {
        personal_center_return = (ImageView) findViewById(R.id.personal_center_return);
        my_icon = (CircleImageView) findViewById(R.id.my_icon);
        my_name = (TextView) findViewById(R.id.my_name);
        practice_icon = (ImageView) findViewById(R.id.practice_icon);
        my_practiceValue = (TextView) findViewById(R.id.my_practiceValue);
        practiceValue = (LinearLayout) findViewById(R.id.practiceValue);
        my_Integration = (TextView) findViewById(R.id.my_Integration);
        Integration = (LinearLayout) findViewById(R.id.Integration);
        personal_center_but01 = (RelativeLayout) findViewById(R.id.personal_center_but01);
        personal_center_but02 = (RelativeLayout) findViewById(R.id.personal_center_but02);
        personal_center_but03 = (RelativeLayout) findViewById(R.id.personal_center_but03);
        personal_center_but04 = (RelativeLayout) findViewById(R.id.personal_center_but04);
        personal_center_but05 = (RelativeLayout) findViewById(R.id.personal_center_but05);
        personal_center_but06 = (RelativeLayout) findViewById(R.id.personal_center_but06);
        personal_center_but07 = (RelativeLayout) findViewById(R.id.personal_center_but07);
        personal_center_but08 = (RelativeLayout) findViewById(R.id.personal_center_but08);
        personal_center_but09 = (Button) findViewById(R.id.personal_center_but09);
        personal_center_return.setOnClickListener(this);
        personal_center_but01.setOnClickListener(this);
        personal_center_but02.setOnClickListener(this);
        personal_center_but03.setOnClickListener(this);
        personal_center_but04.setOnClickListener(this);
        personal_center_but05.setOnClickListener(this);
        personal_center_but06.setOnClickListener(this);
        personal_center_but07.setOnClickListener(this);
        personal_center_but08.setOnClickListener(this);
        personal_center_but09.setOnClickListener(this);
        practiceValue.setOnClickListener(this);
        Integration.setOnClickListener(this);
        // Hides the base class's progress view; only the logout confirmation shows it again.
        setProgressVisibility(View.GONE);
    }

    private void setUserData() {
        SharedPreferences UserLoginTag = getSharedPreferences("ShareLoginTag", Context.MODE_PRIVATE);
        String iconURL = UserLoginTag.getString("Appavatar", "");
        // There are three avatar cases. A full http or https URL is loaded as is, a bare file name
        // is appended to the server's user image path, and an empty value falls back to the
        // bundled default picture.
        if (iconURL != null && !"".equals(iconURL)) {
            if (iconURL.startsWith("http://") || iconURL.startsWith("https://")) {
                ImageLoader.getInstance().displayImage(iconURL, my_icon);
            } else {
                ImageLoader.getInstance().displayImage("http://wap.example/images/user/" + iconURL, my_icon);
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_03bc, my_icon);
        }
        String Name = UserLoginTag.getString("Name", "");
        // Defaults apply when nothing is stored. Points and practice then show 0 and the level is
        // empty, so the name line ends in " | ".
        long Integration = UserLoginTag.getLong("Integration", 0);
        int practice = UserLoginTag.getInt("Practice", 0);
        String level = UserLoginTag.getString("PracticeLevel", "");
        my_name.setText(Name + " | " + level);
        my_practiceValue.setText("" + practice);
        my_Integration.setText("" + Integration);
        // The level string selects the badge drawable and is passed as both arguments.
        int level_icon = UserUtils.getPracticeLevelByIcon(level, level);
        practice_icon.setBackgroundResource(level_icon);
    }

    @Override
    public void onClick(View v) {
        // Most rows open their screen with the same slide-in animation. The password, rating and
        // logout rows take their own paths.
        switch (v.getId()) {
            case R.id.personal_center_return:
                onBackPressed();
                break;
            case R.id.personal_center_but01:
                startActivity(new Intent(this, MydataEdit.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but02:
                startActivity(new Intent(this, WordLibMainActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but03:
                startActivity(new Intent(this, KaBaoActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but04:
                startActivity(new Intent(PersonalCenter.this, PracticeValue.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but05:
                startActivity(new Intent(this, AddressManagement.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but06:
                // Changing the password needs a bound phone, so without one the user gets the
                // binding prompt instead.
                if (IsMobileEffective > 0) {
                    startActivity(new Intent(this, SetPass.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                } else {
                    showBindingPhoneDialog();
                }
                break;
            case R.id.personal_center_but07:
                // Opens this app's store page and starts the timing that onStart checks.
                showSore();
                break;
            case R.id.personal_center_but08:
                startActivity(new Intent(this, MainSetUp.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.personal_center_but09:// 退出登录
                // Only the confirmation dialog follows here. The actual logout, and the progress
                // view, wait for its positive button.
                quitLogin();
                break;
            case R.id.practiceValue:// 修行
                startActivity(new Intent(this, PracticeValueActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.Integration:// 积分
                startActivity(new Intent(this, IntegrationActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }


    private void GrowUpAction() {
        // With no network nothing is requested. The store flag is already cleared at this point,
        // so this visit earns no reward.
        if (CheckNet.isNetworkConnected(PersonalCenter.this)) {
            GrowUpIs = true;
            GrowUpActionRun wu = new GrowUpActionRun();
            new Thread(wu).start();
        }
    }

    //修行获取
    class GrowUpActionRun implements Runnable {

        @Override
        public void run() {
            // The body runs only once, because GrowUpIs is cleared at its end; the while works as
            // a single guarded call.
            while (GrowUpIs) {
                // A blocking network call, so it runs off the main thread. The raw result goes to
                // the handler, which parses it on the main thread.
                String Resultinfo = SharedWebServerData.GrowUpAction(PersonalCenter.this, "APP好评", "", "");
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", Resultinfo);// 往Bundle中存放数据
                msg.setData(bundle);// mes利用Bundle传递数据
                msg.what = 1;
                handler.sendMessage(msg);
                GrowUpIs = false;
            }
        }
    }

    /**
     * Created as a field on the main thread, so it uses the main looper and handles its messages
     * on the UI thread. Message 1 carries the reward result under the "result" key. Message 2
     * carries nothing and triggers logout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                case 2:
                    exitLogin();
                    break;
            }
        }
    };


    /**
     * 修行获取解析
     *
     * @param result
     */
    private void growUpParse(String result) {
        try {
            // The response is converted from XML to JSON text first. Any failure in converting or
            // parsing is printed and ignored, and stored data stays unchanged.
            String JsonResult = SharedWebServerData.splitXMLToJSon(result);
            JSONObject json = new JSONObject(JsonResult);
            // optInt returns 0 when Status is missing, so only an explicit 1 updates the stored
            // practice value and levels.
            int Status = json.optInt("Status");
            if (Status == 1) {
                int UserPractice = json.optInt("UserPractice");
                String PracticeLevel = json.optString("PracticeLevel");
                String NextPracticeLevel = json.optString("PracticeLevel2");
                boolean IsUpgrade = json.optBoolean("IsUpgrade");
                UserUtils.setPractice(PersonalCenter.this, UserPractice, PracticeLevel, NextPracticeLevel, IsUpgrade, "PersionalCenter");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a positive button is offered, so cancelling the dialog leaves the user on this screen
     * with nothing changed.
     */
    private void showBindingPhoneDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的帐号尚未绑定手机号，为了您的帐号安全，请先绑定手机号")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PersonalCenter.this, BindingPhone.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    }
                }).show();
    }

    private void quitLogin() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("退出登录将会无法查看当前易问、我的订单及生辰库记录，是否退出？(再次登录帐户即可重新查看)")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The progress view is shown first and logout runs 300 ms later
                                // through message 2, which gives the view time to draw before
                                // exitLogin closes the screen.
                                setProgressVisibility(View.VISIBLE);

                                handler.sendEmptyMessageDelayed(2, 300);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Clears the login state, then broadcasts the logout string to the screens registered with
        // EventBus, then leaves this screen.
        Constant.exitLogin(this);
        EventBus.getDefault().post("yiqi.bazi.loginOut_app");
        // Going through onBackPressed also plays the exit animation.
        onBackPressed();
    }

    // 评分
    private void showSore() {
        try {
            // The flag and time are set before the launch. If starting the store throws, the catch
            // clears the flag so onStart ignores the visit.
            isOpenAppMarket = true;
            OpenTime = System.currentTimeMillis();
            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(marketIntent, 0);
        } catch (Exception e) {
            isOpenAppMarket = false;
            Toast.makeText(this, "您的手机上没有安装应用市场 !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the returned codes. The reward depends on the time check in onStart, not on
        // this result.
        System.out.println("------------------------------->>onActivityResult()");
        System.out.println("requestCode: " + requestCode);
        System.out.println("resultCode: " + resultCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session that onResume began.
        MobclickAgent.onPageEnd("OpenPrsonalCenter");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The return button, logout and the system back key all come through here, so each way out
        // plays the right-slide exit animation.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

}
