/*
 * Hosts the user's order screens: a vertical RecyclerView of tabs drives which order-list fragment
 * fills the order_layout container. The intent's OPEN_TYPE extra picks the starting tab, and the
 * stored IsPass flag picks which of two tab-to-fragment mappings setView uses. Tab clicks update
 * selectItem, refresh the adapter's highlight, log an analytics event and swap the fragment. The
 * header button either opens YiWen orders (or login) or, on the card tab reached through type 10,
 * shows how to stop auto-renewal. A one-time guide overlay is timed by a Handler, and the selected
 * tab survives recreation through saved state.
 */
package yiqi.bazi.ui.user.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ui.CardOrderFragment;

import yiqi.bazi.R;
import yiqi.bazi.adapter.OrderTitleAdapter;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yiwen.order.YiWenOrder;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class OrderActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {
    public static final String OPEN_TYPE = "type";
    private OrderTitleAdapter mAdapter;
    private RecyclerView recyclerview;
    /**
     * Badge counts per tab, one slot for each of the 13 indices; within this class only slot 8 is
     * ever written, by setMessageNumber.
     */
    private int[] MessagesNumber = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Analytics event ids indexed by tab index: a click on tab i logs onEventStr[i], so the array
     * has to cover every index the adapter can report (0 to 12).
     */
    private String[] onEventStr = new String[]{"order_onclick01", "order_onclick02", "order_onclick03", "order_onclick04", "order_onclick05",
            "order_onclick06", "order_onclick07", "order_onclick08", "order_onclick09", "order_onclick10", "order_onclick11", "order_onclick12", "order_onclick13"};

    //布局
    private FragmentManager manager;
    /**
     * Reassigned on every setView call, which begins a fresh transaction per switch because a
     * committed FragmentTransaction cannot be committed again.
     */
    private FragmentTransaction transaction;
    /**
     * Fragments are created lazily on first selection and kept in these fields, so returning to a
     * tab reuses the same instance; the field numbers don't follow tab indices, e.g. fragment13
     * backs tab 11 or tab 2 depending on the mode.
     */
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;
    private Fragment fragment4;
    private Fragment fragment5;
    private Fragment fragment6;
    private Fragment fragment7;
    private Fragment fragment8;
    private Fragment fragment9;//易问订单
    private Fragment fragment10;
    private Fragment fragment11;
    private Fragment fragment12;//H5订单
    private Fragment fragment13;

    /**
     * Header action button whose label and click behaviour depend on the selected tab and on type.
     */
    private TextView activity_text2;
    
    protected ImageView order_guide, order_return;
    
    //从那个界面进来的
    private int type;
    
    private void viewInfo() {
        order_guide = findViewById(R.id.order_guide);
        order_return = findViewById(R.id.activity_return01);

        recyclerview = findViewById(R.id.recyclerview);

        activity_text2 = findViewById(R.id.activity_text2);
        activity_text2.setText("易问订单");
        activity_text2.setVisibility(View.VISIBLE);
        activity_text2.setOnClickListener(this);

        //设置布局
        manager = getSupportFragmentManager();
        // setView runs before the adapter exists, so the starting fragment comes straight from
        // type; selectItem then mirrors it so a first click on that same tab is ignored.
        setView(type);
        selectItem = type;

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderTitleAdapter(this, MessagesNumber);
        mAdapter.setItem(selectItem);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int type, int i) {

                // Re-clicking the current tab does nothing, which avoids logging the analytics
                // event twice and replacing the fragment with itself.
                if (selectItem != type) {
                    selectItem = type;
                    mAdapter.setItem(selectItem);
                    mAdapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(OrderActivity.this, onEventStr[type]);
                    setView(selectItem);
                }
            }
        });
        recyclerview.setAdapter(mAdapter);

        //设置增加或删除条目的动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        SharedPreferences guide_order = getSharedPreferences("order_guide",
                Context.MODE_PRIVATE);
        //获取xml中保存的信息
        boolean isShow = guide_order.getBoolean("isShow", false);
        boolean password = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        // The guide shows at most once while this preference survives: only when IsPass is true
        // and isShow hasn't been stored yet; the flag is committed at once, so leaving the screen
        // right away still counts as shown.
        if (!isShow && password) {
            order_guide.setVisibility(View.VISIBLE);
            guide_order.edit().putBoolean("isShow", true).commit();

            // Two delayed messages: at 2 s taps on the guide start to dismiss it, and at 3 s it
            // hides itself, so a tap during the first two seconds has no effect.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 2000);
            Message msg1 = handler.obtainMessage();
            msg1.what = 1;
            handler.sendMessageDelayed(msg1, 3000);

        }

        order_return.setOnClickListener(this);
        order_guide.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back, picking up the current
        // Constant.YiWenQuestion value.
        setMessageNumber();
        MobclickAgent.onPageStart("OpenOrderActivtiy"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    /**
     * Becomes true once message 2 or 1 arrives; until then a tap on the guide overlay is ignored.
     */
    private boolean guideIsOnClick = false;
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message arg0) {
            switch (arg0.what) {
                case 1:
                    order_guide.setVisibility(View.GONE);
                    guideIsOnClick = true;
                    break;
                case 2:
                    guideIsOnClick = true;
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.order_guide:

                // Taps before the 2 s message are swallowed so the guide stays visible long enough
                // to be read.
                if (guideIsOnClick) {
                    order_guide.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_text2:
                // When `type` is 10 and tab 10 is selected, the header button explains how to stop
                // auto-renewal instead of opening YiWen orders.
                if (type == 10 && selectItem == 10) {
                    showCloseDialog();
                } else {
                    // YiWen orders need a logged-in user; otherwise the quick login screen opens
                    // instead.
                    if (UserUtils.isLanded(this)) {
                        Intent intent = new Intent(OrderActivity.this, YiWenOrder.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        QuickLoginRegActivity.start(this, false);
                    }
                }
                break;
        }

    }

    private void showCloseDialog() {
        SpannableString json = new SpannableString("您可以在【微信支付】中，找到购买时间对应的【签约成功通知】，" +
                "" +
                "点击【查看详情】-关闭服务。如有疑问，可联系客服为您解决。");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFA317"));
        // Characters 50 to 53 (the end index 54 is exclusive) get the accent colour and, below, a
        // click that calls Constant.opeKefu; these offsets must move if the message text changes.
        json.setSpan(foregroundColorSpan, 50, 54, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Constant.opeKefu(OrderActivity.this);
            }
        };
        json.setSpan(clickableSpan, 50, 54, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both buttons only dismiss, so the dialog carries no action beyond the clickable span.
        DialogUtils.showPrompt(this, "关闭自动续费", json, "知道了", new DialogUtils.MyDialogInterface() {
            @Override
            public void determine(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据选中的种类来设置布局
     */
    private void setView(int pager) {
        // IsPass chooses between two tab layouts: a full set of 13 tabs (0 to 12) and a short set
        // (0 to 5), where index 10 also maps to the card fragment so an OPEN_TYPE of 10 works in
        // either mode; any other index leaves the current fragment in place.
        boolean password = SharedPreferencesUtil.getBoolean(this, "IsPass", false);
        if (password) {
            // Only in this mode is type overwritten with 10, so selecting tab 10 by click also
            // enables the close-renewal branch in onClick; any other tab puts back the YiWen
            // label.
            if (pager == 10) {
                type = pager;
                activity_text2.setText("关闭续费");
            } else {
                activity_text2.setText("易问订单");
            }
            switch (pager) {
                case 0:
                    transaction = manager.beginTransaction();
                    if (fragment1 == null) {
                        fragment1 = NewOrderFragment.newInstance("", "");
                    }
                    transaction.replace(R.id.order_layout, fragment1);
                    transaction.commit();
                    break;
                case 1:
                    transaction = manager.beginTransaction();
                    // The fragment receives type only when it is first created; later changes to
                    // type don't reach an existing instance.
                    if (fragment2 == null) fragment2 = CarOrderFragment.newInstance(this.type);
                    transaction.replace(R.id.order_layout, fragment2);
                    transaction.commit();
                    break;
                case 2:
                    transaction = manager.beginTransaction();
                    if (fragment3 == null) fragment3 = MonthOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment3);
                    transaction.commit();
                    break;
                case 3:
                    transaction = manager.beginTransaction();
                    if (fragment4 == null) fragment4 = YunShiOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment4);
                    transaction.commit();
                    break;
                case 4:
                    transaction = manager.beginTransaction();
                    if (fragment5 == null) fragment5 = HeHunOrderFragment.newInstance(this.type);
                    transaction.replace(R.id.order_layout, fragment5);
                    transaction.commit();
                    break;
                case 5:
                    transaction = manager.beginTransaction();
                    if (fragment6 == null) fragment6 = QiuGuaOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment6);
                    transaction.commit();
                    break;
                case 6:
                    transaction = manager.beginTransaction();
                    if (fragment7 == null) fragment7 = ShongOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment7);
                    transaction.commit();
                    break;
                case 7:
                    transaction = manager.beginTransaction();
                    if (fragment8 == null) fragment8 = DreamOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment8);
                    transaction.commit();
                    break;
                case 8:
                    transaction = manager.beginTransaction();
                    if (fragment9 == null) fragment9 = QuestionOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment9);
                    transaction.commit();
                    break;
                case 9:
                    transaction = manager.beginTransaction();
                    if (fragment10 == null) fragment10 = WealthFragment.newInstance("", "");
                    transaction.replace(R.id.order_layout, fragment10);
                    transaction.commit();
                    break;
                case 10:
                    transaction = manager.beginTransaction();
                    if (fragment11 == null) fragment11 = CardOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment11);
                    transaction.commit();
                    break;
                case 11:
                    transaction = manager.beginTransaction();
                    if (fragment13 == null) fragment13 = MarriageOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment13);
                    transaction.commit();
                    break;
                case 12:
                    transaction = manager.beginTransaction();
                    if (fragment12 == null) fragment12 = H5OrderFragment.newInstance("", "");
                    transaction.replace(R.id.order_layout, fragment12);
                    transaction.commit();
                    break;
            }
        } else {
            // Short mapping: e.g. index 2 shows MarriageOrderFragment here but MonthOrderFragment
            // above, and cached instances are shared between both mappings.
            switch (pager) {
                case 0:
                    transaction = manager.beginTransaction();
                    if (fragment1 == null) {
                        fragment1 = NewOrderFragment.newInstance("", "");
                    }
                    transaction.replace(R.id.order_layout, fragment1);
                    transaction.commit();
                    break;
                case 1:
                    transaction = manager.beginTransaction();
                    if (fragment2 == null) fragment2 = CarOrderFragment.newInstance(this.type);
                    transaction.replace(R.id.order_layout, fragment2);
                    transaction.commit();
                    break;
                case 2:
                    transaction = manager.beginTransaction();
                    if (fragment13 == null) fragment13 = MarriageOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment13);
                    transaction.commit();
                    break;
                case 3:
                    transaction = manager.beginTransaction();
                    if (fragment7 == null) fragment7 = ShongOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment7);
                    transaction.commit();
                    break;
                case 4:
                // Index 10 falls through to the same card fragment as index 4, so entry with
                // OPEN_TYPE 10 lands on it; the header label is not changed in this mode.
                case 10:
                    transaction = manager.beginTransaction();
                    if (fragment11 == null) fragment11 = CardOrderFragment.newInstance();
                    transaction.replace(R.id.order_layout, fragment11);
                    transaction.commit();
                    break;
                case 5:
                    transaction = manager.beginTransaction();
                    if (fragment12 == null) fragment12 = H5OrderFragment.newInstance("", "");
                    transaction.replace(R.id.order_layout, fragment12);
                    transaction.commit();
                    break;
            }
        }
    }

    /**
     * 设置信息提示数量
     */
    public void setMessageNumber() {
        // Negative counts are clamped to 0, e.g. a YiWenQuestion of -1 gives badge 0; slot 8 is
        // the QuestionOrderFragment tab in the full mapping. Relies on mAdapter having been
        // created by viewInfo.
        if (Constant.YiWenQuestion > 0) {
            MessagesNumber[8] = Constant.YiWenQuestion;
        } else {
            MessagesNumber[8] = 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Child fragments report loading through these two exact URIs; any other URI is ignored.
        if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")) {
            setProgressVisibility(View.VISIBLE);
        } else if (uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")) {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenOrderActivtiy");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // While QiuGuaOrderFragment.isInsertOldData is true, back presses, including the header
        // return button that routes here, are swallowed entirely.
        if (!QiuGuaOrderFragment.isInsertOldData) {
            super.onBackPressed();
            // The transition is overridden right after super starts finishing, so the exit slides
            // to the right.
            overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
            finish();
        }
    }

    private int selectItem = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the selected tab is saved; type is read again from the intent when the activity is
        // recreated.
        outState.putInt("position", selectItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Re-applies the saved tab to both the adapter highlight and the fragment, replacing
        // whatever tab viewInfo showed from type.
        selectItem = savedInstanceState.getInt("position");
        mAdapter.setItem(selectItem);
        setView(selectItem);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public static void start(Context context) {
        // No OPEN_TYPE extra is added, so the screen opens on tab 0.
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setUpViewAndData(Bundle mSavedInstanceState) {
        // The layout has to be set before viewInfo looks up views, and type has to be read before
        // viewInfo because it picks the first tab.
        setContentView(R.layout.order_activity);
        MobclickAgent.onEvent(this, "OpenOrderActivtiy");
        setTitleContent("我的订单", 8, 8);
        type = getIntent().getIntExtra(OPEN_TYPE, 0);
        viewInfo();
        // The progress indicator starts hidden; fragments turn it on and off later through
        // onFragmentInteraction.
        setProgressVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending guide messages so they cannot fire and touch the overlay after the
        // activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
