/*
 * Shows an about screen with the app version, contact entries and links to the privacy policy,
 * user agreement, shop page, recent-release list and founder page. The stored "IsPass" flag
 * decides whether three entries are shown and which agreement URLs the links open. Every tappable
 * view shares this activity as its click listener, so `onClick` dispatches on the view id. A phone
 * call goes through `UserUtils.setActionByPhone` with a request code, and
 * `onRequestPermissionsResult` repeats that call once the permission is granted. For members
 * accepted by `Constants.TextUser`, a long press on the app icon picks a payment mode that is
 * saved to shared preferences.
 */
package yiqi.bazi.ui.appbusiness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.common.ImageActivity;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 功能描述：关于易奇
 */
public class AboutYiqi extends BaseActivity implements View.OnClickListener {
    /**
     * Number dialled by the phone entry, both on the first tap and again after the call permission
     * is granted.
     */
    private static final String phoneNumber= "4000000000";
    private LinearLayout ll_wei_bo;
    private TextView    yiqi_version,founder_said,
                        yiqi_qq_group,yiqi_businessQQ,
                        yiqi_taobao,yiqi_QQ,yiqi_phone,
                        yiqi_protocol,yiqi_user_agreement,
                        yiqi_letter;

    /**
     * Opens this screen with a plain explicit intent and no extras, so everything shown is read
     * from shared preferences.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AboutYiqi.class));
    }

    /**
     * Used in place of onCreate; the layout must be set before viewInfo, because viewInfo looks up
     * its views in it.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.main_about_yiqi);
        MobclickAgent.onEvent(this, "openAboutYiQi");
        //设置标题
        setTitleContent("关于我们", 8, 8);
        //初始化内容
        viewInfo();
        //隐藏进度
        setProgressVisibility(View.GONE);
    }

    /**
     * 初始化内容
     */
    private void viewInfo() {
        ImageView activity_return  = (ImageView)findViewById(R.id.activity_return01);
        ImageView app_icon         = (ImageView)findViewById(R.id.app_icon);
        //版本号
        yiqi_version    = (TextView)findViewById(R.id.yiqi_version);
        founder_said    = (TextView)findViewById(R.id.founder_said);
        yiqi_qq_group   = (TextView)findViewById(R.id.yiqi_qq_group);
        yiqi_businessQQ = (TextView)findViewById(R.id.yiqi_businessQQ);
        yiqi_taobao     = (TextView)findViewById(R.id.yiqi_taobao);
        yiqi_QQ         = (TextView)findViewById(R.id.yiqi_QQ);
        yiqi_phone      = (TextView)findViewById(R.id.yiqi_phone);
        yiqi_protocol   = (TextView)findViewById(R.id.yiqi_protocol);//隐私政策
        yiqi_user_agreement = (TextView)findViewById(R.id.yiqi_user_agreement);//用户协议
        yiqi_letter     = (TextView)findViewById(R.id.yiqi_letter);//最近发行
        ll_wei_bo       = (LinearLayout)findViewById(R.id.ll_wei_bo);//微博
        // Defaults to false when the key was never written, so on a fresh install the weibo row,
        // the recent-release entry and the founder entry stay hidden.
        boolean IsPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        ll_wei_bo.setVisibility(IsPass ? View.VISIBLE : View.GONE);
        yiqi_letter.setVisibility(IsPass ? View.VISIBLE : View.GONE);
        founder_said.setVisibility(IsPass ? View.VISIBLE : View.GONE);
        //获取当前版本号
        String edition = DeviceUtils.getVersion(this);
        //展示出当前版本号
        yiqi_version.setText("版本：V"+edition);
        //客服qq号
        SharedPreferencesUtil.getString(this, "about_us_qq");
        // The customer-service QQ number is only shown in the label; tapping it goes to
        // Constant.opeKefu, not to this number.
        String KefuQQ = SharedPreferencesUtil.getString(this, "KefuQQ");
        SharedPreferencesUtil.getString(this, "BusinessQQ");

        // The business entry gets a fixed label; its tap opens a stored image instead of showing a
        // number.
        yiqi_businessQQ.setText("商务合作");
        yiqi_QQ.setText("联系客服QQ："+KefuQQ);

        //返回按钮监听
        activity_return.setOnClickListener(this);
        yiqi_taobao.setOnClickListener(this);
        yiqi_QQ.setOnClickListener(this);
        yiqi_phone.setOnClickListener(this);
        yiqi_protocol.setOnClickListener(this);//隐私政策
        yiqi_user_agreement.setOnClickListener(this);//用户协议
        yiqi_letter.setOnClickListener(this);
        founder_said.setOnClickListener(this);
        yiqi_businessQQ.setOnClickListener(this);

        // Read before the dialog is built so that the saved mode appears as the checked item.
        // Index 0 is the first option and 1 is the second.
        MeasuringMode = SharedPreferencesUtil.getInt(this, "MeasuringMode");

        // The long-press mode switch is attached only when Constants.TextUser accepts the current
        // member id; for anyone else the icon has no long-press action.
        if(Constants.TextUser(UserUtils.getMemberId(this))){
            app_icon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(AboutYiqi.this).setTitle("支付模式选择")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setSingleChoiceItems(new String[] {"普通模式","Oppo模式"}, MeasuringMode,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Updates the field as well as the preference, so
                                            // reopening the dialog on this screen preselects the
                                            // new choice without reading preferences again.
                                            MeasuringMode = which;
                                            SharedPreferencesUtil.putInt(AboutYiqi.this,"MeasuringMode",which);
                                        }
                                    }
                            ).setNegativeButton("取消", null).show();
                    // Reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener set in viewInfo lands here, and the view id selects the action; an id
        // with no case does nothing.
        switch (v.getId()) {
            case R.id.activity_return01:
                //返回按钮
                onBackPressed();
                break;
            case R.id.yiqi_QQ:
                //联系客服QQ
                Constant.opeKefu(this);
                break;
            case R.id.yiqi_phone:
                //联系客服电话
                UserUtils.setActionByPhone(this,phoneNumber,READ_CONTACTS_REQUEST_CODE);
                break;
            case R.id.yiqi_businessQQ:
                //商务合作
                MobclickAgent.onEvent(this, "about_fortune_Advisor");

                // With no stored image URL the tap only logs the analytics event and opens
                // nothing.
                String BusinessImgUrl = SharedPreferencesUtil.getString(this, "BusinessImgUrl");
                if(!BusinessImgUrl.isEmpty()){
                    Intent intent1 = new Intent(this, ImageActivity.class);
                    intent1.putExtra("image_url", BusinessImgUrl);
                    startFoActivity(intent1);
                }
                break;
            case R.id.yiqi_taobao:
                //易奇淘宝
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_str", "https://shop.example");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.yiqi_protocol:
                //隐私政策
                boolean isPass = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
			    SharedWebServerData.getMarket(this);
                String PrivacyLink = SharedPreferencesUtil.getString(this, "PrivacyLink");
                String p_url;
                // The URL is chosen in three steps. If IsPass is false, the culture page opens
                // whatever link is stored. If IsPass is true and PrivacyLink is null or "", the
                // app page opens. Otherwise the stored link opens. For example, IsPass true with a
                // saved link opens that link.
                if(!isPass){
                    p_url = "https://m.app.example/agreement/culture/Privacy.html";
                }else if (PrivacyLink==null || "".equals(PrivacyLink)){
                    p_url = "https://m.app.example/agreement/app/Privacy.html";
                }else {
                    p_url = PrivacyLink;
                }
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("url_str", p_url);
                startActivity(intent2);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.yiqi_user_agreement:
                boolean isPass1 = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
			SharedWebServerData.getMarket(this);
                String AgreementLink = SharedPreferencesUtil.getString(this, "AgreementLink");
                String a_url;
                // Same three-way choice as the privacy entry, using the policy pages and the
                // "AgreementLink" key.
                if(!isPass1){
                    a_url = "https://m.app.example/agreement/culture/Policy.html";
                }else if (AgreementLink==null || "".equals(AgreementLink)){
                    a_url = "https://m.app.example/agreement/app/Policy.html";
                }else {
                    a_url = AgreementLink;
                }
                //用户协议
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url_str", a_url);
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.yiqi_letter:
                //近期发行
                startActivity(new Intent(this,YiQiLetter.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
            case R.id.founder_said:
                //创始人说
                MobclickAgent.onEvent(this,"open_founder");
                // The founder page URL comes only from preferences; the share title and text go to
                // WebViewActivity as extras.
                String fUrl = SharedPreferencesUtil.getString(this, "founder_said");
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("url_str", fUrl);
                intent3.putExtra("shareTitle", "易奇八字APP的前世今生");
                intent3.putExtra("shareContent", "创始人林先生第一次讲述创办易奇八字软件的心路历程");
                startActivity(intent3);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that the analytics page time covers only the span
        // while the screen is in front.
        MobclickAgent.onPageStart("openAboutYiQi");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("openAboutYiQi");
        MobclickAgent.onPause(this);
    }

    /********************************* 动态获取权限 ****************************************/
    private static final int READ_CONTACTS_REQUEST_CODE = 101;

    /**
     * Index of the selected payment mode. It is loaded in viewInfo and changed by the long-press
     * dialog.
     */
    private int MeasuringMode;
    /**
     * 申请拨打电话权限的回掉
     *
     * @param requestCode  请求编码
     * @param permissions  权限
     * @param grantResults 是否授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the base class.
        if (requestCode == READ_CONTACTS_REQUEST_CODE) {
            // An empty result array, as when the prompt is interrupted, is treated the same as a
            // refusal and shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the same call now that the permission is held.
                UserUtils.setActionByPhone(this,phoneNumber,READ_CONTACTS_REQUEST_CODE);
            }else {
                Toast.makeText(this, "用户拒绝授予权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /********************************* 动态获取权限 ****************************************/

    @Override
    public void onBackPressed() {
        // The exit animation is applied after the base back handling, and finish is then called
        // explicitly.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
