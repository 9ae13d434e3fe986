/*
 * Lets a new user pick a user type and logs each choice as a Umeng analytics event. The expert
 * option asks for confirmation in a dialog, then stores UserType 1 and opens MainCardActivity as a
 * fresh task. The ordinary option and the skip link both log their choice and move on to
 * HobbyChoice without storing a type. The back key is overridden so the user has to take one of
 * these paths.
 */
package yiqi.bazi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import yiqi.bazi.ui.MainCardActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/*选择用户类型*/
public class UserSelection extends BaseActivity {
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // Counts each opening of this screen as an OpenUserSelection event, separate from the page
        // timing kept in onResume and onPause.
        MobclickAgent.onEvent(this,"OpenUserSelection");
        setContentView(R.layout.activity_user_selection);
        // The base title bar and progress indicator are hidden, leaving a bare page under a white
        // status bar.
        setTitleVisibility(View.GONE);
        // 设置状态栏颜色
        setStatusBarColor(ContextCompat.getColor(this,R.color.white));
        // 设置状态栏模式
        setStatusBarMode(true);
        viewInfo();
        setProgressVisibility(View.GONE);
    }
    // 初始化视图
    private void viewInfo(){
        ImageView activity_return = (ImageView) ViewUtls.find(this, R.id.activity_return01);
        TextView jump_over = (TextView) findViewById(R.id.jump_over);
        LinearLayout ordinary_bug = (LinearLayout) findViewById(R.id.ordinary_bug);
        final LinearLayout expert_bug = (LinearLayout) findViewById(R.id.expert_bug);

        expert_bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm branch of the dialog proceeds. Cancel just dismisses the dialog
                // and leaves the user on this screen.
                DialogUtils.showPromptDialog(UserSelection.this, "请问确认选择【专家级用户】吗？", new DialogUtils.MyDialogInterface() {
                    @Override
                    public void determine(Dialog customDialog) {
                        customDialog.dismiss();
                        openMainActivity();
                    }

                    @Override
                    public void cancel(Dialog customDialog) {
                        customDialog.dismiss();
                    }
                });
            }
        });
        jump_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // Skip and ordinary send the same UserSelection event name and differ only in
                // open_type.
                map.put("open_type","jump_over");
                MobclickAgent.onEventObject(UserSelection.this, "UserSelection", map);
                openHobbyChoice();
            }
        });
        ordinary_bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("open_type","ordinary");
                MobclickAgent.onEventObject(UserSelection.this, "UserSelection", map);
                openHobbyChoice();
            }
        });
    }
    /**
     * HobbyChoice is pushed on top of this screen, so this activity stays in the back stack
     * beneath it.
     */
    private void openHobbyChoice() {
        Intent intent = new Intent();
        intent.setClass(this,HobbyChoice.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
    private void openMainActivity() {
        Map<String, Object> map = new HashMap<>();
        map.put("open_type","expert");
        MobclickAgent.onEventObject(UserSelection.this, "UserSelection", map);
        /*用户类型：0普通级，1专业级*/
        SharedPreferencesUtil.putInt(UserSelection.this, "UserType", 1);
        Intent intent = new Intent();
        intent.setClass(this, MainCardActivity.class);
        // CLEAR_TASK together with NEW_TASK discards this screen and everything below it, so going
        // back from the main screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the time the page is visible, and they must stay
        // paired with the onResume and onPause calls.
        MobclickAgent.onPageStart("OpenUserSelection"); // 统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenUserSelection"); // 统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * 重写物理返回键，点击返回键不执行其他操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Left empty so a back press does nothing and the screen stays. Together with onKeyDown, this
     * makes the user pick a type or skip.
     */
    @Override
    public void onBackPressed() {
        /*重写系统返回事件，以下为禁止按下返回键的方法*/
    }

}
