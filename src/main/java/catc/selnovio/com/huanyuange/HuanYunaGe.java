/*
 * Drives a screen where the user offers items and burns incense, with each server call run on a
 * pooled worker thread and each reply handled back on the main thread through one Handler. Each
 * worker runnable calls one named web-service method, puts the raw reply string into a Bundle
 * under "result" and posts it with its own message code from 2 to 6; the Handler routes each code
 * to the matching parse method. Opening the screen first asks for the latest incense time. That
 * reply, or a later purchase, starts a self-repeating message 16 that redraws the remaining-burn
 * progress once a minute for up to one hour. The fields mList, IncenseList, isShowXiong, isRunning
 * and isFree are shared by the click handlers, dialogs and parse methods, so each dialog works
 * from whatever the last reply left there.
 */
package catc.selnovio.com.huanyuange;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import catc.selnovio.com.huanyuange.ben.IncenseBase;
import catc.selnovio.com.huanyuange.ben.WishBase;
import catc.selnovio.com.huanyuange.ben.XiangBen;
import catc.selnovio.com.huanyuange.ui.HuanYuaAdminDialog;
import catc.selnovio.com.huanyuange.ui.HuanYunagListDialog;
import catc.selnovio.com.huanyuange.ui.ShangXiangDialog;
import catc.selnovio.com.huanyuange.utlis.XiangUtils;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.ben.BaseBean;
import selnovio.com.mylibrary.common.ActivityUtils;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.LightView;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.ui.smoke.MyFrameAnimationView;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.DeviceUtils;
import selnovio.com.mylibrary.urils.DialogUtils;
import selnovio.com.mylibrary.urils.JsonUtils;
import selnovio.com.mylibrary.urils.TimeUtil;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.RequestManger;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * Description: 还愿阁
 */
public class HuanYunaGe extends BaseActivity implements View.OnClickListener {
    private ImageView iv_bg, iv_bg1;
    private ImageView tv_return, shang_xiang, huan_yua, shingstar_marginBottom, admin_img;
    private MyFrameAnimationView mMyFrameAnimationView;
    private LightView mLightView;
    private LinearLayout botton_ll;
    private RelativeLayout rl_admin;
    private TextView tv_explanation, text_ranxiang_tag, text_ranxiang_schedule;
    /**
     * Item list from the last GetRealizeWishItemList reply; the list dialog and
     * RealizeWishRealizeItem both read positions against it.
     */
    private List<WishBase> mList;
    /**
     * Display options from Constants, used here for loading the offered item's image into
     * admin_img.
     */
    private DisplayImageOptions options;
    /**
     * Each of these five fields holds only the runnable most recently submitted for its request;
     * results never come back through them, only through myHandler message codes.
     */
    GetRealizeWishIncenseListRun GetRealize;
    getRealizeWishItemListRun getListRun;
    RealizeWishRealizeItemRun realizeRun;
    AndroidCreditBuyRealizeWishIncenseRun IncenseRun;
    GetActiveRealizeWishIncenseRun ActiveRealizeRun;
    /**
     * Filled only when a reply carries a non-empty IncenseList array; once it is non-empty,
     * GetRealizeWishIncenseList reuses it without asking the server again.
     */
    private List<XiangBen> IncenseList;//香
    /**
     * isShowXiong is true while the last progress update found the burn inside its window, and it
     * blocks buying another incense. isFree mirrors IsTodayFirstBuy from the incense-list reply
     * and is cleared after a purchase. isRunning gates the message 16 loop.
     */
    private boolean isShowXiong, isFree, isRunning;//是否正在燃香
    private ProgressBar ranxiangProgress;//进度
    /**
     * Start of the current burn in epoch milliseconds: parsed from the server's pay time, or set
     * to now after a purchase; elapsed time is measured from it.
     */
    private long shangxiangTime;//上香时间，
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, the length of one burn; it is widened to long when compared
     * with elapsed time.
     */
    private static final int XIANG_LAST_TIME = 60 * 60 * 1000;//1小时

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_huan_yuna_ge);
        // Records an analytics event each time the screen is set up.
        MobclickAgent.onEvent(this, "Open_MonthlyCardActivity");
        setTitleContent("", View.GONE, View.GONE, ContextCompat.getColor(this, R.color.black));
        setTitleVisibility(View.GONE);
        options = Constants.getImageDisplayImageOptions();
        // Views are bound before the first request because its reply path writes to the progress
        // views.
        viewInfo();
        //获取还愿香的信息
        GetActiveRealizeWishIncense();
    }

    /**
     * 页面初始化init
     */
    private void viewInfo() {
        tv_return = ViewUtls.find(this, R.id.tv_return);
        tv_explanation = ViewUtls.find(this, R.id.tv_explanation);
        iv_bg = ViewUtls.find(this, R.id.iv_bg);
        iv_bg1 = ViewUtls.find(this, R.id.iv_bg1);
        shingstar_marginBottom = ViewUtls.find(this, R.id.shingstar_marginBottom);
        shang_xiang = ViewUtls.find(this, R.id.shang_xiang);
        huan_yua = ViewUtls.find(this, R.id.huan_yua);
        rl_admin = ViewUtls.find(this, R.id.rl_admin);
        admin_img = ViewUtls.find(this, R.id.admin_img);
        mMyFrameAnimationView = ViewUtls.find(this, R.id.flames_image02);
        botton_ll = ViewUtls.find(this, R.id.botton_ll);
        //进度
        text_ranxiang_tag = ViewUtls.find(this, R.id.text_ranxiang_tag);
        text_ranxiang_schedule = ViewUtls.find(this, R.id.text_ranxiang_scheldule);
        ranxiangProgress = ViewUtls.find(this, R.id.progress_ranxiang_schedule);


        // On devices reported as full-screen, swaps in alternate background images and resizes the
        // bottom bar to 126 and the star view to 275 through UnitConverterUtils.
        if (DeviceUtils.isAllScreenDevice(HuanYunaGe.this)) {
            iv_bg.setBackgroundResource(R.mipmap.zhongbu1);
            iv_bg1.setBackgroundResource(R.mipmap.zhongbu11);
            UnitConverterUtils.setViewHeigntToSp(this, botton_ll, 126);
            UnitConverterUtils.setViewHeigntToSp(this, shingstar_marginBottom, 275);

        }
        // Only these four views take clicks, and each goes through onClick by id.
        tv_return.setOnClickListener(this);
        shang_xiang.setOnClickListener(this);
        huan_yua.setOnClickListener(this);
        tv_explanation.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after the activity is finished, which is where
        // overridePendingTransition takes effect.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages, including the minute loop, so none runs after destroy; a worker
        // still running may post later, and handleMessage discards that through its isDestroyed
        // check.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_return) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_explanation) {
            showExplanationDialog();
        } else if (view.getId() == R.id.shang_xiang) {
            // Incense button: shows the cached incense list, or fetches it first.
            GetRealizeWishIncenseList();

        } else if (view.getId() == R.id.huan_yua) {
            // Offering button: always fetches a fresh item list.
            getRealizeWishItemList();

        }
    }

    /**
     * 为什么要用还愿
     */
    private void showExplanationDialog() {
        // Both buttons only close the prompt.
        DialogUtils.showPrompt(this, "为什么要还愿？", "还愿则是应对许愿来说，一般的信众在神前许愿完毕，事后愿望实现的时候都需要到神明面前酬神答谢，这里所说的答谢无非就是礼拜神明，供奉些瓜果，添些香油钱，至于所给多少，全凭心意。总之，还愿是在许愿达成之后的礼谢仪式，尤其是在许愿时曾经许下的诺言，一旦心愿实现后一定要抽出时间来还愿。", new DialogUtils.MyDialogInterface() {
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
     * 还愿网请求
     */
    private void getRealizeWishItemList() {
        // Every request here has the same shape: check the network, show the spinner, build the
        // base parameter map, run the worker on the shared pool. This reply comes back as message
        // 2.
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> param = WebServiceData.getMap(this);
            getListRun = new getRealizeWishItemListRun(param);
            ThreadPoolManager.getsInstance().execute(getListRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 还愿网parseData
     */
    private void getListParseData(String result) {
        // An empty or blank reply only hides the spinner; mList keeps its previous value.
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            // Any exception from parsing is printed, and the finally block still hides the
            // spinner.
            List<WishBase> list = RequestManger.parsingToArray(this, result, WishBase[].class);
            mList = list;
            // A non-empty list opens the dialog; a null or empty list shows a toast instead.
            if (mList != null && mList.size() > 0) {
                showHuanYuaDialog();
            } else {
                Toast.makeText(this, "暂无还愿物品", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 还愿网列表展示
     */
    private void showHuanYuaDialog() {
        // Choosing a row starts the offer request for that position, then closes the dialog.
        new HuanYunagListDialog(this, mList, new HuanYunagListDialog.MyDialogInterface() {
            @Override
            public void exchangeButton(Dialog dialog, int position) {
                if (mList.size() > 0) {
                    RealizeWishRealizeItem(position);
                    dialog.dismiss();
                }
            }

            @Override
            public void closeButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 还愿网赠送
     *
     * @param position
     */
    private void RealizeWishRealizeItem(int position) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            WishBase base = mList.get(position);
            // The item image loads into admin_img before the reply arrives, so it is in place when
            // realizeParseData reveals rl_admin.
            ImageLoader.getInstance().displayImage(base.getImgUrl(), admin_img, options);
            Map<String, Object> param = WebServiceData.getMap(this);
            // The server gets the item's type and payno on top of the base map; the reply arrives
            // as message 3.
            param.put("type", base.getType());
            param.put("payno", base.getPayno());
            realizeRun = new RealizeWishRealizeItemRun(param);
            ThreadPoolManager.getsInstance().execute(realizeRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }

    /**
     * 还愿think
     */
    private void realizeParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            BaseBean<String> baseBean = RequestManger.parsingToBaseBean(HuanYunaGe.this, result, String.class);
            // A non-null BaseBean counts as success here.
            if (baseBean != null) {
                // Shows the item overlay and restarts the flame animation. After 1500 ms, message
                // 1 hides the overlay and opens the admin dialog in type 0.
                rl_admin.setVisibility(View.VISIBLE);
                mMyFrameAnimationView.restore();//火焰动画
                myHandler.sendEmptyMessageDelayed(1, 1500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 获取自己可以上香列表
     */
    private void GetRealizeWishIncenseList() {
        // A cached non-empty list skips the network entirely, and isFree keeps the value from the
        // last fetch or purchase.
        if (IncenseList != null && IncenseList.size() > 0) {
            showShangXiangDialog();
        } else {
            if (CheckNet.isNetworkConnected(this)) {
                setProgressVisibility(View.VISIBLE);
                Map<String, Object> param = WebServiceData.getMap(this);
                GetRealize = new GetRealizeWishIncenseListRun(param);
                ThreadPoolManager.getsInstance().execute(GetRealize);
            } else {
                CheckNet.showOpenNetwork(this);
            }
        }
    }

    /**
     * 自己拥有的香
     */
    private void getXiangParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            JSONObject object = new JSONObject(result);
            // This reply is read with org.json directly: Code is compared with
            // BaseBean.getSuccessCode(), and on any other code the Message text is toasted.
            int code = object.optInt("Code");
            String msg = object.optString("Message");
            if (code == BaseBean.getSuccessCode()) {
                JSONObject data = object.optJSONObject("Data");
                // The first-purchase-today flag defaults to false when the key is absent.
                isFree = data.optBoolean("IsTodayFirstBuy", false);
                JSONArray jsonArray = data.optJSONArray("IncenseList");
                // Only a non-empty array replaces IncenseList, so an empty reply keeps the
                // previous list.
                if (jsonArray != null && jsonArray.length() > 0) {
                    IncenseList = JsonUtils.jsonToObject(jsonArray.toString(), new TypeToken<List<XiangBen>>() {
                    }.getType());
                }
                // The dialog opens on every success reply, whether or not IncenseList changed.
                showShangXiangDialog();
            } else {
                Toast.makeText(HuanYunaGe.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 用香列表
     */
    private void showShangXiangDialog() {
        new ShangXiangDialog(this, IncenseList, new ShangXiangDialog.MyDialogInterface() {
            @Override
            public void exchangeButton(Dialog dialog, int position) {
                dialog.dismiss();
                // While a burn is showing, picking incense only shows a toast. Otherwise the pay
                // dialog opens with the current isFree.
                if (!isShowXiong) {
                    XiangBen base = IncenseList.get(position);
                    showPayDialog(isFree, base);
                } else {
                    Toast.makeText(HuanYunaGe.this, "还愿阁已上香", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void closeButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 用香dialog
     */
    private void showPayDialog(boolean isFree, XiangBen bean) {
        XiangUtils.showGongFnDialog(this, isFree, bean, new XiangUtils.MyDialogInterface() {
            @Override
            public void determineButton(XiangBen ben, int type) {
                // Type 0 sends the purchase request. Any other type opens another activity by
                // class name through ActivityUtils.
                if (type == 0) {
                    // Uses the id of the bean passed into showPayDialog, not the one handed back
                    // to the callback.
                    AndroidCreditBuyRealizeWishIncense(bean.getId());
                } else {
                    ActivityUtils.startFoActivity(HuanYunaGe.this, "yiqi.bazi.ui.user.IntegrationActivity");
                }
            }
        });
    }

    /**
     * 用香网请求
     *
     * @param incenseId
     */
    private void AndroidCreditBuyRealizeWishIncense(int incenseId) {
        if (CheckNet.isNetworkConnected(this)) {
            setProgressVisibility(View.VISIBLE);
            Map<String, Object> param = WebServiceData.getMap(this);
            // The chosen incense id is added to the base map; the reply arrives as message 5.
            param.put("incenseId", incenseId);
            IncenseRun = new AndroidCreditBuyRealizeWishIncenseRun(param);
            ThreadPoolManager.getsInstance().execute(IncenseRun);
        } else {
            CheckNet.showOpenNetwork(this);
        }
    }


    /**
     * 用香think
     */
    private void IncenseParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            BaseBean<String> baseBean = RequestManger.parsingToBaseBean(HuanYunaGe.this, result, String.class);
            if (baseBean != null) {
                // Clearing isFree means a cached list reopened later offers paid incense. The
                // admin dialog opens in type 1, then the burn loop starts from the current time.
                isFree = false;
                showHuanYuaAdmin(1);//土灰色状态
                showXiong();//熊熊烈火
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Type 0 follows an item offer and type 1 follows an incense purchase. In type 0, with no burn
     * showing, the confirm button leads straight to the incense list.
     */
    private void showHuanYuaAdmin(int type) {
        new HuanYuaAdminDialog(this, type, isShowXiong, new HuanYuaAdminDialog.MyDialogInterface() {
            @Override
            public void exchangeButton(Dialog dialog) {
                dialog.dismiss();
                if (type == 0 && !isShowXiong) {
                    GetRealizeWishIncenseList();
                }
            }

            @Override
            public void closeButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * 获得用户上香的最近的时间
     */
    private void GetActiveRealizeWishIncense() {
        // This startup request shows no spinner; its reply arrives as message 6.
        if (CheckNet.isNetworkConnected(this)) {
            Map<String, Object> param = WebServiceData.getMap(this);
            ActiveRealizeRun = new GetActiveRealizeWishIncenseRun(param);
            ThreadPoolManager.getsInstance().execute(ActiveRealizeRun);
        } else {
            CheckNet.showOpenNetwork(this);
            setProgressVisibility(View.GONE);
        }
    }

    private void ActiveRealizeParseData(String result) {
        if (result == null || "".equals(result.trim())) {
            setProgressVisibility(View.GONE);
            return;
        }
        try {
            System.out.println(result);
            IncenseBase baseBean = RequestManger.parsingToObj(HuanYunaGe.this, result, IncenseBase.class);
            if (baseBean != null) {
                // The server pay time is converted to epoch milliseconds through
                // TimeUtil.dateToStamp.
                shangxiangTime = TimeUtil.dateToStamp(baseBean.getPayTime());
                long nowTime = System.currentTimeMillis();
                long time = nowTime - shangxiangTime;
                // The window accepts elapsed time under one hour and above minus five minutes, so
                // a pay time up to five minutes ahead of the device clock still counts. Example:
                // paid 20 minutes ago gives time = 1,200,000, which is inside, so the loop starts.
                if (time < XIANG_LAST_TIME && time > -1000 * 60 * 5) {
                    isRunning = true;
                    // A zero delay runs the first progress update on the main thread's next turn.
                    myHandler.sendMessageDelayed(Message.obtain(myHandler, 16), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * 上香状态
     */
    private void showXiong() {
        // A purchase starts the burn at the current time, so the first update shows 100%.
        shangxiangTime = System.currentTimeMillis();
        isRunning = true;
        myHandler.sendMessageDelayed(Message.obtain(myHandler, 16), 0);
    }

    /**
     * 立刻更新状态
     */
    private void updateRanXiangStatus() {
        try {
            long nowTime = System.currentTimeMillis();
            long time = nowTime - shangxiangTime;
            if (time < XIANG_LAST_TIME && time > -1000 * 60 * 5) {
                // Progress is the remaining share. At 15 minutes elapsed, time = 900,000, and
                // (3,600,000 − 900,000) / 3,600,000 × 100 = 75, so the bar and the text both show
                // 75.
                ranxiangProgress.setProgress((int) ((XIANG_LAST_TIME - time) / (double) XIANG_LAST_TIME * 100));
                text_ranxiang_schedule.setText(((int) ((XIANG_LAST_TIME - time) / (double) XIANG_LAST_TIME * 100) + "%"));
                text_ranxiang_tag.setVisibility(View.VISIBLE);
                ranxiangProgress.setVisibility(View.VISIBLE);
                text_ranxiang_schedule.setVisibility(View.VISIBLE);
                // Keeps the minute loop going and blocks a second purchase.
                isShowXiong = true;
                long minute = time / (60 * 1000);//已燃烧的分钟数
            } else {
                // Outside the window all three progress views are hidden, and clearing isShowXiong
                // ends the loop in the handler.
                text_ranxiang_tag.setVisibility(View.INVISIBLE);
                ranxiangProgress.setVisibility(View.INVISIBLE);
                text_ranxiang_schedule.setVisibility(View.INVISIBLE);
                isShowXiong = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created with the no-argument constructor at field initialisation, so it binds to the looper
     * of the thread that builds the activity. Every parse method and view update therefore runs
     * there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Discards anything that arrives after destroy, such as late worker replies.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 16:
                    // Each pass updates the views and, while the burn still shows, schedules
                    // itself 60 s later. Example: starting 20 minutes into a burn, it redraws
                    // about once a minute until elapsed time reaches 3,600,000 ms; that update
                    // hides the views and clears isRunning.
                    if (isRunning) {
                        updateRanXiangStatus();//更新燃香的状态
                        if (isShowXiong) {
                            sendMessageDelayed(Message.obtain(this, 16), 1000 * 60);//定义一个循环
                        } else {
                            isRunning = false;
                        }
                    }
                    break;
                case 1:
                    // Runs 1500 ms after a successful offer: hides the item overlay and opens the
                    // admin dialog in type 0.
                    rl_admin.setVisibility(View.GONE);
                    showHuanYuaAdmin(0);//显示土灰色状态
                    break;
                case 2:
                    // Cases 2 to 6 each read "result" from the Bundle and pass it to one parse
                    // method; each code must match the msg.what set by its worker.
                    String result2 = msg.getData().getString("result");
                    getListParseData(result2);
                    break;
                case 3:
                    String result3 = msg.getData().getString("result");
                    realizeParseData(result3);
                    break;
                case 4:
                    String result4 = msg.getData().getString("result");
                    getXiangParseData(result4);
                    break;
                case 5:
                    String result5 = msg.getData().getString("result");
                    IncenseParseData(result5);
                    break;
                case 6:
                    String result6 = msg.getData().getString("result");
                    ActiveRealizeParseData(result6);
                    break;
            }
        }
    };

    /**
     * 还愿网请求
     */
    class getRealizeWishItemListRun implements Runnable {
        private Map<String, Object> params;

        getRealizeWishItemListRun(Map<String, Object> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // Runs on a pool thread: calls GetRealizeWishItemList with the map built on the main
            // thread, then hands the raw string back as message 2.
            String result = WebServiceData.getAndroidServiceDataByWap("GetRealizeWishItemList", params);
            // obtainMessage ties the message to myHandler, so sendMessage delivers it on the main
            // thread.
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 2;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 还愿网赠送
     */
    class RealizeWishRealizeItemRun implements Runnable {
        private Map<String, Object> params;

        RealizeWishRealizeItemRun(Map<String, Object> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // Calls RealizeWishRealizeItem with the type and payno parameters and posts the raw
            // reply as message 3.
            String result = WebServiceData.getAndroidServiceDataByWap("RealizeWishRealizeItem", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 3;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 自己拥有的所有的香
     */
    class GetRealizeWishIncenseListRun implements Runnable {
        private Map<String, Object> params;

        GetRealizeWishIncenseListRun(Map<String, Object> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // Fetches the user's incense list and today's first-purchase flag, posting the raw
            // reply as message 4.
            String result = WebServiceData.getAndroidServiceDataByWap("GetRealizeWishIncenseList", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 4;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 用香网赠送
     */
    class AndroidCreditBuyRealizeWishIncenseRun implements Runnable {
        private Map<String, Object> params;

        AndroidCreditBuyRealizeWishIncenseRun(Map<String, Object> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // Sends the incense purchase with its incenseId and posts the raw reply as message 5.
            String result = WebServiceData.getAndroidServiceDataByWap("AndroidCreditBuyRealizeWishIncense", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 5;
            myHandler.sendMessage(msg);
        }
    }


    /**
     * 获得最近的上香的时间
     */
    class GetActiveRealizeWishIncenseRun implements Runnable {
        private Map<String, Object> params;

        GetActiveRealizeWishIncenseRun(Map<String, Object> param) {
            this.params = param;
        }

        @Override
        public void run() {
            // Fetches the latest incense pay time when the screen opens and posts the raw reply as
            // message 6.
            String result = WebServiceData.getAndroidServiceDataByWap("GetActiveRealizeWishIncense", params);
            Message msg = myHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            msg.what = 6;
            myHandler.sendMessage(msg);
        }
    }


}
