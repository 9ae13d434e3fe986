/*
 * Shows the accounts cached in the local database as a swipeable list so the user can switch to
 * one or remove one. getData loads CacheDBManage rows into mLsit. Tapping a row starts a
 * TestMemberLoginRun on the thread pool, and myHandler feeds the server reply to parseData. On
 * success parseData saves the returned user, reconnects through RongyunUtil, broadcasts a login
 * event and restarts MainCardActivity as the only task. The swipe menu removes cached accounts
 * other than the current one, and the switch button opens MemberIdLoginActivity.
 */
package yiqi.bazi.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.LoginUserAdapter;
import yiqi.bazi.ui.MainCardActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.RongyunUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.webservice.LoginRegist;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.LoginUser;
import selnovio.com.mylibrary.ben.UserBen;
import selnovio.com.mylibrary.common.CommItemDecoration;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.db.CacheDBManage;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 切换用户的Activity
 *
 */
public class SwitchUserActivity extends BaseActivity implements View.OnClickListener{
    private LoginUserAdapter mAdapter; //数据适配器

    private SwipeRecyclerView user_recyclerview; //RecyclerView  列表控件
    /**
     * Backing rows for the adapter. Row positions index straight into it, and every change is
     * followed by notifyDataSetChanged.
     */
    private List<LoginUser> mLsit = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only the most recently started login task, so onDestroy can cancel just that one.
     */
    private TestMemberLoginRun run;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_switch_user);
        setTitleContent("切换用户",View.GONE,View.GONE);
        // Must run before getData, because getData calls notifyDataSetChanged on the adapter that
        // setUserList creates.
        viewInfo();
        getData();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        try {
            ImageView back = (ImageView) ViewUtls.find(this,R.id.activity_return01);
            TextView swith_but = (TextView) ViewUtls.find(this,R.id.swith_but);

            setUserList();

            back.setOnClickListener(this);
            swith_but.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化列表
    private void setUserList(){
        user_recyclerview = (SwipeRecyclerView) ViewUtls.find(this,R.id.user_recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(this);
        user_recyclerview.setLayoutManager(mLinearLayoutManager);
        mAdapter = new LoginUserAdapter(this,mLsit);

        user_recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        user_recyclerview.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int viewType) {
                // The position is read at tap time and used as the index into mLsit.
                final LoginUser loginUser = mLsit.get(postion);
                logIn(loginUser);
            }
        });
        user_recyclerview.setAdapter(mAdapter);
        user_recyclerview.setItemAnimator(new DefaultItemAnimator());
        int lineColor = ContextCompat.getColor(this, R.color.list_item01);
        user_recyclerview.addItemDecoration(CommItemDecoration.createVertical(this,lineColor,1));//设置分割线
    }

    private void logIn(LoginUser loginUser){
        if (CheckNet.isNetworkConnected(this)) {
            run = new TestMemberLoginRun(loginUser.getMemberId());
            ThreadPoolManager.getsInstance().execute(run); //提交线程池执行
            setProgressVisibility(View.VISIBLE);
        }else {
            Toast.makeText(this,"没有可用的网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /*****************************侧滑删除*******************************/
    /**
     * 设置侧滑菜单
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each row gets one delete item on its right side, 70dp wide per the dp_70 dimension
            // and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(SwitchUserActivity.this).setBackground(R.drawable.selector_red)
                    .setText("删除").setTextColor(Color.WHITE).setTextSize(12).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * Menu Item click
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu closes first so the row is reset before the list changes under it.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                LoginUser user = mLsit.get(adapterPosition);
                // The account that is logged in now, by UserUtils.getMemberId, cannot be deleted;
                // any other row is removed.
                if(!user.getMemberId().equals(UserUtils.getMemberId(SwitchUserActivity.this))){
                    delUser(adapterPosition);
                }else{
                    ToastUtil.showShortToast("不可以删除当前账号");
                }
            }
        }
    };

    private void delUser(int index){
        LoginUser user = mLsit.get(index);
        CacheDBManage manage = new CacheDBManage(this);
        // The database row is deleted before the list entry, and the connection closes right after
        // its one use.
        manage.delUser(user.getMemberId());
        manage.closeDb(); /**关闭数据库*/
        mLsit.remove(index);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.swith_but:
                startFoActivity(MemberIdLoginActivity.class);
                break;
        }
    }

    /**
     * Each entry from queryUserDataAll is appended to mLsit; with an empty result the list stays
     * as it was and no refresh runs.
     */
    private void getData(){
        CacheDBManage manage = new CacheDBManage(this);
        List<LoginUser> list = manage.queryUserDataAll();
        if (list.size()>0){
           mLsit.addAll(list);
           mAdapter.notifyDataSetChanged();
        }
        manage.closeDb();
    }

    /**
     * 解析数据
     */
    private void parseData(String data) {
        // A null reply, as when the request produced nothing, just hides the progress indicator
        // and returns.
        if (data == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jso = new JSONObject(data);
            int status = jso.optInt("Status");
            if (status == 1) {
                UserBen user = (UserBen) JsonUtils.jsonToObject(jso.toString(), new TypeToken<UserBen>() {}.getType());
                // The last member id already stored is copied into the new user before saveUserBen
                // writes it, so it survives the switch. The unionid is cleared to an empty string.
                user.setLastMemberId(UserUtils.getLastMemberId(this));
                user.setUnionid("");
                SPUtil.setUserBean(user);
                UserUtils.saveUserBen(this,user,7);
                Constant.upLoginData(this,user,7);

                /** 切换用户 */
                Constants.isDisconnect = false;
                RongyunUtil.update(user.getMemberId(),user.getName(),user.getAppavatar());
                RongyunUtil.connect(SwitchUserActivity.this,user.getUserToken(),"MemberidLoginActivity");
                EventBus.getDefault().post("yiqi.bazi.app.login.success.broast");
                /**返回主页面*/
                Intent intent = new Intent();
                intent.setClass(this, MainCardActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so MainCardActivity becomes the
                // only activity and the old account's screens are gone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
                finish();
            } else {
                Toast.makeText(this,"登录失败:\n1.请检查您网络连接.\n2.请联系我们.!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (run != null){
            ThreadPoolManager.getsInstance().cancel(run);
        }
    }

    /**
     * 消息处理
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                String resString = msg.getData().getString("result");
                parseData(resString);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed, and finish is called again here, so
        // the screen closes with the same slide used after a login succeeds.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }

    /*********************************数据请求*********************************/
    //切换用户请求
    class TestMemberLoginRun implements Runnable{
        /**
         * The member id captured when the row was tapped, so later list changes don't alter which
         * account is tried.
         */
        private String memberId;
        TestMemberLoginRun(String memberId){
            this.memberId = memberId;
        }
        @Override
        public void run() {
            // Runs on a pool thread. The reply, possibly null, is sent with what set to 1 so
            // myHandler passes it on to parseData.
            String resulString = LoginRegist.TestMemberLogin(SwitchUserActivity.this, memberId);
            Message m = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", resulString);
            m.what = 1;
            m.setData(b);
            myHandler.sendMessage(m);
        }
    }
}
