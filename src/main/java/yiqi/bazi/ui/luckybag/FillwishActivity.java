/*
 * Collects a wish submission and sends it to a web service for the order given by the payno extra.
 * The submission holds a name, a gender, a birthday value kept in a view tag, the wish text and a
 * private flag. getData checks and packs the input, WealthTreeFillWishes hands a
 * WealthTreeFillWishesRun to a thread pool, and the runnable posts the raw reply through myHandler
 * to parseData on the thread that created the activity. On a Status of 1 it posts an EventBus
 * string, opens FillwishAdminActivity with the same payno and BrandBen, and closes itself. The
 * submit button stays disabled from dispatch until the reply is handled.
 */
package yiqi.bazi.ui.luckybag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ben.UsingBean;
import yiqi.bazi.common.ShowCalendarDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 请愿
 */

public class FillwishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; FillwishAdminActivity reads the same key strings, so the two must stay
     * identical.
     */
    public static final String BRAND_BEN = "BrandBen";
    public static final String PAYNO = "payno";
    private TextView inpt_name, inpt_birthday;
    private EditText inpt_wish;
    private CheckBox wish_private;
    private RadioGroup mydata_gender_group;
    private Button pay_but;
    private String payno;
    private UsingBean bean;
    ShowCalendarDialog caDialog;
    private BrandBen mBrandBen;

    /**
     * The constant names are sent as text through name() inside the user string, so renaming a
     * constant changes what the server receives.
     */
    enum genderEnum {
        男, 女;
    }

    private genderEnum gender;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fillwish);
        MobclickAgent.onEvent(this, "Open_FillwishActivity");
        setTitleContent("请愿信息", 8, 8, ContextCompat.getColor(this, R.color.bg18));
        payno = getIntent().getStringExtra(PAYNO);
        mBrandBen = (BrandBen) getIntent().getSerializableExtra(BRAND_BEN);
        viewInfo();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        ImageView activity_return01 = ViewUtls.find(FillwishActivity.this, R.id.activity_return01);

        pay_but = ViewUtls.find(FillwishActivity.this, R.id.pay_but);
        inpt_name = ViewUtls.find(FillwishActivity.this, R.id.inpt_name);
        inpt_birthday = ViewUtls.find(FillwishActivity.this, R.id.inpt_birthday);
        inpt_wish = ViewUtls.find(FillwishActivity.this, R.id.inpt_wish);
        wish_private = ViewUtls.find(FillwishActivity.this, R.id.wish_private);
        mydata_gender_group = ViewUtls.find(FillwishActivity.this, R.id.mydata_gender_group);
        caDialog = new ShowCalendarDialog();
        // Starts as 男 so getData always has a value even if the group never reports a change; any
        // checked id other than the boy button maps to 女.
        gender = genderEnum.男;
        mydata_gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mydata_gender_boy) {
                    gender = genderEnum.男;
                } else {
                    gender = genderEnum.女;
                }
            }
        });
        inpt_birthday.setOnClickListener(this);

        activity_return01.setOnClickListener(this);
        pay_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;

            case R.id.inpt_birthday:
                // The calendar dialog is given inpt_birthday itself, and getData reads that view's
                // tag, not its text, as the birthday, so submission stays blocked until something
                // sets the tag.
                caDialog.initView(FillwishActivity.this, inpt_birthday, bean, false);
                break;

            case R.id.pay_but:
                getData();
                break;
        }
    }

    private void getData() {
        String name = inpt_name.getText().toString();
        // Only an empty string is rejected, so a name made of spaces passes. The checks run in the
        // order name, birthday tag, wish, and the first failure shows a toast and stops.
        if (name.isEmpty()) {
            Toast.makeText(this, "请填写许愿人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        Object tag = inpt_birthday.getTag();
        if (tag == null) {
            Toast.makeText(this, "请输入八字", Toast.LENGTH_SHORT).show();
            return;
        }
        String wish = inpt_wish.getText().toString();
        if (wish.isEmpty()) {
            Toast.makeText(this, "请输入许愿内容", Toast.LENGTH_SHORT).show();
            return;
        }

        String birthday = tag.toString();

        // Pipe-separated user field: name "Li", gender 女 and a tag whose toString is "X" give
        // "Li|女|X".
        final String userString = name + "|" + gender.name() + "|" + birthday;
        // Checked means private and sends 1; unchecked sends 0.
        final int privateStatus = wish_private.isChecked() ? 1 : 0; //为0｜1

        WealthTreeFillWishes(payno, privateStatus, wish, userString);
    }

    private void WealthTreeFillWishes(String payno, int privateStatus, String wish, String userString) {
        // Without a network connection nothing is sent and the button stays enabled, so the user
        // can try again.
        if (CheckNet.isNetworkConnected(FillwishActivity.this)) {
            run = new WealthTreeFillWishesRun(payno, privateStatus, wish, userString);
            // Disabled before dispatch; only the what == 1 case in myHandler enables it again,
            // after the network call returns.
            pay_but.setEnabled(false);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(FillwishActivity.this);
            setProgressVisibility(View.GONE);
        }
    }

    class WealthTreeFillWishesRun implements Runnable {
        String payno;
        int privateStatus;
        String wish;
        String userString;

        WealthTreeFillWishesRun(String payno, int privateStatus, String wish, String userString) {
            this.payno = payno;
            this.privateStatus = privateStatus;
            this.wish = wish;
            this.userString = userString;
        }

        @Override
        public void run() {
            // Blocking call on a pool thread. Its result, which may be null, travels in a Bundle
            // under "result" so that views are only touched on the handler's thread.
            String result = WebServiceData.WealthTreeFillWishes(FillwishActivity.this, payno, privateStatus, wish, userString);

            Message message = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 1;
            myHandler.sendMessage(message);
        }
    }

    private WealthTreeFillWishesRun run;
    /**
     * Built with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that creates the activity, and handleMessage runs there.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    // Enabled again for every reply, including empty or failed ones, so a failed
                    // wish can be resubmitted.
                    pay_but.setEnabled(true);
                    parseData(result);
                    break;
            }
        }
    };

    private void parseData(String result) {
        // A null or blank reply ends quietly with no toast.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject mJsonObject = new JSONObject(result);
            // optInt yields 0 when Status is missing or not numeric, which leads to the failure
            // toast; a reply that does not parse as JSON is only logged.
            int status = mJsonObject.optInt("Status");
            if (status == 1) {
                // Plain string event, so subscribers that match on it must use the identical text.
                EventBus.getDefault().post("yiqi.bazi.UP_Brand");
                Toast.makeText(FillwishActivity.this, "许愿成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(FillwishActivity.this, FillwishAdminActivity.class);
                intent.putExtra("payno", payno);
                intent.putExtra(BRAND_BEN, mBrandBen);
                startActivity(intent);
                // finish runs after startActivity so that going back from the success screen does
                // not return to this form.
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            } else {
                Toast.makeText(FillwishActivity.this, "许愿失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Open_FillwishActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_FillwishActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // run is still null here if the user never submitted.
        ThreadPoolManager.getsInstance().cancel(run);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
