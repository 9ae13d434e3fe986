/*
 * Dialog that collects names and birthdays for a male and a female person and returns them to a
 * caller-supplied MyDialogInterface. Tapping either birthday field opens the shared
 * ShowCalendarDialog bound to that field. The confirm button runs verification, which either shows
 * a toast for the first missing input or passes two pipe-separated strings to determineButton. The
 * dialog never dismisses itself on confirm or close; both callbacks receive the dialog so the
 * caller decides.
 */
package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import yiqi.bazi.R;

public class HeHunBaziDialog extends Dialog {
    private Button determine_but;
    private ImageView close_dialog;
    private EditText male_name;
    private TextView male_birthday;
    private EditText female_name;
    private TextView female_birthday;
    private MyDialogInterface mMyDialogInterface;
    /**
     * A single calendar helper serves both birthday fields; each call passes the TextView to
     * update.
     */
    ShowCalendarDialog caDialog;
    /**
     * The Activity is kept so that toasts and the calendar dialog are attached to it rather than
     * to the dialog.
     */
    private Activity context;
    public interface MyDialogInterface{
        //确定按钮的监听
        void determineButton(Dialog alertDialog, String maleUserInfo, String femaleUserInfo);
        //关闭按钮的监听
        void closeButton(Dialog alertDialog);
    }

    public HeHunBaziDialog(Activity context,MyDialogInterface myDialogInterface ) {
        super(context, R.style.customDialog);
        this.context = context;
        this.mMyDialogInterface = myDialogInterface;
        caDialog = new ShowCalendarDialog();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hehun_bazi_dialog);
        close_dialog = (ImageView)findViewById(R.id.close_dialog);
        male_name = (EditText)findViewById(R.id.male_name);
        male_birthday = (TextView)findViewById(R.id.male_birthday);
        female_name = (EditText)findViewById(R.id.female_name);
        female_birthday = (TextView)findViewById(R.id.female_birthday);
        determine_but = (Button)findViewById(R.id.determine_but);


        male_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caDialog.initView(context,male_birthday,null,false);
            }
        });

        female_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caDialog.initView(context,female_birthday,null,false);
            }
        });

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialogInterface.closeButton(HeHunBaziDialog.this);
            }
        });

        determine_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verification();
            }
        });
        // Touching outside cancels the dialog directly, without calling closeButton.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Checks run in a fixed order (male name, female name, male birthday, female birthday) and
     * stop at the first failure. A value containing only spaces counts as empty because it is
     * trimmed first.
     */
    private void verification(){
        String mName = male_name.getText().toString();
        String fName = female_name.getText().toString();

        if(mName==null||"".equals(mName.trim())){
            Toast.makeText(context, "请输入男方姓名", Toast.LENGTH_SHORT).show();
        }else if(fName==null||"".equals(fName.trim())){
            Toast.makeText(context, "请输入女方姓名", Toast.LENGTH_SHORT).show();
        }else{
            String male_bir = male_birthday.getText().toString();
            String female_bir = female_birthday.getText().toString();

            if(male_bir==null||"".equals(male_bir.trim())){
                Toast.makeText(context, "请输入男方出生日期", Toast.LENGTH_SHORT).show();
                return;
            }
            if(female_bir==null||"".equals(female_bir.trim())){
                Toast.makeText(context, "请输入女方出生日期", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each result has the form name|sex|tag. For example, a male name "A" with birthday
            // tag T gives "A|男|T". The check above looks at the displayed text, but the value sent
            // is the view's tag, so the text and the tag must be set together.
            String mInfo = mName+"|男|"+male_birthday.getTag().toString();
            String fInfo = fName+"|女|"+female_birthday.getTag().toString();
            // The dialog stays open here; the callback gets it as its first argument so it can
            // dismiss it.
            mMyDialogInterface.determineButton(HeHunBaziDialog.this,mInfo,fInfo);
        }
    }
}
