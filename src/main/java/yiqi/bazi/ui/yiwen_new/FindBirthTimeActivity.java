/*
 * Introduction screen for the birth-time correction service. It shows an image and a button that
 * opens StrengthListActivity with that service's name and id. The activity registers on the
 * default EventBus in setUpViewAndData and unregisters in onDestroy, so it receives String events
 * only while it exists. An ORDER_LIST_FINISH event makes it post GO_HOME and close.
 */
package yiqi.bazi.ui.yiwen_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.urils.ViewUtls;

public class FindBirthTimeActivity extends BaseActivity implements View.OnClickListener {

    //图片加载配置
    DisplayImageOptions options = new DisplayImageOptions
            .Builder().showStubImage(R.mipmap.find_birth_time).showImageForEmptyUri(R.mipmap.find_birth_time)
            .showImageOnFail(R.mipmap.find_birth_time)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .build();

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_birth_time);
        //注册eventbus
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setTitleText("专家帮你准确找回生辰时间");
        ViewUtls.find(this, R.id.activity_return01).setOnClickListener(this);
        ViewUtls.find(this, R.id.tv_test).setOnClickListener(this);
        ViewUtls.find(this, R.id.activity_edit01).setVisibility(View.GONE);
        ViewUtls.find(this, R.id.activity_share).setVisibility(View.GONE);
        ImageView iv_logo = ((ImageView) ViewUtls.find(this, R.id.iv_logo));
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_02d2, iv_logo, options);
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                finish();
                break;
            case R.id.tv_test:
                Intent nameGuessIntent = new Intent(this, StrengthListActivity.class);
                nameGuessIntent.putExtra("serviceName", "生辰校正");
                nameGuessIntent.putExtra("serviceId", 82);
                startActivity(nameGuessIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                break;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        if (Constant.ORDER_LIST_FINISH.equals(event)) {
            EventBus.getDefault().post(Constant.GO_HOME);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUpViewAndData. Without it, the bus would keep a
        // reference to the finished activity and keep sending it events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
