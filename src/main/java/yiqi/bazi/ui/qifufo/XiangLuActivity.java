/*
 * Shows up to six incense offerings read from the local database and records the one the user
 * picks. Free incense is stored locally when logged out or sent to the server when logged in. Paid
 * incense uses a monthly card benefit, an owned quantity, or a purchase, in that order. Network
 * calls run on background threads and post their raw result to the handler with a code from 1 to
 * 4, so parsing and view updates happen on the UI thread. The selected tribute in mTribute is
 * shared by the dialog, request and parse steps, and each successful offering returns result code
 * 4 with that tribute and closes the screen.
 */
package yiqi.bazi.ui.qifufo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.Tribute;
import yiqi.bazi.database.FoDBManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class XiangLuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in setUpViewAndData; callers must use these exact names or the values
     * arrive as null or 0.
     */
    public static final String FO_LOCAL_ID = "foLocalId";
    public static final String FO_ID = "foId";
    public static final String BUDDHALOG_ID = "buddhaLogId";

    private List<Tribute> mList;
    private Tribute mTribute;
    /**
     * Run flag shared by BuyTributeRun and AddTributeRun: set just before a thread starts so its
     * loop body runs once, cleared at the end of that pass and in onDestroy.
     */
    private boolean isRun;
    /**
     * Same one-pass flag, used only by GrowUpActionRun.
     */
    private boolean GrowUpIs;
    private String foLocalId;
    private int foId;
    private boolean isShowXiongToday;
    public static final String ARG_PARAM1 = "param1";
    private String buddhaLogId;

    /**
     * May be null; any null card or a remaining count of 0 makes every paid tribute fall back to
     * owned quantity or purchase.
     */
    private CardBene mCardBene;//月卡
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"OpenXiangLuActivity");
        setContentView(R.layout.xiang_lu_activity);
        super.setTitleVisibility(View.GONE);
        foLocalId = getIntent().getStringExtra(FO_LOCAL_ID);
        // Defaults to 0 when the caller passes no id.
        foId = getIntent().getIntExtra(FO_ID,0);
        buddhaLogId = getIntent().getStringExtra(BUDDHALOG_ID);

        // Takes the card held in a static field of GongFengFo, so the card state is whatever that
        // field holds when this screen opens.
        mCardBene = GongFengFo.mCardBene;

        viewInfo();
        getData();//获取香炉信息
        setProgressVisibility(View.GONE);
    }
    /**
     * Parallel id tables: index i in each refers to the same slot, and all three must stay at
     * length 6 to match the view arrays below.
     */
    private int[] xiaongLus = {R.id.xiaong_lu01,R.id.xiaong_lu02,R.id.xiaong_lu03,R.id.xiaong_lu04,R.id.xiaong_lu05,R.id.xiaong_lu06};
    private int[] xiaongNames = {R.id.xiaong_name01,R.id.xiaong_name02,R.id.xiaong_name03,R.id.xiaong_name04,R.id.xiaong_name05,R.id.xiaong_name06};
    private int[] xiaongCredits = {R.id.xiaong_credit01,R.id.xiaong_credit02,R.id.xiaong_credit03,R.id.xiaong_credit04,R.id.xiaong_credit05,R.id.xiaong_credit06};

    private ImageView[] icons = new ImageView[6];
    private TextView[] names = new TextView[6];
    private TextView[] credits = new TextView[6];

    private UseMemberCardBenefitRun run;//月卡权益使用

    /**
     * Looks up the icon, name and price view of every slot and makes each icon clickable; only
     * icons trigger a selection.
     */
    private void viewInfo() {

        for (int i=0;i<xiaongLus.length;i++){
            icons[i] = (ImageView) findViewById(xiaongLus[i]);
            icons[i].setOnClickListener(this);

            names[i] = (TextView) findViewById(xiaongNames[i]);
            credits[i] = (TextView) findViewById(xiaongCredits[i]);
        }
    }
    /**
     * Maps the clicked view back to its slot index, e.g. a click on xiaong_lu03 calls
     * selectXiaongLu(2).
     */
    @Override
    public void onClick(View v) {
        for (int i=0;i<xiaongLus.length;i++){
            if (v.getId() == xiaongLus[i]){
                selectXiaongLu(i);
            }
        }
    }


    /**
     * Rereads incense rows from the database on every call, so after a purchase the new owned
     * quantity shows up; the database is closed before the labels are set.
     */
    private void getData() {
        FoDBManage mFoManage = new FoDBManage(this);
        mList = mFoManage.queryTributeByType("香");
        mFoManage.closeDb();
        setContentData();
    }


    /**
     * Row i fills slot i, so at most six rows fit; slots beyond the list size keep their layout
     * text. Logged in with 3 owned, a name "X" shows as "X(3)".
     */
    private void setContentData() {
        for (int i=0;i<mList.size();i++){
            Tribute tribute = mList.get(i);

            //登录后显示拥有的数量
            if (UserUtils.isLanded(this)) {
                int hasQuantity = tribute.getHasQuantity();
                if (hasQuantity > 0) {
                    names[i].setText(tribute.getName2() + "(" + hasQuantity + ")");
                } else {
                    names[i].setText(tribute.getName2());
                }
            }else{
                names[i].setText(tribute.getName2());
            }

            // The price label checks in order: free tribute, then a card with uses left (also
            // shown as free), otherwise the credit price, e.g. 10 gives "(10积分)".
            if (tribute.getIsFree() == 1) {
                credits[i].setText("(免费)");
            }else if ((mCardBene != null) && (mCardBene.getRemainCount() > 0)) {
                credits[i].setText("(免费)");
            }else{
                credits[i].setText("("+tribute.getCredit()+"积分)");
            }
        }
    }

    /**
     * 选择香炉，收费的香炉要先登录
     * @param type
     */
    private                  void selectXiaongLu(int type) {

        // A slot with no row behind it is ignored.
        if (type >= mList.size()) {
            return;
        }
        mTribute  = mList.get(type);

        int isFree = mTribute.getIsFree();
        // Only paid tributes need a login; free ones go on to the dialog logged in or not.
        if (isFree == 0) {
            if (!UserUtils.isLanded(this)) {
                WaitingDialog.showTipDialog(this, "请先登录");
                return;
            }
        }

        // The dialog callback reports a type: 0 goes on to IsFree, any other value opens
        // IntegrationActivity and passes the credit it reports under "pay_Credit".
        FoUtis.showGongFnDialog(this, mTribute, mCardBene, new FoUtis.MyDialogInterface() {
            @Override
            public void determineButton(int type, int Credit) {

                if (type == 0){
                    IsFree();
                }else{
                    Intent intent = new Intent(XiangLuActivity.this, IntegrationActivity.class);
                    intent.putExtra("pay_Credit",Credit);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                }
            }
        });
    }

    /**
     * 收费的香炉：有月卡次数时使用月卡，有数量时直接供奉，否则先购买；
     * 免费的香炉直接供奉
     */
    protected void IsFree() {

        // mTribute must already have been set by selectXiaongLu, which is the only caller path
        // into here.
        if (mTribute.getIsFree() == 0) {
            // The card request sends code "qifu", the card id, a count of "1", the buddha log id
            // and the tribute id; its result comes back through handler code 4.
            if ((mCardBene != null) && (mCardBene.getRemainCount() > 0)) {

                //使用月卡权益
                UseMemberCardBenefit("qifu",
                        mCardBene.getMemberCardId()+"",
                        "1",
                        buddhaLogId+"",
                        mTribute.getId()+"");
            }else {

                if ((mTribute.getHasQuantity() > 0)) {
                    saveServer();
                }else {
                    buyTribute(mTribute.getId());//购买之后添加到服务器
                }
            }
        }else {
            startXiaongLu();
        }
    }

    /**
     * 启动香炉
     *  已登录时保存到服务器，否则记录在本地数据库
     */
    protected void startXiaongLu() {

        // Logged-in users always go through the server; the local branch below stores a record
        // with an empty server id.
        if (UserUtils.isLanded(this)) {
            saveServer();
        }else {
            String memberId = UserUtils.getMemberId(this);
            long createDate = System.currentTimeMillis();
            FoDBManage fodb = new FoDBManage(this);
            fodb.addGongFeng(memberId, "", foLocalId, foId,
                    mTribute, "香", createDate);
            fodb.closeDb();

            //上报成长行为
            GrowUpAction("佛教贡品", mTribute.getId()+"","");

            //供奉成功 可多次供奉
            Intent intent = getIntent();
            Bundle b = new Bundle();
            b.putSerializable("TributeBase",mTribute);
            intent.putExtras(b);
            // Result code 4 with the tribute under "TributeBase" is the same success signal set in
            // CardParseData and parseData.
            setResult(4, intent);
            onBackPressed();//供奉成功就不能刷新页面了
        }
    }

    /**
     * 上报成长行为，更新个人修行值
     */
    private void GrowUpAction(String type,String key,String id) {
        // Without a network connection the report is skipped with no prompt.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun run = new GrowUpActionRun(type,key,id);
            new Thread(run).start();
        }
    }
    /**
     * Runs its loop body once because GrowUpIs is cleared at the end of the pass; the raw result,
     * possibly null, is posted as code 3.
     */
    class GrowUpActionRun implements Runnable{
        private String ext;
        private String ext2;
        private String action;
        GrowUpActionRun(String action,String ext,String ext2) {
            this.ext = ext;
            this.ext2 = ext2;
            this.action = action;
        }

        @Override
        public void run() {
            while(GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(XiangLuActivity.this,action,ext,ext2);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 3;
                handler.sendMessage(message);
                GrowUpIs = false;
            }
        }
    };
    /**
     * Created with no Looper argument while the activity is built, so it binds to the main thread
     * and the parse methods can touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result;
            super.handleMessage(msg);

            // Codes: 1 server offering, 2 purchase, 3 growth report, 4 card benefit; any other
            // code is ignored.
            switch (msg.what) {
                case 1:
                    result = msg.getData().getString("result");
                    parseData(result);//添加供奉的功德数据到服务器
                    break;
                case 2:
                    result = msg.getData().getString("result");
                    buyTributeParseData(result);//购买贡品结果
                    break;
                case 3:
                    result = msg.getData().getString("result");
                    growUpParse(result);//成长行为结果
                    break;
                case 4:
                    result = msg.getData().getString("result");
                    CardParseData(result);//月卡权益使用结果
                    break;
            }
        }
    };

    /**
     * 解析成长行为结果
     *
     * @param result
     */
    private void growUpParse(String result) {
        // The response is XML wrapped around JSON; only Status 1 updates the stored practice
        // values, and any parse failure, including a null result, is caught and dropped.
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            JSONObject object = new JSONObject(json);
            int Status = object.optInt("Status");
            if (Status == 1) {
                UserUtils.setPracticeByActivity(this,
                        object.optInt("UserPractice"),
                        object.optString("PracticeLevel"),
                        object.optString("PracticeLevel2"),
                        object.optBoolean("IsUpgrade"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the progress indicator; it is hidden again in buyTributeParseData, so every purchase
     * thread must post a message.
     */
    private void buyTribute(int tributeId) {

        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);
            isRun = true;
            BuyTributeRun run = new BuyTributeRun(memberId, tributeId);
            new Thread(run).start();
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }
    /**
     * Sends the member, the tribute and the device and channel fields, then posts the result even
     * when null, which buyTributeParseData handles.
     */
    class BuyTributeRun implements Runnable {

        private String memberId;
        private int tributeId;

        BuyTributeRun(String memberId, int tributeId) {
            this.memberId = memberId;
            this.tributeId = tributeId;
        }

        @Override
        public void run() {
            while (isRun) {
                List<NameValuePair> parm = new ArrayList<>();
                parm.add(new BasicNameValuePair("memberId", memberId));
                parm.add(new BasicNameValuePair("tributeId", tributeId + ""));
                parm.add(new BasicNameValuePair("source", "1"));
                parm.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(XiangLuActivity.this)));
                parm.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(XiangLuActivity.this)));
                parm.add(new BasicNameValuePair("market", SharedWebServerData.getMarket(XiangLuActivity.this)));
                parm.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(XiangLuActivity.this)));
                String result = SharedWebServerData.GetIosWebData("BuyTributeByDevice201901", parm);//购买贡品

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 2;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * Hides progress on every exit: the early null return and the finally block.
     */
    protected void buyTributeParseData(String result) {

        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("请购："+json);
            JSONObject object = new JSONObject(json);
            // Missing fields default to 0, so a reply with no Status counts as a failed purchase.
            int Status = object.optInt("Status", 0);
            int Count = object.optInt("Count", 0);
            if (Status == 1) {
                Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
                UserUtils.setPractice(this,
                        object.optInt("UserPractice"),
                        object.optString("PracticeLevel"),
                        object.optString("PracticeLevel2"),
                        object.optLong("Credit"),
                        object.optBoolean("IsUpgrade"), 1);

                FoDBManage fodb = new FoDBManage(this);
                // Count from the reply is written as the tribute's owned quantity, and getData
                // reloads the labels; picking the slot again can then go through the
                // owned-quantity path.
                fodb.upTributeByQuantity(mTribute.getId(),Count);
                fodb.closeDb();
                getData();
            } else {
                Toast.makeText(this, "购买失败", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }



    /**
     * Uses the shared thread pool rather than a new thread; with no network the user is prompted
     * and no progress is shown.
     */
    private      void UseMemberCardBenefit(String code,String memberCardId,String... value) {

        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            run = new UseMemberCardBenefitRun(code, memberCardId, value);
            ThreadPoolManager.getsInstance().execute(run);
        }else{
            CheckNet.showOpenNetwork(this);
        }
    }
    /**
     * Has no run flag, so each execute sends exactly one request and posts its result as code 4.
     */
    class UseMemberCardBenefitRun implements Runnable {

        String memberCardId;
        String benefitType;
        String[] value;

        /**
         * @param benefitType 选择权益
         * @param memberCardId 选择会员卡
         */
        UseMemberCardBenefitRun(String benefitType,String memberCardId,String... value) {
            this.memberCardId = memberCardId;
            this.benefitType  = benefitType;
            this.value        = value;
        }

        @Override
        public void run() {

            String result = WebServiceData.UseMemberCardBenefit(XiangLuActivity.this, benefitType, memberCardId, value);

            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 4;
            handler.sendMessage(message);
        }
    }
    private void CardParseData(String result) {
        // A null or blank reply only hides progress; unlike the other replies this one is parsed
        // as JSON directly, with no XML step.
        if ((result == null)||("".equals(result.trim()))) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject object = new JSONObject(result);

            int Status = object.optInt("Status", 0);
            if (Status == 1) {

                // The practice values are stored through a different overload of setPractice than
                // the purchase path uses.
                UserUtils.setPractice(this,
                        object.optInt("UserPractice"),
                        object.optString("PracticeLevel"),
                        object.optString("PracticeLevel2"),
                        object.optBoolean("IsUpgrade"), "");

                String returnId = object.optString("ReturnId");

                //自动保存到供奉记录中
                String memberId = UserUtils.getMemberId(this);
                long createDate = System.currentTimeMillis();
                FoDBManage fodb = new FoDBManage(this);
                // The tribute is marked free before it is saved and returned, so both the stored
                // record and the result show it as free.
                mTribute.setIsFree(1);

                // ReturnId from the reply is stored as the server id of the local record.
                fodb.addGongFeng(memberId, ""+returnId, foLocalId, foId, mTribute, "香", createDate);
                fodb.closeDb();

                //供奉成功 可多次供奉
                Intent intent = getIntent();
                Bundle b = new Bundle();
                b.putSerializable("TributeBase",mTribute);
                intent.putExtras(b);
                setResult(4, intent);
                onBackPressed();//供奉成功就不能刷新页面了
            }else {
                Toast.makeText(this,"领取失败",Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally{
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 供奉到服务器上
     */
    private void saveServer() {
        // Needs both network and login; the login check happens in startXiaongLu and IsFree before
        // this is reached.
        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);

            addTributeByBuddha(memberId, buddhaLogId ,mTribute.getId()+"" );
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }
    private void addTributeByBuddha(String memberId, String buddhaLogId, String TributeId) {
        // The flag must be set before the thread starts, or AddTributeRun's loop would not run at
        // all.
        isRun = true;
        AddTributeRun run = new AddTributeRun(memberId, buddhaLogId, TributeId);
        new Thread(run).start();
    }
    /**
     * Sends the offering with a fixed channel name and an empty content field, then posts the raw
     * result as code 1.
     */
    class AddTributeRun implements Runnable {
        private String memberId;
        private String buddhaLogId;
        private String tributeId;

        AddTributeRun(String memberId, String buddhaLogId, String tributeId) {
            this.memberId = memberId;
            this.buddhaLogId = buddhaLogId;
            this.tributeId = tributeId;
        }

        @Override
        public void run() {
            while (isRun) {
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("memberId",memberId));
                list.add(new BasicNameValuePair("buddhaLogId",buddhaLogId));
                list.add(new BasicNameValuePair("tributeId",tributeId));
                list.add(new BasicNameValuePair("source","1"));
                list.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(XiangLuActivity.this)));
                list.add(new BasicNameValuePair("version",SharedWebServerData.getVersion(XiangLuActivity.this)));
                list.add(new BasicNameValuePair("fr","yiqiwenhua"));
                list.add(new BasicNameValuePair("market",DeviceUtils.getMarket(XiangLuActivity.this)));
                list.add(new BasicNameValuePair("content",""));
                String result = SharedWebServerData.GetIosWebData("AddTributeByBuddhaByDevice201908",list);

                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
                isRun = false;
            }

        }
    }


    /**
     * Status 0, -1, -2 and -3 each show a toast and keep the screen open; any other value apart
     * from 1 only hides progress.
     */
    protected void parseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            String json = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(json);

            JSONObject object = new JSONObject(json);
            int Status = object.optInt("Status");
            switch (Status) {
                case 0://没有找到供奉记录
                    Toast.makeText(this, "没有找到供奉记录", Toast.LENGTH_LONG).show();
                    break;
                case -1://没有找到对应贡品
                    Toast.makeText(this, "没有找到对应贡品", Toast.LENGTH_LONG).show();
                    break;
                case -2:// 该贡品超出当天可供奉次数
                    Toast.makeText(this, "该贡品超出当天可供奉次数", Toast.LENGTH_LONG).show();
                    break;
                case -3:// 用户没有该贡品
                    Toast.makeText(this, "用户没有该贡品", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    UserUtils.setPracticeByActivity(this,
                            object.optInt("UserPractice"),
                            object.optString("PracticeLevel"),
                            object.optString("PracticeLevel2"),
                            object.optBoolean("IsUpgrade"));

                    // The server's record Id becomes the id of the local record, so the two stay
                    // linked.
                    int Id = object.optInt("Id");
                    //自动保存到供奉记录中
                    String memberId = UserUtils.getMemberId(this);
                    long createDate = System.currentTimeMillis();
                    FoDBManage fodb = new FoDBManage(this);

                    fodb.addGongFeng(memberId, Id+"", foLocalId, foId, mTribute, "香", createDate);
                    fodb.closeDb();

                    //供奉成功 可多次供奉
                    Intent intent = getIntent();
                    Bundle b = new Bundle();
                    b.putSerializable("TributeBase",mTribute);
                    intent.putExtras(b);
                    setResult(4, intent);
                    // Leaving right after success means the labels are never refreshed here.
                    onBackPressed();//供奉成功就不能刷新页面了

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }
    //===============================================生命周期============================================

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenXiangLuActivity");
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenXiangLuActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        closeeRun();
        super.onDestroy();
    }
    /**
     * Only touches isRun; GrowUpIs and card requests are left running.
     */
    private void closeeRun(){
        if (isRun){
            isRun = false;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        finish();
    }


}
