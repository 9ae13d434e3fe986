/*
 * Shows a title-less screen announcing that the user reached the practice level passed in the
 * starting intent, with a matching level icon and a gift-pack message. It reads two intent extras
 * in onCreate, a level string under PRACTICE and an int under TYPE, and records an analytics event
 * each time the screen is created. The close icon simply closes the screen. The confirm button
 * forwards both extras to GradeActivity, closes this screen and records a second event.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.ui.user.GradeActivity;

import selnovio.com.mylibrary.urils.UserUtils;

public class GradeDialogToActivity extends Activity {
    /**
     * Intent key for the level string; it is read here and written back under the same key when
     * GradeActivity is opened.
     */
    public static final String PRACTICE="practiceLevel";

    public static final String TYPE="activity_type";

    private ImageView close_dialog;
    private ImageView grade_icon;
    private TextView dialog_content;
    private Button determine_but;
    private String practiceLevel;
    private int activtiy_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grade_dialog_to_activity);
        MobclickAgent.onEvent(this, "show_packs_dialog");
        practiceLevel = getIntent().getStringExtra(PRACTICE);
        // A missing extra yields 0, and that 0 is what gets forwarded to GradeActivity.
        activtiy_type = getIntent().getIntExtra(TYPE,0);
        close_dialog = (ImageView) findViewById(R.id.close_dialog);
        grade_icon = (ImageView)findViewById(R.id.grade_icon);
        dialog_content = (TextView)findViewById(R.id.dialog_content);
        determine_but = (Button)findViewById(R.id.determine_but);
        // The level string is inserted into the message as it is; a missing extra makes the
        // concatenation show the text "null".
        dialog_content.setText("恭喜你升级为"+practiceLevel+"，易奇八字团队为您精心准备了升级大礼包，望您喜欢!");
        grade_icon.setBackgroundResource(UserUtils.getPracticeLevelByIcon(practiceLevel,practiceLevel));
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        determine_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GradeDialogToActivity.this, GradeActivity.class);
                intent.putExtra(PRACTICE,practiceLevel);
                // The type is forwarded under the same key it was read with.
                intent.putExtra("activity_type",activtiy_type);
                startActivity(intent);
                // Closing right after startActivity removes this screen from the back stack, so
                // backing out of GradeActivity does not return here.
                onBackPressed();
                MobclickAgent.onEvent(GradeDialogToActivity.this, "receive_packs");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This override runs for the system back key and for both buttons, so every exit path
        // passes through the same finish call.
        finish();
    }
}
