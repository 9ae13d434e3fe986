/*
 * Shows the picture, name, label and description of one deity, taken either from a FoBase passed
 * in the starting intent or, when a positive id is passed, fetched from the server on a pool
 * thread and parsed back on the main thread through a Handler. The offering button opens
 * WishingActivity for a result. When that returns result code 1 with a localId, the choice is
 * handed back in one of two ways: as an EventBus post of the FoBase when it was loaded from the
 * server, or as this activity's result when it came in the intent. Analytics events are logged on
 * open and on resume and pause.
 */
package yiqi.bazi.ui.qifufo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.utils.FoUtis;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.webservice.SharedWebServerData;

/**
 * 仙佛介绍
 */
public class FoIntroduction extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in setUpViewAndData and viewInfo; FO_BASE is also the key used to
     * carry the FoBase on to WishingActivity.
     */
    public static final String FO_ID = "FoID";
    public static final String IS_POSITION = "isPosition";
    public static final String IS_GONFENG = "isGonFeng";
    public static final String FO_BASE = "FoBase";

    ImageView fo_icon;
    TextView fo_name;
    TextView fo_name01;
    TextView introduction;

    private Button gong_fn_but; //供奉按钮
    private FoBase mFoBase;
    private boolean isFofeng; //是否已经供奉后打开的详情

    private int openType;//0 从云祈上进入 1需要访问服务器

    private int foID;//佛云祈仙佛的id
    private boolean isPosition; //是否佛位上的介绍
    private GetBuddhaInfoRun run;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.fo_introduction);
        setTitleContent("供养佛菩萨", 8, 8);

        // A missing FO_ID extra gives 0, which makes viewInfo take the FoBase from the intent
        // instead of asking the server.
        foID = getIntent().getIntExtra(FO_ID, 0);
        isFofeng = getIntent().getBooleanExtra(IS_GONFENG, false);
        isPosition = getIntent().getBooleanExtra(IS_POSITION, false);

        viewInfo();
    }

    private void viewInfo() {
        ImageView back_but = (ImageView) findViewById(R.id.activity_return01);
        gong_fn_but = (Button) findViewById(R.id.gong_fn_but);

        fo_icon = (ImageView) findViewById(R.id.fo_icon);
        fo_name = (TextView) findViewById(R.id.fo_name);
        fo_name01 = (TextView) findViewById(R.id.fo_name01);
        introduction = (TextView) findViewById(R.id.introduction);

        // Any positive id means the data must be fetched. For example, FoID 12 sets openType 1 and
        // starts the request, while 0 requires a FO_BASE extra, whose id then replaces foID so the
        // analytics event below reports it.
        if (foID > 0) {
            openType = 1;
            GetBuddhaInfo();
        } else {
            openType = 0;
            mFoBase = (FoBase) getIntent().getSerializableExtra(FO_BASE);
            foID = mFoBase.getId();
            setContent();
            // Content is already filled in here, so the progress indicator is hidden at once; in
            // the server case parseData or the no-network branch hides it.
            setProgressVisibility(View.GONE);
        }

        // The id is sent as text, e.g. "12", under the key foId.
        Map<String, String> map = new HashMap<>();
        map.put("foId", foID + "");
        MobclickAgent.onEvent(this, "OpenFoIntroduction", map);

        back_but.setOnClickListener(this);
        gong_fn_but.setOnClickListener(this);
    }

    private void setContent() {
        int iconId = FoUtis.getFoIcon(mFoBase.getId());
        fo_icon.setBackgroundResource(iconId);
        // Name and label are joined by two spaces, and the description gets a leading indent of
        // eight spaces.
        fo_name.setText(mFoBase.getName() + "  " + mFoBase.getLabel());
        fo_name01.setText(mFoBase.getName());
        introduction.setText("        " + mFoBase.getDescn());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.activity_return01) {
            onBackPressed();
        } else if (id == R.id.gong_fn_but) {
            startGongFn();
        }
    }

    /**
     * Openings from an offered deity or an altar position only show a dialog; otherwise the button
     * works only once mFoBase is set, so a tap before the server reply arrives does nothing.
     */
    private void startGongFn() {
        if (isFofeng) {
            DialogUtils.showTextDialog(this, "提示", "确定", "");
        } else if (isPosition) {
            DialogUtils.showTextDialog(this, "提示", "确定", "");
        } else if (mFoBase != null) {
            Intent myIntent = new Intent(this, WishingActivity.class);
            Bundle myBundle = new Bundle();
            myBundle.putSerializable(FO_BASE, mFoBase);
            myIntent.putExtras(myBundle);
            // onActivityResult dispatches on the result code, not on this request code.
            startActivityForResult(myIntent, 1);
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.day_push_left_out);
        }
    }

    /**
     * 返回选择佛的信息
     */
    private void selectFo(String localId) {
        // openType 1 means the caller passed only an id, so the FoBase, tagged with the localId,
        // is posted on EventBus. openType 0 returns the localId as this activity's result with
        // code 1, reusing the starting intent as the data.
        if (openType > 0) {
            mFoBase.setFoLocalId(localId);
            EventBus.getDefault().post(mFoBase);
            onBackPressed();
        } else {
            Intent data = getIntent();
            data.putExtra("localId", localId);
            setResult(1, data);
            onBackPressed();
        }
    }

    private void GetBuddhaInfo() {
        if (CheckNet.isNetworkConnected(FoIntroduction.this)) {
            run = new GetBuddhaInfoRun(foID);
            ThreadPoolManager.getsInstance().execute(run);
        } else {
            CheckNet.showOpenNetwork(FoIntroduction.this);
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Keeps its own copy of the id, taken when the task is created, for the request made on the
     * pool thread.
     */
    class GetBuddhaInfoRun implements Runnable {

        private int foID;

        GetBuddhaInfoRun(int foID) {
            this.foID = foID;
        }

        @Override
        public void run() {
            // Runs off the main thread; the raw reply, which may be null, is handed to the main
            // thread as message what 1 under the key "result".
            String result = SharedWebServerData.GetBuddhaInfo(FoIntroduction.this, foID);
            Message msg = myHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("result", result);
            msg.setData(b);
            msg.what = 1;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage and the view
     * updates in parseData run there.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { // 处理从服务器获取的信息
                String result = msg.getData().getString("result");
                parseData(result);
            }
        }
    };

    /**
     * 解析接口请求的数据信息
     */
    private void parseData(String result) {
        // A null or empty reply leaves the views unchanged but still hides the progress indicator.
        if (result != null && result.length() != 0) {
            // The reply is converted from XML to JSON before Gson maps it onto a single FoBase
            // that replaces mFoBase.
            String s = SharedWebServerData.splitXMLToJSon(result);
            Gson gson = new Gson();
            Type listType = new TypeToken<FoBase>() {
            }.getType();
            mFoBase = gson.fromJson(s, listType);
            setContent();
        }
        setProgressVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFoIntroduction");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenFoIntroduction");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries on to selectFo with the returned localId; any other code is
        // ignored.
        switch (resultCode) {
            case 1:
                selectFo(data.getStringExtra("localId"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the right-slide exit animation and then finishes; selectFo relies on this to close
        // the screen after delivering its choice.
        super.onBackPressed();
        overridePendingTransition(R.anim.day_push_right_in01,
                R.anim.day_push_right_out);
        finish();
    }
}
