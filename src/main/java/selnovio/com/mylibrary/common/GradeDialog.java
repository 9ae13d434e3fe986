/*
 * Builds the level-upgrade dialog from the grade layout. The constructor keeps the context, level
 * name and type. onCreate fills the message text and the icon from the level. The confirm button
 * hands the same level and type to ActivityUtils.startGradeActivity and then closes the dialog;
 * the close icon only dismisses it.
 */
package selnovio.com.mylibrary.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import selnovio.com.mylibrary.R;
import selnovio.com.mylibrary.urils.UserUtils;

/**
 * Shown after a level upgrade: congratulates on the new level and leads to the growth screen to
 * collect the upgrade gift (the dialog form of the app's GradeDialogToActivity, same layout).
 */
public class GradeDialog extends Dialog {

    private final Context mContext;
    private final String practiceLevel;
    /**
     * Passed unchanged to startGradeActivity; the two-argument constructor sets it to 0.
     */
    private final int type;

    public GradeDialog(Context context, String practiceLevel) {
        this(context, practiceLevel, 0);
    }

    public GradeDialog(Context context, String practiceLevel, int type) {
        super(context, R.style.customDialog);
        this.mContext = context;
        this.practiceLevel = practiceLevel;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because a window feature can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grade_dialog_to_activity);
        ImageView closeDialog = (ImageView) findViewById(R.id.close_dialog);
        ImageView gradeIcon = (ImageView) findViewById(R.id.grade_icon);
        TextView dialogContent = (TextView) findViewById(R.id.dialog_content);
        Button determineBut = (Button) findViewById(R.id.determine_but);
        // The level name is placed inside a fixed message, so a null level shows up as the text
        // "null".
        dialogContent.setText("恭喜你升级为" + practiceLevel + "，我们为您精心准备了升级大礼包，望您喜欢!");
        // The level name is passed as both arguments, and the returned value is used as a drawable
        // resource id.
        gradeIcon.setBackgroundResource(UserUtils.getPracticeLevelByIcon(practiceLevel, practiceLevel));
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        determineBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context given to the constructor. The grade screen is started first and
                // the dialog is dismissed afterwards.
                ActivityUtils.startGradeActivity(mContext, practiceLevel, type);
                dismiss();
            }
        });
    }
}
