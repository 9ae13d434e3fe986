/*
 * Lists the extra fortune tools and opens the matching screen when a row is tapped. An adapter
 * position is used directly as an index into classArray. startActivity(int) routes each position
 * through its own gate. Position 10 checks local data, the network and a saved type, positions 7
 * to 9 need a network connection, and position 12 needs a logged-in user. The remaining positions
 * open at once. Analytics page and session calls bracket the screen's visible time in onResume and
 * onPause.
 */
package yiqi.bazi.ui.estieate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import yiqi.bazi.R;
import yiqi.bazi.adapter.EstieateAdapter;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.dream.DreamActivity;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifu.wishinglamp.SishingLampMainActivity;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.zeji.ZeJi;
import yiqi.bazi.utils.QiFuUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 更多測算工具界面
 */
public class EstieateListActivity extends BaseActivity {
    private RecyclerView my_recyelerView;
    private EstieateAdapter mAdapter;
    /**
     * Labels listed in the same order as classArray; index 10 is "心愿祈福", 12 is "每日运势".
     */
    private String[] nameArray = {"心愿点灯", "八字合婚", "名号测算", "老黄历", "吉日查询", "测健康",
            "测性情", "周公解梦", "人际测算", "有事求卦", "心愿祈福", "八字排盘", "每日运势"};
    /**
     * Destination screens indexed by adapter position; reordering this array changes which screen
     * every row opens, and the special cases in startActivity(int) rely on positions 7 to 10 and
     * 12.
     */
    private static Class[] classArray = {SishingLampMainActivity.class, NewBaziHenhunHome.class, NameActivity.class,
            HuangLiActivity.class, ZeJi.class, NewHealthResultActivity.class, NewTemperamentCall.class,
            DreamActivity.class, MinggeChooseActivity.class, GuaRound.class, GonFengDao.class, BazipaipanResult.class,
            LuckMainActivity.class};


    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_estieate_list);
        MobclickAgent.onEvent(this,"EstieateListActivity");



        setProgressVisibility(View.GONE);
        setTitleContent("更多测算工具", View.GONE, View.GONE);
        setTitleBgByWhite();
        viewInfo();
    }

    private void viewInfo(){
        ((ImageView) ViewUtls.find(this,R.id.activity_return01)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        my_recyelerView = (RecyclerView) ViewUtls.find(this, R.id.my_recyelerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        my_recyelerView.setLayoutManager(manager);
        mAdapter = new EstieateAdapter(this);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int flag) {
                // The flag argument is ignored; only the position decides the destination.
                startActivity(position);
            }
        });
        my_recyelerView.setAdapter(mAdapter);
        my_recyelerView.setItemAnimator(new DefaultItemAnimator());
    }

    //合适跳转界面
    private void startActivity(int position){
        // Position 10 is "心愿祈福"; which screen it opens depends on a type saved in shared
        // preferences.
        if (position == 10) {
            int qifuType = SharedPreferencesUtil.getInt2(this, "open_qifu_type");
            QiFuUtils qiFuUtils = new QiFuUtils(this);
            boolean isDataToGuiRen = qiFuUtils.getIsDataToGuiRen();
            boolean isDataToIncense = qiFuUtils.getIsDataToIncense();
            // Blocked when GuiRen data is missing, even online, or when incense data is missing
            // and there is no network; for example, with GuiRen data present but incense data
            // missing, it is blocked only when offline.
            if (!isDataToGuiRen || (!isDataToIncense && !CheckNet.isNetworkConnected(this))){
                CheckNet.showOpenNetwork(this);
            }else {
                // Types -1, 1 and 2 open GongFengFo, and type 0 opens classArray[10]; any other
                // saved value leaves the tap without effect.
                switch (qifuType) {
                    case -1:
                    case 1:
                    case 2:
                        Intent intent = new Intent(EstieateListActivity.this,GongFengFo.class);
                        intent.putExtra("isNeedShowTip",true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        break;
                    case 0:
                        // The analytics event records this list as the entry point for opening
                        // that screen.
                        Map<String, Object> param = new HashMap<>();
                        param.put("open_type", "EstieateList");
                        MobclickAgent.onEventObject(this, "OpenXyd", param);
                        Intent intent1 = new Intent(EstieateListActivity.this, classArray[position]);
                        intent1.putExtra("isNeedShowTip",true);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        break;
                    default:
                        break;
                }
            }
        }else if (position == 7 || position == 8 || position == 9){
            if (!CheckNet.isNetworkConnected(this)){
                CheckNet.showOpenNetwork(this);
            }else {
                // User info is stored before navigating, as in the default branch; position 12
                // skips this step.
                UserUtils.putUserInfo(this);
                startActivity(new Intent(this,classArray[position]));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            }
        }else if (position == 12){
            if (UserUtils.isLanded(this)){
                startActivity(new Intent(this,classArray[position]));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            }else {
                QuickLoginRegActivity.start(this,false);
            }

        }else {
            // Covers positions 0 to 6 and 11, which open without network or login checks.
            UserUtils.putUserInfo(this);
            startActivity(new Intent(this,classArray[position]));
            overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one in onPageEnd so the analytics
        // page visit is closed.
        MobclickAgent.onPageStart("EstieateListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EstieateListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The right-slide exit animation is set before the base back handling finishes the screen.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        super.onBackPressed();
    }
}
