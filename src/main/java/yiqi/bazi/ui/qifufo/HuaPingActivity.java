/*
 * Shows up to six flower offerings read from the local database and lets the user offer one,
 * buying it first when it is paid and none are owned. Tapping a slot goes through selectHuaPing, a
 * confirmation dialog and IsFree, which picks one of three paths: the add-tribute request, the buy
 * request, or startGongHu. Each request runs on its own thread and posts its raw result to the
 * handler under a numeric code, so parsing and UI updates happen on the main thread. A completed
 * offering returns result code 2 with the chosen tribute under "TributeBase" and closes the
 * screen; a completed purchase only refreshes the labels.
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

public class HuaPingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in setUpViewAndData; the log id is later sent as buddhaLogId in the
     * add-tribute request, and the two fo ids go into guest-only local records.
     */
    public  static final String BUDDHALOG_ID = "buddhaLogId";
    public static final String FO_ID = "foId";
    public static final String FO_LOCAL_ID = "foLocalId";

    public  static final String ARG_PARAM1 = "param1";
    private String foLocalId;
    private int foId;
    private String buddhaLogId;

    /**
     * Parallel slot tables: index i in all three arrays is one on-screen slot, and slot i shows
     * mList.get(i), so at most six tributes have a place on screen.
     */
    private int[] huaPings = {R.id.hua_ping01, R.id.hua_ping02, R.id.hua_ping03, R.id.hua_ping04, R.id.hua_ping05, R.id.hua_ping06};
    private int[] huaNames = {R.id.hua_name01, R.id.hua_name02, R.id.hua_name03, R.id.hua_name04, R.id.hua_name05, R.id.hua_name06};
    private int[] huaCredits = {R.id.hua_credit01, R.id.hua_credit02, R.id.hua_credit03, R.id.hua_credit04, R.id.hua_credit05, R.id.hua_credit06};

    /**
     * Filled once in viewInfo from the id tables above; setContentData writes into them, so
     * viewInfo must run before getData.
     */
    private ImageView[] icons = new ImageView[6];
    private TextView[] names = new TextView[6];
    private TextView[] credits = new TextView[6];

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenHuaPingActivity");

        setContentView(R.layout.hua_ping_activity);
        setTitleVisibility(View.GONE);

        foLocalId = getIntent().getStringExtra(FO_LOCAL_ID);
        // A missing foId defaults to 0, while missing string extras stay null and are passed
        // through unchanged to the database and request calls.
        foId = getIntent().getIntExtra(FO_ID,0);
        buddhaLogId = getIntent().getStringExtra(BUDDHALOG_ID);

        viewInfo();

        getData();

        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        for (int i = 0; i < huaPings.length; i++) {
            icons[i] = findViewById(huaPings[i]);
            icons[i].setOnClickListener(this);
            names[i] = findViewById(huaNames[i]);
            credits[i] = findViewById(huaCredits[i]);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view back to its slot index by comparing ids, so the same index also
        // selects the tribute in mList.
        for (int i = 0; i < huaPings.length; i++) {
            if (view.getId() == huaPings[i]){
                selectHuaPing(i);
            }
        }
    }

    /**
     * Tributes of the flower type in database order; this list order is what ties each tribute to
     * a slot.
     */
    private List<Tribute> mList;
    private void getData(){
        // Opens the database, queries and closes it on every call; buyTributeParseData calls this
        // again to reload owned quantities after a purchase.
        FoDBManage dbManage = new FoDBManage(this);
        mList=dbManage.queryTributeByType("花");
        dbManage.closeDb();
        setContentData();

    }

    private void setContentData() {
        System.out.println("mList: " + mList.size());

        for (int i = 0; i < mList.size(); i++) {
            Tribute tribute = mList.get(i);
            // The owned count is added only for a logged-in user with a positive quantity, e.g.
            // label L with quantity 2 shows "L(2)"; guests and zero counts show the bare label.
            if (UserUtils.isLanded(this)){
                int quantity = tribute.getHasQuantity();

                if (quantity>0){
                    names[i].setText(tribute.getLabel() + "(" + quantity +  ")");
                }else {
                    names[i].setText(tribute.getLabel());
                }

            }else {
                names[i].setText(tribute.getLabel());
            }

            // Tribute id 1 shows a free marker in place of its credit price; any other id shows
            // name2 followed by its credit count and unit in parentheses.
            if (tribute.getId() == 1) {
                credits[i].setText(tribute.getName2() + "(" + "免费" + ")");
            } else {
                credits[i].setText(tribute.getName2() + "(" + tribute.getCredit() + "积分" + ")");
            }

        }
    }

    private Tribute mTribute;

    private void selectHuaPing(int position) {
        // A tap on a slot beyond the loaded list is ignored, since that slot has no tribute.
        if (position >= mList.size()) {
            return;
        }
        // mTribute is the selection that every later step (dialog, purchase, offering, result
        // intent) reads.
        mTribute = mList.get(position);

        // Only paid tributes (isFree 0) require login; guests can go on with free ones.
        if (mTribute.getIsFree() == 0 && !UserUtils.isLanded(this)){
            WaitingDialog.showTipDialog(this, "请先登录");
            return;
        }

        FoUtis.showGongFnDialog(this, mTribute, null, new FoUtis.MyDialogInterface() {
            @Override
            public void determineButton(int type, int mCredit) {
                // Type 0 means go ahead with the offering; any other type opens the credits screen
                // and passes mCredit under "pay_Credit".
                if (type == 0){
                    IsFree();
                }else {
                    Intent intent = new Intent(HuaPingActivity.this, IntegrationActivity.class);
                    intent.putExtra("pay_Credit", mCredit);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
        });
    }

    /**
     * Paid and owned goes to the server offering, paid and not owned goes to purchase, and free
     * goes to startGongHu, which still uses the server for logged-in users.
     */
    protected void IsFree() {
        if (mTribute.getIsFree() == 0){
            if (mTribute.getHasQuantity()>0){
                saveServer();
            }else {
                buyTribute(mTribute.getId());
            }
        }else {
            startGongHu();
        }
    }

    private void buyTribute(int id) {
        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);
            // The flag is set before the thread starts because the worker's loop tests it;
            // progress stays visible until buyTributeParseData hides it. When offline, only the
            // network prompt is shown.
            isRun = true;
            BuyTributeRun run = new BuyTributeRun(memberId, id);
            new Thread(run).start();
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class BuyTributeRun implements Runnable {
        private String memberId;
        private int tributeId;

        BuyTributeRun(String memberId, int tributeId) {
            this.memberId = memberId;
            this.tributeId = tributeId;
        }

        @Override
        public void run() {
            // The body runs at most once because it clears isRun at its end; if closeeRun cleared
            // the flag before the thread got here, no request is made and no message is posted.
            while (isRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("tributeId", "" + tributeId));
                params.add(new BasicNameValuePair("source", "1"));
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(HuaPingActivity.this)));
                params.add(new BasicNameValuePair("fr", SharedWebServerData.getFRName(HuaPingActivity.this)));
                params.add(new BasicNameValuePair("market", SharedWebServerData.getMarket(HuaPingActivity.this)));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(HuaPingActivity.this)));
                String result = SharedWebServerData.GetIosWebData("BuyTributeByDevice201901", params);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                // Code 2 routes the result to buyTributeParseData on the main thread.
                message.what = 2;
                handler.sendMessage(message);
                isRun = false;
            }
        }
    }

    protected void buyTributeParseData(String result) {
        // A null result means no usable response, so only the progress indicator is cleared.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            String SoapReault = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(SoapReault);
            // Missing keys fall back to 0, so a response without Status counts as a failed
            // purchase.
            int status = jsonObject.optInt("Status",0);
            int quantity = jsonObject.optInt("Count",0);
            if (status == 1){
                Toast.makeText(this,"购买成功",Toast.LENGTH_LONG).show();
                UserUtils.setPractice(HuaPingActivity.this,jsonObject.optInt("UserPractice"),jsonObject.optString("PracticeLevel"),jsonObject.optString("PracticeLevel2"),jsonObject.optLong("Credit"),jsonObject.optBoolean("IsUpgrade"),1);
                FoDBManage manage = new FoDBManage(this);
                // The server's Count replaces the stored owned quantity, and getData redraws the
                // labels so the new count shows while the screen stays open for the user to choose
                // again.
                manage.upTributeByQuantity(mTribute.getId(),quantity);
                manage.closeDb();
                getData();
            }else {
                Toast.makeText(this,"购买失败",Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, failure and parse errors alike, so the progress indicator never
            // stays on.
            setProgressVisibility(View.GONE);
        }
    }

    protected void startGongHu() {
        long mDateTime = System.currentTimeMillis();
        // Logged-in users go through the server; guests get a local record with an empty server
        // id, a growth action report and an immediate result.
        if (UserUtils.isLanded(this)) {
            saveServer();
        } else {
            String memberId = UserUtils.getMemberId(this);

            FoDBManage dbManage = new FoDBManage(this);
            dbManage.addGongFeng(memberId, "", foLocalId, foId, mTribute, "花", mDateTime);
            dbManage.closeDb();
            // The growth report is sent without waiting; its result only updates practice data.
            GrowUpAction("佛教贡品", mTribute.getId() + "", "");

            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TributeBase", mTribute);
            intent.putExtras(bundle);
            // The caller gets result code 2 with the tribute under "TributeBase"; this is set
            // before onBackPressed finishes the activity so the caller receives it.
            setResult(2, intent);
            onBackPressed();
        }

    }

    /**
     * A separate flag from isRun, so the growth request and the add or buy requests do not stop
     * each other.
     */
    private boolean GrowUpIs;

    private void GrowUpAction(String action, String ext, String ext2) {
        // When offline the report is skipped silently, with no progress indicator and no prompt.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun run = new GrowUpActionRun(action, ext, ext2);
            new Thread(run).start();
        }
    }

    class GrowUpActionRun implements Runnable {
        private String action;
        private String ext;
        private String ext2;

        GrowUpActionRun(String action, String ext, String ext2) {
            this.ext = ext;
            this.ext2 = ext2;
            this.action = action;
        }

        @Override
        public void run() {
            // Runs once, like the other workers, and posts code 3 so growUpParse runs on the main
            // thread.
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(HuaPingActivity.this, action, ext, ext2);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                message.what = 3;
                handler.sendMessage(message);
                GrowUpIs = false;
            }
        }
    }

    /**
     * Only a status of 1 updates stored practice data; any other status or a parse exception
     * changes nothing and shows nothing.
     */
    private void growUpParse(String result) {
        try {
            // 解析
            String SoapReault = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jsonObject = new JSONObject(SoapReault);
            int Status = jsonObject.optInt("Status");
            if (Status == 1) {
                UserUtils.setPracticeByActivity(this, jsonObject.optInt("UserPractice"),
                        jsonObject.optString("PracticeLevel"), jsonObject.optString("PracticeLevel2"),jsonObject.optBoolean("IsUpgrade"));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void UseMemberCardBenefit(String memberId, String MemberCardId, String... count) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);

            run = new UseMemberCardBenefitRun(memberId, MemberCardId, count);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    class UseMemberCardBenefitRun implements Runnable {
        String memberCardId, benefitType;
        String[] value;

        UseMemberCardBenefitRun(String benefitType, String memberCardId, String... value) {
            this.memberCardId = memberCardId;
            this.benefitType = benefitType;
            this.value = value;
        }

        @Override
        public void run() {

            String result = WebServiceData.UseMemberCardBenefit(HuaPingActivity.this, benefitType, memberCardId, value);
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            message.setData(bundle);
            message.what = 4;
            handler.sendMessage(message);
        }

    }

    private UseMemberCardBenefitRun run;

    private void CardParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status", 0);

            if (status == 1) {
                UserUtils.setPractice(this, jsonObject.optInt("UserPractice"),
                        jsonObject.optString("PracticeLevel"), jsonObject.optString("PracticeLevel2"),jsonObject.optBoolean("IsUpgrade"),"");

                String returnId = jsonObject.optString("ReturnId");
                String memberId = UserUtils.getMemberId(this);

                long mDateTime = System.currentTimeMillis();
                FoDBManage dbManage = new FoDBManage(this);
                if (!UserUtils.isLanded(this)) {
                    dbManage.addGongFeng(memberId, returnId + "", foLocalId, foId, mTribute, "花", mDateTime);
                }
                dbManage.closeDb();
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("TributeBase", mTribute);
                intent.putExtras(bundle);
                setResult(2, intent);
                onBackPressed();
            } else {
                Toast.makeText(this, "领取失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Shared by BuyTributeRun and AddTributeRun and cleared by closeeRun; whichever request starts
     * last resets it to true.
     */
    private boolean isRun;


    private void saveServer() {
        if (CheckNet.isNetworkConnected(this)) {
            // The log id received through the intent is passed as the second argument, which
            // AddTributeRun sends as buddhaLogId.
            addTributeByBuddha(UserUtils.getMemberId(this),buddhaLogId,mTribute.getId()+"");
            // Progress stays visible until parseData hides it in its finally block.
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    private void addTributeByBuddha(String memberId, String memberId2, String tributeId) {

        isRun = true;
        AddTributeRun run = new AddTributeRun(memberId, memberId2, tributeId);
        new Thread(run).start();
    }

    class AddTributeRun implements Runnable {
        private String memberId, buddhaLogId, tributeId;


        AddTributeRun(String memberId, String buddhaLogId, String tributeId) {
            super();
            this.memberId = memberId;
            this.buddhaLogId = buddhaLogId;
            this.tributeId = tributeId;

            System.out.println("memberId: " + memberId);
            System.out.println("buddhaLogId: " + buddhaLogId);
            System.out.println("tributeId: " + tributeId);

        }

        @Override
        public void run() {
            // Single pass: the flag is cleared after posting, and a flag already cleared by
            // closeeRun skips the request.
            while (isRun) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("buddhaLogId", buddhaLogId));
                params.add(new BasicNameValuePair("tributeId", tributeId));
                params.add(new BasicNameValuePair("source", "1"));
                params.add(new BasicNameValuePair("deviceId", SharedWebServerData.getDeviceId(HuaPingActivity.this)));
                params.add(new BasicNameValuePair("version", SharedWebServerData.getVersion(HuaPingActivity.this)));
                // Unlike the buy request, fr is a fixed string here and market comes from
                // DeviceUtils.
                params.add(new BasicNameValuePair("fr", "yiqiwenhua"));

                params.add(new BasicNameValuePair("market", DeviceUtils.getMarket(HuaPingActivity.this)));
                params.add(new BasicNameValuePair("content", ""));

                String result = SharedWebServerData.GetIosWebData("AddTributeByBuddhaByDevice201908", params);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                message.setData(bundle);
                // Code 1 routes the result to parseData.
                message.what = 1;

                handler.sendMessage(message);
                isRun = false;
            }
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs there and the parse methods can touch views and show toasts. Codes 1,
     * 2 and 3 come from the add, buy and growth workers.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:{
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    parseData(result);
                }
                break;
                case 2:{
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    buyTributeParseData(result);
                }
                break;
                case 3:
                    Bundle data1 = msg.getData();
                    String result1 = data1.getString("result");
                    growUpParse(result1);
                    break;

                case 4:
                    Bundle data2 = msg.getData();
                    String result2 = data2.getString("result");
                    CardParseData(result2);
                    break;
                default:
                    break;
            }

        }
    };

    protected void parseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            String SoapReault = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(SoapReault);
            JSONObject jsonObject = new JSONObject(SoapReault);
            // optInt without a default gives 0 for a missing Status, which lands in the 0 case;
            // statuses not listed below show no toast.
            int status = jsonObject.optInt("Status");
            switch (status) {
                case 1:
                    UserUtils.setPracticeByActivity(this, jsonObject.optInt("UserPractice"),
                            jsonObject.optString("PracticeLevel"), jsonObject.optString("PracticeLevel2"), jsonObject.optBoolean("IsUpgrade"));

                    int id = jsonObject.optInt("Id");
                    String memberId = UserUtils.getMemberId(this);
                    long mDateTime = System.currentTimeMillis();
                    FoDBManage dbManage = new FoDBManage(this);
                    // A paid owned tribute loses one from its stored count, e.g. 3 becomes 2; the
                    // in-memory mTribute keeps its old count, but the screen closes right after.
                    if (mTribute.getIsFree() == 0){
                        if (mTribute.getHasQuantity() > 0){
                            dbManage.upTributeByQuantity(mTribute.getId(),mTribute.getHasQuantity()-1);
                        }
                    }
                    // Only guests get a local record, keyed by the server's Id; logged-in users
                    // get no local entry here.
                    if (!UserUtils.isLanded(HuaPingActivity.this)){
                        dbManage.addGongFeng(memberId, id + "", foLocalId, foId,mTribute, "花", mDateTime);
                    }
                    dbManage.closeDb();

                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TributeBase", mTribute);
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    onBackPressed();
                    break;
                case -1:
                    Toast.makeText(this, "没有找到对应贡品", Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    Toast.makeText(this, "该贡品超出当天可供奉次数", Toast.LENGTH_LONG).show();
                    break;

                case -3:
                    Toast.makeText(this, "用户没有该贡品", Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    Toast.makeText(this, "没有找到供奉记录", Toast.LENGTH_LONG).show();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenHuaPingActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenHuaPingActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onDestroy() {
        // Clearing isRun first means a worker that has not yet entered its loop posts nothing
        // after the activity is gone.
        closeeRun();
        super.onDestroy();

    }

    private void closeeRun() {
        if (isRun) {
            isRun = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also stops pending add or buy workers on every close path, including the close button
        // and the returns after a successful offering.
        closeeRun();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
