/*
 * Runs the payment screen for memberships and point-priced services. Callers pass a recharge-type
 * code and optional brand, lamp and item data; initData copies them into MemberPayVM, looks the
 * code up in two static tables to fill the product name and price, chooses points or cash wording
 * for the button, and then calls initWxPay. The activity registers on the default EventBus in
 * initData and unregisters in onDestroy.
 */
package yiqi.bazi.mvvm.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.MvvmActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.databinding.ActivityMemberPayBinding;
import yiqi.bazi.mvvm.member.vm.MemberPayVM;
import yiqi.bazi.utils.MyBarUtils;

import selnovio.com.mylibrary.urils.UserUtils;

public class MemberPayActivity extends MvvmActivity<ActivityMemberPayBinding, MemberPayVM> {

    /**
     * Full launcher used when the payment concerns a brand, a lamp or an item; the lamp bean
     * travels as a Serializable extra.
     */
    public static void start(Context context, String rechargeType, String brandId, LampBean lampBean, int thingId) {
        Intent intent = new Intent(context, MemberPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", rechargeType);
        bundle.putString("brandId", brandId);
        bundle.putSerializable("lampBean", lampBean);
        bundle.putInt("thingId", thingId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Short launcher: only the code is sent, so initData later sees a null brandId, no lamp bean
     * and a thingId of 0.
     */
    public static void start(Context context, String rechargeType) {
        Intent intent = new Intent(context, MemberPayActivity.class);
        intent.putExtra("rechargeType", rechargeType);
        context.startActivity(intent);
    }

    /**
     * Builds the same single-extra bundle as the short launcher, for callers that start the
     * activity themselves.
     */
    public static Bundle getBundle(String rechargeType){
        Bundle bundle = new Bundle();
        bundle.putString("rechargeType", rechargeType);
        return bundle;
    }

    /**
     * Codes starting with 12 are membership purchases and upgrades, and get the cash wording in
     * initData.
     */
    public static final String rechargeType_buy_member_regular = "1201";
    public static final String rechargeType_buy_member_silver = "1202";
    public static final String rechargeType_buy_member_god = "1203";
    public static final String rechargeType_regular_to_silver = "1204";
    public static final String rechargeType_regular_to_god = "1205";
    public static final String rechargeType_silver_to_god = "1206";
    public static final String rechargeType_buy_eight_words_with_silver = "1207";
    public static final String rechargeType_buy_eight_words_with_god = "1208";

    /**
     * These four codes are paid with points; initData checks each of them explicitly to switch the
     * labels.
     */
    public static final String rechargeType_get_lucky_bag = "1001";
    public static final String rechargeType_get_lamp = "1002";
    public static final String rechargeType_get_gua = "1003";
    public static final String rechargeType_keep_lamp = "1004";

    /**
     * Display name per code; the upgrade codes share the name of their target card, and both
     * buy_eight_words codes share one name.
     */
    public static Map<String, String> pay_name_map = new HashMap<String, String>(){
        {
            put(rechargeType_buy_member_regular, "普卡会员");
            put(rechargeType_buy_member_silver, "银卡会员");
            put(rechargeType_buy_member_god, "金卡会员");
            put(rechargeType_regular_to_silver, "银卡会员");
            put(rechargeType_regular_to_god, "金卡会员");
            put(rechargeType_silver_to_god, "金卡会员");
            put(rechargeType_buy_eight_words_with_silver, "会员库名额");
            put(rechargeType_buy_eight_words_with_god, "会员库名额");

            put(rechargeType_get_lucky_bag, "福袋");
            put(rechargeType_get_lamp, "点灯");
            put(rechargeType_get_gua, "解卦");
            put(rechargeType_keep_lamp, "点灯");
        }
    };

    /**
     * Price per code as a string; it is shown as is and concatenated into the button text, so it
     * reads as yuan for 12xx codes and as points for 10xx codes.
     */
    public static Map<String, String> pay_price_map = new HashMap<String, String>(){
        {
            put(rechargeType_buy_member_regular, "168");
            put(rechargeType_buy_member_silver, "998");
            put(rechargeType_buy_member_god, "1998");
            put(rechargeType_regular_to_silver, "818");
            put(rechargeType_regular_to_god, "1648");
            put(rechargeType_silver_to_god, "998");
            put(rechargeType_buy_eight_words_with_silver, "198");
            put(rechargeType_buy_eight_words_with_god, "98");
            put(rechargeType_get_lucky_bag, "170");
            put(rechargeType_get_lamp, "200");
            put(rechargeType_get_gua, "90");
            put(rechargeType_keep_lamp, "200");
        }
    };

    @Override
    public String setName() {
        return "支付方式";
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_pay;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        MyBarUtils.setStatusBarColor(ContextCompat.getColor(this, R.color.white), this);

        // Current credit, converted to a string, comes from the stored user data.
        viewModel.leftIntegral.set(UserUtils.getCredit(getApplicationContext()) + "");
        viewModel.brandId.set(getIntent().getStringExtra("brandId"));
        LampBean lampBean = (LampBean) getIntent().getSerializableExtra("lampBean");
        // A missing lamp bean leaves whatever the view model already holds.
        if (lampBean!=null ) viewModel.lampBean = lampBean;
        viewModel.thingId.set(getIntent().getIntExtra("thingId", 0));
        // Without a code no name, price or labels are set, but initWxPay still runs.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("rechargeType"))){
            String rechargeType = getIntent().getStringExtra("rechargeType");
            viewModel.rechargeType.set(rechargeType);
            if (pay_name_map.containsKey(rechargeType)){
                viewModel.payName.set(pay_name_map.get(rechargeType));
            }
            // Example: "1002" finds price "200", matches the points branch and shows a button of
            // 支付积分200; "1201" finds "168" and shows 支付金额168元.
            if (pay_price_map.containsKey(rechargeType)){
                viewModel.payPrice.set(pay_price_map.get(rechargeType));
                if (rechargeType_get_lucky_bag.equals(rechargeType)
                        || rechargeType_get_lamp.equals(rechargeType)
                        || rechargeType_get_gua.equals(rechargeType)
                        || rechargeType_keep_lamp.equals(rechargeType)
                ){
                    viewModel.btnText.set("支付积分"+viewModel.payPrice.get());
                    viewModel.payText.set("支付积分：");
                }else{
                    viewModel.btnText.set("支付金额"+viewModel.payPrice.get()+"元");
                    viewModel.payText.set("支付金额：");
                }

            }
        }
        viewModel.initWxPay();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(EventMessage message) {
        message.getTag();
    }

}
