package yiqi.bazi.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import yiqi.bazi.R;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.utils.Constant;

/**
 * Input for the character test: sex and birth time. The birth row opens ShowCalendarDialog, which
 * writes the picked time ("公历|1990|03|07|09|0|否") into the row's tag. "开始测试" hands the sex
 * and that time string to the interface; the caller checks the time and dismisses.
 */
public class CharacterInputDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private UsingBean bean;
    private CharacterInputDialogInterface myInterface;
    private RadioGroup rgSex;
    private TextView tvBirth;

    public interface CharacterInputDialogInterface {
        void complete(Dialog dialog, String userMessage, String useDate);
    }

    /**
     * bean seeds the form with a known user's data and may be null.
     */
    public CharacterInputDialog(Activity activity, UsingBean bean, CharacterInputDialogInterface myInterface) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        this.bean = bean;
        this.myInterface = myInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_character_input);
        rgSex = findViewById(R.id.rg_sex);
        tvBirth = findViewById(R.id.tv_birth);
        if (bean != null) {
            rgSex.check("女".equals(bean.getSex()) ? R.id.rb_girl : R.id.rb_boy);
            String date = UsingBean.combination(bean);
            // Drop "name|sex|" so the tag has the same form ShowCalendarDialog writes.
            date = date.substring(date.indexOf('|', date.indexOf('|') + 1) + 1);
            tvBirth.setTag(date);
            tvBirth.setText(bean.getCal() + bean.getYear() + "年" + bean.getMonth() + "月" + bean.getDay() + "日"
                    + Constant.dizhis[bean.getHour()] + "时");
        }
        tvBirth.setOnClickListener(this);
        findViewById(R.id.tv_start).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_birth) {
            new ShowCalendarDialog().initView(activity, tvBirth, bean, false);
        } else if (id == R.id.tv_start) {
            String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_girl ? "女" : "男";
            String date = tvBirth.getTag() == null ? "" : tvBirth.getTag().toString();
            myInterface.complete(this, sex, date);
        } else {
            dismiss();
        }
    }
}
