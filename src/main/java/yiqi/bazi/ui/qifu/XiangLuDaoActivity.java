/*
 * Shows six slots filled from entries loaded from the local database, labels each with its owned
 * count and its price, and records a chosen entry locally, through the web service, or both,
 * before handing it back to the caller. A pick flows from onClick through selectXiaongLu, a
 * confirmation dialog and IsFree, which chooses between a member-card benefit, owned stock, a
 * purchase, or a plain save. Requests run off the main thread and return their JSON to the handler
 * under what codes 1 to 4. Each parser then updates practice data through UserUtils. A successful
 * upload or card use ends in saveLocalDB, which returns result code 4 with the entry and closes
 * the screen. mShongXiang carries the chosen entry between these steps and must be set before
 * IsFree or startXiaongLu runs.
 */
package yiqi.bazi.ui.qifu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.bazi.monthlycardlibrary.ben.CardBene;

import java.util.List;

import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.ben.ShongXiang;
import yiqi.bazi.database.XiongDBManage;
import yiqi.bazi.ui.user.IntegrationActivity;
import yiqi.bazi.utils.FoUtis;
import yiqi.bazi.utils.QiFuUtils;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;
import selnovio.com.mylibrary.webservice.WebServiceData;

public class XiangLuDaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raised just before a BurnIncenseRun or BuyTributeRun thread starts and cleared in onDestroy.
     * Each of those runnables reads it once before sending its request.
     */
    private volatile boolean isRun;
    private Button shang_xiang_but02;
    /**
     * These three id arrays are parallel: index i names the icon, name label and price label of
     * the same slot. viewInfo resolves them into icons, names and credits at the same index.
     */
    private int[] xiaongLus = {R.id.xiaong_lu01, R.id.xiaong_lu02, R.id.xiaong_lu03, R.id.xiaong_lu04, R.id.xiaong_lu05, R.id.xiaong_lu06};
    private int[] xiaongNames = {R.id.xiaong_name01, R.id.xiaong_name02, R.id.xiaong_name03, R.id.xiaong_name04, R.id.xiaong_name05, R.id.xiaong_name06};
    private int[] xiaongCredits = {R.id.xiaong_credit01, R.id.xiaong_credit02, R.id.xiaong_credit03, R.id.xiaong_credit04, R.id.xiaong_credit05, R.id.xiaong_credit06};
    private String[] xNames = {"平安吉祥", "财源滚滚", "姻缘美满", "才华横溢", "求子添丁", "消灾解难",};
    private ImageView[] icons = new ImageView[6];
    private TextView[] names = new TextView[6];
    private TextView[] credits = new TextView[6];
    private List<ShongXiang> mList;
    private String recordId01;
    private String recordId02;

    public static final String RECORD_ID_01 = "recordId01";
    public static final String RECORD_ID_02 = "recordId02";

    public static final String ARG_PARAM1 = "param1";

    public static final String LOCATION = "location";
    public static final String DAY_LIST = "daylist";
    public static final String GUI_REN_LOG_LIST = "guiRenLogList";
    private int siangColumn = 0;

    private String guiRenLogList;
    private String daylist;
    private int location;
    /**
     * The entry currently being acted on. selectXiaongLu or onActivityResult sets it, and IsFree,
     * startXiaongLu, saveLocalDB and buyTributeParseData read it. Its add time is stamped just
     * before each upload or local save.
     */
    private ShongXiang mShongXiang;
    /**
     * Read once from GonFengDao during setup and not reassigned here. Free labels and the
     * card-benefit branch use the remaining count as it stood when the screen opened.
     */
    private CardBene mCardBene;
    private EditText shang_xiang_content;
    /**
     * Loop guard for GrowUpActionRun. It is set true before the thread starts and cleared after
     * the first request, so the loop body runs once.
     */
    private boolean GrowUpIs;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenXiangLuActivity");
        setContentView(R.layout.xiang_lu_dao_activity);
        setTitleVisibility(View.GONE);
        // recordId01, recordId02 and location are stored with the local record, while
        // guiRenLogList and daylist are sent with server requests. A missing location extra
        // defaults to 0.
        recordId01 = getIntent().getStringExtra(RECORD_ID_01);
        recordId02 = getIntent().getStringExtra(RECORD_ID_02);
        guiRenLogList = getIntent().getStringExtra(GUI_REN_LOG_LIST);
        daylist = getIntent().getStringExtra(DAY_LIST);
        location = getIntent().getIntExtra(LOCATION, 0);
        mCardBene = GonFengDao.mCardBene;
        viewInfo();
        // getData fills mList before any click can reach selectXiaongLu, which indexes into it.
        getData();
        setProgressVisibility(View.GONE);
    }

    private void viewInfo() {
        shang_xiang_content = (EditText) findViewById(R.id.shang_xiang_content);
        shang_xiang_but02 = (Button) findViewById(R.id.shang_xiang_but02);
        for (int i = 0; i < xiaongLus.length; i++) {
            icons[i] = (ImageView) findViewById(xiaongLus[i]);
            icons[i].setOnClickListener(this);
            names[i] = (TextView) findViewById(xiaongNames[i]);
            credits[i] = (TextView) findViewById(xiaongCredits[i]);

        }
        shang_xiang_but02.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button picks list entry 0. The first icon instead opens XiangListActivity with
        // request code 1, and its choice comes back through onActivityResult. The loop starts at 1
        // because slot 0's icon is handled above, so icon i picks list entry i.
        if (v.getId() == R.id.shang_xiang_but02) {
            selectXiaongLu(0);
        } else if (v.getId() == R.id.xiaong_lu01) {
            Intent i = new Intent(XiangLuDaoActivity.this, XiangListActivity.class);
            startActivityForResult(i, 1);
            overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        } else {
            for (int i = 1; i < xiaongLus.length; i++) {
                if (v.getId() == xiaongLus[i]) {
                    selectXiaongLu(i);
                }
            }
        }
    }

    private void getData() {
        XiongDBManage queryManager = new XiongDBManage(this);
        // Loads entries matching "香" with flag 1. The database is closed at once because the list
        // is already in memory, and setContentData only reads that list.
        mList = queryManager.queryXiongByTributeType("香", 1);
        queryManager.closeDb();
        setContentData();
    }


    private void setContentData() {
        // Entry 0 feeds only the button label. A logged-out user sees a count of 0 whatever
        // quantity is stored.
        if (mList.size() > 0) {
            if (UserUtils.isLanded(this)) {
                shang_xiang_but02.setText("祈福(剩" + mList.get(0).getHasQuantity() + "炷)");
            } else {
                shang_xiang_but02.setText("祈福(剩0炷)");
            }
        }
        // Entry i fills slot i, starting at 1. For example, a logged-in entry with hasQuantity 3
        // shows its name followed by "(3)", while a quantity of 0, or a logged-out user, shows the
        // bare name.
        for (int i = 1; i < mList.size(); i++) {
            ShongXiang mXiang = mList.get(i);
            if (UserUtils.isLanded(this)) {
                int hasQuantity = mXiang.getHasQuantity();
                if (hasQuantity > 0) {
                    names[i].setText(mXiang.getName2() + "(" + hasQuantity + ")");
                } else {
                    names[i].setText(mXiang.getName2());
                }
            } else {
                names[i].setText(mXiang.getName2());
            }

            // An entry shows as free when its type is 0 or the member card still has uses left.
            // Otherwise it shows the price, so a price of 10 reads "(10积分)".
            if (mXiang.getType() == 0 || (mCardBene != null && mCardBene.getRemainCount() > 0)) {
                credits[i].setText("(免费)");
            } else {
                credits[i].setText("(" + mXiang.getPrice() + "积分)");
            }
        }
    }

    private void selectXiaongLu(int i) {
        mShongXiang = mList.get(i);
        // Only type 1 entries require a login. A type 0 entry goes on to the dialog even when
        // logged out.
        if (mShongXiang.getType() == 1 && !UserUtils.isLanded(this)) {
            WaitingDialog.showTipDialog(this, "请先登录");
            return;
        }
        FoUtis.showGongFnDialogByDao(this, mShongXiang, mCardBene, new FoUtis.MyDialogInterface() {

            @Override
            public void determineButton(int mID, int credit) {
                // mID 0 continues to IsFree. Any other value opens the top-up screen, passing the
                // credit amount the dialog supplied.
                if (mID == 0) {// 购买
                    IsFree();
                } else {// 积分充值
                    Intent mIntent = new Intent(XiangLuDaoActivity.this, IntegrationActivity.class);
                    mIntent.putExtra("pay_Credit", credit);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }

            }
        });
    }

    protected void IsFree() {
        // For type 1 the order is: card benefit first, then owned stock, then a purchase. For
        // example, with remainCount 0 and hasQuantity 2, the entry is uploaded through saveServer.
        // With both at 0, buyTribute runs instead. Type 0 entries go straight to startXiaongLu.
        if (mShongXiang.getType() == 1) {
            if (mCardBene != null && mCardBene.getRemainCount() > 0) {
                mShongXiang.setAddTime(System.currentTimeMillis());
                // The trailing values are passed in this order to
                // WebServiceData.UseMemberCardBenefit: "0", location, entry id, guiRenLogList,
                // daylist, add time, and an empty string.
                UseMemberCardBenefit("qifu", "" + mCardBene.getMemberCardId(), "0", "" + location, ""
                        + mShongXiang.getId(), guiRenLogList, daylist, mShongXiang.getAddTime() + "", "");
            } else if (mShongXiang.getHasQuantity() > 0) {
                mShongXiang.setAddTime(System.currentTimeMillis());
                saveServer(mShongXiang);
            } else {
                // A purchase does not record anything. On success, buyTributeParseData only stores
                // the new quantity and reloads the labels, so the user must pick the entry again
                // to use it.
                buyTribute(mShongXiang.getId(), mShongXiang.getQuantity(), mShongXiang.getHasQuantity());
            }
        } else {
            startXiaongLu();
        }
    }


    protected void startXiaongLu() {
        // When logged in, the record is saved locally only after the server answers with Status 1,
        // flagged isSave 1. When logged out, it is saved locally at once with isSave 0 and return
        // id 0.
        if (UserUtils.isLanded(this)) {
            mShongXiang.setAddTime(System.currentTimeMillis());
            saveServer(mShongXiang);
        } else {
            mShongXiang.setAddTime(System.currentTimeMillis());
            saveLocalDB(0, 0);
        }

    }

    /**
     * Stores the record with the member id, the server's return id, the entry id, its add time and
     * two date forms derived from that time. toDate must parse as a whole number, or
     * Integer.parseInt throws before anything is stored. The launching intent is then reused as
     * result data under code 4, and onBackPressed closes the screen.
     */
    private void saveLocalDB(int isSave, int returnId) {
        String memberId = UserUtils.getMemberId(this);
        RecordDBOperator operator = new RecordDBOperator(this);
        String toDate = TimeUtil.getToDate(mShongXiang.getAddTime());
        int intDate = QiFuUtils.getCurrentData(mShongXiang.getAddTime());
        operator.insertXiangRecord(memberId, returnId, mShongXiang.getId(), mShongXiang.getAddTime(), intDate, "", recordId01, recordId02,
                location, Integer.parseInt(toDate), mShongXiang.getTributeType(), isSave);
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShongXiang", mShongXiang);
        data.putExtras(bundle);
        setResult(4, data);
        onBackPressed();
    }

    private void GrowUpAction(String type, String manual, String others) {
        // With no connection nothing is sent and no prompt is shown, unlike buyTribute and
        // saveServer.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun GrowUpActionRun = new GrowUpActionRun(type, manual, others);
            new Thread(GrowUpActionRun).start();
        }
    }

    private void growUpParse(String returnJson) {
        try {
            // The response is passed through splitXMLToJSon before JSON parsing. Only Status 1
            // updates practice data, and parse errors are only printed.
            returnJson = SharedWebServerData.splitXMLToJSon(returnJson);
            JSONObject jsObject = new JSONObject(returnJson);
            int status = jsObject.optInt("Status");
            if (status == 1) {
                int userPractice = jsObject.optInt("UserPractice");
                String practiceLevel = jsObject.optString("PracticeLevel");
                String practiceLevel2 = jsObject.optString("PracticeLevel2");
                boolean isUpgrade = jsObject.optBoolean("IsUpgrade");
                UserUtils.setPracticeByActivity(this, userPractice, practiceLevel, practiceLevel2, isUpgrade);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void buyTribute(int mID, int quantity, int hasQuantity) {
        MobclickAgent.onEvent(this, "DaoPayTribute");
        // The progress indicator is shown after the thread starts. When offline, the network
        // prompt appears and no request is made.
        if (CheckNet.isNetworkConnected(this)) {
            isRun = true;
            BuyTributeRun buyTributeRun = new BuyTributeRun(mID, quantity, hasQuantity);
            new Thread(buyTributeRun).start();
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }

    }

    protected void buyTributeParseData(String returnJson, int quantity, int hasQuantity) {
        // A null response only hides the progress indicator. Status -2 and -1 show error dialogs,
        // and other statuses besides 1 do nothing more. The finally block hides progress after
        // every parsed outcome, including exceptions.
        if (returnJson == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jsObject = new JSONObject(returnJson);
            int status = jsObject.optInt("Status");
            switch (status) {
                case -2:
                    WaitingDialog.showErrorDialog(this, "您的设备没有注册，请退出重新重新登陆");
                    break;
                case -1:
                    WaitingDialog.showErrorDialog(this, "积分不够");
                    break;
                case 1:
                    Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
                    int userPractice = jsObject.optInt("UserPractice");
                    String practiceLevel = jsObject.optString("PracticeLevel");
                    String practiceLevel2 = jsObject.optString("PracticeLevel2");
                    long credit = jsObject.optLong("Credit");
                    boolean isUpgrade = jsObject.optBoolean("IsUpgrade");
                    UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, credit, isUpgrade, 1);
                    XiongDBManage queryManager = new XiongDBManage(this);
                    // quantity and hasQuantity arrive through the message args as they were when
                    // the purchase started. Buying 5 while holding 2 stores 7.
                    queryManager.upTributeByQuantity(mShongXiang.getId(), quantity + hasQuantity);
                    queryManager.closeDb();
                    getData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }


    /**
     * Runs on the shared thread pool and, unlike the other two request runnables, does not consult
     * isRun. The run field keeps only the latest runnable.
     */
    private void UseMemberCardBenefit(String benefitType, String memberCardId, String... value) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            run = new UseMemberCardBenefitRun(benefitType, memberCardId, value);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    private UseMemberCardBenefitRun run;

    private void CardParseData(String result) {
        // A null or blank reply only hides progress. A missing Status defaults to 0 and shows the
        // "领取失败" toast.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.optInt("Status", 0);
            switch (status) {
                case 1:
                    int userPractice = jsonObject.optInt("UserPractice");
                    String practiceLevel = jsonObject.optString("PracticeLevel");
                    String practiceLevel2 = jsonObject.optString("PracticeLevel2");
                    boolean isUpgrade = jsonObject.optBoolean("IsUpgrade");
                    UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, isUpgrade, "");
                    jsonObject.optString("ReturnId");
                    // The return id is read as an int and saved with isSave 1, which also finishes
                    // the screen.
                    saveLocalDB(1, jsonObject.optInt("ReturnId"));
                    break;

                default:
                    Toast.makeText(this, "领取失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    private void saveServer(ShongXiang mShongXiang) {
        // The request starts before progress is shown. When offline, the user is prompted and
        // nothing is sent.
        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);
            addTributeByBuddha(memberId, location, mShongXiang);
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
            return;
        }
    }

    private void addTributeByBuddha(String memberId, int location, ShongXiang mShongXiang) {
        // The flag must be raised before the thread starts, or BurnIncenseRun's check would skip
        // the request.
        this.isRun = true;
        BurnIncenseRun burnIncenseRun = new BurnIncenseRun(memberId, location, mShongXiang.getId() + "", guiRenLogList, daylist,
                mShongXiang.getAddTime() + "", "");
        new Thread(burnIncenseRun).start();
    }

    protected void parseData(String returnJson) {
        System.out.println("上香上传: " + returnJson);
        if (returnJson == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            JSONObject jsObject = new JSONObject(returnJson);

            int status = jsObject.optInt("Status");
            // Status 1 updates practice data and saves the record locally, which closes the
            // screen. Any other status shows a toast and leaves the screen open, so the user can
            // retry.
            if (status == 1) {
                int userPractice = jsObject.optInt("UserPractice");
                String practiceLevel = jsObject.optString("PracticeLevel");
                String practiceLevel2 = jsObject.optString("PracticeLevel2");
                boolean isUpgrade = jsObject.optBoolean("IsUpgrade");
                UserUtils.setPractice(this, userPractice, practiceLevel, practiceLevel2, isUpgrade, "XiangLuDaoAcitivyt");
                saveLocalDB(1, jsObject.optInt("ReturnId"));
            } else {
                Toast.makeText(this, "请购失败", Toast.LENGTH_SHORT).show();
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
        MobclickAgent.onPageStart("OpenXiangLuActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenXiangLuActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Clearing isRun stops only those BurnIncenseRun or BuyTributeRun threads that have not
        // yet reached their check.
        closeeRun();
        super.onDestroy();
    }

    private void closeeRun() {
        if (isRun) {
            isRun = false;
        }

    }

    /**
     * Built during construction on the main thread, so handleMessage runs there. Codes: 1 is
     * BurnIncenseRun, 2 is BuyTributeRun (arg1 quantity, arg2 hasQuantity), 3 is GrowUpActionRun,
     * and 4 is UseMemberCardBenefitRun. Other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    String buyTributeData = msg.getData().getString("result");
                    buyTributeParseData(buyTributeData, msg.arg1, msg.arg2);
                    break;
                case 3:
                    String growUpString = msg.getData().getString("result");
                    growUpParse(growUpString);
                    break;
                case 4:
                    String cardResult = msg.getData().getString("result");
                    CardParseData(cardResult);
                    break;
            }

        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, and the request code is not checked. The returned entry
        // replaces mShongXiang and goes straight to startXiaongLu, bypassing the login check and
        // dialog in selectXiaongLu. The data intent must be non-null for that code.
        switch (resultCode) {
            case 1:
                mShongXiang = (ShongXiang) data.getSerializableExtra("ShongXiang");
                startXiaongLu();
                break;
            default:
                break;
        }
    }


    class BurnIncenseRun implements Runnable {
        /**
         * The constructor copies the values as strings, so later changes to mShongXiang do not
         * alter a request already built.
         */
        private String memberId;
        private int location;
        private String xiang;
        private String guiRenList;
        private String addtime;
        private String content;
		private String daylist ;

        BurnIncenseRun(String memberId, int location, String xiang, String guiRenList, String daylist, String addtime, String content) {
            this.memberId = memberId;
            this.location = location;
            this.xiang = xiang;
            this.guiRenList = guiRenList;
            this.daylist = daylist ;
            this.addtime = addtime;
            this.content = content;
        }

        @Override
        public void run() {
            // The request is sent at most once. If closeeRun cleared the flag before the thread
            // reached the check, no request is sent. A request already in flight still posts its
            // result.
            if (isRun) {
                String loginResultJson = WebServiceData.BurnIncense(XiangLuDaoActivity.this, memberId, location, xiang, guiRenList,daylist, addtime,
                        content);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", loginResultJson);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 购买上香
     *
     */
    class BuyTributeRun implements Runnable {

        /**
         * Only incenseId is sent. quantity and hasQuantity ride back through the message args, so
         * the handler can compute the new stock.
         */
        private int incenseId;
        private int quantity;
        private int hasQuantity;

        BuyTributeRun(int hasId, int quantity, int hasQuantity) {
            this.incenseId = hasId;
            this.quantity = quantity;
            this.hasQuantity = hasQuantity;
        }

        @Override
        public void run() {
            // This shares isRun with BurnIncenseRun, so starting one request raises the flag for
            // both, and destroying the activity cancels whichever has not yet passed its check.
            if (isRun) {
                String loginResultJson = WebServiceData.IncenseBuy(XiangLuDaoActivity.this, incenseId);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", loginResultJson);
                message.setData(bundle);
                message.what = 2;
                message.arg1 = quantity;
                message.arg2 = hasQuantity;
                handler.sendMessage(message);
            }
        }
    }


    class GrowUpActionRun implements Runnable {

        private String ext;
        private String ext2;
        private String action;

        /**
         * Arguments arrive as action, ext, ext2 and are passed to GrowUpAction in that same order.
         */
        GrowUpActionRun(String action, String ext, String ext2) {
            this.ext = ext;
            this.ext2 = ext2;
            this.action = action;
        }

        @Override
        public void run() {
            while (GrowUpIs) {
                String loginResultJson = SharedWebServerData.GrowUpAction(XiangLuDaoActivity.this, action, ext, ext2);
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("result", loginResultJson);
                message.setData(bundle);
                message.what = 3;
                handler.sendMessage(message);
                GrowUpIs = false;
            }
        }
    }

    class UseMemberCardBenefitRun implements Runnable {

        String memberCardId;
        String benefitType;
        String[] value;

        UseMemberCardBenefitRun(String benefitType, String memberCardId, String... value) {
            this.memberCardId = memberCardId;
            this.benefitType = benefitType;
            this.value = value;
        }

        @Override
        public void run() {
            // There is no flag check here, so this request is always sent once the pool runs it,
            // and its result is always posted as code 4.
            String loginResultJson = WebServiceData.UseMemberCardBenefit(XiangLuDaoActivity.this, benefitType, memberCardId, value);
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", loginResultJson);
            message.setData(bundle);
            message.what = 4;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // saveLocalDB also ends through this method, so the result it set just before is delivered
        // when the screen finishes.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
