/*
 * Shows six offering slots for a Buddha figure and records the one the user picks: fruit when the
 * type extra is 0, pastry otherwise, loaded from the local database by that category. A tap opens
 * a confirm dialog. From there, a free offering is saved locally for a logged-out user or sent to
 * the server for a logged-in one. A paid offering the user already holds is sent to the server,
 * and one not held is bought, which only refreshes the stock shown. Worker threads post raw server
 * replies to the handler under a "result" key, and the message code picks the parser. A successful
 * offering returns result code 3 with the type and chosen Tribute, then closes the screen.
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

/**
 * 供果Activity
 *
 */
public class GongGuoActivity extends BaseActivity implements View.OnClickListener {
    public static final String POSITION = "position";

    /**
     * 供果的类型参数名
     */
    public static final String TYPE = "type";

    /**
     * Intent extra key for the figure's local ID, which is stored with every local offering
     * record.
     */
    public static final String FO_LOCAL_ID = "foLocalId";

    public static final String FO_ID = "foId";

    /**
     * Intent extra key for the log ID that AddTributeRun sends to the server as buddhaLogId.
     */
    public static final String BUDDHALOG_ID = "buddhaLogId";
    /**
     * 供果的分类
     */
    private int type = 0;

    /**
     * 控件ID
     */
    private int[] gong_guos = {R.id.gong_guo01, R.id.gong_guo02, R.id.gong_guo03, R.id.gong_guo04, R.id.gong_guo05,
            R.id.gong_guo06};

    /**
     * Parallel to gong_guos and gong_guo_Prices: index i in all three arrays names the views of
     * slot i.
     */
    private int[] gong_guo_names = {R.id.gong_guo_name01, R.id.gong_guo_name02, R.id.gong_guo_name03,
            R.id.gong_guo_name04, R.id.gong_guo_name05, R.id.gong_guo_name06};

    private int[] gong_guo_Prices = {R.id.gong_guo_price01, R.id.gong_guo_price02, R.id.gong_guo_price03,
            R.id.gong_guo_price04, R.id.gong_guo_price05, R.id.gong_guo_price06};

    /**
     * 控件
     */
    private ImageView[] icons = new ImageView[6];

    private TextView[] names = new TextView[6];

    /**
     * Price labels, one per slot, filled from each tribute's name2 and credit.
     */
    private TextView[] credits = new TextView[6];
    /**
     * 供奉描述
     */
    private TextView gong_feng_description;
    /**
     * 接口返回类
     */
    Handler handler = new Handler() {
        // Built with the no-argument Handler constructor while the activity is being created, so
        // messages are handled on that thread and the parsers can touch views and show toasts.
        // Code 1 comes from AddTributeRun, 2 from BuyTributeRun, 3 from GrowUpActionRun and 4 from
        // UseMemberCardBenefitRun.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each case passes the raw reply on unchanged; the parsers do their own null
                    // or blank checks.
                    String result = msg.getData().getString("result");
                    parseData(result);
                    break;
                case 2:
                    result = msg.getData().getString("result");
                    buyTributeParseData(result);
                    break;
                case 3:
                    result = msg.getData().getString("result");
                    growUpParse(result);
                    break;
                case 4:
                    result = msg.getData().getString("result");
                    CardParseData(result);
                    break;
            }
        }
    };
    /**
     * 供奉的佛像本地ID
     */
    private String foLocalId;
    /**
     * 供奉的佛教ID
     */
    private int foId;
    /**
     * 供奉的佛教日志ID
     */
    private String buddhaLogId;

    /**
     * Holds the last member-card request handed to the thread pool.
     */
    private UseMemberCardBenefitRun run;

    /**
     * 初始化所有数据
     */
    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        // The layout must be set before viewInfo looks up the slot views.
        setContentView(R.layout.gong_guo_activity);
        this.setTitleVisibility(View.GONE);
        // 获取类型
        type = getIntent().getIntExtra(TYPE, 0);
        // 获取佛像本地ID
        foLocalId = getIntent().getStringExtra(FO_LOCAL_ID);
        // 获取佛教的ID
        foId = getIntent().getIntExtra(FO_ID, 0);
        // 获取佛教日志Id
        buddhaLogId = getIntent().getStringExtra(BUDDHALOG_ID);

        // Analytics event: one name for fruit, another for any non-zero type.
        if (type == 0) {
            MobclickAgent.onEvent(this, "OpenFruit");
        } else {
            MobclickAgent.onEvent(this, "OpenPastry");
        }
        // viewInfo must run before getData, because setContentData writes into the views that
        // viewInfo looks up.
        viewInfo();
        // 获取数据
        getData();
        // The data load is a synchronous database query, so there is nothing to wait for.
        setProgressVisibility(View.GONE);
    }

    /**
     * 视图初始化
     */
    private void viewInfo() {
        // 关闭按钮点击事件
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // 供奉描述
        gong_feng_description = (TextView) findViewById(R.id.gong_feng_description);
        if (type == 0) {
            gong_feng_description.setText("        献果：代表可增添活力、心无忧怖。");
        } else {
            gong_feng_description.setText("        献上糕点：代表可增添活力、心无忧怖。");
        }
        // Caches each slot's views by index and routes icon taps to onClick; names and prices are
        // not clickable.
        for (int i = 0; i < gong_guos.length; i++) {
            icons[i] = (ImageView) findViewById(gong_guos[i]);
            icons[i].setOnClickListener(this);
            names[i] = (TextView) findViewById(gong_guo_names[i]);
            credits[i] = (TextView) findViewById(gong_guo_Prices[i]);
        }
    }

    /**
     * 按钮点击监听事件
     */
    @Override
    public void onClick(View v) {
        // Maps the tapped view back to its slot index; only the six icons are registered, so at
        // most one index matches.
        for (int i = 0; i < gong_guos.length; i++) {
            if (v.getId() == gong_guos[i]) {
                selectGongGuo(i);
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        FoDBManage dbManage = new FoDBManage(this);
        String strType;
        // The category string must match the stored tribute type: "水果" for fruit and "糕点" for
        // pastry.
        if (type == 0) {
            strType = "水果";
        } else {
            strType = "糕点";
        }
        // Replaces the whole list on each call, so after a purchase the reload shows the new
        // quantities.
        mList = dbManage.queryTributeByType(strType);
        dbManage.closeDb();
        setContentData();
    }

    /**
     * 设置数据
     */
    private void setContentData() {
        Tribute tributeBase;
        // Entry i fills slot i. Slots beyond the list size keep whatever the layout shows, and the
        // slot arrays hold six entries.
        for (int i = 0; i < mList.size(); i++) {
            tributeBase = mList.get(i);
            int icon = FoUtis.getTributeIcon(tributeBase.getId());
            icons[i].setBackgroundResource(icon);
            // The held count is shown only to logged-in users. A label with quantity 3 shows as
            // label(3); zero or less shows the bare label.
            if (UserUtils.isLanded(this)) {
                int quantity = tributeBase.getHasQuantity();
                if (quantity > 0) {
                    names[i].setText(tributeBase.getLabel() + "(" + quantity + ")");
                } else {
                    names[i].setText(tributeBase.getLabel());
                }
            } else {
                names[i].setText(tributeBase.getLabel());
            }
            // isFree 1 shows name2 with "(免费)"; otherwise the credit is appended, so a credit of
            // 20 gives name2(20积分).
            if (tributeBase.getIsFree() == 1) {
                credits[i].setText(tributeBase.getName2() + "(免费)");
            } else {
                credits[i].setText(tributeBase.getName2() + "(" + tributeBase.getCredit() + "积分)");
            }
        }
    }

    private List<Tribute> mList;
    /**
     * The tribute last picked in selectGongGuo; the later steps and every parser read it.
     */
    private Tribute mTribute;

    private void selectGongGuo(int position) {
        // Taps on slots that have no loaded tribute are ignored.
        if (position >= mList.size()) {
            return;
        }
        mTribute = mList.get(position);
        // 没登陆不能进行收费供奉
        if (mTribute.getIsFree() == 0 && !UserUtils.isLanded(this)) {
            WaitingDialog.showTipDialog(this, "请先登录");
            return;
        }
        // In the dialog callback, isIntegral 0 goes on to offer or buy; any other value opens the
        // points page with the required pay_Credit.
        FoUtis.showGongFnDialog(this, mTribute, null, new FoUtis.MyDialogInterface() {

            @Override
            public void determineButton(int isIntegral, int pay_Credit) {
                if (isIntegral == 0) {
                    IsFree();
                } else {
                    Intent mIntent = new Intent(GongGuoActivity.this, IntegrationActivity.class);
                    mIntent.putExtra("pay_Credit", pay_Credit);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
        });
    }

    /**
     * For a paid tribute, a held quantity above 0 sends the offering to the server, and otherwise
     * the tribute is bought. For a free tribute, startGongGuo decides between a local save and the
     * server.
     */
    protected void IsFree() {
        if (mTribute.getIsFree() == 0) {
            if (mTribute.getHasQuantity() > 0) {
                saveServer();
            } else {
                buyTribute(mTribute.getId());
            }
        } else {
            startGongGuo();
        }
    }

    /**
     * 购买用品
     *
     * @param id 购买用品的ID
     */
    private void buyTribute(int id) {
        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);
            // The flag must be set before the thread starts, or BuyTributeRun's loop would skip
            // the request.
            isRun = true;
            BuyTributeRun buyRun = new BuyTributeRun(memberId, id);
            new Thread(buyRun).start();
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * Handles code 2. On success it stores the returned Count as the held quantity and reloads the
     * slots. The user must then tap again to make the offering.
     */
    protected void buyTributeParseData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            // The reply arrives as XML and is converted to a JSON string before parsing.
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println("请购：" + result);
            JSONObject jobject = new JSONObject(result);
            // A missing Status defaults to 0 and counts as failure.
            int status = jobject.optInt("Status", 0);
            int count = jobject.optInt("Count", 0);
            if (status == 1) {
                Toast.makeText(this, "购买成功", Toast.LENGTH_LONG).show();
                UserUtils.setPractice(this, jobject.optInt("UserPractice"), jobject.optString("PracticeLevel"),
                        jobject.optString("PracticeLevel2"), jobject.optLong("Credit"), jobject.optBoolean("IsUpgrade"),
                        1);

                FoDBManage dbManage = new FoDBManage(this);
                // Overwrites the local quantity with the server's Count rather than adding to it.
                dbManage.upTributeByQuantity(mTribute.getId(), count);
                dbManage.closeDb();

                getData();
            } else {
                Toast.makeText(this, "购买失败", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path after the null check, including a parse exception, so the spinner
            // is always hidden.
            setProgressVisibility(View.GONE);
        }
    }

    protected void startGongGuo() {
        // Logged-in users go through the server; otherwise the offering is stored only on the
        // device.
        if (UserUtils.isLanded(this)) {
            saveServer();
        } else {
            String memberId = UserUtils.getMemberId(this);
            long gongFnDate = System.currentTimeMillis();
            FoDBManage dbManage = new FoDBManage(GongGuoActivity.this);
            String strType;
            if (type == 0) {
                strType = "水果";
            } else {
                strType = "糕点";
            }
            // The server record ID is left empty because no server call was made.
            dbManage.addGongFeng(memberId, "", foLocalId, foId, mTribute, strType, gongFnDate);
            dbManage.closeDb();
            // Reports the offering with the tribute ID as Ext; the reply is handled by
            // growUpParse.
            GrowUpAction("佛教贡品", mTribute.getId() + "", "");
            // Reuses the launching intent, so its original extras go back to the caller along with
            // the type and tribute.
            Intent intent = getIntent();
            intent.putExtra(GongGuoActivity.TYPE, type);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TributeBase", mTribute);
            intent.putExtras(bundle);
            // The result must be set before onBackPressed finishes the activity, or the caller
            // would not receive it.
            setResult(3, intent);
            onBackPressed();
        }
    }

    /**
     * Run flag read by GrowUpActionRun; it is separate from isRun, so closeeRun does not clear it.
     */
    private boolean GrowUpIs;

    /**
     * 提交修行动作
     *
     * @param Action 动作
     */
    private void GrowUpAction(String Action, String Ext, String flag) {
        // Without a network the report is skipped silently, unlike the other calls, which prompt
        // the user to enable the network.
        if (CheckNet.isNetworkConnected(this)) {
            GrowUpIs = true;
            GrowUpActionRun growUpRun = new GrowUpActionRun(Action, Ext, flag);
            new Thread(growUpRun).start();
        }
    }

    /**
     * Handles code 3 and only updates the user's practice level. Any reply that fails to convert
     * or parse is printed and otherwise ignored.
     */
    private void growUpParse(String result) {
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            JSONObject jobject = new JSONObject(result);
            int status = jobject.optInt("Status");
            if (status == 1) {
                UserUtils.setPracticeByActivity(this, jobject.optInt("UserPractice"), jobject.optString("PracticeLevel"),
                        jobject.optString("PracticeLevel2"), jobject.optBoolean("IsUpgrade"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用会员卡权益
     */
    private void UseMemberCardBenefit(String Qifubenefit, String BenefitName, String... UseCount) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            run = new UseMemberCardBenefitRun(Qifubenefit, BenefitName, UseCount);
            // Uses the shared thread pool rather than a new thread; the reply comes back as code
            // 4.
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 使用会员卡权益返回数据
     */
    private void CardParseData(String result) {
        // Null or whitespace-only replies just hide the spinner.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            // Parsed as JSON directly, without the XML conversion that the other parsers apply.
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("Status", 0);
            if (status == 1) {
                UserUtils.setPractice(this, obj.optInt("UserPractice"), obj.optString("PracticeLevel"),
                        obj.optString("PracticeLevel2"), obj.optBoolean("IsUpgrade"), "");

                String ReturnId = obj.optString("ReturnId");

                String memberId = UserUtils.getMemberId(this);
                long gongFnDate = System.currentTimeMillis();
                FoDBManage dbManage = new FoDBManage(GongGuoActivity.this);
                // A local record with the returned ReturnId is written only for a logged-out user,
                // yet the database is opened either way and closed below.
                if (!UserUtils.isLanded(this)) {
                    String strType;
                    if (type == 0) {
                        strType = "水果";
                    } else {
                        strType = "糕点";
                    }
                    dbManage.addGongFeng(memberId, ReturnId + "", foLocalId, foId, mTribute, strType, gongFnDate);
                }
                dbManage.closeDb();
                // Ends the same way as a successful offering: result code 3 with the type and
                // tribute, then close.
                Intent intent = getIntent();
                intent.putExtra(GongGuoActivity.TYPE, type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TributeBase", mTribute);
                intent.putExtras(bundle);
                setResult(3, intent);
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
     * 向佛庭提交用户佛教的供奉事件
     */
    private void saveServer() {
        // Entry point for a server-side offering, used for held paid tributes and for free ones
        // when logged in. The reply is handled by parseData.
        if (CheckNet.isNetworkConnected(this)) {
            String memberId = UserUtils.getMemberId(this);
            addTributeByBuddha(memberId, buddhaLogId, mTribute.getId() + "");
            setProgressVisibility(View.VISIBLE);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    private void addTributeByBuddha(String memberId, String buddhaLogId, String tributeId) {
        // Set before the thread starts so that AddTributeRun's loop runs.
        isRun = true;
        AddTributeRun addRun = new AddTributeRun(memberId, buddhaLogId, tributeId);
        new Thread(addRun).start();
    }

    /**
     * Run flag shared by AddTributeRun and BuyTributeRun; closeeRun clears it when the screen
     * closes.
     */
    private boolean isRun;

    /**
     * 网络请求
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
            // The body clears the flag, so it runs at most once. If the flag is cleared before the
            // thread reaches the loop, no request is sent and no message is posted.
            while (isRun) {
                List<NameValuePair> mParams = new ArrayList<NameValuePair>();
                mParams.add(new BasicNameValuePair("memberId", memberId));
                mParams.add(new BasicNameValuePair("buddhaLogId", buddhaLogId));
                mParams.add(new BasicNameValuePair("tributeId", tributeId));
                // Each parameter is sent as a name and value pair; source is fixed at "1" and fr
                // at a constant.
                mParams.add(new BasicNameValuePair("source", "1"));
                String deviceId = SharedWebServerData.getDeviceId(GongGuoActivity.this);
                mParams.add(new BasicNameValuePair("deviceId", deviceId));
                String version = SharedWebServerData.getVersion(GongGuoActivity.this);
                mParams.add(new BasicNameValuePair("version", version));
                mParams.add(new BasicNameValuePair("fr", "yiqiwenhua"));
                String market = DeviceUtils.getMarket(GongGuoActivity.this);

                mParams.add(new BasicNameValuePair("market", market));
                mParams.add(new BasicNameValuePair("content", ""));
                String result = SharedWebServerData.GetIosWebData("AddTributeByBuddhaByDevice201908", mParams);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                // Code 1 routes the reply to parseData.
                msg.what = 1;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    /**
     * 解析供奉提交结果
     */
    protected void parseData(String result) {
        // Handles code 1. Status 1 writes a local record keyed by the server's Id and returns code
        // 3. Statuses 0, -1, -2 and -3 show their toast, and any other value only hides the
        // spinner.
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            result = SharedWebServerData.splitXMLToJSon(result);
            System.out.println(result);
            JSONObject jobject = new JSONObject(result);
            int status = jobject.optInt("Status");
            switch (status) {
                case 0:
                    Toast.makeText(this, "没有找到供奉记录", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    UserUtils.setPracticeByActivity(this, jobject.optInt("UserPractice"), jobject.optString("PracticeLevel"),
                            jobject.optString("PracticeLevel2"), jobject.optBoolean("IsUpgrade"));
                    // The server's Id becomes the local record's ID, linking the two.
                    int itemId = jobject.optInt("Id");
                    String memberId = UserUtils.getMemberId(this);
                    long gongFnDate = System.currentTimeMillis();
                    FoDBManage dbManage = new FoDBManage(GongGuoActivity.this);
                    String strType;
                    if (type == 0) {
                        strType = "水果";
                    } else {
                        strType = "糕点";
                    }
                    dbManage.addGongFeng(memberId, itemId + "", foLocalId, foId, mTribute, strType, gongFnDate);
                    dbManage.closeDb();
                    Intent intent = getIntent();
                    intent.putExtra(GongGuoActivity.TYPE, type);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TributeBase", mTribute);
                    intent.putExtras(bundle);
                    setResult(3, intent);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Sends the practice action once, under the GrowUpIs flag, and posts the reply as code 3.
     */
    class GrowUpActionRun implements Runnable {
        private String Action;
        private String Ext;
        private String Ext3;

        GrowUpActionRun(String Action, String Ext, String Ext3) {
            this.Ext = Ext;
            this.Ext3 = Ext3;
            this.Action = Action;
        }

        @Override
        public void run() {
            while (GrowUpIs) {
                String result = SharedWebServerData.GrowUpAction(GongGuoActivity.this, Action, Ext, Ext3);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 3;
                handler.sendMessage(msg);
                GrowUpIs = false;
            }

        }
    }

    /**
     * Unlike the other runnables it has no flag, so it always makes the request and posts code 4.
     */
    class UseMemberCardBenefitRun implements Runnable {
        String BenefitName;
        String[] UseCount;
        String Qifubenefit;

        UseMemberCardBenefitRun(String Qifubenefit, String BenefitName, String... UseCount) {
            this.BenefitName = BenefitName;
            this.Qifubenefit = Qifubenefit;
            this.UseCount = UseCount;

        }

        @Override
        public void run() {
            String result = WebServiceData.UseMemberCardBenefit(GongGuoActivity.this, Qifubenefit, BenefitName, UseCount);
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            msg.what = 4;
            handler.sendMessage(msg);

        }
    }

    /**
     * Sends the purchase once, under isRun, and posts the reply as code 2.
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
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                params.add(new BasicNameValuePair("tributeId", tributeId + ""));
                params.add(new BasicNameValuePair("source", "1"));
                String deviceId = SharedWebServerData.getDeviceId(GongGuoActivity.this);
                params.add(new BasicNameValuePair("deviceId", deviceId));
                // Here fr and market are read through SharedWebServerData, while AddTributeRun
                // sends a fixed fr and takes market from DeviceUtils.
                String fr = SharedWebServerData.getFRName(GongGuoActivity.this);
                params.add(new BasicNameValuePair("fr", fr));//渠道来源
                String market = SharedWebServerData.getMarket(GongGuoActivity.this);
                params.add(new BasicNameValuePair("market", market));
                String version = SharedWebServerData.getVersion(GongGuoActivity.this);
                params.add(new BasicNameValuePair("version", version));
                String result = SharedWebServerData.GetIosWebData("BuyTributeByDevice201901", params);
                Message msg = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                msg.what = 2;
                handler.sendMessage(msg);
                isRun = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing; it pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("OpenGongGuoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenGongGuoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Clears isRun before teardown so a worker that has not yet entered its loop sends
        // nothing.
        closeeRun();
        super.onDestroy();
    }

    /**
     * Clears only isRun; GrowUpIs and the pool task are left as they are.
     */
    private void closeeRun() {
        if (isRun) {
            isRun = false;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, it clears the run flag and applies the exit animation
        // before finishing.
        super.onBackPressed();
        closeeRun();
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }
}
