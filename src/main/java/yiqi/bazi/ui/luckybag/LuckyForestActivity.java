/*
 * Shows a page of tree tiles that each open their own tree screen, plus the member's personal wish
 * tree, which is looked up, claimed and displayed here. Three web-service calls (member tree
 * lookup, list of claimable trees, claim) each run as a Runnable on ThreadPoolManager and post the
 * raw JSON to myHandler with what codes 1, 2 and 3. The handler routes each reply to its parser on
 * the main thread. mMyWishTree, mList and treeType are shared by the parsers, the selection dialog
 * and the click handlers, and a login-success event reloads the member tree.
 */
package yiqi.bazi.ui.luckybag;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.MyWishTree;
import yiqi.bazi.ben.WishTreeBen;
import yiqi.bazi.ui.luckybag.wish.WishTreeActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.utils.WishTreeUtils;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 *   许愿林 页面
 */
public class LuckyForestActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout receive_tree_but;  //领取树按钮
    private View move_bottom; //已有心愿树时显示的底部视图

    /**
     * tree_0 to tree_5 are fixed tiles; tree_6 is the personal wish tree, shown only once a tree
     * is known from parseData or a successful claim.
     */
    private ImageView tree_0, tree_1, tree_2, tree_3, tree_4, tree_5,tree_6;
    /**
     * Stays null until the lookup finds a tree or a claim succeeds; while null, tapping tree_6
     * does nothing.
     */
    private MyWishTree mMyWishTree = null; //心愿树信息

    /**
     * Registers with EventBus before the first lookup so a later login event reaches onEvent;
     * viewInfo must run before the lookup because parseData writes to the bound views.
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lucky_forest);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "Open_LuckyForestActivity");
        setTitleContent("\u8bb8\u613f\u6797", View.GONE, View.GONE, ContextCompat.getColor(this, R.color.bg18));
        viewInfo();
        GetMemberWishingTreeList();
    }

    /**
     * Binds the back arrow, the seven tree tiles and the claim button, and routes every one of
     * their clicks to this activity's onClick.
     */
    private void viewInfo(){
        ImageView back = ViewUtls.find(this, R.id.activity_return01);
        tree_0 = ViewUtls.find(this, R.id.tree_0);
        tree_1 = ViewUtls.find(this, R.id.tree_1);
        tree_2 = ViewUtls.find(this, R.id.tree_2);
        tree_3 = ViewUtls.find(this, R.id.tree_3);
        tree_4 = ViewUtls.find(this, R.id.tree_4);
        tree_5 = ViewUtls.find(this, R.id.tree_5);
        tree_6 = ViewUtls.find(this,R.id.tree_6);
        receive_tree_but = ViewUtls.find(this,R.id.receive_tree_but);
        move_bottom = ViewUtls.find(this,R.id.move_bottom);
        back.setOnClickListener(this);
        tree_0.setOnClickListener(this);
        tree_1.setOnClickListener(this);
        tree_2.setOnClickListener(this);
        tree_3.setOnClickListener(this);
        tree_4.setOnClickListener(this);
        tree_5.setOnClickListener(this);
        tree_6.setOnClickListener(this);
        receive_tree_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each fixed tile logs a "LuckyForest" analytics event whose tree_type names the tile,
        // then opens that tree's screen with a slide-left transition.
        switch (v.getId()) {
            case R.id.activity_return01:
                onBackPressed();
                break;
            case R.id.tree_0:
                Map<String, Object> m0 = new HashMap<>();
                m0.put("tree_type","Wenchang");
                MobclickAgent.onEventObject(this,"LuckyForest",m0);
                startActivity(new Intent(this,WenchangTreeActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_1: //平安树
                Map<String, Object> m1 = new HashMap<>();
                m1.put("tree_type","PingAn");
                MobclickAgent.onEventObject(this,"LuckyForest",m1);
                startActivity(new Intent(this,PingAnTreeActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_2: //安家树
                Map<String, Object> m2 = new HashMap<>();
                m2.put("tree_type","Anjia");
                MobclickAgent.onEventObject(this,"LuckyForest",m2);
                startActivity(new Intent(this,AnjiaTreeActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_3: //生肖树
                Map<String, Object> m3 = new HashMap<>();
                m3.put("tree_type","ShengXiao");
                MobclickAgent.onEventObject(this,"LuckyForest",m3);
                startActivity(new Intent(this,ShengXiaoActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_4:
                Map<String, Object> m4 = new HashMap<>();
                m4.put("tree_type","love");
                MobclickAgent.onEventObject(this,"LuckyForest",m4);
                startActivity(new Intent(this,LuckyTreeByLoveActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_5: //旺财树
                Map<String, Object> m = new HashMap<>();
                m.put("tree_type","wealth");
                MobclickAgent.onEventObject(this,"LuckyForest",m);
                //旺财树
                startActivity(new Intent(this, LuckyTreeActivity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                break;
            case R.id.tree_6: //心愿树
                Map<String, Object> m6 = new HashMap<>();
                m6.put("tree_type","wishTree");
                MobclickAgent.onEventObject(this,"LuckyForest",m6);
                // Passes the member's own tree record id, not the tree type id, as "wishTreeId".
                if (mMyWishTree != null){
                    Intent intent = new Intent(this,WishTreeActivity.class);
                    intent.putExtra("wishTreeId",mMyWishTree.getId());
                    startFoActivity(intent);
                }
                break;
            case R.id.receive_tree_but: //领取心愿树
                // Logged-in users fetch the claimable trees; others go to login, and after a login
                // event only the member tree is reloaded, so the user taps again to claim.
                if (UserUtils.isLanded(this)){
                    GetWishingTreeList();
                }else {
                    QuickLoginRegActivity.start(LuckyForestActivity.this,false);
                }
                break;
        }
    }

    /**
     * Filled by showReceiveTreeDialog; MemberAddWishingTree and addTreeParseData index into it
     * with treeType.
     */
    private List<WishTreeBen> mList; //心愿树列表
    /**
     * The three runnables are kept in fields so onDestroy can cancel them.
     */
    private GetMemberWishingTreeListRun run;
    private GetWishingTreeListRun treeRun;
    private MemberAddWishingTreeRun addTreeRun;

    //获取心愿树列表
    private void GetWishingTreeList(){
        if (CheckNet.isNetworkConnected(this))  {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> params = WebServiceData.getMap(this);
            // Built only on the first tap; later taps re-run the same instance with the params map
            // captured then.
            if (treeRun == null){
                treeRun = new GetWishingTreeListRun(params);
            }
            ThreadPoolManager.getsInstance().execute(treeRun);
        }else {
            // Offline, no request is sent and the progress indicator is not shown.
            CheckNet.showOpenNetwork(this);
        }
    }
    /**
     * Fetches the claimable trees off the main thread and hands the raw reply to myHandler as what
     * 2; no view is touched here.
     */
    class GetWishingTreeListRun implements Runnable {
        private Map<String, Object> params;

        GetWishingTreeListRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String json = WebServiceData.getAndroidServiceDataByWap("GetWishingTreeList", params);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", json);
            msg.setData(b);
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }
    /**
     * Parses the claimable-tree reply: a null or blank reply only hides progress, and a non-empty
     * "List" array becomes WishTreeBen objects for the selection dialog. A missing or empty array
     * shows nothing. A JSON error is printed, and the finally block still hides progress.
     */
    private void treeParseData(String json){
        if (json == null || "".equals(json.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(json);
            JSONObject object = new JSONObject(json);
            JSONArray array = object.optJSONArray("List");
            if (array != null && array.length() > 0){
                List<WishTreeBen> beans = JsonUtils.jsonToObject(array.toString(),new TypeToken<List<WishTreeBen>>() {}.getType());
                showReceiveTreeDialog(beans);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility( View.GONE);
        }
    }


    //获取我的心愿树
    private void GetMemberWishingTreeList(){
        // This path does not show progress itself; onEvent shows it before calling, and the
        // offline branch hides it.
        if (CheckNet.isNetworkConnected(this))  {
            Map<String, Object> params = WebServiceData.getMap(this);
            // A new runnable replaces the field on every call, so onDestroy cancels only the
            // latest one.
            run = new GetMemberWishingTreeListRun(params);
            ThreadPoolManager.getsInstance().execute(run);
        }else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Fetches the member's wish trees off the main thread and posts the reply as what 1.
     */
    class GetMemberWishingTreeListRun implements Runnable {
        private Map<String, Object> params;

        GetMemberWishingTreeListRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String json = WebServiceData.getAndroidServiceDataByWap("GetMemberWishingTreeList", params);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", json);
            msg.setData(b);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Uses only the first tree in "List"; with two trees returned, the first becomes mMyWishTree
     * and the second is ignored. A missing or empty array means no tree is planted, so the claim
     * button shows and tree_6 and the bottom view hide. A blank reply returns early and leaves the
     * views as they were.
     */
    private void parseData(String json) {
        if (json == null || "".equals(json.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(json);
            JSONObject object = new JSONObject(json);
            JSONArray array = object.optJSONArray("List");
            if (array != null && array.length() > 0){
                List<MyWishTree> myWishTrees = JsonUtils.jsonToObject(array.toString(),new TypeToken<List<MyWishTree>>() {}.getType());
                if (myWishTrees.size() > 0){
                    mMyWishTree = myWishTrees.get(0);
                    receive_tree_but.setVisibility(View.GONE);
                    move_bottom.setVisibility(View.VISIBLE);
                    tree_6.setVisibility(View.VISIBLE);
                    // The image is chosen by WishingTreeId, the tree type, while the click handler
                    // uses getId, the member's record.
                    tree_6.setBackgroundResource(WishTreeUtils.getWishTree(mMyWishTree.getWishingTreeId()));
                }
            }else{     //未种植心愿树
                receive_tree_but.setVisibility(View.VISIBLE);
                tree_6.setVisibility(View.GONE);
                move_bottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility( View.GONE);
        }
    }

    /**
     * Index into mList of the highlighted tree; the dialog keeps it within 0 to min(3, list size)
     * - 1.
     */
    private int treeType = 0;//选中的心愿树序号
    //选择心愿树
    private void showReceiveTreeDialog(List<WishTreeBen> list){
        mList = list;
        // Reset on every opening, so the first tree is the default choice.
        treeType = 0;
        final int treeId [] = {R.id.tree_one,R.id.tree_two,R.id.tree_three};
        final int nameId [] = {R.id.tree_name1,R.id.tree_name2,R.id.tree_name3};
        final int valueId [] = {R.id.tree_value1,R.id.tree_value2,R.id.tree_value3};

        final ImageView [] images = new ImageView[3];
        final TextView [] names = new TextView[3];
        View view = getLayoutInflater().inflate(R.layout.receive_tree_diallg,null);
        Button starButton = view.findViewById(R.id.receive_but);
        ImageView colse = view.findViewById(R.id.close_icon);

        for (int i=0;i<3;i++){
            // Final copy of the slot index for the click listener below.
            final int pos = i;
            images[i] = ViewUtls.find(view,treeId[i]);
            TextView values = ViewUtls.find(view,valueId[i]);
            names[i] = ViewUtls.find(view,nameId[i]);
            if (list.size() > i){
                WishTreeBen bean = list.get(i);
                values.setText(getString(R.string.wish_tree_text7) + bean.getInitialExp());
                names[i].setText(bean.getTreeName());
                images[i].setBackgroundResource(WishTreeUtils.getWishTreeImg(bean.getId()));
            }
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight and the white name colour from the old slot to the new
                    // one; tapping the current slot, or a slot with no tree, changes nothing.
                    if (treeType != pos && pos < mList.size()){
                        images[treeType].setImageResource(R.mipmap.xyl_unchoose);
                        images[pos].setImageResource(R.mipmap.xyl_choose);
                        names[treeType].setTextColor(ContextCompat.getColor(LuckyForestActivity.this,R.color.Text47));
                        names[pos].setTextColor(ContextCompat.getColor(LuckyForestActivity.this,R.color.white));
                        treeType = pos;
                    }
                }
            });
        }
        final Dialog dialog = new Dialog(this, R.style.car_order_dialog);
        dialog.setContentView(view);
        // Stretches the dialog to full width, with height fitted to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim is sent and the dialog closed only for a logged-in user; otherwise the
                // login screen opens and the dialog stays up.
                if (UserUtils.isLanded(LuckyForestActivity.this)){
                    MemberAddWishingTree(treeType);
                    // The dialog closes even if MemberAddWishingTree found no network and sent
                    // nothing.
                    dialog.dismiss();
                }else {
                    QuickLoginRegActivity.start(LuckyForestActivity.this,false);
                }
            }
        });
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //会员心愿树接口
    private void MemberAddWishingTree(int type){
        // Sends the chosen tree's id as "id"; type is always a valid mList index because the
        // dialog only selects slots that hold a tree.
        if (CheckNet.isNetworkConnected(this))  {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> params = WebServiceData.getMap(this);
            params.put("id",mList.get(type).getId());

            addTreeRun = new MemberAddWishingTreeRun(params);
            ThreadPoolManager.getsInstance().execute(addTreeRun);
        }else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Posts the claim reply as what 3.
     */
    class  MemberAddWishingTreeRun implements Runnable{
        private Map<String, Object> params;

        MemberAddWishingTreeRun(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public void run() {
            String json = WebServiceData.getAndroidServiceDataByWap("MemberAddWishingTree", params);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", json);
            msg.setData(b);
            msg.what = 3;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * On Status 1 the page switches to the planted state and builds mMyWishTree locally from the
     * reply ids, at level 1, instead of reloading from the server. A missing Status reads as 0 and
     * shows the failure toast. A missing MemberWishingTreeId gives an id of 0.
     */
    private void addTreeParseData(String json){
        if (json == null || "".equals(json.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(json);
            JSONObject object = new JSONObject(json);
            if (object.optInt("Status",0) == 1){
                int memberWishingTreeId = object.optInt("MemberWishingTreeId",0);
                int wishingTreeId = object.optInt("WishingTreeId",0);

                receive_tree_but.setVisibility(View.GONE);
                move_bottom.setVisibility(View.VISIBLE);
                tree_6.setVisibility(View.VISIBLE);
                tree_6.setBackgroundResource(WishTreeUtils.getWishTree(wishingTreeId));
                // Reads treeType as it was at claim time; the dialog is already closed, so it
                // cannot have changed.
                WishTreeBen bean = mList.get(treeType);

                mMyWishTree = new MyWishTree();
                mMyWishTree.setId(memberWishingTreeId);
                mMyWishTree.setWishingTreeId(wishingTreeId);
                // A freshly claimed tree is recorded as level 1.
                mMyWishTree.setLevels(1);
                mMyWishTree.setWishingTreeName(bean.getTreeName());
                ToastUtil.showShortToast(getString(R.string.wish_tree_text8));
            }else {
                ToastUtil.showShortToast(getString(R.string.wish_tree_text9));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility( View.GONE);
        }
    }



    /**
     * Built without a Looper argument during activity construction, so it runs on the main thread,
     * and that is what lets the three parsers update views. The what codes are 1 for the member
     * tree, 2 for the claimable list and 3 for the claim.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //获取我的心愿树
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2: //领取心愿树
                    String treeResult = msg.getData().getString("result");
                    treeParseData(treeResult);
                    break;
                case 3:
                    String addTreeResult = msg.getData().getString("result");
                    addTreeParseData(addTreeResult);
                    break;
            }
        }
    };


    @Subscribe
    public void onEvent(String action){
        // Only this action string counts; after login, progress is shown and parseData hides it
        // again.
        if ("yiqi.bazi.app.login.success.broast".equals(action)){
            setProgressVisibility(View.VISIBLE);
            GetMemberWishingTreeList();
        }
    }

    /**
     * Unregisters from EventBus and cancels whichever of the three runnables were created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (run != null)ThreadPoolManager.getsInstance().cancel(run);
        if (treeRun != null)ThreadPoolManager.getsInstance().cancel(treeRun);
        if (addTreeRun != null)ThreadPoolManager.getsInstance().cancel(addTreeRun);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause under the same name.
        MobclickAgent.onPageStart("Open_LuckyForestActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Open_LuckyForestActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-right exit transition after the default back handling.
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }
}
