/*
 * Asks the user to pick one of four interest labels, or to skip, before entering the main card
 * screen. Each choice is logged to Umeng analytics. openMainActivity then stores the user type and
 * label in shared preferences and starts the SaveUserLable service with the label if the user is
 * logged in. After that it opens MainCardActivity as a new task. isOnClick lets only the first
 * label tap act, and it is reset on every resume.
 */
package yiqi.bazi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import yiqi.bazi.service.SaveUserLable;
import yiqi.bazi.ui.MainCardActivity;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class HobbyChoice extends BaseActivity implements View.OnClickListener{

    private TextView open_main;

    /**
     * Matched to typeId by position: hc_type1 gives label 1, hc_type2 gives 2, hc_type3 gives 3
     * and hc_type4 gives 0.
     */
    private int[] type_id = new int[]{R.id.hc_type1,R.id.hc_type2,R.id.hc_type3,R.id.hc_type4};
    private int[] typeId =  new int[]{1,2,3,0};
    private int labale = 0;
    /**
     * Set by the first label tap so that repeat taps cannot open the main screen twice, and
     * cleared in onResume.
     */
    private boolean isOnClick = false;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenHobbyChoice");
        setContentView(R.layout.activity_hobby_choice);
        setTitleVisibility(View.GONE);
        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setStatusBarMode(true);
        // Must run after setContentView, because it looks up views in the inflated layout.
        viewInfo();
        setProgressVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenUserSelection"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Re-enables label taps when the user comes back to this screen.
        isOnClick = false;
    }

    private void viewInfo() {

        open_main = (TextView) ViewUtls.find(this,R.id.open_main);
        for (int i = 0; i <  type_id.length; i++) {
            ((LinearLayout)ViewUtls.find(this,type_id[i])).setOnClickListener(this);
        }
        open_main.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Skipping uses label 0, the same id as the fourth tile. The loop below still runs, and
        // because open_main is not in type_id, all four tiles are reset to the normal background.
        if(v.getId() == R.id.open_main) {
            Map<String, Object> map = new HashMap<>();
            map.put("open_type",  "open_main");
            MobclickAgent.onEventObject(this, "HobbyChoice", map);
            openMainActivity(0);
        }

        // Example: a first tap on hc_type3 (i = 2) highlights it, logs "label2" and opens main
        // with label 3, while the other tiles are set to normal. If isOnClick is already true,
        // even the tapped tile is set to normal and nothing opens.
        for (int i = 0; i <  type_id.length; i++) {

            if(type_id[i] == v.getId() && !isOnClick) {
                isOnClick = true;
                ViewUtls.find(this,type_id[i]).setBackgroundResource(R.drawable.bg_search_normal88_hs);
                Map map =new HashMap<>();
                map.put("open_type", "label"+i);
                MobclickAgent.onEventObject(this, "HobbyChoice", map);
                openMainActivity(typeId[i]);
            } else {
                ViewUtls.find(this,type_id[i]).setBackgroundResource(R.drawable.bg_search_normal88);
            }
        }
    }

    /**
     * 打开主界面
     * @param i 标签id
     */
    private void openMainActivity(int i) {
        // The label is stored locally before the login check, so it is saved even for users who
        // are not logged in.
        SharedPreferencesUtil.putInt(this, "UserType", 0);
        SharedPreferencesUtil.putInt(this, "MemberLabelId", i);

        // Only a logged-in user's label is also sent through the SaveUserLable service.
        if(UserUtils.isLanded(this)) {
            Intent mIntent = new Intent(this, SaveUserLable.class);
            mIntent.putExtra("labelId", i);
            startService(mIntent);
        }

        Intent intent = new Intent();
        intent.setClass(HobbyChoice.this, MainCardActivity.class);
        // Clearing the task removes this screen from the back stack, so Back from the main screen
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenUserSelection");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition in place of the default exit animation.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        HobbyChoice.this.finish();
    }
}
