/*
 * Shows a two-column grid of lamps the user can light, loaded from the server and merged with the
 * signed-in user's own lamp records. Loading takes two steps on a thread pool. lampListRunFromNet
 * fetches the lamp catalogue and parseData fills mList. For a signed-in user,
 * userLampListRunFromNet then fetches the user's records, which parseUserLampData writes into the
 * same LampBean objects and into the local UserLampDbManager table. Each runnable posts its raw
 * JSON string to mHandler with a message code, so all parsing and view updates run on the UI
 * thread. Lamps whose countdown has ended are listed in a dialog, and confirming it uploads their
 * payment IDs; a lampId passed in the intent opens that lamp's screen once loading finishes.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yiqi.bazi.R;
import yiqi.bazi.adapter.LampListAdapter;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.LampBean;
import yiqi.bazi.common.EasyTransition;
import yiqi.bazi.common.EasyTransitionOptions;
import yiqi.bazi.database.UserLampDbManager;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.utils.CommonBroadcastReceiver;
import yiqi.bazi.utils.Device;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.SharedPreferencesUtil;
import selnovio.com.mylibrary.common.ThreadPoolManager;
import selnovio.com.mylibrary.share.ShareUtils;
import selnovio.com.mylibrary.urils.BitmapUtil;
import selnovio.com.mylibrary.urils.CheckNet;
import selnovio.com.mylibrary.urils.ToastUtil;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;
import selnovio.com.mylibrary.webservice.WebServiceData;

/**
 * 祈福殿--许愿灯
 *
 */
@Deprecated
public class WishingLampActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the iv_more button can toggle it. Every dismissal also sets it to null, so the next
     * showPopupWindow builds a fresh window.
     */
    PopupWindow popuWindow = null; //右上角popupWindow
    RecyclerView recyclerView;
    ImageView ivMore; //右上角按钮
    /**
     * Shared with LampListAdapter by reference. parseData appends catalogue entries, and
     * parseUserLampData updates those same objects in place, so the list must be cleared before
     * any reload.
     */
    private List<LampBean> mList = new ArrayList<>();
    LampListAdapter mAdapter = null;
    /**
     * Comma-separated payment IDs of lamps with Status 2, built with a trailing comma, for example
     * "12,34,". It is reset to "" only when the upload reply has Status 1.
     */
    private String mPayIds = ""; // 上传已完成的祈福ID
    private CommonBroadcastReceiver mReciver = null;
    private CommonBroadcastReceiver mReciver2 = null;
    /**
     * Request code for ChooseQifuTypeActivity; onActivityResult only handles results carrying this
     * code.
     */
    private int qifuType = 300;
    private boolean isShowRecord = true; //是否显示记录
    private RelativeLayout base_title_layout;

    private View view_glide; //提示遮罩
    private ImageView ivGlide;// 宫灯探提示

    /**
     * Comes from the IS_NEED_SHOW_TIP extra and defaults to false, so the tip overlay is only
     * considered when a caller asks for it.
     */
    private boolean isNeedShowTips;

    /**
     * The same mipmap is used as the stub, empty-URI and failure image, and nothing is cached in
     * memory or on disc.
     */
    DisplayImageOptions options = new DisplayImageOptions
            .Builder()
            .showStubImage(R.mipmap.gongdeng_tantishi)
            .showImageForEmptyUri(R.mipmap.gongdeng_tantishi)
            .showImageOnFail(R.mipmap.gongdeng_tantishi)
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .build();

    private UserLampDbManager dbManager;
    /**
     * Lamp to open automatically after loading, from the LAMP_ID extra (0 when absent). It is
     * reset to 0 once that lamp's screen has been opened, so a later reload does not open it
     * again.
     */
    private int lampId;
    /**
     * Set to true by releaseReceiversAndDb. Once true, parseUserLampData skips all database
     * writes, and onDestroy does not release twice.
     */
    private boolean isCloseDb = false;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it is bound to the main looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            String result;

            switch (msg.what) {
                case SHARE:
                    setProgressVisibility(View.GONE);
                    break;

                case GET_LAMB:
                    result = msg.getData().getString("result");
                    parseData(result);

                    break;

                case GET_USER_LAMB:
                    result = msg.getData().getString("result");
                    parseUserLampData(result);

                    break;

                //点灯完成：上传已完成的祈祷
                case LAMP_FINISH:
                    result = msg.getData().getString("result");
                    lampFinishParse(result);

                    break;

            }
        }
    };
    private static final int LAMP_FINISH = 5;
    private static final int GET_USER_LAMB = 4;
    private static final int GET_LAMB = 2;
    private static final int SHARE = 1;

    /**
     * A reply with Status 1 means the uploaded IDs were accepted, so they are cleared. Any other
     * status, a null reply or bad JSON leaves mPayIds as it was.
     */
    private void lampFinishParse(String result) {
        if (result == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("Status");

            if (status == 1) {
                mPayIds = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传已完成的祈福
    Runnable lampFinishRun = new Runnable() {
        @Override
        public void run() {
            // Runs on a pool thread and posts the raw reply, which may be null, back to mHandler
            // as LAMP_FINISH.
            String result = WebServiceData.lampFinish(WishingLampActivity.this, mPayIds);
            Message msg = mHandler.obtainMessage();
            Bundle bd = new Bundle();
            bd.putString("result", result);
            msg.what = LAMP_FINISH;
            msg.setData(bd);
            mHandler.sendMessage(msg);
        }
    };

    // 获取用户的祈福记录
    Runnable userLampListRunFromNet = new Runnable() {
        @Override
        public void run() {
            // Runs on a pool thread and posts the user's record JSON back as GET_USER_LAMB. It is
            // only started from parseData, after mList holds the catalogue.
            String result = WebServiceData.getUserLampList(WishingLampActivity.this);
            Message msg = mHandler.obtainMessage();
            Bundle bd = new Bundle();
            bd.putString("result", result);
            msg.what = GET_USER_LAMB;
            msg.setData(bd);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Merges the user's records into mList by matching each record's LampId against LampBean.Id.
     * Matched beans also go into the database table, and Status 2 lamps are collected for the
     * time-up dialog. Finally it opens the lamp named by the lampId field, if any: the result
     * screen if the user has a record for it, otherwise its intro screen.
     */
    private void parseUserLampData(String result) {
        if (result == null) {
            setProgressVisibility(View.GONE);
            return;
        }

        try {
            // 清空用户祈福记录的数据表
            if (!isCloseDb) {
                // The table is rebuilt from scratch on each load, so records the server no longer
                // returns do not linger.
                dbManager.clear();
            }

            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.getJSONArray("List");

            // Preference keys for the share parameters; the first key is stored lower-camel while
            // the JSON field is read upper-camel.
            String urlKey = "appLampOrderShareUrl";
            String titleKey = "AppLampOrderShareTitle";
            String descnKey = "AppLampOrderShareDescn";

            //祈福节日分享参数
            String appLampOrderShareUrl = jsonObject.getString("AppLampOrderShareUrl");
            String appLampOrderShareTitle = jsonObject.getString("AppLampOrderShareTitle");
            String appLampOrderShareDescn = jsonObject.getString("AppLampOrderShareDescn");
            SharedPreferencesUtil.putString(this, urlKey, appLampOrderShareUrl);
            SharedPreferencesUtil.putString(this, titleKey, appLampOrderShareTitle);
            SharedPreferencesUtil.putString(this, descnKey, appLampOrderShareDescn);

            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            LampBean tagLamp = null;

            // Stays -1 unless the lampId field matches an entry; it is passed to the intro screen
            // as the list position.
            int position = -1;
            boolean isShowClearScreen = false;

            for (int i = 0; i < mList.size(); i++) {
                LampBean lampBean = mList.get(i);

                // Here lampId is still the field: the local lampId declared in the inner loop is
                // out of scope at this point.
                if (lampBean.Id == lampId) {
                    position = i;
                    tagLamp = lampBean;
                }

                for (int j = 0; j < array.length(); j++) {
                    JSONObject tempJsonObject = array.getJSONObject(j);
                    // This local shadows the lampId field inside the inner loop, which is why the
                    // field is reached through this.lampId below.
                    int lampId = tempJsonObject.getInt("LampId");
                    int status = tempJsonObject.getInt("Status"); // 0： 正常，2：倒计时结束
                    String id = tempJsonObject.getString("Id");
                    String lampName = tempJsonObject.getString("LampName");
                    if (lampBean.Id == lampId) {
                        lampBean.LampName = lampName;
                        lampBean.StartTime = tempJsonObject.getString("StartTime");
                        lampBean.EndTime = tempJsonObject.getString("EndTime");
                        lampBean.Wish = tempJsonObject.getString("Wish");
                        lampBean.WishUserName = tempJsonObject.getString("WishUserName");
                        lampBean.WishForUser = tempJsonObject.getString("WishForUser");
                        lampBean.WishUserSex = tempJsonObject.getString("WishUserSex");
                        lampBean.Status = tempJsonObject.getInt("Status");
                        lampBean.payId = id;

                        // Each matching record is saved under the current member ID.
                        if (!isCloseDb) {
                            dbManager.addUserLampRecord(lampBean, UserUtils.getMemberId(this));
                        }

                        if (lampId == this.lampId) {
                            isShowClearScreen = true;
                            tagLamp = lampBean;
                        }

                    }
                }

                // Status is tested after the merge. Beans without a record keep the -1 set by
                // parseData and are never collected.
                if (lampBean.Status == 2) {
                    sb.append(lampBean.LampName).append(",");
                    sb2.append(lampBean.payId).append(",");
                }
            }

            // A record for the requested lamp wins over the catalogue match. For example, with
            // lampId 7 and a record whose LampId is 7, the result screen opens instead of the
            // intro.
            if (isShowClearScreen) {
                if (tagLamp != null) {
                    Intent intent = new Intent(this, WishingLampResultActivity.class);
                    intent.putExtra("isCompleteWishingLamp", true);
                    intent.putExtra("lampBean", tagLamp);
                    intent.putExtra("isComeWithAnimate", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }

            } else {
                if (tagLamp != null) {
                    Intent intent = new Intent(this, LampIntroduceActivity.class);
                    intent.putExtra("lamp", tagLamp);
                    intent.putExtra("position", position);
                    intent.putExtra("isShowAnimation", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                }
            }
            // Cleared even when nothing matched, so later reloads never auto-open a lamp.
            this.lampId = 0;

            mPayIds = sb2.toString();

            String content = "";

            // Drops the trailing comma: "A,B," becomes "A,B". An empty builder leaves content "",
            // which the dialog replaces with a default word.
            if (sb.length() > 1) {
                content = sb.substring(0, sb.length() - 1);
            }

            // The dialog only appears when at least one Status 2 lamp has a payment ID to upload.
            if (mPayIds != null && !"".equals(mPayIds)) {
                showTimeUpDialog(content);
            }

            mAdapter.notifyDataSetChanged();
            // The cache size equals the item count, so every lamp view stays cached once created.
            recyclerView.setItemViewCacheSize(mList.size());
            ivMore.setClickable(true);
            setProgressVisibility(View.GONE);

        } catch (JSONException e) {
            mAdapter.notifyDataSetChanged();
            ivMore.setClickable(true);
            setProgressVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 点灯提示
     *
     * @param content
     */
    public void showTimeUpDialog(String content) {

        // A titleless dialog with a transparent background and zero decor padding, sized to the
        // device width. It cannot be cancelled by the back key or an outside touch, so the only
        // way out is the yes button.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // 除去宽高对话框的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Device.getWidth(this); // 设置宽度
        lp.gravity = Gravity.CENTER; // 居中显示
        lp.dimAmount = 0.4f; //设置背景暗度
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_lamps_timeup, null);

        TextView tvMessage = (TextView) ViewUtls.find(view, R.id.message);

        // Covers both null and the empty string left when no lamp names were collected.
        if (content == null || "".equals(content)) {
            content = "供灯";
        }
        tvMessage.setText("您供的" + content + "已熄灭，您可以重新选择点亮。");

        SpannableStringBuilder style = new SpannableStringBuilder(tvMessage.getText().toString());
        // The red span starts after the three-character prefix "您供的" and spans the content. For
        // content "平安灯", it covers indices 3 to 6.
        style.setSpan(new ForegroundColorSpan(Color.RED), 3, content.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(style);

        ViewUtls.find(view, R.id.yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean netconn = CheckNet.isNetworkConnected(WishingLampActivity.this);

                if (netconn) {
                    // Upload runs only with a network connection; otherwise the dialog closes and
                    // mPayIds keeps its IDs until the next load rebuilds them.
                    ThreadPoolManager.getsInstance().execute(lampFinishRun);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    // 获取给灯列表
    Runnable lampListRunFromNet = new Runnable() {

        @Override
        public void run() {
            // Posts the lamp catalogue JSON back as GET_LAMB; a null result is passed through too.
            String result = WebServiceData.getLampList(WishingLampActivity.this);
            Message msg = mHandler.obtainMessage();
            Bundle bd = new Bundle();
            bd.putString("result", result);
            msg.what = GET_LAMB;
            msg.setData(bd);
            mHandler.sendMessage(msg);
        }
    };

    // 解析从服务器获取的供灯列表
    private void parseData(String result) {
        // ivMore starts unclickable in initView. Every exit from this method that does not go on
        // to fetch user records enables it again and hides the progress indicator.
        if (result == null) {
            ivMore.setClickable(true);
            setProgressVisibility(View.GONE);
            return;
        }

        System.out.print(result);
        try {
            // Records when the catalogue was last parsed, before the JSON is read, so the
            // timestamp is saved even if parsing fails afterwards.
            SharedPreferencesUtil.putLong(this, "getLampListTimeV364", System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject(result);
            JSONArray array = jsonObject.getJSONArray("List");
            LampBean tagLamp = null;
            int position = -1;
            for (int i = 0; i < array.length(); i++) {
                LampBean lampBean = new LampBean();
                JSONObject tempJsonObject = array.getJSONObject(i);
                lampBean.Id = tempJsonObject.getInt("Id");
                lampBean.LampName = tempJsonObject.getString("LampName");
                lampBean.Descn = tempJsonObject.getString("Descn");
                lampBean.Title = tempJsonObject.optString("Title");
                lampBean.Introduce = tempJsonObject.optString("Introduce");
                lampBean.ApplyTo = tempJsonObject.optString("ApplyTo");
                lampBean.Status = -1;
                // Beans are appended, never replacing old ones, which is why callers clear mList
                // before calling getData again.
                mList.add(lampBean);

                if (lampId == lampBean.Id) {
                    position = i;
                    tagLamp = lampBean;
                }
            }

            // Connectivity is checked again because the user-record request needs the network,
            // even though the catalogue already arrived.
            boolean netconn = CheckNet.isNetworkConnected(this);

            if (netconn) {

                // For a signed-in user the adapter refresh, the button and the auto-open all wait
                // for parseUserLampData, because the records can change which screen a lamp opens.
                if (UserUtils.isLanded(this)) {
                    // 获取用户祈福记录
                    ThreadPoolManager.getsInstance().execute(userLampListRunFromNet);
                } else {

                    mAdapter.notifyDataSetChanged();
                    recyclerView.setItemViewCacheSize(mList.size());
                    ivMore.setClickable(true);
                    setProgressVisibility(View.GONE);

                    if (tagLamp != null) {
                        Intent intent = new Intent(this, LampIntroduceActivity.class);
                        intent.putExtra("lamp", tagLamp);
                        intent.putExtra("position", position);
                        intent.putExtra("isShowAnimation", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                        // Reset only when a lamp was opened; if nothing matched, lampId keeps its
                        // value for a later reload.
                        lampId = 0;
                    }
                }
            } else {
                ToastUtil.showShortToast("请设置网络连接...");
            }

        } catch (JSONException e) {
            setProgressVisibility(View.GONE);
            ivMore.setClickable(true);
            e.printStackTrace();

        }
    }

    @Override
    protected void setUpViewAndData(Bundle paramBundle) {
        // The database manager is created and the receiver and EventBus are registered before
        // getData, so the parse step and reload events find them ready.
        setContentView(R.layout.activity_wishing_lamp);

        MobclickAgent.onEvent(this, "OpenXyd");

        dbManager = new UserLampDbManager(this);

        isShowRecord = getIntent().getBooleanExtra(IS_SHOW_RECORD, true);

        isNeedShowTips = getIntent().getBooleanExtra(IS_NEED_SHOW_TIP, false);

        // A value of 0 means no lamp is auto-opened, as long as no catalogue entry has Id 0.
        lampId = getIntent().getIntExtra(LAMP_ID, 0);

        LocalBroastRecever();
        EventBus.getDefault().register(this);

        initView();

        getData();
    }

    public static final String IS_NEED_SHOW_TIP = "isNeedShowTip";

    public static final String LAMP_ID = "lampId";
    public static final String IS_SHOW_RECORD = "isShowRecord";

    /**
     * Handles string events posted on EventBus. A login-success event reloads the list, because
     * signing in adds the user's records. A first-recharge event only sets a flag that the next
     * back press consumes.
     */
    @Subscribe
    public void onEvent(String action) {
        if ("yiqi.bazi.app.login.success.broast".equals(action)) {

            // Clearing before getData keeps parseData from appending a second copy of every lamp.
            if (mList.size() > 0) {
                mList.clear();
            }

            mAdapter.notifyDataSetChanged();
            getData();

        } else if ("com.talvirio.bazi.recharge_success_first".equals(action)) {
            firstChargeSuccess = true;
        }
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.brown_4A1911);
    }


    /**
     * Registers a local receiver for the lamp-change action that clears and reloads the list. The
     * receiver object is created once and reused if this runs again.
     */
    private void LocalBroastRecever() { // 本地广播接受者，供灯状态改变时刷新列表
        if (mReciver == null) {
            mReciver = new CommonBroadcastReceiver(this, "lamp.change.broast", new CommonBroadcastReceiver.BdReceiveCallback() {

                @Override
                public void handleBdCallback(Intent intent) {
                    if (mList.size() > 0) {
                        mList.clear();
                    }

                    mAdapter.notifyDataSetChanged();
                    getData();
                }

            });

        }

        // Balanced by unRegisBdReceiver in releaseReceiversAndDb.
        mReciver.registBdReceive();

    }

    // 获取供灯数据
    private void getData() {
        // Without a network it only shows a toast. The list stays empty and ivMore stays in
        // whatever state it had.
        boolean isNetconn = CheckNet.isNetworkConnected(this);

        if (isNetconn) {
            ThreadPoolManager.getsInstance().execute(lampListRunFromNet);
        } else {
            ToastUtil.showShortToast("没有可用的网络连接，请检查网络设置");
        }
    }

    private void initView() {

        // The alternate title bar is hidden, and a background built from a resource bitmap with
        // factor 2 is set on the title bar this screen uses.
        ViewUtls.find(this, R.id.base_title_layout01).setVisibility(View.GONE);// 隐藏标题栏--主界面
        base_title_layout = (RelativeLayout) ViewUtls.find(this, R.id.base_title_layout);
        Bitmap bitmap = BitmapUtil.CreateBitamp(getResources(), R.mipmap.gd_topbg, 2);
        base_title_layout.setBackground(BitmapUtil.getDrawableFromBitmap(bitmap));
        ivMore = (ImageView) ViewUtls.find(this, R.id.iv_more);
        ivMore.setOnClickListener(this);
        // Disabled until lamp data has been handled, so the menu cannot open before loading ends.
        ivMore.setClickable(false);
        ViewUtls.find(this, R.id.iv_back).setOnClickListener(this);

        view_glide = ViewUtls.find(this, R.id.view_glide);
        ivGlide = (ImageView) ViewUtls.find(this, R.id.iv_glide);

        if (isNeedShowTips) {
            boolean isFirstEnterQifu = SharedPreferencesUtil.getBoolean(this, "isFirstEnterQifu", true); // 是否第一次进入祈福殿
            int qifuTimes = SharedPreferencesUtil.getInt(this, "enterQifuTime"); // 进入祈福殿次数
            // The tip appears only while the stored entry count is below 3. Tapping the tip raises
            // the count by one, so after three dismissals it no longer shows.
            if (qifuTimes < 3) {
                String img = "drawable://" + R.mipmap.pin_0343;
                ImageLoader.getInstance().displayImage(img, ivGlide, options);
                SharedPreferencesUtil.putInt(this, "qifuType", 0);
                ivGlide.setVisibility(View.VISIBLE);
                view_glide.setVisibility(View.VISIBLE);
            }
        }

        ivGlide.setOnClickListener(this);

        // Two columns per row; every grid cell is one entry of mList.
        recyclerView = (RecyclerView) ViewUtls.find(this, R.id.recyclerview);
        //网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);

        mAdapter = new LampListAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);
        //添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Image loading is paused while the list is scrolling or flinging and resumed when it
            // goes idle, which keeps scrolling from competing with image decoding.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //注意，这里使用了第三方加载图片的类，
                // 在滑动时将它暂停，停止滑动之后就让他继续
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动

                    ImageLoader.getInstance().resume();//这个是加载图片库中的继续加载的方法
                } else {
                    ImageLoader.getInstance().pause();//加载图片库的暂停方法
                }
            }
        });

        //item点击事件
        mAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, int tag) {

                // postion indexes mList directly, because the adapter was built on that same list.
                LampBean lampBean = mList.get(postion);
                MobclickAgent.onEvent(WishingLampActivity.this, lampBean.UMengKeyForYiqi + "Click");
                boolean isLanded = UserUtils.isLanded(WishingLampActivity.this);
                // Status 0 or 1 opens the result screen for a lit lamp. Any other value, including
                // the -1 set for lamps with no record, opens the intro screen. Both use a
                // shared-element transition from the lamp icon.
                if (isLanded) {
                    // 未点亮
                    if (lampBean.Status != 0 && lampBean.Status != 1) {
                        Intent intent = new Intent(WishingLampActivity.this, LampIntroduceActivity.class);
                        intent.putExtra("lamp", lampBean); //给灯对象
                        intent.putExtra("position", postion); //list位置
                        View iconView = view.findViewById(R.id.iv_lamp);
                        EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(WishingLampActivity.this, iconView));
                    } else {
                        //已点亮
                        Intent intent = new Intent(WishingLampActivity.this, WishingLampResultActivity.class);
                        intent.putExtra("isCompleteWishingLamp", true);
                        intent.putExtra("lampBean", mList.get(postion));
                        View iconView = view.findViewById(R.id.iv_lamp);
                        EasyTransition.startActivity(intent, EasyTransitionOptions.makeTransitionOptions(WishingLampActivity.this, iconView));
                    }
                } else {
                    UserUtils.startChooseLanding(WishingLampActivity.this, "WishingLamp_item");
                }
            }
        });
    }

    /**
     * Set by the recharge event; the next onBackPressed resets it and shows the recharge dialog
     * instead of leaving.
     */
    boolean firstChargeSuccess = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more: //弹出
                MobclickAgent.onEvent(this, "lamp_Huajian");
                // Toggles the popup: a showing popup is dismissed and dropped, otherwise a new one
                // is shown.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    popuWindow = null;
                } else {
                    showPopupWindow();
                }

                break;

            case R.id.iv_back: //返回
                onBackPressed();

                break;

            case R.id.iv_glide: //隐藏提示
                ivGlide.setVisibility(View.GONE);
                view_glide.setVisibility(View.GONE);
                SharedPreferencesUtil.putBoolean(this, "isFirstEnterQifu", false);
                // The count is read and stored back incremented, so three taps on the tip stop it
                // from appearing, per the check in initView.
                int enterQifuTime = SharedPreferencesUtil.getInt(this, "enterQifuTime");
                SharedPreferencesUtil.putInt(this, "enterQifuTime", ++enterQifuTime);
                break;
        }
    }

    // 弹出右上角的窗口
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.qifu_popupwindow, null);
        // 设置按钮的点击事件
        TextView tv_guidao = (TextView) contentView.findViewById(R.id.qiuf_popu_but01);
        TextView tv_play = (TextView) contentView.findViewById(R.id.qiuf_popu_but02);
        TextView tv_share = (TextView) contentView.findViewById(R.id.qiuf_popu_but03);
        TextView tv_xuyuan = (TextView) contentView.findViewById(R.id.tv_wishing_lamp);

        tv_xuyuan.setText("祈福殿");
        tv_guidao.setText("点灯记录");
        tv_play.setText("点灯说明");
        tv_share.setText("分享");

        tv_xuyuan.setVisibility(View.GONE);
        tv_share.setVisibility(View.GONE);
        tv_play.setVisibility(View.GONE);
        tv_guidao.setVisibility(View.GONE);


        // 设置好参数之后再show
        if (popuWindow == null) {
            // The popup is only built when none exists. Since every dismissal nulls the field, in
            // practice a new window with the freshly inflated content is created each time.
            popuWindow = new PopupWindow(contentView,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false); // 宽高自适应，不获取焦点
        }

        tv_xuyuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WishingLampActivity.this, "Wish_choose");
                SharedPreferencesUtil.putInt(WishingLampActivity.this, "qifuType", 1);
                // Records qifuType 1 in preferences, then starts the chooser with the request code
                // that onActivityResult checks.
                popuWindow.dismiss();
                popuWindow = null;

                Intent intent = new Intent();
                intent.setClass(WishingLampActivity.this, ChooseQifuTypeActivity.class);
                startActivityForResult(intent, qifuType);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        tv_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(WishingLampActivity.this, "Xyd_intro");
                Intent intent = new Intent();
                intent.setClass(WishingLampActivity.this, LightingLampIntroActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                popuWindow.dismiss();
                popuWindow = null;
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popuWindow.dismiss();
                popuWindow = null;
                sendShare(); // 分享
            }
        });

        // An outside touch dismisses the popup but leaves the field set. The toggle then checks
        // isShowing, so the next button press shows a new popup rather than dismissing.
        popuWindow.setOutsideTouchable(true); // True if you want pop windows dismissed when touched outside, false otherwise.

        ColorDrawable cd = new ColorDrawable(Color.BLACK);
        popuWindow.setBackgroundDrawable(cd);// 此处设置，点击窗口之外的地方，窗口消失
        popuWindow.setFocusable(false);   // //If true, you must call dismiss() to close the window.
        // 在右上角按钮下方弹出窗口
        popuWindow.showAsDropDown(ivMore, 0, 0);
    }

    // 分享给朋友
    private void sendShare() {

        // The progress indicator is shown around opening the share dialog, and a SHARE message
        // hides it again 500 ms later through mHandler.
        setProgressVisibility(View.VISIBLE);
        ShareUtils shareUtils = new ShareUtils(this);
        shareUtils.showShareDialog("示例命理", getString(R.string.share_text));
        Message msg = mHandler.obtainMessage();
        msg.what = SHARE;
        mHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void onBackPressed() {
        // The first back press after a recharge event only shows the recharge dialog; the user
        // must press back again to leave.
        if (firstChargeSuccess) {
            firstChargeSuccess = false;
            Constants.showFirstRechargeSuccess(this);
            return;
        }

        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
            popuWindow = null;
        } else {
            // The pending pool tasks are cancelled and queued messages removed before the
            // receivers and database are released. This keeps late replies from reaching a closed
            // database or torn-down views.
            ThreadPoolManager.getsInstance().cancel(lampListRunFromNet);
            ThreadPoolManager.getsInstance().cancel(lampFinishRun);
            ThreadPoolManager.getsInstance().cancel(userLampListRunFromNet);

            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            // Sets isCloseDb, so onDestroy does not release a second time.
            releaseReceiversAndDb();

            // Drops the reference to the title bitmap drawable before the activity finishes.
            base_title_layout.setBackground(null);

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases only if onBackPressed did not already do so, for example when the activity is
        // finished some other way.
        if (!isCloseDb) {
            releaseReceiversAndDb();
        }
        System.gc();
    }

    /**
     * Unregisters both receivers and closes the database. Used by onBackPressed, and by
     * onDestroy when onBackPressed did not already run it.
     */
    private void releaseReceiversAndDb() {
        // Each receiver is unregistered only if it was created; mReciver2 is never assigned here,
        // so only mReciver is ever unregistered.
        if (mReciver != null) {
            mReciver.unRegisBdReceiver();
        }

        if (mReciver2 != null) {
            mReciver2.unRegisBdReceiver();
        }

        isCloseDb = true;

        if (dbManager != null) {
            dbManager.closeDb();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 301 opens GonFengDao and 303 opens GongFengFo. Each then goes through
        // onBackPressed, so this screen closes after the next one starts. Other result codes are
        // ignored.
        if (requestCode == qifuType) {
            switch (resultCode) {
                case 301:
                    startActivity(new Intent(WishingLampActivity.this, GonFengDao.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    onBackPressed();
                    break;
                case 303:
                    startActivity(new Intent(WishingLampActivity.this, GongFengFo.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
                    onBackPressed();

                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page start and end are paired with onResume and onPause under the same page name, so the
        // time spent on this screen is recorded per visit.
        MobclickAgent.onPageEnd("OpenXyd");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenXyd");
        MobclickAgent.onResume(this);
    }

}
